/*
 * Gives the web view container a default address from its arguments, or a fixed one.
 */
package com.elronia.aos.ui

import android.net.Uri
import com.elronia.aos.ui.base.WebViewContainerFragment

class WebHomePageFragment : WebViewContainerFragment() {

	companion object

	/**
	 * Parsed once, on first access.
	 */
	private val uri by lazy {
		arguments?.getString("KEY_WEB_URI")?.let { urlString ->
			Uri.parse(urlString)
		} ?: Uri.parse("https://www.community-app.example/app/community")
	}

	override fun getDefaultUri(): Uri = uri
}
