/*
 * URL-decodes a feature highlight link and sends it to the fragment's deeplink handler. For a
 * logged-in user, it also fills in the member placeholder.
 */
package com.elronia.aos.ui

import android.net.Uri
import com.elronia.aos.manager.UserDataManager
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class HomeFragmentFeatureHighlightUrlHandler constructor(
    private val fragment: HomeFragment,
) : (String) -> Unit {

    override fun invoke(linkUrl: String) {

        val decodedDeeplinkUrl = URLDecoder.decode(
            linkUrl,
            StandardCharsets.UTF_8.toString(),
        )
        // By default the original, still-encoded link is sent; the decoded form is used only when
        // the substitution below runs.
        var redirectedDeeplinkUrl = linkUrl

        Uri.parse(decodedDeeplinkUrl).getQueryParameter(
            "url",
        )?.let {
            if (UserDataManager.isLoggedIn()) {
                // Substitution needs a non-empty memberId query parameter inside the nested url
                // parameter.
                Uri.parse(it).getQueryParameter("memberId")?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    // Every occurrence of the placeholder in the decoded link is replaced.
                    redirectedDeeplinkUrl = decodedDeeplinkUrl.replace(
                        "[memberId_value]",
                        UserDataManager.getMemberNumber(),
                    )
                }
            }
        }


        fragment.handleDeeplink(redirectedDeeplinkUrl)
    }
}
