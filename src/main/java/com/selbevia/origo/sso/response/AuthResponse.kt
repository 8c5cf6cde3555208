/*
 * Holds one OrigoSSOErrorCode status and gives it data-class style members: component1, copy,
 * copy$default, equals, hashCode, getStatus, setStatus and toString. Each of these members, and
 * the constructor, first runs the same refresh on a two-slot array kept in a static field. That
 * field is found through ReflectionCache under key 86474412, so every member reads and writes the
 * same array. The refresh either rebuilds the array with a freshly mixed int or fetches a new
 * array through a reflected static method, then adds a member-specific constant to its long slot
 * and stores the array back. The companion object holds the byte tables, keys and modulo-128
 * counters used by the string decoders and the members, and those decoders supply the class names,
 * method names and toString text fragments.
 */
package com.selbevia.origo.sso.response

import android.graphics.Color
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
import com.selbevia.origo.api.internal.OrigoSSOErrorCode
import com.protection.runtime.CharCipher
import com.protection.runtime.CipherState
import com.protection.runtime.reflect.MethodTable
import com.protection.runtime.reflect.ReflectionCache
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * The constructor parameter only seeds the private status property declared below the init block;
 * the init block itself does not read it. Both the block and the property initializer run on every
 * construction, including the instances made by copy.
 */
class AuthResponse(status: OrigoSSOErrorCode) {

