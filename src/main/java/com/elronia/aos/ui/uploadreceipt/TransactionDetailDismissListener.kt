/*
 * When the dialog closes, the amount field is marked regular if it holds text and error if it is
 * empty, with false passed as the second argument in both cases.
 */
package com.elronia.aos.ui.uploadreceipt

import android.content.DialogInterface
import com.elronia.aos.ui.widget.NFEditText

class TransactionDetailDismissListener(
    val fragment: TransactionDetailFragment
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        fragment.binding.amountInput.apply {
            if (hasContent()) {
                setStatus(NFEditText.Status.REGULAR, false)
            } else {
                setStatus(NFEditText.Status.ERROR, false)
            }
        }
    }

}
