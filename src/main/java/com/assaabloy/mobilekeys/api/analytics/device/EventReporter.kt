/*
 * Builds and queues analytics events: the reporter merges the caller's parameters with
 * session-wide parameters, the session id, device fields and an optional timer duration into an
 * inner JSON object, then wraps it in an outer request with the event name, a fresh id, client
 * fields and a UTC timestamp before handing it to the dispatcher's enqueue. Parameters and timers
 * are kept both in memory and in a MetricStore, and every change goes to both. The JSON key names
 * are not literals; companion helpers assemble them at runtime, partly through methods fetched
 * from ReflectionCache. Call addParams or startTimer before sendEvent for their values to appear
 * in that event.
 */
package com.assaabloy.mobilekeys.api.analytics.device

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.analytics.DeviceRecord
import com.assaabloy.mobilekeys.api.analytics.internal.auth.NullAuthorizationProvider
import com.assaabloy.mobilekeys.api.analytics.environment.DeviceProbe
import com.assaabloy.mobilekeys.api.analytics.http.StringDecoder
import com.assaabloy.mobilekeys.api.analytics.storage.AnalyticsFactory
import com.assaabloy.mobilekeys.api.analytics.storage.MetricStore
import com.assaabloy.mobilekeys.api.analytics.support.AnalyticsConfig
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.decoding.state.CipherState
import com.decoding.state.DecodeState2
import org.json.JSONObject
import java.lang.reflect.Method
import java.util.UUID

class EventReporter(context: Context, config: DeviceRecord) {

	private val config = config
	/**
	 * Property initializers and the init block run in declaration order, so this factory exists
	 * before init asks it for the session event and the metric store.
	 */
	private val deviceInfo = AnalyticsFactory(context, config)

	/**
	 * Receives finished requests through enqueue and posted tasks through post; the reporter never
	 * sends anything itself.
	 */
	private val dispatcher: AnalyticsSession
	/**
	 * In-memory mirror of the persisted parameters; sendEvent copies every entry into each event.
	 */
	private val extraParams: JSONObject
	private val storage: MetricStore
	/**
	 * Event name to start time in epoch milliseconds, seeded from storage and consumed by
	 * sendEvent.
	 */
	private val startTimes: MutableMap<String, Long>
	private val uploader: DeviceInfo
	/**
	 * Read once from storage and attached to every event this instance sends.
	 */
	private val sessionId: String

	init {
		val analyticsConfig = AnalyticsConfig.provider.create(context)
		val eventRecorder = deviceInfo.createSessionEvent()
		val stringDecoder = StringDecoder(context)
		val authProvider = config.authorizationProvider?.let { it }
		// With no provider in the config, the session gets a NullAuthorizationProvider, so it
		// always receives a non-null provider.
		val authorizationProvider = authProvider ?: NullAuthorizationProvider()
		dispatcher = AnalyticsSession(config, analyticsConfig, eventRecorder, stringDecoder, authorizationProvider)
		storage = deviceInfo.createMetricEvent()
		// Both in-memory views are loaded from storage here; later methods write to storage and
		// memory together so the two stay in step.
		startTimes = storage.getCounters()
		extraParams = storage.toJson()
		uploader = DeviceInfo(context)
		sessionId = storage.getId()
	}

	/**
	 * Persists the whole map first, then mirrors each entry into extraParams; a key that already
	 * exists is replaced, because JSONObject.put overwrites.
	 */
	fun addParams(parameters: Map<String, Any>) {
		storage.load(JSONObject(parameters))
		val entries = parameters.entries.iterator()
		stateY = (stateX + 91) % 128
		while (entries.hasNext()) {
			stateY = (stateX + 15) % 128
			val entry = entries.next()
			extraParams.put(entry.key, entry.value)
		}
	}

	/**
	 * Records the current time under key in memory and in storage; a second call with the same key
	 * restarts the timer, and the value is used only by a later sendEvent with that same name.
	 */
	fun startTimer(key: String) {
		stateX = (stateY + 95) % 128
		val time = System.currentTimeMillis()
		startTimes[key] = time
		storage.put(key, time)
		val next = stateY + 119
		stateX = next % 128
		if (next % 2 != 0) {
			throw NullPointerException()
		}
	}

