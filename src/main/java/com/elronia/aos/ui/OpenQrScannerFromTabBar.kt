/*
 * Opens the QR scanner from the tab bar after camera permission is granted.
 */
package com.elronia.aos.ui

internal fun HomeActivity.openQrScannerFromTabBar() {
    QRCodeScannerDialogFragment.requestCameraAndOpen(
        activity = this,
        fragmentManager = supportFragmentManager,
        onAllowed = OpenQrScannerFromTabBarAction(this),
    )
}
