/*
 * Helpers on Context that build intents limited to this app's package and check connectivity,
 * notification state and runtime permissions. Each reads system services or permission state anew
 * on every call and keeps no state of its own.
 */
package com.elronia.aos.extension

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

fun Context.createActionIntent(action: String): Intent {
    return Intent().apply {
        setPackage(packageName)
        setAction(action)
    }
}

fun Context.createComponentIntent(targetActivityClass: Class<*>): Intent {
    return Intent().apply {
        component = ComponentName(this@createComponentIntent, targetActivityClass)
        setPackage(packageName)
        setAction(action)
    }
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // True as soon as a default network exists. This does not test whether that network can reach
    // the internet.
    return connectivityManager.activeNetwork != null
}

fun Context.areNotificationsEnabled(): Boolean {
    try {
        // From Android 13 the POST_NOTIFICATIONS permission decides; earlier versions take the
        // result of areNotificationsEnabled().
        var isNotiEnabled =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            } else NotificationManagerCompat.from(this).areNotificationsEnabled()

        val nm = NotificationManagerCompat.from(this)

        // A null channel list counts as disabled. An empty list also forces false below, even when
        // the permission is granted.
        val channels = nm.notificationChannels ?: return false
        if (channels.isEmpty()) {
            isNotiEnabled = false
        }
        // A single channel set to IMPORTANCE_NONE makes the whole result false, even if every
        // other channel and the permission allow notifications.
        channels.forEach { nc ->
            if (nc.importance == NotificationManagerCompat.IMPORTANCE_NONE) {
                isNotiEnabled = false
            }
        }

        Log.w("TAGGG", "$isNotiEnabled")
        return isNotiEnabled
    } catch (e: Exception) {
        return false
    }
}

fun Context.hasAllPermissions(vararg permissions: String): Boolean {
    // A permission counts as held unless the check returns PERMISSION_DENIED. With no permissions
    // passed, all() returns true.
    return permissions.all { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_DENIED }
}
