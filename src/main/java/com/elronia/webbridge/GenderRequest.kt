/*
 * Moshi-serializable wrapper for a single optional gender string.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenderRequest(
    val gender: String?
)
