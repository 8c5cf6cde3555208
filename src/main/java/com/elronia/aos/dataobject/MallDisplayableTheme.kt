/*
 * Carries a mall's id, name and optional display image URLs.
 */
package com.elronia.aos.dataobject

data class MallDisplayableTheme(
    val mallId: String,
    val name: String,
    val imageVerticalUrl: String?,
    val imageThumbnailUrl: String?,
    val iconUrl: String?,
    val backgroundImageUrl: String?
)
