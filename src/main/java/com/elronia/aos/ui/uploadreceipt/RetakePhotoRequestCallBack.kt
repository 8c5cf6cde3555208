/*
 * Answers the retake prompt. Confirming only closes the sheet, while cancelling closes it and
 * starts a new capture. For the fragment's receipt image, that means a photo picker sheet of
 * receipt or payment-slip type. For any other view, the payment list is reloaded and a
 * SelectPaymentFragment is pushed onto the back stack.
 */
package com.elronia.aos.ui.uploadreceipt

import android.widget.ImageView
import com.elronia.aos.R
import com.elronia.aos.extension.replaceFragment
import com.elronia.aos.ui.GetPhotoBottomSheet
import com.elronia.aos.ui.RequestBottomSheetFragment

class RetakePhotoRequestCallBack(private val view: ImageView, private val fragment: TransactionDetailFragment, private val forReceipt: Boolean): RequestBottomSheetFragment.RequestCallBack {
    override fun onConfirm(bottomSheet: RequestBottomSheetFragment) {
        bottomSheet.dismiss()
    }

    override fun onCancel(bottomSheet: RequestBottomSheetFragment) {
        bottomSheet.dismiss()
        // The view is matched against the binding's receipt image, and forReceipt then picks the
        // sheet type.
        if (view == fragment.binding.receiptImage) {
            val type =
                if (forReceipt) {
                    GetPhotoBottomSheet.Type.TRANSACTION_DETAIL_FOR_RECEIPT
                } else {
                    GetPhotoBottomSheet.Type.TRANSACTION_DETAIL_FOR_PAYMENT_SLIP
                }
            // Shown on the fragment's own manager, where its photo result listener waits.
            val photoBottomSheet = GetPhotoBottomSheet.newInstance(type = type)
            photoBottomSheet.show(fragment.parentFragmentManager, "GetPhotoBottomSheet")
        } else {
            // Nothing happens if the fragment is detached or its host is not an
            // UploadReceiptActivity.
            val activity = fragment.activity ?: return
            if (activity is UploadReceiptActivity) {
                activity.repository?.fetchPaymentList {
                    val frag = SelectPaymentFragment.newInstance(fragment.receiptFile, it, true)
                    // The activity is read again inside the callback, so a fragment detached by
                    // then stops the navigation.
                    val context = fragment.activity ?: return@fetchPaymentList

                    context.replaceFragment(
                        R.id.upload_receipt_start_container,
                        fragment = frag,
                        fragmentManager = fragment.parentFragmentManager,
                        addToBackStack = true,
                    )
                }
            }
        }
    }
}
