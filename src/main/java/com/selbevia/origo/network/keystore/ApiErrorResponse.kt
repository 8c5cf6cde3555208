/*
 * Holds an API error body that Gson fills from the four JSON keys named in the annotations, and
 * gives it value-based equals, hashCode and toString. Each of those three methods starts the same
 * way. It reads a static array through a field resolved by ReflectionCache and compares the stored
 * long in that array with a value from MethodTable. It then either builds a fresh two-slot state,
 * a long plus an int mask taken from the instance's identity hash, or gets one from a static
 * method found by name. It advances the long and writes the state back before doing its real work,
 * which consumes the mask. The companion's byte tables and counters feed the name and string
 * decoders, and its init block fills them before any instance method can run.
 */
package com.selbevia.origo.network.keystore

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.assaabloy.mobilekeys.api.StringHelpers
import com.google.gson.annotations.SerializedName
import com.protect.runtime.CharCipher
import com.protect.runtime.reflect.MethodTable
import com.protect.runtime.reflect.ReflectionCache
import support.MaskedMath
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Plain holder with no constructor parameters; every field starts null and stays null when Gson
 * finds no matching key.
 */
class ApiErrorResponse {

    /**
     * Kept as a string even though it names a status code, so comparison and hashing treat it
     * textually.
     */
    @SerializedName("statusCode")
    private var statusCode: String? = null

    @SerializedName("errorCode")
    private var errorCode: String? = null

    @SerializedName("url")
    private var url: String? = null

    @SerializedName("traceId")
    private var traceId: String? = null

