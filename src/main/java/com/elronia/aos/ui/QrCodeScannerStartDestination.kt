package com.elronia.aos.ui

/**
 * Screens the scanner can open from, which decide whether and which hint shows.
 */
enum class QrCodeScannerStartDestination {
    QRCODE_SCANNER_TYPE_TAB_BAR,
    QRCODE_SCANNER_TYPE_REWARD_CATALOGUE,
    QRCODE_SCANNER_TYPE_MY_WALLET,
    QRCODE_SCANNER_TYPE_MY_PROFILE,
    QRCODE_SCANNER_TYPE_TENANT_CORNER
}
