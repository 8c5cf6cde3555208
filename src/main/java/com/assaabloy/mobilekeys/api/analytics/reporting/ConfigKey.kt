/*
 * Gives a JSON object, an integer slot and a name value semantics, so two keys are equal only when
 * all three fields match. toString joins the three fields with separator text built at run time by
 * decodeString. decodeString takes a slice of a character table and passes each character through
 * static methods fetched by callHidden, then optionally rotates, reverses and shifts the result.
 * methodName builds the method names handed to ReflectionCache.load when callHidden finds nothing
 * cached.
 */
package com.assaabloy.mobilekeys.api.analytics.reporting

import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.decoder.state.IndexHolder
import org.json.JSONObject
import java.lang.reflect.Method

class ConfigKey(
    private val json: JSONObject,
    private val slot: Int,
    private val name: String,
) {
    /**
     * Checks identity first, then type, then the same three fields hashCode combines, so keys that
     * are equal always hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfigKey) return false
        if (json != other.json) return false
        if (slot != other.slot) return false
        return name == other.name
    }

    /**
     * Folds the fields in the order json, slot, name with multiplier 31; for field hashes 1, 2 and
     * 3 this gives 31*1+2 = 33, then 31*33+3 = 1026.
     */
    override fun hashCode(): Int {
        var result = json.hashCode()
        result = 31 * result + slot.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    /**
     * The result has the shape text, json, text, slot, text, name, ')', with each text piece from
     * decodeString; intern returns the pooled instance of that piece.
     */
    override fun toString(): String {
        return decodeString("", true, intArrayOf()).intern() + json +
            decodeString("", false, intArrayOf()).intern() + slot +
            decodeString("", true, intArrayOf()).intern() + name + ')'
    }

    private companion object {
        private val decodeTable = byteArrayOf()
        private const val decodeSeed = 232
        private val charTable = charArrayOf()

        /** Decodes an obfuscated string constant; params hold start, count, subtrahend and rotation. */
        private fun decodeString(source: String, reverse: Boolean, params: IntArray): String {
            // A byte equal to 1 at a position selects the first two-argument method for that
            // character; any other byte value selects the second.
            val bytes = source.toByteArray(charset(""))
            val state = IndexHolder()
            val start = params[0]
            val count = params[1]
            val subtract = params[2]
            val rotation = params[3]
            // Each charTable entry goes through a one-argument static method, and the result is
            // the working table the slice is copied from.
            val table = CharArray(charTable.size) { i ->
                callHidden(209366210, charTable[i].code) {
                    ReflectionCache.load(
                        1503, Char(0), 19, -153151726, false, methodName(0, 0, 1),
                        arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
                    )
                } as Char
            }
            var out = CharArray(count)
            // Copies count characters starting at start, so start plus count must stay within the
            // table.
            System.arraycopy(table, start, out, 0, count)
            val mixed = CharArray(count)
            state.index = 0
            var previous = Char(0)
            // Each output character is computed from the current character and the previously
            // produced one, so the positions must be handled in order.
            while (state.index < count) {
                val position = state.index
                mixed[position] = if (bytes[position] == 1.toByte()) {
                    callHidden(-1244144078, out[position].code, previous.code) {
                        ReflectionCache.load(
                            936, Char(0), 17, 1332897250, false, "",
                            arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                        )
                    } as Char
                } else {
                    callHidden(-1696334617, out[position].code, previous.code) {
                        ReflectionCache.load(
                            1316, Char(0), 19, 1615218487, false, methodName(0, 0, 0),
                            arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                        )
                    } as Char
                }
                previous = mixed[state.index]
                // state.index is changed only by this call, so it must move the index forward for
                // the loop to end.
                callHidden(-1914131034, state, state) {
                    ReflectionCache.load(
                        1039, Char(42216), 19, 2001540726, false, methodName(0, 0, 52),
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
            }
            out = mixed
            // Rotates left by rotation; with count 5 and rotation 2, "abcde" becomes "cdeab",
            // because copy[2..4] moves to the front and copy[0..1] moves to the end.
            if (rotation > 0) {
                val copy = CharArray(count)
                System.arraycopy(out, 0, copy, 0, count)
                System.arraycopy(copy, 0, out, count - rotation, rotation)
                System.arraycopy(copy, rotation, out, 0, count - rotation)
            }
            // Reversal runs after the rotation, so "cdeab" would become "baedc".
            if (reverse) {
                val reversed = CharArray(count)
                for (i in 0 until count) reversed[i] = out[count - i - 1]
                out = reversed
            }
            if (subtract > 0) {
                // Lowers every character code by subtract; for example, 'd' minus 3 gives 'a'.
                for (i in 0 until count) out[i] = out[i] - subtract
            }
            return String(out)
        }

        /** Looks up a cached method by id, loading it on first use, and calls it statically; failures surface as their cause. */
        private fun callHidden(id: Int, vararg args: Any?, load: () -> Any?): Any? {
            try {
                // Uses the cached method when one exists and otherwise loads it; the null receiver
                // means the method is called statically.
                val method = (ReflectionCache.find(id) ?: load()) as Method
                return method.invoke(null, *args)
            } catch (e: Throwable) {
                // Unwraps a reflective wrapper so callers see the exception the invoked method
                // threw.
                throw e.cause ?: e
            }
        }

        /**
         * The name is 1 - seed*3 bytes long and starts at 118 - count; each later byte subtracts a
         * decodeTable entry, starting at index 4 - start*2. With seed 0 only one byte is made and
         * the table is never read.
         */
        private fun methodName(start: Int, seed: Int, count: Int): String {
            val length = 1 - seed * 3
            var value = 118 - count
            var index = 3 - start * 2
            val bytes = ByteArray(length)
            var position = 0
            while (true) {
                bytes[position] = value.toByte()
                index++
                if (++position == length) return asciiString(bytes)
                value = -decodeTable[index] + value
            }
        }

        /** Builds a string whose chars are the given bytes read as unsigned values. */
        private fun asciiString(bytes: ByteArray): String =
            String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
    }
}
