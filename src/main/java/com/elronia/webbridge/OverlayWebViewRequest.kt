/*
 * Moshi-serializable request holding a required URL and an optional extra map defaulting to null.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OverlayWebViewRequest(
    val url: String,
    val extra: Map<String, Any>? = null
)
