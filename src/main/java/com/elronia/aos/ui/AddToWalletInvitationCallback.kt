package com.elronia.aos.ui

/**
 * Retries adding to the wallet when the network issue sheet asks for it.
 */
internal class AddToWalletInvitationCallback(
    private val fragment: HIDKeysFragment,
) : (String?) -> Unit {
    /**
     * The string argument is ignored; retrying reruns the whole add-to-wallet flow.
     */
    override fun invoke(p1: String?) {
        fragment.addToWallet()
    }
}
