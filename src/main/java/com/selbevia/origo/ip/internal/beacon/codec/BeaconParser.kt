/*
 * Extracts the iBeacon minor number from a BLE scan result, after first refreshing a shared state
 * array kept in a static field reached through ReflectionCache. parseBeaconMinor reads that field
 * and either builds a new two-slot array (a LongArray time slot plus an IntArray seeded by b_2.B
 * and an xorshift) or fetches one from a reflectively invoked method. It then adds 4902 to the
 * time slot and writes the array back before looking at the scan record. The three byte-table
 * decoders turn a start value plus running deltas from nameTable, legacyTable or remainderTable
 * into ISO-8859-1 strings used as member or class names, and decodeChars runs each charTable entry
 * through reflected methods keyed by charKey.
 */
package com.selbevia.origo.ip.internal.beacon.codec

import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.runtime.support.DecodeState
import com.runtime.support.reflect.MethodTable
import com.runtime.support.reflect.ReflectionCache
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Reads the minor value from Apple manufacturer data (type 0x02, length 0x15) of a scan result.
 * Also holds the encoded tables and the decoders used to resolve reflected members.
 */
object BeaconParser {
    /**
     * Source chars for decodeChars, read at index offset + position.
     */
    @JvmField
    var charTable: CharArray? = null

    /**
     * Passed unchanged as the third long argument to the per-character reflected call in
     * decodeChars.
     */
    @JvmField
    var charKey: Long = 0L

    /**
     * Delta table for decodeWithTableLegacy, read forward starting at entry 4 - index * 3.
     */
    @JvmField
    var legacyTable: ByteArray? = null

    /**
     * Delta table for decodeWithTableRemainder; parseBeaconMinor also reads its bytes 5 and 26
     * directly to derive decoder arguments.
     */
    @JvmField
    var remainderTable: ByteArray? = null

    /**
     * Delta table for decodeWithNameTable, whose entries are subtracted rather than added.
     */
    @JvmField
    var nameTable: ByteArray? = null

    /**
     * Only its low three bits are used: decodeChars turns 201 into seed byte 1 (201 and 7) and
     * length byte 0.
     */
    @JvmField
    var nameSeed: Int = 0

    /**
     * charCounter and charState are rewritten modulo 128 by decodeChars, and the parity of
     * charState + 49 governs its last step.
     */
    @JvmField
    var charCounter: Int = 0

    @JvmField
    var charState: Int = 0

    /**
     * branchCounter is only read; adding a constant to it picks one of two branches by parity, and
     * the sum modulo 128 is stored in branchState.
     */
    @JvmField
    var branchCounter: Int = 0

    @JvmField
    var branchState: Int = 0

    /**
     * Every table and counter that the methods below read is assigned here, and Kotlin runs this
     * block on first access to BeaconParser, before any of its methods execute.
     */
    init {
        nameSeed = 0
        initNameTable()
        charCounter = 0
        charState = 1
        initRemainderTable()
        initLegacyTable()
        branchCounter = 0
        branchState = 1
        initCharTable()
        // With branchCounter at 0 this sum is 33, so branchState becomes 33.
        val next = branchCounter + 33
        branchState = next % 128
        if (next % 2 == 0) {
            val unreachable = 68 / 0
        }
    }

    /**
     * Builds size = length * 3 + 1 bytes: the first is 108 - start * 2, and each later byte is the
     * previous one minus the next nameTable entry, starting at entry 4 - index * 2. For length 0,
     * size is 1 and the loop returns after the first write without reading the table.
     */
    @JvmStatic
    fun decodeWithNameTable(start: Short, length: Byte, index: Int): String {
        val size = length * 3 + 1
        var tableIndex = 3 - index * 2
        var charToDecode = 108 - start * 2
        val buf = ByteArray(size)
        val tableRef = nameTable
        if (tableRef == null) {
            charToDecode = size + -tableIndex
        }
        var pos = 0
        while (true) {
            val nextPos = pos + 1
            buf[pos] = charToDecode.toByte()
            if (nextPos == size) {
                // ISO-8859-1 maps each byte to exactly one char, so the string length equals size;
                // toByte keeps only the low 8 bits of the running value.
                return String(buf, Charsets.ISO_8859_1)
            }
            tableIndex++
            charToDecode += -tableRef!![tableIndex]
            pos = nextPos
        }
    }

