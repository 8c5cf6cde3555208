/*
 * Runs one of two jobs, chosen by the integer `kind` given to the constructor, on the object in
 * `target`. Kind 0 treats the target as an ActionDispatcher: it logs a decoded message, calls
 * invokeByKey with the current time and then calls proceed. Any other kind treats the target as a
 * ReflectiveTaskScheduler: it logs a decoded debug message, refreshes a two-slot state array kept
 * in a static field reached through ReflectionCache, and sets the dispatcher's `active` flag from
 * that state before calling update. Both paths advance modulo-128 counters that are shared as
 * static state on ActionDispatcher, its StringDecoder and ReflectiveTaskScheduler.
 */
package com.selbevia.origo.ip.helper.sync

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import androidx.camera.core.impl.b_2
import com.protect.runtime.reflect.MethodTable
import com.protect.runtime.reflect.ReflectionCache
import java.lang.reflect.Field
import java.lang.reflect.Method
import org.slf4j.Logger

class DispatchTask : Runnable {
    /**
     * The target's runtime type must match kind, or the cast in run throws ClassCastException.
     */
    constructor(x: Int, raw: Any) {
        this.kind = x
        this.target = raw
    }

    override fun run() {
        if (this.kind == 0) {
            // The parity of this step picks the decode index for the logged message, and the
            // counter value it leaves feeds the update after proceed.
            val step = ActionDispatcher.StringDecoder.sequenceIndex + 61
            ActionDispatcher.StringDecoder.sequenceOffset = step % 128
            val parity = step % 2
            val taskScheduler = this.target as ActionDispatcher
            if (parity == 0) {
                val helper: Logger = ActionDispatcher.loggerOf(taskScheduler)
                val index = 0 / Color.alpha(0)
                val out = arrayOfNulls<Any>(1)
                ActionDispatcher.StringDecoder.decode(index, out)
                helper.info((out[0] as String).intern())
                ActionDispatcher.invokeByKey(
                    arrayOf<Any?>(taskScheduler), -1268855714, 1268855717, System.currentTimeMillis().toInt()
                )
            } else {
                val helper: Logger = ActionDispatcher.loggerOf(taskScheduler)
                // Color.alpha(0) is 0, so this branch decodes message index 1.
                val index = Color.alpha(0) + 1
                val out = arrayOfNulls<Any>(1)
                ActionDispatcher.StringDecoder.decode(index, out)
                helper.info((out[0] as String).intern())
                ActionDispatcher.invokeByKey(
                    arrayOf<Any?>(taskScheduler), -1268855714, 1268855717, System.currentTimeMillis().toInt()
                )
            }
            // Runs only after the message is logged and invokeByKey has been called with the
            // target.
            ActionDispatcher.proceed(taskScheduler)
            // Example: an offset of 61 gives (61 + 73) % 128 = 6.
            ActionDispatcher.StringDecoder.sequenceIndex = (ActionDispatcher.StringDecoder.sequenceOffset + 73) % 128
        } else {
            ReflectiveTaskScheduler.sequenceOffset = (ReflectiveTaskScheduler.sequenceIndex + 115) % 128
            val scheduler = this.target as ReflectiveTaskScheduler
            val logger: Logger = scheduler.logger
            val key = 1160391135 - TextUtils.lastIndexOf("", '0')
            // Thread priorities run from -20 to 19, so priority + 20 stays below 64, the shift by
            // 6 gives 0, and shift is always -85.
            val shift = -85 - ((Process.getThreadPriority(0) + 20) shr 6)
            val start = Color.blue(0).toByte()
            val width = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toShort()
            val offset = View.MeasureSpec.getSize(0) - 1945173935
            val out = arrayOfNulls<Any>(1)
            ReflectiveTaskScheduler.decodeString(start, key, width, shift, offset, out)
            logger.debug((out[0] as String).intern())
            val dispatcher = scheduler.dispatcher
            ActionDispatcher.sequenceOffset = (ActionDispatcher.sequenceIndex + 79) % 128
            // The cached Field is used when present; otherwise its name is decoded from
            // cipherTable and resolved under the same key.
            var stateField = ReflectionCache.lookup(86474412)
            val table = ActionDispatcher.cipherTable
            if (stateField == null) {
                val lookupStart = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 961
                val lookupWidth = 18 - TextUtils.lastIndexOf("", '0', 0)
                val maxVolume = AudioTrack.getMaxVolume()
                val marker = (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar()
                val low: Byte = 0
                val length = table.size.toByte()
                val name = arrayOfNulls<Any>(1)
                ActionDispatcher.decodeString(low, low, length, name)
                stateField = ReflectionCache.resolve(lookupStart, lookupWidth, marker, 872400752, name[0] as String, null)
            }
            // The field is static, because get receives null; it holds the previous state array,
            // or null before any state is stored.
            @Suppress("UNCHECKED_CAST")
            val stored = (stateField as Field).get(null) as Array<Any?>?
            var now: Long
            val state: Array<Any?>
            if (stored != null) {
                val step = ActionDispatcher.sequenceIndex + 45
                ActionDispatcher.sequenceOffset = step % 128
                val deadline: Long
                // The step's parity chooses which stored slot is read as the deadline and which
                // MethodTable entry supplies the current time.
                if (step % 2 == 0) {
                    deadline = (stored[1] as LongArray)[1]
                    now = (MethodTable.methods[1] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
                } else {
                    deadline = (stored[0] as LongArray)[0]
                    now = (MethodTable.methods[0] as Method).invoke(null) as Long
                }
                // Once the deadline has passed, a fresh state replaces the stored one and supplies
                // its own time.
                if (deadline <= now) {
                    state = ActionDispatcher.freshState(-1855985152)
                    now = (state[0] as LongArray)[0]
                    ActionDispatcher.sequenceIndex = (ActionDispatcher.sequenceOffset + 9) % 128
                } else {
                    // Carries the stored time over and derives a new seed from the dispatcher.
                    state = arrayOfNulls(2)
                    val times = LongArray(1)
                    state[0] = times
                    state[1] = IntArray(1)
                    times[0] = (stored[0] as LongArray)[0]
                    val hash = System.identityHashCode(dispatcher)
                    val masked = (hash or 0x89fe20b).inv()
                    val seed = b_2.B(
                        masked,
                        880,
                        ((0xf7601df4.toInt() or hash.inv()).inv() or 0x56929802 or masked) * -880 +
                            (((0xf7601df4.toInt() or hash).inv() or 0x928002 or (0xa96d67fd.toInt() or hash).inv()) *
                                -880 - 1665792323),
                        -1855985152,
                    )
                    // Applies the xorshift step with shifts 13, 17 and 5, so the carried-over
                    // state always gets a new nonzero-dependent seed derived from the dispatcher's
                    // identity hash.
                    val shifted = seed xor (seed shl 13)
                    val scrambled = shifted xor (shifted ushr 17)
                    (state[1] as IntArray)[0] = scrambled xor (scrambled shl 5)
                }
            } else {
                state = ActionDispatcher.freshState(-1855985152)
                now = (state[0] as LongArray)[0]
                ActionDispatcher.sequenceIndex = (ActionDispatcher.sequenceOffset + 9) % 128
            }
            // Pushes the time 5029 units ahead, for example 1000 becomes 6029; on the odd-parity
            // path the next run reads this slot back as its deadline.
            val next = now + 5029L
            (state[0] as LongArray)[0] = next
            var storeField = ReflectionCache.lookup(86474412)
            if (storeField == null) {
                val lookupStart = 961 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                val lookupWidth = 19 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                val marker = TextUtils.indexOf("", "").toChar()
                val low: Byte = 0
                val length = table.size.toByte()
                val name = arrayOfNulls<Any>(1)
                ActionDispatcher.decodeString(low, low, length, name)
                storeField = ReflectionCache.resolve(lookupStart, lookupWidth, marker, 872400752, name[0] as String, null)
            }
            (storeField as Field).set(null, state)
            val value = (state[1] as IntArray)[0]
            val square = value * value
            val product = -(702329837 * value)
            // Folds the seed through several rounds of mixed arithmetic; only bit 0 of the final
            // expression decides the flag.
            val mixed = (square and product) + (square or product) - (-(value * 1390739739)).inv() - 1920658417
            val high = mixed shr 29
            val folded = b_2.C(high and 0xe.inv(), high or 0xfffffff1.toInt(), 8, -1)
            val middle = mixed shr 19
            val quotient = ((middle xor 0xffffc001.toInt()) + ((middle and 0x3ffe.inv()) shl 1)) / 8192
            val combined = -((((quotient or 1) shl 1) - (quotient xor 1)) xor ((mixed and folded) + (folded or mixed)))
            val adjusted = (combined xor 6) + ((combined and 6) shl 1)
            val reduced = ((adjusted shr 24) - 511) / 256
            val doubled = ((reduced or 1) shl 1) - (reduced xor 1)
            // active is true only when that final expression is odd.
            dispatcher.active = ((1998 / ((-((doubled and 1) + (doubled or 1)) and adjusted) * 333)) and 1) != 0
            // Called after active is set, so update sees the new value.
            dispatcher.update()
            // The step's parity decides whether run finishes with a thrown NullPointerException.
            val step = ReflectiveTaskScheduler.sequenceIndex + 23
            ReflectiveTaskScheduler.sequenceOffset = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * Either an ActionDispatcher or a ReflectiveTaskScheduler, depending on kind.
     */
    @JvmField
    val target: Any

    /**
     * 0 selects the ActionDispatcher path; any other value selects the scheduler path.
     */
    @JvmField
    val kind: Int
}
