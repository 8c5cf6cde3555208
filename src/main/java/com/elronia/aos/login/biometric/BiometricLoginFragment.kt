/*
 * Shows a biometric prompt as soon as the dialog's view is created, and reports the outcome to the
 * hosting activity through fragment results. onViewCreated fills executor and promptInfo, builds
 * the prompt with a callback, and hands it to BiometricEncryptionHelper. Every error callback and
 * a false return from that helper end in dismissWithResult(false). Success first runs the
 * repository's biometric login and only then dismisses with true. dismissWithResult reads the
 * request key, source uid and deeplink from the fragment arguments.
 */
package com.elronia.aos.login.biometric

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.elronia.aos.R
import com.elronia.aos.dataobject.SnackBarState
import com.elronia.aos.helper.BiometricEncryptionHelper
import com.elronia.aos.repository.BiometricRepository
import com.elronia.aos.ui.base.BaseDialogFragment
import com.elronia.aos.util.Logger
import com.elronia.aos.util.language.Language
import java.io.Serializable
import java.util.concurrent.Executor

class BiometricLoginFragment : BaseDialogFragment(R.layout.fragment_dialog_null) {

    /**
     * Resolved on first access, which happens only in the successful branch of dismissWithResult;
     * it is null when the argument is absent.
     */
    private val loginDeeplinkData: Serializable? by lazy {
        arguments?.getSerializable("KEY_BUNDLE_LOGIN_DEEPLINK")
    }

    private val biometricRepository = BiometricRepository(lifecycleScope, this@BiometricLoginFragment)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The lateinit executor and promptInfo are assigned here before the prompt is built, so
        // reading them before onViewCreated throws.
        executor = ContextCompat.getMainExecutor(requireContext())
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(Language.translate(view.context, "biometric_login_aos_native_title"))
            .setNegativeButtonText(Language.translate(view.context, "biometric_login_aos_native_cta"))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
            .build()

        val biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                // Lockout, permanent lockout and every other error, including a tap on the
                // negative button, dismiss with false; only the temporary lockout is also logged.
                when (errorCode) {
                    BiometricPrompt.ERROR_LOCKOUT -> {
                        dismissWithResult(false)
                        Logger.log("BiometricPrompt.ERROR_LOCKOUT, in BiometricLoginFragment = $errString")
                    }
                    BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                        dismissWithResult(false)
                    }
                    else -> {
                        dismissWithResult(false)
                    }
                }
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // Stops an outside tap from closing the dialog while the biometric login runs.
                dialog?.setCanceledOnTouchOutside(false)

                // The dialog is dismissed with true only when the repository invokes onNext.
                biometricRepository.loginWithBiometric(onNext = {
                    dismissWithResult(true)
                })
            }
        })
        // A false return from the helper dismisses at once with false, so the dialog never stays
        // open without a prompt.
        if (!BiometricEncryptionHelper.authenticateWithKey(biometricPrompt, promptInfo, true)) {
            dismissWithResult(false)
        }
    }

    companion object {
    }

    lateinit var executor: Executor
    lateinit var promptInfo: BiometricPrompt.PromptInfo

    fun dismissWithResult(isBiometricLogin: Boolean) {
        val bundle = bundleOf("KEY_IS_BIOMETRIC_LOGIN" to isBiometricLogin)

        val fromUid = arguments?.getString("KEY_FROM_UID")
        // A missing source uid is sent on as an empty string.
        bundle.putString("KEY_FROM_UID", fromUid ?: "")

        // The result goes to the caller's request key, which falls back to an empty string when
        // absent.
        activity?.supportFragmentManager?.setFragmentResult(
            arguments?.getString("KEY_REQUEST_KEY")
                ?: "", bundle
        )
        if (isBiometricLogin) {
            // login successful, then set login view and dismiss webview and show login snackbar
            activity?.supportFragmentManager?.setFragmentResult(
                // 登录成功
                "REQUEST_KEY_SHOW_LOGIN_VIEW_AND_DISMISS_WEB_VIEW_AND_SHOW_LOGIN_SNACK_BAR_VIEW", bundleOf(
                    "KEY_LOGIN_REGISTER_SNACK_BAR_VIEW" to SnackBarState.LOGIN,
                    "KEY_FRAGMENT_RESULT_LOGIN_DEEPLINK" to loginDeeplinkData
                )
            )
        }

        // Runs only after every result for this outcome has been posted.
        dismiss()
    }
}
