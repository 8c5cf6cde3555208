/*
 * Keeps a two-slot state array in a static field that is reached by reflection, and advances that
 * array each time the refresher's suspend methods or its coroutine context are used.
 * fetchAndCache, the coroutineContext getter and awaitResult all follow one path. Each resolves
 * the field through MemberCache and reads the stored array. It compares the array's Long with a
 * Long from MethodTable.methods[0]. It then either rebuilds the array with a freshly mixed Int or
 * fetches a new array from a static method found by reflection. Finally it adds its own step
 * constant to slot 0's Long and writes the array back, while the companion counters tableIndexC
 * and stateIndexC are stepped modulo 128.
 */
package com.selbevia.origo.analytics.data.sds.common

import android.graphics.PointF
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.guard.runtime.reflect.MemberCache
import com.guard.runtime.reflect.MethodTable
import com.selbevia.origo.analytics.data.sds.roomdb.SdsDatabase
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Holds shared static state; the nested refresher calls decodeFieldName, decodeSymbol and
 * decodeClassName on this object to produce the names used in its reflective lookups.
 */
object EncryptedPrefsStore {

    @JvmField
    var database: SdsDatabase? = null

    @JvmField
    var intTable: IntArray? = null

    @JvmField
    var longSeed: Long = 0L

    @JvmField
    var counter: Int = 0

    @JvmField
    var primaryBytes: ByteArray? = null

    @JvmField
    var secondaryBytes: ByteArray? = null

    @JvmField
    var tableBytes: ByteArray? = null

    @JvmField
    var stateCounter: Int = 0

    @JvmField
    var flowCounter: Int = 0

    /**
     * Single shared refresher; every read of its coroutineContext reruns the state update in the
     * getter below.
     */
    @JvmField
    val refresher = AsyncRefresher()

    /**
     * A coroutine scope whose context getter performs the same stored-array update as the suspend
     * methods before returning Dispatchers.IO, so starting work in this scope changes the stored
     * array.
     */
    class AsyncRefresher : CoroutineScope {

        companion object {
            @JvmField
            val logTable: ByteArray? = null

            @JvmField
            var symbolSeed: Int = 0

            /**
             * tableIndexC and stateIndexC are each set as (the other + offset) % 128; starting at
             * 0 with positive offsets, they stay within 0..127.
             */
            @JvmField
            var tableIndexA: Int = 0

            @JvmField
            var tableIndexC: Int = 0

            @JvmField
            var stateIndexC: Int = 0

            lateinit var keyBytes: CharArray
        }

