// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// the configuration of the NFC card emulation; there is no NFC device here.
package com.selbevia.origo.api.hce

class OrigoNfcConfiguration {

    class Builder {
        fun b(): OrigoNfcConfiguration = OrigoNfcConfiguration()
    }
}
