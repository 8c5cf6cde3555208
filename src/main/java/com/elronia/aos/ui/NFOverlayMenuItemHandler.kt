package com.elronia.aos.ui

import androidx.core.net.toUri
import com.elronia.aos.deeplink.DeeplinkHelper
import com.elronia.aos.model.NFOverlayMenuItemModel
import com.elronia.aos.model.NFOverlayMenuItemType

/**
 * Click handler for clicking overlay menu in [HomeActivity].
 */
class NFOverlayMenuItemHandler(
    private val activity: HomeActivity,
) : (NFOverlayMenuItemModel) -> Unit {
    override fun invoke(model: NFOverlayMenuItemModel) {
        when (model.type) {
            NFOverlayMenuItemType.UPLOAD_RECEIPT -> {
                activity.processDeeplink(
                    DeeplinkHelper
                        .buildAppLink(
                            paths = listOf("app", "profile", "uploadreceipt"),
                            queries = emptyMap(),
                        ).toUri(),
                )
            }
            NFOverlayMenuItemType.MY_QR_CODE -> {
                activity.processDeeplink(
                    DeeplinkHelper
                        .buildAppLink(
                            paths = listOf("app", "myqrcode"),
                            queries = emptyMap(),
                        ).toUri(),
                )
            }
            NFOverlayMenuItemType.WALLET -> {
                activity.processDeeplink(
                    DeeplinkHelper
                        .buildAppLink(
                            paths = listOf("app", "profile", "wallet"),
                            queries = emptyMap(),
                        ).toUri(),
                )
            }
            NFOverlayMenuItemType.SCAN_QR_CODE -> {
                activity.openQRCodeScannerFromTabBar()
            }
            NFOverlayMenuItemType.NF_WORKSPACE -> {
                activity.processDeeplink(
                    DeeplinkHelper
                        .buildAppLink(
                            paths = listOf("app", "profile"),
                            queries = mapOf("workspace" to "1"),
                        ).toUri(),
                )
            }
            else -> { // no-op
            }
        }
    }
}
