/*
 * Shows the submit button's loading state while a Gt submission is running.
 */
package com.elronia.aos.ui.uploadreceipt

import com.elronia.aos.ui.widget.NFStatusButton

class SubmitGtLoadingAction(private val fragment: TransactionDetailFragment): () -> Unit {
    override fun invoke() {
        fragment.binding.submitButton.setStatus(NFStatusButton.Status.LOADING)
    }
}
