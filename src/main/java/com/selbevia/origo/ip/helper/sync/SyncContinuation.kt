/*
 * Holds the suspended state of a coroutine call on an ActionDispatcher, a resume value and a
 * label, and on resumption passes the dispatcher and itself back into ActionDispatcher.dispatch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selbevia.origo.ip.helper.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SyncContinuation(
    private val manager: ActionDispatcher,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stores the Result wrapper itself, not its unwrapped value, so a failure stays inside
        // result instead of being thrown here.
        this.result = result
        // Sets the sign bit of the label to mark the call as resumed.
        this.label = this.label or Int.MIN_VALUE
        // The manager and this continuation go in one array; whatever dispatch returns is handed
        // straight back to the coroutine machinery.
        return ActionDispatcher.dispatch(
            arrayOf<Any?>(manager, this),
            -2140888328,
            2140888332,
            System.currentTimeMillis().toInt()
        )
    }
}
