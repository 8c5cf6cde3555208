/*
 * Maps BiometricManager.canAuthenticate() results onto BiometricAuthenticationState values, asking
 * the manager again on every call.
 */
package com.elronia.aos.manager

import androidx.biometric.BiometricManager
import com.elronia.aos.dataobject.BiometricAuthenticationState

internal object DeviceBiometricAuthenticationStateHelper{
    fun resolveAuthenticationState(biometricManager : BiometricManager) : BiometricAuthenticationState{
        return when(biometricManager.canAuthenticate()){
            BiometricManager.BIOMETRIC_SUCCESS -> {
                BiometricAuthenticationState.BIOMETRIC_SUCCESS
            }

            // An unknown status is reported as NONE_ENROLLED, not as failure.
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED, BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> {
                BiometricAuthenticationState.BIOMETRIC_ERROR_NONE_ENROLLED
            }

            // Missing, unavailable or unsupported hardware and a required security update all map
            // to failure, as does any other code through else.
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE, BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
            BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED, BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> {
                BiometricAuthenticationState.BIOMETRIC_FAILURE
            }
            else -> BiometricAuthenticationState.BIOMETRIC_FAILURE
        }
    }
}
