/*
 * Holds five device attributes that Gson serializes under fixed JSON keys, with data-class style
 * members: componentN, copy, equals, hashCode, toString, getters and setters. Each instance member
 * and the constructor reads an array from a static Field reached through ClassAdapterResolver and
 * compares its stored long with the long from MethodTable.methods[0]. It then either builds a
 * fresh two-slot table or fetches one from a static method called by reflection, adds a
 * member-specific constant to the long and writes the table back. Several members then turn the
 * table's int into an argument for a_2, OutlinedCalls or Intrinsics calls. The companion holds the
 * byte tables, seeds, shared counters and string decoders.
 */
package com.selbevia.origo.provisioning.data.request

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
import com.assaabloy.mobilekeys.api.a_2
import com.protect.core.BlockCipher2
import com.protect.core.IndexHolder
import com.protect.core.reflect.ClassAdapterResolver
import com.protect.core.reflect.MethodTable
import helpers.OutlinedCalls

import com.google.gson.annotations.SerializedName

import java.lang.reflect.Field
import java.lang.reflect.Method

import kotlin.jvm.internal.Intrinsics

/**
 * The primary constructor takes all five values as non-null Kotlin types. The init block below
 * runs its state-table pass and its a_2.t call before it assigns them, so if any reflective
 * lookup, cast or call fails, the exception escapes and no instance is produced.
 */
