/*
 * Answers the web's notification prompt over the bridge, then asks the hosting HomeActivity for
 * permission.
 */
package com.elronia.aos.ui.base

import com.elronia.aos.extension.replySuccess
import com.elronia.aos.ui.HomeActivity
import com.elronia.webbridge.BridgeMessageType
import com.elronia.webbridge.JSBridgeWebViewClient

/**
 * 알림 권한을 요청합니다.
 */
fun WebViewContainerFragment.requestNotificationPermissionFromRequest(
    jsBridgeWebViewClient: JSBridgeWebViewClient,
    fromUid: String,
) {
    // Success is sent even when the host is not a HomeActivity and no permission request follows.
    jsBridgeWebViewClient.replySuccess(
        BridgeMessageType.NOTIFICATION_PROMPT,
        fromUid
    )
    (activity as? HomeActivity)?.requestNotificationPermission(false)
}
