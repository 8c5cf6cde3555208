/*
 * Opens a secure element connection by opening a preferences store under two strings decoded at
 * run time, logging a third decoded string, and wiring storage, applet info and a listener into a
 * ConnectionImpl. The companion keeps shared static state: key values and tables set in its
 * initializer, flow counters whose parity picks branches in decode, and a logger fetched by
 * reflection. decode asks reflectively loaded methods for a length and first character, then
 * derives each later character from the one before it, and returns the text through a one-element
 * array. The companion initializer fills the keys and tables before openConnection can reach
 * decode.
 */
package com.assaabloy.mobilekeys.api.internal.crypto

import android.content.Context
import android.content.SharedPreferences
import android.graphics.ImageFormat
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.internal.eligibility.SharedPreferencesFactory
import com.assaabloy.mobilekeys.api.internal.statistics.EventLogger
import com.assaabloy.mobilekeys.api.internal.statistics.StatisticsEvent2
import com.assaabloy.mobilekeys.api.internal.util.ApiException
import com.assaabloy.mobilekeys.api.secureelement.SecureElementConnection
import com.stringdecoder.runtime.DecodeState
import java.io.IOException
import java.lang.reflect.Method
import java.security.GeneralSecurityException

/** Builds a [SecureElementConnection] backed by the SDK's shared preferences. */
class SecureElementConnectionFactory(private val context: Context) {

    /** Open a connection to the secure element. */
    fun openConnection(eventLogger: EventLogger?): SecureElementConnection {
        // Runs first, so if the preferences cannot be opened the ApiException leaves before
        // anything is logged or built.
        val preferences = openPreferences(context, eventLogger)
        val log = logger
        // Each of the five decode inputs is a fixed constant shifted by a platform call with empty
        // or zero arguments. Their order must match decode's parameters: xor key, offset, shift,
        // salt and length.
        val messageXor = (TextUtils.lastIndexOf("", '0', 0) + 1).toByte()
        val messageOffset = TextUtils.lastIndexOf("", '0') + 650533638
        val messageShift = (-1 - Process.getGidForName("")).toShort()
        val messageSalt = TextUtils.indexOf("", "", 0) - 1790695635
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val messageLength = -116 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
        val messageOut = arrayOfNulls<Any>(1)
        decode(messageXor, messageOffset, messageShift, messageSalt, messageLength, messageOut)
        // decode always stores a String in slot 0, even an empty one, so the cast holds. The text
        // is interned before it reaches the shared logger.
        log.debug((messageOut[0] as String).intern())
        // The one preferences instance is shared by the storage and the applet info, so both see
        // the same data.
        val eventRecorder = PreferenceStorage(context, preferences)
        val appletInfo = AppletInfo(preferences, eventLogger)
        val connection = ConnectionImpl(NetworkRetryClickListener(eventRecorder), appletInfo)
        // Only moves the shared flow counter, kept in 0..127 by the modulo. The connection
        // returned does not depend on it.
        flowIndexD = (flowIndexC + 121) % 128
        return connection
    }

