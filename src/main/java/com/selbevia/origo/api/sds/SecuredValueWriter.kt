package com.selbevia.origo.api.sds

import com.selbevia.origo.api.sds.internal.SdsClient

/**
 * SecuredValueWriter writes a value into secure storage through the secured data storage client.
 */
internal class SecuredValueWriter(private val requestCode: Int, private val payload: String) {

    suspend fun write() {
        val client: SdsClient = OrigoSecuredDataStorage.getInstance()
            ?: throw UninitializedPropertyAccessException("lateinit property  has not been initialized")
        client.storeValue(requestCode, payload)
    }
}
