// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// the receiver of reader connection events: it logs through a, hands the events to its listener b and is
// registered with the reader connection controller c. Its companion holds the state and the name decoders
// of the SDK's name-hiding runtime (l, m, n, o with the key table p). That runtime is missing and may not be
// written: the decoders hold no names and can't run, so a step that needs a decoded name stops there.
package com.selbevia.origo.api.ble

import android.content.Context
import com.selbevia.origo.api.OrigoMobileKeysApi
import com.selbevia.origo.api.OrigoReaderConnectionController
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class OrigoReaderConnectionCallback(val context: Context) {
    @JvmField
    val a: Logger = LoggerFactory.getLogger(OrigoReaderConnectionCallback::class.java)

    @JvmField
    var b: OrigoReaderConnectionListener? = null

    @JvmField
    val c: OrigoReaderConnectionController = OrigoMobileKeysApi.n().getOrigiReaderConnectionController()

    companion object {
        @JvmField
        var l = 0

        @JvmField
        var m_3 = 0

        @JvmField
        var o = 0

        @JvmField
        val p = ByteArray(0)

        @JvmStatic
        fun l(first: Byte, second: Byte, third: Byte, out: Array<Any?>): Unit = throw HiddenName()

        @JvmStatic
        fun m(first: Byte, second: Byte, third: Byte, out: Array<Any?>): Unit = throw HiddenName()

        @JvmStatic
        fun n(encoded: String, length: Int, out: Array<Any?>): Unit = throw HiddenName()

        @JvmStatic
        fun o(key: Byte, offset: Int, salt: Short, shift: Int, mask: Int, out: Array<Any?>): Unit = throw HiddenName()
    }

    /** A name that only the missing name-hiding runtime could give. */
    class HiddenName : UnsupportedOperationException("needs a name hidden by the SDK's name-hiding runtime, which is not here")
}
