/*
 * Capture callback that switches the preview's flash off each time a capture completes.
 */
package com.scanlibrary.widget

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult

class LowBrightCaptureCallback(private val view: CameraPreviewView) : CameraCaptureSession.CaptureCallback() {
	override fun onCaptureCompleted(s: CameraCaptureSession, cr: CaptureRequest, tcr: TotalCaptureResult) {
		// Has no effect until a device is open.
		view.setFlashMode(CaptureRequest.FLASH_MODE_OFF) // 修改闪光灯状态
	}
}
