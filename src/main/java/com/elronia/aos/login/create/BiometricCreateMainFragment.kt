package com.elronia.aos.login.create

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.elronia.aos.R
import com.elronia.aos.databinding.BottomSheetBiometricPermissionBinding
import com.elronia.aos.databinding.BottomSheetDialogBiometricIdBinding
import com.elronia.aos.dataobject.BiometricAuthenticationState.BIOMETRIC_ERROR_NONE_ENROLLED
import com.elronia.aos.dataobject.BiometricAuthenticationState.BIOMETRIC_FAILURE
import com.elronia.aos.dataobject.BiometricAuthenticationState.BIOMETRIC_SUCCESS
import com.elronia.aos.dataobject.SnackBarState
import com.elronia.aos.helper.BiometricEncryptionHelper
import com.elronia.aos.helper.FirebaseAnalyticsTrackHelper
import com.elronia.aos.manager.DeviceBiometricAuthenticationStateHelper
import com.elronia.aos.manager.wrapWithBlockAction
import com.elronia.aos.repository.BiometricRepository
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.ui.base.requeststate.BaseRequestStateFragment
import com.elronia.aos.util.Logger
import com.elronia.aos.util.language.Language.setTranslatedText
import com.elronia.aos.util.language.translateOrEmpty
import java.io.Serializable
import java.security.KeyStore
import java.util.concurrent.Executor
import javax.crypto.SecretKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Decides whether to offer biometric login, guides the user through enrolment or the enable sheet,
 * and ends by reporting a result to the parent and removing itself through dismissWithResult.
 */
class BiometricCreateMainFragment : BaseRequestStateFragment(R.layout.activity_biometric_scanner) {

    /**
     * Lazy because requireContext() throws until the fragment is attached; the first use is in
     * onViewCreated or onActivityResult.
     */
    private val biometricManager: BiometricManager by lazy {
        BiometricManager.from(requireContext())
    }

    /**
     * Retrieves the snack bar state key from the fragment arguments.
     * This key is used to determine the context from which this fragment was launched.
     */
    val snackBarState: String? by lazy {
        arguments?.getString(KEY_SNACK_BAR_STATE)
    }

    private val loginDeeplinkData: Serializable? by lazy {
        arguments?.getSerializable(KEY_BUNDLE_LOGIN_DEEPLINK)
    }

    private lateinit var executor: Executor

    /**
     * Created at construction with this fragment's lifecycleScope, whose jobs are cancelled when
     * the fragment is destroyed.
     */
    private val biometricRepository = BiometricRepository(lifecycleScope, this)

