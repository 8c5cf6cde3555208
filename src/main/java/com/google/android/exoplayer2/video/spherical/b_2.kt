/*
 * Runs one of four deferred actions chosen by a, with b as the object acted on and c as its
 * payload. Each branch casts both to the types it needs, so a mismatched pair fails with
 * ClassCastException. Case 0 gives a spherical video view a new surface. Case 1 binds a camera
 * preview and image capture to a fragment's lifecycle. Case 2 forwards a Bluetooth disconnect to
 * the GATT server callback, and any other value logs an activity's move to the background.
 */
package com.google.android.exoplayer2.video.spherical

import android.bluetooth.BluetoothDevice
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.ViewConfiguration
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.lifecycle.LifecycleCamera
import androidx.camera.lifecycle.ProcessCameraProvider
import com.assaabloy.mobilekeys.api.ble.gatt.server.GattServerCallback
import com.google.common.util.concurrent.ListenableFuture
import com.selbevia.origo.codec.ActivityLifecycleTracker
import com.elronia.aos.ui.scan.PickImageFragment
import java.util.concurrent.CopyOnWriteArrayList

class b_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Runnable {
    override fun run() {
        val self = b
        val dataObj = c
        when (a) {
        // The new texture and the surface wrapping it are stored in the view's g and h before
        // listeners hear of them.
        0 -> {
            (self as SphericalGLSurfaceView).apply {
                // Keep the previous texture and surface so they can be released.
                val oldSurfaceTexture = g
                val oldSurface = h
                val surfaceTexture = dataObj as SurfaceTexture
                val surface = Surface(surfaceTexture)
                this.g = surfaceTexture
                this.h = surface
                @Suppress("UNCHECKED_CAST")
                val listeners = this.a as CopyOnWriteArrayList<SphericalGLSurfaceView.VideoSurfaceListener>
                // Listeners get the new surface before the old pair is released, so they switch
                // over first.
                for (i in listeners) {
                    i.onVideoSurfaceCreated(surface)
                }
                // Both old objects are null on the first call, when there is nothing to release.
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release()
                }
                if (oldSurface != null) {
                    oldSurface.release()
                }
            }
        }
        1 -> {
            val target = self as PickImageFragment
            // get() blocks until the provider future completes and rethrows its failure wrapped in
            // ExecutionException.
            val cameraProviderFuture = dataObj as ListenableFuture<*>
            target.apply {
                processCameraProvider = cameraProviderFuture.get() as ProcessCameraProvider
                val preview = Preview.Builder().build()
                // Requires the fragment's binding to be set; the preview draws into its camera
                // screen view.
                preview.setSurfaceProvider(binding!!.cameraScreenView.surfaceProvider)
                val imageCaptureBuilder = ImageCapture.Builder()
                imageCaptureBuilder.a.t(ImageCaptureConfig.O, Integer.valueOf(1))
                imageCapture = imageCaptureBuilder.build()
                val cameraSelector = CameraSelector.c
                try {
                    processCameraProvider?.let { it.a.e() }
                    // Binds preview and capture with the fragment as lifecycle owner; if binding
                    // throws, the exception is dropped and lifecycleCamera keeps its old value.
                    lifecycleCamera = processCameraProvider?.bindToLifecycle(this, cameraSelector, preview, imageCapture) as LifecycleCamera?
                } catch (e: Exception) {
                }
            }
        }
        2 -> {
            // The device goes straight to the callback's static disconnect handler.
            GattServerCallback.dispatchDisconnect(self as GattServerCallback, dataObj as BluetoothDevice)
        }
            else -> {
                // Logs a background move for the activity named in c, stepping the tracker's
                // shared counters.
                val counter = ActivityLifecycleTracker.branchCounter + 47
                ActivityLifecycleTracker.branchState = counter % 128
                val tracker = self as ActivityLifecycleTracker
                val activityName = dataObj as String
                if (counter % 2 != 0) {
                    tracker.resumedOnce
                    throw NullPointerException()
                }
                val resumed = tracker.resumedOnce
                val loggerServiceStub = tracker.logger
                // Notifies only when a resume was seen while in the foreground; clearing
                // resumedOnce stops repeat notices until it is set again.
                if (resumed && tracker.foreground) {
                    ActivityLifecycleTracker.branchCounter = (ActivityLifecycleTracker.branchState + 43) % 128
                    tracker.resumedOnce = false
                    val message = arrayOfNulls<Any>(1)
                    // The log text is produced into message[0] by unpackString and interned before
                    // being logged with the activity name.
                    ActivityLifecycleTracker.unpackString(false, "", intArrayOf(), message)
                    loggerServiceStub.debug((message[0] as String).intern(), activityName)
                    try {
                        // If onBackgroundState throws, the error is logged with the exception and
                        // the method returns, skipping the counter update below.
                        tracker.mobileKeys.onBackgroundState()
                    } catch (e: Exception) {
                        val failure = arrayOfNulls<Any>(1)
                        ActivityLifecycleTracker.unpackString(true,
                            "",
                            intArrayOf(), failure)
                        loggerServiceStub.error((failure[0] as String).intern(), e)
                        return
                    }
                    ActivityLifecycleTracker.branchState = (ActivityLifecycleTracker.branchCounter + 43) % 128
                } else {
                    // Otherwise only a debug line is logged, its text unscrambled into message[0]
                    // with a shift taken from the scroll bar fade duration.
                    val shift = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 1
                    val message = arrayOfNulls<Any>(1)
                    ActivityLifecycleTracker.unscrambleString("",
                        shift, message)
                    loggerServiceStub.debug((message[0] as String).intern(), activityName)
                }
            }
        }

    }
}
