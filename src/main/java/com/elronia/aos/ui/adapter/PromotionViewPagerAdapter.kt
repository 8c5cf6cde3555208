/*
 * Feeds promotion pages to a ViewPager2 as image or video fragments, each given its URL and the
 * landing listener. setItems rebuilds the list, padding lists of two or more with a copy of the
 * last page at the front and a copy of the first page at the end. Stable ids built from position
 * and content let the pager drop fragments that belong to an earlier list.
 */
package com.elronia.aos.ui.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.elronia.aos.dataobject.ViewPagerModel
import com.elronia.aos.ui.HomeFragment
import com.elronia.aos.ui.mallpromotion.ImagePromotionFragment
import com.elronia.aos.ui.mallpromotion.VideoPromotionFragment

class PromotionViewPagerAdapter(
    fragment: HomeFragment,
    private val callback: HomeFragment.LandingWebViewLoadUrlListener
) : FragmentStateAdapter(fragment) {

    internal val items = arrayListOf<ViewPagerModel>()

    fun setItems(newItems: List<ViewPagerModel>) {
        items.clear()

        // Example: [A, B, C] becomes [C, A, B, C, A]; an empty list or a one-page list is kept as
        // is, so there is nothing to wrap around.
        val fixedItems = if (newItems.isEmpty()) {
            emptyList<ViewPagerModel>()
        } else if (newItems.size == 1) {
            newItems
        } else {
            arrayListOf<ViewPagerModel>().also {
                it.addAll(newItems)
                it.add(0, newItems.last())
                it.add(newItems.first())
            }
        }

        items.addAll(fixedItems)

        // A full reset is needed because every position may now hold a different page.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // A page is known by its place and its content, so the pages of a new list (another mall's)
    // get fragments of their own instead of those made for the old pages at the same places.
    override fun getItemId(position: Int): Long = (position.toLong() shl 32) or (items[position].hashCode().toLong() and 0xFFFFFFFFL)

    /**
     * Scans every current position, so each check computes one id per page.
     */
    override fun containsItem(itemId: Long): Boolean = items.indices.any { getItemId(it) == itemId }

    override fun createFragment(position: Int): Fragment {
        return when (val viewPagerModel = items[position]) {
            // An Unknown page makes the adapter throw, so setItems must never be given one.
            ViewPagerModel.Unknown -> throw IllegalArgumentException("Unknown view pager model")
            is ViewPagerModel.Image -> ImagePromotionFragment().apply {
                arguments = bundleOf(
                    "url" to viewPagerModel.url
                )
                landingWebViewLoadUrlListener = callback
            }
            is ViewPagerModel.Video -> VideoPromotionFragment().apply {
                arguments = bundleOf(
                    "url" to viewPagerModel.url
                )
                landingWebViewLoadUrlListener = callback
            }
        }
    }

    interface OnItemClickCallback {
        fun onPromotionClicked()

    }
}
