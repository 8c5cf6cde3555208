/*
 * Answers a web-bridge tab-bar toggle request and then shows or hides the HomeActivity bottom bar.
 */
package com.elronia.aos.ui.base

import android.view.View
import com.elronia.aos.extension.replyWithStatus
import com.elronia.aos.ui.HomeActivity
import com.elronia.aos.ui.SingletonWebViewFragment
import com.elronia.webbridge.BridgeMessageType
import com.elronia.webbridge.ToggleTabBarRequest

internal class ToggleTabBarRequestAction(
    private val fragment: WebViewContainerFragment,
    private val fromUid: String,
    private val request: ToggleTabBarRequest
) {

    fun run() {
        // The status reply is sent before any check, so the web side is answered even when the bar
        // is left unchanged.
        fragment.webViewClient?.replyWithStatus(
            emptyMap(),
            BridgeMessageType.TOGGLE_TAB_BAR,
            fromUid
        )

        // The tab bar is not toggled from a SingletonWebViewFragment
        if (fragment is SingletonWebViewFragment) return
        // Showing happens at once. Hiding is held back during the first 5000 ms after the
        // activity's createdTime.
        if (this.request.isShow) {
            val homeActivity = fragment.context as? HomeActivity
            homeActivity?.showBottomBar()
        } else {
            val homeActivity = fragment.context as? HomeActivity
            // For example, with createdTime 1000 and now 4000 the gap is 3000, which is below
            // 5000, so the bar stays visible. A host that is not a HomeActivity is ignored.
            if (homeActivity != null && System.currentTimeMillis() - homeActivity.createdTime >= 5000L) {
                homeActivity.hideBottomBar()
            }
        }
    }

}
