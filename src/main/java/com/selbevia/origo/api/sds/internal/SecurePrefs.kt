/*
 * Builds one shared SecurePrefs holding two decoded strings, a preference file name and a key
 * alias. Its static accessors each refresh a time-stamped entry kept in a static field that
 * FieldRegistry locates. The companion initializer fills the decode tables, refreshes that entry,
 * obtains a logger and builds the single instance. preferencesOf and getInstance repeat the
 * refresh: reuse the stored two-slot entry with a new xorshift-mixed int while its timestamp is
 * ahead of the clock value, otherwise fetch one through a reflective static call, then move the
 * timestamp forward and write the entry back. flowCounter and flowState are shared counters that
 * these paths advance modulo 128.
 */
package com.selbevia.origo.api.sds.internal

import android.content.SharedPreferences
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.camera.core.impl.b_2
import androidx.security.crypto.EncryptedSharedPreferences

import com.guard.runtime.reflect.ClockMethods
import com.guard.runtime.reflect.FieldRegistry
import com.selbevia.origo.logger.OrigoLogger
import java.lang.reflect.Field
import java.lang.reflect.Method

import org.slf4j.ILoggerFactory
import org.slf4j.Logger

/**
 * Each object carries only the two decoded names and the nullable prefs and editor slots;
 * getInstance always returns the one object the companion builds.
 */
class SecurePrefs {
    @JvmField
    var prefs: EncryptedSharedPreferences? = null
    @JvmField
    var editor: SharedPreferences.Editor? = null

    /**
     * Assigned once in init from the String that decodeChars writes into its out array, then
     * interned so equal names share one String object.
     */
    @JvmField
    val prefsName: String
    @JvmField
    val alias: String

