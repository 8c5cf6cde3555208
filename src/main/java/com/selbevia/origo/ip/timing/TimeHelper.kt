/*
 * Holds decode keys and byte tables, a shared two-slot state reached through reflection, and
 * helpers that turn the current time and reader scan data into strings and numbers. extractValue,
 * currentTimeMillis, readScanResponseValue, currentTimeStamp and parseTimestamp each start the
 * same way: they read the shared state from a static field, either replace its key or get a fresh
 * state from a method on a class loaded by a decoded name, push the stored stamp forward by a
 * fixed amount, and write the state back before doing their own work. The decode helpers build
 * strings in three ways: from byte tables of deltas, from per-character shifts passed through a
 * resolved method, or from 16-round pair transforms. They return their result through a one-slot
 * out array. currentTimeStamp formats the present instant under decoded zones and patterns and
 * passes the text to parseTimestamp, which parses it back and calls currentTimeStamp again when
 * parsing fails.
 */
package com.selbevia.origo.ip.timing

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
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
import com.guard.runtime.ByteCarrier
import com.guard.runtime.Counter
import com.guard.runtime.reflect.MethodTable
import com.guard.runtime.reflect.ReflectionCache
import com.selbevia.origo.api.ble.OrigoReader
import com.selbevia.origo.logger.OrigoLogger
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.text.Charsets
import org.slf4j.ILoggerFactory
import org.slf4j.Logger

object TimeHelper {
    /**
     * Round keys for decodeBlocks. roundKey0 and roundKey2 feed the two half mixes, and roundKey1
     * and roundKey3 are passed straight to the round method. All four are written only by
     * initRoundKeys.
     */
    @JvmField
    var roundKey0: Char = '\u0000'

    @JvmField
    var roundKey1: Char = '\u0000'

    @JvmField
    var roundKey2: Char = '\u0000'

    @JvmField
    var roundKey3: Char = '\u0000'

    /**
     * Passed as the second argument of the per-character transform in decodeShifted. It is set by
     * initRoundKeys, which the initializer calls before its own decodeShifted call.
     */
    @JvmField
    var charKey: Int = 0

    /**
     * Delta tables read by decodeFieldName, decodeMethodName and decodeMemberName. Each is
     * installed by its matching init method from the initializer.
     */
    @JvmField
    var fieldNameData: ByteArray? = null

    /**
     * This table is also indexed directly: the time methods read its bytes 5, 8, 20, 25 and 26 as
     * arguments to decodeMethodName, so it must be at least 27 bytes long for those reads.
     */
    @JvmField
    var methodNameData: ByteArray? = null

    /**
     * decodeShifted reads this table's size whenever it has to resolve its advance method, so the
     * table must be non-null before that happens.
     */
    @JvmField
    var memberNameData: ByteArray? = null

    /**
     * The initializer sets this to 0 and decodeStep to 1. Each write to decodeStep then keeps it
     * odd: decodeShifted adds 107 to an even decodeState, and decodeBlocks adds 51 to an even sum.
     * decodeBlocks throws only when decodeStep + 25 is odd.
     */
    @JvmField
    var decodeState: Int = 0

    @JvmField
    var decodeStep: Int = 0

    /**
     * flowState and flowStep start at 0 and 1. Every write is a sum of non-negative values taken %
     * 128, so both stay within 0..127. Several methods branch on the parity of a sum built from
     * them.
     */
    @JvmField
    var flowState: Int = 0

    @JvmField
    var flowStep: Int = 0

    /**
     * Assigned once in the initializer. parseTimestamp logs parse failures through it at debug
     * level.
     */
    @JvmField
    val logger: Logger

    /**
     * The order matters. The tables and round keys are filled before decodeShifted runs, because
     * decodeShifted reads charKey and memberNameData.
     */
    init {
        initMemberNameData()
        decodeState = 0
        decodeStep = 1
        initMethodNameData()
        initFieldNameData()
        flowState = 0
        flowStep = 1
        initRoundKeys()
        PointF.length(0.0f, 0.0f)
        View.MeasureSpec.getSize(0)
        ViewConfiguration.getWindowTouchSlop()
        KeyEvent.getMaxKeyCode()
        // The factory, the class's simple name, a fresh builder and the decoded prefix are all
        // handed to createLogger below.
        val loggerFactory: ILoggerFactory = OrigoLogger.getLoggerFactory()
        val simpleName = TimeHelper::class.simpleName
        val builder = StringBuilder(27)
        // For any pid below 2^22 the shifted term is 0, which gives an offset of 162. In the same
        // way, any tap timeout below 65536 gives a prefix length of 11.
        val prefixOffset = (android.os.Process.myPid() shr 22) + 162
        val prefixShift = 7 - KeyEvent.getModifierMetaStateMask().toByte()
        val prefixLength = (ViewConfiguration.getTapTimeout() shr 16) + 11
        // One-slot out array: decodeShifted writes its result into prefix[0], and the cast to
        // String relies on that write.
        val prefix = arrayOfNulls<Any>(1)
        decodeShifted(prefixOffset, prefixShift, "", false, prefixLength, prefix)
        // The decoded prefix is the first argument, so decodeShifted must have finished before the
        // logger can be built.
        logger = ReflectionHelper.createLogger(prefix[0] as String, builder, simpleName, loggerFactory)
        // Nothing above touches flowStep after it is set to 1, so check is 46. flowState becomes
        // 46 and the even check skips the throw.
        val check = flowStep + 45
        flowState = check % 128
        if (check % 2 != 0) {
            throw NullPointerException()
        }
    }

    // Builds a name from memberNameData; hibyte 0 makes every byte one char.
    @JvmStatic
    fun decodeMemberName(start: Int, seed: Short, count: Short): String {
        // The output length is 1 - 3*count, so count must be zero or negative. Count 0 gives one
        // byte and count -2 gives seven.
        val span = count * 3
        var index = start + 4
        // The first byte is seed + 111. Each later byte adds the next table byte to the running
        // value, so the output is a running sum of deltas.
        var value = seed + 111
        val bytes = ByteArray(1 - span)
        val last = 0 - span
        val data = memberNameData
        var position: Int
        // A null table only shifts the starting value by last. Reading begins after the first
        // byte, so with count 0 the method returns before it touches data.
        if (data == null) {
            position = 0
            value += last
        } else {
            position = 0
        }
        while (true) {
            // index is advanced before each read, so the first delta comes from start + 5, not
            // start + 4.
            index++
            bytes[position] = value.toByte()
            // This is checked before position moves on, so exactly last + 1 bytes are written.
            // Each value is truncated to a byte, and ISO_8859_1 maps every byte to one char.
            if (position == last) {
                return String(bytes, Charsets.ISO_8859_1)
            }
            position++
            value += data!![index]
        }
    }

