package com.elronia.aos.dataobject

/**
 * Home screen retrieve item model that been display in home
 */
data class HomeDisplayableThemeModel(
    val userDetail: UserDetailDisplayableModel,
    val mall:List<MallDisplayableTheme>?,
    val promotionStories:List<PromotionThemeDisplayableModel>?,
    val serviceButton:NFServiceItem?,
    val highlightsDrawerItems:List<DisplayableDrawerItem>
)
