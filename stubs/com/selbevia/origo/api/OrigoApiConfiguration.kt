// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// the wrapper's configuration: the SDK's configuration (a) and the NFC card emulation's.
package com.selbevia.origo.api

import com.assaabloy.mobilekeys.api.ApiConfiguration
import com.selbevia.origo.api.hce.OrigoNfcConfiguration

class OrigoApiConfiguration(
    val a: ApiConfiguration,
    val cardEmulation: Boolean,
    val nfcConfiguration: OrigoNfcConfiguration?,
) {

    class Builder {
        @JvmField
        val a = ApiConfiguration.Builder()
        private var cardEmulation = false
        private var nfcConfiguration: OrigoNfcConfiguration? = null

        // The app calls it, with no argument, just before it gives the NFC configuration: the
        // stand-in takes it as turning on the card emulation that configuration is for.
        fun i(): Builder {
            cardEmulation = true
            return this
        }

        fun j(nfcConfiguration: OrigoNfcConfiguration): Builder {
            this.nfcConfiguration = nfcConfiguration
            return this
        }

        fun b(): OrigoApiConfiguration = OrigoApiConfiguration(a.build(), cardEmulation, nfcConfiguration)
    }
}
