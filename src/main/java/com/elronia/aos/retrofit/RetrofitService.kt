/*
 * Retrofit API for receipt uploads: one multipart part goes to the upload endpoint, and a list of
 * parts goes to the OCR endpoint. Each method returns an unexecuted Call. The leading slash
 * resolves paths from the host root, ignoring any path in the base URL.
 */
package com.elronia.aos.retrofit

import com.elronia.aos.dataobject.UploadImageResults
import com.elronia.aos.dataobject.UploadOCRResults
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface RetrofitService {
    @Multipart
    @POST("/v1/user/receipt/upload")
    fun upload(
        @Part file: MultipartBody.Part
    ): Call<UploadImageResults>

    @Multipart
    @POST("/v1/user/receipt/ocr")
    fun uploadForOcr(
        @Part file: List<MultipartBody.Part>
    ): Call<UploadOCRResults>
}
