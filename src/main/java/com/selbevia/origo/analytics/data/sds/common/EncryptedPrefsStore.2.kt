/*
 * Looks up a preference string for a key, and along the way refreshes a two-slot state array kept
 * in a static field that is found by reflection. resolveValue reads that field, whose slot 0 holds
 * a LongArray timestamp and slot 1 an IntArray token. If the stored timestamp is ahead of the
 * value from MethodTable, it builds new state with a fresh token; otherwise it gets the state from
 * a reflectively loaded class. It then writes an expiry into the state, stores it back, derives a
 * suffix from the token and hands off to readPrefString. The companion counters counterC and
 * stateIndex are shared mutable state across calls.
 */
package com.selbevia.origo.analytics.data.sds.common

import android.graphics.Color
import android.text.AndroidCharacter
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import androidx.security.crypto.EncryptedSharedPreferences
import com.selbevia.origo.analytics.data.sds.roomdb.SdsDatabase
import com.support.runtime.reflect.MethodTable
import com.support.runtime.reflect.ReflectionCache
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Holds an optional EncryptedSharedPreferences instance per object, plus companion fields that
 * every instance shares.
 */
class EncryptedPrefsStore {
    @JvmField
    var encryptedPrefs: EncryptedSharedPreferences? = null

    companion object {
        @JvmField
        var database: SdsDatabase? = null
        @JvmField
        var intTable: IntArray? = null
        @JvmField
        var cachedBytes: ByteArray? = null
        @JvmField
        var encodedBytes: ByteArray? = null
        @JvmField
        var counter: Int = 0
    }

    class AsyncRefresher : CoroutineScope {
        /**
         * Coroutines launched in this scope run on the IO dispatcher's thread pool.
         */
        override val coroutineContext: CoroutineContext = Dispatchers.IO

