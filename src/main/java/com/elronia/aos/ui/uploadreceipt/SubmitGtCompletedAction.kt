/*
 * Sets the submit button to completed when the Gt submission flow finishes.
 */
package com.elronia.aos.ui.uploadreceipt

import com.elronia.aos.ui.widget.NFStatusButton

class SubmitGtCompletedAction(private val fragment: TransactionDetailFragment): () -> Unit {
    override fun invoke() {
        fragment.binding.submitButton.setStatus(NFStatusButton.Status.COMPLETED)
    }
}
