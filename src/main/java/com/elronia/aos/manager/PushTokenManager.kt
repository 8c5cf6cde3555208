/*
 * Reads the Android ID and push token from the encrypted preferences, and writes a push token
 * there only once.
 */
package com.elronia.aos.manager

import androidx.core.content.edit
import com.elronia.aos.util.EncryptedSharePreferenceUtil
import com.elronia.aos.util.SharePreferenceUtil

object PushTokenManager {

    val preferences = SharePreferenceUtil.getPreferences()
    val encryptedPrefs = EncryptedSharePreferenceUtil.sharedPreferences
    /**
     * Both getters give an empty string when the encrypted preferences are null or the key is
     * missing.
     */
    fun getAndroidId() = encryptedPrefs?.getString("androidID", "") ?: ""

    fun getPushToken() = encryptedPrefs?.getString("pushToken", "") ?: ""

    // Stores the token only when none has been saved yet
    fun savePushToken(pushToken: String) {
        // If the encrypted preferences are null, the token is dropped without saving.
        encryptedPrefs?.let { preferences ->
            val oldPushToken = getPushToken()
            if (oldPushToken.isEmpty()) {
                preferences.edit {
                    putString("pushToken", pushToken)
                }
            }
        }
    }
}
