package com.elronia.aos.dataobject

/**
 * Display Item model for Home Screen
 */
data class HomeContentModel (
    val userDetail:UserDetailDisplayableModel,
    val mall:List<MallDisplayableTheme>?,
    val promotionStories:List<PromotionThemeDisplayableModel>?,
    val serviceButton:NFServiceItem?,
)
