package com.elronia.aos.ui.base

import com.elronia.aos.helper.HIDAccessCardHelper
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.repository.base.SilentRequester

/**
 * 사용자 로그아웃을 처리합니다.
 *
 * 로그아웃 시 다음을 수행합니다:
 * 1. 건강 데이터 등록 해제
 * 2. HID 카드 등록 정보 삭제
 * 3. 컨텍스트가 있으면 사용자 데이터 삭제 후 SilentRequester 호출
 */
suspend fun WebViewContainerFragment.logoutFromRequest() {
    // 건강 데이터 등록 해제
    val context = requireContext()
    // requireContext throws when the fragment is detached, so no step runs then. The context is
    // read again below, and the data steps are skipped if it is null.
    deregisterAllHealthData(context)

    // HID 카드 등록 정보 삭제
    HIDAccessCardHelper.unregisterHID()

    // 사용자 데이터 삭제
    this.context?.let { ctx ->
        UserDataManager.logout(ctx)
        SilentRequester.reregisterPushToken()
    }
}
