/*
 * Function object that sends the connect failure reply for one stored fromUid.
 */
package com.elronia.aos.ui

internal class SuuntoConnectFailure(
    private val self: MyWalletFragment, private val fromUid: String
) : (() -> Unit) {
    override fun invoke() {
        self.sendConnectFailure(fromUid)
    }
}
