/*
 * Refreshes a shared time-state array held in a static field found through ReflectionCache, then
 * creates an SLF4J logger and builds an AndroidX MasterKey with the AES256_GCM scheme under an
 * alias assembled at run time. The init block reads the previous state and either reuses its
 * stored time with a new xorshift-scrambled seed or fetches a new state from a static method found
 * by name. It then sets the stored time to a base time plus 4937 and writes the array back before
 * the logger and key are made. The companion object fills three byte tables and sets two rolling
 * counters when the class loads. The decoder helpers read those tables, and decodeDigraphs reads
 * and rewrites the counters, so the order of calls changes later results.
 */
package com.selbevia.origo.api.sds

import android.app.Application
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.camera.core.impl.b_2
import androidx.security.crypto.MasterKey

import com.assaabloy.mobilekeys.api.ReflectionHelper
import com.selbevia.origo.logger.OrigoLogger
import com.protection.runtime.CipherState
import com.protection.runtime.DecodeState2
import com.protection.runtime.reflect.MethodTable
import com.protection.runtime.reflect.ReflectionCache

import java.lang.reflect.Field
import java.lang.reflect.Method

import org.slf4j.Logger

/**
 * All work happens in the constructor, and the Application is used only as the context for the
 * MasterKey builder.
 */
class AppletInfo(application: Application) {

    @JvmField
    val logger: Logger

