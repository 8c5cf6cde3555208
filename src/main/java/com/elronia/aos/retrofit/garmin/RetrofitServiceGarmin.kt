/*
 * Declares Garmin's request-token and access-token steps as bodiless POSTs that return raw
 * response bodies.
 */
package com.elronia.aos.retrofit.garmin

import okhttp3.ResponseBody
import retrofit2.http.Header
import retrofit2.http.POST

interface RetrofitServiceGarmin {
    /**
     * All signing data travels in the Authorization header, which is passed verbatim.
     */
    @POST("/oauth-service/oauth/request_token")
    suspend fun getGarminUnauthorisedRequestToken(@Header("Authorization") header: String): ResponseBody?

    @POST("/oauth-service/oauth/access_token")
    suspend fun getGarminUserAccessToken(@Header("Authorization") header: String): ResponseBody?
}
