package com.elronia.aos.dataobject

/**
 * What the device can do for biometric login: ready, no biometric enrolled, or not usable.
 */
enum class BiometricAuthenticationState {
    BIOMETRIC_SUCCESS,
    BIOMETRIC_ERROR_NONE_ENROLLED,
    BIOMETRIC_FAILURE
}
