/*
 * Carries five nullable values with no defaults: three tokens and status strings, a deep-link
 * flag, and a redirect URL.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BiometricEnableRequest(
  val accessToken: String?,
  val refreshToken: String?,
  val status: String?,
  val isDeepLink: Boolean?,
  val redirectUrl: String?,
)
