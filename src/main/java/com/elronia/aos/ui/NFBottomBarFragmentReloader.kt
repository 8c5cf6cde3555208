/*
 * Resets a bottom bar tab's web page to its default address when invoked for a non-home tab whose
 * fragment is a WebViewContainerFragment.
 */
package com.elronia.aos.ui

import com.elronia.aos.model.NFBottomBarItemModel
import com.elronia.aos.model.NFBottomBarItemType
import com.elronia.aos.ui.base.WebViewContainerFragment

/**
 * Click handler for bottom bar item fragment refresh in [HomeActivity].
 */
class NFBottomBarFragmentReloader(
    private val activity: HomeActivity,
) : (NFBottomBarItemModel) -> Unit {
    override fun invoke(model: NFBottomBarItemModel) {
        if (model.type != NFBottomBarItemType.HOME) {
            val webViewFragment = activity.mapOfFragment[model.pageId]
            // Reloads only if the current URL differs from the web view's original URL; a null
            // binding or web view makes the right side null.
            if (webViewFragment is WebViewContainerFragment &&
                webViewFragment.currentUrl != webViewFragment.binding?.webView?.originalUrl
            ) {
                webViewFragment.webViewClient?.clearHistoryAfterNextRequest()

                val reloadUri = webViewFragment.getDefaultUri().toString()
                webViewFragment.handleUrlToLoad(reloadUri, true)
            }
        }
    }
}
