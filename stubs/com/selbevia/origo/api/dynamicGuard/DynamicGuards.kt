// Stand-in for the SDK's runtime guards (src/main/java/com/selbevia/origo/api/dynamicGuard/DynamicGuards.java, which runs
// on the missing name-hiding runtime): b_2.b() tells whether a guard has found a violation. The guard checks
// look up members by hidden names, so they can't run here.
package com.selbevia.origo.api.dynamicGuard

import com.selbevia.origo.api.ble.OrigoReaderConnectionCallback

abstract class DynamicGuards {

    object b_2 {
        @JvmStatic
        fun b(): Boolean = throw OrigoReaderConnectionCallback.HiddenName()
    }
}
