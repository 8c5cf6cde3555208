/*
 * Bridge message envelope read by a generated Moshi adapter; every field may be absent.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebBridgeMessage (
    val uid : String?,
    val type : BridgeMessageType?,
    val code : Int?,
    val data : Map<String, Any?>?,
    val status : String?,
    val msg : String?
)
