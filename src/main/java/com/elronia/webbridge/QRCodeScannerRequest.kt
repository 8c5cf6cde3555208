/*
 * Scanner request with a required type string and a nullable data map.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class QRCodeScannerRequest(
  public val type: String,
  public val `data`: Map<String, Any>?,
)
