/*
 * Builds RetrofitServiceSuunto on the Suunto OAuth host, where the token calls' leading-slash
 * /oauth/token paths resolve from the host root.
 */
package com.elronia.aos.retrofit.suunto

import com.elronia.aos.retrofit.BaseThirdPartyRetrofitClient
import retrofit2.Retrofit

object SunntoAuthRetrofitClient : BaseThirdPartyRetrofitClient<RetrofitServiceSuunto>() {
    override fun createService(retrofit: Retrofit): RetrofitServiceSuunto {
        return retrofit.create(RetrofitServiceSuunto::class.java)
    }

    override fun getBaseUrl(): String {
        return "https://cloudapi-oauth.suunto.com"
    }
}
