/*
 * Wraps a MobileKeysApi and hands out its pieces: the event manager, a lazily built
 * OrigoMobileKeysImpl, the raw API, and a new OrigoReaderConnectionController on each call. Before
 * returning, each getter runs the same bookkeeping on a static array field found through
 * ReflectionCache. It either copies a stored timestamp and derives a fresh int token, or asks a
 * static method loaded by reflection for a new two-slot array. It then advances the timestamp by
 * its own constant and writes the array back. mobileKeysApi and logger are lateinit, so they must
 * be assigned before the getters that read them run.
 */
package com.selbevia.origo.api

import android.app.Application
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.EndpointInfo
import com.assaabloy.mobilekeys.api.MobileKeys
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.assaabloy.mobilekeys.api.MobileKeysException
import com.assaabloy.mobilekeys.api.ReaderConnectionController
import com.guard.runtime.ReflectHelper.MethodTable
import com.guard.runtime.ReflectHelper.ReflectionCache
import com.selbevia.origo.OrigoMobileKeysImpl
import com.selbevia.origo.api.dynamicGuard.AntiTamperGuard
import com.selbevia.origo.statistics.EventManagerMelImpl
import java.lang.reflect.Field
import java.lang.reflect.Method
import org.slf4j.Logger

/**
 * The reflected field and the flow counters are static, so all instances share them, while impl is
 * cached per instance.
 */
class OrigoMobileKeysApi {

    /**
     * Set by getMobileKeysImpl and returned unchanged afterwards; it stays null while the SDK has
     * no MobileKeys, so later calls try creation again.
     */
    @JvmField
    var impl: OrigoMobileKeysImpl? = null

    /**
     * Returned as it is by getEventManager; nothing in this class assigns it, so the result is
     * null until a caller sets it.
     */
    @JvmField
    var eventManager: EventManagerMelImpl? = null

    /**
     * Passed to AntiTamperGuard and to the OrigoMobileKeysImpl constructor when impl is first
     * created.
     */
    @JvmField
    var appContext: Application? = null

    @JvmField
    var baseTime: Long = 0

    /**
     * Read only when reading endpoint info fails in getMobileKeysImpl; if it was never assigned,
     * that path throws UninitializedPropertyAccessException instead of logging.
     */
    lateinit var logger: Logger

    @JvmField
    var label: String? = null

