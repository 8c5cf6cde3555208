/*
 * Handles the two choices of the photo sheet: mode 0 picks from the album and any other mode takes
 * a photo with the camera. Both first log an analytics event named by the sheet's type, and types
 * other than REMINDER_TUTORIAL and PAYMENT_SLIP log nothing. The camera path starts the scan only
 * when camera permission is already held. Otherwise it shows a permission sheet whose texts depend
 * on the type, and that sheet starts the same scan once access is granted.
 */
package com.elronia.aos.ui

import android.view.View
import com.elronia.aos.R
import com.elronia.aos.extension.hasAllPermissions
import com.elronia.aos.helper.FirebaseAnalyticsTrackHelper
import com.elronia.aos.manager.UserDataManager

class GetPhotoClickListener(private val sheet: GetPhotoBottomSheet, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Each event sends the current member number as member_id.
                if (sheet.type == GetPhotoBottomSheet.Type.REMINDER_TUTORIAL) {
                    val eventName = "upload_receipt_submit_receipt_album"
                    val eventParamName = "member_id"
                    val eventParamValue = UserDataManager.getMemberNumber()
                    FirebaseAnalyticsTrackHelper.trackEvent(eventName, mapOf(eventParamName to eventParamValue))
                } else if (sheet.type == GetPhotoBottomSheet.Type.PAYMENT_SLIP) {
                    val eventName = "upload_receipt_submit_paymentslip_album"
                    val eventParamName = "member_id"
                    val eventParamValue = UserDataManager.getMemberNumber()
                    FirebaseAnalyticsTrackHelper.trackEvent(eventName, mapOf(eventParamName to eventParamValue))
                }
                // The album path starts at once, with no permission check.
                sheet.launchScan(5)
            }
            else -> {
                if (sheet.type == GetPhotoBottomSheet.Type.REMINDER_TUTORIAL) {
                    val eventName = "upload_receipt_submit_receipt_take_photo"
                    val eventParamName = "member_id"
                    val eventParamValue = UserDataManager.getMemberNumber()
                    FirebaseAnalyticsTrackHelper.trackEvent(eventName, mapOf(eventParamName to eventParamValue))
                } else if (sheet.type == GetPhotoBottomSheet.Type.PAYMENT_SLIP) {
                    val eventName = "upload_receipt_submit_paymentslip_photo"
                    val eventParamName = "member_id"
                    val eventParamValue = UserDataManager.getMemberNumber()
                    FirebaseAnalyticsTrackHelper.trackEvent(eventName, mapOf(eventParamName to eventParamValue))
                }
                // A null context counts as missing permission, since null == true is false, so the
                // permission sheet is shown. That sheet goes on the photo sheet's
                // childFragmentManager, which ties it to the photo sheet.
                if (sheet.context?.hasAllPermissions(*RequestPermissionsBottomSheetFragment.CAMERA_PERMISSIONS) == true) sheet.launchScan(4) else RequestPermissionsBottomSheetFragment(
                    when (sheet.type) {
                        // Only the name card upload type gets its own texts, and every other type
                        // uses the receipt texts.
                        GetPhotoBottomSheet.Type.TENANT_CORNER_UPLOAD_NAME_CARD -> RequestPermissionsBottomSheetContent(
                            R.drawable.ic_lock,
                            "tenant_corner_activate_upload_card_camera_access_drawer1_title",
                            "tenant_corner_activate_upload_card_camera_access_drawer2_title",
                            "tenant_corner_activate_upload_card_camera_access_drawer1_instructions",
                            "tenant_corner_activate_upload_card_camera_access_drawer2_instructions",
                            "tenant_corner_activate_upload_card_camera_access_drawer1_allow_btn",
                            "tenant_corner_activate_upload_card_camera_access_drawer2_allow_btn",
                            "tenant_corner_activate_upload_card_camera_access_drawer1_cancel_btn",
                            "tenant_corner_activate_upload_card_camera_access_drawer2_cancel_btn"
                        )
                        else -> RequestPermissionsBottomSheetContent(
                            R.drawable.ic_lock,
                            "upload_receipt_submit_receipt_camera_access_title1",
                            "upload_receipt_submit_receipt_camera_access_title2",
                            "upload_receipt_submit_receipt_camera_access_instruction1",
                            "upload_receipt_submit_receipt_camera_access_instruction2",
                            "upload_receipt_submit_receipt_camera_access_allow1",
                            "upload_receipt_submit_receipt_camera_access_allow2",
                            "upload_receipt_submit_receipt_camera_access_cancel1",
                            "upload_receipt_submit_receipt_camera_access_cancel2"
                        )
                    }, arrayOf("android.permission.CAMERA"), object : RequestPermissionsBottomSheetFragment.RequestPermissionsCallback {
                        // The raw result and a denial are ignored, so on denial the sheet stays
                        // open and no scan starts.
                        override fun onPermissionResult(fragment: RequestPermissionsBottomSheetFragment, result: Map<String, Boolean>) = Unit

                        // Opens the camera once access has been granted
                        override fun onPermissionGranted(fragment: RequestPermissionsBottomSheetFragment) {
                            sheet.launchScan(4)
                        }

                        override fun onPermissionDenied(fragment: RequestPermissionsBottomSheetFragment) = Unit
                    }
                ).show(sheet.childFragmentManager, "RequestPermissionsBottomSheetFragment")
            }
        }
    }
}
