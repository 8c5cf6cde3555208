/*
 * Reports a carpark payment outcome to the web page. When invoked with true or false, it logs the
 * value and replies over the JS bridge with a BROADCAST_CARPARK_PAYMENT message that carries that
 * flag and is addressed to fromUid.
 */
package com.elronia.aos.ui.base

import com.elronia.aos.extension.replyWithStatus
import com.elronia.aos.util.Logger
import com.elronia.webbridge.BridgeMessageType
import com.elronia.webbridge.JSBridgeWebViewClient

class CarparkPaymentCallback(
    private val fragment: WebViewContainerFragment,
    private val bridge: JSBridgeWebViewClient,
    private val fromUid: String
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        Logger.log("BROADCAST_CARPARK_PAYMENT $success")
        bridge.replyWithStatus(
            message = mapOf("success" to success),
            type = BridgeMessageType.BROADCAST_CARPARK_PAYMENT,
            fromUid = fromUid
        )
    }
}
