/*
 * Provides each thread with its own English-locale SimpleDateFormat whose pattern is produced by a
 * character decoder. It also has a static evaluateContext routine that inspects an Android Context
 * and returns a four-slot result. Both paths use decodeString, which maps each input char through
 * a member obtained via ReflectionCache and XORs it with decodeKey; decodeName and decodeAltName
 * build member names from the byte tables set up in the companion's initializer. The counters
 * callState/callToggle and decoderState/decoderToggle are shared and advanced modulo 128 on each
 * call, and the parity of their sums chooses branches, including branches that throw.
 * evaluateContext runs its checks in a fixed order: context presence, an integer field bit, set
 * membership of two static fields with an API level test, then an optional property check gated by
 * options.
 */
package com.assaabloy.mobilekeys.api.internal.format

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.assaabloy.mobilekeys.api.ReflectionHelper
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.decoder.runtime.ByteCursor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * ThreadLocal gives each thread its own SimpleDateFormat instance, because a single
 * SimpleDateFormat is not meant to be used by several threads at once; initialValue runs on a
 * thread's first get().
 */
class DateFormatThreadLocal : ThreadLocal<SimpleDateFormat>() {

    /**
     * The parity of callState + 75 picks the path. Starting from callState 0 the sum is 75, which
     * is odd, so the format is built and returned. On an even sum createFormat still runs but
     * NullPointerException is thrown; ThreadLocal then stores nothing, so the next get() calls
     * this method again. callState is only changed by evaluateContext, so earlier calls there
     * affect this choice.
     */
    public override fun initialValue(): SimpleDateFormat {
        val state = callState + 75
        callToggle = state % 128
        if (state % 2 == 0) {
            createFormat()
            throw NullPointerException()
        }
        val format = createFormat()
        callToggle = (callState + 89) % 128
        return format
    }

    /**
     * Builds the pattern with decodeString using key 3581, since normalizeMetaState(0) is 0, and
     * pairs it with Locale.ENGLISH so month and day names don't follow the device language. The
     * format is created before the callState + 11 parity test, which throws on an even sum; with
     * callState 0 the sum is 11 and the format is returned.
     */
    private fun createFormat(): SimpleDateFormat {
        val key = 3581 - KeyEvent.normalizeMetaState(0)
        val out = arrayOfNulls<Any>(1)
        decodeString("", key, out)
        // intern() returns the canonical String instance, so equal decoded patterns share one
        // object across threads.
        val pattern = (out[0] as String).intern()
        val locale = Locale.ENGLISH
        val format = SimpleDateFormat(pattern, locale)
        val state = callState + 11
        callToggle = state % 128
        if (state % 2 == 0) {
            throw NullPointerException()
        }
        return format
    }

