/*
 * Collects a receipt and a payment image for SelectPaymentFragment from fragment results or a scan
 * activity result. It stores each on the fragment and opens the transaction detail once both are
 * set.
 */
package com.elronia.aos.ui.uploadreceipt

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import java.io.File

class SelectPaymentResultHandler(private val fragment: SelectPaymentFragment) :
    FragmentResultListener, ActivityResultCallback<ActivityResult> {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val isReceiptProvided = result.getBoolean("KEY_SCAN_LIBRARY_PHOTO_RESULTS")
        if (isReceiptProvided) {
            // The file is null when the entry is absent or not a File, and that null still
            // overwrites the chosen slot.
            val file = result.getSerializable("KEY_SCAN_LIBRARY_PHOTO_FILE") as? File?
            val fileType = result.getSerializable("KEY_SCAN_LIBRARY_PHOTO_FILE_TYPE")
                .takeIf { it is ReceiptPhotoType } as? ReceiptPhotoType?
            if (fileType == ReceiptPhotoType.PAYMENT) {
                fragment.paymentImageFile = file
            } else {
                fragment.receiptFile = file
            }
            if (fragment.receiptFile != null
                && fragment.paymentImageFile != null
            ) {
                fragment.openTransactionDetail(fragment.receiptFile, fragment.paymentImageFile, false)
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            (data?.getSerializableExtra("SCANNED_RESULT_FOR_FILE") as? File?)?.let { file ->
                fragment.apply {
                    // A scan always fills the payment slot, so the detail opens only if a receipt
                    // was stored earlier.
                    paymentImageFile = file
                    if (receiptFile != null) {
                        openTransactionDetail(fragment.receiptFile, file, false)
                    }
                }
            }
        }
    }
}
