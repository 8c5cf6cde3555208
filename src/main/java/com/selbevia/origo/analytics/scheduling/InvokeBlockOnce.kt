package com.selbevia.origo.analytics.scheduling

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [block] from within a coroutine.
 */
internal class InvokeBlockOnce(

    private val block: () -> Unit
) {

    suspend fun launchOnce(coroutineScope: CoroutineScope) {
        // Runs synchronously in the calling coroutine; exceptions thrown by block reach the
        // caller.
        block()
    }
}
