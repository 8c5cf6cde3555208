// Stand-in for the code-scanner library's CodeScanner (the library is not served, and the camera is
// a device). Only the members the app calls, under the names it calls them by. The camera is
// replaced by CameraFeed: a code "held in front of the camera" is decoded while the preview runs
// and handed to the decode callback on the main thread; in single-scan mode the preview then stops
// until the app starts it again, as the app's scan path expects.
package com.budiyev.android.codescanner

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result

class CodeScanner(val context: Context, val scannerView: CodeScannerView) {
    /** The lock the app takes while it changes the camera and the focus mode. */
    @JvmField val a = Any()
    /** Camera id; -1 is the back camera. */
    @JvmField var y = -1
    /** Whether the camera is initialized. */
    @JvmField var u = false
    /** Whether the preview runs. */
    @JvmField var A = false
    /** Whether auto focus is enabled. */
    @JvmField var w = true
    @JvmField var p = AutoFocusMode.SAFE
    /** The error callback. */
    @JvmField var r: ErrorCallback? = null
    var formats: List<BarcodeFormat> = emptyList()
        private set
    var decodeCallback: DecodeCallback? = null
        private set
    private var focusApplied = false
    private val handler = Handler(Looper.getMainLooper())

    /** Initializes the camera for a preview of the given size. */
    fun a(width: Int, height: Int) {
        synchronized(a) {
            u = true
            if (w) f(true)
        }
    }

    /** Sets the decoder's formats to the library's default (QR codes). */
    fun i() {
        formats = listOf(BarcodeFormat.QR_CODE)
    }

    /** Applies the auto focus mode to the camera. */
    fun f(enabled: Boolean) {
        focusApplied = enabled && u
    }

    /** Sets the decode callback. */
    fun g(callback: DecodeCallback?) {
        decodeCallback = callback
    }

    /** Starts the preview, initializing the camera first when needed. */
    fun j() {
        synchronized(a) {
            if (!u) a(scannerView.width, scannerView.height)
            A = true
            CameraFeed.active.add(this)
        }
        deliver()
    }

    /** Stops the preview. */
    fun l() {
        synchronized(a) {
            A = false
            CameraFeed.active.remove(this)
        }
    }

    /** Releases the camera. */
    fun b() {
        synchronized(a) {
            l()
            u = false
        }
    }

    internal fun deliver() {
        val text = synchronized(a) {
            if (!A) return
            CameraFeed.pending ?: return
        }
        CameraFeed.pending = null
        val format = BarcodeFormat.QR_CODE
        if (formats.isNotEmpty() && format !in formats) return
        synchronized(a) { A = false; CameraFeed.active.remove(this) }
        val result = Result(text, text.toByteArray(), null, format)
        handler.post {
            try {
                decodeCallback?.onDecoded(result)
            } catch (e: Exception) {
                r?.onError(e) ?: throw e
            }
        }
    }
}

/** Stands for what the device's camera sees: the next code in front of it. */
object CameraFeed {
    internal val active = mutableSetOf<CodeScanner>()
    @Volatile internal var pending: String? = null

    /** Puts a code in front of the camera; a running preview decodes it at once. */
    fun show(code: String) {
        pending = code
        active.toList().firstOrNull()?.deliver()
    }
}
