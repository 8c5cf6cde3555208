/*
 * Removes a key from encrypted shared preferences after refreshing a two-slot timestamp array held
 * in a static field that is reached through reflection. removeKey resolves that field, reads the
 * array and, if its expiry is later than the current time, copies the stamp into a new array
 * together with a freshly mixed int. Otherwise it loads a new array by invoking a static method
 * that is also found by reflection. It then moves the stamp forward by 4990, writes the array back
 * to the same field, calls prepare, and removes the key through the editor from obtainEditor.
 */
package com.selbevia.origo.analytics.data.sds.common

import android.content.SharedPreferences
import android.text.AndroidCharacter
import android.util.TypedValue
import android.view.ViewConfiguration
import androidx.security.crypto.EncryptedSharedPreferences
import com.guard.core.reflect.MethodCache
import com.guard.core.reflect.ReflectHelper
import com.selbevia.origo.analytics.data.sds.roomdb.SdsDatabase
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

// Holds the encrypted shared preferences and their editor
class EncryptedPrefsStore(@JvmField val prefsName: String) {

    @JvmField
    var prefs: EncryptedSharedPreferences? = null

    @JvmField
    var editor: SharedPreferences.Editor? = null

    companion object {
        @JvmField
        var database: SdsDatabase? = null

        @JvmField
        var initialized: Boolean = false

        @JvmField
        var keyTable: IntArray? = null

        @JvmField
        var keyBytes: ByteArray? = null

        @JvmField
        var ivBytes: ByteArray? = null

        @JvmField
        var dataBytes: ByteArray? = null

        @JvmField
        var count = 0

        /**
         * One shared AsyncRefresher instance that every caller of the companion uses.
         */
        @JvmField
        val scope = AsyncRefresher()
    }

    class AsyncRefresher : CoroutineScope {
        /**
         * The context holds only Dispatchers.IO and no Job, so work launched here runs on the IO
         * pool and the scope cannot be cancelled as a whole.
         */
        override val coroutineContext: CoroutineContext = Dispatchers.IO

