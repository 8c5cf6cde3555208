/*
 * Provides log-directory file helpers and logger message helpers whose string constants are stored
 * encoded and rebuilt at run time. The init block fills the three byte tables and the XOR keys
 * before any decoder runs, because decodeString, decodeBytesInto, decodeTableEntry, decryptString
 * and decryptCharPairs read them, and only then decrypts the logger name. Each of the six public
 * helpers first runs the same prologue. It reads a shared state array through a static field that
 * MemberCache resolves under id 86474412, rebuilds or reloads that state, stamps a new deadline
 * and writes it back, and only then does its own work. The state's int seed also feeds the
 * arithmetic that picks arguments for StringSupport.decode and StringsKt.H. The counters
 * dispatchCounter, dispatchFlag and dispatchHelper are shared by all methods and are updated along
 * many paths.
 */
package com.selbevia.origo.api.logger

import android.content.Context
import android.content.pm.PackageItemInfo
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.assaabloy.mobilekeys.api.StringSupport
import com.guard.runtime.CharCipher
import com.guard.runtime.Counter
import com.guard.runtime.reflect.MemberCache
import com.guard.runtime.reflect.TimeSources
import com.selbevia.origo.logger.OrigoLogger
import java.io.File
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Arrays
import java.util.Locale
import kotlin.text.StringsKt
import org.slf4j.ILoggerFactory
import org.slf4j.Logger

object LogFiles {
    /**
     * Key for decryptString: XORed with a fixed constant before CharCipher.prepare, and passed
     * unchanged as the third argument of the per-character helper. Only initXorKeys sets it.
     */
    @JvmField
    var xorKey: Long = 0L

    /**
     * Used by decryptCharPairs: XORed with a fixed 64-bit mask and cut to a char, then added into
     * the new second half before the second helper call of each round. Only initXorKeys sets it.
     */
    @JvmField
    var xorCharA: Char = '\u0000'

    /**
     * Last argument of the second helper call in each decryptCharPairs round.
     */
    @JvmField
    var xorCharB: Char = '\u0000'

    /**
     * Masked and added like xorCharA, but into the first half before the first helper call of each
     * decryptCharPairs round.
     */
    @JvmField
    var xorCharC: Char = '\u0000'

    /**
     * Last argument of the first helper call in each decryptCharPairs round.
     */
    @JvmField
    var xorCharD: Char = '\u0000'

    /**
     * Byte table that decodeBytesInto reads as running differences; null until initStringTableA
     * runs.
     */
    @JvmField
    var stringTableA: ByteArray? = null

    /**
     * Byte table that decodeTableEntry reads; the state loaders also index it directly (entries 5,
     * 7, 9 and 54) for lengths, starts and seeds.
     */
    @JvmField
    var stringTableB: ByteArray? = null

    /**
     * Byte table that decodeString reads as running differences.
     */
    @JvmField
    var stringTableC: ByteArray? = null

    /**
     * Step counter written only by the init block, decryptString and decryptCharPairs. It starts
     * at 1 and stays odd. From an odd value, decryptCharPairs computes an even step and stores
     * (even % 128) + 27, reduced mod 128; decryptString stores ((odd + 15) % 128 + 33) % 128. Both
     * results are odd. For example, decryptCharPairs turns 1 into (122 % 128 + 27) % 128 = 21.
     */
    @JvmField
    var dispatchCounter: Int = 0

    /**
     * One of a pair of modulo-128 counters. Each update adds a constant to one counter and stores
     * the result in the other. On several paths the parity of that sum decides whether the method
     * throws NullPointerException.
     */
    @JvmField
    var dispatchFlag: Int = 0

    /**
     * Partner of dispatchFlag in the same modulo-128 scheme.
     */
    @JvmField
    var dispatchHelper: Int = 0

    /**
     * SLF4J logger from OrigoLogger's factory, named by a string decrypted in the init block;
     * cleanAndCreateLogDirectory writes its debug messages here.
     */
    @JvmField
    val logger: Logger

