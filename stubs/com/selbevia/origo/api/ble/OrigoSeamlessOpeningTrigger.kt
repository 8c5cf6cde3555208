// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// opening a reader by coming near it.
package com.selbevia.origo.api.ble

class OrigoSeamlessOpeningTrigger : OrigoOpeningTrigger()
