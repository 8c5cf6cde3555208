/*
 * Builds a BiometricManager from the fragment's context on every call, so it throws if the
 * fragment is not attached.
 */
package com.elronia.aos.ui.base

import androidx.biometric.BiometricManager

private class BiometricManagerLambda(
    private val fragment: WebViewContainerFragment,
) : (() -> BiometricManager) {
    override fun invoke(): BiometricManager =
        BiometricManager.from(fragment.requireContext())
}
