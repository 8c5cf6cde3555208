/*
 * Click callback for the status button: it always moves focus to the focus holder, then submits
 * the receipt only if the user is logged in.
 */
package com.elronia.aos.ui.uploadreceipt

import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.ui.widget.NFStatusButton.Status

class StatusClickListener(private val fragment: TransactionDetailFragment)
    : (Status) -> Unit {

    override fun invoke(it: Status) {
        fragment.binding.focusHolder.requestFocus()
        if (UserDataManager.isLoggedIn()) {
            fragment.submitReceipt()
        }
    }
}
