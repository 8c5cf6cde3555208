/*
 * Downloads a URL through the Retrofit service and writes the body bytes to a file. Each function
 * returns the saved path, or null on any error. Errors are logged and not rethrown.
 */
package com.elronia.aos.util

import com.elronia.aos.retrofit.nftouchv2.RetrofitClientV2
import java.io.File
import java.io.FileOutputStream

object FileUtils {

    suspend fun downloadFile(url: String, saveDirPath: String, saveFileName: String): String? {
        return try {
            val responseBody = RetrofitClientV2.service.downloadFile(url)

            // A null body throws here and is caught below, so the caller gets null.
            saveFile(saveDirPath, saveFileName, responseBody!!.bytes())
        } catch (e: Exception) {
            Logger.error("downloadFile, Error: ${e.message}")
            null
        }
    }

    fun saveFile(savePath: String, fileName: String, bytes: ByteArray): String? {
        // The directory is created before the checks, so an empty name or empty bytes still leaves
        // it in place.
        File(savePath).mkdirs()

        if (fileName.isEmpty() || bytes.isEmpty()) {
            return null
        }

        val file = File(savePath, fileName)

        try {
            // false opens the file for overwrite, so an existing file with this name is replaced;
            // use closes the stream even when write throws.
            FileOutputStream(file, false).use { fileOutputStream ->
                fileOutputStream.write(bytes)
                fileOutputStream.flush()
            }

            Logger.debug("saveFile, saved to: ${file.absolutePath}")
        } catch (e: Exception) {
            Logger.error("saveFile, Error: ${e.message}")
            return null
        }

        return file.path
    }

}
