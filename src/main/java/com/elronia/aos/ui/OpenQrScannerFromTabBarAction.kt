/*
 * Callback that shows the QR scanner dialog in tab-bar mode.
 */
package com.elronia.aos.ui

internal class OpenQrScannerFromTabBarAction(
    private val activity: HomeActivity,
) : Function0<Unit> {
    override fun invoke() {
        // Uses the activity's fragment manager at invocation time, not at construction.
        QRCodeScannerDialogFragment.showWithDefaults(
            fragmentManager = activity.supportFragmentManager,
            type = QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_TAB_BAR,
        )
    }
}
