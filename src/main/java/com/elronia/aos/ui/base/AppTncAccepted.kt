/*
 * Handles a terms-acceptance request from the web bridge by posting two fragment results on the
 * host activity's fragment manager.
 */
package com.elronia.aos.ui.base

import android.os.Bundle
import androidx.core.os.bundleOf
import com.elronia.webbridge.TncAcceptRequest

internal fun WebViewContainerFragment.onAppTncAccepted(request: TncAcceptRequest) {
    // Dismiss the web dialog
    activity?.supportFragmentManager?.apply {
        setFragmentResult("REQUEST_KEY_DISMISS_WEB_DIALOG", Bundle(0))
    }

    // The accepted version is stored under the same string as the request key, and nothing is
    // posted when the fragment has no activity.
    activity?.supportFragmentManager?.setFragmentResult(
        /* requestKey = */ "REQUEST_KEY_APP_TNC_ACCEPTED",
        /* result = */ bundleOf(
            "REQUEST_KEY_APP_TNC_ACCEPTED" to request.version,
        ),
    )
}
