/*
 * Stores one version string in a Gson-serialized model whose constructor and public members each
 * begin by refreshing shared state held in a static field, reached through ReflectionCache under
 * key 86474412. The refresh reads a two-slot array from that field. Slot 0 is a LongArray holding
 * a stored value and slot 1 is an IntArray seed. The array is kept, with a new seed, while the
 * stored value is greater than a stamp from MethodTable.methods; otherwise a new array comes from
 * a reflectively invoked static method. Either way, a member-specific constant is added to slot 0
 * and the array is written back. The constructor, copy$default, equals, setVersion and toString
 * then turn the seed into an Int through wrapping 32-bit arithmetic, feeding it to
 * verifyParameter, a division or a mask test. Class, method and field names and label text come
 * from the companion's decode helpers, so the companion initializer must fill their tables before
 * any member runs.
 */
package com.selbevia.origo.provisioning.data.request

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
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
import com.protection.runtime.ByteCarrier
import com.protection.runtime.CipherState2
import com.protection.runtime.reflect.MethodTable
import com.protection.runtime.reflect.ReflectionCache
import com.google.gson.annotations.SerializedName

import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * The property initializer further down captures the constructor parameter, and Kotlin runs it
 * after this init block because it is declared later. So the init block works only from the
 * parameter, and the field is still unset while verifyParameter runs.
 */
class SeosTsm(version: String) {

