package com.elronia.aos.ui.decoration

import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elronia.aos.R

/**
 * Draws the divider between two country rows of the country-code list; a group header gets no
 * divider above or below it. The view type of a country row is 1 (CountryCodeAdapter's CONTENT).
 */
class CountryCodeItemDividerDecoration : RecyclerView.ItemDecoration() {

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = ContextCompat.getDrawable(parent.context, R.drawable.divider_item) ?: return
        val adapter = parent.adapter ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            val next = parent.getChildAdapterPosition(parent.getChildAt(i + 1))
            if (position < 0 || next < 0) continue
            if (adapter.getItemViewType(position) != 1 || adapter.getItemViewType(next) != 1) continue
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            divider.setBounds(left, top, right, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }
}
