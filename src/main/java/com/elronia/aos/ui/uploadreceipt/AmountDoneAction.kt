/*
 * Handles the amount field's done action: it drops focus from the inner field, hides the keyboard
 * and parks focus on the fragment's focus holder, ignoring actionId.
 */
package com.elronia.aos.ui.uploadreceipt

import com.elronia.aos.extension.hideKeyboard
import com.elronia.aos.ui.widget.NFEditText

class AmountDoneAction(
    private val fragment: TransactionDetailFragment,
    private val editText: NFEditText
) : Function1<Int, Unit>{

    override fun invoke(actionId: Int) {
        val innerEditText = this.editText.getInnerEditText()
        innerEditText.clearFocus()
        innerEditText.hideKeyboard()
        fragment.binding.focusHolder.requestFocus()
    }
}
