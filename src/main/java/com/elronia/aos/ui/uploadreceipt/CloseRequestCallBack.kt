package com.elronia.aos.ui.uploadreceipt

import androidx.lifecycle.lifecycleScope
import com.elronia.aos.ui.RequestBottomSheetFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Confirming only closes the sheet. Cancelling also discards the draft receipt in the background and
 * finishes the hosting activity.
 */
class CloseRequestCallBack(private val fragment: TransactionDetailFragment): RequestBottomSheetFragment.RequestCallBack {
    override fun onConfirm(bottomSheet: RequestBottomSheetFragment) {
        bottomSheet.dismiss()
    }

    override fun onCancel(bottomSheet: RequestBottomSheetFragment) {
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            fragment.transactionDetailRepository.cancelDraftReceipt(
                fragment.ocrResults?.receiptId ?: ""
            )
        }

        bottomSheet.dismiss()

        // If the fragment is already detached, there is no activity to finish.
        val activity = fragment.activity ?: return

        activity.finish()
    }
}
