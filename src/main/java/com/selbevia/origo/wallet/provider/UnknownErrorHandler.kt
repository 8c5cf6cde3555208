/*
 * Reports setup failure with status UNKNOWN_ERROR. The optional callback receives an error
 * response with that status and a PROVISIONING_FAILED exception built with
 * OrigoWalletDataProvider.nextNonce(provider), and the stored environment is not cleared. Because
 * the safe call skips its arguments, nextNonce runs only when a callback is present.
 */
package com.selbevia.origo.wallet.provider

import com.selbevia.origo.api.OrigoMobileKeysApiErrorCode
import com.selbevia.origo.api.OrigoMobileKeysException
import com.selbevia.origo.provisioning.OrigoProvisioning
import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback
import kotlinx.coroutines.CoroutineScope

internal class UnknownErrorHandler(
    private val callback: OrigoEndPointSetupCallback?,
    private val provider: OrigoWalletDataProvider
) {
    suspend fun runOnScope(scope: CoroutineScope) {
        callback?.onSetupFailed(
            OrigoEndpointSetupErrorResponse(OrigoProvisioning.SetupStatus.UNKNOWN_ERROR),
            OrigoMobileKeysException(
                OrigoMobileKeysApiErrorCode.PROVISIONING_FAILED,
                OrigoWalletDataProvider.nextNonce(provider)
            )
        )
    }
}
