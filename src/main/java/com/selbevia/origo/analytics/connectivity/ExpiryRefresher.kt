/*
 * Refreshes a stored expiry record, then hands the owning tracker's payload to the event sender.
 * invoke calls start, which builds a new refresher for the same owner through create and runs
 * invokeSuspend on it. invokeSuspend reads the record from a static field and reuses it only while
 * its time is ahead of the base time. Otherwise it loads a new record through a reflected static
 * method. Either way it stores base plus 4990 and writes the record back.
 */
package com.selbevia.origo.analytics.connectivity

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import androidx.camera.core.impl.b_2
import com.guard.runtime.reflect.MethodTable
import com.guard.runtime.reflect.ReflectionCache
import com.selbevia.origo.analytics.device.MelEventSender
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.math.sign

/** Coroutine body that moves the stored expiry forward and hands the tracker's payload to the sender. */
internal class ExpiryRefresher(private val owner: EventTracker) : (Any?, Any?) -> Any? {

    /**
     * Shared by every instance. Each write takes a non-negative sum modulo 128, so both counters
     * stay in 0..127 from their starting values of 0 and 1.
     */
    companion object {
        @JvmField
        var lastIndex = 0

        @JvmField
        var nextIndex = 1
    }

    /**
     * With nextIndex at 1, this leaves lastIndex at (1 + 97) % 128 = 98.
     */
    fun create(): ExpiryRefresher {
        val refresher = ExpiryRefresher(owner)
        lastIndex = (nextIndex + 97) % 128
        return refresher
    }

    fun start() {
        lastIndex = (nextIndex + 125) % 128
        create().invokeSuspend()
        lastIndex = (nextIndex + 47) % 128
    }

    /**
     * Both arguments are ignored; the whole refresh runs through start before Unit is returned.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val step = nextIndex + 15
        lastIndex = step % 128
        val parity = step % 2
        start()
        if (parity != 0) {
            14 / 0
        }
        val next = lastIndex + 87
        nextIndex = next % 128
        if (next % 2 == 0) {
            2 / 0
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    fun invokeSuspend() {
        nextIndex = (lastIndex + 65) % 128
        val tracker = owner
        EventTracker.counterB = (EventTracker.counterA + 71) % 128

        // A null result means the field is not resolved yet, so it is looked up by a decoded name.
        var field = ReflectionCache.cached(86474412)
        if (field == null) {
            val i1 = 961 - TextUtils.getOffsetBefore("", 0)
            val i2 = 19 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
            val c = Drawable.resolveOpacity(0, 0).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            EventTracker.decodeFieldName(zero, zero, zero, fieldName)
            field = ReflectionCache.resolveLookup(i1, i2, c, 872400752, fieldName[0] as String, null)
        }
        val stored = (field as Field).get(null) as Array<Any?>?

        var baseTime = 0L
        var expiry: Array<Any?>? = null
        // A null array means no record is stored, which forces the load branch below.
        if (stored != null) {
            val storedTime = (stored[0] as LongArray)[0]
            baseTime = ((MethodTable.methods[0] as Method).invoke(null) as Long)
            // Only a stored time strictly later than the base is kept; an equal time counts as
            // expired.
            if (storedTime > baseTime) {
                // Stored expiry is still ahead of the current time: keep it and attach a fresh mixed value
                val fresh = arrayOf<Any?>(longArrayOf(storedTime), IntArray(1))
                // The kept record carries the stored time in slot 0. Slot 1 holds a clock-derived
                // value passed through the 13, 17 and 5 xorshift steps.
                val inverted = System.currentTimeMillis().toInt().inv()
                val mixed = b_2.B(
                    (inverted or 0xaa2bb4a6.toInt()).inv() or 0x95e2eb4, 160,
                    ((inverted or 0x95e2eb4).inv() or 0xa2219002.toInt()) * -160 - 649114931, 631785544
                )
                val shifted = mixed xor (mixed shl 13)
                val shuffled = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = shuffled xor (shuffled shl 5)
                EventTracker.counterA = (EventTracker.counterB + 121) % 128
                expiry = fresh
            }
        }
        // Reached when nothing is stored or the stored time has passed; the loaded record's first
        // time becomes the base.
        if (expiry == null) {
            val loaded: Array<Any?> = try {
                val args = arrayOf<Any?>(631785544)
                val i1 = 1469463581 - Color.alpha(0)
                val i2 = 34 - TextUtils.indexOf("", "", 0, 0)
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val b = (1 - elapsedRealtimeNanos.sign).toByte()
                val s = (ViewConfiguration.getTapTimeout() shr 16).toShort()
                val i3 = TextUtils.indexOf("", '0', 0, 0) - 1857694532
                val className = arrayOfNulls<Any>(1)
                EventTracker.decodeClassName(i1, i2, b, s, i3, className)
                val type = Class.forName((className[0] as String).intern())
                val table = EventTracker.cipherTable
                val b1 = table[5]
                val b2 = (-table[1]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                EventTracker.decodeMethodName(b1, b2, b1, methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            expiry = loaded
            baseTime = (loaded[0] as LongArray)[0]
        }

        // Whichever branch produced the record, its time becomes base plus 4990; a base of 1000
        // stores 5990.
        val expiresAt = baseTime + 4990L
        (expiry[0] as LongArray)[0] = expiresAt

        // Same cache key as the read above, so the updated record goes back to the field it came
        // from.
        var target = ReflectionCache.cached(86474412)
        if (target == null) {
            val i1 = ((Process.getThreadPriority(0) + 20) shr 6) + 961
            val i2 = 19 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
            val c = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            EventTracker.decodeFieldName(zero, zero, zero, fieldName)
            target = ReflectionCache.resolveLookup(i1, i2, c, 872400752, fieldName[0] as String, null)
        }
        (target as Field).set(null, expiry)

        // A stopped tracker still gets its record refreshed, but nothing is sent.
        if (!tracker.stopped) {
            val step = nextIndex + 63
            lastIndex = step % 128
            if (step % 2 != 0) {
                // Both branches wrap the tracker's payload in a one-element array and pass its
                // identity hash with it.
                val payload = arrayOfNulls<Any>(1)
                payload[0] = EventTracker.payloadOf(owner)
                MelEventSender.resolveCallback(130505723, -130505722, System.identityHashCode(payload[0]), payload)
                68 / 0
            } else {
                val payload = arrayOfNulls<Any>(1)
                payload[0] = EventTracker.payloadOf(owner)
                MelEventSender.resolveCallback(130505723, -130505722, System.identityHashCode(payload[0]), payload)
            }
            lastIndex = (nextIndex + 69) % 128
        }
    }
}
