/*
 * Gson-mapped receipt fields, all nullable, so keys missing from the JSON come through as null.
 */
package com.elronia.aos.dataobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OCRResult(

    @SerializedName("receiptDateTime")
    val receiptDateTime: Long?,

    @SerializedName("mallId")
    val mallId: String?,

    @SerializedName("merchantId")
    val merchantId: String?,

    @SerializedName("receiptNumber")
    val receiptNumber: String?,

    @SerializedName("totalAmount")
    val totalAmount: String?,

    @SerializedName("paymentMethod")
    val paymentMethod: String?,

    @SerializedName("paymentSlipNumber")
    val paymentSlipNumber: String?,

    @SerializedName("confirmedPromotionOrGift")
    val confirmedPromotionOrGift: String?,
)
