/*
 * Reports a failed endpoint setup by passing the error's status, as text, to showAddToWalletError,
 * then calls showLoadingDialog.
 */
package com.elronia.aos.ui

import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse

internal fun HIDKeysFragment.handleRedemptionFailure(errorResponse: OrigoEndpointSetupErrorResponse) {
    showAddToWalletError(errorResponse.status.toString())
    showLoadingDialog()
}
