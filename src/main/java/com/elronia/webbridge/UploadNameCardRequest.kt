/*
 * Carries an optional url and token, both nullable, for Moshi JSON.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadNameCardRequest(
  val url: String?,
  val token: String?,
)
