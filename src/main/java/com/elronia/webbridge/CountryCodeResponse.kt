/*
 * Holds a JSON reply whose four fields may each be missing or null.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryCodeResponse(
    val code: Int?,
    val data: Map<String, Any?>?,
    val msg: String?,
    val status: String?,
)
