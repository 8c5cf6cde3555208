package com.elronia.aos.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves bottomPadding below the list's last item, so the last grid row can scroll clear of a
 * button floating over the list's bottom.
 */
class GridListBottomPaddingItemDecorator(private val bottomPadding: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        outRect.bottom = if (position >= 0 && position == itemCount - 1) bottomPadding else 0
    }
}
