/*
 * Removes tracked beacon records that have gone unseen for more than 30 seconds, notifies the
 * scanner's sink for each one, and then schedules itself again on the scanner's handler. run()
 * works through several ticket stages. Each stage reads a two-slot array from a static field found
 * through ReflectionCache, keeps the array's stamp while that stamp is still ahead of a clock
 * value from MethodTable, and otherwise fetches a new array through a reflective static call; it
 * then pushes the stamp forward and writes the array back. The companion holds byte tables, a
 * character grid and a counter pair, which the string builders use to produce class, method and
 * field names for those lookups. registry must be set before the first run, and the
 * lastState/nextState counters here, on BeaconScanner and on BeaconRecord are stepped by many of
 * these stages.
 */
package com.selbevia.origo.ip.internal.beacon.codec

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.assaabloy.mobilekeys.api.IndexMath
import com.decoder.runtime.DecodeState2
import com.decoder.runtime.reflect.MethodTable
import com.decoder.runtime.reflect.ReflectionCache
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Periodic maintenance task. Purges devices not seen for more than [PURGE_AFTER_MILLISEC] ms
 * (notifying the sink) and reposts itself on the scanner's handler.
 */
class SweepTask : Runnable {

    /**
     * Scanner that supplies devicesByKey, sink and handler. run() dereferences it with !!, so
     * running before it is assigned throws NullPointerException after the first two ticket stages
     * but before any record is touched.
     */
    @JvmField
    var registry: BeaconScanner? = null

