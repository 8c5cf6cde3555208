/*
 * Result payload holding a required flag, a nullable string and an optional map.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NativeStorageResponse(
    val success: Boolean,
    val message: String?,
    val extra: Map<String, Any>? = null
)
