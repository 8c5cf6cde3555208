/*
 * Fetches pass data for the identifier held by a ChannelHelper through OrigoNetworkClient, and
 * maps internal IP API error codes onto pass statuses of the service helper. The constructor,
 * syncPass and onError each start with the same cycle on a two-slot array kept in a static field
 * found by reflection. The cycle reads the array, advances the long in slot 0 by a fixed step and
 * writes the array back. The int in slot 1 feeds arithmetic that yields the leading argument of
 * ReflectionHelper.decode or applyArgument. Class, method and field names, log text and the
 * request path are produced at run time by the companion's table and key routines. syncPass hands
 * the request and a callback built from the data provider and this handler to the client.
 */
package com.selbevia.origo.ip.helper.sync

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.assaabloy.mobilekeys.api.ReflectionHelper
import com.guard.runtime.CharCipher
import com.guard.runtime.DecodeState
import com.guard.runtime.ReflectHelper
import com.selbevia.origo.ip.errors.OrigoInternalIPApiErrorCodes
import com.selbevia.origo.ip.helper.ChannelHelper
import com.selbevia.origo.ip.helper.OrigoServiceHelper
import com.selbevia.origo.ip.helper.OrigoServiceHelperImpl
import com.selbevia.origo.logger.OrigoLogger
import com.selbevia.origo.network.OrigoNetworkClient
import com.selbevia.origo.network.apiendpoint.OrigoApiEndpoint
import com.selbevia.origo.network.apiendpoint.codec.ReflectiveDecryptor
import com.selbevia.origo.network.provider.OrigoDataProvider

import java.lang.reflect.Field
import java.lang.reflect.Method

import org.slf4j.ILoggerFactory
import org.slf4j.Logger

/**
 * Requests pass data for the identifier held by the channel helper and maps
 * internal IP API error codes to pass status updates.
 */