    init {
        // Each member reads the shared state array from a reflected static field, refreshes it and stores it back.
        var o = ReflectionCache.lookup(86474412)
        if (o == null) {
            // Color.alpha(0) is 0, so i is 961. A positive elapsedRealtime gives a signum of 1, so
            // i1 is 1 + 18 = 19. getMinVolume's 0.0f gives a signum of 0, so c is the zero char.
            val i = 961 - Color.alpha(0)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val i1 = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 18
            val minVolume = AudioTrack.getMinVolume()
            val c = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
            val b: Byte = 0
            val b1: Byte = b
            val os = arrayOfNulls<Any>(1)
            // With s and s1 both 0, decodeFromTableA produces a string of 1 - 2*0 = 1 byte, so no
            // table bytes are read. The result comes back in os[0], because each decoder returns
            // through a one-element array rather than a return value.
            decodeFromTableA(b.toShort(), b1.toShort(), b1.toInt(), os)
            o = ReflectionCache.resolve(i, i1, c, 872400752, os[0] as String, null)
        }
        // The field is static, since get is called with a null receiver. It holds either null or
        // an array whose slot 0 is a LongArray and slot 1 an IntArray. The unchecked cast makes a
        // wrong element type fail only later, at the slot casts.
        val os = (o as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        // A null array skips the rebuild branch and leaves os1 null, which forces the reflected
        // fetch below.
        if (os != null) {
            // The stored long is compared with the Long returned by the no-argument method at
            // MethodTable.methods[0]. Only a stored value strictly greater than that result
            // triggers a rebuild; equal or smaller values fall through to the fetch.
            val l = (os[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (l > longValue) {
                // The rebuilt array is a new two-slot array, so the old one is never changed in
                // place. It copies the old long into a fresh LongArray and puts a new int into a
                // fresh IntArray.
                os1 = arrayOfNulls(2)
                val ls = LongArray(1)
                os1[0] = ls
                os1[1] = IntArray(1)
                // Slot 0 is copied from the old array here, but the addition after the fetch step
                // overwrites it with longValue plus 4961. What ends up stored is therefore the
                // MethodTable result plus the offset, not the old value.
                ls[0] = (os[0] as LongArray)[0]
                // The seed is the low 32 bits of the wall-clock time. The other members seed from
                // System.identityHashCode(this), and copy$default seeds from its mask argument.
                val i = System.currentTimeMillis().toInt()
                // The value returned by b_2.B is taken as the starting point for the xorshift
                // steps below. The last argument, 1879301531, differs at each call site.
                val i1 = b_2.B((i.inv() or 0xeb7fdff7.toInt()).inv() or 0x8485805, 576,
                        ((0xca4adef7.toInt() or i).inv() or 0x21350100) * 576 + 765451469, 1879301531)
                // These three lines apply the xorshift32 shift triple 13, 17 and 5 (left, unsigned
                // right, left). Each step is a reversible xor of a shifted copy, so distinct
                // inputs stay distinct.
                val i2 = i1 xor (i1 shl 13)
                val i3 = i2 xor (i2 ushr 17)
                (os1[1] as IntArray)[0] = i3 xor (i3 shl 5)
            }
        }
        // This branch runs when the field was null or its stored long was not greater than the
        // MethodTable result. A static method taking one int is then called by reflection, and the
        // array it returns becomes the new state.
        if (os1 == null) {
            os1 = try {
                // The boxed int -1195270757 is the only argument passed to the reflected method.
                // It is spread into invoke with the * operator.
                val os2 = arrayOf<Any?>(-1195270757)
                val i = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 1911390463
                val c = (KeyEvent.getModifierMetaStateMask().toByte() + 11194).toChar()
                val os3 = arrayOfNulls<Any>(1)
                val os4 = os3
                // The class name comes from decodeCharCipher, using i and c derived from platform
                // constants. The name is interned before Class.forName is called on it.
                decodeCharCipher("", "", i, c,
                        "",
                        os3)
                val c1 = Class.forName((os4[0] as String).intern())
                // The method name is decoded from decodeTableD using the table's own bytes at
                // indexes 25, 26 and 5 as the decoder's arguments. The table must therefore hold
                // at least 27 bytes for these reads.
                val bs = decodeTableD
                val b = bs!![25]
                val b1 = bs[26]
                val b2 = bs[5]
                val os5 = arrayOfNulls<Any>(1)
                decodeFromTableD(b, b1.toShort(), b2, os5)
                // getMethod only finds a public method whose single parameter is the primitive int
                // type. A boxed Integer parameter would not match.
                c1.getMethod(os5[0] as String, Int::class.javaPrimitiveType).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                // Reflection wraps anything the invoked method throws in an
                // InvocationTargetException, so the cause is rethrown to surface the original
                // exception. Failures without a cause, such as a missing class or method,
                // propagate as they are.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // After a fetch, the increment below starts from the fetched array's long, not from
            // the MethodTable result read earlier.
            longValue = (os1[0] as LongArray)[0]
        }
        // Each member adds its own constant to the long slot. For example, a MethodTable result of
        // 200000 leaves 204961 stored here, while component1 adds 4993 and toString adds 5038.
        val l = longValue + 4961L
        (os1[0] as LongArray)[0] = l
        var o1 = ReflectionCache.lookup(86474412)
        if (o1 == null) {
            // getMirror('0') returns '0' itself, because '0' has no mirror character, so i is 1009
            // - 48 = 961. This matches the value computed at the first lookup.
            val i = 1009 - AndroidCharacter.getMirror('0').code
            val i1 = 19 - (ViewConfiguration.getJumpTapTimeout() shr 16)
            val c = (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar()
            val b: Byte = 0
            val b1: Byte = b
            val os2 = arrayOfNulls<Any>(1)
            decodeFromTableA(b.toShort(), b1.toShort(), b1.toInt(), os2)
            // The array is written back to the same field whether it was rebuilt or fetched. The
            // next member to run, on any instance, will read this array.
            o1 = ReflectionCache.resolve(i, i1, c, 872400752, os2[0] as String, null)
        }
        (o1 as Field).set(null, os1)
    }

    /**
     * status is the only per-instance data. setStatus can replace it, and every getter returns it
     * only after the shared refresh has finished.
     */
    private var status: OrigoSSOErrorCode = status

    operator fun component1(): OrigoSSOErrorCode {
        // stateIndex and lastStateIndex live in the companion object, so these modulo-128 steps
        // are shared by every instance and every thread. Each member advances them by its own
        // offset.
        lastStateIndex = (stateIndex + 25) % 128
        var o = ReflectionCache.lookup(86474412)
        if (o == null) {
            val minVolume = AudioTrack.getMinVolume()
            val i = 961 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
            // myTid() shr 22 is 0 for thread ids below 2^22, giving i1 = 19. A positive minimum
            // volume would make i one less than the usual 961.
            val i1 = (android.os.Process.myTid() shr 22) + 19
            val c = View.MeasureSpec.getMode(0).toChar()
            val b: Byte = 0
            val b1: Byte = b
            val os = arrayOfNulls<Any>(1)
            decodeFromTableA(b.toShort(), b1.toShort(), b1.toInt(), os)
            o = ReflectionCache.resolve(i, i1, c, 872400752, os[0] as String, null)
        }
        val os = (o as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        if (os != null) {
            // The parity of lastStateIndex + 61 chooses the branch. Both branches read slot 0 and
            // call methods[0], so only the counters differ between the two paths.
            val i = lastStateIndex + 61
            stateIndex = i % 128
            val l: Long
            if (i % 2 != 0) {
                l = (os[0] as LongArray)[0]
                longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            } else {
                l = (os[0] as LongArray)[0]
                longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            }
            // The rebuild rule is the same as in the init block. A stored long strictly greater
            // than the MethodTable result gets a new array, and anything else goes to the fetch.
            if (l > longValue) {
                os1 = arrayOfNulls(2)
                val ls = LongArray(1)
                os1[0] = ls
                os1[1] = IntArray(1)
                ls[0] = (os[0] as LongArray)[0]
                // The seed is the identity hash of this instance, so different instances built at
                // the same moment give different mixed ints.
                val identityHashCode = System.identityHashCode(this)
                val i1 = b_2.B((identityHashCode.inv() or 0xc8d4e283.toInt()).inv() or 0x1f2c41ed, 398,
                        ((0xc8d4e283.toInt() or identityHashCode).inv() or 0x1f2c41ed) * 398 - 1396712383, -651136441)
                val i2 = i1 xor (i1 shl 13)
                val i3 = i2 xor (i2 ushr 17)
                (os1[1] as IntArray)[0] = i3 xor (i3 shl 5)
            }
        }
        if (os1 == null) {
            // The counters move only on the fetch path. They do not affect which array ends up
            // stored.
            stateIndex = (lastStateIndex + 31) % 128
            os1 = try {
                val os2 = arrayOf<Any?>(-651136441)
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                // getPackedPositionForChild(0, 0) sets the top bit of the packed long, so the
                // value is negative. Its signum is -1, and i becomes 1.
                val i = -(if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
                val os3 = arrayOfNulls<Any>(1)
                // The class name here comes from decodeLongCipher instead of decodeCharCipher. The
                // method-name bytes, 25, 26 and 5, match the init block.
                decodeLongCipher("",
                        i, os3)
                val c = Class.forName((os3[0] as String).intern())
                val bs = decodeTableD
                val b = bs!![25]
                val b1 = bs[26]
                val b2 = bs[5]
                val os4 = arrayOfNulls<Any>(1)
                decodeFromTableD(b, b1.toShort(), b2, os4)
                c.getMethod(os4[0] as String, Int::class.javaPrimitiveType).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (os1[0] as LongArray)[0]
            // This runs only after a successful fetch. If the reflected call throws, the counter
            // is left at the value set before the try.
            lastStateIndex = (stateIndex + 119) % 128
        }
        // The offset is 4993, the same one setStatus uses. component1 returns the unchanged status
        // afterwards.
        val l = longValue + 4993L
        (os1[0] as LongArray)[0] = l
        var o1 = ReflectionCache.lookup(86474412)
        if (o1 == null) {
            val i = 961 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
            val i1 = KeyEvent.getModifierMetaStateMask().toByte() + 20
            val c = TextUtils.getTrimmedLength("").toChar()
            val b: Byte = 0
            val b1: Byte = b
            val os2 = arrayOfNulls<Any>(1)
            decodeFromTableA(b.toShort(), b1.toShort(), b1.toInt(), os2)
            o1 = ReflectionCache.resolve(i, i1, c, 872400752, os2[0] as String, null)
        }
        (o1 as Field).set(null, os1)
        // Returns the status as it was before the refresh. Nothing in the refresh touches the
        // status property.
        return status
    }

    fun copy(code: OrigoSSOErrorCode): AuthResponse {
        // copy changes the counters and the shared array, but never this instance's status.
        stateIndex = (lastStateIndex + 33) % 128
        var o = ReflectionCache.lookup(86474412)
        if (o == null) {
            val i = 961 - Color.blue(0)
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val i1 = 20 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)
            val c = Color.argb(0, 0, 0, 0).toChar()
            val b: Byte = 0
            val b1: Byte = b
            val os = arrayOfNulls<Any>(1)
            decodeFromTableA(b.toShort(), b1.toShort(), b1.toInt(), os)
            o = ReflectionCache.resolve(i, i1, c, 872400752, os[0] as String, null)
        }
        val os = (o as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        if (os != null) {
            // The parity of lastStateIndex + 49 picks the branch for the comparison. Only the even
            // path matches the slot and method used by the other members.
            val i = lastStateIndex + 49
            stateIndex = i % 128
            val l: Long
            if (i % 2 != 0) {
                l = (os[1] as LongArray)[1]
                longValue = (MethodTable.methods[0] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
            } else {
                l = (os[0] as LongArray)[0]
                longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            }
            // A rebuild also moves lastStateIndex forward by 19 from the new stateIndex.
            if (l > longValue) {
                os1 = arrayOfNulls(2)
                val ls = LongArray(1)
                os1[0] = ls
                os1[1] = IntArray(1)
                ls[0] = (os[0] as LongArray)[0]
                // The identity-hash seed is folded through different masks and multipliers here
                // than in component1, so the same instance yields a different int in each member.
                val identityHashCode = System.identityHashCode(this)
                val i1 = identityHashCode.inv()
                val i2 = b_2.B((identityHashCode or 0xd611b923.toInt()).inv() or 0xcabbccce.toInt()
                        or (i1 or 0x29ee46dc).inv(), 45,
                        ((0xcabbccce.toInt() or identityHashCode).inv() or 0xc2118802.toInt()) * -45
                        + (((0xcabbccce.toInt() or i1).inv() or 0x29ee46dc) * -90 + 454159958), 1210754461)
                val i3 = i2 xor (i2 shl 13)
                val i4 = i3 xor (i3 ushr 17)
                (os1[1] as IntArray)[0] = i4 xor (i4 shl 5)
                // This counter step happens only when the array was rebuilt.
                lastStateIndex = (stateIndex + 19) % 128
            }
        }
        if (os1 == null) {
            // The step applies only when no rebuilt array exists, before the reflected fetch
            // starts.
            lastStateIndex = (stateIndex + 87) % 128
            os1 = try {
                val os2 = arrayOf<Any?>(1210754461)
                // myPid() shr 22 is 0 for process ids below 2^22, so i is 778285673.
                // elapsedRealtimeNanos is positive, so c is 64112.
                val i = 778285673 + (android.os.Process.myPid() shr 22)
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val c = ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 64111).toChar()
                val os3 = arrayOfNulls<Any>(1)
                val os4 = os3
                decodeCharCipher("", "", i, c,
                        "",
                        os3)
                val c1 = Class.forName((os4[0] as String).intern())
                val bs = decodeTableD
                val b = bs!![5]
                val b1 = bs[71]
                val os5 = arrayOfNulls<Any>(1)
                // decodeFromTableD receives bs[5] as both its first and third argument. The
                // decoded name therefore has bs[5] + 1 bytes.
                decodeFromTableD(b, b1.toShort(), b, os5)
                c1.getMethod(os5[0] as String, Int::class.javaPrimitiveType).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (os1[0] as LongArray)[0]
        }
        // The offset for copy is 4920.
        val l = longValue + 4920L
        (os1[0] as LongArray)[0] = l
        var o1 = ReflectionCache.lookup(86474412)
        if (o1 == null) {
            val i = 961 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
            val i1 = (ViewConfiguration.getEdgeSlop() shr 16) + 19
            val c = View.MeasureSpec.getSize(0).toChar()
            val b: Byte = 0
            val b1: Byte = b
            val os2 = arrayOfNulls<Any>(1)
            decodeFromTableA(b.toShort(), b1.toShort(), b1.toInt(), os2)
            o1 = ReflectionCache.resolve(i, i1, c, 872400752, os2[0] as String, null)
        }
        (o1 as Field).set(null, os1)
        // The new instance is built from the code argument alone. Its constructor runs the
        // init-block refresh again, so a copy performs two refreshes.
        return AuthResponse(code)
    }

    override fun equals(other: Any?): Boolean {
        // equals runs the full refresh even when other is null or of another type, so the shared
        // array and the counters change on every comparison.
        var o1 = ReflectionCache.lookup(86474412)
        if (o1 == null) {
            val i = KeyEvent.getModifierMetaStateMask().toByte() + 962
            val i1 = 19 - View.combineMeasuredStates(0, 0)
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val c = ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) - 1).toChar()
            val b: Byte = 0
            val b1: Byte = b
            val os = arrayOfNulls<Any>(1)
            decodeFromTableA(b.toShort(), b1.toShort(), b1.toInt(), os)
            o1 = ReflectionCache.resolve(i, i1, c, 872400752, os[0] as String, null)
        }
        val os = (o1 as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        if (os != null) {
            // Unlike most members, the parity here comes from stateIndex + 21, and the value is
            // stored into lastStateIndex.
            val i = stateIndex + 21
            lastStateIndex = i % 128
            val l: Long
            if (i % 2 == 0) {
                l = (os[1] as LongArray)[1]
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
                val i1 = identityHashCode.inv()
                val i2 = b_2.B((identityHashCode or 0x1e1b80bb).inv() or 0x41047940, 464,
                        (identityHashCode or 0xffed7fed.toInt()) * -464
                        + (((i1 or 0x1e1b80bb).inv() or ((0xbee906ad.toInt() or i1).inv() or 0x41047940)) * 464 - 144185251),
                        1914184805)
                val i3 = i2 xor (i2 shl 13)
                val i4 = i3 xor (i3 ushr 17)
                (os1[1] as IntArray)[0] = i4 xor (i4 shl 5)
            }
        }
        // The class name and the method name are both decoded from decodeTableD. bs[20] with bit
        // pattern 0x54 ORed in and the negated bs[82] select the class name, and negated bs[26],
        // bs[71] and bs[5] select the method name.
        if (os1 == null) {
            os1 = try {
                val os2 = arrayOf<Any?>(1914184805)
                val bs = decodeTableD
                val b = bs!![20]
                // Negating a byte and calling toByte wraps the value into the byte range. For
                // example, -(-128) is 128, which becomes -128 again.
                val b1 = (-bs[82]).toByte()
                val os3 = arrayOfNulls<Any>(1)
                decodeFromTableD(b, (b.toInt() or 0x54).toByte().toShort(), b1, os3)
                val c = Class.forName(os3[0] as String)
                val b2 = (-bs[26]).toByte()
                val b3 = bs[71]
                val b4 = bs[5]
                val os4 = arrayOfNulls<Any>(1)
                decodeFromTableD(b2, b3.toShort(), b4, os4)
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
        // The offset for equals is 4874.
        val l = longValue + 4874L
        (os1[0] as LongArray)[0] = l
        var o2 = ReflectionCache.lookup(86474412)
        if (o2 == null) {
            val i = TextUtils.getOffsetBefore("", 0) + 961
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val i1 = (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 20
            val c = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
            val b: Byte = 0
            val b1: Byte = b
            val os2 = arrayOfNulls<Any>(1)
            decodeFromTableA(b.toShort(), b1.toShort(), b1.toInt(), os2)
            o2 = ReflectionCache.resolve(i, i1, c, 872400752, os2[0] as String, null)
        }
        (o2 as Field).set(null, os1)
        // For the same instance, the result is computed from the int in slot 1 of the array just
        // stored, not from status. The type and status checks below run only for distinct objects.
        if (this === other) {
            val i = (os1[1] as IntArray)[0]
            val i1 = i * i
            val i2 = -(1340568389 * i)
            val i3 = (i1 and i2) + (i1 or i2)
            val i4 = -(i * 1413971739)
            val i5 = (i3 and i4) + (i4 or i3)
            val i6 = ((i5 or 0xbffe6900.toInt()) shl 1) - (0xbffe6900.toInt() xor i5)
            val i7 = i6 shr 18
            val i8 = ((i7 xor 0xffff8001.toInt()) + ((i7 and 0x7ffe.inv()) shl 1)) / 16384
            val i9 = (i8 and 1) + (i8 or 1)
            val i10 = i6 shr 21
            val i11 = ((i10 and 0xffe.inv()) + (i10 or 0xfffff001.toInt())) / 2048
            val i12 = -((((i11 or 1) shl 1) - (i11 xor 1)) xor ((i6 and i9) + (i9 or i6)))
            val i13 = (i12 and 1) + (i12 or 1)
            val i14 = ((i13 shr 24) - 511) / 256
            return ((471 / (((-((i14 xor 1) + ((i14 and 1) shl 1) + 1)) and i13) * 471)) and 1) != 0
        }
        // A null or non-AuthResponse argument returns false after one counter step. The refresh
        // has already run by this point.
        if (other !is AuthResponse) {
            stateIndex = (lastStateIndex + 29) % 128
            return false
        }
        val response = other
        // Statuses are compared by reference, so two responses are equal only when they hold the
        // very same OrigoSSOErrorCode instance.
        if (status !== response.status) {
            lastStateIndex = (stateIndex + 55) % 128
            return false
        }
        // Reaching this line means both objects hold the same status instance.
        return true
    }

    fun getStatus(): OrigoSSOErrorCode {
        // The parity of stateIndex + 27 selects which of two lookup sites obtains the shared
        // field. The refresh after it is the same as in the other members.
        val i = stateIndex + 27
        lastStateIndex = i % 128
        var longValue = 0L
        var os: Array<Any?>? = null
        val os1: Array<Any?>?
        if (i % 2 == 0) {
            var o = ReflectionCache.lookup(86474412)
            if (o == null) {
                val i1 = 961 - View.MeasureSpec.getSize(0)
                val i2 = Color.argb(0, 0, 0, 0) + 19
                val c = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                val b: Byte = 0
                val b1: Byte = b
                val os2 = arrayOfNulls<Any>(1)
                decodeFromTableA(b.toShort(), b1.toShort(), b1.toInt(), os2)
                o = ReflectionCache.resolve(i1, i2, c, 872400752, os2[0] as String, null)
            }
            os1 = (o as Field).get(null) as Array<Any?>?
            val i1 = 70 / 0
        } else {
            var o = ReflectionCache.lookup(86474412)
            if (o == null) {
                // getMaximumDrawingCacheSize() shr 24 is 0 for sizes below 16 MiB, giving 961. A
                // pressed-state duration below 65536 ms gives 19.
                val i1 = 961 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                val i2 = 19 - (ViewConfiguration.getPressedStateDuration() shr 16)
                val c = Color.green(0).toChar()
                val b: Byte = 0
                val b1: Byte = b
                val os2 = arrayOfNulls<Any>(1)
                decodeFromTableA(b.toShort(), b1.toShort(), b1.toInt(), os2)
                o = ReflectionCache.resolve(i1, i2, c, 872400752, os2[0] as String, null)
            }
            os1 = (o as Field).get(null) as Array<Any?>?
        }
        // From here on the rebuild and fetch steps follow the init block. In getStatus, os is the
        // new state and os1 is the old one, which is the reverse of the other members.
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
                val i1 = b_2.B((identityHashCode or 0xc29a9328.toInt()).inv() or 0xc2129208.toInt(), 433,
                        ((0xde32f2c9.toInt() or identityHashCode).inv() or 0xc29a9328.toInt()) * -433
                        + ((identityHashCode.inv() or 0xe3df9f3e.toInt()).inv() * 433 - 1300710724), 73030213)
                val i2 = i1 xor (i1 shl 13)
                val i3 = i2 xor (i2 ushr 17)
                (os[1] as IntArray)[0] = i3 xor (i3 shl 5)
                // A rebuild also advances stateIndex by 119 from lastStateIndex.
                stateIndex = (lastStateIndex + 119) % 128
            }
        }
        if (os == null) {
            os = try {
                val os1 = arrayOf<Any?>(73030213)
                val bs = decodeTableD
                val b = bs!![20]
                val b1 = bs[26]
                val os2 = arrayOfNulls<Any>(1)
                // The third argument masks bs[26] with 0x36. That limits the decoded class name to
                // at most 0x36 + 1 = 55 bytes.
                decodeFromTableD(b, b1.toShort(), (b1.toInt() and 0x36).toByte(), os2)
                val c = Class.forName(os2[0] as String)
                val b2 = (-bs[26]).toByte()
                val b3 = bs[71]
                val b4 = bs[5]
                val os3 = arrayOfNulls<Any>(1)
                decodeFromTableD(b2, b3.toShort(), b4, os3)
                c.getMethod(os3[0] as String, Int::class.javaPrimitiveType).invoke(null, *os1) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (os[0] as LongArray)[0]
        }
        // The offset for getStatus is 4855.
        val l = longValue + 4855L
        (os[0] as LongArray)[0] = l
        var o = ReflectionCache.lookup(86474412)
        if (o == null) {
            val i1 = 961 - ExpandableListView.getPackedPositionGroup(0L)
            val i2 = TextUtils.indexOf("", "", 0) + 19
            val c = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
            val b: Byte = 0
            val b1: Byte = b
            val os1 = arrayOfNulls<Any>(1)
            decodeFromTableA(b.toShort(), b1.toShort(), b1.toInt(), os1)
            o = ReflectionCache.resolve(i1, i2, c, 872400752, os1[0] as String, null)
        }
        (o as Field).set(null, os)
        // Returns the status, not a copy of it. Callers see whatever object setStatus last stored.
        return status
    }

    override fun hashCode(): Int {
        // hashCode steps lastStateIndex before the refresh and stateIndex only on the fetch path.
        lastStateIndex = (stateIndex + 43) % 128
        var o = ReflectionCache.lookup(86474412)
        if (o == null) {
            val i = (ViewConfiguration.getLongPressTimeout() shr 16) + 961
            val i1 = 19 - KeyEvent.normalizeMetaState(0)
            val c = TextUtils.getOffsetAfter("", 0).toChar()
            val b: Byte = 0
            val b1: Byte = b
            val os = arrayOfNulls<Any>(1)
            decodeFromTableA(b.toShort(), b1.toShort(), b1.toInt(), os)
            o = ReflectionCache.resolve(i, i1, c, 872400752, os[0] as String, null)
        }
        val os = (o as Field).get(null) as Array<Any?>?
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
                val i = b_2.B((identityHashCode or 0xe992b88e.toInt()).inv() or 0xb73acd63.toInt(), 502,
                        (identityHashCode.inv() or 0xb77fcf73.toInt()).inv() * -502
                        + (((0xb73acd63.toInt() or identityHashCode).inv() or 0xa1128802.toInt()) * -502 + 395944031), 1689957393)
                val i1 = i xor (i shl 13)
                val i2 = i1 xor (i1 ushr 17)
                (os1[1] as IntArray)[0] = i2 xor (i2 shl 5)
            }
        }
        if (os1 == null) {
            stateIndex = (lastStateIndex + 87) % 128
            os1 = try {
                val os2 = arrayOf<Any?>(1689957393)
                val bs = decodeTableD
                val b = bs!![20]
                val b1 = bs[71]
                val os3 = arrayOfNulls<Any>(1)
                // Masking bs[71] with 0xeb keeps the byte's sign bit. A negative mask result gives
                // the decoder a length of zero or less.
                decodeFromTableD(b, b1.toShort(), (b1.toInt() and 0xeb).toByte(), os3)
                val c = Class.forName(os3[0] as String)
                val b2 = bs[25]
                val b3 = bs[26]
                val b4 = bs[5]
                val os4 = arrayOfNulls<Any>(1)
                decodeFromTableD(b2, b3.toShort(), b4, os4)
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
        // The offset for hashCode is 4912.
        val l = longValue + 4912L
        (os1[0] as LongArray)[0] = l
        var o1 = ReflectionCache.lookup(86474412)
        if (o1 == null) {
            // Color.rgb(0, 0, 0) is opaque black, 0xFF000000, which is -16777216 as an Int. Adding
            // 16778177 gives 961.
            val i = Color.rgb(0, 0, 0) + 16778177
            val i1 = 19 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val c = ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar()
            val b: Byte = 0
            val b1: Byte = b
            val os2 = arrayOfNulls<Any>(1)
            decodeFromTableA(b.toShort(), b1.toShort(), b1.toInt(), os2)
            o1 = ReflectionCache.resolve(i, i1, c, 872400752, os2[0] as String, null)
        }
        (o1 as Field).set(null, os1)
        // Depends only on status, so responses that equals treats as equal, holding the same
        // status instance, also hash alike.
        return status.hashCode()
    }

    fun setStatus(status: OrigoSSOErrorCode) {
        var o = ReflectionCache.lookup(86474412)
        if (o == null) {
            val i = 961 - KeyEvent.normalizeMetaState(0)
            val i1 = TextUtils.indexOf("", "") + 19
            val c = Color.blue(0).toChar()
            val b: Byte = 0
            val b1: Byte = b
            val os = arrayOfNulls<Any>(1)
            decodeFromTableA(b.toShort(), b1.toShort(), b1.toInt(), os)
            o = ReflectionCache.resolve(i, i1, c, 872400752, os[0] as String, null)
        }
        val os = (o as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        if (os != null) {
            // The parity of stateIndex + 73 chooses between methods[1], called with one null
            // argument, and methods[0], called with none.
            val i = stateIndex + 73
            lastStateIndex = i % 128
            val l: Long
            if (i % 2 == 0) {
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
                val identityHashCode = System.identityHashCode(this)
                val i1 = identityHashCode.inv()
                // This member's seed expression mixes both identityHashCode and its complement
                // before the value reaches b_2.B.
                val i2 = b_2.B((i1 or 0x3bf9f9ed).inv() or (0xdcc77fdf.toInt() or i1).inv(), 614,
                        ((i1 or 0x23b8f0ed).inv() or ((0xc48676df.toInt() or i1).inv() or 0x18410900)) * -1228
                        + ((0x18c179cd or identityHashCode) * 614 + 1461683295), 1834104381)
                val i3 = i2 xor (i2 shl 13)
                val i4 = i3 xor (i3 ushr 17)
                (os1[1] as IntArray)[0] = i4 xor (i4 shl 5)
            }
        }
        if (os1 == null) {
            // lastStateIndex moves by 103 only when a fetch is needed.
            lastStateIndex = (stateIndex + 103) % 128
            os1 = try {
                val os2 = arrayOf<Any?>(1834104381)
                // TextUtils.lastIndexOf("", '0', 0) is -1 for an empty string, so i is 0. c is
                // 29562 when the global action key timeout is positive.
                val i = TextUtils.lastIndexOf("", '0', 0) + 1
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val c = ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 29561).toChar()
                val os3 = arrayOfNulls<Any>(1)
                val os4 = os3
                decodeCharCipher("", "", i, c,
                        "",
                        os3)
                val c1 = Class.forName((os4[0] as String).intern())
                val bs = decodeTableD
                val b = bs!![8]
                val b1 = bs[71]
                val b2 = bs[5]
                val os5 = arrayOfNulls<Any>(1)
                decodeFromTableD(b, b1.toShort(), b2, os5)
                c1.getMethod(os5[0] as String, Int::class.javaPrimitiveType).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (os1[0] as LongArray)[0]
        }
        // The offset for setStatus is 4993, the same one component1 uses.
        val l = longValue + 4993L
        (os1[0] as LongArray)[0] = l
        var o1 = ReflectionCache.lookup(86474412)
        if (o1 == null) {
            // i is 961 - 0 and i1 is 0 + 19 when the process id is below 2^22. A positive maximum
            // volume gives c = 0.
            val i = 961 - (android.os.Process.myPid() shr 22)
            val i1 = (android.os.Process.myPid() shr 22) + 19
            val maxVolume = AudioTrack.getMaxVolume()
            val c = ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar()
            val b: Byte = 0
            val b1: Byte = b
            val os2 = arrayOfNulls<Any>(1)
            decodeFromTableA(b.toShort(), b1.toShort(), b1.toInt(), os2)
            o1 = ReflectionCache.resolve(i, i1, c, 872400752, os2[0] as String, null)
        }
        (o1 as Field).set(null, os1)
        // The new status is stored only after the shared array has been written back. If the
        // refresh throws, status is left unchanged.
        this.status = status
        // The final counter step uses lastStateIndex as left by the refresh above.
        stateIndex = (lastStateIndex + 87) % 128
    }

    override fun toString(): String {
        var o = ReflectionCache.lookup(86474412)
        if (o == null) {
            val i = 961 - Color.alpha(0)
            // lastIndexOf on an empty string returns -1, so i1 is 18 + 1 = 19.
            // getPackedPositionForGroup(0) is 0, so c is the zero char.
            val i1 = 18 - TextUtils.lastIndexOf("", '0')
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val c = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar()
            val b: Byte = 0
            val b1: Byte = b
            val os = arrayOfNulls<Any>(1)
            decodeFromTableA(b.toShort(), b1.toShort(), b1.toInt(), os)
            o = ReflectionCache.resolve(i, i1, c, 872400752, os[0] as String, null)
        }
        val os = (o as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        if (os != null) {
            // The parity of stateIndex + 77 chooses between the no-argument methods[1] and
            // methods[0] for the comparison value.
            val i = stateIndex + 77
            lastStateIndex = i % 128
            val l: Long
            if (i % 2 == 0) {
                l = (os[0] as LongArray)[0]
                longValue = (MethodTable.methods[1] as Method).invoke(null) as Long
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
                val i2 = b_2.B((identityHashCode or 0xc43c5ec2.toInt()).inv() or 0x23428010
                        or (i1 or 0x3beff9fd).inv(), 521,
                        (0x236ed8d0 or identityHashCode) * 521
                        + (((i1 or 0x236ed8d0).inv() or 0x3bc3a13d) * -1042 - 474062878), -1776463458)
                val i3 = i2 xor (i2 shl 13)
                val i4 = i3 xor (i3 ushr 17)
                (os1[1] as IntArray)[0] = i4 xor (i4 shl 5)
                // This counter step happens only when the array was rebuilt.
                lastStateIndex = (stateIndex + 11) % 128
            }
        }
        if (os1 == null) {
            os1 = try {
                val os2 = arrayOf<Any?>(-1776463458)
                // With a process id below 2^22, i is 1. That value is passed as the third argument
                // of CharCipher.decode inside decodeLongCipher.
                val i = 1 - (android.os.Process.myPid() shr 22)
                val os3 = arrayOfNulls<Any>(1)
                decodeLongCipher("",
                        i, os3)
                val c = Class.forName((os3[0] as String).intern())
                val bs = decodeTableD
                val b = bs!![5]
                val b1 = bs[71]
                val os4 = arrayOfNulls<Any>(1)
                decodeFromTableD(b, b1.toShort(), b, os4)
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
        // The offset for toString is 5038. The int slot of os1 is read again further down to build
        // the text.
        val l = longValue + 5038L
        (os1[0] as LongArray)[0] = l
        var o1 = ReflectionCache.lookup(86474412)
        if (o1 == null) {
            val i = ExpandableListView.getPackedPositionType(0L) + 961
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val i1 = 19 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
            val c = TextUtils.indexOf("", "", 0).toChar()
            val b: Byte = 0
            val b1: Byte = b
            val os2 = arrayOfNulls<Any>(1)
            decodeFromTableA(b.toShort(), b1.toShort(), b1.toInt(), os2)
            o1 = ReflectionCache.resolve(i, i1, c, 872400752, os2[0] as String, null)
        }
        (o1 as Field).set(null, os1)
        val status = this.status
        // The capacity of 37 only sizes the builder's initial buffer. Longer text still appends
        // normally.
        val builder = StringBuilder(37)
        val normalizeMetaState = KeyEvent.normalizeMetaState(0)
        val c = Color.red(0).toChar()
        val os2 = arrayOfNulls<Any>(1)
        val os3 = os2
        // The prefix placed before the status comes from decodeCharCipher, with i = 0 and c =
        // Color.red(0) = 0.
        decodeCharCipher("", "", normalizeMetaState, c,
                "",
                os2)
        // Appending status uses its own toString, so the middle of the output is whatever that
        // type prints.
        val builder1 = builder.append((os3[0] as String).intern()).append(status)
        val i = 1 - View.MeasureSpec.getMode(0)
        val os4 = arrayOfNulls<Any>(1)
        decodeLongCipher("",
                i, os4)
        // The tail is built from two decoded pieces. The first comes from decodeLongCipher with i
        // = 1, and the second from decodeCharCipher.
        val s = (os4[0] as String).intern()
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        // getPackedPositionForGroup(0) is 0, so i1 stays -1810479055. getSize(0) is 0, so c1 is
        // 50715.
        val i1 = -1810479055 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
        val c1 = (View.MeasureSpec.getSize(0) + 50715).toChar()
        val os5 = arrayOfNulls<Any>(1)
        val os6 = os5
        decodeCharCipher("", "", i1, c1, "", os5)
        // The two decoded pieces are joined first. Only a suffix of the joined string is appended
        // below.
        val s1 = s + (os6[0] as String).intern()
        // The suffix start is computed from the int stored in slot 1 during this call's refresh,
        // so it depends on what that refresh produced.
        val i2 = (os1[1] as IntArray)[0]
        val i3 = i2 * i2 - (-(992116326 * i2)).inv() - 1 - (-(i2 * -608454522)).inv() - 1
        val i4 = (i3 and 0xf7461a64.toInt()) + (0xf7461a64.toInt() or i3)
        val i5 = i4 shr 22
        val i6 = b_2.A((i5 or 0xfffff801.toInt()) shl 1, i5 xor 0xfffff801.toInt(), 1024, -1)
        val i7 = i4 shr 18
        val i8 = ((i7 and 0x7ffe.inv()) + (i7 or 0xffff8001.toInt())) / 16384
        val i9 = -(((i8 and 1) + (i8 or 1)) xor ((i4 xor i6) + ((i6 and i4) shl 1))) + 2
        val i10 = ((i9 shr 26) - 127) / 64
        val i11 = (i10 and 1) + (i10 or 1)
        // The substring start is 49280 divided by a product derived from i9. A start beyond the
        // joined length would throw StringIndexOutOfBoundsException, and a zero product would
        // throw ArithmeticException.
        return builder1.append(s1.substring(49280 / (((-(((i11 or 1) shl 1) - (1 xor i11))) and i9) * 1760))).toString()
    }

    /**
     * Everything in the companion object is static and shared by all instances. None of it is
     * guarded by a lock, so concurrent members interleave their counter updates and field writes.
     */
    companion object {
        // Tables and keys of the embedded string decoders.
        private var decodeTableA: ByteArray? = null
        private var decodeKeyB: Int = 0
        private var decodeTableC: ByteArray? = null
        private var decodeKeyF: Int = 0
        private var decodeKeyE: Int = 0
        private var decodeTableD: ByteArray? = null
        /**
         * sequenceA and sequenceB are stepped modulo 128 by the two cipher decoders, each computed
         * from the other. The output of the decoders does not read them.
         */
        private var sequenceA: Int = 0
        private var sequenceB: Int = 0
        /**
         * These members step stateIndex and lastStateIndex modulo 128 and use their parity to
         * choose branches. Both values always stay within 0 to 127.
         */
        private var stateIndex: Int = 0
        private var lastStateIndex: Int = 0
        /**
         * These three keys enter the final xor for each output char in decodeCharCipher, each
         * first combined with the same long constant.
         */
        private var xorKeyLong: Long = 0L
        private var xorKeyInt: Int = 0
        private var xorKeyChar: Char = '\u0000'
        /**
         * mixKeyLong is xored with a constant to form the CharCipher.decode key. It is also passed
         * unchanged as the third long to the per-char method in decodeLongCipher.
         */
        private var mixKeyLong: Long = 0L

        /**
         * The static initializer runs before any constructor, so the tables and keys are set
         * before the instance init block first calls decodeFromTableA.
         */
        init {
            // Each setter assigns a table that a decoder reads. Running all three here means no
            // decoder sees a null table, so each takes its non-null branch.
            byte_array()
            sequenceA = 0
            sequenceB = 1
            init()
            initTableAAndKeyB()
            // The counters start at 0 and 1. This sets the first parity decisions of the members.
            stateIndex = 0
            lastStateIndex = 1
            // These keys are fixed at class load. Changing any one of them changes every char
            // produced by decodeCharCipher.
            xorKeyLong = -368286582756139895L
            xorKeyInt = -481878903
            xorKeyChar = '\ub4be'
            mixKeyLong = 6549211095422123986L
        }

        /**
         * Follows the shape of a Kotlin default-argument helper: a receiver, a nullable code, an
         * int mask and an unused trailing Object. The mask also seeds the mixed int in the rebuild
         * branch.
         */
        @JvmStatic
        fun `copy$default`(response: AuthResponse, code: OrigoSSOErrorCode?, i: Int, o: Any?): AuthResponse {
            var o1 = ReflectionCache.lookup(86474412)
            if (o1 == null) {
                val i1 = 960 - MotionEvent.axisFromString("")
                val i2 = 19 - TextUtils.indexOf("", "", 0, 0)
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val c = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar()
                val b: Byte = 0
                val b1: Byte = b
                val os = arrayOfNulls<Any>(1)
                decodeFromTableA(b.toShort(), b1.toShort(), b1.toInt(), os)
                o1 = ReflectionCache.resolve(i1, i2, c, 872400752, os[0] as String, null)
            }
            val os = (o1 as Field).get(null) as Array<Any?>?
            var longValue = 0L
            var os1: Array<Any?>? = null
            if (os != null) {
                // Here lastStateIndex is set before the comparison, whether or not the rebuild
                // happens.
                lastStateIndex = (stateIndex + 9) % 128
                val l = (os[0] as LongArray)[0]
                longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (l > longValue) {
                    os1 = arrayOfNulls(2)
                    val ls = LongArray(1)
                    os1[0] = ls
                    val ints = IntArray(1)
                    os1[1] = ints
                    ls[0] = (os[0] as LongArray)[0]
                    // The seed is the mask argument and its complement, not an identity hash.
                    // Equal masks yield the same input to b_2.B on every call.
                    val i1 = i.inv()
                    val i2 = b_2.B(0x21450210 or (0xdebaec02.toInt() or i).inv() or (i1 or 0x3ded77fd).inv(),
                            988, ((i1 or 0xffffee12.toInt()).inv() or (0x3ded77fd or i).inv()) * 988 - 116101655, 1747246443)
                    val i3 = i2 xor (i2 shl 13)
                    val i4 = i3 xor (i3 ushr 17)
                    ints[0] = i4 xor (i4 shl 5)
                }
            }
            if (os1 == null) {
                // stateIndex moves by 77 only on the fetch path.
                stateIndex = (lastStateIndex + 77) % 128
                os1 = try {
                    val os2 = arrayOf<Any?>(1747246443)
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val i1 = 1693709949 + (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
                    val c = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                    val os3 = arrayOfNulls<Any>(1)
                    val os4 = os3
                    decodeCharCipher("", "", i1, c,
                            "",
                            os3)
                    val c1 = Class.forName((os4[0] as String).intern())
                    val bs = decodeTableD
                    val b = bs!![25]
                    val b1 = bs[26]
                    val b2 = bs[5]
                    val os5 = arrayOfNulls<Any>(1)
                    decodeFromTableD(b, b1.toShort(), b2, os5)
                    c1.getMethod(os5[0] as String, Int::class.javaPrimitiveType).invoke(null, *os2) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                longValue = (os1[0] as LongArray)[0]
            }
            // The offset for copy$default is 5012.
            val l = longValue + 5012L
            (os1[0] as LongArray)[0] = l
            var o2 = ReflectionCache.lookup(86474412)
            if (o2 == null) {
                val i1 = View.combineMeasuredStates(0, 0) + 961
                val i2 = TextUtils.getCapsMode("", 0, 0) + 19
                val c = Drawable.resolveOpacity(0, 0).toChar()
                val b: Byte = 0
                val b1: Byte = b
                val os2 = arrayOfNulls<Any>(1)
                decodeFromTableA(b.toShort(), b1.toShort(), b1.toInt(), os2)
                o2 = ReflectionCache.resolve(i1, i2, c, 872400752, os2[0] as String, null)
            }
            (o2 as Field).set(null, os1)
            // The int from slot 1 is squared and combined with two multiples of itself. Every
            // product wraps in 32-bit Int arithmetic.
            val i1 = (os1[1] as IntArray)[0]
            val i2 = i1 * i1
            val i3 = -(611917511 * i1)
            val i4 = (i2 xor i3) + ((i2 and i3) shl 1)
            val i5 = -(i1 * 283626369)
            val i6 = (i4 xor i5) + ((i5 and i4) shl 1)
            val i7 = (i6 xor 0x9719ed10.toInt()) + ((0x9719ed10.toInt() and i6) shl 1)
            val i8 = i7 shr 22
            val i9 = ((i8 and 0x7fe.inv()) + (i8 or 0xfffff801.toInt())) / 1024
            val i10 = i7 shr 17
            val i11 = ((i10 and 0xfffe.inv()) + (i10 or 0xffff0001.toInt())) / 32768
            val i12 = -((i7 - ((i9 xor 1) + ((i9 and 1) shl 1)).inv() - 1) xor ((i11 and 1) + (i11 or 1))) + 4
            val i13 = i12 shr 20
            val i14 = ((i13 xor 0xffffe001.toInt()) + ((i13 and 0x1ffe.inv()) shl 1)) / 4096
            val i15 = (i14 and 1) + (i14 or 1)
            // Bit 0 of the mask keeps the current status instead of the given code.
            return response.copy(if ((i and (5784 / ((i12 and -((i15 xor 1) + ((i15 and 1) shl 1))) * 1446))) != 0) response.status
                    else code!!)
        }

        /**
         * Writes a running sum as bytes. The first byte is s2 + 112, each later byte adds the next
         * table byte starting at index s1 * 2 + 4, and the length is 1 - 2 * s. For example, s =
         * -1 gives three bytes: v, then v + t[4], then v + t[4] + t[5].
         */
        private fun decodeString(s: Short, s1: Short, s2: Short): String {
            val bs = decodeTableC
            var i = s2 + 112
            var i1 = s1 * 2 + 4
            val i2 = 1 - s * 2
            val bs1 = ByteArray(i2)
            var i3: Int
            // With a null table, the start value is shifted by the start index and the index moves
            // up by one. Any read that follows would then dereference the null table.
            if (bs == null) {
                var i4 = i1
                i4++
                i3 = 0
                i = i1 + i
                i1 = i4
            } else {
                i3 = 0
            }
            // The length check comes right after each byte is written, so the table is read only
            // len - 1 times. A length of one reads nothing.
            while (true) {
                val i4 = i3 + 1
                bs1[i3] = i.toByte()
                if (i4 == i2) {
                    // ISO-8859-1 maps each byte, taken as 0 to 255, to exactly one char, so the
                    // string length equals the byte count.
                    return String(bs1, Charsets.ISO_8859_1)
                }
                // Table reads are unchecked. The table must hold at least s1 * 2 + 4 + len - 1
                // bytes, or an ArrayIndexOutOfBoundsException escapes.
                val b = bs!![i1]
                i1++
                i3 = i4
                i += b
            }
        }

        /**
         * Uses the same running-sum scheme as decodeString, with different parameters. The start
         * value is 97 - 2 * i, the first table index is 4 - 4 * s1, and the length is 1 - 2 * s
         * bytes. A positive s makes the length zero or negative, which makes ByteArray creation or
         * the first write fail.
         */
        private fun decodeFromTableA(s: Short, s1: Short, i: Int, os: Array<Any?>) {
            var i1 = 4 - s1 * 4
            var i2 = 97 - i * 2
            val i3 = s * 2
            val bs = decodeTableA
            val bs1 = ByteArray(1 - i3)
            val i4 = 0 - i3
            var i5: Int
            // With a null table, the start value is shifted by the start index and the index moves
            // up by one before the loop.
            if (bs == null) {
                i5 = 0
                i2 = i1 + i2
                i1++
            } else {
                i5 = 0
            }
            // Output stops once index i4, which is -2 * s, has been written. For s = -2 this gives
            // five bytes and four table reads.
            while (true) {
                bs1[i5] = i2.toByte()
                if (i5 == i4) {
                    os[0] = String(bs1, Charsets.ISO_8859_1)
                    return
                }
                val b = bs!![i1]
                i5++
                i2 += b
                i1++
            }
        }

        /**
         * Decodes s2 one char at a time. Copies of s1 and s serve as working key arrays: the first
         * char of the s1 copy is xored with c, and the third char of the s copy is raised by i.
         * The inputs s1, s and s2 must all be non-null because of the !! operators, and the result
         * is placed in os[0].
         */
        private fun decodeCharCipher(s: String?, s1: String?, i: Int, c: Char, s2: String?, os: Array<Any?>) {
            sequenceB = (sequenceA + 27) % 128
            val o: CharArray?
            if (s2 != null) {
                o = s2.toCharArray()
                sequenceA = (sequenceB + 31) % 128
            } else {
                o = null
            }
            val cs = o
            val cs1 = s1?.toCharArray()
            val cs2 = s?.toCharArray()
            val state = CipherState()
            // The originals are copied first, so the tweaks and per-char updates below change only
            // the copies and never the caller's strings.
            val length = cs1!!.size
            val cs3 = CharArray(length)
            val length1 = cs2!!.size
            val cs4 = CharArray(length1)
            System.arraycopy(cs1, 0, cs3, 0, length)
            System.arraycopy(cs2, 0, cs4, 0, length1)
            // Writing cs3[0] needs s1 to have at least one char, and writing cs4[2] needs s to
            // have at least three. Shorter inputs throw before any output is made.
            cs3[0] = (cs3[0].code xor c.code).toChar()
            cs4[2] = (cs4[2].code + i).toChar()
            // The output has the same length as s2, and state.index walks it from 0 upward.
            val length2 = cs!!.size
            val cs5 = CharArray(length2)
            state.index = 0
            sequenceA = (sequenceB + 61) % 128
            while (state.index < length2) {
                val intValue: Int
                val intValue1: Int
                try {
                    val os1 = arrayOf<Any?>(state)
                    // Two reflected static calls, each taking the CipherState, give intValue and
                    // intValue1. These are later used as indexes into the s copy and the s1 copy,
                    // so both must fall inside those arrays.
                    var o1 = ReflectionCache.lookup(71185194)
                    if (o1 == null) {
                        val i1 = 1000 - TextUtils.getOffsetBefore("", 0)
                        val i2 = 19 - KeyEvent.keyCodeFromString("")
                        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val c1 = (if (convertQuartSecToDecDegrees > 0.0) 1
                                else if (convertQuartSecToDecDegrees == 0.0) 0 else -1).toChar()
                        val b: Byte = 0
                        val b1: Byte = b
                        o1 = ReflectionCache.resolve(i1, i2, c1, 853969654, decodeString(b.toShort(), b1.toShort(), b1.toShort()),
                                arrayOf<Class<*>>(Any::class.java))
                    }
                    // The returned Object is cast to Int. A method returning another boxed type
                    // would fail here with a ClassCastException.
                    intValue = (o1 as Method).invoke(null, *os1) as Int
                    val os2 = arrayOf<Any?>(state)
                    var o2 = ReflectionCache.lookup(-1480737049)
                    if (o2 == null) {
                        val i1 = 283 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        val i2 = Gravity.getAbsoluteGravity(0, 0) + 18
                        val c1 = (-1 - MotionEvent.axisFromString("")).toChar()
                        val b: Byte = 0
                        val b1: Byte = b
                        o2 = ReflectionCache.resolve(i1, i2, c1, -1855649989,
                                decodeString(b.toShort(), b1.toShort(), (b1 + 2).toByte().toShort()), arrayOf<Class<*>>(Any::class.java))
                    }
                    intValue1 = (o2 as Method).invoke(null, *os2) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The s1 copy is indexed by state.index % 4, so inputs of four or more chars need
                // s1 to hold at least four chars.
                val i1 = cs3[state.index % 4].code * 32718
                val c1 = cs4[intValue]
                try {
                    val os1 = arrayOfNulls<Any>(3)
                    os1[2] = c1.code
                    os1[1] = i1
                    os1[0] = state
                    var o1 = ReflectionCache.lookup(-637463068)
                    if (o1 == null) {
                        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val i2 = (if (convertQuartSecToDecDegrees > 0.0) 1
                                else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 377
                        val i3 = KeyEvent.getModifierMetaStateMask().toByte() + 19
                        val c2 = KeyEvent.getDeadChar(0, 0).toChar()
                        val b: Byte = 0
                        // The third argument is decodeTableC's size narrowed to a byte, so the
                        // value wraps once the table grows past 127 bytes.
                        val s3 = decodeString(b.toShort(), b.toShort(), decodeTableC!!.size.toByte().toShort())
                        val cs6 = arrayOfNulls<Class<*>>(3)
                        cs6[0] = Any::class.java
                        cs6[1] = Int::class.javaPrimitiveType
                        cs6[2] = cs6[1]
                        o1 = ReflectionCache.resolve(i2, i3, c2, -321278920, s3, cs6)
                    }
                    (o1 as Method).invoke(null, *os1)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The char written back into the s copy comes from a reflected call on two ints: a
                // char of the s1 copy times 32718, and the char at intValue.
                val i2 = cs3[intValue1].code * 32718
                val c2 = cs4[intValue]
                val charValue: Char
                try {
                    val os1 = arrayOfNulls<Any>(2)
                    os1[1] = c2.code
                    os1[0] = i2
                    var o1 = ReflectionCache.lookup(-777083547)
                    if (o1 == null) {
                        val i3 = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 339
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val i4 = 19 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
                        val c3 = (AndroidCharacter.getMirror('0').code + 19605).toChar()
                        val b: Byte = 0
                        val b1: Byte = b
                        val s3 = decodeString(b.toShort(), b1.toShort(), (b1 + 1).toByte().toShort())
                        val cs6 = arrayOfNulls<Class<*>>(2)
                        cs6[0] = Int::class.javaPrimitiveType
                        cs6[1] = cs6[0]
                        o1 = ReflectionCache.resolve(i3, i4, c3, -411689799, s3, cs6)
                    }
                    charValue = (o1 as Method).invoke(null, *os1) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Both working arrays are changed at intValue1, so later positions depend on every
                // earlier one. Decoding therefore has to go strictly in order.
                cs4[intValue1] = charValue
                cs3[intValue1] = state.result
                val c3 = cs3[intValue1]
                val e1 = state.index
                // The output char is the updated s1-copy char xored with the s2 char and a key.
                // That key is built from xorKeyLong, xorKeyInt and xorKeyChar, each combined with
                // the same long constant, and the final toChar keeps only the low 16 bits.
                cs5[e1] = ((c3.code xor cs[e1].code).toLong() xor (xorKeyLong xor -0x051c6ab21cb8e377L)
                        xor (xorKeyInt.toLong() xor -0x051c6ab21cb8e377L).toInt().toLong()
                        xor (xorKeyChar.code.toLong() xor -0x051c6ab21cb8e377L).toInt().toChar().code.toLong()).toInt().toChar()
                state.index = e1 + 1
            }
            // The result is built from cs5 alone, once every position has been filled.
            os[0] = String(cs5)
        }

        /**
         * Builds b1 + 1 bytes as a running sum that starts at 101 - b. Each step adds the next
         * table byte minus 2, and the first read is at index s + 5 because the index moves forward
         * before each read. A negative b1 fails when the first byte is written.
         */
        private fun decodeFromTableD(b: Byte, s: Short, b1: Byte, os: Array<Any?>) {
            var i = 101 - b
            var i1 = s + 4
            val bs = decodeTableD
            // ByteArray(b1 + 1) gives size 0 for b1 = -1, so the first write throws. Larger
            // negative values throw at creation.
            val bs1 = ByteArray(b1 + 1)
            var i2: Int
            if (bs == null) {
                i = b1 + i - 2
                i2 = 0
            } else {
                i2 = 0
            }
            while (true) {
                bs1[i2] = i.toByte()
                i1++
                val i3 = i2 + 1
                if (i2 == b1.toInt()) {
                    os[0] = String(bs1, Charsets.ISO_8859_1)
                    return
                }
                // For example, with b = 0 and s = 0 the bytes are 101, then 101 + t[5] - 2, then
                // that plus t[6] - 2.
                i = i + bs!![i1] - 2
                i2 = i3
            }
        }

        /**
         * Assigns the table and key used with decodeFromTableA. It runs from the companion
         * initializer and can also be called directly as a static method.
         */
        @JvmStatic
        fun initTableAAndKeyB() {
            decodeTableA = byteArrayOf()
            decodeKeyB = 247
        }

        /**
         * Assigns decodeTableD, which every reflected-fetch step reads for its method name and
         * sometimes for its class name.
         */
        @JvmStatic
        fun init() {
            decodeTableD = byteArrayOf()
            decodeKeyE = 114
        }

        /**
         * Assigns decodeTableC, which decodeString reads and whose size feeds one of its calls
         * inside decodeCharCipher.
         */
        @JvmStatic
        fun byte_array() {
            decodeTableC = byteArrayOf()
            decodeKeyF = 36
        }

        /**
         * Decodes s by first passing it through CharCipher.decode, keyed by mixKeyLong xor a
         * constant and by i. It then rewrites each char from index 4 onward using a reflected
         * call, with the first four chars acting as a repeating key. The result drops those four
         * leading chars.
         */
        private fun decodeLongCipher(s: String?, i: Int, os: Array<Any?>) {
            val cs = s?.toCharArray()
            val cipher = CharCipher()
            val cs1 = CharCipher.decode(mixKeyLong xor 0x31bb2edd57b8d1e1L, cs, i)
            // Starting at index 4 leaves the key chars at indexes 0 to 3 unchanged. Those chars
            // are what position a % 4 reads.
            cipher.index = 4
            sequenceA = (sequenceB + 75) % 128
            // The loop body assigns only cipher.offset, never cipher.index. Whether the loop ends
            // depends on the reflected call that receives cipher.
            while (true) {
                val a = cipher.index
                if (a >= cs1.size) {
                    break
                }
                sequenceB = (sequenceA + 51) % 128
                val i1 = a - 4
                cipher.offset = i1
                // The char at a is xored with key char a % 4 and widened to a long. It is passed
                // along with the position a - 4 and mixKeyLong as three primitive longs.
                val l = (cs1[a].code xor cs1[a % 4].code).toLong()
                val l1 = i1.toLong()
                val c = mixKeyLong
                val charValue: Char
                try {
                    val os1 = arrayOfNulls<Any>(3)
                    os1[2] = c
                    os1[1] = l1
                    os1[0] = l
                    var o = ReflectionCache.lookup(77458398)
                    if (o == null) {
                        val i2 = Color.alpha(0) + 84
                        val maxVolume = AudioTrack.getMaxVolume()
                        val i3 = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 16
                        val c1 = (TextUtils.indexOf("", '0', 0) + 1).toChar()
                        val cs2 = arrayOfNulls<Class<*>>(3)
                        val c2 = Long::class.javaPrimitiveType
                        cs2[0] = c2
                        cs2[1] = c2
                        cs2[2] = c2
                        o = ReflectionCache.resolve(i2, i3, c1, 843403778, "", cs2)
                    }
                    charValue = (o as Method).invoke(null, *os1) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The char is replaced in place. A later position that reads from index a % 4
                // still sees the unchanged key chars at 0 to 3.
                cs1[a] = charValue
                // The same CipherState object is passed as both arguments. Any exception raised
                // inside is unwrapped from its reflection wrapper before it propagates.
                try {
                    val os1 = arrayOfNulls<Any>(2)
                    os1[1] = cipher
                    os1[0] = cipher
                    var o = ReflectionCache.lookup(2090716693)
                    if (o == null) {
                        val i2 = 152 - Drawable.resolveOpacity(0, 0)
                        val i3 = KeyEvent.normalizeMetaState(0) + 19
                        val c1 = (47166 - KeyEvent.getDeadChar(0, 0)).toChar()
                        val b: Byte = 0
                        val b1: Byte = b
                        o = ReflectionCache.resolve(i2, i3, c1, 1246066633,
                                decodeString(b.toShort(), b1.toShort(), (b1.toInt() or 6).toByte().toShort()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (o as Method).invoke(null, *os1)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // Starts at index 4 and keeps size - 4 chars. A decoded array shorter than four chars
            // makes the count negative and throws.
            os[0] = String(cs1, 4, cs1.size - 4)
        }
    }
}
