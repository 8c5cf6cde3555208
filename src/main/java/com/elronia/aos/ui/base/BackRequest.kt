package com.elronia.aos.ui.base

import com.elronia.aos.extension.resumeIfActive
import com.elronia.webbridge.BackResponse
import kotlin.coroutines.suspendCoroutine

// Goes back one page in the web view if it can, then replies
internal suspend fun WebViewContainerFragment.onBackRequest(): BackResponse = suspendCoroutine {
    if (binding?.webView?.canGoBack() == true) {
        binding?.webView?.goBack()
    }
    // Replies with an empty response whether or not a page was popped.
    it.resumeIfActive(BackResponse(""))
}
