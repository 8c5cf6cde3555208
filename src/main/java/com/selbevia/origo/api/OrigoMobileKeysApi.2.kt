/*
 * Manages a persistent personalization id and a statistics event manager for an application
 * instance, and reads one stored boolean setting. personalize reads the id from
 * PersonalizationStore and stores a decoded key if none exists. It then starts tracking with that
 * id and logs a PERSONALIZATION event. getOrCreateId tries the stored id, then a resolved id, then
 * a fallback id, and saves the first non-empty one. checkFlag rewrites two reflected static
 * timestamp holders, then reads a preference from the secured storage. The companion counters
 * phase and cursor are advanced in turn by these methods, each new value taken modulo 128.
 */
package com.selbevia.origo.api

import android.app.Application
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.protect.runtime.reflect.MethodTable
import com.protect.runtime.reflect.ReflectionCache
import com.selbevia.origo.OrigoMobileKeysImpl
import com.selbevia.origo.api.logger.LogFilesKt
import com.selbevia.origo.api.sds.OrigoSecuredDataStorage
import com.selbevia.origo.codec.StringDecoder2
import com.selbevia.origo.statistics.EventManagerMelImpl
import com.selbevia.origo.statistics.PersonalizationStore
import com.selbevia.origo.statistics.StatisticsMelEvent
import java.lang.reflect.Field
import java.lang.reflect.Method
import org.slf4j.Logger

class OrigoMobileKeysApi internal constructor() {
    @JvmField
    var application: Application? = null
    @JvmField
    var impl: OrigoMobileKeysImpl? = null

    @JvmField
    var label: String? = null
    @JvmField
    var eventManager: EventManagerMelImpl? = null
    @JvmField
    var statisticsHelper: PersonalizationStore? = null
    @JvmField
    var mobileKeysApi: MobileKeysApi? = null
    @JvmField
    var appKey: String? = null
    /**
     * Created once per instance at construction time by passing this object to
     * LogFilesKt.getLogger.
     */
    @JvmField
    val logger: Logger = LogFilesKt.getLogger(this)


