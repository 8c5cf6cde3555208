/*
 * Rebuilds each outgoing request with language, platform, app version and user-agent headers, and
 * adds Authorization only while a user is logged in. addHeader appends, so a header of the same
 * name already on the request is kept alongside the new one.
 */
package com.elronia.aos.retrofit

import com.elronia.aos.ElroNiaApplication
import com.elronia.aos.helper.WebviewHelper
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.util.language.Language
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthorizationInterceptorV2(
    private val context: ElroNiaApplication
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()

        val builder = original.newBuilder()
        builder.addHeader("Accept-language", Language.getLanguageTag())

        // When logged out, the request is sent with no Authorization header.
        if (UserDataManager.isLoggedIn())
            builder.addHeader("Authorization", UserDataManager.getAuthorizationHeader())

        builder.addHeader("X-APP-PLATFORM", "android")
        builder.addHeader("X-APP-VERSION", "1.3.23")
        builder.addHeader("X-User-Agent", WebviewHelper.getDefaultUserAgent2(context))

        return chain.proceed(builder.build())
    }
}
