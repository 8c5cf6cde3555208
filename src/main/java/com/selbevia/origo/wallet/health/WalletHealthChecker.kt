/*
 * Checks whether the device is ready for the wallet flow and reports the outcome to an
 * OrigoWalletHealthCallback. checkWalletHealth first asks PackageManager about a system feature
 * whose name is decoded at run time, then asks Google Play services whether they are available.
 * Only when both pass does it submit a Tap and Pay task call carrying the normalized environment
 * name, with a CallbackDispatcher wrapping the caller's callback. Either failure is logged and
 * reported at once through onHealthResult with a DEVICE_NOT_COMPATIBLE or
 * PLAY_SERVICE_NOT_SUPPORTED status. Before each step, and once in the initializer, a two-slot
 * state array kept in a reflectively resolved static field is refreshed with a stamp and a
 * scrambled int. Several mod-128 counter pairs pick branches by parity, so call order changes
 * which branch runs.
 */
package com.selbevia.origo.wallet.health

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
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
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import app.wallet.bridge.CallbackDispatcher
import com.assaabloy.mobilekeys.api.CyclicMath
import com.google.android.gms.common.Feature
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.internal.tapandpay.zzag
import com.google.android.gms.internal.tapandpay.zzj
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.zza
import com.guard.runtime.IndexedCipherState
import com.guard.runtime.PairCipherState
import com.guard.runtime.StreamCipherState
import com.guard.runtime.reflect.MethodTable
import com.guard.runtime.reflect.ReflectionCache
import com.selbevia.origo.api.OrigoMobileKeysApi
import com.selbevia.origo.logger.OrigoLogger
import com.selbevia.origo.provisioning.OrigoProvisioning
import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse
import com.selbevia.origo.wallet.decode.StringDecoder
import com.selbevia.origo.wallet.listener.OrigoWalletHealthCallback
import org.slf4j.ILoggerFactory
import org.slf4j.Logger
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Locale

// 0x8b5df8d5900b67e2 as a signed value
private const val INDEX_MASK = -0x74a2072a6ff4981eL

// 0xfae3954de3471c89 as a signed value
private const val STREAM_MASK = -0x051c6ab21cb8e377L

/**
 * A singleton: its initializer runs once, on first access, before checkWalletHealth or any decoder
 * can run, so the key fields and tables below are set before any method reads them.
 */
object WalletHealthChecker {

    /**
     * Each of these three values is xored with STREAM_MASK inside decodeStream and folded into
     * every output character; initKeys sets them, so a decodeStream call made before initKeys
     * would see the zero defaults.
     */
    @JvmField var streamMaskLong: Long = 0L
    @JvmField var streamMaskInt: Int = 0
    @JvmField var streamMaskChar: Char = '\u0000'
    /**
     * Keys for decodeIndexed. lengthKey is passed to the length lookup and later added to the
     * table-derived length, indexKey is passed to the start-position lookup and added to the read
     * position, and charKey is the step handed to the first-character helper. indexKey and
     * lengthKey are xored with INDEX_MASK wherever they enter arithmetic.
     */
    @JvmField var indexKey: Int = 0
    @JvmField var lengthKey: Int = 0
    @JvmField var charKey: Int = 0
    /**
     * Byte source for decodeIndexed. Its characters are read backwards from a computed position,
     * and each byte is xored with INDEX_MASK; after toByte only the mask's low eight bits reach
     * the result.
     */
    @JvmField var substitutionTable: ByteArray? = null
    /**
     * The three tables are running-delta tables: each decoder starts from a base value and adds
     * the next entry to get each following byte. fieldNames serves decodeFieldName, methodNames
     * serves decodeMethodName and memberNames serves decodeMemberName.
     */
    @JvmField var fieldNames: ByteArray? = null
    @JvmField var methodNames: ByteArray? = null
    @JvmField var memberNames: ByteArray? = null
    /**
     * Updated by decodeStream and decodeIndexed, each new value taken mod 128 so it stays in
     * 0..127. decodeStream throws NullPointerException when decodeCounter + 79 is even, so the
     * value left here by one call decides whether the next call proceeds.
     */
    @JvmField var decodeCounter: Int = 0
    @JvmField var decodeSeed: Int = 0
    /**
     * Updated in the initializer and in checkWalletHealth, also mod 128. In checkWalletHealth the
     * parity of checkSeed + 117 chooses which entry of MethodTable.methods supplies the time value
     * for the first refresh.
     */
    @JvmField var checkCounter: Int = 0
    @JvmField var checkSeed: Int = 0
    /**
     * Assigned exactly once, at the end of the initializer. Its name is a decoded prefix followed
     * by the fully qualified name of OrigoWalletHealthCallback.
     */
    @JvmField val logger: Logger

