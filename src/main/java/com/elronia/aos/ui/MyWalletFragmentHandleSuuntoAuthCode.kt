/*
 * Completes Suunto sign-in: the code is exchanged for a token, the token is passed to the health
 * data repository, and success marks Suunto connected. The waiting pendingFromUid gets a success
 * or failure message, then the authorization sheet closes on the main thread.
 */
package com.elronia.aos.ui

import com.elronia.aos.repository.health.HealthType
import com.elronia.aos.ui.health.HealthDataStore
import com.elronia.aos.ui.health.SuuntoHealthDataHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MyWalletFragment.handleSuuntoAuthCode(code: String) {
    val tokenInfo = suuntoRepository.getSuuntoToken(code)
    var connected = false

    if (tokenInfo != null) {
        val success = healthDataRepository.saveSuuntoTokenToBackend(tokenInfo)
        if (success) {
            HealthDataStore.addHealthChannel(requireContext(), HealthType.Suunto)
            connected = true
            val fromUid = SuuntoHealthDataHelper.pendingFromUid
            if (fromUid != null) {
                tellSuccessConnected(fromUid)
                SuuntoHealthDataHelper.pendingFromUid = null
            }
        } else {
            val fromUid = SuuntoHealthDataHelper.pendingFromUid
            if (fromUid != null) {
                sendConnectFailure(fromUid)
                SuuntoHealthDataHelper.pendingFromUid = null
            }
        }
    }
    // The uid can still be set here only when exchangeCode returned null, because both connect
    // branches above clear it.
    if (!connected) {
        SuuntoHealthDataHelper.pendingFromUid?.let { fromUid ->
            sendConnectFailure(fromUid)
        }
    }
    withContext(Dispatchers.Main) {
        (parentFragmentManager.findFragmentByTag(suuntoAuthSheetTag) as? WebBrowserBottomSheet)?.dismiss()
    }
}
