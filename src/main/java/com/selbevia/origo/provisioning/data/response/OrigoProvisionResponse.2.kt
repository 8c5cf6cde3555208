/*
 * Holds a provisioning response that Gson fills from five JSON keys and hands out through
 * component1 to component5 for destructuring. The accessors run one routine on a static Field
 * found through ReflectionCache under key 86474412. The routine reads the array stored there and
 * compares its first long with a value from MethodTable. It then either builds a new two-slot
 * array or gets one from a reflectively called method, adds a fixed step to that long and writes
 * the array back. Companion counters kept modulo 128 are shared by all instances and steer some
 * branches.
 */
package com.selbevia.origo.provisioning.data.response

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.guard.runtime.reflect.MethodTable
import com.guard.runtime.reflect.ReflectionCache
import com.google.gson.annotations.SerializedName
import com.selbevia.origo.provisioning.OrigoProvisioning

import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Gson sets the lateinit properties by reflection, so an instance made with the no-argument
 * constructor has none of them set until it is parsed; Serializable allows Java serialization of
 * the parsed object.
 */
class OrigoProvisionResponse : Serializable {
    /**
     * Static state shared by every instance: the accessors read encodedBytes at fixed offsets and
     * update currentIndex and previousIndex, and every assignment to those two counters is reduced
     * modulo 128, keeping them within 0..127.
     */
    companion object {
        private val encodedBytes: ByteArray? = null
        private var currentIndex: Int = 0
        private var previousIndex: Int = 0
        private var seedValue: Int = 0
        private var keyChars: CharArray? = null
        private var baseTimestamp: Long = 0L
    }
    @SerializedName("organization") private lateinit var organization: Organization
    @SerializedName("passMetadata") private lateinit var passMetadata: PassMetadata
    @SerializedName("provisioningData") private lateinit var provisioningData: ProvisioningData
    @SerializedName("user") private lateinit var user: User
    @SerializedName("cardStatus") private lateinit var cardStatus: OrigoProvisioning.CardStatus

