/*
 * Suspending wrapper that passes the id, nonce and log text unchanged to OrigoSecuredDataStorage's
 * shared store.
 */
package com.selbevia.origo.api.sds

internal object StoreDataCoroutine {
    suspend fun execute(storeId: Long, nonce: Any?, extraLog: String) {
        OrigoSecuredDataStorage.secureStorage.storeData(storeId, nonce, extraLog)
    }
}
