// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// the wrapper's entry point. n() is the one instance; E(...) registers the app: it initialises the
// SDK client (c) with the configurations and makes the mobile keys (o()) over it. The reader connection
// controller starts and stops the BLE scan for door readers.
package com.selbevia.origo.api

import android.content.Context
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.selbevia.origo.OrigoMobileKeysImpl
import com.selbevia.origo.api.ble.OrigoScanConfiguration

class OrigoMobileKeysApi private constructor() {
    @JvmField
    val c = MobileKeysApi()
    private var mobileKeys: OrigoMobileKeysImpl? = null
    private val readerConnectionController = OrigoReaderConnectionController()

    fun E(context: Context, configuration: OrigoApiConfiguration, scanConfiguration: OrigoScanConfiguration?) {
        synchronized(this) {
            c.initialize(context.applicationContext ?: context, configuration.a, scanConfiguration?.a)
            mobileKeys = OrigoMobileKeysImpl(configuration)
        }
    }

    fun o(): OrigoMobileKeysImpl? = mobileKeys

    fun getOrigiReaderConnectionController(): OrigoReaderConnectionController = readerConnectionController

    companion object {
        private val instance = OrigoMobileKeysApi()

        @JvmStatic
        fun n(): OrigoMobileKeysApi = instance
    }
}
