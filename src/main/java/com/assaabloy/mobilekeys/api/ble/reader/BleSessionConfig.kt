/*
 * Supplies a fixed set of BLE reader and connection settings through the ConnectionInfo and
 * BleSettings properties, and buildSession wraps some of them in a new BleServiceInfo. The numeric
 * and boolean getters return literals after stepping two companion counters, cursor and
 * cursorNext, and the parity of those counters picks the branch in each check. The three string
 * properties and eotPayload go through dispatch, which picks a body from the sum of its first two
 * arguments, and the string bodies call decode. decode turns an int array into characters with
 * sixteen rounds per block over a key taken from keyTable, and gets its helper methods from
 * ReflectionCache under names built by decodeStr.
 */
package com.assaabloy.mobilekeys.api.ble.reader

import android.graphics.ImageFormat
import android.graphics.PointF
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.ble.OpeningType
import com.assaabloy.mobilekeys.api.ble.reader.connection.BleSettings
import com.assaabloy.mobilekeys.api.ble.reader.connection.descriptor.model.BleDescriptor
import com.assaabloy.mobilekeys.api.ble.packet.io.BleServiceInfo
import com.assaabloy.mobilekeys.api.ble.reader.state.ConnectionInfo
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.lorrivel.runtime.CipherState
import java.lang.reflect.Method
import java.util.UUID

/**
 * rssiValues returns advertisingChannels as given, and no other member reads it.
 */
internal class BleSessionConfig(private val advertisingChannels: List<Int>) : ConnectionInfo, BleSettings {

    /**
     * dispatch selects by first + second only, and 1085979866 + -1085979865 = 1 is the branch that
     * decodes a string; the identity hash passed third has no effect on the choice.
     */
    override val uuid: String
        get() = dispatch(arrayOf<Any?>(this), 1085979866, -1085979865, System.identityHashCode(this)) as String
    /**
     * 2026556772 + -2026556770 = 2, so dispatch runs nameOf.
     */
    override val name: String
        get() = dispatch(arrayOf<Any?>(this), 2026556772, -2026556770, System.identityHashCode(this)) as String
    /**
     * -1626783198 + 1626783201 = 3, which is the second string-decoding branch of dispatch.
     */
    override val localName: String
        get() = dispatch(arrayOf<Any?>(this), -1626783198, 1626783201, System.identityHashCode(this)) as String
    override val address: String?
        get() {
            // cursorNext is always odd, so cursor becomes even, the throw is skipped and address
            // is always null.
            cursor = (cursorNext + 83) % 128
            if (cursor % 2 != 0) throw NullPointerException()
            return null
        }
    override val timestamp: Long
        get() {
            cursor = (cursorNext + 51) % 128
            val timestamp = 1000L
            cursorNext = (cursor + 81) % 128
            // cursor is even, so cursorNext = even + 81 is odd and the division block never runs;
            // the getter always returns 1000.
            if (cursorNext % 2 == 0) {
                @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                val quotient = 61 / 0
            }
            return timestamp
        }
    override val rssiValues: List<Int>
        get() {
            // Returns the same list object that was given to the constructor.
            val rssiValues = advertisingChannels
            cursorNext = (cursor + 63) % 128
            if (cursorNext % 2 == 0) throw NullPointerException()
            return rssiValues
        }
    override val apduTimeout: Int
        get() {
            cursorNext = (cursor + 73) % 128
            // cursor is even, so cursorNext = even + 73 is odd and the timeout is always 500; the
            // check after it never throws.
            val apduTimeout = if (cursorNext % 2 == 0) 31766 else 500
            cursor = (cursorNext + 81) % 128
            if (cursor % 2 != 0) throw NullPointerException()
            return apduTimeout
        }
    override val apduFragmentTimeout: Int
        get() {
            cursorNext = (cursor + 23) % 128
            val apduFragmentTimeout = 100
            return apduFragmentTimeout
        }
    override val connectionPriority: Int
        get() {
            cursor = (cursorNext + 35) % 128
            val connectionPriority = 0
            cursorNext = (cursor + 77) % 128
            return connectionPriority
        }
    override val minRssi: Int
        get() {
            cursorNext = (cursor + 25) % 128
            // cursorNext is odd here, so minRssi is always -39, and buildSession passes that value
            // into the descriptor.
            val minRssi = if (cursorNext % 2 == 0) 35 else -39
            return minRssi
        }
    override val maxRssi: Int
        get() {
            cursorNext = (cursor + 35) % 128
            // Always 302, since cursorNext is odd.
            val maxRssi = if (cursorNext % 2 == 0) 17460 else 302
            return maxRssi
        }
    override val txPower: Int
        get() {
            cursorNext = (cursor + 115) % 128
            val txPower = 2
            // Never throws, so txPower is always 2.
            if (cursorNext % 2 == 0) throw NullPointerException()
            return txPower
        }
    override val count: Int
        get() {
            cursor = (cursorNext + 43) % 128
            return 2
        }
    override val openingTypes: Set<OpeningType>
        get() {
            cursor = (cursorNext + 81) % 128
            val openingTypes = setOf(OpeningType.PROXIMITY)
            cursor = (cursorNext + 19) % 128
            // Both writes set cursor from the odd cursorNext, so cursor stays even and the set
            // holding only PROXIMITY is returned.
            if (cursor % 2 != 0) throw NullPointerException()
            return openingTypes
        }
    override val connectionTimeout: Int
        get() {
            cursorNext = (cursor + 21) % 128
            // Always 2000. The second write to cursorNext on the next line replaces the first one
            // but keeps it odd.
            val connectionTimeout = if (cursorNext % 2 == 0) 10144 else 2000
            cursorNext = (cursor + 67) % 128
            return connectionTimeout
        }
    override fun physicalFlags(): Int {
        cursorNext = (cursor + 33) % 128
        // cursorNext is odd, so i is 1 and the result is 1 xor 1 = 0; physicalFlags always returns
        // 0.
        val i = if (cursorNext % 2 == 0) 0 else 1
        cursorNext = (cursor + 3) % 128
        return i xor 1
    }
    override fun transportFlags(): Int {
        cursorNext = (cursor + 45) % 128
        return 0
    }
    override fun shouldNegotiateMtu(): Boolean {
        cursor = (cursorNext + 7) % 128
        val shouldNegotiateMtu = true
        // cursor = odd + 7 is even, so true is always returned.
        if (cursor % 2 != 0) throw NullPointerException()
        return shouldNegotiateMtu
    }
    override fun autoConnect(): Boolean {
        cursor = (cursorNext + 53) % 128
        val autoConnect = false
        cursorNext = (cursor + 73) % 128
        // Always false. cursorNext = even + 73 is odd, so there is no throw.
        if (cursorNext % 2 == 0) throw NullPointerException()
        return autoConnect
    }
    override val disconnectionTimeout: Int
        get() {
            cursorNext = (cursor + 83) % 128
            // Always 5000, as cursorNext is odd.
            val disconnectionTimeout = if (cursorNext % 2 == 0) 26308 else 5000
            cursor = (cursorNext + 61) % 128
            return disconnectionTimeout
        }
    /**
     * -1788900212 + 1788900212 = 0, which matches no numbered branch, so dispatch falls through to
     * payloadOf and returns a new empty array each time.
     */
    override val eotPayload: ByteArray
        get() = dispatch(arrayOf<Any?>(this), -1788900212, 1788900212, System.identityHashCode(this)) as ByteArray

