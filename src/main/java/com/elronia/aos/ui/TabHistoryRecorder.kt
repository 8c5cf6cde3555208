package com.elronia.aos.ui

/**
 * Click handler for bottom bar fragment history recorder in [HomeActivity].
 * @property activity The [HomeActivity] instance.
 */
internal class TabHistoryRecorder(private val activity: HomeActivity) : (Int, Int) -> Unit {
    override fun invoke(index: Int, lastIndex: Int) {
        val lastTab = activity.tabHistory.getOrNull(0)
        if (lastTab == null || lastTab != index) {
            activity.tabHistory.add(0, index)
        }
    }
}
