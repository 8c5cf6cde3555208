/*
 * Submits the receipt again through the fragment and ignores the text argument.
 */
package com.elronia.aos.ui.uploadreceipt

class SubmitRetryAction(private val fragment: TransactionDetailFragment): (String) -> Unit {
    override fun invoke(text: String) {
        fragment.submitReceipt()
    }
}
