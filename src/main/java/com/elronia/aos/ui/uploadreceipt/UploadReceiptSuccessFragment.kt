/*
 * Shows the screen after a receipt upload, with texts chosen by the receipt type from the activity
 * intent, a notification switch, and buttons wired to ActionClickListener and ClickActionHandler.
 * On view creation it first drops every other fragment from the activity's manager, then sets
 * texts and listeners. onResume keeps the switch in step with the system notification setting, and
 * showing the fragment again after it was hidden opens the re-submit sheet.
 */
package com.elronia.aos.ui.uploadreceipt

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import com.elronia.aos.R
import com.elronia.aos.databinding.FragmentUploadReceiptSuccessBinding
import com.elronia.aos.extension.areNotificationsEnabled
import com.elronia.aos.helper.FirebaseAnalyticsTrackHelper
import com.elronia.aos.ui.GetPhotoBottomSheet
import com.elronia.aos.ui.adapter.ActionClickListener
import com.elronia.aos.ui.base.BaseFragment
import com.elronia.aos.ui.base.BaseFragmentBackPressedCallback
import com.elronia.aos.util.SharePreferenceUtil
import com.elronia.aos.util.language.Language.setTranslatedText
import com.elronia.aos.util.language.translateOrEmpty

class UploadReceiptSuccessFragment : BaseFragment(R.layout.fragment_upload_receipt_success) {

    /**
     * Set in onCreateView and valid only after it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentUploadReceiptSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, so a recreated fragment logs the screen again.
        FirebaseAnalyticsTrackHelper.trackScreen(mapOf("screen_name" to "upload_receipt_success"))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentUploadReceiptSuccessBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Only the change from hidden to shown opens the sheet; hiding does nothing.
        if (!hidden) {
            val bottomSheet = GetPhotoBottomSheet.newInstance(
                type = GetPhotoBottomSheet.Type.SUCCESSFUL_RE_SUBMIT
            )
            bottomSheet.show(parentFragmentManager, GetPhotoBottomSheet::class.java.simpleName)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume so the switch reflects changes made in system settings while the
        // screen was away.
        binding.switchCompat.isChecked = requireContext().areNotificationsEnabled()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Builds one transaction on the activity's manager that removes every fragment except this
        // one, then commits it; with no activity nothing is removed.
        activity?.apply {
            (supportFragmentManager?.beginTransaction())?.apply {
                val frg = supportFragmentManager?.fragments
                frg?.forEach { fragment ->
                    if (fragment != this@UploadReceiptSuccessFragment) {
                        remove(fragment)
                    }
                }
                commit()
            }
        }
        val rawValue = activity?.intent?.getStringExtra("KEY_BUNDLE_PARAMS_RECEIPT_TYPE")
        // Only CarPark gets its own texts and hides the history button; any other result,
        // including whatever fromRawValue returns for a missing extra, uses the default texts.
        val receiptType = ReceiptType.fromRawValue(rawValue)
        // Null when the intent lacks this extra; it is passed to ActionClickListener unchanged.
        val transactionId =
            activity?.intent?.getStringExtra("KEY_BUNDLE_PARAMS_RECEIPT_TRANSACTION_ID")
        when (receiptType) {
            ReceiptType.CarPark -> {
                binding.subtitle.setTranslatedText("carpark_free_parking_receipt_upload_success_title")
                binding.content.setTranslatedText("carpark_free_parking_receipt_upload_success_description")
                binding.adHocMessage.setTranslatedText("carpark_free_parking_receipt_upload_success_adhoc")
                binding.buttonUploadNewReceipt.setTranslatedText("carpark_free_parking_receipt_upload_success_cta")
                binding.switchCompat.text =
                    binding.root.context.translateOrEmpty("carpark_free_parking_receipt_upload_success_noti")
                binding.buttonViewTransactionHistory.isVisible = false
            }
            else -> {
                binding.subtitle.setTranslatedText("upload_receipt_transaction_detail_success_title")
                binding.content.setTranslatedText("upload_receipt_transaction_detail_success_instruction")
                binding.adHocMessage.setTranslatedText("upload_receipt_transaction_detail_success_msg")
                binding.buttonUploadNewReceipt.setTranslatedText(
                    "upload_receipt_transaction_detail_success_upload_new"
                )
                binding.buttonViewTransactionHistory.setTranslatedText(
                    "upload_receipt_transaction_detail_success_view_history"
                )
                binding.switchCompat.text = binding.root.context.translateOrEmpty(
                    "upload_receipt_transaction_detail_success_enable_notification"
                )
            }
        }
        // Check permission to request notification
        binding.switchCompat.isVisible = shouldRequestNotification()

        binding.buttonUploadNewReceipt.setOnClickListener(
            ActionClickListener(
                receiptType,
                transactionId,
                this,
                2
            )
        )
        // Type 2 reaches ClickActionHandler's last branch, which opens the app link with type=3.
        binding.buttonViewTransactionHistory.setOnClickListener(
            ClickActionHandler(
                type = 2,
                fragment = this
            )
        )
        binding.switchCompat.setOnCheckedChangeListener(
            NotificationToggleListener(this)
        )
        // Because the listener is bound to viewLifecycleOwner, results under this key reach
        // UploadReceiptResultListener only while the view is at least started, and the listener is
        // cleared when the view is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_SCAN_LIBRARY_PHOTO_FILE",
            viewLifecycleOwner,
            UploadReceiptResultListener(this, 2)
        )
        // Also scoped to the view lifecycle; the lambda handed to BaseFragmentBackPressedCallback
        // is empty.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BaseFragmentBackPressedCallback {})
    }

    /**
     * True means the notification switch is shown. From API 33 it needs notifications off and the
     * stored asked-before flag false, so notifications off with the flag set gives false. Below 33
     * it is true whenever notifications are off, and with no activity it is false.
     */
    fun shouldRequestNotification(): Boolean {
        return activity?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val alreadyEnable = requireContext().areNotificationsEnabled()
                val alreadyRequestedBefore = SharePreferenceUtil.getPreferences()
                    .getBoolean("KEY_IS_REQUESTED_NOTIFICATION_PERMISSION_API33", false)
                alreadyEnable.not() && alreadyRequestedBefore.not()
            } else {
                NotificationManagerCompat.from(it).areNotificationsEnabled().not()
            }
        } ?: false
    }
}
