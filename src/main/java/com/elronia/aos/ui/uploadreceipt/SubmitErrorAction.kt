/*
 * On a failed submission, sets the submit button back to regular so it can be pressed again. It
 * maps the error to a fallback code through the repository and shows the network issue sheet.
 * Retrying submits again; dismissing does nothing.
 */
package com.elronia.aos.ui.uploadreceipt

import com.elronia.aos.ui.general.NetworkIssueBottomSheet
import com.elronia.aos.ui.widget.NFStatusButton

class SubmitErrorAction(private val fragment: TransactionDetailFragment): (Exception) -> Unit {
    override fun invoke(error: Exception) {
        fragment.binding.submitButton.setStatus(NFStatusButton.Status.REGULAR)
        val fallbackErrorCode = fragment.transactionDetailRepository.toFallbackErrorCode(error)
        NetworkIssueBottomSheet.showWithCode(
            activity = fragment.activity,
            owner = fragment,
            code = fallbackErrorCode,
            onRetry = { SubmitRetryAction(fragment)("") },
            onDismissed = { NoOpStringAction.noOp("") }
        )
    }
}
