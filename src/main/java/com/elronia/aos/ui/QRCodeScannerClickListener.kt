package com.elronia.aos.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.elronia.aos.helper.ShopListHelper

/**
 * The scanner's own buttons: 0 closes the scanner, 1 (quantity) and 4 (detail toggle) expand or
 * collapse the coupon sheet, 2 and 3 list the participating shops of the wallet coupon or the
 * offer.
 */
class QRCodeScannerClickListener(
    private val fragment: QRCodeScannerDialogFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.dismiss()
            2, 3 -> fragment.bottomSheetDetail?.let { showParticipatingShops(fragment, it) }
            else -> BottomSheetBehavior.from(fragment.binding.vBottomSheetContainer).apply {
                state = if (state == BottomSheetBehavior.STATE_EXPANDED) {
                    BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }
}

/** Fills the shop list with the coupon's merchants and opens the shop search sheet over the scanner. */
internal fun showParticipatingShops(fragment: QRCodeScannerDialogFragment, detail: DisplayWalletRewardDetail) {
    ShopListHelper.displayItems = ArrayList(detail.merchants)
    ShopListHelper.merchants = ArrayList(detail.merchants)
    showShopSearchBottomSheet(fragment.requireContext(), fragment.childFragmentManager)
        .show(fragment.childFragmentManager, "ShopSearchBottomSheet")
}
