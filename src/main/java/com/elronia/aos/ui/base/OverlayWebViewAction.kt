package com.elronia.aos.ui.base

import com.elronia.webbridge.OverlayWebViewRequest
import kotlin.coroutines.suspendCoroutine

/**
 * Resuming the continuation more than once throws IllegalStateException. If it is never resumed,
 * run never returns.
 */
class OverlayWebViewAction(
    private val fragment: WebViewContainerFragment,
    private val request: OverlayWebViewRequest
) {
    // Suspends until the overlay web view resumes the continuation with its result
    suspend fun run(): Any? = suspendCoroutine<Any?> { continuation ->
        fragment.showOverlayWebView(request, continuation)
    }
}
