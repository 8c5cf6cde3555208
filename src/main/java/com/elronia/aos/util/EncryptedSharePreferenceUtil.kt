package com.elronia.aos.util

import android.content.SharedPreferences

object EncryptedSharePreferenceUtil {
    /**
     * Starts null; this object holds one slot for the whole process. The Application sets it.
     */
    var sharedPreferences: SharedPreferences? = null

}
