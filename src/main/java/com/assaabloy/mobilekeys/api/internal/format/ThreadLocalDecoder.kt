/*
 * Decodes strings from numeric selectors and uses them through reflection to compare values
 * derived from entries reached from a Context against two expected values, and also supplies a
 * per-thread Date. resolveHandles is the entry point: it calls decryptChars and decodeLongs for
 * each class, method and field name it needs, invokes them in a fixed chain from the Context down
 * to each entry, and returns a four-slot array. The state slot of that array records whether a
 * match was found, and the hash slot is scrambled from ctx and token. decryptChars and decodeLongs
 * resolve their helper methods through ReflectionCache, building names with decodeString, which
 * reads the keyBytes table that initKeys must set first. All keys and counters live in the
 * companion object and are shared by every thread and instance, and initialValue and currentDate
 * advance the seed counters in turn.
 */
package com.assaabloy.mobilekeys.api.internal.format

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.camera.core.impl.b_2
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.decoding.cursor.ByteCursor
import com.decoding.cursor.CharCursor
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.reflect.Method
import java.util.Date

/**
 * The value each thread sees comes from initialValue below, but every counter it touches sits in
 * the companion, so calls on different threads and instances all advance the same state.
 */
public class ThreadLocalDecoder : ThreadLocal<Any>() {

