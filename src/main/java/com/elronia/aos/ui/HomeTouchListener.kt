/*
 * Cancels the fragment's engagement box scroll job on touch down and clears the shared field, then
 * calls startEngagementBoxAutoScroll on up or cancel.
 */
package com.elronia.aos.ui

import android.view.MotionEvent
import android.view.View

/**
 * Pauses the engagement box auto scroll while it is touched.
 */
class HomeTouchListener(
    private val fragment: HomeFragment,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        with(fragment) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    engagementBoxScrollJob?.cancel()
                    engagementBoxScrollJob = null
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    startEngagementBoxAutoScroll()
                }
            }
            // Returning false leaves the event unconsumed, so the view still handles its own
            // touches.
            return false
        }
    }
}
