/*
 * Opens GetPhotoBottomSheet for a web request to upload a name card. It passes the request URL, a
 * request key from the fragment and the caller's uid as arguments.
 */
package com.elronia.aos.ui.base

import android.os.Bundle
import com.elronia.aos.ui.GetPhotoBottomSheet
import com.elronia.webbridge.UploadNameCardRequest

internal class UploadNameCardRequestAction(
    private val fragment: WebViewContainerFragment,
    private val request: UploadNameCardRequest,
    private val fromUid: String
) {
    fun run() {
        // Without an attached activity, nothing happens.
        val activity = fragment.activity ?: return
        val fragmentManager = activity.supportFragmentManager

        // A null url skips everything, and pendingRequestId then keeps its previous value.
        request.url?.let { url ->
            fragment.pendingRequestId = request.token
            val receiptType = GetPhotoBottomSheet.Type.TENANT_CORNER_UPLOAD_NAME_CARD
            // The key is built by the fragment and passed under KEY_GET_PHOTO.
            val tag = fragment.buildRequestKey("tenantCornerUploadCardSuccess")

            GetPhotoBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable("KEY_RECEIPT_PHOTO_WAY", receiptType)
                    putString("KEY_GET_PHOTO", tag)
                    putString("KEY_WEB_URL", url)
                    putString("KEY_FROM_UID", this@UploadNameCardRequestAction.fromUid)
                }
            }.show(fragmentManager, "GetPhotoBottomSheet")
        }
    }
}
