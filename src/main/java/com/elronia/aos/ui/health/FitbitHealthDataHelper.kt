package com.elronia.aos.ui.health

import android.util.Base64

object FitbitHealthDataHelper {
    enum class GrantType(val rawValue: String) {
        AuthorizationCode("authorization_code"),
        RefreshToken("refresh_token")
    }

    var accessToken: String? = null
    var refreshToken: String? = null

    /** The bridge uid that the authorization result answers. */
    var pendingFromUid: String? = null

    /** The PKCE verifier of the pending authorization. */
    var codeVerifier: String? = null

    fun buildBasicAuthHeader(): String {
        val credentials = "FITBIT_CLIENT_ID:FITBIT_CLIENT_SECRET"
        // NO_WRAP keeps the encoded credentials free of line breaks, so the header stays one line.
        val base64 = Base64.encodeToString(credentials.toByteArray(), Base64.NO_WRAP)
        return "Basic $base64"
    }
}
