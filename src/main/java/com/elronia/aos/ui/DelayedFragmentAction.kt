/*
 * Runs deferred work on a fragment: modes 0 to 2 dismiss a bottom sheet, and any other mode
 * refreshes the home screen's login status.
 */
package com.elronia.aos.ui

import androidx.fragment.app.Fragment
import com.elronia.aos.ui.base.BaseBottomSheetFragment

class DelayedFragmentAction(private val mode: Int, private val fragment: Fragment) : Runnable {
    override fun run() {
        when (mode) {
            0, 1, 2 -> (fragment as BaseBottomSheetFragment<*>).dismiss()
            else -> (fragment as HomeFragment).updateLoginStatus()
        }
    }
}
