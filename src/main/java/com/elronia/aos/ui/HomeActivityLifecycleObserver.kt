/*
 * On start, stops background health updates and refreshes workspace, queuing, mall list and update
 * checks. On stop, restarts health updates for logged-in users.
 */
package com.elronia.aos.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.ui.base.WebViewContainerFragment
import com.elronia.aos.ui.health.HealthDataUpdateWorker

class HomeActivityLifecycleObserver(
    val activity: HomeActivity,
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        // The current web fragment is told status false here and true in onStop, matching whether
        // the worker runs.
        HealthDataUpdateWorker.cancelPreviousWorkers(activity)
        (activity.getCurrentFragment() as? WebViewContainerFragment)?.sendBroadcastWithData(
            "BROADCAST_HEALTH_DATA_UPDATE",
            "status" to false,
        )
        // The flag stays true until PendingJobRunner, passed to checkAppUpdateAndTnC, runs any
        // pending deeplink and resets it.
        activity.pendingJobDone = true

        activity.getUserWorkspace()
        activity.subscribeFnBQueuing()

        activity.getHomeFragment()?.run {
            // Runs only when a home fragment exists, with MallListUpdater bound to it.
            mallListRepository.fetchMallList(true, MallListUpdater(this))
        }

        activity.checkAppUpdateAndTnC(PendingJobRunner(activity))
    }

    override fun onStop(owner: LifecycleOwner) {
        // Logged-out users get no background worker and no broadcast.
        if (UserDataManager.isLoggedIn()) {
            HealthDataUpdateWorker.start(activity)
            (activity.getCurrentFragment() as? WebViewContainerFragment)?.sendBroadcastWithData(
                "BROADCAST_HEALTH_DATA_UPDATE",
                "status" to true,
            )
        }
    }

}
