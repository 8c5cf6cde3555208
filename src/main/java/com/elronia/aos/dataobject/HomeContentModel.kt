package com.elronia.aos.dataobject

import com.elronia.aos.ui.mall.entity.ShoppingMall

/**
 * Display Item model for Home Screen
 */
data class HomeContentModel (
    val userDetail:UserDetailDisplayableModel,
    val mall:List<ShoppingMall>?,
    val promotionStories:List<PromotionThemeDisplayableModel>?,
    val serviceButton:NFServiceItem?,
)
