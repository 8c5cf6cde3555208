/*
 * Handles results for the pick-image fragment, typed Any? so that one class covers two kinds of
 * result. functionId 0 takes a Boolean permission answer and starts the camera when it is granted.
 * Other ids take a picked Uri, decode it to a bitmap for the fragment, and finish the activity
 * when no image was chosen.
 */
package com.elronia.aos.ui.scan

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.result.ActivityResultCallback

class PickImageResultCallback(
    private val fragment: PickImageFragment,
    private val functionId: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (functionId) {
            // Camera permission result
            0 -> {
                val isGranted = result as Boolean?
                if (isGranted!!) {
                    fragment.startCamera()
                }
            }
            // Picked image result
            else -> {
                val imageUri = result as Uri?
                if (imageUri != null) {
                    val options = BitmapFactory.Options()
                    // A sample size of 1 decodes at full resolution, with no downscaling.
                    options.inSampleSize = 1

                    // use closes the descriptor once decoding returns.
                    val bitmap: Bitmap? = fragment.activity?.contentResolver?.openAssetFileDescriptor(imageUri, "r")?.use {
                        BitmapFactory.decodeFileDescriptor(it.fileDescriptor, null, options)
                    }

                    if (bitmap != null) {
                        fragment.processCapturedBitmap(bitmap)
                    }
                } else {
                    fragment.activity?.finish()
                }
            }
        }
    }
}
