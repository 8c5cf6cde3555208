/*
 * Defines a Room database with the single entity MelSdsData, read through melSdsDao, and a
 * companion that hands out one shared instance. The companion's init block and each getInstance
 * call first refresh a two-slot record held in a static field that ReflectionCache resolves: a
 * LongArray value and an IntArray seed, written back after adding an offset. getInstance then
 * returns the cached database or builds it under a lock, naming the file with the output of
 * decrypt. decrypt shifts each character, passes it through a method resolved at run time, and can
 * then rotate and reverse the buffer.
 */
package com.selbevia.origo.analytics.data.sds.roomdb

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.guard.runtime.CipherState
import com.guard.runtime.reflect.MethodTable
import com.guard.runtime.reflect.ReflectionCache
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Version 1 with one entity: a schema change to MelSdsData needs a higher version and a migration,
 * because the builder below sets no fallback and Room refuses to open a mismatched file.
 */
@Database(entities = [MelSdsData::class], version = 1)
abstract class MelSdsDatabase : RoomDatabase() {

    /**
     * Room generates the body; callers reach the DAO through the object returned by getInstance.
     */
    abstract fun melSdsDao(): MelSdsDao

    companion object {
        // Key handed to the runtime character transform while decrypting strings
        private const val CIPHER_KEY = 1495356866

        /**
         * Read only by decodeRuntimeName; a null value sends that decoder down its separate
         * branch.
         */
        private var runtimeNameBytes: ByteArray? = byteArrayOf()

        private var reflectNameBytes: ByteArray? = byteArrayOf()

        private var fieldNameBytes: ByteArray? = byteArrayOf()

        /**
         * Volatile so the unlocked read in getInstance sees a database fully published by another
         * thread's synchronized block.
         */
        @Volatile
        private var instance: MelSdsDatabase? = null

        /**
         * Runs once, when the companion is first initialized and so before any getInstance call,
         * doing the same refresh as getInstance but seeding from the clock and adding 4900 instead
         * of 4950.
         */
        init {
            // Refreshes the timestamp record held by the protection runtime
            var timestampField = ReflectionCache.lookup(86474412)
            // The three computed arguments reduce to 961, 19 and char 0: Color.rgb(0, 0, 0) is
            // -16777216, the trimmed length of an empty string is 0 and indexOf on it is -1. The
            // other resolve calls for this field reach the same triple by different expressions.
            if (timestampField == null) {
                val first = -16776255 - Color.rgb(0, 0, 0)
                val second = TextUtils.getTrimmedLength("") + 19
                val third = (TextUtils.indexOf("", '0') + 1).toChar()
                timestampField = ReflectionCache.resolve(first, second, third, 872400752, decodeFieldName(-1, 0, 0), null)
            }
            // Element 0 is a LongArray and element 1 an IntArray, the same shape this block writes
            // back at the end.
            val stored = (timestampField as Field).get(null) as Array<*>?
            var baseTime = 0L
            var refreshed: Array<Any?>? = null
            if (stored != null) {
                val storedTime = (stored[0] as LongArray)[0]
                baseTime = (MethodTable.methods[0] as Method).invoke(null) as Long
                // A new record is built only when the stored value is ahead of the value returned
                // by MethodTable.methods[0]; otherwise refreshed stays null and the fallback below
                // supplies one.
                if (storedTime > baseTime) {
                    refreshed = arrayOf(LongArray(1), IntArray(1))
                    (refreshed[0] as LongArray)[0] = (stored[0] as LongArray)[0]
                    val time = System.currentTimeMillis().toInt()
                    val inverted = time.inv()
                    val mask = (time or 0x3eef77fd).inv()
                    // The current time's low 32 bits are masked and passed through b_2.B, and the
                    // three shifts that follow apply a 13, 17, 5 xorshift before the result lands
                    // in the IntArray slot.
                    var seed = b_2.B(
                        mask or (inverted or 0xe357af36.toInt()).inv(), 252,
                        ((0xc314ad26.toInt() or inverted).inv() or 0x20430210 or mask) * -252 + 556302797,
                        858896431
                    )
                    seed = seed xor (seed shl 13)
                    seed = seed xor (seed ushr 17)
                    (refreshed[1] as IntArray)[0] = seed xor (seed shl 5)
                }
            }
            // Fallback: a static method, found through class and method names decoded from
            // reflectNameBytes, is called with 858896431 and returns the record to use.
            if (refreshed == null) {
                refreshed = try {
                    val bytes = reflectNameBytes!!
                    val classSeed = bytes[8]
                    val classBase = (-classSeed).toByte()
                    val holder = Class.forName(
                        decodeReflectName((classSeed + 1).toByte().toShort(), classBase, classBase.toShort())
                    )
                    val methodSeed = (-bytes[8]).toByte()
                    val methodBase = (methodSeed - 1).toByte()
                    holder.getMethod(
                        decodeReflectName(methodSeed.toShort(), methodBase, methodBase.toShort()),
                        Int::class.java
                    ).invoke(null, 858896431) as Array<Any?>
                } catch (e: Throwable) {
                    // Reflection wraps failures of the invoked method, so its cause is rethrown to
                    // keep the real exception; a throwable without a cause is rethrown as is.
                    throw e.cause ?: e
                }
                // baseTime now comes from the fetched record; the write below sets slot 0 to
                // baseTime plus 4900, so 1000 becomes 5900.
                baseTime = (refreshed[0] as LongArray)[0]
            }
            (refreshed[0] as LongArray)[0] = baseTime + 4900L
            var storeField = ReflectionCache.lookup(86474412)
            if (storeField == null) {
                // The low byte of the modifier meta-state mask is 0xFF, so toByte gives -1 and
                // first is 961. The key repeat delay shifted right by 16 is 0, so this also yields
                // 961, 19 and char 0.
                val first = KeyEvent.getModifierMetaStateMask().toByte() + 962
                val second = TextUtils.indexOf("", '0') + 20
                val third = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                storeField = ReflectionCache.resolve(first, second, third, 872400752, decodeFieldName(-1, 0, 0), null)
            }
            (storeField as Field).set(null, refreshed)
        }

        /**
         * Every call performs the full record refresh, even after the database exists, and only
         * then takes the singleton path.
         */
        fun getInstance(application: Application): MelSdsDatabase {
            var timestampField = ReflectionCache.lookup(86474412)
            if (timestampField == null) {
                val first = 961 - ((Process.getThreadPriority(0) + 20) shr 6)
                val second = 19 - Gravity.getAbsoluteGravity(0, 0)
                val third = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                timestampField = ReflectionCache.resolve(first, second, third, 872400752, decodeFieldName(-1, 0, 0), null)
            }
            val stored = (timestampField as Field).get(null) as Array<*>?
            var baseTime = 0L
            var refreshed: Array<Any?>? = null
            if (stored != null) {
                val storedTime = (stored[0] as LongArray)[0]
                baseTime = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (storedTime > baseTime) {
                    refreshed = arrayOf(LongArray(1), IntArray(1))
                    (refreshed[0] as LongArray)[0] = (stored[0] as LongArray)[0]
                    // The identity hash of the companion stays the same for its lifetime, so
                    // unlike the clock-based seed in init this input repeats on every call.
                    val identity = System.identityHashCode(this)
                    val inverted = identity.inv()
                    var seed = b_2.B(
                        inverted or 0xd4fa7751.toInt(), 754,
                        ((inverted or 0x3f2df9ff).inv() or (0xf4fef75f.toInt() or identity).inv()) * -754 +
                            (((0xd4fa7751.toInt() or identity).inv() or 0xb0108a0 or (0x342cf15f or identity).inv()) * -754 +
                                1763713211),
                        1462562455
                    )
                    seed = seed xor (seed shl 13)
                    seed = seed xor (seed ushr 17)
                    (refreshed[1] as IntArray)[0] = seed xor (seed shl 5)
                }
            }
            if (refreshed == null) {
                refreshed = try {
                    // makeMeasureSpec(0, 0) is 0, and shifting the small positive double-tap
                    // timeout right by 16 gives 0. The positive global-action timeout has signOf
                    // 1, so decrypt receives offset 292, rotation 29 and length 40.
                    val first = View.MeasureSpec.makeMeasureSpec(0, 0) + 292
                    val second = 29 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                    val third = 41 - signOf(ViewConfiguration.getGlobalActionKeyTimeout())
                    val holder = Class.forName(decrypt(first, second, "", true, third).intern())
                    val bytes = reflectNameBytes!!
                    val methodSeed = (-bytes[8]).toByte()
                    val methodBase = bytes[5]
                    holder.getMethod(
                        decodeReflectName(methodSeed.toShort(), methodBase, methodSeed.toShort()),
                        Int::class.java
                    ).invoke(null, 1462562455) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                baseTime = (refreshed[0] as LongArray)[0]
            }
            (refreshed[0] as LongArray)[0] = baseTime + 4950L
            var storeField = ReflectionCache.lookup(86474412)
            if (storeField == null) {
                val first = (ViewConfiguration.getLongPressTimeout() shr 16) + 961
                val second = TextUtils.indexOf("", '0', 0) + 20
                val third = KeyEvent.keyCodeFromString("").toChar()
                storeField = ReflectionCache.resolve(first, second, third, 872400752, decodeFieldName(-1, 0, 0), null)
            }
            (storeField as Field).set(null, refreshed)

            // Fast path without taking the lock, relying on the volatile field.
            val existing = instance
            if (existing != null) {
                return existing
            }
            return synchronized(this) {
                // The second check under the lock stops two threads that both missed the fast path
                // from building two databases; the return leaves getInstance directly.
                instance?.let { return it }
                // The application context is used so the database never holds a shorter-lived
                // context.
                val applicationContext: Context = application.applicationContext
                val first = 278 - Color.blue(0)
                val second = ExpandableListView.getPackedPositionChild(0L) + 17
                // Color.blue(0) is 0, a packed position of 0 is a group so its child index is -1,
                // and elapsed time since boot is positive. decrypt therefore gets offset 278,
                // rotation 16 and length 16; rotating 16 characters by 16 leaves their order
                // unchanged.
                val third = 17 - signOf(SystemClock.elapsedRealtimeNanos())
                val name = decrypt(first, second, "", true, third).intern()
                // The builder sets no migration and no destructive fallback.
                val database = Room.databaseBuilder(applicationContext, MelSdsDatabase::class.java, name).build()
                instance = database
                database
            }
        }

        /**
         * Gives the same -1, 0 or 1 as Long.sign.
         */
        private fun signOf(value: Long): Int = if (value < 0L) -1 else if (value == 0L) 0 else 1

        /**
         * The first byte is 115 - base * 4, and each later byte subtracts data[position] from the
         * one before, with position starting at start * 4 + 4. The length is 1 - lengthSeed * 3,
         * so the calls here with lengthSeed 0 return a single byte, 115 or 111, before any data
         * byte is read.
         */
        private fun decodeRuntimeName(lengthSeed: Byte, start: Short, base: Short): String {
            var value = 115 - base * 4
            var position = start * 4 + 4
            val length = 1 - lengthSeed * 3
            val bytes = ByteArray(length)
            val data = runtimeNameBytes
            var written = 0
            var step: Int
            if (data == null) {
                step = length
            } else {
                bytes[written++] = value.toByte()
                if (written == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                step = data[position].toInt()
            }
            while (true) {
                value -= step
                position++
                bytes[written++] = value.toByte()
                if (written == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                step = data!![position].toInt()
            }
        }

        /**
         * The first byte is base * 4 + 97 (less the length when fieldNameBytes is null), and each
         * later byte subtracts data[position], with position starting at start + 5. The call with
         * (-1, 0, 0) has length 1 and returns at once.
         */
        private fun decodeFieldName(start: Int, lengthSeed: Int, base: Int): String {
            var value = base * 4 + 97
            val length = lengthSeed * 4 + 1
            var position = start + 4
            val bytes = ByteArray(length)
            val data = fieldNameBytes
            var written = 0
            if (data == null) {
                value -= length
            }
            while (true) {
                position++
                bytes[written] = value.toByte()
                if (++written == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value -= data!![position]
            }
        }

        /**
         * The length is 34 - lengthSeed * 33, so lengthSeed 0 gives 34 bytes and 1 gives one byte.
         * The first byte is base * 2 + 97, and each later byte subtracts data[position], with
         * position starting at 37 - start * 33.
         */
        private fun decodeReflectName(lengthSeed: Short, base: Byte, start: Short): String {
            var value = base * 2 + 97
            var position = 37 - start * 33
            val scaled = lengthSeed * 33
            val bytes = ByteArray(34 - scaled)
            val last = 33 - scaled
            var written = -1
            val data = reflectNameBytes
            if (data == null) {
                value = last - position
                position++
                written = -1
            }
            while (true) {
                written++
                bytes[written] = value.toByte()
                if (written == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value -= data!![position]
                position++
            }
        }

        /**
         * Resolves the two-argument runtime method once, then calls it with state in both places.
         * The loops in decrypt end only if this call moves state.index, because nothing else there
         * changes it.
         */
        private fun advance(state: CipherState, first: Int, second: Int, third: Char) {
            try {
                var step = ReflectionCache.lookup(-1303977496)
                if (step == null) {
                    step = ReflectionCache.resolve(
                        first, second, third, -2069997516, decodeRuntimeName(0, 0, 0),
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (step as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /**
         * Example: "abcde" with rotation 2 becomes "cdeab", and with reverse set it becomes
         * "baedc". A rotation larger than length makes arraycopy throw.
         */
        private fun decrypt(offset: Int, rotation: Int, encoded: String, reverse: Boolean, length: Int): String {
            val source = encoded.toCharArray()
            val state = CipherState()
            var result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                state.current = source[index]
                val shifted = (offset + state.current.code).toChar()
                result[index] = shifted
                result[index] = try {
                    var transform = ReflectionCache.lookup(-1849096007)
                    if (transform == null) {
                        // Shifting the maximum drawing cache size right by 24 gives 0, and signOf
                        // of elapsed time is 1, so resolve gets 171, 18 and a char computed from
                        // axisFromString.
                        val first = 171 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                        val second = 19 - signOf(SystemClock.elapsedRealtime())
                        val third = (-1 - MotionEvent.axisFromString("")).toChar()
                        transform = ReflectionCache.resolve(
                            first, second, third, -1492012699, decodeRuntimeName(0, 0, 1),
                            arrayOf<Class<*>>(Int::class.java, Int::class.java)
                        )
                    }
                    (transform as Method).invoke(null, shifted.code, CIPHER_KEY) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The fling velocity shifted right by 16 is 0, and the offset after 0 in an empty
                // string is 0, so advance gets 1124, 20 and char 61669.
                advance(
                    state,
                    1124 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    20 - Color.red(0),
                    (61669 - TextUtils.getOffsetAfter("", 0)).toChar()
                )
            }
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                // These copies rotate left: copy[rotation until length] moves to the front, and
                // the first rotation characters go to the end.
                System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
            }
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val index = state.index
                    reversed[index] = result[length - index - 1]
                    // A positive maximum volume makes the third argument 61669 and getCapsMode on
                    // an empty string is 0, the same triple as the advance call in the first loop.
                    val maxVolume = AudioTrack.getMaxVolume()
                    advance(
                        state,
                        1124 - TextUtils.getCapsMode("", 0, 0),
                        TextUtils.getCapsMode("", 0, 0) + 20,
                        (61670 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar()
                    )
                }
                // From here result refers to the reversed buffer, and the rotated one is no longer
                // used.
                result = reversed
            }
            return String(result)
        }
    }
}
