/*
 * Decorates RecyclerView items with all four offsets set to 0 for every position and view type.
 * Separate checks look at the first position, at a position equal to the parent's child count (the
 * attached views, not the adapter's item count), and at view type 1 next to view type 2. Each
 * check selects a branch, but every branch assigns the same zero values, so the result never
 * depends on them.
 */
package com.elronia.aos.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalItemDecorator : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = 0
        } else {
            outRect.top = 0
        }

        if (parent.getChildAdapterPosition(view) == parent.childCount) {
            outRect.bottom = 0
        } else {
            outRect.bottom = 0
        }

        val position = parent.getChildAdapterPosition(view)
        // Skips the view-type lookup for views without an adapter position. Top and bottom stay 0
        // from the earlier steps, and left and right are still set below.
        if (position != -1) {
            when (parent.adapter?.getItemViewType(position)) {
                1 -> {
                    if (position + 1 < parent.childCount &&
                        parent.adapter?.getItemViewType(position + 1) == 2
                    ) {
                        outRect.top = 0
                        outRect.bottom = 0
                    } else if (parent.adapter?.getItemViewType(position - 1) == 2) {
                        outRect.top = 0
                        outRect.bottom = 0
                    } else if (parent.adapter?.getItemViewType(position - 1) == 2 &&
                        parent.adapter?.getItemViewType(position + 1) == 2
                    ) {
                        outRect.top = 0
                        outRect.bottom = 0
                    } else {
                        outRect.top = 0
                        outRect.bottom = 0
                    }
                }
                2 -> {
                    outRect.top = 0
                    outRect.bottom = 0
                }
            }
        }

        outRect.left = 0
        outRect.right = 0
    }
}
