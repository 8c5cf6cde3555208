/*
 * Fetches Fitbit OAuth tokens and today's activity and sleep totals over Retrofit, reading each
 * raw response body as text and parsing it with Gson. The token exchange, introspection and
 * refresh methods return the parsed model, or null when the service is absent or any step throws.
 * getUserFitbitData starts one async request per granted permission inside the caller's scope.
 * Each request writes its own key of a shared map and reports failures through a callback, and the
 * suspended caller resumes once every request has been awaited. Requests authenticate with either
 * the helper's Basic header or a Bearer header built from a token.
 */
package com.elronia.aos.repository.health

import androidx.lifecycle.LifecycleCoroutineScope
import com.google.gson.Gson
import com.elronia.aos.model.FitbitDistanceInfo
import com.elronia.aos.model.FitbitElevationInfo
import com.elronia.aos.model.FitbitInfo
import com.elronia.aos.model.FitbitIntrospectInfo
import com.elronia.aos.model.FitbitSleepInfo
import com.elronia.aos.model.FitbitStepsInfo
import com.elronia.aos.repository.base.BaseStatusRepository
import com.elronia.aos.retrofit.fitbit.FitbitRetrofitClient
import com.elronia.aos.ui.base.requeststate.IRequestStateView
import com.elronia.aos.ui.health.FitbitHealthDataHelper
import com.elronia.aos.ui.health.HealthDataHelper
import com.elronia.aos.util.Logger
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FitbitRepository(
    scope: LifecycleCoroutineScope,
    view: IRequestStateView
) :
    BaseStatusRepository(scope, view) {

    /**
     * Exchanges an authorization code for tokens by mapping the response text onto FitbitInfo. A
     * missing service or any exception yields null, and a null body also ends as null because Gson
     * returns null for null input.
     */
    suspend fun getFitbitToken(code: String, redirectUri: String): FitbitInfo? {
        return try {
            val fitbitApi = FitbitRetrofitClient.service ?: return null

            val authorizationHeader: String = FitbitHealthDataHelper.buildBasicAuthHeader()
            val clientId: String = "YOUR_FITBIT_CLIENT_ID"
            val grantType = FitbitHealthDataHelper.GrantType.AuthorizationCode.rawValue
            // The use block closes the body's reader after reading it. If the call returns no
            // body, result stays null.
            val result = fitbitApi.getFitbitToken(
                authorizationHeader,
                clientId,
                code,
                redirectUri,
                grantType
            )?.charStream()?.use { it.readText() }
            Gson().fromJson(result, FitbitInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Introspects the current access token, with the same null-on-failure contract as
     * getFitbitToken.
     */
    suspend fun checkFitbitAccessToken(): FitbitIntrospectInfo? {
        return try {
            val fitbitApi = FitbitRetrofitClient.service ?: return null
            val authorizationHeader = bearerHeader(accessToken = null)
            val tokenTypeHint = null
            val result = fitbitApi.introspectToken(
                authorizationHeader,
                tokenTypeHint
            )?.charStream()?.use { it.readText() }
            Gson().fromJson(result, FitbitIntrospectInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Requests a new token pair with the refresh-token grant and parses the body the same way as
     * the authorization-code exchange.
     */
    suspend fun refreshToken(): FitbitInfo? {
        return try {
            val fitbitApi = FitbitRetrofitClient.service ?: return null
            val authorizationHeader: String = FitbitHealthDataHelper.buildBasicAuthHeader()
            val grantType = FitbitHealthDataHelper.GrantType.RefreshToken.rawValue
            val refreshToken = null
            val clientId: String = "YOUR_FITBIT_CLIENT_ID"
            val result = fitbitApi.refreshToken(
                authorizationHeader,
                grantType,
                refreshToken,
                clientId
            )?.charStream()?.use { it.readText() }
            Gson().fromJson(result, FitbitInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Unlike the other token calls, this returns nothing and catches nothing, so an exception from
     * the call reaches the caller.
     */
    suspend fun revokeToken(accessToken: String) {
        FitbitRetrofitClient.service?.revokeToken(
            FitbitHealthDataHelper.buildBasicAuthHeader(),
            accessToken
        )
    }

    /**
     * Suspends until every requested resource is fetched, then returns the map and the last
     * reported error. Permissions are matched by substring. A scope string containing both the
     * activity and sleep values starts four tasks. One containing neither starts none and resumes
     * at once with the map from defaultActivityTotals untouched.
     */
    private suspend fun getUserFitbitData(
        scope: CoroutineScope?,
        permissionScope: String?,
        accessToken: String
    ): Pair<Map<String, Any>, Exception?> = suspendCoroutine { continuation ->
        scope?.launch {
            // Every task starts before any is awaited, so the requests run concurrently and the
            // loop below finishes only after the slowest one.
            val deferredTask = ArrayList<Deferred<Unit>>()
            val healthDataMap: MutableMap<String, Any> = HealthDataHelper.defaultActivityTotals
            // All tasks share this variable. If more than one request fails, whichever callback
            // runs last decides the reported error.
            var error: Exception? = null
            if (permissionScope != null && permissionScope.contains(FitbitPermissionScope.Activity.rawValue)) {
                deferredTask.add(
                    async {
                        addSteps(accessToken, healthDataMap) { error = it }
                    }
                )
                deferredTask.add(
                    async {
                        addDistance(accessToken, healthDataMap) { error = it }
                    }
                )
                deferredTask.add(
                    async {
                        addElevation(accessToken, healthDataMap) { error = it }
                    }
                )
            }
            if (permissionScope != null && permissionScope.contains(FitbitPermissionScope.Sleep.rawValue)) {
                deferredTask.add(
                    async {
                        addSleep(accessToken, healthDataMap) { error = it }
                    }
                )
            }
            for (task in deferredTask) {
                task.await()
            }
            Logger.log("$healthDataMap")
            // Resuming from inside the launched coroutine hands the result back to the caller
            // suspended in suspendCoroutine.
            continuation.resume(Pair(healthDataMap, error))
        }
    }

    /**
     * Stores the integer sum of today's step series under "steps". For example, values "4000" and
     * "1200" give 5200. A network, parse or non-integer value error goes to onError and leaves the
     * key unchanged.
     */
    private suspend fun addSteps(
        accessToken: String,
        healthDataMap: MutableMap<String, Any>,
        onError: (Exception) -> Unit
    ) {
        try {
            val result = FitbitRetrofitClient.service?.getResourceData(
                bearerHeader(accessToken),
                "steps",
                "today",
                "today"
            )?.charStream()?.use { it.readText() }
            val stepsInfo = Gson().fromJson(result, FitbitStepsInfo::class.java)
            healthDataMap["steps"] =
                stepsInfo.`activities-steps`.sumOf { it.value.toInt() }
        } catch (e: Exception) {
            onError(e)
        }
    }

    /**
     * Sums today's distance values as a Float starting from 0f. For example, "1.5" and "2.25" give
     * 3.75f, stored under "distance".
     */
    private suspend fun addDistance(
        accessToken: String,
        healthDataMap: MutableMap<String, Any>,
        onError: (Exception) -> Unit
    ) {
        try {
            val result = FitbitRetrofitClient.service?.getResourceData(
                bearerHeader(accessToken),
                "distance",
                "today",
                "today"
            )?.charStream()?.use { it.readText() }
            val distanceInfo = Gson().fromJson(result, FitbitDistanceInfo::class.java)
            healthDataMap["distance"] =
                distanceInfo.`activities-distance`.fold(0f) { total, info -> total + info.value.toFloat() }
        } catch (e: Exception) {
            onError(e)
        }
    }

    /**
     * Sums today's integer elevation values and stores the result under the "hiking" key rather
     * than "elevation".
     */
    private suspend fun addElevation(
        accessToken: String,
        healthDataMap: MutableMap<String, Any>,
        onError: (Exception) -> Unit
    ) {
        try {
            val result = FitbitRetrofitClient.service?.getResourceData(
                bearerHeader(accessToken),
                "elevation",
                "today",
                "today"
            )?.charStream()?.use { it.readText() }
            val elevationInfo = Gson().fromJson(result, FitbitElevationInfo::class.java)
            healthDataMap["hiking"] =
                elevationInfo.`activities-elevation`.sumOf { it.value.toInt() }
        } catch (e: Exception) {
            onError(e)
        }
    }

    private suspend fun addSleep(
        accessToken: String,
        healthDataMap: MutableMap<String, Any>,
        onError: (Exception) -> Unit
    ) {
        try {
            // The sleep endpoint takes a calendar date, so today's local date is formatted as
            // year-month-day.
            val date: String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            val result = FitbitRetrofitClient.service?.getResourceSleepData(bearerHeader(accessToken), date)?.charStream()?.use { it.readText() }
            val sleepInfo = Gson().fromJson(result, FitbitSleepInfo::class.java)
            // Converts minutes to seconds, so 420 minutes asleep is stored as 25200.
            healthDataMap["sleep"] =
                60 * sleepInfo.summary.totalMinutesAsleep
        } catch (e: Exception) {
            onError(e)
        }
    }

    companion object {
        /**
         * Builds the Authorization value by prefixing the token with "Bearer ". Kotlin's string
         * template writes a null token as the text null.
         */
        private fun bearerHeader(accessToken: String?): String {
            return "Bearer $accessToken"
        }
    }
}
