/*
 * Abstracts how work is run: a suspending task repeated on an interval in milliseconds, a plain
 * task posted once, or a suspending task posted once. Each Function1 over Continuation is the Java
 * form of a Kotlin suspend lambda.
 */
package com.assaabloy.mobilekeys.api.analytics.scheduling;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface TaskScheduler {
    void schedule(int msInterval, @NotNull Function1<? super Continuation<? super Unit>, ?> task);

    void post(@NotNull Function0<Unit> task);

    void postSuspend(@NotNull Function1<? super Continuation<? super Unit>, ?> task);
}
