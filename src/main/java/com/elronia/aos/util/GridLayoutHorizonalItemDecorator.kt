package com.elronia.aos.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Item decorator for [GridLayoutManager] lists: [innerHorizontalSpace] on each side of the gap
 * between two columns, [edgeHorizontalSpace] at the left and right edges, [innerVerticalSpace] on
 * each side of the gap between two rows, and [edgeVerticalSpace] above the first row and below the
 * last. An item that spans every column counts as touching both edges.
 */
class GridLayoutHorizonalItemDecorator(
    private val innerHorizontalSpace: Int,
    private val edgeHorizontalSpace: Int,
    private val innerVerticalSpace: Int,
    private val edgeVerticalSpace: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val manager = parent.layoutManager as? GridLayoutManager ?: return
        if (position < 0) return
        val spanCount = manager.spanCount
        val lookup = manager.spanSizeLookup
        val column = lookup.getSpanIndex(position, spanCount)
        outRect.left = if (column == 0) edgeHorizontalSpace else innerHorizontalSpace
        outRect.right = if (column + lookup.getSpanSize(position) >= spanCount) edgeHorizontalSpace else innerHorizontalSpace
        val row = lookup.getSpanGroupIndex(position, spanCount)
        val lastRow = lookup.getSpanGroupIndex(state.itemCount - 1, spanCount)
        outRect.top = if (row == 0) edgeVerticalSpace else innerVerticalSpace
        outRect.bottom = if (row == lastRow) edgeVerticalSpace else innerVerticalSpace
    }
}