    /**
     * Stages run in a fixed order: task ticket, scanner ticket, then a record ticket for each
     * entry and a purge ticket for each expired entry, then a final ticket, then the repost. The
     * task ticket's slot 1 must exist at the end, because the repost delay is computed from it.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE", "DIVISION_BY_ZERO")
    override fun run() {
        // Stamp kept in a reflectively resolved static field; rolled forward on every run.
        var taskField = ReflectionCache.lookup(86474412)
        if (taskField == null) {
            // KeyEvent.getMaxKeyCode() shifted right by 16 is 0 for any key code below 65536,
            // which leaves base at 961. The later resolve calls derive base, span and seed from
            // other platform values through similar shifts and sign tests.
            val base = 961 - (KeyEvent.getMaxKeyCode() shr 16)
            val span = TextUtils.indexOf("", "") + 19
            val seed = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
            val zero: Byte = 0
            val sameZero = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeNameInto(zero, sameZero.toShort(), sameZero.toInt(), fieldName)
            taskField = ReflectionCache.resolve(base, span, seed, 872400752, fieldName[0] as String?, null)
        }
        // The static field holds either null or an array whose slot 0 is a one-element LongArray
        // stamp. A null value skips the reuse check and goes straight to fetching a fresh ticket.
        val taskStored = (taskField as Field).get(null) as Array<Any?>?
        var taskNow = 0L
        var taskTicket: Array<Any?>? = null
        if (taskStored != null) {
            val expiry = (taskStored[0] as LongArray)[0]
            taskNow = (MethodTable.methods[0] as Method).invoke(null) as Long
            // Reuse requires the stored stamp to be strictly greater than the clock value; an
            // equal value counts as expired. For example, a stamp of 5906 is reused at clock 5000
            // but replaced at clock 5906.
            if (expiry > taskNow) {
                // A new array is built rather than writing into the stored one. Slot 0 copies the
                // stamp. Slot 1 gets an Int mixed from this task's identity hash together with the
                // same constant that the fresh-fetch path passes as its argument, followed by
                // three xorshift steps.
                taskTicket = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                taskTicket[0] = stamp
                taskTicket[1] = IntArray(1)
                stamp[0] = (taskStored[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(this)
                val inverted = identityHashCode.inv()
                val mixed = b_2.B(
                    (inverted or 0x5db1fd6).inv() or 0x59575a37, 216,
                    (0xa7fbbfde.toInt() or inverted) * -216 + ((identityHashCode or 0x5db1fd6).inv() * 216 - 295618507),
                    -1695941229
                )
                // XORing in shifts of 13 left, 17 unsigned right and 5 left is the xorshift32
                // triple. The unsigned ushr keeps the sign bit from being copied into the result.
                val shiftedLeft = mixed xor (mixed shl 13)
                val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                (taskTicket[1] as IntArray)[0] = shiftedRight xor (shiftedRight shl 5)
            }
        }
        if (taskTicket == null) {
            // With no reusable ticket, the class name comes from decryptChars and the method name
            // from decodeLabelInto. The static method taking one Int is invoked with the constant
            // in args, and its result is cast to the ticket array.
            taskTicket = try {
                val args = arrayOf<Any?>(-1695941229)
                val key = (82 - Gravity.getAbsoluteGravity(0, 0)).toByte()
                val length = 40 - (KeyEvent.getMaxKeyCode() shr 16)
                val className = arrayOfNulls<Any>(1)
                decryptChars(key, length, "", className)
                val ownerClass = Class.forName((className[0] as String).intern())
                val zero: Byte = 0
                val sameZero = zero
                val methodName = arrayOfNulls<Any>(1)
                decodeLabelInto(zero, sameZero.toShort(), sameZero.toInt(), methodName)
                ownerClass.getMethod(methodName[0] as String?, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // On this path the time base is the fresh ticket's own stamp, not a clock reading. In
            // the stored-but-expired case, the clock value read above is therefore discarded.
            taskNow = (taskTicket[0] as LongArray)[0]
        }
        // The stamp becomes the time base plus 4906, so a later run reuses the ticket only while
        // its clock value stays below that mark. For example, a base of 1000 gives a stamp of
        // 5906.
        val taskRenewed = taskNow + 4906L
        (taskTicket[0] as LongArray)[0] = taskRenewed
        // The write-back repeats the lookup with the same cache id as the read, resolving again
        // only on a miss. It stores the renewed array so that the next run's read finds it.
        var taskStoreField = ReflectionCache.lookup(86474412)
        if (taskStoreField == null) {
            val base = View.combineMeasuredStates(0, 0) + 961
            val span = 18 - ImageFormat.getBitsPerPixel(0)
            val seed = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
            val zero: Byte = 0
            val sameZero = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeNameInto(zero, sameZero.toShort(), sameZero.toInt(), fieldName)
            taskStoreField = ReflectionCache.resolve(base, span, seed, 872400752, fieldName[0] as String?, null)
        }
        (taskStoreField as Field).set(null, taskTicket)

        // The time is captured once before the loop, so every record is compared against the same
        // instant however long the sweep takes.
        val currentTimeMillis = System.currentTimeMillis()
        val stateTable = BeaconScanner.stateTable
        // The scanner-side stage repeats the read, reuse-or-fetch and renew steps of the task
        // stage. The differences: the reuse mix is seeded with the low 32 bits of
        // currentTimeMillis instead of an identity hash, and the renewal step is 5030.
        var scannerField = ReflectionCache.lookup(86474412)
        if (scannerField == null) {
            val base = TextUtils.getTrimmedLength("") + 961
            val span = 18 - KeyEvent.getModifierMetaStateMask().toByte()
            val seed = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            BeaconScanner.decodeFieldName(zero, minusOne, (minusOne + 1).toByte(), fieldName)
            scannerField = ReflectionCache.resolve(base, span, seed, 872400752, fieldName[0] as String?, null)
        }
        // As in the task stage, a null value here forces the fresh fetch below, and a present
        // value is reused only if its stamp beats the clock from MethodTable.methods[0].
        val scannerStored = (scannerField as Field).get(null) as Array<Any?>?
        var scannerNow = 0L
        var scannerTicket: Array<Any?>? = null
        if (scannerStored != null) {
            val expiry = (scannerStored[0] as LongArray)[0]
            scannerNow = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > scannerNow) {
                scannerTicket = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                scannerTicket[0] = stamp
                scannerTicket[1] = IntArray(1)
                stamp[0] = (scannerStored[0] as LongArray)[0]
                val now = System.currentTimeMillis().toInt()
                val mixed = b_2.B(
                    now.inv() or 0x3da9f5eb, 756,
                    (0x21888422 or (0x3da9f5eb or now).inv()) * -756 + 1282307193,
                    1531824486
                )
                val shiftedLeft = mixed xor (mixed shl 13)
                val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                (scannerTicket[1] as IntArray)[0] = shiftedRight xor (shiftedRight shl 5)
            }
        }
        if (scannerTicket == null) {
            // The counters step around the fresh fetch: lastState becomes (nextState + 75) % 128,
            // then nextState becomes (lastState + 13) % 128. For example, nextState 1 gives
            // lastState 76 and then nextState 89.
            BeaconScanner.lastState = (BeaconScanner.nextState + 75) % 128
            scannerTicket = try {
                val args = arrayOf<Any?>(1531824486)
                val codes = intArrayOf()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                // convertQuartSecToDecDegrees(0) returns 0.0, so the sign term is 0 and the
                // class-name length is 44.
                val length = 44 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                val className = arrayOfNulls<Any>(1)
                BeaconScanner.decodeClassName(codes, length, className)
                val ownerClass = Class.forName((className[0] as String).intern())
                // The method-name arguments come from fixed positions 8, 26 and 5 of
                // BeaconScanner.codeBytes. The byte at 26 is negated and narrowed back to a byte.
                val codeBytes = BeaconScanner.codeBytes
                val first = codeBytes[8]
                val second = (-codeBytes[26]).toByte()
                val third = codeBytes[5]
                val methodName = arrayOfNulls<Any>(1)
                BeaconScanner.decodeMethodName(first, second, third, methodName)
                ownerClass.getMethod(methodName[0] as String?, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            scannerNow = (scannerTicket[0] as LongArray)[0]
            BeaconScanner.nextState = (BeaconScanner.lastState + 13) % 128
        }
        val scannerRenewed = scannerNow + 5030L
        (scannerTicket[0] as LongArray)[0] = scannerRenewed
        // The write-back resolves only on a miss, like the read, and stores the array renewed by
        // 5030.
        var scannerStoreField = ReflectionCache.lookup(86474412)
        if (scannerStoreField == null) {
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val base = 960 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
            val length = PointF.length(0.0f, 0.0f)
            val span = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 19
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val seed = ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            BeaconScanner.decodeFieldName(zero, minusOne, (minusOne + 1).toByte(), fieldName)
            scannerStoreField = ReflectionCache.resolve(base, span, seed, 872400752, fieldName[0] as String?, null)
        }
        (scannerStoreField as Field).set(null, scannerTicket)

        val scanner = registry!!
        // Entries are walked with an explicit iterator so that expired ones can be dropped through
        // iterator.remove(), which is the supported way to remove map entries during iteration.
        val iterator = scanner.devicesByKey.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val record = entry.value
            // At the start of every entry, before the record ticket is read,
            // BeaconRecord.lastState is set to (nextState + 7) % 128.
            val parity = BeaconRecord.nextState + 7
            BeaconRecord.lastState = parity % 128
            if (parity % 2 != 0) {
                var deadField = ReflectionCache.lookup(86474412)
                if (deadField == null) {
                    val base = Color.rgb(0, 0, 0) + 16778177
                    val span = 19 - (ViewConfiguration.getEdgeSlop() shr 16)
                    val seed = (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()
                    val zero: Byte = 0
                    val sameZero = zero
                    val fieldName = arrayOfNulls<Any>(1)
                    BeaconRecord.decodeFieldName(zero, sameZero, sameZero, fieldName)
                    deadField = ReflectionCache.resolve(base, span, seed, 872400752, fieldName[0] as String?, null)
                }
                val deadStored = (deadField as Field).get(null) as Array<Any?>?
                throw NullPointerException()
            }
            // The record stage runs one ticket round per entry, whether or not that entry is
            // purged afterwards.
            var recordField = ReflectionCache.lookup(86474412)
            if (recordField == null) {
                val base = 961 - TextUtils.indexOf("", "", 0, 0)
                val span = View.MeasureSpec.makeMeasureSpec(0, 0) + 19
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val seed = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar()
                val zero: Byte = 0
                val sameZero = zero
                val fieldName = arrayOfNulls<Any>(1)
                BeaconRecord.decodeFieldName(zero, sameZero, sameZero, fieldName)
                recordField = ReflectionCache.resolve(base, span, seed, 872400752, fieldName[0] as String?, null)
            }
            val recordStored = (recordField as Field).get(null) as Array<Any?>?
            var recordNow = 0L
            var recordTicket: Array<Any?>? = null
            if (recordStored != null) {
                // The parity of lastState + 97 selects the clock. An even value calls
                // MethodTable.methods[1] with one null argument; an odd value calls methods[0]
                // with none. Both compare the stored stamp with the same strict test, and
                // nextState keeps (lastState + 97) % 128.
                val check = BeaconRecord.lastState + 97
                BeaconRecord.nextState = check % 128
                val fresh: Boolean
                if (check % 2 == 0) {
                    val expiry = (recordStored[0] as LongArray)[0]
                    recordNow = (MethodTable.methods[1] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
                    fresh = expiry > recordNow
                } else {
                    val expiry = (recordStored[0] as LongArray)[0]
                    recordNow = (MethodTable.methods[0] as Method).invoke(null) as Long
                    fresh = expiry > recordNow
                }
                if (fresh) {
                    recordTicket = arrayOfNulls<Any>(2)
                    val stamp = LongArray(1)
                    recordTicket[0] = stamp
                    recordTicket[1] = IntArray(1)
                    stamp[0] = (recordStored[0] as LongArray)[0]
                    // Mixing in the record's identity hash makes slot 1 differ from entry to
                    // entry, even when the stamps are equal.
                    val identityHashCode = System.identityHashCode(record)
                    val inverted = identityHashCode.inv()
                    val mixed = b_2.B(
                        (0x5baf77fd or identityHashCode).inv() or (0xaff39b9e.toInt() or inverted).inv(), 318,
                        ((inverted or 0x5baf77fd).inv() or (0xac70998e.toInt() or identityHashCode).inv()) * 318
                            + (((0xf45cec63.toInt() or identityHashCode).inv() or 0xac70998e.toInt()) * -318 + 128161143),
                        341673045
                    )
                    val shiftedLeft = mixed xor (mixed shl 13)
                    val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                    (recordTicket[1] as IntArray)[0] = shiftedRight xor (shiftedRight shl 5)
                }
            }
            if (recordTicket == null) {
                // Before the fresh fetch, BeaconRecord.nextState becomes (lastState + 95) % 128.
                BeaconRecord.nextState = (BeaconRecord.lastState + 95) % 128
                recordTicket = try {
                    val args = arrayOf<Any?>(341673045)
                    // While each ViewConfiguration value is below 65536, shifting it right by 16
                    // gives 0. That leaves start 208, length 46 and key 51 for decodeClassName.
                    val start = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 208
                    val length = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 46
                    val key = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 51
                    val className = arrayOfNulls<Any>(1)
                    BeaconRecord.decodeClassName(start, length, "", false, key, className)
                    val ownerClass = Class.forName((className[0] as String).intern())
                    // The method-name bytes are codeBytes[71] negated, codeBytes[81], and the
                    // fixed byte 54.
                    val codeBytes = BeaconRecord.codeBytes
                    val negated = (-codeBytes[71]).toByte()
                    val picked = codeBytes[81]
                    val methodName = arrayOfNulls<Any>(1)
                    BeaconRecord.decodeMethodName(54.toByte(), picked, negated, methodName)
                    ownerClass.getMethod(methodName[0] as String?, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                recordNow = (recordTicket[0] as LongArray)[0]
            }
            // Renewal adds 4914, and the field write below happens once per entry, each write
            // replacing the value the previous one left.
            val recordRenewed = recordNow + 4914L
            (recordTicket[0] as LongArray)[0] = recordRenewed
            var recordStoreField = ReflectionCache.lookup(86474412)
            if (recordStoreField == null) {
                val base = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 961
                val span = TextUtils.getCapsMode("", 0, 0) + 19
                val seed = Color.red(0).toChar()
                val zero: Byte = 0
                val sameZero = zero
                val fieldName = arrayOfNulls<Any>(1)
                BeaconRecord.decodeFieldName(zero, sameZero, sameZero, fieldName)
                recordStoreField = ReflectionCache.resolve(base, span, seed, 872400752, fieldName[0] as String?, null)
            }
            (recordStoreField as Field).set(null, recordTicket)

            // The test is strictly greater. With the captured time at 100000, a lastSeen of 70000
            // (exactly 30000 ms earlier) is kept and 69999 is purged. A lastSeen later than the
            // captured time gives a negative difference, so the record is kept.
            if (currentTimeMillis - record.lastSeen > PURGE_AFTER_MILLISEC) {
                // The purge stage runs only for expired entries and renews by 4932.
                // BeaconScanner.lastState steps by 123 whenever a stored array is present, and
                // nextState steps by 11 after a fresh fetch.
                var purgeField = ReflectionCache.lookup(86474412)
                if (purgeField == null) {
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val base = 962 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                    val span = ExpandableListView.getPackedPositionGroup(0L) + 19
                    val seed = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                    val zero: Byte = 0
                    val minusOne = (zero - 1).toByte()
                    val fieldName = arrayOfNulls<Any>(1)
                    BeaconScanner.decodeFieldName(zero, minusOne, (minusOne + 1).toByte(), fieldName)
                    purgeField = ReflectionCache.resolve(base, span, seed, 872400752, fieldName[0] as String?, null)
                }
                // A null value, or a stamp not ahead of the clock, leads to the fresh fetch below.
                val purgeStored = (purgeField as Field).get(null) as Array<Any?>?
                var purgeNow = 0L
                var purgeTicket: Array<Any?>? = null
                if (purgeStored != null) {
                    BeaconScanner.lastState = (BeaconScanner.nextState + 123) % 128
                    val expiry = (purgeStored[0] as LongArray)[0]
                    purgeNow = (MethodTable.methods[0] as Method).invoke(null) as Long
                    if (expiry > purgeNow) {
                        purgeTicket = arrayOfNulls<Any>(2)
                        val stamp = LongArray(1)
                        purgeTicket[0] = stamp
                        purgeTicket[1] = IntArray(1)
                        stamp[0] = (purgeStored[0] as LongArray)[0]
                        val now = System.currentTimeMillis().toInt()
                        val inverted = now.inv()
                        val mixed = b_2.B(
                            (now or 0xcd162439.toInt()).inv() or (0x2c489e47 or inverted).inv(), 406,
                            (0xf3fffbfe.toInt() or inverted).inv() * -406
                                + (((0xd3b761b8.toInt() or now).inv() or (0x3ee9dfc7 or inverted).inv()) * -406 - 612699485),
                            207773141
                        )
                        val shiftedLeft = mixed xor (mixed shl 13)
                        val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                        (purgeTicket[1] as IntArray)[0] = shiftedRight xor (shiftedRight shl 5)
                    }
                }
                if (purgeTicket == null) {
                    purgeTicket = try {
                        val args = arrayOf<Any?>(207773141)
                        val keyCodeFromString = KeyEvent.keyCodeFromString("")
                        val className = arrayOfNulls<Any>(1)
                        BeaconScanner.decryptClassName("", keyCodeFromString, className)
                        val ownerClass = Class.forName((className[0] as String).intern())
                        val codeBytes = BeaconScanner.codeBytes
                        // The method-name bytes are codeBytes[25] and codeBytes[5], with the
                        // latter passed twice.
                        val first = codeBytes[25]
                        val second = codeBytes[5]
                        val methodName = arrayOfNulls<Any>(1)
                        BeaconScanner.decodeMethodName(first, second, second, methodName)
                        ownerClass.getMethod(methodName[0] as String?, Int::class.javaPrimitiveType)
                            .invoke(null, *args) as Array<Any?>
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    purgeNow = (purgeTicket[0] as LongArray)[0]
                    BeaconScanner.nextState = (BeaconScanner.lastState + 11) % 128
                }
                val purgeRenewed = purgeNow + 4932L
                (purgeTicket[0] as LongArray)[0] = purgeRenewed
                var purgeStoreField = ReflectionCache.lookup(86474412)
                if (purgeStoreField == null) {
                    val base = 960 - TextUtils.indexOf("", '0', 0)
                    val span = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 19
                    val seed = TextUtils.indexOf("", "").toChar()
                    val zero: Byte = 0
                    val minusOne = (zero - 1).toByte()
                    val fieldName = arrayOfNulls<Any>(1)
                    BeaconScanner.decodeFieldName(zero, minusOne, (minusOne + 1).toByte(), fieldName)
                    purgeStoreField = ReflectionCache.resolve(base, span, seed, 872400752, fieldName[0] as String?, null)
                }
                (purgeStoreField as Field).set(null, purgeTicket)
                // The sink is told before removal, so onDeviceLost still finds the record in
                // devicesByKey. If onDeviceLost throws, the record stays in the map and run() ends
                // without reposting.
                scanner.sink.onDeviceLost(record)
                iterator.remove()
            }
        }

        // scannerRef is the same scanner object, read back through a one-element array, and its
        // handler receives the repost.
        val holder = arrayOf<Any?>(scanner)
        System.currentTimeMillis()
        val scannerRef = holder[0] as BeaconScanner
        // The final stage mirrors the scanner-side stage, with a renewal step of 5026 and counter
        // steps of 15 and 99.
        var finalField = ReflectionCache.lookup(86474412)
        if (finalField == null) {
            val base = TextUtils.indexOf("", '0', 0, 0) + 962
            val span = ExpandableListView.getPackedPositionChild(0L) + 20
            val seed = Drawable.resolveOpacity(0, 0).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            BeaconScanner.decodeFieldName(zero, minusOne, (minusOne + 1).toByte(), fieldName)
            finalField = ReflectionCache.resolve(base, span, seed, 872400752, fieldName[0] as String?, null)
        }
        // As before, the stored array is reused only while its stamp is strictly ahead of the
        // methods[0] clock.
        val finalStored = (finalField as Field).get(null) as Array<Any?>?
        var finalNow = 0L
        var finalTicket: Array<Any?>? = null
        if (finalStored != null) {
            val expiry = (finalStored[0] as LongArray)[0]
            finalNow = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > finalNow) {
                finalTicket = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                finalTicket[0] = stamp
                finalTicket[1] = IntArray(1)
                stamp[0] = (finalStored[0] as LongArray)[0]
                val now = System.currentTimeMillis().toInt()
                val inverted = now.inv()
                val mixed = b_2.B(
                    (inverted or 0x241e9070).inv() or 0x1b01698d, 560,
                    (now or 0xfbf3ef9f.toInt()).inv() * -560 + ((0x3b13e99d or inverted).inv() * -560 + 645883805),
                    1872993062
                )
                val shiftedLeft = mixed xor (mixed shl 13)
                val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                (finalTicket[1] as IntArray)[0] = shiftedRight xor (shiftedRight shl 5)
            }
        }
        if (finalTicket == null) {
            // For example, nextState 1 gives lastState 16, and after the fetch nextState becomes
            // (16 + 99) % 128 = 115.
            BeaconScanner.lastState = (BeaconScanner.nextState + 15) % 128
            finalTicket = try {
                val args = arrayOf<Any?>(1872993062)
                val key = TextUtils.indexOf("", '0', 0, 0) + 1
                val className = arrayOfNulls<Any>(1)
                BeaconScanner.decryptClassName("", key, className)
                val ownerClass = Class.forName((className[0] as String).intern())
                val codeBytes = BeaconScanner.codeBytes
                val first = codeBytes[5]
                val second = (-codeBytes[26]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                BeaconScanner.decodeMethodName(first, second, first, methodName)
                ownerClass.getMethod(methodName[0] as String?, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            finalNow = (finalTicket[0] as LongArray)[0]
            BeaconScanner.nextState = (BeaconScanner.lastState + 99) % 128
        }
        val finalRenewed = finalNow + 5026L
        (finalTicket[0] as LongArray)[0] = finalRenewed
        var finalStoreField = ReflectionCache.lookup(86474412)
        if (finalStoreField == null) {
            val base = TextUtils.indexOf("", "", 0, 0) + 961
            val span = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 19
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val seed = ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) - 1).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            BeaconScanner.decodeFieldName(zero, minusOne, (minusOne + 1).toByte(), fieldName)
            finalStoreField = ReflectionCache.resolve(base, span, seed, 872400752, fieldName[0] as String?, null)
        }
        (finalStoreField as Field).set(null, finalTicket)

        val handler = scannerRef.handler
        // BeaconScanner.nextState is set to (lastState + 27) % 128 before the delay is computed.
        val parity = BeaconScanner.lastState + 27
        BeaconScanner.nextState = parity % 128
        if (parity % 2 == 0) {
            val trap = 88 / 0
        }
        // Delay is derived from the value mixed into the first stamp.
        val seed = (taskTicket[1] as IntArray)[0]
        // All delay arithmetic uses 32-bit Int values and wraps on overflow. (a and b) + (a or b)
        // equals a + b, so sumA is seed squared minus 1480679383 times seed.
        val squared = seed * seed
        val scaledA = -(1480679383 * seed)
        val sumA = (squared and scaledA) + (squared or scaledA)
        val scaledB = -(seed * 2072153809)
        // (x xor y) + ((x and y) shl 1) also equals x + y. So mixedDelay is seed squared minus
        // 1480679383·seed minus 2072153809·seed minus 1734659184, all modulo 2^32.
        val mixedDelay = (sumA xor scaledB) + ((scaledB and sumA) shl 1) - 1734659184
        val high = mixedDelay shr 16
        // ((h or m) shl 1) - (m xor h) equals h + m; with m = 0xfffe0001 this is high − 131071.
        // Dividing by 65536 truncates toward zero, and since high lies in −32768..32767, folded is
        // −2 or −1.
        val folded = (((high or 0xfffe0001.toInt()) shl 1) - (0xfffe0001.toInt() xor high)) / 65536
        // (f xor 1) + ((f and 1) shl 1) is f + 1, so foldedSum is −1 or 0.
        val foldedSum = (folded xor 1) + ((folded and 1) shl 1)
        // foldedSum.inv() is −foldedSum − 1, so the left operand of the xor is mixedDelay +
        // foldedSum. The xor result is negated and 9 is added.
        val masked = -(((mixedDelay - foldedSum.inv()) - 1) xor b_2.A(mixedDelay shr 28, 31, 16, -1)) + 9
        val top = masked shr 25
        // 0xffffff01 is the inverse of 0xfe, and (a and n) + (a or n) equals a + n. The numerator
        // is therefore top − 255, which is then divided by 128 with truncation.
        val scaled = ((top and 0xfe.inv()) + (top or 0xffffff01.toInt())) / 128
        // ((s or 1) shl 1) - (s xor 1) equals s + 1, so bumped is scaled + 1, and the same pattern
        // in the divisor gives bumped + 1.
        val bumped = ((scaled or 1) shl 1) - (scaled xor 1)
        // The divisor is masked ANDed with −(bumped + 1), times 911. The quotient is added to 1823
        // ms. For example, an AND result of 1 gives 1451223 / 911 = 1593 and a delay of 3416 ms;
        // an AND result of 2 gives 796 and 2619 ms.
        handler.postDelayed(this, 1451223 / ((masked and -(((bumped or 1) shl 1) - (bumped xor 1))) * 911) + 1823L)
    }

    companion object {
        // Byte tables read by the string decoders below.
        @JvmField
        var dataTableA: ByteArray? = null

        /**
         * Read only by decodeLabelInto.
         */
        @JvmField
        var dataTableB: ByteArray? = null

