package com.elronia.aos.ui.base

import com.elronia.aos.MaintenanceActivity

/**
 * 앱을 점검 모드 화면으로 전환합니다.
 *
 * MaintenanceActivity를 시작하여
 * 사용자에게 점검 중임을 알립니다.
 */
fun WebViewContainerFragment.showMaintenanceMode() {
    // Does nothing when the fragment has no attached activity.
    activity?.let {
        MaintenanceActivity.startMaintenance(it, "(WebView)")
    }
}
