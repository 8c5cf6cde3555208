/*
 * Two serializable error cases, one about a verifier and one about a saved access token, each with
 * an optional message.
 */
package com.elronia.aos.ui

import java.io.Serializable

sealed class GarminError {
    data class Verifier(val haveVerifier: Boolean, val msg: String? = null) : GarminError(), Serializable
    data class AccessToken(val isTokenSaved: Boolean, val msg: String? = null) : GarminError(), Serializable
}
