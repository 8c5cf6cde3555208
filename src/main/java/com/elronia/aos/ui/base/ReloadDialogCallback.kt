package com.elronia.aos.ui.base

import android.webkit.WebView

/**
 * Ignores the message and reloads the given web view, if present.
 */
class ReloadDialogCallback(private val view: WebView?) : (String) -> Unit {
    override fun invoke(msg: String) {
        view?.reload()
    }
}
