/*
 * Retries a callable on a scheduled executor and reports the outcome, and Result2's companion
 * builds a four-slot state array from reflective checks on an Android Context. RetryTask.run calls
 * the callable and treats a thrown exception as a failed attempt. On failure it re-schedules
 * itself through scheduleRetry until the policy's attempt limit is passed. A success or a final
 * failure hands the result's callback to dispatch and completes the future with set. Class, member
 * and message names are rebuilt at run time by decodeString, decryptName, decryptMethodName,
 * decryptString and decodeMessage from key tables the companion init blocks fill, so those blocks
 * must run before any lookup.
 */
package com.assaabloy.mobilekeys.api.internal.retry

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.ReflectionHelper
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.codec.state.DecodeCursor
import com.codec.state.DecodeState
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import java.util.concurrent.ScheduledExecutorService

/** Runs the task and re-schedules itself with a growing delay until it succeeds or the policy allows no more attempts. */
internal class RetryTask(
    private val executor: ScheduledExecutorService,
    private val task: Callable<RetryTask.Result2>,
    private val policy: RetryPolicy
) : FutureTask<RetryTask.Result2>(task) {
    /**
     * Failed runs so far; it is raised once per failure before being compared with
     * policy.maxAttempts, so the count starts at 1 on the first failed retry decision.
     */
    private var attempts: Int = 0
    /**
     * Initial retry delay in policy.unit, taken from RetryPolicy.compute with the policy as its
     * only array element; scheduleRetry multiplies it after each scheduling.
     */
    private var delay: Int = RetryPolicy.compute(
        arrayOf<Any?>(policy), 2015593071, -2015593071, System.identityHashCode(policy)
    ) as Int

    /** Outcome of one attempt: whether it succeeded and the callback to hand to the executor. */
    class Result2(val success: Boolean, val value: ResultCallback?) {

        /**
         * Shared static state for the name decoders: key byte arrays, the short and byte tables,
         * and the integers tableOffset, charBase and cursorSeed that decodeString reads on every
         * call.
         */
        companion object {
            private var nameKeyBytes: ByteArray? = null
            private var nameKeyOffset: Int = 0
            private var methodKeyBytes: ByteArray? = null
            private var methodKeyOffset: Int = 0
            private var shortTable: ShortArray? = null
            private var tableOffset: Int = 0
            private var charBase: Int = 0
            private var cursorSeed: Int = 0
            private var byteTable: ByteArray? = null

            /**
             * Runs on first use of Result2: the method and name keys are installed before the
             * table values, so the decoders find their key arrays set whenever evaluate is called.
             */
            init {
                initMethodKeys()
                initNameKeys()
                tableOffset = 1401862936
                charBase = 339126790
                cursorSeed = -1259050392
                byteTable = byteArrayOf()
            }

            /**
             * Builds a string of 1 - 3*length bytes, so callers pass a non-positive length; for
             * example, length -2 gives 7 bytes. The first byte comes from start + 107, and each
             * later byte is the running value minus the next key byte.
             */
            private fun decryptMethodName(length: Int, start: Short, offset: Byte): String {
                var value = start + 107
                var position = offset + 4
                val size = length * 3
                val keyBytes = methodKeyBytes
                val bytes = ByteArray(1 - size)
                val last = 0 - size
                var index = -1
                if (keyBytes == null) {
                    value = -value + last
                    index = -1
                }
                // The position advances before the write, so the first key byte read is at offset
                // + 5. The loop stops when the index reaches last, which is -3*length, the final
                // slot of the array.
                while (true) {
                    position++
                    index++
                    bytes[index] = value.toByte()
                    if (index == last) {
                        // Each byte is masked to 0..255 before becoming a char, so the string
                        // holds only Latin-1 code points.
                        return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
                    }
                    // Each step subtracts a key byte from the running value, so every output byte
                    // depends on all key bytes read before it.
                    value = -keyBytes!![position] + value
                }
            }

            /** Builds the state array {mixed value, seed, null, status} from checks on the given context. */
            @JvmStatic
            fun evaluate(context: Context?, seed: Int, options: Int, salt: Int): Array<Any?> {
                // With no context, none of the checks run: the status slot is set equal to the
                // seed, and only the mixed value is computed before returning.
                if (context == null) {
                    val result = arrayOfNulls<Any>(4)
                    val mixed = IntArray(1)
                    result[0] = mixed
                    val seedHolder = IntArray(1)
                    result[1] = seedHolder
                    val statusHolder = IntArray(1)
                    result[3] = statusHolder
                    seedHolder[0] = seed
                    statusHolder[0] = seed
                    result[2] = null
                    val masked = (seed.inv() or 0x1f7fe3ef).inv()
                    val value = androidx.camera.core.impl.b_2.B(
                        (seed or 0xe7fafed9.toInt()).inv() or masked, 470,
                        (((0xe78afe91.toInt() or seed).inv() or 0x700048 or masked) * -470) - 309303193, salt
                    )
                    // Three xor-shift steps scramble the helper's int. For example, 1 becomes 8193
                    // after the shl 13 step, stays 8193 after the ushr 17 step, and ends as 270369
                    // after the shl 5 step. Every branch below ends with this same scramble.
                    val shifted = value xor (value shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    mixed[0] = folded xor (folded shl 5)
                    return result
                }
                // Resolves a class and a no-argument method by decoded names and invokes that
                // method on the context; the returned object is the target the bit test below
                // reads from.
                val target: Any? = try {
                    val classMask = View.MeasureSpec.getSize(0).toByte()
                    val maxVolume = AudioTrack.getMaxVolume()
                    val classStart = -1203245367 + (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                    val classAdjust = (ViewConfiguration.getEdgeSlop() shr 16).toShort()
                    val classStepKey = 1597849627 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                    val classLengthKey = -41 - (ViewConfiguration.getLongPressTimeout() shr 16)
                    val className = arrayOfNulls<Any>(1)
                    decodeString(classMask, classStart, classAdjust, classStepKey, classLengthKey, className)
                    // The decoded name is interned before Class.forName, and a missing class or
                    // method ends up in the catch below.
                    val targetClass = Class.forName((className[0] as String).intern())
                    val methodMask = (Process.myPid() shr 22).toByte()
                    val methodStart = -1203245343 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val methodAdjust =
                        ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) - 1).toShort()
                    val methodStepKey = TextUtils.indexOf("", "", 0) + 1597849633
                    val methodLengthKey = TextUtils.indexOf("", '0') - 40
                    val methodName = arrayOfNulls<Any>(1)
                    decodeString(methodMask, methodStart, methodAdjust, methodStepKey, methodLengthKey, methodName)
                    targetClass.getMethod((methodName[0] as String).intern()).invoke(context)
                } catch (e: Throwable) {
                    // Reflective calls wrap failures in InvocationTargetException; rethrowing the
                    // cause surfaces the underlying exception, and the Throwable itself is thrown
                    // when there is no cause.
                    throw e.cause ?: e
                }
                val ownerMask = KeyEvent.keyCodeFromString("").toByte()
                val ownerStart = ExpandableListView.getPackedPositionChild(0L) - 1203245324
                val ownerAdjust = (TextUtils.indexOf("", '0') + 1).toShort()
                val ownerStepKey = 1597849626 - Process.getGidForName("")
                val ownerLengthKey = Color.rgb(0, 0, 0) + 16777175
                val ownerName = arrayOfNulls<Any>(1)
                decodeString(ownerMask, ownerStart, ownerAdjust, ownerStepKey, ownerLengthKey, ownerName)
                // The owner class and member name decoded here tell ReflectionHelper.readInt which
                // int field of the target to read.
                val ownerClass = Class.forName((ownerName[0] as String).intern())
                val memberMask = (ViewConfiguration.getLongPressTimeout() shr 16).toByte()
                val memberStart = -1203245291 - ((Process.getThreadPriority(0) + 20) shr 6)
                val memberAdjust = TextUtils.getTrimmedLength("").toShort()
                val memberStepKey = 1597849631 - TextUtils.lastIndexOf("", '0', 0)
                val memberLengthKey = TextUtils.indexOf("", '0') - 40
                val memberName = arrayOfNulls<Any>(1)
                decodeString(memberMask, memberStart, memberAdjust, memberStepKey, memberLengthKey, memberName)
                val state: Array<Any?>
                // Only bit 2 of the read int matters. For example, a value of 6 has it set and
                // takes this branch, while a value of 5 does not.
                if ((ReflectionHelper.readInt(target, ownerClass, memberName[0] as String) and 2) != 0) {
                    state = arrayOfNulls(4)
                    val mixed = IntArray(1)
                    state[0] = mixed
                    val seedHolder = IntArray(1)
                    state[1] = seedHolder
                    val statusHolder = IntArray(1)
                    state[3] = statusHolder
                    seedHolder[0] = seed
                    // The status slot differs from the seed only on this path. For example, seed
                    // 0x10 gives status 0x11, which makes the comparison at 188 return this state
                    // at once.
                    statusHolder[0] = seed xor 1
                    state[2] = null
                    val inverted = seed.inv() or 0x18b3577e
                    val value = androidx.camera.core.impl.b_2.c(
                        inverted.inv() or 0x300438, 495, (inverted * 495) - 1021854242, 16, salt
                    )
                    val shifted = value xor (value shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    mixed[0] = folded xor (folded shl 5)
                } else {
                    state = arrayOfNulls(4)
                    val mixed = IntArray(1)
                    state[0] = mixed
                    val seedHolder = IntArray(1)
                    state[1] = seedHolder
                    val statusHolder = IntArray(1)
                    state[3] = statusHolder
                    seedHolder[0] = seed
                    // When the bit is clear, the status equals the seed, so the comparison at 188
                    // falls through and the checks continue; this array is not returned.
                    statusHolder[0] = seed
                    state[2] = null
                    val inverted = seed.inv()
                    val value = androidx.camera.core.impl.b_2.B(
                        (0xe1abc320.toInt() or inverted).inv() or 0x1e441887 or (0x19ba758 or inverted).inv(), 50,
                        (((0xffefdba7.toInt() or seed).inv() or (inverted or 0xe1bbe778.toInt()).inv()) * 50) +
                            (((seed or 0x19ba758) * -50) - 2082295847), salt
                    )
                    val shifted = value xor (value shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    mixed[0] = folded xor (folded shl 5)
                }
                // Any status other than the seed means a finding was recorded, so the state is
                // returned without running the remaining checks.
                if ((state[3] as IntArray)[0] != seed) {
                    return state
                }
                // Gets a Set from a static no-argument method, resolved on first use; the two
                // static field values below are then tested for membership in it.
                val activeSet: Set<*>? = try {
                    // ReflectionCache.lookup is tried first with a fixed id; only on null is the
                    // member resolved from the decoded name and the parameter values computed
                    // here.
                    var method: Any? = ReflectionCache.lookup(-368062102)
                    if (method == null) {
                        val lookupIndex = 1851 - ((Process.getThreadPriority(0) + 20) shr 6)
                        val lookupKey = (25163 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar()
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val lookupLength = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 19
                        val base: Byte = 0
                        val step: Byte = base
                        val name = arrayOfNulls<Any>(1)
                        decryptName(base.toInt(), step, (step + 1).toByte().toInt(), name)
                        method = ReflectionCache.resolve(
                            lookupIndex, lookupKey, lookupLength, 279603898, false, name[0] as String,
                            arrayOfNulls<Class<*>>(0)
                        )
                    }
                    (method as Method).invoke(null) as Set<*>?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // First static field whose value is looked up in the set; the field is resolved
                // with no parameter types and read with a null receiver.
                var firstField: Any? = ReflectionCache.lookup(-1518845680)
                if (firstField == null) {
                    val lookupIndex = (KeyEvent.getMaxKeyCode() shr 16) + 1851
                    val lookupKey = (KeyEvent.normalizeMetaState(0) + 25163).toChar()
                    val lookupLength = 19 - (KeyEvent.getMaxKeyCode() shr 16)
                    val base: Byte = 0
                    val step: Byte = base
                    val name = arrayOfNulls<Any>(1)
                    decryptName(base.toInt(), step, (step + 2).toByte().toInt(), name)
                    firstField = ReflectionCache.resolve(
                        lookupIndex, lookupKey, lookupLength, 1608383168, false, name[0] as String, null
                    )
                }
                // The set is dereferenced with !!, so a null return from the static method throws
                // here rather than counting as not listed.
                var listed = activeSet!!.contains((firstField as Field).get(null))
                // The second field is read only when the first value is absent, so at most one of
                // the two matches is needed.
                if (!listed) {
                    var secondField: Any? = ReflectionCache.lookup(-1517922159)
                    if (secondField == null) {
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val lookupIndex =
                            1851 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
                        val lookupKey = (25163 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()
                        val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                        val lookupLength = 18 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1)
                        val base: Byte = 0
                        val step: Byte = base
                        val name = arrayOfNulls<Any>(1)
                        decryptName(base.toInt(), step, (step + 3).toByte().toInt(), name)
                        secondField = ReflectionCache.resolve(
                            lookupIndex, lookupKey, lookupLength, 1596187457, false, name[0] as String, null
                        )
                    }
                    listed = activeSet.contains((secondField as Field).get(null))
                }
                // Returns with the status equal to the seed when either value is listed and the
                // platform is API level 30 exactly; every other combination goes on to the options
                // test.
                if (listed && Build.VERSION.SDK_INT == 30) {
                    val result = arrayOfNulls<Any>(4)
                    val mixed = IntArray(1)
                    result[0] = mixed
                    val seedHolder = IntArray(1)
                    result[1] = seedHolder
                    val statusHolder = IntArray(1)
                    result[3] = statusHolder
                    seedHolder[0] = seed
                    statusHolder[0] = seed
                    result[2] = null
                    val value = androidx.camera.core.impl.b_2.c(
                        (seed.inv() or 0x29f5f67b).inv() or 0x9e59243, 576,
                        (((0x9f5d243 or seed).inv() or 0x20002438) * 576) + 1143892087, 5340672, salt
                    )
                    val shifted = value xor (value shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    mixed[0] = folded xor (folded shl 5)
                    return result
                }
                // Bit 0x20 of options turns the property check off. For example, options 0x20
                // skips it, while options 0x10 runs it.
                if ((options and 0x20) == 0) {
                    // Any exception during the check counts as no match
                    val equals: Boolean = try {
                        // Up to API level 33, the check compares a string result; on later levels
                        // it uses a numeric result instead.
                        if (Build.VERSION.SDK_INT <= 33) {
                            val propertyMask = (-1 - MotionEvent.axisFromString("")).toByte()
                            val propertyStart = ExpandableListView.getPackedPositionGroup(0L) - 1203245258
                            val propertyAdjust = TextUtils.indexOf("", "", 0).toShort()
                            val propertyStepKey = 1597849643 - KeyEvent.getModifierMetaStateMask().toByte()
                            val propertyLengthKey = View.MeasureSpec.getSize(0) - 41
                            val propertyOut = arrayOfNulls<Any>(1)
                            decodeString(
                                propertyMask, propertyStart, propertyAdjust, propertyStepKey, propertyLengthKey,
                                propertyOut
                            )
                            val propertyName = (propertyOut[0] as String).intern()
                            // Calls a static method that takes one String, the decoded property
                            // name, and keeps whatever object it returns for the equality test
                            // below.
                            val propertyValue: Any? = try {
                                val args = arrayOf<Any?>(propertyName)
                                var method: Any? = ReflectionCache.lookup(1126506292)
                                if (method == null) {
                                    val lookupIndex = TextUtils.indexOf("", "") + 2055
                                    val lookupKey = (-1 - Process.getGidForName("")).toChar()
                                    val lookupLength = ((Process.getThreadPriority(0) + 20) shr 6) + 20
                                    val base: Byte = 0
                                    val step: Byte = base
                                    val name = arrayOfNulls<Any>(1)
                                    decryptName(base.toInt(), step, step.toInt(), name)
                                    method = ReflectionCache.resolve(
                                        lookupIndex, lookupKey, lookupLength, -1182751516, false, name[0] as String,
                                        arrayOf<Class<*>?>(String::class.java)
                                    )
                                }
                                (method as Method).invoke(null, *args)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val expectedMask = (-1 - TextUtils.indexOf("", '0', 0)).toByte()
                            val expectedStart = -1203245245 - KeyEvent.normalizeMetaState(0)
                            val minVolume = AudioTrack.getMinVolume()
                            val expectedAdjust =
                                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toShort()
                            val expectedStepKey = MotionEvent.axisFromString("") + 1597849580
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val expectedLengthKey =
                                -41 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
                            val expectedOut = arrayOfNulls<Any>(1)
                            decodeString(
                                expectedMask, expectedStart, expectedAdjust, expectedStepKey, expectedLengthKey,
                                expectedOut
                            )
                            // The property value is dereferenced with !!, so a null result throws,
                            // and the catch at 383 turns that into no match.
                            propertyValue!!.equals((expectedOut[0] as String).intern())
                        } else {
                            // From API level 34, the same kind of static call is made with a
                            // different decoded name, and its result is cast to Long.
                            val propertyMask = (Process.myPid() shr 22).toByte()
                            val propertyStart = -1203245286 - Color.argb(0, 0, 0, 0)
                            val propertyAdjust = KeyEvent.keyCodeFromString("").toShort()
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val propertyStepKey =
                                1597849578 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                            val propertyLengthKey = TextUtils.lastIndexOf("", '0') - 40
                            val propertyOut = arrayOfNulls<Any>(1)
                            decodeString(
                                propertyMask, propertyStart, propertyAdjust, propertyStepKey, propertyLengthKey,
                                propertyOut
                            )
                            val propertyName = (propertyOut[0] as String).intern()
                            val longValue: Long = try {
                                val args = arrayOf<Any?>(propertyName)
                                var method: Any? = ReflectionCache.lookup(-906032258)
                                if (method == null) {
                                    val lookupIndex = 1831 - ((Process.getThreadPriority(0) + 20) shr 6)
                                    val lookupKey = TextUtils.getOffsetBefore("", 0).toChar()
                                    val lookupLength = 20 - (ViewConfiguration.getPressedStateDuration() shr 16)
                                    val base: Byte = 0
                                    val step: Byte = base
                                    val name = arrayOfNulls<Any>(1)
                                    decryptName(base.toInt(), step, step.toInt(), name)
                                    method = ReflectionCache.resolve(
                                        lookupIndex, lookupKey, lookupLength, 861581486, false, name[0] as String,
                                        arrayOf<Class<*>?>(String::class.java)
                                    )
                                }
                                (method as Method).invoke(null, *args) as Long
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // Combines the long result with the seed through masks and
                            // multiplications in 64-bit arithmetic; overflow wraps, and only the
                            // halves taken below matter.
                            val constant = -948688778L
                            val factor = 988L
                            val allBits = -1L
                            val invertedValue = longValue xor allBits
                            val seedBits = seed.toLong()
                            val invertedSeed = seedBits xor allBits
                            val combined = factor * (
                                (((constant xor allBits) or invertedValue) xor allBits) or
                                    ((invertedValue or seedBits) xor allBits) or
                                    ((invertedSeed or constant or longValue) xor allBits)
                                ) + (
                                -988 * (constant or invertedValue) + (
                                    ((((invertedValue or invertedSeed or constant) xor allBits) or
                                        ((constant or longValue or seedBits) xor allBits)) * factor) +
                                        (-987 * longValue + 989 * constant)
                                    )
                                ) + 1910335114
                            val invertedSeedInt = seed.inv()
                            val narrowed = (0x3ae68e8b or seed).inv()
                            // The check ANDs the upper 32 bits of combined with one seed-derived
                            // int and the lower 32 bits with another, then ORs the two parts into
                            // one int.
                            val check = ((combined shr 32).toInt() and (
                                narrowed * 880 + (
                                    (((0xc5197174.toInt() or invertedSeedInt).inv() or 0x1ac3c71f or narrowed) * -880) +
                                        ((((0xc5197174.toInt() or seed).inv() or 0x1ac2860b or
                                            (0xe53c38e0.toInt() or seed).inv()) * -880) - 818885110)
                                    )
                                )) or (combined.toInt() and (
                                (((0x10103c83 or seed).inv() or 0x8a454150.toInt() or
                                    (invertedSeedInt or 0xffefeffe.toInt()).inv()) * 369) + (
                                    (((0xefefc37c.toInt() or invertedSeedInt).inv() or 0x9a456dd2.toInt()) * -369) +
                                        (((0x9a557dd3.toInt() or invertedSeedInt) * -369) + 802172634)
                                    )
                                ))
                            // Only an exact result of 1 counts as a match; any other value,
                            // including 0, does not.
                            check == 1
                        }
                    } catch (e: Exception) {
                        // Catches Exception only, so an Error raised during the check still
                        // propagates out of evaluate.
                        false
                    }
                    if (equals) {
                        val result = arrayOfNulls<Any>(4)
                        val mixed = IntArray(1)
                        result[0] = mixed
                        val seedHolder = IntArray(1)
                        result[1] = seedHolder
                        val statusHolder = IntArray(1)
                        result[3] = statusHolder
                        seedHolder[0] = seed
                        // A property match gives status seed xor 0xa. For example, seed 0x10 gives
                        // 0x1a, a value distinct from the seed xor 1 used for the bit test.
                        statusHolder[0] = seed xor 0xa
                        result[2] = null
                        val value = androidx.camera.core.impl.b_2.c(
                            (0xc0682661.toInt() or seed).inv() or 0x1fa7f566, 301,
                            (((0x1fa7f566 or seed).inv() or (seed.inv() or 0x3f97d99e).inv()) * -301) +
                                (((0xffdfdb9f.toInt() or seed).inv() * -301) + 568949590),
                            16, salt
                        )
                        val shifted = value xor (value shl 13)
                        val folded = shifted xor (shifted ushr 17)
                        mixed[0] = folded xor (folded shl 5)
                        return result
                    }
                }
                // Default outcome when no check matched or the property check was skipped: the
                // status equals the seed and a fresh mixed value is built.
                val result = arrayOfNulls<Any>(4)
                val mixed = IntArray(1)
                result[0] = mixed
                val seedHolder = IntArray(1)
                result[1] = seedHolder
                val statusHolder = IntArray(1)
                result[3] = statusHolder
                seedHolder[0] = seed
                statusHolder[0] = seed
                result[2] = null
                val value = androidx.camera.core.impl.b_2.B(
                    (seed or 0xfffff7b7.toInt()).inv(), 283,
                    (((0xe0b87794.toInt() or seed).inv() or 0x1f478023) * -283) - 1275426072, salt
                )
                val shifted = value xor (value shl 13)
                val folded = shifted xor (shifted ushr 17)
                mixed[0] = folded xor (folded shl 5)
                return result
            }

            /** Decodes a class or member name from the byte or short table; the result is stored in out[0]. */
            private fun decodeString(
                mask: Byte,
                start: Int,
                adjust: Short,
                stepKey: Int,
                lengthKey: Int,
                out: Array<Any?>
            ) {
                // Rebuilds a string char by char: a helper gives the length, the first char comes
                // from a second helper, and the rest are read backwards from a table as deltas
                // from the previous char.
                val cursor = DecodeCursor()
                val builder = StringBuilder()
                val base = charBase
                // The length comes from a static helper with two int arguments, lengthKey and
                // charBase, invoked through the cached Method.
                var length: Int = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = base
                    args[0] = lengthKey
                    var method: Any? = ReflectionCache.lookup(784056387)
                    if (method == null) {
                        val lookupIndex = 1279 - (Process.myTid() shr 22)
                        val lookupKey = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                        val cpuTime = Process.getElapsedCpuTime()
                        val lookupLength = 19 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)
                        val first = methodKeyBytes!![1]
                        val previous = (first - 1).toByte()
                        val name = decryptMethodName(previous.toInt(), previous.toShort(), (-first).toByte())
                        val types = arrayOfNulls<Class<*>>(2)
                        types[0] = Int::class.javaPrimitiveType
                        types[1] = types[0]
                        method = ReflectionCache.resolve(lookupIndex, lookupKey, lookupLength, -736199789, false, name, types)
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // A length of -1 means the real length must be read from a table; the flag is also
                // added to the cursor's start position at 528.
                val tableFlag: Int = if (length == -1) 1 else 0
                if (tableFlag != 0) {
                    // When the byte table exists, each entry is passed through a single-int helper
                    // into a new array; the loaded field itself is left unchanged.
                    var table = byteTable
                    if (table != null) {
                        val size = table.size
                        val decodedTable = ByteArray(size)
                        for (index in 0 until size) {
                            val raw = table[index]
                            val byteValue: Byte = try {
                                val args = arrayOf<Any?>(raw.toInt())
                                var method: Any? = ReflectionCache.lookup(1121727340)
                                if (method == null) {
                                    val lookupIndex = 2173 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                                    val lookupKey = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                                    val lookupLength = 19 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                                    val first = methodKeyBytes!![1]
                                    val same: Byte = first
                                    method = ReflectionCache.resolve(
                                        lookupIndex, lookupKey, lookupLength, -1199994692, false,
                                        decryptMethodName((first - 1).toByte().toInt(), same.toShort(), (-same).toByte()),
                                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                                    )
                                }
                                (method as Method).invoke(null, *args) as Byte
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            decodedTable[index] = byteValue
                        }
                        table = decodedTable
                    }
                    // The same two-int helper used for the length turns start and tableOffset into
                    // an index into the byte table.
                    if (table != null) {
                        val source = byteTable
                        val offset = tableOffset
                        val position: Int = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = offset
                            args[0] = start
                            var method: Any? = ReflectionCache.lookup(784056387)
                            if (method == null) {
                                val lookupIndex = KeyEvent.getDeadChar(0, 0) + 1279
                                val lookupKey = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                                val lookupLength = 18 - TextUtils.getOffsetAfter("", 0)
                                val first = methodKeyBytes!![1]
                                val previous = (first - 1).toByte()
                                val name = decryptMethodName(previous.toInt(), previous.toShort(), (-first).toByte())
                                val types = arrayOfNulls<Class<*>>(2)
                                types[0] = Int::class.javaPrimitiveType
                                types[1] = types[0]
                                method = ReflectionCache.resolve(
                                    lookupIndex, lookupKey, lookupLength, -736199789, false, name, types
                                )
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // The stored byte is xored with the 64-bit key, narrowed to a byte, offset
                        // by the keyed charBase, and narrowed again, so the length fits a signed
                        // byte.
                        length = ((source!![position].toLong() xor 0x358da1bc1436aa2eL).toInt().toByte() +
                            (charBase.toLong() xor 0x358da1bc1436aa2eL).toInt()).toByte().toInt()
                    } else {
                        // Without a byte table, the length comes from the short table at start
                        // plus the keyed offset and is narrowed to a short instead.
                        length = ((shortTable!![start + (tableOffset.toLong() xor 0x358da1bc1436aa2eL).toInt()]
                            .toLong() xor 0x358da1bc1436aa2eL).toInt().toShort() +
                            (charBase.toLong() xor 0x358da1bc1436aa2eL).toInt()).toShort().toInt()
                    }
                }
                // A length of zero or less skips decoding, and out[0] then receives an empty
                // string.
                if (length > 0) {
                    // The cursor starts at the last char's slot, start + length - 2 plus the keyed
                    // offset and the table flag, because the loop below reads the table backwards.
                    cursor.position = start + length - 2 + (tableOffset.toLong() xor 0x358da1bc1436aa2eL).toInt() + tableFlag
                    val seedValue = cursorSeed
                    // A four-argument helper, given the cursor, stepKey, cursorSeed and the
                    // builder, produces the first char; the code after it relies on the helper
                    // setting cursor.current and returning a StringBuilder.
                    val appended: Any? = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = builder
                        args[2] = seedValue
                        args[1] = stepKey
                        args[0] = cursor
                        var method: Any? = ReflectionCache.lookup(1124624070)
                        if (method == null) {
                            val lookupIndex = (ViewConfiguration.getTapTimeout() shr 16) + 985
                            val lookupKey = (-1 - Process.getGidForName("")).toChar()
                            val lookupLength = 17 - Color.alpha(0)
                            val types = arrayOfNulls<Class<*>>(4)
                            types[0] = Any::class.java
                            types[1] = Int::class.javaPrimitiveType
                            types[2] = types[1]
                            types[3] = Any::class.java
                            method = ReflectionCache.resolve(lookupIndex, lookupKey, lookupLength, -1179788010, false, "", types)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    (appended as StringBuilder).append(cursor.current)
                    // Every later char is a delta from the previous one, so previous must be set
                    // before the loop starts.
                    cursor.previous = cursor.current
                    var table = byteTable
                    if (table != null) {
                        val size = table.size
                        val decodedTable = ByteArray(size)
                        for (index in 0 until size) {
                            decodedTable[index] = (table[index].toLong() xor 0x358da1bc1436aa2eL).toInt().toByte()
                        }
                        table = decodedTable
                    }
                    // Whether bytes or shorts are read depends only on byteTable being non-null,
                    // and that choice holds for the whole string.
                    val useBytes = if (table != null) 1 else 0
                    var step = 1
                    // cursor.index runs from 1 up to length - 1, so together with the first char
                    // the result has exactly length chars.
                    while (true) {
                        cursor.index = step
                        if (cursor.index >= length) {
                            break
                        }
                        if (useBytes != 0) {
                            // The post-decrement reads the current slot and then steps back by
                            // one, which walks the table from its end toward start.
                            val raw = (byteTable!![cursor.position--].toLong() xor 0x358da1bc1436aa2eL).toInt().toByte()
                            // The delta is (raw + adjust) narrowed and sign-extended, then xored
                            // with mask. For example, a previous char of 'a' (97) with raw +
                            // adjust = 1 and mask 0 gives 'b'.
                            cursor.current = (cursor.previous.code + ((raw + adjust).toByte().toInt() xor mask.toInt())).toChar()
                        } else {
                            val raw = (shortTable!![cursor.position--].toLong() xor 0x358da1bc1436aa2eL).toInt().toShort()
                            cursor.current = (cursor.previous.code + ((raw + adjust).toShort().toInt() xor mask.toInt())).toChar()
                        }
                        builder.append(cursor.current)
                        cursor.previous = cursor.current
                        step = cursor.index + 1
                    }
                }
                // The result is passed back through out[0], so callers read and cast it from the
                // array they passed in.
                out[0] = builder.toString()
            }

            /**
             * Sets the key bytes that decryptName adds to its running value; the companion init
             * calls it before any name is decoded.
             */
            @JvmStatic
            fun initNameKeys() {
                nameKeyBytes = byteArrayOf()
                nameKeyOffset = 129
            }

            /**
             * Sets the key bytes that decryptMethodName subtracts; it runs first in the companion
             * init.
             */
            @JvmStatic
            fun initMethodKeys() {
                methodKeyBytes = byteArrayOf()
                methodKeyOffset = 254
            }

            /**
             * Builds a string of 2*length + 1 bytes: the first is start + 97, and each later byte
             * adds the next key byte. For example, length 3 gives 7 bytes.
             */
            private fun decryptName(length: Int, offset: Byte, start: Int, out: Array<Any?>) {
                var position = 3 - offset * 4
                var value = start + 97
                val keyBytes = nameKeyBytes
                val size = length * 2 + 1
                val bytes = ByteArray(size)
                var index: Int
                if (keyBytes == null) {
                    index = 0
                    value = position + size
                } else {
                    index = 0
                }
                while (true) {
                    position++
                    bytes[index] = value.toByte()
                    // The index is raised before the comparison, so exactly size bytes are written
                    // before the string is returned.
                    if (++index == size) {
                        out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
                        return
                    }
                    value += keyBytes!![position]
                }
            }
        }
    }

    /**
     * Overrides FutureTask.run, so the callable is called directly here, and the future completes
     * only through set on success or after the last allowed failure.
     */
    override fun run() {
        // Starts from the shared failed result, so an exception from call() is handled exactly
        // like a returned failure with no callback.
        var result: Result2? = emptyResult
        try {
            result = task.call()
        } catch (e: Exception) {
            // The warning text is decoded on demand, and the exception is passed to the logger
            // with it; processing then continues as a failed attempt.
            val messageKey = View.MeasureSpec.getMode(0) + 57917
            val message = arrayOfNulls<Any>(1)
            decodeMessage("", messageKey, message)
            logger!!.warn((message[0] as String).intern(), e)
        }
        // The result is never null here, because it is either the shared failed result or what
        // call() returned; a null returned by call() would fail at the !!.
        if (!result!!.success) {
            attempts++
            if (attempts > policy.maxAttempts) {
                val messageKey = TextUtils.getCapsMode("", 0, 0) + 35569
                val message = arrayOfNulls<Any>(1)
                decodeMessage("", messageKey, message)
                logger!!.warn((message[0] as String).intern(), java.lang.Integer.valueOf(policy.maxAttempts))
                // On giving up, the callback is still dispatched and the future completes with the
                // failed result, so waiters on get() are released.
                dispatch(result.value)
                set(result)
                return
            }
            val messageKey = TextUtils.indexOf("", "", 0, 0) + 63521
            val message = arrayOfNulls<Any>(1)
            decodeMessage("", messageKey, message)
            logger!!.debug((message[0] as String).intern(), java.lang.Integer.valueOf(attempts))
            // Re-schedules without calling set, so the future stays pending until a later run
            // succeeds or gives up.
            scheduleRetry()
            return
        }
        // On success, the callback runs on the executor, and set publishes the result to anyone
        // blocked on get().
        dispatch(result.value)
        set(result)
    }

    /**
     * Schedules this same task again after the current delay and then grows the delay for the next
     * failure.
     */
    private fun scheduleRetry() {
        executor.schedule(this, delay.toLong(), policy.unit)
        // The delay is multiplied after scheduling. For example, a starting delay of 100 with
        // retries 2 gives waits of 100, 200 and then 400.
        delay *= policy.retries
    }

    /**
     * A null callback is skipped; otherwise it is wrapped in AppletInfo and executed on the
     * executor rather than on the calling thread.
     */
    private fun dispatch(callback: ResultCallback?) {
        if (callback != null) {
            executor.execute(AppletInfo(callback))
        }
    }

    /**
     * Shared across all RetryTask instances: the message-decoding keys, the logger and the single
     * failed result that run starts from.
     */
    companion object {
        private var stringKeyBytes: ByteArray? = null
        private var stringKeyOffset: Int = 0
        private var cipherKey: Long = 0
        private val logger: Log4KeysLogger?
        private val emptyResult: Result2

        init {
            initStringKeys()
            initCipherKey()
            // The logger comes from a static method that takes a Class and is invoked with
            // RetryTask's class; a resolution failure throws its cause out of the class
            // initializer.
            logger = try {
                val args = arrayOf<Any?>(RetryTask::class.java)
                val cached: Any? = ReflectionCache.lookup(1473855045)
                ((if (cached == null) ReflectionCache.resolve(
                    750 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    (Process.getGidForName("") + 1).toChar(),
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 42, -1384348267, false, "",
                    arrayOf<Class<*>?>(Class::class.java)
                ) else cached) as Method).invoke(null, *args) as Log4KeysLogger?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // One immutable failed result with no callback, reused by every run as its starting
            // value.
            emptyResult = Result2(false, null)
        }

        /**
         * Builds a string of 1 - 4*seed bytes, so seed must be zero or negative; for example, seed
         * -1 gives 5 bytes. Each byte after the first adds the next key byte, starting at start +
         * 5.
         */
        private fun decryptString(seed: Byte, start: Int, base: Int): String {
            val lengthFactor = seed * 4
            var value = base * 2 + 109
            var position = start + 4
            val keyBytes = stringKeyBytes
            val bytes = ByteArray(1 - lengthFactor)
            val last = 0 - lengthFactor
            var index: Int
            if (keyBytes == null) {
                index = 0
                value = position + value
            } else {
                index = 0
            }
            // The loop returns once the index equals last, which is -4*seed, the final slot of the
            // array.
            while (true) {
                bytes[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
                }
                position++
                val keyByte = keyBytes!![position]
                index = next
                value += keyByte
            }
        }

        /**
         * 64-bit key that decodeMessage mixes with a constant and xors into every value it
         * decodes.
         */
        @JvmStatic
        fun initCipherKey() {
            cipherKey = -2408811978830083347L
        }

        @JvmStatic
        fun initStringKeys() {
            stringKeyBytes = byteArrayOf()
            // Key bytes for decryptString; the companion init sets them before the logger lookup
            // and before any message is decoded.
            stringKeyOffset = 185
        }

        /** Decodes an obfuscated log message through reflectively resolved helpers; the result is stored in out[0]. */
        private fun decodeMessage(encoded: String?, key: Int, out: Array<Any?>) {
            // Decodes in two passes: the first stores a keyed long for each input char, and the
            // second narrows each long to a char.
            val chars = encoded?.toCharArray()
            val state = DecodeState()
            state.key = key
            // The input must be non-null; a null string fails here with a NullPointerException.
            val length = chars!!.size
            val values = LongArray(length)
            state.index = 0
            // The loop never increments state.index itself, so it ends only because the helper
            // invoked at 764 advances it.
            while (state.index < chars.size) {
                val index = state.index
                val current = chars[index]
                val longValue: Long = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = state
                    args[1] = state
                    args[0] = current.code
                    var method: Any? = ReflectionCache.lookup(-1616210531)
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val lookupIndex = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 1522
                        val lookupKey = (View.resolveSize(0, 0) + 57548).toChar()
                        val lookupLength = 19 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        val base: Byte = 0
                        val step = (base - 1).toByte()
                        method = ReflectionCache.resolve(
                            lookupIndex, lookupKey, lookupLength, 1695493709, false,
                            decryptString(base, step.toInt(), (step + 1).toByte().toInt()),
                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Each helper result is xored with the cipher key, which is itself xored with a
                // fixed constant, so both values must stay paired for the output to decode.
                values[index] = longValue xor (cipherKey xor 0xbb85b16d4217a3c2uL.toLong())
                // A two-argument helper receives the state twice and is expected to move
                // state.index forward; without that, the loop would not end.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method: Any? = ReflectionCache.lookup(-932564800)
                    if (method == null) {
                        val lookupIndex = TextUtils.indexOf("", "", 0, 0) + 1647
                        val lookupKey = (19991 - Color.red(0)).toChar()
                        val lookupLength = ExpandableListView.getPackedPositionChild(0L) + 21
                        val base: Byte = 0
                        val step = (base - 1).toByte()
                        method = ReflectionCache.resolve(
                            lookupIndex, lookupKey, lookupLength, 852462352, false,
                            decryptString(base, step.toInt(), (-step).toByte().toInt()),
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second pass resets the index and uses the same advancing helper to walk the
            // stored values.
            val decoded = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                // Only the low 16 bits survive the narrowing. For example, 0x10041 becomes 'A'
                // (0x41).
                decoded[index] = values[index].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method: Any? = ReflectionCache.lookup(-932564800)
                    if (method == null) {
                        val lookupIndex = Color.green(0) + 1647
                        val lookupKey = ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 19991).toChar()
                        val lookupLength = TextUtils.lastIndexOf("", '0', 0, 0) + 21
                        val base: Byte = 0
                        val step = (base - 1).toByte()
                        method = ReflectionCache.resolve(
                            lookupIndex, lookupKey, lookupLength, 852462352, false,
                            decryptString(base, step.toInt(), (-step).toByte().toInt()),
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The decoded chars become a new String, which is stored in out[0] for the caller to
            // intern and log.
            out[0] = String(decoded)
        }
    }
}
