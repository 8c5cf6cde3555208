/*
 * Handles taps on the two buttons of the biometric setup sheet. The enable action calls
 * finishBiometricSetup with true, which starts the fragment's biometric prompt. Any other action
 * calls it with false, which dismisses the sheet and the fragment with a false result. Each branch
 * then logs a page event picked by the fragment's snackBarState, and the skip branch also removes
 * a stored biometric token.
 */
package com.elronia.aos.login.create

import android.view.View
import com.elronia.aos.helper.FirebaseAnalyticsTrackHelper
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.util.EncryptedSharePreferenceUtil

class BiometricButtonClickListener(
    private val fragment: BiometricCreateMainFragment,
    private val bottomSheetFragment: BaseBottomSheetFragment<*>,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Only BIOMETRIC_LOGIN_STATUS_SUCCESS enables biometrics; every other action value, not
        // just BIOMETRIC_LOGIN_STATUS_FAILED, takes the skip path.
        when (action) {
            BiometricCreateMainFragment.BIOMETRIC_LOGIN_STATUS_SUCCESS -> {
                // User opts to enable biometric
                BiometricCreateMainFragment.finishBiometricSetup(fragment, true, bottomSheetFragment)

                // States other than "login" and "register", such as "editProfile" or null, log
                // nothing.
                when (fragment.snackBarState) {
                    "login" -> {
                        FirebaseAnalyticsTrackHelper.trackPage(
                            "login_password_biometric_now"
                        )
                    }

                    "register" -> {
                        FirebaseAnalyticsTrackHelper.trackPage(
                            "member_registration_form_biometric_now"
                        )
                    }
                }
            }

            else -> {
                // User opts to skip biometric
                BiometricCreateMainFragment.finishBiometricSetup(fragment, false, bottomSheetFragment)


                when (fragment.snackBarState) {
                    "login" -> {
                        FirebaseAnalyticsTrackHelper.trackPage(
                            "login_password_biometric_later"
                        )
                    }

                    "register" -> {
                        FirebaseAnalyticsTrackHelper.trackPage(
                            "member_registration_form_biometric_later"
                        )
                    }
                }

                // Clear biometric token if exists
                val preferences = EncryptedSharePreferenceUtil.sharedPreferences
                val token = preferences?.getString("BIOMETRIC_TOKEN", String())
                // The key is removed only when the preferences exist and hold a non-empty token;
                // apply writes the change in the background.
                if (preferences != null && !token.isNullOrEmpty()) {
                    val editor = preferences.edit()
                    editor.remove("BIOMETRIC_TOKEN")
                    editor.apply()
                }
            }
        }
    }
}
