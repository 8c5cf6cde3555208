/*
 * Handles the keyboard's search action in one of two bottom sheets by hiding the keyboard,
 * clearing the search field's focus and moving focus to the result list.
 */
package com.elronia.aos.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elronia.aos.databinding.BottomSheetCountryCodeBinding
import com.elronia.aos.databinding.BottomSheetParticipatingShopBinding
import com.elronia.aos.extension.hideKeyboard

class KeyboardDoneListener(
    private val binding: ViewBinding,
    private val type: Int
): TextView.OnEditorActionListener {

    /**
     * A type of 0 treats the binding as the country code sheet, and any other value treats it as
     * the shop sheet, so binding and type must match or the cast throws.
     */
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?) : Boolean {
        // 0: country code search, otherwise participating shop search
        when(type){
            0 -> {
                val countryCodeBinding = binding as BottomSheetCountryCodeBinding
                if(EditorInfo.IME_ACTION_SEARCH == actionId){
                    countryCodeBinding.searchEditText.hideKeyboard()
                    countryCodeBinding.searchEditText.clearFocus()
                    countryCodeBinding.countryCodesRecyclerView.requestFocus()
                }
            }

            else ->{
                val shopBinding = binding as BottomSheetParticipatingShopBinding
                if(EditorInfo.IME_ACTION_SEARCH == actionId){
                    shopBinding.shopSearchLocationEditText.hideKeyboard()
                    shopBinding.shopSearchLocationEditText.clearFocus()
                    shopBinding.shopRecyclerView.requestFocus()
                }
            }
        }
        // Returning true marks every editor action as consumed, including those other than search.
        return true
    }
}