    /**
     * Source of MobileKeys and ReaderConnectionController; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mobileKeysApi: MobileKeysApi

    lateinit var appKey: String

    /**
     * It returns instance of `EventManagerMelImpl`
     */
    fun getEventManager(): EventManagerMelImpl? {
        // Steps the shared counter modulo 128: with flowCounter at 20, (20 + 113) % 128 gives 5.
        flowState = (flowCounter + 113) % 128
        // Shared state kept in a reflected static field: a timestamp and a derived token
        var cacheField = ReflectionCache.lookup(86474412)
        // The field is resolved only when the cache has no entry. The arguments come from platform
        // calls with fixed results: Color.rgb(0, 0, 0) is 0xFF000000, that is -16777216, and
        // adding 16778177 gives 961. TextUtils.indexOf on an empty string gives -1, so the length
        // is 19, and resolveOpacity(0, 0) gives 0, a zero char.
        if (cacheField == null) {
            val keyOffset = Color.rgb(0, 0, 0) + 16778177
            val keyLength = TextUtils.indexOf("", '0', 0, 0) + 20
            val keyChar = Drawable.resolveOpacity(0, 0).toChar()
            val seed: Byte = 0
            val seedCopy: Byte = seed
            val decoded = arrayOfNulls<Any>(1)
            // decodeFieldName returns its result through decoded[0] rather than a return value;
            // every call site in this class passes zero for all three inputs.
            decodeFieldName(seedCopy.toInt(), seedCopy.toInt(), seed.toShort(), decoded)
            cacheField = ReflectionCache.resolve(keyOffset, keyLength, keyChar, 872400752, decoded[0] as String, null)
        }
        // A static field, so it is read with a null receiver; it is null when no state has been
        // stored yet.
        val saved = (cacheField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (saved != null) {
            val stamp = (saved[0] as LongArray)[0]
            // The comparison value comes from invoking the first MethodTable entry statically and
            // unboxing it to Long; a result of another type throws ClassCastException.
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            // Only a stored stamp later than that value is carried over. A new two-slot array is
            // built instead of changing the stored one: slot 0 is a one-element LongArray holding
            // the stamp, and slot 1 is a one-element IntArray for the token.
            if (stamp > now) {
                val fresh = arrayOfNulls<Any>(2)
                val stamps = LongArray(1)
                fresh[0] = stamps
                fresh[1] = IntArray(1)
                stamps[0] = (saved[0] as LongArray)[0]
                // The token is seeded from this instance's identity hash, so separate instances
                // derive different tokens from the same constants.
                val identityHashCode = System.identityHashCode(this)
                val mixed = androidx.camera.core.impl.b_2.B(
                    (identityHashCode or 0x20ad1979).inv()
                            or ((0xc17a9f6b.toInt() or identityHashCode).inv() or 0x1e006084), -69,
                    ((0xdf7affef.toInt() or identityHashCode).inv() or (0x3ead79fd or identityHashCode).inv()) * 69 + 1786618964,
                    -315239675
                )
                // Three xor-shift steps, shifting left by 13, unsigned right by 17 and left by 5
                // (the xorshift32 pattern), scramble the mixed value before it is stored as the
                // token.
                val shifted = mixed xor (mixed shl 13)
                val shiftedTwice = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = shiftedTwice xor (shiftedTwice shl 5)
                state = fresh
            }
        }
        // Reached when nothing is stored or the stored stamp is not later. A new array comes from
        // a static method, taking one Int, on a class whose name is decoded at runtime.
        if (state == null) {
            flowState = (flowCounter + 73) % 128
            state = try {
                val args = arrayOf<Any?>(-496567880)
                val classKey = (KeyEvent.getMaxKeyCode() shr 16) + 28201
                val classNameOut = arrayOfNulls<Any>(1)
                decodeString("", classKey, classNameOut)
                val targetClass = Class.forName((classNameOut[0] as String).intern())
                val table = decodeTable
                val first = table!![5]
                val second = table[9]
                val third = (-table[54]).toByte()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeMethodName(first.toInt(), second.toInt(), third.toShort(), methodNameOut)
                targetClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                // Reflection wraps an exception thrown by the target method in
                // InvocationTargetException, so its cause is rethrown to surface the original
                // error; failures without a cause are rethrown as they are.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // On this path the base for the update is the stamp in the returned array; on the copy
            // path it stays the MethodTable value, not the copied stamp.
            now = (state[0] as LongArray)[0]
        }
        // Advances the stored stamp by this getter's step: a base of 1000 becomes 6042. The other
        // getters use 4957, 4859 and 4955.
        val updated = now + 5042L
        (state[0] as LongArray)[0] = updated
        // The lookup is repeated rather than reusing cacheField. The write replaces whatever array
        // was stored, so the next getter call compares against this new stamp.
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val minVolume = AudioTrack.getMinVolume()
            val keyOffset = 961 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
            val keyLength = KeyEvent.getDeadChar(0, 0) + 19
            val keyChar = View.MeasureSpec.getMode(0).toChar()
            val seed: Byte = 0
            val seedCopy: Byte = seed
            val decoded = arrayOfNulls<Any>(1)
            decodeFieldName(seedCopy.toInt(), seedCopy.toInt(), seed.toShort(), decoded)
            storeField = ReflectionCache.resolve(keyOffset, keyLength, keyChar, 872400752, decoded[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // eventManager is read before the counter is stepped and may be null.
        val manager = eventManager
        val flowValue = flowCounter + 61
        flowState = flowValue % 128
        return manager
    }

    /**
     * It returns instance of `OrigoMobileKeysImpl`
     */
    fun getMobileKeysImpl(): OrigoMobileKeysImpl? {
        val flowValue = flowCounter + 107
        flowState = flowValue % 128
        val parity = flowValue % 2
        var created: OrigoMobileKeysImpl? = null
        if (parity == 0) {
            var cacheField = ReflectionCache.lookup(86474412)
            if (cacheField == null) {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val keyOffset = (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 960
                val keyLength = (KeyEvent.getMaxKeyCode() shr 16) + 19
                val keyChar = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                val seed: Byte = 0
                val seedCopy: Byte = seed
                val decoded = arrayOfNulls<Any>(1)
                decodeFieldName(seedCopy.toInt(), seedCopy.toInt(), seed.toShort(), decoded)
                cacheField = ReflectionCache.resolve(keyOffset, keyLength, keyChar, 872400752, decoded[0] as String, null)
            }
            val saved = (cacheField as Field).get(null) as Array<Any?>?
        }
        // Same lookup, compare, fallback and store sequence as getEventManager, with its own
        // mixing constants and stamp step.
        var cacheField = ReflectionCache.lookup(86474412)
        if (cacheField == null) {
            val keyOffset = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 961
            val keyLength = TextUtils.indexOf("", "") + 19
            val keyChar = Color.argb(0, 0, 0, 0).toChar()
            val seed: Byte = 0
            val seedCopy: Byte = seed
            val decoded = arrayOfNulls<Any>(1)
            decodeFieldName(seedCopy.toInt(), seedCopy.toInt(), seed.toShort(), decoded)
            cacheField = ReflectionCache.resolve(keyOffset, keyLength, keyChar, 872400752, decoded[0] as String, null)
        }
        val saved = (cacheField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (saved != null) {
            val stamp = (saved[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stamp > now) {
                val fresh = arrayOfNulls<Any>(2)
                val stamps = LongArray(1)
                fresh[0] = stamps
                fresh[1] = IntArray(1)
                stamps[0] = (saved[0] as LongArray)[0]
                // Different constants from the other getters feed the mix, so each getter derives
                // its own token for the same instance.
                val identityHashCode = System.identityHashCode(this)
                val inverted = identityHashCode.inv()
                val mixed = androidx.camera.core.impl.b_2.B(
                    (identityHashCode or 0xeffeeb7f.toInt()).inv()
                            or ((inverted or 0x133996a2).inv() or 0x48c06149), 140,
                    ((inverted or 0x4bf8e36b).inv() or 0x10011480) * -280
                            + ((identityHashCode or 0x4bf8e36b) * 140 - 898097763), -1836617589
                )
                val shifted = mixed xor (mixed shl 13)
                val shiftedTwice = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = shiftedTwice xor (shiftedTwice shl 5)
                state = fresh
            }
        }
        if (state == null) {
            // The class name here comes from decodeText, which takes a char key, an offset and a
            // length, rather than from decodeString.
            state = try {
                val args = arrayOf<Any?>(-1836617589)
                val textOffset = 41 - (ViewConfiguration.getLongPressTimeout() shr 16)
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val textKey = (60038 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)).toChar()
                val textLength = (android.os.Process.myTid() shr 22) + 70
                val classNameOut = arrayOfNulls<Any>(1)
                decodeText(textKey, textOffset, textLength, classNameOut)
                val targetClass = Class.forName((classNameOut[0] as String).intern())
                val table = decodeTable
                val first = table!![5]
                val third = (-table[54]).toByte()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeMethodName(first.toInt(), first.toInt(), third.toShort(), methodNameOut)
                targetClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // As in the other getters, the fallback path takes its base from the returned array.
            now = (state[0] as LongArray)[0]
        }
        // Step for this getter: a base of 1000 becomes 5957.
        val updated = now + 4957L
        (state[0] as LongArray)[0] = updated
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val keyOffset = 961 - Color.argb(0, 0, 0, 0)
            val keyLength = TextUtils.getOffsetBefore("", 0) + 19
            val keyChar = Gravity.getAbsoluteGravity(0, 0).toChar()
            val seed: Byte = 0
            val seedCopy: Byte = seed
            val decoded = arrayOfNulls<Any>(1)
            decodeFieldName(seedCopy.toInt(), seedCopy.toInt(), seed.toShort(), decoded)
            storeField = ReflectionCache.resolve(keyOffset, keyLength, keyChar, 872400752, decoded[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // Creation runs only while impl is null, so the guard check and endpoint setup happen once
        // per instance after a success. verify runs before the SDK is touched, and anything it
        // throws propagates, since only MobileKeysException is caught below.
        if (impl == null) {
            AntiTamperGuard(appContext).verify()
            val mobileKeys: MobileKeys? = mobileKeysApi.mobileKeys
            // A null MobileKeys leaves created null, so impl is set back to null and the next call
            // tries again; on this branch only the counter is stepped.
            if (mobileKeys == null) {
                flowCounter = (flowState + 47) % 128
            } else {
                created = OrigoMobileKeysImpl(mobileKeys, appContext)
            }
            // impl is assigned before endpoint info is attached. If reading endpoint info fails,
            // impl stays set without it, and later calls do not retry because impl is no longer
            // null.
            impl = created
            if (created != null) {
                try {
                    // Endpoint info is read through the new wrapper's mobileKeys, wrapped, and
                    // initialized before setOrigoEndpointInfo attaches it.
                    val endpointInfo: EndpointInfo = created.mobileKeys.endpointInfo
                    val info = OrigoEndpointInfo(endpointInfo)
                    info.initialize()
                    impl!!.setOrigoEndpointInfo(info)
                } catch (e: MobileKeysException) {
                    // The log text is the concatenation of a prefix from decodeText and a suffix
                    // from decodeString.
                    val textOffset = Gravity.getAbsoluteGravity(0, 0) + 3
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val textKey = (50246 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar()
                    val textLength = 320 - View.resolveSize(0, 0)
                    val prefixOut = arrayOfNulls<Any>(1)
                    decodeText(textKey, textOffset, textLength, prefixOut)
                    val prefix = (prefixOut[0] as String).intern()
                    val suffixKey = 53549 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                    val suffixOut = arrayOfNulls<Any>(1)
                    decodeString("", suffixKey, suffixOut)
                    val combined = prefix + (suffixOut[0] as String).intern()
                    // Derives the decoding key for the log message from the stored token
                    val token = (state[1] as IntArray)[0]
                    val squared = token * token
                    val scaled = -(505140186 * token)
                    val sum = (squared and scaled) + (squared or scaled)
                    val scaledAgain = -(token * -2057679168)
                    val mixed = (sum and scaledAgain) + (scaledAgain or sum) - -27873577
                    val high18 = mixed shr 18
                    // ((h or c) shl 1) - (h xor c) equals h + c, so each partN is the shifted
                    // value plus a negative constant, divided by a power of two.
                    val part18 = (((high18 or 0xffff8001.toInt()) shl 1) - (high18 xor 0xffff8001.toInt())) / 16384
                    val high22 = mixed shr 22
                    val part22 = ((high22 xor 0xfffff801.toInt()) + ((high22 and 0x7fe.inv()) shl 1)) / 1024
                    val folded = -((mixed - (((part18 or 1) shl 1) - (part18 xor 1)).inv() - 1)
                            xor ((part22 xor 1) + ((part22 and 1) shl 1)))
                    // (x xor 2) + ((x and 2) shl 1) equals x + 2, and the next lines use the same
                    // sum identities, so bit is part25 + 1.
                    val adjusted = (folded xor 2) + ((folded and 2) shl 1)
                    val high25 = adjusted shr 25
                    val part25 = (((high25 or 0xffffff01.toInt()) shl 1) - (high25 xor 0xffffff01.toInt())) / 128
                    val bit = ((part25 or 1) shl 1) - (part25 xor 1)
                    // The first argument masks adjusted with -(bit + 1). The derived int, two
                    // fixed ints and the combined text go to a_2.j, and its result is passed to
                    // logger.g together with the exception's message.
                    val logMessage = com.assaabloy.mobilekeys.api.a_2.j(
                        (-(((bit or 1) shl 1) - (1 xor bit))) and adjusted, 1045,
                        6270, combined
                    )
                    val message = e.message
                    logger.g(logMessage, message)
                }
            }
        }
        // Null when MobileKeys was unavailable; otherwise the cached wrapper, with or without
        // endpoint info.
        return impl
    }

    fun getMobileKeysApi(): MobileKeysApi {
        // Same shared-field bookkeeping as the other getters, run before the lateinit property is
        // read.
        var cacheField = ReflectionCache.lookup(86474412)
        if (cacheField == null) {
            val keyOffset = 961 - (ViewConfiguration.getEdgeSlop() shr 16)
            val keyLength = (android.os.Process.myPid() shr 22) + 19
            val keyChar = (48 - AndroidCharacter.getMirror('0').code).toChar()
            val seed: Byte = 0
            val seedCopy: Byte = seed
            val decoded = arrayOfNulls<Any>(1)
            decodeFieldName(seedCopy.toInt(), seedCopy.toInt(), seed.toShort(), decoded)
            cacheField = ReflectionCache.resolve(keyOffset, keyLength, keyChar, 872400752, decoded[0] as String, null)
        }
        val saved = (cacheField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (saved != null) {
            val stamp = (saved[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stamp > now) {
                val fresh = arrayOfNulls<Any>(2)
                val stamps = LongArray(1)
                fresh[0] = stamps
                fresh[1] = IntArray(1)
                stamps[0] = (saved[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(this)
                val mixed = androidx.camera.core.impl.b_2.B(
                    (identityHashCode or 0xfea77de9.toInt()).inv(), 345,
                    ((0xea2619e9.toInt() or identityHashCode.inv()).inv() or 0x480011e1) * 345
                            + (((0xea2619e9.toInt() or identityHashCode).inv() or 0x1588216) * 345 + 338427528), 1992529604
                )
                val shifted = mixed xor (mixed shl 13)
                val shiftedTwice = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = shiftedTwice xor (shiftedTwice shl 5)
                state = fresh
            }
        }
        if (state == null) {
            flowCounter = (flowState + 105) % 128
            state = try {
                val args = arrayOf<Any?>(1992529604)
                val textOffset = KeyEvent.getModifierMetaStateMask().toByte() + 42
                val textKey = (60037 - ImageFormat.getBitsPerPixel(0)).toChar()
                val textLength = 69 - TextUtils.lastIndexOf("", '0', 0, 0)
                val classNameOut = arrayOfNulls<Any>(1)
                decodeText(textKey, textOffset, textLength, classNameOut)
                val targetClass = Class.forName((classNameOut[0] as String).intern())
                val table = decodeTable
                val first = table!![5]
                val third = (-table[54]).toByte()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeMethodName(first.toInt(), first.toInt(), third.toShort(), methodNameOut)
                targetClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            now = (state[0] as LongArray)[0]
        }
        // Step for this getter: a base of 1000 becomes 5859.
        val updated = now + 4859L
        (state[0] as LongArray)[0] = updated
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val keyOffset = 961 - (KeyEvent.getMaxKeyCode() shr 16)
            val minVolume = AudioTrack.getMinVolume()
            val keyLength = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 19
            val keyChar = ExpandableListView.getPackedPositionType(0L).toChar()
            val seed: Byte = 0
            val seedCopy: Byte = seed
            val decoded = arrayOfNulls<Any>(1)
            decodeFieldName(seedCopy.toInt(), seedCopy.toInt(), seed.toShort(), decoded)
            storeField = ReflectionCache.resolve(keyOffset, keyLength, keyChar, 872400752, decoded[0] as String, null)
        }
        (storeField as Field).set(null, state)
        val flowValue = flowState + 81
        flowCounter = flowValue % 128
        // The field write above has already happened, so an unassigned property throws
        // UninitializedPropertyAccessException only after the shared state has changed.
        val api = mobileKeysApi
        return api
    }

    /**
     * It returns instance of `OrigoReaderConnectionController`
     */
    fun getReaderConnectionController(): OrigoReaderConnectionController? {
        // The whole body, including the shared-field read and write, runs under this instance's
        // monitor. The other getters do not lock, so they can still interleave with it on the
        // static field.
        synchronized(this) {
            flowCounter = (flowState + 41) % 128
            var cacheField = ReflectionCache.lookup(86474412)
            if (cacheField == null) {
                val maxVolume = AudioTrack.getMaxVolume()
                val keyOffset = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 960
                val keyLength = (ViewConfiguration.getTapTimeout() shr 16) + 19
                val keyChar = Color.blue(0).toChar()
                val seed: Byte = 0
                val seedCopy: Byte = seed
                val decoded = arrayOfNulls<Any>(1)
                decodeFieldName(seedCopy.toInt(), seedCopy.toInt(), seed.toShort(), decoded)
                cacheField = ReflectionCache.resolve(keyOffset, keyLength, keyChar, 872400752, decoded[0] as String, null)
            }
            val saved = (cacheField as Field).get(null) as Array<Any?>?
            var now = 0L
            var state: Array<Any?>? = null
            if (saved != null) {
                val stamp = (saved[0] as LongArray)[0]
                now = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (stamp > now) {
                    // Same layout as the other getters: slot 0 holds the carried-over stamp and
                    // slot 1 holds the token.
                    val fresh = arrayOf<Any?>(LongArray(1), IntArray(1))
                    val savedStamp = (saved[0] as LongArray)[0]
                    (fresh[0] as LongArray)[0] = savedStamp
                    val identityHashCode = System.identityHashCode(this)
                    val masked = (0x24ffb726 or identityHashCode).inv()
                    val mixed = androidx.camera.core.impl.b_2.B(
                        (identityHashCode or 0x3a32c2e7).inv()
                                or ((0xdb0048d9.toInt() or identityHashCode).inv() or 0x4cd3500), 407,
                        (masked or ((identityHashCode.inv() or 0xc5cd3d18.toInt()).inv() or 0x4cd3500)) * 407
                                + ((0x1a0040c1 or masked) * -814 + 1087241338), -85227446
                    )
                    val shifted = mixed xor (mixed shl 13)
                    val shiftedTwice = shifted xor (shifted ushr 17)
                    (fresh[1] as IntArray)[0] = shiftedTwice xor (shiftedTwice shl 5)
                    state = fresh
                }
            }
            if (state == null) {
                state = try {
                    val args = arrayOf<Any?>(-85227446)
                    val textOffset = 41 - TextUtils.lastIndexOf("", '0', 0, 0)
                    val textKey = (50502 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar()
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    val textLength = 29 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
                    val classNameOut = arrayOfNulls<Any>(1)
                    decodeText(textKey, textOffset, textLength, classNameOut)
                    val targetClass = Class.forName((classNameOut[0] as String).intern())
                    val table = decodeTable
                    val first = table!![5]
                    val second = table[27]
                    val third = (-table[54]).toByte()
                    val methodNameOut = arrayOfNulls<Any>(1)
                    decodeMethodName(first.toInt(), second.toInt(), third.toShort(), methodNameOut)
                    targetClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                now = (state[0] as LongArray)[0]
            }
            // Step for this getter: a base of 1000 becomes 5955.
            val updated = now + 4955L
            (state[0] as LongArray)[0] = updated
            var storeField = ReflectionCache.lookup(86474412)
            if (storeField == null) {
                val keyOffset = KeyEvent.getModifierMetaStateMask().toByte() + 962
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val keyLength = (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 20
                val keyChar = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                val seed: Byte = 0
                val seedCopy: Byte = seed
                val decoded = arrayOfNulls<Any>(1)
                decodeFieldName(seedCopy.toInt(), seedCopy.toInt(), seed.toShort(), decoded)
                storeField = ReflectionCache.resolve(keyOffset, keyLength, keyChar, 872400752, decoded[0] as String, null)
            }
            (storeField as Field).set(null, state)
            // A null SDK controller returns null without stepping flowState. Otherwise each call
            // wraps the controller in a new OrigoReaderConnectionController, so callers never
            // share one wrapper.
            val readerConnectionController: ReaderConnectionController? = mobileKeysApi.readerConnectionController
            if (readerConnectionController == null) {
                return null
            }
            val controller = OrigoReaderConnectionController(readerConnectionController)
            flowState = (flowCounter + 17) % 128
            return controller
        }
    }

    companion object {
        @JvmField
        var savedTime: Long = 0

        @JvmField
        var savedOffset: Long = 0

        /**
         * Read on the fallback paths, where entries 5, 9, 27 and 54 supply the inputs for decoding
         * reflected method names.
         */
        @JvmField
        val decodeTable: ByteArray? = null

        /**
         * flowCounter and flowState are stepped from each other as (other + k) % 128. Both start
         * at 0 and only positive constants are added, so both stay within 0..127.
         */
        @JvmField
        var flowCounter: Int = 0

        @JvmField
        var flowState: Int = 0

        @JvmField
        var ready: Boolean = false
    }
}
