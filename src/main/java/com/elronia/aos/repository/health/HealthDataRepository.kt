/*
 * Sends health-app tokens and unlink requests to the backend as GraphQL mutations, and returns
 * whether each one succeeded as a Boolean to coroutine callers. Each suspend method builds a
 * mutation input and passes it to the inherited getWithLoading together with a callback. It then
 * suspends in suspendCoroutine until that callback resumes it. The result is true only when the
 * response carries a success flag equal to true, so a null response or a missing field yields
 * false.
 */
package com.elronia.aos.repository.health

import androidx.lifecycle.LifecycleCoroutineScope
import com.apollographql.apollo3.api.Optional
import com.elronia.aos.model.FitbitInfo
import com.elronia.aos.model.SuuntoInfo
import com.elronia.aos.repository.base.BaseStatusRepository
import com.elronia.aos.ui.base.requeststate.IRequestStateView
import com.elronia.aos.util.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import zenvera.elronia.apollo.graphql.SaveFitbitTokenMutation
import zenvera.elronia.apollo.graphql.SaveSuuntoTokenMutation
import zenvera.elronia.apollo.graphql.UnlinkHealthAppsMutation
import zenvera.elronia.apollo.graphql.type.SaveFitbitTokenInput
import zenvera.elronia.apollo.graphql.type.SaveSuuntoTokenInput

class HealthDataRepository(
    lifecycleCoroutineScope: LifecycleCoroutineScope,
    iRequestStateView: IRequestStateView
) : BaseStatusRepository(lifecycleCoroutineScope, iRequestStateView) {
    suspend fun saveFitbitTokenToBackend(info: FitbitInfo): Boolean {
        // Only the user id is logged so that tokens stay out of the logs
        Logger.a("saveFitbitTokenToBackend ${info.user_id}")
        // suspendCoroutine turns the callback into a suspend result; the continuation must be
        // resumed exactly once, since a second resume throws IllegalStateException.
        return suspendCoroutine { continuation ->
            this.getWithLoading(
                SaveFitbitTokenMutation(
                    SaveFitbitTokenInput(
                        accessToken = info.access_token,
                        refreshToken = info.refresh_token,
                        tokenType = info.token_type,
                        userId = info.user_id
                    )
                )
            ) { data ->
                continuation.resume(data?.saveFitbitToken?.success == true)
            }
        }
    }

    suspend fun saveSuuntoTokenToBackend(info: SuuntoInfo): Boolean {
        // Unlike the Fitbit input, no token type is sent here, and the username comes from
        // info.user.
        return suspendCoroutine { continuation ->
            this.getWithLoading(
                SaveSuuntoTokenMutation(
                    SaveSuuntoTokenInput(
                        accessToken = info.access_token,
                        refreshToken = info.refresh_token,
                        username = info.user
                    )
                )
            ) { data ->
                continuation.resume(data?.saveSuuntoToken?.success == true)
            }
        }
    }

    /**
     * Each HealthType is mapped to its ActivityDataChannel, so UnKnow becomes UNKNOWN__; an empty
     * list is still sent as a present, empty value rather than as absent.
     */
    suspend fun unLinkHealthChannel(list: List<HealthType>): Boolean {
        val queryTypes = list.map { it.queryType }
        // The as? cast means a response of any other type resolves to false instead of throwing.
        return suspendCoroutine { continuation ->
            getWithLoading(UnlinkHealthAppsMutation(Optional.present(queryTypes))) { data ->
                continuation.resume((data as? UnlinkHealthAppsMutation.Data)?.unlinkHealthApps?.isSuccess == true)
            }
        }
    }
}
