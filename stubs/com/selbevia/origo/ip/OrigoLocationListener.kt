// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// who hears of the SDK's indoor positioning (OrigoLocationHandle binds it).
package com.selbevia.origo.ip

interface OrigoLocationListener
