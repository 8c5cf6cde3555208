// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// the Bluetooth mode the reader scan runs in.
package com.selbevia.origo.api.ble

enum class OrigoBluetoothMode {
    DUAL,
}
