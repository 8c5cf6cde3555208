/*
 * Shows a splash animation while start-up setup runs, then moves on to the home screen. Setup
 * starts once the push token is available. It loads the language, registers push info, checks the
 * stored biometric key, moves an older health channel setting into the health store and checks for
 * an app update. Moving on needs two events: the update check finishing, which sets setupDone, and
 * the animation ending, which sets AnimationStatus.ended. Whichever of the two comes second calls
 * beginTncChecking. That call checks the terms and conditions and fetches the mall list, then
 * starts the home activity and finishes this one.
 */
package com.elronia.aos.ui

import android.Manifest
import android.animation.Animator
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.firebase.messaging.FirebaseMessaging
import com.elronia.aos.databinding.ActivitySplashBinding
import com.elronia.aos.extension.createComponentIntent
import com.elronia.aos.helper.BiometricEncryptionHelper
import com.elronia.aos.helper.PreferencesHelper
import com.elronia.aos.manager.NFNotificationManager
import com.elronia.aos.manager.PushTokenManager
import com.elronia.aos.repository.MallListRepository
import com.elronia.aos.repository.base.SilentRequester
import com.elronia.aos.repository.health.HealthType
import com.elronia.aos.ui.base.BaseFragmentActivity
import com.elronia.aos.ui.health.HealthDataStore
import com.elronia.aos.util.EncryptedSharePreferenceUtil
import com.elronia.aos.util.SharePreferenceUtil
import com.elronia.aos.util.language.Language
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivity : BaseFragmentActivity() {

	companion object {
		const val NO_OPTIONS = 0
	}

	override fun getView(): View = binding.root

	private lateinit var binding: ActivitySplashBinding

	/**
	 * Set in the update-check callback and read by AnimationStatus.onAnimationEnd, so that the
	 * later of the two events starts the terms check.
	 */
	private var setupDone = false
	private val mallListRepository = MallListRepository(lifecycleScope, this)

	private val animationStatus = AnimationStatus()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The splash runs start-up only when it is the first activity of its task; otherwise it
		// closes at once.
		if (!isTaskRoot) {
			finish()
			return
		}

		binding = ActivitySplashBinding.inflate(layoutInflater)
		val lottieAnimation = binding.splashAnimation
		lottieAnimation.addAnimatorListener(animationStatus)

		setContentView(binding.root)

		val hasSetPushToken = PushTokenManager.preferences.getBoolean(
			"KEY_IS_PUSH_TOKEN_REGISTERED",
			false
		)
		// The setup below, which ends in the move to the home screen, runs once the push token is known:
		// fetched and stored on a first start, or read from storage once it has been registered.
		val onTokenReceived: (String, String) -> Unit = { _, _ ->
			lifecycleScope.launch(Dispatchers.IO) {
				Language.initLanguage(applicationContext, true)

				// From Android 13, push info is registered only if notification permission is
				// already granted; older versions create the notification channel first and then
				// always register.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
						SilentRequester.registerPushInfo()
					}
				} else {
					NFNotificationManager.ensureNotificationChannel(this@SplashActivity)
					SilentRequester.registerPushInfo()
				}

				// initBiometric runs on the main thread, while the rest of this block stays on the
				// IO dispatcher.
				withContext(Dispatchers.Main) {
					initBiometric()
				}

				matchOlderHealthData()

				checkAppUpdate {
					setupDone = true

					// If the animation has not ended yet, AnimationStatus.onAnimationEnd starts
					// the terms check instead.
					val isAnimatedOut = animationStatus.ended
					if (isAnimatedOut) {
						beginTncChecking()
					}
				}
			}
		}
		if (!hasSetPushToken) {
			FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
				// A failed fetch still goes on, with whatever token was stored before.
				if (task.isSuccessful) {
					PushTokenManager.savePushToken(task.result)
					PushTokenManager.preferences.edit().putBoolean("KEY_IS_PUSH_TOKEN_REGISTERED", true).apply()
				}
				onTokenReceived(PushTokenManager.getAndroidId(), PushTokenManager.getPushToken())
			}
		} else {
			onTokenReceived(PushTokenManager.getAndroidId(), PushTokenManager.getPushToken())
		}
	}

	private fun initBiometric() {
		val executor = ContextCompat.getMainExecutor(this)
		// The callback overrides nothing, so prompt results are ignored here; only the boolean
		// from authenticateWithKey decides whether the token is removed.
		val prompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {})
		val promptInfo = BiometricPrompt.PromptInfo.Builder()
			.setTitle(Language.translate(this, "biometric_login_aos_native_title", null))
			.setNegativeButtonText(Language.translate(this, "biometric_login_aos_native_cta", null))
			.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
			.build()

		// Drop the stored biometric token when the biometric check does not pass
		if (!BiometricEncryptionHelper.authenticateWithKey(prompt, promptInfo, false)) {
			EncryptedSharePreferenceUtil.sharedPreferences?.let {
				val editor = it.edit()
				editor.remove("BIOMETRIC_TOKEN")
				// commit writes synchronously, so the token is gone before this method returns.
				editor.commit()
			}
		}
	}

	private fun beginTncChecking() {
		checkAppTermsConditions {
			lifecycleScope.launch(Dispatchers.Main) {
				fetchMallListAndEnterHome()
			}
		}
	}

	private fun fetchMallListAndEnterHome() {
		mallListRepository.fetchMallList(false) {
			startActivityAndCloseSelf()
		}
	}

	inner class AnimationStatus: Animator.AnimatorListener {
		var ended = false

		override fun onAnimationStart(animation: Animator) = Unit
		override fun onAnimationRepeat(animation: Animator) = Unit
		override fun onAnimationCancel(animation: Animator) = Unit

		override fun onAnimationEnd(animation: Animator) {
			this.ended = true

			// Removing the listeners means a later end event cannot start the terms check a second
			// time.
			binding.splashAnimation.removeAllAnimatorListeners()

			// Continue only once both the setup and the splash animation are finished
			val canSetupDone = setupDone && animationStatus.ended
			if (canSetupDone) {
				beginTncChecking()
			}
		}
	}

	/**
	 * Moves a health channel stored under the old preference key into HealthDataStore, then clears
	 * the key so the move happens once; a value that maps to HealthType.UnKnow leaves the key as
	 * it is.
	 */
	private suspend fun matchOlderHealthData() {
		val healthChannelType = SharePreferenceUtil.getPreferences().getString("healthChannelType", null)

		val healthType = HealthType.fromRawValue(healthChannelType)
		if(healthType != HealthType.UnKnow) {
			this@SplashActivity.let {
				HealthDataStore.addHealthChannel(it, healthType)
				PreferencesHelper.putPreference(SharePreferenceUtil.getPreferences(), "healthChannelType", null as String?)
			}
		}
	}

	private fun startActivityAndCloseSelf(){
		startActivity(
			createComponentIntent(HomeActivity::class.java)
				.putExtra("KEY_INTENT_IS_FROM_INTERNAL", true)
		)
		// Passing 0 for both animations turns off the activity transition.
		overridePendingTransition(NO_OPTIONS, NO_OPTIONS)
		finish()
	}
}
