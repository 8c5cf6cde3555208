/*
 * Implements a string predicate that ignores its argument. It reports whether any beacon in the
 * handler's beacon store has the same UUID, major and minor as the captured BeaconInfo. Before
 * searching, it runs the same state refresh as ConditionCheck but with 4920 in place of 4944. The
 * two-slot array in a reflectively resolved static field is read, replaced or created, given a new
 * stamp and written back. Only then is the beacon collection scanned.
 */
package com.selbevia.origo.ip.internal.tpbeacon

import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.selbevia.origo.ip.internal.event.beacon.BeaconInfo
import com.selbevia.origo.network.model.Reader
import com.runtime.support.reflect.FieldCache
import com.runtime.support.reflect.MethodTable
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Locale
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * [ContainsMatch] is an implementation of [Function1] used to find if one of the handler's
 * current [Reader.Beacon]s matches the expected beacon info.
 *
 * @property handler an instance of [OrigoReaderAndBeaconLocationHandler].
 * @property info the expected beacon's info.
 */
internal class ContainsMatch(
    private val handler: OrigoReaderAndBeaconLocationHandler,
    private val info: BeaconInfo
) : Lambda<Boolean>(1), Function1<String, Boolean> {

    /**
     * Finds if there is a [Reader.Beacon] whose identifier and numbers match the expected info.
     *
     * @param input the value passed to the function; it is not used.
     * @return whether a matching [Reader.Beacon] is available.
     */
    override fun invoke(input: String): Boolean {
        // Advance the time stamp kept in a reflectively resolved static field.
        var field: Any? = FieldCache.lookup(86474412)
        // On a cache miss the field is resolved from arguments derived from platform calls and a
        // name decoded into a one-slot array.
        if (field == null) {
            val offset = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 961
            val length = 19 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
            val key = TextUtils.indexOf("", "").toChar()
            val zero: Byte = 0
            val name = arrayOfNulls<Any>(1)
            OrigoReaderAndBeaconLocationHandler.decodeString(zero, zero, zero, name)
            field = FieldCache.resolve(offset, length, key, 872400752, name[0] as String, null)
        }
        // A null value means there is no state yet, so control skips straight to the creation
        // branch.
        val current = (field as Field).get(null) as Array<Any?>?
        var time = 0L
        var timeState: Array<Any?>? = null
        if (current != null) {
            val storedTime = (current[0] as LongArray)[0]
            // The current time comes from the first cached method and is kept only if the stored
            // time is later.
            time = (MethodTable.methods[0] as Method).invoke(null) as Long
            // For example, stored 8000 against current 6000 builds a new pair that ends with 6000
            // + 4920 = 10920. A stored time of 6000 or less leaves timeState null.
            if (storedTime > time) {
                val storedTimes = LongArray(1)
                val seeds = IntArray(1)
                timeState = arrayOf<Any?>(storedTimes, seeds)
                storedTimes[0] = (current[0] as LongArray)[0]
                val millis = System.currentTimeMillis().toInt()
                val invertedMillis = millis.inv()
                // B builds the starting seed from the current milliseconds and fixed masks, using
                // different constants from ConditionCheck.
                var seed = androidx.camera.core.impl.b_2.B(
                    (millis or 0xe07ee3d3.toInt()).inv(),
                    113,
                    (0x203041c1 or (0xc04ea21e.toInt() or millis).inv() or (invertedMillis or 0xfffffff3.toInt()).inv()) * -113 +
                        (((0xe07ee3d3.toInt() or invertedMillis).inv() or 0x3fb15de1) * 226 + 1508547152),
                    1818324020
                )
                seed = seed xor (seed shl 13)
                seed = seed xor (seed ushr 17)
                // The last xorshift step is written as seed xor (seed shl 5), which gives the same
                // value as ConditionCheck's reversed operand order.
                seeds[0] = seed xor (seed shl 5)
            }
        }
        // Entered when there is no stored state or the stored time is not ahead of the current
        // one. The creation result then replaces the time read above.
        if (timeState == null) {
            val created = try {
                val table = OrigoReaderAndBeaconLocationHandler.stringTable
                val first = table[5].toShort()
                val className = arrayOfNulls<Any>(1)
                // The class name and then the method name are decoded from string-table entries
                // into one-slot arrays.
                OrigoReaderAndBeaconLocationHandler.decodeBytes(
                    first, (first.toInt() or 0x21).toByte(), table[109], className
                )
                val holder = Class.forName(className[0] as String)
                val second = table[5].toShort()
                val methodName = arrayOfNulls<Any>(1)
                OrigoReaderAndBeaconLocationHandler.decodeBytes(
                    second, second.toByte(), second.toByte(), methodName
                )
                // The static creator takes a fixed int and must return an array whose first slot
                // is a LongArray.
                holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, 1818324020) as Array<Any?>
            } catch (e: Throwable) {
                // Rethrows the cause of the reflective wrapper when there is one, otherwise the
                // exception itself.
                throw e.cause ?: e
            }
            // The new stamp is this base plus 4920, so for example 2000 becomes 6920.
            time = (created[0] as LongArray)[0]
            timeState = created
        }
        (timeState[0] as LongArray)[0] = time + 4920L
        // The field is looked up again before writing, so a null cache entry is resolved a second
        // time.
        var target: Any? = FieldCache.lookup(86474412)
        if (target == null) {
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            // The sign of the packed position, as -1, 0 or 1, is added to the offset.
            val offset = (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 962
            val length = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 19
            val key = View.MeasureSpec.getSize(0).toChar()
            val zero: Byte = 0
            val name = arrayOfNulls<Any>(1)
            OrigoReaderAndBeaconLocationHandler.decodeString(zero, zero, zero, name)
            target = FieldCache.resolve(offset, length, key, 872400752, name[0] as String, null)
        }
        (target as Field).set(null, timeState)

        // An empty beacon collection yields false, and any stops the scan at the first beacon that
        // matches.
        return (handler.beaconStore.currentBeacons() as Iterable<Reader.Beacon>)
            .any {
                // UUIDs are compared after uppercasing in the default locale, so "ab12" and "AB12"
                // match. A null beacon minor never equals the non-null Int from BeaconInfo.minor,
                // and a null beacon major matches only if info.major() is also null.
                it.uuid().uppercase(Locale.getDefault()) == info.uuid().uppercase(Locale.getDefault()) &&
                    Reader.Beacon.major(arrayOf(it))?.toInt() == info.major() &&
                    it.minor()?.toInt() == BeaconInfo.minor(arrayOf(info)).toInt()
            }
    }
}
