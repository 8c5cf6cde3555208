/*
 * Passes the picked date, as a Long, to the fragment's applyTransactionDate.
 */
package com.elronia.aos.ui.uploadreceipt

class ReceiptDatePickedListener(private val fragment: TransactionDetailFragment): (Long) -> Unit {
    override fun invoke(value: Long) {
        fragment.applyTransactionDate(value)
    }
}