    init {
        // Every member looks up key 86474412 the same way. On a cache miss, resolve receives three
        // values built from platform calls and constants, the constant 872400752, a field name
        // from decodeFieldName and null for the parameter types.
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val code = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 961
            val size = View.MeasureSpec.getMode(0) + 19
            val flag = (KeyEvent.getMaxKeyCode() shr 16).toChar()
            // Every call site passes byte 1 of fieldNameData as all three decodeFieldName
            // arguments, so the resolved field name depends only on that table entry and the
            // table's deltas.
            val nameSeed = fieldNameData!![1]
            val nameOut = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameSeed.toInt(), nameSeed.toInt(), nameOut)
            stateField = ReflectionCache.resolve(code, size, flag, 872400752, nameOut[0] as String, null)
        }
        // The field is read with a null receiver, so it is static and its value is shared by all
        // instances; it holds either null or the two-slot state array.
        val previous = (stateField as Field).get(null) as Array<Any?>?
        var stamp = 0L
        var state: Array<Any?>? = null
        if (previous != null) {
            // Only a stored value strictly greater than the stamp keeps the previous state. An
            // equal or smaller value falls through to the reflective path below.
            val expiry = (previous[0] as LongArray)[0]
            // The stamp comes from the first entry of MethodTable.methods invoked with no
            // arguments. It stays in stamp even when the previous state is not reused.
            stamp = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > stamp) {
                val expiryCopy = LongArray(1)
                val seedHolder = IntArray(1)
                // A new array is built instead of updating previous in place. Slot 0 is copied
                // over and slot 1 receives a freshly mixed seed.
                state = arrayOf<Any?>(expiryCopy, seedHolder)
                expiryCopy[0] = (previous[0] as LongArray)[0]
                // Here the seed input is the low 32 bits of the wall-clock time in milliseconds;
                // the other members feed identityHashCode(this) or the mask argument in its place.
                val time = System.currentTimeMillis().toInt()
                val inverted = time.inv()
                val mixed = b_2.B(
                    (inverted or 0x19c6168b).inv(), 886,
                    ((inverted or 0x456c6382).inv() or 0x19c6168b) * -1772 +
                        (((0xba939c7d.toInt() or time).inv() or 0x1440282 or (0x5dee778b or inverted).inv()) * 886 -
                            2127159227),
                    -1999997955
                )
                // Three xor-shift steps (left 13, unsigned right 17, left 5) spread the bits of
                // mixed. An input of 1 becomes 8193, stays 8193, then becomes 8193 xor 262176 =
                // 270369.
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                seedHolder[0] = folded xor (folded shl 5)
            }
        }
        // This runs when there is no previous array or its stored value was not ahead of the
        // stamp. The class name comes from decodeString and the method name from decodeClassName;
        // the method takes one Int and returns the new state array.
        if (state == null) {
            state = try {
                val shift = 99 - (KeyEvent.getMaxKeyCode() shr 16)
                val rotation = 35 - TextUtils.getOffsetAfter("", 0)
                val complex = TypedValue.complexToFloat(0)
                val length = 41 - (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1)
                val classOut = arrayOfNulls<Any>(1)
                decodeString(false, shift, rotation, length, "", classOut)
                // intern() returns the canonical instance of the built name before Class.forName
                // loads the class by it.
                val cls = Class.forName((classOut[0] as String).intern())
                val start = classNameData!![5]
                val count = (classNameSeed and 0x7f).toByte()
                val methodOut = arrayOfNulls<Any>(1)
                decodeClassName(start, (start.toInt() or 0x8f).toShort(), count.toInt(), methodOut)
                cls.getMethod(methodOut[0] as String, Int::class.java).invoke(null, -1999997955) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // A newly obtained array supplies its own slot 0 as the stamp, so the addition below
            // is relative to that value instead of the MethodTable stamp.
            stamp = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = stamp + 5026L
        // The field is looked up again with the same key, and the updated array is stored back so
        // the next call reads it as previous.
        var restoreField = ReflectionCache.lookup(86474412)
        if (restoreField == null) {
            val code = 961 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val size = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 19
            val flag = View.getDefaultSize(0, 0).toChar()
            val nameSeed = fieldNameData!![1]
            val nameOut = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameSeed.toInt(), nameSeed.toInt(), nameOut)
            restoreField = ReflectionCache.resolve(code, size, flag, 872400752, nameOut[0] as String, null)
        }
        (restoreField as Field).set(null, state)
        // These three values come from platform calls on zero or empty inputs plus constants. They
        // become decodeString's shift, rotation and length for the first part of the label.
        val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
        val shift = (if (childPosition < 0L) -1 else if (childPosition == 0L) 0 else 1) + 53
        val rotation = Color.blue(0) + 2
        val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
        val length = (if (groupPosition < 0L) -1 else if (groupPosition == 0L) 0 else 1) + 10
        val prefixOut = arrayOfNulls<Any>(1)
        // Decodes with reversal enabled. The interned result is joined with the decodeKeyedString
        // part to form the label handed to verifyParameter.
        decodeString(true, shift, rotation, length, "", prefixOut)
        val prefix = (prefixOut[0] as String).intern()
        val key = 10739 - (ViewConfiguration.getLongPressTimeout() shr 16)
        val suffixOut = arrayOfNulls<Any>(1)
        decodeKeyedString("", key, suffixOut)
        val label = prefix + (suffixOut[0] as String).intern()
        // The seed from slot 1 goes through a chain of wrapping Int operations; squares and
        // products that overflow wrap silently, as Kotlin Int arithmetic does.
        val seed = (state[1] as IntArray)[0]
        val square = seed * seed
        val scaled = -(882273569 * seed)
        // (a and b) + (a or b) equals a + b for any Ints; with a = 3 and b = 5 it is 1 + 7 = 8.
        val sum = (square and scaled) + (square or scaled)
        val term = -(seed * 1183413767)
        // (a xor b) + ((a and b) shl 1) is another form of a + b: for 3 and 5 it is 6 + 2 = 8.
        // Subtracting -1330642320 then adds 1330642320 with wraparound.
        val mixed = (sum xor term) + ((term and sum) shl 1) - -1330642320
        val low = b_2.A(mixed shr 22, 2047, 1024, -1)
        val high = mixed shr 18
        // Kotlin Int division truncates toward zero, so a negative numerator rounds up: -3 / 2 is
        // -1, not -2.
        val highQuotient = (((high or 0xffff8001.toInt()) shl 1) - (high xor 0xffff8001.toInt())) / 16384
        // By the same identities, (q and 1) + (q or 1) is q + 1 and ((a or b) shl 1) - (b xor a)
        // is a + b (14 - 6 = 8 for 3 and 5). So negated is -((highQuotient + 1) xor (mixed +
        // low)).
        val negated = -(((highQuotient and 1) + (highQuotient or 1)) xor (((mixed or low) shl 1) - (low xor mixed)))
        // (x xor 1) + ((x and 1) shl 1) is x + 1; with x = 4 it gives 5 + 0 = 5, and with x = 5 it
        // gives 4 + 2 = 6.
        val adjusted = (negated xor 1) + ((negated and 1) shl 1)
        val top = adjusted shr 25
        val topQuotient = ((top and 0xfe.inv()) + (top or 0xffffff01.toInt())) / 128
        // topSum is topQuotient + 1, so the expression -((topSum xor 1) + ((topSum and 1) shl 1))
        // below equals -(topQuotient + 2) before it is masked with adjusted.
        val topSum = (topQuotient and 1) + (topQuotient or 1)
        // The masked value, the constants 1793 and 17930, the built label and the constructor
        // argument go to verifyParameter. This happens before the property initializer stores that
        // argument, so an exception here leaves no instance.
        ReflectionHelper.verifyParameter(-((topSum xor 1) + ((topSum and 1) shl 1)) and adjusted, 1793, 17930, label, version)
    }

    /**
     * Gson writes and reads this field under the JSON key "version". It is a var because
     * setVersion reassigns it.
     */
    @SerializedName("version")
    private var version: String = version

    companion object {

        /**
         * Delta table read by decodeFieldName. Its byte 1 also supplies all three decodeFieldName
         * arguments wherever the state field is resolved.
         */
        private var fieldNameData: ByteArray? = null
        private var fieldNameSeed = 0
        /**
         * Delta table read by decodeMethodName. Every caller in this class passes a count of zero,
         * and with that count decodeMethodName returns its single byte before indexing the table.
         */
        private var methodNameData: ByteArray? = null
        /**
         * Delta table read by decodeClassName. Members also take start and count bytes directly
         * from it at fixed indexes 3, 5, 8, 22, 109, 114 and 135.
         */
        private var classNameData: ByteArray? = null
        /**
         * Its low seven bits serve as the count for method-name lookups: 182 and 0x7f is 54, and
         * decodeClassName turns a count of 54 into a one-byte result.
         */
        private var classNameSeed = 0
        private var methodNameSeed = 0
        /**
         * Bookkeeping counters kept in 0..127 by % 128. decodeString and decodeKeyedString update
         * them, and they do not feed into the decoded characters.
         */
        private var decodeCounter = 0
        private var decodeCounterNext = 0
        /**
         * Updated by most members modulo 128. component1, hashCode, setVersion and toString test
         * the parity of flowIndexNext plus a constant to pick a branch, so the branch taken
         * depends on earlier calls on any instance because these fields are static.
         */
        private var flowIndex = 0
        private var flowIndexNext = 0
        /**
         * Passed with each shifted character to the reflective transform in decodeString.
         */
        private var charKey = 0
        /**
         * decodeKeyedString xors this with a constant and then applies the result to every
         * transformed character value.
         */
        private var longKey = 0L

        /**
         * Runs when the companion is first initialized. classNameSeed is set to 0 here and then
         * overwritten by initClassNameData, so its final value is 182.
         */
        init {
            classNameSeed = 0
            initMethodNameData()
            decodeCounter = 0
            decodeCounterNext = 1
            initClassNameData()
            initFieldNameData()
            flowIndex = 0
            flowIndexNext = 1
            charKey = 1495356675
            longKey = -2721331419493503787L
        }

        // Builds a member name from the embedded method name table.
        private fun decodeMethodName(offset: Byte, start: Int, count: Short): String {
            // The output has count * 4 + 1 bytes. The first byte is start + 66, and each later
            // byte adds the next table entry to the previous value, narrowed to a byte when
            // stored.
            val last = count * 4
            val data = methodNameData
            var value = start + 66
            // Reading starts at index 4 - offset * 4, so offset 0 begins at index 4 and offset 1
            // at index 0.
            var index = 4 - offset * 4
            val bytes = ByteArray(last + 1)
            val position0 = 0
            var position = position0
            // With no table the first byte becomes index + last instead. A count of zero still
            // returns that byte, while a larger count reaches data!! and throws
            // NullPointerException.
            if (data == null) {
                value = index + last
                index++
            }
            while (true) {
                bytes[position] = value.toByte()
                // The check follows the store, so position last is written before returning; a
                // count of 1 writes positions 0 to 4 and consumes four deltas.
                if (position == last) {
                    // ISO-8859-1 maps each byte to the char with the same unsigned value, so a
                    // stored byte of -1 becomes char 255.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = data!![index]
                position++
                index++
                value += delta
            }
        }

        // Builds a field name from the embedded field name table.
        private fun decodeFieldName(start: Int, offset: Int, count: Int, out: Array<Any?>) {
            // The output has count * 3 + 1 bytes, starting at 97 - start * 3 with deltas read from
            // index offset * 2 + 4. With all three arguments equal to 1, it writes 4 bytes
            // starting from 94 and reads deltas at indexes 6, 7 and 8.
            val last = count * 3
            var index = offset * 2 + 4
            val data = fieldNameData
            var value = 97 - start * 3
            val bytes = ByteArray(last + 1)
            var position = 0
            // Without a table the starting value moves up by last, and any count above zero then
            // fails at data!! in the loop.
            if (data == null) {
                value = last + value
                index++
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // Results come back through a one-element array; callers allocate it with
                    // arrayOfNulls and read slot 0 after the call.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                value += data!![index]
                index++
            }
        }

        /**
         * Static form of copy with Kotlin's synthetic default-argument signature: an instance, a
         * possibly null version, a bit mask and a marker. It refreshes the shared state, decides
         * from the mask which version to keep, and returns tsm.copy of it.
         */
        @JvmStatic
        fun `copy$default`(tsm: SeosTsm, version: String?, mask: Int, marker: Any?): SeosTsm {
            var stateField = ReflectionCache.lookup(86474412)
            if (stateField == null) {
                val code = Color.alpha(0) + 961
                val size = 19 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                val flag = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                val nameSeed = fieldNameData!![1]
                val nameOut = arrayOfNulls<Any>(1)
                decodeFieldName(nameSeed.toInt(), nameSeed.toInt(), nameSeed.toInt(), nameOut)
                stateField = ReflectionCache.resolve(code, size, flag, 872400752, nameOut[0] as String, null)
            }
            val previous = (stateField as Field).get(null) as Array<Any?>?
            var stamp = 0L
            var state: Array<Any?>? = null
            if (previous != null) {
                val expiry = (previous[0] as LongArray)[0]
                stamp = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (expiry > stamp) {
                    val expiryCopy = LongArray(1)
                    val seedHolder = IntArray(1)
                    state = arrayOf<Any?>(expiryCopy, seedHolder)
                    expiryCopy[0] = (previous[0] as LongArray)[0]
                    // Here the seed input is the mask argument itself rather than an identity hash
                    // or the clock.
                    val invertedMask = mask.inv()
                    val mixed = b_2.B(
                        (invertedMask or 0x2ec432cc).inv() or (0xcf91b8be.toInt() or mask).inv(), 333,
                        ((mask or 0x2ec432cc).inv() or (0xcf91b8be.toInt() or invertedMask).inv()) * 333 + 888528681,
                        -95432364
                    )
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    seedHolder[0] = folded xor (folded shl 5)
                }
            }
            if (state == null) {
                flowIndex = (flowIndexNext + 25) % 128
                state = try {
                    val data = classNameData
                    val start = data!![109]
                    // The count is table byte 22 plus one, narrowed to Byte, so a table byte of
                    // 127 wraps to -128.
                    val count = (data[22] + 1).toByte()
                    val classOut = arrayOfNulls<Any>(1)
                    // Offset 84 makes decodeClassName start at index 146 - 84 = 62 and read its
                    // first delta from index 63.
                    decodeClassName(start, 84.toShort(), count.toInt(), classOut)
                    val cls = Class.forName(classOut[0] as String)
                    val methodStart = data[114]
                    // The method-name count is again classNameSeed and 0x7f, which is 54, so
                    // decodeClassName returns a one-byte name without reading any delta.
                    val methodCount = (classNameSeed and 0x7f).toByte()
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeClassName(methodStart, (methodStart.toInt() or 0x8b).toShort(), methodCount.toInt(), methodOut)
                    cls.getMethod(methodOut[0] as String, Int::class.java).invoke(null, -95432364) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                stamp = (state[0] as LongArray)[0]
            }
            (state[0] as LongArray)[0] = stamp + 4985L
            var restoreField = ReflectionCache.lookup(86474412)
            if (restoreField == null) {
                val code = 961 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                val size = 19 - Gravity.getAbsoluteGravity(0, 0)
                val flag = (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()
                val nameSeed = fieldNameData!![1]
                val nameOut = arrayOfNulls<Any>(1)
                decodeFieldName(nameSeed.toInt(), nameSeed.toInt(), nameSeed.toInt(), nameOut)
                restoreField = ReflectionCache.resolve(code, size, flag, 872400752, nameOut[0] as String, null)
            }
            (restoreField as Field).set(null, state)
            val seed = (state[1] as IntArray)[0]
            val square = seed * seed
            val scaled = -(112990029 * seed)
            // ((a or b) shl 1) - (a xor b) is a + b, and subtracting x.inv() adds x + 1. So mixed
            // is square + scaled + seed * 327674975 + 1 + 953900771, all with wraparound.
            val mixed = ((square or scaled) shl 1) - (square xor scaled) - (-(seed * 327674975)).inv() - -953900771
            // mixed - y.inv() - 1 equals mixed + y, so lowered is mixed plus the b_2.A result.
            val lowered = mixed - b_2.A(mixed shr 23, 1023, 512, -1).inv() - 1
            val middle = mixed shr 16
            // (m xor c) + ((m and c.inv()) shl 1) with c = 0xfffe0001 works out to m - 0x1ffff.
            // Division by 65536 then truncates toward zero.
            val middleQuotient = ((middle xor 0xfffe0001.toInt()) + ((middle and 0x1fffe.inv()) shl 1)) / 65536
            val negated = -(lowered xor ((middleQuotient and 1) + (middleQuotient or 1)))
            // (x xor 2) + ((x and 2) shl 1) is x + 2; for x = 2 it gives 0 + 4 = 4.
            val adjusted = (negated xor 2) + ((negated and 2) shl 1)
            val top = adjusted shr 23
            val newVersion: String?
            if ((mask and (2100 / ((-b_2.C(top and 0x3fe.inv(), top or 0xfffffc01.toInt(), 512, -2) and adjusted) * 1050))) != 0) {
                flowIndexNext = (flowIndex + 97) % 128
                newVersion = tsm.version
            } else {
                newVersion = version
            }
            // The !! throws NullPointerException if the chosen value is null. copy then runs its
            // own refresh, and its constructor runs another.
            return tsm.copy(newVersion!!)
        }

        // Builds a text from a character array, shifting, rotating and optionally reversing it.
        private fun decodeString(reverse: Boolean, shift: Int, rotation: Int, length: Int, source: String?, out: Array<Any?>) {
            // Counter bookkeeping only; decodeCounterNext is updated again inside the loop.
            var counter = decodeCounter
            decodeCounterNext = (counter + 47) % 128
            val chars: CharArray?
            if (source != null) {
                counter += 11
                decodeCounterNext = counter % 128
                chars = source.toCharArray()
            } else {
                chars = null
            }
            // The carrier holds the loop index, the current char and the rotation offset. After
            // being set to 0, its index changes only through the reflective advance call, which
            // receives the carrier as both arguments.
            val carrier = ByteCarrier()
            var result = CharArray(length)
            carrier.index = 0
            while (true) {
                val index = carrier.index
                if (index >= length) {
                    break
                }
                decodeCounter = (decodeCounterNext + 105) % 128
                carrier.currentChar = chars!![index]
                // shift is added to the char code and the sum is truncated to 16 bits, so code 65
                // with shift 3 gives 68.
                val shifted = (shift + carrier.currentChar.code).toChar()
                result[index] = shifted
                val key = charKey
                val decoded = try {
                    // The transform resolved under key -1849096007 takes two Ints and returns a
                    // Char. Its name comes from decodeMethodName with a count of zero.
                    var transform = ReflectionCache.lookup(-1849096007)
                    if (transform == null) {
                        val code = 170 - TextUtils.lastIndexOf("", '0', 0)
                        val distance = PointF.length(0.0f, 0.0f)
                        val size = 18 - (if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1)
                        val elapsed = SystemClock.elapsedRealtime()
                        val flag = (1 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)).toChar()
                        val zero: Byte = 0
                        val name = decodeMethodName(zero, (zero.toInt() or 0x2d).toByte().toInt(), zero.toShort())
                        transform = ReflectionCache.resolve(
                            code, size, flag, -1492012699, name,
                            arrayOf<Class<*>>(Int::class.java, Int::class.java)
                        )
                    }
                    (transform as Method).invoke(null, shifted.code, key) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                result[index] = decoded
                try {
                    // Key -1303977496 is shared with the reversal loop, so both loops move the
                    // carrier forward through the same method.
                    var advance = ReflectionCache.lookup(-1303977496)
                    if (advance == null) {
                        val code = 1123 - TextUtils.indexOf("", '0', 0, 0)
                        val size = 20 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        val flag = (61669 - View.getDefaultSize(0, 0)).toChar()
                        val zero: Byte = 0
                        advance = ReflectionCache.resolve(
                            code, size, flag, -2069997516,
                            decodeMethodName(zero, (zero.toInt() or 0x31).toByte().toInt(), zero.toShort()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (advance as Method).invoke(null, carrier, carrier)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // This is a left rotation by rotation places: with length 5 and rotation 2, "abcde"
            // becomes "cdeab", because copy[0..1] moves to the end and copy[2..4] to the front.
            // System.arraycopy throws IndexOutOfBoundsException when rotation exceeds length.
            if (rotation > 0) {
                carrier.offset = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                val offset = carrier.offset
                System.arraycopy(copy, 0, result, length - offset, offset)
                val tail = carrier.offset
                System.arraycopy(copy, tail, result, 0, length - tail)
            }
            // Reversal runs after rotation, so with rotation 2 and reversal "abcde" ends as
            // "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                carrier.index = 0
                while (true) {
                    val position = carrier.index
                    if (position >= length) {
                        result = reversed
                        break
                    }
                    // Position p takes the char from length - 1 - p, so the first and last
                    // characters trade places.
                    reversed[position] = result[length - position - 1]
                    try {
                        var advance = ReflectionCache.lookup(-1303977496)
                        if (advance == null) {
                            val code = 1124 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                            val size = KeyEvent.keyCodeFromString("") + 20
                            val flag = (KeyEvent.getModifierMetaStateMask().toByte() + 61670).toChar()
                            val zero: Byte = 0
                            advance = ReflectionCache.resolve(
                                code, size, flag, -2069997516,
                                decodeMethodName(zero, (zero.toInt() or 0x31).toByte().toInt(), zero.toShort()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (advance as Method).invoke(null, carrier, carrier)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
            }
            // The final array is the reversed copy when reverse is true, and the rotated array
            // otherwise.
            out[0] = String(result)
        }

        // Builds a class or member name from the embedded class name table.
        private fun decodeClassName(start: Byte, offset: Short, count: Int, out: Array<Any?>) {
            // index is incremented before each store, so deltas are read starting at 147 - offset.
            var index = 146 - offset
            // The first byte is 101 - start. Each later byte adds the next table entry minus 2, so
            // entries 5 and 7 raise the value by 3 and then by 5.
            var value = 101 - start
            val data = classNameData
            // The output has 55 - count bytes. A count of 54 yields one byte and reads no table
            // entry; 55 makes the first store throw ArrayIndexOutOfBoundsException, and anything
            // larger throws NegativeArraySizeException.
            val bytes = ByteArray(55 - count)
            val last = 54 - count
            // Without a table the first byte becomes last + index - 2, and any longer output fails
            // at data!!.
            if (data == null) {
                value = last + index - 2
            }
            var position = 0
            while (true) {
                index++
                bytes[position] = value.toByte()
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                value = value + data!![index] - 2
            }
        }

        // Builds a text by transforming each character with a keyed cipher step.
        private fun decodeKeyedString(source: String?, key: Int, out: Array<Any?>) {
            // Counter bookkeeping; decodeCounter is updated again after each character.
            decodeCounter = (decodeCounterNext + 57) % 128
            // A null source leaves chars null, so the !! on the next size read throws
            // NullPointerException.
            val chars = source?.toCharArray()
            // The cipher state carries the key and the index. After being set to 0, the index
            // changes only through the reflective advance call, which receives the cipher twice.
            val cipher = CipherState2()
            cipher.key = key
            val length = chars!!.size
            val values = LongArray(length)
            cipher.index = 0
            while (true) {
                val index = cipher.index
                if (index >= chars.size) {
                    break
                }
                val ch = chars[index]
                val transformed = try {
                    // The transform resolved under key 1170797338 takes the char code and the
                    // cipher state twice, and returns a Long for each character.
                    var transform = ReflectionCache.lookup(1170797338)
                    if (transform == null) {
                        val code = Gravity.getAbsoluteGravity(0, 0) + 301
                        val size = 19 - View.getDefaultSize(0, 0)
                        val flag = Drawable.resolveOpacity(0, 0).toChar()
                        val zero: Byte = 0
                        transform = ReflectionCache.resolve(
                            code, size, flag, 1930447558,
                            decodeMethodName(zero, (zero.toInt() or 0x33).toByte().toInt(), zero.toShort()),
                            arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java)
                        )
                    }
                    (transform as Method).invoke(null, ch.code, cipher, cipher) as Long
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // xor is associative, so each stored value is transformed xor longKey xor
                // 0x76ef350f82177115; the two constants could be merged without changing results.
                values[index] = transformed xor (longKey xor 0x76ef350f82177115L)
                try {
                    // Key -890715054 is shared with the second loop, so both passes advance the
                    // cipher index through the same method.
                    var advance = ReflectionCache.lookup(-890715054)
                    if (advance == null) {
                        val code = 1242 - (ViewConfiguration.getScrollBarSize() shr 8)
                        val size = TextUtils.lastIndexOf("", '0') + 21
                        val flag = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                        val zero: Byte = 0
                        advance = ReflectionCache.resolve(
                            code, size, flag, -63930994,
                            decodeMethodName(zero, zero.toInt(), zero.toShort()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (advance as Method).invoke(null, cipher, cipher)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                decodeCounter = (decodeCounterNext + 117) % 128
            }
            // The second pass reuses the cipher and resets its index to 0, so both passes visit
            // the characters in the same order.
            val result = CharArray(length)
            cipher.index = 0
            while (true) {
                val index = cipher.index
                if (index >= chars.size) {
                    out[0] = String(result)
                    return
                }
                // toInt then toChar keeps only the low 16 bits, so a value of 0x10041 becomes char
                // code 0x41.
                result[index] = values[index].toInt().toChar()
                try {
                    var advance = ReflectionCache.lookup(-890715054)
                    if (advance == null) {
                        val code = (ViewConfiguration.getLongPressTimeout() shr 16) + 1242
                        val size = TextUtils.indexOf("", '0', 0, 0) + 21
                        val flag = TextUtils.getOffsetBefore("", 0).toChar()
                        val zero: Byte = 0
                        advance = ReflectionCache.resolve(
                            code, size, flag, -63930994,
                            decodeMethodName(zero, zero.toInt(), zero.toShort()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (advance as Method).invoke(null, cipher, cipher)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
        }

        /**
         * Replaces the field-name table and its seed. Every member resolves the state field with
         * bytes from this table, so calling this again changes the names later lookups build.
         */
        @JvmStatic
        fun initFieldNameData() {
            fieldNameData = byteArrayOf()
            fieldNameSeed = 165
        }

        /**
         * Replaces the class-name table and sets classNameSeed to 182, whose low seven bits give
         * the method-name count of 54.
         */
        @JvmStatic
        fun initClassNameData() {
            classNameData = byteArrayOf()
            classNameSeed = 182
        }

        /**
         * Replaces the method-name table and its seed; decodeMethodName reads the table through
         * the companion field.
         */
        @JvmStatic
        fun initMethodNameData() {
            methodNameData = byteArrayOf()
            methodNameSeed = 207
        }
    }

    /**
     * Destructuring accessor that returns version after a state refresh that adds 4893 to slot 0.
     * When flowIndexNext + 73 is odd, it takes a separate branch that does not return.
     */
    operator fun component1(): String {
        val parity = flowIndexNext + 73
        flowIndex = parity % 128
        if (parity % 2 != 0) {
            var stateField = ReflectionCache.lookup(86474412)
            if (stateField == null) {
                val code = 961 - KeyEvent.normalizeMetaState(0)
                val size = 18 - MotionEvent.axisFromString("")
                val flag = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                val nameSeed = fieldNameData!![1]
                val nameOut = arrayOfNulls<Any>(1)
                decodeFieldName(nameSeed.toInt(), nameSeed.toInt(), nameSeed.toInt(), nameOut)
                stateField = ReflectionCache.resolve(code, size, flag, 872400752, nameOut[0] as String, null)
            }
            (stateField as Field).get(null) as Array<Any?>?
            throw NullPointerException()
        }
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            val code = 960 - (if (childPosition < 0L) -1 else if (childPosition == 0L) 0 else 1)
            val size = 19 - TextUtils.indexOf("", "", 0, 0)
            val flag = (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()
            val nameSeed = fieldNameData!![1]
            val nameOut = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameSeed.toInt(), nameSeed.toInt(), nameOut)
            stateField = ReflectionCache.resolve(code, size, flag, 872400752, nameOut[0] as String, null)
        }
        val previous = (stateField as Field).get(null) as Array<Any?>?
        var stamp = 0L
        var state: Array<Any?>? = null
        if (previous != null) {
            val expiry = (previous[0] as LongArray)[0]
            stamp = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > stamp) {
                val expiryCopy = LongArray(1)
                val seedHolder = IntArray(1)
                state = arrayOf<Any?>(expiryCopy, seedHolder)
                expiryCopy[0] = (previous[0] as LongArray)[0]
                // The seed input is identityHashCode(this), which is mixed into the new seed by
                // b_2.B and the xor-shift steps.
                val identity = System.identityHashCode(this)
                val inverted = identity.inv()
                val outer = (identity or 0x28034c20).inv()
                val mixed = b_2.B(
                    outer or ((inverted or 0xd7fcb3df.toInt()).inv() or 0x172c21cd), 520,
                    ((0xc8d0d212.toInt() or inverted).inv() or outer) * -1040 +
                        (((0xdffcf3df.toInt() or inverted).inv() or (0x372f2ded or identity).inv()) * 520 + 810885749),
                    653494424
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                seedHolder[0] = folded xor (folded shl 5)
            }
        }
        if (state == null) {
            flowIndex = (flowIndexNext + 87) % 128
            state = try {
                val data = classNameData
                val start = data!![109]
                // Unlike copy$default, the class-name count here comes straight from table byte
                // 135 without adding one.
                val count = data[135]
                val classOut = arrayOfNulls<Any>(1)
                decodeClassName(start, (start.toInt() or 0x8d).toShort(), count.toInt(), classOut)
                val cls = Class.forName(classOut[0] as String)
                val methodStart = data[114]
                val methodCount = (classNameSeed and 0x7f).toByte()
                val methodOut = arrayOfNulls<Any>(1)
                decodeClassName(methodStart, (methodStart.toInt() or 0x8b).toShort(), methodCount.toInt(), methodOut)
                cls.getMethod(methodOut[0] as String, Int::class.java).invoke(null, 653494424) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            stamp = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = stamp + 4893L
        var restoreField = ReflectionCache.lookup(86474412)
        if (restoreField == null) {
            val code = 961 - TextUtils.indexOf("", "")
            val size = (android.os.Process.myPid() shr 22) + 19
            val complex = TypedValue.complexToFloat(0)
            val flag = (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1).toChar()
            val nameSeed = fieldNameData!![1]
            val nameOut = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameSeed.toInt(), nameSeed.toInt(), nameOut)
            restoreField = ReflectionCache.resolve(code, size, flag, 872400752, nameOut[0] as String, null)
        }
        (restoreField as Field).set(null, state)
        // Returns the property as last set by the constructor or setVersion; the refresh above
        // does not touch it.
        return version
    }

    /**
     * Refreshes the shared state, then returns a new instance whose constructor repeats the
     * refresh and the verifyParameter check. This instance is left unchanged.
     */
    fun copy(version: String): SeosTsm {
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val code = 961 - (ViewConfiguration.getEdgeSlop() shr 16)
            val maxVolume = AudioTrack.getMaxVolume()
            val size = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 18
            val flag = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
            val nameSeed = fieldNameData!![1]
            val nameOut = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameSeed.toInt(), nameSeed.toInt(), nameOut)
            stateField = ReflectionCache.resolve(code, size, flag, 872400752, nameOut[0] as String, null)
        }
        val previous = (stateField as Field).get(null) as Array<Any?>?
        var stamp = 0L
        var state: Array<Any?>? = null
        if (previous != null) {
            flowIndexNext = (flowIndex + 33) % 128
            val expiry = (previous[0] as LongArray)[0]
            stamp = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > stamp) {
                val expiryCopy = LongArray(1)
                val seedHolder = IntArray(1)
                state = arrayOf<Any?>(expiryCopy, seedHolder)
                expiryCopy[0] = (previous[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val mixed = b_2.B(
                    (identity or 0xededfaff.toInt()).inv() or 0xc2070c9, 446,
                    ((identity.inv() or 0xcd6df8dd.toInt()).inv() or 0x20800222) * 446 - 2059282585,
                    511262436
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                seedHolder[0] = folded xor (folded shl 5)
                // flowIndex is updated only on this reuse path, from the flowIndexNext value set a
                // few lines earlier.
                flowIndex = (flowIndexNext + 37) % 128
            }
        }
        if (state == null) {
            state = try {
                val data = classNameData
                val start = data!![109]
                val classOut = arrayOfNulls<Any>(1)
                // The class-name count is fixed at 28, so decodeClassName produces 55 - 28 = 27
                // bytes.
                decodeClassName(start, (start.toInt() or 0x6c).toShort(), 28, classOut)
                val cls = Class.forName(classOut[0] as String)
                val methodStart = data[3]
                val methodCount = (classNameSeed and 0x7f).toByte()
                val methodOut = arrayOfNulls<Any>(1)
                // Offset 84 starts delta reading at index 63, as in copy$default.
                decodeClassName(methodStart, 84.toShort(), methodCount.toInt(), methodOut)
                cls.getMethod(methodOut[0] as String, Int::class.java).invoke(null, 2138408872) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            stamp = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = stamp + 4895L
        var restoreField = ReflectionCache.lookup(86474412)
        if (restoreField == null) {
            val code = 961 - (android.os.Process.myPid() shr 22)
            val size = 19 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
            val flag = TextUtils.indexOf("", "", 0, 0).toChar()
            val nameSeed = fieldNameData!![1]
            val nameOut = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameSeed.toInt(), nameSeed.toInt(), nameOut)
            restoreField = ReflectionCache.resolve(code, size, flag, 872400752, nameOut[0] as String, null)
        }
        (restoreField as Field).set(null, state)
        // The constructor receives the argument as is, so verifyParameter sees it before the new
        // instance stores it.
        return SeosTsm(version)
    }

    override fun equals(other: Any?): Boolean {
        flowIndexNext = (flowIndex + 51) % 128
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val code = TextUtils.lastIndexOf("", '0', 0) + 962
            val size = View.getDefaultSize(0, 0) + 19
            val flag = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
            val nameSeed = fieldNameData!![1]
            val nameOut = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameSeed.toInt(), nameSeed.toInt(), nameOut)
            stateField = ReflectionCache.resolve(code, size, flag, 872400752, nameOut[0] as String, null)
        }
        val previous = (stateField as Field).get(null) as Array<Any?>?
        var stamp = 0L
        var state: Array<Any?>? = null
        if (previous != null) {
            val expiry = (previous[0] as LongArray)[0]
            stamp = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > stamp) {
                val expiryCopy = LongArray(1)
                val seedHolder = IntArray(1)
                state = arrayOf<Any?>(expiryCopy, seedHolder)
                expiryCopy[0] = (previous[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val mixed = b_2.B(
                    (identity.inv() or 0x37a309a3).inv() or 0xd8708f95.toInt(), 305,
                    ((identity or 0x37a309a3).inv() or 0xc8508614.toInt()) * 305 - 900340244,
                    273523208
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                seedHolder[0] = folded xor (folded shl 5)
            }
        }
        if (state == null) {
            state = try {
                val shift = Color.blue(0) + 98
                val rotation = View.resolveSize(0, 0) + 28
                val length = 43 - MotionEvent.axisFromString("")
                val classOut = arrayOfNulls<Any>(1)
                decodeString(true, shift, rotation, length, "", classOut)
                val cls = Class.forName((classOut[0] as String).intern())
                val data = classNameData
                val start = data!![8]
                val offset = data[5].toShort()
                val methodOut = arrayOfNulls<Any>(1)
                decodeClassName(start, offset, (offset.toInt() or 0x36).toByte().toInt(), methodOut)
                cls.getMethod(methodOut[0] as String, Int::class.java).invoke(null, 273523208) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            stamp = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = stamp + 4977L
        var restoreField = ReflectionCache.lookup(86474412)
        if (restoreField == null) {
            val code = 961 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
            val size = (ViewConfiguration.getFadingEdgeLength() shr 16) + 19
            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val flag = ((if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) - 1).toChar()
            val nameSeed = fieldNameData!![1]
            val nameOut = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameSeed.toInt(), nameSeed.toInt(), nameOut)
            restoreField = ReflectionCache.resolve(code, size, flag, 872400752, nameOut[0] as String, null)
        }
        (restoreField as Field).set(null, state)
        // The identity check comes after the refresh, so even comparing an object with itself
        // updates the shared state.
        if (this === other) {
            flowIndexNext = (flowIndex + 101) % 128
            return true
        }
        // For any object that is not a SeosTsm, result is 0 divided by a derived value. That is 0
        // whenever the divisor is non-zero, so (result and 1) is 0 and false is returned.
        if (other !is SeosTsm) {
            val seed = (state[1] as IntArray)[0]
            val square = seed * seed
            val scaled = -(1011748315 * seed)
            val sum = (square and scaled) + (square or scaled)
            val term = -(seed * -1671855283)
            val mixed = (sum xor term) + ((term and sum) shl 1) - 1927309936
            val upper = mixed shr 23
            val upperQuotient = ((upper and 0x3fe.inv()) + (upper or 0xfffffc01.toInt())) / 512
            // ((q or 1) shl 1) - (q xor 1) is q + 1 by the same sum identity used throughout.
            val upperSum = ((upperQuotient or 1) shl 1) - (upperQuotient xor 1)
            val middle = mixed shr 17
            val middleQuotient = ((middle xor 0xffff0001.toInt()) + ((middle and 0xfffe.inv()) shl 1)) / 32768
            val negated = -(((middleQuotient and 1) + (middleQuotient or 1)) xor
                ((mixed xor upperSum) + ((upperSum and mixed) shl 1)))
            val adjusted = (negated xor 1) + ((negated and 1) shl 1)
            val top = adjusted shr 20
            val topQuotient = ((top xor 0xffffe001.toInt()) + ((top and 0x1ffe.inv()) shl 1)) / 4096
            val topSum = ((topQuotient or 1) shl 1) - (topQuotient xor 1)
            val result = 0 / ((-((topSum xor 1) + ((topSum and 1) shl 1)) and adjusted) * 212)
            flowIndex = (flowIndexNext + 61) % 128
            return (result and 1) != 0
        }
        // The smart cast after the is-check allows reading the other instance's private field.
        // Equality depends only on version, matching hashCode.
        return version == other.version
    }

    /**
     * Returns version after a refresh that adds 4979 to slot 0; the returned value is the same one
     * component1 gives.
     */
    fun getVersion(): String {
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val code = 961 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            val size = TextUtils.getTrimmedLength("") + 19
            val cpuTime = android.os.Process.getElapsedCpuTime()
            val flag = (1 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)).toChar()
            val nameSeed = fieldNameData!![1]
            val nameOut = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameSeed.toInt(), nameSeed.toInt(), nameOut)
            stateField = ReflectionCache.resolve(code, size, flag, 872400752, nameOut[0] as String, null)
        }
        val previous = (stateField as Field).get(null) as Array<Any?>?
        var stamp = 0L
        var state: Array<Any?>? = null
        if (previous != null) {
            val expiry = (previous[0] as LongArray)[0]
            stamp = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > stamp) {
                val expiryCopy = LongArray(1)
                val seedHolder = IntArray(1)
                state = arrayOf<Any?>(expiryCopy, seedHolder)
                expiryCopy[0] = (previous[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val mixed = b_2.B(
                    (identity or 0x3cc86534).inv() or ((0xdd95eb26.toInt() or identity).inv() or 0x22210c9), 623,
                    (identity.inv() or 0x1c806124) * -623 +
                        ((0xfdddef36.toInt() or identity).inv() * 623 - 1967650942),
                    -1354853554
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                seedHolder[0] = folded xor (folded shl 5)
                // flowIndex is updated only when the previous state was reused.
                flowIndex = (flowIndexNext + 25) % 128
            }
        }
        if (state == null) {
            flowIndexNext = (flowIndex + 115) % 128
            state = try {
                val shift = AndroidCharacter.getMirror('0').code + 52
                val elapsed = SystemClock.elapsedRealtime()
                val rotation = (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 10
                val length = TextUtils.getTrimmedLength("") + 51
                val classOut = arrayOfNulls<Any>(1)
                decodeString(false, shift, rotation, length, "", classOut)
                val cls = Class.forName((classOut[0] as String).intern())
                // Start byte 114 with offset start or 0x8b feeds the method-name lookup, as in
                // toString.
                val start = classNameData!![114]
                val count = (classNameSeed and 0x7f).toByte()
                val methodOut = arrayOfNulls<Any>(1)
                decodeClassName(start, (start.toInt() or 0x8b).toShort(), count.toInt(), methodOut)
                cls.getMethod(methodOut[0] as String, Int::class.java).invoke(null, -1354853554) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            stamp = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = stamp + 4979L
        var restoreField = ReflectionCache.lookup(86474412)
        if (restoreField == null) {
            val code = Drawable.resolveOpacity(0, 0) + 961
            val size = 19 - TextUtils.indexOf("", "", 0)
            val flag = (ViewConfiguration.getTapTimeout() shr 16).toChar()
            val nameSeed = fieldNameData!![1]
            val nameOut = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameSeed.toInt(), nameSeed.toInt(), nameOut)
            restoreField = ReflectionCache.resolve(code, size, flag, 872400752, nameOut[0] as String, null)
        }
        (restoreField as Field).set(null, state)
        return version
    }

    override fun hashCode(): Int {
        flowIndexNext = (flowIndex + 59) % 128
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val code = 961 - ExpandableListView.getPackedPositionType(0L)
            val size = TextUtils.indexOf("", "", 0) + 19
            val flag = (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
            val nameSeed = fieldNameData!![1]
            val nameOut = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameSeed.toInt(), nameSeed.toInt(), nameOut)
            stateField = ReflectionCache.resolve(code, size, flag, 872400752, nameOut[0] as String, null)
        }
        val previous = (stateField as Field).get(null) as Array<Any?>?
        var stamp = 0L
        var state: Array<Any?>? = null
        if (previous != null) {
            // The parity of flowIndexNext + 61 chooses which stored entry and which invocation
            // form produce expiry and stamp.
            val parity = flowIndexNext + 61
            flowIndex = parity % 128
            val expiry: Long
            if (parity % 2 != 0) {
                expiry = (previous[0] as LongArray)[1]
                stamp = (MethodTable.methods[0] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
            } else {
                expiry = (previous[0] as LongArray)[0]
                stamp = (MethodTable.methods[0] as Method).invoke(null) as Long
            }
            if (expiry > stamp) {
                val expiryCopy = LongArray(1)
                val seedHolder = IntArray(1)
                state = arrayOf<Any?>(expiryCopy, seedHolder)
                expiryCopy[0] = (previous[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val mixed = b_2.B(
                    (identity.inv() or 0xbbdf9fff.toInt()).inv() or 0x1a81120d, 576,
                    ((0xbb971bff.toInt() or identity).inv() or 0x488400) * 576 + 765451469,
                    478875703
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                seedHolder[0] = folded xor (folded shl 5)
            }
        }
        if (state == null) {
            state = try {
                val data = classNameData
                val start = data!![109]
                val count = data[5]
                val classOut = arrayOfNulls<Any>(1)
                // The class-name count is table byte 5, and the offset is start or 0x34.
                decodeClassName(start, (start.toInt() or 0x34).toShort(), count.toInt(), classOut)
                val cls = Class.forName(classOut[0] as String)
                val methodStart = data[3]
                val methodCount = (classNameSeed and 0x7f).toByte()
                val methodOut = arrayOfNulls<Any>(1)
                decodeClassName(methodStart, 84.toShort(), methodCount.toInt(), methodOut)
                cls.getMethod(methodOut[0] as String, Int::class.java).invoke(null, 2036469815) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            stamp = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = stamp + 4955L
        var restoreField = ReflectionCache.lookup(86474412)
        if (restoreField == null) {
            val code = 960 - ExpandableListView.getPackedPositionChild(0L)
            val threadTime = SystemClock.currentThreadTimeMillis()
            val size = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 18
            val flag = View.resolveSize(0, 0).toChar()
            val nameSeed = fieldNameData!![1]
            val nameOut = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameSeed.toInt(), nameSeed.toInt(), nameOut)
            restoreField = ReflectionCache.resolve(code, size, flag, 872400752, nameOut[0] as String, null)
        }
        (restoreField as Field).set(null, state)
        // The hash comes from version alone, so objects that equals treats as equal produce the
        // same hash.
        return version.hashCode()
    }

    fun setVersion(version: String) {
        // The parity of flowIndexNext + 49 picks which branch reads the state field; both resolve
        // the same key.
        val parity = flowIndexNext + 49
        flowIndex = parity % 128
        var stamp = 0L
        var state: Array<Any?>? = null
        val previous: Array<Any?>?
        if (parity % 2 != 0) {
            var stateField = ReflectionCache.lookup(86474412)
            if (stateField == null) {
                val threadTime = SystemClock.currentThreadTimeMillis()
                val code = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 960
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val size = 19 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                val flag = Drawable.resolveOpacity(0, 0).toChar()
                val nameSeed = fieldNameData!![1]
                val nameOut = arrayOfNulls<Any>(1)
                decodeFieldName(nameSeed.toInt(), nameSeed.toInt(), nameSeed.toInt(), nameOut)
                stateField = ReflectionCache.resolve(code, size, flag, 872400752, nameOut[0] as String, null)
            }
            previous = (stateField as Field).get(null) as Array<Any?>?
            val quotient = 27 / 0
        } else {
            var stateField = ReflectionCache.lookup(86474412)
            if (stateField == null) {
                val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val code = (if (childPosition < 0L) -1 else if (childPosition == 0L) 0 else 1) + 962
                val size = 19 - (ViewConfiguration.getLongPressTimeout() shr 16)
                val flag = KeyEvent.keyCodeFromString("").toChar()
                val nameSeed = fieldNameData!![1]
                val nameOut = arrayOfNulls<Any>(1)
                decodeFieldName(nameSeed.toInt(), nameSeed.toInt(), nameSeed.toInt(), nameOut)
                stateField = ReflectionCache.resolve(code, size, flag, 872400752, nameOut[0] as String, null)
            }
            previous = (stateField as Field).get(null) as Array<Any?>?
        }
        if (previous != null) {
            val expiry = (previous[0] as LongArray)[0]
            stamp = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > stamp) {
                val expiryCopy = LongArray(1)
                val seedHolder = IntArray(1)
                state = arrayOf<Any?>(expiryCopy, seedHolder)
                expiryCopy[0] = (previous[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val mixed = b_2.B(
                    (identity or 0xfc7d45df.toInt()).inv(), 283,
                    ((0xec7541db.toInt() or identity).inv() or 0x10080404) * -283 + 403630713,
                    -1841973237
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                seedHolder[0] = folded xor (folded shl 5)
            }
        }
        if (state == null) {
            flowIndexNext = (flowIndex + 87) % 128
            state = try {
                // decodeKeyedString builds the class name from a key of a platform-derived value
                // plus 45949.
                val key = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 45949
                val classOut = arrayOfNulls<Any>(1)
                decodeKeyedString("", key, classOut)
                val cls = Class.forName((classOut[0] as String).intern())
                val start = classNameData!![5]
                val count = (classNameSeed and 0x7f).toByte()
                val methodOut = arrayOfNulls<Any>(1)
                decodeClassName(start, (start.toInt() or 0x8f).toShort(), count.toInt(), methodOut)
                cls.getMethod(methodOut[0] as String, Int::class.java).invoke(null, -1841973237) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            stamp = (state[0] as LongArray)[0]
            flowIndexNext = (flowIndex + 3) % 128
        }
        (state[0] as LongArray)[0] = stamp + 4908L
        var restoreField = ReflectionCache.lookup(86474412)
        if (restoreField == null) {
            val code = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 961
            val size = 19 - KeyEvent.normalizeMetaState(0)
            val flag = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
            val nameSeed = fieldNameData!![1]
            val nameOut = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameSeed.toInt(), nameSeed.toInt(), nameOut)
            restoreField = ReflectionCache.resolve(code, size, flag, 872400752, nameOut[0] as String, null)
        }
        (restoreField as Field).set(null, state)
        val threadTime = SystemClock.currentThreadTimeMillis()
        val shift = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 49
        val rotation = 2 - ImageFormat.getBitsPerPixel(0)
        val length = 3 - KeyEvent.keyCodeFromString("")
        val prefixOut = arrayOfNulls<Any>(1)
        // The label's prefix comes from decodeString with reversal, and its suffix from
        // decodeKeyedString with a key derived from Color.rgb.
        decodeString(true, shift, rotation, length, "", prefixOut)
        val prefix = (prefixOut[0] as String).intern()
        val key = -16724217 - Color.rgb(0, 0, 0)
        val suffixOut = arrayOfNulls<Any>(1)
        decodeKeyedString("", key, suffixOut)
        val label = prefix + (suffixOut[0] as String).intern()
        val seed = (state[1] as IntArray)[0]
        val square = seed * seed
        val scaled = -(722911991 * seed)
        // (a xor b) + ((a and b) shl 1) is a + b, so sum is square + scaled.
        val sum = (square xor scaled) + ((square and scaled) shl 1)
        val term = -(seed * -110219933)
        val combined = (sum xor term) + ((term and sum) shl 1)
        // Adds 0x839e37e9, read as a signed Int, to combined using the same sum identity, with
        // wraparound.
        val offsetValue = (combined xor 0x839e37e9.toInt()) + ((0x839e37e9.toInt() and combined) shl 1)
        val middle = offsetValue shr 19
        val middleQuotient = ((middle xor 0xffffc001.toInt()) + ((middle and 0x3ffe.inv()) shl 1)) / 8192
        val highQuotient = ((offsetValue shr 20) - 8191) / 4096
        // x - y.inv() - 1 is x + y, so the first operand is offsetValue + middleQuotient + 1
        // before it is xored with highQuotient + 1.
        val negated = -((offsetValue - ((middleQuotient and 1) + (middleQuotient or 1)).inv() - 1) xor
            ((highQuotient xor 1) + ((highQuotient and 1) shl 1)))
        // (x xor 6) + ((x and 6) shl 1) is x + 6; for x = 3 it gives 5 + 4 = 9.
        val adjusted = (negated xor 6) + ((negated and 6) shl 1)
        val topQuotient = ((adjusted shr 19) - 16383) / 8192
        val topSum = (topQuotient and 1) + (topQuotient or 1)
        // -((topSum and 1) + (1 or topSum)) equals -(topSum + 1), which is masked with adjusted.
        // The new version goes to verifyParameter with the label and the constants 62 and 1116.
        ReflectionHelper.verifyParameter(-((topSum and 1) + (1 or topSum)) and adjusted, 62, 1116, label, version)
        // The field is assigned only after verifyParameter returns, so if that call throws, the
        // old version stays.
        this.version = version
    }

    override fun toString(): String {
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val code = 961 - TextUtils.getCapsMode("", 0, 0)
            val size = TextUtils.lastIndexOf("", '0', 0, 0) + 20
            val maxVolume = AudioTrack.getMaxVolume()
            val flag = ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar()
            val nameSeed = fieldNameData!![1]
            val nameOut = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameSeed.toInt(), nameSeed.toInt(), nameOut)
            stateField = ReflectionCache.resolve(code, size, flag, 872400752, nameOut[0] as String, null)
        }
        val previous = (stateField as Field).get(null) as Array<Any?>?
        var stamp = 0L
        var state: Array<Any?>? = null
        if (previous != null) {
            // The parity of flowIndexNext + 109 chooses whether the stamp comes from methods[1] or
            // methods[0].
            val parity = flowIndexNext + 109
            flowIndex = parity % 128
            val expiry: Long
            if (parity % 2 != 0) {
                expiry = (previous[0] as LongArray)[0]
                stamp = (MethodTable.methods[1] as Method).invoke(null) as Long
            } else {
                expiry = (previous[0] as LongArray)[0]
                stamp = (MethodTable.methods[0] as Method).invoke(null) as Long
            }
            if (expiry > stamp) {
                val expiryCopy = LongArray(1)
                val seedHolder = IntArray(1)
                state = arrayOf<Any?>(expiryCopy, seedHolder)
                expiryCopy[0] = (previous[0] as LongArray)[0]
                // The identity hash is inverted and ored with a constant once, and that one value
                // feeds both Int arguments of b_2.B.
                val masked = System.identityHashCode(this).inv() or 0x38879324
                val mixed = b_2.B(masked.inv() or 0x20828220, 495, masked * 495 - 2099716068, -2104094427)
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                seedHolder[0] = folded xor (folded shl 5)
            }
        }
        if (state == null) {
            flowIndex = (flowIndexNext + 123) % 128
            state = try {
                val key = 35729 - View.MeasureSpec.makeMeasureSpec(0, 0)
                val classOut = arrayOfNulls<Any>(1)
                decodeKeyedString("", key, classOut)
                val cls = Class.forName((classOut[0] as String).intern())
                val start = classNameData!![114]
                val count = (classNameSeed and 0x7f).toByte()
                val methodOut = arrayOfNulls<Any>(1)
                decodeClassName(start, (start.toInt() or 0x8b).toShort(), count.toInt(), methodOut)
                cls.getMethod(methodOut[0] as String, Int::class.java).invoke(null, -2104094427) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            stamp = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = stamp + 4927L
        var restoreField = ReflectionCache.lookup(86474412)
        if (restoreField == null) {
            val code = 961 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
            val size = 19 - (android.os.Process.myTid() shr 22)
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val flag = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar()
            val nameSeed = fieldNameData!![1]
            val nameOut = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameSeed.toInt(), nameSeed.toInt(), nameOut)
            restoreField = ReflectionCache.resolve(code, size, flag, 872400752, nameOut[0] as String, null)
        }
        (restoreField as Field).set(null, state)
        // The property is copied into a local, and that local is what gets appended to the text.
        val version = this.version
        val seed = (state[1] as IntArray)[0]
        val square = seed * seed
        val scaled = -(1270451391 * seed)
        val sum = (square and scaled) + (square or scaled)
        val term = -(seed * 2134389451)
        // (a and b) + (b or a) is a + b, and the next line uses the same identity to add
        // 0xfe48cd99 as a signed Int.
        val combined = (sum and term) + (term or sum)
        val offsetValue = (combined and 0xfe48cd99.toInt()) + (0xfe48cd99.toInt() or combined)
        val top = offsetValue shr 27
        val topQuotient = ((top xor 0xffffffc1.toInt()) + ((top and 0x3e.inv()) shl 1)) / 32
        val topSum = (topQuotient and 1) + (topQuotient or 1)
        val highQuotient = ((offsetValue shr 28) - 31) / 16
        val negated = -((((offsetValue or topSum) shl 1) - (topSum xor offsetValue)) xor
            (((highQuotient or 1) shl 1) - (highQuotient xor 1)))
        // (x and 9) + (x or 9) is x + 9; for x = 1 it gives 1 + 9 = 10.
        val adjusted = (negated and 9) + (negated or 9)
        val upper = adjusted shr 22
        val clamped = b_2.C(upper and 0x7fe.inv(), upper or 0xfffff801.toInt(), 1024, -1)
        // The initial capacity is 375111 divided by the derived value times 1263. StringBuilder
        // grows past it as needed, but a negative capacity throws NegativeArraySizeException.
        val builder = StringBuilder(375111 / ((-((clamped xor 1) + ((clamped and 1) shl 1)) and adjusted) * 1263))
        val shift = 101 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
        val distance = PointF.length(0.0f, 0.0f)
        val rotation = 9 - (if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1)
        val length = 16 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
        val prefixOut = arrayOfNulls<Any>(1)
        decodeString(true, shift, rotation, length, "", prefixOut)
        // The text is assembled as the decodeString prefix, then the version, then the keyed
        // suffix that appendAndToString adds.
        val prefixed = builder.append((prefixOut[0] as String).intern()).append(version)
        val key = 2383 - Color.green(0)
        val suffixOut = arrayOfNulls<Any>(1)
        decodeKeyedString("", key, suffixOut)
        val text = ReflectionHelper.appendAndToString(prefixed, suffixOut[0] as String)
        // The parity of flowIndexNext + 99 is checked only after the text is built; an odd value
        // leaves the method without returning it.
        val parity = flowIndexNext + 99
        flowIndex = parity % 128
        if (parity % 2 != 0) {
            throw NullPointerException()
        }
        return text
    }
}
