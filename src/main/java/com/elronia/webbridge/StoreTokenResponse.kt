package com.elronia.webbridge

import com.squareup.moshi.JsonClass

/**
 * 토큰 저장 응답
 */
@JsonClass(generateAdapter = true)
data class StoreTokenResponse(
    val storeToken: Boolean
)
