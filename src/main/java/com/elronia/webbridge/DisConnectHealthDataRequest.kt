/*
 * A request body that carries one nullable channel string.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisConnectHealthDataRequest(
    val channel: String?,
)
