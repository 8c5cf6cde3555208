package com.assaabloy.mobilekeys.api.analytics.scheduling

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implementation of [TaskScheduler] using coroutines.
 */
class SupervisedTaskRunner private constructor(dispatcher: CoroutineDispatcher) : TaskScheduler {
    constructor() : this(Dispatchers.IO)

    private val errorHandler = CoroutineExceptionHandler { _, _ ->
    }

    private val callbackScope = CoroutineScope(dispatcher + SupervisorJob() + errorHandler)
    private val delayedScope = CoroutineScope(dispatcher + SupervisorJob() + errorHandler)
    private val suspendScope = CoroutineScope(dispatcher + SupervisorJob() + errorHandler)

    private var delayedJob: Job? = null
    private var suspendJob: Job? = null

    override fun postSuspend(block: suspend () -> Unit) {
        if (suspendJob?.isActive == true) {
            return
        }
        suspendJob = suspendScope.launch {
            block()
        }
    }

    override fun post(block: () -> Unit) {
        callbackScope.launch { block() }
    }

    override fun schedule(delayMillis: Int, block: suspend () -> Unit) {
        if (delayedJob?.isActive == true) {
            return
        }
        delayedJob = delayedScope.launch {
            delay(delayMillis.toLong())
            block()
        }
    }
}
