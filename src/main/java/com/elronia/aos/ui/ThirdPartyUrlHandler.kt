package com.elronia.aos.ui

import com.elronia.aos.extension.showBottomSheet

/**
 * Click handler for third party url in [HomeActivity].
 *
 * @property title The title of the page.
 * @property isIncludeMemberId Whether the member ID is included.
 * @property activity The [HomeActivity] instance.
 *
 * Handles third party url click events by showing the url in a [WebBrowserBottomSheet] on [activity].
 */
class ThirdPartyUrlHandler(
    private val title: String,
    private val isIncludeMemberId: Boolean,
    private val activity: HomeActivity,
) : (String, String?) -> Unit {
    override fun invoke(url: String, pageId: String?) {
        val urlSheet = if (pageId == null) {
            WebBrowserBottomSheet.newUrlSheet(
                url,
                includeMemberId = isIncludeMemberId,
                title = title,
            )
        } else {
            WebBrowserBottomSheet.createThirdPartySheet(
                thirdPartyUrl = url,
                token = pageId,
                title = title,
                includeMemberId = isIncludeMemberId,
            )
        }

        activity.showBottomSheet(urlSheet)
    }
}
