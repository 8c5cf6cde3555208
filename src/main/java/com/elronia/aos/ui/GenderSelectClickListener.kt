/*
 * Handles a gender choice: it sends "M", "F" or "NON" for modes 0, 1 and other, then dismisses the
 * bottom sheet one second later.
 */
package com.elronia.aos.ui

import android.os.Handler
import android.view.View
import com.elronia.aos.ui.base.BaseBottomSheetFragment

class GenderSelectClickListener(private val fragment: GenderFragment, private val sheet: BaseBottomSheetFragment<*>, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                GenderFragment.sendGenderResult(fragment, "M")
                // The delay is on the main looper, and DelayedFragmentAction dismisses the sheet
                // for modes 0, 1 and 2 alike.
                Handler().postDelayed(DelayedFragmentAction(1, sheet), 1000L)
            }
            1 -> {
                GenderFragment.sendGenderResult(fragment, "F")
                Handler().postDelayed(DelayedFragmentAction(0, sheet), 1000L)
            }
            else -> {
                GenderFragment.sendGenderResult(fragment, "NON")
                Handler().postDelayed(DelayedFragmentAction(2, sheet), 1000L)
            }
        }
    }
}
