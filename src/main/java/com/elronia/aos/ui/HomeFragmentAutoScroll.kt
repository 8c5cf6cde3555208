/*
 * Extension functions on HomeFragment that start repeating auto-scroll for a RecyclerView and for
 * the promotion ViewPager2. The shared helpers run the timing loop, and these functions supply the
 * step taken on each tick.
 */
package com.elronia.aos.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elronia.aos.extension.startPagerAutoScroll
import com.elronia.aos.extension.startRecyclerAutoScroll

internal suspend fun HomeFragment.startEngagementBoxAutoScroll(recyclerView: RecyclerView) {
    startRecyclerAutoScroll(
        view = recyclerView,
        intervalMs = engagementBoxScrollDelay
    ) { itemCount ->
        recyclerView.smoothScrollToPosition(itemCount)
    }
}

internal suspend fun HomeFragment.startPromotionAutoScroll() {
    startPagerAutoScroll(
        pager = viewPager,
        intervalMs = promotionScrollDelay
    ) { nextItem ->
        if (viewPager.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
            val adapter = viewPager.adapter ?: return@startPagerAutoScroll
            val itemCount = adapter.itemCount
            // Skips the tick when there is nothing to show or the requested index is out of range,
            // for example nextItem 5 with 5 items.
            if (itemCount <= 0 || nextItem >= itemCount) {
                return@startPagerAutoScroll
            }

            // If we are on the last item (the clone of the first), we need to jump back to the first real one (index 1).
            if (nextItem == itemCount - 1) {
                // Jumping without animation hides the switch from the clone to the real first
                // page.
                viewPager.setCurrentItem(1, false)
            } else {
                viewPager.setCurrentItem(nextItem)
            }
        }
    }
}
