/*
 * Holds access and refresh tokens and the user, plus an optional token type, expiry and scope.
 */
package com.elronia.aos.model

data class SuuntoInfo (
        val access_token:String,
        val refresh_token:String,
        val token_type:String?,
        val expires_in:Long?,
        val scope: String?,
        val user:String
)
