/*
 * Builds strings at runtime from byte tables and numeric keys, then uses them as names to look up
 * classes, methods, fields, a charset and a digest algorithm. decodePrimary, decodeSecondary and
 * decodeTertiary each walk one table, keeping a running byte value. decodeStringInto and
 * xorDecodeInto call helper methods that ReflectionCache resolves from names made by
 * decodePrimary. hashHex sits on top: it refreshes a state array held in a reflectively resolved
 * static field, then digests its input and returns lowercase hex. The init block fills the tables
 * first, and the counter and step fields are shared mutable state that several methods update
 * without synchronization.
 */
package com.selbevia.origo.codec

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.assaabloy.mobilekeys.common.tools.HexUtils
import com.codec.runtime.CipherState
import com.codec.runtime.DecodeState3
import com.codec.runtime.reflect.MethodTable
import com.codec.runtime.reflect.ReflectionCache

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Locale

object StringDecoder2 {

    // 0x8b5df8d5900b67e2 as a signed long
    private const val TABLE_MASK = -0x74a2072a6ff4981eL

    // 0xfae3954de3471c89 as a signed long
    private const val CHAR_MASK = -0x051c6ab21cb8e377L

    /**
     * Read by decodePrimary. If it is null, decodePrimary only returns without failing when the
     * output is a single byte, because any later step dereferences it with !!.
     */
    @JvmField
    var primaryTable: ByteArray? = null

    /**
     * Read by decodeSecondary. hashHex also reads its element at index 8 to derive the offset and
     * length it passes to decodeSecondary.
     */
    @JvmField
    var secondaryTable: ByteArray? = null

    /**
     * Read only by decodeTertiary, which subtracts its bytes from a running value.
     */
    @JvmField
    var tertiaryTable: ByteArray? = null

    /**
     * Updated as (decodeStep + k) % 128 in decodeStringInto and xorDecodeInto, so after any update
     * it stays in 0..127.
     */
    @JvmField
    var decodeCounter = 0

    /**
     * Its parity, after adding a fixed amount, chooses a branch in decodeStringInto, so the
     * decoder's path depends on how many decodes ran before it.
     */
    @JvmField
    var decodeStep = 0

    /**
     * Set from hashStep at the start of each hashHex call. The parity of hashCounter + 33 picks
     * which stored slot is compared.
     */
    @JvmField
    var hashCounter = 0

    /**
     * Advanced inside hashHex only and kept in 0..127 by % 128.
     */
    @JvmField
    var hashStep = 0

    /**
     * Used by decodeStringInto. OFFSET_KEY is the second argument of the position lookup and,
     * XORed with TABLE_MASK, part of the start position. LENGTH_KEY is the second argument of the
     * length lookup. BUILD_KEY goes to the first-character helper.
     */
    const val OFFSET_KEY = -1625486879
    const val LENGTH_KEY = -1878300715
    const val BUILD_KEY = -1469395379

    /**
     * Source bytes for decodeStringInto. They are read backwards from a computed start position,
     * and each byte is XORed with TABLE_MASK before use.
     */
    @JvmField
    val encodedTable: ByteArray? = byteArrayOf()

    /**
     * These three keys are each XORed with CHAR_MASK in the last step of xorDecodeInto. Because
     * they are constants, they fold into one fixed mask on every character.
     */
    const val XOR_KEY = 2746480487304196729L
    const val XOR_KEY_INT = -481878903
    const val XOR_KEY_CHAR = '\u1c89'

    /**
     * The tables are assigned before the counters are reset, so any decoder that runs after
     * initialisation finds non-null tables. The counters start at 0 and the steps at 1.
     */
    init {
        initPrimaryTable()
        decodeCounter = 0
        decodeStep = 1
        initSecondaryTable()
        initTertiaryTable()
        hashCounter = 0
        hashStep = 1
    }

