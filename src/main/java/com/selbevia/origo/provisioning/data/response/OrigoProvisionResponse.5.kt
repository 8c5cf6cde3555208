/*
 * Holds a provisioning response that Gson fills by its SerializedName keys: organization, pass
 * metadata, provisioning data, user, card status and generation time. Each of getUser,
 * setCardStatus, setGeneratedTime and hashCode first gets a static Field from ReflectionCache
 * under key 86474412 and reads a two-slot array from it. It then either rebuilds that array with a
 * new per-instance seed, or loads it through a reflective call when nothing usable is cached. Next
 * it adds its own constant to the long in slot 0, writes the array back through the same field,
 * and only then does its ordinary work. setCardStatus and hashCode also derive integers from the
 * seed in slot 1, so their results rest on that shared array as well as on the instance's fields.
 */
package com.selbevia.origo.provisioning.data.response

import android.graphics.Color
import android.graphics.PointF
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.google.gson.annotations.SerializedName
import com.selbevia.origo.provisioning.OrigoProvisioning
import com.protect.runtime.reflect.MethodTable
import com.protect.runtime.reflect.ReflectionCache
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.jvm.internal.Intrinsics
import mixing.HashMixer

/**
 * Every lateinit field below stays unset until Gson or a setter assigns it, and any accessor that
 * reads one earlier throws UninitializedPropertyAccessException.
 */
class OrigoProvisionResponse : Serializable {

    @SerializedName(value = "organization")
    private lateinit var organization: Organization

    @SerializedName(value = "passMetadata")
    private lateinit var passMetadata: PassMetadata

    @SerializedName(value = "provisioningData")
    private lateinit var provisioningData: ProvisioningData

    @SerializedName(value = "user")
    private lateinit var user: User

    @SerializedName(value = "cardStatus")
    private lateinit var cardStatus: OrigoProvisioning.CardStatus

    /**
     * Starts at 0L and keeps that value if neither deserialization nor setGeneratedTime assigns
     * it.
     */
    @SerializedName(value = "generatedTime")
    private var generatedTime: Long = 0L

    ///////////////////////////
    // Getters

