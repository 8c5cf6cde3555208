/*
 * Maps a Gson-parsed mall entry onto the ShoppingMall entity, and takes only the background image
 * from the nested theme.
 */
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
     * A null id or name becomes an empty string, so a mallId of 12 gives "12" and null gives "".
     * Image URLs stay nullable, the text colour is fixed to the default black resource, and the
     * last argument is always false.
     */
    fun convertToShoppingMall() = ShoppingMall(
        mallId = this.mallId?.toString().orEmpty(),
        name = this.name.orEmpty(),
        imageVerticalUrl = this.imageVertical,
        imageThumbnailUrl = this.imageThumbnail,
        iconUrl = this.icon,
        backgroundImageUrl = this.theme?.backgroundImage,
        logoImage = imageLogo,
        textColor = R.color.default_black,
        false
    )
}
