/*
 * Tracks the app's activities through Android lifecycle callbacks. A pause posts a task to the
 * main thread with a 500 ms delay, and a resume that arrives first removes it. The first resume
 * this instance sees forwards a foreground notice to OrigoMobileKeysImpl and logs it. The
 * constructor and each callback, on its main path, first run one shared block: they read a static
 * two-slot array through a reflectively resolved field, either keep its expiry and reseed its int
 * slot or fetch a new array from a reflectively called static method, then push the expiry forward
 * and write the array back. The int slot then drives arithmetic that picks where a decoded string
 * is cut to form the parameter name for the Kotlin null check, while the companion holds the key
 * tables, the decoders that turn them into class, method, field and log strings, and four counters
 * kept mod 128 whose parity chooses branches across calls.
 */
package com.selbevia.origo.codec

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.selbevia.origo.OrigoMobileKeysImpl
import com.selbevia.origo.logger.OrigoLogger
import com.protector.runtime.CharCipher
import com.protector.runtime.IndexHolder
import com.protector.runtime.reflect.ClockMethods
import com.protector.runtime.reflect.ReflectHelper
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.jvm.internal.Intrinsics
import org.slf4j.ILoggerFactory
import org.slf4j.Logger

/**
 * Per-instance state is the foreground flag, the first-resume gate and the pending delayed task.
 * The refreshed array, the key tables and the cursors live in companion statics that every
 * instance shares.
 */
class ActivityLifecycleTracker(keysImpl: OrigoMobileKeysImpl, context: Context) : Application.ActivityLifecycleCallbacks {

    /**
     * Declares two no-argument callbacks. Nothing in this class implements or calls the interface,
     * though a method named onForegroundState is invoked on mobileKeys after the first resume.
     */
    interface ForegroundListener {
        fun onForegroundState()
        fun onBackgroundState()
    }

    /**
     * Receives onForegroundState when this tracker handles its first resume; an Exception thrown
     * there is logged, not rethrown.
     */
    @JvmField
    val mobileKeys: OrigoMobileKeysImpl

    @JvmField
    val appContext: Context

    // Set while no activity is resumed; cleared again in onActivityResumed.
    @JvmField
    var foreground = false

    /**
     * Stays false until onActivityResumed has run once. This class only ever sets it to true, so
     * the call to mobileKeys happens on a resume that still finds it false.
     */
    @JvmField
    var resumedOnce = false

    /**
     * Obtained from OrigoLogger's SLF4J factory under a decoded name. onActivityResumed uses it
     * for both debug lines and for the error logged when the foreground call throws.
     */
    @JvmField
    val logger: Logger

    /**
     * Bound to the main Looper, so the task posted on pause runs on the UI thread, and
     * removeCallbacks in pause and resume acts on the same queue that holds it.
     */
    @JvmField
    val mainHandler: Handler

    /**
     * The last task posted by onActivityPaused, kept so the next pause or resume can remove it
     * before its 500 ms delay ends. It is not cleared after removal; removeCallbacks on a task
     * that already ran or was removed does nothing.
     */
    @JvmField
    var backgroundTask: com.google.android.exoplayer2.video.spherical.b_2? = null

