/*
 * Fetches and records the member's terms-and-conditions state for two types, loyalty and PICS,
 * through GraphQL requests sent with getWithLoading from the base repository. The callback-based
 * requests are wrapped in suspendCoroutine, so callers can simply await a TncStatus. A logged-out
 * user gets a result marked not necessary, with no status and no request made. PICS also requires
 * the profile's marketing opt-in before its status is fetched. getTncStatus and isTncJobRunning
 * share a counter of pending status queries.
 */
package com.elronia.aos.repository

import androidx.lifecycle.LifecycleCoroutineScope
import com.apollographql.apollo3.api.Optional
import com.elronia.aos.extension.saveMemberNumber
import com.elronia.aos.manager.PushTokenManager
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.model.TncStatus
import com.elronia.aos.model.TncStatusResult
import com.elronia.aos.repository.base.BaseStatusRepository
import com.elronia.aos.repository.base.ErrorCodeException
import com.elronia.aos.ui.base.requeststate.IRequestStateView
import com.elronia.aos.util.Logger
import com.elronia.aos.util.SharePreferenceUtil
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import zenvera.elronia.apollo.graphql.AgreeTncMutation
import zenvera.elronia.apollo.graphql.GetMemberProfileQuery
import zenvera.elronia.apollo.graphql.GetTncStatusQuery
import zenvera.elronia.apollo.graphql.type.TncInput
import zenvera.elronia.apollo.graphql.type.TncType

class TncRepository(
    lifecycleCoroutineScope: LifecycleCoroutineScope,
    iRequestStateView: IRequestStateView
) : BaseStatusRepository(lifecycleCoroutineScope, iRequestStateView) {

    /**
     * Built once at construction and reused as the deviceId of every status query, whereas
     * agreeTnc reads the device ID again on each call.
     */
    private val pushToken = Optional.present(
        PushTokenManager.getAndroidId()
    )

    /**
     * When logged out, returns TncStatusResult(isNecessary = false, status = null) without any
     * network call.
     */
    suspend fun getLoyaltyTnCStatus(): TncStatusResult {
        if (UserDataManager.isLoggedIn()) {
            val loyaltyStatus = getTncStatus(TncType.LOYALTY_TNC)
            return TncStatusResult(isNecessary = true, status = loyaltyStatus)
        }

        return TncStatusResult(isNecessary = false, status = null)
    }

    suspend fun getPICSTnCStatus(): TncStatusResult {
        if (UserDataManager.isLoggedIn()) {
            // Null profile data resumes this continuation with false; the PICS status is fetched only
            // when the member has opted into marketing.
            val canPromptPics: Boolean = suspendCoroutine { continuation ->
                getWithLoading(GetMemberProfileQuery()) { data ->
                    if (data != null) {
                        // A missing profile or member number saves an empty string as the member
                        // number.
                        val memberNumber = data.memberProfile?.memberNumber ?: ""
                        val receiveMarketing = data.memberProfile?.receiveMarketing ?: false
                        // Saved before the continuation resumes, so the number is already stored
                        // when this function continues.
                        SharePreferenceUtil.getPreferences().saveMemberNumber(memberNumber)
                        continuation.resume(receiveMarketing)
                    } else {
                        continuation.resume(false)
                    }
                }
            }
            if (canPromptPics) {
                val picsStatus = getTncStatus(TncType.PICS)
                return TncStatusResult(isNecessary = true, status = picsStatus)
            }
        }

        return TncStatusResult(isNecessary = false, status = null)
    }

    /**
     * isLoyalty true agrees to LOYALTY_TNC and false agrees to PICS. onNext runs only after a
     * successful response.
     */
    fun agreeTnc(isLoyalty: Boolean, onNext: () -> Unit) {
        val tncType = if (isLoyalty)
            TncType.LOYALTY_TNC
        else
            TncType.PICS

        Logger.log("begin to agree T&C: $tncType")

        getWithLoading(
            AgreeTncMutation(
                Optional.present(
                    TncInput(
                        deviceId = Optional.present(PushTokenManager.getAndroidId()),
                        tncType = tncType
                    )
                )
            )
        ) {
            // Only an explicit "false" counts as a failed agreement
            if (it != null && it.agreeTnc != false) {
                onNext()
            } else {
                // A null response or an explicit false result throws ErrorCodeException with an
                // empty message from inside the callback, and onNext is not called.
                throw ErrorCodeException("")
            }
        }
    }

    suspend fun getPICSAndLoyaltyStatus(): Pair<TncStatusResult, TncStatusResult> =
        coroutineScope {
            // Both requests start before either await, so they run concurrently. coroutineScope
            // cancels the other if one fails. The pair is ordered PICS first, then loyalty.
            val picsStatust = async { getPICSTnCStatus() }
            val loyaltyStatus = async { getLoyaltyTnCStatus() }
            return@coroutineScope Pair(picsStatust.await(), loyaltyStatus.await())
        }

    /**
     * Raised when a status query is sent and lowered when its callback runs. If a callback never
     * runs, the count stays raised.
     */
    private val runningStatusRequests = java.util.concurrent.atomic.AtomicInteger()

    /** True while a T&C status request is waiting for its answer. */
    fun isTncJobRunning() = runningStatusRequests.get() > 0

    /**
     * Suspends until the query callback runs, then resumes with the parsed version and agreement.
     */
    suspend fun getTncStatus(tncType: TncType) = suspendCoroutine<TncStatus> { continuation ->
        runningStatusRequests.incrementAndGet()
        getWithLoading(
            GetTncStatusQuery(
                Optional.present(
                    TncInput(
                        deviceId = pushToken,
                        tncType = tncType
                    )
                )
            )
        ) {
            // Missing data or status is treated as not agreed, with an empty version.
            val agreed = it?.tncStatus?.agreed ?: false
            val version = it?.tncStatus?.version ?: ""
            Logger.log("getTncStatus-${tncType.rawValue} - Version: ${version}  Agreed: $agreed")
            // Lowered before resuming, so the resumed caller no longer counts this request as
            // running.
            runningStatusRequests.decrementAndGet()
            continuation.resume(TncStatus(version = version, wasAgreed = agreed))
        }
    }

}
