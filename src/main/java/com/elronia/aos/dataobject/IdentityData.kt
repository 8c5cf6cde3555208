/*
 * Holds one identity record as Gson parses it, with each JSON key mapped by @SerializedName. Every
 * field is nullable, so a key missing from the payload leaves that property null instead of
 * failing the parse.
 */
package com.elronia.aos.dataobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IdentityData(
    @SerializedName("activated_at")
    val activatedAt: Long?,
    @SerializedName("bg_color")
    val bgColor: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("description_en")
    val descriptionEn: String?,
    @SerializedName("description_sc")
    val descriptionSc: String?,
    @SerializedName("description_tc")
    val descriptionTc: String?,
    @SerializedName("end_at")
    val endAt: Long?,
    @SerializedName("history_id")
    val historyId: String?,
    @SerializedName("icon_url")
    val iconUrl: String?,
    @SerializedName("identity_id")
    val identityId: String?,
    @SerializedName("member_number")
    val memberNumber: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("name_en")
    val nameEn: String?,
    @SerializedName("name_sc")
    val nameSc: String?,
    @SerializedName("name_tc")
    val nameTc: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("text_color")
    val textColor: String?
)
