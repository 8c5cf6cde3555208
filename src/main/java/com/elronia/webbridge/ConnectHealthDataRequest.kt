/*
 * Carries the channel named in a request to connect health data.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectHealthDataRequest(
  val channel: String?,
)
