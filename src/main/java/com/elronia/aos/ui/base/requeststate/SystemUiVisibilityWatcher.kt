/*
 * Listens for system UI visibility changes for a BaseRequestStateFragment and reacts only when the
 * reported flags equal View.VISIBLE.
 */
package com.elronia.aos.ui.base.requeststate

import android.view.View

class SystemUiVisibilityWatcher(
    val fragment: BaseRequestStateFragment
) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        if (visibility == View.VISIBLE) {
            fragment.activity?.window?.run { }
        }
    }
}
