/*
 * Handles fragment results returned to the transaction detail screen, with the branch chosen by a
 * mode number fixed at construction. Mode 0 takes a scanned photo. Mode 1 re-checks the merchant
 * field, and any other value re-checks the mall field. A photo is used only when the result flag
 * is true and the stored value is a File. It then becomes the receipt, is shown in the image view,
 * clears the description and starts text recognition.
 */
package com.elronia.aos.ui.uploadreceipt

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.elronia.aos.ui.widget.NFEditText
import java.io.File

class TransactionDetailResultListener constructor(
    val fragment: TransactionDetailFragment,
    val mode: Int
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (mode) {
            // Photo picked from the scan library
            0 -> {
                if (result.getBoolean("KEY_SCAN_LIBRARY_PHOTO_RESULTS")) {
                    (result.getSerializable("KEY_SCAN_LIBRARY_PHOTO_FILE") as? File)?.also { file ->
                        fragment.receiptFile = file
                        fragment.binding.receiptImage.setImageURI(Uri.fromFile(file))
                        // The description is cleared before recognition starts. Recognition
                        // receives the new receipt together with the current payment slip file,
                        // which may be null.
                        fragment.binding.descriptionInput.getInnerEditText().setText("")
                        fragment.doOCR(file, fragment.paymentImageFile)
                    }
                }
            }

            // Merchant field validation
            1 -> {
                fragment.binding.apply {
                    if (merchantInput.hasContent()) {
                        merchantInput.setStatus(NFEditText.Status.REGULAR, false)
                    } else {
                        merchantInput.setStatus(NFEditText.Status.ERROR, false)
                    }
                }
            }
            // Mall field validation
            else -> {
                fragment.binding.apply {
                    if (mallInput.hasContent()) {
                        mallInput.setStatus(NFEditText.Status.REGULAR, false)
                    } else {
                        mallInput.setStatus(NFEditText.Status.ERROR, false)
                    }
                }
            }
        }

    }
}
