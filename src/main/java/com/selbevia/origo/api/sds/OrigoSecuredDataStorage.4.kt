/*
 * Wraps encrypted shared preferences for string lookups. The instance holds the preferences and an
 * editor, and the companion holds a client, lookup tables, counter and seed pairs, and the logger.
 * The nested Bootstrap scope does the reads. retrieveValue resolves a static field through
 * MemberCache, reuses or creates a two-slot record of a time and a seed, and stores that record
 * back in the field. It then logs a debug line built around the key and reads the string from the
 * preferences. Messages and member names are decoded at run time by helper calls.
 */
package com.selbevia.origo.api.sds

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import androidx.camera.core.impl.b_2
import androidx.security.crypto.EncryptedSharedPreferences
import com.guard.runtime.reflect.MemberCache
import com.guard.runtime.reflect.MethodTable
import com.selbevia.origo.api.sds.internal.SdsClient
import decoder.StringDecoder
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.slf4j.Logger

/**
 * A class for storing secure objects inside an encrypted shared preferences.
 */
class OrigoSecuredDataStorage {
    /**
     * Null until assigned; getPreferences throws while it is still null.
     */
    @JvmField
    var preferences: EncryptedSharedPreferences? = null

    @JvmField
    var editor: SharedPreferences.Editor? = null

    @JvmField
    val prefsName: String

    @JvmField
    val keyPrefix: String

    /**
     * Returns the encrypted preferences, or fails when they have not been created.
     */
    fun getPreferences(): EncryptedSharedPreferences {
        // Reads the field once into a local, so the null check and the return see the same value.
        val current = preferences
        if (current != null) {
            return current
        }
        // The exception message is decoded from an empty code array and a computed length into a
        // one-slot holder, then interned.
        val codes = IntArray(0)
        // indexOf on an empty string finds nothing and returns -1, so length is 101.
        val length = 100 - TextUtils.indexOf("", '0', 0, 0)
        val decoded = arrayOfNulls<Any>(1)
        decodeIntString(codes, length, decoded)
        val message = (decoded[0] as String).intern()
        throw IllegalStateException(message)
    }

    /**
     * Static state shared by every instance; retrieveValue reads the logger from here.
     */
    companion object {
        @JvmField
        var client: SdsClient? = null

        @JvmField
        var charTable: CharArray? = null

        @JvmField
        var charKey: Char = '\u0000'

        @JvmField
        var intTable: IntArray? = null

        @JvmField
        val byteTable: ByteArray? = null

        @JvmField
        var stateCounter: Int = 0

        @JvmField
        var stateSeed: Int = 0

        @JvmField
        var tableCounter: Int = 0

        @JvmField
        var tableSeed: Int = 0

        @JvmField
        val logger: Logger
    }

