package com.elronia.aos.dataobject

/**
 * One promotion story of a mall's home content, as the home screen shows it: mediaUrl is null
 * when the story's url is not valid, and redirectPath is where a tap on it leads.
 */
data class PromotionThemeDisplayableModel(
    val id: String,
    val mediaUrl: String?,
    val mediaType: NFMediaType,
    val redirectPath: String?
)
