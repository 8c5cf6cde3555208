/*
 * Runs the Google Wallet target step: if the callback is set, it receives onTargetReady with
 * OrigoMobileKeys.Target.GOOGLE_WALLET; otherwise nothing happens.
 */
package com.selbevia.origo.wallet.provider

import com.selbevia.origo.api.OrigoMobileKeys
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback
import kotlinx.coroutines.CoroutineScope

internal class GoogleWalletTargetHandler(
    private val callback: OrigoEndPointSetupCallback?
) {
    suspend fun runOnScope(scope: CoroutineScope) {
        callback?.onTargetReady(OrigoMobileKeys.Target.GOOGLE_WALLET)
    }
}
