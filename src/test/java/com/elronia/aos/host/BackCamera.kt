// Stand-in for the phone's back camera and for the screen's part in showing its preview (devices):
// Robolectric's camera service has no camera and no image, and never gives a TextureView its
// surface (that happens on the first hardware-drawn frame). BackCamera.install puts one back camera
// (id "0") in the camera service; BackCamera.scene is what is in front of its lens. While a capture
// session repeats a request into a surface, the camera fills that surface with the scene; a
// TextureView gets its SurfaceTexture when it is first drawn, or laid out, in a window, and shows
// (getBitmap) the last frame its surface received. Tests that use it name both shadows in @Config.
package com.elronia.aos.host

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.os.Handler
import android.view.Surface
import android.view.TextureView
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowTextureView
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.util.ReflectionHelpers
import android.util.Size

object BackCamera {
    /** What is in front of the lens. */
    @Volatile var scene: Bitmap? = null

    /** The surfaces a session streams into, and the last frame of each that no longer gets any, by the surface's name (a Surface is named after its SurfaceTexture). */
    private val streaming = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()
    private val lastFrames = java.util.concurrent.ConcurrentHashMap<String, Bitmap>()

    /** Puts the back camera in the camera service (the service is emptied after each test). */
    fun install(context: Context) {
        lastFrames.clear()
        streaming.clear()
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val set = shadowOf(characteristics)
        set.set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK)
        set.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        set.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        set.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        set.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        set.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 4000, 3000))
        val sizes = listOf(Size(4000, 3000), Size(1920, 1080), Size(1280, 720), Size(640, 480))
        // Stream formats by their HAL numbers: preview (implementation defined), JPEG (blob), YUV.
        val map = StreamConfigurationMapBuilder.newBuilder()
        for (size in sizes) for (format in intArrayOf(0x22, 0x21, 0x23)) map.addOutputSize(format, size)
        set.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build())
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
    }

    /** The names of the surfaces a request targets. */
    internal fun targets(request: CaptureRequest): List<String> =
        ReflectionHelpers.callInstanceMethod<Collection<Surface>>(request, "getTargets").mapNotNull { ReflectionHelpers.getField<String>(it, "mName") }

    internal fun stream(surfaces: List<String>) = streaming.addAll(surfaces)

    /** The stream stops: each surface keeps the frame it got last. */
    internal fun stop(surfaces: List<String>) = surfaces.forEach { name ->
        if (streaming.remove(name)) scene?.let { lastFrames[name] = it }
    }

    /** What a surface made from this SurfaceTexture holds now. */
    internal fun frame(texture: SurfaceTexture): Bitmap? =
        if (texture.toString() in streaming) scene else lastFrames[texture.toString()]
}

/** A capture session of the stand-in camera: a repeating request streams the scene into its surfaces. */
@Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl")
class ShadowBackCameraSession : ShadowCameraCaptureSessionImpl() {
    private var repeating = emptyList<String>()

    @Implementation
    override fun setRepeatingRequest(request: CaptureRequest, listener: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int {
        BackCamera.stop(repeating)
        repeating = BackCamera.targets(request)
        BackCamera.stream(repeating)
        return super.setRepeatingRequest(request, listener, handler)
    }

    @Implementation
    override fun close() {
        BackCamera.stop(repeating)
        super.close()
    }
}

/** A TextureView whose surface is made when it is first drawn or laid out in a window, and which shows what its surface received. */
@Implements(TextureView::class)
class ShadowCameraTextureView : ShadowTextureView() {
    @RealObject private lateinit var view: TextureView

    private fun surfaceTexture(): SurfaceTexture? = ReflectionHelpers.getField(view, "mSurface")

    /** What the first frame drawn does on a phone: the SurfaceTexture is made and the listener told. */
    private fun makeSurface() {
        if (surfaceTexture() != null || !view.isAttachedToWindow || view.width == 0 || view.height == 0) return
        val texture = SurfaceTexture(false)
        texture.setDefaultBufferSize(view.width, view.height)
        ReflectionHelpers.setField(view, "mSurface", texture)
        view.surfaceTextureListener?.onSurfaceTextureAvailable(texture, view.width, view.height)
    }

    @Implementation
    override fun draw(canvas: Canvas) = makeSurface()

    @Implementation
    protected fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val texture = surfaceTexture()
        if (texture == null) {
            view.post { makeSurface() }
            return
        }
        texture.setDefaultBufferSize(w, h)
        view.surfaceTextureListener?.onSurfaceTextureSizeChanged(texture, w, h)
    }

    @Implementation
    protected fun getBitmap(bitmap: Bitmap): Bitmap {
        val frame = surfaceTexture()?.let { BackCamera.frame(it) } ?: return bitmap
        Canvas(bitmap).drawBitmap(frame, null, Rect(0, 0, bitmap.width, bitmap.height), null)
        return bitmap
    }
}
