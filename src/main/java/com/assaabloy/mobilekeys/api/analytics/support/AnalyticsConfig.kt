/*
 * Holds three integer analytics settings (session timeout, maximum events and flush interval) read
 * from the app's manifest meta-data, and keeps one shared instance per process. Provider2.get2
 * builds that instance on first use under a lock: createConfig reads the application's meta-data
 * bundle, and the private constructor looks each value up under a key produced at run time, then
 * rejects oversized limits. Bundle keys, reflective member names and messages come from several
 * decode helpers that rebuild strings from static tables and keys. Reflective handles are fetched
 * from ReflectionCache by numeric id. resolveMethods is a separate entry point that reads values
 * from a context, from static members found by reflection and from Build.VERSION, and reports the
 * outcome in a four-slot array. Several static counters advance modulo 128 on each call, and the
 * accessors throw when their counter has the wrong parity, so the order of calls matters.
 */
package com.assaabloy.mobilekeys.api.analytics.support

import android.content.Context
import android.content.pm.PackageItemInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Build
import android.os.Bundle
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
import androidx.camera.core.impl.b_2
import com.assaabloy.mobilekeys.api.ReflectionHelper
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.decoder.state.CharCursor
import com.decoder.state.DecodeState
import com.decoder.state.IndexHolder
import compat.PackageFlags
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Instances are built only through these constructors; a null configuration keeps all three
 * defaults.
 */
class AnalyticsConfig private constructor(configuration: Bundle?) {

    /**
     * The outer companion creates one Provider2 and exposes it as provider, so all lazy creation
     * goes through that single object and its monitor.
     */
    class Provider2 internal constructor() {

        /**
         * Returns the shared config and builds it on the first call. The whole check-then-set runs
         * under this Provider2's monitor, so two threads calling get2 on the same provider build
         * at most one instance. createConfig can throw, because the constructor rejects maxEvents
         * above 80 or flushInterval above 40; in that case nothing is stored and the next call
         * tries again.
         */
        fun get2(context: Context): AnalyticsConfig {
            synchronized(this) {
                // Trace from the initial counters: Throttler is 49, so getInstance computes 49+41
                // = 90, which is even, returns without throwing and leaves stateA at 90.
                if (AnalyticsConfig.getInstance() == null) {
                    // dispatchSetInstance takes its value in a one-element array; slot 0 carries
                    // the config to store.
                    val storage = arrayOfNulls<Any>(1)
                    val applicationContext = context.applicationContext
                    storage[0] = createConfig(applicationContext)
                    // With stateA at 90 from the call above, setInstance2 computes 90+33 = 123,
                    // which is odd, so it stores the config, sets Throttler to 123 and returns
                    // normally.
                    AnalyticsConfig.dispatchSetInstance(
                        storage, 57098939, -57098939,
                        System.currentTimeMillis().toInt()
                    )
                }
                // The second getInstance computes 123+41 = 164, which is even, so it returns the
                // value just stored and leaves stateA at 36. The !! holds because no other get2 on
                // this provider can run in between; initialize does not take this lock.
                return AnalyticsConfig.getInstance()!!
            }
        }

