/*
 * Switches the web view's user agent as pages load. On the account management path it replaces the
 * fixed default string with one built by WebviewHelper; on any other URL it restores the fixed
 * string. The check runs on every progress update, so the switch happens as soon as a URL is
 * known.
 */
package com.elronia.aos.ui.base

import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.elronia.aos.helper.WebviewHelper
import com.elronia.aos.util.Logger

class ProgressWebChromeClient(
    private val fragment: WebViewContainerFragment
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        try {
            val url = view?.url ?: return
            val webView = fragment.binding?.webView
            val isDefaultUA = webView?.settings?.userAgentString ==
                "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/123.0.6312.40 Mobile Safari/537.36 SampleApp"
            val path = Uri.parse(url).path.orEmpty()
            // Both checks must hold: the URL contains the segment and the parsed path equals it
            // exactly. A query string passes, but /app/accountmanagement/x does not.
            if (url.contains("/app/accountmanagement") && path == "/app/accountmanagement") {
                if (isDefaultUA) {
                    Logger.debug("onPageFinished: matched path $path, changing User-Agent.")
                    webView?.settings?.userAgentString =
                        WebviewHelper.getDefaultUserAgent2(fragment.requireContext())
                }
            } else if (!isDefaultUA) {
                Logger.debug("onPageFinished: path $url not matched, rolling back User-Agent.")
                webView?.settings?.userAgentString =
                    "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/123.0.6312.40 Mobile Safari/537.36 SampleApp"
            }
        } catch (e: Exception) {
            Logger.error("onPageFinished: ${e.message}")
        }
    }
}
