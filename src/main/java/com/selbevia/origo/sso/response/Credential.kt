/*
 * Holds five credential values and exposes them through componentN accessors, getters, copy,
 * equals, hashCode and toString, with a guard refresh wrapped around each read. The refresh reads
 * an array from a static field that MemberCache resolves under key 86474412 and compares its first
 * long with a value from TimeSources. If that long is still ahead, a fresh two-slot guard is built
 * locally from b_2.B and an xorshift step. Otherwise a static method on a class loaded by name
 * supplies the guard. Either way a method-specific constant is added to the guard's long and the
 * guard is written back into the same field, so each call moves the stored limit forward. Class,
 * method and field names come from the companion's decoders, whose tables and shared mutable
 * counters the companion init sets before any instance exists.
 */
package com.selbevia.origo.sso.response

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.assaabloy.mobilekeys.api.DataClassSupport
import com.shield.runtime.CharDecodeCursor
import com.shield.runtime.StringDecodeState
import com.shield.runtime.cache.MemberCache
import com.shield.runtime.cache.TimeSources
import hashing.HashMixer
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class Credential @Throws(
    ClassNotFoundException::class,
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
) constructor(
    credentialIdentifiers: CredentialIdentifiers,
    credentialTemplateId: String,
    id: String,
    profile: String,
    status: String
) {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, and this block comes
     * before the five property declarations. The properties are therefore still unset here. The
     * block reads none of them and seeds from System.currentTimeMillis instead of
     * identityHashCode(this), which every other refresh uses.
     */
    init {
        // Refreshes the shared guard stamp kept in a reflectively resolved static field
        var stampField = MemberCache.get(86474412)
        if (stampField == null) {
            // These arguments come from platform calls that reduce to fixed numbers on usual
            // devices. For example, a double-tap timeout of 300 shifted right by 16 is 0, which
            // gives an offset of 961.
            val memberOffset = 961 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
            val memberLength = 18 - Process.getGidForName("")
            // AndroidCharacter.getMirror returns the character itself when it has no mirror image,
            // so '0' minus 48 gives a key of 0.
            val memberKey = AndroidCharacter.getMirror('0') - 48
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            // With all three arguments zero, decodeFieldName builds a one-byte result and returns
            // before it reads its table; the result is passed as the member name.
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            // The null parameter-type array and the Field cast on the next read show that this key
            // resolves a field rather than a method.
            stampField = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        // Field.get(null) reads a static field. A null array sends control to the reflective
        // fallback below; a non-null one must hold a LongArray in slot 0, or the cast fails.
        val stored = (stampField as Field).get(null) as Array<Any?>?
        var timestamp = 0L
        // A guard always has two slots: slot 0 is a LongArray(1) holding the time limit, and slot
        // 1 is an IntArray(1) holding a key. Later code indexes and casts these exact positions,
        // so any guard source must keep that shape.
        var guard: Array<Any?>? = null
        if (stored != null) {
            // The stored limit is the first long of the stored guard's slot 0.
            val limit = (stored[0] as LongArray)[0]
            // Invokes the first TimeSources method statically with no arguments and unboxes its
            // result as a Long; this value also becomes the base for the new limit.
            timestamp = (TimeSources.methods[0] as Method).invoke(null) as Long
            // The comparison is strict, so a limit equal to the current value counts as expired.
            // For example, limit 1000 with time 1000 takes the fallback, while limit 1001 keeps
            // the local path.
            if (limit > timestamp) {
                guard = arrayOfNulls(2)
                val timeBox = LongArray(1)
                guard[0] = timeBox
                guard[1] = IntArray(1)
                // Copies the old limit into the new box. The refresh step below overwrites it with
                // the time plus a constant before the guard is stored.
                timeBox[0] = (stored[0] as LongArray)[0]
                // toInt keeps only the low 32 bits of the millisecond clock, and the masks below
                // work on that truncated value.
                val clock = System.currentTimeMillis().toInt()
                val notClock = clock.inv()
                // The first three arguments mix the clock with fixed masks. The last argument
                // equals the request constant that the fallback sends to its reflective method in
                // this block.
                val seed = b_2.B(
                    (clock or 0xad73ffff.toInt()).inv() or ((notClock or 0xf3ac0a18.toInt()).inv() or 0xc0171c1),
                    168,
                    (0xffad7bd9.toInt() or clock).inv() * 168 + ((0x528426 or (0xad217bd9.toInt() or notClock).inv()) * 168 - 435003003),
                    -1430174065
                )
                // These three lines are one xorshift32 step with shifts 13, 17 and 5. The middle
                // shift is ushr, so the sign bit is not copied down. The result becomes the
                // guard's key in slot 1.
                val mixed = seed xor (seed shl 13)
                val remixed = mixed xor (mixed ushr 17)
                (guard[1] as IntArray)[0] = remixed xor (remixed shl 5)
            }
        }
        // Reached when the stored array is null or its limit is not above the current time; either
        // way the guard must come from the reflective method.
        if (guard == null) {
            guard = try {
                // A one-element argument array for the spread into invoke; the int is boxed
                // because invoke takes Object varargs.
                val request = arrayOf<Any?>(-1430174065)
                // The five decodeString arguments below again fold platform values into constants;
                // for a scroll bar size under 256, the shift yields 0 and salt is -305984682.
                val salt = (ViewConfiguration.getScrollBarSize() shr 8) - 305984682
                val lengthKey = -55 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                // getPackedPositionForChild(0, 0) packs group and child into one long, and
                // compareTo(0L) turns it into -1, 0 or 1 before the 26 is added.
                val mask = (packedPositionForChild.compareTo(0L) + 26).toByte()
                val shift = (ViewConfiguration.getKeyRepeatDelay() shr 16).toShort()
                val start = 1185408037 - (ViewConfiguration.getScrollBarSize() shr 8)
                val className = arrayOfNulls<Any>(1)
                decodeString(salt, lengthKey, mask, shift, start, className)
                // The decoded name is interned and then loaded with Class.forName, which
                // initializes the class if it has not been already.
                val type = Class.forName((className[0] as String).intern())
                // The !! throws NullPointerException if lookupBytes was never assigned; the
                // companion init assigns it before any instance can be built.
                val table = lookupBytes!!
                val lookupBase = table[5]
                val lookupStart = table[54].toShort()
                val methodName = arrayOfNulls<Any>(1)
                // The method-name length argument is derived from the start value by masking with
                // 0x36, so start and length stay tied to the same table entry.
                decodeLookupName(lookupBase.toShort(), lookupStart, (lookupStart.toInt() and 0x36).toByte().toInt(), methodName)
                // getMethod finds only public methods taking a single primitive int. The returned
                // Object is cast to an array that must follow the two-slot guard layout.
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *request) as Array<Any?>
            } catch (e: Throwable) {
                // Reflection wraps thrown exceptions in InvocationTargetException, so the cause is
                // rethrown to surface the original error; a throwable with no cause is rethrown
                // unchanged.
                throw e.cause ?: e
            }
            // On the fallback path, the base time is the guard's own stored long, not a fresh
            // TimeSources reading.
            timestamp = (guard[0] as LongArray)[0]
        }
        // The new limit is the base plus 4990. For example, a base of 10000 becomes 14990, and a
        // later refresh sees that value as the stored limit.
        val next = timestamp + 4990L
        (guard[0] as LongArray)[0] = next
        // The same key is looked up again, so a resolve earlier in this block can make this a
        // cache hit. The guard is then stored into the field, where the next refresh reads it back
        // as the stored array.
        var stampTarget = MemberCache.get(86474412)
        if (stampTarget == null) {
            val memberOffset = 961 - View.MeasureSpec.getMode(0)
            val memberLength = 19 - (Process.myPid() shr 22)
            val memberKey = (-1 - TextUtils.lastIndexOf("", '0')).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampTarget = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        (stampTarget as Field).set(null, guard)
    }

    /**
     * Assigned from the constructor parameter after the init block has run. As vals they never
     * change, so copy is the only way to get different values.
     */
    private val credentialIdentifiers: CredentialIdentifiers = credentialIdentifiers
    /**
     * One of the four string fields compared by equals and folded into hashCode and toString.
     */
    private val credentialTemplateId: String = credentialTemplateId
    private val id: String = id
    private val profile: String = profile
    private val status: String = status

    /**
     * Returns the identifiers after a guard refresh. Unlike the constructor, it picks its time
     * source by counter parity and seeds from this object's identity hash.
     */
    operator fun component1(): CredentialIdentifiers {
        // Flow counters stay in 0..127 through the modulo. Starting from the companion's initial B
        // of 1, this sets A to 70.
        flowCounterA = (flowCounterB + 69) % 128
        var stampField = MemberCache.get(86474412)
        if (stampField == null) {
            val memberOffset = 961 - (ViewConfiguration.getTapTimeout() shr 16)
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val memberLength = 19 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
            val memberKey = ExpandableListView.getPackedPositionGroup(0L).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampField = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        val stored = (stampField as Field).get(null) as Array<Any?>?
        var timestamp = 0L
        var guard: Array<Any?>? = null
        if (stored != null) {
            // The sum decides which time source is read. With B at 1 the sum is 4, which is even,
            // so the else branch reads TimeSources.methods[0]; an odd sum reads methods[1].
            val counter = flowCounterB + 3
            // A is rewritten from B here before either branch, so the earlier update of A at the
            // top of this method is replaced whenever a stored array exists.
            flowCounterA = counter % 128
            val limit: Long
            if (counter % 2 != 0) {
                limit = (stored[0] as LongArray)[0]
                timestamp = (TimeSources.methods[1] as Method).invoke(null) as Long
            } else {
                limit = (stored[0] as LongArray)[0]
                timestamp = (TimeSources.methods[0] as Method).invoke(null) as Long
            }
            // The limit is compared with whichever source was chosen, so the two sources must
            // return comparable values for the local path to be taken.
            if (limit > timestamp) {
                guard = arrayOfNulls(2)
                val timeBox = LongArray(1)
                guard[0] = timeBox
                guard[1] = IntArray(1)
                timeBox[0] = (stored[0] as LongArray)[0]
                // Seeding from identityHashCode makes the key differ between instances; equal
                // Credentials can still get different keys.
                val hash = System.identityHashCode(this)
                val notHash = hash.inv()
                val seed = b_2.B(
                    (notHash or 0xf686da14.toInt()).inv() or 0xa2068a14.toInt(),
                    564,
                    (hash or 0xf7bfde36.toInt()).inv() * 1128 + (((0xaa46abdd.toInt() or notHash).inv() or 0xf686da14.toInt()
                            or (0x55b95422 or hash).inv()) * -564 + 1553484601),
                    -1167498492
                )
                // The same xorshift32 step as the constructor, applied to this method's b_2.B
                // result.
                val mixed = seed xor (seed shl 13)
                val remixed = mixed xor (mixed ushr 17)
                (guard[1] as IntArray)[0] = remixed xor (remixed shl 5)
            }
        }
        // The fallback updates the counters on entry and exit, so a fallback call leaves A and B
        // in a different state than a local-path call.
        if (guard == null) {
            flowCounterB = (flowCounterA + 111) % 128
            guard = try {
                val request = arrayOf<Any?>(-1167498492)
                // resolveOpacity of two equal values returns that value, 0 here, so the class-name
                // offset passed to decodeChars is 127.
                val classOffset = Drawable.resolveOpacity(0, 0) + 127
                val className = arrayOfNulls<Any>(1)
                // Null text and codes leave decodeChars to build the class name from its byte
                // input and the shifted character table.
                decodeChars(classOffset, null, null, "", className)
                val type = Class.forName((className[0] as String).intern())
                val table = lookupBytes!!
                val lookupBase = table[8]
                // The length byte is read from the table and reduced by one before the conversion,
                // so the arithmetic wraps within a byte.
                val lookupLength = (table[62] - 1).toByte()
                val methodName = arrayOfNulls<Any>(1)
                // Here the start is the fixed value 142 instead of a table entry, unlike the
                // constructor's method-name lookup.
                decodeLookupName(lookupBase.toShort(), 142, lookupLength.toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *request) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // As in the constructor, the new limit is based on the fallback guard's own long.
            timestamp = (guard[0] as LongArray)[0]
            flowCounterA = (flowCounterB + 31) % 128
        }
        // This accessor adds 4965, so each member extends the limit by a slightly different
        // amount.
        val next = timestamp + 4965L
        (guard[0] as LongArray)[0] = next
        // Resolves the target field for the write-back; its arguments differ from the read above,
        // but the cache key is the same.
        var stampTarget = MemberCache.get(86474412)
        if (stampTarget == null) {
            val memberOffset = 961 - KeyEvent.keyCodeFromString("")
            val memberLength = (ViewConfiguration.getTapTimeout() shr 16) + 19
            val memberKey = (-1 - ImageFormat.getBitsPerPixel(0)).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampTarget = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        (stampTarget as Field).set(null, guard)
        // The guard work does not change the returned value; it returns the constructor argument
        // untouched.
        return credentialIdentifiers
    }

    /**
     * Returns the template id after a guard refresh. Its parity test runs the opposite way from
     * component1, with an even sum selecting the second time source.
     */
    operator fun component2(): String {
        var stampField = MemberCache.get(86474412)
        if (stampField == null) {
            val memberOffset = (ViewConfiguration.getTapTimeout() shr 16) + 961
            val memberLength = Color.red(0) + 19
            val memberKey = TextUtils.getOffsetAfter("", 0).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampField = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        val stored = (stampField as Field).get(null) as Array<Any?>?
        var timestamp = 0L
        var guard: Array<Any?>? = null
        if (stored != null) {
            // Starting with A at 0, the sum is 125, which is odd, so the else branch reads
            // TimeSources.methods[0].
            val counter = flowCounterA + 125
            flowCounterB = counter % 128
            val limit: Long
            if (counter % 2 == 0) {
                limit = (stored[0] as LongArray)[0]
                timestamp = (TimeSources.methods[1] as Method).invoke(null) as Long
            } else {
                limit = (stored[0] as LongArray)[0]
                timestamp = (TimeSources.methods[0] as Method).invoke(null) as Long
            }
            if (limit > timestamp) {
                guard = arrayOfNulls(2)
                val timeBox = LongArray(1)
                guard[0] = timeBox
                guard[1] = IntArray(1)
                timeBox[0] = (stored[0] as LongArray)[0]
                // As in component1, the seed comes from the identity hash. The masked value is
                // reused in both the first and third b_2.B arguments.
                val hash = System.identityHashCode(this)
                val masked = (0x4aae039 or hash).inv()
                val seed = b_2.B(
                    (hash or 0x5a8799d4).inv() or ((0xfb551fc6.toInt() or hash).inv() or 0x4286029),
                    407,
                    (masked or ((hash.inv() or 0xa578662b.toInt()).inv() or 0x4286029)) * 407
                            + ((0x5a0519c4 or masked) * -814 + 1970476251),
                    -818477106
                )
                val mixed = seed xor (seed shl 13)
                val remixed = mixed xor (mixed ushr 17)
                (guard[1] as IntArray)[0] = remixed xor (remixed shl 5)
                // This counter update happens only on the local path, after the key has been
                // stored.
                flowCounterA = (flowCounterB + 97) % 128
            }
        }
        if (guard == null) {
            guard = try {
                val request = arrayOf<Any?>(-818477106)
                // TextUtils calls on an empty input and Color.alpha(0), which is 0, supply the
                // decodeString arguments, so the values are fixed on a given platform.
                val salt = TextUtils.indexOf("", '0') - 305984681
                val lengthKey = -55 - Color.alpha(0)
                val mask = ((Process.myPid() shr 22) + 63).toByte()
                val shift = KeyEvent.normalizeMetaState(0).toShort()
                val start = 1185408101 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                val className = arrayOfNulls<Any>(1)
                decodeString(salt, lengthKey, mask, shift, start, className)
                val type = Class.forName((className[0] as String).intern())
                val table = lookupBytes!!
                // Reads a different table region than the constructor: entries 114 and 134 select
                // the method name, and the length is the start with 0x16 ORed in.
                val lookupBase = table[114]
                val lookupStart = (table[134] + 1).toShort()
                val methodName = arrayOfNulls<Any>(1)
                decodeLookupName(lookupBase.toShort(), lookupStart, (lookupStart.toInt() or 0x16).toByte().toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *request) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // As above, the fallback's own long becomes the base time.
            timestamp = (guard[0] as LongArray)[0]
        }
        // Adds 4998 before the write-back.
        val next = timestamp + 4998L
        (guard[0] as LongArray)[0] = next
        var stampTarget = MemberCache.get(86474412)
        if (stampTarget == null) {
            val memberOffset = 961 - View.resolveSizeAndState(0, 0, 0)
            val memberLength = View.combineMeasuredStates(0, 0) + 19
            val memberKey = View.MeasureSpec.getMode(0).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampTarget = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        (stampTarget as Field).set(null, guard)
        // Returns the property after the guard has been stored.
        return credentialTemplateId
    }

    /**
     * Returns the id after a guard refresh that always reads TimeSources.methods[0]; it does not
     * branch on counter parity.
     */
    operator fun component3(): String {
        var stampField = MemberCache.get(86474412)
        if (stampField == null) {
            val memberOffset = (ViewConfiguration.getTouchSlop() shr 8) + 961
            val memberLength = TextUtils.lastIndexOf("", '0', 0, 0) + 20
            val memberKey = (Color.rgb(0, 0, 0) + 16777216).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampField = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        val stored = (stampField as Field).get(null) as Array<Any?>?
        var timestamp = 0L
        var guard: Array<Any?>? = null
        if (stored != null) {
            // A counter step with no effect on which source is read here; other members read the
            // counters later for their own parity checks.
            flowCounterA = (flowCounterB + 97) % 128
            val limit = (stored[0] as LongArray)[0]
            timestamp = (TimeSources.methods[0] as Method).invoke(null) as Long
            if (limit > timestamp) {
                guard = arrayOfNulls(2)
                val timeBox = LongArray(1)
                guard[0] = timeBox
                guard[1] = IntArray(1)
                timeBox[0] = (stored[0] as LongArray)[0]
                // Inverting the hash, ORing the mask and inverting again leaves only the hash bits
                // outside 0x52e07dff. That single value then feeds both mixed b_2.B arguments.
                val masked = (System.identityHashCode(this).inv() or 0x52e07dff).inv()
                val seed = b_2.B(masked or 0x407c0e, 970, (0x52a001f1 or masked) * -970 + 2099497003, 1447751293)
                val mixed = seed xor (seed shl 13)
                val remixed = mixed xor (mixed ushr 17)
                (guard[1] as IntArray)[0] = remixed xor (remixed shl 5)
            }
        }
        if (guard == null) {
            // Counter update on entry to the fallback, before the reflective lookup.
            flowCounterB = (flowCounterA + 99) % 128
            guard = try {
                val request = arrayOf<Any?>(1447751293)
                // getMaximumDrawingCacheSize is far below 2^24 on usual screens; for example,
                // 1536000 shifted right by 24 is 0, giving an offset of 127.
                val classOffset = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 127
                val className = arrayOfNulls<Any>(1)
                decodeChars(classOffset, null, null, "", className)
                val type = Class.forName((className[0] as String).intern())
                val table = lookupBytes!!
                val lookupBase = table[5]
                val lookupStart = table[54].toShort()
                val methodName = arrayOfNulls<Any>(1)
                decodeLookupName(lookupBase.toShort(), lookupStart, (lookupStart.toInt() and 0x36).toByte().toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *request) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            timestamp = (guard[0] as LongArray)[0]
        }
        // Adds 4869 to the base time.
        val next = timestamp + 4869L
        (guard[0] as LongArray)[0] = next
        var stampTarget = MemberCache.get(86474412)
        if (stampTarget == null) {
            val memberOffset = TextUtils.indexOf("", '0', 0) + 962
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val memberLength = packedPositionForGroup.compareTo(0L) + 19
            // getElapsedCpuTime is positive once the process has run, so compareTo(0L) is 1 and
            // the key is 0.
            val elapsedCpuTime = Process.getElapsedCpuTime()
            val memberKey = (1 - elapsedCpuTime.compareTo(0L)).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampTarget = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        (stampTarget as Field).set(null, guard)
        // Returns the constructor's id.
        return id
    }

    /**
     * Returns the profile after a guard refresh using TimeSources.methods[0], followed by a parity
     * check on the counters.
     */
    operator fun component4(): String {
        var stampField = MemberCache.get(86474412)
        if (stampField == null) {
            val memberOffset = TextUtils.getOffsetAfter("", 0) + 961
            val memberLength = View.getDefaultSize(0, 0) + 19
            val memberKey = Drawable.resolveOpacity(0, 0).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampField = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        val stored = (stampField as Field).get(null) as Array<Any?>?
        var timestamp = 0L
        var guard: Array<Any?>? = null
        if (stored != null) {
            val limit = (stored[0] as LongArray)[0]
            timestamp = (TimeSources.methods[0] as Method).invoke(null) as Long
            if (limit > timestamp) {
                guard = arrayOfNulls(2)
                val timeBox = LongArray(1)
                guard[0] = timeBox
                guard[1] = IntArray(1)
                timeBox[0] = (stored[0] as LongArray)[0]
                // The same invert-OR-invert masking as component3, with a different mask and
                // constants.
                val masked = (System.identityHashCode(this).inv() or 0x3445618c).inv()
                val seed = b_2.B(masked or 0x20450080, 970, (0x1400610c or masked) * -970 - 483505019, -1212134698)
                val mixed = seed xor (seed shl 13)
                val remixed = mixed xor (mixed ushr 17)
                (guard[1] as IntArray)[0] = remixed xor (remixed shl 5)
            }
        }
        if (guard == null) {
            // The counter step on the fallback path; the final parity check below reads A.
            flowCounterB = (flowCounterA + 73) % 128
            guard = try {
                val request = arrayOf<Any?>(-1212134698)
                // PointF.length(0, 0) is 0, so its sign is 0 and salt is -305984682.
                val length = PointF.length(0.0f, 0.0f)
                val salt = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) - 305984682
                val lengthKey = -56 - TextUtils.indexOf("", '0', 0, 0)
                val mask = (TextUtils.getOffsetBefore("", 0) - 110).toByte()
                val shift = (TextUtils.indexOf("", '0', 0) + 1).toShort()
                // With a touch slop under 256 the shift yields 0, so start is 1185408143.
                val start = 1185408143 - (ViewConfiguration.getTouchSlop() shr 8)
                val className = arrayOfNulls<Any>(1)
                decodeString(salt, lengthKey, mask, shift, start, className)
                val type = Class.forName((className[0] as String).intern())
                val table = lookupBytes!!
                val lookupBase = table[114]
                val lookupStart = (table[134] + 1).toShort()
                val methodName = arrayOfNulls<Any>(1)
                decodeLookupName(lookupBase.toShort(), lookupStart, (lookupStart.toInt() or 0x16).toByte().toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *request) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            timestamp = (guard[0] as LongArray)[0]
        }
        // Adds 4993 to the base time.
        val next = timestamp + 4993L
        (guard[0] as LongArray)[0] = next
        var stampTarget = MemberCache.get(86474412)
        if (stampTarget == null) {
            val memberOffset = TextUtils.getTrimmedLength("") + 961
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // elapsedRealtime is positive after boot, so compareTo(0L) is 1 and memberLength is
            // 19.
            val memberLength = elapsedRealtime.compareTo(0L) + 18
            val length = PointF.length(0.0f, 0.0f)
            val memberKey = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampTarget = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        (stampTarget as Field).set(null, guard)
        // The profile is read into a local before the parity check, so the check cannot change
        // what is returned.
        val profile = this.profile
        // If the sum of A and 83 is even the method throws NullPointerException instead of
        // returning. With A at 0 the sum is 83, which is odd, so it returns.
        val counter = flowCounterA + 83
        flowCounterB = counter % 128
        if (counter % 2 == 0) {
            throw NullPointerException()
        }
        return profile
    }

    /**
     * Returns the status. A parity gate runs first and decides between throwing after a field read
     * and the full guard refresh.
     */
    operator fun component5(): String {
        // With B at its initial 1 the sum is 100, which is even, so the gate is skipped and the
        // full refresh below runs.
        val counter = flowCounterB + 99
        flowCounterA = counter % 128
        if (counter % 2 != 0) {
            var stampField = MemberCache.get(86474412)
            if (stampField == null) {
                val memberOffset = (ViewConfiguration.getTapTimeout() shr 16) + 961
                val memberLength = 19 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                val memberKey = Color.blue(0).toChar()
                val nameSeed: Byte = 0
                val nameLength: Byte = nameSeed
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
                stampField = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
            }
            // On an odd sum the stored array is read but never used, and the method throws
            // NullPointerException without writing any guard.
            val stored = (stampField as Field).get(null) as Array<Any?>?
            throw NullPointerException()
        }
        // The main path: the same resolve-read-compare sequence as the other members, using
        // TimeSources.methods[0].
        var stampField = MemberCache.get(86474412)
        if (stampField == null) {
            val memberOffset = Drawable.resolveOpacity(0, 0) + 961
            val memberLength = 18 - TextUtils.lastIndexOf("", '0')
            val memberKey = View.MeasureSpec.getMode(0).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampField = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        val stored = (stampField as Field).get(null) as Array<Any?>?
        var timestamp = 0L
        var guard: Array<Any?>? = null
        if (stored != null) {
            val limit = (stored[0] as LongArray)[0]
            timestamp = (TimeSources.methods[0] as Method).invoke(null) as Long
            if (limit > timestamp) {
                guard = arrayOfNulls(2)
                val timeBox = LongArray(1)
                guard[0] = timeBox
                guard[1] = IntArray(1)
                timeBox[0] = (stored[0] as LongArray)[0]
                // The identity hash and its inversion feed the mixed b_2.B arguments; the last
                // argument matches the fallback's request constant.
                val hash = System.identityHashCode(this)
                val seed = b_2.B(
                    (hash or 0x2b6341ea).inv() or 0x82041c8,
                    302,
                    (0xef73c7fe.toInt() or hash).inv() * -604 + (((hash.inv() or 0xef73c7fe.toInt()).inv()
                            or (0x3bef79eb or hash).inv()) * -302 + 1317990731),
                    1774835982
                )
                val mixed = seed xor (seed shl 13)
                val remixed = mixed xor (mixed ushr 17)
                (guard[1] as IntArray)[0] = remixed xor (remixed shl 5)
            }
        }
        if (guard == null) {
            // Counter update on entering the fallback.
            flowCounterA = (flowCounterB + 69) % 128
            guard = try {
                val request = arrayOf<Any?>(1774835982)
                val salt = TextUtils.lastIndexOf("", '0') - 305984681
                val elapsedCpuTime = Process.getElapsedCpuTime()
                // elapsedCpuTime compared with 0 is 1 for a running process, so lengthKey is -55.
                val lengthKey = -54 - elapsedCpuTime.compareTo(0L)
                val uptimeMillis = SystemClock.uptimeMillis()
                // uptimeMillis is positive, so the mask is 25.
                val mask = (26 - uptimeMillis.compareTo(0L)).toByte()
                val shift = (-1 - ImageFormat.getBitsPerPixel(0)).toShort()
                val maxVolume = AudioTrack.getMaxVolume()
                // AudioTrack.getMaxVolume is 1.0, so its sign is 1 and start is 1185408037.
                val start = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 1185408036
                val className = arrayOfNulls<Any>(1)
                decodeString(salt, lengthKey, mask, shift, start, className)
                val type = Class.forName((className[0] as String).intern())
                val table = lookupBytes!!
                val lookupBase = table[5]
                val lookupStart = table[54].toShort()
                val methodName = arrayOfNulls<Any>(1)
                decodeLookupName(lookupBase.toShort(), lookupStart, (lookupStart.toInt() and 0x36).toByte().toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *request) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            timestamp = (guard[0] as LongArray)[0]
        }
        // Adds 4891 to the base time.
        val next = timestamp + 4891L
        (guard[0] as LongArray)[0] = next
        var stampTarget = MemberCache.get(86474412)
        if (stampTarget == null) {
            // Thread priorities lie in -20..19, so adding 20 gives 0..39 and shifting right by 6
            // gives 0, making the offset 961.
            val memberOffset = ((Process.getThreadPriority(0) + 20) shr 6) + 961
            // The character '0' has code 48, so memberLength is 67 - 48 = 19.
            val memberLength = 67 - AndroidCharacter.getMirror('0').code
            val memberKey = (ViewConfiguration.getTouchSlop() shr 8).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampTarget = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        (stampTarget as Field).set(null, guard)
        // The status is read into a local, and the counter step follows before the return.
        val status = this.status
        flowCounterA = (flowCounterB + 47) % 128
        return status
    }

    /**
     * Returns a new Credential built from the given values, defaulting each to this instance's
     * property. It is parity-gated and refreshes the guard first, like component5.
     */
    fun copy(
        credentialIdentifiers: CredentialIdentifiers = this.credentialIdentifiers,
        credentialTemplateId: String = this.credentialTemplateId,
        id: String = this.id,
        profile: String = this.profile,
        status: String = this.status
    ): Credential {
        // With B at 1 the sum is 66, which is even, so the throwing branch is skipped.
        val counter = flowCounterB + 65
        flowCounterA = counter % 128
        if (counter % 2 != 0) {
            var stampField = MemberCache.get(86474412)
            if (stampField == null) {
                val maxVolume = AudioTrack.getMaxVolume()
                val memberOffset = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 960
                val memberLength = 19 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                val memberKey = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                val nameSeed: Byte = 0
                val nameLength: Byte = nameSeed
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
                stampField = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
            }
            // On an odd sum the stored array is read but unused, and a NullPointerException is
            // thrown before any new instance is built.
            val stored = (stampField as Field).get(null) as Array<Any?>?
            throw NullPointerException()
        }
        var stampField = MemberCache.get(86474412)
        if (stampField == null) {
            // complexToFloat(0) is 0, so its sign is 0 and the offset is 961.
            val complexToFloat = TypedValue.complexToFloat(0)
            val memberOffset = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 961
            val length = PointF.length(0.0f, 0.0f)
            val memberLength = 19 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
            val memberKey = ExpandableListView.getPackedPositionGroup(0L).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampField = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        val stored = (stampField as Field).get(null) as Array<Any?>?
        var timestamp = 0L
        var guard: Array<Any?>? = null
        if (stored != null) {
            val limit = (stored[0] as LongArray)[0]
            timestamp = (TimeSources.methods[0] as Method).invoke(null) as Long
            if (limit > timestamp) {
                guard = arrayOfNulls(2)
                val timeBox = LongArray(1)
                guard[0] = timeBox
                guard[1] = IntArray(1)
                timeBox[0] = (stored[0] as LongArray)[0]
                // The identity hash of the source object seeds the key, not that of the copy being
                // built.
                val hash = System.identityHashCode(this)
                val masked = (0xbf7bbfd6.toInt() or hash).inv()
                val seed = b_2.B(
                    (hash.inv() or 0xbf7bbfd6.toInt()).inv(),
                    476,
                    masked * 952 + ((0x4835c0 or masked) * -476 - 275833135),
                    698795936
                )
                val mixed = seed xor (seed shl 13)
                val remixed = mixed xor (mixed ushr 17)
                (guard[1] as IntArray)[0] = remixed xor (remixed shl 5)
            }
        }
        if (guard == null) {
            flowCounterA = (flowCounterB + 111) % 128
            guard = try {
                val request = arrayOf<Any?>(698795936)
                val table = lookupBytes!!
                // Both the class name and the method name come from decodeLookupName here; the
                // constructor uses decodeString for the class name instead.
                val classBase = table[109]
                val classStart = table[54].toShort()
                val classLength = table[135]
                val className = arrayOfNulls<Any>(1)
                decodeLookupName(classBase.toShort(), classStart, classLength.toInt(), className)
                // No intern() here, unlike the decodeString and decodeChars paths; Class.forName
                // takes the name as it is.
                val type = Class.forName(className[0] as String)
                val lookupBase = table[114]
                val lookupStart = (table[134] + 1).toShort()
                val methodName = arrayOfNulls<Any>(1)
                decodeLookupName(lookupBase.toShort(), lookupStart, (lookupStart.toInt() or 0x16).toByte().toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *request) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            timestamp = (guard[0] as LongArray)[0]
        }
        // Adds 4995 to the base time.
        val next = timestamp + 4995L
        (guard[0] as LongArray)[0] = next
        var stampTarget = MemberCache.get(86474412)
        if (stampTarget == null) {
            val minVolume = AudioTrack.getMinVolume()
            // AudioTrack.getMinVolume is 0.0, so its sign is 0 and the offset is 961.
            val memberOffset = 961 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
            val memberLength = 19 - (ViewConfiguration.getJumpTapTimeout() shr 16)
            val memberKey = ExpandableListView.getPackedPositionType(0L).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampTarget = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        (stampTarget as Field).set(null, guard)
        // Calling the constructor runs its init block, so one copy call refreshes the guard twice:
        // once above and once inside the new instance.
        return Credential(credentialIdentifiers, credentialTemplateId, id, profile, status)
    }

    /**
     * Compares all five properties after a guard refresh. The refresh runs even when other is this
     * or not a Credential.
     */
    override fun equals(other: Any?): Boolean {
        var stampField = MemberCache.get(86474412)
        if (stampField == null) {
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val memberOffset = packedPositionForGroup.compareTo(0L) + 961
            val maxVolume = AudioTrack.getMaxVolume()
            val memberLength = 20 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
            val memberKey = KeyEvent.normalizeMetaState(0).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampField = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        val stored = (stampField as Field).get(null) as Array<Any?>?
        var timestamp = 0L
        var guard: Array<Any?>? = null
        if (stored != null) {
            // An even sum reads the second long of the stored slot 0, not the first, and compares
            // it with TimeSources.methods[1]. An odd sum follows the usual first-long, methods[0]
            // pairing.
            val counter = flowCounterA + 77
            flowCounterB = counter % 128
            val limit: Long
            if (counter % 2 == 0) {
                // Requires the stored LongArray to hold at least two elements on this branch; a
                // one-element array throws ArrayIndexOutOfBoundsException.
                limit = (stored[0] as LongArray)[1]
                timestamp = (TimeSources.methods[1] as Method).invoke(null) as Long
            } else {
                limit = (stored[0] as LongArray)[0]
                timestamp = (TimeSources.methods[0] as Method).invoke(null) as Long
            }
            if (limit > timestamp) {
                guard = arrayOfNulls(2)
                val timeBox = LongArray(1)
                guard[0] = timeBox
                guard[1] = IntArray(1)
                // Whichever limit was compared, the new box copies the first long, and the refresh
                // below overwrites it anyway.
                timeBox[0] = (stored[0] as LongArray)[0]
                val hash = System.identityHashCode(this)
                val seed = b_2.B(
                    (hash or 0xbf779f8f.toInt()).inv() or 0x10050581,
                    130,
                    (hash.inv() or 0xbf779f8f.toInt()).inv() * 130 + 2003088811,
                    -766586295
                )
                val mixed = seed xor (seed shl 13)
                val remixed = mixed xor (mixed ushr 17)
                (guard[1] as IntArray)[0] = remixed xor (remixed shl 5)
            }
        }
        if (guard == null) {
            guard = try {
                val request = arrayOf<Any?>(-766586295)
                val table = lookupBytes!!
                val classBase = table[109]
                // Class start and length come from entries 0 and 5 of the lookup table, and the
                // method name from a negated entry 54 with entry 88.
                val classStart = (table[0] + 1).toShort()
                val classLength = table[5]
                val className = arrayOfNulls<Any>(1)
                decodeLookupName(classBase.toShort(), classStart, classLength.toInt(), className)
                val type = Class.forName(className[0] as String)
                val lookupBase = (-table[54]).toByte()
                val lookupStart = (table[88] + 1).toShort()
                val methodName = arrayOfNulls<Any>(1)
                decodeLookupName(lookupBase.toShort(), lookupStart, (lookupStart - 4).toByte().toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *request) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            timestamp = (guard[0] as LongArray)[0]
        }
        // Adds 4896 to the base time.
        val next = timestamp + 4896L
        (guard[0] as LongArray)[0] = next
        var stampTarget = MemberCache.get(86474412)
        if (stampTarget == null) {
            val memberOffset = TextUtils.getCapsMode("", 0, 0) + 961
            val memberLength = 19 - ExpandableListView.getPackedPositionType(0L)
            val memberKey = (-1 - TextUtils.indexOf("", '0')).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampTarget = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        (stampTarget as Field).set(null, guard)
        // The identity shortcut comes after the refresh, so even self-comparison pays for the
        // reflective work.
        if (this === other) {
            flowCounterB = (flowCounterA + 5) % 128
            return true
        }
        // Credential is final by Kotlin default, so this check admits only exact Credential
        // instances.
        if (other !is Credential) {
            return false
        }
        // Fields are compared in declaration order and the first mismatch returns false;
        // CredentialIdentifiers equality is whatever its own equals defines.
        if (credentialIdentifiers != other.credentialIdentifiers) {
            return false
        }
        if (credentialTemplateId != other.credentialTemplateId) {
            return false
        }
        // On an id mismatch, an even sum of A and 49 throws NullPointerException instead of
        // returning false.
        if (id != other.id) {
            val idCounter = flowCounterA + 49
            flowCounterB = idCounter % 128
            if (idCounter % 2 == 0) {
                throw NullPointerException()
            }
            return false
        }
        // Profile and status mismatches return false, with only a counter step beforehand.
        if (profile != other.profile) {
            flowCounterB = (flowCounterA + 31) % 128
            return false
        }
        if (status != other.status) {
            return false
        }
        // Opaque arithmetic over the guard value that always yields true
        val key = (guard[1] as IntArray)[0]
        // All of this is 32-bit Int arithmetic that wraps on overflow, so widening any step to
        // Long would change the result.
        val square = key * key
        val scaled = -(82360898 * key)
        val sum = (square and scaled) + (square or scaled) - (-(key * 772692516)).inv() - 1
        val mixedKey = (sum and 0xd9d0629) + (0xd9d0629 or sum)
        val topSix = mixedKey shr 26
        val topSixScaled = ((topSix and 0x7e.inv()) + (topSix or 0xffffff81.toInt())) / 64
        val topSixNext = (topSixScaled and 1) + (topSixScaled or 1)
        val topFour = mixedKey shr 28
        val topFourScaled = (((topFour or 0xffffffe1.toInt()) shl 1) - (topFour xor 0xffffffe1.toInt())) / 16
        val folded = -(((topFourScaled xor 1) + ((topFourScaled and 1) shl 1)) xor ((mixedKey and topSixNext) + (topSixNext or mixedKey)))
        val shifted = (folded and 8) + (folded or 8)
        val high = shifted shr 22
        val highScaled = ((high and 0x7fe.inv()) + (high or 0xfffff801.toInt())) / 1024
        val highNext = (highScaled and 1) + (highScaled or 1)
        // Integer division truncates toward zero, and the final AND with 1 keeps only the
        // quotient's low bit. 2456 is 8 × 307, so a factor of 1 in the divisor gives a quotient of
        // 8.
        return ((2456 / ((-((highNext and 1) + (highNext or 1)) and shifted) * 307)) and 1) != 0
    }

    /**
     * The explicit getter for the identifiers: a refresh using TimeSources.methods[0], then the
     * property is returned.
     */
    fun getCredentialIdentifiers(): CredentialIdentifiers {
        var stampField = MemberCache.get(86474412)
        if (stampField == null) {
            val memberOffset = TextUtils.indexOf("", "", 0, 0) + 961
            val memberLength = TextUtils.indexOf("", "") + 19
            val memberKey = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampField = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        val stored = (stampField as Field).get(null) as Array<Any?>?
        var timestamp = 0L
        var guard: Array<Any?>? = null
        if (stored != null) {
            val limit = (stored[0] as LongArray)[0]
            timestamp = (TimeSources.methods[0] as Method).invoke(null) as Long
            if (limit > timestamp) {
                guard = arrayOfNulls(2)
                val timeBox = LongArray(1)
                guard[0] = timeBox
                guard[1] = IntArray(1)
                timeBox[0] = (stored[0] as LongArray)[0]
                val hash = System.identityHashCode(this)
                val notHash = hash.inv()
                // The masked value appears in both the first and third b_2.B arguments, alongside
                // separate masks of the hash and its inversion.
                val masked = (0x1f31a584 or notHash).inv()
                val seed = b_2.B(
                    (notHash or 0xbfff2b76.toInt()).inv() or 0x40005009 or masked,
                    594,
                    ((hash or 0xbfff2b76.toInt()).inv() or 0x1f312104 or masked) * 594
                            + (((0x4000d489 or notHash).inv() or 0x1f312104) * -1188 - 1131791727),
                    -2136267980
                )
                val mixed = seed xor (seed shl 13)
                val remixed = mixed xor (mixed ushr 17)
                (guard[1] as IntArray)[0] = remixed xor (remixed shl 5)
            }
        }
        if (guard == null) {
            // Counter updates bracket the fallback, on entry and again after the base time is
            // read.
            flowCounterA = (flowCounterB + 77) % 128
            guard = try {
                val request = arrayOf<Any?>(-2136267980)
                // The same class and method table entries as copy, so both resolve the same
                // reflective target.
                val table = lookupBytes!!
                val classBase = table[109]
                val classStart = table[54].toShort()
                val classLength = table[135]
                val className = arrayOfNulls<Any>(1)
                decodeLookupName(classBase.toShort(), classStart, classLength.toInt(), className)
                val type = Class.forName(className[0] as String)
                val lookupBase = table[114]
                val lookupStart = (table[134] + 1).toShort()
                val methodName = arrayOfNulls<Any>(1)
                decodeLookupName(lookupBase.toShort(), lookupStart, (lookupStart.toInt() or 0x16).toByte().toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *request) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            timestamp = (guard[0] as LongArray)[0]
            flowCounterB = (flowCounterA + 117) % 128
        }
        // Adds 4875 to the base time.
        val next = timestamp + 4875L
        (guard[0] as LongArray)[0] = next
        var stampTarget = MemberCache.get(86474412)
        if (stampTarget == null) {
            // Color.rgb(0, 0, 0) is the opaque-black int -16777216, so adding 16778177 gives an
            // offset of 961.
            val memberOffset = Color.rgb(0, 0, 0) + 16778177
            val memberLength = View.combineMeasuredStates(0, 0) + 19
            val memberKey = (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampTarget = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        (stampTarget as Field).set(null, guard)
        // Returns the same property as component1.
        return credentialIdentifiers
    }

    /**
     * The explicit getter for the template id. Its counter step at entry runs before any guard
     * work.
     */
    fun getCredentialTemplateId(): String {
        flowCounterA = (flowCounterB + 95) % 128
        var stampField = MemberCache.get(86474412)
        if (stampField == null) {
            val memberOffset = (Process.myPid() shr 22) + 961
            // '0'.code is 48, so memberLength is 19.
            val memberLength = AndroidCharacter.getMirror('0').code - 29
            val memberKey = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampField = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        val stored = (stampField as Field).get(null) as Array<Any?>?
        var timestamp = 0L
        var guard: Array<Any?>? = null
        if (stored != null) {
            flowCounterA = (flowCounterB + 109) % 128
            val limit = (stored[0] as LongArray)[0]
            timestamp = (TimeSources.methods[0] as Method).invoke(null) as Long
            if (limit > timestamp) {
                guard = arrayOfNulls(2)
                val timeBox = LongArray(1)
                guard[0] = timeBox
                guard[1] = IntArray(1)
                timeBox[0] = (stored[0] as LongArray)[0]
                // A single inverted OR of the identity hash seeds both mixed b_2.B arguments.
                val masked = (System.identityHashCode(this) or 0x3059a876).inv()
                val seed = b_2.B(masked or 0xe805181, 658, (0x1e8179e1 or masked) * -658 - 2111029043, 753308165)
                val mixed = seed xor (seed shl 13)
                val remixed = mixed xor (mixed ushr 17)
                (guard[1] as IntArray)[0] = remixed xor (remixed shl 5)
            }
        }
        if (guard == null) {
            // Counter update on entering the fallback.
            flowCounterB = (flowCounterA + 101) % 128
            guard = try {
                val request = arrayOf<Any?>(753308165)
                val table = lookupBytes!!
                val classBase = table[109]
                // The class name's length is derived from its own start minus 4, using the same
                // pattern as the method-name lookup below it.
                val classStart = (table[134] + 1).toShort()
                val className = arrayOfNulls<Any>(1)
                decodeLookupName(classBase.toShort(), classStart, (classStart - 4).toByte().toInt(), className)
                val type = Class.forName(className[0] as String)
                val lookupBase = (-table[54]).toByte()
                val lookupStart = (table[88] + 1).toShort()
                val methodName = arrayOfNulls<Any>(1)
                decodeLookupName(lookupBase.toShort(), lookupStart, (lookupStart - 4).toByte().toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *request) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            timestamp = (guard[0] as LongArray)[0]
        }
        // Adds 4947 to the base time.
        val next = timestamp + 4947L
        (guard[0] as LongArray)[0] = next
        var stampTarget = MemberCache.get(86474412)
        if (stampTarget == null) {
            // 1009 minus the code of '0' (48) gives 961.
            val memberOffset = 1009 - AndroidCharacter.getMirror('0').code
            val memberLength = 18 - TextUtils.indexOf("", '0', 0)
            val memberKey = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampTarget = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        (stampTarget as Field).set(null, guard)
        // Returns the same property as component2.
        return credentialTemplateId
    }

    /**
     * The explicit getter for the id, with counter steps before and after the guard refresh.
     */
    fun getId(): String {
        flowCounterB = (flowCounterA + 17) % 128
        var stampField = MemberCache.get(86474412)
        if (stampField == null) {
            val memberOffset = View.combineMeasuredStates(0, 0) + 961
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            // currentThreadTimeMillis is never negative, so compareTo(-1L) is 1 and memberLength
            // is 19.
            val memberLength = 20 - currentThreadTimeMillis.compareTo(-1L)
            // A maximum fling velocity such as 8000 shifted right by 16 is 0, so the key is 0.
            val memberKey = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampField = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        val stored = (stampField as Field).get(null) as Array<Any?>?
        var timestamp = 0L
        var guard: Array<Any?>? = null
        if (stored != null) {
            val limit = (stored[0] as LongArray)[0]
            timestamp = (TimeSources.methods[0] as Method).invoke(null) as Long
            if (limit > timestamp) {
                guard = arrayOfNulls(2)
                val timeBox = LongArray(1)
                guard[0] = timeBox
                guard[1] = IntArray(1)
                timeBox[0] = (stored[0] as LongArray)[0]
                val hash = System.identityHashCode(this)
                // The inverted hash appears in three masked terms, and the plain hash appears in
                // the last one.
                val notHash = hash.inv()
                val seed = b_2.B(
                    (notHash or 0x5f2fffeb).inv() or (0xfffd85dd.toInt() or notHash).inv(),
                    614,
                    ((0xf9d800d5.toInt() or notHash).inv() or 0x6258508 or (0x590a7ae3 or notHash).inv()) * -1228
                            + ((0x5f2d85c9 or hash) * 614 - 1812087721),
                    -1662953608
                )
                val mixed = seed xor (seed shl 13)
                val remixed = mixed xor (mixed ushr 17)
                (guard[1] as IntArray)[0] = remixed xor (remixed shl 5)
            }
        }
        if (guard == null) {
            // Counter update on entering the fallback.
            flowCounterB = (flowCounterA + 113) % 128
            guard = try {
                val request = arrayOf<Any?>(-1662953608)
                val table = lookupBytes!!
                val classBase = table[109]
                // The class start is the base byte ORed with 0x38, and the length is that start
                // ANDed with 0x5c, so a single table entry fixes all three decode arguments.
                val classStart = (classBase.toInt() or 0x38).toShort()
                val className = arrayOfNulls<Any>(1)
                decodeLookupName(classBase.toShort(), classStart, (classStart.toInt() and 0x5c).toByte().toInt(), className)
                val type = Class.forName(className[0] as String)
                val lookupBase = table[114]
                val lookupStart = (table[134] + 1).toShort()
                val methodName = arrayOfNulls<Any>(1)
                decodeLookupName(lookupBase.toShort(), lookupStart, (lookupStart.toInt() or 0x16).toByte().toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *request) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            timestamp = (guard[0] as LongArray)[0]
        }
        // Adds 5047 to the base time, the largest step among the getters.
        val next = timestamp + 5047L
        (guard[0] as LongArray)[0] = next
        var stampTarget = MemberCache.get(86474412)
        if (stampTarget == null) {
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            // getPackedPositionForGroup(0) packs group 0 into a long that is compared with 0,
            // giving -1, 0 or 1 before 961 is added.
            val memberOffset = packedPositionForGroup.compareTo(0L) + 961
            val memberLength = TextUtils.indexOf("", '0') + 20
            val complexToFloat = TypedValue.complexToFloat(0)
            val memberKey = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampTarget = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        (stampTarget as Field).set(null, guard)
        // The id is copied to a local before the final counter step.
        val id = this.id
        flowCounterB = (flowCounterA + 123) % 128
        return id
    }

    /**
     * The explicit getter for the profile. It tracks a local counter that sets A at the end and
     * takes a different increment on each path.
     */
    fun getProfile(): String {
        var stampField = MemberCache.get(86474412)
        if (stampField == null) {
            // The same edge-slop shift is subtracted for the offset and added for the length, so
            // any nonzero shift moves them in opposite directions.
            val memberOffset = 961 - (ViewConfiguration.getEdgeSlop() shr 16)
            val memberLength = (ViewConfiguration.getEdgeSlop() shr 16) + 19
            val memberKey = Drawable.resolveOpacity(0, 0).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampField = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        val stored = (stampField as Field).get(null) as Array<Any?>?
        var timestamp = 0L
        var guard: Array<Any?>? = null
        // Starts at 0 but is overwritten on both paths, by B + 67 when the guard is built locally
        // and by B + 95 after the fallback, before A is set from it.
        var counter = 0
        if (stored != null) {
            // Counter step on entering the stored-array branch.
            flowCounterB = (flowCounterA + 37) % 128
            val limit = (stored[0] as LongArray)[0]
            timestamp = (TimeSources.methods[0] as Method).invoke(null) as Long
            if (limit > timestamp) {
                guard = arrayOfNulls(2)
                val timeBox = LongArray(1)
                guard[0] = timeBox
                guard[1] = IntArray(1)
                timeBox[0] = (stored[0] as LongArray)[0]
                val hash = System.identityHashCode(this)
                val notHash = hash.inv()
                val seed = b_2.B(
                    (notHash or 0x2a164eb6).inv() or (0xcae3d4a8.toInt() or notHash).inv(),
                    865,
                    (hash or 0x2a164eb6).inv() * 865
                            + (((0xd5e9b149.toInt() or notHash).inv() or 0xcae3d4a8.toInt()) * -865 + 543424012),
                    1151960539
                )
                val mixed = seed xor (seed shl 13)
                val remixed = mixed xor (mixed ushr 17)
                (guard[1] as IntArray)[0] = remixed xor (remixed shl 5)
                // Recorded only when the local guard is built. A stored array with an expired
                // limit skips this line and reaches the fallback, which sets the counter itself.
                counter = flowCounterB + 67
            }
        }
        if (guard == null) {
            flowCounterA = (flowCounterB + 1) % 128
            guard = try {
                val request = arrayOf<Any?>(1151960539)
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                // getGlobalActionKeyTimeout is positive, so compareTo(0L) is 1 and the class-name
                // offset is 127.
                val classOffset = globalActionKeyTimeout.compareTo(0L) + 126
                val className = arrayOfNulls<Any>(1)
                decodeChars(classOffset, null, null, "", className)
                val type = Class.forName((className[0] as String).intern())
                val table = lookupBytes!!
                val lookupBase = table[114]
                val lookupStart = (table[134] + 1).toShort()
                val methodName = arrayOfNulls<Any>(1)
                decodeLookupName(lookupBase.toShort(), lookupStart, (lookupStart.toInt() or 0x16).toByte().toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *request) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            timestamp = (guard[0] as LongArray)[0]
            // The fallback's counter value, used by the common step after the branch.
            counter = flowCounterB + 95
        }
        // A takes the counter modulo 128 on both paths; the limit is then the base time plus 4980.
        flowCounterA = counter % 128
        (guard[0] as LongArray)[0] = timestamp + 4980L
        var stampTarget = MemberCache.get(86474412)
        if (stampTarget == null) {
            val memberOffset = 961 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val elapsedCpuTime = Process.getElapsedCpuTime()
            // elapsedCpuTime is positive, so memberLength is 19.
            val memberLength = 20 - elapsedCpuTime.compareTo(0L)
            val memberKey = View.resolveSizeAndState(0, 0, 0).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampTarget = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        (stampTarget as Field).set(null, guard)
        // Returns the same property as component4, without a parity check.
        return profile
    }

    /**
     * The explicit getter for the status, using TimeSources.methods[0] and a counter step before
     * returning.
     */
    fun getStatus(): String {
        var stampField = MemberCache.get(86474412)
        if (stampField == null) {
            val memberOffset = View.resolveSize(0, 0) + 961
            val memberLength = Color.blue(0) + 19
            // Process IDs below 2^22 shift to 0, so the key is 0.
            val memberKey = (Process.myPid() shr 22).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampField = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        val stored = (stampField as Field).get(null) as Array<Any?>?
        var timestamp = 0L
        var guard: Array<Any?>? = null
        if (stored != null) {
            val limit = (stored[0] as LongArray)[0]
            timestamp = (TimeSources.methods[0] as Method).invoke(null) as Long
            if (limit > timestamp) {
                guard = arrayOfNulls(2)
                val timeBox = LongArray(1)
                guard[0] = timeBox
                guard[1] = IntArray(1)
                timeBox[0] = (stored[0] as LongArray)[0]
                // Both the hash and its inversion are masked into the b_2.B arguments; the last
                // argument matches the request constant.
                val hash = System.identityHashCode(this)
                val notHash = hash.inv()
                val seed = b_2.B(
                    (hash or 0x5f2ff7ff).inv() or ((0xb8fc5cc1.toInt() or notHash).inv() or 0x2820e),
                    676,
                    ((0x182ed6cf or notHash).inv() or 0x47012130) * 676
                            + ((0xb8fedecf.toInt() or hash) * -676 - 1253661455),
                    -1760393986
                )
                val mixed = seed xor (seed shl 13)
                val remixed = mixed xor (mixed ushr 17)
                (guard[1] as IntArray)[0] = remixed xor (remixed shl 5)
            }
        }
        if (guard == null) {
            // Counter update on entering the fallback.
            flowCounterB = (flowCounterA + 75) % 128
            guard = try {
                val request = arrayOf<Any?>(-1760393986)
                val table = lookupBytes!!
                val classBase = table[109]
                // Uses the same table entries as the fallback in equals, so both resolve the same
                // class and method.
                val classStart = (table[0] + 1).toShort()
                val classLength = table[5]
                val className = arrayOfNulls<Any>(1)
                decodeLookupName(classBase.toShort(), classStart, classLength.toInt(), className)
                val type = Class.forName(className[0] as String)
                val lookupBase = (-table[54]).toByte()
                val lookupStart = (table[88] + 1).toShort()
                val methodName = arrayOfNulls<Any>(1)
                decodeLookupName(lookupBase.toShort(), lookupStart, (lookupStart - 4).toByte().toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *request) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            timestamp = (guard[0] as LongArray)[0]
        }
        // Adds 4938 to the base time.
        val next = timestamp + 4938L
        (guard[0] as LongArray)[0] = next
        var stampTarget = MemberCache.get(86474412)
        if (stampTarget == null) {
            val memberOffset = Color.alpha(0) + 961
            val memberLength = (ViewConfiguration.getFadingEdgeLength() shr 16) + 19
            // Color.green(0) is 0, so the key is 0.
            val memberKey = Color.green(0).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampTarget = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        (stampTarget as Field).set(null, guard)
        // The status is copied to a local before the final counter step.
        val status = this.status
        flowCounterB = (flowCounterA + 31) % 128
        return status
    }

    /**
     * Computes a hash from all five properties plus a value derived from the guard key, after a
     * guard refresh.
     */
    override fun hashCode(): Int {
        var stampField = MemberCache.get(86474412)
        if (stampField == null) {
            // complexToFraction(0, ...) returns 0, so its sign is 0 and the offset is 961.
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val memberOffset = 961 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val memberLength = 18 - packedPositionForChild.compareTo(0L)
            val memberKey = TextUtils.indexOf("", "", 0, 0).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampField = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        val stored = (stampField as Field).get(null) as Array<Any?>?
        var timestamp = 0L
        var guard: Array<Any?>? = null
        if (stored != null) {
            val limit = (stored[0] as LongArray)[0]
            timestamp = (TimeSources.methods[0] as Method).invoke(null) as Long
            if (limit > timestamp) {
                guard = arrayOfNulls(2)
                val timeBox = LongArray(1)
                guard[0] = timeBox
                guard[1] = IntArray(1)
                timeBox[0] = (stored[0] as LongArray)[0]
                // An inverted OR of the identity hash with a mask seeds both mixed b_2.B
                // arguments.
                val masked = (System.identityHashCode(this) or 0x396d1142).inv()
                val seed = b_2.B(masked or 0x21450042, 196, (0x18281100 or masked) * -196 + 1695239045, 1404649105)
                val mixed = seed xor (seed shl 13)
                val remixed = mixed xor (mixed ushr 17)
                (guard[1] as IntArray)[0] = remixed xor (remixed shl 5)
                // Counter step only on the local path.
                flowCounterB = (flowCounterA + 59) % 128
            }
        }
        if (guard == null) {
            // Counter update on entering the fallback.
            flowCounterB = (flowCounterA + 23) % 128
            guard = try {
                val request = arrayOf<Any?>(1404649105)
                // The modifier mask is truncated to a byte and then shifted up by 128 to form the
                // decodeChars offset.
                val classOffset = KeyEvent.getModifierMetaStateMask().toByte() + 128
                val className = arrayOfNulls<Any>(1)
                decodeChars(classOffset, null, null, "", className)
                val type = Class.forName((className[0] as String).intern())
                val table = lookupBytes!!
                val lookupBase = table[114]
                val lookupStart = (table[134] + 1).toShort()
                val methodName = arrayOfNulls<Any>(1)
                decodeLookupName(lookupBase.toShort(), lookupStart, (lookupStart.toInt() or 0x16).toByte().toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *request) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            timestamp = (guard[0] as LongArray)[0]
        }
        // Adds 5037 to the base time.
        val next = timestamp + 5037L
        (guard[0] as LongArray)[0] = next
        var stampTarget = MemberCache.get(86474412)
        if (stampTarget == null) {
            val memberOffset = TextUtils.lastIndexOf("", '0', 0) + 962
            val memberLength = 19 - Color.red(0)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // The global-action timeout is positive, so compareTo is 1 and the key is 0.
            val memberKey = (globalActionKeyTimeout.compareTo(0L) - 1).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampTarget = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        (stampTarget as Field).set(null, guard)
        // The identifiers hash is taken before the key arithmetic and enters the combination as
        // the last HashMixer argument.
        val identifiersHash = credentialIdentifiers.hashCode()
        // Opaque arithmetic over the guard value that folds into the hash multiplier
        val key = (guard[1] as IntArray)[0]
        // Wrapping 32-bit Int arithmetic throughout; changing any step's type or order changes
        // every resulting hash.
        val square = key * key
        val scaledA = -(1645859605 * key)
        val sumA = ((square or scaledA) shl 1) - (square xor scaledA)
        val scaledB = -(key * -1814243025)
        val sumB = (sumA xor scaledB) + ((scaledB and sumA) shl 1)
        val mixedKey = ((sumB or 0x6ba6dc84) shl 1) - (0x6ba6dc84 xor sumB)
        val topThree = mixedKey shr 29
        val topThreeScaled = (((topThree or 0xfffffff1.toInt()) shl 1) - (topThree xor 0xfffffff1.toInt())) / 8
        val topThreeNext = ((topThreeScaled or 1) shl 1) - (topThreeScaled xor 1)
        val topEight = mixedKey shr 24
        val topEightScaled = (((topEight or 0xfffffe01.toInt()) shl 1) - (topEight xor 0xfffffe01.toInt())) / 256
        val folded = -(((topEightScaled xor 1) + ((topEightScaled and 1) shl 1))
                xor ((mixedKey xor topThreeNext) + ((topThreeNext and mixedKey) shl 1))) + 1
        // Int division truncates toward zero; the shift and subtraction reduce the high bits of
        // the folded value to a small term.
        val high = ((folded shr 16) - 131071) / 65536
        val highNext = (high and 1) + (high or 1)
        // The nesting fixes the order of entry: the mixed value with the identifiers hash first,
        // then the template id, the id and the profile, each with multiplier 31.
        val combined = DataClassSupport.combineHash(
            DataClassSupport.combineHash(
                DataClassSupport.combineHash(
                    HashMixer.mix(folded and -((highNext and 1) + (1 or highNext)), 1191, 36921, identifiersHash),
                    31,
                    credentialTemplateId
                ),
                31,
                id
            ),
            31,
            profile
        )
        // The status hash is added last, outside the combineHash chain; the sum wraps as Int.
        return status.hashCode() + combined
    }

    /**
     * Builds a text form of the five properties, with labels and a prefix and suffix decoded at
     * run time. The builder's capacity comes from the guard key.
     */
    override fun toString(): String {
        var stampField = MemberCache.get(86474412)
        if (stampField == null) {
            val memberOffset = TextUtils.lastIndexOf("", '0', 0) + 962
            val memberLength = 19 - Drawable.resolveOpacity(0, 0)
            val memberKey = AndroidCharacter.getMirror('0') - 48
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampField = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        val stored = (stampField as Field).get(null) as Array<Any?>?
        var timestamp = 0L
        var guard: Array<Any?>? = null
        if (stored != null) {
            val limit = (stored[0] as LongArray)[0]
            timestamp = (TimeSources.methods[0] as Method).invoke(null) as Long
            if (limit > timestamp) {
                guard = arrayOfNulls(2)
                val timeBox = LongArray(1)
                guard[0] = timeBox
                guard[1] = IntArray(1)
                timeBox[0] = (stored[0] as LongArray)[0]
                val hash = System.identityHashCode(this)
                val notHash = hash.inv()
                val seed = b_2.B(
                    (hash or 0xe07db7ec.toInt()).inv() or (notHash or 0x3fb031fa).inv(),
                    979,
                    (hash or 0x3fb031fa) * -979 + ((0xe07db7ec.toInt() or notHash).inv() * 979 + 1858599026),
                    -942545284
                )
                val mixed = seed xor (seed shl 13)
                val remixed = mixed xor (mixed ushr 17)
                (guard[1] as IntArray)[0] = remixed xor (remixed shl 5)
                // Counter step only on the local path.
                flowCounterA = (flowCounterB + 107) % 128
            }
        }
        if (guard == null) {
            // Counter update on entering the fallback.
            flowCounterB = (flowCounterA + 11) % 128
            guard = try {
                val request = arrayOf<Any?>(-942545284)
                val table = lookupBytes!!
                val classBase = table[109]
                val classStart = (classBase.toInt() or 0x38).toShort()
                val className = arrayOfNulls<Any>(1)
                decodeLookupName(classBase.toShort(), classStart, (classStart.toInt() and 0x5c).toByte().toInt(), className)
                // The class and method table entries match those in getId's fallback.
                val type = Class.forName(className[0] as String)
                val lookupBase = table[114]
                val lookupStart = (table[134] + 1).toShort()
                val methodName = arrayOfNulls<Any>(1)
                decodeLookupName(lookupBase.toShort(), lookupStart, (lookupStart.toInt() or 0x16).toByte().toInt(), methodName)
                type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *request) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            timestamp = (guard[0] as LongArray)[0]
        }
        // Adds 4927 to the base time.
        val next = timestamp + 4927L
        (guard[0] as LongArray)[0] = next
        var stampTarget = MemberCache.get(86474412)
        if (stampTarget == null) {
            val memberOffset = TextUtils.getCapsMode("", 0, 0) + 961
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val memberLength = elapsedRealtime.compareTo(0L) + 18
            val memberKey = TextUtils.getOffsetBefore("", 0).toChar()
            val nameSeed: Byte = 0
            val nameLength: Byte = nameSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed.toInt(), nameLength.toInt(), nameLength.toInt(), fieldName)
            stampTarget = MemberCache.resolve(memberOffset, memberLength, memberKey, 872400752, fieldName[0] as String, null)
        }
        (stampTarget as Field).set(null, guard)
        // Each property is copied to a local before the builder work; the vals cannot change in
        // between.
        val credentialIdentifiers = this.credentialIdentifiers
        val credentialTemplateId = this.credentialTemplateId
        val id = this.id
        val profile = this.profile
        val status = this.status
        // Opaque arithmetic over the guard value that yields the builder capacity
        val key = (guard[1] as IntArray)[0]
        // Wrapping Int arithmetic, as in hashCode; only the constants and shift widths differ.
        val square = key * key
        val scaledA = -(380047410 * key)
        val sumA = (square and scaledA) + (square or scaledA)
        val scaledB = -(key * 2093505172)
        val sumB = ((sumA or scaledB) shl 1) - (scaledB xor sumA)
        val mixedKey = ((sumB or 0x4a0f2449) shl 1) - (0x4a0f2449 xor sumB)
        val topSeven = mixedKey shr 25
        val topSevenScaled = ((topSeven xor 0xffffff01.toInt()) + ((topSeven and 0xfe.inv()) shl 1)) / 128
        val topSevenNext = (topSevenScaled xor 1) + ((topSevenScaled and 1) shl 1)
        val topSixteen = mixedKey shr 16
        val topSixteenScaled = ((topSixteen and 0x1fffe.inv()) + (topSixteen or 0xfffe0001.toInt())) / 65536
        val folded = -(((topSixteenScaled and 1) + (topSixteenScaled or 1))
                xor ((mixedKey xor topSevenNext) + ((topSevenNext and mixedKey) shl 1)))
        val shifted = (folded and 9) + (folded or 9)
        val high = ((shifted shr 27) - 63) / 32
        val highNext = (high xor 1) + ((high and 1) shl 1)
        // 789705 is 1449 × 545, so a divisor factor of 1 gives a capacity of 1449.
        val capacity = 789705 / ((-((highNext xor 1) + ((highNext and 1) shl 1)) and shifted) * 545)
        // The capacity only pre-sizes the builder and has no effect on the appended text.
        val builder = StringBuilder(capacity)
        // Each label's decodeString arguments are again built from platform calls that reduce to
        // fixed values.
        val prefixSalt = TextUtils.lastIndexOf("", '0', 0) - 305984713
        val prefixLengthKey = (ViewConfiguration.getLongPressTimeout() shr 16) - 55
        val prefixMask = (102 - ImageFormat.getBitsPerPixel(0)).toByte()
        val prefixShift = (ViewConfiguration.getFadingEdgeLength() shr 16).toShort()
        val prefixStart = 1185408194 - TextUtils.indexOf("", "", 0)
        val prefix = arrayOfNulls<Any>(1)
        decodeString(prefixSalt, prefixLengthKey, prefixMask, prefixShift, prefixStart, prefix)
        // The decoded prefix is interned before it is appended, and the identifiers follow it.
        builder.append((prefix[0] as String).intern())
        // StringBuilder.append(Any?) uses the identifiers' own toString.
        builder.append(credentialIdentifiers)
        val templateOffset = 127 - (ViewConfiguration.getWindowTouchSlop() shr 8)
        val templateLabel = arrayOfNulls<Any>(1)
        decodeChars(templateOffset, null, null, "", templateLabel)
        // DataClassSupport.appendField receives the label, the value and the builder, so that
        // helper formats the template-id part.
        DataClassSupport.appendField(templateLabel[0] as String, credentialTemplateId, builder)
        val idOffset = Color.rgb(0, 0, 0) + 16777343
        val idLabel = arrayOfNulls<Any>(1)
        decodeChars(idOffset, null, null, "", idLabel)
        // The id, profile and status labels are appended directly, each followed by its value.
        val withId = builder.append((idLabel[0] as String).intern()).append(id)
        val profileSalt = View.resolveSize(0, 0) - 305984737
        val profileLengthKey = TextUtils.getTrimmedLength("") - 55
        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
        val profileMask = (currentThreadTimeMillis.compareTo(-1L) - 24).toByte()
        val profileShift = (ViewConfiguration.getPressedStateDuration() shr 16).toShort()
        val profileStart = 1185408227 - View.resolveSize(0, 0)
        val profileLabel = arrayOfNulls<Any>(1)
        decodeString(profileSalt, profileLengthKey, profileMask, profileShift, profileStart, profileLabel)
        val withProfile = withId.append((profileLabel[0] as String).intern()).append(profile)
        val statusOffset = 127 - (Process.myPid() shr 22)
        val statusLabel = arrayOfNulls<Any>(1)
        decodeChars(statusOffset, null, null, "", statusLabel)
        val withStatus = withProfile.append((statusLabel[0] as String).intern()).append(status)
        val suffixOffset = 127 - (ViewConfiguration.getEdgeSlop() shr 16)
        val suffix = arrayOfNulls<Any>(1)
        decodeChars(suffixOffset, null, null, "", suffix)
        // DataClassSupport.finish takes the builder and the decoded suffix and produces the
        // returned string.
        return DataClassSupport.finish(withStatus, suffix[0] as String)
    }

    /**
     * Shared decode tables, seeds and counters used by every instance. Their values persist across
     * calls and instances, and no member here guards them with a lock.
     */
    companion object {
        /**
         * Used by decodeString: each key and table entry is widened to Long, XORed with this
         * constant, and truncated back.
         */
        private const val XOR_KEY = -0x74a2072a6ff4981eL

        /**
         * Table and seed pairs that the three init functions assign; the decoders read the tables.
         */
        private var fieldNameBytes: ByteArray? = null
        private var fieldNameSeed = 0
        private var methodNameBytes: ByteArray? = null
        private var methodNameSeed = 0
        private var lookupBytes: ByteArray? = null
        private var lookupSeed = 0
        /**
         * The fallback source for decodeString when byteTable is null; the companion init never
         * assigns it.
         */
        private var shortTable: ShortArray? = null
        private var decodeCounterA = 0
        private var decodeCounterB = 0
        /**
         * The flow counters are updated modulo 128 across members. Only their parity is tested,
         * and an unlucky parity leads some members to throw.
         */
        private var flowCounterA = 0
        private var flowCounterB = 0
        /**
         * Raw keys that decodeString unmasks with XOR_KEY before using them as index and length
         * offsets.
         */
        private var indexKey = 0
        private var offsetKey = 0
        private var stepKey = 0
        /**
         * Assigned empty arrays in the companion init; decodeString and decodeChars read them in
         * place of literal strings.
         */
        private var byteTable: ByteArray? = null
        private var charTable: CharArray? = null
        private var charShiftKey = 0
        /**
         * Both set to true in the companion init. With useByteInput true, decodeChars returns from
         * its byte path and never reaches the other two.
         */
        private var useCharInput = false
        private var useByteInput = false

        /**
         * Companion initialization runs once, when the class is first used, so the tables exist
         * before any instance member decodes a name.
         */
        init {
            // The method-name table is set first; the lookup and field-name tables follow, between
            // the counter resets.
            initMethodNameTable()
            decodeCounterA = 0
            decodeCounterB = 1
            initLookupTable()
            initFieldNameTable()
            flowCounterA = 0
            flowCounterB = 1
            // Fixed keys, unmasked with XOR_KEY wherever decodeString uses them.
            indexKey = 693337145
            offsetKey = -1878300716
            stepKey = -2110287121
            byteTable = byteArrayOf()
            charTable = charArrayOf()
            charShiftKey = 334568372
            useCharInput = true
            useByteInput = true
        }

        @JvmStatic
        fun initFieldNameTable() {
            fieldNameBytes = byteArrayOf()
            fieldNameSeed = 46
        }

        /**
         * Resets the lookup table read by decodeLookupName and by the members' fallbacks.
         */
        @JvmStatic
        fun initLookupTable() {
            lookupBytes = byteArrayOf()
            lookupSeed = 69
        }

        /**
         * Resets the table read by decodeMethodName.
         */
        @JvmStatic
        fun initMethodNameTable() {
            methodNameBytes = byteArrayOf()
            methodNameSeed = 231
        }

        // Rebuilds a member name by walking the method-name byte table backwards from a running value
        private fun decodeMethodName(count: Byte, base: Byte, start: Byte): String {
            // The running value starts at base + 65. Each later byte subtracts one table entry
            // from it.
            var value = base + 65
            val table = methodNameBytes
            // The output length is 1 - 3 × count. With count 0, as at every call here, the result
            // has one byte, and position equals last at once.
            val scaledCount = count * 3
            var index = start + 4
            val decoded = ByteArray(1 - scaledCount)
            val last = 0 - scaledCount
            var position: Int
            // The two branches differ only in a value adjustment made when the table is null; both
            // start writing at position 0.
            if (table == null) {
                value += -index
                position = 0
            } else {
                position = 0
            }
            // The loop writes the current value, stops at position last, and otherwise steps index
            // forward and subtracts the next entry. The first table read is at start + 5.
            while (true) {
                decoded[position] = value.toByte()
                if (position == last) {
                    // ISO-8859-1 maps each byte to one character, so output length equals byte
                    // count.
                    return String(decoded, Charsets.ISO_8859_1)
                }
                index++
                val step = table!![index]
                position++
                value += -step
            }
        }

        // Rebuilds the name of the static field that holds the guard stamp
        private fun decodeFieldName(start: Int, halfLength: Int, base: Int, out: Array<Any?>) {
            // Builds a name of length 2 × halfLength + 1, starting from base × 4 + 97 and
            // subtracting successive table entries.
            val table = fieldNameBytes
            val length = halfLength * 2 + 1
            var value = base * 4 + 97
            // The first table read is at 4 - 3 × start. With start 0, as at every call here, that
            // index is 4, but a one-byte result returns before any read.
            var index = 4 - start * 3
            val decoded = ByteArray(length)
            var position: Int
            // When the table is null, the starting value is replaced by length minus index and
            // index moves forward by one.
            if (table == null) {
                var nextIndex = index
                nextIndex++
                position = 0
                value = -index + length
                index = nextIndex
            } else {
                position = 0
            }
            // Writes first, then stops when the incremented position reaches length. A length of 1
            // therefore returns after a single write.
            while (true) {
                decoded[position] = value.toByte()
                if (++position == length) {
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                // Subtracts each entry from the running value; the byte conversion wraps it to
                // -128..127.
                val step = table!![index]
                index++
                value = -step + value
            }
        }

        // Decodes a string from the xor-masked byte or short table, delegating the first step to a resolved helper
        private fun decodeString(salt: Int, lengthKey: Int, mask: Byte, shift: Short, start: Int, out: Array<Any?>) {
            // The state object carries the read index, the current and previous characters, and
            // the count across this method and the reflective first-step helper.
            val state = StringDecodeState()
            val builder = StringBuilder()
            val offset = offsetKey
            // The first length comes from a reflectively resolved static (int, int) method, called
            // with lengthKey and offsetKey.
            var length = try {
                val args = arrayOfNulls<Any>(2)
                // Array slots are filled out of order, but invoke passes them by index, so
                // lengthKey goes first.
                args[1] = offset
                args[0] = lengthKey
                var member = MemberCache.get(983985381)
                if (member == null) {
                    val memberOffset = Color.green(0) + 941
                    val memberLength = View.resolveSize(0, 0) + 20
                    val memberKey = View.resolveSize(0, 0).toChar()
                    val nameSeed: Byte = 0
                    // The method name is a one-byte decodeMethodName result. Its parameter types
                    // are two primitive ints.
                    val name = decodeMethodName(nameSeed, (nameSeed.toInt() or 0x2c).toByte(), (-1).toByte())
                    val types = arrayOfNulls<Class<*>>(2)
                    types[0] = Int::class.javaPrimitiveType
                    types[1] = types[0]
                    member = MemberCache.resolve(memberOffset, memberLength, memberKey, 209638713, name, types)
                }
                (member as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val lengthFlag: Int
            // A result of -1 triggers the table-based length below, and lengthFlag then adds 1 to
            // the start index later.
            if (length == -1) {
                lengthFlag = 1
            } else {
                lengthFlag = 0
            }
            if (lengthFlag != 0) {
                // The byte table is first remapped entry by entry through another reflective
                // int-to-byte method; the remapped copy only decides whether a byte table exists.
                var bytes = byteTable
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    // An empty byteTable gives a zero-length copy, so the loop body never runs.
                    for (index in 0 until size) {
                        val raw = bytes[index]
                        val byteValue = try {
                            val args = arrayOf<Any?>(raw.toInt())
                            var member = MemberCache.get(-1656171005)
                            if (member == null) {
                                val memberOffset = 1222 - (KeyEvent.getMaxKeyCode() shr 16)
                                val memberLength = Color.red(0) + 20
                                val memberKey = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                                val nameSeed: Byte = 0
                                member = MemberCache.resolve(
                                    memberOffset, memberLength, memberKey, -1416597537,
                                    decodeMethodName(nameSeed, (nameSeed.toInt() or 0x2a).toByte(), (-1).toByte()),
                                    arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                                )
                            }
                            (member as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[index] = byteValue
                    }
                    // The remapped copy is local. byteTable itself is unchanged, and the length
                    // read below still uses the raw table.
                    bytes = decoded
                }
                if (bytes != null) {
                    val table = byteTable
                    val index = indexKey
                    // A second call to the same (int, int) helper, this time with start and
                    // indexKey, yields the position of the length entry.
                    val position = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = index
                        args[0] = start
                        var member = MemberCache.get(983985381)
                        if (member == null) {
                            val memberOffset = 941 - (Process.myTid() shr 22)
                            val memberLength = (Process.myPid() shr 22) + 20
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val memberKey = (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar()
                            val nameSeed: Byte = 0
                            val name = decodeMethodName(nameSeed, (nameSeed.toInt() or 0x2c).toByte(), (-1).toByte())
                            val types = arrayOfNulls<Class<*>>(2)
                            types[0] = Int::class.javaPrimitiveType
                            types[1] = types[0]
                            member = MemberCache.resolve(memberOffset, memberLength, memberKey, 209638713, name, types)
                        }
                        (member as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The length is the unmasked table byte plus the unmasked offsetKey, wrapped
                    // to a byte. The result therefore lies in -128..127.
                    length = ((table!![position].toLong() xor XOR_KEY).toInt().toByte()
                            + (offsetKey.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                } else {
                    // Without a byte table, the length comes from shortTable at start plus the
                    // unmasked indexKey, wrapped to a short.
                    length = ((shortTable!![start + (indexKey.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY).toInt().toShort()
                            + (offsetKey.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }
            // A zero or negative length skips decoding, so an empty string is returned.
            if (length > 0) {
                // The read index starts at the end of the encoded run, start + length - 2 plus the
                // unmasked indexKey and the flag. The loop then walks it downward.
                state.index = start + length - 2 + (indexKey.toLong() xor XOR_KEY).toInt() + lengthFlag
                val step = stepKey
                // A reflective helper produces the first character, taking the state, salt,
                // stepKey and builder. Its result is cast to StringBuilder and receives that
                // character.
                val appended = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = step
                    args[1] = salt
                    args[0] = state
                    var member = MemberCache.get(-285492684)
                    if (member == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val memberOffset = 228 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                        val memberLength = (ViewConfiguration.getScrollBarSize() shr 8) + 18
                        val minVolume = AudioTrack.getMinVolume()
                        val memberKey = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
                        val nameSeed: Byte = 0
                        val name = decodeMethodName(nameSeed, (nameSeed.toInt() or 0x2d).toByte(), (-1).toByte())
                        val types = arrayOfNulls<Class<*>>(4)
                        types[0] = Any::class.java
                        types[1] = Int::class.javaPrimitiveType
                        types[2] = types[1]
                        types[3] = Any::class.java
                        member = MemberCache.resolve(memberOffset, memberLength, memberKey, -668793880, name, types)
                    }
                    (member as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(state.current)
                // Every later character builds on previous, so previous must be set before the
                // loop starts.
                state.previous = state.current
                var bytes = byteTable
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        // Here the remapping is a plain XOR with XOR_KEY; as above, only whether a
                        // copy exists matters.
                        decoded[index] = (bytes[index].toLong() xor XOR_KEY).toInt().toByte()
                    }
                    bytes = decoded
                }
                val useBytes: Int
                // useBytes selects the byteTable reads; without one, the loop reads shortTable.
                if (bytes != null) {
                    useBytes = 1
                } else {
                    decodeCounterA = (decodeCounterB + 109) % 128
                    useBytes = 0
                }
                // The count starts at 1 because the helper has already produced the first
                // character, so the loop adds length - 1 more.
                state.count = 1
                decodeCounterA = (decodeCounterB + 69) % 128
                while (state.count < length) {
                    val nextCounter = decodeCounterA + 59
                    var counter = nextCounter % 128
                    decodeCounterB = counter
                    // An even counter sum throws NullPointerException inside the loop, so the
                    // counters' state at call time affects whether decoding finishes.
                    if (nextCounter % 2 == 0) {
                        throw NullPointerException()
                    }
                    if (useBytes != 0) {
                        counter += 75
                        decodeCounterA = counter % 128
                        // Reads the entry at the current index and then decrements it, so
                        // characters come from the table in reverse order.
                        val value = (byteTable!![state.index--].toLong() xor XOR_KEY).toInt().toByte()
                        // Each character is the previous code plus the shifted entry XOR mask. For
                        // example, previous 100 and a term of 5 give 105.
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        // The short-table variant of the same rule, wrapped to a short instead of
                        // a byte.
                        val value = (shortTable!![state.index--].toLong() xor XOR_KEY).toInt().toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    // Each step appends the new character and carries it into the next step as
                    // previous.
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            // The result is returned through out[0] rather than as a return value, matching the
            // other decoders.
            out[0] = builder.toString()
        }

        // Rebuilds a class or method name from the lookup byte table
        private fun decodeLookupName(base: Short, start: Short, lengthKey: Int, out: Array<Any?>) {
            // Starts the index at start + 4. Because the index is incremented before each write,
            // the first table read is at start + 5.
            var index = start + 4
            val table = lookupBytes
            // The running value starts at 101 - base, and each step adds an entry minus 2.
            var value = 101 - base
            // The output holds 55 - lengthKey bytes. For example, a lengthKey of 50 gives 5 bytes
            // and a last position of 4.
            val decoded = ByteArray(55 - lengthKey)
            val last = 54 - lengthKey
            var position: Int
            // When the table is null, the starting value is moved by last - 2 before the loop.
            if (table == null) {
                position = 0
                value = value + last - 2
            } else {
                position = 0
            }
            while (true) {
                index++
                decoded[position] = value.toByte()
                // Stops right after writing position last; a one-byte result never reads the
                // table.
                if (position == last) {
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                position++
                value = value + table!![index] - 2
            }
        }

        // Decodes a string through the shifted character table, reading indexes from bytes, ints or chars
        private fun decodeChars(offset: Int, text: String?, codes: IntArray?, encoded: String?, out: Array<Any?>) {
            // Converts the encoded string to bytes using the charset name given, and carries a
            // null input through as null.
            val bytes = (if (encoded != null) (encoded as java.lang.String).getBytes("") else encoded) as ByteArray?
            val chars: Any?
            if (text != null) {
                // The counters change only when text is supplied; every call here passes null
                // text.
                decodeCounterB = (decodeCounterA + 121) % 128
                chars = text.toCharArray()
                decodeCounterB = (decodeCounterA + 25) % 128
            } else {
                chars = text
            }
            // A null input is fine on the byte path but throws at the !! on the char path.
            val input = chars as CharArray?
            val cursor = CharDecodeCursor()
            // If charTable exists, each of its characters is remapped through a reflective
            // int-to-char method into a local copy.
            var table = charTable
            if (table != null) {
                val nextCounter = decodeCounterB + 75
                decodeCounterA = nextCounter % 128
                val size: Int
                val decoded: CharArray
                // Both parity branches allocate the same size; only the counter update differs.
                if (nextCounter % 2 != 0) {
                    size = table.size
                    decoded = CharArray(size)
                } else {
                    size = table.size
                    decoded = CharArray(size)
                }
                for (index in 0 until size) {
                    val raw = table[index]
                    val charValue = try {
                        val args = arrayOf<Any?>(raw.code)
                        var member = MemberCache.get(1407859033)
                        if (member == null) {
                            val memberOffset = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 208
                            val memberLength = 19 - (ViewConfiguration.getEdgeSlop() shr 16)
                            val memberKey = View.combineMeasuredStates(0, 0).toChar()
                            val nameSeed: Byte = 0
                            val nameBase = (nameSeed + 3).toByte()
                            member = MemberCache.resolve(
                                memberOffset, memberLength, memberKey, 1697808517,
                                decodeMethodName(nameSeed, nameBase, (nameBase - 4).toByte()),
                                arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                            )
                        }
                        (member as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[index] = charValue
                }
                // The remapped copy replaces table for this call only; charTable keeps its raw
                // contents.
                table = decoded
            }
            val shiftKey = charShiftKey
            // The shift is obtained reflectively from charShiftKey, and every output character is
            // reduced by it.
            val shiftValue = try {
                val args = arrayOf<Any?>(shiftKey)
                var member = MemberCache.get(234821115)
                if (member == null) {
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val memberOffset = 1163 - packedPositionForGroup.compareTo(0L)
                    val memberLength = TextUtils.indexOf("", "") + 20
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val memberKey = (elapsedRealtime.compareTo(0L) + 53156).toChar()
                    val nameSeed: Byte = 0
                    val nameBase: Byte = nameSeed
                    member = MemberCache.resolve(
                        memberOffset, memberLength, memberKey, 992455719,
                        decodeMethodName(nameSeed, nameBase, (nameBase - 1).toByte()),
                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                    )
                }
                (member as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // This branch ends the method. The loop exits only when cursor.position reaches
            // cursor.length, and only the reflective helper call changes position.
            if (useByteInput) {
                val nextCounter = decodeCounterA + 79
                decodeCounterB = nextCounter % 128
                val decoded: CharArray
                // An even sum starts at position 1 and leaves position 0 as the char zero; an odd
                // sum starts at 0.
                if (nextCounter % 2 == 0) {
                    cursor.length = bytes!!.size
                    decoded = CharArray(cursor.length)
                    cursor.position = 1
                } else {
                    cursor.length = bytes!!.size
                    decoded = CharArray(cursor.length)
                    cursor.position = 0
                }
                while (true) {
                    val position = cursor.position
                    var length = cursor.length
                    if (position >= length) {
                        out[0] = String(decoded)
                        return
                    }
                    // Reads the input from the end: with 3 bytes, position 0 uses bytes[2], and
                    // the byte plus offset indexes the table.
                    length--
                    decoded[position] = (table!![bytes!![length - position] + offset].code - shiftValue).toChar()
                    // The helper receives the cursor in both argument slots and is what moves
                    // position forward.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var member = MemberCache.get(-506134966)
                        if (member == null) {
                            val memberOffset = TextUtils.indexOf("", '0') + 190
                            val memberLength = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 19
                            val memberKey = TextUtils.getOffsetBefore("", 0).toChar()
                            val nameSeed: Byte = 0
                            val nameBase = (nameSeed + 2).toByte()
                            member = MemberCache.resolve(
                                memberOffset, memberLength, memberKey, -687061098,
                                decodeMethodName(nameSeed, nameBase, (nameBase - 3).toByte()),
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                            )
                        }
                        (member as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Reached only when useByteInput is false; the int codes are read in reverse, with the
            // offset subtracted.
            if (!useCharInput) {
                var index = 0
                // The !! throws NullPointerException if codes is null.
                cursor.length = codes!!.size
                val decoded = CharArray(cursor.length)
                // Here the position advances locally through index++, not through the reflective
                // helper.
                while (true) {
                    cursor.position = index
                    index = cursor.position
                    var length = cursor.length
                    if (index >= length) {
                        break
                    }
                    length--
                    decoded[index] = (table!![codes[length - index] - offset].code - shiftValue).toChar()
                    index++
                }
                out[0] = String(decoded)
                return
            }
            // The char path: used when both flags are true but useByteInput is false, and it needs
            // a non-null text.
            cursor.length = input!!.size
            val decoded = CharArray(cursor.length)
            cursor.position = 0
            while (true) {
                val position = cursor.position
                var length = cursor.length
                if (position >= length) {
                    out[0] = String(decoded)
                    return
                }
                val nextCounter = decodeCounterA + 43
                decodeCounterB = nextCounter % 128
                // The counter parity picks between two formulas. The even one divides the length
                // by the position and takes the remainder by shiftValue instead of subtracting it.
                if (nextCounter % 2 == 0) {
                    // At position 0 the division length / position throws ArithmeticException, so
                    // this branch only completes at later positions.
                    length--
                    decoded[position] = (table!![input[length / position].code - offset].code % shiftValue).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var member = MemberCache.get(-506134966)
                        if (member == null) {
                            val memberOffset = ExpandableListView.getPackedPositionGroup(0L) + 189
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val memberLength = packedPositionForChild.compareTo(0L) + 20
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val memberKey = (1 - elapsedRealtime.compareTo(0L)).toChar()
                            val nameSeed: Byte = 0
                            val nameBase = (nameSeed + 2).toByte()
                            member = MemberCache.resolve(
                                memberOffset, memberLength, memberKey, -687061098,
                                decodeMethodName(nameSeed, nameBase, (nameBase - 3).toByte()),
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                            )
                        }
                        (member as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    // The odd branch matches the byte path: it reads input from the end, subtracts
                    // the offset to index the table, and subtracts shiftValue.
                    length--
                    decoded[position] = (table!![input[length - position].code - offset].code - shiftValue).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var member = MemberCache.get(-506134966)
                        if (member == null) {
                            val memberOffset = KeyEvent.normalizeMetaState(0) + 189
                            val memberLength = Color.argb(0, 0, 0, 0) + 19
                            val memberKey = (ExpandableListView.getPackedPositionChild(0L) + 1).toChar()
                            val nameSeed: Byte = 0
                            val nameBase = (nameSeed + 2).toByte()
                            member = MemberCache.resolve(
                                memberOffset, memberLength, memberKey, -687061098,
                                decodeMethodName(nameSeed, nameBase, (nameBase - 3).toByte()),
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                            )
                        }
                        (member as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
        }
    }
}
