/*
 * Pairs an error code with its request id; @Keep retains the class.
 */
package com.elronia.aos.model

import androidx.annotation.Keep

@Keep
data class ErrorEntity(
    val errorCode: String,
    val requestId: String
)
