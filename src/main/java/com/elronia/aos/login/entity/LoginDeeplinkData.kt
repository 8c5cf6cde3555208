package com.elronia.aos.login.entity

import java.io.Serializable

/**
 * ログインDeeplinkデータ
 */
data class LoginDeeplinkData(
    val isDeepLink: Boolean,
    val redirectUrl: String?
) : Serializable
