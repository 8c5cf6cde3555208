package com.elronia.aos.apollo

import android.app.Application
import android.content.Context
import com.elronia.aos.util.EncryptedSharePreferenceUtil
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthorizationInterceptorTest {
    private val request = Request.Builder().url("https://graphql.backend.example/v1/graphql").build()
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tokens", Context.MODE_PRIVATE)

    @After
    fun clear() {
        EncryptedSharePreferenceUtil.sharedPreferences = null
    }

    @Test
    fun loggedInRequestsCarryTheStoredBearerToken() {
        prefs.edit().putString("ACCESS_TOKEN", "a1").putString("REFRESH_TOKEN", "r1").commit()
        EncryptedSharePreferenceUtil.sharedPreferences = prefs

        assertEquals("Bearer a1", RequestHeadersTest.send(AuthorizationInterceptor(), request).header("Authorization"))
    }

    @Test
    fun withoutRefreshTokenNoAuthorizationIsSent() {
        prefs.edit().putString("ACCESS_TOKEN", "a1").remove("REFRESH_TOKEN").commit()
        EncryptedSharePreferenceUtil.sharedPreferences = prefs

        assertNull(RequestHeadersTest.send(AuthorizationInterceptor(), request).header("Authorization"))
    }
}
