/*
 * Reads an image-upload response through Gson into the uploaded file's name, URI and URL, keyed by
 * camelCase JSON names.
 */
package com.elronia.aos.dataobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UploadImageResults(
        @SerializedName("fileName")
        val fileName: String,
        @SerializedName("fileUri")
        val fileUri: String,
        @SerializedName("fileUrl")
        val fileUrl: String)
