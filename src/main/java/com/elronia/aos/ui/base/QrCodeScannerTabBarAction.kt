/*
 * Opens the QR code scanner dialog in tab-bar mode with default settings. Unlike the profile and
 * wallet actions, it passes no request key.
 */
package com.elronia.aos.ui.base

import com.elronia.aos.ui.QRCodeScannerDialogFragment
import com.elronia.aos.ui.QrCodeScannerStartDestination

class QrCodeScannerTabBarAction(
    private val fragment: WebViewContainerFragment
) : () -> Unit {
    override fun invoke() {
        QRCodeScannerDialogFragment.showWithDefaults(
            fragmentManager = fragment.parentFragmentManager,
            type = QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_TAB_BAR
        )
    }
}
