/*
 * Passes a deep-link URI to the host activity, and does nothing unless that activity is a
 * HomeActivity.
 */
package com.elronia.aos.ui.base

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.elronia.aos.ui.HomeActivity

internal fun WebViewContainerFragment.handleDeeplink(uri: Uri) {
    val currentActivity: FragmentActivity? = activity
    (currentActivity as? HomeActivity)?.handleDeeplinkUri(uri)
}
