/*
 * Wraps the divider color resource in a ColorDrawable, resolved against the given context.
 */
package com.elronia.aos.helper

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import com.elronia.aos.R

object ColorDrawableHelper {

    fun createColorDrawable(context: Context): ColorDrawable {
        val color = ContextCompat.getColor(context, R.color.divider)
        return ColorDrawable(color)
    }
}
