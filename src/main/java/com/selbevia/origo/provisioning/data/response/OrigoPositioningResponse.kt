/*
 * Holds one positioning provisioning response: its site ids, device tracking id, provisioning id,
 * service type and credential config, with Gson key mapping, Java serialization, destructuring,
 * copy, equality, hashing and text output. The constructor, each member below and the copy$default
 * bridge all run one shared step. It fetches a static Field through ReflectionCache, reads the
 * array stored there, obtains a two-slot state of one long and one int, adds a per-member constant
 * to the long and writes the array back. Several members then fold the int into an argument for
 * ReflectionHelper.verifyParameter, HashMixer.mix or a StringBuilder size. The companion holds
 * counters kept in 0..127, whose parity picks branches, plus the byte tables and keys its private
 * helpers use to build the class, method and text strings those steps need.
 */
package com.selbevia.origo.provisioning.data.response

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.assaabloy.mobilekeys.api.ReflectionHelper
import com.google.gson.annotations.SerializedName
import com.runtime.guard.CharCipher
import com.runtime.guard.CipherState2
import com.runtime.guard.cache.MethodTable
import com.runtime.guard.cache.ReflectionCache
import hashing.HashMixer
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class OrigoPositioningResponse @Throws(
    ClassNotFoundException::class,
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
) constructor(
    siteIds: Set<String>,
    deviceTrackingId: String,
    provisioningId: String,
    serviceType: String,
    positioningCredConfig: OrigoPositioningCredConfig
) : Serializable {

    /**
     * Gson maps this field to the JSON key siteIds through the annotation rather than the Kotlin
     * name, so renaming the property keeps the wire format while editing the key string changes
     * it.
     */
    @SerializedName("siteIds")
    private var siteIds: Set<String>

    /**
     * The value the constructor, copy and setDeviceTrackingId hand to
     * ReflectionHelper.verifyParameter before it is stored.
     */
    @SerializedName("deviceTrackingId")
    private var deviceTrackingId: String

    /**
     * Only setProvisioningId passes a new value to verifyParameter; the constructor stores this
     * one without that call.
     */
    @SerializedName("provisioningId")
    private var provisioningId: String

    /**
     * Only setServiceType runs the verifyParameter call for this field before assigning it.
     */
    @SerializedName("serviceType")
    private var serviceType: String

    /**
     * The JSON key contains a hyphen, which cannot appear in a plain Kotlin identifier, so this
     * annotation is the only link between the key cred-config and the property.
     */
    @SerializedName("cred-config")
    private var positioningCredConfig: OrigoPositioningCredConfig

    /**
     * Order matters here: the shared state step runs first, then an int derived from the state
     * goes with the tracking id to verifyParameter, and only after both do the five fields receive
     * their values.
     */
    init {
        // The shared check state is read from a reflected static field, advanced and written back.
        var o1 = ReflectionCache.get(86474412)
        if (o1 == null) {
            // These arguments reduce to fixed values. Any double-tap timeout below 65536 shifts
            // right by 16 to 0, so i is 961. elapsedRealtimeNanos is positive once the device
            // clock runs, so its sign 1 plus 18 gives i1 = 19.
            val i = 961 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val i1 = (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 18
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val c = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar()
            val b: Byte = 0
            val b1 = b
            val os = arrayOfNulls<Any>(1)
            // decodeNameA writes its result into os[0]. With the byte argument 0, the requested
            // output length b * 2 + 1 is 1.
            decodeNameA(b.toShort(), b1.toShort(), b1, os)
            o1 = ReflectionCache.resolve(i, i1, c, 872400752, os[0] as String, null)
        }
        // Field.get(null) reads a static field. The nullable cast matters: null means no state has
        // been published yet, and control then falls through to the reflected factory below.
        val os = (o1 as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        if (os != null) {
            // Slot 0 of the stored array must be a LongArray, and its first element is compared
            // with the long returned by the first MethodTable entry. A fresh pair is built only
            // when the stored value is strictly greater.
            val l = (os[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (l > longValue) {
                // The new array copies the stored long into its own LongArray and pairs it with a
                // new IntArray. The object published at the end is therefore a new one, not the
                // array read above.
                os1 = arrayOfNulls(2)
                val ls = LongArray(1)
                os1[0] = ls
                os1[1] = IntArray(1)
                ls[0] = (os[0] as LongArray)[0]
                val i = System.currentTimeMillis().toInt()
                // The constructor seeds this int from the low 32 bits of System.currentTimeMillis,
                // where the other members use System.identityHashCode(this). The seed is masked
                // and scaled before b_2.B receives it with a fixed final argument.
                val i1 = b_2.B((i or 0xa1f2faf6.toInt()).inv() or 0xa07000, 446,
                    ((i.inv() or 0xa1b07874.toInt()).inv() or 0x428282) * 446 - 2059282585, -1453689070)
                // Three xorshift steps with left shift 13, unsigned right shift 17 and left shift
                // 5 scramble the value. For an input of 1: 1 xor (1 shl 13) = 8193. 8193 ushr 17
                // is 0, so it stays 8193. Then 8193 xor (8193 shl 5) = 8193 xor 262176 = 270369,
                // which is stored in slot 1.
                val i2 = i1 xor (i1 shl 13)
                val i3 = i2 xor (i2 ushr 17)
                (os1[1] as IntArray)[0] = i3 xor (i3 shl 5)
            }
        }
        // Reached when no array was stored or the stored long was not greater. A class named by
        // decryptCharsIntoArray is loaded, and its public static method taking one int, named by
        // decodeStringFromTableD, is called with the seed 897259670. Whatever array it returns
        // becomes the state.
        if (os1 == null) {
            os1 = try {
                val os2 = arrayOf<Any?>(897259670)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val i = if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1
                val os3 = arrayOfNulls<Any>(1)
                // SystemClock.elapsedRealtime is positive on a running device, so its sign passes
                // 1 as the decryption seed.
                decryptCharsIntoArray("", i, os3)
                val c = Class.forName((os3[0] as String).intern())
                // decodeKeyC is read with !!, so this path needs initKeyC to have run. The
                // companion init calls it before any instance can be built.
                val b = decodeKeyC!![5]
                val b1 = b
                val os4 = arrayOfNulls<Any>(1)
                decodeStringFromTableD(b.toInt(), b1.toShort(), (b1.toInt() or 0x8f).toShort(), os4)
                c.getMethod(os4[0] as String, Int::class.javaPrimitiveType).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The factory result must hold a LongArray at slot 0, whose first element becomes the
            // base for the increment below.
            longValue = (os1[0] as LongArray)[0]
        }
        // Each member adds its own constant before publishing; the constructor adds 4868, so a
        // base of 1000 is stored back as 5868.
        val l = longValue + 4868L
        (os1[0] as LongArray)[0] = l
        var o2 = ReflectionCache.get(86474412)
        if (o2 == null) {
            // The field is looked up again instead of reusing o1, with other folds for the resolve
            // arguments. A thread priority lies in -20..19, so adding 20 gives 0..39, which shifts
            // right by 6 to 0 for c.
            val i = (ViewConfiguration.getFadingEdgeLength() shr 16) + 961
            val i1 = KeyEvent.getDeadChar(0, 0) + 19
            val c = ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar()
            val b: Byte = 0
            val b1 = b
            val os2 = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os2)
            o2 = ReflectionCache.resolve(i, i1, c, 872400752, os2[0] as String, null)
        }
        (o2 as Field).set(null, os1)
        // Two decoded pieces, one from decryptStringWithKeys and one from decryptCharsIntoArray,
        // are concatenated into s1 for verifyParameter. An edge slop far below 65536 shifts to 0,
        // leaving the seed at 22993.
        val i = (ViewConfiguration.getEdgeSlop() shr 16) + 22993
        val os2 = arrayOfNulls<Any>(1)
        decryptStringWithKeys("", i, os2)
        val s = (os2[0] as String).intern()
        val i1 = View.resolveSizeAndState(0, 0, 0) + 1
        val os3 = arrayOfNulls<Any>(1)
        decryptCharsIntoArray("", i1, os3)
        val s1 = s + (os3[0] as String).intern()
        // The int from slot 1 feeds polynomial and sign arithmetic whose result becomes the first
        // verifyParameter argument. Changing any constant in this chain changes that argument.
        val i2 = (os1[1] as IntArray)[0]
        val i3 = i2 * i2
        val i4 = -(1012466905 * i2)
        // Two identities simplify this line: ((a or b) shl 1) - (a xor b) equals a + b, and
        // (-x).inv() equals x - 1. So i5 works out to i2 * i2 + 208948098 * i2, all in wrapping
        // 32-bit arithmetic. The next line, using (a and k) + (k or a) = a + k, adds 0x2d055b81.
        val i5 = ((i3 or i4) shl 1) - (i3 xor i4) - (-(i2 * -1221415003)).inv() - 1
        val i6 = (i5 and 0x2d055b81) + (0x2d055b81 or i5)
        // i6 shr 19 lies in -4096..4095. Subtracting 16383 and dividing by 8192 with truncation
        // gives -1 when i6 is non-negative and -2 when it is negative. Adding 1 on the next line
        // turns i8 into a sign mask: 0 or -1. The i9/i10 pair repeats the same trick with shift 23
        // and divisor 512.
        val i7 = ((i6 shr 19) - 16383) / 8192
        val i8 = (i7 xor 1) + ((i7 and 1) shl 1)
        val i9 = i6 shr 23
        val i10 = ((i9 xor 0xfffffc01.toInt()) + ((i9 and 0x3fe.inv()) shl 1)) / 512
        // With m as that sign mask, this line computes -((i6 + m) xor m). For i6 = 5, m = 0 and
        // i11 = -5. For i6 = -5, m = -1, (-6) xor -1 is 5, and i11 = -5. In both cases i11 is
        // -|i6|, and i12 then adds 8.
        val i11 = -(((i6 and i8) + (i8 or i6)) xor (((i10 or 1) shl 1) - (1 xor i10)))
        val i12 = (i11 and 8) + (i11 or 8)
        // The derived int, two fixed ints, the joined string and the new tracking id are passed
        // here. This happens before any field is assigned, so whatever the call does takes effect
        // on an object whose fields are still unset.
        ReflectionHelper.verifyParameter((-b_2.A(i12 shr 15, 262143, 131072, -2)) and i12, 1758, 84384, s1,
            deviceTrackingId)
        // Assigning last keeps the fields untouched if any earlier reflective step or
        // verifyParameter throws, because construction then fails as a whole.
        this.siteIds = siteIds
        this.deviceTrackingId = deviceTrackingId
        this.provisioningId = provisioningId
        this.serviceType = serviceType
        this.positioningCredConfig = positioningCredConfig
    }

    /**
     * Destructuring support: val (a, b, c, d, e) = response calls component1 through component5 in
     * order, and each call runs the state step once, so one destructuring advances the shared long
     * five times.
     */
    operator fun component1(): Set<String> {
        var o1 = ReflectionCache.get(86474412)
        if (o1 == null) {
            val i = View.MeasureSpec.makeMeasureSpec(0, 0) + 961
            val i1 = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 19
            val c = (TextUtils.lastIndexOf("", '0', 0) + 1).toChar()
            val b: Byte = 0
            val b1 = b
            val os = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os)
            o1 = ReflectionCache.resolve(i, i1, c, 872400752, os[0] as String, null)
        }
        val os = (o1 as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        if (os != null) {
            // The parity of stateIndex + 19 picks how the current long is fetched: the second
            // MethodTable entry with one null argument, or the first entry with none. With
            // stateIndex still at its initial 1, i is 20, which is even, so the first entry is
            // used.
            val i = stateIndex + 19
            savedStateIndex = i % 128
            val l: Long
            if (i % 2 != 0) {
                l = (os[0] as LongArray)[0]
                longValue = (MethodTable.methods[1] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
            } else {
                l = (os[0] as LongArray)[0]
                longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            }
            if (l > longValue) {
                os1 = arrayOfNulls(2)
                val ls = LongArray(1)
                os1[0] = ls
                os1[1] = IntArray(1)
                ls[0] = (os[0] as LongArray)[0]
                // From here on, the scrambled int is seeded with System.identityHashCode(this), so
                // the value depends on the instance, not on field contents.
                val identityHashCode = System.identityHashCode(this)
                val i1 = identityHashCode.inv()
                val i2 = b_2.B((identityHashCode or 0xb22eb8a6.toInt()).inv(), 113,
                    ((i1 or 0xb36fbab6.toInt()).inv() or ((0xee9ecd4b.toInt() or identityHashCode).inv() or 0x102030a4)) * -113
                            + (((0xb22eb8a6.toInt() or i1).inv() or 0x116132b4) * 226 + 1508547152), 1186048845)
                val i3 = i2 xor (i2 shl 13)
                val i4 = i3 xor (i3 ushr 17)
                (os1[1] as IntArray)[0] = i4 xor (i4 shl 5)
            }
        }
        if (os1 == null) {
            // The fallback also moves savedStateIndex by 93 modulo 128 before loading the factory
            // class.
            savedStateIndex = (stateIndex + 93) % 128
            os1 = try {
                val os2 = arrayOf<Any?>(1186048845)
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val i = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 1
                val os3 = arrayOfNulls<Any>(1)
                decryptCharsIntoArray("", i, os3)
                val c = Class.forName((os3[0] as String).intern())
                val bs = decodeKeyC
                val b = bs!![5]
                val b1 = bs[114]
                val os4 = arrayOfNulls<Any>(1)
                decodeStringFromTableD(b.toInt(), b1.toShort(), (b1.toInt() or 0x8b).toShort(), os4)
                c.getMethod(os4[0] as String, Int::class.javaPrimitiveType).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (os1[0] as LongArray)[0]
        }
        // component1 adds 4884 before the write-back.
        val l = longValue + 4884L
        (os1[0] as LongArray)[0] = l
        var o2 = ReflectionCache.get(86474412)
        if (o2 == null) {
            // On an empty string, TextUtils.getOffsetBefore at offset 0 returns 0 and
            // TextUtils.indexOf returns -1. That gives 961, 18 - (-1) = 19, and -1 - (-1) = 0 for
            // c, the same triple the other lookups reach.
            val i = 961 - TextUtils.getOffsetBefore("", 0)
            val i1 = 18 - TextUtils.indexOf("", '0', 0, 0)
            val c = (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
            val b: Byte = 0
            val b1 = b
            val os2 = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os2)
            o2 = ReflectionCache.resolve(i, i1, c, 872400752, os2[0] as String, null)
        }
        (o2 as Field).set(null, os1)
        // The set is returned as stored, not copied, so a mutable set passed to the constructor
        // stays shared with the caller.
        return siteIds
    }

    /**
     * Second destructuring component: the device tracking id, returned after the state step with
     * increment 5010.
     */
    operator fun component2(): String {
        var o1 = ReflectionCache.get(86474412)
        if (o1 == null) {
            // KeyEvent.keyCodeFromString returns KEYCODE_UNKNOWN, which is 0, for an unknown name,
            // so i is 961 here.
            val i = KeyEvent.keyCodeFromString("") + 961
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val i1 = (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 18
            val c = (-1 - MotionEvent.axisFromString("")).toChar()
            val b: Byte = 0
            val b1 = b
            val os = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os)
            o1 = ReflectionCache.resolve(i, i1, c, 872400752, os[0] as String, null)
        }
        val os = (o1 as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        if (os != null) {
            // With stateIndex at 1, i = 124 is even, so the stored long is read from os[0][0] like
            // in the other members.
            val i = stateIndex + 123
            savedStateIndex = i % 128
            val l: Long
            if (i % 2 != 0) {
                l = (os[1] as LongArray)[1]
                longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            } else {
                l = (os[0] as LongArray)[0]
                longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            }
            if (l > longValue) {
                os1 = arrayOfNulls(2)
                val ls = LongArray(1)
                os1[0] = ls
                os1[1] = IntArray(1)
                ls[0] = (os[0] as LongArray)[0]
                val i1 = System.identityHashCode(this).inv()
                val i2 = b_2.B((i1 or 0xd8cdfa64.toInt()).inv() or 0x7320189, 983,
                    ((0xc7ff8b8d.toInt() or i1).inv() or 0xd8cdfa64.toInt()) * -983 + 1025182458, 1417540850)
                val i3 = i2 xor (i2 shl 13)
                val i4 = i3 xor (i3 ushr 17)
                (os1[1] as IntArray)[0] = i4 xor (i4 shl 5)
            }
        }
        if (os1 == null) {
            os1 = try {
                // The factory seed 1417540850 equals the last argument given to b_2.B in the
                // fresh-pair branch above, so both ways of producing the state start from the same
                // number.
                val os2 = arrayOf<Any?>(1417540850)
                val i = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1
                val os3 = arrayOfNulls<Any>(1)
                decryptCharsIntoArray("", i, os3)
                val c = Class.forName((os3[0] as String).intern())
                val b = decodeKeyC!![5]
                val b1 = b
                val os4 = arrayOfNulls<Any>(1)
                decodeStringFromTableD(b.toInt(), b1.toShort(), (b1.toInt() or 0x8f).toShort(), os4)
                c.getMethod(os4[0] as String, Int::class.javaPrimitiveType).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (os1[0] as LongArray)[0]
            // Only the fallback path moves stateIndex here, to savedStateIndex + 21 modulo 128.
            stateIndex = (savedStateIndex + 21) % 128
        }
        val l = longValue + 5010L
        (os1[0] as LongArray)[0] = l
        var o2 = ReflectionCache.get(86474412)
        if (o2 == null) {
            val i = 961 - (ViewConfiguration.getTapTimeout() shr 16)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val i1 = (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 18
            val c = Drawable.resolveOpacity(0, 0).toChar()
            val b: Byte = 0
            val b1 = b
            val os2 = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os2)
            o2 = ReflectionCache.resolve(i, i1, c, 872400752, os2[0] as String, null)
        }
        (o2 as Field).set(null, os1)
        // The field is read into a local before the final counter update, and that local is what
        // the method returns.
        val deviceTrackingId = this.deviceTrackingId
        val i = stateIndex + 83
        savedStateIndex = i % 128
        if (i % 2 != 0) {
            val i1 = 64 / 0
        }
        return deviceTrackingId
    }

    /**
     * Third destructuring component: the provisioning id, with increment 4960.
     */
    operator fun component3(): String {
        var o1 = ReflectionCache.get(86474412)
        if (o1 == null) {
            val i = 961 - Color.alpha(0)
            val i1 = 19 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            val c = KeyEvent.keyCodeFromString("").toChar()
            val b: Byte = 0
            val b1 = b
            val os = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os)
            o1 = ReflectionCache.resolve(i, i1, c, 872400752, os[0] as String, null)
        }
        val os = (o1 as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        if (os != null) {
            // This member drives its parity from savedStateIndex + 17 and writes stateIndex. With
            // savedStateIndex at its initial 0, i is 17, which is odd, so os[0][0] and the first
            // MethodTable entry are used.
            val i = savedStateIndex + 17
            stateIndex = i % 128
            val l: Long
            if (i % 2 == 0) {
                l = (os[1] as LongArray)[0]
                longValue = (MethodTable.methods[1] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
            } else {
                l = (os[0] as LongArray)[0]
                longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            }
            if (l > longValue) {
                os1 = arrayOfNulls(2)
                val ls = LongArray(1)
                os1[0] = ls
                os1[1] = IntArray(1)
                ls[0] = (os[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(this)
                val i1 = b_2.B(identityHashCode.inv() or 0x5edddded, 756,
                    ((0x5edddded or identityHashCode).inv() or 0x549c20) * -756 + 836511913, 1444761265)
                val i2 = i1 xor (i1 shl 13)
                val i3 = i2 xor (i2 ushr 17)
                (os1[1] as IntArray)[0] = i3 xor (i3 shl 5)
            }
        }
        if (os1 == null) {
            stateIndex = (savedStateIndex + 21) % 128
            os1 = try {
                val os2 = arrayOf<Any?>(1444761265)
                // Here the factory class name also comes from decodeStringFromTableD, starting at
                // decodeKeyC[109] with a fixed length argument of 33, instead of from
                // decryptCharsIntoArray.
                val bs = decodeKeyC
                val b = bs!![109]
                val os3 = arrayOfNulls<Any>(1)
                decodeStringFromTableD(33, b.toShort(), (b.toInt() or 0x8d).toShort(), os3)
                val c = Class.forName(os3[0] as String)
                val b1 = bs[5]
                val b2 = bs[114]
                val os4 = arrayOfNulls<Any>(1)
                decodeStringFromTableD(b1.toInt(), b2.toShort(), (b2.toInt() or 0x8b).toShort(), os4)
                c.getMethod(os4[0] as String, Int::class.javaPrimitiveType).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (os1[0] as LongArray)[0]
        }
        // The same increment, 4960, is used by component4.
        val l = longValue + 4960L
        (os1[0] as LongArray)[0] = l
        var o2 = ReflectionCache.get(86474412)
        if (o2 == null) {
            val i = MotionEvent.axisFromString("") + 962
            val i1 = 19 - (ViewConfiguration.getScrollBarSize() shr 8)
            val c = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
            val b: Byte = 0
            val b1 = b
            val os2 = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os2)
            o2 = ReflectionCache.resolve(i, i1, c, 872400752, os2[0] as String, null)
        }
        (o2 as Field).set(null, os1)
        return provisioningId
    }

    /**
     * Fourth destructuring component: the service type.
     */
    operator fun component4(): String {
        // The counter moves before anything else here, so even a call that later throws has
        // advanced stateIndex.
        stateIndex = (savedStateIndex + 87) % 128
        var o1 = ReflectionCache.get(86474412)
        if (o1 == null) {
            val i = 961 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            val complexToFloat = TypedValue.complexToFloat(0)
            val i1 = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 19
            val uptimeMillis = SystemClock.uptimeMillis()
            val c = (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar()
            val b: Byte = 0
            val b1 = b
            val os = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os)
            o1 = ReflectionCache.resolve(i, i1, c, 872400752, os[0] as String, null)
        }
        val os = (o1 as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        if (os != null) {
            val l = (os[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (l > longValue) {
                os1 = arrayOfNulls(2)
                val ls = LongArray(1)
                os1[0] = ls
                os1[1] = IntArray(1)
                ls[0] = (os[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(this)
                val i = b_2.B((identityHashCode or 0xe3d6ba5f.toInt()).inv() or 0x2802049, 446,
                    ((identityHashCode.inv() or 0xc392304d.toInt()).inv() or 0x20448a12) * 446 - 2059282585, 1137555047)
                val i1 = i xor (i shl 13)
                val i2 = i1 xor (i1 ushr 17)
                (os1[1] as IntArray)[0] = i2 xor (i2 shl 5)
            }
        }
        if (os1 == null) {
            savedStateIndex = (stateIndex + 125) % 128
            os1 = try {
                // Unlike most members, the factory seed 207956747 here differs from the last b_2.B
                // argument, 1137555047, used in the fresh-pair branch.
                val os2 = arrayOf<Any?>(207956747)
                val bs = decodeKeyC
                // Key bytes from decodeKeyC are negated or offset before use. The result is
                // converted back with toByte, so it wraps into -128..127 before widening to the
                // Int or Short that decodeStringFromTableD expects.
                val b = (-bs!![28]).toByte()
                val b1 = bs[109]
                val os3 = arrayOfNulls<Any>(1)
                decodeStringFromTableD(b.toInt(), b1.toShort(), (b1.toInt() or 0x6c).toShort(), os3)
                val c = Class.forName(os3[0] as String)
                val b2 = bs[5]
                val b3 = (-bs[54]).toByte()
                // keyCMask is 220 after initKeyC, and 220 and 0x177 is 84, because 0xDC and 0x177
                // share only the bits 0x54. This passes 84 as the third argument.
                val s = (keyCMask and 0x177).toShort()
                val os4 = arrayOfNulls<Any>(1)
                decodeStringFromTableD(b2.toInt(), b3.toShort(), s, os4)
                c.getMethod(os4[0] as String, Int::class.javaPrimitiveType).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (os1[0] as LongArray)[0]
        }
        val l = longValue + 4960L
        (os1[0] as LongArray)[0] = l
        var o2 = ReflectionCache.get(86474412)
        if (o2 == null) {
            val i = 961 - View.MeasureSpec.makeMeasureSpec(0, 0)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val i1 = 20 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
            val uptimeMillis = SystemClock.uptimeMillis()
            val c = ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) - 1).toChar()
            val b: Byte = 0
            val b1 = b
            val os2 = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os2)
            o2 = ReflectionCache.resolve(i, i1, c, 872400752, os2[0] as String, null)
        }
        (o2 as Field).set(null, os1)
        return serviceType
    }

    /**
     * Fifth destructuring component: the credential config object, returned as stored, with
     * increment 4908.
     */
    operator fun component5(): OrigoPositioningCredConfig {
        var o1 = ReflectionCache.get(86474412)
        if (o1 == null) {
            val i = TextUtils.lastIndexOf("", '0') + 962
            val i1 = (ViewConfiguration.getJumpTapTimeout() shr 16) + 19
            val c = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
            val b: Byte = 0
            val b1 = b
            val os = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os)
            o1 = ReflectionCache.resolve(i, i1, c, 872400752, os[0] as String, null)
        }
        val os = (o1 as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        if (os != null) {
            savedStateIndex = (stateIndex + 75) % 128
            val l = (os[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (l > longValue) {
                os1 = arrayOfNulls(2)
                val ls = LongArray(1)
                os1[0] = ls
                os1[1] = IntArray(1)
                ls[0] = (os[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(this)
                val i = (0xd14d58ff.toInt() or identityHashCode.inv()).inv()
                val i1 = b_2.B((identityHashCode or 0x3efff70d).inv() or i, 338,
                    (0x104d500d or i or (0x2eb2a700 or identityHashCode).inv()) * -338 - 448386249, -644993566)
                val i2 = i1 xor (i1 shl 13)
                val i3 = i2 xor (i2 ushr 17)
                (os1[1] as IntArray)[0] = i3 xor (i3 shl 5)
            }
        }
        if (os1 == null) {
            stateIndex = (savedStateIndex + 105) % 128
            os1 = try {
                val os2 = arrayOf<Any?>(-644993566)
                val bs = decodeKeyC
                // decodeKeyC[134] minus 1 is computed as an Int and narrowed back to a byte, so a
                // key byte of -128 wraps to 127.
                val b = (bs!![134] - 1).toByte()
                val b1 = bs[109]
                val s = (keyCMask and 0x177).toShort()
                val os3 = arrayOfNulls<Any>(1)
                decodeStringFromTableD(b.toInt(), b1.toShort(), s, os3)
                val c = Class.forName(os3[0] as String)
                val b2 = bs[5]
                val b3 = bs[114]
                val os4 = arrayOfNulls<Any>(1)
                decodeStringFromTableD(b2.toInt(), b3.toShort(), (b3.toInt() or 0x8b).toShort(), os4)
                c.getMethod(os4[0] as String, Int::class.javaPrimitiveType).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (os1[0] as LongArray)[0]
        }
        val l = longValue + 4908L
        (os1[0] as LongArray)[0] = l
        var o2 = ReflectionCache.get(86474412)
        if (o2 == null) {
            // Color.rgb(0, 0, 0) is opaque black, 0xFF000000, which as an Int is -16777216. Adding
            // 16778177 gives 961.
            val i = Color.rgb(0, 0, 0) + 16778177
            val minVolume = AudioTrack.getMinVolume()
            val i1 = 19 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
            val c = ExpandableListView.getPackedPositionGroup(0L).toChar()
            val b: Byte = 0
            val b1 = b
            val os2 = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os2)
            o2 = ReflectionCache.resolve(i, i1, c, 872400752, os2[0] as String, null)
        }
        (o2 as Field).set(null, os1)
        return positioningCredConfig
    }

    /**
     * Builds a new response from the given values. It first runs the state step with increment
     * 4990 and a verifyParameter call on the new tracking id. The constructor it then calls runs
     * its own state step and verify call, so one copy advances the shared long twice.
     */
    fun copy(
        siteIds: Set<String>,
        deviceTrackingId: String,
        provisioningId: String,
        serviceType: String,
        positioningCredConfig: OrigoPositioningCredConfig
    ): OrigoPositioningResponse {
        // The parity of savedStateIndex + 33 chooses between two fold variants for the field
        // lookup. With savedStateIndex at 0, i is 33, which is odd, so the else branch runs.
        val i = savedStateIndex + 33
        stateIndex = i % 128
        var longValue = 0L
        var os: Array<Any?>? = null
        val os1: Array<Any?>?
        if (i % 2 == 0) {
            var o1 = ReflectionCache.get(86474412)
            if (o1 == null) {
                val minVolume = AudioTrack.getMinVolume()
                val i1 = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 961
                val i2 = 19 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val c = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar()
                val b: Byte = 0
                val b1 = b
                val os2 = arrayOfNulls<Any>(1)
                decodeNameA(b.toShort(), b1.toShort(), b1, os2)
                o1 = ReflectionCache.resolve(i1, i2, c, 872400752, os2[0] as String, null)
            }
            os1 = (o1 as Field).get(null) as Array<Any?>?
            val i1 = 17 / 0
        } else {
            var o1 = ReflectionCache.get(86474412)
            if (o1 == null) {
                val i1 = MotionEvent.axisFromString("") + 962
                val i2 = android.os.Process.getGidForName("") + 20
                val c = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                val b: Byte = 0
                val b1 = b
                val os2 = arrayOfNulls<Any>(1)
                decodeNameA(b.toShort(), b1.toShort(), b1, os2)
                o1 = ReflectionCache.resolve(i1, i2, c, 872400752, os2[0] as String, null)
            }
            os1 = (o1 as Field).get(null) as Array<Any?>?
        }
        // From here on, copy uses os for the new pair and os1 for the stored array, the reverse of
        // the naming in the other members.
        if (os1 != null) {
            val l = (os1[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (l > longValue) {
                os = arrayOfNulls(2)
                val ls = LongArray(1)
                os[0] = ls
                os[1] = IntArray(1)
                ls[0] = (os1[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(this)
                val i1 = b_2.B((identityHashCode or 0x448d9c82).inv()
                        or ((0x1aa4dd8b or identityHashCode).inv() or 0xa1522274.toInt()), -1444,
                    (identityHashCode.inv() or 0xa1d6bef6.toInt()) * 1444 - 489275037, 2147164896)
                val i2 = i1 xor (i1 shl 13)
                val i3 = i2 xor (i2 ushr 17)
                (os[1] as IntArray)[0] = i3 xor (i3 shl 5)
            }
        }
        if (os == null) {
            stateIndex = (savedStateIndex + 19) % 128
            os = try {
                // The seed -274614402 passed to the factory differs from the b_2.B final argument,
                // 2147164896, in this member.
                val os2 = arrayOf<Any?>(-274614402)
                val i1 = 52999 - View.MeasureSpec.makeMeasureSpec(0, 0)
                val os3 = arrayOfNulls<Any>(1)
                decryptStringWithKeys("", i1, os3)
                val c = Class.forName((os3[0] as String).intern())
                val bs = decodeKeyC
                val b = bs!![5]
                val b1 = bs[114]
                val os4 = arrayOfNulls<Any>(1)
                decodeStringFromTableD(b.toInt(), b1.toShort(), (b1.toInt() or 0x8b).toShort(), os4)
                c.getMethod(os4[0] as String, Int::class.javaPrimitiveType).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (os[0] as LongArray)[0]
        }
        val l = longValue + 4990L
        (os[0] as LongArray)[0] = l
        var o1 = ReflectionCache.get(86474412)
        if (o1 == null) {
            val i1 = Color.alpha(0) + 961
            val i2 = View.resolveSize(0, 0) + 19
            val c = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
            val b: Byte = 0
            val b1 = b
            val os2 = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os2)
            o1 = ReflectionCache.resolve(i1, i2, c, 872400752, os2[0] as String, null)
        }
        (o1 as Field).set(null, os)
        // The verify string is again built in two parts, one from decryptStringWithKeys and one
        // from decryptCharsIntoArray, then interned and joined.
        val i1 = 2927 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
        val os5 = arrayOfNulls<Any>(1)
        decryptStringWithKeys("", i1, os5)
        val s3 = (os5[0] as String).intern()
        val i2 = -KeyEvent.getModifierMetaStateMask().toByte()
        val os6 = arrayOfNulls<Any>(1)
        decryptCharsIntoArray("", i2, os6)
        val s4 = s3 + (os6[0] as String).intern()
        // Expanded with the identities a + b = (a xor b) + ((a and b) shl 1), i8 equals i3 * i3 -
        // 1675580765 * i3 - 1151844437 * i3 + 1625598961 in wrapping 32-bit arithmetic.
        val i3 = (os[1] as IntArray)[0]
        val i4 = i3 * i3
        val i5 = -(1675580765 * i3)
        val i6 = (i4 xor i5) + ((i4 and i5) shl 1)
        val i7 = -(i3 * 1151844437)
        val i8 = (i6 xor i7) + ((i7 and i6) shl 1) - -1625598961
        // As in init, i10 + 1 and i13 + 1 both turn into the sign mask of i8, so i14 is -|i8| and
        // i15 is 4 - |i8|.
        val i9 = i8 shr 18
        val i10 = ((i9 and 0x7ffe.inv()) + (i9 or 0xffff8001.toInt())) / 16384
        val i11 = ((i10 or 1) shl 1) - (i10 xor 1)
        val i12 = i8 shr 22
        val i13 = ((i12 and 0x7fe.inv()) + (i12 or 0xfffff801.toInt())) / 1024
        val i14 = -(((i13 and 1) + (i13 or 1)) xor ((i8 xor i11) + ((i11 and i8) shl 1)))
        val i15 = (i14 xor 4) + ((i14 and 4) shl 1)
        val i16 = i15 shr 29
        val i17 = (((i16 or 0xfffffff1.toInt()) shl 1) - (i16 xor 0xfffffff1.toInt())) / 8
        val i18 = ((i17 or 1) shl 1) - (i17 xor 1)
        // i16 and i17 reduce to the sign mask of i15, and -(i18 + 1) is -1 for non-negative i15
        // and 0 otherwise. The argument is therefore i15 clamped at 0: for i8 = 1 it is 3, and for
        // i8 = 10 it is 0.
        ReflectionHelper.verifyParameter((-(((i18 or 1) shl 1) - (i18 xor 1))) and i15, 1384, 27680, s4,
            deviceTrackingId)
        // Passes the parameters, not this instance's fields. A null-free call with all five values
        // is needed because the constructor takes non-null types.
        return OrigoPositioningResponse(siteIds, deviceTrackingId, provisioningId, serviceType, positioningCredConfig)
    }

    /**
     * Structural equality over the five fields, compared with each type's own equals, after one
     * state step with increment 4976.
     */
    override fun equals(other: Any?): Boolean {
        var o2 = ReflectionCache.get(86474412)
        if (o2 == null) {
            val i = 961 - (ViewConfiguration.getTouchSlop() shr 8)
            val i1 = 18 - ExpandableListView.getPackedPositionChild(0L)
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val c = (-1 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)).toChar()
            val b: Byte = 0
            val b1 = b
            val os = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os)
            o2 = ReflectionCache.resolve(i, i1, c, 872400752, os[0] as String, null)
        }
        val os = (o2 as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        if (os != null) {
            val l = (os[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (l > longValue) {
                os1 = arrayOfNulls(2)
                val ls = LongArray(1)
                os1[0] = ls
                os1[1] = IntArray(1)
                ls[0] = (os[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(this)
                val i = b_2.B((identityHashCode or 0x34737d4c).inv()
                        or (identityHashCode.inv() or 0x2abefcc1).inv(), 627,
                    ((0xd541033e.toInt() or identityHashCode).inv() or 0x34737d4c) * -627
                            + ((0xebbefef3.toInt() or identityHashCode) * -627 - 2016188444), 520348537)
                val i1 = i xor (i shl 13)
                val i2 = i1 xor (i1 ushr 17)
                (os1[1] as IntArray)[0] = i2 xor (i2 shl 5)
            }
        }
        if (os1 == null) {
            stateIndex = (savedStateIndex + 109) % 128
            os1 = try {
                val os2 = arrayOf<Any?>(520348537)
                val maxVolume = AudioTrack.getMaxVolume()
                val i = if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1
                val os3 = arrayOfNulls<Any>(1)
                decryptCharsIntoArray("", i, os3)
                val c = Class.forName((os3[0] as String).intern())
                val b = decodeKeyC!![5]
                val b1 = b
                val os4 = arrayOfNulls<Any>(1)
                decodeStringFromTableD(b.toInt(), b1.toShort(), (b1.toInt() or 0x8f).toShort(), os4)
                c.getMethod(os4[0] as String, Int::class.javaPrimitiveType).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (os1[0] as LongArray)[0]
        }
        val l = longValue + 4976L
        (os1[0] as LongArray)[0] = l
        var o3 = ReflectionCache.get(86474412)
        if (o3 == null) {
            val i = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 961
            val i1 = 18 - TextUtils.indexOf("", '0', 0)
            val uptimeMillis = SystemClock.uptimeMillis()
            val c = (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar()
            val b: Byte = 0
            val b1 = b
            val os2 = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os2)
            o3 = ReflectionCache.resolve(i, i1, c, 872400752, os2[0] as String, null)
        }
        (o3 as Field).set(null, os1)
        // The state step runs before the identity check, so even x.equals(x) advances and
        // republishes the shared long.
        if (this === other) {
            return true
        }
        // A non-matching type returns false and moves savedStateIndex by 53 modulo 128.
        if (other !is OrigoPositioningResponse) {
            savedStateIndex = (stateIndex + 53) % 128
            return false
        }
        // Set equality compares contents, so sets with the same ids in a different iteration order
        // are equal here.
        if (siteIds != other.siteIds) {
            return false
        }
        if (deviceTrackingId != other.deviceTrackingId) {
            return false
        }
        if (provisioningId != other.provisioningId) {
            return false
        }
        if (serviceType != other.serviceType) {
            savedStateIndex = (stateIndex + 13) % 128
            val i = (os1[1] as IntArray)[0]
            val i1 = i * i
            val i2 = -(920408087 * i)
            val i3 = ((i1 or i2) shl 1) - (i1 xor i2)
            val i4 = -(i * -740290637)
            val i5 = (i3 and i4) + (i4 or i3)
            val i6 = (i5 and 0x2721e2d9) + (0x2721e2d9 or i5)
            val i7 = ((i6 shr 20) - 8191) / 4096
            val i8 = (i7 and 1) + (i7 or 1)
            val i9 = i6 shr 26
            val i10 = ((i9 and 0x7e.inv()) + (i9 or 0xffffff81.toInt())) / 64
            val i11 = -(((i6 xor i8) + ((i8 and i6) shl 1)) xor ((i10 and 1) + (i10 or 1))) + 1
            val i12 = i11 shr 27
            val i13 = ((i12 and 0x3e.inv()) + (i12 or 0xffffffc1.toInt())) / 32
            val i14 = (i13 xor 1) + ((i13 and 1) shl 1)
            return ((0 / ((i11 and (-(((i14 or 1) shl 1) - (i14 xor 1)))) * 876)) and 1) != 0
        }
        if (positioningCredConfig != other.positioningCredConfig) {
            val i = stateIndex + 93
            savedStateIndex = i % 128
            return i % 2 != 0
        }
        return true
    }

    /**
     * Plain getter for the tracking id, running the state step with increment 4937.
     */
    fun getDeviceTrackingId(): String {
        // The parity of stateIndex + 41 selects the path. With stateIndex at 1, i is 42, which is
        // even, so the main lookup below runs.
        val i = stateIndex + 41
        savedStateIndex = i % 128
        if (i % 2 != 0) {
            var o1 = ReflectionCache.get(86474412)
            if (o1 == null) {
                val i1 = 961 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val i2 = (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 18
                val c = Color.blue(0).toChar()
                val b: Byte = 0
                val b1 = b
                val os = arrayOfNulls<Any>(1)
                decodeNameA(b.toShort(), b1.toShort(), b1, os)
                o1 = ReflectionCache.resolve(i1, i2, c, 872400752, os[0] as String, null)
            }
            val os = (o1 as Field).get(null) as Array<Any?>?
            throw NullPointerException()
        }
        var o1 = ReflectionCache.get(86474412)
        if (o1 == null) {
            val i1 = 961 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val i2 = (ViewConfiguration.getFadingEdgeLength() shr 16) + 19
            val c = (TextUtils.lastIndexOf("", '0') + 1).toChar()
            val b: Byte = 0
            val b1 = b
            val os = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os)
            o1 = ReflectionCache.resolve(i1, i2, c, 872400752, os[0] as String, null)
        }
        val os = (o1 as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        if (os != null) {
            val i1 = savedStateIndex + 85
            stateIndex = i1 % 128
            val l: Long
            if (i1 % 2 == 0) {
                l = (os[0] as LongArray)[0]
                longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            } else {
                l = (os[0] as LongArray)[0]
                longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            }
            if (l > longValue) {
                os1 = arrayOfNulls(2)
                val ls = LongArray(1)
                os1[0] = ls
                os1[1] = IntArray(1)
                ls[0] = (os[0] as LongArray)[0]
                // Here the identity hash is first masked and inverted, and the result feeds both
                // b_2.B arguments.
                val i2 = (System.identityHashCode(this) or 0x2a40cd8b).inv()
                val i3 = b_2.B(i2 or 0x14b12000, 658, (0x1eb16109 or i2) * -658 + 333030191, 497613767)
                val i4 = i3 xor (i3 shl 13)
                val i5 = i4 xor (i4 ushr 17)
                (os1[1] as IntArray)[0] = i5 xor (i5 shl 5)
            }
        }
        if (os1 == null) {
            savedStateIndex = (stateIndex + 123) % 128
            os1 = try {
                val os2 = arrayOf<Any?>(497613767)
                val bs = decodeKeyC
                val b = bs!![109]
                val os3 = arrayOfNulls<Any>(1)
                decodeStringFromTableD(33, b.toShort(), (b.toInt() or 0x8d).toShort(), os3)
                val c = Class.forName(os3[0] as String)
                val b1 = bs[5]
                val b2 = bs[114]
                val os4 = arrayOfNulls<Any>(1)
                decodeStringFromTableD(b1.toInt(), b2.toShort(), (b2.toInt() or 0x8b).toShort(), os4)
                c.getMethod(os4[0] as String, Int::class.javaPrimitiveType).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (os1[0] as LongArray)[0]
        }
        // Increment 4937 before the write-back.
        val l = longValue + 4937L
        (os1[0] as LongArray)[0] = l
        var o2 = ReflectionCache.get(86474412)
        if (o2 == null) {
            val i1 = TextUtils.indexOf("", "", 0, 0) + 961
            val i2 = 18 - KeyEvent.getModifierMetaStateMask().toByte()
            val maxVolume = AudioTrack.getMaxVolume()
            val c = (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar()
            val b: Byte = 0
            val b1 = b
            val os2 = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os2)
            o2 = ReflectionCache.resolve(i1, i2, c, 872400752, os2[0] as String, null)
        }
        (o2 as Field).set(null, os1)
        // Returns the property value, which is also what component2 returns.
        return deviceTrackingId
    }

    /**
     * Getter for the credential config with increment 5026. The parity of savedStateIndex + 19 is
     * odd at the initial 0, which selects the main path.
     */
    fun getPositioningCredConfig(): OrigoPositioningCredConfig {
        val i = savedStateIndex + 19
        stateIndex = i % 128
        if (i % 2 == 0) {
            var o1 = ReflectionCache.get(86474412)
            if (o1 == null) {
                val i1 = TextUtils.getOffsetAfter("", 0) + 961
                val i2 = 19 - (ViewConfiguration.getLongPressTimeout() shr 16)
                val c = (android.os.Process.myPid() shr 22).toChar()
                val b: Byte = 0
                val b1 = b
                val os = arrayOfNulls<Any>(1)
                decodeNameA(b.toShort(), b1.toShort(), b1, os)
                o1 = ReflectionCache.resolve(i1, i2, c, 872400752, os[0] as String, null)
            }
            val os = (o1 as Field).get(null) as Array<Any?>?
            throw NullPointerException()
        }
        var o1 = ReflectionCache.get(86474412)
        if (o1 == null) {
            val i1 = TextUtils.indexOf("", '0') + 962
            val i2 = ImageFormat.getBitsPerPixel(0) + 20
            val c = Color.alpha(0).toChar()
            val b: Byte = 0
            val b1 = b
            val os = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os)
            o1 = ReflectionCache.resolve(i1, i2, c, 872400752, os[0] as String, null)
        }
        val os = (o1 as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        if (os != null) {
            val l = (os[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (l > longValue) {
                os1 = arrayOfNulls(2)
                val ls = LongArray(1)
                os1[0] = ls
                os1[1] = IntArray(1)
                ls[0] = (os[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(this)
                val i1 = b_2.B((identityHashCode or 0xeffddbff.toInt()).inv() or 0x48a0500d, 235,
                    ((0xecb5d8ff.toInt() or identityHashCode).inv() or 0x4be8530d) * -470
                            + (((identityHashCode.inv() or 0xecb5d8ff.toInt()).inv() or 0x4be8530d) * -235 + 1892466923),
                    1179629253)
                val i2 = i1 xor (i1 shl 13)
                val i3 = i2 xor (i2 ushr 17)
                (os1[1] as IntArray)[0] = i3 xor (i3 shl 5)
            }
        }
        if (os1 == null) {
            os1 = try {
                val os2 = arrayOf<Any?>(1179629253)
                // TypedValue.complexToFraction(0, 0f, 0f) is 0, so its sign adds nothing and the
                // decryption seed is 20219, the same seed hashCode uses.
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val i1 = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 20219
                val os3 = arrayOfNulls<Any>(1)
                decryptStringWithKeys("", i1, os3)
                val c = Class.forName((os3[0] as String).intern())
                val bs = decodeKeyC
                val b = bs!![5]
                val b1 = bs[114]
                val os4 = arrayOfNulls<Any>(1)
                decodeStringFromTableD(b.toInt(), b1.toShort(), (b1.toInt() or 0x8b).toShort(), os4)
                c.getMethod(os4[0] as String, Int::class.javaPrimitiveType).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (os1[0] as LongArray)[0]
        }
        val l = longValue + 5026L
        (os1[0] as LongArray)[0] = l
        var o2 = ReflectionCache.get(86474412)
        if (o2 == null) {
            val i1 = 960 - KeyEvent.getModifierMetaStateMask().toByte()
            val i2 = 18 - android.os.Process.getGidForName("")
            val c = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
            val b: Byte = 0
            val b1 = b
            val os2 = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os2)
            o2 = ReflectionCache.resolve(i1, i2, c, 872400752, os2[0] as String, null)
        }
        (o2 as Field).set(null, os1)
        // The value is captured before stateIndex moves by 123 modulo 128.
        val positioningCredConfig = this.positioningCredConfig
        stateIndex = (savedStateIndex + 123) % 128
        return positioningCredConfig
    }

    /**
     * Getter for the provisioning id with increment 4976.
     */
    fun getProvisioningId(): String {
        var o1 = ReflectionCache.get(86474412)
        if (o1 == null) {
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val i = (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 960
            val i1 = 19 - (ViewConfiguration.getLongPressTimeout() shr 16)
            // Color.argb(0, 0, 0, 0) is 0, so c is the zero char.
            val c = Color.argb(0, 0, 0, 0).toChar()
            val b: Byte = 0
            val b1 = b
            val os = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os)
            o1 = ReflectionCache.resolve(i, i1, c, 872400752, os[0] as String, null)
        }
        val os = (o1 as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        if (os != null) {
            val l = (os[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (l > longValue) {
                os1 = arrayOfNulls(2)
                val ls = LongArray(1)
                os1[0] = ls
                os1[1] = IntArray(1)
                ls[0] = (os[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(this)
                val i = b_2.B((identityHashCode or 0xff3ffe13.toInt()).inv() or 0x10004001, 130,
                    (identityHashCode.inv() or 0xff3ffe13.toInt()).inv() * 130 - 577699917, 1697671569)
                val i1 = i xor (i shl 13)
                val i2 = i1 xor (i1 ushr 17)
                (os1[1] as IntArray)[0] = i2 xor (i2 shl 5)
            }
        }
        if (os1 == null) {
            savedStateIndex = (stateIndex + 83) % 128
            os1 = try {
                val os2 = arrayOf<Any?>(1697671569)
                val bs = decodeKeyC
                val b = (bs!![134] - 1).toByte()
                val b1 = bs[109]
                val s = (keyCMask and 0x177).toShort()
                val os3 = arrayOfNulls<Any>(1)
                decodeStringFromTableD(b.toInt(), b1.toShort(), s, os3)
                val c = Class.forName(os3[0] as String)
                val b2 = bs[5]
                val b3 = bs[114]
                val os4 = arrayOfNulls<Any>(1)
                decodeStringFromTableD(b2.toInt(), b3.toShort(), (b3.toInt() or 0x8b).toShort(), os4)
                c.getMethod(os4[0] as String, Int::class.javaPrimitiveType).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (os1[0] as LongArray)[0]
        }
        val l = longValue + 4976L
        (os1[0] as LongArray)[0] = l
        var o2 = ReflectionCache.get(86474412)
        if (o2 == null) {
            val i = ExpandableListView.getPackedPositionGroup(0L) + 961
            val i1 = 19 - (ViewConfiguration.getTapTimeout() shr 16)
            val c = TextUtils.indexOf("", "").toChar()
            val b: Byte = 0
            val b1 = b
            val os2 = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os2)
            o2 = ReflectionCache.resolve(i, i1, c, 872400752, os2[0] as String, null)
        }
        (o2 as Field).set(null, os1)
        // The field is read into a local before savedStateIndex moves by 9 modulo 128.
        val provisioningId = this.provisioningId
        val i = stateIndex + 9
        savedStateIndex = i % 128
        if (i % 2 != 0) {
            val i1 = 70 / 0
        }
        return provisioningId
    }

    /**
     * Getter for the service type with increment 4958. With savedStateIndex at 0, savedStateIndex
     * + 77 is odd, which selects the main path.
     */
    fun getServiceType(): String {
        val i = savedStateIndex + 77
        stateIndex = i % 128
        if (i % 2 == 0) {
            var o1 = ReflectionCache.get(86474412)
            if (o1 == null) {
                val i1 = 961 - Color.green(0)
                val i2 = View.resolveSize(0, 0) + 19
                val c = View.resolveSize(0, 0).toChar()
                val b: Byte = 0
                val b1 = b
                val os = arrayOfNulls<Any>(1)
                decodeNameA(b.toShort(), b1.toShort(), b1, os)
                o1 = ReflectionCache.resolve(i1, i2, c, 872400752, os[0] as String, null)
            }
            val os = (o1 as Field).get(null) as Array<Any?>?
            throw NullPointerException()
        }
        var o1 = ReflectionCache.get(86474412)
        if (o1 == null) {
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val i1 = 962 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)
            val i2 = (android.os.Process.myTid() shr 22) + 19
            val c = (ExpandableListView.getPackedPositionChild(0L) + 1).toChar()
            val b: Byte = 0
            val b1 = b
            val os = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os)
            o1 = ReflectionCache.resolve(i1, i2, c, 872400752, os[0] as String, null)
        }
        val os = (o1 as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        if (os != null) {
            val l = (os[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (l > longValue) {
                os1 = arrayOfNulls(2)
                val ls = LongArray(1)
                os1[0] = ls
                os1[1] = IntArray(1)
                ls[0] = (os[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(this)
                val i1 = identityHashCode.inv()
                val i2 = b_2.B((i1 or 0x1f986035).inv(), 886,
                    ((i1 or 0x3f9a19d8).inv() or 0x1f986035) * -1772 + (((0xc065e627.toInt() or identityHashCode).inv()
                            or 0x1f980010 or (0x3f9a79fd or i1).inv()) * 886 - 224987303), 1548098360)
                val i3 = i2 xor (i2 shl 13)
                val i4 = i3 xor (i3 ushr 17)
                (os1[1] as IntArray)[0] = i4 xor (i4 shl 5)
            }
        }
        if (os1 == null) {
            stateIndex = (savedStateIndex + 95) % 128
            os1 = try {
                val os2 = arrayOf<Any?>(1548098360)
                val bs = decodeKeyC
                // The factory class name starts from decodeKeyC[62] minus 1, combined with key
                // byte 109 or 0x34 as the table offset argument.
                val b = (bs!![62] - 1).toByte()
                val b1 = bs[109]
                val os3 = arrayOfNulls<Any>(1)
                decodeStringFromTableD(b.toInt(), b1.toShort(), (b1.toInt() or 0x34).toShort(), os3)
                val c = Class.forName(os3[0] as String)
                val b2 = bs[5]
                val b3 = (-bs[54]).toByte()
                val s = (keyCMask and 0x177).toShort()
                val os4 = arrayOfNulls<Any>(1)
                decodeStringFromTableD(b2.toInt(), b3.toShort(), s, os4)
                c.getMethod(os4[0] as String, Int::class.javaPrimitiveType).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (os1[0] as LongArray)[0]
        }
        val l = longValue + 4958L
        (os1[0] as LongArray)[0] = l
        var o2 = ReflectionCache.get(86474412)
        if (o2 == null) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val i1 = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 960
            val i2 = 19 - (ViewConfiguration.getScrollBarSize() shr 8)
            // PointF.length(0f, 0f) is 0, so its sign gives the zero char for c.
            val length = PointF.length(0.0f, 0.0f)
            val c = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar()
            val b: Byte = 0
            val b1 = b
            val os2 = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os2)
            o2 = ReflectionCache.resolve(i1, i2, c, 872400752, os2[0] as String, null)
        }
        (o2 as Field).set(null, os1)
        return serviceType
    }

    /**
     * Getter for the site ids with increment 4938. savedStateIndex moves before the field lookup.
     */
    fun getSiteIds(): Set<String> {
        savedStateIndex = (stateIndex + 59) % 128
        var o1 = ReflectionCache.get(86474412)
        if (o1 == null) {
            val i = 961 - KeyEvent.keyCodeFromString("")
            val i1 = 19 - View.getDefaultSize(0, 0)
            val c = (KeyEvent.getMaxKeyCode() shr 16).toChar()
            val b: Byte = 0
            val b1 = b
            val os = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os)
            o1 = ReflectionCache.resolve(i, i1, c, 872400752, os[0] as String, null)
        }
        val os = (o1 as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        if (os != null) {
            val l = (os[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (l > longValue) {
                os1 = arrayOfNulls(2)
                val ls = LongArray(1)
                os1[0] = ls
                os1[1] = IntArray(1)
                ls[0] = (os[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(this)
                val i = b_2.B((identityHashCode or 0x7eb9542).inv() or 0x5746e4cb, 272,
                    ((0xf8146abd.toInt() or identityHashCode).inv() or 0xa91100) * -272 + (((0xf8bd7bbd.toInt()
                            or identityHashCode.inv()).inv() or (0x57eff5cb or identityHashCode).inv()) * -272 + 237893757),
                    81320043)
                val i1 = i xor (i shl 13)
                val i2 = i1 xor (i1 ushr 17)
                (os1[1] as IntArray)[0] = i2 xor (i2 shl 5)
            }
        }
        if (os1 == null) {
            os1 = try {
                val os2 = arrayOf<Any?>(81320043)
                val i = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 1
                val os3 = arrayOfNulls<Any>(1)
                decryptCharsIntoArray("", i, os3)
                val c = Class.forName((os3[0] as String).intern())
                val bs = decodeKeyC
                val b = bs!![5]
                val b1 = bs[114]
                val os4 = arrayOfNulls<Any>(1)
                decodeStringFromTableD(b.toInt(), b1.toShort(), (b1.toInt() or 0x8b).toShort(), os4)
                c.getMethod(os4[0] as String, Int::class.javaPrimitiveType).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (os1[0] as LongArray)[0]
            // Only the fallback path moves stateIndex here, by 73 modulo 128.
            stateIndex = (savedStateIndex + 73) % 128
        }
        val l = longValue + 4938L
        (os1[0] as LongArray)[0] = l
        var o2 = ReflectionCache.get(86474412)
        if (o2 == null) {
            val i = KeyEvent.normalizeMetaState(0) + 961
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val i1 = 20 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
            val c = View.resolveSize(0, 0).toChar()
            val b: Byte = 0
            val b1 = b
            val os2 = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os2)
            o2 = ReflectionCache.resolve(i, i1, c, 872400752, os2[0] as String, null)
        }
        (o2 as Field).set(null, os1)
        return siteIds
    }

    /**
     * Combines the five field hashes with a mixed value derived from the state int, after a state
     * step with increment 4947.
     */
    override fun hashCode(): Int {
        var o1 = ReflectionCache.get(86474412)
        if (o1 == null) {
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val i = (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 962
            val i1 = 19 - ExpandableListView.getPackedPositionGroup(0L)
            val c = View.getDefaultSize(0, 0).toChar()
            val b: Byte = 0
            val b1 = b
            val os = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os)
            o1 = ReflectionCache.resolve(i, i1, c, 872400752, os[0] as String, null)
        }
        val os = (o1 as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        if (os != null) {
            val i = stateIndex + 125
            savedStateIndex = i % 128
            val l: Long
            if (i % 2 != 0) {
                l = (os[0] as LongArray)[0]
                longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            } else {
                l = (os[0] as LongArray)[0]
                longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            }
            if (l > longValue) {
                os1 = arrayOfNulls(2)
                val ls = LongArray(1)
                os1[0] = ls
                os1[1] = IntArray(1)
                ls[0] = (os[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(this)
                val i1 = identityHashCode.inv()
                val i2 = b_2.B((identityHashCode or 0x4bcbad0c).inv()
                        or ((i1 or 0xec9932fe.toInt()).inv() or (0x1366cd01 or identityHashCode).inv()), 831,
                    (0xb776dff3.toInt() or identityHashCode).inv() * -1662
                            + (((0xb43452f3.toInt() or i1).inv() or (0x5befed0d or identityHashCode).inv()) * -831 + 1856355778),
                    1782177313)
                val i3 = i2 xor (i2 shl 13)
                val i4 = i3 xor (i3 ushr 17)
                (os1[1] as IntArray)[0] = i4 xor (i4 shl 5)
            }
        }
        if (os1 == null) {
            stateIndex = (savedStateIndex + 119) % 128
            os1 = try {
                val os2 = arrayOf<Any?>(1782177313)
                val i = 20219 - TextUtils.indexOf("", "", 0)
                val os3 = arrayOfNulls<Any>(1)
                decryptStringWithKeys("", i, os3)
                val c = Class.forName((os3[0] as String).intern())
                val bs = decodeKeyC
                val b = bs!![5]
                val b1 = bs[114]
                val os4 = arrayOfNulls<Any>(1)
                decodeStringFromTableD(b.toInt(), b1.toShort(), (b1.toInt() or 0x8b).toShort(), os4)
                c.getMethod(os4[0] as String, Int::class.javaPrimitiveType).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (os1[0] as LongArray)[0]
        }
        val l = longValue + 4947L
        (os1[0] as LongArray)[0] = l
        var o2 = ReflectionCache.get(86474412)
        if (o2 == null) {
            val i = 961 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
            val i1 = View.combineMeasuredStates(0, 0) + 19
            val c = KeyEvent.keyCodeFromString("").toChar()
            val b: Byte = 0
            val b1 = b
            val os2 = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os2)
            o2 = ReflectionCache.resolve(i, i1, c, 872400752, os2[0] as String, null)
        }
        (o2 as Field).set(null, os1)
        // The site ids hash times 31 is combined with the tracking id and then the provisioning id
        // through ReflectionHelper.combineHash, each time with 31 as the middle argument. The
        // serviceType hash is added to that result.
        val c = ReflectionHelper.combineHash(
            ReflectionHelper.combineHash(siteIds.hashCode() * 31, 31, deviceTrackingId), 31, provisioningId)
        val i = serviceType.hashCode() + c
        val i1 = (os1[1] as IntArray)[0]
        val i2 = i1 * i1
        val i3 = -(373069413 * i1)
        // With (-x).inv() = x - 1, i4 equals i1 * i1 - 515716276 * i1, and i5 adds 0x432867a4
        // through ((a or k) shl 1) - (k xor a).
        val i4 = ((i2 or i3) shl 1) - (i2 xor i3) - (-(i1 * 142646863)).inv() - 1
        val i5 = ((i4 or 0x432867a4) shl 1) - (0x432867a4 xor i4)
        val i6 = i5 shr 22
        val i7 = ((i6 xor 0xfffff801.toInt()) + ((i6 and 0x7fe.inv()) shl 1)) / 1024
        val i8 = (i7 xor 1) + ((i7 and 1) shl 1)
        val i9 = i5 shr 27
        val i10 = (((i9 or 0xffffffc1.toInt()) shl 1) - (i9 xor 0xffffffc1.toInt())) / 32
        // i8 and i10 + 1 are both the sign mask of i5, so i11 is -|i5| and i12 is 8 - |i5|. b_2.C
        // then derives i14 from i12 shr 20.
        val i11 = -(((i10 and 1) + (i10 or 1)) xor (((i5 or i8) shl 1) - (i8 xor i5)))
        val i12 = (i11 and 8) + (i11 or 8)
        val i13 = i12 shr 20
        val i14 = b_2.C(i13 and 0x1ffe.inv(), i13 or 0xffffe001.toInt(), 4096, -1)
        // HashMixer.mix receives the masked i12, two fixed ints and the partial field hash. Adding
        // the config hash last means a config whose hashCode changes while stored also changes
        // this result.
        val mixed = HashMixer.mix((-((i14 xor 1) + ((i14 and 1) shl 1))) and i12, 681, 168888, i)
        return positioningCredConfig.hashCode() + mixed
    }

    /**
     * Replaces the tracking id. The new value first goes through the state step with increment
     * 5033 and the verifyParameter call.
     */
    fun setDeviceTrackingId(deviceTrackingId: String) {
        val i = savedStateIndex + 53
        stateIndex = i % 128
        if (i % 2 == 0) {
            var o1 = ReflectionCache.get(86474412)
            if (o1 == null) {
                val i1 = 961 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                val i2 = 18 - TextUtils.indexOf("", '0', 0, 0)
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val c = ((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 1).toChar()
                val b: Byte = 0
                val b1 = b
                val os = arrayOfNulls<Any>(1)
                decodeNameA(b.toShort(), b1.toShort(), b1, os)
                o1 = ReflectionCache.resolve(i1, i2, c, 872400752, os[0] as String, null)
            }
            val os = (o1 as Field).get(null) as Array<Any?>?
            throw NullPointerException()
        }
        var o1 = ReflectionCache.get(86474412)
        if (o1 == null) {
            val i1 = (ViewConfiguration.getWindowTouchSlop() shr 8) + 961
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val i2 = (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 18
            // Color.rgb(0, 0, 0) plus 16777216 is 0, which becomes the zero char.
            val c = (Color.rgb(0, 0, 0) + 16777216).toChar()
            val b: Byte = 0
            val b1 = b
            val os = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os)
            o1 = ReflectionCache.resolve(i1, i2, c, 872400752, os[0] as String, null)
        }
        val os = (o1 as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        if (os != null) {
            val l = (os[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (l > longValue) {
                os1 = arrayOfNulls(2)
                val ls = LongArray(1)
                os1[0] = ls
                os1[1] = IntArray(1)
                ls[0] = (os[0] as LongArray)[0]
                val i1 = (System.identityHashCode(this) or 0x509f1bb5).inv()
                val i2 = b_2.B(i1 or 0x931a10, 196, (0x500c01a5 or i1) * -196 + 935577633, 862240641)
                val i3 = i2 xor (i2 shl 13)
                val i4 = i3 xor (i3 ushr 17)
                (os1[1] as IntArray)[0] = i4 xor (i4 shl 5)
            }
        }
        if (os1 == null) {
            stateIndex = (savedStateIndex + 21) % 128
            os1 = try {
                val os2 = arrayOf<Any?>(862240641)
                val bs = decodeKeyC
                val b = (-bs!![28]).toByte()
                val b1 = bs[109]
                val os3 = arrayOfNulls<Any>(1)
                decodeStringFromTableD(b.toInt(), b1.toShort(), (b1.toInt() or 0x6c).toShort(), os3)
                val c = Class.forName(os3[0] as String)
                val b2 = bs[5]
                val b3 = (-bs[54]).toByte()
                val s = (keyCMask and 0x177).toShort()
                val os4 = arrayOfNulls<Any>(1)
                decodeStringFromTableD(b2.toInt(), b3.toShort(), s, os4)
                c.getMethod(os4[0] as String, Int::class.javaPrimitiveType).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (os1[0] as LongArray)[0]
        }
        val l = longValue + 5033L
        (os1[0] as LongArray)[0] = l
        var o2 = ReflectionCache.get(86474412)
        if (o2 == null) {
            val i1 = ImageFormat.getBitsPerPixel(0) + 962
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val i2 = 20 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
            val c = (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar()
            val b: Byte = 0
            val b1 = b
            val os2 = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os2)
            o2 = ReflectionCache.resolve(i1, i2, c, 872400752, os2[0] as String, null)
        }
        (o2 as Field).set(null, os1)
        // uptimeMillis is positive on a running device, so this seed is 46933.
        val uptimeMillis = SystemClock.uptimeMillis()
        val i1 = (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 46932
        val os2 = arrayOfNulls<Any>(1)
        decryptStringWithKeys("", i1, os2)
        val s = (os2[0] as String).intern()
        val i2 = 19813 - TextUtils.indexOf("", "", 0, 0)
        val os3 = arrayOfNulls<Any>(1)
        decryptStringWithKeys("", i2, os3)
        val s1 = s + (os3[0] as String).intern()
        val i3 = (os1[1] as IntArray)[0]
        val i4 = i3 * i3
        val i5 = -(53331683 * i3)
        // i8 expands to i3 * i3 - 53331683 * i3 - 2144307991 * i3, and i9 adds 0x42990a09.
        val i6 = (i4 xor i5) + ((i4 and i5) shl 1)
        val i7 = -(i3 * 2144307991)
        val i8 = ((i6 or i7) shl 1) - (i7 xor i6)
        val i9 = (i8 xor 0x42990a09) + ((0x42990a09 and i8) shl 1)
        val i10 = i9 shr 27
        val i11 = (((i10 or 0xffffffc1.toInt()) shl 1) - (i10 xor 0xffffffc1.toInt())) / 32
        val i12 = ((i11 or 1) shl 1) - (i11 xor 1)
        val i13 = i9 shr 25
        val i14 = ((i13 and 0xfe.inv()) + (i13 or 0xffffff01.toInt())) / 128
        // i12 and i14 + 1 are both the sign mask of i9, so i15 is -|i9| and i16 is 4 - |i9| before
        // b_2.A folds it.
        val i15 = -((((i14 or 1) shl 1) - (i14 xor 1)) xor ((i9 and i12) + (i12 or i9)))
        val i16 = ((i15 or 4) shl 1) - (i15 xor 4)
        val i17 = i16 shr 19
        val i18 = b_2.A((i17 or 0xffffc001.toInt()) shl 1, i17 xor 0xffffc001.toInt(), 8192, -1)
        ReflectionHelper.verifyParameter((-(((i18 or 1) shl 1) - (i18 xor 1))) and i16, 630, 35280, s1,
            deviceTrackingId)
        // The assignment comes after verifyParameter, so if that call throws, the old tracking id
        // remains.
        this.deviceTrackingId = deviceTrackingId
        stateIndex = (savedStateIndex + 33) % 128
    }

    /**
     * Replaces the credential config after a state step with increment 4953. No verifyParameter
     * call is made for this field.
     */
    fun setPositioningCredConfig(positioningCredConfig: OrigoPositioningCredConfig) {
        stateIndex = (savedStateIndex + 23) % 128
        var o1 = ReflectionCache.get(86474412)
        if (o1 == null) {
            val i = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 961
            val i1 = 19 - Color.alpha(0)
            val c = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
            val b: Byte = 0
            val b1 = b
            val os = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os)
            o1 = ReflectionCache.resolve(i, i1, c, 872400752, os[0] as String, null)
        }
        val os = (o1 as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        if (os != null) {
            // The parity of stateIndex + 1 picks how the current long is fetched. Both branches
            // read the stored long and call a MethodTable entry, just with different indices.
            val i = stateIndex + 1
            savedStateIndex = i % 128
            val l: Long
            if (i % 2 != 0) {
                l = (os[0] as LongArray)[1]
                longValue = (MethodTable.methods[1] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
            } else {
                l = (os[0] as LongArray)[0]
                longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            }
            if (l > longValue) {
                os1 = arrayOfNulls(2)
                val ls = LongArray(1)
                os1[0] = ls
                os1[1] = IntArray(1)
                ls[0] = (os[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(this)
                val i1 = b_2.B((identityHashCode or 0x1ae596e).inv() or 0x5d84209f, 272,
                    ((0xfe51a691.toInt() or identityHashCode).inv() or 0x2a5960) * -272 + (((0xfe7bfff1.toInt()
                            or identityHashCode.inv()).inv() or (0x5dae79ff or identityHashCode).inv()) * -272 - 871442947),
                    -1076918773)
                val i2 = i1 xor (i1 shl 13)
                val i3 = i2 xor (i2 ushr 17)
                (os1[1] as IntArray)[0] = i3 xor (i3 shl 5)
            }
        }
        if (os1 == null) {
            stateIndex = (savedStateIndex + 33) % 128
            os1 = try {
                val os2 = arrayOf<Any?>(-1076918773)
                val i = 1 - View.resolveSizeAndState(0, 0, 0)
                val os3 = arrayOfNulls<Any>(1)
                decryptCharsIntoArray("", i, os3)
                val c = Class.forName((os3[0] as String).intern())
                val b = decodeKeyC!![5]
                val b1 = b
                val os4 = arrayOfNulls<Any>(1)
                decodeStringFromTableD(b.toInt(), b1.toShort(), (b1.toInt() or 0x8f).toShort(), os4)
                c.getMethod(os4[0] as String, Int::class.javaPrimitiveType).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (os1[0] as LongArray)[0]
            stateIndex = (savedStateIndex + 39) % 128
        }
        val l = longValue + 4953L
        (os1[0] as LongArray)[0] = l
        var o2 = ReflectionCache.get(86474412)
        if (o2 == null) {
            val i = 961 - TextUtils.indexOf("", "", 0)
            val i1 = KeyEvent.keyCodeFromString("") + 19
            val c = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
            val b: Byte = 0
            val b1 = b
            val os2 = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os2)
            o2 = ReflectionCache.resolve(i, i1, c, 872400752, os2[0] as String, null)
        }
        (o2 as Field).set(null, os1)
        // Stored as given; the object is not copied.
        this.positioningCredConfig = positioningCredConfig
    }

    /**
     * Replaces the provisioning id after a state step with increment 4917 and a verifyParameter
     * call on the new value.
     */
    fun setProvisioningId(provisioningId: String) {
        stateIndex = (savedStateIndex + 45) % 128
        var o1 = ReflectionCache.get(86474412)
        if (o1 == null) {
            val i = 961 - (ViewConfiguration.getFadingEdgeLength() shr 16)
            val i1 = 18 - TextUtils.lastIndexOf("", '0', 0, 0)
            val c = (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar()
            val b: Byte = 0
            val b1 = b
            val os = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os)
            o1 = ReflectionCache.resolve(i, i1, c, 872400752, os[0] as String, null)
        }
        val os = (o1 as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        if (os != null) {
            savedStateIndex = (stateIndex + 7) % 128
            val l = (os[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (l > longValue) {
                os1 = arrayOfNulls(2)
                val ls = LongArray(1)
                os1[0] = ls
                os1[1] = IntArray(1)
                ls[0] = (os[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(this)
                val i = b_2.B((identityHashCode or 0x4838bbca).inv()
                        or (0x16f9be43 or identityHashCode).inv(), -1324,
                    (identityHashCode.inv() or 0x38ba42) * 1324 + 850058351, 1759415933)
                val i1 = i xor (i shl 13)
                val i2 = i1 xor (i1 ushr 17)
                (os1[1] as IntArray)[0] = i2 xor (i2 shl 5)
            }
        }
        if (os1 == null) {
            os1 = try {
                val os2 = arrayOf<Any?>(1639595575)
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val i = (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 53000
                val os3 = arrayOfNulls<Any>(1)
                decryptStringWithKeys("", i, os3)
                val c = Class.forName((os3[0] as String).intern())
                val bs = decodeKeyC
                val b = bs!![5]
                val b1 = bs[114]
                val os4 = arrayOfNulls<Any>(1)
                decodeStringFromTableD(b.toInt(), b1.toShort(), (b1.toInt() or 0x8b).toShort(), os4)
                c.getMethod(os4[0] as String, Int::class.javaPrimitiveType).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (os1[0] as LongArray)[0]
        }
        val l = longValue + 4917L
        (os1[0] as LongArray)[0] = l
        var o2 = ReflectionCache.get(86474412)
        if (o2 == null) {
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val i = 961 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
            val i1 = TextUtils.indexOf("", "", 0) + 19
            val c = ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar()
            val b: Byte = 0
            val b1 = b
            val os2 = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os2)
            o2 = ReflectionCache.resolve(i, i1, c, 872400752, os2[0] as String, null)
        }
        (o2 as Field).set(null, os1)
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val i = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 1
        val os2 = arrayOfNulls<Any>(1)
        decryptCharsIntoArray("", i, os2)
        val s = (os2[0] as String).intern()
        val i1 = 19813 - Color.red(0)
        val os3 = arrayOfNulls<Any>(1)
        decryptStringWithKeys("", i1, os3)
        val s1 = s + (os3[0] as String).intern()
        val i2 = (os1[1] as IntArray)[0]
        val i3 = i2 * i2
        val i4 = -(1897155774 * i2)
        // With (-x).inv() = x - 1, i5 is i2 * i2 - 1897155774 * i2 + 440893906 * i2, and i6 adds
        // 0xa63e5264.
        val i5 = (i3 xor i4) + ((i3 and i4) shl 1) - (-(i2 * -440893906)).inv() - 1
        val i6 = (i5 and 0xa63e5264.toInt()) + (0xa63e5264.toInt() or i5)
        val i7 = i6 shr 15
        val i8 = ((i7 and 0x3fffe.inv()) + (i7 or 0xfffc0001.toInt())) / 131072
        val i9 = (i8 and 1) + (i8 or 1)
        val i10 = ((i6 shr 25) - 255) / 128
        // i9 and i10 + 1 are the sign mask of i6, so i11 is -|i6| and i12 is 6 - |i6|.
        val i11 = -(((i6 xor i9) + ((i9 and i6) shl 1)) xor (((i10 or 1) shl 1) - (i10 xor 1)))
        val i12 = (i11 and 6) + (i11 or 6)
        val i13 = ((i12 shr 23) - 1023) / 512
        val i14 = (i13 xor 1) + ((i13 and 1) shl 1)
        // i14 is the sign mask of i12, so the first argument is i12 clamped at 0. For example, i6
        // = 2 gives 4, and i6 = 100 gives 0.
        ReflectionHelper.verifyParameter((-(((i14 or 1) shl 1) - (1 xor i14))) and i12, 1019, 67254, s1,
            provisioningId)
        this.provisioningId = provisioningId
    }

    /**
     * Replaces the service type after a state step with increment 4943 and a verifyParameter call
     * on the new value.
     */
    fun setServiceType(serviceType: String) {
        var o1 = ReflectionCache.get(86474412)
        if (o1 == null) {
            val i = TextUtils.getOffsetBefore("", 0) + 961
            val i1 = (ViewConfiguration.getLongPressTimeout() shr 16) + 19
            val c = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
            val b: Byte = 0
            val b1 = b
            val os = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os)
            o1 = ReflectionCache.resolve(i, i1, c, 872400752, os[0] as String, null)
        }
        val os = (o1 as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        if (os != null) {
            val l = (os[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (l > longValue) {
                os1 = arrayOfNulls(2)
                val ls = LongArray(1)
                os1[0] = ls
                os1[1] = IntArray(1)
                ls[0] = (os[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(this)
                val i = b_2.B((identityHashCode.inv() or 0x4bd7922e).inv() or 0x135ae7df, 56,
                    ((identityHashCode or 0x135ae7df).inv() or 0x4bd7922e) * 56 - 1524234443, 524183402)
                val i1 = i xor (i shl 13)
                val i2 = i1 xor (i1 ushr 17)
                (os1[1] as IntArray)[0] = i2 xor (i2 shl 5)
                savedStateIndex = (stateIndex + 11) % 128
            }
        }
        if (os1 == null) {
            stateIndex = (savedStateIndex + 83) % 128
            os1 = try {
                val os2 = arrayOf<Any?>(524183402)
                val i = TextUtils.lastIndexOf("", '0', 0) + 21222
                val os3 = arrayOfNulls<Any>(1)
                decryptStringWithKeys("", i, os3)
                val c = Class.forName((os3[0] as String).intern())
                val bs = decodeKeyC
                val b = bs!![5]
                val b1 = bs[8]
                val os4 = arrayOfNulls<Any>(1)
                // This factory lookup reuses one key byte for both the length and the final short
                // argument of decodeStringFromTableD.
                decodeStringFromTableD(b.toInt(), b1.toShort(), b.toShort(), os4)
                c.getMethod(os4[0] as String, Int::class.javaPrimitiveType).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (os1[0] as LongArray)[0]
        }
        val l = longValue + 4943L
        (os1[0] as LongArray)[0] = l
        var o2 = ReflectionCache.get(86474412)
        if (o2 == null) {
            val i = 960 - TextUtils.lastIndexOf("", '0', 0)
            val i1 = (ViewConfiguration.getLongPressTimeout() shr 16) + 19
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val c = ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) - 1).toChar()
            val b: Byte = 0
            val b1 = b
            val os2 = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os2)
            o2 = ReflectionCache.resolve(i, i1, c, 872400752, os2[0] as String, null)
        }
        (o2 as Field).set(null, os1)
        val i = -TextUtils.lastIndexOf("", '0', 0)
        val os2 = arrayOfNulls<Any>(1)
        decryptCharsIntoArray("", i, os2)
        val s = (os2[0] as String).intern()
        val i1 = Drawable.resolveOpacity(0, 0) + 19813
        val os3 = arrayOfNulls<Any>(1)
        decryptStringWithKeys("", i1, os3)
        val s1 = s + (os3[0] as String).intern()
        val i2 = (os1[1] as IntArray)[0]
        // The two (-x).inv() terms each contribute x - 1, so i3 reduces to i2 * i2 - 1395685040 *
        // i2, and i4 adds 0xb641ae40.
        val i3 = i2 * i2 - (-(1316163339 * i2)).inv() - 1 - (-(i2 * 79521701)).inv() - 1
        val i4 = (i3 and 0xb641ae40.toInt()) + (0xb641ae40.toInt() or i3)
        val i5 = i4 shr 24
        val i6 = b_2.C(i5 xor 0xfffffe01.toInt(), (i5 and 0x1fe.inv()) shl 1, 256, -1)
        val i7 = i4 shr 20
        val i8 = ((i7 xor 0xffffe001.toInt()) + ((i7 and 0x1ffe.inv()) shl 1)) / 4096
        val i9 = -(((i8 xor 1) + ((i8 and 1) shl 1)) xor ((i4 and i6) + (i6 or i4))) + 6
        val i10 = i9 shr 24
        val i11 = ((i10 xor 0xfffffe01.toInt()) + ((i10 and 0x1fe.inv()) shl 1)) / 256
        val i12 = ((i11 or 1) shl 1) - (i11 xor 1)
        // i12 is the sign mask of i9, so i9 and -(i12 + 1) keeps i9 when it is non-negative and
        // yields 0 otherwise.
        ReflectionHelper.verifyParameter(i9 and (-((i12 and 1) + (1 or i12))), 1169, 98196, s1, serviceType)
        this.serviceType = serviceType
    }

    /**
     * Replaces the site ids after a state step with increment 4871. No verifyParameter call is
     * made for this field.
     */
    fun setSiteIds(siteIds: Set<String>) {
        var o1 = ReflectionCache.get(86474412)
        if (o1 == null) {
            val i = TextUtils.lastIndexOf("", '0', 0, 0) + 962
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val i1 = 20 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
            val c = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
            val b: Byte = 0
            val b1 = b
            val os = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os)
            o1 = ReflectionCache.resolve(i, i1, c, 872400752, os[0] as String, null)
        }
        val os = (o1 as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        if (os != null) {
            val l = (os[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (l > longValue) {
                os1 = arrayOfNulls(2)
                val ls = LongArray(1)
                os1[0] = ls
                os1[1] = IntArray(1)
                ls[0] = (os[0] as LongArray)[0]
                val i = System.identityHashCode(this).inv()
                val i1 = b_2.B((i or 0xefb2dfff.toInt()).inv() or 0x4c80458d, 241,
                    ((0xee8055bf.toInt() or i).inv() or 0x1328a40) * -241 + 2063935120, 1485347623)
                val i2 = i1 xor (i1 shl 13)
                val i3 = i2 xor (i2 ushr 17)
                (os1[1] as IntArray)[0] = i3 xor (i3 shl 5)
            }
        }
        if (os1 == null) {
            savedStateIndex = (stateIndex + 111) % 128
            os1 = try {
                val os2 = arrayOf<Any?>(1485347623)
                val i = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1
                val os3 = arrayOfNulls<Any>(1)
                decryptCharsIntoArray("", i, os3)
                val c = Class.forName((os3[0] as String).intern())
                val b = decodeKeyC!![5]
                val b1 = b
                val os4 = arrayOfNulls<Any>(1)
                decodeStringFromTableD(b.toInt(), b1.toShort(), (b1.toInt() or 0x8f).toShort(), os4)
                c.getMethod(os4[0] as String, Int::class.javaPrimitiveType).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (os1[0] as LongArray)[0]
        }
        val l = longValue + 4871L
        (os1[0] as LongArray)[0] = l
        var o2 = ReflectionCache.get(86474412)
        if (o2 == null) {
            val i = TextUtils.indexOf("", "", 0) + 961
            val i1 = 18 - TextUtils.lastIndexOf("", '0', 0)
            val c = ExpandableListView.getPackedPositionType(0L).toChar()
            val b: Byte = 0
            val b1 = b
            val os2 = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os2)
            o2 = ReflectionCache.resolve(i, i1, c, 872400752, os2[0] as String, null)
        }
        (o2 as Field).set(null, os1)
        // Stores the caller's set reference directly, so later changes to that set show through
        // getSiteIds.
        this.siteIds = siteIds
        stateIndex = (savedStateIndex + 53) % 128
    }

    /**
     * Builds the text form: five decoded labels, each followed by a field value, then a closing
     * piece appended by ReflectionHelper.appendAndToString. The state step uses increment 4889.
     */
    override fun toString(): String {
        var o1 = ReflectionCache.get(86474412)
        if (o1 == null) {
            val i = 961 - (ViewConfiguration.getScrollBarSize() shr 8)
            val maxVolume = AudioTrack.getMaxVolume()
            val i1 = 20 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val c = (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar()
            val b: Byte = 0
            val b1 = b
            val os = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os)
            o1 = ReflectionCache.resolve(i, i1, c, 872400752, os[0] as String, null)
        }
        val os = (o1 as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        if (os != null) {
            val l = (os[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (l > longValue) {
                os1 = arrayOfNulls(2)
                val ls = LongArray(1)
                os1[0] = ls
                os1[1] = IntArray(1)
                ls[0] = (os[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(this)
                val i = (identityHashCode.inv() or 0x5eafefcd).inv()
                val i1 = b_2.B((identityHashCode or 0xb3dabe72.toInt()).inv() or i, 470,
                    ((0xb3583432.toInt() or identityHashCode).inv() or 0x828a40 or i) * -470 + 1323060109, -440279029)
                val i2 = i1 xor (i1 shl 13)
                val i3 = i2 xor (i2 ushr 17)
                (os1[1] as IntArray)[0] = i3 xor (i3 shl 5)
                stateIndex = (savedStateIndex + 83) % 128
            }
        }
        if (os1 == null) {
            savedStateIndex = (stateIndex + 115) % 128
            os1 = try {
                val os2 = arrayOf<Any?>(-440279029)
                val i = 21221 - Color.red(0)
                val os3 = arrayOfNulls<Any>(1)
                decryptStringWithKeys("", i, os3)
                val c = Class.forName((os3[0] as String).intern())
                val bs = decodeKeyC
                val b = bs!![5]
                val b1 = bs[8]
                val os4 = arrayOfNulls<Any>(1)
                decodeStringFromTableD(b.toInt(), b1.toShort(), b.toShort(), os4)
                c.getMethod(os4[0] as String, Int::class.javaPrimitiveType).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (os1[0] as LongArray)[0]
        }
        val l = longValue + 4889L
        (os1[0] as LongArray)[0] = l
        var o2 = ReflectionCache.get(86474412)
        if (o2 == null) {
            val i = Color.rgb(0, 0, 0) + 16778177
            val i1 = 19 - TextUtils.getOffsetBefore("", 0)
            val c = ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar()
            val b: Byte = 0
            val b1 = b
            val os2 = arrayOfNulls<Any>(1)
            decodeNameA(b.toShort(), b1.toShort(), b1, os2)
            o2 = ReflectionCache.resolve(i, i1, c, 872400752, os2[0] as String, null)
        }
        (o2 as Field).set(null, os1)
        val siteIds = this.siteIds
        val deviceTrackingId = this.deviceTrackingId
        val provisioningId = this.provisioningId
        val serviceType = this.serviceType
        val positioningCredConfig = this.positioningCredConfig
        val i = (os1[1] as IntArray)[0]
        // i1 is i * i - 180628025 * i, and i3 adds -1742528781 * i. i4 then adds 0x61a2c5c9.
        val i1 = i * i - (-(180628025 * i)).inv() - 1
        val i2 = -(i * 1742528781)
        val i3 = ((i1 or i2) shl 1) - (i2 xor i1)
        val i4 = (i3 xor 0x61a2c5c9) + ((0x61a2c5c9 and i3) shl 1)
        val i5 = ((i4 shr 18) - 32767) / 16384
        val i6 = i4 shr 25
        val i7 = ((i6 and 0xfe.inv()) + (i6 or 0xffffff01.toInt())) / 128
        // i5 + 1 and i7 + 1 are the sign mask m of i4, and i4 - inv(m) - 1 is i4 + m. So i8 is
        // -|i4|, and i9 is 3 - |i4|.
        val i8 = -((i4 - ((i5 and 1) + (i5 or 1)).inv() - 1) xor ((i7 xor 1) + ((i7 and 1) shl 1)))
        val i9 = ((i8 or 3) shl 1) - (i8 xor 3)
        val i10 = i9 shr 20
        val i11 = ((i10 and 0x1ffe.inv()) + (i10 or 0xffffe001.toInt())) / 4096
        val i12 = (i11 and 1) + (i11 or 1)
        // The builder's initial capacity comes from i9 clamped at 0, the same clamp pattern used
        // in the setters. Capacity only sizes the buffer, so it does not change the returned text.
        val builder = StringBuilder(772116 / (((-(((i12 or 1) shl 1) - (i12 xor 1))) and i9) * 1369))
        val i13 = -MotionEvent.axisFromString("")
        val os2 = arrayOfNulls<Any>(1)
        decryptCharsIntoArray("", i13, os2)
        // StringBuilder.append(Any?) calls toString on the set, so the site ids appear in the
        // set's own format.
        val builder1 = builder.append((os2[0] as String).intern()).append(siteIds)
        val i14 = 1 - View.resolveSize(0, 0)
        val os3 = arrayOfNulls<Any>(1)
        decryptCharsIntoArray("", i14, os3)
        val builder2 = builder1.append((os3[0] as String).intern()).append(deviceTrackingId)
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val i15 = (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 45076
        val os4 = arrayOfNulls<Any>(1)
        decryptStringWithKeys("", i15, os4)
        val builder3 = builder2.append((os4[0] as String).intern()).append(provisioningId)
        val i16 = -TextUtils.lastIndexOf("", '0')
        val os5 = arrayOfNulls<Any>(1)
        decryptCharsIntoArray("", i16, os5)
        val builder4 = builder3.append((os5[0] as String).intern()).append(serviceType)
        val maxVolume = AudioTrack.getMaxVolume()
        val i17 = if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1
        val os6 = arrayOfNulls<Any>(1)
        decryptCharsIntoArray("", i17, os6)
        val builder5 = builder4.append((os6[0] as String).intern()).append(positioningCredConfig)
        val i18 = -KeyEvent.getModifierMetaStateMask().toByte()
        val os7 = arrayOfNulls<Any>(1)
        decryptCharsIntoArray("", i18, os7)
        // The final piece is passed raw rather than interned, unlike the five labels.
        return ReflectionHelper.appendAndToString(builder5, os7[0] as String)
    }

    /**
     * Static state shared by all instances: the byte tables and scalars read by the string
     * builders, the counters whose parity chooses branches, and two long keys for the decryption
     * helpers.
     */
    companion object {
        /**
         * Tables read by decodeNameA, decodeStringFromTableC and decodeStringFromTableD
         * respectively. Each is assigned only by its initKey function.
         */
        private var decodeKeyA: ByteArray? = null
        private var keyABase = 0
        private var decodeKeyB: ByteArray? = null
        private var decodeKeyC: ByteArray? = null
        /**
         * keyCMask is masked with 0x177 wherever it is used, and keyBOffset minus 1 is the byte
         * given to decodeStringFromTableC.
         */
        private var keyCMask = 0
        private var keyBOffset = 0
        /**
         * Stepped only by decryptCharsIntoArray and decryptStringWithKeys, always as (value +
         * constant) % 128.
         */
        private var opCounterPrimary = 0
        private var opCounterSecondary = 0
        /**
         * Every assignment to stateIndex and savedStateIndex is a non-negative value plus a
         * positive constant taken modulo 128, starting from 0 and 1. Both therefore stay within
         * 0..127, and their parity is what the members branch on.
         */
        private var savedStateIndex = 0
        private var stateIndex = 0
        /**
         * Neither key is used directly. xorKeyPrimary is combined with a constant before
         * CharCipher.decode and passed as-is per character, while xorKeySecondary is xored with
         * another constant on every decoded long.
         */
        private var xorKeyPrimary = 0L
        private var xorKeySecondary = 0L

        /**
         * The fields are zeroed before the initKey calls, so the values those calls set win. The
         * calls must finish before any member runs, because the decoders dereference the tables
         * with !!.
         */
        init {
            keyCMask = 0
            keyBOffset = 0
            initKeyB()
            opCounterPrimary = 0
            opCounterSecondary = 1
            initKeyC()
            initKeyA()
            savedStateIndex = 0
            stateIndex = 1
            xorKeyPrimary = 7706615947412059542L
            xorKeySecondary = 5193894667741733714L
        }

        /**
         * Builds a string byte by byte. The output length is 1 - i1 * 3, the first byte is b + 66,
         * and each later byte subtracts the next decodeKeyB entry, starting at index 3 - i * 2 +
         * 1. With keyBOffset = 1, every caller passes 0 for i and i1, so the array has length 1,
         * and the loop writes once and returns before reading the table.
         */
        private fun decodeStringFromTableC(i: Int, i1: Int, b: Byte): String {
            var i2 = 3 - i * 2
            var i3 = b + 66
            val i4 = i1 * 3
            val bs = decodeKeyB
            val bs1 = ByteArray(1 - i4)
            val i5 = 0 - i4
            var i6: Int
            if (bs == null) {
                i6 = 0
                i3 = -i2 + i3
            } else {
                i6 = 0
            }
            while (true) {
                bs1[i6] = i3.toByte()
                i2++
                val i7 = i6 + 1
                if (i6 == i5) {
                    // The deprecated String(byte[], hibyte) constructor maps each byte to a char
                    // whose high byte is 0, so bytes become chars 0..255 one to one.
                    return java.lang.String(bs1, 0).toString()
                }
                val b1 = bs!![i2]
                i6 = i7
                i3 = -b1 + i3
            }
        }

        // Default-argument bridge: bits of the mask select which values are taken from the response.
        @JvmStatic
        fun `copy$default`(
            response: OrigoPositioningResponse,
            siteIds: Set<String>?,
            deviceTrackingId: String?,
            provisioningId: String?,
            serviceType: String?,
            positioningCredConfig: OrigoPositioningCredConfig?,
            mask: Int,
            marker: Any?
        ): OrigoPositioningResponse {
            // This bridge runs its own state step with increment 4981 before reading the mask. It
            // then calls copy, which runs two more steps.
            var o2 = ReflectionCache.get(86474412)
            if (o2 == null) {
                val i1 = Color.blue(0) + 961
                val i2 = 18 - android.os.Process.getGidForName("")
                val c = (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                val b: Byte = 0
                val b1 = b
                val os = arrayOfNulls<Any>(1)
                decodeNameA(b.toShort(), b1.toShort(), b1, os)
                o2 = ReflectionCache.resolve(i1, i2, c, 872400752, os[0] as String, null)
            }
            val os = (o2 as Field).get(null) as Array<Any?>?
            var longValue = 0L
            var os1: Array<Any?>? = null
            if (os != null) {
                // The parity of savedStateIndex + 69 decides how the current long is fetched. At
                // the initial 0, i is 69, which is odd, so os[0][0] and the plain call are used.
                val i1 = savedStateIndex + 69
                stateIndex = i1 % 128
                val l: Long
                if (i1 % 2 == 0) {
                    l = (os[1] as LongArray)[1]
                    longValue = (MethodTable.methods[0] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
                } else {
                    l = (os[0] as LongArray)[0]
                    longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
                }
                if (l > longValue) {
                    os1 = arrayOfNulls(2)
                    val ls = LongArray(1)
                    os1[0] = ls
                    val ints = IntArray(1)
                    os1[1] = ints
                    ls[0] = (os[0] as LongArray)[0]
                    // The fresh-pair int is seeded from the default mask, not from an identity
                    // hash, because this static function has no this.
                    val i2 = mask.inv()
                    val i3 = b_2.B((i2 or 0xde3426a4.toInt()).inv() or (0xc2995f4d.toInt() or mask).inv()
                            or 0xc2100604.toInt(), -370,
                        ((0xc2995f4d.toInt() or i2).inv() or (0xde3426a4.toInt() or mask).inv()) * -370 - 165224233,
                        834555267)
                    val i4 = i3 xor (i3 shl 13)
                    val i5 = i4 xor (i4 ushr 17)
                    ints[0] = i5 xor (i5 shl 5)
                }
            }
            if (os1 == null) {
                os1 = try {
                    val os2 = arrayOf<Any?>(-1231709253)
                    val bs = decodeKeyC
                    val b = (bs!![62] - 1).toByte()
                    val b1 = bs[109]
                    val os3 = arrayOfNulls<Any>(1)
                    decodeStringFromTableD(b.toInt(), b1.toShort(), (b1.toInt() or 0x34).toShort(), os3)
                    val c = Class.forName(os3[0] as String)
                    val b2 = bs[5]
                    val b3 = (-bs[54]).toByte()
                    val s3 = (keyCMask and 0x177).toShort()
                    val os4 = arrayOfNulls<Any>(1)
                    decodeStringFromTableD(b2.toInt(), b3.toShort(), s3, os4)
                    c.getMethod(os4[0] as String, Int::class.javaPrimitiveType).invoke(null, *os2) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                longValue = (os1[0] as LongArray)[0]
            }
            val l = longValue + 4981L
            (os1[0] as LongArray)[0] = l
            var o3 = ReflectionCache.get(86474412)
            if (o3 == null) {
                val i1 = 961 - Color.alpha(0)
                val i2 = 19 - TextUtils.getOffsetBefore("", 0)
                val c = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
                val b: Byte = 0
                val b1 = b
                val os2 = arrayOfNulls<Any>(1)
                decodeNameA(b.toShort(), b1.toShort(), b1, os2)
                o3 = ReflectionCache.resolve(i1, i2, c, 872400752, os2[0] as String, null)
            }
            (o3 as Field).set(null, os1)
            // Each set bit takes the value from the existing response instead of the argument. For
            // example, mask 5 keeps siteIds and provisioningId from the response and uses the
            // passed tracking id and service type.
            val selectedSiteIds = if ((mask and 1) != 0) response.siteIds else siteIds
            val selectedDeviceTrackingId = if ((mask and 2) != 0) response.deviceTrackingId else deviceTrackingId
            val selectedProvisioningId = if ((mask and 4) != 0) response.provisioningId else provisioningId
            val selectedServiceType: String?
            if ((mask and 8) != 0) {
                selectedServiceType = response.serviceType
                stateIndex = (savedStateIndex + 119) % 128
            } else {
                selectedServiceType = serviceType
            }
            val i1 = (os1[1] as IntArray)[0]
            val i2 = i1 * i1
            val i3 = -(291356650 * i1)
            val i4 = ((i2 or i3) shl 1) - (i2 xor i3)
            val i5 = -(i1 * -515383050)
            val i6 = (i4 and i5) + (i5 or i4)
            val i7 = (i6 xor 0x11763100) + ((0x11763100 and i6) shl 1)
            val i8 = i7 shr 24
            val i9 = ((i8 and 0x1fe.inv()) + (i8 or 0xfffffe01.toInt())) / 256
            val i10 = ((i9 or 1) shl 1) - (i9 xor 1)
            val i11 = i7 shr 23
            val i12 = (((i11 or 0xfffffc01.toInt()) shl 1) - (i11 xor 0xfffffc01.toInt())) / 512
            val i13 = -((((i12 or 1) shl 1) - (i12 xor 1)) xor ((i7 xor i10) + ((i10 and i7) shl 1)))
            val i14 = (i13 and 6) + (i13 or 6)
            val i15 = i14 shr 17
            val i16 = ((i15 xor 0xffff0001.toInt()) + ((i15 and 0xfffe.inv()) shl 1)) / 32768
            val i17 = (i16 and 1) + (i16 or 1)
            // The fifth bit is not a literal here; it comes from the state int. i7 through i17
            // reduce the same way as in the setters, with i14 being 6 - |i7|.
            val selectedConfig = if ((mask and (108960 / (((-(((i17 or 1) shl 1) - (1 xor i17))) and i14) * 1135))) != 0)
                response.positioningCredConfig else positioningCredConfig
            // copy takes non-null parameters, so each selected value goes through !!, and a null
            // left in a slot whose mask bit is clear throws NullPointerException.
            return response.copy(selectedSiteIds!!, selectedDeviceTrackingId!!, selectedProvisioningId!!,
                selectedServiceType!!, selectedConfig!!)
        }

        /**
         * Builds a string of b * 2 + 1 bytes. The first byte is s * 3 + 97, and each later byte
         * subtracts decodeKeyA at an index that starts at 3 - s1 * 3 and is incremented before
         * every read. Every caller passes zeros, so the output has length 1 and the loop returns
         * before reading the table.
         */
        private fun decodeNameA(s: Short, s1: Short, b: Byte, os: Array<Any?>) {
            val i = b * 2 + 1
            val bs = decodeKeyA
            var i1 = 3 - s1 * 3
            var i2 = s * 3 + 97
            val bs1 = ByteArray(i)
            var i3: Int
            if (bs == null) {
                i2 += -i1
                i3 = 0
            } else {
                i3 = 0
            }
            while (true) {
                i1++
                val i4 = i3 + 1
                bs1[i3] = i2.toByte()
                if (i4 == i) {
                    os[0] = java.lang.String(bs1, 0).toString()
                    return
                }
                i2 += -bs!![i1]
                i3 = i4
            }
        }

        /**
         * Decrypts a char sequence into os[0]. CharCipher.decode runs first, then each char from
         * index 4 on is xored with one of the first four chars, passed through a reflected
         * char-returning method, and written back. The first four chars are left out of the
         * result.
         */
        private fun decryptCharsIntoArray(s: String?, i: Int, os: Array<Any?>) {
            var i1 = opCounterSecondary
            opCounterPrimary = (i1 + 67) % 128
            val o1: Any?
            if (s != null) {
                i1 += 9
                opCounterPrimary = i1 % 128
                o1 = s.toCharArray()
                opCounterSecondary = (opCounterPrimary + 111) % 128
            } else {
                o1 = s
            }
            val cs = o1 as CharArray?
            val m1 = CharCipher()
            // Before decode, xorKeyPrimary is xored with a fixed constant, and i is passed through
            // as the seed.
            val cs1 = CharCipher.decode(xorKeyPrimary xor 0x31bb2edd57b8d1e1L, cs, i)
            m1.cursor = 4
            while (true) {
                val position = m1.cursor
                if (position >= cs1.size) {
                    break
                }
                val i2 = position - 4
                m1.offset = i2
                // position % 4 cycles through the first four chars, so they act as a repeating xor
                // pad: positions 4, 5, 6, 7 and 8 use pads 0, 1, 2, 3 and 0.
                val l = (cs1[position].code xor cs1[position % 4].code).toLong()
                val l1 = i2.toLong()
                val key = xorKeyPrimary
                val charValue = try {
                    val os1 = arrayOfNulls<Any>(3)
                    os1[2] = key
                    os1[1] = l1
                    os1[0] = l
                    var o2 = ReflectionCache.get(77458398)
                    if (o2 == null) {
                        val i3 = KeyEvent.keyCodeFromString("") + 84
                        val i4 = TextUtils.getCapsMode("", 0, 0) + 17
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val c1 = ((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
                                + 1).toChar()
                        val c2 = Long::class.javaPrimitiveType!!
                        val cs2 = arrayOf<Class<*>>(c2, c2, c2)
                        // The resolved method takes three longs: the xored code, the index
                        // relative to 4, and the key. Its return value must be a Char.
                        o2 = ReflectionCache.resolve(i3, i4, c1, 843403778, "", cs2)
                    }
                    (o2 as Method).invoke(null, *os1) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The loop re-reads m1.cursor on each pass, and only this reflected call receives
                // m1, so the loop depends on it to move the cursor forward.
                cs1[position] = charValue
                try {
                    val os1 = arrayOfNulls<Any>(2)
                    os1[1] = m1
                    os1[0] = m1
                    var o2 = ReflectionCache.get(2090716693)
                    if (o2 == null) {
                        val i3 = TextUtils.indexOf("", "", 0, 0) + 152
                        val i4 = -16777197 - Color.rgb(0, 0, 0)
                        val c1 = (47166 - View.resolveSize(0, 0)).toChar()
                        val b = (keyBOffset - 1).toByte()
                        val b1 = b
                        o2 = ReflectionCache.resolve(i3, i4, c1, 1246066633,
                            decodeStringFromTableC(b.toInt(), b1.toInt(), (b1.toInt() or 0x34).toByte()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (o2 as Method).invoke(null, *os1)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // Returns the chars after the four-char pad, so a decoded array of length 4 yields an
            // empty string.
            os[0] = String(cs1, 4, cs1.size - 4)
        }

        /**
         * Builds i + 1 bytes. The first byte is 101 - s, and each later byte adds decodeKeyC at an
         * index starting at 147 - s1, minus 2. For example, a previous byte of 50 and a key byte
         * of 10 give 58.
         */
        private fun decodeStringFromTableD(i: Int, s: Short, s1: Short, os: Array<Any?>) {
            var i1 = 147 - s1
            var i2 = 101 - s
            val bs = decodeKeyC
            val bs1 = ByteArray(i + 1)
            var i3: Int
            if (bs == null) {
                i2 = i2 + i1 - 2
                i1++
                i3 = 0
            } else {
                i3 = 0
            }
            while (true) {
                bs1[i3] = i2.toByte()
                val i4 = i3 + 1
                if (i3 == i) {
                    os[0] = java.lang.String(bs1, 0).toString()
                    return
                }
                i2 = i2 + bs!![i1] - 2
                i1++
                i3 = i4
            }
        }

        /**
         * Two-pass decryption seeded by d. The first pass turns each char code into a long through
         * a reflected method and xors it with a derived key. The second pass narrows each long to
         * a char. After every char, a reflected call receives the CipherState2.
         */
        private fun decryptStringWithKeys(s: String?, d: Int, os: Array<Any?>) {
            opCounterSecondary = (opCounterPrimary + 11) % 128
            val cs = if (s != null) s.toCharArray() else null
            val o1 = CipherState2()
            o1.seed = d
            // The input must be non-null because of the !!, and ls holds one long per input char.
            val length = cs!!.size
            val ls = LongArray(length)
            o1.index = 0
            var error: Throwable? = null
            // The labeled outer loop lets a failure inside the second pass leave both loops at
            // once and reach the shared rethrow below.
            outer@ while (true) {
                val b = o1.index
                if (b >= cs.size) {
                    val cs1 = CharArray(length)
                    o1.index = 0
                    while (true) {
                        val b1 = o1.index
                        if (b1 >= cs.size) {
                            val s1 = String(cs1)
                            val i = opCounterSecondary + 47
                            opCounterPrimary = i % 128
                            if (i % 2 != 0) {
                                throw NullPointerException()
                            }
                            os[0] = s1
                            return
                        }
                        val i = opCounterSecondary + 89
                        opCounterPrimary = i % 128
                        if (i % 2 != 0) {
                            cs1[b1] = ls[b1].toInt().toChar()
                            try {
                                val os1 = arrayOfNulls<Any>(2)
                                os1[1] = o1
                                os1[0] = o1
                                var o2 = ReflectionCache.get(-890715054)
                                if (o2 == null) {
                                    val uptimeMillis = SystemClock.uptimeMillis()
                                    val i1 = 1243 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                                    val i2 = 20 - View.MeasureSpec.getSize(0)
                                    val c = Drawable.resolveOpacity(0, 0).toChar()
                                    val b2 = (keyBOffset - 1).toByte()
                                    val b3 = b2
                                    o2 = ReflectionCache.resolve(i1, i2, c, -63930994,
                                        decodeStringFromTableC(b2.toInt(), b3.toInt(), b3),
                                        arrayOf<Class<*>>(Any::class.java, Any::class.java))
                                }
                                (o2 as Method).invoke(null, *os1)
                            } catch (e1: Throwable) {
                                error = e1
                                break@outer
                            }
                            val i1 = 81 / 0
                            continue
                        }
                        cs1[b1] = ls[b1].toInt().toChar()
                        try {
                            val os1 = arrayOfNulls<Any>(2)
                            os1[1] = o1
                            os1[0] = o1
                            var o2 = ReflectionCache.get(-890715054)
                            if (o2 == null) {
                                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                val i1 = (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 1241
                                val i2 = 20 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                                val c = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                                val b2 = (keyBOffset - 1).toByte()
                                val b3 = b2
                                o2 = ReflectionCache.resolve(i1, i2, c, -63930994,
                                    decodeStringFromTableC(b2.toInt(), b3.toInt(), b3),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java))
                            }
                            (o2 as Method).invoke(null, *os1)
                        } catch (e1: Throwable) {
                            error = e1
                            break@outer
                        }
                    }
                }
                opCounterSecondary = (opCounterPrimary + 55) % 128
                val c = cs[b]
                val longValue = try {
                    val os1 = arrayOfNulls<Any>(3)
                    os1[2] = o1
                    os1[1] = o1
                    // The resolved method takes the char code as an Int plus the state object
                    // twice, and must return a Long.
                    os1[0] = c.code
                    var o2 = ReflectionCache.get(1170797338)
                    if (o2 == null) {
                        val i = ExpandableListView.getPackedPositionChild(0L) + 302
                        val i1 = TextUtils.indexOf("", '0', 0, 0) + 20
                        val c1 = View.combineMeasuredStates(0, 0).toChar()
                        val b1 = (keyBOffset - 1).toByte()
                        val b2 = b1
                        o2 = ReflectionCache.resolve(i, i1, c1, 1930447558,
                            decodeStringFromTableC(b1.toInt(), b2.toInt(), (b2.toInt() or 0x33).toByte()),
                            arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Any::class.java, Any::class.java))
                    }
                    (o2 as Method).invoke(null, *os1) as Long
                } catch (e1: Throwable) {
                    error = e1
                    break
                }
                // The derived key is xorKeySecondary xor a fixed constant, applied to every
                // element in the same way.
                ls[b] = longValue xor (xorKeySecondary xor 0x76ef350f82177115L)
                try {
                    val os1 = arrayOfNulls<Any>(2)
                    os1[1] = o1
                    os1[0] = o1
                    var o2 = ReflectionCache.get(-890715054)
                    if (o2 == null) {
                        val i = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 1242
                        val i1 = 20 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                        val c1 = (TextUtils.lastIndexOf("", '0') + 1).toChar()
                        val b1 = (keyBOffset - 1).toByte()
                        val b2 = b1
                        o2 = ReflectionCache.resolve(i, i1, c1, -63930994,
                            decodeStringFromTableC(b1.toInt(), b2.toInt(), b2),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (o2 as Method).invoke(null, *os1)
                    // A successful advance continues with the next char. Only a caught exception
                    // reaches the break that follows.
                    continue
                } catch (e1: Throwable) {
                    error = e1
                }
                break
            }
            // error is set on every path that breaks out, so the !! holds. As elsewhere, the cause
            // is rethrown when present.
            val e = error!!
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }

        @JvmStatic
        fun initKeyA() {
            // Installs an empty table and sets keyABase to 147.
            decodeKeyA = byteArrayOf()
            keyABase = 147
        }

        @JvmStatic
        fun initKeyC() {
            // Installs an empty table and sets keyCMask to 220, the value that the 0x177 masks
            // elsewhere reduce to 84.
            decodeKeyC = byteArrayOf()
            keyCMask = 220
        }

        @JvmStatic
        fun initKeyB() {
            // Installs an empty table and sets keyBOffset to 1, so every keyBOffset - 1 byte
            // passed to decodeStringFromTableC is 0.
            decodeKeyB = byteArrayOf()
            keyBOffset = 1
        }
    }
}
