package com.elronia.aos.repository.health

import androidx.lifecycle.LifecycleCoroutineScope
import com.google.gson.Gson
import com.elronia.aos.model.SuuntoInfo
import com.elronia.aos.repository.base.BaseStatusRepository
import com.elronia.aos.retrofit.suunto.SunntoAuthRetrofitClient
import com.elronia.aos.ui.base.requeststate.IRequestStateView
import com.elronia.aos.ui.health.SuuntoHealthDataHelper

class SuuntoRepository(
    scope: LifecycleCoroutineScope,
    view: IRequestStateView
) : BaseStatusRepository(scope, view) {

    /**
     * Exchanges an authorization code for tokens. A missing service, a failed call or an
     * unparsable body all return null instead of throwing.
     */
    suspend fun getSuuntoToken(code: String): SuuntoInfo? {
        return try {
            val suuntoApi = SunntoAuthRetrofitClient.service ?: return null
            val result = suuntoApi.getSuuntoToken(
                SuuntoHealthDataHelper.buildAuthHeader(),
                SuuntoHealthDataHelper.GrantType.AuthorizationCode.rawValue,
                code,
                SuuntoHealthDataHelper.redirectUri
            )?.charStream()?.use { it.readText() }
            Gson().fromJson(result, SuuntoInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
