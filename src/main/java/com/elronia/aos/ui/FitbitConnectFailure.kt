/*
 * Function object that sends the connect failure reply for one fromUid whenever it is invoked.
 */
package com.elronia.aos.ui

internal class FitbitConnectFailure(
    private val self: MyWalletFragment, private val fromUid: String
) : (() -> Unit) {
    override fun invoke() {
        self.sendConnectFailure(fromUid)
    }
}
