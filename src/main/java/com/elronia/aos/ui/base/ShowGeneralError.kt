package com.elronia.aos.ui.base

import com.elronia.aos.ui.general.NetworkIssueBottomSheet
import com.elronia.webbridge.GeneralErrorRequest
import com.elronia.webbridge.JSBridgeWebViewClient

/**
 * 일반 에러를 표시합니다.
 *
 * 에러 코드에 따른 바텀시트를 표시하고,
 * 재시도 여부를 웹에 전달합니다.
 *
 * @param request 에러 정보 (code)
 * @param fromUid 메시지 추적 ID
 * @param jsBridgeWebViewClient 웹 메시지 전송용 브릿지
 */
fun WebViewContainerFragment.showGeneralError(
    request: GeneralErrorRequest,
    fromUid: String,
    jsBridgeWebViewClient: JSBridgeWebViewClient
) {
    // Retry answers the web with retry true and quit with retry false. Both use GENERAL_ERROR and
    // the same fromUid for tracking. The numeric code is passed as a string.
    NetworkIssueBottomSheet.showWithErrorCode(
        activity = activity,
        currentFragmentLifeCycleOwner = viewLifecycleOwner,
        errorCode = request.code.toString(),
        fromUid = fromUid,
        onRetry = generalErrorRetryTrueCallback(
            jsBridgeWebViewClient = jsBridgeWebViewClient,
            fromUid = fromUid
        ),
        onDismissed = generalErrorRetryFalseCallback(
            jsBridgeWebViewClient = jsBridgeWebViewClient,
            fromUid = fromUid
        )
    )
}
