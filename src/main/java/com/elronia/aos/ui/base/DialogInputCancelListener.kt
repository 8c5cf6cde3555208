/*
 * Forwards a BaseDialog cancel click to the InputDialog by simulating a tap on its own cancel
 * button.
 */
package com.elronia.aos.ui.base

import android.app.Dialog
import kotlin.coroutines.Continuation

internal class DialogInputCancelListener(
    val continuation: Continuation<Any>,
    val dialog: InputDialog
) : BaseDialog.OnCancelClickListener {
    override fun onCancelClick(dialog: Dialog) {
        this.dialog.binding.cancelButton.performClick()
    }
}
