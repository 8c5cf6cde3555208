/*
 * Builds RetrofitServiceSuunto on the Suunto cloud API host, where the interface's step and
 * workout paths resolve from the host root.
 */
package com.elronia.aos.retrofit.suunto

import com.elronia.aos.retrofit.BaseThirdPartyRetrofitClient
import retrofit2.Retrofit

object SuuntoRetrofitClient : BaseThirdPartyRetrofitClient<RetrofitServiceSuunto>()
{
    override fun createService(retrofit: Retrofit): RetrofitServiceSuunto {
        return retrofit.create(RetrofitServiceSuunto::class.java)
    }

    override fun getBaseUrl(): String {
        return "https://cloudapi.suunto.com"
    }
}
