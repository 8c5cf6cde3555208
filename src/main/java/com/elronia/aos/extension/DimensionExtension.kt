package com.elronia.aos.extension

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Converts dp to pixels with the screen density, e.g. 20 dp is 60 px at density 3.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

val Int.dpToPx: Int get() = dpToPx()

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()

fun toPixels(dp: Int): Int = dp.dpToPx()

/**
 * Converts pixels to dp with the screen density, e.g. 60 px is 20 dp at density 3.
 */
fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).roundToInt()
