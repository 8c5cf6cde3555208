/*
 * Declares authorization as a Kotlin suspend call seen from Java: the caller passes a continuation
 * and gets back an Object.
 */
package com.assaabloy.mobilekeys.api.analytics;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AuthorizationProvider {
    @Nullable
    Object authorize(@NotNull Continuation<? super AuthorizationResponse> continuation);
}
