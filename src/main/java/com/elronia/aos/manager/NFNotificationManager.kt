/*
 * Creates the app's high-importance notification channel with id "1" only when the system lacks
 * it, naming it by the detected system language.
 */
package com.elronia.aos.manager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.elronia.aos.R
import com.elronia.aos.util.language.Language

object NFNotificationManager {

    var unsetValue = -1

    fun ensureNotificationChannel(context: Context) {
        val channelId = "1"
        // Returns without doing anything if the service cannot be cast to NotificationManager.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        // The name is only resolved when a new channel is created, so an existing channel "1" is
        // left as it is.
        if (notificationManager.notificationChannels.find { it.id == channelId } == null) {
            val chineseSimplifiedLocale = Language.chineseSimplifiedLocale
            // The when covers the SC, TC and EN cases, each mapped to its own string resource.
            val name = when (Language.detectSystemLanguage()) {
                Language.LanguageType.SC -> context.getString(R.string.notification_channel_sc)
                Language.LanguageType.TC -> context.getString(R.string.notification_channel_tc)
                Language.LanguageType.EN -> context.getString(R.string.notification_channel_en)
            }
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notiChannel = NotificationChannel(channelId, name, importance)
            notificationManager.createNotificationChannel(notiChannel)
        }
    }
}
