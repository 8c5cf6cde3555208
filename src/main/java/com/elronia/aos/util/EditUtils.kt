/*
 * Helpers for text input: one adds a filter that rejects a typed space while keeping the field's
 * existing filters, and the other asks for an activity's soft keyboard to stay hidden.
 */
package com.elronia.aos.util

import android.app.Activity
import android.text.InputFilter
import android.text.Spanned
import android.view.WindowManager
import android.widget.EditText

object EditUtils {
    fun setEditTextInputSpace(editText: EditText?) {
        editText?.let {
            val filters = it.filters

            val afllist: ArrayList<InputFilter> =
                if (filters != null) {
                    // Existing filters are copied and kept, so length or other limits already set
                    // remain in force.
                    ArrayList(listOf(*filters))
                } else {
                    ArrayList()
                }

            afllist.add(object : InputFilter {
                override fun filter(
                    source: CharSequence,
                    start: Int,
                    end: Int,
                    dest: Spanned,
                    dstart: Int,
                    dend: Int
                ): CharSequence? {
                    // Returning "" drops an insertion equal to a single space, and null accepts
                    // the source unchanged.
                    if (source == " ")
                        return ""
                    return null
                }
            })

            editText.setFilters(afllist.toTypedArray())
        }
    }
    
    fun setHideSoftKeyboard(activity: Activity) {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

}
