package com.elronia.aos.helper

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * While added to a RecyclerView, takes every touch for itself, so the list neither scrolls nor
 * passes touches to its rows.
 */
class RecyclerViewScrollDisabler : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = true

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
}
