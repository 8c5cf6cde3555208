/*
 * Wraps a MelRemoteDataSource built from a MelBuilder and exposes fetch(key) as a cold Flow that
 * emits that source's result for one key. The constructor, fetch and sourceOf each run the same
 * sequence first: obtain a static Field through ReflectHelper, read a two-slot state array from
 * it, and either copy it (if its stored long is still ahead of a reflected clock reading) or get a
 * new one from a reflectively located static method. They then move the stored long forward and
 * write the array back to the field. The companion holds byte tables, a char table and flags set
 * once in its initializer, plus decoders that build strings from those tables and return them
 * through one-element out arrays. paritySeed and parityState are shared counters that the methods
 * update from each other's values.
 */
package com.selbevia.origo.analytics.fetch

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import com.guard.runtime.ByteCursor
import com.guard.runtime.reflect.MethodTable
import com.guard.runtime.reflect.ReflectHelper
import com.selbevia.origo.analytics.data.remote.MelRemoteDataSource
import com.selbevia.origo.analytics.presentation.MelBuilder

import java.lang.reflect.Field
import java.lang.reflect.Method

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The constructor runs the shared-state refresh before assigning source, so any exception from the
 * reflected calls or the final division leaves no instance.
 */
class AnalyticsRepository(builder: MelBuilder) {
    /**
     * Assigned once at the end of init; sourceOf hands it back, and the Flow from fetch calls
     * fetch(key) on it.
     */
    @JvmField
    val source: MelRemoteDataSource

