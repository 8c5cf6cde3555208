/*
 * Turns a fetched reward detail into the display model used by the scanner dialog. It then hands
 * the fragment a RewardDetailDialogAction, which holds both the raw query data and that model, for
 * the fragment to run later.
 */
package com.elronia.aos.ui.base

import com.elronia.aos.ui.DisplayMerchant
import com.elronia.aos.ui.DisplayWalletRewardDetail
import zenvera.elronia.apollo.graphql.GetRewardDetailQuery

internal class RewardDetailSheetHandler(
    private val fragment: WebViewContainerFragment,
    private val fromUid: String?,
) : (GetRewardDetailQuery.Data) -> Unit {
    override fun invoke(bottomSheetData: GetRewardDetailQuery.Data) {
        val offer = bottomSheetData.rewardDetail
        // A null rewardDetail gives null display data, but the dialog is still requested. A
        // missing expiry becomes 0, and each null merchant, mall or field becomes an empty string,
        // so the merchant list keeps its original length.
        val displayBottomSheetData = offer?.run {
            DisplayWalletRewardDetail(
                title = title,
                expiryTime = expiryTime ?: 0L,
                merchants = merchants.map {
                    DisplayMerchant(
                        id = it?.id ?: "",
                        name = it?.name ?: "",
                        mallId = it?.mall?.mallId?.toString() ?: "",
                        mallName = it?.mall?.name ?: ""
                    )
                },
                description = description,
                tncUrl = termsAndConditions
            )
        }

        fragment.showQRCodeScannerDialog(
            action = RewardDetailDialogAction(
                bottomSheetData = bottomSheetData,
                fragment = fragment,
                fromUid = fromUid,
                displayBottomSheetData = displayBottomSheetData
            )
        )
    }
}
