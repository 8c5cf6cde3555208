/*
 * Holds a version string and an optional free-form map, serialized through Moshi.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VersionResponse(
    val version: String,
    val extra: Map<String, Any>? = null,
)
