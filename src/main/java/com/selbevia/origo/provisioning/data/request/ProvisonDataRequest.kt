/*
 * Holds the request body for device provisioning as Gson-serialized private fields. Every
 * construction and every defaulted copy also updates a shared state kept in a static field found
 * through ReflectionCache. That state is a two-slot array: a one-element LongArray with a
 * timestamp and a one-element IntArray with a seed. Each update reads the stored state and keeps
 * it with a new xorshift seed when its time is ahead of the value from MethodTable.methods[0].
 * Otherwise it loads a new state by reflection. It then writes the timestamp plus a fixed step
 * back, using class, method and field names from the companion's table decoders.
 */
package com.selbevia.origo.provisioning.data.request

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.gson.annotations.SerializedName
import com.integrity.runtime.reflect.MethodTable
import com.integrity.runtime.reflect.ReflectionCache
import java.lang.reflect.Field
import java.lang.reflect.Method

class ProvisonDataRequest(
	applicationId: String,
	origoDeviceProperties: DeviceProperties,
	googleWallet: GoogleWallet,
	issuanceToken: String,
	metadata: List<String>,
	origoSdkProperties: OrigoSdkProperties,
	pushIdentifier: String,
	positioning: IdentityPositioning,
	seosTsm: SeosTsm
) {

	/**
	 * Runs before the property initializers below, so the state update happens before any field is
	 * assigned, and any exception here aborts construction.
	 */
	init {
		// Refreshes the shared integrity state (a timestamp and a derived seed) held in a reflected static field.
		var stateField = ReflectionCache.lookup(86474412)
		// The field is resolved only on a cache miss; the same cache key 86474412 is used here and
		// for the write at the end, so both touch one Field.
		if (stateField == null) {
			val fieldKey = (ViewConfiguration.getWindowTouchSlop() shr 8) + 961
			val fieldLength = TextUtils.indexOf("", "") + 19
			val minVolume = AudioTrack.getMinVolume()
			val fieldTag = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
			val zero: Byte = 0
			val lengthCode: Byte = zero
			val nameHolder = arrayOfNulls<Any>(1)
			decodeStringFromA(zero.toInt(), lengthCode, (lengthCode - 1).toByte().toInt(), nameHolder)
			stateField = ReflectionCache.resolve(fieldKey, fieldLength, fieldTag, 872400752, nameHolder[0] as String, null)
		}
		// The field is static, so get(null) reads it; a null value means nothing is stored yet and
		// sends control to the reflective loader below.
		val savedState = (stateField as Field).get(null) as Array<Any?>?
		var timestamp = 0L
		var freshState: Array<Any?>? = null
		if (savedState != null) {
			val savedTime = (savedState[0] as LongArray)[0]
			// Takes the current reference time from the first MethodTable entry; the stored state
			// is kept only when its time is strictly later, so equal times also reload.
			timestamp = (MethodTable.methods[0] as Method).invoke(null) as Long
			if (savedTime > timestamp) {
				val seeded = arrayOfNulls<Any>(2)
				val times = LongArray(1)
				seeded[0] = times
				seeded[1] = IntArray(1)
				times[0] = (savedState[0] as LongArray)[0]
				// The new seed starts from the wall-clock millis passed through b_2.B, then gets
				// one xorshift round (left 13, right 17, left 5), which maps any nonzero value to
				// a nonzero value.
				val timeBits = System.currentTimeMillis().toInt().inv() or 0x5befddff
				val mixed = androidx.camera.core.impl.b_2.B(timeBits, -828, (timeBits.inv() or 0x3429c0e) * -828 + 1182088217,
						-625194399)
				val shifted = mixed xor (mixed shl 13)
				val shiftedAgain = shifted xor (shifted ushr 17)
				(seeded[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
				freshState = seeded
			}
		}
		// Reached when nothing is stored or the stored time is not ahead; the loaded array becomes
		// the state and its own timestamp is the base for the update.
		val state = freshState ?: run {
			val loaded = try {
				val args = arrayOf<Any?>(915296865)
				val table = stringTableD
				val first = table!![26]
				val second = table[5]
				val third = table[20]
				val classHolder = arrayOfNulls<Any>(1)
				decodeStringFromD(first.toInt(), second, third, classHolder)
				// The class and method names are decoded from stringTableD at offsets read from
				// that same table; the method must be public, static and take one int, here
				// 915296865.
				val stateClass = Class.forName(classHolder[0] as String)
				val methodOffset = table[71]
				val methodSeed = (-table[26]).toByte()
				val methodHolder = arrayOfNulls<Any>(1)
				decodeStringFromD(methodOffset.toInt(), (methodOffset + 1).toByte(), methodSeed, methodHolder)
				stateClass.getMethod(methodHolder[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
			} catch (e: Throwable) {
				val cause = e.cause
				if (cause != null) {
					throw cause
				}
				throw e
			}
			timestamp = (loaded[0] as LongArray)[0]
			loaded
		}
		// Each construction moves the stored time forward: with a base timestamp of 1000 the slot
		// becomes 6036, in both the kept and the loaded case.
		val updated = timestamp + 5036L
		(state[0] as LongArray)[0] = updated
		// Repeats the cache lookup because the first resolution may have been skipped when a Field
		// was already cached.
		var targetField = ReflectionCache.lookup(86474412)
		if (targetField == null) {
			val fieldKey = 961 - Color.alpha(0)
			val fieldLength = 19 - (android.os.Process.myTid() shr 22)
			val fieldTag = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
			val zero: Byte = 0
			val lengthCode: Byte = zero
			val nameHolder = arrayOfNulls<Any>(1)
			decodeStringFromA(zero.toInt(), lengthCode, (lengthCode - 1).toByte().toInt(), nameHolder)
			targetField = ReflectionCache.resolve(fieldKey, fieldLength, fieldTag, 872400752, nameHolder[0] as String, null)
		}
		(targetField as Field).set(null, state)
	}

	/**
	 * Gson writes each property under its SerializedName, so the device properties go out as
	 * deviceProperties rather than the Kotlin name; with no getters here, serialization reads the
	 * private fields by reflection.
	 */
	@SerializedName("applicationId")
	private var applicationId: String = applicationId

	@SerializedName("deviceProperties")
	private var origoDeviceProperties: DeviceProperties = origoDeviceProperties

	@SerializedName("googleWallet")
	private var googleWallet: GoogleWallet = googleWallet

	@SerializedName("issuanceToken")
	private var issuanceToken: String = issuanceToken

	@SerializedName("metadata")
	private var metadata: List<String> = metadata

	@SerializedName("origoSdkProperties")
	private var origoSdkProperties: OrigoSdkProperties = origoSdkProperties

	@SerializedName("pushIdentifier")
	private var pushIdentifier: String = pushIdentifier

	@SerializedName("positioning")
	private var positioning: IdentityPositioning = positioning

	@SerializedName("seosTsm")
	private var seosTsm: SeosTsm = seosTsm

	/**
	 * Builds a fresh instance from all nine values, so every copy also runs the init block and
	 * advances the shared timestamp by 5036.
	 */
	fun copy(applicationId: String, origoDeviceProperties: DeviceProperties, googleWallet: GoogleWallet, issuanceToken: String,
			metadata: List<String>, origoSdkProperties: OrigoSdkProperties, pushIdentifier: String,
			positioning: IdentityPositioning, seosTsm: SeosTsm): ProvisonDataRequest =
		ProvisonDataRequest(applicationId, origoDeviceProperties, googleWallet, issuanceToken, metadata, origoSdkProperties,
				pushIdentifier, positioning, seosTsm)

	/**
	 * Its init block runs once, on first use of the companion, before any decoder reads a table or
	 * key.
	 */
	companion object {

		private var stringTableA: ByteArray? = null
		private var stringTableAKey: Int = 0

		private var stringTableC: ByteArray? = null
		private var stringTableCKey: Int = 0

		private var stringTableD: ByteArray? = null
		private var stringTableDKey: Int = 0

		// rotationSeed and counterHead are only reassigned modulo 128 of non-negative sums in
		// copy$default, so after any update they lie in 0 to 127.
		private var rotationIndex: Int = 0
		private var rotationBase: Int = 0
		private var counterHead: Int = 0
		private var rotationSeed: Int = 0

		private var charTable: CharArray? = null
		private var charKeyA: Char = '\u0000'
		private var charKeyB: Char = '\u0000'
		private var charKeyE: Char = '\u0000'
		private var charKeyC: Char = '\u0000'
		private var charKeyD: Char = '\u0000'

		// Sets tables before the keys and counters that follow; the tables start empty and the
		// char keys take fixed values.
		init {
			stringTableDKey = 0
			initStringTableC()
			rotationIndex = 0
			rotationBase = 1
			initStringTableD()
			initStringTableA()
			counterHead = 0
			rotationSeed = 1
			charTable = charArrayOf()
			charKeyA = '\u50d3'
			charKeyB = '\u136c'
			charKeyE = '\ubfbf'
			charKeyC = '\uf1c4'
			charKeyD = '\ub617'
		}

		// Decodes a string from stringTableC by running differences starting at the given offset.
		private fun decodeStringFromC(lengthCode: Int, offset: Short, seed: Int): String {
			// With lengthCode -3 the output is 1 + 12 = 13 bytes. After the first byte, each one
			// subtracts the next table entry from the running value. A missing table replaces the
			// start value with index minus length.
			var index = offset + 4
			var value = seed * 2 + 120
			val table = stringTableC
			val length = 1 - lengthCode * 4
			val out = ByteArray(length)
			var pos = 0
			if (table == null) {
				value = index + -length
			}
			while (true) {
				index++
				val next = pos + 1
				out[pos] = value.toByte()
				if (next == length) {
					// Each byte becomes a char whose high byte is 0, so values map to chars 0 to
					// 255 without a charset.
					return java.lang.String(out, 0).toString()
				}
				val delta = table!![index]
				pos = next
				value += -delta
			}
		}

		// A set bit in mask takes the request's current value and a clear bit takes the passed
		// argument. copy then builds the result. First, the shared state is updated as in the init
		// block but with a step of 4850.
		@JvmStatic
		fun `copy$default`(request: ProvisonDataRequest, applicationId: String?, deviceProperties: DeviceProperties?,
				googleWallet: GoogleWallet?, issuanceToken: String?, metadata: List<String>?,
				sdkProperties: OrigoSdkProperties?, pushIdentifier: String?, positioning: IdentityPositioning?,
				seosTsm: SeosTsm?, mask: Int, marker: Any?): ProvisonDataRequest {
			rotationSeed = (counterHead + 61) % 128
			var stateField = ReflectionCache.lookup(86474412)
			if (stateField == null) {
				val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
				// The sign of the packed group position, mapped to -1, 0 or 1, is added to 961 to
				// form the resolve key.
				val fieldKey = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 961
				val fieldLength = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 19
				val fieldTag = (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar()
				val zero: Byte = 0
				val lengthCode: Byte = zero
				val nameHolder = arrayOfNulls<Any>(1)
				decodeStringFromA(zero.toInt(), lengthCode, (lengthCode - 1).toByte().toInt(), nameHolder)
				stateField = ReflectionCache.resolve(fieldKey, fieldLength, fieldTag, 872400752, nameHolder[0] as String, null)
			}
			val savedState = (stateField as Field).get(null) as Array<Any?>?
			var timestamp = 0L
			var freshState: Array<Any?>? = null
			var step = 0
			if (savedState != null) {
				val savedTime = (savedState[0] as LongArray)[0]
				timestamp = (MethodTable.methods[0] as Method).invoke(null) as Long
				if (savedTime > timestamp) {
					val seeded = arrayOfNulls<Any>(2)
					val times = LongArray(1)
					seeded[0] = times
					val seeds = IntArray(1)
					seeded[1] = seeds
					times[0] = (savedState[0] as LongArray)[0]
					// This seed mixes mask into b_2.B's inputs instead of the clock, then applies
					// the same xorshift round as the init block.
					val mixed = androidx.camera.core.impl.b_2.B((0xe7f7bffa.toInt() or mask).inv(), -1504,
							((0xc672bbda.toInt() or mask).inv() or 0x21850420) * 1504 - 1158941731, 1846912498)
					val shifted = mixed xor (mixed shl 13)
					val shiftedAgain = shifted xor (shifted ushr 17)
					seeds[0] = shiftedAgain xor (shiftedAgain shl 5)
					step = counterHead + 45
					freshState = seeded
				}
			}
			val state = freshState ?: run {
				rotationSeed = (counterHead + 93) % 128
				val loaded = try {
					val args = arrayOf<Any?>(-1220060222)
					// The class name comes from decodeWithKey using a key and length computed
					// here; the method name still comes from stringTableD, and the int argument is
					// -1220060222.
					val length = PointF.length(0.0f, 0.0f)
					val key = ((if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 90).toByte()
					val keyLength = 41 - ExpandableListView.getPackedPositionType(0L)
					val classHolder = arrayOfNulls<Any>(1)
					decodeWithKey(key, keyLength, "",
							classHolder)
					val stateClass = Class.forName((classHolder[0] as String).intern())
					val table = stringTableD
					val methodOffset = table!![71]
					val methodSeed = table[25]
					val methodHolder = arrayOfNulls<Any>(1)
					decodeStringFromD(methodOffset.toInt(), (methodOffset + 1).toByte(), methodSeed, methodHolder)
					stateClass.getMethod(methodHolder[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
				} catch (e: Throwable) {
					val cause = e.cause
					if (cause != null) {
						throw cause
					}
					throw e
				}
				timestamp = (loaded[0] as LongArray)[0]
				step = counterHead + 69
				loaded
			}
			// Both branches set step, so rotationSeed becomes counterHead plus 45 or plus 69,
			// modulo 128; with counterHead 100 the load path gives 169 % 128 = 41.
			rotationSeed = step % 128
			(state[0] as LongArray)[0] = timestamp + 4850L
			var targetField = ReflectionCache.lookup(86474412)
			if (targetField == null) {
				val fieldKey = KeyEvent.getDeadChar(0, 0) + 961
				val fieldLength = 19 - View.getDefaultSize(0, 0)
				val fieldTag = TextUtils.indexOf("", "", 0).toChar()
				val zero: Byte = 0
				val lengthCode: Byte = zero
				val nameHolder = arrayOfNulls<Any>(1)
				decodeStringFromA(zero.toInt(), lengthCode, (lengthCode - 1).toByte().toInt(), nameHolder)
				targetField = ReflectionCache.resolve(fieldKey, fieldLength, fieldTag, 872400752, nameHolder[0] as String, null)
			}
			(targetField as Field).set(null, state)
			// Bits 1, 2 and 4 select applicationId, device properties and wallet; a null argument
			// with its bit clear fails at the !! in the final copy call.
			val selectedApplicationId = if ((mask and 1) != 0) request.applicationId else applicationId
			val selectedDeviceProperties = if ((mask and 2) != 0) request.origoDeviceProperties else deviceProperties
			val selectedGoogleWallet = if ((mask and 4) != 0) request.googleWallet else googleWallet
			val selectedIssuanceToken: String?
			if ((mask and 8) != 0) {
				val branch = rotationSeed + 51
				counterHead = branch % 128
				if (branch % 2 != 0) {
					val skippedToken = request.issuanceToken
					throw NullPointerException()
				}
				selectedIssuanceToken = request.issuanceToken
			} else {
				selectedIssuanceToken = issuanceToken
			}
			val selectedMetadata = if ((mask and 0x10) != 0) request.metadata else metadata
			val selectedSdkProperties = if ((mask and 0x20) != 0) request.origoSdkProperties else sdkProperties
			val selectedPushIdentifier: String?
			if ((mask and 0x40) != 0) {
				counterHead = (rotationSeed + 111) % 128
				val branch = counterHead
				selectedPushIdentifier = request.pushIdentifier
				rotationSeed = (branch + 21) % 128
			} else {
				selectedPushIdentifier = pushIdentifier
			}
			// Derives the positioning bit of the mask from the integrity seed.
			val seed = (state[1] as IntArray)[0]
			val square = seed * seed
			val firstProduct = -(999213310 * seed)
			val firstSum = ((square or firstProduct) shl 1) - (square xor firstProduct)
			val secondProduct = -(seed * 771351456)
			val mixed = (firstSum xor secondProduct) + ((secondProduct and firstSum) shl 1) - -1578183777
			val shifted25 = mixed shr 25
			val part25 = ((shifted25 and 0xfe.inv()) + (shifted25 or 0xffffff01.toInt())) / 128
			val bumped = ((part25 or 1) shl 1) - (part25 xor 1)
			val shifted26 = mixed shr 26
			val part26 = ((shifted26 and 0x7e.inv()) + (shifted26 or 0xffffff81.toInt())) / 64
			val folded = -(((part26 and 1) + (part26 or 1)) xor (((mixed or bumped) shl 1) - (bumped xor mixed)))
			val adjusted = ((folded or 1) shl 1) - (folded xor 1)
			val topPart = ((adjusted shr 25) - 255) / 128
			val bumpedTop = (topPart and 1) + (topPart or 1)
			// No literal bit is tested: 153600 is divided by a value computed from the seed times
			// 1200, and the quotient is ANDed with mask.
			val selectedPositioning = if ((mask and (153600 / ((-((bumpedTop and 1) + (1 or bumpedTop)) and adjusted) * 1200))) != 0)
				request.positioning else positioning
			val selectedSeosTsm: SeosTsm?
			if ((mask and 0x100) != 0) {
				val branch = counterHead + 119
				rotationSeed = branch % 128
				if (branch % 2 == 0) {
					val skippedTsm = request.seosTsm
					throw NullPointerException()
				}
				selectedSeosTsm = request.seosTsm
			} else {
				selectedSeosTsm = seosTsm
			}
			// copy constructs a new object, whose init block updates the shared state a second
			// time after the 4850 step above.
			return request.copy(selectedApplicationId!!, selectedDeviceProperties!!, selectedGoogleWallet!!,
					selectedIssuanceToken!!, selectedMetadata!!, selectedSdkProperties!!, selectedPushIdentifier!!,
					selectedPositioning!!, selectedSeosTsm!!)
		}

		// Decodes a string from stringTableA by running sums starting at the given offset.
		private fun decodeStringFromA(seed: Int, lengthCode: Byte, offset: Int, result: Array<Any?>) {
			// Output length is 1 - 2 * lengthCode, so lengthCode -2 gives 5 bytes. Between bytes
			// the next table entry is added to the running value, and the loop stops when pos
			// reaches the last index. A missing table adds index to the start value.
			val doubled = lengthCode * 2
			var value = 97 - seed * 2
			var index = offset + 4
			val table = stringTableA
			val out = ByteArray(1 - doubled)
			val last = 0 - doubled
			var pos = 0
			if (table == null) {
				value += index
			}
			while (true) {
				out[pos] = value.toByte()
				index++
				if (pos == last) {
					result[0] = java.lang.String(out, 0).toString()
					return
				}
				pos++
				value += table!![index]
			}
		}

		// Decodes a string from stringTableD by running sums (each step minus 2) starting at the given offset.
		private fun decodeStringFromD(offset: Int, lengthCode: Byte, seed: Byte, result: Array<Any?>) {
			val table = stringTableD
			// Output holds 55 - lengthCode bytes, for example 45 when lengthCode is 10. Each step
			// adds the next entry and subtracts 2. The first entry read is at offset + 5, because
			// index is bumped before use.
			var value = 101 - seed
			var index = offset + 4
			val out = ByteArray(55 - lengthCode)
			val last = 54 - lengthCode
			var pos = 0
			if (table == null) {
				value = value + index - 2
			}
			while (true) {
				index++
				out[pos] = value.toByte()
				if (pos == last) {
					result[0] = java.lang.String(out, 0).toString()
					return
				}
				pos++
				value = value + table!![index] - 2
			}
		}

		// Each init function sets one table and its key; the companion init calls them in the
		// order C, D, A.
		@JvmStatic
		fun initStringTableA() {
			stringTableA = byteArrayOf()
			stringTableAKey = 206
		}

		@JvmStatic
		fun initStringTableD() {
			stringTableD = byteArrayOf()
			stringTableDKey = 43
		}

		@JvmStatic
		fun initStringTableC() {
			stringTableC = byteArrayOf()
			stringTableCKey = 196
		}
	}
}
