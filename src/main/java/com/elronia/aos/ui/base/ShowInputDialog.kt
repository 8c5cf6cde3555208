/*
 * Suspends while an InputDialog built from the web request is shown, and hands the continuation to
 * its OK and cancel listeners.
 */
package com.elronia.aos.ui.base

import com.elronia.webbridge.DialogInputRequest
import kotlin.coroutines.suspendCoroutine

internal suspend fun WebViewContainerFragment.showInputDialog(
    dialogInputRequest: DialogInputRequest
): Any? {
    // Throws IllegalStateException when the fragment has no context.
    return suspendCoroutine { continuation ->
        val inputDialog =
            InputDialog(context ?: throw IllegalStateException("context not ready"), dialogInputRequest).also {
                it.okListener = DialogInputOkListener(continuation, it)
                it.cancelListener = DialogInputCancelListener(continuation, it)
            }
        inputDialog.show()
    }
}