    /**
     * The steps must keep this order: read the state, refresh it, write it back, create the
     * logger, then derive the alias and build the key from the refreshed state's seed.
     */
    init {
        // Time state is kept in a reflectively resolved static field
        var stateField = ReflectionCache.lookup(86474412)
        // The field is resolved only when the cache lookup for 86474412 returns null. The id,
        // length and key arguments come from platform calls, and the name comes from decoder2.
        if (stateField == null) {
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            // The sign of the packed position (-1, 0 or 1) is subtracted from 960, so id is 959,
            // 960 or 961.
            val id = 960 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
            val length = 18 - TextUtils.lastIndexOf("", '0')
            val maxVolume = AudioTrack.getMaxVolume()
            // One minus the sign of the maximum volume gives a key char of 0, 1 or 2, and 0 when
            // the volume is positive.
            val key = (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar()
            val name = arrayOfNulls<Any>(1)
            // decoder2 writes its string into slot 0 of the one-element array, which serves as an
            // out parameter.
            decoder2(-1, 0, 0, name)
            stateField = ReflectionCache.resolve(id, length, key, 872400752, name[0] as String, null)
        }
        // The field holds an array whose slot 0 is a one-element LongArray with a stored time and
        // whose slot 1 is a one-element IntArray seed. A null value means there is no state yet,
        // which sends control to the branch that fetches a new state.
        val previous = (stateField as Field).get(null) as Array<Any?>?
        var timeState: Array<Any?>? = null
        var baseTime = 0L
        if (previous != null) {
            val storedTime = (previous[0] as LongArray)[0]
            // The base time comes from invoking the first entry of MethodTable.methods as a static
            // method with no arguments.
            baseTime = (MethodTable.methods[0] as Method).invoke(null) as Long
            // The previous time is reused only when it is strictly later than the base time; for
            // example, stored 10000 against base 9000 is reused, but 9000 against 9000 is not.
            if (storedTime > baseTime) {
                // A new two-slot array is built instead of editing previous in place. It copies
                // the stored time and gets a new seed.
                val fresh = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                fresh[0] = times
                fresh[1] = IntArray(1)
                times[0] = (previous[0] as LongArray)[0]
                // Only the low 32 bits of the wall clock feed the mixing.
                val time = System.currentTimeMillis().toInt()
                // By De Morgan this equals time AND NOT 0x3e9df7fd, keeping only the time bits
                // that the mask leaves clear.
                val masked = (time.inv() or 0x3e9df7fd).inv()
                val mixed = b_2.B(
                    (0xf1ffdf52.toInt() or time).inv() or masked,
                    470,
                    ((0xd16b5d42.toInt() or time).inv() or 0x20948210 or masked) * -470 + 802767725,
                    1667628639
                )
                // xorshift step
                val shifted = mixed xor (mixed shl 13)
                // ushr fills with zeros, so the sign bit does not spread. A zero input stays zero
                // through all three shift-xor steps.
                val shifted2 = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = shifted2 xor (shifted2 shl 5)
                timeState = fresh
            }
        }

        val state: Array<Any?>
        val currentTime: Long
        // On reuse, the base used below is the freshly read baseTime and not the stored time.
        if (timeState != null) {
            state = timeState
            currentTime = baseTime
        } else {
            state = try {
                // The table must already be set by the companion init. A null table throws
                // NullPointerException, which the catch rethrows as it is because it has no cause.
                val table = decodeTableTwo!!
                val classByte = table[79]
                val className = arrayOfNulls<Any>(1)
                // With lengthSeed 33, decoder returns a 34-char class name.
                decoder(113, classByte, 33, className)
                val holder = Class.forName(className[0] as String)
                val methodByte = table[5]
                val methodName = arrayOfNulls<Any>(1)
                // The same table byte serves as both the value seed and the length seed, so the
                // method name has that byte plus one chars.
                decoder(80, methodByte, methodByte, methodName)
                // The named method takes one int and must return the two-slot state array
                // described above.
                holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, 1667628639) as Array<Any?>
            } catch (e: Throwable) {
                // Reflection wraps exceptions from the target in InvocationTargetException.
                // Unwrapping through cause rethrows the original, and a throwable without a cause
                // is rethrown itself.
                throw e.cause ?: e
            }
            // A newly fetched state supplies its own stored time as the base.
            currentTime = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = currentTime + 4937L

        // The same cache key is checked again before writing. If the field is still absent, it is
        // resolved with differently computed arguments but the same name source and 872400752.
        var stateField2 = ReflectionCache.lookup(86474412)
        if (stateField2 == null) {
            // Shifting the key repeat delay right by 16 gives 0 for any delay under 65536 ms,
            // which yields 961.
            val id = 961 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
            val length = 19 - TextUtils.getTrimmedLength("")
            val key = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
            val name = arrayOfNulls<Any>(1)
            decoder2(-1, 0, 0, name)
            stateField2 = ReflectionCache.resolve(id, length, key, 872400752, name[0] as String, null)
        }
        (stateField2 as Field).set(null, state)

        // The prefix decoded below, a builder with capacity 27, the simple class name and the
        // logger factory are all passed to createLogger.
        val loggerFactory = OrigoLogger.getLoggerFactory()
        val simpleName = AppletInfo::class.simpleName
        val builder = StringBuilder(27)
        val prefixKey = (TextUtils.getOffsetAfter("", 0) + 85).toByte()
        // Only the low byte of the modifier mask is subtracted from 10.
        val prefixLength = 10 - KeyEvent.getModifierMetaStateMask().toByte()
        val prefix = arrayOfNulls<Any>(1)
        // decodeDigraphs fills prefix[0] and also advances stateIndex and stateIndex2, so moving
        // this call changes what the later decoding steps see.
        decodeDigraphs(prefixKey, prefixLength, "", prefix)
        logger = ReflectionHelper.createLogger(prefix[0] as String, builder, simpleName, loggerFactory)

        // Decode the first part of the key alias
        val offset = Gravity.getAbsoluteGravity(0, 0) - 1817499862
        val seed = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
        stateIndex = (stateIndex2 + 11) % 128
        val encoded = "".toCharArray()
        val keySource = "".toCharArray()
        stateIndex = (stateIndex2 + 89) % 128
        val tableSource = "".toCharArray()
        // cipherState is shared with every reflective call in the loop below. Its index is the
        // loop position, and its result is read after the four calls of each pass.
        val cipherState = CipherState()
        val keyLength = keySource.size
        val keyChars = CharArray(keyLength)
        val tableLength = tableSource.size
        val tableChars = CharArray(tableLength)
        // Copies let the loop change key and table chars without touching the source arrays.
        System.arraycopy(keySource, 0, keyChars, 0, keyLength)
        System.arraycopy(tableSource, 0, tableChars, 0, tableLength)
        // keySource needs at least one char and tableSource at least three, or these writes throw
        // ArrayIndexOutOfBoundsException.
        keyChars[0] = (seed.code xor keyChars[0].code).toChar()
        // Char plus Int yields a Char, so the sum wraps modulo 65536.
        tableChars[2] = tableChars[2] + offset.toChar().code
        val encodedLength = encoded.size
        val decoded = CharArray(encodedLength)
        cipherState.index = 0
        stateIndex = (stateIndex2 + 31) % 128
        // Each pass decodes the char at cipherState.index. The first two calls return positions
        // into tableChars and keyChars, the third receives cipherState with two ints, and the
        // fourth returns a replacement table char.
        while (cipherState.index < encodedLength) {
            val first = try {
                var method = ReflectionCache.lookup(71185194)
                if (method == null) {
                    // The thread id shifted right by 22 is 0 for ids below 4194304, which gives an
                    // id of 1000.
                    val id = 1000 - (Process.myTid() shr 22)
                    val length = View.MeasureSpec.getMode(0) + 19
                    val uptimeMillis = SystemClock.uptimeMillis()
                    // The sign of the uptime minus one gives 0 when the uptime is positive.
                    val key = ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) - 1).toChar()
                    method = ReflectionCache.resolve(
                        id, length, key, 853969654, decoder3(0, 0xa, 0),
                        arrayOf<Class<*>?>(Any::class.java)
                    )
                }
                (method as Method).invoke(null, cipherState) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val second = try {
                var method = ReflectionCache.lookup(-1480737049)
                if (method == null) {
                    val id = 283 - (Process.myPid() shr 22)
                    val length = 18 - KeyEvent.getDeadChar(0, 0)
                    val key = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                    method = ReflectionCache.resolve(
                        id, length, key, -1855649989, decoder3(0, 8, 0),
                        arrayOf<Class<*>?>(Any::class.java)
                    )
                }
                (method as Method).invoke(null, cipherState) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Key chars are read cyclically every four positions, so keyChars needs at least four
            // chars; for example, index 6 reads keyChars[2].
            val product = keyChars[cipherState.index % 4].code * 32718
            val tableChar = tableChars[first]
            try {
                var method = ReflectionCache.lookup(-637463068)
                if (method == null) {
                    val id = TextUtils.getTrimmedLength("") + 377
                    val length = 18 - Color.argb(0, 0, 0, 0)
                    val maxVolume = AudioTrack.getMaxVolume()
                    val key = (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar()
                    method = ReflectionCache.resolve(
                        id, length, key, -321278920, decoder3(0, 6, 0),
                        arrayOf<Class<*>?>(Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    )
                }
                (method as Method).invoke(null, cipherState, product, tableChar.code)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val product2 = keyChars[second].code * 32718
            // This reads tableChars[first] again after the third call, before the slot at second
            // is replaced.
            val tableChar2 = tableChars[first]
            val mixedChar = try {
                var method = ReflectionCache.lookup(-777083547)
                if (method == null) {
                    val id = 338 - TextUtils.indexOf("", '0', 0)
                    val length = 19 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                    val key = (19653 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
                    method = ReflectionCache.resolve(
                        id, length, key, -411689799, decoder3(0, 9, 0),
                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    )
                }
                (method as Method).invoke(null, product2, tableChar2.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The table and key arrays change on every pass, so each decoded char depends on all
            // earlier passes.
            tableChars[second] = mixedChar
            val result = cipherState.result
            keyChars[second] = result
            val position = cipherState.index
            // The encoded char is xored with the latest result and with the folded constants
            // XOR_KEY_LONG and KEY_MASK.
            val mixed = (result.code xor encoded[position].code).toLong() xor (XOR_KEY_LONG xor KEY_MASK)
            val keyInt = (XOR_KEY_INT.toLong() xor KEY_MASK).toInt()
            val keyChar = (XOR_KEY_CHAR.code.toLong() xor KEY_MASK).toInt().toChar()
            // toInt().toChar() keeps only the low 16 bits, so the upper bits of the long constants
            // do not reach the output char.
            decoded[position] = (keyInt.toLong() xor mixed xor keyChar.code.toLong()).toInt().toChar()
            cipherState.index = position + 1
        }
        // Interning returns the canonical instance of this alias part.
        val aliasStart = String(decoded).intern()
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        // 18 minus the sign of the elapsed nanoseconds gives 17 when that value is positive.
        val suffixKey = (18 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toByte()
        val suffixLength = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 30
        val suffix = arrayOfNulls<Any>(1)
        // This second decodeDigraphs call advances the shared counters again.
        decodeDigraphs(suffixKey, suffixLength, "", suffix)
        val alias = aliasStart + (suffix[0] as String).intern()

        // Derive the key alias selector from the time state
        val seedValue = (state[1] as IntArray)[0]
        val square = seedValue * seedValue
        val negated = -(1578399627 * seedValue)
        // (a and b) + (a or b) equals a + b, so sum is square minus 1578399627 times seed, in
        // wrapping Int arithmetic. For seed 1, that is 1 - 1578399627 = -1578399626.
        val sum = (square and negated) + (square or negated)
        val negated2 = -(seedValue * -1606935231)
        // (x xor y) + ((x and y) shl 1) equals x + y, so total is sum + 1606935231*seed +
        // 1608982692. For seed 1: -1578399626 + 1606935231 + 1608982692 = 1637518297.
        val total = (sum xor negated2) + ((negated2 and sum) shl 1) - -1608982692
        // For total 1637518297, shr 29 gives 3, so (3 - 15) / 8 truncates toward zero to -1.
        val high = ((total shr 29) - 15) / 8
        // (h xor 1) + ((h and 1) shl 1) equals h + 1, so -1 becomes 0.
        val highPlus = (high xor 1) + ((high and 1) shl 1)
        // For total 1637518297, the arithmetic shift gives 3123.
        val shiftedTotal = total shr 19
        // The first xor operand, ((a or b) shl 1) - (a xor b), equals total + highPlus. The whole
        // xor is then negated.
        val combined = -((((total or highPlus) shl 1) - (total xor highPlus))
            xor b_2.C(shiftedTotal and 0x3ffe.inv(), shiftedTotal or 0xffffc001.toInt(), 8192, -1))
        // By the same identity, this is combined + 2.
        val combinedPlus = ((combined or 2) shl 1) - (combined xor 2)
        // (s - 511) / 256, with s in -128..127, is -2 when s is negative and -1 otherwise. After
        // the later +1 and negation, the first deriveKey argument is combinedPlus when
        // non-negative and 0 when negative.
        val top = ((combinedPlus shr 24) - 511) / 256
        val topPlus = (top xor 1) + ((top and 1) shl 1)
        val keyAlias = ReflectionHelper.deriveKey(
            -((topPlus xor 1) + ((topPlus and 1) shl 1)) and combinedPlus,
            1321,
            29062,
            alias
        )
        // build() generates the Android Keystore key under keyAlias if it does not already exist.
        val masterKeyBuilder = MasterKey.Builder(application, keyAlias)
        masterKeyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        masterKeyBuilder.build()
    }

    /**
     * Class-wide tables and counters, set in a fixed order by the init block when the class loads.
     */
    companion object {
        @JvmField
        var decodeTableOne: ByteArray? = null

        @JvmField
        var decodeTableTwo: ByteArray? = null

        /**
         * Read by decoder3.
         */
        @JvmField
        var decodeTableThree: ByteArray? = null

        /**
         * Each write in this file takes a non-negative sum modulo 128, so after init both counters
         * stay in 0..127.
         */
        @JvmField
        var stateIndex: Int = 0

        @JvmField
        var stateIndex2: Int = 0

        /**
         * decodeDigraphs maps these chars one by one into its row-major grid.
         */
        @JvmField
        val alphabet: CharArray = charArrayOf()

        /**
         * Passed through the same char transform as the alphabet; the transformed code becomes the
         * grid width.
         */
        const val TABLE_WIDTH = '\u50dc'

        const val XOR_KEY_LONG = -368286582756139895L

        const val XOR_KEY_INT = -481878903

        const val XOR_KEY_CHAR = '\ueb38'

        /**
         * The unsigned literal converts to Long with the same 64-bit pattern.
         */
        private val KEY_MASK = 0xfae3954de3471c89uL.toLong()

        /**
         * Tables three, two and one are set in that order, with the counters set in between.
         */
        init {
            initDecodeTableThree()
            stateIndex = 0
            stateIndex2 = 1
            initDecodeTableTwo()
            initDecodeTableOne()
        }

        @JvmStatic
        fun decoder3(lengthSeed: Int, startSeed: Int, indexSeed: Short): String {
            val length = 1 - lengthSeed * 2
            var index = 4 - indexSeed * 2
            var value = 122 - startSeed
            val bytes = ByteArray(length)
            val table = decodeTableThree
            // Without a table, the start is shifted. Only a one-byte result avoids dereferencing
            // the null table.
            if (table == null) {
                index++
                value = length + value
            }
            var pos = 0
            while (true) {
                val next = pos + 1
                bytes[pos] = value.toByte()
                if (next == length) {
                    // Each byte becomes one char with a zero high byte
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                // Deltas are signed bytes, so values can fall as well as rise, and each byte keeps
                // only the low 8 bits of the running sum.
                val delta = table!![index]
                index++
                value += delta
                pos = next
            }
        }

        @JvmStatic
        fun initDecodeTableOne() {
            decodeTableOne = byteArrayOf()
        }

        @JvmStatic
        fun initDecodeTableTwo() {
            decodeTableTwo = byteArrayOf()
        }

        @JvmStatic
        fun initDecodeTableThree() {
            decodeTableThree = byteArrayOf()
        }

        @JvmStatic
        fun decoder2(indexSeed: Int, valueSeed: Byte, lengthSeed: Int, result: Array<Any?>) {
            var value = valueSeed * 4 + 97
            var index = indexSeed + 4
            val scaled = lengthSeed * 3
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            val table = decodeTableOne
            if (table == null) {
                // Without a table, the start becomes index minus value.
                value = index + -value
            }
            var pos = 0
            while (true) {
                index++
                bytes[pos] = value.toByte()
                val next = pos + 1
                // last equals length - 1, so the loop returns right after the final byte is
                // written.
                if (pos == last) {
                    result[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                    return
                }
                val delta = table!![index]
                pos = next
                value += -delta
            }
        }

        @JvmStatic
        fun decoder(startSeed: Byte, valueSeed: Byte, lengthSeed: Byte, result: Array<Any?>) {
            val length = lengthSeed + 1
            var value = valueSeed + 97
            var index = 116 - startSeed
            val bytes = ByteArray(length)
            val table = decodeTableTwo
            if (table == null) {
                // Without a table, the start is shifted and only a one-byte result is possible.
                value = value + index - 2
            }
            var pos = 0
            while (true) {
                index++
                bytes[pos] = value.toByte()
                if (++pos == length) {
                    result[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                    return
                }
                value = value + table!![index] - 2
            }
        }

        @JvmStatic
        fun decodeDigraphs(offset: Byte, length: Int, encoded: String, result: Array<Any?>) {
            val input = encoded.toCharArray()
            val state = DecodeState2()
            var table = alphabet
            // Map every table char through the resolved char transform
            val mapped = CharArray(table.size)
            var index = 0
            while (index < table.size) {
                // stateIndex2 does not change inside this loop, so the parity test picks the same
                // branch on every pass. Both branches transform a char with the method cached
                // under 982324106 and differ only in the arguments used if it must be resolved.
                val next = stateIndex2 + 33
                stateIndex = next % 128
                if (next % 2 != 0) {
                    val source = table[index]
                    val charValue = try {
                        var method = ReflectionCache.lookup(982324106)
                        if (method == null) {
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val id = 1145 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                            val size = (Process.myPid() shr 22) + 19
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val key = ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 61729).toChar()
                            method = ReflectionCache.resolve(
                                id, size, key, 206940758, decoder3(0, 0, 0),
                                arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                            )
                        }
                        (method as Method).invoke(null, source.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[index] = charValue
                    continue
                }
                val source = table[index]
                val charValue = try {
                    var method = ReflectionCache.lookup(982324106)
                    if (method == null) {
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val id = 1145 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val size = 20 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                        val key = (61730 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar()
                        method = ReflectionCache.resolve(
                            id, size, key, 206940758, decoder3(0, 0, 0),
                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                        )
                    }
                    (method as Method).invoke(null, source.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                mapped[index] = charValue
                index++
            }
            // The counter update happens only after the whole alphabet has been mapped.
            stateIndex2 = (stateIndex + 81) % 128
            table = mapped

            val widthChar = try {
                var method = ReflectionCache.lookup(982324106)
                if (method == null) {
                    val id = View.MeasureSpec.getSize(0) + 1144
                    val size = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 19
                    val key = (61730 - Gravity.getAbsoluteGravity(0, 0)).toChar()
                    method = ReflectionCache.resolve(
                        id, size, key, 206940758, decoder3(0, 0, 0),
                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                    )
                }
                (method as Method).invoke(null, TABLE_WIDTH.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The grid is row-major with this many columns; row r and column c sit at r*width + c.
            val width = widthChar.code

            val out = CharArray(length)
            val end: Int
            // For odd lengths the last char is decoded alone by subtracting offset, and pairs
            // cover the even prefix. For example, length 5 handles pairs 0-1 and 2-3 and then
            // position 4.
            if (length % 2 != 0) {
                end = length - 1
                out[end] = (input[end].code - offset).toChar()
            } else {
                end = length
            }
            // Decode the input two chars at a time against the table grid
            if (end > 1) {
                stateIndex2 = (stateIndex + 65) % 128
                var pairStart = 0
                while (true) {
                    // The reflective calls receive state, so every later position is read back
                    // from state.index, not taken from pairStart.
                    state.index = pairStart
                    val current = state.index
                    if (current >= end) {
                        break
                    }
                    val firstChar = input[current]
                    state.firstChar = firstChar
                    val nextPos = current + 1
                    val secondChar = input[nextPos]
                    state.secondChar = secondChar
                    // Two identical chars skip the grid, and each is decoded by subtracting
                    // offset.
                    if (firstChar == secondChar) {
                        out[current] = (firstChar.code - offset).toChar()
                        out[nextPos] = (secondChar.code - offset).toChar()
                    } else {
                        // The call receives state and width several times. Afterwards the code
                        // reads firstRow, secondRow, firstColumn and secondColumn from state, and
                        // this method assigns none of them before the call.
                        val column = try {
                            var method = ReflectionCache.lookup(190660968)
                            if (method == null) {
                                val id = KeyEvent.normalizeMetaState(0) + 50
                                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                                val size = (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 16
                                val key = KeyEvent.getDeadChar(0, 0).toChar()
                                val intType = Int::class.javaPrimitiveType
                                method = ReflectionCache.resolve(
                                    id, size, key, 1032190132, "",
                                    arrayOf<Class<*>?>(
                                        Any::class.java, Any::class.java, intType,
                                        Any::class.java, Any::class.java, intType,
                                        Any::class.java, Any::class.java, intType,
                                        Any::class.java, Any::class.java, intType,
                                        Any::class.java
                                    )
                                )
                            }
                            (method as Method).invoke(
                                null,
                                state, state, width,
                                state, state, width,
                                state, state, width,
                                state, state, width,
                                state
                            ) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        // When the columns match, the first output index comes from another
                        // reflective call, and the second uses row-major math; for example, width
                        // 5, row 2 and column 3 give 13.
                        if (column == secondColumn) {
                            stateIndex2 = (stateIndex + 71) % 128
                            val firstIndex = try {
                                var method = ReflectionCache.lookup(651151445)
                                if (method == null) {
                                    val id = ImageFormat.getBitsPerPixel(0) + 136
                                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                    val size = 18 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
                                    val key = (ExpandableListView.getPackedPositionChild(0L) + 52762).toChar()
                                    val intType = Int::class.javaPrimitiveType
                                    method = ReflectionCache.resolve(
                                        id, size, key, 269971849, "",
                                        arrayOf<Class<*>?>(
                                            Any::class.java, Any::class.java, intType, intType,
                                            Any::class.java, Any::class.java, intType, intType,
                                            Any::class.java, intType, Any::class.java
                                        )
                                    )
                                }
                                (method as Method).invoke(
                                    null,
                                    state, state, width, width,
                                    state, state, width, width,
                                    state, width, state
                                ) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.secondRow * width + state.secondColumn
                            val at = state.index
                            out[at] = table[firstIndex]
                            out[at + 1] = table[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // When the rows match, both columns are replaced by wrapIndex results
                            // and written back to state before the row-major lookups.
                            if (firstRow == secondRow) {
                                val firstColumn = ReflectionHelper.wrapIndex(state.firstColumn, width, 1, width)
                                state.firstColumn = firstColumn
                                val newSecondColumn = ReflectionHelper.wrapIndex(secondColumn, width, 1, width)
                                state.secondColumn = newSecondColumn
                                val at = state.index
                                out[at] = table[firstRow * width + firstColumn]
                                out[at + 1] = table[secondRow * width + newSecondColumn]
                            } else {
                                // Otherwise the columns are crossed. For example, with width 5,
                                // pair (1,0) and (3,4) outputs table[9] and table[15].
                                val secondIndex = secondRow * width + state.firstColumn
                                val at = state.index
                                out[at] = table[firstRow * width + secondColumn]
                                out[at + 1] = table[secondIndex]
                            }
                        }
                    }
                    // The next pair starts two places after the index held in state.
                    pairStart = state.index + 2
                }
            }
            var pos = 0
            while (pos < length) {
                // stateIndex does not change inside this loop, so every pass takes the same
                // branch. If stateIndex is 1, then 80 is even, so positions 0, 9, 18 and so on are
                // xored with 0x229d, and the rest stay unchanged.
                val next = stateIndex + 79
                stateIndex2 = next % 128
                if (next % 2 == 0) {
                    out[pos] = (out[pos].code xor 0x229d).toChar()
                    pos += 9
                    continue
                }
                out[pos] = (out[pos].code xor 0x359a).toChar()
                pos++
            }
            result[0] = String(out)
        }
    }
}
