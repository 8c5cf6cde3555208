// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// the app's mobile keys (OrigoMobileKeysImpl is the one kind): this phone's endpoint and its keys, set up and
// updated through the SDK's provisioning servers, and the Google Wallet cards made from them.
package com.selbevia.origo.api

import com.selbevia.origo.ip.OrigoLocationHandle
import com.selbevia.origo.provisioning.data.response.OrigoProvisionResponse
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback
import com.selbevia.origo.wallet.listener.OrigoWalletCardStatusListener
import com.selbevia.origo.wallet.listener.OrigoWalletHealthCallback
import com.selbevia.origo.wallet.listener.OrigoWalletSetupCallback

interface OrigoMobileKeys {

    /** Where a redeemed invitation puts the key: this phone's endpoint or a Google Wallet card. */
    enum class Target {
        ENDPOINT,
        GOOGLE_WALLET,
    }

    val endpointInfo: OrigoEndpointInfo?
    val origoLocationHandle: OrigoLocationHandle?

    fun isEndpointSetupComplete(): Boolean
    fun listMobileKeys(): List<String>
    fun endpointSetup(callback: OrigoEndPointSetupCallback, invitationCode: String?)
    fun endpointUpdate(callback: OrigoMobileKeysProgressCallback)
    fun unregisterEndpoint(callback: OrigoMobileKeysProgressCallback)
    fun walletHealthCheck(callback: OrigoWalletHealthCallback)
    fun setupGoogleWallet(callback: OrigoWalletSetupCallback)
    fun listActiveGoogleWalletCards(): List<OrigoProvisionResponse>
    fun viewInGoogleWallet(deepLinkId: String?)
    fun addWalletCardStatusListener(listener: OrigoWalletCardStatusListener)
    fun removeWalletCardStatusListener(listener: OrigoWalletCardStatusListener)
}
