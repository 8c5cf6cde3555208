/*
 * Keeps the amount field's hint in step with its content and revalidates the form after each edit.
 * This happens only while the submit button is REGULAR or DISABLE; in any other button status an
 * edit changes neither the hint nor validation.
 */
package com.elronia.aos.ui.uploadreceipt

import android.text.Editable
import android.text.TextWatcher
import com.elronia.aos.ui.widget.NFEditText
import com.elronia.aos.ui.widget.NFStatusButton
import com.elronia.aos.util.language.Language

class AmountHintWatcher(
    private val fragment: TransactionDetailFragment,
    private val editText: NFEditText
): TextWatcher{

    override fun afterTextChanged(s: Editable?) {
        when (fragment.binding.submitButton.status) {
            NFStatusButton.Status.REGULAR,
            NFStatusButton.Status.DISABLE -> {
                // A filled field uses the title2 key and an empty one uses the default key.
                val key = when {
                    this.editText.hasContent() -> {
                        "upload_receipt_transaction_detail_amount_title2"
                    }
                    else -> {
                        "upload_receipt_transaction_detail_amount_default"
                    }
                }
                this.editText.setHint(Language.translateOrEmpty(
                    context = this.editText.context,
                    key = key
                ))
                fragment.validateForm()
            }
            else -> { }
        }
    }

    /**
     * The before and on-change callbacks are required by TextWatcher and do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
