/*
 * Dialog base that holds OK and cancel listener slots; the context is force-unwrapped, and reading
 * either listener before it is assigned throws.
 */
package com.elronia.aos.ui.base

import android.app.Dialog
import android.content.Context

abstract class BaseDialog(
    context: Context?,
    themeResId: Int
) : Dialog(context!!, themeResId) {


    interface OnOkClickListener {
        fun onOkClick(dialog:Dialog)
    }

    interface OnCancelClickListener {
        fun onCancelClick(dialog:Dialog)
    }

    lateinit var okListener: OnOkClickListener
    lateinit var cancelListener: OnCancelClickListener
}
