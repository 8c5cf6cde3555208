/*
 * Keeps a two-slot cached entry in a static field reached through ReflectionCache and refreshes it
 * from suspend calls. Each AsyncRefresher method reads that field: if slot 0 holds an expiry later
 * than the time returned by MethodTable.entries[0], it builds a new entry from the copied expiry
 * and an xorshift-mixed key; otherwise it fetches a new entry from a static method that takes an
 * int, found by reflection. Either way the expiry is pushed forward by a fixed amount and the
 * entry is written back to the same field before the method suspends in a child coroutine. The
 * shared counters branchIndex and branchCount change on every call, and their parity picks between
 * alternative paths.
 */
package com.selbevia.origo.analytics.data.sds.common

import android.content.SharedPreferences
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.runtime.reflect.MethodTable
import com.guard.runtime.reflect.ReflectionCache
import com.selbevia.origo.analytics.data.sds.roomdb.SdsDatabase
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EncryptedPrefsStore(val masterKeyAlias: String) {
    var editor: SharedPreferences.Editor? = null

    companion object {
        @JvmField
        var database: SdsDatabase? = null

        @JvmField
        var indexTable: IntArray? = null

        @JvmField
        var primaryBytes: ByteArray? = null

        @JvmField
        var secondaryBytes: ByteArray? = null

        @JvmField
        var tableBytes: ByteArray? = null

        @JvmField
        var stateIndex: Int = 0

        @JvmField
        var stateCount: Int = 0
    }

    /**
     * Its coroutineContext is EmptyCoroutineContext, with no Job or dispatcher; both methods open
     * their own coroutineScope, so the coroutines they start run in the caller's context instead.
     */
    class AsyncRefresher : CoroutineScope {
        override val coroutineContext: CoroutineContext
            get() = EmptyCoroutineContext

        companion object {
            @JvmField
            val nameBytes: ByteArray? = null

            /**
             * branchIndex and branchCount are written by both methods, and every write is taken
             * modulo 128, so they stay within 0..127.
             */
            @JvmField
            var branchIndex: Int = 0

            @JvmField
            var branchCount: Int = 0

            @JvmField
            val seed: Int = 0

            @JvmField
            val active: Boolean = false
        }

        /**
         * Refreshes the cached entry, then suspends for id milliseconds. Example: with branchIndex
         * 0, step is 65, branchCount becomes 65 and the odd branch resolves the field.
         */
        suspend fun joinJob(id: Long) {
            val step = branchIndex + 65
            branchCount = step % 128
            var current = 0L
            var refreshed: Array<Any?>? = null
            val stored: Array<Any?>?
            if (step % 2 == 0) {
                // A cached Field for key 86474412 is reused; resolve is called only when lookup
                // returns null.
                var fieldRef = ReflectionCache.lookup(86474412)
                if (fieldRef == null) {
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    // convertQuartSecToDecDegrees(0) gives 0.0, so fieldKey is 961; lastIndexOf on
                    // an empty string gives -1, making fieldLength 19; the trimmed length of an
                    // empty string gives char 0.
                    val fieldKey = 961 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                    val fieldLength = 18 - TextUtils.lastIndexOf("", '0', 0)
                    val fieldChar = TextUtils.getTrimmedLength("").toChar()
                    val zero: Byte = 0
                    val name = arrayOfNulls<Any>(1)
                    decodeName(zero.toShort(), zero, zero.toInt(), name)
                    fieldRef = ReflectionCache.resolve(fieldKey, fieldLength, fieldChar, 872400752, name[0] as String, null)
                }
                @Suppress("UNCHECKED_CAST")
                stored = (fieldRef as Field).get(null) as Array<Any?>?
            } else {
                var fieldRef = ReflectionCache.lookup(86474412)
                if (fieldRef == null) {
                    // indexOf of an empty string in an empty string is 0, so fieldKey is 961; a
                    // running process has positive CPU time, so fieldLength is 19; a fading edge
                    // length below 65536 shifted right by 16 gives char 0.
                    val fieldKey = 961 - TextUtils.indexOf("", "", 0)
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val fieldLength = 20 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                    val fieldChar = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                    val zero: Byte = 0
                    val name = arrayOfNulls<Any>(1)
                    decodeName(zero.toShort(), zero, zero.toInt(), name)
                    fieldRef = ReflectionCache.resolve(fieldKey, fieldLength, fieldChar, 872400752, name[0] as String, null)
                }
                @Suppress("UNCHECKED_CAST")
                stored = (fieldRef as Field).get(null) as Array<Any?>?
            }
            // A null field value skips straight to the reflective fetch.
            if (stored != null) {
                val expiry = (stored[0] as LongArray)[0]
                current = (MethodTable.entries[0] as Method).invoke(null) as Long
                // Only a strictly later expiry is rebuilt locally; an expiry equal to the current
                // time counts as expired.
                if (expiry > current) {
                    val entry = arrayOfNulls<Any>(2)
                    val times = LongArray(1)
                    entry[0] = times
                    entry[1] = IntArray(1)
                    // The new entry keeps the old expiry in slot 0 and a new int key in slot 1;
                    // the stored array itself is left unchanged.
                    times[0] = (stored[0] as LongArray)[0]
                    val identityHashCode = System.identityHashCode(this)
                    // identityHashCode makes the mixed input depend on which AsyncRefresher
                    // instance makes the call.
                    val mixed = androidx.camera.core.impl.b_2.B(
                        (identityHashCode or 0xdfab7bbf.toInt()).inv(), 283,
                        ((0xc32a3ab3.toInt() or identityHashCode).inv() or 0x1c81410c) * -283 - 501915055,
                        527839319
                    )
                    // xorshift of the mixed value becomes the entry's key
                    var key = mixed xor (mixed shl 13)
                    // Shifts 13, 17 and 5 are the usual 32-bit xorshift step; ushr keeps the right
                    // shift unsigned, so the sign bit is not copied in.
                    key = key xor (key ushr 17)
                    (entry[1] as IntArray)[0] = key xor (key shl 5)
                    // branchCount is reset from branchIndex only on this rebuilt path.
                    branchCount = (branchIndex + 1) % 128
                    refreshed = entry
                }
            }
            val entry: Array<Any?>
            if (refreshed != null) {
                entry = refreshed
            } else {
                // No valid cached entry: obtain a fresh one reflectively
                entry = try {
                    // The target is a static method with one primitive int parameter; 527839319 is
                    // passed to it, the same constant given to b_2.B above.
                    val args = arrayOf<Any?>(527839319)
                    // axisFromString returns -1 for a name it does not recognise, such as an empty
                    // string, so nameLength is 127.
                    val nameLength = 126 - MotionEvent.axisFromString("")
                    val className = arrayOfNulls<Any>(1)
                    decodeString("", nameLength, className)
                    val owner = Class.forName((className[0] as String).intern())
                    val first = nameBytes!![5]
                    val second = first
                    val methodName = arrayOfNulls<Any>(1)
                    decodeIdentifier(first.toShort(), second.toShort(), second.toInt(), methodName)
                    @Suppress("UNCHECKED_CAST")
                    owner.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // On this path current is the fetched entry's own stored time, not the clock
                // value, so the new expiry is measured from that time.
                current = (entry[0] as LongArray)[0]
            }
            // Example: a rebuilt entry read at clock time 1000 gets expiry 6028, and a fetched
            // entry storing 2000 gets 7028.
            val expiresAt = current + 5028L
            (entry[0] as LongArray)[0] = expiresAt
            // The write uses the same key 86474412 as the read, so the next call sees this entry.
            var target = ReflectionCache.lookup(86474412)
            if (target == null) {
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                // With positive CPU time fieldKey is 961; combineMeasuredStates(0, 0) is 0, so
                // fieldLength is 19; the key repeat delay shifted right by 16 gives char 0.
                val fieldKey = 962 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                val fieldLength = 19 - View.combineMeasuredStates(0, 0)
                val fieldChar = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                val zero: Byte = 0
                val name = arrayOfNulls<Any>(1)
                decodeName(zero.toShort(), zero, zero.toInt(), name)
                target = ReflectionCache.resolve(fieldKey, fieldLength, fieldChar, 872400752, name[0] as String, null)
            }
            (target as Field).set(null, entry)

            // coroutineScope returns only after its child finishes, so the id-millisecond delay
            // has already passed when join is called, and join returns at once; a zero or negative
            // id does not suspend.
            val job: Job = coroutineScope {
                launch { delay(id) }
            }
            job.join()
        }

        /**
         * Runs the same refresh cycle as joinJob, but mixes id into the key and adds 5014, then
         * returns id after passing it through async.
         */
        suspend fun awaitDeferred(id: Int): Any? {
            // Example: branchCount 65 gives branchIndex 84; step is then 169, which is odd, so
            // slot 0 supplies the expiry, and branchCount becomes 41.
            branchIndex = (branchCount + 19) % 128
            var fieldRef = ReflectionCache.lookup(86474412)
            if (fieldRef == null) {
                val maxVolume = AudioTrack.getMaxVolume()
                // getMaxVolume is positive, so fieldKey is 961; a positive elapsedRealtime gives
                // fieldLength 19; getMirror('0') returns '0' itself, so the char is 0.
                val fieldKey = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 960
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val fieldLength = 20 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                val fieldChar = (48 - AndroidCharacter.getMirror('0').code).toChar()
                val zero: Byte = 0
                val name = arrayOfNulls<Any>(1)
                decodeName(zero.toShort(), zero, zero.toInt(), name)
                fieldRef = ReflectionCache.resolve(fieldKey, fieldLength, fieldChar, 872400752, name[0] as String, null)
            }
            @Suppress("UNCHECKED_CAST")
            val stored = (fieldRef as Field).get(null) as Array<Any?>?
            var current = 0L
            var refreshed: Array<Any?>? = null
            if (stored != null) {
                val step = branchIndex + 85
                branchCount = step % 128
                val expiry: Long
                // The parity of step picks which slot supplies the expiry, and whether the clock
                // method is called with one null argument or with none.
                if (step % 2 == 0) {
                    expiry = (stored[1] as LongArray)[1]
                    current = (MethodTable.entries[0] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
                } else {
                    expiry = (stored[0] as LongArray)[0]
                    current = (MethodTable.entries[0] as Method).invoke(null) as Long
                }
                if (expiry > current) {
                    val entry = arrayOfNulls<Any>(2)
                    val times = LongArray(1)
                    entry[0] = times
                    val keys = IntArray(1)
                    entry[1] = keys
                    times[0] = (stored[0] as LongArray)[0]
                    // Here the caller's id feeds the mixer in place of an identity hash, so the
                    // key depends on id rather than on the instance.
                    val mixed = androidx.camera.core.impl.b_2.B(
                        0x40018089 or (0xb8be0354.toInt() or id).inv() or (id or 0x17f07d62).inv(), 623,
                        (id.inv() or 0x10b00140) * -623 + ((0xbffe7f76.toInt() or id).inv() * 623 + 937277286),
                        794042016
                    )
                    // xorshift of the mixed value becomes the entry's key
                    var key = mixed xor (mixed shl 13)
                    key = key xor (key ushr 17)
                    keys[0] = key xor (key shl 5)
                    refreshed = entry
                }
            }
            val entry: Array<Any?>
            if (refreshed != null) {
                entry = refreshed
            } else {
                // branchIndex is advanced before the fetch and again after it, so a failed fetch
                // leaves only the first update in place.
                branchIndex = (branchCount + 119) % 128
                // No valid cached entry: obtain a fresh one reflectively
                entry = try {
                    val args = arrayOf<Any?>(794042016)
                    val table = nameBytes!!
                    val first = (table[134] - 1).toByte()
                    val second = table[109]
                    val className = arrayOfNulls<Any>(1)
                    decodeIdentifier(first.toShort(), second.toShort(), 84, className)
                    val owner = Class.forName(className[0] as String)
                    val third = table[5]
                    val fourth = table[114]
                    val methodName = arrayOfNulls<Any>(1)
                    decodeIdentifier(third.toShort(), fourth.toShort(), fourth.toInt() or 0x6a, methodName)
                    @Suppress("UNCHECKED_CAST")
                    owner.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                current = (entry[0] as LongArray)[0]
                branchIndex = (branchCount + 25) % 128
            }
            // current is the clock value on the rebuilt path and the fetched entry's stored time
            // otherwise; for example, 1000 becomes 6014.
            val expiresAt = current + 5014L
            (entry[0] as LongArray)[0] = expiresAt
            var target = ReflectionCache.lookup(86474412)
            if (target == null) {
                // getPackedPositionType(0L) is the group type 0, so fieldKey is 961;
                // getPackedPositionChild(0L) is -1 for a group, so the char is 0; the scroll bar
                // size shifted right by 8 is 0, leaving fieldLength 19.
                val fieldKey = 961 - ExpandableListView.getPackedPositionType(0L)
                val fieldLength = (ViewConfiguration.getScrollBarSize() shr 8) + 19
                val fieldChar = (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                val zero: Byte = 0
                val name = arrayOfNulls<Any>(1)
                decodeName(zero.toShort(), zero, zero.toInt(), name)
                target = ReflectionCache.resolve(fieldKey, fieldLength, fieldChar, 872400752, name[0] as String, null)
            }
            (target as Field).set(null, entry)

            // coroutineScope waits for its async child, so the Deferred is already complete and
            // await returns id at once, boxed as Any?.
            val deferred: Deferred<Any?> = coroutineScope {
                async { id }
            }
            val result = deferred.await()

            return result
        }
    }
}
