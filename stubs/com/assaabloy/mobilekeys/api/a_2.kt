// Stand-in for a string decoder of the SDK's name-hiding runtime (under an R8 name), which is missing and may
// not be written as a decoder: j gives the plain text of a hidden string, and can't run here.
package com.assaabloy.mobilekeys.api

import com.selbevia.origo.api.ble.OrigoReaderConnectionCallback

object a_2 {
    @JvmStatic
    fun j(key: Int, offset: Int, length: Int, encoded: String): String = throw OrigoReaderConnectionCallback.HiddenName()
}
