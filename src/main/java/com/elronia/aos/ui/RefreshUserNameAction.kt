package com.elronia.aos.ui

/**
 * Refreshes the user name, then syncs the virtual card list.
 */
class RefreshUserNameAction(
    private val fragment: HIDKeysFragment
) {
    /**
     * The card list sync starts only after the user name update returns.
     */
    suspend fun run() {
        fragment.updateUserName()
        fragment.cardRepository.syncVirtualCardList()
    }
}
