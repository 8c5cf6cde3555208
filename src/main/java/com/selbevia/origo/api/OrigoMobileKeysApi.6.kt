/*
 * Records a personalization-failure statistics event that carries a hash of the error message and
 * the name of the exception's error code. Before doing so it advances two timing states, each kept
 * as a two-slot array in a static field reached by reflection. For each state it reads the field
 * and compares the stored time with a time returned by a MethodTable method. If the stored time is
 * later, it copies the state with a fresh seed; otherwise it gets a new state from a static method
 * looked up by name. It then adds a fixed step and writes the array back. The second state, and
 * the event, are handled only when eventManager is set, and that state's seed feeds the key of the
 * message entry.
 */
package com.selbevia.origo.api

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.assaabloy.mobilekeys.api.MobileKeysException
import com.assaabloy.mobilekeys.api.ReflectionHelper
import com.selbevia.origo.codec.StringDecoder2
import com.selbevia.origo.statistics.EventManagerMelImpl
import com.selbevia.origo.statistics.StatisticsMelEvent
import com.selbevia.origo.statistics.events.StatisticsEvent
import com.protection.runtime.reflect.MethodTable
import com.protection.runtime.reflect.ReflectionCache
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.AbstractMap
import org.slf4j.Logger

// Part 14 of 14 of the class OrigoMobileKeysApi: it records a personalization failure
// as a statistics event. The other parts hold the class's other members.
// Used here, declared in other parts:
//   fun decodeA(offset: Int, length: Int, key: Short, out: Array<Any?>)
//   fun decodeB(offset: Int, length: Int, key: Short, out: Array<Any?>)
//   fun decodeChars(key: Char, offset: Int, length: Int, out: Array<Any?>)
class OrigoMobileKeysApi {

    /**
     * When this is null, reportError still advances the first timing state but builds and records
     * no event.
     */
    @JvmField
    var eventManager: EventManagerMelImpl? = null

    @JvmField
    var timestamp: Long = 0

    lateinit var logger: Logger

    @JvmField
    var appKey: String? = null

    lateinit var mobileKeysApi: MobileKeysApi

    @JvmField
    var label: String? = null

