/*
 * Request model with an optional deep-link flag and redirect URL, both nullable.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BiometricIDLoginRequest(
    val isDeepLink: Boolean?,
    val redirectUrl: String?
)
