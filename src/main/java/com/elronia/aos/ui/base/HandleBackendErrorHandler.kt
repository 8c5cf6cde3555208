/*
 * Implements a (String) -> Unit callback whose invoke ignores the given error string.
 */
package com.elronia.aos.ui.base

internal object HandleBackendErrorHandler : (String) -> Unit {

    override fun invoke(error: String) {
    }

}
