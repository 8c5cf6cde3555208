/*
 * Login payload holding two required token strings and an optional action.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PasswordLoginRequest(
    val accessToken: String,
    val refreshToken: String,
    val action: String?
)
