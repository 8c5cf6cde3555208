/*
 * Converts a string-keyed map into a Bundle, one entry per pair.
 */
package com.elronia.aos.extension.widget

import android.os.Bundle
import androidx.core.os.bundleOf

fun Map<String, Any?>.mapToBundle(): Bundle {
    return bundleOf(*toList().toTypedArray())
}
