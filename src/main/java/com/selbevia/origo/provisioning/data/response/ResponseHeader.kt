/*
 * Holds three status strings from a response and exposes them through component functions,
 * getters, copy, equals, hashCode and toString. The constructor and each of these members first
 * refresh a stamp kept in a static field: they read it, keep it or rebuild it, push its time
 * forward by a member-specific constant, and write it back. The field and the helper classes and
 * methods are found at run time through ReflectionCache, Class.forName and getMethod, using names
 * decoded from byte and char tables in the companion object. Two shared counters, stateA and
 * stateB, are updated modulo 128 as members run, and their parity picks branches, so the path one
 * call takes depends on the calls made before it. The companion init has to fill the tables and
 * keys before any decoder runs.
 */
package com.selbevia.origo.provisioning.data.response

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
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.camera.core.impl.b_2
import com.assaabloy.mobilekeys.api.ReflectionHelper
import com.guard.runtime.ByteCursor
import com.guard.runtime.DecodeState2
import com.guard.runtime.reflect.MethodTable
import com.guard.runtime.reflect.ReflectionCache
import outline.OutlinedOps

import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Serializable value type with three private string fields. The constructor does the stamp refresh
 * before it assigns anything, so a failing reflective step stops construction before any field is
 * set.
 */
class ResponseHeader(
    statusCode: String,
    statusMessage: String,
    subStatusCode: String
) : Serializable {

    /**
     * Set only at the end of the init block. Read by component1, getStatusCode, equals, hashCode,
     * toString, and as the default argument of copy.
     */
    private val statusCode: String
    private val statusMessage: String
    private val subStatusCode: String

    /**
     * Runs the refresh sequence that the other members repeat. It reads the stamp from the static
     * field, builds a fresh one or gets one through the reflective fallback, adds 5048 to its time
     * slot, and stores it back. Only after that are the parameters copied into the fields.
     */
    init {
        // lookup returns the Field stored under key 86474412, or null. Only a null result leads to
        // the decode-and-resolve steps below, so once lookup returns the Field those steps are
        // skipped.
        var guardField = ReflectionCache.lookup(86474412)
        if (guardField == null) {
            // offset, length and key come from platform calls given empty or zero inputs. Every
            // guard and store resolve in this class passes 872400752 with the name decoded just
            // before, so each call site must build the same values to reach the same field.
            val offset = TextUtils.lastIndexOf("", '0', 0) + 962
            val length = TextUtils.getCapsMode("", 0, 0) + 19
            val key = (-1 - TextUtils.indexOf("", '0')).toChar()
            val shift = (keyOffset - 3).toByte()
            val shiftCopy = shift
            val name = arrayOfNulls<Any>(1)
            // decodeStringA returns nothing and puts its String into name[0]. The one-slot array
            // is an out-parameter, so name[0] is only valid after the call, and the cast to String
            // fails if the decoder left it null.
            decodeStringA(shift.toShort(), shiftCopy, shiftCopy.toShort(), name)
            guardField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
        }
        // The field is static, so get(null) reads it without an instance. A null result means no
        // stamp is stored yet, and control skips the freshness test and goes to the reflective
        // fallback.
        val current = (guardField as Field).get(null) as Array<Any?>?
        var time = 0L
        var stamp: Array<Any?> = arrayOf()
        // The labelled block lets the fresh-stamp path leave with return@check. That skips the
        // fallback and goes straight to the time update after the block. Without the label, a
        // fresh stamp would be replaced by the fallback's stamp.
        run check@{
            if (current != null) {
                // Stamp layout used everywhere in this class: element 0 is a one-slot LongArray
                // holding a time, and element 1 is a one-slot IntArray holding a mixed int. A
                // stored array of any other shape makes these casts throw ClassCastException.
                val stored = (current[0] as LongArray)[0]
                // MethodTable.methods[0] is invoked statically with no arguments, and its Long
                // result is the current time for the test. The same value becomes the base of the
                // update after the block.
                time = (MethodTable.methods[0] as Method).invoke(null) as Long
                // Only a stored time strictly greater than the current one keeps this path.
                // Example: stored 10000 and current 9000 builds a new stamp here, while stored
                // 9000 and current 9000 falls through to the fallback.
                if (stored > time) {
                    // A new two-element array is built instead of writing into the stored one, so
                    // the object read from the field stays unchanged until the store step replaces
                    // it.
                    stamp = arrayOfNulls(2)
                    val times = LongArray(1)
                    stamp[0] = times
                    stamp[1] = IntArray(1)
                    // The stored time is copied in, but after the block element 0 is overwritten
                    // with the current time plus 5048, so the copied value does not survive.
                    times[0] = (current[0] as LongArray)[0]
                    // In the constructor the low 32 bits of the wall clock feed the mix. The
                    // instance members use System.identityHashCode(this) instead, so their mixed
                    // ints differ from object to object.
                    val seed = System.currentTimeMillis().toInt()
                    val inverted = seed.inv()
                    val mixed = b_2.B(
                        (seed or 0xce045dea.toInt()).inv(), 113,
                        ((inverted or 0xef36dffa.toInt()).inv() or (0xc0455e8 or (0xd2c92807.toInt() or seed).inv())) * -113
                                + (((0xce045dea.toInt() or inverted).inv() or 0x2d36d7f8) * 226 + 1508547152), -1956167113
                    )
                    // The shifts by 13, 17 and 5 make a 32-bit xorshift step on the b_2.B result.
                    // Example: mixed = 1 gives x = 8193, y = 8193 because 8193 ushr 17 is 0, and
                    // the stored int is 8193 xor 262176 = 270369.
                    val x = mixed xor (mixed shl 13)
                    val y = x xor (x ushr 17)
                    (stamp[1] as IntArray)[0] = y xor (y shl 5)
                    return@check
                }
            }
            // Fallback path. A class name and a method name are decoded from stringDataD, the
            // method is called statically with one int argument, and its return value, cast to an
            // array, becomes the new stamp.
            try {
                val args = arrayOf<Any?>(-1956167113)
                val data = stringDataD
                // data!! throws NullPointerException if stringDataD is null. The companion init
                // assigns it through initStringDataD, which runs before any instance can exist.
                val classShift = data!![109]
                val classLength = (keyBase and 0xb3).toByte()
                val className = arrayOfNulls<Any>(1)
                // For decodeStringD, the first argument sets the starting byte value (101 minus
                // it), the second sets the start position in stringDataD (147 minus it), and the
                // third is the output length minus one.
                decodeStringD(classShift, (classShift.toInt() or 0x8d).toShort().toInt(), classLength, className)
                // A name that matches no class makes Class.forName throw ClassNotFoundException.
                // That exception has no cause, so the catch below rethrows it unchanged.
                val type = Class.forName(className[0] as String)
                val methodShift = data[114]
                val methodLength = data[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeStringD(methodShift, (methodShift.toInt() or 0x6a).toShort().toInt(), methodLength, methodName)
                // getMethod finds a public method taking one primitive int, and invoke passes
                // -1956167113. That is the same number given to b_2.B as its last argument above,
                // so both paths of the constructor carry one constant.
                stamp = type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                // Method.invoke wraps the callee's exception in InvocationTargetException.
                // Rethrowing its cause surfaces the callee's own exception, and a Throwable
                // without a cause is rethrown as is.
                throw e.cause ?: e
            }
            // On the fallback path, the time to extend comes from the returned stamp's own slot,
            // not from the clock method.
            time = (stamp[0] as LongArray)[0]
        }
        // Adds 5048 with no overflow check. Each member uses its own constant (4941, 4959, 5037,
        // 4936, 4980, 4940, 5038, 5020), so how far the stored time is pushed ahead depends on
        // which member ran last.
        val updated = time + 5048L
        (stamp[0] as LongArray)[0] = updated
        // The field is looked up again under the same key before writing. After the read above it
        // is normally found, and resolve is skipped.
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val offset = android.os.Process.getGidForName("") + 962
            val length = 19 - View.resolveSizeAndState(0, 0, 0)
            val key = (android.os.Process.myPid() shr 22).toChar()
            val shift = (keyOffset - 3).toByte()
            val shiftCopy = shift
            val name = arrayOfNulls<Any>(1)
            decodeStringA(shift.toShort(), shiftCopy, shiftCopy.toShort(), name)
            storeField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
        }
        (storeField as Field).set(null, stamp)
        // The parameters are copied only after the stamp is stored, so the fields hold exactly
        // what the caller passed.
        this.statusCode = statusCode
        this.statusMessage = statusMessage
        this.subStatusCode = subStatusCode
    }

    /**
     * Returns statusCode after a refresh that adds 4941. Which branch runs depends on stateA plus
     * 55. Example: with stateA at its initial 0 the counter is 55, stateB becomes 55, and because
     * 55 is odd the normal refresh path below runs.
     */
    operator fun component1(): String {
        val counter = stateA + 55
        stateB = counter % 128
        if (counter % 2 == 0) {
            var guardField = ReflectionCache.lookup(86474412)
            if (guardField == null) {
                val offset = 961 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                val length = Color.argb(0, 0, 0, 0) + 19
                val key = TextUtils.getCapsMode("", 0, 0).toChar()
                val shift = (keyOffset - 3).toByte()
                val shiftCopy = shift
                val name = arrayOfNulls<Any>(1)
                decodeStringA(shift.toShort(), shiftCopy, shiftCopy.toShort(), name)
                guardField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
            }
            val current = (guardField as Field).get(null) as Array<Any?>?
            throw NullPointerException()
        }
        // Second lookup for the parity that carries on. It is built from other platform calls, but
        // it uses the same key 86474412 and resolve arguments as the constructor, so it reaches
        // the same field.
        var guardField = ReflectionCache.lookup(86474412)
        if (guardField == null) {
            val offset = KeyEvent.keyCodeFromString("") + 961
            val length = MotionEvent.axisFromString("") + 20
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            val key = (1 - elapsedCpuTime.compareTo(0L)).toChar()
            val shift = (keyOffset - 3).toByte()
            val shiftCopy = shift
            val name = arrayOfNulls<Any>(1)
            decodeStringA(shift.toShort(), shiftCopy, shiftCopy.toShort(), name)
            guardField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
        }
        val current = (guardField as Field).get(null) as Array<Any?>?
        var time = 0L
        var stamp: Array<Any?> = arrayOf()
        run check@{
            if (current != null) {
                val stored = (current[0] as LongArray)[0]
                // As in the constructor, the clock value comes from the first entry of
                // MethodTable.methods and is compared with the stored time slot.
                time = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (stored > time) {
                    stamp = arrayOfNulls(2)
                    val times = LongArray(1)
                    stamp[0] = times
                    stamp[1] = IntArray(1)
                    times[0] = (current[0] as LongArray)[0]
                    // The identity hash of this object is mixed with fixed masks before b_2.B. Two
                    // headers with equal fields therefore usually write different ints into stamp
                    // slot 1.
                    val identityHashCode = System.identityHashCode(this)
                    val inverted = identityHashCode.inv()
                    val masked = (0x32a4b746 or inverted).inv()
                    val mixed = b_2.B(
                        0xc1520838.toInt() or masked, 84,
                        ((identityHashCode or 0xcd5b48b9.toInt()).inv() or 0x2c8dc2c7 or masked) * -84 + (((0xcd5b48b9.toInt() or inverted).inv()
                                or ((0xd3723d38.toInt() or inverted).inv() or 0x20848246) or (0x3eadf7c7 or identityHashCode).inv()) * -84
                                - 1681750447), 794373802
                    )
                    val x = mixed xor (mixed shl 13)
                    val y = x xor (x ushr 17)
                    (stamp[1] as IntArray)[0] = y xor (y shl 5)
                    return@check
                }
            }
            // Only the fallback path moves stateB here. This ties the later parity checks to
            // whether the stored stamp was still ahead of the clock.
            stateB = (stateA + 103) % 128
            try {
                val args = arrayOf<Any?>(794373802)
                val data = stringDataD
                val classShift = data!![109]
                val classBase = (classShift.toInt() or 0x34).toShort()
                val className = arrayOfNulls<Any>(1)
                decodeStringD(classShift, classBase.toInt(), classBase.toByte(), className)
                val type = Class.forName(className[0] as String)
                // The method-name start value is the negation of data[54]. Passing 84 as the base
                // makes the read start at position 147 - 84 = 63 in stringDataD.
                val methodShift = (-data[54]).toByte()
                val methodLength = data[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeStringD(methodShift, 84, methodLength, methodName)
                stamp = type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            time = (stamp[0] as LongArray)[0]
        }
        // Same extension step as in the constructor, with 4941. The result replaces whatever time
        // the chosen path left in slot 0.
        val updated = time + 4941L
        (stamp[0] as LongArray)[0] = updated
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val uptimeMillis = SystemClock.uptimeMillis()
            val offset = 962 - uptimeMillis.compareTo(0L)
            val complexToFloat = TypedValue.complexToFloat(0)
            val length = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 19
            val key = TextUtils.getCapsMode("", 0, 0).toChar()
            val shift = (keyOffset - 3).toByte()
            val shiftCopy = shift
            val name = arrayOfNulls<Any>(1)
            decodeStringA(shift.toShort(), shiftCopy, shiftCopy.toShort(), name)
            storeField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
        }
        (storeField as Field).set(null, stamp)
        // The returned value is the field itself. The refresh above only changes the shared stamp
        // and the counters, not this object.
        return statusCode
    }

    /**
     * Returns statusMessage after a refresh that adds 4959. stateA is set from stateB before
     * anything else, so this member changes the parity later calls see even when it takes the fast
     * path.
     */
    operator fun component2(): String {
        stateA = (stateB + 61) % 128
        var guardField = ReflectionCache.lookup(86474412)
        if (guardField == null) {
            val offset = KeyEvent.getDeadChar(0, 0) + 961
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val length = packedPositionForChild.compareTo(0L) + 20
            val key = (android.os.Process.getGidForName("") + 1).toChar()
            val shift = (keyOffset - 3).toByte()
            val shiftCopy = shift
            val name = arrayOfNulls<Any>(1)
            decodeStringA(shift.toShort(), shiftCopy, shiftCopy.toShort(), name)
            guardField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
        }
        val current = (guardField as Field).get(null) as Array<Any?>?
        var time = 0L
        var stamp: Array<Any?> = arrayOf()
        run check@{
            if (current != null) {
                val stored = (current[0] as LongArray)[0]
                time = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (stored > time) {
                    stamp = arrayOfNulls(2)
                    val times = LongArray(1)
                    stamp[0] = times
                    stamp[1] = IntArray(1)
                    times[0] = (current[0] as LongArray)[0]
                    val identityHashCode = System.identityHashCode(this)
                    val mixed = b_2.B(
                        (identityHashCode or 0xae973ed).inv()
                                or ((0xabb6f9df.toInt() or identityHashCode).inv() or 0x54000400), 623,
                        (identityHashCode.inv() or 0xaa071cd) * -623
                                + ((0xabfffbff.toInt() or identityHashCode).inv() * 623 - 811749392), 913105768
                    )
                    val x = mixed xor (mixed shl 13)
                    val y = x xor (x ushr 17)
                    (stamp[1] as IntArray)[0] = y xor (y shl 5)
                    return@check
                }
            }
            stateA = (stateB + 111) % 128
            try {
                val args = arrayOf<Any?>(913105768)
                // The class name for this member's fallback comes from decodeStringB rather than
                // decodeStringD. The offset is 127 plus the maximum key code shifted right by 16.
                val classOffset = (KeyEvent.getMaxKeyCode() shr 16) + 127
                val className = arrayOfNulls<Any>(1)
                decodeStringB(classOffset, null, null, "", className)
                // intern() returns the pooled copy of the decoded name before it is handed to
                // Class.forName.
                val type = Class.forName((className[0] as String).intern())
                val data = stringDataD
                val methodShift = data!![8]
                val methodBase = data[5].toShort()
                val methodName = arrayOfNulls<Any>(1)
                // The same stringDataD byte, data[5], supplies both the base and the length, so
                // the start position and the output size move together if that byte changes.
                decodeStringD(methodShift, methodBase.toInt(), methodBase.toByte(), methodName)
                stamp = type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            time = (stamp[0] as LongArray)[0]
        }
        val updated = time + 4959L
        (stamp[0] as LongArray)[0] = updated
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val minVolume = AudioTrack.getMinVolume()
            val offset = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 961
            val length = 19 - (android.os.Process.myPid() shr 22)
            val key = TextUtils.indexOf("", "").toChar()
            val shift = (keyOffset - 3).toByte()
            val shiftCopy = shift
            val name = arrayOfNulls<Any>(1)
            decodeStringA(shift.toShort(), shiftCopy, shiftCopy.toShort(), name)
            storeField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
        }
        (storeField as Field).set(null, stamp)
        // The field is copied into a local before the last counter update. The value returned is
        // the field as read at that point.
        val statusMessage = this.statusMessage
        stateA = (stateB + 37) % 128
        return statusMessage
    }

    /**
     * Returns subStatusCode after a refresh that adds 5037. The parity of stateB plus 81 chooses
     * which of two lookups reads the field. Both lead to the same freshness test.
     */
    operator fun component3(): String {
        val counter = stateB + 81
        stateA = counter % 128
        var time = 0L
        var stamp: Array<Any?> = arrayOf()
        run check@{
            // Two nested labels. return@compare leaves only the inner block and reaches the
            // fallback, while return@check leaves the outer block too and skips the fallback.
            run compare@{
                val current: Array<Any?>?
                if (counter % 2 != 0) {
                    var guardField = ReflectionCache.lookup(86474412)
                    if (guardField == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val offset = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 960
                        val length = (ViewConfiguration.getLongPressTimeout() shr 16) + 19
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        val key = (1 - elapsedCpuTime.compareTo(0L)).toChar()
                        val shift = (keyOffset - 3).toByte()
                        val shiftCopy = shift
                        val name = arrayOfNulls<Any>(1)
                        decodeStringA(shift.toShort(), shiftCopy, shiftCopy.toShort(), name)
                        guardField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
                    }
                    current = (guardField as Field).get(null) as Array<Any?>?
                    val trap = 80 / 0
                    if (current == null) {
                        return@compare
                    }
                } else {
                    // Lookup for the even-counter branch. A null read from the field returns to
                    // the fallback just as in the other members.
                    var guardField = ReflectionCache.lookup(86474412)
                    if (guardField == null) {
                        val offset = (ViewConfiguration.getPressedStateDuration() shr 16) + 961
                        val length = Color.alpha(0) + 19
                        val key = KeyEvent.getDeadChar(0, 0).toChar()
                        val shift = (keyOffset - 3).toByte()
                        val shiftCopy = shift
                        val name = arrayOfNulls<Any>(1)
                        decodeStringA(shift.toShort(), shiftCopy, shiftCopy.toShort(), name)
                        guardField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
                    }
                    current = (guardField as Field).get(null) as Array<Any?>?
                    if (current == null) {
                        return@compare
                    }
                }
                // Both branches reach this point only with a non-null current, because a null
                // returns to the fallback first.
                val stored = (current[0] as LongArray)[0]
                time = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (stored > time) {
                    stamp = arrayOfNulls(2)
                    val times = LongArray(1)
                    stamp[0] = times
                    stamp[1] = IntArray(1)
                    times[0] = (current[0] as LongArray)[0]
                    val identityHashCode = System.identityHashCode(this)
                    val mixed = b_2.B(
                        (identityHashCode or 0xf75fea72.toInt()).inv(), -1504,
                        ((0xf41fe862.toInt() or identityHashCode).inv() or 0x3400210) * 1504 - 1158941731, -1781835994
                    )
                    val x = mixed xor (mixed shl 13)
                    val y = x xor (x ushr 17)
                    (stamp[1] as IntArray)[0] = y xor (y shl 5)
                    return@check
                }
            }
            // The fallback advances stateB from stateA by one, modulo 128.
            stateB = (stateA + 1) % 128
            try {
                // The int passed to the fallback method here, 160493302, is not the number given
                // to b_2.B on the fast path of this member (-1781835994).
                val args = arrayOf<Any?>(160493302)
                val classShift = (40 - Color.red(0)).toByte()
                val classLength = 42 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                val className = arrayOfNulls<Any>(1)
                // decryptChars is given an empty text, a shift and a length. The length is 42
                // minus the shifted thread priority, and the result is the class name for
                // Class.forName.
                decryptChars(classShift, classLength, "", className)
                val type = Class.forName((className[0] as String).intern())
                val data = stringDataD
                val methodShift = data!![114]
                val methodLength = data[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeStringD(methodShift, (methodShift.toInt() or 0x6a).toShort().toInt(), methodLength, methodName)
                stamp = type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            time = (stamp[0] as LongArray)[0]
        }
        // Extends by 5037 and stores, as in the other members.
        val updated = time + 5037L
        (stamp[0] as LongArray)[0] = updated
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val offset = 961 - (ViewConfiguration.getEdgeSlop() shr 16)
            val length = Color.argb(0, 0, 0, 0) + 19
            val uptimeMillis = SystemClock.uptimeMillis()
            val key = (uptimeMillis.compareTo(0L) - 1).toChar()
            val shift = (keyOffset - 3).toByte()
            val shiftCopy = shift
            val name = arrayOfNulls<Any>(1)
            decodeStringA(shift.toShort(), shiftCopy, shiftCopy.toShort(), name)
            storeField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
        }
        (storeField as Field).set(null, stamp)
        return subStatusCode
    }

    /**
     * The defaults are the current fields, so copy() with no arguments gives an equal-valued
     * header. The refresh here adds 4936, and the constructor call at the end runs its own
     * refresh, so one copy writes the stamp field twice.
     */
    fun copy(
        statusCode: String = this.statusCode,
        statusMessage: String = this.statusMessage,
        subStatusCode: String = this.subStatusCode
    ): ResponseHeader {
        var guardField = ReflectionCache.lookup(86474412)
        if (guardField == null) {
            val offset = (ViewConfiguration.getFadingEdgeLength() shr 16) + 961
            val length = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 19
            val key = (TextUtils.lastIndexOf("", '0', 0) + 1).toChar()
            val shift = (keyOffset - 3).toByte()
            val shiftCopy = shift
            val name = arrayOfNulls<Any>(1)
            decodeStringA(shift.toShort(), shiftCopy, shiftCopy.toShort(), name)
            guardField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
        }
        val current = (guardField as Field).get(null) as Array<Any?>?
        var time = 0L
        var stamp: Array<Any?> = arrayOf()
        run check@{
            run compare@{
                if (current != null) {
                    // The parity of stateA plus 115 picks which branch reads the stored time.
                    // Either branch returns to the fallback when the stored time is not ahead of
                    // the clock.
                    val counter = stateA + 115
                    stateB = counter % 128
                    if (counter % 2 == 0) {
                        val stored = (current[0] as LongArray)[1]
                        time = (MethodTable.methods[0] as Method).invoke(null) as Long
                        if (stored <= time) {
                            return@compare
                        }
                    } else {
                        val stored = (current[0] as LongArray)[0]
                        time = (MethodTable.methods[0] as Method).invoke(null) as Long
                        if (stored <= time) {
                            return@compare
                        }
                    }
                    // Reached only when the stored time was ahead. The new stamp is built the same
                    // way as in the other members.
                    stamp = arrayOfNulls(2)
                    val times = LongArray(1)
                    stamp[0] = times
                    stamp[1] = IntArray(1)
                    times[0] = (current[0] as LongArray)[0]
                    val identityHashCode = System.identityHashCode(this)
                    val mixed = b_2.B(
                        (identityHashCode or 0xa5fe9b5e.toInt()).inv() or 0x4cc0140, 446,
                        ((identityHashCode.inv() or 0xa5cc1148.toInt()).inv() or 0x328a16) * 446 - 2059282585, 1316961492
                    )
                    val x = mixed xor (mixed shl 13)
                    val y = x xor (x ushr 17)
                    (stamp[1] as IntArray)[0] = y xor (y shl 5)
                    return@check
                }
            }
            // The two counter updates are chained: stateA takes stateB plus 9, then stateB takes
            // the new stateA plus 63, all modulo 128.
            stateA = (stateB + 9) % 128
            stateB = (stateA + 63) % 128
            try {
                val args = arrayOf<Any?>(-160257408)
                // The class-name offset is 127 minus the shifted fading-edge length. It is passed
                // to decodeStringB, as in component2.
                val classOffset = 127 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                val className = arrayOfNulls<Any>(1)
                decodeStringB(classOffset, null, null, "", className)
                val type = Class.forName((className[0] as String).intern())
                val methodShift = stringDataD!![5]
                val methodBase = methodShift.toShort()
                val methodName = arrayOfNulls<Any>(1)
                decodeStringD(methodShift, methodBase.toInt(), methodBase.toByte(), methodName)
                stamp = type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            time = (stamp[0] as LongArray)[0]
            // stateA is updated only after the fallback has produced a stamp. If the reflective
            // call throws, the counters stay as the previous lines left them.
            stateA = (stateB + 83) % 128
        }
        val updated = time + 4936L
        (stamp[0] as LongArray)[0] = updated
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val offset = (ViewConfiguration.getPressedStateDuration() shr 16) + 961
            val length = 19 - (ViewConfiguration.getWindowTouchSlop() shr 8)
            val key = (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
            val shift = (keyOffset - 3).toByte()
            val shiftCopy = shift
            val name = arrayOfNulls<Any>(1)
            decodeStringA(shift.toShort(), shiftCopy, shiftCopy.toShort(), name)
            storeField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
        }
        (storeField as Field).set(null, stamp)
        // The new instance gets the chosen arguments. Its constructor refreshes the stamp again
        // with 5048 on top of this method's 4936 step.
        return ResponseHeader(statusCode, statusMessage, subStatusCode)
    }

    /**
     * Refreshes the stamp (adding 4980) before comparing. The refresh runs even when other is null
     * or of another type, so equals always changes shared state.
     */
    override fun equals(other: Any?): Boolean {
        val counter = stateA + 81
        stateB = counter % 128
        var time = 0L
        var stamp: Array<Any?> = arrayOf()
        run check@{
            run compare@{
                val current: Array<Any?>?
                if (counter % 2 == 0) {
                    var guardField = ReflectionCache.lookup(86474412)
                    if (guardField == null) {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val offset = 962 - elapsedRealtime.compareTo(0L)
                        val length = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 19
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val key = packedPositionForGroup.compareTo(0L).toChar()
                        val shift = (keyOffset - 3).toByte()
                        val shiftCopy = shift
                        val name = arrayOfNulls<Any>(1)
                        decodeStringA(shift.toShort(), shiftCopy, shiftCopy.toShort(), name)
                        guardField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
                    }
                    current = (guardField as Field).get(null) as Array<Any?>?
                    val trap = 62 / 0
                    if (current == null) {
                        return@compare
                    }
                } else {
                    var guardField = ReflectionCache.lookup(86474412)
                    if (guardField == null) {
                        val offset = 961 - ExpandableListView.getPackedPositionType(0L)
                        val length = 19 - TextUtils.getCapsMode("", 0, 0)
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val key = (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar()
                        val shift = (keyOffset - 3).toByte()
                        val shiftCopy = shift
                        val name = arrayOfNulls<Any>(1)
                        decodeStringA(shift.toShort(), shiftCopy, shiftCopy.toShort(), name)
                        guardField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
                    }
                    current = (guardField as Field).get(null) as Array<Any?>?
                    if (current == null) {
                        return@compare
                    }
                }
                // The freshness test and new-stamp build match the other members. Only the masks,
                // the b_2.B constants and the extension constant differ.
                val stored = (current[0] as LongArray)[0]
                time = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (stored > time) {
                    stamp = arrayOfNulls(2)
                    val times = LongArray(1)
                    stamp[0] = times
                    stamp[1] = IntArray(1)
                    times[0] = (current[0] as LongArray)[0]
                    val identityHashCode = System.identityHashCode(this)
                    val inverted = identityHashCode.inv()
                    val mixed = b_2.B(
                        (0xbb5e9e1e.toInt() or identityHashCode).inv() or (inverted or 0xe7ffe7ef.toInt()).inv(),
                        210, ((0xba161e10.toInt() or inverted).inv() or (0xe6b767e1.toInt() or identityHashCode).inv()) * 210 + 1430480607,
                        -688470565
                    )
                    val x = mixed xor (mixed shl 13)
                    val y = x xor (x ushr 17)
                    (stamp[1] as IntArray)[0] = y xor (y shl 5)
                    return@check
                }
            }
            try {
                // The int passed here, -688470565, is the same as the last argument given to b_2.B
                // on this member's fast path.
                val args = arrayOf<Any?>(-688470565)
                val data = stringDataD
                val classShift = data!![109]
                val classLength = (-data[28]).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeStringD(classShift, (classShift.toInt() or 0x6c).toShort().toInt(), classLength, className)
                val type = Class.forName(className[0] as String)
                val methodShift = (-data[54]).toByte()
                val methodLength = data[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeStringD(methodShift, 84, methodLength, methodName)
                stamp = type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            time = (stamp[0] as LongArray)[0]
        }
        val updated = time + 4980L
        (stamp[0] as LongArray)[0] = updated
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val offset = zoomControlsTimeout.compareTo(0L) + 960
            val length = Color.alpha(0) + 19
            val key = (AndroidCharacter.getMirror('0').code - 48).toChar()
            val shift = (keyOffset - 3).toByte()
            val shiftCopy = shift
            val name = arrayOfNulls<Any>(1)
            decodeStringA(shift.toShort(), shiftCopy, shiftCopy.toShort(), name)
            storeField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
        }
        (storeField as Field).set(null, stamp)
        // For the same reference, the result is not a direct true. It is derived from the int just
        // stored in stamp slot 1 through the steps below.
        if (this === other) {
            val value = (stamp[1] as IntArray)[0]
            val step1 = value * value
            val step2 = -(1710385912 * value)
            // (a xor b) + ((a and b) shl 1) equals a + b in 32-bit arithmetic, so step3 is
            // value*value - 1710385912*value, modulo 2^32.
            val step3 = (step1 xor step2) + ((step1 and step2) shl 1)
            val step4 = -(value * -256687220)
            // step5 uses the same identity, so it equals step3 + 256687220*value. Example: value 0
            // gives step1 to step5 all 0.
            val step5 = (step3 xor step4) + ((step4 and step3) shl 1)
            // ((a or b) shl 1) - (a xor b) also equals a + b, so step6 is step5 + 0xc747ed04. With
            // value 0 it is 0xc747ed04 itself, and step8 = step6 shr 27 keeps the top five bits
            // sign-extended, giving -8.
            val step6 = ((step5 or 0xc747ed04.toInt()) shl 1) - (0xc747ed04.toInt() xor step5)
            val step7 = b_2.A(step6 shr 15, 262143, 131072, -1)
            val step8 = step6 shr 27
            val step9 = ((step8 xor 0xffffffc1.toInt()) + ((step8 and 0x3e.inv()) shl 1)) / 32
            val step10 = -(((step9 xor 1) + ((step9 and 1) shl 1)) xor ((step6 and step7) + (step7 or step6))) - -1
            val step11 = ((step10 shr 28) - 31) / 16
            val flag = 295 / ((step10 and -((step11 xor 1) + ((step11 and 1) shl 1) - -1)) * 295)
            val next = stateB + 13
            stateA = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            // Only the lowest bit of flag decides the result.
            return (flag and 1) != 0
        }
        // Any object that is not a ResponseHeader, including null, is unequal. This comes after
        // the refresh, so the stamp is already updated.
        if (other !is ResponseHeader) {
            return false
        }
        val header = other
        // Kotlin != on Strings calls equals, so the comparison is by content. The fields are
        // checked in declaration order, and the first mismatch returns.
        if (statusCode != header.statusCode) {
            return false
        }
        // A statusMessage mismatch also moves stateA from stateB before returning false.
        if (statusMessage != header.statusMessage) {
            stateA = (stateB + 63) % 128
            return false
        }
        if (subStatusCode != header.subStatusCode) {
            val next = stateB + 5
            stateA = next % 128
            return next % 2 != 0
        }
        return true
    }

    /**
     * Returns statusCode after a refresh that adds 4940. stateB is set from stateA on entry.
     */
    fun getStatusCode(): String {
        stateB = (stateA + 71) % 128
        var guardField = ReflectionCache.lookup(86474412)
        if (guardField == null) {
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val offset = 962 - elapsedRealtimeNanos.compareTo(0L)
            val length = (ViewConfiguration.getScrollBarSize() shr 8) + 19
            val key = View.MeasureSpec.getSize(0).toChar()
            val shift = (keyOffset - 3).toByte()
            val shiftCopy = shift
            val name = arrayOfNulls<Any>(1)
            decodeStringA(shift.toShort(), shiftCopy, shiftCopy.toShort(), name)
            guardField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
        }
        val current = (guardField as Field).get(null) as Array<Any?>?
        var time = 0L
        var stamp: Array<Any?> = arrayOf()
        run check@{
            if (current != null) {
                val stored = (current[0] as LongArray)[0]
                time = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (stored > time) {
                    stamp = arrayOfNulls(2)
                    val times = LongArray(1)
                    stamp[0] = times
                    stamp[1] = IntArray(1)
                    times[0] = (current[0] as LongArray)[0]
                    // Only the inverted identity hash enters the masks for this member. That is
                    // still a different mix from the other members because the constants differ.
                    val inverted = System.identityHashCode(this).inv()
                    val mixed = b_2.B(
                        (inverted or 0x457124c6).inv() or 0xe63eaab8.toInt(), 783,
                        (0xe77faefe.toInt() or inverted).inv() * -783 + 629559621, -1118469482
                    )
                    val x = mixed xor (mixed shl 13)
                    val y = x xor (x ushr 17)
                    (stamp[1] as IntArray)[0] = y xor (y shl 5)
                    return@check
                }
            }
            stateA = (stateB + 91) % 128
            try {
                // -1118469482 matches the final b_2.B argument above, and the class and method
                // names are decoded from the same stringDataD offsets that equals uses.
                val args = arrayOf<Any?>(-1118469482)
                val data = stringDataD
                val classShift = data!![109]
                val classLength = (-data[28]).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeStringD(classShift, (classShift.toInt() or 0x6c).toShort().toInt(), classLength, className)
                val type = Class.forName(className[0] as String)
                val methodShift = (-data[54]).toByte()
                val methodLength = data[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeStringD(methodShift, 84, methodLength, methodName)
                stamp = type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            time = (stamp[0] as LongArray)[0]
        }
        val updated = time + 4940L
        (stamp[0] as LongArray)[0] = updated
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            val offset = elapsedCpuTime.compareTo(0L) + 960
            val length = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 19
            val key = Color.argb(0, 0, 0, 0).toChar()
            val shift = (keyOffset - 3).toByte()
            val shiftCopy = shift
            val name = arrayOfNulls<Any>(1)
            decodeStringA(shift.toShort(), shiftCopy, shiftCopy.toShort(), name)
            storeField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
        }
        (storeField as Field).set(null, stamp)
        // The field is read after the store step and kept in a local across the counter update
        // that follows.
        val statusCode = this.statusCode
        val next = stateB + 17
        stateA = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return statusCode
    }

    /**
     * Returns statusMessage after a refresh that adds 4959. The parity of stateA plus 43 decides
     * whether the normal refresh path below is the one that runs.
     */
    fun getStatusMessage(): String {
        val counter = stateA + 43
        stateB = counter % 128
        if (counter % 2 == 0) {
            var guardField = ReflectionCache.lookup(86474412)
            if (guardField == null) {
                val offset = 961 - Color.argb(0, 0, 0, 0)
                val uptimeMillis = SystemClock.uptimeMillis()
                val length = uptimeMillis.compareTo(0L) + 18
                val key = ExpandableListView.getPackedPositionGroup(0L).toChar()
                val shift = (keyOffset - 3).toByte()
                val shiftCopy = shift
                val name = arrayOfNulls<Any>(1)
                decodeStringA(shift.toShort(), shiftCopy, shiftCopy.toShort(), name)
                guardField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
            }
            val current = (guardField as Field).get(null) as Array<Any?>?
            throw NullPointerException()
        }
        var guardField = ReflectionCache.lookup(86474412)
        if (guardField == null) {
            val offset = (ViewConfiguration.getLongPressTimeout() shr 16) + 961
            val length = Color.blue(0) + 19
            val key = (-1 - TextUtils.indexOf("", '0', 0)).toChar()
            val shift = (keyOffset - 3).toByte()
            val shiftCopy = shift
            val name = arrayOfNulls<Any>(1)
            decodeStringA(shift.toShort(), shiftCopy, shiftCopy.toShort(), name)
            guardField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
        }
        val current = (guardField as Field).get(null) as Array<Any?>?
        var time = 0L
        var stamp: Array<Any?> = arrayOf()
        run check@{
            run compare@{
                if (current != null) {
                    // The parity of stateB plus 65 chooses the clock entry. The odd branch calls
                    // MethodTable.methods[1] and the even branch calls methods[0], so the two
                    // entries must both return a Long.
                    val next = stateB + 65
                    stateA = next % 128
                    if (next % 2 != 0) {
                        val stored = (current[0] as LongArray)[1]
                        time = (MethodTable.methods[1] as Method).invoke(null) as Long
                        if (stored <= time) {
                            return@compare
                        }
                    } else {
                        val stored = (current[0] as LongArray)[0]
                        time = (MethodTable.methods[0] as Method).invoke(null) as Long
                        if (stored <= time) {
                            return@compare
                        }
                    }
                    stamp = arrayOfNulls(2)
                    val times = LongArray(1)
                    stamp[0] = times
                    stamp[1] = IntArray(1)
                    times[0] = (current[0] as LongArray)[0]
                    val identityHashCode = System.identityHashCode(this)
                    val inverted = identityHashCode.inv()
                    val mixed = b_2.B(
                        (identityHashCode or 0xcc541a1e.toInt()).inv() or 0x804100c
                                or (0x33abe5e1 or inverted).inv(), 988,
                        ((0x2b86942c or inverted).inv() or 0x102961c1) * -1976
                                + ((identityHashCode or 0x804100c) * 988 - 740952375), -1556010616
                    )
                    val x = mixed xor (mixed shl 13)
                    val y = x xor (x ushr 17)
                    (stamp[1] as IntArray)[0] = y xor (y shl 5)
                    return@check
                }
            }
            try {
                val args = arrayOf<Any?>(-1556010616)
                val data = stringDataD
                val classShift = data!![109]
                // The class-name length is one less than data[134], and 84 fixes the read start at
                // position 63, as in component1.
                val classLength = (data[134] - 1).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeStringD(classShift, 84, classLength, className)
                val type = Class.forName(className[0] as String)
                val methodShift = data[114]
                val methodLength = data[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeStringD(methodShift, (methodShift.toInt() or 0x6a).toShort().toInt(), methodLength, methodName)
                stamp = type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            time = (stamp[0] as LongArray)[0]
            // stateB is updated after a successful fallback, from stateA plus 113.
            stateB = (stateA + 113) % 128
        }
        val updated = time + 4959L
        (stamp[0] as LongArray)[0] = updated
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val offset = 961 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            val length = (KeyEvent.getMaxKeyCode() shr 16) + 19
            val complexToFloat = TypedValue.complexToFloat(0)
            val key = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
            val shift = (keyOffset - 3).toByte()
            val shiftCopy = shift
            val name = arrayOfNulls<Any>(1)
            decodeStringA(shift.toShort(), shiftCopy, shiftCopy.toShort(), name)
            storeField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
        }
        (storeField as Field).set(null, stamp)
        return statusMessage
    }

    /**
     * Returns subStatusCode after a refresh that adds 5038. It goes straight to the lookup without
     * a counter step on entry.
     */
    fun getSubStatusCode(): String {
        var guardField = ReflectionCache.lookup(86474412)
        if (guardField == null) {
            val offset = 961 - (ViewConfiguration.getFadingEdgeLength() shr 16)
            val length = 67 - AndroidCharacter.getMirror('0').code
            val key = KeyEvent.normalizeMetaState(0).toChar()
            val shift = (keyOffset - 3).toByte()
            val shiftCopy = shift
            val name = arrayOfNulls<Any>(1)
            decodeStringA(shift.toShort(), shiftCopy, shiftCopy.toShort(), name)
            guardField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
        }
        val current = (guardField as Field).get(null) as Array<Any?>?
        var time = 0L
        var stamp: Array<Any?> = arrayOf()
        run check@{
            if (current != null) {
                val stored = (current[0] as LongArray)[0]
                time = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (stored > time) {
                    stamp = arrayOfNulls(2)
                    val times = LongArray(1)
                    stamp[0] = times
                    stamp[1] = IntArray(1)
                    times[0] = (current[0] as LongArray)[0]
                    val identityHashCode = System.identityHashCode(this)
                    val inverted = identityHashCode.inv()
                    val mixed = b_2.B(
                        (identityHashCode or 0xbac46a08.toInt()).inv() or 0x1328416
                                or (inverted or 0x5dfff5f7).inv(), 164,
                        (0x19f6e416 or identityHashCode) * 164
                                + (((0x453b95f7 or inverted).inv() or 0x19f6e416) * -328 - 1489992215), -1920663813
                    )
                    val x = mixed xor (mixed shl 13)
                    val y = x xor (x ushr 17)
                    (stamp[1] as IntArray)[0] = y xor (y shl 5)
                    return@check
                }
            }
            stateB = (stateA + 61) % 128
            try {
                val args = arrayOf<Any?>(-1920663813)
                // The shift is 59 minus the axis code of an empty name, and the length is 40 minus
                // the sign of a packed child position. Both are handed to decryptChars, which
                // decodes the class name.
                val classShift = (59 - MotionEvent.axisFromString("")).toByte()
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val classLength = 40 - packedPositionForChild.compareTo(0L)
                val className = arrayOfNulls<Any>(1)
                decryptChars(classShift, classLength, "", className)
                val type = Class.forName((className[0] as String).intern())
                val data = stringDataD
                val methodShift = data!![114]
                val methodLength = data[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeStringD(methodShift, (methodShift.toInt() or 0x6a).toShort().toInt(), methodLength, methodName)
                stamp = type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            time = (stamp[0] as LongArray)[0]
        }
        // Extension by 5038, stored below with a lookup built from other platform calls but the
        // same resolve key.
        val updated = time + 5038L
        (stamp[0] as LongArray)[0] = updated
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val offset = 960 - ImageFormat.getBitsPerPixel(0)
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val length = 20 - currentThreadTimeMillis.compareTo(-1L)
            val key = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
            val shift = (keyOffset - 3).toByte()
            val shiftCopy = shift
            val name = arrayOfNulls<Any>(1)
            decodeStringA(shift.toShort(), shiftCopy, shiftCopy.toShort(), name)
            storeField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
        }
        (storeField as Field).set(null, stamp)
        // The field is copied into a local, then stateB is set from stateA plus 105, and only then
        // does the method return.
        val subStatusCode = this.subStatusCode
        val next = stateA + 105
        stateB = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return subStatusCode
    }

    /**
     * Refreshes the stamp (adding 5020) before combining the three field hashes. The path taken
     * depends on the parity of stateB plus 119.
     */
    override fun hashCode(): Int {
        val counter = stateB + 119
        stateA = counter % 128
        if (counter % 2 != 0) {
            var guardField = ReflectionCache.lookup(86474412)
            if (guardField == null) {
                val offset = (KeyEvent.getMaxKeyCode() shr 16) + 961
                val length = 19 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                val key = View.combineMeasuredStates(0, 0).toChar()
                val shift = (keyOffset - 3).toByte()
                val shiftCopy = shift
                val name = arrayOfNulls<Any>(1)
                decodeStringA(shift.toShort(), shiftCopy, shiftCopy.toShort(), name)
                guardField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
            }
            val current = (guardField as Field).get(null) as Array<Any?>?
            throw NullPointerException()
        }
        var guardField = ReflectionCache.lookup(86474412)
        if (guardField == null) {
            val offset = android.os.Process.getGidForName("") + 962
            val length = 19 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val key = (1 - globalActionKeyTimeout.compareTo(0L)).toChar()
            val shift = (keyOffset - 3).toByte()
            val shiftCopy = shift
            val name = arrayOfNulls<Any>(1)
            decodeStringA(shift.toShort(), shiftCopy, shiftCopy.toShort(), name)
            guardField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
        }
        val current = (guardField as Field).get(null) as Array<Any?>?
        var time = 0L
        var stamp: Array<Any?> = arrayOf()
        run check@{
            run compare@{
                if (current != null) {
                    val next = stateB + 75
                    stateA = next % 128
                    if (next % 2 != 0) {
                        val stored = (current[0] as LongArray)[0]
                        // On the odd branch the clock entry MethodTable.methods[1] is invoked with
                        // a one-element null argument array. The even branch calls methods[0] with
                        // none.
                        time = (MethodTable.methods[1] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
                        if (stored <= time) {
                            return@compare
                        }
                    } else {
                        val stored = (current[0] as LongArray)[0]
                        time = (MethodTable.methods[0] as Method).invoke(null) as Long
                        if (stored <= time) {
                            return@compare
                        }
                    }
                    stamp = arrayOfNulls(2)
                    val times = LongArray(1)
                    stamp[0] = times
                    stamp[1] = IntArray(1)
                    times[0] = (current[0] as LongArray)[0]
                    val identityHashCode = System.identityHashCode(this)
                    val mixed = b_2.B(
                        (identityHashCode or 0xf9c70405.toInt()).inv() or 0xa70681ec.toInt(), 318,
                        ((0x638fbfa or identityHashCode).inv() or 0x58c10401) * -318 + (((0xffc785ed.toInt()
                                or identityHashCode).inv() or (identityHashCode.inv() or 0x5ef9fffb).inv()) * -318 + 710153499),
                        -1231460081
                    )
                    val x = mixed xor (mixed shl 13)
                    val y = x xor (x ushr 17)
                    (stamp[1] as IntArray)[0] = y xor (y shl 5)
                    return@check
                }
            }
            try {
                val args = arrayOf<Any?>(-1231460081)
                val data = stringDataD
                val classShift = data!![109]
                val classLength = (keyBase and 0xb3).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeStringD(classShift, (classShift.toInt() or 0x8d).toShort().toInt(), classLength, className)
                val type = Class.forName(className[0] as String)
                val methodShift = data[114]
                val methodLength = data[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeStringD(methodShift, (methodShift.toInt() or 0x6a).toShort().toInt(), methodLength, methodName)
                stamp = type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            time = (stamp[0] as LongArray)[0]
        }
        val updated = time + 5020L
        (stamp[0] as LongArray)[0] = updated
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val offset = 961 - Color.green(0)
            val length = 19 - (ViewConfiguration.getPressedStateDuration() shr 16)
            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val key = (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1).toChar()
            val shift = (keyOffset - 3).toByte()
            val shiftCopy = shift
            val name = arrayOfNulls<Any>(1)
            decodeStringA(shift.toShort(), shiftCopy, shiftCopy.toShort(), name)
            storeField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
        }
        (storeField as Field).set(null, stamp)
        // The hash is built from statusCode.hashCode(), a value derived from the stamp int, the
        // constant 31 and statusMessage through helper calls. subStatusCode.hashCode() is added at
        // the end.
        val hashCode = statusCode.hashCode()
        val value = (stamp[1] as IntArray)[0]
        // (-x).inv() equals x - 1, so this simplifies to value*value + 1186636400*value +
        // 1819573312, modulo 2^32. Example: value 0 gives step1 = 1819573312, step2 = step1 shr 27
        // = 13, and step4 = step1 shr 20 = 1735.
        val step1 = value * value - (-(97372135 * value)).inv() - 1 - (-(value * -1284008535)).inv() - -1819573311
        val step2 = step1 shr 27
        val step3 = b_2.C(step2 xor 0xffffffc1.toInt(), (step2 and 0x3e.inv()) shl 1, 32, -1)
        val step4 = step1 shr 20
        val step5 = -(b_2.C(step4 xor 0xffffe001.toInt(), (step4 and 0x1ffe.inv()) shl 1, 4096, -1)
                xor (((step1 or step3) shl 1) - (step3 xor step1)))
        // (a xor 2) + ((2 and a) shl 1) is a + 2, so step6 is step5 plus two.
        val step6 = (step5 xor 2) + ((2 and step5) shl 1)
        val step7 = step6 shr 26
        // The numerator is step7 + 0xffffff81, that is step7 - 127, and Int division by 64
        // truncates toward zero.
        val step8 = ((step7 xor 0xffffff81.toInt()) + ((step7 and 0x7e.inv()) shl 1)) / 64
        // step9 is step8 + 1 by the xor-and-carry identity. The scaleHash argument adds one more
        // before negating.
        val step9 = (step8 xor 1) + ((step8 and 1) shl 1)
        // scaleHash takes the derived mask value, 87, 5394 and the statusCode hash. combineHash
        // then takes that result with 31 and statusMessage.
        val combined = ReflectionHelper.combineHash(
            OutlinedOps.scaleHash(-((step9 xor 1) + ((step9 and 1) shl 1)) and step6, 87, 5394, hashCode), 31, statusMessage
        )
        // The subStatusCode hash is added with plain Int addition, which wraps on overflow.
        return subStatusCode.hashCode() + combined
    }

    /**
     * Builds the text form after a refresh that adds 4980. All literal parts (prefix, two label
     * pieces, separator, suffix) are decoded at call time rather than stored as plain strings.
     */
    override fun toString(): String {
        var guardField = ReflectionCache.lookup(86474412)
        if (guardField == null) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val offset = elapsedRealtime.compareTo(0L) + 960
            val length = 19 - View.resolveSize(0, 0)
            val key = (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar()
            val shift = (keyOffset - 3).toByte()
            val shiftCopy = shift
            val name = arrayOfNulls<Any>(1)
            decodeStringA(shift.toShort(), shiftCopy, shiftCopy.toShort(), name)
            guardField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
        }
        val current = (guardField as Field).get(null) as Array<Any?>?
        var time = 0L
        var stamp: Array<Any?> = arrayOf()
        run check@{
            if (current != null) {
                val stored = (current[0] as LongArray)[0]
                time = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (stored > time) {
                    stamp = arrayOfNulls(2)
                    val times = LongArray(1)
                    stamp[0] = times
                    stamp[1] = IntArray(1)
                    times[0] = (current[0] as LongArray)[0]
                    val identityHashCode = System.identityHashCode(this)
                    val masked = (identityHashCode or 0xa5a2391).inv()
                    val mixed = b_2.B(
                        masked, 880,
                        ((0xf5a5dc6e.toInt() or identityHashCode.inv()).inv() or 0x54d8567c or masked) * -880 + (((0xab27a983.toInt()
                                or identityHashCode).inv() or (0x580210 or (0xf5a5dc6e.toInt() or identityHashCode).inv())) * -880 - 1665792323),
                        2002223831
                    )
                    val x = mixed xor (mixed shl 13)
                    val y = x xor (x ushr 17)
                    (stamp[1] as IntArray)[0] = y xor (y shl 5)
                    return@check
                }
            }
            // stateA is moved on the fallback path before the reflective call.
            stateA = (stateB + 19) % 128
            try {
                val args = arrayOf<Any?>(2002223831)
                // The shift is the mirror code of '0' plus 8, and the length is 40 minus a packed
                // position type. Both are passed to decryptChars to get the class name.
                val classShift = (AndroidCharacter.getMirror('0').code + 8).toByte()
                val classLength = 40 - ExpandableListView.getPackedPositionType(0L)
                val className = arrayOfNulls<Any>(1)
                decryptChars(classShift, classLength, "", className)
                val type = Class.forName((className[0] as String).intern())
                val methodShift = stringDataD!![5]
                val methodBase = methodShift.toShort()
                val methodName = arrayOfNulls<Any>(1)
                decodeStringD(methodShift, methodBase.toInt(), methodBase.toByte(), methodName)
                stamp = type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            time = (stamp[0] as LongArray)[0]
        }
        val updated = time + 4980L
        (stamp[0] as LongArray)[0] = updated
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val offset = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 961
            val length = 19 - View.resolveSize(0, 0)
            val key = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
            val shift = (keyOffset - 3).toByte()
            val shiftCopy = shift
            val name = arrayOfNulls<Any>(1)
            decodeStringA(shift.toShort(), shiftCopy, shiftCopy.toShort(), name)
            storeField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
        }
        (storeField as Field).set(null, stamp)
        // The three fields are read into locals before building, so the appended text uses these
        // values.
        val statusCode = this.statusCode
        val statusMessage = this.statusMessage
        val subStatusCode = this.subStatusCode
        // 107 is only the builder's starting capacity. Longer output grows the buffer.
        val builder = StringBuilder(107)
        val prefixShift = (34 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toByte()
        val prefixLength = Drawable.resolveOpacity(0, 0) + 26
        val prefix = arrayOfNulls<Any>(1)
        // The decoded prefix and statusCode go to ReflectionHelper.appendPair together with the
        // builder, which receives the text.
        decryptChars(prefixShift, prefixLength, "", prefix)
        ReflectionHelper.appendPair(prefix[0] as String, statusCode, builder)
        val firstShift = (TextUtils.lastIndexOf("", '0', 0, 0) + 32).toByte()
        val firstLength = 11 - Color.green(0)
        val firstPart = arrayOfNulls<Any>(1)
        decryptChars(firstShift, firstLength, "", firstPart)
        val first = (firstPart[0] as String).intern()
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val secondShift = (52 - zoomControlsTimeout.compareTo(0L)).toByte()
        val secondLength = (ViewConfiguration.getJumpTapTimeout() shr 16) + 16
        val secondPart = arrayOfNulls<Any>(1)
        decryptChars(secondShift, secondLength, "", secondPart)
        // The label is joined from two separately decoded pieces. Each piece is interned before
        // concatenation.
        val label = first + (secondPart[0] as String).intern()
        val value = (stamp[1] as IntArray)[0]
        val step1 = value * value
        val step2 = -(2073243782 * value)
        // ((a or b) shl 1) - (a xor b) is a + b and (-x).inv() is x - 1, so step3 = value*value -
        // 2540178268*value - 254787004, modulo 2^32. Example: value 0 gives step3 = -254787004,
        // step4 = step3 shr 24 = -16, and step6 = step3 shr 19 = -486.
        val step3 = ((step1 or step2) shl 1) - (step1 xor step2) - (-(value * 466934486)).inv() - 254787005
        val step4 = step3 shr 24
        val step5 = b_2.C(step4 and 0x1fe.inv(), step4 or 0xfffffe01.toInt(), 256, -1)
        val step6 = step3 shr 19
        // (a and ~m) + (a or ~m) equals a + ~m, and 0xffffc001 is ~0x3ffe, so step7 = (step6 -
        // 16383) / 8192. With step6 = -486 that is -16869 / 8192 = -2, because division truncates
        // toward zero.
        val step7 = ((step6 and 0x3ffe.inv()) + (step6 or 0xffffc001.toInt())) / 8192
        val step8 = -((((step7 or 1) shl 1) - (step7 xor 1)) xor (((step3 or step5) shl 1) - (step5 xor step3)))
        // step9 is step8 + 7 by the or-shift identity.
        val step9 = ((step8 or 7) shl 1) - (step8 xor 7)
        val step10 = step9 shr 25
        // The numerator is step10 + 0xffffff01, that is step10 - 255, divided by 128 with
        // truncation.
        val step11 = (((step10 or 0xffffff01.toInt()) shl 1) - (step10 xor 0xffffff01.toInt())) / 128
        val step12 = (step11 xor 1) + ((step11 and 1) shl 1)
        // appendText gets the masked value, 432, 33264, the label and the builder. The builder is
        // shared, so what it adds comes before statusMessage.
        OutlinedOps.appendText(-(((step12 or 1) shl 1) - (step12 xor 1)) and step9, 432, 33264, label, builder)
        val withMessage = builder.append(statusMessage)
        val separatorOffset = View.resolveSizeAndState(0, 0, 0) + 127
        val separator = arrayOfNulls<Any>(1)
        // The separator is decoded with decodeStringB at offset 127 plus the resolved size state,
        // then interned and appended between statusMessage and subStatusCode.
        decodeStringB(separatorOffset, null, null, "", separator)
        val withSubStatus = withMessage.append((separator[0] as String).intern()).append(subStatusCode)
        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
        val suffixShift = (elapsedCpuTime.compareTo(0L) + 100).toByte()
        // The suffix length is 1 minus the shifted fading-edge length. decryptChars builds a char
        // array of exactly that length.
        val suffixLength = 1 - (ViewConfiguration.getFadingEdgeLength() shr 16)
        val suffix = arrayOfNulls<Any>(1)
        decryptChars(suffixShift, suffixLength, "", suffix)
        // appendAndBuild appends the suffix to the builder and gives the finished String that is
        // returned.
        val result = ReflectionHelper.appendAndBuild(withSubStatus, suffix[0] as String)
        stateB = (stateA + 29) % 128
        return result
    }

    /**
     * Shared static state for all instances: the byte tables and their keys, the char tables and
     * key for decryptChars and decodeStringB, the branch counters, and the two flags that choose
     * decodeStringB's loop.
     */
    companion object {

        private var stringDataA: ByteArray? = null
        private var keyOffset = 0
        private var stringDataC: ByteArray? = null
        private var stringDataD: ByteArray? = null
        private var keyBase = 0
        private var seedF = 0
        private var sequenceA = 0
        private var sequenceB = 0
        private var stateA = 0
        private var stateB = 0
        private var charTableB: CharArray? = null
        private var charKey = '\u0000'
        private var charTableD: CharArray? = null
        private var seedA = 0
        private var useSwapOrder = false
        private var useForward = false

        // Static state is set up in the same order as the class initializer
        init {
            // The decoders read these tables and keys, and the instance members call the decoders.
            // Kotlin runs this init on first use of the class, before any constructor body.
            initStringDataC()
            // sequenceA and sequenceB are the counters that decryptChars and decodeStringB step.
            // They are separate from stateA and stateB, which the instance members use.
            sequenceA = 0
            sequenceB = 1
            initStringDataD()
            initStringDataA()
            stateA = 0
            stateB = 1
            charTableB = charArrayOf()
            // charKey is not used raw. decryptChars passes it through a reflective char method,
            // and the result is the table width.
            charKey = '\u50dc'
            charTableD = charArrayOf()
            // seedA is the argument of the reflective int call in decodeStringB, and its result is
            // the shiftValue subtracted from each char.
            seedA = 334568311
            // Within this class both flags are assigned only here. With useForward true,
            // decodeStringB runs its first loop and returns from it.
            useSwapOrder = true
            useForward = true
        }

        /**
         * Sets stringDataA and the keyOffset that every guard lookup uses as keyOffset - 3 for
         * decodeStringA's shift.
         */
        @JvmStatic
        fun initStringDataA() {
            stringDataA = byteArrayOf()
            keyOffset = 3
        }

        /**
         * Sets stringDataD and keyBase. keyBase is masked with 0xb3 for the class-name length in
         * the constructor and hashCode.
         */
        @JvmStatic
        fun initStringDataD() {
            stringDataD = byteArrayOf()
            keyBase = 109
        }

        /**
         * Sets stringDataC and seedF. Only stringDataC is read by decodeStringC.
         */
        @JvmStatic
        fun initStringDataC() {
            stringDataC = byteArrayOf()
            seedF = 81
        }

        /**
         * Delta decoder: the output has 1 - 4*index bytes, the first byte comes from base, and
         * each later byte adds the next stringDataC byte to the previous one. With index 0 the
         * array holds one byte, so the loop writes once and returns without reading data.
         */
        private fun decodeStringC(index: Int, shift: Byte, base: Int): String {
            // position starts at 3 - 3*shift and is incremented before each read, so the first
            // byte read is at 4 - 3*shift.
            var position = 3 - shift * 3
            val data = stringDataC
            var value = 122 - base
            val scaled = index * 4
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            var cursor: Int
            if (data == null) {
                cursor = 0
                value = position + last
            } else {
                cursor = 0
            }
            while (true) {
                bytes[cursor] = value.toByte()
                val next = cursor + 1
                position++
                if (cursor == last) {
                    // ISO-8859-1 maps each byte to the char with the same code 0 to 255, so the
                    // byte values become char codes unchanged.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = data!![position]
                cursor = next
                value = delta + value
            }
        }

        /**
         * Builds count*3 + 1 bytes. The first byte is 97 - 4*base, and each later byte subtracts
         * the next stringDataA byte from the running value. The String goes into out[0].
         */
        private fun decodeStringA(start: Short, count: Byte, base: Short, out: Array<Any?>) {
            var value = 97 - base * 4
            // The read position starts at 3 - 3*start and is incremented before each read. A start
            // that moves it outside the array throws ArrayIndexOutOfBoundsException.
            var position = 3 - start * 3
            val data = stringDataA
            val last = count * 3
            val bytes = ByteArray(last + 1)
            var cursor: Int
            if (data == null) {
                cursor = 0
                value += -last
            } else {
                cursor = 0
            }
            while (true) {
                bytes[cursor] = value.toByte()
                position++
                if (cursor == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                cursor++
                value += -data!![position]
            }
        }

        /**
         * Output length is count + 1. The running value starts at 101 - start, and each step adds
         * stringDataD[position] - 2, with position starting at 147 - base. Example: count 0 gives
         * a single byte, 101 - start, with no read.
         */
        private fun decodeStringD(start: Byte, base: Int, count: Byte, out: Array<Any?>) {
            var position = 147 - base
            var value = 101 - start
            val data = stringDataD
            val bytes = ByteArray(count + 1)
            var cursor: Int
            if (data == null) {
                cursor = 0
                value = position + count - 2
                position++
            } else {
                cursor = 0
            }
            while (true) {
                bytes[cursor] = value.toByte()
                // The loop ends only after writing index count, which is why the array is count +
                // 1 long. A negative count makes the ByteArray constructor throw.
                if (cursor == count.toInt()) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                cursor++
                value = value + data!![position] - 2
                position++
            }
        }

        // Decodes character pairs against a square lookup table
        private fun decryptChars(shift: Byte, length: Int, text: String?, out: Array<Any?>) {
            // sequenceB is refreshed from sequenceA on every call, so repeated decodes move the
            // shared counters.
            var counter = sequenceA
            sequenceB = (counter + 123) % 128
            val source: Any?
            if (text != null) {
                counter += 47
                sequenceB = counter % 128
                if (counter % 2 == 0) {
                    source = text.toCharArray()
                    val trap = 21 / 0
                } else {
                    source = text.toCharArray()
                }
            } else {
                source = text
            }
            val chars = source as CharArray?
            val state = DecodeState2()
            // When charTableB is present, each of its chars is mapped through a reflective
            // char-to-char method into a new array. The stored table itself is never modified.
            var table = charTableB
            if (table != null) {
                val size = table.size
                val decoded = CharArray(size)
                for (index in 0 until size) {
                    val c = table[index]
                    val value = try {
                        val args = arrayOf<Any?>(c.code)
                        // The method is found under key 982324106 and takes one primitive int. It
                        // is resolved with a name from decodeStringC only when lookup gives null.
                        var method = ReflectionCache.lookup(982324106)
                        if (method == null) {
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val offset = zoomControlsTimeout.compareTo(0L) + 1143
                            val count = View.getDefaultSize(0, 0) + 19
                            val key = (KeyEvent.keyCodeFromString("") + 61730).toChar()
                            val nameShift: Byte = 0
                            val nameBase = nameShift
                            method = ReflectionCache.resolve(
                                offset, count, key, 206940758, decodeStringC(nameShift.toInt(), nameBase, nameBase.toInt()),
                                arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[index] = value
                }
                table = decoded
            }
            // The key char goes through the same reflective mapping. Its code is then used as the
            // row width when turning row and column into table indexes.
            val rawKey = charKey
            val key = try {
                val args = arrayOf<Any?>(rawKey.code)
                var method = ReflectionCache.lookup(982324106)
                if (method == null) {
                    val offset = Drawable.resolveOpacity(0, 0) + 1144
                    val maxVolume = AudioTrack.getMaxVolume()
                    val count = 20 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                    val methodKey = (61729 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                    val nameShift: Byte = 0
                    val nameBase = nameShift
                    method = ReflectionCache.resolve(
                        offset, count, methodKey, 206940758, decodeStringC(nameShift.toInt(), nameBase, nameBase.toInt()),
                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                    )
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The result has exactly length chars. For an odd length the last input char is
            // handled on its own: it is shifted down by shift and left out of the pair loop.
            val result = CharArray(length)
            val end: Int
            if (length % 2 != 0) {
                end = length - 1
                result[end] = (chars!![end].code - shift).toChar()
            } else {
                end = length
            }
            // Input is handled two chars at a time from index 0. state.index records the current
            // pair, and the loop adds 2 at the end of each pass.
            if (end > 1) {
                var next = 0
                while (true) {
                    state.index = next
                    var position = state.index
                    if (position >= end) {
                        break
                    }
                    val step = sequenceA + 13
                    var mod = step % 128
                    sequenceB = mod
                    val same = if (step % 2 == 0) {
                        state.firstChar = chars!![position]
                        state.secondChar = chars[position % 1]
                        state.firstChar == state.secondChar
                    } else {
                        state.firstChar = chars!![position]
                        state.secondChar = chars[position + 1]
                        state.firstChar == state.secondChar
                    }
                    // A pair of identical chars is not looked up in the table. Each char is simply
                    // shifted down by shift.
                    if (same) {
                        mod += 115
                        sequenceA = mod % 128
                        result[position] = (state.firstChar.code - shift).toChar()
                        position++
                        result[position] = (state.secondChar.code - shift).toChar()
                    } else {
                        // A reflective call with the state object and key code stands in for the
                        // pair's positions. It returns an int that is compared with
                        // state.secondColumn to choose the rule.
                        val columnCheck = try {
                            val args = arrayOf<Any?>(
                                state, state, key.code, state, state, key.code,
                                state, state, key.code, state, state, key.code, state
                            )
                            var method = ReflectionCache.lookup(190660968)
                            if (method == null) {
                                val offset = TextUtils.getCapsMode("", 0, 0) + 50
                                val count = 65 - AndroidCharacter.getMirror('0').code
                                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                val methodKey = packedPositionForGroup.compareTo(0L).toChar()
                                val intType = Int::class.javaPrimitiveType
                                val objectType = Any::class.java
                                val types = arrayOf<Class<*>?>(
                                    objectType, objectType, intType, objectType, objectType, intType,
                                    objectType, objectType, intType, objectType, objectType, intType, objectType
                                )
                                method = ReflectionCache.resolve(offset, count, methodKey, 1032190132, "", types)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        // When the call's result equals the second column, the first output comes
                        // from a second reflective index call. The second output is read at
                        // secondRow * width + secondColumn.
                        if (columnCheck == secondColumn) {
                            val firstIndex = try {
                                val args = arrayOf<Any?>(
                                    state, state, key.code, key.code, state, state,
                                    key.code, key.code, state, key.code, state
                                )
                                var method = ReflectionCache.lookup(651151445)
                                if (method == null) {
                                    val offset = 135 - Color.argb(0, 0, 0, 0)
                                    val pointLength = PointF.length(0.0f, 0.0f)
                                    val count = 17 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
                                    val methodKey = ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 52761).toChar()
                                    val intType = Int::class.javaPrimitiveType
                                    val objectType = Any::class.java
                                    val types = arrayOf<Class<*>?>(
                                        objectType, objectType, intType, intType, objectType, objectType,
                                        intType, intType, objectType, intType, objectType
                                    )
                                    method = ReflectionCache.resolve(offset, count, methodKey, 269971849, "", types)
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // Example: width 5, secondRow 2 and secondColumn 3 give index 13 in
                            // the row-major table.
                            val secondIndex = state.secondRow * key.code + state.secondColumn
                            val at = state.index
                            result[at] = table!![firstIndex]
                            result[at + 1] = table[secondIndex]
                        } else {
                            // Same row: both columns are moved by wrapIndex with step 1 and the
                            // width, written back into state, and each char is read from its own
                            // row at the new column.
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            if (firstRow == secondRow) {
                                val firstColumn = ReflectionHelper.wrapIndex(state.firstColumn, key.code, 1, key.code)
                                state.firstColumn = firstColumn
                                val nextSecondColumn = ReflectionHelper.wrapIndex(secondColumn, key.code, 1, key.code)
                                state.secondColumn = nextSecondColumn
                                val at = state.index
                                result[at] = table!![firstRow * key.code + firstColumn]
                                result[at + 1] = table[secondRow * key.code + nextSecondColumn]
                            } else {
                                val secondIndex = secondRow * key.code + state.firstColumn
                                val at = state.index
                                result[at] = table!![firstRow * key.code + secondColumn]
                                result[at + 1] = table[secondIndex]
                            }
                        }
                    }
                    next = state.index + 2
                }
            }
            // Every output char, including the odd trailing one and the identical pairs, is XORed
            // with 0x359a as the last step. Example: code 0x0041 becomes 0x35db. sequenceA is
            // stepped once per char.
            for (index in 0 until length) {
                sequenceA = (sequenceB + 43) % 128
                result[index] = (result[index].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }

        /**
         * Reverse-order table decoder. It maps charTableD through a reflective char method, gets
         * shiftValue from a reflective int call on seedA, then fills the output from the end of
         * the chosen input toward the start, reading the table and subtracting shiftValue.
         */
        private fun decodeStringB(offset: Int, text: String?, codes: IntArray?, encoded: String?, out: Array<Any?>) {
            val bytes = (if (encoded != null) encoded.toByteArray(charset("")) else encoded) as ByteArray?
            val chars = (if (text != null) text.toCharArray() else text) as CharArray?
            val cursor = ByteCursor()
            // As in decryptChars, the table is mapped entry by entry into a new array under method
            // key 1407859033, and the mapped copy is what gets indexed.
            var table = charTableD
            if (table != null) {
                sequenceB = (sequenceA + 93) % 128
                val size = table.size
                val decoded = CharArray(size)
                for (index in 0 until size) {
                    val c = table[index]
                    val value = try {
                        val args = arrayOf<Any?>(c.code)
                        var method = ReflectionCache.lookup(1407859033)
                        if (method == null) {
                            val methodOffset = 208 - View.resolveSize(0, 0)
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val count = 20 - elapsedRealtime.compareTo(0L)
                            val key = (TextUtils.lastIndexOf("", '0') + 1).toChar()
                            val nameShift: Byte = 0
                            val nameBase = nameShift
                            method = ReflectionCache.resolve(
                                methodOffset, count, key, 1697808517,
                                decodeStringC(nameShift.toInt(), nameBase, (nameBase.toInt() or 0x36).toByte().toInt()),
                                arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[index] = value
                }
                table = decoded
            }
            // shiftValue comes from the method under key 234821115 applied to seedA. It is
            // subtracted from each table char in the first two loops.
            val seed = seedA
            val shiftValue = try {
                val args = arrayOf<Any?>(seed)
                var method = ReflectionCache.lookup(234821115)
                if (method == null) {
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val methodOffset = packedPositionForGroup.compareTo(0L) + 1163
                    val count = ImageFormat.getBitsPerPixel(0) + 21
                    val key = ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 53157).toChar()
                    val nameShift: Byte = 0
                    val nameBase = nameShift
                    method = ReflectionCache.resolve(
                        methodOffset, count, key, 992455719,
                        decodeStringC(nameShift.toInt(), nameBase, (nameBase.toInt() or 0x39).toByte().toInt()),
                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                    )
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Byte loop: output index i reads bytes[length - 1 - i] plus offset as a table index.
            // Example: with 4 bytes, output 0 uses bytes[3] and output 3 uses bytes[0].
            if (useForward) {
                cursor.length = bytes!!.size
                val result = CharArray(cursor.length)
                cursor.position = 0
                while (true) {
                    val position = cursor.position
                    var last = cursor.length
                    if (position >= last) {
                        out[0] = String(result)
                        return
                    }
                    last--
                    result[position] = (table!![bytes[last - position] + offset].code - shiftValue).toChar()
                    // The loop has no increment of its own. The reflective call with the cursor
                    // passed twice is the only thing that moves cursor.position, so the loop ends
                    // only if that method advances it.
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        var method = ReflectionCache.lookup(-506134966)
                        if (method == null) {
                            val methodOffset = 189 - View.combineMeasuredStates(0, 0)
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val count = 20 - elapsedRealtimeNanos.compareTo(0L)
                            val key = Color.green(0).toChar()
                            val nameShift: Byte = 0
                            val nameBase = nameShift
                            method = ReflectionCache.resolve(
                                methodOffset, count, key, -687061098,
                                decodeStringC(nameShift.toInt(), nameBase, (nameBase.toInt() or 0x37).toByte().toInt()),
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Int-code loop, reached only when useForward is false and useSwapOrder is false.
            // Codes are read in reverse, offset is subtracted before indexing, and the position is
            // advanced locally.
            if (!useSwapOrder) {
                cursor.length = codes!!.size
                val result = CharArray(cursor.length)
                cursor.position = 0
                while (true) {
                    var position = cursor.position
                    var last = cursor.length
                    if (position >= last) {
                        break
                    }
                    last--
                    result[position] = (table!![codes[last - position] - offset].code - shiftValue).toChar()
                    position++
                    cursor.position = position
                }
                // sequenceA is stepped only after a complete decode on this branch.
                val decoded = String(result)
                sequenceA = (sequenceB + 113) % 128
                out[0] = decoded
                return
            }
            // Char loop, used when both flags select it. The parity of sequenceB plus 71 picks
            // between two index formulas for each char, and both advance through the reflective
            // cursor call.
            cursor.length = chars!!.size
            val result = CharArray(cursor.length)
            cursor.position = 0
            while (true) {
                val position = cursor.position
                var last = cursor.length
                if (position >= last) {
                    val decoded = String(result)
                    sequenceB = (sequenceA + 97) % 128
                    out[0] = decoded
                    return
                }
                val counter = sequenceB + 71
                sequenceA = counter % 128
                if (counter % 2 != 0) {
                    result[position] = (table!![chars[position].code * offset].code ushr shiftValue).toChar()
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        var method = ReflectionCache.lookup(-506134966)
                        if (method == null) {
                            val methodOffset = android.os.Process.getGidForName("") + 190
                            val count = TextUtils.getOffsetAfter("", 0) + 19
                            val key = View.resolveSize(0, 0).toChar()
                            val nameShift: Byte = 0
                            val nameBase = nameShift
                            method = ReflectionCache.resolve(
                                methodOffset, count, key, -687061098,
                                decodeStringC(nameShift.toInt(), nameBase, (nameBase.toInt() or 0x37).toByte().toInt()),
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    // Even counter: mirrors the byte loop, reading chars in reverse, subtracting
                    // offset and then subtracting shiftValue from the table char.
                    last--
                    result[position] = (table!![chars[last - position].code - offset].code - shiftValue).toChar()
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        var method = ReflectionCache.lookup(-506134966)
                        if (method == null) {
                            val methodOffset = (KeyEvent.getMaxKeyCode() shr 16) + 189
                            val count = MotionEvent.axisFromString("") + 20
                            val key = (TextUtils.indexOf("", '0') + 1).toChar()
                            val nameShift: Byte = 0
                            val nameBase = nameShift
                            method = ReflectionCache.resolve(
                                methodOffset, count, key, -687061098,
                                decodeStringC(nameShift.toInt(), nameBase, (nameBase.toInt() or 0x37).toByte().toInt()),
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
        }
    }
}
