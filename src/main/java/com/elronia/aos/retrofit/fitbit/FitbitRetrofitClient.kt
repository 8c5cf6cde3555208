/*
 * Gives the shared third-party client base the Fitbit API host and a factory that turns its
 * Retrofit instance into RetrofitServiceFitbit.
 */
package com.elronia.aos.retrofit.fitbit

import com.elronia.aos.retrofit.BaseThirdPartyRetrofitClient
import retrofit2.Retrofit

object FitbitRetrofitClient : BaseThirdPartyRetrofitClient<RetrofitServiceFitbit>() {
    override fun createService(retrofit: Retrofit): RetrofitServiceFitbit {
        return retrofit.create(RetrofitServiceFitbit::class.java)
    }

    override fun getBaseUrl(): String {
        return "https://api.fitbit.com"
    }

}
