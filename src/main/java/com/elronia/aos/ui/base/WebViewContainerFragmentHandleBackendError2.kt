package com.elronia.aos.ui.base

/**
 * Every backend error message, empty or not, is accepted and discarded.
 */
internal class WebViewContainerFragmentHandleBackendError2 : (String) -> Unit {

    override fun invoke(value: String) {
        // No action is taken for the error message.
    }
}
