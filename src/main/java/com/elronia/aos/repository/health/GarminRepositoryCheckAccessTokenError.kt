/*
 * Calls onAccessTokenError and returns true only when a failure's message contains "EL001".
 */
package com.elronia.aos.repository.health

import com.elronia.aos.repository.base.Result

fun Result.Failure.checkAccessTokenError(onAccessTokenError: () -> Unit) =
    if (message.contains("EL001")) {
        onAccessTokenError()
        true
    } else false
