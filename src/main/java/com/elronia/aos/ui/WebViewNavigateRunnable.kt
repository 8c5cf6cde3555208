/*
 * When run with a non-empty url, passes it with false to handleUrlToLoad on three fragment types;
 * any other fragment is ignored.
 */
package com.elronia.aos.ui

import androidx.fragment.app.Fragment
import com.elronia.aos.ui.base.WebViewContainerFragment

class WebViewNavigateRunnable(
    private val nextFragment: Fragment,
    private val url: String?,
) : Runnable {
    override fun run() {
        if (!url.isNullOrEmpty()) {
            when (nextFragment) {
                is MemberProfileLandingFragment,
                is MyWalletFragment,
                is WebHomePageFragment -> (nextFragment as WebViewContainerFragment).handleUrlToLoad(url, false)
            }
        }
    }
}