	/**
	 * Hands the task to the session's post, which decides where and when it runs.
	 */
	fun postAction(task: () -> Unit) {
		val first = stateY + 77
		stateX = first % 128
		if (first % 2 != 0) {
			dispatcher.post(task)
			throw NullPointerException()
		}
		dispatcher.post(task)
		val second = stateY + 51
		stateX = second % 128
		if (second % 2 != 0) {
			throw NullPointerException()
		}
	}

	/**
	 * Resets key in storage and removes it from extraParams, so events sent afterwards no longer
	 * carry it.
	 */
	fun clearEvent(key: String) {
		val first = stateY + 75
		stateX = first % 128
		if (first % 2 != 0) {
			storage.reset(key)
			extraParams.remove(key)
			96 / 0
		} else {
			storage.reset(key)
			extraParams.remove(key)
		}
		val second = stateY + 35
		stateX = second % 128
		if (second % 2 != 0) {
			77 / 0
		}
	}

	/**
	 * Passes the dispatcher, together with its identity hash, to AnalyticsSession.dispatch.
	 */
	fun flush() {
		val first = stateY + 57
		stateX = first % 128
		if (first % 2 != 0) {
			AnalyticsSession.dispatch(arrayOf<Any?>(dispatcher), 1008279839, -1008279838, System.identityHashCode(dispatcher))
			throw NullPointerException()
		}
		AnalyticsSession.dispatch(arrayOf<Any?>(dispatcher), 1008279839, -1008279838, System.identityHashCode(dispatcher))
		val second = stateY + 45
		stateX = second % 128
		if (second % 2 != 0) {
			throw NullPointerException()
		}
	}

	/**
	 * Goes through dispatchSafely, which pulls this reporter's dispatcher and forwards it with the
	 * task to AnalyticsSession.dispatch.
	 */
	fun postTask(task: () -> Unit) {
		dispatchSafely(arrayOf<Any?>(this, task), 668401620, -668401620, System.identityHashCode(this))
	}

