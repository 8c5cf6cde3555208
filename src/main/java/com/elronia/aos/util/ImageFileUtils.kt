package com.elronia.aos.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

/**
 * Image files of the scan flow: the picked or captured image (saved in a named folder of the
 * cache) and the reviewed result handed back to the receipt screens (in RESULT_FOLDER).
 */
object ImageFileUtils {

    private const val RESULT_FOLDER = "ScanResult"

    /**
     * Reads the image behind uri (photo picker, album) and hands it to onResult; null when it
     * can't be read.
     */
    fun getBitmapFromUri(context: Context, uri: Uri, onResult: (Bitmap?) -> Unit) {
        val bitmap = try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            Logger.error("getBitmapFromUri: ${e.message}")
            null
        }
        onResult(bitmap)
    }

    fun deleteFiles(context: Context, folderName: String) {
        File(context.cacheDir, folderName).listFiles()?.forEach { it.delete() }
    }

    /**
     * Writes bitmap as JPEG into folderName; null when writing fails.
     */
    fun saveImage(context: Context, bitmap: Bitmap, folderName: String, quality: Int = 100): File? {
        val folder = File(context.cacheDir, folderName).apply { mkdirs() }
        val file = File(folder, "IMG_${System.currentTimeMillis()}.jpg")
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
            file
        } catch (e: Exception) {
            Logger.error("saveImage: ${e.message}")
            null
        }
    }

    fun saveBitmapToFile(context: Context, bitmap: Bitmap, quality: Int): File? =
        saveImage(context, bitmap, RESULT_FOLDER, quality)

    /**
     * Deletes the scan results of a receipt screen, all but keep (null keeps none).
     */
    fun cleanupTransactionFiles(context: Context, keep: File?) {
        File(context.cacheDir, RESULT_FOLDER).listFiles()?.filter { it != keep }?.forEach { it.delete() }
    }
}
