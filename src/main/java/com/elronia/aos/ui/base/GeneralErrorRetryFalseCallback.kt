/*
 * Builds the dismiss handler that answers a web general-error request with retry set to false.
 */
package com.elronia.aos.ui.base

import com.elronia.aos.extension.replyWithStatus
import com.elronia.webbridge.BridgeMessageType
import com.elronia.webbridge.JSBridgeWebViewClient

fun WebViewContainerFragment.generalErrorRetryFalseCallback(
    jsBridgeWebViewClient: JSBridgeWebViewClient,
    fromUid: String,
): (String?) -> Unit {
    return {
        // The String argument is ignored, and fromUid matches the reply to the web message.
        jsBridgeWebViewClient.replyWithStatus(mapOf("retry" to false), BridgeMessageType.GENERAL_ERROR, fromUid)
    }
}
