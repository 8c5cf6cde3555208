/*
 * Reads a receipt-upload response through Gson into a success message and the receipt_id, which
 * may be null.
 */
package com.elronia.aos.dataobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UploadReceiptResult(
    @SerializedName("success_msg")
    var successMsg: String,
    @SerializedName("receipt_id")
    var receiptId: String?
)
