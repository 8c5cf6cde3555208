// Stand-in for the code-scanner library's preview view (the library is not served): a plain frame
// where the camera preview would be, keeping the scan frame's vertical bias that the app sets.
package com.budiyev.android.codescanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CodeScannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var frameVerticalBias = 0.5f
        private set

    fun setFrameVerticalBias(bias: Float) {
        require(bias in 0f..1f) { "Bias must be in 0..1" }
        frameVerticalBias = bias
    }
}
