/*
 * Implements a one-argument string predicate. It first refreshes a two-slot state array held in a
 * reflectively resolved static field. It then passes the handler and the string to the handler's
 * dispatch entry point for the answer. The state is read, then replaced or created, and its time
 * slot is set to a base plus 4944. The array is written back to the same field before dispatch, so
 * each call that does not throw rewrites that field.
 */
package com.selbevia.origo.ip.internal.tpbeacon

import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.runtime.support.reflect.FieldCache
import com.runtime.support.reflect.MethodTable
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * [ConditionCheck] is an implementation of [Function1] that lets the handler evaluate
 * its check for the given value.
 *
 * @property handler an instance of [OrigoReaderAndBeaconLocationHandler].
 */
internal class ConditionCheck(
    private val handler: OrigoReaderAndBeaconLocationHandler
) : Lambda<Boolean>(1), Function1<String, Boolean> {

    /**
     * Evaluates the handler's check for the given value.
     *
     * @param input the value to check.
     * @return the result reported by the handler.
     */
    override fun invoke(input: String): Boolean {
        // Advance the time stamp kept in a reflectively resolved static field.
        var field: Any? = FieldCache.lookup(86474412)
        // The field handle comes from cache key 86474412. On a miss it is resolved from computed
        // arguments and a name decoded into the one-slot name array.
        if (field == null) {
            val offset = TextUtils.lastIndexOf("", '0') + 962
            val length = 18 - Process.getGidForName("")
            val key = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
            val zero: Byte = 0
            val name = arrayOfNulls<Any>(1)
            OrigoReaderAndBeaconLocationHandler.decodeString(zero, zero, zero, name)
            field = FieldCache.resolve(offset, length, key, 872400752, name[0] as String, null)
        }
        // The field is static, so get and set receive null. A null value means no state exists yet
        // and sends control to the creation branch below.
        val current = (field as Field).get(null) as Array<Any?>?
        var time = 0L
        var timeState: Array<Any?>? = null
        if (current != null) {
            val storedTime = (current[0] as LongArray)[0]
            // The first cached method supplies the current time. It is used for the comparison
            // and, when a fresh pair is built, as the base of the new stamp.
            time = (MethodTable.methods[0] as Method).invoke(null) as Long
            // A fresh pair is built only when the stored time is later than the current one. For
            // example, stored 9000 against current 5000 copies 9000 first and ends as 5000 + 4944
            // = 9944. A stored time of 5000 or less leaves timeState null.
            if (storedTime > time) {
                val storedTimes = LongArray(1)
                val seeds = IntArray(1)
                timeState = arrayOf<Any?>(storedTimes, seeds)
                storedTimes[0] = (current[0] as LongArray)[0]
                val millis = System.currentTimeMillis().toInt()
                val invertedMillis = millis.inv()
                // B mixes the current milliseconds with fixed masks to form the starting seed for
                // the xorshift steps.
                var seed = androidx.camera.core.impl.b_2.B(
                    (millis or 0xdcff59cd.toInt()).inv() or (invertedMillis or 0x3c31d3db).inv(),
                    979,
                    (millis or 0x3c31d3db) * -979 + ((0xdcff59cd.toInt() or invertedMillis).inv() * 979 - 1237051560),
                    610829141
                )
                // Three xorshift steps (13, 17, 5). For seed 1 they give 8193, then 8193, then
                // 270369.
                seed = seed xor (seed shl 13)
                seed = seed xor (seed ushr 17)
                seeds[0] = (seed shl 5) xor seed
            }
        }
        // Reached when no state exists or the stored time is not ahead. The time read above is
        // then discarded in favour of the created array's own stamp.
        if (timeState == null) {
            val created = try {
                val position = 39 - ExpandableListView.getPackedPositionChild(0L)
                val maxVolume = AudioTrack.getMaxVolume()
                val key = (62027 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar()
                val count = ImageFormat.getBitsPerPixel(0) + 133
                val className = arrayOfNulls<Any>(1)
                OrigoReaderAndBeaconLocationHandler.decodeChars(key, position, count, className)
                val holder = Class.forName((className[0] as String).intern())
                val table = OrigoReaderAndBeaconLocationHandler.stringTable
                val first = table[5].toShort()
                val methodName = arrayOfNulls<Any>(1)
                OrigoReaderAndBeaconLocationHandler.decodeBytes(first, first.toByte(), table[114], methodName)
                // A static method on the decoded class is looked up by decoded name and called
                // with a fixed int. Its result must be an array whose first slot is a LongArray.
                holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, 610829141) as Array<Any?>
            } catch (e: Throwable) {
                // Reflection wraps failures in InvocationTargetException, so the underlying cause
                // is rethrown when there is one.
                throw e.cause ?: e
            }
            // With a created stamp of 1000, the stored stamp becomes 1000 + 4944 = 5944.
            time = (created[0] as LongArray)[0]
            timeState = created
        }
        (timeState[0] as LongArray)[0] = time + 4944L
        // The same cache key is looked up again before writing, and the field is resolved afresh
        // if the cache yields null.
        var target: Any? = FieldCache.lookup(86474412)
        if (target == null) {
            val offset = TextUtils.indexOf("", '0', 0, 0) + 962
            val length = 19 - View.getDefaultSize(0, 0)
            val key = Gravity.getAbsoluteGravity(0, 0).toChar()
            val zero: Byte = 0
            val name = arrayOfNulls<Any>(1)
            OrigoReaderAndBeaconLocationHandler.decodeString(zero, zero, zero, name)
            target = FieldCache.resolve(offset, length, key, 872400752, name[0] as String, null)
        }
        (target as Field).set(null, timeState)

        // The handler's identity hash and the handler plus input are passed to dispatch. A
        // non-Boolean result would fail the cast.
        return OrigoReaderAndBeaconLocationHandler.dispatch(
            -1414390483, 1414390488, System.identityHashCode(handler), arrayOf(handler, input)
        ) as Boolean
    }
}
