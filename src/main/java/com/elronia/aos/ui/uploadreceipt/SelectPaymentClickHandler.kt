/*
 * Maps clicks on SelectPaymentFragment's controls to actions by type: 0 handles going back, 2
 * opens the transaction detail, and every other value opens the photo bottom sheet.
 */
package com.elronia.aos.ui.uploadreceipt

import android.view.View
import com.elronia.aos.ui.RequestBottomSheetContent
import com.elronia.aos.ui.RequestBottomSheetFragment

class SelectPaymentClickHandler(private val fragment: SelectPaymentFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // A retake goes straight back by popping the back stack; a false or null
                // isRetakePaymentSlip asks for confirmation in a bottom sheet built from
                // translation keys, and BackBottomSheetCallback handles the answer.
                if (fragment.isRetakePaymentSlip == true) {
                    fragment.parentFragmentManager.popBackStack()
                } else {
                    val bottomSheetFragment =
                        RequestBottomSheetFragment(
                            RequestBottomSheetContent(
                                null,
                                "upload_receipt_retake_title",
                                "upload_receipt_retake_instruction",
                                "upload_receipt_retake_yes",
                                "upload_receipt_retake_no"
                            ), BackBottomSheetCallback(
                                fragment = fragment
                            )
                        )
                    bottomSheetFragment.show(fragment.parentFragmentManager, RequestBottomSheetFragment::class.java.simpleName)
                }
            }
            1 -> fragment.showGetPhotoBottomSheet()
            // Passes only the receipt file, with null for the payment image and true as the third
            // argument.
            2 -> fragment.openTransactionDetail(fragment.receiptFile, null, true)
            3 -> fragment.showGetPhotoBottomSheet()
            else -> fragment.showGetPhotoBottomSheet()
        }
    }
}