	/**
	 * Builds two levels of JSON: dispatchParams holds the event data, and requestParams is the
	 * envelope that is queued with a fresh id.
	 */
	fun sendEvent(eventName: String, parameters: Map<String, Any>?) {
		stateY = (stateX + 47) % 128

		// A null map gives an empty object, so the later puts always have a target.
		val dispatchParams = parameters?.let {
			stateX = (stateY + 45) % 128
			JSONObject(it)
		} ?: JSONObject()
		val sessionIdKey = arrayOfNulls<Any>(1)
		// decodeChars writes the assembled key name into slot 0 of the array; the caller casts
		// that slot to String.
		decodeChars(
			9 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
			"",
			ImageFormat.getBitsPerPixel(0) + 13,
			true,
			131 - Color.green(0),
			sessionIdKey
		)
		dispatchParams.put((sessionIdKey[0] as String).intern(), sessionId)

		val currentTimeMillis = System.currentTimeMillis()
		// Session-wide parameters are copied after the caller's, so a key present in both ends up
		// with the extraParams value.
		val storedKeys = extraParams.keys()
		while (storedKeys.hasNext()) {
			val key = storedKeys.next()
			dispatchParams.put(key, extraParams.get(key))
		}
		uploader.fillJson(dispatchParams)

		val startTime = startTimes[eventName]

		// A timer started with the same name as this event adds a duration; without one, no
		// duration field is written.
		if (startTime != null) {
			stateX = (stateY + 95) % 128
			val durationKey = arrayOfNulls<Any>(1)
			decodeChars(
				Color.red(0) + 3,
				"",
				ImageFormat.getBitsPerPixel(0) + 10,
				true,
				View.resolveSizeAndState(0, 0, 0) + 131,
				durationKey
			)
			// The duration is in seconds as a double: a start of 1000 ms and a current time of
			// 3500 ms give 3.5 - 1.0 = 2.5.
			dispatchParams.put(
				(durationKey[0] as String).intern(),
				(currentTimeMillis / 1000.0) - (startTime / 1000.0)
			)
			// The timer is consumed in memory and in storage, so a second event with the same name
			// gets no duration unless startTimer is called again.
			startTimes.remove(eventName)
			storage.removeCounter(eventName)
		} else {
			stateX = (stateY + 37) % 128
		}

		// A new random id for each call names the request inside the envelope and is also the
		// first argument to enqueue.
		val instanceId = UUID.randomUUID().toString()
		val requestParams = JSONObject()

		val complexToFloat = TypedValue.complexToFloat(0)
		val eventNameKey = arrayOfNulls<Any>(1)
		decodeChars(
			3 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
			"",
			(ViewConfiguration.getScrollBarFadeDuration() shr 16) + 4,
			true,
			142 - MotionEvent.axisFromString(""),
			eventNameKey
		)
		requestParams.put((eventNameKey[0] as String).intern(), eventName)

		val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
		val instanceIdKey = arrayOfNulls<Any>(1)
		decodeChars(
			if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1,
			"",
			2 - Drawable.resolveOpacity(0, 0),
			true,
			133 - View.MeasureSpec.getMode(0),
			instanceIdKey
		)
		requestParams.put((instanceIdKey[0] as String).intern(), instanceId)

		val fixedFieldKey = arrayOfNulls<Any>(1)
		decodeChars(
			View.resolveSizeAndState(0, 0, 0) + 10,
			"",
			TextUtils.getOffsetAfter("", 0) + 15,
			true,
			139 - KeyEvent.normalizeMetaState(0),
			fixedFieldKey
		)
		val fixedFieldName = (fixedFieldKey[0] as String).intern()
		val fixedFieldValue = arrayOfNulls<Any>(1)
		decodeChars(
			4 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
			"",
			TextUtils.indexOf("", '0') + 17,
			false,
			134 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
			fixedFieldValue
		)
		requestParams.put(fixedFieldName, (fixedFieldValue[0] as String).intern())

		val clientIdKey = arrayOfNulls<Any>(1)
		decrypt(intArrayOf(), 11 - (ViewConfiguration.getScrollDefaultDelay() shr 16), clientIdKey)
		// The client id and client version come from the DeviceRecord given to the constructor.
		requestParams.put((clientIdKey[0] as String).intern(), config.clientId)

		val clientVersionKey = arrayOfNulls<Any>(1)
		decrypt(intArrayOf(), 5 - MotionEvent.axisFromString(""), clientVersionKey)
		requestParams.put((clientVersionKey[0] as String).intern(), config.clientVersion)

		val extraFieldKey = arrayOfNulls<Any>(1)
		decrypt(intArrayOf(), ((Process.getThreadPriority(0) + 20) shr 6) + 11, extraFieldKey)
		val extraFieldName = (extraFieldKey[0] as String).intern()
		val extraFieldValue = arrayOfNulls<Any>(1)
		decrypt(intArrayOf(), MotionEvent.axisFromString("") + 10, extraFieldValue)
		requestParams.put(extraFieldName, (extraFieldValue[0] as String).intern())

		val minVolume = AudioTrack.getMinVolume()
		val timestampKey = arrayOfNulls<Any>(1)
		decodeChars(
			Color.red(0) + 1,
			"",
			4 - (ViewConfiguration.getScrollBarSize() shr 8),
			false,
			138 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
			timestampKey
		)
		// The timestamp comes from the same currentTimeMillis reading used for the duration,
		// formatted by DeviceProbe.formatUtcDate.
		requestParams.put(
			(timestampKey[0] as String).intern(),
			DeviceProbe.formatUtcDate(currentTimeMillis)
		)

		val paramsKey = arrayOfNulls<Any>(1)
		decrypt(intArrayOf(-581313712, -411583164), Drawable.resolveOpacity(0, 0) + 4, paramsKey)
		// The whole event object is nested under one key of the envelope.
		requestParams.put((paramsKey[0] as String).intern(), dispatchParams)

		// Queuing is the last step; nothing is sent directly from here.
		dispatcher.enqueue(instanceId, requestParams)
	}

