/*
 * Reacts to the amount field gaining or losing focus. Gaining focus hides the dollar prefix while
 * the field has content. Losing focus drops focus and the keyboard, normalizes the typed decimal,
 * restores the prefix, and sets the field to error or regular status from the fragment's amount.
 */
package com.elronia.aos.ui.uploadreceipt

import com.elronia.aos.extension.hideKeyboard
import com.elronia.aos.extension.isReadyToShow
import com.elronia.aos.ui.widget.NFEditText
import com.elronia.aos.util.language.Language

class AmountFocusChangeAction(
    private val fragment: TransactionDetailFragment,
    private val editText: NFEditText
) : Function1<Boolean, Unit>{

    override fun invoke(inFocus: Boolean) {
        if (inFocus) {
            // Nothing happens on focus gain until the fragment reports ready, or while the field
            // is empty.
            if (fragment.isReadyToShow(false) && fragment.binding.amountInput.hasContent()) {
                fragment.toggleDollarPrefix(hasPrefix = false)
            }
        }
        else {
            val innerEditText = this.editText.getInnerEditText()
            innerEditText.clearFocus()
            innerEditText.hideKeyboard()
            fragment.binding.focusHolder.requestFocus()
            // The dot cleanup runs only once the fragment is ready, but the prefix and range check
            // below run either way.
            if (fragment.isReadyToShow(false)) {
                var amount = fragment.binding.amountInput.content
                if (amount.isNotEmpty()) {
                    when {
                        // The text is kept when a dot is followed by one or two final digits, or
                        // when it starts with at most one digit, a dot and a digit; otherwise dots
                        // are removed. For example, "12.345" matches neither pattern and becomes
                        // "12345", while "1.234" is kept by the second pattern.
                        amount.contains(Regex("\\.\\d\\d?$")) -> {
                            // Input e.g. 1234.5, 12.34
                            // Do nothing
                        }
                        amount.contains(Regex("^\\d?\\.\\d")) -> {
                            // Input e.g.
                            // .5
                            // 1.2
                            // Do nothing
                        }
                        else -> {
                            // Every dot is dropped, so "123." becomes "123".
                            if (amount.contains('.')) {
                                amount = amount.replace(".", "")
                            }
                            fragment.binding.amountInput.content = amount
                        }
                    }
                }
            }
            fragment.toggleDollarPrefix(hasPrefix = true)

            // An empty field gets no error. Otherwise an amount of 50 gets the minimum error,
            // 30001 gets the maximum error, and anything from 100 through 30000 passes.
            val transactionAmount = fragment.getAmount()
            val errorMessage: String? = if (fragment.binding.amountInput.hasContent()) {
                when {
                    transactionAmount < 100 -> {
                        Language.translate(fragment.context, "upload_receipt_transaction_detail_amount_error")
                    }
                    transactionAmount > 30000 -> {
                        Language.translate(fragment.context, "upload_receipt_transaction_detail_amount_max_error")
                    }
                    else -> {
                        null
                    }
                }
            } else null

            fragment.binding.amountInput.apply {
                if (errorMessage == null) {
                    setStatus(NFEditText.Status.REGULAR, false)
                }
                else {
                    this.errorHint = errorMessage
                    setStatus(NFEditText.Status.ERROR, false)
                }
            }
        }
    }
}
