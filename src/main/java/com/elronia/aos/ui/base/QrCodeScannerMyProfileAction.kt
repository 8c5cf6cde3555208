/*
 * Opens the QR code scanner dialog in my-profile mode on the parent fragment manager. It uses
 * default settings and a request key the fragment builds from "successfulCoupon".
 */
package com.elronia.aos.ui.base

import com.elronia.aos.ui.QRCodeScannerDialogFragment
import com.elronia.aos.ui.QrCodeScannerStartDestination

class QrCodeScannerMyProfileAction(
    private val fragment: WebViewContainerFragment
) : () -> Unit {
    override fun invoke() {
        QRCodeScannerDialogFragment.showWithDefaults(
            fragmentManager = fragment.parentFragmentManager,
            type = QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_MY_PROFILE,
            requestKey = fragment.buildRequestKey("successfulCoupon")
        )
    }
}