    @JvmStatic
    fun extractValue(value: String): String {
        // flowState is rewritten from flowStep before the shared-state step, which every caller of
        // this method goes through.
        flowState = (flowStep + 7) % 128
        // The state field is looked up by the fixed id 86474412. On a miss, the field name is
        // decoded from fieldNameData and passed to resolve with the constants 872400752 and null,
        // and the result is used as a java.lang.reflect.Field.
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // compareTo returns -1, 0 or 1, so memberId lands in 961..963 and nameLength in
            // 18..20. The same pattern sets the resolve arguments in every method here.
            val memberId = 962 - actionTimeout.compareTo(0L)
            val length = PointF.length(0.0f, 0.0f)
            val nameLength = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 19
            val cpuTime = android.os.Process.getElapsedCpuTime()
            val kind = (cpuTime.compareTo(0L) - 1).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toInt(), zero.toShort(), zero.toInt(), fieldName)
            stateField = ReflectionCache.resolve(memberId, nameLength, kind, 872400752, fieldName[0] as String, null)
        }
        // Shared runtime state: a long timestamp and an int key.
        val cached = (stateField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        // The field is read with a null receiver, so it is static. If its value is null, control
        // skips to the loader branch below.
        if (cached != null) {
            flowState = (flowStep + 1) % 128
            val stored = (cached[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            // A stored stamp ahead of now means another call pushed it forward recently. In that
            // case only a new key is made, and the old stamp is copied into a new two-slot array.
            if (stored > now) {
                val created = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                created[0] = stamp
                created[1] = IntArray(1)
                stamp[0] = (cached[0] as LongArray)[0]
                val millis = System.currentTimeMillis().toInt()
                // The key's seed is the result of b_2.B, called with the low 32 bits of the wall
                // clock mixed with fixed masks, plus the constant 924140612 that also appears in
                // the loader call below.
                val seed = b_2.B((millis or 0xa7ddbebe.toInt()).inv() or 0x80248c, 366,
                    ((0xa495b49e.toInt() or millis).inv() or 0x3c82eac) * -366 + 271643597, 924140612)
                // These are the three steps of a 32-bit xorshift generator: left 13, unsigned
                // right 17, then left 5. A zero seed stays zero through all three steps.
                val seedMixed = seed xor (seed shl 13)
                val seedShifted = seedMixed xor (seedMixed ushr 17)
                (created[1] as IntArray)[0] = seedShifted xor (seedShifted shl 5)
                state = created
            }
        }
        // This branch runs when the field was null or its stamp was not ahead of now. A fresh
        // state comes from a static method taking one Int, on a class whose name is decoded by
        // decodeBlocks and whose method name comes from decodeMethodName.
        if (state == null) {
            flowState = (flowStep + 117) % 128
            try {
                val invokeArgs = arrayOf<Any?>(924140612)
                val classNameLength = View.resolveSizeAndState(0, 0, 0) + 44
                val className = arrayOfNulls<Any>(1)
                decodeBlocks("", classNameLength, className)
                val type = Class.forName((className[0] as String).intern())
                val data = methodNameData
                val first = (-data!![26]).toByte()
                val second = data[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeMethodName(first, second, first.toShort(), methodName)
                state = type.getMethod(methodName[0] as String, Int::class.java).invoke(null, *invokeArgs) as Array<Any?>?
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // A freshly loaded state's own stamp is taken as now.
            now = (state!![0] as LongArray)[0]
        }
        // Every call pushes the stamp 4945 beyond now. For example, with now at 1000 the stored
        // stamp becomes 5945, so any call that sees a now below 5945 takes the key-only branch.
        val updated = now + 4945L
        (state!![0] as LongArray)[0] = updated
        // The id is looked up again and the field is written, so the new or updated state replaces
        // the old one for every method that reads this field.
        var targetField = ReflectionCache.lookup(86474412)
        if (targetField == null) {
            val memberId = 961 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
            val nameLength = 19 - TextUtils.getTrimmedLength("")
            val kind = (KeyEvent.getMaxKeyCode() shr 16).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toInt(), zero.toShort(), zero.toInt(), fieldName)
            targetField = ReflectionCache.resolve(memberId, nameLength, kind, 872400752, fieldName[0] as String, null)
        }
        (targetField as Field).set(null, state)
        // The key is squared, scaled and reduced through add, or and xor identities into adjusted,
        // which is used only to pick the substring start below.
        val key = (state[1] as IntArray)[0]
        val square = key * key
        val scaled = -(2063973392 * key)
        val mixed = ((square or scaled) shl 1) - (square xor scaled) - (-(key * 627784926)).inv() - 1
        val offset = (mixed xor 0x10937f51) + ((0x10937f51 and mixed) shl 1)
        val high = offset shr 19
        val folded = offset - b_2.C(high and 0x3ffe.inv(), high or 0xffffc001.toInt(), 8192, -1).inv() - 1
        val top = offset shr 23
        val quotient = (((top or 0xfffffc01.toInt()) shl 1) - (top xor 0xfffffc01.toInt())) / 512
        val negated = -(folded xor ((quotient xor 1) + ((quotient and 1) shl 1)))
        val adjusted = (negated xor 2) + ((negated and 2) shl 1)
        val sign = adjusted shr 28
        val part = ((sign and 0x1e.inv()) + (sign or 0xffffffe1.toInt())) / 16
        val unit = ((part or 1) shl 1) - (part xor 1)
        // The start index is 1130 / (term * 113), so a term of 1 gives 10 and a term of 0 raises
        // ArithmeticException. The end drops the last four characters, so value must be long
        // enough for both, or substring throws.
        val trimmed = value.substring(1130 / ((-(((unit or 1) shl 1) - (unit xor 1)) and adjusted) * 113), value.length - 4)
        // Whitespace at either end of the kept middle is removed before returning.
        return trimmed.trim()
    }

    @JvmStatic
    fun currentTimeMillis(): Long {
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            // Any scroll delay below 65536 shifts to 0, which gives a memberId of 961.
            val memberId = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 961
            val nameLength = Drawable.resolveOpacity(0, 0) + 19
            val kind = (MotionEvent.axisFromString("") + 1).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toInt(), zero.toShort(), zero.toInt(), fieldName)
            stateField = ReflectionCache.resolve(memberId, nameLength, kind, 872400752, fieldName[0] as String, null)
        }
        val cached = (stateField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (cached != null) {
            // The parity of flowStep + 49 picks which cached slot and which entry of
            // MethodTable.methods supply the stored and current values. The odd case calls
            // methods[1] with one null argument.
            val check = flowStep + 49
            flowState = check % 128
            val expired: Boolean
            if (check % 2 != 0) {
                val stored = (cached[1] as LongArray)[1]
                now = (MethodTable.methods[1] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
                expired = stored > now
            } else {
                val stored = (cached[0] as LongArray)[0]
                now = (MethodTable.methods[0] as Method).invoke(null) as Long
                expired = stored > now
            }
            if (expired) {
                val created = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                created[0] = stamp
                created[1] = IntArray(1)
                // Whichever branch made the comparison, the copied stamp always comes from the
                // first element of slot 0.
                stamp[0] = (cached[0] as LongArray)[0]
                val millis = System.currentTimeMillis().toInt()
                val seed = b_2.B(millis or 0xfffd75dd.toInt(), 591,
                    ((millis.inv() or 0xfffd75dd.toInt()).inv() or 0xa0d01014.toInt()) * -591 - 1520140538, 841498716)
                val seedMixed = seed xor (seed shl 13)
                val seedShifted = seedMixed xor (seedMixed ushr 17)
                (created[1] as IntArray)[0] = seedShifted xor (seedShifted shl 5)
                state = created
            }
        }
        if (state == null) {
            // Unlike extractValue, this method writes flowStep from flowState here.
            flowStep = (flowState + 121) % 128
            try {
                val invokeArgs = arrayOf<Any?>(841498716)
                val classNameLength = KeyEvent.getModifierMetaStateMask().toByte() + 42
                val className = arrayOfNulls<Any>(1)
                decodeBlocks("", classNameLength, className)
                val type = Class.forName((className[0] as String).intern())
                val data = methodNameData
                val first = (-data!![26]).toByte()
                val second = data[5]
                // The seed argument to decodeMethodName differs between methods. Here it is table
                // byte 25, while the other methods pass byte 5, byte 8 or the first argument
                // again.
                val third = data[25]
                val methodName = arrayOfNulls<Any>(1)
                decodeMethodName(first, second, third.toShort(), methodName)
                state = type.getMethod(methodName[0] as String, Int::class.java).invoke(null, *invokeArgs) as Array<Any?>?
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            now = (state!![0] as LongArray)[0]
        }
        // The push forward here is 4980, so this method's stamp moves slightly further than
        // extractValue's.
        val updated = now + 4980L
        (state!![0] as LongArray)[0] = updated
        var targetField = ReflectionCache.lookup(86474412)
        if (targetField == null) {
            val cpuTime = android.os.Process.getElapsedCpuTime()
            val memberId = 962 - cpuTime.compareTo(0L)
            val nameLength = 19 - ExpandableListView.getPackedPositionGroup(0L)
            val kind = TextUtils.getOffsetBefore("", 0).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toInt(), zero.toShort(), zero.toInt(), fieldName)
            targetField = ReflectionCache.resolve(memberId, nameLength, kind, 872400752, fieldName[0] as String, null)
        }
        (targetField as Field).set(null, state)
        // The return value is the wall clock alone. The state work above only changes the shared
        // field.
        return System.currentTimeMillis()
    }

    @JvmStatic
    fun initRoundKeys() {
        roundKey0 = '\u7d02'
        roundKey1 = '\u389a'
        roundKey2 = '\u1d94'
        roundKey3 = '\u715e'
        charKey = 1495356749
    }

    // Reads the entry of type 2 (high nibble; low nibble is its length) from the scan response.
    @JvmStatic
    fun readScanResponseValue(args: Array<Any?>): String {
        // args[0] must be the reader. Any other type throws ClassCastException before any state
        // work is done.
        val reader = args[0] as OrigoReader
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val realtime = SystemClock.elapsedRealtimeNanos()
            val memberId = 962 - realtime.compareTo(0L)
            val nameLength = 18 - TextUtils.lastIndexOf("", '0', 0)
            val kind = Gravity.getAbsoluteGravity(0, 0).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toInt(), zero.toShort(), zero.toInt(), fieldName)
            stateField = ReflectionCache.resolve(memberId, nameLength, kind, 872400752, fieldName[0] as String, null)
        }
        val cached = (stateField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (cached != null) {
            val stored = (cached[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stored > now) {
                val created = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                created[0] = stamp
                created[1] = IntArray(1)
                stamp[0] = (cached[0] as LongArray)[0]
                val millis = System.currentTimeMillis().toInt()
                val masked = (millis or 0x21fa3631).inv()
                val seed = b_2.B(masked, 880,
                    ((0xde05c9ce.toInt() or millis.inv()).inv() or 0x3d3843dc or masked) * -880
                        + (((0xc2c7bc23.toInt() or millis).inv() or (0x21380210 or (0xde05c9ce.toInt() or millis).inv())) * -880 - 1665792323),
                    221177433)
                val seedMixed = seed xor (seed shl 13)
                val seedShifted = seedMixed xor (seedMixed ushr 17)
                (created[1] as IntArray)[0] = seedShifted xor (seedShifted shl 5)
                state = created
            }
        }
        if (state == null) {
            flowStep = (flowState + 1) % 128
            try {
                val invokeArgs = arrayOf<Any?>(221177433)
                val classNameLength = 41 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                val className = arrayOfNulls<Any>(1)
                decodeBlocks("", classNameLength, className)
                val type = Class.forName((className[0] as String).intern())
                val data = methodNameData
                val first = (-data!![26]).toByte()
                val second = data[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeMethodName(first, second, second.toShort(), methodName)
                state = type.getMethod(methodName[0] as String, Int::class.java).invoke(null, *invokeArgs) as Array<Any?>?
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            now = (state!![0] as LongArray)[0]
        }
        val updated = now + 5030L
        (state!![0] as LongArray)[0] = updated
        var targetField = ReflectionCache.lookup(86474412)
        if (targetField == null) {
            val memberId = 961 - View.MeasureSpec.makeMeasureSpec(0, 0)
            val nameLength = KeyEvent.getModifierMetaStateMask().toByte() + 20
            val kind = (-16777216 - Color.rgb(0, 0, 0)).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toInt(), zero.toShort(), zero.toInt(), fieldName)
            targetField = ReflectionCache.resolve(memberId, nameLength, kind, 872400752, fieldName[0] as String, null)
        }
        (targetField as Field).set(null, state)
        // After its own state, the method repeats the same update on the reader class's shared
        // state. It uses that class's counters and decoders, and seeds the new key from the
        // reader's identity hash instead of the clock.
        OrigoReader.flowState = (OrigoReader.flowStep + 87) % 128
        var readerField = ReflectionCache.lookup(86474412)
        if (readerField == null) {
            val memberId = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 961
            val nameLength = AndroidCharacter.getMirror('0').code - 29
            val kind = View.getDefaultSize(0, 0).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            OrigoReader.decodeFieldName(zero.toInt(), zero.toShort(), zero.toInt(), fieldName)
            readerField = ReflectionCache.resolve(memberId, nameLength, kind, 872400752, fieldName[0] as String, null)
        }
        val readerCached = (readerField as Field).get(null) as Array<Any?>?
        var readerNow = 0L
        var readerState: Array<Any?>? = null
        if (readerCached != null) {
            OrigoReader.flowState = (OrigoReader.flowStep + 3) % 128
            val stored = (readerCached[0] as LongArray)[0]
            readerNow = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stored > readerNow) {
                val created = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                created[0] = stamp
                created[1] = IntArray(1)
                stamp[0] = (readerCached[0] as LongArray)[0]
                // The identity hash is fixed for the reader object's lifetime, so the same reader
                // always gives the same seed input to b_2.B.
                val identity = System.identityHashCode(reader)
                val inverted = identity.inv()
                val seed = b_2.B((identity or 0xc4bbece4.toInt()).inv() or (inverted or 0x23ee66f2).inv(),
                    333, ((identity or 0x23ee66f2).inv() or (0xc4bbece4.toInt() or inverted).inv()) * 333 + 79792645,
                    1380843608)
                val seedMixed = seed xor (seed shl 13)
                val seedShifted = seedMixed xor (seedMixed ushr 17)
                (created[1] as IntArray)[0] = seedShifted xor (seedShifted shl 5)
                readerState = created
            }
        }
        if (readerState == null) {
            OrigoReader.flowState = (OrigoReader.flowStep + 91) % 128
            try {
                val invokeArgs = arrayOf<Any?>(1380843608)
                val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                val classSeed = -1107643688 - groupPosition.compareTo(0L)
                val classShift = -48 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                val classKey = Color.argb(0, 0, 0, 0).toByte()
                val classStart = (ExpandableListView.getPackedPositionChild(0L) + 119).toShort()
                val classLength = 1923820660 - TextUtils.lastIndexOf("", '0', 0, 0)
                val className = arrayOfNulls<Any>(1)
                OrigoReader.decodeClassName(classKey, classSeed, classStart, classShift, classLength, className)
                val type = Class.forName((className[0] as String).intern())
                // The mask keeps only bits 4, 5 and 7 of nameMask before it is passed as the start
                // argument.
                val mask = (OrigoReader.nameMask and 0xb0).toShort()
                val second = OrigoReader.methodNameData!![5]
                val methodName = arrayOfNulls<Any>(1)
                OrigoReader.decodeMethodName(mask, second, second.toShort(), methodName)
                readerState = type.getMethod(methodName[0] as String, Int::class.java).invoke(null, *invokeArgs) as Array<Any?>?
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            readerNow = (readerState!![0] as LongArray)[0]
        }
        val readerUpdated = readerNow + 4953L
        (readerState!![0] as LongArray)[0] = readerUpdated
        var readerTarget = ReflectionCache.lookup(86474412)
        if (readerTarget == null) {
            val memberId = 961 - Color.red(0)
            val nameLength = 19 - KeyEvent.normalizeMetaState(0)
            val kind = KeyEvent.keyCodeFromString("").toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            OrigoReader.decodeFieldName(zero.toInt(), zero.toShort(), zero.toInt(), fieldName)
            readerTarget = ReflectionCache.resolve(memberId, nameLength, kind, 872400752, fieldName[0] as String, null)
        }
        (readerTarget as Field).set(null, readerState)
        // The scan data is read only after both states are written, so a null payload still goes
        // through both updates.
        val optionalScanResponseData = reader.advertisementData.optionalScanResponseData
        OrigoReader.flowStep = (OrigoReader.flowState + 69) % 128
        if (optionalScanResponseData != null) {
            // Example: the bytes 13 aa bb cc 22 68 69 first skip the three-byte entry with type 1,
            // then return the two bytes 68 69 as "hi".
            val buffer = ByteBuffer.wrap(optionalScanResponseData)
            var header: Byte
            do {
                // Running out of bytes before a matching header returns the empty string. This
                // includes the case where a skip is clamped to the end.
                if (!buffer.hasRemaining()) {
                    return ""
                }
                flowState = (flowStep + 81) % 128
                header = buffer.get()
                // header is sign-extended. For bytes 0x80..0xFF the toByte result is negative and
                // never equals 2, so only headers 0x20..0x2F match.
                if (((header.toInt() and 0xf.inv()) ushr 4).toByte().toInt() != 2) {
                    (buffer as Buffer).position(minOf(buffer.limit(), buffer.position() + (header.toInt() and 0xf)))
                }
            } while (((header.toInt() and 0xf.inv()) ushr 4).toByte().toInt() != 2)
            // A length nibble of 0 yields an empty string.
            var length = (header.toInt() and 0xf).toByte().toInt()
            val entry = buffer.slice()
            val limit = entry.limit()
            // If fewer bytes remain than the header declares, the value is cut to what remains
            // instead of throwing.
            if (limit <= length) {
                length = limit
            }
            (entry as Buffer).limit(length)
            (buffer as Buffer).position(buffer.position() + length)
            val bytes = ByteArray(entry.remaining())
            entry.get(bytes)
            // The bytes are decoded as UTF-8. Per String's decoding rules, malformed sequences
            // become replacement characters rather than raising an error.
            return String(bytes, Charsets.UTF_8)
        }
        // A null scan response payload returns the empty string after the state updates.
        flowStep = (flowState + 15) % 128
        return ""
    }

    /**
     * Each table init installs the array its decoder reads. All three run in the initializer
     * before the first decode.
     */
    @JvmStatic
    fun initFieldNameData() {
        fieldNameData = byteArrayOf()
    }

    @JvmStatic
    fun initMethodNameData() {
        methodNameData = byteArrayOf()
    }

    @JvmStatic
    fun initMemberNameData() {
        memberNameData = byteArrayOf()
    }

    @JvmStatic
    fun decodeFieldName(seed: Int, start: Short, count: Int, out: Array<Any?>) {
        // The first byte is seed*3 + 97. The output length is count*4 + 1, so count 0 gives one
        // byte and count 2 gives nine.
        var value = seed * 3 + 97
        val last = count * 4
        // Table reading starts at 4 - start*3 and moves forward one byte per output byte. Each
        // table byte is added to the running value.
        var index = 4 - start * 3
        val bytes = ByteArray(last + 1)
        val data = fieldNameData
        var position: Int
        // With a null table, the first byte becomes the starting index plus last instead of the
        // seed-based value, and index moves one forward.
        if (data == null) {
            val previous = index
            index++
            value = previous + last
            position = 0
        } else {
            position = 0
        }
        while (true) {
            bytes[position] = value.toByte()
            val next = position + 1
            // This is compared before advancing, so last + 1 bytes are produced. With count 0 the
            // table is never read, which is the case at every call in this object.
            if (position == last) {
                out[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            val delta = data!![index]
            index++
            value += delta
            position = next
        }
    }

    @JvmStatic
    fun decodeMethodName(start: Byte, count: Byte, seed: Short, out: Array<Any?>) {
        // Both arguments are scaled by 54. The output length is count*54 + 1 and reading starts at
        // start*54 + 4, so count 0 gives a single byte.
        val length = count * 54 + 1
        // The first byte is seed + 97. Each following byte is the previous value plus the next
        // table byte minus 2; for example, a value of 100 and a table byte of 5 give 103.
        var value = seed + 97
        var index = start * 54 + 4
        val bytes = ByteArray(length)
        val data = methodNameData
        var position: Int
        // With a null table the first value is raised by length - 2 and index moves one forward.
        if (data == null) {
            position = 0
            index++
            value = length + value - 2
        } else {
            position = 0
        }
        while (true) {
            bytes[position] = value.toByte()
            // The pre-increment makes position count the bytes written, so the loop stops at
            // exactly length bytes.
            if (++position == length) {
                out[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            val next = value + data!![index]
            index++
            value = next - 2
        }
    }

    // Shifts each char, maps it through a resolved method, then rotates and optionally reverses.
    @JvmStatic
    fun decodeShifted(offset: Int, shift: Int, text: String, reverse: Boolean, length: Int, out: Array<Any?>) {
        // text supplies one char per output position, so it must hold at least length chars. The
        // result goes to out[0].
        val chars = text.toCharArray()
        // The carrier holds the loop index, the current char and the rotation amount. Nothing here
        // increments the index; only the resolved advance method, invoked with the carrier, moves
        // it on.
        val carrier = ByteCarrier()
        var result = CharArray(length)
        carrier.index = 0
        decodeState = (decodeStep + 83) % 128
        lateinit var failure: Throwable
        outer@ while (true) {
            val position = carrier.index
            val data = memberNameData
            // Once every position is done, rotation and reversal happen inside this branch and the
            // method returns from it.
            if (position >= length) {
                if (shift > 0) {
                    decodeState = (decodeStep + 13) % 128
                    // The rotation moves the first shift chars to the end: with length 5 and shift
                    // 2, abcde becomes cdeab. A shift of 0 or less skips this step, and a shift
                    // above length makes arraycopy throw.
                    carrier.shift = shift
                    val copy = CharArray(length)
                    System.arraycopy(result, 0, copy, 0, length)
                    val tail = carrier.shift
                    System.arraycopy(copy, 0, result, length - tail, tail)
                    val head = carrier.shift
                    System.arraycopy(copy, head, result, 0, length - head)
                }
                if (reverse) {
                    // The parity of decodeState + 107 picks the starting index, 1 or 0, and the
                    // same sum becomes the new decodeStep.
                    val check = decodeState + 107
                    decodeStep = check % 128
                    val reversed: CharArray
                    if (check % 2 == 0) {
                        reversed = CharArray(length)
                        carrier.index = 1
                    } else {
                        reversed = CharArray(length)
                        carrier.index = 0
                    }
                    while (true) {
                        val current = carrier.index
                        if (current >= length) {
                            result = reversed
                            break
                        }
                        // Mirror copy: position i takes the char at length - 1 - i.
                        reversed[current] = result[length - current - 1]
                        try {
                            val advanceArgs = arrayOfNulls<Any>(2)
                            advanceArgs[1] = carrier
                            advanceArgs[0] = carrier
                            // The advance method is looked up by id. On a miss it is resolved by a
                            // name from decodeMemberName, with arguments derived from
                            // memberNameData's size, and it takes two Object parameters that both
                            // receive the carrier.
                            var advance = ReflectionCache.lookup(-1303977496)
                            if (advance == null) {
                                val memberId = 1124 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                                val nameLength = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 20
                                val kind = (-16715547 - Color.rgb(0, 0, 0)).toChar()
                                val size = data!!.size.toByte()
                                advance = ReflectionCache.resolve(memberId, nameLength, kind, -2069997516,
                                    decodeMemberName(-1, size.toShort(), (size - 4).toByte().toShort()),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java))
                            }
                            (advance as Method).invoke(null, *advanceArgs)
                        } catch (e: Throwable) {
                            failure = e
                            // A failure in the reverse pass leaves the outer loop and reaches the
                            // shared rethrow at the end of the method.
                            break@outer
                        }
                    }
                }
                out[0] = String(result)
                return
            }
            carrier.current = chars[position]
            // Each input char is shifted by offset, with the conversion to Char wrapping at 16
            // bits. The shifted value is then replaced by the transform's result.
            val shifted = (offset + carrier.current.code).toChar()
            result[position] = shifted
            // The transform receives the shifted code and charKey, as two Int arguments, and must
            // return a Char.
            val key = charKey
            val decoded: Char = try {
                val charArgs = arrayOfNulls<Any>(2)
                charArgs[1] = key
                charArgs[0] = shifted.code
                // On a miss, decodeMemberName is called with count 0, so the name is a single
                // character produced without reading the table.
                var transform = ReflectionCache.lookup(-1849096007)
                if (transform == null) {
                    val memberId = 171 - View.combineMeasuredStates(0, 0)
                    val nameLength = 17 - TextUtils.lastIndexOf("", '0', 0, 0)
                    val kind = TextUtils.getOffsetBefore("", 0).toChar()
                    val minus: Byte = -1
                    val zero = (minus + 1).toByte()
                    val name = decodeMemberName(minus.toInt(), zero.toShort(), zero.toShort())
                    val intType = Int::class.java
                    transform = ReflectionCache.resolve(memberId, nameLength, kind, -1492012699, name,
                        arrayOf<Class<*>>(intType, intType))
                }
                (transform as Method).invoke(null, *charArgs) as Char
            } catch (e: Throwable) {
                failure = e
                break
            }
            result[position] = decoded
            try {
                val advanceArgs = arrayOfNulls<Any>(2)
                advanceArgs[1] = carrier
                advanceArgs[0] = carrier
                var advance = ReflectionCache.lookup(-1303977496)
                if (advance == null) {
                    val memberId = View.MeasureSpec.getSize(0) + 1124
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val nameLength = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 19
                    val kind = ((((android.os.Process.getThreadPriority(0) + 20) shr 6)) + 61669).toChar()
                    val size = data!!.size.toByte()
                    advance = ReflectionCache.resolve(memberId, nameLength, kind, -2069997516,
                        decodeMemberName(-1, size.toShort(), (size - 4).toByte().toShort()),
                        arrayOf<Class<*>>(Any::class.java, Any::class.java))
                }
                (advance as Method).invoke(null, *advanceArgs)
                // continue runs only after a successful advance. Falling through to break means
                // the advance threw.
                continue
            } catch (e: Throwable) {
                failure = e
            }
            break
        }
        // Every path to this point assigns failure before breaking, so the lateinit read is always
        // initialized. The wrapped cause is preferred over the wrapper.
        val cause = failure.cause
        if (cause != null) {
            throw cause
        }
        throw failure
    }

    // Decodes char pairs in 16 rounds through a resolved round method.
    @JvmStatic
    fun decodeBlocks(text: String, length: Int, out: Array<Any?>) {
        // decodeStep is odd after every write to it, so check is even and decodeState gets an even
        // value. decodeStep then moves on by 51 and stays odd.
        val check = decodeStep + 25
        decodeState = check % 128
        if (check % 2 != 0) {
            throw NullPointerException()
        }
        // text is consumed two chars at a time, so it needs an even length. out[0] keeps only the
        // first length chars, so length must not exceed text.length.
        val chars = text.toCharArray()
        decodeStep = (decodeState + 51) % 128
        // As in decodeShifted, the counter's index is moved on only by the resolved advance
        // method.
        val counter = Counter()
        val output = CharArray(chars.size)
        counter.index = 0
        val block = CharArray(2)
        outer@ while (true) {
            var index = counter.index
            if (index >= chars.size) {
                break
            }
            block[0] = chars[index]
            index++
            block[1] = chars[index]
            // delta starts at 58224 and drops by 40503 each round as a plain Int: 58224, 17721,
            // -22782, and so on over 16 rounds. It is reset for every pair.
            var delta = 58224
            var round = 0
            lateinit var failure: Throwable
            while (true) {
                if (round < 16) {
                    val right = block[1]
                    val left = block[0]
                    // leftMix is (left + delta) xor (left*16 + a key char). The key char is the
                    // low 16 bits of roundKey2 xor a fixed 64-bit constant. The round method
                    // receives leftMix with left ushr 5 and roundKey3, and returns the new right
                    // half.
                    val leftMix = (left.code + delta) xor
                        ((left.code shl 4) + (roundKey2.code.toLong() xor 0x934e27514ee85543UL.toLong()).toInt().toChar().code)
                    val leftShift = left.code ushr 5
                    val rightKey = roundKey3
                    val newRight: Char = try {
                        val roundArgs = arrayOfNulls<Any>(4)
                        roundArgs[3] = rightKey.code
                        roundArgs[2] = leftShift
                        roundArgs[1] = leftMix
                        roundArgs[0] = right.code
                        var roundMethod = ReflectionCache.lookup(190962593)
                        if (roundMethod == null) {
                            val memberId = 1282 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                            val nameLength = 19 - TextUtils.lastIndexOf("", '0', 0, 0)
                            val kind = (TextUtils.indexOf("", '0', 0) + 46424).toChar()
                            val minus: Byte = -1
                            val name = decodeMemberName(minus.toInt(), (minus.toInt() and 9).toByte().toShort(), 0)
                            val intType = Int::class.java
                            roundMethod = ReflectionCache.resolve(memberId, nameLength, kind, 1035559549, name,
                                arrayOf<Class<*>>(intType, intType, intType, intType))
                        }
                        (roundMethod as Method).invoke(null, *roundArgs) as Char
                    } catch (e: Throwable) {
                        failure = e
                        break
                    }
                    // The halves update in turn: the right half from the old left, then the left
                    // half from the new right, as in a two-branch Feistel round. The order cannot
                    // be swapped without changing every output.
                    block[1] = newRight
                    val currentLeft = block[0]
                    val rightMix = (newRight.code + delta) xor
                        ((newRight.code shl 4) + (roundKey0.code.toLong() xor 0x934e27514ee85543UL.toLong()).toInt().toChar().code)
                    val rightShift = newRight.code ushr 5
                    val leftKey = roundKey1
                    val newLeft: Char = try {
                        val roundArgs = arrayOfNulls<Any>(4)
                        roundArgs[3] = leftKey.code
                        roundArgs[2] = rightShift
                        roundArgs[1] = rightMix
                        roundArgs[0] = currentLeft.code
                        var roundMethod = ReflectionCache.lookup(190962593)
                        if (roundMethod == null) {
                            val memberId = TextUtils.indexOf("", "") + 1282
                            val maxVolume = AudioTrack.getMaxVolume()
                            val nameLength = 21 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val kind = ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 46423).toChar()
                            val minus: Byte = -1
                            val name = decodeMemberName(minus.toInt(), (minus.toInt() and 9).toByte().toShort(), 0)
                            val intType = Int::class.java
                            roundMethod = ReflectionCache.resolve(memberId, nameLength, kind, 1035559549, name,
                                arrayOf<Class<*>>(intType, intType, intType, intType))
                        }
                        (roundMethod as Method).invoke(null, *roundArgs) as Char
                    } catch (e: Throwable) {
                        failure = e
                        break
                    }
                    block[0] = newLeft
                    delta -= 40503
                    round++
                    continue
                }
                // After 16 rounds, the pair is written at the counter's index and index + 1. The
                // advance call must move the counter on, or the same pair would be processed
                // again.
                val position = counter.index
                output[position] = block[0]
                output[position + 1] = block[1]
                try {
                    val advanceArgs = arrayOfNulls<Any>(2)
                    advanceArgs[1] = counter
                    advanceArgs[0] = counter
                    var advance = ReflectionCache.lookup(-2083172280)
                    if (advance == null) {
                        val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        // This resolve call passes an empty name, unlike the other advance
                        // lookups, which decode one.
                        advance = ReflectionCache.resolve(childPosition.compareTo(0L) + 51,
                            ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 17,
                            KeyEvent.getDeadChar(0, 0).toChar(), -1257379436, "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (advance as Method).invoke(null, *advanceArgs)
                    continue@outer
                } catch (e: Throwable) {
                    failure = e
                }
                break
            }
            // failure is set before every break that reaches here. A wrapped cause is rethrown
            // first, otherwise the failure itself.
            val cause = failure.cause
            if (cause != null) {
                throw cause
            }
            throw failure
        }
        // Only the first length chars of the transformed output become the result.
        out[0] = String(output, 0, length)
    }

    fun currentTimeStamp(): Long {
        // The shared-state step here uses a push forward of 4935, and it seeds new keys from this
        // object's identity hash.
        flowState = (flowStep + 9) % 128
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val complex = TypedValue.complexToFloat(0)
            val memberId = (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1) + 961
            val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            val nameLength = childPosition.compareTo(0L) + 20
            val kind = Color.red(0).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toInt(), zero.toShort(), zero.toInt(), fieldName)
            stateField = ReflectionCache.resolve(memberId, nameLength, kind, 872400752, fieldName[0] as String, null)
        }
        val cached = (stateField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (cached != null) {
            val stored = (cached[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stored > now) {
                val created = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                created[0] = stamp
                created[1] = IntArray(1)
                stamp[0] = (cached[0] as LongArray)[0]
                // This object's identity hash does not change during its lifetime, so every call
                // feeds b_2.B the same seed input here.
                val identity = System.identityHashCode(this)
                val inverted = identity.inv()
                val masked = (identity or 0x7b8ca08).inv()
                val seed = b_2.B(masked or ((0xf84735f7.toInt() or inverted).inv() or 0x50413005), 520,
                    ((0xa8864ffa.toInt() or inverted).inv() or masked) * -1040
                        + (((identity or 0x5779b005).inv() or (0xf8c77fff.toInt() or inverted).inv()) * 520 + 1594205173),
                    1321353026)
                val seedMixed = seed xor (seed shl 13)
                val seedShifted = seedMixed xor (seedMixed ushr 17)
                (created[1] as IntArray)[0] = seedShifted xor (seedShifted shl 5)
                flowStep = (flowState + 43) % 128
                state = created
            }
        }
        if (state == null) {
            flowState = (flowStep + 89) % 128
            try {
                // Here both the class name and the method name come from decodeMethodName. The
                // class uses table bytes 5, 26 and 20, and the method uses 26, 5 and 8.
                // Class.forName gets the class name without intern.
                val invokeArgs = arrayOf<Any?>(1321353026)
                val data = methodNameData
                val classFirst = data!![5]
                val classSecond = (-data[26]).toByte()
                val classThird = data[20]
                val className = arrayOfNulls<Any>(1)
                decodeMethodName(classFirst, classSecond, classThird.toShort(), className)
                val type = Class.forName(className[0] as String)
                val methodFirst = (-data[26]).toByte()
                val methodSecond = data[5]
                val methodThird = data[8]
                val methodName = arrayOfNulls<Any>(1)
                decodeMethodName(methodFirst, methodSecond, methodThird.toShort(), methodName)
                state = type.getMethod(methodName[0] as String, Int::class.java).invoke(null, *invokeArgs) as Array<Any?>?
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            now = (state!![0] as LongArray)[0]
            flowState = (flowStep + 125) % 128
        }
        val updated = now + 4935L
        (state!![0] as LongArray)[0] = updated
        var targetField = ReflectionCache.lookup(86474412)
        if (targetField == null) {
            val memberId = KeyEvent.getModifierMetaStateMask().toByte() + 962
            val nameLength = TextUtils.lastIndexOf("", '0') + 20
            val kind = (TextUtils.indexOf("", '0') + 1).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toInt(), zero.toShort(), zero.toInt(), fieldName)
            targetField = ReflectionCache.resolve(memberId, nameLength, kind, 872400752, fieldName[0] as String, null)
        }
        (targetField as Field).set(null, state)
        // Setting a zone on a Calendar changes how its fields are computed, not the instant that
        // getTime returns, so time holds the current moment.
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        val zoneOffset = 154 - View.combineMeasuredStates(0, 0)
        val zoneShift = -ExpandableListView.getPackedPositionChild(0L)
        val zoneLength = View.combineMeasuredStates(0, 0) + 3
        val zoneName = arrayOfNulls<Any>(1)
        decodeShifted(zoneOffset, zoneShift, "", true, zoneLength, zoneName)
        calendar.timeZone = TimeZone.getTimeZone((zoneName[0] as String).intern())
        val time = calendar.time
        val patternLength = 18 - TextUtils.indexOf("", '0', 0)
        val pattern = arrayOfNulls<Any>(1)
        decodeBlocks("", patternLength, pattern)
        // The formatter uses the default locale, while parseTimestamp parses with Locale.ENGLISH
        // and a second decoded pattern. The two patterns and locales must agree, or the round trip
        // fails and falls back again.
        val format: DateFormat = SimpleDateFormat((pattern[0] as String).intern())
        val formatZoneOffset = 154 - Color.argb(0, 0, 0, 0)
        val formatZoneShift = 1 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
        val formatComplex = TypedValue.complexToFloat(0)
        val formatZoneLength = (if (formatComplex > 0.0f) 1 else if (formatComplex == 0.0f) 0 else -1) + 3
        val formatZone = arrayOfNulls<Any>(1)
        decodeShifted(formatZoneOffset, formatZoneShift, "", true, formatZoneLength, formatZone)
        format.timeZone = TimeZone.getTimeZone((formatZone[0] as String).intern())
        // The formatted text shows the current instant in the second decoded zone.
        val formatted: String = format.format(time)
        val parsePatternLength = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 19
        val parsePattern = arrayOfNulls<Any>(1)
        decodeBlocks("", parsePatternLength, parsePattern)
        // Parsing back drops any field the format leaves out. For example, a pattern without
        // seconds returns a time whose seconds are zero.
        val timestamp = parseTimestamp(formatted, (parsePattern[0] as String).intern())
        // The parity of flowStep + 29 decides between returning the timestamp and throwing
        // NullPointerException.
        val check = flowStep + 29
        flowState = check % 128
        if (check % 2 != 0) {
            throw NullPointerException()
        }
        return timestamp
    }

    fun parseTimestamp(value: String, pattern: String): Long {
        // The result comes only from parsing value with pattern. The state block first updates the
        // shared field, pushing the stamp forward by 4971.
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val memberId = 961 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
            val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
            val nameLength = zoomTimeout.compareTo(0L) + 18
            val kind = (android.os.Process.myTid() shr 22).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toInt(), zero.toShort(), zero.toInt(), fieldName)
            stateField = ReflectionCache.resolve(memberId, nameLength, kind, 872400752, fieldName[0] as String, null)
        }
        val cached = (stateField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (cached != null) {
            // As in currentTimeMillis, the parity picks the slot and the MethodTable entry, but
            // here the even case calls methods[1].
            val check = flowState + 47
            flowStep = check % 128
            val expired: Boolean
            if (check % 2 == 0) {
                val stored = (cached[1] as LongArray)[0]
                now = (MethodTable.methods[1] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
                expired = stored > now
            } else {
                val stored = (cached[0] as LongArray)[0]
                now = (MethodTable.methods[0] as Method).invoke(null) as Long
                expired = stored > now
            }
            if (expired) {
                val created = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                created[0] = stamp
                created[1] = IntArray(1)
                stamp[0] = (cached[0] as LongArray)[0]
                // The seed comes from this object's identity hash mixed with fixed masks, so it is
                // constant within the process.
                val identity = System.identityHashCode(this)
                val seed = b_2.B(identity or 0xfff6ffef.toInt(), 591,
                    ((identity.inv() or 0xfff6ffef.toInt()).inv() or 0xa0d68602.toInt()) * -591 - 1019674646, -2133285360)
                val seedMixed = seed xor (seed shl 13)
                val seedShifted = seedMixed xor (seedMixed ushr 17)
                (created[1] as IntArray)[0] = seedShifted xor (seedShifted shl 5)
                state = created
            }
        }
        if (state == null) {
            flowStep = (flowState + 37) % 128
            try {
                val invokeArgs = arrayOf<Any?>(-2133285360)
                val classNameLength = 42 - TextUtils.getTrimmedLength("")
                val className = arrayOfNulls<Any>(1)
                decodeBlocks("", classNameLength, className)
                val type = Class.forName((className[0] as String).intern())
                val data = methodNameData
                val first = (-data!![26]).toByte()
                val second = data[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeMethodName(first, second, second.toShort(), methodName)
                state = type.getMethod(methodName[0] as String, Int::class.java).invoke(null, *invokeArgs) as Array<Any?>?
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            now = (state!![0] as LongArray)[0]
        }
        val updated = now + 4971L
        (state!![0] as LongArray)[0] = updated
        var targetField = ReflectionCache.lookup(86474412)
        if (targetField == null) {
            val memberId = ImageFormat.getBitsPerPixel(0) + 962
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val nameLength = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 19
            val kind = TextUtils.getTrimmedLength("").toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toInt(), zero.toShort(), zero.toInt(), fieldName)
            targetField = ReflectionCache.resolve(memberId, nameLength, kind, 872400752, fieldName[0] as String, null)
        }
        (targetField as Field).set(null, state)
        // With Locale.ENGLISH, any month or day names in the pattern are matched as English words
        // whatever the device locale is.
        val format: DateFormat = SimpleDateFormat(pattern, Locale.ENGLISH)
        val maxVolume = AudioTrack.getMaxVolume()
        val zonePrefixLength = 8 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
        val zonePrefix = arrayOfNulls<Any>(1)
        // The zone id is built from two parts: a prefix from decodeBlocks, whose length is 8 minus
        // the sign of the maximum volume, and a reversed, rotated suffix from decodeShifted.
        decodeBlocks("", zonePrefixLength, zonePrefix)
        val prefix = (zonePrefix[0] as String).intern()
        val zoneOffset = 153 - TextUtils.lastIndexOf("", '0')
        val zoneShift = Drawable.resolveOpacity(0, 0) + 1
        val zoneLength = android.os.Process.getGidForName("") + 4
        val zoneSuffix = arrayOfNulls<Any>(1)
        decodeShifted(zoneOffset, zoneShift, "", true, zoneLength, zoneSuffix)
        val zone = prefix + (zoneSuffix[0] as String).intern()
        // The state key goes through the same kind of reduction as in extractValue, with different
        // constants, to produce adjusted for the zone substring.
        val key = (state[1] as IntArray)[0]
        val square = key * key
        val scaled = -(1415005459 * key)
        val sum = ((square or scaled) shl 1) - (square xor scaled)
        val product = -(key * -1245069985)
        val combined = (sum and product) + (product or sum)
        val offset = (combined and 0xa25a7eb1.toInt()) + (0xa25a7eb1.toInt() or combined)
        val folded = offset - b_2.A(offset shr 19, 16383, 8192, -1).inv() - 1
        val high = offset shr 15
        val quotient = ((high xor 0xfffc0001.toInt()) + ((high and 0x3fffe.inv()) shl 1)) / 131072
        val adjusted = -(folded xor ((quotient xor 1) + ((quotient and 1) shl 1))) + 4
        val top = adjusted shr 25
        val part = ((top xor 0xffffff01.toInt()) + ((top and 0xfe.inv()) shl 1)) / 128
        val unit = (part and 1) + (part or 1)
        // The start is 6440 / (term * 230), so a term of 1 keeps the zone string from index 28
        // onward. TimeZone.getTimeZone returns GMT for an id it does not recognise.
        format.timeZone = TimeZone.getTimeZone(zone.substring(6440 / ((adjusted and -((unit and 1) + (unit or 1))) * 230)))
        val date: Date = try {
            format.parse(value)
        } catch (e: ParseException) {
            // On a ParseException, a message is built from a decoded prefix and the rejected
            // input, then logged at debug level.
            val builder = StringBuilder(60)
            val messageOffset = 173 - TextUtils.getOffsetBefore("", 0)
            val uptime = SystemClock.uptimeMillis()
            val messageShift = uptime.compareTo(0L) + 19
            val messageLength = MotionEvent.axisFromString("") + 45
            val messagePrefix = arrayOfNulls<Any>(1)
            decodeShifted(messageOffset, messageShift,
                "",
                false, messageLength, messagePrefix)
            val message = ReflectionHelper.joinMessage(messagePrefix[0] as String, value, builder)
            logger.debug(message)
            // The fallback value is currentTimeStamp's result, and that method calls back into
            // this one with freshly formatted text.
            return currentTimeStamp()
        }
        flowState = (flowStep + 51) % 128
        // Date.time gives milliseconds since the epoch for the parsed instant.
        return date.time
    }
}
