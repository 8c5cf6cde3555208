package com.elronia.aos.dataobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.elronia.aos.R
import com.elronia.aos.ui.mall.entity.ShoppingMall

@Keep
data class MallItemData(
    @SerializedName("mall_id")
    val mallId: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("image_vertical")
    val imageVertical: String?,
    @SerializedName("image_thumbnail")
    val imageThumbnail: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("theme")
    val theme: MallThemeModel?,
    @SerializedName("image_logo")
    val imageLogo: String?,
) {
    /**
     * A missing id or name becomes an empty string, and mallId 12 becomes "12". The background
     * comes only from theme.
     */
    fun convertToShoppingMall() = ShoppingMall(
        id = this.mallId?.toString().orEmpty(),
        fullName = this.name.orEmpty(),
        imageVertical = this.imageVertical,
        imageThumbnail = this.imageThumbnail,
        icon = this.icon,
        backgroundImage = this.theme?.backgroundImage,
        imageLogo = imageLogo,
        tapMeImageRes = R.drawable.airside_touch_nfc_to_explore_more,
        false
    )
}
