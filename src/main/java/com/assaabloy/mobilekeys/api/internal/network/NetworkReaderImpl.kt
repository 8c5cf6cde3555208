/*
 * Implements a network reader controller that opens a reader session for a URI. It either opens
 * the session directly or hands that work to IntegrityChecker.runInBackground. A session is built
 * from the MobileKeys instance, a ConnectionEvents object labelled from the URI and the settings,
 * and a SocketConnection over the stored parameters. The companion adds a static environment probe
 * that reaches platform members through ReflectionCache under names built at runtime by the
 * decoder helpers, and reports the outcome as a four-slot array of status words. All code shares
 * static counters kept modulo 128, plus name tables and mix keys that the static initializer sets
 * before any decoder runs.
 */
package com.assaabloy.mobilekeys.api.internal.network

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.assaabloy.mobilekeys.api.MobileKeys
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.assaabloy.mobilekeys.api.ReflectionHelper
import com.assaabloy.mobilekeys.api.internal.ApiConfig
import com.assaabloy.mobilekeys.api.internal.NetworkSessionOpener
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.internal.config.ApiSettings
import com.assaabloy.mobilekeys.api.network.NetworkParameters
import com.assaabloy.mobilekeys.api.network.NetworkReaderController
import com.assaabloy.mobilekeys.common.closing.IntegrityChecker
import com.lorrivel.support.ByteCursor
import com.lorrivel.support.CharCursor3
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Both constructor values are held for the object's lifetime: parameters is returned unchanged by
 * networkConfiguration and also given to each SocketConnection, and settings goes into each
 * ConnectionEvents.
 */