    init {
        // Refreshes the shared timestamp state kept in a reflected static field.
        var member: Any? = ReflectHelper.lookup(86474412)
        if (member == null) {
            val nameSeed = Color.red(0) + 961
            val nameLength = 19 - View.resolveSize(0, 0)
            val uptime = SystemClock.elapsedRealtimeNanos()
            // marker is 1 minus the sign of the uptime: 0 for a positive reading, 1 for zero, 2
            // for a negative one.
            val marker = (1 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)).toChar()
            val zero: Byte = 0
            val name = arrayOfNulls<Any>(1)
            // With count 0 the decoder allocates one byte and stops after writing it, so it reads
            // no table bytes; the string comes back in name[0].
            decodeFieldName(zero.toShort(), zero.toInt(), zero.toInt(), name)
            member = ReflectHelper.resolve(nameSeed, nameLength, marker, 872400752, name[0] as String, null)
        }
        // The field is static, hence get(null); it may hold null, which sends control to the
        // reflective factory below.
        val stored = (member as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (stored != null) {
            // Slot 0 is a one-element LongArray whose value is compared to the current reading as
            // an expiry.
            val expiry = (stored[0] as LongArray)[0]
            // The first entry of MethodTable is invoked as a static no-argument method and its
            // Long result is taken as the current reading.
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            // Only a still-valid expiry is copied; an expired or missing state is replaced through
            // the factory path.
            if (expiry > now) {
                // The copy keeps the stored layout: slot 0 a LongArray(1) holding the old expiry,
                // slot 1 an IntArray(1) holding a new seed.
                val fresh = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                fresh[0] = stamp
                fresh[1] = IntArray(1)
                stamp[0] = (stored[0] as LongArray)[0]
                // Only the low 32 bits of the wall-clock milliseconds feed the seed.
                val time = System.currentTimeMillis().toInt()
                val inverted = time.inv()
                val mixed = androidx.camera.core.impl.b_2.B(
                    (time or 0xc40e6b25.toInt()).inv() or (0x2340e533 or inverted).inv(), 406,
                    (inverted or 0xffff9ede.toInt()).inv() * -406
                            + (((0xdcbf1acc.toInt() or time).inv() or (0x3bf1f5fb or inverted).inv()) * -406 + 922478387),
                    544947922
                )
                // These three lines are the 32-bit xorshift step (shift left 13, unsigned right
                // 17, left 5), scrambling the value from b_2.B into the stored seed.
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = folded xor (folded shl 5)
                state = fresh
            }
        }
        // Reached when the field was null or its expiry was not ahead of now.
        if (state == null) {
            try {
                val args = arrayOf<Any?>(544947922)
                // getAbsoluteGravity(0, 0) contributes to the offset handed to decodeString, so
                // the offset is 127 only when it returns 0.
                val offset = 127 - Gravity.getAbsoluteGravity(0, 0)
                val className = arrayOfNulls<Any>(1)
                decodeString("", offset, className)
                val holder = Class.forName((className[0] as String).intern())
                // The !! relies on the companion initializer having set identifierBytes; table[26]
                // and friends are then read as decoder arguments.
                val table = identifierBytes!!
                val first = table[26]
                val second = table[8]
                val third = table[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeIdentifier(first.toInt(), second, third.toInt(), methodName)
                // The method is looked up with a single int parameter and invoked statically with
                // the one Int in args; its result becomes the new state array.
                state = holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>?
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // For a new state, now is taken from its own slot 0, so the refresh below extends from
            // the value the factory supplied.
            now = (state!![0] as LongArray)[0]
        }
        // The expiry is pushed 4999 past now; for example now 10000 gives 14999, stored back into
        // slot 0 in place.
        val refreshed = now + 4999L
        (state!![0] as LongArray)[0] = refreshed
        // The write goes through the same lookup id as the read, so the refreshed array replaces
        // the one read above.
        var target: Any? = ReflectHelper.lookup(86474412)
        if (target == null) {
            val nameSeed = 961 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
            val nameLength = AndroidCharacter.getMirror('0').code - 29
            val friction = ViewConfiguration.getScrollFriction()
            val marker = (1 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)).toChar()
            val zero: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toShort(), zero.toInt(), zero.toInt(), name)
            target = ReflectHelper.resolve(nameSeed, nameLength, marker, 872400752, name[0] as String, null)
        }
        (target as Field).set(null, state)
        // The seed from slot 1 feeds an arithmetic chain; each (a xor b) + ((a and b) shl 1) below
        // equals a + b with Int wraparound.
        val seed = (state!![1] as IntArray)[0]
        val square = seed * seed
        val first = -(1114157400 * seed)
        // sum is therefore square + first, i.e. seed*seed - 1114157400*seed.
        val sum = (square xor first) + ((square and first) shl 1)
        val second = -(seed * 2054858416)
        // total is sum + second, adding -2054858416*seed.
        val total = (sum xor second) + ((second and sum) shl 1)
        // (t and c) + (t or c) also equals t + c, so masked is total + 0x3f1d6010.
        val masked = (total and 0x3f1d6010) + (0x3f1d6010 or total)
        val high = masked shr 21
        val adjusted = androidx.camera.core.impl.b_2.C(high xor 0xfffff001.toInt(), (high and 0xffe.inv()) shl 1, 2048, -1)
        val low = masked shr 27
        // ((a or b) shl 1) - (a xor b) equals a + b, so scaled is (low + 0xffffffc1) / 32, that is
        // (low - 63) / 32 with truncation toward zero.
        val scaled = (((low or 0xffffffc1.toInt()) shl 1) - (low xor 0xffffffc1.toInt())) / 32
        // masked - adjusted.inv() - 1 equals masked + adjusted, and (s and 1) + (s or 1) equals s
        // + 1, so mixed is -((masked + adjusted) xor (scaled + 1)).
        val mixed = -((masked - adjusted.inv() - 1) xor ((scaled and 1) + (scaled or 1)))
        // Same identity again: result is mixed + 2.
        val result = ((mixed or 2) shl 1) - (mixed xor 2)
        // The second constructor argument is an integer division of 4732 by 1183 times a masked
        // value: a masked value of 1 gives 4, and a masked value of 0 throws ArithmeticException
        // here.
        source = MelRemoteDataSource(
            builder,
            4732 / (((-androidx.camera.core.impl.b_2.A(result shr 29, 15, 8, -2)) and result) * 1183)
        )
    }

