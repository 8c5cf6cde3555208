/*
 * Carries an optional flow and transactionId for Moshi JSON.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadReceiptRequest(
  val flow: String?,
  val transactionId: String?,
)
