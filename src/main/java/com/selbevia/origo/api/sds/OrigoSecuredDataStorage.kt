package com.selbevia.origo.api.sds

import android.content.SharedPreferences
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import androidx.security.crypto.EncryptedSharedPreferences
import com.selbevia.origo.api.sds.internal.SdsClient
import com.shield.core.cache.ClockMethods
import com.shield.core.cache.FieldCache
import java.lang.reflect.Field
import java.lang.reflect.Method
import org.slf4j.Logger

/**
 * Instances carry an encrypted preferences handle, its editor and two name strings. The companion
 * holds the shared client and instance, lookup tables, and two counters that getClient and
 * getInstance step before returning.
 */
class OrigoSecuredDataStorage {
	@JvmField
	var encryptedPrefs: EncryptedSharedPreferences? = null
	@JvmField
	var prefsEditor: SharedPreferences.Editor? = null
	@JvmField
	val prefsName: String
	@JvmField
	val storageKey: String

	/**
	 * counter and baseIndex are only ever set from each other through "% 128". As long as they
	 * start non-negative, they stay within 0..127.
	 */
	companion object {
		@JvmField
		var client: SdsClient? = null
		/**
		 * charTable and indexTable are lateinit and stay unset until initCharTable runs, so
		 * reading either earlier throws UninitializedPropertyAccessException; charKey instead
		 * starts as the null character.
		 */
		lateinit var charTable: CharArray
		@JvmField
		var charKey: Char = '\u0000'
		lateinit var indexTable: IntArray
		@JvmField
		val nameTable: ByteArray
		@JvmField
		var auxCounter = 0
		@JvmField
		var counter = 0
		@JvmField
		var baseIndex = 0
		@JvmField
		val logger: Logger
		@JvmField
		val instance: OrigoSecuredDataStorage

		// Refreshes the cached timestamp state before handing out the client.
		@JvmStatic
		fun getClient(): SdsClient? {
			// baseIndex is derived from counter; for example, counter 100 gives (100 + 71) % 128 =
			// 43.
			baseIndex = (counter + 71) % 128
			// The cached Field is looked up under a fixed id. Only on a miss is it resolved from a
			// name filled in by decodeFieldName, together with a key triple computed from platform
			// calls with fixed inputs.
			var stateField = FieldCache.lookup(86474412)
			if (stateField == null) {
				val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
				// The sign of the elapsed-realtime reading picks the id: positive gives 961, zero
				// gives 962, negative gives 963.
				val fieldId = 962 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)
				val fieldGroup = 19 - View.resolveSizeAndState(0, 0, 0)
				val fieldKey = KeyEvent.normalizeMetaState(0).toChar()
				val seed: Byte = 0
				val decoded = arrayOfNulls<Any>(1)
				decodeFieldName(seed, seed.toInt(), seed.toShort(), decoded)
				stateField = FieldCache.resolve(fieldId, fieldGroup, fieldKey, 872400752, decoded[0] as String, null)
			}
			@Suppress("UNCHECKED_CAST")
			val previous = (stateField as Field).get(null) as Array<Any?>?
			var longValue = 0L
			var state: Array<Any?>? = null
			if (previous != null) {
				// counter advances here, and the parity of next chooses the clock method. For
				// example, baseIndex 43 gives next 66, which is even, so methods[0] supplies
				// longValue.
				val next = baseIndex + 23
				counter = next % 128
				val stored = (previous[0] as LongArray)[0]
				longValue = if (next % 2 != 0) {
					(ClockMethods.methods[1] as Method).invoke(null) as Long
				} else {
					(ClockMethods.methods[0] as Method).invoke(null) as Long
				}
				// A fresh state array is built only when the stored timestamp is ahead of the
				// clock reading. It copies that timestamp and fills slot 1 with a mixed value.
				// Otherwise state stays null and the fallback below fetches one.
				if (stored > longValue) {
					val timestamp = LongArray(1)
					state = arrayOf<Any?>(timestamp, IntArray(1))
					timestamp[0] = (previous[0] as LongArray)[0]
					val now = System.currentTimeMillis().toInt()
					val inverted = now.inv()
					val mixed = b_2.B(
						(now or 0xd9102d0e.toInt()).inv() or 0xc1100802.toInt(), 49,
						((inverted or 0xc7bd58e3.toInt()).inv() or 0xd9102d0e.toInt() or (0x3842a71c or now).inv()) * -49
								+ (((0xd9102d0e.toInt() or inverted).inv() or 0x6ad50e1) * 98 + 1009104423), -692679901
					)
					// Three xor-shift steps, by 13, 17 and 5 bits, scramble the value returned by
					// b_2.B before it lands in slot 1.
					val shifted = mixed xor (mixed shl 13)
					val shiftedTwice = shifted xor (shifted ushr 17)
					(state[1] as IntArray)[0] = shiftedTwice xor (shiftedTwice shl 5)
				}
			}
			// Without a freshly built state, one is obtained by reflection. A class and a static
			// method taking one int are named through decodeReflectName, using parameters read
			// from nameTable, and the method is invoked with a fixed int. Its timestamp becomes
			// longValue.
			val current: Array<Any?> = state ?: run {
				@Suppress("UNCHECKED_CAST")
				val fetched = try {
					val args = arrayOf<Any?>(-692679901)
					val table = nameTable
					val decodeShort = (-table[54]).toShort()
					val decodeInt = table[26]
					val decodeByte = (-table[135]).toByte()
					val className = arrayOfNulls<Any>(1)
					decodeReflectName(decodeByte, decodeInt.toInt(), decodeShort, className)
					val holder = Class.forName(className[0] as String)
					val methodShort = (-table[54]).toShort()
					val methodInt = table[5]
					val methodName = arrayOfNulls<Any>(1)
					decodeReflectName((methodInt.toInt() or 0x36).toByte(), methodInt.toInt(), methodShort, methodName)
					holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
				} catch (e: Throwable) {
					val cause = e.cause
					if (cause != null) {
						throw cause
					}
					throw e
				}
				longValue = (fetched[0] as LongArray)[0]
				fetched
			}
			// Slot 0 becomes longValue plus 4993. On the rebuilt path longValue is the clock
			// reading, so a reading of 1,000,000 stores 1,004,993. On the fetched path the step is
			// added to the fetched timestamp.
			val updated = longValue + 4993L
			(current[0] as LongArray)[0] = updated
			// The field is looked up again rather than reused, with a separately computed key
			// triple on a miss. The state is then written back, so the next call compares against
			// the new timestamp.
			var stateFieldAgain = FieldCache.lookup(86474412)
			if (stateFieldAgain == null) {
				val scrollFriction = ViewConfiguration.getScrollFriction()
				val fieldId = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 960
				val fieldGroup = 19 - (KeyEvent.getMaxKeyCode() shr 16)
				val fieldKey = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
				val seed: Byte = 0
				val decoded = arrayOfNulls<Any>(1)
				decodeFieldName(seed, seed.toInt(), seed.toShort(), decoded)
				stateFieldAgain = FieldCache.resolve(fieldId, fieldGroup, fieldKey, 872400752, decoded[0] as String, null)
			}
			(stateFieldAgain as Field).set(null, current)
			// client is nullable and is returned as it stands once the state update has completed.
			return client
		}

