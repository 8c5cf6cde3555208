/*
 * When invoked, opens the QR scanner dialog in tenant-corner mode on the fragment's parent
 * manager. It passes only the type and the same "successfulCoupon" request key that the reward
 * flow uses.
 */
package com.elronia.aos.ui.base

import com.elronia.aos.ui.QRCodeScannerDialogFragment
import com.elronia.aos.ui.QrCodeScannerStartDestination

internal class TenantCornerAction(
    private val fragment: WebViewContainerFragment,
) : () -> Unit {

    override fun invoke() {
        QRCodeScannerDialogFragment.show(
            fragmentManager = fragment.parentFragmentManager,
            type = QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_TENANT_CORNER,
            requestKey = fragment.buildRequestKey("successfulCoupon")
        )
    }

}
