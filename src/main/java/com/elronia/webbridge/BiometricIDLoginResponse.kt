/*
 * Response model whose code, data map and status are all required.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BiometricIDLoginResponse(
    val code: Int,
    val data: Map<String, Any?>,
    val status: String
)
