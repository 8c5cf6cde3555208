/*
 * Reply payload with a required timestamp and an extra map that defaults to null.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PongResponse(
  public val timestamp: Long,
  public val extra: Map<String, Any>? = null,
)
