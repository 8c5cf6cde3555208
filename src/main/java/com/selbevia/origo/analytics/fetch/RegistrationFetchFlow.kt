/*
 * Sends a registration request through AnalyticsRepository and turns the outcome into Report items
 * pushed to a FlowCollector. collect emits a JSON report for a response that is both successful
 * and accepted by ApiResponse.isValid. Otherwise it reads an error message from the body, and the
 * JSON keys for that lookup are built at runtime by the companion's decryptString. decryptString
 * runs its per-character steps as Methods fetched through ReflectHelper and cached by integer id,
 * with decodeChunk building their names from chunkTable. The companion's chunkTable, chunkSeed and
 * two counters are mutable and shared by every call and every instance.
 */
package com.selbevia.origo.analytics.fetch

import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.runtime.CipherState
import com.guard.runtime.reflect.ReflectHelper
import com.selbevia.origo.analytics.data.remote.ApiResponse
import com.selbevia.origo.analytics.error.MelErrorCode
import com.selbevia.origo.analytics.error.MelSdkError
import com.selbevia.origo.analytics.probe.Report
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import java.lang.reflect.Method

/**
 * Registration request that emits [Report] items:
 * `JsonReport` with the parsed response body on success, `ErrorReport`
 * with the server's error message on failure.
 */
