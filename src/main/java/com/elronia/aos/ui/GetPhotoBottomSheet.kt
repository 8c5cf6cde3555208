/*
 * Hosts the photo-source picker. This dialog fragment reads its mode from arguments, shows a child
 * bottom sheet that GetPhotoListener fills, and starts the scanner activity with localized copy
 * chosen by that mode. The scan result comes back through the launcher registered in onCreate, and
 * handleScanResult writes it into resultBundle. That bundle is sent to the parent fragment manager
 * under requestKey whenever the dialog is dismissed.
 */
package com.elronia.aos.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.elronia.aos.databinding.BottomSheetGetPhotoBinding
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.ui.base.BaseDialogFragment
import com.elronia.aos.ui.scan.ScanActivity
import com.elronia.aos.ui.uploadreceipt.ReceiptPhotoType
import com.elronia.aos.util.language.Language
import com.scanlibrary.ScanCopyData
import kotlinx.coroutines.launch

// 2131558500: layout resource of this dialog
class GetPhotoBottomSheet : BaseDialogFragment(2131558500) {

  /**
   * Chooses both the sheet's labels and the scanner copy. Every when over it is exhaustive, so a
   * new value needs a branch in each.
   */
  enum class Type {
    REMINDER_TUTORIAL, PAYMENT_SLIP, TRANSACTION_DETAIL_FOR_RECEIPT, TRANSACTION_DETAIL_FOR_PAYMENT_SLIP, SUCCESSFUL_RE_SUBMIT, TENANT_CORNER_UPLOAD_NAME_CARD
  }

  internal lateinit var requestKey: String

  internal lateinit var fromUid: String

  internal lateinit var photoType: ReceiptPhotoType

  internal lateinit var type: Type

  /**
   * Builds up the outcome for the caller: handleScanResult adds the web URL, file and success
   * flag, and onDismiss adds photoType and fromUid before sending. A dismissal without a scan
   * sends only those last two entries.
   */
  internal val resultBundle = Bundle()

  /**
   * Assigned in onCreate, and the property is lateinit, so calling launchScan before onCreate
   * throws.
   */
  internal lateinit var scanLauncher: ActivityResultLauncher<Intent>

