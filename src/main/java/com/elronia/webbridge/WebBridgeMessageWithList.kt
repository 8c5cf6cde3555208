package com.elronia.webbridge

import com.squareup.moshi.JsonClass

/**
 * Bridge message whose data is an optional list of arbitrary values; the annotation makes Moshi
 * generate its JSON adapter.
 */
@JsonClass(generateAdapter = true)
public data class WebBridgeMessageWithList(
  public val uid: String?,
  public val type: BridgeMessageType?,
  public val code: Int?,
  public val `data`: List<Any?>?,
  public val status: String?
)
