/*
 * Base for third-party Retrofit clients: a subclass supplies the base URL and builds its service
 * from the configured Retrofit instance. service stays null until init runs, and each later init
 * call replaces it. Only HIDAccessRetrofitClient subclasses get the authorization interceptor,
 * which is added first so it runs before logging and the redirect interceptor.
 */
package com.elronia.aos.retrofit

import com.google.gson.Gson
import com.elronia.aos.ElroNiaApplication
import com.elronia.aos.retrofit.hid.HIDAccessRetrofitClient
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseThirdPartyRetrofitClient<T> {
    abstract fun getBaseUrl(): String

    var service: T? =  null

    fun init(context: ElroNiaApplication) {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            // BASIC logs request and response lines only, with no headers or bodies.
            level = HttpLoggingInterceptor.Level.BASIC
        }

        val httpClient = OkHttpClient.Builder()
            .apply {
                if (this@BaseThirdPartyRetrofitClient is HIDAccessRetrofitClient) {
                    addInterceptor(AuthorizationInterceptorV2(context))
                }

                addInterceptor(loggingInterceptor)
                addInterceptor(BackendRedirectInterceptor)
            }
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()

        service = createService(retrofit)
    }

    abstract fun createService(retrofit: Retrofit): T
}
