/*
 * Carries out one MyQRCodeFragment click, chosen by actionType: 0 pops the back stack, 1 toggles
 * the member info panel, and any other value copies the member number to the clipboard.
 */
package com.elronia.aos.ui

import android.view.View
import com.elronia.aos.helper.FirebaseAnalyticsTrackHelper

/**
 * Click listener for MyQRCodeFragment; [actionType] selects the action to run.
 */
class MyQRCodeClickListener(
    private val fragment: MyQRCodeFragment,
    private val actionType: Int,
    ) : View.OnClickListener {
    override fun onClick(v: View) {
        with(fragment) {
            when (actionType) {
                0 -> {
                    parentFragmentManager.popBackStack()
                }
                1 -> {
                    // Only hiding the panel logs the screen event; showing it logs nothing.
                    if (_binding.constraintLayoutProfileMemberInfo.visibility == View.VISIBLE) {
                        FirebaseAnalyticsTrackHelper.trackScreen(mapOf("screen_name" to "tenant_corner_building_access"))
                        setMemberInfoVisible(false)
                    } else {
                        setMemberInfoVisible(true)
                    }
                }
                2 -> {
                    // Action 2 copies only a non-empty number, while the else branch always
                    // copies, using an empty string when the number is null.
                    if (memberNumber?.isNotEmpty() == true) {
                        copyToClipboard(memberNumber ?: "")
                    }
                }
                else -> {
                    copyToClipboard(memberNumber ?: "")
                }
            }
        }
    }
}
