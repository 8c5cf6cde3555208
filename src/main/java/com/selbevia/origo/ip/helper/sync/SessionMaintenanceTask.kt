/*
 * Runs a session check and then a session refresh on the dispatcher given to the constructor,
 * after updating the shared phase counter.
 */
package com.selbevia.origo.ip.helper.sync

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the dispatcher's two session maintenance steps.
 */
internal class SessionMaintenanceTask(
    private var helper: ActionDispatcher
) {

    companion object {
        @JvmField
        var phaseIndex: Int = 0
        @JvmField
        var phaseBase: Int = 1
    }

    suspend fun runSuspend(scope: CoroutineScope) {
        val step = phaseBase + 67
        phaseIndex = step % 128
        // The check always runs before the refresh, on the same helper.
        ActionDispatcher.checkSession(helper)
        ActionDispatcher.refreshSession(helper)
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }
}
