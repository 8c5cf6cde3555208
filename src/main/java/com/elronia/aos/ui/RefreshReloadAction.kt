package com.elronia.aos.ui

/**
 * Reloads the card on pull-to-refresh, then syncs the virtual card list.
 */
class RefreshReloadAction(
    private val fragment: HIDKeysFragment
) {
    suspend fun run() {
        fragment.hideLoadingDialog()
        fragment.updateEndpoint()
        fragment.loadCard(fragment.requireContext())
        // The pull-to-refresh spinner stops once the card load returns, before the list sync
        // starts.
        fragment.binding.swipeRefreshLayout.setRefreshing(false)
        fragment.showLoadingDialog()
        fragment.cardRepository.syncVirtualCardList()
    }
}
