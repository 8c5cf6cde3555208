/*
 * Forwards a BaseDialog OK click to the InputDialog by simulating a tap on its own confirm button.
 */
package com.elronia.aos.ui.base

import android.app.Dialog
import kotlin.coroutines.Continuation

internal class DialogInputOkListener(
    val continuation: Continuation<Any>,
    val dialog: InputDialog
) : BaseDialog.OnOkClickListener {
    override fun onOkClick(dialog: Dialog) {
        this.dialog.binding.confirmButton.performClick()
    }
}
