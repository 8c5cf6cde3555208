/*
 * A callback that takes an optional string and does nothing with it.
 */
package com.elronia.aos.ui

object ProcessQrResultIgnoreFirst : (String?) -> Unit {
    override fun invoke(unknownEvent: String?) {
        // Intentionally ignored
    }
}
