/*
 * A native storage request needs action, storageType and key, and may carry an optional value.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NativeStorageRequest(
    val action: String,
    val storageType: String,
    val key: String,
    val value: String? = null
)
