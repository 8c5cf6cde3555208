/*
 * Processes the scanner activity's result for GetPhotoBottomSheet. On success it shrinks the
 * scanned image so neither side exceeds 2048 pixels and rewrites it in place as JPEG. It then
 * records the file and a success flag in resultBundle. Finally it dismisses the sheet so that
 * onDismiss sends the bundle.
 */
package com.elronia.aos.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.result.ActivityResult
import com.elronia.aos.ui.GetPhotoBottomSheet.Companion.KEY_SCAN_LIBRARY_PHOTO_FILE
import com.elronia.aos.ui.GetPhotoBottomSheet.Companion.KEY_SCAN_LIBRARY_PHOTO_RESULTS
import com.elronia.aos.ui.GetPhotoBottomSheet.Companion.KEY_WEB_URL
import java.io.File
import java.io.FileOutputStream

internal fun GetPhotoBottomSheet.handleScanResult(result: ActivityResult) {
  // Copied even when the argument is absent, in which case null is stored.
  resultBundle.putString(KEY_WEB_URL, arguments?.getString(KEY_WEB_URL))
  if (result.resultCode == Activity.RESULT_OK) {
    val scannedResult = result.data?.getSerializableExtra("SCANNED_RESULT_FOR_FILE") as? File
    if (scannedResult != null) {
      val context = requireContext()
      val resultFile = scannedResult
      var photoFile: File? = null
      if (resultFile.exists()) {
        val filePath = resultFile.path
        val bmOptions = BitmapFactory.Options().apply {
          inJustDecodeBounds = true
        }
        // This pass reads only the dimensions and allocates no pixels. If decoding fails, both
        // stay -1, the target becomes (-1, -1), and the later decode returns null, so photoFile
        // stays null.
        BitmapFactory.decodeFile(filePath, bmOptions)
        val outWidth = bmOptions.outWidth
        val outHeight = bmOptions.outHeight
        val maxImageSize = 2048
        // Keeps the aspect ratio while capping the longer side. 4000x3000 gives ratio 1.33 and
        // (2048, 1536), 3000x4000 gives (1536, 2048), and a square 3000x3000 takes the else branch
        // and gives (2048, 2048).
        val (photoWidth, photoHeight) = if (outWidth > maxImageSize || outHeight > maxImageSize) {
          val ratio: Float = outWidth.toFloat() / outHeight.toFloat()
          if (outWidth > outHeight) {
            Pair(maxImageSize, (maxImageSize / ratio).toInt())
          } else {
            Pair((maxImageSize * ratio).toInt(), maxImageSize)
          }
        } else {
          Pair(outWidth, outHeight)
        }

        bmOptions.inJustDecodeBounds = false

        // Picks the smaller rounded ratio so the decoded bitmap does not end up far below the
        // target. For 4000x3000 both ratios round to 2, giving 2000x1500, which createScaledBitmap
        // then brings to 2048x1536.
        bmOptions.inSampleSize = if (outHeight > photoHeight || outWidth > photoWidth) {
          val heightRatio = Math.round(outHeight.toFloat() / photoHeight.toFloat())
          val widthRatio = Math.round(outWidth.toFloat() / photoWidth.toFloat())
          if (heightRatio < widthRatio) heightRatio else widthRatio
        } else 1

        val compressedPhotoBitmap = BitmapFactory.decodeFile(filePath, bmOptions)
        if (compressedPhotoBitmap != null) {
          val scaledBitmap = Bitmap.createScaledBitmap(compressedPhotoBitmap, photoWidth, photoHeight, true)

          // Overwrites the scanner's own file. photoFile is set only after the write completes, so
          // any exception leaves it null.
          val outputFile = File(filePath)

          try {
            FileOutputStream(outputFile).use { out ->
              scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
              out.flush()
            }
            photoFile = outputFile
          } catch (e: Exception) {
            e.printStackTrace()
          } finally {
            compressedPhotoBitmap.recycle()
            scaledBitmap.recycle()
          }
        }
      }
      resultBundle.putSerializable(KEY_SCAN_LIBRARY_PHOTO_FILE, photoFile)
    } else {
      resultBundle.putSerializable(KEY_SCAN_LIBRARY_PHOTO_FILE, scannedResult)
    }
    // Set to true even when the extra was null or the file was missing, in which case a null file
    // sits in the bundle.
    resultBundle.putBoolean(KEY_SCAN_LIBRARY_PHOTO_RESULTS, true)
  } else {
    resultBundle.putBoolean(KEY_SCAN_LIBRARY_PHOTO_RESULTS, false)
  }
  // Must come last, because onDismiss sends whatever the bundle holds at that moment.
  dismiss()
}
