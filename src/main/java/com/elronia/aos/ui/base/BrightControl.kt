/*
 * Sets the screen brightness from a bridge request, then sends a success reply to the sender
 * identified by fromUid.
 */
package com.elronia.aos.ui.base

import com.elronia.aos.dataobject.BrightnessMode
import com.elronia.aos.extension.replySuccess
import com.elronia.aos.extension.setScreenBrightness
import com.elronia.webbridge.BridgeMessageType
import com.elronia.webbridge.BrightControlRequest
import com.elronia.webbridge.JSBridgeWebViewClient

internal fun WebViewContainerFragment.onBrightControl(
    request: BrightControlRequest,
    bridge: JSBridgeWebViewClient,
    fromUid: String,
) {
    // Only the exact level "max" raises the brightness; any other value falls back to the system
    // default.
    if (request.level == "max") {
        setScreenBrightness(BrightnessMode.MAX)
    } else {
        setScreenBrightness(BrightnessMode.SYSTEM_DEFAULT)
    }

    // The reply is sent whichever branch ran.
    bridge.replySuccess(
        BridgeMessageType.BRIGHT_CONTROL,
        fromUid,
    )
}
