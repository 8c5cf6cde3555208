/*
 * Routes a report by its type: a JSON report has two payload fields stored in EncryptedPrefsStore,
 * each under its own key, before the tracker's sync runs, and an error report goes to the
 * tracker's errorCallback. Each key and field name comes from decrypt, which fills a one-slot
 * array. decrypt walks its input one char at a time with a CipherState counter, a working key and
 * a table. It calls four static methods that ReflectionCache resolves on first use, naming them
 * through decodeName. The companion's nameTable and masks are shared by every call.
 */
package com.selbevia.origo.analytics.connectivity

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.selbevia.origo.analytics.probe.Report
import com.selbevia.origo.analytics.data.sds.common.EncryptedPrefsStore
import com.protect.runtime.CipherState
import com.protect.runtime.reflect.ReflectionCache
import java.lang.reflect.Method
import org.json.JSONObject

/**
 * Handles a [Report]:
 *
 *   - JSON reports → two values of the payload are saved in
 *     [EncryptedPrefsStore], then [EventTracker.sync] runs.
 *   - Error reports → the error is handed to [EventTracker.errorCallback]
 *     when one is registered.
 */
internal class DataSyncCoroutine(
    private val manager: EventTracker,
) {
    suspend fun syncReport(report: Report) {
        // Statement-form when, so any Report subtype other than these two does nothing.
        when (report) {
            is Report.JsonReport -> {
                // Shifts and seeds come from platform values; a key-repeat delay below 65536 ms
                // gives 50 shr 16 = 0, and Color.argb of four zeros is 0, so the seed is char
                // 39120.
                val firstShift = ViewConfiguration.getKeyRepeatDelay() shr 16
                val firstSeed = (39120 - Color.argb(0, 0, 0, 0)).toChar()
                val firstOut = arrayOfNulls<Any>(1)
                decrypt(firstSeed, firstShift, "",
                    "",
                    firstOut)
                // decrypt always stores a String in out[0] when it returns normally, so this cast
                // holds; intern returns the canonical instance.
                val firstKey = (firstOut[0] as String).intern()
                // Throws ClassCastException when the payload is not a JSONObject, before anything
                // is saved.
                val firstPayload = report.payload as JSONObject
                val firstFieldShift = View.MeasureSpec.getSize(0)
                val firstFieldSeed = (-1 - Process.getGidForName("")).toChar()
                val firstFieldOut = arrayOfNulls<Any>(1)
                decrypt(firstFieldSeed, firstFieldShift, "", "",
                    firstFieldOut)
                // getString throws JSONException when the decoded field name is missing, so a
                // report without it stores nothing.
                EncryptedPrefsStore.save(firstKey, firstPayload.getString((firstFieldOut[0] as String).intern()))

                // getMirror returns '0' unchanged since digits have no mirror image, giving a
                // shift of 0; Color.red(0) is 0.
                val secondShift = AndroidCharacter.getMirror('0').code - 48
                val secondSeed = (56786 - Color.red(0)).toChar()
                val secondOut = arrayOfNulls<Any>(1)
                decrypt(secondSeed, secondShift, "",
                    "",
                    secondOut)
                val secondKey = (secondOut[0] as String).intern()
                val secondPayload = report.payload as JSONObject
                val secondFieldShift = ViewConfiguration.getWindowTouchSlop() shr 8
                // resolveSize with spec 0 (UNSPECIFIED) returns the given size 0, so this seed is
                // char 0.
                val secondFieldSeed = View.resolveSize(0, 0).toChar()
                val secondFieldOut = arrayOfNulls<Any>(1)
                decrypt(secondFieldSeed, secondFieldShift, "",
                    "", secondFieldOut)
                EncryptedPrefsStore.save(secondKey, secondPayload.getString((secondFieldOut[0] as String).intern()))
                // Reached only after both saves succeed; any failed cast, decode or lookup above
                // skips the sync.
                manager.sync()
            }

            is Report.ErrorReport -> {
                // Safe call: with no callback registered the error is dropped.
                manager.errorCallback?.invoke(report.error)
            }
        }
    }

    companion object {
        /** Byte table read by [decodeName]. */
        @JvmField
        var nameTable: ByteArray? = byteArrayOf()

        /** Masks mixed into every decrypted character. */
        @JvmField
        val longMask: Long = -368286582756139895L

        @JvmField
        val intMask: Int = -481878903

        @JvmField
        val charMask: Char = '\uc0aa'

        /** Builds the name of a method that [ReflectionCache] resolves. */
        @JvmStatic
        fun decodeName(offset: Int, index: Byte, length: Short): String {
            // The output holds 1 - 3*length bytes and the loop stops once i reaches -3*length;
            // with length 0 it writes offset + 112 into the single byte and returns on the first
            // pass without reading the table.
            val scaled = length * 3
            var value = offset + 112
            var position = 4 - index * 3
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            val table = nameTable
            var i = -1
            // With no table set, the start value and position are adjusted before the loop.
            if (table == null) {
                value = -value + last
                position++
                i = -1
            }
            while (true) {
                i++
                bytes[i] = value.toByte()
                if (i == last) {
                    // Each byte is widened unsigned, so every char lies in 0..255.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                // Each next byte is the running value minus the table entry, read forward from 4 -
                // 3*index.
                value = -table!![position] + value
                position++
            }
        }

        /** Decrypts [cipherText] with [key] and stores the result in `out[0]`. */
        @JvmStatic
        fun decrypt(seed: Char, shift: Int, key: String, cipherText: String, out: Array<Any?>) {
            val input = cipherText.toCharArray()
            val keySource = key.toCharArray()
            val tableSource = "".toCharArray()
            val state = CipherState()
            val keyChars = CharArray(keySource.size)
            val table = CharArray(tableSource.size)
            System.arraycopy(keySource, 0, keyChars, 0, keySource.size)
            System.arraycopy(tableSource, 0, table, 0, tableSource.size)
            // The seed is XORed into the first key char and the shift is added to table[2] before
            // the loop starts.
            keyChars[0] = (keyChars[0].code xor seed.code).toChar()
            table[2] = (table[2].code + shift.toChar().code).toChar()
            val output = CharArray(input.size)
            // state.index is the loop counter and is handed to the reflected methods, so they see
            // the current position.
            state.index = 0
            while (state.index < input.size) {
                // Methods are resolved once and then taken from the cache;
                // failures surface with the cause of the reflective call.
                val first = try {
                    // Lookup by numeric id; on a miss the method is loaded once with its decoded
                    // name and parameter types, then invoked statically with a null receiver.
                    var method = ReflectionCache.find(71185194)
                    if (method == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val sign = if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1
                        method = ReflectionCache.load(
                            Color.green(0) + 1000, sign + 18, Color.alpha(0).toChar(),
                            853969654, decodeName(0, 0, 0), arrayOf<Class<*>>(Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Unwraps the reflective wrapper so callers get the underlying exception.
                    throw e.cause ?: e
                }
                val second = try {
                    var method = ReflectionCache.find(-1480737049)
                    if (method == null) {
                        method = ReflectionCache.load(
                            (Process.myTid() shr 22) + 283, MotionEvent.axisFromString("") + 19,
                            (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                            -1855649989, decodeName(2, 0, 0), arrayOf<Class<*>>(Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Key chars are read cyclically over positions 0..3 and scaled by 32718.
                val mixed = keyChars[state.index % 4].code * 32718
                val tableChar = table[first]
                try {
                    var method = ReflectionCache.find(-637463068)
                    if (method == null) {
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val sign = if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1
                        // The name length and index for this lookup come from nameTable's current
                        // size.
                        val length = nameTable!!.size.toByte()
                        val index = (length - 4).toByte()
                        method = ReflectionCache.load(
                            377 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            18 - View.MeasureSpec.getMode(0), (1 - sign).toChar(),
                            -321278920, decodeName(length.toInt(), index, index.toShort()),
                            arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, mixed, tableChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val mixedSecond = keyChars[second].code * 32718
                val tableCharSecond = table[first]
                val nextChar = try {
                    var method = ReflectionCache.find(-777083547)
                    if (method == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val sign = if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1
                        method = ReflectionCache.load(
                            340 - sign, 19 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                            (Process.getGidForName("") + 19654).toChar(),
                            -411689799, decodeName(1, 0, 0),
                            arrayOf<Class<*>>(Int::class.java, Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, mixedSecond, tableCharSecond.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Writing back into the table and key makes each later character depend on earlier
                // ones.
                table[second] = nextChar
                keyChars[second] = state.keyChar
                val keyChar = keyChars[second]
                val index = state.index
                // The three mask terms are constants, so per character only keyChar and the input
                // char change the result; toInt().toChar() keeps the low 16 bits.
                output[index] = (keyChar.code.toLong() xor input[index].code.toLong() xor
                        (longMask xor -0x51c6ab21cb8e377L) xor
                        (intMask.toLong() xor -0x51c6ab21cb8e377L).toInt().toLong() xor
                        (charMask.code.toLong() xor -0x51c6ab21cb8e377L).toInt().toChar().code.toLong()).toInt().toChar()
                state.index = index + 1
            }
            // The result has exactly as many chars as cipherText.
            out[0] = String(output)
        }
    }
}
