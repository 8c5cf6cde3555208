/*
 * Holds a set of site identifiers and a positioning credential config, both mapped by Gson
 * annotations, and exposes them through getters, equals, hashCode and toString. Each of these
 * members first runs the same guard routine. It finds a static field through MemberCache and reads
 * the shared state array stored there. If that array's deadline is still ahead of a clock reading,
 * it copies the array with a freshly mixed int; otherwise it fetches a new array through a
 * reflective static call. It then pushes the deadline forward and writes the array back before the
 * member's real work runs, using the companion's byte tables, counters and decoders to build the
 * names these lookups need.
 */
package com.selbevia.origo.network.devices

import android.graphics.Color
import android.graphics.ImageFormat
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
import com.google.gson.annotations.SerializedName
import com.selbevia.origo.provisioning.data.response.OrigoPositioningCredConfig
import com.protection.runtime.ByteCursor
import com.protection.runtime.cache.ClockSources
import com.protection.runtime.cache.MemberCache
import hashing.HashMixer
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Both properties are private vars that no code here reassigns after construction; Gson matches
 * them by the serialized names siteIds and cred-config, so renaming a property without keeping its
 * annotation changes the JSON mapping.
 */
class SiteCredentials(
    @SerializedName("siteIds") private var siteIds: Set<String>,
    @SerializedName("cred-config") private var credConfig: OrigoPositioningCredConfig
) {
    /**
     * Returns credConfig after running the guard routine; the routine's only visible effect is the
     * updated state array in the shared static field, with a deadline offset of 5022.
     */
    fun getCredConfig(): OrigoPositioningCredConfig {
        // phaseFour and phaseThree are shared companion counters that start at 0 and 1 and stay
        // below 128 through the modulo; other members branch on the parity of sums built from
        // them, so changing an added constant changes which branch later calls take.
        phaseFour = (phaseThree + 69) % 128
        // MemberCache.lookup returns a cached member or null; every guard in this class uses the
        // id 86474412, so all members of all instances read and write one shared field.
        var guard = MemberCache.lookup(86474412)
        if (guard == null) {
            // On a cache miss the member is resolved from a start, a length and a key computed
            // from framework getters, the fixed id 872400752 and a name built by decodeStringInto;
            // the result is cast to Field and read with a null receiver, so it must be a static
            // field.
            val start = Color.blue(0) + 961
            val length = 19 - (ViewConfiguration.getJumpTapTimeout() shr 16)
            val key = (MotionEvent.axisFromString("") + 1).toChar()
            val seed: Byte = 0
            val seedCopy = seed
            val name = arrayOfNulls<Any>(1)
            decodeStringInto(seed, seedCopy.toShort(), seedCopy.toInt(), name)
            guard = MemberCache.resolve(start, length, key, 872400752, name[0] as String, null)
        }
        // Shared guard state: reused while its stored time is ahead of the clock, otherwise fetched again.
        val stored = (guard as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        // A null array in the field means no state has been stored yet, and control falls through
        // to the reflective fetch below.
        if (stored != null) {
            // Slot 0 of the state array is a one-element LongArray holding a deadline, compared
            // against the value returned by the first ClockSources method.
            val deadline = (stored[0] as LongArray)[0]
            now = (ClockSources.methods[0] as Method).invoke(null) as Long
            if (deadline > now) {
                // On the reuse path a new two-slot array is built instead of editing the stored
                // one: slot 0 gets a copy of the old deadline, slot 1 a one-element IntArray
                // filled below.
                state = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                state[0] = stamp
                state[1] = IntArray(1)
                stamp[0] = (stored[0] as LongArray)[0]
                // The int placed in slot 1 depends on this instance's identity hash, so two equal
                // SiteCredentials objects can store different values.
                val identityHash = System.identityHashCode(this)
                val inverted = identityHash.inv()
                // b_2.B receives bit masks of the identity hash, the multiplier 68, a second
                // expression built from the same masks, and -438625538, which is also the argument
                // passed to the reflective fetch below.
                val mixed = b_2.B(
                    (0xa261ac26.toInt() or inverted).inv() or 0xfe6bd9cb.toInt(),
                    68,
                    (inverted or 0xffffdbdb.toInt()).inv() * -68 + (((identityHash or 0x5d9e53d9).inv()
                            or ((0xfe6bfdef.toInt() or inverted).inv() or 0xa2618802.toInt())) * -68 - 327263687),
                    -438625538
                )
                // Three xor-shift steps with shifts 13, 17 (unsigned) and 5, the xorshift32
                // pattern, scramble the mixed value before it is stored in slot 1.
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (state[1] as IntArray)[0] = folded xor (folded shl 5)
            }
        }
        // Reached when the field held null or its deadline was not after now; the state array then
        // comes from a static method found by reflection.
        if (state == null) {
            phaseFour = (phaseThree + 89) % 128
            state = try {
                val methodArgs = arrayOf<Any?>(-438625538)
                val nameSeed = (ViewConfiguration.getJumpTapTimeout() shr 16) + 127
                val className = arrayOfNulls<Any>(1)
                // resolveReflective writes the class name into className[0]; its seed is 127 plus
                // a shifted framework timeout.
                resolveReflective("", nameSeed, className)
                val type = Class.forName((className[0] as String).intern())
                // stringTableB is read at indices 9 and 5 to seed decodeStringAlt for the method
                // name; the !! throws if the table is null, and the indexing throws if it has
                // fewer than ten entries.
                val table = stringTableB!!
                val first = table[9]
                val second = table[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeStringAlt(first, (first - 4).toByte(), second.toInt(), methodName)
                // The target must be a public static method taking one int; it is invoked with
                // -438625538 and its result is cast to the same two-slot state layout.
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *methodArgs) as Array<Any?>
            } catch (failure: Throwable) {
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException, so the cause is rethrown to surface the original
                // error; failures without a cause are rethrown as they are.
                throw failure.cause ?: failure
            }
            // On the fetch path now is taken from the returned array's own slot 0, so the new
            // deadline is relative to that value rather than to a clock reading.
            now = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = now + 5022L
        // The field is looked up again rather than reusing guard, with other framework-derived
        // inputs for the miss case; the write that follows publishes state so the next member call
        // can reuse it. Example: with now at 1000 the deadline becomes 6022, and a later call
        // whose clock reads 6021 takes the reuse path.
        var guardAgain = MemberCache.lookup(86474412)
        if (guardAgain == null) {
            val start = 960 - TextUtils.lastIndexOf("", '0', 0, 0)
            val length = 19 - Color.alpha(0)
            val uptimeMillis = SystemClock.uptimeMillis()
            val key = (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar()
            val seed: Byte = 0
            val seedCopy = seed
            val name = arrayOfNulls<Any>(1)
            decodeStringInto(seed, seedCopy.toShort(), seedCopy.toInt(), name)
            guardAgain = MemberCache.resolve(start, length, key, 872400752, name[0] as String, null)
        }
        (guardAgain as Field).set(null, state)
        // The held reference is returned, not a copy.
        return credConfig
    }

    /**
     * Runs the same guard routine as getCredConfig, with its own constants, a deadline offset of
     * 5030 and a parity branch when reading the stored state, then returns siteIds as held.
     */
    fun getSiteIds(): Set<String> {
        phaseThree = (phaseFour + 103) % 128
        var guard = MemberCache.lookup(86474412)
        if (guard == null) {
            val start = 960 - KeyEvent.getModifierMetaStateMask().toByte()
            val length = 19 - (ViewConfiguration.getPressedStateDuration() shr 16)
            val key = (android.os.Process.myPid() shr 22).toChar()
            val seed: Byte = 0
            val seedCopy = seed
            val name = arrayOfNulls<Any>(1)
            decodeStringInto(seed, seedCopy.toShort(), seedCopy.toInt(), name)
            guard = MemberCache.resolve(start, length, key, 872400752, name[0] as String, null)
        }
        val stored = (guard as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (stored != null) {
            // The sum before the modulo decides the branch: an odd value reads the deadline from
            // stored[1] and calls the clock method with one null argument, an even value reads
            // stored[0] and calls it with none. Example: phaseFour 4 gives 81, which is odd, so
            // stored[1] is read.
            val counter = phaseFour + 77
            phaseThree = counter % 128
            val expired: Boolean
            if (counter % 2 != 0) {
                val deadline = (stored[1] as LongArray)[0]
                now = (ClockSources.methods[0] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
                expired = deadline <= now
            } else {
                val deadline = (stored[0] as LongArray)[0]
                now = (ClockSources.methods[0] as Method).invoke(null) as Long
                expired = deadline <= now
            }
            // Only a deadline strictly after now keeps the state; an equal value counts as
            // expired.
            if (!expired) {
                state = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                state[0] = stamp
                state[1] = IntArray(1)
                stamp[0] = (stored[0] as LongArray)[0]
                val identityHash = System.identityHashCode(this)
                val inverted = identityHash.inv()
                // Same mixing shape as getCredConfig but with multiplier 959 and the constant
                // -697640548, which is shared with the fetch below.
                val mixed = b_2.B(
                    (identityHash or 0x2bf1462).inv()
                            or ((inverted or 0xfd40eb9d.toInt()).inv() or (0xa38c9a54.toInt() or identityHash).inv()),
                    959,
                    ((inverted or 0x2bf1462).inv() or ((0xa38c9a54.toInt() or inverted).inv()
                            or (0xfd40eb9d.toInt() or identityHash).inv())) * 959 - 1609170322,
                    -697640548
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (state[1] as IntArray)[0] = folded xor (folded shl 5)
            }
        }
        // Fetch path: the class name seed is 128 plus getPackedPositionChild(0L), and the method
        // name comes from decodeStringAlt with a first byte one less than stringTableB[5].
        if (state == null) {
            state = try {
                val methodArgs = arrayOf<Any?>(-697640548)
                val nameSeed = ExpandableListView.getPackedPositionChild(0L) + 128
                val className = arrayOfNulls<Any>(1)
                resolveReflective("", nameSeed, className)
                val type = Class.forName((className[0] as String).intern())
                val second = stringTableB!![5]
                val first = (second - 1).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeStringAlt(first, first, second.toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *methodArgs) as Array<Any?>
            } catch (failure: Throwable) {
                throw failure.cause ?: failure
            }
            now = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = now + 5030L
        var guardAgain = MemberCache.lookup(86474412)
        if (guardAgain == null) {
            val start = 960 - ExpandableListView.getPackedPositionChild(0L)
            val length = 19 - KeyEvent.keyCodeFromString("")
            val key = View.MeasureSpec.getSize(0).toChar()
            val seed: Byte = 0
            val seedCopy = seed
            val name = arrayOfNulls<Any>(1)
            decodeStringInto(seed, seedCopy.toShort(), seedCopy.toInt(), name)
            guardAgain = MemberCache.resolve(start, length, key, 872400752, name[0] as String, null)
        }
        (guardAgain as Field).set(null, state)
        // The declared type is a read-only Set, but the held object itself is returned without
        // copying.
        return siteIds
    }

    /**
     * Runs the guard routine with a 4933 offset before comparing; the checks then go reference
     * identity, type, siteIds, then credConfig by its own equals.
     */
    override fun equals(other: Any?): Boolean {
        var guard = MemberCache.lookup(86474412)
        if (guard == null) {
            val start = (ViewConfiguration.getTapTimeout() shr 16) + 961
            val length = Color.rgb(0, 0, 0) + 16777235
            val key = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
            val seed: Byte = 0
            val seedCopy = seed
            val name = arrayOfNulls<Any>(1)
            decodeStringInto(seed, seedCopy.toShort(), seedCopy.toInt(), name)
            guard = MemberCache.resolve(start, length, key, 872400752, name[0] as String, null)
        }
        val stored = (guard as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (stored != null) {
            phaseThree = (phaseFour + 47) % 128
            val deadline = (stored[0] as LongArray)[0]
            now = (ClockSources.methods[0] as Method).invoke(null) as Long
            if (deadline > now) {
                state = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                state[0] = stamp
                state[1] = IntArray(1)
                stamp[0] = (stored[0] as LongArray)[0]
                val identityHash = System.identityHashCode(this)
                val mixed = b_2.B(
                    (identityHash.inv() or 0x6028cd8).inv() or 0xa6d012ca.toInt(),
                    168,
                    (0xa0d01202.toInt() or (identityHash or 0x6028cd8).inv()) * -168
                            + (((0xa6d012ca.toInt() or identityHash).inv() or 0x28c10) * 336 - 435003003),
                    1460801857
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (state[1] as IntArray)[0] = folded xor (folded shl 5)
            }
        }
        if (state == null) {
            state = try {
                val methodArgs = arrayOf<Any?>(1460801857)
                val table = stringTableB!!
                val first = table[21]
                val second = table[5]
                val className = arrayOfNulls<Any>(1)
                decodeStringAlt(first, (first.toInt() or 0x18).toByte(), second.toInt(), className)
                val type = Class.forName(className[0] as String)
                val third = table[5]
                val fourth = (third - 1).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeStringAlt(third, fourth, fourth.toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *methodArgs) as Array<Any?>
            } catch (failure: Throwable) {
                throw failure.cause ?: failure
            }
            now = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = now + 4933L
        var guardAgain = MemberCache.lookup(86474412)
        if (guardAgain == null) {
            val complexToFloat = TypedValue.complexToFloat(0)
            val start = 961 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
            val length = (ViewConfiguration.getEdgeSlop() shr 16) + 19
            val key = (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
            val seed: Byte = 0
            val seedCopy = seed
            val name = arrayOfNulls<Any>(1)
            decodeStringInto(seed, seedCopy.toShort(), seedCopy.toInt(), name)
            guardAgain = MemberCache.resolve(start, length, key, 872400752, name[0] as String, null)
        }
        (guardAgain as Field).set(null, state)
        // For the same instance the result is the parity of phaseFour + 109, and that sum also
        // becomes the new phaseThree.
        if (this === other) {
            val counter = phaseFour + 109
            phaseThree = counter % 128
            return counter % 2 == 0
        }
        // Any other type, including null, gives false after phaseFour is advanced.
        if (other !is SiteCredentials) {
            phaseFour = (phaseThree + 65) % 128
            return false
        }

        // Sets are compared with their own equals, which by the Set contract ignores iteration
        // order.
        if (siteIds != other.siteIds) {
            phaseThree = (phaseFour + 67) % 128
            return false
        }
        // When credConfig also matches, control goes to the stage chain below instead of returning
        // a literal true.
        if (credConfig == other.credConfig) {
            // Result depends on the guard value stored above.
            val stage1 = (state[1] as IntArray)[0]
            // Each stage combines squaring, multiplication by fixed constants, add/xor/or
            // identities and arithmetic right shifts of earlier stages; all of them depend only on
            // stage1, so the same slot-1 value gives the same answer.
            val stage2 = stage1 * stage1 - (-(753622758 * stage1)).inv() - 1
            val stage3 = -(stage1 * 1478568138)
            val stage4 = (stage2 xor stage3) + ((stage3 and stage2) shl 1)
            val stage5 = ((stage4 or 0x781ac640) shl 1) - (0x781ac640 xor stage4)
            val stage6 = stage5 shr 23
            val stage7 = ((stage6 and 0x3fe.inv()) + (stage6 or 0xfffffc01.toInt())) / 512
            val stage8 = stage5 shr 29
            val stage9 = ((stage8 and 0xe.inv()) + (stage8 or 0xfffffff1.toInt())) / 8
            val stage10 = -((stage5 - ((stage7 xor 1) + ((stage7 and 1) shl 1)).inv() - 1)
                    xor (((stage9 or 1) shl 1) - (stage9 xor 1)))
            val stage11 = (stage10 and 9) + (stage10 or 9)
            val stage12 = stage11 shr 27
            val stage13 = ((stage12 and 0x3e.inv()) + (stage12 or 0xffffffc1.toInt())) / 32
            val stage14 = (stage13 and 1) + (stage13 or 1)
            // The returned Boolean is the lowest bit of 2052 divided by 228 times a masked stage
            // value; Int division truncates toward zero.
            return ((2052 / (((-(((stage14 or 1) shl 1) - (stage14 xor 1))) and stage11) * 228)) and 1) != 0
        }
        // Reached only when siteIds matched but credConfig did not.
        return false
    }

    /**
     * Runs the guard routine with a 4942 offset, then returns credConfig's hash plus a HashMixer
     * combination of the siteIds hash and a value derived from the state's slot-1 int.
     */
    override fun hashCode(): Int {
        // The instance is read back through a one-element array into self, which is the same
        // object as this; the identity hash on the next line is computed and discarded.
        val holder = arrayOf<Any?>(this)
        System.identityHashCode(this)
        val self = holder[0] as SiteCredentials
        phaseThree = (phaseFour + 57) % 128
        var guard = MemberCache.lookup(86474412)
        if (guard == null) {
            val start = 961 - Gravity.getAbsoluteGravity(0, 0)
            val length = ImageFormat.getBitsPerPixel(0) + 20
            val key = KeyEvent.normalizeMetaState(0).toChar()
            val seed: Byte = 0
            val seedCopy = seed
            val name = arrayOfNulls<Any>(1)
            decodeStringInto(seed, seedCopy.toShort(), seedCopy.toInt(), name)
            guard = MemberCache.resolve(start, length, key, 872400752, name[0] as String, null)
        }
        val stored = (guard as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (stored != null) {
            val counter = phaseFour + 11
            phaseThree = counter % 128
            val expired: Boolean
            // The parity of phaseFour + 11 selects which ClockSources method supplies now; both
            // branches compare it with the deadline in stored[0].
            if (counter % 2 != 0) {
                val deadline = (stored[0] as LongArray)[0]
                now = (ClockSources.methods[1] as Method).invoke(null) as Long
                expired = deadline <= now
            } else {
                val deadline = (stored[0] as LongArray)[0]
                now = (ClockSources.methods[0] as Method).invoke(null) as Long
                expired = deadline <= now
            }
            if (!expired) {
                state = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                state[0] = stamp
                state[1] = IntArray(1)
                stamp[0] = (stored[0] as LongArray)[0]
                // Unlike the other members, the mixed input here is the low 32 bits of
                // System.currentTimeMillis, so the slot-1 value depends on when the call is made
                // rather than on which instance makes it.
                val clockBits = System.currentTimeMillis().toInt()
                val inverted = clockBits.inv()
                val mixed = b_2.B(
                    clockBits or 0x5bda75f7,
                    220,
                    ((inverted or 0x4b5874f6).inv() or 0x13da0517) * -440
                            + (((inverted or 0x5bda75f7).inv() or 0x3580416) * 220 - 1366665623),
                    1243656102
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (state[1] as IntArray)[0] = folded xor (folded shl 5)
            }
        }
        // Fetch path: the class name is decoded from stringTableB[21] with the fixed length key
        // 33, and the method name from indices 9 and 5 as in getCredConfig.
        if (state == null) {
            phaseFour = (phaseThree + 59) % 128
            state = try {
                val methodArgs = arrayOf<Any?>(1243656102)
                val table = stringTableB!!
                val first = table[21]
                val second = (table[5] - 1).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeStringAlt(first, 33.toByte(), second.toInt(), className)
                val type = Class.forName(className[0] as String)
                val third = table[9]
                val fourth = table[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeStringAlt(third, (third - 4).toByte(), fourth.toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *methodArgs) as Array<Any?>
            } catch (failure: Throwable) {
                throw failure.cause ?: failure
            }
            now = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = now + 4942L
        var guardAgain = MemberCache.lookup(86474412)
        if (guardAgain == null) {
            val maxVolume = AudioTrack.getMaxVolume()
            val start = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 960
            val length = MotionEvent.axisFromString("") + 20
            val key = Color.blue(0).toChar()
            val seed: Byte = 0
            val seedCopy = seed
            val name = arrayOfNulls<Any>(1)
            decodeStringInto(seed, seedCopy.toShort(), seedCopy.toInt(), name)
            guardAgain = MemberCache.resolve(start, length, key, 872400752, name[0] as String, null)
        }
        (guardAgain as Field).set(null, state)
        // By the Set contract, the set's hashCode is the sum of its element hashes, so it does not
        // depend on iteration order.
        val siteHash = self.siteIds.hashCode()
        // Multiplier for the site hash is derived from the guard value stored above.
        val stage1 = (state[1] as IntArray)[0]
        val stage2 = stage1 * stage1
        val stage3 = -(1997212524 * stage1)
        val stage4 = (stage2 and stage3) + (stage2 or stage3)
        val stage5 = -(stage1 * 175551446)
        val stage6 = ((stage4 or stage5) shl 1) - (stage5 xor stage4)
        val stage7 = ((stage6 or 0xb4d9e341.toInt()) shl 1) - (0xb4d9e341.toInt() xor stage6)
        // Arithmetic right shifts keep the sign of stage7, and the signed division by 512
        // truncates toward zero, so negative values round toward zero rather than down.
        val stage8 = ((stage7 shr 23) - 1023) / 512
        val stage9 = ((stage8 or 1) shl 1) - (stage8 xor 1)
        val stage10 = stage7 shr 17
        val stage11 = -(((stage7 and stage9) + (stage9 or stage7))
                xor b_2.C(stage10 xor 0xffff0001.toInt(), (stage10 and 0xfffe.inv()) shl 1, 32768, -1))
        val stage12 = (stage11 and 1) + (stage11 or 1)
        val stage13 = stage12 shr 18
        val stage14 = (((stage13 or 0xffff8001.toInt()) shl 1) - (stage13 xor 0xffff8001.toInt())) / 16384
        val stage15 = ((stage14 or 1) shl 1) - (stage14 xor 1)
        // HashMixer.combine receives the masked stage value, the constants 719 and 22289 and the
        // site hash; its result is added to credConfig's hash, and Int overflow wraps silently.
        val combined = HashMixer.combine((-((stage15 and 1) + (stage15 or 1))) and stage12, 719, 22289, siteHash)
        return self.credConfig.hashCode() + combined
    }

    /**
     * Runs the guard routine with a 4915 offset, then builds the text from four labels decoded by
     * resolveReflective, the site set and the config, and appends only a tail of the last label
     * pair.
     */
    override fun toString(): String {
        phaseFour = (phaseThree + 1) % 128
        var guard = MemberCache.lookup(86474412)
        if (guard == null) {
            val start = Color.blue(0) + 961
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val length = (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 18
            val key = View.MeasureSpec.getSize(0).toChar()
            val seed: Byte = 0
            val seedCopy = seed
            val name = arrayOfNulls<Any>(1)
            decodeStringInto(seed, seedCopy.toShort(), seedCopy.toInt(), name)
            guard = MemberCache.resolve(start, length, key, 872400752, name[0] as String, null)
        }
        val stored = (guard as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (stored != null) {
            val counter = phaseFour + 51
            phaseThree = counter % 128
            val expired: Boolean
            if (counter % 2 != 0) {
                val deadline = (stored[0] as LongArray)[0]
                now = (ClockSources.methods[1] as Method).invoke(null) as Long
                expired = deadline <= now
            } else {
                val deadline = (stored[0] as LongArray)[0]
                now = (ClockSources.methods[0] as Method).invoke(null) as Long
                expired = deadline <= now
            }
            if (!expired) {
                state = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                state[0] = stamp
                state[1] = IntArray(1)
                stamp[0] = (stored[0] as LongArray)[0]
                val identityHash = System.identityHashCode(this)
                val inverted = identityHash.inv()
                val mixed = b_2.B(
                    (identityHash or 0xe7b7f30c.toInt()).inv() or 0xb91592e5.toInt()
                            or (inverted or 0x18480cf3).inv(),
                    45,
                    ((0xb91592e5.toInt() or identityHash).inv() or 0xa1159204.toInt()) * -45
                            + (((0xb91592e5.toInt() or inverted).inv() or 0x18480cf3) * -90 + 454159958),
                    1168929188
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (state[1] as IntArray)[0] = folded xor (folded shl 5)
            }
        }
        if (state == null) {
            state = try {
                val methodArgs = arrayOf<Any?>(1168929188)
                val nameSeed = 127 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                val className = arrayOfNulls<Any>(1)
                resolveReflective("", nameSeed, className)
                val type = Class.forName((className[0] as String).intern())
                val second = stringTableB!![5]
                val first = (second - 1).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeStringAlt(first, first, second.toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *methodArgs) as Array<Any?>
            } catch (failure: Throwable) {
                throw failure.cause ?: failure
            }
            now = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = now + 4915L
        var guardAgain = MemberCache.lookup(86474412)
        if (guardAgain == null) {
            val start = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 961
            val length = 19 - View.resolveSize(0, 0)
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val key = (1 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar()
            val seed: Byte = 0
            val seedCopy = seed
            val name = arrayOfNulls<Any>(1)
            decodeStringInto(seed, seedCopy.toShort(), seedCopy.toInt(), name)
            guardAgain = MemberCache.resolve(start, length, key, 872400752, name[0] as String, null)
        }
        (guardAgain as Field).set(null, state)
        val ids = siteIds
        val config = credConfig
        // 88 is only the initial capacity; StringBuilder grows if the labels, set and config text
        // are longer.
        val builder = StringBuilder(88)
        val minVolume = AudioTrack.getMinVolume()
        // Each label seed is 126, 127 or 128, depending on the sign of a framework value;
        // resolveReflective adds the seed to each byte index, so a different seed selects
        // different characters.
        val firstSeed = 127 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
        val firstLabel = arrayOfNulls<Any>(1)
        resolveReflective("", firstSeed, firstLabel)
        val withSites = builder.append((firstLabel[0] as String).intern()).append(ids)
        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
        val secondSeed = (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 127
        val secondLabel = arrayOfNulls<Any>(1)
        resolveReflective("", secondSeed, secondLabel)
        val withConfig = withSites.append((secondLabel[0] as String).intern()).append(config)
        val maxVolume = AudioTrack.getMaxVolume()
        val thirdSeed = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 126
        val thirdLabel = arrayOfNulls<Any>(1)
        resolveReflective("", thirdSeed, thirdLabel)
        val head = (thirdLabel[0] as String).intern()
        val fourthSeed = KeyEvent.getModifierMetaStateMask().toByte() + 128
        val fourthLabel = arrayOfNulls<Any>(1)
        resolveReflective("", fourthSeed, fourthLabel)
        // The third and fourth labels are joined into suffix before the cut below.
        val suffix = head + (fourthLabel[0] as String).intern()
        // Start index of the suffix is derived from the guard value stored above.
        val stage1 = (state[1] as IntArray)[0]
        val stage2 = stage1 * stage1
        val stage3 = -(1939147627 * stage1)
        val stage4 = (stage2 and stage3) + (stage2 or stage3) - (-(stage1 * 634858527)).inv() - 1
        val stage5 = (stage4 and 0x771f2599) + (0x771f2599 or stage4)
        val stage6 = stage5 shr 21
        val stage7 = ((stage6 and 0xffe.inv()) + (stage6 or 0xfffff001.toInt())) / 2048
        val stage8 = (stage7 xor 1) + ((stage7 and 1) shl 1)
        val stage9 = stage5 shr 29
        val stage10 = -(b_2.C(stage9 xor 0xfffffff1.toInt(), (stage9 and 0xe.inv()) shl 1, 8, -1)
                xor ((stage5 and stage8) + (stage8 or stage5)))
        val stage11 = (stage10 xor 5) + ((stage10 and 5) shl 1)
        val stage12 = stage11 shr 25
        val stage13 = (((stage12 or 0xffffff01.toInt()) shl 1) - (stage12 xor 0xffffff01.toInt())) / 128
        val stage14 = (stage13 xor 1) + ((stage13 and 1) shl 1)
        // substring starts at 25455 divided by 1697 times a masked stage value; the index must lie
        // between 0 and suffix.length or substring throws.
        val result = withConfig
            .append(suffix.substring(25455 / (((-(((stage14 or 1) shl 1) - (stage14 xor 1))) and stage11) * 1697)))
            .toString()
        // phaseFour is updated only after the text is built, so an exception in the chain above
        // leaves it unchanged.
        phaseFour = (phaseThree + 11) % 128
        return result
    }

    companion object {
        /**
         * Read by decodeStringInto; entries are read only when a string longer than one byte is
         * requested.
         */
        @JvmField
        var stringTableA: ByteArray? = null
        /**
         * Read by decodeStringAlt and directly by the instance members at indices 5, 9 and 21 to
         * seed those decodes.
         */
        @JvmField
        var stringTableB: ByteArray? = null
        /**
         * Read by decodeString; its entry at index 1 also seeds the member-name decodes in
         * resolveReflective.
         */
        @JvmField
        var stringTableC: ByteArray? = null
        /**
         * phaseOne and phaseTwo are updated only by resolveReflective.
         */
        @JvmField
        var phaseOne: Int = 0
        @JvmField
        var phaseTwo: Int = 0
        /**
         * phaseThree and phaseFour are updated by the instance members and read for branch parity;
         * plain reads and writes are used, with no locking.
         */
        @JvmField
        var phaseThree: Int = 0
        @JvmField
        var phaseFour: Int = 0
        /**
         * Source characters for resolveReflective, each mapped through a reflectively resolved
         * int-to-char method before use.
         */
        @JvmField
        val charTable: CharArray?
        @JvmField
        val magicKey: Int
        /**
         * checkEnabled and verifyEnabled are both set true in init; with verifyEnabled true,
         * resolveReflective decodes instead of reaching the throws at its end.
         */
        @JvmField
        val checkEnabled: Boolean
        @JvmField
        val verifyEnabled: Boolean

        /**
         * All three tables are assigned before the counters and flags, with stringTableC first;
         * class initialisation finishes before any instance member can call a decoder.
         */
        init {
            initStringTableC()
            phaseOne = 0
            phaseTwo = 1
            initStringTableB()
            initStringTableA()
            phaseThree = 0
            phaseFour = 1
            charTable = charArrayOf()
            magicKey = 334568241
            checkEnabled = true
            verifyEnabled = true
        }

        /**
         * Builds an ISO-8859-1 string of 1 - 2*lengthKey bytes: the first byte is 68 - seed, and
         * each later one subtracts the stringTableC entry at an index starting at 4 - 3*offsetKey.
         * Example: lengthKey -1 gives three bytes and two table reads.
         */
        @JvmStatic
        fun decodeString(seed: Int, lengthKey: Short, offsetKey: Short): String {
            val doubled = lengthKey * 2
            var index = 4 - offsetKey * 3
            var current = 68 - seed
            val bytes = ByteArray(1 - doubled)
            val last = 0 - doubled
            var position = -1
            val table = stringTableC
            // When the table is null, the first byte becomes last - index instead, and index moves
            // one step forward.
            if (table == null) {
                current = last + -index
                index++
                position = -1
            }
            // The byte is written before the end check, so the last position is filled too; a
            // lengthKey above zero makes the size negative and the allocation throws
            // NegativeArraySizeException.
            while (true) {
                position++
                bytes[position] = current.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                current += -table!![index]
                index++
            }
        }

        /**
         * Same scheme over stringTableA: 1 - 4*lengthKey bytes starting at 4*seed + 97, each later
         * byte adding the table entry at an index starting at 4 - 4*offsetKey; the string goes
         * into out[0]. Example: lengthKey -1 gives five bytes and four table reads.
         */
        @JvmStatic
        fun decodeStringInto(lengthKey: Byte, offsetKey: Short, seed: Int, out: Array<Any?>) {
            var index = 4 - offsetKey * 4
            var current = seed * 4 + 97
            val scaled = lengthKey * 4
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            val table = stringTableA
            var position = -1
            // A null table shifts the start value by last and skips the first index.
            if (table == null) {
                current += last
                index++
            }
            while (true) {
                position++
                bytes[position] = current.toByte()
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                current += table!![index]
                index++
            }
        }

        /**
         * Maps each byte of encoded, read from the end backwards, to a character of the prepared
         * table at byte value plus offset, subtracts a shift derived from magicKey, and writes the
         * resulting string into out[0].
         */
        @JvmStatic
        fun resolveReflective(encoded: String, offset: Int, out: Array<Any?>) {
            phaseOne = (phaseTwo + 105) % 128
            val bytes = (encoded as java.lang.String).getBytes("")
            val byteCursor = ByteCursor()
            var chars = charTable
            val lookupTable = stringTableC
            // Each charTable character is passed as an int to a static method resolved through
            // MemberCache id 1407859033; the returned chars replace the local copy for this call
            // only, and charTable itself keeps its contents.
            if (chars != null) {
                val length = chars.size
                val converted = CharArray(length)
                var index = 0
                while (index < length) {
                    phaseTwo = (phaseOne + 109) % 128
                    val current = chars[index]
                    val charValue = try {
                        var method = MemberCache.lookup(1407859033)
                        if (method == null) {
                            val start = 208 - Gravity.getAbsoluteGravity(0, 0)
                            val size = 19 - Gravity.getAbsoluteGravity(0, 0)
                            val key = TextUtils.getTrimmedLength("").toChar()
                            // stringTableC[1] serves as seed, length key and offset key of
                            // decodeString for this method name; the other two lookups below reuse
                            // the same entry with small variations.
                            val seed = lookupTable!![1]
                            val seedCopy = seed
                            method = MemberCache.resolve(
                                start, size, key, 1697808517,
                                decodeString(seed.toInt(), seedCopy.toShort(), seedCopy.toShort()),
                                arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                            )
                        }
                        (method as Method).invoke(null, current.code) as Char
                    } catch (failure: Throwable) {
                        throw failure.cause ?: failure
                    }
                    converted[index] = charValue
                    index++
                    phaseOne = (phaseTwo + 65) % 128
                }
                chars = converted
            }
            // The shift comes from another resolved static int method applied to magicKey and is
            // subtracted from every output character.
            val keyValue = magicKey
            val shift = try {
                var method = MemberCache.lookup(234821115)
                if (method == null) {
                    val start = ImageFormat.getBitsPerPixel(0) + 1164
                    val size = ImageFormat.getBitsPerPixel(0) + 21
                    val key = (53157 - Color.blue(0)).toChar()
                    val seed = lookupTable!![1]
                    method = MemberCache.resolve(
                        start, size, key, 992455719,
                        decodeString(3, seed.toShort(), seed.toShort()),
                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                    )
                }
                (method as Method).invoke(null, keyValue) as Int
            } catch (failure: Throwable) {
                throw failure.cause ?: failure
            }
            // The loop walks a ByteCursor from 0 to the byte count; it ends only once the invoked
            // method has moved the cursor's position up to its limit.
            if (verifyEnabled) {
                byteCursor.limit = bytes.size
                val decoded = CharArray(byteCursor.limit)
                byteCursor.position = 0
                while (true) {
                    val position = byteCursor.position
                    var limit = byteCursor.limit
                    if (position >= limit) {
                        out[0] = String(decoded)
                        return
                    }
                    // limit is decremented locally, so bytes[limit - position] reads from the last
                    // byte backwards. Example: with four bytes, positions 0, 1, 2, 3 read indices
                    // 3, 2, 1, 0.
                    limit--
                    decoded[position] = (chars!![bytes[limit - position] + offset].code - shift).toChar()
                    // Advances the cursor.
                    try {
                        // The cursor is passed twice, as both Object arguments of the method
                        // resolved under id -506134966.
                        val args = arrayOf<Any?>(byteCursor, byteCursor)
                        var method = MemberCache.lookup(-506134966)
                        if (method == null) {
                            val start = TextUtils.indexOf("", '0', 0) + 190
                            val size = 19 - (ViewConfiguration.getEdgeSlop() shr 16)
                            val key = View.MeasureSpec.getMode(0).toChar()
                            val seed = lookupTable!![1]
                            val seedCopy = seed
                            method = MemberCache.resolve(
                                start, size, key, -687061098,
                                decodeString((seed + 1).toByte().toInt(), seedCopy.toShort(), seedCopy.toShort()),
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (failure: Throwable) {
                        throw failure.cause ?: failure
                    }
                }
            }
            // With verifyEnabled false, both branches throw NullPointerException, whatever
            // checkEnabled holds.
            if (checkEnabled) throw NullPointerException()
            throw NullPointerException()
        }

        /**
         * Assigns the table that decodeStringInto reads.
         */
        @JvmStatic
        fun initStringTableA() {
            stringTableA = byteArrayOf()
        }

        /**
         * Assigns the table that decodeStringAlt and the instance members read.
         */
        @JvmStatic
        fun initStringTableB() {
            stringTableB = byteArrayOf()
        }

        /**
         * Assigns the table that decodeString and resolveReflective read.
         */
        @JvmStatic
        fun initStringTableC() {
            stringTableC = byteArrayOf()
        }

        /**
         * Builds lengthKey + 1 ISO-8859-1 bytes starting at 101 - seed. index starts at 29 -
         * 26*offsetKey and is incremented before each byte, and each later byte subtracts the
         * stringTableB entry at that index and one more. Example: lengthKey 3 gives four bytes and
         * three table reads.
         */
        @JvmStatic
        fun decodeStringAlt(seed: Byte, lengthKey: Byte, offsetKey: Int, out: Array<Any?>) {
            var index = 29 - offsetKey * 26
            val length = lengthKey + 1
            var current = 101 - seed
            val bytes = ByteArray(length)
            val table = stringTableB
            var position: Int
            // With a null table, the first byte becomes length - index - 1 instead.
            if (table == null) {
                current = length + -index - 1
                position = 0
            } else {
                position = 0
            }
            while (true) {
                index++
                val next = position + 1
                bytes[position] = current.toByte()
                if (next == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // Because of the extra - 1, two equal consecutive bytes need a table entry of -1,
                // not 0.
                current = current + -table!![index] - 1
                position = next
            }
        }
    }
}
