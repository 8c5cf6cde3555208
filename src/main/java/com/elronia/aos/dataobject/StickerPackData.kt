/*
 * Holds one sticker pack as Gson reads it from JSON, each field bound to its snake_case key by
 * @SerializedName, with the pack's stickers nested as a list of StickerData.
 */
package com.elronia.aos.dataobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StickerPackData(
    @SerializedName("identifier") val identifier: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("publisher") val publisher: String?,
    @SerializedName("tray_image_file") val trayImageFile: String?,
    @SerializedName("tray_image_url") val trayImageUrl: String?,
    @SerializedName("image_data_version") val imageDataVersion: String?,
    @SerializedName("avoid_cache") val avoidCache: Boolean?,
    @SerializedName("publisher_email") val publisherEmail: String?,
    @SerializedName("publisher_website") val publisherWebsite: String?,
    @SerializedName("privacy_policy_website") val privacyPolicyWebsite: String?,
    @SerializedName("license_agreement_website") val licenseAgreementWebsite: String?,
    @SerializedName("animated_sticker_pack") val animatedStickerPack: Boolean?,
    @SerializedName("stickers") val stickers: List<StickerData>?
)
