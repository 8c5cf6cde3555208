/*
 * Opens a URL in a WebBrowserBottomSheet through the fragment's activity. The stored title and
 * member-id flag are passed to whichever sheet type is chosen.
 */
package com.elronia.aos.ui

import com.elronia.aos.extension.replaceFragment

class HomeFragmentThirdPartyUrlHandler constructor(
    private val title: String,
    private val isIncludeMemberId: Boolean,
    private val fragment: HomeFragment,
) : (String, String?) -> Unit {

    override fun invoke(url: String, externalWalletUrl: String?) {
        // A non-null externalWalletUrl selects the third-party sheet, passing false as its fourth
        // argument; a null one falls back to a plain URL sheet.
        val webBrowserBottomSheet = externalWalletUrl?.let {
            WebBrowserBottomSheet.createThirdPartySheet(
                url,
                it,
                title,
                false,
                isIncludeMemberId,
            )
        } ?: WebBrowserBottomSheet.newUrlSheet(
            url,
            title,
            includeMemberId = isIncludeMemberId,
        )

        // When the fragment has no activity, no sheet is shown.
        fragment.activity?.replaceFragment(fragment = webBrowserBottomSheet)
    }
}
