package com.elronia.webbridge

import com.squareup.moshi.JsonClass

/**
 * Bridge message whose data field is a required Boolean; the annotation makes Moshi generate its
 * JSON adapter.
 */
@JsonClass(generateAdapter = true)
public data class WebBridgeMessageWithBoolean(
  public val uid: String?,
  public val type: BridgeMessageType?,
  public val code: Int?,
  public val data: Boolean,
  public val status: String?
)
