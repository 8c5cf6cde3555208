package com.elronia.aos.ui

/**
 * Loads the card once the view has been created.
 */
class ViewCreatedLoadCardAction(
    private val fragment: HIDKeysFragment
) {
    suspend fun run() {
        fragment.hideLoadingDialog()
        // requireContext throws if the fragment is not attached at this point.
        fragment.loadCard(fragment.requireContext())
        fragment.showLoadingDialog()
    }
}
