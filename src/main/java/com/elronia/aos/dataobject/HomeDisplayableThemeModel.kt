package com.elronia.aos.dataobject

import com.elronia.aos.ui.mall.entity.ShoppingMall

/**
 * Home screen retrieve item model that been display in home
 */
data class HomeDisplayableThemeModel(
    val userDetail: UserDetailDisplayableModel,
    val mall:List<ShoppingMall>?,
    val promotionStories:List<PromotionThemeDisplayableModel>?,
    val serviceButton:NFServiceItem?,
    val highlightsDrawerItems:List<DisplayableDrawerItem>
)
