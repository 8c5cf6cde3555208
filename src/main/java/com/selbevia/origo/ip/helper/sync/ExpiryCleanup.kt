/*
 * Runs a clean-up for an ActionDispatcher as a resumable coroutine body. invokeSuspend takes the
 * dispatcher's mutex and asks its SdsClient to remove two keys. It then queries the entries under
 * a third key, records their count, reports ORIGO_RETENTION_PERIOD_EXPIRED through the service
 * helper, runs the dispatcher's expiry handling, logs, and releases the mutex. Before each
 * suspending call it stores the lock and dispatcher in fields and advances state, so a later
 * resumption re-enters the right branch. Every key, log message and error text is built at run
 * time by decodeChars, which finds its per-character helper methods by reflection. invoke starts a
 * fresh instance through create at state 0.
 */
@file:Suppress(
    "INVISIBLE_MEMBER",
    "INVISIBLE_REFERENCE",
    "UNCHECKED_CAST",
    "DEPRECATION",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN"
)

package com.selbevia.origo.ip.helper.sync

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.guard.runtime.IndexHolder
import com.guard.runtime.ReflectHelper
import com.selbevia.origo.api.sds.internal.SdsClient
import com.selbevia.origo.ip.OrigoLocationErrorCodes
import com.selbevia.origo.ip.helper.OrigoServiceHelper
import com.selbevia.origo.ip.helper.OrigoServiceHelperImpl

import java.lang.reflect.Method

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

import org.slf4j.Logger

/**
 * Coroutine body that, holding the dispatcher's mutex, removes stored keys, updates the
 * entry count and reports ORIGO_RETENTION_PERIOD_EXPIRED.
 */
