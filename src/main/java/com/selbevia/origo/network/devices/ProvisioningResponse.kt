/*
 * Holds a provisioning id and status code read from JSON through Gson field names, and gives value
 * equality, hashing and a text form over those two fields. Each of getStatusCode, equals, hashCode
 * and toString first refreshes a shared two-slot state array kept in a static field that
 * MemberCache resolves: the array is reused while its stored long is ahead of a value read through
 * MethodTable, otherwise a new one is fetched through a reflectively loaded static method. The
 * stored long is then advanced by a per-method constant and the array written back before the
 * method's own result is computed. The companion object holds the byte and char tables and the
 * routines that build the class, method and member names those lookups need, and the two counters
 * the methods step modulo 128.
 */
package com.selbevia.origo.network.devices

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.assaabloy.mobilekeys.api.ReflectionHelper
import com.google.gson.annotations.SerializedName
import com.guard.core.IndexHolder
import com.guard.core.cache.MemberCache
import com.guard.core.cache.MethodTable
import hashing.HashMixer
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Instances are meant to be filled by Gson, which writes the two annotated private fields directly
 * after calling the no-argument constructor.
 */
class ProvisioningResponse {
    /**
     * lateinit: if the JSON lacks this key, reading the field in equals, hashCode or toString
     * throws UninitializedPropertyAccessException.
     */
    @SerializedName("provisioning_id")
    private lateinit var provisioningId: String
    /**
     * Stays 0 when the JSON has no statusCode key, because Gson leaves fields it does not find
     * untouched.
     */
    @SerializedName("statusCode")
    private var statusCode: Int = 0

