// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// the wrapper's scan configuration, which holds the SDK's one in a.
package com.selbevia.origo.api.ble

import com.assaabloy.mobilekeys.api.ble.ScanConfiguration

class OrigoScanConfiguration {
    @JvmField
    var a: ScanConfiguration? = null

    class Builder {
        @JvmField
        var a: ScanConfiguration.Builder? = null
        var bluetoothMode: OrigoBluetoothMode? = null
            private set

        fun h(mode: OrigoBluetoothMode): Builder {
            bluetoothMode = mode
            return this
        }
    }
}
