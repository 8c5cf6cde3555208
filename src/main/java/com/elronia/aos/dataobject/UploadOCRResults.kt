/*
 * Wraps an OCR upload response, with Gson reading the parsedData key into an OCRResult.
 */
package com.elronia.aos.dataobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UploadOCRResults(
    @SerializedName("parsedData")
    var parsedData: OCRResult
)
