package com.elronia.aos.ui.base

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * When a view gains focus, expands the selector's bottom sheet to full height; losing focus leaves
 * the state unchanged.
 */
class SelectorFocusListener(
    private val sheet: GeneralSelectorBottomSheet
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            sheet.bottomSheetFragment?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
