/*
 * Turns a web dismiss request into a fragment result. Action "login" asks for the login view with
 * a LOGIN snackbar state, and any other action dismisses the web dialog.
 */
package com.elronia.aos.ui.base

import android.os.Bundle
import androidx.core.os.bundleOf
import com.elronia.aos.dataobject.SnackBarState
import com.elronia.webbridge.DismissRequest

internal fun WebViewContainerFragment.handleDismissRequest(dismissRequest: DismissRequest) {
    if (dismissRequest.action == "login") {
        val dismissBundle = Bundle().also {
            it.putSerializable("KEY_LOGIN_REGISTER_SNACK_BAR_VIEW", SnackBarState.LOGIN)
        }

        // With no attached activity, no result is sent.
        activity
            ?.supportFragmentManager
            ?.setFragmentResult("REQUEST_KEY_SHOW_LOGIN_VIEW_AND_DISMISS_WEB_VIEW_AND_SHOW_LOGIN_SNACK_BAR_VIEW", dismissBundle)
    } else {
        activity?.supportFragmentManager?.setFragmentResult("REQUEST_KEY_DISMISS_WEB_DIALOG", bundleOf())
    }
}
