/*
 * Gson fills this from the value and expiry_time keys. Either field stays null if its key is
 * absent.
 */
package com.elronia.aos.dataobject

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class QrCodeData(
    @SerializedName("value")
    val value: String?,
    @SerializedName("expiry_time")
    val expiryTime: Long?,
)
