/*
 * Reports a failed endpoint setup: it clears the stored environment, then gives the optional
 * callback the setup status and a PROVISIONING_FAILED exception.
 */
package com.selbevia.origo.provisioning.setup

import com.selbevia.origo.OrigoMobileKeysImpl
import com.selbevia.origo.api.OrigoMobileKeysApiErrorCode
import com.selbevia.origo.api.OrigoMobileKeysException
import com.selbevia.origo.provisioning.OrigoProvisioning
import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback

internal class SetupFailureNotifier(
    private val keysImpl: OrigoMobileKeysImpl,
    private val callback: OrigoEndPointSetupCallback?,
    private val setupStatus: OrigoProvisioning.SetupStatus,
    private val reporter: StringDecoder
) {
    fun notifyFailure() {
        // Clearing runs even when callback is null, so every call clears the environment. The
        // exception message comes from StringDecoder.getToken applied to reporter.
        keysImpl.clearLastStoredEnvironment()
        callback?.onSetupFailed(
            OrigoEndpointSetupErrorResponse(setupStatus),
            OrigoMobileKeysException(
                OrigoMobileKeysApiErrorCode.PROVISIONING_FAILED,
                StringDecoder.getToken(reporter)
            )
        )
    }
}
