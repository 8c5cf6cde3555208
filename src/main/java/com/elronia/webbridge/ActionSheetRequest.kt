/*
 * Holds an action sheet request read from JSON by Moshi: a required sheetType, optional selection,
 * layout and button texts, label/icon/url options, and an extra map defaulting to null.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ActionSheetRequest(
  public val sheetType: String,
  public val selectedIndex: Int?,
  public val options: List<ActionSheetOption>?,
  public val columnPerRow: Int?,
  public val titleText: String?,
  public val confirmText: String?,
  public val cancelText: String?,
  public val extra: Map<String, Any>? = null,
) {
  public data class ActionSheetOption(
    public val label: String?,
    public val icon: String?,
    public val url: String?,
  )
}
