/*
 * Sends GraphQL requests for the member profile, third-party login, health data saving and name
 * card submission, using the scope and request-state view passed to BaseStatusRepository. The
 * callback methods give their request to getWithLoading and pass results to onNext. The suspend
 * methods turn getSilently's completion callback into a coroutine result with suspendCoroutine.
 */
package com.elronia.aos.repository

import androidx.lifecycle.LifecycleCoroutineScope
import com.apollographql.apollo3.api.Optional
import com.elronia.aos.repository.base.BaseStatusRepository
import com.elronia.aos.repository.base.ErrorCodeException
import com.elronia.aos.repository.health.HealthType
import com.elronia.aos.ui.base.requeststate.IRequestStateView
import com.elronia.aos.ui.health.HealthDataHelper
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import zenvera.elronia.apollo.graphql.GetHealthSystemTimeQuery
import zenvera.elronia.apollo.graphql.GetMemberProfileQuery
import zenvera.elronia.apollo.graphql.SaveHealthDataMutation
import zenvera.elronia.apollo.graphql.SubmitNameCardForVerificationMutation
import zenvera.elronia.apollo.graphql.ThirdPartySvcLoginMutation

class FragmentSharedRepository(
    scope: LifecycleCoroutineScope,
    view: IRequestStateView
) : BaseStatusRepository(scope, view) {

    fun fetchMemberProfileData(onNext: (data: GetMemberProfileQuery.MemberProfile) -> Unit) {
        val query = GetMemberProfileQuery()
        getWithLoading(query) {
            // A null response or a missing profile throws ErrorCodeException instead of calling
            // onNext, so onNext here only receives a non-null profile.
            val data = it?.memberProfile ?: throw ErrorCodeException()
            onNext(data)
        }
    }

    /**
     * Gets the access token for a third-party service url.
     * On failure onNext receives a null access token.
     */
    fun fetchThirdPartyAccessToken(url: String, onNext: (String, accessToken: String?) -> Unit) {
        // The url is passed back on both paths, so a caller requesting several urls can match each
        // token; on error the token is null.
        getWithLoading(
            request = ThirdPartySvcLoginMutation(
                redirectUrl = Optional.present(url)
            ),
            onError = {
                onNext(url, null)
                true
            }
        ) {
            onNext(url, it?.thirdPartySvcLogin?.accessToken)
        }
    }

    /**
     * Save health data to system server
     * will return true if
     * @see health data was saved success
     * @see time update successful
     */
    suspend fun saveHealthData(
        map: LinkedHashMap<String, Any>,
        healthType: HealthType
    ): Boolean = suspendCoroutine { continuation ->
        val input = Optional.present(HealthDataHelper.toActivitiesSummaryInputs(map, healthType))
        // Both conditions must hold: success must be true and lastUpdateTime must parse as a Long.
        // A null time becomes the text "null", which does not parse, so the result is false; a
        // time of 1700000000 with success true gives true.
        val callback: GraphqlCallback<SaveHealthDataMutation.Data> = { result ->
            val success = result?.saveActivitiesSummaryV2?.lastUpdateTime.toString().toLongOrNull()
            continuation.resume(result?.saveActivitiesSummaryV2?.success == true && success != null)
        }
        getSilently(SaveHealthDataMutation(input), onComplete = callback)
    }

    /**
     * Resumes with null if the response or any nested field is null, otherwise with isSuccess; an
     * exception thrown while building or sending the request resumes with that exception.
     */
    suspend fun tenantCornerSubmitNameCard(id: String): Boolean? = suspendCoroutine { continuation ->
        try {
            val call = SubmitNameCardForVerificationMutation(token = id)
            val callback: GraphqlCallback<SubmitNameCardForVerificationMutation.Data> = { result ->
                continuation.resume(result?.tenantCorner?.submitNameCardForVerification?.isSuccess)
            }
            getSilently(request = call, onComplete = callback)
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }

    private suspend fun fetchHealthSystemTime(
        data: GetHealthSystemTimeQuery.Data?,
        onError: (suspend () -> Unit)?,
        onNext: suspend ((startTime: Long, serverTime: Long) -> Unit)
    ) {
        val startTime = data?.getHealthSystemTime?.startTime?.toString()
        val serverTime = data?.getHealthSystemTime?.serverTime?.toString()
        // A missing or empty time calls onError if one is given and skips onNext; non-empty text
        // that is not a number makes toLong throw NumberFormatException.
        if (startTime.isNullOrEmpty() || serverTime.isNullOrEmpty()) {
            // onError use to define when invalid data
            onError?.invoke()
            return
        }
        onNext.invoke(startTime.toLong(), serverTime.toLong())
    }
}
