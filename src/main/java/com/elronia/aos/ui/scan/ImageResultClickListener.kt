/*
 * Handles the image result screen's buttons by a numeric type: 0 shows a loading dialog and hands
 * the fragment's bitmap on for processing, 1 goes back, and any other value turns the shown bitmap
 * a quarter turn.
 */
package com.elronia.aos.ui.scan

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import com.elronia.aos.ui.general.LoadingDialogFragment

class ImageResultClickListener(
    private val fragment: ImageResultFragment, private val Type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (Type) {
            0 -> {
                synchronized(fragment) {
                    LoadingDialogFragment.show(fragment.requireActivity(), fragment.loadingDialogTag)
                }
                fragment.processImageAndFinish(fragment.bitmap)
            }

            1 -> {
                fragment.activity?.onBackPressed()
            }

            else -> {
                // rotate the current image by 90 degrees and drop the old bitmap
                fragment.bitmap = fragment.bitmap?.run {
                    val w = width
                    val h = height
                    val matrix = Matrix(). apply { setRotate(90f) }
                    // createBitmap can return the source itself when nothing changes. So the old
                    // bitmap is recycled only when a new one was made and it is not already
                    // recycled.
                    Bitmap.createBitmap(this, 0, 0, w, h, matrix, false).also { rotated ->
                        if (rotated != this && !this@run.isRecycled) {
                            recycle()
                        }
                    }
                }
                fragment.binding!!.imageView.setImageBitmap(fragment.bitmap)
            }
        }
    }
}
