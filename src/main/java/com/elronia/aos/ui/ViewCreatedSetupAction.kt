package com.elronia.aos.ui

import com.elronia.aos.helper.HIDAccessCardHelper

/**
 * Sets up the card views after the view is created; loads the card when the
 * endpoint is not set up yet, otherwise refreshes the user name.
 */
class ViewCreatedSetupAction(
    private val fragment: HIDKeysFragment
) {
    suspend fun run() {
        fragment.updateCardViews(fragment.requireContext())
        // Until endpoint setup is complete, the device list stays collapsed and the card is
        // loaded; otherwise the list expands.
        if (!HIDAccessCardHelper.isEndpointSetupComplete()) {
            fragment.setDeviceListExpanded(false)
            fragment.hideLoadingDialog()
            fragment.loadCard(fragment.requireContext())
            fragment.showLoadingDialog()
        } else {
            fragment.setDeviceListExpanded(true)
            fragment.updateUserName()
            fragment.binding.actionView.setOnClickListener(HIDKeysClickHandler(fragment, 1))
        }
        // The sync runs on both branches, after the load or the user name update.
        fragment.cardRepository.syncVirtualCardList()
    }
}
