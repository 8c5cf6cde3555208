// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// the wrapper's reader connection controller over the SDK's one (b, which turns the NFC card emulation on and
// off). k(mode) starts the BLE scan for door readers and l() stops it; there is no BLE device here, so no reader
// is ever found and the registered receivers hear of none.
package com.selbevia.origo.api

import com.assaabloy.mobilekeys.api.ReaderConnectionController
import com.selbevia.origo.api.ble.OrigoReaderConnectionCallback

class OrigoReaderConnectionController {
    @JvmField
    val b = ReaderConnectionController()
    var scanMode: Int? = null
        private set
    val receivers = mutableListOf<OrigoReaderConnectionCallback>()

    fun k(mode: Int) {
        scanMode = mode
    }

    fun l() {
        scanMode = null
    }

    fun registerReceiver(callback: OrigoReaderConnectionCallback) {
        if (callback !in receivers) receivers += callback
    }
}
