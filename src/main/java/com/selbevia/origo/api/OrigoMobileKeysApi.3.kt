/*
 * Sets up the mobile keys SDK for an application and reports the instance's enabled flag. Both
 * `initialize` and `isEnabled` first refresh a two-slot state array held in a static field reached
 * through `ReflectionCache`. Slot 0 is a one-element `LongArray` time value and slot 1 an
 * `IntArray` seed; each method writes the array back with a fixed offset added to the time. After
 * refreshing this state twice, `initialize` opens the secure preferences and sets up the network
 * client from a stored mode. It then initializes `mobileKeysApi` with the scan configuration, logs
 * a message, toggles analytics and starts tracking. The companion counters `cursor` and `phase`
 * are shared by every instance and advance on each call, so call order changes which analytics
 * branch runs.
 */
package com.selbevia.origo.api

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.assaabloy.mobilekeys.api.ApiConfiguration
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.assaabloy.mobilekeys.api.analytics.AnalyticsConfiguration
import com.support.runtime.reflect.MethodTable
import com.support.runtime.reflect.ReflectionCache
import com.selbevia.origo.OrigoMobileKeysImpl
import com.selbevia.origo.api.ble.OrigoScanConfiguration
import com.selbevia.origo.api.sds.internal.SecurePrefs
import com.selbevia.origo.network.OrigoNetworkClient
import com.selbevia.origo.statistics.EventManagerMelImpl
import com.selbevia.origo.statistics.PersonalizationStore

import java.lang.reflect.Field
import java.lang.reflect.Method
import org.slf4j.Logger

/**
 * The constructor is private, so instances can only be created from code inside this class.
 */
class OrigoMobileKeysApi private constructor() {

	@JvmField
	var impl: OrigoMobileKeysImpl? = null
	@JvmField
	var eventManager: EventManagerMelImpl? = null
	@JvmField
	var application: Application? = null
	@JvmField
	var statisticsHelper: PersonalizationStore? = null
	/**
	 * `isEnabled` returns this value only after running its state refresh.
	 */
	@JvmField
	var enabled: Boolean = false
	@JvmField
	var lastTimestamp: Long = 0L
	/**
	 * `initialize` calls `logger.debug`, so this must be assigned first; reading it earlier throws
	 * `UninitializedPropertyAccessException`.
	 */
	lateinit var logger: Logger
	/**
	 * `initialize` overwrites this with the same fixed string on every call.
	 */
	@JvmField
	var appKey: String? = null
	/**
	 * This must be assigned before `initialize`, which calls `initialize` on it and reads its
	 * reader connection controller and analytics configuration.
	 */
	lateinit var mobileKeysApi: MobileKeysApi
	lateinit var label: String