    /**
     * Its companion holds the byte tables and the flowState and flowSeed pair that retrieveValue
     * updates.
     */
    class Bootstrap : CoroutineScope {
        companion object {
            @JvmField
            val auxBytes: ByteArray? = null

            @JvmField
            val nameBytes: ByteArray? = null

            @JvmField
            val nameOffset: Int

            @JvmField
            val decodeBytes: ByteArray?

            @JvmField
            var decodeState: Int

            @JvmField
            var decodeSeed: Int

            @JvmField
            var flowState: Int

            @JvmField
            var flowSeed: Int

            @JvmField
            val keyChars: CharArray

            @JvmField
            val firstKeyChar: Char

            @JvmField
            val secondKeyChar: Char

            @JvmField
            val thirdKeyChar: Char

            @JvmField
            val fourthKeyChar: Char

            /**
             * prepareState runs before decodeState and decodeSeed are set, and prepareKeys and
             * prepareTables run before flowState and flowSeed are set, so those four fields end at
             * 0, 1, 0 and 1 whatever the helpers wrote to them.
             */
            init {
                nameOffset = 0
                decodeBytes = null
                prepareState()
                decodeState = 0
                decodeSeed = 1
                prepareKeys()
                prepareTables()
                flowState = 0
                flowSeed = 1
                keyChars = charArrayOf()
                firstKeyChar = '\u7976'
                secondKeyChar = '\u1e9b'
                thirdKeyChar = '\udbba'
                fourthKeyChar = '\u30a9'
            }

            /**
             * Decodes a string from the byte table, one byte per character.
             */
            @JvmStatic
            fun decodeString(length: Byte, shift: Int, offset: Int): String {
                // The first output byte is 120 minus shift, and each later byte subtracts the next
                // table byte from the running value.
                var current = 120 - shift
                var position = 3 - offset * 3
                val doubled = length * 2
                // For example, length -3 gives doubled -6, so the array has seven bytes and the
                // loop fills indices 0 through 6.
                val bytes = ByteArray(1 - doubled)
                val last = 0 - doubled
                val table = decodeBytes
                var index = 0
                if (table == null) {
                    current = -current + last
                }
                while (true) {
                    bytes[index] = current.toByte()
                    // position is advanced before it is read, so the first table byte used is at 4
                    // minus three times offset.
                    position++
                    if (index == last) {
                        // Each byte becomes one char with a zero high byte.
                        return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                    }
                    index++
                    current = -table!![position] + current
                }
            }

            /**
             * Retrieve a value from the storage by key.
             * @param key the object key.
             * @param defaultValue the value returned when the key is absent.
             */
            @JvmStatic
            fun retrieveValue(key: String, defaultValue: String): String? {
                // flowState keeps the sum modulo 128, and the sum's parity picks the branch; with
                // flowSeed 1 the sum is 92, which is even, so control goes past the if.
                val step = flowSeed + 91
                flowState = step % 128
                if (step % 2 != 0) {
                    var oddField = MemberCache.lookup(86474412)
                    if (oddField == null) {
                        val first = TextUtils.indexOf("", '0', 0, 0) + 962
                        val second = 19 - Color.red(0)
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val marker = ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar()
                        val minusOne: Byte = -1
                        val zero = (minusOne + 1).toByte()
                        val fieldName = arrayOfNulls<Any>(1)
                        decodeShortString(minusOne.toShort(), zero.toInt(), zero, fieldName)
                        oddField = MemberCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
                    }
                    (oddField as Field).get(null) as Array<*>?
                    throw NullPointerException()
                }
                // MemberCache caches the field under a fixed id. On a miss it resolves the field
                // from a decoded name plus values from platform calls. Here Color.argb of all
                // zeros is 0, so second is 19, and getDefaultSize(0, 0) gives a zero marker.
                var recordField = MemberCache.lookup(86474412)
                if (recordField == null) {
                    val first = 961 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                    val second = 19 - Color.argb(0, 0, 0, 0)
                    val marker = View.getDefaultSize(0, 0).toChar()
                    val minusOne: Byte = -1
                    val zero = (minusOne + 1).toByte()
                    val fieldName = arrayOfNulls<Any>(1)
                    decodeShortString(minusOne.toShort(), zero.toInt(), zero, fieldName)
                    recordField = MemberCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
                }
                // Slot 0 of the record is a one-element LongArray holding a time, and slot 1 is a
                // one-element IntArray holding a seed; null means no record exists yet.
                val stored = (recordField as Field).get(null) as Array<Any?>?
                var timestamp = 0L
                var record: Array<Any?>? = null
                if (stored != null) {
                    val storedTime = (stored[0] as LongArray)[0]
                    // The current time comes from invoking the first MethodTable entry statically;
                    // a stored record is reused only when its time is later than that.
                    timestamp = (MethodTable.entries[0] as Method).invoke(null) as Long
                    if (storedTime > timestamp) {
                        // Reuse the stored time and derive a new mixing seed from the clock.
                        val fresh = arrayOfNulls<Any>(2)
                        val times = LongArray(1)
                        fresh[0] = times
                        fresh[1] = IntArray(1)
                        times[0] = (stored[0] as LongArray)[0]
                        // The seed mixes the inverted clock with a constant through b_2.B, then
                        // applies the xorshift steps of 13, 17 and 5.
                        val clockBits = System.currentTimeMillis().toInt().inv() or 0x5df277ff
                        val blended = b_2.B(clockBits, -828, (clockBits.inv() or 0x140020e) * -828 + 1182088217,
                                -780515788)
                        val shifted = blended xor (blended shl 13)
                        val folded = shifted xor (shifted ushr 17)
                        (fresh[1] as IntArray)[0] = folded xor (folded shl 5)
                        record = fresh
                    }
                }
                // Without a reusable record, a new one comes from a static method that takes an
                // int, called with a fixed argument. The class and method names are decoded from
                // nameBytes, and the returned time becomes the base.
                if (record == null) {
                    flowState = (flowSeed + 41) % 128
                    record = try {
                        val args = arrayOf<Any?>(-1380555212)
                        val table = nameBytes
                        val classKey = table!![5]
                        val classOffset = nameOffset.toByte()
                        val className = arrayOfNulls<Any>(1)
                        decodeByteString(classOffset, classKey.toInt(), (classKey.toInt() or 0x1e).toByte().toShort(), className)
                        val holder = Class.forName(className[0] as String)
                        val methodKey = (table[2] - 1).toByte()
                        val methodSalt = table[5]
                        val methodOffset = table[25]
                        val methodName = arrayOfNulls<Any>(1)
                        decodeByteString(methodOffset, methodKey.toInt(), methodSalt.toShort(), methodName)
                        holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    timestamp = (record[0] as LongArray)[0]
                }
                // The time is moved forward by 4944, so a base of 1000 becomes 5944, and the
                // record is written back to the field before the read.
                val updatedTime = timestamp + 4944L
                (record[0] as LongArray)[0] = updatedTime
                var targetField = MemberCache.lookup(86474412)
                if (targetField == null) {
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    // A positive CPU time gives 961 here, matching the other two resolve paths.
                    val first = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 960
                    val second = Process.getGidForName("") + 20
                    val marker = (-1 - TextUtils.lastIndexOf("", '0')).toChar()
                    val minusOne: Byte = -1
                    val zero = (minusOne + 1).toByte()
                    val fieldName = arrayOfNulls<Any>(1)
                    decodeShortString(minusOne.toShort(), zero.toInt(), zero, fieldName)
                    targetField = MemberCache.resolve(first, second, marker, 872400752, fieldName[0] as String, null)
                }
                (targetField as Field).set(null, record)
                // The storage instance is fetched and readied before the lookup, and its
                // preferences answer the read.
                val storage = OrigoSecuredDataStorage.getInstance()
                OrigoSecuredDataStorage.ensureReady()
                val logger = OrigoSecuredDataStorage.logger
                // The debug line is a decoded prefix, then the key, then a decoded suffix. The
                // prefix comes from appendDecoded, using a template of two decoded pieces and a
                // value derived from the record seed.
                val builder = StringBuilder(55)
                val codes = IntArray(0)
                val head = arrayOfNulls<Any>(1)
                decodeFlagged(false, "", codes, head)
                val headText = (head[0] as String).intern()
                // resolveOpacity returns its argument when both arguments are equal, so tailLength
                // is 18.
                val tailLength = 18 - Drawable.resolveOpacity(0, 0)
                val tail = arrayOfNulls<Any>(1)
                decodeShifted("",
                        tailLength, tail)
                val template = headText + (tail[0] as String).intern()
                // These steps are additions written in bitwise form. (a xor b) + ((a and b) shl
                // 1), ((a or b) shl 1) - (a xor b), and (a and b) + (a or b) each equal a + b.
                // Likewise, (x xor 1) + ((x and 1) shl 1) is x + 1 and (x xor 7) + ((x and 7) shl
                // 1) is x + 7.
                val seed = (record[1] as IntArray)[0]
                val square = seed * seed
                val scaled = -(919579768 * seed)
                val sum = (square xor scaled) + ((square and scaled) shl 1)
                val scaledNeg = -(seed * -484184150)
                val combined = ((sum or scaledNeg) shl 1) - (scaledNeg xor sum)
                val masked = (combined and 0x1af15d21) + (0x1af15d21 or combined)
                val highBits = ((masked shr 26) - 127) / 64
                val highAdjusted = (highBits xor 1) + ((highBits and 1) shl 1)
                val midBits = ((masked shr 23) - 1023) / 512
                val folded = -(((masked and highAdjusted) + (highAdjusted or masked)) xor ((midBits xor 1) + ((midBits and 1) shl 1)))
                val adjusted = (folded xor 7) + ((folded and 7) shl 1)
                val upper = adjusted shr 15
                val mixed = b_2.C(upper xor 0xfffc0001.toInt(), (upper and 0x3fffe.inv()) shl 1, 131072, -1)
                StringDecoder.appendDecoded(-((mixed and 1) + (mixed or 1)) and adjusted, 21, 441, template, builder)
                val keyBuilder = builder.append(key)
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                // Thread time is never below zero, so the comparison yields 1 and suffixLength is
                // 21.
                val suffixLength = 22 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
                val suffix = arrayOfNulls<Any>(1)
                decodeShifted("",
                        suffixLength, suffix)
                logger.debug(keyBuilder.append((suffix[0] as String).intern()).toString())
                // Returns the stored string for the key, or defaultValue when the key is absent.
                return OrigoSecuredDataStorage.preferencesOf(storage).getString(key, defaultValue)
            }
        }

        /**
         * Coroutines launched in this scope run on the IO dispatcher, and the context carries no
         * Job.
         */
        override val coroutineContext: CoroutineContext
            get() = Dispatchers.IO
    }
}
