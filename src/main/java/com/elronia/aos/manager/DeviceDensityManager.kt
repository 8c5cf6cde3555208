package com.elronia.aos.manager

/**
 * 端末の解像度変更設定がONの場合、固定サイズで表示させることを制御するマネージャ
 */
object DeviceDensityManager {
    /**
     * 端末の解像度変更設定可否
     */
    var densityEnabled = false
}
