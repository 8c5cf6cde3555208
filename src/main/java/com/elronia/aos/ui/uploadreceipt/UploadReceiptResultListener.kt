/*
 * Routes fragment results for the tutorial and upload success screens using a mode number fixed at
 * construction. A scanned photo is used only when the result flag is true and the stored value is
 * a File. It is then handed to the host activity's repository to fetch the payment list, with a
 * callback that carries the file and the screen. Nothing happens if the activity is not an
 * UploadReceiptActivity or its repository is null. Mode 1 reopens the reminder sheet after a
 * return from payment selection.
 */
package com.elronia.aos.ui.uploadreceipt

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.elronia.aos.ui.base.BaseFragment
import java.io.File

class UploadReceiptResultListener(
    val fragment: BaseFragment,
    val mode: Int
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (mode) {
            // Photo picked on the tutorial screen
            0 -> {
                // This cast throws if mode 0 or 1 is paired with any fragment other than a
                // TutorialFragment. Other modes require an UploadReceiptSuccessFragment.
                val tutorialFragment = fragment as TutorialFragment
                if (result.getBoolean("KEY_SCAN_LIBRARY_PHOTO_RESULTS")) {
                    (result.getSerializable("KEY_SCAN_LIBRARY_PHOTO_FILE") as? File)?.also { file ->
                        (tutorialFragment.activity as? UploadReceiptActivity)?.also {
                            it.repository?.fetchPaymentList(PaymentListCallback(file, tutorialFragment))
                        }
                    }
                }
            }
            // Returned from the payment selection screen
            1 -> {
                val tutorialFragment = fragment as TutorialFragment
                if (result.getString("COME_BACK_FRAGMENT") == "ON_SELECT_PAYMENT_COME_BACK") {
                    tutorialFragment.showReminderSheet()
                }
            }
            // Photo picked on the upload success screen
            else -> {
                val successFragment = fragment as UploadReceiptSuccessFragment
                if (result.getBoolean("KEY_SCAN_LIBRARY_PHOTO_RESULTS")) {
                    (result.getSerializable("KEY_SCAN_LIBRARY_PHOTO_FILE") as? File)?.also { file ->
                        (successFragment.activity as? UploadReceiptActivity)?.also {
                            it.repository?.fetchPaymentList(SwitchSelectPaymentCallback(file, successFragment))
                        }
                    }
                }
            }
        }
    }

}
