/*
 * Holds three Gson-serialized settings, interval, retryAttempt and retryInterval, behind
 * data-class style accessors, setters, copy, equals, hashCode and toString. On their main path the
 * constructor and each of these members first refresh one static record reached through a
 * reflected Field, and only then do their real work. The refresh keeps the current record's expiry
 * if it is still ahead of a clock value and builds a new record with a fresh xorshift token;
 * otherwise it takes a record from a static method whose class and name are decrypted at run time.
 * Either way it pushes the expiry forward and writes the record back. equals, hashCode, toString
 * and copy$default then fold that token into arithmetic that shapes their result. The companion
 * object holds the byte tables, seeds and counters kept modulo 128 that all instances share, plus
 * decoders that rebuild names and a 16-round block decryptor that uses 18 subkeys.
 */
package com.selbevia.origo.provisioning.data.response

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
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
import com.google.gson.annotations.SerializedName
import com.guard.runtime.BlockCipher2
import com.guard.runtime.CharCipher
import com.guard.runtime.reflecthelper.MethodTable
import com.guard.runtime.reflecthelper.ReflectionCache
import hashing.HashStep
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * The checked reflection exceptions are declared for Java callers. The body itself rethrows
 * whatever the reflected fallback throws, unwrapped to its cause when one exists, so any Throwable
 * can escape construction, and it does so before any property is assigned.
 */
