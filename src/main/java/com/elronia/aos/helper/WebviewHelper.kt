/*
 * Returns the platform default WebView user agent for a context, or an empty string if the lookup
 * throws.
 */
package com.elronia.aos.helper

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebSettings

@SuppressLint("ObsoleteSdkInt")
object WebviewHelper {

    @JvmStatic
    fun getDefaultUserAgent2(context: Context): String = try {
        WebSettings.getDefaultUserAgent(context)
    } catch (e: Exception) {
        ""
    }
}
