/*
 * Declares Suunto's step and workout reads, which return Call objects the caller must execute or
 * enqueue, and its OAuth token calls, which suspend. Both Suunto clients build this interface, so
 * each call must go through the client whose host serves its path.
 */
package com.elronia.aos.retrofit.suunto

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface RetrofitServiceSuunto {

    /**
     * Data reads send both an Authorization header and a subscription key header. The token calls
     * put their grant parameters in the query string rather than a form body.
     */
    @GET("/247/daily-activity-statistics")
    fun getSteps(
        @Header("Authorization") accessToken: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionKey: String,
        @Query("startdate") startdate: String,
        @Query("enddate") enddate: String
    ): Call<ResponseBody>?

    @GET("/v2/workouts")
    fun getWorkoutsList(
        @Header("Authorization") accessToken: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionKey: String,
        @Query("since") since: Long,
        @Query("until") until: Long
    ): Call<ResponseBody>?

    @POST("/oauth/token")
    suspend fun getSuuntoToken(
        @Header("Authorization") authorization: String,
        @Query("grant_type") grantType: String,
        @Query("code") authorizationCode: String,
        @Query("redirect_uri") redirectUri: String
    ): ResponseBody?

    @POST("/oauth/token")
    suspend fun refreshSuuntoToken(
        @Header("Authorization") authorization: String,
        @Query("grant_type") grantType: String,
        @Query("refresh_token") refreshToken: String
    ): ResponseBody?
}
