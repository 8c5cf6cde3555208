/*
 * Moshi-serializable wrapper for a single optional url string.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExternalBrowserRequest(
    val url: String?
)
