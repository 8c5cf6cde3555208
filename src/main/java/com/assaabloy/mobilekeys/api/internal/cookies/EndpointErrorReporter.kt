/*
 * Reports whether the injected DeviceInfo can supply a credential. When it has endpoint info and
 * is not deactivated, getState returns AVAILABLE; otherwise it builds a message with buildString,
 * logs it as a warning and throws an ApiException. The logger and the helpers used while building
 * the message are Method objects fetched from ReflectionCache by key, loaded with extra arguments
 * when the lookup gives null, then invoked statically. Counters in the companion are shared by
 * every instance and change on each call, and their parity picks one of two branches at each step.
 */
package com.assaabloy.mobilekeys.api.internal.cookies

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.internal.eligibility.DeviceInfo
import com.assaabloy.mobilekeys.api.internal.session.CredentialSource
import com.assaabloy.mobilekeys.api.internal.util.ApiException
import com.runtime.state.CounterState
import java.lang.reflect.Method

/**
 * Holds no mutable state of its own beyond the logger; the counters it reads and writes live in
 * the companion, so concurrent instances step the same values.
 */
class EndpointErrorReporter(
    private val deviceInfo: DeviceInfo
) : CredentialSource {

    // The logger factory is resolved and invoked through ReflectionCache.
    private val logger: Log4KeysLogger = try {
        // The method is looked up by key first and only loaded on a null result; either way the
        // result is cast to Method and invoked with a null receiver, so it must be static and take
        // one Class argument.
        val cached = ReflectionCache.getCachedMethod(1473855045)
        ((cached ?: ReflectionCache.loadMethod(
            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 750,
            (Color.rgb(0, 0, 0) + 16777216).toChar(),
            View.MeasureSpec.makeMeasureSpec(0, 0) + 42,
            -1384348267,
            false,
            "",
            arrayOf<Class<*>>(Class::class.java)
        )) as Method).invoke(null, EndpointErrorReporter::class.java) as Log4KeysLogger
    } catch (e: Throwable) {
        // Rethrows the cause when there is one, so a failure raised inside the reflected factory
        // surfaces as its own exception instead of the wrapper Method.invoke puts around it.
        throw e.cause ?: e
    }

    /**
     * The result depends on both DeviceInfo checks; any other case ends in logAndThrow, which
     * never returns.
     */
    override fun getState(): CredentialSource.CredentialResult {
        // Starting from nextCounter = 1, step is 34, so nextIndex becomes 34 and the even path is
        // taken.
        val step = nextCounter + 33
        nextIndex = step % 128
        if (step % 2 != 0) {
            deviceInfo.getEndpointInfo()
            throw NullPointerException()
        }
        // Both conditions must hold: endpoint info present and the device not deactivated; either
        // failing falls through to the error path.
        if (deviceInfo.getEndpointInfo() != null && !deviceInfo.isDeactivated()) {
            val result = CredentialSource.CredentialResult.AVAILABLE
            // Continuing the trace, 34 + 11 = 45, so nextCounter becomes 45 and, being odd, the
            // result is returned; the next call then starts from 45 + 33 = 78.
            val nextStep = nextIndex + 11
            nextCounter = nextStep % 128
            if (nextStep % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }
        // These three values come from platform calls on fixed arguments and set, in turn, the key
        // passed to the mixer, how many characters are built and where reading of charTable
        // starts.
        val key = (ExpandableListView.getPackedPositionChild(0L) + 1).toChar()
        val length = 44 - KeyEvent.getModifierMetaStateMask().toByte()
        val offset = -1 - ImageFormat.getBitsPerPixel(0)
        val result = arrayOfNulls<Any>(1)
        // buildString returns through the one-slot array instead of a return value, so result[0]
        // is read and cast to String afterwards.
        buildString(key, length, offset, result)
        logAndThrow((result[0] as String).intern())
    }

    /**
     * Declared Nothing so getState can end on this call without a return statement; the warning is
     * always written before the exception is thrown.
     */
    private fun logAndThrow(message: String): Nothing {
        logger.warn(message)
        throw ApiException(InternalErrorCode.ENDPOINT_ERROR)
    }

    companion object {
        private const val magicSeed = 162

        /**
         * stateCounter is read by buildString but not written in this class, so it keeps its
         * starting value.
         */
        private var stateIndex: Int = 0
        private var stateCounter: Int = 1
        private var nextIndex: Int = 0
        /**
         * nextCounter and nextIndex feed each other across getState calls, as traced there.
         */
        private var nextCounter: Int = 1
        /**
         * Set to an empty array by initTables; decodeString reads it as its source of byte deltas.
         */
        private var encodedBytes: ByteArray? = null

        private var charTable: CharArray = CharArray(0)
        /**
         * Passed unchanged to the mixer for every character.
         */
        private var seedValue: Long = 364850875217976006L

        init {
            initTables()
        }

        /**
         * Runs from the companion init, so encodedBytes is non-null before any instance exists.
         */
        @JvmStatic
        fun initTables() {
            encodedBytes = byteArrayOf()
        }

        // Decodes charTable into result[0]; every step resolves its helper methods through
        // ReflectionCache and advances the counter by reflection.
        private fun buildString(
            key: Char, length: Int, offset: Int, result: Array<Any?>
        ) {
            // Any failure, including one thrown inside a reflected call, is caught at the end and
            // rethrown as its cause when present.
            try {
                // counter.scratchChars is the loop index for both passes; nothing in either loop
                // changes it except the advance call, so each loop ends only if that call moves it
                // forward.
                val counter = CounterState()
                val values = LongArray(length)
                counter.scratchChars = 0
                // First pass: turns each character of charTable into a Long, via a lookup on its
                // code and then the mixer.
                while (counter.scratchChars < length) {
                    val index = counter.scratchChars
                    // With stateCounter fixed at 1, step is 62 on every iteration, so the else
                    // branch is the one taken.
                    val step = stateCounter + 61
                    stateIndex = step % 128
                    if (step % 2 != 0) {
                        val tableChar = charTable[offset ushr index]
                        // Same fetch pattern as the logger: look up by key, load on null; the last
                        // string argument is produced by decodeString.
                        var charLookup = ReflectionCache.getCachedMethod(54395820)
                        if (charLookup == null) {
                            val lengthByte: Byte = 0
                            val offsetByte = (lengthByte - 1).toByte()
                            charLookup = ReflectionCache.loadMethod(
                                1734 - TextUtils.indexOf("", "", 0),
                                (34815 - TextUtils.indexOf("", "", 0)).toChar(),
                                18 - TextUtils.indexOf("", '0'),
                                -107235204,
                                false,
                                decodeString(lengthByte, offsetByte.toInt(), (offsetByte + 1).toByte().toInt()),
                                arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        // The lookup returns a boxed Long, which is unboxed here; a null return
                        // would throw.
                        val charCode = ((charLookup as Method).invoke(null, tableChar.code) as Long?)!!
                        var mixer = ReflectionCache.getCachedMethod(-1788821173)
                        if (mixer == null) {
                            val lengthByte: Byte = 0
                            val offsetByte = (lengthByte - 1).toByte()
                            mixer = ReflectionCache.loadMethod(
                                View.resolveSizeAndState(0, 0, 0) + 1131,
                                (TextUtils.getCapsMode("", 0, 0) + 38425).toChar(),
                                19 - Gravity.getAbsoluteGravity(0, 0),
                                1875212955,
                                false,
                                decodeString(lengthByte, offsetByte.toInt(), (-offsetByte).toByte().toInt()),
                                arrayOf<Class<*>>(Long::class.java, Long::class.java, Long::class.java, Int::class.java)
                            )
                        }
                        // Each value mixes the character's code with its position, seedValue and
                        // key, so the same character at two positions can give different results.
                        values[index] = (mixer as Method).invoke(
                            null,
                            charCode,
                            index.toLong(),
                            seedValue,
                            key.code
                        ) as Long
                        // Called with the same counter twice; this is what moves scratchChars to
                        // the next index.
                        var advance = ReflectionCache.getCachedMethod(1407338989)
                        if (advance == null) {
                            advance = ReflectionCache.loadMethod(
                                835 - (ViewConfiguration.getTapTimeout() shr 16),
                                (Color.green(0) + 4650).toChar(),
                                17 - TextUtils.getCapsMode("", 0, 0),
                                -1454902723,
                                false,
                                "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (advance as Method).invoke(null, counter, counter)
                    } else {
                        // Reads charTable from offset onward, one entry per index, so offset +
                        // length must stay within charTable.
                        val tableChar = charTable[offset + index]
                        var charLookup = ReflectionCache.getCachedMethod(54395820)
                        if (charLookup == null) {
                            val lengthByte: Byte = 0
                            val offsetByte = (lengthByte - 1).toByte()
                            charLookup = ReflectionCache.loadMethod(
                                1734 - ExpandableListView.getPackedPositionGroup(0L),
                                (34815 - (KeyEvent.getMaxKeyCode() shr 16)).toChar(),
                                19 - Gravity.getAbsoluteGravity(0, 0),
                                -107235204,
                                false,
                                decodeString(lengthByte, offsetByte.toInt(), (offsetByte + 1).toByte().toInt()),
                                arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        val charCode = ((charLookup as Method).invoke(null, tableChar.code) as Long?)!!
                        var mixer = ReflectionCache.getCachedMethod(-1788821173)
                        if (mixer == null) {
                            // Only the sign of the elapsed time is used, giving -1, 0 or 1 in the
                            // argument.
                            val nanos = SystemClock.elapsedRealtimeNanos()
                            val lengthByte: Byte = 0
                            val offsetByte = (lengthByte - 1).toByte()
                            mixer = ReflectionCache.loadMethod(
                                1131 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                                (38424 - TextUtils.lastIndexOf("", '0')).toChar(),
                                (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 18,
                                1875212955,
                                false,
                                decodeString(lengthByte, offsetByte.toInt(), (-offsetByte).toByte().toInt()),
                                arrayOf<Class<*>>(Long::class.java, Long::class.java, Long::class.java, Int::class.java)
                            )
                        }
                        values[index] = (mixer as Method).invoke(
                            null,
                            charCode,
                            index.toLong(),
                            seedValue,
                            key.code
                        ) as Long
                        var advance = ReflectionCache.getCachedMethod(1407338989)
                        if (advance == null) {
                            advance = ReflectionCache.loadMethod(
                                View.resolveSizeAndState(0, 0, 0) + 835,
                                ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 4650).toChar(),
                                MotionEvent.axisFromString("") + 18,
                                -1454902723,
                                false,
                                "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (advance as Method).invoke(null, counter, counter)
                    }
                }
                // Second pass: narrows each Long to Int and then to Char, keeping the low 16 bits;
                // for example 0x10041 becomes 65601, then the character with code 65.
                val chars = CharArray(length)
                counter.scratchChars = 0
                while (counter.scratchChars < length) {
                    val index = counter.scratchChars
                    // With stateCounter at 1 this is 40, so step is even and the code after the if
                    // block runs.
                    val step = stateCounter + 39
                    stateIndex = step % 128
                    if (step % 2 != 0) {
                        chars[index] = values[index].toInt().toChar()
                        var advance = ReflectionCache.getCachedMethod(1407338989)
                        if (advance == null) {
                            advance = ReflectionCache.loadMethod(
                                835 - ExpandableListView.getPackedPositionType(0L),
                                (4650 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar(),
                                17 - (ViewConfiguration.getLongPressTimeout() shr 16),
                                -1454902723,
                                false,
                                "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (advance as Method).invoke(null, counter, counter)
                        throw NullPointerException()
                    }
                    chars[index] = values[index].toInt().toChar()
                    var advance = ReflectionCache.getCachedMethod(1407338989)
                    if (advance == null) {
                        val nanos = SystemClock.elapsedRealtimeNanos()
                        advance = ReflectionCache.loadMethod(
                            (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 834,
                            ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 4650).toChar(),
                            16 - Process.getGidForName(""),
                            -1454902723,
                            false,
                            "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (advance as Method).invoke(null, counter, counter)
                }
                // The built characters become the string handed back through result[0].
                result[0] = String(chars)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /**
         * Builds a string of 1 - 2 * length bytes as a running sum: it starts from a value derived
         * from initial and adds, for each further byte, the entry of encodedBytes after the
         * current source index.
         */
        private fun decodeString(length: Byte, offset: Int, initial: Int): String {
            val doubled = length * 2
            var estado = initial * 2 + 101
            var index2 = offset + 4
            val bs2 = encodedBytes
            // Here length is 0 in every call, so the buffer holds one byte and bigArray is 0.
            val bs = ByteArray(1 - doubled)
            val bigArray = 0 - doubled
            var index = 0
            // If encodedBytes were still null the start value would come from the index instead;
            // after initTables this branch is not taken.
            if (bs2 == null) {
                estado = index2 + bigArray
            }
            while (true) {
                bs[index] = estado.toByte()
                index2++
                val next = index + 1
                // With bigArray at 0 the loop returns after writing its first byte, so
                // encodedBytes is never read in these calls.
                if (index == bigArray) {
                    // ISO-8859-1 maps each byte to one character, so the string has exactly as
                    // many characters as the buffer has bytes.
                    return String(bs, Charsets.ISO_8859_1)
                }
                // Reached only for longer strings; index2 began at offset + 4 and is incremented
                // before each read.
                val current = bs2!![index2]
                index = next
                estado += current
            }
        }
    }
}
