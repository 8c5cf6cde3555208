/*
 * Puts the submit button into its loading state while a submission runs.
 */
package com.elronia.aos.ui.uploadreceipt

import com.elronia.aos.ui.widget.NFStatusButton

class SubmitLoadingAction(private val fragment: TransactionDetailFragment): () -> Unit {
    override fun invoke() {
        fragment.binding.submitButton.setStatus(NFStatusButton.Status.LOADING)
    }
}
