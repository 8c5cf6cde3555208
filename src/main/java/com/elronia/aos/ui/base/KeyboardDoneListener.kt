/*
 * Handles the search key on the selector's search field by hiding the keyboard and dropping focus.
 */
package com.elronia.aos.ui.base

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.elronia.aos.databinding.BottomSheetGeneralSelectorBinding
import com.elronia.aos.extension.hideKeyboard

class KeyboardDoneListener(
    private val binding: BottomSheetGeneralSelectorBinding
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            val searchInput = binding.searchInput
            searchInput.hideKeyboard()
            searchInput.clearFocus()
        }
        // Returning true consumes every editor action, including ones other than search, so none
        // get default handling.
        return true
    }
}
