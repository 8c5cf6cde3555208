/*
 * Filters a string array against a JSON object and an AnalyticsConfig. getValues reads a count
 * from the JSON and returns one of three results: the full array, an empty array, or the entries
 * whose indices are not listed in a JSON array. Which result it returns depends on whether the
 * count is zero, missing, or equal to the config's count. The JSON keys are built at run time by
 * decodeString, which shifts each character and combines it with a fixed key through a static
 * method. It then optionally rotates and reverses the result. Missing or malformed keys are
 * absorbed through JSONException.
 */
package com.assaabloy.mobilekeys.api.analytics.reporting

import com.assaabloy.mobilekeys.api.analytics.support.AnalyticsConfig
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.decoder.state.DecodeState2
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Method

class JsonStringArray(
    private val values: Array<String>,
    private val json: JSONObject,
    private val source: AnalyticsConfig,
) {

    /**
     * Returns all values when the stored count is 0. Otherwise, unless the count is missing
     * or equals the config's count, returns the values whose indices are not listed in the JSON.
     */
    fun getValues(): Array<String> {
        // A stored count of 0 is tested before anything else, so it returns the full array even
        // when it matches the config's count.
        if (readCount() == 0) return values
        val count = readCount()
        // Each readCount call reads the JSON again. For example, stored 3 against config 5 filters
        // the array, while stored 5 against config 5, or a missing count, returns an empty array.
        return if (count != -1 && readCount() != source.count()){
            var out = arrayOf<String>()
            var excludes = emptyArray<Int>()
            try {
                // Each element is turned into a string and parsed again as an object, and an
                // integer index is read from it. For example, values [a, b, c] with listed indices
                // 0 and 2 yield [b], and indices outside the range match nothing.
                val array = json.getJSONArray(decodeString(6, "", 7, true, 145).intern())
                for (i in 0 until array.length()) excludes += JSONObject(array.get(i).toString()).getInt(
                    decodeString(6, "", 8, true, 148).intern())
                for ((i, v) in values.withIndex()) if (i !in excludes) out += v
            }catch (e: JSONException){}
            out
        }else{
            arrayOf()
        }
    }

    private fun readCount(): Int {
        return try {
            // Returns -1 when the key is absent or not an integer, which means a stored -1 cannot
            // be told apart from a missing count.
            json.getInt(decodeString(14, "", 17, false, 142).intern())
        }catch (e: JSONException) {
            -1
        }
    }

    private companion object {
        private val decodeTable = byteArrayOf()
        private const val decodeSeed = 192
        private const val CHAR_KEY = 47215392

        /** Decodes an obfuscated string constant. */
        private fun decodeString(offset: Int, source: String, length: Int, reverse: Boolean, shift: Int): String {
            val chars = source.toCharArray()
            val state = DecodeState2()
            var out = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val position = state.index
                state.current = chars[position]
                // Adds shift to the source character's code; the static method then combines that
                // value with CHAR_KEY to give the output character.
                out[position] = (shift + state.current.code).toChar()
                out[position] = callHidden(1043425371, out[position].code, CHAR_KEY) {
                    ReflectionCache.load(
                        2075, Char(56697), 20, -996879477, false, methodName(-1, 1, 0),
                        arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                    )
                } as Char
                // state.index is moved only by advance, so the loop depends on it to finish.
                advance(state)
            }
            // Rotates left by offset; with length 4 and offset 1, "abcd" becomes "bcda".
            if (offset > 0) {
                state.offset = offset
                val copy = CharArray(length)
                System.arraycopy(out, 0, copy, 0, length)
                System.arraycopy(copy, 0, out, length - state.offset, state.offset)
                System.arraycopy(copy, state.offset, out, 0, length - state.offset)
            }
            // Reversal runs after the rotation, so "bcda" would become "adcb".
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val position = state.index
                    reversed[position] = out[length - position - 1]
                    advance(state)
                }
                out = reversed
            }
            return String(out)
        }

        /** Moves the decoding state on to the next character. */
        private fun advance(state: DecodeState2) {
            // Passes the same state object as both arguments of the two-argument static method.
            callHidden(794713868, state, state) {
                ReflectionCache.load(
                    1969, Char(0), 19, -704912164, false, methodName(-1, 0, 0),
                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                )
            }
        }

        /** Looks up a cached method by id, loading it on first use, and calls it statically; failures surface as their cause. */
        private fun callHidden(id: Int, vararg args: Any?, load: () -> Any?): Any? {
            try {
                val method = (ReflectionCache.find(id) ?: load()) as Method
                return method.invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /**
         * Builds count*4 + 1 bytes. The first byte is seed*3 + 65, and each later byte adds a
         * decodeTable entry, starting at index start + 5. With count 0 only one byte is produced
         * and the table is never read.
         */
        private fun methodName(start: Int, seed: Int, count: Int): String {
            var index = start + 4
            val last = count * 4
            var value = seed * 3 + 65
            val bytes = ByteArray(last + 1)
            var position = -1
            while (true) {
                position++
                bytes[position] = value.toByte()
                index++
                if (position == last) return asciiString(bytes)
                value += decodeTable[index]
            }
        }

        /** Builds a string whose chars are the given bytes read as unsigned values. */
        private fun asciiString(bytes: ByteArray): String =
            String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
    }
}