    /**
     * Updates the shared state field before touching the scan record, so the update happens even
     * when the result is null. Returns null when the record is missing, has no company 76 data, is
     * shorter than 23 bytes or fails the header check.
     */
    @JvmStatic
    fun parseBeaconMinor(scanResult: ScanResult): Int? {
        // Both lookups in this method use key 86474412 and, with the usual platform return values,
        // identical resolve arguments, so the read and the later write reach the same static
        // field.
        var fieldRef = ReflectionCache.cached(86474412)
        if (fieldRef == null) {
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            // A positive CPU time makes the sign term 1, giving 961, and also makes resolveChar 0;
            // Color.green(0) is 0, so resolveB is 19.
            val resolveA = 962 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
            val resolveB = Color.green(0) + 19
            val elapsedCpuTime1 = android.os.Process.getElapsedCpuTime()
            val resolveChar = ((if (elapsedCpuTime1 < 0L) -1 else if (elapsedCpuTime1 == 0L) 0 else 1) - 1).toChar()
            val seed: Byte = 0
            val out = arrayOfNulls<Any>(1)
            // With all-zero arguments lastPos is 0, so the decoder writes a single byte and never
            // reads legacyTable.
            decodeWithTableLegacy(seed.toInt(), seed.toShort(), seed.toInt(), out)
            fieldRef = ReflectionCache.resolve(resolveA, resolveB, resolveChar, 872400752, out[0] as String, null)
        }
        // A static field, hence the null receiver; a null value sends control to the reflective
        // fallback below.
        val packed = (fieldRef as Field).get(null) as Array<Any?>?
        var currentTime = 0L
        var built: Array<Any?>? = null
        if (packed != null) {
            // With branchCounter at 0 the sum is 95, which is odd, so the else branch runs: slot 0
            // of the stored LongArray is compared with the no-argument result of
            // MethodTable.methods[0].
            val next = branchCounter + 95
            branchState = next % 128
            val storedTime: Long
            if (next % 2 == 0) {
                storedTime = (packed[0] as LongArray)[1]
                currentTime = (MethodTable.methods[1] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
            } else {
                storedTime = (packed[0] as LongArray)[0]
                currentTime = (MethodTable.methods[0] as Method).invoke(null) as Long
            }
            // Only a stored time later than the current one builds a fresh array; otherwise state
            // comes from the reflective call below.
            if (storedTime > currentTime) {
                val fresh = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                fresh[0] = times
                fresh[1] = IntArray(1)
                times[0] = (packed[0] as LongArray)[0]
                val timeSeed = System.currentTimeMillis().toInt().inv()
                val mixed = b_2.B(
                    (timeSeed or 0xf4a60471.toInt()).inv() or 0x8018180,
                    52,
                    (((0xac278180.toInt() or timeSeed).inv() or 0x50800471 or (0xb59fb8e or timeSeed).inv()) * -52)
                        + ((0x5bd9ffff or timeSeed).inv() * 52 + 417665793),
                    -516656791,
                )
                // These three steps are the xorshift32 mix with shifts 13, 17 and 5, applied to
                // the output of b_2.B.
                val shifted13 = mixed xor (mixed shl 13)
                val shifted17 = shifted13 xor (shifted13 ushr 17)
                (fresh[1] as IntArray)[0] = shifted17 xor (shifted17 shl 5)
                built = fresh
            }
        }
        val state: Array<Any?>
        if (built != null) {
            state = built
        } else {
            // Loads a class whose name is decoded from remainderTable and calls its static one-int
            // method with -516656791, the same constant passed to b_2.B above.
            state = try {
                val args = arrayOf<Any?>(-516656791)
                val table = remainderTable!!
                val classByte = table[5]
                val classOut = arrayOfNulls<Any>(1)
                // Start is -table[5] and index is table[5] + 1, so the first byte is 100 +
                // table[5] and the name is 31 bytes long.
                decodeWithTableRemainder((-classByte).toByte().toShort(), 30, (classByte + 1).toByte(), classOut)
                val clazz = Class.forName(classOut[0] as String)
                val nameByte = (-table[26]).toByte()
                // lengthByte becomes lastPos, so the method name has nameByte - 2 bytes; the third
                // argument ORs it with 0x1a.
                val lengthByte = (nameByte - 3).toByte()
                val nameOut = arrayOfNulls<Any>(1)
                decodeWithTableRemainder(
                    nameByte.toShort(),
                    lengthByte.toInt(),
                    (lengthByte.toInt() or 0x1a).toByte(),
                    nameOut,
                )
                clazz.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (thrown: Throwable) {
                // Reflection wraps exceptions thrown by the invoked method; rethrowing the cause
                // lets callers see the original exception.
                throw thrown.cause ?: thrown
            }
            // On this path the time base is taken from the returned array itself.
            currentTime = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = currentTime + 4902L
        var fieldRef2 = ReflectionCache.cached(86474412)
        if (fieldRef2 == null) {
            val length = PointF.length(0.0f, 0.0f)
            // PointF.length(0, 0) is 0, giving 961; a non-negative thread time gives resolveB 19,
            // and indexOf on an empty string returns -1, giving char 0. These match the first
            // lookup.
            val resolveA = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 961
            val threadTime = SystemClock.currentThreadTimeMillis()
            val resolveB = 20 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
            val resolveChar = (TextUtils.indexOf("", '0', 0) + 1).toChar()
            val seed: Byte = 0
            val out = arrayOfNulls<Any>(1)
            decodeWithTableLegacy(seed.toInt(), seed.toShort(), seed.toInt(), out)
            fieldRef2 = ReflectionCache.resolve(resolveA, resolveB, resolveChar, 872400752, out[0] as String, null)
        }
        (fieldRef2 as Field).set(null, state)

        val scanRecord: ScanRecord = scanResult.scanRecord ?: return null
        // 76 is the Bluetooth SIG company identifier 0x004C; the returned bytes exclude the two
        // company-ID bytes.
        val manufacturerData = scanRecord.getManufacturerSpecificData(76) ?: return null

        // 23 bytes is the iBeacon payload: type and length bytes, a 16-byte UUID, a 2-byte major,
        // a 2-byte minor and a 1-byte power value.
        if (manufacturerData.size >= 23) {
            val first = manufacturerData[0]
            if (first == 2.toByte()) {
                val next = branchCounter + 35
                branchState = next % 128
                // With branchCounter at 0 the sum is 35, which is odd, so the test is byte 1 == 21
                // (0x15), the declared payload length.
                if (if (next % 2 == 0) first == 20.toByte() else manufacturerData[1] == 21.toByte()) {
                    // The minor is big-endian in bytes 20 and 21, and masking with 0xFF stops sign
                    // extension: 0x01 and 0x2C give 0x012C = 300.
                    val high = (manufacturerData[20].toInt() and 0xFF) shl 8
                    return (manufacturerData[21].toInt() and 0xFF) or high
                }
            }
        }

        return null
    }

    @JvmStatic
    fun initCharTable() {
        charTable = charArrayOf()
        charKey = -7062280635359015247L
    }

    /**
     * Produces length * 4 + 1 bytes starting at start * 3 + 97, adding legacyTable entries from 4
     * - index * 3 onward. For example, length 2 gives 9 bytes and reads 8 entries.
     */
    @JvmStatic
    fun decodeWithTableLegacy(index: Int, length: Short, start: Int, out: Array<Any?>) {
        var charToDecode = start * 3 + 97
        var tableIndex = 4 - index * 3
        val lastPos = length * 4
        val buf = ByteArray(lastPos + 1)
        val tableRef = legacyTable
        if (tableRef == null) {
            charToDecode += lastPos
            tableIndex++
        }
        var pos = 0
        while (true) {
            buf[pos] = charToDecode.toByte()
            val nextPos = pos + 1
            // The check uses pos before its increment, so the byte at lastPos is written and no
            // table entry is read after it.
            if (pos == lastPos) {
                out[0] = String(buf, Charsets.ISO_8859_1)
                return
            }
            charToDecode += tableRef!![tableIndex]
            tableIndex++
            pos = nextPos
        }
    }

    /**
     * Writes lastPos + 1 bytes starting at 100 - start; each later byte adds remainderTable[k] -
     * 1, with k starting at 63 - index because tableIndex is incremented before the first read.
     * For example, lastPos 30 gives 31 bytes from 30 entries.
     */
    @JvmStatic
    fun decodeWithTableRemainder(start: Short, lastPos: Int, index: Byte, out: Array<Any?>) {
        var tableIndex = 62 - index
        var charToDecode = 100 - start
        val buf = ByteArray(lastPos + 1)
        val tableRef = remainderTable
        if (tableRef == null) {
            charToDecode = charToDecode + lastPos - 1
        }
        var pos = 0
        while (true) {
            tableIndex++
            buf[pos] = charToDecode.toByte()
            if (pos == lastPos) {
                out[0] = String(buf, Charsets.ISO_8859_1)
                return
            }
            pos++
            charToDecode = charToDecode + tableRef!![tableIndex] - 1
        }
    }

    /**
     * Passes each char code through one reflected method, then combines that Long with the
     * position, charKey and mask.code through a second. Results are kept as longs and narrowed to
     * chars in a second pass, and the final String goes to out[0].
     */
    @JvmStatic
    fun decodeChars(count: Int, mask: Char, offset: Int, out: Array<Any?>) {
        val decodeState = DecodeState()
        val storage = LongArray(count)
        decodeState.index = 0
        // Starting from charState 1, charCounter becomes 126.
        charCounter = (charState + 125) % 128
        while (true) {
            // Nothing in this method increments decodeState.index, so both loops end only because
            // the reflected call on decodeState advances it.
            val position = decodeState.index
            if (position >= count) {
                break
            }
            val base = charTable!![offset + position]
            val charValue = try {
                val args = arrayOf<Any?>(base.code)
                var member = ReflectionCache.cached(-1798077343)
                if (member == null) {
                    val length = PointF.length(0.0f, 0.0f)
                    val resolveA = 961 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                    val resolveB = 19 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                    val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val resolveChar = (1 - (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1)).toChar()
                    // nameSeed 201 gives seedByte 1 and lengthByte 0, so decodeWithNameTable
                    // builds a one-byte name without reading nameTable.
                    val seedByte = (nameSeed and 7).toByte()
                    val lengthByte = (seedByte - 1).toByte()
                    member = ReflectionCache.resolve(
                        resolveA,
                        resolveB,
                        resolveChar,
                        -1576321603,
                        decodeWithNameTable(seedByte.toShort(), lengthByte, lengthByte.toInt()),
                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType),
                    )
                }
                (member as Method).invoke(null, *args) as Long
            } catch (thrown: Throwable) {
                throw thrown.cause ?: thrown
            }
            val positionValue = position.toLong()
            val key = charKey
            val decoded = try {
                val args = arrayOf<Any?>(charValue, positionValue, key, mask.code)
                var member = ReflectionCache.cached(-1963151086)
                if (member == null) {
                    // Timeouts below 65536 ms shift to 0, giving 34 and 16.
                    val resolveA = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 34
                    val resolveB = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 16
                    val maxVolume = AudioTrack.getMaxVolume()
                    val resolveChar = (5251 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar()
                    val types = arrayOfNulls<Class<*>>(4)
                    val longType = Long::class.javaPrimitiveType
                    types[0] = longType
                    types[1] = longType
                    types[2] = longType
                    types[3] = Int::class.javaPrimitiveType
                    member = ReflectionCache.resolve(resolveA, resolveB, resolveChar, -1138489138, "", types)
                }
                (member as Method).invoke(null, *args) as Long
            } catch (thrown: Throwable) {
                throw thrown.cause ?: thrown
            }
            storage[position] = decoded
            try {
                // This uses the same key and decoded name as the lookup in the second loop, so
                // whichever runs first fills the cache for the other.
                val args = arrayOf<Any?>(decodeState, decodeState)
                var member = ReflectionCache.cached(-1492614406)
                if (member == null) {
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val resolveA = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 412
                    val resolveB = KeyEvent.getModifierMetaStateMask().toByte() + 20
                    // indexOf on an empty string returns -1, so this char is 10211.
                    val resolveChar = (10210 - TextUtils.indexOf("", '0', 0, 0)).toChar()
                    val seed: Byte = 0
                    member = ReflectionCache.resolve(
                        resolveA,
                        resolveB,
                        resolveChar,
                        -1848624346,
                        decodeWithNameTable(seed.toShort(), seed, seed.toInt()),
                        arrayOf<Class<*>?>(Any::class.java, Any::class.java),
                    )
                }
                (member as Method).invoke(null, *args)
            } catch (thrown: Throwable) {
                throw thrown.cause ?: thrown
            }
        }
        val result = CharArray(count)
        // Resetting the index lets the same advancing call walk the positions a second time.
        decodeState.index = 0
        while (true) {
            val position = decodeState.index
            if (position >= count) {
                val text = String(result)
                // From the init values, charState is still 1 when count is 0, giving 50, and is
                // 117 after the second loop ((126 + 119) % 128), giving 166. Both sums are even,
                // so text reaches out[0].
                val next = charState + 49
                charCounter = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                out[0] = text
                return
            }
            charState = (charCounter + 119) % 128
            // toInt().toChar() keeps only the low 16 bits of the stored long.
            result[position] = storage[position].toInt().toChar()
            try {
                val args = arrayOf<Any?>(decodeState, decodeState)
                var member = ReflectionCache.cached(-1492614406)
                if (member == null) {
                    val resolveA = KeyEvent.normalizeMetaState(0) + 413
                    // indexOf returns -1 here, so resolveB is 19.
                    val resolveB = 18 - TextUtils.indexOf("", '0', 0)
                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                    val resolveChar = (10211 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)).toChar()
                    val seed: Byte = 0
                    member = ReflectionCache.resolve(
                        resolveA,
                        resolveB,
                        resolveChar,
                        -1848624346,
                        decodeWithNameTable(seed.toShort(), seed, seed.toInt()),
                        arrayOf<Class<*>?>(Any::class.java, Any::class.java),
                    )
                }
                (member as Method).invoke(null, *args)
            } catch (thrown: Throwable) {
                throw thrown.cause ?: thrown
            }
        }
    }

    @JvmStatic
    fun initLegacyTable() {
        legacyTable = byteArrayOf()
    }

    @JvmStatic
    fun initRemainderTable() {
        remainderTable = byteArrayOf()
    }

    @JvmStatic
    fun initNameTable() {
        nameTable = byteArrayOf()
        nameSeed = 201
    }
}