    public companion object {
        /**
         * decodeString walks this byte table to build each string. Callers also read its first
         * element to derive decodeString's arguments, so it must hold at least one byte whenever a
         * reflective lookup misses the cache.
         */
        private var keyBytes: ByteArray? = null
        private var keyLimit: Int = 0

        /**
         * Properties and init blocks run in declaration order. keyBytes and keyLimit are declared
         * above this block, so their initializers run first and the values set by initKeys then
         * stand. A field declared below this block would be initialized afterwards and would
         * overwrite whatever initKeys had set.
         */
        init {
            initKeys()
        }

        /**
         * These are rolling counters updated as (base + step) % 128, which keeps them within
         * 0..127 while they stay non-negative. decryptChars and decodeLongs write cursor, and only
         * the forward path of decryptChars feeds it back into cursorBase.
         */
        private var cursor: Int = 0
        private var cursorBase: Int = 1
        /**
         * seedIndex and seedBase advance each other in initialValue and currentDate, so what one
         * call computes depends on every call made before it, on any thread.
         */
        private var seedIndex: Int = 0
        private var seedBase: Int = 1
        /**
         * When this is non-null, decryptChars passes each char through a reflectively resolved
         * method and uses that mapped copy. This field itself is never rewritten.
         */
        private var charTable: CharArray? = CharArray(0)
        /**
         * decryptChars passes this to a reflectively resolved method. The Int it returns is
         * subtracted from every looked-up table char, or multiplied with it on one forward branch.
         */
        private var seedKey: Int = 1357866433
        /**
         * These flags choose the input decryptChars reads. useBulkPath is checked first and reads
         * the encoded bytes; useForwardPath then reads text; only when both are false are the int
         * codes read.
         */
        private var useForwardPath: Boolean = true
        private var useBulkPath: Boolean = true
        /**
         * In decodeLongs this is combined with a fixed constant, and every decoded long is xored
         * with that same combined mask.
         */
        private var longKey: Long = -824875013405370973L

        /**
         * Declared as Nothing, so the catch blocks in decryptChars and decodeLongs can rethrow any
         * Throwable unchanged while the compiler still treats the catch as ending the function.
         */
        private fun rethrow(thrown: Throwable): Nothing {
            throw thrown
        }

        /**
         * Builds a string of 1 - 2 * offset bytes, so offset must be zero or negative. The first
         * byte is shift + 70, and each further byte is the previous value minus the keyBytes entry
         * at the next position, starting one past 3 - idx * 3. For example, offset -1 with idx -1
         * gives three bytes, the second and third taken after subtracting keyBytes[7] and then
         * keyBytes[8].
         */
        private fun decodeString(
            offset: Short,
            idx: Int,
            shift: Short
        ): String {
            val dur = offset * 2
            var pos = 3 - idx * 3
            var mask = shift + 70
            val source = keyBytes
            val buffer = ByteArray(1 - dur)
            // last is the final buffer index, so the loop stops right after writing the buffer's
            // last byte.
            val last = 0 - dur
            var index = -1
            if (source == null) {
                mask += -last
            }
            while (true) {
                index++
                buffer[index] = mask.toByte()
                if (index == last) {
                    // every byte becomes one char with a zero high byte
                    return String(buffer, Charsets.ISO_8859_1)
                }
                // pos only moves forward, so key bytes are consumed in order from the start
                // position, one per output byte after the first.
                pos++
                mask += -source!![pos]
            }
        }

        /**
         * Looks up values derived from the entries obtained through [context] and compares them with
         * two expected values. Returns four slots: a mixed hash, [ctx], null and the state
         * ([ctx] xor 1 when a value matched, else [ctx]).
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun resolveHandles(
            context: Context?,
            ctx: Int,
            token: Int
        ): Array<Any?> {
            // With no context, every lookup is skipped. Slots 1 and 3 both hold ctx, which signals
            // no match, and only the hash is computed, through b_2.c with this branch's own masks
            // and constants.
            if (context == null) {
                val result = arrayOfNulls<Any>(4)
                val hash = IntArray(1)
                result[0] = hash
                val first = IntArray(1)
                result[1] = first
                val state = IntArray(1)
                result[3] = state
                first[0] = ctx
                state[0] = ctx
                result[2] = null
                val inverted = ctx.inv()
                // Bit-masked forms of ctx and its complement feed b_2.c together with token. Only
                // its Int result matters here, and that result is mixed below.
                val mixed = b_2.c(
                    (0xdc64c152.toInt() or inverted).inv() or 0x20102488 or (0x3ab5a75 or inverted).inv(), 184,
                    ((inverted or 0x23bb7efd).inv() or (0xfc74e5da.toInt() or inverted).inv()) * -184 + 730061999,
                    -388905528, token
                )
                // Three xor-shift rounds scramble the value: left 13, unsigned right 17, then left
                // 5. For mixed = 1 the steps give 8193, then 8193, then 270369.
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                hash[0] = folded xor (folded shl 5)
                return result
            }
            // This stays null unless some entry's derived value equals one of the two expected
            // values. It alone selects the match branch after the try.
            var matched: Array<Any?>? = null
            try {
                val typeName = arrayOfNulls<Any>(1)
                // Each decryptChars or decodeLongs call writes its decoded string into slot 0 of a
                // one-element array, which is then read back and interned. The first argument is a
                // selector: a base number adjusted by the result of a platform call.
                decryptChars(127 - View.resolveSize(0, 0), null, null, "", typeName)
                // This array is typed to the decoded class and has two slots. Storing an object of
                // another type throws ArrayStoreException, which the outer catch turns into the
                // no-match result.
                val expected = java.lang.reflect.Array.newInstance(
                    Class.forName((typeName[0] as String).intern()), 2
                ) as Array<Any?>
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val firstKey = arrayOfNulls<Any>(1)
                // The three-way sign of the converted degrees (-1, 0 or 1) is added to 22367, so
                // the selector is 22366, 22367 or 22368.
                decodeLongs("", (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 22367, firstKey)
                val firstText = (firstKey[0] as String).intern()
                // Both expected values are built the same way: a decoded class is instantiated
                // through its single-String constructor, using a decoded string as the argument.
                val firstValue: Any = try {
                    val args = arrayOf<Any?>(firstText)
                    val className = arrayOfNulls<Any>(1)
                    decryptChars(126 - TextUtils.lastIndexOf("", '0', 0), null, null, "", className)
                    Class.forName((className[0] as String).intern()).getDeclaredConstructor(String::class.java)
                        .newInstance(*args)
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by the target method. Rethrowing the
                    // cause surfaces the original exception, or e itself when there is no cause.
                    // Every try below repeats this pattern.
                    throw e.cause ?: e
                }
                expected[0] = firstValue
                val cpuTime = android.os.Process.getElapsedCpuTime()
                val secondKey = arrayOfNulls<Any>(1)
                decodeLongs("", java.lang.Long.signum(cpuTime) + 14142, secondKey)
                val secondText = (secondKey[0] as String).intern()
                val secondValue: Any = try {
                    val args = arrayOf<Any?>(secondText)
                    val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val className = arrayOfNulls<Any>(1)
                    decryptChars(java.lang.Long.signum(timeout) + 126, null, null, "", className)
                    Class.forName((className[0] as String).intern()).getDeclaredConstructor(String::class.java)
                        .newInstance(*args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                expected[1] = secondValue
                // service is the result of one decoded no-argument method invoked on context, and
                // name is the result of another. Both feed the two-argument call that yields
                // holder.
                val service: Any? = try {
                    val className = arrayOfNulls<Any>(1)
                    decodeLongs("", 26357 - KeyEvent.normalizeMetaState(0), className)
                    val type = Class.forName((className[0] as String).intern())
                    val minVolume = AudioTrack.getMinVolume()
                    val methodName = arrayOfNulls<Any>(1)
                    decryptChars(
                        127 - (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1),
                        null, null, "", methodName
                    )
                    type.getMethod((methodName[0] as String).intern()).invoke(context)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val name: Any? = try {
                    val className = arrayOfNulls<Any>(1)
                    decodeLongs("", 26357 - Gravity.getAbsoluteGravity(0, 0), className)
                    val type = Class.forName((className[0] as String).intern())
                    val complex = TypedValue.complexToFloat(0)
                    val methodName = arrayOfNulls<Any>(1)
                    decryptChars(
                        127 - (if (complex > 0f) 1 else if (complex == 0f) 0 else -1),
                        null, null, "", methodName
                    )
                    type.getMethod((methodName[0] as String).intern()).invoke(context)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val holder: Any? = try {
                    val args = arrayOfNulls<Any>(2)
                    // name fills the String parameter and 64 fills the int parameter, matching the
                    // parameter types given to getMethod.
                    args[1] = 64
                    args[0] = name
                    val className = arrayOfNulls<Any>(1)
                    decodeLongs("", Color.rgb(0, 0, 0) + 16816883, className)
                    val type = Class.forName((className[0] as String).intern())
                    val methodName = arrayOfNulls<Any>(1)
                    decryptChars(127 - (android.os.Process.myPid() shr 22), null, null, "", methodName)
                    type.getMethod((methodName[0] as String).intern(), String::class.java, Int::class.java)
                        .invoke(service, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val holderType = arrayOfNulls<Any>(1)
                decodeLongs("", 24691 - TextUtils.getCapsMode("", 0, 0), holderType)
                val holderClass = Class.forName((holderType[0] as String).intern())
                val fieldName = arrayOfNulls<Any>(1)
                decryptChars((ViewConfiguration.getEdgeSlop() shr 16) + 127, null, null, "", fieldName)
                // A public field of holder is read and cast to an array. Its elements are examined
                // in order until one matches.
                val entries = holderClass.getField((fieldName[0] as String).intern()).get(holder) as Array<Any?>
                // The label lets a match in the inner slot loop end the whole search at once. If
                // no entry matches, matched stays null.
                outer@ for (entry in entries) {
                    val maxVolume = AudioTrack.getMaxVolume()
                    val factoryArg = arrayOfNulls<Any>(1)
                    decryptChars(
                        (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) + 126,
                        null, null, "", factoryArg
                    )
                    val factoryType = (factoryArg[0] as String).intern()
                    // factory comes from a decoded static method (the invoke receiver is null)
                    // that takes a decoded String. It is looked up again for every entry.
                    val factory: Any? = try {
                        val args = arrayOf<Any?>(factoryType)
                        val length = PointF.length(0f, 0f)
                        val className = arrayOfNulls<Any>(1)
                        decodeLongs("", (if (length > 0f) 1 else if (length == 0f) 0 else -1) + 38953, className)
                        val type = Class.forName((className[0] as String).intern())
                        val methodName = arrayOfNulls<Any>(1)
                        decodeLongs("", (android.os.Process.myTid() shr 22) + 58477, methodName)
                        type.getMethod((methodName[0] as String).intern(), String::class.java).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The entry's bytes come from a decoded no-argument method and must be a
                    // ByteArray; otherwise the cast throws and the outer catch yields the default
                    // result.
                    val encoded: ByteArray = try {
                        val className = arrayOfNulls<Any>(1)
                        decryptChars(127 - View.combineMeasuredStates(0, 0), null, null, "", className)
                        val type = Class.forName((className[0] as String).intern())
                        val realtime = SystemClock.elapsedRealtimeNanos()
                        val methodName = arrayOfNulls<Any>(1)
                        decodeLongs("", 40064 - java.lang.Long.signum(realtime), methodName)
                        type.getMethod((methodName[0] as String).intern()).invoke(entry) as ByteArray
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The bytes are wrapped in a stream because the decoded factory method is
                    // looked up with a single InputStream parameter.
                    val stream = ByteArrayInputStream(encoded)
                    val decoded: Any? = try {
                        val args = arrayOf<Any?>(stream)
                        val className = arrayOfNulls<Any>(1)
                        decodeLongs("", 38952 - android.os.Process.getGidForName(""), className)
                        val type = Class.forName((className[0] as String).intern())
                        val methodName = arrayOfNulls<Any>(1)
                        decryptChars(127 - Color.blue(0), null, null, "", methodName)
                        type.getMethod((methodName[0] as String).intern(), InputStream::class.java)
                            .invoke(factory, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Both expected values are checked against the same decoded object, and the
                    // derived value is recomputed by a decoded no-argument method for each slot.
                    for (slot in 0 until 2) {
                        val expectedValue = expected[slot]
                        val actual: Any? = try {
                            val cpu = android.os.Process.getElapsedCpuTime()
                            val className = arrayOfNulls<Any>(1)
                            decryptChars(128 - java.lang.Long.signum(cpu), null, null, "", className)
                            val type = Class.forName((className[0] as String).intern())
                            val methodName = arrayOfNulls<Any>(1)
                            decryptChars(android.os.Process.getGidForName("") + 128, null, null, "", methodName)
                            type.getMethod((methodName[0] as String).intern()).invoke(decoded)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // equals returns false for a null actual. The first equal pair wins, and
                        // no later entries are examined.
                        if (expectedValue!!.equals(actual)) {
                            val result = arrayOfNulls<Any>(4)
                            val hash = IntArray(1)
                            result[0] = hash
                            val first = IntArray(1)
                            result[1] = first
                            val state = IntArray(1)
                            result[3] = state
                            first[0] = ctx
                            // Flipping the lowest bit of ctx is the only difference in slot 3
                            // between a match and no match. For ctx 6, a match stores 7 and no
                            // match stores 6.
                            state[0] = ctx xor 1
                            result[2] = null
                            matched = result
                            break@outer
                        }
                    }
                }
            } catch (e: Throwable) {
                // any failure falls through to the default result below
            }
            // Only a match reaches this branch. Its hash uses b_2.c with masks and constants
            // different from the null-context branch, followed by the same three xor-shift rounds.
            if (matched != null) {
                val inverted = ctx.inv()
                val mixed = b_2.c(
                    (0x597716 or ctx).inv() or 0x495306 or (0x20495b4e or inverted).inv(), 904,
                    ((inverted or 0xffefdbef.toInt()).inv() or (0xdffff7b7.toInt() or ctx).inv()) * 904 +
                        (((0xdfb6a4b1.toInt() or ctx).inv() or (0xffa688e9.toInt() or inverted).inv()) * -1808 +
                            1592187103),
                    16, token
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (matched[0] as IntArray)[0] = folded xor (folded shl 5)
                return matched
            }
            val result = arrayOfNulls<Any>(4)
            val hash = IntArray(1)
            result[0] = hash
            val first = IntArray(1)
            result[1] = first
            val state = IntArray(1)
            result[3] = state
            first[0] = ctx
            state[0] = ctx
            result[2] = null
            // This no-match case is also reached when any step above threw. It hashes with the
            // four-argument b_2.B instead of b_2.c, then applies the same xor-shift rounds.
            val mixed = b_2.B(
                (ctx or 0x1dacd240).inv() or 0x1fefc3b7, 70,
                (0x1fefd3f7 or ctx).inv() * 70 + (((0x24311f7 or ctx).inv() or 0x1dacc200) * -140 - 1629849555),
                token
            )
            val shifted = mixed xor (mixed shl 13)
            val folded = shifted xor (shifted ushr 17)
            hash[0] = folded xor (folded shl 5)
            return result
        }

        /**
         * Advances seedBase from the current seedIndex before returning a new Date. With seedIndex
         * 34, seedBase becomes (34 + 79) % 128 = 113.
         */
        private fun currentDate(): Date {
            return Date().also {
                seedBase = (seedIndex + 79) % 128
            }
        }

        /**
         * Builds a string by reading the input back to front; for each element it takes the char
         * at table[element + offset], or element - offset on some paths, and subtracts shift. The
         * input is the encoded bytes on the bulk path, the text chars on the forward path, or
         * codes otherwise. The result goes to out[0], and any exception is rethrown unchanged.
         */
        private fun decryptChars(
            offset: Int,
            codes: IntArray?,
            text: String?,
            encoded: String?,
            out: Array<Any?>
        ) {
            try {
                val bytes = if (encoded != null) encoded.toByteArray(charset("")) else null
                val chars = if (text != null) {
                    cursor = (cursorBase + 105) % 128
                    text.toCharArray()
                } else {
                    null
                }
                // progress carries the index and length. The bulk and forward loops read index but
                // leave advancing it to a reflectively invoked method, so they end only once that
                // method has moved index up to length.
                val progress = ByteCursor()
                var table = charTable
                if (table != null) {
                    cursor = (cursorBase + 11) % 128
                    val length = table.size
                    val mappedTable = CharArray(length)
                    // Every table char is mapped through the same resolved static method, which
                    // takes the char code as an Int and returns a Char. The mapped copy is used
                    // only for the rest of this call.
                    for (index in 0 until length) {
                        val value = table[index]
                        val mapped: Char = try {
                            val args = arrayOf<Any?>(value.code)
                            // A non-null cached method is reused. Otherwise the method comes from
                            // ReflectionCache.resolve, whose numeric arguments are base values
                            // adjusted by platform call results.
                            var method = ReflectionCache.cached(260993053)
                            if (method == null) {
                                val start = (android.os.Process.myPid() shr 22) + 886
                                val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                                method = ReflectionCache.resolve(
                                    start,
                                    (1 - java.lang.Long.signum(zoomTimeout)).toChar(),
                                    17 - (ViewConfiguration.getTouchSlop() shr 8), -181679155, false, "",
                                    arrayOf<Class<*>>(Int::class.java)
                                )
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mappedTable[index] = mapped
                    }
                    table = mappedTable
                }
                val key = seedKey
                // shift is computed once per call from seedKey and then applied to every output
                // char.
                val shift: Int = try {
                    val args = arrayOf<Any?>(key)
                    var method = ReflectionCache.cached(-541326406)
                    if (method == null) {
                        val start = 2055 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        val marker = KeyEvent.keyCodeFromString("").toChar()
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val span = 20 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                        // The string given to resolve comes from decodeString with arguments
                        // derived from keyBytes[0] - 1. keyBytes must therefore be non-empty
                        // whenever this lookup misses the cache.
                        val first = (keyBytes!![0] - 1).toByte()
                        val second = first
                        method = ReflectionCache.resolve(
                            start, marker, span, 622442602, false,
                            decodeString(first.toShort(), second.toInt(), (second.toInt() or 0x34).toByte().toShort()),
                            arrayOf<Class<*>>(Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                if (useBulkPath) {
                    // The bulk path requires encoded to be non-null, since the byte array is built
                    // from it.
                    progress.length = bytes!!.size
                    val result = CharArray(progress.length)
                    progress.index = 0
                    while (true) {
                        val position = progress.index
                        var limit = progress.length
                        if (position >= limit) {
                            out[0] = String(result)
                            return
                        }
                        limit--
                        result[position] = (table!![bytes[limit - position] + offset].code - shift).toChar()
                        // Both arguments are progress itself. This call is what moves
                        // progress.index forward; without it, the loop would rewrite position 0
                        // forever.
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = progress
                            args[0] = progress
                            var method = ReflectionCache.cached(-1819948553)
                            if (method == null) {
                                val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                                val start = java.lang.Long.signum(zoomTimeout) + 1315
                                val marker = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                                val span = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 19
                                val first = (keyBytes!![0] - 1).toByte()
                                val second = first
                                method = ReflectionCache.resolve(
                                    start, marker, span, 1763734055, false,
                                    decodeString(first.toShort(), second.toInt(), second.toShort()),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                )
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                if (useForwardPath) {
                    val next = cursorBase + 31
                    cursor = next % 128
                    @Suppress("UNUSED_VARIABLE")
                    val parity = next % 2
                    // The forward path requires text to be non-null, since its chars are the input
                    // here.
                    progress.length = chars!!.size
                    val result = CharArray(progress.length)
                    progress.index = 0
                    while (true) {
                        val position = progress.index
                        var limit = progress.length
                        if (position >= limit) {
                            break
                        }
                        val step = cursorBase + 7
                        cursor = step % 128
                        // The parity of cursorBase + 7 picks the branch for each element.
                        // cursorBase is rewritten at the end of every iteration, so successive
                        // elements can take different branches.
                        if (step % 2 != 0) {
                            result[position] =
                                (table!![chars[(limit % 1) ushr position].code + offset].code * shift).toChar()
                            try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = progress
                                args[0] = progress
                                var method = ReflectionCache.cached(-1819948553)
                                if (method == null) {
                                    val start = 1315 - TextUtils.lastIndexOf("", '0')
                                    val marker = Color.red(0).toChar()
                                    val span = TextUtils.getOffsetBefore("", 0) + 19
                                    val first = (keyBytes!![0] - 1).toByte()
                                    val second = first
                                    method = ReflectionCache.resolve(
                                        start, marker, span, 1763734055, false,
                                        decodeString(first.toShort(), second.toInt(), second.toShort()),
                                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                    )
                                }
                                (method as Method).invoke(null, *args)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                        } else {
                            limit--
                            result[position] = (table!![chars[limit - position].code - offset].code - shift).toChar()
                            try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = progress
                                args[0] = progress
                                var method = ReflectionCache.cached(-1819948553)
                                if (method == null) {
                                    val start = TextUtils.indexOf("", "", 0, 0) + 1316
                                    val marker = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                                    val span = AndroidCharacter.getMirror('0').code - 29
                                    val first = (keyBytes!![0] - 1).toByte()
                                    val second = first
                                    method = ReflectionCache.resolve(
                                        start, marker, span, 1763734055, false,
                                        decodeString(first.toShort(), second.toInt(), second.toShort()),
                                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                    )
                                }
                                (method as Method).invoke(null, *args)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                        }
                        // cursor feeds back into cursorBase here; for example, cursor 10 gives (10
                        // + 71) % 128 = 81.
                        cursorBase = (cursor + 71) % 128
                    }
                    out[0] = String(result)
                    return
                }
                // Unlike the other two paths, the codes path advances its own position counter and
                // copies it into progress.index, with no reflective call.
                var position = 0
                progress.length = codes!!.size
                val result = CharArray(progress.length)
                while (true) {
                    progress.index = position
                    position = progress.index
                    var limit = progress.length
                    if (position >= limit) {
                        break
                    }
                    limit--
                    result[position] = (table!![codes[limit - position] - offset].code - shift).toChar()
                    position++
                }
                out[0] = String(result)
            } catch (undeclared: Throwable) {
                rethrow(undeclared)
            }
        }

        /**
         * Decodes text in two passes through a CharCursor keyed with the key selector. First, each
         * char code becomes a long through a reflectively resolved method and is xored with a
         * fixed mask. Then the low 16 bits of each long become one output char, and the string is
         * written to out[0].
         */
        private fun decodeLongs(text: String?, key: Int, out: Array<Any?>) {
            try {
                val chars = if (text != null) {
                    val array = text.toCharArray()
                    cursor = (cursorBase + 67) % 128
                    array
                } else {
                    null
                }
                // progress carries the key and the current index. Both passes start at index 0 and
                // rely on the reflectively invoked advance method to move it forward.
                val progress = CharCursor()
                progress.key = key
                // text must be non-null. values holds one long per input char, so the second pass
                // runs only after every char has been decoded.
                val length = chars!!.size
                val values = LongArray(length)
                progress.index = 0
                while (true) {
                    val position = progress.index
                    if (position >= chars.size) {
                        break
                    }
                    val value = chars[position]
                    // The resolved method receives the char code plus progress twice, and the cast
                    // after invoke requires it to return a Long.
                    val decoded: Long = try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = progress
                        args[1] = progress
                        args[0] = value.code
                        var method = ReflectionCache.cached(-1616210531)
                        if (method == null) {
                            val start = TextUtils.lastIndexOf("", '0') + 1523
                            val marker = (57548 - TextUtils.indexOf("", "", 0, 0)).toChar()
                            val span = TextUtils.getTrimmedLength("") + 19
                            val first = (keyBytes!![0] - 1).toByte()
                            val second = first
                            method = ReflectionCache.resolve(
                                start, marker, span, 1695493709, false,
                                decodeString(first.toShort(), second.toInt(), (second.toInt() or 0x27).toByte().toShort()),
                                arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // 0xbb85b16d4217a3c2
                    values[position] = decoded xor (longKey xor -0x447a4e92bde85c3eL)
                    // This call advances progress.index. Both passes use the same advance method
                    // id, so a method cached during the first pass is reused in the second.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = progress
                        args[0] = progress
                        var method = ReflectionCache.cached(-932564800)
                        if (method == null) {
                            val start = View.combineMeasuredStates(0, 0) + 1647
                            val marker = (Color.red(0) + 19991).toChar()
                            val span = View.MeasureSpec.makeMeasureSpec(0, 0) + 20
                            val first = (keyBytes!![0] - 1).toByte()
                            val second = first
                            method = ReflectionCache.resolve(
                                start, marker, span, 852462352, false,
                                decodeString(first.toShort(), second.toInt(), (second.toInt() or 0x29).toByte().toShort()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    cursor = (cursorBase + 5) % 128
                }
                val result = CharArray(length)
                // Resetting the index makes the second pass start again from the first element.
                progress.index = 0
                while (true) {
                    val position = progress.index
                    if (position >= chars.size) {
                        out[0] = String(result)
                        return
                    }
                    // toInt followed by toChar keeps only the low 16 bits, so 0x10041 yields 'A'.
                    result[position] = values[position].toInt().toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = progress
                        args[0] = progress
                        var method = ReflectionCache.cached(-932564800)
                        if (method == null) {
                            val start = 1646 - TextUtils.lastIndexOf("", '0', 0, 0)
                            val complex = TypedValue.complexToFloat(0)
                            val marker = ((if (complex > 0f) 1 else if (complex == 0f) 0 else -1) + 19991).toChar()
                            val span = (android.os.Process.myTid() shr 22) + 20
                            val first = (keyBytes!![0] - 1).toByte()
                            val second = first
                            method = ReflectionCache.resolve(
                                start, marker, span, 852462352, false,
                                decodeString(first.toShort(), second.toInt(), (second.toInt() or 0x29).toByte().toShort()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            } catch (undeclared: Throwable) {
                rethrow(undeclared)
            }
        }

        @JvmStatic
        fun initKeys() {
            keyBytes = byteArrayOf()
            keyLimit = 200
        }
    }

    /**
     * ThreadLocal calls this the first time a thread reads the value without having set it. It
     * advances seedIndex from seedBase and returns a Date from currentDate, which advances
     * seedBase in turn. Starting from seedBase 1, next is 34, which is even, so seedIndex becomes
     * 34 and a Date is returned. An odd next would still advance seedBase but then throw
     * NullPointerException.
     */
    public override fun initialValue(): Any {
        val next = seedBase + 33
        seedIndex = next % 128
        if (next % 2 != 0) {
            currentDate()
            throw NullPointerException()
        }
        return currentDate()
    }
}
