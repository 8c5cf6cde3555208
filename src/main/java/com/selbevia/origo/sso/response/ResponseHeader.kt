/*
 * ResponseHeader holds three strings, statusCode, statusMessage and subStatusCode, and offers
 * component, copy, equals, hashCode, toString and getter members in the shape of a Kotlin data
 * class. The constructor, each instance member and copy$default first run the same step on a
 * shared static two-cell state array: a LongArray expiry and an IntArray seed. Each reads the
 * array, derives a new seed while the expiry is still ahead of the clock and otherwise obtains a
 * new array from a static int-taking method, then moves the expiry forward by between 4855 and
 * 5048 clock units and writes the array back. Several members then turn the seed into a small
 * integer that is passed, with run-time-decoded strings, to helpers such as a_2.t and
 * CryptoUtils.appendString. The companion object holds the key tables, alphabets and counters, and
 * the routines that rebuild class, method, field and text names from them, so those names are
 * resolved by reflection.
 */
package com.selbevia.origo.sso.response

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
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
import com.assaabloy.mobilekeys.api.a_2
import com.assaabloy.mobilekeys.common.tools.ManifestAttributeMissingException
import com.guard.runtime.ByteCursor
import com.guard.runtime.DecodeState2
import com.guard.runtime.reflect.MethodTable
import com.guard.runtime.reflect.ReflectionCache
import app.crypto.CryptoUtils
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Construction can raise the listed reflection exceptions because init resolves classes, methods
 * and fields by name while refreshing the shared state. When a reflective call fails, the catch
 * blocks rethrow the wrapped cause if there is one, so a caller sees the underlying exception
 * rather than the InvocationTargetException wrapper around it.
 */
