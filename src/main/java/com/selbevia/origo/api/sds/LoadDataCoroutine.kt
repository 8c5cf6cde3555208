/*
 * Suspending wrapper that looks up an entry by identifier in OrigoSecuredDataStorage's shared
 * store, returning it untyped.
 */
package com.selbevia.origo.api.sds

internal object LoadDataCoroutine {
    suspend fun execute(identifier: String): Any? {
        val storage = OrigoSecuredDataStorage.secureStorage
        return storage.loadData(identifier)
    }
}
