/*
 * Routes results back into RemindersFragment, where a receipt file from a photo pick or scan goes
 * to its payment-selection switch. The type changes only how fragment results are read; activity
 * results are handled the same for every type.
 */
package com.elronia.aos.ui.uploadreceipt

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import com.elronia.aos.ui.GetPhotoBottomSheet
import java.io.File
import java.io.Serializable

class ReminderResultHandler(private val fragment: RemindersFragment, private val type: Int) : FragmentResultListener, ActivityResultCallback<ActivityResult> {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (type) {
            0 -> {
                // Type 0 acts only when the flag is true and the stored file is a File; otherwise
                // the result is dropped.
                val isReceiptProvided = result.getBoolean("KEY_SCAN_LIBRARY_PHOTO_RESULTS")
                if (isReceiptProvided) {
                    val file = result.getSerializable("KEY_SCAN_LIBRARY_PHOTO_FILE") as? File?
                    file?.let {
                        fragment.switchSelectPaymentFragment(it)
                    }
                }
            }
            else -> {
                val message = result.getString("COME_BACK_FRAGMENT")
                // Other types react only to the come-back message from payment selection,
                // reopening the photo sheet in its tutorial mode.
                if (message == "ON_SELECT_PAYMENT_COME_BACK") {
                    val bottomSheet = GetPhotoBottomSheet.newInstance(
                        type = GetPhotoBottomSheet.Type.REMINDER_TUTORIAL
                    )
                    bottomSheet.show(fragment.parentFragmentManager, GetPhotoBottomSheet::class.java.simpleName)
                }
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val file: Serializable? = result.data?.getSerializableExtra("SCANNED_RESULT_FOR_FILE")
            // Unlike the fragment-result path, a missing or non-File extra is passed on here as
            // null.
            fragment.switchSelectPaymentFragment(file as? File?)
        }
    }
}
