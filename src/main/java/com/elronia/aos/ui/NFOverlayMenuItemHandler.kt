/*
 * Maps each overlay menu item type to an action on the home activity. Most types build an in-app
 * deep link from path segments and query parameters and pass it to the activity's deep link
 * handling. Scanning opens the QR scanner directly, and unlisted types do nothing.
 */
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
            // Each deep link is built from its path segments in list order, and an empty map adds
            // no query parameters.
            NFOverlayMenuItemType.UPLOAD_RECEIPT -> {
                activity.handleDeeplinkUri(
                    DeeplinkHelper
                        .buildSpecifiedDeeplink(
                            pathList = listOf("app", "profile", "uploadreceipt"),
                            queryParams = emptyMap(),
                        ).toUri(),
                )
            }
            NFOverlayMenuItemType.MY_QR_CODE -> {
                activity.handleDeeplinkUri(
                    DeeplinkHelper
                        .buildSpecifiedDeeplink(
                            pathList = listOf("app", "myqrcode"),
                            queryParams = emptyMap(),
                        ).toUri(),
                )
            }
            NFOverlayMenuItemType.WALLET -> {
                activity.handleDeeplinkUri(
                    DeeplinkHelper
                        .buildSpecifiedDeeplink(
                            pathList = listOf("app", "profile", "wallet"),
                            queryParams = emptyMap(),
                        ).toUri(),
                )
            }
            NFOverlayMenuItemType.SCAN_QR_CODE -> {
                // Scanning skips deep link building and calls the activity's tab-bar scanner entry
                // point.
                activity.openQRCodeScannerFromTabBar()
            }
            NFOverlayMenuItemType.NF_WORKSPACE -> {
                // Uses the same path as a plain profile link and differs from it only by the
                // workspace=1 query parameter.
                activity.handleDeeplinkUri(
                    DeeplinkHelper
                        .buildSpecifiedDeeplink(
                            pathList = listOf("app", "profile"),
                            queryParams = mapOf("workspace" to "1"),
                        ).toUri(),
                )
            }
            else -> { // no-op
            }
        }
    }
}
