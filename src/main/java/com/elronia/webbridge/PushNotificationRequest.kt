/*
 * Request model carrying one required enable flag, with no default.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PushNotificationRequest(
  public val enable: Boolean,
)
