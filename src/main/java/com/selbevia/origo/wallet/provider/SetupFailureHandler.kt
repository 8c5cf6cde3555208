/*
 * Reports a failed endpoint setup by first clearing the last stored environment on mobileKeys,
 * even when no callback is set. If a callback is set, onSetupFailed receives an error response
 * built from setupStatus and a PROVISIONING_FAILED exception whose second argument comes from
 * OrigoWalletDataProvider.nextNonce(provider). Because the safe call skips evaluating its
 * arguments, nextNonce runs only when callback is non-null.
 */
package com.selbevia.origo.wallet.provider

import com.selbevia.origo.OrigoMobileKeysImpl
import com.selbevia.origo.api.OrigoMobileKeysApiErrorCode
import com.selbevia.origo.api.OrigoMobileKeysException
import com.selbevia.origo.provisioning.OrigoProvisioning
import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback
import kotlinx.coroutines.CoroutineScope

internal class SetupFailureHandler(
    private val mobileKeys: OrigoMobileKeysImpl,
    private val callback: OrigoEndPointSetupCallback?,
    private val setupStatus: OrigoProvisioning.SetupStatus,
    private val provider: OrigoWalletDataProvider
) {
    suspend fun runOnScope(scope: CoroutineScope) {
        mobileKeys.clearLastStoredEnvironment()
        callback?.onSetupFailed(
            OrigoEndpointSetupErrorResponse(setupStatus),
            OrigoMobileKeysException(
                OrigoMobileKeysApiErrorCode.PROVISIONING_FAILED,
                OrigoWalletDataProvider.nextNonce(provider)
            )
        )
    }
}
