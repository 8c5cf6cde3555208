package com.elronia.aos.ui

import com.elronia.aos.repository.health.HealthType
import com.elronia.aos.ui.health.FitbitHealthDataHelper
import com.elronia.aos.ui.health.HealthDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fitbit 인증 코드를 토큰으로 교환해 저장하고, 성공하면 헬스 채널을 등록한 뒤 메인 스레드에서 UI를 갱신합니다.
 */
internal suspend fun MyWalletFragment.exchangeFitbitAuthCode(code: String, codeVerifier: String) {
    // 1. Exchange code for Access Token (from Fitbit)
    val fitbitToken = fitbitRepository.getFitbitToken(code, codeVerifier)
    if (fitbitToken == null) {
        // The pending user id is reported but not cleared here
        FitbitHealthDataHelper.pendingFromUid?.let {
            sendConnectFailure(it)
        }
        return
    }

    // 2. Save Fitbit Token to repository
    val saveSuccess = healthDataRepository.saveFitbitTokenToBackend(fitbitToken)
    // A failed save reports the pending user id once and clears it, so a later attempt starts
    // without it.
    if (!saveSuccess) {
        FitbitHealthDataHelper.pendingFromUid?.let {
            sendConnectFailure(it)
            FitbitHealthDataHelper.pendingFromUid = null
        }
        return
    }

    // 3. Add Health Channel
    HealthDataStore.addHealthChannel(requireContext(), HealthType.Fitbit)

    // 4. Send Success Callback
    FitbitHealthDataHelper.pendingFromUid?.let {
        tellSuccessConnected(it)
        // Cleared after the success report so the same id is never reported twice.
        FitbitHealthDataHelper.pendingFromUid = null
    }

    // 5. UI Updates on Main Thread
    withContext(Dispatchers.Main) {
        // The sheet may already be gone; the safe cast and null-safe call then skip dismissal.
        closeFitbitAuthSheet()
    }
}
