/*
 * Turns the general error sheet's fragment result into an action. Action 1 opens the error's
 * deeplink, does nothing more for codes listed in the mapping, or otherwise calls onRetry. Action
 * 2, also the default, calls onDismissed. Every path then clears the stored result. The origin uid
 * from the bundle is passed to both callbacks.
 */
package com.elronia.aos.ui.general

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import com.elronia.aos.extension.openDeeplink
import com.elronia.aos.helper.ErrorCodeMapping
import com.elronia.aos.model.BaseErrorCode

internal class ErrorResultListener(
    private val error: BaseErrorCode,
    private val activity: FragmentActivity,
    private val resultKey: String?,
    private val tag: String,
    private val onRetry: (String?) -> Unit,
    private val onDismissed: ((String?) -> Unit)?,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // May be null when the sheet sent no uid, and the callbacks receive it as it is.
        val fromUid = bundle.getString("KEY_FROM_UID")
        when (bundle.getInt("KEY_GENERAL_ERROR_ACTION", 2)) {
            1 -> {
                // Deeplink errors and codes listed in the mapping are not retried
                if (
                    (error is BaseErrorCode.WithDeeplinkActionErrorCode) ||
                    ErrorCodeMapping.knownErrorCodes.firstOrNull { it == error.code } != null
                ) {
                    if (error is BaseErrorCode.WithDeeplinkActionErrorCode) {
                        activity.openDeeplink(Uri.parse(error.deeplink))
                    }
                    // Without a resultKey, the key is the general error prefix plus the tag, so
                    // tag "login" gives KEY_REQUEST_GENERAL_ERROR_login; each branch clears this
                    // same key.
                    activity.supportFragmentManager.clearFragmentResult(
                        resultKey ?: "KEY_REQUEST_GENERAL_ERROR_" + tag,
                    )
                } else {
                    onRetry(fromUid)
                    activity.supportFragmentManager.clearFragmentResult(
                        resultKey ?: "KEY_REQUEST_GENERAL_ERROR_" + tag,
                    )
                }
            }

            2 -> {
                onDismissed?.invoke(fromUid)
                activity.supportFragmentManager.clearFragmentResult(
                    resultKey ?: "KEY_REQUEST_GENERAL_ERROR_" + tag,
                )
            }

            else -> {
                activity.supportFragmentManager.clearFragmentResult(
                    resultKey ?: "KEY_REQUEST_GENERAL_ERROR_" + tag,
                )
            }
        }
    }
}
