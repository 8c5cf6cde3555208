package com.elronia.aos.ui

import android.view.View

/**
 * With a detail, opens the coupon's (kind 0) or the offer's (kind 1) T&C page in the in-app
 * browser. With the shop button, lists the participating shops of the scanner's coupon.
 */
class QRCodeScannerActionClickListener(
    private val detail: DisplayWalletRewardDetail?,
    private val fragment: QRCodeScannerDialogFragment,
    private val kind: Int
) : View.OnClickListener {

    constructor(fragment: QRCodeScannerDialogFragment, @Suppress("UNUSED_PARAMETER") button: View) :
        this(null, fragment, 2)

    override fun onClick(v: View?) {
        if (kind == 2) {
            fragment.bottomSheetDetail?.let { showParticipatingShops(fragment, it) }
            return
        }
        val tncUrl = detail?.tncUrl ?: return
        WebBrowserBottomSheet.newUrlSheet(tncUrl, detail.title)
            .show(fragment.childFragmentManager, "WebBrowserBottomSheet")
    }
}