    /**
     * Compares statusCode, errorCode, url and traceId in that order and stops at the first
     * difference; the shared state is updated before any comparison, so even a call on the same
     * instance changes it.
     */
    override fun equals(other: Any?): Boolean {
        // ReflectionCache.lookup is tried first; only on a null result is the field resolved from
        // computed arguments, each taken from a platform call given zero or empty input.
        var o1 = ReflectionCache.lookup(86474412)
        if (o1 == null) {
            val i = Color.green(0) + 961
            val i1 = 19 - ExpandableListView.getPackedPositionType(0L)
            val c = (android.os.Process.getGidForName("") + 1).toChar()
            val b: Byte = 0
            val b1 = b
            val os = arrayOfNulls<Any>(1)
            decodeFieldName(b.toShort(), b1, b1.toInt(), os)
            o1 = ReflectionCache.resolve(i, i1, c, 872400752, os[0] as String, null)
        }
        // The field holds either null or an array whose slot 0 is a LongArray; null skips the
        // check below and forces the fallback at the next null test.
        val os = (o1 as Field).get(null) as Array<*>?
        var longValue = 0L
        var os1: Array<*>? = null
        if (os != null) {
            val l = (os[0] as LongArray)[0]
            // The cached state is reused only when its stored long is strictly greater than this
            // returned value; an equal or smaller one falls through to the fallback.
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            // The stored state is still valid: derive a fresh mask from this instance
            if (l > longValue) {
                // The new state has the same shape as the fallback's result: slot 0 a one-element
                // LongArray copying the stored long, slot 1 a one-element IntArray for the mask.
                val ls = LongArray(1)
                os1 = arrayOf(ls, IntArray(1))
                ls[0] = (os[0] as LongArray)[0]
                // The identity hash makes the mask differ between instances even when their fields
                // are equal.
                val identityHashCode = System.identityHashCode(this)
                val i = b_2.B(
                    (identityHashCode.inv() or 0xfdd59f1f.toInt()).inv() or 0x5d00050d, 521,
                    (0xfdd59f1f.toInt() or identityHashCode).inv() * 521 - 1310127432, 127998034
                )
                // Shift-xor steps of 13 left, 17 unsigned right and 5 left scramble the value; for
                // an input of 1 they give 8193, then 8193, then 270369.
                val i1 = i xor (i shl 13)
                val i2 = i1 xor (i1 ushr 17)
                (os1[1] as IntArray)[0] = i2 xor (i2 shl 5)
            }
        }
        // Reached when the field was null or its long was not greater than the MethodTable value;
        // a static method taking one int is invoked with 127998034, and its result must be an
        // array with a LongArray in slot 0.
        if (os1 == null) {
            os1 = try {
                val os2 = arrayOf<Any?>(127998034)
                // The table is indexed at fixed positions, and some entries are negated before
                // being passed as decoder arguments; the two decodeMemberName calls yield the
                // class name and the method name.
                val table = memberNameTable!!
                val b = table[56]
                val b1 = (-table[18]).toByte()
                val b2 = table[5]
                val os3 = arrayOfNulls<Any>(1)
                decodeMemberName(b1, b.toShort(), b2.toShort(), os3)
                val c = Class.forName(os3[0] as String)
                val b3 = table[5]
                val b4 = (-table[18]).toByte()
                val os4 = arrayOfNulls<Any>(1)
                decodeMemberName(b3, b3.toShort(), b4.toShort(), os4)
                c.getMethod(os4[0] as String, Integer.TYPE).invoke(null, *os2) as Array<*>
            } catch (e: Throwable) {
                // Method.invoke wraps the callee's exception in InvocationTargetException, so
                // rethrowing the cause surfaces the original; a throwable with no cause is
                // rethrown unchanged.
                throw e.cause ?: e
            }
            longValue = (os1[0] as LongArray)[0]
        }
        // Each method adds its own step to the long, 4868 here, 4878 in hashCode and 4894 in
        // toString; a stored 1000 becomes 5868 after this call.
        val l = longValue + 4868L
        (os1[0] as LongArray)[0] = l
        // The same key is looked up again because the earlier resolution may not have been cached;
        // the write below makes the updated state visible to the next call on any instance.
        var o2 = ReflectionCache.lookup(86474412)
        if (o2 == null) {
            val i = 961 - Drawable.resolveOpacity(0, 0)
            val i1 = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 19
            val c = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
            val b: Byte = 0
            val b1 = b
            val os2 = arrayOfNulls<Any>(1)
            decodeFieldName(b.toShort(), b1, b1.toInt(), os2)
            o2 = ReflectionCache.resolve(i, i1, c, 872400752, os2[0] as String, null)
        }
        (o2 as Field).set(null, os1)

        // The identity check comes after the state update, so the update happens on every call.
        if (this === other)
            return true

        // A non-matching type, including null, returns false after advancing flowCounter; with
        // flowCounterNext at 1 it becomes 114.
        if (other !is ApiErrorResponse) {
            val i = flowCounterNext + 113
            flowCounter = i % 128
            if (i % 2 != 0) {
                val i1 = 63 / 0
            }
            return false
        }

        // Kotlin's != on nullable strings calls equals safely, so two null fields count as equal
        // and null against a value counts as different.
        if (this.statusCode != other.statusCode) return false
        // Unlike the other fields, a differing errorCode routes through arithmetic on this
        // instance's mask before returning.
        if (this.errorCode != other.errorCode) {
            // Masked arithmetic that evaluates to false
            val i = (os1[1] as IntArray)[0]
            val i1 = i * i - (-(1333048718 * i)).inv() - 1 - (-(i * -1078313128)).inv() - 1
            val i2 = (i1 xor 0xf83bcfa9.toInt()) + ((0xf83bcfa9.toInt() and i1) shl 1)
            val i3 = i2 shr 15
            val i4 = (((i3 or 0xfffc0001.toInt()) shl 1) - (i3 xor 0xfffc0001.toInt())) / 131072
            val i5 = ((i2 shr 24) - 511) / 256
            val i6 = -((i2 - (((i4 or 1) shl 1) - (i4 xor 1)).inv() - 1) xor (((i5 or 1) shl 1) - (i5 xor 1))) + 7
            val i7 = i6 shr 16
            val i8 = ((i7 and 0x1fffe.inv()) + (i7 or 0xfffe0001.toInt())) / 65536
            val i9 = ((i8 or 1) shl 1) - (i8 xor 1)
            // Zero divided by any nonzero divisor is 0, so the low-bit test on the next lines
            // yields false whatever the mask was.
            val i10 = 0 / ((i6 and -((i9 xor 1) + ((i9 and 1) shl 1))) * 163)
            // flowCounter is written here but not read anywhere in equals.
            flowCounter = (flowCounterNext + 39) % 128
            return (i10 and 1) != 0
        }
        // Compared only once statusCode and errorCode match.
        if (this.url != other.url) return false
        if (this.traceId != other.traceId) return false

        return true
    }


