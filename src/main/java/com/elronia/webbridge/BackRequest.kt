package com.elronia.webbridge

import com.squareup.moshi.JsonClass

/**
 * Request model for back navigation operations.
 */
@JsonClass(generateAdapter = true)
data class BackRequest(
    /**
     * Bridge-specific metadata supplied by the web content.
     */
    val extra: Map<String, Any>? = null,
)
