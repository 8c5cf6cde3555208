package com.elronia.aos.ui

import androidx.core.net.toUri
import com.elronia.aos.R
import com.elronia.aos.extension.openDeeplink
import com.elronia.aos.model.UnknownUniversalScanEvent
import com.elronia.aos.ui.scan.MessageAlertBottomSheet
import com.elronia.aos.ui.scan.MessageAlertDataModel
import com.elronia.aos.util.Logger

/**
 * Click handler for coming deeplink in [HomeActivity].
 * @property activity The [HomeActivity] instance.
 */
internal class ComingDeeplinkHandler(
    private val activity: HomeActivity,
) : (UnknownUniversalScanEvent) -> Unit {
    override fun invoke(result: UnknownUniversalScanEvent) {
        if (result is UnknownUniversalScanEvent.MessageEvent) {
            Logger.log("is message event. message -> ${result.message}")

            MessageAlertBottomSheet.show(
                fragmentManager = activity.supportFragmentManager,
                dataModel = MessageAlertDataModel(
                    title = result.title,
                    description = result.message,
                    iconResId = R.drawable.message_sheet_cover_image,
                    buttonText = result.ctaButtonText,
                    buttonAction = result.deeplink,
                ),
                clickAction = {
                    if (result.deeplink.isNotEmpty()) {
                        activity.openDeeplink(result.deeplink.toUri())
                    }
                    activity.homeRepository.fetchLatestBalance(SyncLatestBalanceListener(activity))
                },
                closeAction = null,
            )
        } else if (result is UnknownUniversalScanEvent.DeeplinkEvent) {
            Logger.log("is deeplink event. message -> ${result.deeplink}")
            activity.processDeeplink(result.deeplink.toUri())
        }
    }
}
