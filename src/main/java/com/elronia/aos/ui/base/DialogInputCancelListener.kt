package com.elronia.aos.ui.base

import kotlin.coroutines.Continuation

/**
 * Holds the suspended continuation of showInputDialog and its dialog.
 */
internal class DialogInputCancelListener(
    private val continuation: Continuation<Any>,
    private val dialog: InputDialog
) : BaseDialog.OnCancelClickListener
