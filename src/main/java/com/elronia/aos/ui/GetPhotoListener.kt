/*
 * Fills the child bottom sheet's views for GetPhotoBottomSheet. The title and both option labels
 * get localized string keys chosen by the host's type. The two options get click listeners that
 * carry the host and an option index. The host creates this listener in onViewCreated, after
 * onCreate has set type, so reading fragment.type here does not hit an uninitialized lateinit.
 */
package com.elronia.aos.ui

import android.widget.FrameLayout
import com.elronia.aos.databinding.BottomSheetGetPhotoBinding
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.util.language.Language
import com.elronia.aos.util.language.Language.setTranslatedText

internal class GetPhotoListener(private val fragment: GetPhotoBottomSheet) : BaseBottomSheetFragment.BottomSheetListener<BottomSheetGetPhotoBinding> {

  //region LISTENERS

  override fun onContentAttached(childViewBinding: BottomSheetGetPhotoBinding, containerView: FrameLayout) {
    childViewBinding.apply {

      this.takeWaysTitle.setTranslatedText(when (fragment.type) {
          GetPhotoBottomSheet.Type.REMINDER_TUTORIAL -> "upload_receipt_submit_receipt_title"
          GetPhotoBottomSheet.Type.PAYMENT_SLIP -> "upload_receipt_submit_paymentslip_title"
          // The two transaction-detail types share one key here and in the two label lookups
          // below, so receipt and payment slip show the same texts from that screen. They still
          // get different scanner copy in launchScan.
          GetPhotoBottomSheet.Type.TRANSACTION_DETAIL_FOR_RECEIPT, GetPhotoBottomSheet.Type.TRANSACTION_DETAIL_FOR_PAYMENT_SLIP -> "upload_receipt_transaction_detail_submit_receipt_title"
          GetPhotoBottomSheet.Type.SUCCESSFUL_RE_SUBMIT -> "upload_receipt_transaction_detail_submit_new_receipt_title"
          GetPhotoBottomSheet.Type.TENANT_CORNER_UPLOAD_NAME_CARD -> "tenant_corner_activate_upload_card_drawer_title"
        },
        null
      )
      this.takePhoto.setTranslatedText(when (fragment.type) {
          GetPhotoBottomSheet.Type.REMINDER_TUTORIAL -> "upload_receipt_submit_receipt_take_photo"
          GetPhotoBottomSheet.Type.PAYMENT_SLIP -> "upload_receipt_submit_paymentslip_take_photo"
          GetPhotoBottomSheet.Type.TRANSACTION_DETAIL_FOR_RECEIPT, GetPhotoBottomSheet.Type.TRANSACTION_DETAIL_FOR_PAYMENT_SLIP -> "upload_receipt_transaction_detail_submit_receipt_take_photo"
          GetPhotoBottomSheet.Type.SUCCESSFUL_RE_SUBMIT -> "upload_receipt_transaction_detail_submit_new_receipt_take_photo"
          GetPhotoBottomSheet.Type.TENANT_CORNER_UPLOAD_NAME_CARD -> "tenant_corner_activate_upload_card_drawer_take_photo"
        },
        null
      )

      this.browseAlbum.setTranslatedText(when (fragment.type) {
          GetPhotoBottomSheet.Type.REMINDER_TUTORIAL -> "upload_receipt_submit_receipt_browse_album"
          GetPhotoBottomSheet.Type.PAYMENT_SLIP -> "upload_receipt_submit_paymentslip_browse_album"
          GetPhotoBottomSheet.Type.TRANSACTION_DETAIL_FOR_RECEIPT, GetPhotoBottomSheet.Type.TRANSACTION_DETAIL_FOR_PAYMENT_SLIP -> "upload_receipt_transaction_detail_submit_receipt_browse_album"
          GetPhotoBottomSheet.Type.SUCCESSFUL_RE_SUBMIT -> "upload_receipt_transaction_detail_submit_new_receipt_browse_album"
          GetPhotoBottomSheet.Type.TENANT_CORNER_UPLOAD_NAME_CARD -> "tenant_corner_activate_upload_card_drawer_browse_album"
        },
        null
      )

      // The album option gets index 0 and the camera option index 1. Each listener also holds the
      // host fragment.
      this.browseAlbum.setOnClickListener(
        GetPhotoClickListener(fragment, 0)
      )
      this.takePhoto.setOnClickListener(
        GetPhotoClickListener(fragment, 1)
      )
    }
  }

  /**
   * A cancel on the child sheet is passed to the host fragment rather than handled in this class.
   */
  override fun onSheetClosed() {
    fragment.dismiss()
  }
  //endregion
}