        /**
         * Read only by decodeBytes.
         */
        @JvmField
        var dataTableC: ByteArray? = null

        /**
         * Every % 128 update keeps this counter pair in 0..127; it starts at lastState 0 and
         * nextState 1 from init. decryptChars steps the pair on entry, on each grid char, on each
         * pair and on exit, and some of those steps choose a branch by parity.
         */
        @JvmField
        var lastState = 0

        @JvmField
        var nextState = 0

        /**
         * Grid for decryptChars. Each char is mapped through a reflectively resolved Int-to-Char
         * method before use, and sentinelChar, mapped the same way, gives the grid width.
         */
        @JvmField
        val charTable: CharArray?

        @JvmField
        val sentinelChar: Char

        /**
         * 30000 ms, compared against currentTimeMillis minus a record's lastSeen.
         */
        private const val PURGE_AFTER_MILLISEC = 30_000

        /**
         * The three tables are filled first. The two val fields have no initializer, so they must
         * be assigned here.
         */
        init {
            initDataTableC()
            lastState = 0
            nextState = 1
            initDataTableB()
            initDataTableA()
            charTable = CharArray(0)
            sentinelChar = '\u50de'
        }

        /** Builds a string by walking [dataTableC] with running differences. */
        @JvmStatic
        fun decodeBytes(offset: Byte, step: Byte, key: Byte): String {
            // The output has step*4 + 1 bytes. The first byte is key*2 + 122, and each later byte
            // subtracts the next table byte, starting at index offset + 5. For example, offset 0
            // and step 1 read dataTableC[5] through [8] to build five bytes. ISO_8859_1 turns each
            // byte into exactly one char.
            val total = step * 4
            var tableIndex = offset + 4
            var value = key * 2 + 122
            val bytes = ByteArray(total + 1)
            var i = -1
            val tableC = dataTableC
            if (tableC == null) {
                i = -1
                value = -tableIndex + total
            }
            while (true) {
                i++
                bytes[i] = value.toByte()
                if (i == total) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                tableIndex++
                value = -tableC!![tableIndex] + value
            }
        }

