/*
 * Starts wallet provisioning by requesting a wallet invitation code and passing it to endpoint
 * setup with this fragment. On any exception it shows the network issue sheet, whose retry calls
 * addToWallet, and logs the message.
 */
package com.elronia.aos.ui

import com.elronia.aos.helper.HIDAccessCardHelper
import com.elronia.aos.ui.general.NetworkIssueBottomSheet
import com.elronia.aos.util.Logger

internal suspend fun HIDKeysFragment.runAddToWallet() {
    hideLoadingDialog()

    try {
        val invitationCode = cardRepository.getNewWalletInvitationCode()
        Logger.info("addToWallet, invitationCode received")
        HIDAccessCardHelper.getMobileKeys()?.endpointSetup(this, invitationCode)
    } catch (e: Exception) {
        NetworkIssueBottomSheet.showWithCode(
            activity,
            owner = this,
            onRetry = AddToWalletInvitationCallback(this),
            onDismissed = AddToWalletNoOp.instance,
        )
        Logger.error("cant get invitation code: ${e.message}")
        // Only the failure path calls showLoadingDialog within this function.
        showLoadingDialog()
    }
}
