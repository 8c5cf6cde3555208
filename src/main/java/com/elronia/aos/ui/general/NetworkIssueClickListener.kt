package com.elronia.aos.ui.general

import android.os.Bundle
import android.view.View

class NetworkIssueClickListener(
    private val sheet: NetworkIssueBottomSheet,
    private val actionId: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                // Action 0 marks the sheet as acted on and posts error action 1 under the caller's
                // request key, or "" if none, before the sheet is dismissed. Other ids send the dismiss result.
                sheet.actionTaken = true
                sheet.activity?.supportFragmentManager?.let {
                    val requestKey = sheet.arguments?.getString("KEY_REQUEST_KEY")
                        .orEmpty()
                    it.setFragmentResult(
                        requestKey,
                        Bundle().apply {
                            putInt("KEY_GENERAL_ERROR_ACTION", 1)
                            putString("KEY_FROM_UID", sheet.arguments?.getString("KEY_FROM_UID"))
                        },
                    )
                }
                sheet.dismissAllowingStateLoss()
            }

            else -> sheet.sendDismissResult()
        }
    }
}
