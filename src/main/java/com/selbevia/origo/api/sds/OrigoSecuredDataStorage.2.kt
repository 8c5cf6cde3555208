/*
 * Wraps preference reads in a refresh of a shared two-slot record, a LongArray stamp plus an
 * IntArray code, held in a static field that ReflectionCache finds under one id. getInt2 refreshes
 * that record twice, first with this class's name builders and then with Bootstrap's. It then
 * decodes and logs a debug line containing the key and reads the int from the storage instance's
 * preferences. getString2 refreshes the record once and hands the lookup to Bootstrap.getString.
 * Both advance the companion's and Bootstrap's mod-128 counters at fixed points, so their values
 * depend on the order of calls.
 */
package com.selbevia.origo.api.sds

import android.content.SharedPreferences
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import androidx.security.crypto.EncryptedSharedPreferences
import com.assaabloy.mobilekeys.api.StringHelper
import com.selbevia.origo.api.sds.internal.SdsClient
import com.shield.runtime.reflect.MethodTable
import com.shield.runtime.reflect.ReflectionCache
import app.crypto.CryptoUtils
import org.slf4j.Logger
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Instances carry the preference handles, and all shown logic lives in the companion's static
 * members.
 */
class OrigoSecuredDataStorage {
    @JvmField
    var encryptedPrefs: EncryptedSharedPreferences? = null

    @JvmField
    var prefsEditor: SharedPreferences.Editor? = null

    lateinit var prefsName: String
    lateinit var storageKey: String

