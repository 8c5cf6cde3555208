/*
 * Gson-mapped summary that maps snake_case JSON keys onto camelCase properties, all nullable;
 * receiptDate arrives as text, unlike OCRResult's Long.
 */
package com.elronia.aos.dataobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OcrSummaryV2(
    @SerializedName("mall_id")
    val mallId: String?,

    @SerializedName("merchant_id")
    val merchantId: String?,

    @SerializedName("invoice_number")
    val invoiceNumber: String?,

    @SerializedName("payslip_number")
    val payslipNumber: String?,

    @SerializedName("receipt_date")
    val receiptDate: String?,

    @SerializedName("total_amount")
    val totalAmount: String?,
)
