package com.elronia.aos.ui

/**
 * Runs when wallet provisioning succeeds.
 */
class ProvisionSuccessAction(
    private val fragment: HIDKeysFragment
) {
    fun run() {
        fragment.showLoadingDialog()
        // This only flags a pending reload; no card load happens here.
        fragment.hasPendingCardReload = true
    }
}
