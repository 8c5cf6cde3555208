/*
 * Handles a dialog button press by cancelling the app's shown notifications and deleting
 * notification channel "1", then asks the fragment to report its push notification status; nothing
 * runs when the builder has no context.
 */
package com.elronia.aos.ui.base

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface

class DialogClickListener(
    val builder: AlertDialog.Builder,
    val fragment: WebViewContainerFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val context = builder.context
        if (context != null) {
            // If the service lookup yields no NotificationManager, both calls are skipped, yet the
            // fragment still reports its status.
            with(context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager) {
                this?.cancelAll()
                this?.deleteNotificationChannel("1")
            }
            fragment.notifyPushNotificationStatus()
        }
    }
}
