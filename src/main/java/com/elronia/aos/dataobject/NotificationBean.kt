/*
 * Immutable badge, title and body values, converted to and from JSON by Moshi.
 */
package com.elronia.aos.dataobject

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationBean(val badge: Int, val title: String, val body: String)
