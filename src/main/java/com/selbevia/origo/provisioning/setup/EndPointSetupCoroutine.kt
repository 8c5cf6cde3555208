/*
 * Reports a failed endpoint setup to an optional callback from inside a two-argument suspend
 * lambda. A call to invoke builds a fresh instance through create, runs it with a successful Unit
 * result, and hands the instance and the result's value to runSuspend. runSuspend rethrows a
 * failed result and then calls onSetupError with an unknown-error response and a
 * provisioning-failed exception. The companion holds step counters shared by every instance, plus
 * two static decoders that build ISO-8859-1 strings from byte tables.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selbevia.origo.provisioning.setup

import com.selbevia.origo.api.OrigoMobileKeysApiErrorCode
import com.selbevia.origo.api.OrigoMobileKeysException
import com.selbevia.origo.provisioning.OrigoProvisioning
import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.throwOnFailure

/**
 * The arity 2 given to SuspendLambda matches Function2: the receiver value and the completion
 * continuation.
 */
class EndPointSetupCoroutine(
    callback: OrigoEndPointSetupCallback?,
    manager: EndpointSetupManager?,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation),
    Function2<Any?, Any?, Any?> {

    private var label: Int = 0
    /**
     * The callback and manager are passed on by create, so each fresh instance reports to the same
     * callback.
     */
    private var callback: OrigoEndPointSetupCallback? = callback
    private var manager: EndpointSetupManager? = manager

    /**
     * The incoming value is ignored, and the new instance starts with label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        EndPointSetupCoroutine(callback, manager, completion as Continuation<Any?>)

    /**
     * Starting with Result.success(Unit) means throwOnFailure in runSuspend does not throw on this
     * first run.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as EndPointSetupCoroutine).invokeSuspend(Result.success(Unit))

    /**
     * The file-level Suppress lets this code reach internal members such as Result.value and the
     * Result constructor.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? = runSuspend(arrayOf<Any?>(this, result.value))

    companion object {
        @JvmField
        val stringTableAlt: ByteArray? = null

        // decodeString reads this table, while decodeStringInto reads stringTableAlt.
        @JvmField
        val stringTable: ByteArray? = null

        @JvmField
        var branchCounter: Int = 0

        @JvmField
        var branchStep: Int = 0

        // flowCounter and flowStep are companion fields, so every coroutine instance reads and
        // writes the same values.
        @JvmField
        var flowCounter: Int = 0

        @JvmField
        var flowStep: Int = 0

        @JvmField
        val cipherSeed: Long

        @JvmField
        val cipherKey: Int

        @JvmField
        val cipherShift: Char

        @JvmField
        val cipherTable: CharArray

        @JvmField
        val cipherMask: Int

        @JvmField
        val primaryFlag: Boolean

        @JvmField
        val secondaryFlag: Boolean

        init {
            initByteTables()
            branchCounter = 0
            branchStep = 1
            initStaticState()
            // With flowCounter at 0, the first runSuspend computes step 69, which is odd and leads
            // to the callback path.
            flowCounter = 0
            flowStep = 1
            cipherSeed = -1398214522433825964L
            cipherKey = -481878903
            cipherShift = '\u1c89'
            cipherTable = charArrayOf(
                '\u1a53', '\u1aac', '\u1aef', '\u1aa5', '\u1aa2', '\u1aa1', '\u1a54', '\u1aa6', '\u1aad',
                '\u1a56', '\u1aa0', '\u1a51', '\u1aae', '\u1aaf', '\u1aa7', '\u1a50', '\u1a5a', '\u1aa3', '\u1aa4',
                '\u1aa9', '\u1abc', '\u1aa8', '\u1a57', '\u1aaa', '\u1aee', '\u1a52', '\u1a90', '\u1a5b', '\u1aec',
                '\u1a55', '\u1ab8', '\u1aed', '\u1a9a', '\u1abe', '\u1ae8'
            )
            cipherMask = 334568157
            primaryFlag = true
            secondaryFlag = true
        }

        // Decodes an obfuscated string from the primary byte table.
        @JvmStatic
        fun decodeString(offset: Short, length: Int, seed: Byte): String {
            // The output has length*4+1 bytes. The first byte is 116 minus seed, and each later
            // byte subtracts the next table byte from the running value. For length 1 that makes 5
            // bytes, read from table positions offset+5 to offset+8.
            var value = 116 - seed
            val size = length * 4 + 1
            var index = offset + 4
            val result = ByteArray(size)
            val table = stringTable
            var pos: Int
            if (table == null) {
                pos = 0
                value = index + -size
            } else {
                pos = 0
            }
            while (true) {
                index++
                val next = pos + 1
                result[pos] = value.toByte()
                if (next == size) {
                    // ISO-8859-1 maps each byte to exactly one char, so any byte sequence decodes.
                    return String(result, Charsets.ISO_8859_1)
                }
                val delta = table!![index]
                pos = next
                value += -delta
            }
        }

        // Reports the failed endpoint setup to the callback, if one is set.
        @JvmStatic
        fun runSuspend(args: Array<Any?>): Unit {
            try {
                val coroutine = args[0] as EndPointSetupCoroutine
                val result = args[1]
                val step = flowCounter + 69
                flowStep = step % 128
                // An even step, such as flowCounter 1 giving 70, rethrows any failure and
                // otherwise ends in a NullPointerException.
                if (step % 2 == 0) {
                    COROUTINE_SUSPENDED
                    coroutine.label
                    Result<Any?>(result).throwOnFailure()
                    throw NullPointerException()
                }
                COROUTINE_SUSPENDED
                coroutine.label
                // A failed resume result is thrown here, so onSetupError runs only after a
                // successful resume.
                Result<Any?>(result).throwOnFailure()
                val callback = coroutine.callback
                if (callback != null) {
                    callback.onSetupError(
                        OrigoEndpointSetupErrorResponse(OrigoProvisioning.SetupStatus.UNKNOWN_ERROR),
                        OrigoMobileKeysException(
                            OrigoMobileKeysApiErrorCode.PROVISIONING_FAILED,
                            EndpointSetupManager.getErrorMessage(coroutine.manager)
                        )
                    )
                } else {
                    // This branch only runs when there is no callback. For example, flowStep 69
                    // gives (69+61)%128 = 2, so the next step is 71, which is odd.
                    flowCounter = (flowStep + 61) % 128
                }
                return Unit
            } catch (thrown: Throwable) {
                // Any throwable from the body, including one thrown by the callback, is passed
                // through rethrow.
                throw rethrow<RuntimeException>(thrown)
            }
        }

        // Decodes an obfuscated string from the secondary byte table into out[0].
        @JvmStatic
        fun decodeStringInto(
            seed: Int,
            length: Short,
            offset: Short,
            out: Array<Any?>
        ) {
            // The array size is 1-length*3, so length must be zero or negative. For example,
            // length -2 gives 7 bytes, with the last index at 6, and reads 6 table bytes starting
            // at 4-offset*2.
            var value = 101 - seed
            var index = 4 - offset * 2
            val scaled = length * 3
            val result = ByteArray(1 - scaled)
            val last = 0 - scaled
            val table = stringTableAlt
            var pos: Int
            if (table == null) {
                value = -value + index
                index++
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                result[pos] = value.toByte()
                if (pos == last) {
                    // The decoded string is returned through out[0] instead of a return value.
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                pos++
                value = -table!![index] + value
                index++
            }
        }
    }
}
