/*
 * Shows a dialog that asks for a line of text, filled from a DialogInputRequest with the title,
 * content, button labels, hint and initial input. The confirm button starts disabled, and
 * InputDialogTextWatcher then turns it on or off by input length.
 */
package com.elronia.aos.ui.base

import android.content.Context
import android.os.Bundle
import com.elronia.aos.R
import com.elronia.aos.databinding.DialogInputBinding
import com.elronia.webbridge.DialogInputRequest

class InputDialog(
    context: Context,
    val request: DialogInputRequest
) : BaseDialog(context, R.style.MyDialogTheme) {

    /**
     * Assigned in onCreate; the text watcher reads it, so the watcher must not run before
     * onCreate.
     */
    lateinit var binding: DialogInputBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogInputBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleText.text = request.title
        binding.contentText.setText(request.content)
        with (binding.confirmButton) {
            text = request.positiveText
            isEnabled = false
            // The number tells the shared click listener which button fired: 0 for confirm and 1
            // for cancel.
            setOnClickListener(InputDialogClickListener(this@InputDialog, 0))
        }
        binding.cancelButton.apply {
            text = request.cancelText
            setOnClickListener(InputDialogClickListener(this@InputDialog, 1))
        }
        binding.inputEditText.apply {
            hint = request.placeHolder
            // The watcher is added before setText, so setting the initial input already runs it. A
            // preset input of 1 to 11 characters therefore enables confirm at once.
            addTextChangedListener(InputDialogTextWatcher(this, this@InputDialog))
            setText(request.input)
        }
    }

}
