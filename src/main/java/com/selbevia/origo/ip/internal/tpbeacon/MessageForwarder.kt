/*
 * Forwards a string to OrigoReaderAndBeaconLocationHandler.dispatch, and holds static helpers that
 * decode a char string two chars at a time. invoke records a counter's parity and calls handle,
 * which packs the bound receiver and string into a two-slot array and dispatches it, then acts on
 * that parity. The companion initializer fills bottomPaneElements before decodeName reads it.
 * decrypt runs up to 16 TEA-style rounds on each pair of chars, gets each half step and each block
 * advance from helpers that ReflectionCache resolves, and cuts the output to the requested length.
 * The callState/callStep and decodeState/decodeStep counter pairs are shared, mutable state.
 */
package com.selbevia.origo.ip.internal.tpbeacon

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.decoder.runtime.Counter
import com.decoder.runtime.reflect.ReflectionCache
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Internal use only.
 * Function reference that passes a string on to [OrigoReaderAndBeaconLocationHandler].
 */
internal class MessageForwarder(arity: Int, boundReceiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<String, Unit> {

    /**
     * The dispatch runs before the second counter check, so the handler is reached whatever that
     * parity turns out to be.
     */
    fun handle(value: String) {
        callState = (callStep + 69) % 128
        val args = arrayOf<Any?>(receiver as OrigoReaderAndBeaconLocationHandler, value)
        OrigoReaderAndBeaconLocationHandler.dispatch(
            -1325594454,
            1325594457,
            System.currentTimeMillis().toInt(),
            args
        )
        val check = callStep + 91
        callState = check % 128
        if (check % 2 != 0) {
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val ignored = 39 / 0
        }
    }

    override fun invoke(p1: String) {
        // The parity is taken before handle runs, so handle's own updates to callState and
        // callStep do not change how the check after it goes.
        val check = callStep + 51
        callState = check % 128
        val branch = check % 2
        handle(p1)
        if (branch != 0) {
            throw NullPointerException()
        }
        callStep = (callState + 59) % 128
    }

    companion object {
        // Byte table used to build reflective method names.
        @JvmField
        var bottomPaneElements: ByteArray? = null

        init {
            initTable()
        }

        // Counters that drive the opaque branches.
        @JvmField
        var decodeState = 0

        /**
         * decrypt is the only user of decodeState and decodeStep; callState and callStep are
         * touched only by invoke and handle.
         */
        @JvmField
        var decodeStep = 1

        @JvmField
        var callState = 0

        @JvmField
        var callStep = 1

        /**
         * Each round XORs firstKey and secondKey with a fixed 64-bit constant and narrows the
         * result to a char before adding it to the shifted half. The extra keys go to the helper
         * unchanged.
         */
        @JvmField
        val secondKey = '\u5099'

        @JvmField
        val secondExtraKey = '\u0257'

        @JvmField
        val firstKey = '\uab48'

        @JvmField
        val firstExtraKey = '\u936d'

        /**
         * Puts seed * 4 + 120 in the first byte, then subtracts successive bottomPaneElements
         * entries, starting at index 4 - offset * 3, for size * 4 + 1 bytes in all. With size 0
         * the array holds one byte and last is 0, so the call returns before the table is read;
         * decrypt always calls it this way.
         */
        @JvmStatic
        fun decodeName(seed: Short, offset: Byte, size: Byte): String {
            val last = size * 4
            var index = 3 - offset * 3
            var value = seed * 4 + 120
            val bytes = ByteArray(last + 1)
            val table = bottomPaneElements
            var position: Int
            if (table == null) {
                value = -value + last
                position = 0
            } else {
                position = 0
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                value = -table!![index] + value
            }
        }

        @JvmStatic
        fun decrypt(input: String, length: Int, out: Array<Any?>) {
            val step = decodeStep + 15
            decodeState = step % 128
            if (step % 2 != 0) {
                input.toCharArray()
                throw NullPointerException()
            }
            val chars = input.toCharArray()
            val counter = Counter()
            val result = CharArray(chars.size)
            counter.position = 0
            val block = CharArray(2)
            while (counter.position < chars.size) {
                var index = counter.position
                val check = decodeState + 45
                decodeStep = check % 128
                var round: Int
                // On an odd check a full block is loaded from chars[index] and chars[index + 1]
                // and all 16 rounds run; the even branch starts at round 1.
                if (check % 2 == 0) {
                    block[1] = chars[index]
                    block[1] = chars[index ushr 1]
                    round = 1
                } else {
                    block[0] = chars[index]
                    index++
                    block[1] = chars[index]
                    round = 0
                }
                // sum starts at 58224 and drops by 40503 after each round, giving 17721 after the
                // first round and -22782 after the second; Int arithmetic lets it go negative.
                var sum = 58224
                // TEA-style rounds; each half step is computed by a reflectively resolved helper.
                while (round < 16) {
                    val right = block[1]
                    val left = block[0]
                    // The first half step mixes the left half with sum and the derived first key.
                    // The helper combines that mix with the right half, the left half shifted
                    // right by 5 and firstExtraKey, and returns the new right half.
                    val firstMix = (left.code + sum) xor
                            ((left.code shl 4) + (firstKey.code.toLong() xor 0x934e27514ee85543uL.toLong()).toInt().toChar().code)
                    val firstShift = left.code ushr 5
                    val firstValue: Char = try {
                        val args = arrayOf<Any?>(right.code, firstMix, firstShift, firstExtraKey.code)
                        var method: Any? = ReflectionCache.lookup(190962593)
                        if (method == null) {
                            method = ReflectionCache.resolve(
                                -16775934 - Color.rgb(0, 0, 0),
                                68 - AndroidCharacter.getMirror('0').code,
                                (MotionEvent.axisFromString("") + 46424).toChar(),
                                1035559549,
                                decodeName(0, 0, 0),
                                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Unwraps InvocationTargetException, so the helper's own exception reaches
                        // the caller.
                        throw e.cause ?: e
                    }
                    block[1] = firstValue
                    // The second half step must read the right half just written, so swapping the
                    // order of the two half steps would change every output char.
                    val prior = block[0]
                    val secondMix = (firstValue.code + sum) xor
                            ((firstValue.code shl 4) + (secondKey.code.toLong() xor 0x934e27514ee85543uL.toLong()).toInt().toChar().code)
                    val secondShift = firstValue.code ushr 5
                    val secondValue: Char = try {
                        val args = arrayOf<Any?>(prior.code, secondMix, secondShift, secondExtraKey.code)
                        var method: Any? = ReflectionCache.lookup(190962593)
                        if (method == null) {
                            method = ReflectionCache.resolve(
                                Process.getGidForName("") + 1283,
                                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 20,
                                (46423 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                                1035559549,
                                decodeName(0, 0, 0),
                                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = secondValue
                    sum -= 40503
                    round++
                }
                // Each block fills two output slots, position and position + 1.
                val position = counter.position
                result[position] = block[0]
                result[position + 1] = block[1]
                // Advances the counter to the next block.
                try {
                    // The loop ends only once this helper has moved counter.position to chars.size
                    // or past it.
                    val args = arrayOf<Any?>(counter, counter)
                    var method: Any? = ReflectionCache.lookup(-2083172280)
                    if (method == null) {
                        method = ReflectionCache.resolve(
                            50 - TextUtils.getOffsetBefore("", 0),
                            17 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                            Drawable.resolveOpacity(0, 0).toChar(),
                            -1257379436,
                            "w",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // length trims the decoded chars: with 6 decoded chars and length 5, the first 5 are
            // kept, and a length above chars.size throws.
            out[0] = String(result, 0, length)
        }

        @JvmStatic
        fun initTable() {
            // Runs from the companion initializer, before decodeName can read the table.
            bottomPaneElements = byteArrayOf(125, 64, 94, -49)
        }
    }
}
