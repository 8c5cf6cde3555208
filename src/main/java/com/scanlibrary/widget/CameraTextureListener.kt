/*
 * Passes the texture's surface and size to CameraPreviewView and replays a pending openCamera once
 * the texture is available; other texture events are ignored.
 */
package com.scanlibrary.widget

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView

/**
 * 相机预览监听
 */
class CameraTextureListener(private val view: CameraPreviewView) : TextureView.SurfaceTextureListener {
	override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
		view.surface = Surface(surface)
		view.surfaceWidth = width
		view.surfaceHeight = height
		// Opens only if openCamera was already called, so the camera never starts unasked.
		if (view.openRequested) {
			view.openCamera()
		}
	}

	override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
	override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
		return false
	}

	override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
