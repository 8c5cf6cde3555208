/*
 * Handles the permission dialog buttons. Kinds 0 and 1 open notification settings. Other kinds
 * check the notification permission and the channel, then either open settings or create the
 * channel first.
 */
package com.elronia.aos.ui.base

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.elronia.aos.manager.NFNotificationManager

class PermissionDialogClickListener(
    private val kind: Int,
    private val fragment: WebViewContainerFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> fragment.openNotificationSettings()
            1 -> fragment.openNotificationSettings()
            else -> {
                val hasPermission = ContextCompat.checkSelfPermission(
                    fragment.requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED

                // With permission granted and channel "1" present, settings open. With permission
                // but no channel, the channel is created and the push status is reported to the
                // fragment.
                if (hasPermission) {
                    val notificationManager = fragment.requireContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                    // A null manager counts as no channel.
                    val hasChannel = notificationManager?.notificationChannels
                        ?.any { it.id == "1" } == true

                    if (hasChannel) {
                        fragment.openNotificationSettings()
                    } else {
                        NFNotificationManager.ensureNotificationChannel(fragment.requireContext())
                        fragment.notifyPushNotificationStatus()
                    }
                } else {
                    // Without permission, the channel is ensured before settings open.
                    NFNotificationManager.ensureNotificationChannel(fragment.requireContext())
                    fragment.openNotificationSettings()
                }
            }
        }
    }
}
