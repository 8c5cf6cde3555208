/*
 * Holds one mall's id, name, optional image URLs, text colour resource and selection state, read
 * from JSON by Gson under the serialized keys and passable between Android components as a
 * Parcelable.
 */
package com.elronia.aos.ui.mall.entity

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class ShoppingMall(
    @SerializedName("mallId") val mallId: String,
    @SerializedName("mallName") val name: String,
    @SerializedName("imageVerticalUrl") val imageVerticalUrl: String?,
    @SerializedName("imageThumbnailUrl") val imageThumbnailUrl: String?,
    @SerializedName("iconUrl") val iconUrl: String?,
    @SerializedName("backgroundImageUrl") val backgroundImageUrl: String?,
    @SerializedName("logoImage") val logoImage: String?,
    @ColorRes val textColor: Int,
    var isSelected: Boolean,
) : Parcelable
