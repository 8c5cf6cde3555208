/*
 * Replies on the bridge to a success-alert-box message with retry set to false for the given uid;
 * the content string passed to invoke is ignored.
 */
package com.elronia.aos.ui.base

import com.elronia.aos.extension.replyWithStatus
import com.elronia.webbridge.BridgeMessageType
import com.elronia.webbridge.JSBridgeWebViewClient

internal class SuccessAlertBoxAction(
    private val bridge: JSBridgeWebViewClient,
    private val fromUid: String,
) : (String) -> Unit {
    override fun invoke(content: String) {
        bridge.replyWithStatus(
            mapOf("retry" to false),
            type = BridgeMessageType.SUCCESS_ALERT_BOX,
            fromUid = fromUid
        )
    }
}
