/*
 * Open dialog fragment built on the request-state base, passing its layout id through;
 * onCreateDialog only delegates to the parent, leaving a place for subclasses to override.
 */
package com.elronia.aos.ui.base

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.LayoutRes
import com.elronia.aos.ui.base.requeststate.BaseRequestStateDialogFragment

open class BaseDialogFragment(
    @LayoutRes contentLayoutId: Int
) : BaseRequestStateDialogFragment(contentLayoutId) {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

}
