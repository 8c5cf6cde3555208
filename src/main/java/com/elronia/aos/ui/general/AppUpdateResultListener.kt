/*
 * Receives the update sheet's fragment result and routes it: action 1 passes the download URL to
 * onUpdate, and action 2, also the default when the key is missing, calls onCancel if one was
 * given.
 */
package com.elronia.aos.ui.general

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import com.elronia.aos.model.AppRemoteVersion

class AppUpdateResultListener(
    private val onUpdate: (String) -> Unit,
    private val onCancel: (() -> Unit)?,
    private val model: AppRemoteVersion,
    private val activity: FragmentActivity,
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (bundle.getInt("KEY_APP_UPDATE_ACTION", 2)) {
            1 -> {
                val downloadUrl = bundle.getString("KEY_APP_UPDATE_URL").orEmpty()
                onUpdate(downloadUrl)
            }

            2 -> {
                onCancel?.invoke()
            }
        }

        // Only non-forced updates clear the stored result for the request key after it is handled.
        if (!model.isForce) {
            activity.supportFragmentManager.clearFragmentResult("KEY_REQUEST_APP_UPDATE")
        }
    }
}
