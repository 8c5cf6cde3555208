/*
 * Gson fills this sticker from snake_case JSON keys. @Keep stops shrinking from removing or
 * renaming it.
 */
package com.elronia.aos.dataobject

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class StickerData(
    @SerializedName("image_file")
    val imageFile: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("emojis")
    val emojis: List<String>?,
    @SerializedName("accessibility_text")
    val accessibilityText: String?,
)
