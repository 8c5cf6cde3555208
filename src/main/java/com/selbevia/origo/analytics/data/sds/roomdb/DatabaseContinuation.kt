/*
 * Carries the suspended state of SdsDatabase.load between resumptions: the L$ and I$0 fields keep
 * saved locals, label keeps the resume point, and invokeSuspend stores the incoming result, then
 * calls load again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selbevia.origo.analytics.data.sds.roomdb

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DatabaseContinuation(
    private val __owner: SdsDatabase,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var `L$0`: Any? = null
    var `L$1`: Any? = null
    var `L$2`: Any? = null
    var `L$3`: Any? = null
    var `L$4`: Any? = null
    var label: Int = 0
    var `I$0`: Int = 0
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the sign bit, so the lower bits of label stay as they
        // were.
        label = label or Int.MIN_VALUE
        return __owner.load(0, this)
    }
}
