/*
 * Reads and writes string preferences through members found by reflection, and refreshes a shared
 * two-slot state array kept in a static field. readString and writeString follow the same path.
 * They resolve that static Field, read the cached array, and derive a new one when its stored time
 * is still ahead of the current clock; otherwise they get one from a static method called by
 * reflection. They then advance the time slot and store the array back. A value derived from the
 * array's Int slot then gates the result: getString3 for reads, and a put or remove through
 * getEditor for writes.
 */
package com.selbevia.origo.api.sds.internal

import android.content.SharedPreferences
import android.graphics.Color
import android.media.AudioTrack
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.camera.core.impl.b_2
import androidx.security.crypto.EncryptedSharedPreferences

import com.guard.runtime.reflect.MethodTable
import com.guard.runtime.reflect.ReflectionCache

import java.lang.reflect.Field
import java.lang.reflect.Method

import kotlin.jvm.JvmStatic

import org.slf4j.Logger
import org.slf4j.LoggerFactory

// This file holds part of the SecurePrefs class: members of its companion object, which decode
// stored text and write preference values through reflective lookups. The other members of the
// class are declared in other parts. Members used here and declared elsewhere:
// fun getString3(key: String, value: String): String
// fun decodeBytes(b: Byte, s: Short, s1: Short, os: Array<Any?>)
// fun decodeChars(s: String, i: Int, os: Array<Any?>)
// fun decodeName(b: Byte, b1: Byte, s: Short, os: Array<Any?>)
// fun transform(z: Boolean, i: Int, i1: Int, i2: Int, s: String, os: Array<Any?>)
// fun requireInstance()
// fun requireLogger()
// fun getEditor(i: Int, i1: Int, i2: Int, os: Array<Any?>): SharedPreferences.Editor
class SecurePrefs {

    @JvmField
    var prefs: EncryptedSharedPreferences? = null

    @JvmField
    var editor: SharedPreferences.Editor? = null

    @JvmField
    val prefsName: String

    @JvmField
    val alias: String

