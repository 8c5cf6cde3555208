package com.selbevia.origo.api.sds

import com.selbevia.origo.api.sds.internal.SdsClient

/**
 * SecuredValueReader reads a value from secure storage through the secured data storage client.
 */
internal class SecuredValueReader(private val requestCode: Int, private val payload: String) {

    suspend fun read(): Any? {
        val client: SdsClient = OrigoSecuredDataStorage.getInstance()
            ?: throw UninitializedPropertyAccessException("lateinit property  has not been initialized")
        return client.fetchValue(requestCode, payload)
    }
}
