package com.elronia.aos.util

import android.util.Log

/**
 * The app's one log channel: every message goes to logcat under the same tag. The short names
 * (a, b, d, e) and the long ones are the same levels under the names the callers use.
 */
object Logger {
    private const val TAG = "ElroNia"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun debug(message: String) = log(message)

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun warning(message: String) {
        Log.w(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }

    fun a(message: String) = log(message)

    fun b(message: String) = error(message)

    fun d(message: String) = log(message)

    fun e(message: String) = error(message)

    fun logD(message: String) = log(message)

    fun logError(message: String) = error(message)
}