    /**
     * The shared refresh runs before any field is assigned, so an exception inside it, such as one
     * rethrown from the reflective factory, aborts construction and no tracker is created.
     */
    init {
        // Refreshes the integrity state kept in a protected static field.
        var stateField = ReflectHelper.cached(86474412)
        // ReflectHelper.cached returns the Field stored under this key once resolved. Only on a
        // miss are the id, size and key built from platform calls and the field name decoded
        // before resolve is called.
        if (stateField == null) {
            val id = KeyEvent.normalizeMetaState(0) + 961
            val size = 19 - (ViewConfiguration.getEdgeSlop() shr 16)
            val key = Color.green(0).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeKeyBytes(zero.toInt(), zero.toShort(), zero.toShort(), fieldName)
            stateField = ReflectHelper.resolve(id, size, key, 872400752, fieldName[0] as String, null)
        }
        // get(null) reads a static field. A null result means no array has been stored yet, which
        // leaves state null and sends control to the factory call below.
        val saved = (stateField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (saved != null) {
            // Slot 0 holds a one-element LongArray with an expiry value, which is compared against
            // the current reading of the first clock method.
            val stored = (saved[0] as LongArray)[0]
            now = (ClockMethods.methods[0] as Method).invoke(null) as Long
            // The saved expiry is reused only while it is still ahead. With stored 10000 and now
            // 9000, a fresh array keeps 10000 and gets a new int. With now 12000, or with no saved
            // array at all, state stays null and the factory runs.
            if (stored > now) {
                // A new array is built instead of writing into the saved one, so the old array's
                // int slot is left untouched until the field is overwritten below.
                state = arrayOfNulls(2)
                val expiry = LongArray(1)
                state[0] = expiry
                state[1] = IntArray(1)
                expiry[0] = (saved[0] as LongArray)[0]
                // Here the seed depends on the wall-clock milliseconds truncated to Int, so
                // constructions in different milliseconds start from different inputs; the
                // callbacks use identityHashCode instead.
                val time = System.currentTimeMillis().toInt()
                val inverted = time.inv()
                // The result of b_2.B over these masked millisecond values and constants is used
                // only as the seed for the three shift steps that follow.
                val seed = androidx.camera.core.impl.b_2.B(
                    (inverted or 0x5dfa77ed).inv() or (0xfec7fddf.toInt() or inverted).inv(), 614,
                    ((inverted or 0x41fa3764).inv() or ((0xe2c7bd56.toInt() or inverted).inv() or 0x1c004089)) * -1228
                            + ((0x5cc275cd or time) * 614 + 906068363), 1034016244)
                // These three steps are the xorshift32 update with shifts 13, 17 and 5. The middle
                // shift is unsigned (ushr), so the sign bit is not copied into the vacated high
                // bits.
                val shifted = seed xor (seed shl 13)
                val shiftedAgain = shifted xor (shifted ushr 17)
                (state[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
            }
        }
        // Reached when no saved array exists or its expiry has passed. A decoded class name is
        // loaded, a decoded static method taking one int is looked up, and it is called with the
        // constant in args; its return is cast to the two-slot array.
        if (state == null) {
            state = try {
                val args = arrayOf<Any?>(1034016244)
                val className = arrayOfNulls<Any>(1)
                decodeChars(true, "", intArrayOf(), className)
                val type = Class.forName((className[0] as String).intern())
                val bytes = keyBytesB
                val first = bytes!![114]
                val second = bytes[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeBytes(first, second, (second.toInt() or 0x8f).toShort(), methodName)
                // getMethod finds only public methods and must match the single primitive int
                // parameter exactly; a mismatch throws NoSuchMethodException, which the catch
                // below rethrows unchanged because it has no cause.
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                // Method.invoke wraps anything the target throws in InvocationTargetException.
                // Rethrowing the cause lets the original exception escape; a failure with no cause
                // is rethrown as it is.
                throw e.cause ?: e
            }
            // On this path the expiry base comes from the returned array, not from the clock, so
            // the next line advances whatever value the factory supplied.
            now = (state[0] as LongArray)[0]
        }
        // The new expiry is the base plus 4917 in the clock's units; in the earlier reuse example
        // with now 9000, the stored value becomes 13917. Each callback adds its own constant
        // between 4858 and 5042.
        val updated = now + 4917L
        (state[0] as LongArray)[0] = updated
        // Looked up under the same key as the read above. On a miss the resolve arguments are
        // rebuilt from a different set of platform calls before the array is written back.
        var storeField = ReflectHelper.cached(86474412)
        if (storeField == null) {
            val id = 961 - (ViewConfiguration.getScrollBarSize() shr 8)
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val size = 20 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
            val maxVolume = AudioTrack.getMaxVolume()
            val key = (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeKeyBytes(zero.toInt(), zero.toShort(), zero.toShort(), fieldName)
            storeField = ReflectHelper.resolve(id, size, key, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // The name given to the null check joins two decoded parts. Each part is interned, so
        // repeated calls that produce equal strings share one instance.
        val shift = 1 - Color.blue(0)
        val prefix = arrayOfNulls<Any>(1)
        decodeWithKey("", shift, prefix)
        val head = (prefix[0] as String).intern()
        val suffix = arrayOfNulls<Any>(1)
        decodeChars(false, "", intArrayOf(), suffix)
        val name = head + (suffix[0] as String).intern()
        // The substring index only stays valid while the integrity state is untouched.
        val hash = (state[1] as IntArray)[0]
        // The mixing below relies on Int arithmetic wrapping on overflow, so products such as hash
        // * hash keep only their low 32 bits and never throw.
        val square = hash * hash
        val term = -(953031144 * hash)
        // ((a or b) shl 1) - (a xor b) equals a + b. With a 5 and b 3, or is 7 and xor is 6, so 14
        // - 6 gives 8. The form (a and b) + (a or b) gives the same sum, 1 + 7, so these lines are
        // additions.
        val sum = ((square or term) shl 1) - (square xor term)
        val otherTerm = -(hash * 1609044526)
        val total = (sum and otherTerm) + (otherTerm or sum)
        // (x xor k) + ((x and k) shl 1) is again x + k, so mixed is total plus the constant,
        // wrapped to 32 bits.
        val mixed = (total xor 0x35b7e479) + ((0x35b7e479 and total) shl 1)
        // shr is arithmetic, so for negative mixed the high bits fill with ones. The division that
        // follows truncates toward zero, as Kotlin Int division does.
        val high = mixed shr 26
        val quotient = (((high or 0xffffff81.toInt()) shl 1) - (high xor 0xffffff81.toInt())) / 64
        // The index combines mixed with the quotient and with b_2.A over a shifted copy of mixed,
        // and then adds 7; only its masked product with the correction is used as the divisor
        // below.
        val index = -(((mixed - ((quotient and 1) + (quotient or 1)).inv()) - 1)
                xor androidx.camera.core.impl.b_2.A(mixed shr 18, 32767, 16384, -1)) + 7
        val top = index shr 18
        val correction = androidx.camera.core.impl.b_2.C(top xor 0xffff8001.toInt(), (top and 0x7ffe.inv()) shl 1, 16384, -1)
        // checkNotNullParameter throws NullPointerException naming the given parameter when
        // keysImpl is null. The name is the tail of the built string starting at 5950 divided by
        // the masked value times 425, so a masked value of 1 cuts at 14. A masked value of 0 makes
        // the division throw ArithmeticException first, and a start outside the string makes
        // substring throw.
        Intrinsics.checkNotNullParameter(keysImpl,
            name.substring(5950 / ((index and -(((correction or 1) shl 1) - (correction xor 1))) * 425)))
        // These assignments follow the refresh and the check, so the fields are set only after
        // every reflective step above has succeeded.
        mobileKeys = keysImpl
        appContext = context
        // A new tracker starts with the same value onActivityPaused writes, and keeps it until its
        // first resume.
        foreground = true
        // Looper.getMainLooper lets the Handler be created on any thread while still posting to
        // the main thread.
        mainHandler = Handler(Looper.getMainLooper())
        // The logger is fetched once here, and onActivityResumed reuses it for all its messages.
        val loggerFactory: ILoggerFactory = OrigoLogger.getLoggerFactory()
        val loggerName = arrayOfNulls<Any>(1)
        decodeChars(false, "", intArrayOf(), loggerName)
        logger = loggerFactory.getLogger((loggerName[0] as String).intern())
    }

    /**
     * The cursor updates at entry and further down only move the companion counters, which feed
     * the parity tests of later calls; they change no tracker field.
     */
    override fun onActivityPaused(activity: Activity) {
        cursorD = (cursorC + 105) % 128
        // Same refresh as the constructor, but on a cache miss different platform calls feed the
        // lookup arguments, and the seed comes from identityHashCode(this) instead of the clock.
        var stateField = ReflectHelper.cached(86474412)
        if (stateField == null) {
            val id = 961 - View.resolveSizeAndState(0, 0, 0)
            val size = View.combineMeasuredStates(0, 0) + 19
            val key = TextUtils.getCapsMode("", 0, 0).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeKeyBytes(zero.toInt(), zero.toShort(), zero.toShort(), fieldName)
            stateField = ReflectHelper.resolve(id, size, key, 872400752, fieldName[0] as String, null)
        }
        val saved = (stateField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (saved != null) {
            val stored = (saved[0] as LongArray)[0]
            now = (ClockMethods.methods[0] as Method).invoke(null) as Long
            // Same reuse rule as in the constructor. Because the int slot is seeded from this
            // tracker's identity hash, separate tracker instances feed different inputs to b_2.B.
            if (stored > now) {
                state = arrayOfNulls(2)
                val expiry = LongArray(1)
                state[0] = expiry
                state[1] = IntArray(1)
                expiry[0] = (saved[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val seed = androidx.camera.core.impl.b_2.B((identity or 0xfc6d7bbf.toInt()).inv(), 345,
                    ((0xfc654b3b.toInt() or identity.inv()).inv() or 0x58054109) * 345
                            + (((0xfc654b3b.toInt() or identity).inv() or 0x3928440) * 345 + 338427528), -1677881416)
                val shifted = seed xor (seed shl 13)
                val shiftedAgain = shifted xor (shifted ushr 17)
                (state[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
            }
        }
        if (state == null) {
            cursorC = (cursorD + 117) % 128
            // The class name comes from decodeBytes over keyBytesB with keyOffset folded into the
            // length argument, and the method name from a second decodeBytes call. Class.forName
            // and getMethod must both succeed before the static call runs.
            state = try {
                val args = arrayOf<Any?>(-1677881416)
                val bytes = keyBytesB
                val first = bytes!![109]
                val second = (-bytes[28]).toByte()
                // keyOffset or 0xe: with the 96 set by initKeyBytesB (binary 1100000) and 0xe
                // (1110), the result is 110. decodeBytes turns that into a starting key index of
                // 146 - 110 = 36, so its first table read is at index 37.
                val length = (keyOffset or 0xe).toShort()
                val className = arrayOfNulls<Any>(1)
                decodeBytes(first, second, length, className)
                val type = Class.forName(className[0] as String)
                val third = (-bytes[54]).toByte()
                val fourth = bytes[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeBytes(third, fourth, (fourth.toInt() or 0x54).toShort(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            now = (state[0] as LongArray)[0]
            cursorC = (cursorD + 91) % 128
        }
        // Expiry advanced by 4996 for this callback.
        val updated = now + 4996L
        (state[0] as LongArray)[0] = updated
        var storeField = ReflectHelper.cached(86474412)
        if (storeField == null) {
            val minVolume = AudioTrack.getMinVolume()
            val id = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 961
            val size = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 19
            val realtimeNanos = SystemClock.elapsedRealtimeNanos()
            val key = (1 - (if (realtimeNanos < 0L) -1 else if (realtimeNanos == 0L) 0 else 1)).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeKeyBytes(zero.toInt(), zero.toShort(), zero.toShort(), fieldName)
            storeField = ReflectHelper.resolve(id, size, key, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // The decode shift is the sign of elapsedRealtime: -1, 0 or 1.
        val realtime = SystemClock.elapsedRealtime()
        val shift = if (realtime < 0L) -1 else if (realtime == 0L) 0 else 1
        val prefix = arrayOfNulls<Any>(1)
        decodeWithKey("", shift, prefix)
        val head = (prefix[0] as String).intern()
        // The second part's shift is the top 16 bits of the key repeat timeout plus 1, so the two
        // halves can be decoded with different shifts.
        val nextShift = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1
        val suffix = arrayOfNulls<Any>(1)
        decodeWithKey("", nextShift, suffix)
        val name = head + (suffix[0] as String).intern()
        val hash = (state[1] as IntArray)[0]
        val square = hash * hash
        val term = -(1175087666 * hash)
        val sum = ((square xor term) + ((square and term) shl 1)) - (-(hash * 807022480)).inv() - 1
        val mixed = (sum xor 0x9cba5dc1.toInt()) + ((0x9cba5dc1.toInt() and sum) shl 1)
        val high = mixed shr 15
        val quotient = ((high and 0x3fffe.inv()) + (high or 0xfffc0001.toInt())) / 131072
        val lowBit = quotient and 1
        val increment = (quotient xor 1) + (lowBit shl 1)
        val negated = -(((mixed and increment) + (increment or mixed)) xor (lowBit + (quotient or 1)))
        val index = ((negated or 2) shl 1) - (negated xor 2)
        val top = index shr 19
        val correction = ((top xor 0xffffc001.toInt()) + ((top and 0x3ffe.inv()) shl 1)) / 8192
        // A masked value of 1 cuts the built name at 8300 / 830 = 10, and the argument checked is
        // activity.
        Intrinsics.checkNotNullParameter(activity,
            name.substring(8300 / ((-(((correction or 1) shl 1) - (correction xor 1) + 1) and index) * 830)))
        // The name is read before scheduling, so the task gets the activity that paused even if
        // another activity pauses before the delay ends.
        val activityName: String = activity.localClassName
        // Set before scheduling, so the flag already reads true during the 500 ms window while the
        // task is still pending.
        foreground = true

        val task = this.backgroundTask
        val handler = mainHandler
        // Removing the earlier task first keeps at most one task from this tracker queued. Two
        // pauses 200 ms apart leave only the second task, due 500 ms after the second pause.
        if (task != null) {
            cursorC = (cursorD + 53) % 128
            handler.removeCallbacks(task)
        }

        // The new task receives the constant 3, this tracker and the activity name. It is stored
        // in the field before posting so that a following resume can find and remove it.
        val backgroundTask = com.google.android.exoplayer2.video.spherical.b_2(3, this, activityName)
        this.backgroundTask = backgroundTask
        // postDelayed queues the task on the main thread. A resume 300 ms after the pause removes
        // it before it runs; with no resume inside 500 ms, it runs.
        handler.postDelayed(backgroundTask, 500L)
    }

    /**
     * Runs the shared refresh, clears the flag, and removes any pending pause task. On this
     * instance's first resume it also forwards the foreground state to mobileKeys; later resumes
     * only log.
     */
    override fun onActivityResumed(activity: Activity) {
        var stateField = ReflectHelper.cached(86474412)
        if (stateField == null) {
            val id = Color.red(0) + 961
            val realtimeNanos = SystemClock.elapsedRealtimeNanos()
            val size = (if (realtimeNanos < 0L) -1 else if (realtimeNanos == 0L) 0 else 1) + 18
            val key = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeKeyBytes(zero.toInt(), zero.toShort(), zero.toShort(), fieldName)
            stateField = ReflectHelper.resolve(id, size, key, 872400752, fieldName[0] as String, null)
        }
        val saved = (stateField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (saved != null) {
            val stored = (saved[0] as LongArray)[0]
            now = (ClockMethods.methods[0] as Method).invoke(null) as Long
            // Same reuse rule: keep the saved expiry while it is ahead of the clock and reseed the
            // int slot from this tracker's identity hash.
            if (stored > now) {
                state = arrayOfNulls(2)
                val expiry = LongArray(1)
                state[0] = expiry
                state[1] = IntArray(1)
                expiry[0] = (saved[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val inverted = identity.inv()
                val seed = androidx.camera.core.impl.b_2.B((identity or 0x4a6e4f40).inv()
                        or ((0xffbbf5bf.toInt() or inverted).inv() or 0xa1119032.toInt()), 717,
                    ((0xffbbf5bf.toInt() or identity).inv() or ((inverted or 0x4a6e4f40).inv() or 0xa1119032.toInt())) * 717 - 110829104,
                    820827256)
                val shifted = seed xor (seed shl 13)
                val shiftedAgain = shifted xor (shifted ushr 17)
                (state[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
            }
        }
        if (state == null) {
            cursorD = (cursorC + 93) % 128
            // The class name is decoded with the fixed arguments 33 and 143. That gives a 34-byte
            // result whose table reads start at index 146 - 143 + 1 = 4; the method name uses the
            // same arguments as the constructor's factory call.
            state = try {
                val args = arrayOf<Any?>(820827256)
                val bytes = keyBytesB
                val first = bytes!![109]
                val className = arrayOfNulls<Any>(1)
                decodeBytes(first, 33, 143, className)
                val type = Class.forName(className[0] as String)
                val second = bytes[114]
                val third = bytes[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeBytes(second, third, (third.toInt() or 0x8f).toShort(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            now = (state[0] as LongArray)[0]
        }
        // Expiry advanced by 5016 for this callback.
        val updated = now + 5016L
        (state[0] as LongArray)[0] = updated
        var storeField = ReflectHelper.cached(86474412)
        if (storeField == null) {
            val id = 960 - MotionEvent.axisFromString("")
            val size = 18 - android.os.Process.getGidForName("")
            val key = KeyEvent.keyCodeFromString("").toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeKeyBytes(zero.toInt(), zero.toShort(), zero.toShort(), fieldName)
            storeField = ReflectHelper.resolve(id, size, key, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        val shift = (ViewConfiguration.getScrollBarSize() shr 8) + 1
        val prefix = arrayOfNulls<Any>(1)
        decodeWithKey("", shift, prefix)
        val head = (prefix[0] as String).intern()
        val nextShift = KeyEvent.normalizeMetaState(0) + 1
        val suffix = arrayOfNulls<Any>(1)
        decodeWithKey("", nextShift, suffix)
        val name = head + (suffix[0] as String).intern()
        val hash = (state[1] as IntArray)[0]
        // x - (-t).inv() - 1 reduces to x - t, because inv(-t) is t - 1. With x 10 and t 4,
        // inv(-4) is 3, and 10 - 3 - 1 gives 6.
        val square = hash * hash - (-(717759721 * hash)).inv() - 1
        val term = -(hash * 1436751707)
        val sum = (square xor term) + ((term and square) shl 1)
        val mixed = (sum xor 0xdbc1fc84.toInt()) + ((0xdbc1fc84.toInt() and sum) shl 1)
        val high = mixed shr 22
        // highAdjust is b_2.A over the doubled and xored forms of mixed shifted right by 22 with
        // the 0xfffff801 mask; it enters negated only through the sum form used two lines below.
        val highAdjust = androidx.camera.core.impl.b_2.A((high or 0xfffff801.toInt()) shl 1, high xor 0xfffff801.toInt(), 1024, -1)
        val top = mixed shr 23
        val quotient = (((top or 0xfffffc01.toInt()) shl 1) - (top xor 0xfffffc01.toInt())) / 512
        val negated = -((((quotient or 1) shl 1) - (quotient xor 1)) xor (((mixed or highAdjust) shl 1) - (highAdjust xor mixed)))
        val index = (negated and 8) + (negated or 8)
        val highest = index shr 24
        val correction = ((highest xor 0xfffffe01.toInt()) + ((highest and 0x1fe.inv()) shl 1)) / 256
        val adjust = (correction xor 1) + ((correction and 1) shl 1)
        // A masked value of 1 cuts the name at 40824 / 567 = 72 before activity is checked.
        Intrinsics.checkNotNullParameter(activity,
            name.substring(40824 / ((-((adjust xor 1) + ((adjust and 1) shl 1)) and index) * 567)))
        // Cleared as soon as any activity resumes, so a pause followed by a resume returns the
        // flag to false whether or not the pending task has run.
        foreground = false
        val isFirst: Boolean
        // The first-resume decision is taken from the value before this call, and resumedOnce is
        // set right after, so only one resume per instance takes the first branch.
        if (!resumedOnce) {
            cursorC = (cursorD + 21) % 128
            isFirst = true
        } else {
            isFirst = false
        }
        resumedOnce = true

        // Any task still pending from the last pause is removed, so a pause and resume less than
        // 500 ms apart leave nothing to run.
        val task = backgroundTask
        if (task != null) {
            val branch = cursorC + 5
            cursorD = branch % 128
            val parity = branch % 2
            val handler = mainHandler
            if (parity == 0) {
                handler.removeCallbacks(task)
                throw NullPointerException()
            }
            handler.removeCallbacks(task)
        }

        // Only the first resume logs the activity's local class name with this message and calls
        // onForegroundState; the return skips the second debug line.
        if (isFirst) {
            val message = arrayOfNulls<Any>(1)
            decodeChars(false, "", intArrayOf(), message)
            logger.debug((message[0] as String).intern(), activity.localClassName)

            // Catching Exception keeps a failure in mobileKeys from escaping this lifecycle
            // callback into the framework. It is logged with its stack trace, while Errors are not
            // caught and still propagate.
            try {
                mobileKeys.onForegroundState()
            } catch (e: Exception) {
                val errorMessage = arrayOfNulls<Any>(1)
                decodeChars(true, "", intArrayOf(), errorMessage)
                logger.error((errorMessage[0] as String).intern(), e)
            }
            return
        }
        // Later resumes log a different decoded message, with a shift taken from the sign of
        // elapsedRealtime and the activity's local class name as its argument.
        val realtime = SystemClock.elapsedRealtime()
        val messageShift = if (realtime < 0L) -1 else if (realtime == 0L) 0 else 1
        val message = arrayOfNulls<Any>(1)
        decodeWithKey("", messageShift, message)
        logger.debug((message[0] as String).intern(), activity.localClassName)
    }

    /**
     * Runs only the shared refresh and the null check of activity; savedInstanceState is never
     * read.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        cursorC = (cursorD + 51) % 128
        var stateField = ReflectHelper.cached(86474412)
        if (stateField == null) {
            val id = (ViewConfiguration.getPressedStateDuration() shr 16) + 961
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val size = 20 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
            val key = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeKeyBytes(zero.toInt(), zero.toShort(), zero.toShort(), fieldName)
            stateField = ReflectHelper.resolve(id, size, key, 872400752, fieldName[0] as String, null)
        }
        val saved = (stateField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (saved != null) {
            // This callback also advances cursorC on the saved-array path, which shifts the parity
            // seen by later callbacks.
            cursorC = (cursorD + 45) % 128
            val stored = (saved[0] as LongArray)[0]
            now = (ClockMethods.methods[0] as Method).invoke(null) as Long
            if (stored > now) {
                state = arrayOfNulls(2)
                val expiry = LongArray(1)
                state[0] = expiry
                state[1] = IntArray(1)
                expiry[0] = (saved[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                // The seed mixes the identity hash with fixed masks, with multipliers of -604 and
                // -302, and with the constant 1102047817 that is also passed as the factory
                // argument below.
                val seed = androidx.camera.core.impl.b_2.B((identity or 0x5db8d31c).inv() or 0x5c80510c, 302,
                    (0xffbedb1e.toInt() or identity).inv() * -604 + (((identity.inv() or 0xffbedb1e.toInt()).inv()
                            or (0x5df9f7fd or identity).inv()) * -302 - 1934860461), 1102047817)
                val shifted = seed xor (seed shl 13)
                val shiftedAgain = shifted xor (shifted ushr 17)
                (state[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
            }
        }
        if (state == null) {
            cursorD = (cursorC + 91) % 128
            state = try {
                val args = arrayOf<Any?>(1102047817)
                val bytes = keyBytesB
                val first = bytes!![109]
                val className = arrayOfNulls<Any>(1)
                // The second argument is the first byte ORed with 0x1c, so the name is at least 29
                // bytes long. The third is fixed at 84, giving a starting key index of 146 - 84 =
                // 62.
                decodeBytes(first, (first.toInt() or 0x1c).toByte(), 84, className)
                val type = Class.forName(className[0] as String)
                val second = bytes[114]
                val third = bytes[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeBytes(second, third, (third.toInt() or 0x8f).toShort(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            now = (state[0] as LongArray)[0]
        }
        // Expiry advanced by 5027 for this callback.
        val updated = now + 5027L
        (state[0] as LongArray)[0] = updated
        var storeField = ReflectHelper.cached(86474412)
        if (storeField == null) {
            val id = (ViewConfiguration.getFadingEdgeLength() shr 16) + 961
            val size = ExpandableListView.getPackedPositionGroup(0L) + 19
            val key = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeKeyBytes(zero.toInt(), zero.toShort(), zero.toShort(), fieldName)
            storeField = ReflectHelper.resolve(id, size, key, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        val prefix = arrayOfNulls<Any>(1)
        decodeChars(true, "", intArrayOf(), prefix)
        val head = (prefix[0] as String).intern()
        val shift = -TextUtils.indexOf("", '0', 0)
        val suffix = arrayOfNulls<Any>(1)
        decodeWithKey("", shift, suffix)
        val name = head + (suffix[0] as String).intern()
        val hash = (state[1] as IntArray)[0]
        val square = hash * hash - (-(1589710204 * hash)).inv() - 1
        val term = -(hash * 1680092872)
        val sum = (square and term) + (term or square)
        val mixed = (sum xor 0xfbf5fc84.toInt()) + ((0xfbf5fc84.toInt() and sum) shl 1)
        val high = mixed shr 20
        val quotient = (((high or 0xffffe001.toInt()) shl 1) - (high xor 0xffffe001.toInt())) / 4096
        val increment = (quotient xor 1) + ((quotient and 1) shl 1)
        // Subtracting 16383 before dividing by 8192 moves where truncation toward zero lands, so
        // the quotient differs from a plain shift for many inputs.
        val lowQuotient = ((mixed shr 19) - 16383) / 8192
        val negated = -(((mixed and increment) + (increment or mixed)) xor ((lowQuotient xor 1) + ((lowQuotient and 1) shl 1)))
        val index = (negated and 9) + (9 or negated)
        val correction = androidx.camera.core.impl.b_2.A(index shr 17, 65535, 32768, -1)
        // A masked value of 1 cuts the name at 117045 / 1445 = 81 before activity is checked.
        Intrinsics.checkNotNullParameter(activity,
            name.substring(117045 / ((-(((correction or 1) shl 1) - (correction xor 1)) and index) * 1445)))
        val branch = cursorD + 35
        cursorC = branch % 128
        if (branch % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * The parity of cursorD + 55 picks which set of platform calls builds the lookup arguments on
     * a cache miss; both branches read the field under the same cache key.
     */
    override fun onActivityStarted(activity: Activity) {
        val branch = cursorD + 55
        cursorC = branch % 128
        var now = 0L
        var state: Array<Any?>? = null
        val saved: Array<Any?>?
        if (branch % 2 != 0) {
            var stateField = ReflectHelper.cached(86474412)
            if (stateField == null) {
                val id = 961 - ExpandableListView.getPackedPositionGroup(0L)
                val size = android.os.Process.getGidForName("") + 20
                val key = ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar()
                val zero: Byte = 0
                val fieldName = arrayOfNulls<Any>(1)
                decodeKeyBytes(zero.toInt(), zero.toShort(), zero.toShort(), fieldName)
                stateField = ReflectHelper.resolve(id, size, key, 872400752, fieldName[0] as String, null)
            }
            saved = (stateField as Field).get(null) as Array<Any?>?
            val trap = 83 / 0
        } else {
            var stateField = ReflectHelper.cached(86474412)
            if (stateField == null) {
                val id = 960 - android.os.Process.getGidForName("")
                val size = 19 - (ViewConfiguration.getEdgeSlop() shr 16)
                val length = PointF.length(0.0f, 0.0f)
                val key = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar()
                val zero: Byte = 0
                val fieldName = arrayOfNulls<Any>(1)
                decodeKeyBytes(zero.toInt(), zero.toShort(), zero.toShort(), fieldName)
                stateField = ReflectHelper.resolve(id, size, key, 872400752, fieldName[0] as String, null)
            }
            saved = (stateField as Field).get(null) as Array<Any?>?
        }
        // From here on the flow matches the other callbacks: compare the saved expiry, reseed or
        // call the factory, advance, write back.
        if (saved != null) {
            val stored = (saved[0] as LongArray)[0]
            now = (ClockMethods.methods[0] as Method).invoke(null) as Long
            if (stored > now) {
                state = arrayOfNulls(2)
                val expiry = LongArray(1)
                state[0] = expiry
                state[1] = IntArray(1)
                expiry[0] = (saved[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val inverted = identity.inv()
                // The seed folds the identity hash and its complement with four masks and
                // multipliers of -384 and -192, then passes -873993577, the same value used as the
                // factory argument.
                val seed = androidx.camera.core.impl.b_2.B((identity or 0x3dddbfcd).inv()
                        or ((inverted or 0xeb7efa77.toInt()).inv() or (0xdeab45bf.toInt() or identity).inv()), 192,
                    ((0xca2a4037.toInt() or inverted).inv() or 0x2154ba40) * -384 + ((0x8080005 or inverted) * -192 - 988937267),
                    -873993577)
                val shifted = seed xor (seed shl 13)
                val shiftedAgain = shifted xor (shifted ushr 17)
                (state[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
            }
        }
        if (state == null) {
            // The factory's class name comes from decodeChars, and the method name from
            // decodeBytes with the same arguments as the constructor's call.
            cursorC = (cursorD + 1) % 128
            state = try {
                val args = arrayOf<Any?>(-873993577)
                val className = arrayOfNulls<Any>(1)
                decodeChars(false, "", intArrayOf(), className)
                val type = Class.forName((className[0] as String).intern())
                val bytes = keyBytesB
                val first = bytes!![114]
                val second = bytes[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeBytes(first, second, (second.toInt() or 0x8f).toShort(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            now = (state[0] as LongArray)[0]
            cursorC = (cursorD + 87) % 128
        }
        // Expiry advanced by 5042 for this callback.
        val updated = now + 5042L
        (state[0] as LongArray)[0] = updated
        var storeField = ReflectHelper.cached(86474412)
        if (storeField == null) {
            val id = 961 - (android.os.Process.myPid() shr 22)
            val size = 19 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
            val key = Color.blue(0).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeKeyBytes(zero.toInt(), zero.toShort(), zero.toShort(), fieldName)
            storeField = ReflectHelper.resolve(id, size, key, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        val prefix = arrayOfNulls<Any>(1)
        decodeChars(true, "", intArrayOf(), prefix)
        val head = (prefix[0] as String).intern()
        val shift = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 1
        val suffix = arrayOfNulls<Any>(1)
        decodeWithKey("", shift, suffix)
        val name = head + (suffix[0] as String).intern()
        val hash = (state[1] as IntArray)[0]
        val square = hash * hash
        val term = -(372540089 * hash)
        val sum = ((square or term) shl 1) - (square xor term)
        val otherTerm = -(hash * 376697677)
        val total = ((sum or otherTerm) shl 1) - (otherTerm xor sum)
        val mixed = (total xor 0x4b926209) + ((0x4b926209 and total) shl 1)
        // Subtracting 63 before dividing by 32 maps the top five bits of mixed to a quotient,
        // truncated toward zero.
        val topQuotient = ((mixed shr 27) - 63) / 32
        val mid = mixed shr 16
        val midQuotient = ((mid and 0x1fffe.inv()) + (mid or 0xfffe0001.toInt())) / 65536
        val negated = -(((mixed - (((topQuotient or 1) shl 1) - (topQuotient xor 1)).inv()) - 1)
                xor ((midQuotient and 1) + (midQuotient or 1)))
        val index = ((negated or 7) shl 1) - (negated xor 7)
        val top = index shr 25
        val correction = androidx.camera.core.impl.b_2.C(top and 0xfe.inv(), top or 0xffffff01.toInt(), 128, -1)
        // A masked value of 1 cuts the name at 28616 / 511 = 56 before activity is checked.
        Intrinsics.checkNotNullParameter(activity,
            name.substring(28616 / ((-(((correction or 1) shl 1) - (correction xor 1)) and index) * 511)))
    }

    /**
     * Runs only the shared refresh and the null check of activity, with cursor updates at entry
     * and exit.
     */
    override fun onActivityStopped(activity: Activity) {
        cursorD = (cursorC + 35) % 128
        var stateField = ReflectHelper.cached(86474412)
        if (stateField == null) {
            val id = Color.blue(0) + 961
            val size = 19 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
            val key = Gravity.getAbsoluteGravity(0, 0).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeKeyBytes(zero.toInt(), zero.toShort(), zero.toShort(), fieldName)
            stateField = ReflectHelper.resolve(id, size, key, 872400752, fieldName[0] as String, null)
        }
        val saved = (stateField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (saved != null) {
            val stored = (saved[0] as LongArray)[0]
            now = (ClockMethods.methods[0] as Method).invoke(null) as Long
            if (stored > now) {
                state = arrayOfNulls(2)
                val expiry = LongArray(1)
                state[0] = expiry
                state[1] = IntArray(1)
                expiry[0] = (saved[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                // The seed uses the identity hash with one mask pair, the multiplier 191 and the
                // constant 135230466, which the factory call below also receives.
                val seed = androidx.camera.core.impl.b_2.B((identity.inv() or 0x43f52c06).inv() or 0x18084201, 191,
                    ((identity or 0x43f52c06).inv() or 0x1b3d4e07) * 191 - 1067377651, 135230466)
                val shifted = seed xor (seed shl 13)
                val shiftedAgain = shifted xor (shifted ushr 17)
                (state[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
            }
        }
        if (state == null) {
            cursorD = (cursorC + 75) % 128
            state = try {
                val args = arrayOf<Any?>(135230466)
                val bytes = keyBytesB
                val first = bytes!![109]
                // The same byte serves as both the length and the key start argument, so the class
                // name has second + 1 bytes and its table reads start at 146 - second + 1.
                val second = (first.toInt() or 0x34).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeBytes(first, second, second.toShort(), className)
                val type = Class.forName(className[0] as String)
                val third = (-bytes[54]).toByte()
                val fourth = bytes[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeBytes(third, fourth, (fourth.toInt() or 0x54).toShort(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            now = (state[0] as LongArray)[0]
        }
        // Expiry advanced by 4862 for this callback.
        val updated = now + 4862L
        (state[0] as LongArray)[0] = updated
        var storeField = ReflectHelper.cached(86474412)
        if (storeField == null) {
            val id = View.MeasureSpec.getMode(0) + 961
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val size = 20 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
            val key = KeyEvent.getDeadChar(0, 0).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeKeyBytes(zero.toInt(), zero.toShort(), zero.toShort(), fieldName)
            storeField = ReflectHelper.resolve(id, size, key, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        val prefix = arrayOfNulls<Any>(1)
        decodeChars(true, "", intArrayOf(), prefix)
        val head = (prefix[0] as String).intern()
        val shift = 1 - TextUtils.getCapsMode("", 0, 0)
        val suffix = arrayOfNulls<Any>(1)
        decodeWithKey("", shift, suffix)
        val name = head + (suffix[0] as String).intern()
        val hash = (state[1] as IntArray)[0]
        val square = hash * hash
        val term = -(1050069330 * hash)
        val sum = (square xor term) + ((square and term) shl 1)
        val otherTerm = -(hash * -697185268)
        val total = (sum and otherTerm) + (otherTerm or sum)
        val mixed = ((total or 0xc641a3a1.toInt()) shl 1) - (0xc641a3a1.toInt() xor total)
        val top = mixed shr 29
        val topQuotient = (top - 15) / 8
        val increment = (topQuotient and 1) + (topQuotient or 1)
        val otherQuotient = ((top and 0xe.inv()) + (top or 0xfffffff1.toInt())) / 8
        // index is the negated xor of two incremented quotients plus one; the increments use the
        // (x xor 1) + ((x and 1) shl 1) form, which equals x + 1.
        val index = -(((otherQuotient xor 1) + ((otherQuotient and 1) shl 1)) xor ((mixed xor increment) + ((mixed and increment) shl 1))) + 1
        val high = index shr 21
        val correction = ((high and 0xffe.inv()) + (high or 0xfffff001.toInt())) / 2048
        // A masked value of 1 cuts the name at 4671 / 1557 = 3 before activity is checked.
        Intrinsics.checkNotNullParameter(activity,
            name.substring(4671 / ((index and -(((correction or 1) shl 1) - (1 xor correction) + 1)) * 1557)))
        val branch = cursorC + 13
        cursorD = branch % 128
        if (branch % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Runs only the shared refresh and the null check of activity; outState is never written.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        var stateField = ReflectHelper.cached(86474412)
        if (stateField == null) {
            val id = android.os.Process.getGidForName("") + 962
            val size = View.MeasureSpec.getSize(0) + 19
            val key = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeKeyBytes(zero.toInt(), zero.toShort(), zero.toShort(), fieldName)
            stateField = ReflectHelper.resolve(id, size, key, 872400752, fieldName[0] as String, null)
        }
        val saved = (stateField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (saved != null) {
            // The parity of cursorD + 51 picks which slot of the saved array is compared with the
            // clock: slot 1 on odd values, slot 0 on even ones.
            val branch = cursorD + 51
            cursorC = branch % 128
            val stored: Long
            if (branch % 2 != 0) {
                stored = (saved[1] as LongArray)[0]
                now = (ClockMethods.methods[0] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
            } else {
                stored = (saved[0] as LongArray)[0]
                now = (ClockMethods.methods[0] as Method).invoke(null) as Long
            }
            if (stored > now) {
                state = arrayOfNulls(2)
                val expiry = LongArray(1)
                state[0] = expiry
                state[1] = IntArray(1)
                // Whichever slot was compared, the new array's expiry is copied from slot 0.
                expiry[0] = (saved[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val seed = androidx.camera.core.impl.b_2.B((identity.inv() or 0xb7cad77c.toInt()).inv() or 0x5ec87909, 262,
                    ((0xb7cad77c.toInt() or identity).inv() or 0x5ec87909) * 262 + 647771797, 2138558699)
                val shifted = seed xor (seed shl 13)
                val shiftedAgain = shifted xor (shifted ushr 17)
                (state[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
            }
        }
        if (state == null) {
            cursorC = (cursorD + 81) % 128
            state = try {
                val args = arrayOf<Any?>(2138558699)
                val className = arrayOfNulls<Any>(1)
                decodeChars(false, "", intArrayOf(), className)
                val type = Class.forName((className[0] as String).intern())
                val bytes = keyBytesB
                val first = bytes!![8]
                val second = bytes[5]
                val methodName = arrayOfNulls<Any>(1)
                // The second key byte is used both as the length argument and as the key start
                // argument, tying the method name's length to where its table reads begin.
                decodeBytes(first, second, second.toShort(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            now = (state[0] as LongArray)[0]
        }
        // Expiry advanced by 4895 for this callback.
        val updated = now + 4895L
        (state[0] as LongArray)[0] = updated
        var storeField = ReflectHelper.cached(86474412)
        if (storeField == null) {
            val id = 961 - TextUtils.getOffsetBefore("", 0)
            val size = 19 - Color.green(0)
            val minVolume = AudioTrack.getMinVolume()
            val key = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeKeyBytes(zero.toInt(), zero.toShort(), zero.toShort(), fieldName)
            storeField = ReflectHelper.resolve(id, size, key, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        val shift = 1 - TextUtils.getOffsetBefore("", 0)
        val prefix = arrayOfNulls<Any>(1)
        decodeWithKey("", shift, prefix)
        val head = (prefix[0] as String).intern()
        // The suffix shift is 1 minus the top 16 bits of the key repeat timeout, which differs
        // from the prefix shift only when those bits are not zero.
        val nextShift = 1 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
        val suffix = arrayOfNulls<Any>(1)
        decodeWithKey("", nextShift, suffix)
        val name = head + (suffix[0] as String).intern()
        val hash = (state[1] as IntArray)[0]
        val square = hash * hash
        val term = -(1077043802 * hash)
        val sum = ((square or term) shl 1) - (square xor term)
        val otherTerm = -(hash * -1837637590)
        val total = (sum and otherTerm) + (otherTerm or sum)
        val mixed = ((total or 0x3e261504) shl 1) - (0x3e261504 xor total)
        val high = mixed shr 22
        val quotient = ((high and 0x7fe.inv()) + (high or 0xfffff801.toInt())) / 1024
        val increment = ((quotient or 1) shl 1) - (quotient xor 1)
        val topQuotient = ((mixed shr 25) - 255) / 128
        val negated = -((((mixed or increment) shl 1) - (increment xor mixed)) xor ((topQuotient xor 1) + ((topQuotient and 1) shl 1)))
        val index = (negated xor 1) + ((negated and 1) shl 1)
        val top = index shr 18
        val correction = (((top or 0xffff8001.toInt()) shl 1) - (top xor 0xffff8001.toInt())) / 16384
        val adjust = (correction xor 1) + ((correction and 1) shl 1)
        // A masked value of 1 cuts the name at 18790 / 1879 = 10 before activity is checked.
        Intrinsics.checkNotNullParameter(activity,
            name.substring(18790 / ((-(((adjust or 1) shl 1) - (adjust xor 1)) and index) * 1879)))
    }

    /**
     * The parity of cursorC + 53 decides whether the main path below runs; that path performs the
     * shared refresh and the null check of activity.
     */
    override fun onActivityDestroyed(activity: Activity) {
        val entryBranch = cursorC + 53
        cursorD = entryBranch % 128
        if (entryBranch % 2 == 0) {
            var probeField = ReflectHelper.cached(86474412)
            if (probeField == null) {
                val id = 961 - Gravity.getAbsoluteGravity(0, 0)
                val size = 19 - View.MeasureSpec.makeMeasureSpec(0, 0)
                val threadTime = SystemClock.currentThreadTimeMillis()
                val key = ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 1).toChar()
                val zero: Byte = 0
                val fieldName = arrayOfNulls<Any>(1)
                decodeKeyBytes(zero.toInt(), zero.toShort(), zero.toShort(), fieldName)
                probeField = ReflectHelper.resolve(id, size, key, 872400752, fieldName[0] as String, null)
            }
            (probeField as Field).get(null)
            throw NullPointerException()
        }
        // Main path: the same field read as in the other callbacks, with its own platform calls
        // for the miss case.
        var stateField = ReflectHelper.cached(86474412)
        if (stateField == null) {
            val id = View.resolveSize(0, 0) + 961
            val realtimeNanos = SystemClock.elapsedRealtimeNanos()
            val size = (if (realtimeNanos < 0L) -1 else if (realtimeNanos == 0L) 0 else 1) + 18
            val realtime = SystemClock.elapsedRealtime()
            val key = (1 - (if (realtime < 0L) -1 else if (realtime == 0L) 0 else 1)).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeKeyBytes(zero.toInt(), zero.toShort(), zero.toShort(), fieldName)
            stateField = ReflectHelper.resolve(id, size, key, 872400752, fieldName[0] as String, null)
        }
        val saved = (stateField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (saved != null) {
            val branch = cursorD + 95
            cursorC = branch % 128
            val stored: Long
            // Odd parity compares slot 1 against the second clock method, even parity compares
            // slot 0 against the first; the new expiry is still copied from slot 0.
            if (branch % 2 != 0) {
                stored = (saved[1] as LongArray)[0]
                now = (ClockMethods.methods[1] as Method).invoke(null) as Long
            } else {
                stored = (saved[0] as LongArray)[0]
                now = (ClockMethods.methods[0] as Method).invoke(null) as Long
            }
            if (stored > now) {
                state = arrayOfNulls(2)
                val expiry = LongArray(1)
                state[0] = expiry
                state[1] = IntArray(1)
                expiry[0] = (saved[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val seed = androidx.camera.core.impl.b_2.B(identity or 0xf9f79fb3.toInt(), 465,
                    (0x38f60da1 or (0xd9c39393.toInt() or identity).inv()) * 930
                            + (((identity or 0x38f60da1).inv() or 0xd9c39393.toInt()) * -465 - 40630529), -1618739564)
                val shifted = seed xor (seed shl 13)
                val shiftedAgain = shifted xor (shifted ushr 17)
                (state[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
            }
        }
        if (state == null) {
            // The factory's class name comes from decodeChars with reverse set, unlike the call in
            // onActivitySaveInstanceState, which passes false.
            cursorC = (cursorD + 5) % 128
            state = try {
                val args = arrayOf<Any?>(-1618739564)
                val className = arrayOfNulls<Any>(1)
                decodeChars(true, "", intArrayOf(), className)
                val type = Class.forName((className[0] as String).intern())
                val bytes = keyBytesB
                val first = bytes!![114]
                val second = bytes[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeBytes(first, second, (second.toInt() or 0x8f).toShort(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            now = (state[0] as LongArray)[0]
            cursorD = (cursorC + 43) % 128
        }
        // Expiry advanced by 4858, the smallest of the callback constants.
        val updated = now + 4858L
        (state[0] as LongArray)[0] = updated
        var storeField = ReflectHelper.cached(86474412)
        if (storeField == null) {
            val id = 961 - TextUtils.getOffsetAfter("", 0)
            val size = (android.os.Process.myPid() shr 22) + 19
            val key = (-1 - TextUtils.indexOf("", '0', 0)).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeKeyBytes(zero.toInt(), zero.toShort(), zero.toShort(), fieldName)
            storeField = ReflectHelper.resolve(id, size, key, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        val prefix = arrayOfNulls<Any>(1)
        decodeChars(false, "", intArrayOf(), prefix)
        val head = (prefix[0] as String).intern()
        val shift = 1 - View.combineMeasuredStates(0, 0)
        val suffix = arrayOfNulls<Any>(1)
        decodeWithKey("", shift, suffix)
        val name = head + (suffix[0] as String).intern()
        val hash = (state[1] as IntArray)[0]
        // The same x - (-t).inv() - 1 form as in onActivityResumed, so this line computes hash
        // squared minus 771689295 times hash, wrapped to 32 bits.
        val square = hash * hash - (-(771689295 * hash)).inv() - 1
        val term = -(hash * -573206127)
        val sum = (square and term) + (term or square)
        val mixed = ((sum or 0xdcc87100.toInt()) shl 1) - (0xdcc87100.toInt() xor sum)
        val high = mixed shr 23
        val quotient = ((high and 0x3fe.inv()) + (high or 0xfffffc01.toInt())) / 512
        val increment = ((quotient or 1) shl 1) - (quotient xor 1)
        val mid = mixed shr 20
        val midQuotient = ((mid and 0x1ffe.inv()) + (mid or 0xffffe001.toInt())) / 4096
        val index = -(((midQuotient and 1) + (midQuotient or 1)) xor ((mixed xor increment) + ((increment and mixed) shl 1))) + 8
        // A masked value of 1 cuts the name at 112560 / 1005 = 112; the mask here is b_2.A over
        // index shifted right by 15, negated.
        Intrinsics.checkNotNullParameter(activity,
            name.substring(112560
                    / ((index and -androidx.camera.core.impl.b_2.A(index shr 15, 262143, 131072, -2)) * 1005)))
    }

    /**
     * The companion's static init fills the tables before any instance can exist, so the decoders
     * called from the constructor already see assigned tables.
     */
    companion object {
        /**
         * Read only by decodeKeyBytes, which builds the field names for the state lookups.
         */
        @JvmField
        var keyBytesA: ByteArray? = null

        /**
         * Read by decodeBytes, and indexed directly by the callbacks to pick decodeBytes' first
         * arguments.
         */
        @JvmField
        var keyBytesB: ByteArray? = null

        /**
         * Set to 96 by initKeyBytesB; onActivityPaused ORs it into a length argument.
         */
        @JvmField
        var keyOffset = 0

        /**
         * Read only by decodeString, which builds method names that the other decoders pass to
         * ReflectHelper.resolve.
         */
        @JvmField
        var keyBytesC: ByteArray? = null

        /**
         * cursorA and cursorB are moved only by decodeWithKey and decodeChars, each new value
         * being the other cursor plus a constant, mod 128.
         */
        @JvmField
        var cursorA = 0

        @JvmField
        var cursorB = 1

        /**
         * cursorC and cursorD are moved only by the lifecycle callbacks, in the same
         * other-cursor-plus-constant mod 128 pattern, so their values depend on the order of
         * earlier callbacks.
         */
        @JvmField
        var cursorC = 0

        @JvmField
        var cursorD = 1

        /**
         * Source table for decodeChars; every entry goes through a reflectively resolved
         * int-to-char method before any slice is taken.
         */
        @JvmField
        val keyChars: CharArray = charArrayOf()

        /**
         * XORed with a constant to key CharCipher.decode in decodeWithKey, and passed as the third
         * argument of its per-char method.
         */
        @JvmField
        val keySeed: Long = -6136065765354312202L

        /**
         * The three initialisers assign separate fields (keyBytesC; keyBytesB with keyOffset;
         * keyBytesA), so their order does not change the result.
         */
        init {
            initKeyBytesC()
            initKeyBytesB()
            initKeyBytesA()
        }

        /**
         * Builds an ISO-8859-1 string of keyByte1 + 1 bytes as a running sum: it starts from 101 -
         * keyByte0 and adds keyBytesB entries minus 2. The result is written to slot 0 of the out
         * array.
         */
        @JvmStatic
        fun decodeBytes(keyByte0: Byte, keyByte1: Byte, keyByte2: Short, arrayOfInt: Array<Any?>) {
            var value = 101 - keyByte0
            // The key index starts at 146 - keyByte2 and is advanced before each read. With
            // keyByte2 143 and a length of 3, the loop reads indexes 4 and 5 and writes three
            // bytes.
            var keyIndex = 146 - keyByte2
            val length = keyByte1 + 1
            val buffer = ByteArray(length)
            val keyBytes = keyBytesB
            var arrayIndex = 0
            if (keyBytes == null) {
                value = length + keyIndex - 2
            }
            while (true) {
                val nextIndex = arrayIndex + 1
                buffer[arrayIndex] = value.toByte()
                keyIndex++
                if (nextIndex == length) {
                    // ISO-8859-1 maps each byte to the char with the same code from 0 to 255, so
                    // the string length always equals the buffer length.
                    arrayOfInt[0] = String(buffer, Charsets.ISO_8859_1)
                    return
                }
                // Each byte adds the next table entry minus 2 to the previous value. The value is
                // truncated to a byte when stored, so a running value of 300 is stored as 44.
                value = value + keyBytes!![keyIndex] - 2
                arrayIndex = nextIndex
            }
        }

        /**
         * Assigns keyBytesC; the companion init calls it.
         */
        @JvmStatic
        fun initKeyBytesC() {
            keyBytesC = byteArrayOf()
        }

        /**
         * Assigns keyBytesB and sets keyOffset to 96; the companion init calls it.
         */
        @JvmStatic
        fun initKeyBytesB() {
            keyBytesB = byteArrayOf()
            keyOffset = 96
        }

        /**
         * Assigns keyBytesA; the companion init calls it.
         */
        @JvmStatic
        fun initKeyBytesA() {
            keyBytesA = byteArrayOf()
        }

        /**
         * Builds a string by a running sum over keyBytesA. The length is 1 - 4 * lengthSeed, the
         * first byte is 3 * valueSeed + 97, and reads start at index 4 * positionSeed + 4.
         */
        @JvmStatic
        fun decodeKeyBytes(lengthSeed: Int, valueSeed: Short, positionSeed: Short, out: Array<Any?>) {
            var position = positionSeed * 4 + 4
            var value = valueSeed * 3 + 97
            val scaled = lengthSeed * 4
            // The buffer length 1 - 4 * lengthSeed requires lengthSeed to be zero or negative.
            // With lengthSeed -1 the buffer has 5 bytes and the loop stops at last index 4, after
            // four table reads at indexes 4, 5, 6 and 7 when positionSeed is 0.
            val buffer = ByteArray(1 - scaled)
            val last = 0 - scaled
            val keyBytes = keyBytesA
            var index = -1
            if (keyBytes == null) {
                value = position++ + last
            }
            while (true) {
                index++
                buffer[index] = value.toByte()
                if (index == last) {
                    out[0] = String(buffer, Charsets.ISO_8859_1)
                    return
                }
                val next = keyBytes!![position]
                position++
                value += next
            }
        }

        /**
         * Returns keyByte1 * 2 + 1 bytes as an ISO-8859-1 string. The first byte is 118 - keyByte0
         * and each later one adds the next keyBytesC entry.
         */
        @JvmStatic
        fun decodeString(keyByte0: Byte, keyByte1: Byte, keyByte2: Byte): String {
            val keyIndex = keyByte1 * 2
            // counter starts at 3 - 3 * keyByte2 and is incremented at the top of each pass. With
            // keyByte2 0 and keyByte1 1, the three bytes use table reads at indexes 4 and 5.
            var counter = 3 - keyByte2 * 3
            var keyByte = 118 - keyByte0
            val buffer = ByteArray(keyIndex + 1)
            val keyBytes = keyBytesC
            var byteIndex = 0
            if (keyBytes == null) {
                keyByte = keyIndex + counter
            }
            while (true) {
                counter++
                buffer[byteIndex] = keyByte.toByte()
                if (byteIndex == keyIndex) {
                    return String(buffer, Charsets.ISO_8859_1)
                }
                byteIndex++
                keyByte += keyBytes!![counter]
            }
        }

        // Decrypts a string through the protector runtime, four leading chars serve as the key.
        @JvmStatic
        fun decodeWithKey(source: String, shift: Int, arrayOfInt: Array<Any?>) {
            // Decodes source with CharCipher under the derived key and shift, then rewrites every
            // char after the first four through a reflectively resolved method. The result is
            // written to slot 0 of the out array.
            cursorA = (cursorB + 95) % 128
            val sourceChars = source.toCharArray()
            val titleBuilder = CharCipher()
            val seed = keySeed
            val decoded = CharCipher.decode(0x31bb2edd57b8d1e1L xor seed, sourceChars, shift)
            // Starting at 4 leaves chars 0 to 3 untouched. Each later char is XORed with the one
            // at position % 4, so position 5 pairs with char 1 and position 8 with char 0.
            titleBuilder.position = 4
            while (true) {
                // Nothing in this method writes position after it is set to 4, so the loop ends
                // only when the second reflective call, which receives titleBuilder, moves it to
                // decoded.size or beyond.
                val position = titleBuilder.position
                if (position >= decoded.size) {
                    break
                }
                cursorB = (cursorA + 67) % 128
                val offset = position - 4
                // flagB receives the zero-based offset of the char being produced, which is also
                // passed to the method below.
                titleBuilder.flagB = offset
                val mixed = (decoded[position].code xor decoded[position % 4].code).toLong()
                val index = offset.toLong()
                val charValue: Char = try {
                    // The XORed char code, its offset and the seed are passed as three longs to a
                    // static method resolved with three long parameters; its result must be a
                    // Char.
                    val args = arrayOf<Any?>(mixed, index, seed)
                    var method = ReflectHelper.cached(77458398)
                    if (method == null) {
                        val id = View.resolveSizeAndState(0, 0, 0) + 84
                        val size = (ViewConfiguration.getWindowTouchSlop() shr 8) + 17
                        val key = Color.argb(0, 0, 0, 0).toChar()
                        val longType = Long::class.javaPrimitiveType
                        val types = arrayOf<Class<*>?>(longType, longType, longType)
                        method = ReflectHelper.resolve(id, size, key, 843403778, "", types)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The char is written back in place. Later passes read only indexes 0 to 3 as
                // partners, and those are never rewritten.
                decoded[position] = charValue
                try {
                    val args = arrayOf<Any?>(titleBuilder, titleBuilder)
                    var method = ReflectHelper.cached(2090716693)
                    if (method == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val id = 152 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                        val size = Color.green(0) + 19
                        val key = ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 47166).toChar()
                        val zero: Byte = 0
                        method = ReflectHelper.resolve(id, size, key, 1246066633, decodeString(zero, zero, zero),
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The result drops the four leading chars, so a decoded array of 10 chars yields a
            // 6-char string; an array shorter than 4 makes String throw.
            arrayOfInt[0] = String(decoded, 4, decoded.size - 4)
        }

        // Decrypts a slice of keyChars; layout holds start, length, delta and rotation.
        @JvmStatic
        fun decodeChars(reverse: Boolean, source: String, layout: IntArray, arrayOfInt: Array<Any?>) {
            // Copies a slice of keyChars after mapping each table char through a reflective
            // method, then transforms each char with its predecessor, then rotates, optionally
            // reverses and shifts down by delta. The result is written to slot 0 of the out array.
            var counter = cursorB
            val step = counter + 7
            cursorA = step % 128
            if (step % 2 != 0) {
                val trap = 69 / 0
            }
            counter += 35
            cursorA = counter % 128
            // source is encoded in the named charset. Each byte equal to 1 selects the first
            // per-char method, and any other value selects the second.
            val flags = source.toByteArray(charset(""))
            val holder = IndexHolder()
            val start = layout[0]
            val length = layout[1]
            val delta = layout[2]
            val rotation = layout[3]
            // The whole table is converted before the slice is taken, so start and length index
            // the converted table.
            var table: CharArray = keyChars
            if (table != null) {
                val converted = CharArray(table.size)
                for (i in table.indices) {
                    val current = table[i]
                    val charValue: Char = try {
                        val args = arrayOf<Any?>(current.code)
                        var method = ReflectHelper.cached(-32255198)
                        if (method == null) {
                            val id = 798 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                            val size = (KeyEvent.getMaxKeyCode() shr 16) + 26
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val key = (52040 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar()
                            val zero: Byte = 0
                            method = ReflectHelper.resolve(id, size, key, -926192898, decodeString(17, zero, zero),
                                arrayOf<Class<*>?>(Int::class.javaPrimitiveType))
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    converted[i] = charValue
                }
                table = converted
            }
            var chars = CharArray(length)
            var previous = '\u0000'
            // System.arraycopy throws IndexOutOfBoundsException when start or length is negative
            // or start + length exceeds the table size.
            System.arraycopy(table, start, chars, 0, length)
            if (flags != null) {
                val branch = cursorB + 121
                cursorA = branch % 128
                val output: CharArray
                if (branch % 2 != 0) {
                    output = CharArray(length)
                    holder.index = 0
                } else {
                    output = CharArray(length)
                    holder.index = 0
                    previous = '\u0000'
                }
                while (true) {
                    val index = holder.index
                    if (index >= length) {
                        chars = output
                        break
                    }
                    // flags is indexed by output position, so source must encode to at least
                    // length bytes.
                    if (flags[index].toInt() == 1) {
                        cursorA = (cursorB + 101) % 128
                        val current = chars[index]
                        val charValue: Char = try {
                            // Both methods receive the current char and the previously produced
                            // char; the first char sees code 0 as its predecessor.
                            val args = arrayOf<Any?>(current.code, previous.code)
                            var method = ReflectHelper.cached(1030998105)
                            if (method == null) {
                                val id = View.MeasureSpec.getMode(0) + 596
                                val cpuTime = android.os.Process.getElapsedCpuTime()
                                val size = 19 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)
                                val key = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                                val zero: Byte = 0
                                val methodName = decodeString(19, zero, zero)
                                val intType = Int::class.javaPrimitiveType
                                method = ReflectHelper.resolve(id, size, key, 195785093, methodName,
                                    arrayOf<Class<*>?>(intType, intType))
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        output[index] = charValue
                    } else {
                        val current = chars[index]
                        val charValue: Char = try {
                            val args = arrayOf<Any?>(current.code, previous.code)
                            var method = ReflectHelper.cached(-1809886381)
                            if (method == null) {
                                val id = (ViewConfiguration.getTouchSlop() shr 8) + 1446
                                val scrollFriction = ViewConfiguration.getScrollFriction()
                                val size = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 32
                                val key = ((ViewConfiguration.getFadingEdgeLength() shr 16) + 2755).toChar()
                                val intType = Int::class.javaPrimitiveType
                                method = ReflectHelper.resolve(id, size, key, -1563956593, "",
                                    arrayOf<Class<*>?>(intType, intType))
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        output[index] = charValue
                        cursorA = (cursorB + 1) % 128
                    }
                    // previous is taken from the output just written, chaining each char to the
                    // one produced before it.
                    previous = output[holder.index]
                    // The loop reads holder.index at the top of each pass, and only this
                    // reflective call, which receives holder, can advance it toward length.
                    try {
                        val args = arrayOf<Any?>(holder, holder)
                        var method = ReflectHelper.cached(1057215793)
                        if (method == null) {
                            val id = Gravity.getAbsoluteGravity(0, 0) + 1282
                            val size = TextUtils.indexOf("", "", 0, 0) + 20
                            val key = (TextUtils.getOffsetAfter("", 0) + 46423).toChar()
                            val zero: Byte = 0
                            method = ReflectHelper.resolve(id, size, key, 165375213, decodeString(14, zero, zero),
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            var position: Int
            // A positive rotation moves the first rotation chars to the end: with length 5 and
            // rotation 2, [c0, c1, c2, c3, c4] becomes [c2, c3, c4, c0, c1].
            if (rotation > 0) {
                cursorA = (cursorB + 53) % 128
                val copy = CharArray(length)
                position = 0
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            } else {
                position = 0
            }
            // Reversal runs after rotation, so rotation 2 then reverse turns [c0, c1, c2, c3, c4]
            // into [c1, c0, c4, c3, c2].
            if (reverse) {
                val reversed = CharArray(length)
                while (true) {
                    holder.index = position
                    position = holder.index
                    if (position >= length) {
                        break
                    }
                    reversed[position] = chars[length - position - 1]
                    position++
                }
                chars = reversed
            }
            // Each char from the start offset onward has layout[2] subtracted from its code. The
            // start offset is 1 when cursorA + 65 is even and 0 otherwise, and a code below zero
            // wraps: code 1 minus 3 becomes 65534.
            if (delta > 0) {
                val branch = cursorA + 65
                cursorB = branch % 128
                var offset = if (branch % 2 == 0) 1 else 0
                while (true) {
                    holder.index = offset
                    offset = holder.index
                    if (offset >= length) {
                        break
                    }
                    chars[offset] -= layout[2]
                    offset++
                }
            }
            // The final chars become the result string; with length 0, every step is skipped and
            // the result is an empty string.
            arrayOfInt[0] = String(chars)
        }
    }
}
