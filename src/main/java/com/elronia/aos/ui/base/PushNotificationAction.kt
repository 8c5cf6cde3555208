/*
 * Shows a localized confirmation dialog when the web page asks to turn push notifications on or
 * off. It first stores fromUid on the fragment, then builds an AlertDialog whose title and message
 * follow request.enable. The positive-button handler depends on that flag and on whether the
 * device runs Android 13 (TIRAMISU) or later. The negative button has no listener, so it only
 * dismisses the dialog.
 */
package com.elronia.aos.ui.base

import android.app.AlertDialog
import android.os.Build
import com.elronia.aos.util.language.Language
import com.elronia.webbridge.PushNotificationRequest

class PushNotificationAction(
    private val fragment: WebViewContainerFragment,
    private val request: PushNotificationRequest,
    private val fromUid: String
) {
    suspend fun run() {
        val enable = request.enable
        // This is set first, so it is already in place before any button handler of the dialog can
        // run.
        fragment.pendingPushFromUid = fromUid
        val builder = AlertDialog.Builder(fragment.requireContext())
            .setNegativeButton(
                Language.translateOrEmpty(
                    context = fragment.requireContext(),
                    key = "setting_enable_push_notification_btn1"
                ),
                null
            )

        // Enabling uses the enable title and description keys, and disabling uses the disable keys
        // below.
        if (enable) {
            builder.setTitle(
                Language.translateOrEmpty(
                    context = fragment.requireContext(),
                    key = "setting_enable_push_notification_enable_title"
                )
            ).setMessage(
                Language.translateOrEmpty(
                    context = fragment.requireContext(),
                    key = "setting_enable_push_notification_enable_description"
                )
            )
            // On Android 13 and later the button uses the aos13above label and the listener gets
            // kind 2. Older versions use the plain label and kind 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                builder.setPositiveButton(
                    Language.translateOrEmpty(
                        context = builder.context,
                        key = "setting_enable_push_notification_btn2_aos13above"
                    ),
                    PermissionDialogClickListener(
                        fragment = fragment,
                        kind = 2
                    )
                )
            } else {
                builder.setPositiveButton(
                    Language.translateOrEmpty(
                        context = builder.context,
                        key = "setting_enable_push_notification_btn2"
                    ),
                    PermissionDialogClickListener(
                        fragment = fragment,
                        kind = 0
                    )
                )
            }
        } else {
            builder.setTitle(
                Language.translateOrEmpty(
                    context = fragment.requireContext(),
                    key = "setting_enable_push_notification_disable_title"
                )
            ).setMessage(
                Language.translateOrEmpty(
                    context = fragment.requireContext(),
                    key = "setting_enable_push_notification_disable_description"
                )
            )
            // When disabling on Android 13 and later, the button gets DialogClickListener with the
            // builder instead of a permission listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                builder.setPositiveButton(
                    Language.translateOrEmpty(
                        context = builder.context,
                        key = "setting_enable_push_notification_btn2_aos13above"
                    ),
                    DialogClickListener(
                        builder = builder,
                        fragment = fragment
                    )
                )
            } else {
                // Below Android 13, disabling uses the permission listener with kind 1.
                builder.setPositiveButton(
                    Language.translateOrEmpty(
                        context = builder.context,
                        key = "setting_enable_push_notification_btn2"
                    ),
                    PermissionDialogClickListener(
                        fragment = fragment,
                        kind = 1
                    )
                )
            }
        }
        // show() builds and displays the dialog, and run returns at once without waiting for a
        // button press.
        builder.show()
    }
}
