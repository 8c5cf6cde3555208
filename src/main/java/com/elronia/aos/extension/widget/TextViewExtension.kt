/*
 * Switches a TextView between highlighted and normal styling, taking both text color and font from
 * the one flag so they always change together.
 */
package com.elronia.aos.extension.widget

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.elronia.aos.R

fun TextView.setTextStyle(isHighlight: Boolean) {
    val color = if (isHighlight) R.color.black else R.color.black_semi_transparent
    val typeface =
        if (isHighlight) R.font.poppins_semi_bold_600 else R.font.poppins_regular_400

    this.setTextColor(ContextCompat.getColor(context, color))
    this.typeface = ResourcesCompat.getFont(context, typeface)
}
