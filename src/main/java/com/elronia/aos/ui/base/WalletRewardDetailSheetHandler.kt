/*
 * Builds the same display model as the catalogue reward handler, but from a wallet reward detail.
 * It hands the fragment a QrCodeScannerMyWalletAction carrying quantity, data id, caller uid and
 * that model; unlike the catalogue path, the raw query data is not kept in the action.
 */
package com.elronia.aos.ui.base

import com.elronia.aos.ui.DisplayMerchant
import com.elronia.aos.ui.DisplayWalletRewardDetail
import zenvera.elronia.apollo.graphql.GetWalletRewardDetailQuery

internal class WalletRewardDetailSheetHandler(
    private val fragment: WebViewContainerFragment,
    private val quantity: Double?,
    private val dataId: String?,
    private val fromUid: String?,
) : (GetWalletRewardDetailQuery.Data) -> Unit {
    /**
     * Nulls are replaced before the action is built: a missing quantity becomes 0.0, and a missing
     * dataId or fromUid becomes an empty string, so the display data is the only value that can
     * reach the action as null.
     */
    override fun invoke(bottomSheetData: GetWalletRewardDetailQuery.Data) {
        val rewardDetail = bottomSheetData.walletRewardDetail
        // A null walletRewardDetail gives null display data, but the dialog is still shown.
        // Merchant fields default to empty strings and expiry defaults to 0.
        val displayBottomSheetData: DisplayWalletRewardDetail? =
            rewardDetail?.run {
                DisplayWalletRewardDetail(
                    title = title,
                    expiryTime = expiryTime ?: 0L,
                    merchants = merchants.map {
                        DisplayMerchant(
                            id = it?.id ?: "",
                            name = it?.name ?: "",
                            mallId = it?.mall?.mallId?.toString() ?: "",
                            mallName = it?.mall?.name ?: "",
                        )
                    },
                    description = description,
                    tncUrl = termsAndConditions,
                )
            }
        // Call the parents function
        fragment.showQRCodeScannerDialog(
            action = QrCodeScannerMyWalletAction(
                fragment = fragment,
                quantity ?: 0.0,
                dataId.orEmpty(),
                fromUid.orEmpty(),
                displayBottomSheetData
            )
        )
    }
}
