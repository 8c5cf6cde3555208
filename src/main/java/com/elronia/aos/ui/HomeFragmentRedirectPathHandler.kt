/*
 * Parses an engagement box redirect path into a Uri, opens it as a deeplink from the fragment, and
 * logs the path.
 */
package com.elronia.aos.ui

import android.net.Uri
import com.elronia.aos.extension.openDeeplink
import com.elronia.aos.util.Logger

class HomeFragmentRedirectPathHandler constructor(
    private val fragment: HomeFragment,
) : (String) -> Unit {
    override fun invoke(redirectPath: String) {
        fragment.openDeeplink(Uri.parse(redirectPath))
        Logger.log("engagement box redirectPath: $redirectPath")
    }
}
