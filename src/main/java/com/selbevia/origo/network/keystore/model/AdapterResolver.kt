/*
 * Holds a transaction id, a profile id and a list of KeyUpdateRecord items, which Gson maps to the
 * JSON keys "tid", "pid" and "data". The constructor, equals, hashCode and toString each start
 * with the same guard step. It reads a two-slot array (a LongArray timestamp and an IntArray
 * value) from a static field that ReflectionCache resolves, then either builds a fresh array or
 * obtains one from a reflectively called static method. It then advances the timestamp by a fixed
 * amount and writes the array back to that field, so all four methods share it. The int slot then
 * feeds arithmetic that shapes each method's result. Names and labels are produced at runtime by
 * the companion decoders, which read the companion's byte tables or call ReflectionCache helpers
 * and update the shared mod-128 counters.
 */
package com.selbevia.origo.network.keystore.model

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.assaabloy.mobilekeys.api.ReflectionHelper
import com.google.gson.annotations.SerializedName
import com.guard.runtime.CipherState2
import com.guard.runtime.DecodeState3
import com.guard.runtime.reflect.MethodTable
import com.guard.runtime.reflect.ReflectionCache
import app.crypto.CryptoUtils
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.jvm.internal.Intrinsics

/**
 * The constructor parameters only reach the fields at the end of init, after the guard step and
 * the null check on dataItems have both run.
 */
class AdapterResolver(transactionId: String, profileId: String, dataItems: List<KeyUpdateRecord>) {
    /**
     * Gson reads and writes these private fields under the short keys shown. They have no
     * accessors here, so only equals, hashCode and toString read them.
     */
    @SerializedName("tid")
    private var transactionId: String

    @SerializedName("pid")
    private var profileId: String

    @SerializedName("data")
    private var dataItems: List<KeyUpdateRecord>

    /**
     * The guard step runs first, then a parameter name is built for the null check, and the fields
     * are assigned last. An exception anywhere earlier therefore means no object is constructed.
     */
    init {
        // Integrity state kept in a reflectively resolved static field
        var guardField = ReflectionCache.lookup(86474412)
        // When ReflectionCache has no entry for this id, the field name is decoded by nativeInvoke
        // and passed to resolve along with numbers computed from platform calls. Those calls take
        // only zero or empty inputs, and a value such as Color.red(0) is 0, so count here is 19.
        if (guardField == null) {
            val start = TextUtils.indexOf("", '0') + 962
            val count = 19 - Color.red(0)
            val marker = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            nativeInvoke(zero, zero, zero.toInt(), fieldName)
            guardField = ReflectionCache.resolve(start, count, marker, 872400752, fieldName[0] as String, null)
        }
        // The static field may hold null before any state has been stored. Slot 0 holds a
        // LongArray whose first element is the stored timestamp.
        @Suppress("UNCHECKED_CAST")
        val stored = (guardField as Field).get(null) as Array<Any?>?
        var refreshedState: Array<Any?>? = null
        var timestamp = 0L
        if (stored != null) {
            val storedTime = (stored[0] as LongArray)[0]
            // The first entry of MethodTable.methods is called with no arguments and must return a
            // Long. A fresh state is built only when the stored time is later than this value.
            timestamp = (MethodTable.methods[0] as Method).invoke(null) as Long
            // Example: a stored time of 10000 with a current value of 9000 builds a new state. A
            // current value of 12000 skips this branch, and the fallback below supplies the state
            // instead.
            if (storedTime > timestamp) {
                val state = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                state[0] = times
                state[1] = IntArray(1)
                // The new state keeps the old stored time only until it is overwritten with
                // timestamp + 5030 further down.
                times[0] = (stored[0] as LongArray)[0]
                // In the constructor the seed is the low 32 bits of the wall clock. The other
                // three methods seed with System.identityHashCode(this) instead.
                val seed = System.currentTimeMillis().toInt()
                val masked = (0xbbdfbfff.toInt() or seed).inv()
                val mixed = b_2.B((seed.inv() or 0xbbdfbfff.toInt()).inv(), 476,
                    masked * 952 + ((0x1b12018d or masked) * -476 + 146168889), 1730246796)
                // These three lines are one xorshift step with shifts 13, 17 and 5, which
                // scrambles the b_2.B result before it is stored as the guard int.
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (state[1] as IntArray)[0] = folded xor (folded shl 5)
                refreshedState = state
            }
        }
        // The fallback runs when there was no stored state or the stored time was not later. It
        // decodes a class name and a method name, then calls that static method with a single int
        // argument to get the state array.
        val guardState = refreshedState ?: run {
            val resolved = try {
                val table = classNameTable
                // The ordinal, offset and seed for nativeGenerate are taken from fixed positions
                // in classNameTable, so the table must be at least 57 bytes long for these reads.
                val classOrdinal = table!![12]
                val classOffset = table[5]
                val classSeed = (-table[56]).toByte()
                val className = arrayOfNulls<Any>(1)
                nativeGenerate(classOffset, classSeed, classOrdinal.toInt(), className)
                val guardClass = Class.forName(className[0] as String)
                val methodOrdinal = table[5]
                val methodOffset = table[12]
                val methodSeed = table[8]
                val methodName = arrayOfNulls<Any>(1)
                nativeGenerate(methodOffset, methodSeed, methodOrdinal.toInt(), methodName)
                @Suppress("UNCHECKED_CAST")
                guardClass.getMethod(methodName[0] as String, Int::class.java).invoke(null, 1730246796) as Array<Any?>
            } catch (e: Throwable) {
                // Reflective invoke wraps exceptions thrown by the callee. Rethrowing the cause
                // lets the helper's own exception reach the caller, and the wrapper is rethrown
                // only when it has no cause.
                throw e.cause ?: e
            }
            // On the fallback path, the timestamp is taken from the returned state instead of
            // MethodTable.
            timestamp = (resolved[0] as LongArray)[0]
            resolved
        }
        // The time written back is the compared or returned timestamp plus 5030. From the example
        // above, 9000 becomes 14030. It is stored in slot 0 of whichever state array is in use.
        val updatedTime = timestamp + 5030L
        (guardState[0] as LongArray)[0] = updatedTime
        // The same id 86474412 is looked up again, so the write goes to the same static field that
        // was read above. If the cache was still empty, it is resolved once more the same way.
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val start = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 961
            val count = 19 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            val cpuTime = android.os.Process.getElapsedCpuTime()
            val marker = ((if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) - 1).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            nativeInvoke(zero, zero, zero.toInt(), fieldName)
            storeField = ReflectionCache.resolve(start, count, marker, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, guardState)

        // The parameter name is two decoded strings joined together: one from EncryptString and
        // one from buildString. Each is interned before being concatenated.
        val first = arrayOfNulls<Any>(1)
        EncryptString("", 9151 - (ViewConfiguration.getLongPressTimeout() shr 16), first)
        val prefix = (first[0] as String).intern()
        val k0 = View.combineMeasuredStates(0, 0) - 223058034
        val length = -29 - TextUtils.getTrimmedLength("")
        val mask = (42 - TextUtils.indexOf("", '0', 0, 0)).toByte()
        val offset = (TextUtils.indexOf("", '0', 0) + 1).toShort()
        // Each timeout is shifted right by 16, which gives 0 for any timeout below 65536 ms. In
        // that case these arguments are just the constants they are added to.
        val xorKey = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 239690290
        val second = arrayOfNulls<Any>(1)
        buildString(k0, length, mask, offset, xorKey, second)
        val combined = prefix + (second[0] as String).intern()

        // Opaque arithmetic on the guard value selecting the start of the parameter name
        val factor = (guardState[1] as IntArray)[0]
        // The guard int from slot 1 is squared and multiplied by fixed factors with wrapping
        // 32-bit overflow. The derived value flagged is then masked down to a small divisor term.
        val square = factor * factor
        val product = -(653988233 * factor)
        val sum = (square and product) + (square or product) - (-(factor * 1227336169)).inv() - 1
        val biased = (sum and 0x84e1efb1.toInt()) + (0x84e1efb1.toInt() or sum)
        val high = biased shr 17
        val highScaled = (((high or 0xffff0001.toInt()) shl 1) - (high xor 0xffff0001.toInt())) / 32768
        val highStep = (highScaled xor 1) + ((highScaled and 1) shl 1)
        val top = biased shr 26
        val topScaled = ((top xor 0xffffff81.toInt()) + ((top and 0x7e.inv()) shl 1)) / 64
        val combinedBits = -((((topScaled or 1) shl 1) - (topScaled xor 1)) xor
                ((biased xor highStep) + ((highStep and biased) shl 1)))
        val flagged = (combinedBits and 8) + (combinedBits or 8)
        val flaggedTop = ((flagged shr 26) - 127) / 64
        // Intrinsics.checkNotNullParameter throws when dataItems is null, using the decoded string
        // as the parameter name. The start index is 72096 / (term * 1502), so a term of 1 gives
        // index 48, and the index must not exceed combined.length.
        Intrinsics.checkNotNullParameter(dataItems,
            combined.substring(72096 / (((-((flaggedTop xor 1) + ((flaggedTop and 1) shl 1) + 1)) and flagged) * 1502)))
        // These assignments come last, so the fields are set only if every guard and decode step
        // above succeeded.
        this.transactionId = transactionId
        this.profileId = profileId
        this.dataItems = dataItems
    }

