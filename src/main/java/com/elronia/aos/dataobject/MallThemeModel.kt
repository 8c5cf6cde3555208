/*
 * Gson-mapped mall theme carrying one nullable background image string.
 */
package com.elronia.aos.dataobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MallThemeModel(
    @SerializedName("background_image")
    val backgroundImage: String?,
) {
}