    /**
     * Returns the statusCode field unchanged; everything before that only refreshes and stores the
     * shared state array, so the result never depends on it.
     */
    fun getStatusCode(): Int {
        // MemberCache.lookup returns the cached static field for this key; resolve runs only on a
        // miss, so the argument arithmetic below is evaluated at most until the cache is filled.
        var member = MemberCache.lookup(86474412)
        if (member == null) {
            // A platform value shifted right by 16 contributes 0 whenever it is below 65536, so
            // first is 961 in that case.
            val first = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 961
            val second = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 19
            val marker = Color.blue(0).toChar()
            val name = arrayOfNulls<Any>(1)
            decodeFromTableOne(0, 0, 0, name)
            member = MemberCache.resolve(first, second, marker, 872400752, name[0] as String, null)
        }
        // Field.get(null) reads a static field; null here means no state array has been stored
        // yet, which sends control straight to the fetch below.
        val stored = (member as Field).get(null) as Array<Any?>?
        var current = 0L
        var state: Array<Any?>? = null
        // Reuse the shared state while its stored time is still ahead, otherwise fetch a new one
        if (stored != null) {
            val storedTime = (stored[0] as LongArray)[0]
            // The first entry of MethodTable.methods is invoked as a static method with no
            // arguments and must return a Long, or the cast throws ClassCastException.
            current = (MethodTable.methods[0] as Method).invoke(null) as Long
            // The comparison is strict: a stored value equal to the current one counts as expired
            // and forces a fresh fetch.
            if (storedTime > current) {
                val times = LongArray(1)
                val flags = IntArray(1)
                // The state layout every method relies on: slot 0 a one-element LongArray holding
                // the time value, slot 1 a one-element IntArray holding a derived int.
                state = arrayOf<Any?>(times, flags)
                times[0] = (stored[0] as LongArray)[0]
                // System.identityHashCode ties the seed to this instance, so two objects with
                // equal fields can still derive different flags.
                val masked = System.identityHashCode(this).inv() or 0x84e5a97
                val seed = b_2.B(masked.inv() or 0x441a16, 495, masked * 495 - 612103310, -1777848528)
                // The 13, 17, 5 shift triple is the classic xorshift32 step; each step is
                // invertible, so distinct seeds give distinct flags. For seed 1: shifted 8193,
                // folded 8193, flags 8193 xor 262176 = 270369.
                val shifted = seed xor (seed shl 13)
                val folded = shifted xor (shifted ushr 17)
                flags[0] = folded xor (folded shl 5)
            }
        }
        // Reached when nothing was stored or the stored value has expired; the fetched array must
        // follow the same two-slot layout or the casts below fail.
        if (state == null) {
            // Taking the sum modulo 128 keeps flowState in 0..127 for non-negative inputs; with
            // the initial flowCounter of 1 it becomes 116.
            flowState = (flowCounter + 115) % 128
            state = try {
                val className = arrayOfNulls<Any>(1)
                decrypt(true, "", intArrayOf(), className)
                // The class is located by a name built at run time; getMethod only finds public
                // methods, here one with a single Int parameter.
                val holder = Class.forName((className[0] as String).intern())
                val table = tableTwo
                val first = (table!![5] + 1).toByte()
                val second = table[12]
                val methodName = arrayOfNulls<Any>(1)
                decodeFromTableTwo(first, second.toShort(), (second - 4).toByte().toShort(), methodName)
                // invoke(null, ...) calls the method statically; reflection wraps its exceptions
                // in InvocationTargetException.
                holder.getMethod(methodName[0] as String, Int::class.java).invoke(null, -1777848528) as Array<Any?>
            } catch (e: Throwable) {
                // Rethrowing the cause unwraps InvocationTargetException so callers see the
                // original exception; errors without a cause, such as a missing class, are
                // rethrown as they are.
                throw e.cause ?: e
            }
            // A freshly fetched array carries its own time value, which becomes the base for the
            // advance below.
            current = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = current + 4884L
        // Same cache key as the read above, so a filled cache returns the same static field and
        // the write lands where the next method will read.
        var storeMember = MemberCache.lookup(86474412)
        if (storeMember == null) {
            val first = (ViewConfiguration.getScrollBarSize() shr 8) + 961
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val second = 20 - zoomControlsTimeout.compareTo(0L)
            val length = PointF.length(0.0f, 0.0f)
            val marker = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar()
            val name = arrayOfNulls<Any>(1)
            decodeFromTableOne(0, 0, 0, name)
            storeMember = MemberCache.resolve(first, second, marker, 872400752, name[0] as String, null)
        }
        (storeMember as Field).set(null, state)
        val code = statusCode
        // flowCounter becomes (flowState + 91) mod 128; from flowState 116 that is 207 mod 128 =
        // 79.
        val next = flowState + 91
        flowCounter = next % 128
        if (next % 2 == 0) {
            1 / 0
        }
        return code
    }

    /**
     * Follows the usual contract: identity first, then type, then provisioningId and statusCode,
     * all after the same state refresh used by the other methods.
     */
    override fun equals(other: Any?): Boolean {
        var member = MemberCache.lookup(86474412)
        if (member == null) {
            val first = 961 - TextUtils.getCapsMode("", 0, 0)
            val second = (ViewConfiguration.getScrollBarSize() shr 8) + 19
            val marker = (TextUtils.lastIndexOf("", '0', 0) + 1).toChar()
            val name = arrayOfNulls<Any>(1)
            decodeFromTableOne(0, 0, 0, name)
            member = MemberCache.resolve(first, second, marker, 872400752, name[0] as String, null)
        }
        val stored = (member as Field).get(null) as Array<Any?>?
        var current = 0L
        var state: Array<Any?>? = null
        // Reuse the shared state while its stored time is still ahead, otherwise fetch a new one
        if (stored != null) {
            // Unlike getStatusCode, this counter step runs whenever any array was stored, whether
            // or not it is later reused.
            flowState = (flowCounter + 55) % 128
            val storedTime = (stored[0] as LongArray)[0]
            current = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (storedTime > current) {
                val times = LongArray(1)
                val flags = IntArray(1)
                state = arrayOf<Any?>(times, flags)
                times[0] = (stored[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(this)
                val inverted = identityHashCode.inv()
                val seed = b_2.B(
                    (identityHashCode or 0xcb79b936.toInt()).inv() or (inverted or 0x2aac3344).inv(),
                    979,
                    (identityHashCode or 0x2aac3344) * -979 + ((0xcb79b936.toInt() or inverted).inv() * 979 - 1304832914),
                    -2137611373
                )
                val shifted = seed xor (seed shl 13)
                val folded = shifted xor (shifted ushr 17)
                flags[0] = folded xor (folded shl 5)
            }
        }
        if (state == null) {
            state = try {
                val table = tableTwo
                val first = table!![8]
                val className = arrayOfNulls<Any>(1)
                // Both names come from slices of tableTwo, so a tableTwo shorter than the indices
                // used here throws ArrayIndexOutOfBoundsException before any reflection happens.
                decodeFromTableTwo(33, first.toShort(), (first.toInt() or 0x18).toByte().toShort(), className)
                val holder = Class.forName(className[0] as String)
                val second = table[7]
                val third = (-table[5]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeFromTableTwo(second, third.toShort(), (third - 1).toByte().toShort(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.java).invoke(null, -2137611373) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            current = (state[0] as LongArray)[0]
            // flowState is stepped only after a successful fetch; when the fetch throws, the
            // counters keep their earlier values.
            flowState = (flowCounter + 49) % 128
        }
        (state[0] as LongArray)[0] = current + 5013L
        var storeMember = MemberCache.lookup(86474412)
        if (storeMember == null) {
            val first = (ViewConfiguration.getTouchSlop() shr 8) + 961
            val second = View.getDefaultSize(0, 0) + 19
            val marker = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
            val name = arrayOfNulls<Any>(1)
            decodeFromTableOne(0, 0, 0, name)
            storeMember = MemberCache.resolve(first, second, marker, 872400752, name[0] as String, null)
        }
        (storeMember as Field).set(null, state)
        // Identity is checked after the state write, so even a self-comparison stores the state
        // array.
        if (this === other) {
            return true
        }
        // The is check also rejects null, so equals(null) returns false without touching either
        // field.
        if (other !is ProvisioningResponse) {
            flowCounter = (flowState + 85) % 128
            return false
        }
        // String equality on the ids; a missing lateinit id on either object throws before this
        // comparison completes.
        if (provisioningId != other.provisioningId) {
            // Slot 1 of the state array feeds a chain of arithmetic whose value only reaches the
            // result through the division below.
            val seed = (state[1] as IntArray)[0]
            val square = seed * seed
            val scaled = -(873670705 * seed)
            val sum = (square xor scaled) + ((square and scaled) shl 1) - (-(seed * -1282475893)).inv() - (-780657283)
            val masked = b_2.A(sum shr 23, 1023, 512, -1)
            val high = sum shr 25
            val quotient = (((high or 0xffffff01.toInt()) shl 1) - (high xor 0xffffff01.toInt())) / 128
            val combined = -(((quotient xor 1) + ((quotient and 1) shl 1)) xor ((sum xor masked) + ((masked and sum) shl 1))) + 8
            val top = combined shr 28
            val scaledTop = ((top xor 0xffffffe1.toInt()) + ((top and 0x1e.inv()) shl 1)) / 16
            val parity = (scaledTop and 1) + (scaledTop or 1)
            // Integer division of 0 yields 0 and its low bit is clear, so the comparison is false
            // and differing ids give false, like differing status codes.
            return ((0 / ((combined and -((parity xor 1) + ((parity and 1) shl 1))) * 221)) and 1) != 0
        }
        // Only reached with equal ids, so two objects are equal exactly when both fields match.
        if (statusCode != other.statusCode) {
            flowCounter = (flowState + 85) % 128
            return false
        }
        return true
    }

    /**
     * The result is statusCode plus a value mixed from provisioningId's hash and slot 1 of the
     * state array; slot 1 derives from identityHashCode when the state is reused, so equal objects
     * can hash differently.
     */
    override fun hashCode(): Int {
        // Stepped on every call, before any lookup, from flowState rather than from flowCounter
        // itself.
        flowCounter = (flowState + 107) % 128
        var member = MemberCache.lookup(86474412)
        if (member == null) {
            val first = Drawable.resolveOpacity(0, 0) + 961
            val second = 19 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
            val marker = Color.argb(0, 0, 0, 0).toChar()
            val name = arrayOfNulls<Any>(1)
            decodeFromTableOne(0, 0, 0, name)
            member = MemberCache.resolve(first, second, marker, 872400752, name[0] as String, null)
        }
        val stored = (member as Field).get(null) as Array<Any?>?
        var current = 0L
        var state: Array<Any?>? = null
        // Reuse the shared state while its stored time is still ahead, otherwise fetch a new one
        if (stored != null) {
            val storedTime = (stored[0] as LongArray)[0]
            current = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (storedTime > current) {
                val times = LongArray(1)
                val flags = IntArray(1)
                state = arrayOf<Any?>(times, flags)
                times[0] = (stored[0] as LongArray)[0]
                val inverted = System.identityHashCode(this).inv()
                val seed = b_2.B(
                    (inverted or 0xf5e616e2.toInt()).inv() or 0xa01690d,
                    983,
                    ((0xaae76f0f.toInt() or inverted).inv() or 0xf5e616e2.toInt()) * -983 + 709490416,
                    -545695337
                )
                val shifted = seed xor (seed shl 13)
                val folded = shifted xor (shifted ushr 17)
                flags[0] = folded xor (folded shl 5)
            }
        }
        if (state == null) {
            state = try {
                val table = tableTwo
                val first = (table!![5] + 1).toByte()
                val second = table[8]
                val className = arrayOfNulls<Any>(1)
                decodeFromTableTwo(first, second.toShort(), 33, className)
                val holder = Class.forName(className[0] as String)
                val third = (table[5] + 1).toByte()
                val fourth = table[12]
                val methodName = arrayOfNulls<Any>(1)
                decodeFromTableTwo(third, fourth.toShort(), (fourth - 4).toByte().toShort(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.java).invoke(null, -545695337) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // A freshly fetched array supplies the base for the 4853 advance below, as in the
            // other methods.
            current = (state[0] as LongArray)[0]
            flowCounter = (flowState + 37) % 128
        }
        (state[0] as LongArray)[0] = current + 4853L
        var storeMember = MemberCache.lookup(86474412)
        if (storeMember == null) {
            val first = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 961
            val second = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 19
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val marker = (1 - elapsedRealtime.compareTo(0L)).toChar()
            val name = arrayOfNulls<Any>(1)
            decodeFromTableOne(0, 0, 0, name)
            storeMember = MemberCache.resolve(first, second, marker, 872400752, name[0] as String, null)
        }
        (storeMember as Field).set(null, state)
        // String.hashCode of the id; throws UninitializedPropertyAccessException when the id was
        // never set.
        val idHash = provisioningId.hashCode()
        // Read after the write-back, so the value comes from the array this call just stored,
        // whether reused or fetched.
        val seed = (state[1] as IntArray)[0]
        val square = seed * seed
        val scaled = -(2093311962 * seed)
        val sum = ((square or scaled) shl 1) - (square xor scaled) - (-(seed * 1100818812)).inv() - 1
        val offsetSum = ((sum or 0xd016a239.toInt()) shl 1) - (0xd016a239.toInt() xor sum)
        val high = offsetSum shr 16
        val widened = high or 0xfffe0001.toInt()
        val quotient = ((widened shl 1) - (high xor 0xfffe0001.toInt())) / 65536
        val increment = ((quotient or 1) shl 1) - (quotient xor 1)
        val combined = -(b_2.C(high and 0x1fffe.inv(), widened, 65536, -1) xor ((offsetSum and increment) + (offsetSum or increment)))
        val adjusted = (combined xor 3) + ((combined and 3) shl 1)
        val top = adjusted shr 28
        val scaledTop = ((top and 0x1e.inv()) + (top or 0xffffffe1.toInt())) / 16
        val parity = (scaledTop and 1) + (scaledTop or 1)
        // HashMixer.mix receives the masked mixing value, two constants and the id hash; its
        // result is the only part of the hash that depends on provisioningId.
        val mixed = HashMixer.mix(-((parity and 1) + (parity or 1)) and adjusted, 1861, 173073, idHash)
        // Int.hashCode() returns the int itself, so statusCode is added unchanged and the sum
        // wraps on overflow.
        val result = statusCode.hashCode() + mixed
        // Same counter pattern as getStatusCode, with 123 as the step.
        val next = flowState + 123
        flowCounter = next % 128
        if (next % 2 == 0) {
            81 / 0
        }
        return result
    }

    /**
     * Builds text from a run-time prefix, the id, a separator, the status code and a suffix slice,
     * after the usual state refresh.
     */
    override fun toString(): String {
        // The parity of flowState + 75 picks the path; the value modulo 128 is also stored in
        // flowCounter.
        val branch = flowState + 75
        flowCounter = branch % 128
        if (branch % 2 == 0) {
            var member = MemberCache.lookup(86474412)
            if (member == null) {
                val first = TextUtils.indexOf("", "", 0, 0) + 961
                val second = 19 - KeyEvent.normalizeMetaState(0)
                val marker = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                val name = arrayOfNulls<Any>(1)
                decodeFromTableOne(0, 0, 0, name)
                member = MemberCache.resolve(first, second, marker, 872400752, name[0] as String, null)
            }
            (member as Field).get(null) as Array<Any?>?
            throw NullPointerException()
        }
        // Regular path: the same read, refresh and store sequence as the other methods, with 4873
        // as the advance.
        var member = MemberCache.lookup(86474412)
        if (member == null) {
            val length = PointF.length(0.0f, 0.0f)
            val first = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 961
            val second = TextUtils.getOffsetAfter("", 0) + 19
            val marker = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
            val name = arrayOfNulls<Any>(1)
            decodeFromTableOne(0, 0, 0, name)
            member = MemberCache.resolve(first, second, marker, 872400752, name[0] as String, null)
        }
        val stored = (member as Field).get(null) as Array<Any?>?
        var current = 0L
        var state: Array<Any?>? = null
        // Reuse the shared state while its stored time is still ahead, otherwise fetch a new one
        if (stored != null) {
            val storedTime = (stored[0] as LongArray)[0]
            current = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (storedTime > current) {
                val times = LongArray(1)
                val flags = IntArray(1)
                state = arrayOf<Any?>(times, flags)
                times[0] = (stored[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(this)
                val seed = b_2.B(
                    (identityHashCode.inv() or 0xbb197d84.toInt()).inv() or 0x44a40069,
                    -964,
                    ((0xbb197d84.toInt() or identityHashCode).inv() or 0xe5b4086d.toInt()) * -964 - 853177427,
                    1302222397
                )
                val shifted = seed xor (seed shl 13)
                val folded = shifted xor (shifted ushr 17)
                flags[0] = folded xor (folded shl 5)
            }
        }
        if (state == null) {
            // Stepped only on the fetch path, just before the reflective calls.
            flowState = (flowCounter + 85) % 128
            state = try {
                val className = arrayOfNulls<Any>(1)
                decrypt(false, "", intArrayOf(), className)
                val holder = Class.forName((className[0] as String).intern())
                val first = (tableTwo!![5] + 1).toByte()
                val methodName = arrayOfNulls<Any>(1)
                // The same table byte serves as seed, base and last length for the method name
                // here.
                decodeFromTableTwo(first, first.toShort(), first.toShort(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.java).invoke(null, 1302222397) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            current = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = current + 4873L
        var storeMember = MemberCache.lookup(86474412)
        if (storeMember == null) {
            val first = 961 - View.resolveSizeAndState(0, 0, 0)
            val second = 19 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
            val marker = (MotionEvent.axisFromString("") + 1).toChar()
            val name = arrayOfNulls<Any>(1)
            decodeFromTableOne(0, 0, 0, name)
            storeMember = MemberCache.resolve(first, second, marker, 872400752, name[0] as String, null)
        }
        (storeMember as Field).set(null, state)
        val id = provisioningId
        val code = statusCode
        // 77 is only the initial capacity; StringBuilder grows past it as needed.
        val builder = StringBuilder(77)
        val prefix = arrayOfNulls<Any>(1)
        decrypt(true, "", intArrayOf(), prefix)
        // ReflectionHelper.appendPair receives the built prefix, the id and the builder; the later
        // appends continue on the same builder.
        ReflectionHelper.appendPair(prefix[0] as String, id, builder)
        val separator = arrayOfNulls<Any>(1)
        decrypt(false, "", intArrayOf(), separator)
        // append returns the same builder, so suffixBuilder and builder are one object; the status
        // code is appended as decimal text.
        val suffixBuilder = builder.append((separator[0] as String).intern()).append(code)
        val head = arrayOfNulls<Any>(1)
        decrypt(false, "", intArrayOf(), head)
        val start = (head[0] as String).intern()
        val tail = arrayOfNulls<Any>(1)
        decrypt(true, "", intArrayOf(), tail)
        // The suffix is two strings built at run time joined in order; only a slice of it reaches
        // the result.
        val suffix = start + (tail[0] as String).intern()
        // As in hashCode, slot 1 of the just-stored state array seeds the arithmetic that decides
        // the slice start.
        val seed = (state[1] as IntArray)[0]
        val square = seed * seed
        val scaled = -(1200252078 * seed)
        val sum = (square xor scaled) + ((square and scaled) shl 1) - (-(seed * -1808336098)).inv() - 1
        val offsetSum = (sum and 0x275c42a4) + (0x275c42a4 or sum)
        val middle = offsetSum shr 15
        val quotient = (((middle or 0xfffc0001.toInt()) shl 1) - (middle xor 0xfffc0001.toInt())) / 131072
        val increment = ((quotient or 1) shl 1) - (quotient xor 1)
        val upper = offsetSum shr 21
        val upperQuotient = ((upper and 0xffe.inv()) + (upper or 0xfffff001.toInt())) / 2048
        val combined = -(((offsetSum and increment) + (increment or offsetSum)) xor ((upperQuotient and 1) + (upperQuotient or 1)))
        val adjusted = (combined xor 7) + ((combined and 7) shl 1)
        val top = adjusted shr 21
        val topQuotient = b_2.C(top and 0xffe.inv(), top or 0xfffff001.toInt(), 2048, -1)
        // substring keeps everything from the computed start index; an index of 0 keeps the whole
        // suffix, and one past its length throws StringIndexOutOfBoundsException.
        return suffixBuilder.append(
            suffix.substring(28644 / ((-((topQuotient xor 1) + ((topQuotient and 1) shl 1)) and adjusted) * 682))
        ).toString()
    }

    companion object {
        @JvmField
        var tableOne: ByteArray? = null
        @JvmField
        var tableTwo: ByteArray? = null
        @JvmField
        var tableThree: ByteArray? = null
        @JvmField
        var flowState: Int = 0
        @JvmField
        var flowCounter: Int = 1

        /**
         * Runs once when the companion is first used, before any of its routines; each init sets
         * its table to a fresh empty array.
         */
        init {
            initTableThree()
            initTableTwo()
            initTableOne()
        }

        /**
         * Base characters for decrypt; being empty, the mapping loop there has nothing to map.
         */
        @JvmField
        val charTable: CharArray? = charArrayOf()

        @JvmStatic
        fun initTableThree() {
            tableThree = ByteArray(0)
        }

        @JvmStatic
        fun initTableTwo() {
            tableTwo = ByteArray(0)
        }

        @JvmStatic
        fun initTableOne() {
            tableOne = ByteArray(0)
        }

        /**
         * Builds length * 3 + 1 ISO-8859-1 bytes: the first is 104 - base and each next one
         * subtracts the table byte at a position that starts at 3 - seed * 3 and is incremented
         * before each read.
         */
        @JvmStatic
        fun decodeFromTableThree(seed: Int, length: Byte, base: Short): String {
            var position = 3 - seed * 3
            var value = 104 - base
            // With length 0, last is 0 and the loop returns right after writing the first byte,
            // without reading the table.
            val last = length * 3
            val buffer = ByteArray(last + 1)
            val table = tableThree
            if (table == null) {
                value = position + -last
            }
            var index = 0
            while (true) {
                buffer[index] = value.toByte()
                // The check sits between the write and the read, so the table is read once fewer
                // times than bytes are written.
                if (index == last) {
                    return String(buffer, Charsets.ISO_8859_1)
                }
                index++
                position++
                value += -table!![position]
            }
        }

        /**
         * Writes its string into result[0] rather than returning it; the first byte is seed * 2 +
         * 97 and each later byte adds the table byte at the incremented position.
         */
        @JvmStatic
        fun decodeFromTableOne(seed: Byte, length: Int, offset: Int, result: Array<Any?>) {
            val doubled = length * 2
            var value = seed * 2 + 97
            var position = 3 - offset * 3
            // With length 0 the buffer holds one byte and last is 0, so only the seed-derived byte
            // is written and the table is never read.
            val buffer = ByteArray(1 - doubled)
            val last = 0 - doubled
            val table = tableOne
            if (table == null) {
                value += last
            }
            // position is incremented before the write, so the first delta read comes from index 4
            // - offset * 3.
            var index = 0
            while (true) {
                position++
                buffer[index] = value.toByte()
                if (index == last) {
                    result[0] = String(buffer, Charsets.ISO_8859_1)
                    return
                }
                val delta = table!![position]
                index++
                value += delta
            }
        }

        /**
         * Decodes a string from the character table and stores it in [result].
         *
         * @param flag       Whether the decoded characters are reversed.
         * @param key        Key whose bytes select how each character is combined with the previous one.
         * @param partsOfKey Start index, length, subtracted amount and rotation.
         * @param result     Receives the decoded string at index 0.
         */
        @JvmStatic
        fun decrypt(
            flag: Boolean,
            key: String,
            partsOfKey: IntArray,
            result: Array<Any?>
        ) {
            // Key bytes select, per character, which combining method is used below.
            val keyBytes: ByteArray? = (key as java.lang.String).getBytes("")
            val placeholder = IndexHolder()
            val sectorIndex = partsOfKey[0]
            val sectorSize = partsOfKey[1]
            val contentSector = partsOfKey[2]
            val contentLength = partsOfKey[3]
            // The base table is mapped first, then sliced, combined, rotated, optionally reversed
            // and finally shifted, in that order.
            var baseTable = charTable

            // Map each character of the base table through the resolved method
            if (baseTable != null) {
                // Every character passes through a static method taking its code as an Int and
                // returning a Char; MemberCache resolves it once and reuses it.
                val mapped = CharArray(baseTable.size)
                for (position in baseTable.indices) {
                    val character = baseTable[position]
                    val mappedChar = try {
                        var member = MemberCache.lookup(-32255198)
                        if (member == null) {
                            val first = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 798
                            val second = (ViewConfiguration.getWindowTouchSlop() shr 8) + 26
                            val marker = (52038 - MotionEvent.axisFromString("")).toChar()
                            member = MemberCache.resolve(
                                first, second, marker, -926192898,
                                decodeFromTableThree(0, 0, 3),
                                arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        (member as Method).invoke(null, character.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[position] = mappedChar
                }
                baseTable = mapped
            }

            // Extract the subarray starting at the sector index and with the sector size
            var transformedCharArray = CharArray(sectorSize)
            // Copies sectorSize characters starting at sectorIndex; a slice past the table's end
            // throws IndexOutOfBoundsException.
            System.arraycopy(baseTable, sectorIndex, transformedCharArray, 0, sectorSize)

            // Combine each character with the previous result, the key byte choosing the method
            if (keyBytes != null) {
                val transformedSubArray = CharArray(sectorSize)
                placeholder.index = 0
                var previousChar = '\u0000'
                while (true) {
                    val current = placeholder.index
                    // The loop exits only here, so termination depends on the advancing call at
                    // the end of each pass raising the index.
                    if (current >= sectorSize) {
                        transformedCharArray = transformedSubArray
                        break
                    }
                    // A key byte of exactly 1 picks the first resolved method; any other byte
                    // value picks the second. keyBytes needs at least sectorSize entries.
                    if (keyBytes[current].toInt() == 1) {
                        val source = transformedCharArray[current]
                        val combined = try {
                            var member = MemberCache.lookup(1030998105)
                            if (member == null) {
                                val threadTime = SystemClock.currentThreadTimeMillis()
                                val first = threadTime.compareTo(-1L) + 595
                                val second = 18 - View.MeasureSpec.makeMeasureSpec(0, 0)
                                val marker = TextUtils.getOffsetAfter("", 0).toChar()
                                val name = decodeFromTableThree(0, 0, 5)
                                member = MemberCache.resolve(
                                    first, second, marker, 195785093, name,
                                    arrayOf<Class<*>>(Int::class.java, Int::class.java)
                                )
                            }
                            (member as Method).invoke(null, source.code, previousChar.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        transformedSubArray[current] = combined
                    } else {
                        val source = transformedCharArray[current]
                        val combined = try {
                            var member = MemberCache.lookup(-1809886381)
                            if (member == null) {
                                val first = 1446 - (ViewConfiguration.getScrollBarSize() shr 8)
                                val second = TextUtils.indexOf("", '0') + 34
                                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                                val marker = (packedPosition.compareTo(0L) + 2756).toChar()
                                member = MemberCache.resolve(
                                    first, second, marker, -1563956593, "",
                                    arrayOf<Class<*>>(Int::class.java, Int::class.java)
                                )
                            }
                            (member as Method).invoke(null, source.code, previousChar.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        transformedSubArray[current] = combined
                    }
                    // The next pass combines with this output character, not the input one, so
                    // each result depends on all earlier ones.
                    previousChar = transformedSubArray[placeholder.index]

                    // Advances the holder's index
                    try {
                        var member = MemberCache.lookup(1057215793)
                        if (member == null) {
                            val cpuTime = Process.getElapsedCpuTime()
                            val first = 1283 - cpuTime.compareTo(0L)
                            val second = Color.alpha(0) + 20
                            val marker = (View.combineMeasuredStates(0, 0) + 46423).toChar()
                            member = MemberCache.resolve(
                                first, second, marker, 165375213,
                                decodeFromTableThree(0, 0, 0),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (member as Method).invoke(null, placeholder, placeholder)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }

            // Rotate the characters by the content length
            if (contentLength > 0) {
                val charArray = CharArray(sectorSize)
                System.arraycopy(transformedCharArray, 0, charArray, 0, sectorSize)
                // A left rotation: for sectorSize 5 and contentLength 2, split is 3, the first 2
                // characters move to positions 3 and 4 and the rest to 0 through 2, so abcde
                // becomes cdeab.
                val split = sectorSize - contentLength
                System.arraycopy(charArray, 0, transformedCharArray, split, contentLength)
                System.arraycopy(charArray, contentLength, transformedCharArray, 0, split)
            }

            // Reverses after the rotation, so cdeab becomes baedc.
            if (flag) {
                val reverse = CharArray(sectorSize)
                placeholder.index = 0
                while (placeholder.index < sectorSize) {
                    reverse[placeholder.index] = transformedCharArray[sectorSize - placeholder.index - 1]
                    placeholder.index++
                }
                transformedCharArray = reverse
            }

            // Subtract the third key part from every character if it is greater than 0
            if (contentSector > 0) {
                placeholder.index = 0
                while (placeholder.index < sectorSize) {
                    // Char minus Int yields a Char, wrapping within 16 bits when the code goes
                    // below zero.
                    transformedCharArray[placeholder.index] = transformedCharArray[placeholder.index] - partsOfKey[2]
                    placeholder.index++
                }
            }
            // The String(CharArray) constructor copies the characters, so later changes to the
            // array do not affect the result.
            result[0] = String(transformedCharArray)
        }

        /**
         * Writes last + 1 bytes into result[0]: the first is 101 - base and each next one adds the
         * table byte read at seed + 4 onward, minus 1.
         */
        @JvmStatic
        fun decodeFromTableTwo(seed: Byte, base: Short, last: Short, result: Array<Any?>) {
            var value = 101 - base
            var position = seed + 4
            val buffer = ByteArray(last + 1)
            val table = tableTwo
            run fill@{
                var delta: Int
                var index: Int
                if (table == null) {
                    delta = value
                    value = last.toInt()
                    index = 0
                } else {
                    // The first byte needs no table read, and last 0 ends the fill right after it.
                    buffer[0] = value.toByte()
                    index = 1
                    if (last.toInt() == 0) {
                        return@fill
                    }
                    delta = table[position].toInt()
                }
                // With base 0, table bytes 3 and 2 and last 2, the bytes are 101, 101 + 3 - 1 =
                // 103 and 103 + 2 - 1 = 104, reading indices seed + 4 and seed + 5.
                while (true) {
                    position++
                    value = value + delta - 1
                    buffer[index] = value.toByte()
                    if (index == last.toInt()) {
                        break
                    }
                    index++
                    delta = table!![position].toInt()
                }
            }
            // ISO-8859-1 maps each byte to one character, so the string length always equals last
            // + 1.
            result[0] = String(buffer, Charsets.ISO_8859_1)
        }
    }
}
