package com.elronia.webbridge

import com.squareup.moshi.JsonClass

/**
 * message has no default but is nullable, so the adapter supplies null when the key is absent.
 */
@JsonClass(generateAdapter = true)
data class ToastBoxRequest(
    val message: String?
)