    /**
     * Refreshes the shared state eagerly on each call, then returns a Flow that does no fetching
     * until collected.
     */
    fun fetch(key: String): Flow<Any?> {
        var member: Any? = ReflectHelper.lookup(86474412)
        if (member == null) {
            val nameSeed = 961 - (ViewConfiguration.getWindowTouchSlop() shr 8)
            val nameLength = 18 - TextUtils.lastIndexOf("", '0')
            val marker = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
            val zero: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toShort(), zero.toInt(), zero.toInt(), name)
            member = ReflectHelper.resolve(nameSeed, nameLength, marker, 872400752, name[0] as String, null)
        }
        val stored = (member as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (stored != null) {
            // paritySeed follows parityState by 53 modulo 128; with parityState 0 it becomes 53.
            paritySeed = (parityState + 53) % 128
            val expiry = (stored[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val fresh = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                fresh[0] = stamp
                fresh[1] = IntArray(1)
                stamp[0] = (stored[0] as LongArray)[0]
                // Here the seed input is this object's identity hash rather than the clock, so two
                // repositories can store different seeds.
                val identity = System.identityHashCode(this)
                val mixed = androidx.camera.core.impl.b_2.B(
                    (identity.inv() or 0x32a41eb7).inv() or 0x2c8e5b56, 56,
                    ((identity or 0x2c8e5b56).inv() or 0x32a41eb7) * 56 + 1112327541,
                    -1817155734
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = folded xor (folded shl 5)
                state = fresh
            }
        }
        if (state == null) {
            try {
                val args = arrayOf<Any?>(-1817155734)
                val table = identifierBytes!!
                val first = table[26]
                // The class name is decoded with the negated table byte as both start and count
                // arguments.
                val negated = (-first).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeIdentifier(first.toInt(), negated, negated.toInt(), className)
                val holder = Class.forName(className[0] as String)
                val second = table[5]
                val methodName = arrayOfNulls<Any>(1)
                // The method name comes from the same identifier table, with 53 as seed and
                // table[5] as start and count.
                decodeIdentifier(53, second, second.toInt(), methodName)
                state = holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>?
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            now = (state!![0] as LongArray)[0]
            // After the factory path paritySeed becomes parityState + 31 modulo 128.
            paritySeed = (parityState + 31) % 128
        }
        // This path extends the expiry by 4976 rather than the constructor's 4999.
        val refreshed = now + 4976L
        (state!![0] as LongArray)[0] = refreshed
        var target: Any? = ReflectHelper.lookup(86474412)
        if (target == null) {
            val nameSeed = 960 - TextUtils.lastIndexOf("", '0')
            val nameLength = Gravity.getAbsoluteGravity(0, 0) + 19
            val marker = (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
            val zero: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toShort(), zero.toInt(), zero.toInt(), name)
            target = ReflectHelper.resolve(nameSeed, nameLength, marker, 872400752, name[0] as String, null)
        }
        (target as Field).set(null, state)
        // Each collection runs sourceOf again, including its own refresh, and then emits
        // source.fetch(key) as a single value.
        return flow {
            emit(sourceOf(this@AnalyticsRepository).fetch(key))
        }
    }

    /**
     * Shared tables and counters for all instances; the initializer fills them before any decoder
     * or instance method uses them.
     */
    companion object {
        @JvmField
        var fieldNameBytes: ByteArray? = null

        @JvmField
        var identifierBytes: ByteArray? = null

        @JvmField
        var methodNameBytes: ByteArray? = null

        @JvmField
        var parityState = 0

        @JvmField
        var paritySeed = 0

        /**
         * Input to decodeString, which maps each of its chars through a reflected method before
         * indexing it.
         */
        @JvmField
        val charTable: CharArray

        /**
         * Passed to a reflected method in decodeString whose Int result is subtracted from every
         * decoded char.
         */
        @JvmField
        val charKey: Int

        @JvmField
        val fallbackFlag: Boolean

        /**
         * When false, decodeString skips decoding and throws NullPointerException.
         */
        @JvmField
        val decodeEnabled: Boolean

        /**
         * The byte tables are set first, then the counters: parityState 0 and paritySeed 1, which
         * lets sourceOf's first step of 114 take the even path.
         */
        init {
            initMethodNameBytes()
            initIdentifierBytes()
            initFieldNameBytes()
            parityState = 0
            paritySeed = 1
            charTable = charArrayOf()
            charKey = 334568194
            fallbackFlag = true
            decodeEnabled = true
        }

        // Builds a name from the byte table, adding one delta per character.
        @JvmStatic
        fun decodeMethodName(seed: Int, start: Byte, count: Short): String {
            // Starts at table position start*2+4 with value 68-seed and produces count*3+1 bytes;
            // count 0 yields one byte without any table read.
            var index = start * 2 + 4
            var value = 68 - seed
            val length = count * 3 + 1
            val bytes = ByteArray(length)
            val table = methodNameBytes
            var position: Int
            // With no table the start value is shifted by the index and the index advanced; table
            // reads happen only once a second byte is needed.
            if (table == null) {
                value = index + value
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    // The (bytes, hibyte) String constructor with hibyte 0 turns each byte b into
                    // the char (b and 0xff), e.g. byte -1 becomes char 255.
                    return java.lang.String(bytes, 0).toString()
                }
                value += table!![index]
                index++
                position = next
            }
        }

        @JvmStatic
        fun sourceOf(repository: AnalyticsRepository): MelRemoteDataSource {
            // step is paritySeed + 113; e.g. paritySeed 1 gives 114, which is even and continues,
            // while paritySeed 0 gives 113, which is odd and throws.
            val step = paritySeed + 113
            parityState = step % 128
            // On the odd branch the state field is read and discarded before the
            // NullPointerException is thrown.
            if (step % 2 != 0) {
                var member: Any? = ReflectHelper.lookup(86474412)
                if (member == null) {
                    val nameSeed = 961 - Gravity.getAbsoluteGravity(0, 0)
                    val nameLength = 19 - Gravity.getAbsoluteGravity(0, 0)
                    val marker = TextUtils.getTrimmedLength("").toChar()
                    val zero: Byte = 0
                    val name = arrayOfNulls<Any>(1)
                    decodeFieldName(zero.toShort(), zero.toInt(), zero.toInt(), name)
                    member = ReflectHelper.resolve(nameSeed, nameLength, marker, 872400752, name[0] as String, null)
                }
                (member as Field).get(null) as Array<Any?>?
                throw NullPointerException()
            }
            var member: Any? = ReflectHelper.lookup(86474412)
            if (member == null) {
                val nameSeed = KeyEvent.normalizeMetaState(0) + 961
                val nameLength = 18 - KeyEvent.getModifierMetaStateMask().toByte()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val marker = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar()
                val zero: Byte = 0
                val name = arrayOfNulls<Any>(1)
                decodeFieldName(zero.toShort(), zero.toInt(), zero.toInt(), name)
                member = ReflectHelper.resolve(nameSeed, nameLength, marker, 872400752, name[0] as String, null)
            }
            val stored = (member as Field).get(null) as Array<Any?>?
            var now = 0L
            var state: Array<Any?>? = null
            if (stored != null) {
                // Both arms perform the same expiry comparison; the parity of branch only matters
                // through paritySeed = branch % 128.
                val branch = parityState + 119
                paritySeed = branch % 128
                val expired = if (branch % 2 == 0) {
                    val expiry = (stored[0] as LongArray)[0]
                    now = (MethodTable.methods[0] as Method).invoke(null) as Long
                    expiry > now
                } else {
                    val expiry = (stored[0] as LongArray)[0]
                    now = (MethodTable.methods[0] as Method).invoke(null) as Long
                    expiry > now
                }
                // Despite its name the flag is true when the stored expiry is still ahead of now,
                // which is the case where a copy is built.
                if (expired) {
                    val fresh = arrayOfNulls<Any>(2)
                    val stamp = LongArray(1)
                    fresh[0] = stamp
                    fresh[1] = IntArray(1)
                    stamp[0] = (stored[0] as LongArray)[0]
                    val time = System.currentTimeMillis().toInt()
                    val inverted = time.inv()
                    val mixed = androidx.camera.core.impl.b_2.B(
                        (time or 0xb1dfff37.toInt()).inv() or ((inverted or 0xef7288cc.toInt()).inv() or 0x10087521),
                        168,
                        (0xff7afded.toInt() or time).inv() * 168
                                + (((0xb15afd25.toInt() or inverted).inv() or 0x850212) * 168 - 435003003),
                        -1871508230
                    )
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    (fresh[1] as IntArray)[0] = folded xor (folded shl 5)
                    state = fresh
                }
            }
            if (state == null) {
                try {
                    val args = arrayOf<Any?>(-1871508230)
                    val offset = 127 - TextUtils.getOffsetBefore("", 0)
                    val className = arrayOfNulls<Any>(1)
                    decodeString("", offset, className)
                    val holder = Class.forName((className[0] as String).intern())
                    val table = identifierBytes!!
                    val first = table[20]
                    val second = table[5]
                    val methodName = arrayOfNulls<Any>(1)
                    decodeIdentifier(53, first, second.toInt(), methodName)
                    state = holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>?
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                now = (state!![0] as LongArray)[0]
                // parityState follows paritySeed by 53 modulo 128 after a factory call.
                parityState = (paritySeed + 53) % 128
            }
            // This path extends the expiry by 4861.
            val refreshed = now + 4861L
            (state!![0] as LongArray)[0] = refreshed
            var target: Any? = ReflectHelper.lookup(86474412)
            if (target == null) {
                val nameSeed = (android.os.Process.myPid() shr 22) + 961
                val nameLength = 19 - (ViewConfiguration.getEdgeSlop() shr 16)
                val marker = TextUtils.indexOf("", "").toChar()
                val zero: Byte = 0
                val name = arrayOfNulls<Any>(1)
                decodeFieldName(zero.toShort(), zero.toInt(), zero.toInt(), name)
                target = ReflectHelper.resolve(nameSeed, nameLength, marker, 872400752, name[0] as String, null)
            }
            (target as Field).set(null, state)
            // Returns the source field created in the repository's constructor; nothing new is
            // built here.
            return repository.source
        }

        @JvmStatic
        fun decodeFieldName(seed: Short, start: Int, count: Int, out: Array<Any?>) {
            // Reads start at table index 4-start*2 with value 97-seed*2.
            var index = 4 - start * 2
            var value = 97 - seed * 2
            val doubled = count * 2
            // The array size is 1-2*count, so count 0 gives 1 byte and count -1 gives 3 bytes; a
            // positive count makes the size negative and the allocation throws.
            val bytes = ByteArray(1 - doubled)
            val last = 0 - doubled
            val table = fieldNameBytes
            var position: Int
            if (table == null) {
                value += index
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // The result goes out through out[0] rather than a return value, using the
                    // same hibyte-0 byte-to-char rule as decodeMethodName.
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                position++
                value += table!![index]
                index++
            }
        }

        // Maps the char table through reflected helpers, then reads the input bytes in reverse.
        @JvmStatic
        fun decodeString(value: String, offset: Int, out: Array<Any?>) {
            // The input's bytes are later indexed in reverse and offset into the mapped char
            // table.
            val bytes = (value as java.lang.String).getBytes("")
            val cursor = ByteCursor()
            var table: CharArray? = charTable
            val error: Throwable = run decode@{
                // Each char is replaced by the Char returned from a reflected static method taking
                // its code, resolved by id 1407859033 if the cache misses.
                if (table != null) {
                    val length = table!!.size
                    val mapped = CharArray(length)
                    for (index in 0 until length) {
                        val original = table!![index]
                        val converted = try {
                            val args = arrayOf<Any?>(original.code)
                            var method: Any? = ReflectHelper.lookup(1407859033)
                            if (method == null) {
                                val nameSeed = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 208
                                val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                val nameLength = 20 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1)
                                val marker = View.resolveSizeAndState(0, 0, 0).toChar()
                                val zero: Byte = 0
                                method = ReflectHelper.resolve(
                                    nameSeed, nameLength, marker, 1697808517,
                                    decodeMethodName(zero.toInt(), zero, zero.toShort()),
                                    arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                                )
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            // Any failure leaves the decode block with that throwable as its
                            // value, to be unwrapped at the end.
                            return@decode e
                        }
                        mapped[index] = converted
                    }
                    table = mapped
                }
                // key comes from another reflected int-to-int call on charKey, looked up by id
                // 234821115.
                val keySeed = charKey
                val key = try {
                    val args = arrayOf<Any?>(keySeed)
                    var method: Any? = ReflectHelper.lookup(234821115)
                    if (method == null) {
                        val nameSeed = Color.blue(0) + 1163
                        val nameLength = (android.os.Process.myPid() shr 22) + 20
                        val marker = (53156 - ImageFormat.getBitsPerPixel(0)).toChar()
                        val three: Byte = 3
                        val zero = (three - 3).toByte()
                        method = ReflectHelper.resolve(
                            nameSeed, nameLength, marker, 992455719,
                            decodeMethodName(three.toInt(), zero, zero.toShort()),
                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                        )
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    return@decode e
                }
                if (decodeEnabled) {
                    cursor.limit = bytes.size
                    val chars = CharArray(bytes.size)
                    // The loop alters the cursor only through the reflected call below and exits
                    // once position reaches limit; empty input stops at once with an empty string.
                    cursor.position = 0
                    while (true) {
                        val position = cursor.position
                        var last = cursor.limit
                        if (position >= last) {
                            out[0] = String(chars)
                            return
                        }
                        last--
                        chars[position] = (table!![bytes[last - position] + offset].code - key).toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            // The cursor is passed as both arguments to the method resolved by id
                            // -506134966.
                            args[1] = cursor
                            args[0] = cursor
                            var method: Any? = ReflectHelper.lookup(-506134966)
                            if (method == null) {
                                val nameSeed = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 189
                                val nameLength = Gravity.getAbsoluteGravity(0, 0) + 19
                                val marker = TextUtils.indexOf("", "", 0).toChar()
                                val one: Byte = 1
                                val zero = (one - 1).toByte()
                                method = ReflectHelper.resolve(
                                    nameSeed, nameLength, marker, -687061098,
                                    decodeMethodName(one.toInt(), zero, zero.toShort()),
                                    arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                                )
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            return@decode e
                        }
                    }
                }
                // Both flag values end in NullPointerException, thrown directly rather than
                // through the decode result.
                if (fallbackFlag) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            // Reflected failures are unwrapped to their cause when there is one, as in the
            // instance methods.
            val cause = error.cause
            if (cause != null) {
                throw cause
            }
            throw error
        }

        @JvmStatic
        fun initFieldNameBytes() {
            // Sets the table decodeFieldName reads; the companion initializer calls it after the
            // other two table initializers.
            fieldNameBytes = byteArrayOf()
        }

        @JvmStatic
        fun initIdentifierBytes() {
            // Sets the table read by decodeIdentifier and indexed directly by the instance
            // methods.
            identifierBytes = byteArrayOf()
        }

        @JvmStatic
        fun initMethodNameBytes() {
            // Sets the table decodeMethodName reads; called first in the companion initializer.
            methodNameBytes = byteArrayOf()
        }

        @JvmStatic
        fun decodeIdentifier(seed: Int, start: Byte, count: Int, out: Array<Any?>) {
            // value starts at 100-start and index at seed+4; the result has count*54+1 bytes, so
            // count 0 gives one byte and count 1 gives 55.
            var value = 100 - start
            var index = seed + 4
            val last = count * 54
            val bytes = ByteArray(last + 1)
            val table = identifierBytes
            var position: Int
            if (table == null) {
                position = 0
                // With no table the first value is shifted by index - 2, the same adjustment each
                // later step applies.
                value = value + index - 2
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                index++
                val next = position + 1
                if (position == last) {
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                // index is advanced before this read, so the first byte read is table[seed+5];
                // each step adds that byte minus 2 to the running value.
                val step = table!![index]
                position = next
                value = value + step - 2
            }
        }
    }
}
