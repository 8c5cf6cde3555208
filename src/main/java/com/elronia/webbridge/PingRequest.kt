/*
 * Payload with a required Long timestamp and an optional extra map defaulting to null.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PingRequest(
    val timestamp: Long,
    val extra: Map<String, Any>? = null
)
