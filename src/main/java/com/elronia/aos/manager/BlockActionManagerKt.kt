/*
 * Wraps click listeners in a 1500 ms repeat-click gate.
 */
package com.elronia.aos.manager

import android.view.View

internal fun View.OnClickListener.wrapWithBlockAction(): BlockActionClickListener {
    // A listener that is already wrapped is returned as it is, so it never gets a second gate.
    return if (this is BlockActionClickListener) {
        this
    } else {
        BlockActionClickListener(1_500L, this)
    }
}

/**
 * Gives Java callers a named function for the same 1500 ms wrapping.
 */
@JvmName("wrapListenerWithBlockAction")
internal fun wrapWithBlockAction(listener: View.OnClickListener): BlockActionClickListener = listener.wrapWithBlockAction()
