/*
 * Holds the text, banner drawable and button labels for one message alert, and is parcelable so it
 * can travel in a Bundle.
 */
package com.elronia.aos.ui.scan

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageAlertDataModel(
    val title: String,
    val message: String,
    @DrawableRes val bannerImgRes: Int,
    val primaryButtonText: String,
    val primaryButtonDeeplink: String? = null,
    val secondaryButtonText: String? = null
) : Parcelable {
    /**
     * All six properties take part, so two alerts are equal exactly when every field matches,
     * including both nullable ones being null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MessageAlertDataModel) return false

        if (title != other.title) return false
        if (message != other.message) return false
        if (bannerImgRes != other.bannerImgRes) return false
        if (primaryButtonText != other.primaryButtonText) return false
        if (primaryButtonDeeplink != other.primaryButtonDeeplink) return false
        if (secondaryButtonText != other.secondaryButtonText) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31. A null deeplink or secondary text
     * adds 0, and the banner resource id is added as it is. Example: two alerts that differ only
     * in bannerImgRes by 1 get hashes 31³ apart.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + bannerImgRes
        result = 31 * result + primaryButtonText.hashCode()
        result = 31 * result + (primaryButtonDeeplink?.hashCode() ?: 0)
        result = 31 * result + (secondaryButtonText?.hashCode() ?: 0)
        return result
    }
}