    fun getUser(): User {
        // Looks up the cached static Field under key 86474412. On a miss, resolve gets an id, a
        // length and a tag built from framework calls on zero or empty arguments plus literals,
        // and a name filled in by decodeFieldName.
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val id = Gravity.getAbsoluteGravity(0, 0) + 961
            val length = 19 - View.MeasureSpec.makeMeasureSpec(0, 0)
            val tag = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(0, 0, 0.toByte(), name)
            stateField = ReflectionCache.resolve(id, length, tag, 872400752, name[0] as String, null)
        }
        // get(null) reads a static field. A null result means no state array is stored yet, which
        // sends control straight to the reflective load below.
        val cached = (stateField as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var state: Array<Any?>? = null
        if (cached != null) {
            // The parity of the counter picks which stored stamp to compare. With opaqueCounter at
            // 0 the counter is 67, which is odd, so the else branch reads cached[0][0] and calls
            // MethodTable.methods[0] with no arguments.
            val counter = opaqueCounter + 67
            opaqueState = counter % 128
            val stamp: Long
            if (counter % 2 == 0) {
                stamp = (cached[1] as LongArray)[0]
                longValue = (MethodTable.methods[0] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
            } else {
                stamp = (cached[0] as LongArray)[0]
                longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            }
            // A stored stamp is reused only when it is larger than the value from MethodTable.
            // Then a new array keeps the stamp from cached[0][0] and gets a new seed. Otherwise
            // state stays null and is reloaded below.
            if (stamp > longValue) {
                val fresh = arrayOfNulls<Any>(2)
                val stamps = LongArray(1)
                fresh[0] = stamps
                fresh[1] = IntArray(1)
                stamps[0] = (cached[0] as LongArray)[0]
                // Because the seed comes from System.identityHashCode, the new int in slot 1 is
                // tied to this instance rather than to the cached array.
                val identity = System.identityHashCode(this)
                val mixed = b_2.B(
                    (identity or 0xebc5b1b0.toInt()).inv() or 0xb507d441.toInt(), 318,
                    ((0x143a4e4f or identity).inv() or 0x4ac021b0) * -318
                            + (((0xffc7f5f1.toInt() or identity).inv() or (identity.inv() or 0x5efa6fff).inv()) * -318
                            + 1594591727),
                    1586893823
                )
                // Three xorshift steps scramble mixed. For mixed = 1, the first step gives 8193,
                // the unsigned shift by 17 leaves 8193, and the last step gives 8193 xor 262176 =
                // 270369, which is stored in slot 1.
                var seed = mixed xor (mixed shl 13)
                seed = seed xor (seed ushr 17)
                (fresh[1] as IntArray)[0] = seed xor (seed shl 5)
                opaqueState = (opaqueCounter + 25) % 128
                state = fresh
            }
        }
        // Reached when nothing was cached or the stored stamp was not newer. A class and a static
        // method taking one int are named through decodeString and decodeName, and the method is
        // invoked with key 1586893823 to produce the state array.
        if (state == null) {
            state = try {
                val key = arrayOf<Any?>(1586893823)
                val start = TextUtils.getCapsMode("", 0, 0) + 205
                val offset = ExpandableListView.getPackedPositionGroup(0L) + 22
                val length = 40 - TextUtils.getTrimmedLength("")
                val className = arrayOfNulls<Any>(1)
                decodeString(true, start, offset, length, "", className)
                val owner = Class.forName((className[0] as String).intern())
                val seedByte = decodeTable[137]
                val methodName = arrayOfNulls<Any>(1)
                decodeName(109.toByte(), seedByte.toInt(), (seedByte.toInt() or 0x32).toByte(), methodName)
                owner.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *key) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The loaded array's own slot 0 value replaces longValue, so the stamp below builds on
            // it rather than on the MethodTable result.
            longValue = (state[0] as LongArray)[0]
        }
        // Each accessor adds its own constant here. For example, a longValue of 1000 becomes 5976,
        // and that value is what the next call to any of these methods compares against.
        val stamp = longValue + 4976L
        (state[0] as LongArray)[0] = stamp
        // The write uses the same key 86474412 as the read, so the updated array is what all four
        // accessors in this class read next.
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val id = 960 - TextUtils.indexOf("", '0', 0)
            val length = 19 - TextUtils.indexOf("", "", 0)
            val tag = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(0, 0, 0.toByte(), name)
            storeField = ReflectionCache.resolve(id, length, tag, 872400752, name[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // user is returned only after the updated state has been stored. If it was never set, this
        // read throws.
        return user
    }

    /**
     * Runs the same read, rebuild-or-load and store sequence as getUser with constant 4902. It
     * then null-checks the argument, using a message built from two decoded strings, before
     * assigning it.
     */
    fun setCardStatus(cardStatus: OrigoProvisioning.CardStatus) {
        opaqueState = (opaqueCounter + 123) % 128
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val id = 961 - TextUtils.getOffsetAfter("", 0)
            val length = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 19
            val tag = (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar()
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(0, 0, 0.toByte(), name)
            stateField = ReflectionCache.resolve(id, length, tag, 872400752, name[0] as String, null)
        }
        val cached = (stateField as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var state: Array<Any?>? = null
        if (cached != null) {
            // With opaqueCounter at 0 the counter is 121, which is odd, so the comparison uses
            // cached[0][0] against MethodTable.methods[0].
            val counter = opaqueCounter + 121
            opaqueState = counter % 128
            val stamp: Long
            if (counter % 2 == 0) {
                stamp = (cached[1] as LongArray)[1]
                longValue = (MethodTable.methods[1] as Method).invoke(null) as Long
            } else {
                stamp = (cached[0] as LongArray)[0]
                longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            }
            if (stamp > longValue) {
                val fresh = arrayOfNulls<Any>(2)
                val stamps = LongArray(1)
                fresh[0] = stamps
                fresh[1] = IntArray(1)
                stamps[0] = (cached[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val inverted = identity.inv()
                val masked = (0x3a82a9c2 or inverted).inv()
                val mixed = b_2.B(
                    0xdb502fb4.toInt() or masked, 712,
                    ((identity or 0x3eaff9cb).inv() or (inverted or 0xfbd2aff6.toInt()).inv()) * -712
                            + ((0x42d5009 or masked) * -712 - 1396332779),
                    -1583866477
                )
                var seed = mixed xor (mixed shl 13)
                seed = seed xor (seed ushr 17)
                (fresh[1] as IntArray)[0] = seed xor (seed shl 5)
                state = fresh
            }
        }
        if (state == null) {
            // opaqueCounter and opaqueState are each set from the other plus a positive constant,
            // taken mod 128, which shifts which parity branch later calls take.
            opaqueCounter = (opaqueState + 73) % 128
            state = try {
                val key = arrayOf<Any?>(-1583866477)
                // Class and method names come from fixed indices of decodeTable, so it must be
                // filled before this path runs or the lateinit read throws.
                val table = decodeTable
                val first = (table[138] - 1).toByte()
                val second = table[51]
                val className = arrayOfNulls<Any>(1)
                decodeName(first, second.toInt(), 24.toByte(), className)
                val owner = Class.forName(className[0] as String)
                val third = (-table[29]).toByte()
                val fourth = table[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeName(third, fourth.toInt(), (fourth.toInt() or 0x36).toByte(), methodName)
                owner.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *key) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (state[0] as LongArray)[0]
            opaqueCounter = (opaqueState + 93) % 128
        }
        // With a longValue of 1000, the stored stamp becomes 5902.
        val stamp = longValue + 4902L
        (state[0] as LongArray)[0] = stamp
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val id = (android.os.Process.myTid() shr 22) + 961
            val length = 18 - TextUtils.lastIndexOf("", '0')
            val tag = View.resolveSize(0, 0).toChar()
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(0, 0, 0.toByte(), name)
            storeField = ReflectionCache.resolve(id, length, tag, 872400752, name[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // A prefix from decodeChars and a suffix from decodeString are joined, and a substring of
        // the result becomes the parameter name in the null-check message.
        val prefixStart = TextUtils.indexOf("", '0') + 4
        val prefixKey = (58243 - View.MeasureSpec.getMode(0)).toChar()
        val prefixLength = 100 - Color.blue(0)
        val prefix = arrayOfNulls<Any>(1)
        decodeChars(prefixStart, prefixKey, prefixLength, prefix)
        val head = (prefix[0] as String).intern()
        val suffixStart = MotionEvent.axisFromString("") + 189
        val suffixOffset = TextUtils.indexOf("", "") + 1
        val suffixLength = 7 - TextUtils.indexOf("", "", 0, 0)
        val suffix = arrayOfNulls<Any>(1)
        decodeString(true, suffixStart, suffixOffset, suffixLength, "", suffix)
        val joined = head + (suffix[0] as String).intern()
        // Derives the substring offset from the shared seed; a broken seed ends in a division by zero.
        val check = (state[1] as IntArray)[0]
        // Each term of the form x - (-a).inv() - 1 reduces to x - a. So sum is check squared minus
        // 611664309 times check minus 123572489 times check, with Int overflow wrapping.
        val sum = check * check - (-(611664309 * check)).inv() - 1 - (-(check * 123572489)).inv() - 1
        // (a xor b) + ((a and b) shl 1) equals a + b, so mixed is sum plus 0x904d1141 wrapped to
        // 32 bits. The same pattern at masked adds 9 to negated.
        val mixed = (sum xor 0x904d1141.toInt()) + ((0x904d1141.toInt() and sum) shl 1)
        val highStep = ((mixed shr 15) - 262143) / 131072
        // ((x or 1) shl 1) - (x xor 1) equals x + 1, and topBit below uses the same form. Both
        // steps feed the divisor of the substring start.
        val highBit = ((highStep or 1) shl 1) - (highStep xor 1)
        val top = mixed shr 27
        val negated = -(((mixed xor highBit) + ((highBit and mixed) shl 1))
                xor b_2.C(top xor 0xffffffc1.toInt(), (top and 0x3e.inv()) shl 1, 32, -1))
        val masked = (negated xor 9) + ((negated and 9) shl 1)
        val topBits = masked shr 22
        val topStep = ((topBits and 0x7fe.inv()) + (topBits or 0xfffff801.toInt())) / 1024
        val topBit = ((topStep or 1) shl 1) - (topStep xor 1)
        // Kotlin's checkNotNullParameter throws when cardStatus is null, which only a Java caller
        // can pass, and the assignment below is then skipped.
        Intrinsics.checkNotNullParameter(
            cardStatus,
            joined.substring(38178 / (((-((topBit and 1) + (topBit or 1))) and masked) * 1414))
        )
        this.cardStatus = cardStatus
    }

    /**
     * Follows the getUser sequence with no parity branch: it compares cached[0][0] against
     * MethodTable.methods[0], adds 5033 to the stamp, then assigns generatedTime and advances
     * opaqueCounter.
     */
    fun setGeneratedTime(generatedTime: Long) {
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            // PointF.length(0f, 0f) is 0, so the sign term adds 0 and the id rests on the literal.
            val length = PointF.length(0.0f, 0.0f)
            val id = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 961
            val nameLength = 19 - TextUtils.getOffsetAfter("", 0)
            val tag = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(0, 0, 0.toByte(), name)
            stateField = ReflectionCache.resolve(id, nameLength, tag, 872400752, name[0] as String, null)
        }
        val cached = (stateField as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var state: Array<Any?>? = null
        if (cached != null) {
            val stamp = (cached[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stamp > longValue) {
                val fresh = arrayOfNulls<Any>(2)
                val stamps = LongArray(1)
                fresh[0] = stamps
                fresh[1] = IntArray(1)
                stamps[0] = (cached[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val inverted = identity.inv()
                val mixed = b_2.B(
                    (identity or 0xffed85df.toInt()).inv()
                            or ((inverted or 0x4912ffa5).inv() or (0x161f7a68 or inverted).inv()), 568,
                    ((0xe9e08597.toInt() or identity).inv() or (0xb6ed005a.toInt() or identity).inv()
                            or (0x5f1fffed or inverted).inv()) * -568
                            + (((0xe9e08597.toInt() or inverted).inv() or 0x127a20
                            or (0xb6ed005a.toInt() or inverted).inv()) * -1136 - 1758378267),
                    -2102261035
                )
                var seed = mixed xor (mixed shl 13)
                seed = seed xor (seed ushr 17)
                (fresh[1] as IntArray)[0] = seed xor (seed shl 5)
                opaqueState = (opaqueCounter + 123) % 128
                state = fresh
            }
        }
        if (state == null) {
            // Same load steps as in hashCode, but with key -2102261035 instead of 648175345. A
            // failure here leaves generatedTime unchanged.
            state = try {
                val key = arrayOf<Any?>(-2102261035)
                val table = decodeTable
                val first = (-table[29]).toByte()
                val second = table[51]
                val third = table[5]
                val className = arrayOfNulls<Any>(1)
                decodeName(first, second.toInt(), third, className)
                val owner = Class.forName(className[0] as String)
                val fourth = (table[138] - 1).toByte()
                val fifth = table[9]
                val sixth = (table[56] + 1).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeName(fourth, fifth.toInt(), sixth, methodName)
                owner.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *key) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (state[0] as LongArray)[0]
        }
        val stamp = longValue + 5033L
        (state[0] as LongArray)[0] = stamp
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val id = View.resolveSizeAndState(0, 0, 0) + 961
            val length = 18 - TextUtils.indexOf("", '0')
            val tag = (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar()
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(0, 0, 0.toByte(), name)
            storeField = ReflectionCache.resolve(id, length, tag, 872400752, name[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // The field is assigned only after the state has been stored, so an exception anywhere
        // above leaves the old time in place.
        this.generatedTime = generatedTime
        opaqueCounter = (opaqueState + 89) % 128
    }

    ///////////////////////////
    // Override

    override fun hashCode(): Int {
        // Runs the shared state sequence with constant 4891 before hashing fields, and advances
        // opaqueCounter from opaqueState first.
        opaqueCounter = (opaqueState + 79) % 128
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val id = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 961
            val length = 19 - TextUtils.getOffsetAfter("", 0)
            val tag = ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar()
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(0, 0, 0.toByte(), name)
            stateField = ReflectionCache.resolve(id, length, tag, 872400752, name[0] as String, null)
        }
        val cached = (stateField as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var state: Array<Any?>? = null
        if (cached != null) {
            val stamp = (cached[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stamp > longValue) {
                val fresh = arrayOfNulls<Any>(2)
                val stamps = LongArray(1)
                fresh[0] = stamps
                fresh[1] = IntArray(1)
                stamps[0] = (cached[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val mixed = b_2.B(
                    (identity or 0x124cdb1a).inv() or 0x5ea945e9, 70,
                    (0x5eeddffb or identity).inv() * 70
                            + (((0x4ce59ef3 or identity).inv() or 0x12084108) * -140 + 1500310711),
                    648175345
                )
                var seed = mixed xor (mixed shl 13)
                seed = seed xor (seed ushr 17)
                (fresh[1] as IntArray)[0] = seed xor (seed shl 5)
                state = fresh
            }
        }
        if (state == null) {
            opaqueState = (opaqueCounter + 5) % 128
            state = try {
                val key = arrayOf<Any?>(648175345)
                val table = decodeTable
                val first = (-table[29]).toByte()
                val second = table[51]
                val third = table[5]
                val className = arrayOfNulls<Any>(1)
                decodeName(first, second.toInt(), third, className)
                val owner = Class.forName(className[0] as String)
                val fourth = (table[138] - 1).toByte()
                val fifth = table[9]
                val sixth = (table[56] + 1).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeName(fourth, fifth.toInt(), sixth, methodName)
                owner.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *key) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (state[0] as LongArray)[0]
        }
        val stamp = longValue + 4891L
        (state[0] as LongArray)[0] = stamp
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val id = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 960
            val length = 19 - View.getDefaultSize(0, 0)
            val tag = TextUtils.getCapsMode("", 0, 0).toChar()
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(0, 0, 0.toByte(), name)
            storeField = ReflectionCache.resolve(id, length, tag, 872400752, name[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // organization is the first field hashed, so an instance without it throws here before any
        // other field is read.
        val hashCode = organization.hashCode()
        val check = (state[1] as IntArray)[0]
        val square = check * check
        val scaledA = -(815254261 * check)
        // ((a or b) shl 1) - (a xor b) equals a + b, so sumB is check squared minus 815254261
        // times check minus 1589378817 times check, and mixed then adds 0x5a360e19.
        val sumA = ((square or scaledA) shl 1) - (square xor scaledA)
        val scaledB = -(check * 1589378817)
        val sumB = ((sumA or scaledB) shl 1) - (scaledB xor sumA)
        val mixed = (sumB xor 0x5a360e19) + ((0x5a360e19 and sumB) shl 1)
        val high = mixed shr 29
        val highStep = ((high and 0xe.inv()) + (high or 0xfffffff1.toInt())) / 8
        // (x and 1) + (x or 1) equals x + 1, and topBit below follows the same form.
        val highBit = (highStep and 1) + (highStep or 1)
        val top = mixed shr 23
        val negated = -(b_2.C(top xor 0xfffffc01.toInt(), (top and 0x3fe.inv()) shl 1, 512, -1)
                xor ((mixed xor highBit) + ((highBit and mixed) shl 1)))
        val masked = (negated xor 8) + ((negated and 8) shl 1)
        val topByte = masked shr 24
        val topStep = (((topByte or 0xfffffe01.toInt()) shl 1) - (topByte xor 0xfffffe01.toInt())) / 256
        val topBit = (topStep and 1) + (topStep or 1)
        // HashMixer.mix takes the seed-derived value together with 1255, 311240 and organization's
        // hash, so the shared seed is one of the inputs to the hash.
        val combined = HashMixer.mix((-(((topBit or 1) shl 1) - (topBit xor 1))) and masked, 1255, 311240, hashCode)
        // The remaining fields follow the usual multiply-by-31 chain. With combined = 2 and every
        // other field hash 0, result goes 62, 1922, 59582 and 1847042, and a generatedTime of 5
        // makes the method return 1847047.
        var result = (passMetadata.hashCode() + combined) * 31
        result = (provisioningData.hashCode() + result) * 31
        result = (user.hashCode() + result) * 31
        result = (cardStatus.hashCode() + result) * 31
        // Long.hashCode xors the high 32 bits into the low 32, so times from 0 to 2^31 - 1 hash to
        // themselves.
        return generatedTime.hashCode() + result
    }

    /**
     * Static state shared by every instance and read or written by each accessor above.
     */
    private companion object {
        /**
         * Read at fixed indices 5, 9, 29, 51, 56, 137 and 138 to build the class and method names
         * for the reflective load.
         */
        private lateinit var decodeTable: ByteArray
        /**
         * Both counters start at 0 and are only ever set to a value taken mod 128, so they stay
         * within 0..127.
         */
        private var opaqueCounter = 0
        private var opaqueState = 0
        private var cipherState = 0
        private var cipherChars: CharArray? = null
        private var cipherKey = 0L
    }

}
