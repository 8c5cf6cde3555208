/*
 * A ThreadLocal that gives each thread its own SimpleDateFormat, built with Locale.ENGLISH from a
 * pattern that is decoded at runtime. Before a format is made, the constructor and initialValue
 * each read a static record through a Field that ReflectionCache resolves under id 86474412,
 * compare its stored expiry with a clock method from TimeSources, then build a two-slot entry or
 * fetch one reflectively, advance its time and write it back to the same field. The companion
 * holds the byte tables, the wrapping counters that pick branches, and the decoders that produce
 * the class, method and field names used along the way. Exceptions thrown by reflective calls are
 * rethrown as their cause when they have one.
 */
package com.selbevia.origo.api.logger

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.assaabloy.mobilekeys.api.ReflectionHelper
import com.guard.core.DecodeState
import com.guard.core.reflect.ReflectionCache
import com.guard.core.reflect.TimeSources
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * initialValue runs once per thread on the first get; the constructor builds no format itself and
 * only updates the static record.
 */
class DateFormatHolder : ThreadLocal<SimpleDateFormat?>() {

    init {
        // Refreshes the shared timing record before the holder is used.
        var recordField: Any? = ReflectionCache.lookup(86474412)
        if (recordField == null) {
            val offset = TextUtils.indexOf("", "", 0) + 961
            val maxVolume = AudioTrack.getMaxVolume()
            val length = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 18
            val key = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
            val zero: Byte = 0
            val nameOut = arrayOfNulls<Any>(1)
            // With all-zero arguments decodeInto stops after one byte and never reads keyTableA,
            // so the name is a single character.
            decodeInto(zero.toShort(), zero.toInt(), zero.toShort(), nameOut)
            recordField = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        // get(null) reads a static field; slot 0 of the record holds a LongArray whose element 0
        // is the stored expiry.
        val record = (recordField as Field).get(null) as Array<Any?>?
        var now = 0L
        var entry: Array<Any?>? = null
        if (record != null) {
            val expiry = (record[0] as LongArray)[0]
            // Clock method 0 takes no arguments and returns a Long that is compared with the
            // expiry in the same units.
            now = (TimeSources.clockMethods[0] as Method).invoke(null) as Long
            // A new entry is built locally only while the stored expiry is still ahead of the
            // clock; otherwise entry stays null and the reflective path below supplies it.
            if (expiry > now) {
                // Entry layout used everywhere in this class: slot 0 is a one-element LongArray
                // holding the time, and slot 1 is a one-element IntArray holding a token.
                val fresh = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                fresh[0] = times
                fresh[1] = IntArray(1)
                times[0] = (record[0] as LongArray)[0]
                // toInt keeps only the low 32 bits of the millisecond clock, so the seed wraps and
                // can be negative.
                val seed = System.currentTimeMillis().toInt()
                val inverted = seed.inv()
                val mixed = b_2.B(
                    (inverted or 0x2d92fa4f).inv(), 301,
                    ((seed or 0xce608041.toInt()).inv() or 0x21927a0e or (0x3d9fffff or inverted).inv()) * -301
                            + (((0xce608041.toInt() or inverted).inv() or 0x2d92fa4f) * -602 - 480490951),
                    -1602789921
                )
                // An xorshift step with shifts 13, 17 and 5 scrambles the b_2.B result into the
                // token stored in slot 1.
                val shifted = mixed xor (mixed shl 13)
                val shuffled = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = shuffled xor (shuffled shl 5)
                entry = fresh
            }
        }
        // Runs when the record was null or had expired; the entry comes from a static method
        // taking an int on a class whose name is decoded, called with the same constant that was
        // last passed to b_2.B above.
        if (entry == null) {
            try {
                val args = arrayOf<Any?>(-1602789921)
                // indexOf on empty strings returns 0 and PointF.length(0, 0) is 0, so nameLength
                // is 42 and nameKey is char 59682. getGidForName returns -1 when no group matches,
                // which gives nameOffset 0.
                val nameLength = TextUtils.indexOf("", "") + 42
                val length = PointF.length(0.0f, 0.0f)
                val nameKey = (59682 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toChar()
                val nameOffset = -1 - android.os.Process.getGidForName("")
                val classNameOut = arrayOfNulls<Any>(1)
                decodeChars(nameLength, nameKey, nameOffset, classNameOut)
                val holderClass = Class.forName((classNameOut[0] as String).intern())
                val one: Byte = 1
                val zero = (one - 1).toByte()
                val methodNameOut = arrayOfNulls<Any>(1)
                // decodeAlt(1, 0, -1) starts at 101 - 4 = 97 with size 1, so it returns one
                // character without reading keyTableB.
                decodeAlt(one.toShort(), zero, (zero - 1).toByte(), methodNameOut)
                entry = holderClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>?
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // On this path the base time is the fetched entry's own value, not the clock, so the
            // step below extends that stored time.
            now = (entry!![0] as LongArray)[0]
        }
        // The new expiry is the base plus 4968; for a base of 1000000 it becomes 1004968.
        val updated = now + 4968L
        (entry!![0] as LongArray)[0] = updated
        // The same id and the same resolve arguments as the read above (the pid and timeout shifts
        // are 0 for ordinary values, and blue of 0 is 0) target the field that was read.
        var targetField: Any? = ReflectionCache.lookup(86474412)
        if (targetField == null) {
            val offset = 961 - (android.os.Process.myPid() shr 22)
            val length = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 19
            val key = Color.blue(0).toChar()
            val zero: Byte = 0
            val nameOut = arrayOfNulls<Any>(1)
            decodeInto(zero.toShort(), zero.toInt(), zero.toShort(), nameOut)
            targetField = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        (targetField as Field).set(null, entry)
    }

    /**
     * tokenA and tokenB are companion counters reduced modulo 128, and their parity picks the
     * branches. From the initial tokenB of 1, step is 46, which is even, so the first call skips
     * the throwing branch and sets tokenA to 46.
     */
    public override fun initialValue(): SimpleDateFormat? {
        val step = tokenB + 45
        tokenA = step % 128
        // When step is odd, this branch reads the field and then throws NullPointerException, so
        // no format comes from that call and ThreadLocal.get passes the exception on.
        if (step % 2 != 0) {
            var field: Any? = ReflectionCache.lookup(86474412)
            if (field == null) {
                val offset = Color.alpha(0) + 961
                val length = 19 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val key = (1 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar()
                val zero: Byte = 0
                val nameOut = arrayOfNulls<Any>(1)
                decodeInto(zero.toShort(), zero.toInt(), zero.toShort(), nameOut)
                field = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
            }
            (field as Field).get(null) as Array<Any?>?
            throw NullPointerException()
        }
        var recordField: Any? = ReflectionCache.lookup(86474412)
        if (recordField == null) {
            // A child packed position sets the top bit, so the value is negative and offset
            // becomes 960 + 1 = 961. The length and key work out to 19 and char 0, matching the
            // constructor's arguments.
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val offset = 960 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
            val length = 19 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val minVolume = AudioTrack.getMinVolume()
            val key = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
            val zero: Byte = 0
            val nameOut = arrayOfNulls<Any>(1)
            decodeInto(zero.toShort(), zero.toInt(), zero.toShort(), nameOut)
            recordField = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        val record = (recordField as Field).get(null) as Array<Any?>?
        var now = 0L
        var entry: Array<Any?>? = null
        if (record != null) {
            // The parity test uses the unreduced sum. With tokenA 46, branch is 153, which is odd,
            // so expiry slot 0 and clock method 0 are used and tokenB becomes 25.
            val branch = tokenA + 107
            tokenB = branch % 128
            val expiry: Long
            if (branch % 2 == 0) {
                // The even case reads element 1 of the expiry array and calls clock method 1 with
                // a single null argument.
                expiry = (record[0] as LongArray)[1]
                now = (TimeSources.clockMethods[1] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
            } else {
                expiry = (record[0] as LongArray)[0]
                now = (TimeSources.clockMethods[0] as Method).invoke(null) as Long
            }
            if (expiry > now) {
                val fresh = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                fresh[0] = times
                fresh[1] = IntArray(1)
                times[0] = (record[0] as LongArray)[0]
                // This round seeds from the identity hash of this holder rather than the time, so
                // separate instances mix different tokens.
                val identityHashCode = System.identityHashCode(this)
                val inverted = identityHashCode.inv()
                val mixed = b_2.B(
                    (0xa95fbffd.toInt() or inverted).inv() or 0xf76dc5f4.toInt(), 68,
                    (0xf7edc5f6.toInt() or inverted).inv() * -68 + (((identityHashCode or 0x56a04002).inv()
                            or ((0xff7ffffd.toInt() or inverted).inv() or 0xa14d85f4.toInt())) * -68 - 1552358287),
                    -577388996
                )
                val shifted = mixed xor (mixed shl 13)
                val shuffled = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = shuffled xor (shuffled shl 5)
                entry = fresh
            }
        }
        // Same reflective fetch as in the constructor, but with argument -577388996 and a
        // different decoded class name.
        if (entry == null) {
            tokenB = (tokenA + 37) % 128
            try {
                val args = arrayOf<Any?>(-577388996)
                // complexToFloat(0) is 0 and indexOf for a missing char is -1, so nameLength is
                // 51, nameKey is char 0 and nameOffset is 109 for timeouts under 65536.
                val complexToFloat = TypedValue.complexToFloat(0)
                val nameLength = 51 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                val nameKey = (TextUtils.indexOf("", '0') + 1).toChar()
                val nameOffset = (ViewConfiguration.getLongPressTimeout() shr 16) + 109
                val classNameOut = arrayOfNulls<Any>(1)
                decodeChars(nameLength, nameKey, nameOffset, classNameOut)
                val holderClass = Class.forName((classNameOut[0] as String).intern())
                val one: Byte = 1
                val zero = (one - 1).toByte()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeAlt(one.toShort(), zero, (zero - 1).toByte(), methodNameOut)
                entry = holderClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>?
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            now = (entry!![0] as LongArray)[0]
        }
        // This round advances by 5017 rather than 4968.
        val updated = now + 5017L
        (entry!![0] as LongArray)[0] = updated
        var targetField: Any? = ReflectionCache.lookup(86474412)
        if (targetField == null) {
            // indexOf returns -1 and group 0 unpacks to 0, giving 961, 19 and char 0 again, so the
            // write goes back to the same record.
            val offset = 960 - TextUtils.indexOf("", '0')
            val length = 19 - ExpandableListView.getPackedPositionGroup(0L)
            val minVolume = AudioTrack.getMinVolume()
            val key = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
            val zero: Byte = 0
            val nameOut = arrayOfNulls<Any>(1)
            decodeInto(zero.toShort(), zero.toInt(), zero.toShort(), nameOut)
            targetField = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        (targetField as Field).set(null, entry)
        tokenA = (tokenB + 75) % 128
        // A second read-check-write round on the same field; its entry's token is what the pattern
        // derivation below consumes.
        var secondRecordField: Any? = ReflectionCache.lookup(86474412)
        if (secondRecordField == null) {
            // Absolute gravity of 0 is 0, tid shr 22 is 0 for ordinary ids, and the child of a
            // group position is -1, so the arguments are 961, 19 and char 0.
            val offset = 961 - Gravity.getAbsoluteGravity(0, 0)
            val length = 19 - (android.os.Process.myTid() shr 22)
            val key = (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()
            val zero: Byte = 0
            val nameOut = arrayOfNulls<Any>(1)
            decodeInto(zero.toShort(), zero.toInt(), zero.toShort(), nameOut)
            secondRecordField = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        val secondRecord = (secondRecordField as Field).get(null) as Array<Any?>?
        var secondNow = 0L
        var secondEntry: Array<Any?>? = null
        if (secondRecord != null) {
            val expiry = (secondRecord[0] as LongArray)[0]
            secondNow = (TimeSources.clockMethods[0] as Method).invoke(null) as Long
            if (expiry > secondNow) {
                val fresh = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                fresh[0] = times
                fresh[1] = IntArray(1)
                times[0] = (secondRecord[0] as LongArray)[0]
                val seed = System.currentTimeMillis().toInt()
                val inverted = seed.inv()
                val masked = (0xbfeffc88.toInt() or seed).inv()
                val mixed = b_2.B(
                    (seed or 0xe0dd8969.toInt()).inv() or (inverted or 0x1f227696).inv(), 575,
                    (masked or (0x40100377 or inverted).inv()) * -575
                            + (((0xe0dd8969.toInt() or inverted).inv() or masked) * 1150 - 1932372262),
                    -1563486771
                )
                val shifted = mixed xor (mixed shl 13)
                val shuffled = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = shuffled xor (shuffled shl 5)
                secondEntry = fresh
            }
        }
        // The fetch here passes -1563486771; decodeAlt(0, 0, -1) yields one byte starting from
        // 101.
        if (secondEntry == null) {
            tokenB = (tokenA + 81) % 128
            try {
                val args = arrayOf<Any?>(-1563486771)
                // With the missing-char results of -1 and getOffsetBefore("", 0) returning 0,
                // nameLength is 41, nameKey is char 29866 and nameOffset is 42.
                val nameLength = 40 - TextUtils.indexOf("", '0', 0)
                val nameKey = (TextUtils.lastIndexOf("", '0') + 29867).toChar()
                val nameOffset = TextUtils.getOffsetBefore("", 0) + 42
                val classNameOut = arrayOfNulls<Any>(1)
                decodeChars(nameLength, nameKey, nameOffset, classNameOut)
                val holderClass = Class.forName((classNameOut[0] as String).intern())
                val zero: Byte = 0
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeAlt(zero.toShort(), zero, (zero - 1).toByte(), methodNameOut)
                secondEntry = holderClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>?
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            secondNow = (secondEntry!![0] as LongArray)[0]
        }
        // The second round advances by 4981 before the entry is written back.
        val secondUpdated = secondNow + 4981L
        (secondEntry!![0] as LongArray)[0] = secondUpdated
        var secondTargetField: Any? = ReflectionCache.lookup(86474412)
        if (secondTargetField == null) {
            // axisFromString returns -1 for an unknown name and the max volume is 1.0f, so offset
            // is 961, length is 19 and the key is char 0.
            val offset = 960 - MotionEvent.axisFromString("")
            val maxVolume = AudioTrack.getMaxVolume()
            val length = 20 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val key = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar()
            val zero: Byte = 0
            val nameOut = arrayOfNulls<Any>(1)
            decodeInto(zero.toShort(), zero.toInt(), zero.toShort(), nameOut)
            secondTargetField = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        (secondTargetField as Field).set(null, secondEntry)

        // The date pattern is assembled from two decoded parts and a token-derived value.
        val length = PointF.length(0.0f, 0.0f)
        // PointF.length(0, 0) is 0, so the prefix has 8 chars; bits per pixel of format 0 is -1,
        // which makes prefixKey char 0, and prefixOffset is 83.
        val prefixLength = 8 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
        val prefixKey = (-1 - ImageFormat.getBitsPerPixel(0)).toChar()
        val prefixOffset = 83 - TextUtils.indexOf("", "")
        val prefixOut = arrayOfNulls<Any>(1)
        decodeChars(prefixLength, prefixKey, prefixOffset, prefixOut)
        val prefix = (prefixOut[0] as String).intern()
        // getDefaultSize(0, 0) and getSize(0) are both 0, so the suffix has 18 chars with key
        // 11690 and offset 91, and the encoded text totals 26 chars.
        val suffixLength = 18 - View.getDefaultSize(0, 0)
        val suffixKey = (11690 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar()
        val suffixOffset = 91 - View.MeasureSpec.getSize(0)
        val suffixOut = arrayOfNulls<Any>(1)
        decodeChars(suffixLength, suffixKey, suffixOffset, suffixOut)
        val encoded = prefix + (suffixOut[0] as String).intern()
        // Read from secondEntry, which either round above leaves non-null.
        val token = (secondEntry[1] as IntArray)[0]
        // Here a - (b).inv() - 1 equals a + b, so square is token*token - 1989913610*token, with
        // Int overflow wrapping.
        val square = token * token - (-(1989913610 * token)).inv() - 1
        val scaled = -(token * 581204356)
        // (x xor y) + ((x and y) shl 1) equals x + y, so sum is square + scaled and mixed is sum +
        // 0xa22096b1, all modulo 2^32.
        val sum = (square xor scaled) + ((scaled and square) shl 1)
        val mixed = (sum xor 0xa22096b1.toInt()) + ((0xa22096b1.toInt() and sum) shl 1)
        val high = mixed shr 26
        // 0xffffff81 is 0x7e.inv(), so by the same identity highPart is (high - 127) / 64, with
        // Int division truncating toward zero.
        val highPart = ((high xor 0xffffff81.toInt()) + ((high and 0x7e.inv()) shl 1)) / 64
        val topPart = ((mixed shr 29) - 15) / 8
        // ((p or 1) shl 1) - (p xor 1) equals p + 1, so combined is -((mixed + highPart + 1) xor
        // (topPart + 1)).
        val combined = -((mixed - (((highPart or 1) shl 1) - (highPart xor 1)).inv() - 1)
                xor (((topPart or 1) shl 1) - (topPart xor 1)))
        // (a and b) + (a or b) equals a + b, so merged is combined + 9.
        val merged = (combined and 9) + (combined or 9)
        val quotient = ((merged shr 15) - 262143) / 131072
        // adjusted is quotient + 1, and the expression passed to decode is -(adjusted + 1), which
        // is -(quotient + 2), masked with merged.
        val adjusted = ((quotient or 1) shl 1) - (quotient xor 1)
        val pattern = ReflectionHelper.decode((-((adjusted xor 1) + ((adjusted and 1) shl 1))) and merged, 80, 5760, encoded)
        val locale = Locale.ENGLISH
        // SimpleDateFormat keeps mutable parsing state, which is why each thread gets its own
        // instance; Locale.ENGLISH keeps month and day names independent of the device locale.
        val format = SimpleDateFormat(pattern, locale)
        tokenB = (tokenA + 53) % 128
        return format
    }

    /**
     * Shared static state: the byte tables read by the three byte decoders, the counter pairs that
     * decide branches, and the constants that decodeChars reads.
     */
    companion object {
        @JvmField
        var keyTableA: ByteArray? = null

        @JvmField
        var keyTableB: ByteArray? = null

        @JvmField
        var keyTableC: ByteArray? = null

        @JvmField
        var nextStateA = 0

        @JvmField
        var nextStateB = 0

        @JvmField
        var tokenA: Int = 0

        @JvmField
        var tokenB = 0

        @JvmField
        val emptyChars: CharArray

        @JvmField
        val seedKey: Long

        /**
         * The tables are assigned before any decoder can run, and the counters start at 0 and 1,
         * which fixes the first branch choices traced in initialValue.
         */
        init {
            initKeyTableC()
            nextStateA = 0
            nextStateB = 1
            initKeyTableB()
            initKeyTableA()
            tokenA = 0
            tokenB = 1
            emptyChars = charArrayOf()
            seedKey = -9163869352615569818L
        }

        /**
         * Produces 1 - 3*count bytes from base*2 + 106 onward, adding keyTableC[index] for each
         * byte after the first. The call (0, -1, b) from decodeChars gives one byte and never
         * reads the table.
         */
        @JvmStatic
        fun decodeString(count: Int, start: Int, base: Byte): String {
            var value = base * 2 + 106
            var index = start + 4
            val scaled = count * 3
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            val table: ByteArray? = keyTableC
            var pos = 0
            // A null table shifts the start by the index; with the empty arrays set in init this
            // never applies.
            if (table == null) {
                value = index + value
            }
            while (true) {
                index++
                bytes[pos] = value.toByte()
                if (pos == last) {
                    // One char per byte, high byte zero.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val step = table!![index]
                pos++
                value = step + value
            }
        }

        /**
         * Produces 3*count + 1 bytes starting at 97 - 4*base, each later byte adding keyTableA
         * starting at index 4*start + 4; a null table raises the start by last and moves the index
         * forward by one.
         */
        @JvmStatic
        fun decodeInto(base: Short, start: Int, count: Short, out: Array<Any?>) {
            var value = 97 - base * 4
            val last = count * 3
            var index = start * 4 + 4
            val bytes = ByteArray(last + 1)
            val table: ByteArray? = keyTableA
            var pos = 0
            if (table == null) {
                value = last + value
                index++
            }
            while (true) {
                bytes[pos] = value.toByte()
                if (pos == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                pos++
                value += table!![index]
                index++
            }
        }

        /**
         * Two passes over a shared DecodeState. The first turns each source char into a Long
         * through reflectively resolved convert and transform methods; the second narrows each
         * Long to a char. Both passes rely on the advance method, called with the state twice, to
         * move state.index, because this loop never increments it.
         */
        @JvmStatic
        fun decodeChars(length: Int, key: Char, offset: Int, out: Array<Any?>) {
            val state = DecodeState()
            val values = LongArray(length)
            state.index = 0
            lateinit var failure: Throwable
            decode@ while (true) {
                val position = state.index
                if (position >= length) {
                    val chars = CharArray(length)
                    state.index = 0
                    while (true) {
                        val charPosition = state.index
                        if (charPosition >= length) {
                            out[0] = String(chars)
                            return
                        }
                        // toInt().toChar() keeps only the low 16 bits of the decoded Long.
                        chars[charPosition] = values[charPosition].toInt().toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            var advance: Any? = ReflectionCache.lookup(-1492614406)
                            if (advance == null) {
                                val resolveOffset = 413 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                val resolveLength = 19 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
                                val resolveKey = (TextUtils.indexOf("", '0', 0, 0) + 10212).toChar()
                                val zero: Byte = 0
                                val minusOne = (zero - 1).toByte()
                                advance = ReflectionCache.resolve(
                                    resolveOffset, resolveLength, resolveKey, -1848624346,
                                    decodeString(zero.toInt(), minusOne.toInt(), (-minusOne).toByte()),
                                    arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                                )
                            }
                            (advance as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            failure = e
                            // Failures leave through the labelled break, so failure is assigned
                            // before it is read below; a normal finish returns from inside the
                            // second pass.
                            break@decode
                        }
                        nextStateB = (nextStateA + 93) % 128
                    }
                }
                nextStateA = (nextStateB + 47) % 128
                // Each source char is read at offset plus position, and nextStateA is stepped once
                // per char before the reflective calls.
                val source = emptyChars[offset + position]
                val scrambled: Long = try {
                    val args = arrayOf<Any?>(source.code)
                    var convert: Any? = ReflectionCache.lookup(-1798077343)
                    if (convert == null) {
                        val resolveOffset = (KeyEvent.getMaxKeyCode() shr 16) + 961
                        val resolveLength = ExpandableListView.getPackedPositionType(0L) + 19
                        val resolveKey = TextUtils.getOffsetAfter("", 0).toChar()
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        convert = ReflectionCache.resolve(
                            resolveOffset, resolveLength, resolveKey, -1576321603,
                            decodeString(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte()),
                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                        )
                    }
                    (convert as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    failure = e
                    break@decode
                }
                val positionValue = position.toLong()
                val seed = seedKey
                // transform gets the converted value, the position, seedKey and the key's code, so
                // the same char decodes differently at each position.
                val decoded: Long = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = key.code
                    args[2] = seed
                    args[1] = positionValue
                    args[0] = scrambled
                    var transform: Any? = ReflectionCache.lookup(-1963151086)
                    if (transform == null) {
                        val resolveOffset = Color.red(0) + 34
                        val resolveLength = 16 - (ViewConfiguration.getTouchSlop() shr 8)
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val resolveKey = (5250 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)).toChar()
                        val paramTypes = arrayOfNulls<Class<*>>(4)
                        val longType = Long::class.javaPrimitiveType
                        paramTypes[0] = longType
                        paramTypes[1] = longType
                        paramTypes[2] = longType
                        paramTypes[3] = Int::class.javaPrimitiveType
                        transform = ReflectionCache.resolve(resolveOffset, resolveLength, resolveKey, -1138489138, "", paramTypes)
                    }
                    (transform as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    failure = e
                    break@decode
                }
                values[position] = decoded
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var advance: Any? = ReflectionCache.lookup(-1492614406)
                    if (advance == null) {
                        val resolveOffset = ExpandableListView.getPackedPositionType(0L) + 413
                        val resolveLength = TextUtils.getOffsetBefore("", 0) + 19
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val resolveKey = (10212
                                - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)).toChar()
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        advance = ReflectionCache.resolve(
                            resolveOffset, resolveLength, resolveKey, -1848624346,
                            decodeString(zero.toInt(), minusOne.toInt(), (-minusOne).toByte()),
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (advance as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    failure = e
                    break@decode
                }
            }
            // As with the other reflective calls, the underlying cause is rethrown ahead of the
            // wrapper.
            val cause = failure.cause
            if (cause != null) {
                throw cause
            }
            throw failure
        }

        /**
         * Produces 1 - 4*count bytes starting at 101 - 4*base, each later byte subtracting
         * keyTableB starting at index start + 5; a null table replaces the start with size minus
         * it.
         */
        @JvmStatic
        fun decodeAlt(base: Short, count: Byte, start: Byte, out: Array<Any?>) {
            var index = start + 4
            var value = 101 - base * 4
            val size = 1 - count * 4
            val bytes = ByteArray(size)
            val table: ByteArray? = keyTableB
            var pos = 0
            if (table == null) {
                value = -value + size
            }
            while (true) {
                val next = pos + 1
                bytes[pos] = value.toByte()
                index++
                if (next == size) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value = -table!![index] + value
                pos = next
            }
        }

        /**
         * The three init methods assign empty arrays, so the null checks never fire, and a decoder
         * only indexes a table when it produces more than one byte.
         */
        @JvmStatic
        fun initKeyTableA() {
            keyTableA = byteArrayOf()
        }

        @JvmStatic
        fun initKeyTableB() {
            keyTableB = byteArrayOf()
        }

        @JvmStatic
        fun initKeyTableC() {
            keyTableC = byteArrayOf()
        }
    }
}
