/*
 * Opens a URL requested over the bridge in an outside app through an ACTION_VIEW intent, but only
 * when the URL has both a scheme and a host.
 */
package com.elronia.aos.ui.base

import android.content.Intent
import android.net.Uri
import com.elronia.webbridge.ExternalBrowserRequest

class OpenExternalBrowserAction(
    private val request: ExternalBrowserRequest,
    private val fragment: WebViewContainerFragment
) {
    suspend fun run() {
        val uri = Uri.parse(request.url ?: "")
        // Strings without a scheme or host, such as "example", fail this check and are ignored
        // without error.
        if (uri.scheme != null && uri.host != null) {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // If the fragment is detached, activity is null and nothing is started.
            fragment.activity?.startActivity(intent)
        }
    }
}