		// Refreshes the cached timestamp state before handing out the shared instance.
		@JvmStatic
		fun getInstance(): OrigoSecuredDataStorage {
			// getInstance follows the same read, compare, rebuild-or-fetch and write-back sequence
			// as getClient. It always uses clock method 0, adds a step of 4860, and uses its own
			// mixing constants and reflection parameters.
			var stateField = FieldCache.lookup(86474412)
			if (stateField == null) {
				// A process id below 4,194,304 shifts to 0, giving fieldId 961.
				val fieldId = 961 - (android.os.Process.myPid() shr 22)
				val fieldGroup = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 19
				val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
				val fieldKey = (1 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar()
				val seed: Byte = 0
				val decoded = arrayOfNulls<Any>(1)
				decodeFieldName(seed, seed.toInt(), seed.toShort(), decoded)
				stateField = FieldCache.resolve(fieldId, fieldGroup, fieldKey, 872400752, decoded[0] as String, null)
			}
			@Suppress("UNCHECKED_CAST")
			val previous = (stateField as Field).get(null) as Array<Any?>?
			var longValue = 0L
			var state: Array<Any?>? = null
			if (previous != null) {
				val stored = (previous[0] as LongArray)[0]
				longValue = (ClockMethods.methods[0] as Method).invoke(null) as Long
				if (stored > longValue) {
					val timestamp = LongArray(1)
					state = arrayOf<Any?>(timestamp, IntArray(1))
					timestamp[0] = (previous[0] as LongArray)[0]
					val now = System.currentTimeMillis().toInt()
					val inverted = now.inv()
					val mixed = b_2.B(
						(now or 0x5d9f77fd).inv() or ((0xaa649d63.toInt() or inverted).inv() or 0x1930210),
						676, ((0x9971771 or inverted).inv() or 0x5408608c) * 676 + ((0xabf79f73.toInt() or now) * -676 - 1545864063),
						755666541
					)
					val shifted = mixed xor (mixed shl 13)
					val shiftedTwice = shifted xor (shifted ushr 17)
					(state[1] as IntArray)[0] = shiftedTwice xor (shiftedTwice shl 5)
					// baseIndex is set in both branches, using 39 on the rebuilt path and 81 on
					// the fetched path. counter is then derived from it at the end.
					baseIndex = (counter + 39) % 128
				}
			}
			val current: Array<Any?> = state ?: run {
				baseIndex = (counter + 81) % 128
				@Suppress("UNCHECKED_CAST")
				val fetched = try {
					val args = arrayOf<Any?>(755666541)
					val table = nameTable
					val decodeInt = table[26]
					val className = arrayOfNulls<Any>(1)
					decodeReflectName(28.toByte(), decodeInt.toInt(), 32.toShort(), className)
					val holder = Class.forName(className[0] as String)
					val methodShort = (table[35] - 1).toShort()
					val methodInt = table[9]
					val methodByte = (table[89] + 1).toByte()
					val methodName = arrayOfNulls<Any>(1)
					decodeReflectName(methodByte, methodInt.toInt(), methodShort, methodName)
					holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
				} catch (e: Throwable) {
					val cause = e.cause
					if (cause != null) {
						throw cause
					}
					throw e
				}
				longValue = (fetched[0] as LongArray)[0]
				fetched
			}
			val updated = longValue + 4860L
			(current[0] as LongArray)[0] = updated
			var stateFieldAgain = FieldCache.lookup(86474412)
			if (stateFieldAgain == null) {
				val fieldId = ExpandableListView.getPackedPositionChild(0L) + 962
				val fieldGroup = 19 - View.MeasureSpec.getMode(0)
				val fieldKey = (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()
				val seed: Byte = 0
				val decoded = arrayOfNulls<Any>(1)
				decodeFieldName(seed, seed.toInt(), seed.toShort(), decoded)
				stateFieldAgain = FieldCache.resolve(fieldId, fieldGroup, fieldKey, 872400752, decoded[0] as String, null)
			}
			(stateFieldAgain as Field).set(null, current)
			// For example, counter 10 on the rebuilt path gives baseIndex 49, and then counter (49
			// + 91) % 128 = 12.
			counter = (baseIndex + 91) % 128
			return instance
		}

		/**
		 * initCharTable fills charTable, charKey and indexTable in one step. It must run before
		 * anything reads the two lateinit tables.
		 */
		@JvmStatic
		fun initCharTable() {
			charTable = charArrayOf('\u653b', '\u6500', '\u6514', '\u6523', '\u6537', '\u6520', '\u652c', '\u6574', '\u652b',
				'\u6512', '\u650a', '\u6538', '\u652a', '\u650d', '\u652e', '\u6532', '\u652f', '\u6524', '\u6515',
				'\u6519', '\u656f', '\u653c', '\u653a', '\u6565', '\u6531', '\u653d', '\u650e', '\u6508', '\u6516',
				'\u6518', '\u651c', '\u653f', '\u6572', '\u6528', '\u6522', '\u6509', '\u650b', '\u6539', '\u6561',
				'\u6526', '\u6525', '\u651a', '\u653e', '\u6533', '\u6517', '\u652d', '\u650c', '\u6505', '\u6575')
			charKey = '\u50dc'
			indexTable = intArrayOf(-136253739,651643597,354755608,89899672,-1985098162,1876743874,1832434038,
				901880577,-1298331733,-256993849,-17206608,48880662,804269419,-1067700168,1330013933,-1350229155,-213040895,-127559269)
		}
	}
}
