/*
 * Fetches the Android app version record through getWithLoading and tells the caller whether an
 * update prompt applies. It logs the response, checks a user-skipped version in shared
 * preferences, then compares the installed BuildConfig.VERSION_NAME with the remote range, passing
 * an AppRemoteVersion or null to onNext.
 */
package com.elronia.aos.repository

import androidx.lifecycle.LifecycleCoroutineScope
import com.elronia.aos.BuildConfig
import com.elronia.aos.extension.compareToAppVersion
import com.elronia.aos.extension.isValidVersion
import com.elronia.aos.extension.toVersionKey
import com.elronia.aos.model.AppRemoteVersion
import com.elronia.aos.repository.base.BaseStatusRepository
import com.elronia.aos.ui.base.requeststate.IRequestStateView
import com.elronia.aos.util.Logger
import com.elronia.aos.util.SharePreferenceUtil
import zenvera.elronia.apollo.graphql.GetAppVersionQuery
import zenvera.elronia.apollo.graphql.type.Os

class AppUpdateRepository(scope: LifecycleCoroutineScope, view: IRequestStateView) : BaseStatusRepository(scope, view) {

	fun checkAppUpdate(onNext: (AppRemoteVersion?) -> Unit) {
		val query = GetAppVersionQuery(Os.AOS)
		// onNext runs only inside apply, so a null response or null appVersion leaves it uncalled.
		getWithLoading(query, onComplete = {
			it?.appVersion?.apply {
				val remoteMaxVer: String = maxVersion.also {
					Logger.d("remote max-version name: $it")
				}

				val remoteMinVer: String = minVersion.also {
					Logger.d("remote min-version name: $it")
				}

				url.also {
					Logger.d("download url: $it")
				}

				appUpdateType.also {
					Logger.d("update type: $it")
				}

				//skip version
				val skipVer = SharePreferenceUtil.getPreferences().getString("KEY_IGNORE_VERSION", null) ?: ""
				// A record whose toVersionKey() matches the stored skipped key yields null without
				// any version comparison.
				if (skipVer == this.toVersionKey()) {
					onNext(null)
					return@apply
				}

				val result = if (BuildConfig.VERSION_NAME.isValidVersion()
						&& remoteMinVer.isValidVersion()
						&& remoteMaxVer.isValidVersion()) {

					// True only when the installed version compares as neither below the minimum
					// nor above the maximum; any invalid version string gives false.
					BuildConfig.VERSION_NAME.compareToAppVersion(remoteMinVer) != -1
							&& BuildConfig.VERSION_NAME.compareToAppVersion(remoteMaxVer) != 1
				} else {
					false
				}
				onNext(if (result) AppRemoteVersion(this) else null)
			}
		})
	}

}
