package com.elronia.aos.sticker.whatsapp

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elronia.aos.util.SharePreferenceUtil
import java.io.File
import java.io.FileNotFoundException

/**
 * Hands the sticker packs that StickerUtils stored (JSON in KEY_WHATSAPP_STICKER_JSON, files in
 * the sticker download folder) to WhatsApp: pack metadata, each pack's stickers, and the files.
 */
class StickerContentProvider : ContentProvider() {

    companion object {
        /** Same as AUTHORITY and the manifest's provider entry. */
        const val AUTHORITY = "com.elronia.aos.stickercontentprovider"
        val AUTHORITY_URI: Uri = Uri.Builder().scheme("content").authority(AUTHORITY).build()
        const val METADATA = "metadata"
        const val STICKERS = "stickers"
        const val STICKERS_ASSET = "stickers_asset"
        const val STICKER_PACK_IDENTIFIER_IN_QUERY = "sticker_pack_identifier"
        const val STICKER_PACK_NAME_IN_QUERY = "sticker_pack_name"
        const val STICKER_PACK_PUBLISHER_IN_QUERY = "sticker_pack_publisher"
        const val STICKER_PACK_ICON_IN_QUERY = "sticker_pack_icon"
        const val ANDROID_APP_DOWNLOAD_LINK_IN_QUERY = "android_play_store_link"
        const val IOS_APP_DOWNLOAD_LINK_IN_QUERY = "ios_app_download_link"
        const val PUBLISHER_EMAIL = "sticker_pack_publisher_email"
        const val PUBLISHER_WEBSITE = "sticker_pack_publisher_website"
        const val PRIVACY_POLICY_WEBSITE = "sticker_pack_privacy_policy_website"
        const val LICENSE_AGREEMENT_WEBSITE = "sticker_pack_license_agreement_website"
        const val IMAGE_DATA_VERSION = "image_data_version"
        const val AVOID_CACHE = "whatsapp_will_not_cache_stickers"
        const val ANIMATED_STICKER_PACK = "animated_sticker_pack"
        const val STICKER_FILE_NAME_IN_QUERY = "sticker_file_name"
        const val STICKER_FILE_EMOJI_IN_QUERY = "sticker_emoji"
        const val STICKER_FILE_ACCESSIBILITY_TEXT_IN_QUERY = "sticker_accessibility_text"
        private const val METADATA_CODE = 1
        private const val METADATA_SINGLE_PACK_CODE = 2
        private const val STICKERS_CODE = 3
        private const val STICKERS_ASSET_CODE = 4
    }

    private val matcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        val authority = AUTHORITY
        addURI(authority, METADATA, METADATA_CODE)
        addURI(authority, "$METADATA/*", METADATA_SINGLE_PACK_CODE)
        addURI(authority, "$STICKERS/*", STICKERS_CODE)
        addURI(authority, "$STICKERS_ASSET/*/*", STICKERS_ASSET_CODE)
    }
    private var stickerPacks: List<StickerPack>? = null

    override fun onCreate(): Boolean = true

    private fun packs(): List<StickerPack> = stickerPacks ?: loadPacks().also { stickerPacks = it }

    private fun loadPacks(): List<StickerPack> {
        val json = SharePreferenceUtil.getPreferences().getString("KEY_WHATSAPP_STICKER_JSON", null) ?: return emptyList()
        return Gson().fromJson<List<StickerPack>>(json, object : TypeToken<List<StickerPack>>() {}.type) ?: emptyList()
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        return when (matcher.match(uri)) {
            METADATA_CODE -> packCursor(uri, packs())
            METADATA_SINGLE_PACK_CODE -> packCursor(uri, packs().filter { it.identifier == uri.lastPathSegment })
            STICKERS_CODE -> stickerCursor(uri, packs().find { it.identifier == uri.lastPathSegment })
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    private fun packCursor(uri: Uri, packs: List<StickerPack>): Cursor {
        val cursor = MatrixCursor(arrayOf(
            STICKER_PACK_IDENTIFIER_IN_QUERY, STICKER_PACK_NAME_IN_QUERY, STICKER_PACK_PUBLISHER_IN_QUERY,
            STICKER_PACK_ICON_IN_QUERY, ANDROID_APP_DOWNLOAD_LINK_IN_QUERY, IOS_APP_DOWNLOAD_LINK_IN_QUERY,
            PUBLISHER_EMAIL, PUBLISHER_WEBSITE, PRIVACY_POLICY_WEBSITE, LICENSE_AGREEMENT_WEBSITE,
            IMAGE_DATA_VERSION, AVOID_CACHE, ANIMATED_STICKER_PACK
        ))
        packs.forEach {
            cursor.addRow(arrayOf<Any?>(
                it.identifier, it.name, it.publisher, it.trayImageFile, it.androidPlayStoreLink, it.iosAppStoreLink,
                it.publisherEmail, it.publisherWebsite, it.privacyPolicyWebsite, it.licenseAgreementWebsite,
                it.imageDataVersion, if (it.avoidCache) 1 else 0, if (it.animatedStickerPack) 1 else 0
            ))
        }
        context?.let { cursor.setNotificationUri(it.contentResolver, uri) }
        return cursor
    }

    private fun stickerCursor(uri: Uri, pack: StickerPack?): Cursor {
        val cursor = MatrixCursor(arrayOf(STICKER_FILE_NAME_IN_QUERY, STICKER_FILE_EMOJI_IN_QUERY, STICKER_FILE_ACCESSIBILITY_TEXT_IN_QUERY))
        pack?.stickers?.forEach {
            cursor.addRow(arrayOf<Any?>(it.imageFileName, it.emojis?.joinToString(","), it.accessibilityText))
        }
        context?.let { cursor.setNotificationUri(it.contentResolver, uri) }
        return cursor
    }

    override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor? {
        if (matcher.match(uri) != STICKERS_ASSET_CODE) throw IllegalArgumentException("Unknown URI: $uri")
        val segments = uri.pathSegments
        val identifier = segments[segments.size - 2]
        val fileName = segments.last()
        val pack = packs().find { it.identifier == identifier } ?: throw FileNotFoundException(uri.toString())
        if (fileName != pack.trayImageFile && pack.stickers?.none { it.imageFileName == fileName } != false) {
            throw FileNotFoundException(uri.toString())
        }
        // The folder StickerUtils.getStickerDownloadFolderPath names.
        val file = File(requireNotNull(context).cacheDir, "whatsSticker" + File.separator + fileName)
        return AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH)
    }

    override fun getType(uri: Uri): String? = when (matcher.match(uri)) {
        METADATA_CODE -> "vnd.android.cursor.dir/vnd.${AUTHORITY}.$METADATA"
        METADATA_SINGLE_PACK_CODE -> "vnd.android.cursor.item/vnd.${AUTHORITY}.$METADATA"
        STICKERS_CODE -> "vnd.android.cursor.dir/vnd.${AUTHORITY}.$STICKERS"
        STICKERS_ASSET_CODE -> if (uri.lastPathSegment?.endsWith(".png") == true) "image/png" else "image/webp"
        else -> throw IllegalArgumentException("Unknown URI: $uri")
    }

    /** The "update_sticker" selection drops the packs read before, so the stored JSON is read again. */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        if (selection != "update_sticker") return 0
        stickerPacks = null
        return packs().size
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException("Not supported")

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = throw UnsupportedOperationException("Not supported")
}
