/*
 * Handles taps on the browser sheet's navigation buttons and switches between two histories. When
 * the PDF panel clPdf is visible, back and forward move selectedIndex through filePathManager's
 * paths and reopen the chosen path through the PDF JavaScript interface callback. Otherwise they
 * use the WebView's own history. Closing destroys the WebView, deletes cached and pending files,
 * runs fromUidLazy and dismisses the sheet. selectedIndex and paths are shared state on the sheet
 * and are changed here before the path is opened.
 */
package com.elronia.aos.ui

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.elronia.aos.databinding.BottomSheetWebBrowserBinding
import com.elronia.aos.util.Logger
import java.io.File
import kotlinx.coroutines.launch

/**
 * Click handler for the web browser sheet buttons:
 * 0 goes back, 1 closes the sheet, any other value goes forward.
 */
class WebBrowserNavigationListener(
    private val binding: BottomSheetWebBrowserBinding,
    private val sheet: WebBrowserBottomSheet,
    private val buttonType: Int
) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (buttonType) {
            0 -> {
                if (binding.clPdf.isVisible) {
                    sheet.filePathManager.run {
                        // Back example: with selectedIndex 2 the index becomes 1 and paths[1] is
                        // opened; at 0 or -1 no path is chosen.
                        val path: String? = if (selectedIndex > 0) {
                            selectedIndex--
                            paths[selectedIndex]
                        } else {
                            // if the current index is not past the first page and the source is not a pdf file
                            if (!WebBrowserBottomSheet.isPdfUrl(sheet.source)) {
                                // At the first entry of a non-PDF source, the list is emptied and
                                // the index set to -1 so the reload starts a fresh history;
                                // loadFirstPage runs later on the sheet's lifecycle scope while
                                // this click returns with a null path.
                                paths.clear()
                                selectedIndex = -1
                                sheet.lifecycleScope.launch {
                                    sheet.loadFirstPage(binding)
                                }
                            }
                            null
                        }
                        // A null path, from either the first entry or a PDF source, opens nothing.
                        if (!path.isNullOrEmpty()) {
                            sheet.pdfRepository?.pdfJavascriptInterface?.callback?.openPdfFile(path, false)
                        }
                    }
                } else {
                    if (binding.webView.canGoBack()) binding.webView.goBack()
                }
            }

            1 -> {
                binding.webView.destroy()
                sheet.context?.apply {
                    // The cached page copy sits at a fixed location under the app cache directory
                    // and is deleted only when it exists.
                    val cachedHtml = File(cacheDir.path + "/temp_html/temp.html")
                    if (cachedHtml.exists()) {
                        Logger.debug("deleteCachedHtml() -- cached html DELETED")
                        cachedHtml.delete()
                    }
                }

                binding.progressView.progress = 0

                // pendingUrl is treated as a local file path here, and deleteRecursively also
                // removes it when it is a directory.
                sheet.pendingUrl?.let {
                    // make sure to clean up files
                    File(it).apply {
                        if (exists()) {
                            deleteRecursively()
                        }
                    }
                }

                sheet.fromUidLazy?.invoke()
                sheet.bottomSheet?.dismiss()
            }

            else -> {
                if (binding.clPdf.isVisible) {
                    sheet.filePathManager.run {
                        // Forward example: with three paths and selectedIndex 1 the index becomes
                        // 2 and paths[2] opens; at 2 nothing happens.
                        if (this.selectedIndex < paths.size - 1) {
                            val path: String? =
                                if (this.selectedIndex < paths.size - 1) {
                                    selectedIndex++
                                    paths[selectedIndex]
                                } else {
                                    null
                                }
                            if (!path.isNullOrEmpty()) {
                                sheet.pdfRepository?.pdfJavascriptInterface?.callback?.openPdfFile(path, false)
                            }
                            // else if the path is empty we want to do absolutely nothing
                        }
                    }
                } else {
                    if (binding.webView.canGoForward()) binding.webView.goForward()
                }
            }
        }
    }
}
