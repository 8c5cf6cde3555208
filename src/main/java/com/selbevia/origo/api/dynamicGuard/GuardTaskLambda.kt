/*
 * Runs as a coroutine body that rewrites a shared static slot and, once more than 2000 ms have
 * passed since engine.lastSeen, calls a probe method with the engine's context, then calls
 * AntiTamperGuard.runGuard unless the probe returned 1. The slot is an Object array: a LongArray
 * time at index 0 and an IntArray value at index 1. Four blocks each read it through the field
 * cached under id 86474412, rebuild or create it, add a fixed offset to its time and write it
 * back. The last of these also supplies the value that sets where the first debug message starts.
 * Counters in this companion, AntiTamperGuard and DynamicGuards.Checks advance modulo 128, and
 * their parity picks branches.
 */
package com.selbevia.origo.api.dynamicGuard

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.runtime.reflect.cache.MethodTable
import com.runtime.reflect.cache.ReflectionCache
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that refreshes the shared timestamp slot and, at most every two seconds,
 * runs the native probe and calls [AntiTamperGuard.runGuard] when the probe does not return 1.
 */
internal class GuardTaskLambda(
    private val engine: AntiTamperGuard
) : suspend (CoroutineScope) -> Unit {

    /**
     * The body contains no suspension points, so one call runs to completion or throws. It either
     * runs the full check or only advances counters, depending on the 2000 ms gate on
     * engine.lastSeen.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Each counter update adds a constant to the partner counter and reduces modulo 128, so
        // values stay in 0..127.
        state = (step + 41) % 128
        AntiTamperGuard.guardState = (AntiTamperGuard.guardStep + 65) % 128

        // The slot is an array of { long[] time, int[] mixed seed } kept in a cached static field.
        run {
            // The lookup returns null until the member has been resolved once. The resolve
            // arguments come from platform calls on fixed inputs plus the decoded member name.
            // Every site here uses id 86474412 and member code 872400752, so all four blocks read
            // and write the same static field.
            var timestampField = ReflectionCache.lookup(86474412)
            if (timestampField == null) {
                val start = 961 - (ViewConfiguration.getTapTimeout() shr 16)
                val count = 19 - Gravity.getAbsoluteGravity(0, 0)
                val key = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                val zero: Byte = 0
                val nameOut = arrayOfNulls<Any>(1)
                AntiTamperGuard.decodeMemberName(zero, zero, zero, nameOut)
                timestampField = ReflectionCache.resolve(start, count, key, 872400752, nameOut[0] as String, null)
            }
            // The field is static, so it is read with a null receiver. A null result means no slot
            // has been stored yet, and control goes straight to the factory path below.
            val stored = (timestampField as Field).get(null) as Array<Any?>?
            var fresh: Array<Any?>? = null
            var baseTime = 0L
            if (stored != null) {
                // Only index 0 of the stored LongArray is compared here. Index 1 is read only in
                // the probe block further down.
                val storedTime = (stored[0] as LongArray)[0]
                // The first entry of MethodTable.methods is invoked as a static no-argument
                // method, and its Long result is the reference time for the comparison.
                baseTime = (MethodTable.methods[0] as Method).invoke(null) as Long
                // A new slot is built only when the stored time is ahead of the reference time.
                // Otherwise fresh stays null and the factory creates the slot.
                if (storedTime > baseTime) {
                    val built = arrayOfNulls<Any>(2)
                    val times = LongArray(1)
                    built[0] = times
                    built[1] = IntArray(1)
                    times[0] = (stored[0] as LongArray)[0]
                    // The seed is the low 32 bits of the current time in milliseconds, so it
                    // changes between calls.
                    val seed = System.currentTimeMillis().toInt()
                    val inverted = seed.inv()
                    // The seed-derived operands and the constants are passed to b_2.B. The last
                    // argument is the same number this block later passes to the factory method.
                    val mixed = b_2.B(
                        (0xeb3fdf1a.toInt() or seed).inv() or (inverted or 0xf5febef7.toInt()).inv(), 210,
                        ((0xd5c632e7.toInt() or seed).inv() or (0xcb07530a.toInt() or inverted).inv()) * 210 - 1238548349,
                        -1859288972
                    )
                    // Together with the next two lines this is one xorshift32 step with shifts 13,
                    // 17 and 5, applied to the b_2.B result before it is stored in slot[1][0].
                    val shifted = mixed xor (mixed shl 13)
                    val shiftedAgain = shifted xor (shifted ushr 17)
                    (built[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
                    AntiTamperGuard.guardState = (AntiTamperGuard.guardStep + 125) % 128
                    fresh = built
                }
            }
            // Worked example for the fresh path: if the stored time is 2000 and methods[0] returns
            // 1000, the new slot first copies 2000. It is then overwritten with 1000 + 4997 =
            // 5997, because baseTime still holds the reference time.
            val slot: Array<Any?>
            if (fresh != null) {
                slot = fresh
            } else {
                AntiTamperGuard.guardStep = (AntiTamperGuard.guardState + 109) % 128
                // This path runs when nothing was stored or the stored time was not ahead. A class
                // and method name are decoded, and a static method taking one int is called with
                // the constant in args. Its returned array becomes the slot.
                slot = try {
                    val args = arrayOf<Any?>(-1859288972)
                    val start = TextUtils.indexOf("", "") + 1040038097
                    val count = -7 - TextUtils.getTrimmedLength("")
                    val length = PointF.length(0.0f, 0.0f)
                    val key = (-71 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toByte()
                    val size = (((Process.getThreadPriority(0) + 20) shr 6) + 121).toShort()
                    val end = TextUtils.indexOf("", "") + 2058305409
                    val classOut = arrayOfNulls<Any>(1)
                    // The decoded class name is written into classOut[0]. It is interned before
                    // Class.forName looks it up.
                    AntiTamperGuard.decodeClassName(start, count, key, size, end, classOut)
                    val cls = Class.forName((classOut[0] as String).intern())
                    // The first byte of the method-name decode comes from a fixed index of
                    // AntiTamperGuard.lookupTable. The other two bytes are constants.
                    val first = AntiTamperGuard.lookupTable[21]
                    val methodOut = arrayOfNulls<Any>(1)
                    AntiTamperGuard.decodeMethodName(first, 40.toByte(), 27.toByte(), methodOut)
                    cls.getMethod(methodOut[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions thrown by the target in
                    // InvocationTargetException. Rethrowing the cause surfaces the target's own
                    // exception, and a throwable without a cause is rethrown as is.
                    throw e.cause ?: e
                }
                // On the factory path the time written back starts from the factory slot's own
                // time, not from the reference time.
                baseTime = (slot[0] as LongArray)[0]
            }
            (slot[0] as LongArray)[0] = baseTime + 4997L

            // The store repeats the lookup because this site may be the first to resolve the
            // field. After any resolve, the cache can return the member directly.
            var storeField = ReflectionCache.lookup(86474412)
            if (storeField == null) {
                val start = 961 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                val count = 19 - ((Process.getThreadPriority(0) + 20) shr 6)
                val key = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                val zero: Byte = 0
                val nameOut = arrayOfNulls<Any>(1)
                AntiTamperGuard.decodeMemberName(zero, zero, zero, nameOut)
                storeField = ReflectionCache.resolve(start, count, key, 872400752, nameOut[0] as String, null)
            }
            (storeField as Field).set(null, slot)
        }

        // The full check runs at most once per 2000 ms window. Example: with lastSeen at 10000, a
        // call at 11500 takes the else branch, and a call at 12001 runs the check.
        if (System.currentTimeMillis() - engine.lastSeen > 2000L) {
            // From here on, some counter sums are tested for parity before the next step.
            AntiTamperGuard.guardState = (AntiTamperGuard.guardStep + 119) % 128

            // The time is captured before the second slot update, and lastSeen is later set to
            // this earlier value.
            val timestamp = System.currentTimeMillis()
            // Same read, rebuild-or-create and store sequence as the first block, with its own
            // constants and a time offset of 4933.
            run {
                var timestampField = ReflectionCache.lookup(86474412)
                if (timestampField == null) {
                    val start = View.MeasureSpec.getSize(0) + 961
                    val count = (ViewConfiguration.getWindowTouchSlop() shr 8) + 19
                    val key = (ExpandableListView.getPackedPositionChild(0L) + 1).toChar()
                    val zero: Byte = 0
                    val nameOut = arrayOfNulls<Any>(1)
                    AntiTamperGuard.decodeMemberName(zero, zero, zero, nameOut)
                    timestampField = ReflectionCache.resolve(start, count, key, 872400752, nameOut[0] as String, null)
                }
                val stored = (timestampField as Field).get(null) as Array<Any?>?
                var fresh: Array<Any?>? = null
                var baseTime = 0L
                if (stored != null) {
                    // Both arms of this parity test read index 0 and invoke methods[0] in the same
                    // way. Only guardStep differs with the sum.
                    val branch = AntiTamperGuard.guardState + 121
                    AntiTamperGuard.guardStep = branch % 128
                    val storedTime: Long
                    if (branch % 2 == 0) {
                        storedTime = (stored[0] as LongArray)[0]
                        baseTime = (MethodTable.methods[0] as Method).invoke(null) as Long
                    } else {
                        storedTime = (stored[0] as LongArray)[0]
                        baseTime = (MethodTable.methods[0] as Method).invoke(null) as Long
                    }
                    if (storedTime > baseTime) {
                        val built = arrayOfNulls<Any>(2)
                        val times = LongArray(1)
                        built[0] = times
                        built[1] = IntArray(1)
                        times[0] = (stored[0] as LongArray)[0]
                        val seed = System.currentTimeMillis().toInt()
                        val masked = (seed or 0x241c33d3).inv()
                        // The masked seed is both the first operand and part of the third, which
                        // feeds b_2.B together with the constant 880.
                        val mixed = b_2.B(
                            masked, 880,
                            ((0xdbe3cc2c.toInt() or seed.inv()).inv() or 0x3b16463a or masked) * -880 +
                                (((0xdbe3cc2c.toInt() or seed).inv() or 0x20140212 or (0xc4e9b9c5.toInt() or seed).inv()) * -880 - 1665792323),
                            2144145309
                        )
                        val shifted = mixed xor (mixed shl 13)
                        val shiftedAgain = shifted xor (shifted ushr 17)
                        (built[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
                        AntiTamperGuard.guardStep = (AntiTamperGuard.guardState + 45) % 128
                        fresh = built
                    }
                }
                val slot: Array<Any?>
                if (fresh != null) {
                    slot = fresh
                } else {
                    AntiTamperGuard.guardStep = (AntiTamperGuard.guardState + 87) % 128
                    slot = try {
                        // This factory argument equals the last argument given to b_2.B on the
                        // rebuild path of this block.
                        val args = arrayOf<Any?>(2144145309)
                        val start = 1040038097 - (Process.myPid() shr 22)
                        val count = -7 - ((Process.getThreadPriority(0) + 20) shr 6)
                        val key = ((ViewConfiguration.getFadingEdgeLength() shr 16) + 116).toByte()
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val size = (96 - packedPositionForGroup.compareTo(0L)).toShort()
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val end = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 2058305453
                        val classOut = arrayOfNulls<Any>(1)
                        AntiTamperGuard.decodeClassName(start, count, key, size, end, classOut)
                        val cls = Class.forName((classOut[0] as String).intern())
                        val table = AntiTamperGuard.lookupTable
                        // Here both leading bytes of the method-name decode come from lookupTable
                        // entries 5 and 103.
                        val first = table[5]
                        val second = table[103]
                        val methodOut = arrayOfNulls<Any>(1)
                        AntiTamperGuard.decodeMethodName(first, second, 27.toByte(), methodOut)
                        cls.getMethod(methodOut[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    baseTime = (slot[0] as LongArray)[0]
                }
                (slot[0] as LongArray)[0] = baseTime + 4933L

                var storeField = ReflectionCache.lookup(86474412)
                if (storeField == null) {
                    val start = 961 - Gravity.getAbsoluteGravity(0, 0)
                    val count = Gravity.getAbsoluteGravity(0, 0) + 19
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val key = (zoomControlsTimeout.compareTo(0L) - 1).toChar()
                    val zero: Byte = 0
                    val nameOut = arrayOfNulls<Any>(1)
                    AntiTamperGuard.decodeMemberName(zero, zero, zero, nameOut)
                    storeField = ReflectionCache.resolve(start, count, key, 872400752, nameOut[0] as String, null)
                }
                (storeField as Field).set(null, slot)
            }
            // lastSeen is updated only after the second slot write has succeeded. If an earlier
            // step throws, the next call runs the full check again.
            engine.lastSeen = timestamp

            DynamicGuards.log
            AntiTamperGuard.guardState = (AntiTamperGuard.guardStep + 109) % 128

            // The third update uses offset 4988 and decodes its method name from the negated
            // lookupTable entry 51.
            run {
                var timestampField = ReflectionCache.lookup(86474412)
                if (timestampField == null) {
                    val start = (ViewConfiguration.getTouchSlop() shr 8) + 961
                    val count = Color.blue(0) + 19
                    val key = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
                    val zero: Byte = 0
                    val nameOut = arrayOfNulls<Any>(1)
                    AntiTamperGuard.decodeMemberName(zero, zero, zero, nameOut)
                    timestampField = ReflectionCache.resolve(start, count, key, 872400752, nameOut[0] as String, null)
                }
                val stored = (timestampField as Field).get(null) as Array<Any?>?
                var fresh: Array<Any?>? = null
                var baseTime = 0L
                if (stored != null) {
                    val storedTime = (stored[0] as LongArray)[0]
                    baseTime = (MethodTable.methods[0] as Method).invoke(null) as Long
                    if (storedTime > baseTime) {
                        val built = arrayOfNulls<Any>(2)
                        val times = LongArray(1)
                        built[0] = times
                        built[1] = IntArray(1)
                        times[0] = (stored[0] as LongArray)[0]
                        val seed = System.currentTimeMillis().toInt()
                        val inverted = seed.inv()
                        val mixed = b_2.B(
                            (seed or 0x1fc7a076).inv() or ((inverted or 0xe0bd7fe9.toInt()).inv() or 0xc0100608.toInt()), 717,
                            ((0xe0bd7fe9.toInt() or seed).inv() or ((inverted or 0x1fc7a076).inv() or 0xc0100608.toInt())) * 717 - 416463534,
                            1736838685
                        )
                        val shifted = mixed xor (mixed shl 13)
                        val shiftedAgain = shifted xor (shifted ushr 17)
                        (built[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
                        fresh = built
                    }
                }
                val slot: Array<Any?>
                if (fresh != null) {
                    slot = fresh
                } else {
                    slot = try {
                        val args = arrayOf<Any?>(1736838685)
                        val start = 1040038097 - View.MeasureSpec.getSize(0)
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val count = -7 - packedPositionForGroup.compareTo(0L)
                        val key = (-68 - ImageFormat.getBitsPerPixel(0)).toByte()
                        val size = (TextUtils.indexOf("", "", 0, 0) + 29).toShort()
                        val end = 2058305495 - (ViewConfiguration.getEdgeSlop() shr 16)
                        val classOut = arrayOfNulls<Any>(1)
                        AntiTamperGuard.decodeClassName(start, count, key, size, end, classOut)
                        val cls = Class.forName((classOut[0] as String).intern())
                        val first = (-AntiTamperGuard.lookupTable[51]).toByte()
                        val methodOut = arrayOfNulls<Any>(1)
                        AntiTamperGuard.decodeMethodName(first, 40.toByte(), 27.toByte(), methodOut)
                        cls.getMethod(methodOut[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    baseTime = (slot[0] as LongArray)[0]
                }
                (slot[0] as LongArray)[0] = baseTime + 4988L

                var storeField = ReflectionCache.lookup(86474412)
                if (storeField == null) {
                    val start = (ViewConfiguration.getTapTimeout() shr 16) + 961
                    val count = 19 - Color.red(0)
                    val key = TextUtils.getTrimmedLength("").toChar()
                    val zero: Byte = 0
                    val nameOut = arrayOfNulls<Any>(1)
                    AntiTamperGuard.decodeMemberName(zero, zero, zero, nameOut)
                    storeField = ReflectionCache.resolve(start, count, key, 872400752, nameOut[0] as String, null)
                }
                (storeField as Field).set(null, slot)
            }

            // The engine's context is captured for use as the first probe argument.
            val ctx = engine.context
            // When this sum is even, a NullPointerException leaves invoke before the probe runs.
            // When it is odd, the check continues.
            val branch = AntiTamperGuard.guardState + 91
            AntiTamperGuard.guardStep = branch % 128
            if (branch % 2 == 0) {
                throw NullPointerException()
            }

            // This fourth update returns the slot it stored, so its slot[1][0] value can be used
            // below. Its member-name decode goes through DynamicGuards.Checks and takes the length
            // of nameBytes.
            val probeSlot: Array<Any?> = run {
                var timestampField = ReflectionCache.lookup(86474412)
                val nameBytes = DynamicGuards.Checks.nameBytes
                if (timestampField == null) {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val start = elapsedRealtime.compareTo(0L) + 960
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val count = 18 - packedPositionForChild.compareTo(0L)
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    val key = (elapsedCpuTime.compareTo(0L) - 1).toChar()
                    val zero: Byte = 0
                    val nameLength = nameBytes.size.toByte()
                    val nameOut = arrayOfNulls<Any>(1)
                    DynamicGuards.Checks.decodeMemberName(zero, zero, nameLength, nameOut)
                    timestampField = ReflectionCache.resolve(start, count, key, 872400752, nameOut[0] as String, null)
                }
                val stored = (timestampField as Field).get(null) as Array<Any?>?
                var fresh: Array<Any?>? = null
                var baseTime = 0L
                if (stored != null) {
                    // Unlike the earlier blocks, the arms differ here. An even sum compares index
                    // 1 of the stored LongArray against methods[1] called with one null argument.
                    // An odd sum uses index 0 and methods[0].
                    val checkBranch = DynamicGuards.Checks.checkState + 113
                    DynamicGuards.Checks.checkStep = checkBranch % 128
                    val storedTime: Long
                    if (checkBranch % 2 == 0) {
                        storedTime = (stored[0] as LongArray)[1]
                        baseTime = (MethodTable.methods[1] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
                    } else {
                        storedTime = (stored[0] as LongArray)[0]
                        baseTime = (MethodTable.methods[0] as Method).invoke(null) as Long
                    }
                    if (storedTime > baseTime) {
                        val built = arrayOfNulls<Any>(2)
                        val times = LongArray(1)
                        built[0] = times
                        built[1] = IntArray(1)
                        // The rebuilt slot always copies index 0 of the stored times, whichever
                        // index was compared.
                        times[0] = (stored[0] as LongArray)[0]
                        val seed = System.currentTimeMillis().toInt()
                        val mixed = b_2.B(
                            (seed.inv() or 0xefff9b37.toInt()).inv(), 501,
                            ((0xefff9b37.toInt() or seed).inv() or 0x11101) * 501 + 207026096,
                            -1955698673
                        )
                        val shifted = mixed xor (mixed shl 13)
                        val shiftedAgain = shifted xor (shifted ushr 17)
                        (built[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
                        DynamicGuards.Checks.checkStep = (DynamicGuards.Checks.checkState + 93) % 128
                        fresh = built
                    }
                }
                val slot: Array<Any?>
                if (fresh != null) {
                    slot = fresh
                } else {
                    DynamicGuards.Checks.checkState = (DynamicGuards.Checks.checkStep + 115) % 128
                    slot = try {
                        val args = arrayOf<Any?>(-1955698673)
                        val classOut = arrayOfNulls<Any>(1)
                        // The class name comes from decodeWithKey with false, an empty string and
                        // an empty int array. The decoded result is read from classOut[0].
                        DynamicGuards.Checks.decodeWithKey(false, "", intArrayOf(), classOut)
                        val cls = Class.forName((classOut[0] as String).intern())
                        // The first method-name byte is lookupSeed masked with 0x3b. The second is
                        // five less than that, and the third is lookupBytes[5] minus one.
                        val first = (DynamicGuards.Checks.lookupSeed and 0x3b).toByte()
                        val second = (DynamicGuards.Checks.lookupBytes[5] - 1).toByte()
                        val methodOut = arrayOfNulls<Any>(1)
                        DynamicGuards.Checks.decodeMethodName(first, (first - 5).toByte(), second, methodOut)
                        cls.getMethod(methodOut[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    baseTime = (slot[0] as LongArray)[0]
                }
                (slot[0] as LongArray)[0] = baseTime + 4874L

                var storeField = ReflectionCache.lookup(86474412)
                if (storeField == null) {
                    val start = MotionEvent.axisFromString("") + 962
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val count = 20 - globalActionKeyTimeout.compareTo(0L)
                    val length = PointF.length(0.0f, 0.0f)
                    val key = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar()
                    val zero: Byte = 0
                    val nameLength = nameBytes.size.toByte()
                    val nameOut = arrayOfNulls<Any>(1)
                    DynamicGuards.Checks.decodeMemberName(zero, zero, nameLength, nameOut)
                    storeField = ReflectionCache.resolve(start, count, key, 872400752, nameOut[0] as String, null)
                }
                (storeField as Field).set(null, slot)
                // The value of this run block is the slot just stored.
                slot
            }

            // The debug message is two decoded pieces joined. Only its tail, starting at the
            // offset computed below, is logged.
            val logger = DynamicGuards.getLogger()
            val prefixOut = arrayOfNulls<Any>(1)
            DynamicGuards.Checks.decodeWithKey(false, "", intArrayOf(), prefixOut)
            val prefix = (prefixOut[0] as String).intern()
            val suffixOut = arrayOfNulls<Any>(1)
            DynamicGuards.Checks.decodeWithKey(false, "", intArrayOf(), suffixOut)
            val message = prefix + (suffixOut[0] as String).intern()

            // Start offset into the message, derived from the mixed seed of the slot.
            val mixSeed = (probeSlot[1] as IntArray)[0]
            val squared = mixSeed * mixSeed
            val firstTerm = -(1210259122 * mixSeed)
            val firstSum = (squared xor firstTerm) + ((squared and firstTerm) shl 1)
            val secondTerm = -(mixSeed * 215831272)
            val secondSum = (firstSum xor secondTerm) + ((secondTerm and firstSum) shl 1)
            // (x and c) + (x or c) also equals x + c, so thirdSum is secondSum plus 0x1be3ec29.
            // For example, x = 5 and c = 3 gives 1 + 7 = 8.
            val thirdSum = (secondSum and 0x1be3ec29) + (0x1be3ec29 or secondSum)
            val high = b_2.A(thirdSum shr 27, 63, 32, -1)
            val upper = thirdSum shr 22
            // 2·(u or m) − (u xor m) equals u + m. With m = 0xfffff801 (−2047), this is (upper −
            // 2047) / 1024.
            val upperScaled = (((upper or 0xfffff801.toInt()) shl 1) - (upper xor 0xfffff801.toInt())) / 1024
            // The left operand reduces to upperScaled + 1 and the right to thirdSum + high.
            // combined is the negation of their xor.
            val combined = -(((upperScaled xor 1) + ((upperScaled and 1) shl 1)) xor (((thirdSum or high) shl 1) - (high xor thirdSum)))
            val widened = (combined and 4) + (combined or 4)
            val top = widened shr 25
            val topScaled = (((top or 0xffffff01.toInt()) shl 1) - (top xor 0xffffff01.toInt())) / 128
            var probeResult = -1
            // (t and 1) + (t or 1) − (−1) is topScaled + 2. Its negation is masked with widened,
            // multiplied by 480, and divides 9600. Example: a masked value of 20 gives 9600 / 9600
            // = 1, so the message is logged from index 1. A masked value of 0 makes the division
            // throw ArithmeticException.
            logger.debug(message.substring(9600 / (((-((topScaled and 1) + (topScaled or 1) - -1)) and widened) * 480)))

            // The inner try unwraps invocation causes. The outer try catches only link and
            // class-definition errors, logs them and leaves probeResult at −1.
            try {
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 1
                    args[1] = 1
                    args[0] = ctx
                    // The probe is resolved under its own cache id, −2097614394, as a method
                    // taking (Context, int, int). It is then invoked statically with the context
                    // and 1, 1.
                    var probe = ReflectionCache.lookup(-2097614394)
                    if (probe == null) {
                        val start = 358 - KeyEvent.normalizeMetaState(0)
                        val count = View.MeasureSpec.getMode(0) + 19
                        val key = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                        val zero: Byte = 0
                        val nameOut = arrayOfNulls<Any>(1)
                        DynamicGuards.Checks.decodeMemberName(zero, zero, (zero + 1).toByte(), nameOut)
                        val name = nameOut[0] as String
                        val parameterTypes = arrayOfNulls<Class<*>>(3)
                        parameterTypes[0] = Context::class.java
                        parameterTypes[1] = Int::class.javaPrimitiveType
                        parameterTypes[2] = parameterTypes[1]
                        probe = ReflectionCache.resolve(start, count, key, -1272952806, name, parameterTypes)
                    }
                    // The result is cast to Int. An exception inside the probe other than the two
                    // caught errors propagates out of invoke.
                    probeResult = (probe as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val resultLogger = DynamicGuards.getLogger()
                // The capacity of 52 is only an initial buffer size. The log line is the decoded
                // prefix followed by the probe result.
                val builder = StringBuilder(52)
                val textOut = arrayOfNulls<Any>(1)
                DynamicGuards.Checks.decodeWithKey(false, "", intArrayOf(), textOut)
                resultLogger.debug(builder.append((textOut[0] as String).intern()).append(probeResult).toString())
            } catch (ule: UnsatisfiedLinkError) {
                DynamicGuards.getLogger().debug(ule.toString())
            } catch (cnfe: NoClassDefFoundError) {
                DynamicGuards.getLogger().debug(cnfe.toString())
            }

            // Any result other than 1 triggers the guard, including the −1 left by a caught
            // UnsatisfiedLinkError or NoClassDefFoundError.
            if (probeResult != 1) {
                val failureLogger = DynamicGuards.getLogger()
                val builder = StringBuilder(51)
                val textOut = arrayOfNulls<Any>(1)
                DynamicGuards.Checks.decodeWithKey(false, "", intArrayOf(), textOut)
                failureLogger.debug(builder.append((textOut[0] as String).intern()).append(probeResult).toString())
                // The counter is advanced before runGuard, so the update happens even if runGuard
                // throws.
                DynamicGuards.Checks.checkState = (DynamicGuards.Checks.checkStep + 51) % 128
                AntiTamperGuard.runGuard()
            }
        } else {
            // Inside the 2000 ms window only this counter pair changes. An even sum throws and
            // ends the call.
            val branch = AntiTamperGuard.guardState + 9
            AntiTamperGuard.guardStep = branch % 128
            if (branch % 2 == 0) {
                // Throws ArithmeticException.
                29 / 0
            }
        }

        // This update is reached only when no earlier step has thrown.
        step = (state + 5) % 128
    }

    companion object {
        // Counters driving the parity checks of this class.
        @JvmField
        var state = 0

        /**
         * step starts at 1, so the first call sets state to (1 + 41) % 128 = 42.
         */
        @JvmField
        var step = 1
    }
}
