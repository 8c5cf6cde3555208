/*
 * A no-argument action that calls codeScanner.j(), opens the alert's primary-button deeplink when
 * one is set, and fetches the latest balance only when the flag is true and the host is
 * HomeActivity.
 */
package com.elronia.aos.ui

import android.net.Uri
import com.elronia.aos.extension.openDeeplink
import com.elronia.aos.ui.scan.MessageAlertDataModel

class DisplayMessageDrawerAction(private val fragment: QRCodeScannerDialogFragment, private val messageBundle: MessageAlertDataModel, private val isNeedSyncBalance: Boolean?): () -> Unit {
    override fun invoke() {
        fragment.codeScanner.j()
        if (!messageBundle.primaryButtonDeeplink.isNullOrEmpty()) {
            fragment.openDeeplink(Uri.parse(messageBundle.primaryButtonDeeplink))
        }
        if (isNeedSyncBalance == true) {
            val homeActivity = (fragment.activity as? HomeActivity) ?: return
            val listener = SyncLatestBalanceListener(homeActivity)
            homeActivity.homeRepository.fetchLatestBalance(listener)
        }
    }
}