        companion object {
            /**
             * Byte table read by decodeSegment. Each output byte after the first is the previous
             * byte plus the next entry.
             */
            private var segmentTable: ByteArray? = null

            private var offsetOne = 0

            private var textTable: ByteArray? = null

            private var offsetTwo = 0

            /**
             * 16-bit key table that decodeBytes reads whenever byteKeys is null, both for the
             * length and for the per-char deltas.
             */
            private var shortKeys: ShortArray? = null

            /**
             * stepHigh and stepLow are rolling counters in 0..127 that decodeChars and decodeBytes
             * write. Where a branch tests their parity, the result decides which of two equivalent
             * lookup paths runs or where a loop starts.
             */
            private var stepHigh = 0

            private var stepLow = 0

            /**
             * toggleA and toggleB are counters in 0..127 that resolveMethods and createConfig
             * advance. In this file they are only read to compute each other.
             */
            private var toggleA = 0

            private var toggleB = 0

            /**
             * Source characters for decodeChars. When the array is non-null, each entry is mapped
             * through a reflective one-int method before the requested slice is taken.
             */
            private var charKeys: CharArray? = null

            /**
             * offsetKey and baseKey are xored with the 64-bit constant 0x358da1bc1436aa2e and cut
             * to Int before decodeBytes uses them as an offset and an addend. streamKey goes
             * unchanged into a reflective call.
             */
            private var offsetKey = 0

            private var baseKey = 0

            private var streamKey = 0

            /**
             * Byte key table for decodeBytes. When it is non-null it takes precedence over
             * shortKeys.
             */
            private var byteKeys: ByteArray? = null

            /**
             * Runs once when the Provider2 companion loads, before any decode helper in it can
             * run. Tables are set first, then the counter pairs start at 0 and 1, then the keys.
             */
            init {
                init1()
                stepHigh = 0
                stepLow = 1
                init0()
                toggleA = 0
                toggleB = 1
                charKeys = charArrayOf()
                // decodeBytes depends on these exact key values together with its tables; changing
                // one changes every string decoded through it.
                offsetKey = 228992790
                baseKey = 339126877
                streamKey = -77412522
                byteKeys = byteArrayOf()
            }

            /**
             * Builds a Latin-1 string of remainder*2+1 bytes. The first byte is 118 - modulo, and
             * each later byte is the previous one minus the next textTable entry, reading from
             * index 4 - blockCount*4 upward. For example, remainder 0 gives a one-byte string and
             * reads no entry, while remainder 3 gives seven bytes and reads six entries. When
             * textTable is null, the start value becomes lastIndex minus the start index and the
             * index moves one slot further.
             */
            private fun decodeText(
                remainder: Short,
                blockCount: Short,
                modulo: Byte
            ): String {
                var index = 4 - blockCount * 4
                // Index of the last byte. The buffer holds lastIndex + 1 bytes, so its length is
                // always odd.
                val lastIndex = remainder * 2
                var value = 118 - modulo
                val table = textTable
                val buffer = ByteArray(lastIndex + 1)
                var position: Int
                if (table == null) {
                    var next = index
                    next++
                    position = 0
                    value = -index + lastIndex
                    index = next
                } else {
                    position = 0
                }
                // Each pass writes a byte first and stops once the last slot is filled, so the
                // table is read exactly lastIndex times.
                while (true) {
                    buffer[position] = value.toByte()
                    if (position == lastIndex) {
                        // ISO-8859-1 maps each byte to the char with the same code in 0..255, so
                        // byte count and char count match.
                        return String(buffer, Charsets.ISO_8859_1)
                    }
                    position++
                    val next = table!![index]
                    index++
                    value = -next + value
                }
            }

            // Each result holds a mixed hash at [0], the seed at [1] and a check value at [3].
            @JvmStatic
            fun resolveMethods(
                context: Context?,
                methodId1: Int,
                methodId2: Int,
                methodId3: Int
            ): Array<Any?> {
                // Every exit builds the same shape: [2] is always null. The check in [3] is
                // methodId1 xor 1 when the inspected int field has the bit with value 2 set, and
                // methodId1 xor 0xa when the property comparison matches. On every other exit the
                // check is methodId1 itself, so a caller tells the outcome by comparing slot 3
                // with methodId1. A null context skips all inspection and returns the unflagged
                // shape.
                if (context == null) {
                    val result = arrayOfNulls<Any>(4)
                    val hash = IntArray(1)
                    result[0] = hash
                    val seed = IntArray(1)
                    result[1] = seed
                    val check = IntArray(1)
                    result[3] = check
                    seed[0] = methodId1
                    check[0] = methodId1
                    result[2] = null
                    // Each exit hashes a b_2 result the same way: three xor-shift steps (left 13,
                    // unsigned right 17, left 5), each wrapping in 32 bits. Only the constants and
                    // the b_2 method differ between exits, so slot 0 differs from one exit to
                    // another.
                    val mixed = b_2.B(
                        (methodId1 or 0xde0fdb7f.toInt()).inv(), 345,
                        ((0xde07c078.toInt() or methodId1.inv()).inv() or 0xdc078030.toInt()) * 345 +
                                (((0xde07c078.toInt() or methodId1).inv() or 0x21f02480) * 345 + 363157016),
                        methodId3
                    )
                    val shifted = mixed xor (mixed shl 13)
                    val shifted2 = shifted xor (shifted ushr 17)
                    hash[0] = shifted2 xor (shifted2 shl 5)
                    return result
                }
                val packageInfo: Any?
                try {
                    val keyArr = intArrayOf()
                    val typeStorage = arrayOfNulls<Any>(1)
                    decodeChars("", true, keyArr, typeStorage)
                    val contextType = Class.forName((typeStorage[0] as String).intern())
                    val keyB = Color.red(0).toByte()
                    val index = -428903736 + (ViewConfiguration.getTouchSlop() shr 8)
                    val adjust = (TextUtils.indexOf("", '0', 0) - 61).toShort()
                    val initial = 279679726 - ImageFormat.getBitsPerPixel(0)
                    val tail = TextUtils.lastIndexOf("", '0', 0, 0) - 115
                    val nameStorage = arrayOfNulls<Any>(1)
                    decodeBytes(keyB, index, adjust, initial, tail, nameStorage)
                    packageInfo = contextType.getMethod((nameStorage[0] as String).intern()).invoke(context)
                } catch (e: Throwable) {
                    // Method.invoke wraps anything the target throws in InvocationTargetException.
                    // Rethrowing the cause surfaces the original exception, and any other
                    // throwable without a cause is rethrown as is. Nothing catches it here, so a
                    // failed lookup propagates out of resolveMethods.
                    throw e.cause ?: e
                }
                val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                // Each decodeBytes argument is a fixed constant combined with the sign or the
                // shifted high bits of a framework value. These arguments must stay paired with
                // the key tables, or the decoded name changes.
                val classKey = (1 - (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1)).toByte()
                val maxVolume = AudioTrack.getMaxVolume()
                val classIndex = (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) - 428903719
                val maxVolume1 = AudioTrack.getMaxVolume()
                val classAdjust = ((if (maxVolume1 > 0f) 1 else if (maxVolume1 == 0f) 0 else -1) - 1).toShort()
                val classInitial = 279679721 - (ViewConfiguration.getScrollBarSize() shr 8)
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val classTail = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) - 116
                val classStorage = arrayOfNulls<Any>(1)
                decodeBytes(classKey, classIndex, classAdjust, classInitial, classTail, classStorage)
                // Class named by the second decoded string. The field read below is looked up as
                // declared on it.
                val infoType = Class.forName((classStorage[0] as String).intern())
                val fieldKey = TextUtils.indexOf("", "", 0, 0).toByte()
                val fieldIndex = -428903636 - AndroidCharacter.getMirror('0').code
                val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                val fieldAdjust = (92 - (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1)).toShort()
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val fieldInitial = 279679726 - (if (fraction > 0f) 1 else if (fraction == 0f) 0 else -1)
                val fieldTail = (ViewConfiguration.getLongPressTimeout() shr 16) - 116
                val fieldStorage = arrayOfNulls<Any>(1)
                decodeBytes(fieldKey, fieldIndex, fieldAdjust, fieldInitial, fieldTail, fieldStorage)
                val flagResult: Array<Any?>
                // ReflectionHelper.getIntField reads the decoded field of packageInfo through
                // infoType. Only the bit with value 2 is tested.
                if ((ReflectionHelper.getIntField(packageInfo, infoType, fieldStorage[0] as String) and 2) != 0) {
                    toggleA = (toggleB + 73) % 128
                    flagResult = arrayOfNulls(4)
                    val hash = IntArray(1)
                    flagResult[0] = hash
                    val seed = IntArray(1)
                    flagResult[1] = seed
                    val check = IntArray(1)
                    flagResult[3] = check
                    seed[0] = methodId1
                    // xor 1 always changes methodId1, so the check in this branch differs from
                    // methodId1 and the test after the if returns this array.
                    check[0] = methodId1 xor 1
                    flagResult[2] = null
                    val nested = (0xc747860b.toInt() or methodId1).inv() or 0x20306840
                    val mixed = b_2.c(
                        0xe7376a43.toInt() or methodId1, 496,
                        (nested or (methodId1.inv() or 0xffbf7bf7.toInt()).inv()) * -496 + (nested * 992 + 1059436967),
                        16, methodId3
                    )
                    val shifted = mixed xor (mixed shl 13)
                    val shifted2 = shifted xor (shifted ushr 17)
                    hash[0] = shifted2 xor (shifted2 shl 5)
                } else {
                    flagResult = arrayOfNulls(4)
                    val hash = IntArray(1)
                    flagResult[0] = hash
                    val seed = IntArray(1)
                    flagResult[1] = seed
                    val check = IntArray(1)
                    flagResult[3] = check
                    seed[0] = methodId1
                    check[0] = methodId1
                    flagResult[2] = null
                    val inverted = methodId1.inv()
                    val mixed = b_2.B(
                        (0x13e1aa2c or inverted).inv() or (inverted or 0xc0e3a0b).inv() or
                                (0xffffd5f7.toInt() or methodId1).inv(),
                        568,
                        ((inverted or 0x1fefba2f).inv() or
                                ((0xec1e55d3.toInt() or methodId1).inv() or (0xf3f1c5f4.toInt() or methodId1).inv())) * -568 +
                                (((0xf3f1c5f4.toInt() or inverted).inv() or
                                        (0x2a08 or (0xec1e55d3.toInt() or inverted).inv())) * -1136 - 63816129),
                        methodId3
                    )
                    val shifted = mixed xor (mixed shl 13)
                    val shifted2 = shifted xor (shifted ushr 17)
                    hash[0] = shifted2 xor (shifted2 shl 5)
                }
                // Only the bit-set branch leaves a check different from methodId1, so only that
                // branch returns here. Otherwise inspection goes on with the same arguments.
                if ((flagResult[3] as IntArray)[0] != methodId1) {
                    return flagResult
                }
                val set: Set<Any?>
                try {
                    // Each reflective handle is fetched from ReflectionCache by a numeric id. Only
                    // when that returns null is a handle built with ReflectionCache.resolve from a
                    // decoded name and parameter types. The same pattern repeats for every
                    // reflective call in this file, and each id must stay paired with its resolve
                    // arguments.
                    var method = ReflectionCache.getCached(-368062102)
                    if (method == null) {
                        val offset = Color.alpha(0) + 1851
                        val marker = (KeyEvent.normalizeMetaState(0) + 25163).toChar()
                        val maxVolume2 = AudioTrack.getMaxVolume()
                        val size = (if (maxVolume2 > 0f) 1 else if (maxVolume2 == 0f) 0 else -1) + 18
                        val zero: Byte = 0
                        val halfKey = (zero + 2).toByte()
                        val nameStorage = arrayOfNulls<Any>(1)
                        // Every decodeSegment call in this method passes byteSize 0, so each name
                        // is a single byte set by the iteration and interval arguments.
                        decodeSegment(zero.toInt(), halfKey, (halfKey - 3).toByte(), nameStorage)
                        method = ReflectionCache.resolve(
                            offset, marker, size, 279603898, false, nameStorage[0] as String,
                            arrayOf<Class<*>>()
                        )
                    }
                    // A static no-argument method whose result is cast to a Set. Its elements are
                    // compared with the values of two static fields below.
                    set = (method as Method).invoke(null) as Set<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // First static field, fetched with the same cache-or-resolve pattern and passed
                // null parameter types; the handle is then used as a Field read with a null
                // receiver.
                var firstField = ReflectionCache.getCached(-1518845680)
                if (firstField == null) {
                    val offset = 1850 - TextUtils.indexOf("", '0', 0)
                    val marker = ((android.os.Process.myPid() shr 22) + 25163).toChar()
                    val degrees1 = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val size = 19 - (if (degrees1 > 0.0) 1 else if (degrees1 == 0.0) 0 else -1)
                    val zero: Byte = 0
                    val halfKey = (zero + 1).toByte()
                    val nameStorage = arrayOfNulls<Any>(1)
                    decodeSegment(zero.toInt(), halfKey, (-halfKey).toByte(), nameStorage)
                    firstField = ReflectionCache.resolve(
                        offset, marker, size, 1608383168, false, nameStorage[0] as String, null
                    )
                }
                // Labelled block: return@check leaves it early when neither field value is in the
                // set, which skips the SDK test. When either value is in the set, the SDK_INT
                // check runs.
                run check@{
                    if (!set.contains((firstField as Field).get(null))) {
                        var secondField = ReflectionCache.getCached(-1517922159)
                        if (secondField == null) {
                            val maxVolume2 = AudioTrack.getMaxVolume()
                            val offset = 1852 - (if (maxVolume2 > 0f) 1 else if (maxVolume2 == 0f) 0 else -1)
                            val marker = (TextUtils.indexOf("", "") + 25163).toChar()
                            val size = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 19
                            val zero: Byte = 0
                            val nameStorage = arrayOfNulls<Any>(1)
                            decodeSegment(zero.toInt(), zero, (zero - 1).toByte(), nameStorage)
                            secondField = ReflectionCache.resolve(
                                offset, marker, size, 1596187457, false, nameStorage[0] as String, null
                            )
                        }
                        if (!set.contains((secondField as Field).get(null))) {
                            return@check
                        }
                    }
                    // This exit is taken only on API level 30. On any other level flow moves on to
                    // the methodId2 test, so a match in the set does not decide the result by
                    // itself.
                    if (Build.VERSION.SDK_INT == 30) {
                        toggleA = (toggleB + 71) % 128
                        val toggled = toggleA
                        val result = arrayOfNulls<Any>(4)
                        val hash = IntArray(1)
                        result[0] = hash
                        val seed = IntArray(1)
                        result[1] = seed
                        val check = IntArray(1)
                        result[3] = check
                        seed[0] = methodId1
                        // The check stays methodId1 here, so a caller comparing slot 3 cannot tell
                        // this exit from the default one; only the hash in slot 0 differs.
                        check[0] = methodId1
                        result[2] = null
                        val mixed = b_2.c(
                            (methodId1.inv() or 0x24527ffd).inv() or 0x4424205, 576,
                            ((0x4526ee5 or methodId1).inv() or 0x20001118) * 576 + 1143892087,
                            2520576, methodId3
                        )
                        val shifted = mixed xor (mixed shl 13)
                        val shifted2 = shifted xor (shifted ushr 17)
                        hash[0] = shifted2 xor (shifted2 shl 5)
                        toggleB = (toggled + 83) % 128
                        return result
                    }
                }
                // When bit 0x20 of methodId2 is set, the property comparison is skipped entirely
                // and flow falls to the default result.
                if ((methodId2 and 0x20) == 0) {
                    toggleA = (toggleB + 81) % 128
                    var equals: Boolean
                    try {
                        // Up to API 33 the comparison uses a value read by a static method taking
                        // one String. From API 34 on, a long read the same way is reduced to a
                        // boolean.
                        if (Build.VERSION.SDK_INT <= 33) {
                            val keyB = (-1 - MotionEvent.axisFromString("")).toByte()
                            val index = Color.rgb(0, 0, 0) - 412126435
                            val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val adjust = ((if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1) - 87).toShort()
                            val initial = TextUtils.lastIndexOf("", '0', 0) + 279679739
                            val tail = -116 - (ViewConfiguration.getLongPressTimeout() shr 16)
                            val nameStorage = arrayOfNulls<Any>(1)
                            decodeBytes(keyB, index, adjust, initial, tail, nameStorage)
                            val propertyName = (nameStorage[0] as String).intern()
                            val propertyValue: Any?
                            try {
                                var method = ReflectionCache.getCached(1126506292)
                                if (method == null) {
                                    val minVolume = AudioTrack.getMinVolume()
                                    val offset = (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1) + 2055
                                    val packedChild1 = ExpandableListView.getPackedPositionForChild(0, 0)
                                    val marker = (-1 - (if (packedChild1 < 0L) -1
                                    else if (packedChild1 == 0L) 0 else 1)).toChar()
                                    val size = 20 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                                    val zero: Byte = 0
                                    val halfKey = (zero + 3).toByte()
                                    val methodStorage = arrayOfNulls<Any>(1)
                                    decodeSegment(zero.toInt(), halfKey, (halfKey - 4).toByte(), methodStorage)
                                    method = ReflectionCache.resolve(
                                        offset, marker, size, -1182751516, false, methodStorage[0] as String,
                                        arrayOf<Class<*>>(String::class.java)
                                    )
                                }
                                // Invoked with a null receiver, so the resolved method must be
                                // static.
                                propertyValue = (method as Method).invoke(null, propertyName)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val expectedKey = (KeyEvent.getMaxKeyCode() shr 16).toByte()
                            val complexValue = TypedValue.complexToFloat(0)
                            val expectedIndex = (if (complexValue > 0f) 1 else if (complexValue == 0f) 0 else -1) - 428903638
                            val maxVolume2 = AudioTrack.getMaxVolume()
                            val expectedAdjust = (88 - (if (maxVolume2 > 0f) 1 else if (maxVolume2 == 0f) 0 else -1)).toShort()
                            val expectedInitial = 279679673 - (android.os.Process.myTid() shr 22)
                            val expectedTail = -116 - TextUtils.getTrimmedLength("")
                            val expectedStorage = arrayOfNulls<Any>(1)
                            decodeBytes(expectedKey, expectedIndex, expectedAdjust, expectedInitial, expectedTail, expectedStorage)
                            // Kotlin == on these values calls equals, so a null propertyValue
                            // simply compares unequal.
                            equals = propertyValue == (expectedStorage[0] as String).intern()
                        } else {
                            val elapsedNanos = SystemClock.elapsedRealtimeNanos()
                            val keyB = ((if (elapsedNanos < 0L) -1 else if (elapsedNanos == 0L) 0 else 1) - 1).toByte()
                            val index = (ViewConfiguration.getScrollDefaultDelay() shr 16) - 428903679
                            val adjust = ((android.os.Process.myTid() shr 22) + 92).toShort()
                            val initial = 279679671 - (ViewConfiguration.getEdgeSlop() shr 16)
                            val tail = -116 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                            val nameStorage = arrayOfNulls<Any>(1)
                            decodeBytes(keyB, index, adjust, initial, tail, nameStorage)
                            val propertyName = (nameStorage[0] as String).intern()
                            val longValue: Long
                            try {
                                var method = ReflectionCache.getCached(-906032258)
                                if (method == null) {
                                    val offset = ExpandableListView.getPackedPositionChild(0L) + 1832
                                    val degrees1 = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                    val marker = (if (degrees1 > 0.0) 1 else if (degrees1 == 0.0) 0 else -1).toChar()
                                    val size = 19 - TextUtils.indexOf("", '0')
                                    val zero: Byte = 0
                                    val halfKey = (zero + 3).toByte()
                                    val methodStorage = arrayOfNulls<Any>(1)
                                    decodeSegment(zero.toInt(), halfKey, (halfKey - 4).toByte(), methodStorage)
                                    method = ReflectionCache.resolve(
                                        offset, marker, size, 861581486, false, methodStorage[0] as String,
                                        arrayOf<Class<*>>(String::class.java)
                                    )
                                }
                                longValue = (method as Method).invoke(null, propertyName) as Long
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // The long is mixed with fixed constants and methodId1 in 64-bit
                            // arithmetic that wraps on overflow. The high and low 32-bit halves
                            // are each masked with an int derived from methodId1, the two are ored
                            // together, and the result is compared with 1.
                            val base = 492849212L
                            val negStep = -575L
                            val posStep = 576L
                            val allOnes = -1L
                            val notBase = base xor allOnes
                            val notValue = longValue xor allOnes
                            val both = (notBase or notValue) xor allOnes
                            val seed = methodId1.toLong()
                            val mixed = posStep * both +
                                    ((((notBase or longValue) xor allOnes) or
                                            ((base or (notValue or (seed xor allOnes))) xor allOnes)) * posStep +
                                            ((both or ((notValue or seed) xor allOnes)) * posStep +
                                                    (negStep * longValue + negStep * base))) + 468797124
                            val inverted = methodId1.inv()
                            equals = (((mixed shr 32).toInt() and
                                    (((0x334ad42c or methodId1).inv() or 0x88b529d3.toInt() or
                                            (0xccf52bd7.toInt() or inverted).inv()) * 164 +
                                            ((0x88f529d7.toInt() or methodId1) * 164 +
                                                    (((0xccb52bd3.toInt() or inverted).inv() or 0x88f529d7.toInt()) * -328 -
                                                            290910150)))) or
                                    (mixed.toInt() and
                                            ((inverted or 0xb599f0b3.toInt()).inv() * 886 +
                                                    (((inverted or 0xf4bbb9a2.toInt()).inv() or 0xb599f0b3.toInt()) * -1772 +
                                                            (((0xb44465d or methodId1).inv() or 0xb499b0a2.toInt() or
                                                                    (0xf5bbf9b3.toInt() or inverted).inv()) * 886 -
                                                                    1372632403))))) == 1
                        }
                    } catch (e: Exception) {
                        // Any Exception from either branch counts as no match. This includes a
                        // rethrown cause and a ClassCastException from the casts. Errors still
                        // propagate.
                        equals = false
                    }
                    if (equals) {
                        val result = arrayOfNulls<Any>(4)
                        val hash = IntArray(1)
                        result[0] = hash
                        val seed = IntArray(1)
                        result[1] = seed
                        val check = IntArray(1)
                        result[3] = check
                        seed[0] = methodId1
                        // xor 0xa always differs from methodId1, which marks this exit as the
                        // property match.
                        check[0] = methodId1 xor 0xa
                        result[2] = null
                        val inverted = methodId1.inv()
                        val mixed = b_2.c(
                            (0xcdb20e4c.toInt() or inverted).inv() or 0x2001f080 or (0x125e0d7b or inverted).inv(),
                            184,
                            ((inverted or 0x325ffdfb).inv() or (0xedb3fecc.toInt() or inverted).inv()) * -184 + 730061999,
                            -217633896, methodId3
                        )
                        val shifted = mixed xor (mixed shl 13)
                        val shifted2 = shifted xor (shifted ushr 17)
                        hash[0] = shifted2 xor (shifted2 shl 5)
                        return result
                    }
                }
                // Default exit. It is reached when the bit was clear, the API-30 exit was not
                // taken, and the property test was skipped, failed or threw. The check stays
                // methodId1.
                val result = arrayOfNulls<Any>(4)
                val hash = IntArray(1)
                result[0] = hash
                val seed = IntArray(1)
                result[1] = seed
                val check = IntArray(1)
                result[3] = check
                seed[0] = methodId1
                check[0] = methodId1
                result[2] = null
                val mixed = b_2.c(
                    (methodId1 or 0x1be2c27f).inv() or ((0xfbf2de47.toInt() or methodId1).inv() or 0x40d2180),
                    -69,
                    ((0xffffffc7.toInt() or methodId1).inv() or (0x1fefe3ff or methodId1).inv()) * 69 - 1285845356,
                    -2078384861, methodId3
                )
                val shifted = mixed xor (mixed shl 13)
                val shifted2 = shifted xor (shifted ushr 17)
                hash[0] = shifted2 xor (shifted2 shl 5)
                return result
            }

            /**
             * Reads the application's manifest meta-data and builds a config from it. Flag 128 is
             * PackageManager.GET_META_DATA; from API 33 on, the flags come from
             * PackageFlags.getApplicationInfoFlags instead. Only NameNotFoundException is caught,
             * and it yields an all-default config. Anything else, including the RuntimeException
             * the constructor throws for oversized limits, propagates to get2.
             */
            private fun createConfig(context: Context): AnalyticsConfig {
                val packageName = context.packageName
                try {
                    val applicationInfo: PackageItemInfo
                    if (Build.VERSION.SDK_INT < 33) {
                        applicationInfo = context.packageManager.getApplicationInfo(packageName, 128)
                    } else {
                        toggleB = (toggleA + 61) % 128
                        applicationInfo = context.packageManager
                            .getApplicationInfo(packageName, PackageFlags.getApplicationInfoFlags())
                    }
                    // metaData is null when the manifest declares none. An empty Bundle then
                    // yields every default, because getInt returns the default for absent keys.
                    var metaData = applicationInfo.metaData
                    if (metaData == null) {
                        metaData = Bundle()
                        toggleA = (toggleB + 33) % 128
                    }
                    // The constructor may throw, so the counter update below runs only when it
                    // returns.
                    val config = AnalyticsConfig(metaData)
                    toggleB = (toggleA + 1) % 128
                    return config
                } catch (e: PackageManager.NameNotFoundException) {
                    return AnalyticsConfig()
                }
            }

            /**
             * Decodes chars into storage[0] in fixed stages. First it optionally maps every
             * charKeys entry through a reflective one-int method, then copies keyArr[1] chars
             * starting at keyArr[0]. If a cipher is given, it rewrites each char with one of two
             * reflective two-int methods. It then rotates left by keyArr[3], reverses if asked,
             * and subtracts keyArr[2] from each char when that value is positive. keyArr needs at
             * least four entries, and offset plus length must fit in the key array.
             */
            private fun decodeChars(
                cipher: String?,
                reverse: Boolean,
                keyArr: IntArray,
                storage: Array<Any?>
            ) {
                // The cipher bytes act as a per-position selector: a byte equal to 1 picks one
                // reflective method, and any other value picks the other.
                val mask = cipher?.toByteArray(charset(""))
                // holder carries the loop position. In the cipher stage the loop has no increment
                // of its own, so it ends only when the reflective call that receives holder
                // advances holder.index.
                val holder = IndexHolder()
                val offset = keyArr[0]
                val length = keyArr[1]
                val keyCheck = keyArr[2]
                val shift = keyArr[3]
                var key = charKeys
                if (key != null) {
                    stepLow = (stepHigh + 69) % 128
                    val size = key.size
                    val decoded = CharArray(size)
                    var index = 0
                    // Both parity branches use the same cache id 209366210. They differ only in
                    // the arguments used if the handle must be resolved.
                    while (index < size) {
                        val step = stepLow + 103
                        stepHigh = step % 128
                        if (step % 2 != 0) {
                            val current = key[index]
                            val charValue: Char
                            try {
                                var method = ReflectionCache.getCached(209366210)
                                if (method == null) {
                                    val resolveOffset = TextUtils.indexOf("", "") + 1503
                                    val marker = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                                    val resolveSize = (ViewConfiguration.getTapTimeout() shr 16) + 19
                                    val zero: Byte = 0
                                    method = ReflectionCache.resolve(
                                        resolveOffset, marker, resolveSize, -153151726, false,
                                        decodeText(zero.toShort(), zero.toShort(), (zero + 1).toByte()),
                                        arrayOf<Class<*>>(Int::class.java)
                                    )
                                }
                                charValue = (method as Method).invoke(null, current.code) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            decoded[index] = charValue
                        } else {
                            val current = key[index]
                            val charValue: Char
                            try {
                                var method = ReflectionCache.getCached(209366210)
                                if (method == null) {
                                    val resolveOffset = ExpandableListView.getPackedPositionChild(0L) + 1504
                                    val marker = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                                    val resolveSize = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 19
                                    val zero: Byte = 0
                                    method = ReflectionCache.resolve(
                                        resolveOffset, marker, resolveSize, -153151726, false,
                                        decodeText(zero.toShort(), zero.toShort(), (zero + 1).toByte()),
                                        arrayOf<Class<*>>(Int::class.java)
                                    )
                                }
                                charValue = (method as Method).invoke(null, current.code) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            decoded[index] = charValue
                            index++
                        }
                    }
                    key = decoded
                }
                var chars = CharArray(length)
                // The slice comes from the mapped charKeys when the mapping ran, and from the raw
                // array otherwise.
                System.arraycopy(key, offset, chars, 0, length)
                if (mask != null) {
                    stepHigh = (stepLow + 39) % 128
                    val decoded = CharArray(length)
                    holder.index = 0
                    // previous starts at code 0 and then holds the last decoded char, so each
                    // output char depends on the one before it. Changing an earlier char changes
                    // every later one.
                    var previous = '\u0000'
                    while (true) {
                        val position = holder.index
                        if (position >= length) {
                            break
                        }
                        val step = stepHigh + 99
                        stepLow = step % 128
                        if (mask[position].toInt() == 1) {
                            val current = chars[position]
                            val charValue: Char
                            try {
                                var method = ReflectionCache.getCached(-1244144078)
                                if (method == null) {
                                    val cpuTime = android.os.Process.getElapsedCpuTime()
                                    val resolveOffset = 937 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)
                                    val marker = KeyEvent.normalizeMetaState(0).toChar()
                                    val resolveSize = ExpandableListView.getPackedPositionGroup(0L) + 17
                                    method = ReflectionCache.resolve(
                                        resolveOffset, marker, resolveSize, 1332897250, false, "",
                                        arrayOf<Class<*>>(Int::class.java, Int::class.java)
                                    )
                                }
                                charValue = (method as Method).invoke(null, current.code, previous.code) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            decoded[position] = charValue
                        } else {
                            val current = chars[position]
                            val charValue: Char
                            try {
                                var method = ReflectionCache.getCached(-1696334617)
                                if (method == null) {
                                    val resolveOffset = 1316 - (android.os.Process.myPid() shr 22)
                                    val marker = (android.os.Process.myTid() shr 22).toChar()
                                    val uptime = SystemClock.uptimeMillis()
                                    val resolveSize = 20 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
                                    val zero: Byte = 0
                                    val name = decodeText(zero.toShort(), zero.toShort(), zero)
                                    method = ReflectionCache.resolve(
                                        resolveOffset, marker, resolveSize, 1615218487, false, name,
                                        arrayOf<Class<*>>(Int::class.java, Int::class.java)
                                    )
                                }
                                charValue = (method as Method).invoke(null, current.code, previous.code) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            decoded[position] = charValue
                        }
                        // previous takes the char just written at the current position, which
                        // feeds the call for the next position.
                        previous = decoded[holder.index]
                        try {
                            var method = ReflectionCache.getCached(-1914131034)
                            if (method == null) {
                                val threadTime = SystemClock.currentThreadTimeMillis()
                                val resolveOffset = 1040 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                                val marker = (42216 - View.MeasureSpec.getMode(0)).toChar()
                                val resolveSize = 19 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                                val zero: Byte = 0
                                method = ReflectionCache.resolve(
                                    resolveOffset, marker, resolveSize, 2001540726, false,
                                    decodeText(zero.toShort(), zero.toShort(), (zero.toInt() or 0x34).toByte()),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                )
                            }
                            (method as Method).invoke(null, holder, holder)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        stepHigh = (stepLow + 107) % 128
                    }
                    chars = decoded
                }
                var index = 0
                if (shift > 0) {
                    // Left rotation by shift. With length 5 and shift 2, positions 2, 3 and 4 move
                    // to 0, 1 and 2, and positions 0 and 1 move to 3 and 4. A shift equal to
                    // length leaves the order unchanged.
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val remaining = length - shift
                    System.arraycopy(copy, 0, chars, remaining, shift)
                    System.arraycopy(copy, shift, chars, 0, remaining)
                }
                // Reversal maps position i to length-1-i. For example, with length 4, slot 0 takes
                // the char from slot 3.
                if (reverse) {
                    val reversed = CharArray(length)
                    while (true) {
                        holder.index = index
                        index = holder.index
                        if (index >= length) {
                            break
                        }
                        val step = stepHigh + 81
                        stepLow = step % 128
                        if (step % 2 == 0) {
                            reversed[index] = chars[length shr index]
                            continue
                        }
                        reversed[index] = chars[length - index - 1]
                        index++
                    }
                    chars = reversed
                }
                // Subtracts keyArr[2] from each char, wrapping within the 16-bit char range. The
                // start position is 1 when stepHigh+13 is even and 0 otherwise.
                if (keyCheck > 0) {
                    val step = stepHigh + 13
                    stepLow = step % 128
                    holder.index = if (step % 2 == 0) 1 else 0
                    while (true) {
                        var position = holder.index
                        if (position >= length) {
                            break
                        }
                        chars[position] = chars[position] - keyArr[2]
                        position++
                        holder.index = position
                        stepHigh = (stepLow + 107) % 128
                    }
                }
                // The result goes out through the array slot, like the other decode helpers.
                storage[0] = String(chars)
            }

            /**
             * Decodes a string into storage[0] as a running sum of chars. A reflective call on
             * (tail, baseKey) yields the length. The value -1 means the length must instead be
             * read from byteKeys, at an index given by a reflective call on (index, offsetKey), or
             * from shortKeys. The first char comes from a reflective call. Each later char is the
             * previous one plus or minus ((tableEntry + adjust) xor keyB), walking the table from
             * state.position. A length of zero or below leaves the builder with no chars.
             */
            private fun decodeBytes(
                keyB: Byte,
                index: Int,
                adjust: Short,
                initial: Int,
                tail: Int,
                storage: Array<Any?>
            ) {
                val state = DecodeState()
                val builder = StringBuilder()
                val base = baseKey
                var count: Int
                try {
                    // Cache id 784056387 is used again below with index and offsetKey, so the
                    // length and the table index both come from the same two-int method.
                    var method = ReflectionCache.getCached(784056387)
                    if (method == null) {
                        val resolveOffset = 1279 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                        val marker = ExpandableListView.getPackedPositionGroup(0L).toChar()
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val resolveSize = 18 - (if (pointLength > 0f) 1 else if (pointLength == 0f) 0 else -1)
                        val zero: Byte = 0
                        val name = decodeText(zero.toShort(), zero.toShort(), (zero.toInt() or 0xb).toByte())
                        method = ReflectionCache.resolve(
                            resolveOffset, marker, resolveSize, -736199789, false, name,
                            arrayOf<Class<*>>(Int::class.java, Int::class.java)
                        )
                    }
                    count = (method as Method).invoke(null, tail, base) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // fromTable is 1 only for the -1 sentinel. It also moves the start position one
                // slot further on.
                val fromTable = if (count == -1) 1 else 0
                if (fromTable != 0) {
                    // Maps each byteKeys entry through a reflective one-int method into a copy;
                    // byteKeys itself is not replaced. Both parity branches use id 1121727340 and
                    // differ only in their resolve arguments.
                    var keys = byteKeys
                    if (keys != null) {
                        val size = keys.size
                        val decoded = ByteArray(size)
                        stepLow = (stepHigh + 69) % 128
                        var position = 0
                        while (position < size) {
                            val step = stepLow + 95
                            stepHigh = step % 128
                            if (step % 2 != 0) {
                                val current = keys[position]
                                val byteValue: Byte
                                try {
                                    var method = ReflectionCache.getCached(1121727340)
                                    if (method == null) {
                                        val resolveOffset = 2173 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                                        val marker = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                                        val resolveSize = 19 - (android.os.Process.myTid() shr 22)
                                        val zero: Byte = 0
                                        method = ReflectionCache.resolve(
                                            resolveOffset, marker, resolveSize, -1199994692, false,
                                            decodeText(zero.toShort(), zero.toShort(), (zero.toInt() or 0xa).toByte()),
                                            arrayOf<Class<*>>(Int::class.java)
                                        )
                                    }
                                    byteValue = (method as Method).invoke(null, current.toInt()) as Byte
                                } catch (e: Throwable) {
                                    throw e.cause ?: e
                                }
                                decoded[position] = byteValue
                                continue
                            }
                            val current = keys[position]
                            val byteValue: Byte
                            try {
                                var method = ReflectionCache.getCached(1121727340)
                                if (method == null) {
                                    val resolveOffset = View.getDefaultSize(0, 0) + 2173
                                    val uptime = SystemClock.uptimeMillis()
                                    val marker = (1 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)).toChar()
                                    val resolveSize = 18 - android.os.Process.getGidForName("")
                                    val zero: Byte = 0
                                    method = ReflectionCache.resolve(
                                        resolveOffset, marker, resolveSize, -1199994692, false,
                                        decodeText(zero.toShort(), zero.toShort(), (zero.toInt() or 0xa).toByte()),
                                        arrayOf<Class<*>>(Int::class.java)
                                    )
                                }
                                byteValue = (method as Method).invoke(null, current.toInt()) as Byte
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            decoded[position] = byteValue
                            position++
                        }
                        keys = decoded
                    }
                    if (keys != null) {
                        val rawKeys = byteKeys
                        val offset = offsetKey
                        val keyIndex: Int
                        try {
                            var method = ReflectionCache.getCached(784056387)
                            if (method == null) {
                                val resolveOffset = 1279 - (ViewConfiguration.getEdgeSlop() shr 16)
                                val marker = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                                val resolveSize = 66 - AndroidCharacter.getMirror('0').code
                                val zero: Byte = 0
                                val name = decodeText(zero.toShort(), zero.toShort(), (zero.toInt() or 0xb).toByte())
                                method = ReflectionCache.resolve(
                                    resolveOffset, marker, resolveSize, -736199789, false, name,
                                    arrayOf<Class<*>>(Int::class.java, Int::class.java)
                                )
                            }
                            keyIndex = (method as Method).invoke(null, index, offset) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // rawKeys is byteKeys as stored, not the mapped copy. The sum is narrowed
                        // to Byte, so the length wraps into -128..127, and a result at or below
                        // zero skips decoding.
                        count = ((rawKeys!![keyIndex].toLong() xor 0x358da1bc1436aa2eL).toInt().toByte() +
                                (baseKey.toLong() xor 0x358da1bc1436aa2eL).toInt()).toByte().toInt()
                    } else {
                        // Same computation on shortKeys, narrowed to Short, so the length wraps
                        // into -32768..32767.
                        count = ((shortKeys!![index + (offsetKey.toLong() xor 0x358da1bc1436aa2eL).toInt()].toLong() xor
                                0x358da1bc1436aa2eL).toInt().toShort() +
                                (baseKey.toLong() xor 0x358da1bc1436aa2eL).toInt()).toShort().toInt()
                    }
                }
                if (count > 0) {
                    // start = index + count - 2 + the xored offsetKey. For example, index 10,
                    // count 5 and an offset of 0 give 13 on the reflective path and 14 on the
                    // table path.
                    val start = index + count - 2 + (offsetKey.toLong() xor 0x358da1bc1436aa2eL).toInt()
                    val extra: Int
                    if (fromTable != 0) {
                        stepHigh = (stepLow + 63) % 128
                        extra = 1
                    } else {
                        extra = 0
                    }
                    state.position = start + extra
                    val stream = streamKey
                    val appended: Any?
                    try {
                        var method = ReflectionCache.getCached(1124624070)
                        if (method == null) {
                            val resolveOffset = TextUtils.getTrimmedLength("") + 985
                            val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val marker = (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1).toChar()
                            val resolveSize = 17 - (ViewConfiguration.getTouchSlop() shr 8)
                            method = ReflectionCache.resolve(
                                resolveOffset, marker, resolveSize, -1179788010, false, "",
                                arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java, Any::class.java)
                            )
                        }
                        // The call receives the shared state, initial, streamKey and the builder.
                        // The char it leaves in state.current is appended to the StringBuilder it
                        // returns and becomes previous for the loop.
                        appended = (method as Method).invoke(null, state, initial, stream, builder)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    (appended as StringBuilder).append(state.current)
                    state.previous = state.current
                    var keys = byteKeys
                    if (keys != null) {
                        val step = stepHigh + 73
                        stepLow = step % 128
                        val size = keys.size
                        val decoded = ByteArray(size)
                        for (position in 0 until size) {
                            // This xor-decoded copy only serves to set useBytes to 1 when byteKeys
                            // is non-null. The loop reads byteKeys entries directly and xors each
                            // one itself.
                            decoded[position] = (keys[position].toLong() xor 0x358da1bc1436aa2eL).toInt().toByte()
                        }
                        keys = decoded
                    }
                    val useBytes: Int
                    if (keys != null) {
                        stepLow = (stepHigh + 65) % 128
                        useBytes = 1
                    } else {
                        useBytes = 0
                    }
                    state.count = 1
                    // Produces count-1 further chars, since the first came from the reflective
                    // call. With count 1 the loop body never runs.
                    while (state.count < count) {
                        // (useBytes xor 1) != 1 holds exactly when useBytes is 1, so the byte
                        // table is used when present and shortKeys otherwise.
                        if ((useBytes xor 1) != 1) {
                            val step = stepLow + 5
                            stepHigh = step % 128
                            val next: Int
                            if (step % 2 != 0) {
                                val keyByte = (byteKeys!![state.position].toLong() + 3858918284891433518L).toInt().toByte()
                                // Odd-step branch: subtracts the delta and leaves state.position
                                // in place. The even-step branch below adds the delta and steps
                                // position back by one.
                                next = state.previous.code - ((keyByte + adjust).toByte().toInt() xor keyB.toInt())
                            } else {
                                val keyByte = (byteKeys!![state.position--].toLong() xor 0x358da1bc1436aa2eL).toInt().toByte()
                                next = state.previous.code + ((keyByte + adjust).toByte().toInt() xor keyB.toInt())
                            }
                            state.current = next.toChar()
                        } else {
                            // The shortKeys path always steps the position back by one, so that
                            // table is walked from a high index toward lower ones, always adding
                            // the delta.
                            val keyShort = (shortKeys!![state.position--].toLong() xor 0x358da1bc1436aa2eL).toInt().toShort()
                            state.current = (state.previous.code + ((keyShort + adjust).toShort().toInt() xor keyB.toInt())).toChar()
                            stepHigh = (stepLow + 83) % 128
                        }
                        builder.append(state.current)
                        state.previous = state.current
                        state.count++
                    }
                }
                storage[0] = builder.toString()
            }

            /**
             * Resets the table for decodeSegment; called from the Provider2 companion init before
             * any decode runs.
             */
            @JvmStatic
            fun init0() {
                segmentTable = byteArrayOf()
                offsetOne = 255
            }

            /**
             * Resets the table for decodeText; called first in the Provider2 companion init.
             */
            @JvmStatic
            fun init1() {
                textTable = byteArrayOf()
                offsetTwo = 73
            }

            /**
             * Builds a Latin-1 string of byteSize*2+1 bytes. The first byte is 100 - iteration,
             * and each later byte adds segmentTable[index] to the previous one. Because index is
             * bumped before each read, the first entry read is naturalInterval+5. byteSize 0 gives
             * a single byte and reads no entry. When the table is null, the start value becomes
             * size plus the start index.
             */
            private fun decodeSegment(
                byteSize: Int,
                iteration: Byte,
                naturalInterval: Byte,
                storage: Array<Any?>
            ) {
                var index = naturalInterval + 4
                val table = segmentTable
                var value = 100 - iteration
                val size = byteSize * 2 + 1
                val buffer = ByteArray(size)
                var position: Int
                if (table == null) {
                    value = size + index
                    position = 0
                } else {
                    position = 0
                }
                while (true) {
                    val next = position + 1
                    buffer[position] = value.toByte()
                    index++
                    if (next == size) {
                        storage[0] = String(buffer, Charsets.ISO_8859_1)
                        return
                    }
                    value += table!![index]
                    position = next
                }
            }
        }
    }

    /**
     * Defaults apply when no bundle is given or a key is absent. Only the init block writes these
     * fields, so a built config never changes.
     */
    private var sessionTimeout: Int = 60000

    /**
     * Upper limit 80 is enforced in init; a larger meta-data value makes construction throw.
     */
    private var maxEvents: Int = 80

    /**
     * Upper limit 40, enforced the same way as maxEvents.
     */
    private var flushInterval: Int = 40

    /**
     * Used when the package cannot be found. All three fields keep their defaults.
     */
    private constructor() : this(null)

    /**
     * Reads three ints from the bundle under decoded keys. Bundle.getInt returns the given default
     * when the key is absent or holds a non-int value, so the field initialisers act as fallbacks.
     * Zero and negative values are accepted, and sessionTimeout has no bound at all.
     */
    init {
        if (configuration != null) {
            // Parse session timeout
            val increment1 = ViewConfiguration.getPressedStateDuration() shr 16
            val mask1 = (880 - TextUtils.getOffsetBefore("", 0)).toChar()
            val storage1 = arrayOfNulls<Any>(1)
            // Each key is decoded by decryptChars into a one-slot array and interned before it is
            // used as the Bundle key.
            decryptChars(increment1, "", mask1, "\u0000\u0000\u0000\u0000", "", storage1)
            sessionTimeout = configuration.getInt(
                (storage1[0] as String).intern(),
                sessionTimeout
            )

            // Parse maximum events
            val increment2 = TextUtils.indexOf("", '0') + 826818683
            val mask2 = (Color.rgb(0, 0, 0) + 16780780).toChar()
            val storage2 = arrayOfNulls<Any>(1)
            decryptChars(increment2, "", mask2, "\u0000\u0000\u0000\u0000", "", storage2)
            maxEvents = configuration.getInt((storage2[0] as String).intern(), maxEvents)

            // Parse flush interval
            val increment3 = ViewConfiguration.getFadingEdgeLength() shr 16
            val mask3 = (6104 - (android.os.Process.myTid() shr 22)).toChar()
            val storage3 = arrayOfNulls<Any>(1)
            decryptChars(increment3, "", mask3, "\u0000\u0000\u0000\u0000", "", storage3)
            flushInterval = configuration.getInt(
                (storage3[0] as String).intern(),
                flushInterval
            )

            // The limit check runs after all three reads. For example, maxEvents 80 with
            // flushInterval 40 passes, while maxEvents 81 or flushInterval 41 throws a
            // RuntimeException whose message is also decoded. No instance is returned in that
            // case.
            if (maxEvents > 80 || flushInterval > 40) {
                val increment4 = -1 - TextUtils.lastIndexOf("", '0')
                val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val mask4 = (1 - (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1)).toChar()
                val storage4 = arrayOfNulls<Any>(1)
                decryptChars(increment4, "", mask4, "\u0000\u0000\u0000\u0000", "", storage4)
                throw RuntimeException((storage4[0] as String).intern())
            }
        }
    }

    companion object {
        /**
         * Byte table for decodeString; it is walked by subtraction.
         */
        private var cipherTable: ByteArray? = null

        private var cipherOffset = 0

        /**
         * The shared config written by setInstance2 and read by getInstance. It stays null until
         * get2 or initialize stores one.
         */
        private var instance: AnalyticsConfig? = null

        /**
         * keyLong, keyInt and keyChar are each xored with the same 64-bit constant inside
         * decryptChars and then folded into every output char.
         */
        private var keyLong: Long = 0

        private var keyInt: Int = 0

        private var keyChar: Char = '\u0000'

        /**
         * seedHigh and seedLow are the counters of decryptChars, whose entry checks throw when
         * seedHigh is odd. From 0, the data branch sets seedLow to 91, and seedHigh ends at
         * (91+17)%128 = 108. Each completed call therefore leaves seedHigh even.
         */
        private var seedHigh: Int = 0

        private var seedLow: Int = 0

        /**
         * stateA and Throttler are shared by getInstance, setInstance2 and the three getters. Each
         * of those calls succeeds while stateA is even and Throttler is odd, and each successful
         * call keeps that pattern. Writing a value of the other parity into either counter makes a
         * later call throw.
         */
        private var stateA: Int = 0

        private var Throttler: Int = 0

        /**
         * Runs in textual order with the provider initialiser and the second init block: decode
         * table, counters, static keys, then provider, then the Throttler update.
         */
        init {
            init0()
            seedHigh = 0
            seedLow = 1
            stateA = 0
            Throttler = 1
            initStatics()
        }

        /**
         * The single Provider2 this class creates. The shared config is obtained through
         * provider.get2(context).
         */
        @JvmField
        val provider = Provider2()

        init {
            // Sets Throttler from stateA 0 to 49, an odd value, so the first getInstance passes
            // its check.
            Throttler = (stateA + 49) % 128
        }

        /**
         * Returns the stored config without creating one. It throws NullPointerException when
         * Throttler+41 is odd. Since %128 keeps parity, a passing call always leaves stateA even.
         */
        @JvmStatic
        fun getInstance(): AnalyticsConfig? {
            val step = Throttler + 41
            stateA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return instance
        }

        /**
         * Assigns instance before the parity check, so the new value is stored even when the call
         * then throws. The call throws when stateA is odd. storage[0] must be an AnalyticsConfig
         * or null, or the cast throws ClassCastException.
         */
        private fun setInstance2(storage: Array<Any?>): Any? {
            val analyticsConfig = storage[0] as AnalyticsConfig?
            val previous = stateA
            instance = analyticsConfig
            val step = previous + 33
            Throttler = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return null
        }

        /**
         * Forwards storage to setInstance2 and returns its null result.
         */
        @JvmStatic
        fun dispatchSetInstance(
            storage: Array<Any?>, methodId: Int,
            methodIdSecondary: Int, currentTime: Int
        ): Any? {
            return setInstance2(storage)
        }

        /**
         * Stores the given config directly, without taking the Provider2 lock that get2 uses.
         * Passing null clears it, so the next get2 builds a fresh one from the manifest.
         */
        @JvmStatic
        fun initialize(analyticsConfig: AnalyticsConfig?) {
            dispatchSetInstance(
                arrayOf<Any?>(analyticsConfig), 57098939, -57098939,
                System.currentTimeMillis().toInt()
            )
        }

        /**
         * Builds a Latin-1 string of length*2+1 bytes. The first byte is 116 - keyByte, and each
         * later byte subtracts the next cipherTable entry, reading from offset*4+4. With length 0
         * no entry is read. When cipherTable is null, the index moves one slot further and the
         * start value becomes lastIndex minus it.
         */
        private fun decodeString(
            offset: Short,
            length: Byte,
            keyByte: Byte
        ): String {
            var index = offset * 4 + 4
            var result = 116 - keyByte
            val table = cipherTable
            val lastIndex = length * 2
            val buffer = ByteArray(lastIndex + 1)
            var i = -1
            if (table == null) {
                index++
                result = -result + lastIndex
                i = -1
            }
            while (true) {
                i++
                buffer[i] = result.toByte()
                if (i == lastIndex) {
                    return String(buffer, Charsets.ISO_8859_1)
                }
                val next = table!![index]
                index++
                result = -next + result
            }
        }

        @JvmStatic
        fun initStatics() {
            // Sets the three keys mixed into decryptChars output. Changing any of them changes
            // every string decryptChars produces.
            keyLong = -2053564941477159612L
            keyInt = -5264411
            keyChar = '\udd44'
        }

        /**
         * Resets the table for decodeString; called first in the companion init.
         */
        @JvmStatic
        fun init0() {
            cipherTable = byteArrayOf()
            cipherOffset = 71
        }

        // Decodes an obfuscated string into storage[0].
        private fun decryptChars(
            increment: Int,
            data: String?,
            mask: Char,
            table: String?,
            key: String?,
            storage: Array<Any?>
        ) {
            // key, table and data must all be non-null. Each of them reaches a !! below and throws
            // NullPointerException otherwise.
            val keyChars: CharArray?
            if (key != null) {
                // seedHigh+109 is even exactly when seedHigh is odd, and that case throws after
                // converting the key. The data check below works the same way with 91.
                val step = seedHigh + 109
                seedLow = step % 128
                if (step % 2 == 0) {
                    key.toCharArray()
                    throw NullPointerException()
                }
                keyChars = key.toCharArray()
            } else {
                keyChars = null
            }
            val tableChars = table?.toCharArray()
            val dataChars: CharArray?
            if (data != null) {
                val step = seedHigh + 91
                seedLow = step % 128
                if (step % 2 == 0) {
                    data.toCharArray()
                    throw NullPointerException()
                }
                dataChars = data.toCharArray()
            } else {
                dataChars = null
            }
            val cursor = CharCursor()
            val keyLength = keyChars!!.size
            val keyCopy = CharArray(keyLength)
            val tableLength = tableChars!!.size
            val tableCopy = CharArray(tableLength)
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength)
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength)
            // Only the first key char is masked and only the third table char is shifted by
            // increment. The table therefore needs at least three chars and the key at least one.
            keyCopy[0] = (keyCopy[0].code xor mask.code).toChar()
            tableCopy[2] = tableCopy[2] + increment
            val dataLength = dataChars!!.size
            val output = CharArray(dataLength)
            cursor.index = 0
            seedHigh = (seedLow + 17) % 128
            // For each data char, two reflective calls read the indices first and second from
            // cursor. A third call updates cursor from a key char times 32718 and table[first]. A
            // fourth computes the new table[second]. key[second] then takes cursor.output, and
            // that char xored with the data char and the three static keys gives the output char.
            while (cursor.index < dataLength) {
                seedLow = (seedHigh + 87) % 128
                val first: Int
                val second: Int
                try {
                    var method = ReflectionCache.getCached(873914129)
                    if (method == null) {
                        val offset = 2173 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                        val minVolume = AudioTrack.getMinVolume()
                        val marker = (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1).toChar()
                        val size = TextUtils.getCapsMode("", 0, 0) + 19
                        val zero: Byte = 0
                        method = ReflectionCache.resolve(
                            offset, marker, size, -827104063, false,
                            decodeString(zero.toShort(), zero, zero), arrayOf<Class<*>>(Any::class.java)
                        )
                    }
                    first = (method as Method).invoke(null, cursor) as Int
                    var method2 = ReflectionCache.getCached(-1039370225)
                    if (method2 == null) {
                        val offset = (ViewConfiguration.getFadingEdgeLength() shr 16) + 1335
                        val marker = ((ViewConfiguration.getWindowTouchSlop() shr 8) + 13446).toChar()
                        val size = TextUtils.lastIndexOf("", '0', 0) + 20
                        val zero: Byte = 0
                        method2 = ReflectionCache.resolve(
                            offset, marker, size, 950649823, false,
                            decodeString(zero.toShort(), zero, cipherTable!!.size.toByte()),
                            arrayOf<Class<*>>(Any::class.java)
                        )
                    }
                    second = (method2 as Method).invoke(null, cursor) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // index % 4 cycles through the first four key chars; for example, the char at
                // position 6 uses key slot 2. With more than a few data chars, the key needs at
                // least four entries.
                val product = keyCopy[cursor.index % 4].code * 32718
                val tableChar = tableCopy[first]
                try {
                    var method = ReflectionCache.getCached(-1601527265)
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val offset = (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1) + 1949
                        val marker = (48515 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                        val size = 20 - View.MeasureSpec.makeMeasureSpec(0, 0)
                        val zero: Byte = 0
                        val name = decodeString(zero.toShort(), zero, (zero + 2).toByte())
                        method = ReflectionCache.resolve(
                            offset, marker, size, 1513036239, false, name,
                            arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, cursor, product, tableChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The result replaces table[second], so later chars see the updated table; second
                // must be valid for both the key and the table.
                val product2 = keyCopy[second].code * 32718
                val tableChar2 = tableCopy[first]
                val charValue: Char
                try {
                    var method = ReflectionCache.getCached(-1818741584)
                    if (method == null) {
                        val offset = 1567 - TextUtils.getOffsetAfter("", 0)
                        val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val marker = ((if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1) + 57244).toChar()
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val size = 27 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                        val zero: Byte = 0
                        val name = decodeString(zero.toShort(), zero, (zero + 3).toByte())
                        method = ReflectionCache.resolve(
                            offset, marker, size, 1765642080, false, name,
                            arrayOf<Class<*>>(Int::class.java, Int::class.java)
                        )
                    }
                    charValue = (method as Method).invoke(null, product2, tableChar2.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                tableCopy[second] = charValue
                keyCopy[second] = cursor.output
                val keyValue = keyCopy[second]
                val position = cursor.index
                // Every term is widened to Long for the xor and the result is cut back to a 16-bit
                // char, so only the low 16 bits of each term matter. The keyInt and keyChar terms
                // are narrowed before they are widened again.
                output[position] = (keyValue.code.toLong() xor dataChars[position].code.toLong() xor
                        (keyLong xor 0xe3804590e40edd44uL.toLong()) xor
                        (keyInt.toLong() xor 0xe3804590e40edd44uL.toLong()).toInt().toLong() xor
                        (keyChar.code.toLong() xor 0xe3804590e40edd44uL.toLong()).toInt().toChar().code.toLong())
                    .toInt().toChar()
                cursor.index = position + 1
            }
            // The output has exactly as many chars as the data string.
            storage[0] = String(output)
        }
    }

    /**
     * Returns sessionTimeout only while stateA is even, because stateA+105 and stateA+67 are then
     * both odd. For example, stateA 36 gives 141 and 103, leaves Throttler at 103 and returns the
     * value. stateA 37 throws NullPointerException at the first test.
     */
    fun getSessionTimeout(): Int {
        var step = stateA
        val first = step + 105
        Throttler = first % 128
        if (first % 2 == 0) {
            throw NullPointerException()
        }
        val value = sessionTimeout
        step += 67
        Throttler = step % 128
        if (step % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return value
    }

    /**
     * Returns maxEvents only while Throttler is odd, so that Throttler+63 is even. Throttler 123
     * gives 186, which leaves stateA at 58. The field is read before the test but returned only
     * when the test passes.
     */
    fun getMaxEvents(): Int {
        val step = Throttler + 63
        stateA = step % 128
        val parity = step % 2
        val value = maxEvents
        if (parity != 0) {
            throw ArithmeticException("/ by zero")
        }
        return value
    }

    /**
     * Returns flushInterval only while Throttler is odd, because Throttler+109 and Throttler+21
     * are then both even. For example, Throttler 123 gives 232 and 144, which leaves stateA at 16.
     */
    fun getFlushInterval(): Int {
        var step = Throttler
        val first = step + 109
        stateA = first % 128
        if (first % 2 != 0) {
            throw NullPointerException()
        }
        val value = flushInterval
        step += 21
        stateA = step % 128
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return value
    }
}
