/*
 * Turns a web page's camera and microphone capture requests into Android runtime permission
 * requests made through a host fragment. onPermissionRequest maps each requested resource to a
 * manifest permission and stores the WebView request in pendingPermissionRequest. It then asks the
 * fragment from hostProvider for those permissions using requestCode. This class never grants or
 * denies the stored request itself.
 */
package com.elronia.aos.ui

import android.Manifest
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import androidx.fragment.app.Fragment
import com.elronia.aos.util.Logger
import java.util.LinkedList

class NFWebViewClient(
    val hostProvider: () -> Fragment?
) : WebChromeClient() {

    var pendingPermissionRequest: PermissionRequest? = null
    val requestCode = 918

    @Suppress("DEPRECATION")
    override fun onPermissionRequest(request: PermissionRequest?) {
        request ?: return

        val requestManagePermissions = LinkedList<String>()

        // Only video and audio capture map to permissions, and all other resources become null and
        // are skipped. For example, a request for both gives [CAMERA, RECORD_AUDIO].
        request.resources?.forEach { requestPermission ->

            val manifestPermission = when (requestPermission) {
                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> {
                    Manifest.permission.CAMERA
                }
                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> {
                    Manifest.permission.RECORD_AUDIO
                }
                else -> {
                    null
                }
            }

            if (!manifestPermission.isNullOrEmpty()) {
                Logger.log("Website requesting permission [${manifestPermission}] - [${requestPermission}]")
                requestManagePermissions.add(manifestPermission)
            }
        }

        // If no resource maps, the request is neither stored nor answered.
        if (requestManagePermissions.isNotEmpty()) {
            // The request is stored before the dialog so the result can be applied to it later. A
            // newer request overwrites any one still pending.
            pendingPermissionRequest = request
            // If hostProvider returns null, no dialog appears, but the request stays pending.
            hostProvider()?.requestPermissions(
                requestManagePermissions.toTypedArray(),
                requestCode
            )
        }
    }
}
