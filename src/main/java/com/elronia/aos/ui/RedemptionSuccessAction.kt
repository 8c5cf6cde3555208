package com.elronia.aos.ui

/**
 * Runs after a redemption has succeeded.
 */
class RedemptionSuccessAction(
    private val fragment: HIDKeysFragment
) {
    /**
     * Only the loading dialog is shown; nothing is reloaded or synced here.
     */
    fun run() {
        fragment.showLoadingDialog()
    }
}
