/*
 * Declares HID workplace profile and card endpoints as suspend calls returning raw response
 * bodies. None takes a token or header, so credentials must be supplied outside these
 * declarations.
 */
package com.elronia.aos.retrofit.hid

import okhttp3.ResponseBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitServiceHID {

    /**
     * The paths have no leading slash, so nf-workplace/profile resolves beneath the base URL's api
     * segment; a leading slash would drop that segment.
     */
    @GET("nf-workplace/profile")
    suspend fun getHIDProfile(): ResponseBody?
    @GET("nf-workplace/physical-cards")
    suspend fun getHIDPhysicalCards(): ResponseBody?

    @GET("nf-workplace/virtual-cards")
    suspend fun getHIDVirtualCards(): ResponseBody?

    @POST("nf-workplace/virtual-cards")
    suspend fun createHIDVirtualCard(): ResponseBody?

    @POST("nf-workplace/virtual-cards/sync")
    suspend fun syncHIDVirtualCards(): ResponseBody?

    @DELETE("nf-workplace/virtual-cards/{credentialContainerId}")
    suspend fun removeHIDVirtualCards(@Path("credentialContainerId") credentialContainerId: String): ResponseBody?

    @POST("nf-workplace/wallet-cards")
    suspend fun createHIDWalletCards(): ResponseBody?
}
