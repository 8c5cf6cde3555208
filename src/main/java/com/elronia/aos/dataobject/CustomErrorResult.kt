package com.elronia.aos.dataobject

import androidx.annotation.Keep

/**
 * The error body of a failed REST v2 call, read by toFallbackErrorCode: its message is shown.
 */
@Keep
data class CustomErrorResult(
    val error: Error
) {
    @Keep
    data class Error(
        val msg: String
    )
}