    // Builds a string from running sums over the primary table; each byte maps to one char.
    @JvmStatic
    fun decodePrimary(length: Byte, seed: Int, offset: Byte): String {
        // The running value starts at 116 - seed. The output holds 1 - 2 * length bytes, so length
        // must be zero or negative: 0 gives one byte and -2 gives five.
        var value = 116 - seed
        val doubled = length * 2
        // position is incremented before each read, so the first table index read is 4 - 3 *
        // offset. For example, offset 1 reads from index 1 onward.
        var position = 3 - offset * 3
        // A positive length makes this size zero or negative. A negative size throws
        // NegativeArraySizeException.
        val bytes = ByteArray(1 - doubled)
        val last = 0 - doubled
        // The field is read once, so a concurrent init call cannot swap the table partway through
        // this walk.
        val table = primaryTable
        var index: Int
        // With a null table the start value is shifted by last. This only makes a difference when
        // more than one byte is produced.
        if (table == null) {
            index = 0
            value += last
        } else {
            index = 0
        }
        // Each pass stores the low 8 bits of the running value, then adds the next signed table
        // byte. A byte of -3 lowers the next character code by 3.
        while (true) {
            bytes[index] = value.toByte()
            if (index == last) {
                // ISO-8859-1 maps every byte 0..255 to the char with the same code, so the
                // truncated running values become the characters directly.
                return String(bytes, Charsets.ISO_8859_1)
            }
            // All shown callers pass length 0, so they return at the first check and never reach
            // this table read.
            position++
            index++
            value += table!![position]
        }
    }

