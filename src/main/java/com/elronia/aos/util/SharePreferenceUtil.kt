package com.elronia.aos.util

import android.content.SharedPreferences

/**
 * The app's plain preferences, set once by the Application before any screen reads them.
 */
object SharePreferenceUtil {
    lateinit var sharedPref: SharedPreferences

    fun getPreferences(): SharedPreferences = sharedPref
}
