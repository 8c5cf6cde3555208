package com.assaabloy.mobilekeys.api.internal.eligibility

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.ApiConfiguration
import com.assaabloy.mobilekeys.api.ApplicationProperty
import com.assaabloy.mobilekeys.api.EndpointInfo
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.internal.session.credential.CredentialSource
import com.assaabloy.mobilekeys.api.internal.session2.EndpointContext
import com.assaabloy.mobilekeys.api.internal.session2.EndpointPropertyMapper
import com.assaabloy.mobilekeys.api.internal.session2.ProfileSynchronizer
import com.assaabloy.mobilekeys.common.closing.StateSerializer
import com.lorrivel.runtime.CharCursor3
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * Implements CredentialSource by comparing a checksum already held in the endpoint store with one
 * freshly computed from the endpoint info, the configuration and the supplied properties. On a
 * match it stores the serialized profile and reports APPLIED; otherwise it reports SKIPPED. Both
 * outcomes also remove one shared-preferences key, whose name is produced by decodeLookup.
 */
class PreferenceStateStore(private val context: Context,
                           private val sessionSource: EndpointContext,
                           private val properties: List<ApplicationProperty>
) : CredentialSource {

    /**
     * The preferences are opened before the activity check, so getPreferences runs even when the
     * result is SKIPPED.
     */
    override fun evaluate(): CredentialSource.CredentialResult {
        tick = (tock + 105) % 128
        val sharedPreferences: SharedPreferences = getPreferences(context)
        val endpointStore = sessionSource.getEndpointStore()
        // A store whose getProfileChecksum returns -1 fails isActive, so SKIPPED is returned and
        // neither the profile nor the preferences are changed.
        if (!isActive(endpointStore)) {
            val result = CredentialSource.CredentialResult.SKIPPED
            tock = (tick + 31) % 128
            return result
        }

        // The endpoint store is fetched again rather than reused, and this second instance is the
        // one syncState compares against.
        val endpointStore2 = sessionSource.getEndpointStore()
        return syncState(sharedPreferences, endpointStore2)
    }


    @SuppressLint("ApplySharedPref")
    private fun syncState(sharedPreferences: SharedPreferences, endpointStore: DeviceInfo): CredentialSource.CredentialResult {
        val endpointInfo: EndpointInfo = sessionSource.getEndpointInfo()
        val endpointStore2: DeviceInfo = sessionSource.getEndpointStore()
        val dispatchArgs = arrayOfNulls<Any>(1)
        dispatchArgs[0] = sessionSource
        // The configuration comes from EndpointContext.dispatchConfig with sessionSource as its
        // only argument. The result is cast to ApiConfiguration, so any other return type throws
        // ClassCastException here.
        val apiConfiguration: ApiConfiguration = EndpointContext.dispatchConfig(dispatchArgs, -986258700, 986258700, System.identityHashCode(sessionSource)) as ApiConfiguration
        val property = EndpointPropertyMapper.buildProperties(endpointInfo, endpointStore2, apiConfiguration, properties.toTypedArray())
        // This checksum is compared with the one the endpoint store already holds, and that
        // comparison picks the branch below.
        val checksum = ProfileSynchronizer.checksum(property)
        if (endpointStore.getProfileChecksum() == checksum) {
            tick = (tock + 103) % 128
            val serialized = StateSerializer.serialize(property, StateSerializer.SerializationFormat.STANDARD)
            // The serialized profile is written through yet another getEndpointStore call, not
            // through the endpointStore parameter.
            sessionSource.getEndpointStore().storeProfile(serialized)
            val edit = sharedPreferences.edit()
            val offset = ViewConfiguration.getScrollBarSize() shr 8
            val mask = (-1 - TextUtils.indexOf("", '0')).toChar()
            val array = arrayOfNulls<Any>(1)
            decodeLookup(offset, "", mask, "\u0000\u0000\u0000\u0000", "", array)
            // commit writes synchronously before the method returns, which is what the
            // ApplySharedPref suppression on this method covers. The key name is read from
            // array[0], which decodeLookup filled.
            edit.remove((array[0] as String).intern()).commit()
            return CredentialSource.CredentialResult.APPLIED
        }
        // The mismatch path also removes a decoded key, but the arguments passed to decodeLookup
        // differ from those on the match path.
        val edit = sharedPreferences.edit()
        val resolveSizeAndState = View.resolveSizeAndState(0, 0, 0)
        val mask = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
        val array = arrayOfNulls<Any>(1)
        decodeLookup(resolveSizeAndState, "", mask, "\u0000\u0000\u0000\u0000", "", array)
        edit.remove((array[0] as String).intern()).commit()
        val result = CredentialSource.CredentialResult.SKIPPED
        val next = tock + 87
        tick = next % 128
        // If tock + 87 is odd, the method throws NullPointerException instead of returning
        // SKIPPED. With tock at its initial value of 1, the sum is 88, so SKIPPED is returned.
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    companion object {
        /**
         * Byte table that decodeString walks; initLookupTable replaces it with an empty array.
         */
        @JvmStatic
        private var lookupTable: ByteArray? = null

        @JvmStatic
        private var lookupSeed = 0

        // Counters advanced alongside the real work
        @JvmStatic
        private var cursor = 0

        @JvmStatic
        private var cursorNext = 1

        @JvmStatic
        private var tick = 0

        @JvmStatic
        private var tock = 1

        /**
         * keyLong, keyInt and keyChar are each XORed with the same 64-bit constant inside
         * decodeLookup before being mixed into every output char.
         */
        @JvmStatic
        private var keyLong = -2053564941477159612L

        @JvmStatic
        private var keyInt = -468787900

        @JvmStatic
        private var keyChar = '\ucf41'

        /**
         * Runs once when the class loads, so the table is set before any decode can run.
         */
        init {
            initLookupTable()
        }

        @JvmStatic
        private fun isActive(endpointStore: DeviceInfo): Boolean {
            // Returns true only when the stored checksum differs from -1, and only that path
            // advances tick and tock.
            if (endpointStore.getProfileChecksum() != -1L) {
                tock = (tick + 99) % 128
                tick = (tock + 51) % 128
                return true
            }
            return false
        }

        @JvmStatic
        private fun getPreferences(context: Context): SharedPreferences {
            tick = (tock + 111) % 128
            val indexOf = TextUtils.indexOf("", "", 0, 0)
            val mask = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
            val array2 = arrayOfNulls<Any>(1)
            decodeLookup(indexOf, "", mask, "\u0000\u0000\u0000\u0000", "", array2)
            // Opens the preferences file named by the decoded string, using mode 0.
            val preferences: SharedPreferences = context.getSharedPreferences((array2[0] as String).intern(), 0)
            val next = tock + 105
            tick = next % 128
            // Throws NullPointerException when tock + 105 is odd. With tock equal to 1, the sum is
            // 106, which is even, so the preferences are returned.
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return preferences
        }

        // Builds the name of a reflectively resolved member from the lookup table
        @JvmStatic
        private fun decodeString(byte: Int, byte2: Byte, short: Byte): String {
            // The output has byte * 3 + 1 bytes. The running value starts at byte2 + 112, and the
            // table is read from index 4 - short * 2. When the table is null, the index and the
            // starting value are shifted first.
            val lookup = lookupTable
            var b = byte2 + 112
            var i = 4 - short * 2
            val size = byte * 3
            val array = ByteArray(size + 1)
            var i2 = 0
            if (lookup == null) {
                i++
                b = -b + size
            }
            while (true) {
                array[i2] = b.toByte()
                // Each byte is stored before this check, so the array's last slot is filled before
                // the return. With byte 0 the size is 0, so one byte is stored and the method
                // returns without reading the table.
                if (i2 == size) {
                    // Each byte becomes the low half of a char, with the high half set to 0.
                    return java.lang.String(array, 0).toString()
                }
                // Each step subtracts the next table byte from the running value, and that result
                // is the next byte stored.
                val b3 = lookup!![i]
                i2++
                i++
                b = -b3 + b
            }
        }

        // Decodes an obfuscated string and stores the result in os[0]
        @JvmStatic
        private fun decodeLookup(long: Int, int: String?, charSequence: Char, byteArray: String?, any: String?, os: Array<Any?>) {
            // Preconditions: any, byteArray and int must all be non-null, or the !! operators
            // throw NullPointerException. any needs at least one char for cs3[0], and byteArray
            // needs at least three for cs4[2].
            val cs = any?.toCharArray()
            val charArray2: CharArray?
            if (byteArray != null) {
                cursor = (cursorNext + 27) % 128
                charArray2 = byteArray.toCharArray()
            } else {
                charArray2 = null
            }
            val charArray4: CharArray?
            if (int != null) {
                cursorNext = (cursor + 97) % 128
                charArray4 = int.toCharArray()
                cursor = (cursorNext + 47) % 128
            } else {
                charArray4 = null
            }
            val charCursor = CharCursor3()
            val length = cs!!.size
            val cs3 = CharArray(length)
            val length1 = charArray2!!.size
            val cs4 = CharArray(length1)
            System.arraycopy(cs, 0, cs3, 0, length)
            System.arraycopy(charArray2, 0, cs4, 0, length1)
            // Working copies are taken first so the caller's strings are never changed. The first
            // state char is then XORed with charSequence, and the third key char is shifted by
            // long.
            cs3[0] = (cs3[0].code xor charSequence.code).toChar()
            cs4[2] = (cs4[2].code + long.toChar().code).toChar()
            val length2 = charArray4!!.size
            val cs5 = CharArray(length2)
            charCursor.charA = 0
            // One output char is produced per char of int, so the result has the same length as
            // int.
            while (charCursor.charA < length2) {
                cursor = (cursorNext + 101) % 128
                val intValue: Int = try {
                    // Each reflective target is looked up by id, resolved only when the lookup
                    // returns null, and then invoked statically with the cursor. The returned Int
                    // selects a slot in cs4.
                    var method = ReflectionCache.lookup(873914129)
                    if (method == null) {
                        val offset = TextUtils.getOffsetAfter("", 0) + 2173
                        val mask = (TextUtils.indexOf("", '0') + 1).toChar()
                        val count = 19 - TextUtils.getCapsMode("", 0, 0)
                        val b = lookupTable!!.size.toByte()
                        method = ReflectionCache.resolve(offset, mask, count, -827104063, false,
                                decodeString(0, b, (b - 4).toByte()), arrayOf<Class<*>>(Any::class.java))
                    }
                    (method as Method).invoke(null, charCursor) as Int
                } catch (e: Throwable) {
                    // Rethrows the cause so that the invoked method's own exception reaches the
                    // caller rather than the reflection wrapper.
                    throw e.cause ?: e
                }
                val intValue1: Int = try {
                    var method = ReflectionCache.lookup(-1039370225)
                    if (method == null) {
                        val offset = KeyEvent.normalizeMetaState(0) + 1335
                        val mask = (13446 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar()
                        val count = ViewConfiguration.getZoomControlsTimeout().sign + 18
                        method = ReflectionCache.resolve(offset, mask, count, 950649823, false,
                                decodeString(0, 0, 0), arrayOf<Class<*>>(Any::class.java))
                    }
                    (method as Method).invoke(null, charCursor) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The state char at charA % 4 is scaled and passed with a key char to the third
                // reflective call, which receives the cursor and works on it.
                val scaled = cs3[charCursor.charA % 4].code * 32718
                val keyPart = cs4[intValue]
                try {
                    var method = ReflectionCache.lookup(-1601527265)
                    if (method == null) {
                        val offset = 1950 - SystemClock.elapsedRealtimeNanos().sign
                        val mask = (ExpandableListView.getPackedPositionForGroup(0).sign + 48516).toChar()
                        val count = 20 - Color.argb(0, 0, 0, 0)
                        val name = decodeString(0, 2, 0)
                        method = ReflectionCache.resolve(offset, mask, count, 1513036239, false, name,
                                arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java))
                    }
                    (method as Method).invoke(null, charCursor, scaled, keyPart.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // A state char picked by the second index is scaled and combined with a key char
                // by the fourth reflective call, which returns the replacement stored into cs4.
                val scaled2 = cs3[intValue1].code * 32718
                val keyPart2 = cs4[intValue]
                val charValue: Char = try {
                    var method = ReflectionCache.lookup(-1818741584)
                    if (method == null) {
                        val offset = ExpandableListView.getPackedPositionForChild(0, 0).sign + 1568
                        val mask = (57245 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar()
                        val count = 27 - TextUtils.getOffsetBefore("", 0)
                        val name = decodeString(0, 1, 0)
                        method = ReflectionCache.resolve(offset, mask, count, 1765642080, false, name,
                                arrayOf<Class<*>>(Int::class.java, Int::class.java))
                    }
                    (method as Method).invoke(null, scaled2, keyPart2.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                cs4[intValue1] = charValue
                val current = charCursor.currentChar
                // The cursor's current char replaces the state slot, so later iterations see the
                // updated state.
                cs3[intValue1] = current
                val index = charCursor.charA
                // The output char is the current char XOR the input char XOR each key field after
                // its constant mask is removed, truncated to 16 bits.
                cs5[index] = (current.code.toLong() xor charArray4[index].code.toLong()
                        xor (keyLong xor 0xe3804590e40edd44uL.toLong())
                        xor (keyInt.toLong() xor 0xe3804590e40edd44uL.toLong()).toInt().toLong()
                        xor (keyChar.code.toLong() xor 0xe3804590e40edd44uL.toLong()).toInt().toChar().code.toLong()).toInt().toChar()
                // Advancing charA is the only step that moves the loop toward its end.
                charCursor.charA = index + 1
            }

            // The decoded text is returned through os[0] rather than as a return value, so callers
            // read and cast that slot.
            os[0] = String(cs5)
        }

        @JvmStatic
        fun initLookupTable() {
            lookupTable = byteArrayOf()
            lookupSeed = 188
        }
    }
}
