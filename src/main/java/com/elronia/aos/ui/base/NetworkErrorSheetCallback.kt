/*
 * Dims the container's overlay to 70% black while the bottom sheet is collapsed and makes it fully
 * transparent in every other state. Slide progress is ignored, so the color changes only on state
 * changes.
 */
package com.elronia.aos.ui.base

import android.graphics.Color
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.elronia.aos.databinding.FragmentWebviewContainerBinding
import com.elronia.aos.extension.withAlpha

class NetworkErrorSheetCallback(
    private val binding: FragmentWebviewContainerBinding
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val color = if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            withAlpha(Color.BLACK, 0.7f)
        } else {
            withAlpha(Color.WHITE, 0f)
        }
        binding.overlay.setBackgroundColor(color)
    }
}
