/*
 * Shows an overlay web page inside a bottom sheet and resumes a suspended caller through the
 * fragment's completeOverlayWebView. onContentAttached sets up the sheet's WebView and loads the
 * request URL. Each finished page whose URL matches a marker is recorded in results, sets
 * finished, completes with the collected URLs and dismisses the sheet. onSheetClosed completes as
 * cancelled with no URLs, but only when no page has set the shared finished flag first.
 */
package com.elronia.aos.ui.base

import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.elronia.aos.databinding.ItemviewWebviewBinding
import com.elronia.webbridge.OverlayWebViewCompletion
import com.elronia.webbridge.OverlayWebViewRequest
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * Shows the overlay web page in a bottom sheet and completes once the page reaches a
 * "success" or "cancel" URL, or when the sheet is closed first.
 */
class WebViewContainerFragmentHandleOverlayWebView1(
    private val results: ArrayList<String>,
    private val request: OverlayWebViewRequest,
    private val finished: Ref.BooleanRef,
    private val fragment: WebViewContainerFragment,
    private val continuation: Continuation<OverlayWebViewCompletion>?,
    private val bottomSheet: BaseBottomSheetFragment<ItemviewWebviewBinding>,
) : BaseBottomSheetFragment.BottomSheetListener<ItemviewWebviewBinding> {
    override fun onContentAttached(
        childViewBinding: ItemviewWebviewBinding,
        containerView: FrameLayout
    ) {
        val wv = childViewBinding.webView
        // The list is emptied on each attach, so a completion carries only URLs gathered by this
        // WebView.
        results.clear()
        wv.settings.userAgentString =
            "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/123.0.6312.40 Mobile Safari/537.36 ElroNia"
        wv.settings.javaScriptEnabled = true
        wv.webViewClient =
            object : WebViewClient() {
                override fun onPageFinished(
                    view: WebView?,
                    url: String?
                ) {
                    super.onPageFinished(view, url)
                    // Null URLs and URLs without a marker leave the sheet open. Matching is a
                    // case-sensitive substring test, and "success" is checked first, so a URL
                    // containing both words takes that branch.
                    url?.let { u ->
                        if (u.contains("success", ignoreCase = false)) {
                            results.add(u)
                            // The flag is set before completing and dismissing, so a later
                            // onSheetClosed call skips its own completion.
                            finished.element = true
                            fragment.completeOverlayWebView(
                                isCancelled = false,
                                urls = results,
                                continuation = continuation,
                            )
                            bottomSheet.dismissAllowingStateLoss()
                            return
                        } else if (u.contains("cancel", ignoreCase = false)) {
                            results.add(u)
                            finished.element = true
                            fragment.completeOverlayWebView(
                                isCancelled = false,
                                urls = results,
                                continuation = continuation,
                            )
                            bottomSheet.dismissAllowingStateLoss()
                            return
                        }
                    }
                }
            }
        // The load starts after the client is installed, so the first page also passes through the
        // URL checks.
        wv.loadUrl(request.url)
    }

    override fun onSheetClosed() {
        // The close path runs only when no marker page has completed already.
        if (!finished.element) {
            finished.element = true
            fragment.completeOverlayWebView(
                isCancelled = true,
                urls = emptyList(),
                continuation = continuation,
            )
        }
    }
}
