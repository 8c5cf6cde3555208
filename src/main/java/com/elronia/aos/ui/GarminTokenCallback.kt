/*
 * Receives the request token and secret from the Garmin connect flow. It either sends the failure
 * reply or opens an authorisation page in a bottom sheet on the wallet fragment.
 */
package com.elronia.aos.ui

internal class GarminTokenCallback(
    private val self: MyWalletFragment, private val fromUid: String
) : ((String?, String?) -> Unit) {
    override fun invoke(requestToken: String?, tokenSecret: String?) {
        // Both values must be non-empty; if either one is null or empty, the failure reply is
        // sent.
        if (requestToken.isNullOrEmpty() || tokenSecret.isNullOrEmpty()) {
            self.sendConnectFailure(fromUid)
        } else {
            val url =
                "https://connect.garmin.com/oauthConfirm?oauth_token=${requestToken}&oauth_callback=https://www.testing.com"
            WebBrowserBottomSheet.newUrlSheet(
                url,
                fromUid = fromUid
            ).apply {
                // Closing this sheet sends the same failure reply as a bad token.
                fromUidLazy = GarminConnectFailure(this@GarminTokenCallback.self, fromUid)
                show(
                    self.childFragmentManager, self.garminAuthSheetTag
                )
            }
        }
    }
}
