// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// the client under the wrapper's OrigoMobileKeysApi. Initialising keeps the configurations it is
// given; the BLE scanning and card emulation they describe have no device here.
package com.assaabloy.mobilekeys.api

import android.content.Context
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration

class MobileKeysApi {
    var context: Context? = null
        private set
    var configuration: ApiConfiguration? = null
        private set
    var scanConfiguration: ScanConfiguration? = null
        private set

    fun initialize(context: Context, configuration: ApiConfiguration, scanConfiguration: ScanConfiguration?) {
        this.context = context
        this.configuration = configuration
        this.scanConfiguration = scanConfiguration
    }

    fun isInitialized(): Boolean = configuration != null
}
