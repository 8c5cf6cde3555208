/*
 * Handles one location id for a handler when called with a string: it checks whether the id is in
 * the set that the handler's dispatch call returns, and branches on that. If the id is there, it
 * moves the id to the handler's processed set, refreshes a timestamp state kept in a static field,
 * and, when enabled, sets and may report the current location. If the id is not there, it
 * refreshes the same state with a slightly different offset and writes a debug log line. The
 * companion object holds counters shared by every instance and the helpers that decode message
 * text and reflection names.
 */
package com.selbevia.origo.ip.internal.tpbeacon

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.runtime.DecodeState3
import com.guard.runtime.reflect.MethodTable
import com.guard.runtime.reflect.ReflectionCache
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * As a (String) -> Unit, an instance can be passed wherever a one-string callback is expected; the
 * handler and locationId are fixed at construction, so each instance always acts on the same id.
 */
internal class PendingLocationAction(private val handler: OrigoReaderAndBeaconLocationHandler, private val locationId: String) :
    (String) -> Unit {
    /**
     * Which branch runs depends only on whether locationId is in the set returned by dispatch for
     * this handler at the moment of the call.
     */
    override fun invoke(authHeader: String) {
        seqC = (seqD + 121) % 128
        val parity = seqC + 89
        seqD = parity % 128
        if (parity % 2 == 0) {
            (OrigoReaderAndBeaconLocationHandler.dispatch(
                675397119,
                -675397118,
                System.currentTimeMillis().toInt(),
                arrayOf<Any?>(handler)
            ) as Set<*>).contains(locationId)
            throw NullPointerException()
        }
        // The set comes from a dispatch call whose sole argument is the handler, and it is cast to
        // Set<*>, so any other return type fails here with ClassCastException.
        val pendingLocationIds = OrigoReaderAndBeaconLocationHandler.dispatch(
            675397119,
            -675397118,
            System.currentTimeMillis().toInt(),
            arrayOf<Any?>(handler)
        ) as Set<*>
        // The set is fetched again and cast to MutableSet before removal, so the id is removed
        // from whatever set that second call returns.
        if (pendingLocationIds.contains(locationId)) {
            (OrigoReaderAndBeaconLocationHandler.dispatch(
                675397119,
                -675397118,
                System.currentTimeMillis().toInt(),
                arrayOf<Any?>(handler)
            ) as MutableSet<Any?>).remove(locationId)
            // Together with the removal above, the id moves from the dispatched set into
            // processedLocationIds, so a later call with the same id takes the else branch unless
            // it is added back.
            OrigoReaderAndBeaconLocationHandler.processedLocationIds(handler).add(locationId)

            // The reflected Field is cached under a fixed key; create runs only when the cache has
            // no entry, and its arguments come from platform calls on empty strings and zeros plus
            // a decoded name.
            var fieldRef = ReflectionCache.lookup(86474412)
            if (fieldRef == null) {
                val i2 = 960 - TextUtils.lastIndexOf("", '0', 0)
                val i3 = 19 - Drawable.resolveOpacity(0, 0)
                val minVolume = AudioTrack.getMinVolume()
                val c1 = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
                val fieldName = arrayOfNulls<Any>(1)
                OrigoReaderAndBeaconLocationHandler.decodeByteKeyed(0.toByte(), 0.toByte(), 0.toByte(), fieldName)
                fieldRef = ReflectionCache.create(i2, i3, c1, 872400752, fieldName[0] as String, null)
            }
            // Passing null to Field.get reads a static field; a null result means no state is
            // stored yet, and the fresh-load path below is taken.
            val stored = (fieldRef as Field).get(null) as Array<Any?>?

            // Timestamp state: reuse the stored one while it is still ahead of the clock, else load a fresh one.
            var now = 0L
            // The value stays null when there is no stored state or when the stored expiry is not
            // ahead of the clock, and either case forces a reflective load below.
            var refreshed: Array<Any?>? = null
            if (stored != null) {
                // Slot 0 of the stored array must be a LongArray whose first element is the
                // expiry; slot 1 is not read here.
                val expiry = (stored[0] as LongArray)[0]
                // The clock is the first entry of MethodTable.methods, invoked as a static method
                // with no arguments, and must return a Long.
                now = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (expiry > now) {
                    // The replacement array has the same two-slot shape: a one-element LongArray
                    // carrying the old expiry and a one-element IntArray for a new mixed value.
                    val next = arrayOfNulls<Any>(2)
                    val stamp = LongArray(1)
                    next[0] = stamp
                    next[1] = IntArray(1)
                    stamp[0] = (stored[0] as LongArray)[0]
                    val time = System.currentTimeMillis().toInt()
                    // The seed depends on the current wall-clock millis truncated to Int, so two
                    // calls in different milliseconds usually start from different seeds.
                    val seed = androidx.camera.core.impl.b_2.B(
                        (time or 0xbf7ffa32.toInt()).inv() or 0x14000,
                        446,
                        ((time.inv() or 0xb0276012.toInt()).inv() or 0xf589a20) * 446 - 2059282585,
                        -1665467840
                    )
                    // The three xor-shift steps (13 left, 17 unsigned right, 5 left) scramble the
                    // seed before it is stored in slot 1.
                    val mixed = seed xor (seed shl 13)
                    val mixed2 = mixed xor (mixed ushr 17)
                    (next[1] as IntArray)[0] = mixed2 xor (mixed2 shl 5)
                    OrigoReaderAndBeaconLocationHandler.flowSeqB = (OrigoReaderAndBeaconLocationHandler.flowSeqA + 81) % 128
                    refreshed = next
                }
            }
            // Runs only when no reusable state was built; it loads a new state array by calling a
            // reflectively found static method that takes one Int.
            val state = refreshed ?: run {
                val loaded = try {
                    val args = arrayOf<Any?>(-530680192)
                    val i2 = 41 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                    val c1 = (TextUtils.lastIndexOf("", '0') + 1).toChar()
                    val makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0)
                    val className = arrayOfNulls<Any>(1)
                    OrigoReaderAndBeaconLocationHandler.decodeCharKeyed(c1, i2, makeMeasureSpec, className)
                    val c2 = Class.forName((className[0] as String).intern())
                    val table = OrigoReaderAndBeaconLocationHandler.keyTable
                    val s1 = table[5].toShort()
                    val b = table[114]
                    val methodName = arrayOfNulls<Any>(1)
                    OrigoReaderAndBeaconLocationHandler.decodeShortKeyed(s1, s1.toByte(), b, methodName)
                    c2.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    // A failing reflective call arrives wrapped with its real error as the cause,
                    // so the cause is rethrown when present, and the Throwable itself otherwise.
                    throw e.cause ?: e
                }
                // On this path the base time is the loaded array's own stamp, not the clock read
                // used on the reuse path.
                now = (loaded[0] as LongArray)[0]
                OrigoReaderAndBeaconLocationHandler.flowSeqA = (OrigoReaderAndBeaconLocationHandler.flowSeqB + 3) % 128
                loaded
            }
            (state[0] as LongArray)[0] = now + 5050L
            // The expiry was just set to now plus 5050, e.g. now = 1000 gives 6050, so the next
            // call reuses state while the clock reads below 6050; the Field is then looked up
            // again and the whole array is written back.
            var fieldRef2 = ReflectionCache.lookup(86474412)
            if (fieldRef2 == null) {
                val i2 = 960 - KeyEvent.getModifierMetaStateMask().toByte()
                val i3 = 19 - ExpandableListView.getPackedPositionType(0L)
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val c1 = ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) - 1).toChar()
                val fieldName = arrayOfNulls<Any>(1)
                OrigoReaderAndBeaconLocationHandler.decodeByteKeyed(0.toByte(), 0.toByte(), 0.toByte(), fieldName)
                fieldRef2 = ReflectionCache.create(i2, i3, c1, 872400752, fieldName[0] as String, null)
            }
            (fieldRef2 as Field).set(null, state)

            OrigoReaderAndBeaconLocationHandler.flowSeqB = (OrigoReaderAndBeaconLocationHandler.flowSeqA + 65) % 128
            // Location updates happen only when isEnabled returns true; otherwise the id has still
            // been moved to the processed set and the state written.
            if (OrigoReaderAndBeaconLocationHandler.isEnabled()) {
                // This dispatch takes both the handler and the id and may return null, which is
                // replaced with an empty string so setCurrentLocation always gets a non-null
                // value.
                var userId = OrigoReaderAndBeaconLocationHandler.dispatch(
                    336184143,
                    -336184136,
                    System.identityHashCode(handler),
                    arrayOf<Any?>(handler, locationId)
                ) as String?
                if (userId == null) {
                    OrigoReaderAndBeaconLocationHandler.flowSeqA = (OrigoReaderAndBeaconLocationHandler.flowSeqB + 71) % 128
                    userId = ""
                }
                val helper = handler.helper
                helper.setCurrentLocation(userId)

                // isActive is called twice, so the value logged is the one from the second call,
                // which may differ from the one that allowed entry.
                if (handler.isActive()) {
                    val active = handler.isActive()
                    // 67 is only the builder's starting capacity, and the message grows past it if
                    // the id is long.
                    val builder = StringBuilder(67)
                    val i2 = 13 - TextUtils.getOffsetBefore("", 0)
                    val c2 = (ViewConfiguration.getTapTimeout() shr 16).toChar()
                    val i3 = -16776372 - Color.rgb(0, 0, 0)
                    val prefix = arrayOfNulls<Any>(1)
                    OrigoReaderAndBeaconLocationHandler.decodeCharKeyed(c2, i2, i3, prefix)
                    val builder1 = builder.append((prefix[0] as String).intern()).append(locationId)
                    val i4 = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 33
                    val c3 = TextUtils.indexOf("", "", 0, 0).toChar()
                    val i5 = KeyEvent.keyCodeFromString("") + 337
                    val suffix = arrayOfNulls<Any>(1)
                    OrigoReaderAndBeaconLocationHandler.decodeCharKeyed(c3, i4, i5, suffix)
                    // The message is the decoded prefix, the id, the decoded suffix and the active
                    // flag, joined in that order.
                    handler.logger.debug(builder1.append((suffix[0] as String).intern()).append(active).toString())
                    // The id, not userId, is reported, together with the fixed value 5.
                    helper.reportLocation(locationId, 5)
                    OrigoReaderAndBeaconLocationHandler.flowSeqB = (OrigoReaderAndBeaconLocationHandler.flowSeqA + 125) % 128
                }
            }
            val tail = OrigoReaderAndBeaconLocationHandler.flowSeqA + 55
            OrigoReaderAndBeaconLocationHandler.flowSeqB = tail % 128
            if (tail % 2 == 0) {
                22 / 0
            }
        } else {
            // Same cached-Field lookup as in the first branch, with different platform calls
            // feeding create on a cache miss.
            var fieldRef = ReflectionCache.lookup(86474412)
            if (fieldRef == null) {
                val i2 = 960 - MotionEvent.axisFromString("")
                val i3 = (ViewConfiguration.getScrollBarSize() shr 8) + 19
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val c = ((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 1).toChar()
                val fieldName = arrayOfNulls<Any>(1)
                OrigoReaderAndBeaconLocationHandler.decodeByteKeyed(0.toByte(), 0.toByte(), 0.toByte(), fieldName)
                fieldRef = ReflectionCache.create(i2, i3, c, 872400752, fieldName[0] as String, null)
            }
            // As above, a null static value skips the reuse check and forces a fresh load.
            val stored = (fieldRef as Field).get(null) as Array<Any?>?

            // Timestamp state: reuse the stored one while it is still ahead of the clock, else load a fresh one.
            var now = 0L
            var refreshed: Array<Any?>? = null
            // The reuse check is the same as in the first branch, but the seed arguments and
            // constants differ.
            if (stored != null) {
                OrigoReaderAndBeaconLocationHandler.flowSeqB = (OrigoReaderAndBeaconLocationHandler.flowSeqA + 103) % 128
                val expiry = (stored[0] as LongArray)[0]
                now = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (expiry > now) {
                    val next = arrayOfNulls<Any>(2)
                    val stamp = LongArray(1)
                    next[0] = stamp
                    next[1] = IntArray(1)
                    stamp[0] = (stored[0] as LongArray)[0]
                    val time = System.currentTimeMillis().toInt()
                    // As in the first branch, the seed is built from the wall-clock millis and
                    // then passed through the same three xor-shift steps.
                    val seed = androidx.camera.core.impl.b_2.B(
                        (time.inv() or 0x20f849db).inv() or 0xc1c5cfcd.toInt(),
                        305,
                        ((time or 0x20f849db).inv() or 0xc1058604.toInt()) * 305 - 900340244,
                        -1511754206
                    )
                    val mixed = seed xor (seed shl 13)
                    val mixed2 = mixed xor (mixed ushr 17)
                    (next[1] as IntArray)[0] = mixed2 xor (mixed2 shl 5)
                    refreshed = next
                }
            }
            // The fresh-load path here passes a different Int argument to the reflected loader and
            // decodes its names with different keys.
            val state = refreshed ?: run {
                OrigoReaderAndBeaconLocationHandler.flowSeqA = (OrigoReaderAndBeaconLocationHandler.flowSeqB + 95) % 128
                val loaded = try {
                    val args = arrayOf<Any?>(-1511754206)
                    val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val i2 = 51 - (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1)
                    val c = Color.alpha(0).toChar()
                    val i3 = 72 - KeyEvent.keyCodeFromString("")
                    val className = arrayOfNulls<Any>(1)
                    OrigoReaderAndBeaconLocationHandler.decodeCharKeyed(c, i2, i3, className)
                    val c1 = Class.forName((className[0] as String).intern())
                    val s1 = OrigoReaderAndBeaconLocationHandler.keyTable[5].toShort()
                    val b = s1.toByte()
                    val methodName = arrayOfNulls<Any>(1)
                    OrigoReaderAndBeaconLocationHandler.decodeShortKeyed(s1, b, b, methodName)
                    c1.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                now = (loaded[0] as LongArray)[0]
                loaded
            }
            (state[0] as LongArray)[0] = now + 5007L
            // On this branch the expiry written is now plus 5007 rather than 5050, e.g. now = 1000
            // gives 6007, and the array is then stored back through the static Field.
            var fieldRef2 = ReflectionCache.lookup(86474412)
            if (fieldRef2 == null) {
                val i2 = 960 - KeyEvent.getModifierMetaStateMask().toByte()
                val i3 = 19 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val c = (1 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar()
                val fieldName = arrayOfNulls<Any>(1)
                OrigoReaderAndBeaconLocationHandler.decodeByteKeyed(0.toByte(), 0.toByte(), 0.toByte(), fieldName)
                fieldRef2 = ReflectionCache.create(i2, i3, c, 872400752, fieldName[0] as String, null)
            }
            (fieldRef2 as Field).set(null, state)

            // Instead of updating location, this branch only logs the id between two fragments
            // decoded by buildMessage.
            val logger = handler.logger
            val builder = StringBuilder(58)
            val i2 = 1125649675 - ImageFormat.getBitsPerPixel(0)
            val i3 = KeyEvent.getModifierMetaStateMask().toByte() - 75
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val b = (110 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)).toByte()
            val s1 = (-1 - TextUtils.indexOf("", '0', 0)).toShort()
            val i4 = -960882977 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
            val prefix = arrayOfNulls<Any>(1)
            // buildMessage returns nothing; it writes its text into prefix[0], which is read on
            // the next line.
            buildMessage(i2, i3, b, s1, i4, prefix)
            val builder1 = builder.append((prefix[0] as String).intern()).append(locationId)
            val i5 = 1125649603 - (KeyEvent.getMaxKeyCode() shr 16)
            val i6 = -58 - ExpandableListView.getPackedPositionGroup(0L)
            val b1 = (-125 - View.MeasureSpec.getSize(0)).toByte()
            val s2 = (ViewConfiguration.getScrollDefaultDelay() shr 16).toShort()
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val i7 = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) - 960882966
            val suffix = arrayOfNulls<Any>(1)
            // The suffix is decoded into its own out-array in the same way as the prefix, using
            // different arguments.
            buildMessage(i5, i6, b1, s2, i7, suffix)
            logger.debug(builder1.append((suffix[0] as String).intern()).toString())
            // The counters are companion fields, so these updates are shared by every instance of
            // the class.
            seqC = (seqD + 105) % 128
        }
        val exit = seqC + 121
        seqD = exit % 128
        if (exit % 2 == 0) {
            throw NullPointerException()
        }
    }

    companion object {
        /**
         * seqA to seqD are kept in 0..127 by the % 128 updates, and their parity picks between
         * paired code paths.
         */
        private var seqA: Int = 0
        private var seqB: Int = 1
        private var seqC: Int = 0
        private var seqD: Int = 1
        /**
         * The three seeds are fixed keys passed into buildMessage's reflective calls and
         * arithmetic.
         */
        private const val seedA: Int = -1454469437
        private const val seedB: Int = -1878300742
        private const val seedC: Int = 753702079
        /**
         * The encoded message bytes that buildMessage reads, indexed from a computed start
         * position and walked backwards.
         */
        private val cipherBytes = byteArrayOf(
            107, 123, 118, 121, 106, 114, -127, -113, 113, -82, 84, 100, -98, 109, 99, -99, 66, -104,
            -124, -98, -110, 112, -99, -108, 97, 110, 32, -45, 100, 40, -35, -105, -104, 103, 104, 39,
            -51, 100, 96, 47, -30, -30
        )
        /**
         * The key bytes that decodeString reads after its first character.
         */
        private var keyBytes: ByteArray? = byteArrayOf(37, 46, -119, 60)

        // Decodes a short name from keyBytes; each byte maps to one Latin-1 char.
        private fun decodeString(offset: Short, length: Short, base: Short): String {
            // The first output byte is base + 107, written before any key byte is read.
            var value = base + 107
            var keyIndex = 3 - offset * 3
            // The output holds length * 4 + 1 bytes; with length 0 the loop writes one byte and
            // returns at once, so keyBytes is never read.
            val last = length * 4
            val out = ByteArray(last + 1)
            val key = keyBytes
            var index: Int
            // When keyBytes is null the start value becomes keyIndex minus value, and only a
            // length-0 call can finish, because the loop dereferences key with !! before reading
            // any later byte.
            if (key == null) {
                index = 0
                value = keyIndex + -value
            } else {
                index = 0
            }

            // Each pass writes the current value, advances keyIndex, returns once index reaches
            // last, and otherwise subtracts the next key byte from the running value.
            while (true) {
                out[index] = value.toByte()
                keyIndex++
                if (index == last) return String(out, Charsets.ISO_8859_1)
                val b = key!![keyIndex]
                index++
                value += -b
            }
        }

        // Decodes a message from cipherBytes and stores it in data5[0].
        private fun buildMessage(data0: Int, data1: Int, data2: Byte, data3: Short, data4: Int, data5: Array<Any?>) {
            // seedB serves as the second argument of the length call and as the offset added to
            // the byte-derived length below.
            val seed = seedB
            val decoder = DecodeState3()
            val sb = StringBuilder()
            // The first length comes from a reflected static (Int, Int) method, cached under a
            // fixed key and called with data1 and seedB.
            var length = try {
                var method = ReflectionCache.lookup(983985381)
                if (method == null) {
                    val i4 = Color.green(0) + 941
                    val i5 = 20 - Color.argb(0, 0, 0, 0)
                    val c = (-1 - MotionEvent.axisFromString("")).toChar()
                    method = ReflectionCache.create(
                        i4, i5, c, 209638713, decodeString(0, 0, 2),
                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    )
                }
                (method as Method).invoke(null, data1, seed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // A result of -1 sets marker to 0, which means the length must be read from
            // cipherBytes instead.
            val marker = if (length == -1) 0 else 1
            val key = seedA
            val cipher: ByteArray? = cipherBytes
            if (marker == 0) {
                val converted: ByteArray?
                if (cipher != null) {
                    val size = cipher.size
                    converted = ByteArray(size)
                    var pos = 0
                    while (pos < size) {
                        val parity = seqA + 57
                        seqB = parity % 128
                        if (parity % 2 == 0) {
                            val b1 = cipher[pos]
                            val byteValue = try {
                                var method = ReflectionCache.lookup(-1656171005)
                                if (method == null) {
                                    val scrollFriction = ViewConfiguration.getScrollFriction()
                                    val i6 = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 1221
                                    val i7 = ExpandableListView.getPackedPositionType(0L) + 20
                                    val c = (Color.rgb(0, 0, 0) + 16777216).toChar()
                                    method = ReflectionCache.create(
                                        i6, i7, c, -1416597537, decodeString(0, 0, 0),
                                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                                    )
                                }
                                (method as Method).invoke(null, b1.toInt()) as Byte
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            converted[pos] = byteValue
                            pos /= 0
                        } else {
                            val b1 = cipher[pos]
                            val byteValue = try {
                                var method = ReflectionCache.lookup(-1656171005)
                                if (method == null) {
                                    val i6 = 1270 - AndroidCharacter.getMirror('0').code
                                    val i7 = 20 - Color.argb(0, 0, 0, 0)
                                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                                    val c = (1 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar()
                                    method = ReflectionCache.create(
                                        i6, i7, c, -1416597537, decodeString(0, 0, 0),
                                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                                    )
                                }
                                (method as Method).invoke(null, b1.toInt()) as Byte
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            converted[pos] = byteValue
                            pos++
                        }
                    }
                } else {
                    converted = cipher
                }
                // The same reflected (Int, Int) method, now called with data4 and seedA, gives the
                // index of the byte that holds the length.
                val cipherIndex = try {
                    var method = ReflectionCache.lookup(983985381)
                    if (method == null) {
                        val i4 = MotionEvent.axisFromString("") + 942
                        val i5 = 68 - AndroidCharacter.getMirror('0').code
                        val c1 = TextUtils.indexOf("", "", 0).toChar()
                        method = ReflectionCache.create(
                            i4, i5, c1, 209638713, decodeString(0, 0, 2),
                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        )
                    }
                    (method as Method).invoke(null, data4, key) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Both terms are narrowed and the sum is narrowed to a byte, so length ends in
                // -128..127; a result of zero or less skips decoding and leaves the message empty.
                length = ((cipher!![cipherIndex].toLong() xor 0x8B5DF8D5900B67E2u.toLong()).toInt().toByte() +
                        (seed.toLong() xor 0x8B5DF8D5900B67E2u.toLong()).toInt()).toByte().toInt()
                seqA = (seqB + 87) % 128
            }
            // Decoding runs only for a positive length; otherwise data5[0] receives the empty
            // builder's text.
            if (length > 0) {
                val parity = seqA + 29
                seqB = parity % 128
                val start: Int
                val extra: Int
                // Both branches derive the start position from data4, length and seedA, and add 1
                // when marker is 0, which is when the length came from the byte table.
                if (parity % 2 == 0) {
                    start = (data4 / length - 4) / (key.toLong() or 0x8B5DF8D5900B67E2u.toLong()).toInt()
                    extra = if (marker != 0) 0 else 1
                } else {
                    start = data4 + length - 2 + (key.toLong() xor 0x8B5DF8D5900B67E2u.toLong()).toInt()
                    extra = if (marker != 0) 0 else 1
                }
                // decoder.position is the index of the next cipher byte to read, and it moves down
                // by one for each later character.
                decoder.position = start + extra
                val mix = seedC
                // A reflected static method, cached under its own key, gets the decoder, data0,
                // seedC and the builder; whatever it returns must be a StringBuilder, and
                // decoder.current is appended to it as the first character.
                val appended = try {
                    var method = ReflectionCache.lookup(-285492684)
                    if (method == null) {
                        val i7 = 226 - KeyEvent.getModifierMetaStateMask().toByte()
                        val i8 = 18 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                        val c = (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar()
                        method = ReflectionCache.create(
                            i7, i8, c, -668793880, decodeString(0, 0, 3),
                            arrayOf<Class<*>?>(
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Any::class.java
                            )
                        )
                    }
                    (method as Method).invoke(null, decoder, data0, mix, sb)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(decoder.current)
                // Each character is built from the one before it, so previous must be set before
                // the loop reads it.
                decoder.previous = decoder.current

                val transformed: ByteArray?
                if (cipher != null) {
                    val size = cipher.size
                    transformed = ByteArray(size)
                    var pos = 0
                    while (pos < size) {
                        val step = seqB + 51
                        seqA = step % 128
                        if (step % 2 != 0) {
                            transformed[pos] = (cipher[pos] * -8404287733475088414L).toInt().toByte()
                            continue
                        }
                        transformed[pos] = (cipher[pos].toLong() xor 0x8B5DF8D5900B67E2u.toLong()).toInt().toByte()
                        pos++
                    }
                } else {
                    transformed = cipher
                }
                // Steps run from 1 to length - 1, so together with the character appended above
                // the message has exactly length characters; e.g. length 3 reads cipher[p] and
                // then cipher[p - 1], where p is the start position.
                var index = 1
                // Only whether the transformed array exists is checked here; the loop itself reads
                // cipherBytes directly.
                val hasBytes = if (transformed != null) 1 else 0
                while (true) {
                    decoder.step = index
                    if (decoder.step >= length) {
                        break
                    }
                    seqB = (seqA + 41) % 128
                    if (hasBytes == 0) {
                        decoder.position--
                        throw NullPointerException()
                    }
                    // The byte is read at the current position, and the position then drops by one
                    // because of the post-decrement.
                    val b1 = (cipher!![decoder.position--].toLong() xor 0x8B5DF8D5900B67E2u.toLong()).toInt().toByte()
                    // The new character is the previous character plus (byte + data3, narrowed to
                    // a byte, xor data2), so a wrong byte shifts every later character too.
                    decoder.current = decoder.previous + ((b1 + data3).toByte().toInt() xor data2.toInt())
                    sb.append(decoder.current)
                    decoder.previous = decoder.current
                    index = decoder.step + 1
                }
            }
            // The result goes back through the one-element out-array, which is how the callers
            // read prefix[0] and suffix[0].
            data5[0] = sb.toString()
        }
    }
}
