/*
 * Turns an encoded string into plain text, alongside a few small helpers, all in one object. The
 * object keeps shared mutable counters (prevState, nextState, state, cursor) that most calls step
 * modulo 128, with no locking. decryptString walks the input two chars at a time, runs sixteen
 * rounds on each pair, and hands the text back through outputHolder[0]. Each half-round calls a
 * static method that takes four ints and is found through ReflectionCache. On a cache miss that
 * method is resolved by a name built by tableString, and a second resolved method advances the
 * cursor.
 */
package com.assaabloy.mobilekeys.common.closing

import android.text.AndroidCharacter
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.runtime.state.CharCursor2
import java.lang.reflect.Method

object StringDecryptor {
    /**
     * Byte table read only by tableString, and only when a string longer than one byte is asked
     * for.
     */
    private var keyTable: ByteArray? = ByteArray(0)
    private const val keyIndex = 114
    private var prevState = 0
    private var nextState = 1
    private var state = 0
    private var cursor = 1
    /**
     * keyA and keyE are folded into the mix value of each half-round, while keyB and keyD go
     * straight to the round method as its fourth argument.
     */
    private var keyA = '\u52d5'
    private var keyB = '\u8d79'
    private var keyE = '\uc7b7'
    private var keyD = '\u230d'

    /**
     * Plain membership test over the varargs; the cursor counter is stepped twice along the way.
     */
    @JvmStatic
    fun <T> containsItem(element: T, vararg elements: T): Boolean {
        cursor = (state + 121) % 128
        var res = elements.contains(element)
        cursor = (state + 31) % 128
        return res
    }

    /**
     * Wraps one element in a single-item list after stepping the state counter from cursor.
     */
    @JvmStatic
    fun <T> asIterable(element: T): Iterable<T> {
        state = (cursor + 31) % 128
        val iterable: Iterable<T> = listOf(element)
        return if (state % 2 == 0) {
            iterable
        } else {
            throw NullPointerException()
        }
    }

    // Builds a short string from the key table, starting at the given offsets.
    private fun tableString(count: Byte, offset: Int, start: Int): String {
        // Length is 1 - count * 3, so count 0 gives length 1 and each step below zero adds three
        // bytes.
        val length = 1 - count * 3
        var value = 75 - offset
        var index = 3 - start * 2
        val table = keyTable
        val out = ByteArray(length)
        var pos = 0
        // With no table, the start value is shifted by index; for length 1 the loop still returns
        // before any table read.
        if (table == null) {
            value += index
        }
        while (true) {
            index++
            val next = pos + 1
            out[pos] = value.toByte()
            // For length 1 this returns right after the first write, so the table is never read;
            // every call in decryptString passes count 0.
            if (next == length) {
                // Each byte becomes one char with a zero high byte.
                return String(CharArray(length) { (out[it].toInt() and 0xFF).toChar() })
            }
            // Each later byte is the previous value plus the next table entry, a running sum from
            // the incremented index onward.
            value += table!![index]
            pos = next
        }
    }

