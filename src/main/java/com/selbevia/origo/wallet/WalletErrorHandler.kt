/*
 * Handles a failed wallet health check. onHealthCheckFailed first refreshes the shared timing
 * record that ReflectionCache locates. It then either asks the mobile-keys object to re-initiate
 * wallet provisioning at the reported end point or, when there is none, decodes a message,
 * refreshes the timing record a second time and shows the message on the activity; both paths end
 * by finishing the activity. The companion holds three byte tables filled with empty arrays at
 * class initialization, shared counters, and decoders that turn those tables, or a per-character
 * reflective cipher, into strings.
 */
package com.selbevia.origo.wallet

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse
import com.selbevia.origo.wallet.listener.OrigoWalletHealthCallback
import com.runtime.guard.CipherState
import com.runtime.guard.reflect.ClockMethods
import com.runtime.guard.reflect.ReflectionCache
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * activity has to be set before the callback fires, because every path that does not throw earlier
 * reaches finish through !! and throws NullPointerException on null.
 */
class WalletErrorHandler : OrigoWalletHealthCallback {

    @JvmField
    var activity: WalletSetupActivity? = null

    /**
     * Only endPoint decides between re-initiation and showing a message; the error response
     * parameter is not read.
     */
    override fun onHealthCheckFailed(origoEndpointSetupErrorResponse: OrigoEndpointSetupErrorResponse, endPoint: String?) {
        // Read the stored timing record and refresh it
        var timeField = ReflectionCache.lookup(86474412)
        // Same refresh as in WalletDataLoader: lookup returns the cached Field, and only on a miss
        // are resolve's arguments computed and the name decoded with decodeIntoSlot.
        if (timeField == null) {
            val offset = (ViewConfiguration.getTapTimeout() shr 16) + 961
            val maxVolume = AudioTrack.getMaxVolume()
            val length = 20 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
            val maxVolumeAgain = AudioTrack.getMaxVolume()
            val tag = (1 - (if (maxVolumeAgain > 0.0f) 1 else if (maxVolumeAgain == 0.0f) 0 else -1)).toChar()
            val seed: Byte = -1
            val zero = (seed + 1).toByte()
            val name = arrayOfNulls<Any>(1)
            // A scale of 0 makes decodeIntoSlot produce a one-byte name, so stringTableE is never
            // indexed here.
            decodeIntoSlot(zero, seed.toShort(), zero.toShort(), name)
            timeField = ReflectionCache.resolve(offset, length, tag, 872400752, name[0] as String, null)
        }
        val stored = (timeField as Field).get(null) as Array<Any?>?
        var now = 0L
        var timing: Array<Any?>? = null
        // A stored time later than the current ClockMethods reading is kept in a new record;
        // otherwise timing stays null and a record is fetched.
        if (stored != null) {
            val storedTime = (stored[0] as LongArray)[0]
            now = (ClockMethods.methods[0] as Method).invoke(null) as Long
            if (storedTime > now) {
                val times = LongArray(1)
                val built = arrayOf<Any?>(times, IntArray(1))
                times[0] = (stored[0] as LongArray)[0]
                // Slot 1 is seeded from this handler's inverted identity hash, mixed through b_2.B
                // and then one xorshift32 step.
                val inverted = System.identityHashCode(this).inv()
                val mixed = b_2.B(
                    (0xf53baa8f.toInt() or inverted).inv() or 0x440410 or (0xab91db62.toInt() or inverted).inv(), 184,
                    (((inverted or 0xabd5df72.toInt()).inv() or (0xf57fae9f.toInt() or inverted).inv()) * -184) - 219496267,
                    1930652459
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (built[1] as IntArray)[0] = folded xor (folded shl 5)
                timing = built
            }
        }
        if (timing == null) {
            // The modulus keeps the counter within 0..127.
            stateC = (stateD + 109) % 128
            val fetched = try {
                val args = arrayOf<Any?>(934190419)
                // The class name comes from decodeStringChunks and the method name from
                // stringTableF through decodeIntoSlotF. The method is static, takes one int and
                // returns the record array.
                val nameKey = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 26921
                val className = arrayOfNulls<Any>(1)
                decodeStringChunks("", nameKey, className)
                val timingClass = Class.forName((className[0] as String).intern())
                val table = stringTableF!!
                val first = table[5]
                val last = (-table[26]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeIntoSlotF(first.toShort(), first, last, methodName)
                timingClass.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                // Unwraps the InvocationTargetException from Method.invoke so callers see the
                // target's own exception.
                throw e.cause ?: e
            }
            timing = fetched
            now = (fetched[0] as LongArray)[0]
        }
        // Adds 4866 to now, so 20000 becomes 24866, and the record is then written back to the
        // static field.
        val updated = now + 4866L
        (timing[0] as LongArray)[0] = updated
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val offset = Color.green(0) + 961
            val length = ImageFormat.getBitsPerPixel(0) + 20
            val threadTime = SystemClock.currentThreadTimeMillis()
            val tag = ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 1).toChar()
            val seed: Byte = -1
            val zero = (seed + 1).toByte()
            val name = arrayOfNulls<Any>(1)
            decodeIntoSlot(zero, seed.toShort(), zero.toShort(), name)
            storeField = ReflectionCache.resolve(offset, length, tag, 872400752, name[0] as String, null)
        }
        (storeField as Field).set(null, timing)

        val setupActivity = activity
        // Local copies mean every later step uses the activity and end point as they were on
        // entry. A null or zero-length endPoint takes the message path.
        val reEntryEndpoint = endPoint

        // Re-initiate wallet provisioning for the card when a re-entry end point is available
        if (reEntryEndpoint != null && reEntryEndpoint.isNotEmpty()) {
            stateC = (stateD + 31) % 128
            stateD = (stateC + 23) % 128
            // The mobile-keys object is resolved from the copied activity. A null result throws
            // UninitializedPropertyAccessException before re-initiation is requested.
            val mobileKeys = WalletSetupActivity.resolveMobileKeys(
                314219457, -314219455, System.currentTimeMillis().toInt(), arrayOf<Any?>(setupActivity)
            ) ?: throw UninitializedPropertyAccessException("")
            mobileKeys.reInitiateWalletProvisioning(reEntryEndpoint)
        } else {
            stateD = (stateC + 117) % 128
            // The message is decoded from a key and interned here, but it is shown only after the
            // second timing refresh completes.
            val messageKey = TextUtils.lastIndexOf("", '0', 0) + 11634
            val decodedMessage = arrayOfNulls<Any>(1)
            decodeStringChunks("", messageKey, decodedMessage)
            val message = (decodedMessage[0] as String).intern()

            // The parity of this sum picks one of two ways to read the timing field, and only the
            // odd sum goes on to the refresh below.
            val branch = WalletSetupActivity.opaqueState + 101
            WalletSetupActivity.opaqueMirror = branch % 128
            val storedAgain: Array<Any?>?
            if (branch % 2 == 0) {
                var field = ReflectionCache.lookup(86474412)
                if (field == null) {
                    val offset = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 961
                    val length = 19 - View.getDefaultSize(0, 0)
                    val tag = ExpandableListView.getPackedPositionGroup(0L).toChar()
                    val zero: Byte = 0
                    val name = arrayOfNulls<Any>(1)
                    WalletSetupActivity.decodeFieldKey(zero, zero, zero, name)
                    field = ReflectionCache.resolve(offset, length, tag, 872400752, name[0] as String, null)
                }
                storedAgain = (field as Field).get(null) as Array<Any?>?
                // Always throws ArithmeticException
                val quotient = 64 / 0
            } else {
                var field = ReflectionCache.lookup(86474412)
                if (field == null) {
                    val minVolume = AudioTrack.getMinVolume()
                    val offset = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 961
                    val length = 19 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                    val tag = View.resolveSize(0, 0).toChar()
                    val zero: Byte = 0
                    val name = arrayOfNulls<Any>(1)
                    WalletSetupActivity.decodeFieldKey(zero, zero, zero, name)
                    field = ReflectionCache.resolve(offset, length, tag, 872400752, name[0] as String, null)
                }
                storedAgain = (field as Field).get(null) as Array<Any?>?
            }
            var nowAgain = 0L
            var timingAgain: Array<Any?>? = null
            // The second refresh seeds slot 1 from the wall-clock time instead of the identity
            // hash and adds 5031 instead of 4866.
            if (storedAgain != null) {
                val storedTime = (storedAgain[0] as LongArray)[0]
                // In this handler, only ClockMethods.methods[0] supplies the current time.
                nowAgain = (ClockMethods.methods[0] as Method).invoke(null) as Long
                if (storedTime > nowAgain) {
                    val times = LongArray(1)
                    val built = arrayOf<Any?>(times, IntArray(1))
                    times[0] = (storedAgain[0] as LongArray)[0]
                    val seed = System.currentTimeMillis().toInt()
                    val mixed = b_2.B(
                        (seed.inv() or 0x2cea6041).inv() or 0x1200198c, 191,
                        (((seed or 0x2cea6041).inv() or 0x324819cc) * 191) + 1581583383,
                        157266364
                    )
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    (built[1] as IntArray)[0] = folded xor (folded shl 5)
                    timingAgain = built
                }
            }
            if (timingAgain == null) {
                WalletSetupActivity.opaqueMirror = (WalletSetupActivity.opaqueState + 85) % 128
                // The class and method names here come from WalletSetupActivity's decoders and key
                // table. The call contract matches the first fetch: a static method taking one int
                // and returning the record array.
                val fetched = try {
                    val args = arrayOf<Any?>(157266364)
                    val nameOffset = (KeyEvent.getMaxKeyCode() shr 16) + 41
                    val nameKey = Drawable.resolveOpacity(0, 0).toChar()
                    val nameLength = (ViewConfiguration.getWindowTouchSlop() shr 8) + 586
                    val className = arrayOfNulls<Any>(1)
                    WalletSetupActivity.decodeClassName(nameOffset, nameKey, nameLength, className)
                    val timingClass = Class.forName((className[0] as String).intern())
                    val table = WalletSetupActivity.keyTable
                    val first = table[51]
                    val second = (WalletSetupActivity.keySeed.toInt() and 0x1f).toByte()
                    val third = table[5]
                    val methodName = arrayOfNulls<Any>(1)
                    WalletSetupActivity.decodeMethodName(first, second, third, methodName)
                    timingClass.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    // The same unwrapping applies here, so the target's exception, not the
                    // reflective wrapper, leaves the callback.
                    throw e.cause ?: e
                }
                timingAgain = fetched
                nowAgain = (fetched[0] as LongArray)[0]
            }
            // A now of 20000 stores 25031 before the record is written back.
            val updatedAgain = nowAgain + 5031L
            (timingAgain[0] as LongArray)[0] = updatedAgain
            var storeFieldAgain = ReflectionCache.lookup(86474412)
            if (storeFieldAgain == null) {
                val offset = 961 - (android.os.Process.myPid() shr 22)
                val length = -16777197 - Color.rgb(0, 0, 0)
                val tag = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                val zero: Byte = 0
                val name = arrayOfNulls<Any>(1)
                WalletSetupActivity.decodeFieldKey(zero, zero, zero, name)
                storeFieldAgain = ReflectionCache.resolve(offset, length, tag, 872400752, name[0] as String, null)
            }
            (storeFieldAgain as Field).set(null, timingAgain)
            // The message is shown only after the record is stored, and finish follows it.
            setupActivity!!.showMessage(message)
        }
        // Reached on both paths unless an exception escapes earlier.
        setupActivity!!.finish()
    }

