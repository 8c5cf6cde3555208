/*
 * Lets a caller react to an EditText's text after each change through a plain string callback,
 * leaving the two other TextWatcher methods empty. Each call adds a new watcher, and earlier
 * watchers stay attached.
 */
package com.elronia.aos.extension

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Do nothing.
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Do nothing.
        }
    })
}
