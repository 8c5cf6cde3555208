/*
 * A no-op callback with the same signature, passed beside the first.
 */
package com.elronia.aos.ui

object ProcessQrResultIgnoreSecond : (String?) -> Unit {
    override fun invoke(unknownEvent: String?) {
        // Intentionally ignored
    }
}
