/*
 * Opens the QR code scanner dialog in my-wallet mode. It passes the wallet item's dataId, the
 * caller's fromUid, an optional reward detail for the bottom sheet, and a request key the fragment
 * builds from "successfulCoupon".
 */
package com.elronia.aos.ui.base

import com.elronia.aos.ui.DisplayWalletRewardDetail
import com.elronia.aos.ui.QRCodeScannerDialogFragment
import com.elronia.aos.ui.QrCodeScannerStartDestination

class QrCodeScannerMyWalletAction(
    private val fragment: WebViewContainerFragment,
    private val quantity: Double,
    private val dataId: String,
    private val fromUid: String,
    private val displayBottomSheetData: DisplayWalletRewardDetail?
) : () -> Unit {
    override fun invoke() {
        var requestKey = fragment.buildRequestKey("successfulCoupon")
        // toInt truncates quantity toward zero, so 2.9 becomes 2 and -1.5 becomes -1.
        QRCodeScannerDialogFragment.show(
            fragmentManager = fragment.parentFragmentManager,
            dataId = dataId,
            fromUid = fromUid,
            type = QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_MY_WALLET,
            quantity = quantity.toInt(),
            displayWalletDetailData = displayBottomSheetData,
            requestKey = requestKey
        )
    }
}
