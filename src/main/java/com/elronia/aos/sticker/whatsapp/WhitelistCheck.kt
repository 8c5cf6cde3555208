package com.elronia.aos.sticker.whatsapp

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri

/** Asks the installed WhatsApp apps whether they already hold a sticker pack of this app. */
object WhitelistCheck {
    private const val CONSUMER_WHATSAPP_PACKAGE_NAME = "com.whatsapp"
    private const val SMB_WHATSAPP_PACKAGE_NAME = "com.whatsapp.w4b"

    fun isWhitelisted(context: Context, identifier: String): Boolean {
        val pm = context.packageManager
        val consumerDone = !isWhatsAppConsumerAppInstalled(pm) || isStickerPackWhitelistedInWhatsAppConsumer(context, identifier)
        val smbDone = !isWhatsAppSmbAppInstalled(pm) || isStickerPackWhitelistedInWhatsAppSmb(context, identifier)
        return consumerDone && smbDone
    }

    fun isWhatsAppConsumerAppInstalled(packageManager: PackageManager) = isInstalled(packageManager, CONSUMER_WHATSAPP_PACKAGE_NAME)

    fun isWhatsAppSmbAppInstalled(packageManager: PackageManager) = isInstalled(packageManager, SMB_WHATSAPP_PACKAGE_NAME)

    fun isStickerPackWhitelistedInWhatsAppConsumer(context: Context, identifier: String) =
        isWhitelistedFromProvider(context, identifier, CONSUMER_WHATSAPP_PACKAGE_NAME)

    fun isStickerPackWhitelistedInWhatsAppSmb(context: Context, identifier: String) =
        isWhitelistedFromProvider(context, identifier, SMB_WHATSAPP_PACKAGE_NAME)

    private fun isInstalled(packageManager: PackageManager, packageName: String): Boolean = try {
        packageManager.getApplicationInfo(packageName, 0).enabled
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    private fun isWhitelistedFromProvider(context: Context, identifier: String, whatsappPackageName: String): Boolean {
        val authority = "$whatsappPackageName.provider.sticker_whitelist_check"
        if (context.packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA) == null) return false
        val uri = Uri.Builder().scheme("content").authority(authority).appendPath("is_whitelisted")
            .appendQueryParameter("authority", StickerContentProvider.AUTHORITY)
            .appendQueryParameter("identifier", identifier).build()
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) return cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1
        }
        return false
    }
}
