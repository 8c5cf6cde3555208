/*
 * Shares content from a web request through the system chooser. An image given as Base64 is
 * decoded into a temp file in the cache directory and exposed through the app's FileProvider,
 * while text or a URL goes out as EXTRA_TEXT. The suspending call completes with a flag that is
 * true when nothing was shared.
 */
package com.elronia.aos.ui.base

import android.content.Intent
import android.util.Base64
import androidx.core.content.FileProvider
import com.elronia.aos.extension.resumeIfActive
import com.elronia.webbridge.ShareDialogCompletion
import com.elronia.webbridge.ShareDialogRequest
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlin.coroutines.suspendCoroutine

/**
 * Returns true only if the file opened and every byte was written. Once the stream is open it is
 * closed on every path, and errors are printed rather than thrown.
 */
private fun writeImage(file: File, bytes: ByteArray): Boolean {
    val fos: FileOutputStream
    fos = try {
        FileOutputStream(file)
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        return false
    }
    val bos = BufferedOutputStream(fos)
    try {
        bos.write(bytes)
        return true
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        closeQuietly(bos)
    }
    return false
}

private fun closeQuietly(closeable: OutputStream) {
    try {
        closeable.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

internal suspend fun WebViewContainerFragment.shareDialogRequest(shareDialogRequest: ShareDialogRequest) = suspendCoroutine<ShareDialogCompletion> { continuation ->
    val context = this.context ?: run {
        continuation.resumeIfActive(ShareDialogCompletion(true))
        return@suspendCoroutine
    }
    val intent = Intent()
    // Order matters here: an image wins, then text but only when image and URL are both absent,
    // then a URL. So text sent together with a URL but no image is dropped.
    val isSuccess = when {
        !shareDialogRequest.imageBase64.isNullOrEmpty() -> {
            val bytes = Base64.decode(shareDialogRequest.imageBase64, Base64.DEFAULT)
            val tmpFile = File.createTempFile("image", null, context.cacheDir)
            // A failed write leaves imageFile null, so this branch reports failure, even though
            // the temp file was already created in the cache directory.
            val imageFile = if (writeImage(tmpFile, bytes)) tmpFile else null
            if (imageFile != null && imageFile.exists()) {
                with(intent) {
                    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", imageFile)
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_STREAM, uri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    type = "image/jpeg"
                }
                // Text and then URL each overwrite EXTRA_TEXT and the image's MIME type. With both
                // present, the URL and text/html are what remain, for example image plus text plus
                // URL is sent as text/html carrying the URL.
                if (!shareDialogRequest.text.isNullOrEmpty()) {
                    intent.putExtra(Intent.EXTRA_TEXT, shareDialogRequest.text)
                    intent.type = "text/plain"
                }
                if (!shareDialogRequest.url.isNullOrEmpty()) {
                    intent.putExtra(Intent.EXTRA_TEXT, shareDialogRequest.url)
                    intent.type = "text/html"
                }
                true
            } else false
        }
        !shareDialogRequest.text.isNullOrEmpty() && shareDialogRequest.imageBase64.isNullOrEmpty() && shareDialogRequest.url.isNullOrEmpty() -> {
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, shareDialogRequest.text)
            intent.type = "text/plain"
            true
        }
        !shareDialogRequest.url.isNullOrEmpty() -> {
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, shareDialogRequest.url)
            intent.type = "text/html"
            true
        }
        else -> false
    }
    if (isSuccess) {
        context.startActivity(Intent.createChooser(intent, null))
    }
    // The completion flag is the inverse of isSuccess. The chooser opens only on success, so a
    // request with no image, text or URL just completes with true.
    continuation.resumeIfActive(ShareDialogCompletion(!isSuccess))
}