	companion object {
		/**
		 * Filled in by initCipher and read only by decodeString.
		 */
		private var cipherKey: ByteArray? = null
		private var cipherOffset = 0
		private var decodeStateX = 0
		private var decodeStateY = 1
		private var stateX = 0
		private var stateY = 1
		private val charSalt = 47215381
		private val keyTable: IntArray? = intArrayOf()

		/**
		 * Runs when the class loads, so cipherKey is set before any helper reads it.
		 */
		init {
			initCipher()
		}

		@JvmStatic
		fun initCipher() {
			cipherKey = byteArrayOf()
			cipherOffset = 193
		}

		/**
		 * Expects args[0] to be an EventReporter and args[1] a no-argument function; any other
		 * types fail the casts with ClassCastException. The result is always null.
		 */
		@JvmStatic
		fun dispatchSafely(args: Array<Any?>, salt1: Int, salt2: Int, salt3: Int): Any? {
			val reporter = args[0] as EventReporter
			@Suppress("UNCHECKED_CAST")
			val action = args[1] as Function0<Unit>
			stateY = (stateX + 11) % 128
			val session = reporter.dispatcher
			AnalyticsSession.dispatch(arrayOf<Any?>(session, action), 316621623, -316621623, System.identityHashCode(session))
			stateY = (stateX + 23) % 128
			return null
		}

		// Builds a short string from the cipher key bytes; used as reflective method names.
		private fun decodeString(lengthSeed: Int, positionSeed: Int, valueSeed: Int): String {
			// The output holds 1 - 2 * lengthSeed bytes. Every caller in this class passes
			// lengthSeed 0, which gives a one-byte buffer with last equal to 0, so the loop writes
			// value once and returns before reading cipherKey.
			var value = valueSeed + 65
			var position = 3 - positionSeed * 3
			val doubled = lengthSeed * 2
			val key = cipherKey
			val bytes = ByteArray(1 - doubled)
			val last = 0 - doubled
			var index = 0
			// With no key, the starting value comes from the position and length seeds instead of
			// valueSeed.
			if (key == null) {
				value = -position + last
			}
			while (true) {
				position++
				bytes[index] = value.toByte()
				if (index == last) {
					// The bytes are read as ISO-8859-1, so each byte becomes exactly one
					// character.
					return String(bytes, Charsets.ISO_8859_1)
				}
				index++
				value = -key!![position] + value
			}
		}

		// Decodes an obfuscated string: shifts each character, passes it through a
		// reflectively loaded mixer, then optionally rotates and reverses the result.
		private fun decodeChars(
			offsetValue: Int,
			source: String?,
			length: Int,
			reverse: Boolean,
			charOffset: Int,
			appendTo: Array<Any?>
		) {
			// Source characters are read from index 0 up to length, so source must be non-null and
			// hold at least length characters.
			decodeStateY = (decodeStateX + 99) % 128
			val chars = source?.toCharArray()
			val state = DecodeState2()
			var decoded = CharArray(length)
			state.index = 0
			decodeStateX = (decodeStateY + 13) % 128
			// The loop body never increments state.index; the routine invoked at the end of each
			// pass receives state and has to advance it for the loop to end.
			while (state.index < length) {
				val position = state.index
				state.sourceChar = chars!![position].code
				val shifted = (charOffset + state.sourceChar).toChar()
				decoded[position] = shifted
				val mixed = try {
					// ReflectionCache.lookup is tried first, and the method is loaded only when
					// the cache has none, so loading happens on first use.
					var method = ReflectionCache.lookup(1043425371)
					if (method == null) {
						method = ReflectionCache.load(
							(KeyEvent.getMaxKeyCode() shr 16) + 2075,
							((ViewConfiguration.getJumpTapTimeout() shr 16) + 56697).toChar(),
							19 - TextUtils.lastIndexOf("", '0', 0, 0),
							-996879477,
							false,
							decodeString(0, 0, 3),
							arrayOf<Class<*>>(Int::class.java, Int::class.java)
						)
					}
					(method as Method).invoke(null, shifted.code, charSalt) as Char
				} catch (e: Throwable) {
					// Reflective calls wrap failures in InvocationTargetException; throwing the
					// cause lets callers see the original exception.
					throw e.cause ?: e
				}
				decoded[position] = mixed
				try {
					var method = ReflectionCache.lookup(794713868)
					if (method == null) {
						method = ReflectionCache.load(
							(KeyEvent.getMaxKeyCode() shr 16) + 1969,
							(-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
							18 - TextUtils.indexOf("", '0'),
							-704912164,
							false,
							decodeString(0, 0, 0),
							arrayOf<Class<*>>(Any::class.java, Any::class.java)
						)
					}
					(method as Method).invoke(null, state, state)
				} catch (e: Throwable) {
					throw e.cause ?: e
				}
			}

			// Rotates left by offsetValue: with length 5 and shift 2, "abcde" becomes "cdeab",
			// because the first two characters are copied to the tail and the rest to the front.
			// offsetValue must not exceed length, or arraycopy throws.
			if (offsetValue > 0) {
				decodeStateX = (decodeStateY + 57) % 128
				state.shift = offsetValue
				val copy = CharArray(length)
				System.arraycopy(decoded, 0, copy, 0, length)
				System.arraycopy(copy, 0, decoded, length - state.shift, state.shift)
				System.arraycopy(copy, state.shift, decoded, 0, length - state.shift)
			}

			// Builds a reversed copy, again relying on the reflective routine to advance
			// state.index for each character.
			if (reverse) {
				val reversed = CharArray(length)
				state.index = 0
				decodeStateY = (decodeStateX + 85) % 128
				while (state.index < length) {
					val position = state.index
					reversed[position] = decoded[length - position - 1]
					try {
						var method = ReflectionCache.lookup(794713868)
						if (method == null) {
							val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
							val packedPosition2 = ExpandableListView.getPackedPositionForChild(0, 0)
							method = ReflectionCache.load(
								1969 - (ViewConfiguration.getScrollBarSize() shr 8),
								(-1 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)).toChar(),
								(if (packedPosition2 < 0L) -1 else if (packedPosition2 == 0L) 0 else 1) + 20,
								-704912164,
								false,
								decodeString(0, 0, 0),
								arrayOf<Class<*>>(Any::class.java, Any::class.java)
							)
						}
						(method as Method).invoke(null, state, state)
					} catch (e: Throwable) {
						throw e.cause ?: e
					}
				}
				decodeStateX = (decodeStateY + 125) % 128
				decoded = reversed
			}

			// The result goes through the out-array rather than a return value, matching how every
			// caller reads slot 0.
			appendTo[0] = String(decoded)
		}

		// Decrypts packed string data with a 16-round Feistel block cipher keyed by keyTable.
		private fun decrypt(encrypted: IntArray, size: Int, appendTo: Array<Any?>) {
			// Each pair of ints is one 64-bit block of four 16-bit characters, so the output has
			// room for two characters per input int.
			val cipher = CipherState()
			val block = CharArray(4)
			val output = CharArray(encrypted.size * 2)
			// keyTable is passed entry by entry through a reflectively loaded transform; this
			// first pass is used below only for its length.
			var firstTable = keyTable
			if (firstTable != null) {
				decodeStateY = (decodeStateX + 67) % 128
				val tableLength = firstTable.size
				val decodedTable = IntArray(tableLength)
				var index = 0
				while (index < tableLength) {
					val parity = decodeStateX + 111
					decodeStateY = parity % 128
					if (parity % 2 == 0) {
						val entry = firstTable[index]
						val decodedEntry = try {
							var method = ReflectionCache.lookup(1195423100)
							if (method == null) {
								method = ReflectionCache.load(
									(ViewConfiguration.getScrollBarSize() shr 8) + 1168,
									(30809 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
									18 - (ViewConfiguration.getEdgeSlop() shr 16),
									-1109061972,
									false,
									decodeString(0, 0, 0x32),
									arrayOf<Class<*>>(Int::class.java)
								)
							}
							(method as Method).invoke(null, entry) as Int
						} catch (e: Throwable) {
							throw e.cause ?: e
						}
						decodedTable[index] = decodedEntry
						continue
					}
					val entry = firstTable[index]
					val decodedEntry = try {
						var method = ReflectionCache.lookup(1195423100)
						if (method == null) {
							method = ReflectionCache.load(
								View.getDefaultSize(0, 0) + 1168,
								(30809 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
								18 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
								-1109061972,
								false,
								decodeString(0, 0, 0x32),
								arrayOf<Class<*>>(Int::class.java)
							)
						}
						(method as Method).invoke(null, entry) as Int
					} catch (e: Throwable) {
						throw e.cause ?: e
					}
					decodedTable[index] = decodedEntry
					index++
				}
				firstTable = decodedTable
			}

			// The round table has the same length as keyTable and must hold at least 18 entries,
			// because the rounds use indices 0 to 17.
			val length = firstTable!!.size
			val table = IntArray(length)
			// The second transformed copy of keyTable supplies the values actually used as round
			// keys.
			var secondTable = keyTable
			if (secondTable != null) {
				val seed = (decodeStateX + 7) % 128
				decodeStateY = seed
				val tableLength = secondTable.size
				val decodedTable = IntArray(tableLength)
				decodeStateX = (seed + 31) % 128
				for (index in 0 until tableLength) {
					decodeStateX = (decodeStateY + 123) % 128
					val entry = secondTable[index]
					val decodedEntry = try {
						var method = ReflectionCache.lookup(1195423100)
						if (method == null) {
							method = ReflectionCache.load(
								Color.green(0) + 1168,
								(Color.rgb(0, 0, 0) + 16808025).toChar(),
								18 - KeyEvent.keyCodeFromString(""),
								-1109061972,
								false,
								decodeString(0, 0, 0x32),
								arrayOf<Class<*>>(Int::class.java)
							)
						}
						(method as Method).invoke(null, entry) as Int
					} catch (e: Throwable) {
						throw e.cause ?: e
					}
					decodedTable[index] = decodedEntry
				}
				secondTable = decodedTable
			}
			System.arraycopy(secondTable, 0, table, 0, length)

			cipher.index = 0
			// cipher.index is never advanced inside this loop itself; the reflective call at the
			// end of each block receives cipher and has to move it on.
			while (cipher.index < encrypted.size) {
				var position = cipher.index
				val word = encrypted[position]
				val char0 = (word shr 16).toChar()
				block[0] = char0
				val char1 = word.toChar()
				block[1] = char1
				val char2 = (encrypted[position + 1] shr 16).toChar()
				block[2] = char2
				position++
				val char3 = encrypted[position].toChar()
				block[3] = char3
				// The two words are split into four 16-bit characters and packed back into the
				// 32-bit left and right halves.
				cipher.left = (char0.code shl 16) + char1.code
				cipher.right = (char2.code shl 16) + char3.code
				// reverseTable is called once before the rounds of each block and once after them.
				CipherState.reverseTable(table)
				var round = 0
				// Each round XORs the left half with that round's key, passes it through
				// roundFunction, lets the reflective routine combine the result with the state,
				// and then swaps the halves.
				while (round < 16) {
					decodeStateX = (decodeStateY + 57) % 128
					cipher.left = cipher.left xor table[round]
					val mixed = CipherState.roundFunction(cipher.left)
					val next = try {
						var method = ReflectionCache.lookup(1608059311)
						if (method == null) {
							val scrollFriction = ViewConfiguration.getScrollFriction()
							method = ReflectionCache.load(
								1909 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
								(5394 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
								Color.rgb(0, 0, 0) + 16777236,
								-1518554497,
								false,
								decodeString(0, 0, 0x36),
								arrayOf<Class<*>>(Any::class.java, Int::class.java, Any::class.java, Any::class.java)
							)
						}
						(method as Method).invoke(null, cipher, mixed, cipher, cipher) as Int
					} catch (e: Throwable) {
						throw e.cause ?: e
					}
					cipher.left = cipher.right
					cipher.right = next
					round++
					decodeStateX = (decodeStateY + 49) % 128
				}
				// The swap from the last round is undone, and table[16] and table[17] are XORed
				// into the two halves.
				val left = cipher.left
				val right = cipher.right
				cipher.left = right
				cipher.right = left
				val newRight = left xor table[16]
				cipher.right = newRight
				val newLeft = right xor table[17]
				cipher.left = newLeft
				block[0] = (newLeft ushr 16).toChar()
				block[1] = newLeft.toChar()
				block[2] = (newRight ushr 16).toChar()
				block[3] = newRight.toChar()
				CipherState.reverseTable(table)
				val offset = cipher.index
				// Output position is 2 * cipher.index, which lines up when the index counts ints,
				// so each two-int block fills four characters.
				output[offset * 2] = block[0]
				output[offset * 2 + 1] = block[1]
				output[offset * 2 + 2] = block[2]
				output[offset * 2 + 3] = block[3]
				try {
					var method = ReflectionCache.lookup(1250143397)
					if (method == null) {
						method = ReflectionCache.load(
							1667 - KeyEvent.getDeadChar(0, 0),
							TextUtils.getCapsMode("", 0, 0).toChar(),
							27 - TextUtils.lastIndexOf("", '0', 0),
							-1339680907,
							false,
							decodeString(0, 0, 0x37),
							arrayOf<Class<*>>(Any::class.java, Any::class.java)
						)
					}
					(method as Method).invoke(null, cipher, cipher)
				} catch (e: Throwable) {
					throw e.cause ?: e
				}
			}
			// Only the first size characters are kept, so trailing characters in the last block
			// are dropped.
			appendTo[0] = String(output, 0, size)
		}
	}
}
