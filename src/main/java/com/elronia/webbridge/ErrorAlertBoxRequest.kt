/*
 * Moshi-serializable payload of six optional strings describing an error alert: a status, custom
 * texts and a code.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorAlertBoxRequest(
    val status: String?,
    val customTitle: String?,
    val customMessage: String?,
    val customAgreeText: String?,
    val customDisagreeText: String?,
    val code: String?
)
