package com.elronia.webbridge

import com.squareup.moshi.JsonClass

/**
 * Omitting extra leaves it at its default of null.
 */
@JsonClass(generateAdapter = true)
data class VersionRequest(val extra: Map<String, Any>? = null)
