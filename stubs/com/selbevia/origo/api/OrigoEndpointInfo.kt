// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// what the set-up endpoint (this phone's key store) is: d() gives its Seos id.
package com.selbevia.origo.api

class OrigoEndpointInfo(private val seosId: String) {
    fun d(): String = seosId
}
