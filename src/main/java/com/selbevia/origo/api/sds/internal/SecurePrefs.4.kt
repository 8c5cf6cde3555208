/*
 * Holds an encrypted preferences handle and editor, plus static helpers that rebuild text at run
 * time from byte tables, keyed character streams, and methods or fields resolved through
 * ReflectHelper. getEncryptedPrefs returns the open preferences or throws an IllegalStateException
 * whose message is decoded on demand. dispatchCall reads a static array through a reflected field,
 * advances the long stamp in its first slot by 4931 and writes it back, logs a message built
 * around the key, then stores the int value through getEditor. Companion counters are updated
 * modulo 128 on each call, and their parity picks which branch runs.
 */
package com.selbevia.origo.api.sds.internal

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import androidx.security.crypto.EncryptedSharedPreferences
import com.guard.runtime.CipherState2
import com.guard.runtime.reflect.MethodCache
import com.guard.runtime.reflect.ReflectHelper
import java.lang.reflect.Field
import java.lang.reflect.Method
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Each instance carries its own prefs, editor, prefsName and alias, while the decode tables,
 * counters and the shared instance live in the companion.
 */
class SecurePrefs {
    /**
     * Stays null until something assigns it; getEncryptedPrefs throws for as long as it is null.
     */
    @JvmField
    var prefs: EncryptedSharedPreferences? = null

    @JvmField
    var editor: SharedPreferences.Editor? = null

    @JvmField
    val prefsName: String

    @JvmField
    val alias: String

    /**
     * Returns the opened encrypted preferences, or fails with a decoded message when they are not open yet.
     */
    fun getEncryptedPrefs(): EncryptedSharedPreferences {
        // prefsResult becomes (prefsCounter + 115) mod 128, but prefsCounter itself is not
        // advanced here. With prefsCounter 0 the step is 115, which is odd, so the method goes on
        // to read prefs; an even step throws NullPointerException before prefs is looked at.
        val step = prefsCounter + 115
        prefsResult = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        // Reading prefs once into a local means the null check and the returned reference are the
        // same value.
        val current = prefs
        if (current != null) {
            return current
        }
        // The arguments are built from platform calls on zero. Color.argb(0, 0, 0, 0) is 0, so
        // start is 109. Color.alpha(0) is 0, so key is char 47937. convertQuartSecToDecDegrees(0)
        // is 0.0, so length is 64.
        val start = Color.argb(0, 0, 0, 0) + 109
        val key = (Color.alpha(0) + 47937).toChar()
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val length = 64 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
        val out = arrayOfNulls<Any>(1)
        decodeString(start, key, length, out)
        // Slot 0 is cast to String, so if it is left null the cast throws before the
        // IllegalStateException is built.
        val message = (out[0] as String).intern()
        throw IllegalStateException(message)
    }

