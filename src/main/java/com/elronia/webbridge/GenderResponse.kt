/*
 * Moshi-serializable response with an optional code, message, status and string-keyed data map.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenderResponse(
    val code: Int?,
    val data: Map<String, Any>?,
    val msg: String?,
    val status: String?
)
