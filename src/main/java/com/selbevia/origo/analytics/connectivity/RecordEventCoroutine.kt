/*
 * Records one analytics event inside a coroutine: it refreshes two timestamp records kept in a
 * reflectively resolved static field, checks a storage-limit flag against network availability,
 * builds a JSON payload, and then either saves the event through the tracker's repository or
 * passes it to EncryptedPrefsStore.AsyncRefresher.fetchAndCache. Both refresh blocks follow one
 * pattern: read a two-slot Object array from the field, compare its stored long with a time from
 * MethodTable.entries[0], copy it with a freshly mixed int if still valid or obtain a new one from
 * a method located by name, then write it back with the stamp moved forward. The companion's
 * decodeText produces the key strings used for the final lookup and cache calls, while decodeSeed,
 * decodeState, stepSeed and stepState are small counters shared across calls.
 */
package com.selbevia.origo.analytics.connectivity

import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.camera.core.impl.b_2
import com.guard.runtime.ByteCarrier
import com.guard.runtime.reflect.MethodTable
import com.guard.runtime.reflect.ReflectionCache
import com.selbevia.origo.analytics.data.sds.common.EncryptedPrefsStore
import com.selbevia.origo.analytics.error.MelErrorCode
import com.selbevia.origo.analytics.error.MelSdkError
import com.selbevia.origo.analytics.device.EventPayloadFactory
import com.selbevia.origo.analytics.network.NetworkChecker
import com.selbevia.origo.analytics.presentation.MelBuilder

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.UUID

import kotlinx.coroutines.CoroutineScope

import org.json.JSONObject

