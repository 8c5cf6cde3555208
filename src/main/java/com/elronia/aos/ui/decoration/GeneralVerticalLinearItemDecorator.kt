/*
 * Sets vertical spacing around RecyclerView items. Every item gets the same left and right space,
 * and its top and bottom space depend on whether its adapter position is first, last, both or in
 * between. A single item takes the first item's top space and the last item's bottom space.
 */
package com.elronia.aos.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Default item decorator for [androidx.recyclerview.widget.LinearLayoutManager]. You can make any items have space around them by config the space values.
 */
class GeneralVerticalLinearItemDecorator(
    val firstTopSpace: Int = 0,
    val firstBottomSpace: Int = 0,
    val lastTopSpace: Int = 0,
    val lastBottomSpace: Int = 0,

    val middleTopSpace: Int = 0,
    val leftSpace: Int = 0,
    val rightSpace: Int = 0,
    val middleBottomSpace: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)

        // getChildAdapterPosition returns -1 (RecyclerView.NO_POSITION) for a view that is no
        // longer bound to an adapter position, and outRect is then left unchanged.
        if (itemPosition < 0) { // no more valid view
            return
        }

        val isFirstItem = itemPosition == 0
        val isLastItem = (itemPosition == (parent.adapter?.itemCount ?: 0) - 1)

        outRect.left = leftSpace
        outRect.right = rightSpace

        when {
            isFirstItem && isLastItem -> {
                outRect.top = firstTopSpace
                outRect.bottom = lastBottomSpace
            }
            isFirstItem -> {
                outRect.top = firstTopSpace
                outRect.bottom = firstBottomSpace
            }
            isLastItem -> {
                outRect.top = lastTopSpace
                outRect.bottom = lastBottomSpace
            }
            else -> {
                outRect.top = middleTopSpace
                outRect.bottom = middleBottomSpace
            }
        }
    }
}
