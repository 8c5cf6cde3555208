/*
 * Keeps handles for an encrypted shared-preferences store and, in a nested helper, a set of shared
 * byte and char tables with routines that rebuild strings from them. The init functions fill the
 * tables: decodeChainC sets firstKey, initSecondKey sets dataTable and keyLength, and initThirdKey
 * sets charTable. decodeChainA and decodeChainB walk one table while keeping a running byte value.
 * decodeText and decodeSegment first pass a char table through helper methods that ReflectionCache
 * finds by numeric id, then index, mix, rotate, reverse or shift the result. All tables and
 * counters live in companion objects, so every caller shares them, and a table has to be set
 * before the routine that reads it runs.
 */
package com.selbevia.origo.analytics.data.sds.common

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.security.crypto.EncryptedSharedPreferences
import com.guard.runtime.ByteCursor
import com.guard.runtime.IndexHolder
import com.guard.runtime.reflect.ReflectionCache
import com.selbevia.origo.analytics.data.sds.roomdb.SdsDatabase
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor is private, so only code inside this class can create an instance. Each instance
 * works out prefsName and masterKeyAlias once, from the context it was given, during construction.
 */
class EncryptedPrefsStore private constructor(context: Context) {

    /**
     * Both handles start as null and nothing shown here assigns them, so any code that reads them
     * has to allow for null.
     */
    var prefs: EncryptedSharedPreferences? = null
    var editor: SharedPreferences.Editor? = null
    val prefsName: String =
        getPrefsName(
            context
        )
    val masterKeyAlias: String =
        getMasterKeyAlias(context)

    /**
     * These companion fields belong to the class and not to an instance, so every
     * EncryptedPrefsStore reads and writes the same values.
     */
    companion object {
        var counter: Long = 0
        var rotation: Int = 0
        var marker: Char = '\u0000'

         var keyBytes: ByteArray? = null
         var ivBytes: ByteArray? = null
         var offset: Int = 0

        var dataBytes: ByteArray? = null
        var database: SdsDatabase? = null
        var keyTable: IntArray? = null
        var indexA: Int = 0
        var counter2: Int = 0
        var index: Int = 0
        var count: Int = 0

        // A single AsyncRefresher is built when the companion is first initialized, and all
        // instances share it.
        val refresher = AsyncRefresher()
        var initialized = false

    }