    /**
     * Companion object holds constants used as keys for storing values in the fragment's arguments
     * and for telling apart the buttons of the biometric ID dialog.
     */
    companion object {
        // Key for the snack bar state in the fragment's arguments.
        const val KEY_SNACK_BAR_STATE = "KEY_SNACK_BAR_STATE"

        // Key used to store the login deep link data in the fragment's arguments.
        const val KEY_BUNDLE_LOGIN_DEEPLINK = "KEY_BUNDLE_LOGIN_DEEPLINK"

        // Action of the button that enables biometric login now.
        const val BIOMETRIC_LOGIN_STATUS_SUCCESS = 0

        // Action of the button that postpones biometric login.
        const val BIOMETRIC_LOGIN_STATUS_FAILED = 1

        /**
         * Handles the completion of the biometric setup process.
         * If biometrics are not enabled, it dismisses the bottom sheet and this fragment.
         * If biometrics are enabled, it authenticates using the biometric prompt.
         *
         * @param enable Indicates whether biometrics are enabled.
         */
        fun finishBiometricSetup(
            biometricCreateMainFragment: BiometricCreateMainFragment,
            enable: Boolean,
            bottomSheetFragment: BaseBottomSheetFragment<*>,
        ) {
            // Skipping closes the sheet and reports false right away.
            if (!enable) {
                bottomSheetFragment.dismiss()
                biometricCreateMainFragment.dismissWithResult(false)
            } else {
                // Enabling keeps the sheet open until authentication succeeds. biometricPrompt and
                // promptInfo are lateinit and set at the end of onViewCreated, so this must not
                // run before that.
                biometricCreateMainFragment.biometricPrompt.authenticate(biometricCreateMainFragment.promptInfo)
            }
        }
    }

    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    /**
     * Handles the result from the system settings activity.
     * If the biometric authentication is successful now, shows the dialog to enable biometric ID.
     * Otherwise, dismisses the fragment with a false result.
     *
     * @param requestCode The request code that was used to launch the activity.
     * @param resultCode The result code returned by the activity.
     * @param data The intent that might return data.
     */
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes get the same handling; enrolment settings are started with 1001. Capability
        // is checked again because the user may come back without enrolling.
        if (requestCode == 1001 || requestCode == 1002) {
            if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
                setupEnableBiometricIdDialog()
            } else {
                dismissWithResult(false)
            }
        }
    }

    /**
     * Initializes the fragment's view hierarchy with XML layout specified.
     *
     * @param inflater The LayoutInflater object that can be used to inflate any views in the fragment.
     * @param container If non-null, this is the parent view that the fragment's UI should be attached to.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state.
     * @return The View for the fragment's UI, or null.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Clearing the reference before super means a later success callback finds no sheet to
     * dismiss.
     */
    override fun onDestroyView() {
        bottomSheetFragment?.onDestroy()
        bottomSheetFragment = null
        super.onDestroyView()
    }

    /**
     * Initializes the UI components and functionality after the fragment's view has been created.
     * This includes setting up biometric authentication prompts and click listeners for the enable and skip
     * buttons in the biometric ID dialog.
     *
     * @param view The View returned by onCreateView(LayoutInflater, ViewGroup, Bundle).
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the three outcomes below act; any other state leaves the fragment as it is, with no
        // sheet shown.
        when (DeviceBiometricAuthenticationStateHelper.resolveAuthenticationState(biometricManager)) {
            BIOMETRIC_SUCCESS -> {
                setupEnableBiometricIdDialog()
            }

            BIOMETRIC_ERROR_NONE_ENROLLED -> {
                // Only the editProfile flow offers to open enrolment settings; from any other
                // context a device without enrolled biometrics just reports false.
                if (snackBarState == "editProfile"){
                    val customBottomSheetDialog = BaseBottomSheetFragment<BottomSheetBiometricPermissionBinding>()
                    val divUpperStatic = BottomSheetBiometricPermissionBinding.inflate(layoutInflater)
                    customBottomSheetDialog.configure(divUpperStatic)
                    customBottomSheetDialog.listener =
                        object : BaseBottomSheetFragment.BottomSheetListener<BottomSheetBiometricPermissionBinding> {
                            override fun onContentAttached(
                                binding: BottomSheetBiometricPermissionBinding,
                                container: FrameLayout
                            ) {
                                binding.vTvPermissionTitle.setTranslatedText("enable_bio_id_setup_native_title")
                                binding.vTvPermissionContent.setTranslatedText( "enable_bio_id_setup_native_description")
                                binding.vTvAllowSetupBiometricButton.setTranslatedText("enable_bio_id_setup_native_btn")
                                binding.vTvAllowSetupBiometricButton.setOnClickListener(
                                    wrapWithBlockAction {
                                        // The outcome arrives in onActivityResult, which checks
                                        // capability again.
                                        startActivityForResult(
                                            Intent(Settings.ACTION_BIOMETRIC_ENROLL),
                                            1001
                                        )
                                    }
                                )
                            }

                            // Closing this sheet without enrolling reports false.
                            override fun onSheetClosed() {
                                dismissWithResult(isEnableBiometric = false)
                            }
                        }

                    customBottomSheetDialog.show(childFragmentManager, activity?.localClassName)
                } else {
                    dismissWithResult(false)
                }
            }

            BIOMETRIC_FAILURE -> {
                dismissWithResult(false)
            }

            else -> Unit
        }
        // Building the prompt after the state handling is fine because it is only used when the
        // user taps enable on the sheet, which can happen only after this method returns.
        executor = ContextCompat.getMainExecutor(requireContext())
        // With device credential not allowed, build() rejects an empty negative-button text, so
        // the translated label must resolve to a non-empty string.
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(
                view.context.translateOrEmpty("biometric_login_aos_native_title")
            )
            .setNegativeButtonText(
                view.context.translateOrEmpty("biometric_login_aos_native_cta")
            )
            .setAllowedAuthenticators(
                BIOMETRIC_STRONG or
                        BIOMETRIC_WEAK
            )
            .build()

        promptInfo = info
        biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // The repository is told first; the key check and dismissal run only in its
                // callback.
                biometricRepository.enableBiometric {
                    lifecycleScope.launch(Dispatchers.Main) {
                        // load(null) must run before the Android Keystore can be queried. Keys
                        // there take no password, hence the null below.
                        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
                        val secretKey = keyStore.getKey("biometric_v2", null)

                        // A missing alias returns null, which also fails this type check, so one
                        // branch covers both cases.
                        if (secretKey !is SecretKey) {
                            // Key is missing or not a secret key, recreate it
                            BiometricEncryptionHelper.createBiometricKey()
                        }
                        // The parent receives true before the sheet closes.
                        dismissWithResult(true)
                        bottomSheetFragment?.dismiss()
                    }
                }
            }

            // Only lockout is logged. Every other error, including a cancel through the negative
            // button, leaves the sheet open so either button can be tapped again.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                if (errorCode == BiometricPrompt.ERROR_LOCKOUT){
                    Logger.log("BiometricPrompt.ERROR_LOCKOUT, in createFragment = $errString")
                }

            }
        })
    }

    /**
     * Dismisses the current fragment and notifies the parent fragment of the biometric enablement result.
     * The result is sent under the request key from the fragment's arguments, then this fragment is removed.
     * @param isEnableBiometric A boolean indicating whether biometric ID was enabled by the user.
     */
    fun dismissWithResult(isEnableBiometric: Boolean) {
        // Sent to the fixed key before the main result. A missing KEY_FROM_UID argument is sent as
        // an empty string.
        parentFragmentManager.setFragmentResult(
            "REQUEST_KEY_DISMISS_WEB_DIALOG",
            bundleOf("KEY_FROM_UID" to (arguments?.getString("KEY_FROM_UID") ?: "")),
        )
        // Maps the launch context to its enum by key. No match, or no argument, gives null, which
        // is stored as a null entry.
        val snackBarState =
            SnackBarState.values().find { it.key == this.snackBarState }

        val bundle = Bundle().apply {
            putBoolean("KEY_ENABLE_BIOMETRIC",isEnableBiometric)
            putString("KEY_FROM_UID", arguments?.getString("KEY_FROM_UID") ?: "")
            putSerializable("KEY_LOGIN_REGISTER_SNACK_BAR_VIEW", snackBarState)
            putSerializable("KEY_FRAGMENT_RESULT_LOGIN_DEEPLINK",loginDeeplinkData)
        }

        // Without a KEY_REQUEST_KEY argument the result goes to the empty key, which a listener
        // would have to register for explicitly.
        parentFragmentManager.setFragmentResult(
            arguments?.getString("KEY_REQUEST_KEY") ?: "",
            bundle
        )
        // commit() is asynchronous, so code that runs after a call to this method still sees an
        // attached fragment.
        parentFragmentManager.beginTransaction()
            .remove(this@BiometricCreateMainFragment)
            .commit()
    }

    /**
     * Holds the sheet from setupEnableBiometricIdDialog so the success callback and onDestroyView
     * can reach it. Each new sheet replaces the previous reference.
     */
    private var bottomSheetFragment: BaseBottomSheetFragment<*>? = null

    /**
     * Shows a bottom sheet dialog prompting the user to enable biometric ID for their account.
     * This dialog gives the user an option to enable or skip the biometric setup.
     */
    private fun setupEnableBiometricIdDialog() {
        val customBottomSheetDialog = BaseBottomSheetFragment<BottomSheetDialogBiometricIdBinding>()
        val divUpperStatic = BottomSheetDialogBiometricIdBinding.inflate(layoutInflater)
        customBottomSheetDialog.configure(divUpperStatic)
        bottomSheetFragment = customBottomSheetDialog
        customBottomSheetDialog.listener =
            object : BaseBottomSheetFragment.BottomSheetListener<BottomSheetDialogBiometricIdBinding> {
                override fun onContentAttached(
                    binding: BottomSheetDialogBiometricIdBinding,
                    container: FrameLayout
                ) {
                    binding.vTextViewTitle.setTranslatedText("biometric_setup_title")
                    binding.vTextViewContent.setTranslatedText("biometric_setup_description")
                    binding.vTvEnable.setTranslatedText("biometric_setup_cta_now")
                    binding.vBtnMaybeLater.setTranslatedText("biometric_setup_cta_later")

                    binding.vTvEnable.setOnClickListener(
                        wrapWithBlockAction(BiometricButtonClickListener(this@BiometricCreateMainFragment,customBottomSheetDialog,BIOMETRIC_LOGIN_STATUS_SUCCESS))
                    )
                    binding.vBtnMaybeLater.setOnClickListener(
                        wrapWithBlockAction(BiometricButtonClickListener(this@BiometricCreateMainFragment,customBottomSheetDialog,BIOMETRIC_LOGIN_STATUS_FAILED))
                    )
                }

                // Closing the sheet without tapping a button leaves this fragment in place and
                // sends no result.
                override fun onSheetClosed() {
                }
            }
        customBottomSheetDialog.show(childFragmentManager, activity?.localClassName)

        // Only the login and register flows are tracked; other contexts, editProfile among them,
        // log no screen.
        when (snackBarState) {
            "login" -> {
                FirebaseAnalyticsTrackHelper.trackScreen(
                    mapOf(
                        "screen_name" to "login_password_biometric"
                    )
                )
            }

            "register" -> {
                FirebaseAnalyticsTrackHelper.trackScreen(
                    mapOf(
                        "screen_name" to "member_registration_form_biometric"
                    )
                )
            }
        }
    }
}