class DeviceProperties(
    capabilities: Capabilities,
    deviceType: String,
    manufacturer: String,
    model: String,
    osVersion: String
) {
    /**
     * Gson uses the annotation value, not the Kotlin property name, as the JSON key. A property
     * can therefore be renamed without touching the payload, while editing this string changes the
     * wire format; the other four fields follow the same rule.
     */
    @SerializedName("capabilities")
    private var capabilities: Capabilities

    @SerializedName("deviceType")
    private var deviceType: String

    @SerializedName("manufacturer")
    private var manufacturer: String

    @SerializedName("model")
    private var model: String

    /**
     * The JSON key is all lower case and differs from the property's spelling, so anything reading
     * or writing the payload must use this exact key rather than the camel-case property name.
     */
    @SerializedName("osversion")
    private var osVersion: String

    /**
     * Inside this block the names capabilities, deviceType, manufacturer, model and osVersion
     * refer to the constructor parameters. That is why a_2.t receives the osVersion argument even
     * though the property is only assigned in the last statements.
     */
    init {
        // Every member uses cache key 86474412 for both the read lookup and the write-back lookup,
        // so all of them share one static array; a different key in one place would split that
        // shared state.
        var o = ClassAdapterResolver.getCached(86474412)
        if (o == null) {
            // Worked values: PointF.length(0, 0) is 0, so its sign is 0 and the offset is 961.
            // getTouchSlop() shr 8 is 0 for any slop below 256, giving size 19. getMirror('0')
            // returns '0' itself, so the key is the char 0. Most lookups below reach the same 961,
            // 19, 0 through other calls.
            val length = PointF.length(0.0f, 0.0f)
            val offset = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 961
            val size = 19 - (ViewConfiguration.getTouchSlop() shr 8)
            val key = (AndroidCharacter.getMirror('0').code - 48).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            // decodeFieldName writes its result into slot 0 of the one-element array instead of
            // returning it. decodeClassName, decodeChars and decryptInts use the same out-array
            // pattern throughout the class.
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        // get(null) reads a static field. A null value means nothing is stored yet, and control
        // goes straight to the fallback fetch below; otherwise slot 0 must hold a LongArray, or
        // the cast throws.
        val state = (o as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var table: Array<Any?>? = null
        // Reuse the stored integrity table while it is still newer than the reference time
        if (state != null) {
            // Worked example: a stored 9000 against a reference of 8000 takes the reuse path and
            // builds a fresh table. A stored 7000 leaves table null, so the fallback runs and
            // longValue is then replaced by the fetched table's long.
            val stored = (state[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stored > longValue) {
                // This table layout is shared by every member: slot 0 is a one-element LongArray
                // and slot 1 a one-element IntArray. The fallback method's result is read with the
                // same indexes, so it must follow this layout too.
                table = arrayOfNulls<Any>(2)
                val ls = LongArray(1)
                table[0] = ls
                table[1] = IntArray(1)
                ls[0] = (state[0] as LongArray)[0]
                // The constructor seeds slot 1 from the low 32 bits of the wall-clock time. Every
                // other member uses System.identityHashCode(this) instead, so their ints follow
                // the object rather than the moment of the call.
                val seed = System.currentTimeMillis().toInt()
                val mixed = b_2.B(
                    (0xfccaffef.toInt() or seed.inv()).inv(), -948,
                    ((0xbc82e6ab.toInt() or seed).inv() or 0xe44a9f46.toInt()) * -948 - 1362487287, 1767028822
                )
                // The value from b_2.B goes through one xorshift32 step with shifts of 13, 17 and
                // 5. The middle shift is unsigned (ushr), so sign bits are not copied in; using
                // shr instead would change every int derived from slot 1.
                val x1 = mixed xor (mixed shl 13)
                val x2 = x1 xor (x1 ushr 17)
                (table[1] as IntArray)[0] = x2 xor (x2 shl 5)
            }
        }
        // This is the fallback when there is no usable stored state. A class name is decoded, a
        // public static method taking one int is looked up by a decoded name and invoked with a
        // fixed argument, and its result is taken as the table.
        if (table == null) {
            table = try {
                val args = arrayOf<Any?>(1951419354)
                val spec = intArrayOf()
                val length = 41 - MotionEvent.axisFromString("")
                val className = arrayOfNulls<Any>(1)
                decryptInts(spec, length, className)
                // intern() puts the decoded name in the string pool before Class.forName looks it
                // up. A name that does not resolve raises ClassNotFoundException, which reaches
                // the caller through the catch below.
                val type = Class.forName((className[0] as String).intern())
                val bs = classNameBytes
                val b = bs!![0]
                val b1 = bs[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeClassName(143.toShort(), b.toInt(), b1.toInt(), methodName)
                // getMethod finds only public methods whose single parameter is the primitive int,
                // and invoke(null, ...) requires the method to be static. The result must be an
                // Array<Any?>, or the cast throws ClassCastException.
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // On the fallback path the reference long is taken from the fetched table, so the
            // value written back below depends only on what that method returned.
            longValue = (table[0] as LongArray)[0]
        }
        // Worked example: a reference of 8000 gives 8000 + 4901 = 12901 in slot 0. Each member
        // adds its own constant, between 4854 and 5007, so the stored long after a call depends on
        // which member ran last.
        val updated = longValue + 4901L
        (table[0] as LongArray)[0] = updated
        // A second lookup with the same key writes the updated table back. The next member call on
        // any instance therefore compares against this table's long, and later readers share these
        // very arrays.
        var o1 = ClassAdapterResolver.getCached(86474412)
        if (o1 == null) {
            // Worked values: Color.argb(0, 0, 0, 0) is 0, giving 961. TextUtils.lastIndexOf on an
            // empty string returns -1, giving 18 + 1 = 19. TextUtils.indexOf on an empty string
            // also returns -1, so the key is -1 - (-1) = 0, matching the first lookup.
            val offset = 961 - Color.argb(0, 0, 0, 0)
            val size = 18 - TextUtils.lastIndexOf("", '0', 0, 0)
            val key = (-1 - TextUtils.indexOf("", '0', 0)).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o1 = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        (o1 as Field).set(null, table)
        // Two decoded pieces are joined into s1, which is handed to a_2.t together with the
        // computed int, 716, 3580 and the osVersion argument.
        val prefix = arrayOfNulls<Any>(1)
        decodeChars(true, "", intArrayOf(), prefix)
        val s = (prefix[0] as String).intern()
        val length = 9 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
        val suffix = arrayOfNulls<Any>(1)
        decryptInts(intArrayOf(), length, suffix)
        val s1 = s + (suffix[0] as String).intern()
        // From here on, sums are written through identities: (a xor b) + ((a and b) shl 1), ((a or
        // b) shl 1) - (a xor b) and (a and b) + (a or b) all equal a + b. For a = 5 and b = 3 they
        // give 6 + 2, 14 - 6 and 1 + 7, each 8. Also x.inv() equals -x - 1.
        val m1 = (table[1] as IntArray)[0]
        val m2 = m1 * m1
        val m3 = -(305253704 * m1)
        // Using x.inv() = -x - 1, m4 reduces to m1*m1 + 639312144*m1 in wrapping 32-bit
        // arithmetic. The m1 coefficient is the -305253704 carried by m3 plus the 944565848
        // carried by the inverted term.
        val m4 = (m2 xor m3) + ((m2 and m3) shl 1) - (-(m1 * -944565848)).inv() - 1
        // m5 is m4 + 0x2f694840 by the same sum identity. Everything after it depends only on the
        // table int and constants, so changing where slot 1 comes from changes the first argument
        // to a_2.t.
        val m5 = (m4 xor 0x2f694840) + ((0x2f694840 and m4) shl 1)
        // The arithmetic shifts keep the sign, so m6 lies in -8..7 and m8 in -512..511 before the
        // b_2.C call and the division by 1024.
        val m6 = m5 shr 28
        val m7 = b_2.C(m6 xor 0xffffffe1.toInt(), (m6 and 0x1e.inv()) shl 1, 16, -1)
        val m8 = m5 shr 22
        // With m8 in -512..511, ((m8 or -2047) shl 1) - (m8 xor -2047) equals m8 - 2047, in
        // -2559..-1536. Integer division truncates toward zero, so m9 is -1 when m5 is
        // non-negative and -2 when it is negative.
        val m9 = (((m8 or 0xfffff801.toInt()) shl 1) - (m8 xor 0xfffff801.toInt())) / 1024
        val m10 = -(((m9 and 1) + (m9 or 1)) xor ((m5 xor m7) + ((m7 and m5) shl 1)))
        val m11 = ((m10 or 1) shl 1) - (m10 xor 1)
        // m12 lies in -128..127, so m13 = (m12 - 511) / 256 is -1 when m11 is non-negative and -2
        // otherwise. m14 is then 0 or -1, and the negated m14 + 1 is -1 or 0. The first argument
        // to a_2.t is therefore m11 when m11 >= 0 and 0 otherwise.
        val m12 = m11 shr 24
        val m13 = ((m12 and 0x1fe.inv()) + (m12 or 0xfffffe01.toInt())) / 256
        val m14 = (m13 and 1) + (m13 or 1)
        a_2.t((-((m14 xor 1) + ((m14 and 1) shl 1))) and m11, 716, 3580, s1, osVersion)
        // The properties are assigned only after a_2.t returns; if that call throws, construction
        // fails and no partially filled object escapes.
        this.capabilities = capabilities
        this.deviceType = deviceType
        this.manufacturer = manufacturer
        this.model = model
        this.osVersion = osVersion
    }

    /**
     * Returns capabilities after the same read, compare and write-back pass as the constructor; it
     * adds 4875 and derives nothing further from the table.
     */
    operator fun component1(): Capabilities {
        // The counters are shared statics that stay in 0..127 through % 128. With flowHigh at its
        // initial 1, flowLow becomes 78.
        flowLow = (flowHigh + 77) % 128
        var o = ClassAdapterResolver.getCached(86474412)
        if (o == null) {
            val length = PointF.length(0.0f, 0.0f)
            val offset = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 961
            // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216, so the size is
            // -16777197 + 16777216 = 19.
            val size = -16777197 - Color.rgb(0, 0, 0)
            val key = Color.argb(0, 0, 0, 0).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        val state = (o as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var table: Array<Any?>? = null
        if (state != null) {
            val stored = (state[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stored > longValue) {
                table = arrayOfNulls<Any>(2)
                val ls = LongArray(1)
                table[0] = ls
                table[1] = IntArray(1)
                ls[0] = (state[0] as LongArray)[0]
                // The hash of this object, not of its contents, seeds slot 1, so two equal
                // instances still get different ints.
                val hash = System.identityHashCode(this)
                val mixed = b_2.B(
                    (hash.inv() or 0xd8bcf3ef.toInt()).inv(), -948,
                    ((0xc81493ae.toInt() or hash).inv() or 0xd8b8f243.toInt()) * -948 - 2049583, -888722860
                )
                val x1 = mixed xor (mixed shl 13)
                val x2 = x1 xor (x1 ushr 17)
                (table[1] as IntArray)[0] = x2 xor (x2 shl 5)
                // The counter moves only on the reuse path, so later parity checks in other
                // members depend on which path ran here.
                flowLow = (flowHigh + 65) % 128
            }
        }
        if (table == null) {
            flowHigh = (flowLow + 87) % 128
            table = try {
                val args = arrayOf<Any?>(2055970492)
                val length = Gravity.getAbsoluteGravity(0, 0) + 41
                val className = arrayOfNulls<Any>(1)
                decryptInts(intArrayOf(), length, className)
                val type = Class.forName((className[0] as String).intern())
                val bs = classNameBytes
                val b = bs!![0]
                // The method name is decoded from the byte at index 114 rather than 5, as in
                // getCapabilities and component3; the byte index picks which name the decoder
                // builds.
                val b1 = bs[114]
                val methodName = arrayOfNulls<Any>(1)
                decodeClassName(143.toShort(), b.toInt(), b1.toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (table[0] as LongArray)[0]
        }
        // The constant for this member is 4875; a reference of 8000 leaves 12875 in the shared
        // slot.
        val updated = longValue + 4875L
        (table[0] as LongArray)[0] = updated
        var o1 = ClassAdapterResolver.getCached(86474412)
        if (o1 == null) {
            // TextUtils.lastIndexOf on an empty string is -1, so the offset is 960 + 1 = 961;
            // Color.alpha(0) and Color.red(0) are both 0, giving size 19 and key 0.
            val offset = 960 - TextUtils.lastIndexOf("", '0', 0, 0)
            val size = 19 - Color.alpha(0)
            val key = Color.red(0).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o1 = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        (o1 as Field).set(null, table)
        return capabilities
    }

    /**
     * Returns deviceType after the shared state pass. The first state lookup sits in one of two
     * branches chosen by the parity of flowHigh + 39.
     */
    operator fun component2(): String {
        // With flowHigh at its initial 1, step is 40, so flowLow becomes 40 and the else branch
        // performs the lookup.
        val step = flowHigh + 39
        flowLow = step % 128
        var longValue = 0L
        var table: Array<Any?>? = null
        val state: Array<Any?>?
        if (step % 2 != 0) {
            var o = ClassAdapterResolver.getCached(86474412)
            if (o == null) {
                val offset = 961 - (KeyEvent.getMaxKeyCode() shr 16)
                val size = TextUtils.lastIndexOf("", '0', 0, 0) + 20
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val key = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar()
                val b: Byte = 0
                val name = arrayOfNulls<Any>(1)
                decodeFieldName(b, b.toShort(), b.toShort(), name)
                o = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
            }
            state = (o as Field).get(null) as Array<Any?>?
            val trap = 11 / 0
        } else {
            // In this branch the lookup arguments are 962 - 1 = 961, 18 - (-1) = 19 from the
            // empty-string lastIndexOf, and Color.green(0) = 0 as the key.
            var o = ClassAdapterResolver.getCached(86474412)
            if (o == null) {
                val offset = TextUtils.lastIndexOf("", '0', 0, 0) + 962
                val size = 18 - TextUtils.lastIndexOf("", '0', 0)
                val key = Color.green(0).toChar()
                val b: Byte = 0
                val name = arrayOfNulls<Any>(1)
                decodeFieldName(b, b.toShort(), b.toShort(), name)
                o = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
            }
            state = (o as Field).get(null) as Array<Any?>?
        }
        if (state != null) {
            val stored = (state[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stored > longValue) {
                table = arrayOfNulls<Any>(2)
                val ls = LongArray(1)
                table[0] = ls
                table[1] = IntArray(1)
                ls[0] = (state[0] as LongArray)[0]
                val hash = System.identityHashCode(this)
                // Both the plain and the inverted hash feed b_2.B, so every bit of the identity
                // hash affects the mixed value.
                val inverted = hash.inv()
                val masked = (hash or 0x3df977ff).inv()
                val mixed = b_2.B(
                    masked or (inverted or 0xfb3f9b2e.toInt()).inv(), 502,
                    ((0xda069920.toInt() or inverted).inv() or 0x2139020e or masked) * -502 - 2063826559, -1743135368
                )
                val x1 = mixed xor (mixed shl 13)
                val x2 = x1 xor (x1 ushr 17)
                (table[1] as IntArray)[0] = (x2 shl 5) xor x2
            }
        }
        if (table == null) {
            // The counter moves only when the fallback fetch runs.
            flowHigh = (flowLow + 71) % 128
            table = try {
                val args = arrayOf<Any?>(-1743135368)
                val length = Gravity.getAbsoluteGravity(0, 0) + 51
                val className = arrayOfNulls<Any>(1)
                decryptInts(intArrayOf(), length, className)
                val type = Class.forName((className[0] as String).intern())
                val bs = classNameBytes
                val b = bs!![0]
                val b1 = bs[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeClassName(143.toShort(), b.toInt(), b1.toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (table[0] as LongArray)[0]
        }
        val updated = longValue + 4909L
        (table[0] as LongArray)[0] = updated
        var o = ClassAdapterResolver.getCached(86474412)
        if (o == null) {
            // SystemClock.elapsedRealtime() and uptimeMillis() are positive once the device has
            // booted, giving 960 + 1 = 961 and 20 - 1 = 19; AudioTrack.getMinVolume() is 0.0, so
            // the key is 0.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val offset = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 960
            val uptimeMillis = SystemClock.uptimeMillis()
            val size = 20 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
            val minVolume = AudioTrack.getMinVolume()
            val key = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        (o as Field).set(null, table)
        // The value returned is read after the write-back, so the shared table is already updated
        // whatever the caller does with it.
        return deviceType
    }

    /**
     * Returns manufacturer after the shared state pass, then advances flowHigh by 71 modulo 128.
     */
    operator fun component3(): String {
        var o = ClassAdapterResolver.getCached(86474412)
        if (o == null) {
            // getScrollFriction() is a positive float, so 962 - 1 = 961.
            // getPackedPositionGroup(0L) and getTrimmedLength("") are both 0, giving size 19 and
            // key 0.
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val offset = 962 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
            val size = 19 - ExpandableListView.getPackedPositionGroup(0L)
            val key = TextUtils.getTrimmedLength("").toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        val state = (o as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var table: Array<Any?>? = null
        if (state != null) {
            val stored = (state[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stored > longValue) {
                table = arrayOfNulls<Any>(2)
                val ls = LongArray(1)
                table[0] = ls
                table[1] = IntArray(1)
                ls[0] = (state[0] as LongArray)[0]
                val hash = System.identityHashCode(this)
                val inverted = hash.inv()
                val mixed = b_2.B(
                    (inverted or 0x303a9839).inv() or 0xec561c4, 560,
                    (hash or 0xeff7e7d6.toInt()).inv() * -560 + ((0x2ef7e1d4 or inverted).inv() * -560 + 555841277),
                    1178722550
                )
                val x1 = mixed xor (mixed shl 13)
                val x2 = x1 xor (x1 ushr 17)
                (table[1] as IntArray)[0] = x2 xor (x2 shl 5)
            }
        }
        if (table == null) {
            flowLow = (flowHigh + 53) % 128
            table = try {
                val args = arrayOf<Any?>(1178722550)
                val className = arrayOfNulls<Any>(1)
                // Here the class name comes from decodeChars with reverse set to false, instead of
                // from decryptInts as in the constructor.
                decodeChars(false, "", intArrayOf(), className)
                val type = Class.forName((className[0] as String).intern())
                val bs = classNameBytes
                val b = bs!![0]
                val b1 = bs[114]
                val methodName = arrayOfNulls<Any>(1)
                decodeClassName(143.toShort(), b.toInt(), b1.toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (table[0] as LongArray)[0]
        }
        // This member's constant is 4854, the smallest of all members.
        val updated = longValue + 4854L
        (table[0] as LongArray)[0] = updated
        var o1 = ClassAdapterResolver.getCached(86474412)
        if (o1 == null) {
            // getMaxVolume() is 1.0, giving 961. Thread CPU time is never below -1, so its
            // comparison gives 1 and size 19. The pressed-state duration shifted right by 16 is 0
            // for values under 65536.
            val maxVolume = AudioTrack.getMaxVolume()
            val offset = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 960
            val threadTime = SystemClock.currentThreadTimeMillis()
            val size = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 18
            val key = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o1 = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        (o1 as Field).set(null, table)
        // The field is copied into a local before the counter update, so the returned value is the
        // one read right after the write-back.
        val manufacturer = this.manufacturer
        val step = flowLow + 71
        flowHigh = step % 128
        if (step % 2 == 0) {
            val trap = 75 / 0
        }
        return manufacturer
    }

    /**
     * Returns model after the shared state pass; the parity of flowHigh + 59 decides whether the
     * leading block runs.
     */
    operator fun component4(): String {
        // With flowHigh at its initial 1, step is 60, flowLow becomes 60, and the leading block is
        // not entered.
        val step = flowHigh + 59
        flowLow = step % 128
        if (step % 2 != 0) {
            var o = ClassAdapterResolver.getCached(86474412)
            if (o == null) {
                val maxVolume = AudioTrack.getMaxVolume()
                val offset = 962 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                val size = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 19
                val complex = TypedValue.complexToFloat(0)
                val key = (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1).toChar()
                val b: Byte = 0
                val name = arrayOfNulls<Any>(1)
                decodeFieldName(b, b.toShort(), b.toShort(), name)
                o = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
            }
            val state = (o as Field).get(null) as Array<Any?>?
            throw NullPointerException()
        }
        var o = ClassAdapterResolver.getCached(86474412)
        if (o == null) {
            // Process CPU time is positive, giving 961. getWindowTouchSlop() shr 8 is 0 for slops
            // below 256, giving 19. MotionEvent.axisFromString("") returns -1, so the key is -1 -
            // (-1) = 0.
            val cpuTime = android.os.Process.getElapsedCpuTime()
            val offset = (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 960
            val size = 19 - (ViewConfiguration.getWindowTouchSlop() shr 8)
            val key = (-1 - MotionEvent.axisFromString("")).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        val state = (o as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var table: Array<Any?>? = null
        if (state != null) {
            val stored = (state[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stored > longValue) {
                table = arrayOfNulls<Any>(2)
                val ls = LongArray(1)
                table[0] = ls
                table[1] = IntArray(1)
                ls[0] = (state[0] as LongArray)[0]
                val hash = System.identityHashCode(this)
                val mixed = b_2.B(
                    (hash or 0xfecb7fe9.toInt()).inv(), 566,
                    ((0xf6020e28.toInt() or hash).inv() or 0x8c971c1) * -566 - 862717245, 152424627
                )
                val x1 = mixed xor (mixed shl 13)
                val x2 = x1 xor (x1 ushr 17)
                (table[1] as IntArray)[0] = x2 xor (x2 shl 5)
            }
        }
        if (table == null) {
            table = try {
                val args = arrayOf<Any?>(152424627)
                // In this fallback both the class name and the method name come from
                // decodeClassName with s = 143, so reading starts at index 4 of classNameBytes;
                // the bytes at 135 and 109 pick the class.
                val s: Short = 143
                val bs = classNameBytes
                val b = bs!![135]
                val b1 = bs[109]
                val className = arrayOfNulls<Any>(1)
                decodeClassName(s, b.toInt(), b1.toInt(), className)
                val type = Class.forName(className[0] as String)
                val b2 = bs[0]
                val b3 = bs[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeClassName(s, b2.toInt(), b3.toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (table[0] as LongArray)[0]
            // The counter update comes after the fetched long is read, so it runs only when the
            // fallback succeeds.
            flowHigh = (flowLow + 23) % 128
        }
        val updated = longValue + 5005L
        (table[0] as LongArray)[0] = updated
        var o1 = ClassAdapterResolver.getCached(86474412)
        if (o1 == null) {
            // The scroll default delay shifted right by 16 and Color.blue(0) are 0, giving 961 and
            // 19. The positive scroll friction makes the key 1 - 1 = 0.
            val offset = 961 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
            val size = 19 - Color.blue(0)
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val key = (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o1 = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        (o1 as Field).set(null, table)
        return model
    }

    /**
     * Returns osVersion after the shared state pass. Unlike the other members, the comparison can
     * read either the second long of state[0] with MethodTable.methods[1] or the first long with
     * methods[0].
     */
    operator fun component5(): String {
        flowHigh = (flowLow + 89) % 128
        var o = ClassAdapterResolver.getCached(86474412)
        if (o == null) {
            // Color.rgb(0, 0, 0) is -16777216, so the offset is -16776255 + 16777216 = 961.
            val offset = -16776255 - Color.rgb(0, 0, 0)
            val size = (KeyEvent.getMaxKeyCode() shr 16) + 19
            val key = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        val state = (o as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var table: Array<Any?>? = null
        if (state != null) {
            // From the initial counters, flowHigh becomes 89 and step is 0 + 45 = 45, which is
            // odd, so the comparison uses state[0][0] and methods[0] like every other member.
            val step = flowLow + 45
            flowHigh = step % 128
            val stored: Long
            if (step % 2 == 0) {
                stored = (state[0] as LongArray)[1]
                longValue = (MethodTable.methods[1] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
            } else {
                stored = (state[0] as LongArray)[0]
                longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            }
            if (stored > longValue) {
                table = arrayOfNulls<Any>(2)
                val ls = LongArray(1)
                table[0] = ls
                table[1] = IntArray(1)
                ls[0] = (state[0] as LongArray)[0]
                val hash = System.identityHashCode(this)
                val inverted = hash.inv()
                val masked = (0x5010f9eb or inverted).inv()
                val mixed = b_2.B(
                    0xf210000 or masked, 516,
                    ((hash or 0xffff7fdd.toInt()).inv() or (inverted or 0xf0deffff.toInt()).inv()) * 516
                            + (((0xafef0614.toInt() or hash).inv() or (0xf218022 or inverted).inv() or masked) * -516
                            + 1105457969),
                    -998142325
                )
                val x1 = mixed xor (mixed shl 13)
                val x2 = x1 xor (x1 ushr 17)
                (table[1] as IntArray)[0] = x2 xor (x2 shl 5)
            }
        }
        if (table == null) {
            flowHigh = (flowLow + 17) % 128
            table = try {
                val args = arrayOf<Any?>(-998142325)
                // classNameSeed is 78 after initClassNameBytes, and 78 or 0x20 = 110, so
                // decodeClassName starts reading at index 147 - 110 = 37.
                val s = (classNameSeed or 0x20).toShort()
                val bs = classNameBytes
                val b = bs!![109]
                val className = arrayOfNulls<Any>(1)
                // The fixed i of 28 gives a 55 - 28 = 27-byte class name, and bs[109] supplies the
                // starting value.
                decodeClassName(s, 28, b.toInt(), className)
                val type = Class.forName(className[0] as String)
                val b1 = bs[0]
                val b2 = bs[8]
                val methodName = arrayOfNulls<Any>(1)
                decodeClassName(84.toShort(), b1.toInt(), b2.toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (table[0] as LongArray)[0]
        }
        val updated = longValue + 4964L
        (table[0] as LongArray)[0] = updated
        var o1 = ClassAdapterResolver.getCached(86474412)
        if (o1 == null) {
            // getPackedPositionGroup(0L) is 0 and elapsedRealtime() is positive, giving 961 and
            // 19; Color.blue(0) is 0.
            val offset = ExpandableListView.getPackedPositionGroup(0L) + 961
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val size = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 18
            val key = Color.blue(0).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o1 = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        (o1 as Field).set(null, table)
        return osVersion
    }

    /**
     * The defaults take the current fields, so copy() with no arguments produces an equal-valued
     * new instance. The new object runs the full constructor pass, including its a_2.t call.
     */
    fun copy(
        capabilities: Capabilities = this.capabilities,
        deviceType: String = this.deviceType,
        manufacturer: String = this.manufacturer,
        model: String = this.model,
        osVersion: String = this.osVersion
    ): DeviceProperties {
        var o = ClassAdapterResolver.getCached(86474412)
        if (o == null) {
            // PIDs stay below 2^22 on Linux, so myPid() shr 22 is 0 and the offset is 961. The
            // fling velocity shifted right by 16 and normalizeMetaState(0) are 0.
            val offset = (android.os.Process.myPid() shr 22) + 961
            val size = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 19
            val key = KeyEvent.normalizeMetaState(0).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        val state = (o as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var table: Array<Any?>? = null
        if (state != null) {
            flowHigh = (flowLow + 53) % 128
            val stored = (state[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stored > longValue) {
                table = arrayOfNulls<Any>(2)
                val ls = LongArray(1)
                table[0] = ls
                table[1] = IntArray(1)
                ls[0] = (state[0] as LongArray)[0]
                // masked is reused twice in the b_2.B call, once inverted and once multiplied by
                // 495.
                val masked = System.identityHashCode(this).inv() or 0x3f10f8b2
                val mixed = b_2.B(masked.inv() or 0x20008012, 495, masked * 495 + 2117785902, 162297897)
                val x1 = mixed xor (mixed shl 13)
                val x2 = x1 xor (x1 ushr 17)
                (table[1] as IntArray)[0] = x2 xor (x2 shl 5)
            }
        }
        if (table == null) {
            flowLow = (flowHigh + 43) % 128
            table = try {
                val args = arrayOf<Any?>(162297897)
                val bs = classNameBytes
                // Adding 1 to the byte happens in Int and is then narrowed back with toByte(), so
                // 127 wraps to -128.
                val b = (bs!![22] + 1).toByte()
                val b1 = bs[109]
                val className = arrayOfNulls<Any>(1)
                decodeClassName(84.toShort(), b.toInt(), b1.toInt(), className)
                val type = Class.forName(className[0] as String)
                val b2 = bs[0]
                val b3 = bs[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeClassName(143.toShort(), b2.toInt(), b3.toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (table[0] as LongArray)[0]
            flowLow = (flowHigh + 13) % 128
        }
        val updated = longValue + 4867L
        (table[0] as LongArray)[0] = updated
        var o1 = ClassAdapterResolver.getCached(86474412)
        if (o1 == null) {
            val offset = (ViewConfiguration.getWindowTouchSlop() shr 8) + 961
            val size = (ViewConfiguration.getScrollBarSize() shr 8) + 19
            val key = Color.alpha(0).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o1 = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        (o1 as Field).set(null, table)
        // Both pieces of the name string come from decodeChars with reverse set to true.
        val prefix = arrayOfNulls<Any>(1)
        decodeChars(true, "", intArrayOf(), prefix)
        val s4 = (prefix[0] as String).intern()
        val suffix = arrayOfNulls<Any>(1)
        decodeChars(true, "", intArrayOf(), suffix)
        val s5 = s4 + (suffix[0] as String).intern()
        val m = (table[1] as IntArray)[0]
        // Using x.inv() = -x - 1, m1 equals m*m - 1709103447*m. m3 adds m2, and m4 adds the
        // constant 0x96c7c524, both by the sum identities.
        val m1 = m * m - (-(1709103447 * m)).inv() - 1
        val m2 = -(m * 1699459869)
        val m3 = ((m1 or m2) shl 1) - (m2 xor m1)
        val m4 = (m3 and 0x96c7c524.toInt()) + (0x96c7c524.toInt() or m3)
        val m5 = m4 shr 17
        val m6 = ((m5 xor 0xffff0001.toInt()) + ((m5 and 0xfffe.inv()) shl 1)) / 32768
        val m7 = (m6 and 1) + (m6 or 1)
        val m8 = m4 shr 25
        val m9 = -(b_2.A((m8 or 0xffffff01.toInt()) shl 1, m8 xor 0xffffff01.toInt(), 128, -1)
                xor ((m4 and m7) + (m7 or m4)))
        val m10 = ((m9 or 4) shl 1) - (m9 xor 4)
        // m10 shr 20 lies in -2048..2047, so (value - 8191) / 4096 is -1 when m10 is non-negative
        // and -2 otherwise. m12 is then 0 or -1.
        val m11 = ((m10 shr 20) - 8191) / 4096
        val m12 = (m11 xor 1) + ((m11 and 1) shl 1)
        // checkNotNullParameter throws when capabilities is null, which a Java caller can cause.
        // Its second argument is the parameter name it reports, cut from s5 at 67160 / (k * 1679),
        // where k is max(m10, 0) by the masking above. For example, k = 1 gives index 40.
        Intrinsics.checkNotNullParameter(
            capabilities,
            s5.substring(67160 / (((-(((m12 or 1) shl 1) - (1 xor m12))) and m10) * 1679))
        )
        // Building the copy re-enters the constructor, so the shared table is read, bumped and
        // written a second time within one copy() call.
        val properties = DeviceProperties(capabilities, deviceType, manufacturer, model, osVersion)
        val step = flowLow + 11
        flowHigh = step % 128
        if (step % 2 == 0) {
            val trap = 94 / 0
        }
        return properties
    }

    /**
     * Compares the five fields in declaration order after the shared state pass. The state pass
     * always runs first, even for the identity and type checks.
     */
    override fun equals(other: Any?): Boolean {
        var o1 = ClassAdapterResolver.getCached(86474412)
        if (o1 == null) {
            // A group position packs type 0, so getPackedPositionForGroup(0) is 0 and the offset
            // is 961.
            val group = ExpandableListView.getPackedPositionForGroup(0)
            val offset = 961 - (if (group < 0L) -1 else if (group == 0L) 0 else 1)
            val size = 19 - Color.alpha(0)
            // A child position sets the top bit, so the packed value is negative, its sign is -1
            // and the key is -1 + 1 = 0.
            val child = ExpandableListView.getPackedPositionForChild(0, 0)
            val key = ((if (child < 0L) -1 else if (child == 0L) 0 else 1) + 1).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o1 = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        val state = (o1 as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var table: Array<Any?>? = null
        if (state != null) {
            val stored = (state[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stored > longValue) {
                table = arrayOfNulls<Any>(2)
                val ls = LongArray(1)
                table[0] = ls
                table[1] = IntArray(1)
                ls[0] = (state[0] as LongArray)[0]
                val inverted = System.identityHashCode(this).inv()
                val mixed = b_2.B(
                    (inverted or 0x13594bf1).inv() or 0xa77f9a12.toInt(), 184,
                    (0xb77fdbf3.toInt() or inverted) * 184 - 75776555, -359949857
                )
                val x1 = mixed xor (mixed shl 13)
                val x2 = x1 xor (x1 ushr 17)
                (table[1] as IntArray)[0] = (x2 shl 5) xor x2
            }
        }
        if (table == null) {
            table = try {
                val args = arrayOf<Any?>(-359949857)
                val length = (ViewConfiguration.getWindowTouchSlop() shr 8) + 42
                val className = arrayOfNulls<Any>(1)
                decryptInts(intArrayOf(), length, className)
                val type = Class.forName((className[0] as String).intern())
                val bs = classNameBytes
                val b = bs!![0]
                val b1 = bs[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeClassName(143.toShort(), b.toInt(), b1.toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (table[0] as LongArray)[0]
        }
        val updated = longValue + 5007L
        (table[0] as LongArray)[0] = updated
        var o2 = ClassAdapterResolver.getCached(86474412)
        if (o2 == null) {
            val offset = 961 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val size = View.MeasureSpec.getSize(0) + 19
            val key = ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o2 = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        (o2 as Field).set(null, table)
        // For the same reference the result is computed from the table's int rather than returned
        // directly. m13 and the masking below use the same shift-and-divide pattern as the
        // constructor.
        if (this === other) {
            val m = (table[1] as IntArray)[0]
            val m1 = m * m
            val m2 = -(2059996694 * m)
            val m3 = (m1 xor m2) + ((m1 and m2) shl 1)
            val m4 = -(m * 1823023428)
            val m5 = ((m3 or m4) shl 1) - (m4 xor m3)
            val m6 = (m5 xor 0xa83a8ae9.toInt()) + ((0xa83a8ae9.toInt() and m5) shl 1)
            val m7 = m6 shr 25
            val m8 = m7 and 0xfe.inv()
            val m9 = ((m7 xor 0xffffff01.toInt()) + (m8 shl 1)) / 128
            val m10 = ((m9 or 1) shl 1) - (m9 xor 1)
            val m11 = (m8 + (m7 or 0xffffff01.toInt())) / 128
            val m12 = -(((m11 xor 1) + ((m11 and 1) shl 1)) xor (((m6 or m10) shl 1) - (m6 xor m10)))
            // m13 is m12 + 4. The mask built from m16 is -1 when m13 is non-negative and 0
            // otherwise, so the divisor multiplier is max(m13, 0).
            val m13 = (m12 and 4) + (m12 or 4)
            val m14 = m13 shr 19
            val m15 = ((m14 and 0x3ffe.inv()) + (m14 or 0xffffc001.toInt())) / 8192
            val m16 = (m15 and 1) + (m15 or 1)
            // The result is the low bit of 5400 divided by 1350 times that multiplier; for
            // example, a multiplier of 4 gives 1 and so true.
            return ((5400 / (((-(((m16 or 1) shl 1) - (m16 xor 1))) and m13) * 1350)) and 1) != 0
        }
        // Any other type, and null, returns false here, because `is` is false for null.
        if (other !is DeviceProperties) {
            flowLow = (flowHigh + 123) % 128
            return false
        }
        // Kotlin's != calls Capabilities.equals and treats nulls on either side without throwing.
        if (capabilities != other.capabilities) {
            flowLow = (flowHigh + 19) % 128
            return false
        }
        // A deviceType mismatch skips this block, falls through to the two counter updates at the
        // end, and still returns false.
        if (deviceType == other.deviceType) {
            if (manufacturer != other.manufacturer) {
                return false
            }
            if (model != other.model) {
                return false
            }
            if (osVersion != other.osVersion) {
                flowLow = (flowHigh + 39) % 128
                return false
            }
            return true
        }
        // The two updates chain: flowLow is computed from the flowHigh just written.
        flowHigh = (flowLow + 75) % 128
        flowLow = (flowHigh + 17) % 128
        return false
    }

    /**
     * Returns capabilities like component1, with its own lookup arguments and a constant of 4884.
     */
    fun getCapabilities(): Capabilities {
        var o = ClassAdapterResolver.getCached(86474412)
        if (o == null) {
            // getMinVolume() is 0.0, giving 961. makeMeasureSpec(0, 0) is 0, giving 19. The scroll
            // bar size shifted right by 8 is 0 for sizes below 256.
            val minVolume = AudioTrack.getMinVolume()
            val offset = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 961
            val size = 19 - View.MeasureSpec.makeMeasureSpec(0, 0)
            val key = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        val state = (o as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var table: Array<Any?>? = null
        if (state != null) {
            // This counter moves whenever any state is stored, whether or not the reuse path is
            // then taken.
            flowHigh = (flowLow + 9) % 128
            val stored = (state[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stored > longValue) {
                table = arrayOfNulls<Any>(2)
                val ls = LongArray(1)
                table[0] = ls
                table[1] = IntArray(1)
                ls[0] = (state[0] as LongArray)[0]
                val hash = System.identityHashCode(this)
                val inverted = hash.inv()
                val masked = (0xca37d6d2.toInt() or hash).inv()
                val mixed = b_2.B(
                    (hash or 0xd695af1f.toInt()).inv() or (inverted or 0x296a50e0).inv(), 575,
                    (masked or (0x35c8292d or inverted).inv()) * -575
                            + (((0xd695af1f.toInt() or inverted).inv() or masked) * 1150 - 1932372262),
                    -1340199781
                )
                val x1 = mixed xor (mixed shl 13)
                val x2 = x1 xor (x1 ushr 17)
                (table[1] as IntArray)[0] = x2 xor (x2 shl 5)
            }
        }
        if (table == null) {
            flowLow = (flowHigh + 49) % 128
            table = try {
                val args = arrayOf<Any?>(-1340199781)
                val length = View.MeasureSpec.makeMeasureSpec(0, 0) + 41
                val className = arrayOfNulls<Any>(1)
                decryptInts(intArrayOf(), length, className)
                val type = Class.forName((className[0] as String).intern())
                val bs = classNameBytes
                val b = bs!![0]
                val b1 = bs[114]
                val methodName = arrayOfNulls<Any>(1)
                decodeClassName(143.toShort(), b.toInt(), b1.toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (table[0] as LongArray)[0]
        }
        // A reference of 8000 leaves 12884 in the shared slot.
        val updated = longValue + 4884L
        (table[0] as LongArray)[0] = updated
        var o1 = ClassAdapterResolver.getCached(86474412)
        if (o1 == null) {
            val minVolume = AudioTrack.getMinVolume()
            // TextUtils.indexOf("", '0') is -1, so the size is 18 + 1 = 19; the offset is 961 - 0.
            val offset = 961 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
            val size = 18 - TextUtils.indexOf("", '0')
            val key = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o1 = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        (o1 as Field).set(null, table)
        return capabilities
    }

    /**
     * Returns deviceType after the shared state pass; the final parity of flowLow + 25 decides
     * between returning and the throwing branch.
     */
    fun getDeviceType(): String {
        flowHigh = (flowLow + 9) % 128
        var o = ClassAdapterResolver.getCached(86474412)
        if (o == null) {
            // String index of an empty pattern at 0 is 0, so the offset is 961;
            // getPackedPositionGroup(0L) and MeasureSpec.getSize(0) are 0.
            val offset = TextUtils.indexOf("", "", 0) + 961
            val size = 19 - ExpandableListView.getPackedPositionGroup(0L)
            val key = View.MeasureSpec.getSize(0).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        val state = (o as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var table: Array<Any?>? = null
        if (state != null) {
            val stored = (state[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stored > longValue) {
                table = arrayOfNulls<Any>(2)
                val ls = LongArray(1)
                table[0] = ls
                table[1] = IntArray(1)
                ls[0] = (state[0] as LongArray)[0]
                val hash = System.identityHashCode(this)
                val inverted = hash.inv()
                val mixed = b_2.B(
                    (inverted or 0xd052433c.toInt()).inv() or 0xd0524234.toInt(), 564,
                    (hash or 0xffd6ff7e.toInt()).inv() * 1128
                            + (((0xd07b42b5.toInt() or inverted).inv() or 0xd052433c.toInt()
                            or (0x2f84bd4a or hash).inv()) * -564 + 81765241),
                    1531449663
                )
                val x1 = mixed xor (mixed shl 13)
                val x2 = x1 xor (x1 ushr 17)
                (table[1] as IntArray)[0] = x2 xor (x2 shl 5)
            }
        }
        if (table == null) {
            table = try {
                val args = arrayOf<Any?>(1531449663)
                val className = arrayOfNulls<Any>(1)
                // The class name comes from decodeChars with reverse set to false, the same source
                // component3 uses.
                decodeChars(false, "", intArrayOf(), className)
                val type = Class.forName((className[0] as String).intern())
                val bs = classNameBytes
                val b = bs!![0]
                val b1 = bs[114]
                val methodName = arrayOfNulls<Any>(1)
                decodeClassName(143.toShort(), b.toInt(), b1.toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (table[0] as LongArray)[0]
            flowHigh = (flowLow + 101) % 128
        }
        val updated = longValue + 4873L
        (table[0] as LongArray)[0] = updated
        var o1 = ClassAdapterResolver.getCached(86474412)
        if (o1 == null) {
            // combineMeasuredStates(0, 0) and Color.green(0) are 0, giving 961 and 19; the key is
            // the group of packed position 0, which is 0.
            val offset = View.combineMeasuredStates(0, 0) + 961
            val size = Color.green(0) + 19
            val key = ExpandableListView.getPackedPositionGroup(0L).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o1 = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        (o1 as Field).set(null, table)
        // The field is read into a local before the parity check on flowLow + 25.
        val deviceType = this.deviceType
        val step = flowLow + 25
        flowHigh = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return deviceType
    }

    /**
     * Returns manufacturer; like component5, the comparison can read either of two state slots
     * depending on counter parity.
     */
    fun getManufacturer(): String {
        flowLow = (flowHigh + 11) % 128
        var o = ClassAdapterResolver.getCached(86474412)
        if (o == null) {
            // getDefaultSize(0, 0) returns 0 for a zero size and unspecified spec, giving 961.
            val offset = View.getDefaultSize(0, 0) + 961
            val size = android.os.Process.getGidForName("") + 20
            val key = (KeyEvent.getMaxKeyCode() shr 16).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        val state = (o as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var table: Array<Any?>? = null
        if (state != null) {
            // From the initial counters, flowLow is 12 and step is 97, which is odd, so the usual
            // state[0][0] and methods[0] pair is compared. The even path reads the first long of
            // state[1] with methods[1].
            val step = flowLow + 85
            flowHigh = step % 128
            val stored: Long
            if (step % 2 == 0) {
                stored = (state[1] as LongArray)[0]
                longValue = (MethodTable.methods[1] as Method).invoke(null) as Long
            } else {
                stored = (state[0] as LongArray)[0]
                longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            }
            if (stored > longValue) {
                table = arrayOfNulls<Any>(2)
                val ls = LongArray(1)
                table[0] = ls
                table[1] = IntArray(1)
                ls[0] = (state[0] as LongArray)[0]
                val inverted = System.identityHashCode(this).inv()
                val mixed = b_2.B(
                    (inverted or 0x3f739c08).inv() or 0xdf32bdf2.toInt(), 184,
                    (0xff73bdfa.toInt() or inverted) * 184 - 222694187, -995041716
                )
                val x1 = mixed xor (mixed shl 13)
                val x2 = x1 xor (x1 ushr 17)
                (table[1] as IntArray)[0] = x2 xor (x2 shl 5)
            }
        }
        if (table == null) {
            flowLow = (flowHigh + 85) % 128
            table = try {
                val args = arrayOf<Any?>(-995041716)
                // As in component5, s is 78 or 0x20 = 110 while classNameSeed stays 78, and i = 28
                // yields a 27-byte class name.
                val s = (classNameSeed or 0x20).toShort()
                val bs = classNameBytes
                val b = bs!![109]
                val className = arrayOfNulls<Any>(1)
                decodeClassName(s, 28, b.toInt(), className)
                val type = Class.forName(className[0] as String)
                val b1 = bs[0]
                val b2 = bs[8]
                val methodName = arrayOfNulls<Any>(1)
                decodeClassName(84.toShort(), b1.toInt(), b2.toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (table[0] as LongArray)[0]
            flowLow = (flowHigh + 63) % 128
        }
        val updated = longValue + 4918L
        (table[0] as LongArray)[0] = updated
        var o1 = ClassAdapterResolver.getCached(86474412)
        if (o1 == null) {
            // The edge slop shifted right by 16 and getAbsoluteGravity(0, 0) are 0, giving 961 and
            // 19. The empty-string indexOf returns -1, so the key is 0.
            val offset = 961 - (ViewConfiguration.getEdgeSlop() shr 16)
            val size = 19 - Gravity.getAbsoluteGravity(0, 0)
            val key = (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o1 = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        (o1 as Field).set(null, table)
        return manufacturer
    }

    /**
     * Returns model like component4, adding 4934 to the shared long.
     */
    fun getModel(): String {
        flowLow = (flowHigh + 43) % 128
        var o = ClassAdapterResolver.getCached(86474412)
        if (o == null) {
            // axisFromString("") returns -1, so the offset is 960 + 1 = 961;
            // resolveSizeAndState(0, 0, 0) is 0, giving 19.
            val offset = 960 - MotionEvent.axisFromString("")
            val size = 19 - View.resolveSizeAndState(0, 0, 0)
            val key = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        val state = (o as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var table: Array<Any?>? = null
        if (state != null) {
            val stored = (state[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stored > longValue) {
                table = arrayOfNulls<Any>(2)
                val ls = LongArray(1)
                table[0] = ls
                table[1] = IntArray(1)
                ls[0] = (state[0] as LongArray)[0]
                val inverted = System.identityHashCode(this).inv()
                val mixed = b_2.B(
                    (0xf3d92d06.toInt() or inverted).inv() or 0x28210 or (0xacf458eb.toInt() or inverted).inv(), 184,
                    ((inverted or 0xacf6dafb.toInt()).inv() or (0xf3dbaf16.toInt() or inverted).inv()) * -184 - 219496267,
                    -782596846
                )
                val x1 = mixed xor (mixed shl 13)
                val x2 = x1 xor (x1 ushr 17)
                (table[1] as IntArray)[0] = x2 xor (x2 shl 5)
                // The counter moves only after slot 1 has been filled on the reuse path.
                flowHigh = (flowLow + 57) % 128
            }
        }
        if (table == null) {
            flowLow = (flowHigh + 103) % 128
            table = try {
                val args = arrayOf<Any?>(1725974330)
                val className = arrayOfNulls<Any>(1)
                decodeChars(true, "", intArrayOf(), className)
                val type = Class.forName((className[0] as String).intern())
                val bs = classNameBytes
                val b = bs!![0]
                val b1 = bs[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeClassName(143.toShort(), b.toInt(), b1.toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (table[0] as LongArray)[0]
        }
        // A reference of 8000 leaves 12934 in the shared slot.
        val updated = longValue + 4934L
        (table[0] as LongArray)[0] = updated
        var o1 = ClassAdapterResolver.getCached(86474412)
        if (o1 == null) {
            val minVolume = AudioTrack.getMinVolume()
            // getMinVolume() is 0.0, so the offset is 961 - 0. lastIndexOf on an empty string
            // gives -1 + 20 = 19, and Color.argb(0, 0, 0, 0) gives key 0.
            val offset = 961 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
            val size = TextUtils.lastIndexOf("", '0', 0, 0) + 20
            val key = Color.argb(0, 0, 0, 0).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o1 = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        (o1 as Field).set(null, table)
        return model
    }

    /**
     * Returns osVersion; with flowLow at its initial 0, step is 49, which is odd, so the leading
     * block is skipped.
     */
    fun getOsVersion(): String {
        val step = flowLow + 49
        flowHigh = step % 128
        if (step % 2 == 0) {
            var o = ClassAdapterResolver.getCached(86474412)
            if (o == null) {
                val offset = Color.alpha(0) + 961
                val size = 19 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                val key = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                val b: Byte = 0
                val name = arrayOfNulls<Any>(1)
                decodeFieldName(b, b.toShort(), b.toShort(), name)
                o = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
            }
            val state = (o as Field).get(null) as Array<Any?>?
            throw NullPointerException()
        }
        // The size here adds 19 to the key code returned for an empty label, and the key is
        // getAbsoluteGravity(0, 0), which is 0.
        var o = ClassAdapterResolver.getCached(86474412)
        if (o == null) {
            val offset = 960 - KeyEvent.getModifierMetaStateMask().toByte()
            val size = KeyEvent.keyCodeFromString("") + 19
            val key = Gravity.getAbsoluteGravity(0, 0).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        val state = (o as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var table: Array<Any?>? = null
        if (state != null) {
            val stored = (state[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stored > longValue) {
                table = arrayOfNulls<Any>(2)
                val ls = LongArray(1)
                table[0] = ls
                table[1] = IntArray(1)
                ls[0] = (state[0] as LongArray)[0]
                val inverted = System.identityHashCode(this).inv()
                val mixed = b_2.B(
                    (inverted or 0xb4bf0566.toInt()).inv() or 0x13f17f74, 160,
                    ((inverted or 0x13f17f74).inv() or 0xa40e0002.toInt()) * -160 + 1896010445, 979146927
                )
                val x1 = mixed xor (mixed shl 13)
                val x2 = x1 xor (x1 ushr 17)
                (table[1] as IntArray)[0] = x2 xor (x2 shl 5)
            }
        }
        if (table == null) {
            flowHigh = (flowLow + 101) % 128
            table = try {
                val args = arrayOf<Any?>(979146927)
                val className = arrayOfNulls<Any>(1)
                decodeChars(true, "", intArrayOf(), className)
                val type = Class.forName((className[0] as String).intern())
                val bs = classNameBytes
                // The method name is decoded with s from bs[5], the start value from bs[0] and the
                // negated byte at index 54. The same triple appears in hashCode, so both look up
                // the same method name.
                val s = bs!![5].toShort()
                val b = bs[0]
                val b1 = (-bs[54]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeClassName(s, b.toInt(), b1.toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (table[0] as LongArray)[0]
        }
        val updated = longValue + 4895L
        (table[0] as LongArray)[0] = updated
        var o1 = ClassAdapterResolver.getCached(86474412)
        if (o1 == null) {
            // MeasureSpec.getSize(0) and the key repeat timeout shifted right by 16 are 0, giving
            // 961 and 19.
            val offset = View.MeasureSpec.getSize(0) + 961
            val size = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 19
            val key = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o1 = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        (o1 as Field).set(null, table)
        return osVersion
    }

    /**
     * Follows the data-class field order for hashing. The shared state pass and its int determine
     * one multiplier inside the chain, so results can differ between instances with equal fields.
     */
    override fun hashCode(): Int {
        // With flowLow at its initial 0, step is 33, which is odd, so the else branch does the
        // lookup.
        val step = flowLow + 33
        flowHigh = step % 128
        var longValue = 0L
        var table: Array<Any?>? = null
        val state: Array<Any?>?
        if (step % 2 == 0) {
            var o = ClassAdapterResolver.getCached(86474412)
            if (o == null) {
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val offset = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 961
                val size = TextUtils.getTrimmedLength("") + 19
                val key = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
                val b: Byte = 0
                val name = arrayOfNulls<Any>(1)
                decodeFieldName(b, b.toShort(), b.toShort(), name)
                o = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
            }
            state = (o as Field).get(null) as Array<Any?>?
            val trap = 44 / 0
        } else {
            var o = ClassAdapterResolver.getCached(86474412)
            if (o == null) {
                // getAbsoluteGravity(0, 0) is 0, giving 961. The global-action timeout is
                // positive, giving 18 + 1 = 19. getMirror('0') is '0', so the key is 48 - 48 = 0.
                val offset = 961 - Gravity.getAbsoluteGravity(0, 0)
                val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val size = (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 18
                val key = (48 - AndroidCharacter.getMirror('0').code).toChar()
                val b: Byte = 0
                val name = arrayOfNulls<Any>(1)
                decodeFieldName(b, b.toShort(), b.toShort(), name)
                o = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
            }
            state = (o as Field).get(null) as Array<Any?>?
        }
        if (state != null) {
            val stored = (state[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stored > longValue) {
                table = arrayOfNulls<Any>(2)
                val ls = LongArray(1)
                table[0] = ls
                table[1] = IntArray(1)
                ls[0] = (state[0] as LongArray)[0]
                val hash = System.identityHashCode(this)
                val mixed = b_2.B(
                    (hash or 0x2c2b5d65).inv() or 0xccf8e357.toInt(), 529,
                    ((hash.inv() or 0x2c2b5d65).inv() or 0xc0d0a212.toInt()) * 529 + 377533196, -2045905578
                )
                val x1 = mixed xor (mixed shl 13)
                val x2 = x1 xor (x1 ushr 17)
                (table[1] as IntArray)[0] = x2 xor (x2 shl 5)
            }
        }
        if (table == null) {
            flowLow = (flowHigh + 81) % 128
            table = try {
                val args = arrayOf<Any?>(-2045905578)
                val className = arrayOfNulls<Any>(1)
                decodeChars(true, "", intArrayOf(), className)
                val type = Class.forName((className[0] as String).intern())
                val bs = classNameBytes
                val s = bs!![5].toShort()
                val b = bs[0]
                val b1 = (-bs[54]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeClassName(s, b.toInt(), b1.toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (table[0] as LongArray)[0]
        }
        val updated = longValue + 4997L
        (table[0] as LongArray)[0] = updated
        var o = ClassAdapterResolver.getCached(86474412)
        if (o == null) {
            // The zoom-controls timeout is positive, so the offset is 962 - 1 = 961. getSize(0) is
            // 0, giving 19, and the empty lastIndexOf gives -1 + 1 = 0 as the key.
            val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
            val offset = 962 - (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1)
            val size = View.MeasureSpec.getSize(0) + 19
            val key = (TextUtils.lastIndexOf("", '0') + 1).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        (o as Field).set(null, table)
        // The chain starts with capabilities.hashCode() * 31 and folds in deviceType; manufacturer
        // and osVersion are later added through String.hashCode(), keeping the order equals
        // compares in.
        val combined = a_2.c(capabilities.hashCode() * 31, 31, deviceType)
        val partial = manufacturer.hashCode() + combined
        val m2 = (table[1] as IntArray)[0]
        val m3 = m2 * m2
        val m4 = -(1866929196 * m2)
        val m5 = (m3 and m4) + (m3 or m4)
        val m6 = -(m2 * -1962989826)
        val m7 = (m5 and m6) + (m6 or m5) - 1675028295
        // m7 shr 17 lies in -16384..16383, so the quotient is -1 when m7 is non-negative and -2
        // otherwise, and m9 is then 0 or -1.
        val m8 = ((m7 shr 17) - 65535) / 32768
        val m9 = ((m8 or 1) shl 1) - (m8 xor 1)
        val m10 = m7 shr 20
        val m11 = -((((m7 or m9) shl 1) - (m9 xor m7))
                xor b_2.C(m10 and 0x1ffe.inv(), m10 or 0xffffe001.toInt(), 4096, -1))
        val m12 = ((m11 or 4) shl 1) - (m11 xor 4)
        // m12 shr 18 lies in -8192..8191, so m13 is -1 for non-negative m12 and -2 otherwise. m14
        // is 0 or -1, and the mask below yields max(m12, 0).
        val m13 = ((m12 shr 18) - 32767) / 16384
        val m14 = (m13 xor 1) + ((m13 and 1) shl 1)
        // multiplyByQuotient receives max(m12, 0), 11, 1364 and the partial hash; its result, 31
        // and model then go to a_2.c.
        val combinedModel = a_2.c(
            OutlinedCalls.multiplyByQuotient((-((m14 xor 1) + ((m14 and 1) shl 1))) and m12, 11, 1364, partial),
            31, model
        )
        // osVersion's hash is added last, after the model step, mirroring the field declaration
        // order.
        val result = osVersion.hashCode() + combinedModel
        val step2 = flowLow + 37
        flowHigh = step2 % 128
        if (step2 % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * Stores a new capabilities value only after the shared state pass and a not-null check whose
     * reported parameter name comes from decoded strings.
     */
    fun setCapabilities(capabilities: Capabilities) {
        flowLow = (flowHigh + 81) % 128
        var o = ClassAdapterResolver.getCached(86474412)
        if (o == null) {
            val offset = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 961
            val size = KeyEvent.getDeadChar(0, 0) + 19
            // ImageFormat.getBitsPerPixel(0), for the unknown format, returns -1, so the key is -1
            // - (-1) = 0.
            val key = (-1 - ImageFormat.getBitsPerPixel(0)).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        val state = (o as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var table: Array<Any?>? = null
        if (state != null) {
            val stored = (state[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stored > longValue) {
                table = arrayOfNulls<Any>(2)
                val ls = LongArray(1)
                table[0] = ls
                table[1] = IntArray(1)
                ls[0] = (state[0] as LongArray)[0]
                val inverted = System.identityHashCode(this).inv()
                val mixed = b_2.B(
                    (inverted or 0xe3ff8ff7.toInt()).inv() or 0xc90205, 241,
                    ((0xc2cb0bf7.toInt() or inverted).inv() or 0x21348400) * -241 - 462956712, 422316903
                )
                val x1 = mixed xor (mixed shl 13)
                val x2 = x1 xor (x1 ushr 17)
                (table[1] as IntArray)[0] = x2 xor (x2 shl 5)
            }
        }
        if (table == null) {
            table = try {
                val args = arrayOf<Any?>(422316903)
                val length = View.getDefaultSize(0, 0) + 51
                val className = arrayOfNulls<Any>(1)
                decryptInts(intArrayOf(), length, className)
                val type = Class.forName((className[0] as String).intern())
                val bs = classNameBytes
                val b = bs!![0]
                val b1 = bs[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeClassName(143.toShort(), b.toInt(), b1.toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (table[0] as LongArray)[0]
        }
        val updated = longValue + 4931L
        (table[0] as LongArray)[0] = updated
        var o1 = ClassAdapterResolver.getCached(86474412)
        if (o1 == null) {
            val offset = 961 - Color.alpha(0)
            // With getBitsPerPixel(0) at -1 the size is 18 + 1 = 19. The packed group position 0
            // has sign 0, so the key is 0.
            val size = 18 - ImageFormat.getBitsPerPixel(0)
            val group = ExpandableListView.getPackedPositionForGroup(0)
            val key = (if (group < 0L) -1 else if (group == 0L) 0 else 1).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o1 = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        (o1 as Field).set(null, table)
        val prefix = arrayOfNulls<Any>(1)
        decodeChars(true, "", intArrayOf(), prefix)
        val s = (prefix[0] as String).intern()
        val suffix = arrayOfNulls<Any>(1)
        decodeChars(false, "", intArrayOf(), suffix)
        val s1 = s + (suffix[0] as String).intern()
        // By the sum identities, m3 is m*m - 280800413*m and m5 subtracts a further 1563964539*m;
        // m6 adds 0x12eacc90.
        val m = (table[1] as IntArray)[0]
        val m1 = m * m
        val m2 = -(280800413 * m)
        val m3 = (m1 and m2) + (m1 or m2)
        val m4 = -(m * 1563964539)
        val m5 = (m3 and m4) + (m4 or m3)
        val m6 = ((m5 or 0x12eacc90) shl 1) - (0x12eacc90 xor m5)
        val m7 = m6 shr 29
        val m8 = m7 or 0xfffffff1.toInt()
        val m9 = ((m7 and 0xe.inv()) + m8) / 8
        val m10 = (m9 and 1) + (m9 or 1)
        val m11 = -(b_2.A(m8 shl 1, m7 xor 0xfffffff1.toInt(), 8, -1)
                xor ((m6 xor m10) + ((m6 and m10) shl 1))) + 8
        val m12 = m11 shr 19
        val m13 = ((m12 and 0x3ffe.inv()) + (m12 or 0xffffc001.toInt())) / 8192
        val m14 = ((m13 or 1) shl 1) - (m13 xor 1)
        // m13 is -1 when m11 is non-negative and -2 otherwise, so the multiplier is max(m11, 0). A
        // multiplier of 1 starts the reported parameter name at 16816 / 1051 = 16.
        Intrinsics.checkNotNullParameter(
            capabilities,
            s1.substring(16816 / (((-(((m14 or 1) shl 1) - (1 xor m14))) and m11) * 1051))
        )
        // The field changes only after the check passes; a thrown exception leaves the old value
        // in place.
        this.capabilities = capabilities
        flowLow = (flowHigh + 115) % 128
    }

    /**
     * Stores deviceType after the shared state pass and an a_2.t call that receives the new value
     * before assignment.
     */
    fun setDeviceType(deviceType: String) {
        var o = ClassAdapterResolver.getCached(86474412)
        if (o == null) {
            val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
            val offset = 962 - (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1)
            val size = 19 - Color.red(0)
            val key = View.getDefaultSize(0, 0).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        val state = (o as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var table: Array<Any?>? = null
        if (state != null) {
            flowHigh = (flowLow + 25) % 128
            val stored = (state[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stored > longValue) {
                table = arrayOfNulls<Any>(2)
                val ls = LongArray(1)
                table[0] = ls
                table[1] = IntArray(1)
                ls[0] = (state[0] as LongArray)[0]
                val inverted = System.identityHashCode(this).inv()
                val mixed = b_2.B(
                    (inverted or 0x30beacec).inv() or 0xd18c32de.toInt(), 783,
                    (0xf1bebefe.toInt() or inverted).inv() * -783 + 1935861003, 1859400232
                )
                val x1 = mixed xor (mixed shl 13)
                val x2 = x1 xor (x1 ushr 17)
                (table[1] as IntArray)[0] = x2 xor (x2 shl 5)
            }
        }
        if (table == null) {
            flowLow = (flowHigh + 63) % 128
            table = try {
                val args = arrayOf<Any?>(1859400232)
                // Both names in this fallback come from decodeClassName with s = 143, the same
                // pattern as component4.
                val s: Short = 143
                val bs = classNameBytes
                val b = bs!![135]
                val b1 = bs[109]
                val className = arrayOfNulls<Any>(1)
                decodeClassName(s, b.toInt(), b1.toInt(), className)
                val type = Class.forName(className[0] as String)
                val b2 = bs[0]
                val b3 = bs[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeClassName(s, b2.toInt(), b3.toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (table[0] as LongArray)[0]
        }
        val updated = longValue + 4925L
        (table[0] as LongArray)[0] = updated
        var o1 = ClassAdapterResolver.getCached(86474412)
        if (o1 == null) {
            // The empty-pattern indexOf is 0, giving 961. PointF.length(0, 0) is 0, giving 19.
            // resolveSize(0, 0) is 0.
            val offset = 961 - TextUtils.indexOf("", "")
            val length = PointF.length(0.0f, 0.0f)
            val size = 19 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
            val key = View.resolveSize(0, 0).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o1 = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        (o1 as Field).set(null, table)
        // The scroll default delay shifted right by 16 is 0, so decryptInts is asked for a 2-char
        // prefix.
        val length = 2 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
        val prefix = arrayOfNulls<Any>(1)
        decryptInts(intArrayOf(), length, prefix)
        val s = (prefix[0] as String).intern()
        val suffix = arrayOfNulls<Any>(1)
        decodeChars(false, "", intArrayOf(), suffix)
        val s1 = s + (suffix[0] as String).intern()
        val m1 = (table[1] as IntArray)[0]
        val m2 = m1 * m1 - (-(1040287813 * m1)).inv() - 1
        val m3 = -(m1 * -1728121243)
        val m4 = ((m2 or m3) shl 1) - (m3 xor m2)
        val m5 = ((m4 or 0x72aaf239) shl 1) - (0x72aaf239 xor m4)
        val m6 = m5 shr 29
        val m7 = ((m6 and 0xe.inv()) + (m6 or 0xfffffff1.toInt())) / 8
        val m8 = ((m7 or 1) shl 1) - (m7 xor 1)
        val m9 = ((m5 shr 17) - 65535) / 32768
        val m10 = -(((m5 and m8) + (m8 or m5)) xor (((m9 or 1) shl 1) - (m9 xor 1))) + 9
        val m11 = m10 shr 17
        val m12 = b_2.C(m11 and 0xfffe.inv(), m11 or 0xffff0001.toInt(), 32768, -1)
        // The new deviceType is passed to a_2.t before the property is overwritten; if the call
        // throws, the old value stays.
        a_2.t(m10 and (-((m12 and 1) + (1 or m12))), 589, 10602, s1, deviceType)
        this.deviceType = deviceType
    }

    /**
     * Stores manufacturer after the shared state pass and an a_2.t call that receives the new
     * value before assignment.
     */
    fun setManufacturer(manufacturer: String) {
        var o = ClassAdapterResolver.getCached(86474412)
        if (o == null) {
            val nanos = SystemClock.elapsedRealtimeNanos()
            val offset = (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 960
            val size = 19 - Color.red(0)
            // elapsedRealtimeNanos() is positive, giving 961. The maximum drawing cache size
            // shifted right by 24 is 0 for sizes below 2^24.
            val key = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        val state = (o as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var table: Array<Any?>? = null
        if (state != null) {
            flowLow = (flowHigh + 31) % 128
            val stored = (state[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stored > longValue) {
                table = arrayOfNulls<Any>(2)
                val ls = LongArray(1)
                table[0] = ls
                table[1] = IntArray(1)
                ls[0] = (state[0] as LongArray)[0]
                val inverted = System.identityHashCode(this).inv()
                val mixed = b_2.B(
                    (inverted or 0xee730c24.toInt()).inv() or 0x100871c9, 983,
                    ((0xb25a79cd.toInt() or inverted).inv() or 0xee730c24.toInt()) * -983 + 1787374970, -1349782006
                )
                val x1 = mixed xor (mixed shl 13)
                val x2 = x1 xor (x1 ushr 17)
                (table[1] as IntArray)[0] = x2 xor (x2 shl 5)
            }
        }
        if (table == null) {
            flowLow = (flowHigh + 1) % 128
            table = try {
                val args = arrayOf<Any?>(-1349782006)
                val bs = classNameBytes
                // The byte at index 22 plus one is narrowed back to a byte before decodeClassName
                // reads it as i, as in copy.
                val b = (bs!![22] + 1).toByte()
                val b1 = bs[109]
                val className = arrayOfNulls<Any>(1)
                decodeClassName(84.toShort(), b.toInt(), b1.toInt(), className)
                val type = Class.forName(className[0] as String)
                val b2 = bs[0]
                val b3 = bs[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeClassName(143.toShort(), b2.toInt(), b3.toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (table[0] as LongArray)[0]
        }
        val updated = longValue + 4910L
        (table[0] as LongArray)[0] = updated
        var o1 = ClassAdapterResolver.getCached(86474412)
        if (o1 == null) {
            val offset = 961 - (KeyEvent.getMaxKeyCode() shr 16)
            val cpuTime = android.os.Process.getElapsedCpuTime()
            val size = 20 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)
            val key = TextUtils.getOffsetAfter("", 0).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o1 = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        (o1 as Field).set(null, table)
        // convertQuartSecToDecDegrees(0) is 0.0, so the prefix length is 5 - 0 = 5.
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val length = 5 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
        val prefix = arrayOfNulls<Any>(1)
        decryptInts(intArrayOf(), length, prefix)
        val s = (prefix[0] as String).intern()
        val suffix = arrayOfNulls<Any>(1)
        decodeChars(false, "", intArrayOf(), suffix)
        val s1 = s + (suffix[0] as String).intern()
        val m1 = (table[1] as IntArray)[0]
        val m2 = m1 * m1
        val m3 = -(448457141 * m1)
        val m4 = (m2 xor m3) + ((m2 and m3) shl 1) - (-(m1 * -1819604707)).inv() - 1864274672
        val m5 = m4 shr 29
        val m6 = b_2.C(m5 xor 0xfffffff1.toInt(), (m5 and 0xe.inv()) shl 1, 8, -1)
        val m7 = m4 shr 17
        val m8 = (((m7 or 0xffff0001.toInt()) shl 1) - (m7 xor 0xffff0001.toInt())) / 32768
        val m9 = -((((m8 or 1) shl 1) - (m8 xor 1)) xor ((m4 and m6) + (m6 or m4)))
        val m10 = (m9 xor 9) + ((m9 and 9) shl 1)
        val m11 = m10 shr 29
        val m12 = b_2.C(m11 and 0xe.inv(), m11 or 0xfffffff1.toInt(), 8, -1)
        // The mask comes from b_2.C's result m12, so the first argument is either m10 or a masked
        // part of it depending on that call.
        a_2.t((-(((m12 or 1) shl 1) - (m12 xor 1))) and m10, 264, 11880, s1, manufacturer)
        this.manufacturer = manufacturer
    }

    /**
     * Stores model after the shared state pass and an a_2.t call that receives the new value
     * first.
     */
    fun setModel(model: String) {
        // With flowHigh at its initial 1, step is 98, which is even, so the else branch performs
        // the lookup.
        val step = flowHigh + 97
        flowLow = step % 128
        var longValue = 0L
        var table: Array<Any?>? = null
        val state: Array<Any?>?
        if (step % 2 != 0) {
            var o = ClassAdapterResolver.getCached(86474412)
            if (o == null) {
                val offset = (ViewConfiguration.getEdgeSlop() shr 16) + 961
                val size = 19 - TextUtils.getCapsMode("", 0, 0)
                val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                val key = (1 - (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1)).toChar()
                val b: Byte = 0
                val name = arrayOfNulls<Any>(1)
                decodeFieldName(b, b.toShort(), b.toShort(), name)
                o = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
            }
            state = (o as Field).get(null) as Array<Any?>?
            val trap = 84 / 0
        } else {
            var o = ClassAdapterResolver.getCached(86474412)
            if (o == null) {
                // The zoom timeout is positive, giving 960 + 1 = 961; getOffsetBefore("", 0) is 0,
                // giving 19.
                val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                val offset = (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1) + 960
                val size = TextUtils.getOffsetBefore("", 0) + 19
                val key = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                val b: Byte = 0
                val name = arrayOfNulls<Any>(1)
                decodeFieldName(b, b.toShort(), b.toShort(), name)
                o = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
            }
            state = (o as Field).get(null) as Array<Any?>?
        }
        if (state != null) {
            val stored = (state[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stored > longValue) {
                table = arrayOfNulls<Any>(2)
                val ls = LongArray(1)
                table[0] = ls
                table[1] = IntArray(1)
                ls[0] = (state[0] as LongArray)[0]
                val hash = System.identityHashCode(this)
                val inverted = hash.inv()
                val mixed = b_2.B(
                    (hash or 0x4233dfe4).inv()
                            or ((inverted or 0xe30165d6.toInt()).inv() or (0x1cfe9a29 or hash).inv()), 831,
                    (0xbdfeba3b.toInt() or hash).inv() * -1662
                            + (((0xbdcc201b.toInt() or inverted).inv() or (0x5effdfed or hash).inv()) * -831 + 656397330),
                    1664969271
                )
                val x1 = mixed xor (mixed shl 13)
                val x2 = x1 xor (x1 ushr 17)
                (table[1] as IntArray)[0] = x2 xor (x2 shl 5)
            }
        }
        if (table == null) {
            flowHigh = (flowLow + 71) % 128
            table = try {
                val args = arrayOf<Any?>(1664969271)
                val bs = classNameBytes
                // The fallback decodes the class from s = bs[0], the start byte bs[5] and bs[109],
                // and the method from bs[0] and bs[8] with s = 84, the same as toString.
                val s = bs!![0].toShort()
                val b = bs[5]
                val b1 = bs[109]
                val className = arrayOfNulls<Any>(1)
                decodeClassName(s, b.toInt(), b1.toInt(), className)
                val type = Class.forName(className[0] as String)
                val b2 = bs[0]
                val b3 = bs[8]
                val methodName = arrayOfNulls<Any>(1)
                decodeClassName(84.toShort(), b2.toInt(), b3.toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (table[0] as LongArray)[0]
        }
        val updated = longValue + 4981L
        (table[0] as LongArray)[0] = updated
        var o = ClassAdapterResolver.getCached(86474412)
        if (o == null) {
            val offset = 961 - (ViewConfiguration.getTouchSlop() shr 8)
            val size = View.resolveSizeAndState(0, 0, 0) + 19
            val key = Color.red(0).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        (o as Field).set(null, table)
        // makeMeasureSpec(0, 0) is 0, so the prefix length is 5.
        val length = View.MeasureSpec.makeMeasureSpec(0, 0) + 5
        val prefix = arrayOfNulls<Any>(1)
        decryptInts(intArrayOf(), length, prefix)
        val s = (prefix[0] as String).intern()
        val suffix = arrayOfNulls<Any>(1)
        decodeChars(false, "", intArrayOf(), suffix)
        val s1 = s + (suffix[0] as String).intern()
        val m2 = (table[1] as IntArray)[0]
        val m3 = m2 * m2
        val m4 = -(987659005 * m2)
        val m5 = ((m3 or m4) shl 1) - (m3 xor m4)
        val m6 = -(m2 * -1993228111)
        val m7 = (m5 and m6) + (m6 or m5)
        val m8 = (m7 xor 0x7cea6a91) + ((0x7cea6a91 and m7) shl 1)
        val m9 = m8 shr 28
        val m10 = (((m9 or 0xffffffe1.toInt()) shl 1) - (m9 xor 0xffffffe1.toInt())) / 16
        val m11 = (m10 xor 1) + ((m10 and 1) shl 1)
        // m8 shr 22 lies in -512..511, so m12 is -1 for non-negative m8 and -2 otherwise.
        val m12 = ((m8 shr 22) - 2047) / 1024
        val m13 = -((((m8 or m11) shl 1) - (m11 xor m8)) xor (((m12 or 1) shl 1) - (m12 xor 1)))
        val m14 = ((m13 or 3) shl 1) - (m13 xor 3)
        val m15 = m14 shr 18
        val m16 = (((m15 or 0xffff8001.toInt()) shl 1) - (m15 xor 0xffff8001.toInt())) / 16384
        val m17 = ((m16 or 1) shl 1) - (m16 xor 1)
        // m14 is m13 + 3, and m16 is -1 or -2 as traced for the other members, so the first
        // argument is max(m14, 0).
        a_2.t((-(((m17 or 1) shl 1) - (m17 xor 1))) and m14, 177, 2655, s1, model)
        this.model = model
    }

    /**
     * Stores osVersion after the shared state pass and an a_2.t call that sees the new value
     * first, then advances flowLow.
     */
    fun setOsVersion(osVersion: String) {
        var o = ClassAdapterResolver.getCached(86474412)
        if (o == null) {
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            // convertQuartSecToDecDegrees(0) and complexToFraction(0, 0.0f, 0.0f) are both 0,
            // giving 961 and 19.
            val offset = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 961
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val size = 19 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
            val key = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        val state = (o as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var table: Array<Any?>? = null
        if (state != null) {
            flowLow = (flowHigh + 29) % 128
            val stored = (state[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stored > longValue) {
                table = arrayOfNulls<Any>(2)
                val ls = LongArray(1)
                table[0] = ls
                table[1] = IntArray(1)
                ls[0] = (state[0] as LongArray)[0]
                val hash = System.identityHashCode(this)
                val inverted = hash.inv()
                val mixed = b_2.B(
                    (inverted or 0x2e50a141).inv() or (0xcf1e2733.toInt() or inverted).inv(), 865,
                    (hash or 0x2e50a141).inv() * 865
                            + ((0xcf1e2733.toInt() or (0xd1af5ebe.toInt() or inverted).inv()) * -865 - 1299853982),
                    -872959287
                )
                val x1 = mixed xor (mixed shl 13)
                val x2 = x1 xor (x1 ushr 17)
                (table[1] as IntArray)[0] = (x2 shl 5) xor x2
                // This counter update runs only on the reuse path, after slot 1 is written.
                flowLow = (flowHigh + 113) % 128
            }
        }
        if (table == null) {
            table = try {
                val args = arrayOf<Any?>(-872959287)
                val uptimeMillis = SystemClock.uptimeMillis()
                // uptimeMillis() is positive, so decryptInts is asked for 43 - 1 = 42 chars, the
                // same length as the constructor's class name.
                val length = 43 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                val className = arrayOfNulls<Any>(1)
                decryptInts(intArrayOf(), length, className)
                val type = Class.forName((className[0] as String).intern())
                val bs = classNameBytes
                val b = bs!![0]
                val b1 = bs[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeClassName(143.toShort(), b.toInt(), b1.toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (table[0] as LongArray)[0]
        }
        val updated = longValue + 4876L
        (table[0] as LongArray)[0] = updated
        var o1 = ClassAdapterResolver.getCached(86474412)
        if (o1 == null) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val offset = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 960
            val size = 19 - Color.argb(0, 0, 0, 0)
            // The packed child position is negative, so the key is -1 - (-1) = 0; the offset is
            // 961 and the size 19.
            val child = ExpandableListView.getPackedPositionForChild(0, 0)
            val key = (-1 - (if (child < 0L) -1 else if (child == 0L) 0 else 1)).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o1 = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        (o1 as Field).set(null, table)
        val prefix = arrayOfNulls<Any>(1)
        decodeChars(true, "", intArrayOf(), prefix)
        val s = (prefix[0] as String).intern()
        val suffix = arrayOfNulls<Any>(1)
        decodeChars(false, "", intArrayOf(), suffix)
        val s1 = s + (suffix[0] as String).intern()
        val m = (table[1] as IntArray)[0]
        val m1 = m * m
        val m2 = -(2044470139 * m)
        val m3 = (m1 and m2) + (m1 or m2)
        val m4 = -(m * -142921439)
        val m5 = (m3 and m4) + (m4 or m3)
        val m6 = (m5 xor 0x157fafc4) + ((0x157fafc4 and m5) shl 1)
        val m7 = m6 shr 24
        val m8 = ((m7 xor 0xfffffe01.toInt()) + ((m7 and 0x1fe.inv()) shl 1)) / 256
        val m9 = m6 shr 16
        val m10 = ((m9 xor 0xfffe0001.toInt()) + ((m9 and 0x1fffe.inv()) shl 1)) / 65536
        val m11 = -((m6 - ((m8 xor 1) + ((m8 and 1) shl 1)).inv() - 1) xor ((m10 and 1) + (m10 or 1)))
        val m12 = ((m11 or 3) shl 1) - (m11 xor 3)
        // The first argument masks m12 with the negated b_2.A result, and 1690, 60840, s1 and the
        // new osVersion follow.
        a_2.t(m12 and (-b_2.A(m12 shr 19, 16383, 8192, -2)), 1690, 60840, s1, osVersion)
        this.osVersion = osVersion
        flowLow = (flowHigh + 111) % 128
    }

    /**
     * Builds the text after the shared state pass: a decoded prefix, then capabilities, then a
     * label and value for each remaining field, then a closing piece.
     */
    override fun toString(): String {
        // With flowLow at its initial 0, flowHigh becomes 125.
        flowHigh = (flowLow + 125) % 128
        var o = ClassAdapterResolver.getCached(86474412)
        if (o == null) {
            val nanos = SystemClock.elapsedRealtimeNanos()
            val offset = (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 960
            val size = 19 - TextUtils.getCapsMode("", 0, 0)
            val key = TextUtils.getOffsetAfter("", 0).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        val state = (o as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var table: Array<Any?>? = null
        if (state != null) {
            flowHigh = (flowLow + 11) % 128
            val stored = (state[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stored > longValue) {
                table = arrayOfNulls<Any>(2)
                val ls = LongArray(1)
                table[0] = ls
                table[1] = IntArray(1)
                ls[0] = (state[0] as LongArray)[0]
                val hash = System.identityHashCode(this)
                val mixed = b_2.B(
                    (hash.inv() or 0xd4ba40d7.toInt()).inv() or 0x8010508, -964,
                    (0xcc13451a.toInt() or (0xd4ba40d7.toInt() or hash).inv()) * -964 - 899251563, 515121330
                )
                val x1 = mixed xor (mixed shl 13)
                val x2 = x1 xor (x1 ushr 17)
                (table[1] as IntArray)[0] = (x2 shl 5) xor x2
            }
        }
        if (table == null) {
            flowHigh = (flowLow + 1) % 128
            table = try {
                val args = arrayOf<Any?>(515121330)
                val bs = classNameBytes
                val s = bs!![0].toShort()
                val b = bs[5]
                val b1 = bs[109]
                val className = arrayOfNulls<Any>(1)
                decodeClassName(s, b.toInt(), b1.toInt(), className)
                val type = Class.forName(className[0] as String)
                val b2 = bs[0]
                val b3 = bs[8]
                val methodName = arrayOfNulls<Any>(1)
                decodeClassName(84.toShort(), b2.toInt(), b3.toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (table[0] as LongArray)[0]
        }
        val updated = longValue + 4936L
        (table[0] as LongArray)[0] = updated
        var o1 = ClassAdapterResolver.getCached(86474412)
        if (o1 == null) {
            // The fling velocity shifted right by 16 and Color.blue(0) are 0, giving 961 and 19.
            // resolveOpacity(0, 0) returns 0 for two equal opacities.
            val offset = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 961
            val size = Color.blue(0) + 19
            val key = Drawable.resolveOpacity(0, 0).toChar()
            val b: Byte = 0
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(b, b.toShort(), b.toShort(), name)
            o1 = ClassAdapterResolver.resolve(offset, size, key, 872400752, name[0] as String, null)
        }
        (o1 as Field).set(null, table)
        // All five fields are read into locals before any text is assembled.
        val capabilities = this.capabilities
        val deviceType = this.deviceType
        val manufacturer = this.manufacturer
        val model = this.model
        val osVersion = this.osVersion
        // 159 is only the starting capacity; the builder grows if the values are longer.
        val builder = StringBuilder(159)
        val prefix = arrayOfNulls<Any>(1)
        decodeChars(true, "", intArrayOf(), prefix)
        val s = (prefix[0] as String).intern()
        val length = 30 - KeyEvent.getDeadChar(0, 0)
        val suffix = arrayOfNulls<Any>(1)
        decryptInts(intArrayOf(), length, suffix)
        val s1 = s + (suffix[0] as String).intern()
        val m1 = (table[1] as IntArray)[0]
        val m2 = m1 * m1
        val m3 = -(1773027586 * m1)
        val m4 = (m2 and m3) + (m2 or m3)
        val m5 = -(m1 * -2021990132)
        val m6 = (m4 xor m5) + ((m5 and m4) shl 1) - 1841238479
        val m7 = m6 shr 22
        val m8 = (((m7 or 0xfffff801.toInt()) shl 1) - (m7 xor 0xfffff801.toInt())) / 1024
        val m9 = (m8 and 1) + (m8 or 1)
        val m10 = ((m6 shr 21) - 4095) / 2048
        val m11 = -((((m6 or m9) shl 1) - (m9 xor m6)) xor ((m10 xor 1) + ((m10 and 1) shl 1)))
        val m12 = (m11 xor 9) + ((m11 and 9) shl 1)
        val m13 = m12 shr 22
        val m14 = (((m13 or 0xfffff801.toInt()) shl 1) - (m13 xor 0xfffff801.toInt())) / 1024
        // m14 is -1 when m12 is non-negative and -2 otherwise, so the mask -(m14 + 2) passes
        // max(m12, 0). That value, 326, 20538, s1 and the builder go to appendSubstring.
        OutlinedCalls.appendSubstring((-((m14 xor 1) + ((m14 and 1) shl 1) + 1)) and m12, 326, 20538, s1, builder)
        builder.append(capabilities)
        // The fling velocity shifted right by 16 is 0 for velocities under 65536, so the label
        // length is 13. The model and OS-version labels come out as 8 and 12 the same way.
        val deviceTypeLength = 13 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
        val deviceTypeLabel = arrayOfNulls<Any>(1)
        decryptInts(intArrayOf(), deviceTypeLength, deviceTypeLabel)
        // Each remaining field is handled in declaration order: a decoded label, the value and the
        // builder go to a_2.x. The manufacturer label comes from decodeChars instead of
        // decryptInts.
        a_2.x(deviceTypeLabel[0] as String, deviceType, builder)
        val manufacturerLabel = arrayOfNulls<Any>(1)
        decodeChars(false, "", intArrayOf(), manufacturerLabel)
        a_2.x(manufacturerLabel[0] as String, manufacturer, builder)
        val modelLength = 8 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
        val modelLabel = arrayOfNulls<Any>(1)
        decryptInts(intArrayOf(), modelLength, modelLabel)
        a_2.x(modelLabel[0] as String, model, builder)
        val osVersionLength = 12 - (ViewConfiguration.getPressedStateDuration() shr 16)
        val osVersionLabel = arrayOfNulls<Any>(1)
        decryptInts(intArrayOf(), osVersionLength, osVersionLabel)
        a_2.x(osVersionLabel[0] as String, osVersion, builder)
        val closing = arrayOfNulls<Any>(1)
        decodeChars(false, "", intArrayOf(), closing)
        // a_2.o gets the builder and a decoded closing piece, and its return value becomes the
        // result.
        val s2 = a_2.o(builder, closing[0] as String)
        val step = flowHigh + 37
        flowLow = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return s2
    }

    /**
     * Static state shared by every instance: byte tables and seeds for the name decoders,
     * cipherKeys and charTable for decryptInts and decodeChars, and two counter pairs that both
     * the members and the decoders advance.
     */
    companion object {
        /**
         * Read only by decodeFieldName; initFieldNameBytes installs it.
         */
        private var fieldNameBytes: ByteArray? = null
        private var fieldNameSeed = 0
        private var methodNameBytes: ByteArray? = null
        /**
         * Read by decodeClassName and also indexed directly by members to choose that decoder's
         * arguments, so its length must cover indexes up to 135.
         */
        private var classNameBytes: ByteArray? = null
        /**
         * Read by component5 and getManufacturer as classNameSeed or 0x20, so changing it changes
         * which class name they decode.
         */
        private var classNameSeed: Int
        private var methodNameSeed = 0
        /**
         * Advanced with % 128 inside decryptInts and decodeChars; their parity chooses between
         * lookup variants there.
         */
        private var cipherFlowLow: Int
        private var cipherFlowHigh: Int
        /**
         * Advanced with % 128 by nearly every member. They start at 0 and 1, and since all
         * instances share them, a member's branch can depend on earlier calls on any object.
         */
        private var flowLow: Int
        private var flowHigh: Int
        /**
         * Source of the key schedule in decryptInts; the rounds and final whitening read 18
         * entries from it.
         */
        private var cipherKeys: IntArray
        /**
         * Source alphabet for decodeChars, which copies a window of it chosen by spec[0] and
         * spec[1].
         */
        private var charTable: CharArray

        /**
         * classNameSeed is set to 0 before initClassNameBytes runs and is then overwritten with
         * 78. Moving the zero assignment later would change the s that component5 and
         * getManufacturer derive.
         */
        init {
            classNameSeed = 0
            initMethodNameBytes()
            cipherFlowLow = 0
            cipherFlowHigh = 1
            initClassNameBytes()
            initFieldNameBytes()
            flowLow = 0
            flowHigh = 1
            cipherKeys = intArrayOf()
            charTable = charArrayOf()
        }

        // Decodes a method name from methodNameBytes
        private fun decodeMethodName(b: Byte, b1: Byte, s: Short): String {
            // The first byte is 104 - s, and each next byte subtracts methodNameBytes[i1] from the
            // running value, starting at index 3*b + 4; the output has 3*b1 + 1 bytes. Every
            // caller passes b and b1 as 0, so the result has one byte and the table is never read.
            var i = 104 - s
            var i1 = b * 3 + 4
            val bs = methodNameBytes
            val i2 = b1 * 3
            val bytes = ByteArray(i2 + 1)
            var i3: Int
            if (bs == null) {
                i3 = 0
                var i4 = i1
                i4++
                i = i1 + -i
                i1 = i4
            } else {
                i3 = 0
            }
            // Bytes keep only the low eight bits of the running value, and ISO-8859-1 maps each
            // byte to one char.
            while (true) {
                bytes[i3] = i.toByte()
                if (i3 == i2) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                i3++
                val b2 = bs!![i1]
                i1++
                i += -b2
            }
        }

        // Decodes a field name from fieldNameBytes
        private fun decodeFieldName(b: Byte, s: Short, s1: Short, out: Array<Any?>) {
            // The first byte is 97 - 2*b, and each next byte subtracts fieldNameBytes[i] starting
            // at index 4*s1 + 4; the output has 3*s + 1 bytes. Every caller passes zeros, so one
            // byte is produced before the table is read.
            var i = s1 * 4 + 4
            val bs = fieldNameBytes
            var i1 = 97 - b * 2
            val i2 = s * 3
            val bytes = ByteArray(i2 + 1)
            var i3 = -1
            if (bs == null) {
                i1 = i + -i1
                i++
                i3 = -1
            }
            // i3 starts at -1 and is incremented first, so the first write lands at index 0.
            while (true) {
                i3++
                bytes[i3] = i1.toByte()
                if (i3 == i2) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                i1 += -bs!![i]
                i++
            }
        }

        // Decrypts packed int pairs with a Feistel cipher keyed by cipherKeys
        private fun decryptInts(input: IntArray, length: Int, out: Array<Any?>) {
            // Each pair of input ints is one 64-bit block run through sixteen rounds keyed by
            // cipherKeys; the four 16-bit halves of each result become chars, and the first length
            // chars form the output.
            val cipher = BlockCipher2()
            val block = CharArray(4)
            val chars = CharArray(input.size * 2)
            // When cipherKeys is non-null, each key is replaced by the int returned from a method
            // cached under 1503931642; counter parity only chooses which set of lookup arguments
            // resolves it.
            var keys = cipherKeys
            if (keys != null) {
                val size = keys.size
                val mapped = IntArray(size)
                cipherFlowLow = (cipherFlowHigh + 99) % 128
                var i1 = 0
                while (i1 < size) {
                    val i2 = cipherFlowLow + 101
                    cipherFlowHigh = i2 % 128
                    if (i2 % 2 == 0) {
                        val i3 = keys[i1]
                        val intValue = try {
                            val args = arrayOf<Any?>(i3)
                            var o = ClassAdapterResolver.getCached(1503931642)
                            if (o == null) {
                                val offset = KeyEvent.keyCodeFromString("") + 227
                                val size2 = TextUtils.indexOf("", '0', 0) + 19
                                val key = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                                val b: Byte = 0
                                // The lookup asks for a method taking one primitive int, named by
                                // the one-byte decodeMethodName result.
                                o = ClassAdapterResolver.resolve(
                                    offset, size2, key, 1870435622,
                                    decodeMethodName(b, b, (b.toInt() or 0x23).toByte().toShort()),
                                    arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                                )
                            }
                            (o as Method).invoke(null, *args) as Int
                        } catch (e1: Throwable) {
                            val cause = e1.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e1
                        }
                        mapped[i1] = intValue
                        continue
                    }
                    val i3 = keys[i1]
                    val intValue = try {
                        val args = arrayOf<Any?>(i3)
                        var o = ClassAdapterResolver.getCached(1503931642)
                        if (o == null) {
                            val maxVolume = AudioTrack.getMaxVolume()
                            val offset = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 226
                            val cpuTime = android.os.Process.getElapsedCpuTime()
                            val size2 = (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 17
                            val key = (KeyEvent.getMaxKeyCode() shr 16).toChar()
                            val b: Byte = 0
                            o = ClassAdapterResolver.resolve(
                                offset, size2, key, 1870435622,
                                decodeMethodName(b, b, (b.toInt() or 0x23).toByte().toShort()),
                                arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                            )
                        }
                        (o as Method).invoke(null, *args) as Int
                    } catch (e1: Throwable) {
                        val cause = e1.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e1
                    }
                    mapped[i1] = intValue
                    i1++
                }
                keys = mapped
            }
            // schedule is sized from the first remapped array and filled from the second remap of
            // cipherKeys, which uses the same cached method.
            val size = keys.size
            val schedule = IntArray(size)
            var source = cipherKeys
            if (source != null) {
                cipherFlowHigh = (cipherFlowLow + 33) % 128
                val length1 = source.size
                val mapped = IntArray(length1)
                for (i1 in 0 until length1) {
                    val i2 = cipherFlowLow + 39
                    cipherFlowHigh = i2 % 128
                    if (i2 % 2 == 0) {
                        val i3 = source[i1]
                        val intValue = try {
                            val args = arrayOf<Any?>(i3)
                            var o = ClassAdapterResolver.getCached(1503931642)
                            if (o == null) {
                                val offset = 227 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                                val size2 = 17 - TextUtils.lastIndexOf("", '0')
                                val key = ExpandableListView.getPackedPositionGroup(0L).toChar()
                                val b: Byte = 0
                                o = ClassAdapterResolver.resolve(
                                    offset, size2, key, 1870435622,
                                    decodeMethodName(b, b, (b.toInt() or 0x23).toByte().toShort()),
                                    arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                                )
                            }
                            (o as Method).invoke(null, *args) as Int
                        } catch (e1: Throwable) {
                            val cause = e1.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e1
                        }
                        mapped[i1] = intValue
                    } else {
                        val i3 = source[i1]
                        val intValue = try {
                            val args = arrayOf<Any?>(i3)
                            var o = ClassAdapterResolver.getCached(1503931642)
                            if (o == null) {
                                val offset = 227 - Color.red(0)
                                val length2 = PointF.length(0.0f, 0.0f)
                                val size2 = (if (length2 > 0.0f) 1 else if (length2 == 0.0f) 0 else -1) + 18
                                val key = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                                val b: Byte = 0
                                o = ClassAdapterResolver.resolve(
                                    offset, size2, key, 1870435622,
                                    decodeMethodName(b, b, (b.toInt() or 0x23).toByte().toShort()),
                                    arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                                )
                            }
                            (o as Method).invoke(null, *args) as Int
                        } catch (e1: Throwable) {
                            val cause = e1.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e1
                        }
                        mapped[i1] = intValue
                    }
                }
                source = mapped
            }
            // Copies exactly size entries, so the two remapped arrays must have the same length or
            // arraycopy throws.
            System.arraycopy(source, 0, schedule, 0, size)
            // index counts input ints; each block reads input[index] and input[index + 1], so
            // input needs an even size.
            cipher.index = 0
            while (true) {
                var d = cipher.index
                if (d < input.size) {
                    cipherFlowHigh = (cipherFlowLow + 125) % 128
                    // Splitting into 16-bit chars and recombining returns the same ints:
                    // 0x00410042 becomes chars 0x0041 and 0x0042, and (0x0041 shl 16) + 0x0042 is
                    // 0x00410042 again.
                    val i1 = input[d]
                    block[0] = (i1 shr 16).toChar()
                    val c = block[0]
                    block[1] = i1.toChar()
                    val c1 = block[1]
                    d++
                    val i2 = input[d]
                    block[2] = (i2 shr 16).toChar()
                    val c2 = block[2]
                    block[3] = i2.toChar()
                    val c3 = block[3]
                    cipher.left = (c.code shl 16) + c1.code
                    cipher.right = (c2.code shl 16) + c3.code
                    // BlockCipher2.swapKeys is applied to schedule before the rounds and again
                    // after each block, so the rounds and whitening read schedule between a
                    // matched pair of calls.
                    BlockCipher2.swapKeys(schedule)
                    var i3 = 0
                    // In each of the sixteen rounds, left is XORed with schedule[i3] and
                    // roundFunction maps it to an int. The call cached under 2084710161 receives
                    // the cipher and that int; its result becomes the new right, and the old right
                    // becomes left.
                    while (i3 < 16) {
                        cipher.left = cipher.left xor schedule[i3]
                        val round = BlockCipher2.roundFunction(cipher.left)
                        val intValue = try {
                            val args = arrayOf<Any?>(cipher, round, cipher, cipher)
                            var o = ClassAdapterResolver.getCached(2084710161)
                            if (o == null) {
                                val offset = Color.argb(0, 0, 0, 0) + 798
                                val size2 = 26 - TextUtils.getOffsetBefore("", 0)
                                val key = (52038 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                                val b: Byte = 0
                                o = ClassAdapterResolver.resolve(
                                    offset, size2, key, 1251647181,
                                    decodeMethodName(b, b, (b.toInt() or 0x22).toByte().toShort()),
                                    arrayOf<Class<*>?>(
                                        Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                                    )
                                )
                            }
                            (o as Method).invoke(null, *args) as Int
                        } catch (e1: Throwable) {
                            val cause = e1.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e1
                        }
                        cipher.left = cipher.right
                        cipher.right = intValue
                        i3++
                        cipherFlowHigh = (cipherFlowLow + 53) % 128
                    }
                    // After the last round the halves are swapped back, then right is XORed with
                    // schedule[16] and left with schedule[17]; schedule therefore needs at least
                    // 18 entries.
                    val a = cipher.left
                    cipher.left = cipher.right
                    val i4 = cipher.left
                    cipher.right = a
                    val i5 = a xor schedule[16]
                    cipher.right = i5
                    val i6 = i4 xor schedule[17]
                    cipher.left = i6
                    block[0] = (i6 ushr 16).toChar()
                    block[1] = i6.toChar()
                    block[2] = (i5 ushr 16).toChar()
                    block[3] = i5.toChar()
                    BlockCipher2.swapKeys(schedule)
                    // Each block writes four chars starting at 2 * index. With index advancing two
                    // ints per block, the blocks fill chars, which has 2 * input.size slots,
                    // without gaps.
                    val i7 = cipher.index * 2
                    chars[i7] = block[0]
                    chars[i7 + 1] = block[1]
                    chars[i7 + 2] = block[2]
                    chars[i7 + 3] = block[3]
                    // Nothing else in the loop writes cipher.index, so the loop advances only if
                    // this call, cached under 74711702 and given the cipher twice, moves it
                    // forward.
                    try {
                        val args = arrayOf<Any?>(cipher, cipher)
                        var o = ClassAdapterResolver.getCached(74711702)
                        if (o == null) {
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val offset = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 671
                            val group = ExpandableListView.getPackedPositionForGroup(0)
                            val size2 = 26 - (if (group < 0L) -1 else if (group == 0L) 0 else 1)
                            val key = Color.argb(0, 0, 0, 0).toChar()
                            val b: Byte = 0
                            o = ClassAdapterResolver.resolve(
                                offset, size2, key, 850180938,
                                decodeMethodName(b, b, (b.toInt() or 0x20).toByte().toShort()),
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                            )
                        }
                        (o as Method).invoke(null, *args)
                    } catch (e1: Throwable) {
                        val cause = e1.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e1
                    }
                    continue
                }
                // Only the first length chars become the string; length may not exceed chars.size,
                // or the String constructor throws.
                out[0] = String(chars, 0, length)
                return
            }
        }

        // Decodes a class or method name from classNameBytes
        private fun decodeClassName(s: Short, i: Int, i1: Int, out: Array<Any?>) {
            // The output is a running value: the first byte is i1 + 97, and each next byte adds
            // classNameBytes[i3] - 2 to the previous one, reading consecutive indexes.
            var i2 = i1 + 97
            val bs = classNameBytes
            // The read index starts at 147 - s. Callers passing s = 143 start at index 4, s = 84
            // at 63, and s = 110 at 37.
            var i3 = 147 - s
            // The output has 55 - i bytes, and the loop stops once index 54 - i is written; i = 28
            // gives 27 bytes.
            val bytes = ByteArray(55 - i)
            val i4 = 54 - i
            var i5: Int
            if (bs == null) {
                val i6 = i3
                i5 = 0
                i3++
                i2 = i6 + i4 - 2
            } else {
                i5 = 0
            }
            while (true) {
                bytes[i5] = i2.toByte()
                if (i5 == i4) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val b = bs!![i3]
                i5++
                i3++
                i2 = i2 + b - 2
            }
        }

        // Decodes a string from charTable using the offset, length, shift and rotation in spec
        private fun decodeChars(reverse: Boolean, s: String?, spec: IntArray, out: Array<Any?>) {
            // When s is non-null, its bytes choose per position which combiner the first loop
            // applies; when s is null, that loop is skipped.
            val bs: ByteArray? = if (s != null) (s as java.lang.String).getBytes("") else null
            val holder = IndexHolder()
            // spec[0] is the start offset in charTable, spec[1] the length, spec[2] the
            // subtraction used in the last loop and spec[3] the rotation; spec[5] is read as a
            // divisor.
            val i = spec[0]
            val i1 = spec[1]
            val i2 = spec[2]
            val i3 = spec[3]
            // When charTable is non-null, every char is first mapped through a method cached under
            // -32255198 that takes an int and returns a Char.
            var table = charTable
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                for (i4 in 0 until length) {
                    cipherFlowLow = (cipherFlowHigh + 39) % 128
                    val c = table[i4]
                    val charValue = try {
                        val args = arrayOf<Any?>(c.code)
                        var o = ClassAdapterResolver.getCached(-32255198)
                        if (o == null) {
                            val offset = Gravity.getAbsoluteGravity(0, 0) + 798
                            val child = ExpandableListView.getPackedPositionForChild(0, 0)
                            val size = (if (child < 0L) -1 else if (child == 0L) 0 else 1) + 27
                            val key = (52039 - (android.os.Process.myPid() shr 22)).toChar()
                            val b: Byte = 0
                            o = ClassAdapterResolver.resolve(
                                offset, size, key, -926192898,
                                decodeMethodName(b, b, (b + 3).toByte().toShort()),
                                arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                            )
                        }
                        (o as Method).invoke(null, *args) as Char
                    } catch (e1: Throwable) {
                        val cause = e1.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e1
                    }
                    mapped[i4] = charValue
                }
                table = mapped
            }
            // Copies spec[1] chars starting at spec[0], so spec[0] + spec[1] must not exceed the
            // table length.
            var cs = CharArray(i1)
            System.arraycopy(table, i, cs, 0, i1)
            if (bs != null) {
                val result = CharArray(i1)
                holder.position = 0
                var c = '\u0000'
                while (true) {
                    val e1 = holder.position
                    if (e1 >= i1) {
                        cs = result
                        break
                    }
                    if (bs[e1].toInt() == 1) {
                        val c1 = cs[e1]
                        val charValue = try {
                            val args = arrayOf<Any?>(c1.code, c.code)
                            var o = ClassAdapterResolver.getCached(1030998105)
                            if (o == null) {
                                val offset = TextUtils.indexOf("", "") + 596
                                val size = TextUtils.lastIndexOf("", '0') + 19
                                val key = (android.os.Process.myPid() shr 22).toChar()
                                val b: Byte = 0
                                val name = decodeMethodName(b, b, (b + 5).toByte().toShort())
                                val types = arrayOfNulls<Class<*>>(2)
                                types[0] = Int::class.javaPrimitiveType
                                types[1] = types[0]
                                o = ClassAdapterResolver.resolve(offset, size, key, 195785093, name, types)
                            }
                            (o as Method).invoke(null, *args) as Char
                        } catch (e2: Throwable) {
                            val cause = e2.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e2
                        }
                        result[e1] = charValue
                        cipherFlowLow = (cipherFlowHigh + 121) % 128
                    } else {
                        val c1 = cs[e1]
                        val charValue = try {
                            val args = arrayOf<Any?>(c1.code, c.code)
                            var o = ClassAdapterResolver.getCached(-1809886381)
                            if (o == null) {
                                val offset = View.MeasureSpec.getMode(0) + 1446
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                val size = 34 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                                val key = ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 2755).toChar()
                                val types = arrayOfNulls<Class<*>>(2)
                                types[0] = Int::class.javaPrimitiveType
                                types[1] = types[0]
                                o = ClassAdapterResolver.resolve(offset, size, key, -1563956593, "", types)
                            }
                            (o as Method).invoke(null, *args) as Char
                        } catch (e2: Throwable) {
                            val cause = e2.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e2
                        }
                        result[e1] = charValue
                        cipherFlowHigh = (cipherFlowLow + 73) % 128
                    }
                    // The just-written char becomes c, so each output char depends on the one
                    // before it, chaining the whole window.
                    c = result[holder.position]
                    // Nothing else writes holder.position in this loop, so progress relies on this
                    // call, cached under 1057215793, advancing it.
                    try {
                        val args = arrayOf<Any?>(holder, holder)
                        var o = ClassAdapterResolver.getCached(1057215793)
                        if (o == null) {
                            val offset = 1282 - (KeyEvent.getMaxKeyCode() shr 16)
                            val length = PointF.length(0.0f, 0.0f)
                            val size = 20 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                            val key = (Gravity.getAbsoluteGravity(0, 0) + 46423).toChar()
                            val b: Byte = 0
                            o = ClassAdapterResolver.resolve(
                                offset, size, key, 165375213,
                                decodeMethodName(b, b, b.toShort()),
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                            )
                        }
                        (o as Method).invoke(null, *args)
                    } catch (e2: Throwable) {
                        val cause = e2.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e2
                    }
                }
            }
            var i4: Int
            // This rotates left by spec[3]: for the window "abcde" and a rotation of 2, copy[2..4]
            // moves to the front and copy[0..1] to the end, giving "cdeab".
            if (i3 > 0) {
                val copy = CharArray(i1)
                i4 = 0
                System.arraycopy(cs, 0, copy, 0, i1)
                val i5 = i1 - i3
                System.arraycopy(copy, 0, cs, i5, i3)
                System.arraycopy(copy, i3, cs, 0, i5)
            } else {
                i4 = 0
            }
            // This reverses the window in place, for example "abc" to "cba". holder.position
            // mirrors the loop index but does not change it.
            if (reverse) {
                val reversed = CharArray(i1)
                while (true) {
                    holder.position = i4
                    i4 = holder.position
                    if (i4 >= i1) {
                        break
                    }
                    reversed[i4] = cs[i1 - i4 - 1]
                    i4++
                }
                cs = reversed
            }
            // When spec[2] > 0, each char is either divided by spec[5] or reduced by spec[2], the
            // choice following the parity of cipherFlowHigh + 109.
            if (i2 > 0) {
                val i5 = cipherFlowLow + 55
                cipherFlowHigh = i5 % 128
                val parity = i5 % 2
                var i7 = 0
                while (true) {
                    holder.position = i7
                    i7 = holder.position
                    if (i7 >= i1) {
                        break
                    }
                    val i8 = cipherFlowHigh + 109
                    cipherFlowLow = i8 % 128
                    if (i8 % 2 != 0) {
                        cs[i7] = (cs[i7].code / spec[5]).toChar()
                        continue
                    }
                    cs[i7] = (cs[i7].code - spec[2]).toChar()
                    i7++
                }
            }
            // The result is the whole window after mapping, combining, rotation, reversal and
            // adjustment, in that order.
            out[0] = String(cs)
        }

        @JvmStatic
        fun initFieldNameBytes() {
            fieldNameBytes = byteArrayOf()
            fieldNameSeed = 156
        }

        /**
         * Resets classNameSeed to 78, which component5 and getManufacturer turn into s = 110
         * through or 0x20; any other seed changes where their class name is read from.
         */
        @JvmStatic
        fun initClassNameBytes() {
            classNameBytes = byteArrayOf()
            classNameSeed = 78
        }

        /**
         * Replaces methodNameBytes and resets methodNameSeed to 236; decodeMethodName reads the
         * table only when asked for more than one byte.
         */
        @JvmStatic
        fun initMethodNameBytes() {
            methodNameBytes = byteArrayOf()
            methodNameSeed = 236
        }
    }
}
