/*
 * Scales sizes given for a 720dp-wide layout to the current screen's width in dp.
 */
package com.elronia.aos.util

import android.content.res.Resources

object DensityUtils {
    fun transformFrom720dpToScreenDp(value720: Int): Int {
        // For example, 360 on a screen 392dp wide gives 360 / 720 * 392 = 196; the result is
        // truncated toward zero.
        return (value720 / 720f * screenWidthDp()).toInt()
    }

    private fun screenWidthDp(): Float {
        // System resources give the whole display's metrics in the current orientation, not those
        // of a window.
        val displayMetrics = Resources.getSystem().displayMetrics
        return displayMetrics.widthPixels / displayMetrics.density
    }
}
