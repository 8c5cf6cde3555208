package com.elronia.aos.ui

import android.net.Uri
import com.elronia.aos.extension.openDeeplink
import com.elronia.aos.model.UnknownUniversalScanEvent

class ProcessQrCodeResultAction(private val event: UnknownUniversalScanEvent, private val fragment: QRCodeScannerDialogFragment): () -> Unit {
    override fun invoke() {
        // An empty deeplink leaves the fragment untouched; otherwise dismissAllowingStateLoss() runs before the deeplink
        // opens.
        if (event.deeplink.isNotEmpty()) {
            fragment.dismissAllowingStateLoss()
            fragment.openDeeplink(Uri.parse(event.deeplink))
        }
    }
}
