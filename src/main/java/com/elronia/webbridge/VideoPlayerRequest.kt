/*
 * Single required boolean payload, converted to and from JSON by Moshi.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoPlayerRequest(
    val skipAllowed: Boolean,
)
