package com.elronia.aos.util.language

import android.content.Context

/**
 * The text for the key in the current language; see [Language.translateOrEmpty].
 */
fun Context?.translateOrEmpty(key: String?): String = Language.translateOrEmpty(this, key)
