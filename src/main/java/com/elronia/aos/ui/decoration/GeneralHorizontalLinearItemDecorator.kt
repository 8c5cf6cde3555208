/*
 * Sets horizontal spacing around RecyclerView items, classing each child by adapter position as
 * first, last, both or middle, and gives every item the same top and bottom space. Only the
 * first-left, first-right, last-right and middle-right spaces come from the constructor. The
 * last-left, middle-left, top and bottom spaces are always 0.
 */
package com.elronia.aos.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Default item decorator for [androidx.recyclerview.widget.LinearLayoutManager]. You can make any items have space around them by config the space values.
 */
class GeneralHorizontalLinearItemDecorator(
    val firstLeftSpace: Int = 0,
    val firstRightSpace: Int = 0,
    val lastRightSpace: Int = 0,

    val middleRightSpace: Int = 0
) : RecyclerView.ItemDecoration() {
    val lastLeftSpace: Int = 0
    val middleLeftSpace: Int = 0
    val topSpace: Int = 0
    val bottomSpace: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)

        if (itemPosition < 0) { // no more valid view
            return
        }

        val isFirstItem = itemPosition == 0
        // With no adapter the count is 0 and the last index is -1, so no item counts as last. With
        // one item, position 0 is both first and last.
        val isLastItem = (itemPosition == (parent.adapter?.itemCount ?: 0) - 1)

        outRect.top = topSpace
        outRect.bottom = bottomSpace

        when {
            isFirstItem && isLastItem -> {
                outRect.left = firstLeftSpace
                outRect.right = lastRightSpace
            }
            isFirstItem -> {
                outRect.left = firstLeftSpace
                outRect.right = firstRightSpace
            }
            isLastItem -> {
                outRect.left = lastLeftSpace
                outRect.right = lastRightSpace
            }
            else -> {
                outRect.left = middleLeftSpace
                outRect.right = middleRightSpace
            }
        }
    }
}
