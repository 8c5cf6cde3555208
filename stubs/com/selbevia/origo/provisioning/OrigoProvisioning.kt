// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// the states of the Google Wallet setup that the wallet health check reports, and how an endpoint setup fails.
package com.selbevia.origo.provisioning

class OrigoProvisioning {

    enum class SetupStatus {
        TAP_AND_PAY_UNAVAILABLE,
        WALLET_READY_TO_USE,
        INVITATION_CODE_INVALID,
    }
}
