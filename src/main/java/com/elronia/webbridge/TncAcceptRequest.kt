package com.elronia.webbridge

import com.squareup.moshi.JsonClass

/**
 * version has no default but is nullable, so the adapter supplies null when the key is absent.
 */
@JsonClass(generateAdapter = true)
data class TncAcceptRequest(
    val version: String?
)
