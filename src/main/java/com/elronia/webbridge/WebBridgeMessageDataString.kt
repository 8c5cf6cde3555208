/*
 * A variant with data as a required string and no msg field.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebBridgeMessageDataString(
    val uid: String?,
    val type: BridgeMessageType?,
    val code: Int?,
    val data: String,
    val status: String?
)
