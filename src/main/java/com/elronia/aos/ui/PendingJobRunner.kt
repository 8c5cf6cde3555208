package com.elronia.aos.ui

// Runs and clears the pending job, if any.
internal class PendingJobRunner(
    private val activity: HomeActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.pendingDeeplinkAction?.let {
            it.invoke()
            activity.pendingDeeplinkAction = null
        }

        activity.pendingJobDone = false
    }
}
