/*
 * Calls the stored block at most once per instance, across all launchOnce calls.
 */
package com.selbevia.origo.analytics.scheduling

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs [block] from within a coroutine.
 */
internal class InvokeBlockOnce(

    private val block: () -> Unit
) {
    private val invoked = AtomicBoolean(false)

    suspend fun launchOnce(coroutineScope: CoroutineScope) {
        // The atomic swap lets exactly one caller through, even when calls are concurrent.
        if (!invoked.compareAndSet(false, true)) return
        block()
    }
}
