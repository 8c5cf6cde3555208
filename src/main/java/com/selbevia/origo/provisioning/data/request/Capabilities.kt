package com.selbevia.origo.provisioning.data.request

import com.google.gson.annotations.SerializedName

/**
 * Capabilities entity
 *
 * @property bluetooth Defines whether Bluetooth is supported or not
 * @property nfc Defines whether NFC is supported or not
 * @property hce Defines whether HCE is supported or not
 * @property ultraWideBand Defines whether UltraWideBand is supported or not
 * @property ultraWideBandSecure Defines whether secure UltraWideBand is supported or not
 */
data class Capabilities (
        @SerializedName("bluetooth")
        var bluetooth: Boolean,
        @SerializedName("nfc")
        var nfc: Boolean,
        @SerializedName("hce")
        var hce: Boolean,
        @SerializedName("ultraWideBand")
        var ultraWideBand: Boolean,
        @SerializedName("ultraWideBandSecure")
        var ultraWideBandSecure: Boolean
) {
}
