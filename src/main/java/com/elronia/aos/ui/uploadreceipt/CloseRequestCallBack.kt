package com.elronia.aos.ui.uploadreceipt

import androidx.lifecycle.lifecycleScope
import com.elronia.aos.ui.RequestBottomSheetFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Confirming only calls w0. Cancelling also discards the draft receipt in the background and
 * finishes the hosting activity.
 */
class CloseRequestCallBack(private val fragment: TransactionDetailFragment): RequestBottomSheetFragment.RequestCallBack {
    override fun onConfirm(bottomSheet: RequestBottomSheetFragment) {
        bottomSheet.w0(false, false)
    }

    override fun onCancel(bottomSheet: RequestBottomSheetFragment) {
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            fragment.transactionDetailRepository.cancelDraftReceipt(
                fragment.ocrResults?.receiptId ?: ""
            )
        }

        bottomSheet.w0(false, false)

        // If the fragment is already detached, there is no activity to finish.
        val activity = fragment.activity ?: return

        activity.finish()
    }
}