  fun launchScan(selectContent: Int) {
    // Returns without doing anything when the fragment is not attached to a context.
    val ctx = context ?: return
    val scanCopyData = when (type) {
      // ScanCopyData takes the language name and then five strings. The name-card case reuses the
      // edit title and button strings for the last two positions.
      Type.TENANT_CORNER_UPLOAD_NAME_CARD -> ScanCopyData(
        Language.currentLanguage.name,
        Language.translate(ctx, "tenant_corner_activate_upload_card_camera_title", null),
        Language.translate(ctx, "tenant_corner_activate_upload_card_edit_scan_title", null),
        Language.translate(ctx, "tenant_corner_activate_upload_card_edit_scan_button", null),
        Language.translate(ctx, "tenant_corner_activate_upload_card_edit_scan_title", null),
        Language.translate(ctx, "tenant_corner_activate_upload_card_edit_scan_button", null)
      )
      Type.REMINDER_TUTORIAL, Type.SUCCESSFUL_RE_SUBMIT, Type.TRANSACTION_DETAIL_FOR_RECEIPT -> ScanCopyData(
        Language.currentLanguage.name,
        Language.translate(ctx, "upload_receipt_scan_receipt_title", null),
        Language.translate(ctx, "upload_receipt_edit_scan_receipt_title", null),
        Language.translate(ctx, "upload_receipt_edit_scan_receipt_next", null),
        Language.translate(ctx, "upload_receipt_review_scan_receipt_title", null),
        Language.translate(ctx, "upload_receipt_review_scan_receipt_done", null)
      )
      Type.PAYMENT_SLIP, Type.TRANSACTION_DETAIL_FOR_PAYMENT_SLIP -> ScanCopyData(
        Language.currentLanguage.name,
        Language.translate(ctx, "upload_receipt_scan_paymentslip_title", null),
        Language.translate(ctx, "upload_receipt_edit_scan_paymentslip_title", null),
        Language.translate(ctx, "upload_receipt_edit_scan_paymentslip_next", null),
        Language.translate(ctx, "upload_receipt_review_scan_paymentslip_title", null),
        Language.translate(ctx, "upload_receipt_review_scan_paymentslip_done", null)
      )
    }
    val intent = Intent(context, ScanActivity::class.java)
    intent.putExtra("selectContent", selectContent)
    intent.putExtra("SCAN_COPY_DATA", scanCopyData)
    scanLauncher.launch(intent)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Missing or wrongly typed arguments fall back to RECEIPT, REMINDER_TUTORIAL, the default
    // request key and an empty uid.
    photoType =
      arguments?.getSerializable("KEY_RECEIPT_PHOTO_TYPE") as? ReceiptPhotoType ?: ReceiptPhotoType.RECEIPT
    type = arguments?.getSerializable("KEY_RECEIPT_PHOTO_WAY") as? Type ?: Type.REMINDER_TUTORIAL
    requestKey = arguments?.getString(KEY_GET_PHOTO) ?: KEY_DEFAULT_SCAN_LIBRARY_PHOTO_FILE_REQUEST
    // newInstance puts no KEY_FROM_UID, so fromUid stays empty unless a caller adds that key to
    // arguments.
    fromUid = arguments?.getString(KEY_FROM_UID) ?: ""
    // The Activity Result API requires registration before the fragment is started, so it happens
    // here. The callback runs handleScanResult in lifecycleScope, and handleScanResult ends by
    // dismissing this dialog.
    scanLauncher = registerForActivityResult(
      ActivityResultContracts.StartActivityForResult()
    ) { result ->
      lifecycleScope.launch { handleScanResult(result) }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The visible UI is this child sheet. Adding it to childFragmentManager ties its lifetime to
    // this fragment.
    var bottomSheetFragment = BaseBottomSheetFragment<BottomSheetGetPhotoBinding>()
    val binding = BottomSheetGetPhotoBinding.inflate(layoutInflater)
    bottomSheetFragment.configure(binding)
    bottomSheetFragment.listener = GetPhotoListener(this)
    bottomSheetFragment.show(childFragmentManager, activity?.localClassName)
  }

  override fun onDismiss(dialog: DialogInterface) {
    // Runs on every dismissal, not only after a scan. When no scan happened, the results flag is
    // absent, and getBoolean on it yields false.
    parentFragmentManager.setFragmentResult(requestKey, resultBundle.apply {
      putSerializable(KEY_SCAN_LIBRARY_PHOTO_FILE_TYPE, photoType)
      putString(KEY_FROM_UID, fromUid)
    })
    super.onDismiss(dialog)
  }

  companion object {
    const val KEY_GET_PHOTO = "KEY_GET_PHOTO"
    const val KEY_WEB_URL = "KEY_WEB_URL"
    const val KEY_SCAN_LIBRARY_PHOTO_FILE = "KEY_SCAN_LIBRARY_PHOTO_FILE"
    const val KEY_SCAN_LIBRARY_PHOTO_FILE_TYPE = "KEY_SCAN_LIBRARY_PHOTO_FILE_TYPE"
    const val KEY_SCAN_LIBRARY_PHOTO_RESULTS = "KEY_SCAN_LIBRARY_PHOTO_RESULTS"
    const val KEY_DEFAULT_SCAN_LIBRARY_PHOTO_FILE_REQUEST = "REQUEST_KEY_SCAN_LIBRARY_PHOTO_FILE"
    const val KEY_FROM_UID = "KEY_FROM_UID"

    /**
     * Callers must pass type, while photoType defaults to RECEIPT. The request key stored here is
     * the same one onCreate falls back to.
     */
    fun newInstance(photoType: ReceiptPhotoType = ReceiptPhotoType.RECEIPT, type: Type) = GetPhotoBottomSheet().apply {
      arguments = Bundle().apply {
        putSerializable("KEY_RECEIPT_PHOTO_TYPE", photoType)
        putSerializable("KEY_RECEIPT_PHOTO_WAY", type)
        putString(KEY_GET_PHOTO, KEY_DEFAULT_SCAN_LIBRARY_PHOTO_FILE_REQUEST)
      }
    }
  }
}
