/*
 * Downloads a PDF through Retrofit and writes its bytes under savePath, returning the written path
 * or null; saveFile also works alone.
 */
package com.elronia.aos.repository

import com.elronia.aos.retrofit.nftouchv2.RetrofitClientV2
import com.elronia.aos.ui.pdf.PdfJavascriptInterface
import com.elronia.aos.util.Logger
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PdfRepository(val savePath: String, val pdfJavascriptInterface: PdfJavascriptInterface) {
    /**
     * Any exception from download, body read or save yields null; names carry local time to the
     * second, so two downloads in one second share a file.
     */
    suspend fun downloadNormalPdf(url : String): String?  {
        return try {
            val body = RetrofitClientV2.service.downloadFile(url)
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            return saveFile("temp_${timestamp}.pdf", body.bytes())
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns null for an empty name, empty bytes or a failed write, and replaces any existing
     * file because the stream opens without append.
     */
    fun saveFile(fileName: String, bytes: ByteArray): String? {
        if (fileName.isNotEmpty() && bytes.isNotEmpty()) {
            val file = File(savePath, fileName)
            var output: FileOutputStream? = null
            try {
                output = FileOutputStream(file, false)
                output.write(bytes)
                output.flush()
                Logger.log("saveFile, saved to: ${file.absolutePath}")
            } catch (e: Exception) {
                Logger.log("saveFile, Error: ${e.message}")
                return null
            } finally {
                // A failed close is only logged; the path is still returned.
                try {
                    output?.close()
                } catch (e: Exception) {
                    Logger.log("saveFile, Error: ${e.message}")
                }
            }
            return file.path
        }
        return null
    }
}
