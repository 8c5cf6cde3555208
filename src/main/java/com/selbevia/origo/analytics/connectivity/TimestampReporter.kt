/*
 * Keeps a reflectively reached static slot array in step with a clock value, then deletes stored
 * analytics data older than the provider's retention limit. report() first advances two shared
 * counters and may throw depending on their parity. It then reads the slot array through a
 * resolved Field and picks the current time from either a method table or a freshly fetched array.
 * It writes the advanced time back through the same field and finally purges old records, so the
 * purge runs only if every earlier step succeeds.
 */
package com.selbevia.origo.analytics.connectivity

import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.selbevia.origo.analytics.data.sds.common.SdsDataStore
import com.selbevia.origo.analytics.presentation.MelBuilder
import com.runtime.support.reflect.MethodTable
import com.runtime.support.reflect.ReflectHelper
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Date

internal class TimestampReporter(private val owner: EventTracker) {

    @Suppress("UNCHECKED_CAST")
    suspend fun report() {
        // With the initial counterY of 1, counterX becomes 36 and step becomes 151, which is odd,
        // so the first call continues and counterY becomes 23.
        counterX = (counterY + 35) % 128
        val step = counterX + 115
        counterY = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }

        // The builder supplies both the retention limit used for the purge and the identity hash
        // used for the new int slot.
        val timestampProvider = EventTracker.getBuilder(owner)

        // Captured before the reflective work so the purge cutoff reflects the moment report()
        // started.
        val now = System.currentTimeMillis()

        val branch = MelBuilder.mixCounter + 61
        MelBuilder.mixState = branch % 128
        if (branch % 2 != 0) {
            // Uses the cached Field for this id if lookup finds it and falls back to resolve
            // otherwise; the later two resolutions follow the same pattern.
            val field = (ReflectHelper.lookup(86474412) ?: ReflectHelper.resolve(
                961 - TextUtils.getTrimmedLength(""),
                ExpandableListView.getPackedPositionType(0L) + 19,
                View.resolveSizeAndState(0, 0, 0).toChar(),
                872400752,
                memberName(),
                null
            )) as Field
            field.get(null) as Array<Any?>?
            throw ArithmeticException("/ by zero")
        }
        val storedField = (ReflectHelper.lookup(86474412) ?: ReflectHelper.resolve(
            Gravity.getAbsoluteGravity(0, 0) + 961,
            19 - (ViewConfiguration.getEdgeSlop() shr 16),
            (-1 - Process.getGidForName("")).toChar(),
            872400752,
            memberName(),
            null
        )) as Field
        val previous = storedField.get(null) as Array<Any?>?

        var current = 0L
        var built: Array<Any?>? = null
        if (previous != null) {
            val check = MelBuilder.mixState + 63
            MelBuilder.mixCounter = check % 128
            val stored: Long
            // The parity of check decides both which stored long is compared and whether the clock
            // method gets one null argument or none.
            if (check % 2 == 0) {
                stored = (previous[1] as LongArray)[1]
                current = (MethodTable.methods[0] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
            } else {
                stored = (previous[0] as LongArray)[0]
                current = (MethodTable.methods[0] as Method).invoke(null) as Long
            }
            // A stored time ahead of the clock triggers a rebuild: the long slot keeps the
            // previous first value and the int slot is seeded from the provider.
            if (stored > current) {
                val seed = LongArray(1)
                val fresh = arrayOf<Any?>(seed, IntArray(1))
                seed[0] = (previous[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(timestampProvider)
                val inverted = identityHashCode.inv()
                val mixed = b_2.B(
                    (inverted or 0xd3b1ea8).inv() or ((0xae08a49a.toInt() or inverted).inv() or 0x50c44145),
                    50,
                    ((inverted or 0xaf3bbeba.toInt()).inv() or (0xfecce5df.toInt() or identityHashCode).inv()) * 50
                            + ((identityHashCode or 0xd3b1ea8) * -50 - 227631837),
                    466034618
                )
                // Three xorshift steps with shifts 13, 17 and 5 scramble the mixed value before it
                // is stored.
                val shiftedLeft = mixed xor (mixed shl 13)
                val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                (fresh[1] as IntArray)[0] = shiftedRight xor (shiftedRight shl 5)
                built = fresh
            }
        }

        val slots: Array<Any?>
        if (built != null) {
            slots = built
        } else {
            MelBuilder.mixCounter = (MelBuilder.mixState + 103) % 128
            // Without a rebuilt array, slots come from a static method, named at runtime, that is
            // called with the single int argument.
            slots = try {
                val args = arrayOf<Any?>(466034618)
                val length = AndroidCharacter.getMirror('0').code - 7
                val classOut = arrayOfNulls<Any>(1)
                MelBuilder.decodeClassName("", length, classOut)
                val target = Class.forName((classOut[0] as String).intern())
                val bytes = MelBuilder.cipherBytes
                val keyShort = bytes[5].toShort()
                val keyByte = bytes[27]
                val methodOut = arrayOfNulls<Any>(1)
                MelBuilder.decodeMethodName(keyByte, keyShort, (keyShort.toInt() or 0x36).toByte(), methodOut)
                target.getMethod(methodOut[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                // Reflection wraps failures in the invoked method, so the underlying cause is
                // rethrown when present.
                throw e.cause ?: e
            }
            // In this path the base time comes from the fetched array rather than the clock
            // method.
            current = (slots[0] as LongArray)[0]
        }

        // Advance the stored time slot by a fixed step and write it back.
        (slots[0] as LongArray)[0] = current + 4941L
        val slotField = (ReflectHelper.lookup(86474412) ?: ReflectHelper.resolve(
            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 961,
            TextUtils.indexOf("", '0') + 20,
            (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
            872400752,
            memberName(),
            null
        )) as Field
        slotField.set(null, slots)

        // For example, now = 1,000,000 with a limit of 300,000 gives a cutoff of 700,000, and
        // everything up to it is deleted.
        val clearUntil = Date(now - timestampProvider.dataStorageTimeLimit).time
        SdsDataStore.deleteDataUntil(clearUntil)
        // Leaves counterX ready for the next call's update, which builds on counterY.
        counterX = (counterY + 107) % 128
    }

    /**
     * Fills a one-slot out array through the decoder and returns it; a non-String result fails the
     * cast.
     */
    private fun memberName(): String {
        val zero: Byte = 0
        val out = arrayOfNulls<Any>(1)
        MelBuilder.decodeMemberName(zero, zero, zero, out)
        return out[0] as String
    }

    /**
     * These counters are shared by every TimestampReporter instance, so calls from any of them
     * advance the same sequence.
     */
    private companion object {
        private var counterX = 0

        private var counterY = 1
    }
}
