/*
 * Runs a reward-catalogue QR scan when invoked. It passes the offer id from a fetched reward
 * detail, the caller uid and the prepared display data to the scanner dialog, and the dialog's
 * result comes back under the fragment's "successfulCoupon" request key.
 */
package com.elronia.aos.ui.base

import com.elronia.aos.ui.DisplayWalletRewardDetail
import com.elronia.aos.ui.QRCodeScannerDialogFragment
import com.elronia.aos.ui.QrCodeScannerStartDestination
import zenvera.elronia.apollo.graphql.GetRewardDetailQuery

internal class RewardDetailDialogAction(
    private val bottomSheetData: GetRewardDetailQuery.Data,
    private val fragment: WebViewContainerFragment,
    private val fromUid: String?,
    private val displayBottomSheetData: DisplayWalletRewardDetail?,
) : () -> Unit {

    override fun invoke() {
        // With no reward detail or no offer id, nothing is shown. A null fromUid is sent as an
        // empty string, and quantity is always one.
        bottomSheetData.rewardDetail?.offerId?.let { offerId ->
            QRCodeScannerDialogFragment.show(
                fragmentManager = fragment.parentFragmentManager,
                dataId = offerId,
                fromUid = fromUid.orEmpty(),
                type = QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_REWARD_CATALOGUE,
                quantity = 1,
                displayWalletDetailData = displayBottomSheetData,
                requestKey = fragment.buildRequestKey("successfulCoupon")
            )
        }
    }
}
