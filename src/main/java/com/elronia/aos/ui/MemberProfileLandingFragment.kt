package com.elronia.aos.ui

import android.net.Uri
import com.elronia.aos.ui.base.WebViewContainerFragment

class MemberProfileLandingFragment : WebViewContainerFragment() {

    // Falls back to the default profile page when no URI argument was passed
    private val uri: Uri by lazy {
        arguments?.getString("KEY_WEB_URI")?.let { Uri.parse(it) } ?: Uri.parse("https://www.shop.example/app/profile")
    }

    /**
     * Lazily resolved on first call, so later argument changes are not picked up.
     */
    override fun getDefaultUri(): Uri = uri

    companion object {

    }
}
