/*
 * Receives results from an OrigoDataProvider and, for SiteCredentials, stores them through a
 * ChannelHelper, announces a CREDENTIAL_UPDATE through OrigoServiceHelperImpl and asks the mobile
 * keys API's location handle for a location update. The constructor and onReceive both first
 * refresh a shared two-slot state array kept in a static field found through ReflectionCache. Slot
 * 0 of that array holds a time in a LongArray, and slot 1 holds a mixed Int in an IntArray. The
 * constructor runs that refresh twice and uses the Int from each round to decide whether the API
 * instance is fetched and how the logger is built. The companion's key tables and counters feed
 * the byte-level name decoders and the parity checks used along the way.
 */
package com.selbevia.origo.ip.helper.sync

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.LoggerHelper
import com.guard.runtime.ByteCursor
import com.guard.runtime.reflect.MethodTable
import com.guard.runtime.reflect.ReflectionCache
import com.selbevia.origo.api.OrigoMobileKeysApi
import com.selbevia.origo.ip.helper.ChannelHelper
import com.selbevia.origo.ip.helper.OrigoServiceHelper
import com.selbevia.origo.ip.helper.OrigoServiceHelperImpl
import com.selbevia.origo.logger.OrigoLogger
import com.selbevia.origo.network.devices.SiteCredentials
import com.selbevia.origo.network.provider.OrigoDataProvider
import org.slf4j.ILoggerFactory
import org.slf4j.Logger
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Handler class for handling results delivered by [OrigoDataProvider].
 *
 * Received site credentials are handed to the credential handler, a credential update is
 * announced through the notifier and a location update is requested.
 *
 * @property dataProvider Instance of @[OrigoDataProvider].
 * @property notifier Instance of @[OrigoServiceHelperImpl] to announce updates.
 * @property credentialHandler Instance of @[ChannelHelper] to hold credentials.
 */
