/*
 * Gson-mapped sticker response that is converted into StickerPack objects. Each pack's nullable
 * fields become empty strings or false, the top-level store links are copied onto every built
 * pack, and packs can be filtered by identifier.
 */
package com.elronia.aos.dataobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.elronia.aos.sticker.whatsapp.Sticker
import com.elronia.aos.sticker.whatsapp.StickerPack

@Keep
data class WhatsAppStickerData(
    @SerializedName("android_play_store_link")
    val androidPlayStoreLink: String,
    @SerializedName("ios_app_store_link")
    val iosAppStoreLink: String,
    @SerializedName("sticker_packs")
    val stickerPacks: List<StickerPackData>?,
) {
    /**
     * A pack is built for every entry before the filter is checked, so a null stickerPacks yields
     * an empty list. A pack with null stickers passes null to setStickers rather than an empty
     * list.
     */
    fun toStickerPackList(matchIdentifier: String? = null): List<StickerPack> {
        return mutableListOf<StickerPack>().also { resultList ->
            stickerPacks?.forEach { pack ->
                val stickerPack = StickerPack(
                    pack.identifier ?: "",
                    pack.name ?: "",
                    pack.publisher ?: "",
                    pack.trayImageFile ?: "",
                    pack.publisherEmail ?: "",
                    pack.publisherWebsite ?: "",
                    pack.privacyPolicyWebsite ?: "",
                    pack.licenseAgreementWebsite ?: "",
                    pack.imageDataVersion ?: "",
                    pack.avoidCache ?: false,
                    pack.animatedStickerPack ?: false,
                ).apply {
                    setAndroidPlayStoreLink(androidPlayStoreLink)
                    setIosAppStoreLink(iosAppStoreLink)
                    setStickers(pack.stickers?.map { sticker ->
                        Sticker(
                            sticker.imageFile ?: "",
                            sticker.emojis ?: listOf(),
                            sticker.accessibilityText ?: "",
                        )
                    })
                }
                // A null matchIdentifier keeps all packs. Otherwise only packs whose raw
                // identifier equals it are kept, so a pack with a null identifier never matches a
                // non-null filter.
                if (matchIdentifier == null || matchIdentifier == pack.identifier) {
                    resultList.add(stickerPack)
                }
            }
        }
    }
}
