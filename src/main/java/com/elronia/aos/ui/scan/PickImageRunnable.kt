/*
 * Wraps fragment work as a Runnable keyed by functionId: 0 opens the camera, and any other id
 * re-enables and shows the capture button.
 */
package com.elronia.aos.ui.scan

import android.view.View

class PickImageRunnable(
    private val fragment: PickImageFragment,
    private val functionId: Int
) : Runnable {
    override fun run() {
        when (functionId) {
            0 -> fragment.openCamera()
            else -> {
                fragment.binding!!.btnCapture.isEnabled = true
                fragment.binding!!.btnCapture.visibility = View.VISIBLE
            }
        }
    }
}
