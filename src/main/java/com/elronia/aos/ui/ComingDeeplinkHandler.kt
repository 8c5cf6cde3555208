/*
 * Routes an incoming scan event from the home activity by its kind. A message event opens an alert
 * sheet whose confirm button may follow a deep link and then refreshes the balance. A deeplink
 * event goes straight to the activity's deep link handling, and other kinds are ignored.
 */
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

            // On confirm, the event's deep link is opened only when it is non-empty, and the
            // latest balance is requested either way; cancel has no callback.
            MessageAlertBottomSheet.show(
                fm = activity.supportFragmentManager,
                data = MessageAlertDataModel(
                    title = result.title,
                    message = result.message,
                    bannerImgRes = R.drawable.message_sheet_cover_image,
                    primaryButtonText = result.ctaButtonText,
                    primaryButtonDeeplink = result.deeplink,
                ),
                onConfirm = {
                    if (result.deeplink.isNotEmpty()) {
                        activity.openDeeplink(result.deeplink.toUri())
                    }
                    activity.homeRepository.fetchLatestBalance(SyncLatestBalanceListener(activity))
                },
                onCancel = null,
            )
        } else if (result is UnknownUniversalScanEvent.DeeplinkEvent) {
            Logger.log("is deeplink event. message -> ${result.deeplink}")
            // A deeplink event is parsed to a Uri and passed to handleDeeplinkUri rather than to
            // openDeeplink, which the message branch uses.
            activity.handleDeeplinkUri(result.deeplink.toUri())
        }
    }
}
