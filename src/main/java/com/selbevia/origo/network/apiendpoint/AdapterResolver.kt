/*
 * Builds a POST OrigoApiEndpoint whose URL comes from resolveUrl, which runs while the superclass
 * arguments are evaluated, so it always runs before the superclass constructor body. The
 * companion's init block fills three byte tables that the decodeWithTable routines read to rebuild
 * names and class names, and decodeHost rebuilds strings from encodedChars with methods looked up
 * through MemberCache and invoked reflectively. resolveUrl reads a static field holding a two-slot
 * array, a LongArray and an IntArray, refreshes or replaces it, and writes it back. It then
 * decodes a label, hands a value derived from the IntArray to ReflectionHelper.prepareEndpoint,
 * and returns the string that ReflectionHelper.resolveString gives for a third decoded string.
 */
package com.selbevia.origo.network.apiendpoint

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.assaabloy.mobilekeys.api.ReflectionHelper
import com.protection.runtime.DecodeState3
import com.protection.runtime.reflect.ClockMethods
import com.protection.runtime.reflect.MemberCache
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class AdapterResolver @Throws(
    ClassNotFoundException::class,
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
) constructor(endpoint: String, args: ArrayList<*>) : OrigoApiEndpoint(
    resolveUrl(endpoint),
    OrigoApiEndpoint.HttpMethod.POST,
    endpoint,
    args
) {
    /**
     * Companion properties are initialized in declaration order when the class is first used, so
     * the init block below fills the tables before offsetKey, lengthKey, stateKey and encodedChars
     * are assigned.
     */
    companion object {
        // XOR mask applied to the encoded bytes and keys
        private val KEY = 0x8b5df8d5900b67e2u.toLong()

        /**
         * The three tables are public and mutable and start as null, so each decode routine reads
         * its table into a local and checks it for null instead of assuming the init block ran.
         */
        @JvmField
        var decodeTableA: ByteArray? = null

        @JvmField
        var decodeTableB: ByteArray? = null

        @JvmField
        var decodeTableC: ByteArray? = null

        /**
         * The three initializers are independent assignments, so their order here does not change
         * any result.
         */
        init {
            initDecodeTableC()
            initDecodeTableB()
            initDecodeTableA()
        }

        /**
         * These keys are combined as (key.toLong() xor KEY).toInt(). toInt keeps only the low 32
         * bits, so only the low half of KEY affects them.
         */
        @JvmField
        val offsetKey: Int = -882179134

        @JvmField
        val lengthKey: Int = -1878300786

        @JvmField
        val stateKey: Int = -1899348232

        /**
         * The array holds 30 bytes. decodeHost XORs each byte it reads with KEY and keeps only the
         * low byte of the result.
         */
        @JvmField
        val encodedChars: ByteArray = byteArrayOf(
            125, 57, 26, -53, 52, 31, -53, 57, -57, 55, 28, 121, 90, 85, -83, 90, -93, 80, 66, 117, -116,
            124, -128, 121, -115, 119, -120, -53, 113, 52
        )

        /**
         * Four bytes. Every call in resolveUrl passes groupCount 0, so decodeWithTableA stores its
         * first value and returns before it reads any of them.
         */
        @JvmStatic
        fun initDecodeTableA() {
            decodeTableA = byteArrayOf(
                31, -102, -108, 60
            )
        }

        /**
         * Thirty-seven bytes. With lengthFlag 0, decodeWithTableB reads indices tableStart+5
         * through tableStart+37, so tableStart -1 covers exactly indices 4 to 36.
         */
        @JvmStatic
        fun initDecodeTableB() {
            decodeTableB = byteArrayOf(
                4, 117, 7, 1, 12, -2, -63, 58, 1, -5, -54, 65, 3, -9, -2, 8, -65, 51, 15, -7, -59, 54, 21, -11, -13, 12, -4, -6, -28, 46, -20, 17, -14, -54, 51, -61, 63
            )
        }

        /**
         * Four bytes. Each call in decodeHost passes groupCount 0, so decodeWithTableC returns
         * before indexing this table.
         */
        @JvmStatic
        fun initDecodeTableC() {
            decodeTableC = byteArrayOf(
                43, -110, 95, 50
            )
        }

        // Builds a string by subtracting successive table bytes from a running value
        @JvmStatic
        fun decodeWithTableC(valueOffset: Int, groupCount: Int, tableStart: Short): String {
            // The output length is groupCount*4+1, so groupCount 0 yields a one-character string.
            val length = groupCount * 4 + 1
            var value = 110 - valueOffset
            var index = tableStart * 2 + 4
            val buffer = ByteArray(length)
            val table = decodeTableC
            var pos: Int
            // The null-table branch changes only the first value. With length 1 the loop returns
            // before it dereferences the table, so a null table is reached only when groupCount is
            // above zero.
            if (table == null) {
                value = -value + index++
                pos = 0
            } else {
                pos = 0
            }
            // value keeps accumulating as an Int, but each stored byte is truncated with toByte,
            // so overflow wraps modulo 256. ISO_8859_1 maps each byte to exactly one character in
            // 0..255.
            while (true) {
                val next = pos + 1
                buffer[pos] = value.toByte()
                if (next == length) {
                    return String(buffer, Charsets.ISO_8859_1)
                }
                // The index moves forward one byte per output character, starting at
                // tableStart*2+4.
                val step = table!![index]
                index++
                value = -step + value
                pos = next
            }
        }

        // Builds a string by subtracting successive table bytes from a running value
        @JvmStatic
        fun decodeWithTableA(tableStart: Byte, groupCount: Byte, valueOffset: Short, result: Array<Any?>) {
            // last is the index of the final byte, so the buffer holds groupCount*4+1 bytes, the
            // same sizing as decodeWithTableC.
            val start = 97 - valueOffset * 2
            var value = tableStart * 2 + 4
            val last = groupCount * 4
            val buffer = ByteArray(last + 1)
            val table = decodeTableA
            run decode@{
                var step: Int
                var pos: Int
                var index: Int
                if (table == null) {
                    step = start
                    pos = 0
                    index = value
                } else {
                    // With a table present, the first byte is start itself, and later bytes
                    // subtract table values starting at index tableStart*2+4.
                    buffer[0] = start.toByte()
                    pos = 1
                    // When groupCount is 0 the result is this single byte and the table is never
                    // read, which is the only case resolveUrl uses.
                    if (last == 0) {
                        return@decode
                    }
                    step = table[value].toInt()
                    index = value
                    value = start
                }
                // index is advanced before the next step is read, so each output byte after the
                // first uses the table byte that follows the previous one.
                while (true) {
                    index++
                    val current = pos
                    value += -step
                    buffer[current] = value.toByte()
                    pos = current + 1
                    if (current == last) {
                        break
                    }
                    step = table!![index].toInt()
                }
            }
            result[0] = String(buffer, Charsets.ISO_8859_1)
        }

        // Builds a string by adding successive table bytes to a running value
        @JvmStatic
        fun decodeWithTableB(lengthFlag: Byte, tableStart: Int, valueOffset: Short, result: Array<Any?>) {
            // lengthFlag acts as a switch. 0 gives a 34-byte buffer with last index 33, and 1
            // gives a one-byte buffer with last index 0. Other values produce a size of zero or
            // less.
            val scaled = lengthFlag * 33
            var value = valueOffset * 2 + 97
            var index = tableStart + 4
            // With lengthFlag 1 the loop writes one byte and returns without reading the table.
            // resolveUrl relies on this for its method name.
            val buffer = ByteArray(34 - scaled)
            val last = 33 - scaled
            val table = decodeTableB
            var pos: Int
            if (table == null) {
                pos = 0
                value = last + value
            } else {
                pos = 0
            }
            // Unlike the other two routines, this one adds each table byte. The value is written
            // before the index check, so the byte at position last is the final one stored.
            while (true) {
                buffer[pos] = value.toByte()
                index++
                if (pos == last) {
                    result[0] = String(buffer, Charsets.ISO_8859_1)
                    return
                }
                pos++
                value += table!![index]
            }
        }

        // Decodes a string from the encoded characters, resolving the helper methods by reflection
        @JvmStatic
        fun decodeHost(xorMask: Byte, seed: Int, shift: Short, lengthSeed: Int, offsetSeed: Int, result: Array<Any?>) {
            // lengthKey is copied once so that the same value feeds both the first reflective call
            // and the later charCount recomputation.
            val currentLengthKey = lengthKey
            val state = DecodeState3()
            val builder = StringBuilder()
            // The first reflective method takes two ints, here (lengthSeed, lengthKey), and its
            // Int result is used as the character count. A result of -1 instead selects the path
            // that reads the count from encodedChars.
            var charCount = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = currentLengthKey
                args[0] = lengthSeed
                // Cache key 983985381 is looked up here and again for encodedIndex with the same
                // resolve arguments and parameter types, so both places call the same method.
                var member = MemberCache.get(983985381)
                if (member == null) {
                    val offset = View.getDefaultSize(0, 0) + 941
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val length = elapsedRealtime.compareTo(0L) + 19
                    val marker = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                    val groupStart: Byte = 1
                    val groupCount = (groupStart - 1).toByte()
                    val name = decodeWithTableC(groupStart.toInt(), groupCount.toInt(), groupCount.toShort())
                    val types = arrayOfNulls<Class<*>>(2)
                    types[0] = Int::class.javaPrimitiveType
                    types[1] = types[0]
                    member = MemberCache.resolve(offset, length, marker, 209638713, name, types)
                }
                (member as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Reflective invoke wraps exceptions thrown by the target in
                // InvocationTargetException. Rethrowing the cause gives the caller the original
                // exception. Errors that have no cause are rethrown as they are.
                throw e.cause ?: e
            }
            // found is 1 only on the -1 path. It is added into state.length below, which shifts
            // the start position by one in that case.
            val found = if (charCount == -1) 1 else 0
            val currentOffsetKey = offsetKey
            val encoded = encodedChars
            if (found == 1) {
                val decoded: ByteArray?
                if (encoded != null) {
                    val length = encoded.size
                    decoded = ByteArray(length)
                    for (index in 0 until length) {
                        val value = encoded[index]
                        // Each encoded byte is passed as an int to a one-parameter method,
                        // resolved under cache key -1656171005, whose result must be a Byte.
                        val byteValue = try {
                            val args = arrayOf<Any?>(value.toInt())
                            var member = MemberCache.get(-1656171005)
                            if (member == null) {
                                val offset = View.combineMeasuredStates(0, 0) + 1222
                                val memberLength = View.MeasureSpec.getMode(0) + 20
                                val marker = KeyEvent.getDeadChar(0, 0).toChar()
                                val groupStart: Byte = 3
                                val groupCount = (groupStart - 3).toByte()
                                member = MemberCache.resolve(
                                    offset, memberLength, marker, -1416597537,
                                    decodeWithTableC(groupStart.toInt(), groupCount.toInt(), groupCount.toShort()),
                                    arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                                )
                            }
                            (member as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[index] = byteValue
                    }
                } else {
                    decoded = encoded
                }
                // The same two-int method, called now with (offsetSeed, offsetKey), gives the
                // index into encodedChars where the count byte sits. An index outside 0..29 throws
                // ArrayIndexOutOfBoundsException.
                val encodedIndex = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = currentOffsetKey
                    args[0] = offsetSeed
                    var member = MemberCache.get(983985381)
                    if (member == null) {
                        val offset = Color.green(0) + 941
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        val length = elapsedCpuTime.compareTo(0L) + 19
                        val marker = TextUtils.getOffsetBefore("", 0).toChar()
                        val groupStart: Byte = 1
                        val groupCount = (groupStart - 1).toByte()
                        val name = decodeWithTableC(groupStart.toInt(), groupCount.toInt(), groupCount.toShort())
                        val types = arrayOfNulls<Class<*>>(2)
                        types[0] = Int::class.javaPrimitiveType
                        types[1] = types[0]
                        member = MemberCache.resolve(offset, length, marker, 209638713, name, types)
                    }
                    (member as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The count is the unmasked byte plus the unmasked lengthKey, truncated to a byte,
                // so it always lands in -128..127.
                charCount = ((encoded[encodedIndex].toLong() xor KEY).toInt().toByte()
                        + (currentLengthKey.toLong() xor KEY).toInt()).toByte().toInt()
            }
            // A count of zero or less skips all decoding, and the result is then an empty string.
            if (charCount > 0) {
                // state.length is the start position in encodedChars. The loop below reads
                // backwards from it, decrementing once per character.
                state.length = offsetSeed + charCount - 2 + (currentOffsetKey.toLong() xor KEY).toInt() + found
                val currentStateKey = stateKey
                // The third reflective method receives (state, seed, stateKey, builder) and must
                // return a StringBuilder. Its result receives state.decodeChar as the first
                // character.
                val appended = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = currentStateKey
                    args[1] = seed
                    args[0] = state
                    var member = MemberCache.get(-285492684)
                    if (member == null) {
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val offset = packedPositionForChild.compareTo(0L) + 228
                        val length = KeyEvent.getModifierMetaStateMask().toByte() + 19
                        val marker = TextUtils.getOffsetAfter("", 0).toChar()
                        val groupStart: Byte = 0
                        val groupCount = groupStart
                        val name = decodeWithTableC(groupStart.toInt(), groupCount.toInt(), groupCount.toShort())
                        val types = arrayOfNulls<Class<*>>(4)
                        types[0] = Any::class.java
                        types[1] = Int::class.javaPrimitiveType
                        types[2] = types[1]
                        types[3] = Any::class.java
                        member = MemberCache.resolve(offset, length, marker, -668793880, name, types)
                    }
                    (member as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(state.decodeChar)
                // Each later character is the previous character plus an offset, so lastDecodeChar
                // must be updated after every append.
                state.lastDecodeChar = state.decodeChar
                val unmasked: ByteArray?
                if (encoded != null) {
                    val length = encoded.size
                    unmasked = ByteArray(length)
                    for (index in 0 until length) {
                        unmasked[index] = (encoded[index].toLong() xor KEY).toInt().toByte()
                    }
                } else {
                    unmasked = encoded
                }
                var next = 1
                val hasTable = if (unmasked != null) 1 else 0
                // counter runs from 1 to charCount-1, so together with the first character the
                // string has charCount characters. For example, a count of 5 gives one character
                // from the reflective call and four from this loop.
                while (true) {
                    state.counter = next
                    if (state.counter >= charCount) {
                        break
                    }
                    if (hasTable == 0) {
                        state.length--
                        throw NullPointerException()
                    }
                    val value = (encoded[state.length--].toLong() xor KEY).toInt().toByte()
                    // The offset is the unmasked byte plus shift, truncated to a byte, then XORed
                    // with xorMask. The char arithmetic wraps at 16 bits.
                    state.decodeChar = (state.lastDecodeChar.code + ((value + shift).toByte().toInt() xor xorMask.toInt())).toChar()
                    builder.append(state.decodeChar)
                    state.lastDecodeChar = state.decodeChar
                    next = state.counter + 1
                }
            }
            // The string is returned through result[0] rather than a return value, matching the
            // other routines, so callers pass a one-element array.
            result[0] = builder.toString()
        }

        // Refreshes the shared timing state, registers the endpoint and decodes the request URL
        private fun resolveUrl(endpoint: String): String {
            // Cache key 86474412 names a static field. The same lookup repeats before the
            // write-back below, and when the cache still returns null it resolves again with the
            // same arguments.
            var field = MemberCache.get(86474412)
            if (field == null) {
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val offset = 962 - elapsedRealtimeNanos.compareTo(0L)
                val length = (ViewConfiguration.getEdgeSlop() shr 16) + 19
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val marker = (packedPositionForChild.compareTo(0L) + 1).toChar()
                val tableStart: Byte = 0
                val groupCount = tableStart
                val out = arrayOfNulls<Any>(1)
                decodeWithTableA(tableStart, groupCount, groupCount.toShort(), out)
                field = MemberCache.resolve(offset, length, marker, 872400752, out[0] as String, null)
            }
            // The field holds either null or an array whose slot 0 is a LongArray and slot 1 is an
            // IntArray. A different layout fails with ClassCastException.
            val current = (field as Field).get(null) as Array<Any?>?
            var longValue = 0L
            var state: Array<Any?>? = null
            if (current != null) {
                val stored = (current[0] as LongArray)[0]
                longValue = (ClockMethods.methods[0] as Method).invoke(null) as Long
                // A fresh array is built only when the stored long is greater than the value from
                // ClockMethods.methods[0]. Otherwise the code falls through to the reflective
                // factory below.
                if (stored > longValue) {
                    val seeds = arrayOfNulls<Any>(2)
                    val times = LongArray(1)
                    seeds[0] = times
                    seeds[1] = IntArray(1)
                    times[0] = (current[0] as LongArray)[0]
                    val now = System.currentTimeMillis().toInt()
                    val inverted = now.inv()
                    val mask = (0xd154d9cc.toInt() or inverted).inv() or 0xe282421 or (0x308753da or inverted).inv()
                    // The three shift-XOR steps that follow, 13 left, 17 unsigned right and 5
                    // left, form an xorshift32 step applied to the result of b_2.B.
                    val mixed = b_2.B(
                        (0xcf78ac25.toInt() or inverted).inv() or (inverted or 0x2eab2633).inv(), 590,
                        mask * -1180 + (((now or 0xeffbae37.toInt()).inv() or mask) * 590 + 364987179), -1243115894
                    )
                    val shifted13 = mixed xor (mixed shl 13)
                    val shifted17 = shifted13 xor (shifted13 ushr 17)
                    (seeds[1] as IntArray)[0] = shifted17 xor (shifted17 shl 5)
                    state = seeds
                }
            }
            val seeds: Array<Any?>
            if (state != null) {
                seeds = state
            } else {
                // The class name and method name come from table B, and the method is called
                // statically with one int argument. Its result must have the same two-slot layout
                // as the field.
                seeds = try {
                    val args = arrayOf<Any?>(-1243115894)
                    val table = decodeTableB
                    val b = table!![3]
                    val b1 = b
                    val className = arrayOfNulls<Any>(1)
                    // table[3] drives both arguments: lengthFlag becomes table[3]-1 and tableStart
                    // becomes -table[3]. With the current byte 1 these are 0 and -1, giving a
                    // 34-character name read from indices 4 to 36.
                    decodeWithTableB((b1 - 1).toByte(), (-b).toByte().toInt(), b1.toShort(), className)
                    val cls = Class.forName(className[0] as String)
                    val b2 = table[3]
                    val methodName = arrayOfNulls<Any>(1)
                    // Passing table[3] as lengthFlag, which is 1 with the current table, makes the
                    // method name a single character.
                    decodeWithTableB(b2, 32, (b2 - 1).toByte().toShort(), methodName)
                    cls.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // On this path the base value is the long from the new array. On the other path it
                // is the clock value, not the stored one.
                longValue = (seeds[0] as LongArray)[0]
            }
            // The base value is advanced by 4963 before it is stored, so a base of 1000 is stored
            // as 5963. The next call compares against this stored value.
            val updated = longValue + 4963L
            (seeds[0] as LongArray)[0] = updated
            // The array is written back even when it was newly built, so the next resolveUrl call
            // reads it from the field.
            var target = MemberCache.get(86474412)
            if (target == null) {
                val offset = 960 - android.os.Process.getGidForName("")
                val length = 19 - ExpandableListView.getPackedPositionType(0L)
                val marker = KeyEvent.normalizeMetaState(0).toChar()
                val tableStart: Byte = 0
                val groupCount = tableStart
                val out = arrayOfNulls<Any>(1)
                decodeWithTableA(tableStart, groupCount, groupCount.toShort(), out)
                target = MemberCache.resolve(offset, length, marker, 872400752, out[0] as String, null)
            }
            (target as Field).set(null, seeds)

            // Each decodeHost call gets its five inputs from constants adjusted by framework calls
            // made on zero or empty arguments.
            val prefixSeed = Color.green(0) - 515987689
            val prefixLengthSeed = -109 - Drawable.resolveOpacity(0, 0)
            val prefixMask = (-4 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toByte()
            val prefixShift = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toShort()
            val prefixOffsetSeed = AndroidCharacter.getMirror('0').code - 1533043792
            val prefixOut = arrayOfNulls<Any>(1)
            decodeHost(prefixMask, prefixSeed, prefixShift, prefixLengthSeed, prefixOffsetSeed, prefixOut)
            val prefix = (prefixOut[0] as String).intern()

            val suffixSeed = -515987639 - Gravity.getAbsoluteGravity(0, 0)
            val suffixLengthSeed = TextUtils.indexOf("", "", 0, 0) - 109
            val suffixMask = (TextUtils.indexOf("", '0', 0, 0) - 65).toByte()
            val suffixShift = (ViewConfiguration.getScrollBarSize() shr 8).toShort()
            val suffixOffsetSeed = (ViewConfiguration.getScrollBarSize() shr 8) - 1533043733
            val suffixOut = arrayOfNulls<Any>(1)
            decodeHost(suffixMask, suffixSeed, suffixShift, suffixLengthSeed, suffixOffsetSeed, suffixOut)
            // intern returns the pooled instance of each decoded part, but the concatenation
            // creates a new String, so label itself is not interned.
            val label = prefix + (suffixOut[0] as String).intern()

            val seed = (seeds[1] as IntArray)[0]
            val squared = seed * seed
            val scaledA = -(1458142293 * seed)
            // ((a or b) shl 1) - (a xor b) equals a + b in wrapping Int arithmetic, so sumA is
            // seed*seed - 1458142293*seed.
            val sumA = ((squared or scaledA) shl 1) - (squared xor scaledA)
            val scaledB = -(seed * 1396155793)
            // By the same identity, mixed is sumA - 1396155793*seed - 831371607, with every step
            // wrapping at 32 bits.
            val mixed = ((sumA or scaledB) shl 1) - (scaledB xor sumA) - 831371607
            val high21 = mixed shr 21
            // 0xfffff001 is the complement of 0xffe, so the numerator equals high21 - 4095, and
            // the division truncates toward zero. For example, high21 0 gives quotient21 -1, and
            // the next line adds 1, giving adjusted21 0.
            val quotient21 = ((high21 xor 0xfffff001.toInt()) + ((high21 and 0xffe.inv()) shl 1)) / 2048
            val adjusted21 = ((quotient21 or 1) shl 1) - (quotient21 xor 1)
            val high22 = mixed shr 22
            val negated = -(b_2.A((high22 or 0xfffff801.toInt()) shl 1, high22 xor 0xfffff801.toInt(), 1024, -1)
                    xor ((mixed and adjusted21) + (adjusted21 or mixed)))
            // rounded is negated + 1. Likewise, (mixed and adjusted21) + (adjusted21 or mixed) on
            // the line above equals mixed + adjusted21.
            val rounded = ((negated or 1) shl 1) - (negated xor 1)
            val high18 = rounded shr 18
            val quotient18 = ((high18 xor 0xffff8001.toInt()) + ((high18 and 0x7ffe.inv()) shl 1)) / 16384
            // The first argument equals -(quotient18 + 2) and rounded, where quotient18 is (high18
            // - 32767) / 16384 truncated toward zero.
            ReflectionHelper.prepareEndpoint(
                -(((quotient18 or 1) shl 1) - (quotient18 xor 1) - -1) and rounded,
                1125, 12375, label, endpoint
            )

            val formatSeed = -515987620 - View.MeasureSpec.getMode(0)
            val maxVolume = AudioTrack.getMaxVolume()
            // AudioTrack.getMaxVolume and complexToFraction are reduced to their sign, -1, 0 or 1,
            // before being combined with the constants.
            val formatLengthSeed = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 110
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val formatMask = (103 - packedPositionForChild.compareTo(0L)).toByte()
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val formatShift = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toShort()
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val formatOffsetSeed = globalActionKeyTimeout.compareTo(0L) - 1533043727
            val formatOut = arrayOfNulls<Any>(1)
            decodeHost(formatMask, formatSeed, formatShift, formatLengthSeed, formatOffsetSeed, formatOut)
            val format = (formatOut[0] as String).intern()
            // The returned string is the URL given to the superclass. It comes from an empty
            // argument array, 0, the decoded format and an empty string.
            return ReflectionHelper.resolveString(arrayOfNulls<Any>(0), 0, format, "")
        }
    }
}
