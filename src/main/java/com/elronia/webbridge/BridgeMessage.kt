/*
 * Holds one bridge message, whose type, uid and data may each be null.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BridgeMessage(
    val type: BridgeMessageType?,
    val uid: String?,
    val data: String?
)
