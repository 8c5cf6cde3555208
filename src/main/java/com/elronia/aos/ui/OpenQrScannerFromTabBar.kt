package com.elronia.aos.ui

private fun HomeActivity.openQrScannerFromTabBar() {
    QRCodeScannerDialogFragment.requestCameraAndOpen(
        activity = this,
        fragmentManager = supportFragmentManager,
        onAllowed = OpenQrScannerFromTabBarAction(this),
    )
}
