/*
 * Shows a live preview from a back camera in this TextureView, using camera2. Opening takes two
 * steps: openCamera records the request, and CameraTextureListener calls it again once the surface
 * exists and its size is stored. The device opens asynchronously. deviceStateCallback then builds
 * a session on the background thread's looper, and captureSessionCallback starts a repeating
 * preview request. requestBuilder and captureSession are kept so that setFlashMode can reissue
 * that repeating request with a new flash mode.
 */
package com.scanlibrary.widget

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.OutputConfiguration
import android.hardware.camera2.params.SessionConfiguration
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.TextureView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.gms.common.util.concurrent.HandlerExecutor

import java.util.Collections

/**
 * 相机预览渲染
 */
class CameraPreviewView : TextureView {
    private var cameraManager: CameraManager? = null
    private var captureBitmapCallBack: CaptureBitmapCallBack? = null
    /**
     * Set only by getCameraId, and stays null when no back camera with a stream configuration map
     * is found.
     */
    private var cameraId: String? = null
    /**
     * Chosen again on each getCameraId call and applied as the texture buffer size before the
     * device opens.
     */
    private var previewSize: Size? = null
    /**
     * Filled by CameraTextureListener from the available texture; getCameraId compares the output
     * sizes against these.
     */
    var surfaceWidth = 0
    var surfaceHeight = 0

    /**
     * Preview target wrapped around the SurfaceTexture; openCamera does nothing while it is null.
     */
    var surface: Surface? = null
    private var cameraDevice: CameraDevice? = null

    private var captureSession: CameraCaptureSession? = null
    /**
     * Kept after the session is configured so that setFlashMode can change one key and rebuild the
     * same preview request.
     */
    private var requestBuilder: CaptureRequest.Builder? = null

    /**
     * Looper of the camera2 thread started in the constructor (and again on attach after a detach
     * quit it); it becomes the capture session's executor.
     */
    private var backgroundHandler: Handler? = null
    private var backgroundThread: HandlerThread? = null
    /**
     * Set by every openCamera call, so a request made before the texture exists is replayed by
     * CameraTextureListener.
     */
    var openRequested = false
    var flashSwitch = false

