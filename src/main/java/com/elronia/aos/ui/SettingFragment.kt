/*
 * Opens the web view container on a fixed settings URI, parsed once when the companion
 * initializes.
 */
package com.elronia.aos.ui

import android.net.Uri
import androidx.core.net.toUri
import com.elronia.aos.ui.base.WebViewContainerFragment

class SettingFragment : WebViewContainerFragment() {
    override fun getDefaultUri(): Uri = DEFAULT_URI

    companion object {
        private val DEFAULT_URI = "https://www.company.example/app/setting".toUri()
    }
}
