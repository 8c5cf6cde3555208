/*
 * Continuation classes that hold the suspended state of SdsClient.store and SdsClient.sync. When
 * one resumes, it stores the incoming value in result, sets the sign bit of label and calls its
 * function again with itself as the continuation. Store gets an array of client, null and the
 * continuation; sync is called directly with 0 and null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selbevia.origo.api.sds.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that resumes [SdsClient.store] with the client, a null argument and itself.
 */
internal class StoreContinuation(
    private val client: SdsClient,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var savedKey: Any? = null

    @JvmField
    var savedValue: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        System.identityHashCode(this)
        this.result = result.value
        // OR with Int.MIN_VALUE makes label negative and keeps its low bits, so 2 becomes
        // -2147483646.
        label = label or Int.MIN_VALUE
        val arguments = arrayOf<Any?>(client, null, this)
        System.identityHashCode(client)
        return SdsClient.store(arguments)
    }
}

/**
 * Continuation that resumes [SdsClient.sync] on its client.
 */
internal class SyncContinuation(
    private val client: SdsClient,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {
    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var savedState1: Any? = null

    @JvmField
    var savedState2: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        System.identityHashCode(this)
        this.result = result.value
        label = label or Int.MIN_VALUE
        return client.sync(0, null, this)
    }
}
