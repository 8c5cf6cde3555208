// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// who hears of the reader connections (a door reader opened with this phone) that OrigoReaderConnectionCallback receives.
package com.selbevia.origo.api.ble

interface OrigoReaderConnectionListener
