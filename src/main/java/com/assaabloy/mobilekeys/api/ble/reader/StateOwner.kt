/*
 * Builds and wraps the reader sessions kept by a device cache, and derives key material from
 * checks on the runtime environment. createDevice goes through buildSession to make a ScanReader
 * for each address; wrapDevice sends a device through dispatch and unwrapSession and gets back
 * that reader's snapshot. The companion holds counters that every method advances modulo 128;
 * where a counter's parity comes out wrong, a method throws NullPointerException.
 * deriveKeyMaterial runs reflective probes, a reflected long value and file reads, and returns
 * four cells whose last cell records which check decided the outcome. Strings for class names,
 * method names and paths come from the three deserialize methods, which resolve their helper
 * methods through ReflectionCache.
 */
package com.assaabloy.mobilekeys.api.ble.reader

import android.graphics.Color
import android.graphics.PointF
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.assaabloy.mobilekeys.api.ble.Reader
import com.assaabloy.mobilekeys.api.ble.SignalFilterCreator
import com.assaabloy.mobilekeys.api.ble.reader.scan.AbstractDeviceCache
import com.assaabloy.mobilekeys.api.ble.reader.scan.ScanConfig
import com.assaabloy.mobilekeys.api.ble.reader.scan.ScannedDevice
import com.assaabloy.mobilekeys.api.ble.packet.io.BleServiceInfo
import com.assaabloy.mobilekeys.api.ble.signal.PeripheralController
import com.assaabloy.mobilekeys.api.ble.signal.ScanListener
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.internal.scheduling.BleScheduler
import com.lorrivel.cursor.CharCursor
import com.lorrivel.cursor.LongCursor
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.lang.reflect.Method

/**
 * Adds the session factory and the wrapping step to AbstractDeviceCache; filterCreator is the only
 * state of its own and is asked for a new filter on each created session.
 */
