/*
 * Reads int and long preference values by key and logs each lookup, all through one static entry
 * point, InternalHolder.dispatch, which picks its branch from its code and shift arguments. Before
 * a value is read, the branches bring a shared two-slot state array up to date: slot 0 is a
 * LongArray holding a stamp and slot 1 is an IntArray holding a token. That array lives in a
 * static field that MemberCache resolves by name, and each call reads it, replaces it and writes
 * it back. The companion counters cursor and altCursor are moved forward mod 128 along the way,
 * and their parity steers several inner branches.
 */
package com.selbevia.origo.api.sds.internal

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import androidx.security.crypto.EncryptedSharedPreferences
import com.guard.runtime.reflect.MemberCache
import com.guard.runtime.reflect.MethodTable
import java.lang.reflect.Field
import java.lang.reflect.Method
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Keeps the preferences name and alias it was built with, plus nullable slots for an
 * EncryptedSharedPreferences instance and its editor, which stay null until other code assigns
 * them.
 */
class SecurePrefs(
    @JvmField val prefsName: String,
    @JvmField val alias: String,
) {
    @JvmField
    var prefs: EncryptedSharedPreferences? = null

    @JvmField
    var editor: SharedPreferences.Editor? = null

    companion object {
        @JvmField
        var seed: Long = 0L

        @JvmField
        val dataTable: ByteArray? = null

        @JvmField
        var counter: Int = 0

        @JvmField
        var altCounter: Int = 0

        @JvmField
        var flags: Int = 0

        @JvmField
        val helper: InternalHolder = InternalHolder()

        @JvmField
        val log: Logger = LoggerFactory.getLogger(SecurePrefs::class.java)
    }

    /**
     * Holds the static dispatch routine and the byte tables and counters it reads and writes, all
     * shared across every SecurePrefs instance.
     */
    class InternalHolder {
        companion object {
            @JvmField
            val primaryTable: ByteArray? = null

            @JvmField
            val keyTable: ByteArray? = null

            @JvmField
            val auxTable: ByteArray? = null

            /**
             * Each assignment to cursor in dispatch is a sum taken mod 128, so starting from
             * non-negative values it stays in 0..127; its parity chooses paths in dispatch.
             */
            @JvmField
            var cursor: Int = 0

            /**
             * Updated the same way as cursor, as a sum mod 128, and read as the base for the next
             * cursor step, so the two counters advance in turn.
             */
            @JvmField
            var altCursor: Int = 0

            @JvmField
            val baseTime: Long = 0L

            @JvmField
            val mode: Int = 0

            // Routes to a long read, an int read or a nested int lookup, depending on the mixed selector.
            @Suppress("UNCHECKED_CAST")
            @JvmStatic
            fun dispatch(
                code: Int,
                shift: Int,
                arg: Int,
                args: Array<Any?>,
            ): Number {
                val notArg = arg.inv()
                // Each bit of the three bitwise terms combines to code bit + shift bit in every
                // one of the eight bit cases, so the expression works out to 160(code + shift) -
                // 159(code + shift), which is code + shift (wrapping at 32 bits); arg has no
                // effect on it. Example: 924724254 + -924724252 = 2.
                val selector =
                    (code or (shift.inv() or notArg).inv()) * 160 +
                        (((notArg or code).inv() or (code or shift).inv()) * -160 +
                            ((code.inv() or shift) * 160 + (shift * -159 + code * -159)))
                // Read once here, and indexed at 5, 27 and 54 on the reflective fetch paths to
                // build method names.
                val table = keyTable
                // Becomes the default value passed into the nested call at 211, unless the token
                // check there takes the other path.
                var passValue = 0
                // Holds a boxed Int on the selector-2 path and the fallback path, and a boxed Long
                // on the selector-1 path.
                val number: Number
                // Selector 1 reads a Long, selector 2 reads an Int and logs it, and any other
                // value runs the nested path, which calls back in with selector 2.
                if (selector != 1) {
                    if (selector != 2) {
                        // Callers must pass the key as a String in args[0] and a Number in
                        // args[1]; any other types fail these casts with ClassCastException.
                        val key = args[0] as String
                        val defaultValue = (args[1] as Number).toInt()
                        // The same id is looked up on every path, so all branches share one static
                        // field for the state array; resolve is called only when the lookup finds
                        // nothing.
                        var cached = MemberCache.lookup(86474412)
                        if (cached == null) {
                            val first = 961 - View.getDefaultSize(0, 0)
                            val second = (android.os.Process.myPid() shr 22) + 19
                            val marker = Color.blue(0).toChar()
                            val zero: Byte = 0
                            val minusOne = (zero - 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            // minusOne is -1 and (minusOne + 1) is 0, so decodeName receives 0, -1
                            // and 0 and puts the field name into name[0].
                            decodeName(zero, minusOne.toShort(), (minusOne + 1).toByte().toShort(), name)
                            cached = MemberCache.resolve(first, second, marker, 872400752, name[0] as String, null)
                        }
                        // Null when the field has not been assigned yet, which sends control
                        // straight to the reflective fetch.
                        val state = (cached as Field).get(null) as Array<Any?>?
                        var now = 0L
                        lateinit var fresh: Array<Any?>
                        // Copies the cached state while its stamp is still ahead of the clock; otherwise obtains it reflectively.
                        run refresh@{
                            if (state != null) {
                                val stamp = (state[0] as LongArray)[0]
                                // Invoked with a null receiver, so methods[0] must be a static
                                // method returning a Long; that result is compared with the stored
                                // stamp.
                                now = (MethodTable.methods[0] as Method).invoke(null) as Long
                                if (stamp > now) {
                                    // The new array keeps the layout the rest of dispatch expects:
                                    // slot 0 is a one-element LongArray copied from the old stamp,
                                    // and slot 1 is a one-element IntArray for the new token.
                                    val created = arrayOfNulls<Any>(2)
                                    val times = LongArray(1)
                                    created[0] = times
                                    created[1] = IntArray(1)
                                    times[0] = (state[0] as LongArray)[0]
                                    // Only the low 32 bits of the wall clock go into the mix, so
                                    // the token changes from call to call even when the stamp is
                                    // copied.
                                    val clock = System.currentTimeMillis().toInt()
                                    val notClock = clock.inv()
                                    val seedMix =
                                        b_2.B(
                                            (clock or 0xb8292857.toInt()).inv() or 0x10092045 or (0x175ba265 or notClock).inv(),
                                            904,
                                            ((notClock or 0x57dff7ed).inv() or (0xf8ad7ddf.toInt() or clock).inv()) * 904 +
                                                (((0xe8a45d9a.toInt() or clock).inv() or (0x47d6d7a8 or notClock).inv()) * -1808 + 740189557),
                                            -1038182732,
                                        )
                                    // Together with the next two lines this is one xorshift32 step
                                    // (shifts 13, 17 and 5) applied to seedMix; its result becomes
                                    // the new token.
                                    val stepOne = seedMix xor (seedMix shl 13)
                                    val stepTwo = stepOne xor (stepOne ushr 17)
                                    (created[1] as IntArray)[0] = stepTwo xor (stepTwo shl 5)
                                    fresh = created
                                    return@refresh
                                }
                            }
                            // Runs when there is no state or its stamp is not ahead: it looks up a
                            // class by a decoded name and calls a static method on it that takes
                            // one int, passing the same constant given as the last argument to
                            // b_2.B above.
                            try {
                                val callArgs = arrayOf<Any?>(-1038182732)
                                val blue = Color.blue(0)
                                val className = arrayOfNulls<Any>(1)
                                decodeChars(
                                    "",
                                    blue,
                                    className,
                                )
                                val target = Class.forName((className[0] as String).intern())
                                val first = table!![5]
                                val second = table[27]
                                val third = (-table[54]).toShort()
                                val methodName = arrayOfNulls<Any>(1)
                                decodeBytes(first, second, third, methodName)
                                fresh =
                                    target
                                        .getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                                        .invoke(null, *callArgs) as Array<Any?>
                            } catch (e: Throwable) {
                                // Method.invoke wraps failures in InvocationTargetException, so
                                // the cause is rethrown when present and the caller sees the
                                // underlying exception.
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                            // After a fetch the reference point is the new array's own stamp, not
                            // the value from methods[0].
                            now = (fresh[0] as LongArray)[0]
                        }
                        // The stamp is pushed 4910 units past now. Example: with now at 1000 the
                        // stored stamp becomes 5910, so a later call whose methods[0] value is
                        // below 5910 takes the copy path instead of fetching again.
                        val updated = now + 4910L
                        (fresh[0] as LongArray)[0] = updated
                        // The field is looked up again instead of reusing cached, and then the
                        // updated array replaces the old one, so the next dispatch call sees this
                        // stamp and token.
                        var cachedAgain = MemberCache.lookup(86474412)
                        if (cachedAgain == null) {
                            val first = TextUtils.indexOf("", '0') + 962
                            val second = 19 - View.MeasureSpec.getMode(0)
                            val minVolume = AudioTrack.getMinVolume()
                            val marker = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
                            val zero: Byte = 0
                            val minusOne = (zero - 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeName(zero, minusOne.toShort(), (minusOne + 1).toByte().toShort(), name)
                            cachedAgain = MemberCache.resolve(first, second, marker, 872400752, name[0] as String, null)
                        }
                        (cachedAgain as Field).set(null, fresh)
                        // The token goes through fixed arithmetic whose only use is to decide, at
                        // 205, whether the cursors move or passValue takes the caller's default.
                        val token = (fresh[1] as IntArray)[0]
                        val square = token * token
                        val partA = -(1992586715 * token)
                        val sumA = (square and partA) + (square or partA)
                        val partB = -(token * 1578747311)
                        val sumB = (sumA and partB) + (partB or sumA)
                        val mixed = ((sumB or 0xf84c3999.toInt()) shl 1) - (0xf84c3999.toInt() xor sumB)
                        val high19 = mixed shr 19
                        val scaled19 = ((high19 and 0x3ffe.inv()) + (high19 or 0xffffc001.toInt())) / 8192
                        val bumped19 = (scaled19 and 1) + (scaled19 or 1)
                        val high27 = mixed shr 27
                        val scaled27 = ((high27 and 0x3e.inv()) + (high27 or 0xffffffc1.toInt())) / 32
                        val folded =
                            -((((scaled27 or 1) shl 1) - (scaled27 xor 1)) xor ((mixed xor bumped19) + ((bumped19 and mixed) shl 1)))
                        val shifted = (folded and 2) + (folded or 2)
                        val high29 = shifted shr 29
                        val scaled29 = (((high29 or 0xfffffff1.toInt()) shl 1) - (high29 xor 0xfffffff1.toInt())) / 8
                        if ((4424 / ((-(((scaled29 or 1) shl 1) - (scaled29 xor 1) - -1) and shifted) * 1106) and 2) != 0) {
                            altCursor = (cursor + 33) % 128
                            cursor = (altCursor + 51) % 128
                        } else {
                            passValue = defaultValue
                        }
                        // With code 924724254 and shift -924724252 the selector is 2, so this
                        // nested call runs the int-read branch with the same key and passValue as
                        // its default, and casts the result back to Int.
                        val resolved = dispatch(924724254, -924724252, passValue, arrayOf<Any?>(key, passValue)) as Int
                        // The exit step sets cursor from altCursor + 53 mod 128, and the parity of
                        // the sum picks the outcome.
                        val next = altCursor + 53
                        cursor = next % 128
                        if (next % 2 != 0) {
                            throw NullPointerException()
                        }
                        number = resolved
                    } else {
                        // Selector-2 branch: reads an Int under key and logs the key first; it
                        // repeats the state refresh from the fallback branch with its own
                        // constants.
                        val key = args[0] as String
                        val defaultValue = (args[1] as Number).toInt()
                        // cursor is reset from altCursor + 27 mod 128 on entry, and the parity of
                        // that sum picks the path.
                        val entry = altCursor + 27
                        cursor = entry % 128
                        if (entry % 2 != 0) {
                            var cached = MemberCache.lookup(86474412)
                            if (cached == null) {
                                val first = 961 - (android.os.Process.myPid() shr 22)
                                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                                val second = 18 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
                                val marker = Color.red(0).toChar()
                                val zero: Byte = 0
                                val minusOne = (zero - 1).toByte()
                                val name = arrayOfNulls<Any>(1)
                                decodeName(zero, minusOne.toShort(), (minusOne + 1).toByte().toShort(), name)
                                cached = MemberCache.resolve(first, second, marker, 872400752, name[0] as String, null)
                            }
                            (cached as Field).get(null) as Array<Any?>?
                            throw NullPointerException()
                        }
                        var cached = MemberCache.lookup(86474412)
                        if (cached == null) {
                            val length = PointF.length(0.0f, 0.0f)
                            val first = 961 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                            val second = 19 - Color.argb(0, 0, 0, 0)
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val marker =
                                ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar()
                            val zero: Byte = 0
                            val minusOne = (zero - 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeName(zero, minusOne.toShort(), (minusOne + 1).toByte().toShort(), name)
                            cached = MemberCache.resolve(first, second, marker, 872400752, name[0] as String, null)
                        }
                        // Same state read as in the fallback branch; null again leads to the
                        // reflective fetch.
                        val state = (cached as Field).get(null) as Array<Any?>?
                        var now = 0L
                        lateinit var fresh: Array<Any?>
                        // Copies the cached state while its stamp is still ahead of the clock; otherwise obtains it reflectively.
                        run refresh@{
                            // Returning from stale skips the copy step and falls into the
                            // reflective fetch below, while returning from refresh skips the
                            // fetch.
                            run stale@{
                                if (state != null) {
                                    // The parity of altCursor + 99 picks which of two stamp reads
                                    // runs; in either case a stamp at or below now falls through
                                    // to the fetch.
                                    val entryCheck = altCursor + 99
                                    cursor = entryCheck % 128
                                    if (entryCheck % 2 != 0) {
                                        val stamp = (state[1] as LongArray)[1]
                                        now = (MethodTable.methods[0] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
                                        if (stamp <= now) {
                                            return@stale
                                        }
                                    } else {
                                        val stamp = (state[0] as LongArray)[0]
                                        now = (MethodTable.methods[0] as Method).invoke(null) as Long
                                        if (stamp <= now) {
                                            return@stale
                                        }
                                    }
                                    // Builds the same two-slot layout as the fallback branch, with
                                    // a token from a separate b_2.B mix and the same xorshift32
                                    // step.
                                    val created = arrayOfNulls<Any>(2)
                                    val times = LongArray(1)
                                    created[0] = times
                                    created[1] = IntArray(1)
                                    times[0] = (state[0] as LongArray)[0]
                                    val clock = System.currentTimeMillis().toInt()
                                    val notClock = clock.inv()
                                    val seedMix =
                                        b_2.B(
                                            (clock or 0x5eff5fed).inv() or
                                                ((notClock or 0xb93bbbbe.toInt()).inv() or (0xffcce5df.toInt() or clock).inv()),
                                            192,
                                            ((0xb908a19e.toInt() or notClock).inv() or 0x331a20) * -384 +
                                                ((0x1808018c or notClock) * -192 - 988937267),
                                            -603596395,
                                        )
                                    val stepOne = seedMix xor (seedMix shl 13)
                                    val stepTwo = stepOne xor (stepOne ushr 17)
                                    (created[1] as IntArray)[0] = stepTwo xor (stepTwo shl 5)
                                    fresh = created
                                    return@refresh
                                }
                            }
                            // Same reflective fetch as above, except the class name comes from
                            // transform with three computed integer arguments and the constant
                            // -603596395 is passed to the int method.
                            try {
                                val callArgs = arrayOf<Any?>(-603596395)
                                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                val first = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 269
                                val second = (ViewConfiguration.getJumpTapTimeout() shr 16) + 24
                                val third = 41 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                                val className = arrayOfNulls<Any>(1)
                                transform(
                                    true,
                                    first,
                                    second,
                                    third,
                                    "",
                                    className,
                                )
                                val target = Class.forName((className[0] as String).intern())
                                val low = table!![5]
                                val negated = (-table[54]).toShort()
                                val methodName = arrayOfNulls<Any>(1)
                                decodeBytes(low, low, negated, methodName)
                                fresh =
                                    target
                                        .getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                                        .invoke(null, *callArgs) as Array<Any?>
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                            now = (fresh[0] as LongArray)[0]
                        }
                        // This branch moves the stamp forward by 4890 instead of 4910.
                        val updated = now + 4890L
                        (fresh[0] as LongArray)[0] = updated
                        // Writes the refreshed array back through a fresh lookup of the same field
                        // id, as the fallback branch does.
                        var cachedAgain = MemberCache.lookup(86474412)
                        if (cachedAgain == null) {
                            val first = ExpandableListView.getPackedPositionType(0L) + 961
                            val second = TextUtils.lastIndexOf("", '0', 0) + 20
                            val marker = Color.blue(0).toChar()
                            val zero: Byte = 0
                            val minusOne = (zero - 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeName(zero, minusOne.toShort(), (minusOne + 1).toByte().toShort(), name)
                            cachedAgain = MemberCache.resolve(first, second, marker, 872400752, name[0] as String, null)
                        }
                        (cachedAgain as Field).set(null, fresh)
                        // Taken before logging so that loadPreferences at 387 reads from this
                        // instance.
                        val instance = SecurePrefs.getInstance()
                        // Fixed mixing of the token, the same technique as in the fallback branch
                        // but with different constants.
                        val token = (fresh[1] as IntArray)[0]
                        val squareA = token * token - (-(711587755 * token)).inv() - 1
                        val partB = -(token * 120643421)
                        val sumB = (squareA xor partB) + ((partB and squareA) shl 1)
                        val mixed = ((sumB or 0x1e8f9c10) shl 1) - (0x1e8f9c10 xor sumB)
                        val high26 = mixed shr 26
                        val scaled26 = ((high26 xor 0xffffff81.toInt()) + ((high26 and 0x7e.inv()) shl 1)) / 64
                        val high25 = mixed shr 25
                        val scaled25 = ((high25 and 0xfe.inv()) + (high25 or 0xffffff01.toInt())) / 128
                        val folded =
                            -(
                                (mixed - ((scaled26 xor 1) + ((scaled26 and 1) shl 1)).inv() - 1) xor
                                    (((scaled25 or 1) shl 1) - (scaled25 xor 1))
                            )
                        val shifted = ((folded or 8) shl 1) - (folded xor 8)
                        val high24 = ((shifted shr 24) - 511) / 256
                        val guard = 0 / ((-((high24 and 1) + (high24 or 1) - -1) and shifted) * 1569)
                        // Called just before the companion log field is read.
                        SecurePrefs.loadLogger()
                        val logger = SecurePrefs.log
                        // The debug message is built as a decoded prefix, then the key, then a
                        // decoded suffix; the builder starts with room for 42 characters and grows
                        // if the key is longer.
                        val builder = StringBuilder(42)
                        val uptime = SystemClock.uptimeMillis()
                        val prefixOffset = 255 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
                        val prefixCount = 5 - Color.argb(0, 0, 0, 0)
                        val prefixKey = 53 - AndroidCharacter.getMirror('0').code
                        val prefix = arrayOfNulls<Any>(1)
                        // transform is called with true for the prefix and with false for the
                        // suffix below, each with its own offset, count and key values.
                        transform(true, prefixOffset, prefixCount, prefixKey, "", prefix)
                        val withKey = builder.append((prefix[0] as String).intern()).append(key)
                        val suffixOffset = TextUtils.getOffsetBefore("", 0) + 262
                        val suffixCount = 5 - Drawable.resolveOpacity(0, 0)
                        val complex = TypedValue.complexToFloat(0)
                        val suffixKey = 21 - (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1)
                        val suffix = arrayOfNulls<Any>(1)
                        transform(
                            false,
                            suffixOffset,
                            suffixCount,
                            suffixKey,
                            "",
                            suffix,
                        )
                        logger.debug(withKey.append((suffix[0] as String).intern()).toString())
                        // Reads the value stored under key, with the caller's defaultValue as the
                        // fallback.
                        val stored = SecurePrefs.loadPreferences(instance).getInt(key, defaultValue)
                        // The exit updates altCursor from cursor + 77 mod 128, so the next call's
                        // parity checks start from a new value.
                        val exit = cursor + 77
                        altCursor = exit % 128
                        if (exit % 2 == 0) {
                            val trap = 24 / 0
                            number = stored
                        } else {
                            number = stored
                        }
                    }
                } else {
                    // Selector-1 branch: the default is read as a Long, and the value comes from
                    // getLong after the same refresh and logging steps.
                    val key = args[0] as String
                    val defaultValue = (args[1] as Number).toLong()
                    var cached = MemberCache.lookup(86474412)
                    if (cached == null) {
                        val first = 961 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        val second = 18 - TextUtils.lastIndexOf("", '0')
                        val marker = Color.argb(0, 0, 0, 0).toChar()
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(zero, minusOne.toShort(), (minusOne + 1).toByte().toShort(), name)
                        cached = MemberCache.resolve(first, second, marker, 872400752, name[0] as String, null)
                    }
                    val state = (cached as Field).get(null) as Array<Any?>?
                    var now = 0L
                    lateinit var fresh: Array<Any?>
                    // Copies the cached state while its stamp is still ahead of the clock; otherwise obtains it reflectively.
                    run refresh@{
                        if (state != null) {
                            // On this branch altCursor moves by 85 when state exists and by 113 on
                            // the fetch path, so the path taken leaves a mark in the counter.
                            altCursor = (cursor + 85) % 128
                            val stamp = (state[0] as LongArray)[0]
                            now = (MethodTable.methods[0] as Method).invoke(null) as Long
                            if (stamp > now) {
                                val created = arrayOfNulls<Any>(2)
                                val times = LongArray(1)
                                created[0] = times
                                created[1] = IntArray(1)
                                times[0] = (state[0] as LongArray)[0]
                                val clock = System.currentTimeMillis().toInt()
                                // A third b_2.B variant seeds the token here; the xorshift32 step
                                // that follows matches the other branches.
                                val seedMix =
                                    b_2.B(
                                        (clock or 0x2bc90c0b).inv() or 0xcc9691fd.toInt(),
                                        529,
                                        ((clock.inv() or 0x2bc90c0b).inv() or 0xc41691f4.toInt()) * 529 + 377533196,
                                        -1467499175,
                                    )
                                val stepOne = seedMix xor (seedMix shl 13)
                                val stepTwo = stepOne xor (stepOne ushr 17)
                                (created[1] as IntArray)[0] = stepTwo xor (stepTwo shl 5)
                                fresh = created
                                return@refresh
                            }
                        }
                        altCursor = (cursor + 113) % 128
                        try {
                            // Same fetch as the fallback branch, except the class name comes from
                            // decodeChars with a packed-position type argument and the constant
                            // -1467499175 is passed.
                            val callArgs = arrayOf<Any?>(-1467499175)
                            val packedPositionType = ExpandableListView.getPackedPositionType(0L)
                            val className = arrayOfNulls<Any>(1)
                            decodeChars(
                                "",
                                packedPositionType,
                                className,
                            )
                            val target = Class.forName((className[0] as String).intern())
                            val low = table!![5]
                            val negated = (-table[54]).toShort()
                            val methodName = arrayOfNulls<Any>(1)
                            decodeBytes(low, low, negated, methodName)
                            fresh =
                                target
                                    .getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                                    .invoke(null, *callArgs) as Array<Any?>
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        now = (fresh[0] as LongArray)[0]
                    }
                    // This branch moves the stamp forward by 4928.
                    val updated = now + 4928L
                    (fresh[0] as LongArray)[0] = updated
                    var cachedAgain = MemberCache.lookup(86474412)
                    if (cachedAgain == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val first = 961 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        val second = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 18
                        val marker = (TextUtils.lastIndexOf("", '0') + 1).toChar()
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(zero, minusOne.toShort(), (minusOne + 1).toByte().toShort(), name)
                        cachedAgain = MemberCache.resolve(first, second, marker, 872400752, name[0] as String, null)
                    }
                    (cachedAgain as Field).set(null, fresh)
                    val instance = SecurePrefs.getInstance()
                    val token = (fresh[1] as IntArray)[0]
                    // The token mix on this branch also goes through b_2.A on shifted parts of the
                    // squared value; the result only feeds the arithmetic below.
                    val squared =
                        token * token - (-(12905303 * token)).inv() - 1 - (-(token * -699174525)).inv() - 308061592
                    val folded =
                        -(
                            (squared - b_2.A(squared shr 26, 127, 64, -1).inv() - 1) xor
                                b_2.A(squared shr 17, 65535, 32768, -1)
                        )
                    val shifted = ((folded or 5) shl 1) - (folded xor 5)
                    val high26 = ((shifted shr 26) - 127) / 64
                    val bumped = (high26 xor 1) + ((high26 and 1) shl 1)
                    val guard = 0 / ((-((bumped xor 1) + ((bumped and 1) shl 1)) and shifted) * 802)
                    SecurePrefs.loadLogger()
                    val logger = SecurePrefs.log
                    val builder = StringBuilder(42)
                    // Prefix and suffix parameters come from platform queries, as in the int
                    // branch; the message layout is the same: prefix, key, suffix.
                    val prefixOffset = 254 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                    val prefixCount = 5 - (android.os.Process.myTid() shr 22)
                    val volumeFloor = AudioTrack.getMinVolume()
                    val prefixKey = 5 - (if (volumeFloor > 0.0f) 1 else if (volumeFloor == 0.0f) 0 else -1)
                    val prefix = arrayOfNulls<Any>(1)
                    transform(true, prefixOffset, prefixCount, prefixKey, "", prefix)
                    val withKey = builder.append((prefix[0] as String).intern()).append(key)
                    val suffixOffset = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 262
                    val suffixCount = 5 - View.MeasureSpec.makeMeasureSpec(0, 0)
                    val suffixKey = 21 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                    val suffix = arrayOfNulls<Any>(1)
                    transform(
                        false,
                        suffixOffset,
                        suffixCount,
                        suffixKey,
                        "",
                        suffix,
                    )
                    logger.debug(withKey.append((suffix[0] as String).intern()).toString())
                    // getLong receives the Long default from args[1], so the stored long comes
                    // back boxed in number.
                    number = SecurePrefs.loadPreferences(instance).getLong(key, defaultValue)
                }
                // Returns Int on the int and fallback paths and Long on the long path; callers
                // must cast to match the selector they chose.
                return number
            }
        }
    }
}
