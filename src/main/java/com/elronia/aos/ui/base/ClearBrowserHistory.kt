/*
 * Clears the web view's back and forward history, then replies with an empty response even when
 * there is no binding.
 */
package com.elronia.aos.ui.base

import com.elronia.aos.extension.resumeIfActive
import com.elronia.webbridge.ClearBrowserHistoryResponse
import kotlin.coroutines.suspendCoroutine

internal suspend fun WebViewContainerFragment.onClearBrowserHistoryRequest(): ClearBrowserHistoryResponse =
    suspendCoroutine {
        binding?.webView?.clearHistory()
        it.resumeIfActive(ClearBrowserHistoryResponse())
    }