class StateOwner(
    config: ScanConfig,
    scheduler: BleScheduler,
    listener: ScanListener,
    controller: PeripheralController,
    private val filterCreator: SignalFilterCreator
) : AbstractDeviceCache(config, scheduler, listener, controller) {

    /**
     * Sets branchCounter from branchState before it builds the session. This check and the one in
     * buildSession both follow the parity of branchCounter, because 81 and 119 are odd. With
     * branchState 1 on entry, branchCounter becomes 84, buildSession sees 165 and this method sees
     * 203, both odd. The session is returned and branchState ends at 75. When branchState is even
     * on entry, branchCounter turns odd and buildSession throws first.
     */
    override fun createDevice(address: String, info: BleServiceInfo): ScannedDevice {
        branchCounter = (branchState + 83) % 128
        val session = buildSession(address, info)
        val next = branchCounter + 119
        branchState = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return session
    }

    /**
     * Uses the label from the service info and asks filterCreator for a filter keyed by the same
     * address, so each call gets a filter of its own. Only branchState is written here, so the
     * parity that createDevice checks next stays as it was.
     */
    private fun buildSession(address: String, info: BleServiceInfo): ScanReader {
        val session = ScanReader(
            address,
            info.getLabel(),
            info,
            filterCreator.createFilter(address)
        )
        val next = branchCounter + 81
        branchState = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return session
    }

    override fun wrapDevice(device: ScannedDevice): ScannedDevice {
        branchState = (branchCounter + 13) % 128
        val reader = dispatch(
            arrayOf<Any?>(device as Reader),
            -1266907309,
            1266907309,
            System.currentTimeMillis().toInt()
        ) as Reader
        branchState = (branchCounter + 111) % 128
        return reader
    }

    companion object {
        /**
         * Read by decodeString and, at index 1, by each reflective name step of deserialize and
         * deserializeChars; set by initByteTable.
         */
        private var byte_decode_table: ByteArray? = null
        private var byte_decode_key = 0
        /**
         * Read only by deserializeBytes; set by initIntTable.
         */
        private var i_decode_table: ByteArray? = null
        private var i_decode_key = 0

        // Opaque counters of the string decoders
        private var decodeCounter = 0
        private var decodeState = 1

        // Opaque counters of the control flow
        private var branchCounter = 0
        /**
         * Each write adds a positive constant to the other counter and takes the result modulo
         * 128, so both counters stay within 0..127. Only their parity affects the throw checks.
         */
        private var branchState = 1

        /**
         * Combined with a fixed constant in deserialize to form the mask applied to every value
         * the first helper returns.
         */
        private var longKey: Long = -1258328731906674825L

        /**
         * This and the next two fields only feed the per-character mask in deserializeChars, and
         * none of the three is written in this class.
         */
        private  val bothLength: Long = -1387127869866987135L

        private var charMask: Int = -468787900

        private var charSalt: Char = '\udd44'

        /**
         * Runs when the companion is first used, so both tables are set before any decoder reads
         * them; the two calls are independent of each other.
         */
        init {
            initByteTable()
            initIntTable()
        }

        /**
         * Runs the environment probes and returns four cells: the mixed hash,
         * the given value, an optional line read from a file and the value
         * combined with the flags of the probe that decided the outcome.
         */
        @JvmStatic
        fun deriveKeyMaterial(value: Int, seed: Int): Array<Any?> {
            lateinit var result: Array<Any?>
            var failed = false
            // Both probe method names are decoded before the loop; an exception from either decode
            // sets failed and no probe runs.
            val probeNames = arrayOfNulls<String>(2)
            var index = 0
            try {
                // Shifting the timeout right by 16 drops its low bits, so any timeout below 65536
                // ms gives key 12227.
                val firstKey = (ViewConfiguration.getLongPressTimeout() shr 16) + 12227
                val firstName = arrayOfNulls<Any>(1)
                deserialize("", firstKey, firstName)
                probeNames[0] = (firstName[0] as String).intern()
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                // Evaluates to 0 when the CPU time is positive, 1 when it is zero and 2 when it is
                // negative.
                val secondShift = 1 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                // The edge slop shifted right by 16 is 0 for any slop below 65536, which gives
                // mask 48543.
                val secondMask = (48543 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar()
                val secondName = arrayOfNulls<Any>(1)
                deserializeChars(secondShift, "", secondMask, "", "", secondName)
                probeNames[1] = (secondName[0] as String).intern()
            } catch (_: Exception) {
                failed = true
            }
            // Tries the probe names in order. The first probe that returns true decides, with flag
            // 1, and an exception decides with flag 2 through the failed branch. When neither
            // returns true, index reaches 2 and cell 3 keeps the plain value.
            while (!failed) {
                if (index >= 2) {
                    val hashCell = IntArray(1)
                    result = arrayOf<Any?>(hashCell, intArrayOf(value), null, intArrayOf(value))
                    val inverted = value.inv()
                    val mixed = b_2.B(
                        (inverted or 0xf43fe119.toInt()).inv() or (0xd44ffce1.toInt() or value).inv(), 333,
                        ((0xd44ffce1.toInt() or inverted).inv() or (value or 0xf43fe119.toInt()).inv()) * 333 + 51619075,
                        seed
                    )
                    // Shifts left 13, right 17 unsigned and left 5 are the xorshift32 steps; each
                    // hash cell in this method is finished the same way.
                    val step1 = mixed xor (mixed shl 13)
                    val step2 = step1 xor (step1 ushr 17)
                    hashCell[0] = step2 xor (step2 shl 5)
                    break
                }
                branchState = (branchCounter + 39) % 128
                val hashCell = IntArray(1)
                try {
                    val probeName = probeNames[index]
                    // Keeps only the top 8 bits of the drawing cache size, which is 0 for sizes
                    // below 2^24.
                    val classShift = ViewConfiguration.getMaximumDrawingCacheSize() shr 24
                    // resolveSizeAndState returns 0 for a zero size and an unspecified spec, so
                    // the mask is 28926.
                    val classMask = (28926 - View.resolveSizeAndState(0, 0, 0)).toChar()
                    val className = arrayOfNulls<Any>(1)
                    deserializeChars(classShift, "", classMask, "", "", className)
                    val probeClass = Class.forName((className[0] as String).intern())
                    // getMethod finds only public no-argument methods, and invoke ignores the
                    // receiver for a static one. A missing class or method, or a null or
                    // non-Boolean result, throws and sends control to the failed branch.
                    if (!(probeClass.getMethod(probeName).invoke(probeClass) as Boolean)) {
                        index++
                        continue
                    }
                    result = arrayOf<Any?>(hashCell, intArrayOf(value), null, intArrayOf(value xor 1))
                } catch (_: Exception) {
                    failed = true
                    break
                }
                val inverted = value.inv()
                val mixed = b_2.c(
                    (inverted or 0xf65ae7c2.toInt()).inv() or (0x9a5183d or value).inv()
                            or (0x164acbfa or value).inv(), 831,
                    (0xe9b53c3d.toInt() or value).inv() * -1662
                            + (((0xe9b53405.toInt() or inverted).inv() or (0x1fefdbff or value).inv()) * -831 + 768759482),
                    16, seed
                )
                val step1 = mixed xor (mixed shl 13)
                val step2 = step1 xor (step1 ushr 17)
                hashCell[0] = step2 xor (step2 shl 5)
                break
            }
            if (failed) {
                val hashCell = IntArray(1)
                result = arrayOf<Any?>(hashCell, intArrayOf(value), null, intArrayOf(value xor 2))
                val mixed = b_2.c(
                    (0xf262e43a.toInt() or value).inv() or 0xedad378d.toInt(), 318,
                    ((0xd9d1bc5 or value).inv() or 0x1242c032) * -318
                            + (((0xffeff7bf.toInt() or value).inv() or (value.inv() or 0x1fdfdbf7).inv()) * -318 - 107191523),
                    16, seed
                )
                val step1 = mixed xor (mixed shl 13)
                val step2 = step1 xor (step1 ushr 17)
                hashCell[0] = step2 xor (step2 shl 5)
            }
            // Returns whenever a flag was applied. For example, value 5 with a true probe gives
            // cell 3 = 4, which differs, so the result is returned. Only the no-probe case goes
            // on.
            if (value != (result[3] as IntArray)[0]) {
                return result
            }

            val reflectedValue: Long
            try {
                // The cached method is looked up by id. On a miss, it is resolved from a key, a
                // mask, a length and a name built by deserializeBytes.
                var method = ReflectionCache.find(-1343707997)
                if (method == null) {
                    // getOffsetBefore returns 0 at offset 0, so the key is 2153; complexToFloat(0)
                    // is 0.0, so the mask is char 0.
                    val nameKey = TextUtils.getOffsetBefore("", 0) + 2153
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val nameMask = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
                    // The fading edge length shifted right by 16 is 0 for lengths below 65536,
                    // which gives length 20.
                    val nameLength = (ViewConfiguration.getFadingEdgeLength() shr 16) + 20
                    val zero: Byte = 0
                    val name = arrayOfNulls<Any>(1)
                    deserializeBytes(zero.toInt(), zero, zero.toShort(), name)
                    method = ReflectionCache.resolve(
                        nameKey, nameMask, nameLength, 1431117683, false,
                        name[0] as String, arrayOf<Class<*>>()
                    )
                }
                // The call is static with no arguments and must return a Long. Unlike the probes,
                // a failure here is rethrown through throwException and reaches the caller.
                reflectedValue = (method as Method).invoke(null) as Long
            } catch (th: Throwable) {
                throwException(th)
            }
            val mask = -1060364186L
            val allBits = -1L
            // x xor allBits is the bitwise NOT of x throughout the arithmetic below.
            val maskInverted = mask xor allBits
            val wideValue = value.toLong()
            val wideInverted = wideValue xor allBits
            val factor = 54L
            // Simplifies to reflectedValue AND NOT mask, since NOT(NOT r OR m) equals r AND NOT m.
            val reflectedMasked = ((reflectedValue xor allBits) or mask) xor allBits
            val combined = factor * (wideValue or reflectedMasked) +
                    ((((maskInverted or wideValue) xor allBits) or reflectedMasked or ((wideInverted or mask) xor allBits)) * factor +
                            (-108L * (((maskInverted or reflectedValue) xor allBits) or ((wideInverted or reflectedValue) xor allBits)) +
                                    (-107L * reflectedValue + 55L * mask))) + 1874617211L
            val invertedValue = value.inv()
            // The high and low 32-bit halves of combined are each masked with a b_2.B value. The
            // next test succeeds only when their OR is exactly 1.
            val high = (combined shr 32).toInt() and b_2.B(
                (0x59a2880c or invertedValue).inv() or 0xa64c55b3.toInt() or (0x50b32248 or invertedValue).inv(), 184,
                ((0xffeeddbf.toInt() or invertedValue).inv() or (0xf6ff77fb.toInt() or invertedValue).inv()) * -184 - 1019427974,
                193984904
            )
            val low = combined.toInt() and b_2.B(
                (0xae0f755 or value).inv() or 0x40090800 or (0xb536a1ab.toInt() or value).inv(), -69,
                ((0x4ae9ff55 or value).inv() or (0xf53fa9ab.toInt() or value).inv()) * 69 - 470192880,
                147547461
            )
            val checked: Array<Any?>
            if ((high or low) == 1) {
                val hashCell = IntArray(1)
                checked = arrayOf<Any?>(hashCell, intArrayOf(value), null, intArrayOf(value xor 0xa))
                val mixed = b_2.c(
                    (0x10caa744 or invertedValue).inv() or ((0xf0dac30c.toInt() or invertedValue).inv() or 0xf2518b3), 50,
                    ((0xffffdbbf.toInt() or value).inv() or (0xf0dae74c.toInt() or invertedValue).inv()) * 50
                            + ((value or 0x10caa744) * -50 + 1916708873),
                    16, seed
                )
                val step1 = mixed xor (mixed shl 13)
                val step2 = step1 xor (step1 ushr 17)
                hashCell[0] = step2 xor (step2 shl 5)
            } else {
                val hashCell = IntArray(1)
                checked = arrayOf<Any?>(hashCell, intArrayOf(value), null, intArrayOf(value))
                val mixed = b_2.B(
                    0x1fef9a27 or value, 397,
                    ((0xfebcc2d0.toInt() or invertedValue).inv() or 0x1431827 or (0x1eaca708 or invertedValue).inv()) * -397 - 1905636809,
                    seed
                )
                val step1 = mixed xor (mixed shl 13)
                val step2 = step1 xor (step1 ushr 17)
                hashCell[0] = step2 xor (step2 shl 5)
            }
            if (value != (checked[3] as IntArray)[0]) {
                return checked
            }

            // Line of the first file, kept only when it differs from the expected text
            var reading: String? = null
            try {
                // getDefaultSize(0, 0) returns 0 for a zero size and an unspecified spec, so the
                // path is decoded with shift 0.
                val defaultSize = View.getDefaultSize(0, 0)
                val pathMask = (50837 - TextUtils.getOffsetBefore("", 0)).toChar()
                val path = arrayOfNulls<Any>(1)
                deserializeChars(defaultSize, "", pathMask, "", "", path)
                val file = File((path[0] as String).intern())
                // An unreadable file leaves reading null and only moves the counters.
                if (file.canRead()) {
                    val fileReader = FileReader(file)
                    val bufferedReader = BufferedReader(fileReader)
                    val line: String?
                    val matches: Boolean
                    try {
                        line = bufferedReader.readLine()
                        val expectedKey = 14243 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                        val expected = arrayOfNulls<Any>(1)
                        deserialize("", expectedKey, expected)
                        // An empty file yields a null line, and the !! throws. The readers are
                        // closed, and the outer catch swallows the rethrown exception, which
                        // leaves reading null.
                        matches = line!! == (expected[0] as String).intern()
                    } catch (th: Throwable) {
                        fileReader.close()
                        bufferedReader.close()
                        throw th
                    }
                    fileReader.close()
                    bufferedReader.close()
                    // The first line is kept only when it differs from the expected text; a match
                    // changes nothing but branchState.
                    if (!matches) {
                        reading = line
                    } else {
                        branchState = (branchCounter + 25) % 128
                    }
                } else {
                    branchState = (branchCounter + 87) % 128
                    branchCounter = (branchState + 67) % 128
                }
            } catch (_: Exception) {
            }

            // Becomes true only when the second file is readable and its first line equals the
            // expected text; any exception leaves it false.
            var matchesFirst = false
            try {
                // lastIndexOf on empty text returns -1, so the path key is 43441.
                val pathKey = 43440 - TextUtils.lastIndexOf("", '0', 0, 0)
                val path = arrayOfNulls<Any>(1)
                deserialize("", pathKey, path)
                val file = File((path[0] as String).intern())
                if (file.canRead()) {
                    val fileReader = FileReader(file)
                    val bufferedReader = BufferedReader(fileReader)
                    val matches: Boolean
                    try {
                        val line = bufferedReader.readLine()
                        val expectedKey = ExpandableListView.getPackedPositionType(0L) + 36709
                        val expected = arrayOfNulls<Any>(1)
                        deserialize("", expectedKey, expected)
                        matches = line!! == (expected[0] as String).intern()
                    } catch (th: Throwable) {
                        fileReader.close()
                        bufferedReader.close()
                        throw th
                    }
                    fileReader.close()
                    bufferedReader.close()
                    matchesFirst = matches
                } else {
                    branchState = (branchCounter + 23) % 128
                }
            } catch (_: Exception) {
                matchesFirst = false
            }

            // The third file is read only after the second matched.
            if (matchesFirst) {
                var matchesSecond = false
                try {
                    val pathKey = TextUtils.indexOf("", "") + 37717
                    val path = arrayOfNulls<Any>(1)
                    deserialize("", pathKey, path)
                    val file = File((path[0] as String).intern())
                    if (file.canRead()) {
                        val fileReader = FileReader(file)
                        val bufferedReader = BufferedReader(fileReader)
                        try {
                            val line = bufferedReader.readLine()
                            val expectedKey = 36709 - Color.blue(0)
                            val expected = arrayOfNulls<Any>(1)
                            deserialize("", expectedKey, expected)
                            matchesSecond = line!! == (expected[0] as String).intern()
                        } finally {
                            fileReader.close()
                            bufferedReader.close()
                        }
                    } else {
                        branchCounter = (branchState + 37) % 128
                    }
                } catch (_: Exception) {
                    matchesSecond = false
                }
                // The found result needs the third file to match and the first file's line to have
                // differed. That line goes into cell 2, and cell 3 becomes value xor 0x14, so
                // value 0, for example, gives 20.
                if (matchesSecond && reading != null) {
                    val hashCell = IntArray(1)
                    val found = arrayOf<Any?>(hashCell, intArrayOf(value), reading, intArrayOf(value xor 0x14))
                    val mixed = b_2.c(
                        (value or 0xdffff7ff.toInt()).inv(), 283,
                        ((0xc6b623ca.toInt() or value).inv() or 0x1949d435) * -283 + 344816334,
                        16, seed
                    )
                    val step1 = mixed xor (mixed shl 13)
                    val step2 = step1 xor (step1 ushr 17)
                    hashCell[0] = step2 xor (step2 shl 5)
                    return found
                }
            }
            // Fallback when the found conditions fail: cell 2 is null and cell 3 equals value.
            val hashCell = IntArray(1)
            val fallback = arrayOf<Any?>(hashCell, intArrayOf(value), null, intArrayOf(value))
            val mixed = b_2.B(
                (invertedValue or 0xe79cff17.toInt()).inv() or 0x18420020, 560,
                (value or 0x3873e5e8).inv() * -560 + ((0x3852e520 or invertedValue).inv() * -560 - 1844924281),
                seed
            )
            val step1 = mixed xor (mixed shl 13)
            val step2 = step1 xor (step1 ushr 17)
            hashCell[0] = step2 xor (step2 shl 5)
            return fallback
        }

        /**
         * Ignores id, idComplement and timestamp. The result depends only on params, whose first
         * element must be a ScanReader.
         */
        @JvmStatic
        fun dispatch(params: Array<Any?>, id: Int, idComplement: Int, timestamp: Int): Any? {
            return unwrapSession(params)
        }

        /**
         * Makes the same dispatch call as wrapDevice and casts the snapshot back to Reader.
         */
        private fun filterReader(reader: Reader): Reader {
            return dispatch(
                arrayOf<Any?>(reader),
                -1266907309,
                1266907309,
                System.currentTimeMillis().toInt()
            ) as Reader
        }

        /**
         * Throws when branchState + 35 is odd, that is when branchState is even, but still calls
         * snapshot first, so any effect of snapshot happens on both branches. With branchState 1,
         * next is 36: branchCounter becomes 36 and the snapshot is returned.
         */
        private fun unwrapSession(params: Array<Any?>): Any {
            val reader = params[0] as Reader
            val next = branchState + 35
            branchCounter = next % 128
            if (next % 2 != 0) {
                (reader as ScanReader).snapshot()
                throw NullPointerException()
            }
            val snapshot = (reader as ScanReader).snapshot()
            return snapshot
        }

        @JvmStatic
        fun initIntTable() {
            i_decode_table = byteArrayOf()
            i_decode_key = 19
        }

        @JvmStatic
        fun initByteTable() {
            byte_decode_table = byteArrayOf()
            byte_decode_key = 223
        }

        /**
         * Produces count * 3 + 1 bytes. The first byte is 116 - start, plus position when the
         * table is null. Each later byte adds the table byte at the next position, and the first
         * read is at 4 - offset * 4. toByte keeps the low 8 bits, and ISO-8859-1 maps each byte to
         * one char. A count of 0 gives one char without reading the table, and a negative count
         * throws NegativeArraySizeException.
         */
        private fun decodeString(count: Short, offset: Int, start: Int): String {
            val last = count * 3
            val table = byte_decode_table
            var current = 116 - start
            var position = 3 - offset * 4
            val bytes = ByteArray(last + 1)
            var index = 0
            if (table == null) {
                current = position + current
            }
            while (true) {
                position++
                bytes[index] = current.toByte()
                val next = index + 1
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                current = table!![position] + current
                index = next
            }
        }

        /**
         * Throws NullPointerException when decodeCounter is odd on entry, since 105 is odd.
         * Nothing in this method advances cursor.index, so both loops rely on the reflective
         * helpers to move it.
         */
        private fun deserialize(input: String, key: Int, out: Array<Any?>) {
            val next = decodeCounter + 105
            decodeState = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            val charArray = input.toCharArray()
            val cursor = LongCursor()
            cursor.key = key
            val length = charArray.size
            val mixed = LongArray(length)
            cursor.index = 0
            while (cursor.index < charArray.size) {
                val position = cursor.index
                decodeCounter = (decodeState + 79) % 128
                val ch = charArray[position]
                val value: Long
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = cursor
                    args[1] = cursor
                    args[0] = ch.code
                    // The first helper takes the char code and the cursor twice and returns a
                    // Long, which is masked before it is stored for this position.
                    var method = ReflectionCache.find(-1616210531)
                    if (method == null) {
                        val methodKey = 1522 - View.MeasureSpec.getSize(0)
                        val methodMask = (57548 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()
                        val methodLength = TextUtils.getTrimmedLength("") + 19
                        val tableByte = byte_decode_table!![1]
                        method = ReflectionCache.resolve(
                            methodKey, methodMask, methodLength, 1695493709, false,
                            decodeString(tableByte.toShort(), tableByte.toInt(), (tableByte.toInt() or 7).toByte().toInt()),
                            arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java)
                        )
                    }
                    value = (method as Method).invoke(null, *args) as Long
                } catch (th: Throwable) {
                    throwException(th)
                }
                mixed[position] = value xor (longKey xor 0xbb85b16d4217a3c2uL.toLong())
                // The second helper receives only the cursor. It is called after each stored
                // value, and the second pass calls it again per position.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    var method = ReflectionCache.find(-932564800)
                    if (method == null) {
                        val methodKey = TextUtils.getOffsetBefore("", 0) + 1647
                        val methodMask = ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 19991).toChar()
                        val methodLength = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 20
                        val tableByte = byte_decode_table!![1]
                        method = ReflectionCache.resolve(
                            methodKey, methodMask, methodLength, 852462352, false,
                            decodeString(tableByte.toShort(), tableByte.toInt(), (tableByte + 5).toByte().toInt()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (th: Throwable) {
                    throwException(th)
                }
            }
            val chars = CharArray(length)
            cursor.index = 0
            while (cursor.index < charArray.size) {
                val position = cursor.index
                // toInt().toChar() keeps the low 16 bits of the masked value.
                chars[position] = mixed[position].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    var method = ReflectionCache.find(-932564800)
                    if (method == null) {
                        val methodKey = Color.blue(0) + 1647
                        val methodMask = (19990 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                        val methodLength = View.resolveSizeAndState(0, 0, 0) + 20
                        val tableByte = byte_decode_table!![1]
                        method = ReflectionCache.resolve(
                            methodKey, methodMask, methodLength, 852462352, false,
                            decodeString(tableByte.toShort(), tableByte.toInt(), (tableByte + 5).toByte().toInt()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (th: Throwable) {
                    throwException(th)
                }
                decodeState = (decodeCounter + 47) % 128
            }
            out[0] = String(chars)
        }

        /**
         * The key text needs at least one char and the table text at least three, or the setup
         * throws ArrayIndexOutOfBoundsException. The key is read at cursor.index % 4, so once
         * index reaches 3 it needs four chars. Each position updates the table and key chars in
         * place, so later characters depend on earlier ones.
         */
        private fun deserializeChars(shift: Int, input: String, mask: Char, table: String, keyText: String, out: Array<Any?>) {
            decodeState = (decodeCounter + 119) % 128
            val keySource = keyText.toCharArray()
            val tableSource = table.toCharArray()
            val source = input.toCharArray()
            val cursor = CharCursor()
            val keyChars = CharArray(keySource.size)
            val tableChars = CharArray(tableSource.size)
            keySource.copyInto(keyChars)
            tableSource.copyInto(tableChars)
            keyChars[0] = (keyChars[0].code xor mask.code).toChar()
            tableChars[2] = (tableChars[2].code + shift).toChar()
            val output = CharArray(source.size)
            cursor.index = 0
            while (cursor.index < output.size) {
                decodeState = (decodeCounter + 35) % 128
                val first: Int
                val second: Int
                try {
                    var method = ReflectionCache.find(873914129)
                    if (method == null) {
                        val pointLength = PointF.length(0.0f, 0.0f)
                        // PointF.length(0, 0) is 0.0, so the key is 2173.
                        val methodKey = 2173 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val methodMask = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
                        val methodLength = 19 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                        val tableByte = byte_decode_table!![1]
                        method = ReflectionCache.resolve(
                            methodKey, methodMask, methodLength, -827104063, false,
                            decodeString(tableByte.toShort(), tableByte.toInt(), tableByte.toInt()),
                            arrayOf<Class<*>>(Any::class.java)
                        )
                    }
                    // Two helpers read the cursor and return the indices first and second, which
                    // select the table and key chars used below.
                    first = (method as Method).invoke(null, cursor) as Int
                    var secondMethod = ReflectionCache.find(-1039370225)
                    if (secondMethod == null) {
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        val methodKey = 1336 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                        val methodMask = (13446 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar()
                        val methodLength = 19 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                        val decodeTable = byte_decode_table!!
                        val tableByte = decodeTable[1]
                        secondMethod = ReflectionCache.resolve(
                            methodKey, methodMask, methodLength, 950649823, false,
                            decodeString(tableByte.toShort(), tableByte.toInt(), decodeTable.size.toByte().toInt()),
                            arrayOf<Class<*>>(Any::class.java)
                        )
                    }
                    second = (secondMethod as Method).invoke(null, cursor) as Int
                } catch (th: Throwable) {
                    throwException(th)
                }
                // Multiplies the key char code by 32718 and passes the result with the table char
                // to a helper that updates the cursor.
                val scaled = keyChars[cursor.index % 4].code * 32718
                val tableChar = tableChars[first]
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = tableChar.code
                    args[1] = scaled
                    args[0] = cursor
                    var method = ReflectionCache.find(-1601527265)
                    if (method == null) {
                        val methodKey = TextUtils.lastIndexOf("", '0', 0) + 1950
                        val methodMask = (((android.os.Process.getThreadPriority(0) + 20) shr 6) + 48516).toChar()
                        val methodLength = 19 - TextUtils.lastIndexOf("", '0', 0)
                        val tableByte = byte_decode_table!![1]
                        val methodName = decodeString(tableByte.toShort(), tableByte.toInt(), (tableByte + 2).toByte().toInt())
                        method = ReflectionCache.resolve(
                            methodKey, methodMask, methodLength, 1513036239, false, methodName,
                            arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (th: Throwable) {
                    throwException(th)
                }
                val scaledSecond = keyChars[second].code * 32718
                val tableCharSecond = tableChars[first]
                val mixedChar: Char
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = tableCharSecond.code
                    args[0] = scaledSecond
                    var method = ReflectionCache.find(-1818741584)
                    if (method == null) {
                        val methodKey = 1567 - KeyEvent.normalizeMetaState(0)
                        val methodMask = (57244 - android.os.Process.getGidForName("")).toChar()
                        val methodLength = TextUtils.lastIndexOf("", '0', 0, 0) + 28
                        val tableByte = byte_decode_table!![1]
                        val methodName = decodeString(tableByte.toShort(), tableByte.toInt(), (tableByte + 3).toByte().toInt())
                        method = ReflectionCache.resolve(
                            methodKey, methodMask, methodLength, 1765642080, false, methodName,
                            arrayOf<Class<*>>(Int::class.java, Int::class.java)
                        )
                    }
                    // The fourth helper must return a Char. That char replaces the table entry at
                    // second, and cursor.value replaces the key entry there.
                    mixedChar = (method as Method).invoke(null, *args) as Char
                } catch (th: Throwable) {
                    throwException(th)
                }
                tableChars[second] = mixedChar
                val stored = cursor.value
                keyChars[second] = stored
                val position = cursor.index
                val salt = 0xe3804590e40edd44uL.toLong()
                // The last three terms depend only on companion fields, so each character gets the
                // same mask while those fields stay unchanged. The final toInt().toChar() keeps
                // the low 16 bits.
                output[position] = ((stored.code xor source[position].code).toLong()
                        xor (bothLength xor salt)
                        xor (charMask.toLong() xor salt).toInt().toLong()
                        xor (charSalt.code.toLong() xor salt).toInt().toChar().code.toLong()).toInt().toChar()
                // Unlike deserialize, this loop advances the cursor itself, by one per output
                // char.
                cursor.index = position + 1
            }
            val decoded = String(output)
            decodeState = (decodeCounter + 93) % 128
            out[0] = decoded
        }

        /**
         * Produces 1 - 2 * count bytes, so count must be 0 or negative: 0 gives one byte, -1 gives
         * three, and a positive count throws. Reading starts at offset * 3 + 4 with a first byte
         * of 101 - start * 4. When the table is null, the first byte is shifted by last and the
         * start position by one.
         */
        private fun deserializeBytes(offset: Int, count: Byte, start: Short, out: Array<Any?>) {
            val table = i_decode_table
            var position = offset * 3 + 4
            var current = 101 - start * 4
            val doubled = count * 2
            val bytes = ByteArray(1 - doubled)
            val last = 0 - doubled
            var index = -1
            if (table == null) {
                current = last + current
                position++
            }
            while (true) {
                index++
                bytes[index] = current.toByte()
                if (index == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                current += table!![position]
                position++
            }
        }

        // Rethrows the cause of a reflective call when there is one
        private fun throwException(th: Throwable): Nothing {
            // For a reflective call, the cause is the exception thrown inside the invoked method,
            // so callers see that exception rather than its wrapper. A throwable without a cause
            // is rethrown as is. The Nothing return lets callers treat the value after the catch
            // as assigned.
            th.cause?.let {
                throw it
            }

            throw th
        }
    }
}
