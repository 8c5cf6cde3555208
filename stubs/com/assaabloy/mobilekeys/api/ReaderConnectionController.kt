// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// the SDK's reader connection controller, as far as the app uses it: the NFC card emulation (HCE) that lets
// a reader read the key by a tap is turned on and off. There is no NFC device here.
package com.assaabloy.mobilekeys.api

class ReaderConnectionController {
    var hceEnabled = false
        private set

    fun enableHce() {
        hceEnabled = true
    }

    fun disableHce() {
        hceEnabled = false
    }
}
