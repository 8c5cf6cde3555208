/*
 * Lets page JavaScript call init, which launches message port setup on the fragment's lifecycle
 * scope rather than the bridge thread.
 */
package com.elronia.aos.ui.base

import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class MessagePortBridge(
    private val fragment: WebViewContainerFragment
) {
    @JavascriptInterface
    fun init() {
        fragment.lifecycleScope.launch {
            fragment.webViewClient?.initWebMessagePort()
        }
    }
}
