/*
 * Stores JSON reports from the probe and forwards error reports to the owner. For a JSON report,
 * one field is read from the report and saved in the encrypted preference store under a key, and a
 * background coroutine then passes the store's count to the owner's count listener. For an error
 * report, the resolved error goes to the owner's error callback if one is set. Neither the key nor
 * the field name is written directly: decodeInto produces each one by putting input character
 * pairs through sixteen rounds of two reflectively resolved methods, and it hands the string back
 * in a one-slot array.
 */
package com.selbevia.origo.analytics.connectivity

import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.runtime.support.reflect.ClassAdapterResolver
import com.runtime.support.DecodeState
import com.selbevia.origo.analytics.data.sds.common.EncryptedPrefsStore
import com.selbevia.origo.analytics.probe.Report
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.lang.reflect.Method

/**
 * Keeps no state of its own beyond owner, whose countListener and errorCallback receive the result
 * of each report.
 */
internal class EventHandler(private val owner: EventTracker) {

    suspend fun invoke(report: Report) {
        when (report) {
            is Report.JsonReport -> {
                // The length is 16 minus the sign (-1, 0 or 1) of the packed position, so it
                // always lies between 15 and 17.
                val keyLength = 16 - ExpandableListView.getPackedPositionForGroup(0)
                    .let { if (it < 0L) -1 else if (it == 0L) 0 else 1 }
                // decodeInto returns its string through this single slot, not as a return value.
                val keyOut = arrayOfNulls<Any>(1)
                decodeInto("", keyLength, keyOut)
                val key = (keyOut[0] as String).intern()

                // Throws ClassCastException if resolve() does not yield a JSONObject, and
                // getString below throws JSONException if the decoded field is missing.
                val json = report.resolve() as JSONObject
                // Same sign trick as the key length, giving a field-name length of 5, 6 or 7.
                val fieldLength = 6 - android.os.Process.getElapsedCpuTime()
                    .let { if (it < 0L) -1 else if (it == 0L) 0 else 1 }
                val fieldOut = arrayOfNulls<Any>(1)
                decodeInto("", fieldLength, fieldOut)
                EncryptedPrefsStore.Companion.put(key, json.getString((fieldOut[0] as String).intern()))

                // A new scope is created for each report, so invoke returns without waiting, and
                // onCount runs on an IO worker thread instead of the caller's thread.
                CoroutineScope(Dispatchers.IO).launch {
                    val count = EncryptedPrefsStore.fetchCount()
                    owner.countListener.onCount(count)
                }
            }
            is Report.ErrorReport -> {
                // With no callback set, the error report is dropped silently.
                val callback = owner.errorCallback ?: return
                callback(Report.ErrorReport.resolveError(arrayOf<Any?>(report)))
            }
        }
    }

    companion object {
        private val keyBytes: ByteArray? = byteArrayOf()
        private const val symbolA = '\uad65'
        private const val symbolB = '\ua4c7'
        private const val symbolC = '\ub71d'
        private const val symbolD = '\u56cf'

        /**
         * The result holds 1 - 3*start bytes, so start must be zero or negative. Each byte is a
         * running sum of keyBytes entries, starting at length*4+120 and truncated to a byte. For
         * start 0 the loop returns on its first pass before it reads keyBytes.
         */
        private fun decodeString(start: Short, length: Int, skip: Byte): String {
            val scaled = start * 3
            // keyPos is incremented before each read, so the first entry read is at 4 - 3*skip.
            var keyPos = 3 - skip * 3
            var value = length * 4 + 120
            val result = ByteArray(1 - scaled)
            val last = 0 - scaled
            val bytes = keyBytes
            if (bytes == null) {
                value = last + keyPos
            }
            var index = 0
            while (true) {
                keyPos++
                result[index] = value.toByte()
                if (index == last) {
                    // Each byte becomes one char with a zero high byte
                    return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                }
                val step = bytes!![keyPos]
                index++
                value += step
            }
        }

        // Decodes an obfuscated string pairwise through reflectively resolved rounds and stores it in output[0]
        private fun decodeInto(input: String, length: Int, output: Array<Any?>) {
            // The input is consumed two chars at a time, so an odd length makes chars[state.index
            // + 1] go out of bounds.
            val chars = input.toCharArray()
            val state = DecodeState()

            val decoded = CharArray(chars.size)
            state.index = 0

            val pair = CharArray(2)
            while (state.index < chars.size) {
                pair[0] = chars[state.index]
                pair[1] = chars[state.index + 1]

                // delta drops by 40503 after each of the 16 rounds, ending at 58224 - 16*40503 =
                // -589824, which is well within Int range.
                var delta = 58224
                for (round in 0 until 16) {
                    val newChar1 = pair[1]
                    val a0 = pair[0]

                    // Mixes the first half with delta and its own value shifted left by four. The
                    // shifted-right copy on the next line is the other input.
                    val combined = (a0.code + delta) xor
                        ((a0.code shl 4) + (symbolC.code.toLong() xor 0x934e27514ee85543uL.toLong()).toInt().toChar().code)
                    val x3 = a0.code ushr 5

                    // The second half is replaced first, and the first-half update below reads
                    // this new value, so swapping the two steps changes the output.
                    pair[1] = try {
                        // lookup is tried first, and only a null result falls back to resolve with
                        // these arguments.
                        val resolved = (ClassAdapterResolver.lookup(190962593)
                            ?: ClassAdapterResolver.resolve(
                                1282 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                                21 - android.os.Process.getElapsedCpuTime()
                                    .let { if (it < 0L) -1 else if (it == 0L) 0 else 1 },
                                (TypedValue.complexToFloat(0)
                                    .let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 46423).toChar(),
                                1035559549,
                                decodeString(0, 0, 0),
                                arrayOf(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                            )) as Method
                        resolved.invoke(null, newChar1.code, combined, x3, symbolD.code) as Char
                    } catch (e: Throwable) {
                        // Rethrows the underlying cause, so callers see the invoked method's own
                        // exception and not the reflective wrapper.
                        throw e.cause ?: e
                    }

                    val a0Current = pair[0]
                    val a1x4 = (pair[1].code + delta) xor
                        ((pair[1].code shl 4) + (symbolA.code.toLong() xor 0x934e27514ee85543uL.toLong()).toInt().toChar().code)
                    val a1x5 = pair[1].code ushr 5

                    pair[0] = try {
                        val secondResolved = (ClassAdapterResolver.lookup(190962593)
                            ?: ClassAdapterResolver.resolve(
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1282,
                                19 - TextUtils.indexOf("", '0', 0),
                                (TextUtils.lastIndexOf("", '0', 0) + 46424).toChar(),
                                1035559549,
                                decodeString(0, 0, 0),
                                arrayOf(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                            )) as Method
                        secondResolved.invoke(null, a0Current.code, a1x4, a1x5, symbolB.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }

                    delta -= 40503
                }

                decoded[state.index] = pair[0]
                decoded[state.index + 1] = pair[1]

                try {
                    // Only this call can change state.index in the shown code, so the while loop
                    // ends only if the resolved method advances it.
                    val profile2 = (ClassAdapterResolver.lookup(-2083172280)
                        ?: ClassAdapterResolver.resolve(
                            SystemClock.uptimeMillis().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 } + 49,
                            18 - SystemClock.elapsedRealtime().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 },
                            (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                            -1257379436,
                            "",
                            arrayOf(Any::class.java, Any::class.java)
                        )) as Method
                    profile2.invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Only the first length decoded chars are kept, and length must fall within 0 to the
            // input length or String throws.
            val decodedStr = String(decoded, 0, length)
            output[0] = decodedStr
        }
    }
}
