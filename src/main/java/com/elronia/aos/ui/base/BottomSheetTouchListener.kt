package com.elronia.aos.ui.base

import android.view.MotionEvent
import android.view.View

class BottomSheetTouchListener(
    private val fragment: BaseBottomSheetFragment<*>
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            if (fragment.isCancelable) fragment.dismissAllowingStateLoss()
        }
        // Consumes every touch. dismissAllowingStateLoss runs only on finger release, and only when cancelable.
        return true
    }
}