	/**
	 * Runs two state refreshes, one tied to this instance and one to the scan configuration,
	 * before touching the SDK. Failures in those refreshes, in preference access or in building
	 * the log text propagate to the caller. Only the analytics and tracking steps sit inside the
	 * try block.
	 */
	fun initialize(
		application: Application,
		origoApiConfiguration: OrigoApiConfiguration,
		orisScanConfiguration: OrigoScanConfiguration
	) {
		// Refresh the time-stamped state entry kept by the protection runtime
		var cacheEntry = ReflectionCache.lookup(86474412)
		// A null lookup means no entry is cached yet, so one is created. `TextUtils.lastIndexOf`
		// on an empty string returns -1, so `second` is 19, the same value every other creation
		// site in this class computes.
		if (cacheEntry == null) {
			val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
			val first = (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 962
			val second = TextUtils.lastIndexOf("", '0', 0) + 20
			val marker = View.MeasureSpec.getSize(0).toChar()
			val zero: Byte = 0
			val out = arrayOfNulls<Any>(1)
			decodeCacheKey(zero.toInt(), zero.toInt(), zero.toShort(), out)
			cacheEntry = ReflectionCache.create(first, second, marker, 872400752, out[0] as String, null)
		}
		// The entry is used as a static reflective field holding the state array, or null when
		// none has been stored yet.
		val stored = (cacheEntry as Field).get(null) as Array<Any?>?
		var timeBase = 0L
		var state: Array<Any?>? = null
		if (stored != null) {
			val storedTime = (stored[0] as LongArray)[0]
			timeBase = (MethodTable.methods[0] as Method).invoke(null) as Long
			// A fresh state copying the stored time is built only when the stored time is later
			// than the value returned by `MethodTable.methods[0]`; otherwise state stays null and
			// the fallback below loads one.
			if (storedTime > timeBase) {
				val newState = arrayOfNulls<Any>(2)
				val times = LongArray(1)
				newState[0] = times
				newState[1] = IntArray(1)
				times[0] = (stored[0] as LongArray)[0]
				// The seed for slot 1 comes from this object's identity hash, mixed through `B`
				// and then an xorshift with shifts 13, 17 and 5.
				val inverted = System.identityHashCode(this).inv()
				val mixed = androidx.camera.core.impl.b_2.B(
					(inverted or 0xc440649a.toInt()).inv() or 0x188d0145,
					52,
					((0xdc8d2157.toInt() or inverted).inv() or 0x404488 or (0x3bbf9b65 or inverted).inv()) * -52 +
						((0x3bffdfed or inverted).inv() * 52 + 1872503721),
					1378523372
				)
				val step1 = mixed xor (mixed shl 13)
				val step2 = step1 xor (step1 ushr 17)
				(newState[1] as IntArray)[0] = step2 xor (step2 shl 5)
				// This advances the shared `phase` counter, which later decides the analytics
				// branch together with `cursor`.
				phase = (cursor + 71) % 128
				state = newState
			}
		}
		// The fallback decodes a class name and a method name, then invokes that static method
		// with one int argument to obtain a state array.
		if (state == null) {
			val loaded = try {
				val args = arrayOf<Any?>(1378523372)
				val classFirst = Color.argb(0, 0, 0, 0) + 42
				val classMarker = ((android.os.Process.myPid() shr 22) + 50502).toChar()
				val classSecond = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 28
				val classOut = arrayOfNulls<Any>(1)
				decodeString(classMarker, classFirst, classSecond, classOut)
				val loaderClass = Class.forName((classOut[0] as String).intern())
				val bytes = lookupBytes!!
				val methodFirst = bytes[5]
				val methodSecond = bytes[27]
				val methodThird = (-bytes[54]).toByte()
				val methodOut = arrayOfNulls<Any>(1)
				decodeIdentifier(methodFirst.toInt(), methodSecond.toInt(), methodThird.toShort(), methodOut)
				loaderClass.getMethod(methodOut[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
			} catch (e: Throwable) {
				val cause = e.cause
				if (cause != null) {
					throw cause
				}
				throw e
			}
			state = loaded
			timeBase = (loaded[0] as LongArray)[0]
		}
		val timeState: Array<Any?> = state
		(timeState[0] as LongArray)[0] = timeBase + 5014L
		var storeEntry = ReflectionCache.lookup(86474412)
		if (storeEntry == null) {
			val first = (ViewConfiguration.getPressedStateDuration() shr 16) + 961
			val second = TextUtils.indexOf("", "") + 19
			val marker = (android.os.Process.myPid() shr 22).toChar()
			val zero: Byte = 0
			val out = arrayOfNulls<Any>(1)
			decodeCacheKey(zero.toInt(), zero.toInt(), zero.toShort(), out)
			storeEntry = ReflectionCache.create(first, second, marker, 872400752, out[0] as String, null)
		}
		(storeEntry as Field).set(null, timeState)

		this.application = application

		// Secure preferences are initialized before `SecurePrefs.getInt` reads from them a few
		// lines down.
		initSecurePrefs(application)
		// The returned preferences object is discarded; the call only opens the file named after
		// the package with `_preferences` appended.
		application.getSharedPreferences(application.packageName + "_preferences", Context.MODE_PRIVATE)
		val keyOut = arrayOfNulls<Any>(1)
		decodeString(
			TextUtils.getCapsMode("", 0, 0).toChar(),
			16 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
			(ViewConfiguration.getLongPressTimeout() shr 16) + 162,
			keyOut
		)
		// -1 is the default when the key is absent, and the check below skips network client setup
		// in that case.
		val sdkMode = SecurePrefs.getInt(-1, (keyOut[0] as String).intern())

		val formatOut = arrayOfNulls<Any>(1)
		decodeString(
			(ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
			23 - (ViewConfiguration.getJumpTapTimeout() shr 16),
			178 - TextUtils.getOffsetAfter("", 0),
			formatOut
		)
		val sdkModeFormat = (formatOut[0] as String).intern()
		val sdkModeValue: Int? = sdkMode
		logger.debug(sdkModeFormat, sdkModeValue)

		// For example, a stored mode of 2 calls `setupClient(2)`, while an absent key leaves the
		// client untouched.
		if (sdkMode != -1) {
			OrigoNetworkClient.getInstance().setupClient(sdkMode)
		}

		this.appKey = "EXAMPLE-APP-ID"

		val mobileKeysApiConfiguration: ApiConfiguration = buildApiConfiguration(origoApiConfiguration)
		if ((OrigoScanConfiguration.stateCounter + 11) % 2 != 0) {
			var deadEntry = ReflectionCache.lookup(86474412)
			if (deadEntry == null) {
				val first = 961 - TextUtils.indexOf("", "")
				val second = View.combineMeasuredStates(0, 0) + 19
				val marker = KeyEvent.normalizeMetaState(0).toChar()
				val zero: Byte = 0
				val minusOne = (zero - 1).toByte()
				val out = arrayOfNulls<Any>(1)
				OrigoScanConfiguration.decodeCacheKey(zero.toInt(), (minusOne + 1).toByte().toInt(), minusOne.toShort(), out)
				deadEntry = ReflectionCache.create(first, second, marker, 872400752, out[0] as String, null)
			}
			(deadEntry as Field).get(null) as Array<Any?>?
			throw NullPointerException()
		}
		// This repeats the refresh pattern above, but uses `OrigoScanConfiguration`'s decoders,
		// the scan configuration's identity hash and a different constant.
		var scanEntry = ReflectionCache.lookup(86474412)
		if (scanEntry == null) {
			val first = 961 - KeyEvent.normalizeMetaState(0)
			val second = 19 - (ViewConfiguration.getLongPressTimeout() shr 16)
			val marker = (ViewConfiguration.getTapTimeout() shr 16).toChar()
			val zero: Byte = 0
			val minusOne = (zero - 1).toByte()
			val out = arrayOfNulls<Any>(1)
			OrigoScanConfiguration.decodeCacheKey(zero.toInt(), (minusOne + 1).toByte().toInt(), minusOne.toShort(), out)
			scanEntry = ReflectionCache.create(first, second, marker, 872400752, out[0] as String, null)
		}
		val scanStored = (scanEntry as Field).get(null) as Array<Any?>?
		var scanTimeBase = 0L
		var scanState: Array<Any?>? = null
		if (scanStored != null) {
			val storedTime = (scanStored[0] as LongArray)[0]
			scanTimeBase = (MethodTable.methods[0] as Method).invoke(null) as Long
			if (storedTime > scanTimeBase) {
				val newState = arrayOfNulls<Any>(2)
				val times = LongArray(1)
				newState[0] = times
				newState[1] = IntArray(1)
				times[0] = (scanStored[0] as LongArray)[0]
				// The seed here comes from the scan configuration object rather than from this
				// instance.
				val identityHashCode = System.identityHashCode(orisScanConfiguration)
				val mixed = androidx.camera.core.impl.b_2.B(
					(identityHashCode or 0xc417761a.toInt()).inv() or 0x2349f028,
					376,
					((identityHashCode.inv() or 0x3be889e5).inv() or 0xc4160612.toInt()) * -376 +
						((0xe75e8632.toInt() or identityHashCode) * 376 - 1928382731),
					1914667518
				)
				val step1 = mixed xor (mixed shl 13)
				val step2 = step1 xor (step1 ushr 17)
				(newState[1] as IntArray)[0] = step2 xor (step2 shl 5)
				scanState = newState
			}
		}
		if (scanState == null) {
			val loaded = try {
				val args = arrayOf<Any?>(1914667518)
				val keyIndex = OrigoScanConfiguration.keyOffset + 1
				val scanBytes = OrigoScanConfiguration.lookupBytes
				val classPart = scanBytes[109]
				val classExtra = scanBytes[5].toShort()
				val classOut = arrayOfNulls<Any>(1)
				// The class name is decoded with `keyIndex`, which is `keyOffset + 1`; the method
				// name is decoded on the next lines with the same `keyIndex`.
				OrigoScanConfiguration.decodeIdentifier(keyIndex.toByte().toInt(), classPart.toInt(), classExtra, classOut)
				val loaderClass = Class.forName(classOut[0] as String)
				val methodFirst = scanBytes[5]
				val methodSecond = scanBytes[114]
				val methodOut = arrayOfNulls<Any>(1)
				OrigoScanConfiguration.decodeIdentifier(methodFirst.toInt(), methodSecond.toInt(), keyIndex.toShort(), methodOut)
				loaderClass.getMethod(methodOut[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
			} catch (e: Throwable) {
				val cause = e.cause
				if (cause != null) {
					throw cause
				}
				throw e
			}
			scanState = loaded
			scanTimeBase = (loaded[0] as LongArray)[0]
		}
		val scanTimeState: Array<Any?> = scanState
		(scanTimeState[0] as LongArray)[0] = scanTimeBase + 4875L
		var scanStoreEntry = ReflectionCache.lookup(86474412)
		if (scanStoreEntry == null) {
			val first = View.MeasureSpec.makeMeasureSpec(0, 0) + 961
			val second = 19 - View.combineMeasuredStates(0, 0)
			val marker = (-1 - TextUtils.lastIndexOf("", '0')).toChar()
			val zero: Byte = 0
			val minusOne = (zero - 1).toByte()
			val out = arrayOfNulls<Any>(1)
			OrigoScanConfiguration.decodeCacheKey(zero.toInt(), (minusOne + 1).toByte().toInt(), minusOne.toShort(), out)
			scanStoreEntry = ReflectionCache.create(first, second, marker, 872400752, out[0] as String, null)
		}
		(scanStoreEntry as Field).set(null, scanTimeState)

		// The SDK is initialized only after both state fields have been rewritten, using the scan
		// settings carried by `orisScanConfiguration`.
		val api = mobileKeysApi
		api.initialize(application, mobileKeysApiConfiguration, orisScanConfiguration.scanConfiguration)
		// The static store is initialized before a `PersonalizationStore` instance is constructed.
		PersonalizationStore.initialize(application)
		this.statisticsHelper = PersonalizationStore()
		// The reader connection parameters are read from the API after its `initialize` call, and
		// MTU negotiation is switched on.
		api.readerConnectionController.getScanConfiguration().getReaderConnectionParams().setNegotiateMtu(true)

		val prefixOut = arrayOfNulls<Any>(1)
		val length = PointF.length(0.0f, 0.0f)
		decodeString(
			(View.resolveSizeAndState(0, 0, 0) + 27761).toChar(),
			56 - AndroidCharacter.getMirror('0').code,
			201 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
			prefixOut
		)
		val prefix = (prefixOut[0] as String).intern()
		val suffixOut = arrayOfNulls<Any>(1)
		decodeText("",
			28900 - TextUtils.indexOf("", '0', 0), suffixOut)
		// The logged text is the concatenation of two decoded pieces, a prefix and a suffix.
		val versionMessage = prefix.concat((suffixOut[0] as String).intern())
		// Opaque arithmetic that yields the start offset of the logged text
		val seed = (timeState[1] as IntArray)[0]
		val squared = seed * seed
		val negProduct = -(1768601411 * seed)
		val sum1 = (squared xor negProduct) + ((squared and negProduct) shl 1)
		val negProduct2 = -(seed * 2099245485)
		val sum2 = (sum1 xor negProduct2) + ((negProduct2 and sum1) shl 1)
		val sum3 = (sum2 and 0x748ef840) + (0x748ef840 or sum2)
		val high21 = sum3 shr 21
		val part1 = ((high21 and 0xffe.inv()) + (high21 or 0xfffff001.toInt())) / 2048
		val high26 = sum3 shr 26
		val part2 = (((high26 or 0xffffff81.toInt()) shl 1) - (high26 xor 0xffffff81.toInt())) / 64
		val combined = -((sum3 - ((part1 xor 1) + ((part1 and 1) shl 1)).inv() - 1) xor ((part2 xor 1) + ((part2 and 1) shl 1))) + 4
		val part3 = ((combined shr 19) - 16383) / 8192
		val part4 = ((part3 or 1) shl 1) - (part3 xor 1)
		// The substring start is 22688 divided by the masked value times 709, so a masked value of
		// 1 gives a start of 32. A zero divisor or an out-of-range start throws here, outside the
		// try block.
		logger.debug(versionMessage.substring(22688 / ((combined and -(((part4 or 1) shl 1) - (part4 xor 1))) * 709)))

		// Only `Exception` subclasses raised by the analytics, install-id and tracking steps are
		// caught; they are logged with the exception's message and `initialize` then returns
		// normally.
		try {
			val analyticsConfiguration: AnalyticsConfiguration? = api.analyticsConfiguration
			if (analyticsConfiguration != null) {
				// Analytics is enabled when `phase + 11` is odd. For example, `phase` 4 gives 15
				// and enables it, while `phase` 5 gives 16 and disables it; `cursor` keeps the sum
				// modulo 128.
				val next = phase + 11
				cursor = next % 128
				if (next % 2 != 0) {
					analyticsConfiguration.setEnabled(true)
				} else {
					analyticsConfiguration.setEnabled(false)
				}
			}

			// A non-null install id starts tracking and ends the method; a null id only logs a
			// decoded message.
			val installId = getOrCreateId(application)
			if (installId != null) {
				startTracking(installId)
				return
			}
			val messageOut = arrayOfNulls<Any>(1)
			decodeText("",
				KeyEvent.normalizeMetaState(0) + 58511, messageOut)
			logger.debug((messageOut[0] as String).intern())
			return
		} catch (e: Exception) {
			val elapsedRealtime = SystemClock.elapsedRealtime()
			val errorOut = arrayOfNulls<Any>(1)
			decodeString(
				(KeyEvent.keyCodeFromString("") + 48068).toChar(),
				23 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
				210 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
				errorOut
			)
			logger.g((errorOut[0] as String).intern(), e.message)
		}
	}

	/**
	 * Returns the enabled flag of this instance.
	 */
	fun isEnabled(): Boolean {
		// Runs the same refresh as `initialize`, seeded from this instance's identity hash with
		// offset 4897, before returning the flag. It also moves `cursor` to `(phase + 11) % 128`.
		cursor = (phase + 11) % 128
		var cacheEntry = ReflectionCache.lookup(86474412)
		if (cacheEntry == null) {
			val first = KeyEvent.normalizeMetaState(0) + 961
			val complexToFloat = TypedValue.complexToFloat(0)
			val second = 19 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
			val marker = TextUtils.getCapsMode("", 0, 0).toChar()
			val zero: Byte = 0
			val out = arrayOfNulls<Any>(1)
			decodeCacheKey(zero.toInt(), zero.toInt(), zero.toShort(), out)
			cacheEntry = ReflectionCache.create(first, second, marker, 872400752, out[0] as String, null)
		}
		val stored = (cacheEntry as Field).get(null) as Array<Any?>?
		var timeBase = 0L
		var state: Array<Any?>? = null
		if (stored != null) {
			// `phase` changes only when a stored state exists; a missing state leaves it as it
			// was.
			phase = (cursor + 125) % 128
			val storedTime = (stored[0] as LongArray)[0]
			timeBase = (MethodTable.methods[0] as Method).invoke(null) as Long
			if (storedTime > timeBase) {
				val newState = arrayOfNulls<Any>(2)
				val times = LongArray(1)
				newState[0] = times
				newState[1] = IntArray(1)
				times[0] = (stored[0] as LongArray)[0]
				val identityHashCode = System.identityHashCode(this)
				val inverted = identityHashCode.inv()
				val mixed = androidx.camera.core.impl.b_2.B(
					(identityHashCode or 0x5dfdf5ed).inv() or (0xa3bffff3.toInt() or inverted).inv(),
					318,
					((0xa28b7bd3.toInt() or identityHashCode).inv() or (inverted or 0x5dfdf5ed).inv()) * 318 +
						(((0xfe420a1e.toInt() or identityHashCode).inv() or 0xa28b7bd3.toInt()) * -318 + 1919793379),
					-702729180
				)
				val step1 = mixed xor (mixed shl 13)
				val step2 = step1 xor (step1 ushr 17)
				(newState[1] as IntArray)[0] = step2 xor (step2 shl 5)
				state = newState
			}
		}
		// The class name comes from `lookupBytes` entries 28 and 26 with a fixed 32, and the
		// method name from entries 5, 54 and 35 minus 1.
		if (state == null) {
			val loaded = try {
				val args = arrayOf<Any?>(-702729180)
				val bytes = lookupBytes!!
				val classFirst = bytes[28]
				val classSecond = bytes[26]
				val classOut = arrayOfNulls<Any>(1)
				decodeIdentifier(classFirst.toInt(), classSecond.toInt(), 32.toShort(), classOut)
				val loaderClass = Class.forName(classOut[0] as String)
				val methodFirst = bytes[5]
				val methodSecond = bytes[54]
				val methodThird = (bytes[35] - 1).toByte()
				val methodOut = arrayOfNulls<Any>(1)
				decodeIdentifier(methodFirst.toInt(), methodSecond.toInt(), methodThird.toShort(), methodOut)
				loaderClass.getMethod(methodOut[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
			} catch (e: Throwable) {
				val cause = e.cause
				if (cause != null) {
					throw cause
				}
				throw e
			}
			state = loaded
			timeBase = (loaded[0] as LongArray)[0]
		}
		val timeState: Array<Any?> = state
		(timeState[0] as LongArray)[0] = timeBase + 4897L
		var storeEntry = ReflectionCache.lookup(86474412)
		if (storeEntry == null) {
			val first = 961 - View.MeasureSpec.makeMeasureSpec(0, 0)
			val second = MotionEvent.axisFromString("") + 20
			val marker = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
			val zero: Byte = 0
			val out = arrayOfNulls<Any>(1)
			decodeCacheKey(zero.toInt(), zero.toInt(), zero.toShort(), out)
			storeEntry = ReflectionCache.create(first, second, marker, 872400752, out[0] as String, null)
		}
		(storeEntry as Field).set(null, timeState)
		return enabled
	}

	/**
	 * `cursor` and `phase` are shared across all instances. Every update shown takes a
	 * non-negative sum modulo 128, so both stay in 0..127.
	 */
	companion object {
		/**
		 * Bytes at fixed indexes of this array feed `decodeIdentifier` to produce class and method
		 * names on the fallback path.
		 */
		@JvmField
		val lookupBytes: ByteArray? = null

		@JvmField
		var cursor: Int = 0
		@JvmField
		var phase: Int = 0
		@JvmField
		var guardFlag: Boolean = false
	}

}
