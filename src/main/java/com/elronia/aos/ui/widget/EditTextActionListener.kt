package com.elronia.aos.ui.widget

import android.view.KeyEvent
import android.widget.TextView

class EditTextActionListener(private val editText: NFEditText) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        editText.onClickImeActionEvent?.invoke(actionId)
        // Always reports the action as consumed, even when onClickImeActionEvent is null.
        return true
    }
}
