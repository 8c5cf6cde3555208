/*
 * Shows a web-bridge toast message as a success snackbar on the hosting HomeActivity.
 */
package com.elronia.aos.ui.base

import com.elronia.aos.ui.HomeActivity
import com.elronia.webbridge.ToastBoxRequest

internal class ToastBoxRequestAction(
    private val request: ToastBoxRequest?,
    private val fragment: WebViewContainerFragment
) {
    fun run() {
        val data = request?.message

        // A null request, a null message and an empty message all produce no snackbar.
        if (!data.isNullOrEmpty()) {
            val activity = fragment.activity
            // Hosts other than HomeActivity show nothing.
            if (activity is HomeActivity) {
                activity.showSnackBar(
                    displayableText = data,
                    snackBarType = SnackBarType.Success
                )
            }
        }
    }
}
