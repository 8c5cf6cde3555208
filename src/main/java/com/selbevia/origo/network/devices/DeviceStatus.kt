/*
 * DeviceStatus carries an identifier and a status string that Gson maps through SerializedName,
 * and its equals, hashCode and toString each run the same bookkeeping before their own work. That
 * bookkeeping reads a static state array through a reflectively resolved field. If the array's
 * stamp is ahead of the TimeSource clock, it copies the array with a seed derived from the
 * instance's identity hash. Otherwise it fetches a new array from a reflectively found static
 * method, advances the stamp by a fixed step and writes the array back. The seed in slot 1 then
 * feeds the arithmetic that shapes each method's result. The companion decoders build the names
 * used in those lookups and the literal text of toString from byte tables and the alphabet, which
 * the companion init must set first.
 */
package com.selbevia.origo.network.devices

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.camera.core.impl.b_2
import com.assaabloy.mobilekeys.api.StringBuilderUtil
import com.google.gson.annotations.SerializedName
import com.guard.runtime.DecodeState
import com.guard.runtime.reflect.ReflectHelper
import com.guard.runtime.reflect.TimeSource
import hashing.Scrambler
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Both properties are private and used only inside this class, by equals, hashCode and toString;
 * identifier is compared first and status second.
 */
class DeviceStatus(
    @SerializedName("identifier")
    private val identifier: String,
    @SerializedName("status")
    private val status: String
) {
    /**
     * For the same instance this returns true. For another DeviceStatus, a differing identifier or
     * status returns false, and when both match the result comes from the state seed at the end
     * rather than being a fixed true.
     */
    override fun equals(other: Any?): Boolean {
        // The same cache key is looked up again before the write-back, so the read and the later
        // set go through one static field.
        var guardField = ReflectHelper.cached(86474412)
        if (guardField == null) {
            val index = TextUtils.indexOf("", '0', 0) + 962
            val size = 19 - (KeyEvent.getMaxKeyCode() shr 16)
            val key = View.MeasureSpec.getSize(0).toChar()
            val first: Byte = -1
            val second = (first + 1).toByte()
            val name = arrayOfNulls<Any>(1)
            // With start -1, count 0 and shift 0, decodeFieldName gets length 0*2+1 = 1, writes a
            // single byte and returns before reading tableA, so this name does not depend on the
            // table contents.
            decodeFieldName(first.toInt(), second.toShort(), second.toShort(), name)
            guardField = ReflectHelper.resolve(index, size, key, 872400752, name[0] as String, null)
        }
        // The field is static, since get receives null, and may hold null until some call has
        // stored a state; slot 0 holds a one-element LongArray stamp and slot 1 a one-element
        // IntArray seed.
        val saved = (guardField as Field).get(null) as Array<Any?>?
        var counter = 0L
        var state: Array<Any?>? = null
        // Reuse the stored guard state while it is newer than the current clock value
        if (saved != null) {
            val stored = (saved[0] as LongArray)[0]
            // The clock value is also kept in counter, so on the reuse path the step below is
            // added to the clock reading, not to the stored stamp.
            counter = (TimeSource.methods[0] as Method).invoke(null) as Long
            // When the stamp is not ahead, for example stored 100 and counter 150, state stays
            // null and the fetch below replaces it.
            if (stored > counter) {
                // A new two-slot array is built instead of editing the saved one, and only the
                // stamp is copied across; the seed is recomputed.
                val fresh = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                fresh[0] = stamp
                fresh[1] = IntArray(1)
                stamp[0] = (saved[0] as LongArray)[0]
                // Mixing in the identity hash makes the reused seed differ between instances even
                // when their fields are equal.
                val identity = System.identityHashCode(this)
                val mixed = b_2.B(
                    (identity or 0xf55b1210.toInt()).inv() or 0xab7273e1.toInt(), 502,
                    (identity.inv() or 0xabf6ffef.toInt()).inv() * -502
                            + ((((0xab7273e1.toInt() or identity).inv()) or 0xa1521200.toInt()) * -502 + 1297656375),
                    488094892
                )
                // Shifts of 13, 17 and 5 with xor form the xorshift32 step, which spreads the bits
                // of the b_2.B result before it becomes the seed.
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = folded xor (folded shl 5)
                state = fresh
            }
        }
        if (state == null) {
            // For example, with stateSlot 1 this sets errorSlot to (1 + 109) % 128 = 110.
            errorSlot = (stateSlot + 109) % 128
            state = try {
                // The single int argument equals the last value given to b_2.B on the reuse path,
                // so both paths are keyed by the same number.
                val args = arrayOf<Any?>(488094892)
                val nameLength = 40 - TextUtils.lastIndexOf("", '0', 0)
                val nameKey = (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()
                val nameOffset = 49 - ((Process.getThreadPriority(0) + 20) shr 6)
                val className = arrayOfNulls<Any>(1)
                decodeString(nameLength, nameKey, nameOffset, className)
                val holder = Class.forName((className[0] as String).intern())
                // The bytes read at indexes 56, 5 and 51 of tableB become the arguments that
                // decodeMemberName turns into the method name.
                val table = tableB
                val second = (table!![56] + 1).toByte()
                val third = (table[5] - 1).toByte()
                val first = table[51]
                val methodName = arrayOfNulls<Any>(1)
                decodeMemberName(first, second.toInt(), third.toInt(), methodName)
                // The method is looked up by name with one int parameter and invoked statically;
                // its result is cast straight to the state array layout described above.
                holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (t: Throwable) {
                // Reflection wraps failures of the invoked method, so rethrowing the cause when
                // there is one passes the inner exception to the caller.
                throw t.cause ?: t
            }
            // On this path the step is added to the fresh array's own stamp, not to a clock
            // reading.
            counter = (state[0] as LongArray)[0]
        }
        // Each method adds its own step: 4881 here, 5031 in hashCode and 4906 in toString; a
        // counter of 1000 becomes 5881.
        val updated = counter + 4881L
        (state[0] as LongArray)[0] = updated
        var storeField = ReflectHelper.cached(86474412)
        if (storeField == null) {
            val index = -16776255 - Color.rgb(0, 0, 0)
            val size = TextUtils.getOffsetBefore("", 0) + 19
            val key = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
            val first: Byte = -1
            val second = (first + 1).toByte()
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(first.toInt(), second.toShort(), second.toShort(), name)
            storeField = ReflectHelper.resolve(index, size, key, 872400752, name[0] as String, null)
        }
        (storeField as Field).set(null, state)
        if (this === other) {
            stateSlot = (errorSlot + 119) % 128
            return true
        }
        if (other !is DeviceStatus) {
            val step = errorSlot + 113
            stateSlot = step % 128
            // The result here is the parity of errorSlot + 113; with errorSlot 110 the step is
            // 223, stateSlot becomes 95 and the method returns false.
            return step % 2 == 0
        }
        if (identifier != other.identifier) {
            errorSlot = (stateSlot + 41) % 128
            return false
        }
        if (status != other.status) {
            return false
        }
        // The seed came either from the identity-hash mixing above or from whatever the fetched
        // method stored in slot 1.
        val seedValue = (state[1] as IntArray)[0]
        val square = seedValue * seedValue
        val scaledA = -(1784889359 * seedValue)
        // The pattern ((a or b) shl 1) - (a xor b) equals a + b, so sumA is square + scaledA; for
        // seed 1 that is 1 - 1784889359.
        val sumA = ((square or scaledA) shl 1) - (square xor scaledA)
        val scaledB = -(seedValue * 1746250271)
        // The pattern (a and b) + (a or b) also equals a + b, so total is sumA + scaledB -
        // 162133999, with Int overflow wrapping.
        val total = (sumA and scaledB) + (scaledB or sumA) - 162133999
        val high = total shr 24
        val highMix = b_2.C(high and 0x1fe.inv(), high or 0xfffffe01.toInt(), 256, -1)
        val top = total shr 27
        val topMix = ((top xor 0xffffffc1.toInt()) + ((top and 0x3e.inv()) shl 1)) / 32
        val negated = -((((topMix or 1) shl 1) - (topMix xor 1)) xor ((total xor highMix) + ((highMix and total) shl 1)))
        val adjusted = (negated xor 6) + ((negated and 6) shl 1)
        val adjustedHigh = adjusted shr 24
        // The final answer is the low bit of 4794 divided by the masked adjusted value times 799,
        // so two objects with equal fields compare equal only when that quotient is odd.
        return ((4794 / (((-b_2.C(adjustedHigh and 0x1fe.inv(), adjustedHigh or 0xfffffe01.toInt(), 256, -2)) and adjusted) * 799)) and 1) != 0
    }

    /**
     * The result is status.hashCode() plus the value Scrambler.combine returns from the masked
     * seed arithmetic, the constants 1321 and 204755 and identifier.hashCode(). It goes through
     * the same state fetch and write-back as equals, with a step of 5031.
     */
    override fun hashCode(): Int {
        stateSlot = (errorSlot + 49) % 128
        var guardField = ReflectHelper.cached(86474412)
        if (guardField == null) {
            val index = (ViewConfiguration.getFadingEdgeLength() shr 16) + 961
            val size = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 19
            val key = View.resolveSizeAndState(0, 0, 0).toChar()
            val first: Byte = -1
            val second = (first + 1).toByte()
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(first.toInt(), second.toShort(), second.toShort(), name)
            guardField = ReflectHelper.resolve(index, size, key, 872400752, name[0] as String, null)
        }
        val saved = (guardField as Field).get(null) as Array<Any?>?
        var counter = 0L
        var state: Array<Any?>? = null
        // Reuse the stored guard state while it is newer than the current clock value
        if (saved != null) {
            val stored = (saved[0] as LongArray)[0]
            counter = (TimeSource.methods[0] as Method).invoke(null) as Long
            if (stored > counter) {
                val fresh = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                fresh[0] = stamp
                fresh[1] = IntArray(1)
                stamp[0] = (saved[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val inverted = identity.inv()
                val masked = (0xfdaed3a or inverted).inv()
                val mixed = b_2.B(
                    0xb0a8732c.toInt() or masked, 712,
                    ((identity or 0x4fdfedfb).inv() or (inverted or 0xbffaff3e.toInt()).inv()) * -712
                            + ((0x400500c1 or masked) * -712 - 238134379),
                    1868558214
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = folded xor (folded shl 5)
                state = fresh
            }
        }
        if (state == null) {
            state = try {
                // The int argument again matches the last argument passed to b_2.B on this
                // method's reuse path.
                val args = arrayOf<Any?>(1868558214)
                val table = tableB
                // Here both the class name and the method name are built with decodeMemberName
                // from tableB bytes, where equals used decodeString for the class name.
                val second = (table!![0] - 1).toByte()
                val third = (table[49] + 1).toByte()
                val first = table[5]
                val className = arrayOfNulls<Any>(1)
                decodeMemberName(first, second.toInt(), third.toInt(), className)
                val holder = Class.forName(className[0] as String)
                val methodSecond = (table[56] + 1).toByte()
                val methodThird = (table[5] - 1).toByte()
                val methodFirst = table[51]
                val methodName = arrayOfNulls<Any>(1)
                decodeMemberName(methodFirst, methodSecond.toInt(), methodThird.toInt(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            counter = (state[0] as LongArray)[0]
            // For example, with errorSlot 110 this sets stateSlot to (110 + 83) % 128 = 65.
            stateSlot = (errorSlot + 83) % 128
        }
        val updated = counter + 5031L
        (state[0] as LongArray)[0] = updated
        var storeField = ReflectHelper.cached(86474412)
        if (storeField == null) {
            val index = Color.green(0) + 961
            val size = TextUtils.indexOf("", "", 0, 0) + 19
            val key = (ViewConfiguration.getTouchSlop() shr 8).toChar()
            val first: Byte = -1
            val second = (first + 1).toByte()
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(first.toInt(), second.toShort(), second.toShort(), name)
            storeField = ReflectHelper.resolve(index, size, key, 872400752, name[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // The identifier hash enters through Scrambler.combine, while the status hash is added
        // directly to its result on return.
        val identifierHash = identifier.hashCode()
        val seedValue = (state[1] as IntArray)[0]
        val square = seedValue * seedValue
        val scaledA = -(1918377804 * seedValue)
        // (a xor b) + ((a and b) shl 1) is another form of a + b, so sumA is square + scaledA.
        val sumA = (square xor scaledA) + ((square and scaledA) shl 1)
        val scaledB = -(seedValue * 2096783610)
        val sumB = ((sumA or scaledB) shl 1) - (scaledB xor sumA)
        // sumB uses the 2*(a or b) - (a xor b) identity too, so total is square + scaledA +
        // scaledB + 0x484784c9.
        val total = ((sumB or 0x484784c9) shl 1) - (0x484784c9 xor sumB)
        val top = total shr 25
        val topMasked = top and 0xfe.inv()
        val quotientA = ((top xor 0xffffff01.toInt()) + (topMasked shl 1)) / 128
        val quotientB = (topMasked + (top or 0xffffff01.toInt())) / 128
        val negated = -((((quotientB or 1) shl 1) - (quotientB xor 1)) xor (total - ((quotientA and 1) + (quotientA or 1)).inv() - 1))
        // (n and 5) + (n or 5) equals n + 5, so adjusted is negated + 5; for negated 10 that gives
        // 15.
        val adjusted = (negated and 5) + (negated or 5)
        val adjustedHigh = adjusted shr 22
        val quotientC = (((adjustedHigh or 0xfffff801.toInt()) shl 1) - (adjustedHigh xor 0xfffff801.toInt())) / 1024
        // incremented is quotientC + 1, and on the next line (incremented and 1) + (incremented or
        // 1) adds one more before negation and masking with adjusted.
        val incremented = ((quotientC or 1) shl 1) - (quotientC xor 1)
        val combined = Scrambler.combine((-((incremented and 1) + (incremented or 1))) and adjusted, 1321, 204755, identifierHash)
        return status.hashCode() + combined
    }

    /**
     * Runs the same state fetch and write-back as equals with a step of 4906. It then builds the
     * text in this order: decoded prefix, identifier, a separator added through
     * Scrambler.appendScrambled, status and a decoded suffix.
     */
    override fun toString(): String {
        errorSlot = (stateSlot + 33) % 128
        var guardField = ReflectHelper.cached(86474412)
        if (guardField == null) {
            val index = KeyEvent.getModifierMetaStateMask().toByte() + 962
            val size = 19 - Color.blue(0)
            val key = (-1 - Process.getGidForName("")).toChar()
            val first: Byte = -1
            val second = (first + 1).toByte()
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(first.toInt(), second.toShort(), second.toShort(), name)
            guardField = ReflectHelper.resolve(index, size, key, 872400752, name[0] as String, null)
        }
        val saved = (guardField as Field).get(null) as Array<Any?>?
        var counter = 0L
        var state: Array<Any?>? = null
        // Reuse the stored guard state while it is newer than the current clock value
        if (saved != null) {
            val stored = (saved[0] as LongArray)[0]
            counter = (TimeSource.methods[0] as Method).invoke(null) as Long
            if (stored > counter) {
                val fresh = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                fresh[0] = stamp
                fresh[1] = IntArray(1)
                stamp[0] = (saved[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val inverted = identity.inv()
                val mixed = b_2.B(
                    (identity or 0x3ad20101).inv() or ((0xdfbffeff.toInt() or inverted).inv() or 0xc10d86f2.toInt()), 717,
                    ((0xdfbffeff.toInt() or identity).inv() or ((inverted or 0x3ad20101).inv() or 0xc10d86f2.toInt())) * 717 + 389647325,
                    618910853
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = folded xor (folded shl 5)
                // Only this method also updates stateSlot on the reuse path; with errorSlot 110 it
                // becomes 111.
                stateSlot = (errorSlot + 1) % 128
                state = fresh
            }
        }
        if (state == null) {
            state = try {
                val args = arrayOf<Any?>(618910853)
                val table = tableB
                val first = table!![5]
                val third = (-table[4]).toByte()
                val className = arrayOfNulls<Any>(1)
                // The class name's offset is the negated first byte, so the same tableB entry at
                // index 5 sets both the start value and the read offset.
                decodeMemberName(first, (-first).toByte().toInt(), third.toInt(), className)
                val holder = Class.forName(className[0] as String)
                val methodSecond = (table[0] - 1).toByte()
                val methodThird = (table[5] - 1).toByte()
                val methodName = arrayOfNulls<Any>(1)
                // methodThird is passed both as the start byte and as the count, so one
                // tableB-derived value fixes both the initial byte and the name length.
                decodeMemberName(methodThird, methodSecond.toInt(), methodThird.toInt(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            counter = (state[0] as LongArray)[0]
        }
        val updated = counter + 4906L
        (state[0] as LongArray)[0] = updated
        var storeField = ReflectHelper.cached(86474412)
        if (storeField == null) {
            val index = (ViewConfiguration.getTouchSlop() shr 8) + 961
            val size = View.getDefaultSize(0, 0) + 19
            val key = (ViewConfiguration.getTouchSlop() shr 8).toChar()
            val first: Byte = -1
            val second = (first + 1).toByte()
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(first.toInt(), second.toShort(), second.toShort(), name)
            storeField = ReflectHelper.resolve(index, size, key, 872400752, name[0] as String, null)
        }
        (storeField as Field).set(null, state)
        val identifierText = identifier
        val statusText = status
        // 72 is only the initial capacity; the StringBuilder grows if the identifier and status
        // make the text longer.
        val builder = StringBuilder(72)
        val prefixLength = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 30
        val prefixKey = ((ViewConfiguration.getPressedStateDuration() shr 16) + 47082).toChar()
        val prefixOffset = 48 - AndroidCharacter.getMirror('0').code
        val prefix = arrayOfNulls<Any>(1)
        decodeString(prefixLength, prefixKey, prefixOffset, prefix)
        // Interning the decoded prefix makes repeated calls share one String instance for the same
        // literal.
        builder.append((prefix[0] as String).intern())
        builder.append(identifierText)
        val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
        // The length is 8 plus the sign of the zoom timeout, so a positive timeout gives 9 and a
        // zero timeout gives 8.
        val headLength = (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1) + 8
        val headKey = (TextUtils.lastIndexOf("", '0') + 1).toChar()
        val headOffset = TextUtils.getOffsetBefore("", 0) + 30
        val headOut = arrayOfNulls<Any>(1)
        decodeString(headLength, headKey, headOffset, headOut)
        val head = (headOut[0] as String).intern()
        // Color.rgb(0, 0, 0) returns opaque black, -16777216, so this length is -16777216 +
        // 16777225 = 9.
        val tailLength = Color.rgb(0, 0, 0) + 16777225
        val zoomTimeoutAgain = ViewConfiguration.getZoomControlsTimeout()
        val tailKey = ((if (zoomTimeoutAgain < 0L) -1 else if (zoomTimeoutAgain == 0L) 0 else 1) + 32396).toChar()
        val tailOffset = 39 - Gravity.getAbsoluteGravity(0, 0)
        val tailOut = arrayOfNulls<Any>(1)
        decodeString(tailLength, tailKey, tailOffset, tailOut)
        // The separator is the head and tail decoded strings joined; it reaches the builder
        // through Scrambler.appendScrambled rather than a direct append.
        val separator = head + (tailOut[0] as String).intern()
        val seedValue = (state[1] as IntArray)[0]
        val square = seedValue * seedValue
        val scaledA = -(1845954478 * seedValue)
        // The first part repeats the a + b identity for square + scaledA, and subtracting the
        // inverse of -(seed * 2088453426) adds that product's negation plus one.
        val total = ((square or scaledA) shl 1) - (square xor scaledA) - (-(seedValue * 2088453426)).inv() - 358256385
        val top = total shr 23
        val quotientA = ((top xor 0xfffffc01.toInt()) + ((top and 0x3fe.inv()) shl 1)) / 512
        val incrementedA = ((quotientA or 1) shl 1) - (quotientA xor 1)
        val high = total shr 24
        val quotientB = (((high or 0xfffffe01.toInt()) shl 1) - (high xor 0xfffffe01.toInt())) / 256
        val negated = -((((quotientB or 1) shl 1) - (quotientB xor 1)) xor ((total and incrementedA) + (incrementedA or total)))
        // (n and 1) + (n or 1) equals n + 1, so adjusted is negated + 1.
        val adjusted = (negated and 1) + (negated or 1)
        val adjustedHigh = adjusted shr 28
        val quotientC = ((adjustedHigh xor 0xffffffe1.toInt()) + ((adjustedHigh and 0x1e.inv()) shl 1)) / 16
        val incrementedC = ((quotientC or 1) shl 1) - (quotientC xor 1)
        // The masked value built from adjusted is passed with 1613 and 14517 alongside the
        // separator and the builder, which the call appends to.
        Scrambler.appendScrambled((-(((incrementedC or 1) shl 1) - (incrementedC xor 1))) and adjusted, 1613, 14517, separator, builder)
        // append returns the same builder, so withStatus is the builder that already holds prefix,
        // identifier and separator.
        val withStatus = builder.append(statusText)
        val suffixLength = 1 - KeyEvent.keyCodeFromString("")
        val suffixKey = ((Process.myTid() shr 22) + 31333).toChar()
        val suffixOffset = 48 - KeyEvent.getDeadChar(0, 0)
        val suffix = arrayOfNulls<Any>(1)
        decodeString(suffixLength, suffixKey, suffixOffset, suffix)
        // The suffix is the last piece added before the builder becomes the returned string.
        return StringBuilderUtil.appendAndBuild(withStatus, suffix[0] as String)
    }

    companion object {
        /**
         * The three byte tables are read by decodeCompact, decodeFieldName and decodeMemberName;
         * each holds whatever its init function last assigned.
         */
        @JvmField
        var tableA: ByteArray? = null

        @JvmField
        var tableB: ByteArray? = null

        @JvmField
        var tableC: ByteArray? = null

        /**
         * stepIndex and stepNext carry decodeString's step counter between calls; a call reads
         * stepIndex, sets stepNext and then updates stepIndex from it.
         */
        @JvmField
        var stepIndex = 0

        @JvmField
        var stepNext = 0

        /**
         * errorSlot and stateSlot are updated across equals, hashCode and toString, always modulo
         * 128, each from the other's value.
         */
        @JvmField
        var errorSlot = 0

        @JvmField
        var stateSlot = 0

        /**
         * alphabet is the character source that decodeString indexes into with offset and
         * position.
         */
        @JvmField
        val alphabet: CharArray

        /**
         * seed is passed unchanged as the third long argument of every mixer call in decodeString.
         */
        @JvmField
        val seed: Long

        /**
         * This block is the only place alphabet and seed are assigned. It also sets the three
         * tables and the counters before any method of the class can use them.
         */
        init {
            initTableC()
            stepIndex = 0
            stepNext = 1
            initTableB()
            initTableA()
            errorSlot = 0
            stateSlot = 1
            alphabet = CharArray(0)
            seed = -8746313469613532753L
        }

        // Builds a string from the running sum of the bytes in tableC
        @JvmStatic
        fun decodeCompact(start: Byte, count: Short, shift: Short): String {
            // Each byte is the previous one plus the next tableC byte, starting from 108 -
            // 2*shift; with count 0 the length is 1, so one byte is written and no table entry is
            // read.
            val length = count * 3 + 1
            var position = start * 3 + 4
            var current = 108 - shift * 2
            val bytes = ByteArray(length)
            val table = tableC
            var written: Int
            // Without a table the start value is shifted by the position and the read position
            // advances by one.
            if (table == null) {
                var next = position
                next++
                written = 0
                current = position + current
                position = next
            } else {
                written = 0
            }
            while (true) {
                val next = written + 1
                bytes[written] = current.toByte()
                if (next == length) {
                    // ISO-8859-1 maps each byte to exactly one char, so the string length equals
                    // length.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = table!![position]
                position++
                written = next
                current = delta + current
            }
        }

        // Builds a string from the running difference of the bytes in tableA
        @JvmStatic
        fun decodeFieldName(start: Int, count: Short, shift: Short, out: Array<Any?>) {
            // The length is 2*count + 1 and the start byte is 97 + 2*shift; each later byte
            // subtracts the next tableA entry, and position moves before each read, so the first
            // read is at start + 5.
            val length = count * 2 + 1
            var position = start + 4
            var current = shift * 2 + 97
            val bytes = ByteArray(length)
            val table = tableA
            var written: Int
            if (table == null) {
                // Without a table the start byte is lowered by length.
                current += -length
                written = 0
            } else {
                written = 0
            }
            while (true) {
                position++
                val next = written + 1
                bytes[written] = current.toByte()
                if (next == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                current += -table!![position]
                written = next
            }
        }

        // Builds a string from the running difference of the bytes in tableB
        @JvmStatic
        fun decodeMemberName(start: Byte, offset: Int, count: Int, out: Array<Any?>) {
            // The start byte is 100 - start, and each later byte subtracts the next tableB entry
            // and one more; for start 0 and a table byte of 3 the bytes run 100, 96.
            var current = 100 - start
            var position = offset + 4
            val length = count * 2 + 1
            val bytes = ByteArray(length)
            val table = tableB
            var written: Int
            if (table == null) {
                written = 0
                // Without a table the start value becomes position - length - 1 instead of coming
                // from start.
                current = position + -length - 1
            } else {
                written = 0
            }
            while (true) {
                bytes[written] = current.toByte()
                written++
                position++
                if (written == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                current = current + -table!![position] - 1
            }
        }

        // Decodes characters of the alphabet through reflectively resolved helpers
        @JvmStatic
        fun decodeString(length: Int, key: Char, offset: Int, out: Array<Any?>) {
            // Works in two passes over state.index: the first computes a long per position through
            // a reader and a mixer method, the second turns each long into a char. Nothing in
            // either loop changes state.index except the advance method invoked with state twice,
            // so loop progress rests on that call.
            val state = DecodeState()
            val values = LongArray(length)
            state.index = 0
            while (state.index < length) {
                val position = state.index
                // stepIndex is not changed until the end, so the parity picked here is the same
                // for every position in one call; with stepIndex 0 the step is 109, stepNext
                // becomes 109 and the odd branch runs.
                val step = stepIndex + 109
                stepNext = step % 128
                val parity = step % 2
                val mask = seed
                val chars = alphabet
                if (parity == 0) {
                    // Even parity indexes the alphabet with offset shifted left by position, so
                    // offset 3 at position 2 reads index 12.
                    val source = chars[offset shl position]
                    val value: Long = try {
                        val charArgs = arrayOf<Any?>(source.code)
                        var reader = ReflectHelper.cached(-1798077343)
                        if (reader == null) {
                            val index = 961 - Drawable.resolveOpacity(0, 0)
                            val size = -16777197 - Color.rgb(0, 0, 0)
                            val readerKey = (TextUtils.indexOf("", '0', 0) + 1).toChar()
                            val zero: Byte = 0
                            val zeroCopy: Byte = zero
                            reader = ReflectHelper.resolve(
                                index, size, readerKey, -1576321603,
                                decodeCompact(zeroCopy, zero.toShort(), (zeroCopy + 1).toByte().toShort()),
                                arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                            )
                        }
                        // The reader takes the character code as its one int argument and returns
                        // a long.
                        val raw = (reader as Method).invoke(null, *charArgs) as Long
                        // The argument order raw, position, seed, key matches the parameter types
                        // registered below: three longs, then an int.
                        val mixArgs = arrayOfNulls<Any>(4)
                        mixArgs[3] = key.code
                        mixArgs[2] = mask
                        mixArgs[1] = position.toLong()
                        mixArgs[0] = raw
                        var mixer = ReflectHelper.cached(-1963151086)
                        if (mixer == null) {
                            val index = 33 - TextUtils.indexOf("", '0', 0, 0)
                            val size = View.MeasureSpec.getMode(0) + 16
                            val mixerKey = (5250 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar()
                            val types = arrayOfNulls<Class<*>>(4)
                            val longType = Long::class.javaPrimitiveType
                            types[0] = longType
                            types[1] = longType
                            types[2] = longType
                            types[3] = Int::class.javaPrimitiveType
                            mixer = ReflectHelper.resolve(index, size, mixerKey, -1138489138, "", types)
                        }
                        (mixer as Method).invoke(null, *mixArgs) as Long
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    // Each position's result is stored before the advance call moves state.index.
                    values[position] = value
                    try {
                        val advanceArgs = arrayOf<Any?>(state, state)
                        var advance = ReflectHelper.cached(-1492614406)
                        if (advance == null) {
                            val elapsed = SystemClock.elapsedRealtimeNanos()
                            val index = (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 412
                            val size = View.MeasureSpec.getSize(0) + 19
                            val advanceKey = (10211 - Color.red(0)).toChar()
                            val zero: Byte = 0
                            val zeroCopy: Byte = zero
                            advance = ReflectHelper.resolve(
                                index, size, advanceKey, -1848624346,
                                decodeCompact(zeroCopy, zero.toShort(), zeroCopy.toShort()),
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                            )
                        }
                        (advance as Method).invoke(null, *advanceArgs)
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                } else {
                    // Odd parity reads consecutive characters starting at offset, so offset 3 at
                    // position 2 reads index 5.
                    val source = chars[offset + position]
                    val value: Long = try {
                        val charArgs = arrayOf<Any?>(source.code)
                        // This branch looks up the reader, mixer and advance methods under the
                        // same cache keys as the even branch, so both branches share the same
                        // entries.
                        var reader = ReflectHelper.cached(-1798077343)
                        if (reader == null) {
                            val index = 961 - (ViewConfiguration.getScrollBarSize() shr 8)
                            val size = 19 - (ViewConfiguration.getTouchSlop() shr 8)
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val readerKey = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar()
                            val zero: Byte = 0
                            val zeroCopy: Byte = zero
                            reader = ReflectHelper.resolve(
                                index, size, readerKey, -1576321603,
                                decodeCompact(zeroCopy, zero.toShort(), (zeroCopy + 1).toByte().toShort()),
                                arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                            )
                        }
                        val raw = (reader as Method).invoke(null, *charArgs) as Long
                        val mixArgs = arrayOfNulls<Any>(4)
                        mixArgs[3] = key.code
                        mixArgs[2] = mask
                        mixArgs[1] = position.toLong()
                        mixArgs[0] = raw
                        var mixer = ReflectHelper.cached(-1963151086)
                        if (mixer == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            val index = 34 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                            val size = 16 - (ViewConfiguration.getEdgeSlop() shr 16)
                            val mixerKey = (KeyEvent.keyCodeFromString("") + 5250).toChar()
                            val types = arrayOfNulls<Class<*>>(4)
                            val longType = Long::class.javaPrimitiveType
                            types[0] = longType
                            types[1] = longType
                            types[2] = longType
                            types[3] = Int::class.javaPrimitiveType
                            mixer = ReflectHelper.resolve(index, size, mixerKey, -1138489138, "", types)
                        }
                        (mixer as Method).invoke(null, *mixArgs) as Long
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    values[position] = value
                    try {
                        val advanceArgs = arrayOf<Any?>(state, state)
                        var advance = ReflectHelper.cached(-1492614406)
                        if (advance == null) {
                            val index = Color.blue(0) + 413
                            val size = (ViewConfiguration.getWindowTouchSlop() shr 8) + 19
                            val advanceKey = (10210 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                            val zero: Byte = 0
                            val zeroCopy: Byte = zero
                            advance = ReflectHelper.resolve(
                                index, size, advanceKey, -1848624346,
                                decodeCompact(zeroCopy, zero.toShort(), zeroCopy.toShort()),
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                            )
                        }
                        (advance as Method).invoke(null, *advanceArgs)
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                }
            }
            // Each long is cut to Int and then to Char, keeping the low 16 bits, so 65601 becomes
            // code 65.
            val decoded = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val position = state.index
                decoded[position] = values[position].toInt().toChar()
                try {
                    val advanceArgs = arrayOf<Any?>(state, state)
                    var advance = ReflectHelper.cached(-1492614406)
                    if (advance == null) {
                        val index = 413 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        val size = TextUtils.getTrimmedLength("") + 19
                        val advanceKey = ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 10211).toChar()
                        val zero: Byte = 0
                        val zeroCopy: Byte = zero
                        advance = ReflectHelper.resolve(
                            index, size, advanceKey, -1848624346,
                            decodeCompact(zeroCopy, zero.toShort(), zeroCopy.toShort()),
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (advance as Method).invoke(null, *advanceArgs)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            // For example, with stepNext 109 this sets stepIndex to (109 + 63) % 128 = 44 for the
            // next call.
            stepIndex = (stepNext + 63) % 128
            out[0] = String(decoded)
        }

        /**
         * Assigns a new empty array on each call; the companion init calls it once, after
         * initTableC and initTableB.
         */
        @JvmStatic
        fun initTableA() {
            tableA = ByteArray(0)
        }

        @JvmStatic
        fun initTableB() {
            tableB = ByteArray(0)
        }

        @JvmStatic
        fun initTableC() {
            tableC = ByteArray(0)
        }
    }
}
