/*
 * Moshi-serializable request holding one required integer error code.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeneralErrorRequest(
    val code: Int
)
