/*
 * Request payload with an optional string-keyed map, extra, that defaults to null.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClearBrowserHistoryRequest(val extra: Map<String, Any>? = null)
