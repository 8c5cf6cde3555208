/*
 * Handles fragment results on behalf of a BaseRequestStateActivity and picks the action from the
 * requestIndex fixed at construction. Neither the result key nor the bundle is read.
 */
package com.elronia.aos.ui.base.requeststate

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.elronia.aos.util.SharePreferenceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RequestResultListener(
    val activity: BaseRequestStateActivity,
    val requestIndex: Int
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        with(activity) {
            when (requestIndex) {
                0 -> {
                    // Index 0 stores the accepted-before flag in shared preferences. apply()
                    // commits to memory at once and writes to disk in the background, so the
                    // onboarding check that follows already sees the flag.
                    with(SharePreferenceUtil.getPreferences().edit()) {
                        putBoolean("KEY_TNC_APP_ACCEPTED_BEFORE", true)
                        apply()
                    }

                    // checkPICEAndLoyaltyTermsConditions runs, off the main thread, only when
                    // startOnBoardingIfNeeded returns false.
                    if (!startOnBoardingIfNeeded()) {
                        lifecycleScope.launch(Dispatchers.IO) { checkPICEAndLoyaltyTermsConditions() }
                    }
                }
                else -> {
                    BaseRequestStateActivity.runAndClearContinueAction(activity)
                }
            }
        }
    }
}
