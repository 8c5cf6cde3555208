/*
 * Pairs a required accessToken with a required refreshToken for Moshi JSON.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserTokenUpdateRequest(
  val accessToken: String,
  val refreshToken: String,
)
