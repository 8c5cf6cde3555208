/*
 * Revalidates the whole form through the fragment after every change to the watched text; the
 * other two callbacks are empty.
 */
package com.elronia.aos.ui.uploadreceipt

import android.text.Editable
import android.text.TextWatcher

class AmountWatcherThree(
    private val fragment: TransactionDetailFragment
): TextWatcher{

    override fun afterTextChanged(s: Editable?) {
        fragment.validateForm()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

}
