/*
 * Switches the fragment to full screen and then replies success on the bridge for the
 * screen-control message; a null fromUid is sent as an empty string.
 */
package com.elronia.aos.ui.base

import com.elronia.aos.extension.replySuccess
import com.elronia.webbridge.BridgeMessageType
import com.elronia.webbridge.JSBridgeWebViewClient

internal suspend fun screenControl(fragment: WebViewContainerFragment, bridge: JSBridgeWebViewClient, fromUid: String?) {
    fragment.handleFullScreen()
    bridge.replySuccess(type = BridgeMessageType.SCREEN_CONTROL, fromUid = fromUid.orEmpty())
}
