/*
 * Runs as the callback of a third-party access token fetch for an in-app browser request. It picks
 * which WebBrowserBottomSheet to build from the outcome, attaches a payment callback that answers
 * over the JS bridge, and shows the sheet in the fragment's activity.
 */
package com.elronia.aos.ui.base

import com.elronia.aos.extension.replaceFragment
import com.elronia.aos.ui.WebBrowserBottomSheet
import com.elronia.webbridge.InAppBrowserRequest
import com.elronia.webbridge.JSBridgeWebViewClient

class OpenInAppBrowserSheetAction(
    private val request: InAppBrowserRequest,
    private val withoutUserAgent: Boolean,
    private val includeMemberId: Boolean,
    private val fragment: WebViewContainerFragment,
    private val bridge: JSBridgeWebViewClient,
    private val fromUid: String
) : (String, String?) -> Unit {
    override fun invoke(targetUrl: String, error: String?) {
        val target = targetUrl
        // A null second argument gives a plain URL sheet. A non-null value is passed unchanged as
        // the token argument of createThirdPartySheet.
        val sheet = if (error == null) {
            WebBrowserBottomSheet.newUrlSheet(
                url = target,
                title = request.title ?: "",
                withoutUserAgent = withoutUserAgent,
                includeMemberId = includeMemberId
            )
        } else {
            WebBrowserBottomSheet.createThirdPartySheet(
                thirdPartyUrl = target,
                token = error,
                title = request.title ?: "",
                withoutUserAgent = withoutUserAgent,
                includeMemberId = includeMemberId
            )
        }
        // The callback is set before replaceFragment, so the sheet carries it when it appears. Its
        // boolean result goes back to fromUid as BROADCAST_CARPARK_PAYMENT.
        sheet.resultCallback = CarparkPaymentCallback(fragment, bridge, fromUid)
        fragment.activity?.replaceFragment(fragment = sheet)
    }
}
