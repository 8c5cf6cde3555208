package com.elronia.aos.ui.base

import android.webkit.JavascriptInterface

/**
 * JS ←→ Native 간 브릿지 연결 상태를 확인하기 위한 Ping 인터페이스.
 */
class PingBridge {
    /**
     * If this call returns without error, the JS side knows the bridge is attached.
     */
    @JavascriptInterface
    fun ping() {
        // intentionally empty
    }
}