        /** Builds a string by walking [dataTableA] and stores it in `out[0]`. */
        @JvmStatic
        fun decodeNameInto(offset: Byte, count: Short, length: Int, out: Array<Any?>) {
            // The output has length*3 + 1 bytes. The first byte comes from offset*4 + 97, and each
            // later byte adds the next table byte, starting at index 4 − count*4. For example,
            // count 0 and length 1 read dataTableA[4], [5] and [6].
            var tableIndex = 3 - count * 4
            val total = length * 3
            var value = offset * 4 + 97
            val bytes = ByteArray(total + 1)
            val tableA = dataTableA
            var i: Int
            if (tableA == null) {
                value += tableIndex
                i = 0
            } else {
                i = 0
            }
            while (true) {
                bytes[i] = value.toByte()
                tableIndex++
                val next = i + 1
                // The end test comes after bytes[i] is written, so total + 1 bytes are filled and
                // no table byte is read after the last one.
                if (i == total) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value += tableA!![tableIndex]
                i = next
            }
        }

        /**
         * Decrypts [encoded] pairwise against a character grid and stores the result in `out[0]`.
         * The grid comes from [charTable], its width from [sentinelChar]; both are mapped reflectively.
         */
        @JvmStatic
        fun decryptChars(key: Byte, shift: Int, encoded: String, out: Array<Any?>) {
            // dst and every index below are sized by shift, not by the length of encoded, so
            // source must hold at least shift chars.
            val source = encoded.toCharArray()
            val state = DecodeState2()
            // The grid is rebuilt only when charTable is non-null. The mapped copy replaces table
            // for all the grid reads below.
            var table = charTable
            if (table != null) {
                // lastState becomes (nextState + 39) % 128, and its parity picks the starting
                // index of the mapping loop.
                val first = nextState + 39
                lastState = first % 128
                val length: Int
                val decoded: CharArray
                var i: Int
                if (first % 2 != 0) {
                    length = table.size
                    decoded = CharArray(length)
                    i = 1
                } else {
                    length = table.size
                    decoded = CharArray(length)
                    i = 0
                }
                while (i < length) {
                    val step = lastState + 35
                    nextState = step % 128
                    if (step % 2 == 0) {
                        val tableChar = table[i]
                        val charValue = try {
                            val args = arrayOf<Any?>(tableChar.code)
                            var method = ReflectionCache.lookup(982324106)
                            if (method == null) {
                                val base = 1144 - View.getDefaultSize(0, 0)
                                val span = 18 - Process.getGidForName("")
                                val seed = (Color.alpha(0) + 61730).toChar()
                                val low: Byte = -1
                                val high = (low + 1).toByte()
                                method = ReflectionCache.resolve(
                                    base, span, seed, 206940758, decodeBytes(low, high, high),
                                    arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                                )
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        decoded[i] = charValue
                        i %= 0
                        continue
                    }
                    // The grid char's code is passed to the method cached under id 982324106, and
                    // the returned Char is stored at the same index of decoded.
                    val tableChar = table[i]
                    val charValue = try {
                        val args = arrayOf<Any?>(tableChar.code)
                        var method = ReflectionCache.lookup(982324106)
                        if (method == null) {
                            val base = 1144 - View.MeasureSpec.getSize(0)
                            val span = 67 - AndroidCharacter.getMirror('0').code
                            val seed = (Color.red(0) + 61730).toChar()
                            val low: Byte = -1
                            val high = (low + 1).toByte()
                            method = ReflectionCache.resolve(
                                base, span, seed, 206940758, decodeBytes(low, high, high),
                                arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    decoded[i] = charValue
                    i++
                }
                table = decoded
            }
            val sentinel = sentinelChar
            // The grid width is sentinelChar run through the same cached method. Its code is the
            // row length in every row*width + column index below.
            val gridWidth = try {
                val args = arrayOf<Any?>(sentinel.code)
                var method = ReflectionCache.lookup(982324106)
                if (method == null) {
                    val base = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1144
                    val span = TextUtils.lastIndexOf("", '0', 0) + 20
                    val seed = (61729 - MotionEvent.axisFromString("")).toChar()
                    val low: Byte = -1
                    val high = (low + 1).toByte()
                    method = ReflectionCache.resolve(
                        base, span, seed, 206940758, decodeBytes(low, high, high),
                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                    )
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val dst = CharArray(shift)
            val limit: Int
            // An odd shift leaves a final char with no partner, so it is only shifted down by key.
            // For example, shift 5 gives limit 4 and dst[4] = source[4] − key, and then pairs
            // (0,1) and (2,3) follow.
            if (shift % 2 != 0) {
                limit = shift - 1
                dst[limit] = (source[limit].code - key).toChar()
                nextState = (lastState + 47) % 128
            } else {
                limit = shift
            }
            // Pairs are walked with state.position stepping by 2. A shift of 0 or 1 skips this
            // loop, leaving only the final XOR.
            if (limit > 1) {
                state.position = 0
                while (true) {
                    val position = state.position
                    if (position >= limit) {
                        break
                    }
                    nextState = (lastState + 7) % 128
                    val firstChar = source[position]
                    state.firstChar = firstChar
                    val next = position + 1
                    val secondChar = source[next]
                    state.secondChar = secondChar
                    // Two identical chars bypass the grid, and each is shifted down by key.
                    if (firstChar == secondChar) {
                        dst[position] = (firstChar.code - key).toChar()
                        dst[next] = (secondChar.code - key).toChar()
                    } else {
                        // For two different chars, a method resolved under cache id 190660968
                        // receives state and the width in a 13-argument layout. It returns an Int
                        // that is compared with state.secondColumn.
                        val intValue = try {
                            val args = arrayOfNulls<Any>(13)
                            args[12] = state
                            args[11] = gridWidth.code
                            args[10] = state
                            args[9] = state
                            args[8] = gridWidth.code
                            args[7] = state
                            args[6] = state
                            args[5] = gridWidth.code
                            args[4] = state
                            args[3] = state
                            args[2] = gridWidth.code
                            args[1] = state
                            args[0] = state
                            var method = ReflectionCache.lookup(190660968)
                            if (method == null) {
                                val length = PointF.length(0.0f, 0.0f)
                                val base = 50 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                                val span = MotionEvent.axisFromString("") + 18
                                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                val seed = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar()
                                val types = arrayOfNulls<Class<*>>(13)
                                types[0] = Any::class.java
                                types[1] = Any::class.java
                                val intType = Int::class.javaPrimitiveType
                                types[2] = intType
                                types[3] = Any::class.java
                                types[4] = Any::class.java
                                types[5] = intType
                                types[6] = Any::class.java
                                types[7] = Any::class.java
                                types[8] = intType
                                types[9] = Any::class.java
                                types[10] = Any::class.java
                                types[11] = intType
                                types[12] = Any::class.java
                                method = ReflectionCache.resolve(base, span, seed, 1032190132, "", types)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        val secondColumn = state.secondColumn
                        if (intValue == secondColumn) {
                            // In the matching case, firstIndex comes from a second method resolved
                            // under id 651151445. The second char is read at the row-major index
                            // secondRow*width + secondColumn; for example, width 5, row 2 and
                            // column 3 give index 13.
                            val firstIndex = try {
                                val args = arrayOfNulls<Any>(11)
                                args[10] = state
                                args[9] = gridWidth.code
                                args[8] = state
                                args[7] = gridWidth.code
                                args[6] = gridWidth.code
                                args[5] = state
                                args[4] = state
                                args[3] = gridWidth.code
                                args[2] = gridWidth.code
                                args[1] = state
                                args[0] = state
                                var method = ReflectionCache.lookup(651151445)
                                if (method == null) {
                                    val base = 135 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                                    val span = TextUtils.indexOf("", '0') + 18
                                    val seed = (View.MeasureSpec.makeMeasureSpec(0, 0) + 52761).toChar()
                                    val types = arrayOfNulls<Class<*>>(11)
                                    types[0] = Any::class.java
                                    types[1] = Any::class.java
                                    val intType = Int::class.javaPrimitiveType
                                    types[2] = intType
                                    types[3] = intType
                                    types[4] = Any::class.java
                                    types[5] = Any::class.java
                                    types[6] = intType
                                    types[7] = intType
                                    types[8] = Any::class.java
                                    types[9] = intType
                                    types[10] = Any::class.java
                                    method = ReflectionCache.resolve(base, span, seed, 269971849, "", types)
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                            val secondIndex = state.secondRow * gridWidth.code + state.secondColumn
                            val target = state.position
                            dst[target] = table!![firstIndex]
                            dst[target + 1] = table[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // When both chars share a row, each column goes through
                            // IndexMath.wrapIndex with step 1 and the width. The results are
                            // written back into state before the grid is read.
                            if (firstRow == secondRow) {
                                val firstColumn = IndexMath.wrapIndex(state.firstColumn, gridWidth.code, 1, gridWidth.code)
                                state.firstColumn = firstColumn
                                val nextColumn = IndexMath.wrapIndex(secondColumn, gridWidth.code, 1, gridWidth.code)
                                state.secondColumn = nextColumn
                                val target = state.position
                                dst[target] = table!![firstRow * gridWidth.code + firstColumn]
                                dst[target + 1] = table[secondRow * gridWidth.code + nextColumn]
                            } else {
                                // When the rows differ, the columns are exchanged: the first
                                // output is read at (firstRow, secondColumn) and the second at
                                // (secondRow, firstColumn).
                                val secondIndex = secondRow * gridWidth.code + state.firstColumn
                                val target = state.position
                                dst[target] = table!![firstRow * gridWidth.code + secondColumn]
                                dst[target + 1] = table[secondIndex]
                            }
                        }
                    }
                    state.position += 2
                }
            }
            // Every char of dst, including an odd final char, is XORed with 0x359a before the
            // String is built.
            for (i in 0 until shift) {
                dst[i] = (dst[i].code xor 0x359a).toChar()
            }
            val result = String(dst)
            // After the result is built, lastState becomes (nextState + 57) % 128.
            lastState = (nextState + 57) % 128
            out[0] = result
        }

        /** Builds a string by walking [dataTableB] and stores it in `out[0]`. */
        @JvmStatic
        fun decodeLabelInto(offset: Byte, count: Short, length: Int, out: Array<Any?>) {
            // The array has 1 − 2*count bytes, so count must be 0 or negative; a positive count
            // makes a negative size and throws NegativeArraySizeException. Each later byte
            // subtracts the next table byte, starting at index length*4 + 4. For example, count −2
            // and length 0 build five bytes from dataTableB[4] through [7].
            var value = 101 - offset * 4
            val doubled = count * 2
            var tableIndex = length * 4 + 4
            val bytes = ByteArray(1 - doubled)
            val total = 0 - doubled
            val tableB = dataTableB
            var i: Int
            if (tableB == null) {
                value = -value + total
                tableIndex++
                i = 0
            } else {
                i = 0
            }
            while (true) {
                bytes[i] = value.toByte()
                if (i == total) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val delta = tableB!![tableIndex]
                i++
                value = -delta + value
                tableIndex++
            }
        }

        /**
         * Assigns an empty array, so dataTableA is non-null once the companion init has run.
         */
        @JvmStatic
        fun initDataTableA() {
            dataTableA = byteArrayOf()
        }

        /**
         * Assigns an empty array, so dataTableB is non-null once the companion init has run.
         */
        @JvmStatic
        fun initDataTableB() {
            dataTableB = byteArrayOf()
        }

        @JvmStatic
        fun initDataTableC() {
            // Called first in the companion init, ahead of the counters and the other two tables.
            dataTableC = byteArrayOf()
        }
    }
}