        companion object {
            @JvmField
            val primaryBytes: ByteArray? = null

            @JvmField
            val secondaryBytes: ByteArray? = null

            /**
             * Kept in 0..127 by the modulo-128 updates in removeKey, and shared across calls
             * without synchronisation.
             */
            @JvmField
            var branchState = 0

            @JvmField
            var branchCounter = 0

            @JvmField
            var primaryChars: CharArray? = null

            @JvmField
            var primaryFlag = false

            @JvmField
            var secondaryFlag = false

            @JvmField
            var secondaryChars: CharArray? = null

            /**
             * Removes a key from the encrypted shared preferences.
             *
             * @param key Key to remove.
             */
            @JvmStatic
            fun removeKey(key: String) {
                // The field is first looked up in the cache by id; only on a miss is it resolved
                // from decoded parameters and platform ViewConfiguration values.
                var timeField = ReflectHelper.lookup(86474412)
                if (timeField == null) {
                    // Shifting right by 16 keeps only the upper bits of each platform value before
                    // it is used as an offset.
                    val start = 961 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                    val size = 19 - (ViewConfiguration.getPressedStateDuration() shr 16)
                    val seed = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                    val low: Byte = 0
                    val high: Byte = low
                    val decoded = arrayOfNulls<Any>(1)
                    unscrambleBytes(low.toShort(), high, high.toInt(), decoded)
                    timeField = ReflectHelper.resolve(start, size, seed, 872400752, decoded[0] as String, null)
                }
                // The field is static, so it is read with a null receiver; a null value skips
                // straight to the loading branch below.
                val stored = (timeField as Field).get(null) as Array<Any?>?

                // A stored stamp that has not expired yet is copied with a fresh xorshift value,
                // otherwise a new one is loaded through reflection
                var current = 0L
                var state: Array<Any?>? = null
                if (stored != null) {
                    // The parity of step picks the slot whose first long is the expiry:
                    // branchCounter 0 gives step 59, branchState 59 and odd, so stored[1] is read.
                    val step = branchCounter + 59
                    branchState = step % 128
                    val expiry = if (step % 2 != 0) {
                        (stored[1] as LongArray)[0]
                    } else {
                        (stored[0] as LongArray)[0]
                    }
                    // The current time comes from the first cached method, invoked statically with
                    // no arguments.
                    current = (MethodCache.methods[0] as Method).invoke(null) as Long
                    if (expiry > current) {
                        val fresh = arrayOfNulls<Any>(2)
                        val stamp = LongArray(1)
                        fresh[0] = stamp
                        fresh[1] = IntArray(1)
                        stamp[0] = (stored[0] as LongArray)[0]
                        // The wall-clock time is truncated to Int, mixed through B, and then
                        // scrambled by the 32-bit xorshift below with shifts 13, 17 and 5.
                        val time = System.currentTimeMillis().toInt()
                        val mixed = androidx.camera.core.impl.b_2.B(
                            (time.inv() or 0xeffd97b6.toInt()).inv() or 0x4c281180, 521,
                            (0xeffd97b6.toInt() or time).inv() * 521 - 859791364, -443486528
                        )
                        val shifted = mixed xor (mixed shl 13)
                        val shifted2 = shifted xor (shifted ushr 17)
                        (fresh[1] as IntArray)[0] = shifted2 xor (shifted2 shl 5)
                        state = fresh
                    }
                }
                if (state == null) {
                    // For example, a branchState of 59 makes branchCounter (59 + 5) % 128 = 64.
                    branchCounter = (branchState + 5) % 128
                    try {
                        val length = 175 - AndroidCharacter.getMirror('0').code
                        val className = arrayOfNulls<Any>(1)
                        unscrambleText("", length, className)
                        // The decoded class name is interned before Class.forName loads the class.
                        val loader = Class.forName((className[0] as String).intern())
                        val low = keyTable!![5].toByte()
                        val high = low
                        val methodName = arrayOfNulls<Any>(1)
                        unscrambleShorts(low.toShort(), high.toShort(), high.toShort().toInt(), methodName)
                        // The static method takes a single int, the same constant passed to B, and
                        // its result is used directly as the new state array.
                        state = loader.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                            .invoke(null, -443486528) as Array<Any?>
                    } catch (e: Throwable) {
                        // A reflective call wraps the target's exception, so its cause is rethrown
                        // to surface the original error; an exception without a cause is rethrown
                        // unchanged.
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // The new array's stamp becomes current, so the adjustment below works from
                    // it.
                    current = (state[0] as LongArray)[0]
                }
                // state is non-null here because both branches either set it or throw. The stamp
                // is advanced in place, for example 1000 becomes 5990.
                val updated = current + 4990L
                (state!![0] as LongArray)[0] = updated

                // This uses the same lookup id as the read above, so the refreshed array replaces
                // the value in the same static field.
                var storeField = ReflectHelper.lookup(86474412)
                if (storeField == null) {
                    val complexToFloat = TypedValue.complexToFloat(0)
                    // Each sign comparison reduces a platform value to -1, 0 or 1 before it
                    // offsets the constant.
                    val start = 961 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                    val size = (ViewConfiguration.getTouchSlop() shr 8) + 19
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val seed = (1 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).toChar()
                    val low: Byte = 0
                    val high: Byte = low
                    val decoded = arrayOfNulls<Any>(1)
                    unscrambleBytes(low.toShort(), high, high.toInt(), decoded)
                    storeField = ReflectHelper.resolve(start, size, seed, 872400752, decoded[0] as String, null)
                }
                (storeField as Field).set(null, state)

                // prepare runs before the editor is obtained; apply commits the removal in the
                // background, so the method returns before the change is written to disk.
                EncryptedPrefsStore.prepare()
                EncryptedPrefsStore.obtainEditor(-1174304775, 1174304775, System.currentTimeMillis().toInt())
                    .remove(key).apply()
            }
        }
    }
}
