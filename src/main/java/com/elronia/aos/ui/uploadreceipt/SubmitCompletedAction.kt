/*
 * Marks the submit button completed once a submission finishes; the action keeps no state of its
 * own.
 */
package com.elronia.aos.ui.uploadreceipt

import com.elronia.aos.ui.widget.NFStatusButton

class SubmitCompletedAction(private val fragment: TransactionDetailFragment): () -> Unit {
    override fun invoke() {
        fragment.binding.submitButton.setStatus(NFStatusButton.Status.COMPLETED)
    }
}