    companion object {
        /**
         * Byte table read by decodeName, assigned in initNameData.
         */
        private var nameData: ByteArray? = null
        private var nameDataMarker = 0
        /**
         * Byte table read by decodeAltName, assigned in initAltNameData.
         */
        private var altNameData: ByteArray? = null
        private var altNameDataMarker = 0
        private var decoderToggle = 0
        private var decoderState = 0
        /**
         * callState and callToggle live in the companion and are shared by every thread and
         * instance. Each update has the form (other + constant) % 128, so which parity branch runs
         * depends on how many calls came before.
         */
        private var callState = 0
        private var callToggle = 0
        /**
         * Combined with a fixed constant and XORed into every value produced by the first pass of
         * decodeString.
         */
        private var decodeKey = 0L

        /**
         * Runs once, when the companion is first used, so both byte tables exist before any decode
         * call. decoderState starts at 1, which makes decodeString's first sum 42; that is even,
         * so decoding proceeds.
         */
        init {
            initAltNameData()
            decoderToggle = 0
            decoderState = 1
            initNameData()
            callState = 0
            callToggle = 1
            decodeKey = 5491577221185285216L
        }

        /**
         * Builds a string from the alternate name table, starting from a base value
         * and adding successive table bytes.
         */
        private fun decodeAltName(offset: Byte, base: Byte, size: Short): String {
            // The output length is size * 2 + 1 and the first byte is 111 - base * 2. Each later
            // byte adds the next table byte, read from index 4 - offset * 3 onward, to the running
            // value. Every call in this class passes size 0, so the length is 1, only the first
            // byte is written, and the table is never read.
            val data = altNameData
            var index = 3 - offset * 3
            val length = size * 2 + 1
            var current = 111 - base * 2
            val bytes = ByteArray(length)
            // Without a table the start value shifts by the length; when the length is 1 the loop
            // still returns before any indexing.
            if (data == null) {
                current += length
            }
            var position = 0
            while (true) {
                bytes[position++] = current.toByte()
                // ISO-8859-1 maps each byte to the char with the same value (0..255), so the
                // string has exactly length chars.
                if (position == length) return bytes.toString(charset("iso-8859-1"))
                index++
                current += data!![index]
            }
        }

        /**
         * Decodes [encoded] with [key] through the reflectively resolved decoder
         * and stores the result in out[0].
         */
        private fun decodeString(encoded: String, key: Int, out: Array<Any?>) {
            val state = decoderState + 41
            decoderToggle = state % 128
            // Throws when decoderState + 41 is odd; with decoderState at its initial 1 the sum is
            // 42 and decoding continues.
            if (state % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            val chars = encoded.toCharArray()
            val cursor = ByteCursor()
            cursor.seed = key
            val length = chars.size
            // One slot per input char, filled in position order by the first pass and read back by
            // the second.
            val values = LongArray(length)
            cursor.position = 0
            while (cursor.position < chars.size) {
                decoderState = (decoderToggle + 41) % 128
                val index = cursor.position
                val ch = chars[index]
                val value = try {
                    // When lookup for this id returns null, the member is obtained through
                    // resolve, using a name from decodeAltName and the given parameter types.
                    var method = ReflectionCache.lookup(-1616210531)
                    if (method == null) {
                        // Each argument is a constant plus a platform call on zero or empty input.
                        // For example, TextUtils.indexOf("", '0') is -1, so the tag char is 57547
                        // + 1 = 57548.
                        val slot = Gravity.getAbsoluteGravity(0, 0) + 1522
                        val tag = (57547 - TextUtils.indexOf("", '0')).toChar()
                        val span = Color.alpha(0) + 19
                        val offset: Byte = 0
                        val base = (offset + 1).toByte()
                        method = ReflectionCache.resolve(
                            slot, tag, span, 1695493709, false,
                            decodeAltName(offset, base, (base - 1).toShort()),
                            arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, ch.code, cursor, cursor) as Long
                } catch (t: Throwable) {
                    // Unwraps InvocationTargetException so the invoked method's own exception
                    // reaches the caller; when there is no cause the original throwable is
                    // rethrown.
                    throw t.cause ?: t
                }
                // Both XOR operands are fixed, so every char gets the same 64-bit mask, and
                // because XOR is its own inverse, applying the mask twice restores the value.
                values[index] = value xor (decodeKey xor 0xbb85b16d4217a3c2uL.toLong())
                try {
                    var method = ReflectionCache.lookup(-932564800)
                    if (method == null) {
                        val slot = 1647 - TextUtils.getCapsMode("", 0, 0)
                        val tag = (View.resolveSize(0, 0) + 19991).toChar()
                        val span = View.MeasureSpec.makeMeasureSpec(0, 0) + 20
                        val offset: Byte = 0
                        val base: Byte = offset
                        method = ReflectionCache.resolve(
                            slot, tag, span, 852462352, false,
                            decodeAltName(offset, base, base.toShort()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                decoderState = (decoderToggle + 3) % 128
            }
            // toInt().toChar() keeps only the low 16 bits of each Long; for example 0x10041
            // becomes the char with code 0x0041.
            val decoded = CharArray(length)
            // Resetting to 0 makes the second pass start at the first slot, whatever the first
            // pass left behind.
            cursor.position = 0
            decoderToggle = (decoderState + 85) % 128
            while (cursor.position < chars.size) {
                val index = cursor.position
                decoded[index] = values[index].toInt().toChar()
                try {
                    var method = ReflectionCache.lookup(-932564800)
                    if (method == null) {
                        val slot = 1647 - Drawable.resolveOpacity(0, 0)
                        // Process.myTid() shr 22 is 0 for any thread id below 2^22, which gives
                        // the tag 19991, the same as in the first loop.
                        val tag = ((Process.myTid() shr 22) + 19991).toChar()
                        val span = 19 - KeyEvent.getModifierMetaStateMask().toByte()
                        val offset: Byte = 0
                        val base: Byte = offset
                        method = ReflectionCache.resolve(
                            slot, tag, span, 852462352, false,
                            decodeAltName(offset, base, base.toShort()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            out[0] = String(decoded)
        }

        /**
         * Returns four slots: [0] a mixed hash, [1] the token, [2] null and
         * [3] the token, altered when one of the checks fires.
         */
        @JvmStatic
        fun evaluateContext(context: Context?, token: Int, options: Int, seed: Int): Array<Any?> {
            // A null context skips every check: slot 3 equals the token and slot 0 holds the b_2.B
            // value mixed by one xorshift step. Slots 0, 1 and 3 are one-element IntArrays, so
            // callers read element 0.
            if (context == null) {
                val toggle = callToggle
                callState = (toggle + 115) % 128
                val result = arrayOfNulls<Any>(4)
                val mixed = IntArray(1)
                result[0] = mixed
                val echoed = IntArray(1)
                result[1] = echoed
                val marker = IntArray(1)
                result[3] = marker
                echoed[0] = token
                marker[0] = token
                result[2] = null
                val inverted = token.inv()
                val hash = b_2.B(
                    (token or 0xf94f55f6.toInt()).inv() or (0x193f3a2e or inverted).inv(), 406,
                    (0xe6f0efd9.toInt() or inverted).inv() * -406 +
                        (((0xe6c0c5d1.toInt() or token).inv() or (0x1fbfba2f or inverted).inv()) * -406 - 1912045851),
                    seed
                )
                // One 32-bit xorshift step (left 13, unsigned right 17, left 5). Each step can be
                // undone, so distinct hash values always give distinct mixed values. For example,
                // hash 1: 1 xor 8192 = 8193; 8193 ushr 17 is 0, so second stays 8193; 8193 xor
                // 262176 = 270369.
                val first = hash xor (hash shl 13)
                val second = first xor (first ushr 17)
                mixed[0] = second xor (second shl 5)
                val next = toggle + 87
                callState = next % 128
                // The parity test comes after the result is filled and callState is updated, so a
                // throw here discards a finished result.
                if (next % 2 != 0) {
                    throw ArithmeticException("/ by zero")
                }
                return result
            }
            // Class and method names come from decodeString. The method is looked up with no
            // parameter types and invoked on the context, and its return value is the object whose
            // int field is read next. Any failure is rethrown as its cause.
            val target = try {
                val classKey = 30223 - (Process.myTid() shr 22)
                val classOut = arrayOfNulls<Any>(1)
                decodeString("", classKey, classOut)
                val cls = Class.forName((classOut[0] as String).intern())
                val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                // The sign of the packed group position (-1, 0 or 1) is subtracted from the key.
                val methodKey = 7669 - (if (groupPosition < 0L) -1 else if (groupPosition == 0L) 0 else 1)
                val methodOut = arrayOfNulls<Any>(1)
                decodeString("", methodKey, methodOut)
                cls.getMethod((methodOut[0] as String).intern()).invoke(context)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            val classKey = 2963 - View.combineMeasuredStates(0, 0)
            val classOut = arrayOfNulls<Any>(1)
            decodeString("", classKey, classOut)
            val cls = Class.forName((classOut[0] as String).intern())
            val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
            val fieldKey = (if (groupPosition < 0L) -1 else if (groupPosition == 0L) 0 else 1) + 54787
            val fieldOut = arrayOfNulls<Any>(1)
            decodeString("", fieldKey, fieldOut)
            val state: Array<Any?>
            // Tests the bit with value 2 in the int that ReflectionHelper.getIntField returns for
            // a field named by decodeString. When the bit is set, the marker becomes token xor 1
            // and slot 0 uses b_2.c; otherwise the marker stays equal to token.
            if ((ReflectionHelper.getIntField(target, cls, fieldOut[0] as String) and 2) != 0) {
                callState = (callToggle + 65) % 128
                callToggle = (callState + 123) % 128
                state = arrayOfNulls(4)
                val mixed = IntArray(1)
                state[0] = mixed
                val echoed = IntArray(1)
                state[1] = echoed
                val marker = IntArray(1)
                state[3] = marker
                echoed[0] = token
                marker[0] = token xor 1
                state[2] = null
                val masked = (0xe6270899.toInt() or token).inv() or 0x10e440
                val hash = b_2.c(
                    0x616ecd1 or token, 496,
                    (masked or (token.inv() or 0x1fdefff7).inv()) * -496 + (masked * 992 + 1059436967),
                    16, seed
                )
                val first = hash xor (hash shl 13)
                val second = first xor (first ushr 17)
                mixed[0] = second xor (second shl 5)
            } else {
                state = arrayOfNulls(4)
                val mixed = IntArray(1)
                state[0] = mixed
                val echoed = IntArray(1)
                state[1] = echoed
                val marker = IntArray(1)
                state[3] = marker
                echoed[0] = token
                marker[0] = token
                state[2] = null
                val inverted = token.inv()
                val hash = b_2.B(
                    (inverted or 0xf738bbe).inv() or 0x100c5041 or (0xf0fc7c79.toInt() or token).inv(), 140,
                    (0xf038386 or (0x107c5879 or inverted).inv()) * -280 + ((token or 0x107c5879) * 140 - 1960866873),
                    seed
                )
                val first = hash xor (hash shl 13)
                val second = first xor (first ushr 17)
                mixed[0] = second xor (second shl 5)
            }
            // token xor 1 always differs from token, so this returns exactly when the bit branch
            // ran. The other branch leaves the marker equal to token and falls through to the
            // later checks.
            if ((state[3] as IntArray)[0] != token) {
                return state
            }
            // Calls a no-argument static method obtained by id and a decodeName name, and casts
            // its return value to a Set used by the two membership tests below.
            val set = try {
                var method = ReflectionCache.lookup(-368062102)
                if (method == null) {
                    val slot = (ViewConfiguration.getFadingEdgeLength() shr 16) + 1851
                    val complex = TypedValue.complexToFloat(0)
                    val tag = ((if (complex > 0.0F) 1 else if (complex == 0.0F) 0 else -1) + 25163).toChar()
                    val span = ExpandableListView.getPackedPositionGroup(0L) + 19
                    val count: Byte = 0
                    val offset: Byte = count
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeName(count, offset.toShort(), offset + 1, nameOut)
                    method = ReflectionCache.resolve(
                        slot, tag, span, 279603898, false, nameOut[0] as String,
                        arrayOf<Class<*>>()
                    )
                }
                (method as Method).invoke(null) as Set<*>
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            // The first static field's value, read with get(null), is tested for membership in the
            // set. The second field is resolved and tested only when the first value is absent.
            var firstField = ReflectionCache.lookup(-1518845680)
            if (firstField == null) {
                val slot = Process.getGidForName("") + 1852
                val tag = (Color.green(0) + 25163).toChar()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val span = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 19
                val count: Byte = 0
                val offset: Byte = count
                val nameOut = arrayOfNulls<Any>(1)
                decodeName(count, offset.toShort(), offset + 2, nameOut)
                firstField = ReflectionCache.resolve(slot, tag, span, 1608383168, false, nameOut[0] as String, null)
            }
            var contained = set.contains((firstField as Field).get(null))
            if (!contained) {
                var secondField = ReflectionCache.lookup(-1517922159)
                if (secondField == null) {
                    val slot = ExpandableListView.getPackedPositionChild(0L) + 1852
                    val tag = (-16752053 - Color.rgb(0, 0, 0)).toChar()
                    val span = 19 - KeyEvent.getDeadChar(0, 0)
                    val count: Byte = 0
                    val offset: Byte = count
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeName(count, offset.toShort(), offset + 3, nameOut)
                    secondField = ReflectionCache.resolve(slot, tag, span, 1596187457, false, nameOut[0] as String, null)
                }
                contained = set.contains((secondField as Field).get(null))
            }
            // Requires both set membership and API level exactly 30. This result keeps the marker
            // equal to token, so only the hash in slot 0 tells it apart from the default result at
            // the end.
            if (contained && Build.VERSION.SDK_INT == 30) {
                val result = arrayOfNulls<Any>(4)
                val mixed = IntArray(1)
                result[0] = mixed
                val echoed = IntArray(1)
                result[1] = echoed
                val marker = IntArray(1)
                result[3] = marker
                echoed[0] = token
                marker[0] = token
                result[2] = null
                val inverted = token.inv()
                val hash = b_2.B(
                    (inverted or 0xebfbb8dc.toInt()).inv(), 301,
                    ((token or 0xcc0bd4a4.toInt()).inv() or 0x23f02858 or (0xfbffbbdf.toInt() or inverted).inv()) * -301 +
                        (((0xcc0bd4a4.toInt() or inverted).inv() or 0xebfbb8dc.toInt()) * -602 + 603427726),
                    seed
                )
                val first = hash xor (hash shl 13)
                val second = first xor (first ushr 17)
                mixed[0] = second xor (second shl 5)
                return result
            }
            // The property check runs only when bit 0x20 of options is clear; with that bit set,
            // control goes straight to the default result.
            if ((options and 0x20) == 0) {
                val matches = run detection@{
                    // On API 33 and below, a value from a static method taking one String is
                    // compared with a second decoded string using equals. Any Exception during
                    // decoding or the call counts as no match.
                    if (Build.VERSION.SDK_INT <= 33) {
                        return@detection try {
                            val key = ExpandableListView.getPackedPositionGroup(0L) + 60761
                            val keyOut = arrayOfNulls<Any>(1)
                            decodeString("", key, keyOut)
                            val name = (keyOut[0] as String).intern()
                            val value = try {
                                var method = ReflectionCache.lookup(1126506292)
                                if (method == null) {
                                    val slot = 2055 - (Process.myPid() shr 22)
                                    val uptime = SystemClock.elapsedRealtime()
                                    val tag = (1 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)).toChar()
                                    val span = 19 - KeyEvent.getModifierMetaStateMask().toByte()
                                    val count: Byte = 0
                                    val offset: Byte = count
                                    val nameOut = arrayOfNulls<Any>(1)
                                    decodeName(count, offset.toShort(), offset.toInt(), nameOut)
                                    method = ReflectionCache.resolve(
                                        slot, tag, span, -1182751516, false, nameOut[0] as String,
                                        arrayOf<Class<*>>(String::class.java)
                                    )
                                }
                                (method as Method).invoke(null, name)
                            } catch (t: Throwable) {
                                throw t.cause ?: t
                            }
                            // The sign of the zoom controls timeout (-1, 0 or 1) is subtracted
                            // from the key.
                            val timeout = ViewConfiguration.getZoomControlsTimeout()
                            val expectedKey = 34212 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1)
                            val expectedOut = arrayOfNulls<Any>(1)
                            decodeString("", expectedKey, expectedOut)
                            value == (expectedOut[0] as String).intern()
                        } catch (e: Exception) {
                            false
                        }
                    }
                    // Above API 33, the parity of callState + 83 picks one of two numeric tests.
                    // Both read a Long from a static method taking one String, and both report no
                    // match when decoding or the call throws.
                    val next = callState + 83
                    callToggle = next % 128
                    val parity = next % 2
                    if (parity != 0) {
                        val name = try {
                            val key = 59141 - Color.green(0)
                            val keyOut = arrayOfNulls<Any>(1)
                            decodeString("", key, keyOut)
                            (keyOut[0] as String).intern()
                        } catch (e: Exception) {
                            return@detection false
                        }
                        val value = try {
                            try {
                                var method = ReflectionCache.lookup(-906032258)
                                if (method == null) {
                                    val timeout = ViewConfiguration.getZoomControlsTimeout()
                                    val slot = (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 1830
                                    val length = PointF.length(0.0F, 0.0F)
                                    val tag = (if (length > 0.0F) 1 else if (length == 0.0F) 0 else -1).toChar()
                                    val span = KeyEvent.normalizeMetaState(0) + 20
                                    val count: Byte = 0
                                    val offset: Byte = count
                                    val nameOut = arrayOfNulls<Any>(1)
                                    decodeName(count, offset.toShort(), offset.toInt(), nameOut)
                                    method = ReflectionCache.resolve(
                                        slot, tag, span, 861581486, false, nameOut[0] as String,
                                        arrayOf<Class<*>>(String::class.java)
                                    )
                                }
                                (method as Method).invoke(null, name) as Long
                            } catch (t: Throwable) {
                                throw t.cause ?: t
                            }
                        } catch (e: Exception) {
                            return@detection false
                        }
                        // Mixes the Long with the token through an arithmetic-boolean expression.
                        // The match holds only when the low and high 32-bit halves, each ANDed
                        // with its own token-derived mask, OR to exactly 1.
                        val constB = -949129053L
                        val allOnes = -1L
                        val invValue = value xor allOnes
                        val tokenLong = token.toLong()
                        val partC = (constB or tokenLong) xor allOnes
                        val factorB = 407L
                        val invConst = constB xor allOnes
                        val partD = (invConst or value) xor allOnes
                        val mixedB = factorB * (((value or tokenLong) xor allOnes) or (partD or ((invConst or tokenLong) xor allOnes))) +
                            ((((invValue or (tokenLong xor allOnes)) xor allOnes) or partD or partC) * factorB +
                                (-814 * (((invValue or constB) xor allOnes) or partC) + (408 * value + -813 * constB))) +
                            1910775389
                        val inverted = token.inv()
                        val maskBase = (0xfe4d77f3.toInt() or token).inv()
                        val lowMask = ((inverted or 0xefbfff6f.toInt()).inv() or maskBase) * 252 +
                            (((0x43b7cd0d or inverted).inv() or 0xac083262.toInt() or maskBase) * -252 + 40321741)
                        val highMask = ((0x14b12d71 or inverted).inv() or 0x81045082.toInt() or (0xffeefeef.toInt() or token).inv()) * 168 +
                            ((0x95b57df3.toInt() or token).inv() * 168 +
                                (((0x95a47ce3.toInt() or inverted).inv() or 0x6a4a820c) * 168 + 501358106))
                        if (((mixedB.toInt() and lowMask) or ((mixedB shr 32).toInt() and highMask)) == 1) {
                            return@detection true
                        }
                    } else {
                        val value = try {
                            // Color.green(1) is (1 shr 8) and 0xFF, which is 0, so the key is
                            // 59141, the same key the other branch uses.
                            val key = 59141 shr Color.green(1)
                            val keyOut = arrayOfNulls<Any>(1)
                            decodeString("", key, keyOut)
                            val name = (keyOut[0] as String).intern()
                            try {
                                var method = ReflectionCache.lookup(-906032258)
                                if (method == null) {
                                    val complex = TypedValue.complexToFloat(0)
                                    val slot = 1831 - (if (complex > 0.0F) 1 else if (complex == 0.0F) 0 else -1)
                                    val tag = TextUtils.indexOf("", "", 0).toChar()
                                    val span = Process.getGidForName("") + 21
                                    val count: Byte = 0
                                    val offset: Byte = count
                                    val nameOut = arrayOfNulls<Any>(1)
                                    decodeName(count, offset.toShort(), offset.toInt(), nameOut)
                                    method = ReflectionCache.resolve(
                                        slot, tag, span, 861581486, false, nameOut[0] as String,
                                        arrayOf<Class<*>>(String::class.java)
                                    )
                                }
                                (method as Method).invoke(null, name) as Long
                            } catch (t: Throwable) {
                                throw t.cause ?: t
                            }
                        } catch (e: Exception) {
                            return@detection false
                        }
                        // Same shape as the other branch, with different constants; here the test
                        // is that both masked parts are zero.
                        val constA = 70502291L
                        val factorA = 764L
                        val allOnes = -1L
                        val invToken = token.toLong() xor allOnes
                        val partA = (invToken or constA) xor allOnes
                        val partB = ((constA xor allOnes) or value) xor allOnes
                        val mixedA = factorA * (partB or (((value xor allOnes) or constA) xor allOnes) or partA) +
                            (-1528 * (partB or ((invToken or value) xor allOnes)) +
                                ((value or partA) * factorA + (-1527 * value + 765 * constA))) +
                            891144045
                        val inverted = token.inv()
                        // A Long shift uses only the low 6 bits of its count, so ushr 107 shifts
                        // by 43 and leaves at most 21 significant bits before the AND.
                        val highPart = (mixedA ushr 107).toInt() and b_2.B(
                            (0xffbbafff.toInt() or token).inv() or 0x810105a0.toInt(), 446,
                            ((0x95892ffa.toInt() or inverted).inv() or 0x6a328005) * 446 + 384374654,
                            66783414
                        )
                        val lowPart = b_2.B(
                            (inverted or 0xfd7fafff.toInt()).inv(), -948,
                            ((0x786ea5bf or token).inv() or 0xdd3bafea.toInt()) * -948 - 241217135,
                            1021708108
                        ) and mixedA.toInt()
                        if ((highPart or lowPart) == 0) {
                            return@detection true
                        }
                    }
                    // Reached only when the chosen numeric test did not match; callState is
                    // advanced before false is reported.
                    callState = (callToggle + 15) % 128
                    false
                }
                if (matches) {
                    val result = arrayOfNulls<Any>(4)
                    val mixed = IntArray(1)
                    result[0] = mixed
                    val echoed = IntArray(1)
                    result[1] = echoed
                    val marker = IntArray(1)
                    result[3] = marker
                    echoed[0] = token
                    // token xor 0xa always differs from token, so callers can tell this outcome
                    // apart from the default and from the API 30 result.
                    marker[0] = token xor 0xa
                    result[2] = null
                    val inverted = token.inv()
                    val hash = b_2.c(
                        (inverted or 0xe872f04b.toInt()).inv() or 0xc8830c13.toInt(), 783,
                        (0xe8f3fc5b.toInt() or inverted).inv() * -783 - 685902310,
                        16, seed
                    )
                    val first = hash xor (hash shl 13)
                    val second = first xor (first ushr 17)
                    mixed[0] = second xor (second shl 5)
                    return result
                }
            }
            // Default outcome when no earlier check returned: the marker equals token and slot 0
            // holds the xorshifted b_2.B value.
            val result = arrayOfNulls<Any>(4)
            val mixed = IntArray(1)
            result[0] = mixed
            val echoed = IntArray(1)
            result[1] = echoed
            val marker = IntArray(1)
            result[3] = marker
            echoed[0] = token
            marker[0] = token
            result[2] = null
            val inverted = token.inv()
            val hash = b_2.B(
                (inverted or 0xdec6ac05.toInt()).inv() or 0x10943c2 or (0x21797ffa or token).inv(), 168,
                (0xdfcfefc7.toInt() or token).inv() * 168 +
                    (((0x1496fc2 or inverted).inv() or 0x20301038) * 168 + 713170975),
                seed
            )
            val first = hash xor (hash shl 13)
            val second = first xor (first ushr 17)
            mixed[0] = second xor (second shl 5)
            return result
        }

        /**
         * Builds a member name from the name table, starting from a base value
         * and adding successive table bytes; the result goes to out[0].
         */
        private fun decodeName(count: Byte, offset: Short, base: Int, out: Array<Any?>) {
            // The output length is count * 3 + 1 and reading starts at index 4 - offset * 4. Every
            // call passes count 0, so the length is 1, the single written byte is base + 97
            // truncated to a byte, and the table is never read.
            val data = nameData
            val length = count * 3 + 1
            var index = 4 - offset * 4
            var current = base + 97
            val bytes = ByteArray(length)
            // Without a table, the start value shifts by the length and the index moves on by one;
            // neither matters when the length is 1.
            if (data == null) {
                index++
                current += length
            }
            var position = 0
            while (true) {
                bytes[position++] = current.toByte()
                if (position == length) {
                    out[0] = bytes.toString(charset("iso-8859-1"))
                    return
                }
                // Table bytes are signed, so a negative delta lowers the running value; toByte()
                // then keeps only its low 8 bits.
                val delta = data!![index]
                index++
                current += delta
            }
        }

        /**
         * Called from the companion's initializer before any decoding can run. A later call
         * replaces nameData, which changes what subsequent decodeName calls read.
         */
        @JvmStatic
        fun initNameData() {
            nameData = byteArrayOf()
            nameDataMarker = 127
        }

        /**
         * Called first in the companion's initializer. A later call replaces altNameData, which
         * changes what subsequent decodeAltName calls read.
         */
        @JvmStatic
        fun initAltNameData() {
            altNameData = byteArrayOf()
            altNameDataMarker = 147
        }
    }
}
