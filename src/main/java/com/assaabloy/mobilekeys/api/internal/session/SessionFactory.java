package com.assaabloy.mobilekeys.api.internal.session;

import com.assaabloy.mobilekeys.api.ApplicationProperty;
import com.assaabloy.mobilekeys.api.MobileKeysCallback;
import com.assaabloy.mobilekeys.api.internal.cookies.CredentialKind;
import com.assaabloy.mobilekeys.api.internal.cookies.SessionCredentials;
import com.assaabloy.mobilekeys.api.internal.eligibility.DeviceInfo;
import com.assaabloy.mobilekeys.api.internal.session2.EndpointContext;

import java.util.List;
import java.util.Queue;

import org.jetbrains.annotations.NotNull;

/**
 * A factory for producing sessions.
 */
public interface SessionFactory {

    /**
     * Creates a new session.
     *
     * @param applicationCallbacks  the callback from the caller/user of the API.
     * @param credentialDetails     the credential details.
     * @param endpointContext       the endpoint context.
     * @param deviceInfo            the device info.
     * @param pendingKeys           the pending keys.
     * @param applicationProperties the ApplicationProperties.
     * @return The created CommandChain
     */
    @NotNull
    CommandChain createSession(
            @NotNull MobileKeysCallback applicationCallbacks,
            @NotNull CredentialKind credentialDetails,
            @NotNull EndpointContext endpointContext,
            @NotNull DeviceInfo deviceInfo,
            @NotNull Queue<SessionCredentials> pendingKeys,
            @NotNull List<? extends ApplicationProperty> applicationProperties);
}
