/*
 * Turns a decoded barcode into an action for the scanner dialog, unless the fragment reports that
 * the scan should be ignored. The scanned text is parsed as a URI and classified by
 * DeeplinkHelper. Browser and account-management links are checked with the repository. Other
 * links lead to a direct redemption when the scanner was opened from the wallet or the reward
 * catalogue, and every remaining case goes to handleScanResult.
 */
package com.elronia.aos.ui

import android.net.Uri
import android.os.Bundle
import com.google.zxing.Result
import com.elronia.aos.deeplink.DeeplinkHelper
import com.elronia.aos.deeplink.entity.DeeplinkNavigationEndPoint
import com.elronia.aos.util.Logger
import zenvera.elronia.apollo.graphql.type.DirectRedemptionType

fun QRCodeScannerDialogFragment.processScanResult(result: Result) {
    if (shouldIgnoreScan()) {
        codeScanner.j()
    } else {
        codeScanner.l()
        Logger.debug("Scan result: [${result}]")
        Logger.debug("Entry point: [$startDestination]")
        val uriString = result.text
        val uri = Uri.parse(uriString)
        val navigationEndPoint = DeeplinkHelper.processDeeplink(uri)
        when (navigationEndPoint) {
            is DeeplinkNavigationEndPoint.InappBrowser, is DeeplinkNavigationEndPoint.ExternalAppBrowser, is DeeplinkNavigationEndPoint.AccountManagement -> {
                // The repository decides what such a link means. Success goes to
                // ProcessQrResultHandler, and failure shows the invalid-code screen without an
                // error code.
                repository.checkWithUnknownLinks(requireContext(), uri.toString(), { event ->
                    ProcessQrResultHandler(this)(event)
                }, {
                    showInvalidQrCode()
                })
            }

            else -> {
                when (startDestination) {
                    QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_MY_WALLET, QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_REWARD_CATALOGUE -> {
                        // From the wallet the redemption type is WALLET_REWARD; from the reward
                        // catalogue it is OFFER.
                        val redemptionType = if (startDestination == QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_MY_WALLET) DirectRedemptionType.WALLET_REWARD else DirectRedemptionType.OFFER

                        repository.directRedeemOffer(couponId, redemptionType, quantity, uriString) {
                            val response = it.directRedeem
                            // A null response and a response with success false both end in
                            // showInvalidQrCode().
                            if (response != null && response.success) {
                                // Falls back to the current time in seconds when the backend sends no timestamp
                                val transactionTime = (response.transactionTime as? Long) ?: (System.currentTimeMillis() / 1000)
                                val bundle = Bundle().apply {
                                    putString("title", bottomSheetDetail?.title ?: "")
                                    putString("KEY_FROM_UID", fromUid)
                                    putString("shopName", response.shopName)
                                    putInt("quantity", quantity)
                                    // The seconds value is stored as its decimal text, so a Long
                                    // of 42 becomes "42".
                                    putString("date", transactionTime.toString())
                                    putString("errorCode", "")
                                    putBoolean("success", response.success)
                                }
                                // The result key comes from the fragment's own arguments, so the
                                // caller that supplied KEY_SCAN_QR_CODE receives this bundle
                                // before the dialog is dismissed.
                                activity?.supportFragmentManager?.setFragmentResult(arguments?.getString("KEY_SCAN_QR_CODE") ?: "", bundle)
                                dismissAllowingStateLoss()
                            } else {
                                showInvalidQrCode()
                            }
                        }
                    }

                    else -> {
                        // Any other start destination passes the raw scanned text and the
                        // destination to handleScanResult.
                        handleScanResult(uriString, startDestination)
                    }
                }
            }
        }
    }
}
