/*
 * Serves as the continuation for runDeregistration. It stores the resumed result, sets the sign
 * bit of resumeLabel to mark a resume, and re-enters runDeregistration with itself so it can
 * continue from the recorded label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selbevia.origo.ip.helper.sync

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ResumeState(
    private val host: LocationDeregistrar,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    var firstArg: Any? = null
    var resultValue: Any? = null
    var resumeLabel: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        resultValue = result.value
        resumeLabel = resumeLabel or Int.MIN_VALUE
        return LocationDeregistrar.runDeregistration(host, this)
    }
}
