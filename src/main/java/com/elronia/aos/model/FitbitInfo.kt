/*
 * Holds a token pair, token type and user id, with optional expiry and scope strings.
 */
package com.elronia.aos.model

import androidx.annotation.Keep

@Keep
data class FitbitInfo(
    val access_token : String,
    val refresh_token : String,
    val token_type : String,
    val user_id : String,
    val expires_in : String?,
    val scope : String?
)
