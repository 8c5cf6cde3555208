/*
 * Handles a web request to upload a receipt. A logged-in user gets UploadReceiptActivity, and
 * anyone else is sent to the login and register web journey.
 */
package com.elronia.aos.ui.base

import androidx.lifecycle.lifecycleScope
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.ui.SingletonWebViewFragment
import com.elronia.aos.ui.uploadreceipt.ReceiptType
import com.elronia.aos.ui.uploadreceipt.UploadReceiptActivity
import com.elronia.webbridge.UploadReceiptRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class UploadReceiptRequestAction(
    private val fragment: WebViewContainerFragment,
    private val request: UploadReceiptRequest?
) {

    fun run() {
        val activity = fragment.activity ?: return
        // When the request is null, both the flow passed to ReceiptType.fromRawValue and the id
        // are null.
        if (UserDataManager.isLoggedIn()) {
            UploadReceiptActivity.start(
                activity = activity,
                type = ReceiptType.fromRawValue(request?.flow),
                id = request?.transactionId
            )
        } else {
            // Runs on the main dispatcher within the fragment's lifecycleScope. The login journey
            // opens as cancellable and with an empty internal tag.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                SingletonWebViewFragment.showFromFragment(
                    from = fragment,
                    endPoint = WebJourneyEndPoint.LoginAndRegisterEndPoint(),
                    internalTag = "",
                    cancellable = true
                )
            }
        }
    }

}
