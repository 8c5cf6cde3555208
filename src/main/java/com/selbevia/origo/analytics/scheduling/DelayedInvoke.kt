package com.selbevia.origo.analytics.scheduling

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Runs [block] from within a coroutine after waiting [delayMillis] milliseconds.
 */
internal class DelayedInvoke(
    private val delayMillis: Long,
    private val block: () -> Unit
) {

    suspend fun runAfterDelay(coroutineScope: CoroutineScope) {
        // Cancelling during this wait skips block; a zero or negative delayMillis does not wait.
        delay(delayMillis)
        block()
    }
}
