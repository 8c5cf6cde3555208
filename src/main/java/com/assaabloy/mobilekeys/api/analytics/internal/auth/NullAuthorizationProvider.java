/*
 * Implements AuthorizationProvider as a no-op that never suspends and never touches the
 * continuation it is given.
 */
package com.assaabloy.mobilekeys.api.analytics.internal.auth;

import com.assaabloy.mobilekeys.api.analytics.AuthorizationProvider;
import com.assaabloy.mobilekeys.api.analytics.AuthorizationResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NullAuthorizationProvider implements AuthorizationProvider {
    @Override
    @Nullable
    public final Object authorize(@NotNull Continuation<? super AuthorizationResponse> continuation) {
        // Returning null instead of the coroutine suspension marker makes the suspend call
        // complete at once with a null AuthorizationResponse.
        return null;
    }
}