    companion object {
        @JvmField
        val lookupBytes: ByteArray? = null
        // Shared counter paired with cursor. Each update takes the other counter plus a constant,
        // modulo 128, and the parity of the sum before the modulo chooses a branch.
        @JvmField
        var phase = 0

        // Partner of phase. It is written the same way, so both stay within 0..127 as long as
        // neither is set negative from outside.
        @JvmField
        var cursor = 0

        // Stays 0 until initConstants runs.
        @JvmField
        var baseTime: Long = 0
        @JvmField
        var keyChars: CharArray? = null
        @JvmField
        var offset: Long = 0
        @JvmField
        var initialized: Boolean = false

        // Assigns the fixed baseTime and offset values and replaces keyChars with an empty array.
        // It can be called more than once, and each call leaves the same state.
        @JvmStatic
        fun initConstants() {
            baseTime = 6074230065953214785L
            keyChars = CharArray(0)
            offset = 9072762072537860655L
        }


        // Expects o[0] to be the instance to personalize and o[1] the personalization key. The
        // nullable casts let null entries through, but an entry of another type throws
        // ClassCastException, and a null instance fails at the !! below.
        @JvmStatic
        fun personalize(o: Array<Any?>) {
            val instance = o[0] as OrigoMobileKeysApi?
            val securePersonalizationKey = o[1] as String?
            phase = (cursor + 69) % 128
            // Work happens only when the object from getInstance() reports no event manager.
            // Otherwise the call only advances phase.
            val api = getInstance()
            if (api.getEventManager() == null) {
                val i = phase + 41
                cursor = i % 128
                if (i % 2 != 0) {
                    val store = instance!!.statisticsHelper
                    PersonalizationStore.loadId().javaClass
                    throw NullPointerException()
                } else {
                    val store = instance!!.statisticsHelper
                    var personalizationId = PersonalizationStore.loadId()
                    // TextUtils is not used here, so only a non-null empty string counts as
                    // missing. The raw key goes through saveId first and the decoded key is stored
                    // after it. The id is then read back, so tracking uses whatever the store now
                    // holds rather than the key argument.
                    if (personalizationId.isEmpty()) {
                        cursor = (phase + 73) % 128
                        saveId(securePersonalizationKey)
                        PersonalizationStore.storeId(StringDecoder2.decode(securePersonalizationKey))
                        personalizationId = PersonalizationStore.loadId()
                    }
                    // Tracking starts before eventManager is read. The event is logged only if the
                    // field is non-null when it is read after startTracking returns.
                    instance.startTracking(personalizationId)
                    val eventManager2 = instance.eventManager
                    if (eventManager2 != null) {
                        phase = (cursor + 35) % 128
                        eventManager2.logEvent(StatisticsMelEvent.EventType.PERSONALIZATION)
                    }
                }
            }
        }


        // Returns the first non-empty id in this order: the stored id, the id from resolveId, the
        // fallback id. For example, if the stored id is "" and resolveId returns "abc", then "abc"
        // is saved and returned. It returns null only when all three are null or empty.
        // TextUtils.isEmpty treats null and "" alike at every step.
        @JvmStatic
        fun getOrCreateId(application: Application?): String? {
            val counter = cursor + 111
            phase = counter % 128
            val id: String?
            if (counter % 2 == 0) {
                id = PersonalizationStore.loadId()
                val empty = TextUtils.isEmpty(id)
                val unused = 99 / 0
                if (!empty) {
                    return id
                }
            } else {
                id = PersonalizationStore.loadId()
                if (!TextUtils.isEmpty(id)) {
                    return id
                }
            }
            // The application is the only argument given to resolveId. It is wrapped in an array
            // together with the current time in milliseconds, truncated to Int.
            val args = arrayOf<Any?>(application)
            val regId = PersonalizationStore.resolveId(1975200506, -1975200505, System.currentTimeMillis().toInt(), args)
            if (TextUtils.isEmpty(regId)) {
                // Reached only when the resolved id is empty. A non-empty fallback is saved so
                // that the next call finds it as the stored id.
                val fallbackId = PersonalizationStore.loadFallbackId()
                if (!TextUtils.isEmpty(fallbackId)) {
                    val next = phase + 109
                    cursor = next % 128
                    if (next % 2 != 0) {
                        saveId(fallbackId)
                        val unused = 90 / 0
                        return fallbackId
                    }
                    saveId(fallbackId)
                    return fallbackId
                }
                val next = phase + 1
                cursor = next % 128
                if (next % 2 != 0) {
                    val unused = 46 / 0
                }
                return null
            }
            // A non-empty resolved id is saved before it is returned, so later calls can take the
            // stored-id path.
            val next = phase + 113
            cursor = next % 128
            if (next % 2 != 0) {
                saveId(regId)
                val unused = 57 / 0
            } else {
                saveId(regId)
            }
            return regId
        }

        // Writes str through PersonalizationStore.storeId, unchanged, and advances phase from
        // cursor.
        @JvmStatic
        fun saveId(str: String?) {
            val i2 = cursor + 123
            phase = i2 % 128
            val i3 = i2 % 2
            PersonalizationStore.storeId(str)
            if (i3 == 0) {
                throw NullPointerException()
            }
        }

        // Refreshes the timestamp entries kept behind reflected static fields, then reads
        // the boolean preference whose key is decoded first (default true).
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun checkFlag(): Boolean {
            phase = (cursor + 115) % 128
            // The long-press timeout is far below 65536 ms, so the shift gives 0 and the length
            // passed to decryptString is the constant alone.
            val keyLength = (ViewConfiguration.getLongPressTimeout() shr 16) + 20269
            val keyOut = arrayOfNulls<Any>(1)
            // decryptString returns nothing and places its result in keyOut[0]. The string is
            // interned before it is used as the preference key.
            decryptString("", keyLength, keyOut)
            val key = (keyOut[0] as String).intern()
            val storageLogger = OrigoSecuredDataStorage.logger
            // Looks up a cached Field by id. On a miss, it builds the field name with buildStringM
            // and resolves it with ReflectionCache.resolve. Because compareTo yields -1, 0 or 1,
            // second is always 19, 20 or 21.
            var sdsRef: Any? = ReflectionCache.lookup(86474412)
            if (sdsRef == null) {
                val first = 960 - ExpandableListView.getPackedPositionChild(0L)
                val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val second = 20 - actionKeyTimeout.compareTo(0L)
                val tag = View.combineMeasuredStates(0, 0).toChar()
                val zero: Byte = 0
                val nameOut = arrayOfNulls<Any>(1)
                OrigoSecuredDataStorage.buildStringM(zero, zero, zero, nameOut)
                sdsRef = ReflectionCache.resolve(first, second, tag, 872400752, nameOut[0] as String, null)
            }
            // The field is static, so get(null) is used. Its value, when present, is an array
            // whose slot 0 is a one-element LongArray holding a timestamp.
            val sdsArray = (sdsRef as Field).get(null) as Array<Any?>?
            var now = 0L
            var cachedPart: Array<Any?>? = null
            if (sdsArray != null) {
                val i = OrigoSecuredDataStorage.counter + 21
                OrigoSecuredDataStorage.baseIndex = i % 128
                val expiry: Long
                // The parity of counter + 21 decides which MethodTable entry supplies the current
                // time to compare against the stored stamp.
                if (i % 2 == 0) {
                    expiry = (sdsArray[0] as LongArray)[0]
                    now = (MethodTable.methods[1] as Method).invoke(null) as Long
                } else {
                    expiry = (sdsArray[0] as LongArray)[0]
                    now = (MethodTable.methods[0] as Method).invoke(null) as Long
                }
                // If the stored stamp is still ahead of now, a fresh two-slot array is built. Slot
                // 0 gets a copy of the stamp, and slot 1 gets an Int derived from the current
                // time. Otherwise cachedPart stays null and the reflective path below supplies it.
                if (expiry > now) {
                    cachedPart = arrayOfNulls(2)
                    val stamp = LongArray(1)
                    cachedPart[0] = stamp
                    cachedPart[1] = IntArray(1)
                    stamp[0] = (sdsArray[0] as LongArray)[0]
                    val time = System.currentTimeMillis().toInt()
                    val notTime = time.inv()
                    val seed = androidx.camera.core.impl.b_2.B((notTime or 0x4be0023c).inv(), 301,
                        ((time or 0xecad882e.toInt()).inv() or 0x3400210 or (0x5bf277fd or notTime).inv()) * -301
                            + (((0xecad882e.toInt() or notTime).inv() or 0x4be0023c) * -602 - 2081514526), 817201245)
                    // Xorshift step on the time-based seed
                    var mixed = seed xor (seed shl 13)
                    mixed = mixed xor (mixed ushr 17)
                    (cachedPart[1] as IntArray)[0] = mixed xor (mixed shl 5)
                    OrigoSecuredDataStorage.baseIndex = (OrigoSecuredDataStorage.counter + 65) % 128
                }
            }
            // A Throwable from the reflective call is unwrapped to its cause, so the caller sees
            // the exception the target method threw rather than InvocationTargetException. On this
            // path, now is taken from the stamp the call returned.
            if (cachedPart == null) {
                OrigoSecuredDataStorage.counter = (OrigoSecuredDataStorage.baseIndex + 71) % 128
                cachedPart = try {
                    val args = arrayOf<Any?>(817201245)
                    val table = OrigoSecuredDataStorage.byteTable
                    val classThird = (-table[54]).toShort()
                    val classSecond = table[26]
                    val classFirst = (-table[135]).toByte()
                    val classOut = arrayOfNulls<Any>(1)
                    OrigoSecuredDataStorage.buildStringN(classFirst, classSecond, classThird, classOut)
                    val holder = Class.forName(classOut[0] as String)
                    val methodThird = (-table[54]).toShort()
                    val methodSecond = table[5]
                    val methodOut = arrayOfNulls<Any>(1)
                    OrigoSecuredDataStorage.buildStringN((0x36 or methodSecond.toInt()).toByte(), methodSecond, methodThird, methodOut)
                    holder.getMethod(methodOut[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                now = (cachedPart[0] as LongArray)[0]
            }
            (cachedPart[0] as LongArray)[0] = now + 5009L
            // Uses the same cache id as the read above, so the updated array is written back to
            // the field that was just read.
            var sdsPartReference: Any? = ReflectionCache.lookup(86474412)
            if (sdsPartReference == null) {
                val realtime = SystemClock.elapsedRealtime()
                val first = realtime.compareTo(0L) + 960
                val realtimeNanos = SystemClock.elapsedRealtimeNanos()
                val second = realtimeNanos.compareTo(0L) + 18
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val tag = (zoomControlsTimeout.compareTo(0L) - 1).toChar()
                val zero: Byte = 0
                val nameOut = arrayOfNulls<Any>(1)
                OrigoSecuredDataStorage.buildStringM(zero, zero, zero, nameOut)
                sdsPartReference = ReflectionCache.resolve(first, second, tag, 872400752, nameOut[0] as String, null)
            }
            (sdsPartReference as Field).set(null, cachedPart)
            val bootstrapChars = OrigoSecuredDataStorage.Bootstrap.charTable
            var bootRef: Any? = ReflectionCache.lookup(86474412)
            if (bootRef == null) {
                val first = 960 - TextUtils.lastIndexOf("", '0', 0)
                val second = (ViewConfiguration.getFadingEdgeLength() shr 16) + 19
                val tag = KeyEvent.normalizeMetaState(0).toChar()
                val minusOne: Byte = -1
                val zero = (minusOne + 1).toByte()
                val nameOut = arrayOfNulls<Any>(1)
                OrigoSecuredDataStorage.Bootstrap.decryptSegment(minusOne, zero, zero, nameOut)
                bootRef = ReflectionCache.resolve(first, second, tag, 872400752, nameOut[0] as String, null)
            }
            // Same pattern as the first holder, except that the current time always comes from
            // MethodTable.methods[0].
            val bootArray = (bootRef as Field).get(null) as Array<Any?>?
            var bootNow = 0L
            var bootPart: Array<Any?>? = null
            var nextCursor = 0
            if (bootArray != null) {
                val expiry = (bootArray[0] as LongArray)[0]
                bootNow = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (expiry > bootNow) {
                    bootPart = arrayOfNulls(2)
                    val stamp = LongArray(1)
                    bootPart[0] = stamp
                    bootPart[1] = IntArray(1)
                    stamp[0] = (bootArray[0] as LongArray)[0]
                    val time = System.currentTimeMillis().toInt()
                    val seed = androidx.camera.core.impl.b_2.B((time.inv() or 0x4a520aca).inv() or 0xa14d9a76.toInt(), 381,
                        (0xeb5f9afe.toInt() or time) * -381 - 381226504, 468637501)
                    // Xorshift step on the time-based seed
                    var mixed = seed xor (seed shl 13)
                    mixed = mixed xor (mixed ushr 17)
                    (bootPart[1] as IntArray)[0] = mixed xor (mixed shl 5)
                    // On this branch, nextCursor is Bootstrap.cursor + 93. The reflective branch
                    // sets Bootstrap.cursor + 21 instead, so nextCursor is always set before
                    // Bootstrap.phase is assigned.
                    nextCursor = OrigoSecuredDataStorage.Bootstrap.cursor + 93
                }
            }
            if (bootPart == null) {
                // Same call-and-unwrap pattern as above. The target class and method names come
                // from Bootstrap helpers, and the single Int argument is passed through the args
                // array.
                bootPart = try {
                    val args = arrayOf<Any?>(1765311680)
                    val keys = IntArray(0)
                    val classOut = arrayOfNulls<Any>(1)
                    OrigoSecuredDataStorage.Bootstrap.decryptWithKeys(false,
                            "",
                            keys, classOut)
                    val holder = Class.forName((classOut[0] as String).intern())
                    val table = OrigoSecuredDataStorage.Bootstrap.byteTable
                    val methodSecond = (-table[89]).toByte()
                    val methodFirst = table[5]
                    val methodOut = arrayOfNulls<Any>(1)
                    OrigoSecuredDataStorage.Bootstrap.decryptText(methodFirst, methodSecond, methodFirst, methodOut)
                    holder.getMethod(methodOut[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                bootNow = (bootPart[0] as LongArray)[0]
                nextCursor = OrigoSecuredDataStorage.Bootstrap.cursor + 21
            }
            OrigoSecuredDataStorage.Bootstrap.phase = nextCursor % 128
            (bootPart[0] as LongArray)[0] = bootNow + 5039L
            var bootTarget: Any? = ReflectionCache.lookup(86474412)
            if (bootTarget == null) {
                val first = 961 - TextUtils.getOffsetBefore("", 0)
                val second = 19 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                val tag = View.resolveSize(0, 0).toChar()
                val minusOne: Byte = -1
                val zero = (minusOne + 1).toByte()
                val nameOut = arrayOfNulls<Any>(1)
                OrigoSecuredDataStorage.Bootstrap.decryptSegment(minusOne, zero, zero, nameOut)
                bootTarget = ReflectionCache.resolve(first, second, tag, 872400752, nameOut[0] as String, null)
            }
            (bootTarget as Field).set(null, bootPart)
            // Runs only after both holders have been written back, so initialize sees the
            // refreshed arrays.
            OrigoSecuredDataStorage.initialize()
            val debugLogger = OrigoSecuredDataStorage.logger
            // Builds a debug line of the form decoded prefix, then the key, then decoded suffix.
            // The capacity of 42 is only a starting size and does not limit the message.
            val builder = StringBuilder(42)
            val prefixLength = 4 - ImageFormat.getBitsPerPixel(0)
            val prefixOut = arrayOfNulls<Any>(1)
            OrigoSecuredDataStorage.Bootstrap.decode("", prefixLength, prefixOut)
            val message = builder.append((prefixOut[0] as String).intern()).append(key)
            val suffixLength = KeyEvent.normalizeMetaState(0) + 21
            val suffixOut = arrayOfNulls<Any>(1)
            OrigoSecuredDataStorage.Bootstrap.decode("",
                    suffixLength, suffixOut)
            debugLogger.debug(message.append((suffixOut[0] as String).intern()).toString())
            val storage = OrigoSecuredDataStorage.getInstance2()
            val seed = (bootPart[1] as IntArray)[0]
            val square = seed * seed
            val scaledA = -(552849767 * seed)
            // The form (a xor b) + ((a and b) shl 1) equals a + b in Int arithmetic, wrapping on
            // overflow, so sumA is square + scaledA. The same identity appears in the lines that
            // follow.
            val sumA = (square xor scaledA) + ((square and scaledA) shl 1)
            val scaledB = -(seed * -1565549119)
            val sumB = (sumA xor scaledB) + ((scaledB and sumA) shl 1)
            val mixed = (sumB xor 0x6b4ced90) + ((0x6b4ced90 and sumB) shl 1)
            val high21 = mixed shr 21
            val part21 = (((high21 or 0xfffff001.toInt()) shl 1) - (high21 xor 0xfffff001.toInt())) / 2048
            val inc21 = ((part21 or 1) shl 1) - (part21 xor 1)
            val high26 = mixed shr 26
            val part26 = ((high26 xor 0xffffff81.toInt()) + ((high26 and 0x7e.inv()) shl 1)) / 64
            val combined = -(((part26 and 1) + (part26 or 1)) xor ((mixed and inc21) + (inc21 or mixed)))
            val withSeven = ((combined or 7) shl 1) - (combined xor 7)
            val high20 = withSeven shr 20
            val part20 = ((high20 and 0x1ffe.inv()) + (high20 or 0xffffe001.toInt())) / 4096
            val inc20 = (part20 xor 1) + ((part20 and 1) shl 1)
            val check = 0 / ((-((inc20 xor 1) + ((inc20 and 1) shl 1)) and withSeven) * 67)
            // The preference is read from the SharedPreferences that prefsOf returns for the
            // instance from getInstance2, using the interned key decoded at the start.
            val flag = OrigoSecuredDataStorage.prefsOf(storage).getBoolean(key, true)
            // Advances the storage counter from baseIndex, then advances phase from cursor, before
            // the flag is returned.
            val next = OrigoSecuredDataStorage.baseIndex + 109
            OrigoSecuredDataStorage.counter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            phase = (cursor + 63) % 128
            return flag
        }
    }

}