    /**
     * Everything here is static, so all factory instances share the keys, the tables and the flow
     * counters.
     */
    companion object {
        private var decoderTable: ByteArray? = null
        private var decoderOffset = 0
        private var keyA = 0
        private var keyB = 0
        private var keyC = 0
        private var keyBytes: ByteArray? = null
        private var keyShorts: ShortArray? = null
        private var flowIndexA = 0
        private var flowIndexB = 0
        private var flowIndexC = 0
        private var flowIndexD = 0
        /**
         * Set once in the initializer by a reflective call and used by openConnection for debug
         * output.
         */
        private val logger: Log4KeysLogger

        /**
         * Order matters: the table and key setup must run before any decode call, and the flow
         * counters get their starting values before the parity check at the end.
         */
        init {
            initDecoder()
            flowIndexA = 0
            flowIndexB = 1
            flowIndexC = 0
            flowIndexD = 1
            initKeys()
            logger = try {
                val args = arrayOf<Any?>(SecureElementConnectionFactory::class.java)
                // A cached Method is reused when present. Otherwise one is loaded by index and id
                // with a single Class parameter, then invoked statically with this class to get
                // the logger.
                val cached = ReflectionCache.getCached(1473855045)
                ((cached ?: ReflectionCache.loadMethod(
                    750 - TextUtils.getCapsMode("", 0, 0),
                    Gravity.getAbsoluteGravity(0, 0).toChar(),
                    TextUtils.lastIndexOf("", '0', 0) + 43,
                    -1384348267,
                    false,
                    "",
                    arrayOf<Class<*>>(Class::class.java)
                )) as Method).invoke(null, *args) as Log4KeysLogger
            } catch (e: Throwable) {
                // Reflection wraps failures from the invoked method, so the cause is rethrown when
                // there is one, and the caller sees the real exception.
                throw e.cause ?: e
            }
            // With flowIndexD still at the 1 set above, next is 86, flowIndexC becomes 86, and
            // since 86 is even the throw below is skipped.
            val next = flowIndexD + 85
            flowIndexC = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * Builds a string one byte per step, walking the table with a running value. Each step
         * subtracts the next table byte from that value.
         */
        private fun decodeName(offset: Short, base: Int, length: Byte): String {
            // Both callers pass offset 0 and length 0. That gives last 0, so the loop writes one
            // byte and returns before it ever reads the table.
            var position = 3 - offset * 3
            val scaledLength = length * 3
            var value = 108 - base
            val table = decoderTable
            val result = ByteArray(1 - scaledLength)
            val last = 0 - scaledLength
            var index: Int
            if (table == null) {
                index = 0
                value = -position + last
            } else {
                index = 0
            }
            while (true) {
                position++
                result[index] = value.toByte()
                if (index == last) {
                    // The java.lang.String(byte[], hibyte) constructor with hibyte 0 turns each
                    // byte into a char whose high byte is zero.
                    return java.lang.String(result, 0).toString()
                }
                index++
                value = -table!![position] + value
            }
        }

        /**
         * Sets the three int keys that decode reads, and an empty byte table. keyShorts stays
         * null.
         */
        @JvmStatic
        fun initKeys() {
            keyA = -854651179
            keyB = 339126874
            keyC = 2123199282
            keyBytes = byteArrayOf()
        }

        /**
         * Decodes a store name and a second string the same way openConnection decodes its
         * message, and passes both to SharedPreferencesFactory.create.
         */
        private fun openPreferences(context: Context, eventLogger: EventLogger?): SharedPreferences {
            flowIndexD = (flowIndexC + 93) % 128
            try {
                val nameXor = TextUtils.getOffsetAfter("", 0).toByte()
                val nameOffset = 650533683 - View.MeasureSpec.makeMeasureSpec(0, 0)
                val nameShift = (-1 - ImageFormat.getBitsPerPixel(0)).toShort()
                val nameSalt = -1790695607 + ((Process.getThreadPriority(0) + 20) shr 6)
                val nameLength = -118 - MotionEvent.axisFromString("")
                val nameOut = arrayOfNulls<Any>(1)
                decode(nameXor, nameOffset, nameShift, nameSalt, nameLength, nameOut)
                val decodedName = (nameOut[0] as String).intern()
                val keyXor = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toByte()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val keyOffset = 650533717 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                val keyShift = (ViewConfiguration.getScrollBarSize() shr 8).toShort()
                val keySalt = -1790695593 - TextUtils.getOffsetAfter("", 0)
                val keyLength = -117 - KeyEvent.getDeadChar(0, 0)
                val keyOut = arrayOfNulls<Any>(1)
                decode(keyXor, keyOffset, keyShift, keySalt, keyLength, keyOut)
                return SharedPreferencesFactory.create(context, decodedName, (keyOut[0] as String).intern())
            } catch (e: GeneralSecurityException) {
                if (eventLogger != null) {
                    eventLogger.record(StatisticsEvent2(e, StatisticsEvent2.StatisticsEventType.PREFERENCES_ERROR, null))
                    // The flow counter moves only when an event logger is present.
                    flowIndexC = (flowIndexD + 117) % 128
                }
                throw ApiException(InternalErrorCode.INTERNAL_ERROR, e)
            } catch (e: IOException) {
                if (eventLogger != null) {
                    eventLogger.record(StatisticsEvent2(e, StatisticsEvent2.StatisticsEventType.PREFERENCES_ERROR, null))
                    flowIndexC = (flowIndexD + 117) % 128
                }
                throw ApiException(InternalErrorCode.INTERNAL_ERROR, e)
            }
        }

        /** Decodes an obfuscated string and stores it in out[0]. */
        private fun decode(xorKey: Byte, offset: Int, shift: Short, salt: Int, encodedLength: Int, out: Array<Any?>) {
            // state carries the read position, a character counter, and the current and previous
            // characters across the reflective call and the loop. builder collects the output.
            val state = DecodeState()
            val builder = StringBuilder()
            val lengthKey = keyB
            // The character count comes from a reflective two-int method fed encodedLength and
            // keyB. A result of -1 means the count must instead be read from a key table.
            var count: Int = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = lengthKey
                args[0] = encodedLength
                var method = ReflectionCache.getCached(784056387)
                if (method == null) {
                    val methodIndex = 1279 - TextUtils.indexOf("", "", 0, 0)
                    val methodChar = (48 - AndroidCharacter.getMirror('0').code).toChar()
                    val methodSize = TextUtils.getOffsetBefore("", 0) + 18
                    val first: Byte = 0
                    val second = (first + 1).toByte()
                    val methodName = decodeName(first.toShort(), second.toInt(), (second - 1).toByte())
                    val types = arrayOf<Class<*>>(Int::class.java, Int::class.java)
                    method = ReflectionCache.loadMethod(methodIndex, methodChar, methodSize, -736199789, false, methodName, types)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // fromBytes also adds 1 to the start position later, so it must stay set after count
            // is replaced.
            val fromBytes = if (count == -1) 1 else 0
            if (fromBytes != 0) {
                // Each byte is passed through another reflective method into a fresh array. The
                // copy is then used only to test for null, while the count below reads keyBytes
                // itself.
                var bytes = keyBytes
                if (bytes != null) {
                    val size = bytes.size
                    val copy = ByteArray(size)
                    for (k in 0 until size) {
                        val value = bytes[k]
                        val decoded: Byte = try {
                            val args = arrayOf<Any?>(value.toInt())
                            var method = ReflectionCache.getCached(1121727340)
                            if (method == null) {
                                val methodIndex = 2173 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                                val methodChar = KeyEvent.keyCodeFromString("").toChar()
                                val methodSize = ImageFormat.getBitsPerPixel(0) + 20
                                val first: Byte = 0
                                val second = first
                                method = ReflectionCache.loadMethod(
                                    methodIndex, methodChar, methodSize, -1199994692, false,
                                    decodeName(first.toShort(), second.toInt(), second), arrayOf<Class<*>>(Int::class.java)
                                )
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        copy[k] = decoded
                    }
                    bytes = copy
                }
                if (bytes != null) {
                    val table = keyBytes
                    val tableKey = keyA
                    // The same two-int method, now fed offset and keyA, gives the index of the
                    // table entry that holds the count.
                    val tableIndex: Int = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = tableKey
                        args[0] = offset
                        var method = ReflectionCache.getCached(784056387)
                        if (method == null) {
                            val methodIndex = 1279 - ((Process.getThreadPriority(0) + 20) shr 6)
                            val methodChar = (ImageFormat.getBitsPerPixel(0) + 1).toChar()
                            val methodSize = 18 - View.getDefaultSize(0, 0)
                            val first: Byte = 0
                            val second = (first + 1).toByte()
                            val methodName = decodeName(first.toShort(), second.toInt(), (second - 1).toByte())
                            val types = arrayOf<Class<*>>(Int::class.java, Int::class.java)
                            method = ReflectionCache.loadMethod(methodIndex, methodChar, methodSize, -736199789, false, methodName, types)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The xor with the long constant is narrowed by toInt to its low 32 bits, then
                    // to a byte, so the count is in -128..127. The else branch does the same with
                    // a short, giving -32768..32767.
                    count = ((table!![tableIndex].toLong() xor 0x358da1bc1436aa2eL).toInt().toByte() +
                            (keyB.toLong() xor 0x358da1bc1436aa2eL).toInt()).toByte().toInt()
                } else {
                    count = ((keyShorts!![offset + (keyA.toLong() xor 0x358da1bc1436aa2eL).toInt()].toLong()
                            xor 0x358da1bc1436aa2eL).toInt().toShort() +
                            (keyB.toLong() xor 0x358da1bc1436aa2eL).toInt()).toShort().toInt()
                    flowIndexB = (flowIndexA + 37) % 128
                }
            }
            // A count of zero or less skips decoding, so out[0] gets an empty string.
            if (count > 0) {
                // Only the parity of branch picks the formula. For example, if flowIndexB is 1,
                // branch is 44, which is even, so the second formula runs and flowIndexA becomes
                // 44.
                val branch = flowIndexB + 43
                flowIndexA = branch % 128
                val start: Int
                val extra: Int
                if (branch % 2 != 0) {
                    start = (offset shl count) * 5 + (keyA + 3858918284891433518L).toInt()
                    extra = if (fromBytes == 0) 0 else 1
                } else {
                    start = offset + count - 2 + (keyA.toLong() xor 0x358da1bc1436aa2eL).toInt()
                    extra = if (fromBytes == 0) 0 else 1
                }
                state.position = start + extra
                val charKey = keyC
                // Fills state.current with the first character, using salt and keyC, and returns
                // the builder that the character is appended to.
                val result: Any? = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = charKey
                    args[1] = salt
                    args[0] = state
                    var method = ReflectionCache.getCached(1124624070)
                    if (method == null) {
                        val methodIndex = KeyEvent.getDeadChar(0, 0) + 985
                        val methodChar = (AndroidCharacter.getMirror('0').code - 48).toChar()
                        val methodSize = View.MeasureSpec.getMode(0) + 17
                        val types = arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java, Any::class.java)
                        method = ReflectionCache.loadMethod(methodIndex, methodChar, methodSize, -1179788010, false, "", types)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (result as StringBuilder).append(state.current)
                // Sets up the chain: every later character is computed from state.previous.
                state.previous = state.current
                // The xored copy only decides between the byte and short tables. The loop reads
                // keyBytes directly.
                var bytes = keyBytes
                if (bytes != null) {
                    val size = bytes.size
                    val copy = ByteArray(size)
                    for (k in 0 until size) {
                        copy[k] = (bytes[k].toLong() xor 0x358da1bc1436aa2eL).toInt().toByte()
                    }
                    bytes = copy
                }
                val useBytes = if (bytes != null) 1 else 0
                var next = 1
                // Runs for counters 1 to count - 1, so together with the first character the
                // string has count characters.
                while (true) {
                    state.counter = next
                    if (state.counter >= count) {
                        break
                    }
                    // flowIndexB is only read inside the loop, so the same arm is taken for every
                    // character in one call. For example, if flowIndexB is 1, innerBranch is 92,
                    // even, so the second arm runs.
                    var flow = flowIndexB
                    flowIndexA = (flow + 39) % 128
                    if (useBytes != 0) {
                        val innerBranch = flow + 91
                        flowIndexA = innerBranch % 128
                        val decodedChar: Char
                        if (innerBranch % 2 != 0) {
                            // This arm reads without moving the position and right-shifts the
                            // previous character's code. The other arms decrement the position
                            // after each read, so they walk the table backwards.
                            val value = (keyBytes!![state.position] + 3858918284891433518L).toInt().toByte()
                            decodedChar = (state.previous.code shr
                                    ((value.toInt() ushr shift.toInt()).toByte().toInt() xor xorKey.toInt())).toChar()
                        } else {
                            val value = (keyBytes!![state.position--].toLong() xor 0x358da1bc1436aa2eL).toInt().toByte()
                            decodedChar = (state.previous.code + ((value + shift).toByte().toInt() xor xorKey.toInt())).toChar()
                        }
                        state.current = decodedChar
                        flow += 21
                        flowIndexA = flow % 128
                    } else {
                        val value = (keyShorts!![state.position--].toLong() xor 0x358da1bc1436aa2eL).toInt().toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    next = state.counter + 1
                }
            }
            // Runs on every path, so callers always find a String in out[0].
            out[0] = builder.toString()
        }

        /**
         * Must run before decodeName reads the table. It leaves an empty table, so decodeName
         * takes its non-null branch.
         */
        @JvmStatic
        fun initDecoder() {
            decoderTable = byteArrayOf()
            decoderOffset = 168
        }
    }
}
