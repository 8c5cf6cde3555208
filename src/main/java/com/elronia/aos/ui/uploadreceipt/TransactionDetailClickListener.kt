/*
 * Routes clicks on the transaction detail screen using a mode number fixed at construction. Modes
 * 0 and 1 open the scan screen for the receipt or the payment slip file. Mode 2 shows the close
 * sheet, mode 3 offers a retake of the payment slip, and any other value offers a retake of the
 * receipt.
 */
package com.elronia.aos.ui.uploadreceipt

import android.view.View

class TransactionDetailClickListener(
    val fragment: TransactionDetailFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            // Open receipt image
            0 -> {
                // Does nothing while no file is set. The boolean argument is true for the receipt
                // and false for the payment slip.
                fragment.receiptFile?.also {
                    fragment.openScanActivity(it, true)
                }
            }
            // Open payment slip image
            1 -> {
                fragment.paymentImageFile?.also {
                    fragment.openScanActivity(it, false)
                }
            }
            // Cancel upload
            2 -> {
                fragment.showCloseRequestBottomSheet()
            }
            // Retake payment slip photo
            3 -> {
                fragment.binding.paymentSlipImage.also {
                    fragment.showRetakePhotoRequestDialog(it, false)
                }
            }
            // Retake receipt photo
            else -> {
                // Unlike mode 3, this retake prompt appears only when a receipt file already
                // exists.
                if (fragment.receiptFile != null) {
                    fragment.binding.receiptImage.also {
                        fragment.showRetakePhotoRequestDialog(it, true)
                    }
                }
            }
        }
    }

}