class OrigoPositioningSync @Throws(
    ClassNotFoundException::class,
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
) constructor(interval: Long, retryAttempt: Int, retryInterval: Long) {

    /**
     * Gson maps this property to the "interval" key. Only the constructor and setInterval write
     * it. component1, getInterval, equals, hashCode, toString and copy$default read it, the last
     * one on the instance passed in when mask bit 1 is set.
     */
    @SerializedName("interval")
    private var interval: Long

    /**
     * Serialized as "retryAttempt". The incoming value, not the stored one, seeds the token in the
     * constructor, copy, setRetryAttempt and copy$default. hashCode folds the stored value in
     * after the interval-derived part.
     */
    @SerializedName("retryAttempt")
    private var retryAttempt: Int

    /**
     * Serialized as "retryInterval". equals compares it last, and a mismatch here is the only
     * comparison that goes through the token arithmetic instead of returning false straight away.
     */
    @SerializedName("retryInterval")
    private var retryInterval: Long

    /**
     * Runs the same refresh as every accessor: it resolves the shared Field, builds or fetches a
     * record, extends its expiry, stores it, and only then assigns the three properties. The seed
     * mixes the constructor's retryAttempt argument rather than the identity hash, so two
     * instances built with the same retryAttempt start from the same seed.
     */
    init {
        // The Field handle is cached under key 86474412. Only a cache miss pays for decoding the
        // name and calling ReflectionCache.resolve, and each member repeats this guard before its
        // read and again before its write.
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            // offset, length and key come from platform calls on fixed zero or empty inputs and
            // from process state. They are passed with the constant 872400752 and the decodeA name
            // to ReflectionCache.resolve, whose result is then cast to Field. Each call site
            // writes this arithmetic differently.
            val offset = 961 - (android.os.Process.myPid() shr 22)
            val length = 18 - MotionEvent.axisFromString("")
            val key = (-1 - ImageFormat.getBitsPerPixel(0)).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            // decodeA(0, -1, 0) asks for count 0, so the output is one byte long and the decoder
            // returns before it reads any table byte. Only base feeds that byte.
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateField = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        // The static value must be an Array whose slot 0 holds a LongArray with the expiry at
        // element 0. A null array goes straight to the reflected fallback, and any other type
        // fails the cast with ClassCastException.
        val state = (stateField as Field).get(null) as Array<Any?>?
        var now: Long
        lateinit var record: Array<Any?>
        // This do ... while (false) runs exactly once. It exists so that break@l1 can jump past
        // the fallback once a fresh record has been built. Falling out of the if instead runs the
        // fallback.
        l1@ do {
            if (state != null) {
                val expiry = (state[0] as LongArray)[0]
                // The clock value comes from the first MethodTable entry, invoked statically with
                // no arguments. A record whose expiry is not strictly greater than this value
                // counts as stale, so an expiry equal to now also takes the fallback.
                now = (MethodTable.entries[0] as Method).invoke(null) as Long
                if (expiry > now) {
                    // Builds a new two-slot record rather than touching the old one. Slot 0 is a
                    // one-element LongArray that starts as the old expiry and is overwritten
                    // below. Slot 1 is a one-element IntArray that holds the token.
                    record = arrayOfNulls(2)
                    val stamp = LongArray(1)
                    record[0] = stamp
                    val token = IntArray(1)
                    record[1] = token
                    stamp[0] = (state[0] as LongArray)[0]
                    // b_2.B gets values derived from retryAttempt plus fixed constants, and its
                    // result seeds the xorshift below. The last argument, 1125909075, is also the
                    // int the fallback passes. Every member pairs its seed call and its fallback
                    // argument this way except component1.
                    val seed = b_2.B(
                        (0xa7ff8e57.toInt() or retryAttempt.inv()).inv() or 0x2d0045, 449,
                        ((0xa7ff8e57.toInt() or retryAttempt).inv() or 0x2d0045) * 449 + 1754280027, 1125909075
                    )
                    // Three xorshift steps scramble the seed: left 13, unsigned right 17, left 5,
                    // all wrapping within 32 bits. For example, seed 1 becomes 8193 after the
                    // first step, stays 8193 after the second because 8193 ushr 17 is 0, and ends
                    // as 262176 xor 8193 = 270369.
                    val shifted = seed xor (seed shl 13)
                    val mixed = shifted xor (shifted ushr 17)
                    token[0] = (mixed shl 5) xor mixed
                    break@l1
                }
            }
            /**
             * Fallback for a null or stale state. The class name and the static method name are
             * decrypted at run time, and the method is called with the single int 1125909075. Its
             * returned array becomes the record in place of a freshly built one.
             */
            try {
                val args = arrayOf<Any?>(1125909075)
                val blocks = intArrayOf()
                // outLength is how many chars of decryptBlocks' output are kept as the class name.
                // It is computed from a platform timeout at each use, not stored.
                val outLength = (ViewConfiguration.getLongPressTimeout() shr 16) + 51
                val classNameOut = arrayOfNulls<Any>(1)
                decryptBlocks(blocks, outLength, classNameOut)
                // intern() returns the canonical copy of the decrypted name before Class.forName
                // loads, and if needed initializes, the holder class.
                val holderClass = Class.forName((classNameOut[0] as String).intern())
                val table = decodeKeyB
                // decodeB gets byte 5 of decodeKeyB as its base, the negated byte 54 as its start
                // index, and (0x36 and start) as its trim. The method name is therefore 55 - trim
                // bytes long.
                val start = table!![5]
                val shift = (-table[54]).toShort()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeB(start, shift, (0x36 and shift.toInt()).toByte().toInt(), methodNameOut)
                // getMethod looks up a public method that takes one primitive int. invoke(null,
                // ...) only works if it is static, and its return must be an Array, or the cast
                // throws ClassCastException.
                record = holderClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            /**
             * On the fallback path the expiry returned by the static method becomes the base, not
             * the clock. On the fresh path the clock value read above is the base.
             */
            now = (record[0] as LongArray)[0]
        } while (false)
        // The stored expiry moves 4991 units past the base. For example, a base of 10000 stores
        // 14991. Each member adds its own increment, from 4882 in component1 up to 5022 in
        // getRetryAttempt.
        val updated = now + 4991L
        (record[0] as LongArray)[0] = updated
        // The Field is looked up again instead of reusing stateField. When the cache already holds
        // it, the second decode is skipped. The set below replaces the shared record for every
        // instance at once.
        var stateFieldOut = ReflectionCache.lookup(86474412)
        if (stateFieldOut == null) {
            val complexToFloat = TypedValue.complexToFloat(0)
            val offset = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 961
            val length = 19 - TextUtils.getOffsetBefore("", 0)
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val key = (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateFieldOut = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        (stateFieldOut as Field).set(null, record)
        // The properties are assigned only after the record has been written back. A throw
        // anywhere in the refresh therefore aborts construction before any field is set.
        this.interval = interval
        this.retryAttempt = retryAttempt
        this.retryInterval = retryInterval
    }

    /**
     * Destructuring accessor for interval. It differs from getInterval only in its wiring: an
     * inner l2 loop lets a stale expiry break out to the fallback, and a parity test picks which
     * MethodTable entry supplies the clock.
     */
    fun component1(): Long {
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val offset = Drawable.resolveOpacity(0, 0) + 961
            val pointLength = PointF.length(0.0f, 0.0f)
            val length = 19 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
            val key = KeyEvent.normalizeMetaState(0).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateField = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        val state = (stateField as Field).get(null) as Array<Any?>?
        var now: Long
        lateinit var record: Array<Any?>
        l1@ do {
            l2@ do {
                if (state != null) {
                    // hop is stored modulo 128 into fieldRefCounter. Its parity depends on the
                    // counters' current values, so repeated calls can alternate between the two
                    // reads below. The reads differ in which MethodTable entry they invoke.
                    val hop = fieldRefOverflow + 117
                    fieldRefCounter = hop % 128
                    if (hop % 2 != 0) {
                        val expiry = (state[0] as LongArray)[0]
                        now = (MethodTable.entries[1] as Method).invoke(null) as Long
                        if (expiry <= now) {
                            // break@l2 leaves only the inner loop and lands on the fallback. The
                            // break@l1 after a fresh record leaves both loops and skips the
                            // fallback.
                            break@l2
                        }
                    } else {
                        val expiry = (state[0] as LongArray)[0]
                        now = (MethodTable.entries[0] as Method).invoke(null) as Long
                        if (expiry <= now) {
                            break@l2
                        }
                    }
                    record = arrayOfNulls(2)
                    val stamp = LongArray(1)
                    record[0] = stamp
                    record[1] = IntArray(1)
                    stamp[0] = (state[0] as LongArray)[0]
                    // Here the seed mixes the object's identity hash instead of a property, so the
                    // fresh token depends on which instance made the call, not on its values.
                    val identityHashCode = System.identityHashCode(this)
                    val seed = b_2.B(
                        (identityHashCode or 0x4a924070).inv()
                                or ((0xeb5fc662.toInt() or identityHashCode).inv() or 0x1420398d), -69,
                        ((0xff7fffef.toInt() or identityHashCode).inv() or (0x5eb279fd or identityHashCode).inv()) * 69 - 722033874,
                        -2114104794
                    )
                    val shifted = seed xor (seed shl 13)
                    val mixed = shifted xor (shifted ushr 17)
                    (record[1] as IntArray)[0] = mixed xor (mixed shl 5)
                    break@l1
                }
            } while (false)
            /**
             * This step runs only on the fallback path. It sets fieldRefCounter to
             * fieldRefOverflow plus an odd constant, modulo 128, which keeps it in 0..127 and
             * makes its parity the opposite of fieldRefOverflow's.
             */
            fieldRefCounter = (fieldRefOverflow + 61) % 128
            try {
                // This fallback passes -1961756602, which differs from the seed call's last
                // argument. It also decrypts its class name with decryptChars from an empty input,
                // where the other members use decryptBlocks or decodeB.
                val args = arrayOf<Any?>(-1961756602)
                val outLength = View.MeasureSpec.getSize(0) + 1
                val classNameOut = arrayOfNulls<Any>(1)
                decryptChars("", outLength, classNameOut)
                val holderClass = Class.forName((classNameOut[0] as String).intern())
                val table = decodeKeyB
                val start = table!![54]
                // stop, which is table byte 0 plus one, serves as the trim, and 142 is the start
                // index. Byte 54 of decodeKeyB is the base.
                val stop = (table[0] + 1).toByte()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeB(start, 142.toShort(), stop.toInt(), methodNameOut)
                record = holderClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            now = (record[0] as LongArray)[0]
        } while (false)
        // Here the base grows by 4882, the smallest increment in the class.
        val updated = now + 4882L
        (record[0] as LongArray)[0] = updated
        var stateFieldOut = ReflectionCache.lookup(86474412)
        if (stateFieldOut == null) {
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val offset = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 961
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val length = 20 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
            val key = Gravity.getAbsoluteGravity(0, 0).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateFieldOut = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        (stateFieldOut as Field).set(null, record)
        // The refresh never touches the three properties, so the value returned is whatever the
        // constructor or setInterval last stored.
        return interval
    }

    /**
     * Destructuring accessor for retryAttempt. On an odd hop it reads the expiry from state slot 1
     * instead of slot 0, so a LongArray must be there for that branch. The fresh record still
     * copies its stamp from slot 0.
     */
    fun component2(): Int {
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val minVolume = AudioTrack.getMinVolume()
            val offset = 961 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
            val length = Gravity.getAbsoluteGravity(0, 0) + 19
            val key = View.resolveSizeAndState(0, 0, 0).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateField = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        val state = (stateField as Field).get(null) as Array<Any?>?
        var now: Long
        lateinit var record: Array<Any?>
        l1@ do {
            l2@ do {
                if (state != null) {
                    val hop = fieldRefOverflow + 97
                    fieldRefCounter = hop % 128
                    if (hop % 2 != 0) {
                        val expiry = (state[1] as LongArray)[0]
                        now = (MethodTable.entries[0] as Method).invoke(null) as Long
                        if (expiry <= now) {
                            break@l2
                        }
                    } else {
                        val expiry = (state[0] as LongArray)[0]
                        now = (MethodTable.entries[0] as Method).invoke(null) as Long
                        if (expiry <= now) {
                            break@l2
                        }
                    }
                    // Reached from either branch when the expiry chosen there is still ahead of
                    // the clock. The new stamp is always taken from state slot 0, whichever slot
                    // held the expiry that was compared.
                    record = arrayOfNulls(2)
                    val stamp = LongArray(1)
                    record[0] = stamp
                    record[1] = IntArray(1)
                    stamp[0] = (state[0] as LongArray)[0]
                    val identityHashCode = System.identityHashCode(this)
                    val inverted = identityHashCode.inv()
                    val seed = b_2.B(
                        identityHashCode or 0x5c8971ed, 397,
                        ((inverted or 0x4d55d5f1).inv() or ((0xee235be3.toInt() or inverted).inv() or 0x1088200c)) * -397 - 2128183264,
                        1010932085
                    )
                    val shifted = seed xor (seed shl 13)
                    val mixed = shifted xor (shifted ushr 17)
                    (record[1] as IntArray)[0] = (mixed shl 5) xor mixed
                    // On the fresh path this member also advances fieldRefOverflow by 111 from
                    // fieldRefCounter before skipping the fallback.
                    fieldRefOverflow = (fieldRefCounter + 111) % 128
                    break@l1
                }
            } while (false)
            /**
             * On the fallback path the counter instead advances by 27. Both constants are odd, so
             * the parity that the next member reads depends on which path ran here.
             */
            fieldRefOverflow = (fieldRefCounter + 27) % 128
            try {
                // The fallback argument 1010932085 matches the seed call's last argument. The
                // class name comes from decryptBlocks with a length based on
                // ImageFormat.getBitsPerPixel(0).
                val args = arrayOf<Any?>(1010932085)
                val blocks = intArrayOf()
                val outLength = ImageFormat.getBitsPerPixel(0) + 43
                val classNameOut = arrayOfNulls<Any>(1)
                decryptBlocks(blocks, outLength, classNameOut)
                val holderClass = Class.forName((classNameOut[0] as String).intern())
                val table = decodeKeyB
                val start = table!![5]
                val shift = (-table[54]).toShort()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeB(start, shift, (0x36 and shift.toInt()).toByte().toInt(), methodNameOut)
                record = holderClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            now = (record[0] as LongArray)[0]
        } while (false)
        // Increment 4898, so the stored expiry is the base plus 4898.
        val updated = now + 4898L
        (record[0] as LongArray)[0] = updated
        var stateFieldOut = ReflectionCache.lookup(86474412)
        if (stateFieldOut == null) {
            val offset = 961 - TextUtils.getOffsetBefore("", 0)
            val length = 19 - (ViewConfiguration.getScrollBarSize() shr 8)
            val key = View.combineMeasuredStates(0, 0).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateFieldOut = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        (stateFieldOut as Field).set(null, record)
        // Returns the stored retryAttempt. The refresh above never writes it.
        return retryAttempt
    }

    /**
     * Destructuring accessor for retryInterval. The parity of fieldRefCounter + 71 picks which of
     * two reads supplies the expiry and clock, and this member tests for an even hop where
     * component1 and component2 test for an odd one.
     */
    fun component3(): Long {
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val offset = 961 - KeyEvent.getDeadChar(0, 0)
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val length = 19 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
            val key = KeyEvent.normalizeMetaState(0).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateField = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        val state = (stateField as Field).get(null) as Array<Any?>?
        var now: Long
        lateinit var record: Array<Any?>
        l1@ do {
            l2@ do {
                if (state != null) {
                    val hop = fieldRefCounter + 71
                    fieldRefOverflow = hop % 128
                    if (hop % 2 == 0) {
                        val expiry = (state[1] as LongArray)[1]
                        now = (MethodTable.entries[0] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
                        if (expiry <= now) {
                            break@l2
                        }
                    } else {
                        val expiry = (state[0] as LongArray)[0]
                        now = (MethodTable.entries[0] as Method).invoke(null) as Long
                        if (expiry <= now) {
                            break@l2
                        }
                    }
                    record = arrayOfNulls(2)
                    val stamp = LongArray(1)
                    record[0] = stamp
                    record[1] = IntArray(1)
                    stamp[0] = (state[0] as LongArray)[0]
                    val identityHashCode = System.identityHashCode(this)
                    val inverted = identityHashCode.inv()
                    // masked is computed once and used twice, in the first argument and in the
                    // third, so both depend on the same identity-hash bits.
                    val masked = (identityHashCode or 0x3b5733af).inv()
                    val seed = b_2.B(
                        masked or ((inverted or 0xc4a8cc50.toInt()).inv() or 0x884450), 520,
                        ((0xdc24b9a1.toInt() or inverted).inv() or masked) * -1040
                                + (((0xdcacfdf1.toInt() or inverted).inv() or (0x23db465e or identityHashCode).inv()) * 520 - 1418171003),
                        1004384508
                    )
                    val shifted = seed xor (seed shl 13)
                    val mixed = shifted xor (shifted ushr 17)
                    (record[1] as IntArray)[0] = mixed xor (mixed shl 5)
                    break@l1
                }
            } while (false)
            try {
                val args = arrayOf<Any?>(1004384508)
                val blocks = intArrayOf()
                val outLength = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 41
                val classNameOut = arrayOfNulls<Any>(1)
                decryptBlocks(blocks, outLength, classNameOut)
                val holderClass = Class.forName((classNameOut[0] as String).intern())
                val table = decodeKeyB
                val start = table!![27]
                val shift = (-table[54]).toShort()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeB(start, shift, (0x36 and shift.toInt()).toByte().toInt(), methodNameOut)
                record = holderClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            now = (record[0] as LongArray)[0]
            /**
             * This step sits after the fallback inside the loop. A fresh record breaks out before
             * reaching it, so it runs only when the static method supplied the record.
             */
            fieldRefCounter = (fieldRefOverflow + 7) % 128
        } while (false)
        // Increment 4970 on top of the base.
        val updated = now + 4970L
        (record[0] as LongArray)[0] = updated
        var stateFieldOut = ReflectionCache.lookup(86474412)
        if (stateFieldOut == null) {
            val offset = TextUtils.indexOf("", "", 0, 0) + 961
            val length = TextUtils.getTrimmedLength("") + 19
            val key = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateFieldOut = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        (stateFieldOut as Field).set(null, record)
        // Returns retryInterval as stored. The fresh token and the record do not affect it.
        return retryInterval
    }

    /**
     * Builds a new instance from the given values after a refresh of its own. The new instance's
     * constructor then runs a second full refresh, so one completed copy call writes the shared
     * record twice.
     */
    fun copy(interval: Long, retryAttempt: Int, retryInterval: Long): OrigoPositioningSync {
        val hop = fieldRefCounter + 105
        fieldRefOverflow = hop % 128
        if (hop % 2 == 0) {
            var stateField = ReflectionCache.lookup(86474412)
            if (stateField == null) {
                val offset = 961 - TextUtils.indexOf("", "", 0, 0)
                val length = 19 - KeyEvent.getDeadChar(0, 0)
                val key = (android.os.Process.myTid() shr 22).toChar()
                val zero: Byte = 0
                val minusOne = (zero - 1).toByte()
                val nameOut = arrayOfNulls<Any>(1)
                decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
                stateField = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
            }
            (stateField as Field).get(null) as Array<Any?>?
            throw NullPointerException()
        }
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val offset = 961 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
            val length = MotionEvent.axisFromString("") + 20
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val key = (1 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateField = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        // On this path the state is read again through a freshly checked Field. The lookup above
        // the branch belongs only to the other path.
        val state = (stateField as Field).get(null) as Array<Any?>?
        var now: Long
        lateinit var record: Array<Any?>
        l1@ do {
            if (state != null) {
                fieldRefCounter = (fieldRefOverflow + 29) % 128
                val expiry = (state[0] as LongArray)[0]
                now = (MethodTable.entries[0] as Method).invoke(null) as Long
                if (expiry > now) {
                    record = arrayOfNulls(2)
                    val stamp = LongArray(1)
                    record[0] = stamp
                    val token = IntArray(1)
                    record[1] = token
                    stamp[0] = (state[0] as LongArray)[0]
                    // The seed mixes the copy's retryAttempt argument, not this instance's field.
                    // The token therefore follows the values being copied in.
                    val inverted = retryAttempt.inv()
                    val seed = b_2.B(
                        (0xcc4ab270.toInt() or retryAttempt).inv(), 113,
                        ((inverted or 0xef7fbe7e.toInt()).inv() or (0x8482070 or (0xd482d381.toInt() or retryAttempt).inv())) * -113
                                + (((0xcc4ab270.toInt() or inverted).inv() or 0x2b7d2c7e) * 226 + 1508547152),
                        -1472857969
                    )
                    val shifted = seed xor (seed shl 13)
                    val mixed = shifted xor (shifted ushr 17)
                    token[0] = (mixed shl 5) xor mixed
                    break@l1
                }
            }
            /**
             * Runs on the fallback path after the counter step inside the if, so a stale expiry
             * moves fieldRefCounter twice.
             */
            fieldRefCounter = (fieldRefOverflow + 61) % 128
            try {
                // The fallback argument -1472857969 matches the seed call's last argument. The
                // class name is decrypted by decryptBlocks with a length based on
                // KeyEvent.getMaxKeyCode().
                val args = arrayOf<Any?>(-1472857969)
                val blocks = intArrayOf()
                val outLength = (KeyEvent.getMaxKeyCode() shr 16) + 51
                val classNameOut = arrayOfNulls<Any>(1)
                decryptBlocks(blocks, outLength, classNameOut)
                val holderClass = Class.forName((classNameOut[0] as String).intern())
                val table = decodeKeyB
                val start = table!![5]
                val shift = (-table[54]).toShort()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeB(start, shift, (0x36 and shift.toInt()).toByte().toInt(), methodNameOut)
                record = holderClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            now = (record[0] as LongArray)[0]
        } while (false)
        // Increment 4909, applied before the record is stored and before the copy is built.
        val updated = now + 4909L
        (record[0] as LongArray)[0] = updated
        var stateFieldOut = ReflectionCache.lookup(86474412)
        if (stateFieldOut == null) {
            val offset = 960 - MotionEvent.axisFromString("")
            val length = ExpandableListView.getPackedPositionChild(0L) + 20
            val key = (48 - AndroidCharacter.getMirror('0').code).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateFieldOut = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        (stateFieldOut as Field).set(null, record)
        // The result shares nothing with this instance apart from the static record that both
        // constructors refresh. The given arguments are passed through unchanged.
        return OrigoPositioningSync(interval, retryAttempt, retryInterval)
    }

    /**
     * The refresh runs before any comparison, even for an identical or null argument. So every
     * equals call rewrites the shared record and can throw whatever the fallback throws.
     */
    override fun equals(other: Any?): Boolean {
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val offset = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 961
            val length = TextUtils.indexOf("", "") + 19
            val key = TextUtils.getOffsetBefore("", 0).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateField = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        val state = (stateField as Field).get(null) as Array<Any?>?
        var now: Long
        lateinit var record: Array<Any?>
        l1@ do {
            if (state != null) {
                val expiry = (state[0] as LongArray)[0]
                now = (MethodTable.entries[0] as Method).invoke(null) as Long
                if (expiry > now) {
                    record = arrayOfNulls(2)
                    val stamp = LongArray(1)
                    record[0] = stamp
                    record[1] = IntArray(1)
                    stamp[0] = (state[0] as LongArray)[0]
                    // As in the accessors, the fresh token here comes from the identity hash of
                    // this instance, never from other.
                    val identityHashCode = System.identityHashCode(this)
                    val masked = (0x1b9f2acd or identityHashCode).inv()
                    val seed = b_2.B(
                        (identityHashCode or 0x43934f40).inv()
                                or (0x180c208d or (0xe460d532.toInt() or identityHashCode).inv()), 407,
                        (masked or ((0xbc6cb0bf.toInt() or identityHashCode.inv()).inv() or 0x180c208d)) * 407
                                + ((0x40004500 or masked) * -814 - 95723273),
                        -204247965
                    )
                    val shifted = seed xor (seed shl 13)
                    val mixed = shifted xor (shifted ushr 17)
                    (record[1] as IntArray)[0] = mixed xor (mixed shl 5)
                    break@l1
                }
            }
            /**
             * Unlike the accessors, the holder class name here comes from decodeB rather than
             * decryptBlocks, and it is passed to Class.forName without interning.
             */
            try {
                val args = arrayOf<Any?>(-204247965)
                val table = decodeKeyB
                val start = table!![26]
                // shift is the base byte ored with 0x38, and the trim is shift and 0x5c. The class
                // name's start and length therefore depend only on byte 26.
                val shift = (start.toInt() or 0x38).toShort()
                val classNameOut = arrayOfNulls<Any>(1)
                decodeB(start, shift, (shift.toInt() and 0x5c).toByte().toInt(), classNameOut)
                val holderClass = Class.forName(classNameOut[0] as String)
                val methodStart = table[5]
                val methodShift = (-table[54]).toShort()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeB(methodStart, methodShift, (methodShift.toInt() and 0x36).toByte().toInt(), methodNameOut)
                record = holderClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            now = (record[0] as LongArray)[0]
        } while (false)
        // Increment 4948 before the record is written back.
        val updated = now + 4948L
        (record[0] as LongArray)[0] = updated
        var stateFieldOut = ReflectionCache.lookup(86474412)
        if (stateFieldOut == null) {
            val offset = 960 - android.os.Process.getGidForName("")
            val length = View.resolveSizeAndState(0, 0, 0) + 19
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val key = ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) - 1).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateFieldOut = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        (stateFieldOut as Field).set(null, record)
        // Identity is tested only after the refresh, so even a.equals(a) updates the shared record
        // first. A null other fails the is-check that follows.
        if (this === other) {
            fieldRefCounter = (fieldRefOverflow + 13) % 128
            return true
        }
        // Any value that is not this class, null included, enters this branch.
        if (other !is OrigoPositioningSync) {
            val hop = fieldRefCounter + 121
            fieldRefOverflow = hop % 128
            if (hop % 2 == 0) {
                throw NullPointerException()
            }
            return false
        }
        val sync = other
        // The properties are compared in declaration order and the first mismatch decides. A
        // different interval or retryAttempt returns false without using the token.
        if (interval != sync.interval) {
            return false
        }
        if (retryAttempt != sync.retryAttempt) {
            fieldRefCounter = (fieldRefOverflow + 105) % 128
            return false
        }
        // Reached only when interval and retryAttempt both match. The result is then derived from
        // the token in slot 1 of the record written just above.
        if (retryInterval != sync.retryInterval) {
            val salt = (record[1] as IntArray)[0]
            // Every product in this chain wraps in 32-bit Int arithmetic, and nothing widens to
            // Long. The expression a - (-b).inv() - 1 equals a - b, so square is salt*salt -
            // 220969426*salt.
            val square = salt * salt - (-(220969426 * salt)).inv() - 1
            val scaled = -(salt * 541559960)
            // (a xor b) + ((a and b) shl 1) is another way to write a + b. For example, with 5 and
            // 3: 5 xor 3 = 6, 5 and 3 = 1, and 6 + 2 = 8. So sum is square + scaled, and biased is
            // sum + 0x66a688f9, both modulo 2^32.
            val sum = (square xor scaled) + ((scaled and square) shl 1)
            val biased = (sum xor 0x66a688f9) + ((0x66a688f9 and sum) shl 1)
            val topBits = b_2.A(biased shr 29, 15, 8, -1)
            val high = biased shr 25
            // ((x or c) shl 1) - (x xor c) also equals x + c. With c = 0xffffff01, which is -255,
            // this gives (high - 255) / 128, the same shape that the top line computes directly.
            val highPart = (((high or 0xffffff01.toInt()) shl 1) - (high xor 0xffffff01.toInt())) / 128
            // (h and 1) + (h or 1) equals h + 1. The xor operand is biased + topBits by the same a
            // + b identity, so folded is the negation of (highPart + 1) xor (biased + topBits).
            val folded = -(((highPart and 1) + (highPart or 1)) xor ((biased xor topBits) + ((topBits and biased) shl 1)))
            // nudged is folded + 9, using the a + b identity again.
            val nudged = (folded xor 9) + ((folded and 9) shl 1)
            val top = ((nudged shr 25) - 255) / 128
            // topBit is top + 1, and the mask below, (topBit xor 1) + ((topBit and 1) shl 1), is
            // top + 2, negated before it is anded with nudged.
            val topBit = (top and 1) + (top or 1)
            // The dividend is 0, so any nonzero divisor gives a quotient of 0, 0 and 1 is 0, and
            // the method returns false. If the divisor were 0 the division would throw
            // ArithmeticException instead.
            return ((0 / ((-((topBit xor 1) + ((topBit and 1) shl 1)) and nudged) * 230)) and 1) != 0
        }
        // Reached only when all three properties are equal.
        return true
    }

    /**
     * Plain getter for interval with the same refresh. It returns what component1 returns, but it
     * uses its own fallback argument, class-name length and increment 4903.
     */
    fun getInterval(): Long {
        val hop = fieldRefCounter + 39
        fieldRefOverflow = hop % 128
        if (hop % 2 == 0) {
            var stateField = ReflectionCache.lookup(86474412)
            if (stateField == null) {
                val offset = Color.blue(0) + 961
                val length = 19 - TextUtils.indexOf("", "")
                val pointLength = PointF.length(0.0f, 0.0f)
                val key = (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar()
                val zero: Byte = 0
                val minusOne = (zero - 1).toByte()
                val nameOut = arrayOfNulls<Any>(1)
                decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
                stateField = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
            }
            (stateField as Field).get(null) as Array<Any?>?
            throw NullPointerException()
        }
        // Runs on the path that completes. It repeats the cached Field lookup with its own
        // arithmetic for a cache miss.
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val offset = 961 - Color.red(0)
            val maxVolume = AudioTrack.getMaxVolume()
            val length = 20 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
            val key = Color.red(0).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateField = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        val state = (stateField as Field).get(null) as Array<Any?>?
        var now: Long
        lateinit var record: Array<Any?>
        l1@ do {
            if (state != null) {
                val expiry = (state[0] as LongArray)[0]
                now = (MethodTable.entries[0] as Method).invoke(null) as Long
                if (expiry > now) {
                    record = arrayOfNulls(2)
                    val stamp = LongArray(1)
                    record[0] = stamp
                    record[1] = IntArray(1)
                    stamp[0] = (state[0] as LongArray)[0]
                    val identityHashCode = System.identityHashCode(this)
                    val seed = b_2.B(
                        (identityHashCode.inv() or 0xedeeff16.toInt()).inv(), 501,
                        ((0xedeeff16.toInt() or identityHashCode).inv() or 0xca04500) * 501 + 1313122576,
                        -1321009757
                    )
                    val shifted = seed xor (seed shl 13)
                    val mixed = shifted xor (shifted ushr 17)
                    (record[1] as IntArray)[0] = mixed xor (mixed shl 5)
                    break@l1
                }
            }
            try {
                val args = arrayOf<Any?>(-1321009757)
                val blocks = intArrayOf()
                val outLength = 40 - KeyEvent.normalizeMetaState(0)
                val classNameOut = arrayOfNulls<Any>(1)
                decryptBlocks(blocks, outLength, classNameOut)
                val holderClass = Class.forName((classNameOut[0] as String).intern())
                val table = decodeKeyB
                val start = table!![27]
                val shift = (-table[54]).toShort()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeB(start, shift, (0x36 and shift.toInt()).toByte().toInt(), methodNameOut)
                record = holderClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            now = (record[0] as LongArray)[0]
            /**
             * Runs only after the fallback, because the fresh path breaks out of l1 before
             * reaching it.
             */
            fieldRefCounter = (fieldRefOverflow + 107) % 128
        } while (false)
        // Increment 4903 on top of the base.
        val updated = now + 4903L
        (record[0] as LongArray)[0] = updated
        var stateFieldOut = ReflectionCache.lookup(86474412)
        if (stateFieldOut == null) {
            val offset = (ViewConfiguration.getFadingEdgeLength() shr 16) + 961
            val length = TextUtils.indexOf("", "", 0) + 19
            val key = (ViewConfiguration.getTapTimeout() shr 16).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateFieldOut = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        (stateFieldOut as Field).set(null, record)
        // Returns the stored interval. Nothing in the refresh reads or writes it.
        return interval
    }

    /**
     * Getter for retryAttempt. Both its class name and its method name come from decodeB, and the
     * fallback argument 77198090 matches the seed call's last argument.
     */
    fun getRetryAttempt(): Int {
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val offset = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 961
            val length = (ViewConfiguration.getWindowTouchSlop() shr 8) + 19
            val key = (-1 - TextUtils.indexOf("", '0')).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateField = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        val state = (stateField as Field).get(null) as Array<Any?>?
        var now: Long
        lateinit var record: Array<Any?>
        l1@ do {
            if (state != null) {
                // This step happens before the expiry is even read, so it runs whenever state is
                // non-null, whether the record turns out fresh or stale.
                fieldRefCounter = (fieldRefOverflow + 59) % 128
                val expiry = (state[0] as LongArray)[0]
                now = (MethodTable.entries[0] as Method).invoke(null) as Long
                if (expiry > now) {
                    record = arrayOfNulls(2)
                    val stamp = LongArray(1)
                    record[0] = stamp
                    record[1] = IntArray(1)
                    stamp[0] = (state[0] as LongArray)[0]
                    // Only the identity hash, masked once, feeds the seed here. The first argument
                    // ors in 0x50005120 and the third multiplies the masked value with 0x5cad79ed
                    // ored in.
                    val masked = (System.identityHashCode(this) or 0xdefa8dd).inv()
                    val seed = b_2.B(
                        masked or 0x50005120, 658,
                        (0x5cad79ed or masked) * -658 - 196781833, 77198090
                    )
                    val shifted = seed xor (seed shl 13)
                    val mixed = shifted xor (shifted ushr 17)
                    (record[1] as IntArray)[0] = mixed xor (mixed shl 5)
                    break@l1
                }
            }
            /**
             * Two chained steps. fieldRefCounter is set from fieldRefOverflow, and
             * fieldRefOverflow is then set from that new value, so both counters move before the
             * fallback runs.
             */
            fieldRefCounter = (fieldRefOverflow + 33) % 128
            fieldRefOverflow = (fieldRefCounter + 89) % 128
            try {
                val args = arrayOf<Any?>(77198090)
                val table = decodeKeyB
                val start = table!![26]
                // With decodeSeedB set to 230 by initTableB, 230 and 0x38 is 32, the trim shift -
                // 4 is 28, and the class name is 55 - 28 = 27 bytes long.
                val shift = (decodeSeedB and 0x38).toShort()
                val classNameOut = arrayOfNulls<Any>(1)
                decodeB(start, shift, (shift - 4).toByte().toInt(), classNameOut)
                val holderClass = Class.forName(classNameOut[0] as String)
                // The method name uses table byte 9 as its base and byte 35 minus one as its
                // start, with a trim of that start minus 4.
                val methodStart = table[9]
                val methodShift = (table[35] - 1).toShort()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeB(methodStart, methodShift, (methodShift - 4).toByte().toInt(), methodNameOut)
                record = holderClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            now = (record[0] as LongArray)[0]
        } while (false)
        // Increment 5022, the largest in the class.
        val updated = now + 5022L
        (record[0] as LongArray)[0] = updated
        var stateFieldOut = ReflectionCache.lookup(86474412)
        if (stateFieldOut == null) {
            val offset = 960 - ExpandableListView.getPackedPositionChild(0L)
            val length = View.MeasureSpec.getSize(0) + 19
            val key = ExpandableListView.getPackedPositionType(0L).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateFieldOut = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        (stateFieldOut as Field).set(null, record)
        // Returns the stored retryAttempt unchanged.
        return retryAttempt
    }

    /**
     * Getter for retryInterval. Its refresh has the usual shape, with fallback argument 1137582080
     * and increment 4978.
     */
    fun getRetryInterval(): Long {
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val offset = (ViewConfiguration.getLongPressTimeout() shr 16) + 961
            val length = (ViewConfiguration.getTouchSlop() shr 8) + 19
            val key = TextUtils.getCapsMode("", 0, 0).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateField = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        val state = (stateField as Field).get(null) as Array<Any?>?
        var now: Long
        lateinit var record: Array<Any?>
        l1@ do {
            if (state != null) {
                val expiry = (state[0] as LongArray)[0]
                now = (MethodTable.entries[0] as Method).invoke(null) as Long
                if (expiry > now) {
                    record = arrayOfNulls(2)
                    val stamp = LongArray(1)
                    record[0] = stamp
                    record[1] = IntArray(1)
                    stamp[0] = (state[0] as LongArray)[0]
                    val identityHashCode = System.identityHashCode(this)
                    val seed = b_2.B(
                        (identityHashCode or 0xd4876e57.toInt()).inv() or 0x33b9e865, 376,
                        ((identityHashCode.inv() or 0x2b7891a8).inv() or 0xc4060612.toInt()) * -376
                                + ((0xe73e8632.toInt() or identityHashCode) * 376 - 1928382731),
                        1137582080
                    )
                    val shifted = seed xor (seed shl 13)
                    val mixed = shifted xor (shifted ushr 17)
                    (record[1] as IntArray)[0] = (mixed shl 5) xor mixed
                    break@l1
                }
            }
            /**
             * Runs only on the fallback path, just before the reflected call. Another step at the
             * end of the loop sets fieldRefCounter again.
             */
            fieldRefCounter = (fieldRefOverflow + 119) % 128
            try {
                val args = arrayOf<Any?>(1137582080)
                val blocks = intArrayOf()
                val outLength = 40 - TextUtils.lastIndexOf("", '0')
                val classNameOut = arrayOfNulls<Any>(1)
                decryptBlocks(blocks, outLength, classNameOut)
                val holderClass = Class.forName((classNameOut[0] as String).intern())
                val table = decodeKeyB
                val start = table!![5]
                val shift = (-table[54]).toShort()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeB(start, shift, (0x36 and shift.toInt()).toByte().toInt(), methodNameOut)
                record = holderClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            now = (record[0] as LongArray)[0]
            fieldRefCounter = (fieldRefOverflow + 61) % 128
        } while (false)
        // The base plus 4978 is what the shared record stores.
        val updated = now + 4978L
        (record[0] as LongArray)[0] = updated
        var stateFieldOut = ReflectionCache.lookup(86474412)
        if (stateFieldOut == null) {
            val offset = 961 - TextUtils.indexOf("", "", 0)
            val length = 19 - TextUtils.getTrimmedLength("")
            val key = (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateFieldOut = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        (stateFieldOut as Field).set(null, record)
        // Returns the stored retryInterval.
        return retryInterval
    }

    /**
     * Mixes the three properties with this call's token. interval.hashCode() and a value derived
     * from the token go into HashStep.combine, b_2.a then folds in retryAttempt with 31, and
     * retryInterval.hashCode() is added last. The token is read from the record written during
     * this same call.
     */
    override fun hashCode(): Int {
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val pointLength = PointF.length(0.0f, 0.0f)
            val offset = (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 961
            val length = 19 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val key = (android.os.Process.myPid() shr 22).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateField = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        val state = (stateField as Field).get(null) as Array<Any?>?
        var now: Long
        lateinit var record: Array<Any?>
        l1@ do {
            if (state != null) {
                fieldRefCounter = (fieldRefOverflow + 19) % 128
                val expiry = (state[0] as LongArray)[0]
                now = (MethodTable.entries[0] as Method).invoke(null) as Long
                if (expiry > now) {
                    record = arrayOfNulls(2)
                    val stamp = LongArray(1)
                    record[0] = stamp
                    record[1] = IntArray(1)
                    stamp[0] = (state[0] as LongArray)[0]
                    // The fresh token uses this instance's identity hash. On the fallback path the
                    // token is whatever slot 1 of the returned record holds.
                    val identityHashCode = System.identityHashCode(this)
                    val inverted = identityHashCode.inv()
                    val masked = (0x52238ede or inverted).inv()
                    val seed = b_2.B(
                        0xd0c6121 or masked, 516,
                        ((identityHashCode or 0xfffd75f1.toInt()).inv() or (inverted or 0xf2f39ede.toInt()).inv()) * 516
                                + (((0xaddc7121.toInt() or identityHashCode).inv() or (0xd0eeb2f or inverted).inv() or masked) * -516 - 1664325943),
                        -278829888
                    )
                    val shifted = seed xor (seed shl 13)
                    val mixed = shifted xor (shifted ushr 17)
                    (record[1] as IntArray)[0] = mixed xor (mixed shl 5)
                    break@l1
                }
            }
            fieldRefCounter = (fieldRefOverflow + 51) % 128
            try {
                val args = arrayOf<Any?>(-278829888)
                val table = decodeKeyB
                val start = table!![26]
                // As in getRetryAttempt, decodeSeedB 230 gives shift 32 and trim 28, so the class
                // name is 27 bytes long.
                val shift = (decodeSeedB and 0x38).toShort()
                val classNameOut = arrayOfNulls<Any>(1)
                decodeB(start, shift, (shift - 4).toByte().toInt(), classNameOut)
                val holderClass = Class.forName(classNameOut[0] as String)
                val methodStart = table[9]
                val methodShift = (table[35] - 1).toShort()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeB(methodStart, methodShift, (methodShift - 4).toByte().toInt(), methodNameOut)
                record = holderClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            now = (record[0] as LongArray)[0]
        } while (false)
        val updated = now + 4966L
        (record[0] as LongArray)[0] = updated
        var stateFieldOut = ReflectionCache.lookup(86474412)
        if (stateFieldOut == null) {
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val offset = 962 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val length = 20 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
            val key = View.MeasureSpec.getSize(0).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateFieldOut = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        (stateFieldOut as Field).set(null, record)
        // interval.hashCode() is the Long hash, which folds the high and low 32 bits into one Int.
        val hashCode = interval.hashCode()
        val salt = (record[1] as IntArray)[0]
        // a - b.inv() - 1 equals a + b, so square is salt*salt - 1715302125*salt + 774872093*salt.
        // For salt 1 that is 1 - 1715302125 + 774872093 = -940430031.
        val square = salt * salt - (-(1715302125 * salt)).inv() - 1 - (-(salt * -774872093)).inv() - 1
        // (a xor c) + ((c and a) shl 1) is a + c, so biased is square + 0x85ae7a40 with 32-bit
        // wraparound.
        val biased = (square xor 0x85ae7a40.toInt()) + ((0x85ae7a40.toInt() and square) shl 1)
        // By the same a - b.inv() - 1 identity, lifted is biased plus the b_2.A result.
        val lifted = biased - b_2.A(biased shr 17, 65535, 32768, -1).inv() - 1
        // Shifting right by 18 and then subtracting 32767 before dividing by 16384 keeps the
        // arithmetic signed, and integer division rounds toward zero.
        val high = ((biased shr 18) - 32767) / 16384
        val folded = -(lifted xor ((high xor 1) + ((high and 1) shl 1)))
        // ((x or 7) shl 1) - (x xor 7) equals x + 7, so widened is folded + 7.
        val widened = ((folded or 7) shl 1) - (folded xor 7)
        val top = widened shr 22
        // 0x7fe.inv() is 0xfffff801, which is -2047, so the and-plus-or pair is top - 2047 before
        // the division by 1024.
        val topPart = ((top and 0x7fe.inv()) + (top or 0xfffff801.toInt())) / 1024
        val topBit = ((topPart or 1) shl 1) - (topPart xor 1)
        // topBit is topPart + 1, and the negated mask is -(topPart + 2). The masked value goes to
        // HashStep.combine together with 219, 47523 and the interval hash.
        val combined = HashStep.combine(-((topBit xor 1) + ((topBit and 1) shl 1)) and widened, 219, 47523, hashCode)
        // retryAttempt enters the hash only here, together with the combined value and 31.
        val withAttempt = b_2.a(retryAttempt, combined, 31)
        val result = retryInterval.hashCode() + withAttempt
        // This counter step comes after the result has been computed, so it cannot change what
        // this call returns.
        fieldRefOverflow = (fieldRefCounter + 11) % 128
        return result
    }

    /**
     * Refreshes the record before it assigns. The new interval is stored only after the refresh
     * completes, so a throwing fallback leaves the old value in place.
     */
    fun setInterval(interval: Long) {
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val offset = 960 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
            val length = Color.red(0) + 19
            val key = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateField = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        val state = (stateField as Field).get(null) as Array<Any?>?
        var now: Long
        lateinit var record: Array<Any?>
        l1@ do {
            if (state != null) {
                fieldRefCounter = (fieldRefOverflow + 59) % 128
                val expiry = (state[0] as LongArray)[0]
                now = (MethodTable.entries[0] as Method).invoke(null) as Long
                if (expiry > now) {
                    record = arrayOfNulls(2)
                    val stamp = LongArray(1)
                    record[0] = stamp
                    record[1] = IntArray(1)
                    stamp[0] = (state[0] as LongArray)[0]
                    val identityHashCode = System.identityHashCode(this)
                    val inverted = identityHashCode.inv()
                    val seed = b_2.B(
                        identityHashCode or 0x468009c1, 54,
                        ((inverted or 0x1879703c).inv() or ((0xe7868fc3.toInt() or identityHashCode).inv() or 0x468009c1)) * 54
                                + (((0x46b909d1 or inverted).inv() or 0x1840702c) * -108 - 1296039287),
                        -1972673163
                    )
                    val shifted = seed xor (seed shl 13)
                    val mixed = shifted xor (shifted ushr 17)
                    (record[1] as IntArray)[0] = mixed xor (mixed shl 5)
                    break@l1
                }
            }
            try {
                val args = arrayOf<Any?>(-1972673163)
                val table = decodeKeyB
                val start = table!![26]
                // The class name uses byte 26 as its base, the negated byte 54 as its start, and
                // the negated byte 135 as its trim. This table needs at least 136 bytes for this
                // read.
                val shift = (-table[54]).toShort()
                val stop = (-table[135]).toByte()
                val classNameOut = arrayOfNulls<Any>(1)
                decodeB(start, shift, stop.toInt(), classNameOut)
                val holderClass = Class.forName(classNameOut[0] as String)
                val methodStart = table[5]
                val methodShift = (-table[54]).toShort()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeB(methodStart, methodShift, (methodShift.toInt() and 0x36).toByte().toInt(), methodNameOut)
                record = holderClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            now = (record[0] as LongArray)[0]
        } while (false)
        // Increment 4928 on top of the base.
        val updated = now + 4928L
        (record[0] as LongArray)[0] = updated
        var stateFieldOut = ReflectionCache.lookup(86474412)
        if (stateFieldOut == null) {
            val offset = (ViewConfiguration.getScrollBarSize() shr 8) + 961
            val length = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 19
            val key = (TextUtils.lastIndexOf("", '0') + 1).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateFieldOut = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        (stateFieldOut as Field).set(null, record)
        // Assigned after the shared record has been written, and followed by one more counter
        // step.
        this.interval = interval
        fieldRefCounter = (fieldRefOverflow + 121) % 128
    }

    /**
     * Setter for retryAttempt. Its first counter step runs before anything else, so it happens
     * even if the refresh throws.
     */
    fun setRetryAttempt(retryAttempt: Int) {
        fieldRefOverflow = (fieldRefCounter + 117) % 128
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val offset = 961 - (android.os.Process.myTid() shr 22)
            val length = View.resolveSize(0, 0) + 19
            val key = (-16777216 - Color.rgb(0, 0, 0)).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateField = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        val state = (stateField as Field).get(null) as Array<Any?>?
        var now: Long
        lateinit var record: Array<Any?>
        l1@ do {
            if (state != null) {
                fieldRefCounter = (fieldRefOverflow + 17) % 128
                val expiry = (state[0] as LongArray)[0]
                now = (MethodTable.entries[0] as Method).invoke(null) as Long
                if (expiry > now) {
                    record = arrayOfNulls(2)
                    val stamp = LongArray(1)
                    record[0] = stamp
                    val token = IntArray(1)
                    record[1] = token
                    stamp[0] = (state[0] as LongArray)[0]
                    // The seed is built from the new retryAttempt argument, so the token reflects
                    // the value about to be stored, not the old one.
                    val inverted = retryAttempt.inv()
                    val seed = b_2.B(
                        (inverted or 0xd99d1b2e.toInt()).inv() or (0x2662e4d1 or retryAttempt).inv()
                                or (0x38cf953c or retryAttempt).inv(), 831,
                        (0xe772eed3.toInt() or retryAttempt).inv() * -1662
                                + (((0xc7306ac3.toInt() or inverted).inv() or (0x3eeff5fd or retryAttempt).inv()) * -831 + 771958114),
                        1573586716
                    )
                    val shifted = seed xor (seed shl 13)
                    val mixed = shifted xor (shifted ushr 17)
                    token[0] = mixed xor (mixed shl 5)
                    break@l1
                }
            }
            fieldRefOverflow = (fieldRefCounter + 83) % 128
            try {
                val args = arrayOf<Any?>(1573586716)
                val table = decodeKeyB
                val start = table!![26]
                // As in equals, shift is byte 26 ored with 0x38 and the trim is shift and 0x5c.
                val shift = (start.toInt() or 0x38).toShort()
                val classNameOut = arrayOfNulls<Any>(1)
                decodeB(start, shift, (shift.toInt() and 0x5c).toByte().toInt(), classNameOut)
                val holderClass = Class.forName(classNameOut[0] as String)
                val methodStart = table[5]
                val methodShift = (-table[54]).toShort()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeB(methodStart, methodShift, (methodShift.toInt() and 0x36).toByte().toInt(), methodNameOut)
                record = holderClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            now = (record[0] as LongArray)[0]
        } while (false)
        // Increment 4917 before the record is written back.
        val updated = now + 4917L
        (record[0] as LongArray)[0] = updated
        var stateFieldOut = ReflectionCache.lookup(86474412)
        if (stateFieldOut == null) {
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val offset = (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 960
            val length = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 19
            val key = (ViewConfiguration.getTouchSlop() shr 8).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateFieldOut = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        (stateFieldOut as Field).set(null, record)
        // The new value lands only after the refresh and the write-back have completed.
        this.retryAttempt = retryAttempt
    }

    /**
     * Setter for retryInterval. Its fallback class name uses start index 88 and byte 5 of
     * decodeKeyB as the trim, instead of a shift derived from the table.
     */
    fun setRetryInterval(retryInterval: Long) {
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val offset = TextUtils.lastIndexOf("", '0', 0) + 962
            val length = Drawable.resolveOpacity(0, 0) + 19
            val key = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateField = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        val state = (stateField as Field).get(null) as Array<Any?>?
        var now: Long
        lateinit var record: Array<Any?>
        l1@ do {
            if (state != null) {
                val expiry = (state[0] as LongArray)[0]
                now = (MethodTable.entries[0] as Method).invoke(null) as Long
                if (expiry > now) {
                    record = arrayOfNulls(2)
                    val stamp = LongArray(1)
                    record[0] = stamp
                    record[1] = IntArray(1)
                    stamp[0] = (state[0] as LongArray)[0]
                    val identityHashCode = System.identityHashCode(this)
                    val seed = b_2.B(
                        (identityHashCode or 0xdcbb73ed.toInt()).inv(), 566,
                        ((0xcc3312ad.toInt() or identityHashCode).inv() or 0x10886140) * -566 - 323388019,
                        -2008007710
                    )
                    val shifted = seed xor (seed shl 13)
                    val mixed = shifted xor (shifted ushr 17)
                    (record[1] as IntArray)[0] = mixed xor (mixed shl 5)
                    break@l1
                }
            }
            fieldRefCounter = (fieldRefOverflow + 41) % 128
            try {
                val args = arrayOf<Any?>(-2008007710)
                val table = decodeKeyB
                val start = table!![26]
                val stop = table[5]
                val classNameOut = arrayOfNulls<Any>(1)
                // Here the trim is table byte 5 itself, so the class name is 55 minus that byte
                // long.
                decodeB(start, 88.toShort(), stop.toInt(), classNameOut)
                val holderClass = Class.forName(classNameOut[0] as String)
                val methodStart = table[9]
                val methodShift = (table[35] - 1).toShort()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeB(methodStart, methodShift, (methodShift - 4).toByte().toInt(), methodNameOut)
                record = holderClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            now = (record[0] as LongArray)[0]
            /**
             * This repeats the step taken before the try. fieldRefOverflow does not change in
             * between, so after a fallback fieldRefCounter holds fieldRefOverflow + 41 modulo 128.
             */
            fieldRefCounter = (fieldRefOverflow + 41) % 128
        } while (false)
        // Increment 4934 on top of the base.
        val updated = now + 4934L
        (record[0] as LongArray)[0] = updated
        var stateFieldOut = ReflectionCache.lookup(86474412)
        if (stateFieldOut == null) {
            val offset = 961 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
            val length = 19 - (ViewConfiguration.getWindowTouchSlop() shr 8)
            val key = Color.blue(0).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateFieldOut = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        (stateFieldOut as Field).set(null, record)
        // Assigned after the record write. A final counter step follows.
        this.retryInterval = retryInterval
        fieldRefCounter = (fieldRefOverflow + 15) % 128
    }

    /**
     * Builds a labelled string of the three properties. Its counter step comes first, then the
     * refresh, then the token arithmetic that sizes the builder.
     */
    override fun toString(): String {
        fieldRefCounter = (fieldRefOverflow + 93) % 128
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val offset = (ViewConfiguration.getLongPressTimeout() shr 16) + 961
            val length = 19 - (ViewConfiguration.getEdgeSlop() shr 16)
            val key = TextUtils.getCapsMode("", 0, 0).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateField = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        val state = (stateField as Field).get(null) as Array<Any?>?
        var now: Long
        lateinit var record: Array<Any?>
        l1@ do {
            if (state != null) {
                val expiry = (state[0] as LongArray)[0]
                now = (MethodTable.entries[0] as Method).invoke(null) as Long
                if (expiry > now) {
                    record = arrayOfNulls(2)
                    val stamp = LongArray(1)
                    record[0] = stamp
                    record[1] = IntArray(1)
                    stamp[0] = (state[0] as LongArray)[0]
                    // As elsewhere, a fresh token here depends on this instance's identity hash.
                    val identityHashCode = System.identityHashCode(this)
                    val inverted = identityHashCode.inv()
                    val seed = b_2.B(
                        (inverted or 0x240de025).inv(), 301,
                        ((identityHashCode or 0xc4db6617.toInt()).inv() or 0x20048020 or (0x3f2df9ed or inverted).inv()) * -301
                                + (((0xc4db6617.toInt() or inverted).inv() or 0x240de025) * -602 - 1310947625),
                        -1445038962
                    )
                    val shifted = seed xor (seed shl 13)
                    val mixed = shifted xor (shifted ushr 17)
                    (record[1] as IntArray)[0] = (mixed shl 5) xor mixed
                    break@l1
                }
            }
            fieldRefOverflow = (fieldRefCounter + 41) % 128
            try {
                val args = arrayOf<Any?>(-1445038962)
                val table = decodeKeyB
                val start = table!![26]
                // The class name is decoded exactly as in setInterval: byte 26, negated byte 54,
                // negated byte 135.
                val shift = (-table[54]).toShort()
                val stop = (-table[135]).toByte()
                val classNameOut = arrayOfNulls<Any>(1)
                decodeB(start, shift, stop.toInt(), classNameOut)
                val holderClass = Class.forName(classNameOut[0] as String)
                val methodStart = table[5]
                val methodShift = (-table[54]).toShort()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeB(methodStart, methodShift, (0x36 and methodShift.toInt()).toByte().toInt(), methodNameOut)
                record = holderClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            now = (record[0] as LongArray)[0]
        } while (false)
        // Increment 4893 before the record is stored.
        val updated = now + 4893L
        (record[0] as LongArray)[0] = updated
        var stateFieldOut = ReflectionCache.lookup(86474412)
        if (stateFieldOut == null) {
            val minVolume = AudioTrack.getMinVolume()
            val offset = 961 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
            val length = 19 - KeyEvent.getDeadChar(0, 0)
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val key = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val nameOut = arrayOfNulls<Any>(1)
            decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
            stateFieldOut = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
        }
        (stateFieldOut as Field).set(null, record)
        // The properties are copied into locals before the builder work. The labels are decrypted
        // again on every call and not cached.
        val interval = this.interval
        val retryAttempt = this.retryAttempt
        val retryInterval = this.retryInterval
        val salt = (record[1] as IntArray)[0]
        val square = salt * salt
        val scaled = -(993695689 * salt)
        // (a and b) + (a or b) is a + b, and a - c.inv() - 1 is a + c, so sum is salt*salt -
        // 993695689*salt + 567566421*salt, with 32-bit wraparound.
        val sum = (square and scaled) + (square or scaled) - (-(salt * -567566421)).inv() - 1
        // The same and-plus-or identity makes biased equal to sum + 0x391cc324.
        val biased = (sum and 0x391cc324) + (0x391cc324 or sum)
        val lowBits = b_2.A(biased shr 23, 1023, 512, -1)
        val high = biased shr 27
        // 0x3e.inv() is 0xffffffc1, which is -63, and x xor c plus twice x and c equals x + c, so
        // highPart is (high - 63) / 32.
        val highPart = ((high xor 0xffffffc1.toInt()) + ((high and 0x3e.inv()) shl 1)) / 32
        val folded = -(((highPart xor 1) + ((highPart and 1) shl 1)) xor ((biased xor lowBits) + ((lowBits and biased) shl 1)))
        // nudged is folded + 1.
        val nudged = (folded and 1) + (folded or 1)
        val top = b_2.A(nudged shr 18, 32767, 16384, -1)
        // 136956 is 113 × 1212, so a masked factor of 1 presizes the builder for 113 chars. The
        // capacity only reserves space and does not limit what is appended. A zero factor would
        // throw ArithmeticException.
        val capacity = 136956 / ((-((top and 1) + (top or 1)) and nudged) * 1212)
        val builder = StringBuilder(capacity)
        // Each label is decrypted on demand: the first and second by decryptBlocks, the third by
        // decryptChars, and the closing suffix by decryptBlocks from one two-int block.
        val intervalBlocks = intArrayOf()
        val pointLength = PointF.length(0.0f, 0.0f)
        val intervalLength = 30 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
        val intervalLabel = arrayOfNulls<Any>(1)
        decryptBlocks(intervalBlocks, intervalLength, intervalLabel)
        val withInterval = builder.append((intervalLabel[0] as String).intern()).append(interval)
        val attemptBlocks = intArrayOf()
        // View.getDefaultSize(0, 0) returns its first argument when the spec is 0, so this adds 0
        // to 15.
        val attemptLength = View.getDefaultSize(0, 0) + 15
        val attemptLabel = arrayOfNulls<Any>(1)
        decryptBlocks(attemptBlocks, attemptLength, attemptLabel)
        val withAttempt = withInterval.append((attemptLabel[0] as String).intern()).append(retryAttempt)
        // The third label goes through the char path, with an empty input and a length based on
        // the scroll-bar fade duration.
        val retryIntervalLength = 1 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
        val retryIntervalLabel = arrayOfNulls<Any>(1)
        decryptChars("", retryIntervalLength, retryIntervalLabel)
        val withRetryInterval = withAttempt.append((retryIntervalLabel[0] as String).intern()).append(retryInterval)
        // Two ints make up one 64-bit block, which decrypts to four chars. suffixLength picks how
        // many of them are kept and must not exceed four.
        val suffixBlocks = intArrayOf(1374644177, -578253085)
        val suffixLength = 1 - KeyEvent.keyCodeFromString("")
        val suffixOut = arrayOfNulls<Any>(1)
        decryptBlocks(suffixBlocks, suffixLength, suffixOut)
        // The suffix is handed with the builder to ReflectionHelper.appendAndBuild, and its String
        // is returned as is.
        return ReflectionHelper.appendAndBuild(withRetryInterval, suffixOut[0] as String)
    }

    /**
     * Static state shared by every instance. It holds the three decode tables and their seeds, two
     * pairs of counters kept modulo 128, the key array for the block decryptor and the seed for
     * the char decryptor.
     */
    companion object {
        /**
         * Read only by decodeA, which builds the names of the shared Field on a cache miss.
         */
        private var decodeKeyA: ByteArray? = null
        private var decodeSeedA = 0
        /**
         * Read by decodeC when decryptBlocks and decryptChars need method names, and its byte 0
         * serves as a base in decryptChars.
         */
        private var decodeKeyC: ByteArray? = null
        /**
         * The name table used by decodeB, which every fallback reads by index: bytes 0, 5, 9, 26,
         * 27, 35, 54 and 135 all appear.
         */
        private var decodeKeyB: ByteArray? = null
        private var decodeSeedB = 0
        private var decodeSeedC = 0
        /**
         * reflectionMarker and reflectionIncrement step each other inside decryptBlocks and
         * decryptChars. Each write sets one to the other plus an odd constant, modulo 128.
         */
        private var reflectionMarker = 0
        private var reflectionIncrement = 0
        /**
         * Apart from the companion init, every write to this pair sets one of them to the other
         * plus an odd constant, modulo 128. Both stay in 0..127, and several members branch on the
         * parity of such a sum.
         */
        private var fieldRefCounter = 0
        private var fieldRefOverflow = 0
        /**
         * The key array for decryptBlocks. Each entry goes through a reflected int-to-int method
         * before use, so the stored values are not used directly.
         */
        private var blockKeys: IntArray? = null
        /**
         * decryptChars xors this value with a fixed mask before CharCipher.prepare, and also
         * passes the raw value to each per-char call.
         */
        private var charCipherSeed = 0L

        /**
         * Order matters here. The zeroes written to decodeSeedB and decodeSeedC are overwritten by
         * initTableB and initTableC, leaving 230 and 131. The counters start at 0 and 1, so the
         * first hop sums begin from known values.
         */
        init {
            decodeSeedB = 0
            decodeSeedC = 0
            initTableC()
            reflectionMarker = 0
            reflectionIncrement = 1
            initTableB()
            initTableA()
            fieldRefCounter = 0
            fieldRefOverflow = 1
            blockKeys = intArrayOf()
            charCipherSeed = 6517072388091652820L
        }

        // Rebuilds a name from the decodeKeyC byte table.
        private fun decodeC(base: Byte, start: Byte, count: Int): String {
            // Emits size = 1 - count*4 bytes. The first byte is base + 69, and each later byte
            // subtracts the next decodeKeyC byte, read upward from index start*2 + 4. Count 0
            // gives one byte and no table read, and a positive count makes the size negative, so
            // ByteArray throws.
            var value = base + 69
            var index = start * 2 + 4
            val table = decodeKeyC
            val size = 1 - count * 4
            val bytes = ByteArray(size)
            var position: Int
            // Without a table, the value is reduced once by the start index. Only a one-byte
            // result can then finish, because any further byte needs table!!.
            if (table == null) {
                var next = index
                next++
                value += -index
                index = next
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val nextPosition = position + 1
                bytes[position] = value.toByte()
                if (nextPosition == size) {
                    // java.lang.String(bytes, 0) is the hibyte constructor. Each char is the
                    // byte's low 8 bits with a zero high byte, so bytes map one-to-one to chars
                    // without a charset.
                    return java.lang.String(bytes, 0).toString()
                }
                // The table is read only after a byte has been written and the size checked, so
                // the last byte never consumes a table entry.
                val delta = table!![index]
                index++
                value += -delta
                position = nextPosition
            }
        }

        /**
         * Default-arguments helper for copy. Mask bit 1 takes sync's interval, bit 2 its
         * retryAttempt, and a third bit chosen by the token arithmetic its retryInterval. The
         * chosen values are passed to sync.copy.
         */
        @JvmStatic
        fun `copy$default`(
            sync: OrigoPositioningSync,
            interval: Long,
            retryAttempt: Int,
            retryInterval: Long,
            mask: Int,
            marker: Any?
        ): OrigoPositioningSync {
            var attempt = retryAttempt
            var delay = retryInterval
            // Same cached Field guard as the instance members. The arithmetic for a cache miss is
            // based on the current thread's priority.
            var stateField = ReflectionCache.lookup(86474412)
            if (stateField == null) {
                val offset = 961 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                val length = 19 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                val key = Color.green(0).toChar()
                val zero: Byte = 0
                val minusOne = (zero - 1).toByte()
                val nameOut = arrayOfNulls<Any>(1)
                decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
                stateField = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
            }
            val state = (stateField as Field).get(null) as Array<Any?>?
            var now: Long
            lateinit var record: Array<Any?>
            l1@ do {
                l2@ do {
                    if (state != null) {
                        val hop = fieldRefOverflow + 21
                        fieldRefCounter = hop % 128
                        if (hop % 2 != 0) {
                            val expiry = (state[0] as LongArray)[0]
                            now = (MethodTable.entries[0] as Method).invoke(null) as Long
                            if (expiry <= now) {
                                break@l2
                            }
                        } else {
                            val expiry = (state[0] as LongArray)[0]
                            now = (MethodTable.entries[0] as Method).invoke(null) as Long
                            if (expiry <= now) {
                                break@l2
                            }
                        }
                        record = arrayOfNulls(2)
                        val stamp = LongArray(1)
                        record[0] = stamp
                        val token = IntArray(1)
                        record[1] = token
                        stamp[0] = (state[0] as LongArray)[0]
                        // The seed uses the caller's retryAttempt, before mask bit 2 can replace
                        // it with sync's value. So the token follows the argument even when it is
                        // then discarded.
                        val inverted = attempt.inv()
                        val seed = b_2.B(
                            (0x38d92427 or inverted).inv() or (inverted or 0x265955e6).inv()
                                    or (0xdfa6fbd9.toInt() or attempt).inv(), 568,
                            ((inverted or 0x3ed975e7).inv() or ((0xc726dbd8.toInt() or attempt).inv() or (0xd9a6aa19.toInt() or attempt).inv())) * -568
                                    + ((((0xd9a6aa19.toInt() or inverted).inv() or (0x20590426 or (0xc726dbd8.toInt() or inverted).inv())) * -1136) - 1758378267),
                            -889078597
                        )
                        val shifted = seed xor (seed shl 13)
                        val mixed = shifted xor (shifted ushr 17)
                        token[0] = mixed xor (mixed shl 5)
                        break@l1
                    }
                } while (false)
                /**
                 * Both parity branches above do the same read, so the hop only moves
                 * fieldRefCounter. The fallback passes -889078597.
                 */
                try {
                    val args = arrayOf<Any?>(-889078597)
                    val blocks = intArrayOf()
                    val outLength = 40 - ExpandableListView.getPackedPositionType(0L)
                    val classNameOut = arrayOfNulls<Any>(1)
                    decryptBlocks(blocks, outLength, classNameOut)
                    val holderClass = Class.forName((classNameOut[0] as String).intern())
                    val table = decodeKeyB
                    val start = table!![27]
                    val shift = (-table[54]).toShort()
                    val methodNameOut = arrayOfNulls<Any>(1)
                    decodeB(start, shift, (0x36 and shift.toInt()).toByte().toInt(), methodNameOut)
                    record = holderClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                now = (record[0] as LongArray)[0]
                fieldRefCounter = (fieldRefOverflow + 67) % 128
            } while (false)
            // Increment 4937 before the record is stored.
            val updated = now + 4937L
            (record[0] as LongArray)[0] = updated
            var stateFieldOut = ReflectionCache.lookup(86474412)
            if (stateFieldOut == null) {
                val uptimeMillis = SystemClock.uptimeMillis()
                val offset = (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 960
                val length = 19 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                val key = View.getDefaultSize(0, 0).toChar()
                val zero: Byte = 0
                val minusOne = (zero - 1).toByte()
                val nameOut = arrayOfNulls<Any>(1)
                decodeA(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), nameOut)
                stateFieldOut = ReflectionCache.resolve(offset, length, key, 872400752, nameOut[0] as String, null)
            }
            (stateFieldOut as Field).set(null, record)
            // Bit 1 of mask swaps in sync's interval, otherwise the argument is kept. For example,
            // mask 3 takes both interval and retryAttempt from sync.
            val intervalValue = if ((mask and 1) != 0) sync.interval else interval
            if ((mask and 2) != 0) {
                attempt = sync.retryAttempt
            }
            // By the a - b.inv() - 1 identity, square is salt*salt - 1282328092*salt -
            // 370419936*salt, with 32-bit wraparound.
            val salt = (record[1] as IntArray)[0]
            val square = salt * salt - (-(1282328092 * salt)).inv() - 1 - (-(salt * 370419936)).inv() - 1
            // biased is square + 0x21c26204, using the and-plus-or identity.
            val biased = (square and 0x21c26204) + (0x21c26204 or square)
            val high = biased shr 24
            // 0x1fe.inv() is 0xfffffe01, which is -511, so highPart is (high - 511) / 256, and
            // highBit below is highPart + 1.
            val highPart = ((high and 0x1fe.inv()) + (high or 0xfffffe01.toInt())) / 256
            val highBit = (highPart and 1) + (highPart or 1)
            val mid = biased shr 18
            // 0x7ffe.inv() is 0xffff8001, which is -32767, so midPart is (mid - 32767) / 16384.
            val midPart = ((mid and 0x7ffe.inv()) + (mid or 0xffff8001.toInt())) / 16384
            // The left operand is midPart + 1 and the right is biased + highBit. Subtracting -1
            // adds one after the negation.
            val folded = -((((midPart or 1) shl 1) - (midPart xor 1)) xor ((biased and highBit) + (highBit or biased))) - -1
            val top = folded shr 21
            val topBit = b_2.C(top xor 0xfffff001.toInt(), (top and 0xffe.inv()) shl 1, 2048, -1)
            // The divisor reduces to a fixed bit selecting the third default.
            if ((mask and (2328 / ((folded and -((topBit xor 1) + ((topBit and 1) shl 1))) * 582))) != 0) {
                // Only when the selected bit is set does sync's retryInterval replace the
                // caller's, and the two counter steps run only on this path.
                val step = (fieldRefCounter + 71) % 128
                fieldRefOverflow = step
                delay = sync.retryInterval
                fieldRefCounter = (step + 95) % 128
            }
            // sync.copy runs its own refresh, and the constructor inside it runs another. On a
            // completing call the shared record is therefore refreshed three times.
            val copied = sync.copy(intervalValue, attempt, delay)
            val hop = fieldRefOverflow + 125
            fieldRefCounter = hop % 128
            if (hop % 2 != 0) {
                throw NullPointerException()
            }
            return copied
        }

        // Rebuilds a name from the decodeKeyA byte table.
        private fun decodeA(base: Int, start: Int, count: Int, out: Array<Any?>) {
            // Emits count*3 + 1 bytes, starting from 97 - base*3. Each later byte adds the next
            // decodeKeyA byte. Because index is incremented before every write, the first read is
            // at start + 5.
            var value = 97 - base * 3
            var index = start + 4
            val last = count * 3
            val table = decodeKeyA
            val bytes = ByteArray(last + 1)
            var position = -1
            // Without a table, the start value becomes index + last, and only a one-byte result
            // avoids the table!! dereference.
            if (table == null) {
                value = index + last
            }
            while (true) {
                index++
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    // Uses the same zero-high-byte conversion as decodeC, so each byte becomes
                    // exactly one char.
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                value += table!![index]
            }
        }

        // Decrypts pairs of ints as 64-bit blocks into a string of the given length.
        private fun decryptBlocks(blocks: IntArray, outLength: Int, out: Array<Any?>) {
            // Decrypts the int pairs in blocks with a Feistel network: 16 rounds whose round
            // function includes a reflected call, followed by a final swap and two whitening keys.
            // The keys come from blockKeys after each one passes through a reflected int method.
            // Any reflected failure is rethrown, unwrapped to its cause.
            val cipher = BlockCipher2()
            val halves = CharArray(4)
            val result = CharArray(blocks.size * 2)
            var keys = blockKeys
            lateinit var failure: Throwable
            l1@ do {
                // The first pass decodes each blockKeys entry through the method cached under
                // 1503931642. On a cache miss its name comes from decodeC with all-zero arguments,
                // so it is a single byte.
                if (keys != null) {
                    reflectionMarker = (reflectionIncrement + 125) % 128
                    val count = keys.size
                    val decoded = IntArray(count)
                    for (index in 0 until count) {
                        reflectionIncrement = (reflectionMarker + 101) % 128
                        val raw = keys[index]
                        val value = try {
                            val args = arrayOf<Any?>(raw)
                            var method = ReflectionCache.lookup(1503931642)
                            if (method == null) {
                                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                val offset = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 227
                                val length = 18 - ExpandableListView.getPackedPositionType(0L)
                                val complexToFloat = TypedValue.complexToFloat(0)
                                val key = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
                                val zero: Byte = 0
                                val same = zero
                                method = ReflectionCache.resolve(
                                    offset, length, key, 1870435622, decodeC(zero, same, same.toInt()),
                                    arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                                )
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e2: Throwable) {
                            // Records the failure and leaves the whole do-block, which skips the
                            // decryption and rethrows after the loop.
                            failure = e2
                            break@l1
                        }
                        decoded[index] = value
                    }
                    keys = decoded
                }
                // expanded is sized from the first decoded copy and filled from a second copy
                // decoded the same way. The block loop reads expanded[0] through expanded[17], so
                // at least 18 keys are needed.
                val count = keys!!.size
                val expanded = IntArray(count)
                var source = blockKeys
                if (source != null) {
                    val sourceCount = source.size
                    val decoded = IntArray(sourceCount)
                    for (index in 0 until sourceCount) {
                        reflectionIncrement = (reflectionMarker + 49) % 128
                        val raw = source[index]
                        val value = try {
                            val args = arrayOf<Any?>(raw)
                            var method = ReflectionCache.lookup(1503931642)
                            if (method == null) {
                                val offset = 227 - Gravity.getAbsoluteGravity(0, 0)
                                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                val length = 19 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                                val key = (48 - AndroidCharacter.getMirror('0').code).toChar()
                                val zero: Byte = 0
                                val same = zero
                                method = ReflectionCache.resolve(
                                    offset, length, key, 1870435622, decodeC(zero, same, same.toInt()),
                                    arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                                )
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e3: Throwable) {
                            failure = e3
                            break@l1
                        }
                        decoded[index] = value
                    }
                    source = decoded
                }
                System.arraycopy(source, 0, expanded, 0, count)
                // cipher.index counts ints in blocks, starting at 0. Nothing in this function
                // moves it forward except the reflected call at the end of each block.
                cipher.index = 0
                l2@ while (true) {
                    var position = cipher.index
                    if (position < blocks.size) {
                        // Each block takes two ints. Their high and low 16-bit halves become four
                        // chars, and the second int is read without a bounds check, so blocks must
                        // have an even length.
                        val first = blocks[position]
                        val firstHigh = (first shr 16).toChar()
                        halves[0] = firstHigh
                        val firstLow = first.toChar()
                        halves[1] = firstLow
                        position++
                        val second = blocks[position]
                        val secondHigh = (second shr 16).toChar()
                        halves[2] = secondHigh
                        val secondLow = second.toChar()
                        halves[3] = secondLow
                        // Rebuilding from the halves restores the original ints exactly. For
                        // example, first = 0x12345678 splits into 0x1234 and 0x5678, and left
                        // becomes 0x12345678 again.
                        cipher.left = (firstHigh.code shl 16) + firstLow.code
                        cipher.right = (secondHigh.code shl 16) + secondLow.code
                        // swapKeys is applied to the same array before and after each block, so
                        // each block starts from the key order the previous block left.
                        BlockCipher2.swapKeys(expanded)
                        // In each round, left is xored with key round and passed through
                        // BlockCipher2.round, and the result goes with the cipher to the method
                        // cached under 2084710161. The old right becomes left, and the returned
                        // int becomes right.
                        for (round in 0 until 16) {
                            cipher.left = cipher.left xor expanded[round]
                            val roundValue = BlockCipher2.round(cipher.left)
                            val next = try {
                                val args = arrayOfNulls<Any>(4)
                                args[3] = cipher
                                args[2] = cipher
                                args[1] = roundValue
                                args[0] = cipher
                                var method = ReflectionCache.lookup(2084710161)
                                if (method == null) {
                                    val offset = 797 - TextUtils.lastIndexOf("", '0', 0, 0)
                                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                    val length = (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 27
                                    val key = (TextUtils.indexOf("", '0', 0) + 52040).toChar()
                                    // With decodeSeedC at 131, which is 0x83, 131 and 5 gives base
                                    // 1 and start 0. The name is therefore one byte from decodeC
                                    // with count 0.
                                    val base = (decodeSeedC and 5).toByte()
                                    val start = (base - 1).toByte()
                                    method = ReflectionCache.resolve(
                                        offset, length, key, 1251647181, decodeC(base, start, start.toInt()),
                                        arrayOf(Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                                    )
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e3: Throwable) {
                                failure = e3
                                break@l2
                            }
                            cipher.left = cipher.right
                            cipher.right = next
                        }
                        // After the rounds the halves are swapped back and whitened. Right becomes
                        // the last left xor key 16, and left becomes the last right xor key 17.
                        val lastLeft = cipher.left
                        cipher.left = cipher.right
                        val swapped = cipher.left
                        cipher.right = lastLeft
                        val outRight = lastLeft xor expanded[16]
                        cipher.right = outRight
                        val outLeft = swapped xor expanded[17]
                        cipher.left = outLeft
                        // ushr splits each output int into its high and low 16 bits, so the four
                        // chars carry the whole 64-bit result.
                        halves[0] = (outLeft ushr 16).toChar()
                        halves[1] = outLeft.toChar()
                        halves[2] = (outRight ushr 16).toChar()
                        halves[3] = outRight.toChar()
                        BlockCipher2.swapKeys(expanded)
                        // result holds two chars per input int, and each block writes its four
                        // chars starting at cipher.index * 2.
                        val resultOffset = cipher.index * 2
                        result[resultOffset] = halves[0]
                        result[resultOffset + 1] = halves[1]
                        result[resultOffset + 2] = halves[2]
                        result[resultOffset + 3] = halves[3]
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = cipher
                            args[0] = cipher
                            // This call, cached under 74711702, gets the cipher in both argument
                            // slots. It is the only thing in the loop that can change
                            // cipher.index, so the loop ends through what it does to that index or
                            // through an exception.
                            var method = ReflectionCache.lookup(74711702)
                            if (method == null) {
                                val offset = KeyEvent.getModifierMetaStateMask().toByte() + 673
                                val length = 26 - TextUtils.indexOf("", "", 0, 0)
                                val key = View.MeasureSpec.getSize(0).toChar()
                                // 131 and 0xf is 3, so base is 3 and start is 0, again a one-byte
                                // name.
                                val base = (decodeSeedC and 0xf).toByte()
                                val start = (base - 3).toByte()
                                method = ReflectionCache.resolve(
                                    offset, length, key, 850180938, decodeC(base, start, start.toInt()),
                                    arrayOf(Any::class.java, Any::class.java)
                                )
                            }
                            (method as Method).invoke(null, *args)
                            continue@l2
                        } catch (e3: Throwable) {
                            failure = e3
                            break@l2
                        }
                    }
                    // Only the first outLength chars of result are kept, so outLength must not
                    // exceed blocks.size * 2.
                    out[0] = String(result, 0, outLength)
                    return
                }
            } while (false)
            // Reached only after a reflected failure. The original error is rethrown in place of
            // the reflection wrapper when it has one.
            val cause = failure.cause
            if (cause != null) {
                throw cause
            }
            throw failure
        }

        // Rebuilds a name from the decodeKeyB byte table.
        private fun decodeB(base: Byte, start: Short, trim: Int, out: Array<Any?>) {
            // Emits 55 - trim bytes, starting from base + 97. Each later byte is the previous one
            // minus the next decodeKeyB byte minus 2, and the first read is at start + 5. A trim
            // of 54 gives one byte and no table read, and a trim above 55 throws.
            var value = base + 97
            val table = decodeKeyB
            var index = start + 4
            val size = 55 - trim
            val bytes = ByteArray(size)
            var position: Int
            // Without a table, the first value becomes size - value - 2. Only a one-byte result
            // then avoids the table!! dereference.
            if (table == null) {
                value = size + -value - 2
                position = 0
            } else {
                position = 0
            }
            while (true) {
                index++
                val nextPosition = position + 1
                bytes[position] = value.toByte()
                if (nextPosition == size) {
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                // Subtracting 2 on every step means that a zero table byte still changes the next
                // byte.
                value = value + -table!![index] - 2
                position = nextPosition
            }
        }

        /**
         * Expands the input with CharCipher.prepare into a buffer whose first four chars act as a
         * rotating key. Each later char is xored with buffer[position % 4] and sent, with its
         * index and charCipherSeed, through the method cached under 77458398, and the returned
         * char replaces it. The first four chars are dropped from the result.
         */
        private fun decryptChars(s: String?, i: Int, out: Array<Any?>) {
            val hop = reflectionMarker + 61
            reflectionIncrement = hop % 128
            if (hop % 2 == 0) {
                throw NullPointerException()
            }
            // A null input gives null chars, which are handed to prepare as they are.
            val chars = s?.toCharArray()
            val cipher = CharCipher()
            // prepare gets the seed xored with a fixed mask, the input chars and the requested
            // length, and returns the buffer that is decoded in place.
            val decoded = CharCipher.prepare(charCipherSeed xor 0x31bb2edd57b8d1e1L, chars, i)
            // Decoding starts at position 4, because positions 0 to 3 are the rotating key and are
            // never rewritten.
            cipher.position = 4
            reflectionIncrement = (reflectionMarker + 21) % 128
            loop@ while (true) {
                val position = cipher.position
                if (position >= decoded.size) {
                    break
                }
                // cipher.index is set to the char's position within the output, 4 less than its
                // buffer position.
                val index = position - 4
                cipher.index = index
                // For buffer position 6, the key char is buffer[2] and the index passed is 2. The
                // xor result is widened to Long for the reflected call.
                val mixed = (decoded[position].code xor decoded[position % 4].code).toLong()
                val step = index.toLong()
                val seed = charCipherSeed
                lateinit var failure: Throwable
                l2@ do {
                    val charValue = try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = seed
                        args[1] = step
                        args[0] = mixed
                        // The per-char method takes three primitive longs and must return a Char,
                        // or the cast fails.
                        var method = ReflectionCache.lookup(77458398)
                        if (method == null) {
                            val offset = 84 - Drawable.resolveOpacity(0, 0)
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val length = 16 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
                            val key = TextUtils.indexOf("", "", 0).toChar()
                            val types = arrayOfNulls<Class<*>>(3)
                            val longType = Long::class.javaPrimitiveType
                            types[0] = longType
                            types[1] = longType
                            types[2] = longType
                            method = ReflectionCache.resolve(offset, length, key, 843403778, "", types)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e1: Throwable) {
                        failure = e1
                        break@l2
                    }
                    // The decoded char is written back in place. Later positions xor only with
                    // buffer[0] to buffer[3], so earlier results do not feed into later ones.
                    decoded[position] = charValue
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cipher
                        args[0] = cipher
                        // The method cached under 2090716693 is the only thing that can move
                        // cipher.position. The loop continues only after it returns without
                        // throwing.
                        var method = ReflectionCache.lookup(2090716693)
                        if (method == null) {
                            val offset = 152 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                            val length = android.os.Process.getGidForName("") + 20
                            val key = ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 47166).toChar()
                            // Reads byte 0 of decodeKeyC as the base. Together with start 0 and
                            // count 0 this gives a one-byte name.
                            val base = decodeKeyC!![0]
                            val start: Byte = 0
                            method = ReflectionCache.resolve(
                                offset, length, key, 1246066633, decodeC(base, start, start.toInt()),
                                arrayOf(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                        continue@loop
                    } catch (e1: Throwable) {
                        failure = e1
                    }
                } while (false)
                // Either reflected call's failure ends decoding. Its cause is rethrown when
                // present, so callers never see the reflection wrapper.
                val cause = failure.cause
                if (cause != null) {
                    throw cause
                }
                throw failure
            }
            // The result is every char after the first four, so its length is decoded.size - 4.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        /**
         * Called from the companion init after initTableB. It replaces decodeKeyA with a new array
         * and sets decodeSeedA to 36.
         */
        @JvmStatic
        fun initTableA() {
            decodeKeyA = byteArrayOf()
            decodeSeedA = 36
        }

        /**
         * Replaces decodeKeyB and sets decodeSeedB to 230, the value getRetryAttempt and hashCode
         * mask with 0x38.
         */
        @JvmStatic
        fun initTableB() {
            decodeKeyB = byteArrayOf()
            decodeSeedB = 230
        }

        /**
         * Runs first in the companion init. It sets decodeSeedC to 131, which decryptBlocks masks
         * with 5 and with 0xf to get decodeC bases.
         */
        @JvmStatic
        fun initTableC() {
            decodeKeyC = byteArrayOf()
            decodeSeedC = 131
        }
    }
}
