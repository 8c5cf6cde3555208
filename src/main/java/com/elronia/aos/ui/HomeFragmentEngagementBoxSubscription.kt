/*
 * Subscribes the home fragment to engagement box updates in the given scope. On each emitted list
 * it stops auto-scroll, swaps the adapter's items and picks one of three layouts by list size. The
 * drawer bottom sheet height is set from the container's current bottom edge, and auto-scroll is
 * then restarted.
 */
package com.elronia.aos.ui

import android.view.View
import com.elronia.aos.manager.EngagementBoxManager
import kotlinx.coroutines.CoroutineScope

fun HomeFragment.subscribeEngagementBoxes(currentCoroutineScope: CoroutineScope) {
    EngagementBoxManager.instance.subscribe(currentCoroutineScope) {
        // Cancel the old scroll job before the items change, so it does not keep scrolling over
        // the new list.
        engagementBoxScrollJob?.cancel()
        engagementBoxScrollJob = null
        engagementBoxAdapter?.items?.apply {
            clear()
            addAll(it)
        }
        engagementBoxAdapter?.notifyDataSetChanged()
        binding?.also { fragmentHomeBinding ->
            val size = it.size
            val radius16Dp = dimensionMedium
            val marginBlock5Dp = dimensionLarge
            val engagementBoxContainer = fragmentHomeBinding.engagementBoxContainer
            val engagementBoxNavigation = fragmentHomeBinding.engagementBoxNavigation
            val vIndicatorEngagementBox = fragmentHomeBinding.vIndicatorEngagementBox
            // With two or more boxes the indicator shows one page per box, and the sheet sits at
            // the container bottom plus dimensionLarge minus dimensionMedium.
            if (size > 1) {
                engagementBoxNavigation.visibility = View.VISIBLE
                vIndicatorEngagementBox.visibility = View.VISIBLE
                // Go back to the first page only when the indicator already has pages.
                if (vIndicatorEngagementBox.pageCount > 0) {
                    vIndicatorEngagementBox.setCurrentPosition(0, false)
                }
                vIndicatorEngagementBox.setMax(it.size)
                updateDrawerBottomSheetHeight(
                    engagementBoxContainer.bottom + marginBlock5Dp - radius16Dp,
                )
            } else if (it.isNotEmpty()) {
                // With one box the indicator is hidden and dimensionSmall is also subtracted from
                // the sheet offset.
                engagementBoxNavigation.visibility = View.VISIBLE
                vIndicatorEngagementBox.visibility = View.GONE
                if (vIndicatorEngagementBox.pageCount > 0) {
                    vIndicatorEngagementBox.setCurrentPosition(0, false)
                }
                updateDrawerBottomSheetHeight(
                    engagementBoxContainer.bottom + marginBlock5Dp - dimensionSmall - radius16Dp,
                )
            } else {
                // With no boxes the sheet starts exactly at the container's bottom edge.
                engagementBoxNavigation.visibility = View.GONE
                vIndicatorEngagementBox.visibility = View.GONE
                updateDrawerBottomSheetHeight(engagementBoxContainer.bottom)
            }
        }
        // Runs even when the binding is null or the list is empty.
        startEngagementBoxAutoScroll()
    }
}
