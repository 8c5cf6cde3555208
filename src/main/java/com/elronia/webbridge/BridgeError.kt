/*
 * Error model carrying one nullable message string, deserialized with Moshi.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BridgeError(
    val error: String?
)
