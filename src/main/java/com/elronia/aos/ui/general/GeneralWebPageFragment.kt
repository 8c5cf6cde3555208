/*
 * Web page screen whose default URI is parsed lazily, once, from the KEY_WEB_URI argument.
 */
package com.elronia.aos.ui.general

import android.net.Uri
import com.elronia.aos.ui.base.WebViewContainerFragment

class GeneralWebPageFragment : WebViewContainerFragment() {

    override fun getDefaultUri(): Uri = uri

    private val uri: Uri by lazy {
        Uri.parse(arguments?.getString(KEY_WEB_URI))
    }

    companion object {
        const val KEY_WEB_URI = "KEY_WEB_URI"
    }
}
