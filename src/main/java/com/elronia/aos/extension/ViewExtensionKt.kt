/*
 * View helpers for visibility, hiding the soft keyboard and inset padding.
 * setUpHideKeyboardListeners walks a view tree and attaches HideKeyboardTouchListener to every
 * view that is not an EditText, so touching outside a text field hides the keyboard and clears
 * focus.
 */
package com.elronia.aos.extension

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.WindowInsetsCompat

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.hideKeyboard() {
    // API 30 and later hide the IME through the window insets controller. Older versions use
    // InputMethodManager with the view's window token.
    if (Build.VERSION.SDK_INT >= 30) {
        windowInsetsController?.hide(WindowInsets.Type.ime())
    } else {
        val imm: InputMethodManager? = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(this.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
    }
}

fun View.setUpHideKeyboardListeners() {
    if (this !is EditText) {
        this.setOnTouchListener(
            HideKeyboardTouchListener(
                this
            )
        )
    }
    //If a layout container, iterate over children
    if (this is ViewGroup) {
        for (i in 0 until this.childCount) {
            val innerView = this.getChildAt(i)
            innerView.setUpHideKeyboardListeners()
        }
    }
}

fun ViewGroup.applyInsetsPadding(
    insets: WindowInsetsCompat,
    isFullScreen: Boolean = false,
) {
    val systemInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

    // Padding comes from the IME insets only. In full screen the bottom value drops to zero.
    val bottom = if (isFullScreen) 0 else systemInsets.bottom
    this.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, bottom)
}
