package com.elronia.aos.ui.health

import android.util.Base64
import kotlin.text.Charsets

object SuuntoHealthDataHelper {
    /**
     * rawValue is the OAuth 2.0 grant_type form value.
     */
    enum class GrantType(val rawValue: String) {
        AuthorizationCode("authorization_code"),
        RefreshToken("refresh_token")
    }

    private var authHeader: String? = null

    /** The bridge uid that the authorization result answers. */
    var pendingFromUid: String? = null

    /** Sent with the authorize request and again with the code exchange. */
    const val redirectUri = "elronia.suunto.auth://auth"

    /**
     * HTTP Basic credential from "id:secret". NO_WRAP keeps the header on one line. The standard
     * alphabet keeps '+' and '/' as HTTP Basic expects.
     */
    fun buildAuthHeader(): String {
        return "Basic " + Base64.encodeToString(
            "YOUR_SUUNTO_CLIENT_ID:YOUR_CLIENT_SECRET".toByteArray(Charsets.UTF_8),
            Base64.NO_WRAP
        )
    }
}
