/*
 * Request model carrying one required fullScreen flag, with no default.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ScreenControlRequest(
  public val fullScreen: Boolean,
)
