package com.assaabloy.mobilekeys.api.internal.errors

import com.assaabloy.mobilekeys.api.MobileKeysApiErrorCode
import com.assaabloy.mobilekeys.api.MobileKeysException
import com.assaabloy.seos.access.apdu.StatusWord

/**
 * Mobile Keys API exception that carries a SEOS Access status word.
 */
internal class StatusWordException : MobileKeysException {
    /**
     * Status word this exception was created with.
     */
    @JvmField
    val statusWord: StatusWord

    constructor(message: String, statusWord: StatusWord) : this(message, null, statusWord)

    constructor(message: String, cause: Throwable?, statusWord: StatusWord)
            : super(message, MobileKeysApiErrorCode.INTERNAL_ERROR, cause, statusWord) {
        this.statusWord = statusWord
    }

    // Takes over the error code of the wrapped exception.
    constructor(message: String, cause: MobileKeysException, statusWord: StatusWord)
            : super(message, cause.errorCode, cause, statusWord) {
        this.statusWord = statusWord
    }
}
