/*
 * Runs one guarded refresh against an ActionDispatcher. Under the dispatcher's mutex it asks the
 * client to load one key, lists a second key, and reports the listed count back to the dispatcher.
 * Both keys are produced at run time by decodeChars, which hands its result back through a
 * one-slot array. decodeChars relies on decodeString and on reflectively resolved helpers. The
 * companion's extraInfo table feeds decodeString, and the four char constants feed the cipher
 * rounds.
 */
package com.selbevia.origo.ip.helper.sync

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import com.guard.runtime.Counter
import com.guard.runtime.reflect.ReflectHelper
import java.lang.reflect.Method

internal class MutexSyncJob(private val receiver: ActionDispatcher) {

    /**
     * The load, the list and the count update all run while the mutex is held, so other holders of
     * the same mutex never see them interleaved; the finally block releases it even when a decode
     * or client call throws.
     */
    suspend fun runInScope() {
        val mutex = ActionDispatcher.mutexOf(receiver)
        mutex.lock(null)
        try {
            val client = ActionDispatcher.sdsClientOf(receiver)
            // decodeChars returns through its out parameter, so a one-element array receives the
            // decoded key before the cast to String.
            val firstKey = arrayOfNulls<Any>(1)
            // Color.red(0) is 0, so the length argument here is 16.
            decodeChars("", 16 - Color.red(0), firstKey)
            client.load((firstKey[0] as String).intern())

            val listClient = ActionDispatcher.sdsClientOf(receiver)
            val secondKey = arrayOfNulls<Any>(1)
            // Any scroll delay below 65536 shifts to 0, so this length is also 16.
            decodeChars("", (ViewConfiguration.getScrollDefaultDelay() shr 16) + 16, secondKey)
            val responseParams = listClient.list((secondKey[0] as String).intern())
            // The dispatcher gets the number of entries the list call returned.
            ActionDispatcher.updateItemCount(receiver, responseParams.size)
        } finally {
            mutex.unlock(null)
        }
    }

    companion object {
        const val keyU = '\uccaa'
        const val keyV = '\ufb0f'
        const val keyW = '\ua2ea'
        const val keyP = '\u2f74'

        /**
         * Table of byte deltas read by decodeString; it starts empty.
         */
        @JvmField
        var extraInfo: ByteArray? = ByteArray(0)

        // Builds a string byte by byte, each byte offset from the previous one by a delta taken from extraInfo.
        @JvmStatic
        fun decodeString(count: Byte, offset: Byte, start: Short): String {
            // For example, count 1 gives last 2, so three bytes are written and two table entries
            // are read, starting at index 4 - offset * 4.
            var position = 4 - offset * 4
            val last = count * 2
            var value = 120 - start * 4
            val result = ByteArray(last + 1)
            val table = extraInfo
            if (table == null) {
                value = last + position
                position++
            }
            var i = 0
            while (true) {
                // Only the low 8 bits are kept, and ISO-8859-1 maps each byte to exactly one char.
                result[i] = value.toByte()
                if (i == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                // Each later byte equals the previous one plus the next delta, read in order from
                // position.
                value += table!![position]
                position++
                i++
            }
        }

        // Deciphers the input two chars at a time over 16 rounds; the round functions and the
        // counter step are looked up reflectively.
        @JvmStatic
        fun decodeChars(encoded: String, length: Int, out: Array<Any?>) {
            // The input is consumed two chars at a time, and the Counter holds the current pair
            // index.
            val input = encoded.toCharArray()
            val counter = Counter()
            val output = CharArray(input.size)
            counter.index = 0
            val block = CharArray(2)
            while (counter.index < input.size) {
                block[0] = input[counter.index]
                block[1] = input[counter.index + 1]
                // sum restarts at the same value for every pair, so each pair goes through the
                // same 16-step schedule.
                var sum = 58224
                for (round in 0 until 16) {
                    val right = block[1]
                    val left = block[0]
                    val mixedLeft = (left.code + sum) xor
                        ((left.code shl 4) + (keyV.code.toLong() xor 0x934e27514ee85543uL.toLong()).toInt().toChar().code)
                    val shiftedLeft = left.code ushr 5
                    // The round function is looked up once and then taken from the cache by id;
                    // invocation errors are unwrapped so callers see the underlying cause.
                    val newRight = try {
                        val method = ReflectHelper.cached(190962593) ?: ReflectHelper.resolve(
                            1282 - Color.red(0),
                            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 20,
                            (46423 - (Process.myTid() shr 22)).toChar(),
                            1035559549,
                            decodeString(0, 0, 0),
                            arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                        )
                        (method as Method).invoke(null, right.code, mixedLeft, shiftedLeft, keyW.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The right half is replaced before the left half-round, so that half-round
                    // mixes in the new right value.
                    block[1] = newRight

                    val currentLeft = block[0]
                    val mixedRight = (newRight.code + sum) xor
                        ((newRight.code shl 4) + (keyP.code.toLong() xor 0x934e27514ee85543uL.toLong()).toInt().toChar().code)
                    val shiftedRight = newRight.code ushr 5
                    val newLeft = try {
                        val method = ReflectHelper.cached(190962593) ?: ReflectHelper.resolve(
                            1281 - TextUtils.lastIndexOf("", '0'),
                            Drawable.resolveOpacity(0, 0) + 20,
                            (46422 - Process.getGidForName("")).toChar(),
                            1035559549,
                            decodeString(0, 0, 0),
                            arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                        )
                        (method as Method).invoke(null, currentLeft.code, mixedRight, shiftedRight, keyU.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft
                    // sum drops by a fixed step after each round.
                    sum -= 40503
                }
                // The finished pair is written to the same positions it was read from.
                output[counter.index] = block[0]
                output[counter.index + 1] = block[1]
                // The pair index is advanced only by this reflectively resolved method, which
                // receives the counter as both arguments; the while loop relies on it to move
                // forward.
                try {
                    val method = ReflectHelper.cached(-2083172280) ?: run {
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val minVolume = AudioTrack.getMinVolume()
                        ReflectHelper.resolve(
                            51 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                            17 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                            -1257379436,
                            "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, counter, counter)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The output is cut to length chars.
            out[0] = String(output, 0, length)
        }
    }
}
