package com.elronia.aos.ui

import androidx.viewpager2.widget.ViewPager2
import com.elronia.aos.ui.adapter.PromotionViewPagerAdapter

/**
 * Expects items laid out as [copy of last, real pages, copy of first], so N items give N-2 dots.
 */
class PromotionPageChangeCallback(
    private val adapter: PromotionViewPagerAdapter,
    private val homeFragment: HomeFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val dotsIndicatorView = homeFragment.binding?.promotionIndicator

        // Landing on a copy jumps without animation to the matching real page, e.g. with 5 items
        // index 4 goes to 1 and index 0 goes to 3.
        when (position) {
            // Handle wrapping around
            adapter.items.size - 1 -> { // Last item, which is a clone of the first
                dotsIndicatorView?.let {
                    if (it.pageCount > 0) {
                        it.setCurrentPosition(it.pageCount - 1, false)
                    }
                }
                homeFragment.viewPager.setCurrentItem(1, false)
            }

            0 -> { // First item, which is a clone of the last
                dotsIndicatorView?.let {
                    if (it.pageCount > 0) {
                        it.setCurrentPosition(0, false)
                    }
                }
                homeFragment.viewPager.setCurrentItem(adapter.items.size - 2, false)
            }

            else -> { // Normal case for the range 1 to N-2
                // Real page i is dot i-1.
                dotsIndicatorView?.setCurrentPosition((position - 1), true)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
