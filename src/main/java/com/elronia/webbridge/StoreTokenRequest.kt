package com.elronia.webbridge

import com.squareup.moshi.JsonClass

/**
 * 토큰 저장 요청
 */
@JsonClass(generateAdapter = true)
data class StoreTokenRequest(
    val accessToken: String,
    val refreshToken: String,
    val biometricToken: String?
)
