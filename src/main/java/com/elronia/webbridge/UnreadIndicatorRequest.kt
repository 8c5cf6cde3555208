package com.elronia.webbridge

import com.squareup.moshi.JsonClass

/**
 * unread has no default but is nullable, so the adapter supplies null when the key is absent.
 */
@JsonClass(generateAdapter = true)
data class UnreadIndicatorRequest(
    val unread: Boolean?
)