class CredentialSyncHandler(
    credentialHandler: ChannelHelper,
    notifier: OrigoServiceHelperImpl,
    dataProvider: OrigoDataProvider
) : OrigoDataProvider.ResultHandler {

    /**
     * Public Java field holding the provider passed to the constructor.
     */
    @JvmField
    val dataProvider: OrigoDataProvider

    /**
     * Receives the CREDENTIAL_UPDATE action after credentials are stored in onReceive.
     */
    @JvmField
    val notifier: OrigoServiceHelperImpl

    /**
     * Takes each SiteCredentials result in onReceive through storeCredentials.
     */
    @JvmField
    val credentialHandler: ChannelHelper

    /**
     * Holds OrigoMobileKeysApi.getInstance() when the first round's guard selects it; onReceive
     * uses it to reach origoLocationHandle for location updates.
     */
    @JvmField
    val mobileKeysApi: OrigoMobileKeysApi

    /**
     * Created by LoggerHelper.createLogger from a decrypted prefix, a StringBuilder sized from the
     * second round's Int and this class's simple name, using the OrigoLogger factory.
     */
    @JvmField
    val logger: Logger

    /**
     * Runs two refresh rounds on the shared state before any field is assigned. Each round reads
     * the static field, either copies its state with a new mixed Int or fetches a new state
     * reflectively, pushes the time forward and writes it back. The first round's Int gates the
     * API lookup, and the second round's Int sizes the logger builder.
     */
    init {
        // Load the shared timing state, resolving its field on first use.
        var firstLookup = ReflectionCache.lookup(86474412)
        // Resolves the field only when the cache has no entry for this key; otherwise the cached
        // Field is reused. The field name comes from decodeTo with zero seeds, which builds a
        // one-byte string without reading keyTableA.
        if (firstLookup == null) {
            val offset = 961 - (ViewConfiguration.getWindowTouchSlop() shr 8)
            val length = (ViewConfiguration.getJumpTapTimeout() shr 16) + 19
            val mark = (-16777216 - Color.rgb(0, 0, 0)).toChar()
            val lengthSeed: Byte = 0
            val valueSeed: Byte = lengthSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeTo(lengthSeed.toInt(), valueSeed.toInt(), valueSeed.toShort(), fieldName)
            firstLookup = ReflectionCache.resolve(offset, length, mark, 872400752, fieldName[0] as String, null)
        }
        // The field is static, so get(null) is used; a null value means no state has been stored
        // yet and sends control to the reflective fallback below.
        val firstStored = (firstLookup as Field).get(null) as Array<Any?>?
        val tableB = keyTableB
        var firstClock = 0L
        var firstState: Array<Any?>? = null
        if (firstStored != null) {
            val storedTime = (firstStored[0] as LongArray)[0]
            firstClock = (MethodTable.methods[0] as Method).invoke(null) as Long
            // The stored state is reused only while its time is later than the current reading
            // from MethodTable.methods[0]. When that clock has reached or passed the stored time,
            // or nothing is stored, firstState stays null and a new state is fetched.
            if (storedTime > firstClock) {
                // The copy gets its own arrays, so the stored arrays are left untouched in this
                // branch; slot 0 repeats the stored time, but the write after the fallback
                // replaces it with firstClock + 4899.
                val refreshed = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                refreshed[0] = times
                refreshed[1] = IntArray(1)
                times[0] = (firstStored[0] as LongArray)[0]
                val time = System.currentTimeMillis().toInt()
                // The new Int starts from the wall clock truncated to Int, which is passed with
                // fixed constants to b_2.B; the result then goes through xor-shifts by 13, 17 and
                // 5.
                val mixed = androidx.camera.core.impl.b_2.B(
                    time or 0xdfbb4579.toInt(),
                    591,
                    ((time.inv() or 0xdfbb4579.toInt()).inv() or 0xc1124078.toInt()) * -591 - 1761612610,
                    458271015
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (refreshed[1] as IntArray)[0] = folded xor (folded shl 5)
                firstState = refreshed
            }
        }
        // Fallback: decodes a class name and a method name from keyTableB bytes with decodeName,
        // then calls that static method with one Int argument; the returned array becomes the
        // state.
        if (firstState == null) {
            firstState = try {
                val args = arrayOf<Any?>(458271015)
                val valueSeed = tableB!![8]
                val indexSeed = tableB[7]
                val className = arrayOfNulls<Any>(1)
                decodeName(valueSeed, indexSeed, (indexSeed.toInt() and 0xe5).toByte(), className)
                val holder = Class.forName(className[0] as String)
                val nameSeed = (tableB[5] + 1).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeName(nameSeed, (nameSeed.toInt() or 0x1a).toByte(), nameSeed, methodName)
                holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (t: Throwable) {
                // Reflection wraps thrown exceptions, so the cause is rethrown when present and
                // callers see the underlying exception.
                throw t.cause ?: t
            }
            // In the fallback case the base time is the new state's own slot 0 value rather than a
            // clock reading.
            firstClock = (firstState[0] as LongArray)[0]
        }
        (firstState[0] as LongArray)[0] = firstClock + 4899L
        // Slot 0 now holds the base time plus 4899, e.g. a base of 1000 gives 5899, so a later
        // reader whose clock is still below that value takes the copy branch. The same cache key
        // is looked up again to write the state back.
        var firstStore = ReflectionCache.lookup(86474412)
        if (firstStore == null) {
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val offset = (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 960
            val length = 19 - View.MeasureSpec.getSize(0)
            val mark = KeyEvent.getDeadChar(0, 0).toChar()
            val lengthSeed: Byte = 0
            val valueSeed: Byte = lengthSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeTo(lengthSeed.toInt(), valueSeed.toInt(), valueSeed.toShort(), fieldName)
            firstStore = ReflectionCache.resolve(offset, length, mark, 872400752, fieldName[0] as String, null)
        }
        (firstStore as Field).set(null, firstState)

        // Derive whether the API instance is taken from the refreshed timing state.
        val guardSeed = (firstState[1] as IntArray)[0]
        // Starts from the first round's Int and combines squares, products and masks in wrapping
        // 32-bit arithmetic; its only use is deciding api below.
        val square = guardSeed * guardSeed - (-(197248553 * guardSeed)).inv() - 1 -
            (-(guardSeed * 2027848419)).inv() - 1
        val masked = (square and 0xf0f5f624.toInt()) + (0xf0f5f624.toInt() or square)
        val highStep = ((masked shr 19) - 16383) / 8192
        val highTerm = (highStep xor 1) + ((highStep and 1) shl 1)
        val topStep = ((masked shr 25) - 255) / 128
        val negated = -(((masked xor highTerm) + ((highTerm and masked) shl 1)) xor
            ((topStep xor 1) + ((topStep and 1) shl 1)))
        val combined = (negated and 5) + (negated or 5)
        val upper = combined shr 24
        val adjusted = androidx.camera.core.impl.b_2.C(
            upper xor 0xfffffe01.toInt(),
            (upper and 0x1fe.inv()) shl 1,
            256,
            -1
        )
        // api is non-null only when bit 3 of the quotient of 8600 by the masked value times 215 is
        // set; otherwise it stays null and the api!! assignment further down throws
        // NullPointerException.
        val api: OrigoMobileKeysApi? =
            if (((8600 / ((-(((adjusted or 1) shl 1) - (adjusted xor 1)) and combined) * 215)) and 8) != 0) {
                OrigoMobileKeysApi.getInstance()
            } else {
                null
            }

        // Second round, the same in shape as the first but with its own constants, a 4987 time
        // step, and a class name from decryptName instead of decodeName on the fallback path.
        var secondLookup = ReflectionCache.lookup(86474412)
        if (secondLookup == null) {
            val offset = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 961
            val complexToFloat = TypedValue.complexToFloat(0)
            val length = 19 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
            val mark = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
            val lengthSeed: Byte = 0
            val valueSeed: Byte = lengthSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeTo(lengthSeed.toInt(), valueSeed.toInt(), valueSeed.toShort(), fieldName)
            secondLookup = ReflectionCache.resolve(offset, length, mark, 872400752, fieldName[0] as String, null)
        }
        val secondStored = (secondLookup as Field).get(null) as Array<Any?>?
        var secondClock = 0L
        var secondState: Array<Any?>? = null
        if (secondStored != null) {
            val storedTime = (secondStored[0] as LongArray)[0]
            secondClock = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (storedTime > secondClock) {
                val refreshed = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                refreshed[0] = times
                refreshed[1] = IntArray(1)
                times[0] = (secondStored[0] as LongArray)[0]
                val time = System.currentTimeMillis().toInt()
                // Same wall-clock mixing as the first round, with different constants passed to
                // b_2.B.
                val mixed = androidx.camera.core.impl.b_2.B(
                    (time.inv() or 0xaf106010.toInt()).inv() or 0x5ead45f1,
                    398,
                    ((0xaf106010.toInt() or time).inv() or 0x5ead45f1) * 398 - 1797161235,
                    -36138993
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (refreshed[1] as IntArray)[0] = folded xor (folded shl 5)
                secondState = refreshed
            }
        }
        if (secondState == null) {
            secondState = try {
                val args = arrayOf<Any?>(-36138993)
                val classKey = MotionEvent.axisFromString("") + 128
                val className = arrayOfNulls<Any>(1)
                decryptName("", classKey, className)
                // The decrypted class name is interned before Class.forName; the method name still
                // comes from decodeName on keyTableB.
                val holder = Class.forName((className[0] as String).intern())
                val valueSeed = tableB!![12]
                val indexSeed = tableB[7]
                val lastIndex = (tableB[5] + 1).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeName(valueSeed, indexSeed, lastIndex, methodName)
                holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            secondClock = (secondState[0] as LongArray)[0]
        }
        (secondState[0] as LongArray)[0] = secondClock + 4987L
        // Base time plus 4987 is written back through the same cached field key.
        var secondStore = ReflectionCache.lookup(86474412)
        if (secondStore == null) {
            val offset = 961 - View.resolveSizeAndState(0, 0, 0)
            val length = 19 - Color.alpha(0)
            val mark = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
            val lengthSeed: Byte = 0
            val valueSeed: Byte = lengthSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeTo(lengthSeed.toInt(), valueSeed.toInt(), valueSeed.toShort(), fieldName)
            secondStore = ReflectionCache.resolve(offset, length, mark, 872400752, fieldName[0] as String, null)
        }
        (secondStore as Field).set(null, secondState)

        // Fields are assigned only after both rounds succeed; an exception in either round ends
        // construction before any field is set.
        this.dataProvider = dataProvider
        this.notifier = notifier
        this.credentialHandler = credentialHandler
        // Throws NullPointerException when the first round's guard left api null.
        mobileKeysApi = api!!

        val loggerFactory: ILoggerFactory = OrigoLogger.getLoggerFactory()
        val simpleName = CredentialSyncHandler::class.simpleName
        // The logger name builder's capacity is derived from the timing state.
        val loggerSeed = (secondState[1] as IntArray)[0]
        val squared = loggerSeed * loggerSeed
        val product = -(1729364111 * loggerSeed)
        val sum = (squared and product) + (squared or product)
        val secondProduct = -(loggerSeed * 60827105)
        val total = (sum xor secondProduct) + ((secondProduct and sum) shl 1) - 1261347776
        val high = total shr 21
        val highQuotient = (high - 4095) / 2048
        val highValue = ((highQuotient or 1) shl 1) - (highQuotient xor 1)
        val highMask = ((high and 0xffe.inv()) + (high or 0xfffff001.toInt())) / 2048
        val mixedTotal = -(((highMask and 1) + (highMask or 1)) xor
            ((total xor highValue) + ((total and highValue) shl 1)))
        val mixedSum = (mixedTotal and 8) + (mixedTotal or 8)
        val mixedUpper = mixedSum shr 16
        val upperQuotient = ((mixedUpper xor 0xfffe0001.toInt()) + ((mixedUpper and 0x1fffe.inv()) shl 1)) / 65536
        val upperValue = (upperQuotient and 1) + (upperQuotient or 1)
        // The capacity is 362448 divided by the masked value times 1678. The builder starts empty
        // and is handed, together with the prefix and simpleName, to LoggerHelper.createLogger.
        val capacity = 362448 / ((-(((upperValue or 1) shl 1) - (upperValue xor 1)) and mixedSum) * 1678)
        val builder = StringBuilder(capacity)
        val nameKey = KeyEvent.normalizeMetaState(0) + 127
        val prefix = arrayOfNulls<Any>(1)
        // Each decryptName call updates counter and recentIndex, and a call that finds counter +
        // 125 odd throws NullPointerException before decoding.
        decryptName("", nameKey, prefix)
        logger = LoggerHelper.createLogger(prefix[0] as String, builder, simpleName, loggerFactory)
    }

    /**
     * Process-wide state shared by all instances: the key tables read by the decoders, the seed
     * for reflective method names, and the counters for the parity checks in decryptName and
     * onReceive.
     */
    companion object {
        /**
         * Byte table read by decodeTo for bytes after the first; initKeyTableA sets it to an empty
         * array.
         */
        @JvmField
        var keyTableA: ByteArray? = null

        /**
         * Byte table read by decodeName and by the state fallbacks for their seed bytes;
         * initKeyTableB sets it to an empty array.
         */
        @JvmField
        var keyTableB: ByteArray? = null

        /**
         * Byte table read by decodeString for bytes after the first; initKeyTableC sets it to an
         * empty array.
         */
        @JvmField
        var keyTableC: ByteArray? = null

        /**
         * decryptName masks this value with 0xf and 0xe to seed decodeString for its reflective
         * method names. With the value 67 set by initKeyTableC these give 3 and 2, and each
         * derived indexSeed becomes 0.
         */
        @JvmField
        var seedBase: Int = 0

        /**
         * Written by decryptName from counter and used to compute the next counter.
         */
        @JvmField
        var recentIndex: Int = 0

        /**
         * Parity counter for decryptName. It starts at 1, so the first call sees 1 + 125 = 126,
         * which is even, and goes on; that call then sets counter to (126 + 73) % 128 = 71.
         */
        @JvmField
        var counter: Int = 0

        /**
         * Written by onReceive: (phase + 123) % 128 on the fallback path and (phase + 11) % 128
         * for SiteCredentials; with phase 1 these are 124 and 12.
         */
        @JvmField
        var cursor: Int = 0

        /**
         * Read by onReceive for its parity check. Only the initializer writes it, so phase + 11 =
         * 12 is even and credentials take the path that returns normally.
         */
        @JvmField
        var phase: Int = 0

        /**
         * Order matters: initKeyTableC runs after seedBase = 0 and replaces it with 67, and all
         * tables are set before any instance calls the decoders.
         */
        init {
            seedBase = 0
            initKeyTableC()
            recentIndex = 0
            counter = 1
            initKeyTableB()
            initKeyTableA()
            cursor = 0
            phase = 1
        }

        /**
         * decryptName passes each char through a reflectively resolved method to build its lookup
         * table; with this empty array that table is empty too.
         */
        @JvmField
        val charTable: CharArray = charArrayOf()

        /**
         * Argument to the reflective call that yields the key subtracted from every decrypted
         * char.
         */
        @JvmField
        val magicKey: Int = 334568226

        /**
         * Read only inside the strict branch of decryptName, which strictMode true skips.
         */
        @JvmField
        val checksEnabled: Boolean = true

        /**
         * true skips the branch of decryptName in which every path throws NullPointerException.
         */
        @JvmField
        val strictMode: Boolean = true

        /**
         * Builds 1 - 2 * lengthSeed ISO-8859-1 bytes. The first byte is valueSeed + 65, and each
         * later byte subtracts the next keyTableC entry, starting at index 4 - 4 * indexSeed. For
         * example, lengthSeed 0 gives one byte and lengthSeed -1 gives three.
         */
        @JvmStatic
        fun decodeString(valueSeed: Short, indexSeed: Byte, lengthSeed: Int): String {
            var value = valueSeed + 65
            var index = 4 - indexSeed * 4
            val doubled = lengthSeed * 2
            val bytes = ByteArray(1 - doubled)
            val last = 0 - doubled
            val table = keyTableC
            val position = 0
            var pos = position
            // Without a table the start value is raised by -last and the index moves up one; a
            // one-byte result never reads the table.
            if (table == null) {
                value += -last
                index++
            }
            while (true) {
                bytes[pos] = value.toByte()
                if (pos == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // Each step reads the entry at index, then advances pos and index, so the loop
                // reads exactly last entries.
                val delta = table!![index]
                pos++
                value += -delta
                index++
            }
        }

        @JvmStatic
        fun initKeyTableA() {
            keyTableA = ByteArray(0)
        }

        @JvmStatic
        fun initKeyTableB() {
            keyTableB = ByteArray(0)
        }

        @JvmStatic
        fun initKeyTableC() {
            // Also sets seedBase to 67, the value decryptName masks for its seeds.
            keyTableC = ByteArray(0)
            seedBase = 67
        }

        /**
         * Builds 1 - 4 * lengthSeed bytes into output[0]. The first byte is 97 - 2 * valueSeed,
         * and each later byte adds the next keyTableA entry. index is bumped before the end check,
         * so the first entry read sits at 4 - 4 * indexSeed; with all seeds 0 the result is one
         * byte and no entry is read.
         */
        @JvmStatic
        fun decodeTo(lengthSeed: Int, valueSeed: Int, indexSeed: Short, output: Array<Any?>) {
            var index = 3 - indexSeed * 4
            val scaled = lengthSeed * 4
            var value = 97 - valueSeed * 2
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            val table = keyTableA
            var pos = 0
            // With no table the start value is replaced by index + last.
            if (table == null) {
                value = index + last
            }
            while (true) {
                bytes[pos] = value.toByte()
                index++
                if (pos == last) {
                    output[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                pos++
                value += table!![index]
            }
        }

        /**
         * Decrypts encoded into output[0] by reading its bytes in reverse, shifting each by offset
         * to index a char table, and subtracting a key from the char found. The table is charTable
         * mapped char by char through one reflected method, and the key comes from another
         * reflected method called with magicKey.
         */
        @JvmStatic
        fun decryptName(encoded: String, offset: Int, output: Array<Any?>) {
            val step = counter + 125
            recentIndex = step % 128
            // A call that finds counter + 125 odd throws before any decoding; recentIndex keeps
            // (counter + 125) % 128 either way.
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            val encryptedBytes = encoded.toByteArray(charset(""))
            val cursorObj = ByteCursor()
            var table: CharArray? = charTable
            val seed = seedBase
            if (table != null) {
                val length = table.size
                val decryptedChars = CharArray(length)
                var idx = 0
                while (idx < length) {
                    val current = table[idx]
                    val charValue = try {
                        val args = arrayOf<Any?>(current.code)
                        // The char-mapping method is resolved once per cache key, and later chars
                        // reuse the cached Method.
                        var method = ReflectionCache.lookup(1407859033)
                        if (method == null) {
                            val methodOffset = (android.os.Process.myPid() shr 22) + 208
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val methodLength = (if (packedPositionForChild < 0L) -1
                                else if (packedPositionForChild == 0L) 0 else 1) + 20
                            val mark = (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar()
                            val valueSeed = (seed and 0xf).toByte()
                            val indexSeed = (valueSeed - 3).toByte()
                            method = ReflectionCache.resolve(
                                methodOffset,
                                methodLength,
                                mark,
                                1697808517,
                                decodeString(valueSeed.toShort(), indexSeed, indexSeed.toInt()),
                                arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    decryptedChars[idx] = charValue
                    idx++
                    recentIndex = (counter + 105) % 128
                }
                table = decryptedChars
            }
            // The key comes from a reflected method given magicKey; as with the other reflective
            // calls here, a wrapped exception is unwrapped to its cause.
            val keyInput = magicKey
            val key = try {
                val args = arrayOf<Any?>(keyInput)
                var method = ReflectionCache.lookup(234821115)
                if (method == null) {
                    val methodOffset = 1163 - View.combineMeasuredStates(0, 0)
                    val methodLength = -16777196 - Color.rgb(0, 0, 0)
                    val mark = (TextUtils.getTrimmedLength("") + 53157).toChar()
                    val valueSeed: Byte = 0
                    val indexSeed: Byte = valueSeed
                    method = ReflectionCache.resolve(
                        methodOffset,
                        methodLength,
                        mark,
                        992455719,
                        decodeString(valueSeed.toShort(), indexSeed, indexSeed.toInt()),
                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                    )
                }
                (method as Method).invoke(null, *args) as Int
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            if (!strictMode) {
                if (!checksEnabled) {
                    throw NullPointerException()
                }
                val strictStep = counter + 73
                recentIndex = strictStep % 128
                if (strictStep % 2 != 0) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            // counter becomes (recentIndex + 73) % 128, e.g. 126 gives 71, and each output char
            // then resets it to (recentIndex + 119) % 128.
            counter = (recentIndex + 73) % 128
            cursorObj.length = encryptedBytes.size
            val builder = CharArray(cursorObj.length)
            cursorObj.index = 0
            // The loop never advances cursorObj.index itself; it ends once the reflected method
            // called at the bottom with cursorObj as both arguments has moved index up to length.
            while (true) {
                val position = cursorObj.index
                var end = cursorObj.length
                if (position >= end) {
                    output[0] = String(builder)
                    return
                }
                counter = (recentIndex + 119) % 128
                end--
                builder[position] = table!![encryptedBytes[end - position] + offset] - key
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursorObj
                    args[0] = cursorObj
                    var method = ReflectionCache.lookup(-506134966)
                    if (method == null) {
                        val methodOffset = TextUtils.indexOf("", '0') + 190
                        val methodLength = KeyEvent.getModifierMetaStateMask().toByte() + 20
                        val mark = (TextUtils.indexOf("", '0') + 1).toChar()
                        val valueSeed = (seed and 0xe).toByte()
                        val indexSeed = (valueSeed - 2).toByte()
                        method = ReflectionCache.resolve(
                            methodOffset,
                            methodLength,
                            mark,
                            -687061098,
                            decodeString(valueSeed.toShort(), indexSeed, indexSeed.toInt()),
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
        }

        /**
         * Builds lastIndex + 1 bytes into output[0]. The first byte is valueSeed + 97, and each
         * later one adds keyTableB[index] - 1, with index starting at 63 - indexSeed. For example,
         * lastIndex 2 gives three bytes and reads two entries.
         */
        @JvmStatic
        fun decodeName(valueSeed: Byte, indexSeed: Byte, lastIndex: Byte, output: Array<Any?>) {
            var value = valueSeed + 97
            var index = 63 - indexSeed
            val bytes = ByteArray(lastIndex + 1)
            val table = keyTableB
            var pos = 0
            // Without a table the start value becomes index + lastIndex - 1 and the index moves up
            // one.
            if (table == null) {
                var next = index
                next++
                value = index + lastIndex - 1
                index = next
            }
            while (true) {
                bytes[pos] = value.toByte()
                if (pos == lastIndex.toInt()) {
                    output[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                pos++
                val delta = table!![index]
                index++
                value = value + delta - 1
            }
        }
    }

    /**
     * Refreshes the shared state the same way as the constructor, here seeding the new Int from
     * this object's identity hash code and stepping the time by 4920. It then handles only
     * SiteCredentials results; any other result, including null, ends after the refresh.
     */
    override fun onReceive(result: Any?) {
        // Refresh the shared timing state before handling the result.
        var lookup = ReflectionCache.lookup(86474412)
        if (lookup == null) {
            val offset = 961 - (android.os.Process.myTid() shr 22)
            val length = TextUtils.indexOf("", "", 0, 0) + 19
            val mark = Drawable.resolveOpacity(0, 0).toChar()
            val lengthSeed: Byte = 0
            val valueSeed: Byte = lengthSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeTo(lengthSeed.toInt(), valueSeed.toInt(), valueSeed.toShort(), fieldName)
            lookup = ReflectionCache.resolve(offset, length, mark, 872400752, fieldName[0] as String, null)
        }
        val stored = (lookup as Field).get(null) as Array<Any?>?
        var clockTime = 0L
        var state: Array<Any?>? = null
        if (stored != null) {
            val storedTime = (stored[0] as LongArray)[0]
            clockTime = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (storedTime > clockTime) {
                val refreshed = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                refreshed[0] = times
                refreshed[1] = IntArray(1)
                times[0] = (stored[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(this)
                val mixed = androidx.camera.core.impl.b_2.B(
                    (identityHashCode.inv() or 0xb75a97f6.toInt()).inv() or 0x10081104,
                    449,
                    ((0xb75a97f6.toInt() or identityHashCode).inv() or 0x10081104) * 449 - 1194634692,
                    -589232187
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (refreshed[1] as IntArray)[0] = folded xor (folded shl 5)
                state = refreshed
            }
        }
        if (state == null) {
            // Set only on the fallback path: with phase 1 it is (1 + 123) % 128 = 124.
            cursor = (phase + 123) % 128
            state = try {
                val args = arrayOf<Any?>(-589232187)
                val tableB = keyTableB
                val valueSeed = tableB!![8]
                val indexSeed = (valueSeed - 2).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeName(valueSeed, indexSeed, (indexSeed.toInt() or 0x1e).toByte(), className)
                val holder = Class.forName(className[0] as String)
                val nameSeed = (tableB[5] + 1).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeName(nameSeed, (nameSeed.toInt() or 0x1a).toByte(), nameSeed, methodName)
                holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            clockTime = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = clockTime + 4920L
        // Base time plus 4920 is written back before the result is examined, so the refresh
        // happens even for results that are ignored.
        var store = ReflectionCache.lookup(86474412)
        if (store == null) {
            val offset = 961 - (ViewConfiguration.getWindowTouchSlop() shr 8)
            val length = Drawable.resolveOpacity(0, 0) + 19
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val mark = (1 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar()
            val lengthSeed: Byte = 0
            val valueSeed: Byte = lengthSeed
            val fieldName = arrayOfNulls<Any>(1)
            decodeTo(lengthSeed.toInt(), valueSeed.toInt(), valueSeed.toShort(), fieldName)
            store = ReflectionCache.resolve(offset, length, mark, 872400752, fieldName[0] as String, null)
        }
        (store as Field).set(null, state)
        // Storing comes first, so the credential update notice and the location request follow
        // stored credentials.
        if (result is SiteCredentials) {
            val step = phase + 11
            cursor = step % 128
            val parity = step % 2
            val mobileKeysApi = this.mobileKeysApi
            val notifier = this.notifier
            val updateHandler = this.credentialHandler
            // An odd phase + 11 runs the same three calls and then throws NullPointerException;
            // with phase 1 the step is 12, so the branch below runs instead.
            if (parity != 0) {
                updateHandler.storeCredentials(result)
                notifier.notifyAction(OrigoServiceHelper.ActionType.CREDENTIAL_UPDATE)
                mobileKeysApi.getServiceComponents().origoLocationHandle.requestLocationUpdate()
                throw NullPointerException()
            }
            // Normal path: hand the credentials to the ChannelHelper, notify CREDENTIAL_UPDATE,
            // then request a location update through the API's service components.
            updateHandler.storeCredentials(result)
            notifier.notifyAction(OrigoServiceHelper.ActionType.CREDENTIAL_UPDATE)
            mobileKeysApi.getServiceComponents().origoLocationHandle.requestLocationUpdate()
        }
    }
}
