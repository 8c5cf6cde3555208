/*
 * Holds the name and key alias of an EncryptedSharedPreferences store and a shared SdsDatabase
 * reference, all reached through one instance held by the companion. Loading the class runs
 * byte-table and key setup, builds a timing state, then creates the AsyncRefresher scope and the
 * instance, whose constructor decodes the prefs name and master-key alias. Each of the three
 * getters first refreshes a two-slot state array kept in a static field found by reflection. It
 * keeps a stored entry only if its time is ahead of a clock read through MethodTable; otherwise it
 * rebuilds the entry with a factory found by reflection. It then advances the time, writes the
 * array back and returns its object.
 */
package com.selbevia.origo.analytics.data.sds.common

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.camera.core.impl.b_2
import androidx.security.crypto.EncryptedSharedPreferences
import com.guard.runtime.reflect.MethodTable
import com.guard.runtime.reflect.ReflectionCache
import com.selbevia.origo.analytics.data.sds.roomdb.SdsDatabase
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Instances carry only the decoded store name and key alias, plus nullable prefs and editor
 * handles. The shared state, tables and lookups live in the companion object.
 */
class EncryptedPrefsStore {

    /**
     * Nullable, and the constructor does not set it.
     */
    @JvmField
    var prefs: EncryptedSharedPreferences? = null

    @JvmField
    var editor: SharedPreferences.Editor? = null

    /**
     * Decoded once in init and interned, so equal names share one String instance across the
     * process.
     */
    @JvmField
    val prefsName: String

    @JvmField
    val masterKeyAlias: String

    /**
     * Both decoders write their result into slot 0 of a one-element array instead of returning it.
     * The cast to String throws if a decoder leaves that slot null.
     */
    init {
        val keys = intArrayOf()
        val nameLength = 15 - TextUtils.indexOf("", '0', 0, 0)
        val nameOut = arrayOfNulls<Any?>(1)
        decrypt(keys, nameLength, nameOut)
        prefsName = (nameOut[0] as String).intern()
        val aliasIndex = AndroidCharacter.getMirror('0').code - 48
        val aliasKey = (Color.rgb(0, 0, 0) + 16799676).toChar()
        val aliasOut = arrayOfNulls<Any?>(1)
        decryptString(aliasKey, aliasIndex, "",
            "", aliasOut)
        masterKeyAlias = (aliasOut[0] as String).intern()
    }

