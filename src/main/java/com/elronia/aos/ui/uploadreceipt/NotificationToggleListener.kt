/*
 * Keeps the notification switch on the upload success screen in line with the system setting
 * rather than the tapped value. If notifications are already allowed, it forces the switch on.
 * Otherwise it forces the switch off and, when a request is warranted, either asks for the
 * permission at runtime on API 33 and up or opens the app's notification settings on older
 * versions. A stored preference flag records that the runtime request was made.
 */
package com.elronia.aos.ui.uploadreceipt

import android.Manifest
import android.content.Intent
import android.os.Build
import android.widget.CompoundButton
import androidx.core.content.edit
import com.elronia.aos.extension.areNotificationsEnabled
import com.elronia.aos.util.SharePreferenceUtil

class NotificationToggleListener(
    val fragment: UploadReceiptSuccessFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when {
            // This branch runs on any toggle while notifications are allowed, so the switch cannot
            // be turned off from here.
            fragment.requireContext().areNotificationsEnabled() -> {
                fragment.binding.switchCompat.isChecked = true
            }
            // Notifications are already known to be off at this point, so this branch depends only
            // on shouldRequestNotification.
            fragment.requireContext()
                .areNotificationsEnabled() || fragment.shouldRequestNotification() -> {
                fragment.binding.switchCompat.isChecked = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The flag is written before the request is issued, so it is set whatever the
                    // user answers.
                    SharePreferenceUtil.getPreferences().edit {
                        putBoolean("KEY_IS_REQUESTED_NOTIFICATION_PERMISSION_API33", true)
                    }
                    fragment.requestPermissions(
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        111
                    )
                } else {
                    try {
                        // Below API 33 there is no runtime notification permission, so the app's
                        // own notification settings page is opened instead, with the package name
                        // passed as an extra.
                        val appNotificationSettingsIntent =
                            Intent().apply {
                                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                putExtra(
                                    "android.provider.extra.APP_PACKAGE",
                                    fragment.activity?.packageName
                                )
                            }
                        fragment.startActivity(appNotificationSettingsIntent)
                    } catch (exception: Exception) {
                    }
                }
            }
            else -> {
                // Notifications are off and no request is warranted, so the switch simply goes
                // back to off.
                fragment.binding.switchCompat.isChecked = false
            }
        }
    }

}
