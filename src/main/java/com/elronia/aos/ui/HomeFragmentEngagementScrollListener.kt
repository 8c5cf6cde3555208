/*
 * Syncs the engagement box page indicator with the RecyclerView once scrolling stops, using the
 * layout manager's position for the view at adapter position 1.
 */
package com.elronia.aos.ui

import androidx.recyclerview.widget.RecyclerView
import com.elronia.aos.databinding.FragmentHomeBinding

class HomeFragmentEngagementScrollListener constructor(
    val recyclerView: RecyclerView,
    val binding: FragmentHomeBinding,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only idle states update the indicator, so it does not change while a fling is still in
        // progress.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // If position 1 has no laid-out view, the indicator stays as it is.
            this.recyclerView.layoutManager?.findViewByPosition(1)?.let {
                val position = if (this.recyclerView.layoutManager == null) {
                    0
                } else {
                    this.recyclerView.layoutManager!!.getPosition(it)
                }
                binding.vIndicatorEngagementBox.setCurrentPosition(
                    position,
                    false,
                )

            }
        }
    }
}
