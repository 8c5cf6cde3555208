/*
 * Keeps a named encrypted preferences store, opened with a MasterKey alias, plus a companion of
 * static helpers that share counters and byte arrays. getEditor picks its work from the sum of its
 * first two arguments. Sum 2 opens EncryptedSharedPreferences for a given SecurePrefs and Context.
 * Sum 1 returns the shared instance's editor, creating it on first use. Any other sum first
 * rewrites a two-slot timing record held in a reflectively resolved static field, then calls
 * itself with sum 1; loadLogger rewrites that record the same way before returning log.
 * decodeString builds the strings used for exception prefixes and for the class that supplies a
 * fresh timing record.
 */
package com.selbevia.origo.api.sds.internal

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.camera.core.impl.b_2
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import com.assaabloy.mobilekeys.api.StringUtil
import com.guard.runtime.DecodeState
import com.guard.runtime.reflect.ReflectionCache
import com.guard.runtime.reflect.TimeSource

import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.security.GeneralSecurityException

import org.slf4j.Logger

/**
 * prefsName is the file name passed to EncryptedSharedPreferences.create and alias is the
 * MasterKey alias, both read only in getEditor's sum-2 branch; prefs and editor below start null
 * and are filled there.
 */
class SecurePrefs(
    @JvmField val prefsName: String,
    @JvmField val alias: String,
) {
    /**
     * Static state shared by every SecurePrefs and by both entry points; sequence, counter, phase
     * and stateA are rewritten as calls proceed.
     */
    companion object {
        /**
         * Read by getEditor's sum-1 branch; being lateinit, reading it before assignment throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: SecurePrefs
        /**
         * Source characters for decodeString, which reads the slice from third up to third + first
         * - 1, so the array must be at least that long.
         */
        lateinit var charBuffer: CharArray
        /**
         * Returned by loadLogger only after the timing record has been written, so an unset log
         * throws after that write.
         */
        lateinit var log: Logger
        /**
         * getEditor and loadLogger read indices 5, 26 and 116 through !!, so initCipherBytes must
         * run before either reaches its fallback path, or a NullPointerException results.
         */
        @JvmField
        var keyBytes: ByteArray? = null
        @JvmField
        var cipherB: ByteArray? = null
        /**
         * Passed as the third argument to the mixing method for every character, so changing it
         * changes every string decodeString produces.
         */
        @JvmField
        var seed: Long = 0L
        /**
         * phase and stateA are advanced with % 128 inside decodeString; phase picks the branch in
         * its second loop.
         */
        @JvmField
        var phase: Int = 0
        @JvmField
        var stateA: Int = 0
        /**
         * sequence and counter feed each other through % 128 updates in getEditor and loadLogger;
         * the parity of counter + 41 and of sequence + 49 chooses branches there.
         */
        @JvmField
        var sequence: Int = 0
        @JvmField
        var counter: Int = 0
        /**
         * Assigned only by initCipherA in this file.
         */
        @JvmField
        var cipherA: ByteArray? = null

        @JvmStatic
        fun initCipherA() {
            // Each call swaps in a new four-byte array.
            cipherA = byteArrayOf(
                0x09,
                -50,
                -111,
                -63,
            )
        }

        @JvmStatic
        fun initCipherB() {
            // Each call swaps in a new four-byte array.
            cipherB = byteArrayOf(
                0x17,
                -4,
                -61,
                21,
            )
        }

        @JvmStatic
        fun initCipherBytes() {
            // Each call swaps in a new array, which must have at least 117 entries because index
            // 116 is read elsewhere.
            keyBytes = byteArrayOf(
                70,
                -44,
                -92,
                -114,
                14,
                0,
                -61,
                60,
                3,
                -3,
                -52,
                67,
                5,
                -7,
                0,
                10,
                -63,
                75,
                -20,
                13,
                2,
                -5,
                17,
                -68,
                68,
                4,
                -1,
                9,
                -11,
                -3,
                3,
                15,
                -66,
                35,
                37,
                -7,
                0,
                10,
                -22,
                12,
                13,
                2,
                -5,
                17,
                -46,
                31,
                21,
                -17,
                -15,
                36,
                -1,
                9,
                -11,
                -3,
                3,
                15,
                -76,
                64,
                14,
                0,
                -61,
                60,
                3,
                -3,
                -52,
                67,
                5,
                -7,
                0,
                10,
                -63,
                53,
                17,
                -5,
                -57,
                56,
                23,
                -9,
                -11,
                14,
                -2,
                -4,
                -26,
                48,
                -18,
                19,
                -12,
                -52,
                53,
                -59,
                65,
                14,
                0,
                -61,
                60,
                3,
                -3,
                -52,
                67,
                5,
                -7,
                0,
                10,
                -63,
                61,
                9,
                -64,
                60,
                -1,
                9,
                6,
                -9,
                15,
                -66,
                53,
                -49,
                55,
                14,
                0,
                -61,
                60,
                3,
                -3,
                -52,
                67,
                5,
                -7,
                0,
                10,
                -63,
                61,
                9,
                -64,
                61,
                7,
                8,
                -13,
                15,
                -2,
                -11,
                13,
                -60,
                57,
                -53,
                57,
                -53,
                55,
            )
        }

        // Decodes `first` characters of charBuffer, starting at `third`, with key `second`.
        @JvmStatic
        fun decodeString(first: Int, second: Char, third: Int, resultHolder: Array<Any?>) {
            // The loop index is kept in DecodeState instead of a local so the reflective advance
            // method, which receives this object, is what moves it forward.
            val state = DecodeState()
            // One mixed Long per output character, filled in the first loop and narrowed to chars
            // in the second.
            val values = LongArray(first)
            state.index = 0
            while (state.index < first) {
                val charIndex = state.index
                // Reads at third + charIndex, so a slice past the buffer's end throws
                // ArrayIndexOutOfBoundsException.
                val keyChar = charBuffer[third + charIndex]
                // Each reflective Method is cached in ReflectionCache under its numeric id;
                // resolve runs only when lookup returns null, and the platform calls feeding it
                // reduce to constants, e.g. cacheKey is -16777216 minus Color.rgb(0, 0, 0), which
                // is 0xFF000000, giving char 0.
                val hashed = try {
                    val getterArgs = arrayOf<Any?>(keyChar.code)
                    var getter = ReflectionCache.lookup(-1798077343)
                    if (getter == null) {
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val registryIndex = 961 - packedPositionForGroup.compareTo(0L)
                        val length = (ViewConfiguration.getJumpTapTimeout() shr 16) + 19
                        val cacheKey = (-16777216 - Color.rgb(0, 0, 0)).toChar()
                        val b: Byte = 0
                        getter = ReflectionCache.resolve(
                            registryIndex, length, cacheKey, -1576321603,
                            decodeLookupName(b.toShort(), (b.toInt() or 0x28).toByte(), b.toInt()),
                            arrayOf<Class<*>>(Int::class.java)
                        )
                    }
                    (getter as Method).invoke(null, *getterArgs) as Long
                } catch (e: Throwable) {
                    // Unwraps the InvocationTargetException from Method.invoke so callers see the
                    // invoked method's own exception; with no cause the caught one is rethrown.
                    throw e.cause ?: e
                }
                val position = charIndex.toLong()
                val key = seed
                // Argument order is hashed, position, seed, then the key char's code, matching the
                // declared types Long, Long, Long, Int.
                val mixed = try {
                    val mixArgs = arrayOfNulls<Any>(4)
                    mixArgs[3] = second.code
                    mixArgs[2] = key
                    mixArgs[1] = position
                    mixArgs[0] = hashed
                    var mixer = ReflectionCache.lookup(-1963151086)
                    if (mixer == null) {
                        val registryIndex = 33 - ExpandableListView.getPackedPositionChild(0L)
                        // Color.red(0) is 0, giving 16, and Drawable.resolveOpacity(0, 0) returns
                        // 0 for two equal inputs, giving char 5250.
                        val length = 16 - Color.red(0)
                        val cacheKey = (Drawable.resolveOpacity(0, 0) + 5250).toChar()
                        val types = arrayOfNulls<Class<*>>(4)
                        val longType = Long::class.java
                        types[0] = longType
                        types[1] = longType
                        types[2] = longType
                        types[3] = Int::class.java
                        mixer = ReflectionCache.resolve(registryIndex, length, cacheKey, -1138489138, "g", types)
                    }
                    (mixer as Method).invoke(null, *mixArgs) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Stored under the index captured before advance runs, so advance cannot shift
                // where this value lands.
                values[charIndex] = mixed
                // Nothing else in this loop changes state.index, so the loop ends only if this
                // call raises it to first.
                try {
                    val advanceArgs = arrayOfNulls<Any>(2)
                    advanceArgs[1] = state
                    advanceArgs[0] = state
                    var advance = ReflectionCache.lookup(-1492614406)
                    if (advance == null) {
                        // combineMeasuredStates(0, 0) is 0, a thread id below 2^22 shifts to 0 and
                        // getMaxVolume returns 1.0f, giving 413, 19 and char 10211, the same
                        // arguments built at the other two advance lookups.
                        val registryIndex = 413 - View.combineMeasuredStates(0, 0)
                        val length = 19 - (android.os.Process.myTid() shr 22)
                        val maxVolume = AudioTrack.getMaxVolume()
                        val cacheKey = (10212 - (if (maxVolume > 0.0F) 1 else if (maxVolume == 0.0F) 0 else -1)).toChar()
                        val b: Byte = 0
                        advance = ReflectionCache.resolve(
                            registryIndex, length, cacheKey, -1848624346,
                            decodeLookupName(b.toShort(), (b.toInt() or 0x2a).toByte(), b.toInt()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (advance as Method).invoke(null, *advanceArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                phase = (stateA + 63) % 128
            }
            // Each Long is cut to Int and then to its low 16 bits, e.g. 0x1_0000_0041 becomes Int
            // 0x41 and then 'A'.
            val output = CharArray(first)
            state.index = 0
            stateA = (phase + 29) % 128
            while (true) {
                val charIndex = state.index
                // With first = 0 both loops skip their bodies and resultHolder[0] gets a
                // zero-length string.
                if (charIndex >= first) {
                    resultHolder[0] = String(output)
                    return
                }
                // phase is not changed inside this loop, so next and its parity are the same on
                // every pass; the even branch writes one char, calls advance and then throws
                // NullPointerException, so only the odd branch runs the loop to completion.
                val next = phase + 103
                stateA = next % 128
                if (next % 2 == 0) {
                    output[charIndex] = values[charIndex].toInt().toChar()
                    try {
                        val advanceArgs = arrayOfNulls<Any>(2)
                        advanceArgs[1] = state
                        advanceArgs[0] = state
                        var advance = ReflectionCache.lookup(-1492614406)
                        if (advance == null) {
                            // lastIndexOf on an empty string yields -1, getCapsMode yields 0 and
                            // elapsed nanos compare above 0, giving 413, 19 and char 10211.
                            val registryIndex = TextUtils.lastIndexOf("", '0', 0, 0) + 414
                            val length = TextUtils.getCapsMode("", 0, 0) + 19
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val cacheKey = (elapsedRealtimeNanos.compareTo(0L) + 10210).toChar()
                            val b: Byte = 0
                            advance = ReflectionCache.resolve(
                                registryIndex, length, cacheKey, -1848624346,
                                decodeLookupName(b.toShort(), (b.toInt() or 0x2a).toByte(), b.toInt()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (advance as Method).invoke(null, *advanceArgs)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    throw NullPointerException()
                }
                output[charIndex] = values[charIndex].toInt().toChar()
                try {
                    val advanceArgs = arrayOfNulls<Any>(2)
                    advanceArgs[1] = state
                    advanceArgs[0] = state
                    var advance = ReflectionCache.lookup(-1492614406)
                    if (advance == null) {
                        // getMaxVolume is 1.0f, so 414 - 1 = 413; getBitsPerPixel(0) is -1, so 18
                        // + 1 = 19; the fling velocity shifted right 16 is 0, giving char 10211.
                        val maxVolume = AudioTrack.getMaxVolume()
                        val registryIndex = 414 - (if (maxVolume > 0.0F) 1 else if (maxVolume == 0.0F) 0 else -1)
                        val length = 18 - ImageFormat.getBitsPerPixel(0)
                        val cacheKey = (10211 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
                        val b: Byte = 0
                        advance = ReflectionCache.resolve(
                            registryIndex, length, cacheKey, -1848624346,
                            decodeLookupName(b.toShort(), (b.toInt() or 0x2a).toByte(), b.toInt()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (advance as Method).invoke(null, *advanceArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        // Selector 1 returns the shared editor, selector 2 opens the encrypted preferences.
        @JvmStatic
        fun getEditor(
            index: Int, configSelector: Int, flag: Int, args: Array<Any?>
        ): SharedPreferences.Editor? {
            // Evaluated bit by bit the expression collapses to index + configSelector, and flag
            // drops out: for each bit, pairs (x, y) of 00, 01, 10 and 11 give 0, 1, 1 and 2. So
            // -1521504960 with 1521504961 gives 1, wrapping as Int on overflow.
            val notIndex = index.inv()
            val notSelector = configSelector.inv()
            val either = notIndex or notSelector
            val notFlag = flag.inv()
            val selector = (((index or (notSelector or notFlag)).inv() or (notIndex or flag).inv()) * 765) +
                    (((either.inv() or (notIndex or notFlag).inv()) * 1530) +
                    ((((configSelector or notIndex or flag).inv() or (either or notFlag).inv()
                            or (notSelector or index or flag).inv()) * 765) +
                    (configSelector * -764 + index * -1529)))
            // Only the sum-1 and fallback branches assign this, so the sum-2 branch returns null.
            var editor: SharedPreferences.Editor? = null
            when (selector) {
                1 -> {
                    // counter becomes (sequence + 49) % 128; when that sum is odd the branch
                    // throws NullPointerException before touching the editor.
                    val next = sequence + 49
                    counter = next % 128
                    val parity = next % 2
                    val shared = instance
                    if (parity != 0) {
                        throw NullPointerException()
                    }
                    // Created once and kept on the shared instance, so later calls return the same
                    // Editor object.
                    if (shared.editor == null) {
                        shared.editor = shared.requirePrefs().edit()
                        sequence = (counter + 81) % 128
                    }
                    editor = shared.editor!!
                }

                2 -> {
                    // args must hold a SecurePrefs then a Context; another order or a shorter
                    // array throws ClassCastException or ArrayIndexOutOfBoundsException.
                    val secureArg = args[0] as SecurePrefs
                    val contextArg = args[1] as Context
                    var current = sequence
                    counter = (current + 9) % 128
                    // When prefs is already open only the counters change; prefs and editor keep
                    // their existing objects.
                    if (secureArg.prefs != null) {
                        current += 75
                        counter = current % 128
                    } else {
                        val preferences = try {
                            val name = secureArg.prefsName
                            val keyAlias = secureArg.alias
                            // The MasterKey is built from this object's alias with the AES256_GCM
                            // key scheme.
                            val builder = MasterKey.Builder(contextArg, keyAlias)
                            builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                            val key = builder.build()
                            // AES256_SIV encrypts names deterministically, so one preference name
                            // maps to one stored key; values use AES256_GCM.
                            val keyScheme = EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV
                            val valueScheme = EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                            val created = EncryptedSharedPreferences.create(
                                name, key.a, contextArg, keyScheme, valueScheme
                            ) as EncryptedSharedPreferences
                            // The editor is set before prefs is assigned below; if create throws,
                            // prefs stays null, so the next call tries again.
                            secureArg.editor = created.edit()
                            created
                        } catch (e: GeneralSecurityException) {
                            // Wrapped in a RuntimeException whose text is a decoded prefix joined
                            // with the original message and whose cause is the original;
                            // Color.argb(0, 0, 0, 0) is 0, so the prefix is 48 chars long.
                            val message = e.message
                            val builder = StringBuilder(64)
                            val length = Color.argb(0, 0, 0, 0) + 48
                            val keyChar = (KeyEvent.getMaxKeyCode() shr 16).toChar()
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val offset = packedPositionForGroup.compareTo(0L) + 16
                            val prefixHolder = arrayOfNulls<Any>(1)
                            decodeString(length, keyChar, offset, prefixHolder)
                            val text = StringUtil.concat(prefixHolder[0] as String, message, builder)
                            throw RuntimeException(text, e)
                        } catch (e: IOException) {
                            // Same wrapping as above for IOException; elapsedRealtime compares
                            // above 0, so the key char is 1 - 1 = 0, and the prefix again has 48
                            // chars.
                            val message = e.message
                            val builder = StringBuilder(64)
                            val length = 48 - (ViewConfiguration.getTapTimeout() shr 16)
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val keyChar = (elapsedRealtime.compareTo(0L) - 1).toChar()
                            val offset = 16 - (ViewConfiguration.getLongPressTimeout() shr 16)
                            val prefixHolder = arrayOfNulls<Any>(1)
                            decodeString(length, keyChar, offset, prefixHolder)
                            val text = StringUtil.concat(prefixHolder[0] as String, message, builder)
                            throw RuntimeException(text, e)
                        }
                        // The counters and prefs change only after create succeeds.
                        sequence = (counter + 83) % 128
                        secureArg.prefs = preferences
                    }
                }

                else -> {
                    // Field id 86474412 names a static field holding a two-slot record, a
                    // LongArray(1) then an IntArray(1); Color.blue(0) is 0 and elapsed nanos
                    // compare above 0, giving 961 and 19.
                    var timingField = ReflectionCache.lookup(86474412)
                    if (timingField == null) {
                        val registryIndex = Color.blue(0) + 961
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val length = 20 - elapsedRealtimeNanos.compareTo(0L)
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val keyChar = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar()
                        val b: Byte = 0
                        val b1: Byte = b
                        val nameHolder = arrayOfNulls<Any>(1)
                        decodeFieldName(b.toInt(), b1.toShort(), b1.toShort(), nameHolder)
                        timingField = ReflectionCache.resolve(
                            registryIndex, length, keyChar, 872400752, nameHolder[0] as String, null
                        )
                    }
                    // A null field value skips the reuse check and falls through to fetching a new
                    // record.
                    val stored = (timingField as Field).get(null) as Array<Any?>?
                    var longValue = 0L
                    var timing: Array<Any?>? = null
                    if (stored != null) {
                        // The comparison value comes from stored, and the current reading from the
                        // first Method in TimeSource.methods, invoked with no arguments and cast
                        // to Long.
                        val next = counter + 41
                        sequence = next % 128
                        val deadline: Long
                        if (next % 2 == 0) {
                            deadline = (stored[1] as LongArray)[0]
                            longValue = (TimeSource.methods[0] as Method).invoke(null) as Long
                        } else {
                            deadline = (stored[0] as LongArray)[0]
                            longValue = (TimeSource.methods[0] as Method).invoke(null) as Long
                        }
                        // While the stored value is still ahead of the current reading, a fresh
                        // record is built that copies it and adds a new Int; otherwise timing
                        // stays null.
                        if (deadline > longValue) {
                            val fresh = arrayOfNulls<Any>(2)
                            val deadlines = LongArray(1)
                            fresh[0] = deadlines
                            fresh[1] = IntArray(1)
                            deadlines[0] = (stored[0] as LongArray)[0]
                            val now = System.currentTimeMillis().toInt()
                            val mixed = b_2.B(
                                now or 0x306e4237, 104,
                                (now.inv() or 0x3eee77f7).inv() * -104 +
                                        ((((0xd13bc829.toInt() or now).inv()) or 0x20440216) * 104 - 1297029947),
                                -12435553
                            )
                            // A 32-bit xorshift step with shifts 13, 17 and 5; a mixed value of 1
                            // becomes 8193, stays 8193 after the right shift, then becomes 8193
                            // xor 262176 = 270369.
                            val shifted = mixed xor (mixed shl 13)
                            val shifted2 = shifted xor (shifted ushr 17)
                            (fresh[1] as IntArray)[0] = shifted2 xor (shifted2 shl 5)
                            timing = fresh
                        }
                    }
                    // The class name is decoded from 42 chars of charBuffer starting at 258,
                    // because Color.alpha(0) is 0; the method named by decodeMethodName takes one
                    // Int and here gets -12435553, the same constant that is the last argument to
                    // b_2.B above.
                    if (timing == null) {
                        timing = try {
                            val timingArgs = arrayOf<Any?>(-12435553)
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val length = 42 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                            val keyChar = (-16741092 - Color.rgb(0, 0, 0)).toChar()
                            val offset = 258 - Color.alpha(0)
                            val classHolder = arrayOfNulls<Any>(1)
                            decodeString(length, keyChar, offset, classHolder)
                            val holderClass = Class.forName((classHolder[0] as String).intern())
                            val bytes = keyBytes!!
                            val b = (bytes[116] - 1).toByte()
                            val b1 = bytes[5]
                            val nameHolder = arrayOfNulls<Any>(1)
                            decodeMethodName(b, b1, b1.toShort(), nameHolder)
                            holderClass.getMethod(nameHolder[0] as String, Int::class.java)
                                .invoke(null, *timingArgs) as Array<Any?>
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // The first slot is later set to longValue + 4856: on the fresh path
                        // longValue is the current reading, so a reading of 1000 writes 5856 over
                        // the copied value; on the fetched path the fetched value moves 4856
                        // ahead.
                        longValue = (timing[0] as LongArray)[0]
                        sequence = (counter + 7) % 128
                    }
                    (timing[0] as LongArray)[0] = longValue + 4856L
                    // Writes the record back through the same field id, so the next call to this
                    // branch or to loadLogger sees it.
                    var target = ReflectionCache.lookup(86474412)
                    if (target == null) {
                        val registryIndex = (ViewConfiguration.getJumpTapTimeout() shr 16) + 961
                        val length = 19 - TextUtils.getOffsetBefore("", 0)
                        val keyChar = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                        val b: Byte = 0
                        val b1: Byte = b
                        val nameHolder = arrayOfNulls<Any>(1)
                        decodeFieldName(b.toInt(), b1.toShort(), b1.toShort(), nameHolder)
                        target = ReflectionCache.resolve(
                            registryIndex, length, keyChar, 872400752, nameHolder[0] as String, null
                        )
                    }
                    (target as Field).set(null, timing)
                    // The first two arguments add up to 1, so this returns the shared editor; the
                    // time passed as flag has no effect on the choice.
                    editor = getEditor(-1521504960, 1521504961, System.currentTimeMillis().toInt(), arrayOfNulls(0))
                    sequence = (counter + 89) % 128
                }
            }

            return editor
        }

        // Refreshes the stored timing record before handing out the logger.
        @JvmStatic
        fun loadLogger(): Logger {
            // Resolves the same timing field as getEditor's fallback branch; 961 and 19 come from
            // getOffsetBefore returning 0 on an empty string and a zero angle comparing equal to
            // 0.
            var timingField = ReflectionCache.lookup(86474412)
            if (timingField == null) {
                val registryIndex = TextUtils.getOffsetBefore("", 0) + 961
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val length = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 19
                val keyChar = TextUtils.getOffsetBefore("", 0).toChar()
                val b: Byte = 0
                val b1: Byte = b
                val nameHolder = arrayOfNulls<Any>(1)
                decodeFieldName(b.toInt(), b1.toShort(), b1.toShort(), nameHolder)
                timingField = ReflectionCache.resolve(
                    registryIndex, length, keyChar, 872400752, nameHolder[0] as String, null
                )
            }
            val stored = (timingField as Field).get(null) as Array<Any?>?
            var longValue = 0L
            var timing: Array<Any?>? = null
            // Unlike getEditor, both parities read stored[0] here, so the parity changes only
            // sequence.
            if (stored != null) {
                val next = counter + 41
                sequence = next % 128
                val deadline: Long
                if (next % 2 == 0) {
                    deadline = (stored[0] as LongArray)[0]
                    longValue = (TimeSource.methods[0] as Method).invoke(null) as Long
                } else {
                    deadline = (stored[0] as LongArray)[0]
                    longValue = (TimeSource.methods[0] as Method).invoke(null) as Long
                }
                // As in getEditor, a stored value still ahead of the current reading yields a
                // fresh record with a copied value and an xorshifted Int from b_2.B.
                if (deadline > longValue) {
                    val fresh = arrayOfNulls<Any>(2)
                    val deadlines = LongArray(1)
                    fresh[0] = deadlines
                    fresh[1] = IntArray(1)
                    deadlines[0] = (stored[0] as LongArray)[0]
                    val now = System.currentTimeMillis().toInt()
                    val inverted = now.inv()
                    val mixed = b_2.B(
                        (now or 0x5eb277fb).inv()
                                or ((inverted or 0xbdef8f9e.toInt()).inv() or (0xff7ffded.toInt() or now).inv()),
                        192,
                        (((0xbd6f8d8c.toInt() or inverted).inv()) or 0x800212) * -384 +
                                ((0x1c220588 or inverted) * -192 - 988937267),
                        -1939997848
                    )
                    val shifted = mixed xor (mixed shl 13)
                    val shifted2 = shifted xor (shifted ushr 17)
                    (fresh[1] as IntArray)[0] = shifted2 xor (shifted2 shl 5)
                    timing = fresh
                }
            }
            // The fallback class name comes from 44 chars starting at 214, and the fetching method
            // gets -1939997848, the same constant used as b_2.B's last argument above.
            if (timing == null) {
                timing = try {
                    val timingArgs = arrayOf<Any?>(-1939997848)
                    val length = 44 - View.combineMeasuredStates(0, 0)
                    val keyChar = KeyEvent.getDeadChar(0, 0).toChar()
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val offset = 214 - packedPositionForGroup.compareTo(0L)
                    val classHolder = arrayOfNulls<Any>(1)
                    decodeString(length, keyChar, offset, classHolder)
                    val holderClass = Class.forName((classHolder[0] as String).intern())
                    val bytes = keyBytes!!
                    val b = (bytes[116] - 1).toByte()
                    // Unlike getEditor, the second byte is the negated keyBytes[26] instead of
                    // keyBytes[5], and the third argument comes from b instead of b1.
                    val b1 = (-bytes[26]).toByte()
                    val nameHolder = arrayOfNulls<Any>(1)
                    decodeMethodName(b, b1, b.toShort(), nameHolder)
                    holderClass.getMethod(nameHolder[0] as String, Int::class.java)
                        .invoke(null, *timingArgs) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The first slot is then set to longValue + 4983, so with a current reading of
                // 1000 the record holds 5983.
                longValue = (timing[0] as LongArray)[0]
                sequence = (counter + 73) % 128
            }
            (timing[0] as LongArray)[0] = longValue + 4983L
            // The write goes through the same field id 86474412 that getEditor reads, so the two
            // methods share one record.
            var target = ReflectionCache.lookup(86474412)
            if (target == null) {
                val registryIndex = 961 - TextUtils.getTrimmedLength("")
                val length = 19 - TextUtils.indexOf("", "", 0, 0)
                val keyChar = (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                val b: Byte = 0
                val b1: Byte = b
                val nameHolder = arrayOfNulls<Any>(1)
                decodeFieldName(b.toInt(), b1.toShort(), b1.toShort(), nameHolder)
                target = ReflectionCache.resolve(
                    registryIndex, length, keyChar, 872400752, nameHolder[0] as String, null
                )
            }
            (target as Field).set(null, timing)
            // Reached only after the record has been written, so a failure to fetch or store the
            // record stops loadLogger before log is read.
            return log
        }
    }

    @JvmField
    var prefs: EncryptedSharedPreferences? = null
    @JvmField
    var editor: SharedPreferences.Editor? = null

}
