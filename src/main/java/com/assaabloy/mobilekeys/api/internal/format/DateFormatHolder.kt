/*
 * Gives each thread its own SimpleDateFormat. ThreadLocal calls initialValue once per thread, on
 * that thread's first get, and SimpleDateFormat keeps mutable state. The format pattern is built
 * by decryptChars. First, each input character is shifted by an offset and passed through a
 * reflected (int, int) method with charKey. Then the result can be rotated left and reversed. The
 * DecodeState cursor is advanced by another reflected call. createFormat supplies the length,
 * rotation and offset, which are computed from platform values, and fixes the locale to English.
 */
package com.assaabloy.mobilekeys.api.internal.format

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.stringcipher.core.DecodeState
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Locale

class DateFormatHolder : ThreadLocal<SimpleDateFormat>() {

    /**
     * When flowToggle + 79 is odd, a format is built and then discarded, and NullPointerException
     * is thrown instead.
     */
    public override fun initialValue(): SimpleDateFormat {
        val step = flowToggle + 79
        flowState = step % 128
        if (step % 2 != 0) {
            createFormat()
            throw NullPointerException()
        }
        val format = createFormat()
        flowState = (flowToggle + 13) % 128
        return format
    }

    companion object {

        private var nameBytes: ByteArray? = null
        private var nameSeed = 0

        // Counters driving the obfuscated control flow
        private var decodeCounter = 0
        private var decodeParity = 0
        private var flowState = 0
        private var flowToggle = 0
        /**
         * Passed as the second argument of the per-character reflected transform.
         */
        private var charKey = 0

        init {
            nameSeed = 0
            initNameTable()
            decodeCounter = 0
            decodeParity = 1
            flowState = 0
            flowToggle = 1
            charKey = 47215529
        }

        @JvmStatic
        fun initNameTable() {
            nameBytes = byteArrayOf()
            nameSeed = 2
        }

        // Rebuilds a reflective method name from the name table
        private fun decodeName(lengthSeed: Byte, start: Int, valueSeed: Byte): String {
            var index = 3 - start * 2
            val table = nameBytes
            val length = lengthSeed * 2 + 1
            var value = 68 - valueSeed * 3
            val out = ByteArray(length)
            var position = 0
            if (table == null) {
                value = index + -value
            }
            while (true) {
                val next = position + 1
                out[position] = value.toByte()
                index++
                if (next == length) {
                    return String(out, Charsets.ISO_8859_1)
                }
                value += -table!![index]
                position = next
            }
        }

        /**
         * The reverse loop in decryptChars depends on this call to advance state.position.
         */
        private fun advance(state: DecodeState) {
            try {
                var method = ReflectionCache.cachedMethod(794713868)
                if (method == null) {
                    val id = TextUtils.indexOf("", '0') + 1970
                    val seed = Color.green(0).toChar()
                    val nameLength = 18 - TextUtils.lastIndexOf("", '0')
                    val first = (nameSeed - 2).toByte()
                    val second = first
                    method = ReflectionCache.loadMethod(
                        id, seed, nameLength, -704912164, false,
                        decodeName(first, second.toInt(), (second + 1).toByte()),
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Decodes an obfuscated string and stores it in out[0]
        private fun decryptChars(
            rotation: Int,
            encrypted: String?,
            length: Int,
            reverse: Boolean,
            offset: Int,
            out: Array<Any?>
        ) {
            val entryStep = decodeCounter + 59
            decodeParity = entryStep % 128
            if (entryStep % 2 == 0) {
                // When decodeCounter + 59 is even, this throws ArithmeticException before any
                // decoding happens.
                throw ArithmeticException("/ by zero")
            }
            val chars = encrypted?.toCharArray()
            val state = DecodeState()
            var result = CharArray(length)
            state.position = 0
            while (true) {
                val index = state.position
                if (index >= length) {
                    break
                }
                // With a positive length, a null input throws NullPointerException here, and an
                // input shorter than length fails with an index error. With length 0 the loop
                // never runs.
                val source = chars!![index]
                state.current = source
                // The sum is truncated to 16 bits by toChar, so a code above 65535 wraps around.
                val shifted = (offset + source.code).toChar()
                result[index] = shifted
                val key = charKey
                try {
                    var method = ReflectionCache.cachedMethod(1043425371)
                    if (method == null) {
                        val id = 2075 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                        val cpuTime = Process.getElapsedCpuTime()
                        val seed = ((if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 56696).toChar()
                        val nameLength = 20 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                        val first = (nameSeed - 2).toByte()
                        val second = first
                        method = ReflectionCache.loadMethod(
                            id, seed, nameLength, -996879477, false,
                            decodeName(first, second.toInt(), second),
                            arrayOf<Class<*>>(java.lang.Integer.TYPE, java.lang.Integer.TYPE)
                        )
                    }
                    result[index] = (method as Method).invoke(null, shifted.code, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                try {
                    var method = ReflectionCache.cachedMethod(794713868)
                    if (method == null) {
                        val id = 1969 - (Process.myPid() shr 22)
                        val timeout = ViewConfiguration.getZoomControlsTimeout()
                        val seed = ((if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) - 1).toChar()
                        val nameLength = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 19
                        val first = (nameSeed - 2).toByte()
                        val second = first
                        method = ReflectionCache.loadMethod(
                            id, seed, nameLength, -704912164, false,
                            decodeName(first, second.toInt(), (second + 1).toByte()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation positions: for "abcde" with rotation 2, the tail "cde"
            // moves to the front, giving "cdeab". A rotation larger than length makes arraycopy
            // throw.
            if (rotation > 0) {
                decodeCounter = (decodeParity + 125) % 128
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
            }
            // Reverses the characters, so "abc" becomes "cba". The loop ends only if advance moves
            // state.position forward.
            if (reverse) {
                val reversed = CharArray(length)
                state.position = 0
                decodeCounter = (decodeParity + 73) % 128
                while (true) {
                    val index = state.position
                    if (index >= length) {
                        result = reversed
                        break
                    }
                    reversed[index] = result[length - index - 1]
                    advance(state)
                }
            }
            out[0] = String(result)
        }

        private fun createFormat(): SimpleDateFormat {
            // For thread ids below 2^22 the rotation is 20, which is within the length of 23 that
            // follows whenever the maximum fling velocity is below 65536.
            val rotation = (Process.myTid() shr 22) + 20
            val length = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 23
            // getPackedPositionGroup(0L) is 0, so the offset added to every character is 251.
            val offset = 251 - ExpandableListView.getPackedPositionGroup(0L)
            val out = arrayOfNulls<Any>(1)
            decryptChars(rotation, "", length, false, offset, out)
            val pattern = (out[0] as String).intern()
            // Locale.ENGLISH keeps month and day names the same regardless of the device locale.
            val format = SimpleDateFormat(pattern, Locale.ENGLISH)
            flowToggle = (flowState + 17) % 128
            return format
        }

    }
}
