/*
 * A linear layout manager that always refuses vertical scrolling, so a RecyclerView using it never
 * scrolls vertically by itself.
 */
package com.elronia.aos.ui.base

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class UnScrollableLinearLayoutManger(context: Context?, orientation: Int) : LinearLayoutManager(context, orientation, false) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
