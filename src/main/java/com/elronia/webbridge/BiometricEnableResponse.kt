/*
 * Moshi-serializable response with one optional map that defaults to null.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BiometricEnableResponse(
    val extra: Map<String, Any>? = null
)
