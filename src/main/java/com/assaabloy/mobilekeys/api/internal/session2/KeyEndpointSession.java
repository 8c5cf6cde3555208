/*
 * Opens a key-endpoint session by issuing a GET through the given CredentialKind; the constructor
 * passes every argument unchanged to SeosCommandProcessor.
 */
package com.assaabloy.mobilekeys.api.internal.session2;

import com.assaabloy.mobilekeys.api.MobileKeysCallback;
import com.assaabloy.mobilekeys.api.internal.eligibility.DeviceInfo;
import com.assaabloy.mobilekeys.api.internal.cookies.ApiResult;
import com.assaabloy.mobilekeys.api.internal.cookies.CredentialKind;
import com.assaabloy.mobilekeys.api.internal.secureelement.seos.SeosAccessClient;
import com.assaabloy.mobilekeys.api.internal.statistics.EventLogger;

public final class KeyEndpointSession extends SeosCommandProcessor {
    public KeyEndpointSession(String host, String locatorId, DeviceInfo deviceInfo, CredentialKind cardElement, SeosAccessClient seosClient, MobileKeysCallback callback, EventLogger eventLogger) {
        super(host, locatorId, deviceInfo, cardElement, seosClient, callback, eventLogger);
    }

    @Override
    public final ApiResult createSession(CredentialKind cardElement) {
        // The path is built by StringDecoder.formatPair from the parent's key id and descriptor,
        // the body is null because the request is a GET, and fetchResponse() supplies the final
        // argument.
        return cardElement.request(StringDecoder.formatPair(getKeyId(), getDescriptor()), null, CredentialKind.HttpMethod.GET, fetchResponse());
    }
}
