/*
 * Saves and uses a biometric token kept in encrypted shared preferences. enableBiometric stores
 * the server's token under BIOMETRIC_TOKEN, and loginWithBiometric later sends that token and
 * writes ACCESS_TOKEN and REFRESH_TOKEN from the response. The login therefore only reaches the
 * server after a token was saved.
 */
package com.elronia.aos.repository

import androidx.core.content.edit
import androidx.lifecycle.LifecycleCoroutineScope
import com.apollographql.apollo3.api.Optional
import com.elronia.aos.repository.base.BaseStatusRepository
import com.elronia.aos.ui.base.requeststate.IRequestStateView
import com.elronia.aos.util.EncryptedSharePreferenceUtil
import zenvera.elronia.apollo.graphql.EnableBiometricAuthMutation
import zenvera.elronia.apollo.graphql.LoginWithBiometricTokenMutation
import zenvera.elronia.apollo.graphql.type.BiometricLoginInput
import zenvera.elronia.apollo.graphql.type.LoginPlatformInput

class BiometricRepository(lifecycleCoroutineScope: LifecycleCoroutineScope, iRequestStateView: IRequestStateView) : BaseStatusRepository(lifecycleCoroutineScope, iRequestStateView) {

	fun enableBiometric(onNext: () -> Unit) {
		val mutation = EnableBiometricAuthMutation()
		// The token may be null, and when the encrypted preferences are null the write is skipped
		// but onNext still runs.
		getWithLoading(mutation, onComplete = {
			val token = it?.enableBiometricAuth?.biometricToken
			EncryptedSharePreferenceUtil.sharedPreferences?.edit { putString("BIOMETRIC_TOKEN", token) }
			onNext()
		})
	}

	fun loginWithBiometric(onNext: () -> Unit) {
		val encryptedSharedPreferences = EncryptedSharePreferenceUtil.sharedPreferences
		val token = encryptedSharedPreferences?.getString("BIOMETRIC_TOKEN", "")
		// With no preferences or no saved token, onNext is called at once and no mutation is sent.
		if (encryptedSharedPreferences == null || token.isNullOrEmpty()) {
			onNext()
			return
		}

		val mutation = LoginWithBiometricTokenMutation(
			Optional.present(
				BiometricLoginInput(token, LoginPlatformInput.MOBILE)
			)
		)
		getWithLoading(mutation, onComplete = {
			encryptedSharedPreferences.edit {
				// A null token from the response passed to putString removes that key instead of
				// storing a value.
				putString("ACCESS_TOKEN", it?.loginWithBiometricToken?.accessToken)
				putString("REFRESH_TOKEN", it?.loginWithBiometricToken?.refreshToken)
			}
			onNext()
		})
	}

}