    /**
     * As an operator, component1 makes the organization the first value of a destructuring
     * declaration; the shared routine runs before the field is read, so any exception it raises
     * reaches the caller in place of the value.
     */
    operator fun component1(): Organization {
        // Look up the shared state field, refresh its timestamp and store it back
        var stateField = ReflectionCache.lookup(86474412)
        // A null lookup means the Field is not cached yet, and resolve is called with keys built
        // from platform calls that reduce to constants; for example makeMeasureSpec(0, 0) packs
        // zero size and zero mode into 0, so keyLength is 19.
        if (stateField == null) {
            val keyBase = 961 - TextUtils.indexOf("", "", 0)
            val keyLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 19
            val keyChar = (TextUtils.lastIndexOf("", '0') + 1).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            // The name handed to resolve is whatever decodeStringA leaves in slot 0 of the
            // one-element out-array; the cast to String fails if that slot is left null.
            decodeStringA(zero.toInt(), zero.toInt(), zero, fieldName)
            stateField = ReflectionCache.resolve(keyBase, keyLength, keyChar, 872400752, fieldName[0] as String, null)
        }
        // get(null) reads the Field as a static; a null array means no state is stored yet and
        // sends control to the fallback branch.
        val cached = (stateField as Field).get(null) as Array<Any?>?
        var now = 0L
        var fresh: Array<Any?>? = null
        if (cached != null) {
            // The deadline is the first long in the stored array's first element, and now comes
            // from the first MethodTable entry invoked without a receiver.
            val deadline = (cached[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            // Worked example: a deadline of 10000 and a now of 9000 keep this branch, and the new
            // array starts with 10000 but later holds 9000 + 4920 = 13920; a now of 10000 or more,
            // or no stored array, leads to the fallback.
            if (deadline > now) {
                val built = arrayOfNulls<Any>(2)
                val stamps = LongArray(1)
                built[0] = stamps
                built[1] = IntArray(1)
                stamps[0] = (cached[0] as LongArray)[0]
                // The int slot is filled from this instance's identityHashCode, combined with
                // constants and passed to b_2.B along with the same int constant later given to
                // the reflective method.
                val identity = System.identityHashCode(this)
                val inverted = identity.inv()
                val mixed = androidx.camera.core.impl.b_2.B((inverted or 0xe812d1b).inv(), 886,
                        ((inverted or 0x50b14cf2).inv() or 0xe812d1b) * -1772
                        + (((0xaf4eb30d.toInt() or identity).inv() or 0x810c12 or (0x5eb16dfb or inverted).inv()) * 886 + 2142659429),
                        -1362691306)
                // These shifts by 13, 17 and 5 form one xorshift32 step; ushr fills with zeros, so
                // the sign bit of shifted does not spread to the right.
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (built[1] as IntArray)[0] = folded xor (folded shl 5)
                fresh = built
            }
        }
        val state: Array<Any?>
        if (fresh != null) {
            state = fresh
        } else {
            // The counters move before the reflective call, so they change even if it throws; from
            // currentIndex 0, previousIndex becomes 91 and currentIndex becomes (91 + 67) % 128 =
            // 30.
            previousIndex = (currentIndex + 91) % 128
            currentIndex = (previousIndex + 67) % 128
            state = try {
                val classOffset = MotionEvent.axisFromString("") + 205
                val classLength = 33 - ExpandableListView.getPackedPositionChild(0L)
                val classKey = 44 - TextUtils.getTrimmedLength("")
                val className = arrayOfNulls<Any>(1)
                decodeCharTransform(true, classOffset, classLength, classKey,
                        "",
                        className)
                // The interned class name comes from decodeCharTransform's out-array; the static
                // method found on that class must take one int and return an array whose first
                // element is a LongArray, or the casts that follow throw ClassCastException.
                val holder = Class.forName((className[0] as String).intern())
                val bytes = encodedBytes!!
                val first = bytes[21]
                // Byte plus Int yields an Int, so toByte wraps on overflow: a byte of 127 becomes
                // -128.
                val last = (bytes[56] + 1).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeStringB(109.toByte(), first.toInt(), last, methodName)
                holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, -1362691306) as Array<Any?>
            } catch (thrown: Throwable) {
                val cause = thrown.cause
                if (cause != null) {
                    throw cause
                }
                throw thrown
            }
            // On this path the base for the new deadline is the long already held by the returned
            // array.
            now = (state[0] as LongArray)[0]
        }
        // Both paths end here, so the stored deadline becomes now plus 4920 whichever array is
        // kept.
        val refreshed = now + 4920L
        (state[0] as LongArray)[0] = refreshed
        // The Field is looked up again instead of reusing stateField; if still absent, its key
        // comes from clock signs: both clocks count up from boot, so positive values give 960 + 1
        // = 961 and 18 + 1 = 19.
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val keyBase = (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 960
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val keyLength = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 18
            // The digit zero has no mirror character, so getMirror returns it unchanged and
            // keyChar is 48 - 48 = 0.
            val keyChar = (48 - AndroidCharacter.getMirror('0').code).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toInt(), zero.toInt(), zero, fieldName)
            storeField = ReflectionCache.resolve(keyBase, keyLength, keyChar, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        return this.organization
    }

    /**
     * Runs the shared routine with a step of 5034 and also moves currentIndex before returning
     * passMetadata.
     */
    operator fun component2(): PassMetadata {
        // Look up the shared state field, refresh its timestamp and store it back
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val keyBase = 960 - TextUtils.lastIndexOf("", '0')
            val keyLength = Color.argb(0, 0, 0, 0) + 19
            val minVolume = AudioTrack.getMinVolume()
            val keyChar = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toInt(), zero.toInt(), zero, fieldName)
            stateField = ReflectionCache.resolve(keyBase, keyLength, keyChar, 872400752, fieldName[0] as String, null)
        }
        val cached = (stateField as Field).get(null) as Array<Any?>?
        var now = 0L
        var fresh: Array<Any?>? = null
        if (cached != null) {
            // The parity of the unreduced sum picks the long slot and MethodTable entry used for
            // the comparison; with previousIndex 91 the sum 174 is even, so slot 0 and methods[0]
            // are used and currentIndex becomes 46.
            val next = previousIndex + 83
            currentIndex = next % 128
            val deadline: Long
            if (next % 2 != 0) {
                deadline = (cached[0] as LongArray)[1]
                now = (MethodTable.methods[1] as Method).invoke(null, null) as Long
            } else {
                deadline = (cached[0] as LongArray)[0]
                now = (MethodTable.methods[0] as Method).invoke(null) as Long
            }
            if (deadline > now) {
                val built = arrayOfNulls<Any>(2)
                val stamps = LongArray(1)
                built[0] = stamps
                built[1] = IntArray(1)
                stamps[0] = (cached[0] as LongArray)[0]
                val inverted = System.identityHashCode(this).inv()
                val mixed = androidx.camera.core.impl.b_2.B((0xca1f33bd.toInt() or inverted).inv() or 0x21408c42 or (0xd6ae5234.toInt() or inverted).inv(),
                        184, ((inverted or 0xf7eede76.toInt()).inv() or (0xeb5fbfff.toInt() or inverted).inv()) * -184 - 219496267, -2106609848)
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (built[1] as IntArray)[0] = folded xor (folded shl 5)
                fresh = built
            }
        }
        val state: Array<Any?>
        if (fresh != null) {
            state = fresh
        } else {
            state = try {
                // ViewConfiguration timeouts below 65536 shift right by 16 to 0, so classOffset is
                // 42 and classLength is 12.
                val classOffset = (ViewConfiguration.getJumpTapTimeout() shr 16) + 42
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val classKey = (61309 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar()
                val classLength = 12 - (ViewConfiguration.getPressedStateDuration() shr 16)
                val className = arrayOfNulls<Any>(1)
                applyLongTransform(classOffset, classKey, classLength, className)
                val holder = Class.forName((className[0] as String).intern())
                val bytes = encodedBytes!!
                // Negating a Byte yields an Int, so a byte of -128 becomes 128 and wraps back to
                // -128 when narrowed.
                val first = (-bytes[29]).toByte()
                val middle = bytes[5]
                val methodName = arrayOfNulls<Any>(1)
                // The third argument keeps the bits of middle and sets those of 0x36 on top.
                decodeStringB(first, middle.toInt(), (middle.toInt() or 0x36).toByte(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, -57883296) as Array<Any?>
            } catch (thrown: Throwable) {
                val cause = thrown.cause
                if (cause != null) {
                    throw cause
                }
                throw thrown
            }
            now = (state[0] as LongArray)[0]
        }
        val refreshed = now + 5034L
        (state[0] as LongArray)[0] = refreshed
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // A positive elapsedRealtime gives 962 - 1 = 961, positive scroll friction gives 20 -
            // 1 = 19, and Color.blue(0) is 0.
            val keyBase = 962 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val keyLength = 20 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
            val keyChar = Color.blue(0).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toInt(), zero.toInt(), zero, fieldName)
            storeField = ReflectionCache.resolve(keyBase, keyLength, keyChar, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        val passMetadata = this.passMetadata
        // This update happens after the store, so it takes effect even when the fast path was
        // used.
        currentIndex = (previousIndex + 57) % 128
        return passMetadata
    }

    operator fun component3(): ProvisioningData {
        // previousIndex becomes (currentIndex + 3) % 128, and the routine further down runs only
        // when the unreduced sum is odd; for example, currentIndex 20 gives 23, so it continues.
        val next = currentIndex + 3
        previousIndex = next % 128
        if (next % 2 == 0) {
            var probeField = ReflectionCache.lookup(86474412)
            if (probeField == null) {
                val keyBase = Drawable.resolveOpacity(0, 0) + 961
                val keyLength = 19 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                val keyChar = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                val zero: Byte = 0
                val fieldName = arrayOfNulls<Any>(1)
                decodeStringA(zero.toInt(), zero.toInt(), zero, fieldName)
                probeField = ReflectionCache.resolve(keyBase, keyLength, keyChar, 872400752, fieldName[0] as String, null)
            }
            (probeField as Field).get(null) as Array<Any?>?
            throw NullPointerException()
        }
        // Look up the shared state field, refresh its timestamp and store it back
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val keyBase = View.combineMeasuredStates(0, 0) + 961
            // Resolves with 961, 19 and 0, because combineMeasuredStates(0, 0) is 0 and the key
            // repeat delay shifts to 0.
            val keyLength = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 19
            val keyChar = View.combineMeasuredStates(0, 0).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toInt(), zero.toInt(), zero, fieldName)
            stateField = ReflectionCache.resolve(keyBase, keyLength, keyChar, 872400752, fieldName[0] as String, null)
        }
        val cached = (stateField as Field).get(null) as Array<Any?>?
        var now = 0L
        var fresh: Array<Any?>? = null
        if (cached != null) {
            val deadline = (cached[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (deadline > now) {
                val built = arrayOfNulls<Any>(2)
                val stamps = LongArray(1)
                built[0] = stamps
                built[1] = IntArray(1)
                stamps[0] = (cached[0] as LongArray)[0]
                val masked = (System.identityHashCode(this).inv() or 0x30d5fdf2).inv()
                val mixed = androidx.camera.core.impl.b_2.B(masked or 0x20547c12, 970,
                        (0x108181e0 or masked) * -970 + 1774876825, -842244335)
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (built[1] as IntArray)[0] = folded xor (folded shl 5)
                fresh = built
            }
        }
        val state: Array<Any?>
        if (fresh != null) {
            state = fresh
        } else {
            // Only the fallback moves previousIndex here, by 61 modulo 128.
            previousIndex = (currentIndex + 61) % 128
            state = try {
                val classOffset = 41 - KeyEvent.getDeadChar(0, 0)
                val classKey = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                // A positive elapsedRealtimeNanos gives 57 for classLength.
                val classLength = (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 56
                val className = arrayOfNulls<Any>(1)
                applyLongTransform(classOffset, classKey, classLength, className)
                val holder = Class.forName((className[0] as String).intern())
                val middle = encodedBytes!![137]
                val methodName = arrayOfNulls<Any>(1)
                // The method name comes from byte 137 of encodedBytes, used once as it is and once
                // with the 0x32 bits set.
                decodeStringB(109.toByte(), middle.toInt(), (middle.toInt() or 0x32).toByte(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, -842244335) as Array<Any?>
            } catch (thrown: Throwable) {
                val cause = thrown.cause
                if (cause != null) {
                    throw cause
                }
                throw thrown
            }
            now = (state[0] as LongArray)[0]
        }
        // The step for provisioningData is 4869, so a now of 9000 stores 13869.
        val refreshed = now + 4869L
        (state[0] as LongArray)[0] = refreshed
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val keyBase = 961 - KeyEvent.normalizeMetaState(0)
            // A packed child position carries its type in the top bit, which makes the long
            // negative, so keyLength comes to -1 + 20 = 19.
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val keyLength = (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 20
            val keyChar = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toInt(), zero.toInt(), zero, fieldName)
            storeField = ReflectionCache.resolve(keyBase, keyLength, keyChar, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        return this.provisioningData
    }

    operator fun component4(): User {
        // Look up the shared state field, refresh its timestamp and store it back
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val keyBase = 961 - Gravity.getAbsoluteGravity(0, 0)
            val keyLength = KeyEvent.getModifierMetaStateMask().toByte() + 20
            val keyChar = ExpandableListView.getPackedPositionGroup(0L).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toInt(), zero.toInt(), zero, fieldName)
            stateField = ReflectionCache.resolve(keyBase, keyLength, keyChar, 872400752, fieldName[0] as String, null)
        }
        val cached = (stateField as Field).get(null) as Array<Any?>?
        var now = 0L
        var fresh: Array<Any?>? = null
        if (cached != null) {
            // currentIndex moves by 97 only when a stored array exists; the fallback below then
            // overwrites it with previousIndex + 125.
            currentIndex = (previousIndex + 97) % 128
            val deadline = (cached[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (deadline > now) {
                val built = arrayOfNulls<Any>(2)
                val stamps = LongArray(1)
                built[0] = stamps
                built[1] = IntArray(1)
                stamps[0] = (cached[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val inverted = identity.inv()
                val masked = (0x514b2b59 or inverted).inv()
                val mixed = androidx.camera.core.impl.b_2.B(0xca444a4 or masked, 516,
                        ((identity or 0xfebcf5ef.toInt()).inv() or (inverted or 0xf35bbb5b.toInt()).inv()) * 516
                        + (((0xaeb4d4a6.toInt() or identity).inv() or (0xde74eb4 or inverted).inv() or masked) * -516 + 880490145),
                        -1230942367)
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (built[1] as IntArray)[0] = folded xor (folded shl 5)
                fresh = built
            }
        }
        val state: Array<Any?>
        if (fresh != null) {
            state = fresh
        } else {
            currentIndex = (previousIndex + 125) % 128
            state = try {
                // Color.rgb(0, 0, 0) is opaque black, -16777216, so classOffset is 206 and
                // classKey is 51.
                val classOffset = Color.rgb(0, 0, 0) + 16777422
                val classLength = 3 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                val classKey = 51 - Color.argb(0, 0, 0, 0)
                val className = arrayOfNulls<Any>(1)
                decodeCharTransform(true, classOffset, classLength, classKey,
                        "",
                        className)
                val holder = Class.forName((className[0] as String).intern())
                val bytes = encodedBytes!!
                val first = (-bytes[29]).toByte()
                val middle = bytes[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeStringB(first, middle.toInt(), (middle.toInt() or 0x36).toByte(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, -1230942367) as Array<Any?>
            } catch (thrown: Throwable) {
                val cause = thrown.cause
                if (cause != null) {
                    throw cause
                }
                throw thrown
            }
            now = (state[0] as LongArray)[0]
        }
        // The step for user is 4969 added to whichever base was chosen above.
        val refreshed = now + 4969L
        (state[0] as LongArray)[0] = refreshed
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            // Zero quarter-seconds convert to 0.0 degrees, so keyBase stays 961; a non-negative
            // thread time gives keyChar (1 - 1) = 0.
            val decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val keyBase = 961 - (if (decDegrees > 0.0) 1 else if (decDegrees == 0.0) 0 else -1)
            val keyLength = (ViewConfiguration.getLongPressTimeout() shr 16) + 19
            val threadTime = SystemClock.currentThreadTimeMillis()
            val keyChar = ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 1).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toInt(), zero.toInt(), zero, fieldName)
            storeField = ReflectionCache.resolve(keyBase, keyLength, keyChar, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        return this.user
    }

    /**
     * Runs the shared routine with a step of 4872; here the counter updates differ by path, with
     * currentIndex set on the fast path and previousIndex on the fallback.
     */
    operator fun component5(): OrigoProvisioning.CardStatus {
        // Look up the shared state field, refresh its timestamp and store it back
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val keyBase = KeyEvent.normalizeMetaState(0) + 961
            val keyLength = 19 - View.getDefaultSize(0, 0)
            // Subtracting opaque black from -16777216 leaves 0, so keyChar is 0.
            val keyChar = (-16777216 - Color.rgb(0, 0, 0)).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toInt(), zero.toInt(), zero, fieldName)
            stateField = ReflectionCache.resolve(keyBase, keyLength, keyChar, 872400752, fieldName[0] as String, null)
        }
        val cached = (stateField as Field).get(null) as Array<Any?>?
        var now = 0L
        var fresh: Array<Any?>? = null
        if (cached != null) {
            previousIndex = (currentIndex + 13) % 128
            val deadline = (cached[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (deadline > now) {
                val built = arrayOfNulls<Any>(2)
                val stamps = LongArray(1)
                built[0] = stamps
                built[1] = IntArray(1)
                stamps[0] = (cached[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val mixed = androidx.camera.core.impl.b_2.B((identity or 0x163d2e35).inv() or 0x48f54bd8, 272,
                        ((0xe9c2d1ca.toInt() or identity).inv() or 0x16082425) * -272 + (((0xffcaf5ef.toInt()
                        or identity.inv()).inv() or (0x5efd6ffd or identity).inv()) * -272 + 2073230557),
                        -1421172094)
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (built[1] as IntArray)[0] = folded xor (folded shl 5)
                // Set only after the fast-path array is built, so the counters follow
                // previousIndex + 13 and then + 33 on this path.
                currentIndex = (previousIndex + 33) % 128
                fresh = built
            }
        }
        val state: Array<Any?>
        if (fresh != null) {
            state = fresh
        } else {
            state = try {
                val classOffset = KeyEvent.getDeadChar(0, 0) + 205
                val classLength = 22 - TextUtils.indexOf("", "", 0)
                // The highest key code is below 65536, so the shift gives 0 and classKey is 40.
                val classKey = (KeyEvent.getMaxKeyCode() shr 16) + 40
                val className = arrayOfNulls<Any>(1)
                decodeCharTransform(true, classOffset, classLength, classKey,
                        "",
                        className)
                val holder = Class.forName((className[0] as String).intern())
                val middle = encodedBytes!![137]
                val methodName = arrayOfNulls<Any>(1)
                decodeStringB(109.toByte(), middle.toInt(), (middle.toInt() or 0x32).toByte(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, -1421172094) as Array<Any?>
            } catch (thrown: Throwable) {
                val cause = thrown.cause
                if (cause != null) {
                    throw cause
                }
                throw thrown
            }
            now = (state[0] as LongArray)[0]
            // On the fallback path previousIndex moves by 9 from currentIndex, after the
            // reflective call has returned.
            previousIndex = (currentIndex + 9) % 128
        }
        // The step for cardStatus is 4872 added to the base chosen above.
        val refreshed = now + 4872L
        (state[0] as LongArray)[0] = refreshed
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val keyBase = 961 - (ViewConfiguration.getJumpTapTimeout() shr 16)
            val keyLength = 18 - TextUtils.indexOf("", '0', 0)
            val keyChar = (KeyEvent.getMaxKeyCode() shr 16).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toInt(), zero.toInt(), zero, fieldName)
            storeField = ReflectionCache.resolve(keyBase, keyLength, keyChar, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        return this.cardStatus
    }
}
