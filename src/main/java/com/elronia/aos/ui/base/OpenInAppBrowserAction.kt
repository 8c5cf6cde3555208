/*
 * Decides how a bridge request for an in-app browser is shown. If a logged-in user asks for token
 * injection, the URL goes to the shared repository, and its callback OpenInAppBrowserSheetAction
 * builds the sheet later. Otherwise a WebBrowserBottomSheet opens right away, and a URL wins over
 * inline HTML.
 */
package com.elronia.aos.ui.base

import com.elronia.aos.extension.replaceFragment
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.ui.WebBrowserBottomSheet
import com.elronia.webbridge.InAppBrowserRequest
import com.elronia.webbridge.JSBridgeWebViewClient

class OpenInAppBrowserAction(
    private val request: InAppBrowserRequest,
    private val fragment: WebViewContainerFragment,
    private val bridge: JSBridgeWebViewClient,
    private val fromUid: String
) {
    suspend fun run() {
        val url = request.url ?: ""
        val html = request.htmlContent ?: ""
        // Null optional flags count as false, so each feature needs an explicit true.
        val injectToken = request.inject ?: false
        val withoutUserAgent = request.withoutUserAgent ?: false
        val includeMemberId = request.injectMemberId ?: false

        if (UserDataManager.isLoggedIn() && injectToken) {
            // If getSharedRepository() returns null, the safe call skips the fetch and no sheet is
            // shown.
            fragment.getSharedRepository()?.fetchThirdPartyAccessToken(
                url,
                OpenInAppBrowserSheetAction(request, withoutUserAgent, includeMemberId, fragment, bridge, fromUid)
            )
            // The early return leaves sheet creation entirely to the callback, so the direct paths
            // below never run for this request.
            return
        }

        // A detached fragment has no activity, so the request is dropped here.
        val activity = fragment.activity ?: return
        if (url.isNotEmpty()) {
            val sheet = WebBrowserBottomSheet.newUrlSheet(
                url = url,
                title = request.title ?: "",
                withoutUserAgent = withoutUserAgent,
                includeMemberId = includeMemberId
            )
            activity.replaceFragment(fragment = sheet)
        } else if (html.isNotEmpty()) {
            WebBrowserBottomSheet.createHtmlSheet(
                context = activity,
                html = html,
                title = request.title ?: "",
                withoutUserAgent = withoutUserAgent
            )?.let { activity.replaceFragment(fragment = it) }
        }
    }
}
