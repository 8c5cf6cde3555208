package com.elronia.aos.ui

import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.elronia.aos.databinding.BottomSheetWebBrowserBinding
import com.elronia.aos.extension.removeFragment
import com.elronia.aos.repository.PdfRepository
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.ui.pdf.PdfJavascriptInterface
import java.io.File

/**
 * Fills the in-app browser sheet of [WebBrowserBottomSheet]: the title, the bar buttons (back,
 * close, forward, reload), the web view with its clients and the PDF bridge, then loads the first
 * page. Downloaded PDFs go to a cache folder that the close button deletes (the sheet's pendingUrl).
 */
class SetupWebBrowserListener(private val sheet: WebBrowserBottomSheet) :
    BaseBottomSheetFragment.BottomSheetListener<BottomSheetWebBrowserBinding> {

    override fun onContentAttached(binding: BottomSheetWebBrowserBinding, contentFrame: FrameLayout) {
        binding.k.text = sheet.title
        binding.ivBack.setOnClickListener(WebBrowserNavigationListener(binding, sheet, 0))
        binding.ivClose.setOnClickListener(WebBrowserNavigationListener(binding, sheet, 1))
        binding.ivForward.setOnClickListener(WebBrowserNavigationListener(binding, sheet, 2))
        binding.ivRefresh.setOnClickListener(ClearTextOrReloadClickListener(binding, 2))
        ViewCompat.setWindowInsetsAnimationCallback(binding.n, InsetsAnimationCallback(binding))

        val saveDirectory = File(contentFrame.context.cacheDir, "pdf").apply { mkdirs() }.path
        sheet.pendingUrl = saveDirectory
        val pdfInterface = PdfJavascriptInterface().apply {
            this.saveDirectory = saveDirectory
            callback = PdfOperationsListener(sheet, binding)
        }
        sheet.pdfRepository = PdfRepository(saveDirectory, pdfInterface)

        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            if (sheet.withoutUserAgent != true) {
                settings.userAgentString = "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/123.0.6312.40 Mobile Safari/537.36 ElroNia"
            }
            addJavascriptInterface(pdfInterface, "PdfJavascriptInterface")
            webViewClient = sheet.BottomSheetWebBrowserClient()
            webChromeClient = NFWebViewClient(SheetLookup(sheet))
        }
        sheet.loadFirstPage(binding)
    }

    /**
     * The sheet holds the whole browser, so the empty host goes with it.
     */
    override fun onSheetClosed() {
        if (sheet.isAdded) sheet.removeFragment()
    }
}