    // Factory
    fun buildSession(): BleServiceInfo {
        // Reading minRssi and openingTypes steps the counters like any other getter call; the
        // other descriptor arguments are literals.
        val descriptor = BleDescriptor(1, minRssi, -65, -65, -75, false, false, null, openingTypes)
        // A fresh random UUID is made per call, so each session built here has its own id.
        val session = BleServiceInfo(UUID.randomUUID(), descriptor, "", 0)
        cursorNext = (cursor + 23) % 128
        // Never throws, since cursorNext is odd.
        if (cursorNext % 2 == 0) throw NullPointerException()
        return session
    }

    /**
     * Properties and the init block run in source order, so initDecodeTables runs before slotA,
     * slotB, cursor, cursorNext and keyTable get their initial values. Code run from the init
     * block would see those as 0 or null, which would flip the parity of slotB and cursorNext.
     */
    companion object {
        private var decodeKeyA: ByteArray? = null
        private var decodeOffsetA = 0

        init {
            initDecodeTables()
        }

        /**
         * slotA stays even and slotB odd. Each write adds an odd constant to the other slot modulo
         * 128, and 128 is even, so the parity checks in decode always go the same way.
         */
        private var slotA = 0
        private var slotB = 1
        /**
         * The same rule holds for the getters: cursor stays even and cursorNext odd. cursor is
         * only set from cursorNext plus an odd number, and cursorNext only from cursor plus an odd
         * number. Both are shared by every instance and by dispatch.
         */
        private var cursor = 0
        private var cursorNext = 1
        /**
         * decode copies keyTable into local arrays and never writes it back. keyTable is assigned
         * only here, so the !! in decode finds it non-null.
         */
        private var keyTable: IntArray? = intArrayOf()

        /**
         * Selects the member body from the mixed arguments and runs it on `args[0]`.
         */
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, third: Int): Any {
            val notSecond = second.inv()
            val notThird = third.inv()
            val either = notSecond or notThird
            // Checked bit by bit over all eight combinations of the three input bits, this
            // and/or/not expression adds up to the per-bit sum of first and second. So selector
            // equals first + second with Int wraparound, and third never changes it; for name,
            // 2026556772 + -2026556770 = 2.
            val selector = ((first or notThird).inv() or ((notSecond or first).inv() or either.inv())) * 50 +
                    (((first.inv() or notSecond or third).inv() or (either or first).inv()) * 50 +
                            ((first or third) * -50 + (second * -49 + first * 51)))
            // Sums 1 and 3 decode a string directly, 2 uses nameOf, and any other sum goes to
            // payloadOf.
            return when (selector) {
                1 -> {
                    // The cast only checks that args[0] is a BleSessionConfig; any other object
                    // throws ClassCastException.
                    args[0] as BleSessionConfig
                    cursorNext = (cursor + 17) % 128
                    val out = arrayOfNulls<Any>(1)
                    decode(intArrayOf(), 30 - ExpandableListView.getPackedPositionGroup(0L), out)
                    // intern returns the pooled canonical instance, so repeated calls hand back
                    // the same String object.
                    val value = (out[0] as String).intern()
                    cursorNext = (cursor + 53) % 128
                    value
                }
                2 -> nameOf(args)
                3 -> {
                    args[0] as BleSessionConfig
                    cursorNext = (cursor + 39) % 128
                    val out = arrayOfNulls<Any>(1)
                    decode(intArrayOf(), 36 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24), out)
                    val value = (out[0] as String).intern()
                    cursor = (cursorNext + 59) % 128
                    value
                }
                else -> payloadOf(args)
            }
        }

        private fun payloadOf(args: Array<Any?>): Any {
            // Does the same receiver check as dispatch. cursor ends even, so the empty array is
            // always returned.
            args[0] as BleSessionConfig
            val payload = ByteArray(0)
            cursor = (cursorNext + 53) % 128
            if (cursor % 2 != 0) throw NullPointerException()
            return payload
        }

        private fun nameOf(args: Array<Any?>): Any {
            args[0] as BleSessionConfig
            // cursorNext becomes odd, so only the else branch below runs.
            cursorNext = (cursor + 73) % 128
            val raw = if (cursorNext % 2 == 0) {
                val out = arrayOfNulls<Any>(1)
                decode(intArrayOf(), KeyEvent.normalizeMetaState(1) + 53, out)
                out[0]
            } else {
                val out = arrayOfNulls<Any>(1)
                decode(intArrayOf(), KeyEvent.normalizeMetaState(0) + 30, out)
                out[0]
            }
            // The result is interned like the other decoded strings. The check after it never
            // throws because cursorNext is odd again.
            val name = (raw as String).intern()
            cursorNext = (cursor + 103) % 128
            if (cursorNext % 2 == 0) throw NullPointerException()
            return name
        }

        /**
         * Called once from the companion init block, and it sets the byte source that decodeStr
         * reads.
         */
        @JvmStatic
        fun initDecodeTables() {
            decodeKeyA = byteArrayOf()
            decodeOffsetA = 16
        }

        /**
         * Deciphers [data] into a string of [length] chars and stores it in `result[0]`.
         * A failing reflective call is rethrown as its cause, if it has one.
         */
        private fun decode(data: IntArray, length: Int, result: Array<Any?>) {
            // Runs keyTable twice through a reflected call, copies the result into keyCopy, then
            // turns each pair of ints in data into four chars. When data is not empty, it needs an
            // even size, since each block reads data[pos + 1], and keyCopy needs at least 18
            // entries, since the rounds read indices 0 to 15 and the last step reads 16 and 17.
            // length can be at most data.size * 2, the capacity of out.
            val state = CipherState()
            val block = CharArray(4)
            val out = CharArray(data.size * 2)
            // failure is set only right before each return@failing. The normal path returns at the
            // end of the loop, so reaching the code after run means failure holds the error.
            lateinit var failure: Throwable
            run failing@{
                var table = keyTable
                if (table != null) {
                    // slotA is even here, so step = slotA + 89 is odd and each entry takes the
                    // path after the if block, not the one inside it.
                    slotA = (slotB + 83) % 128
                    val count = table.size
                    val transformed = IntArray(count)
                    var index = 0
                    while (index < count) {
                        val step = slotA + 89
                        slotB = step % 128
                        if (step % 2 == 0) {
                            val entry = table[index]
                            val value = try {
                                val callArgs = arrayOf<Any?>(entry)
                                var method = ReflectionCache.lookup(1195423100)
                                // On a cache miss the Method is loaded with arguments built from
                                // platform calls and a name from decodeStr. It is then invoked as
                                // a static method with the entry as its only Int argument.
                                if (method == null) {
                                    val bits = ImageFormat.getBitsPerPixel(0) + 1169
                                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                    val seed = (30809 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)).toChar()
                                    val cpuTime = android.os.Process.getElapsedCpuTime()
                                    val span = 19 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)
                                    val marker: Byte = -1
                                    method = ReflectionCache.load(bits, seed, span, -1109061972, false,
                                            decodeStr(5, marker, (marker + 1).toShort()), arrayOf<Class<*>>(Int::class.java))
                                }
                                (method as Method).invoke(null, *callArgs) as Int
                            } catch (t: Throwable) {
                                failure = t
                                return@failing
                            }
                            transformed[index] = value
                            index %= 1
                            continue
                        }
                        val entry = table[index]
                        val value = try {
                            val callArgs = arrayOf<Any?>(entry)
                            var method = ReflectionCache.lookup(1195423100)
                            if (method == null) {
                                val bits = 1168 - (ViewConfiguration.getTouchSlop() shr 8)
                                val seed = (30809 - View.combineMeasuredStates(0, 0)).toChar()
                                val span = TextUtils.getTrimmedLength("") + 18
                                val marker: Byte = -1
                                method = ReflectionCache.load(bits, seed, span, -1109061972, false,
                                        decodeStr(5, marker, (marker + 1).toShort()), arrayOf<Class<*>>(Int::class.java))
                            }
                            (method as Method).invoke(null, *callArgs) as Int
                        } catch (t: Throwable) {
                            failure = t
                            return@failing
                        }
                        transformed[index] = value
                        index++
                    }
                    // The transformed array stays local, so keyTable itself keeps its old entries.
                    table = transformed
                }
                // keyCount comes from the first pass, while the second pass below recomputes from
                // keyTable again. Both passes read the same entries, so the sizes match and the
                // arraycopy fits.
                val keyCount = table!!.size
                val keyCopy = IntArray(keyCount)
                var source = keyTable
                if (source != null) {
                    val sourceCount = source.size
                    val expanded = IntArray(sourceCount)
                    for (position in 0 until sourceCount) {
                        val entry = source[position]
                        val value = try {
                            val callArgs = arrayOf<Any?>(entry)
                            var method = ReflectionCache.lookup(1195423100)
                            if (method == null) {
                                val bits = 1168 - TextUtils.getTrimmedLength("")
                                val seed = (30809 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
                                val span = 18 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                                val marker: Byte = -1
                                method = ReflectionCache.load(bits, seed, span, -1109061972, false,
                                        decodeStr(5, marker, (marker + 1).toShort()), arrayOf<Class<*>>(Int::class.java))
                            }
                            (method as Method).invoke(null, *callArgs) as Int
                        } catch (t: Throwable) {
                            failure = t
                            return@failing
                        }
                        expanded[position] = value
                    }
                    source = expanded
                }
                System.arraycopy(source, 0, keyCopy, 0, keyCount)
                state.charA = 0
                // charA is set to 0 and nothing in this method advances it. The loop ends only
                // once charA is at least data.size, and state is handed to the reflected calls at
                // each block.
                while (true) {
                    val pos = state.charA
                    if (pos < data.size) {
                        slotA = (slotB + 31) % 128
                        val word = data[pos]
                        // Each int is split into its high and low 16 bits, giving four chars per
                        // two ints.
                        block[0] = (word shr 16).toChar()
                        block[1] = word.toChar()
                        block[2] = (data[pos + 1] shr 16).toChar()
                        block[3] = data[pos + 1].toChar()
                        // The four chars are packed back into two 32-bit halves; for chars 0x0001
                        // and 0x0002 the left half is 0x00010002.
                        state.flagB = (block[0].toInt() shl 16) + block[1].toInt()
                        state.hashSeed = (block[2].toInt() shl 16) + block[3].toInt()
                        // expandKey runs on keyCopy before the rounds of each block and again
                        // after them.
                        CipherState.expandKey(keyCopy)
                        var round = 0
                        // Each of the 16 rounds xors the left half with keyCopy[round] and passes
                        // it through mixWord and a reflected four-argument call. The old right
                        // half then becomes the left, and the call's result becomes the right.
                        while (round < 16) {
                            state.flagB = state.flagB xor keyCopy[round]
                            val mixed = CipherState.mixWord(state.flagB)
                            val next = try {
                                val callArgs = arrayOfNulls<Any>(4)
                                callArgs[3] = state
                                callArgs[2] = state
                                callArgs[1] = mixed
                                callArgs[0] = state
                                var method = ReflectionCache.lookup(1608059311)
                                if (method == null) {
                                    val distance = PointF.length(0.0f, 0.0f)
                                    val bits = 1909 - (if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1)
                                    val seed = (5393 - ExpandableListView.getPackedPositionType(0L)).toChar()
                                    val span = (android.os.Process.myPid() shr 22) + 20
                                    val marker: Byte = 1
                                    val negated = (-marker).toByte()
                                    method = ReflectionCache.load(bits, seed, span, -1518554497, false,
                                            decodeStr(marker.toInt(), negated, (negated + 1).toShort()),
                                            arrayOf<Class<*>>(Any::class.java, Int::class.java, Any::class.java, Any::class.java))
                                }
                                (method as Method).invoke(null, *callArgs) as Int
                            } catch (t: Throwable) {
                                failure = t
                                return@failing
                            }
                            state.flagB = state.hashSeed
                            state.hashSeed = next
                            round++
                            slotA = (slotB + 35) % 128
                        }
                        // Swaps the halves back after the last round and xors them with
                        // keyCopy[16] and keyCopy[17]; the high half is written to the block
                        // first.
                        val left = state.flagB
                        state.flagB = state.hashSeed
                        val right = state.flagB
                        state.hashSeed = left
                        val low = left xor keyCopy[16]
                        state.hashSeed = low
                        val high = right xor keyCopy[17]
                        state.flagB = high
                        // ushr keeps the top 16 bits without sign extension, and toChar keeps the
                        // low 16 bits.
                        block[0] = (high ushr 16).toChar()
                        block[1] = high.toChar()
                        block[2] = (low ushr 16).toChar()
                        block[3] = low.toChar()
                        CipherState.expandKey(keyCopy)
                        val index = state.charA
                        // Four chars are written starting at charA * 2, so the block fills out[2 *
                        // charA] through out[2 * charA + 3].
                        out[index * 2] = block[0]
                        out[index * 2 + 1] = block[1]
                        out[index * 2 + 2] = block[2]
                        out[index * 2 + 3] = block[3]
                        // A second reflected call gets state in both argument slots, and its
                        // return value is ignored.
                        try {
                            val callArgs = arrayOfNulls<Any>(2)
                            callArgs[1] = state
                            callArgs[0] = state
                            var method = ReflectionCache.lookup(1250143397)
                            if (method == null) {
                                val friction = ViewConfiguration.getScrollFriction()
                                val bits = 1668 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)
                                val seed = TextUtils.indexOf("", "").toChar()
                                val span = (ViewConfiguration.getEdgeSlop() shr 16) + 28
                                val marker: Byte = 0
                                val previous = (marker - 1).toByte()
                                method = ReflectionCache.load(bits, seed, span, -1339680907, false,
                                        decodeStr(marker.toInt(), previous, (previous + 1).toShort()),
                                        arrayOf<Class<*>>(Any::class.java, Any::class.java))
                            }
                            (method as Method).invoke(null, *callArgs)
                        } catch (t: Throwable) {
                            failure = t
                            return@failing
                        }
                        continue
                    }
                    // Only the first length chars of out become the string; any chars after them
                    // are dropped.
                    result[0] = String(out, 0, length)
                    return
                }
            }
            // Method.invoke wraps an exception thrown by its target in InvocationTargetException,
            // so the cause is rethrown to surface the original error. Failures with no cause are
            // rethrown as they are.
            val cause = failure.cause
            if (cause != null) {
                throw cause
            }
            throw failure
        }

        /**
         * Builds an ISO-8859-1 string of 1 - length * 4 bytes. The first byte is 120 - offset,
         * plus index when decodeKeyA is null, and each later byte adds decodeKeyA at the next
         * index, starting at start + 5. Every call in this class passes length 0, so size is 1 and
         * only the first byte is written.
         */
        private fun decodeStr(offset: Int, start: Byte, length: Short): String {
            var value = 120 - offset
            val source = decodeKeyA
            var index = start + 4
            val size = 1 - length * 4
            val buf = ByteArray(size)
            var pos = 0
            if (source == null) {
                value += index
            }
            while (true) {
                buf[pos] = value.toByte()
                pos++
                index++
                if (pos == size) {
                    // ISO-8859-1 maps each byte to the char with the same unsigned code, so the
                    // string has one char per byte.
                    return String(buf, Charsets.ISO_8859_1)
                }
                value += source!![index]
            }
        }
    }
}
