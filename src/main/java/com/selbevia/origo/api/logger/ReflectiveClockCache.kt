/*
 * Supplies each thread's Date through ThreadLocal.initialValue, and on construction and on each
 * initial-value request it also refreshes a two-slot array held in a static field reached by
 * reflection. The field is located through ReflectionCache using a name built by decodeWithKey,
 * and the class and method names of a fallback provider are built by decodeWithData from the
 * companion's byte tables. Each refresh reads the stored array and compares its time slot with a
 * reading from MethodTable.methods[0]. It then either copies the stored array into a fresh one
 * with a xorshift value in the second slot, or asks the provider for a new array, adds a fixed
 * offset to the time slot and writes the array back. rotationState and phaseState are shared
 * counters that fetchDate advances modulo 128 and tests for parity.
 */
package com.selbevia.origo.api.logger

import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.ReflectionHelper
import com.runtime.support.reflect.MethodTable
import com.runtime.support.reflect.ReflectionCache
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Date

/**
 * Extends ThreadLocal so the first get() on each thread calls initialValue; the constructor itself
 * already performs one refresh of the static slot array before any thread reads a value.
 */
class ReflectiveClockCache : ThreadLocal<Date>() {

    init {
        // The key 86474412 is shared by every read and write of the slot field in this file; on a
        // miss, the field is resolved from platform-derived arguments and the name that
        // decodeWithKey writes into nameOut.
        var cached: Any? = ReflectionCache.lookup(86474412)
        if (cached == null) {
            // The result of resolve must be a Field, or the cast below throws ClassCastException.
            val first = 960 - TextUtils.indexOf("", '0', 0, 0)
            val second = 18 - TextUtils.lastIndexOf("", '0', 0, 0)
            val kind = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
            // decodeWithKey reports its string through a one-element array rather than a return
            // value, so nameOut needs length at least 1.
            val nameOut = arrayOfNulls<Any>(1)
            decodeWithKey(0, 0, 0, nameOut)
            cached = ReflectionCache.resolve(first, second, kind, 872400752, nameOut[0] as String, null)
        }
        // Field.get with a null receiver reads a static field; a null result means no array is
        // stored yet, which skips straight to the provider call below.
        val stored = (cached as Field).get(null) as Array<Any?>?
        var currentTime = 0L
        var refreshed: Array<Any?>? = null
        if (stored != null) {
            val storedTime = (stored[0] as LongArray)[0]
            // The stored time counts as ahead only when it exceeds the value returned by the
            // static method at MethodTable.methods[0]; only in that case is a copy kept instead of
            // asking the provider for a new array.
            currentTime = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (storedTime > currentTime) {
                val times = LongArray(1)
                // fresh follows the slot layout read everywhere in this file: index 0 is a
                // one-element LongArray holding the time, index 1 is a one-element IntArray
                // holding a pseudo-random value.
                val fresh = arrayOf<Any?>(times, IntArray(1))
                refreshed = fresh
                times[0] = (stored[0] as LongArray)[0]
                val now = System.currentTimeMillis().toInt()
                // Two System.currentTimeMillis readings, truncated to Int, are folded through
                // these bitwise and multiply steps, so the value put in slot 1 depends on the
                // clock at the moment of the refresh.
                val mixed = (now or 0xdecd7def.toInt()) * 591 + (((now.inv() or 0xdecd7def.toInt()).inv() or 0xc2000802.toInt()) * -591 - 522241046)
                val mixedTwice = mixed shl 1
                val mixedNeg = -mixed
                // This is mixedTwice plus mixedNeg written with xor and carry, so seed equals
                // mixed.
                val seed = (mixedTwice xor mixedNeg) + ((mixedNeg and mixedTwice) shl 1)
                val later = System.currentTimeMillis().toInt()
                val seedScaled = seed * -520 - 1132188180
                val seedInv = seed.inv()
                val seedNot = (seedInv or seed) and seedInv
                val maskXor = seedNot xor 0x4dd904fe
                val maskAnd = seedNot and 0x4dd904fe
                val maskOr = (maskAnd and maskXor) or (maskXor xor maskAnd)
                val withLater = (maskOr and later) or (maskOr xor later)
                val withLaterInv = withLater.inv()
                val laterTerm = -(-(((withLater or withLaterInv) and withLaterInv) * 521))
                val partial = ((laterTerm.inv() and seedScaled) or (seedScaled.inv() and laterTerm)) + ((seedScaled and laterTerm) shl 1)
                val highAnd = 0xb226fb01.toInt() and seed
                val highXor = highAnd.inv() and (0xb226fb01.toInt() or seed)
                val highOr = (highXor xor highAnd) or (highXor and highAnd)
                val highOrInv = highOr.inv()
                val highTerm = (highOrInv and (highOr or highOrInv)) * -1042
                val sumXor = partial xor highTerm
                val sumCarry = (highTerm and partial) shl 1
                val blend = (0xb226fb01.toInt() and seedInv) or (seed and 0x4dd904fe)
                val blendOr = (blend and highAnd) or (blend xor highAnd)
                val blendOrInv = blendOr.inv()
                val blendNot = (blendOr or blendOrInv) and blendOrInv
                val laterInv = later.inv()
                val laterNot = (later or laterInv) and laterInv
                val invXor = seedInv xor laterNot
                val invAnd = laterNot and seedInv
                val invMasked = ((invAnd and invXor) or (invXor xor invAnd) or 0x4dd904fe).inv()
                val finalXor = (invMasked.inv() and blendNot) or (blendNot.inv() and invMasked)
                val finalAnd = blendNot and invMasked
                val total = (sumXor and sumCarry) + (sumCarry or sumXor) - (-((-(-(((finalAnd and finalXor) or (finalXor xor finalAnd)) * 521))).inv())).inv() - 1
                // Since the inverse of total is -total - 1, state equals total - 1 in two's
                // complement; for example a total of 10 gives 9.
                val state = total.inv() + (total shl 1)
                // xorshift step
                val shiftedLeft = state shl 13
                // Each and/inv pair here computes an exclusive or, so the three steps are x ^= x
                // shl 13, x ^= x ushr 17 and x ^= x shl 5 on a 32-bit Int; ushr keeps the right
                // shift from copying the sign bit.
                val keepLow = shiftedLeft.inv() and state
                val keepHigh = state.inv() and shiftedLeft
                val afterFirst = (keepHigh and keepLow) or (keepLow xor keepHigh)
                val shiftedRight = afterFirst ushr 17
                val afterSecond = (afterFirst or shiftedRight) and (afterFirst and shiftedRight).inv()
                val shiftedLeftAgain = afterSecond shl 5
                (fresh[1] as IntArray)[0] = (afterSecond or shiftedLeftAgain) and (afterSecond and shiftedLeftAgain).inv()
            }
        }
        // slots is the array that receives the updated time and is written back: the refreshed
        // copy when the stored time was ahead, otherwise whatever the provider returns.
        val slots: Array<Any?>
        if (refreshed != null) {
            slots = refreshed
        } else {
            slots = try {
                // The class and method names are decoded from fixed positions in dataBytes and
                // from keySeed, so editing either table or the seed changes which provider method
                // is loaded; dataBytes has to be set, which the companion init does.
                val data = dataBytes!!
                val base = data[5]
                val negated = (-base).toByte()
                val classOut = arrayOfNulls<Any>(1)
                decodeWithData((negated.toInt() and 0x21).toByte(), negated.toInt(), base.toShort(), classOut)
                val owner = Class.forName(classOut[0] as String)
                val seedByte = (keySeed and 0xb8).toByte()
                val nameLength = (data[5] - 1).toByte()
                val nameStart = data[26]
                val methodOut = arrayOfNulls<Any>(1)
                decodeWithData(nameLength, seedByte.toInt(), nameStart.toShort(), methodOut)
                // getMethod finds a public method taking one int, and invoke with a null receiver
                // calls it statically; its result must be an array whose first element is a
                // LongArray.
                owner.getMethod(methodOut[0] as String, Integer.TYPE).invoke(null, 1306068222) as Array<Any?>
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown inside the invoked method, so the cause is
                // rethrown when present to surface the provider's own exception; a Throwable
                // without a cause propagates unchanged.
                throw e.cause ?: e
            }
            // On this path currentTime is replaced by the provider's time slot, so the offset
            // below applies to the new array's own value.
            currentTime = (slots[0] as LongArray)[0]
        }
        // In the refreshed path currentTime still holds the MethodTable reading, so this
        // overwrites the copied stored time; for example a reading of 1000 stores 5904.
        val updated = currentTime + 4904L
        (slots[0] as LongArray)[0] = updated
        // The same key and decodeWithKey arguments as the read above are used, and the field is
        // then set statically so later reads see the updated array.
        var target: Any? = ReflectionCache.lookup(86474412)
        if (target == null) {
            val first = 961 - KeyEvent.normalizeMetaState(0)
            val second = Process.getGidForName("") + 20
            val kind = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
            val nameOut = arrayOfNulls<Any>(1)
            decodeWithKey(0, 0, 0, nameOut)
            target = ReflectionCache.resolve(first, second, kind, 872400752, nameOut[0] as String, null)
        }
        (target as Field).set(null, slots)
    }

