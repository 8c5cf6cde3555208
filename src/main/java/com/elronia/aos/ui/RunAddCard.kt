/*
 * Adds a card by fetching a new invitation code from the repository and passing it to endpoint
 * setup. After a 5000 ms wait it reloads the cards and shows a reminder snackbar. On any exception
 * it logs the message and shows the network issue sheet, whose retry calls addCard again.
 */
package com.elronia.aos.ui

import com.elronia.aos.helper.HIDAccessCardHelper
import com.elronia.aos.ui.general.NetworkIssueBottomSheet
import com.elronia.aos.util.Logger
import com.elronia.aos.util.language.Language
import kotlinx.coroutines.delay

internal suspend fun HIDKeysFragment.runAddCard() {
    hideLoadingDialog()

    try {
        val invitationCode = cardRepository.getNewInvitationCode()
        HIDAccessCardHelper.getMobileKeys()?.endpointSetup(this, invitationCode)
        delay(5000)
        loadCard(requireContext())
        showSnackbar(Language.translate(null, "vms_virtual_card_remind"))
    } catch (e: Exception) {
        NetworkIssueBottomSheet.showWithCode(
            activity,
            owner = this,
            onRetry = AddCardInvitationCallback(this),
            onDismissed = AddCardNoOp.instance,
        )
        Logger.error("cant get invitation code: ${e.message}")
    } finally {
        // Runs on both success and failure, after hideLoadingDialog at the start.
        showLoadingDialog()
    }

    // Reached even after a failure, since the catch does not rethrow; updateEndpoint follows this
    // extra 7000 ms wait.
    delay(7000)
    updateEndpoint()
}