internal class ExpiryCleanup(initialManager: ActionDispatcher, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation),
    Function2<Any?, Any?, Any?> {
    /**
     * Holds the acquired Mutex across suspensions, typed Any? and cast back on each resumption; it
     * is written before every suspending call so the failure path can unlock it after a resume.
     */
    private var mutex: Any? = null
    /**
     * Dispatcher saved for resumption at states 1, 2 and 3.
     */
    private var manager: Any? = null
    /**
     * Second copy of the dispatcher, set only before the entry query (state 3), and restored as
     * the owner whose entry count is updated.
     */
    private var savedManager: Any? = null
    /**
     * Resume label: 0 on first entry, 1 after the lock call, 2 after removeKeys, 3 after
     * queryEntries; any other value ends in IllegalStateException.
     */
    private var state: Int = 0
    /**
     * Dispatcher given at construction; create passes it on to each fresh instance, and state 0
     * reads its mutex from it.
     */
    private var initialManager = initialManager
    companion object {
        /**
         * Byte source read by decodeString; initByteTable sets it to an empty array when the
         * companion loads, so it is non-null from then on.
         */
        @JvmField
        var byteTable: ByteArray? = null

        // Counters stepped on each call; some of their parity checks throw.
        @JvmField
        var decodeCounter: Int = 0
        @JvmField
        var decodeSeed: Int = 1
        @JvmField
        var lambdaCounter: Int = 0
        @JvmField
        var lambdaSeed: Int = 1

        /**
         * Source characters for decodeChars; every call copies its window out of this array after
         * mapping it.
         */
        @JvmField
        val charTable: CharArray = charArrayOf()

        /**
         * Runs once when the companion is first used, before any string is built.
         */
        init {
            initByteTable()
        }

        /** Builds a string from [byteTable], starting at the given seed value. */
        @JvmStatic
        fun decodeString(start: Short, count: Int, seed: Int): String {
            // The output size is derived from count, and last marks the index at which the loop
            // returns. With count 0, last is 0 and the loop writes one byte from seed + 99 and
            // returns at once, never reading the table.
            val length: Int = count * 3
            var index = start + 4
            var value = seed + 99
            val bytes = ByteArray(1 - length)
            val last: Int = 0 - length
            val table: ByteArray? = byteTable
            var position: Int
            // Only a null table replaces the seed-based start value with index + last; with the
            // table set by initByteTable this branch is skipped.
            if (table == null) {
                position = 0
                value = index + last
            } else {
                position = 0
            }
            // Each pass stores the running value, then moves to the next table byte and adds it,
            // so every output byte is a running sum over the table.
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    return java.lang.String(bytes, 0).toString()
                }
                position++
                index++
                value += table!![index]
            }
        }

        /** Decodes a string from [charTable] as described by [params] and stores it in out[0]. */
        @JvmStatic
        fun decodeChars(reverse: Boolean, key: String?, params: IntArray, out: Array<Any?>) {
            // Every failure, whether from reflection or array access, leaves through rethrow,
            // which throws the original Throwable unchanged.
            try {
                val raw: Any? = key
                // Steps the shared counters. Starting from decodeSeed 1, check is 44, which is
                // even, so the first call passes this test and decodeCounter becomes 44.
                val check = decodeSeed + 43
                decodeCounter = check % 128
                if (check % 2 != 0) {
                    throw NullPointerException()
                }
                // The key's bytes act as a per-position mask in the combining step below; a null
                // key leaves mask null and skips that step.
                val mask = (if (key != null) (key as java.lang.String).getBytes("") else raw) as ByteArray?
                val indexHolder = IndexHolder()
                // Expected params layout: [0] start offset in the mapped table, [1] output length,
                // [2] amount subtracted from each char, [3] rotation distance.
                val offset: Int = params[0]
                val length: Int = params[1]
                val shift: Int = params[2]
                val rotation: Int = params[3]
                var table: CharArray? = charTable
                lateinit var error: Throwable
                decode@ do {
                    // First stage: every char of charTable is passed through a reflected
                    // single-int method, and the results replace the table for this call only.
                    if (table != null) {
                        val size: Int = table.size
                        val mapped = CharArray(size)
                        var index = 0
                        while (index < size) {
                            val current: Char = table[index]
                            val value: Char = try {
                                val args = arrayOf<Any?>(current.code)
                                // Looks the method up in ReflectionCache by id and resolves it
                                // only on a miss; each reflected call in this method follows the
                                // same pattern with its own id.
                                var method: Any? = ReflectHelper.ReflectionCache.getCached(-32255198)
                                if (method == null) {
                                    val id = Color.red(0) + 798
                                    val span = 26 - View.MeasureSpec.makeMeasureSpec(0, 0)
                                    val tag = ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 52039).toChar()
                                    val minus: Byte = -1
                                    val zero: Byte = (minus + 1).toByte()
                                    method = ReflectHelper.ReflectionCache.resolveMethod(
                                        id, span, tag, -926192898,
                                        decodeString(minus.toShort(), zero.toInt(), (zero + 2).toByte().toInt()),
                                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                                    )
                                }
                                (method as Method).invoke(null, *args) as Char
                            } catch (throwable: Throwable) {
                                // Keeps the throwable and leaves the do-while; the code after the
                                // loop throws its cause if it has one, so an exception raised
                                // inside the invoked method surfaces directly.
                                error = throwable
                                break@decode
                            }
                            mapped[index] = value
                            index++
                            decodeCounter = (decodeSeed + 39) % 128
                        }
                        table = mapped
                    }
                    // Takes length chars from offset; offset + length must stay within the mapped
                    // table, or arraycopy throws.
                    var chars = CharArray(length)
                    System.arraycopy(table, offset, chars, 0, length)
                    if (mask != null) {
                        val step = decodeSeed + 13
                        decodeCounter = step % 128
                        val decoded: CharArray
                        // The parity of the stepped seed sets where indexHolder starts: index 1
                        // when odd, 0 when even, so position 0 may be left as the zero char.
                        if (step % 2 != 0) {
                            decoded = CharArray(length)
                            indexHolder.index = 1
                        } else {
                            decoded = CharArray(length)
                            indexHolder.index = 0
                        }
                        var previous = '\u0000'
                        while (true) {
                            val position: Int = indexHolder.index
                            if (position >= length) {
                                chars = decoded
                                break
                            }
                            // A mask byte of 1 selects the first two-int method; any other byte
                            // value selects the second. mask must be at least length long, or
                            // indexing throws.
                            if (mask[position] == 1.toByte()) {
                                val current: Char = chars[position]
                                val value: Char = try {
                                    val args = arrayOfNulls<Any>(2)
                                    args[1] = previous.code
                                    args[0] = current.code
                                    var method: Any? = ReflectHelper.ReflectionCache.getCached(1030998105)
                                    if (method == null) {
                                        val id = -16776620 - Color.rgb(0, 0, 0)
                                        val span = TextUtils.indexOf("", "") + 18
                                        val tag = (-1 - TextUtils.lastIndexOf("", '0')).toChar()
                                        val minus: Byte = -1
                                        val zero: Byte = (minus + 1).toByte()
                                        val name = decodeString(minus.toShort(), zero.toInt(), zero.toInt())
                                        val types = arrayOfNulls<Class<*>>(2)
                                        types[0] = Int::class.javaPrimitiveType
                                        types[1] = types[0]
                                        method = ReflectHelper.ReflectionCache.resolveMethod(id, span, tag, 195785093, name, types)
                                    }
                                    (method as Method).invoke(null, *args) as Char
                                } catch (throwable: Throwable) {
                                    error = throwable
                                    break@decode
                                }
                                decoded[position] = value
                            } else {
                                val current: Char = chars[position]
                                val value: Char = try {
                                    val args = arrayOfNulls<Any>(2)
                                    args[1] = previous.code
                                    args[0] = current.code
                                    var method: Any? = ReflectHelper.ReflectionCache.getCached(-1809886381)
                                    if (method == null) {
                                        val id = View.MeasureSpec.getSize(0) + 1446
                                        val span = (ViewConfiguration.getScrollBarSize() shr 8) + 33
                                        val tag = (2754 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                                        val types = arrayOfNulls<Class<*>>(2)
                                        types[0] = Int::class.javaPrimitiveType
                                        types[1] = types[0]
                                        method = ReflectHelper.ReflectionCache.resolveMethod(id, span, tag, -1563956593, "", types)
                                    }
                                    (method as Method).invoke(null, *args) as Char
                                } catch (throwable: Throwable) {
                                    error = throwable
                                    break@decode
                                }
                                decoded[position] = value
                            }
                            // Reads the char just written at the current index, before the
                            // reflected call below changes indexHolder.
                            previous = decoded[indexHolder.index]
                            // Nothing else in this loop advances indexHolder.index, so ending the
                            // loop depends on this reflected call, which receives the holder as
                            // both arguments.
                            try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = indexHolder
                                args[0] = indexHolder
                                var method: Any? = ReflectHelper.ReflectionCache.getCached(1057215793)
                                if (method == null) {
                                    val id = Color.argb(0, 0, 0, 0) + 1282
                                    val span = (ViewConfiguration.getEdgeSlop() shr 16) + 20
                                    val tag = ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 46423).toChar()
                                    val minus: Byte = -1
                                    val zero: Byte = (minus + 1).toByte()
                                    method = ReflectHelper.ReflectionCache.resolveMethod(
                                        id, span, tag, 165375213,
                                        decodeString(minus.toShort(), zero.toInt(), (zero + 5).toByte().toInt()),
                                        arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                                    )
                                }
                                (method as Method).invoke(null, *args)
                            } catch (throwable: Throwable) {
                                error = throwable
                                break@decode
                            }
                        }
                    }
                    // Rotation step: the parity of decodeCounter + 73 picks one of two copy
                    // layouts.
                    var cursor: Int
                    if (rotation > 0) {
                        val step = decodeCounter + 73
                        decodeSeed = step % 128
                        if (step % 2 == 0) {
                            val copy = CharArray(length)
                            cursor = 0
                            System.arraycopy(chars, 1, copy, 0, length)
                            System.arraycopy(copy, 1, chars, length shl rotation, rotation)
                            System.arraycopy(copy, rotation, chars, 1, length % rotation)
                        } else {
                            cursor = 0
                            val copy = CharArray(length)
                            System.arraycopy(chars, 0, copy, 0, length)
                            // Left rotation by rotation places: with length 5 and rotation 2,
                            // "abcde" becomes "cdeab", the first two chars moving to the end.
                            val split = length - rotation
                            System.arraycopy(copy, 0, chars, split, rotation)
                            System.arraycopy(copy, rotation, chars, 0, split)
                        }
                    } else {
                        cursor = 0
                    }
                    // Optional reversal into a new array; for example "abc" becomes "cba".
                    if (reverse) {
                        val reversed = CharArray(length)
                        while (true) {
                            indexHolder.index = cursor
                            cursor = indexHolder.index
                            if (cursor >= length) {
                                break
                            }
                            reversed[cursor] = chars[length - cursor - 1]
                            cursor++
                        }
                        chars = reversed
                    }
                    // Subtracts params[2] from every char code; a code of 70 with shift 3 becomes
                    // 67.
                    if (shift > 0) {
                        var position = 0
                        while (true) {
                            indexHolder.index = position
                            position = indexHolder.index
                            if (position >= length) {
                                break
                            }
                            decodeCounter = (decodeSeed + 91) % 128
                            chars[position] = (chars[position].code - params[2]).toChar()
                            position++
                        }
                    }
                    // Result is handed back through out[0], which callers read and cast to String.
                    out[0] = String(chars)
                    return
                } while (false)
                // Unwraps one level so the exception raised inside an invoked method is thrown,
                // not its reflective wrapper.
                val cause: Throwable? = error.cause
                if (cause != null) {
                    throw cause
                }
                throw error
            } catch (th: Throwable) {
                // rethrow itself throws, so this throw expression is never reached with a returned
                // value; the original Throwable, checked or not, reaches the caller.
                throw rethrow(th)
            }
        }

        /**
         * Called from the companion init block; calling it again replaces byteTable with a new
         * empty array.
         */
        @JvmStatic
        fun initByteTable() {
            byteTable = byteArrayOf()
        }

        /**
         * Declared to return RuntimeException so call sites can write throw rethrow(e), but it
         * always throws e itself.
         */
        private fun rethrow(e: Throwable): RuntimeException {
            throw e
        }
    }
    /**
     * Makes a new instance at state 0 bound to the same initialManager and the given completion.
     * Starting from lambdaSeed 13, as set by invoke on a first call, check is 28, which is even,
     * so no exception is thrown.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val copy = ExpiryCleanup(initialManager, completion as Continuation<Any?>)
        val check = lambdaSeed + 15
        lambdaCounter = check % 128
        if (check % 2 != 0) {
            throw NullPointerException()
        }
        return copy
    }
    /**
     * Entry point for the scope and continuation: it creates a fresh instance and runs its first
     * step directly. If no other call has changed the counters, a first call traces lambdaCounter
     * 38, then lambdaSeed 13, then lambdaCounter 28 inside create, and both later checks see 143,
     * which is odd, so neither throws.
     */
    override fun invoke(coroutineScope: Any?, continuation: Any?): Any? {
        val first = (lambdaSeed + 37) % 128
        lambdaCounter = first
        val scope = coroutineScope as CoroutineScope
        val completion = continuation as Continuation<*>
        lambdaSeed = (first + 103) % 128
        // Returns either Unit on completion or COROUTINE_SUSPENDED when a step suspended; in the
        // latter case the instance resumes itself later.
        val outcome = (create(scope, completion) as ExpiryCleanup).invokeSuspend(Result.success(Unit))
        var counter = lambdaCounter
        val check = counter + 115
        lambdaSeed = check % 128
        if (check % 2 == 0) {
            throw NullPointerException()
        }
        counter += 115
        lambdaSeed = counter % 128
        if (counter % 2 == 0) {
            throw NullPointerException()
        }
        return outcome
    }
    /**
     * State machine driven by state. Each resume passes the previous call's outcome as result, and
     * any failure after the lock is held unlocks before rethrowing.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        try {
            val suspended = COROUTINE_SUSPENDED
            val label = state
            // Declared outside the labelled blocks so both the success exit and the failure exit
            // can unlock the same Mutex.
            lateinit var lock: Mutex
            lateinit var failure: Throwable
            guarded@ do {
                lateinit var owner: ActionDispatcher
                lateinit var dispatcher: ActionDispatcher
                var entries: Any? = null
                loaded@ do {
                    keysRemoved@ do {
                        // Resumption dispatch: each nonzero label restores dispatcher and lock
                        // from the fields and jumps to the step after the call that suspended.
                        if (label != 0) {
                            if (label != 1) {
                                if (label != 2) {
                                    if (label == 3) {
                                        owner = savedManager as ActionDispatcher
                                        dispatcher = manager as ActionDispatcher
                                        lock = mutex as Mutex
                                        try {
                                            entries = result.getOrThrow()
                                            break@loaded
                                        } catch (th: Throwable) {
                                            failure = th
                                            break@guarded
                                        }
                                    }
                                    // Reached only for an unknown state value; the message text is
                                    // built at run time.
                                    val decoded = arrayOfNulls<Any>(1)
                                    decodeChars(false, "", intArrayOf(), decoded)
                                    throw IllegalStateException((decoded[0] as String).intern())
                                }
                                dispatcher = manager as ActionDispatcher
                                lock = mutex as Mutex
                                try {
                                    result.getOrThrow()
                                    break@keysRemoved
                                } catch (th: Throwable) {
                                    failure = th
                                    break@guarded
                                }
                            }
                            // Resumed after taking the lock. getOrThrow is outside any try here,
                            // so a failed lock resumption is thrown without passing through the
                            // unlock paths.
                            dispatcher = manager as ActionDispatcher
                            lock = mutex as Mutex
                            result.getOrThrow()
                        } else {
                            // First entry: the mutex comes from initialManager, and both are saved
                            // in fields before state becomes 1, so a suspended lock call can
                            // resume at label 1.
                            result.getOrThrow()
                            lock = ActionDispatcher.getMutex(initialManager)
                            dispatcher = initialManager
                            mutex = lock
                            manager = dispatcher
                            state = 1
                            val heldLock = lock
                            // Runs the suspending call with this object as its continuation.
                            if (suspend { heldLock.lock(null) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                                val check = lambdaCounter + 39
                                lambdaSeed = check % 128
                                if (check % 2 == 0) {
                                    throw NullPointerException()
                                }
                                return suspended
                            }
                        }
                        // Step with the lock held: removes the two built keys. state is 2 before
                        // the call, so a suspension resumes at label 2, and any exception goes to
                        // the unlock-and-throw path.
                        try {
                            val repository: SdsClient = ActionDispatcher.getRepository(dispatcher)
                            val firstDecoded = arrayOfNulls<Any>(1)
                            decodeChars(false, "", intArrayOf(), firstDecoded)
                            val firstKey = (firstDecoded[0] as String).intern()
                            val secondDecoded = arrayOfNulls<Any>(1)
                            decodeChars(true, null, intArrayOf(), secondDecoded)
                            val secondKey = (secondDecoded[0] as String).intern()
                            // The first key is built with reverse false and an empty key, the
                            // second with reverse true and a null key, which skips the mask step.
                            val keys = arrayListOf(firstKey, secondKey)
                            mutex = lock
                            manager = dispatcher
                            state = 2
                            if (suspend { repository.removeKeys(keys) }.startCoroutineUninterceptedOrReturn(this) !== suspended) {
                                break@keysRemoved
                            }
                        } catch (th: Throwable) {
                            failure = th
                            break@guarded
                        }
                        // Reached only when removeKeys suspended; the parity check on the stepped
                        // counter throws when it is odd.
                        val check = lambdaSeed + 51
                        lambdaCounter = check % 128
                        if (check % 2 != 0) {
                            throw NullPointerException()
                        }
                        return suspended
                    } while (false)
                    // Step after removal: queries the entries for one built key. savedManager is
                    // set as well, because label 3 restores the owner from it.
                    try {
                        val repository: SdsClient = ActionDispatcher.getRepository(dispatcher)
                        val decoded = arrayOfNulls<Any>(1)
                        decodeChars(false, "", intArrayOf(), decoded)
                        val key = (decoded[0] as String).intern()
                        mutex = lock
                        manager = dispatcher
                        savedManager = dispatcher
                        state = 3
                        // Holds either COROUTINE_SUSPENDED or the query result; if it completes at
                        // once, the result is used without suspending.
                        entries = suspend { repository.queryEntries(key) }.startCoroutineUninterceptedOrReturn(this)
                        if (entries !== suspended) {
                            owner = dispatcher
                            break@loaded
                        }
                    } catch (th: Throwable) {
                        failure = th
                        break@guarded
                    }
                    // Reached only when queryEntries suspended; the resumed call arrives at label
                    // 3 with the entries in result.
                    val check = lambdaCounter + 89
                    lambdaSeed = check % 128
                    if (check % 2 == 0) {
                        throw NullPointerException()
                    }
                    return suspended
                } while (false)
                try {
                    // The query result must be a List, or the cast throws; the count stored is its
                    // size, so an empty list records 0. The report, expiry handling and log follow
                    // in this order.
                    ActionDispatcher.updateEntryCount(owner, (entries as List<*>).size)
                    val helper: OrigoServiceHelper = ActionDispatcher.getServiceHelper(dispatcher)
                    val codes = OrigoLocationErrorCodes.ORIGO_RETENTION_PERIOD_EXPIRED
                    (helper as OrigoServiceHelperImpl).reportError(codes)
                    ActionDispatcher.handleExpiry(dispatcher)
                    val logger: Logger = ActionDispatcher.getLogger(dispatcher)
                    val decoded = arrayOfNulls<Any>(1)
                    decodeChars(true, "", intArrayOf(), decoded)
                    logger.info((decoded[0] as String).intern())
                } catch (th: Throwable) {
                    failure = th
                    break@guarded
                }
                // Success exit: releases the lock taken at state 0 and completes with Unit.
                lock.unlock(null)
                lambdaSeed = (lambdaCounter + 91) % 128
                return Unit
            } while (false)
            // Failure exit for any exception caught after the lock was held: unlocks first, then
            // rethrows the same failure.
            lock.unlock(null)
            throw failure
        } catch (th: Throwable) {
            // Routes every exception, including the one thrown just above, through rethrow
            // unchanged.
            throw rethrow(th)
        }
    }
}
