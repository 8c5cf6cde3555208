/*
 * Describes one bottom bar item: its inactive and active drawable resource IDs, label, item type
 * and page id.
 */
package com.elronia.aos.model

import androidx.annotation.DrawableRes

data class NFBottomBarItemModel(
    @DrawableRes val iconRes: Int,
    @DrawableRes val iconActiveRes: Int,
    val itemName: String,
    val type: NFBottomBarItemType,
    val pageId: Int
)
