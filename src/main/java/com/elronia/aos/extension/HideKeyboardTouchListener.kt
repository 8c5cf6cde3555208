/*
 * Touch listener that hides the keyboard and clears the given view's focus. It returns false, so
 * the touch is not consumed.
 */
package com.elronia.aos.extension

import android.view.MotionEvent
import android.view.View

class HideKeyboardTouchListener(
    private val view: View
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        view.hideKeyboard()
        view.clearFocus()

        return false
    }
}
