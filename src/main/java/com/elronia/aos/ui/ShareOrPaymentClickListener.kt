package com.elronia.aos.ui

import android.view.View
import android.webkit.WebView
import com.elronia.aos.util.ShareUtil

/**
 * The in-app browser's share button on event pages: shares the page title and the address the web
 * view shows.
 */
class ShareOrPaymentClickListener(
    private val bottomSheet: WebBrowserBottomSheet,
    private val webView: WebView,
    private val sharedPreferencesItem: View,
    private val msg: String,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = bottomSheet.context ?: sharedPreferencesItem.context
        ShareUtil.share(context, listOf(msg, webView.url.orEmpty()).filter { it.isNotEmpty() }.joinToString("\n"))
    }
}
