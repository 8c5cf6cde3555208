/*
 * Handles the result code of a Gt submission. The button always returns to regular. Only code
 * EU176 also marks the amount field as an error, with a translated over-maximum message. Any other
 * code leaves the form unchanged.
 */
package com.elronia.aos.ui.uploadreceipt

import com.elronia.aos.ui.widget.NFEditText
import com.elronia.aos.ui.widget.NFStatusButton
import com.elronia.aos.util.language.Language

class SubmitGtResultAction(private val fragment: TransactionDetailFragment): (String) -> Unit {
    override fun invoke(result: String) {
        fragment.binding.submitButton.setStatus(NFStatusButton.Status.REGULAR)
        // EU176: the amount is above the allowed maximum
        if (result == "EU176") {
            val gtShopAmount = Language.translate(fragment.context, "upload_receipt_transaction_detail_amount_max_error")
            fragment.binding.amountInput.apply {
                this.errorHint = gtShopAmount
                this.setStatus(NFEditText.Status.ERROR, false)
            }
        }
    }
}
