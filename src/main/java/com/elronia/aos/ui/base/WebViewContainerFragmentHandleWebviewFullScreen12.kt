/*
 * Re-pads the content container on each frame of a window-insets animation, using the current
 * insets and the fragment's isFullScreen flag. DISPATCH_MODE_STOP keeps the animation from being
 * dispatched further to child views.
 */
package com.elronia.aos.ui.base

import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import com.elronia.aos.databinding.FragmentWebviewContainerBinding
import com.elronia.aos.extension.applyInsetsPadding

class WebViewContainerFragmentHandleWebviewFullScreen12(
    private val binding: FragmentWebviewContainerBinding,
    private val fragment: WebViewContainerFragment,
) : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {
    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>,
    ): WindowInsetsCompat {
        binding.contentContainer.applyInsetsPadding(insets, fragment.isFullScreen)
        return insets
    }
}
