/*
 * Stores byte arrays as Base64 text and reads booleans from encrypted preferences. Each of the
 * three companion methods begins by refreshing a shared state array held in a static field found
 * through MemberCache. It reuses the stored state while its expiry is still later than a clock
 * read through MethodTable; otherwise it fetches a fresh state with a reflective static call. It
 * then moves the expiry forward and writes the state back. An integer from that state is folded
 * into the argument for the real work: Base64 flags, a mask divisor or a builder capacity.
 */
package com.selbevia.origo.api.sds.internal

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import androidx.camera.core.impl.b_2
import androidx.security.crypto.EncryptedSharedPreferences
import com.protect.runtime.reflect.MemberCache
import com.protect.runtime.reflect.MethodTable
import java.lang.reflect.Field
import java.lang.reflect.Method
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Wraps an EncryptedSharedPreferences and an editor; the companion reads preferences through the
 * object that getInstance() returns.
 */
class SecurePrefs {

    /**
     * lateinit, so reading it before it is assigned throws UninitializedPropertyAccessException;
     * getBoolean calls ensureInitialized() before it touches this field.
     */
    lateinit var preferences: EncryptedSharedPreferences
    lateinit var editor: SharedPreferences.Editor
    val fileName: String
    val masterKeyAlias: String

    companion object {
        @JvmField
        var charTable: CharArray? = null
        @JvmField
        var charKey: Long = 0L
        @JvmField
        var charIndex: Int = 0
        @JvmField
        var charCount: Int = 0
        @JvmField
        var charOffset: Int = 0
        @JvmField
        val logger: Logger = LoggerFactory.getLogger(SecurePrefs::class.java)
        /**
         * Created once, when the companion object is first initialized.
         */
        @JvmField
        val sharedInstance: SecurePrefs = SecurePrefs()

        @JvmField
        val decodeTable: ByteArray? = null
        /**
         * The fallback fetch asserts this is non-null and reads indices up to 89, so it must hold
         * at least 90 bytes whenever a fresh state is fetched.
         */
        @JvmField
        val decodeParams: ByteArray? = null
        @JvmField
        val decodeMask: ByteArray? = null
        @JvmField
        var decodeSeed: Int = 0
        @JvmField
        var decodeStep: Int = 0
        /**
         * stepCount and stepMirror are each set from the other plus a constant, modulo 128, so
         * both stay in 0..127 while the one being read is non-negative; their parity chooses
         * branches in the boolean readers.
         */
        @JvmField
        var stepCount: Int = 0
        @JvmField
        var stepMirror: Int = 0
        @JvmField
        val seedTime: Long
        @JvmField
        val seedSize: Int

        /**
         * Encodes value as Base64 with flags derived from the refreshed state, then hands the text
         * to putString under key.
         */
        fun putBytes(key: String, value: ByteArray) {
            stepCount = (stepMirror + 63) % 128
            // A null lookup means the field is not cached yet, so it is resolved from the
            // arguments computed below.
            var stateField = MemberCache.lookup(86474412)
            if (stateField == null) {
                val threadTime = SystemClock.currentThreadTimeMillis()
                // currentThreadTimeMillis is not negative in practice, so a positive time gives 1
                // + 960 = 961, the same key that the other resolve paths compute; a time of zero
                // gives 960.
                val fieldKey = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 960
                // lastIndexOf returns -1 when the character is absent, and an empty string never
                // contains it, so nameLength is 18 - (-1) = 19.
                val nameLength = 18 - TextUtils.lastIndexOf("", '0')
                // Any velocity below 65536 shifts to 0, so nameFlag is the character with code 0.
                val nameFlag = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                val zero: Byte = 0
                val minusOne = (zero - 1).toByte()
                val fieldName = arrayOfNulls<Any>(1)
                // Arguments are (0, -1, 0), because minusOne + 1 wraps back to 0; the decoded name
                // is written into fieldName[0].
                decodeFieldName(zero, minusOne.toShort(), (minusOne + 1).toByte().toShort(), fieldName)
                stateField = MemberCache.resolve(fieldKey, nameLength, nameFlag, 872400752, fieldName[0] as String, null)
            }
            // Static field read; a null result means no state has been stored yet, which forces
            // the fetch below.
            val stored = (stateField as Field).get(null) as Array<Any?>?
            var now = 0L
            var state: Array<Any?>? = null
            // Reuse the stored state while its expiry lies ahead, otherwise fetch a fresh one
            if (stored != null) {
                // Slot 0 of stored is a LongArray whose first element is the expiry time.
                val expiry = (stored[0] as LongArray)[0]
                // MethodTable.methods[0] is invoked as a static method with no arguments and its
                // result is taken as the current time.
                now = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (expiry > now) {
                    // Builds a new two-slot state rather than changing stored in place: slot 0
                    // keeps the old expiry and slot 1 receives a new int.
                    state = arrayOfNulls<Any>(2)
                    val times = LongArray(1)
                    state[0] = times
                    state[1] = IntArray(1)
                    times[0] = (stored[0] as LongArray)[0]
                    val clock = System.currentTimeMillis().toInt()
                    val clockInverse = clock.inv()
                    // Mixes the wall clock, truncated to Int, through b_2.B; the result then
                    // passes through the 13, 17, 5 shift-xor steps of a 32-bit xorshift generator.
                    val mixed = b_2.B(
                        (clock or 0x5e9ff50b).inv() or
                                ((clockInverse or 0xbffbeffe.toInt()).inv() or (0xff6d7afd.toInt() or clock).inv()),
                        192,
                        ((0xbf696afc.toInt() or clockInverse).inv() or 0x928502) * -384 +
                                ((0x1e096008 or clockInverse) * -192 - 988937267),
                        -106020960
                    )
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    (state[1] as IntArray)[0] = folded xor (folded shl 5)
                }
            }
            // Reached when nothing was stored or the stored state had expired.
            if (state == null) {
                state = try {
                    val args = arrayOf<Any?>(-106020960)
                    val params = decodeParams!!
                    // Builds the holder class name from decodeParams bytes, then loads it with
                    // Class.forName.
                    val classFirst = (params[89] + 1).toByte()
                    val classSecond = params[26]
                    val className = arrayOfNulls<Any>(1)
                    decodeIdentifier(classFirst, classSecond, 88.toShort(), className)
                    val holder = Class.forName(className[0] as String)
                    val methodFirst = params[5]
                    val methodSecond = params[54]
                    val methodThird = (params[35] - 1).toShort()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeIdentifier(methodFirst, methodSecond, methodThird, methodName)
                    // Looks up a public static method that takes one int and calls it with args; a
                    // return value that is not an array throws ClassCastException.
                    holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    // Unwrap failures of the reflective call
                    val cause = e.cause
                    // A reflective call wraps the callee's exception in InvocationTargetException,
                    // so the cause is rethrown when there is one; an error without a cause
                    // propagates unchanged.
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // A fresh state supplies its own timestamp as the base for the new expiry.
                now = (state[0] as LongArray)[0]
            }
            // For example, now = 10000 gives an expiry of 14853; the other two methods add 4901
            // and 4999 instead.
            val nextExpiry = now + 4853L
            (state[0] as LongArray)[0] = nextExpiry
            // Same cache key as the read above, so this resolves the same field; complexToFloat(0)
            // is 0.0, which makes fieldKey 961.
            var stateTarget = MemberCache.lookup(86474412)
            if (stateTarget == null) {
                val zeroFloat = TypedValue.complexToFloat(0)
                val fieldKey = 961 - (if (zeroFloat > 0.0f) 1 else if (zeroFloat == 0.0f) 0 else -1)
                val nameLength = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 19
                val nameFlag = (KeyEvent.getMaxKeyCode() shr 16).toChar()
                val zero: Byte = 0
                val minusOne = (zero - 1).toByte()
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(zero, minusOne.toShort(), (minusOne + 1).toByte().toShort(), fieldName)
                stateTarget = MemberCache.resolve(fieldKey, nameLength, nameFlag, 872400752, fieldName[0] as String, null)
            }
            (stateTarget as Field).set(null, state)
            // The Base64 flags are derived from the state value
            val seed = (state[1] as IntArray)[0]
            // The sums below rely on the identities (a xor b) + ((a and b) shl 1) = a + b, (a and
            // m) + (a or m) = a + m and ((a or b) shl 1) - (a xor b) = a + b, all under Int
            // overflow.
            val square = seed * seed
            val scaled = -(1050946649 * seed)
            // Because -(~x) - 1 equals x, sum works out to square + scaled - seed * 742506741.
            val sum = (square xor scaled) + ((square and scaled) shl 1) - (-(seed * 742506741)).inv() - 1
            val masked = (sum and 0xc06160f1.toInt()) + (0xc06160f1.toInt() or sum)
            val middle = b_2.A(masked shr 18, 32767, 16384, -1)
            val top = masked shr 29
            val topAdjusted = ((top and 0xe.inv()) + (top or 0xfffffff1.toInt())) / 8
            val combined = -((((topAdjusted or 1) shl 1) - (topAdjusted xor 1)) xor
                    ((masked xor middle) + ((middle and masked) shl 1)))
            val widened = (combined and 3) + (combined or 3)
            val upper = widened shr 17
            val upperAdjusted = ((upper and 0xfffe.inv()) + (upper or 0xffff0001.toInt())) / 32768
            val bias = (upperAdjusted and 1) + (upperAdjusted or 1)
            // 11376 is 6 × 1896, so a masked term of 1 gives flags 6 and a term of 2 gives flags
            // 3; a term of 0 makes the division throw ArithmeticException.
            putString(key, Base64.encodeToString(value, 11376 / ((-((bias xor 1) + ((bias and 1) shl 1)) and widened) * 1896)))
            stepMirror = (stepCount + 75) % 128
        }

        /**
         * Refreshes the shared state, may replace defaultValue with false according to mask, and
         * then returns getBoolean(key, …), which refreshes the state again.
         */
        fun getBooleanWithMask(key: String, mask: Int, defaultValue: Boolean): Boolean {
            var useDefault = defaultValue
            var stateField = MemberCache.lookup(86474412)
            if (stateField == null) {
                val fieldKey = Color.blue(0) + 961
                val nameLength = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 19
                val nameFlag = (-1 - android.os.Process.getGidForName("")).toChar()
                val zero: Byte = 0
                val minusOne = (zero - 1).toByte()
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(zero, minusOne.toShort(), (minusOne + 1).toByte().toShort(), fieldName)
                stateField = MemberCache.resolve(fieldKey, nameLength, nameFlag, 872400752, fieldName[0] as String, null)
            }
            val stored = (stateField as Field).get(null) as Array<Any?>?
            var now = 0L
            var state: Array<Any?>? = null
            if (stored != null) {
                // The parity of stepCount + 91 chooses the expiry slot: for example, stepCount 10
                // gives 101, which is odd, so stored[0][0] is read; an even value reads
                // stored[1][1].
                val branch = stepCount + 91
                stepMirror = branch % 128
                val expiry: Long
                if (branch % 2 == 0) {
                    expiry = (stored[1] as LongArray)[1]
                    now = (MethodTable.methods[0] as Method).invoke(null) as Long
                } else {
                    expiry = (stored[0] as LongArray)[0]
                    now = (MethodTable.methods[0] as Method).invoke(null) as Long
                }
                if (expiry > now) {
                    state = arrayOfNulls<Any>(2)
                    val times = LongArray(1)
                    state[0] = times
                    val values = IntArray(1)
                    state[1] = values
                    times[0] = (stored[0] as LongArray)[0]
                    // Unlike the other two methods, this mixes the caller's mask rather than the
                    // clock before the xorshift steps.
                    val mixed = b_2.B(
                        (0xc4b2838a.toInt() or mask).inv() or 0x18090065 or (0x23e4fd98 or mask).inv(),
                        -69,
                        ((0xdcbb83ef.toInt() or mask).inv() or (0x3bedfdfd or mask).inv()) * 69 - 1369658466,
                        416108099
                    )
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    values[0] = folded xor (folded shl 5)
                    stepMirror = (stepCount + 101) % 128
                }
            }
            if (state == null) {
                state = try {
                    // Each method passes its own int argument to the fetching method.
                    val args = arrayOf<Any?>(-309697381)
                    val params = decodeParams!!
                    val classSecond = params[26]
                    val className = arrayOfNulls<Any>(1)
                    // Here the first identifier byte is the constant 30, and the third is
                    // params[26] with bits 0x38 set.
                    decodeIdentifier(30.toByte(), classSecond, (classSecond.toInt() or 0x38).toShort(), className)
                    val holder = Class.forName(className[0] as String)
                    val methodFirst = params[5]
                    val methodSecond = params[27]
                    val methodThird = (-params[54]).toShort()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeIdentifier(methodFirst, methodSecond, methodThird, methodName)
                    holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                now = (state[0] as LongArray)[0]
            }
            val nextExpiry = now + 4901L
            (state[0] as LongArray)[0] = nextExpiry
            var stateTarget = MemberCache.lookup(86474412)
            if (stateTarget == null) {
                // PointF.length(0, 0) is 0.0, so fieldKey is 961.
                val length = PointF.length(0.0f, 0.0f)
                val fieldKey = 961 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so nameLength is 19.
                val nameLength = Color.rgb(0, 0, 0) + 16777235
                // Any touch slop below 256 shifts to 0.
                val nameFlag = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                val zero: Byte = 0
                val minusOne = (zero - 1).toByte()
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(zero, minusOne.toShort(), (minusOne + 1).toByte().toShort(), fieldName)
                stateTarget = MemberCache.resolve(fieldKey, nameLength, nameFlag, 872400752, fieldName[0] as String, null)
            }
            (stateTarget as Field).set(null, state)
            // The mask divisor is derived by the same style of Int arithmetic as in putBytes,
            // using different constants.
            val seed = (state[1] as IntArray)[0]
            val square = seed * seed
            val scaled = -(1900280597 * seed)
            val sum = (square xor scaled) + ((square and scaled) shl 1)
            val offset = -(seed * 58339875)
            val total = (sum xor offset) + ((offset and sum) shl 1)
            val masked = ((total or 0x79c72f10) shl 1) - (0x79c72f10 xor total)
            val top = masked shr 24
            val topAdjusted = (((top or 0xfffffe01.toInt()) shl 1) - (top xor 0xfffffe01.toInt())) / 256
            val topBias = (topAdjusted and 1) + (topAdjusted or 1)
            val middle = masked shr 18
            val middleAdjusted = ((middle xor 0xffff8001.toInt()) + ((middle and 0x7ffe.inv()) shl 1)) / 16384
            val combined = -(((middleAdjusted and 1) + (middleAdjusted or 1)) xor
                    ((masked xor topBias) + ((topBias and masked) shl 1)))
            val widened = ((combined or 9) shl 1) - (combined xor 9)
            val upper = widened shr 19
            val upperAdjusted = ((upper xor 0xffffc001.toInt()) + ((upper and 0x3ffe.inv()) shl 1)) / 8192
            val bias = (upperAdjusted and 1) + (upperAdjusted or 1)
            // A matching mask bit replaces the given default with false
            if ((mask and (25200 / ((-(((bias or 1) shl 1) - (bias xor 1)) and widened) * 1400))) != 0) {
                stepCount = (stepMirror + 87) % 128
                useDefault = false
            }
            // The delegate runs its own state refresh and logging, so one call here writes the
            // shared state twice.
            val result = getBoolean(key, useDefault)
            val branchAfter = stepMirror + 9
            stepCount = branchAfter % 128
            return result
        }

        fun getBoolean(key: String, defaultValue: Boolean): Boolean {
            stepMirror = (stepCount + 35) % 128
            var stateField = MemberCache.lookup(86474412)
            if (stateField == null) {
                val fieldKey = 961 - TextUtils.indexOf("", "", 0, 0)
                // On an empty string this lookup returns -1, so nameLength is 19.
                val nameLength = TextUtils.lastIndexOf("", '0', 0, 0) + 20
                val nameFlag = Color.green(0).toChar()
                val zero: Byte = 0
                val minusOne = (zero - 1).toByte()
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(zero, minusOne.toShort(), (minusOne + 1).toByte().toShort(), fieldName)
                stateField = MemberCache.resolve(fieldKey, nameLength, nameFlag, 872400752, fieldName[0] as String, null)
            }
            val stored = (stateField as Field).get(null) as Array<Any?>?
            var now = 0L
            var state: Array<Any?>? = null
            if (stored != null) {
                val branch = stepMirror + 1
                stepCount = branch % 128
                val expiry: Long
                // An odd stepMirror + 1 reads the expiry from stored[1][0] and calls the clock
                // with one null argument; an even value reads stored[0][0].
                if (branch % 2 != 0) {
                    expiry = (stored[1] as LongArray)[0]
                    now = (MethodTable.methods[0] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
                } else {
                    expiry = (stored[0] as LongArray)[0]
                    now = (MethodTable.methods[0] as Method).invoke(null) as Long
                }
                if (expiry > now) {
                    state = arrayOfNulls<Any>(2)
                    val times = LongArray(1)
                    state[0] = times
                    state[1] = IntArray(1)
                    times[0] = (stored[0] as LongArray)[0]
                    val clockInverse = System.currentTimeMillis().toInt().inv()
                    val mixed = b_2.B(
                        (0xcbb15871.toInt() or clockInverse).inv() or 0x2042820e or
                                (0xd51c2d80.toInt() or clockInverse).inv(),
                        184,
                        ((clockInverse or 0xf55eaf8e.toInt()).inv() or (0xebf3da7f.toInt() or clockInverse).inv()) * -184 -
                                219496267,
                        -1123524268
                    )
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    (state[1] as IntArray)[0] = folded xor (folded shl 5)
                }
            }
            if (state == null) {
                state = try {
                    val args = arrayOf<Any?>(-2138168820)
                    val params = decodeParams!!
                    val classFirst = params[28]
                    val classSecond = params[26]
                    val className = arrayOfNulls<Any>(1)
                    decodeIdentifier(classFirst, classSecond, 32.toShort(), className)
                    val holder = Class.forName(className[0] as String)
                    val methodFirst = params[5]
                    val methodSecond = params[54]
                    val methodThird = (params[35] - 1).toShort()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeIdentifier(methodFirst, methodSecond, methodThird, methodName)
                    holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                now = (state[0] as LongArray)[0]
                // Only the fresh-fetch path updates stepCount a second time.
                stepCount = (stepMirror + 63) % 128
            }
            val nextExpiry = now + 4999L
            (state[0] as LongArray)[0] = nextExpiry
            var stateTarget = MemberCache.lookup(86474412)
            if (stateTarget == null) {
                // An empty string trims to length 0, so fieldKey is 961.
                val fieldKey = TextUtils.getTrimmedLength("") + 961
                val nameLength = Color.rgb(0, 0, 0) + 16777235
                val nameFlag = Color.blue(0).toChar()
                val zero: Byte = 0
                val minusOne = (zero - 1).toByte()
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(zero, minusOne.toShort(), (minusOne + 1).toByte().toShort(), fieldName)
                stateTarget = MemberCache.resolve(fieldKey, nameLength, nameFlag, 872400752, fieldName[0] as String, null)
            }
            (stateTarget as Field).set(null, state)
            val prefs = getInstance()
            // Runs before preferences is read on the last line, which is lateinit.
            ensureInitialized()
            val log = logger
            // The builder capacity is derived from the state value
            val seed = (state[1] as IntArray)[0]
            val square = seed * seed - (-(2027342290 * seed)).inv() - 1
            val scaled = -(seed * 261779614)
            val sum = (square xor scaled) + ((scaled and square) shl 1)
            val masked = ((sum or 0xe90dbc40.toInt()) shl 1) - (0xe90dbc40.toInt() xor sum)
            val upper = masked shr 19
            val upperAdjusted = (((upper or 0xffffc001.toInt()) shl 1) - (upper xor 0xffffc001.toInt())) / 8192
            val upperBias = (upperAdjusted and 1) + (upperAdjusted or 1)
            val middle = masked shr 16
            val middleAdjusted = ((middle and 0x1fffe.inv()) + (middle or 0xfffe0001.toInt())) / 65536
            val combined = -(((middleAdjusted and 1) + (middleAdjusted or 1)) xor
                    (((masked or upperBias) shl 1) - (upperBias xor masked)))
            val widened = ((combined or 4) shl 1) - (combined xor 4)
            val top = widened shr 23
            val topAdjusted = (((top or 0xfffffc01.toInt()) shl 1) - (top xor 0xfffffc01.toInt())) / 512
            val topBias = ((topAdjusted or 1) shl 1) - (topAdjusted xor 1)
            // 148680 is 168 × 885, so a masked term of 1 gives a capacity of 168.
            val capacity = 148680 / ((-(((topBias or 1) shl 1) - (topBias xor 1)) and widened) * 885)
            val builder = StringBuilder(capacity)
            val prefixOffset = (ViewConfiguration.getFadingEdgeLength() shr 16) + 254
            // The shift gives 0 for cache sizes below 2^24, which makes the size 5.
            val prefixSize = 5 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
            // '0' has no mirror, so getMirror returns it unchanged, and 53 - 48 = 5.
            val prefixSeed = 53 - AndroidCharacter.getMirror('0').code
            val prefix = arrayOfNulls<Any>(1)
            // Writes the decoded prefix into prefix[0].
            decodeText(true, prefixOffset, prefixSize, prefixSeed, "", prefix)
            val message = builder.append((prefix[0] as String).intern()).append(key)
            val suffixOffset = 262 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
            val uptime = SystemClock.uptimeMillis()
            // Uptime after boot is positive, so suffixSize is 5.
            val suffixSize = 6 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
            val suffixSeed = Color.alpha(0) + 21
            val suffix = arrayOfNulls<Any>(1)
            decodeText(false, suffixOffset, suffixSize, suffixSeed,
                "",
                suffix)
            // The message is prefix, key and suffix; the stored value is not logged. The string is
            // built even when debug logging is off.
            log.debug(message.append((suffix[0] as String).intern()).toString())
            // Returns defaultValue when key has no entry.
            return prefs.preferences.getBoolean(key, defaultValue)
        }
    }
}
