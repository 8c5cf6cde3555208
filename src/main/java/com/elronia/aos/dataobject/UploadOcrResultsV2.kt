/*
 * Reads an OCR response into its receipt_id and an OcrSummaryV2 summary; either stays null when
 * its key is absent.
 */
package com.elronia.aos.dataobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UploadOcrResultsV2(
    @SerializedName("receipt_id")
    var receiptId: String?,
    @SerializedName("summary")
    var summary: OcrSummaryV2?
)
