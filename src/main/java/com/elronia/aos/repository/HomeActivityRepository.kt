package com.elronia.aos.repository

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.elronia.aos.model.BaseErrorCode
import com.elronia.aos.model.UnknownUniversalScanEvent
import com.elronia.aos.repository.base.BaseStatusRepository
import com.elronia.aos.ui.base.requeststate.IRequestStateView
import zenvera.elronia.apollo.graphql.GetInboxNewMessageStatusQuery
import zenvera.elronia.apollo.graphql.GetPointBalanceQuery

/**
 * The requests HomeActivity makes itself: the inbox badge and links the app does not know.
 */
class HomeActivityRepository(scope: LifecycleCoroutineScope, view: IRequestStateView) :
    BaseStatusRepository(scope, view) {

    private val linkRepository = QRCodeScannerRepository(scope, view)

    /**
     * Tells whether the inbox holds a new message; a failed request shows no badge.
     */
    fun getUnreadMessageStatus(onResult: (Boolean) -> Unit) {
        getSilently(GetInboxNewMessageStatusQuery(), onError = { true }) { data ->
            val status = (data as? GetInboxNewMessageStatusQuery.Data)?.userInboxNewMessageStatus
            onResult(status?.newMessageExists == true)
        }
    }

    /**
     * Fetches the member's balances after a scan or message may have changed them; a failed
     * request hands on nothing.
     */
    fun fetchLatestBalance(onResult: (GetPointBalanceQuery.Data) -> Unit) {
        getSilently(GetPointBalanceQuery()) { data -> data?.let(onResult) }
    }

    /**
     * Resolves a link the app does not recognise through the backend, as the QR scanner does.
     */
    fun checkWithUnknownLinks(
        context: Context,
        linkString: String,
        onNext: (UnknownUniversalScanEvent) -> Unit,
        onFailed: (BaseErrorCode) -> Unit
    ) = linkRepository.checkWithUnknownLinks(context, linkString, onNext, onFailed)
}
