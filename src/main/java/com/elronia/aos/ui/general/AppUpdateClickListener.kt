/*
 * Handles taps on the update sheet's buttons: action id 0 posts update action 1 with the model's
 * download URL, and any other id defers to the sheet's ignore-and-dismiss path.
 */
package com.elronia.aos.ui.general

import android.os.Bundle
import android.view.View

internal class AppUpdateClickListener(
    private val sheet: AppUpdateBottomSheet,
    private val actionId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                sheet.activity?.supportFragmentManager?.setFragmentResult(
                    "KEY_REQUEST_APP_UPDATE",
                    Bundle().apply {
                        putInt("KEY_APP_UPDATE_ACTION", 1)
                        putString("KEY_APP_UPDATE_URL", sheet.model.downloadUrl)
                    },
                )
                // A forced update keeps the sheet showing after the request is posted.
                if (!sheet.model.isForce) sheet.bottomSheetFragment.dismiss()
            }
            else -> sheet.ignoreAndDismiss()
        }
    }
}