class RegistrationFetchFlow(
    private val repository: AnalyticsRepository,
    private val registrationSignCode: String,
) {
    /**
     * Requests registration for [registrationSignCode] and emits either
     * [Report.JsonReport] or [Report.ErrorReport]. Any exception, including one
     * raised while emitting, results in the generic registration failure.
     */
    suspend fun collect(collector: FlowCollector<Report<JSONObject>>) {
        // One try covers the request, the parsing and the emits, so any exception falls to the
        // generic failure report, including a JSON error or a throwing emit.
        try {
            val response = repository.register(registrationSignCode)
            // Both checks must pass. A successful status whose response fails isValid still takes
            // the failure branch and is parsed as an error body.
            if (response.isSuccessful() && ApiResponse.isValid(arrayOf<Any?>(response))) {

                // ── SUCCESS ─────────────────────────────────────────────
                collector.emit(Report.JsonReport(JSONObject(response.body()!!)))
            } else {

                // ── FAILURE ─────────────────────────────────────────────
                val json = JSONObject(response.body() ?: "")
                // compareTo returns -1, 0 or 1, so the seed passed to decryptString can take only
                // three values close to the constant.
                val elapsedCpuTime = Process.getElapsedCpuTime()
                val keySeed = elapsedCpuTime.compareTo(0L) - 118836270
                val keyChar = Gravity.getAbsoluteGravity(0, 0).toChar()
                val keyOut = arrayOfNulls<Any>(1)
                // decryptString writes its result into keyOut[0]. If that slot stays null, the
                // cast on the next line throws, and the outer catch reports the generic failure.
                decryptString(keyChar, keySeed, "", "", keyOut)
                // The message is read from one of two body layouts. If the first decoded key is
                // present at top level, a second decoded field is read directly. Otherwise a
                // decoded object key leads to a nested object whose decoded field holds the
                // message. intern returns the pooled instance, and JSONObject compares keys with
                // equals, so it does not change which key matches.
                val errorMsg =
                    if (json.has((keyOut[0] as String).intern())) {
                        val errorJson = JSONObject(response.body() ?: "")
                        val elapsedCpuTime1 = Process.getElapsedCpuTime()
                        val messageSeed = -118836268 - elapsedCpuTime1.compareTo(0L)
                        val messageChar = TextUtils.getTrimmedLength("").toChar()
                        val messageKey = arrayOfNulls<Any>(1)
                        decryptString(messageChar, messageSeed, "", "", messageKey)
                        // getString throws when the field is absent, so a body that has the tested
                        // key but no message field ends in the generic failure.
                        errorJson.getString((messageKey[0] as String).intern())
                    } else {
                        val errorJson = JSONObject(response.body() ?: "")
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val objectSeed = 1 - uptimeMillis.compareTo(0L)
                        val objectChar = (42540 - AndroidCharacter.getMirror('0').code).toChar()
                        val objectKey = arrayOfNulls<Any>(1)
                        decryptString(objectChar, objectSeed, "", "", objectKey)
                        // getJSONObject throws when the key is missing or its value is not an
                        // object, and either case ends in the outer catch.
                        val nested = errorJson.getJSONObject((objectKey[0] as String).intern())
                        val fieldSeed = TextUtils.getCapsMode("", 0, 0) + 1813072500
                        val fieldChar = (10304 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar()
                        val fieldKey = arrayOfNulls<Any>(1)
                        decryptString(fieldChar, fieldSeed, "", "", fieldKey)
                        nested.getString((fieldKey[0] as String).intern())
                    }

                // The error code is the enum constant's name, but the text is the message taken
                // from the body. The catch path uses the enum's own message instead.
                collector.emit(
                    Report.ErrorReport(
                        MelSdkError(
                            MelErrorCode.MEL_REGISTRATION_FAILED.name,
                            errorMsg,
                        ),
                    ),
                )
            }
        } catch (e: Exception) {
            // This emit sits outside any try, so an exception it throws reaches the caller. If the
            // earlier emit was what failed, the collector receives a second emit here.
            collector.emit(
                Report.ErrorReport(
                    MelSdkError(
                        MelErrorCode.MEL_REGISTRATION_FAILED.name,
                        MelErrorCode.MEL_REGISTRATION_FAILED.message,
                    ),
                ),
            )
        }
    }

    companion object {
        /**
         * Each of these three constants is XORed with KEY_MASK and folded into every decoded
         * character. The int and char results are narrowed after masking, so only their low 32 and
         * 16 bits count.
         */
        const val KEY_LONG = -5195338543944974951L
        const val KEY_INT = -481878903
        const val KEY_CHAR = '\u1c89'

        /** Mask applied to the key constants before they are mixed into each decoded character. */
        private const val KEY_MASK = -0x51C6AB21CB8E377L

        /**
         * decodeChunk reads method names out of chunkTable, and chunkSeed supplies the sizes for
         * two of the reflective lookups.
         */
        var chunkTable: ByteArray? = null
        var chunkSeed = 0

        /**
         * The init block runs when the companion is first initialized, so chunkTable is non-null
         * before decryptString asserts it with !!, unless code later sets it to null.
         */
        init {
            initTables()
        }

        /**
         * Both counters are updated modulo 128 from non-negative sums, so after the first update
         * they stay within 0 to 127.
         */
        var outerCounter = 0
        var innerCounter = 1

        fun initTables() {
            chunkTable = byteArrayOf()
            chunkSeed = 39
        }

        /**
         * Decodes [cipherText] with [keyText] and the two seeds and stores the result in `out[0]`.
         * The cipher steps are resolved reflectively through [ReflectHelper].
         */
        fun decryptString(seedChar: Char, seedInt: Int, keyText: String, cipherText: String, out: Array<Any?>) {
            // For each cipher character, the first two reflective methods derive two indices from
            // state. The third updates state from a key character and a table character. The
            // fourth mixes another key and table pair into a new table entry. state.current then
            // becomes the new key character and is also XORed into the output.
            val cipher = cipherText.toCharArray()
            val key = keyText.toCharArray()
            // Starting from innerCounter 1, outerCounter becomes (1 + 51) % 128 = 52.
            outerCounter = (innerCounter + 51) % 128
            val table = "".toCharArray()
            val state = CipherState()
            val keyLength = key.size
            val keyCopy = CharArray(keyLength)
            val tableLength = table.size
            val tableCopy = CharArray(tableLength)
            System.arraycopy(key, 0, keyCopy, 0, keyLength)
            System.arraycopy(table, 0, tableCopy, 0, tableLength)
            // seedChar is folded into the first key character and seedInt is added to the third
            // table entry, so the same inputs decode differently under different seeds.
            keyCopy[0] = (keyCopy[0].code xor seedChar.code).toChar()
            tableCopy[2] = (tableCopy[2].code + seedInt).toChar()
            val length = cipher.size
            val result = CharArray(length)
            // state.index is the loop cursor. It advances by one only after the output character
            // for that position has been written.
            state.index = 0

            while (state.index < length) {
                innerCounter = (outerCounter + 123) % 128
                val failure: Throwable? = try {
                    // ReflectHelper.cached is checked first, and ReflectHelper.load runs only when
                    // no Method is stored for that id.
                    var firstMethod = ReflectHelper.cached(71185194)
                    if (firstMethod == null) {
                        val first = KeyEvent.keyCodeFromString("") + 1000
                        val second = 19 - View.MeasureSpec.getSize(0)
                        val marker = KeyEvent.keyCodeFromString("").toChar()
                        // The method-name arguments come from chunkTable's length. The size is
                        // narrowed to a byte, and nameSeed and the start index are derived from
                        // it.
                        val size = chunkTable!!.size.toByte()
                        val nameSeed = (size - 4).toByte()
                        firstMethod = ReflectHelper.load(
                            first,
                            second,
                            marker,
                            853969654,
                            decodeChunk(size.toInt(), nameSeed, (nameSeed - 1).toByte().toInt()),
                            arrayOf<Class<*>?>(Any::class.java),
                        )
                    }
                    // firstIndex is used twice below to read tableCopy.
                    val firstIndex = (firstMethod as Method).invoke(null, state) as Int
                    var secondMethod = ReflectHelper.cached(-1480737049)
                    val seed = chunkSeed
                    if (secondMethod == null) {
                        val first = 283 - (ViewConfiguration.getEdgeSlop() shr 16)
                        val second = (Process.myTid() shr 22) + 18
                        val marker = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                        // With chunkSeed 39 (binary 100111), 39 and 0xa gives 2, so size is 2,
                        // nameSeed is 0 and the start index is -1.
                        val size = (seed and 0xa).toByte()
                        val nameSeed = (size - 2).toByte()
                        secondMethod = ReflectHelper.load(
                            first,
                            second,
                            marker,
                            -1855649989,
                            decodeChunk(size.toInt(), nameSeed, (nameSeed - 1).toByte().toInt()),
                            arrayOf<Class<*>?>(Any::class.java),
                        )
                    }
                    val secondIndex = (secondMethod as Method).invoke(null, state) as Int

                    // Only the first four key characters feed this product, since the key is
                    // indexed by state.index % 4. The key therefore needs at least four characters
                    // once the cipher is four or more long.
                    val keyMix = keyCopy[state.index % 4].code * 32718
                    val tableChar = tableCopy[firstIndex]
                    var thirdMethod = ReflectHelper.cached(-637463068)
                    if (thirdMethod == null) {
                        val first = 377 - Gravity.getAbsoluteGravity(0, 0)
                        val second = (ViewConfiguration.getEdgeSlop() shr 16) + 18
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val marker = (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar()
                        val size = 0.toByte()
                        val nameSeed = size
                        thirdMethod = ReflectHelper.load(
                            first,
                            second,
                            marker,
                            -321278920,
                            decodeChunk(size.toInt(), nameSeed, (nameSeed - 1).toByte().toInt()),
                            arrayOf<Class<*>?>(Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType),
                        )
                    }
                    (thirdMethod as Method).invoke(null, state, keyMix, tableChar.code)

                    val keyMix2 = keyCopy[secondIndex].code * 32718
                    val tableChar2 = tableCopy[firstIndex]
                    var fourthMethod = ReflectHelper.cached(-777083547)
                    if (fourthMethod == null) {
                        val first = 339 - ExpandableListView.getPackedPositionType(0L)
                        val second = 19 - (ViewConfiguration.getPressedStateDuration() shr 16)
                        val marker = (TextUtils.indexOf("", '0', 0) + 19654).toChar()
                        // With chunkSeed 39, 39 and 0xb gives 3, so size is 3, nameSeed is 0 and
                        // the start index is -1.
                        val size = (seed and 0xb).toByte()
                        val nameSeed = (size - 3).toByte()
                        fourthMethod = ReflectHelper.load(
                            first,
                            second,
                            marker,
                            -411689799,
                            decodeChunk(size.toInt(), nameSeed, (nameSeed - 1).toByte().toInt()),
                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType),
                        )
                    }
                    // The fourth method returns a Char, which replaces the table entry at
                    // secondIndex.
                    val mixed = (fourthMethod as Method).invoke(null, keyMix2, tableChar2.code) as Char

                    // The table and key entries at secondIndex are overwritten here, so later
                    // iterations see the updated values. tableChar2 was read from firstIndex
                    // before this write.
                    tableCopy[secondIndex] = mixed
                    val current = state.current
                    keyCopy[secondIndex] = current
                    val position = state.index
                    // The output character is state.current XOR the cipher character XOR the three
                    // masked constants, combined as a Long. The final toInt().toChar() keeps only
                    // its low 16 bits.
                    result[position] =
                        ((current.code xor cipher[position].code).toLong() xor (KEY_LONG xor KEY_MASK) xor
                            (KEY_INT.toLong() xor KEY_MASK).toInt().toLong() xor
                            (KEY_CHAR.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                    state.index = position + 1
                    null
                } catch (thrown: Throwable) {
                    thrown
                }
                // Method.invoke wraps exceptions thrown by the target method, so the cause is
                // rethrown when present and the throwable itself otherwise.
                if (failure != null) {
                    throw failure.cause
                        ?: failure
                }
            }
            val decoded = String(result)

            // outerCounter does not change inside the loop, so innerCounter is (outerCounter +
            // 123) % 128 after any number of iterations. With outerCounter 52, innerCounter is 47
            // and check is 108. That is even, so outerCounter becomes 108 and out[0] is set. An
            // odd check throws instead and leaves out[0] unset.
            val check = innerCounter + 61
            outerCounter = check % 128
            if (check % 2 != 0) {
                throw NullPointerException()
            }
            out[0] = decoded
        }

        /** Builds a reflective method name from [chunkTable]. */
        fun decodeChunk(offset: Int, lengthSeed: Byte, start: Int): String {
            // Produces length = 1 - 2 * lengthSeed bytes, so a positive length needs lengthSeed of
            // zero or less. The first byte is 116 - offset. Each later byte subtracts the next
            // table entry, and reads begin at index start + 5.
            var value = 116 - offset
            val length = 1 - lengthSeed * 2
            var position = start + 4
            val bytes = ByteArray(length)
            val table = chunkTable
            var count: Int
            // Without a table, the first byte is taken from position minus length instead of 116 -
            // offset.
            if (table == null) {
                count = 0
                value = position + -length
            } else {
                count = 0
            }
            while (true) {
                position++
                val next = count + 1
                bytes[count] = value.toByte()
                if (next == length) {
                    // ISO_8859_1 turns each byte into the character with the same unsigned value,
                    // one character per byte.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val step = table!![position]
                count = next
                value += -step
            }
        }

    }
}
