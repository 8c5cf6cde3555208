/*
 * Handles several capture-screen buttons with one class keyed by functionId. 0 flips the torch, 1
 * finishes the activity, and any other value snapshots the preview and passes the bitmap to the
 * fragment.
 */
package com.elronia.aos.ui.scan

import android.view.View
import com.elronia.aos.util.Logger

class PickImageClickListener(
    private val fragment: PickImageFragment,
    private val functionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (functionId) {
            // Toggle the torch; 1 is TorchState.ON
            0 -> {
                // A null camera or an unset state reads as off, so the next call asks for the
                // torch to turn on.
                val isTorchOn =
                    fragment.lifecycleCamera?.cameraInfo?.torchState?.value == 1

                fragment.lifecycleCamera?.cameraControl?.enableTorch(!isTorchOn)
            }
            1 -> fragment.activity?.finish()
            else -> {
                // The button stays hidden and disabled while the frame is taken; finally restores
                // it even when processing throws.
                fragment.binding!!.btnCapture.isEnabled = false
                fragment.binding!!.btnCapture.visibility = View.INVISIBLE

                try {
                    val bitmap = fragment.binding!!.previewView.bitmap

                    if (bitmap != null) {
                        fragment.processCapturedBitmap(bitmap)
                    }
                } catch (e: Exception) {
                    Logger.error("takePhoto Exception: " + e.message)
                } finally {
                    fragment.binding!!.btnCapture.isEnabled = true
                    fragment.binding!!.btnCapture.visibility = View.VISIBLE
                }
            }
        }
    }
}
