package com.elronia.aos.util

import androidx.security.crypto.EncryptedSharedPreferences

object EncryptedSharePreferenceUtil {
    /**
     * Starts null; this object holds one slot for the whole process.
     */
    private var sharedPreferences: EncryptedSharedPreferences? = null

}
