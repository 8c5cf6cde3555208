package com.elronia.aos.apollo

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Image loads go out with the same app-client user agent that the app sends to the content host
 * (see Language's translation download).
 */
class GlideRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("user-agent", USER_AGENT)
                .build()
        )

    companion object {
        const val USER_AGENT =
            "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/123.0.6312.40 Mobile Safari/537.36 AppClient"
    }
}