        // Runs the shared update with step 4913, then suspends on an empty child job.
        suspend fun fetchAndCache(refToken: String, service: Any, op: Long, venue: String) {
            tableIndexC = (stateIndexC + 49) % 128
            // The field is looked up in the cache first; only on a miss is it resolved from a
            // decoded name plus numeric arguments, and the second lookup before the write repeats
            // this.
            var fieldRef = MemberCache.find(86474412)
            if (fieldRef == null) {
                val i1 = (ViewConfiguration.getWindowTouchSlop() shr 8) + 961
                val i2 = View.MeasureSpec.getSize(0) + 19
                val c1 = (KeyEvent.getMaxKeyCode() shr 16).toChar()
                val b1: Byte = 0
                val b2: Byte = b1
                val out = arrayOfNulls<Any>(1)
                // decodeFieldName writes its result into out[0], so the one-slot array works as an
                // out-parameter; every decode of the field name in this class passes the same zero
                // arguments.
                EncryptedPrefsStore.decodeFieldName(b1.toShort(), b2, b2.toInt(), out)
                fieldRef = MemberCache.resolve(i1, i2, c1, 872400752, out[0] as String, null)
            }
            // The field holds an Array<Any?> whose slot 0 is a one-element LongArray and slot 1 a
            // one-element IntArray, the same shape the rebuild branch creates; a null field sends
            // control to the reflective fetch.
            val stored = (fieldRef as Field).get(null) as Array<Any?>?
            var longValue = 0L
            var state: Array<Any?>? = null
            if (stored != null) {
                val storedTime = (stored[0] as LongArray)[0]
                // MethodTable.methods[0] is invoked statically with no arguments; its Long becomes
                // the base that the step is added to when the stored array is rebuilt.
                longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
                // A stored timestamp ahead of the current one is carried over together with a fresh check value
                if (storedTime > longValue) {
                    state = arrayOfNulls(2)
                    val times = LongArray(1)
                    state[0] = times
                    state[1] = IntArray(1)
                    times[0] = (stored[0] as LongArray)[0]
                    // The new Int depends on this refresher's identity hash; b_2.B first combines
                    // masked forms of that hash with fixed constants.
                    val identityHashCode = System.identityHashCode(this)
                    val inverted = identityHashCode.inv()
                    val mixed = b_2.B(
                        (identityHashCode or 0x2c414ea3).inv() or (inverted or 0x32f12b6a).inv(), 950,
                        ((identityHashCode or 0x32f12b6a).inv() or (inverted or 0x2c414ea3).inv()) * -950
                                + (((0xcd0ed495.toInt() or inverted).inv()
                                or (0xd3beb15c.toInt() or identityHashCode).inv()) * 1900 + 434212303),
                        -1825891839
                    )
                    // An xorshift round with shifts 13, 17 and 5 then scrambles the combined value
                    // before it is stored in slot 1.
                    val shifted = mixed xor (mixed shl 13)
                    val shiftedAgain = shifted xor (shifted ushr 17)
                    (state[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
                }
            }
            // Reached both when the field was null and when its stored Long was not ahead of the
            // current one, for example stored 900 against current 1000.
            if (state == null) {
                state = try {
                    val table = logTable!!
                    val b1 = (-table[28]).toByte()
                    val b2 = table[109]
                    val className = arrayOfNulls<Any>(1)
                    EncryptedPrefsStore.decodeSymbol(
                        b1.toShort(), b2.toShort(), (b2.toInt() or 0x6c).toShort().toInt(), className
                    )
                    val type = Class.forName(className[0] as String)
                    val b3 = table[5]
                    val b4 = symbolSeed.toByte()
                    val methodName = arrayOfNulls<Any>(1)
                    EncryptedPrefsStore.decodeSymbol(b3.toShort(), b4.toShort(), 84, methodName)
                    type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, -1825891839) as Array<Any?>
                } catch (e1: Throwable) {
                    val cause = e1.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e1
                }
                // On this branch the base is the fetched array's own Long, not the MethodTable
                // value.
                longValue = (state[0] as LongArray)[0]
            }
            // Worked example: stored 1000 ahead of current 900 gives a rebuilt array whose copied
            // 1000 is overwritten with 900 + 4913 = 5813; on the fetch path, a fetched 200 becomes
            // 5113.
            val next = longValue + 4913L
            (state[0] as LongArray)[0] = next
            var storeRef = MemberCache.find(86474412)
            if (storeRef == null) {
                // lastIndexOf on an empty string finds nothing and returns -1, so i1 becomes 960 +
                // 1 = 961.
                val i1 = 960 - TextUtils.lastIndexOf("", '0', 0)
                val elapsedCpuTime = Process.getElapsedCpuTime()
                val i2 = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 18
                val c1 = TextUtils.indexOf("", "").toChar()
                val b1: Byte = 0
                val b2: Byte = b1
                val out = arrayOfNulls<Any>(1)
                EncryptedPrefsStore.decodeFieldName(b1.toShort(), b2, b2.toInt(), out)
                storeRef = MemberCache.resolve(i1, i2, c1, 872400752, out[0] as String, null)
            }
            (storeRef as Field).set(null, state)

            // coroutineScope waits for its children, so the empty launched job has already
            // finished and join returns at once; this scope runs in the caller's context, not in
            // this class's coroutineContext.
            val job: Job = coroutineScope {
                launch { }
            }
            job.join()
        }

        // Each read reruns the update with step 4921 and only then returns Dispatchers.IO, so any
        // work started in this scope advances the stored Long as a side effect.
        override val coroutineContext: CoroutineContext
            get() {
                val i1 = tableIndexC + 39
                stateIndexC = i1 % 128
                if (i1 % 2 == 0) {
                    var fieldRef = MemberCache.find(86474412)
                    if (fieldRef == null) {
                        val i2 = ExpandableListView.getPackedPositionType(0L) + 961
                        val i3 = 18 - TextUtils.lastIndexOf("", '0', 0, 0)
                        val c1 = TextUtils.indexOf("", "", 0, 0).toChar()
                        val b1: Byte = 0
                        val b2: Byte = b1
                        val out = arrayOfNulls<Any>(1)
                        EncryptedPrefsStore.decodeFieldName(b1.toShort(), b2, b2.toInt(), out)
                        fieldRef = MemberCache.resolve(i2, i3, c1, 872400752, out[0] as String, null)
                    }
                    (fieldRef as Field).get(null) as Array<Any?>?
                }
                var fieldRef = MemberCache.find(86474412)
                if (fieldRef == null) {
                    val i2 = (ViewConfiguration.getTapTimeout() shr 16) + 961
                    val i3 = KeyEvent.normalizeMetaState(0) + 19
                    val c1 = TextUtils.getOffsetAfter("", 0).toChar()
                    val b1: Byte = 0
                    val b2: Byte = b1
                    val out = arrayOfNulls<Any>(1)
                    EncryptedPrefsStore.decodeFieldName(b1.toShort(), b2, b2.toInt(), out)
                    fieldRef = MemberCache.resolve(i2, i3, c1, 872400752, out[0] as String, null)
                }
                val stored = (fieldRef as Field).get(null) as Array<Any?>?
                var longValue = 0L
                var state: Array<Any?>? = null
                if (stored != null) {
                    val storedTime = (stored[0] as LongArray)[0]
                    longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
                    // Same comparison as in fetchAndCache: only a stored Long ahead of the current
                    // one keeps the rebuild path.
                    if (storedTime > longValue) {
                        state = arrayOfNulls(2)
                        val times = LongArray(1)
                        state[0] = times
                        state[1] = IntArray(1)
                        times[0] = (stored[0] as LongArray)[0]
                        val identityHashCode = System.identityHashCode(this)
                        val inverted = identityHashCode.inv()
                        val mixed = b_2.B(
                            (identityHashCode or 0xce03104f.toInt()).inv() or 0xc01004d
                                    or (0x31fcefb0 or inverted).inv(), 988,
                            ((0x2d358a5d or inverted).inv() or 0x10c865a0) * -1976
                                    + ((identityHashCode or 0xc01004d) * 988 + 1444644725),
                            -1101012684
                        )
                        val shifted = mixed xor (mixed shl 13)
                        val shiftedAgain = shifted xor (shifted ushr 17)
                        (state[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
                        // Only this rebuild branch steps tableIndexC inside the getter.
                        tableIndexC = (stateIndexC + 61) % 128
                    }
                }
                if (state == null) {
                    state = try {
                        // Unlike fetchAndCache, the first decode argument comes from symbolSeed
                        // with bit 0x20 set rather than from a table entry.
                        val b1 = (symbolSeed or 0x20).toByte()
                        val table = logTable!!
                        val b2 = table[109]
                        val className = arrayOfNulls<Any>(1)
                        EncryptedPrefsStore.decodeSymbol(
                            b1.toShort(), b2.toShort(), (b2.toInt() or 0x8d).toShort().toInt(), className
                        )
                        val type = Class.forName(className[0] as String)
                        val b3 = table[5]
                        val b4 = table[114]
                        val methodName = arrayOfNulls<Any>(1)
                        EncryptedPrefsStore.decodeSymbol(
                            b3.toShort(), b4.toShort(), (b4.toInt() or 0x6a).toShort().toInt(), methodName
                        )
                        type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                            .invoke(null, -1101012684) as Array<Any?>
                    } catch (e1: Throwable) {
                        val cause = e1.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e1
                    }
                    longValue = (state[0] as LongArray)[0]
                }
                // Example: current 1000 with a stored 1200 ahead of it yields 1000 + 4921 = 5921
                // in slot 0.
                val next = longValue + 4921L
                (state[0] as LongArray)[0] = next
                var storeRef = MemberCache.find(86474412)
                if (storeRef == null) {
                    val i2 = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 961
                    val length = PointF.length(0.0f, 0.0f)
                    val i3 = 19 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                    val c1 = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                    val b1: Byte = 0
                    val b2: Byte = b1
                    val out = arrayOfNulls<Any>(1)
                    EncryptedPrefsStore.decodeFieldName(b1.toShort(), b2, b2.toInt(), out)
                    storeRef = MemberCache.resolve(i2, i3, c1, 872400752, out[0] as String, null)
                }
                (storeRef as Field).set(null, state)
                // Dispatchers.IO is returned whichever branch the update took; an exception thrown
                // by the fetch escapes the getter instead.
                return Dispatchers.IO
            }

        // Runs the same update with step 4981, then awaits an empty async block, so the value
        // returned is Unit.
        suspend fun awaitResult(): Any? {
            stateIndexC = (tableIndexC + 51) % 128
            var fieldRef = MemberCache.find(86474412)
            if (fieldRef == null) {
                val i1 = (ViewConfiguration.getEdgeSlop() shr 16) + 961
                val complexToFloat = TypedValue.complexToFloat(0)
                val i2 = 19 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                val c1 = (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                val b1: Byte = 0
                val b2: Byte = b1
                val out = arrayOfNulls<Any>(1)
                EncryptedPrefsStore.decodeFieldName(b1.toShort(), b2, b2.toInt(), out)
                fieldRef = MemberCache.resolve(i1, i2, c1, 872400752, out[0] as String, null)
            }
            val stored = (fieldRef as Field).get(null) as Array<Any?>?
            var longValue = 0L
            var state: Array<Any?>? = null
            if (stored != null) {
                // Here tableIndexC moves whenever a stored array exists, before the times are
                // compared.
                tableIndexC = (stateIndexC + 83) % 128
                val storedTime = (stored[0] as LongArray)[0]
                longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (storedTime > longValue) {
                    state = arrayOfNulls(2)
                    val times = LongArray(1)
                    state[0] = times
                    state[1] = IntArray(1)
                    times[0] = (stored[0] as LongArray)[0]
                    val identityHashCode = System.identityHashCode(this)
                    val mixed = b_2.B(
                        (identityHashCode or 0xa9ce96be.toInt()).inv() or 0x80010a8, 446,
                        ((identityHashCode.inv() or 0xa94e16ac.toInt()).inv() or 0x808012) * 446 - 2059282585,
                        -901927242
                    )
                    val shifted = mixed xor (mixed shl 13)
                    val shiftedAgain = shifted xor (shifted ushr 17)
                    (state[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
                }
            }
            if (state == null) {
                state = try {
                    // The class name comes from decodeClassName with an empty input and a length
                    // of 127 minus the sign of a coordinate conversion of 0; the result is
                    // interned before Class.forName.
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val length = 127 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                    val className = arrayOfNulls<Any>(1)
                    EncryptedPrefsStore.decodeClassName("", length, className)
                    val type = Class.forName((className[0] as String).intern())
                    val table = logTable!!
                    val b1 = table[5]
                    val b2 = table[114]
                    val methodName = arrayOfNulls<Any>(1)
                    EncryptedPrefsStore.decodeSymbol(
                        b1.toShort(), b2.toShort(), (b2.toInt() or 0x6a).toShort().toInt(), methodName
                    )
                    type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, -362901670) as Array<Any?>
                } catch (e1: Throwable) {
                    val cause = e1.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e1
                }
                longValue = (state[0] as LongArray)[0]
            }
            // Example: a fetched Long of 100 becomes 100 + 4981 = 5081 before being written back.
            val next = longValue + 4981L
            (state[0] as LongArray)[0] = next
            var storeRef = MemberCache.find(86474412)
            if (storeRef == null) {
                // The resolve arguments here come from the thread id and a group lookup for an
                // empty name rather than from view settings.
                val i1 = 961 - (Process.myTid() shr 22)
                val i2 = 18 - Process.getGidForName("")
                val c1 = TextUtils.getOffsetAfter("", 0).toChar()
                val b1: Byte = 0
                val b2: Byte = b1
                val out = arrayOfNulls<Any>(1)
                EncryptedPrefsStore.decodeFieldName(b1.toShort(), b2, b2.toInt(), out)
                storeRef = MemberCache.resolve(i1, i2, c1, 872400752, out[0] as String, null)
            }
            (storeRef as Field).set(null, state)

            // coroutineScope returns only after the async child completes, so await hands back
            // that child's Unit result without suspending further.
            val deferred: Deferred<*> = coroutineScope {
                async { }
            }
            return deferred.await()
        }
    }
}
