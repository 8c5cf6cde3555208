/*
 * Runs submitted blocks as coroutines in three separate supervised scopes that share one
 * dispatcher, IO by default. post launches every block. postSuspend and schedule each keep at most
 * one active job, and drop new requests while that job is still running. Suspending blocks get the
 * raw continuation, so the job stays active until it is resumed.
 */
package com.assaabloy.mobilekeys.api.analytics.scheduling

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Implementation of [TaskScheduler] using coroutines.
 */
class SupervisedTaskRunner private constructor(dispatcher: CoroutineDispatcher) : TaskScheduler {
    constructor() : this(Dispatchers.IO)

    /**
     * Uncaught exceptions from launched blocks reach this handler and are discarded, and the
     * SupervisorJob stops one failure from cancelling other tasks in its scope.
     */
    private val errorHandler = CoroutineExceptionHandler { _, _ ->
    }

    private val callbackScope = CoroutineScope(dispatcher + SupervisorJob() + errorHandler)
    private val delayedScope = CoroutineScope(dispatcher + SupervisorJob() + errorHandler)
    private val suspendScope = CoroutineScope(dispatcher + SupervisorJob() + errorHandler)

    private var delayedJob: Job? = null
    private var suspendJob: Job? = null

    override fun postSuspend(block: (Continuation<Unit>) -> Any?) {
        // A job still waiting to be resumed counts as active, so the new block is ignored rather
        // than queued.
        if (suspendJob?.isActive == true) {
            return
        }
        suspendJob = suspendScope.launch {
            suspendCoroutineUninterceptedOrReturn<Unit> { block(it) }
        }
    }

    override fun post(block: () -> Unit) {
        callbackScope.launch { block() }
    }

    override fun schedule(delayMillis: Int, block: (Continuation<Unit>) -> Any?) {
        if (delayedJob?.isActive == true) {
            return
        }
        // For example, a delayMillis of 500 waits 500 ms before block runs.
        delayedJob = delayedScope.launch {
            delay(delayMillis.toLong())
            suspendCoroutineUninterceptedOrReturn<Unit> { block(it) }
        }
    }
}
