// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// the app's mobile keys once it is registered. The endpoint (this phone's key store, set up by the
// SDK's provisioning servers from an invitation code) is not set up until provisioning, which the
// stand-in can't do; the wallet health check finds no Google Wallet (Tap and Pay) service here.
package com.selbevia.origo

import com.selbevia.origo.api.OrigoApiConfiguration
import com.selbevia.origo.api.OrigoMobileKeysProgressCallback
import com.selbevia.origo.provisioning.OrigoProvisioning
import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse
import com.selbevia.origo.wallet.listener.OrigoWalletHealthCallback

class OrigoMobileKeysImpl(val configuration: OrigoApiConfiguration) {
    private var endpointSetupComplete = false

    fun isEndpointSetupComplete(): Boolean = endpointSetupComplete

    fun unregisterEndpoint(callback: OrigoMobileKeysProgressCallback) {
        endpointSetupComplete = false
        callback.handleMobileKeysTransactionCompleted()
    }

    fun walletHealthCheck(callback: OrigoWalletHealthCallback) {
        callback.onHealthCheckFailed(
            OrigoEndpointSetupErrorResponse(OrigoProvisioning.SetupStatus.TAP_AND_PAY_UNAVAILABLE),
            null
        )
    }
}
