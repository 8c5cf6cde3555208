package com.elronia.aos.repository.base

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.network.okHttpClient
import com.elronia.aos.apollo.AuthorizationInterceptor
import com.elronia.aos.apollo.ElroNiaApolloClient
import com.elronia.aos.apollo.RequestIdInterceptor
import com.elronia.aos.model.ErrorEntity
import com.elronia.aos.ui.base.requeststate.IRequestStateView
import com.elronia.aos.util.EncryptedSharePreferenceUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zenvera.elronia.apollo.graphql.GetPointBalanceQuery

/**
 * The rules every GraphQL call of the repositories rests on, against a server played by an OkHttp
 * interceptor that answers each operation by name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseStatusRepositoryTest {
    /** Answers (status, body) per operation name, taken in order; the requests seen, with their Authorization header. */
    private val answers = mutableMapOf<String, ArrayDeque<Pair<Int, String>>>()
    private val seen = mutableListOf<Pair<String, String?>>()
    private val view = RecordingView()
    private lateinit var requestId: String
    private lateinit var repository: BaseStatusRepository

    @Before
    fun setUp() {
        val context: Context = RuntimeEnvironment.getApplication()
        EncryptedSharePreferenceUtil.sharedPreferences = context.getSharedPreferences("tokens", Context.MODE_PRIVATE)
        val http = OkHttpClient.Builder()
            .addInterceptor(AuthorizationInterceptor())
            .addInterceptor { chain ->
                val body = Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
                val name = Regex("\"operationName\":\"(\\w+)\"").find(body)!!.groupValues[1]
                synchronized(seen) { seen += name to chain.request().header("Authorization") }
                val (code, json) = answers[name]?.removeFirstOrNull() ?: (200 to """{"data":null}""")
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                    .body(json.toResponseBody("application/json".toMediaType())).build()
            }
            .build()
        val requestIds = RequestIdInterceptor(context)
        requestId = requestIds.headers.getValue("x-b3-traceid")
        ElroNiaApolloClient.httpClient = http
        ElroNiaApolloClient.instance = ApolloClient.Builder().serverUrl("https://graphql.test/v1/graphql")
            .okHttpClient(http).addInterceptor(requestIds).build()
        val owner = object : LifecycleOwner {
            override val lifecycle: Lifecycle = LifecycleRegistry(this)
        }
        repository = BaseStatusRepository(owner.lifecycleScope, view)
    }

    private fun answer(operation: String, code: Int, body: String) {
        answers.getOrPut(operation) { ArrayDeque() }.add(code to body)
    }

    /** Runs the main looper until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun aGraphQLErrorReachesTheErrorViewAsTheUpperCasedErrorCode() {
        answer("GetPointBalance", 200, """{"errors":[{"message":"eu176"}],"data":null}""")
        var completed = false

        repository.getWithLoading(GetPointBalanceQuery()) { completed = true }
        waitFor { view.failures.isNotEmpty() && view.loading.size == 2 }

        assertEquals(listOf(ErrorEntity("EU176", requestId)), view.failures)
        assertEquals(listOf("GetPointBalance" to true, "GetPointBalance" to false), view.loading)
        assertTrue(!completed)
    }

    @Test
    fun aServerErrorOpensMaintenanceWithTheRequestIdAndNothingElse() {
        answer("GetPointBalance", 503, "")
        var completed = false

        repository.getSilently(GetPointBalanceQuery()) { completed = true }
        waitFor { view.maintenance.isNotEmpty() }
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("($requestId)"), view.maintenance)
        assertTrue(view.failures.isEmpty() && !completed)
    }

    @Test
    fun aServerErrorHidesTheLoadingItShowed() {
        answer("GetPointBalance", 503, "")

        repository.getWithLoading(GetPointBalanceQuery()) { }
        waitFor { view.maintenance.isNotEmpty() && view.loading.size == 2 }

        assertEquals(listOf("GetPointBalance" to true, "GetPointBalance" to false), view.loading)
    }

    @Test
    fun aRequestStill401AfterARefreshFailsWithoutASecondRefresh() {
        EncryptedSharePreferenceUtil.sharedPreferences!!.edit()
            .putString("ACCESS_TOKEN", "old-access").putString("REFRESH_TOKEN", "old-refresh").commit()
        repeat(2) {
            answer("GetPointBalance", 401, "")
            answer("LoginWithRefreshToken", 200, """{"data":{"loginWithRefreshToken":{"accessToken":"new-access","refreshToken":"new-refresh"}}}""")
        }

        repository.getWithLoading(GetPointBalanceQuery()) { }
        waitFor { view.failures.isNotEmpty() }

        assertEquals(listOf(ErrorEntity("401", requestId)), view.failures)
        assertEquals(
            listOf("GetPointBalance", "LoginWithRefreshToken", "GetPointBalance"),
            synchronized(seen) { seen.map { it.first }.filter { it != "DailyCheckIn" } }
        )
    }

    @Test
    fun anExpiredTokenIsRefreshedOnceAndTheRequestRetriedWithTheNewToken() {
        EncryptedSharePreferenceUtil.sharedPreferences!!.edit()
            .putString("ACCESS_TOKEN", "old-access").putString("REFRESH_TOKEN", "old-refresh").commit()
        answer("GetPointBalance", 401, "")
        answer("LoginWithRefreshToken", 200, """{"data":{"loginWithRefreshToken":{"accessToken":"new-access","refreshToken":"new-refresh"}}}""")
        answer("GetPointBalance", 200, """{"data":{"pointBalance":[{"point":120.0,"pointType":{"key":"POINT"}}]}}""")
        var data: GetPointBalanceQuery.Data? = null

        repository.getWithLoading(GetPointBalanceQuery()) { data = it }
        waitFor { data != null }

        assertEquals(120.0, data!!.pointBalance!!.single().point, 0.0)
        val balanceCalls = synchronized(seen) { seen.filter { it.first != "DailyCheckIn" } }
        assertEquals(
            listOf("GetPointBalance" to "Bearer old-access", "LoginWithRefreshToken" to "Bearer old-access", "GetPointBalance" to "Bearer new-access"),
            balanceCalls
        )
        val prefs = EncryptedSharePreferenceUtil.sharedPreferences!!
        assertEquals("new-refresh", prefs.getString("REFRESH_TOKEN", null))
        assertTrue(view.failures.isEmpty() && !view.dismissed)
    }

    @Test
    fun aFailedRefreshDismissesTheRequestWithoutAnErrorOrARetry() {
        EncryptedSharePreferenceUtil.sharedPreferences!!.edit()
            .putString("ACCESS_TOKEN", "old-access").putString("REFRESH_TOKEN", "old-refresh").commit()
        answer("GetPointBalance", 401, "")
        answer("LoginWithRefreshToken", 401, "")
        var data: GetPointBalanceQuery.Data? = null

        repository.getWithLoading(GetPointBalanceQuery()) { data = it }
        waitFor { view.dismissed }

        assertEquals(listOf("GetPointBalance", "LoginWithRefreshToken"), synchronized(seen) { seen.map { it.first } })
        assertNull(data)
        assertTrue(view.failures.isEmpty())
        assertEquals("old-refresh", EncryptedSharePreferenceUtil.sharedPreferences!!.getString("REFRESH_TOKEN", null))
    }

    private class RecordingView : IRequestStateView {
        val failures = mutableListOf<ErrorEntity>()
        val maintenance = mutableListOf<String>()
        val loading = mutableListOf<Pair<String, Boolean>>()
        var dismissed = false

        override suspend fun executeRequest(
            errorEntity: ErrorEntity,
            repository: BaseStatusRepository,
            operation: Operation<out Operation.Data>?,
            shouldShowLoading: Boolean,
            overrideOnRetry: (() -> Unit)?,
            onComplete: (suspend (data: Operation.Data?) -> Unit)?,
            onError: (suspend (result: Result.Failure) -> Boolean)?
        ) {
            failures += errorEntity
        }

        override fun dismissRequestState() {
            dismissed = true
        }

        override fun showErrorMessage(statusMessage: String) {
            maintenance += statusMessage
        }

        override fun setRequestInProgress(requestName: String, inProgress: Boolean) {
            loading += requestName to inProgress
        }
    }
}
