/*
 * Handles a scan result that came back as an unknown universal event. A message event is shown in
 * an alert sheet, and a deeplink event closes the scanner, then opens the link.
 */
package com.elronia.aos.ui

import android.net.Uri
import com.elronia.aos.R
import com.elronia.aos.extension.openDeeplink
import com.elronia.aos.model.UnknownUniversalScanEvent
import com.elronia.aos.ui.scan.MessageAlertBottomSheet
import com.elronia.aos.ui.scan.MessageAlertDataModel
import com.elronia.aos.util.Logger

class ProcessQrResultHandler(
    private val fragment: QRCodeScannerDialogFragment
) : (UnknownUniversalScanEvent) -> Unit {
    override fun invoke(unknownEvent: UnknownUniversalScanEvent) {
        when (unknownEvent) {
            is UnknownUniversalScanEvent.MessageEvent -> {
                Logger.log("is message event. message -> ${unknownEvent.message}")
                // The sheet lives in the scanner's child fragment manager, and its button action
                // is built from the same event and fragment.
                MessageAlertBottomSheet.show(
                    fragment.childFragmentManager, MessageAlertDataModel(
                        unknownEvent.title,
                        unknownEvent.message,
                        R.drawable.ic_message_orange,
                        unknownEvent.ctaButtonText,
                        unknownEvent.deeplink,
                    ), ProcessQrCodeResultAction(unknownEvent, fragment), null
                )
            }

            is UnknownUniversalScanEvent.DeeplinkEvent -> {
                // Dismissing with state loss allowed lets the scanner close even after its state
                // was saved, before the deeplink opens.
                fragment.dismissAllowingStateLoss()
                Logger.log("is deeplink event. message -> ${unknownEvent.deeplink}")
                fragment.openDeeplink(Uri.parse(unknownEvent.deeplink))
            }
        }
    }
}
