/*
 * Open fragment built on the request-state base, with one constructor that takes no layout and one
 * that takes a layout id; onResume only delegates to the parent.
 */
package com.elronia.aos.ui.base

import androidx.annotation.LayoutRes
import com.elronia.aos.ui.base.requeststate.BaseRequestStateFragment

open class BaseFragment : BaseRequestStateFragment {

    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    override fun onResume() {
        super.onResume()
    }
}