    /**
     * Companion fields and the init block run once per class load, in declaration order, before
     * any static getter can execute.
     */
    companion object {
        @JvmField
        var database: SdsDatabase? = null

        @JvmField
        var initialized: Boolean = false

        /**
         * Must be non-null before the state rebuild in the companion init, which reads its sixth
         * entry through !!.
         */
        @JvmField
        var keyTable: IntArray? = null

        @JvmField
        var cursor: Long = 0L

        @JvmField
        var offset: Int = 0

        @JvmField
        var marker: Char = '\u0000'

        @JvmField
        var keyBytes: ByteArray? = null

        /**
         * The getters read entries 5 and 55 through !!, so after class init this array must be
         * non-null and hold at least 56 bytes.
         */
        @JvmField
        var ivBytes: ByteArray? = null

        @JvmField
        var dataOffset: Int = 0

        /**
         * Supplies the signed deltas that decodeTableString adds. It is reset to null at class
         * init just before the byte setup calls.
         */
        @JvmField
        var dataBytes: ByteArray? = null

        @JvmField
        var auxCounter: Int = 0

        @JvmField
        var auxState: Int = 0

        /**
         * branchCounter and branchState are advanced by small additions modulo 128, which keeps
         * them in 0..127 as long as they start non-negative.
         */
        @JvmField
        var branchCounter: Int = 0

        @JvmField
        var branchState: Int = 0

        @JvmField
        val scope: AsyncRefresher

        /**
         * Created after every table setup call and after the state write, so its constructor runs
         * only once all of them have finished.
         */
        @JvmField
        val instance: EncryptedPrefsStore

        /**
         * Order matters here. The byte and key setup calls come before the state rebuild, which
         * dereferences keyTable, and before the instance is created, whose constructor decodes
         * strings.
         */
        init {
            dataOffset = 0
            dataBytes = null
            initBytesC()
            auxCounter = 0
            auxState = 1
            initBytesB()
            initBytesA()
            branchCounter = 0
            branchState = 1
            initKeys()
            // Timing state kept in a reflected field; rebuilt through a reflected factory
            // when it is missing or not ahead of the clock.
            var stateField: Any? = ReflectionCache.get(86474412)
            // The cache lookup can miss. The field is then resolved from a decoded name together
            // with id, length and key arguments.
            if (stateField == null) {
                val fieldId = 961 - TextUtils.indexOf("", "", 0, 0)
                val fieldLength = (android.os.Process.myPid() shr 22) + 19
                val fieldKey = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val fieldNameOut = arrayOfNulls<Any?>(1)
                decodeStringB(zero.toInt(), zeroCopy.toInt(), zeroCopy.toInt(), fieldNameOut)
                stateField = ReflectionCache.resolve(fieldId, fieldLength, fieldKey, 872400752, fieldNameOut[0] as String, null)
            }
            // The field is static, which is why the receiver is null. A null value means no state
            // has been saved yet, and that forces the factory path.
            val stored = (stateField as Field).get(null) as Array<Any?>?
            var baseTime = 0L
            var state: Array<Any?>? = null
            if (stored != null) {
                // stored[0] is a one-element LongArray that holds a time. The entry counts as
                // fresh only while that time is greater than the value returned by the first
                // MethodTable entry.
                val storedTime = (stored[0] as LongArray)[0]
                baseTime = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (storedTime > baseTime) {
                    // The fresh array has the same shape as the factory result: slot 0 is a
                    // one-element LongArray and slot 1 is a one-element IntArray.
                    state = arrayOfNulls<Any?>(2)
                    val times = LongArray(1)
                    state[0] = times
                    state[1] = IntArray(1)
                    // This copied time is overwritten below with the clock value plus 4942, so the
                    // old stored time only decides which path runs.
                    times[0] = (stored[0] as LongArray)[0]
                    val now = System.currentTimeMillis().toInt()
                    val inverted = now.inv()
                    val masked = (now or 0xb838c5a).inv()
                    val mixed = b_2.B(masked or ((inverted or 0xf47c73a5.toInt()).inv() or 0x502c61a1), 520,
                        ((0xac51124c.toInt() or inverted).inv() or masked) * -1040 +
                            (((0xfc7d73ed.toInt() or inverted).inv() or (0x53aeedb3 or now).inv()) * 520 - 145738027), 605635952)
                    // The shifts by 13, 17 and 5 form the xorshift32 step, which scrambles the
                    // mixed millisecond value before it is saved in slot 1.
                    val shifted = mixed xor (mixed shl 13)
                    val shiftedAgain = shifted xor (shifted ushr 17)
                    (state[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
                }
            }
            // Reached when nothing is stored or the stored time is not ahead of the clock. The
            // rebuilt array's own time then becomes the base.
            if (state == null) {
                try {
                    val factoryArgs = arrayOf<Any?>(605635952)
                    val classNameLength = 127 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                    val classNameOut = arrayOfNulls<Any?>(1)
                    decodeText("",
                        classNameLength, classNameOut)
                    // Class and method names are both decoded at run time. The method is looked up
                    // as a static that takes one primitive int, and it receives the same constant
                    // passed to b_2.B above.
                    val factoryClass = Class.forName((classNameOut[0] as String).intern())
                    val key: Byte = keyTable!![5].toByte()
                    val keyCopy: Byte = key
                    val methodNameOut = arrayOfNulls<Any?>(1)
                    decodeChainB(key.toShort(), keyCopy.toShort(), keyCopy.toInt(), methodNameOut)
                    state = factoryClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType).invoke(null, *factoryArgs) as Array<Any?>
                } catch (error: Throwable) {
                    // A reflective invoke wraps the target's exception in
                    // InvocationTargetException, so rethrowing its cause surfaces the real
                    // failure. Lookup errors that have no cause propagate unchanged.
                    val cause = error.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw error
                }
                baseTime = (state!![0] as LongArray)[0]
            }
            // Worked example: if the base is 1000, slot 0 ends as 5942. The written array replaces
            // whatever the field held before.
            val updatedTime = baseTime + 4942L
            (state!![0] as LongArray)[0] = updatedTime
            // The field is looked up again with the same cache key, and resolved again on a miss,
            // before the new array is stored.
            var targetField: Any? = ReflectionCache.get(86474412)
            if (targetField == null) {
                val fieldId = TextUtils.lastIndexOf("", '0', 0) + 962
                val fieldLength = TextUtils.getCapsMode("", 0, 0) + 19
                val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val fieldKey = (1 - (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1)).toChar()
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val fieldNameOut = arrayOfNulls<Any?>(1)
                decodeStringB(zero.toInt(), zeroCopy.toInt(), zeroCopy.toInt(), fieldNameOut)
                targetField = ReflectionCache.resolve(fieldId, fieldLength, fieldKey, 872400752, fieldNameOut[0] as String, null)
            }
            (targetField as Field).set(null, state)
            scope = AsyncRefresher()
            instance = EncryptedPrefsStore()
            val nextCounter = branchCounter + 121
            branchState = nextCounter % 128
            if (nextCounter % 2 == 0) {
                val trap = 63 / 0
            }
        }

        // Builds a string by accumulating byte deltas read from dataBytes.
        @JvmStatic
        fun decodeTableString(index: Int, seed: Short, halfLength: Int): String {
            // The output length is always odd: halfLength 1 gives 3 bytes and halfLength 0 gives 1
            // byte.
            val length = halfLength * 2 + 1
            // Worked example: seed 0, index 0 and halfLength 1 start at value 69 and position 4.
            // The method writes 69, then adds dataBytes[4] and dataBytes[5] to produce the next
            // two bytes.
            var value = seed + 69
            var position = 4 - index * 2
            val out = ByteArray(length)
            val table = dataBytes
            var written: Int
            // With no table, the start value becomes position plus length and the position moves
            // on by one. The loop then writes that starting byte first.
            if (table == null) {
                var next = position
                next++
                written = 0
                value = position + length
                position = next
            } else {
                written = 0
            }
            // Each pass writes the running value and returns once length bytes are written;
            // otherwise it adds the next signed delta. Values wrap when narrowed with toByte.
            while (true) {
                val count = written + 1
                out[written] = value.toByte()
                if (count == length) {
                    // The two-argument String constructor with high byte 0 maps each byte to a
                    // char in 0..255, so no charset is involved.
                    return java.lang.String(out, 0).toString()
                }
                val delta = table!![position]
                position++
                written = count
                value = delta + value
            }
        }

        /**
         * Performs the same state refresh as the companion init, with its own constants and a time
         * step of 4999. It then returns the store's getPrefs result; the store argument is used
         * only for that final call.
         */
        @JvmStatic
        fun getEncryptedPrefs(store: EncryptedPrefsStore): EncryptedSharedPreferences {
            // These counter updates change only branchCounter and branchState. They play no part
            // in the returned value.
            branchCounter = (branchState + 113) % 128
            var stateField: Any? = ReflectionCache.get(86474412)
            if (stateField == null) {
                val fieldId = Color.alpha(0) + 961
                val fieldLength = MotionEvent.axisFromString("") + 20
                val fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F)
                val fieldKey = (if (fraction > 0.0F) 1 else if (fraction == 0.0F) 0 else -1).toChar()
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val fieldNameOut = arrayOfNulls<Any?>(1)
                decodeStringA(zero.toInt(), zeroCopy.toShort(), zeroCopy.toShort(), fieldNameOut)
                stateField = ReflectionCache.resolve(fieldId, fieldLength, fieldKey, 872400752, fieldNameOut[0] as String, null)
            }
            // A missing entry, or one whose time is not ahead of the clock, sends control to the
            // reflected factory below.
            val stored = (stateField as Field).get(null) as Array<Any?>?
            var baseTime = 0L
            var state: Array<Any?>? = null
            if (stored != null) {
                val storedTime = (stored[0] as LongArray)[0]
                baseTime = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (storedTime > baseTime) {
                    state = arrayOfNulls<Any?>(2)
                    val times = LongArray(1)
                    state[0] = times
                    state[1] = IntArray(1)
                    times[0] = (stored[0] as LongArray)[0]
                    val now = System.currentTimeMillis().toInt()
                    val mixed = b_2.B(now or 0xf3defeba.toInt(), 668,
                        (0x318ebea8 or (0xd25c449a.toInt() or now).inv()) * 1336 +
                            (((now or 0x318ebea8).inv() or 0xd25c449a.toInt()) * -668 - 1493007935), -593846766)
                    val shifted = mixed xor (mixed shl 13)
                    val shiftedAgain = shifted xor (shifted ushr 17)
                    (state[1] as IntArray)[0] = (shiftedAgain shl 5) xor shiftedAgain
                }
            }
            if (state == null) {
                branchCounter = (branchState + 13) % 128
                try {
                    val factoryArgs = arrayOf<Any?>(-593846766)
                    val keys = intArrayOf()
                    val classNameLength = 50 - TextUtils.lastIndexOf("", '0', 0, 0)
                    val classNameOut = arrayOfNulls<Any?>(1)
                    decrypt(keys, classNameLength, classNameOut)
                    val factoryClass = Class.forName((classNameOut[0] as String).intern())
                    // ivBytes must be non-null with at least 56 entries. Entry 55 is negated and
                    // entry 5 is used as is to build the arguments for decoding the method name.
                    val bytes = ivBytes!!
                    val key = (-bytes[55]).toByte()
                    val keyTail = bytes[5]
                    val methodNameOut = arrayOfNulls<Any?>(1)
                    decodeStringB(key.toInt(), (key.toInt() or 0x19).toByte().toInt(), keyTail.toInt(), methodNameOut)
                    state = factoryClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType).invoke(null, *factoryArgs) as Array<Any?>
                } catch (error: Throwable) {
                    val cause = error.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw error
                }
                // The base comes from the factory's array and not from the clock read, which may
                // already have happened.
                baseTime = (state!![0] as LongArray)[0]
            }
            // Here the base advances by 4999, so a base of 1000 stores 5999.
            val updatedTime = baseTime + 4999L
            (state!![0] as LongArray)[0] = updatedTime
            var targetField: Any? = ReflectionCache.get(86474412)
            if (targetField == null) {
                val fieldId = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 961
                val fieldLength = (ViewConfiguration.getFadingEdgeLength() shr 16) + 19
                val fieldKey = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val fieldNameOut = arrayOfNulls<Any?>(1)
                decodeStringA(zero.toInt(), zeroCopy.toShort(), zeroCopy.toShort(), fieldNameOut)
                targetField = ReflectionCache.resolve(fieldId, fieldLength, fieldKey, 872400752, fieldNameOut[0] as String, null)
            }
            (targetField as Field).set(null, state)
            return store.getPrefs()
        }

