/*
 * Holds the five values that identify a credential (card number, hex value, identifier format,
 * keyset and recognition type) and offers data-class style accessors, copy, equals, hashCode and
 * toString over them. Every member starts the same way. It reads a two-slot array from a static
 * field found through ReflectionCache. If the array's stored limit is still above the Long
 * returned by MethodTable.methods[0], it builds a fresh array with a new tag; otherwise it fetches
 * a replacement from a static method called by reflection. It then moves the limit a few thousand
 * units forward and writes the array back. Several members also reduce the tag to a small value
 * that feeds a helper call or a decision. Class names, method names and labels are built at run
 * time by the companion's decoders from tables, keys and counters set in the companion
 * initializer, and the flowCounter pair is shared by all instances.
 */
package com.selbevia.origo.sso.response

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
import com.guard.runtime.CipherState2
import com.guard.runtime.DecodeState3
import com.guard.runtime.cache.MethodTable
import com.guard.runtime.cache.ReflectionCache
import outline.OutlinedCalls
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Identifiers of a credential. Every member first refreshes the shared check state
 * that is kept behind a reflectively resolved static field.
 */
class CredentialIdentifiers @Throws(
    ClassNotFoundException::class,
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
) constructor(
    cardNumber: Int,
    hexValue: String,
    identifierFormat: String,
    keyset: String,
    recognitionType: String
) {
    /**
     * Set once from the constructor argument and never reassigned. component1 and getCardNumber
     * return it unchanged. It is also the first field compared in equals, the first term of
     * hashCode and the first value appended in toString.
     */
    private val cardNumber: Int
    /**
     * Returned by component2 and getHexValue. The constructor passes the same argument as the last
     * parameter of its ReflectionHelper.checkValue call before storing it.
     */
    private val hexValue: String
    /**
     * Returned by component3 and getIdentifierFormat. It is the only field whose mismatch in
     * equals is answered through the tag arithmetic rather than a plain false.
     */
    private val identifierFormat: String
    /**
     * Returned by component4 and getKeyset. copy checks the keyset argument it receives, not this
     * stored value, before building the new instance.
     */
    private val keyset: String
    /**
     * Returned by component5 and getRecognitionType. It is compared last in equals and its
     * hashCode is the final term added in hashCode.
     */
    private val recognitionType: String

    /**
     * The five properties are assigned only at the end of this block, after the shared state has
     * been refreshed and the check call has returned. Any exception thrown by a reflective step or
     * by the check therefore stops construction and leaves no partly built instance.
     */
    init {
        // Looks up the cached Field under a fixed key. The name is decoded and resolved only on a
        // cache miss, and the same key is looked up again before the write-back further down.
        var checkField = ReflectionCache.lookup(86474412)
        if (checkField == null) {
            // TextUtils.getOffsetBefore on an empty string at offset 0 returns 0, and
            // Color.argb(0, 0, 0, 0) is 0. So first is 961 and second is 19, and
            // TextUtils.getTrimmedLength of an empty string gives a zero char for marker.
            val first = 961 - TextUtils.getOffsetBefore("", 0)
            val second = 19 - Color.argb(0, 0, 0, 0)
            val marker = TextUtils.getTrimmedLength("").toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            // Single-slot array used as an out parameter. decodeStringA writes its result into
            // index 0 instead of returning it, and the caller casts that slot to String.
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
            // ReflectionCache.resolve receives the three derived values, a fixed key, the decoded
            // field name and null in the last position. Its result is cast to
            // java.lang.reflect.Field before use.
            checkField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
        }
        // Field.get with a null receiver reads a static field. The nullable cast lets a
        // never-written field come back as null, which skips the reuse branch and leads straight
        // to the reflective fetch.
        val stored = (checkField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        // The state is built here while the stored value is ahead, otherwise it is fetched reflectively.
        if (stored != null) {
            // Slot 0 of the stored array is a one-element LongArray. It holds the limit that the
            // previous member call wrote there.
            val expiry = (stored[0] as LongArray)[0]
            // MethodTable.methods[0] is invoked statically with no arguments. Its Long result is
            // kept in now and becomes the base of the new limit when the stored limit is still
            // ahead.
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            // Only a limit strictly greater than now is reused. An equal or smaller limit falls
            // through to the fetch, just as a null array does.
            if (expiry > now) {
                // A new two-slot array is built instead of the stored one being changed in place.
                // Slot 0 receives a copy of the old limit, and slot 1 receives a freshly computed
                // tag.
                val created = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                created[0] = times
                val tags = IntArray(1)
                created[1] = tags
                times[0] = (stored[0] as LongArray)[0]
                // In this constructor the arguments given to b_2.B mix in cardNumber. The tag here
                // therefore depends on the card number, whereas most instance members seed b_2.B
                // from System.identityHashCode of the instance.
                val seed = b_2.B(
                    (0xff7fae17.toInt() or cardNumber).inv(), -1504,
                    ((0xfc3aac07.toInt() or cardNumber).inv() or 0x3450210) * 1504 - 1158941731, -630502949
                )
                // The three steps xor the value with itself shifted left by 13, then unsigned
                // right by 17, then left by 5, which is the xorshift32 step. Each step is
                // invertible, so a non-zero seed always gives a non-zero tag and a zero seed stays
                // zero.
                val shiftedLeft = seed xor (seed shl 13)
                val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                tags[0] = shiftedRight xor (shiftedRight shl 5)
                state = created
            }
        }
        // Reached when no array is stored or its limit has passed. The replacement array comes
        // from a public static method whose class and method names are decoded at run time.
        if (state == null) {
            state = try {
                // Spread into invoke as the single Int argument, matching the Int::class.java
                // parameter type used in getMethod below.
                val args = arrayOf<Any?>(1804657067)
                // Shifting a configuration value right by 16 leaves 0 for any value below 65536.
                // In that case classKey is 17957, which decodeStringWithKey uses as its key.
                val classKey = (ViewConfiguration.getFadingEdgeLength() shr 16) + 17957
                val className = arrayOfNulls<Any>(1)
                decodeStringWithKey("", classKey, className)
                // intern() returns the canonical String for the decoded name. Class.forName then
                // loads the class through the caller's class loader and throws
                // ClassNotFoundException, caught below, if no such class exists.
                val holder = Class.forName((className[0] as String).intern())
                val table = decodeTableD
                // decodeTableD supplies both seed bytes for the method-name decode. The !!
                // assertion throws NullPointerException if the table reference was cleared after
                // the companion initializer set it.
                val first = table!![8]
                val count = table[5]
                val methodName = arrayOfNulls<Any>(1)
                // The index seed is count with the bits 0x59 set, narrowed to Byte and widened to
                // Short. Only the low eight bits of the or survive into decodeStringD.
                decodeStringD(first.toInt(), count, (count.toInt() or 0x59).toByte().toShort(), methodName)
                // getMethod finds public methods only, including inherited ones. The value
                // returned by the invocation is cast to Array<Any?>, and the cast throws if the
                // method returns anything else.
                holder.getMethod(methodName[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
            } catch (t: Throwable) {
                // Method.invoke wraps an exception thrown by the target in
                // InvocationTargetException. Rethrowing the cause surfaces the original exception,
                // while a throwable without a cause, such as a failed lookup, is rethrown
                // unchanged.
                throw t.cause ?: t
            }
            // On the fetch path the fetched array's own slot 0 becomes the base for the new limit,
            // replacing the reading taken above.
            now = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = now + 4957L
        // Slot 0 now holds the base plus 4957. Each member uses its own increment between 4857 and
        // 5037, so the window left after a call depends on which member ran last. The array is
        // written back through the field found by this second lookup.
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val first = Color.argb(0, 0, 0, 0) + 961
            val minVolume = AudioTrack.getMinVolume()
            // AudioTrack.getMinVolume returns 0.0, so the sign expression is 0 and second is 19,
            // the same value as in the read lookup.
            val second = 19 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
            val marker = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
            storeField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // By now the state has been written back, so later calls on any instance see this limit
        // and tag. The label for the check is decoded in two pieces, first through
        // decodeStringWithKey with prefixKey.
        val prefixKey = 27011 - (ViewConfiguration.getFadingEdgeLength() shr 16)
        val prefix = arrayOfNulls<Any>(1)
        decodeStringWithKey("", prefixKey, prefix)
        val prefixText = (prefix[0] as String).intern()
        val mixSeed = KeyEvent.getDeadChar(0, 0) - 1075148490
        // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216 as an Int, so startKey is -16777243
        // + 16777216 = -27.
        val startKey = -16777243 - Color.rgb(0, 0, 0)
        val xorKey = (19 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toByte()
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        // compareTo gives 1 for a positive zoom-controls timeout, which makes addend 49, and 0 for
        // a zero timeout, which makes it 48.
        val addend = (zoomControlsTimeout.compareTo(0L) + 48).toShort()
        val offsetKey = 1998943419 - Color.blue(0)
        val suffix = arrayOfNulls<Any>(1)
        decodeStringWithTable(mixSeed, startKey, xorKey, addend, offsetKey, suffix)
        // The label handed to the check is the interned prefix followed by the interned suffix
        // produced by decodeStringWithTable.
        val label = prefixText + (suffix[0] as String).intern()
        // The tag is read from the array just written back, so the value computed next depends on
        // the tag produced or fetched during this call.
        val tag = (state[1] as IntArray)[0]
        // squared and scaled are combined with (a xor b) + ((a and b) shl 1), which equals a + b,
        // because xor is the sum without carries and the shifted and term adds the carries back.
        // For example, 6 and 3 give 5 + 4 = 9. All products here wrap modulo 2^32.
        val squared = tag * tag
        val scaled = -(1810569185 * tag)
        val sum = (squared xor scaled) + ((squared and scaled) shl 1)
        // -(tag * -1031817629) equals tag * 1031817629 under Int wrapping, so linear is a positive
        // multiple of tag modulo 2^32.
        val linear = -(tag * -1031817629)
        // ((a or b) shl 1) - (a xor b) is another form of a + b, since a or b equals (a xor b) +
        // (a and b). So total is sum + linear, and mixed is total plus 0xf9a06084 read as a signed
        // Int.
        val total = ((sum or linear) shl 1) - (linear xor sum)
        val mixed = ((total or 0xf9a06084.toInt()) shl 1) - (0xf9a06084.toInt() xor total)
        // mixed shr 20 lies in -2048..2047. After 8191 is subtracted, the value is -8192 or less
        // exactly when mixed is negative, so dividing by 4096 with truncation toward zero gives -2
        // for negative mixed and -1 otherwise.
        val high = ((mixed shr 20) - 8191) / 4096
        // (x xor 1) + ((x and 1) shl 1) is x + 1. It turns -2 or -1 into the sign mask of mixed,
        // -1 for negative values and 0 otherwise.
        val highFlag = (high xor 1) + ((high and 1) shl 1)
        val upper = mixed shr 23
        // 0x3fe.inv() is the same value as 0xfffffc01, -1023, so the numerator is upper - 1023
        // with upper in -256..255. Dividing by 512 again gives -2 for negative mixed and -1
        // otherwise, and adding 1 on the next line yields the same sign mask.
        val upperPart = ((upper xor 0xfffffc01.toInt()) + ((upper and 0x3fe.inv()) shl 1)) / 512
        // With s the sign mask, (mixed + s) xor s is the absolute value of mixed, so folded is 1 -
        // |mixed|. For example, mixed = 5 and mixed = -5 both give -4, and mixed = 0 gives 1. For
        // Int.MIN_VALUE the negation overflows and folded stays negative.
        val folded = -(((mixed xor highFlag) + ((highFlag and mixed) shl 1)) xor ((upperPart and 1) + (upperPart or 1))) + 1
        // folded shr 26 lies in -32..31, so subtracting 127 and dividing by 64 gives -2 for
        // negative folded and -1 otherwise. topFlag is therefore the sign mask of folded.
        val top = ((folded shr 26) - 127) / 64
        val topFlag = (top xor 1) + ((top and 1) shl 1)
        // -(topFlag + 1) is 0 for negative folded and -1 otherwise, so the first argument is
        // folded clamped below at 0. It is 1 when mixed is 0 and 0 for every other mixed.
        // ReflectionHelper.checkValue receives it with two fixed Ints, the label and the
        // constructor's hexValue.
        ReflectionHelper.checkValue(folded and -(((topFlag or 1) shl 1) - (topFlag xor 1)), 1794, 21528, label, hexValue)
        // Assignments happen only after the check call has returned normally.
        this.cardNumber = cardNumber
        this.hexValue = hexValue
        this.identifierFormat = identifierFormat
        this.keyset = keyset
        this.recognitionType = recognitionType
    }

    /**
     * Returns cardNumber after the shared refresh. step takes flowCounter plus 89, and its
     * remainder mod 128 is stored in flowCounterNext. The parity of step chooses which of two
     * lookup sequences reads the stored array.
     */
    fun component1(): Int {
        // Both counters start at 0 and 1 and every update takes a sum modulo 128, so they always
        // stay within 0..127.
        val step = flowCounter + 89
        flowCounterNext = step % 128
        val stored: Array<Any?>?
        if (step % 2 == 0) {
            var checkField = ReflectionCache.lookup(86474412)
            if (checkField == null) {
                val first = TextUtils.lastIndexOf("", '0', 0) + 962
                val second = ExpandableListView.getPackedPositionChild(0L) + 20
                val marker = View.resolveSize(0, 0).toChar()
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val fieldName = arrayOfNulls<Any>(1)
                decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
                checkField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
            }
            stored = (checkField as Field).get(null) as Array<Any?>?
            val trap = 81 / 0
        } else {
            // Path taken for odd step. The lookup key and resolve arguments match the other sites.
            // View.combineMeasuredStates(0, 0) and View.getDefaultSize(0, 0) are 0, and
            // ImageFormat.getBitsPerPixel(0) is -1 for the unknown format, so the values are 961,
            // 19 and a zero char.
            var checkField = ReflectionCache.lookup(86474412)
            if (checkField == null) {
                val first = View.combineMeasuredStates(0, 0) + 961
                val second = 19 - View.getDefaultSize(0, 0)
                val marker = (ImageFormat.getBitsPerPixel(0) + 1).toChar()
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val fieldName = arrayOfNulls<Any>(1)
                decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
                checkField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
            }
            stored = (checkField as Field).get(null) as Array<Any?>?
        }
        var now = 0L
        var state: Array<Any?>? = null
        // Same reuse rule as the constructor: the stored limit is compared with a fresh reading
        // from MethodTable.methods[0], and a new array is built only while the limit is ahead.
        if (stored != null) {
            val expiry = (stored[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val created = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                created[0] = times
                created[1] = IntArray(1)
                times[0] = (stored[0] as LongArray)[0]
                // Here b_2.B is seeded from System.identityHashCode(this), so two instances that
                // compare equal can still receive different tags.
                val identity = System.identityHashCode(this)
                val inverted = identity.inv()
                val masked = (0x1c7f5ca4 or inverted).inv()
                val seed = b_2.B(
                    0xbd4ce296.toInt() or masked, 712,
                    ((identity or 0x5eff5ded).inv() or (inverted or 0xbd7ffeb6.toInt()).inv()) * -712
                            + ((0x42800149 or masked) * -712 - 1625121291), 125417483
                )
                val shiftedLeft = seed xor (seed shl 13)
                val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                (created[1] as IntArray)[0] = shiftedRight xor (shiftedRight shl 5)
                state = created
            }
        }
        if (state == null) {
            // Counter bookkeeping only. The fetch that follows does not read the counters.
            flowCounter = (flowCounterNext + 17) % 128
            state = try {
                // Each member passes its own fixed Int to the reflected method. In this member it
                // equals the last argument given to b_2.B above.
                val args = arrayOf<Any?>(125417483)
                val table = decodeTableD
                val first = table!![109]
                // Negating a Byte yields an Int, and toByte narrows it back, so negating -128
                // wraps to -128.
                val count = (-table[28]).toByte()
                val start = table[21]
                val className = arrayOfNulls<Any>(1)
                decodeStringD(first.toInt(), count, start.toShort(), className)
                // Unlike the constructor, which decodes the class name through
                // decodeStringWithKey, this path decodes it from decodeTableD with decodeStringD.
                val holder = Class.forName(className[0] as String)
                val methodFirst = (-table[54]).toByte()
                val methodCount = table[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeStringD(methodFirst.toInt(), methodCount, (methodCount.toInt() or 0x1e).toByte().toShort(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            now = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = now + 4862L
        // Slot 0 now holds the base plus 4862. This second lookup finds the field through which
        // the array is written back before cardNumber is returned.
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val length = PointF.length(0.0f, 0.0f)
            val first = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 961
            val second = KeyEvent.getModifierMetaStateMask().toByte() + 20
            val marker = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
            storeField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // The returned value never depends on the state. The refresh is a side effect that every
        // call performs first.
        return cardNumber
    }

    /**
     * Returns hexValue. Unlike component1, it has no parity split before the read, and it changes
     * flowCounterNext only when a stored array exists.
     */
    fun component2(): String {
        var checkField = ReflectionCache.lookup(86474412)
        if (checkField == null) {
            val first = View.combineMeasuredStates(0, 0) + 961
            // TextUtils.indexOf finds nothing in an empty string and returns -1, so second is 19,
            // matching the other lookup sites.
            val second = TextUtils.indexOf("", '0', 0) + 20
            // MeasureSpec.getSize(0) is 0, so marker is a zero char.
            val marker = View.MeasureSpec.getSize(0).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
            checkField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
        }
        val stored = (checkField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (stored != null) {
            // Counter update on the stored-array path only. It has no effect on which array is
            // chosen.
            flowCounterNext = (flowCounter + 35) % 128
            val expiry = (stored[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val created = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                created[0] = times
                created[1] = IntArray(1)
                times[0] = (stored[0] as LongArray)[0]
                // The seed again comes from the instance's identity hash, mixed with this member's
                // own constants before b_2.B is called.
                val identity = System.identityHashCode(this)
                val seed = b_2.B(
                    (identity or 0xfeccffef.toInt()).inv(), 566,
                    ((0xee80fea7.toInt() or identity).inv() or 0x104c0148) * -566 + 1732071229, 1707115694
                )
                val shiftedLeft = seed xor (seed shl 13)
                val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                (created[1] as IntArray)[0] = shiftedRight xor (shiftedRight shl 5)
                state = created
            }
        }
        if (state == null) {
            // Two chained updates: flowCounter is derived from the flowCounterNext just computed,
            // so swapping these lines would change both values.
            flowCounterNext = (flowCounter + 63) % 128
            flowCounter = (flowCounterNext + 109) % 128
            state = try {
                val args = arrayOf<Any?>(1707115694)
                val table = decodeTableD
                val first = table!![109]
                // count is the first table byte with the bits 0x1c set, narrowed to Byte. It
                // serves as both the length and the index seed of the class-name decode.
                val count = (first.toInt() or 0x1c).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeStringD(first.toInt(), count, count.toShort(), className)
                val holder = Class.forName(className[0] as String)
                val methodFirst = table[114]
                val methodCount = table[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeStringD(methodFirst.toInt(), methodCount, (methodCount.toInt() or 0x59).toByte().toShort(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            // The fetched array's slot 0 is the base. The limit is then set 5018 past it.
            now = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = now + 5018L
        // Lookup for the write-back. It resolves the field again only if the cache entry is still
        // missing.
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val first = 961 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
            val second = 19 - Gravity.getAbsoluteGravity(0, 0)
            // TypedValue.complexToFloat(0) is 0.0, so the sign expression and the marker both come
            // out as zero.
            val complexToFloat = TypedValue.complexToFloat(0)
            val marker = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
            storeField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // Returns the stored hexValue unchanged.
        return hexValue
    }

    /**
     * Returns identifierFormat. It updates flowCounter before the reuse test, again on the fetch
     * path, and once more before returning.
     */
    fun component3(): String {
        var checkField = ReflectionCache.lookup(86474412)
        if (checkField == null) {
            val first = View.combineMeasuredStates(0, 0) + 961
            // TextUtils.indexOf on an empty string returns -1, so 18 - (-1) gives 19.
            val second = 18 - TextUtils.indexOf("", '0', 0)
            val marker = (ViewConfiguration.getTouchSlop() shr 8).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
            checkField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
        }
        val stored = (checkField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (stored != null) {
            // Counter update placed before the reuse test. It runs only when an array is stored.
            flowCounter = (flowCounterNext + 81) % 128
            val expiry = (stored[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val created = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                created[0] = times
                created[1] = IntArray(1)
                times[0] = (stored[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val seed = b_2.B(
                    (identity.inv() or 0x33560add).inv() or 0x8886520, 191,
                    ((identity or 0x33560add).inv() or 0x2bdc6f30) * 191 - 219307809, -1704156672
                )
                val shiftedLeft = seed xor (seed shl 13)
                val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                (created[1] as IntArray)[0] = shiftedRight xor (shiftedRight shl 5)
                state = created
            }
        }
        if (state == null) {
            flowCounter = (flowCounterNext + 121) % 128
            state = try {
                val args = arrayOf<Any?>(-1704156672)
                // The class name comes from decodeStringWithKey with this member's key. The method
                // name comes from decodeTableD, as in the other members.
                val classKey = TextUtils.indexOf("", "", 0, 0) + 44483
                val className = arrayOfNulls<Any>(1)
                decodeStringWithKey("", classKey, className)
                val holder = Class.forName((className[0] as String).intern())
                val table = decodeTableD
                val first = table!![114]
                val count = table[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeStringD(first.toInt(), count, (count.toInt() or 0x59).toByte().toShort(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            now = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = now + 4888L
        // Slot 0 now holds the base plus 4888. The array is written back through the field this
        // lookup returns.
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val first = (KeyEvent.getMaxKeyCode() shr 16) + 961
            val second = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 19
            val marker = TextUtils.indexOf("", "", 0, 0).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
            storeField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // The property is copied to a local before the final counter update, so that update cannot
        // affect the returned value.
        val identifierFormat = this.identifierFormat
        flowCounter = (flowCounterNext + 103) % 128
        return identifierFormat
    }

    /**
     * Returns keyset. Its starting step adds 123 to flowCounter, and the parity of step selects
     * the path that refreshes the state.
     */
    fun component4(): String {
        val step = flowCounter + 123
        flowCounterNext = step % 128
        if (step % 2 == 0) {
            var checkField = ReflectionCache.lookup(86474412)
            if (checkField == null) {
                val first = Drawable.resolveOpacity(0, 0) + 961
                val second = 18 - TextUtils.lastIndexOf("", '0', 0, 0)
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val marker = packedPositionForGroup.compareTo(0L).toChar()
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val fieldName = arrayOfNulls<Any>(1)
                decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
                checkField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
            }
            val discarded = (checkField as Field).get(null) as Array<Any?>?
            throw NullPointerException()
        }
        // Lookup used on the refreshing path. SystemClock.elapsedRealtimeNanos is positive on a
        // running device, so compareTo gives 1 and first is 961.
        var checkField = ReflectionCache.lookup(86474412)
        if (checkField == null) {
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val first = elapsedRealtimeNanos.compareTo(0L) + 960
            val second = 19 - KeyEvent.normalizeMetaState(0)
            // MotionEvent.axisFromString returns -1 for a name it does not know, so -1 - (-1)
            // gives a zero char.
            val marker = (-1 - MotionEvent.axisFromString("")).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
            checkField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
        }
        val stored = (checkField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (stored != null) {
            val expiry = (stored[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val created = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                created[0] = times
                created[1] = IntArray(1)
                times[0] = (stored[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                // masked combines the identity hash with fixed masks. It appears twice in the
                // b_2.B arguments: once multiplied by -496 and once by 992.
                val masked = (0xea4f7574.toInt() or identity).inv() or 0x1808a82
                val seed = b_2.B(
                    identity or 0x4981ef82, 496,
                    (masked or (identity.inv() or 0x5db1ef8b).inv()) * -496 + (masked * 992 - 312082211), -2076287893
                )
                val shiftedLeft = seed xor (seed shl 13)
                val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                (created[1] as IntArray)[0] = shiftedRight xor (shiftedRight shl 5)
                state = created
            }
        }
        if (state == null) {
            state = try {
                val args = arrayOf<Any?>(-2076287893)
                val table = decodeTableD
                val first = table!![109]
                val start = table[5]
                val className = arrayOfNulls<Any>(1)
                // The length given to decodeStringD is the first table byte with 0x34 set,
                // narrowed to Byte. The index seed is another byte of the same table.
                decodeStringD(first.toInt(), (first.toInt() or 0x34).toByte(), start.toShort(), className)
                val holder = Class.forName(className[0] as String)
                val methodFirst = (-table[54]).toByte()
                val methodCount = table[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeStringD(methodFirst.toInt(), methodCount, (methodCount.toInt() or 0x1e).toByte().toShort(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            now = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = now + 4993L
        // Slot 0 now holds the base plus 4993. The array is written back through the field this
        // lookup returns.
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val first = 961 - (ViewConfiguration.getFadingEdgeLength() shr 16)
            val second = -16777197 - Color.rgb(0, 0, 0)
            val marker = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
            storeField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // keyset is copied to a local before the trailing counter update and returned from there.
        val keyset = this.keyset
        val endStep = flowCounterNext + 59
        flowCounter = endStep % 128
        if (endStep % 2 != 0) {
            throw NullPointerException()
        }
        return keyset
    }

    /**
     * Returns recognitionType. Its starting step is built from flowCounterNext and stored in
     * flowCounter, the reverse of component1 and component4.
     */
    fun component5(): String {
        val step = flowCounterNext + 15
        flowCounter = step % 128
        if (step % 2 != 0) {
            var checkField = ReflectionCache.lookup(86474412)
            if (checkField == null) {
                val first = 961 - View.resolveSize(0, 0)
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val second = 20 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                val marker = (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val fieldName = arrayOfNulls<Any>(1)
                decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
                checkField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
            }
            val discarded = (checkField as Field).get(null) as Array<Any?>?
            throw NullPointerException()
        }
        // Lookup on the refreshing path. TextUtils.lastIndexOf returns -1 for a character missing
        // from an empty string, so the three values are 961, 19 and a zero char.
        var checkField = ReflectionCache.lookup(86474412)
        if (checkField == null) {
            val first = TextUtils.lastIndexOf("", '0', 0) + 962
            val second = 18 - TextUtils.indexOf("", '0', 0, 0)
            val marker = (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
            checkField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
        }
        val stored = (checkField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (stored != null) {
            val expiry = (stored[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val created = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                created[0] = times
                created[1] = IntArray(1)
                times[0] = (stored[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val seed = b_2.B(
                    (identity.inv() or 0xaf3dba96.toInt()).inv() or 0xe002084, 576,
                    ((0xaf05b086.toInt() or identity).inv() or 0x380a10) * 576 + 765451469, -511627375
                )
                val shiftedLeft = seed xor (seed shl 13)
                val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                (created[1] as IntArray)[0] = shiftedRight xor (shiftedRight shl 5)
                state = created
            }
        }
        if (state == null) {
            flowCounterNext = (flowCounter + 107) % 128
            state = try {
                // Here, as in the constructor and copy$default, the Int passed to the reflected
                // method differs from the last argument given to b_2.B above.
                val args = arrayOf<Any?>(1667926929)
                val classKey = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 17957
                val className = arrayOfNulls<Any>(1)
                decodeStringWithKey("", classKey, className)
                val holder = Class.forName((className[0] as String).intern())
                val table = decodeTableD
                val first = table!![8]
                val count = table[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeStringD(first.toInt(), count, (count.toInt() or 0x59).toByte().toShort(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            now = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = now + 4857L
        // Slot 0 now holds the base plus 4857, the smallest increment used by any member.
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val first = (ViewConfiguration.getWindowTouchSlop() shr 8) + 961
            val second = 19 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val marker = (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
            storeField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // Returns the stored recognitionType unchanged.
        return recognitionType
    }

    /**
     * Returns a new instance built from the five arguments, not from this instance's properties.
     * Before building it, copy refreshes the shared state and runs a check on the keyset argument.
     * The new instance's constructor then performs its own refresh and check.
     */
    fun copy(
        cardNumber: Int,
        hexValue: String,
        identifierFormat: String,
        keyset: String,
        recognitionType: String
    ): CredentialIdentifiers {
        val step = flowCounter + 113
        flowCounterNext = step % 128
        if (step % 2 == 0) {
            var checkField = ReflectionCache.lookup(86474412)
            if (checkField == null) {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val first = elapsedRealtime.compareTo(0L) + 960
                val second = (ViewConfiguration.getTapTimeout() shr 16) + 19
                val marker = ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar()
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val fieldName = arrayOfNulls<Any>(1)
                decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
                checkField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
            }
            val discarded = (checkField as Field).get(null) as Array<Any?>?
            throw NullPointerException()
        }
        // Lookup on the refreshing path. Color.alpha(0) is 0, so first is 961.
        var checkField = ReflectionCache.lookup(86474412)
        if (checkField == null) {
            val first = 961 - Color.alpha(0)
            val second = 19 - (ViewConfiguration.getTouchSlop() shr 8)
            // ViewConfiguration.getScrollFriction is a positive constant, so the sign expression
            // is 1 and marker is a zero char.
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val marker = ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
            checkField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
        }
        val stored = (checkField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (stored != null) {
            val expiry = (stored[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val created = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                created[0] = times
                val tags = IntArray(1)
                created[1] = tags
                times[0] = (stored[0] as LongArray)[0]
                // cardNumber here is the argument, so the tag on this path depends on the card
                // number being copied in, as in the constructor.
                val inverted = cardNumber.inv()
                val masked = (0xb6fe9bde.toInt() or cardNumber).inv()
                val seed = b_2.B(
                    (inverted or 0xb6fe19ce.toInt()).inv(), 713,
                    masked * 1426 + (((0xe9cf6c23.toInt() or inverted).inv() or 0x163011cc or masked) * -713 - 701224112),
                    1730784268
                )
                val shiftedLeft = seed xor (seed shl 13)
                val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                tags[0] = shiftedRight xor (shiftedRight shl 5)
                state = created
            }
        }
        if (state == null) {
            // Counter update on the fetch path only.
            flowCounterNext = (flowCounter + 99) % 128
            state = try {
                // The Int passed to the reflected method equals the last argument given to b_2.B
                // on the reuse path.
                val args = arrayOf<Any?>(1730784268)
                val classKey = 49499 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                val className = arrayOfNulls<Any>(1)
                decodeStringWithKey("", classKey, className)
                val holder = Class.forName((className[0] as String).intern())
                val table = decodeTableD
                val first = table!![114]
                val count = table[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeStringD(first.toInt(), count, (count.toInt() or 0x59).toByte().toShort(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            now = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = now + 5037L
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val first = (ViewConfiguration.getScrollBarSize() shr 8) + 961
            val second = KeyEvent.normalizeMetaState(0) + 19
            val marker = (TextUtils.lastIndexOf("", '0', 0) + 1).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
            storeField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // These five values drive decodeStringWithTable for the first piece of the label. A
        // scroll-bar size below 256 contributes 0 after shr 8.
        val mixSeed = (ViewConfiguration.getScrollBarSize() shr 8) - 1075148545
        // ImageFormat.getBitsPerPixel(0) is -1, so startKey is -30 + 1 = -29.
        val startKey = -30 - ImageFormat.getBitsPerPixel(0)
        val xorKey = (112 - (ViewConfiguration.getTapTimeout() shr 16)).toByte()
        val addend = (android.os.Process.getGidForName("") + 99).toShort()
        val length = PointF.length(0.0f, 0.0f)
        val offsetKey = 1998943466 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
        val prefix = arrayOfNulls<Any>(1)
        decodeStringWithTable(mixSeed, startKey, xorKey, addend, offsetKey, prefix)
        // The prefix is interned before concatenation. The suffix comes from decodeStringWithKey
        // and is interned too.
        val prefixText = (prefix[0] as String).intern()
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        // A child packed position has the type flag in the sign bit, so it is negative. compareTo
        // then gives -1 and suffixKey is 55001.
        val suffixKey = 55000 - packedPositionForChild.compareTo(0L)
        val suffix = arrayOfNulls<Any>(1)
        decodeStringWithKey("", suffixKey, suffix)
        // The check in copy receives this two-piece label and the keyset argument.
        val label = prefixText + (suffix[0] as String).intern()
        // The tag is read from the array just written back, so the value computed below reflects
        // this call's refresh.
        val tag = (state[1] as IntArray)[0]
        val squared = tag * tag
        val scaled = -(252917341 * tag)
        val sum = (squared xor scaled) + ((squared and scaled) shl 1)
        val linear = -(tag * 333735119)
        // (a and b) + (a or b) is also a + b, since a or b equals a + b - (a and b). So total is
        // sum + linear.
        val total = (sum and linear) + (linear or sum)
        // The or/xor form again adds, giving mixed = total + 0x1f3d93e4.
        val mixed = ((total or 0x1f3d93e4) shl 1) - (0x1f3d93e4 xor total)
        val high = mixed shr 21
        // highPart and the first operand of the next xor come from b_2.C and b_2.A, fed with the
        // top bits of mixed after shifts of 21 and 20.
        val highPart = b_2.C(high xor 0xfffff001.toInt(), (high and 0xffe.inv()) shl 1, 2048, -1)
        val upper = mixed shr 20
        val folded = -(b_2.A((upper or 0xffffe001.toInt()) shl 1, upper xor 0xffffe001.toInt(), 4096, -1)
                xor (((mixed or highPart) shl 1) - (highPart xor mixed)))
        // (x xor 9) + ((x and 9) shl 1) equals x + 9.
        val shiftedFold = (folded xor 9) + ((folded and 9) shl 1)
        val top = shiftedFold shr 18
        // 0x7ffe.inv() is 0xffff8001, which is -32767. top lies in -8192..8191, so dividing top -
        // 32767 by 16384 gives -2 for negative shiftedFold and -1 otherwise, and topFlag becomes
        // the sign mask.
        val topPart = ((top xor 0xffff8001.toInt()) + ((top and 0x7ffe.inv()) shl 1)) / 16384
        val topFlag = (topPart and 1) + (topPart or 1)
        // -(topFlag + 1) is 0 for negative shiftedFold and -1 otherwise, so the first argument is
        // shiftedFold clamped below at 0. The keyset checked is copy's parameter, which shadows
        // the property.
        ReflectionHelper.checkValue(
            (-((topFlag xor 1) + ((topFlag and 1) shl 1))) and shiftedFold, 1680, 90720, label, keyset
        )
        // The constructor runs its own full refresh and check on the copied values before the new
        // instance exists.
        return CredentialIdentifiers(cardNumber, hexValue, identifierFormat, keyset, recognitionType)
    }

    /**
     * The refresh runs before any comparison, even when other is the same reference. The fields
     * are then compared in declaration order, and the method returns at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        flowCounter = (flowCounterNext + 41) % 128
        var checkField = ReflectionCache.lookup(86474412)
        if (checkField == null) {
            val first = 961 - (ViewConfiguration.getScrollBarSize() shr 8)
            // CdmaCellLocation.convertQuartSecToDecDegrees(0) is 0.0, so second is 19.
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val second = 19 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
            // Thread CPU time is never below 0, so compareTo(-1) is 1 and marker is a zero char.
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val marker = (currentThreadTimeMillis.compareTo(-1L) - 1).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
            checkField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
        }
        val stored = (checkField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (stored != null) {
            val expiry = (stored[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val created = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                created[0] = times
                created[1] = IntArray(1)
                times[0] = (stored[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val masked = (identity or 0xd10d181b.toInt()).inv()
                val seed = b_2.B(
                    masked or 0x303f9229, 245,
                    masked * -245 + (((identity.inv() or 0xd10d181b.toInt()).inv() or 0xec065c4) * -245 + 550733316),
                    -2007520454
                )
                val shiftedLeft = seed xor (seed shl 13)
                val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                (created[1] as IntArray)[0] = shiftedRight xor (shiftedRight shl 5)
                state = created
            }
        }
        if (state == null) {
            flowCounter = (flowCounterNext + 61) % 128
            state = try {
                val args = arrayOf<Any?>(-2007520454)
                val table = decodeTableD
                val first = table!![109]
                val count = (-table[3]).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeStringD(first.toInt(), count, 89.toShort(), className)
                val holder = Class.forName(className[0] as String)
                val methodFirst = table[114]
                val methodCount = table[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeStringD(methodFirst.toInt(), methodCount, (methodCount.toInt() or 0x59).toByte().toShort(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            now = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = now + 5013L
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val first = android.os.Process.getGidForName("") + 962
            val second = 18 - ImageFormat.getBitsPerPixel(0)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val marker = (elapsedRealtime.compareTo(0L) - 1).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
            storeField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // Identity short-circuit. It still comes after the state write-back.
        if (this === other) {
            return true
        }
        // A null other, or one of another type, is unequal. The is check also smart-casts other so
        // its private fields can be read.
        if (other !is CredentialIdentifiers) {
            return false
        }
        val identifiers = other
        // cardNumber is an Int and is compared by value.
        if (cardNumber != identifiers.cardNumber) {
            flowCounter = (flowCounterNext + 71) % 128
            return false
        }
        // In Kotlin, != on Strings calls equals, so contents are compared, not references.
        if (hexValue != identifiers.hexValue) {
            return false
        }
        if (identifierFormat != identifiers.identifierFormat) {
            // For differing formats the result comes from the tag. mixed is tag squared minus
            // 884800682*tag, minus 1512251266*tag, minus 2012845596, with every step wrapping
            // modulo 2^32.
            val tag = (state[1] as IntArray)[0]
            val squared = tag * tag
            val scaled = -(884800682 * tag)
            val sum = (squared and scaled) + (squared or scaled)
            val linear = -(tag * 1512251266)
            val mixed = ((sum or linear) shl 1) - (linear xor sum) - 2012845596
            // mixed shr 29 lies in -4..3, so dividing high - 15 by 8 gives -2 for negative mixed
            // and -1 otherwise. The shr 27 pair below gives the same result with -63 and 32.
            val high = mixed shr 29
            val highPart = (((high or 0xfffffff1.toInt()) shl 1) - (high xor 0xfffffff1.toInt())) / 8
            val highFlag = (highPart and 1) + (highPart or 1)
            val upper = mixed shr 27
            val upperPart = ((upper xor 0xffffffc1.toInt()) + ((upper and 0x3e.inv()) shl 1)) / 32
            // With the sign mask s, (mixed + s) xor s is |mixed|, so folded is -|mixed|. For
            // example, mixed = 4 or -4 gives -4.
            val folded = -(((upperPart and 1) + (upperPart or 1)) xor (((mixed or highFlag) shl 1) - (highFlag xor mixed)))
            // (x xor 7) + ((x and 7) shl 1) is x + 7, so shiftedFold is 7 - |mixed|.
            val shiftedFold = (folded xor 7) + ((folded and 7) shl 1)
            val top = shiftedFold shr 24
            // 0x1fe.inv() is 0xfffffe01, which is -511, and shiftedFold shr 24 lies in -128..127.
            // topPart is therefore -2 for negative shiftedFold and -1 otherwise, and the mask
            // below clamps shiftedFold at 0.
            val topPart = ((top xor 0xfffffe01.toInt()) + ((top and 0x1fe.inv()) shl 1)) / 256
            val topFlag = (topPart xor 1) + ((topPart and 1) shl 1)
            // For any non-zero divisor, 0 divided by it is 0, and 0 and 1 is 0, so this branch
            // returns false like the other mismatch branches.
            return ((0 / (((-((topFlag xor 1) + ((topFlag and 1) shl 1))) and shiftedFold) * 867)) and 1) != 0
        }
        // keyset is compared by content, after the format.
        if (keyset != identifiers.keyset) {
            flowCounterNext = (flowCounter + 11) % 128
            return false
        }
        // recognitionType is compared last, and all five fields must match to reach true.
        if (recognitionType != identifiers.recognitionType) {
            return false
        }
        return true
    }

    /**
     * Returns the same value as component1, through the same read, refresh and write-back sequence
     * with its own constants. Its step comes from flowCounterNext plus 83.
     */
    fun getCardNumber(): Int {
        val step = flowCounterNext + 83
        flowCounter = step % 128
        if (step % 2 != 0) {
            var checkField = ReflectionCache.lookup(86474412)
            if (checkField == null) {
                val first = 961 - ExpandableListView.getPackedPositionType(0L)
                val complexToFloat = TypedValue.complexToFloat(0)
                val second = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 19
                val length = PointF.length(0.0f, 0.0f)
                val marker = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar()
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val fieldName = arrayOfNulls<Any>(1)
                decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
                checkField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
            }
            val discarded = (checkField as Field).get(null) as Array<Any?>?
            throw NullPointerException()
        }
        // A maximum drawing-cache size below 2^24 contributes 0 after shr 24, leaving first at
        // 961.
        var checkField = ReflectionCache.lookup(86474412)
        if (checkField == null) {
            val first = 961 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
            // AndroidCharacter.getMirror returns '0' itself because a digit has no mirror form.
            // Its code is 48, so second is 67 - 48 = 19.
            val second = 67 - AndroidCharacter.getMirror('0').code
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val marker = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
            checkField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
        }
        val stored = (checkField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (stored != null) {
            val expiry = (stored[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val created = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                created[0] = times
                created[1] = IntArray(1)
                times[0] = (stored[0] as LongArray)[0]
                // The seed uses the inverted identity hash in both operands of b_2.B.
                val inverted = System.identityHashCode(this).inv()
                val seed = b_2.B(
                    (inverted or 0xce4e4fe3.toInt()).inv() or 0x1031300c, 983,
                    ((0xd27f360e.toInt() or inverted).inv() or 0xce4e4fe3.toInt()) * -983 + 1627896990, -720045678
                )
                val shiftedLeft = seed xor (seed shl 13)
                val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                (created[1] as IntArray)[0] = shiftedRight xor (shiftedRight shl 5)
                state = created
            }
        }
        if (state == null) {
            flowCounter = (flowCounterNext + 119) % 128
            state = try {
                val args = arrayOf<Any?>(-720045678)
                // A pressed-state duration below 65536 contributes 0 after shr 16, leaving
                // classKey at 49499.
                val classKey = 49499 - (ViewConfiguration.getPressedStateDuration() shr 16)
                val className = arrayOfNulls<Any>(1)
                decodeStringWithKey("", classKey, className)
                val holder = Class.forName((className[0] as String).intern())
                val table = decodeTableD
                val first = table!![114]
                val count = table[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeStringD(first.toInt(), count, (count.toInt() or 0x59).toByte().toShort(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            now = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = now + 5013L
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val first = (ViewConfiguration.getScrollBarSize() shr 8) + 961
            val second = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 19
            val marker = (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
            storeField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // Returns cardNumber unchanged.
        return cardNumber
    }

    /**
     * Returns hexValue, the same value as component2. It updates flowCounter on entry and
     * flowCounterNext on the fetch path and before returning.
     */
    fun getHexValue(): String {
        // Counter update on entry, computed from flowCounterNext plus 85.
        flowCounter = (flowCounterNext + 85) % 128
        var checkField = ReflectionCache.lookup(86474412)
        if (checkField == null) {
            val first = 961 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val second = (ViewConfiguration.getWindowTouchSlop() shr 8) + 19
            val marker = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
            checkField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
        }
        val stored = (checkField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (stored != null) {
            val expiry = (stored[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val created = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                created[0] = times
                created[1] = IntArray(1)
                times[0] = (stored[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val inverted = identity.inv()
                val masked = (0x13a0d49d or inverted).inv()
                val seed = b_2.B(
                    (inverted or 0xb46e5a8f.toInt()).inv() or 0x48112160 or masked, 594,
                    ((identity or 0xb46e5a8f.toInt()).inv() or 0x1020508d or masked) * 594
                            + (((0x4b91a570 or inverted).inv() or 0x1020508d) * -1188 + 981209751), 733557499
                )
                val shiftedLeft = seed xor (seed shl 13)
                val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                (created[1] as IntArray)[0] = shiftedRight xor (shiftedRight shl 5)
                state = created
            }
        }
        if (state == null) {
            flowCounterNext = (flowCounter + 31) % 128
            state = try {
                val args = arrayOf<Any?>(733557499)
                // On this path the class name is decoded through decodeStringWithTable instead of
                // decodeStringWithKey.
                val mixSeed = TextUtils.getOffsetBefore("", 0) - 1075148495
                val startKey = KeyEvent.getDeadChar(0, 0) + 6
                val xorKey = (-95 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toByte()
                // Color.red(0) is 0, so addend is -35. Color.blue(0) is also 0, leaving offsetKey
                // at 1998943426.
                val addend = (Color.red(0) - 35).toShort()
                val offsetKey = Color.blue(0) + 1998943426
                val className = arrayOfNulls<Any>(1)
                decodeStringWithTable(mixSeed, startKey, xorKey, addend, offsetKey, className)
                val holder = Class.forName((className[0] as String).intern())
                // One table byte serves as both the value seed and the length of the method-name
                // decode.
                val first = decodeTableD!![5]
                val count = first
                val methodName = arrayOfNulls<Any>(1)
                decodeStringD(first.toInt(), count, (count.toInt() or 0x59).toByte().toShort(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            now = (state[0] as LongArray)[0]
            // This second update on the fetch path overwrites the flowCounterNext value computed
            // at the start of that path.
            flowCounterNext = (flowCounter + 89) % 128
        }
        (state[0] as LongArray)[0] = now + 5014L
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            // The packed position for a child is negative, so compareTo gives -1 and first is 961.
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val first = 960 - packedPositionForChild.compareTo(0L)
            // Process.myPid shr 22 is 0 for any pid below 4194304, leaving second at 19.
            val second = (android.os.Process.myPid() shr 22) + 19
            val marker = Drawable.resolveOpacity(0, 0).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
            storeField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // hexValue is copied to a local before the final counter update, which therefore cannot
        // change the result.
        val hexValue = this.hexValue
        flowCounterNext = (flowCounter + 111) % 128
        return hexValue
    }

    /**
     * Returns identifierFormat, the same value as component3. Its step is flowCounterNext plus 95,
     * and the parity of step picks the lookup sequence.
     */
    fun getIdentifierFormat(): String {
        val step = flowCounterNext + 95
        flowCounter = step % 128
        val stored: Array<Any?>?
        if (step % 2 != 0) {
            var checkField = ReflectionCache.lookup(86474412)
            if (checkField == null) {
                val first = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 961
                val second = 19 - Gravity.getAbsoluteGravity(0, 0)
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val marker = (1 - zoomControlsTimeout.compareTo(0L)).toChar()
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val fieldName = arrayOfNulls<Any>(1)
                decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
                checkField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
            }
            stored = (checkField as Field).get(null) as Array<Any?>?
            val trap = 95 / 0
        } else {
            // Lookup on the refreshing path. The field key and the resolve arguments match every
            // other site.
            var checkField = ReflectionCache.lookup(86474412)
            if (checkField == null) {
                val first = 961 - TextUtils.indexOf("", "", 0, 0)
                // SystemClock.elapsedRealtime is positive on a running device, so compareTo gives
                // 1 and second is 19.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val second = 20 - elapsedRealtime.compareTo(0L)
                val marker = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val fieldName = arrayOfNulls<Any>(1)
                decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
                checkField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
            }
            stored = (checkField as Field).get(null) as Array<Any?>?
        }
        var now = 0L
        var state: Array<Any?>? = null
        if (stored != null) {
            val expiry = (stored[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val created = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                created[0] = times
                created[1] = IntArray(1)
                times[0] = (stored[0] as LongArray)[0]
                // The seed starts from the inverted identity hash, masked with fixed values before
                // b_2.B is called.
                val inverted = System.identityHashCode(this).inv()
                val masked = (0x28b3f1da or inverted).inv()
                val seed = b_2.B(
                    masked or 0x1ecd79e9, 764,
                    ((inverted or 0x367e8833).inv() or 0x88171c8) * -1528 + ((masked or 0x367e8833) * 764 - 1795469251),
                    -1529820513
                )
                val shiftedLeft = seed xor (seed shl 13)
                val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                (created[1] as IntArray)[0] = shiftedRight xor (shiftedRight shl 5)
                state = created
            }
        }
        if (state == null) {
            flowCounter = (flowCounterNext + 3) % 128
            state = try {
                val args = arrayOf<Any?>(-1529820513)
                // View.resolveSizeAndState(0, 0, 0) returns the size 0 for an unspecified measure
                // spec, so classKey is 47351.
                val classKey = 47351 - View.resolveSizeAndState(0, 0, 0)
                val className = arrayOfNulls<Any>(1)
                decodeStringWithKey("", classKey, className)
                val holder = Class.forName((className[0] as String).intern())
                val table = decodeTableD
                val first = table!![114]
                val count = table[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeStringD(first.toInt(), count, (count.toInt() or 0x59).toByte().toShort(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            now = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = now + 5012L
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            // TextUtils.indexOf on an empty string returns -1, so first is 961.
            val first = 960 - TextUtils.indexOf("", '0', 0)
            val second = TextUtils.indexOf("", "") + 19
            val minVolume = AudioTrack.getMinVolume()
            val marker = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
            storeField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // Returns identifierFormat unchanged.
        return identifierFormat
    }

    /**
     * Returns keyset, the same value as component4. It is the only member whose reuse test has two
     * forms, chosen by the parity of step.
     */
    fun getKeyset(): String {
        var checkField = ReflectionCache.lookup(86474412)
        if (checkField == null) {
            val first = 961 - (KeyEvent.getMaxKeyCode() shr 16)
            // getMirror('0') returns '0', code 48, so second is 48 - 29 = 19.
            val second = AndroidCharacter.getMirror('0').code - 29
            val marker = (TextUtils.lastIndexOf("", '0') + 1).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
            checkField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
        }
        val stored = (checkField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (stored != null) {
            // step is flowCounterNext plus 49, and its remainder mod 128 is stored in flowCounter.
            val step = flowCounterNext + 49
            flowCounter = step % 128
            // On odd step the test reads stored slot 1 and compares it with
            // MethodTable.methods[1], invoked with a single null argument. On even step it uses
            // slot 0 and MethodTable.methods[0], as in the other members.
            val valid: Boolean
            if (step % 2 != 0) {
                val expiry = (stored[1] as LongArray)[0]
                now = (MethodTable.methods[1] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
                valid = expiry > now
            } else {
                val expiry = (stored[0] as LongArray)[0]
                now = (MethodTable.methods[0] as Method).invoke(null) as Long
                valid = expiry > now
            }
            if (valid) {
                val created = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                created[0] = times
                created[1] = IntArray(1)
                // Whichever test was made, the new array copies the old value from slot 0.
                times[0] = (stored[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val seed = b_2.B(
                    (identity or 0x32760103).inv() or 0x2cbc790a, 272,
                    ((0xcd89fefc.toInt() or identity).inv() or 0x12420001) * -272
                            + (((0xdfcbfefd.toInt() or identity.inv()).inv() or (0x3efe790b or identity).inv()) * -272
                            + 1951593117),
                    1227456008
                )
                val shiftedLeft = seed xor (seed shl 13)
                val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                (created[1] as IntArray)[0] = shiftedRight xor (shiftedRight shl 5)
                // Counter update made only when a new array was built on the reuse path.
                flowCounterNext = (flowCounter + 105) % 128
                state = created
            }
        }
        if (state == null) {
            state = try {
                val args = arrayOf<Any?>(1227456008)
                // A scroll default delay below 65536 contributes 0 after shr 16, leaving classKey
                // at 25793.
                val classKey = 25793 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                val className = arrayOfNulls<Any>(1)
                decodeStringWithKey("", classKey, className)
                val holder = Class.forName((className[0] as String).intern())
                val first = decodeTableD!![5]
                val count = first
                val methodName = arrayOfNulls<Any>(1)
                decodeStringD(first.toInt(), count, (count.toInt() or 0x59).toByte().toShort(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            now = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = now + 4895L
        // Slot 0 now holds the base plus 4895, and this lookup finds the field for the write-back.
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val first = KeyEvent.normalizeMetaState(0) + 961
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val second = 20 - elapsedRealtimeNanos.compareTo(0L)
            val marker = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
            storeField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // Returns keyset unchanged.
        return keyset
    }

    /**
     * Returns recognitionType, the same value as component5. flowCounter is updated on entry and
     * again on the fetch path.
     */
    fun getRecognitionType(): String {
        flowCounter = (flowCounterNext + 81) % 128
        var checkField = ReflectionCache.lookup(86474412)
        if (checkField == null) {
            // The scroll friction is positive, so the sign expression is 1 and first is 962 - 1 =
            // 961.
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val first = 962 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
            val second = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 19
            val marker = Color.blue(0).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
            checkField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
        }
        val stored = (checkField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (stored != null) {
            val expiry = (stored[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val created = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                created[0] = times
                created[1] = IntArray(1)
                times[0] = (stored[0] as LongArray)[0]
                // The seed for this member's tag mixes the identity hash and its inverse with
                // fixed masks.
                val identity = System.identityHashCode(this)
                val inverted = identity.inv()
                val seed = b_2.B(
                    identity or 0x5f2fefed, 220,
                    ((inverted or 0x5527aae4).inv() or 0xa0acf29) * -440
                            + (((inverted or 0x5f2fefed).inv() or 0x28a20) * 220 - 765090471), 1416609517
                )
                val shiftedLeft = seed xor (seed shl 13)
                val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                (created[1] as IntArray)[0] = shiftedRight xor (shiftedRight shl 5)
                state = created
            }
        }
        if (state == null) {
            state = try {
                val args = arrayOf<Any?>(1416609517)
                val table = decodeTableD
                val first = table!![109]
                val count = (-table[3]).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeStringD(first.toInt(), count, 89.toShort(), className)
                val holder = Class.forName(className[0] as String)
                val methodFirst = table[114]
                val methodCount = table[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeStringD(methodFirst.toInt(), methodCount, (methodCount.toInt() or 0x59).toByte().toShort(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            now = (state[0] as LongArray)[0]
            // Counter update on the fetch path only.
            flowCounter = (flowCounterNext + 11) % 128
        }
        (state[0] as LongArray)[0] = now + 4931L
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val first = 961 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
            val minVolume = AudioTrack.getMinVolume()
            val second = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 19
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val marker = (1 - elapsedRealtime.compareTo(0L)).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
            storeField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // Returns recognitionType unchanged.
        return recognitionType
    }

    /**
     * Combines the five fields into a hash after the shared refresh. Part of the result also comes
     * from the tag chosen in this call, so the value is not determined by the fields alone.
     */
    override fun hashCode(): Int {
        val step = flowCounterNext + 97
        flowCounter = step % 128
        val stored: Array<Any?>?
        if (step % 2 != 0) {
            var checkField = ReflectionCache.lookup(86474412)
            if (checkField == null) {
                // MotionEvent.axisFromString returns -1 for an unknown name, so first is 961.
                val first = 960 - MotionEvent.axisFromString("")
                val second = TextUtils.lastIndexOf("", '0', 0, 0) + 20
                val marker = ExpandableListView.getPackedPositionType(0L).toChar()
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val fieldName = arrayOfNulls<Any>(1)
                decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
                checkField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
            }
            stored = (checkField as Field).get(null) as Array<Any?>?
            val trap = 65 / 0
        } else {
            var checkField = ReflectionCache.lookup(86474412)
            if (checkField == null) {
                // getMirror('0').code is 48, so second is 19 and marker is a zero char.
                val first = (ViewConfiguration.getJumpTapTimeout() shr 16) + 961
                val second = AndroidCharacter.getMirror('0').code - 29
                val marker = (AndroidCharacter.getMirror('0').code - 48).toChar()
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val fieldName = arrayOfNulls<Any>(1)
                decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
                checkField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
            }
            stored = (checkField as Field).get(null) as Array<Any?>?
        }
        var now = 0L
        var state: Array<Any?>? = null
        if (stored != null) {
            val expiry = (stored[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val created = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                created[0] = times
                created[1] = IntArray(1)
                times[0] = (stored[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val inverted = identity.inv()
                val seed = b_2.B(
                    (identity or 0xd47a7d29.toInt()).inv() or 0x23848216 or (inverted or 0x3badf7f7).inv(), 521,
                    (0x33acf737 or identity) * 521
                            + (((inverted or 0x33acf737).inv() or 0x2b8582d6) * -1042 - 957964124), -935390758
                )
                val shiftedLeft = seed xor (seed shl 13)
                val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                (created[1] as IntArray)[0] = shiftedRight xor (shiftedRight shl 5)
                state = created
            }
        }
        if (state == null) {
            flowCounter = (flowCounterNext + 109) % 128
            state = try {
                val args = arrayOf<Any?>(-935390758)
                val classKey = 25793 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                val className = arrayOfNulls<Any>(1)
                decodeStringWithKey("", classKey, className)
                val holder = Class.forName((className[0] as String).intern())
                val first = decodeTableD!![5]
                val count = first
                val methodName = arrayOfNulls<Any>(1)
                decodeStringD(first.toInt(), count, (count.toInt() or 0x59).toByte().toShort(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            now = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = now + 5031L
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val first = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 961
            val second = 19 - (ViewConfiguration.getJumpTapTimeout() shr 16)
            val marker = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
            storeField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // The hash starts from cardNumber's hashCode times 31. ReflectionHelper.combineHash then
        // folds in hexValue with 31 as its middle argument.
        val withHex = ReflectionHelper.combineHash(cardNumber.hashCode() * 31, 31, hexValue)
        // identifierFormat's hashCode is added to the running value.
        val withFormat = identifierFormat.hashCode() + withHex
        // The tag adds a term. The next lines reduce mixed to 6 - |mixed|, clamp it below at 0 and
        // pass it to OutlinedCalls.mixHash with the running value.
        val tag = (state[1] as IntArray)[0]
        val squared = tag * tag
        val scaled = -(1838620862 * tag)
        val sum = (squared and scaled) + (squared or scaled)
        val linear = -(tag * 1101781188)
        val total = ((sum or linear) shl 1) - (linear xor sum)
        // (x xor c) + ((c and x) shl 1) is x + c, so mixed = total + 0x558d8981.
        val mixed = (total xor 0x558d8981) + ((0x558d8981 and total) shl 1)
        val high = mixed shr 15
        // 0xfffc0001 is -262143, and high lies in -65536..65535. The quotient by 131072 is
        // therefore -2 exactly for negative mixed and -1 otherwise.
        val highPart = (((high or 0xfffc0001.toInt()) shl 1) - (high xor 0xfffc0001.toInt())) / 131072
        // ((x or 1) shl 1) - (x xor 1) is x + 1, so highFlag is the sign mask of mixed. The shr 21
        // pair below yields the same mask with -4095 and 2048.
        val highFlag = ((highPart or 1) shl 1) - (highPart xor 1)
        val upper = mixed shr 21
        val upperPart = (((upper or 0xfffff001.toInt()) shl 1) - (upper xor 0xfffff001.toInt())) / 2048
        // With the sign mask s, (mixed + s) xor s is |mixed|, so folded is -|mixed|. For mixed = 3
        // or -3, folded is -3.
        val folded = -((((upperPart or 1) shl 1) - (upperPart xor 1)) xor ((mixed xor highFlag) + ((highFlag and mixed) shl 1)))
        // Adding 6 through the xor/and form gives 6 - |mixed|, for example 3 when mixed is 3.
        val shiftedFold = (folded xor 6) + ((folded and 6) shl 1)
        val top = shiftedFold shr 25
        // 0xfe.inv() and 0xffffff01 are the same value, -255, and (a and b) + (a or b) is a + b.
        // So topPart is -2 for negative shiftedFold and -1 otherwise.
        val topPart = ((top and 0xfe.inv()) + (top or 0xffffff01.toInt())) / 128
        // -(topPart + 2) is 0 or -1, so mixHash receives shiftedFold when it is at least 0 and 0
        // otherwise, which is 6 when mixed is 0. combineHash then folds in keyset.
        val withKeyset = ReflectionHelper.combineHash(
            OutlinedCalls.mixHash(
                (-((topPart xor 1) + ((topPart and 1) shl 1) + 1)) and shiftedFold, 1948, 362328, withFormat
            ), 31, keyset
        )
        // recognitionType's hashCode is added last.
        val result = recognitionType.hashCode() + withKeyset
        val endStep = flowCounterNext + 87
        flowCounter = endStep % 128
        if (endStep % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * Builds a text form with the five fields after the shared refresh. Each field is preceded by
     * a separately decoded label piece, and the tag contributes a value to the opening call.
     */
    override fun toString(): String {
        flowCounter = (flowCounterNext + 123) % 128
        var checkField = ReflectionCache.lookup(86474412)
        if (checkField == null) {
            val first = View.MeasureSpec.getSize(0) + 961
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val second = elapsedRealtime.compareTo(0L) + 18
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            val marker = (elapsedCpuTime.compareTo(0L) - 1).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
            checkField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
        }
        val stored = (checkField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (stored != null) {
            val expiry = (stored[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val created = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                created[0] = times
                created[1] = IntArray(1)
                times[0] = (stored[0] as LongArray)[0]
                val identity = System.identityHashCode(this)
                val masked = (identity.inv() or 0x4fdfeffd).inv()
                val seed = b_2.B(
                    (0xbf7adfbe.toInt() or identity).inv() or masked, 470,
                    ((0xb02855ae.toInt() or identity).inv() or 0xf528a10 or masked) * -470 - 2135166099, 222427848
                )
                val shiftedLeft = seed xor (seed shl 13)
                val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                (created[1] as IntArray)[0] = shiftedRight xor (shiftedRight shl 5)
                state = created
            }
        }
        if (state == null) {
            state = try {
                val args = arrayOf<Any?>(222427848)
                val classKey = TextUtils.lastIndexOf("", '0') + 47352
                val className = arrayOfNulls<Any>(1)
                decodeStringWithKey("", classKey, className)
                val holder = Class.forName((className[0] as String).intern())
                val table = decodeTableD
                val first = table!![114]
                val count = table[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeStringD(first.toInt(), count, (count.toInt() or 0x59).toByte().toShort(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            now = (state[0] as LongArray)[0]
            flowCounter = (flowCounterNext + 77) % 128
        }
        (state[0] as LongArray)[0] = now + 4882L
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val first = 960 - KeyEvent.getModifierMetaStateMask().toByte()
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            val second = 20 - elapsedCpuTime.compareTo(0L)
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val marker = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
            storeField = ReflectionCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // The properties are copied to locals after the state write-back and are appended in
        // declaration order.
        val cardNumber = this.cardNumber
        val hexValue = this.hexValue
        val identifierFormat = this.identifierFormat
        val keyset = this.keyset
        val recognitionType = this.recognitionType
        // The capacity of 166 only sizes the initial buffer, and StringBuilder grows beyond it
        // when needed.
        val builder = StringBuilder(166)
        val prefixKey = (ViewConfiguration.getLongPressTimeout() shr 16) + 52609
        val prefix = arrayOfNulls<Any>(1)
        decodeStringWithKey("", prefixKey, prefix)
        val prefixText = (prefix[0] as String).intern()
        // KeyEvent.normalizeMetaState(0) is 0, so mixSeed is -1075148527.
        val mixSeed = -1075148527 - KeyEvent.normalizeMetaState(0)
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        // The child packed position is negative, so compareTo gives -1 and startKey is -2.
        val startKey = packedPositionForChild.compareTo(0L) - 1
        val xorKey = (Color.alpha(0) - 29).toByte()
        val addend = (TextUtils.indexOf("", "", 0) + 109).toShort()
        val offsetKey = 1998943471 - TextUtils.indexOf("", "", 0, 0)
        val prefixTail = arrayOfNulls<Any>(1)
        decodeStringWithTable(mixSeed, startKey, xorKey, addend, offsetKey, prefixTail)
        // heading joins the piece from decodeStringWithKey and the piece from
        // decodeStringWithTable.
        val heading = prefixText + (prefixTail[0] as String).intern()
        val tag = (state[1] as IntArray)[0]
        // tag*tag - y.inv() - 1 equals tag*tag + y, because y.inv() is -y - 1. Here y is
        // -(1975498711 * tag).
        val squared = tag * tag - (-(1975498711 * tag)).inv() - 1
        val linear = -(tag * 146041837)
        // Subtracting -1470614404 adds 1470614404. With the (a and b) + (a or b) form, mixed is
        // squared + linear + 1470614404.
        val mixed = (squared and linear) + (linear or squared) - -1470614404
        val high = mixed shr 18
        // 0x7ffe.inv() is 0xffff8001, which is -32767, and high lies in -8192..8191. So highPart
        // is -2 for negative mixed and -1 otherwise. upperPart does the same with -2047 and 1024.
        val highPart = ((high and 0x7ffe.inv()) + (high or 0xffff8001.toInt())) / 16384
        val upper = mixed shr 22
        val upperPart = ((upper and 0x7fe.inv()) + (upper or 0xfffff801.toInt())) / 1024
        // mixed - h.inv() - 1 is mixed + h, where h is the sign mask, so folded is 8 - |mixed|.
        // For example, mixed = -2 gives 6.
        val folded = -((mixed - ((highPart and 1) + (highPart or 1)).inv() - 1) xor ((upperPart and 1) + (upperPart or 1))) + 8
        // folded shr 29 lies in -4..3, so top is -2 for negative folded and -1 otherwise, and
        // topFlag becomes its sign mask.
        val top = ((folded shr 29) - 15) / 8
        val topFlag = ((top or 1) shl 1) - (top xor 1)
        // The first argument is folded clamped below at 0, which is 8 when mixed is 0.
        // OutlinedCalls.appendDecoded receives the heading and the builder that the fields are
        // appended to next.
        OutlinedCalls.appendDecoded(folded and -((topFlag and 1) + (topFlag or 1)), 133, 10640, heading, builder)
        // append returns the same builder, so every with-named value below refers to one
        // StringBuilder.
        val withCardNumber = builder.append(cardNumber)
        val hexMixSeed = -1075148550 - TextUtils.getTrimmedLength("")
        val hexStartKey = (ViewConfiguration.getKeyRepeatDelay() shr 16) - 24
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        // compareTo is 1 for a positive zoom-controls timeout, which makes hexXorKey 34.
        val hexXorKey = (zoomControlsTimeout.compareTo(0L) + 33).toByte()
        val complexToFloat = TypedValue.complexToFloat(0)
        val hexAddend = (-120 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)).toShort()
        val hexOffsetKey = 1998943503 - (android.os.Process.myTid() shr 22)
        val hexPart = arrayOfNulls<Any>(1)
        decodeStringWithTable(hexMixSeed, hexStartKey, hexXorKey, hexAddend, hexOffsetKey, hexPart)
        // The hex label piece is appended, then hexValue itself.
        val withHexValue = withCardNumber.append((hexPart[0] as String).intern()).append(hexValue)
        val formatMixSeed = (ViewConfiguration.getWindowTouchSlop() shr 8) - 1075148550
        val formatStartKey = -16 - (ViewConfiguration.getPressedStateDuration() shr 16)
        // Color.rgb(0, 0, 0) is -16777216, so formatXorKey is 46.
        val formatXorKey = (Color.rgb(0, 0, 0) + 16777262).toByte()
        // TextUtils.indexOf on an empty string returns -1, so formatAddend is -90.
        val formatAddend = (TextUtils.indexOf("", '0', 0) - 89).toShort()
        val formatOffsetKey = ExpandableListView.getPackedPositionGroup(0L) + 1998943513
        val formatPart = arrayOfNulls<Any>(1)
        decodeStringWithTable(formatMixSeed, formatStartKey, formatXorKey, formatAddend, formatOffsetKey, formatPart)
        val withFormat = withHexValue.append((formatPart[0] as String).intern()).append(identifierFormat)
        val length = PointF.length(0.0f, 0.0f)
        // PointF.length(0, 0) is 0.0, so the sign expression is 0 and keysetKey is 52067.
        val keysetKey = 52067 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
        val keysetPart = arrayOfNulls<Any>(1)
        decodeStringWithKey("", keysetKey, keysetPart)
        val withKeyset = withFormat.append((keysetPart[0] as String).intern()).append(keyset)
        val typeMixSeed = ExpandableListView.getPackedPositionType(0L) - 1075148550
        val typeStartKey = -17 - View.MeasureSpec.getSize(0)
        // Color.green(0) is 0, so typeXorKey is -55.
        val typeXorKey = (-55 - Color.green(0)).toByte()
        val complexToFloatAgain = TypedValue.complexToFloat(0)
        val typeAddend = (105 - (if (complexToFloatAgain > 0.0f) 1 else if (complexToFloatAgain == 0.0f) 0 else -1)).toShort()
        val typeOffsetKey = Gravity.getAbsoluteGravity(0, 0) + 1998943531
        val typePart = arrayOfNulls<Any>(1)
        decodeStringWithTable(typeMixSeed, typeStartKey, typeXorKey, typeAddend, typeOffsetKey, typePart)
        val withType = withKeyset.append((typePart[0] as String).intern()).append(recognitionType)
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        // convertQuartSecToDecDegrees(0) is 0.0, so endMixSeed is -1075148553.
        val endMixSeed = -1075148553 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
        val endStartKey = -34 - (ViewConfiguration.getScrollBarSize() shr 8)
        val endXorKey = (-35 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toByte()
        val endAddend = (24 - TextUtils.getTrimmedLength("")).toShort()
        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
        // Thread CPU time is never below 0, so compareTo(-1) is 1 and endOffsetKey is 1998943548.
        val endOffsetKey = currentThreadTimeMillis.compareTo(-1L) + 1998943547
        val ending = arrayOfNulls<Any>(1)
        decodeStringWithTable(endMixSeed, endStartKey, endXorKey, endAddend, endOffsetKey, ending)
        // ReflectionHelper.appendAndBuild receives the builder and the closing piece, and its
        // return value is the method's result.
        return ReflectionHelper.appendAndBuild(withType, ending[0] as String)
    }

    companion object {
        // Decoding tables and flow counters shared by the string decoders below.
        private var decodeTableA: ByteArray? = null
        private var seedB: Int = 0
        private var decodeTableC: ByteArray? = null
        /**
         * Besides decodeStringD, the fetch paths of the instance members read bytes of this table
         * directly as seeds and lengths.
         */
        private var decodeTableD: ByteArray? = null
        private var seedE: Int = 0
        private var seedF: Int = 0
        private var shortTable: ShortArray? = null
        /**
         * Counters for the decoders, kept apart from the members' flowCounter pair. Both pairs
         * stay within 0..127 because every update is a sum taken mod 128.
         */
        private var decoderCounter: Int = 0
        private var decoderCounterNext: Int = 0
        /**
         * Shared by every instance and by copy$default. Updates are plain reads and writes without
         * synchronization.
         */
        private var flowCounter: Int = 0
        private var flowCounterNext: Int = 0
        /**
         * In decodeStringWithKey, each encoded value is divided by charKey or a fixed long on one
         * parity, or xored with charKey xor the same long on the other.
         */
        private var charKey: Long = 0L
        /**
         * Passed to the mixer as its second argument when the length is read from keyTable. Its
         * xor with a long constant, truncated to Int, also shifts the start position.
         */
        private var tableOffset: Int = 0
        /**
         * Second argument of the first mixer call in decodeStringWithTable. Its truncated xor is
         * also added to every length read from a table.
         */
        private var indexKey: Int = 0
        /**
         * Passed to the appender in decodeStringWithTable as its third argument.
         */
        private var builderKey: Int = 0
        /**
         * When non-null, decodeStringWithTable reads lengths and key bytes from this table and
         * walks it backwards; otherwise it falls back to shortTable.
         */
        private var keyTable: ByteArray? = null

        /**
         * Runs once when the class is initialized, before any constructor or member. Every table
         * and key is therefore set before the first decode, and the member counters start at 0 and
         * 1.
         */
        init {
            initTableC()
            decoderCounter = 0
            decoderCounterNext = 1
            initTableD()
            initTableA()
            flowCounter = 0
            flowCounterNext = 1
            charKey = -5435860232225772111L
            tableOffset = 416410791
            indexKey = -1878300735
            builderKey = -803335984
            keyTable = byteArrayOf()
        }

        /** Builds a string from [decodeTableC], walking the table and subtracting each entry. */
        private fun decodeStringC(indexSeed: Byte, halfLength: Byte, valueSeed: Byte): String {
            // index starts at 4 - 4*indexSeed and value at valueSeed + 66. The result has
            // halfLength * 2 + 1 characters, one more than length.
            var index = 4 - indexSeed * 4
            var value = valueSeed + 66
            val table = decodeTableC
            // halfLength must be 0 or more, because the output array holds length + 1 bytes.
            val length = halfLength * 2
            val bytes = ByteArray(length + 1)
            var position: Int
            // With a null table, value is replaced once by index - value, and index moves forward
            // by one.
            if (table == null) {
                position = 0
                value = index++ + -value
            } else {
                position = 0
            }
            while (true) {
                // Each pass stores the current value, then subtracts the next table entry. Every
                // character is thus the running difference from the start value, narrowed to a
                // byte.
                bytes[position] = value.toByte()
                if (position == length) {
                    // Masking with 0xFF maps each byte to a char in 0..255, so negative bytes
                    // become characters 128..255 instead of sign-extended values.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
                }
                position++
                val step = table!![index]
                index++
                value += -step
            }
        }

        /**
         * Builds a copy in which bits of mask choose, field by field, whether a value comes from
         * identifiers or from the matching argument. Bit 1 selects cardNumber, 4 the format, 8 the
         * keyset and 16 the recognition type. The bit tested for hexValue is derived from the tag.
         */
        @JvmStatic
        fun `copy$default`(
            identifiers: CredentialIdentifiers,
            cardNumber: Int,
            hexValue: String?,
            identifierFormat: String?,
            keyset: String?,
            recognitionType: String?,
            mask: Int,
            marker: Any?
        ): CredentialIdentifiers {
            var checkField = ReflectionCache.lookup(86474412)
            if (checkField == null) {
                // Color.rgb(0, 0, 0) is -16777216, so first is 961. MeasureSpec.getMode(0) is 0,
                // so second is 19.
                val first = Color.rgb(0, 0, 0) + 16778177
                val second = View.MeasureSpec.getMode(0) + 19
                val fieldMarker = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val fieldName = arrayOfNulls<Any>(1)
                decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
                checkField = ReflectionCache.resolve(first, second, fieldMarker, 872400752, fieldName[0] as String, null)
            }
            val stored = (checkField as Field).get(null) as Array<Any?>?
            var now = 0L
            var state: Array<Any?>? = null
            if (stored != null) {
                flowCounter = (flowCounterNext + 109) % 128
                val expiry = (stored[0] as LongArray)[0]
                now = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (expiry > now) {
                    val created = arrayOfNulls<Any>(2)
                    val times = LongArray(1)
                    created[0] = times
                    val tags = IntArray(1)
                    created[1] = tags
                    times[0] = (stored[0] as LongArray)[0]
                    // The seed uses the cardNumber argument, not the one held by identifiers.
                    val seed = b_2.B(
                        (0x3810189d or cardNumber).inv() or 0xc0cd8602.toInt() or (0x27226170 or cardNumber).inv(),
                        -1444, (cardNumber.inv() or 0xe0cd8612.toInt()) * 1444 - 489275037, 1877259148
                    )
                    val shiftedLeft = seed xor (seed shl 13)
                    val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                    tags[0] = shiftedRight xor (shiftedRight shl 5)
                    state = created
                }
            }
            if (state == null) {
                flowCounter = (flowCounterNext + 77) % 128
                state = try {
                    // As in the constructor and component5, this Int differs from the last
                    // argument given to b_2.B above.
                    val args = arrayOf<Any?>(1938347298)
                    val mixSeed = TextUtils.indexOf("", '0', 0) - 1075148494
                    // Process.myTid shr 22 is 0 for thread ids below 4194304, leaving startKey at
                    // 6.
                    val startKey = 6 - (android.os.Process.myTid() shr 22)
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val xorKey = (-96 - packedPositionForChild.compareTo(0L)).toByte()
                    val addend = ((ViewConfiguration.getLongPressTimeout() shr 16) - 35).toShort()
                    val offsetKey = 1998943426 - Color.alpha(0)
                    val className = arrayOfNulls<Any>(1)
                    decodeStringWithTable(mixSeed, startKey, xorKey, addend, offsetKey, className)
                    val holder = Class.forName((className[0] as String).intern())
                    val first = decodeTableD!![5]
                    val count = first
                    val methodName = arrayOfNulls<Any>(1)
                    decodeStringD(first.toInt(), count, (count.toInt() or 0x59).toByte().toShort(), methodName)
                    holder.getMethod(methodName[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                now = (state[0] as LongArray)[0]
            }
            (state[0] as LongArray)[0] = now + 4930L
            var storeField = ReflectionCache.lookup(86474412)
            if (storeField == null) {
                val first = 960 - TextUtils.indexOf("", '0')
                val second = (ViewConfiguration.getWindowTouchSlop() shr 8) + 19
                val fieldMarker = (KeyEvent.getMaxKeyCode() shr 16).toChar()
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val fieldName = arrayOfNulls<Any>(1)
                decodeStringA(zero.toShort(), zeroCopy.toShort(), zeroCopy.toShort(), fieldName)
                storeField = ReflectionCache.resolve(first, second, fieldMarker, 872400752, fieldName[0] as String, null)
            }
            (storeField as Field).set(null, state)
            // When bit 1 of mask is set, the card number comes from identifiers instead of the
            // argument.
            var number = cardNumber
            if ((mask and 1) != 0) {
                number = identifiers.cardNumber
                flowCounter = (flowCounterNext + 9) % 128
            }
            // The tag decides which mask bit is tested for hexValue. The clamped value computed
            // next is multiplied by 1622, and 12976 divided by that product is the bit.
            val tag = (state[1] as IntArray)[0]
            val squared = tag * tag
            val scaled = -(1473227638 * tag)
            // -(y.inv()) - 1 is y, so sum is tag squared minus 1473227638*tag minus
            // 1227987338*tag.
            val sum = (squared and scaled) + (squared or scaled) - (-(tag * 1227987338)).inv() - 1
            val mixed = (sum xor 0xe7264000.toInt()) + ((0xe7264000.toInt() and sum) shl 1)
            val high = mixed shr 26
            val adjusted = mixed - b_2.A((high or 0xffffff81.toInt()) shl 1, high xor 0xffffff81.toInt(), 64, -1).inv() - 1
            val upper = mixed shr 28
            // upper lies in -8..7. Adding 0xffffffe1, which is -31, through the or/xor form and
            // dividing by 16 gives -2 for negative mixed and -1 otherwise.
            val upperPart = (((upper or 0xffffffe1.toInt()) shl 1) - (upper xor 0xffffffe1.toInt())) / 16
            val folded = -(adjusted xor ((upperPart and 1) + (upperPart or 1)))
            val shiftedFold = (folded xor 4) + ((folded and 4) shl 1)
            // shiftedFold is folded + 4, and its shr 27 lies in -16..15, so top is -2 for negative
            // shiftedFold and -1 otherwise.
            val top = ((shiftedFold shr 27) - 63) / 32
            val topFlag = ((top or 1) shl 1) - (top xor 1)
            val chosenHexValue: String?
            if ((mask and (12976 / (((-(((topFlag or 1) shl 1) - (1 xor topFlag))) and shiftedFold) * 1622))) != 0) {
                flowCounterNext = (flowCounter + 41) % 128
                chosenHexValue = identifiers.hexValue
            } else {
                chosenHexValue = hexValue
            }
            // Bit 4 takes identifierFormat from identifiers, otherwise from the argument.
            val chosenFormat = if ((mask and 4) != 0) identifiers.identifierFormat else identifierFormat
            val chosenKeyset: String?
            if ((mask and 8) != 0) {
                flowCounter = (flowCounterNext + 57) % 128
                chosenKeyset = identifiers.keyset
            } else {
                chosenKeyset = keyset
            }
            val chosenType: String?
            if ((mask and 0x10) != 0) {
                val step = flowCounter + 111
                flowCounterNext = step % 128
                if (step % 2 == 0) {
                    val discarded = identifiers.recognitionType
                    throw NullPointerException()
                }
                chosenType = identifiers.recognitionType
            } else {
                chosenType = recognitionType
            }
            // !! throws NullPointerException when a chosen value is null, which can happen only
            // when its bit is clear and the argument is null. The result is built through
            // identifiers.copy, so that method's refresh and keyset check also run.
            return identifiers.copy(number, chosenHexValue!!, chosenFormat!!, chosenKeyset!!, chosenType!!)
        }

        /** Builds a string from [decodeTableA], walking the table and subtracting each entry. */
        private fun decodeStringA(halfLength: Short, valueSeed: Short, indexSeed: Short, out: Array<Any?>) {
            // A null table is allowed only for a zero length, because the loop reads the table for
            // every character after the first.
            val table = decodeTableA
            // The result has halfLength * 2 + 1 characters. value starts at 97 - 4*valueSeed and
            // index at 3 - 4*indexSeed.
            val length = halfLength * 2
            var value = 97 - valueSeed * 4
            var index = 3 - indexSeed * 4
            val bytes = ByteArray(length + 1)
            var position: Int
            // With a null table, value is replaced once by length - index.
            if (table == null) {
                value = length + -index
                position = 0
            } else {
                position = 0
            }
            while (true) {
                // index advances before the end test, so the first table entry read is at the
                // starting index plus one.
                bytes[position] = value.toByte()
                index++
                if (position == length) {
                    // Each byte is masked to 0..255 before becoming a char, so negative bytes map
                    // to 128..255.
                    out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
                    return
                }
                // Each following character is the previous one minus the table entry, narrowed to
                // a byte.
                val step = table!![index]
                position++
                value += -step
            }
        }

        /** Decodes [source] through reflectively resolved encoder and advance methods driven by [CipherState2]. */
        private fun decodeStringWithKey(source: String?, key: Int, out: Array<Any?>) {
            // Counter bookkeeping on entry. Both decoder counters stay within 0..127.
            decoderCounterNext = (decoderCounter + 123) % 128
            val chars = source?.toCharArray()
            // A fresh CipherState2 is created for each call. It carries the key and the running
            // index shared by the encoder and advance methods.
            val state = CipherState2()
            state.seed = key
            // chars!! throws NullPointerException for a null source.
            val length = chars!!.size
            // The first pass fills one Long per source character and the second turns each back
            // into a char, so the output has the source's length.
            val encoded = LongArray(length)
            state.index = 0
            while (true) {
                val position = state.index
                // Once the first pass has covered every character, index is reset to 0 and the
                // second pass starts.
                if (position >= chars.size) {
                    val decoded = CharArray(length)
                    state.index = 0
                    while (true) {
                        val current = state.index
                        if (current >= chars.size) {
                            out[0] = String(decoded)
                            return
                        }
                        decoderCounterNext = (decoderCounter + 43) % 128
                        // Only the low 16 bits of each Long survive toInt().toChar().
                        decoded[current] = encoded[current].toInt().toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            // After each character the advance method is invoked with the state in
                            // both argument slots. It is resolved once and then cached under its
                            // own key.
                            var advance = ReflectionCache.lookup(-890715054)
                            if (advance == null) {
                                val first = 1242 - View.MeasureSpec.makeMeasureSpec(0, 0)
                                val second = Color.blue(0) + 20
                                val marker = Color.green(0).toChar()
                                val zero: Byte = 0
                                val zeroCopy: Byte = zero
                                advance = ReflectionCache.resolve(
                                    first, second, marker, -63930994, decodeStringC(zero, zeroCopy, zeroCopy),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                )
                            }
                            (advance as Method).invoke(null, *args)
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                    }
                }
                // The parity of step chooses how the encoder's result is combined with charKey.
                // Odd steps divide by charKey or the long constant; even steps xor with charKey
                // xor the same constant.
                val step = decoderCounterNext + 47
                decoderCounter = step % 128
                if (step % 2 != 0) {
                    val symbol = chars[position]
                    val encodedValue = try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = state
                        args[1] = state
                        // The encoder receives the character code in the first slot and the state
                        // in the other two.
                        args[0] = symbol.code
                        var encoder = ReflectionCache.lookup(1170797338)
                        if (encoder == null) {
                            val first = View.combineMeasuredStates(0, 0) + 301
                            val second = (ViewConfiguration.getTapTimeout() shr 16) + 19
                            val marker = TextUtils.indexOf("", "", 0).toChar()
                            val zero: Byte = 0
                            val zeroCopy: Byte = zero
                            encoder = ReflectionCache.resolve(
                                first, second, marker, 1930447558,
                                decodeStringC(zero, zeroCopy, (zeroCopy.toInt() or 0x33).toByte()),
                                arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java)
                            )
                        }
                        (encoder as Method).invoke(null, *args) as Long
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    // Long division truncates toward zero, so the stored value is the encoder's
                    // result scaled down by the or-combined key.
                    encoded[position] = encodedValue / (charKey or 0x76ef350f82177115L)
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        var advance = ReflectionCache.lookup(-890715054)
                        if (advance == null) {
                            val first = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 1242
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val second = 19 - packedPositionForChild.compareTo(0L)
                            val marker = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                            val zero: Byte = 0
                            val zeroCopy: Byte = zero
                            advance = ReflectionCache.resolve(
                                first, second, marker, -63930994, decodeStringC(zero, zeroCopy, zeroCopy),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (advance as Method).invoke(null, *args)
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                } else {
                    val symbol = chars[position]
                    val encodedValue = try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = state
                        args[1] = state
                        args[0] = symbol.code
                        var encoder = ReflectionCache.lookup(1170797338)
                        if (encoder == null) {
                            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val first = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 301
                            val second = View.MeasureSpec.makeMeasureSpec(0, 0) + 19
                            val marker = View.MeasureSpec.getMode(0).toChar()
                            val zero: Byte = 0
                            val zeroCopy: Byte = zero
                            encoder = ReflectionCache.resolve(
                                first, second, marker, 1930447558,
                                decodeStringC(zero, zeroCopy, (zeroCopy.toInt() or 0x33).toByte()),
                                arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java)
                            )
                        }
                        (encoder as Method).invoke(null, *args) as Long
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    // Xor path. Unlike the division path, applying the same xor again restores the
                    // encoder's result.
                    encoded[position] = encodedValue xor (charKey xor 0x76ef350f82177115L)
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        var advance = ReflectionCache.lookup(-890715054)
                        if (advance == null) {
                            val first = View.MeasureSpec.getMode(0) + 1242
                            val second = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 20
                            val marker = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                            val zero: Byte = 0
                            val zeroCopy: Byte = zero
                            advance = ReflectionCache.resolve(
                                first, second, marker, -63930994, decodeStringC(zero, zeroCopy, zeroCopy),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (advance as Method).invoke(null, *args)
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                }
            }
        }

        /**
         * Public static entry point that replaces decodeTableA. Calling it after class
         * initialization changes the table used by later decodeStringA calls.
         */
        @JvmStatic
        fun initTableA() {
            decodeTableA = byteArrayOf()
            seedB = 79
        }

        @JvmStatic
        fun initTableD() {
            decodeTableD = byteArrayOf()
            seedE = 167
        }

        @JvmStatic
        fun initTableC() {
            decodeTableC = byteArrayOf()
            seedF = 174
        }

        /** Builds a string from [decodeTableD], adding each entry minus two. */
        private fun decodeStringD(valueSeed: Int, length: Byte, indexSeed: Short, out: Array<Any?>) {
            // A null table is allowed only for a zero length, because every character after the
            // first reads a table entry.
            val table = decodeTableD
            // value starts at 101 - valueSeed and index at 92 - indexSeed. length must be 0 or
            // more, since the output holds length + 1 characters.
            var value = 101 - valueSeed
            var index = 92 - indexSeed
            val bytes = ByteArray(length + 1)
            var position: Int
            // With a null table, value is moved forward once by length - 2.
            if (table == null) {
                position = 0
                value = value + length - 2
            } else {
                position = 0
            }
            while (true) {
                // index is incremented before each store, so the first table entry read is at 93 -
                // indexSeed.
                index++
                bytes[position] = value.toByte()
                if (position == length.toInt()) {
                    out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
                    return
                }
                // Each following character is the previous one plus the table entry minus 2,
                // narrowed to a byte and later masked to 0..255.
                position++
                value = value + table!![index] - 2
            }
        }

        /** Decodes a string from [keyTable] or [shortTable] with the help of [DecodeState3] and reflected helpers. */
        private fun decodeStringWithTable(
            mixSeed: Int,
            startKey: Int,
            xorKey: Byte,
            addend: Short,
            offsetKey: Int,
            out: Array<Any?>
        ) {
            // DecodeState3 carries position, count, current and previous between the reflected
            // appender and the loop below.
            val state = DecodeState3()
            val builder = StringBuilder()
            val key = indexKey
            // The mixer combines startKey with indexKey into a length. A result of -1 means the
            // length must instead be read from keyTable or shortTable.
            var length = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = key
                args[0] = startKey
                var mixer = ReflectionCache.lookup(983985381)
                if (mixer == null) {
                    val first = 941 - (ViewConfiguration.getTapTimeout() shr 16)
                    val second = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 20
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    val marker = (1 - elapsedRealtimeNanos.compareTo(0L)).toChar()
                    val zero: Byte = 0
                    val zeroCopy: Byte = zero
                    val methodName = decodeStringC(zero, zeroCopy, (zeroCopy.toInt() or 0x2b).toByte())
                    mixer = ReflectionCache.resolve(
                        first, second, marker, 209638713, methodName,
                        arrayOf<Class<*>>(Int::class.java, Int::class.java)
                    )
                }
                (mixer as Method).invoke(null, *args) as Int
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            val fromTable: Int
            // fromTable is 1 only for the -1 result. It is also added to the start position below.
            if (length == -1) {
                fromTable = 1
            } else {
                fromTable = 0
            }
            // Table path. When keyTable exists, its bytes are first run through the reflected
            // converter, one call per byte, into a new array.
            if (fromTable != 0) {
                var counter = decoderCounter
                decoderCounterNext = (counter + 109) % 128
                var table = keyTable
                if (table != null) {
                    counter += 93
                    decoderCounterNext = counter % 128
                    val size: Int
                    val decoded: ByteArray
                    if (counter % 2 == 0) {
                        size = table.size
                        decoded = ByteArray(size)
                    } else {
                        size = table.size
                        decoded = ByteArray(size)
                    }
                    for (index in 0 until size) {
                        decoderCounterNext = (decoderCounter + 67) % 128
                        val raw = table[index]
                        // The converter takes the byte widened to Int and returns a Byte. It is
                        // resolved once and then cached under its own key.
                        val converted = try {
                            val args = arrayOf<Any?>(raw.toInt())
                            var converter = ReflectionCache.lookup(-1656171005)
                            if (converter == null) {
                                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                                val first = 1223 - elapsedCpuTime.compareTo(0L)
                                val uptimeMillis = SystemClock.uptimeMillis()
                                val second = uptimeMillis.compareTo(0L) + 19
                                val marker = TextUtils.getOffsetBefore("", 0).toChar()
                                val zero: Byte = 0
                                val zeroCopy: Byte = zero
                                converter = ReflectionCache.resolve(
                                    first, second, marker, -1416597537,
                                    decodeStringC(zero, zeroCopy, (zeroCopy.toInt() or 0x29).toByte()),
                                    arrayOf<Class<*>>(Int::class.java)
                                )
                            }
                            (converter as Method).invoke(null, *args) as Byte
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                        decoded[index] = converted
                    }
                    table = decoded
                }
                // When keyTable exists, the index of the length byte comes from the mixer applied
                // to offsetKey and tableOffset. Otherwise the length is read from shortTable at
                // offsetKey plus the truncated xor of tableOffset.
                if (table != null) {
                    val rawTable = keyTable
                    val offset = tableOffset
                    val position = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = offset
                        args[0] = offsetKey
                        var mixer = ReflectionCache.lookup(983985381)
                        if (mixer == null) {
                            val first = 941 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                            val second = 20 - TextUtils.indexOf("", "")
                            val marker = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                            val zero: Byte = 0
                            val zeroCopy: Byte = zero
                            val methodName = decodeStringC(zero, zeroCopy, (zeroCopy.toInt() or 0x2b).toByte())
                            mixer = ReflectionCache.resolve(
                                first, second, marker, 209638713, methodName,
                                arrayOf<Class<*>>(Int::class.java, Int::class.java)
                            )
                        }
                        (mixer as Method).invoke(null, *args) as Int
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    // Xor with the long constant followed by toInt keeps only the low 32 bits. The
                    // sum is narrowed to Byte, so the length lies in -128..127.
                    length = ((rawTable!![position].toLong() xor -0x74a2072a6ff4981eL).toInt().toByte()
                            + (indexKey.toLong() xor -0x74a2072a6ff4981eL).toInt()).toByte().toInt()
                } else {
                    // The same computation narrowed to Short, so the length read from shortTable
                    // lies in -32768..32767.
                    length = ((shortTable!![offsetKey + (tableOffset.toLong() xor -0x74a2072a6ff4981eL).toInt()].toLong()
                            xor -0x74a2072a6ff4981eL).toInt().toShort()
                            + (indexKey.toLong() xor -0x74a2072a6ff4981eL).toInt()).toShort().toInt()
                }
            }
            // A length of 0 or less skips decoding, so nothing is appended before out is written.
            if (length > 0) {
                // The start position is offsetKey + length - 2, plus the truncated xor of
                // tableOffset, plus 1 on the table path. The loop below walks backwards from it.
                state.position = offsetKey + length - 2 + (tableOffset.toLong() xor -0x74a2072a6ff4981eL).toInt() + fromTable
                val appendKey = builderKey
                // The appender receives the state, mixSeed, builderKey and the builder. After it
                // returns, state.current is appended as the first character.
                val result = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = appendKey
                    args[1] = mixSeed
                    args[0] = state
                    var appender = ReflectionCache.lookup(-285492684)
                    if (appender == null) {
                        val first = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 227
                        val second = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 18
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val marker = packedPositionForGroup.compareTo(0L).toChar()
                        val zero: Byte = 0
                        val zeroCopy: Byte = zero
                        val methodName = decodeStringC(zero, zeroCopy, (zeroCopy.toInt() or 0x2c).toByte())
                        appender = ReflectionCache.resolve(
                            first, second, marker, -668793880, methodName,
                            arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java, Any::class.java)
                        )
                    }
                    (appender as Method).invoke(null, *args)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                (result as StringBuilder).append(state.current)
                // Each character is derived from the previous one, so previous must be updated to
                // current after every append.
                state.previous = state.current
                // When keyTable exists, its bytes are xored with the long constant into a new
                // array. The only use of that array is to decide that the byte branch is taken.
                var table = keyTable
                if (table != null) {
                    val counter = decoderCounterNext + 107
                    decoderCounter = counter % 128
                    val size: Int
                    val decoded: ByteArray
                    if (counter % 2 != 0) {
                        size = table.size
                        decoded = ByteArray(size)
                    } else {
                        size = table.size
                        decoded = ByteArray(size)
                    }
                    for (index in 0 until size) {
                        decoded[index] = (table[index].toLong() xor -0x74a2072a6ff4981eL).toInt().toByte()
                    }
                    table = decoded
                }
                // useBytes is 1 whenever keyTable is non-null, so shortTable is read only when
                // keyTable is null.
                val useBytes = if (table != null) 1 else 0
                var next = 1
                while (true) {
                    // count runs from 1 to length - 1. Together with the first character, exactly
                    // length characters are appended.
                    state.count = next
                    if (state.count >= length) {
                        break
                    }
                    if (useBytes != 0) {
                        // position moves down by one per character. Each key byte plus addend,
                        // xored with xorKey, is added to the previous char's code. For example,
                        // previous 'A' (65) with key 2, addend 0 and xorKey 1 gives 65 + 3, which
                        // is 'D'.
                        val keyByte = (keyTable!![state.position--].toLong() xor -0x74a2072a6ff4981eL).toInt().toByte()
                        state.current = (state.previous.code + ((keyByte + addend).toByte().toInt() xor xorKey.toInt())).toChar()
                        decoderCounterNext = (decoderCounter + 49) % 128
                    } else {
                        // Same step with a Short key, so the key plus addend keeps 16 bits before
                        // the xor instead of 8.
                        val keyShort = (shortTable!![state.position--].toLong() xor -0x74a2072a6ff4981eL).toInt().toShort()
                        state.current = (state.previous.code + ((keyShort + addend).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    // The builder here is the same object that was passed to the appender, so all
                    // characters end up in one sequence.
                    builder.append(state.current)
                    state.previous = state.current
                    next = state.count + 1
                }
            }
            val text = builder.toString()
            // The counter update comes after the text is built and does not affect the result.
            decoderCounterNext = (decoderCounter + 7) % 128
            out[0] = text
        }
    }
}
