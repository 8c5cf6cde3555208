/*
 * Supplies the HID host and the RetrofitServiceHID factory to the shared third-party client base.
 */
package com.elronia.aos.retrofit.hid

import com.elronia.aos.retrofit.BaseThirdPartyRetrofitClient
import retrofit2.Retrofit

object HIDAccessRetrofitClient : BaseThirdPartyRetrofitClient<RetrofitServiceHID>() {
    override fun createService(retrofit: Retrofit): RetrofitServiceHID {
        return retrofit.create(RetrofitServiceHID::class.java)
    }

    /**
     * Retrofit rejects a base URL with a path unless it ends in a trailing slash.
     */
    override fun getBaseUrl(): String {
        return "https://vms-web-api.example/api/"
    }

}
