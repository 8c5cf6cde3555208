package com.elronia.aos.ui.scan

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import java.io.File

/**
 * The crop step of the scan review: shows the scanned image, the user drags a frame over the part
 * to keep, and done hands that part of the image to onCropped. Done without a frame keeps the
 * whole image.
 */
class CropImageFragment : DialogFragment() {

    private var onCropped: ((Bitmap) -> Unit)? = null
    private var source: Bitmap? = null
    private lateinit var imageView: ImageView
    private lateinit var frameView: CropFrameView

    companion object {
        fun newInstance(scannedResult: File?, onCropped: (Bitmap) -> Unit) = CropImageFragment().apply {
            arguments = Bundle().apply { putSerializable("scannedResult", scannedResult) }
            this.onCropped = onCropped
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // The review screen deletes its file once decoded (all but review-only, where crop is
        // hidden); then the image it shows is cropped.
        source = (arguments?.getSerializable("scannedResult") as? File)?.let { BitmapFactory.decodeFile(it.path) }
            ?: parentFragmentManager.fragments.firstNotNullOfOrNull { (it as? ImageResultFragment)?.bitmap }
        imageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageBitmap(source)
        }
        frameView = CropFrameView(context)
        val done = Button(context).apply {
            setText(android.R.string.ok)
            setOnClickListener { crop()?.let { onCropped?.invoke(it) }; dismiss() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(FrameLayout(context).apply {
                addView(imageView, FrameLayout.LayoutParams(MATCH, MATCH))
                addView(frameView, FrameLayout.LayoutParams(MATCH, MATCH))
            }, LinearLayout.LayoutParams(MATCH, 0, 1f))
            addView(done, LinearLayout.LayoutParams(MATCH, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * Maps the frame from view to image pixels through the image view's matrix and cuts that part
     * out; null when there is no image.
     */
    internal fun crop(): Bitmap? {
        val bitmap = source ?: return null
        val frame = frameView.frame ?: return bitmap
        val inverse = Matrix()
        imageView.imageMatrix.invert(inverse)
        val area = RectF(frame).apply { inverse.mapRect(this) }
        val left = area.left.toInt().coerceIn(0, bitmap.width - 1)
        val top = area.top.toInt().coerceIn(0, bitmap.height - 1)
        val right = area.right.toInt().coerceIn(left + 1, bitmap.width)
        val bottom = area.bottom.toInt().coerceIn(top + 1, bitmap.height)
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
    }

    /**
     * The frame runs from where the finger went down to where it is.
     */
    internal class CropFrameView(context: android.content.Context) : View(context) {
        var frame: RectF? = null
        private var startX = 0f
        private var startY = 0f
        private val paint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = 4f
            color = Color.WHITE
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    startX = event.x
                    startY = event.y
                }
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                    frame = RectF(minOf(startX, event.x), minOf(startY, event.y), maxOf(startX, event.x), maxOf(startY, event.y))
                    invalidate()
                }
            }
            return true
        }

        override fun onDraw(canvas: Canvas) {
            frame?.let { canvas.drawRect(it, paint) }
        }
    }
}

private const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