        /**
         * Performs the same state refresh with a time step of 4891, then returns the companion's
         * database reference.
         */
        @JvmStatic
        fun getDatabase(): SdsDatabase? {
            var stateField: Any? = ReflectionCache.get(86474412)
            if (stateField == null) {
                val fieldId = 961 - TextUtils.indexOf("", "", 0, 0)
                val fieldLength = 19 - (KeyEvent.getMaxKeyCode() shr 16)
                val realtimeNanos = SystemClock.elapsedRealtimeNanos()
                val fieldKey = ((if (realtimeNanos < 0L) -1 else if (realtimeNanos == 0L) 0 else 1) - 1).toChar()
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val fieldNameOut = arrayOfNulls<Any?>(1)
                decodeStringA(zero.toInt(), zeroCopy.toShort(), zeroCopy.toShort(), fieldNameOut)
                stateField = ReflectionCache.resolve(fieldId, fieldLength, fieldKey, 872400752, fieldNameOut[0] as String, null)
            }
            val stored = (stateField as Field).get(null) as Array<Any?>?
            var baseTime = 0L
            var state: Array<Any?>? = null
            if (stored != null) {
                val storedTime = (stored[0] as LongArray)[0]
                baseTime = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (storedTime > baseTime) {
                    state = arrayOfNulls<Any?>(2)
                    val times = LongArray(1)
                    state[0] = times
                    state[1] = IntArray(1)
                    times[0] = (stored[0] as LongArray)[0]
                    val now = System.currentTimeMillis().toInt()
                    val mixed = b_2.B((now or 0xbefa9632.toInt()).inv() or 0x1e081000, 446,
                        ((now.inv() or 0xbee81612.toInt()).inv() or 0x128020) * 446 - 2059282585, 76993702)
                    val shifted = mixed xor (mixed shl 13)
                    val shiftedAgain = shifted xor (shifted ushr 17)
                    (state[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
                    // This counter update runs only on the fresh-state path; the factory path
                    // below updates both counters instead.
                    branchState = (branchCounter + 73) % 128
                }
            }
            if (state == null) {
                branchCounter = (branchState + 115) % 128
                branchState = (branchCounter + 123) % 128
                try {
                    val factoryArgs = arrayOf<Any?>(-463758106)
                    val classNameIndex = ViewConfiguration.getTouchSlop() shr 8
                    val classNameKey = (Color.red(0) + 48541).toChar()
                    val classNameOut = arrayOfNulls<Any?>(1)
                    decryptString(classNameKey, classNameIndex, "",
                        "",
                        classNameOut)
                    val factoryClass = Class.forName((classNameOut[0] as String).intern())
                    // Entry 5 of ivBytes is used for both outer arguments, and its value ORed with
                    // 0x1d and narrowed to a byte is used for the middle one.
                    val key = ivBytes!![5]
                    val methodNameOut = arrayOfNulls<Any?>(1)
                    decodeStringB(key.toInt(), (key.toInt() or 0x1d).toByte().toInt(), key.toInt(), methodNameOut)
                    state = factoryClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType).invoke(null, *factoryArgs) as Array<Any?>
                } catch (error: Throwable) {
                    val cause = error.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw error
                }
                baseTime = (state!![0] as LongArray)[0]
            }
            // A base of 1000 stores 5891.
            val updatedTime = baseTime + 4891L
            (state!![0] as LongArray)[0] = updatedTime
            var targetField: Any? = ReflectionCache.get(86474412)
            if (targetField == null) {
                val threadTime = SystemClock.currentThreadTimeMillis()
                val fieldId = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 960
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val fieldLength = 19 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                val fieldKey = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val fieldNameOut = arrayOfNulls<Any?>(1)
                decodeStringA(zero.toInt(), zeroCopy.toShort(), zeroCopy.toShort(), fieldNameOut)
                targetField = ReflectionCache.resolve(fieldId, fieldLength, fieldKey, 872400752, fieldNameOut[0] as String, null)
            }
            (targetField as Field).set(null, state)
            // Returned without a null check, so callers must handle a null database.
            return database
        }

        /**
         * Refreshes the state with a time step of 4885 and returns the instance created during
         * class init. Because that field is a non-null val, the result is never null.
         */
        @JvmStatic
        fun getInstance(): EncryptedPrefsStore {
            var stateField: Any? = ReflectionCache.get(86474412)
            if (stateField == null) {
                val fieldId = 961 - (KeyEvent.getMaxKeyCode() shr 16)
                val fieldLength = View.resolveSizeAndState(0, 0, 0) + 19
                val fieldKey = Drawable.resolveOpacity(0, 0).toChar()
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val fieldNameOut = arrayOfNulls<Any?>(1)
                decodeStringA(zero.toInt(), zeroCopy.toShort(), zeroCopy.toShort(), fieldNameOut)
                stateField = ReflectionCache.resolve(fieldId, fieldLength, fieldKey, 872400752, fieldNameOut[0] as String, null)
            }
            val stored = (stateField as Field).get(null) as Array<Any?>?
            var baseTime = 0L
            var state: Array<Any?>? = null
            if (stored != null) {
                // Updated before the time comparison, so it changes whenever any state was stored,
                // fresh or not.
                branchState = (branchCounter + 75) % 128
                val storedTime = (stored[0] as LongArray)[0]
                baseTime = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (storedTime > baseTime) {
                    state = arrayOfNulls<Any?>(2)
                    val times = LongArray(1)
                    state[0] = times
                    state[1] = IntArray(1)
                    times[0] = (stored[0] as LongArray)[0]
                    val now = System.currentTimeMillis().toInt()
                    val mixed = b_2.B((now or 0xfccafded.toInt()).inv(), 283,
                        ((0xec02f9ad.toInt() or now).inv() or 0x10c80440) * -283 - 330355507, -281821995)
                    val shifted = mixed xor (mixed shl 13)
                    val shiftedAgain = shifted xor (shifted ushr 17)
                    (state[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
                }
            }
            if (state == null) {
                branchCounter = (branchState + 13) % 128
                try {
                    val factoryArgs = arrayOf<Any?>(-281821995)
                    val classNameIndex = Drawable.resolveOpacity(0, 0) + 1699517414
                    val cpuTime = android.os.Process.getElapsedCpuTime()
                    val classNameKey = ((if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 8672).toChar()
                    val classNameOut = arrayOfNulls<Any?>(1)
                    decryptString(classNameKey, classNameIndex, "",
                        "",
                        classNameOut)
                    val factoryClass = Class.forName((classNameOut[0] as String).intern())
                    // Builds the method-name arguments from ivBytes in exactly the same way as
                    // getEncryptedPrefs, paired with a class name decoded by decryptString.
                    val bytes = ivBytes!!
                    val key = (-bytes[55]).toByte()
                    val keyTail = bytes[5]
                    val methodNameOut = arrayOfNulls<Any?>(1)
                    decodeStringB(key.toInt(), (key.toInt() or 0x19).toByte().toInt(), keyTail.toInt(), methodNameOut)
                    state = factoryClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType).invoke(null, *factoryArgs) as Array<Any?>
                } catch (error: Throwable) {
                    val cause = error.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw error
                }
                baseTime = (state!![0] as LongArray)[0]
            }
            // A base of 1000 stores 5885.
            val updatedTime = baseTime + 4885L
            (state!![0] as LongArray)[0] = updatedTime
            var targetField: Any? = ReflectionCache.get(86474412)
            if (targetField == null) {
                val fieldId = 961 - Color.blue(0)
                val fieldLength = 19 - View.getDefaultSize(0, 0)
                val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val fieldKey = (1 - (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1)).toChar()
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val fieldNameOut = arrayOfNulls<Any?>(1)
                decodeStringA(zero.toInt(), zeroCopy.toShort(), zeroCopy.toShort(), fieldNameOut)
                targetField = ReflectionCache.resolve(fieldId, fieldLength, fieldKey, 872400752, fieldNameOut[0] as String, null)
            }
            (targetField as Field).set(null, state)
            return instance
        }
    }
}