    companion object {
        /**
         * Each table is read by one decoder: stringTableI by decodeString, stringTableE by
         * decodeIntoSlot and stringTableF by decodeIntoSlotF.
         */
        @JvmField
        var stringTableI: ByteArray? = null
        @JvmField
        var stringTableE: ByteArray? = null
        @JvmField
        var stringTableF: ByteArray? = null
        /**
         * stateA and stateB are read and rewritten by decodeStringChunks, and stateC and stateD by
         * onHealthCheckFailed. Each write takes its value modulo 128.
         */
        @JvmField
        var stateA = 0
        @JvmField
        var stateB = 1
        @JvmField
        var stateC = 0
        @JvmField
        var stateD = 1

        /**
         * Combined with a second constant in decodeStringChunks to form the mask applied to every
         * reflective result.
         */
        const val xorKey = -4890983904344910910L

        @JvmStatic
        fun initStringTableI() { stringTableI = ByteArray(0) }

        @JvmStatic
        fun initStringTableE() { stringTableE = ByteArray(0) }

        @JvmStatic
        fun initStringTableF() { stringTableF = ByteArray(0) }

        /**
         * Produces 1 - width * 3 bytes, so width 0 gives one byte and width -1 gives four. The
         * accumulator starts at 117 - height * 51, and each later byte adds stringTableI at index
         * baseX + 5, then baseX + 6 and so on, keeping the low 8 bits.
         */
        @JvmStatic
        fun decodeString(width: Short, height: Short, baseX: Int): String {
            var acc = 117 - height * 51
            val scaled = width * 3
            var key = baseX + 4
            val decoded = ByteArray(1 - scaled)
            val last = 0 - scaled
            val table = stringTableI
            var idx = 0
            if (table == null) {
                // With no table, the last index is added to the start value; only a one-byte
                // result then avoids reading the table.
                acc += last
            }
            while (true) {
                decoded[idx] = acc.toByte()
                val next = idx + 1
                if (idx == last) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                key++
                acc += table!![key]
                idx = next
            }
        }

        /**
         * Produces scale * 4 + 1 bytes, starting at 97 - py * 4, with each later byte subtracting
         * the next stringTableE entry. With scale 1, the five bytes read indexes px + 5 through px
         * + 8. The string goes into target[0] instead of being returned.
         */
        @JvmStatic
        fun decodeIntoSlot(scale: Byte, px: Short, py: Short, target: Array<Any?>) {
            var key = px + 4
            val len = scale * 4 + 1
            var acc = 97 - py * 4
            val decoded = ByteArray(len)
            val table = stringTableE
            var idx = 0
            if (table == null) {
                // With no table, the start value is reduced by the initial key px + 4.
                acc = -key + acc
            }
            while (true) {
                decoded[idx] = acc.toByte()
                if (++idx == len) {
                    target[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                key++
                acc = -table!![key] + acc
            }
        }

        /**
         * Produces 55 - lengthSeed * 54 bytes, so lengthSeed 1 gives one byte and 0 gives 55. The
         * accumulator starts at endX + 98, and each later byte adds stringTableF[pos] - 2, where
         * pos begins at 58 - startSeed * 54; a startSeed of 1 starts reading at index 4.
         */
        @JvmStatic
        fun decodeIntoSlotF(endX: Short, startSeed: Byte, lengthSeed: Byte, out: Array<Any?>) {
            var acc = endX + 98
            val len = 55 - lengthSeed * 54
            var pos = 57 - startSeed * 54
            val decoded = ByteArray(len)
            val table = stringTableF
            var idx = 0
            if (table == null) {
                // With no table, the start value gains pos - 2 before the first byte is written.
                acc = pos + acc - 2
            }
            while (true) {
                pos++
                val next = idx + 1
                decoded[idx] = acc.toByte()
                if (next == len) {
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                acc = acc + table!![pos] - 2
                idx = next
            }
        }

        /**
         * Each character's code is passed, with a CipherState keyed by group, to a reflectively
         * resolved static method. Its Long result is XORed with a fixed mask and buffered, and a
         * second resolved method then advances the state. A second pass resets the index and keeps
         * the low 16 bits of each buffered value as a char. An even stateA + 95 throws
         * NullPointerException before any of this runs.
         */
        @JvmStatic
        fun decodeStringChunks(input: String, group: Int, out: Array<Any?>) {
            val branch = stateA + 95
            stateB = branch % 128
            if (branch % 2 == 0) {
                input.toCharArray()
                throw NullPointerException()
            }
            val chars = input.toCharArray()
            val state = CipherState()
            // group becomes the cipher key. index starts at 0, and in this method only the
            // reflective advance call moves it.
            state.key = group
            val length = chars.size
            val decoded = LongArray(length)
            state.index = 0
            // Both loops end only when the advance method moves state.index past the last
            // character, because nothing else here changes it.
            try {
                // First pass: transform every character through the reflective cipher step
                while (state.index < chars.size) {
                    val index = state.index
                    stateA = (stateB + 31) % 128
                    val ch = chars[index]
                    // The read method is resolved once and then cached under its id. On a miss,
                    // resolve gets the parameter types int, Object, Object and a name produced by
                    // decodeString.
                    var readMethod = ReflectionCache.lookup(1170797338)
                    if (readMethod == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val offset = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 301
                        val len = 19 - View.resolveSizeAndState(0, 0, 0)
                        val tag = Color.alpha(0).toChar()
                        val zero: Byte = 0
                        val same = zero
                        readMethod = ReflectionCache.resolve(
                            offset, len, tag, 1930447558,
                            decodeString(zero.toShort(), same.toShort(), (same - 1).toByte().toInt()),
                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        )
                    }
                    // The same CipherState object fills both object parameters.
                    val value = (readMethod as Method).invoke(null, ch.code, state, state) as Long
                    decoded[index] = value xor (xorKey xor 0x76ef350f82177115L)
                    // The advance method also takes the state twice, and its return value is
                    // ignored.
                    var advanceMethod = ReflectionCache.lookup(-890715054)
                    if (advanceMethod == null) {
                        val elapsed = SystemClock.elapsedRealtime()
                        val offset = 1243 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)
                        val len = 19 - ImageFormat.getBitsPerPixel(0)
                        val tag = KeyEvent.normalizeMetaState(0).toChar()
                        val zero: Byte = 0
                        val one = (zero + 1).toByte()
                        advanceMethod = ReflectionCache.resolve(
                            offset, len, tag, -63930994,
                            decodeString(zero.toShort(), one.toShort(), (-one).toByte().toInt()),
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (advanceMethod as Method).invoke(null, state, state)
                }
                // Second pass: collect the transformed characters
                val result = CharArray(length)
                // The index is reset so the advance method walks the same indexes a second time.
                state.index = 0
                while (state.index < chars.size) {
                    val index = state.index
                    // toInt followed by toChar keeps the low 16 bits, so 0x10041 becomes 0x0041.
                    result[index] = decoded[index].toInt().toChar()
                    var advanceMethod = ReflectionCache.lookup(-890715054)
                    if (advanceMethod == null) {
                        val offset = 1242 - TextUtils.indexOf("", "")
                        val maxVolume = AudioTrack.getMaxVolume()
                        val len = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 19
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val tag = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
                        val zero: Byte = 0
                        val one = (zero + 1).toByte()
                        advanceMethod = ReflectionCache.resolve(
                            offset, len, tag, -63930994,
                            decodeString(zero.toShort(), one.toShort(), (-one).toByte().toInt()),
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (advanceMethod as Method).invoke(null, state, state)
                }
                // The output has one char per input char.
                out[0] = String(result)
            } catch (e: Throwable) {
                // Unwraps reflective failures from either pass into the target's own exception.
                throw e.cause ?: e
            }
        }

        /**
         * Runs once at class initialization, leaving each table an empty array rather than null.
         */
        init {
            initStringTableI()
            initStringTableF()
            initStringTableE()
        }
    }
}
