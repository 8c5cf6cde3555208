/*
 * Serves as the completion callback for uploads: invoke forwards the success flag and error to
 * postResult, which posts a LaunchTask to the main looper after one second.
 */
package com.selbevia.origo.analytics.connectivity

import android.os.Handler
import android.os.Looper

internal class DelayedResultLambda(private val connectionHolder: EventTracker) : (Boolean, java.lang.Exception?) -> Unit {

    companion object {

        var stepBase: Int = 0

        var stepIndex: Int = 1
    }

    /**
     * A new main-thread Handler is created on each call. The 1000 ms delay means LaunchTask runs
     * on the main thread even when the result arrives from a background coroutine.
     */
    fun postResult(error: java.lang.Exception?, succeeded: Boolean) {
        val h = Handler(Looper.getMainLooper())
        h.postDelayed(
            LaunchTask(succeeded, connectionHolder, error),
            1000L
        )
        stepIndex = (stepBase + 5) % 128
    }

    override fun invoke(p1: Boolean, p2: Exception?) {
        var i1 = stepBase + 95
        stepIndex = i1 % 128
        val i = i1 % 2
        // p1 is the success flag and p2 the error; postResult takes them in the reverse order.
        postResult(p2, p1)
        if (i == 0) {
            throw NullPointerException()
        }
        stepBase = (stepIndex + 47) % 128
    }
}