    init {
        // shr 16 gives 0 for any value under 65536, so length is 16 in that case; the three-way
        // sign test on the packed position, plus 1, gives a key char of 0, 1 or 2.
        val length = 16 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
        val key = ((if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 1).toChar()
        val offset = android.os.Process.myTid() shr 22
        // The decode helpers return through a one-element array, and the cast below assumes they
        // put a String in slot 0.
        val nameOut = arrayOfNulls<Any>(1)
        decodeChars(length, key, offset, nameOut)
        prefsName = (nameOut[0] as String).intern()
        // 38431 less the timeout shifted right by 16, so exactly 38431 whenever the timeout is
        // below 65536.
        val aliasKey = 38431 - (ViewConfiguration.getJumpTapTimeout() shr 16)
        val aliasOut = arrayOfNulls<Any>(1)
        decodeText("", aliasKey, aliasOut)
        alias = (aliasOut[0] as String).intern()
    }

    companion object {
        @JvmField
        var charTable: CharArray? = null
        @JvmField
        var charSeed: Long = 0L
        @JvmField
        var charStep: Long = 0L
        @JvmField
        var mixBytes: ByteArray? = null
        @JvmField
        var indexBytes: ByteArray? = null
        @JvmField
        var decodeTable: ByteArray? = null
        @JvmField
        var tableCounter: Int = 0
        @JvmField
        var tableState: Int = 0
        /**
         * Every update stores a sum modulo 128, so from non-negative starting values both counters
         * stay within 0 to 127.
         */
        @JvmField
        var flowCounter: Int = 0
        @JvmField
        var flowState: Int = 0
        @JvmField
        val logger: Logger
        @JvmField
        val instance: SecurePrefs

        init {
            // The table set-up runs before any decode helper call in this initializer or in the
            // constructor reached through instance below.
            initDecodeTable()
            tableCounter = 0
            tableState = 1
            initIndexTable()
            initCharTable()
            flowCounter = 0
            flowState = 1
            initState()
            // The registry is asked first; only when it returns null is the field resolved from a
            // decoded name and the computed offset, length and marker.
            var holder = FieldRegistry.find(86474412)
            if (holder == null) {
                val maxVolume = AudioTrack.getMaxVolume()
                // The sign of the maximum volume plus 960, so a positive volume gives 961.
                val offset = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 960
                val complexToFloat = TypedValue.complexToFloat(0)
                val length = 19 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                val marker = (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()
                val low: Byte = 0
                // (0 - 1).toByte() is -1 and high + 1 wraps back to 0, so decodeKey receives 0,
                // -1, 0.
                val high = (low - 1).toByte()
                val nameOut = arrayOfNulls<Any>(1)
                decodeKey(low, high, (high + 1).toByte(), nameOut)
                holder = FieldRegistry.resolve(offset, length, marker, 872400752, nameOut[0] as String, null)
            }
            // The field is static, hence get(null); a null value means no entry is stored yet, and
            // then the fetch branch below runs.
            val stored = (holder as Field).get(null) as Array<Any?>?
            var longValue = 0L
            var entry: Array<Any?>? = null
            // a stored entry whose timestamp is still ahead of the clock is copied, otherwise a new one is fetched
            if (stored != null) {
                // Element 0 of the LongArray in slot 0 is compared with the clock value from
                // ClockMethods.methods[0], invoked without a receiver.
                val expiry = (stored[0] as LongArray)[0]
                longValue = (ClockMethods.methods[0] as Method).invoke(null) as Long
                if (expiry > longValue) {
                    // The replacement keeps the two-slot shape every path expects: a one-element
                    // LongArray, then a one-element IntArray.
                    val created = arrayOfNulls<Any>(2)
                    val timestamps = LongArray(1)
                    created[0] = timestamps
                    created[1] = IntArray(1)
                    timestamps[0] = (stored[0] as LongArray)[0]
                    val now = System.currentTimeMillis().toInt()
                    val mixed = b_2.B(
                        (now or 0xfbfedb8f.toInt()).inv() or 0x1b005181, 235,
                        ((0xdbe65981.toInt() or now).inv() or 0x3b18d38f) * -470 +
                            (((now.inv() or 0xdbe65981.toInt()).inv() or 0x3b18d38f) * -235 + 38975553),
                        -2061756115
                    )
                    // xorshift step
                    val shifted = mixed xor (mixed shl 13)
                    // ushr keeps the 17-bit right shift logical so a negative int does not spread
                    // its sign bit; shifts of 13, 17 and 5 make up the usual 32-bit xorshift.
                    val folded = shifted xor (shifted ushr 17)
                    (created[1] as IntArray)[0] = folded xor (folded shl 5)
                    // The copied timestamp does not last: after this block slot 0 is set to
                    // longValue + 4873, so a clock reading of 1000 stores 5873.
                    entry = created
                }
            }
            if (entry == null) {
                // Reached when nothing is stored or the stored timestamp is not ahead of the
                // clock, including when the two are equal.
                val fetched = try {
                    val args = arrayOf<Any?>(-2061756115)
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    val classKey = -1 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
                    val classOut = arrayOfNulls<Any>(1)
                    decodeClassName("",
                        classKey, classOut)
                    val cls = Class.forName((classOut[0] as String).intern())
                    val bytes = nameBytes!!
                    val first = bytes[5]
                    val second = bytes[27]
                    val third = (-bytes[54]).toShort()
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeMethodName(first, second, third, methodOut)
                    // getMethod finds a public method taking one int, invoke(null, *args) calls it
                    // statically with the int constant, and the result is cast to the same
                    // two-slot entry shape.
                    cls.getMethod(methodOut[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    // Reflection wraps exceptions from the called method, so the underlying cause
                    // is rethrown when there is one, and the caught throwable otherwise.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // On this path longValue is the fetched entry's own slot-0 value, not the clock,
                // so the addition that follows advances that value by 4873.
                longValue = (fetched[0] as LongArray)[0]
                entry = fetched
            }
            (entry[0] as LongArray)[0] = longValue + 4873L
            // The field is looked up again the same way before the refreshed entry is written back
            // into it.
            var target = FieldRegistry.find(86474412)
            if (target == null) {
                // Color.alpha takes the top eight bits of the color, which are 0 for 0, so offset
                // is 961.
                val offset = 961 - Color.alpha(0)
                val length = 19 - (android.os.Process.myPid() shr 22)
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val marker = (1 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar()
                val low: Byte = 0
                val high = (low - 1).toByte()
                val nameOut = arrayOfNulls<Any>(1)
                decodeKey(low, high, (high + 1).toByte(), nameOut)
                target = FieldRegistry.resolve(offset, length, marker, 872400752, nameOut[0] as String, null)
            }
            (target as Field).set(null, entry)
            // The logger name comes from decodeText with a key derived from the mirror of '0'.
            val loggerFactory: ILoggerFactory = OrigoLogger.getLoggerFactory()
            val loggerKey = AndroidCharacter.getMirror('0').code + 53081
            val loggerOut = arrayOfNulls<Any>(1)
            decodeText("",
                loggerKey, loggerOut)
            logger = loggerFactory.getLogger((loggerOut[0] as String).intern())
            // Built after the tables are set up, so the constructor's decode calls run with them
            // in place.
            instance = SecurePrefs()
            // With flowCounter at 0 this stores 115.
            flowState = (flowCounter + 115) % 128
        }

        /**
         * Returns count * 4 + 1 chars by a running subtraction over decodeTable: the first byte is
         * base + 66, and each later byte is the previous value minus decodeTable[index], with
         * index starting at 4 - shift * 4 and rising by one. With shift 0, base 0 and count 1 the
         * result has five chars, the first 66, the second 66 - decodeTable[4], and so on; toByte
         * wraps each value modulo 256.
         */
        @JvmStatic
        fun decodeString(shift: Short, base: Byte, count: Int): String {
            var index = 4 - shift * 4
            var value = base + 66
            val last = count * 4
            val bytes = ByteArray(last + 1)
            val table = decodeTable
            var position: Int
            if (table == null) {
                var next = index
                next++
                position = 0
                value = -index + last
                index = next
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                // position equals last after last + 1 stores, so the array is filled exactly when
                // the loop returns.
                if (position == last) {
                    // one char per byte, with a zero high byte
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                val delta = table!![index]
                position++
                index++
                value = -delta + value
            }
        }

        /**
         * Performs the same entry refresh as the companion initializer, with its own constants,
         * mixer arguments and a step of 5011, then returns what loadPreferences gives for the
         * passed instance.
         */
        @JvmStatic
        fun preferencesOf(securePrefs: SecurePrefs): EncryptedSharedPreferences {
            var holder = FieldRegistry.find(86474412)
            if (holder == null) {
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val offset = 961 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
                val length = 19 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                val marker = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                val low: Byte = 0
                // high equals low here, so decodeShorts receives 0, 0, 0.
                val high: Byte = low
                val nameOut = arrayOfNulls<Any>(1)
                decodeShorts(low.toInt(), high.toShort(), high.toShort(), nameOut)
                holder = FieldRegistry.resolve(offset, length, marker, 872400752, nameOut[0] as String, null)
            }
            val stored = (holder as Field).get(null) as Array<Any?>?
            var longValue = 0L
            var entry: Array<Any?>? = null
            if (stored != null) {
                // A flowState of 1 would make flowCounter 114 here.
                flowCounter = (flowState + 113) % 128
                val expiry = (stored[0] as LongArray)[0]
                longValue = (ClockMethods.methods[0] as Method).invoke(null) as Long
                // As in the initializer, the stored entry is reused only while its timestamp is
                // strictly greater than the clock value.
                if (expiry > longValue) {
                    val created = arrayOfNulls<Any>(2)
                    val timestamps = LongArray(1)
                    created[0] = timestamps
                    created[1] = IntArray(1)
                    timestamps[0] = (stored[0] as LongArray)[0]
                    val now = System.currentTimeMillis().toInt()
                    val masked = (now or 0x10c42f8e).inv()
                    val mixed = b_2.B(
                        masked, 880,
                        ((0xef3bd071.toInt() or now.inv()).inv() or 0x4e6e4a7f or masked) * -880 +
                            (((0xef3bd071.toInt() or now).inv() or 0x440a0e or (0xb191b580.toInt() or now).inv()) * -880 - 1665792323),
                        -383583087
                    )
                    // xorshift step
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    (created[1] as IntArray)[0] = folded xor (folded shl 5)
                    entry = created
                }
            }
            if (entry == null) {
                val fetched = try {
                    val args = arrayOf<Any?>(-383583087)
                    val minVolume = AudioTrack.getMinVolume()
                    val classKey = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 3109
                    val classOut = arrayOfNulls<Any>(1)
                    decodeText("",
                        classKey, classOut)
                    val cls = Class.forName((classOut[0] as String).intern())
                    val bytes = indexBytes!!
                    // The subtraction is done in Int and narrowed back, so a stored -128 wraps to
                    // 127.
                    val first = (bytes[116] - 1).toByte()
                    val second = bytes[25]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeIndexed(first, second, first.toShort(), methodOut)
                    cls.getMethod(methodOut[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                longValue = (fetched[0] as LongArray)[0]
                // This overwrites the flowCounter set in the stored-entry branch with flowState +
                // 45, modulo 128.
                flowCounter = (flowState + 45) % 128
                entry = fetched
            }
            (entry[0] as LongArray)[0] = longValue + 5011L
            var target = FieldRegistry.find(86474412)
            if (target == null) {
                val offset = TextUtils.getOffsetBefore("", 0) + 961
                val length = 19 - (ViewConfiguration.getPressedStateDuration() shr 16)
                val threadTime = SystemClock.currentThreadTimeMillis()
                val marker = ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 1).toChar()
                val low: Byte = 0
                val high: Byte = low
                val nameOut = arrayOfNulls<Any>(1)
                decodeShorts(low.toInt(), high.toShort(), high.toShort(), nameOut)
                target = FieldRegistry.resolve(offset, length, marker, 872400752, nameOut[0] as String, null)
            }
            (target as Field).set(null, entry)
            // loadPreferences is called only after the entry has been written back, and its result
            // is returned unchanged.
            val preferences = securePrefs.loadPreferences()
            flowCounter = (flowState + 105) % 128
            return preferences
        }

        /**
         * Runs the entry refresh with a step of 4862 and returns the object built in the companion
         * initializer, so every call returns that same instance.
         */
        @JvmStatic
        fun getInstance(): SecurePrefs {
            flowCounter = (flowState + 35) % 128
            var holder = FieldRegistry.find(86474412)
            if (holder == null) {
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val offset = 962 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                val length = TextUtils.getOffsetBefore("", 0) + 19
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val marker = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar()
                val low: Byte = 0
                val high: Byte = low
                val nameOut = arrayOfNulls<Any>(1)
                decodeShorts(low.toInt(), high.toShort(), high.toShort(), nameOut)
                holder = FieldRegistry.resolve(offset, length, marker, 872400752, nameOut[0] as String, null)
            }
            val stored = (holder as Field).get(null) as Array<Any?>?
            var longValue = 0L
            var entry: Array<Any?>? = null
            if (stored != null) {
                // The parity of flowCounter + 73 picks the branch: with flowState at 1,
                // flowCounter becomes 36, next is 109, which is odd, so element 0 is read and the
                // clock method is invoked with no arguments.
                val next = flowCounter + 73
                flowState = next % 128
                val expiry: Long
                if (next % 2 == 0) {
                    expiry = (stored[0] as LongArray)[1]
                    // The even branch reads element 1 of the LongArray and invokes the clock
                    // method with one null argument.
                    longValue = (ClockMethods.methods[0] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
                } else {
                    expiry = (stored[0] as LongArray)[0]
                    longValue = (ClockMethods.methods[0] as Method).invoke(null) as Long
                }
                if (expiry > longValue) {
                    val created = arrayOfNulls<Any>(2)
                    val timestamps = LongArray(1)
                    created[0] = timestamps
                    created[1] = IntArray(1)
                    timestamps[0] = (stored[0] as LongArray)[0]
                    val now = System.currentTimeMillis().toInt()
                    val inverted = now.inv()
                    val mask = (0xc5c92673.toInt() or inverted).inv() or 0x1a04590c or (0x24fba081 or inverted).inv()
                    val mixed = b_2.B(
                        (0xdb045f7e.toInt() or inverted).inv() or (inverted or 0x3a36d98c).inv(), 590,
                        mask * -1180 + (((now or 0xfb36dffe.toInt()).inv() or mask) * 590 + 1303376231),
                        -1744441784
                    )
                    // xorshift step
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    (created[1] as IntArray)[0] = folded xor (folded shl 5)
                    entry = created
                }
            }
            // flowState is reset to flowCounter + 85, modulo 128, replacing the value stored in
            // the branch above.
            if (entry == null) {
                flowState = (flowCounter + 85) % 128
                val fetched = try {
                    val args = arrayOf<Any?>(-1744441784)
                    val bytes = indexBytes!!
                    val first = bytes[5]
                    val second = bytes[20]
                    val classOut = arrayOfNulls<Any>(1)
                    decodeIndexed(first, second, first.toShort(), classOut)
                    // Unlike the other fetch paths, the decoded class name is passed to
                    // Class.forName without interning.
                    val cls = Class.forName(classOut[0] as String)
                    val methodFirst = (bytes[116] - 1).toByte()
                    val methodSecond = bytes[8]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeIndexed(methodFirst, methodSecond, methodFirst.toShort(), methodOut)
                    cls.getMethod(methodOut[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                longValue = (fetched[0] as LongArray)[0]
                entry = fetched
            }
            (entry[0] as LongArray)[0] = longValue + 4862L
            var target = FieldRegistry.find(86474412)
            if (target == null) {
                // toByte keeps only the low eight bits of the meta-state mask, and that signed
                // byte is subtracted from 960.
                val offset = 960 - KeyEvent.getModifierMetaStateMask().toByte()
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val length = (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 18
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val marker = (-1 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)).toChar()
                val low: Byte = 0
                val high: Byte = low
                val nameOut = arrayOfNulls<Any>(1)
                decodeShorts(low.toInt(), high.toShort(), high.toShort(), nameOut)
                target = FieldRegistry.resolve(offset, length, marker, 872400752, nameOut[0] as String, null)
            }
            (target as Field).set(null, entry)
            // The entry has already been written back, so the returned instance is handed out only
            // after the refresh completes without throwing.
            return instance
        }
    }
}