class PassSyncHandler(
    channelHelper: ChannelHelper,
    serviceHelper: OrigoServiceHelperImpl,
    dataProvider: OrigoDataProvider
) : OrigoDataProvider.OrigoDataProviderListener {
    /**
     * Service helper from the constructor; onError reports the PassStatus chosen for a code to it
     * through setPassStatus.
     */
    @JvmField
    val statusListener: OrigoServiceHelperImpl
    /**
     * Provider whose identity hash seeds the provider state cycle in syncPass, and which is passed
     * with this handler into the callback given to the network client.
     */
    @JvmField
    val dataProvider: OrigoDataProvider
    /**
     * Channel helper that gates syncPass through isAvailable and supplies the identifier that is
     * formatted into the request path.
     */
    @JvmField
    val passStore: ChannelHelper
    /**
     * Created once in the constructor; syncPass writes its debug line here and onError its warning
     * for codes it does not map.
     */
    @JvmField
    val logger: Logger

    /**
     * The state cycle runs before any property is assigned; it reads only statics and locals, none
     * of the properties set further down.
     */
    init {
        // Refresh the shared timestamp state kept in a reflectively resolved static field.
        var stateField = ReflectHelper.ReflectionCache.get(86474412)
        // Table J is read once and reused by the second create path below; the !! throws
        // NullPointerException if the table is null.
        val tableJ = stringTableJ
        if (stateField == null) {
            // MeasureSpec.getSize(0) and Color.red(0) are both 0, and a fling velocity below 65536
            // shifts to 0, so create gets position 961, size 19 and char 0. The create paths for
            // this key elsewhere in the class reach the same three values through other platform
            // calls.
            val position = View.MeasureSpec.getSize(0) + 961
            val size = 19 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
            val flag = Color.red(0).toChar()
            // Byte b at index 2 of table J is passed as all three seeds, so the decoded name has
            // 2·b+1 characters.
            val nameByte = tableJ!![2]
            val nameOut = arrayOfNulls<Any>(1)
            decodeFromTableJ(nameByte, nameByte.toShort(), nameByte.toShort(), nameOut)
            stateField = ReflectHelper.ReflectionCache.create(position, size, flag, 872400752, nameOut[0] as String, null)
        }
        // get(null) reads the static value; null means nothing has been stored yet, which leaves
        // state null and sends control to the fetch branch.
        val previous = (stateField as Field).get(null) as Array<Any?>?
        var timestamp = 0L
        var state: Array<Any?>? = null
        if (previous != null) {
            val stored = (previous[0] as LongArray)[0]
            // The first entry of MethodTable.methods is invoked without receiver or arguments and
            // must return a Long, which is compared with the stored long.
            timestamp = (ReflectHelper.MethodTable.methods[0] as Method).invoke(null) as Long
            // A stored long later than this value lets the cycle reuse it and skip the fetch: a
            // new array copies it and gets a fresh int. Otherwise state stays null. timestamp
            // keeps the value just read, so slot 0 later becomes that value plus the step, not the
            // stored long plus the step.
            if (stored > timestamp) {
                state = arrayOf<Any?>(longArrayOf((previous[0] as LongArray)[0]), IntArray(1))
                // The fresh int starts from the low 32 bits of the wall clock and is mixed by
                // b_2.B with fixed constants. It then goes through xor-shifts of 13 left, 17 right
                // unsigned and 5 left, each xored back into the value.
                val time = System.currentTimeMillis().toInt()
                val mixed = androidx.camera.core.impl.b_2.B((time or 0xef72ee3f.toInt()).inv(), -1504,
                        ((0xcf406c19.toInt() or time).inv() or 0x20328226) * 1504 - 1158941731, -1469882127)
                val shifted = mixed xor (mixed shl 13)
                val shiftedAgain = shifted xor (shifted ushr 17)
                (state[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
            }
        }
        // With no reusable state, a class and a static one-int method are located by names decoded
        // from table K and called with a fixed int. The casts that follow require slot 0 of the
        // returned array to be a LongArray and slot 1 an IntArray.
        if (state == null) {
            state = try {
                val tableK = stringTableK
                val classByte = tableK!![26]
                val classOut = arrayOfNulls<Any>(1)
                // Byte b at index 26 of table K serves as value, length and offset seed alike,
                // which gives a class name of 54·b+1 characters.
                decodeFromTableK(classByte, classByte, classByte.toShort(), classOut)
                val holder = Class.forName(classOut[0] as String)
                val methodByte = tableK[5]
                val methodOut = arrayOfNulls<Any>(1)
                decodeFromTableK(methodByte, methodByte, methodByte.toShort(), methodOut)
                holder.getMethod(methodOut[0] as String, Int::class.javaPrimitiveType).invoke(null, 752450049) as Array<Any?>
            } catch (t: Throwable) {
                // Reflection wraps a failure of the called method in InvocationTargetException.
                // Rethrowing the cause shows callers the original exception, and a throwable
                // without a cause is rethrown unchanged.
                throw t.cause ?: t
            }
            // A freshly fetched array supplies its own slot-0 long as the base for the step.
            timestamp = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = timestamp + 4926L
        // The field is looked up again for the write instead of reusing stateField.
        // getPackedPositionForChild(0, 0) is negative, so flag is −1 − (−1) = 0, and a positive
        // zoom timeout gives size 20 − 1 = 19, which matches the read path.
        var stateTarget = ReflectHelper.ReflectionCache.get(86474412)
        if (stateTarget == null) {
            val position = 961 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
            val size = 20 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)
            val flag = (-1 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)).toChar()
            val nameByte = tableJ!![2]
            val nameOut = arrayOfNulls<Any>(1)
            decodeFromTableJ(nameByte, nameByte.toShort(), nameByte.toShort(), nameOut)
            stateTarget = ReflectHelper.ReflectionCache.create(position, size, flag, 872400752, nameOut[0] as String, null)
        }
        (stateTarget as Field).set(null, state)

        statusListener = serviceHelper
        this.dataProvider = dataProvider
        passStore = channelHelper
        // The logger comes from ReflectionHelper.createLogger. It is given a prefix that
        // decryptString decodes with count 1 (Color.alpha(0) is 0), an empty builder sized 27, the
        // class's simple name and OrigoLogger's factory.
        val loggerFactory: ILoggerFactory = OrigoLogger.getLoggerFactory()
        val simpleName = PassSyncHandler::class.simpleName
        val builder = StringBuilder(27)
        val prefixLength = Color.alpha(0) + 1
        val prefixOut = arrayOfNulls<Any>(1)
        decryptString("", prefixLength, prefixOut)
        logger = ReflectionHelper.createLogger(prefixOut[0] as String, builder, simpleName, loggerFactory)
    }

    /**
     * Logs a debug message and, when the channel helper is available, sends a GET
     * request for its identifier through the network client.
     */
    fun syncPass() {
        // The modulo keeps cursorB in 0..127; this counter and cursorA are also written in
        // onError.
        cursorB = (cursorA + 59) % 128
        // This is the same read, advance and write cycle as in the constructor, with this
        // handler's identity hash as the seed source and a step of 5026.
        var stateField = ReflectHelper.ReflectionCache.get(86474412)
        val tableJ = stringTableJ
        if (stateField == null) {
            // A pid below 2^22 shifts to 0, Color.blue(0) is 0 and resolveSizeAndState(0, 0, 0)
            // returns 0, so create gets 961, 19 and char 0 again.
            val position = (android.os.Process.myPid() shr 22) + 961
            val size = 19 - Color.blue(0)
            val flag = View.resolveSizeAndState(0, 0, 0).toChar()
            val nameByte = tableJ!![2]
            val nameOut = arrayOfNulls<Any>(1)
            decodeFromTableJ(nameByte, nameByte.toShort(), nameByte.toShort(), nameOut)
            stateField = ReflectHelper.ReflectionCache.create(position, size, flag, 872400752, nameOut[0] as String, null)
        }
        val previous = (stateField as Field).get(null) as Array<Any?>?
        var timestamp = 0L
        var state: Array<Any?>? = null
        if (previous != null) {
            val stored = (previous[0] as LongArray)[0]
            timestamp = (ReflectHelper.MethodTable.methods[0] as Method).invoke(null) as Long
            if (stored > timestamp) {
                state = arrayOf<Any?>(longArrayOf((previous[0] as LongArray)[0]), IntArray(1))
                // On the reuse path the fresh int is derived from this handler's identity hash
                // rather than from the clock.
                val hash = System.identityHashCode(this)
                val mixed = androidx.camera.core.impl.b_2.B((hash or 0xff57f73f.toInt()).inv(), -1504,
                        ((0xde14f72f.toInt() or hash).inv() or 0x21430010) * 1504 - 1158941731, 1889326595)
                val shifted = mixed xor (mixed shl 13)
                val shiftedAgain = shifted xor (shifted ushr 17)
                (state[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
                // cursorB moves a second time only on the reuse path.
                cursorB = (cursorA + 71) % 128
            }
        }
        if (state == null) {
            state = try {
                // A fling velocity below 65536 shifts to 0, so the class name is decrypted with
                // count 1; intern returns the canonical String instance for the lookup.
                val classLength = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 1
                val classOut = arrayOfNulls<Any>(1)
                decryptString("", classLength, classOut)
                val holder = Class.forName((classOut[0] as String).intern())
                val tableK = stringTableK
                val lengthByte = tableK!![5]
                // Index 5 of table K gives both the length and offset seeds, as in the
                // constructor, but the value seed is the negated byte at index 20. The method name
                // therefore has the same length and table window and a different start value.
                val seedByte = (-tableK[20]).toByte()
                val methodOut = arrayOfNulls<Any>(1)
                decodeFromTableK(seedByte, lengthByte, lengthByte.toShort(), methodOut)
                holder.getMethod(methodOut[0] as String, Int::class.javaPrimitiveType).invoke(null, 905358803) as Array<Any?>
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            timestamp = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = timestamp + 5026L
        var stateTarget = ReflectHelper.ReflectionCache.get(86474412)
        if (stateTarget == null) {
            val position = android.os.Process.getElapsedCpuTime().compareTo(0L) + 960
            val size = 18 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val flag = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar()
            val nameByte = tableJ!![2]
            val nameOut = arrayOfNulls<Any>(1)
            decodeFromTableJ(nameByte, nameByte.toShort(), nameByte.toShort(), nameOut)
            stateTarget = ReflectHelper.ReflectionCache.create(position, size, flag, 872400752, nameOut[0] as String, null)
        }
        (stateTarget as Field).set(null, state)

        // Color.argb of all zeros is 0, so five characters are requested. The thread clock is
        // never below −1, so compareTo gives 1 and keyChar is char 52326. A max key code below
        // 65536 shifts to 0, which sets the offset to 12.
        val keyLength = 5 - Color.argb(0, 0, 0, 0)
        val keyChar = (52327 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toChar()
        val keyOffset = (KeyEvent.getMaxKeyCode() shr 16) + 12
        val prefixOut = arrayOfNulls<Any>(1)
        decryptSecret(keyChar, keyLength, keyOffset, prefixOut)
        val prefix = (prefixOut[0] as String).intern()
        val suffixLength = 1 - Color.blue(0)
        val suffixOut = arrayOfNulls<Any>(1)
        decryptString("", suffixLength, suffixOut)
        // The debug text is the decryptSecret prefix followed by a one-count decryptString suffix;
        // decode then receives it as its template.
        val message = prefix + (suffixOut[0] as String).intern()
        val seed = (state[1] as IntArray)[0]
        // These lines rely on three identities that each equal a + b: (a and b) + (a or b), (a xor
        // b) + ((a and b) shl 1), and ((a or b) shl 1) − (a xor b). So sum is seed² −
        // 1235069861·seed, total adds 849899281·seed and masked adds 0x9c676d64, all with Int
        // wraparound.
        val square = seed * seed
        val product = -(1235069861 * seed)
        val sum = (square xor product) + ((square and product) shl 1)
        val term = -(seed * -849899281)
        val total = (sum and term) + (term or sum)
        val masked = (total and 0x9c676d64.toInt()) + (0x9c676d64.toInt() or total)
        // masked shr 22 lies in −512..511 and Kotlin division truncates toward zero. So high is −2
        // when masked is negative (−2048/1024) and −1 otherwise (−2047/1024).
        val high = ((masked shr 22) - 2047) / 1024
        val top = masked shr 28
        // 0x1e.inv() is 0xffffffe1, so topScaled is (top − 31) / 16. That is −2 for negative
        // masked (top −1 gives −32/16) and −1 otherwise (top 0 gives −31/16).
        val topScaled = ((top xor 0xffffffe1.toInt()) + ((top and 0x1e.inv()) shl 1)) / 16
        // ((high or 1) shl 1) − (high xor 1) is high + 1, and its inverse is −high − 2, so the
        // left operand is masked + high + 1. For masked 100 this gives −(100 xor 0) = −100. For
        // masked −100 it gives −((−101) xor −1) = −100.
        val combined = -((masked - (((high or 1) shl 1) - (high xor 1)).inv() - 1) xor ((topScaled and 1) + (topScaled or 1)))
        // adjusted is combined + 3, and adjustedTop is its top five bits read as a signed value.
        val adjusted = (combined and 3) + (combined or 3)
        val adjustedTop = adjusted shr 27
        // b_2.C receives adjustedTop xor 0xffffffc1 and (adjustedTop and 0x3e.inv()) shl 1, which
        // sum to adjustedTop − 63 by the same identity, together with 32 and −1.
        val bound = androidx.camera.core.impl.b_2.C(adjustedTop xor 0xffffffc1.toInt(), (adjustedTop and 0x3e.inv()) shl 1, 32, -1)
        // −((bound and 1) + (bound or 1)) is −(bound + 1); this value ANDed with adjusted is the
        // first argument to decode, whose result is logged.
        val debugMessage = ReflectionHelper.decode(-((bound and 1) + (bound or 1)) and adjusted, 1577, 23655, message)
        logger.debug(debugMessage)

        val helper = passStore
        // Nothing is sent when the channel helper is not available, and the identifier is read
        // only after that check passes.
        if (helper.isAvailable()) {
            val identifier = helper.getIdentifier()
            val provider = dataProvider
            // A third cycle, tied to the provider, uses the same cache key. On a miss the field
            // name comes from OrigoDataProvider.decodeFieldName with seeds −1, 0, 0, the fresh int
            // is seeded from the provider's identity hash, and the step is 4994.
            var providerField = ReflectHelper.ReflectionCache.get(86474412)
            if (providerField == null) {
                // The packed child position is negative, so position is 961. A maximum fling
                // velocity below 65536 shifts to 0, which gives size 19 and flag 0.
                val position = ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 962
                val size = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 19
                val flag = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                val nameOut = arrayOfNulls<Any>(1)
                OrigoDataProvider.decodeFieldName((-1).toByte(), 0.toByte(), 0.toByte(), nameOut)
                providerField = ReflectHelper.ReflectionCache.create(position, size, flag, 872400752, nameOut[0] as String, null)
            }
            val providerPrevious = (providerField as Field).get(null) as Array<Any?>?
            var providerTime = 0L
            var providerState: Array<Any?>? = null
            if (providerPrevious != null) {
                val stored = (providerPrevious[0] as LongArray)[0]
                providerTime = (ReflectHelper.MethodTable.methods[0] as Method).invoke(null) as Long
                if (stored > providerTime) {
                    providerState = arrayOf<Any?>(longArrayOf((providerPrevious[0] as LongArray)[0]), IntArray(1))
                    val hash = System.identityHashCode(provider)
                    val inverted = hash.inv()
                    // b_2.B gets the hash ORed with a constant, the multiplier 397, a term built
                    // from the inverted hash and −276158526.
                    val mixed = androidx.camera.core.impl.b_2.B(hash or 0x5ead75e9, 397,
                            ((inverted or 0x5aea831b).inv() or ((0xfbb8090d.toInt() or inverted).inv() or 0x40574e0)) * -397 - 928456936,
                            -276158526)
                    val shifted = mixed xor (mixed shl 13)
                    val shiftedAgain = shifted xor (shifted ushr 17)
                    (providerState[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
                }
            }
            if (providerState == null) {
                // OrigoDataProvider.branchCounter is rewritten before and after the fetch, and the
                // modulo keeps it in 0..127.
                OrigoDataProvider.branchCounter = (OrigoDataProvider.branchSeed + 121) % 128
                providerState = try {
                    val table = OrigoDataProvider.decodeTable
                    // The class name takes its length seed from index 54 of the provider's
                    // decodeTable, its value seed from the negated index 7 and offset 33. The
                    // method name uses index 5 minus 1 for both length and offset.
                    val classLength = table!![54]
                    val classSeed = (-table[7]).toByte()
                    val classOut = arrayOfNulls<Any>(1)
                    OrigoDataProvider.decodeName(classSeed, classLength, 33.toByte(), classOut)
                    val holder = Class.forName(classOut[0] as String)
                    val methodLength = (table[5] - 1).toByte()
                    val methodSeed = (-table[7]).toByte()
                    val methodOut = arrayOfNulls<Any>(1)
                    OrigoDataProvider.decodeName(methodSeed, methodLength, methodLength, methodOut)
                    // The int passed to the fetched method is the same constant given to b_2.B as
                    // its last argument in the reuse branch.
                    holder.getMethod(methodOut[0] as String, Int::class.javaPrimitiveType).invoke(null, -276158526) as Array<Any?>
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                providerTime = (providerState[0] as LongArray)[0]
                OrigoDataProvider.branchCounter = (OrigoDataProvider.branchSeed + 75) % 128
            }
            (providerState[0] as LongArray)[0] = providerTime + 4994L
            var providerTarget = ReflectHelper.ReflectionCache.get(86474412)
            if (providerTarget == null) {
                // getPackedPositionChild(0L) is −1 because 0L is a group position, which gives 961
                // and 19; Color.green(0) is 0.
                val position = ExpandableListView.getPackedPositionChild(0L) + 962
                val size = ExpandableListView.getPackedPositionChild(0L) + 20
                val flag = Color.green(0).toChar()
                val nameOut = arrayOfNulls<Any>(1)
                OrigoDataProvider.decodeFieldName((-1).toByte(), 0.toByte(), 0.toByte(), nameOut)
                providerTarget = ReflectHelper.ReflectionCache.create(position, size, flag, 872400752, nameOut[0] as String, null)
            }
            (providerTarget as Field).set(null, providerState)

            // resolveSize(0, 0) is 0 and the packed-position compare is −1, so both halves of the
            // format are decrypted with count 127 and then joined.
            val formatLength = 127 - View.resolveSize(0, 0)
            val formatOut = arrayOfNulls<Any>(1)
            OrigoDataProvider.decryptText("", formatLength, formatOut)
            val formatPrefix = (formatOut[0] as String).intern()
            val formatSuffixLength = ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 128
            val formatSuffixOut = arrayOfNulls<Any>(1)
            OrigoDataProvider.decryptText("", formatSuffixLength, formatSuffixOut)
            val format = formatPrefix + (formatSuffixOut[0] as String).intern()
            val providerSeed = (providerState[1] as IntArray)[0]
            // (−(k·s)).inv() equals k·s − 1, so providerSum is s² − 1299848472·s. The term then
            // adds 960012990·s, and masked adds 0x5b0b79e9 through ((a or b) shl 1) − (a xor b).
            val providerSum = providerSeed * providerSeed - (-(1299848472 * providerSeed)).inv() - 1
            val providerTerm = -(providerSeed * -960012990)
            val providerTotal = (providerSum and providerTerm) + (providerTerm or providerSum)
            val providerMasked = ((providerTotal or 0x5b0b79e9) shl 1) - (0x5b0b79e9 xor providerTotal)
            val providerHigh = providerMasked shr 19
            // 0x3ffe.inv() is 0xffffc001, so providerHighScaled is (high − 16383) / 8192: −2 for
            // negative masked and −1 otherwise. Adding 1 makes providerHighRounded −1 or 0.
            val providerHighScaled = ((providerHigh xor 0xffffc001.toInt()) + ((providerHigh and 0x3ffe.inv()) shl 1)) / 8192
            val providerHighRounded = (providerHighScaled and 1) + (providerHighScaled or 1)
            val providerTop = providerMasked shr 27
            // 0x3e.inv() is 0xffffffc1, so providerTopScaled is (top − 63) / 32. top −1 gives
            // −64/32 = −2 and top 0 gives −63/32 = −1.
            val providerTopScaled = ((providerTop and 0x3e.inv()) + (providerTop or 0xffffffc1.toInt())) / 32
            // With those values, masked 100 gives −(0 xor 100) + 5 = −95, and masked −100 gives
            // −((−1) xor −101) + 5 = −95.
            val providerCombined = -(((providerTopScaled and 1) + (providerTopScaled or 1)) xor
                    (((providerMasked or providerHighRounded) shl 1) - (providerHighRounded xor providerMasked))) + 5
            val providerCombinedTop = providerCombined shr 26
            // applyArgument receives providerCombined ANDed with the negated result of b_2.A over
            // its top bits, two constants, the decrypted format and the identifier.
            ReflectionHelper.applyArgument(providerCombined
                    and -androidx.camera.core.impl.b_2.A((providerCombinedTop or 0xffffff81.toInt()) shl 1, providerCombinedTop xor 0xffffff81.toInt(), 64, -2), 1029,
                    61740, format, identifier)

            val client = OrigoNetworkClient.getInstance()
            // Headers come from buildHeaders with two constants, the current millis truncated to
            // Int and an empty argument array.
            val headers = OrigoDataProvider.buildHeaders(-536986419, 536986420, System.currentTimeMillis().toInt(), arrayOfNulls<Any>(0))
            // A fourth cycle uses field and class names from ReflectiveDecryptor, a clock-derived
            // fresh int and a step of 4872.
            var requestField = ReflectHelper.ReflectionCache.get(86474412)
            if (requestField == null) {
                val length = PointF.length(0.0F, 0.0F)
                // PointF.length(0, 0) is 0, which gives 961. A key repeat timeout below 65536
                // shifts to 0 for size 19, and getPackedPositionType(0L) is the group type 0.
                val position = (if (length > 0.0F) 1 else if (length == 0.0F) 0 else -1) + 961
                val size = 19 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                val flag = ExpandableListView.getPackedPositionType(0L).toChar()
                val nameOut = arrayOfNulls<Any>(1)
                ReflectiveDecryptor.decodeFieldName(0.toByte(), 0.toByte(), 0.toByte(), nameOut)
                requestField = ReflectHelper.ReflectionCache.create(position, size, flag, 872400752, nameOut[0] as String, null)
            }
            val requestPrevious = (requestField as Field).get(null) as Array<Any?>?
            var requestTime = 0L
            var requestState: Array<Any?>? = null
            if (requestPrevious != null) {
                val stored = (requestPrevious[0] as LongArray)[0]
                requestTime = (ReflectHelper.MethodTable.methods[0] as Method).invoke(null) as Long
                if (stored > requestTime) {
                    requestState = arrayOf<Any?>(longArrayOf((requestPrevious[0] as LongArray)[0]), IntArray(1))
                    val time = System.currentTimeMillis().toInt()
                    val mixed = androidx.camera.core.impl.b_2.B((time.inv() or 0x4837d1af).inv() or 0x16c82850, 191,
                            ((time or 0x4837d1af).inv() or 0x16faa85e) * 191 + 466898491, -197650592)
                    val shifted = mixed xor (mixed shl 13)
                    val shiftedAgain = shifted xor (shifted ushr 17)
                    (requestState[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
                }
            }
            if (requestState == null) {
                requestState = try {
                    // The CPU time used so far is positive, so compareTo gives 1 and the class
                    // name is decrypted with count 127.
                    val classLength = android.os.Process.getElapsedCpuTime().compareTo(0L) + 126
                    val classOut = arrayOfNulls<Any>(1)
                    ReflectiveDecryptor.decryptText("", classLength, classOut)
                    val holder = Class.forName((classOut[0] as String).intern())
                    // The accessor name is decoded inline from the endpoint's table.
                    val lengthByte = (ReflectiveDecryptor.decodeOffset - 3).toByte()
                    val offsetByte = (lengthByte - 1).toByte()
                    val nameLength = lengthByte * 2 + 1
                    var index = offsetByte + 4
                    var value = 97 - (offsetByte + 1).toByte() * 3
                    val nameBytes = ByteArray(nameLength)
                    val table = ReflectiveDecryptor.decodeTable
                    var position: Int
                    if (table == null) {
                        value = index + -value
                        position = 0
                    } else {
                        position = 0
                    }
                    while (true) {
                        nameBytes[position] = value.toByte()
                        index++
                        position++
                        if (position == nameLength) {
                            break
                        }
                        value += -table!![index]
                    }
                    // java.lang.String(bytes, 0) turns each byte into a char with a zero high
                    // byte, so byte −1 becomes char 255. The name is then looked up as a static
                    // one-int method and called with −197650592.
                    holder.getMethod(java.lang.String(nameBytes, 0).toString(), Int::class.javaPrimitiveType).invoke(null, -197650592) as Array<Any?>
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                requestTime = (requestState[0] as LongArray)[0]
            }
            (requestState[0] as LongArray)[0] = requestTime + 4872L
            var requestTarget = ReflectHelper.ReflectionCache.get(86474412)
            if (requestTarget == null) {
                val position = View.combineMeasuredStates(0, 0) + 961
                val size = ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 18
                val flag = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                val nameOut = arrayOfNulls<Any>(1)
                ReflectiveDecryptor.decodeFieldName(0.toByte(), 0.toByte(), 0.toByte(), nameOut)
                requestTarget = ReflectHelper.ReflectionCache.create(position, size, flag, 872400752, nameOut[0] as String, null)
            }
            (requestTarget as Field).set(null, requestState)

            // Color.blue(0) and resolveOpacity(0, 0) are both 0, so both halves of the path
            // template are decrypted with count 127.
            val pathLength = 127 - Color.blue(0)
            val pathOut = arrayOfNulls<Any>(1)
            ReflectiveDecryptor.decryptText("", pathLength, pathOut)
            val pathPrefix = (pathOut[0] as String).intern()
            val pathSuffixLength = 127 - Drawable.resolveOpacity(0, 0)
            val pathSuffixOut = arrayOfNulls<Any>(1)
            ReflectiveDecryptor.decryptText("", pathSuffixLength, pathSuffixOut)
            val pathTemplate = pathPrefix + (pathSuffixOut[0] as String).intern()
            val requestSeed = (requestState[1] as IntArray)[0]
            val requestSquare = requestSeed * requestSeed
            val requestProduct = -(237640454 * requestSeed)
            // By the same sum identities, requestSum is seed² + 237640454·seed... negated, that is
            // seed² − 237640454·seed. total subtracts 1159197974·seed and masked adds 0x9ddce0c4.
            val requestSum = (requestSquare and requestProduct) + (requestSquare or requestProduct)
            val requestTerm = -(requestSeed * 1159197974)
            val requestTotal = (requestSum and requestTerm) + (requestTerm or requestSum)
            val requestMasked = (requestTotal and 0x9ddce0c4.toInt()) + (0x9ddce0c4.toInt() or requestTotal)
            val requestHigh = requestMasked shr 15
            // 0xfffc0001 is −262143, so requestHighScaled is (high − 262143) / 131072, −2 for
            // negative masked and −1 otherwise. requestTopScaled is likewise (top − 511) / 256.
            val requestHighScaled = (((requestHigh or 0xfffc0001.toInt()) shl 1) - (requestHigh xor 0xfffc0001.toInt())) / 131072
            val requestHighRounded = (requestHighScaled and 1) + (requestHighScaled or 1)
            val requestTop = requestMasked shr 24
            val requestTopScaled = ((requestTop xor 0xfffffe01.toInt()) + ((requestTop and 0x1fe.inv()) shl 1)) / 256
            // Both addends step up by one, so masked 100 gives −(0 xor 100) = −100 and masked −100
            // gives −((−1) xor −101) = −100; requestAdjusted then adds 1.
            val requestCombined = -(((requestTopScaled xor 1) + ((requestTopScaled and 1) shl 1)) xor
                    (((requestMasked or requestHighRounded) shl 1) - (requestHighRounded xor requestMasked)))
            val requestAdjusted = (requestCombined and 1) + (requestCombined or 1)
            val requestAdjustedTop = requestAdjusted shr 17
            // 0xfffe.inv() equals 0xffff0001, so the first two inputs to b_2.C sum to
            // requestAdjustedTop − 65535.
            val requestBound = androidx.camera.core.impl.b_2.C(requestAdjustedTop and 0xfffe.inv(), requestAdjustedTop or 0xffff0001.toInt(), 32768, -1)
            val pathFormat = ReflectionHelper.decode(-(((requestBound or 1) shl 1) - (requestBound xor 1)) and requestAdjusted, 1931, 15448, pathTemplate)
            // The decoded template is formatted with a one-element array holding the identifier
            // and a count of 1 to form the request path.
            val path = ReflectionHelper.format(arrayOf<Any?>(identifier), 1, pathFormat, "")
            val method = OrigoApiEndpoint.HttpMethod.GET
            // The request object wraps path, GET and headers; the callback given alongside it is
            // built from 22, the provider and this handler.
            client.execute(ReflectiveDecryptor(path, method, headers),
                    androidx.camera.core.streamsharing.c_2(22, provider, this))
            // branchCounter is updated only after a request has been handed to the client.
            OrigoDataProvider.branchCounter = (OrigoDataProvider.branchSeed + 109) % 128
        }
    }

    /**
     * Maps an internal IP API error code to the matching pass status; unknown codes are logged.
     */
    override fun onError(codes: OrigoInternalIPApiErrorCodes) {
        // The onError cycle uses a field name from table J, seeds its fresh int from this
        // handler's identity hash and advances by 4912.
        var stateField = ReflectHelper.ReflectionCache.get(86474412)
        val tableJ = stringTableJ
        if (stateField == null) {
            val minVolume = AudioTrack.getMinVolume()
            // AudioTrack.getMinVolume() is 0.0 and getMaxVolume() is 1.0, which gives position 961
            // and size 19.
            val position = 961 - (if (minVolume > 0.0F) 1 else if (minVolume == 0.0F) 0 else -1)
            val maxVolume = AudioTrack.getMaxVolume()
            val size = (if (maxVolume > 0.0F) 1 else if (maxVolume == 0.0F) 0 else -1) + 18
            val flag = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
            val nameByte = tableJ!![2]
            val nameOut = arrayOfNulls<Any>(1)
            decodeFromTableJ(nameByte, nameByte.toShort(), nameByte.toShort(), nameOut)
            stateField = ReflectHelper.ReflectionCache.create(position, size, flag, 872400752, nameOut[0] as String, null)
        }
        val previous = (stateField as Field).get(null) as Array<Any?>?
        var timestamp = 0L
        var state: Array<Any?>? = null
        if (previous != null) {
            val stored = (previous[0] as LongArray)[0]
            timestamp = (ReflectHelper.MethodTable.methods[0] as Method).invoke(null) as Long
            if (stored > timestamp) {
                state = arrayOf<Any?>(longArrayOf((previous[0] as LongArray)[0]), IntArray(1))
                val hash = System.identityHashCode(this)
                val inverted = hash.inv()
                // b_2.B gets two inverted ORs of the hash with constants, the multiplier 950, a
                // combined term and −75921294, which is also the int later passed to the fetched
                // method.
                val mixed = androidx.camera.core.impl.b_2.B((hash or 0x7eec443).inv() or (inverted or 0x5743b5ca).inv(),
                        950,
                        ((hash or 0x5743b5ca).inv() or (inverted or 0x7eec443).inv()) * -950
                                + (((0xa8bc4a35.toInt() or inverted).inv() or (0xf8113bbc.toInt() or hash).inv()) * 1900 + 434212303),
                        -75921294)
                val shifted = mixed xor (mixed shl 13)
                val shiftedAgain = shifted xor (shifted ushr 17)
                (state[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
            }
        }
        if (state == null) {
            // cursorB moves only when state has to be fetched.
            cursorB = (cursorA + 99) % 128
            state = try {
                // makeMeasureSpec(0, 0) is 0, so the class name is decrypted with count 1.
                val classLength = 1 - View.MeasureSpec.makeMeasureSpec(0, 0)
                val classOut = arrayOfNulls<Any>(1)
                decryptString("", classLength, classOut)
                val holder = Class.forName((classOut[0] as String).intern())
                val tableK = stringTableK
                val lengthByte = tableK!![5]
                // Here the value seed is index 9 of table K, while index 5 supplies the length and
                // offset.
                val seedByte = tableK[9]
                val methodOut = arrayOfNulls<Any>(1)
                decodeFromTableK(seedByte, lengthByte, lengthByte.toShort(), methodOut)
                holder.getMethod(methodOut[0] as String, Int::class.javaPrimitiveType).invoke(null, -75921294) as Array<Any?>
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            timestamp = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = timestamp + 4912L
        var stateTarget = ReflectHelper.ReflectionCache.get(86474412)
        if (stateTarget == null) {
            // ImageFormat.getBitsPerPixel(0) returns −1 for the unknown format, so position is 960
            // + 1 = 961.
            val position = 960 - ImageFormat.getBitsPerPixel(0)
            val size = 19 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            val flag = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
            val nameByte = tableJ!![2]
            val nameOut = arrayOfNulls<Any>(1)
            decodeFromTableJ(nameByte, nameByte.toShort(), nameByte.toShort(), nameOut)
            stateTarget = ReflectHelper.ReflectionCache.create(position, size, flag, 872400752, nameOut[0] as String, null)
        }
        (stateTarget as Field).set(null, state)

        val listener = statusListener
        // Each of the four listed codes makes exactly one setPassStatus call; any other code only
        // logs a warning.
        when (codes) {
            OrigoInternalIPApiErrorCodes.ORIGO_INTERNAL_IP_PASS_REVOKED -> {
                listener.setPassStatus(OrigoServiceHelper.PassStatus.REVOKED)
            }
            OrigoInternalIPApiErrorCodes.ORIGO_INTERNAL_IP_PASS_UPDATED -> {
                listener.setPassStatus(OrigoServiceHelper.PassStatus.UPDATED)
                // Only the UPDATED and INVALID_DATE_TIME branches move the cursor counters.
                cursorB = (cursorA + 21) % 128
            }
            OrigoInternalIPApiErrorCodes.ORIGO_INTERNAL_IP_INVALID_DATE_TIME -> {
                listener.setPassStatus(OrigoServiceHelper.PassStatus.INVALID_DATE_TIME_DETECTED)
                cursorA = (cursorB + 83) % 128
            }
            OrigoInternalIPApiErrorCodes.ORIGO_INTERNAL_IP_CLEAR_ALL_INGESTION_DATA -> {
                listener.setPassStatus(OrigoServiceHelper.PassStatus.CLEAR_EXISTING_IP_DATA)
            }
            else -> {
                // The warning is a prefix decrypted with count 1 (a tid below 2^22 shifts to 0)
                // followed by the code's string form, built in a builder sized 49.
                val builder = StringBuilder(49)
                val textLength = (android.os.Process.myTid() shr 22) + 1
                val textOut = arrayOfNulls<Any>(1)
                decryptString("", textLength, textOut)
                val warning = builder.append((textOut[0] as String).intern()).append(codes).toString()
                logger.warn(warning)
            }
        }
    }

    /**
     * Static tables, counters and keys are shared by every instance and by the static decode
     * routines.
     */
    companion object {
        @JvmField
        var stringTableJ: ByteArray? = null
        @JvmField
        var stringTableK: ByteArray? = null
        @JvmField
        var stringTableN: ByteArray? = null
        @JvmField
        var slotA: Int = 0
        @JvmField
        var slotB: Int = 1
        @JvmField
        var cursorA: Int = 0
        @JvmField
        var cursorB: Int = 1
        @JvmField
        val keyLong: Long
        @JvmField
        val keyChars: CharArray
        @JvmField
        val keySeed: Long

        /**
         * Tables are filled N, then K, then J before the counters are reset and the keys set.
         */
        init {
            initTableN()
            slotA = 0
            slotB = 1
            initTableK()
            initTableJ()
            cursorA = 0
            cursorB = 1
            keyLong = 6104971907559983620L
            keyChars = charArrayOf()
            keySeed = -2215538176290003332L
        }

        /**
         * Builds a string from running sums over table N.
         */
        @JvmStatic
        fun decodeFromTableN(lengthSeed: Int, valueSeed: Int, offsetSeed: Int): String {
            // The string has 1 − 2·lengthSeed bytes, so lengthSeed must be 0 or negative. The
            // first byte is 118 − 2·valueSeed, and table reads start just after 3 − 3·offsetSeed.
            var value = 118 - valueSeed * 2
            var index = 3 - offsetSeed * 3
            val length = 1 - lengthSeed * 2
            val bs = ByteArray(length)
            val table = stringTableN
            var position: Int
            if (table == null) {
                value = length + index
                position = 0
            } else {
                position = 0
            }

            // index is incremented before each write and the table is read only after the length
            // check. With lengthSeed 0, as in every call in this class, one byte is written and
            // the method returns without reading table N.
            while (true) {
                index++
                bs[position] = value.toByte()
                if (++position == length) {
                    // java.lang.String(bytes, 0) maps each byte to a char whose high byte is zero.
                    return java.lang.String(bs, 0).toString()
                }
                value += table!![index]
            }
        }

        @JvmStatic
        fun initTableJ() {
            stringTableJ = ByteArray(0)
        }

        @JvmStatic
        fun initTableK() {
            stringTableK = ByteArray(0)
        }

        @JvmStatic
        fun initTableN() {
            stringTableN = ByteArray(0)
        }

        /**
         * Builds a string from running sums over table J and stores it in `out[0]`.
         */
        @JvmStatic
        fun decodeFromTableJ(lengthSeed: Byte, offsetSeed: Short, valueSeed: Short, out: Array<Any?>) {
            // The string has 2·lengthSeed + 1 bytes and starts at 97 − 3·valueSeed; each later
            // byte adds the next table entry. For seeds 2, 1, 1 that is five bytes starting at 94
            // and reading entries 1 to 4.
            var index = 4 - offsetSeed * 3
            val last = lengthSeed * 2
            var value = 97 - valueSeed * 3
            val bs = ByteArray(last + 1)
            val table = stringTableJ
            var position: Int
            if (table == null) {
                position = 0
                value = index + last
                index++
            } else {
                position = 0
            }

            while (true) {
                bs[position] = value.toByte()
                // The check comes before the read, so the final byte consumes no table entry.
                if (position == last) {
                    out[0] = java.lang.String(bs, 0).toString()
                    return
                }
                position++
                val step = table!![index]
                index++
                value += step
            }
        }

        /**
         * Builds a string from running differences over table K and stores it in `out[0]`.
         */
        @JvmStatic
        fun decodeFromTableK(valueSeed: Byte, lengthSeed: Byte, offsetSeed: Short, out: Array<Any?>) {
            // The string has 54·lengthSeed + 1 bytes. Because index is incremented before the
            // check, the first read is at 58 − 54·offsetSeed, and each later byte is the previous
            // one minus the entry minus 2. For seeds 0, 1, 1 that is 55 bytes starting at 100 and
            // reading entries 4 to 57.
            val last = lengthSeed * 54
            var index = 57 - offsetSeed * 54
            var value = 100 - valueSeed
            val bs = ByteArray(last + 1)
            val table = stringTableK
            var position: Int
            if (table == null) {
                position = 0
                value = value + -last - 2
            } else {
                position = 0
            }

            while (true) {
                bs[position] = value.toByte()
                index++
                if (position == last) {
                    out[0] = java.lang.String(bs, 0).toString()
                    return
                }
                val step = table!![index]
                position++
                value = value + -step - 2
            }
        }

        /**
         * Decodes [s] character by character through reflectively resolved helpers
         * and stores the result, without its four leading characters, in `out[0]`.
         */
        @JvmStatic
        fun decryptString(s: String, count: Int, out: Array<Any?>) {
            // The input is first run through CharCipher.transform with count and a key derived
            // from keyLong; the first four characters of the result then act as per-position XOR
            // keys.
            val chars = s.toCharArray()
            val cipher = CharCipher()
            val key = keyLong
            val decoded = CharCipher.transform(0x31bb2edd57b8d1e1L xor key, chars, count)
            // Starting the cursor at 4 skips the key characters. For nine characters, positions 4
            // to 8 are XORed with positions 0, 1, 2, 3, 0 and five characters are returned.
            cipher.cursor = 4
            slotA = (slotB + 97) % 128
            while (true) {
                val position = cipher.cursor
                if (position >= decoded.size) {
                    break
                }
                slotB = (slotA + 27) % 128
                val offset = position - 4
                cipher.offset = offset
                // Only positions 4 and above are ever overwritten, so decoded[position % 4] always
                // reads an untouched key character.
                val mixed = (decoded[position].code xor decoded[position % 4].code).toLong()
                val offsetLong = offset.toLong()
                val decodedChar = try {
                    val args = arrayOf<Any?>(mixed, offsetLong, key)
                    // The cached method takes three longs (the mixed char, the offset and keyLong)
                    // and must return a Char.
                    var decoder = ReflectHelper.ReflectionCache.get(77458398)
                    if (decoder == null) {
                        val position2 = 84 - TextUtils.getOffsetBefore("", 0)
                        val size = 17 - TextUtils.indexOf("", "", 0)
                        val flag = Gravity.getAbsoluteGravity(0, 0).toChar()
                        val longType = Long::class.javaPrimitiveType!!
                        decoder = ReflectHelper.ReflectionCache.create(position2, size, flag, 843403778, "",
                                arrayOf<Class<*>>(longType, longType, longType))
                    }
                    (decoder as Method).invoke(null, *args) as Char
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                decoded[position] = decodedChar
                try {
                    // The loop exits only when cipher.cursor reaches decoded.size, so it depends
                    // on this call, which gets the cipher twice, to move the cursor forward.
                    var advance = ReflectHelper.ReflectionCache.get(2090716693)
                    if (advance == null) {
                        val position2 = 152 - ExpandableListView.getPackedPositionGroup(0L)
                        val size = 19 - Color.alpha(0)
                        val flag = (47167 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toChar()
                        advance = ReflectHelper.ReflectionCache.create(position2, size, flag, 1246066633, decodeFromTableN(0, 0, 0),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (advance as Method).invoke(null, cipher, cipher)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            // The first four characters are dropped. A decoded array shorter than four would give
            // a negative count, and the String constructor would throw.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        /**
         * Derives [length] characters from the key table starting at [offset], mixed
         * with [c] through reflectively resolved helpers, and stores them in `out[0]`.
         */
        @JvmStatic
        fun decryptSecret(c: Char, length: Int, offset: Int, out: Array<Any?>) {
            // The first loop produces one long per output position, and the second loop narrows
            // those longs to chars.
            val state = DecodeState()
            val values = LongArray(length)
            state.index = 0
            while (true) {
                val position = state.index
                if (position >= length) {
                    break
                }
                // slotB receives (slotA + 5) mod 128. Nothing in this loop writes slotA, so the
                // parity and therefore the branch are the same for every position.
                val counter = slotA + 5
                slotB = counter % 128
                val parity = counter % 2
                val seed = keySeed
                val table = keyChars
                val longType = Long::class.javaPrimitiveType!!
                if (parity == 0) {
                    // The even branch indexes keyChars at offset ushr position. With offset 12,
                    // positions 0 to 4 read indices 12, 6, 3, 1 and 0, while the odd branch reads
                    // 12, 13, 14 and onward.
                    val ch = table[offset ushr position]
                    val value = try {
                        var toLong = ReflectHelper.ReflectionCache.get(-1798077343)
                        if (toLong == null) {
                            val fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F)
                            val position2 = (if (fraction > 0.0F) 1 else if (fraction == 0.0F) 0 else -1) + 961
                            val size = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 19
                            val flag = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                            toLong = ReflectHelper.ReflectionCache.create(position2, size, flag, -1576321603, decodeFromTableN(0, 6, 0),
                                    arrayOf<Class<*>>(Int::class.javaPrimitiveType!!))
                        }
                        // The char code goes to the method cached under −1798077343, and its Long
                        // result goes with the position, keySeed and c's code to the one under
                        // −1963151086.
                        val converted = (toLong as Method).invoke(null, ch.code) as Long
                        var mix = ReflectHelper.ReflectionCache.get(-1963151086)
                        if (mix == null) {
                            val position2 = 33 - KeyEvent.getModifierMetaStateMask().toByte()
                            val size = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 16
                            val flag = ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 5250).toChar()
                            mix = ReflectHelper.ReflectionCache.create(position2, size, flag, -1138489138, "",
                                    arrayOf<Class<*>>(longType, longType, longType, Int::class.javaPrimitiveType!!))
                        }
                        (mix as Method).invoke(null, converted, position.toLong(), seed, c.code) as Long
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    values[position] = value
                    try {
                        // The advance method receives state twice; the loop ends only once it has
                        // moved state.index to length.
                        var advance = ReflectHelper.ReflectionCache.get(-1492614406)
                        if (advance == null) {
                            val position2 = View.getDefaultSize(0, 0) + 413
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val size = 19 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                            val flag = (KeyEvent.getModifierMetaStateMask().toByte() + 10212).toChar()
                            advance = ReflectHelper.ReflectionCache.create(position2, size, flag, -1848624346, decodeFromTableN(0, 5, 0),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (advance as Method).invoke(null, state, state)
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                } else {
                    // The odd branch walks keyChars forward from offset instead of shifting it.
                    val ch = table[offset + position]
                    val value = try {
                        var toLong = ReflectHelper.ReflectionCache.get(-1798077343)
                        if (toLong == null) {
                            val position2 = TextUtils.indexOf("", '0') + 962
                            val size = 19 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                            val flag = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                            toLong = ReflectHelper.ReflectionCache.create(position2, size, flag, -1576321603, decodeFromTableN(0, 6, 0),
                                    arrayOf<Class<*>>(Int::class.javaPrimitiveType!!))
                        }
                        val converted = (toLong as Method).invoke(null, ch.code) as Long
                        var mix = ReflectHelper.ReflectionCache.get(-1963151086)
                        if (mix == null) {
                            val position2 = (android.os.Process.myTid() shr 22) + 34
                            val size = 16 - TextUtils.indexOf("", "")
                            val minVolume = AudioTrack.getMinVolume()
                            val flag = (5250 - (if (minVolume > 0.0F) 1 else if (minVolume == 0.0F) 0 else -1)).toChar()
                            mix = ReflectHelper.ReflectionCache.create(position2, size, flag, -1138489138, "",
                                    arrayOf<Class<*>>(longType, longType, longType, Int::class.javaPrimitiveType!!))
                        }
                        (mix as Method).invoke(null, converted, position.toLong(), seed, c.code) as Long
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    values[position] = value
                    try {
                        var advance = ReflectHelper.ReflectionCache.get(-1492614406)
                        if (advance == null) {
                            val position2 = 413 - Color.alpha(0)
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val size = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 19
                            val flag = (10212 - SystemClock.uptimeMillis().compareTo(0L)).toChar()
                            advance = ReflectHelper.ReflectionCache.create(position2, size, flag, -1848624346, decodeFromTableN(0, 5, 0),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (advance as Method).invoke(null, state, state)
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                }
            }

            // Each long keeps only its low 16 bits as a char, so 0x10041 becomes char 0x41.
            val chars = CharArray(length)
            // The index is reset so the same advance method walks the output positions from 0.
            state.index = 0
            while (true) {
                val position = state.index
                if (position >= length) {
                    val result = String(chars)
                    // out[0] is set only when slotB + 109 is even; an odd sum throws
                    // NullPointerException and leaves out unset.
                    val counter = slotB + 109
                    slotA = counter % 128
                    if (counter % 2 != 0) {
                        throw NullPointerException()
                    }
                    out[0] = result
                    return
                }
                // slotA is rewritten on every output position, but the parity check at the end
                // reads slotB.
                slotA = (slotB + 71) % 128
                chars[position] = values[position].toInt().toChar()
                try {
                    var advance = ReflectHelper.ReflectionCache.get(-1492614406)
                    if (advance == null) {
                        val position2 = 413 - (android.os.Process.myTid() shr 22)
                        val size = 20 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)
                        val flag = (10210 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                        advance = ReflectHelper.ReflectionCache.create(position2, size, flag, -1848624346, decodeFromTableN(0, 5, 0),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
        }
    }
}