    /**
     * Hashes the input with a digest whose algorithm and charset names are decoded at runtime
     * and returns the digest as lowercase hex.
     */
    @JvmStatic
    fun hashHex(input: String): String {
        // hashCounter is reseeded from hashStep on every call, so the branch below depends on
        // earlier calls.
        hashCounter = (hashStep + 43) % 128
        // The field is looked up by a fixed id first. Only on a cache miss is its name decoded
        // with decodeTertiary and resolved.
        var field = ReflectionCache.getCached(86474412)
        if (field == null) {
            val scrollFriction = ViewConfiguration.getScrollFriction()
            // The sign of the scroll friction (-1, 0 or 1) is added to 960, the same pattern used
            // for id, size and tag below.
            val id = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 960
            val size = 19 - Gravity.getAbsoluteGravity(0, 0)
            val tag = View.combineMeasuredStates(0, 0).toChar()
            val zero: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeTertiary(zero.toInt(), zero.toShort(), zero.toShort(), name)
            field = ReflectionCache.resolve(id, size, tag, 872400752, name[0] as String, null)
        }
        // The field is static, so get(null) reads the state array shared by every call. Null means
        // no state is stored yet.
        val cachedState = (field as Field).get(null) as Array<*>?
        var now = 0L
        var state: Array<Any?>? = null
        var reused = false
        if (cachedState != null) {
            // Even hashCounter + 33 compares slot 1 of the second long array against MethodTable
            // entry 1. Odd compares slot 0 of the first long array against entry 0.
            val step = hashCounter + 33
            hashStep = step % 128
            val expiry: Long
            if (step % 2 == 0) {
                expiry = (cachedState[1] as LongArray)[1]
                now = (MethodTable.methods[1] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
            } else {
                expiry = (cachedState[0] as LongArray)[0]
                now = (MethodTable.methods[0] as Method).invoke(null) as Long
            }
            // Only a stored expiry greater than the compared value lets the cached state be
            // reused. Otherwise the fallback below rebuilds it.
            if (expiry > now) {
                val fresh = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                fresh[0] = times
                fresh[1] = IntArray(1)
                // The new array keeps the first long of the cached state and gets a new int
                // derived from the wall clock.
                times[0] = (cachedState[0] as LongArray)[0]
                val millis = System.currentTimeMillis().toInt()
                val inverted = millis.inv()
                val mixed = androidx.camera.core.impl.b_2.B(
                    (inverted or 0x2d912de4).inv(), 886,
                    ((inverted or 0x31a14c29).inv() or 0x2d912de4) * -1772
                            + (((inverted or 0x3db16ded).inv()
                            or ((0xce5eb3d6.toInt() or millis).inv() or 0x21810c20)) * 886 + 64916055),
                    439178438
                )
                // These three shift-and-XOR steps (left 13, unsigned right 17, left 5) follow the
                // xorshift32 pattern and spread the clock bits across the int.
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = folded xor (folded shl 5)
                hashStep = (hashCounter + 43) % 128
                state = fresh
                reused = true
            }
        }
        // Without reusable state, the array comes from a static method invoked with a fixed int.
        // The class name is decoded by decodeStringInto and the method name by decodeSecondary.
        if (!reused) {
            try {
                val gid = android.os.Process.getGidForName("") - 945924427
                val packed = ExpandableListView.getPackedPositionForGroup(0)
                val lengthKey = -56 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1)
                val mask = ((ViewConfiguration.getLongPressTimeout() shr 16) - 20).toByte()
                val elapsed = SystemClock.elapsedRealtime()
                val shift = (71 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)).toShort()
                val indexKey = -253128196 - TextUtils.lastIndexOf("", '0')
                val className = arrayOfNulls<Any>(1)
                decodeStringInto(gid, lengthKey, mask, shift, indexKey, className)
                val holder = Class.forName((className[0] as String).intern())
                // The same byte serves as both offset and length for decodeSecondary, so the name
                // is 33 * offset + 1 characters long.
                val offset = (secondaryTable!![8] - 1).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeSecondary(offset, offset, offset.toShort(), methodName)
                @Suppress("UNCHECKED_CAST")
                state = holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, 439178438) as Array<Any?>
            } catch (e: Throwable) {
                // Reflective calls wrap what the target throws. Rethrowing the cause lets callers
                // see the original exception.
                throw e.cause ?: e
            }
            // On this path the comparison base is read from the fresh state itself.
            now = (state!![0] as LongArray)[0]
        }
        // The expiry is set 4968 units past the base. A base of 10000 gives 14968, and later calls
        // reuse the state until the compared value passes this.
        val expiry = now + 4968L
        (state!![0] as LongArray)[0] = expiry
        // Written back to the same static field so the next call can find and reuse the updated
        // state.
        var storedField = ReflectionCache.getCached(86474412)
        if (storedField == null) {
            val id = KeyEvent.normalizeMetaState(0) + 961
            val size = TextUtils.lastIndexOf("", '0') + 20
            val tag = (ViewConfiguration.getTouchSlop() shr 8).toChar()
            val zero: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeTertiary(zero.toInt(), zero.toShort(), zero.toShort(), name)
            storedField = ReflectionCache.resolve(id, size, tag, 872400752, name[0] as String, null)
        }
        (storedField as Field).set(null, state)
        try {
            val prefixSeed = TextUtils.indexOf("", "", 0) - 1194907067
            val prefixKey = TextUtils.getOffsetAfter("", 0).toChar()
            val prefixHolder = arrayOfNulls<Any>(1)
            // The charset name is a prefix from xorDecodeInto joined with a suffix from
            // decodeStringInto. Both go through intern(), so equal names share one instance.
            xorDecodeInto(prefixSeed, prefixKey, prefixHolder)
            val prefix = (prefixHolder[0] as String).intern()
            val suffixSeed = -945924442 - (android.os.Process.myPid() shr 22)
            val suffixLengthKey = (ViewConfiguration.getKeyRepeatDelay() shr 16) - 56
            val suffixMask = (99 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toByte()
            val suffixShift = ((ViewConfiguration.getKeyRepeatDelay() shr 16) - 109).toShort()
            val threadTime = SystemClock.currentThreadTimeMillis()
            val suffixIndexKey = -253128143 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
            val suffixHolder = arrayOfNulls<Any>(1)
            decodeStringInto(suffixSeed, suffixLengthKey, suffixMask, suffixShift, suffixIndexKey, suffixHolder)
            val names = prefix + (suffixHolder[0] as String).intern()
            // The int from state slot 1 drives the arithmetic that picks where the charset name
            // starts within names.
            val seedValue = (state[1] as IntArray)[0]
            val squared = seedValue * seedValue
            val scaled = -(1961296668 * seedValue)
            // (a or b) * 2 - (a xor b) equals a + b. With a = 5 and b = 3: 7 * 2 - 6 = 8. So
            // combined is squared + scaled.
            val combined = ((squared or scaled) shl 1) - (squared xor scaled)
            val factor = -(seedValue * -1417054650)
            // (a xor b) + ((a and b) shl 1) is also a + b. With 5 and 3: 6 + (1 shl 1) = 8. So
            // this step and the next are plain additions.
            val summed = (combined xor factor) + ((factor and combined) shl 1)
            val salted = (summed xor 0xbbd37261.toInt()) + ((0xbbd37261.toInt() and summed) shl 1)
            val high = ((salted shr 18) - 32767) / 16384
            // By the same identity this is high + 1. For example, high 4 gives (5 shl 1) - 5 = 5.
            val highAdjusted = ((high or 1) shl 1) - (high xor 1)
            val middle = salted shr 15
            val middleAdjusted =
                (((middle or 0xfffc0001.toInt()) shl 1) - (middle xor 0xfffc0001.toInt())) / 131072
            // (m and 1) + (m or 1) equals m + 1, so the right-hand operand is middleAdjusted + 1
            // before the XOR and negation.
            val folded = -(((salted xor highAdjusted) + ((highAdjusted and salted) shl 1))
                    xor ((middleAdjusted and 1) + (middleAdjusted or 1)))
            val shiftedSum = (folded xor 9) + ((folded and 9) shl 1)
            val top = shiftedSum shr 29
            // (t and 0xe.inv()) + (t or 0xfffffff1) adds t to the int 0xfffffff1, which is -15. So
            // this is (top - 15) / 8.
            val topAdjusted = ((top and 0xe.inv()) + (top or 0xfffffff1.toInt())) / 8
            val rounded = (topAdjusted and 1) + (topAdjusted or 1)
            // The divisor masks shiftedSum with -(rounded + 1). The quotient is then scaled by
            // 1949 to give the substring start.
            val charset = Charset.forName(
                names.substring(157869 / (-((rounded and 1) + (rounded or 1)) and shiftedSum) * 1949)
            )
            // Any charset lookup or encoding failure in this block becomes a RuntimeException in
            // the catch below.
            val bytes = input.toByteArray(charset)
            val algorithmSeed = View.MeasureSpec.getSize(0) - 945924444
            val algorithmLengthKey = -56 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
            val algorithmMask = (-38 - Color.blue(0)).toByte()
            val algorithmShift = (TextUtils.getTrimmedLength("") - 23).toShort()
            val algorithmIndexKey = -253128139 - TextUtils.getTrimmedLength("")
            val algorithmHolder = arrayOfNulls<Any>(1)
            decodeStringInto(
                algorithmSeed, algorithmLengthKey, algorithmMask, algorithmShift, algorithmIndexKey,
                algorithmHolder
            )
            // The algorithm name comes from a third decodeStringInto call, and the whole input is
            // digested in one pass.
            val digest = MessageDigest.getInstance((algorithmHolder[0] as String).intern()).digest(bytes)
            // HexUtils.toHex turns the digest into a hex string. It is lowercased on the next
            // line, so the result is in lowercase hex.
            val hex: String = HexUtils.toHex(digest)
            val locale = Locale.getDefault()
            return hex.lowercase(locale)
        } catch (e: Exception) {
            // Only Exception subclasses are wrapped. Errors pass through unchanged.
            throw RuntimeException(e)
        }
    }

    @JvmStatic
    fun initTertiaryTable() {
        // Each init call replaces the table, so calling it after decoding has begun changes what
        // later decodeTertiary calls read.
        tertiaryTable = byteArrayOf()
    }

    @JvmStatic
    fun initSecondaryTable() {
        // Replaces the table read by decodeSecondary and by the index-8 read in hashHex.
        secondaryTable = byteArrayOf()
    }

    @JvmStatic
    fun initPrimaryTable() {
        // Replaces the table that decodePrimary walks. xorDecodeInto also uses this table's size
        // as a seed.
        primaryTable = byteArrayOf()
    }

    // Builds a string from running differences over the tertiary table into out[0].
    @JvmStatic
    fun decodeTertiary(length: Int, offset: Short, seed: Short, out: Array<Any?>) {
        // The output size is 1 - 2 * length, as in decodePrimary, but here each table byte is
        // subtracted from the running value rather than added.
        val doubled = length * 2
        // seed * 2 + 97 makes the first byte odd. Seed 0 starts at 97.
        var value = seed * 2 + 97
        // With the increment on each pass, the first table index read is 4 - 2 * offset.
        var position = 3 - offset * 2
        val bytes = ByteArray(1 - doubled)
        val last = 0 - doubled
        val table = tertiaryTable
        var index: Int
        if (table == null) {
            // A null table negates the start value and adds last. A table read on any later pass
            // still needs a non-null table.
            value = -value + last
            index = 0
        } else {
            index = 0
        }
        while (true) {
            bytes[index] = value.toByte()
            position++
            val next = index + 1
            if (index == last) {
                out[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            // Subtracting a table byte of 2 lowers the next character code by 2, after truncation
            // to 8 bits.
            value = -table!![position] + value
            index = next
        }
    }

    // Decodes characters from the encoded table through reflectively resolved helpers into out[0].
    @JvmStatic
    fun decodeStringInto(seed: Int, lengthKey: Int, mask: Byte, shift: Short, indexKey: Int, out: Array<Any?>) {
        // Step one asks a resolved two-int helper for the length. A result of -1 means the length
        // must be read from encodedTable instead.
        val lengthSeed = LENGTH_KEY
        val state = CipherState()
        val builder = StringBuilder()
        var length = 0
        var useTable = 0
        try {
            var method = ReflectionCache.getCached(983985381)
            if (method == null) {
                val id = Color.rgb(0, 0, 0) + 16778157
                val size = 19 - TextUtils.indexOf("", '0', 0, 0)
                val tag = (-1 - MotionEvent.axisFromString("")).toChar()
                val zero: Byte = 0
                // The helper's name is a single character from decodePrimary, because length 0
                // yields one byte.
                val name = decodePrimary(zero, (zero.toInt() or 7).toByte().toInt(), zero)
                val types = arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                method = ReflectionCache.resolve(id, size, tag, 209638713, name, types)
            }
            length = (method as Method).invoke(null, lengthKey, lengthSeed) as Int
            // useTable is 1 only for the -1 sentinel. It also adds 1 to the start position later.
            useTable = if (length == -1) 1 else 0
        } catch (e: Throwable) {
            // Unwraps the reflective wrapper so the helper's own exception reaches the caller.
            throw e.cause ?: e
        }
        val offsetKey = OFFSET_KEY
        val table = encodedTable
        // In table mode each byte is passed through a one-int helper, and a second helper call
        // gives the position of the length byte.
        if (useTable != 0) {
            val decoded: ByteArray?
            if (table != null) {
                val size = table.size
                val bytes = ByteArray(size)
                for (index in 0 until size) {
                    val raw = table[index]
                    val value = try {
                        var method = ReflectionCache.getCached(-1656171005)
                        if (method == null) {
                            val id = ExpandableListView.getPackedPositionType(0L) + 1222
                            val resolvedSize = 20 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                            val tag = View.resolveSizeAndState(0, 0, 0).toChar()
                            val zero: Byte = 0
                            method = ReflectionCache.resolve(
                                id, resolvedSize, tag, -1416597537,
                                decodePrimary(zero, (zero.toInt() or 9).toByte().toInt(), zero),
                                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
                            )
                        }
                        (method as Method).invoke(null, raw.toInt()) as Byte
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    bytes[index] = value
                }
                decoded = bytes
            } else {
                decoded = table
            }
            decoded!!
            // This is the same cached helper as the length lookup, now called with indexKey and
            // OFFSET_KEY.
            val position = try {
                var method = ReflectionCache.getCached(983985381)
                if (method == null) {
                    val id = 941 - View.MeasureSpec.getSize(0)
                    val size = 19 - MotionEvent.axisFromString("")
                    val tag = ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar()
                    val zero: Byte = 0
                    val name = decodePrimary(zero, (zero.toInt() or 7).toByte().toInt(), zero)
                    val types = arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                    method = ReflectionCache.resolve(id, size, tag, 209638713, name, types)
                }
                (method as Method).invoke(null, indexKey, offsetKey) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The length is the stored byte XOR TABLE_MASK plus LENGTH_KEY XOR TABLE_MASK, cut to
            // a byte. It is therefore -128..127, and anything not above zero leaves the result
            // empty.
            length = ((table!![position].toLong() xor TABLE_MASK).toInt().toByte()
                    + (lengthSeed.toLong() xor TABLE_MASK).toInt()).toByte().toInt()
        }
        // A zero or negative length skips decoding, so out[0] gets an empty string.
        if (length > 0) {
            // The start index is indexKey + length - 2 plus the masked OFFSET_KEY, plus 1 in table
            // mode. Later reads walk backwards from here.
            state.position = indexKey + length - 2 + (offsetKey.toLong() xor TABLE_MASK).toInt() +
                    (if (useTable != 1) 0 else 1)
            val buildKey = BUILD_KEY
            // The helper receives the state, seed, BUILD_KEY and builder, and leaves the first
            // character in state.current. The builder it returns gets that character.
            val result = try {
                var method = ReflectionCache.getCached(-285492684)
                if (method == null) {
                    val id = KeyEvent.normalizeMetaState(0) + 227
                    val size = (android.os.Process.myPid() shr 22) + 18
                    val tag = (-1 - MotionEvent.axisFromString("")).toChar()
                    val zero: Byte = 0
                    val name = decodePrimary(zero, (zero.toInt() or 6).toByte().toInt(), zero)
                    val types = arrayOf<Class<*>>(
                        Any::class.java, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!,
                        Any::class.java
                    )
                    method = ReflectionCache.resolve(id, size, tag, -668793880, name, types)
                }
                (method as Method).invoke(null, state, seed, buildKey, builder)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (result as StringBuilder).append(state.current)
            // Each later character is derived from the previous one, so previous must hold the
            // first character before the loop.
            state.previous = state.current
            val decoded: ByteArray?
            if (table != null) {
                val size = table.size
                val bytes = ByteArray(size)
                for (index in 0 until size) {
                    decodeCounter = (decodeStep + 47) % 128
                    // Each encoded byte is unmasked with the low 8 bits of TABLE_MASK.
                    // decodeCounter is rewritten on each pass.
                    bytes[index] = (table[index].toLong() xor TABLE_MASK).toInt().toByte()
                }
                decoded = bytes
            } else {
                decoded = table
            }
            val forward: Int
            // The parity of decodeStep + 13 sets forward: an even sum gives 1. decodeStep is then
            // advanced by another 89.
            if (decoded != null) {
                val step = decodeStep + 13
                var next = step % 128
                decodeCounter = next
                forward = if (step % 2 != 0) 0 else 1
                next += 89
                decodeStep = next % 128
            } else {
                forward = 0
            }
            // The first character is already appended, so the count starts at 1 and the loop adds
            // length - 1 more.
            state.count = 1
            while (state.count < length) {
                if (forward != 1) {
                    state.position--
                    throw NullPointerException()
                }
                val step = decodeStep + 87
                decodeCounter = step % 128
                if (step % 2 != 0) {
                    val index = state.position
                    state.position = index % 0
                    val value = (table!![index] * -8404287733475088414L).toInt().toByte()
                    state.current =
                        (state.previous.code shl ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                } else {
                    // This reads at the current position and then steps it back one. The byte is
                    // unmasked, shift is added, the result is cut to a byte and XORed with mask.
                    // The sum is added to the previous char: previous 'a' (97), value + shift = 3
                    // and mask 1 give 3 xor 1 = 2, so 'c'.
                    val value = (table!![state.position--].toLong() xor TABLE_MASK).toInt().toByte()
                    state.current =
                        (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                }
                // Each new character becomes the base for the next, so one corrupted byte shifts
                // every character after it.
                builder.append(state.current)
                state.previous = state.current
                state.count++
            }
        }
        // out[0] is always set, even when the length check skipped decoding.
        out[0] = builder.toString()
    }

    // Builds a string from running sums over the secondary table into out[0].
    @JvmStatic
    fun decodeSecondary(offset: Byte, length: Byte, seed: Short, out: Array<Any?>) {
        // The first table index read is 4 - 4 * offset, because position is incremented before
        // each read.
        var position = 3 - offset * 4
        var value = seed * 2 + 97
        // The size is 33 * length + 1, so length 0 gives one byte, length 1 gives 34 bytes, and a
        // negative length throws.
        val size = length * 33 + 1
        val bytes = ByteArray(size)
        val table = secondaryTable
        var index: Int
        // A null table resets the start value to position + size. Only a one-byte output avoids
        // the later table read.
        if (table == null) {
            index = 0
            value = position + size
        } else {
            index = 0
        }
        while (true) {
            position++
            bytes[index] = value.toByte()
            // index is pre-incremented, so the string is returned as soon as size bytes are
            // written.
            if (++index == size) {
                out[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            // Adds the next signed table byte, as decodePrimary does, keeping only the low 8 bits
            // when stored.
            value = table!![position] + value
        }
    }

    // Decodes characters by mixing key and table chars through reflectively resolved helpers into out[0].
    @JvmStatic
    fun xorDecodeInto(seed: Int, key: Char, out: Array<Any?>) {
        decodeCounter = (decodeStep + 15) % 128
        // The source, key and table char arrays are separate copies, so changes during decoding
        // never touch the source chars.
        val source = "".toCharArray()
        decodeCounter = (decodeStep + 43) % 128
        val keySource = "".toCharArray()
        val tableSource = "".toCharArray()
        val state = DecodeState3()
        val keyLength = keySource.size
        val keyChars = CharArray(keyLength)
        val tableLength = tableSource.size
        val tableChars = CharArray(tableLength)
        System.arraycopy(keySource, 0, keyChars, 0, keyLength)
        System.arraycopy(tableSource, 0, tableChars, 0, tableLength)
        // The key's first char is XORed with the key parameter and table char 2 is offset by the
        // seed's low 16 bits. The key array therefore needs at least one char and the table array
        // at least three.
        keyChars[0] = (keyChars[0].code xor key.code).toChar()
        tableChars[2] = (tableChars[2].code + seed.toChar().code).toChar()
        val length = source.size
        val result = CharArray(length)
        // state.index is both the loop counter and the output position. The helpers below read it
        // through the state object.
        state.index = 0
        decodeStep = (decodeCounter + 71) % 128
        while (state.index < length) {
            val first: Int
            val second: Int
            try {
                // Each pass resolves or reuses four helpers. The first two compute the indexes
                // first and second from the state.
                var method = ReflectionCache.getCached(71185194)
                if (method == null) {
                    val id = (ViewConfiguration.getTouchSlop() shr 8) + 1000
                    val minVolume = AudioTrack.getMinVolume()
                    val size = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 19
                    val tag = KeyEvent.keyCodeFromString("").toChar()
                    // The primaryTable size, cut to a byte, becomes the seed, and that size minus
                    // 4 becomes the offset, for a one-character name.
                    val tableSize = primaryTable!!.size.toByte()
                    method = ReflectionCache.resolve(
                        id, size, tag, 853969654,
                        decodePrimary(0, tableSize.toInt(), (tableSize - 4).toByte()),
                        arrayOf<Class<*>>(Any::class.java)
                    )
                }
                first = (method as Method).invoke(null, state) as Int
                var secondMethod = ReflectionCache.getCached(-1480737049)
                if (secondMethod == null) {
                    val pointLength = PointF.length(0.0f, 0.0f)
                    val id = (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 283
                    val size = 18 - View.MeasureSpec.getMode(0)
                    val tag = (TextUtils.indexOf("", '0') + 1).toChar()
                    val zero: Byte = 0
                    val two = (zero + 2).toByte()
                    secondMethod = ReflectionCache.resolve(
                        id, size, tag, -1855649989,
                        decodePrimary(zero, two.toInt(), (two - 2).toByte()),
                        arrayOf<Class<*>>(Any::class.java)
                    )
                }
                second = (secondMethod as Method).invoke(null, state) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Indexing with state.index % 4 cycles over the first four key chars, so the key array
            // needs at least four.
            val scaled = keyChars[state.index % 4].code * 32718
            val tableChar = tableChars[first]
            // This helper gets the scaled key char and the table char at first. Its effect is read
            // back through state.current below.
            try {
                var method = ReflectionCache.getCached(-637463068)
                if (method == null) {
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val id = 377 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                    val size = 18 - Drawable.resolveOpacity(0, 0)
                    val tag = View.getDefaultSize(0, 0).toChar()
                    val zero: Byte = 0
                    val name = decodePrimary(zero, zero.toInt(), zero)
                    val types = arrayOf<Class<*>>(
                        Any::class.java, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!
                    )
                    method = ReflectionCache.resolve(id, size, tag, -321278920, name, types)
                }
                (method as Method).invoke(null, state, scaled, tableChar.code)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val mixed = keyChars[second].code * 32718
            val swapChar = tableChars[first]
            // The fourth helper combines the scaled key char at second with the table char at
            // first. The char it returns is stored at second in the table.
            val charValue = try {
                var method = ReflectionCache.getCached(-777083547)
                if (method == null) {
                    val id = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 339
                    val size = View.combineMeasuredStates(0, 0) + 19
                    val tag = (android.os.Process.getGidForName("") + 19654).toChar()
                    val zero: Byte = 0
                    val three = (zero + 3).toByte()
                    val name = decodePrimary(zero, three.toInt(), (three - 3).toByte())
                    val types = arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                    method = ReflectionCache.resolve(id, size, tag, -411689799, name, types)
                }
                (method as Method).invoke(null, mixed, swapChar.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            tableChars[second] = charValue
            val current = state.current
            // Writing state.current back into the key at second changes the key used on later
            // passes, so each char depends on the ones before it.
            keyChars[second] = current
            val position = state.index
            // The three constant terms fold into one fixed value. Once cut to a char, each output
            // is state.current XOR the source char XOR a fixed 16-bit mask.
            result[position] = ((current.code xor source[position].code).toLong()
                    xor (XOR_KEY xor CHAR_MASK)
                    xor (XOR_KEY_INT.toLong() xor CHAR_MASK).toInt().toLong()
                    xor (XOR_KEY_CHAR.code.toLong() xor CHAR_MASK).toInt().toChar().code.toLong()).toInt().toChar()
            state.index = position + 1
        }
        // out[0] gets one character per source char, in source order.
        out[0] = String(result)
    }
}
