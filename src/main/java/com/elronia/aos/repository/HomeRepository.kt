/*
 * Runs home-screen GraphQL queries for a mall's highlights drawer and home content, the mission
 * list and the point balance, through the base repository's getWithLoading or getSilently helpers.
 * The drawer result comes back as a Flow, while the other three calls suspend until their
 * onComplete callback resumes them with the query data.
 */
package com.elronia.aos.repository

import androidx.lifecycle.LifecycleCoroutineScope
import com.apollographql.apollo3.api.Optional
import com.elronia.aos.repository.base.BaseStatusRepository
import com.elronia.aos.ui.base.requeststate.IRequestStateView
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import zenvera.elronia.apollo.graphql.GetHomeContentQuery
import zenvera.elronia.apollo.graphql.GetHomeHighlightsDrawerQuery
import zenvera.elronia.apollo.graphql.GetMissionListQuery
import zenvera.elronia.apollo.graphql.GetPointBalanceQuery

class HomeRepository(scope: LifecycleCoroutineScope, view: IRequestStateView) :
    BaseStatusRepository(scope, view) {

    fun fetchHighlightsDrawers(mallId: String): Flow<GetHomeHighlightsDrawerQuery.Data?> {
        // awaitClose below keeps this channel open after the request starts, so the callbacks can
        // still send into it. The flow ends only when the collector cancels.
        return callbackFlow {
            getWithLoading(
                GetHomeHighlightsDrawerQuery(Optional.present(mallId)),
                onError = { _ -> this.trySend(null);false },
                onComplete = { data -> this.trySend(data) })
            awaitClose()
        }
    }

    suspend fun fetchHomeContent(mallId: String) =
        suspendCoroutine<GetHomeContentQuery.Data?> {
            getSilently(
                GetHomeContentQuery(Optional.present(mallId)),
                onComplete = { data ->
                    it.resume(data)
                }
            )
        }

    suspend fun fetchMissionList() =
        suspendCoroutine<GetMissionListQuery.Data?> {
            getSilently(
                GetMissionListQuery(),
                onComplete = { data ->
                    it.resume(data)
                }
            )
        }

    suspend fun fetchPointBalance() =
        suspendCoroutine<GetPointBalanceQuery.Data?> {
            getSilently(
                GetPointBalanceQuery(),
                onComplete = { data ->
                    it.resume(data)
                }
            )
        }
}