    private fun decryptString(encrypted: String, length: Int, outputHolder: Array<Any?>) {
        val entry = prevState + 57
        nextState = entry % 128
        if (entry % 2 == 0) {
            5 / 0
        }
        // Input is read in pairs, so it must hold an even number of chars or reading
        // srcChars[b.index + 1] runs past the end.
        val srcChars = encrypted.toCharArray()
        val b = CharCursor2()
        val result = CharArray(srcChars.size)
        b.index = 0
        val chunk = CharArray(2)

        while (b.index < srcChars.size) {
            chunk[0] = srcChars[b.index]
            chunk[1] = srcChars[b.index + 1]
            // The round value h starts at 58224 and drops by 40503 per round in Int arithmetic:
            // 58224, 17721, -22782, and so on for sixteen rounds.
            var h = 58224
            for (i in 0..15) {
                val r = chunk[1]
                val s = chunk[0]
                // Mix for the right half: the left char plus h, xor the left char shifted left by
                // four plus a key term from keyE; toChar keeps only its low 16 bits.
                val k = (s.code + h) xor ((s.code shl 4) + (keyE.code.toLong() xor 0xd06548e6dc7ddd6fUL.toLong()).toInt().toChar().code)
                val shifted = s.code ushr 5
                val first: Char
                try {
                    val args = arrayOf<Any?>(r.code, k, shifted, keyD.code)
                    // Cached lookup by id; only on a miss is the method resolved by name with four
                    // int parameters.
                    var method = ReflectionCache.lookup(-272792009)
                    if (method == null) {
                        val id = (ViewConfiguration.getJumpTapTimeout() shr 16) + 2173
                        val tag = KeyEvent.getDeadChar(0, 0).toChar()
                        val size = View.MeasureSpec.getSize(0) + 19
                        val seed: Byte = 0
                        val next = (seed + 1).toByte()
                        val name = tableString(seed, next.toInt(), (next - 1).toByte().toInt())
                        val intType = Int::class.javaPrimitiveType
                        method = ReflectionCache.resolve(id, tag, size, 353910247, false, name,
                            arrayOf<Class<*>?>(intType, intType, intType, intType))
                    }
                    // The null receiver means the target is static; its Char result becomes the
                    // new right half.
                    first = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Reflection wraps whatever the target throws, so the cause is rethrown to
                    // surface the original error.
                    throw e.cause ?: e
                }
                // The second half-round mirrors the first, updating the left half from the new
                // right half with keyA and keyB.
                chunk[1] = first
                val low = chunk[0]
                val k2 = (first.code + h) xor ((first.code shl 4) + (keyA.code.toLong() xor 0xd06548e6dc7ddd6fUL.toLong()).toInt().toChar().code)
                val shifted2 = first.code ushr 5
                val second: Char
                try {
                    val args = arrayOf<Any?>(low.code, k2, shifted2, keyB.code)
                    var method = ReflectionCache.lookup(-272792009)
                    if (method == null) {
                        val id = (ViewConfiguration.getTapTimeout() shr 16) + 2173
                        val tag = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                        val size = 67 - AndroidCharacter.getMirror('0').code
                        val seed: Byte = 0
                        val next = (seed + 1).toByte()
                        val name = tableString(seed, next.toInt(), (next - 1).toByte().toInt())
                        val intType = Int::class.javaPrimitiveType
                        method = ReflectionCache.resolve(id, tag, size, 353910247, false, name,
                            arrayOf<Class<*>?>(intType, intType, intType, intType))
                    }
                    second = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                chunk[0] = second
                h -= 40503
            }
            val pos = b.index
            // The decoded pair replaces the source pair at the same offset, so result matches the
            // input length.
            result[pos] = chunk[0]
            result[pos + 1] = chunk[1]
            // Advances the cursor past the decoded pair.
            try {
                val args = arrayOf<Any?>(b, b)
                var method = ReflectionCache.lookup(911182591)
                if (method == null) {
                    val id = 1408 - MotionEvent.axisFromString("")
                    val tag = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                    val size = 19 - (ViewConfiguration.getTouchSlop() shr 8)
                    val seed: Byte = 0
                    val same = seed
                    method = ReflectionCache.resolve(id, tag, size, -857067217, false,
                        tableString(seed, same.toInt(), same.toInt()),
                        arrayOf<Class<*>?>(Any::class.java, Any::class.java))
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            nextState = (prevState + 65) % 128
        }
        // Only the first length chars are kept, dropping trailing padding; length must not exceed
        // the input size.
        val string = String(result, 0, length)
        val exit = nextState + 37
        prevState = exit % 128
        if (exit % 2 != 0) {
            throw NullPointerException()
        }
        // The text leaves through the caller's array, not a return value, so outputHolder needs at
        // least one slot.
        outputHolder[0] = string
    }

    @JvmStatic
    fun isNullOrEmpty(obj: CharSequence?): Boolean {
        // Returns true for null or zero-length input and false otherwise; the counters are stepped
        // only for non-null input.
        if (obj != null) {
            cursor = (state + 77) % 128
            if (obj.length != 0) {
                state = (cursor + 65) % 128
                if (state % 2 != 0) {
                    throw NullPointerException()
                }
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun Any.simpleClassName(): String {
        // Uses the receiver's runtime class, not its static type.
        val simpleName = this.javaClass.simpleName
        cursor = (state + 123) % 128
        if (cursor % 2 == 0) {
            (79 / 0)
        }
        return simpleName
    }
}
