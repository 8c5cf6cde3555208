/*
 * Logs in through the session's data source and reports the outcome to a flow collector as a
 * single report. A response that is successful and passes ApiResponse.isValid has its body emitted
 * as a JSON report; any other response has its body parsed for an error message, using key names
 * restored at runtime by the companion's decrypt, and is emitted as a login-failed error. Any
 * exception along the way becomes a login-failed error carrying the enum's default message.
 * decrypt hands its string back through a one-element array, which each caller reads right after
 * the call.
 */
package com.selbevia.origo.analytics.fetch

import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.selbevia.origo.analytics.data.remote.ApiResponse
import com.selbevia.origo.analytics.error.MelErrorCode
import com.selbevia.origo.analytics.error.MelSdkError
import com.selbevia.origo.analytics.probe.Report
import com.obfuscator.runtime.CipherState
import com.obfuscator.runtime.reflect.ReflectHelper
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import java.lang.reflect.Method

/**
 * Logs in through the session's data source and emits either the parsed
 * response or a login error.
 */
internal class LoginFlow(
    private val repository: AnalyticsSession,
    private val username: String,
    private val password: String,
) {
    suspend fun collect(collector: FlowCollector<Report<*>>) {
        try {
            val loginResponse =
                repository.getDataSource()
                    .login(username, password)
            // Both checks must pass for the JSON report, so a successful response that
            // ApiResponse.isValid rejects still goes down the error-parsing path below.
            if (loginResponse.isSuccessful()) {
                val checkArgs = arrayOf<Any?>(loginResponse)
                System.identityHashCode(loginResponse)
                if (ApiResponse.isValid(checkArgs)) {
                    // A null body becomes an empty string, and JSONObject throws on empty text, so
                    // that case ends in the catch block's generic error rather than an empty
                    // report.
                    val responseDataString = loginResponse.body() ?: ""
                    val json = JSONObject(responseDataString)
                    collector.emit(Report.JsonReport(json))
                    return
                }
            }
            // The body is parsed here only to test for the restored key; each branch below parses
            // the body again on its own.
            val responseDataString = loginResponse.body() ?: ""
            val json = JSONObject(responseDataString)
            val hasKey = arrayOfNulls<Any>(1)
            // The restored key name lands in hasKey[0], which is why the array is read and cast
            // right after the call.
            decrypt(
                KeyEvent.keyCodeFromString("").toChar(),
                View.MeasureSpec.makeMeasureSpec(0, 0) - 1422235591,
                "",
                "",
                hasKey,
            )
            val message: String
            // This chooses between two error shapes: a message read straight from the top-level
            // object, or one read from a nested object.
            if (json.has((hasKey[0] as String).intern())) {
                val errorJson = JSONObject(loginResponse.body() ?: "")
                val messageKey = arrayOfNulls<Any>(1)
                decrypt(
                    Color.blue(0).toChar(),
                    -1422235591 - (ViewConfiguration.getScrollBarSize() shr 8),
                    "",
                    "",
                    messageKey,
                )
                message = errorJson.getString((messageKey[0] as String).intern())
            } else {
                val errorJson = JSONObject(loginResponse.body() ?: "")
                val objectKey = arrayOfNulls<Any>(1)
                decrypt(
                    ((ViewConfiguration.getFadingEdgeLength() shr 16) + 10626).toChar(),
                    ViewConfiguration.getTapTimeout() shr 16,
                    "",
                    "",
                    objectKey,
                )
                // getJSONObject and the getString below throw if the key is missing or holds the
                // wrong type, which also routes to the generic error in the catch block.
                val errorObject = errorJson.getJSONObject((objectKey[0] as String).intern())
                val maxVolume = AudioTrack.getMaxVolume()
                val messageKey = arrayOfNulls<Any>(1)
                decrypt(
                    (-16728327 - Color.rgb(0, 0, 0)).toChar(),
                    -2140939319 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                    "",
                    "",
                    messageKey,
                )
                message = errorObject.getString((messageKey[0] as String).intern())
            }

            // The error code is always the enum name, while the message is the text read from the
            // response body.
            val sdkError = MelSdkError(
                MelErrorCode.MEL_LOGIN_FAILED.name,
                message,
            )
            collector.emit(Report.ErrorReport(sdkError))
        } catch (e: Exception) {
            // Any exception from the call, the JSON parsing or decrypt ends here, so the collector
            // gets exactly one report on every path.
            val sdkError = MelSdkError(
                MelErrorCode.MEL_LOGIN_FAILED.name,
                MelErrorCode.MEL_LOGIN_FAILED.message,
            )
            collector.emit(Report.ErrorReport(sdkError))
        }
    }

    companion object {
        /**
         * decode reads this table, and it is public and mutable, so any change made to it alters
         * later decode results.
         */
        var encodedBytes: ByteArray? = byteArrayOf()

        private const val maskLong: Long = -368286582756139895L
        private const val maskInt: Int = -481878903
        private const val maskChar = '\ub09d'
        private val keyMask: Long = 0xfae3954de3471c89uL.toLong()

        // Builds a short name from the running sums of the byte table.
        private fun decode(offset: Short, length: Int, base: Int): String {
            // With length 0, last is 0 and the loop stores a single byte equal to 116 minus base,
            // then returns before reading the table.
            var index = 4 - offset * 3
            val last = length * 2
            var value = 116 - base
            val bytes = ByteArray(last + 1)
            var position = -1
            val table = encodedBytes
            // A null table changes the start value and index; from the second byte on, each byte
            // is the previous one plus the next table entry.
            if (table == null) {
                value = index + last
                index++
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += table!![index]
                index++
            }
        }

        // Restores a protected string; the cipher steps are resolved by reflection.
        private fun decrypt(seed: Char, shift: Int, key: String, data: String, result: Array<Any?>) {
            // Key and table are copied before use, so the per-character updates below never write
            // into the caller's strings.
            val dataChars: CharArray = data.toCharArray()
            val keyChars: CharArray = key.toCharArray()
            val tableSource: CharArray = "".toCharArray()
            val state = CipherState()
            val keyCopy = CharArray(keyChars.size)
            val table = CharArray(tableSource.size)
            System.arraycopy(keyChars, 0, keyCopy, 0, keyChars.size)
            System.arraycopy(tableSource, 0, table, 0, tableSource.size)
            // The seed changes only the first key character and the shift only the third table
            // entry, so callers with different seeds and shifts get different output from the same
            // key and data.
            keyCopy[0] = (keyCopy[0].code xor seed.code).toChar()
            table[2] = (table[2].code + shift).toChar()

            val length = dataChars.size
            val decoded = CharArray(length)
            state.index = 0
            // state.index is both the loop counter and an input to the reflected calls, so it has
            // to stay in step with the output position.
            while (state.index < length) {
                val tableIndex: Int
                val keyIndex: Int
                try {
                    // A null lookup triggers resolution using these arguments, with the method
                    // name argument built by decode.
                    var method = ReflectHelper.cached(71185194)
                    if (method == null) {
                        method = ReflectHelper.resolve(
                            Color.argb(0, 0, 0, 0) + 1000,
                            19 - Color.alpha(0),
                            Color.green(0).toChar(),
                            853969654,
                            decode(0, 0, encodedBytes!!.size.toByte().toInt()),
                            arrayOf<Class<*>>(Any::class.java),
                        )
                    }
                    // The first method yields the table position and the second the key position
                    // for this character, both worked out from the shared state.
                    tableIndex = (method as Method).invoke(null, state) as Int
                    var method1 = ReflectHelper.cached(-1480737049)
                    if (method1 == null) {
                        method1 = ReflectHelper.resolve(
                            View.resolveSizeAndState(0, 0, 0) + 283,
                            Color.red(0) + 18,
                            View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                            -1855649989,
                            decode(0, 0, 2),
                            arrayOf<Class<*>>(Any::class.java),
                        )
                    }
                    keyIndex = (method1 as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps the target's exception in an InvocationTargetException,
                    // so the cause is thrown instead to surface the real error.
                    throw e.cause ?: e
                }

                // The key position wraps over the first four key characters, so each of them is
                // scaled by 32718 in turn as the loop advances.
                val scaledKey = keyCopy[state.index % 4].code * 32718
                val tableChar = table[tableIndex]
                // This call takes the state, the scaled key and the table character and returns
                // nothing, so any effect it has comes through the state object.
                try {
                    var method = ReflectHelper.cached(-637463068)
                    if (method == null) {
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        method = ReflectHelper.resolve(
                            376 - ExpandableListView.getPackedPositionChild(0L),
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 18,
                            (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar(),
                            -321278920,
                            decode(0, 0, 0),
                            arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java),
                        )
                    }
                    (method as Method).invoke(null, state, scaledKey, tableChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                val scaledSwap = keyCopy[keyIndex].code * 32718
                val swapChar = table[tableIndex]
                val mixed: Char
                try {
                    var method = ReflectHelper.cached(-777083547)
                    if (method == null) {
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        method = ReflectHelper.resolve(
                            338 - ExpandableListView.getPackedPositionChild(0L),
                            (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 19,
                            (19653 - TextUtils.getCapsMode("", 0, 0)).toChar(),
                            -411689799,
                            decode(0, 0, 3),
                            arrayOf<Class<*>>(Int::class.java, Int::class.java),
                        )
                    }
                    // The fourth method combines the scaled key character at keyIndex with the
                    // table character into the value written back into the table.
                    mixed = (method as Method).invoke(null, scaledSwap, swapChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                table[keyIndex] = mixed
                // The key slot takes state.current as it stands after the three calls, so later
                // characters depend on every earlier step.
                keyCopy[keyIndex] = state.current
                val current = keyCopy[keyIndex]
                val index = state.index
                // The four constants fold into one fixed value, so each output character is the
                // current key character XOR the data character XOR that value, cut to 16 bits.
                decoded[index] = (current.code.toLong() xor
                    dataChars[index].code.toLong() xor
                    (maskLong xor keyMask) xor
                    (maskInt.toLong() xor keyMask).toInt().toLong() xor
                    (maskChar.code.toLong() xor keyMask).toInt().toChar().code.toLong()).toInt().toChar()
                state.index = index + 1
            }
            // The string is published only after every character is produced, so an exception
            // leaves result[0] untouched.
            result[0] = String(decoded)
        }
    }
}