class ResponseHeader @Throws(
    ClassNotFoundException::class,
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
) constructor(
    statusCode: String,
    statusMessage: String,
    subStatusCode: String
) : Serializable {
    /**
     * The three strings are stored exactly as passed and are never reassigned. The getters,
     * component functions, equals, hashCode and toString read them only after their own state
     * refresh, and copy builds a new instance instead of changing these.
     */
    private val statusCode: String
    private val statusMessage: String
    private val subStatusCode: String

    init {
        // Every member refreshes the shared integrity state before doing its work.
        var cachedField = ReflectionCache.get(86474412)
        if (cachedField == null) {
            val id = View.MeasureSpec.getSize(0) + 961
            val size = ExpandableListView.getPackedPositionGroup(0L) + 19
            val tag = (ViewConfiguration.getTapTimeout() shr 16).toChar()
            // nameStart is nameLength minus 4, wrapped into a byte. decodeFieldName receives it
            // both as the count and as the start index, so the decoded name's length and its
            // position in keyBytesA both follow from keyBytesA's size.
            val nameLength = keyBytesA!!.size.toByte()
            val nameStart = (nameLength - 4).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
            cachedField = ReflectionCache.resolve(id, size, tag, 872400752, fieldName[0] as String, null)
        }
        // The field is static, hence get(null). A null result means no state has been stored yet,
        // which skips the expiry test and leads straight to the rebuild branch below.
        val saved = (cachedField as Field).get(null) as Array<Any?>?
        var state: Array<Any?>? = null
        var now = 0L
        if (saved != null) {
            // Cell 0 of the saved array is an expiry on the clock returned by
            // MethodTable.methods[0]. A new seed is derived only while that expiry is strictly
            // greater than the reading, so a reading equal to the expiry already forces a rebuild.
            val expiry = (saved[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                // The saved array is not written to. A new two-cell array takes a copy of the old
                // expiry in cell 0 and a newly derived seed in cell 1, and the old seed is
                // discarded.
                val fresh = arrayOfNulls<Any>(2)
                val expiryCopy = LongArray(1)
                fresh[0] = expiryCopy
                fresh[1] = IntArray(1)
                expiryCopy[0] = (saved[0] as LongArray)[0]
                // The constructor is the one instance path that feeds the wall clock into the
                // seed, truncated to Int by toInt(). The other instance members use
                // System.identityHashCode(this), and copy$default uses its mask.
                val clock = System.currentTimeMillis().toInt()
                // The arguments to b_2.B are built from the clock value with or, inv and
                // multiplications by fixed constants. Its Int result is then put through the three
                // shift-and-xor steps below.
                val mixed = b_2.B(
                    (clock or 0x7a0113a).inv() or (0x501268c1 or (0xa86d972c.toInt() or clock).inv()),
                    623,
                    (clock.inv() or 0x201128) * -623 + ((0xafed973e.toInt() or clock).inv() * 623 - 798012234),
                    -542801401
                )
                // These three lines are the xorshift32 update: shift left 13, unsigned right 17
                // and left 5, each step xoring the value with a shifted copy of itself. For
                // example, a mixed value of 1 becomes 8193 after the first step. It stays 8193
                // after the second because 8193 ushr 17 is 0, and ends as 8193 xor 262176, which
                // is 270369. A zero input stays zero through all three steps.
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = folded xor (folded shl 5)
                state = fresh
            }
        }
        // This branch runs when no state was stored or when its expiry has passed. A new array is
        // requested from a static method that is found by a decoded class name and a decoded
        // method name, takes one Int and returns the two-cell state. The member's own constant in
        // args is the argument.
        if (state == null) {
            try {
                val args = arrayOf<Any?>(-542801401)
                val classShift = (3 - View.MeasureSpec.getSize(0)).toByte()
                val classSize = 44 - KeyEvent.getDeadChar(0, 0)
                val className = arrayOfNulls<Any>(1)
                decodeClassName(classShift, classSize, "", className)
                val owner = Class.forName((className[0] as String).intern())
                val table = keyBytesD
                val first = table!![5]
                val second = table[8]
                // The expression keeps only the bits of keyIndexE that are also set in 0xbe.
                // keyIndexE is 119 after companion initialisation, and 119 and 0xbe is 54.
                // Together with bytes 5 and 8 of keyBytesD, this value fixes where
                // decodeMethodName reads and how many bytes it produces.
                val third = (keyIndexE and 0xbe).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeMethodName(first.toShort(), second.toShort(), third, methodName)
                state = owner.getMethod(methodName[0] as String, Integer.TYPE).invoke(null, *args) as Array<Any?>?
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException. Rethrowing e.cause surfaces the original exception,
                // and a failure that has no cause, such as one from Class.forName, is rethrown
                // unchanged.
                throw e.cause ?: e
            }
            // A rebuilt state carries its own clock reading in cell 0. That reading becomes the
            // base for the new expiry, just as the live reading does on the reuse path.
            now = (state!![0] as LongArray)[0]
        }
        // The expiry is set 5048 clock units past the base, so a member that reads the field
        // within that window takes the reuse path. For example, a base of 1000 gives an expiry of
        // 6048. A later reading of 6047 still reuses the state, while 6048 triggers a rebuild.
        val advanced = now + 5048L
        (state!![0] as LongArray)[0] = advanced
        // The field is looked up again rather than reusing cachedField. The array is written back
        // even when it was derived from the saved one, so after this point the field holds exactly
        // the array this member is about to read its seed from.
        var storeField = ReflectionCache.get(86474412)
        if (storeField == null) {
            val id = 961 - View.getDefaultSize(0, 0)
            val size = 19 - (KeyEvent.getMaxKeyCode() shr 16)
            val tag = View.MeasureSpec.getMode(0).toChar()
            val nameLength = keyBytesA!!.size.toByte()
            val nameStart = (nameLength - 4).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
            storeField = ReflectionCache.resolve(id, size, tag, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // complexToFloat(0) is 0.0f, so the sign test yields 0 and headOffset is 127. decodeValue
        // turns that offset into the first half of the name given to a_2.t.
        val complex = TypedValue.complexToFloat(0)
        val headOffset = 127 - (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1)
        val headOut = arrayOfNulls<Any>(1)
        decodeValue(headOffset, null, null, "", headOut)
        val head = (headOut[0] as String).intern()
        val tailOffset = View.resolveSize(0, 0) + 127
        val tailOut = arrayOfNulls<Any>(1)
        decodeValue(tailOffset, null, null, "", tailOut)
        // parameterName joins two decoded pieces. It is passed to a_2.t together with the
        // statusCode argument before the fields are assigned, so that call sees the constructor
        // argument, not this.statusCode.
        val parameterName = head + (tailOut[0] as String).intern()
        // Each bracketed or/xor/shift group in this chain is an addition written bitwise: ((a or
        // b) shl 1) - (a xor b) equals a + b, and x - y.inv() - 1 equals x + y. For example, with
        // a = 5 and b = 3, (5 or 3) shl 1 is 14, 5 xor 3 is 6, and 14 - 6 is 8. So sum is seed
        // squared plus two multiples of seed, and salted adds one more constant, all wrapping
        // modulo 2^32.
        val seed = (state[1] as IntArray)[0]
        val squared = seed * seed
        val scaled = -(786715904 * seed)
        val sum = ((squared or scaled) shl 1) - (squared xor scaled) - (-(seed * -1459043844)).inv() - 1
        val salted = ((sum or 0xb62a1204.toInt()) shl 1) - (0xb62a1204.toInt() xor sum)
        // high is salted shifted right by 23, so it lies in -256..255. The expression (high +
        // 0xfffffc01) / 512 equals (high - 1023) / 512, which truncates to -2 when salted is
        // negative and to -1 otherwise. Adding 1 in highStep leaves -1 or 0, the sign mask of
        // salted. lowPart repeats this with a 25-bit shift, and adding 1 to it gives the same
        // mask.
        val high = salted shr 23
        val highPart = (((high or 0xfffffc01.toInt()) shl 1) - (high xor 0xfffffc01.toInt())) / 512
        val highStep = (highPart xor 1) + ((highPart and 1) shl 1)
        val low = salted shr 25
        val lowPart = ((low and 0xfe.inv()) + (low or 0xffffff01.toInt())) / 128
        // Let m be the sign mask. Then (salted and highStep) + (highStep or salted) is salted + m,
        // and m xor (salted + m) is |salted|, so folded is 7 - |salted|. For salted = -3: m is -1,
        // -3 + m is -4, -4 xor -1 is 3, and 7 - 3 gives 4. For salted = 3 the result is also 4.
        val folded = -(((lowPart xor 1) + ((lowPart and 1) shl 1)) xor ((salted and highStep) + (highStep or salted))) + 7
        // top takes folded's sign in the same way, and folded and -(topStep + 1) keeps folded when
        // it is non-negative and gives 0 otherwise. So the first argument to a_2.t is max(7 -
        // |salted|, 0): 7 when salted is 0, 4 when salted is ±3, and 0 once |salted| reaches 7,
        // including the wrapped case of Int.MIN_VALUE.
        val top = folded shr 22
        val topPart = ((top and 0x7fe.inv()) + (top or 0xfffff801.toInt())) / 1024
        val topStep = (topPart xor 1) + ((topPart and 1) shl 1)
        a_2.t(folded and -(((topStep or 1) shl 1) - (1 xor topStep)), 7, 147, parameterName, statusCode)
        // The fields are assigned only after the state refresh and the a_2.t call return normally,
        // so an exception thrown in either prevents the object from being created.
        this.statusCode = statusCode
        this.statusMessage = statusMessage
        this.subStatusCode = subStatusCode
    }

    /**
     * This is the destructuring accessor for statusCode. The parity of stateCounterA + 23 chooses
     * the path, and the path that reaches the return runs the full refresh of the shared state
     * before returning the stored value.
     */
    operator fun component1(): String {
        // stateCounterB becomes (stateCounterA + 23) mod 128. Both counters start at 0 and 1 and
        // only ever receive non-negative sums reduced mod 128, so they stay in 0..127. turn is
        // even exactly when stateCounterA is odd.
        val turn = stateCounterA + 23
        stateCounterB = turn % 128
        if (turn % 2 == 0) {
            var cachedField = ReflectionCache.get(86474412)
            if (cachedField == null) {
                val id = 960 - TextUtils.indexOf("", '0', 0, 0)
                val size = 19 - (ViewConfiguration.getEdgeSlop() shr 16)
                val friction = ViewConfiguration.getScrollFriction()
                val tag = (1 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)).toChar()
                val nameLength = keyBytesA!!.size.toByte()
                val nameStart = (nameLength - 4).toByte()
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
                cachedField = ReflectionCache.resolve(id, size, tag, 872400752, fieldName[0] as String, null)
            }
            (cachedField as Field).get(null) as Array<Any?>?
            throw NullPointerException()
        }
        // On this path the lookup of the shared state field matches the constructor's.
        // Color.argb(0, 0, 0, 0) is 0, so id is 961 and size is 19.
        var cachedField = ReflectionCache.get(86474412)
        if (cachedField == null) {
            val id = 961 - Color.argb(0, 0, 0, 0)
            val size = Color.argb(0, 0, 0, 0) + 19
            val complex = TypedValue.complexToFloat(0)
            val tag = (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1).toChar()
            val nameLength = keyBytesA!!.size.toByte()
            val nameStart = (nameLength - 4).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
            cachedField = ReflectionCache.resolve(id, size, tag, 872400752, fieldName[0] as String, null)
        }
        val saved = (cachedField as Field).get(null) as Array<Any?>?
        var state: Array<Any?>? = null
        var now = 0L
        if (saved != null) {
            val expiry = (saved[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val fresh = arrayOfNulls<Any>(2)
                val expiryCopy = LongArray(1)
                fresh[0] = expiryCopy
                fresh[1] = IntArray(1)
                expiryCopy[0] = (saved[0] as LongArray)[0]
                // From here on, the seed input is System.identityHashCode(this). Two headers with
                // equal contents may therefore derive different seeds, because the identity hash
                // depends on the object, not its fields.
                val identity = System.identityHashCode(this)
                val inverted = identity.inv()
                val mixed = b_2.B(
                    (inverted or 0x11378967).inv() or ((0xb2050f59.toInt() or inverted).inv() or 0x4cc87080),
                    50,
                    ((0xfecd7fd9.toInt() or identity).inv() or (0xb3378f7f.toInt() or inverted).inv()) * 50
                            + ((identity or 0x11378967) * -50 - 2130161729),
                    745669830
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = folded xor (folded shl 5)
                // The counter update sits only inside the reuse branch, so stateCounterB moves
                // differently depending on whether the saved state was still valid.
                stateCounterB = (stateCounterA + 83) % 128
                state = fresh
            }
        }
        if (state == null) {
            try {
                // 745669830 is both the argument for the rebuild call and the last argument to
                // b_2.B in the reuse branch above. Most members pair their own constant the same
                // way.
                val args = arrayOf<Any?>(745669830)
                val classShift = (74 - View.resolveSize(0, 0)).toByte()
                val classSize = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 40
                val className = arrayOfNulls<Any>(1)
                decodeClassName(classShift, classSize, "", className)
                val owner = Class.forName((className[0] as String).intern())
                val first = keyBytesD!![5]
                // first and second are the same byte, and second or 0x36 sets the bits of 0x36 in
                // it. These three values decide which part of keyBytesD decodeMethodName reads and
                // how long the decoded method name is.
                val second = first
                val methodName = arrayOfNulls<Any>(1)
                decodeMethodName(first.toShort(), second.toShort(), (second.toInt() or 0x36).toByte(), methodName)
                state = owner.getMethod(methodName[0] as String, Integer.TYPE).invoke(null, *args) as Array<Any?>?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            now = (state!![0] as LongArray)[0]
        }
        val advanced = now + 4898L
        (state!![0] as LongArray)[0] = advanced
        var storeField = ReflectionCache.get(86474412)
        if (storeField == null) {
            val id = 960 - TextUtils.lastIndexOf("", '0', 0, 0)
            val size = 19 - View.resolveSizeAndState(0, 0, 0)
            val uptime = SystemClock.uptimeMillis()
            val tag = ((if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) - 1).toChar()
            val nameLength = keyBytesA!!.size.toByte()
            val nameStart = (nameLength - 4).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
            storeField = ReflectionCache.resolve(id, size, tag, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // The state refresh above changes only the shared static field and never a property, so
        // the value returned is the one passed to the constructor.
        return statusCode
    }

    /**
     * This accessor follows the same pattern as component1 with a turn of stateCounterA + 77. When
     * that turn is odd, the shared field is read and control continues into the common refresh
     * below.
     */
    operator fun component2(): String {
        val turn = stateCounterA + 77
        stateCounterB = turn % 128
        val saved: Array<Any?>?
        if (turn % 2 == 0) {
            var cachedField = ReflectionCache.get(86474412)
            if (cachedField == null) {
                val id = TextUtils.getOffsetAfter("", 0) + 961
                val size = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 19
                val nanos = SystemClock.elapsedRealtimeNanos()
                val tag = ((if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) - 1).toChar()
                val nameLength = keyBytesA!!.size.toByte()
                val nameStart = (nameLength - 4).toByte()
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
                cachedField = ReflectionCache.resolve(id, size, tag, 872400752, fieldName[0] as String, null)
            }
            saved = (cachedField as Field).get(null) as Array<Any?>?
            50 / 0
        } else {
            var cachedField = ReflectionCache.get(86474412)
            if (cachedField == null) {
                val id = 961 - View.resolveSizeAndState(0, 0, 0)
                val size = View.resolveSizeAndState(0, 0, 0) + 19
                val tag = (TextUtils.lastIndexOf("", '0', 0) + 1).toChar()
                val nameLength = keyBytesA!!.size.toByte()
                val nameStart = (nameLength - 4).toByte()
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
                cachedField = ReflectionCache.resolve(id, size, tag, 872400752, fieldName[0] as String, null)
            }
            saved = (cachedField as Field).get(null) as Array<Any?>?
        }
        var state: Array<Any?>? = null
        var now = 0L
        if (saved != null) {
            val expiry = (saved[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val fresh = arrayOfNulls<Any>(2)
                val expiryCopy = LongArray(1)
                fresh[0] = expiryCopy
                fresh[1] = IntArray(1)
                expiryCopy[0] = (saved[0] as LongArray)[0]
                val inverted = System.identityHashCode(this).inv()
                val mixed = b_2.B(
                    (inverted or 0x4547ab2d).inv() or 0xa3529a32.toInt(),
                    494,
                    (0xe757bb3f.toInt() or inverted) * 494 + 902623103,
                    -1428755491
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = folded xor (folded shl 5)
                state = fresh
            }
        }
        // In this rebuild the class name comes from decodeMethodName rather than decodeClassName,
        // using bytes 5, 109 and 135 of keyBytesD. Class.forName receives the result without
        // intern().
        if (state == null) {
            try {
                val args = arrayOf<Any?>(-1428755491)
                val table = keyBytesD
                val classFirst = table!![5]
                val classSecond = table[109]
                val classThird = table[135]
                val className = arrayOfNulls<Any>(1)
                decodeMethodName(classFirst.toShort(), classSecond.toShort(), classThird, className)
                val owner = Class.forName(className[0] as String)
                val first = table[5]
                val second = table[114]
                val methodName = arrayOfNulls<Any>(1)
                decodeMethodName(first.toShort(), second.toShort(), (second.toInt() or 0x32).toByte(), methodName)
                state = owner.getMethod(methodName[0] as String, Integer.TYPE).invoke(null, *args) as Array<Any?>?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            now = (state!![0] as LongArray)[0]
        }
        val advanced = now + 4855L
        (state!![0] as LongArray)[0] = advanced
        var storeField = ReflectionCache.get(86474412)
        if (storeField == null) {
            val id = (KeyEvent.getMaxKeyCode() shr 16) + 961
            val size = 19 - Color.red(0)
            val tag = ExpandableListView.getPackedPositionGroup(0L).toChar()
            val nameLength = keyBytesA!!.size.toByte()
            val nameStart = (nameLength - 4).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
            storeField = ReflectionCache.resolve(id, size, tag, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // statusMessage is copied to a local before the counter update and returned unchanged. The
        // update sets stateCounterB from stateCounterA + 5.
        val message = this.statusMessage
        stateCounterB = (stateCounterA + 5) % 128
        return message
    }

    /**
     * This accessor advances stateCounterA before anything else, then refreshes the shared state
     * and reads subStatusCode. The parity of stateCounterA + 45 at the end decides whether the
     * value is returned.
     */
    operator fun component3(): String {
        stateCounterA = (stateCounterB + 79) % 128
        var cachedField = ReflectionCache.get(86474412)
        if (cachedField == null) {
            val id = TextUtils.lastIndexOf("", '0') + 962
            val packed = ExpandableListView.getPackedPositionForGroup(0)
            val size = (if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 19
            val length = PointF.length(0.0f, 0.0f)
            val tag = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar()
            val nameLength = keyBytesA!!.size.toByte()
            val nameStart = (nameLength - 4).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
            cachedField = ReflectionCache.resolve(id, size, tag, 872400752, fieldName[0] as String, null)
        }
        val saved = (cachedField as Field).get(null) as Array<Any?>?
        var state: Array<Any?>? = null
        var now = 0L
        if (saved != null) {
            // Unlike the constructor, component3 advances stateCounterB as soon as a saved state
            // exists, whether or not its expiry has passed.
            stateCounterB = (stateCounterA + 89) % 128
            val expiry = (saved[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val fresh = arrayOfNulls<Any>(2)
                val expiryCopy = LongArray(1)
                fresh[0] = expiryCopy
                fresh[1] = IntArray(1)
                expiryCopy[0] = (saved[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val inverted = identity.inv()
                val mixed = b_2.B(
                    (identity or 0xe3fefefb.toInt()).inv() or (inverted or 0xfdcf8736.toInt()).inv(),
                    210,
                    ((0xc37e7edb.toInt() or inverted).inv() or (0xdd4f0716.toInt() or identity).inv()) * 210 - 248285789,
                    1829568742
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = folded xor (folded shl 5)
                state = fresh
            }
        }
        if (state == null) {
            try {
                val args = arrayOf<Any?>(1829568742)
                val index = keyIndexE
                val table = keyBytesD
                val classSecond = table!![109]
                val className = arrayOfNulls<Any>(1)
                // keyIndexE and 0xa9 with keyIndexE at 119 gives 33. That value and byte 109 of
                // keyBytesD select the class name, and the fixed count of 28 sets its length to 55
                // - 28 = 27 bytes inside decodeMethodName.
                decodeMethodName((index and 0xa9).toByte().toShort(), classSecond.toShort(), 28.toByte(), className)
                val owner = Class.forName(className[0] as String)
                // Negating a signed byte and converting back keeps -128 as -128, because -(-128)
                // is 128 and 128.toByte() wraps to -128. Every other value simply changes sign.
                val first = (-table[35]).toByte()
                val second = (-table[54]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeMethodName(first.toShort(), second.toShort(), (index and 0xbe).toByte(), methodName)
                state = owner.getMethod(methodName[0] as String, Integer.TYPE).invoke(null, *args) as Array<Any?>?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            now = (state!![0] as LongArray)[0]
        }
        val advanced = now + 4946L
        (state!![0] as LongArray)[0] = advanced
        var storeField = ReflectionCache.get(86474412)
        if (storeField == null) {
            val id = 960 - TextUtils.indexOf("", '0', 0, 0)
            val size = 19 - (ViewConfiguration.getTouchSlop() shr 8)
            val tag = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
            val nameLength = keyBytesA!!.size.toByte()
            val nameStart = (nameLength - 4).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
            storeField = ReflectionCache.resolve(id, size, tag, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // The result is read into a local before the last counter step. An odd stateCounterA + 45
        // returns it.
        val subStatus = this.subStatusCode
        val turn = stateCounterA + 45
        stateCounterB = turn % 128
        if (turn % 2 == 0) {
            throw NullPointerException()
        }
        return subStatus
    }

    /**
     * copy rebuilds the state and hands a seed-derived value, a decoded name and the new
     * statusCode to a_2.t, then constructs the new header. That constructor runs its own refresh,
     * so one copy call refreshes the shared state twice.
     */
    fun copy(statusCode: String, statusMessage: String, subStatusCode: String): ResponseHeader {
        var cachedField = ReflectionCache.get(86474412)
        if (cachedField == null) {
            val id = 961 - Color.green(0)
            val size = 19 - Drawable.resolveOpacity(0, 0)
            val packed = ExpandableListView.getPackedPositionForChild(0, 0)
            val tag = (-1 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1)).toChar()
            val nameLength = keyBytesA!!.size.toByte()
            val nameStart = (nameLength - 4).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
            cachedField = ReflectionCache.resolve(id, size, tag, 872400752, fieldName[0] as String, null)
        }
        val saved = (cachedField as Field).get(null) as Array<Any?>?
        var state: Array<Any?>? = null
        var now = 0L
        if (saved != null) {
            // When a saved state exists, stateCounterA moves before the expiry test. stateCounterB
            // moves only if the reuse branch is taken.
            stateCounterA = (stateCounterB + 57) % 128
            val expiry = (saved[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val fresh = arrayOfNulls<Any>(2)
                val expiryCopy = LongArray(1)
                fresh[0] = expiryCopy
                fresh[1] = IntArray(1)
                expiryCopy[0] = (saved[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val mixed = b_2.B(
                    (identity or 0x226a5059).inv()
                            or ((0xc337d64b.toInt() or identity).inv() or 0x1c8029a4),
                    623,
                    (identity.inv() or 0x2225049) * -623
                            + ((0xe37fd65b.toInt() or identity).inv() * 623 + 885949848),
                    -932720719
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = folded xor (folded shl 5)
                stateCounterB = (stateCounterA + 7) % 128
                state = fresh
            }
        }
        if (state == null) {
            // Entering the rebuild path bumps stateCounterA by 107 mod 128 before the reflective
            // lookups, so the counter changes even if the lookup throws.
            stateCounterA = (stateCounterB + 107) % 128
            try {
                val args = arrayOf<Any?>(-932720719)
                val table = keyBytesD
                val classFirst = (-table!![35]).toByte()
                val classSecond = table[109]
                // Adding 1 to a byte and converting back wraps 127 to -128. The class-name decoder
                // receives the wrapped value as its count.
                val classThird = (table[22] + 1).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeMethodName(classFirst.toShort(), classSecond.toShort(), classThird, className)
                val owner = Class.forName(className[0] as String)
                val first = table[5]
                val second = table[114]
                val methodName = arrayOfNulls<Any>(1)
                decodeMethodName(first.toShort(), second.toShort(), (second.toInt() or 0x32).toByte(), methodName)
                state = owner.getMethod(methodName[0] as String, Integer.TYPE).invoke(null, *args) as Array<Any?>?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            now = (state!![0] as LongArray)[0]
        }
        val advanced = now + 5024L
        (state!![0] as LongArray)[0] = advanced
        var storeField = ReflectionCache.get(86474412)
        if (storeField == null) {
            val id = 961 - Color.alpha(0)
            val size = 19 - View.combineMeasuredStates(0, 0)
            val tag = (ExpandableListView.getPackedPositionChild(0L) + 1).toChar()
            val nameLength = keyBytesA!!.size.toByte()
            val nameStart = (nameLength - 4).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
            storeField = ReflectionCache.resolve(id, size, tag, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        val headShift = (51 - TextUtils.indexOf("", '0')).toByte()
        val elapsed = SystemClock.elapsedRealtime()
        val headSize = (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 4
        val headOut = arrayOfNulls<Any>(1)
        decodeClassName(headShift, headSize, "", headOut)
        val head = (headOut[0] as String).intern()
        val tailOffset = 127 - ExpandableListView.getPackedPositionGroup(0L)
        val tailOut = arrayOfNulls<Any>(1)
        decodeValue(tailOffset, null, null, "", tailOut)
        val parameterName = head + (tailOut[0] as String).intern()
        val seed = (state[1] as IntArray)[0]
        // sum is seed squared minus 576463324 × seed minus 1406707188 × seed, because x -
        // (-y).inv() - 1 equals x - y. salted then adds 0x621d4240 through ((a or b) shl 1) - (a
        // xor b).
        val sum = seed * seed - (-(576463324 * seed)).inv() - 1 - (-(seed * 1406707188)).inv() - 1
        val salted = ((sum or 0x621d4240) shl 1) - (0x621d4240 xor sum)
        // lowPart is -2 for negative salted and -1 otherwise, as in the constructor, and adding 1
        // gives the sign mask m. The next line's salted - (lowPart + 1).inv() - 1 is therefore
        // salted + m before it is combined with b_2.A's result.
        val lowPart = ((salted shr 25) - 255) / 128
        val high = salted shr 23
        val folded = -((salted - ((lowPart xor 1) + ((lowPart and 1) shl 1)).inv() - 1)
                xor b_2.A((high or 0xfffffc01.toInt()) shl 1, high xor 0xfffffc01.toInt(), 512, -1))
        // widened is folded + 9, by (a and b) + (a or b) = a + b. The top-bit test that follows
        // makes the first argument to a_2.t equal to widened when that is non-negative and 0 when
        // it is negative.
        val widened = (folded and 9) + (folded or 9)
        val top = widened shr 27
        val topPart = (((top or 0xffffffc1.toInt()) shl 1) - (top xor 0xffffffc1.toInt())) / 32
        val topStep = ((topPart or 1) shl 1) - (topPart xor 1)
        a_2.t(-((topStep and 1) + (1 or topStep)) and widened, 1069, 48105, parameterName, statusCode)
        // The new instance goes through the primary constructor, so it gets the same refresh and
        // a_2.t call as any other construction. The receiver itself is left unchanged.
        val header = ResponseHeader(statusCode, statusMessage, subStatusCode)
        stateCounterA = (stateCounterB + 109) % 128
        return header
    }

    /**
     * equals refreshes the shared state first. It handles the same-reference case through a seed
     * chain; otherwise it compares the three properties in order and returns false at the first
     * difference. stateCounterA moves only on the statusCode and subStatusCode mismatch exits.
     */
    override fun equals(other: Any?): Boolean {
        stateCounterA = (stateCounterB + 109) % 128
        var cachedField = ReflectionCache.get(86474412)
        if (cachedField == null) {
            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val id = (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 960
            val size = View.MeasureSpec.getMode(0) + 19
            val tag = TextUtils.getOffsetAfter("", 0).toChar()
            val nameLength = keyBytesA!!.size.toByte()
            val nameStart = (nameLength - 4).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
            cachedField = ReflectionCache.resolve(id, size, tag, 872400752, fieldName[0] as String, null)
        }
        val saved = (cachedField as Field).get(null) as Array<Any?>?
        var state: Array<Any?>? = null
        var now = 0L
        if (saved != null) {
            val expiry = (saved[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val fresh = arrayOfNulls<Any>(2)
                val expiryCopy = LongArray(1)
                fresh[0] = expiryCopy
                fresh[1] = IntArray(1)
                expiryCopy[0] = (saved[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val mixed = b_2.B(
                    (identity or 0x2ab3f732).inv()
                            or ((0xcb817d24.toInt() or identity).inv() or 0x144c00c9),
                    623,
                    (identity.inv() or 0xa817520) * -623
                            + ((0xebb3ff36.toInt() or identity).inv() * 623 - 1958176314),
                    -326452515
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = folded xor (folded shl 5)
                state = fresh
            }
        }
        if (state == null) {
            try {
                val args = arrayOf<Any?>(-326452515)
                val classOffset = 127 - Color.blue(0)
                val className = arrayOfNulls<Any>(1)
                decodeValue(classOffset, null, null, "", className)
                val owner = Class.forName((className[0] as String).intern())
                val table = keyBytesD
                val first = table!![5]
                val second = table[114]
                val methodName = arrayOfNulls<Any>(1)
                decodeMethodName(first.toShort(), second.toShort(), (second.toInt() or 0x32).toByte(), methodName)
                state = owner.getMethod(methodName[0] as String, Integer.TYPE).invoke(null, *args) as Array<Any?>?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            now = (state!![0] as LongArray)[0]
        }
        val advanced = now + 5007L
        (state!![0] as LongArray)[0] = advanced
        var storeField = ReflectionCache.get(86474412)
        if (storeField == null) {
            val id = 960 - KeyEvent.getModifierMetaStateMask().toByte()
            val size = 19 - Color.red(0)
            val tag = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
            val nameLength = keyBytesA!!.size.toByte()
            val nameStart = (nameLength - 4).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
            storeField = ReflectionCache.resolve(id, size, tag, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // For the same reference, the result comes from the seed. The chain below computes X =
        // max(6 - |salted|, 0) by the same sign-mask and absolute-value steps as the constructor,
        // then returns whether the low bit of 9360 / (X × 1560) is set. With salted equal to 0, X
        // is 6, 9360 / 9360 is 1 and the result is true. With X equal to 1 the quotient is 6 and
        // the result is false.
        if (this === other) {
            val seed = (state[1] as IntArray)[0]
            val squared = seed * seed - (-(490555283 * seed)).inv() - 1
            val scaled = -(seed * 1963152097)
            val sum = ((squared or scaled) shl 1) - (scaled xor squared)
            val salted = ((sum or 0x79cbf124) shl 1) - (0x79cbf124 xor sum)
            val high = salted shr 21
            val highPart = (((high or 0xfffff001.toInt()) shl 1) - (high xor 0xfffff001.toInt())) / 2048
            val highStep = (highPart xor 1) + ((highPart and 1) shl 1)
            val lowPart = ((salted shr 24) - 511) / 256
            val folded = -((((salted or highStep) shl 1) - (highStep xor salted))
                    xor (((lowPart or 1) shl 1) - (lowPart xor 1)))
            val widened = ((folded or 6) shl 1) - (folded xor 6)
            val topPart = ((widened shr 18) - 32767) / 16384
            val topStep = (topPart xor 1) + ((topPart and 1) shl 1)
            return ((9360 / ((-((topStep xor 1) + ((topStep and 1) shl 1)) and widened) * 1560)) and 1) != 0
        }
        // other !is ResponseHeader is also true for null, so equals(null) returns false here.
        // ResponseHeader is not open, so any instance that passes this check has exactly these
        // three properties.
        if (other !is ResponseHeader) {
            return false
        }
        val header = other
        // In Kotlin, != on strings calls equals, so the contents are compared. Two distinct String
        // objects with the same characters count as equal.
        if (statusCode != header.statusCode) {
            stateCounterA = (stateCounterB + 107) % 128
            return false
        }
        if (statusMessage != header.statusMessage) {
            return false
        }
        if (subStatusCode != header.subStatusCode) {
            stateCounterA = (stateCounterB + 109) % 128
            return false
        }
        return true
    }

    /**
     * This getter returns statusCode after the same refresh as component1. When stateCounterA + 11
     * is odd, it reads the shared field and falls through to the common refresh.
     */
    fun getStatusCode(): String {
        val turn = stateCounterA + 11
        stateCounterB = turn % 128
        val saved: Array<Any?>?
        if (turn % 2 == 0) {
            var cachedField = ReflectionCache.get(86474412)
            if (cachedField == null) {
                val id = 961 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val size = 19 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                val tag = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                val nameLength = keyBytesA!!.size.toByte()
                val nameStart = (nameLength - 4).toByte()
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
                cachedField = ReflectionCache.resolve(id, size, tag, 872400752, fieldName[0] as String, null)
            }
            saved = (cachedField as Field).get(null) as Array<Any?>?
            61 / 0
        } else {
            var cachedField = ReflectionCache.get(86474412)
            if (cachedField == null) {
                val volume = AudioTrack.getMaxVolume()
                val id = 962 - (if (volume > 0.0f) 1 else if (volume == 0.0f) 0 else -1)
                val size = 19 - View.MeasureSpec.getSize(0)
                val tag = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                val nameLength = keyBytesA!!.size.toByte()
                val nameStart = (nameLength - 4).toByte()
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
                cachedField = ReflectionCache.resolve(id, size, tag, 872400752, fieldName[0] as String, null)
            }
            saved = (cachedField as Field).get(null) as Array<Any?>?
        }
        var state: Array<Any?>? = null
        var now = 0L
        if (saved != null) {
            val expiry = (saved[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val fresh = arrayOfNulls<Any>(2)
                val expiryCopy = LongArray(1)
                fresh[0] = expiryCopy
                fresh[1] = IntArray(1)
                expiryCopy[0] = (saved[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val inverted = identity.inv()
                val masked = (0xdbd8215f.toInt() or identity).inv()
                val mixed = b_2.B(
                    (identity or 0xc4f56492.toInt()).inv() or (inverted or 0x3b0a9b6d).inv(),
                    575,
                    (masked or (0x2427dea0 or inverted).inv()) * -575
                            + (((0xc4f56492.toInt() or inverted).inv() or masked) * 1150 - 1932372262),
                    -35644798
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = folded xor (folded shl 5)
                // stateCounterA changes only when the saved state is still valid and a new seed is
                // derived from it.
                stateCounterA = (stateCounterB + 97) % 128
                state = fresh
            }
        }
        if (state == null) {
            try {
                val args = arrayOf<Any?>(-35644798)
                // getEdgeSlop() shr 16 is 0 for any slop under 65536, so classOffset is 127. That
                // is the offset that equals and createSeedState also pass to decodeValue.
                val classOffset = (ViewConfiguration.getEdgeSlop() shr 16) + 127
                val className = arrayOfNulls<Any>(1)
                decodeValue(classOffset, null, null, "", className)
                val owner = Class.forName((className[0] as String).intern())
                val table = keyBytesD
                val first = table!![5]
                val second = table[114]
                val methodName = arrayOfNulls<Any>(1)
                decodeMethodName(first.toShort(), second.toShort(), (second.toInt() or 0x32).toByte(), methodName)
                state = owner.getMethod(methodName[0] as String, Integer.TYPE).invoke(null, *args) as Array<Any?>?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            now = (state!![0] as LongArray)[0]
        }
        val advanced = now + 4916L
        (state!![0] as LongArray)[0] = advanced
        var storeField = ReflectionCache.get(86474412)
        if (storeField == null) {
            val volume = AudioTrack.getMaxVolume()
            val id = (if (volume > 0.0f) 1 else if (volume == 0.0f) 0 else -1) + 960
            val nanos = SystemClock.elapsedRealtimeNanos()
            val size = 20 - (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1)
            val tag = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
            val nameLength = keyBytesA!!.size.toByte()
            val nameStart = (nameLength - 4).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
            storeField = ReflectionCache.resolve(id, size, tag, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        return statusCode
    }

    fun getStatusMessage(): String {
        var cachedField = ReflectionCache.get(86474412)
        if (cachedField == null) {
            val id = TextUtils.getCapsMode("", 0, 0) + 961
            val size = TextUtils.indexOf("", '0', 0) + 20
            val tag = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
            val nameLength = keyBytesA!!.size.toByte()
            val nameStart = (nameLength - 4).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
            cachedField = ReflectionCache.resolve(id, size, tag, 872400752, fieldName[0] as String, null)
        }
        val saved = (cachedField as Field).get(null) as Array<Any?>?
        var state: Array<Any?>? = null
        var now = 0L
        if (saved != null) {
            // When a saved state exists, the parity of stateCounterB + 103 chooses how the expiry
            // and the clock are read. The even branch reads cell 0 and calls
            // MethodTable.methods[0] with no arguments, as the other members do.
            val turn = stateCounterB + 103
            stateCounterA = turn % 128
            val expiry: Long
            if (turn % 2 != 0) {
                expiry = (saved[0] as LongArray)[1]
                now = (MethodTable.methods[0] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
            } else {
                expiry = (saved[0] as LongArray)[0]
                now = (MethodTable.methods[0] as Method).invoke(null) as Long
            }
            if (expiry > now) {
                val fresh = arrayOfNulls<Any>(2)
                val expiryCopy = LongArray(1)
                fresh[0] = expiryCopy
                fresh[1] = IntArray(1)
                expiryCopy[0] = (saved[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val inverted = identity.inv()
                val mixed = b_2.B(
                    (identity or 0x45fea68c).inv() or 0x1933d381,
                    519,
                    ((inverted or 0xe7feaefe.toInt()).inv() or (0x5dfff78d or identity).inv()) * -519
                            + (((0xe6cc2c7e.toInt() or inverted).inv() or 0x45fea68c) * 519 + 1608321458),
                    -627530830
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = folded xor (folded shl 5)
                state = fresh
            }
        }
        if (state == null) {
            // Entering the rebuild path moves stateCounterB before the reflective call, so the
            // counter changes even when that call throws.
            stateCounterB = (stateCounterA + 61) % 128
            try {
                val args = arrayOf<Any?>(-627530830)
                val classShift = (90 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toByte()
                val classSize = 41 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                val className = arrayOfNulls<Any>(1)
                decodeClassName(classShift, classSize, "", className)
                val owner = Class.forName((className[0] as String).intern())
                val first = keyBytesD!![5]
                val second = first
                val methodName = arrayOfNulls<Any>(1)
                decodeMethodName(first.toShort(), second.toShort(), (second.toInt() or 0x36).toByte(), methodName)
                state = owner.getMethod(methodName[0] as String, Integer.TYPE).invoke(null, *args) as Array<Any?>?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            now = (state!![0] as LongArray)[0]
        }
        val advanced = now + 4944L
        (state!![0] as LongArray)[0] = advanced
        var storeField = ReflectionCache.get(86474412)
        if (storeField == null) {
            val id = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 961
            val size = Color.red(0) + 19
            val tag = Color.green(0).toChar()
            val nameLength = keyBytesA!!.size.toByte()
            val nameStart = (nameLength - 4).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
            storeField = ReflectionCache.resolve(id, size, tag, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        return statusMessage
    }

    fun getSubStatusCode(): String {
        var cachedField = ReflectionCache.get(86474412)
        if (cachedField == null) {
            val id = 961 - Color.alpha(0)
            val size = (ViewConfiguration.getEdgeSlop() shr 16) + 19
            val tag = View.resolveSize(0, 0).toChar()
            val nameLength = keyBytesA!!.size.toByte()
            val nameStart = (nameLength - 4).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
            cachedField = ReflectionCache.resolve(id, size, tag, 872400752, fieldName[0] as String, null)
        }
        val saved = (cachedField as Field).get(null) as Array<Any?>?
        var state: Array<Any?>? = null
        var now = 0L
        if (saved != null) {
            // For a saved state, the parity of stateCounterB + 61 chooses the clock the expiry is
            // compared against: odd turns call MethodTable.methods[1] and even turns call
            // methods[0]. Both read the expiry from cell 0, and stateCounterB moves again only if
            // the new seed is derived.
            val turn = stateCounterB + 61
            stateCounterA = turn % 128
            val expiry: Long
            if (turn % 2 != 0) {
                expiry = (saved[0] as LongArray)[0]
                now = (MethodTable.methods[1] as Method).invoke(null) as Long
            } else {
                expiry = (saved[0] as LongArray)[0]
                now = (MethodTable.methods[0] as Method).invoke(null) as Long
            }
            if (expiry > now) {
                val fresh = arrayOfNulls<Any>(2)
                val expiryCopy = LongArray(1)
                fresh[0] = expiryCopy
                fresh[1] = IntArray(1)
                expiryCopy[0] = (saved[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val inverted = identity.inv()
                val mixed = b_2.B(
                    identity or 0x3eb279ed,
                    220,
                    ((inverted or 0x26a06061).inv() or 0x389219ac) * -440
                            + (((inverted or 0x3eb279ed).inv() or 0x20800020) * 220 - 890390911),
                    471888483
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = folded xor (folded shl 5)
                stateCounterB = (stateCounterA + 23) % 128
                state = fresh
            }
        }
        if (state == null) {
            try {
                val args = arrayOf<Any?>(471888483)
                val classShift = (View.resolveSize(0, 0) + 32).toByte()
                val classSize = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 51
                val className = arrayOfNulls<Any>(1)
                decodeClassName(classShift, classSize, "", className)
                val owner = Class.forName((className[0] as String).intern())
                val table = keyBytesD
                val first = table!![5]
                val second = table[114]
                val methodName = arrayOfNulls<Any>(1)
                decodeMethodName(first.toShort(), second.toShort(), (second.toInt() or 0x32).toByte(), methodName)
                state = owner.getMethod(methodName[0] as String, Integer.TYPE).invoke(null, *args) as Array<Any?>?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            now = (state!![0] as LongArray)[0]
        }
        val advanced = now + 4994L
        (state!![0] as LongArray)[0] = advanced
        var storeField = ReflectionCache.get(86474412)
        if (storeField == null) {
            val id = 961 - Color.blue(0)
            val size = 19 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val tag = (-1 - Process.getGidForName("")).toChar()
            val nameLength = keyBytesA!!.size.toByte()
            val nameStart = (nameLength - 4).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
            storeField = ReflectionCache.resolve(id, size, tag, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        return subStatusCode
    }

    /**
     * hashCode combines the three property hashes after the refresh. statusCode.hashCode() and a
     * seed-derived value go into CryptoUtils.mixHash. That result, 31 and statusMessage go into
     * a_2.c. Finally, subStatusCode.hashCode() is added.
     */
    override fun hashCode(): Int {
        var cachedField = ReflectionCache.get(86474412)
        if (cachedField == null) {
            val id = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 961
            val size = 19 - TextUtils.indexOf("", "", 0)
            val tag = TextUtils.indexOf("", "").toChar()
            val nameLength = keyBytesA!!.size.toByte()
            val nameStart = (nameLength - 4).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
            cachedField = ReflectionCache.resolve(id, size, tag, 872400752, fieldName[0] as String, null)
        }
        val saved = (cachedField as Field).get(null) as Array<Any?>?
        var state: Array<Any?>? = null
        var now = 0L
        if (saved != null) {
            stateCounterB = (stateCounterA + 43) % 128
            val expiry = (saved[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val fresh = arrayOfNulls<Any>(2)
                val expiryCopy = LongArray(1)
                fresh[0] = expiryCopy
                fresh[1] = IntArray(1)
                expiryCopy[0] = (saved[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val mixed = b_2.B(
                    (identity.inv() or 0xdfcbffbf.toInt()).inv(),
                    -948,
                    ((0xddc3d63b.toInt() or identity).inv() or 0xc309afb6.toInt()) * -948 + 1708905865,
                    478846437
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = folded xor (folded shl 5)
                state = fresh
            }
        }
        if (state == null) {
            stateCounterB = (stateCounterA + 3) % 128
            try {
                val args = arrayOf<Any?>(-1564189079)
                val classShift = (3 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toByte()
                val classSize = TextUtils.indexOf("", '0', 0, 0) + 45
                val className = arrayOfNulls<Any>(1)
                decodeClassName(classShift, classSize, "", className)
                val owner = Class.forName((className[0] as String).intern())
                val table = keyBytesD
                val first = table!![5]
                val second = table[8]
                val third = (keyIndexE and 0xbe).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeMethodName(first.toShort(), second.toShort(), third, methodName)
                state = owner.getMethod(methodName[0] as String, Integer.TYPE).invoke(null, *args) as Array<Any?>?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            now = (state!![0] as LongArray)[0]
        }
        val advanced = now + 4916L
        (state!![0] as LongArray)[0] = advanced
        var storeField = ReflectionCache.get(86474412)
        if (storeField == null) {
            val id = (ViewConfiguration.getTapTimeout() shr 16) + 961
            val size = 19 - (ViewConfiguration.getJumpTapTimeout() shr 16)
            val threadTime = SystemClock.currentThreadTimeMillis()
            val tag = (1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar()
            val nameLength = keyBytesA!!.size.toByte()
            val nameStart = (nameLength - 4).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
            storeField = ReflectionCache.resolve(id, size, tag, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // codeHash is taken before the seed chain. String.hashCode depends only on content, so
        // equal codes contribute the same value here.
        val codeHash = statusCode.hashCode()
        val seed = (state[1] as IntArray)[0]
        val squared = seed * seed
        val scaled = -(468576441 * seed)
        // Since (a xor b) + ((a and b) shl 1) equals a + b, sum is seed squared minus 468576441 ×
        // seed. total then adds 268451877 × seed through ((a or b) shl 1) - (a xor b), and salted
        // adds 0x9242a564 through (a and b) + (a or b).
        val sum = (squared xor scaled) + ((squared and scaled) shl 1)
        val negated = -(seed * -268451877)
        val total = ((sum or negated) shl 1) - (negated xor sum)
        val salted = (total and 0x9242a564.toInt()) + (0x9242a564.toInt() or total)
        val top = salted shr 29
        val topStep = b_2.A((top or 0xfffffff1.toInt()) shl 1, top xor 0xfffffff1.toInt(), 8, -1)
        val middle = salted shr 15
        val folded = -(b_2.C(middle and 0x3fffe.inv(), middle or 0xfffc0001.toInt(), 131072, -1)
                xor ((salted xor topStep) + ((topStep and salted) shl 1)))
        // widened is folded + 9. highPart is -2 or -1 by the sign of widened, highStep adds 1 to
        // make the sign mask, and the final mask turns widened into max(widened, 0) before it
        // reaches CryptoUtils.mixHash.
        val widened = (folded and 9) + (folded or 9)
        val highPart = ((widened shr 25) - 255) / 128
        val highStep = ((highPart or 1) shl 1) - (highPart xor 1)
        val combined = a_2.c(
            CryptoUtils.mixHash(-((highStep xor 1) + ((highStep and 1) shl 1)) and widened, 540, 150660, codeHash),
            31,
            statusMessage
        )
        // Int addition wraps on overflow, so very large hashes fold around instead of raising an
        // error.
        return subStatusCode.hashCode() + combined
    }

    /**
     * toString builds the text in one StringBuilder. It appends a decoded opening piece and
     * statusCode, then a decoded label through CryptoUtils.appendString, statusMessage, another
     * decoded piece with subStatusCode, and finally a closing piece through a_2.o, whose result is
     * returned.
     */
    override fun toString(): String {
        var cachedField = ReflectionCache.get(86474412)
        if (cachedField == null) {
            val id = 961 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
            val size = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 19
            val tag = TextUtils.getCapsMode("", 0, 0).toChar()
            val nameLength = keyBytesA!!.size.toByte()
            val nameStart = (nameLength - 4).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
            cachedField = ReflectionCache.resolve(id, size, tag, 872400752, fieldName[0] as String, null)
        }
        val saved = (cachedField as Field).get(null) as Array<Any?>?
        var state: Array<Any?>? = null
        var now = 0L
        if (saved != null) {
            val expiry = (saved[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val fresh = arrayOfNulls<Any>(2)
                val expiryCopy = LongArray(1)
                fresh[0] = expiryCopy
                fresh[1] = IntArray(1)
                expiryCopy[0] = (saved[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val inverted = identity.inv()
                val mixed = b_2.B(
                    (identity or 0x3eeff9fd).inv()
                            or ((inverted or 0xe373c6df.toInt()).inv() or (0xdfbd7fef.toInt() or identity).inv()),
                    192,
                    ((0xc33146cf.toInt() or inverted).inv() or 0x20428010) * -384
                            + ((0x22140cd or inverted) * -192 - 988937267),
                    -1841185826
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = folded xor (folded shl 5)
                state = fresh
            }
        }
        if (state == null) {
            stateCounterA = (stateCounterB + 43) % 128
            try {
                val args = arrayOf<Any?>(-1841185826)
                val table = keyBytesD
                val classSecond = table!![109]
                val classThird = table[5]
                val className = arrayOfNulls<Any>(1)
                decodeMethodName(89.toShort(), classSecond.toShort(), classThird, className)
                val owner = Class.forName(className[0] as String)
                val first = (-table[35]).toByte()
                val second = (-table[54]).toByte()
                val third = (keyIndexE and 0xbe).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeMethodName(first.toShort(), second.toShort(), third, methodName)
                state = owner.getMethod(methodName[0] as String, Integer.TYPE).invoke(null, *args) as Array<Any?>?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            now = (state!![0] as LongArray)[0]
        }
        val advanced = now + 4985L
        (state!![0] as LongArray)[0] = advanced
        var storeField = ReflectionCache.get(86474412)
        if (storeField == null) {
            val packed = ExpandableListView.getPackedPositionForGroup(0)
            val id = 961 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1)
            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val size = (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 18
            val length = PointF.length(0.0f, 0.0f)
            val tag = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar()
            val nameLength = keyBytesA!!.size.toByte()
            val nameStart = (nameLength - 4).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
            storeField = ReflectionCache.resolve(id, size, tag, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        val statusCode = this.statusCode
        val statusMessage = this.statusMessage
        val subStatusCode = this.subStatusCode
        // 107 is only the starting capacity. StringBuilder grows as needed, so longer property
        // values are still appended in full.
        val builder = StringBuilder(107)
        val openShift = (View.resolveSizeAndState(0, 0, 0) + 100).toByte()
        val openSize = (ViewConfiguration.getTapTimeout() shr 16) + 26
        val openOut = arrayOfNulls<Any>(1)
        decodeClassName(openShift, openSize, "", openOut)
        builder.append((openOut[0] as String).intern())
        builder.append(statusCode)
        val separatorShift = (17 - Gravity.getAbsoluteGravity(0, 0)).toByte()
        val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val separatorSize = 6 - (if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1)
        val separatorOut = arrayOfNulls<Any>(1)
        decodeClassName(separatorShift, separatorSize, "", separatorOut)
        val separatorHead = (separatorOut[0] as String).intern()
        val labelShift = ((ViewConfiguration.getWindowTouchSlop() shr 8) + 88).toByte()
        val labelSize = 64 - AndroidCharacter.getMirror('0').code
        val labelOut = arrayOfNulls<Any>(1)
        decodeClassName(labelShift, labelSize, "", labelOut)
        // messageLabel joins two decoded pieces. It is not appended here; it goes to
        // CryptoUtils.appendString together with the builder and the seed-derived value.
        val messageLabel = separatorHead + (labelOut[0] as String).intern()
        // This chain yields max(4 - |salted|, 0). highStep and lowPart + 1 are both the sign mask
        // of salted, so folded is 4 minus |salted|, and the top-bit mask replaces a negative
        // folded with 0. With salted 0 the value is 4, and with salted 2 or -2 it is 2.
        val seed = (state[1] as IntArray)[0]
        val squared = seed * seed - (-(1195066362 * seed)).inv() - 1
        val scaled = -(seed * -695329820)
        val sum = (squared xor scaled) + ((scaled and squared) shl 1)
        val salted = (sum xor 0xfea0a121.toInt()) + ((0xfea0a121.toInt() and sum) shl 1)
        val highPart = ((salted shr 17) - 65535) / 32768
        val highStep = ((highPart or 1) shl 1) - (highPart xor 1)
        val lowPart = ((salted shr 29) - 15) / 8
        val folded = -(((salted xor highStep) + ((highStep and salted) shl 1))
                xor ((lowPart xor 1) + ((lowPart and 1) shl 1))) + 4
        val topPart = ((folded shr 28) - 31) / 16
        CryptoUtils.appendString(folded and -(((topPart or 1) shl 1) - (topPart xor 1) + 1), 1204, 33712, messageLabel, builder)
        // append returns the same builder, so messageBuilder and subBuilder are builder itself,
        // and every piece lands in one buffer in the order appended.
        val messageBuilder = builder.append(statusMessage)
        val subShift = (33 - TextUtils.indexOf("", "", 0)).toByte()
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val subSize = 16 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
        val subOut = arrayOfNulls<Any>(1)
        decodeClassName(subShift, subSize, "", subOut)
        val subBuilder = messageBuilder.append((subOut[0] as String).intern()).append(subStatusCode)
        val closeShift = (Drawable.resolveOpacity(0, 0) + 23).toByte()
        val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
        val closeSize = 1 - (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1)
        val closeOut = arrayOfNulls<Any>(1)
        decodeClassName(closeShift, closeSize, "", closeOut)
        // The unpaired close piece and the filled builder go to a_2.o, and the String it returns
        // is what toString returns. The counter step after it does not affect that value.
        val text = a_2.o(subBuilder, closeOut[0] as String)
        stateCounterB = (stateCounterA + 49) % 128
        return text
    }

    companion object {
        /**
         * keyBytesA, keyBytesC and keyBytesD are the tables read by decodeFieldName,
         * decodeLookupName and decodeMethodName. The offset and index fields beside them are set
         * in the same init functions.
         */
        private var keyBytesA: ByteArray? = null
        private var keyOffsetB = 0
        private var keyBytesC: ByteArray? = null
        private var keyBytesD: ByteArray? = null
        private var keyIndexE = 0
        private var keyOffsetF = 0
        /**
         * sequenceCounter and sequenceIndex form a second counter pair. They are stepped only
         * inside decodeClassName and decodeValue, with the same add-a-constant-then-mod-128 rule,
         * and their parity picks branches there.
         */
        private var sequenceCounter = 0
        private var sequenceIndex = 0
        /**
         * stateCounterA and stateCounterB are stepped by the instance members, copy$default and
         * createSeedState. Every instance shares them, so calls on any header shift the parity
         * that later calls test.
         */
        private var stateCounterA = 0
        private var stateCounterB = 0
        /**
         * pairAlphabet and pairKey feed decodeClassName, and byteAlphabet and byteKey feed
         * decodeValue. Each is passed through a method resolved from ReflectionCache before it is
         * used, and the fields themselves are never rewritten.
         */
        private var pairAlphabet: CharArray? = null
        private var pairKey = '\u0000'
        private var byteAlphabet: CharArray? = null
        private var byteKey = 0
        /**
         * The initializer sets both flags to true and nothing in this class changes them.
         * decodeValue therefore always tries its byte-input path first.
         */
        private var useCharInput = false
        private var useByteInput = false

        /**
         * The order matters: keyIndexE is set to 0 here and then overwritten with 119 inside
         * initKeyD1. Because the companion initializer finishes before the class is first used,
         * the tables and counters are set before any member reads them.
         */
        init {
            keyIndexE = 0
            initKeyC()
            sequenceCounter = 0
            sequenceIndex = 1
            initKeyD1()
            initKeyA()
            stateCounterA = 0
            stateCounterB = 1
            pairAlphabet = charArrayOf()
            pairKey = '\u50dc'
            byteAlphabet = charArrayOf()
            byteKey = 334568145
            useCharInput = true
            useByteInput = true
        }

        /**
         * decodeLookupName produces count × 2 + 1 bytes. The first byte is start + 65, and each
         * later byte adds the next keyBytesC entry to the previous value, reading from index base
         * + 5 onwards. The bytes become chars through the String(byte[], hibyte) constructor with
         * high byte 0, so each byte maps to a char in 0..255. With count 0 the single byte start +
         * 65 is returned without reading the table.
         */
        private fun decodeLookupName(count: Byte, start: Byte, base: Short): String {
            var offset = base + 4
            val table = keyBytesC
            val last = count * 2
            var value = start + 65
            val decoded = ByteArray(last + 1)
            var position: Int
            if (table == null) {
                position = 0
                value = offset + last
            } else {
                position = 0
            }
            while (true) {
                decoded[position] = value.toByte()
                offset++
                if (position == last) {
                    return java.lang.String(decoded, 0).toString()
                }
                position++
                value += table!![offset]
            }
        }

        /**
         * createSeedState builds a new two-cell state for a given seed: cell 0 gets a fresh clock
         * reading, and cell 1 gets the xorshift of b_2.B applied to the seed. Along the way it
         * maintains a four-cell array in another static field (cache id 304659701). That array is
         * reused while a stamp field (cache id 307430264) lies within 1931 clock units of the
         * current reading, and rebuilt and restamped otherwise.
         */
        @JvmStatic
        fun createSeedState(seed: Int): Array<Any?> {
            val result = arrayOf<Any?>(LongArray(1), IntArray(1))
            val clockClassOffset = Color.blue(0) + 127
            val clockClassName = arrayOfNulls<Any>(1)
            decodeValue(clockClassOffset, null, null, "", clockClassName)
            val clockClass = Class.forName((clockClassName[0] as String).intern())
            val clockShift = (ExpandableListView.getPackedPositionType(0L) + 81).toByte()
            val clockSize = 15 - (KeyEvent.getMaxKeyCode() shr 16)
            val clockMethodName = arrayOfNulls<Any>(1)
            decodeClassName(clockShift, clockSize, "", clockMethodName)
            val clockMethod = (clockMethodName[0] as String).intern()
            var stampField = ReflectionCache.get(307430264)
            if (stampField == null) {
                val id = 653 - KeyEvent.normalizeMetaState(0)
                val size = ExpandableListView.getPackedPositionGroup(0L) + 19
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val tag = (19213 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)).toChar()
                val nameLength: Byte = 0
                val nameStart = nameLength
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
                stampField = ReflectionCache.resolve(id, size, tag, 613137060, fieldName[0] as String, null)
            }
            // getLong(null) reads the static stamp. The cached array is reused only when the stamp
            // is not -1 and stamp + 1931 is at least the current reading. For example, a stamp of
            // 10000 stays usable up to and including a reading of 11931.
            val stamp = (stampField as Field).getLong(null)
            var counts: Array<Any?>? = null
            if (stamp != -1L) {
                val currentClassOffset = TextUtils.indexOf("", '0', 0) + 128
                val currentClassName = arrayOfNulls<Any>(1)
                decodeValue(currentClassOffset, null, null, "", currentClassName)
                val currentClass = Class.forName((currentClassName[0] as String).intern())
                val currentShift = (KeyEvent.keyCodeFromString("") + 81).toByte()
                val currentSize = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 15
                val currentMethodName = arrayOfNulls<Any>(1)
                decodeClassName(currentShift, currentSize, "", currentMethodName)
                if (stamp + 1931L >= (currentClass.getDeclaredMethod((currentMethodName[0] as String).intern())
                        .invoke(null) as Long)
                ) {
                    stateCounterB = (stateCounterA + 113) % 128
                    var countsField = ReflectionCache.get(304659701)
                    if (countsField == null) {
                        val id = 653 - Drawable.resolveOpacity(0, 0)
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val size = 19 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                        val friction = ViewConfiguration.getScrollFriction()
                        val tag = (19214 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)).toChar()
                        val nameLength: Byte = 3
                        val nameStart = (nameLength - 3).toByte()
                        val fieldName = arrayOfNulls<Any>(1)
                        decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
                        countsField = ReflectionCache.resolve(id, size, tag, 619709737, fieldName[0] as String, null)
                    }
                    val cached = (countsField as Field).get(null) as Array<Any?>
                    // The reused array copies cells 1, 2 and 3 from the cached one and puts a
                    // seed-derived value in cell 0. The cached array itself is never written to on
                    // this path.
                    val fresh = arrayOfNulls<Any>(4)
                    val seedCell = IntArray(1)
                    fresh[0] = seedCell
                    val firstCell = IntArray(1)
                    fresh[1] = firstCell
                    val secondCell = IntArray(1)
                    fresh[2] = secondCell
                    val second = (cached[2] as IntArray)[0]
                    val first = (cached[1] as IntArray)[0]
                    val label = cached[3] as String
                    secondCell[0] = second
                    firstCell[0] = first
                    fresh[3] = label
                    val inverted = seed.inv()
                    val mixed = b_2.B(
                        (inverted or 0xffd39dcf.toInt()).inv() or ((0x386cf238 or seed).inv() or 0xc38308c3.toInt()),
                        369,
                        ((0xc7930dc7.toInt() or inverted).inv() or 0xfbc398cb.toInt()) * -369
                                + ((0xfbeffafb.toInt() or inverted) * -369 + 1848175190),
                        1978779842
                    )
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    seedCell[0] = folded xor (folded shl 5)
                    counts = fresh
                }
            }
            // On a miss, a reflectively constructed object and the seed go to
            // ManifestAttributeMissingException.`d$485ffb31`. Its result is stored as the new
            // cached array, and the stamp is set to the clock reading taken just after, so calls
            // within the next 1931 units reuse it.
            if (counts == null) {
                val created: Any?
                try {
                    val args = arrayOf<Any?>(458368974)
                    // The constructor handle is cached under id 1256231937 and, on a miss,
                    // resolved with a single int parameter type. newInstance receives 458368974 as
                    // that argument.
                    val cachedConstructor = ReflectionCache.get(1256231937)
                    created = ((if (cachedConstructor == null)
                        ReflectionCache.resolve(
                            Color.green(0) + 633, KeyEvent.getDeadChar(0, 0) + 20,
                            (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(), 2084056541, null,
                            arrayOf<Class<*>>(Integer.TYPE)
                        ) else cachedConstructor) as Constructor<*>).newInstance(*args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                counts = ManifestAttributeMissingException.`d$485ffb31`(seed, created)
                var countsField = ReflectionCache.get(304659701)
                if (countsField == null) {
                    val id = 653 - (ViewConfiguration.getTapTimeout() shr 16)
                    val size = 19 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                    val tag = ((ViewConfiguration.getScrollBarSize() shr 8) + 19213).toChar()
                    val nameLength: Byte = 3
                    val nameStart = (nameLength - 3).toByte()
                    val fieldName = arrayOfNulls<Any>(1)
                    decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
                    countsField = ReflectionCache.resolve(id, size, tag, 619709737, fieldName[0] as String, null)
                }
                (countsField as Field).set(null, counts)
                val current: Long
                try {
                    val timeClassOffset = 126 - ImageFormat.getBitsPerPixel(0)
                    val timeClassName = arrayOfNulls<Any>(1)
                    decodeValue(timeClassOffset, null, null, "", timeClassName)
                    val timeClass = Class.forName((timeClassName[0] as String).intern())
                    val timeShift = (Process.getGidForName("") + 82).toByte()
                    val timeSize = 15 - TextUtils.getTrimmedLength("")
                    val timeMethodName = arrayOfNulls<Any>(1)
                    decodeClassName(timeShift, timeSize, "", timeMethodName)
                    current = timeClass.getDeclaredMethod((timeMethodName[0] as String).intern()).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                // The reading is boxed as Long? because Field.set takes an Object. The stamp field
                // then holds the value just read, which the reuse test at the top compares
                // against.
                val stampValue: Long? = current
                var stampStore = ReflectionCache.get(307430264)
                if (stampStore == null) {
                    val nanos = SystemClock.elapsedRealtimeNanos()
                    val id = (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 652
                    val packed = ExpandableListView.getPackedPositionForGroup(0)
                    val size = (if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 19
                    val tag = (19213 - TextUtils.getOffsetBefore("", 0)).toChar()
                    val nameLength: Byte = 0
                    val nameStart = nameLength
                    val fieldName = arrayOfNulls<Any>(1)
                    decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
                    stampStore = ReflectionCache.resolve(id, size, tag, 613137060, fieldName[0] as String, null)
                }
                (stampStore as Field).set(null, stampValue)
                stateCounterB = (stateCounterA + 55) % 128
            }
            val firstCount = counts!![1]
            val firstValue = (firstCount as IntArray)[0]
            val secondCount = counts[2]
            val secondValue = (secondCount as IntArray)[0]
            // When cells 1 and 2 agree, execution moves straight on to the final clock reading.
            // When they differ, their xor and a second fixed Long are passed to a static method
            // resolved by decoded class and method names.
            if (secondValue == firstValue) {
                (counts[0] as IntArray)[0]
                secondCount[0]
                firstCount[0]
                counts[3] as String
            } else {
                ArrayList<String>().add(counts[3] as String)
                // toLong() sign-extends the Int xor before the fixed 64-bit constant is applied.
                // For example, first 5 and second 3 give 6, whose high half is zero, so combined's
                // high half is the constant's high half and its low half is 6.
                val combined = (firstValue xor secondValue).toLong() xor 0x8663ab7700000000UL.toLong()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = -2040288395L
                    args[0] = combined
                    val reportClassOffset = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 127
                    val reportClassName = arrayOfNulls<Any>(1)
                    decodeValue(reportClassOffset, null, null, "", reportClassName)
                    val reportClass = Class.forName((reportClassName[0] as String).intern())
                    val reportMethodOffset = 127 - ((Process.getThreadPriority(0) + 20) shr 6)
                    val reportMethodName = arrayOfNulls<Any>(1)
                    decodeValue(reportMethodOffset, null, null, "", reportMethodName)
                    val reportMethod = (reportMethodName[0] as String).intern()
                    val types = arrayOfNulls<Class<*>>(2)
                    types[0] = java.lang.Long.TYPE
                    types[1] = types[0]
                    reportClass.getMethod(reportMethod, *types).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (counts[0] as IntArray)[0]
                (counts[2] as IntArray)[0]
                (counts[1] as IntArray)[0]
                counts[3] as String
            }
            // Cell 0 gets a fresh reading from the clock method resolved at the top of this
            // function. Callers then use this reading as the base for their new expiry.
            val current = clockClass.getDeclaredMethod(clockMethod).invoke(null) as Long
            (result[0] as LongArray)[0] = current
            // Cell 1 uses the same b_2.B and xorshift pattern as the instance members, with the
            // seed both in the mixed first and third arguments and as the last argument.
            val inverted = seed.inv()
            val mixed = b_2.B(
                (inverted or 0x110fa24d).inv() or (0xb1dd283f.toInt() or seed).inv(),
                959,
                ((0xb1dd283f.toInt() or inverted).inv() or (seed or 0x110fa24d).inv()) * 959 - 1807924225,
                seed
            )
            val shifted = mixed xor (mixed shl 13)
            val folded = shifted xor (shifted ushr 17)
            (result[1] as IntArray)[0] = folded xor (folded shl 5)
            return result
        }

        /**
         * copy$default supports default arguments for copy. Each set bit in mask selects the
         * receiver's current value for that property, and a clear bit takes the passed value. Bit
         * value 1 governs statusCode and bit value 4 governs subStatusCode, while the
         * statusMessage test uses a seed-derived divisor. The shared state is refreshed by calling
         * createSeedState directly rather than through reflection.
         */
        @JvmStatic
        fun `copy$default`(
            header: ResponseHeader,
            newStatusCode: String?,
            newStatusMessage: String?,
            newSubStatusCode: String?,
            mask: Int,
            marker: Any?
        ): ResponseHeader {
            var cachedField = ReflectionCache.get(86474412)
            if (cachedField == null) {
                val id = 961 - View.resolveSize(0, 0)
                val size = 19 - TextUtils.indexOf("", "", 0, 0)
                val tag = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                val nameLength = keyBytesA!!.size.toByte()
                val nameStart = (nameLength - 4).toByte()
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
                cachedField = ReflectionCache.resolve(id, size, tag, 872400752, fieldName[0] as String, null)
            }
            val saved = (cachedField as Field).get(null) as Array<Any?>?
            var now: Long
            val state: Array<Any?>
            // When the saved state has expired or there is none, createSeedState(-805552673) is
            // called directly, and its cell 0 becomes the base for the new expiry.
            if (saved != null) {
                stateCounterB = (stateCounterA + 73) % 128
                val expiry = (saved[0] as LongArray)[0]
                now = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (expiry > now) {
                    state = arrayOfNulls(2)
                    val expiryCopy = LongArray(1)
                    state[0] = expiryCopy
                    val seedCell = IntArray(1)
                    state[1] = seedCell
                    expiryCopy[0] = (saved[0] as LongArray)[0]
                    // The seed input on this path is mask rather than an identity hash, passed
                    // through the same b_2.B and xorshift steps.
                    val inverted = mask.inv()
                    val mixed = b_2.B(
                        (0x2963e899 or inverted).inv() or 0x35ce9174,
                        216,
                        (0xeb73ee9b.toInt() or inverted) * -216 + ((mask or 0x2963e899).inv() * 216 - 449576635),
                        -805552673
                    )
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    seedCell[0] = folded xor (folded shl 5)
                } else {
                    state = createSeedState(-805552673)
                    now = (state[0] as LongArray)[0]
                }
            } else {
                state = createSeedState(-805552673)
                now = (state[0] as LongArray)[0]
            }
            val advanced = now + 4988L
            (state[0] as LongArray)[0] = advanced
            var storeField = ReflectionCache.get(86474412)
            if (storeField == null) {
                val id = 961 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                val size = (ViewConfiguration.getWindowTouchSlop() shr 8) + 19
                val tag = ExpandableListView.getPackedPositionGroup(0L).toChar()
                val nameLength = keyBytesA!!.size.toByte()
                val nameStart = (nameLength - 4).toByte()
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(nameLength.toInt(), nameStart, nameStart.toShort(), fieldName)
                storeField = ReflectionCache.resolve(id, size, tag, 872400752, fieldName[0] as String, null)
            }
            (storeField as Field).set(null, state)
            // The mask test runs after the state is stored. So even when a later step throws, the
            // refresh has already been written to the shared field.
            val statusCode: String?
            if ((mask and 1) != 0) {
                val turn = stateCounterB + 119
                stateCounterA = turn % 128
                if (turn % 2 != 0) {
                    header.statusCode
                    throw NullPointerException()
                }
                statusCode = header.statusCode
            } else {
                statusCode = newStatusCode
            }
            // This chain adds seed squared and two multiples of seed using the bitwise addition
            // forms and subtracts 785065895. It then combines the result with b_2.A and adds 2.
            // The final mask keeps folded only when it is non-negative, so the divisor below is
            // 631 × max(folded, 0).
            val seed = (state[1] as IntArray)[0]
            val squared = seed * seed
            val scaled = -(265553430 * seed)
            val sum = (squared and scaled) + (squared or scaled)
            val negated = -(seed * 2006995252)
            val salted = ((sum or negated) shl 1) - (negated xor sum) - 785065895
            val lowPart = ((salted shr 21) - 4095) / 2048
            val middle = salted shr 17
            val folded = -((salted - ((lowPart and 1) + (lowPart or 1)).inv() - 1)
                    xor b_2.A((middle or 0xffff0001.toInt()) shl 1, middle xor 0xffff0001.toInt(), 32768, -1)) + 2
            val top = folded shr 23
            val topPart = ((top xor 0xfffffc01.toInt()) + ((top and 0x3fe.inv()) shl 1)) / 512
            // If that masked value is 2, 2524 / 1262 is 2, so the test reads bit value 2 of mask,
            // between the statusCode bit 1 and the subStatusCode bit 4. With a value of 4 the
            // quotient would be 1, and the statusCode bit would be read instead.
            val statusMessage: String?
            if ((mask and (2524 / ((folded and -((((topPart or 1) shl 1) - (topPart xor 1)) - -1)) * 631))) != 0) {
                stateCounterB = (stateCounterA + 1) % 128
                statusMessage = header.statusMessage
            } else {
                statusMessage = newStatusMessage
            }
            val subStatusCode: String?
            if ((mask and 4) != 0) {
                val turn = stateCounterB + 101
                stateCounterA = turn % 128
                if (turn % 2 != 0) {
                    header.subStatusCode
                    throw NullPointerException()
                }
                subStatusCode = header.subStatusCode
            } else {
                subStatusCode = newSubStatusCode
            }
            // The !! checks mean a null passed for any slot that was not filled from the receiver
            // throws NullPointerException here. Otherwise the ordinary copy runs, with its own
            // refresh and a_2.t call.
            return header.copy(statusCode!!, statusMessage!!, subStatusCode!!)
        }

        /**
         * decodeFieldName rebuilds a field name from keyBytesA. The result has 1 - 4 × count
         * bytes; the first is 101 - base, and each next byte is the previous plus the next table
         * entry, starting at index start × 4 + 4. For count and start both -1 that is 5 bytes,
         * last index 4, reading entries 0 to 3. With count 0 a single byte is produced and no
         * entry is read.
         */
        private fun decodeFieldName(base: Int, count: Byte, start: Short, out: Array<Any?>) {
            var value = 101 - base
            val step = count * 4
            var offset = start * 4 + 4
            val table = keyBytesA
            val decoded = ByteArray(1 - step)
            val last = 0 - step
            var position: Int
            if (table == null) {
                value = last + offset
                offset++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                decoded[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    // String(decoded, 0) uses high byte 0, so each signed byte becomes the char of
                    // its unsigned value in 0..255.
                    out[0] = java.lang.String(decoded, 0).toString()
                    return
                }
                value += table!![offset]
                offset++
                position = next
            }
        }

        /**
         * decodeClassName produces a string of exactly length characters. An odd final character
         * is shifted back by shift, the rest are handled in pairs through the square table, and
         * finally every character is xored with 0x359a. The alphabet and the key come from
         * pairAlphabet and pairKey, each first passed through a method resolved from
         * ReflectionCache under id 982324106.
         */
        private fun decodeClassName(shift: Byte, length: Int, source: String?, out: Array<Any?>) {
            val input: Any?
            if (source != null) {
                val turn = sequenceIndex + 7
                sequenceCounter = turn % 128
                if (turn % 2 != 0) {
                    input = source.toCharArray()
                    61 / 0
                } else {
                    input = source.toCharArray()
                }
            } else {
                input = source
            }
            val chars = input as CharArray?
            val state = DecodeState2()
            // Each symbol of pairAlphabet is replaced by the char the resolved method returns for
            // its code, building a decoded copy. The companion field itself is left unchanged.
            var alphabet = pairAlphabet
            if (alphabet != null) {
                val size = alphabet.size
                val decodedAlphabet = CharArray(size)
                for (index in 0 until size) {
                    val symbol = alphabet[index]
                    val value: Char
                    try {
                        val args = arrayOf<Any?>(symbol.code)
                        var method = ReflectionCache.get(982324106)
                        if (method == null) {
                            val id = 1144 - View.getDefaultSize(0, 0)
                            val kind = View.getDefaultSize(0, 0) + 19
                            val tag = (61730 - ExpandableListView.getPackedPositionGroup(0L)).toChar()
                            val nameSeed: Byte = 0
                            method = ReflectionCache.resolve(
                                id, kind, tag, 206940758,
                                decodeLookupName(nameSeed, (nameSeed.toInt() or 0x39).toByte(), (-1).toShort()),
                                arrayOf<Class<*>>(Integer.TYPE)
                            )
                        }
                        value = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decodedAlphabet[index] = value
                }
                alphabet = decodedAlphabet
            }
            // The key goes through the same method. From here on, key.code acts as the width of
            // the square, so a cell at row r and column c is alphabet index r × key.code + c; for
            // example, with width 5, row 2 and column 3 is index 13.
            val rawKey = pairKey
            val key: Char
            try {
                val args = arrayOf<Any?>(rawKey.code)
                var method = ReflectionCache.get(982324106)
                if (method == null) {
                    val id = View.combineMeasuredStates(0, 0) + 1144
                    val kind = 18 - TextUtils.indexOf("", '0', 0)
                    val tag = (61730 - KeyEvent.keyCodeFromString("")).toChar()
                    val nameSeed: Byte = 0
                    method = ReflectionCache.resolve(
                        id, kind, tag, 206940758,
                        decodeLookupName(nameSeed, (nameSeed.toInt() or 0x39).toByte(), (-1).toShort()),
                        arrayOf<Class<*>>(Integer.TYPE)
                    )
                }
                key = (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val decoded = CharArray(length)
            val pairEnd: Int
            // For an odd length, the last character has no partner, so it is decoded alone by
            // subtracting shift, and the pair loop stops at length - 1. For length 5, pairEnd is 4
            // and index 4 is handled here.
            if (length % 2 != 0) {
                pairEnd = length - 1
                decoded[pairEnd] = chars!![pairEnd] - shift.toInt()
            } else {
                pairEnd = length
            }
            // Characters are decoded two at a time through a keyed square table.
            if (pairEnd > 1) {
                val turn = sequenceCounter + 5
                sequenceIndex = turn % 128
                // The starting pair index depends on the parity of sequenceCounter + 5: even turns
                // start at 1, odd turns at 0. The loop then steps by 2 until it reaches pairEnd.
                if (turn % 2 == 0) {
                    state.position = 1
                } else {
                    state.position = 0
                }
                while (true) {
                    val position = state.position
                    if (position >= pairEnd) {
                        break
                    }
                    val first = chars!![position]
                    state.firstChar = first
                    val next = position + 1
                    val second = chars[next]
                    state.secondChar = second
                    // A pair of equal characters bypasses the square: both are reduced by shift,
                    // and sequenceIndex is stepped.
                    if (first == second) {
                        decoded[position] = first - shift.toInt()
                        decoded[next] = second - shift.toInt()
                        sequenceIndex = (sequenceCounter + 43) % 128
                    } else {
                        val column: Int
                        try {
                            // The resolved method receives state and key.code in a fixed 13-slot
                            // pattern and returns a column number. The row and column fields of
                            // state are read only after this call.
                            val args = arrayOfNulls<Any>(13)
                            args[12] = state
                            args[11] = key.code
                            args[10] = state
                            args[9] = state
                            args[8] = key.code
                            args[7] = state
                            args[6] = state
                            args[5] = key.code
                            args[4] = state
                            args[3] = state
                            args[2] = key.code
                            args[1] = state
                            args[0] = state
                            var method = ReflectionCache.get(190660968)
                            if (method == null) {
                                val id = 50 - TextUtils.getOffsetBefore("", 0)
                                val kind = 17 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                                val tag = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                                val types = arrayOfNulls<Class<*>>(13)
                                types[0] = Any::class.java
                                types[1] = Any::class.java
                                val intType = Integer.TYPE
                                types[2] = intType
                                types[3] = Any::class.java
                                types[4] = Any::class.java
                                types[5] = intType
                                types[6] = Any::class.java
                                types[7] = Any::class.java
                                types[8] = intType
                                types[9] = Any::class.java
                                types[10] = Any::class.java
                                types[11] = intType
                                types[12] = Any::class.java
                                method = ReflectionCache.resolve(id, kind, tag, 1032190132, "", types)
                            }
                            column = (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        // When the returned column equals secondColumn, a second resolved method
                        // supplies the first character's index, and the second character is read
                        // at secondRow × key.code + secondColumn.
                        if (column == secondColumn) {
                            val index: Int
                            try {
                                val args = arrayOfNulls<Any>(11)
                                args[10] = state
                                args[9] = key.code
                                args[8] = state
                                args[7] = key.code
                                args[6] = key.code
                                args[5] = state
                                args[4] = state
                                args[3] = key.code
                                args[2] = key.code
                                args[1] = state
                                args[0] = state
                                var method = ReflectionCache.get(651151445)
                                if (method == null) {
                                    val id = 135 - TextUtils.getTrimmedLength("")
                                    val kind = 17 - View.MeasureSpec.getSize(0)
                                    val tag = (TextUtils.indexOf("", '0') + 52762).toChar()
                                    val types = arrayOfNulls<Class<*>>(11)
                                    types[0] = Any::class.java
                                    types[1] = Any::class.java
                                    val intType = Integer.TYPE
                                    types[2] = intType
                                    types[3] = intType
                                    types[4] = Any::class.java
                                    types[5] = Any::class.java
                                    types[6] = intType
                                    types[7] = intType
                                    types[8] = Any::class.java
                                    types[9] = intType
                                    types[10] = Any::class.java
                                    method = ReflectionCache.resolve(id, kind, tag, 269971849, "", types)
                                }
                                index = (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.secondRow * key.code + state.secondColumn
                            val at = state.position
                            decoded[at] = alphabet!![index]
                            decoded[at + 1] = alphabet[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // For pairs on the same row, both column values are replaced by a_2.b
                            // results computed with key.code before the lookup. Pairs on different
                            // rows and columns exchange columns, the first character taking the
                            // second's column and the second taking the first's, each keeping its
                            // own row.
                            if (firstRow == secondRow) {
                                val firstColumn = a_2.b(state.firstColumn, key.code, 1, key.code)
                                state.firstColumn = firstColumn
                                val shiftedColumn = a_2.b(secondColumn, key.code, 1, key.code)
                                state.secondColumn = shiftedColumn
                                val at = state.position
                                decoded[at] = alphabet!![firstRow * key.code + firstColumn]
                                decoded[at + 1] = alphabet[secondRow * key.code + shiftedColumn]
                            } else {
                                val secondIndex = secondRow * key.code + state.firstColumn
                                val at = state.position
                                decoded[at] = alphabet!![firstRow * key.code + secondColumn]
                                decoded[at + 1] = alphabet[secondIndex]
                            }
                        }
                    }
                    state.position += 2
                }
            }
            // The xor with 0x359a runs over every position, including the unpaired last one, so it
            // is the final step for all characters.
            for (index in 0 until length) {
                decoded[index] = (decoded[index].code xor 0x359a).toChar()
            }
            out[0] = String(decoded)
        }

        /**
         * initKeyA installs keyBytesA and keyOffsetB. The companion initializer calls it last of
         * the three, after initKeyC and initKeyD1, and every decodeFieldName call reads
         * keyBytesA's size.
         */
        @JvmStatic
        fun initKeyA() {
            keyBytesA = byteArrayOf()
            keyOffsetB = 64
        }

        /**
         * initKeyD1 also sets keyIndexE, which the members combine with and-masks such as 0xbe and
         * 0xa9 to build arguments for decodeMethodName.
         */
        @JvmStatic
        fun initKeyD1() {
            keyBytesD = byteArrayOf()
            keyIndexE = 119
        }

        /**
         * initKeyC installs the table read by decodeLookupName, which names the methods used to
         * decode alphabets and keys. The companion initializer runs it first of the three.
         */
        @JvmStatic
        fun initKeyC() {
            keyBytesC = byteArrayOf()
            keyOffsetF = 148
        }

        /**
         * decodeMethodName produces 55 - count bytes from keyBytesD. The first is 101 - base, and
         * each next byte is the previous plus a table entry minus 2, with entries read from index
         * start + 4 upwards. For count 52 that is three bytes: 101 - base, then that plus
         * table[start + 4] - 2, then that plus table[start + 5] - 2.
         */
        private fun decodeMethodName(start: Short, base: Short, count: Byte, out: Array<Any?>) {
            val length = 55 - count
            val first = 101 - base
            val table = keyBytesD
            var value = start + 4
            val decoded = ByteArray(length)
            run decode@{
                var step: Int
                var written: Int
                var position: Int
                if (table == null) {
                    step = first
                    written = 0
                    position = value
                } else {
                    val index = 0
                    written = index + 1
                    decoded[index] = first.toByte()
                    if (written == length) {
                        return@decode
                    }
                    step = table[value].toInt()
                    position = value
                    value = first
                }
                while (true) {
                    position++
                    val index = written
                    value = value + step - 2
                    written = index + 1
                    decoded[index] = value.toByte()
                    if (written == length) {
                        break
                    }
                    step = table!![position].toInt()
                }
            }
            out[0] = java.lang.String(decoded, 0).toString()
        }

        /**
         * decodeValue walks the input from its last element to its first: output position i takes
         * input element length - 1 - i, offsets it, looks the result up in the decoded alphabet
         * and subtracts key. For a 3-element input, positions 0, 1 and 2 read elements 2, 1 and 0.
         * Bytes add offset, while chars and codes subtract it, and the sources are tried in the
         * order bytes, chars, codes.
         */
        private fun decodeValue(offset: Int, charSource: String?, codes: IntArray?, byteSource: String?, out: Array<Any?>) {
            val bytes: ByteArray? = if (byteSource != null) (byteSource as java.lang.String).getBytes("") else null
            val input: Any?
            if (charSource != null) {
                val turn = sequenceIndex + 89
                sequenceCounter = turn % 128
                if (turn % 2 != 0) {
                    input = charSource.toCharArray()
                    80 / 0
                } else {
                    input = charSource.toCharArray()
                }
            } else {
                input = charSource
            }
            val chars = input as CharArray?
            val cursor = ByteCursor()
            // As in decodeClassName, each alphabet symbol is replaced through a resolved method,
            // here cached under id 1407859033, giving a decoded copy. The two parity branches
            // build the same sized array.
            var alphabet = byteAlphabet
            if (alphabet != null) {
                val turn = sequenceCounter + 93
                sequenceIndex = turn % 128
                val size: Int
                val decodedAlphabet: CharArray
                if (turn % 2 == 0) {
                    size = alphabet.size
                    decodedAlphabet = CharArray(size)
                } else {
                    size = alphabet.size
                    decodedAlphabet = CharArray(size)
                }
                for (index in 0 until size) {
                    val symbol = alphabet[index]
                    val value: Char
                    try {
                        val args = arrayOf<Any?>(symbol.code)
                        var method = ReflectionCache.get(1407859033)
                        if (method == null) {
                            val id = (ViewConfiguration.getEdgeSlop() shr 16) + 208
                            val kind = 18 - TextUtils.indexOf("", '0', 0)
                            val tag = ((Process.getThreadPriority(0) + 20) shr 6).toChar()
                            val nameSeed: Byte = 0
                            val nameStart = (nameSeed + 3).toByte()
                            method = ReflectionCache.resolve(
                                id, kind, tag, 1697808517,
                                decodeLookupName(nameSeed, nameStart, (nameStart - 4).toByte().toShort()),
                                arrayOf<Class<*>>(Integer.TYPE)
                            )
                        }
                        value = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decodedAlphabet[index] = value
                }
                alphabet = decodedAlphabet
            }
            // byteKey is turned into the Int key by another resolved method, cached under id
            // 234821115. Every output char is then its alphabet entry minus this key.
            val rawKey = byteKey
            val key: Int
            try {
                val args = arrayOf<Any?>(rawKey)
                var method = ReflectionCache.get(234821115)
                if (method == null) {
                    val id = 1163 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                    val kind = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 20
                    val tag = (53157 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()
                    val nameSeed: Byte = 0
                    val nameStart = nameSeed
                    method = ReflectionCache.resolve(
                        id, kind, tag, 992455719,
                        decodeLookupName(nameSeed, nameStart, (nameStart - 1).toByte().toShort()),
                        arrayOf<Class<*>>(Integer.TYPE)
                    )
                }
                key = (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (useByteInput) {
                val turn = sequenceIndex + 65
                sequenceCounter = turn % 128
                val decoded: CharArray
                if (turn % 2 != 0) {
                    cursor.length = bytes!!.size
                    decoded = CharArray(cursor.length)
                } else {
                    cursor.length = bytes!!.size
                    decoded = CharArray(cursor.length)
                }
                cursor.index = 0
                while (true) {
                    val index = cursor.index
                    var last = cursor.length
                    if (index >= last) {
                        out[0] = String(decoded)
                        return
                    }
                    // last becomes length - 1, so last - index mirrors the output position. Bytes
                    // are signed, so the alphabet index is the signed byte plus offset and must
                    // land inside the alphabet.
                    last--
                    decoded[index] = (alphabet!![bytes[last - index] + offset].code - key).toChar()
                    // The cursor is advanced by the resolved two-argument method, not inside this
                    // loop, so the loop ends only once that call has moved cursor.index up to
                    // cursor.length.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var method = ReflectionCache.get(-506134966)
                        if (method == null) {
                            val id = MotionEvent.axisFromString("") + 190
                            val kind = TextUtils.indexOf("", '0', 0) + 20
                            val tag = (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                            val nameSeed: Byte = 0
                            val nameStart = (nameSeed + 2).toByte()
                            method = ReflectionCache.resolve(
                                id, kind, tag, -687061098,
                                decodeLookupName(nameSeed, nameStart, (nameStart - 3).toByte().toShort()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            if (useCharInput) {
                val turn = sequenceIndex + 83
                sequenceCounter = turn % 128
                val decoded: CharArray
                if (turn % 2 != 0) {
                    cursor.length = chars!!.size
                    decoded = CharArray(cursor.length)
                } else {
                    cursor.length = chars!!.size
                    decoded = CharArray(cursor.length)
                }
                cursor.index = 0
                while (true) {
                    val index = cursor.index
                    var last = cursor.length
                    if (index >= last) {
                        out[0] = String(decoded)
                        return
                    }
                    // In the char path, the alphabet index is the char's code minus offset. The
                    // same reversed walk and key subtraction apply, and the cursor again advances
                    // through the resolved method.
                    last--
                    decoded[index] = (alphabet!![chars[last - index].code - offset].code - key).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var method = ReflectionCache.get(-506134966)
                        if (method == null) {
                            val id = 188 - TextUtils.lastIndexOf("", '0', 0, 0)
                            val kind = 19 - TextUtils.getOffsetBefore("", 0)
                            val cpuTime = Process.getElapsedCpuTime()
                            val tag = ((if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) - 1).toChar()
                            val nameSeed: Byte = 0
                            val nameStart = (nameSeed + 2).toByte()
                            method = ReflectionCache.resolve(
                                id, kind, tag, -687061098,
                                decodeLookupName(nameSeed, nameStart, (nameStart - 3).toByte().toShort()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // The codes path advances the cursor itself, one step per character, and stores the
            // decoded string once after the loop. codes must be non-null here.
            cursor.length = codes!!.size
            val decoded = CharArray(cursor.length)
            cursor.index = 0
            sequenceCounter = (sequenceIndex + 47) % 128
            while (true) {
                var index = cursor.index
                var last = cursor.length
                if (index >= last) {
                    break
                }
                last--
                decoded[index] = (alphabet!![codes[last - index] - offset].code - key).toChar()
                index++
                cursor.index = index
            }
            out[0] = String(decoded)
        }
    }
}
