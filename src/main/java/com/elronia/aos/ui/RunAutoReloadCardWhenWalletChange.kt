/*
 * Reloads the cards, and collapses the device list when endpoint setup is not complete.
 */
package com.elronia.aos.ui

import com.elronia.aos.helper.HIDAccessCardHelper

suspend fun HIDKeysFragment.autoReloadCardWhenWalletChange() {
    hideLoadingDialog()
    loadCard(requireContext())

    if (!HIDAccessCardHelper.isEndpointSetupComplete()) {
        setDeviceListExpanded(false)
    }
    showLoadingDialog()
}
