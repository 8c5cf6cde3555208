package com.elronia.aos.ui.base

import android.view.View
import com.elronia.aos.extension.resumeIfActive
import com.elronia.webbridge.DialogInputResponse

class InputDialogClickListener(
    private val kind: Int,
    private val dialog: InputDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Kind 0 resumes with false and the typed text, any other kind with true and null. A null
        // request resumes nothing and leaves the dialog open.
        when (kind) {
            0 -> {
                val request = dialog.okRequest ?: return
                val inputValue = dialog.binding.inputText.text.toString()
                resumeIfActive(DialogInputResponse(false, inputValue), request.continuation)
                request.dialog.dismiss()
            }
            else -> {
                val request = dialog.cancelRequest ?: return
                resumeIfActive(DialogInputResponse(true, null), request.continuation)
                request.dialog.dismiss()
            }
        }
    }
}
