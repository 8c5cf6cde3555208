/*
 * Receives a PDF from page script as a data URL, writes the decoded bytes to a timestamped file in
 * saveDirectory, and asks the callback to open that file. It also passes loader show and hide
 * requests on to the callback. Both lateinit fields must be set before script calls any method.
 */
package com.elronia.aos.ui.pdf

import android.util.Base64
import android.webkit.JavascriptInterface
import com.elronia.aos.util.Logger
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PdfJavascriptInterface {
    lateinit var saveDirectory: String
    lateinit var callback: LoadingAndPdfOperationsListener

    @JavascriptInterface
    fun processBase64Data(base64Data: String) {
        var fileName = ""
        var pdfBase64 = ""
        // Only input with the PDF data-URL prefix produces a file name. Any other input leaves
        // both strings empty, skips the write and only hides the loader.
        if (base64Data.contains("data:application/pdf;base64,")) {
            fileName = "temp_${
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
                    Date()
                )
            }.pdf"
            pdfBase64 = base64Data.replace("data:application/pdf;base64,", "")
        }
        if (fileName.isNotEmpty() && pdfBase64.isNotEmpty()) {

            val destinationFile = File(saveDirectory, fileName)
            try {

                // Start writing to destination file
                val data = Base64.decode(pdfBase64, Base64.DEFAULT)

                // Passing false truncates any existing file with this name, for example a second
                // save within the same second.
                FileOutputStream(destinationFile, false).use { fileOutputStream ->
                    fileOutputStream.write(data)
                    fileOutputStream.flush()
                }
            } catch (e: Exception) {
                Logger.error("processBase64Data, Error: " + e.message)
            }

            callback.openPdfFile(destinationFile.absolutePath, true)
        }
        hidePdfLoading()
    }

    @JavascriptInterface
    fun showPdfLoading() {
        callback.showLoading()
    }

    @JavascriptInterface
    fun hidePdfLoading() {
        callback.hideLoading()
    }
}
