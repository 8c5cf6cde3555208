/*
 * Expands the country code fragment's bottom sheet fully when the watched view gains focus; losing
 * focus does nothing.
 */
package com.elronia.aos.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CountryCodeFocusListener(
	private val fragment: CountryCodeFragment
): View.OnFocusChangeListener {
	override fun onFocusChange(view: View?, hasFocus: Boolean){
		if(hasFocus)
			fragment.let {
				it.bottomSheet?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
			}
	}
}