// Coroutine body that records a single analytics event
internal class RecordEventCoroutine(
    private val repository: EventTracker,
    private val eventName: String,
    private val properties: Map<String, Any?>,
    private val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs the whole path once per call; any failure inside a reflective call is rethrown as its
     * cause, and the method returns early without storing anything when the storage check below
     * fails.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The builder is fetched first because its identity hash seeds the first record's mixed
        // int and its dataStorageLimit drives the storage check further down.
        val builder = EventTracker.getBuilder(repository)

        // Refreshes the timestamp record stored behind a reflectively resolved field
        var storageField = ReflectionCache.lookup(86474412)
        // Every lookup in this method uses key 86474412; on a miss the field is resolved from an
        // offset, size and char built from platform calls with zero inputs, plus a name written
        // into out[0] by MelBuilder.decodeFieldKey.
        if (storageField == null) {
            val offset = KeyEvent.getModifierMetaStateMask().toByte() + 962
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            // complexToFraction of a zero complex value is 0, so the sign term is 0 and size comes
            // out as 19.
            val size = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 19
            val mark = Color.blue(0).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val out = arrayOfNulls<Any>(1)
            MelBuilder.decodeFieldKey(zeroCopy, zero, zeroCopy, out)
            storageField = ReflectionCache.resolve(offset, size, mark, 872400752, out[0] as String, null)
        }
        // Field.get(null) reads a static field; a null result means there is no record yet, which
        // sends control straight to the creation path below.
        val builderCached = (storageField as Field).get(null) as Array<Any?>?
        var builderNow = 0L
        var builderState: Array<Any?>? = null
        if (builderCached != null) {
            MelBuilder.branchState = (MelBuilder.branchSeed + 79) % 128
            val expiry = (builderCached[0] as LongArray)[0]
            builderNow = (MethodTable.entries[0] as Method).invoke(null) as Long
            // The record counts as valid only while its stored long is greater than the current
            // reading; a valid record is not modified in place but copied into a new array with
            // the same shape, a one-element LongArray and a one-element IntArray.
            if (expiry > builderNow) {
                val fresh = arrayOfNulls<Any>(2)
                val stamps = LongArray(1)
                fresh[0] = stamps
                fresh[1] = IntArray(1)
                stamps[0] = (builderCached[0] as LongArray)[0]
                // The builder's identity hash and its inverse are combined with fixed masks into
                // the arguments for b_2.B, and its result feeds the shift steps below.
                val hash = System.identityHashCode(builder)
                val inverted = hash.inv()
                val mixed = b_2.B(
                    (hash or 0x5baf77ff).inv()
                        or ((inverted or 0xbfd7ce6f.toInt()).inv() or (0xfc7cfdf1.toInt() or hash).inv()),
                    192,
                    (0x383020e or (0xbc54cc61.toInt() or inverted).inv()) * -384
                        + ((0x18044461 or inverted) * -192 - 988937267),
                    -609085086
                )
                // Three xor-shift steps (left 13, unsigned right 17, left 5) scramble the value;
                // for mixed = 1 they give 8193, then 8193, then 270369.
                val firstStep = mixed xor (mixed shl 13)
                val secondStep = firstStep xor (firstStep ushr 17)
                (fresh[1] as IntArray)[0] = secondStep xor (secondStep shl 5)
                builderState = fresh
            }
        }
        // With no valid record a new one is obtained from a static method taking one int, found by
        // a class name from MelBuilder.decodeClassName and a method name from
        // MelBuilder.decodeMethodName, and invoked with the same constant passed last to b_2.B
        // above.
        if (builderState == null) {
            MelBuilder.branchSeed = (MelBuilder.branchState + 59) % 128
            builderState = try {
                val args = arrayOf<Any?>(-609085086)
                val ints = intArrayOf()
                val classOut = arrayOfNulls<Any>(1)
                MelBuilder.decodeClassName("", true, ints, classOut)
                val holder = Class.forName((classOut[0] as String).intern())
                val bytes = MelBuilder.encodedBytes
                val first = (bytes[0] + 1).toByte()
                val second = bytes[5]
                val methodOut = arrayOfNulls<Any>(1)
                MelBuilder.decodeMethodName(second, 110.toShort(), first, methodOut)
                holder.getMethod(methodOut[0] as String, Integer.TYPE).invoke(null, *args) as Array<Any?>
            } catch (error: Throwable) {
                // Reflective invoke wraps failures in InvocationTargetException, so the underlying
                // cause is rethrown when present.
                throw error.cause ?: error
            }
            // For a new record the base time is its own stored stamp rather than a clock reading,
            // so the offset added next is relative to that stamp.
            builderNow = (builderState[0] as LongArray)[0]
        }
        (builderState[0] as LongArray)[0] = builderNow + 5000L
        // The field is looked up again before the record is written back; its stamp is now 5000
        // above builderNow, e.g. a reading of 1000 stores 6000, so later calls copy the record
        // until a reading reaches that value.
        var builderField = ReflectionCache.lookup(86474412)
        if (builderField == null) {
            val offset = TextUtils.indexOf("", "", 0, 0) + 961
            val size = 18 - TextUtils.indexOf("", '0', 0)
            val mark = ExpandableListView.getPackedPositionGroup(0L).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val out = arrayOfNulls<Any>(1)
            MelBuilder.decodeFieldKey(zeroCopy, zero, zeroCopy, out)
            builderField = ReflectionCache.resolve(offset, size, mark, 872400752, out[0] as String, null)
        }
        (builderField as Field).set(null, builderState)

        // Only when this storage-limit flag is true does the event depend on network availability;
        // otherwise the check is skipped entirely.
        val background = EncryptedPrefsStore.AsyncRefresher.fetchValueAsync(builder.dataStorageLimit)
        if (background) {
            // stepSeed is derived from stepState modulo 128, keeping it in 0..127; with the
            // initial stepState of 1, step is 68 and stepSeed becomes 68.
            val step = stepState + 67
            stepSeed = step % 128
            if (step % 2 != 0) {
                (EventTracker.resolveSettings(repository) as NetworkChecker).isNetworkAvailable()
                throw NullPointerException()
            }
            // With the flag set and no network, MEL_DATA_STORAGE_LIMIT_REACHED is reported to the
            // registered error callback and the event is dropped; if no callback is registered the
            // event is dropped without any report.
            if (!(EventTracker.resolveSettings(repository) as NetworkChecker).isNetworkAvailable()) {
                val function = EventTracker.getErrorCallback(repository)
                if (function != null) {
                    val code = MelErrorCode.MEL_DATA_STORAGE_LIMIT_REACHED
                    val error = MelSdkError(code.name, code.message)
                    function.invoke(error)
                    stepSeed = (stepState + 49) % 128
                }
                return
            }
        }
        // traceKey is a fresh random UUID per event and serves as the storage key in both final
        // branches; timestamp is wall-clock time and goes into both the payload and the storage
        // call.
        val traceKey = UUID.randomUUID().toString()
        val timestamp = System.currentTimeMillis()

        // The second record repeats the first block's pattern, but uses EventTracker's decoders
        // and counters and the repository's identity hash.
        var trackerField = ReflectionCache.lookup(86474412)
        if (trackerField == null) {
            val length = PointF.length(0.0f, 0.0f)
            val offset = 961 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
            val size = 19 - KeyEvent.normalizeMetaState(0)
            val mark = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val out = arrayOfNulls<Any>(1)
            EventTracker.decodeFieldKey(zeroCopy, zeroCopy, zero, out)
            trackerField = ReflectionCache.resolve(offset, size, mark, 872400752, out[0] as String, null)
        }
        val trackerCached = (trackerField as Field).get(null) as Array<Any?>?
        var trackerNow = 0L
        var trackerState: Array<Any?>? = null
        if (trackerCached != null) {
            // EventTracker.branchState is set to branchSeed plus 73 modulo 128, and the parity of
            // that step chooses how the expiry and the current reading are obtained.
            val step = EventTracker.branchSeed + 73
            EventTracker.branchState = step % 128
            val expired: Boolean
            if (step % 2 == 0) {
                val expiry = (trackerCached[0] as LongArray)[1]
                trackerNow = (MethodTable.entries[0] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
                expired = expiry <= trackerNow
            } else {
                val expiry = (trackerCached[0] as LongArray)[0]
                trackerNow = (MethodTable.entries[0] as Method).invoke(null) as Long
                expired = expiry <= trackerNow
            }
            // An unexpired record is copied the same way as the first one, with its mixed int
            // seeded from the repository instead of the builder.
            if (!expired) {
                val fresh = arrayOfNulls<Any>(2)
                val stamps = LongArray(1)
                fresh[0] = stamps
                fresh[1] = IntArray(1)
                stamps[0] = (trackerCached[0] as LongArray)[0]
                val hash = System.identityHashCode(repository)
                val inverted = hash.inv()
                val mixed = b_2.B(
                    hash or 0xc4614d,
                    54,
                    ((inverted or 0x3d3b8ea0).inv() or ((0xc2c4715f.toInt() or hash).inv() or 0xc4614d)) * 54
                        + (((0x21f6eb6d or inverted).inv() or 0x1c090480) * -108 - 174637615),
                    1813383500
                )
                // Same xor-shift sequence as the first block; writing the last step as (secondStep
                // shl 5) xor secondStep gives the same value because xor is commutative.
                val firstStep = mixed xor (mixed shl 13)
                val secondStep = firstStep xor (firstStep ushr 17)
                (fresh[1] as IntArray)[0] = (secondStep shl 5) xor secondStep
                trackerState = fresh
            }
        }
        // Class and method names come from EventTracker.decodeName fed with bytes taken from
        // EventTracker.encodedBytes, and the int argument matches the last constant passed to
        // b_2.B in this block.
        if (trackerState == null) {
            trackerState = try {
                val args = arrayOf<Any?>(1813383500)
                val table = EventTracker.encodedBytes
                val first = table[109]
                val second = table[135]
                val third = table[5]
                val classOut = arrayOfNulls<Any>(1)
                EventTracker.decodeName(first, second, third, classOut)
                val holder = Class.forName(classOut[0] as String)
                val fourth = table[114]
                val fifth = (-table[1]).toByte()
                val methodOut = arrayOfNulls<Any>(1)
                EventTracker.decodeName(fourth, fifth, 33.toByte(), methodOut)
                holder.getMethod(methodOut[0] as String, Integer.TYPE).invoke(null, *args) as Array<Any?>
            } catch (error: Throwable) {
                throw error.cause ?: error
            }
            // The base time again comes from the new record's own stamp; the write-back below adds
            // 4852 rather than the 5000 used for the first record.
            trackerNow = (trackerState[0] as LongArray)[0]
        }
        (trackerState[0] as LongArray)[0] = trackerNow + 4852L
        // The record is written back to the field under the same lookup key, so the next call
        // reads whatever this block stored last.
        var trackerFieldAgain = ReflectionCache.lookup(86474412)
        if (trackerFieldAgain == null) {
            val offset = Gravity.getAbsoluteGravity(0, 0) + 961
            val size = 18 - KeyEvent.getModifierMetaStateMask().toByte()
            val mark = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val out = arrayOfNulls<Any>(1)
            EventTracker.decodeFieldKey(zeroCopy, zeroCopy, zero, out)
            trackerFieldAgain = ReflectionCache.resolve(offset, size, mark, 872400752, out[0] as String, null)
        }
        (trackerFieldAgain as Field).set(null, trackerState)
        EventTracker.branchSeed = (EventTracker.branchState + 81) % 128

        // The payload takes the builder's identifier from a second getBuilder call, plus the same
        // timestamp that is later passed to the storage call.
        val payload: JSONObject = EventPayloadFactory.build(
            repository.application,
            eventName,
            properties,
            EventTracker.getBuilder(repository).getIdentifier(), timestamp,
            enabled
        )
        // decodeText writes the lookup key into lookupOut[0]; it is interned before being passed
        // to resolveValue.
        val lookupOffset = 192 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
        val lookupRotation = 2 - View.combineMeasuredStates(0, 0)
        val lookupLength = ExpandableListView.getPackedPositionType(0L) + 16
        val lookupOut = arrayOfNulls<Any>(1)
        decodeText(false, lookupOffset, lookupRotation, lookupLength, "", lookupOut)
        val traces = EncryptedPrefsStore.AsyncRefresher.resolveValue(
            ((lookupOut[0] as String).intern())
        )
        // A non-null, non-empty value sends the event to the repository's saveEvent and ends the
        // method; null or empty falls through to fetchAndCache.
        if (traces != null) {
            val step = stepSeed + 43
            stepState = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            if (traces.length != 0) {
                EventTracker.getRepository(repository).saveEvent(traceKey, payload, timestamp)
                return
            }
        }
        // View.resolveSize(0, 0) returns 0, and uptime is positive on a running device, so
        // keyOffset is 196 and keyRotation is 2; a child packed position has its top bit set and
        // is negative, so keyLength is 16.
        val keyOffset = View.resolveSize(0, 0) + 196
        val uptime = SystemClock.uptimeMillis()
        val keyRotation = 3 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
        val keyLength = 15 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
        val keyOut = arrayOfNulls<Any>(1)
        // The decoded key names the destination for fetchAndCache, which receives the same
        // traceKey, payload and timestamp that saveEvent would have received.
        decodeText(false, keyOffset, keyRotation, keyLength, "", keyOut)
        EncryptedPrefsStore.AsyncRefresher.fetchAndCache(
            traceKey,
            payload,
            timestamp,
            ((keyOut[0] as String).intern())
        )
    }

    /**
     * Counters shared by invoke and decodeText; each update takes a value modulo 128, so they stay
     * within 0..127.
     */
    companion object {
        @JvmField
        var stringData: ByteArray? = null

        @JvmField
        var decodeSeed = 0

        @JvmField
        var decodeState = 0

        @JvmField
        var stepSeed = 0

        @JvmField
        var stepState = 0

        /**
         * Passed together with every shifted character to the reflectively resolved mapping method
         * in decodeText.
         */
        const val CHAR_KEY = 1495356787

        init {
            stringData = byteArrayOf()
            decodeSeed = 0
            decodeState = 1
            stepSeed = 0
            stepState = 1
        }

        @JvmStatic
        fun decodeString(offset: Int, length: Short, variant: Byte): String {
            val count = variant * 4
            var obfuscated = 115 - offset * 4
            var cursor = length * 2 + 4
            val bytea = ByteArray(count + 1)
            val storage = stringData
            var i: Int
            if (storage == null) {
                val start = cursor
                i = 0
                cursor++
                obfuscated = start + -count
            } else {
                i = 0
            }
            // Each pass stores the running value as a byte and stops after writing index count;
            // otherwise it subtracts the next table byte, e.g. start 100 and table bytes 3, 5 give
            // bytes 100, 97, 92.
            while (true) {
                bytea[i] = obfuscated.toByte()
                if (i == count) {
                    return java.lang.String(bytea, 0).toString()
                }
                val step = storage!![cursor]
                i++
                cursor++
                obfuscated += -step
            }
        }

        @JvmStatic
        fun decodeText(
            reverse: Boolean,
            charOffset: Int,
            rotation: Int,
            length: Int,
            encoded: String,
            result: Array<Any?>
        ) {
            val entry = decodeState + 115
            var step = entry % 128
            decodeSeed = step
            if (entry % 2 != 0) {
                5 / 0
            }
            step += 5
            decodeState = step % 128
            val chars: CharArray
            if (step % 2 == 0) {
                chars = encoded.toCharArray()
                37 / 0
            } else {
                chars = encoded.toCharArray()
            }
            // The loop never increments state.index itself; a reflective helper given the
            // ByteCarrier is the only thing that advances it between characters.
            val state = ByteCarrier()
            var decoded = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val current = state.index
                state.value = chars[current]
                val shifted = (charOffset + state.value.code).toChar()
                decoded[current] = shifted
                // The mapping method takes the shifted code and CHAR_KEY as two ints; it is
                // resolved once through ReflectionCache, and the cached entry is reused
                // afterwards.
                val mapped = try {
                    val args = arrayOf<Any?>(shifted.code, CHAR_KEY)
                    var method = ReflectionCache.lookup(-1849096007)
                    if (method == null) {
                        val offset = (Process.myPid() shr 22) + 171
                        val size = (ViewConfiguration.getTouchSlop() shr 8) + 18
                        val mark = (MotionEvent.axisFromString("") + 1).toChar()
                        val one: Byte = 1
                        val zero = (one - 1).toByte()
                        val name = decodeString(one.toInt(), zero.toShort(), zero)
                        val types = arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE)
                        method = ReflectionCache.resolve(offset, size, mark, -1492012699, name, types)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (error: Throwable) {
                    throw error.cause ?: error
                }
                decoded[current] = mapped
                // This call advances state so the while condition can eventually fail; without it
                // the same index would be processed again and again.
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method = ReflectionCache.lookup(-1303977496)
                    if (method == null) {
                        val offset = TextUtils.getTrimmedLength("") + 1124
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val size = 21 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                        val mark = (TextUtils.getTrimmedLength("") + 61669).toChar()
                        val zero: Byte = 0
                        val zeroCopy: Byte = zero
                        method = ReflectionCache.resolve(
                            offset, size, mark, -2069997516,
                            decodeString(zero.toInt(), zeroCopy.toShort(), zeroCopy),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (error: Throwable) {
                    throw error.cause ?: error
                }
            }
            // rotation must not exceed length, or arraycopy receives a negative length; e.g.
            // "abcde" with rotation 2 becomes "cdeab".
            if (rotation > 0) {
                decodeState = (decodeSeed + 9) % 128
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                System.arraycopy(copy, 0, decoded, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, decoded, 0, length - state.shift)
            }
            // Reversal fills a new array from the end of decoded, e.g. "cdeab" becomes "baedc",
            // relying on the same reflective helper to advance state.index.
            if (reverse) {
                val reverseStep = decodeSeed + 109
                decodeState = reverseStep % 128
                val reversed: CharArray
                if (reverseStep % 2 == 0) {
                    reversed = CharArray(length)
                } else {
                    reversed = CharArray(length)
                }
                state.index = 0
                while (true) {
                    val current = state.index
                    if (current >= length) {
                        decoded = reversed
                        break
                    }
                    reversed[current] = decoded[length - current - 1]
                    try {
                        val args = arrayOf<Any?>(state, state)
                        var method = ReflectionCache.lookup(-1303977496)
                        if (method == null) {
                            val offset = (ViewConfiguration.getWindowTouchSlop() shr 8) + 1124
                            val size = 20 - View.resolveSize(0, 0)
                            val mark = (61669 - View.combineMeasuredStates(0, 0)).toChar()
                            val zero: Byte = 0
                            val zeroCopy: Byte = zero
                            method = ReflectionCache.resolve(
                                offset, size, mark, -2069997516,
                                decodeString(zero.toInt(), zeroCopy.toShort(), zeroCopy),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (error: Throwable) {
                        throw error.cause ?: error
                    }
                }
            }
            // The result is a new String built from the final char array, and it is handed back to
            // the caller through result[0].
            val text = String(decoded)
            val exitStep = decodeSeed + 97
            decodeState = exitStep % 128
            if (exitStep % 2 == 0) {
                throw NullPointerException()
            }
            result[0] = text
        }
    }
}