    /**
     * The order matters: the three delta tables are installed first, because the field and method
     * names needed below come from them, and initKeys runs before the decodeStream call near the
     * end, which reads the stream masks.
     */
    init {
        initMemberNames()
        decodeCounter = 0
        decodeSeed = 1
        initMethodNames()
        initFieldNames()
        checkCounter = 0
        checkSeed = 1
        initKeys()

        // The key 86474412 is passed here and at every later refresh site in this file. When the
        // cache returns null, the Field is resolved from a computed index, name length, key char,
        // a fixed int and a name decoded by BootstrapDecoder.
        var timeField = ReflectionCache.get(86474412)
        if (timeField == null) {
            // Each framework call returns a fixed value for these zero or empty inputs:
            // complexToFloat(0) is 0.0, so index is 961; lastIndexOf on an empty string is -1, so
            // nameLength is 19; a positive uptime compares as 1, so key is char 0.
            val complexToFloat = TypedValue.complexToFloat(0)
            val index = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 961
            val nameLength = TextUtils.lastIndexOf("", '0', 0, 0) + 20
            val uptimeMillis = SystemClock.uptimeMillis()
            val key = (1 - uptimeMillis.compareTo(0L)).toChar()
            val name = arrayOfNulls<Any>(1)
            BootstrapDecoder.decodeFieldName(0, 0, 0, name)
            timeField = ReflectionCache.resolve(index, nameLength, key, 872400752, name[0] as String, null)
        }
        // The field is static, so get(null) reads it. It holds null or an array whose slot 0 is a
        // one-element LongArray stamp; when the value is null the code goes straight to the
        // fallback below.
        val stored = (timeField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (stored != null) {
            val storedTime = (stored[0] as LongArray)[0]
            // methods[0] takes no arguments and its Long result is compared with the stamp. For
            // example, a stamp of 1000 and a result of 900 builds a fresh array here, while a
            // result of 1000 or more leaves state null.
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (storedTime > now) {
                val created = arrayOfNulls<Any>(2)
                val stamps = LongArray(1)
                created[0] = stamps
                created[1] = IntArray(1)
                stamps[0] = (stored[0] as LongArray)[0]
                // The low 32 bits of the wall clock are mixed with fixed constants into a seed.
                val millis = System.currentTimeMillis().toInt()
                val inverted = millis.inv()
                val mixed = androidx.camera.core.impl.b_2.B(
                    (inverted or 0x253a2465).inv() or 0x18c05188, 560,
                    (millis or 0xfbfddfba.toInt()).inv() * -560 + ((0x39f855a8 or inverted).inv() * -560 - 14239875),
                    -477432025
                )
                // Applies the xorshift steps 13 left, 17 unsigned right and 5 left. Seed 1 gives
                // 8193 after the first step, stays 8193 after the second, and becomes 270369 after
                // the third; the result fills slot 1.
                var shuffled = mixed xor (mixed shl 13)
                shuffled = shuffled xor (shuffled ushr 17)
                (created[1] as IntArray)[0] = shuffled xor (shuffled shl 5)
                state = created
            }
        }
        // Fallback for a null field or a stamp that is not ahead. A class is looked up by its
        // decoded name, and its public static method taking one Int is invoked with -477432025.
        // The method's array becomes the state, and its slot-0 stamp becomes now.
        if (state == null) {
            state = try {
                val args = arrayOf<Any?>(-477432025)
                val length = (123 - ExpandableListView.getPackedPositionType(0L)).toByte()
                val count = Gravity.getAbsoluteGravity(0, 0) + 40
                val className = arrayOfNulls<Any>(1)
                BootstrapDecoder.decodePairs(length, count, "", className)
                val holder = Class.forName((className[0] as String).intern())
                // BootstrapDecoder's initializer leaves selector at 69, and 69 and 3 is 1, so
                // first is 1 and second is 0 unless selector has changed since.
                val first = (BootstrapDecoder.selector and 3).toByte()
                val second = (first - 1).toByte()
                val methodName = arrayOfNulls<Any>(1)
                BootstrapDecoder.decodeMethodName(first.toInt(), second.toInt(), second, methodName)
                holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            now = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = now + 4941L
        // The same cache key is looked up again for the write. Its fallback arguments also work
        // out to index 961, name length 19 and key char 0, because getPackedPositionChild(0L) is
        // -1 and both getDefaultSize(0, 0) and getOffsetBefore("", 0) are 0.
        var timeFieldAgain = ReflectionCache.get(86474412)
        if (timeFieldAgain == null) {
            val index = ExpandableListView.getPackedPositionChild(0L) + 962
            val nameLength = 19 - View.getDefaultSize(0, 0)
            val key = TextUtils.getOffsetBefore("", 0).toChar()
            val name = arrayOfNulls<Any>(1)
            BootstrapDecoder.decodeFieldName(0, 0, 0, name)
            timeFieldAgain = ReflectionCache.resolve(index, nameLength, key, 872400752, name[0] as String, null)
        }
        (timeFieldAgain as Field).set(null, state)

        // The logger name is built from a decodeStream result and the callback's class name. The
        // StringBuilder's 27 is only an initial capacity, and longer names still fit.
        val loggerFactory: ILoggerFactory = OrigoLogger.getLoggerFactory()
        val callbackName = OrigoWalletHealthCallback::class.java.name
        val builder = StringBuilder(27)
        val key = TextUtils.getCapsMode("", 0, 0) + 1293736064
        val mask = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
        val prefix = arrayOfNulls<Any>(1)
        decodeStream(mask, key, "", "", prefix)
        val created: Logger =
            loggerFactory.getLogger(builder.append((prefix[0] as String).intern()).append(callbackName).toString())
        logger = created
        // If checkSeed is still 1 here, next is 58 and checkCounter becomes 58; 58 is even, so
        // initialization finishes without throwing.
        val next = checkSeed + 57
        checkCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Builds a name of 1 - 3 × length bytes: length 0 gives one byte, and length -1 gives four.
     * The first byte is offset + 107, and each later byte adds the next memberNames entry,
     * starting at start × 3 + 4. ISO_8859_1 maps each byte to exactly one char.
     */
    @JvmStatic
    fun decodeMemberName(offset: Int, length: Short, start: Byte): String {
        var value = offset + 107
        var position = start * 3 + 4
        val size = length * 3
        val bytes = ByteArray(1 - size)
        val last = 0 - size
        val table = memberNames
        var index = 0
        if (table == null) {
            value = last + value
            position++
        }
        // Each pass writes a byte and then checks for the last index before reading a delta, so a
        // name of n bytes reads n - 1 table entries.
        while (true) {
            bytes[index] = value.toByte()
            if (index == last) {
                return String(bytes, Charsets.ISO_8859_1)
            }
            val delta = table!![position]
            index++
            value += delta
            position++
        }
    }

    /**
     * Sets the stream masks, the three index keys and substitutionTable. The initializer calls it
     * before its decodeStream call; a later call resets the same values.
     */
    @JvmStatic
    fun initKeys() {
        streamMaskLong = -7247430027196576392L
        streamMaskInt = -481878903
        streamMaskChar = '\u1c89'
        indexKey = 1335718745
        lengthKey = -1878300676
        charKey = 1899194091
        substitutionTable = byteArrayOf()
    }

    /**
     * Checks that the device offers the required system feature and that Google Play services
     * are available, then queries Tap and Pay. Failures are reported to [callback].
     */
    @JvmStatic
    fun checkWalletHealth(
        context: Context,
        callback: OrigoWalletHealthCallback
    ) {
        // This is the first of four state refreshes in this method. Each follows the initializer's
        // pattern with its own mixing constants, fallback argument and increment (4945, 5011,
        // 5001), and each completes before the step it precedes. These fallback arguments also
        // give index 961, name length 19 and key char 0.
        var timeField = ReflectionCache.get(86474412)
        if (timeField == null) {
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val index = 962 - zoomControlsTimeout.compareTo(0L)
            val nameLength = AndroidCharacter.getMirror('0').code - 29
            val key = Color.alpha(0).toChar()
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(0, 0, 0, name)
            timeField = ReflectionCache.resolve(index, nameLength, key, 872400752, name[0] as String, null)
        }
        val stored = (timeField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (stored != null) {
            // The parity of checkSeed + 117 picks the time source: an odd sum reads methods[1] and
            // an even one reads methods[0]. With checkSeed at 1 the sum is 118, so methods[0] is
            // used.
            val next = checkSeed + 117
            checkCounter = next % 128
            val storedTime: Long
            if (next % 2 != 0) {
                storedTime = (stored[0] as LongArray)[0]
                now = (MethodTable.methods[1] as Method).invoke(null) as Long
            } else {
                storedTime = (stored[0] as LongArray)[0]
                now = (MethodTable.methods[0] as Method).invoke(null) as Long
            }
            if (storedTime > now) {
                val created = arrayOfNulls<Any>(2)
                val stamps = LongArray(1)
                created[0] = stamps
                created[1] = IntArray(1)
                stamps[0] = (stored[0] as LongArray)[0]
                val millis = System.currentTimeMillis().toInt()
                val inverted = millis.inv()
                val mixed = androidx.camera.core.impl.b_2.B(
                    millis or 0x50a06108, 54,
                    ((0xf1b0691a.toInt() or millis).inv() or 0x50a06108 or (inverted or 0xe4f96e5).inv()) * 54
                        + ((0xe0d14c5 or (0x50e2e328 or inverted).inv()) * -108 + 1145338235),
                    1757759442
                )
                var shuffled = mixed xor (mixed shl 13)
                shuffled = shuffled xor (shuffled ushr 17)
                (created[1] as IntArray)[0] = shuffled xor (shuffled shl 5)
                state = created
            }
        }
        if (state == null) {
            // The counter moves only on the fallback path, so which path ran affects later parity
            // checks.
            checkCounter = (checkSeed + 67) % 128
            state = try {
                val args = arrayOf<Any?>(1757759442)
                val start = TextUtils.indexOf("", "")
                val mask = (14717 - TextUtils.getCapsMode("", 0, 0)).toChar()
                val className = arrayOfNulls<Any>(1)
                // Unlike the initializer, this fallback gets its class name from decodeStream and
                // its method name from decodeMethodName(0, 1, -1); length 0 there yields a
                // one-byte name.
                decodeStream(mask, start, "", "", className)
                val holder = Class.forName((className[0] as String).intern())
                val methodName = arrayOfNulls<Any>(1)
                decodeMethodName(0, 1, -1, methodName)
                holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            now = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = now + 4945L
        var timeFieldAgain = ReflectionCache.get(86474412)
        if (timeFieldAgain == null) {
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val index = 961 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
            val nameLength = (ViewConfiguration.getFadingEdgeLength() shr 16) + 19
            val key = View.MeasureSpec.getMode(0).toChar()
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(0, 0, 0, name)
            timeFieldAgain = ReflectionCache.resolve(index, nameLength, key, 872400752, name[0] as String, null)
        }
        (timeFieldAgain as Field).set(null, state)

        // The context is placed in a one-element array and read back out; deviceContext is the
        // same object that was passed in.
        val featureArgs = arrayOf<Any?>(context)
        System.currentTimeMillis()
        StringDecoder.table
        val deviceContext = featureArgs[0] as Context
        // StringDecoder's counters are updated mod 128, just like the counters of this object. Its
        // later parity check at the feature test depends on the values left here and on the
        // refresh below.
        StringDecoder.branchCounter = (StringDecoder.branchSeed + 43) % 128
        var featureTimeField = ReflectionCache.get(86474412)
        if (featureTimeField == null) {
            val index = AndroidCharacter.getMirror('0').code + 913
            val nameLength = 19 - Color.green(0)
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val key = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar()
            val name = arrayOfNulls<Any>(1)
            StringDecoder.decodeFieldName(0, 0, 0, name)
            featureTimeField = ReflectionCache.resolve(index, nameLength, key, 872400752, name[0] as String, null)
        }
        // Same refresh as above, but it uses StringDecoder's field, pair and member decoders,
        // passes 21989825 to the fallback method and finally adds 5011.
        val featureStored = (featureTimeField as Field).get(null) as Array<Any?>?
        var featureNow = 0L
        var featureState: Array<Any?>? = null
        if (featureStored != null) {
            val storedTime = (featureStored[0] as LongArray)[0]
            featureNow = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (storedTime > featureNow) {
                val created = arrayOfNulls<Any>(2)
                val stamps = LongArray(1)
                created[0] = stamps
                created[1] = IntArray(1)
                stamps[0] = (featureStored[0] as LongArray)[0]
                val millis = System.currentTimeMillis().toInt()
                val inverted = millis.inv()
                val mixed = androidx.camera.core.impl.b_2.B(
                    (millis or 0xb1aca13f.toInt()).inv() or (inverted or 0xef20e4b2.toInt()).inv() or 0xa120a032.toInt(),
                    -370,
                    ((0xef20e4b2.toInt() or millis).inv() or (0xb1aca13f.toInt() or inverted).inv()) * -370 - 165224233,
                    -495513083
                )
                var shuffled = mixed xor (mixed shl 13)
                shuffled = shuffled xor (shuffled ushr 17)
                (created[1] as IntArray)[0] = shuffled xor (shuffled shl 5)
                featureState = created
            }
        }
        if (featureState == null) {
            featureState = try {
                val args = arrayOf<Any?>(21989825)
                val length = (86 - Color.red(0)).toByte()
                val count = (ViewConfiguration.getWindowTouchSlop() shr 8) + 42
                val className = arrayOfNulls<Any>(1)
                StringDecoder.decodePairs(length, count, "", className)
                val holder = Class.forName((className[0] as String).intern())
                // The entry keyBytes[8] supplies all three arguments: for a byte k the call
                // receives k - 1, k and -k, so the method name depends only on that one table
                // entry.
                val keyByte = StringDecoder.keyBytes[8]
                val methodName = arrayOfNulls<Any>(1)
                StringDecoder.decodeMemberName((keyByte - 1).toByte(), keyByte, (-keyByte).toByte(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            featureNow = (featureState[0] as LongArray)[0]
        }
        (featureState[0] as LongArray)[0] = featureNow + 5011L
        var featureTimeFieldAgain = ReflectionCache.get(86474412)
        if (featureTimeFieldAgain == null) {
            val index = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 961
            val nameLength = 19 - View.getDefaultSize(0, 0)
            val key = (AndroidCharacter.getMirror('0').code - 48).toChar()
            val name = arrayOfNulls<Any>(1)
            StringDecoder.decodeFieldName(0, 0, 0, name)
            featureTimeFieldAgain = ReflectionCache.resolve(index, nameLength, key, 872400752, name[0] as String, null)
        }
        (featureTimeFieldAgain as Field).set(null, featureState)

        // The feature name is a decodeStream prefix joined to a decodePairs suffix. With a
        // positive uptime and a positive action-key timeout, the suffix arguments are 96 and 20.
        val packageManager: PackageManager = deviceContext.packageManager
        val featurePrefix = arrayOfNulls<Any>(1)
        StringDecoder.decodeStream("", KeyEvent.keyCodeFromString("") + 4751, featurePrefix)
        val prefix = (featurePrefix[0] as String).intern()
        val uptimeMillis = SystemClock.uptimeMillis()
        val suffixLength = (uptimeMillis.compareTo(0L) + 95).toByte()
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val suffixCount = 21 - globalActionKeyTimeout.compareTo(0L)
        val featureSuffix = arrayOfNulls<Any>(1)
        StringDecoder.decodePairs(suffixLength, suffixCount, "", featureSuffix)
        val featureName = prefix.concat((featureSuffix[0] as String).intern())
        // The offset handed to substring is derived from the time-based seed stored above
        val seed = (featureState[1] as IntArray)[0]
        // Since inv(x) is -x - 1, the subtracted term equals 1253828001 × seed - 1, so quadratic
        // reduces to seed × seed - 1253828001 × seed in wrapping Int arithmetic.
        val quadratic = seed * seed - (-(1253828001 * seed)).inv() - 1
        val linear = -(seed * 877094405)
        // For any ints a and b, ((a or b) shl 1) - (a xor b) equals a + b. So mixed is quadratic +
        // linear + 1678748649, that is seed² - 1253828001·seed - 877094405·seed + 1678748649, with
        // overflow wrapping.
        val mixed = ((quadratic or linear) shl 1) - (linear xor quadratic) - -1678748649
        val shifted21 = mixed shr 21
        // With m = inv(0xffe), which is 0xfffff001 or -4095, (x and m) + (x or m) equals x + m.
        // rounded21 is therefore (shifted21 - 4095) / 2048, and carry21 below is rounded21 + 1,
        // since (a and 1) + (a or 1) is a + 1.
        val rounded21 = ((shifted21 and 0xffe.inv()) + (shifted21 or 0xfffff001.toInt())) / 2048
        val carry21 = (rounded21 and 1) + (rounded21 or 1)
        val rounded22 = ((mixed shr 22) - 2047) / 1024
        // By the same identities, (mixed and carry21) + (carry21 or mixed) is mixed + carry21, and
        // the right operand is rounded22 + 1. folded is therefore 2 - ((mixed + carry21) xor
        // (rounded22 + 1)).
        val folded = -(((mixed and carry21) + (carry21 or mixed)) xor ((rounded22 xor 1) + ((rounded22 and 1) shl 1))) + 2
        val shifted28 = folded shr 28
        // ((y or c) shl 1) - (y xor c) is y + c with c = -31, so rounded28 is (shifted28 - 31) /
        // 16.
        val rounded28 = (((shifted28 or 0xffffffe1.toInt()) shl 1) - (shifted28 xor 0xffffffe1.toInt())) / 16
        // The divisor is (folded and -(rounded28 + 2)) × 1811, and 50708 is 28 × 1811. A masked
        // factor of 1 makes substring start at index 28, and a factor of 2 makes it start at 14.
        val hasFeature = packageManager.hasSystemFeature(
            featureName.substring(50708 / ((folded and -((rounded28 xor 1) + ((rounded28 and 1) shl 1) + 1)) * 1811))
        )
        // The StringDecoder counters decide, by parity, whether this check throws
        // NullPointerException before the result is used.
        val branch = StringDecoder.branchCounter + 95
        StringDecoder.branchSeed = branch % 128
        if (branch % 2 == 0) {
            throw NullPointerException()
        }
        val log = logger
        // When the feature is missing, a decodeIndexed message is logged and DEVICE_NOT_COMPATIBLE
        // is reported with a null second argument. The method returns without touching Google Play
        // services.
        if (!hasFeature) {
            val key = (ViewConfiguration.getPressedStateDuration() shr 16) + 516423502
            val lengthIndex = Color.green(0) + 25
            val mask = Color.argb(0, 0, 0, 0).toByte()
            val offset = ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 2).toShort()
            // TextUtils.indexOf on an empty string is -1, so startIndex is 543812429; offset is 2,
            // mask is 0 and lengthIndex is 25.
            val startIndex = 543812428 - TextUtils.indexOf("", '0', 0, 0)
            val message = arrayOfNulls<Any>(1)
            decodeIndexed(mask, key, offset, lengthIndex, startIndex, message)
            log.debug((message[0] as String).intern())
            val status = OrigoProvisioning.SetupStatus.DEVICE_NOT_COMPATIBLE
            callback.onHealthResult(OrigoEndpointSetupErrorResponse(status), null)
            return
        }

        // A fourth refresh runs only when the feature check passed. Its fallback takes both the
        // class name and the method name from StringDecoder.decodeMemberName, driven by
        // keyBytes[8], and its final step is 5001.
        var playTimeField = ReflectionCache.get(86474412)
        if (playTimeField == null) {
            val index = 961 - (ViewConfiguration.getJumpTapTimeout() shr 16)
            val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val nameLength = 20 - actionKeyTimeout.compareTo(0L)
            val key = TextUtils.getCapsMode("", 0, 0).toChar()
            val name = arrayOfNulls<Any>(1)
            StringDecoder.decodeFieldName(0, 0, 0, name)
            playTimeField = ReflectionCache.resolve(index, nameLength, key, 872400752, name[0] as String, null)
        }
        val playStored = (playTimeField as Field).get(null) as Array<Any?>?
        var playNow = 0L
        var playState: Array<Any?>? = null
        if (playStored != null) {
            StringDecoder.branchSeed = (StringDecoder.branchCounter + 1) % 128
            val storedTime = (playStored[0] as LongArray)[0]
            playNow = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (storedTime > playNow) {
                val created = arrayOfNulls<Any>(2)
                val stamps = LongArray(1)
                created[0] = stamps
                created[1] = IntArray(1)
                stamps[0] = (playStored[0] as LongArray)[0]
                val millis = System.currentTimeMillis().toInt()
                val inverted = millis.inv()
                val mixedTime = androidx.camera.core.impl.b_2.B(
                    (0xce21030d.toInt() or inverted).inv() or 0xc2200204.toInt(), 564,
                    (millis or 0xef737f1f.toInt()).inv() * 1128
                        + (((millis or 0x2d537d1b).inv() or ((0xd2ac82e4.toInt() or inverted).inv() or 0xce21030d.toInt())) * -564 + 1541198945),
                    1395083272
                )
                var shuffled = mixedTime xor (mixedTime shl 13)
                shuffled = shuffled xor (shuffled ushr 17)
                (created[1] as IntArray)[0] = shuffled xor (shuffled shl 5)
                playState = created
            }
        }
        if (playState == null) {
            StringDecoder.branchCounter = (StringDecoder.branchSeed + 109) % 128
            playState = try {
                val args = arrayOf<Any?>(1395083272)
                val keyBytes = StringDecoder.keyBytes
                val first = keyBytes[8]
                val className = arrayOfNulls<Any>(1)
                StringDecoder.decodeMemberName(first, (first - 1).toByte(), (-first).toByte(), className)
                val holder = Class.forName(className[0] as String)
                val second = keyBytes[8]
                val methodName = arrayOfNulls<Any>(1)
                StringDecoder.decodeMemberName((second - 1).toByte(), second, (-second).toByte(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            playNow = (playState[0] as LongArray)[0]
        }
        (playState[0] as LongArray)[0] = playNow + 5001L
        var playTimeFieldAgain = ReflectionCache.get(86474412)
        if (playTimeFieldAgain == null) {
            val index = 961 - Color.blue(0)
            val minVolume = AudioTrack.getMinVolume()
            val nameLength = 19 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
            val key = Drawable.resolveOpacity(0, 0).toChar()
            val name = arrayOfNulls<Any>(1)
            StringDecoder.decodeFieldName(0, 0, 0, name)
            playTimeFieldAgain = ReflectionCache.resolve(index, nameLength, key, 872400752, name[0] as String, null)
        }
        (playTimeFieldAgain as Field).set(null, playState)

        // isGooglePlayServicesAvailable returns 0, the ConnectionResult success code, only when
        // services are installed, enabled and at least the given version. Any other code falls
        // through to the failure report at the end.
        val availability: GoogleApiAvailabilityLight = GoogleApiAvailability.d
        if (availability.isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0) {
            StringDecoder.branchCounter = (StringDecoder.branchSeed + 1) % 128
            val options = Api.ApiOptions.NO_OPTIONS
            val settings = GoogleApi.Settings.DEFAULT_SETTINGS
            val api = TapAndPay.TAP_AND_PAY_API
            // Builds a Tap and Pay client from the context with no API options and default
            // settings. It is created before the environment name is read.
            val client = zzag(context, null, api, options, settings)
            // The environment name is normalized by replacing each hyphen with an underscore,
            // upper-casing in the default locale and then trimming: "ab-cd " becomes "AB_CD".
            // Under a Turkish default locale, a lowercase i upper-cases to a dotted capital İ.
            val environment: String = OrigoMobileKeysApi.getInstance().getEnvironmentName()
            checkCounter = (checkSeed + 47) % 128
            val replaced = environment.replace('-', '_')
            val locale = Locale.getDefault()
            val upper = replaced.uppercase(locale)
            val normalized = upper.trim()
            checkSeed = (checkCounter + 103) % 128
            // The call object carries the client, the normalized environment, one Feature from zza
            // and the value 2111 before build() is called.
            val builder = TaskApiCall.Builder<Api.AnyClient, Any>()
            builder.b = true
            builder.a = zzj(client, normalized)
            builder.c = arrayOf<Feature>(zza.a)
            builder.d = 2111
            // On this branch callback is not invoked directly. It is handed to a
            // CallbackDispatcher, built with 23, which is attached to the task produced by the
            // client, and the method then returns.
            client.d(0, builder.build()).b(CallbackDispatcher(23, callback))
            return
        }
        // Google Play services are unavailable: a decodeStream message is logged and
        // PLAY_SERVICE_NOT_SUPPORTED is reported to the callback with a null second argument.
        StringDecoder.branchSeed = (StringDecoder.branchCounter + 17) % 128
        val start = ViewConfiguration.getMinimumFlingVelocity() shr 16
        val mask = TextUtils.indexOf("", "", 0, 0).toChar()
        val message = arrayOfNulls<Any>(1)
        decodeStream(mask, start, "", "", message)
        log.debug((message[0] as String).intern())
        val status = OrigoProvisioning.SetupStatus.PLAY_SERVICE_NOT_SUPPORTED
        callback.onHealthResult(OrigoEndpointSetupErrorResponse(status), null)
    }

    /**
     * Installs the delta table that decodeFieldName walks; calling it again replaces the table.
     */
    @JvmStatic
    fun initFieldNames() {
        fieldNames = byteArrayOf()
    }

    /**
     * Installs the delta table that decodeMethodName walks.
     */
    @JvmStatic
    fun initMethodNames() {
        methodNames = byteArrayOf()
    }

    /**
     * Installs the delta table that decodeMemberName walks; decodeStream's helper lookups need it.
     */
    @JvmStatic
    fun initMemberNames() {
        memberNames = byteArrayOf()
    }

    /**
     * Writes a name of length × 2 + 1 bytes into out[0]. The first byte is 97 - offset × 4, and
     * each later byte adds the next fieldNames entry, starting at 4 - start × 4. For example,
     * length 2 gives five bytes and reads four deltas.
     */
    @JvmStatic
    fun decodeFieldName(length: Short, offset: Int, start: Short, out: Array<Any?>) {
        var position = 4 - start * 4
        var value = 97 - offset * 4
        val size = length * 2 + 1
        val bytes = ByteArray(size)
        val table = fieldNames
        var index = 0
        if (table == null) {
            value += size
            position++
        }
        while (true) {
            val next = index + 1
            bytes[index] = value.toByte()
            if (next == size) {
                out[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            value += table!![position]
            position++
            index = next
        }
    }

    /**
     * Decodes cipherText one char at a time using a copy of keyText, an auxiliary buffer and a
     * StreamCipherState that reflected helpers advance. Each output char is the state's current
     * char xored with the input char and the three stream masks. Later chars depend on buffers
     * changed by earlier ones, so the loop must run in order from position 0.
     */
    @JvmStatic
    fun decodeStream(mask: Char, shift: Int, keyText: String, cipherText: String, out: Array<Any?>) {
        // With decodeCounter at 0, next is 79, which is odd, so decoding proceeds. An even sum
        // throws after converting the text.
        val next = decodeCounter + 79
        decodeSeed = next % 128
        if (next % 2 == 0) {
            cipherText.toCharArray()
            throw NullPointerException()
        }
        // Copies are made so that xoring the first key char with mask and adding shift to aux[2]
        // affect only this call.
        val encoded = cipherText.toCharArray()
        val key = keyText.toCharArray()
        val emptyChars = "".toCharArray()
        decodeSeed = (decodeCounter + 103) % 128
        val state = StreamCipherState()
        val keyLength = key.size
        val keyCopy = CharArray(keyLength)
        val auxLength = emptyChars.size
        val aux = CharArray(auxLength)
        System.arraycopy(key, 0, keyCopy, 0, keyLength)
        System.arraycopy(emptyChars, 0, aux, 0, auxLength)
        keyCopy[0] = (keyCopy[0].code xor mask.code).toChar()
        aux[2] = (aux[2].code + shift).toChar()
        val length = encoded.size
        val decoded = CharArray(length)
        state.position = 0
        // Four reflected helpers run per position. The first two read the state and return the
        // indices first and second; the third updates the state from a key product and aux[first];
        // the fourth returns the char stored into aux[second].
        while (state.position < length) {
            val first = try {
                val args = arrayOf<Any?>(state)
                var lookup = ReflectionCache.get(71185194)
                if (lookup == null) {
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val index = uptimeMillis.compareTo(0L) + 999
                    val nameLength = 19 - TextUtils.getOffsetBefore("", 0)
                    val lookupKey = Gravity.getAbsoluteGravity(0, 0).toChar()
                    lookup = ReflectionCache.resolve(index, nameLength, lookupKey, 853969654, decodeMemberName(5, 0, 0), arrayOf<Class<*>?>(Any::class.java))
                }
                (lookup as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val second = try {
                val args = arrayOf<Any?>(state)
                var lookup = ReflectionCache.get(-1480737049)
                if (lookup == null) {
                    val index = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 283
                    val nameLength = 17 - KeyEvent.getModifierMetaStateMask().toByte()
                    val lookupKey = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                    lookup = ReflectionCache.resolve(index, nameLength, lookupKey, -1855649989, decodeMemberName(7, 0, 0), arrayOf<Class<*>?>(Any::class.java))
                }
                (lookup as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The key char is chosen by position modulo 4, so position 5 reads keyCopy[1]. It is
            // multiplied by 32718 before being passed on.
            val product = keyCopy[state.position % 4].code * 32718
            val auxChar = aux[first]
            try {
                val args = arrayOf<Any?>(state, product, auxChar.code)
                var lookup = ReflectionCache.get(-637463068)
                if (lookup == null) {
                    val index = 377 - View.MeasureSpec.getMode(0)
                    val nameLength = 18 - (ViewConfiguration.getTapTimeout() shr 16)
                    val lookupKey = (ViewConfiguration.getTapTimeout() shr 16).toChar()
                    lookup = ReflectionCache.resolve(
                        index, nameLength, lookupKey, -321278920, decodeMemberName(9, 0, 0),
                        arrayOf<Class<*>?>(Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    )
                }
                (lookup as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val secondProduct = keyCopy[second].code * 32718
            val secondAuxChar = aux[first]
            val mixedChar = try {
                val args = arrayOf<Any?>(secondProduct, secondAuxChar.code)
                var lookup = ReflectionCache.get(-777083547)
                if (lookup == null) {
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val index = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 339
                    val nameLength = 19 - Color.argb(0, 0, 0, 0)
                    val lookupKey = (TextUtils.getOffsetBefore("", 0) + 19653).toChar()
                    lookup = ReflectionCache.resolve(
                        index, nameLength, lookupKey, -411689799, decodeMemberName(6, 0, 0),
                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    )
                }
                (lookup as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // These writes feed back: aux[second] gets the mixed char and keyCopy[second] gets the
            // state's current char, so the helpers see different values at the next position.
            aux[second] = mixedChar
            val current = state.current
            keyCopy[second] = current
            val position = state.position
            // The three masks are first xored with STREAM_MASK. Converting the result to Int and
            // then to Char keeps only the low 16 bits of the combined Long.
            val combined = (current.code xor encoded[position].code).toLong() xor
                (streamMaskLong xor STREAM_MASK) xor
                (streamMaskInt.toLong() xor STREAM_MASK).toInt().toLong() xor
                (streamMaskChar.code.toLong() xor STREAM_MASK).toInt().toChar().code.toLong()
            decoded[position] = combined.toInt().toChar()
            state.position = position + 1
        }
        out[0] = String(decoded)
    }

    /**
     * Produces a name of 1 - 3 × length bytes with last index -3 × length, so length -1 gives four
     * bytes. The base is 101 - offset × 4, and position is incremented before each write, so the
     * deltas are read from methodNames starting at start + 5.
     */
    @JvmStatic
    fun decodeMethodName(length: Byte, offset: Byte, start: Short, out: Array<Any?>) {
        val size = length * 3
        var position = start + 4
        var value = 101 - offset * 4
        val bytes = ByteArray(1 - size)
        val last = 0 - size
        val table = methodNames
        var index = 0
        if (table == null) {
            value = position + last
        }
        while (true) {
            position++
            bytes[index] = value.toByte()
            if (index == last) {
                out[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            index++
            value += table!![position]
        }
    }

    /**
     * Builds a string char by char into out[0]. A reflected lookup on lengthIndex and lengthKey
     * gives the length; the first char comes from a helper, and each later char is the previous
     * char plus a masked byte read backwards from substitutionTable. A length of zero or less
     * yields an empty string.
     */
    @JvmStatic
    fun decodeIndexed(mask: Byte, seed: Int, offset: Short, lengthIndex: Int, startIndex: Int, out: Array<Any?>) {
        val state = IndexedCipherState()
        val builder = StringBuilder()
        val lengthSeed = lengthKey
        var length = try {
            val args = arrayOf<Any?>(lengthIndex, lengthSeed)
            var lookup = ReflectionCache.get(983985381)
            if (lookup == null) {
                val index = 941 - Color.red(0)
                val nameLength = 20 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                val key = TextUtils.indexOf("", "", 0, 0).toChar()
                lookup = ReflectionCache.resolve(
                    index, nameLength, key, 209638713, decodeMemberName(2, 0, 0),
                    arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                )
            }
            (lookup as Method).invoke(null, *args) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // A length of -1 means the length itself must be read from substitutionTable. tableFlag
        // then also moves the start position by one further down.
        val tableFlag = if (length == -1) 1 else 0
        if (tableFlag != 0) {
            var table = substitutionTable
            // Each table byte is passed through a reflected helper into a new array. When
            // decodeCounter + 119 is even, the copy starts at index 1 and decoded[0] keeps its
            // default 0.
            if (table != null) {
                val next = decodeCounter + 119
                decodeSeed = next % 128
                val size = table.size
                val decoded = ByteArray(size)
                var index: Int
                if (next % 2 == 0) {
                    index = 1
                } else {
                    index = 0
                }
                while (index < size) {
                    val step = decodeSeed + 83
                    decodeCounter = step % 128
                    if (step % 2 != 0) {
                        val raw = table[index]
                        decoded[index] = try {
                            val args = arrayOf<Any?>(raw.toInt())
                            var lookup = ReflectionCache.get(-1656171005)
                            if (lookup == null) {
                                val lookupIndex = KeyEvent.normalizeMetaState(0) + 1222
                                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                                val nameLength = 21 - currentThreadTimeMillis.compareTo(-1L)
                                val key = (TextUtils.lastIndexOf("", '0') + 1).toChar()
                                lookup = ReflectionCache.resolve(lookupIndex, nameLength, key, -1416597537, decodeMemberName(0, 0, 0), arrayOf<Class<*>?>(Int::class.javaPrimitiveType))
                            }
                            (lookup as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        continue
                    }
                    val raw = table[index]
                    decoded[index] = try {
                        val args = arrayOf<Any?>(raw.toInt())
                        var lookup = ReflectionCache.get(-1656171005)
                        if (lookup == null) {
                            val lookupIndex = (ViewConfiguration.getJumpTapTimeout() shr 16) + 1222
                            val nameLength = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 20
                            val key = (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                            lookup = ReflectionCache.resolve(lookupIndex, nameLength, key, -1416597537, decodeMemberName(0, 0, 0), arrayOf<Class<*>?>(Int::class.javaPrimitiveType))
                        }
                        (lookup as Method).invoke(null, *args) as Byte
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    index++
                }
                // Only the local variable points to the transformed bytes; substitutionTable
                // itself is not replaced, so current below reads the stored bytes.
                table = decoded
            }
            table!!
            decodeCounter = (decodeSeed + 17) % 128
            val current = substitutionTable
            val indexSeed = indexKey
            val position = try {
                val args = arrayOf<Any?>(startIndex, indexSeed)
                var lookup = ReflectionCache.get(983985381)
                if (lookup == null) {
                    val index = 941 - (ViewConfiguration.getLongPressTimeout() shr 16)
                    val nameLength = (Process.myPid() shr 22) + 20
                    val key = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                    lookup = ReflectionCache.resolve(
                        index, nameLength, key, 209638713, decodeMemberName(2, 0, 0),
                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    )
                }
                (lookup as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The length comes from the table byte at position, xored with INDEX_MASK's low byte,
            // plus lengthKey xored with INDEX_MASK, truncated to a byte. It therefore stays within
            // -128..127, and a result of 0 or less skips decoding.
            length = ((current!![position].toLong() xor INDEX_MASK).toInt().toByte() + (lengthKey.toLong() xor INDEX_MASK).toInt()).toByte().toInt()
        }
        if (length > 0) {
            // Start position is startIndex + length - 2 + (indexKey xor INDEX_MASK) + tableFlag,
            // and the loop then walks down from there.
            state.position = startIndex + length - 2 + (indexKey.toLong() xor INDEX_MASK).toInt() + tableFlag
            val step = charKey
            // The helper receives the state, seed, charKey and the builder, and returns the
            // builder with the state's current char set. That char is appended as the first
            // character and also becomes previous.
            val result = try {
                val args = arrayOf<Any?>(state, seed, step, builder)
                var lookup = ReflectionCache.get(-285492684)
                if (lookup == null) {
                    val index = 226 - KeyEvent.getModifierMetaStateMask().toByte()
                    val nameLength = ExpandableListView.getPackedPositionGroup(0L) + 18
                    val key = Color.argb(0, 0, 0, 0).toChar()
                    lookup = ReflectionCache.resolve(
                        index, nameLength, key, -668793880, decodeMemberName(3, 0, 0),
                        arrayOf<Class<*>?>(Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java)
                    )
                }
                (lookup as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (result as StringBuilder).append(state.current)
            state.previous = state.current
            var table = substitutionTable
            if (table != null) {
                val size = table.size
                val decoded = ByteArray(size)
                decodeSeed = (decodeCounter + 93) % 128
                for (index in 0 until size) {
                    decoded[index] = (table[index].toLong() xor INDEX_MASK).toInt().toByte()
                }
                table = decoded
            }
            var count: Int
            val available: Int
            // available is 1 only when substitutionTable is non-null. If it is 0 and more than one
            // char is needed, the loop throws NullPointerException after stepping position back.
            if (table != null) {
                decodeCounter = (decodeSeed + 49) % 128
                count = 1
                available = 1
            } else {
                count = 1
                available = 0
            }
            // count starts at 1 because the helper already produced the first char, so the loop
            // adds length - 1 chars. For length 3 starting at position 10, it reads table
            // positions 10 and 9.
            while (true) {
                state.count = count
                if (state.count >= length) {
                    break
                }
                if (available == 0) {
                    state.position--
                    throw NullPointerException()
                }
                val raw = (substitutionTable!![state.position--].toLong() xor INDEX_MASK).toInt().toByte()
                // Each char is previous + ((raw + offset) as a byte xor mask). With previous 100,
                // raw 1, offset 2 and mask 0, the next char is 103, and that char becomes previous
                // for the step after.
                state.current = (state.previous.code + ((raw + offset).toByte().toInt() xor mask.toInt())).toChar()
                builder.append(state.current)
                state.previous = state.current
                count = state.count + 1
            }
        }
        out[0] = builder.toString()
    }

    /**
     * A separate singleton the outer initializer uses to decode the class, method and field names
     * it needs. Its own initializer runs the first time one of its members is used, and it keeps
     * its own tables and flow counters apart from the outer object's.
     */
    object BootstrapDecoder {
        @JvmField var fieldNames: ByteArray? = null
        @JvmField var methodNames: ByteArray? = null
        @JvmField var selector: Int = 0
        @JvmField var memberNames: ByteArray? = null
        @JvmField var flowCounter: Int = 0
        @JvmField var flowSeed: Int = 0
        @JvmField val modeFlag: Int
        @JvmField val alphabet: CharArray
        @JvmField val pairWidth: Char

        /**
         * selector is cleared here and then set to 69 inside initMethodNames, so it leaves
         * initialization as 69. alphabet is the grid decodePairs uses, and pairWidth's code,
         * passed through a helper, gives the grid width.
         */
        init {
            selector = 0
            memberNames = null
            initMemberNames()
            flowCounter = 0
            flowSeed = 1
            initMethodNames()
            initFieldNames()
            modeFlag = 1
            alphabet = charArrayOf()
            pairWidth = '\u50de'
        }

        /**
         * Like the outer decodeMemberName, but the base is 122 - offset × 4, length × 4 + 1 bytes
         * are produced, and each next byte subtracts the memberNames entry rather than adding it.
         * Length 0 gives one byte.
         */
        @JvmStatic
        fun decodeMemberName(start: Byte, length: Int, offset: Byte): String {
            var value = 122 - offset * 4
            val last = length * 4
            var position = start + 4
            val bytes = ByteArray(last + 1)
            val table = memberNames
            var index = 0
            if (table == null) {
                value = position + -value
            }
            while (true) {
                position++
                bytes[index] = value.toByte()
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                value += -table!![position]
            }
        }

        /**
         * Produces length × 2 + 1 bytes starting from 97 - offset × 4, adding fieldNames entries
         * from start × 2 + 4 on. Length 0 gives one byte without reading the table.
         */
        @JvmStatic
        fun decodeFieldName(offset: Int, start: Int, length: Short, out: Array<Any?>) {
            var position = start * 2 + 4
            var value = 97 - offset * 4
            val last = length * 2
            val bytes = ByteArray(last + 1)
            val table = fieldNames
            var index = 0
            if (table == null) {
                value += position
                position++
            }
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                value += table!![position]
                position++
            }
        }

        /**
         * Decodes text two chars at a time against a char grid of width `width`, where a cell at
         * row r and column c sits at index r × width + c. An odd final char and any pair of equal
         * chars are only shifted down by `shift`. At the end every output char is xored with
         * 0x359a.
         */
        @JvmStatic
        fun decodePairs(shift: Byte, length: Int, text: String, out: Array<Any?>) {
            val encoded = text.toCharArray()
            val state = PairCipherState()
            // Every grid char is first passed through a reflected helper; the result replaces the
            // grid only for this call.
            var table = alphabet
            if (table != null) {
                flowSeed = (flowCounter + 33) % 128
                val size = table.size
                val decodedTable = CharArray(size)
                for (index in 0 until size) {
                    val raw = table[index]
                    val value = try {
                        val args = arrayOf<Any?>(raw.code)
                        var lookup = ReflectionCache.get(982324106)
                        if (lookup == null) {
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val lookupIndex = 1144 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
                            val nameLength = 19 - Color.green(0)
                            val key = (TextUtils.indexOf("", '0', 0, 0) + 61731).toChar()
                            lookup = ReflectionCache.resolve(lookupIndex, nameLength, key, 206940758, decodeMemberName(-1, 0, 0), arrayOf<Class<*>?>(Int::class.javaPrimitiveType))
                        }
                        (lookup as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decodedTable[index] = value
                }
                table = decodedTable
            }
            // The grid width comes from the same helper applied to pairWidth. Every row and column
            // calculation below depends on it.
            val width = try {
                val args = arrayOf<Any?>(pairWidth.code)
                var lookup = ReflectionCache.get(982324106)
                if (lookup == null) {
                    val lookupIndex = (Process.myPid() shr 22) + 1144
                    val nameLength = TextUtils.indexOf("", "") + 19
                    val pointLength = PointF.length(0.0f, 0.0f)
                    val key = ((if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 61730).toChar()
                    lookup = ReflectionCache.resolve(lookupIndex, nameLength, key, 206940758, decodeMemberName(-1, 0, 0), arrayOf<Class<*>?>(Int::class.javaPrimitiveType))
                }
                (lookup as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // An odd length leaves the last char outside the pairs: for length 7, limit is 6,
            // decoded[6] is encoded[6] - shift, and pairs cover indices 0 to 5.
            val decoded = CharArray(length)
            val limit: Int
            if (length % 2 != 0) {
                limit = length - 1
                decoded[limit] = (encoded[limit].code - shift).toChar()
            } else {
                limit = length
            }
            if (limit > 1) {
                state.index = 0
                flowCounter = (flowSeed + 79) % 128
                while (true) {
                    val position = state.index
                    if (position >= limit) {
                        break
                    }
                    val first = encoded[position]
                    state.first = first
                    val nextPosition = position + 1
                    val second = encoded[nextPosition]
                    state.second = second
                    // Two equal chars cannot be located as a distinct pair, so each is just
                    // shifted down by `shift`.
                    if (first == second) {
                        decoded[position] = (first.code - shift).toChar()
                        decoded[nextPosition] = (second.code - shift).toChar()
                    } else {
                        // A helper fills in the state's rows and columns and returns a column.
                        // Equality with secondColumn selects the branch in which a second helper
                        // supplies the first output index.
                        val located = try {
                            val args = arrayOf<Any?>(
                                state, state, width.code, state, state, width.code,
                                state, state, width.code, state, state, width.code, state
                            )
                            var lookup = ReflectionCache.get(190660968)
                            if (lookup == null) {
                                val lookupIndex = View.MeasureSpec.getSize(0) + 50
                                val nameLength = 17 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                                val key = ((Process.getThreadPriority(0) + 20) shr 6).toChar()
                                val intType = Int::class.javaPrimitiveType
                                val types = arrayOf<Class<*>?>(
                                    Any::class.java, Any::class.java, intType, Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType, Any::class.java, Any::class.java, intType,
                                    Any::class.java
                                )
                                lookup = ReflectionCache.resolve(lookupIndex, nameLength, key, 1032190132, "", types)
                            }
                            (lookup as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        if (located == secondColumn) {
                            val shifted = try {
                                val args = arrayOf<Any?>(
                                    state, state, width.code, width.code, state, state,
                                    width.code, width.code, state, width.code, state
                                )
                                var lookup = ReflectionCache.get(651151445)
                                if (lookup == null) {
                                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                                    val lookupIndex = 136 - currentThreadTimeMillis.compareTo(-1L)
                                    val nameLength = 16 - Process.getGidForName("")
                                    val key = ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 52761).toChar()
                                    val intType = Int::class.javaPrimitiveType
                                    val types = arrayOf<Class<*>?>(
                                        Any::class.java, Any::class.java, intType, intType, Any::class.java, Any::class.java,
                                        intType, intType, Any::class.java, intType, Any::class.java
                                    )
                                    lookup = ReflectionCache.resolve(lookupIndex, nameLength, key, 269971849, "", types)
                                }
                                (lookup as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // The second output cell is taken at secondRow × width + secondColumn:
                            // with width 5, row 2 and column 3, that is index 13.
                            val target = state.secondRow * width.code + state.secondColumn
                            val at = state.index
                            decoded[at] = table[shifted]
                            decoded[at + 1] = table[target]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // When both chars share a row, both columns are moved by
                            // CyclicMath.advance with the width, and each output reads its own row
                            // at its new column.
                            if (firstRow == secondRow) {
                                flowSeed = (flowCounter + 79) % 128
                                state.firstColumn = CyclicMath.advance(state.firstColumn, width.code, 1, width.code)
                                val firstColumn = state.firstColumn
                                state.secondColumn = CyclicMath.advance(secondColumn, width.code, 1, width.code)
                                val nextSecondColumn = state.secondColumn
                                val at = state.index
                                decoded[at] = table[firstRow * width.code + firstColumn]
                                decoded[at + 1] = table[secondRow * width.code + nextSecondColumn]
                            } else {
                                // Different rows and columns: the first output takes the first row
                                // at the second column, and the second takes the second row at the
                                // first column. With width 5, (1,0) and (3,4) map to indices 9 and
                                // 15.
                                val target = secondRow * width.code + state.firstColumn
                                val at = state.index
                                decoded[at] = table[firstRow * width.code + secondColumn]
                                decoded[at + 1] = table[target]
                                flowSeed = (flowCounter + 109) % 128
                            }
                        }
                    }
                    state.index += 2
                }
            }
            // The xor runs over every char, including the odd tail and equal pairs, so 0x0041
            // becomes 0x35db. Applying the same xor twice restores a value.
            for (index in 0 until length) {
                decoded[index] = (decoded[index].code xor 0x359a).toChar()
            }
            out[0] = String(decoded)
        }

        /**
         * Produces length × 3 + 1 bytes from 97 + offset × 4, incrementing position before each
         * delta read and subtracting methodNames entries. Reading therefore starts at 4 - start ×
         * 2.
         */
        @JvmStatic
        fun decodeMethodName(offset: Int, length: Int, start: Byte, out: Array<Any?>) {
            var value = offset * 4 + 97
            var position = 3 - start * 2
            val size = length * 3 + 1
            val bytes = ByteArray(size)
            val table = methodNames
            var index = 0
            if (table == null) {
                value = size + -position
            }
            while (true) {
                bytes[index] = value.toByte()
                position++
                if (++index == size) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value += -table!![position]
            }
        }

        /**
         * Installs the table that BootstrapDecoder.decodeFieldName walks.
         */
        @JvmStatic
        fun initFieldNames() {
            fieldNames = byteArrayOf()
        }

        /**
         * Besides the table, this sets selector to 69; the outer initializer reads selector to
         * derive the method-name arguments.
         */
        @JvmStatic
        fun initMethodNames() {
            methodNames = byteArrayOf()
            selector = 69
        }

        /**
         * Installs the table that BootstrapDecoder.decodeMemberName walks. decodePairs needs that
         * method for its helper lookups.
         */
        @JvmStatic
        fun initMemberNames() {
            memberNames = byteArrayOf()
        }
    }
}
