/*
 * Declares Fitbit OAuth and data endpoints as suspend calls returning the raw response body, so
 * callers parse the JSON themselves. Token calls are form-encoded POSTs; activity and sleep reads
 * are GETs that put the resource name and dates into the path.
 */
package com.elronia.aos.retrofit.fitbit

import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Each authorization header is sent exactly as passed, so the caller supplies any scheme prefix.
 * Retrofit drops a null refresh_token or token field from the form. Path values are URL-encoded,
 * so a resourcePath of "tracker/steps" becomes tracker%2Fsteps rather than two segments.
 */
interface RetrofitServiceFitbit {
    /**
     * Exchanges an authorization code and its code verifier; refreshToken posts to this same
     * endpoint with a different grant_type.
     */
    @FormUrlEncoded
    @POST("/oauth2/token")
    suspend fun getFitbitToken(
        @Header("authorization") authorization: String,
        @Field("client_id") clientId: String,
        @Field("code") authorizationCode: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("grant_type") grantType: String
    ): ResponseBody?

    @GET("/1/user/-/activities/{resourcePath}/date/{startDate}/{endDate}.json")
    suspend fun getResourceData(
        @Header("authorization") userAccessToken: String,
        @Path("resourcePath") resourcePath: String,
        @Path("startDate") startDate: String,
        @Path("endDate") endDate: String
    ): ResponseBody?

    @GET("/1.2/user/-/sleep/date/{date}.json")
    suspend fun getResourceSleepData(
        @Header("authorization") userAccessToken: String,
        @Path("date") date: String
    ): ResponseBody?

    @FormUrlEncoded
    @POST("/oauth2/token")
    suspend fun refreshToken(
        @Header("authorization") authorization: String,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String?,
        @Field("client_id") clientId: String
    ): ResponseBody?

    @FormUrlEncoded
    @POST("/1.1/oauth2/introspect")
    suspend fun introspectToken(
        @Header("authorization") authorizationAccessToken: String,
        @Field("token") token: String?
    ): ResponseBody?

    @FormUrlEncoded
    @POST("/oauth2/revoke")
    suspend fun revokeToken(
        @Header("authorization") authorization: String,
        @Field("token") token: String
    ): ResponseBody?
}
