/*
 * Gives the shared third-party client base the Garmin API host and a factory that builds
 * RetrofitServiceGarmin from its Retrofit instance.
 */
package com.elronia.aos.retrofit.garmin

import com.elronia.aos.retrofit.BaseThirdPartyRetrofitClient
import retrofit2.Retrofit

object GarminRetrofitClient : BaseThirdPartyRetrofitClient<RetrofitServiceGarmin>() {
    override fun createService(retrofit: Retrofit): RetrofitServiceGarmin {
        return retrofit.create(RetrofitServiceGarmin::class.java)
    }

    override fun getBaseUrl(): String {
        return "https://connectapi.garmin.com"
    }

}
