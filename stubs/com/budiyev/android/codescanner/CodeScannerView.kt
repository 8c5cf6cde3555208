// Stand-in for the code-scanner library's preview view (the library is not served): a plain frame
// where the camera preview would be, keeping the scan frame's place that the app sets (vertical
// bias or a fixed top) and the frame's size (a square of 3/4 of the shorter side).
package com.budiyev.android.codescanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CodeScannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var frameVerticalBias = 0.5f
        private set

    var fixedFrameTop = -1
        private set

    fun setFrameVerticalBias(bias: Float) {
        require(bias in 0f..1f) { "Bias must be in 0..1" }
        frameVerticalBias = bias
    }

    fun getFrameHeight(): Int = (minOf(width, height) * 0.75f).toInt()

    fun setFixTopPadding(top: Int) {
        fixedFrameTop = top
        requestLayout()
    }
}