    /**
     * Produces a 31-multiplier style hash over the four fields, with the statusCode/errorCode
     * partial sum mixed with this instance's mask before url is folded in; the preamble matches
     * equals except for the constants and the fallback argument.
     */
    override fun hashCode(): Int {
        var o = ReflectionCache.lookup(86474412)
        if (o == null) {
            val i = Color.red(0) + 961
            val length = PointF.length(0.0f, 0.0f)
            // PointF.length(0, 0) is 0, so the sign term is 0 and the argument stays 19.
            val i1 = 19 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
            val c = TextUtils.indexOf("", "", 0).toChar()
            val b: Byte = 0
            val b1 = b
            val os = arrayOfNulls<Any>(1)
            decodeFieldName(b.toShort(), b1, b1.toInt(), os)
            o = ReflectionCache.resolve(i, i1, c, 872400752, os[0] as String, null)
        }
        val os = (o as Field).get(null) as Array<*>?
        var longValue = 0L
        var os1: Array<*>? = null
        if (os != null) {
            val l = (os[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (l > longValue) {
                val ls = LongArray(1)
                os1 = arrayOf(ls, IntArray(1))
                ls[0] = (os[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(this)
                val i = b_2.B(
                    (identityHashCode or 0xf8cdb2d0.toInt()).inv() or 0xa7ffd321.toInt(), 301,
                    ((0xa7ffd321.toInt() or identityHashCode).inv() or (identityHashCode.inv() or 0x7324d2f).inv()) * -301
                            + ((0x5f326dff or identityHashCode).inv() * -301 + 1631746768), -1825619819
                )
                val i1 = i xor (i shl 13)
                val i2 = i1 xor (i1 ushr 17)
                (os1[1] as IntArray)[0] = i2 xor (i2 shl 5)
            }
        }
        // flowCounterNext changes only on the fallback path, which alters the counters that
        // toString and equals use next.
        if (os1 == null) {
            flowCounterNext = (flowCounter + 3) % 128
            os1 = try {
                val os2 = arrayOf<Any?>(-1825619819)
                val green = Color.green(0)
                val os3 = arrayOfNulls<Any>(1)
                decodeString("", green, os3)
                val c = Class.forName((os3[0] as String).intern())
                val table = memberNameTable!!
                val b = table[9]
                val b1 = (-table[18]).toByte()
                val os4 = arrayOfNulls<Any>(1)
                decodeMemberName(b1, b.toShort(), b1.toShort(), os4)
                c.getMethod(os4[0] as String, Integer.TYPE).invoke(null, *os2) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            longValue = (os1[0] as LongArray)[0]
        }
        // Same write-back rule as in equals, with a step of 4878.
        val l = longValue + 4878L
        (os1[0] as LongArray)[0] = l
        var o1 = ReflectionCache.lookup(86474412)
        if (o1 == null) {
            val i = (ViewConfiguration.getTouchSlop() shr 8) + 961
            val i1 = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 19
            val c = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
            val b: Byte = 0
            val b1 = b
            val os2 = arrayOfNulls<Any>(1)
            decodeFieldName(b.toShort(), b1, b1.toInt(), os2)
            o1 = ReflectionCache.resolve(i, i1, c, 872400752, os2[0] as String, null)
        }
        (o1 as Field).set(null, os1)

        // hashCode on a nullable String in Kotlin returns 0 for null; a statusCode of "404" hashes
        // to 51512, which becomes 1596872 after the multiply.
        val i = statusCode.hashCode() * 31
        val i1 = errorCode.hashCode() + i
        // The mask drives a chain of masked additions and shifts whose result, with 1777, 110174
        // and the partial sum i1, is handed to MaskedMath.mix.
        val i2 = (os1[1] as IntArray)[0]
        val i3 = i2 * i2
        val i4 = -(1602112396 * i2)
        val i5 = (i3 and i4) + (i3 or i4)
        val i6 = -(i2 * 1737421540)
        val i7 = (i5 and i6) + (i6 or i5) - -1638308928
        val i8 = i7 shr 15
        val i9 = b_2.A((i8 or 0xfffc0001.toInt()) shl 1, i8 xor 0xfffc0001.toInt(), 131072, -1)
        val i10 = i7 shr 24
        val i11 = (((i10 or 0xfffffe01.toInt()) shl 1) - (i10 xor 0xfffffe01.toInt())) / 256
        val i12 = -(((i11 and 1) + (i11 or 1)) xor ((i7 and i9) + (i9 or i7)))
        val i13 = (i12 xor 2) + ((i12 and 2) shl 1)
        val i14 = ((i13 shr 15) - 262143) / 131072
        val i15 = ((i14 or 1) shl 1) - (i14 xor 1)
        // The mixed value, the multiplier 31 and url go to StringHelpers.combineHash, and
        // traceId's hash is then added to its result.
        val c = StringHelpers.combineHash(
            MaskedMath.mix(-((i15 and 1) + (1 or i15)) and i13, 1777, 110174, i1), 31,
            this.url
        )
        // A null traceId adds 0, so the value is the combineHash result alone.
        val i16 = traceId.hashCode() + c
        flowCounter = (flowCounterNext + 89) % 128
        return i16
    }


    /**
     * Builds a text form that interleaves decoded labels with the four field values in the order
     * statusCode, errorCode, url, traceId; the preamble matches the other methods except for the
     * extra parity branch below.
     */
    override fun toString(): String {
        var o = ReflectionCache.lookup(86474412)
        if (o == null) {
            val i = 961 - KeyEvent.getDeadChar(0, 0)
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val i1 = 20 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)
            val c = ExpandableListView.getPackedPositionType(0L).toChar()
            val b: Byte = 0
            val b1 = b
            val os = arrayOfNulls<Any>(1)
            decodeFieldName(b.toShort(), b1, b1.toInt(), os)
            o = ReflectionCache.resolve(i, i1, c, 872400752, os[0] as String, null)
        }
        val os = (o as Field).get(null) as Array<*>?
        var longValue = 0L
        var os1: Array<*>? = null
        if (os != null) {
            // The parity of flowCounterNext + 59 chooses the check: odd reads slot 1 of the long
            // array and calls MethodTable entry 1 with one null argument, while even uses slot 0
            // and entry 0 as equals does.
            val i = flowCounterNext + 59
            flowCounter = i % 128
            val expired: Boolean
            if (i % 2 != 0) {
                val l = (os[0] as LongArray)[1]
                longValue = (MethodTable.methods[1] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
                expired = l > longValue
            } else {
                val l = (os[0] as LongArray)[0]
                longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
                expired = l > longValue
            }
            if (expired) {
                val ls = LongArray(1)
                os1 = arrayOf(ls, IntArray(1))
                ls[0] = (os[0] as LongArray)[0]
                // The mask seed here uses only the inverted identity hash ORed with one constant,
                // in place of the two-constant forms used in the other methods.
                val i1 = System.identityHashCode(this).inv() or 0x5deff7ed
                val i2 = b_2.B(i1, -828, (i1.inv() or 0x1428220) * -828 + 1182088217, 2075539430)
                val i3 = i2 xor (i2 shl 13)
                val i4 = i3 xor (i3 ushr 17)
                (os1[1] as IntArray)[0] = i4 xor (i4 shl 5)
            }
        }
        if (os1 == null) {
            flowCounter = (flowCounterNext + 35) % 128
            os1 = try {
                // The fallback argument for toString is 1339825582, and the decoded class and
                // method names come from different table positions than in equals.
                val os2 = arrayOf<Any?>(1339825582)
                val table = memberNameTable!!
                val b = table[56]
                val b1 = (-table[4]).toByte()
                val b2 = (-table[55]).toByte()
                val os3 = arrayOfNulls<Any>(1)
                decodeMemberName(b1, b.toShort(), b2.toShort(), os3)
                val c = Class.forName(os3[0] as String)
                val b3 = table[9]
                val b4 = (-table[18]).toByte()
                val os4 = arrayOfNulls<Any>(1)
                decodeMemberName(b4, b3.toShort(), b4.toShort(), os4)
                c.getMethod(os4[0] as String, Integer.TYPE).invoke(null, *os2) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            longValue = (os1[0] as LongArray)[0]
        }
        // Step of 4894, written back in the same way as in the other two methods.
        val l = longValue + 4894L
        (os1[0] as LongArray)[0] = l
        var o1 = ReflectionCache.lookup(86474412)
        if (o1 == null) {
            val i = TextUtils.indexOf("", "", 0, 0) + 961
            val i1 = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 19
            val c = Color.green(0).toChar()
            val b: Byte = 0
            val b1 = b
            val os2 = arrayOfNulls<Any>(1)
            decodeFieldName(b.toShort(), b1, b1.toInt(), os2)
            o1 = ReflectionCache.resolve(i, i1, c, 872400752, os2[0] as String, null)
        }
        (o1 as Field).set(null, os1)

        // Fields are copied into locals once, so every append below uses the same values.
        val a = this.statusCode
        val b = this.errorCode
        val c = this.url
        val d = this.traceId
        // 124 is only a starting capacity; the builder grows if the content is longer.
        val builder = StringBuilder(124)
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        // Each label is produced by decodeString from an empty input and a small int taken from
        // the sign of a platform value, then interned.
        val i = (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1
        val os2 = arrayOfNulls<Any>(1)
        decodeString("", i, os2)
        builder.append((os2[0] as String).intern())
        // StringBuilder.append on a null String writes the text "null", so absent fields still
        // show up.
        builder.append(a)
        val i1 = ExpandableListView.getPackedPositionChild(0L) + 1
        val os3 = arrayOfNulls<Any>(1)
        decodeString("", i1, os3)
        // The decoded label, errorCode and the builder are passed to StringHelpers.appendField,
        // which writes into the shared builder.
        StringHelpers.appendField(os3[0] as String, b, builder)
        val i2 = Color.rgb(0, 0, 0) + 16777216
        val os4 = arrayOfNulls<Any>(1)
        decodeString("", i2, os4)
        val s = (os4[0] as String).intern()
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val i3 = 1 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
        val os5 = arrayOfNulls<Any>(1)
        decodeString("", i3, os5)
        // Two decoded pieces are joined into one label, which goes to MaskedMath.appendMasked
        // together with a value derived from the mask.
        val s1 = s + (os5[0] as String).intern()
        val i4 = (os1[1] as IntArray)[0]
        val i5 = i4 * i4
        val i6 = -(1691865110 * i4)
        val i7 = ((i5 or i6) shl 1) - (i5 xor i6) - (-(i4 * 548008760)).inv() - 1
        val i8 = (i7 and 0x5d66faf1) + (0x5d66faf1 or i7)
        val i9 = i8 shr 25
        val i10 = ((i9 and 0xfe.inv()) + (i9 or 0xffffff01.toInt())) / 128
        val i11 = (i10 and 1) + (i10 or 1)
        val i12 = i8 shr 21
        val i13 = (((i12 or 0xfffff001.toInt()) shl 1) - (i12 xor 0xfffff001.toInt())) / 2048
        val i14 = -((((i13 or 1) shl 1) - (i13 xor 1)) xor ((i8 xor i11) + ((i11 and i8) shl 1)))
        val i15 = (i14 and 3) + (i14 or 3)
        val i16 = i15 shr 26
        val i17 = ((i16 and 0x7e.inv()) + (i16 or 0xffffff81.toInt())) / 64
        val i18 = (i17 xor 1) + ((i17 and 1) shl 1)
        MaskedMath.appendMasked(-(((i18 or 1) shl 1) - (i18 xor 1)) and i15, 1384, 53976, s1, builder)
        // url is appended directly after whatever appendMasked wrote.
        val builder3 = builder.append(c)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val i19 = 1 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
        val os6 = arrayOfNulls<Any>(1)
        decodeString("", i19, os6)
        // The final decoded label precedes traceId, and the closing piece goes to
        // StringHelpers.appendAndBuild, whose result is returned.
        val builder4 = builder3.append((os6[0] as String).intern()).append(d)
        val length = PointF.length(0.0f, 0.0f)
        val i20 = if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1
        val os7 = arrayOfNulls<Any>(1)
        decodeString("", i20, os7)
        return StringHelpers.appendAndBuild(builder4, os7[0] as String)
    }


    /**
     * State shared by every instance and every call; none of it is synchronized, so concurrent
     * calls interleave their counter updates.
     */
    companion object {
        /**
         * Read by decodeFieldName starting at index s*2+4, one byte per output character after the
         * first.
         */
        @JvmField
        var fieldNameTable: ByteArray? = null

        /**
         * Read by decodeMemberName and also indexed directly at fixed positions inside equals,
         * hashCode and toString.
         */
        @JvmField
        var memberNameTable: ByteArray? = null

        /**
         * Read only inside decodeString to build the name of its second reflective method.
         */
        @JvmField
        var methodNameTable: ByteArray? = null

        /**
         * Updated as sums modulo 128, so it stays in 0..127.
         */
        @JvmField
        var decodeCounter: Int = 0

        @JvmField
        var decodeCounterNext: Int = 0

        /**
         * Advanced by the three instance methods, also modulo 128.
         */
        @JvmField
        var flowCounter: Int = 0

        @JvmField
        var flowCounterNext: Int = 0

        /**
         * XORed with a fixed constant for CharCipher.prepare, and passed unchanged as the third
         * long argument of each per-character call.
         */
        @JvmField
        val cipherKey: Long

        /**
         * Order matters: the tables and counters are set before cipherKey, and nothing here calls
         * a decoder before cipherKey is assigned.
         */
        init {
            initMethodNameTable()
            decodeCounter = 0
            decodeCounterNext = 1
            initMemberNameTable()
            initFieldNameTable()
            flowCounter = 0
            flowCounterNext = 1
            cipherKey = 5247952360077058097L
        }

        // Builds a string from running sums over fieldNameTable.
        @JvmStatic
        fun decodeFieldName(s: Short, b: Byte, i: Int, os: Array<Any?>) {
            // The output length is 1 - 4*b, and the first byte is i*2+97; each further byte adds
            // the next table byte to that running sum, with bytes wrapping to 8 bits when stored.
            var i1 = s * 2 + 4
            val i2 = b * 4
            var i3 = i * 2 + 97
            val bs = ByteArray(1 - i2)
            val i4 = 0 - i2
            val h = fieldNameTable
            var i5: Int
            if (h == null) {
                i5 = 0
                i1++
                i3 += i4
            } else {
                i5 = 0
            }
            while (true) {
                bs[i5] = i3.toByte()
                if (i5 == i4) {
                    // The hibyte String constructor with 0 maps each byte to the char with the
                    // same unsigned value.
                    os[0] = java.lang.String(bs, 0).toString()
                    return
                }
                i5++
                val b1 = h!![i1]
                i1++
                i3 += b1
            }
        }

        // Builds a string from running differences over memberNameTable.
        @JvmStatic
        fun decodeMemberName(b: Byte, s: Short, s1: Short, os: Array<Any?>) {
            // The output length is 55 - 6*s1 and the first byte is 100 - s; each later byte
            // subtracts table[i] plus 2, where i starts at 88 - 6*b because it is incremented
            // before use.
            var i = 87 - b * 6
            val i1 = s1 * 6
            var i2 = 100 - s
            val bs = ByteArray(55 - i1)
            val i3 = 54 - i1
            val i4 = memberNameTable
            var i5: Int
            if (i4 == null) {
                // With a null table the running value is shifted once, but the loop still
                // dereferences the table whenever more than one byte is needed.
                i2 = i2 + -i3 - 2
                i5 = 0
            } else {
                i5 = 0
            }
            while (true) {
                i++
                bs[i5] = i2.toByte()
                val i6 = i5 + 1
                if (i5 == i3) {
                    os[0] = java.lang.String(bs, 0).toString()
                    return
                }
                i2 = i2 + -i4!![i] - 2
                i5 = i6
            }
        }

        // Deciphers the characters after the first four, one reflective call per character.
        @JvmStatic
        fun decodeString(s: String, i: Int, os: Array<Any?>) {
            // Both decode counters are advanced modulo 128 before any character work; the parity
            // of decodeCounterNext + 113 picks the branch.
            decodeCounterNext = (decodeCounter + 31) % 128
            val i1 = decodeCounterNext + 113
            decodeCounter = i1 % 128
            val cs: CharArray
            if (i1 % 2 != 0) {
                cs = s.toCharArray()
                val i2 = 84 / 0
            } else {
                cs = s.toCharArray()
            }
            val cipher = CharCipher()
            val key = cipherKey
            // The first four prepared characters act as a repeating key: each later character is
            // XORed with the one at its index mod 4 before the per-character call.
            val cs2 = CharCipher.prepare(0x31bb2edd57b8d1e1L xor key, cs, i)
            cipher.position = 4
            // Nothing in this loop changes cipher.position directly, so termination depends on the
            // second reflective call advancing it.
            while (true) {
                val a = cipher.position
                if (a >= cs2.size) {
                    break
                }
                decodeCounter = (decodeCounterNext + 67) % 128
                val i2 = a - 4
                cipher.offset = i2
                val c = cs2[a]
                val c1 = cs2[a % 4]
                try {
                    val os1 = arrayOfNulls<Any>(3)
                    os1[2] = key
                    // The offset a-4 is stored on the cipher and also passed as the second
                    // argument, so the call sees each character's zero-based place in the output.
                    os1[1] = i2.toLong()
                    os1[0] = (c.code xor c1.code).toLong()
                    var o = ReflectionCache.lookup(77458398)
                    if (o == null) {
                        val i3 = 84 - (ViewConfiguration.getTapTimeout() shr 16)
                        val i4 = (ViewConfiguration.getTouchSlop() shr 8) + 17
                        val c2 = TextUtils.indexOf("", "", 0).toChar()
                        val longType = java.lang.Long.TYPE
                        val cs3 = arrayOf<Class<*>>(longType, longType, longType)
                        o = ReflectionCache.resolve(i3, i4, c2, 843403778, "", cs3)
                    }
                    cs2[a] = (o as Method).invoke(null, *os1) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                try {
                    val os1 = arrayOf<Any?>(cipher, cipher)
                    var o = ReflectionCache.lookup(2090716693)
                    if (o == null) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val i3 = 153 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                        val i4 = 18 - ExpandableListView.getPackedPositionChild(0L)
                        val c2 = (47165 - TextUtils.indexOf("", '0', 0)).toChar()
                        val l = methodNameTable!!
                        // The method name's length is 1 - 3*b, where b is table[3] - 1; it starts
                        // at 2*b + 118 and each step subtracts the table byte at index 3*b+4
                        // onward.
                        val b = (l[3] - 1).toByte()
                        val b1 = b
                        val i5 = 1 - b1 * 3
                        var i6 = b * 3 + 4
                        var i7 = b1 * 2 + 118
                        val bs = ByteArray(i5)
                        var i8 = 0
                        while (true) {
                            val i9 = i8 + 1
                            bs[i8] = i7.toByte()
                            if (i9 == i5) {
                                o = ReflectionCache.resolve(
                                    i3, i4, c2, 1246066633, java.lang.String(bs, 0).toString(),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                )
                                break
                            }
                            i7 += -l[i6]
                            i6++
                            i8 = i9
                        }
                    }
                    (o as Method).invoke(null, *os1)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The first four characters serve only as key material and are dropped from the
            // result.
            os[0] = String(cs2, 4, cs2.size - 4)
        }

        /**
         * Assigns a fresh zero-length array, so the field is non-null once the companion has
         * initialized.
         */
        @JvmStatic
        fun initFieldNameTable() {
            fieldNameTable = byteArrayOf()
        }

        @JvmStatic
        fun initMemberNameTable() {
            memberNameTable = byteArrayOf()
        }

        @JvmStatic
        fun initMethodNameTable() {
            methodNameTable = byteArrayOf()
        }
    }
}
