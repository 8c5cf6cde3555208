package com.elronia.aos.ui

/**
 * Retries adding the card when the network issue sheet asks for it.
 */
internal class AddCardInvitationCallback(
    private val fragment: HIDKeysFragment,
) : (String?) -> Unit {
    /**
     * The string argument is ignored; retrying reruns the whole add-card flow.
     */
    override fun invoke(p1: String?) {
        fragment.addCard()
    }
}
