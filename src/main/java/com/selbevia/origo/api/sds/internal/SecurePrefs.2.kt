/*
 * Keeps a static time record, reached by reflection, up to date before handing off to putEntry,
 * readFlag or handleText. storeEntry, storeFlag and storeText each fetch a static Field through
 * FieldCache under the same id and read an array from it. If that array's stored time is later
 * than a clock read through ClockMethods, they build a new two-slot record. Otherwise they load
 * one by invoking a static method found by reflection. The record's first long is then set to a
 * time plus a fixed offset for that method, and the record is written back to the same field. The
 * shared counters counter and sequence are updated modulo 128 along the way.
 */
package com.selbevia.origo.api.sds.internal

import android.content.SharedPreferences
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.camera.core.impl.b_2
import androidx.security.crypto.EncryptedSharedPreferences
import com.runtime.guard.lookup.ClockMethods
import com.runtime.guard.lookup.FieldCache
import java.lang.reflect.Field
import java.lang.reflect.Method
import org.slf4j.Logger

// Singleton storage backed by EncryptedSharedPreferences.
class SecurePrefs(
    @JvmField val preferencesName: String,
    @JvmField val keyAlias: String
) {
    /**
     * Nullable and initially null, so any reader must handle the unset case.
     */
    @JvmField
    var prefs: EncryptedSharedPreferences? = null

    /**
     * Nullable and initially null, like prefs; callers must check it before use.
     */
    @JvmField
    var editor: SharedPreferences.Editor? = null

    companion object {
        /**
         * Null until initState sets it to an empty array.
         */
        @JvmField
        var charBuffer: CharArray? = null

        /**
         * Zero until initState assigns its fixed value.
         */
        @JvmField
        var seed: Long = 0L

        /**
         * Zero until initState assigns its fixed value.
         */
        @JvmField
        var counterB: Long = 0L

        /**
         * Read with !! and indexed at fixed positions (5, 8, 20, 26, 76, 116) only in the fallback
         * branches, to derive arguments for the name decoders.
         */
        @JvmField
        val byteTable: ByteArray? = null

        /**
         * Combined with constants and reduced modulo 128, so for non-negative inputs it stays in
         * 0..127.
         */
        @JvmField
        var counter: Int = 0

        /**
         * Rewritten from counter at several steps. For example, counter 10 gives 95 at entry to
         * storeEntry and 87 when the stored array exists.
         */
        @JvmField
        var sequence: Int = 0

        /**
         * lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
         */
        lateinit var log: Logger

        /**
         * lateinit, with the same failure if it is read before assignment.
         */
        lateinit var instance: SecurePrefs

        /**
         * Refreshes the shared time record with offset 4917 and then calls putEntry. The mode
         * argument feeds the value that fills the record's marks slot.
         */
        @JvmStatic
        fun storeEntry(entryName: String, mode: Int) {
            sequence = (counter + 85) % 128
            // A null result means the field is not cached yet, so it is resolved from three
            // runtime-derived values, a fixed id and a decoded name.
            var cacheEntry = FieldCache.lookup(86474412)
            if (cacheEntry == null) {
                val first = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 961
                val second = TextUtils.lastIndexOf("", '0', 0) + 20
                val third = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                val b: Byte = 0
                val b1: Byte = b
                val out = arrayOfNulls<Any>(1)
                decodeFieldName(b.toInt(), b1.toShort(), b1.toShort(), out)
                cacheEntry = FieldCache.resolve(first, second, third, 872400752, out[0] as String, null)
            }
            @Suppress("UNCHECKED_CAST")
            val stored = (cacheEntry as Field).get(null) as Array<Any?>?
            var now = 0L
            var fresh: Array<Any?>? = null
            if (stored != null) {
                val branch = counter + 77
                sequence = branch % 128
                val expiry: Long
                // The parity of counter + 77 picks which long of stored[0] is compared. For
                // example, counter 0 gives 77, which is odd, so index 0 is compared.
                if (branch % 2 == 0) {
                    expiry = (stored[0] as LongArray)[1]
                    now = (ClockMethods.methods[0] as Method).invoke(null) as Long
                } else {
                    expiry = (stored[0] as LongArray)[0]
                    now = (ClockMethods.methods[0] as Method).invoke(null) as Long
                }
                // A new record is built only when the stored time is later than the clock.
                // Otherwise fresh stays null and the record is loaded by reflection.
                if (expiry > now) {
                    val times = LongArray(1)
                    val marks = IntArray(1)
                    fresh = arrayOf<Any?>(times, marks)
                    // This copied time is overwritten once the record's first long is set to now
                    // plus the offset, so from this branch only the marks slot keeps what it gets
                    // here.
                    times[0] = (stored[0] as LongArray)[0]
                    val mixed = b_2.B(
                        0x4253801 or (0xa777be33.toInt() or mode).inv(), 130,
                        (mode.inv() or 0xa777be33.toInt()).inv() * 130 + 1327144947, -525098072
                    )
                    // xorshift scramble of the mixed value
                    val shifted = mixed xor (mixed shl 13)
                    val shiftedAgain = shifted xor (shifted ushr 17)
                    // Uses the shifts 13, 17 and 5. Int arithmetic wraps, so the result can be any
                    // int, including a negative one.
                    marks[0] = shiftedAgain xor (shiftedAgain shl 5)
                    sequence = (counter + 125) % 128
                }
            }
            // Takes the new record when one was built; otherwise it invokes the reflected method.
            val record: Array<Any?> = if (fresh != null) fresh else {
                @Suppress("UNCHECKED_CAST")
                val loaded = try {
                    val args = arrayOf<Any?>(-525098072)
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    // The base 44 moves by minus one, zero or plus one depending on the sign of
                    // the fraction.
                    val nameStart = 44 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                    val nameKey = (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    // The base 215 moves by one depending on the sign of the thread CPU time.
                    val nameLength = 215 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                    val out = arrayOfNulls<Any>(1)
                    decodeClassName(nameStart, nameKey, nameLength, out)
                    // The decoded name is interned before lookup; Class.forName throws if no such
                    // class exists.
                    val holder = Class.forName((out[0] as String).intern())
                    val table = byteTable!!
                    val b = (table[116] - 1).toByte()
                    val b1 = (-table[26]).toByte()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeName(b, b1, b.toShort(), methodName)
                    // The method must be public and static and take a single int parameter; its
                    // result is cast to an array whose first slot is a LongArray.
                    holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    // Rethrowing the cause unwraps the InvocationTargetException that invoke
                    // raises, so callers see the invoked method's own exception; a Throwable
                    // without a cause is rethrown unchanged.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                /**
                 * The offset is applied to the loaded record's own time, not to the clock. For
                 * example, a loaded time of 1000 is stored as 5917.
                 */
                now = (loaded[0] as LongArray)[0]
                loaded
            }
            (record[0] as LongArray)[0] = now + 4917L
            // Looks up the same id again and resolves it the same way if it is still missing, so
            // the write goes back to the field that was read.
            var target = FieldCache.lookup(86474412)
            if (target == null) {
                val first = 960 - TextUtils.lastIndexOf("", '0', 0)
                val second = View.MeasureSpec.getSize(0) + 19
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val third = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar()
                val b: Byte = 0
                val b1: Byte = b
                val out = arrayOfNulls<Any>(1)
                decodeFieldName(b.toInt(), b1.toShort(), b1.toShort(), out)
                target = FieldCache.resolve(first, second, third, 872400752, out[0] as String, null)
            }
            (target as Field).set(null, record)
            // Runs only after the record has been written back, so putEntry sees the updated
            // field.
            putEntry(entryName, mode)
        }

        @JvmStatic
        fun storeFlag(flagKey: String, value: Boolean): Boolean {
            var cacheEntry = FieldCache.lookup(86474412)
            if (cacheEntry == null) {
                val first = (ViewConfiguration.getWindowTouchSlop() shr 8) + 961
                val elapsed = SystemClock.elapsedRealtimeNanos()
                val second = (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 18
                val third = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                val b: Byte = 0
                val b1: Byte = b
                val out = arrayOfNulls<Any>(1)
                decodeFieldName(b.toInt(), b1.toShort(), b1.toShort(), out)
                cacheEntry = FieldCache.resolve(first, second, third, 872400752, out[0] as String, null)
            }
            @Suppress("UNCHECKED_CAST")
            val stored = (cacheEntry as Field).get(null) as Array<Any?>?
            var now = 0L
            var fresh: Array<Any?>? = null
            if (stored != null) {
                // Parity of counter + 59: for example, counter 1 gives 60, which is even, so index
                // 1 of stored[0] is compared.
                val branch = counter + 59
                sequence = branch % 128
                val expiry: Long
                if (branch % 2 == 0) {
                    expiry = (stored[0] as LongArray)[1]
                    now = (ClockMethods.methods[0] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
                } else {
                    expiry = (stored[0] as LongArray)[0]
                    now = (ClockMethods.methods[0] as Method).invoke(null) as Long
                }
                if (expiry > now) {
                    val times = LongArray(1)
                    val marks = IntArray(1)
                    fresh = arrayOf<Any?>(times, marks)
                    times[0] = (stored[0] as LongArray)[0]
                    // toInt keeps only the low 32 bits of the epoch milliseconds.
                    val millis = System.currentTimeMillis().toInt()
                    val inverted = millis.inv()
                    val mixed = b_2.B(
                        (millis or 0x3db277fd).inv() or (0xf3edee56.toInt() or inverted).inv(), 318,
                        ((inverted or 0x3db277fd).inv() or (0xd26dec46.toInt() or millis).inv()) * 318
                                + (((0xce5f99ab.toInt() or millis).inv() or 0xd26dec46.toInt()) * -318 + 1761416855),
                        66585247
                    )
                    // xorshift scramble of the mixed value
                    val shifted = mixed xor (mixed shl 13)
                    val shiftedAgain = shifted xor (shifted ushr 17)
                    marks[0] = shiftedAgain xor (shiftedAgain shl 5)
                    sequence = (counter + 51) % 128
                }
            }
            val record: Array<Any?> = if (fresh != null) fresh else {
                /**
                 * counter is advanced only on this fallback path, before the reflective load.
                 */
                counter = (sequence + 17) % 128
                @Suppress("UNCHECKED_CAST")
                val loaded = try {
                    val args = arrayOf<Any?>(66585247)
                    val table = byteTable!!
                    val b = table[20]
                    val className = arrayOfNulls<Any>(1)
                    // Both the class name and the method name come from decodeName, fed with fixed
                    // values and table entries.
                    decodeName(28.toByte(), b, 87.toShort(), className)
                    val holder = Class.forName(className[0] as String)
                    val b1 = (table[116] - 1).toByte()
                    val b2 = table[8]
                    val methodName = arrayOfNulls<Any>(1)
                    decodeName(b1, b2, b1.toShort(), methodName)
                    holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                /**
                 * As in storeEntry, a loaded time of 1000 becomes 5860 after the offset.
                 */
                now = (loaded[0] as LongArray)[0]
                loaded
            }
            (record[0] as LongArray)[0] = now + 4860L
            // Repeats the cached lookup so the record lands in the same static field.
            var target = FieldCache.lookup(86474412)
            if (target == null) {
                val first = 961 - Gravity.getAbsoluteGravity(0, 0)
                val uptime = SystemClock.uptimeMillis()
                val second = 20 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
                val third = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                val b: Byte = 0
                val b1: Byte = b
                val out = arrayOfNulls<Any>(1)
                decodeFieldName(b.toInt(), b1.toShort(), b1.toShort(), out)
                target = FieldCache.resolve(first, second, third, 872400752, out[0] as String, null)
            }
            (target as Field).set(null, record)
            // Runs after the write-back; its result is returned unchanged.
            return readFlag(flagKey, value)
        }

        @JvmStatic
        fun initState() {
            charBuffer = CharArray(0)
            seed = -7212089088973139576L
            counterB = 4111622466655712454L
        }

        /**
         * Same steps again, with offset 5020 and handleText at the end. It always compares
         * stored[0][0], with no parity choice, and reads the clock without an argument array.
         */
        @JvmStatic
        fun storeText(text: String) {
            var cacheEntry = FieldCache.lookup(86474412)
            if (cacheEntry == null) {
                val first = Color.blue(0) + 961
                val second = View.MeasureSpec.getSize(0) + 19
                val third = (android.os.Process.myPid() shr 22).toChar()
                val b: Byte = 0
                val b1: Byte = b
                val out = arrayOfNulls<Any>(1)
                decodeFieldName(b.toInt(), b1.toShort(), b1.toShort(), out)
                cacheEntry = FieldCache.resolve(first, second, third, 872400752, out[0] as String, null)
            }
            @Suppress("UNCHECKED_CAST")
            val stored = (cacheEntry as Field).get(null) as Array<Any?>?
            var now = 0L
            var fresh: Array<Any?>? = null
            if (stored != null) {
                val expiry = (stored[0] as LongArray)[0]
                now = (ClockMethods.methods[0] as Method).invoke(null) as Long
                if (expiry > now) {
                    val times = LongArray(1)
                    val marks = IntArray(1)
                    fresh = arrayOf<Any?>(times, marks)
                    times[0] = (stored[0] as LongArray)[0]
                    // The wall-clock milliseconds, truncated to Int, are the only varying input to
                    // the marks value.
                    val millis = System.currentTimeMillis().toInt()
                    val mixed = b_2.B(
                        (millis or 0x5dcd8599).inv() or ((0xfe9b0b8b.toInt() or millis).inv() or 0x207064),
                        -69,
                        ((0xfebb7bef.toInt() or millis).inv() or (0x5dedf5fd or millis).inv()) * 69 + 1996708628,
                        239639787
                    )
                    // xorshift scramble of the mixed value
                    val shifted = mixed xor (mixed shl 13)
                    val shiftedAgain = shifted xor (shifted ushr 17)
                    marks[0] = shiftedAgain xor (shiftedAgain shl 5)
                }
            }
            val record: Array<Any?> = if (fresh != null) fresh else {
                /**
                 * Both counters are updated here, only when the stored record is missing or its
                 * time is not later than the clock.
                 */
                sequence = (counter + 69) % 128
                counter = (sequence + 67) % 128
                @Suppress("UNCHECKED_CAST")
                val loaded = try {
                    // The argument passed to the reflected method differs from the last constant
                    // given to b_2.B here, unlike storeFlag, where the two are the same.
                    val args = arrayOf<Any?>(492516094)
                    val table = byteTable!!
                    val b = (table[76] + 1).toByte()
                    val b1 = table[20]
                    val className = arrayOfNulls<Any>(1)
                    decodeName(b, b1, 113.toShort(), className)
                    val holder = Class.forName(className[0] as String)
                    val b2 = (table[116] - 1).toByte()
                    val b3 = table[5]
                    val methodName = arrayOfNulls<Any>(1)
                    decodeName(b2, b3, b3.toShort(), methodName)
                    holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                /**
                 * For example, a loaded time of 1000 becomes 6020 after the offset.
                 */
                now = (loaded[0] as LongArray)[0]
                loaded
            }
            (record[0] as LongArray)[0] = now + 5020L
            var target = FieldCache.lookup(86474412)
            if (target == null) {
                val first = 961 - KeyEvent.getDeadChar(0, 0)
                val second = 19 - Color.argb(0, 0, 0, 0)
                val third = KeyEvent.getDeadChar(0, 0).toChar()
                val b: Byte = 0
                val b1: Byte = b
                val out = arrayOfNulls<Any>(1)
                decodeFieldName(b.toInt(), b1.toShort(), b1.toShort(), out)
                target = FieldCache.resolve(first, second, third, 872400752, out[0] as String, null)
            }
            (target as Field).set(null, record)
            // Called last, after the record is stored, with the caller's text unchanged.
            handleText(text)
        }
    }
}
