package com.elronia.aos.sticker.whatsapp

import android.app.Application
import android.content.ContentValues
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.elronia.aos.util.SharePreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.io.FileNotFoundException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StickerContentProviderTest {
    @Test
    fun storedPackIsHandedOutWithItsStickersAndOnlyItsOwnFiles() {
        val context: Context = RuntimeEnvironment.getApplication()
        SharePreferenceUtil.sharedPref = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        val pack = StickerPack("p1", "Mall", "Elronia", "tray.png", "", "", "", "", "1", false, false).apply {
            setStickers(listOf(Sticker("a.webp", listOf("😀", "🎉"), "smile")))
        }
        SharePreferenceUtil.getPreferences().edit().putString("KEY_WHATSAPP_STICKER_JSON", Gson().toJson(listOf(pack))).commit()
        val folder = File(context.cacheDir, "whatsSticker").apply { mkdirs() }
        File(folder, "a.webp").writeBytes(byteArrayOf(1, 2, 3))

        context.contentResolver.update(StickerContentProvider.AUTHORITY_URI, ContentValues(), "update_sticker", null)
        val packs = StickerPackLoader.fetchStickerPacks(context)

        assertEquals(listOf("p1"), packs.map { it.identifier })
        assertEquals(listOf("😀", "🎉"), packs[0].stickers.single().emojis)
        fun asset(file: String) = StickerContentProvider.AUTHORITY_URI.buildUpon().appendPath("stickers_asset").appendPath("p1").appendPath(file).build()
        context.contentResolver.openInputStream(asset("a.webp"))!!.use {
            assertEquals(listOf<Byte>(1, 2, 3), it.readBytes().toList())
        }
        try {
            context.contentResolver.openAssetFileDescriptor(asset("other.webp"), "r")
            throw AssertionError("a file outside the pack was handed out")
        } catch (expected: FileNotFoundException) {
        }
    }
}