    companion object {

        @JvmField
        var timeSeed: Long = 0L

        @JvmField
        val keyN: ByteArray? = null

        @JvmField
        var outerStepIn = 0

        @JvmField
        var outerStepOut = 0

        @JvmField
        var outerStep = 0

        /**
         * Logger shared by the companion; writeString calls requireLogger() before each use of it.
         */
        @JvmField
        val log: Logger = LoggerFactory.getLogger(SecurePrefs::class.java)

        @JvmField
        val keyE: ByteArray? = null

        /**
         * Byte table read at indices 5, 27 and 54 to build the decodeName arguments on the
         * fallback paths, so it must be set before either fallback runs.
         */
        @JvmField
        val keyF: ByteArray? = null

        /**
         * Delta table that decodeString reads, starting at index offset*4 + 4.
         */
        @JvmField
        val keyI: ByteArray? = null

        /**
         * Step counters: each update takes stepIn plus a constant modulo 128, so stepOut stays in
         * 0..127.
         */
        @JvmField
        var stepIn = 0

        @JvmField
        var stepOut = 0

        @JvmField
        val baseTime: Long

        @JvmField
        val baseValue: Int

        fun readString(key: String, value: String, flags: Int): String {
            // stepIn + 53 goes to stepOut modulo 128, and its parity picks the branch. For
            // example, stepIn 1 gives 54, which is even, so the first branch runs.
            val step = stepIn + 53
            stepOut = step % 128
            val parity = step % 2
            val fallback = ""
            if (parity == 0) {
                // Looks up the static Field cached under key 86474412. On a miss it resolves the
                // Field from a name that decodeBytes(0, -1, 0) writes into a one-element out
                // array. The platform calls take fixed arguments, so base is 961, length is 19 and
                // marker is character 0.
                var field = ReflectionCache.lookup(86474412)
                if (field == null) {
                    val base = 961 - Color.green(0)
                    val length = 19 - ExpandableListView.getPackedPositionGroup(0L)
                    val marker = (TextUtils.indexOf("", '0') + 1).toChar()
                    val zero: Byte = 0
                    val minusOne = (zero - 1).toByte()
                    val fieldName = arrayOfNulls<Any>(1)
                    decodeBytes(zero, minusOne.toShort(), (minusOne + 1).toByte().toShort(), fieldName)
                    field = ReflectionCache.resolve(base, length, marker, 872400752, fieldName[0] as String, null)
                }
                val cached = (field as Field).get(null) as Array<Any?>?
                throw NullPointerException()
            }
            // Same lookup and decoded name as above. base is again 961 and length 19, because a
            // packed child position is negative.
            var field = ReflectionCache.lookup(86474412)
            if (field == null) {
                val base = 961 - ExpandableListView.getPackedPositionType(0L)
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val length = (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 20
                val marker = Color.red(0).toChar()
                val zero: Byte = 0
                val minusOne = (zero - 1).toByte()
                val fieldName = arrayOfNulls<Any>(1)
                decodeBytes(zero, minusOne.toShort(), (minusOne + 1).toByte().toShort(), fieldName)
                field = ReflectionCache.resolve(base, length, marker, 872400752, fieldName[0] as String, null)
            }
            // The field holds an Array<Any?>: slot 0 is a one-element LongArray holding a time,
            // and slot 1 is a one-element IntArray holding a seed. Null means no state exists yet.
            val cached = (field as Field).get(null) as Array<Any?>?
            var now = 0L
            var fresh: Array<Any?>? = null
            if (cached != null) {
                // The parity of stepIn + 85 chooses which MethodTable entry and which cached slot
                // supply the two times compared next.
                val check = stepIn + 85
                stepOut = check % 128
                val expiry: Long
                if (check % 2 == 0) {
                    expiry = (cached[1] as LongArray)[1]
                    now = (MethodTable.methods[1] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
                } else {
                    expiry = (cached[0] as LongArray)[0]
                    now = (MethodTable.methods[0] as Method).invoke(null) as Long
                }
                // The state is derived from the cache only while its stored time is still ahead of
                // now. Otherwise fresh stays null and the fallback below builds the state.
                if (expiry > now) {
                    val created = arrayOfNulls<Any>(2)
                    val times = LongArray(1)
                    created[0] = times
                    val ints = IntArray(1)
                    created[1] = ints
                    times[0] = (cached[0] as LongArray)[0]
                    // The seed mixes flags with fixed masks through b_2.B. The shifts by 13, 17
                    // and 5 then apply one xorshift32 step before the result becomes the new Int
                    // slot.
                    val inverted = flags.inv()
                    val seed = b_2.B(
                        0xe280900 or (0xcf780f38.toInt() or flags).inv() or (0x2eaa8946 or inverted).inv(),
                        904,
                        ((inverted or 0x3eaff9c7).inv() or (0xdf7d7fb9.toInt() or flags).inv()) * 904
                            + (((0xd15576b9.toInt() or flags).inv() or (0x3087f0c7 or inverted).inv()) * -1808 - 916653435),
                        -1278591903
                    )
                    val shifted13 = seed xor (seed shl 13)
                    val shifted17 = shifted13 xor (shifted13 ushr 17)
                    ints[0] = shifted17 xor (shifted17 shl 5)
                    fresh = created
                }
            }
            // Fallback: calls a static method found by reflection with the single Int argument
            // -1278591903. The class name comes from decodeChars and the method name from
            // decodeName. The returned array becomes the state, and its time slot becomes now.
            val state: Array<Any?> = if (fresh != null) fresh else {
                stepIn = (stepOut + 47) % 128
                val created = try {
                    val args = arrayOf<Any?>(-1278591903)
                    val size = View.MeasureSpec.getSize(0)
                    val className = arrayOfNulls<Any>(1)
                    decodeChars("", size, className)
                    val holder = Class.forName((className[0] as String).intern())
                    val table = keyF!!
                    val first = table[5]
                    val second = table[27]
                    val third = (-table[54]).toShort()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeName(first, second, third, methodName)
                    holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    // Method.invoke wraps what the target throws in InvocationTargetException.
                    // Rethrowing the cause surfaces the original exception, and a throwable with
                    // no cause is rethrown as is.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                now = (created[0] as LongArray)[0]
                created
            }
            // The time slot moves 4974 past now; for example, now 1000 stores 5974. The array is
            // then written back, so the next call finds it as cached state.
            val next = now + 4974L
            (state[0] as LongArray)[0] = next
            // Resolves the field again, with the same key and decoded name, to store the state.
            var target = ReflectionCache.lookup(86474412)
            if (target == null) {
                val base = 961 - Color.blue(0)
                val length = TextUtils.lastIndexOf("", '0', 0) + 20
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val marker = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar()
                val zero: Byte = 0
                val minusOne = (zero - 1).toByte()
                val fieldName = arrayOfNulls<Any>(1)
                decodeBytes(zero, minusOne.toShort(), (minusOne + 1).toByte().toShort(), fieldName)
                target = ReflectionCache.resolve(base, length, marker, 872400752, fieldName[0] as String, null)
            }
            (target as Field).set(null, state)
            // Both ((a or b) shl 1) - (a xor b) and (a and b) + (a or b) equal a + b, and
            // -(y.inv()) - 1 equals y. So sum is seed*seed - 693861174*seed + 623642058*seed with
            // Int wraparound, and masked adds 0xece0f964 the same way.
            val seed = (state[1] as IntArray)[0]
            val square = seed * seed
            val scaled = -(693861174 * seed)
            val sum = ((square or scaled) shl 1) - (square xor scaled) - (-(seed * -623642058)).inv() - 1
            val masked = (sum and 0xece0f964.toInt()) + (0xece0f964.toInt() or sum)
            val high25 = masked shr 25
            val part25 = ((high25 and 0xfe.inv()) + (high25 or 0xffffff01.toInt())) / 128
            // (x and 1) + (x or 1) equals x + 1, so rounded25 is part25 + 1. The same identity
            // gives the right-hand term inside mixed.
            val rounded25 = (part25 and 1) + (part25 or 1)
            val part17 = ((masked shr 17) - 65535) / 32768
            val mixed = -((((masked or rounded25) shl 1) - (rounded25 xor masked)) xor ((part17 and 1) + (part17 or 1))) - -1
            val top = mixed shr 29
            val folded = b_2.C(top xor 0xfffffff1.toInt(), (top and 0xe.inv()) shl 1, 8, -1)
            // If the divisor built from mixed and folded is zero, the division throws
            // ArithmeticException. Otherwise value is passed when flags shares no bit with the
            // quotient, so flags 0 always selects value.
            return getString3(
                key,
                if ((flags and (3894 / ((mixed and -((folded and 1) + (folded or 1))) * 1947))) == 0) value else fallback
            )
        }

        /**
         * Builds length*3 + 1 bytes. The first byte is 118 - base, and each following byte
         * subtracts keyI[index] from the one before, with index starting at offset*4 + 4. For
         * example, length 1, offset 0 and base 100 give 4 bytes: 18, then 18 - keyI[4], then that
         * minus keyI[5], and so on. The String(bytes, hibyte) constructor with hibyte 0 turns each
         * byte into a char in 0..255.
         */
        fun decodeString(length: Byte, offset: Short, base: Short): String {
            var current = 118 - base
            var index = offset * 4 + 4
            val last = length * 3
            val out = ByteArray(last + 1)
            val table = keyI
            var position = -1
            if (table == null) {
                index++
                current = -current + last
                position = -1
            }
            while (true) {
                position++
                out[position] = current.toByte()
                // The check comes after the write, so out receives last + 1 bytes before the
                // method returns. Length 0 returns right after the start byte.
                if (position == last) {
                    return java.lang.String(out, 0).toString()
                }
                val delta = table!![index]
                index++
                current = -delta + current
            }
        }

        @JvmStatic
        fun writeString(key: String, value: String?) {
            stepOut = (stepIn + 35) % 128
            // Same field resolution as in readString. resolveSize(0, 0) is 0 and an empty needle
            // is found at index 0, so base is 961 and length 19.
            var field = ReflectionCache.lookup(86474412)
            if (field == null) {
                val base = View.resolveSize(0, 0) + 961
                val length = 19 - TextUtils.indexOf("", "", 0)
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val marker = (1 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).toChar()
                val zero: Byte = 0
                val minusOne = (zero - 1).toByte()
                val fieldName = arrayOfNulls<Any>(1)
                decodeBytes(zero, minusOne.toShort(), (minusOne + 1).toByte().toShort(), fieldName)
                field = ReflectionCache.resolve(base, length, marker, 872400752, fieldName[0] as String, null)
            }
            val cached = (field as Field).get(null) as Array<Any?>?
            var now = 0L
            var fresh: Array<Any?>? = null
            // Unlike readString there is no parity choice here: slot 0's time is always compared
            // with the result of methods[0].
            if (cached != null) {
                stepOut = (stepIn + 77) % 128
                val expiry = (cached[0] as LongArray)[0]
                now = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (expiry > now) {
                    val created = arrayOfNulls<Any>(2)
                    val times = LongArray(1)
                    created[0] = times
                    created[1] = IntArray(1)
                    times[0] = (cached[0] as LongArray)[0]
                    // The seed starts from the low 32 bits of System.currentTimeMillis() instead
                    // of flags, so each refresh gets a clock-dependent value before the xorshift32
                    // step.
                    val clock = System.currentTimeMillis().toInt()
                    val inverted = clock.inv()
                    val seed = b_2.B(
                        (0x3fdf3deb or clock).inv() or (0xdf7fff37.toInt() or inverted).inv(),
                        318,
                        ((inverted or 0x3fdf3deb).inv() or (0xc02cc315.toInt() or clock).inv()) * 318
                            + (((0xe0a0c2dc.toInt() or clock).inv() or 0xc02cc315.toInt()) * -318 + 253411547),
                        -386824182
                    )
                    val shifted13 = seed xor (seed shl 13)
                    val shifted17 = shifted13 xor (shifted13 ushr 17)
                    (created[1] as IntArray)[0] = shifted17 xor (shifted17 shl 5)
                    fresh = created
                }
            }
            // The fallback mirrors readString, except that decodeName receives table[5] as both of
            // its first two arguments.
            val state: Array<Any?> = if (fresh != null) fresh else {
                val created = try {
                    val args = arrayOf<Any?>(-386824182)
                    val offset = -1 - TextUtils.lastIndexOf("", '0')
                    val className = arrayOfNulls<Any>(1)
                    decodeChars("", offset, className)
                    val holder = Class.forName((className[0] as String).intern())
                    val table = keyF!!
                    val first = table[5]
                    val third = (-table[54]).toShort()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeName(first, first, third, methodName)
                    holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                now = (created[0] as LongArray)[0]
                stepOut = (stepIn + 99) % 128
                created
            }
            // The time slot moves 5050 past now before the array is stored back under the same
            // key.
            val next = now + 5050L
            (state[0] as LongArray)[0] = next
            var target = ReflectionCache.lookup(86474412)
            if (target == null) {
                val base = 961 - TextUtils.getOffsetAfter("", 0)
                val length = ExpandableListView.getPackedPositionChild(0L) + 20
                val marker = AndroidCharacter.getMirror('0') - 48
                val zero: Byte = 0
                val minusOne = (zero - 1).toByte()
                val fieldName = arrayOfNulls<Any>(1)
                decodeBytes(zero, minusOne.toShort(), (minusOne + 1).toByte().toShort(), fieldName)
                target = ReflectionCache.resolve(base, length, marker, 872400752, fieldName[0] as String, null)
            }
            (target as Field).set(null, state)
            // requireInstance runs after the state is stored and before the gate and the write.
            requireInstance()
            // The same identities apply as in readString. square is seed*seed - 1699242878*seed,
            // sum is square + scaled, and masked is sum + 0xf288f910, all with Int wraparound.
            val seed = (state[1] as IntArray)[0]
            val square = seed * seed - (-(1699242878 * seed)).inv() - 1
            val scaled = -(seed * 606347722)
            val sum = (square and scaled) + (scaled or square)
            val masked = (sum and 0xf288f910.toInt()) + (0xf288f910.toInt() or sum)
            val high18 = masked shr 18
            val part18 = ((high18 xor 0xffff8001.toInt()) + ((high18 and 0x7ffe.inv()) shl 1)) / 16384
            val rounded18 = ((part18 or 1) shl 1) - (part18 xor 1)
            val high26 = masked shr 26
            val part26 = (((high26 or 0xffffff81.toInt()) shl 1) - (high26 xor 0xffffff81.toInt())) / 64
            val mixed = -(((part26 xor 1) + ((part26 and 1) shl 1)) xor (((masked or rounded18) shl 1) - (rounded18 xor masked)))
            val adjusted = (mixed and 3) + (mixed or 3)
            val top = adjusted shr 22
            val folded = b_2.C(top xor 0xfffff801.toInt(), (top and 0x7fe.inv()) shl 1, 1024, -1)
            // This division throws ArithmeticException when the computed divisor is zero, so the
            // log and editor calls below run only when it is non-zero.
            val guard = 0 / ((-((folded xor 1) + ((folded and 1) shl 1)) and adjusted) * 6)
            // A null value removes the key. A debug line made of a decoded prefix, the key and a
            // decoded suffix is logged, and then the editor from getEditor removes the key.
            if (value == null) {
                requireLogger()
                val logger = log
                val builder = StringBuilder(45)
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val first = 255 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                val second = 5 - View.resolveSizeAndState(0, 0, 0)
                val third = Color.red(0) + 5
                val prefix = arrayOfNulls<Any>(1)
                transform(true, first, second, third, "", prefix)
                val message = builder.append((prefix[0] as String).intern()).append(key)
                val suffixOffset = ExpandableListView.getPackedPositionChild(0L) + 1
                val suffix = arrayOfNulls<Any>(1)
                decodeChars("", suffixOffset, suffix)
                logger.debug(message.append((suffix[0] as String).intern()).toString())
                // getEditor receives 25881705, its negation and the clock's low 32 bits. apply()
                // queues the change without waiting for it to reach storage.
                getEditor(25881705, -25881705, System.currentTimeMillis().toInt(), arrayOfNulls<Any>(0)).remove(key).apply()
                return
            }
            // The non-null path logs the same way with different prefix arguments, then calls
            // putString on a new editor and applies it.
            requireLogger()
            val logger = log
            val builder = StringBuilder(41)
            val first = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 254
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val second = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 4
            val maxVolume = AudioTrack.getMaxVolume()
            val third = 6 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
            val prefix = arrayOfNulls<Any>(1)
            transform(true, first, second, third, "", prefix)
            val message = builder.append((prefix[0] as String).intern()).append(key)
            val suffixOffset = ViewConfiguration.getScrollBarSize() shr 8
            val suffix = arrayOfNulls<Any>(1)
            decodeChars("", suffixOffset, suffix)
            logger.debug(message.append((suffix[0] as String).intern()).toString())
            getEditor(25881705, -25881705, System.currentTimeMillis().toInt(), arrayOfNulls<Any>(0)).putString(key, value).apply()
        }
    }
}
