/*
 * Sends the collected channel states to the page on HEALTH_APP_CONNECT_V2, under the key
 * healthLinkedChannel.
 */
package com.elronia.aos.ui

import com.google.gson.Gson
import com.elronia.aos.extension.replyWithStatus
import com.elronia.webbridge.BridgeMessageType

internal class HealthChannelReporter(
    private val self: MyWalletFragment,
    private val fromUid: String,
    private val channelStateMap: HashMap<String, Boolean>?
) {
    fun report() {
        // Nothing is sent when bridgeClient is null.
        val bridgeClient = self.webViewClient ?: return
        // The map is converted to JSON and then sent as a string inside the data map, so the page
        // must parse it a second time.
        val result = Gson().toJsonTree(channelStateMap).asJsonObject.toString()

        bridgeClient.replyWithStatus(
            mapOf("healthLinkedChannel" to result),
            BridgeMessageType.HEALTH_APP_CONNECT_V2,
            fromUid
        )
    }
}