    /**
     * These are shown as short Toasts when no back camera is found or when opening throws.
     */
    var messageNotCamera = "can't find the Camera!"
    var messageOpenFailure = "open camera failure!"
    var messageCaptureFailure = "capture photo failure!"

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // 初始化子线程
        val handlerThread = HandlerThread("camera2")
        handlerThread.start()
        backgroundThread = handlerThread
        backgroundHandler = Handler(handlerThread.looper)
        // Registering the listener here lets the view learn its surface and size before any camera
        // is opened.
        surfaceTextureListener = CameraTextureListener(this)
    }

    /**
     * 选择摄像头Id，只使用后置摄像头
     */
    private fun getCameraId(): String? {
        // Both are cleared so that a fresh id and size are picked on every call.
        previewSize = null
        cameraId = null
        cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val cameraIdList = cameraManager?.cameraIdList  //获取可用相机设备列表
        if (cameraIdList != null) {
            for (id in cameraIdList) {
                val characteristics = cameraManager?.getCameraCharacteristics(id)
                val facing = characteristics?.get(CameraCharacteristics.LENS_FACING)
                // 跳过非后置摄像头
                if (facing != CameraCharacteristics.LENS_FACING_BACK) continue
                val configurationMap =
                    characteristics?.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) ?: continue  //获取相机管理的输出格式大小
                if (previewSize == null) {
                    val sizes = configurationMap.getOutputSizes(SurfaceTexture::class.java)
                    val bigEnough: MutableList<Size> = ArrayList()    //判断条件，判断得到尺寸比预览控件大的较优尺寸！
                    for (size in sizes) {
                        var isOk = false
                        // For a portrait view the view's width and height are swapped before
                        // comparing, and both sides must be strictly larger. Example: for a
                        // 1080x1920 view, 1920x1080 is rejected and 2560x1440 is accepted.
                        if (surfaceWidth > surfaceHeight) {
                            if (size.width > surfaceWidth && size.height > surfaceHeight) isOk = true
                        } else {
                            if (size.width > surfaceHeight && size.height > surfaceWidth) isOk = true
                        }
                        if (isOk) {
                            bigEnough.add(size)
                        }
                    }
                    // Takes the smallest by area of the larger-than-view sizes. If no size is
                    // strictly larger, the first listed size is used.
                    previewSize = if (bigEnough.size > 0) {
                        Collections.min(bigEnough, compareBy<Size> { it.width.toLong() * it.height })
                    } else {
                        sizes[0]
                    }
                }
                // Only the first back camera with a configuration map is used, because the loop
                // returns on it.
                cameraId = id
                return cameraId
            }
        }
        return null
    }

    fun closeCamera() {
        cameraDevice?.close()
        cameraDevice = null
    }

    fun openCamera() {
        openRequested = true
        // Returns early if a device is already open or the texture is not ready. openRequested
        // stays true, so the listener retries later.
        if (cameraDevice != null || surface == null) return
        cameraId = getCameraId()
        if (cameraId != null) {
            try {
                // Makes the texture's buffer match the chosen preview size before the stream
                // starts.
                if (previewSize != null) surfaceTexture?.setDefaultBufferSize(
                    previewSize!!.width,
                    previewSize!!.height
                )
                // Without the camera permission nothing is opened and no message is shown.
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // A null handler makes the state callbacks run on the calling thread's looper.
                    cameraManager?.openCamera(cameraId!!, deviceStateCallback, null)
                }
            } catch (e: Exception) {
                Toast.makeText(context, messageOpenFailure, Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(context, messageNotCamera, Toast.LENGTH_SHORT).show()
        }
    }

    fun setCaptureBitmapCallBack(callback: CaptureBitmapCallBack) {
        captureBitmapCallBack = callback
    }

    private val deviceStateCallback: CameraDevice.StateCallback =
        object : CameraDevice.StateCallback() {
            // Both disconnect and error release the device and clear the field, so a later
            // openCamera can open it again.
            override fun onDisconnected(camera: CameraDevice) {
                closeCamera()
            }

            override fun onError(camera: CameraDevice, error: Int) {
                closeCamera()
            }

            override fun onOpened(camera: CameraDevice) {
                // Stored before the session is built, because captureSessionCallback creates its
                // request from cameraDevice.
                cameraDevice = camera
                try {
                    val outputs = ArrayList<OutputConfiguration>()
                    if (this@CameraPreviewView.surface != null) {
                        outputs.add(OutputConfiguration(this@CameraPreviewView.surface!!))
                    }
                    val captureSessionConfig = SessionConfiguration(
                        sessionType,
                        outputs,
                        HandlerExecutor(if (backgroundHandler != null) backgroundHandler!!.looper else handler.looper),
                        captureSessionCallback
                    )
                    camera.createCaptureSession(captureSessionConfig)
                } catch (e: Exception) {
                    Toast.makeText(context, messageOpenFailure, Toast.LENGTH_SHORT).show()
                }
            }
        }

    private val captureSessionCallback: CameraCaptureSession.StateCallback =
        object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(session: CameraCaptureSession) {
                captureSession = session
                // The builder starts from preview defaults. The request built from it repeats
                // until a new one replaces it.
                requestBuilder =
                    cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                // 设置预览的显示界面
                if (surface != null) requestBuilder?.addTarget(surface!!)
                val request = requestBuilder?.build()
                if (request != null) captureSession?.setRepeatingRequest(request, null, null)
            }

            override fun onConfigureFailed(session: CameraCaptureSession) {}
        }

    fun setFlashMode(iFlashMode: Int) {
        if (cameraDevice == null) return
        // Changes the stored builder and reissues it, which replaces the current repeating
        // request.
        requestBuilder?.set(CaptureRequest.FLASH_MODE, iFlashMode)
        val request = requestBuilder?.build()
        if (request != null) captureSession?.setRepeatingRequest(request, null, null)
        // Any mode other than FLASH_MODE_OFF, for example FLASH_MODE_TORCH, counts as on.
        flashSwitch = iFlashMode != CaptureRequest.FLASH_MODE_OFF
        Log.d("闪光灯状态", "" + flashSwitch)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (backgroundThread == null) {
            val thread = HandlerThread("camera2")
            thread.start()
            backgroundThread = thread
            backgroundHandler = Handler(thread.looper)
        }
    }

    override fun onDetachedFromWindow() {
        backgroundThread?.quitSafely()
        backgroundThread = null
        backgroundHandler = null
        super.onDetachedFromWindow()
    }

    interface CaptureBitmapCallBack {
        fun onBitmapCaptured(bitmap: Bitmap)
    }

    companion object {
        /**
         * Regular, non-high-speed session type, used for every session this view builds.
         */
        private const val sessionType = SessionConfiguration.SESSION_REGULAR
    }
}
