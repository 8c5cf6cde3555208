/*
 * Describes one overlay menu entry: its drawable icon, label and entry type.
 */
package com.elronia.aos.model

import androidx.annotation.DrawableRes

data class NFOverlayMenuItemModel(
    @DrawableRes val iconRes: Int,
    val itemName: String,
    val type: NFOverlayMenuItemType,
)
