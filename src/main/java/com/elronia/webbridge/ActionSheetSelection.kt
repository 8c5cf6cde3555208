/*
 * Reports an action sheet result: cancellation flag, chosen index and optional extra map.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ActionSheetSelection(
  public val isCancelled: Boolean,
  public val selectedIndex: Int?,
  public val extra: Map<String, Any>? = null,
)
