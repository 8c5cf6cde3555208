/*
 * Function object that sends the Garmin connect failure reply for the fromUid it holds.
 */
package com.elronia.aos.ui

internal class GarminConnectFailure(
    private val self: MyWalletFragment, private val fromUid: String
) : (() -> Unit) {
    override fun invoke() {
        self.sendConnectFailure(fromUid)
    }
}
