/*
 * Request payload naming a topic, a required non-null string.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BroadcastRequest(val topic: String)
