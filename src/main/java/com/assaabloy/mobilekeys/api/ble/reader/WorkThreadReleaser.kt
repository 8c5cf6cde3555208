/*
 * Shuts down a ReaderWorker's work thread. It posts a quit task that calls quit on that executor,
 * then clears ReaderWorker.running without waiting for the posted task.
 */
package com.assaabloy.mobilekeys.api.ble.reader

import com.assaabloy.mobilekeys.api.internal.looper.LooperExecutor

class WorkThreadReleaser(private val instance: ReaderWorker) : () -> Unit {
    override fun invoke() {
        val toKill = instance.workThread
        // With no work thread, only the running flag is cleared.
        if (toKill != null) {
            toKill.postQuit(Runnable { releaseWorker(toKill) })
        }
        ReaderWorker.running.set(false)
    }
    companion object {
        private fun releaseWorker(c: LooperExecutor) {
            releaseNow(c)
        }
        private fun releaseNow(c: LooperExecutor) {
            c.quit()
        }
    }
}
