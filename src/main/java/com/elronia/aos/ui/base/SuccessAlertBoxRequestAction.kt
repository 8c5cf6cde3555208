/*
 * Shows a success bottom sheet built from a web-bridge SuccessAlertBoxRequest and routes the
 * user's chosen action back through SuccessAlertBoxAction. run derives the dialog model, registers
 * a fragment-result listener on the activity's fragment manager under a time-stamped key, and then
 * adds NetworkSuccessBottomSheet with that key in its arguments. The listener has to be registered
 * before the sheet can post a result. Nothing is shown when the fragment has no activity.
 */
package com.elronia.aos.ui.base

import android.os.Bundle
import com.elronia.aos.extension.addFragmentWithTag
import com.elronia.aos.model.BaseSuccessDialogModel
import com.elronia.aos.ui.general.NetworkSuccessBottomSheet
import com.elronia.webbridge.JSBridgeWebViewClient
import com.elronia.webbridge.SuccessAlertBoxRequest

internal class SuccessAlertBoxRequestAction(
    private val request: SuccessAlertBoxRequest,
    private val fragment: WebViewContainerFragment,
    private val fromUid: String,
    private val bridge: JSBridgeWebViewClient
) {
    fun run() {
        val successDialogModel =
            BaseSuccessDialogModel.createSuccessDialogModelWithSuccessAlertBoxRequest(request)
        val activity = fragment.activity
        val lifecycleOwner = fragment.viewLifecycleOwner

        // Applied to the action string that the sheet returns, together with the bridge and the
        // caller's uid.
        val handleDangerousResult = SuccessAlertBoxAction(bridge, fromUid)
        if (activity != null) {
            val timestamp = System.currentTimeMillis().toString()
            // The millisecond stamp gives each call its own key, for example
            // KEY_REQUEST_GENERAL_SUCCESS_1700000000000, so listeners from earlier sheets do not
            // receive this result.
            val requestKey = "KEY_REQUEST_GENERAL_SUCCESS_$timestamp"
            activity.supportFragmentManager.apply {
                // Drops any result already stored under this key so that a stale result cannot
                // fire the new listener at once.
                clearFragmentResult(requestKey)

                // The listener is bound to the fragment's view lifecycle, and a missing action
                // value is skipped.
                setFragmentResultListener(requestKey, lifecycleOwner) { _, bundle ->
                    bundle.get("KEY_GENERAL_SUCCESS_ACTION")?.toString()
                        ?.let(handleDangerousResult)
                }
                val fragment = NetworkSuccessBottomSheet()
                val bundle = Bundle()
                bundle.putParcelable(
                    "KEY_DATA_BUNDLE",
                    successDialogModel
                )
                bundle.putString("KEY_REQUEST_KEY", requestKey)
                bundle.putString("KEY_FROM_UID", fromUid)
                fragment.arguments = bundle
                // The tag also comes from the clock, so it can differ from the stamp in
                // requestKey.
                activity.addFragmentWithTag(
                    fragment,
                    System.currentTimeMillis().toString()
                )
            }
        }
    }
}