    /**
     * The companion holds the byte tables and decoders used by every member, plus two pairs of
     * counters that all calls share. It has no synchronization, so concurrent calls race on these
     * counters and tables.
     */
    companion object {
        /**
         * The three name tables are filled by the init functions below. The decoders check each
         * table for null and adjust their starting value and position when it is.
         */
        @JvmField
        var fieldNameTable: ByteArray? = null

        @JvmField
        var classNameTable: ByteArray? = null

        @JvmField
        var memberNameTable: ByteArray? = null

        /**
         * Each update moves these counters to (other counter + k) % 128. The parity of the sums
         * picks branches in EncryptString and buildString.
         */
        @JvmField
        var cipherState0 = 0

        @JvmField
        var cipherState1 = 0

        /**
         * These counters are updated the same way by the instance methods, and in equals their
         * parity picks which MethodTable entry supplies the current time.
         */
        @JvmField
        var callState0 = 0

        @JvmField
        var callState1 = 0

        /**
         * The member name table is set first because EncryptString and buildString decode their
         * helper names from it. keyTable is declared after this block, so it is only assigned once
         * the block finishes, and nothing here may call buildString.
         */
        init {
            initMemberNameTable()
            cipherState0 = 0
            cipherState1 = 1
            initClassNameTable()
            initFieldNameTable()
            callState0 = 0
            callState1 = 1
        }

        /**
         * These constants are the seeds buildString passes to its helpers. CHAR_MASK is combined
         * with a second constant to unmask each value in EncryptString.
         */
        const val CHAR_MASK = -143765984720504242L
        const val OFFSET_SEED = 1639840300
        const val LENGTH_SEED = -1878300674
        const val BUILD_SEED = -1656684797

        /**
         * buildString reads characters from this table backwards from a computed position, after
         * unmasking each byte with a fixed 64-bit constant truncated to a byte.
         */
        @JvmField
        val keyTable: ByteArray? = byteArrayOf()

        // Decodes a member name from the member name table
        @JvmStatic
        fun lookupStringTableOne(ordinal: Int, length: Short, key: Short): String {
            // The byte array has 1 - 4 * ordinal entries, so ordinal must be at most 0. The first
            // byte is key + 66, and each later byte subtracts the next table byte, read forward
            // from position length * 2 + 4.
            var position = length * 2 + 4
            val scaled = ordinal * 4
            var value = key + 66
            val decodedBytes = ByteArray(1 - scaled)
            val end = 0 - scaled
            val table = memberNameTable
            // With no table, the start value becomes end - value and position moves one ahead.
            // That only matters if further bytes are read, and those reads would then fail on the
            // null table.
            if (table == null) {
                value = -value + end
                position++
            }
            var index = 0
            // With ordinal 0, as every caller in this class passes, end is 0. The loop returns a
            // one-byte ISO-8859-1 string after writing key + 66, without reading the table.
            while (true) {
                decodedBytes[index] = value.toByte()
                if (index == end) {
                    return String(decodedBytes, Charsets.ISO_8859_1)
                }
                index++
                value = -table!![position] + value
                position++
            }
        }

        @JvmStatic
        fun initFieldNameTable() {
            fieldNameTable = byteArrayOf()
        }

        @JvmStatic
        fun initClassNameTable() {
            classNameTable = byteArrayOf()
        }

        @JvmStatic
        fun initMemberNameTable() {
            memberNameTable = byteArrayOf()
        }

        // Decodes a field name from the field name table into result[0]
        @JvmStatic
        fun nativeInvoke(offset: Byte, seed: Byte, length: Int, result: Array<Any?>) {
            // The array has 1 - 4 * length entries, and end is its last index. The first byte is
            // 97 - 3 * seed, and each later byte adds the next table byte, starting at offset * 4
            // + 4.
            val scaled = length * 4
            var value = 97 - seed * 3
            var position = offset * 4 + 4
            val decodedBytes = ByteArray(1 - scaled)
            val end = 0 - scaled
            val table = fieldNameTable
            var index = -1
            // With a null table, the start value is reset to position + end. It is used only when
            // no table byte is needed.
            if (table == null) {
                value = position + end
                position++
            }
            // The index starts at -1 and is incremented before each write. Callers here pass all
            // zeros, which writes one byte and returns without reading the table.
            while (true) {
                index++
                decodedBytes[index] = value.toByte()
                if (index == end) {
                    result[0] = String(decodedBytes, Charsets.ISO_8859_1)
                    return
                }
                val delta = table!![position]
                position++
                value = delta + value
            }
        }

        // Decodes a class or method name from the class name table into result[0]
        @JvmStatic
        fun nativeGenerate(offset: Byte, seed: Byte, length: Int, result: Array<Any?>) {
            // The array has 6 * length + 1 bytes, so length must not be negative. The first byte
            // is 100 - seed, and each later byte is the previous one plus the next table byte
            // minus 2, read from offset * 6 + 4 onward.
            val start = offset * 6 + 4
            val end = length * 6
            var value = 100 - seed
            val decodedBytes = ByteArray(end + 1)
            val table = classNameTable
            var index = 0
            var position = start
            // Example: offset 2, seed 0, length 1 reads table[16] through table[21] and yields
            // seven bytes starting at 100.
            if (table == null) {
                position++
                value = start + value - 2
            }
            while (true) {
                decodedBytes[index] = value.toByte()
                // The result is an ISO-8859-1 string, so each byte maps directly to one char from
                // 0 to 255.
                if (index == end) {
                    result[0] = String(decodedBytes, Charsets.ISO_8859_1)
                    return
                }
                val delta = table!![position]
                index++
                position++
                value = value + delta - 2
            }
        }

        // Decodes a string char by char through reflectively resolved helpers into result[0]
        @JvmStatic
        fun EncryptString(strText: String, intRoundKey: Int, result: Array<Any?>) {
            // There are two passes over the input chars, and a CipherState2 carries the round key
            // and the current index. The first pass turns each char into a masked Long through one
            // helper. The second pass keeps the low 16 bits of each Long as a char.
            val chars = strText.toCharArray()
            val state = CipherState2()
            state.key = intRoundKey
            val length = chars.size
            val longs = LongArray(length)
            state.index = 0
            // Nothing in this loop increments state.index. It ends only because the helper
            // resolved under id -890715054 advances the index through the state object it receives
            // twice.
            while (state.index < chars.size) {
                val index = state.index
                val keyChar = chars[index]
                // The char-mixing helper takes the char code plus the same state as both object
                // arguments, and must return a Long. It is resolved once and then served from
                // ReflectionCache.
                val mixed = try {
                    var method = ReflectionCache.lookup(1170797338)
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val start = (if (minVolume > 0.0F) 1 else if (minVolume == 0.0F) 0 else -1) + 301
                        val count = 19 - (KeyEvent.getMaxKeyCode() shr 16)
                        val marker = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                        val zero: Byte = 0
                        method = ReflectionCache.resolve(start, count, marker, 1930447558,
                            lookupStringTableOne(zero.toInt(), zero.toShort(), (zero.toInt() or 0x33).toByte().toShort()),
                            arrayOf(Int::class.java, Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, keyChar.code, state, state) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The XOR of CHAR_MASK with the second constant is fixed, so this line undoes a
                // constant mask on every element in the same way.
                longs[index] = mixed xor (CHAR_MASK xor 0x76ef350f82177115L)
                try {
                    var method = ReflectionCache.lookup(-890715054)
                    if (method == null) {
                        val start = 1242 - (ViewConfiguration.getLongPressTimeout() shr 16)
                        val count = TextUtils.lastIndexOf("", '0') + 21
                        val uptime = SystemClock.uptimeMillis()
                        val marker = (1 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)).toChar()
                        val zero: Byte = 0
                        method = ReflectionCache.resolve(start, count, marker, -63930994,
                            lookupStringTableOne(zero.toInt(), zero.toShort(), zero.toShort()),
                            arrayOf(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second pass resets state.index to 0 and again relies on the helper to advance
            // it, so it visits the same indices as the first pass.
            val decodedChars = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                cipherState1 = (cipherState0 + 65) % 128
                // Only the low 16 bits of each Long survive the toInt().toChar() conversion. For
                // example, 0x0001_0041L becomes char code 0x41.
                decodedChars[index] = longs[index].toInt().toChar()
                try {
                    var method = ReflectionCache.lookup(-890715054)
                    if (method == null) {
                        val start = ExpandableListView.getPackedPositionType(0L) + 1242
                        val count = 20 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                        val minVolume = AudioTrack.getMinVolume()
                        val marker = (if (minVolume > 0.0F) 1 else if (minVolume == 0.0F) 0 else -1).toChar()
                        val zero: Byte = 0
                        method = ReflectionCache.resolve(start, count, marker, -63930994,
                            lookupStringTableOne(zero.toInt(), zero.toShort(), zero.toShort()),
                            arrayOf(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                cipherState0 = (cipherState1 + 41) % 128
            }
            // The result is handed back through result[0] rather than as a return value, matching
            // the other decoders. Callers read and cast it right away.
            val decoded = String(decodedChars)
            val parity = cipherState1 + 61
            cipherState0 = parity % 128
            if (parity % 2 != 0) {
                val trap = 11 / 0
                result[0] = decoded
                return
            }
            result[0] = decoded
        }

        // Decodes a string from the key table through reflectively resolved helpers into result[0]
        @JvmStatic
        fun buildString(k0: Int, length: Int, mask: Byte, offset: Short, xorKey: Int, result: Array<Any?>) {
            // A helper called with length and LENGTH_SEED returns a character count. A count of -1
            // means the count must instead be rebuilt from keyTable. A positive count drives a
            // loop that builds the string one char at a time as running sums.
            val seed = LENGTH_SEED
            val state = DecodeState3()
            val builder = StringBuilder()
            // The helper under id 983985381 takes two ints and returns an Int. buildString uses it
            // both for the count here and, below, for a keyTable index computed from xorKey and
            // OFFSET_SEED.
            var charCount = try {
                var method = ReflectionCache.lookup(983985381)
                if (method == null) {
                    val start = 941 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                    val nanos = SystemClock.elapsedRealtimeNanos()
                    val count = 21 - (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1)
                    val marker = ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar()
                    val zero: Byte = 0
                    val name = lookupStringTableOne(zero.toInt(), zero.toShort(), (zero.toInt() or 0x2b).toByte().toShort())
                    method = ReflectionCache.resolve(start, count, marker, 209638713, name,
                        arrayOf(Int::class.java, Int::class.java))
                }
                (method as Method).invoke(null, length, seed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val isEncoded = charCount == -1
            val offsetSeed = OFFSET_SEED
            val table = keyTable
            // In the -1 case the count is rebuilt from one keyTable byte. The parity of
            // cipherState0 + 41 decides which of the two formulas below reads that byte.
            if (isEncoded) {
                val decoded: ByteArray?
                if (table != null) {
                    val size = table.size
                    val bytes = ByteArray(size)
                    for (index in 0 until size) {
                        cipherState0 = (cipherState1 + 77) % 128
                        val source = table[index]
                        val value = try {
                            var method = ReflectionCache.lookup(-1656171005)
                            if (method == null) {
                                val start = 1222 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                                val count = ExpandableListView.getPackedPositionGroup(0L) + 20
                                val marker = ExpandableListView.getPackedPositionGroup(0L).toChar()
                                val zero: Byte = 0
                                method = ReflectionCache.resolve(start, count, marker, -1416597537,
                                    lookupStringTableOne(zero.toInt(), zero.toShort(), (zero.toInt() or 0x29).toByte().toShort()),
                                    arrayOf(Int::class.java))
                            }
                            (method as Method).invoke(null, source.toInt()) as Byte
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
                val parity = cipherState0 + 41
                cipherState1 = parity % 128
                val adjusted: Int
                if (parity % 2 == 0) {
                    val index = try {
                        var method = ReflectionCache.lookup(983985381)
                        if (method == null) {
                            val start = 941 - Color.alpha(0)
                            val nanos = SystemClock.elapsedRealtimeNanos()
                            val count = 21 - (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1)
                            val marker = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                            val zero: Byte = 0
                            val name = lookupStringTableOne(zero.toInt(), zero.toShort(), (zero.toInt() or 0x2b).toByte().toShort())
                            method = ReflectionCache.resolve(start, count, marker, 209638713, name,
                                arrayOf(Int::class.java, Int::class.java))
                        }
                        (method as Method).invoke(null, xorKey, offsetSeed) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    adjusted = (table!![index] % -8404287733475088414L).toInt().toByte() %
                            (seed.toLong() and -0x74a2072a6ff4981eL).toInt()
                } else {
                    val index = try {
                        var method = ReflectionCache.lookup(983985381)
                        if (method == null) {
                            val start = 941 - View.resolveSize(0, 0)
                            val count = ExpandableListView.getPackedPositionGroup(0L) + 20
                            val marker = (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                            val zero: Byte = 0
                            val name = lookupStringTableOne(zero.toInt(), zero.toShort(), (zero.toInt() or 0x2b).toByte().toShort())
                            method = ReflectionCache.resolve(start, count, marker, 209638713, name,
                                arrayOf(Int::class.java, Int::class.java))
                        }
                        (method as Method).invoke(null, xorKey, offsetSeed) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    adjusted = (table!![index].toLong() xor -0x74a2072a6ff4981eL).toInt().toByte() +
                            (seed.toLong() xor -0x74a2072a6ff4981eL).toInt()
                }
                // The count is narrowed to a signed byte, so it ends up between -128 and 127. Any
                // value of 0 or below skips the build and gives an empty result.
                charCount = adjusted.toByte().toInt()
            }
            if (charCount > 0) {
                // The start position in keyTable is xorKey + charCount - 2 plus a masked
                // OFFSET_SEED. An extra 1 is added when the count was rebuilt and the counter
                // parity is even.
                val base = xorKey + charCount - 2 + (offsetSeed.toLong() xor -0x74a2072a6ff4981eL).toInt()
                val extra: Int
                if (isEncoded) {
                    val parity = cipherState1 + 57
                    cipherState0 = parity % 128
                    extra = if (parity % 2 == 0) 1 else 0
                } else {
                    extra = 0
                }
                state.position = base + extra
                val step = BUILD_SEED
                // The first-char helper gets the state, k0, BUILD_SEED and the builder, and must
                // return the StringBuilder. Its state.current becomes the first character and the
                // base for the running sum.
                val target = try {
                    var method = ReflectionCache.lookup(-285492684)
                    if (method == null) {
                        val start = Color.red(0) + 227
                        val count = Gravity.getAbsoluteGravity(0, 0) + 18
                        val marker = Color.green(0).toChar()
                        val zero: Byte = 0
                        val name = lookupStringTableOne(zero.toInt(), zero.toShort(), (zero.toInt() or 0x2c).toByte().toShort())
                        method = ReflectionCache.resolve(start, count, marker, -668793880, name,
                            arrayOf(Any::class.java, Int::class.java, Int::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, state, k0, step, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (target as StringBuilder).append(state.current)
                state.previous = state.current
                val unmasked: ByteArray?
                if (table != null) {
                    val size = table.size
                    val bytes = ByteArray(size)
                    for (index in 0 until size) {
                        bytes[index] = (table[index].toLong() xor -0x74a2072a6ff4981eL).toInt().toByte()
                    }
                    unmasked = bytes
                } else {
                    unmasked = table
                }
                val present: Int
                if (unmasked != null) {
                    cipherState0 = (cipherState1 + 71) % 128
                    present = 1
                } else {
                    present = 0
                }
                // Characters are counted from 1 because the first was already appended, so
                // charCount is the total length of the result.
                state.count = 1
                cipherState1 = (cipherState0 + 15) % 128
                while (state.count < charCount) {
                    var parity = (cipherState1 + 79) % 128
                    cipherState0 = parity
                    // With no key table, the position is stepped back and a NullPointerException
                    // is thrown, so a missing table never yields a partial string.
                    if (present == 0) {
                        state.position--
                        throw NullPointerException()
                    }
                    parity += 27
                    cipherState1 = parity % 128
                    // The position moves down after each read, so characters come from keyTable in
                    // reverse order starting at the computed position.
                    val masked = (table!![state.position--].toLong() xor -0x74a2072a6ff4981eL).toInt().toByte()
                    // Each char adds ((unmasked byte + offset) as a byte) XOR mask to the previous
                    // char. Example: previous 100, unmasked byte 5, offset 1, mask 2 gives 6 XOR 2
                    // = 4, so the next char is 104.
                    state.current = (state.previous.code + ((masked + offset).toByte().toInt() xor mask.toInt())).toChar()
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            // When the count was 0 or less, the builder was never touched and the result is an
            // empty string.
            result[0] = builder.toString()
        }
    }

    /**
     * Runs the same guard step as the constructor, adding 5028 to the timestamp. It then compares
     * the three fields in order. Profile ids that differ are not rejected directly; that branch
     * ends in guard arithmetic.
     */
    override fun equals(other: Any?): Boolean {
        var guardField = ReflectionCache.lookup(86474412)
        if (guardField == null) {
            val start = 961 - TextUtils.getTrimmedLength("")
            val count = ImageFormat.getBitsPerPixel(0) + 20
            val marker = View.MeasureSpec.getSize(0).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            nativeInvoke(zero, zero, zero.toInt(), fieldName)
            guardField = ReflectionCache.resolve(start, count, marker, 872400752, fieldName[0] as String, null)
        }
        @Suppress("UNCHECKED_CAST")
        val stored = (guardField as Field).get(null) as Array<Any?>?
        var refreshedState: Array<Any?>? = null
        var timestamp = 0L
        if (stored != null) {
            // Even parity of callState0 + 5 reads the time from the second MethodTable entry,
            // passing one null argument. Odd parity uses the first entry with no arguments.
            val parity = callState0 + 5
            callState1 = parity % 128
            val storedTime: Long
            if (parity % 2 == 0) {
                storedTime = (stored[0] as LongArray)[0]
                timestamp = (MethodTable.methods[1] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
            } else {
                storedTime = (stored[0] as LongArray)[0]
                timestamp = (MethodTable.methods[0] as Method).invoke(null) as Long
            }
            if (storedTime > timestamp) {
                val state = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                state[0] = times
                state[1] = IntArray(1)
                times[0] = (stored[0] as LongArray)[0]
                // The seed is this object's identity hash, so two equal-looking instances still
                // get different guard ints.
                val identity = System.identityHashCode(this)
                val masked = (0xff76defe.toInt() or identity).inv()
                val mixed = b_2.B((identity.inv() or 0xff76defe.toInt()).inv(), 476,
                    masked * 952 + ((0x1e40540c or masked) * -476 - 1613405567), 1974583956)
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (state[1] as IntArray)[0] = folded xor (folded shl 5)
                refreshedState = state
            }
        }
        val guardState = refreshedState ?: run {
            val resolved = try {
                // Here the fallback class name is decoded by buildString instead of
                // nativeGenerate. The method name still comes from classNameTable positions 0, 4
                // and 5.
                val start = -223058046 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                val threadTime = SystemClock.currentThreadTimeMillis()
                val count = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 30
                val mask = (TextUtils.indexOf("", '0', 0, 0) + 69).toByte()
                val offset = (-1 - TextUtils.lastIndexOf("", '0')).toShort()
                val xorKey = TextUtils.getOffsetAfter("", 0) + 239690350
                val className = arrayOfNulls<Any>(1)
                buildString(start, count, mask, offset, xorKey, className)
                val guardClass = Class.forName((className[0] as String).intern())
                val table = classNameTable
                val methodOrdinal = table!![5]
                val methodOffset = table[4]
                val methodSeed = table[0]
                val methodName = arrayOfNulls<Any>(1)
                nativeGenerate(methodOffset, methodSeed, methodOrdinal.toInt(), methodName)
                @Suppress("UNCHECKED_CAST")
                guardClass.getMethod(methodName[0] as String, Int::class.java).invoke(null, 1974583956) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            timestamp = (resolved[0] as LongArray)[0]
            resolved
        }
        // The guard timestamp advances by 5028, which differs from the constructor's 5030.
        val updatedTime = timestamp + 5028L
        (guardState[0] as LongArray)[0] = updatedTime
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val start = Gravity.getAbsoluteGravity(0, 0) + 961
            val count = 19 - ExpandableListView.getPackedPositionGroup(0L)
            val maxVolume = AudioTrack.getMaxVolume()
            val marker = (1 - (if (maxVolume > 0.0F) 1 else if (maxVolume == 0.0F) 0 else -1)).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            nativeInvoke(zero, zero, zero.toInt(), fieldName)
            storeField = ReflectionCache.resolve(start, count, marker, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, guardState)
        // Identity is checked first, then the type, and the transaction id is compared with the
        // String equals. A mismatch at any of these returns at once.
        if (this === other) {
            callState0 = (callState1 + 65) % 128
            return true
        }
        if (other !is AdapterResolver) {
            return false
        }
        if (transactionId != other.transactionId) {
            callState1 = (callState0 + 27) % 128
            return false
        }
        // When the profile ids match, the result rests only on equality of the data lists, which
        // is element-by-element for List.
        if (profileId == other.profileId) {
            if (dataItems != other.dataItems) {
                callState1 = (callState0 + 49) % 128
                return false
            }
            return true
        }
        // Reaching here means the transaction ids match and the profile ids differ. The counter
        // value saved at this point later picks the final branch.
        callState0 = (callState1 + 9) % 128
        val counter = callState0
        // Opaque arithmetic on the guard value; yields false unless the divisor is zero
        val factor = (guardState[1] as IntArray)[0]
        val square = factor * factor
        val product = -(1614769430 * factor)
        val sum = (square xor product) + ((square and product) shl 1)
        val scaledFactor = -(factor * 447594332)
        val total = (sum xor scaledFactor) + ((scaledFactor and sum) shl 1)
        val biased = ((total or 0xfeb2d8b1.toInt()) shl 1) - (0xfeb2d8b1.toInt() xor total)
        val high = biased shr 21
        val highScaled = ((high xor 0xfffff001.toInt()) + ((high and 0xffe.inv()) shl 1)) / 2048
        val highStep = (highScaled and 1) + (highScaled or 1)
        val top = biased shr 29
        val topScaled = (((top or 0xfffffff1.toInt()) shl 1) - (top xor 0xfffffff1.toInt())) / 8
        val combinedBits = -((((topScaled or 1) shl 1) - (topScaled xor 1)) xor
                ((biased and highStep) + (highStep or biased)))
        val flagged = (combinedBits and 2) + (combinedBits or 2)
        val flaggedHigh = flagged shr 22
        val flaggedScaled = (((flaggedHigh or 0xfffff801.toInt()) shl 1) - (flaggedHigh xor 0xfffff801.toInt())) / 1024
        val flaggedStep = (flaggedScaled xor 1) + ((flaggedScaled and 1) shl 1)
        val quotient = 0 / (((-(((flaggedStep or 1) shl 1) - (flaggedStep xor 1))) and flagged) * 1907)
        val parity = counter + 91
        callState1 = parity % 128
        if (parity % 2 == 0) {
            throw NullPointerException()
        }
        // The quotient's lowest bit decides the answer, so a quotient of 0 gives false.
        return (quotient and 1) != 0
    }

    /**
     * Runs the guard step with a 4861 offset and a different seed expression, then combines the
     * hashes of the three fields with a guard-derived term passed through CryptoUtils.mix.
     */
    override fun hashCode(): Int {
        callState1 = (callState0 + 19) % 128
        var guardField = ReflectionCache.lookup(86474412)
        if (guardField == null) {
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val start = (if (scrollFriction > 0.0F) 1 else if (scrollFriction == 0.0F) 0 else -1) + 960
            val count = 19 - (ViewConfiguration.getPressedStateDuration() shr 16)
            val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val marker = (-1 - (if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1)).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            nativeInvoke(zero, zero, zero.toInt(), fieldName)
            guardField = ReflectionCache.resolve(start, count, marker, 872400752, fieldName[0] as String, null)
        }
        @Suppress("UNCHECKED_CAST")
        val stored = (guardField as Field).get(null) as Array<Any?>?
        var refreshedState: Array<Any?>? = null
        var timestamp = 0L
        if (stored != null) {
            val storedTime = (stored[0] as LongArray)[0]
            timestamp = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (storedTime > timestamp) {
                val state = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                state[0] = times
                state[1] = IntArray(1)
                times[0] = (stored[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val inverted = identity.inv()
                val masked = (0x5ea9efed or identity).inv()
                val mixed = b_2.B(masked or (inverted or 0xe9feda7a.toInt()).inv(), 502,
                    ((0x888a20 or (0xe976505a.toInt() or inverted).inv()) or masked) * -502 + 1794200781, 671638817)
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (state[1] as IntArray)[0] = folded xor (folded shl 5)
                refreshedState = state
            }
        }
        val guardState = refreshedState ?: run {
            callState0 = (callState1 + 87) % 128
            val resolved = try {
                val table = classNameTable
                // The class name's ordinal and offset come from classNameTable positions 18 and
                // 12, and its seed is the negated byte at 56, so the table needs at least 57
                // bytes.
                val classOrdinal = table!![18]
                val classOffset = table[12]
                val classSeed = (-table[56]).toByte()
                val className = arrayOfNulls<Any>(1)
                nativeGenerate(classOffset, classSeed, classOrdinal.toInt(), className)
                val guardClass = Class.forName(className[0] as String)
                val methodSeed = table[5]
                val methodOffset = table[4]
                val methodName = arrayOfNulls<Any>(1)
                nativeGenerate(methodOffset, methodSeed, methodSeed.toInt(), methodName)
                @Suppress("UNCHECKED_CAST")
                guardClass.getMethod(methodName[0] as String, Int::class.java).invoke(null, 671638817) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            timestamp = (resolved[0] as LongArray)[0]
            callState0 = (callState1 + 5) % 128
            resolved
        }
        val updatedTime = timestamp + 4861L
        (guardState[0] as LongArray)[0] = updatedTime
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
            val start = (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1) + 961
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val count = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 19
            val marker = ExpandableListView.getPackedPositionGroup(0L).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            nativeInvoke(zero, zero, zero.toInt(), fieldName)
            storeField = ReflectionCache.resolve(start, count, marker, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, guardState)
        // The transaction hash is scaled by 31 before the profile hash is added. For example,
        // hashes of 2 and 3 give a partialHash of 65.
        val transactionHash = this.transactionId.hashCode() * 31
        val partialHash = this.profileId.hashCode() + transactionHash
        // Opaque arithmetic on the guard value mixed into the hash
        val factor = (guardState[1] as IntArray)[0]
        val square = factor * factor
        val product = -(1339151383 * factor)
        val sum = (square and product) + (square or product)
        val scaledFactor = -(factor * 1049681579)
        val biased = (sum xor scaledFactor) + ((scaledFactor and sum) shl 1) - (-609654465)
        val high = biased shr 19
        val highStep = b_2.C(high and 0x3ffe.inv(), high or 0xffffc001.toInt(), 8192, -1)
        val top = biased shr 24
        val topScaled = (((top or 0xfffffe01.toInt()) shl 1) - (top xor 0xfffffe01.toInt())) / 256
        val combinedBits = -(((topScaled xor 1) + ((topScaled and 1) shl 1)) xor
                ((biased xor highStep) + ((highStep and biased) shl 1)))
        val flagged = ((combinedBits or 4) shl 1) - (combinedBits xor 4)
        val flaggedHigh = flagged shr 16
        val flaggedScaled = ((flaggedHigh and 0x1fffe.inv()) + (flaggedHigh or 0xfffe0001.toInt())) / 65536
        val flaggedStep = ((flaggedScaled or 1) shl 1) - (flaggedScaled xor 1)
        // CryptoUtils.mix receives the masked guard term, two fixed ints and partialHash, and its
        // result is added to the list hash below.
        val mixedHash = CryptoUtils.mix((-(((flaggedStep or 1) shl 1) - (flaggedStep xor 1))) and flagged, 1231, 152644, partialHash)
        // The list's hashCode depends on each element's hashCode, so KeyUpdateRecord hashes affect
        // this value.
        return this.dataItems.hashCode() + mixedHash
    }

    /**
     * Runs the guard step with a 4948 offset. It then assembles text from decoded labels and the
     * three field values, in the order: prefix, transaction id, profile label and id, data label
     * and list, then the suffix.
     */
    override fun toString(): String {
        var guardField = ReflectionCache.lookup(86474412)
        if (guardField == null) {
            val nanos = SystemClock.elapsedRealtimeNanos()
            val start = 962 - (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1)
            val count = 19 - (ViewConfiguration.getJumpTapTimeout() shr 16)
            val marker = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            nativeInvoke(zero, zero, zero.toInt(), fieldName)
            guardField = ReflectionCache.resolve(start, count, marker, 872400752, fieldName[0] as String, null)
        }
        @Suppress("UNCHECKED_CAST")
        val stored = (guardField as Field).get(null) as Array<Any?>?
        var refreshedState: Array<Any?>? = null
        var timestamp = 0L
        if (stored != null) {
            val storedTime = (stored[0] as LongArray)[0]
            timestamp = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (storedTime > timestamp) {
                val state = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                state[0] = times
                state[1] = IntArray(1)
                times[0] = (stored[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val mixed = b_2.B((identity.inv() or 0x29149691).inv() or 0xc9e21c83.toInt(), 305,
                    ((identity or 0x29149691).inv() or 0xc0e20802.toInt()) * 305 - 900340244, -338213783)
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (state[1] as IntArray)[0] = folded xor (folded shl 5)
                refreshedState = state
            }
        }
        val guardState = refreshedState ?: run {
            callState0 = (callState1 + 89) % 128
            callState1 = (callState0 + 79) % 128
            val resolved = try {
                // The fallback class name comes from EncryptString here. The method name uses the
                // same classNameTable positions as the constructor, which are 5, 12 and 8.
                val roundKey = TextUtils.lastIndexOf("", '0', 0) + 14958
                val className = arrayOfNulls<Any>(1)
                EncryptString("", roundKey, className)
                val guardClass = Class.forName((className[0] as String).intern())
                val table = classNameTable
                val methodOrdinal = table!![5]
                val methodOffset = table[12]
                val methodSeed = table[8]
                val methodName = arrayOfNulls<Any>(1)
                nativeGenerate(methodOffset, methodSeed, methodOrdinal.toInt(), methodName)
                @Suppress("UNCHECKED_CAST")
                guardClass.getMethod(methodName[0] as String, Int::class.java).invoke(null, -338213783) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            timestamp = (resolved[0] as LongArray)[0]
            resolved
        }
        val updatedTime = timestamp + 4948L
        (guardState[0] as LongArray)[0] = updatedTime
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val start = 961 - (ViewConfiguration.getEdgeSlop() shr 16)
            val count = 18 - KeyEvent.getModifierMetaStateMask().toByte()
            val complex = TypedValue.complexToFloat(0)
            val marker = (if (complex > 0.0F) 1 else if (complex == 0.0F) 0 else -1).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            nativeInvoke(zero, zero, zero.toInt(), fieldName)
            storeField = ReflectionCache.resolve(start, count, marker, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, guardState)
        val transactionId = this.transactionId
        val profileId = this.profileId
        val dataItems = this.dataItems
        // The builder starts with capacity 117, which is only an initial size and grows as needed.
        val builder = StringBuilder(117)
        val firstK0 = Gravity.getAbsoluteGravity(0, 0) - 223058096
        val firstLength = (ViewConfiguration.getEdgeSlop() shr 16) - 29
        val firstMask = (-19 - TextUtils.lastIndexOf("", '0', 0)).toByte()
        val firstOffset = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toShort()
        val firstKey = MotionEvent.axisFromString("") + 239690309
        val firstPart = arrayOfNulls<Any>(1)
        // The prefix is two buildString results joined together. Each call gets its own k0,
        // length, mask, offset and xorKey, all computed from platform calls on zero or empty
        // inputs.
        buildString(firstK0, firstLength, firstMask, firstOffset, firstKey, firstPart)
        val head = (firstPart[0] as String).intern()
        val elapsed = SystemClock.elapsedRealtime()
        val secondK0 = (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) - 223058067
        val secondLength = View.MeasureSpec.makeMeasureSpec(0, 0) - 29
        val secondMask = (-23 - KeyEvent.getModifierMetaStateMask().toByte()).toByte()
        val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val secondOffset = ((if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1) + 1).toShort()
        val secondKey = 239690319 - ExpandableListView.getPackedPositionType(0L)
        val secondPart = arrayOfNulls<Any>(1)
        buildString(secondK0, secondLength, secondMask, secondOffset, secondKey, secondPart)
        val prefix = head + (secondPart[0] as String).intern()
        // Opaque arithmetic on the guard value used when appending the prefix
        val factor = (guardState[1] as IntArray)[0]
        val square = factor * factor
        val product = -(1403837825 * factor)
        val sum = (square and product) + (square or product)
        val scaledFactor = -(factor * 1957799913)
        val total = (sum xor scaledFactor) + ((scaledFactor and sum) shl 1)
        val biased = (total xor 0xf7d7d3f9.toInt()) + ((0xf7d7d3f9.toInt() and total) shl 1)
        val high = biased shr 16
        val highScaled = ((high xor 0xfffe0001.toInt()) + ((high and 0x1fffe.inv()) shl 1)) / 65536
        val highStep = (highScaled xor 1) + ((highScaled and 1) shl 1)
        val top = biased shr 26
        val topScaled = ((top and 0x7e.inv()) + (top or 0xffffff81.toInt())) / 64
        val combinedBits = -((((topScaled or 1) shl 1) - (topScaled xor 1)) xor
                ((biased xor highStep) + ((highStep and biased) shl 1)))
        val flagged = (combinedBits xor 9) + ((combinedBits and 9) shl 1)
        val flaggedTop = flagged shr 29
        val flaggedScaled = ((flaggedTop and 0xe.inv()) + (flaggedTop or 0xfffffff1.toInt())) / 8
        val flaggedStep = (flaggedScaled and 1) + (flaggedScaled or 1)
        // CryptoUtils.appendMixed receives the guard-derived term, two fixed ints, the decoded
        // prefix and the builder. Everything appended after this goes onto that same builder.
        CryptoUtils.appendMixed((-((flaggedStep xor 1) + ((flaggedStep and 1) shl 1))) and flagged, 21, 2079, prefix, builder)
        // The field values are appended as they are. The data list goes through
        // StringBuilder.append(Any), which uses the list's toString.
        val withTransaction = builder.append(transactionId)
        val profileKey = (ViewConfiguration.getJumpTapTimeout() shr 16) + 7559
        val profileLabel = arrayOfNulls<Any>(1)
        // The profile and data labels are each decoded by EncryptString with their own round key,
        // then interned before being appended.
        EncryptString("", profileKey, profileLabel)
        val withProfile = withTransaction.append((profileLabel[0] as String).intern()).append(profileId)
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val dataKey = 14683 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
        val dataLabel = arrayOfNulls<Any>(1)
        EncryptString("", dataKey, dataLabel)
        val withData = withProfile.append((dataLabel[0] as String).intern()).append(dataItems)
        val suffixK0 = Color.alpha(0) - 223058104
        val suffixLength = TextUtils.getOffsetBefore("", 0) - 29
        val suffixMask = (104 - TextUtils.lastIndexOf("", '0', 0)).toByte()
        val suffixOffset = (-1 - ExpandableListView.getPackedPositionChild(0L)).toShort()
        val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
        val suffixKey = (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1) + 239690349
        val suffix = arrayOfNulls<Any>(1)
        // The closing text is decoded by buildString and joined to the assembled builder by
        // ReflectionHelper.appendToString, whose result is returned.
        buildString(suffixK0, suffixLength, suffixMask, suffixOffset, suffixKey, suffix)
        return ReflectionHelper.appendToString(withData, suffix[0] as String)
    }
}