        companion object {
            @JvmField
            val dataTable: ByteArray? = null
            @JvmField
            var counterC: Int = 0
            @JvmField
            var stateIndex: Int = 0
            @JvmField
            val flagA: Boolean = false

            @JvmStatic
            fun resolveValue(key: String): String {
                // Each counter update is taken modulo 128, so stateIndex and counterC stay in
                // 0..127; with counterC at 0 this sets stateIndex to 13.
                stateIndex = (counterC + 13) % 128
                // The same cache key is used again below, so a field resolved here is the one that
                // gets the updated state.
                var cachedField = ReflectionCache.lookup(86474412)
                if (cachedField == null) {
                    val offset = 961 - View.combineMeasuredStates(0, 0)
                    val length = 67 - AndroidCharacter.getMirror('0').code
                    val seed = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                    val first: Byte = 0
                    val second: Byte = first
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeChainA(first.toShort(), second, second.toInt(), nameOut)
                    cachedField = ReflectionCache.resolve(offset, length, seed, 872400752, nameOut[0] as String, null)
                }
                val field = cachedField as Field
                var suffix: String? = null
                // A null array means no state has been stored yet, and control goes straight to
                // the reflective load path.
                val fieldArray = field.get(null) as Array<Any?>?
                var longValue = 0L
                var freshState: Array<Any?>? = null
                // Reuse the stored timestamp while it is still ahead of the current time
                if (fieldArray != null) {
                    val storedTime = (fieldArray[0] as LongArray)[0]
                    // The current value comes from the first entry of MethodTable and is compared
                    // with the stored timestamp.
                    longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
                    if (storedTime > longValue) {
                        val built = arrayOfNulls<Any>(2)
                        val times = LongArray(1)
                        built[0] = times
                        built[1] = IntArray(1)
                        times[0] = (fieldArray[0] as LongArray)[0]
                        // The token starts from the low 32 bits of the current wall-clock
                        // milliseconds, is mixed through b_2.B, and then goes through the 13/17/5
                        // shift sequence of a 32-bit xorshift step.
                        val time = System.currentTimeMillis().toInt()
                        val inverted = time.inv()
                        val masked = (time or 0x5effbdfd).inv()
                        val mixed = b_2.B(masked or (inverted or 0xf9fffff2.toInt()).inv(), 502,
                                ((0xf9cd43e2.toInt() or inverted).inv() or 0x32bc10 or masked) * -502 - 1028701843, 1497735685)
                        var token = mixed xor (mixed shl 13)
                        token = token xor (token ushr 17)
                        (built[1] as IntArray)[0] = token xor (token shl 5)
                        freshState = built
                    }
                }
                // New state is used only when a stored array existed and its timestamp was ahead;
                // in every other case the state is loaded, and longValue is replaced by the loaded
                // timestamp.
                val packedState: Array<Any?> = if (freshState != null) freshState else {
                    counterC = (stateIndex + 103) % 128
                    val loaded = try {
                        val args = arrayOf<Any?>(1497735685)
                        val segment = intArrayOf()
                        val classOut = arrayOfNulls<Any>(1)
                        decodeSegment("", true, segment, classOut)
                        // The class name is interned before lookup, and the named static method is
                        // called with a single int argument.
                        val loadedClass = Class.forName((classOut[0] as String).intern())
                        val table = dataTable!!
                        val first = table[5]
                        val second = table[114]
                        val methodOut = arrayOfNulls<Any>(1)
                        decodeChainB(first.toShort(), second.toShort(), (second.toInt() or 0x6a).toShort().toInt(), methodOut)
                        loadedClass.getMethod(methodOut[0] as String, Integer.TYPE).invoke(null, *args) as Array<Any?>
                    } catch (throwable: Throwable) {
                        // Reflective calls wrap thrown exceptions, so the underlying cause is
                        // rethrown when there is one.
                        throw throwable.cause ?: throwable
                    }
                    longValue = (loaded[0] as LongArray)[0]
                    stateIndex = (counterC + 7) % 128
                    loaded
                }
                // For example, with a stored time of 10000 and a current value of 9000, fresh
                // state is built and slot 0 becomes 14039, replacing the copied 10000.
                val expiry = longValue + 5039L
                (packedState[0] as LongArray)[0] = expiry
                var cachedAgain = ReflectionCache.lookup(86474412)
                if (cachedAgain == null) {
                    val offset = 961 - Color.green(0)
                    val length = View.getDefaultSize(0, 0) + 19
                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                    val seed = (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1).toChar()
                    val first: Byte = 0
                    val second: Byte = first
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeChainA(first.toShort(), second, second.toInt(), nameOut)
                    cachedAgain = ReflectionCache.resolve(offset, length, seed, 872400752, nameOut[0] as String, null)
                }
                (cachedAgain as Field).set(null, packedState)
                val finalToken = (packedState[1] as IntArray)[0]
                val square = finalToken * finalToken
                val scaledA = -(1518979875 * finalToken)
                // (a xor b) + ((a and b) shl 1) equals a + b, so sumA is square + scaledA; the
                // next two lines likewise add scaledB and then 0x4be308e1. With a token of 0,
                // mixed is 0x4be308e1.
                val sumA = (square xor scaledA) + ((square and scaledA) shl 1)
                val scaledB = -(finalToken * 787131643)
                val sumB = (sumA and scaledB) + (scaledB or sumA)
                val mixed = (sumB and 0x4be308e1) + (0x4be308e1 or sumB)
                val highPart = mixed shr 24
                // Because the inverse of 0x1fe is 0xfffffe01, the numerator is highPart - 511, and
                // the result is then divided by 256 with truncation toward zero.
                val highAdjusted = ((highPart xor 0xfffffe01.toInt()) + ((highPart and 0x1fe.inv()) shl 1)) / 256
                val highOdd = (highAdjusted and 1) + (highAdjusted or 1)
                val midPart = ((mixed shr 21) - 4095) / 2048
                // The sums reduce to -((mixed + highOdd) xor (midPart + 1)).
                val negatedMix = -(((mixed and highOdd) + (highOdd or mixed)) xor ((midPart xor 1) + ((midPart and 1) shl 1)))
                val combined = ((negatedMix or 1) shl 1) - (negatedMix xor 1)
                val topBits = combined shr 29
                val topAdjusted = ((topBits xor 0xfffffff1.toInt()) + ((topBits and 0xe.inv()) shl 1)) / 8
                val topOdd = ((topAdjusted or 1) shl 1) - (topAdjusted xor 1)
                // When this branch is taken, the suffix is set and stateIndex is stepped by 51;
                // otherwise suffix stays null for the lookup.
                if ((98 / ((-((topOdd xor 1) + ((topOdd and 1) shl 1)) and combined) * 49) and 2) != 0) {
                    stateIndex = (counterC + 51) % 128
                    suffix = ""
                }
                // The key and the chosen suffix go to readPrefString, which produces the returned
                // value.
                return readPrefString(key, suffix)
            }
        }
    }
}
