package com.elronia.aos.common

import android.view.View

/**
 * From target SDK 35 an activity draws edge to edge; the activity names the view that takes the
 * system-bar insets as padding, or null when none does.
 */
interface ITargetSdkUpgradeCompatHandler {
    fun getView(): View?
}
