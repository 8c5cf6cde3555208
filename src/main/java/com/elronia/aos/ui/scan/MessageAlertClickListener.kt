/*
 * Serves both alert buttons with one class, choosing by the functionId fixed at construction: 0
 * runs onCancel, and every other value runs onConfirm.
 */
package com.elronia.aos.ui.scan

import android.view.View

class MessageAlertClickListener(
    private val bottomSheet: MessageAlertBottomSheet,
    private val functionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Both buttons dismiss the sheet first, then run their own callback
        when (functionId) {
            0 -> {
                bottomSheet.contentSheet?.dismiss()
                bottomSheet.onCancel?.invoke()
            }
            else -> {
                bottomSheet.contentSheet?.dismiss()
                bottomSheet.onConfirm?.invoke()
            }
        }
    }
}
