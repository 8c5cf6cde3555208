package com.elronia.aos.ui.base.requeststate

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.elronia.aos.util.SharePreferenceUtil

/**
 * requestIndex 0 means the app terms. Every other index is handled as a secondary terms
 * acceptance.
 */
class RequestResultListener(
    val activity: BaseRequestStateActivity,
    val requestIndex: Int
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        with(activity) {
            when (requestIndex) {
                0 -> {
                    // The flag is saved before onboarding is checked.
                    with(SharePreferenceUtil.getPreferences().edit()) {
                        putBoolean("KEY_TNC_APP_ACCEPTED_BEFORE", true)
                        apply()
                    }

                    // The event is posted on both paths. checkPICEAndLoyaltyTermsConditions runs
                    // only when startOnBoardingIfNeeded returns false.
                    if (startOnBoardingIfNeeded()) {
                        eventBus.post("REQUEST_KEY_APP_TNC_ACCEPTED")
                    } else {
                        checkPICEAndLoyaltyTermsConditions()
                        eventBus.post("REQUEST_KEY_APP_TNC_ACCEPTED")
                    }
                }
                else -> {
                    // The pending continue action runs before the event is posted.
                    runAndClearContinueAction()
                    eventBus.post("REQUEST_KEY_OTHER_TNC_ACCEPTED")
                }
            }
        }
    }
}
