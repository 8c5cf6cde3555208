package com.elronia.aos.ui.base

import com.google.gson.Gson
import com.elronia.aos.extension.replySuccessWithMessage
import com.elronia.aos.ui.health.HealthDataStore
import com.elronia.webbridge.BridgeMessageType
import com.elronia.webbridge.JSBridgeWebViewClient

/**
 * 네이티브 저장소의 건강 데이터를 웹으로 전송합니다.
 *
 * HealthDataStore에 저장된 건강 관련 데이터를
 * JSON 형식으로 변환하여 웹에 전달합니다.
 *
 * @param fromUid 메시지 추적 ID
 */
suspend fun WebViewContainerFragment.sendNativeStorage(
    jsBridgeWebViewClient: JSBridgeWebViewClient,
    fromUid: String,
) {
    val healthData = HealthDataStore.getHealthChannel(requireContext())
    // Gson serializes whatever getHealthChannel returns. A null result becomes the text "null",
    // which is still sent as success under NATIVE_STORAGE.
    val jsonResponse = Gson().toJson(healthData)
    jsBridgeWebViewClient.replySuccessWithMessage(
        jsonResponse,
        BridgeMessageType.NATIVE_STORAGE,
        fromUid,
    )
}
