package com.elronia.aos.retrofit

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every request to the one address that the system property "elronia.backend" names (for
 * example http://127.0.0.1:8080), with the original host as the first path segment:
 * https://v2.backend.example/api/malls becomes http://127.0.0.1:8080/v2.backend.example/api/malls.
 * ElroNiaApplication reads the property at start; when it is unset, requests go out unchanged.
 */
object BackendRedirectInterceptor : Interceptor {
    var backend: HttpUrl? = null

    fun init() {
        backend = System.getProperty("elronia.backend")?.toHttpUrlOrNull()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val backend = backend ?: return chain.proceed(request)
        val url = backend.newBuilder()
            .encodedPath("/" + request.url.host + request.url.encodedPath)
            .encodedQuery(request.url.encodedQuery)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
