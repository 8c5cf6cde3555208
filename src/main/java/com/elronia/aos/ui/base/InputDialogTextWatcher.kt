/*
 * Keeps the input dialog's confirm button in step with the text length. It restyles the button and
 * enables it only for lengths from 1 to 11, and leaves the other callbacks empty.
 */
package com.elronia.aos.ui.base

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.elronia.aos.R

class InputDialogTextWatcher(
    private val editText: EditText,
    private val dialog: InputDialog
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {}

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {}

    override fun afterTextChanged(s: Editable?) {
        // The length comes from the EditText itself rather than s; null text counts as 0.
        val len = editText.text?.length ?: 0

        // dialog.binding is lateinit, and it is safe to read here because InputDialog assigns it
        // before registering this watcher.
        with (dialog.binding.confirmButton) {
            // For example, an empty field (0) gets the stroke background and muted text and stays
            // disabled, while 5 characters gets the filled style.
            if (len !in 1..11) {
                setBackgroundResource(R.drawable.button_stroke_white_bg)
                setTextColor(context.resources.getColor(R.color.opacity_8_black, null))
                isEnabled = false
            } else {
                setBackgroundResource(R.drawable.button_filled_primary_bg)
                setTextColor(context.resources.getColor(R.color.tertiary_90_primary, null))
                // Allows 1 to 11 characters. For example, 11 characters enables the button and 12
                // disables it.
                isEnabled = len in 1..11
            }
        }
    }
}
