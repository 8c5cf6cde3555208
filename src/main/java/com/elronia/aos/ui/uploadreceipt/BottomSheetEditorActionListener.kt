/*
 * Handles the keyboard action key of the bottom sheet's search field: on a search action it hides
 * the keyboard, clears the search input's focus and moves focus to the title text.
 */
package com.elronia.aos.ui.uploadreceipt

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.elronia.aos.databinding.BottomSheetOptionListBinding
import com.elronia.aos.extension.hideKeyboard

class BottomSheetEditorActionListener (val binding: BottomSheetOptionListBinding) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            binding.searchInput.also {
                it.hideKeyboard()
                it.clearFocus()
            }
            binding.titleText.requestFocus()
        }
        // Returns true for every action, even one that is not a search, so the event is always
        // treated as consumed.
        return true
    }

}
