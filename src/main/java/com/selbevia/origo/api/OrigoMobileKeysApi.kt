/*
 * Wraps a MobileKeysApi and, while constructing, advances a shared key state kept in a static
 * field, builds a logger and derives appKey from decoded text. The constructor reads that state by
 * reflection, either copies it with a fresh seed or asks a reflectively loaded factory for one,
 * adds 4896 to its time and writes it back. It then uses the state's seed to compute a small mask
 * for ApiSupport.decodeText. The companion fills the byte and char tables and counters before any
 * instance exists; its decoders turn those tables into strings and names that are then passed to
 * ReflectionCache.resolve.
 */
package com.selbevia.origo.api

import android.app.Application
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.assaabloy.mobilekeys.api.ApiSupport
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.guard.runtime.CipherState
import com.guard.runtime.DecodeState
import com.guard.runtime.reflect.MethodTable
import com.guard.runtime.reflect.ReflectionCache
import com.selbevia.origo.OrigoMobileKeysImpl
import com.selbevia.origo.logger.OrigoLogger
import com.selbevia.origo.statistics.EventManagerMelImpl
import com.selbevia.origo.statistics.PersonalizationStore
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import org.slf4j.ILoggerFactory
import org.slf4j.Logger

/**
 * The constructor declares the reflection exceptions because it resolves fields and methods at run
 * time and rethrows the inner cause of a failed invocation.
 */
