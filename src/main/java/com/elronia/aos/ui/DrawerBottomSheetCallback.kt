/*
 * Drives the home drawer's bottom sheet. onSlide dims the overlay as the sheet opens.
 * onStateChanged turns a half-expanded sheet into a collapsed one. It then adds or removes the
 * fragment's scrollingDisabler on the home list.
 */
package com.elronia.aos.ui

import android.graphics.Color
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.elronia.aos.databinding.FragmentHomeBinding
import com.elronia.aos.extension.colorWithAlpha

class DrawerBottomSheetCallback(

    val sheetBehavior: BottomSheetBehavior<*>,
    val binding: FragmentHomeBinding,
    val fragment: HomeFragment,
) : BottomSheetBehavior.BottomSheetCallback() {

    /**
     * The slide is clamped to 0..1 and then scaled by 0.7, so -0.3 gives 0, 0.5 gives 0.35 and a
     * fully open sheet gives 0.7.
     */
    override fun onSlide(bottomSheet: View, slide: Float) {
        binding.overlay.setBackgroundColor(
            Color.BLACK.colorWithAlpha(
                slide
                    .coerceAtLeast(0f)
                    .coerceAtMost(1f)
                    .times(0.7f)
            )
        )
    }

    override fun onStateChanged(bottomSheet: View, state: Int) {
        // The drawer never rests half expanded
        if (state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        // Block touches on the home list while the drawer is collapsed
        if (sheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            binding.rvHomeContent.addOnItemTouchListener(fragment.scrollingDisabler)
        } else {
            binding.rvHomeContent.removeOnItemTouchListener(fragment.scrollingDisabler)
        }
    }
}
