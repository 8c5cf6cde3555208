/*
 * Time gate: a call is allowed only when more than intervalMillis has passed since the last
 * allowed call.
 */
package com.elronia.aos.manager

/**
 * ダブルタップ等の不具合（複数のクリックイベント発行）に対応する処理を制御
 */
internal class BlockActionManager(private val intervalMillis: Long) {

    private var lastClickTime = 0L

    fun isOkToAct(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // With interval 1500, a call at 1000 is allowed, one at 2500 (a gap of exactly 1500) is
        // refused because the test is strictly greater, and one at 2501 is allowed; refused calls
        // never move lastClickTime.
        val isSinceLastAction = (currentTimeMillis - lastClickTime) > intervalMillis
        return if (lastClickTime == 0L || isSinceLastAction) {
            lastClickTime = currentTimeMillis
            true
        } else {
            false
        }
    }
}