    /**
     * Order matters: the tables, counters and keys must be in place before decryptCharPairs runs
     * for the logger name, because the decoders read them. dispatchCounter is set to 1 before any
     * decoder runs, so its odd chain starts here.
     */
    init {
        initStringTableC()
        dispatchCounter = 1
        initStringTableB()
        initStringTableA()
        dispatchFlag = 0
        dispatchHelper = 1
        initXorKeys()
        val loggerFactory: ILoggerFactory = OrigoLogger.getLoggerFactory()
        // Linux thread ids stay below 2^22, so the shift yields 0 and the requested name length is
        // 21.
        val nameLength = (Process.myTid() shr 22) + 21
        val name = arrayOfNulls<Any>(1)
        decryptCharPairs("", nameLength, name)
        // intern() returns the canonical instance, so equal names share one String object.
        logger = loggerFactory.getLogger((name[0] as String).intern())
        // With dispatchFlag set to 0 above, step is 29 and dispatchHelper becomes 29. Because 29
        // is odd, the throw is skipped.
        val step = dispatchFlag + 29
        dispatchHelper = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    /** Decodes a string from [stringTableC]. */
    @JvmStatic
    fun decodeString(start: Int, count: Byte, seed: Int): String {
        // Reads stringTableC from index start * 4 + 4. The first byte is seed * 2 + 118, and each
        // later byte is the previous one minus the next table entry. The bytes are decoded as
        // ISO-8859-1, so each byte maps to exactly one char.
        var value = seed * 2 + 118
        val scaledCount = count * 3
        var index = start * 4 + 4
        // count is expected to be zero or negative. The string has 1 - 3 * count bytes and last is
        // the final position, so count -1 gives 4 bytes at positions 0 to 3.
        val bytes = ByteArray(1 - scaledCount)
        val last = 0 - scaledCount
        val table = stringTableC
        var step: Int
        var position: Int
        if (table == null) {
            value = index
            step = last
            position = 0
        } else {
            val first = 0
            bytes[first] = value.toByte()
            position = first + 1
            // With count 0, last is 0, so the one-byte string returns here without reading the
            // table.
            if (first == last) {
                return String(bytes, Charsets.ISO_8859_1)
            }
            step = table[index].toInt()
        }
        // Each pass moves to the next table entry, subtracts the step read on the previous pass
        // and writes the byte; it stops once a write lands on last.
        while (true) {
            index++
            value += -step
            val current = position
            bytes[current] = value.toByte()
            position = current + 1
            if (current == last) {
                break
            }
            step = table!![index].toInt()
        }
        return String(bytes, Charsets.ISO_8859_1)
    }

    /** Ensures [file] is a directory: keeps an existing one, replaces a plain file. */
    @JvmStatic
    fun recreateDirectory(file: File): Boolean {
        dispatchHelper = (dispatchFlag + 59) % 128
        // Shared prologue. The static field under id 86474412 holds the state used by all six
        // public helpers. On a cache miss the field is resolved with a name from decodeBytesInto
        // and no parameter types.
        var stateField = MemberCache.lookup(86474412)
        if (stateField == null) {
            // These calls return fixed values for fixed inputs. TextUtils.indexOf of an empty
            // string in an empty string is 0 and Color.red(0) is 0, so the arguments are 961 and
            // 19. The tag char is code 0, because indexOf of a missing char is -1 and 1 is added.
            val resolveOffset = 961 - TextUtils.indexOf("", "", 0)
            val resolveSize = 19 - Color.red(0)
            val tag = (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()
            // Passing count 0 makes decodeBytesInto produce a one-byte name without touching its
            // table.
            val seed: Byte = 0
            val count: Byte = seed
            val name = arrayOfNulls<Any>(1)
            decodeBytesInto(seed.toInt(), count.toShort(), count, name)
            stateField = MemberCache.resolve(resolveOffset, resolveSize, tag, 872400752, name[0] as String, null)
        }
        // The state is an array: slot 0 is a LongArray holding a deadline and slot 1 is an
        // IntArray holding a seed. Null means no state has been stored yet.
        val saved = (stateField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (saved != null) {
            dispatchHelper = (dispatchFlag + 67) % 128
            // A stored deadline later than the current reading of TimeSources.methods[0] keeps the
            // state alive. The state is then rebuilt with the same deadline and a new seed.
            val expiry = (saved[0] as LongArray)[0]
            now = (TimeSources.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                // A new array is built instead of changing the stored one in place.
                val fresh = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                fresh[0] = stamp
                fresh[1] = IntArray(1)
                stamp[0] = (saved[0] as LongArray)[0]
                val millis = System.currentTimeMillis().toInt()
                // The seed starts from the low 32 bits of the wall clock combined with fixed masks
                // through b_2.B. The last argument is the same constant that is handed to the
                // loader below.
                val mixed = b_2.B(
                    (millis or 0xff7f65ef.toInt()).inv(), 566,
                    (((0xeb5f61ce.toInt() or millis).inv()) or 0x14200421) * -566 - 570713341, -1217065382
                )
                // Three XOR-shift steps with shifts 13, 17 and 5 (the xorshift32 generator)
                // scramble the mixed value into the stored seed.
                val shifted = mixed xor (mixed shl 13)
                val shiftedAgain = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
                state = fresh
            }
        }
        // Reached when no state exists or its deadline has passed. A class named by a decrypted
        // string is loaded, and its static method that takes one int is called with this method's
        // constant to produce a fresh state.
        if (state == null) {
            val loaded: Array<Any?> = try {
                val args = arrayOf<Any?>(-1217065382)
                // Color.rgb(0, 0, 0) is 0xFF000000, that is -16777216, so the requested class-name
                // length is 40.
                val classNameLength = -16777176 - Color.rgb(0, 0, 0)
                val className = arrayOfNulls<Any>(1)
                decryptCharPairs("", classNameLength, className)
                val holder = Class.forName((className[0] as String).intern())
                val table = stringTableB!!
                // The method name's length and start come from stringTableB entries 5 and 7. Here
                // the length also serves as the seed; other helpers take the seed from entry 9.
                val nameLength = (table[5] - 1).toByte()
                val nameStart = (-table[7]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeTableEntry(nameLength, nameStart.toInt(), nameLength.toShort(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (error: Throwable) {
                // Method.invoke wraps failures in InvocationTargetException; rethrowing the cause
                // surfaces the callee's own exception.
                throw error.cause ?: error
            }
            state = loaded
            // A loaded state supplies its own slot-0 value as the base for the new deadline.
            now = (state[0] as LongArray)[0]
        }
        // The deadline is the base time plus 4916. Each public helper uses its own offset, such as
        // 5001 in valueOrDefault.
        val deadline = now + 4916L
        (state[0] as LongArray)[0] = deadline
        // If the cache has no entry, the field is resolved again the same way. The new state is
        // then stored for the next caller.
        stateField = MemberCache.lookup(86474412)
        if (stateField == null) {
            val resolveOffset = TextUtils.indexOf("", "") + 961
            val resolveSize = 19 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val tag = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
            val seed: Byte = 0
            val count: Byte = seed
            val name = arrayOfNulls<Any>(1)
            decodeBytesInto(seed.toInt(), count.toShort(), count, name)
            stateField = MemberCache.resolve(resolveOffset, resolveSize, tag, 872400752, name[0] as String, null)
        }
        (stateField as Field).set(null, state)
        // An existing directory is kept and reported as success. Any other existing entry is
        // deleted first, so that mkdir can take its name.
        if (file.exists()) {
            dispatchHelper = (dispatchFlag + 105) % 128
            if (file.isDirectory) {
                val step = dispatchFlag + 125
                dispatchHelper = step % 128
                if (step % 2 == 0) {
                    throw NullPointerException()
                }
                return true
            }
            // A failed delete leaves the name taken, so false is returned without trying mkdir.
            if (!file.delete()) {
                return false
            }
        }
        // File.mkdir creates only the last path segment. It returns false when the parent is
        // missing or creation fails.
        return file.mkdir()
    }

    /** Returns [value], or a decoded default when it is null. */
    @JvmStatic
    fun valueOrDefault(value: String?): String? {
        // Same state prologue as recreateDirectory, with its own constants, run before value is
        // looked at.
        var stateField = MemberCache.lookup(86474412)
        if (stateField == null) {
            val resolveOffset = 961 - Gravity.getAbsoluteGravity(0, 0)
            val resolveSize = TextUtils.indexOf("", "") + 19
            val tag = (1 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toChar()
            val seed: Byte = 0
            val count: Byte = seed
            val name = arrayOfNulls<Any>(1)
            decodeBytesInto(seed.toInt(), count.toShort(), count, name)
            stateField = MemberCache.resolve(resolveOffset, resolveSize, tag, 872400752, name[0] as String, null)
        }
        val saved = (stateField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (saved != null) {
            dispatchFlag = (dispatchHelper + 67) % 128
            val expiry = (saved[0] as LongArray)[0]
            now = (TimeSources.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val fresh = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                fresh[0] = stamp
                fresh[1] = IntArray(1)
                stamp[0] = (saved[0] as LongArray)[0]
                val millis = System.currentTimeMillis().toInt()
                val inverted = millis.inv()
                val mixed = b_2.B(
                    ((inverted or 0x2ba6f112).inv()) or ((0xcc747704.toInt() or inverted).inv()), 865,
                    ((millis or 0x2ba6f112).inv()) * 865 +
                        ((((0xd4590eed.toInt() or inverted).inv()) or 0xcc747704.toInt()) * -865 - 1278398524),
                    -387276255
                )
                val shifted = mixed xor (mixed shl 13)
                val shiftedAgain = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
                dispatchHelper = (dispatchFlag + 19) % 128
                state = fresh
            }
        }
        if (state == null) {
            val loaded: Array<Any?> = try {
                // The loader's int argument matches the last argument of b_2.B above, as it does
                // in every public helper.
                val args = arrayOf<Any?>(-387276255)
                val table = stringTableB!!
                val classSeed = table[54]
                val className = arrayOfNulls<Any>(1)
                // Here the class name also comes from stringTableB: 31 bytes (length 30 plus one),
                // with entry 54 as the seed and entry 54 minus 2 as the start.
                decodeTableEntry(30, (classSeed - 2).toByte().toInt(), classSeed.toShort(), className)
                val holder = Class.forName(className[0] as String)
                val nameLength = (table[5] - 1).toByte()
                val nameSeed = table[9]
                val nameStart = (-table[7]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeTableEntry(nameLength, nameStart.toInt(), nameSeed.toShort(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (error: Throwable) {
                throw error.cause ?: error
            }
            state = loaded
            now = (state[0] as LongArray)[0]
        }
        // This helper's deadline offset is 5001.
        val deadline = now + 5001L
        (state[0] as LongArray)[0] = deadline
        stateField = MemberCache.lookup(86474412)
        if (stateField == null) {
            val fraction = TypedValue.complexToFloat(0)
            val resolveOffset = 961 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
            val resolveSize = 19 - View.MeasureSpec.makeMeasureSpec(0, 0)
            val tag = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
            val seed: Byte = 0
            val count: Byte = seed
            val name = arrayOfNulls<Any>(1)
            decodeBytesInto(seed.toInt(), count.toShort(), count, name)
            stateField = MemberCache.resolve(resolveOffset, resolveSize, tag, 872400752, name[0] as String, null)
        }
        (stateField as Field).set(null, state)
        // A non-null value is returned unchanged; only null triggers the default built below.
        var result = value
        if (result == null) {
            dispatchHelper = (dispatchFlag + 49) % 128
            val prefixLength = -Process.getGidForName("")
            val prefix = arrayOfNulls<Any>(1)
            decryptString("", prefixLength, prefix)
            val head = (prefix[0] as String).intern()
            val suffixLength = (ViewConfiguration.getJumpTapTimeout() shr 16) + 1
            val suffix = arrayOfNulls<Any>(1)
            decryptString("", suffixLength, suffix)
            // The default's source is two decrypted pieces joined, the head first.
            val source = head + (suffix[0] as String).intern()
            // The integer argument for StringSupport.decode is derived from this state seed s,
            // using wrapping Int arithmetic.
            val seed = (state[1] as IntArray)[0]
            // Since inv(x) is -x - 1, this equals s * s - 1070858439 * s.
            val squared = seed * seed - (-(1070858439 * seed)).inv() - 1
            val linear = -(seed * -246994307)
            // (a xor b) + ((a and b) shl 1) equals a + b. For a = 3 and b = 5, xor gives 6 and and
            // gives 1, so the result is 6 + 2 = 8. So sum is squared + linear, and biased adds
            // 0x8be9fa84 to it.
            val sum = (squared xor linear) + ((linear and squared) shl 1)
            val biased = (sum xor 0x8be9fa84.toInt()) + ((0x8be9fa84.toInt() and sum) shl 1)
            val top7 = biased shr 25
            // top7 lies in 0..63 for a non-negative biased and in -64..-1 otherwise. Adding
            // 0xffffff01 gives -255..-192 or -319..-256, which truncating division by 128 turns
            // into -1 or -2. Adding 1 next leaves 0 or -1, the sign of biased.
            val topQuotient = ((top7 xor 0xffffff01.toInt()) + ((top7 and 0xfe.inv()) shl 1)) / 128
            val topTerm = (topQuotient xor 1) + ((topQuotient and 1) shl 1)
            val top15 = biased shr 17
            // Same sign extraction from biased shr 17: a value in -16384..16383, minus 65535,
            // divided by 32768, gives -1 or -2.
            val midQuotient = (((top15 or 0xffff0001.toInt()) shl 1) - (top15 xor 0xffff0001.toInt())) / 32768
            // Both terms equal the sign g of biased, and this computes -(g xor (biased + g)). For
            // biased = 7 the result is -7. For biased = -7 it is -(-1 xor -8) = -7. So folded is
            // minus the absolute value, with Int wrap-around.
            val folded = -(((midQuotient xor 1) + ((midQuotient and 1) shl 1)) xor
                (((biased or topTerm) shl 1) - (topTerm xor biased)))
            // (f and 1) + (f or 1) equals f + 1, so masked is 1 - |biased|.
            val masked = (folded and 1) + (folded or 1)
            val top3 = masked shr 29
            // Takes the sign of masked again: top3 lies in -4..3, is shifted by -15 and divided by
            // 8.
            val lowQuotient = ((top3 xor 0xfffffff1.toInt()) + ((top3 and 0xe.inv()) shl 1)) / 8
            val lowTerm = (lowQuotient xor 1) + ((lowQuotient and 1) shl 1)
            // -(lowTerm + 1) is -1 when masked is non-negative and 0 otherwise. So the first
            // argument is masked when masked is at least 0, and 0 when it is negative.
            result = StringSupport.decode((-((lowTerm xor 1) + ((lowTerm and 1) shl 1))) and masked, 1037, 8296, source)
        }
        return result
    }

    /** Formats the template in `args[0]` (or a default) with the arguments in `args[1]`. */
    @JvmStatic
    fun formatMessage(args: Array<Any?>): String {
        // args[0] is the template, which may be null, and args[1] is the array of format
        // arguments.
        var template = args[0] as String?
        val formatArgs = args[1] as Array<Any?>
        var stateField = MemberCache.lookup(86474412)
        if (stateField == null) {
            // SystemClock.elapsedRealtime() is positive, so compareTo gives 1 and the offset is
            // 961. Color.rgb(0, 0, 0) + 16777235 is 19.
            val resolveOffset = 962 - SystemClock.elapsedRealtime().compareTo(0L)
            val resolveSize = Color.rgb(0, 0, 0) + 16777235
            val friction = ViewConfiguration.getScrollFriction()
            val tag = ((if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1) - 1).toChar()
            val seed: Byte = 0
            val count: Byte = seed
            val name = arrayOfNulls<Any>(1)
            decodeBytesInto(seed.toInt(), count.toShort(), count, name)
            stateField = MemberCache.resolve(resolveOffset, resolveSize, tag, 872400752, name[0] as String, null)
        }
        val saved = (stateField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (saved != null) {
            val expiry = (saved[0] as LongArray)[0]
            now = (TimeSources.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val fresh = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                fresh[0] = stamp
                fresh[1] = IntArray(1)
                stamp[0] = (saved[0] as LongArray)[0]
                val millis = System.currentTimeMillis().toInt()
                val mixed = b_2.B(
                    (millis or 0xffffffed.toInt()).inv(), 566,
                    (((0xf6efdec5.toInt() or millis).inv()) or 0x9102128) * -566 + 1759234173, 1845796272
                )
                val shifted = mixed xor (mixed shl 13)
                val shiftedAgain = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = (shiftedAgain shl 5) xor shiftedAgain
                state = fresh
            }
        }
        if (state == null) {
            dispatchHelper = (dispatchFlag + 111) % 128
            val loaded: Array<Any?> = try {
                val invokeArgs = arrayOf<Any?>(1845796272)
                val classNameLength = -ExpandableListView.getPackedPositionChild(0L)
                val className = arrayOfNulls<Any>(1)
                decryptString("", classNameLength, className)
                val holder = Class.forName((className[0] as String).intern())
                val table = stringTableB!!
                val nameLength = (table[5] - 1).toByte()
                val nameStart = (-table[7]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeTableEntry(nameLength, nameStart.toInt(), nameLength.toShort(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *invokeArgs) as Array<Any?>
            } catch (error: Throwable) {
                throw error.cause ?: error
            }
            state = loaded
            now = (state[0] as LongArray)[0]
        }
        // This helper's deadline offset is 4970.
        val deadline = now + 4970L
        (state[0] as LongArray)[0] = deadline
        stateField = MemberCache.lookup(86474412)
        if (stateField == null) {
            val resolveOffset = 961 - Color.blue(0)
            val resolveSize = TextUtils.indexOf("", '0', 0) + 20
            val minVolume = AudioTrack.getMinVolume()
            val tag = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
            val seed: Byte = 0
            val count: Byte = seed
            val name = arrayOfNulls<Any>(1)
            decodeBytesInto(seed.toInt(), count.toShort(), count, name)
            stateField = MemberCache.resolve(resolveOffset, resolveSize, tag, 872400752, name[0] as String, null)
        }
        (stateField as Field).set(null, state)
        // A null template is replaced by a decrypted default of length 1, since indexOf of a
        // missing char returns -1.
        if (template == null) {
            val fallbackLength = -TextUtils.indexOf("", '0', 0, 0)
            val fallback = arrayOfNulls<Any>(1)
            decryptString("", fallbackLength, fallback)
            template = (fallback[0] as String).intern()
        }
        // Packing a child position sets the top bit, which makes the long negative, so
        // searchLength is 1. Group 0 packs to 0, so the replacement below has length 2.
        val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
        val searchLength = -childPosition.compareTo(0L)
        val search = arrayOfNulls<Any>(1)
        decryptString("", searchLength, search)
        val target = (search[0] as String).intern()
        val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
        val replacementLength = 2 - groupPosition.compareTo(0L)
        val replacement = arrayOfNulls<Any>(1)
        decryptCharPairs("", replacementLength, replacement)
        val substitute = (replacement[0] as String).intern()
        // The int argument for StringsKt.H is derived from seed s as in valueOrDefault, with other
        // constants. total is s * s - 2089976427 * s - 857134479 * s. The (and + or) and (xor +
        // shifted and) pairs both just add.
        val seed = (state[1] as IntArray)[0]
        val squared = seed * seed
        val linear = -(2089976427 * seed)
        val sum = (squared xor linear) + ((squared and linear) shl 1)
        val secondTerm = -(seed * 857134479)
        val total = (sum and secondTerm) + (secondTerm or sum)
        // biased is total + 0x4493f809. The sign steps below fold it to minus its absolute value,
        // exactly as in valueOrDefault.
        val biased = (total and 0x4493f809) + (0x4493f809 or total)
        val top7 = biased shr 25
        val topQuotient = ((top7 xor 0xffffff01.toInt()) + ((top7 and 0xfe.inv()) shl 1)) / 128
        val topTerm = (topQuotient and 1) + (topQuotient or 1)
        val top17 = biased shr 15
        val midQuotient = (((top17 or 0xfffc0001.toInt()) shl 1) - (top17 xor 0xfffc0001.toInt())) / 131072
        val folded = -((((midQuotient or 1) shl 1) - (midQuotient xor 1)) xor
            (((biased or topTerm) shl 1) - (topTerm xor biased)))
        // ((f or 2) shl 1) - (f xor 2) equals f + 2, so masked is 2 - |biased|.
        val masked = ((folded or 2) shl 1) - (folded xor 2)
        val top15 = masked shr 17
        val lowQuotient = (((top15 or 0xffff0001.toInt()) shl 1) - (top15 xor 0xffff0001.toInt())) / 32768
        // The inner expression is masked when masked is at least 0, and 0 otherwise. Since 10344 =
        // 8 * 1293, a value of 1 passes 8 and a value of 2 passes 4.
        var message = StringsKt.H(
            template,
            10344 / (((-((lowQuotient and 1) + (1 or lowQuotient) + 1)) and masked) * 1293),
            target,
            substitute
        )
        // With no format arguments the message is returned without formatting, so any percent
        // signs in it stay literal.
        if (formatArgs.size == 0) {
            val step = dispatchHelper + 69
            dispatchFlag = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        } else {
            // Locale.ENGLISH fixes number formatting regardless of the device locale.
            // Arrays.copyOf gives String.format its own copy of the argument array.
            message = String.format(Locale.ENGLISH, message, *Arrays.copyOf(formatArgs, formatArgs.size))
        }
        return message
    }

    @JvmStatic
    fun initXorKeys() {
        // Fixed keys for decryptString and decryptCharPairs. They must be set before either
        // decoder runs, and the init block ensures that.
        xorKey = 1971668284258687614L
        xorCharA = '\ufa8a'
        xorCharB = '\u5346'
        xorCharC = '\ufc59'
        xorCharD = '\u59df'
    }

    /** Returns the application's label, falling back to a decoded default. */
    @JvmStatic
    fun getAppLabel(context: Context): String {
        // Runs the shared state prologue (deadline offset 4906) before reading the label.
        var stateField = MemberCache.lookup(86474412)
        if (stateField == null) {
            val resolveOffset = 962 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)
            val resolveSize = 19 - View.MeasureSpec.getMode(0)
            val tag = View.resolveSizeAndState(0, 0, 0).toChar()
            val seed: Byte = 0
            val count: Byte = seed
            val name = arrayOfNulls<Any>(1)
            decodeBytesInto(seed.toInt(), count.toShort(), count, name)
            stateField = MemberCache.resolve(resolveOffset, resolveSize, tag, 872400752, name[0] as String, null)
        }
        val saved = (stateField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (saved != null) {
            // The parity of step chooses which slot of the deadline array and which TimeSources
            // entry are compared; the other helpers use index 0 only.
            val step = dispatchHelper + 27
            dispatchFlag = step % 128
            val expiry: Long
            if (step % 2 != 0) {
                expiry = (saved[0] as LongArray)[1]
                now = (TimeSources.methods[1] as Method).invoke(null) as Long
            } else {
                expiry = (saved[0] as LongArray)[0]
                now = (TimeSources.methods[0] as Method).invoke(null) as Long
            }
            if (expiry > now) {
                val fresh = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                fresh[0] = stamp
                fresh[1] = IntArray(1)
                stamp[0] = (saved[0] as LongArray)[0]
                val millis = System.currentTimeMillis().toInt()
                val inverted = millis.inv()
                val mixed = b_2.B(
                    ((inverted or 0x26870446).inv()) or ((0xc7548a38.toInt() or inverted).inv()), 865,
                    ((millis or 0x26870446).inv()) * 865 +
                        ((((0xd978fbb9.toInt() or inverted).inv()) or 0xc7548a38.toInt()) * -865 + 302970156),
                    1249328273
                )
                val shifted = mixed xor (mixed shl 13)
                val shiftedAgain = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
                state = fresh
            }
        }
        if (state == null) {
            dispatchHelper = (dispatchFlag + 21) % 128
            val loaded: Array<Any?> = try {
                val args = arrayOf<Any?>(1249328273)
                // Color.red(0) is 0, so the requested class-name length is 51.
                val classNameLength = Color.red(0) + 51
                val className = arrayOfNulls<Any>(1)
                decryptCharPairs("", classNameLength, className)
                val holder = Class.forName((className[0] as String).intern())
                val table = stringTableB!!
                val nameLength = (table[5] - 1).toByte()
                val nameSeed = table[9]
                val nameStart = (-table[7]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeTableEntry(nameLength, nameStart.toInt(), nameSeed.toShort(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (error: Throwable) {
                throw error.cause ?: error
            }
            state = loaded
            now = (state[0] as LongArray)[0]
            dispatchFlag = (dispatchHelper + 89) % 128
        }
        val deadline = now + 4906L
        (state[0] as LongArray)[0] = deadline
        stateField = MemberCache.lookup(86474412)
        if (stateField == null) {
            val resolveOffset = 960 - ImageFormat.getBitsPerPixel(0)
            val resolveSize = SystemClock.elapsedRealtimeNanos().compareTo(0L) + 18
            val tag = (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar()
            val seed: Byte = 0
            val count: Byte = seed
            val name = arrayOfNulls<Any>(1)
            decodeBytesInto(seed.toInt(), count.toShort(), count, name)
            stateField = MemberCache.resolve(resolveOffset, resolveSize, tag, 872400752, name[0] as String, null)
        }
        (stateField as Field).set(null, state)
        // Label order: the string resource when labelRes is set, then the non-localized label when
        // it is not empty, then a decrypted three-char default (Color.alpha(0) is 0).
        val applicationInfo: PackageItemInfo = context.applicationInfo
        val labelRes = applicationInfo.labelRes
        // labelRes is 0 when no label resource is declared, hence the > 0 test.
        if (labelRes > 0) {
            return context.getString(labelRes)
        }
        // TextUtils.isEmpty treats null and empty alike, so a missing label falls through to the
        // default.
        if (!TextUtils.isEmpty(applicationInfo.nonLocalizedLabel)) {
            val label = applicationInfo.nonLocalizedLabel.toString()
            val step = dispatchHelper + 65
            dispatchFlag = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return label
        }
        val fallbackLength = 3 - Color.alpha(0)
        val fallback = arrayOfNulls<Any>(1)
        decryptCharPairs("", fallbackLength, fallback)
        return (fallback[0] as String).intern()
    }

    /** Deletes the entries of the directory [logDir], logging each result. */
    @JvmStatic
    fun cleanAndCreateLogDirectory(logDir: File) {
        // Only empties logDir: after the state prologue (offset 4996) it deletes each direct entry
        // and creates nothing.
        dispatchHelper = (dispatchFlag + 11) % 128
        var stateField = MemberCache.lookup(86474412)
        if (stateField == null) {
            val resolveOffset = ExpandableListView.getPackedPositionGroup(0L) + 961
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val resolveSize = 19 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
            val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
            val tag = groupPosition.compareTo(0L).toChar()
            val seed: Byte = 0
            val count: Byte = seed
            val name = arrayOfNulls<Any>(1)
            decodeBytesInto(seed.toInt(), count.toShort(), count, name)
            stateField = MemberCache.resolve(resolveOffset, resolveSize, tag, 872400752, name[0] as String, null)
        }
        val saved = (stateField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (saved != null) {
            dispatchHelper = (dispatchFlag + 69) % 128
            val expiry = (saved[0] as LongArray)[0]
            now = (TimeSources.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val fresh = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                fresh[0] = stamp
                fresh[1] = IntArray(1)
                stamp[0] = (saved[0] as LongArray)[0]
                val millis = System.currentTimeMillis().toInt()
                val mixed = b_2.B(
                    (millis or 0xdffb75d9.toInt()).inv(), 283,
                    (((0xdbfb7159.toInt() or millis).inv()) or 0x4000480) * -283 - 885558387, 1547861796
                )
                val shifted = mixed xor (mixed shl 13)
                val shiftedAgain = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
                state = fresh
            }
        }
        if (state == null) {
            dispatchFlag = (dispatchHelper + 107) % 128
            val loaded: Array<Any?> = try {
                val args = arrayOf<Any?>(1547861796)
                val classNameLength = 1 - Color.red(0)
                val className = arrayOfNulls<Any>(1)
                decryptString("", classNameLength, className)
                val holder = Class.forName((className[0] as String).intern())
                val table = stringTableB!!
                val nameLength = (table[5] - 1).toByte()
                val nameSeed = table[9]
                val nameStart = (-table[7]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeTableEntry(nameLength, nameStart.toInt(), nameSeed.toShort(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (error: Throwable) {
                throw error.cause ?: error
            }
            state = loaded
            now = (state[0] as LongArray)[0]
        }
        val deadline = now + 4996L
        (state[0] as LongArray)[0] = deadline
        stateField = MemberCache.lookup(86474412)
        if (stateField == null) {
            val resolveOffset = 960 - MotionEvent.axisFromString("")
            val maxVolume = AudioTrack.getMaxVolume()
            val resolveSize = 20 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
            val tag = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
            val seed: Byte = 0
            val count: Byte = seed
            val name = arrayOfNulls<Any>(1)
            decodeBytesInto(seed.toInt(), count.toShort(), count, name)
            stateField = MemberCache.resolve(resolveOffset, resolveSize, tag, 872400752, name[0] as String, null)
        }
        (stateField as Field).set(null, state)
        // Nothing happens when logDir is missing or is not a directory.
        if (logDir.exists()) {
            val step = dispatchHelper + 91
            dispatchFlag = step % 128
            if (step % 2 != 0) {
                logDir.isDirectory
                throw NullPointerException()
            }
            if (logDir.isDirectory) {
                // Entries are deleted one level deep. File.delete removes a directory only when it
                // is empty, so a non-empty subdirectory stays and is logged as false.
                val files: Array<File> = logDir.listFiles()
                val length = files.size
                var index = 0
                while (index < length) {
                    val deleted = files[index].delete()
                    // TextUtils.lastIndexOf of a char in an empty string is -1, so the decrypted
                    // format string is requested with length 36.
                    val messageLength = 35 - TextUtils.lastIndexOf("", '0')
                    val message = arrayOfNulls<Any>(1)
                    decryptCharPairs("", messageLength, message)
                    // The decrypted format receives the delete result as its single argument.
                    logger.debug((message[0] as String).intern(), deleted)
                    index++
                    dispatchFlag = (dispatchHelper + 5) % 128
                }
                return
            }
        }
    }

    /** Deletes [file] when it exists but is not a regular file; fails if that deletion fails. */
    @JvmStatic
    fun requireRegularFile(file: File) {
        // Runs the shared state prologue (offset 4991), then makes sure the path is free for a
        // regular file.
        var stateField = MemberCache.lookup(86474412)
        if (stateField == null) {
            val resolveOffset = KeyEvent.normalizeMetaState(0) + 961
            val resolveSize = ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 18
            val tag = (1 - SystemClock.elapsedRealtime().compareTo(0L)).toChar()
            val seed: Byte = 0
            val count: Byte = seed
            val name = arrayOfNulls<Any>(1)
            decodeBytesInto(seed.toInt(), count.toShort(), count, name)
            stateField = MemberCache.resolve(resolveOffset, resolveSize, tag, 872400752, name[0] as String, null)
        }
        val saved = (stateField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (saved != null) {
            dispatchHelper = (dispatchFlag + 101) % 128
            val expiry = (saved[0] as LongArray)[0]
            now = (TimeSources.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val fresh = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                fresh[0] = stamp
                fresh[1] = IntArray(1)
                stamp[0] = (saved[0] as LongArray)[0]
                val millis = System.currentTimeMillis().toInt()
                val mixed = b_2.B(
                    (millis or 0xdfbee5e9.toInt()).inv(), 345,
                    (((0xc98ea149.toInt() or millis.inv()).inv()) or 0x8800141) * 345 +
                        ((((0xc98ea149.toInt() or millis).inv()) or 0x20411a16) * 345 + 338427528),
                    -1101444645
                )
                val shifted = mixed xor (mixed shl 13)
                val shiftedAgain = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
                dispatchFlag = (dispatchHelper + 37) % 128
                state = fresh
            }
        }
        if (state == null) {
            val loaded: Array<Any?> = try {
                val args = arrayOf<Any?>(-1101444645)
                val table = stringTableB!!
                val classSeed = table[54]
                val classStart = (-table[7]).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeTableEntry(33, classStart.toInt(), classSeed.toShort(), className)
                val holder = Class.forName(className[0] as String)
                val nameLength = (table[5] - 1).toByte()
                val nameSeed = table[9]
                val nameStart = (-table[7]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeTableEntry(nameLength, nameStart.toInt(), nameSeed.toShort(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (error: Throwable) {
                throw error.cause ?: error
            }
            state = loaded
            now = (state[0] as LongArray)[0]
        }
        val deadline = now + 4991L
        (state[0] as LongArray)[0] = deadline
        stateField = MemberCache.lookup(86474412)
        if (stateField == null) {
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val resolveOffset = 961 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
            val resolveSize = 18 - TextUtils.indexOf("", '0', 0, 0)
            val tag = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
            val seed: Byte = 0
            val count: Byte = seed
            val name = arrayOfNulls<Any>(1)
            decodeBytesInto(seed.toInt(), count.toShort(), count, name)
            stateField = MemberCache.resolve(resolveOffset, resolveSize, tag, 872400752, name[0] as String, null)
        }
        (stateField as Field).set(null, state)
        // A missing path, or an existing regular file, passes without change.
        if (file.exists()) {
            val step = dispatchFlag + 77
            dispatchHelper = step % 128
            if (step % 2 == 0) {
                file.isFile
                throw NullPointerException()
            }
            // Anything else at that path, such as a directory, is deleted, and the method returns
            // when the delete succeeds.
            if (!file.isFile) {
                val next = dispatchHelper + 25
                dispatchFlag = next % 128
                if (next % 2 != 0) {
                    val deleted = file.delete()
                    @Suppress("DIVISION_BY_ZERO")
                    val trap = 86 / 0
                    if (deleted) {
                        return
                    }
                } else if (file.delete()) {
                    return
                }
                // When the delete fails, the message is a decrypted prefix, then the absolute
                // path, then a decrypted one-char suffix (complexToFloat(0) is 0).
                // IllegalStateException is then thrown.
                val absolutePath = file.absolutePath
                val builder = StringBuilder(74)
                val prefixLength = KeyEvent.getModifierMetaStateMask().toByte() + 58
                val prefix = arrayOfNulls<Any>(1)
                decryptCharPairs("", prefixLength, prefix)
                val withPath = builder.append((prefix[0] as String).intern()).append(absolutePath)
                val fraction = TypedValue.complexToFloat(0)
                val suffixLength = 1 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                val suffix = arrayOfNulls<Any>(1)
                decryptString("", suffixLength, suffix)
                val message = StringSupport.appendAndBuild(withPath, suffix[0] as String)
                throw IllegalStateException(message.toString())
            }
        }
    }

    /** Decodes a string from [stringTableA] into `out[0]`. */
    @JvmStatic
    fun decodeBytesInto(start: Int, count: Short, offset: Byte, out: Array<Any?>) {
        // Starts from 97 - start * 2 and subtracts each following stringTableA entry to get the
        // next byte. Table reads begin at index 4 - offset * 2.
        var value = 97 - start * 2
        var index = 3 - offset * 2
        val doubled = count * 2
        // count is expected to be zero or negative: the result has 1 - 2 * count bytes, so count
        // -2 gives 5. Count 0, which every call in this object passes, writes one byte and returns
        // without reading the table.
        val bytes = ByteArray(1 - doubled)
        val last = 0 - doubled
        val table = stringTableA
        var position = 0
        if (table == null) {
            value = index + -last
        }
        while (true) {
            bytes[position] = value.toByte()
            if (position == last) {
                out[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            index++
            position++
            value += -table!![index]
        }
    }

    @JvmStatic
    fun initStringTableA() {
        // Sets stringTableA to an empty array; the init block calls this before any decoder runs.
        stringTableA = ByteArray(0)
    }

    @JvmStatic
    fun initStringTableB() {
        // Sets stringTableB to an empty array; the init block calls this before any decoder runs.
        stringTableB = ByteArray(0)
    }

    @JvmStatic
    fun initStringTableC() {
        // Sets stringTableC to an empty array; it is the first call in the init block.
        stringTableC = ByteArray(0)
    }

    /** Decrypts [encrypted] char by char through reflectively resolved helpers into `out[0]`. */
    @JvmStatic
    fun decryptString(encrypted: String, length: Int, out: Array<Any?>) {
        // dispatchCounter is odd on entry, so (odd + 15) % 128 is even, step is odd and the else
        // branch runs.
        val step = (dispatchCounter + 15) % 128 + 33
        dispatchCounter = step % 128
        val chars: CharArray
        if (step % 2 == 0) {
            chars = encrypted.toCharArray()
            @Suppress("DIVISION_BY_ZERO")
            val trap = 72 / 0
        } else {
            chars = encrypted.toCharArray()
        }
        // CharCipher carries the cursor: position indexes into decoded, and offset is the position
        // within the payload.
        val cipher = CharCipher()
        // prepare receives the key XORed with a fixed constant and the requested length. The first
        // four chars of its result form a repeating mask and are dropped from the output.
        val decoded = CharCipher.prepare(xorKey xor 0x31bb2edd57b8d1e1L, chars, length)
        cipher.position = 4
        while (true) {
            val position = cipher.position
            if (position >= decoded.size) {
                break
            }
            val offset = position - 4
            cipher.offset = offset
            // Each payload char is XORed with mask char position % 4. The helper then turns it,
            // together with its offset and xorKey, into the plain char.
            val mixed = (decoded[position].code xor decoded[position % 4].code).toLong()
            val index = offset.toLong()
            val key = xorKey
            val decodedChar: Char = try {
                val args = arrayOf<Any?>(mixed, index, key)
                // The helper is looked up by id and, on a miss, resolved with three long
                // parameters.
                var method = MemberCache.lookup(77458398)
                if (method == null) {
                    val resolveOffset = ExpandableListView.getPackedPositionChild(0L) + 85
                    val resolveSize = TextUtils.indexOf("", '0', 0) + 18
                    val tag = (TextUtils.lastIndexOf("", '0', 0) + 1).toChar()
                    val longType = Long::class.javaPrimitiveType!!
                    method = MemberCache.resolve(
                        resolveOffset, resolveSize, tag, 843403778, "",
                        arrayOf<Class<*>>(longType, longType, longType)
                    )
                }
                (method as Method).invoke(null, *args) as Char
            } catch (error: Throwable) {
                throw error.cause ?: error
            }
            // Plain chars overwrite the array in place.
            decoded[position] = decodedChar
            // The cipher is passed twice to a second resolved helper. The loop ends only when
            // cipher.position reaches decoded.size, and in this method only this call can move
            // position.
            try {
                val args = arrayOf<Any?>(cipher, cipher)
                var method = MemberCache.lookup(2090716693)
                if (method == null) {
                    val hypot = PointF.length(0.0f, 0.0f)
                    val resolveOffset = 152 - (if (hypot > 0.0f) 1 else if (hypot == 0.0f) 0 else -1)
                    val resolveSize = ExpandableListView.getPackedPositionGroup(0L) + 19
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val tag = ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 47166).toChar()
                    val seed: Byte = 0
                    val count: Byte = seed
                    method = MemberCache.resolve(
                        resolveOffset, resolveSize, tag, 1246066633,
                        decodeString(seed.toInt(), count, count.toInt()),
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (method as Method).invoke(null, *args)
            } catch (error: Throwable) {
                throw error.cause ?: error
            }
        }
        // The output skips the four mask chars.
        out[0] = String(decoded, 4, decoded.size - 4)
    }

    /** Decodes a string from [stringTableB] into `out[0]`. */
    @JvmStatic
    fun decodeTableEntry(length: Byte, start: Int, seed: Short, out: Array<Any?>) {
        // Starts from 101 - seed and reads stringTableB from index 63 - start onward. Each next
        // byte is the previous value minus the table entry minus 1.
        var value = 101 - seed
        var index = 62 - start
        // length is one less than the number of bytes produced: length 2 yields 3 bytes and reads
        // 2 table entries.
        val size = length + 1
        val bytes = ByteArray(size)
        val table = stringTableB
        var position = 0
        if (table == null) {
            value = size + -index - 1
        }
        while (true) {
            index++
            bytes[position] = value.toByte()
            if (++position == size) {
                out[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            value = value + -table!![index] - 1
        }
    }

    /** Decrypts [encrypted] two chars at a time in 16 rounds into `out[0]`. */
    @JvmStatic
    fun decryptCharPairs(encrypted: String, length: Int, out: Array<Any?>) {
        // dispatchCounter is odd here, so step is even and the throw is skipped; for example, 1
        // becomes 21.
        val step = dispatchCounter + 121
        var reduced = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        reduced += 27
        dispatchCounter = reduced % 128
        // Input is taken two chars at a time. result has the input's size, and out receives its
        // first length chars.
        val chars = encrypted.toCharArray()
        val counter = Counter()
        val result = CharArray(chars.size)
        counter.index = 0
        val pair = CharArray(2)
        while (true) {
            var index = counter.index
            if (index >= chars.size) {
                break
            }
            pair[0] = chars[index]
            index++
            pair[1] = chars[index]
            // Each pair gets 16 rounds: sum starts at 58224 and drops by 40503 each round, in Int
            // arithmetic.
            var sum = 58224
            var round = 0
            while (round < 16) {
                val low = pair[1]
                val high = pair[0]
                // The first half is mixed as (high + sum) xor ((high shl 4) + keyC), where keyC is
                // xorCharC XORed with a fixed mask and cut to a char. The helper receives the old
                // second half, this mix, high ushr 5 and xorCharD, and returns the new second
                // half.
                val mixedHigh = (high.code + sum) xor
                    ((high.code shl 4) + (xorCharC.code.toLong() xor 0x934e27514ee85543uL.toLong()).toInt().toChar().code)
                val shiftedHigh = high.code ushr 5
                val keyD = xorCharD
                val first: Char = try {
                    val args = arrayOf<Any?>(low.code, mixedHigh, shiftedHigh, keyD.code)
                    var method = MemberCache.lookup(190962593)
                    if (method == null) {
                        val resolveOffset = (ViewConfiguration.getPressedStateDuration() shr 16) + 1282
                        val resolveSize = 19 - ImageFormat.getBitsPerPixel(0)
                        val tag = (46422 - MotionEvent.axisFromString("")).toChar()
                        val seed: Byte = 0
                        val count: Byte = seed
                        val name = decodeString(seed.toInt(), count, (count + 1).toByte().toInt())
                        val intType = Int::class.javaPrimitiveType!!
                        method = MemberCache.resolve(
                            resolveOffset, resolveSize, tag, 1035559549, name,
                            arrayOf<Class<*>>(intType, intType, intType, intType)
                        )
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (error: Throwable) {
                    throw error.cause ?: error
                }
                pair[1] = first
                val current = pair[0]
                // Mirrors the first step: the new second half, xorCharA and xorCharB produce the
                // new first half.
                val mixedLow = (first.code + sum) xor
                    ((first.code shl 4) + (xorCharA.code.toLong() xor 0x934e27514ee85543uL.toLong()).toInt().toChar().code)
                val shiftedLow = first.code ushr 5
                val keyB = xorCharB
                val second: Char = try {
                    val args = arrayOf<Any?>(current.code, mixedLow, shiftedLow, keyB.code)
                    var method = MemberCache.lookup(190962593)
                    if (method == null) {
                        val resolveOffset = 1282 - TextUtils.indexOf("", "", 0, 0)
                        val resolveSize = 20 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                        val tag = (46423 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar()
                        val seed: Byte = 0
                        val count: Byte = seed
                        val name = decodeString(seed.toInt(), count, (count + 1).toByte().toInt())
                        val intType = Int::class.javaPrimitiveType!!
                        method = MemberCache.resolve(
                            resolveOffset, resolveSize, tag, 1035559549, name,
                            arrayOf<Class<*>>(intType, intType, intType, intType)
                        )
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (error: Throwable) {
                    throw error.cause ?: error
                }
                pair[0] = second
                sum -= 40503
                round++
            }
            // The finished pair is stored at the cursor and at the slot after it.
            val target = counter.index
            result[target] = pair[0]
            result[target + 1] = pair[1]
            // counter.index changes only through this helper, and the outer loop stops once it
            // reaches the input size.
            try {
                val args = arrayOf<Any?>(counter, counter)
                var method = MemberCache.lookup(-2083172280)
                if (method == null) {
                    val resolveOffset = 50 - TextUtils.indexOf("", "")
                    val resolveSize = 16 - KeyEvent.getModifierMetaStateMask().toByte()
                    val hypot = PointF.length(0.0f, 0.0f)
                    method = MemberCache.resolve(
                        resolveOffset, resolveSize,
                        (if (hypot > 0.0f) 1 else if (hypot == 0.0f) 0 else -1).toChar(),
                        -1257379436, "", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (method as Method).invoke(null, *args)
            } catch (error: Throwable) {
                throw error.cause ?: error
            }
        }
        // A length shorter than the input trims the trailing chars.
        out[0] = String(result, 0, length)
    }
}
