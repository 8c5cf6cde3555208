// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// the app's mobile keys once it is registered, with the SDK's provisioning servers and Google Wallet under
// them. An invitation code from the access-card backend sets up this phone's endpoint (its Seos id and one
// key per redeemed code); an update finds nothing new on the servers; unregistering removes the endpoint and
// its keys. There is no Google Wallet (Tap and Pay) service here: the health check and the wallet setup say
// so, and no wallet card is ever made.
package com.selbevia.origo

import com.selbevia.origo.api.OrigoApiConfiguration
import com.selbevia.origo.api.OrigoEndpointInfo
import com.selbevia.origo.api.OrigoMobileKeys
import com.selbevia.origo.api.OrigoMobileKeysApiErrorCode
import com.selbevia.origo.api.OrigoMobileKeysException
import com.selbevia.origo.api.OrigoMobileKeysProgressCallback
import com.selbevia.origo.ip.OrigoLocationHandle
import com.selbevia.origo.provisioning.OrigoProvisioning
import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse
import com.selbevia.origo.provisioning.data.response.OrigoProvisionResponse
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback
import com.selbevia.origo.wallet.listener.OrigoWalletCardStatusListener
import com.selbevia.origo.wallet.listener.OrigoWalletHealthCallback
import com.selbevia.origo.wallet.listener.OrigoWalletSetupCallback
import java.util.UUID

class OrigoMobileKeysImpl(val configuration: OrigoApiConfiguration) : OrigoMobileKeys {
    private var seosId: String? = null
    private val keys = mutableListOf<String>()
    private val walletCardStatusListeners = mutableListOf<OrigoWalletCardStatusListener>()

    override val endpointInfo: OrigoEndpointInfo?
        get() = seosId?.let { OrigoEndpointInfo(it) }

    // The app never sets up the SDK's indoor positioning.
    override val origoLocationHandle: OrigoLocationHandle? = null

    override fun isEndpointSetupComplete(): Boolean = seosId != null

    override fun listMobileKeys(): List<String> = keys.toList()

    override fun endpointSetup(callback: OrigoEndPointSetupCallback, invitationCode: String?) {
        if (invitationCode.isNullOrBlank()) {
            callback.p(
                OrigoEndpointSetupErrorResponse(OrigoProvisioning.SetupStatus.INVITATION_CODE_INVALID),
                OrigoMobileKeysException(OrigoMobileKeysApiErrorCode.PROVISIONING_FAILED)
            )
            return
        }
        if (seosId == null) seosId = UUID.randomUUID().toString()
        if (invitationCode !in keys) keys += invitationCode
        callback.e(OrigoMobileKeys.Target.ENDPOINT)
    }

    override fun endpointUpdate(callback: OrigoMobileKeysProgressCallback) {
        callback.handleMobileKeysTransactionCompleted()
    }

    override fun unregisterEndpoint(callback: OrigoMobileKeysProgressCallback) {
        seosId = null
        keys.clear()
        callback.handleMobileKeysTransactionCompleted()
    }

    override fun walletHealthCheck(callback: OrigoWalletHealthCallback) {
        callback.onHealthCheckFailed(
            OrigoEndpointSetupErrorResponse(OrigoProvisioning.SetupStatus.TAP_AND_PAY_UNAVAILABLE),
            null
        )
    }

    override fun setupGoogleWallet(callback: OrigoWalletSetupCallback) {
        callback.i(OrigoEndpointSetupErrorResponse(OrigoProvisioning.SetupStatus.TAP_AND_PAY_UNAVAILABLE))
    }

    // No wallet card is made without Google Wallet.
    override fun listActiveGoogleWalletCards(): List<OrigoProvisionResponse> = emptyList()

    // Opening a pass needs the Google Wallet app, which is not here.
    override fun viewInGoogleWallet(deepLinkId: String?) {}

    override fun addWalletCardStatusListener(listener: OrigoWalletCardStatusListener) {
        if (listener !in walletCardStatusListeners) walletCardStatusListeners += listener
    }

    override fun removeWalletCardStatusListener(listener: OrigoWalletCardStatusListener) {
        walletCardStatusListeners -= listener
    }
}
