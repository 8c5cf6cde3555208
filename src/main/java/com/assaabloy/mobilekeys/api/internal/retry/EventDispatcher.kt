/*
 * Runs credential events on one dedicated scheduler thread. dispatch queues the event once as a
 * SingleRunRunnable together with the constructor's executor, while schedule queues a RetryTask
 * that wraps the event in a Throttler under the default retry policy. Before queuing, both paths
 * log the event's class name with a message string built by the companion's decode routine, which
 * also builds the scheduler thread's name. decode turns pairs of ints into chars through 16 mixing
 * rounds keyed by converted cipherKeys entries, calling methods found through MethodResolver. The
 * step and marker counters live in the companion, so every instance shares them.
 */
package com.assaabloy.mobilekeys.api.internal.retry

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.MethodResolver
import com.decoder.cipher.CipherState
import java.lang.reflect.Method
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * Dispatches events on a single scheduler thread, either once or through a retrying task.
 */
class EventDispatcher(private val executor: Executor) : EventListener2 {
    /**
     * Single-threaded, so queued tasks run one at a time in submission order; RetryTask is also
     * handed this same scheduler.
     */
    private val scheduler: ScheduledExecutorService
    private var listener: SingleRunRunnable?

    companion object {
        // Source bytes that decodeName subtracts from its running value; they must be set by
        // initNameBytes before decodeName runs.
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        // Round-key material for decode; when non-null, each entry is converted through a method
        // resolved under lookup id 1195423100.
        private var cipherKeys: IntArray? = null
        // These four counters are rewritten as (other + constant) % 128 from non-negative values,
        // so they stay in 0..127.
        private var decodeStep = 0
        private var decodeMarker = 0
        private var flowStep = 0
        private var flowMarker = 0
        // Obtained once in the static initializer by invoking a resolved method with this class as
        // its argument.
        private val logger: Log4KeysLogger

        // Order matters: nameBytes and cipherKeys are set before the logger lookup and before any
        // decode or decodeName call can read them.
        init {
            initNameBytes()
            decodeStep = 0
            decodeMarker = 1
            flowStep = 0
            flowMarker = 1
            initCipherKeys()
            logger = try {
                val cached = MethodResolver.lookup(1473855045)
                ((cached ?: MethodResolver.resolve(Color.green(0) + 750,
                    View.resolveSizeAndState(0, 0, 0).toChar(), TextUtils.indexOf("", '0') + 43, -1384348267, false,
                    "", arrayOf<Class<*>>(Class::class.java))) as Method).invoke(null, EventDispatcher::class.java) as Log4KeysLogger
            } catch (e: Throwable) {
                // The failure is rethrown as its cause when one exists, so callers see the
                // underlying exception rather than the reflection wrapper; every resolved call
                // below does the same.
                throw e.cause ?: e
            }
            // With flowStep still 0, step is 21, so flowMarker becomes 21 and the odd step does
            // not reach the throw.
            val step = flowStep + 21
            flowMarker = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Names the scheduler thread with the interned string that decode produces, then advances
        // flowStep from flowMarker.
        private fun createThread(runnable: Runnable): Thread {
            val encoded = intArrayOf()
            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
            // signOf returns -1, 0 or 1, so the requested name length is 11, 10 or 9.
            val length = 10 - signOf(packedPosition, 0L)
            val decoded = arrayOfNulls<Any>(1)
            decode(encoded, length, decoded)
            val name = (decoded[0] as String).intern()
            val thread = Thread(runnable, name)
            // Starting from the initializer's flowMarker of 21, this gives (21 + 119) % 128 = 12.
            flowStep = (flowMarker + 119) % 128
            return thread
        }

        // Serves as the scheduler's thread factory in the instance initializer.
        @JvmStatic
        fun newThread(runnable: Runnable): Thread {
            return createThread(runnable)
        }

        // Called from the static initializer before the logger lookup; also sets nameSeed.
        @JvmStatic
        fun initNameBytes() {
            nameBytes = byteArrayOf()
            nameSeed = 166
        }

        @JvmStatic
        fun initCipherKeys() {
            cipherKeys = intArrayOf()
        }

        // -1, 0 or 1 depending on how value compares to pivot
        private fun signOf(value: Long, pivot: Long): Int {
            // Example: a thread clock of 0 compared with -1 gives 1, so callers adding a constant
            // get that constant plus one.
            return if (value < pivot) -1 else if (value == pivot) 0 else 1
        }

        // Builds a byte array of size 1 - 2 * lengthHint. The first byte is offset + 115, each
        // later byte is the running value minus nameBytes[index], and index starts at 4 - 3 *
        // start. With lengthHint 0 it stores one byte and returns without reading nameBytes; with
        // lengthHint -4 it stores 9 bytes. Each byte becomes one char with a zero high byte.
        private fun decodeName(offset: Short, start: Byte, lengthHint: Short): String {
            var value = offset + 115
            val doubled = lengthHint * 2
            var index = 4 - start * 3
            val source = nameBytes
            val result = ByteArray(1 - doubled)
            val last = 0 - doubled
            var position: Int
            if (source == null) {
                value = -value + index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    return java.lang.String(result, 0).toString()
                }
                val current = source!![index]
                position++
                index++
                value = -current + value
            }
        }

        // Writes to out[0] a String of the given length, taken from chars produced block by block
        // from encoded, where each block reads two ints as four 16-bit chars.
        private fun decode(encoded: IntArray, length: Int, out: Array<Any?>) {
            val state = CipherState()
            val block = CharArray(4)
            val chars = CharArray(encoded.size * 2)
            var keys = cipherKeys
            // The first pass converts each key through the resolved method, resolving it by name
            // only when the lookup cache is empty; afterwards only keys' size is used.
            if (keys != null) {
                val step = decodeStep + 117
                decodeMarker = step % 128
                val size = keys.size
                val converted = IntArray(size)
                for (index in 0 until size) {
                    decodeMarker = (decodeStep + 79) % 128
                    val key = keys[index]
                    val value = try {
                        var method = MethodResolver.lookup(1195423100)
                        if (method == null) {
                            val offset = (ViewConfiguration.getScrollBarSize() shr 8) + 1168
                            val tag = (signOf(SystemClock.currentThreadTimeMillis(), -1L) + 30808).toChar()
                            val count = 18 - View.MeasureSpec.makeMeasureSpec(0, 0)
                            val first: Byte = 0
                            val second: Byte = first
                            method = MethodResolver.resolve(offset, tag, count, -1109061972, false,
                                decodeName(first.toShort(), second, second.toShort()), arrayOf<Class<*>>(Int::class.javaPrimitiveType!!))
                        }
                        (method as Method).invoke(null, key) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    converted[index] = value
                }
                decodeStep = (decodeMarker + 19) % 128
                keys = converted
            }
            // roundKeys must hold at least 18 entries, because the rounds read indices 0 to 17.
            val keyCount = keys!!.size
            val roundKeys = IntArray(keyCount)
            // The second pass converts cipherKeys again, and those converted values become the
            // round keys copied below.
            var source = cipherKeys
            if (source != null) {
                val size = source.size
                val converted = IntArray(size)
                var index = 0
                while (index < size) {
                    val step = decodeStep + 5
                    decodeMarker = step % 128
                    if (step % 2 == 0) {
                        val key = source[index]
                        val value = try {
                            var method = MethodResolver.lookup(1195423100)
                            if (method == null) {
                                val offset = signOf(SystemClock.elapsedRealtimeNanos(), 0L) + 1167
                                val tag = (30809 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar()
                                val count = -16777198 - Color.rgb(0, 0, 0)
                                val first: Byte = 0
                                val second: Byte = first
                                method = MethodResolver.resolve(offset, tag, count, -1109061972, false,
                                    decodeName(first.toShort(), second, second.toShort()), arrayOf<Class<*>>(Int::class.javaPrimitiveType!!))
                            }
                            (method as Method).invoke(null, key) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        converted[index] = value
                        continue
                    }
                    val key = source[index]
                    val value = try {
                        var method = MethodResolver.lookup(1195423100)
                        if (method == null) {
                            val offset = signOf(SystemClock.uptimeMillis(), 0L) + 1167
                            val tag = (30810 - signOf(SystemClock.currentThreadTimeMillis(), -1L)).toChar()
                            val count = 18 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                            val first: Byte = 0
                            val second: Byte = first
                            method = MethodResolver.resolve(offset, tag, count, -1109061972, false,
                                decodeName(first.toShort(), second, second.toShort()), arrayOf<Class<*>>(Int::class.javaPrimitiveType!!))
                        }
                        (method as Method).invoke(null, key) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    converted[index] = value
                    index++
                }
                source = converted
            }
            // Both passes produce arrays of cipherKeys' size, so the copy length keyCount matches
            // the source.
            System.arraycopy(source, 0, roundKeys, 0, keyCount)
            state.index = 0
            // Nothing in this loop increments state.index itself; it changes only through the
            // resolved methods that receive state.
            while (state.index < encoded.size) {
                var position = state.index
                val word = encoded[position]
                block[0] = (word shr 16).toChar()
                block[1] = word.toChar()
                block[2] = (encoded[position + 1] shr 16).toChar()
                position++
                block[3] = encoded[position].toChar()
                // Example: chars 0x0001 and 0x0002 give left = 0x00010002.
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // swapKeys is applied to the shared roundKeys before each block and again after
                // it.
                CipherState.swapKeys(roundKeys)
                // Each round XORs left with roundKeys[round] and passes transform(left) and state
                // to a resolved method. That result becomes the new right, and the old right
                // becomes left.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = CipherState.transform(state.left)
                    val value = try {
                        var method = MethodResolver.lookup(1608059311)
                        if (method == null) {
                            val offset = ExpandableListView.getPackedPositionType(0L) + 1909
                            val tag = (5393 - View.getDefaultSize(0, 0)).toChar()
                            val count = 20 - Color.green(0)
                            val first = nameBytes!!.size.toByte()
                            val second = (first - 4).toByte()
                            method = MethodResolver.resolve(offset, tag, count, -1518554497, false,
                                decodeName(first.toShort(), second, second.toShort()),
                                arrayOf<Class<*>>(Any::class.java, Int::class.javaPrimitiveType!!, Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = value
                }
                // After 16 rounds the halves are swapped back, then XORed with roundKeys[16] and
                // roundKeys[17].
                val previousLeft = state.left
                state.left = state.right
                val swappedLeft = state.left
                state.right = previousLeft
                val finalRight = previousLeft xor roundKeys[16]
                state.right = finalRight
                val finalLeft = swappedLeft xor roundKeys[17]
                state.left = finalLeft
                // ushr keeps sign bits out of the high char when each 32-bit half is split back
                // into two chars.
                block[0] = (finalLeft ushr 16).toChar()
                block[1] = finalLeft.toChar()
                block[2] = (finalRight ushr 16).toChar()
                block[3] = finalRight.toChar()
                CipherState.swapKeys(roundKeys)
                val offset = state.index
                // Output goes at twice state.index, so the block starting at encoded index i fills
                // chars 2i to 2i+3 within the encoded.size * 2 buffer.
                chars[offset * 2] = block[0]
                chars[offset * 2 + 1] = block[1]
                chars[offset * 2 + 2] = block[2]
                chars[offset * 2 + 3] = block[3]
                try {
                    var method = MethodResolver.lookup(1250143397)
                    if (method == null) {
                        val start = 1666 - KeyEvent.getModifierMetaStateMask().toByte()
                        val tag = View.getDefaultSize(0, 0).toChar()
                        val count = 29 - signOf(SystemClock.currentThreadTimeMillis(), -1L)
                        val first: Byte = 5
                        val second = (first - 5).toByte()
                        method = MethodResolver.resolve(start, tag, count, -1339680907, false,
                            decodeName(first.toShort(), second, second.toShort()), arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // length must not exceed chars.size, otherwise the String constructor throws.
            out[0] = String(chars, 0, length)
        }
    }

    /**
     * The factory routes thread creation through newThread, so the single worker carries the
     * decoded name.
     */
    init {
        scheduler = Executors.newSingleThreadScheduledExecutor { runnable -> newThread(runnable) }
        this.listener = null
    }

    /**
     * Synchronized on the instance, so concurrent dispatches log and enqueue one after another,
     * keeping their queue order.
     */
    @Synchronized
    override fun dispatch(event: CredentialSource) {
        val encoded = intArrayOf()
        // Once the thread clock reads 0 or more, signOf against -1 gives 1, so the length is 18.
        val length = signOf(SystemClock.currentThreadTimeMillis(), -1L) + 17
        val decoded = arrayOfNulls<Any>(1)
        decode(encoded, length, decoded)
        logger.debug((decoded[0] as String).intern(), event.javaClass.simpleName)
        // The event and the constructor's executor are queued on the scheduler thread to run once.
        scheduler.execute(SingleRunRunnable(event, executor))
        flowMarker = (flowStep + 51) % 128
    }

    /**
     * Unlike dispatch, this method is not synchronized. The RetryTask receives the scheduler
     * itself, a Throttler holding this dispatcher and the event, and RetryPolicy.defaultPolicy().
     */
    override fun schedule(event: CredentialSource) {
        val encoded = intArrayOf()
        // With elapsedRealtime above 0, signOf gives 1 and the length is 27.
        val length = signOf(SystemClock.elapsedRealtime(), 0L) + 26
        val decoded = arrayOfNulls<Any>(1)
        decode(encoded, length, decoded)
        logger.debug((decoded[0] as String).intern(), event.javaClass.simpleName)
        scheduler.execute(
            RetryTask(scheduler, Throttler(this, event), RetryPolicy.defaultPolicy())
        )
        flowStep = (flowMarker + 91) % 128
    }

    /**
     * Always returns false; the synchronized block only advances flowMarker from flowStep.
     */
    override val isActive: Boolean
        get() {
            synchronized(this) {
                flowMarker = (flowStep + 9) % 128
            }
            return false
        }
}
