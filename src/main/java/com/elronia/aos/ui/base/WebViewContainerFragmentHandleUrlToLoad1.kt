package com.elronia.aos.ui.base

import android.net.Uri
import com.elronia.aos.ui.SingletonWebViewFragment
import com.elronia.aos.ui.general.LoadingDialogFragment
import com.elronia.aos.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

internal suspend fun WebViewContainerFragment.handleUrlToLoadCoroutine(
    url: String,
) {
    if (!isWebPageFrameworkReady) {
        var waitingTimes = 0
        if (this is SingletonWebViewFragment) {
            LoadingDialogFragment.show(requireActivity(), LoadingDialogFragment::class.java.simpleName)
        }
        // Blocks the current thread while waiting for the page framework
        runBlocking {
            // Waits at most retryLimit × reloadDelayMillis, e.g. 10 × 500 ms = 5 s. The delay
            // comes before each check, so one delay is always spent.
            while (waitingTimes < retryLimit) {
                delay(reloadDelayMillis)
                Logger.log("waitingTimes $waitingTimes")
                // 檢查條件
                if (isWebPageFrameworkReady) {
                    break // 條件成立，跳出迴圈
                }
                waitingTimes++ // 增加嘗試次數
            }
        }
    }

    withContext(Dispatchers.Main) {
        // Cleared before either branch so back navigation cannot return to the previous page.
        clearWebViewHistory() // Clear WebView history
        // Rechecked after waiting; on timeout the URL is loaded directly instead.
        if (isWebPageFrameworkReady) {
            // the page framework is ready, so route inside the loaded page
            if (this@handleUrlToLoadCoroutine is SingletonWebViewFragment) {
                LoadingDialogFragment.dismiss(requireActivity())
            }
            sendBroadcastWithData("BROADCAST_PAGE_ROUTING", "url" to url, "status" to true)
        } else {
            // the page framework is not ready, so load the url directly
            loadUri(Uri.parse(url))
        }
    }
}
