/*
 * Implements the sheet's PDF loading callbacks: the loading pair toggles binding views, and
 * openPdfFile loads a file into binding.e and can record it in the sheet's filePathManager
 * history. Each callback only posts its work to the sheet's lifecycleScope on the main dispatcher,
 * so it returns at once from any thread, and the UI work runs only while that scope is alive.
 */
package com.elronia.aos.ui

import androidx.lifecycle.lifecycleScope
import com.elronia.aos.databinding.BottomSheetWebBrowserBinding
import com.elronia.aos.extension.setGone
import com.elronia.aos.extension.setVisible
import com.elronia.aos.ui.pdf.LoadingAndPdfOperationsListener
import com.elronia.aos.util.Logger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PdfOperationsListener(
    private val sheet: WebBrowserBottomSheet,
    private val binding: BottomSheetWebBrowserBinding,
) : LoadingAndPdfOperationsListener {
    override fun hideLoading() {
        sheet.lifecycleScope.launch(Dispatchers.Main) {
            binding.d.setGone()
        }
    }

    override fun openPdfFile(filePath: String, removeForwardFiles: Boolean) {
        Logger.a("openPdfFile() -- file path: $filePath")
        sheet.lifecycleScope.launch(Dispatchers.Main) {
            try {
                // If building or starting the load throws, the catch skips the history update too;
                // on success hideLoading runs from the load callback.
                binding.e.fromFile(File(filePath))
                    .onLoad { hideLoading() }
                    .load()
                // 清除前进记录并记录新文件
                if (removeForwardFiles) {
                    with(sheet.filePathManager) {
                        // Opening a new file from a back position drops every forward entry first;
                        // e.g. paths [a, b, c] at selectedIndex 0 become [a], then [a, x] with
                        // selectedIndex 1.
                        if (selectedIndex != paths.size - 1) {
                            paths.subList(selectedIndex + 1, paths.size).clear()
                        }
                        paths.add(filePath)
                        selectedIndex = paths.size - 1
                    }
                }
            } catch (e: Exception) {
                Logger.b("openPdfFile() -- error: ${e.message}")
            }
        }
    }

    override fun showLoading() {
        sheet.lifecycleScope.launch(Dispatchers.Main) {
            binding.b.setVisible()
            binding.d.setVisible()
        }
    }
}