    companion object {
        @JvmField
        var charTable: CharArray? = null

        @JvmField
        var baseSeed: Long = 0

        /**
         * Mixed into every value decryptToArray produces: added together with a constant on odd
         * steps, and xored after being xored with a constant on even steps.
         */
        @JvmField
        var seed: Long = 0

        /**
         * Delta source for decodeTableA: each output byte after the first adds one entry of this
         * array to the running value.
         */
        @JvmField
        val tableBytes: ByteArray? = null

        /**
         * Delta source for decodeTableB, read from index startIndex + 4 onward.
         */
        @JvmField
        val keyBytes: ByteArray? = null

        @JvmField
        val cipherBytes: ByteArray? = null

        /**
         * branchResult receives (branchCounter + 125) mod 128 for each character, and the parity
         * of that step picks the additive or the xor path in decryptToArray.
         */
        @JvmField
        var branchResult = 0

        @JvmField
        var branchCounter = 0

        /**
         * getEncryptedPrefs writes (prefsCounter + 115) mod 128 into prefsResult and throws when
         * the step is even.
         */
        @JvmField
        var prefsCounter = 0

        @JvmField
        var prefsResult = 0

        @JvmField
        val log: Logger = LoggerFactory.getLogger(SecurePrefs::class.java)

        /**
         * Created during companion initialisation, right after log and before the init block runs.
         */
        @JvmField
        val instance: SecurePrefs = SecurePrefs()

        @JvmField
        val extraBytes: ByteArray? = null

        /**
         * dispatchCall reads entries 5, 26, 27 and 54 of this array to decode the class and method
         * names it loads by reflection.
         */
        @JvmField
        val nameBytes: ByteArray? = null

        @JvmField
        val trailBytes: ByteArray? = null

        @JvmField
        var spareResult = 0

        @JvmField
        var spareCounter = 0

        @JvmField
        var dispatchResult = 0

        @JvmField
        var dispatchCounter = 0

        @JvmField
        val mixLong: Long

        @JvmField
        val mixInt: Int

        /**
         * The three reset methods run in the order C, B, A, interleaved with setting the spare and
         * dispatch counters to 1 and their results to 0. mixLong and mixInt are assigned last, so
         * they still hold their defaults while the reset methods run.
         */
        init {
            resetSaltC()
            spareResult = 0
            spareCounter = 1
            resetSaltB()
            resetSaltA()
            dispatchResult = 0
            dispatchCounter = 1
            mixLong = -507534239358788795L
            mixInt = 1495356845
        }

        /**
         * Decodes [encrypted] with [key] through the runtime's reflected step functions; the text is stored in out[0].
         */
        @JvmStatic
        fun decryptToArray(encrypted: String, key: Int, out: Array<Any?>) {
            // Decodes in two passes over state.index. The first turns each char into a long; the
            // second narrows each long to a char. state is passed to every reflected call, and it
            // carries both the key and the position.
            branchResult = (branchCounter + 111) % 128
            // values holds one long per input char. An input of length zero runs neither loop body
            // and stores a zero-length string.
            val chars = encrypted.toCharArray()
            val state = CipherState2()
            state.key = key
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            // The loop never increments state.index itself. The only call that can move it forward
            // is the reflected method invoked with (state, state) after each value is stored.
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    val result = CharArray(length)
                    state.index = 0
                    while (true) {
                        val position = state.index
                        // After the second pass, out[0] holds a new String of the same length as
                        // the input.
                        if (position >= chars.size) {
                            out[0] = String(result)
                            return
                        }
                        // toInt().toChar() keeps only the low 16 bits of each long, so any higher
                        // bits produced by the mixing are dropped.
                        result[position] = values[position].toInt().toChar()
                        try {
                            // lookup is tried first. The start, size, mark, decoded name and
                            // parameter types are computed only when it yields null, and are then
                            // handed to resolve for the same id.
                            var method = ReflectHelper.lookup(-890715054)
                            if (method == null) {
                                val start = 1242 - (Process.myTid() shr 22)
                                val friction = ViewConfiguration.getScrollFriction()
                                // getScrollFriction is positive, so size is 21 - 1 = 20.
                                val size = 21 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)
                                val mark = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                                val zero: Byte = 0
                                method = ReflectHelper.resolve(
                                    start, size, mark, -63930994,
                                    decodeText(zero.toShort(), zero, zero.toInt()),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                )
                            }
                            (method as Method).invoke(null, state, state)
                        } catch (e: Throwable) {
                            // An InvocationTargetException is unwrapped so that the callee's own
                            // exception reaches the caller. A throwable without a cause is
                            // rethrown unchanged.
                            throw e.cause ?: e
                        }
                    }
                }
                val step = branchCounter + 125
                branchResult = step % 128
                // With branchCounter 0 the step is 125, which is odd, so the character takes the
                // additive path. An even step instead xors the value at the else branch. Both
                // paths then call the same (state, state) method.
                if (step % 2 != 0) {
                    val current = chars[index]
                    val value: Long
                    try {
                        var method = ReflectHelper.lookup(1170797338)
                        if (method == null) {
                            // View.resolveSize(0, 0) returns 0 for an unspecified spec, so start
                            // is 301. MeasureSpec.getMode(0) is 0, so size is 19.
                            val start = 301 - View.resolveSize(0, 0)
                            val size = 19 - View.MeasureSpec.getMode(0)
                            val mark = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                            val zero: Byte = 0
                            method = ReflectHelper.resolve(
                                start, size, mark, 1930447558,
                                decodeText(zero.toShort(), (zero.toInt() or 0x33).toByte(), zero.toInt()),
                                arrayOf<Class<*>>(Integer.TYPE, Any::class.java, Any::class.java)
                            )
                        }
                        // The reflected result is unboxed as Long, so any other return type throws
                        // ClassCastException.
                        value = (method as Method).invoke(null, current.code, state, state) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Long addition wraps silently on overflow, which is harmless because only the
                    // low 16 bits survive the later narrowing.
                    values[index] = seed + 8570126956632699157L + value
                    try {
                        var method = ReflectHelper.lookup(-890715054)
                        if (method == null) {
                            val cpuTime = Process.getElapsedCpuTime()
                            val start = 1243 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)
                            val size = 20 - ExpandableListView.getPackedPositionType(0L)
                            val mark = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
                            val zero: Byte = 0
                            method = ReflectHelper.resolve(
                                start, size, mark, -63930994,
                                decodeText(zero.toShort(), zero, zero.toInt()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    val current = chars[index]
                    val value: Long
                    try {
                        var method = ReflectHelper.lookup(1170797338)
                        if (method == null) {
                            val start = 300 - MotionEvent.axisFromString("")
                            val size = 19 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                            val mark = TextUtils.indexOf("", "", 0).toChar()
                            val zero: Byte = 0
                            method = ReflectHelper.resolve(
                                start, size, mark, 1930447558,
                                decodeText(zero.toShort(), (zero.toInt() or 0x33).toByte(), zero.toInt()),
                                arrayOf<Class<*>>(Integer.TYPE, Any::class.java, Any::class.java)
                            )
                        }
                        value = (method as Method).invoke(null, current.code, state, state) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The xor path is its own inverse for a fixed seed: applying the same mask
                    // twice would restore the reflected value.
                    values[index] = value xor (seed xor 0x76ef350f82177115L)
                    try {
                        var method = ReflectHelper.lookup(-890715054)
                        if (method == null) {
                            // resolveOpacity(0, 0) returns 0 because the two opacities are equal,
                            // giving start 1242. getPackedPositionChild(0L) is -1 for a group
                            // position, giving size 20. PointF.length(0, 0) is 0, giving mark char
                            // 0.
                            val start = Drawable.resolveOpacity(0, 0) + 1242
                            val size = ExpandableListView.getPackedPositionChild(0L) + 21
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val mark = (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar()
                            val zero: Byte = 0
                            method = ReflectHelper.resolve(
                                start, size, mark, -63930994,
                                decodeText(zero.toShort(), zero, zero.toInt()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
        }

        /**
         * Builds a string from running byte offsets in [tableBytes]; the text is stored in out[0].
         */
        @JvmStatic
        fun decodeTableA(startValue: Int, startIndex: Short, sizeUnits: Short, out: Array<Any?>) {
            // Example, with startValue 0, startIndex 0 and sizeUnits 1: value is 97, size is 5 and
            // offset is 3. Byte 0 is 97, and bytes 1 to 4 each add table[4] to table[7] in turn to
            // the running Int. Each byte keeps only its low 8 bits.
            var offset = 3 - startIndex * 4
            var value = startValue * 4 + 97
            val size = sizeUnits * 4 + 1
            val bytes = ByteArray(size)
            val table = tableBytes
            var position: Int
            if (table == null) {
                value = size + offset
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                offset++
                if (next == size) {
                    // The hibyte constructor with 0 maps each byte b to the char (b and 0xff), so
                    // no charset decoding takes place.
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                value += table!![offset]
                position = next
            }
        }

        /**
         * Builds a string from running byte offsets in [keyBytes]; the text is stored in out[0].
         */
        @JvmStatic
        fun decodeTableB(sizeOffset: Byte, startValue: Byte, startIndex: Short, out: Array<Any?>) {
            // Each byte after the first is the previous value plus table[offset] minus 2. Example,
            // with sizeOffset 52, startValue 0 and startIndex 0: size is 3. Byte 0 is 97, byte 1
            // is 97 + table[4] - 2, and byte 2 adds table[5] - 2 to that.
            var value = startValue + 97
            var offset = startIndex + 4
            // sizeOffset must be at most 54. At 55 the array is empty and the write to index 0
            // throws; above 55 the size is negative and the allocation throws.
            val bytes = ByteArray(55 - sizeOffset)
            val last = 54 - sizeOffset
            val table = keyBytes
            run {
                var delta: Int
                var position: Int
                if (table == null) {
                    delta = last
                    position = 0
                } else {
                    val first = 0
                    bytes[first] = value.toByte()
                    position = first + 1
                    if (first == last) {
                        return@run
                    }
                    delta = table[offset].toInt()
                }
                while (true) {
                    value = value + delta - 2
                    offset++
                    val current = position
                    bytes[current] = value.toByte()
                    position = current + 1
                    if (current == last) {
                        break
                    }
                    delta = table!![offset].toInt()
                }
            }
            out[0] = java.lang.String(bytes, 0).toString()
        }

        /**
         * Refreshes the runtime's cached stamp table, logs [key] and stores [value] under it.
         */
        @JvmStatic
        fun dispatchCall(key: String, value: Int) {
            // From init, dispatchCounter 1 gives step 96, which is even. dispatchResult becomes 96
            // and the odd branch is skipped.
            val step = dispatchCounter + 95
            dispatchResult = step % 128
            if (step % 2 != 0) {
                // On an odd step the field is resolved and read, then a NullPointerException is
                // thrown, so that path never stores anything.
                var field = ReflectHelper.lookup(86474412)
                if (field == null) {
                    val start = 961 - TextUtils.indexOf("", "", 0)
                    val packed = ExpandableListView.getPackedPositionForGroup(0)
                    val size = 19 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1)
                    val mark = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                    val zero: Byte = 0
                    // minusOne is -1, so the third argument, (minusOne + 1), is 0.
                    val minusOne = (zero - 1).toByte()
                    val out = arrayOfNulls<Any>(1)
                    decodeFieldName(zero, minusOne.toShort(), (minusOne + 1).toByte().toShort(), out)
                    field = ReflectHelper.resolve(start, size, mark, 872400752, out[0] as String, null)
                }
                (field as Field).get(null) as Array<Any?>?
                throw NullPointerException()
            }
            var field = ReflectHelper.lookup(86474412)
            if (field == null) {
                val maxVolume = AudioTrack.getMaxVolume()
                // getMaxVolume is 1.0, giving start 961. getScrollBarFadeDuration shifted right by
                // 16 is 0, giving size 19. normalizeMetaState(0) is 0, giving mark char 0.
                val start = 962 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                val size = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 19
                val mark = KeyEvent.normalizeMetaState(0).toChar()
                val zero: Byte = 0
                val minusOne = (zero - 1).toByte()
                val out = arrayOfNulls<Any>(1)
                decodeFieldName(zero, minusOne.toShort(), (minusOne + 1).toByte().toShort(), out)
                field = ReflectHelper.resolve(start, size, mark, 872400752, out[0] as String, null)
            }
            // The field holds an array whose slot 0 is a LongArray stamp and whose slot 1 is an
            // IntArray hash. A null value forces a fresh entry to be built below.
            val cached = (field as Field).get(null) as Array<Any?>?
            var stamp = 0L
            var entry: Array<Any?>? = null
            if (cached != null) {
                val stored = (cached[0] as LongArray)[0]
                stamp = (MethodCache.methods[0] as Method).invoke(null) as Long
                // A new entry is built only when the stored stamp is ahead of the MethodCache
                // reading. Otherwise entry stays null and is rebuilt by reflection.
                if (stored > stamp) {
                    val stamps = LongArray(1)
                    val hashes = IntArray(1)
                    entry = arrayOf<Any?>(stamps, hashes)
                    stamps[0] = (cached[0] as LongArray)[0]
                    val inverted = value.inv()
                    val mixed = b_2.B(
                        (inverted or 0x510fdd36).inv() or (0xf1dd6328.toInt() or value).inv(), 333,
                        ((value or 0x510fdd36).inv() or (0xf1dd6328.toInt() or inverted).inv()) * 333 + 1842296557,
                        2101701424
                    )
                    // The shifts by 13, 17 and 5 scramble the mixed value's bits before it is
                    // stored as the entry's hash.
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    hashes[0] = folded xor (folded shl 5)
                    // From init this is (96 + 41) mod 128 = 9. The next call's step is then 104,
                    // which is still even.
                    dispatchCounter = (dispatchResult + 41) % 128
                }
            }
            if (entry == null) {
                // From init this is (96 + 79) mod 128 = 47, so the next call's step is 142, which
                // is even.
                dispatchCounter = (dispatchResult + 79) % 128
                entry = try {
                    val table = nameBytes
                    val classNameOut = arrayOfNulls<Any>(1)
                    // The class and method names are decoded from nameBytes before Class.forName.
                    // The static method found takes one int, and its returned array becomes entry.
                    decodeMemberName(33.toByte(), table!![26], (-table[54]).toShort(), classNameOut)
                    val holder = Class.forName(classNameOut[0] as String)
                    val methodNameOut = arrayOfNulls<Any>(1)
                    decodeMemberName(table[5], table[27], (-table[54]).toShort(), methodNameOut)
                    holder.getMethod(methodNameOut[0] as String, Integer.TYPE).invoke(null, 2101701424) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The stamp is taken from the fresh entry here, whereas the cached path takes it
                // from the MethodCache reading.
                stamp = (entry[0] as LongArray)[0]
            }
            // Example: stored 10000 and reading 9000 give a new entry whose stamp is first 10000,
            // then overwritten with 9000 + 4931 = 13931.
            val nextStamp = stamp + 4931L
            (entry[0] as LongArray)[0] = nextStamp
            var target = ReflectHelper.lookup(86474412)
            if (target == null) {
                val start = TextUtils.indexOf("", "", 0) + 961
                // getPackedPositionChild(0L) is -1, giving size 19. getBitsPerPixel for format 0
                // is -1, giving mark char 0. These match the arguments derived for the earlier
                // lookups of the same field.
                val size = ExpandableListView.getPackedPositionChild(0L) + 20
                val mark = (ImageFormat.getBitsPerPixel(0) + 1).toChar()
                val zero: Byte = 0
                val minusOne = (zero - 1).toByte()
                val out = arrayOfNulls<Any>(1)
                decodeFieldName(zero, minusOne.toShort(), (minusOne + 1).toByte().toShort(), out)
                target = ReflectHelper.resolve(start, size, mark, 872400752, out[0] as String, null)
            }
            (target as Field).set(null, entry)
            prepare()
            val logger = log
            val hash = (entry[1] as IntArray)[0]
            val square = hash * hash
            val termA = -(1054435405 * hash)
            // (a xor b) + ((a and b) shl 1) and ((a or b) shl 1) - (a xor b) both equal a + b. So
            // sumB is hash² − 1054435405·hash − 920426397·hash, and mixed adds 0xf12e0079 to it,
            // all in wrapping Int arithmetic.
            val sumA = (square xor termA) + ((square and termA) shl 1)
            val termB = -(hash * 920426397)
            val sumB = (sumA xor termB) + ((termB and sumA) shl 1)
            val mixed = ((sumB or 0xf12e0079.toInt()) shl 1) - (0xf12e0079.toInt() xor sumB)
            val highA = mixed shr 22
            val partA = (((highA or 0xfffff801.toInt()) shl 1) - (highA xor 0xfffff801.toInt())) / 1024
            // (p and 1) + (p or 1) equals p + 1. So roundA is partA + 1, where partA is (highA −
            // 2047) / 1024 truncated toward zero.
            val roundA = (partA and 1) + (partA or 1)
            val highB = mixed shr 17
            val partB = ((highB xor 0xffff0001.toInt()) + ((highB and 0xfffe.inv()) shl 1)) / 32768
            val combined = -(((partB xor 1) + ((partB and 1) shl 1)) xor ((mixed and roundA) + (roundA or mixed)))
            val adjusted = ((combined or 4) shl 1) - (combined xor 4)
            val highC = adjusted shr 23
            val partC = b_2.C(highC xor 0xfffffc01.toInt(), (highC and 0x3fe.inv()) shl 1, 512, -1)
            // capacity only sizes the builder's initial buffer and does not change the text. A
            // zero divisor would throw ArithmeticException, and a negative result would make the
            // StringBuilder constructor throw.
            val capacity = 220744 / ((-((partC xor 1) + ((partC and 1) shl 1)) and adjusted) * 1346)
            val builder = StringBuilder(capacity)
            val prefixStart = (ViewConfiguration.getLongPressTimeout() shr 16) + 254
            // The thread priority lies between -20 and 19, so (priority + 20) shr 6 is 0 and
            // prefixSize is 5. A long-press timeout under 65536 ms gives prefixStart 254.
            val prefixSize = ((Process.getThreadPriority(0) + 20) shr 6) + 5
            val packed = ExpandableListView.getPackedPositionForGroup(0)
            val prefixKey = 5 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1)
            val prefixOut = arrayOfNulls<Any>(1)
            transform(true, prefixStart, prefixSize, prefixKey, "", prefixOut)
            // The logged text is the decoded prefix, then key, then the decoded suffix. Both
            // decoded parts are interned.
            val message = builder.append((prefixOut[0] as String).intern()).append(key)
            val suffixKey = ViewConfiguration.getFadingEdgeLength() shr 16
            val suffixOut = arrayOfNulls<Any>(1)
            decodeChars("", suffixKey, suffixOut)
            logger.debug(message.append((suffixOut[0] as String).intern()).toString())
            getInstance()
            val editorArgs = arrayOfNulls<Any>(0)
            // Editor.apply updates memory at once and writes to disk asynchronously, so a failed
            // disk write is not reported to this caller.
            getEditor(25881705, -25881705, System.currentTimeMillis().toInt(), editorArgs).putInt(key, value).apply()
        }
    }
}
