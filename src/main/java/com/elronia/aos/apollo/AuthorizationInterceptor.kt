package com.elronia.aos.apollo

import com.elronia.aos.manager.UserDataManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the stored access token on each GraphQL and REST v1 request while the user is logged in;
 * anonymous requests go out unchanged. A 401 answer is handled by BaseStatusRepository, which
 * refreshes the token and retries.
 */
class AuthorizationInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        if (!UserDataManager.isLoggedIn()) {
            return chain.proceed(original)
        }
        return chain.proceed(
            original.newBuilder()
                .header("Authorization", UserDataManager.getAuthorizationHeader())
                .build()
        )
    }
}
