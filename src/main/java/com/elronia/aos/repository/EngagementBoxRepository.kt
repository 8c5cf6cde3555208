/*
 * Gathers the data for an engagement box from two sources: REST transaction calls through the
 * inherited callApi, and GraphQL queries through getSilently. It also offers a live GraphQL
 * subscription on its own Apollo client. fetchEngagementBoxData starts both GraphQL queries
 * concurrently, then runs the two REST calls one after another, and packs all four results into
 * one EngagementBoxData. The Apollo client is disposed when the lifecycle scope given to the
 * constructor completes.
 */
package com.elronia.aos.repository

import androidx.lifecycle.LifecycleCoroutineScope
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import com.apollographql.apollo3.network.ws.GraphQLWsProtocol
import com.elronia.aos.apollo.ElroNiaApolloClient
import com.elronia.aos.repository.base.BaseRestfulRepository
import com.elronia.aos.retrofit.nftouchv2.RetrofitClientV2
import com.elronia.aos.ui.base.requeststate.IRequestStateView
import com.elronia.aos.util.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import zenvera.elronia.apollo.graphql.FnBQueuingSubscription
import zenvera.elronia.apollo.graphql.GetFnBReservationQuery
import zenvera.elronia.apollo.graphql.GetMyBicyclesQuery

class EngagementBoxRepository(
    lifecycleCoroutineScope: LifecycleCoroutineScope,
    iRequestStateView: IRequestStateView
) : BaseRestfulRepository(lifecycleCoroutineScope, iRequestStateView) {

    val logTag: String = "EngagementBoxRepository"

    /**
     * The reopen rule returns true for every error and attempt, so a dropped subscription socket
     * is reopened with no limit on retries.
     */
    val apolloClient = ApolloClient.Builder()
        .okHttpClient(ElroNiaApolloClient.httpClient)
        .serverUrl("https://graphql.service.example/v1/graphql")
        .webSocketServerUrl("wss://graphql-websocket-lb.service.example/v1/graphql")
        .webSocketReopenWhen { throwable, attempt ->
            true
        }
        .wsProtocol(GraphQLWsProtocol.Factory())
        .build()

    init {
        // Releases the client once the lifecycle's job completes; if that context holds no Job,
        // nothing here disposes it.
        lifecycleCoroutineScope.coroutineContext[Job]?.invokeOnCompletion { apolloClient.dispose() }
    }

    /**
     * Any exception from callApi is logged and turned into null, so the caller sees a missing
     * value instead of a thrown failure.
     */
    suspend fun getChargeTransactions() = try {
        callApi(call = {
            RetrofitClientV2.service.getChargeTransactions()
        })
    } catch (exception: Exception) {
        Logger.log("error: ${exception.message}")
        null
    }

    /**
     * Uses the same rule as getChargeTransactions: a thrown exception gives null after logging.
     */
    suspend fun getParkingTransactions() = try {
        callApi(call = {
            RetrofitClientV2.service.getParkingTransactions()
        })
    } catch (exception: Exception) {
        Logger.log("error: ${exception.message}")
        null
    }

    suspend fun fetchEngagementBoxData() = coroutineScope {
        // The GraphQL queries report through callbacks, so they are bridged into suspending calls
        val reservationRecordDeferred = async { suspendCoroutine { continuation ->
            getSilently(
                request = GetFnBReservationQuery(),
                onComplete = { continuation.resume(it?.fnbReservation?.reservationRecord) }
            )
        } }
        // A failed bicycle query is handled here and gives null; a failed reservation query waits
        // for the error view's retry.
        val myBicyclesDeferred = async { suspendCoroutine { continuation ->
            getSilently(
                request = GetMyBicyclesQuery(),
                onError = { continuation.resume(null); true },
                onComplete = { continuation.resume(it?.my) }
            )
        } }

        // Arguments are evaluated in order, so the REST calls start only after the reservation
        // query has answered, while the bicycle query may still be pending. The result is always a
        // success.
        Result.success(
            EngagementBoxData(
                reservationRecord = reservationRecordDeferred.await(),
                parkingTransaction = getParkingTransactions(),
                chargeTransactions = getChargeTransactions(),
                myBicycles = myBicyclesDeferred.await()
            )
        )
    }

    /**
     * Each emitted list is passed to the callback on the main thread. When the flow ends or fails,
     * the whole given scope is cancelled, which also stops every other job in it.
     */
    fun subscribeFnBQueuing(scope: CoroutineScope, callback: (List<FnBQueuingSubscription.List?>?) -> Unit) {
        apolloClient.subscription(FnBQueuingSubscription()).toFlow()
            .onEach {
                withContext(Dispatchers.Main) { callback(it.data?.queuingRecord?.list) }
            }.onCompletion { Logger.log("onCompletion"); scope.cancel() }
            .catch { Logger.log("onException $it"); scope.cancel() }
            .launchIn(scope)
    }

}
