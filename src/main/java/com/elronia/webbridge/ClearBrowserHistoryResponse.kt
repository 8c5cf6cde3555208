/*
 * Holds the result of clearing browser history as an optional string-keyed map.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClearBrowserHistoryResponse(
    val extra: Map<String, Any?>? = null,
)
