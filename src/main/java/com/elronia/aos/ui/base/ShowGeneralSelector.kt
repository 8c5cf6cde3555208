package com.elronia.aos.ui.base

import android.os.Bundle
import com.elronia.aos.extension.replaceFragment

/**
 * 범용 선택 바텀시트를 표시합니다.
 *
 * @param dataJson 표시할 데이터 JSON
 * @param fromUid 메시지 추적 ID
 */
fun WebViewContainerFragment.showGeneralSelector(
    dataJson: String,
    fromUid: String,
) {
    val activity = this.activity
    val requestKey = buildRequestKey("REQUEST_KEY_GENERAL_SELECTOR")

    // The sheet receives the JSON unparsed, along with fromUid and the request key built above
    // from a fixed prefix.
    val sheet = GeneralSelectorBottomSheet().apply {
        arguments = Bundle().apply {
            putString("KEY_DATA_JSON", dataJson)
            putString("KEY_FROM_UID", fromUid)
            putString("KEY_REQUEST_KEY", requestKey)
        }
    }

    // 바텀시트 표시
    activity.replaceFragment(fragment = sheet)
}
