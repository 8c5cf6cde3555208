package com.elronia.aos.sticker.whatsapp

import android.content.Context
import android.net.Uri

/** Reads the sticker packs back through StickerContentProvider, as WhatsApp will see them. */
object StickerPackLoader {

    fun fetchStickerPacks(context: Context): ArrayList<StickerPack> {
        val packs = ArrayList<StickerPack>()
        val metadataUri = StickerContentProvider.AUTHORITY_URI.buildUpon().appendPath(StickerContentProvider.METADATA).build()
        context.contentResolver.query(metadataUri, null, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                fun text(column: String) = cursor.getString(cursor.getColumnIndexOrThrow(column)) ?: ""
                fun flag(column: String) = cursor.getInt(cursor.getColumnIndexOrThrow(column)) != 0
                val pack = StickerPack(
                    text(StickerContentProvider.STICKER_PACK_IDENTIFIER_IN_QUERY),
                    text(StickerContentProvider.STICKER_PACK_NAME_IN_QUERY),
                    text(StickerContentProvider.STICKER_PACK_PUBLISHER_IN_QUERY),
                    text(StickerContentProvider.STICKER_PACK_ICON_IN_QUERY),
                    text(StickerContentProvider.PUBLISHER_EMAIL),
                    text(StickerContentProvider.PUBLISHER_WEBSITE),
                    text(StickerContentProvider.PRIVACY_POLICY_WEBSITE),
                    text(StickerContentProvider.LICENSE_AGREEMENT_WEBSITE),
                    text(StickerContentProvider.IMAGE_DATA_VERSION),
                    flag(StickerContentProvider.AVOID_CACHE),
                    flag(StickerContentProvider.ANIMATED_STICKER_PACK)
                )
                pack.setAndroidPlayStoreLink(text(StickerContentProvider.ANDROID_APP_DOWNLOAD_LINK_IN_QUERY))
                pack.setIosAppStoreLink(text(StickerContentProvider.IOS_APP_DOWNLOAD_LINK_IN_QUERY))
                pack.setStickers(fetchStickers(context, pack.identifier))
                packs.add(pack)
            }
        }
        return packs
    }

    private fun fetchStickers(context: Context, identifier: String): List<Sticker> {
        val stickers = ArrayList<Sticker>()
        val uri: Uri = StickerContentProvider.AUTHORITY_URI.buildUpon().appendPath(StickerContentProvider.STICKERS).appendPath(identifier).build()
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val emojis = cursor.getString(cursor.getColumnIndexOrThrow(StickerContentProvider.STICKER_FILE_EMOJI_IN_QUERY))
                stickers.add(Sticker(
                    cursor.getString(cursor.getColumnIndexOrThrow(StickerContentProvider.STICKER_FILE_NAME_IN_QUERY)),
                    emojis?.split(",")?.filter { it.isNotEmpty() } ?: emptyList(),
                    cursor.getString(cursor.getColumnIndexOrThrow(StickerContentProvider.STICKER_FILE_ACCESSIBILITY_TEXT_IN_QUERY)) ?: ""
                ))
            }
        }
        return stickers
    }
}
