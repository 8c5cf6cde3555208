/*
 * Handles the server's reply to a scanned QR code by branching on the reply's success flag and
 * action type, then driving the owning scanner fragment. Merchant codes open the returned
 * deeplink, coupon and offer codes show a snack bar, and tenant portal logins and sustainable
 * actions show message alerts. Types not supported here fall back to the invalid-code screen. When
 * the fragment reports that the scan should be ignored, the reply is dropped and only
 * codeScanner.j() is called. Otherwise requireContext() runs before any branching, so the fragment
 * must still be attached.
 */
package com.elronia.aos.ui

import android.net.Uri
import android.os.Bundle
import com.elronia.aos.R
import com.elronia.aos.extension.openDeeplink
import com.elronia.aos.helper.ErrorCodeMapping
import com.elronia.aos.ui.base.SnackBarType
import com.elronia.aos.ui.scan.MessageAlertBottomSheet
import com.elronia.aos.ui.scan.MessageAlertDataModel
import com.elronia.aos.util.language.Language
import zenvera.elronia.apollo.graphql.ScanQRCodeQuery
import zenvera.elronia.apollo.graphql.type.QrcodeActionType

/**
 * Implements Function1 so an instance can be called like a lambda that takes the query data.
 */
class CheckWithQRCodeScanCallback(private val fragment: QRCodeScannerDialogFragment) :
    Function1<ScanQRCodeQuery.Data, Unit> {
    override fun invoke(response: ScanQRCodeQuery.Data) {
        if (fragment.shouldIgnoreScan()) {
            fragment.codeScanner.j()
        } else {
            // Every field is read through a null-safe chain. A null scanQrcode therefore gives
            // false, empty strings and UNKNOWN__, which leads to showInvalidQrCode(errorCode) in
            // the failure branch.
            val isSuccess = response.scanQrcode?.success ?: false
            val deeplink = response.scanQrcode?.deeplink ?: ""
            val message = response.scanQrcode?.message ?: ""
            val title = response.scanQrcode?.title ?: ""
            val type = response.scanQrcode?.type ?: QrcodeActionType.UNKNOWN__
            // The error code is derived from the server message for every reply, but only the
            // non-sustainable failure path passes it on.
            val errorCode =
                ErrorCodeMapping.getErrorCode(fragment.requireContext(), message)
            if (isSuccess) {
                when (type) {
                    QrcodeActionType.QRCODE_MERCHANT -> {
                        // The deeplink is opened before the dialog is dismissed, so openDeeplink
                        // runs on a fragment that has not yet been dismissed.
                        fragment.openDeeplink(Uri.parse(deeplink))
                        fragment.dismissAllowingStateLoss()
                    }

                    // The server message is shown as a success snack bar only when hosted in
                    // HomeActivity; dismissAllowingStateLoss() runs either way.
                    QrcodeActionType.QRCODE_USE_COUPON, QrcodeActionType.QRCODE_USE_OFFER -> {
                        val homeActivity = fragment.activity
                        if (homeActivity is HomeActivity) {
                            homeActivity.showSnackBar(
                                Language.translate(null, message, null), SnackBarType.Success
                            )
                        }
                        fragment.dismissAllowingStateLoss()
                    }

                    // These types are recognised but treated as invalid here. They show the same
                    // screen as an unknown type, with no error code.
                    QrcodeActionType.QRCODE_EV_CHARGER,
                    QrcodeActionType.QRCODE_INVITATION_CODE,
                    QrcodeActionType.UNKNOWN__ -> {
                        fragment.showInvalidQrCode()
                    }

                    // codeScanner.l() runs before the alert shows. The primary button posts an
                    // empty-bundle result on HomeActivity's manager, then calls dismissAllowingStateLoss().
                    QrcodeActionType.QRCODE_TENANT_PORTAL_LOGIN -> {
                        fragment.codeScanner.l()
                        val messageBundle = MessageAlertDataModel(
                            title = Language.translate(null, "tenant_portal_login_scan_success_title", null),
                            message = Language.translate(null, "tenant_portal_login_scan_success_description", null),
                            bannerImgRes = R.drawable.ic_message_alert_success,
                            primaryButtonText = Language.translate(null, "tenant_portal_login_scan_success_cta_btn", null)
                        )
                        // The sheet is shown on the parent fragment manager and has no cancel
                        // handler.
                        MessageAlertBottomSheet.show(fragment.parentFragmentManager,
                            messageBundle,
                            onConfirm = {
                                (fragment.activity as? HomeActivity)?.apply {
                                    // The empty Bundle carries no data, so the result key alone
                                    // signals the event to listeners on HomeActivity's
                                    // supportFragmentManager.
                                    supportFragmentManager.setFragmentResult(
                                        "KEY_SCANNER_QRCODE_LOGIN_TENANT_PORTAL_SUCCESS",
                                        Bundle(0)
                                    )
                                }
                                fragment.dismissAllowingStateLoss()
                            },
                            onCancel = null
                        )
                    }

                    QrcodeActionType.QRCODE_SUSTAINABLE_ACTION -> {
                        val homeActivity = fragment.activity
                        // Outside HomeActivity this branch does nothing, so the dialog stays open
                        // and no alert appears.
                        if (homeActivity is HomeActivity) {
                            val messageBundle = MessageAlertDataModel(
                                title = title,
                                message = message,
                                bannerImgRes = R.drawable.ic_message_alert_success,
                                primaryButtonText = Language.translate(null, "sustainable_action_scan_success", null),
                                primaryButtonDeeplink = deeplink
                            )

                            // Unlike the failure branch, this alert carries the server deeplink on
                            // its primary button and passes true as the second argument.
                            fragment.showMessageDrawer(messageBundle, true)
                        }
                    }

                    else -> {}
                }

            } else {
                // A failed sustainable action still shows the server's title and message, with an
                // error banner. Every other failed type goes to the invalid-code screen with the
                // mapped error code.
                if (type == QrcodeActionType.QRCODE_SUSTAINABLE_ACTION) {
                    // Unlike the other translate calls in this class, this one passes the
                    // fragment's context.
                    val primaryButtonTitle = Language.translate(fragment.requireContext(), "invalid_scan_qr_code_cta_btn", null)
                    val messageBundle = MessageAlertDataModel(
                        title = title,
                        message = message,
                        bannerImgRes = R.drawable.ic_message_alert_error,
                        primaryButtonText = primaryButtonTitle
                    )

                    fragment.showMessageDrawer(messageBundle, false)
                } else {
                    fragment.showInvalidQrCode(errorCode)
                }
            }
        }
    }
}
