package com.elronia.aos.extension

import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

/**
 * The colour with its alpha set to the given fraction, 0 transparent to 1 opaque.
 */
fun Int.colorWithAlpha(alpha: Float): Int = ColorUtils.setAlphaComponent(this, (alpha * 255).roundToInt())

fun withAlpha(color: Int, alpha: Float): Int = color.colorWithAlpha(alpha)
