/*
 * Holds a required version string and an optional extra map that defaults to null.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackResponse(
  val version: String,
  val extra: Map<String, Any>? = null
)