    companion object {
        @JvmField
        var sdsClient: SdsClient? = null

        @JvmField
        var seedChar: Char = '\u0000'

        @JvmField
        var intTable: IntArray? = null

        /**
         * These tables are lateinit, so reading one before its init method has run throws
         * UninitializedPropertyAccessException; byteTable is indexed up to position 89 by the
         * fallback paths below.
         */
        lateinit var stringBytes: ByteArray
        lateinit var byteTable: ByteArray
        lateinit var dataBytes: ByteArray

        @JvmField
        var modeCounter = 0

        @JvmField
        var modeIndex = 0

        /**
         * counter and baseIndex are only ever assigned (other + k) % 128, so each stays in 0..127
         * while the other is non-negative.
         */
        @JvmField
        var counter = 0

        @JvmField
        var baseIndex = 0

        lateinit var logger: Logger

        /**
         * Returns the stored int for key, or -1 when the key is absent, after refreshing the
         * shared record and logging the key; every failure is passed through rethrow.
         */
        @JvmStatic
        fun getInt2(key: String): Int {
            try {
                // Refresh the cached timing record before reading.
                var cachedField = ReflectionCache.find(86474412)
                // The Field is resolved only when the cache has no entry for the id, so the
                // platform-derived arguments below matter only on a cache miss.
                if (cachedField == null) {
                    // For fling velocities below 65536 the shift yields 0, so first is 961; the
                    // other branches build 961 or 962 the same way from other zero-valued platform
                    // calls.
                    val first = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 961
                    val second = 19 - (ViewConfiguration.getTouchSlop() shr 8)
                    val marker = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                    val zero: Byte = 0
                    val zeroCopy: Byte = zero
                    val fieldName = arrayOfNulls<Any>(1)
                    // The name builders return their result through a one-element out array rather
                    // than a return value, and slot 0 is read right after.
                    buildStringM(zero, zeroCopy.toInt(), zeroCopy.toShort(), fieldName)
                    cachedField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
                }
                // get(null) reads a static field, and a null value means no record exists yet,
                // which forces the fallback path.
                val timing = (cachedField as Field).get(null) as Array<Any?>?
                var now = 0L
                var state: Array<Any?>? = null
                if (timing != null) {
                    counter = (baseIndex + 55) % 128
                    val stored = (timing[0] as LongArray)[0]
                    now = (MethodTable.methods[0] as Method).invoke(null) as Long
                    // A stored stamp still ahead of the current reading is reused: a fresh record
                    // copies the stamp and sets a fixed code.
                    if (stored > now) {
                        state = arrayOfNulls(2)
                        val stamp = LongArray(1)
                        state[0] = stamp
                        val code = IntArray(1)
                        state[1] = code
                        stamp[0] = (timing[0] as LongArray)[0]
                        code[0] = 57725487
                    }
                }
                // When no record could be reused, a class and method named by decoded strings are
                // loaded and the static int-taking method builds the record instead.
                if (state == null) {
                    baseIndex = (counter + 123) % 128
                    state = try {
                        val args = arrayOf<Any?>(500022304)
                        val empty = intArrayOf()
                        val length = 41 - View.MeasureSpec.getMode(0)
                        val className = arrayOfNulls<Any>(1)
                        decryptToString(empty, length, className)
                        val type = Class.forName((className[0] as String).intern())
                        val table = byteTable
                        val negated = (-table[54]).toShort()
                        val mask = table[27]
                        val methodName = arrayOfNulls<Any>(1)
                        buildStringN((mask.toInt() or 0x32).toByte(), mask.toInt(), negated, methodName)
                        type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                    } catch (e: Throwable) {
                        // Unwrapping the cause makes callers see the exception the reflected
                        // method threw rather than the reflection wrapper.
                        throw e.cause ?: e
                    }
                    now = (state[0] as LongArray)[0]
                }
                // The stamp is pushed 5003 units past the current reading, e.g. now 1000 gives
                // 6003, so a later call reading below 6003 reuses this record.
                val updated = now + 5003L
                (state[0] as LongArray)[0] = updated
                var cachedField2 = ReflectionCache.find(86474412)
                if (cachedField2 == null) {
                    val first = KeyEvent.getDeadChar(0, 0) + 961
                    val second = ImageFormat.getBitsPerPixel(0) + 20
                    val marker = TextUtils.getOffsetAfter("", 0).toChar()
                    val zero: Byte = 0
                    val zeroCopy: Byte = zero
                    val fieldName = arrayOfNulls<Any>(1)
                    buildStringM(zero, zeroCopy.toInt(), zeroCopy.toShort(), fieldName)
                    cachedField2 = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
                }
                (cachedField2 as Field).set(null, state)

                // The parity of step chooses which platform calls seed the field lookup; both
                // branches resolve the same id and read the same static field.
                val step = Bootstrap.sessionIndex + 59
                Bootstrap.sessionCounter = step % 128
                var now2 = 0L
                var state2: Array<Any?>? = null
                val timing2: Array<Any?>?
                if (step % 2 != 0) {
                    var field = ReflectionCache.find(86474412)
                    if (field == null) {
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val first = 962 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                        val second = 18 - TextUtils.lastIndexOf("", '0')
                        val marker = TextUtils.getCapsMode("", 0, 0).toChar()
                        val start: Byte = -1
                        val next = (start + 1).toByte()
                        val fieldName = arrayOfNulls<Any>(1)
                        Bootstrap.decodeName(start, next, next, fieldName)
                        field = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
                    }
                    timing2 = (field as Field).get(null) as Array<Any?>?
                } else {
                    var field = ReflectionCache.find(86474412)
                    if (field == null) {
                        val first = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 961
                        val second = TextUtils.indexOf("", "", 0, 0) + 19
                        val marker = (android.os.Process.myPid() shr 22).toChar()
                        val start: Byte = -1
                        val next = (start + 1).toByte()
                        val fieldName = arrayOfNulls<Any>(1)
                        Bootstrap.decodeName(start, next, next, fieldName)
                        field = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
                    }
                    timing2 = (field as Field).get(null) as Array<Any?>?
                }
                if (timing2 != null) {
                    val stored = (timing2[0] as LongArray)[0]
                    now2 = (MethodTable.methods[0] as Method).invoke(null) as Long
                    if (stored > now2) {
                        state2 = arrayOfNulls(2)
                        val stamp = LongArray(1)
                        state2[0] = stamp
                        val code = IntArray(1)
                        state2[1] = code
                        stamp[0] = (timing2[0] as LongArray)[0]
                        code[0] = 747326714
                    }
                }
                // This mirrors the first refresh but uses Bootstrap's decoders and tables, a
                // different fixed code and a window of 5030 instead of 5003.
                if (state2 == null) {
                    Bootstrap.sessionIndex = (Bootstrap.sessionCounter + 45) % 128
                    state2 = try {
                        val args = arrayOf<Any?>(-1820753105)
                        val table = Bootstrap.bootstrapBytes
                        val shifted = (table[2] - 1).toByte()
                        val seed = Bootstrap.bootstrapSeed
                        val className = arrayOfNulls<Any>(1)
                        Bootstrap.decodeString(seed.toByte(), shifted, (seed or 0x34).toByte(), className)
                        val type = Class.forName(className[0] as String)
                        val negated = (-table[89]).toByte()
                        val second = table[5]
                        val first = table[0]
                        val methodName = arrayOfNulls<Any>(1)
                        Bootstrap.decodeString(first, negated, second, methodName)
                        type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    now2 = (state2[0] as LongArray)[0]
                }
                val updated2 = now2 + 5030L
                (state2[0] as LongArray)[0] = updated2
                var cachedField3 = ReflectionCache.find(86474412)
                if (cachedField3 == null) {
                    val first = (ViewConfiguration.getScrollBarSize() shr 8) + 961
                    val uptime = SystemClock.uptimeMillis()
                    val second = 20 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
                    val marker = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                    val start: Byte = -1
                    val next = (start + 1).toByte()
                    val fieldName = arrayOfNulls<Any>(1)
                    Bootstrap.decodeName(start, next, next, fieldName)
                    cachedField3 = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
                }
                (cachedField3 as Field).set(null, state2)

                val storage = getInstance2()
                getLogger()
                // The log text is built in three parts: a decoded prefix and suffix joined as
                // message, run through CryptoUtils.decode into builder, then the key and a decoded
                // tail appended.
                val builder = StringBuilder(52)
                val prefixLength = 10 - TextUtils.lastIndexOf("", '0', 0)
                val prefixOut = arrayOfNulls<Any>(1)
                Bootstrap.decodeText("", prefixLength, prefixOut)
                val prefix = (prefixOut[0] as String).intern()
                val noChars = intArrayOf()
                val suffixOut = arrayOfNulls<Any>(1)
                Bootstrap.decodeChars(false, "", noChars, suffixOut)
                val message = prefix + (suffixOut[0] as String).intern()
                // Derive the decoding offset from the session code.
                val code = (state2[1] as IntArray)[0]
                val squared = code * code
                val scaled = -(167788779 * code)
                // (a and b) + (a or b) equals a + b, and -(x.inv()) equals x + 1, so mixed is
                // code² - 167788779·code + 1 - 1326864649·code - 1633590237 in wrapping Int
                // arithmetic.
                val mixed = (squared and scaled) + (squared or scaled) - (-(code * 1326864649)).inv() - 1633590237
                val high = mixed shr 23
                // ((x or m) shl 1) - (x xor m) equals x + m, and 0xfffffc01 is -1023, so highPart
                // is (high - 1023) / 512; the next line gives highPart + 1.
                val highPart = (((high or 0xfffffc01.toInt()) shl 1) - (high xor 0xfffffc01.toInt())) / 512
                val highBit = (highPart and 1) + (highPart or 1)
                val top = mixed shr 27
                // 0xffffffc1 is 0x3e.inv(), so the sum is top - 63 and topPart is (top - 63) / 32;
                // the following line uses topPart + 1 the same way.
                val topPart = ((top and 0x3e.inv()) + (top or 0xffffffc1.toInt())) / 32
                val combined = -((((topPart or 1) shl 1) - (topPart xor 1)) xor ((mixed and highBit) + (highBit or mixed)))
                // (x xor y) + ((x and y) shl 1) equals x + y, so offset is combined + 2.
                val offset = (combined xor 2) + ((combined and 2) shl 1)
                val offsetHigh = offset shr 23
                val offsetPart = (((offsetHigh or 0xfffffc01.toInt()) shl 1) - (offsetHigh xor 0xfffffc01.toInt())) / 512
                val offsetBit = (offsetPart xor 1) + ((offsetPart and 1) shl 1)
                // offsetBit is offsetPart + 1, and the first argument ANDs offset with -(offsetBit
                // + 1) before decode writes its output into builder.
                CryptoUtils.decode((-((offsetBit and 1) + (offsetBit or 1))) and offset, 2, 44, message, builder)
                val withKey = builder.append(key)
                val suffixLength = 21 - (ViewConfiguration.getLongPressTimeout() shr 16)
                val tailOut = arrayOfNulls<Any>(1)
                Bootstrap.decodeText("", suffixLength, tailOut)
                val logLine = StringHelper.appendAndBuild(withKey, tailOut[0] as String)
                logger.debug(logLine)
                // The default -1 is what callers get for a missing key; a key stored with a
                // different type is left to SharedPreferences to handle.
                val result = prefsOf(storage).getInt(key, -1)
                // Both counter pairs are advanced only on the success path, so a thrown exception
                // leaves them at their mid-call values.
                Bootstrap.sessionIndex = (Bootstrap.sessionCounter + 101) % 128
                counter = (baseIndex + 43) % 128
                return result
            } catch (thrown: Throwable) {
                // rethrow returns a Throwable that is then thrown here, so this method never
                // returns normally from the catch.
                throw rethrow(thrown)
            }
        }

        /**
         * Refreshes the shared record once with a 4925-unit window and returns
         * Bootstrap.getString(key, defaultValue); no logging happens on this path.
         */
        @JvmStatic
        fun getString2(key: String, defaultValue: String): String {
            try {
                // Refresh the cached timing record before reading.
                var cachedField = ReflectionCache.find(86474412)
                if (cachedField == null) {
                    val first = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 961
                    val second = 18 - android.os.Process.getGidForName("")
                    val marker = Gravity.getAbsoluteGravity(0, 0).toChar()
                    val zero: Byte = 0
                    val zeroCopy: Byte = zero
                    val fieldName = arrayOfNulls<Any>(1)
                    buildStringM(zero, zeroCopy.toInt(), zeroCopy.toShort(), fieldName)
                    cachedField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
                }
                val timing = (cachedField as Field).get(null) as Array<Any?>?
                var now = 0L
                var state: Array<Any?>? = null
                if (timing != null) {
                    val next = baseIndex + 107
                    counter = next % 128
                    val stored: Long
                    // The parity of next selects the stamp slot and call form; e.g. baseIndex 20
                    // gives next 127, which is odd.
                    if (next % 2 != 0) {
                        stored = (timing[1] as LongArray)[1]
                        now = (MethodTable.methods[0] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
                    } else {
                        stored = (timing[0] as LongArray)[0]
                        now = (MethodTable.methods[0] as Method).invoke(null) as Long
                    }
                    if (stored > now) {
                        state = arrayOfNulls(2)
                        val stamp = LongArray(1)
                        state[0] = stamp
                        state[1] = IntArray(1)
                        stamp[0] = (timing[0] as LongArray)[0]
                        // On reuse the code is not fixed as in getInt2 but derived from the low 32
                        // bits of the wall-clock time through b_2.B.
                        val time = System.currentTimeMillis().toInt()
                        val mixed = b_2.B(
                            (time.inv() or 0xdffd73ed.toInt()).inv(), -948,
                            ((0xd2f553cc.toInt() or time).inv() or 0xcdd83225.toInt()) * -948 + 1867635617, -501042023
                        )
                        // The shift-xor steps by 13, 17 and 5 are the xorshift32 sequence,
                        // spreading the mixed value's bits before it is stored as the code.
                        val shifted = mixed xor (mixed shl 13)
                        val folded = shifted xor (shifted ushr 17)
                        (state[1] as IntArray)[0] = folded xor (folded shl 5)
                    }
                }
                if (state == null) {
                    counter = (baseIndex + 119) % 128
                    state = try {
                        val args = arrayOf<Any?>(607761025)
                        val elapsed = SystemClock.elapsedRealtime()
                        // elapsedRealtime is positive after boot, so mask is normally 96 - 1 = 95.
                        val mask = (96 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)).toByte()
                        val length = (ViewConfiguration.getWindowTouchSlop() shr 8) + 42
                        val className = arrayOfNulls<Any>(1)
                        decodeConstant(mask, length, "", className)
                        val type = Class.forName((className[0] as String).intern())
                        // Reading byteTable[54] here requires the table to hold at least 55 bytes
                        // when this fallback runs.
                        val table = byteTable
                        val negated = (-table[54]).toShort()
                        val shift = table[5]
                        val methodName = arrayOfNulls<Any>(1)
                        buildStringN((shift.toInt() or 0x36).toByte(), shift.toInt(), negated, methodName)
                        type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    now = (state[0] as LongArray)[0]
                }
                // As in getInt2, the stamp moves past the current reading, here by 4925 units,
                // e.g. now 1000 gives 5925.
                val updated = now + 4925L
                (state[0] as LongArray)[0] = updated
                var cachedField2 = ReflectionCache.find(86474412)
                if (cachedField2 == null) {
                    val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                    val first = (if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 962
                    val second = 19 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                    val marker = View.resolveSizeAndState(0, 0, 0).toChar()
                    val zero: Byte = 0
                    val zeroCopy: Byte = zero
                    val fieldName = arrayOfNulls<Any>(1)
                    buildStringM(zero, zeroCopy.toInt(), zeroCopy.toShort(), fieldName)
                    cachedField2 = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
                }
                (cachedField2 as Field).set(null, state)
                return Bootstrap.getString(key, defaultValue)
            } catch (thrown: Throwable) {
                throw rethrow(thrown)
            }
        }

        /**
         * Each init method assigns an empty array, which satisfies the lateinit check but gives
         * later indexed reads nothing to return; whatever fills a table must run after its init
         * method.
         */
        @JvmStatic
        fun initStringBytes() {
            stringBytes = ByteArray(0)
        }

        @JvmStatic
        fun initByteTable() {
            byteTable = ByteArray(0)
        }

        @JvmStatic
        fun initDataBytes() {
            dataBytes = ByteArray(0)
        }
    }
}