    class AsyncRefresher : CoroutineScope {
        /**
         * All tables here start as null and are read through the companion, so the init functions
         * below must run before a decoder that needs their table.
         */
        companion object {
            var charTableA: CharArray? = null
            var charTableB: CharArray? = null
            var firstKey: ByteArray? = null
             var dataTable: ByteArray? = null
             var keyLength: Int = 0
            var tableSize: Int = 0
            var charTable: ByteArray? = null
            var counterA: Int = 0
            var counterB: Int = 0
            var counterC: Int = 0
            var flagA: Boolean = false
            var flagB: Boolean = false

            // Builds a string by walking firstKey and subtracting each entry from a running value.
            fun decodeChainA(start: Short, seed: Byte, count: Int, out: Array<Any?>) {
                // For start 1, seed 3 and count 2, the walk begins at key index 2 with value 91
                // (97 minus 6) and fills 9 bytes (2 times 4 plus 1).
                var index = 4 - start * 2
                val length = count * 4 + 1
                var value = 97 - seed * 2
                val bytes = ByteArray(length)
                val key = firstKey
                var step: Int
                var pos: Int
                // With firstKey set, the first byte is the seed value itself, and each later byte
                // is the previous value minus the next key entry.
                if (key == null) {
                    step = length
                    pos = 0
                } else {
                    bytes[0] = value.toByte()
                    pos = 1
                    if (pos == length) {
                        out[0] = String(bytes, Charsets.ISO_8859_1)
                        return
                    }
                    // The first step is read before the loop. The loop then moves index forward
                    // before every later read, so key entries index, index+1 and onward are used
                    // in order, and the key needs length-1 entries from there or the read goes out
                    // of bounds.
                    step = key[index].toInt()
                }
                while (true) {
                    index++
                    value -= step
                    // toByte keeps only the low 8 bits, so the running value may go below zero or
                    // above 255 and still produce a valid byte.
                    bytes[pos++] = value.toByte()
                    if (pos == length) {
                        break
                    }
                    step = key!![index].toInt()
                }
                // ISO-8859-1 maps each byte to exactly one char, so the result has exactly length
                // characters.
                out[0] = String(bytes, Charsets.ISO_8859_1)
            }

            // Builds a string by walking dataTable and adding each entry (minus 2) to a running value.
            fun decodeChainB(size: Short, seed: Short, start: Int, out: Array<Any?>) {
                // Reads run from index 147-start upward. dataTable as set by initSecondKey has 147
                // entries, so start must be at least size for every read to stay in range.
                var value = 101 - seed
                var index = 147 - start
                val length = size + 1
                val bytes = ByteArray(length)
                val table = dataTable
                var step: Int
                var pos: Int
                if (table == null) {
                    step = length
                    pos = 0
                } else {
                    bytes[0] = value.toByte()
                    pos = 1
                    if (pos == length) {
                        out[0] = String(bytes, Charsets.ISO_8859_1)
                        return
                    }
                    step = table[index].toInt()
                }
                while (true) {
                    index++
                    value = value + step - 2
                    bytes[pos++] = value.toByte()
                    if (pos == length) {
                        break
                    }
                    step = table!![index].toInt()
                }
                out[0] = String(bytes, Charsets.ISO_8859_1)
            }

            // Decodes a string through charTableA, using reflectively resolved helpers for each step.
            fun decodeText(encoded: String, base: Int, out: Array<Any?>) {
                // Each char of the input becomes one byte, and later each byte is used as an index
                // into the decoded char table.
                val bytes = encoded.toByteArray(Charsets.ISO_8859_1)
                val byteCursor = ByteCursor()
                var table = charTableA
                if (table != null) {
                    // Taking these shared counters modulo 128 keeps them between 0 and 127 as long
                    // as they stay non-negative. They change on every call, so their values depend
                    // on the order of earlier calls.
                    counterA = (counterB + 33) % 128
                    val length = table.size
                    val decoded = CharArray(length)
                    var pos = 0
                    while (pos < length) {
                        val check = counterB + 3
                        counterA = check % 128
                        if (check % 2 != 0) {
                            val source = table[pos]
                            val value = try {
                                // The helper is looked up by id in ReflectionCache first. Only on
                                // a miss is it resolved from a position, span and seed that come
                                // from platform calls with fixed arguments, together with a name
                                // and a parameter list.
                                var method = ReflectionCache.cached(1407859033)
                                if (method == null) {
                                    val position = ExpandableListView.getPackedPositionChild(0L) + 209
                                    val span = TextUtils.lastIndexOf("", '0', 0, 0) + 20
                                    val seed = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                                    val literalKey = 3.toByte()
                                    val literalSeed = (literalKey - 3).toByte()
                                    method = ReflectionCache.resolve(position, span, seed, 1697808517,
                                        decodeLiteral(literalKey, literalSeed.toInt(), (literalSeed - 1).toByte()),
                                        arrayOf<Class<*>>(Int::class.java))
                                }
                                (method as Method).invoke(null, source.code) as Char
                            } catch (e: Throwable) {
                                // Reflective invocation wraps whatever the target throws, so the
                                // cause is rethrown and callers see the helper's own exception.
                                throw e.cause ?: e
                            }
                            decoded[pos] = value
                            pos = pos ushr 1
                            continue
                        }
                        val source = table[pos]
                        val value = try {
                            var method = ReflectionCache.cached(1407859033)
                            if (method == null) {
                                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                val position = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 208
                                val span = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 19
                                val seed = View.combineMeasuredStates(0, 0).toChar()
                                val literalKey = 3.toByte()
                                val literalSeed = (literalKey - 3).toByte()
                                method = ReflectionCache.resolve(position, span, seed, 1697808517,
                                    decodeLiteral(literalKey, literalSeed.toInt(), (literalSeed - 1).toByte()),
                                    arrayOf<Class<*>>(Int::class.java))
                            }
                            (method as Method).invoke(null, source.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[pos] = value
                        pos++
                    }
                    // From here on, table holds the mapped chars and no longer the raw charTableA,
                    // which itself is left unchanged.
                    table = decoded
                }
                val sizeSeed = tableSize
                // The shift subtracted from every output char comes from a resolved helper applied
                // to tableSize, so it is computed once for each call.
                val shift = try {
                    var method = ReflectionCache.cached(234821115)
                    if (method == null) {
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val position = 1162 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val span = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 19
                        val seed = (TextUtils.indexOf("", "") + 53157).toChar()
                        val literalKey = 0.toByte()
                        val literalSeed = literalKey
                        method = ReflectionCache.resolve(position, span, seed, 992455719,
                            decodeLiteral(literalKey, literalSeed.toInt(), (literalSeed - 1).toByte()),
                            arrayOf<Class<*>>(Int::class.java))
                    }
                    (method as Method).invoke(null, sizeSeed) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                if (flagB) {
                    counterB = (counterA + 107) % 128
                    // chars and byteCursor.length are both set to the number of input bytes, so
                    // the output has one char for each input byte.
                    val chars = CharArray(bytes.size.also { byteCursor.length = it })
                    byteCursor.index = 0
                    while (true) {
                        val pos = byteCursor.index
                        // Output position pos reads input byte length-1-pos, so the input is
                        // consumed in reverse. For 3 bytes, output 0 uses byte 2 and output 2 uses
                        // byte 0.
                        var last = byteCursor.length
                        if (pos >= last) {
                            out[0] = String(chars)
                            return
                        }
                        last--
                        chars[pos] = (table!![bytes[last - pos] + base].code - shift).toChar()
                        // Nothing else in this loop moves byteCursor.index. The loop depends on
                        // the helper that receives the cursor to move it forward, or it never
                        // ends.
                        try {
                            var method = ReflectionCache.cached(-506134966)
                            if (method == null) {
                                val position = 189 - TextUtils.getTrimmedLength("")
                                val span = TextUtils.indexOf("", "") + 19
                                val seed = Color.argb(0, 0, 0, 0).toChar()
                                val literalKey = 2.toByte()
                                val literalSeed = (literalKey - 2).toByte()
                                method = ReflectionCache.resolve(position, span, seed, -687061098,
                                    decodeLiteral(literalKey, literalSeed.toInt(), (literalSeed - 1).toByte()),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java))
                            }
                            (method as Method).invoke(null, byteCursor, byteCursor)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                if (flagA) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }

            fun decodeChainC() {
                // firstKey gets four entries, so decodeChainA can only read indexes 0 to 3.
                firstKey = byteArrayOf(116, 34, 114, 102)
            }

          fun initSecondKey() {
              dataTable = byteArrayOf(
                  48, 1, -53, -52, 14, 0, -61, 60, 3, -3, -52, 67, 5, -7, 0, 10,
                  -63, 53, 17, -5, -57, 56, 23, -9, -11, 14, -2, -4, -26, 48, -18, 19,
                  -12, -52, 53, -59, 65, 14, 0, -61, 60, 3, -3, -52, 67, 5, -7,
                  0, 10, -63, 61, 9, -64, 60, -1, 9, 6, -9, 15, -66, 53,
                  -49, 55, 14, 0, -61, 60, 3, -3, -52, 67, 5, -7, 0, 10,
                  -63, 61, 9, -64, 61, 7, 8, -13, 15, -2, -11, 13, -60, 57,
                  -53, 57, -53, 55, 14, 0, -61, 60, 3, -3, -52, 67, 5, -7,
                  0, 10, -63, 75, -20, 13, 2, -5, 17, -68, 68, 4, -1, 9,
                  -11, -3, 3, 15, -66, 35, 37, -7, 0, 10, -22, 12, 13, 2,
                  -5, 17, -46, 31, 21, -17, -15, 36, -1, 9, -11, -3, 3, 15,
                  -76, 64
              )
              // keyLength is set together with dataTable, so a nonzero value shows that this init
              // has run.
              keyLength = 1
            }
            fun initThirdKey() {
                // charTable is a separate field from charTableA and charTableB, so setting it has
                // no effect on decodeText or decodeSegment.
                charTable = byteArrayOf(118, -75, -70, -126)
            }

            // Decodes a slice of charTableB: per-char mixing, optional rotation, reversal and shift.
            fun decodeSegment(encoded: String, reverse: Boolean, params: IntArray, out: Array<Any?>) {
                val bytes = encoded.toByteArray(Charsets.ISO_8859_1)
                val indexHolder = IndexHolder()
                // params must hold at least four ints: the start offset, the length, a char shift
                // and a rotation count.
                val start = params[0]
                val length = params[1]
                val shift = params[2]
                val rotate = params[3]
                var table = charTableB
                // Each char of charTableB goes through one resolved single-int helper into a new
                // array, and charTableB itself is left unchanged.
                if (table != null) {
                    val size = table.size
                    val decoded = CharArray(size)
                    for (pos in 0 until size) {
                        counterB = (counterA + 105) % 128
                        val source = table[pos]
                        val value = try {
                            var method = ReflectionCache.cached(-32255198)
                            if (method == null) {
                                val position = (KeyEvent.getMaxKeyCode() shr 16) + 798
                                val span = 26 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                                val seed = (52039 - TextUtils.getOffsetBefore("", 0)).toChar()
                                val literalSeed = 0.toByte()
                                method = ReflectionCache.resolve(position, span, seed, -926192898,
                                    decodeLiteral(36.toByte(), literalSeed.toInt(), (literalSeed - 1).toByte()),
                                    arrayOf<Class<*>>(Int::class.java))
                            }
                            (method as Method).invoke(null, source.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[pos] = value
                    }
                    table = decoded
                }
                var chars = CharArray(length)
                // Only the slice from start to start+length is kept, so start+length must not
                // exceed the table size or arraycopy throws.
                System.arraycopy(table, start, chars, 0, length)
                if (bytes != null) {
                    // Mixing walks the slice in order. Every output char depends on the input char
                    // and on the output char just written before it.
                    val mixed = CharArray(length)
                    indexHolder.index = 0
                    var previous = '\u0000'
                    while (true) {
                        val pos = indexHolder.index
                        if (pos >= length) {
                            chars = mixed
                            break
                        }
                        // An input byte equal to 1 picks one helper, and any other value picks the
                        // helper named "f". The input string must therefore have at least length
                        // bytes.
                        if (bytes[pos].toInt() == 1) {
                            val current = chars[pos]
                            mixed[pos] = try {
                                var method = ReflectionCache.cached(1030998105)
                                if (method == null) {
                                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                                    val position = 595 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
                                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                    val span = 19 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                                    val seed = (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                                    val literalSeed = 0.toByte()
                                    val name = decodeLiteral(34.toByte(), literalSeed.toInt(), (literalSeed - 1).toByte())
                                    val types = arrayOf<Class<*>>(Int::class.java, Int::class.java)
                                    method = ReflectionCache.resolve(position, span, seed, 195785093, name, types)
                                }
                                (method as Method).invoke(null, current.code, previous.code) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                        } else {
                            val current = chars[pos]
                            mixed[pos] = try {
                                var method = ReflectionCache.cached(-1809886381)
                                if (method == null) {
                                    val position = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 1446
                                    val span = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 33
                                    val seed = (2754 - TextUtils.indexOf("", '0', 0, 0)).toChar()
                                    val types = arrayOf<Class<*>>(Int::class.java, Int::class.java)
                                    method = ReflectionCache.resolve(position, span, seed, -1563956593, "f", types)
                                }
                                (method as Method).invoke(null, current.code, previous.code) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                        }
                        // previous is read back from the output array, so the next step chains on
                        // the mixed value and not on the raw slice char.
                        previous = mixed[indexHolder.index]
                        // The resolved helper receives indexHolder twice, and it alone moves the
                        // loop index forward.
                        try {
                            var method = ReflectionCache.cached(1057215793)
                            if (method == null) {
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                val position = 1283 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                                val span = 20 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                                val seed = ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 46423).toChar()
                                val literalSeed = 0.toByte()
                                method = ReflectionCache.resolve(position, span, seed, 165375213,
                                    decodeLiteral(39.toByte(), literalSeed.toInt(), (literalSeed - 1).toByte()),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java))
                            }
                            (method as Method).invoke(null, indexHolder, indexHolder)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                var pos = 0
                // Rotation moves the first rotate chars to the end. For length 5 and rotate 2,
                // "abcde" becomes "cdeab". rotate must not be larger than length.
                if (rotate > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    // split is the number of chars that move to the front: the ones after the
                    // first rotate chars.
                    val split = length - rotate
                    System.arraycopy(copy, 0, chars, split, rotate)
                    System.arraycopy(copy, rotate, chars, 0, split)
                }
                if (reverse) {
                    counterB = (counterA + 105) % 128
                    val reversed = CharArray(length)
                    indexHolder.index = pos
                    while (true) {
                        pos = indexHolder.index
                        if (pos >= length) {
                            break
                        }
                        val check = counterA + 71
                        counterB = check % 128
                        if (check % 2 == 0) {
                            reversed[pos] = chars[0]
                            indexHolder.index = pos % 0
                            continue
                        }
                        // The reverse fill takes its char from the mirrored position. For length
                        // 4, position 0 takes index 3 and position 3 takes index 0.
                        reversed[pos] = chars[length - pos - 1]
                        pos++
                        indexHolder.index = pos
                    }
                    counterB = (counterA + 93) % 128
                    chars = reversed
                }
                // A shift of zero or less leaves the chars as they are. The mixing, rotation and
                // reversal above still apply.
                if (shift > 0) {
                    var shiftPos = 0
                    while (true) {
                        indexHolder.index = shiftPos
                        shiftPos = indexHolder.index
                        if (shiftPos >= length) {
                            break
                        }
                        counterB = (counterA + 121) % 128
                        // Subtracting the shift from each char code moves every char down. For
                        // example, 'd' (100) with a shift of 3 becomes 'a' (97).
                        chars[shiftPos] = (chars[shiftPos].code - params[2]).toChar()
                        shiftPos++
                    }
                }
                // The result comes back through out[0], the same way as in the other decoders, so
                // the caller has to pass an array with at least one slot.
                out[0] = String(chars)
            }
        }
    }
}
