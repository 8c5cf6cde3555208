/*
 * Reacts to status-button changes: only a move to COMPLETED runs SuccessFragmentSwapRunnable on
 * the activity's UI thread.
 */
package com.elronia.aos.ui.uploadreceipt

import com.elronia.aos.ui.widget.NFStatusButton.Status

class StatusChangeListener(private val fragment: TransactionDetailFragment)
    : (Status, Status) -> Unit {

    override fun invoke(status: Status, newStatus: Status) {
        if (newStatus == Status.COMPLETED) {
            val successFragmentSwapRunnable = SuccessFragmentSwapRunnable(fragment)
            // With no attached activity, activity is null and the swap is skipped.
            fragment.activity?.runOnUiThread(successFragmentSwapRunnable)
        }
    }
}
