/*
 * Exchanges a Suunto code for a saved token and reports the result once to the uid pending in
 * SuuntoHealthDataHelper. A flag records whether that report went out, so a fallback failure
 * report can follow before the sheet is dismissed on the main thread.
 */
package com.elronia.aos.ui

import com.elronia.aos.repository.health.HealthType
import com.elronia.aos.ui.health.HealthDataStore
import com.elronia.aos.ui.health.SuuntoHealthDataHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suunto 인증 코드를 토큰으로 교환해 저장하고, 결과와 관계없이 마지막에 인증 시트를 닫습니다.
 */
internal suspend fun MyWalletFragment.exchangeSuuntoAuthCode(code: String) {
    val suuntoToken = suuntoRepository.getSuuntoToken(code)

    // This is true only when a pending uid existed and got a callback. A null token or a missing
    // uid gives false.
    val tokenFlowHandled = when {
        suuntoToken == null -> false
        else -> {
            val saved = healthDataRepository.saveSuuntoTokenToBackend(suuntoToken)
            if (!saved) {
                SuuntoHealthDataHelper.pendingFromUid?.let { uid ->
                    sendConnectFailure(uid)
                    SuuntoHealthDataHelper.pendingFromUid = null
                    true
                } ?: false
            } else {
                HealthDataStore.addHealthChannel(requireContext(), HealthType.Suunto)
                SuuntoHealthDataHelper.pendingFromUid?.let { uid ->
                    tellSuccessConnected(uid)
                    SuuntoHealthDataHelper.pendingFromUid = null
                    true
                } ?: false
            }
        }
    }

    // Only a null token can lead to a report here, because the other false outcomes had no uid.
    // The uid is left set afterwards.
    if (!tokenFlowHandled) {
        SuuntoHealthDataHelper.pendingFromUid?.let { uid ->
            sendConnectFailure(uid)
        }
    }

    withContext(Dispatchers.Main) {
        // If the tag is absent or the fragment is of another type, the cast gives null and nothing
        // is dismissed.
        val sheetAfter = parentFragmentManager.findFragmentByTag(suuntoAuthSheetTag) as? WebBrowserBottomSheet
        sheetAfter?.dismiss()
    }
}
