package com.elronia.aos.util

import android.content.Context
import android.content.res.Resources

object ScreenUtil {
    /**
     * The status bar's height in pixels from the system dimension, or 0 when there is none.
     */
    fun getStatusBarHeight(context: Context?): Int {
        val resources = context?.resources ?: Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /**
     * The screen's height in pixels.
     */
    fun getDeviceHeight(context: Context?): Int =
        (context?.resources ?: Resources.getSystem()).displayMetrics.heightPixels
}
