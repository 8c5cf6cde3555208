// Stand-in for a class of the SDK's name-hiding runtime (under an R8 name), which is missing and may not be
// written as a decoder: the cache of members it has resolved (c) and the resolver that finds a member from
// a hidden name (e). Nothing is resolved here: every lookup misses and resolving can't run.
package com.d.a.c

import com.selbevia.origo.api.ble.OrigoReaderConnectionCallback

object d_2 {
    @JvmStatic
    fun c(key: Int): Any? = null

    @JvmStatic
    fun e(offset: Int, length: Int, key: Char, id: Int, name: String, owner: Any?): Any? =
        throw OrigoReaderConnectionCallback.HiddenName()
}
