package com.elronia.aos.repository

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.network.okHttpClient
import com.elronia.aos.apollo.AuthorizationInterceptor
import com.elronia.aos.apollo.ElroNiaApolloClient
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.model.ErrorEntity
import com.elronia.aos.repository.base.BaseStatusRepository
import com.elronia.aos.repository.base.Result
import com.elronia.aos.retrofit.BackendRedirectInterceptor
import com.elronia.aos.ui.base.requeststate.IRequestStateView
import com.elronia.aos.util.EncryptedSharePreferenceUtil
import com.elronia.standin.StandIns
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Biometric login against the stand-in GraphQL server, through the app's repository and its
 * GraphQL client set up as the Application sets it up (enable and login through the bridge are in
 * BiometricBridgeTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BiometricRepositoryTest {
    private val errors = mutableListOf<ErrorEntity>()
    private lateinit var repository: BiometricRepository

    @Before
    fun setUp() {
        StandIns.start()
        BackendRedirectInterceptor.init()
        ElroNiaApolloClient.httpClient = OkHttpClient.Builder()
            .addInterceptor(AuthorizationInterceptor())
            .addInterceptor(BackendRedirectInterceptor).build()
        ElroNiaApolloClient.instance = ApolloClient.Builder().serverUrl("https://graphql.backend.example/v1/graphql")
            .okHttpClient(ElroNiaApolloClient.httpClient).build()
        EncryptedSharePreferenceUtil.sharedPreferences =
            RuntimeEnvironment.getApplication().getSharedPreferences("encrypted", Context.MODE_PRIVATE)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        repository = BiometricRepository(activity.lifecycleScope, object : IRequestStateView {
            override suspend fun executeRequest(
                errorEntity: ErrorEntity, repository: BaseStatusRepository, operation: Operation<out Operation.Data>?,
                shouldShowLoading: Boolean, overrideOnRetry: (() -> Unit)?,
                onComplete: (suspend (data: Operation.Data?) -> Unit)?, onError: (suspend (result: Result.Failure) -> Boolean)?
            ) {
                errors += errorEntity
            }
            override fun dismissRequestState() {}
            override fun showErrorMessage(statusMessage: String) {}
            override fun setRequestInProgress(requestName: String, inProgress: Boolean) {}
        })
    }

    private val prefs get() = EncryptedSharePreferenceUtil.sharedPreferences!!

    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun login(): Boolean {
        var finished = false
        repository.loginWithBiometric { finished = true }
        runUntil { finished || errors.isNotEmpty() }
        return finished
    }

    @Test
    fun aBiometricTokenTheServerRejectsLeavesTheUserLoggedOut() {
        prefs.edit().putString("BIOMETRIC_TOKEN", "bt_revoked").commit()

        assertFalse(login())
        assertEquals("EU162", errors.single().errorCode)
        assertFalse(UserDataManager.isLoggedIn())
    }
}
