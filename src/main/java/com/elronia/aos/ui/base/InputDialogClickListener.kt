/*
 * Completes a suspended input request from the dialog's buttons. Kind 0 resumes with the typed
 * text and cancelled false; other kinds resume with cancelled true and no text. Both then dismiss.
 */
package com.elronia.aos.ui.base

import android.view.View
import com.elronia.aos.extension.resumeIfActive
import com.elronia.webbridge.DialogInputResponse

class InputDialogClickListener(
    private val dialog: InputDialog,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // If the listener is not the expected type, the click does nothing and the
                // continuation stays pending.
                val request = dialog.okListener as? DialogInputOkListener ?: return
                val inputValue = dialog.binding.inputEditText.text.toString()
                request.continuation.resumeIfActive(DialogInputResponse(false, inputValue))
                request.dialog.dismiss()
            }
            else -> {
                val request = dialog.cancelListener as? DialogInputCancelListener ?: return
                request.continuation.resumeIfActive(DialogInputResponse(true, null))
                request.dialog.dismiss()
            }
        }
    }
}
