/*
 * Declares the v2 backend endpoints. Most are suspend calls returning either parsed models or raw
 * bodies, while the three receipt calls return Call objects that the caller must execute or
 * enqueue. The model return types need the Retrofit instance that builds this interface to have a
 * converter able to produce them.
 */
package com.elronia.aos.retrofit.nftouchv2

import com.elronia.aos.dataobject.ChargeTransactionModel
import com.elronia.aos.dataobject.MallTenantsModel
import com.elronia.aos.dataobject.MallsModel
import com.elronia.aos.dataobject.MeModel
import com.elronia.aos.dataobject.ParkingTransactionModel
import com.elronia.aos.dataobject.UploadOcrResultsV2
import com.elronia.aos.dataobject.UploadReceiptResult
import com.elronia.aos.dataobject.WhatsAppStickerModel
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/*
* Interface to write all APIs connected with Retrofit library(Written for v2 apis)
*/
interface RetrofitServiceV2 {

    @FormUrlEncoded
    @POST("auth/logout")
    suspend fun logout(
        @Field("platform") platform: String
    ): ResponseBody?

    @GET("me")
    suspend fun getMe(
        @Query("include") include: String
    ): MeModel?

    @GET("whatsapp-sticker/packs")
    suspend fun getWhatsAppStickerJson(
    ): WhatsAppStickerModel?

    @GET
    suspend fun downloadFile(
        @Url fileUrl: String
    ): ResponseBody

    /**
     * Retrofit leaves out null query values, so getMallTenants("12") requests malls/12/tenants
     * with no query string. The multipart lists must hold parts that already carry their own names
     * and headers. cancelDraftReceipt's Call<Void> yields only the response status.
     */
    @GET("malls")
    suspend fun getMalls(
        @Query("sort_by") sortBy: String?
    ): MallsModel?

    @GET("malls/{mallId}/tenants")
    suspend fun getMallTenants(
        @Path("mallId") mallId: String,
        @Query("support_nf_points") supportNfPoints: String? = null,
        @Query("page") page: String? = null
    ): MallTenantsModel?

    @GET("carpark/parking-transactions")
    suspend fun getParkingTransactions(): ParkingTransactionModel?

    @GET("ev-charging/charge-transactions")
    suspend fun getChargeTransactions(): ChargeTransactionModel?

    //Api to upload receipt for ocr
    @POST("point-earn-receipts/ocr")
    @Multipart
    fun uploadForOcr(@Part parts: List<MultipartBody.Part>): Call<UploadOcrResultsV2>

    //Api to submit receipt to server
    @POST("point-earn-receipts/submit")
    @Multipart
    fun submitReceipt(
        @Part parts: List<MultipartBody.Part>
    ): Call<UploadReceiptResult>

    //Api call to cancel draft receipt
    @POST("point-earn-receipts/{id}/cancel")
    fun cancelDraftReceipt(@Path("id") id: String): Call<Void>

}