    /**
     * ThreadLocal calls this on a thread's first get(); the first two seeds sum to 1 (1862272267 +
     * -1862272266), which routes fetchDate into the branch that reads this instance from args.
     */
    public override fun initialValue(): Date {
        return fetchDate(1862272267, -1862272266, System.identityHashCode(this), arrayOf<Any?>(this))
    }

    /**
     * Holds the decode tables and the two counters; JvmField and JvmStatic expose them as plain
     * static fields and methods.
     */
    companion object {
        /**
         * Read only by decodeWithKey; assigned by initKeyBytes.
         */
        @JvmField
        var keyBytes: ByteArray? = null
        /**
         * Read by decodeWithData and indexed directly at 5, 20, 26 and 28 to derive decode
         * arguments; assigned by initDataBytes.
         */
        @JvmField
        var dataBytes: ByteArray? = null
        /**
         * Masked with 0xb8 to form a decodeWithData start offset; initDataBytes leaves it at 99.
         */
        @JvmField
        var keySeed: Int = 0
        /**
         * Recomputed modulo 128 throughout fetchDate from phaseState; after adding 117, its parity
         * decides whether fetchDate's first branch returns or throws.
         */
        @JvmField
        var rotationState: Int = 0
        /**
         * Starts at 1; its sum with 31 at the start of fetchDate's instance branch decides whether
         * that branch continues, for example 1 + 31 = 32 is even, so it does.
         */
        @JvmField
        var phaseState: Int = 0

        /**
         * Order matters: keySeed is zeroed before initDataBytes, which sets it to 99, so swapping
         * these lines would leave keySeed at 0.
         */
        init {
            keySeed = 0
            initDataBytes()
            initKeyBytes()
            rotationState = 0
            phaseState = 1
        }

        // Decodes a string from keyBytes into out[0].
        @JvmStatic
        public fun decodeWithKey(p: Byte, q: Int, r: Byte, out: Array<Any?>) {
            // The buffer holds 1 - 3p bytes and the loop stops after writing index -3p, so p must
            // be 0 or negative; with p of 0, as every call here passes, one byte is written from
            // acc and the table is not read. Otherwise each later byte subtracts the next table
            // entry, starting at position 4 - 4q, from the previous byte.
            val n = p * 3
            var pos = 4 - q * 4
            var acc = 97 - r * 2
            val buf = ByteArray(1 - n)
            val last = 0 - n
            val keys = keyBytes
            var index: Int
            // When keyBytes is null, the start byte becomes last - pos and reading would begin one
            // position later.
            if (keys == null) {
                var next = pos
                next++
                index = 0
                acc = -pos + last
                pos = next
            } else {
                index = 0
            }
            while (true) {
                buf[index] = acc.toByte()
                if (index == last) {
                    // ISO_8859_1 maps each byte to the char with the same unsigned value, so the
                    // string length equals the buffer length.
                    out[0] = String(buf, Charsets.ISO_8859_1)
                    return
                }
                index++
                val key = keys!![pos]
                pos++
                acc = -key + acc
            }
        }

        // Decodes a string from dataBytes into out[0].
        @JvmStatic
        public fun decodeWithData(p: Byte, q: Int, r: Short, out: Array<Any?>) {
            // Writes p + 1 bytes, so p must be at least 0: the first byte is 100 - r, and byte i
            // for i of 1 or more is the previous byte minus dataBytes[q + 4 + i] minus 1, because
            // pos advances before each read; for example p = 2 reads dataBytes[q + 5] and then
            // dataBytes[q + 6].
            var pos = q + 4
            var acc = 100 - r
            val buf = ByteArray(p + 1)
            val data = dataBytes
            var idx: Int
            // A null table changes the start byte to pos - acc - 1.
            if (data == null) {
                idx = 0
                acc = pos + -acc - 1
            } else {
                idx = 0
            }
            while (true) {
                pos++
                buf[idx] = acc.toByte()
                if (idx == p.toInt()) {
                    out[0] = String(buf, Charsets.ISO_8859_1)
                    return
                }
                idx++
                acc = acc + -data!![pos] - 1
            }
        }

        /**
         * Assigns a new four-byte keyBytes table; the companion init calls it before any decode
         * runs.
         */
        @JvmStatic
        public fun initKeyBytes() {
            keyBytes = byteArrayOf(67, 53, -8, -15)
        }

        /**
         * Assigns dataBytes and then sets keySeed to 99, so calling it again restores both the
         * table and the seed together.
         */
        @JvmStatic
        public fun initDataBytes() {
            dataBytes = byteArrayOf(2, -105, 116, 121, -13, 1, 62, -59, -2, 4, 53, -66, -4, 8, 1, -9, 64, -52, -16, 6, 58, -55, -22, 10, 12, -13, 3, 5, 27, -47, 19, -18, 13, 53, -52, 60, -64, -13, 1, 62, -59, -2, 4, 53, -66, -4, 8, 1, -9, 64, -60, -8, 65, -59, 2, -8, -5, 10, -14, 67, -52, 50, -54, -13, 1, 62, -59, -2, 4, 53, -66, -4, 8, 1, -9, 64, -60, -8, 65, -60, -6, -7, 14, -14, 3, 12, -12, 61, -56, 54, -56, 54, -54)
            keySeed = 99
        }

        /**
         * The dispatch test is a bitwise rewrite of seedA + seedB that holds bit by bit, so seedC
         * cancels out. A sum of 1 takes the instance branch, which needs args[0] to be a
         * ReflectiveClockCache; any other sum takes the branch that creates a new Date and ignores
         * args. For example, initialValue's seeds sum to 1, and the nested call at the end of the
         * instance branch passes -1214677973 + 1214677973 = 0.
         */
        @JvmStatic
        public fun fetchDate(seedA: Int, seedB: Int, seedC: Int, args: Array<Any?>): Date {
            val notA = seedA.inv()
            val notB = seedB.inv()
            val notC = seedC.inv()
            val eitherAB = seedA or seedB
            val neitherBNotC = (seedB or notC).inv()
            val data = dataBytes
            val seedKey = keySeed
            val date: Date
            if ((neitherBNotC or eitherAB.inv()) * 84 + ((seedA or (seedC or notB).inv() or neitherBNotC) * -84 +
                        (((notA or notC).inv() or (notA or notB).inv() or (notB or notC).inv() or (eitherAB or seedC).inv()) * -84 + (seedB * 85 + seedA * 85))) != 1) {
                val phase = phaseState
                val phaseXor = phase xor 0x6d
                val phaseCarry = (phase and 0x6d) shl 1
                // These steps add their operands, so the result is (phaseState + 109) % 128; for
                // example a phaseState of 1 gives 110.
                rotationState = (((phaseXor or phaseCarry) shl 1) - (phaseCarry xor phaseXor)) % 128
                // This is the same field read as in the constructor, with different platform calls
                // feeding the resolve arguments on a cache miss.
                var cached: Any? = ReflectionCache.lookup(86474412)
                if (cached == null) {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val first = zoomControlsTimeout.compareTo(0L) + 960
                    val second = ExpandableListView.getPackedPositionGroup(0L) + 19
                    val kind = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeWithKey(0, 0, 0, nameOut)
                    cached = ReflectionCache.resolve(first, second, kind, 872400752, nameOut[0] as String, null)
                }
                val stored = (cached as Field).get(null) as Array<Any?>?
                var currentTime = 0L
                var refreshed: Array<Any?>? = null
                if (stored != null) {
                    // Equals (rotationState + 35) % 128 and is updated only when an array is
                    // already stored.
                    phaseState = (-2 - (rotationState + 36).inv()) % 128
                    val storedTime = (stored[0] as LongArray)[0]
                    currentTime = (MethodTable.methods[0] as Method).invoke(null) as Long
                    if (storedTime > currentTime) {
                        val times = LongArray(1)
                        val fresh = arrayOf<Any?>(times, IntArray(1))
                        refreshed = fresh
                        times[0] = (stored[0] as LongArray)[0]
                        // As in the constructor, clock readings are mixed into a seed, here
                        // through different constants, and the xorshift result goes into slot 1.
                        val now = System.currentTimeMillis().toInt()
                        val mixed = (now or 0xffabfddf.toInt()) * 591 + (((now.inv() or 0xffabfddf.toInt()).inv() or 0xa1218812.toInt()) * -591 + 495748554)
                        // (mixed or 1) doubled minus (mixed xor 1) is mixed + 1, so after the
                        // final - 1 the seed equals mixed.
                        val seed = ((mixed or 1) shl 1) - (mixed xor 1) - 1
                        val later = System.currentTimeMillis().toInt()
                        val scaled = seed * 881
                        val offset = (scaled and 0xae1207f0.toInt()) + (scaled or 0xae1207f0.toInt())
                        val seedInv = seed.inv()
                        val lowAnd = seedInv and 0xe4c7510f.toInt()
                        val lowXor = lowAnd.inv() and (seedInv or 0xe4c7510f.toInt())
                        val lowNor = ((lowXor xor lowAnd) or (lowAnd and lowXor)).inv()
                        val seedNot = (seedInv or seed) and seedInv
                        val laterAnd = seedNot and later
                        val laterXor = laterAnd.inv() and (seedNot or later)
                        val laterInv = later.inv()
                        val laterOr = (laterXor xor laterAnd) or (laterAnd and laterXor)
                        val laterOrInv = laterOr.inv()
                        val laterNot = (laterOr or laterOrInv) and laterOrInv
                        val pairAnd = lowNor and laterNot
                        val pairXor = (laterNot or lowNor) and pairAnd.inv()
                        val pairOr = (pairXor and pairAnd) or (pairXor xor pairAnd)
                        val maskXor = 0xe4c7510f.toInt() xor later
                        val maskAnd = 0xe4c7510f.toInt() and later
                        val maskOr = (maskXor and maskAnd) or (maskXor xor maskAnd)
                        val maskOrInv = maskOr.inv()
                        val maskNot = (maskOr or maskOrInv) and maskOrInv
                        val firstTerm = ((pairOr and maskNot) or (pairOr xor maskNot)) * -880
                        val firstAnd = offset and firstTerm
                        val firstSum = firstAnd + ((firstTerm xor offset) or firstAnd)
                        val bothInv = ((seedInv xor laterInv) or (seedInv and laterInv)).inv()
                        val bothMasked = (bothInv and 0x1b38aef0) or (bothInv xor 0x1b38aef0)
                        val seedAndLater = seed and later
                        val mixedBits = (seedInv and later) or (seed and laterInv) or seedAndLater
                        val mixedBitsInv = mixedBits.inv()
                        val mixedNot = (mixedBits or mixedBitsInv) and mixedBitsInv
                        val secondAnd = bothMasked and mixedNot
                        val secondXor = (mixedNot or bothMasked) and secondAnd.inv()
                        val secondTerm = ((secondXor and secondAnd) or (secondXor xor secondAnd)) * -880
                        val sumAnd = firstSum and secondTerm
                        val total = (((firstSum xor secondTerm) or sumAnd) shl 1) - ((secondTerm or firstSum) and sumAnd.inv()) - (-(((((later or seed) and seedAndLater.inv()) or seedAndLater).inv() * 880).inv())).inv() - 2
                        // xorshift step
                        val shiftedLeft = total shl 13
                        val keepLow = shiftedLeft.inv() and total
                        val keepHigh = shiftedLeft and total.inv()
                        val afterFirst = (keepHigh and keepLow) or (keepLow xor keepHigh)
                        val shiftedRight = afterFirst ushr 17
                        val afterSecond = (afterFirst.inv() and shiftedRight) or (shiftedRight.inv() and afterFirst)
                        val shiftedLeftAgain = afterSecond shl 5
                        val both = afterSecond and shiftedLeftAgain
                        (fresh[1] as IntArray)[0] = ((afterSecond xor shiftedLeftAgain) or both) and both.inv()
                        val rotation = rotationState
                        // Equals (rotationState + 61) % 128.
                        phaseState = (((rotation and 0x3d.inv()) or (rotation.inv() and 0x3d)) + ((rotation and 0x3d) shl 1)) % 128
                    }
                }
                val slots: Array<Any?>
                if (refreshed != null) {
                    slots = refreshed
                } else {
                    val phaseNow = phaseState
                    // Equals (phaseState + 69) % 128 and is set before the provider call.
                    rotationState = (-2 - ((phaseNow and 0x46) + (phaseNow or 0x46)).inv()) % 128
                    slots = try {
                        // Here the decode arguments come from dataBytes[28], [5] and [20] and from
                        // keySeed, and the provider receives a different int than in the
                        // constructor.
                        val classLength = (data!![28] - 1).toByte()
                        val classStart = data[5]
                        val classOut = arrayOfNulls<Any>(1)
                        decodeWithData(classLength, (seedKey and 0xb8).toByte().toInt(), classStart.toShort(), classOut)
                        val owner = Class.forName(classOut[0] as String)
                        val nameBase = data[20]
                        val nameLength = (data[5] - 1).toByte()
                        val methodOut = arrayOfNulls<Any>(1)
                        decodeWithData(nameLength, nameBase.toInt(), nameLength.toShort(), methodOut)
                        owner.getMethod(methodOut[0] as String, Integer.TYPE).invoke(null, 456699632) as Array<Any?>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    currentTime = (slots[0] as LongArray)[0]
                    val phaseAfter = phaseState
                    rotationState = ReflectionHelper.combine((phaseAfter or 0x50) shl 1, phaseAfter xor 0x50, 1, 128)
                }
                // This is the same write-back as in the constructor, with 5017 added to
                // currentTime.
                val updated = currentTime + 5017L
                (slots[0] as LongArray)[0] = updated
                var target: Any? = ReflectionCache.lookup(86474412)
                if (target == null) {
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    val first = 962 - elapsedRealtimeNanos.compareTo(0L)
                    val second = 19 - KeyEvent.normalizeMetaState(0)
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    val kind = (elapsedCpuTime.compareTo(0L) - 1).toChar()
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeWithKey(0, 0, 0, nameOut)
                    target = ReflectionCache.resolve(first, second, kind, 872400752, nameOut[0] as String, null)
                }
                (target as Field).set(null, slots)
                // The returned Date comes from the system clock at this point, not from the stored
                // array.
                date = Date()
                val next = rotationState + 117
                phaseState = next % 128
                // rotationState + 117 also becomes phaseState modulo 128; when that sum is even,
                // the call ends with NullPointerException instead of returning the Date.
                if (next % 2 == 0) {
                    throw NullPointerException()
                }
            } else {
                // args[0] must be the ReflectiveClockCache whose identity hash later feeds the
                // seed; initialValue passes this.
                val owner = args[0] as ReflectiveClockCache
                val phase = phaseState
                // Simplifies to phaseState + 31; an odd result reads the field and then ends the
                // call with NullPointerException, while an even one continues.
                val mixed = ((phase or 0x1f) shl 1) - (-(phase xor 0x1f)).inv() - 1
                rotationState = mixed % 128
                if (mixed % 2 != 0) {
                    var cached: Any? = ReflectionCache.lookup(86474412)
                    if (cached == null) {
                        val first = 961 - (ViewConfiguration.getTouchSlop() shr 8)
                        val second = Drawable.resolveOpacity(0, 0) + 19
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val kind = (currentThreadTimeMillis.compareTo(-1L) - 1).toChar()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeWithKey(0, 0, 0, nameOut)
                        cached = ReflectionCache.resolve(first, second, kind, 872400752, nameOut[0] as String, null)
                    }
                    (cached as Field).get(null) as Array<Any?>?
                    throw NullPointerException()
                }
                // This runs the same read, compare and refresh sequence as the first branch, with
                // the instance's identity hash added to the seed.
                var cached: Any? = ReflectionCache.lookup(86474412)
                if (cached == null) {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val first = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 960
                    val second = 19 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                    val kind = KeyEvent.normalizeMetaState(0).toChar()
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeWithKey(0, 0, 0, nameOut)
                    cached = ReflectionCache.resolve(first, second, kind, 872400752, nameOut[0] as String, null)
                }
                val stored = (cached as Field).get(null) as Array<Any?>?
                var currentTime = 0L
                var refreshed: Array<Any?>? = null
                if (stored != null) {
                    val storedTime = (stored[0] as LongArray)[0]
                    currentTime = (MethodTable.methods[0] as Method).invoke(null) as Long
                    if (storedTime > currentTime) {
                        val times = LongArray(1)
                        val fresh = arrayOf<Any?>(times, IntArray(1))
                        refreshed = fresh
                        times[0] = (stored[0] as LongArray)[0]
                        val now = System.currentTimeMillis().toInt()
                        val nowInv = now.inv()
                        val masked = (nowInv or 0x3b202280).inv()
                        // This seed depends on one clock reading and is then combined with the
                        // owner's identity hash, so the slot value also depends on which instance
                        // asked.
                        val seed = (masked or 0xc0cd8872.toInt()) * 84 + (((now or 0xc4dfdd7f.toInt()).inv() or 0x2412578d or masked) * -84 +
                                (((0xdbeda872.toInt() or nowInv).inv() or 0x20000280 or (0xc4dfdd7f.toInt() or nowInv).inv() or (0x3f32778d or now).inv()) * -84 - 1681750447))
                        val identityHashCode = System.identityHashCode(owner)
                        val hashInv = identityHashCode.inv()
                        val hashBack = hashInv.inv()
                        val seedInv = seed.inv()
                        val seedNot = (seed or seedInv) and seedInv
                        val overlap = hashBack and seedNot
                        val difference = (seedNot or hashBack) and overlap.inv()
                        val weighted = ((difference and overlap) or (difference xor overlap)) * -160 +
                                (-2 - (-2 - (-((seed * -159).inv())).inv() - (-((-(-((seed.inv() or seed) * 160))).inv())).inv() - 1).inv())
                        val hashNot = (identityHashCode or hashInv) and hashInv
                        val common = seedInv and hashNot
                        val hashTerm = -(-(((((hashNot or seedInv) and common.inv()) or common).inv()) * 160))
                        val termXor = (hashTerm.inv() and weighted) or (weighted.inv() and hashTerm)
                        val termCarry = (hashTerm and weighted) shl 1
                        val combined = -(-(((termXor or termCarry) shl 1) - (termCarry xor termXor)))
                        val state = ((combined.inv() and 0xa3fa9ae0.toInt()) or (0x5c05651f and combined)) - (-(-((combined and 0xa3fa9ae0.toInt()) shl 1))).inv() - 1
                        // xorshift step
                        val shiftedLeft = state shl 13
                        val afterFirst = (shiftedLeft or state) and (state and shiftedLeft).inv()
                        val shiftedRight = afterFirst ushr 17
                        val both = afterFirst and shiftedRight
                        val afterSecond = ((afterFirst xor shiftedRight) or both) and both.inv()
                        val shiftedLeftAgain = afterSecond shl 5
                        (fresh[1] as IntArray)[0] = (afterSecond.inv() and shiftedLeftAgain) or (shiftedLeftAgain.inv() and afterSecond)
                        val phaseNow = phaseState
                        // Equals (phaseState + 33) % 128.
                        rotationState = (((phaseNow or 0x21) shl 1) - ((phaseNow.inv() and 0x21) or (phaseNow and 0x21.inv()))) % 128
                    }
                }
                val slots: Array<Any?>
                if (refreshed != null) {
                    slots = refreshed
                } else {
                    rotationState = (phaseState + 67) % 128
                    slots = try {
                        val classBase = data!![20]
                        val classStart = data[5]
                        val classOut = arrayOfNulls<Any>(1)
                        // Here the class-name length is the constant 30 rather than a value taken
                        // from dataBytes.
                        decodeWithData(30, classBase.toInt(), classStart.toShort(), classOut)
                        val ownerClass = Class.forName(classOut[0] as String)
                        val nameLength = (data[5] - 1).toByte()
                        val nameStart = data[26]
                        val methodOut = arrayOfNulls<Any>(1)
                        decodeWithData(nameLength, (seedKey and 0xb8).toByte().toInt(), nameStart.toShort(), methodOut)
                        ownerClass.getMethod(methodOut[0] as String, Integer.TYPE).invoke(null, -1543857440) as Array<Any?>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    currentTime = (slots[0] as LongArray)[0]
                    val rotation = rotationState
                    // These steps reduce to (rotationState + 59) % 128; for example 70 gives 1.
                    val shared = rotation and 0x3b
                    val doubled = ((rotation xor 0x3b) or shared) shl 1
                    val negated = -((rotation or 0x3b) and shared.inv())
                    phaseState = (((doubled or negated) shl 1) - (negated xor doubled)) % 128
                }
                // This is the same write-back with an offset of 4895.
                val updated = currentTime + 4895L
                (slots[0] as LongArray)[0] = updated
                var target: Any? = ReflectionCache.lookup(86474412)
                if (target == null) {
                    val first = (ViewConfiguration.getPressedStateDuration() shr 16) + 961
                    val second = ExpandableListView.getPackedPositionType(0L) + 19
                    val kind = (48 - AndroidCharacter.getMirror('0').code).toChar()
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeWithKey(0, 0, 0, nameOut)
                    target = ReflectionCache.resolve(first, second, kind, 872400752, nameOut[0] as String, null)
                }
                (target as Field).set(null, slots)
                // The nested call's seeds sum to 0, so it runs the first branch with an empty args
                // array, which that branch does not read; it refreshes the stored array a second
                // time before creating the Date.
                date = fetchDate(-1214677973, 1214677973, System.currentTimeMillis().toInt(), arrayOfNulls<Any>(0))
                val rotation = rotationState
                phaseState = ReflectionHelper.combine((rotation or 0x46) shl 1, rotation xor 0x46, 1, 128)
            }
            return date
        }
    }
}
