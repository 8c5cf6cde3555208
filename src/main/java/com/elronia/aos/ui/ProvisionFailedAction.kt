package com.elronia.aos.ui

import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse

/**
 * Runs when wallet provisioning fails and keeps the error status.
 */
class ProvisionFailedAction(
    private val fragment: HIDKeysFragment,
    private val errorResponse: OrigoEndpointSetupErrorResponse
) {
    fun run() {
        fragment.showLoadingDialog()
        // The error is only stored as the status text; nothing is shown here.
        fragment.pendingWalletError = errorResponse.status.toString()
    }
}