    /**
     * The unchecked casts are needed because Field.get and Method.invoke return Any, and their
     * results are cast straight to Array<Any?>. Any failure in the reflective state fetch is
     * rethrown to the caller.
     */
    @Suppress("UNCHECKED_CAST")
    fun reportError(errorMessage: String, exception: MobileKeysException) {
        // Keeps flowCounter in 0..127 for non-negative flowState; for example, flowState 100 gives
        // (100 + 53) % 128 = 25.
        flowCounter = (flowState + 53) % 128
        // The same id, 86474412, is looked up before each of the four field accesses; resolve is
        // called only when lookup returns null.
        var timeFieldRef: Any? = ReflectionCache.lookup(86474412)
        if (timeFieldRef == null) {
            val scrollFriction = ViewConfiguration.getScrollFriction()
            // A positive scroll friction gives offset 961, zero gives 962 and a negative value
            // gives 963.
            val decodeOffset = 962 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
            // Color.alpha(0) is 0, so the length is 19.
            val decodeLength = Color.alpha(0) + 19
            // Shifting the fade duration right by 16 yields char 0 for any duration below 65536.
            val decodeKey = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val nameHolder = arrayOfNulls<Any>(1)
            // decodeA fills nameHolder[0], and the next line casts that slot to String, so it must
            // not be left null.
            decodeA(zeroCopy.toInt(), zeroCopy.toInt(), zero.toShort(), nameHolder)
            timeFieldRef = ReflectionCache.resolve(decodeOffset, decodeLength, decodeKey, 872400752, nameHolder[0] as String, null)
        }
        // Shared timing state kept in a reflected static field: [0] holds a LongArray, [1] an IntArray
        val storedState = (timeFieldRef as Field).get(null) as Array<Any?>?
        var currentTime = 0L
        var timeState: Array<Any?>? = null
        // A null field value skips straight to the fresh-state fetch below.
        if (storedState != null) {
            val branch = flowState + 13
            flowCounter = branch % 128
            val storedTime: Long
            // The parity of flowState + 13 only selects which MethodTable entry supplies
            // currentTime; storedTime is read the same way in both branches.
            if (branch % 2 != 0) {
                storedTime = (storedState[0] as LongArray)[0]
                currentTime = (MethodTable.methods[1] as Method).invoke(null) as Long
            } else {
                storedTime = (storedState[0] as LongArray)[0]
                currentTime = (MethodTable.methods[0] as Method).invoke(null) as Long
            }
            // A new state is built only when the stored time is strictly later than currentTime;
            // an equal or earlier time leaves timeState null, which forces a fresh state to be
            // fetched below.
            if (storedTime > currentTime) {
                val newState = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                newState[0] = times
                newState[1] = IntArray(1)
                times[0] = (storedState[0] as LongArray)[0]
                // The new seed mixes the identity hash of this instance through b_2.B and then
                // applies xor-shifts by 13, 17 and 5.
                val identityHash = System.identityHashCode(this)
                val invertedHash = identityHash.inv()
                val mixed = b_2.B(
                    (0xf7f7ff17.toInt() or identityHash).inv() or (invertedHash or 0xef7f9afe.toInt()).inv(),
                    210,
                    ((0xcc2a90ec.toInt() or identityHash).inv() or (0xd4a2f505.toInt() or invertedHash).inv()) * 210 + 1133288999,
                    2097618376
                )
                val shiftedLeft = mixed xor (mixed shl 13)
                val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                (newState[1] as IntArray)[0] = shiftedRight xor (shiftedRight shl 5)
                timeState = newState
            }
        }
        if (timeState == null) {
            flowState = (flowCounter + 95) % 128
            // On failure, the catch block rethrows the cause when there is one, which unwraps the
            // reflective invocation wrapper, and otherwise rethrows the original throwable.
            timeState = try {
                val args = arrayOf<Any?>(2097618376)
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val classOffset = 50 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
                val packedPositionAgain = ExpandableListView.getPackedPositionForChild(0, 0)
                val classKey = ((if (packedPositionAgain < 0L) -1 else if (packedPositionAgain == 0L) 0 else 1) + 38274).toChar()
                val classLength = 111 - TextUtils.indexOf("", "", 0, 0)
                val classNameHolder = arrayOfNulls<Any>(1)
                decodeChars(classKey, classOffset, classLength, classNameHolder)
                val holderClass = Class.forName((classNameHolder[0] as String).intern())
                val bytes = lookupBytes!!
                val first = bytes[5]
                val second = bytes[27]
                // Only the third byte is negated before the three bytes are passed to decodeB.
                val third = (-bytes[54]).toByte()
                val methodNameHolder = arrayOfNulls<Any>(1)
                decodeB(first.toInt(), second.toInt(), third.toShort(), methodNameHolder)
                holderClass.getMethod(methodNameHolder[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (thrown: Throwable) {
                val cause = thrown.cause
                if (cause != null) {
                    throw cause
                }
                throw thrown
            }
            // On this path currentTime comes from the fresh state rather than from a MethodTable
            // call.
            currentTime = (timeState[0] as LongArray)[0]
        }
        // Advances the stored time by 4992; for example, a currentTime of 1000 is written back as
        // 5992.
        val newTime = currentTime + 4992L
        (timeState[0] as LongArray)[0] = newTime
        var timeFieldWriteRef: Any? = ReflectionCache.lookup(86474412)
        if (timeFieldWriteRef == null) {
            val decodeOffset = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 961
            val decodeLength = Color.red(0) + 19
            val decodeKey = (KeyEvent.getMaxKeyCode() shr 16).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val nameHolder = arrayOfNulls<Any>(1)
            decodeA(zeroCopy.toInt(), zeroCopy.toInt(), zero.toShort(), nameHolder)
            timeFieldWriteRef = ReflectionCache.resolve(decodeOffset, decodeLength, decodeKey, 872400752, nameHolder[0] as String, null)
        }
        (timeFieldWriteRef as Field).set(null, timeState)
        val manager = this.eventManager
        if (manager != null) {
            val decodeState = StatisticsEvent.decodeState
            var eventFieldRef: Any? = ReflectionCache.lookup(86474412)
            val fieldNameBytes = StatisticsEvent.fieldNameBytes
            if (eventFieldRef == null) {
                val maxVolume = AudioTrack.getMaxVolume()
                // AudioTrack.getMaxVolume returns a positive value, so the offset here is 961,
                // matching the first state's read path.
                val decodeOffset = 962 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                val decodeLength = 19 - View.resolveSizeAndState(0, 0, 0)
                val decodeKey = (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar()
                val first = fieldNameBytes[1]
                val firstCopy = first
                val nameHolder = arrayOfNulls<Any>(1)
                // The same byte is passed in all three parameter slots to decodeFieldName.
                StatisticsEvent.decodeFieldName(first, firstCopy, firstCopy, nameHolder)
                eventFieldRef = ReflectionCache.resolve(decodeOffset, decodeLength, decodeKey, 872400752, nameHolder[0] as String, null)
            }
            val storedEventState = (eventFieldRef as Field).get(null) as Array<Any?>?
            var eventTime = 0L
            var eventState: Array<Any?>? = null
            if (storedEventState != null) {
                val storedTime = (storedEventState[0] as LongArray)[0]
                // Unlike the first state, this time always comes from MethodTable.methods[0], with
                // no parity choice.
                eventTime = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (storedTime > eventTime) {
                    val newState = arrayOfNulls<Any>(2)
                    val times = LongArray(1)
                    newState[0] = times
                    newState[1] = IntArray(1)
                    times[0] = (storedEventState[0] as LongArray)[0]
                    // The seed here comes from the low 32 bits of currentTimeMillis, rather than
                    // the identity hash, before the same xor-shift steps.
                    val timeSeed = System.currentTimeMillis().toInt().inv() or 0x3dae5ff7
                    val mixed = b_2.B(timeSeed, -828, (timeSeed.inv() or 0x21841a16) * -828 + 1182088217, 1512895759)
                    val shiftedLeft = mixed xor (mixed shl 13)
                    val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                    (newState[1] as IntArray)[0] = shiftedRight xor (shiftedRight shl 5)
                    eventState = newState
                }
            }
            if (eventState == null) {
                // Same fetch-and-unwrap pattern as the first state, but with the argument
                // -634692817 and names decoded through StatisticsEvent.
                eventState = try {
                    val args = arrayOf<Any?>(-634692817)
                    val classKey = (StatisticsEvent.nameSeed - 2).toByte()
                    val nameBytes = StatisticsEvent.nameBytes
                    val classKeyNext = nameBytes[0]
                    val classNameHolder = arrayOfNulls<Any>(1)
                    StatisticsEvent.decodeName(classKey, classKeyNext, classKeyNext, classNameHolder)
                    val holderClass = Class.forName(classNameHolder[0] as String)
                    val methodKey = nameBytes[0]
                    val methodKeyNext = (methodKey - 1).toByte()
                    val methodNameHolder = arrayOfNulls<Any>(1)
                    StatisticsEvent.decodeName(methodKey, methodKeyNext, methodKeyNext, methodNameHolder)
                    holderClass.getMethod(methodNameHolder[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (thrown: Throwable) {
                    val cause = thrown.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw thrown
                }
                eventTime = (eventState[0] as LongArray)[0]
            }
            // The second state advances by 5005, not by 4992.
            val newEventTime = eventTime + 5005L
            (eventState[0] as LongArray)[0] = newEventTime
            var eventFieldWriteRef: Any? = ReflectionCache.lookup(86474412)
            if (eventFieldWriteRef == null) {
                val decodeOffset = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 961
                val decodeLength = 19 - View.MeasureSpec.getSize(0)
                val decodeKey = View.getDefaultSize(0, 0).toChar()
                val first = fieldNameBytes[1]
                val firstCopy = first
                val nameHolder = arrayOfNulls<Any>(1)
                StatisticsEvent.decodeFieldName(first, firstCopy, firstCopy, nameHolder)
                eventFieldWriteRef = ReflectionCache.resolve(decodeOffset, decodeLength, decodeKey, 872400752, nameHolder[0] as String, null)
            }
            (eventFieldWriteRef as Field).set(null, eventState)
            val type = StatisticsMelEvent.EventType.PERSONALIZATION_FAILED
            // The key for the message entry is built by concatenating two decoded pieces, each
            // interned.
            val firstOffset = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 211
            val firstLength = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 5
            val firstKey = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 10
            val firstHolder = arrayOfNulls<Any>(1)
            StatisticsEvent.decodeText(true, firstOffset, firstLength, firstKey, "", firstHolder)
            val keyStart = (firstHolder[0] as String).intern()
            val secondOffset = 231 - View.resolveSizeAndState(0, 0, 0)
            val secondLength = 5 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
            val secondKey = 10 - TextUtils.indexOf("", "", 0, 0)
            val secondHolder = arrayOfNulls<Any>(1)
            StatisticsEvent.decodeText(true, secondOffset, secondLength, secondKey,
                    "", secondHolder)
            val keyTemplate = keyStart + (secondHolder[0] as String).intern()
            // Derives the decode parameter from the seed stored with the timing state
            val seed = (eventState[1] as IntArray)[0]
            // Through the identities (a xor b) + ((a and b) shl 1) = a + b and (a and b) + (a or
            // b) = a + b, total reduces to seed² + 110028350·seed, and mixed adds 0xc8f6ddc1 to
            // it, all with Int wraparound.
            val square = seed * seed
            val scaled = -(564688769 * seed)
            val sum = (square xor scaled) + ((square and scaled) shl 1)
            val scaledAgain = -(seed * -674717119)
            val total = (sum and scaledAgain) + (scaledAgain or sum)
            val mixed = ((total or 0xc8f6ddc1.toInt()) shl 1) - (0xc8f6ddc1.toInt() xor total)
            val high20 = mixed shr 20
            // adjusted20 and the quotient26 + 1 term both equal -1 when mixed is negative and 0
            // otherwise, so decodeValue works out to 5 - |mixed|. For seed 0, mixed is -923345471
            // and decodeValue is -923345466.
            val quotient20 = (((high20 or 0xffffe001.toInt()) shl 1) - (high20 xor 0xffffe001.toInt())) / 4096
            val adjusted20 = ((quotient20 or 1) shl 1) - (quotient20 xor 1)
            val high26 = mixed shr 26
            val quotient26 = ((high26 xor 0xffffff81.toInt()) + ((high26 and 0x7e.inv()) shl 1)) / 64
            val decodeValue = -((((quotient26 or 1) shl 1) - (quotient26 xor 1)) xor (((mixed or adjusted20) shl 1) - (adjusted20 xor mixed))) + 5
            val high16 = decodeValue shr 16
            // quotient16 is -1 for a non-negative decodeValue and -2 for a negative one, so the
            // mask is either -1 (value kept) or 0 (value cleared). The first decode argument is
            // therefore max(decodeValue, 0), which is 0 for seed 0.
            val quotient16 = ((high16 xor 0xfffe0001.toInt()) + ((high16 and 0x1fffe.inv()) shl 1)) / 65536
            val messageKey = ReflectionHelper.decode(decodeValue and -((quotient16 xor 1) + ((quotient16 and 1) shl 1) + 1), 1440, 72000,
                    keyTemplate)
            // Only the hashed form of errorMessage goes into the event; the raw text is not used
            // anywhere else.
            val messageValue = StringDecoder2.hashHex(errorMessage)
            val messageEntry = AbstractMap.SimpleEntry(messageKey, messageValue)
            // getAbsoluteGravity(0, 0) is 0, giving offset 237, and Color.rgb(0, 0, 0) is
            // -16777216, giving length 6.
            val codeOffset = Gravity.getAbsoluteGravity(0, 0) + 237
            val codeLength = -16777210 - Color.rgb(0, 0, 0)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // A positive elapsed realtime gives key 9, and zero gives 8.
            val codeKeyValue = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 8
            val codeHolder = arrayOfNulls<Any>(1)
            StatisticsEvent.decodeText(false, codeOffset, codeLength, codeKeyValue, "", codeHolder)
            val codeKey = (codeHolder[0] as String).intern()
            val codeName = exception.errorCode.name
            // The event carries exactly two entries: the hashed message and the enum name of the
            // exception's error code.
            val entries = arrayOf<Map.Entry<*, *>>(messageEntry, AbstractMap.SimpleEntry(codeKey, codeName))
            manager.recordEvent(StatisticsEvent(type, entries))
        }
    }

    companion object {
        @JvmField
        var baseTime: Long = 0

        @JvmField
        var keyChars: CharArray? = null

        @JvmField
        var seedTime: Long = 0

        @JvmField
        val lookupBytes: ByteArray? = null

        /**
         * Set only from flowState at the start of reportError, always as a value modulo 128.
         */
        @JvmField
        var flowCounter: Int = 0

        /**
         * Set from flowCounter on the fresh-state path of the first timing state; its value
         * chooses the MethodTable entry on the next call.
         */
        @JvmField
        var flowState: Int = 0

        @JvmField
        var phase: Boolean = false
    }
}
