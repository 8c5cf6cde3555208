/*
 * Re-applies inset padding to binding.n on every progress frame of a window-insets animation, so
 * the padding follows the animation instead of changing only at its end.
 */
package com.elronia.aos.ui

import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import com.elronia.aos.databinding.BottomSheetWebBrowserBinding
import com.elronia.aos.extension.applyInsetsPadding

/**
 * DISPATCH_MODE_STOP keeps the animation from being passed on to this view's children.
 */
class InsetsAnimationCallback(private val binding: BottomSheetWebBrowserBinding) :
    WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {
    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>,
    ): WindowInsetsCompat {
        binding.n.applyInsetsPadding(
            insets,
            false
        )
        return insets;
    }
}
