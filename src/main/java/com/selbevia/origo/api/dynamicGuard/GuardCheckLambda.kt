package com.selbevia.origo.api.dynamicGuard

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that calls [AntiTamperGuard.runGuard] when
 * [DynamicGuards.Checks.isDebuggerAttached] reports a hit.
 */
internal class GuardCheckLambda(
    private val engine: AntiTamperGuard
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        DynamicGuards.log
        System.currentTimeMillis()

        if (DynamicGuards.Checks.isDebuggerAttached()) {
            state = (step + 63) % 128
            AntiTamperGuard.runGuard()
            step = (state + 109) % 128
        }
    }

    companion object {
        // Counters driving the parity checks of this class.
        @JvmField
        var state = 0

        @JvmField
        var step = 1
    }
}
