// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// the wrapper's opening triggers; a() gives the trigger the BLE scan is configured with.
package com.selbevia.origo.api.ble

import com.assaabloy.mobilekeys.api.ble.OpeningTrigger

abstract class OrigoOpeningTrigger : OpeningTrigger {
    fun a(): OpeningTrigger = this
}