class NetworkReaderImpl(
    private val parameters: NetworkParameters,
    private val settings: ApiSettings,
) : NetworkReaderController {

    override fun networkConfiguration(): NetworkParameters {
        // Only the shared guard counters move here. From the initial oddGuard of 1, evenGuard
        // becomes (1 + 21) % 128 = 22 and oddGuard becomes (22 + 59) % 128 = 81.
        val next = (oddGuard + 21) % 128
        evenGuard = next
        val config = parameters
        val check = next + 59
        oddGuard = check % 128
        if (check % 2 == 0) {
            throw NullPointerException()
        }
        return config
    }

    override fun openNetworkReader(uri: Uri) {
        // The Boolean from the synchronous open is not passed back, so this caller cannot tell
        // whether the session opened.
        IntegrityChecker.runInBackground { openNetworkReaderSynchronous(uri) }
        oddGuard = (evenGuard + 35) % 128
    }

    override fun openNetworkReaderSynchronous(uri: Uri): Boolean {
        // The MobileKeys instance comes from the MobileKeysApi singleton on every call, so no
        // instance is held between opens.
        val mk: MobileKeys = MobileKeysApi.getInstance().mobileKeys
        // The ConnectionEvents label is host, then path, then ':' and port. A host h, path /p and
        // port 443 give "h/p:443". A URI with no explicit port yields -1 from Uri.getPort, so the
        // label ends in ":-1".
        val opened = NetworkSessionOpener.open(
            mk,
            ConnectionEvents(uri.host + uri.path + ':' + uri.port, settings),
            SocketConnection(parameters, uri),
            ApiConfig.DEFAULT_FLAGS,
        )
        // The guard update follows the open, so the counters move only once
        // NetworkSessionOpener.open has returned normally.
        val check = evenGuard + 27
        oddGuard = check % 128
        if (check % 2 == 0) {
            throw NullPointerException()
        }
        return opened
    }

    companion object {

        /**
         * Byte tables used by decodeMemberName and decodeMethodName: each decoded byte after the
         * first is the previous byte minus the next table entry.
         */
        private var memberNameBytes: ByteArray? = null
        private var memberNameKey: Int = 0
        private var methodNameBytes: ByteArray? = null
        private var methodNameKey: Int = 0
        /**
         * These two counters belong to decryptCharString and decryptLongString and are kept apart
         * from evenGuard and oddGuard, which the instance methods and checkEnvironment advance.
         */
        private var decodeEvenGuard: Int = 0
        private var decodeOddGuard: Int = 0
        /**
         * These counters start at 0 and 1 and only ever grow by positive steps before % 128, so
         * they stay in 0..127.
         */
        private var evenGuard: Int = 0
        private var oddGuard: Int = 0
        /**
         * The three mix keys are used only in decryptCharString's per-character combine, and
         * longStringKey only in decryptLongString. Each is xored with a fixed mask before use.
         */
        private var mixKeyLong: Long = 0L
        private var mixKeyInt: Int = 0
        private var mixKeyChar: Char = '\u0000'
        private var longStringKey: Long = 0L

        /**
         * Class initialization runs this block before any static call, so the tables, counters and
         * keys are set before the first decode. The name tables are filled before the counters are
         * reset.
         */
        init {
            initMethodNames()
            decodeEvenGuard = 0
            decodeOddGuard = 1
            initMemberNames()
            evenGuard = 0
            oddGuard = 1
            mixKeyLong = -2053564941477159612L
            mixKeyInt = -468787900
            mixKeyChar = '\u9d96'
            longStringKey = 3101183363164199650L
        }

        @JvmStatic
        fun initMemberNames() {
            // Replaces the table and its key outright, so a second call resets decodeMemberName's
            // input to the same state.
            memberNameBytes = byteArrayOf()
            memberNameKey = 56
        }

        @JvmStatic
        fun initMethodNames() {
            // Works like initMemberNames but for the table read by decodeMethodName.
            methodNameBytes = byteArrayOf()
            methodNameKey = 155
        }

        // Same ordering as a primitive comparison: NaN counts as below zero.
        private fun signum(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

        /**
         * Returns -1, 0 or 1. Callers add it to constants, so for example
         * signum(SystemClock.uptimeMillis()) + 1850 is 1851 for any positive uptime.
         */
        private fun signum(value: Long): Int = if (value < 0L) -1 else if (value == 0L) 0 else 1

        @JvmStatic
        private fun decodeMethodName(lengthCode: Int, start: Short, offset: Short): String {
            // The first byte is start + 109. The table index begins at offset * 3 + 4, and the
            // length is 1 - 2 * lengthCode, so lengthCode 0 gives 1 and lengthCode -2 gives 5.
            var value = start + 109
            val length = 1 - lengthCode * 2
            var index = offset * 3 + 4
            val source = methodNameBytes
            val bytes = ByteArray(length)
            var position = 0
            var step: Int
            // With no table, step is set to the length, so the loop writes start + 109 - length as
            // the first byte.
            if (source == null) {
                step = length
            } else {
                // With a table, the first byte is written unchanged. A one-byte name returns here
                // without reading the table, and every caller in this class passes lengthCode 0.
                bytes[position++] = value.toByte()
                if (position == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                step = source[index].toInt()
            }
            while (true) {
                // Each further byte is the previous value minus the table entry, and the index
                // moves one entry per byte. ISO_8859_1 maps each byte to one char in 0..255, so
                // negative bytes become chars 128 to 255.
                value += -step
                index++
                bytes[position++] = value.toByte()
                if (position == length) {
                    break
                }
                step = source!![index].toInt()
            }
            return String(bytes, Charsets.ISO_8859_1)
        }

        @JvmStatic
        private fun decodeMemberName(start: Short, base: Int, lengthCode: Short, out: Array<Any?>) {
            // The index starts at 4 - 4 * start, the first byte at 100 - base, and the length is 2
            // * lengthCode + 1. Every call here passes lengthCode 0, so the name is the single
            // byte 100 - base and the table is never read.
            var index = 4 - start * 4
            val source = memberNameBytes
            var value = 100 - base
            val length = lengthCode * 2 + 1
            val bytes = ByteArray(length)
            var position = 0
            // With no table, the first byte becomes length minus the start index, and the index
            // moves one step past it.
            if (source == null) {
                value = -index + length
                index++
            }
            while (true) {
                val next = position + 1
                // The result is written into out[0] rather than returned, matching how
                // decryptCharString and decryptLongString report their strings.
                bytes[position] = value.toByte()
                if (next == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val step = source!![index]
                index++
                position = next
                value = -step + value
            }
        }

        /**
         * Runs the environment checks and returns the status words: slot 0 holds the mixed
         * outcome, slots 1 and 3 the token or a token variant marking the failed check.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun checkEnvironment(context: Context?, token: Int, flags: Int, seed: Int): Array<Any?> {
            // Slot 1 echoes the token on every return and slot 2 is always null. Only slot 3
            // departs from the token: token xor 1 when the read field has the bit with value 2
            // set, and token xor 0xa when the property or number check matches. Slot 0 comes from
            // b_2.c or b_2.B with constants that differ per path.
            evenGuard = (oddGuard + 21) % 128
            // A null context skips every reflective step and returns at once with slot 3 equal to
            // the token.
            if (context == null) {
                val result = arrayOfNulls<Any>(4)
                val outcome = IntArray(1)
                result[0] = outcome
                val echo = IntArray(1)
                result[1] = echo
                val status = IntArray(1)
                result[3] = status
                echo[0] = token
                status[0] = token
                result[2] = null
                val mixed = b_2.c(
                    (token or 0xed2ab687.toInt()).inv() or (0x32c52db0 or token).inv(), -1324,
                    (token.inv() or 0x20002480) * 1324 - 1986544131, 362504250, seed,
                )
                // The value from b_2.c is put through the shift-xor steps 13, 17 and 5. Every
                // return path scrambles its slot 0 word this same way.
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                outcome[0] = folded xor (folded shl 5)
                return result
            }
            val fieldOwner = try {
                // The platform values are shifted right by 16, which drops their low 16 bits, and
                // combined with constants to form the decoder's shift and seed.
                val classShift = (ViewConfiguration.getScrollBarFadeDuration() shr 16) - 1275371763
                val classSeed = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
                val className = arrayOfNulls<Any>(1)
                decryptCharString(classShift, "", classSeed, "\u0000\u0000\u0000\u0000", "", className)
                val ownerType = Class.forName(className[0] as String)
                val methodSeed = TextUtils.lastIndexOf("", '0', 0, 0) + 35730
                val methodName = arrayOfNulls<Any>(1)
                decryptLongString("", methodSeed, methodName)
                // The owner type is found through Class.forName, and a no-argument method of it is
                // called on the context. Its result is the object whose int field is read below.
                ownerType.getMethod(methodName[0] as String).invoke(context)
            } catch (e: Throwable) {
                // Method.invoke wraps the target's exception in an InvocationTargetException, so
                // the cause is rethrown to surface the original error. Errors raised outside
                // invoke have no cause and are rethrown as they are.
                throw e.cause ?: e
            }
            val typeShift = KeyEvent.getMaxKeyCode() shr 16
            val typeSeed = (MotionEvent.axisFromString("") + 1).toChar()
            val typeName = arrayOfNulls<Any>(1)
            decryptCharString(typeShift, "", typeSeed, "\u0000\u0000\u0000\u0000", "", typeName)
            val flagType = Class.forName(typeName[0] as String)
            val flagShift = -883855096 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
            val flagSeed = (Color.alpha(0) + 61746).toChar()
            val flagName = arrayOfNulls<Any>(1)
            decryptCharString(flagShift, "", flagSeed, "\u0000\u0000\u0000\u0000", "", flagName)
            val debugResult: Array<Any?>
            // The named int field is read from fieldOwner as a member of flagType. Only the bit
            // with value 2 picks the branch that sets slot 3 to token xor 1.
            if ((ReflectionHelper.readIntField(fieldOwner, flagType, flagName[0] as String) and 2) != 0) {
                debugResult = arrayOfNulls<Any>(4)
                val outcome = IntArray(1)
                debugResult[0] = outcome
                val echo = IntArray(1)
                debugResult[1] = echo
                val status = IntArray(1)
                debugResult[3] = status
                echo[0] = token
                status[0] = token xor 1
                debugResult[2] = null
                val inverted = token.inv()
                val mixed = b_2.c(
                    (inverted or 0x168105c2).inv(), 886,
                    ((inverted or 0x96ede75).inv() or 0x168105c2) * -1772 +
                        (((0xf691218a.toInt() or token).inv() or 0x440 or (inverted or 0x1fefdff7).inv()) * 886 +
                            1062065697),
                    16, seed,
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                outcome[0] = folded xor (folded shl 5)
            } else {
                debugResult = arrayOfNulls<Any>(4)
                val outcome = IntArray(1)
                debugResult[0] = outcome
                val echo = IntArray(1)
                debugResult[1] = echo
                val status = IntArray(1)
                debugResult[3] = status
                echo[0] = token
                status[0] = token
                debugResult[2] = null
                val mixed = b_2.B(
                    (0xc3365c5a.toInt() or token).inv() or 0xe3264092.toInt(), 376,
                    ((token.inv() or 0x3cc9a3a5).inv() or 0x101c48) * -376 + ((0x20101cc8 or token) * 376 + 932754287),
                    seed,
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                outcome[0] = folded xor (folded shl 5)
            }
            // Only the branch above changes slot 3, so the method returns here exactly when that
            // bit was set. Otherwise the words built in the else branch are thrown away.
            if ((debugResult[3] as IntArray)[0] != token) {
                return debugResult
            }
            val valueSet = try {
                // The cache is asked first by id, and the method is resolved only when that lookup
                // returns null. The resolved method is static and takes no arguments, and its
                // result is used as a Set.
                var method = ReflectionCache.getCached(-368062102)
                if (method == null) {
                    val name = arrayOfNulls<Any>(1)
                    decodeMemberName(0, 2, 0, name)
                    method = ReflectionCache.resolve(
                        signum(SystemClock.uptimeMillis()) + 1850,
                        (25163 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar(),
                        android.os.Process.getGidForName("") + 20,
                        279603898, false, name[0] as String, arrayOf<Class<*>>(),
                    )
                }
                (method as Method).invoke(null) as Set<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Both fields are static, so get(null) reads them. The second field is looked up only
            // when the first value is not in the set.
            var firstField = ReflectionCache.getCached(-1518845680)
            if (firstField == null) {
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val name = arrayOfNulls<Any>(1)
                decodeMemberName(0, 1, 0, name)
                firstField = ReflectionCache.resolve(
                    1851 - signum(fraction),
                    (25163 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(),
                    19 - View.combineMeasuredStates(0, 0),
                    1608383168, false, name[0] as String, null,
                )
            }
            var matched = valueSet.contains((firstField as Field).get(null))
            if (!matched) {
                var secondField = ReflectionCache.getCached(-1517922159)
                if (secondField == null) {
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val name = arrayOfNulls<Any>(1)
                    decodeMemberName(0, 0, 0, name)
                    secondField = ReflectionCache.resolve(
                        -16775365 - Color.rgb(0, 0, 0),
                        (signum(fraction) + 25163).toChar(),
                        19 - View.resolveSizeAndState(0, 0, 0),
                        1596187457, false, name[0] as String, null,
                    )
                }
                matched = valueSet.contains((secondField as Field).get(null))
            }
            // A set match counts only on API level 30. That path leaves slot 3 equal to the token,
            // just like the final fallback, so only slot 0 tells the two apart.
            if (matched && Build.VERSION.SDK_INT == 30) {
                oddGuard = (evenGuard + 57) % 128
                val result = arrayOfNulls<Any>(4)
                val outcome = IntArray(1)
                result[0] = outcome
                val echo = IntArray(1)
                result[1] = echo
                val status = IntArray(1)
                result[3] = status
                echo[0] = token
                status[0] = token
                result[2] = null
                val inverted = token.inv()
                val mixed = b_2.B(
                    (0xc2a6485 or inverted).inv() or 0xd3e5b742.toInt(), 68,
                    (0xf3f5bf7a.toInt() or inverted).inv() * -68 +
                        (((token or 0xf3d59b7a.toInt()).inv() or ((0xdfeff7c7.toInt() or inverted).inv() or 0x202400)) *
                            -68 + 304998915),
                    seed,
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                outcome[0] = folded xor (folded shl 5)
                return result
            }
            // When bit 0x20 of flags is set, both property checks are skipped and control goes
            // straight to the fallback result.
            if ((flags and 0x20) == 0) {
                val next = oddGuard + 45
                evenGuard = next % 128
                val parity = next % 2
                val matches = run check@{
                    try {
                        // The parity of the counter sum picks the API ceiling: an odd sum allows
                        // levels up to 97, an even sum up to 33. A level above the ceiling skips
                        // the string comparison and falls through to the numeric check.
                        if (if (parity != 0) Build.VERSION.SDK_INT <= 97 else Build.VERSION.SDK_INT <= 33) {
                            val propertyShift = -1245064 - AndroidCharacter.getMirror('0').code
                            val propertySeed = (signum(SystemClock.elapsedRealtime()) + 6928).toChar()
                            val propertyName = arrayOfNulls<Any>(1)
                            decryptCharString(propertyShift, "", propertySeed, "\u0000\u0000\u0000\u0000", "", propertyName)
                            val property = propertyName[0] as String
                            // The inner catch rethrows the unwrapped cause. The outer catch then
                            // turns any Exception into a non-match, but an Error still escapes
                            // checkEnvironment.
                            val value = try {
                                var method = ReflectionCache.getCached(1126506292)
                                if (method == null) {
                                    val name = arrayOfNulls<Any>(1)
                                    decodeMemberName(0, 3, 0, name)
                                    method = ReflectionCache.resolve(
                                        Color.blue(0) + 2055,
                                        (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                                        20 - (KeyEvent.getMaxKeyCode() shr 16),
                                        -1182751516, false, name[0] as String, arrayOf<Class<*>>(String::class.java),
                                    )
                                }
                                (method as Method).invoke(null, property)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val expectedShift = 1122480153 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                            val expectedSeed = (22863 - KeyEvent.normalizeMetaState(0)).toChar()
                            val expected = arrayOfNulls<Any>(1)
                            decryptCharString(expectedShift, "", expectedSeed, "\u0000\u0000\u0000\u0000", "", expected)
                            // The value is compared with the decoded string by equals, so a null
                            // or non-String result never matches.
                            return@check value == expected[0] as String
                        }
                    } catch (e: Exception) {
                        return@check false
                    }
                    oddGuard = (evenGuard + 69) % 128
                    try {
                        val propertyShift = TextUtils.lastIndexOf("", '0', 0) + 1
                        val propertySeed = (15027 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar()
                        val propertyName = arrayOfNulls<Any>(1)
                        decryptCharString(propertyShift, "", propertySeed, "\u0000\u0000\u0000\u0000", "", propertyName)
                        val property = propertyName[0] as String
                        // Casting to Long fails when the result is null or of another type. That
                        // failure lands in the catch below and counts as no match.
                        val longValue = try {
                            var method = ReflectionCache.getCached(-906032258)
                            if (method == null) {
                                val name = arrayOfNulls<Any>(1)
                                decodeMemberName(0, 3, 0, name)
                                method = ReflectionCache.resolve(
                                    signum(ViewConfiguration.getZoomControlsTimeout()) + 1830,
                                    ExpandableListView.getPackedPositionGroup(0L).toChar(),
                                    (KeyEvent.getMaxKeyCode() shr 16) + 20,
                                    861581486, false, name[0] as String, arrayOf<Class<*>>(String::class.java),
                                )
                            }
                            (method as Method).invoke(null, property) as Long
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val constant = -816518551L
                        val tokenLong = token.toLong()
                        val allOnes = -1L
                        val notToken = tokenLong xor allOnes
                        val factor = 521L
                        val notConstant = constant xor allOnes
                        // This Long arithmetic wraps on overflow. The mixed value depends only on
                        // the property value and the token.
                        val mixed = factor * (((notConstant or (longValue xor allOnes)) xor allOnes) or
                            ((notConstant or tokenLong) xor allOnes) or
                            ((longValue or (notToken or constant)) xor allOnes)) +
                            ((longValue or tokenLong) * factor +
                                (-1042 * (constant or ((notToken or longValue) xor allOnes)) +
                                    (-520 * longValue + 522 * constant))) +
                            1778164887
                        val inverted = token.inv()
                        val masked = (0x9128d721.toInt() or token).inv()
                        // The upper and lower 32 bits are each masked with a token-dependent
                        // constant. The check matches only when their bitwise OR is exactly 1.
                        val high = (mixed shr 32).toInt() and
                            ((0x20490180 or (0x604f31e1 or token).inv() or (0x9fb0ce1e.toInt() or inverted).inv()) * 988 +
                                (((0xb5f9878c.toInt() or inverted).inv() or 0xa004812) * -1976 +
                                    ((token or 0x20490180) * 988 + 100110546)))
                        val low = mixed.toInt() and
                            ((masked or 0x8040014) * 658 + ((0x88040415.toInt() or masked) * -658 - 1436551961))
                        if ((high or low) == 1) {
                            return@check true
                        }
                    } catch (e: Exception) {
                        // A failed lookup counts as no match.
                    }
                    false
                }
                // A match sets slot 3 to token xor 0xa, so a token of 0x10 reports 0x1a.
                if (matches) {
                    val result = arrayOfNulls<Any>(4)
                    val outcome = IntArray(1)
                    result[0] = outcome
                    val echo = IntArray(1)
                    result[1] = echo
                    val status = IntArray(1)
                    result[3] = status
                    echo[0] = token
                    status[0] = token xor 0xa
                    result[2] = null
                    val inverted = token.inv()
                    val masked = (token or 0xffefda37.toInt()).inv()
                    val mixed = b_2.c(
                        (inverted or 0xe21e2fec.toInt()).inv() or masked, 502,
                        ((0xc21e25ec.toInt() or inverted).inv() or 0x20000a00 or masked) * -502 - 536641481,
                        16, seed,
                    )
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    outcome[0] = folded xor (folded shl 5)
                    return result
                }
            }
            // This fallback is reached when bit 0x20 of flags was set or neither property check
            // matched. Slot 3 keeps the token.
            val result = arrayOfNulls<Any>(4)
            val outcome = IntArray(1)
            result[0] = outcome
            val echo = IntArray(1)
            result[1] = echo
            val status = IntArray(1)
            result[3] = status
            echo[0] = token
            status[0] = token
            result[2] = null
            val inverted = token.inv()
            val mixed = b_2.B(
                (inverted or 0xffef7fff.toInt()).inv() or (0xdfff9bc7.toInt() or inverted).inv(), 614,
                ((0xc8d298c7.toInt() or inverted).inv() or 0x172d0300 or (0xe8c27cff.toInt() or inverted).inv()) * -1228 +
                    ((0xdfef1bc7.toInt() or token) * 614 + 878553325),
                seed,
            )
            val shifted = mixed xor (mixed shl 13)
            val folded = shifted xor (shifted ushr 17)
            outcome[0] = folded xor (folded shl 5)
            return result
        }

        @JvmStatic
        private fun decryptCharString(
            shift: Int,
            source: String?,
            seed: Char,
            keyText: String?,
            stateText: String?,
            out: Array<Any?>,
        ) {
            // The decode counters advance on each call, and decryptLongString advances the same
            // pair.
            val next = decodeEvenGuard + 79
            decodeOddGuard = next % 128
            if (next % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            val stateChars = stateText?.toCharArray()
            val keyChars: CharArray?
            if (keyText != null) {
                decodeOddGuard = (decodeEvenGuard + 23) % 128
                keyChars = keyText.toCharArray()
            } else {
                keyChars = null
            }
            val sourceChars = source?.toCharArray()
            val cursor = CharCursor3()
            // The !! checks mean a null state, key or source text ends in NullPointerException.
            // The state needs at least one char and the key at least three, because index 0 and
            // index 2 are written below.
            val stateLength = stateChars!!.size
            val state = CharArray(stateLength)
            val keyLength = keyChars!!.size
            val key = CharArray(keyLength)
            // The working arrays are fresh copies and are changed in place as the loop runs.
            System.arraycopy(stateChars, 0, state, 0, stateLength)
            System.arraycopy(keyChars, 0, key, 0, keyLength)
            // The seed is folded into the first state char, and the shift is added to key[2]. The
            // Char conversion wraps that sum modulo 65536.
            state[0] = (state[0].code xor seed.code).toChar()
            key[2] = (key[2].code + shift).toChar()
            val length = sourceChars!!.size
            val result = CharArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                // Both the key index and the swap index come from reflected static methods that
                // take the cursor. The loop does not compute them itself.
                val keyIndex = try {
                    var method = ReflectionCache.getCached(873914129)
                    if (method == null) {
                        method = ReflectionCache.resolve(
                            2173 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                            (TextUtils.lastIndexOf("", '0') + 1).toChar(),
                            19 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                            -827104063, false, decodeMethodName(0, 7, 0), arrayOf<Class<*>>(Any::class.java),
                        )
                    }
                    (method as Method).invoke(null, cursor) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val swapIndex = try {
                    var method = ReflectionCache.getCached(-1039370225)
                    if (method == null) {
                        method = ReflectionCache.resolve(
                            ExpandableListView.getPackedPositionGroup(0L) + 1335,
                            (signum(AudioTrack.getMinVolume()) + 13446).toChar(),
                            19 - View.resolveSize(0, 0),
                            950649823, false, decodeMethodName(0, 3, 0), arrayOf<Class<*>>(Any::class.java),
                        )
                    }
                    (method as Method).invoke(null, cursor) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The state is read at cursor.index % 4, so once the source is longer than three
                // chars the state needs at least four. A state char of 2 gives 2 * 32718 = 65436.
                val mixedState = state[cursor.index % 4].code * 32718
                val keyChar = key[keyIndex]
                try {
                    var method = ReflectionCache.getCached(-1601527265)
                    if (method == null) {
                        method = ReflectionCache.resolve(
                            (ViewConfiguration.getDoubleTapTimeout() shr 16) + 1949,
                            (TextUtils.indexOf("", '0') + 48517).toChar(),
                            (KeyEvent.getMaxKeyCode() shr 16) + 20,
                            1513036239, false, decodeMethodName(0, 5, 0),
                            arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java),
                        )
                    }
                    (method as Method).invoke(null, cursor, mixedState, keyChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val mixedSwap = state[swapIndex].code * 32718
                // The key is not written between the two reads, so swapKeyChar always equals
                // keyChar.
                val swapKeyChar = key[keyIndex]
                val replacement = try {
                    var method = ReflectionCache.getCached(-1818741584)
                    if (method == null) {
                        // The decoded name's start is the table size, and its offset is that size
                        // minus 4. With lengthCode 0 only start + 109 is written, so the offset is
                        // never used to read the table.
                        val nameLength = methodNameBytes!!.size.toByte()
                        method = ReflectionCache.resolve(
                            signum(AudioTrack.getMaxVolume()) + 1566,
                            (Color.argb(0, 0, 0, 0) + 57245).toChar(),
                            27 - TextUtils.indexOf("", "", 0),
                            1765642080, false,
                            decodeMethodName(0, nameLength.toShort(), (nameLength - 4).toByte().toShort()),
                            arrayOf<Class<*>>(Int::class.java, Int::class.java),
                        )
                    }
                    (method as Method).invoke(null, mixedSwap, swapKeyChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The replacement char goes into the key and cursor.current goes into the state,
                // both at the swap index, before the output char is formed.
                key[swapIndex] = replacement
                val current = cursor.current
                state[swapIndex] = current
                val position = cursor.index
                // Each output char is cursor.current xor the source char xor the three unmasked
                // mix keys. The int key is narrowed to Int and the char key to Char before
                // folding, and the total is narrowed to Char.
                result[position] = (((current.code xor sourceChars[position].code).toLong() xor
                    (mixKeyLong xor 0xe3804590e40edd44uL.toLong()) xor
                    (mixKeyInt.toLong() xor 0xe3804590e40edd44uL.toLong()).toInt().toLong() xor
                    (mixKeyChar.code.toLong() xor 0xe3804590e40edd44uL.toLong()).toInt().toChar().code.toLong())
                    .toInt()).toChar()
                // The index is advanced here, after the three reflected calls. The loop therefore
                // ends after exactly one output char per source char.
                cursor.index = position + 1
            }
            // The decoded string goes into out[0], the same way the other decoders report.
            out[0] = String(result)
        }

        @JvmStatic
        private fun decryptLongString(source: String?, seed: Int, out: Array<Any?>) {
            val chars: CharArray?
            if (source != null) {
                // The counter update happens only for a non-null source. A null source then fails
                // at the !! check below.
                val next = decodeOddGuard + 85
                decodeEvenGuard = next % 128
                chars = source.toCharArray()
                if (next % 2 != 0) {
                    throw ArithmeticException("/ by zero")
                }
            } else {
                chars = null
            }
            // The ByteCursor carries the seed and the position through every reflected call in
            // both passes.
            val cursor = ByteCursor()
            cursor.seed = seed
            val length = chars!!.size
            val decoded = LongArray(length)
            cursor.index = 0
            // Neither loop in this method advances cursor.index itself, so each pass ends only
            // through the index changes made by the reflected two-cursor call.
            while (cursor.index < chars.size) {
                val position = cursor.index
                decodeOddGuard = (decodeEvenGuard + 101) % 128
                val sourceChar = chars[position]
                // Each source char code is turned into a Long by a reflected static method that
                // also gets the cursor twice.
                val longValue = try {
                    var method = ReflectionCache.getCached(-1616210531)
                    if (method == null) {
                        method = ReflectionCache.resolve(
                            1522 - KeyEvent.normalizeMetaState(0),
                            (57548 - KeyEvent.keyCodeFromString("")).toChar(),
                            19 - signum(TypedValue.complexToFraction(0, 0.0f, 0.0f)),
                            1695493709, false, decodeMethodName(0, 0, 0),
                            arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java),
                        )
                    }
                    (method as Method).invoke(null, sourceChar.code, cursor, cursor) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Each Long is unmasked with longStringKey xor a fixed 64-bit mask before being
                // stored.
                decoded[position] = longValue xor (longStringKey xor 0xbb85b16d4217a3c2uL.toLong())
                try {
                    var method = ReflectionCache.getCached(-932564800)
                    if (method == null) {
                        method = ReflectionCache.resolve(
                            signum(AudioTrack.getMinVolume()) + 1647,
                            ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 19991).toChar(),
                            View.MeasureSpec.getSize(0) + 20,
                            852462352, false, decodeMethodName(0, 2, 0),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java),
                        )
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val result = CharArray(length)
            // The second pass resets the index and replays the advance call, so it covers the same
            // positions as the first pass.
            cursor.index = 0
            while (cursor.index < chars.size) {
                val position = cursor.index
                decodeEvenGuard = (decodeOddGuard + 69) % 128
                // Narrowing to Int and then to Char keeps only the low 16 bits of each decoded
                // Long.
                result[position] = decoded[position].toInt().toChar()
                try {
                    // This is the same cache id as the first pass, so once either pass has
                    // resolved the method, the lookup is shared, and resolve runs only on a null
                    // result.
                    var method = ReflectionCache.getCached(-932564800)
                    if (method == null) {
                        method = ReflectionCache.resolve(
                            1647 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                            (20039 - AndroidCharacter.getMirror('0').code).toChar(),
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 20,
                            852462352, false, decodeMethodName(0, 2, 0),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java),
                        )
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(result)
        }
    }
}