@Suppress("unused")
class OrigoMobileKeysApi @Throws(
    ClassNotFoundException::class,
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
) constructor(mobileKeysApi: MobileKeysApi) {

    @JvmField
    var impl: OrigoMobileKeysImpl? = null

    @JvmField
    var eventManager: EventManagerMelImpl? = null

    @JvmField
    var application: Application? = null

    @JvmField
    var statisticsHelper: PersonalizationStore? = null

    @JvmField
    var initialized: Boolean = false

    @JvmField
    var timestamp: Long = 0L

    /**
     * Assigned once in init, from ApiSupport.createLogger with a name decoded from charTable.
     */
    @JvmField
    val logger: Logger

    /**
     * Starts as an empty string and is not reassigned in init.
     */
    @JvmField
    var label: String

    /**
     * The constructor argument, stored as given.
     */
    @JvmField
    val mobileKeysApi: MobileKeysApi

    /**
     * Set at the end of init from decodeText, whose first argument comes from the key state's
     * seed, so it changes whenever that seed does.
     */
    @JvmField
    val appKey: String

    /**
     * The order matters: the key state must be read, updated and stored before its seed is used
     * for appKey, and logger and the other vals must be assigned before init ends.
     */
    init {
        // Read the shared key state through a reflectively resolved static field
        var stateField = ReflectionCache.lookup(86474412)
        // Only on a cache miss is a field name decoded and the field resolved; the same id is
        // looked up again later for the write.
        if (stateField == null) {
            val nameStart = (ViewConfiguration.getTapTimeout() shr 16) + 961
            val nameLength = 19 - Color.blue(0)
            val nameKey = (KeyEvent.getMaxKeyCode() shr 16).toChar()
            val zero: Byte = 0
            val nameOut = arrayOfNulls<Any>(1)
            // With size 0, decodeFieldName fills a one-byte buffer and returns without reading
            // fieldNameData.
            decodeFieldName(zero.toInt(), zero.toInt(), zero.toShort(), nameOut)
            stateField = ReflectionCache.resolve(nameStart, nameLength, nameKey, 872400752, nameOut[0] as String, null)
        }
        // A static field, so the receiver is null; a null value means no state has been stored
        // yet.
        val stored = (stateField as Field).get(null) as Array<*>?
        var current = 0L
        var keyState: Array<*>? = null
        if (stored != null) {
            // The state is an array whose slot 0 is a LongArray holding a time and whose slot 1 is
            // an IntArray holding a seed.
            val storedTime = (stored[0] as LongArray)[0]
            current = (MethodTable.methods[0] as Method).invoke(null) as Long
            // A fresh copy is built only when the stored time is ahead of the value from
            // MethodTable; otherwise keyState stays null and the factory below supplies it.
            if (storedTime > current) {
                val fresh = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                fresh[0] = times
                fresh[1] = IntArray(1)
                times[0] = (stored[0] as LongArray)[0]
                // Truncating the wall-clock millis to Int gives a seed that differs from run to
                // run.
                val seed = System.currentTimeMillis().toInt()
                val inverted = seed.inv()
                val mixed = b_2.B(
                    (seed or 0x4d746ff3).inv()
                            or ((inverted or 0xee41f5e5.toInt()).inv() or (0x11be0a1a or seed).inv()),
                    831,
                    (0xb3bf9a1e.toInt() or seed).inv() * -1662
                            + (((0xb28b900c.toInt() or inverted).inv() or (0x5dfe6ffb or seed).inv()) * -831 + 877073780),
                    681708933
                )
                // Three xorshift steps with shifts 13, 17 and 5 spread the bits; an input of 0
                // stays 0.
                val shifted = mixed xor (mixed shl 13)
                val shiftedAgain = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
                keyState = fresh
            }
        }
        // Fallback when no usable state was stored: a class is loaded by its decoded name and one
        // of its static int methods returns the state array.
        if (keyState == null) {
            val resolved = try {
                val args = arrayOf<Any?>(681708933)
                val classNameKey = KeyEvent.normalizeMetaState(0) + 28201
                val classNameOut = arrayOfNulls<Any>(1)
                decodeString("", classNameKey, classNameOut)
                val holder = Class.forName((classNameOut[0] as String).intern())
                val data = methodNameData
                // The method name's length, base and offset come from fixed slots of
                // methodNameData.
                val last = data!![5]
                val base = data[9]
                val offset = (-data[54]).toByte()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeMethodName(last.toInt(), base.toInt(), offset.toShort(), methodNameOut)
                // The argument 681708933 is the same constant passed as the last argument of b_2.B
                // above.
                holder.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<*>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            keyState = resolved
            // In this path the time to advance comes from the state just returned.
            current = (resolved[0] as LongArray)[0]
        }
        // The time moves forward by 4896 in place, e.g. 1000 becomes 5896, and storing the array
        // back makes the next constructor see the later time.
        val updated = current + 4896L
        (keyState[0] as LongArray)[0] = updated
        var stateTarget = ReflectionCache.lookup(86474412)
        if (stateTarget == null) {
            val maxVolume = AudioTrack.getMaxVolume()
            // A positive maximum volume gives 961 and a positive scroll friction gives 19, the
            // same start and length as the first lookup when its shifted terms are zero.
            val nameStart = 962 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val nameLength = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 18
            val nameKey = (android.os.Process.myPid() shr 22).toChar()
            val zero: Byte = 0
            val nameOut = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toInt(), zero.toInt(), zero.toShort(), nameOut)
            stateTarget = ReflectionCache.resolve(nameStart, nameLength, nameKey, 872400752, nameOut[0] as String, null)
        }
        (stateTarget as Field).set(null, keyState)
        val loggerFactory: ILoggerFactory = OrigoLogger.getLoggerFactory()
        val builder = StringBuilder()
        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
        // The sign of the packed child position picks a length of 11, 12 or 13.
        val loggerNameLength = (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 12
        val loggerNameKey = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
        // Both opacities are equal, so this is 0 and decoding starts at charTable[0].
        val loggerNameOffset = Drawable.resolveOpacity(0, 0)
        val loggerNameOut = arrayOfNulls<Any>(1)
        decodeTableString(loggerNameKey, loggerNameLength, loggerNameOffset, loggerNameOut)
        logger = ApiSupport.createLogger(loggerNameOut[0] as String, builder, "", loggerFactory)
        label = ""
        this.mobileKeysApi = mobileKeysApi
        // This key decodes the first half of the text that decodeText later turns into appKey.
        val prefixKey = 547 - (ViewConfiguration.getTapTimeout() shr 16)
        val prefixOut = arrayOfNulls<Any>(1)
        decodeString("", prefixKey, prefixOut)
        val prefix = (prefixOut[0] as String).intern()
        val complexFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        // complexToFraction of 0 is 0, so the suffix is 17 chars long.
        val suffixLength = (if (complexFraction > 0.0f) 1 else if (complexFraction == 0.0f) 0 else -1) + 17
        val suffixKey = (1124 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
        val suffixOffset = 11 - TextUtils.indexOf("", "", 0, 0)
        val suffixOut = arrayOfNulls<Any>(1)
        decodeTableString(suffixKey, suffixLength, suffixOffset, suffixOut)
        // The prefix from decodeString and the suffix from charTable are joined into the single
        // input of decodeText.
        val encoded = prefix + (suffixOut[0] as String).intern()
        // Derive the decoding mask from the key state seed
        val seed = (keyState[1] as IntArray)[0]
        // Since x.inv() is -x-1, this is seed*seed - 617997662*seed, with Int overflow wrapping.
        val product = seed * seed - (-(617997662 * seed)).inv() - 1
        val scaled = -(seed * -1020742940)
        // (a xor b) + ((a and b) shl 1) equals a + b, so this is product + scaled, and the next
        // line adds 0x66619c41 the same way.
        val sum = (product xor scaled) + ((scaled and product) shl 1)
        val offsetSum = (sum xor 0x66619c41) + ((0x66619c41 and sum) shl 1)
        val high26 = offsetSum shr 26
        // (a or b) shl 1 minus (a xor b) equals a + b, so this is (high26 - 127) / 64, which
        // truncates to -1 when offsetSum is non-negative and to -2 when it is negative.
        val roundedHigh26 = (((high26 or 0xffffff81.toInt()) shl 1) - (high26 xor 0xffffff81.toInt())) / 64
        // (r and 1) + (r or 1) equals r + 1, giving 0 for a non-negative offsetSum and -1 for a
        // negative one.
        val bumped = (roundedHigh26 and 1) + (roundedHigh26 or 1)
        val high25 = offsetSum shr 25
        // Both masks equal 0xffffff01, so this is (high25 - 255) / 128, again -1 or -2 by the sign
        // of offsetSum.
        val roundedHigh25 = ((high25 and 0xfe.inv()) + (high25 or 0xffffff01.toInt())) / 128
        // With the sign mask s, this is -(s xor (offsetSum + s)), which works out to minus the
        // absolute value of offsetSum; e.g. 9 and -9 both give -9.
        val combined = -(((roundedHigh25 and 1) + (roundedHigh25 or 1))
                xor (((offsetSum or bumped) shl 1) - (bumped xor offsetSum)))
        // The same identity gives combined + 6, so mask is 6 - |offsetSum| and can be positive
        // only when |offsetSum| is at most 5.
        val mask = (combined and 6) + (combined or 6)
        // mask shr 22 is non-negative exactly when mask is, so this is -1 for a non-negative mask
        // and -2 for a negative one.
        val maskHigh = ((mask shr 22) - 2047) / 1024
        val adjusted = ((maskHigh or 1) shl 1) - (maskHigh xor 1)
        // adjusted is 0 or -1; the negated sum is -1 or 0, so the first argument is mask when mask
        // is non-negative and 0 otherwise, e.g. offsetSum 4 gives 2 and offsetSum 100 gives 0.
        appKey = ApiSupport.decodeText(-((adjusted xor 1) + ((adjusted and 1) shl 1)) and mask, 908, 59928, encoded)
    }

    companion object {
        @JvmField
        var instance: OrigoMobileKeysApi? = null

        /**
         * XORed with a fixed constant into every value decodeString produces.
         */
        @JvmField
        var charKey: Long = 0L

        /**
         * Read by decodeTableString at offset + index, so a call's offset plus length must stay
         * within it.
         */
        @JvmField
        var charTable: CharArray? = null

        /**
         * Passed as the seed argument to the per-char transform in decodeTableString.
         */
        @JvmField
        var tableKey: Long = 0L

        @JvmField
        var fieldNameData: ByteArray? = null

        @JvmField
        var methodNameData: ByteArray? = null

        @JvmField
        var stringData: ByteArray? = null

        /**
         * These counters are stepped modulo 128 as the decoders run, so they always stay between 0
         * and 127.
         */
        @JvmField
        var flowCounter: Int = 0

        @JvmField
        var flowIncrement: Int = 0

        @JvmField
        var initCounter: Int = 0

        @JvmField
        var initIncrement: Int = 0

        @JvmField
        var enabled: Boolean = false

        /**
         * Runs before any constructor call, so the tables exist by the time init decodes names;
         * the last step sets initCounter to (1 + 75) % 128 = 76.
         */
        init {
            initStringData()
            flowCounter = 0
            flowIncrement = 1
            initMethodNameData()
            initFieldNameData()
            initCounter = 0
            initIncrement = 1
            initConstants()
            enabled = false
            initCounter = (initIncrement + 75) % 128
        }

        @JvmStatic
        fun initFieldNameData() {
            // The array is non-null afterwards, so decodeFieldName takes its non-null branch.
            fieldNameData = byteArrayOf()
        }

        @JvmStatic
        fun initMethodNameData() {
            methodNameData = byteArrayOf()
        }

        @JvmStatic
        fun initStringData() {
            stringData = byteArrayOf()
        }

        // Decodes a name from fieldNameData into out[0]
        @JvmStatic
        fun decodeFieldName(base: Int, offset: Int, size: Short, out: Array<Any?>) {
            // The buffer holds 1 - 4*size bytes, so size must be zero or negative: size 0 gives
            // one byte and size -1 gives five.
            val scaledSize = size * 4
            var index = offset * 2 + 4
            // The first byte is 97 - 2*base; each later byte is the previous one minus the next
            // table entry, starting at 2*offset + 4.
            var value = 97 - base * 2
            val bytes = ByteArray(1 - scaledSize)
            val last = 0 - scaledSize
            val data = fieldNameData
            var position: Int
            // Without a table the first byte is shifted down by the start index.
            if (data == null) {
                value += -index
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // ISO_8859_1 maps each byte to one char, so the string has exactly as many
                    // chars as the buffer.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                value += -data!![index]
                index++
            }
        }

        // Decodes an encoded string with the given key into out[0]
        @JvmStatic
        fun decodeString(encoded: String, key: Int, out: Array<Any?>) {
            val next = flowIncrement + 73
            flowCounter = next % 128
            val chars: CharArray
            if (next % 2 != 0) {
                chars = encoded.toCharArray()
                val trap = 52 / 0
            } else {
                chars = encoded.toCharArray()
            }
            // The state carries the key and the current index, shared with the reflected transform
            // and advance methods; the loop rereads state.index and never increments it itself, so
            // the advance call has to move it forward.
            val state = DecodeState()
            state.key = key
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            // Every break out of either loop leaves here with error set; the only normal exit is
            // the return after out[0] is written.
            lateinit var error: Throwable
            // First pass: each char is mapped to a long by the reflected transform and XORed with
            // charKey and a constant; the second pass keeps the low 16 bits of each long as a
            // char.
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    val decoded = CharArray(length)
                    state.index = 0
                    while (true) {
                        val position = state.index
                        if (position >= chars.size) {
                            val result = String(decoded)
                            val check = flowCounter + 111
                            flowIncrement = check % 128
                            if (check % 2 == 0) {
                                throw NullPointerException()
                            }
                            out[0] = result
                            return
                        }
                        decoded[position] = values[position].toInt().toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            var advance = ReflectionCache.lookup(-890715054)
                            if (advance == null) {
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                // elapsedRealtime is positive after boot, giving 1242, the same
                                // start the lookup below builds from 1242 - Color.red(0).
                                val nameStart = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 1241
                                val nameLength = 20 - TextUtils.indexOf("", "")
                                val nameKey = (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar()
                                val zero: Byte = 0
                                advance = ReflectionCache.resolve(
                                    nameStart, nameLength, nameKey, -63930994,
                                    decodeName(zero.toInt(), zero.toInt(), zero.toInt()),
                                    arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                                )
                            }
                            (advance as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            error = e
                            break
                        }
                    }
                    break
                }
                flowIncrement = (flowCounter + 57) % 128
                val current = chars[index]
                val mapped = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = state
                    args[1] = state
                    // The char code goes in as an Int, and the state object fills both remaining
                    // slots.
                    args[0] = current.code
                    var transform = ReflectionCache.lookup(1170797338)
                    if (transform == null) {
                        val nameStart = 300 - KeyEvent.getModifierMetaStateMask().toByte()
                        val nameLength = View.MeasureSpec.getMode(0) + 19
                        val nameKey = TextUtils.getCapsMode("", 0, 0).toChar()
                        val zero: Byte = 0
                        transform = ReflectionCache.resolve(
                            nameStart, nameLength, nameKey, 1930447558,
                            decodeName(51, zero.toInt(), zero.toInt()),
                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        )
                    }
                    (transform as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    error = e
                    break
                }
                values[index] = mapped xor (charKey xor 0x76ef350f82177115L)
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var advance = ReflectionCache.lookup(-890715054)
                    if (advance == null) {
                        val nameStart = 1242 - Color.red(0)
                        val nameLength = 20 - (ViewConfiguration.getEdgeSlop() shr 16)
                        val nameKey = View.getDefaultSize(0, 0).toChar()
                        val zero: Byte = 0
                        advance = ReflectionCache.resolve(
                            nameStart, nameLength, nameKey, -63930994,
                            decodeName(zero.toInt(), zero.toInt(), zero.toInt()),
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (advance as Method).invoke(null, *args)
                    continue
                } catch (e: Throwable) {
                    error = e
                }
                break
            }
            // Like init, the inner cause is rethrown so a failure inside a reflected method keeps
            // its own type.
            val cause = error.cause
            if (cause != null) {
                throw cause
            }
            throw error
        }

        // Decodes a name from methodNameData into out[0]
        @JvmStatic
        fun decodeMethodName(last: Int, base: Int, offset: Short, out: Array<Any?>) {
            // index is incremented before each read, so the first table byte used is offset + 5.
            var index = offset + 4
            var value = 101 - base
            // The result has last + 1 bytes; last 0 gives a single byte of 101 - base, e.g. 101
            // for base 0.
            val bytes = ByteArray(last + 1)
            var position = -1
            val data = methodNameData
            if (data == null) {
                value = last + -index - 2
                position = -1
            }
            while (true) {
                position++
                index++
                bytes[position] = value.toByte()
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // Each later byte also subtracts 2, so byte k is 101 - base - 2k minus the sum of
                // k table entries.
                value = value + -data!![index] - 2
            }
        }

        // Decodes a run of charTable starting at offset into out[0]
        @JvmStatic
        fun decodeTableString(key: Char, length: Int, offset: Int, out: Array<Any?>) {
            // CipherState plays the role DecodeState plays in decodeString: the reflected advance
            // method moves its index.
            val state = CipherState()
            val values = LongArray(length)
            state.index = 0
            lateinit var error: Throwable
            while (true) {
                val index = state.index
                // The table is read on every pass but used only to build the advance method's name
                // from its first byte.
                val data = stringData
                if (index < length) {
                    val tableChar = charTable!![offset + index]
                    // Each table char is first turned into a long by one reflected call and then
                    // transformed with its position, tableKey and the key char.
                    val base = try {
                        val args = arrayOf<Any?>(tableChar.code)
                        var lookup = ReflectionCache.lookup(-1798077343)
                        if (lookup == null) {
                            val nameStart = (ViewConfiguration.getScrollBarSize() shr 8) + 961
                            val nameLength = 19 - KeyEvent.getDeadChar(0, 0)
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val nameKey = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar()
                            val zero: Byte = 0
                            lookup = ReflectionCache.resolve(
                                nameStart, nameLength, nameKey, -1576321603,
                                decodeName(40, zero.toInt(), zero.toInt()),
                                arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                            )
                        }
                        (lookup as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        error = e
                        break
                    }
                    val position = index.toLong()
                    val seed = tableKey
                    val mapped = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = key.code
                        args[2] = seed
                        args[1] = position
                        args[0] = base
                        var transform = ReflectionCache.lookup(-1963151086)
                        if (transform == null) {
                            val nameStart = (android.os.Process.myPid() shr 22) + 34
                            val nameLength = Color.green(0) + 16
                            val nameKey = (Gravity.getAbsoluteGravity(0, 0) + 5250).toChar()
                            val types = arrayOfNulls<Class<*>>(4)
                            val longType = Long::class.javaPrimitiveType
                            types[0] = longType
                            types[1] = longType
                            types[2] = longType
                            types[3] = Int::class.javaPrimitiveType
                            transform = ReflectionCache.resolve(nameStart, nameLength, nameKey, -1138489138, "", types)
                        }
                        (transform as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        error = e
                        break
                    }
                    values[index] = mapped
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        var advance = ReflectionCache.lookup(-1492614406)
                        if (advance == null) {
                            val nameStart = KeyEvent.normalizeMetaState(0) + 413
                            val nameLength = (ViewConfiguration.getTouchSlop() shr 8) + 19
                            val nameKey = ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 10211).toChar()
                            val nameBase = (data!![0] - 1).toByte()
                            val zero: Byte = 0
                            advance = ReflectionCache.resolve(
                                nameStart, nameLength, nameKey, -1848624346,
                                decodeName(nameBase.toInt(), zero.toInt(), zero.toInt()),
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                            )
                        }
                        (advance as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        error = e
                        break
                    }
                    flowCounter = (flowIncrement + 53) % 128
                    continue
                }
                // Second pass, reached once every value is filled: each long is cut to its low 16
                // bits, and a length of 0 returns an empty string at once.
                val decoded = CharArray(length)
                state.index = 0
                while (true) {
                    val position = state.index
                    if (position >= length) {
                        out[0] = String(decoded)
                        return
                    }
                    flowCounter = (flowIncrement + 77) % 128
                    decoded[position] = values[position].toInt().toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        var advance = ReflectionCache.lookup(-1492614406)
                        if (advance == null) {
                            val nameStart = (ViewConfiguration.getEdgeSlop() shr 16) + 413
                            val nameLength = ImageFormat.getBitsPerPixel(0) + 20
                            val nameKey = (10211 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
                            val nameBase = (data!![0] - 1).toByte()
                            val zero: Byte = 0
                            advance = ReflectionCache.resolve(
                                nameStart, nameLength, nameKey, -1848624346,
                                decodeName(nameBase.toInt(), zero.toInt(), zero.toInt()),
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                            )
                        }
                        (advance as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        error = e
                        break
                    }
                }
                // Only a break from the second pass reaches here; its error then goes to the
                // rethrow below.
                break
            }
            val cause = error.cause
            if (cause != null) {
                throw cause
            }
            throw error
        }

        // Decodes a name from stringData
        @JvmStatic
        fun decodeName(base: Int, size: Int, offset: Int): String {
            // index is incremented before each read, so the first table byte used is 4 - 2*offset.
            var index = 3 - offset * 2
            var value = base + 66
            val scaledSize = size * 2
            // As in decodeFieldName, the buffer holds 1 - 2*size bytes, so size 0 gives one byte
            // of base + 66, e.g. 117 for base 51 and 106 for base 40.
            val bytes = ByteArray(1 - scaledSize)
            val last = 0 - scaledSize
            val data = stringData
            var position: Int
            if (data == null) {
                value += -index
                position = 0
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                index++
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                value += -data!![index]
            }
        }
    }
}
