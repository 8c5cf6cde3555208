/*
 * Encrypts and decrypts byte arrays with 128-bit symmetric keys held in a KeyStore. Each
 * CipherSpec.CipherType name is used as its own key alias. encrypt maps a type name to an alias,
 * fetches or generates that key, and streams the data through a new Cipher; it returns the
 * ciphertext, IV and alias together. decrypt reverses this with the alias and IV carried by the
 * blob. rotateKey and clear delete keystore entries, and clear also removes one SharedPreferences
 * entry. The algorithm, provider, transformation and message strings are built at runtime by
 * companion decoder functions whose inner steps are Methods found through ReflectionCache, and the
 * nested PriorityCondition supplies the stream buffer size.
 */
package com.assaabloy.mobilekeys.api.internal.crypto

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.ReflectionHelper
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.internal.util.ApiException
import com.codec.state.CharCursor
import com.codec.state.CharScrambler
import com.codec.state.CipherState
import com.codec.state.IndexHolder
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Method
import java.security.GeneralSecurityException
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreException
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec

/**
 * Secure storage that encrypts data with symmetric keys held in a [KeyStore].
 * One key alias exists per [CipherSpec.CipherType].
 */
open class KeyStoreEncryptor(private val preferences: SharedPreferences) : SecureStorage() {

    /**
     * The logger comes from a static Method that takes a Class. ReflectionCache.lookup returns it
     * when it is already cached; otherwise resolve builds it from the given arguments. It is then
     * invoked with this class, so constructing any instance depends on this succeeding.
     */
    private val logger2: Log4KeysLogger = try {
        val method = (ReflectionCache.lookup(1473855045) ?: ReflectionCache.resolve(
            750 - View.MeasureSpec.getSize(0),
            View.getDefaultSize(0, 0).toChar(),
            42 - KeyEvent.keyCodeFromString(""),
            -1384348267, false, "",
            arrayOf<Class<*>>(Class::class.java)
        )) as Method
        // A null receiver makes this a static call. The result is cast straight to Log4KeysLogger,
        // so a Method returning another type fails with ClassCastException during construction.
        method.invoke(null, KeyStoreEncryptor::class.java) as Log4KeysLogger
    } catch (ex: Throwable) {
        // Reflective invocation wraps errors thrown by the target. The cause is rethrown when
        // present and the throwable itself otherwise, and the same unwrapping follows every
        // reflective call in this file.
        throw ex.cause ?: ex
    }

    /**
     * Only one condition exists and it always returns true. firstOrNull below therefore selects
     * it, and bufferSize becomes its fixed priority of 2048. The 16384 default would apply only if
     * no condition returned true.
     */
    private val conditions: List<PriorityCondition> = listOf(PriorityCondition { true })

    // Buffer size of the first matching condition, or the default one
    private val bufferSize: Int = conditions.firstOrNull { it.condition() }?.priority ?: 16384

    /**
     * Companion state is shared by every instance. It holds one lazily loaded keystore and the
     * helpers that produce the strings naming the keystore type, key algorithm, provider,
     * transformation and log messages.
     */
    companion object {
        /**
         * decodeTable and decodeSeed feed tableString and decodePairs. The four pair keys and
         * pairMask feed the per-round mixing in decodePairs.
         */
        private val decodeTable: ByteArray? = byteArrayOf()
        private val decodeSeed: Int = 129
        private val pairKeyC: Char = '\u7f5a'
        private val pairKeyD: Char = '\ucc09'
        private val pairKeyA: Char = '\ua6ae'
        private val pairKeyB: Char = '\u5819'
        /**
         * blockKeys is mapped element by element into the round-key schedule of decodeBlocks.
         */
        private val blockKeys: IntArray? = intArrayOf()
        /**
         * Only the low 16 bits of pairKeyA or pairKeyC xor this mask reach decodePairs, because
         * the Long result is narrowed to Int and then to Char before use.
         */
        private val pairMask: Long = 0xd06548e6dc7ddd6fuL.toLong()

        /**
         * maskTable supplies the characters that decodeMasked slices out. maskNameTable feeds
         * maskTableString, which builds the names for decodeMasked's reflective lookups.
         */
        private val maskTable: CharArray? = charArrayOf()
        private val maskNameTable: ByteArray? = byteArrayOf()

        /**
         * As a companion lazy value, the keystore is loaded at most once per process on success
         * and shared by all instances. If loadKeyStore throws, the lazy holder stays uninitialized
         * and the next access tries again.
         */
        private val keyStore: KeyStore by lazy { loadKeyStore() }

        /**
         * The keystore type name comes from decodeMasked and is passed to KeyStore.getInstance.
         * load(null) initializes a store that needs no input stream or password.
         */
        private fun loadKeyStore(): KeyStore {
            return try {
                val type = arrayOfNulls<Any>(1)
                decodeMasked("", false, intArrayOf(), type)
                // intern returns the canonical String instance for the decoded text; every decoded
                // string in this file gets this step before use.
                val instance = KeyStore.getInstance((type[0] as String).intern())
                instance.load(null)
                instance
            } catch (ex: Exception) {
                // Every failure while obtaining or loading the store is reported with
                // DATA_STORAGE_DECRYPTION_FAILED. This holds even when the first access happens
                // during encryption or key rotation.
                throw ApiException(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED, ex)
            }
        }

        /**
         * getKey returns null when the alias has no key entry, and the extra containsAlias check
         * also forces generation when the alias is missing. A newly generated key is returned
         * directly, without being read back from the store.
         */
        private fun getOrCreateKey(alias: String): Key {
            val stored: Key? = keyStore.getKey(alias, null)
            return if (stored == null || !keyStore.containsAlias(alias)) generateKey(alias) else stored
        }

        /**
         * The algorithm and provider names come from decodeBlocks, and the block mode and padding
         * names from decodePairs. The spec allows both encryption and decryption under the alias
         * s.
         */
        private fun generateKey(s: String): Key {
            val algorithm = arrayOfNulls<Any>(1)
            decodeBlocks(intArrayOf(1233976621, 1444750750), (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 3, algorithm)
            val provider = arrayOfNulls<Any>(1)
            decodeBlocks(intArrayOf(), View.MeasureSpec.getMode(0) + 15, provider)
            val keyGenerator = KeyGenerator.getInstance((algorithm[0] as String).intern(), (provider[0] as String).intern())
            val builder = KeyGenParameterSpec.Builder(s, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            val blockMode = arrayOfNulls<Any>(1)
            decodePairs("", 3 - TextUtils.indexOf("", ""), blockMode)
            val withBlockModes = builder.setBlockModes((blockMode[0] as String).intern())
            val padding = arrayOfNulls<Any>(1)
            decodePairs("", 12 - (ViewConfiguration.getWindowTouchSlop() shr 8), padding)
            // No user authentication is required, so keys are usable without a user prompt.
            // Turning off randomized encryption lets the key accept a caller-supplied IV, which
            // decryptData needs when it passes the stored IV back in.
            keyGenerator.init(
                withBlockModes.setEncryptionPaddings((padding[0] as String).intern())
                    .setUserAuthenticationRequired(false)
                    .setRandomizedEncryptionRequired(false)
                    .setKeySize(128)
                    .build()
            )
            // The generator was initialized with the built spec, so the returned key carries alias
            // s and the 128-bit size.
            return keyGenerator.generateKey()
        }

        /**
         * A KeyStoreException is reported as no such alias. removeKeyEntry therefore skips
         * deletion, rather than failing, when the store cannot be queried.
         */
        private fun hasKeyAlias(alias: String): Boolean {
            return try {
                keyStore.containsAlias(alias)
            } catch (e: KeyStoreException) {
                false
            }
        }

        /**
         * A new Cipher is created from the decoded transformation on every call, so the encrypt
         * and decrypt paths never share a Cipher object or its state.
         */
        private fun createCipher(): Cipher {
            val transformation = arrayOfNulls<Any>(1)
            decodePairs("", ExpandableListView.getPackedPositionType(0L) + 20, transformation)
            return Cipher.getInstance((transformation[0] as String).intern())
        }

        // Builds a string from the byte table; used for reflective lookups.
        private fun tableString(base: Int, start: Int, count: Int): String {
            // Each output byte is a running sum. The first is base + 74, and each later byte adds
            // the next table byte, starting at index 4 - 2*start. The length is 1 - 2*count, so
            // count 0 gives a one-byte string without reading the table. Bytes map to chars
            // through ISO-8859-1.
            val table = decodeTable
            var index = 4 - start * 2
            var value = base + 74
            val size = 1 - count * 2
            val bytes = ByteArray(size)
            var position = 0
            // With no table, the starting value absorbs the index, which then moves one step on.
            if (table == null) {
                value = index + value
                index++
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                // The length check follows each write, so the loop stops once size bytes exist and
                // reads no table byte beyond the last one needed.
                if (next == size) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += table!![index]
                index++
                position = next
            }
        }

        // Decodes an obfuscated literal two characters at a time.
        private fun decodePairs(encoded: String?, length: Int, out: Array<Any?>) {
            // Input is read two chars at a time and start + 1 is not guarded, so the length must
            // be even. Each pair goes through 16 rounds. In each round the second char is replaced
            // using the first, then the first using the new second, through the same reflective
            // four-Int function keyed with pairKeyB or pairKeyD.
            val source = encoded!!.toCharArray()
            val cursor = IndexHolder()
            val result = CharArray(source.size)
            cursor.index = 0
            val pair = CharArray(2)
            while (cursor.index < source.size) {
                val start = cursor.index
                pair[0] = source[start]
                pair[1] = source[start + 1]
                // The round constant starts at 58224 and drops by 40503 per round. After the 16th
                // round it is 58224 - 16 * 40503 = -589824, kept in signed Int arithmetic.
                var sum = 58224
                for (round in 0 until 16) {
                    val second = pair[1]
                    val first = pair[0].code
                    // mixed combines first + sum with (first shl 4) plus a 16-bit key derived from
                    // pairKeyA and pairMask. shifted is first ushr 5. Both go to the reflective
                    // function together with the second char and pairKeyB.
                    val mixed = (first + sum) xor ((first shl 4) + (pairKeyA.code.toLong() xor pairMask).toInt().toChar().code)
                    val shifted = first ushr 5
                    val updated = try {
                        // Both half-rounds use lookup id -272792009, so whichever resolves first
                        // provides the cached Method for the other. The two resolve branches
                        // differ only in how their arguments are computed.
                        val method = (ReflectionCache.lookup(-272792009) ?: run {
                            val friction = ViewConfiguration.getScrollFriction()
                            ReflectionCache.resolve(
                                (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1) + 2172,
                                KeyEvent.keyCodeFromString("").toChar(),
                                19 - ((Process.getThreadPriority(0) + 20) shr 6),
                                353910247, false, tableString(0, 0, 0),
                                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                            )
                        }) as Method
                        method.invoke(null, second.code, mixed, shifted, pairKeyB.code) as Char
                    } catch (ex: Throwable) {
                        throw ex.cause ?: ex
                    }
                    // The second char is written back before the first is updated, because
                    // mixedSecond below must be computed from the new value.
                    pair[1] = updated
                    val current = pair[0]
                    val mixedSecond = (updated.code + sum) xor ((updated.code shl 4) + (pairKeyC.code.toLong() xor pairMask).toInt().toChar().code)
                    val shiftedSecond = updated.code ushr 5
                    val updatedFirst = try {
                        val method = (ReflectionCache.lookup(-272792009) ?: run {
                            val minVolume = AudioTrack.getMinVolume()
                            ReflectionCache.resolve(
                                Color.rgb(0, 0, 0) + 16779389,
                                Color.argb(0, 0, 0, 0).toChar(),
                                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 19,
                                353910247, false, tableString(0, 0, 0),
                                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                            )
                        }) as Method
                        method.invoke(null, current.code, mixedSecond, shiftedSecond, pairKeyD.code) as Char
                    } catch (ex: Throwable) {
                        throw ex.cause ?: ex
                    }
                    pair[0] = updatedFirst
                    sum -= 40503
                }
                // The processed pair goes back at the index it was read from, so result keeps the
                // layout of source.
                val index = cursor.index
                result[index] = pair[0]
                result[index + 1] = pair[1]
                // Nothing else in this loop changes cursor.index. This reflective call, given the
                // cursor as both arguments, is what moves the loop forward; if it left the index
                // unchanged, the loop would not end.
                try {
                    val method = (ReflectionCache.lookup(911182591) ?: run {
                        // With decodeSeed 129, seed is 129 and 7 = 1 and offset is 0, so the
                        // resolve name comes from tableString(1, 0, 0).
                        val seed = (decodeSeed and 7).toByte()
                        val offset = (seed - 1).toByte()
                        ReflectionCache.resolve(
                            1408 - TextUtils.indexOf("", '0'),
                            (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                            View.MeasureSpec.getMode(0) + 19,
                            -857067217, false, tableString(seed.toInt(), offset.toInt(), offset.toInt()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }) as Method
                    method.invoke(null, cursor, cursor)
                } catch (ex: Throwable) {
                    throw ex.cause ?: ex
                }
            }
            // Only the first length chars are kept, which drops any trailing chars of the last
            // pair. A length larger than the input makes the String constructor throw.
            out[0] = String(result, 0, length)
        }

        // Decodes an obfuscated literal stored as 32-bit blocks.
        private fun decodeBlocks(encoded: IntArray, length: Int, out: Array<Any?>) {
            // Each pair of Ints forms a 64-bit block with a left and a right half. The block runs
            // through 16 rounds and two final key xors and is written back as four chars. The
            // output therefore has twice as many chars as the input has Ints, and the input size
            // must be even.
            val state = CipherState()
            val block = CharArray(4)
            val result = CharArray(encoded.size * 2)
            // blockKeys is mapped through a reflective Int-to-Int function, and its size fixes how
            // many round keys exist. The rounds read indices 0 through 17, so at least 18 keys are
            // needed.
            var keys = blockKeys
            if (keys != null) {
                val source = keys
                val transformed = IntArray(source.size)
                for (index in source.indices) {
                    transformed[index] = try {
                        val method = (ReflectionCache.lookup(1195423100) ?: ReflectionCache.resolve(
                            1168 - (KeyEvent.getMaxKeyCode() shr 16),
                            (MotionEvent.axisFromString("") + 30810).toChar(),
                            (ViewConfiguration.getTapTimeout() shr 16) + 18,
                            -1109061972, false, tableString(41, 0, 0),
                            arrayOf<Class<*>>(Int::class.java)
                        )) as Method
                        method.invoke(null, source[index]) as Int
                    } catch (ex: Throwable) {
                        throw ex.cause ?: ex
                    }
                }
                keys = transformed
            }
            val length0 = keys!!.size
            val roundKeys = IntArray(length0)
            // The same mapping runs a second time to build the values actually copied into
            // roundKeys; keys only supplies the length.
            var schedule = blockKeys
            if (schedule != null) {
                val source = schedule
                val transformed = IntArray(source.size)
                for (index in source.indices) {
                    transformed[index] = try {
                        val method = (ReflectionCache.lookup(1195423100) ?: ReflectionCache.resolve(
                            TextUtils.indexOf("", "") + 1168,
                            (ExpandableListView.getPackedPositionChild(0L) + 30810).toChar(),
                            View.resolveSize(0, 0) + 18,
                            -1109061972, false, tableString(41, 0, 0),
                            arrayOf<Class<*>>(Int::class.java)
                        )) as Method
                        method.invoke(null, source[index]) as Int
                    } catch (ex: Throwable) {
                        throw ex.cause ?: ex
                    }
                }
                schedule = transformed
            }
            System.arraycopy(schedule!!, 0, roundKeys, 0, length0)
            state.index = 0
            while (state.index < encoded.size) {
                val position = state.index
                val first = encoded[position]
                // Splitting each Int into 16-bit halves and joining them with (high shl 16) + low
                // restores the original value. For example, 0x12345678 gives chars 0x1234 and
                // 0x5678, and 0x1234 shl 16 plus 0x5678 is 0x12345678 again. toChar drops the sign
                // bits that shr 16 keeps.
                block[0] = (first shr 16).toChar()
                block[1] = first.toChar()
                block[2] = (encoded[position + 1] shr 16).toChar()
                block[3] = encoded[position + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // swapKeys is called once before and once after each block's rounds. This
                // bracketing gives every block the same starting order of roundKeys.
                CipherState.swapKeys(roundKeys)
                for (round in 0 until 16) {
                    // Each round xors the left half with its round key and passes it through
                    // CipherState.round. The reflective function then produces the new right half
                    // from the state and that result, and the halves trade places.
                    state.left = state.left xor roundKeys[round]
                    val mixed = CipherState.round(state.left)
                    val next = try {
                        val method = (ReflectionCache.lookup(1608059311) ?: ReflectionCache.resolve(
                            1909 - Drawable.resolveOpacity(0, 0),
                            (5393 - KeyEvent.getDeadChar(0, 0)).toChar(),
                            21 - SystemClock.uptimeMillis().compareTo(0L),
                            -1518554497, false, tableString(45, 0, 0),
                            arrayOf<Class<*>>(Any::class.java, Int::class.java, Any::class.java, Any::class.java)
                        )) as Method
                        method.invoke(null, state, mixed, state, state) as Int
                    } catch (ex: Throwable) {
                        throw ex.cause ?: ex
                    }
                    state.left = state.right
                    state.right = next
                }
                // The final exchange undoes the swap made by the last round. The halves are then
                // xored with roundKeys[16] and roundKeys[17].
                val left = state.left
                val right = state.right
                state.left = right
                state.right = left
                val newRight = left xor roundKeys[16]
                state.right = newRight
                val newLeft = right xor roundKeys[17]
                state.left = newLeft
                // ushr splits each half into two unsigned 16-bit chars whatever its sign.
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                CipherState.swapKeys(roundKeys)
                // state.index counts Ints and each Int yields two chars, so the block starting at
                // Int index i fills result positions 2i through 2i + 3.
                val offset = state.index
                result[offset * 2] = block[0]
                result[offset * 2 + 1] = block[1]
                result[offset * 2 + 2] = block[2]
                result[offset * 2 + 3] = block[3]
                // As in decodePairs, this reflective call on the state is the only step in the
                // loop that moves state.index forward.
                try {
                    val method = (ReflectionCache.lookup(1250143397) ?: ReflectionCache.resolve(
                        Color.alpha(0) + 1667,
                        (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                        27 - ExpandableListView.getPackedPositionChild(0L),
                        -1339680907, false, tableString(46, 0, 0),
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )) as Method
                    method.invoke(null, state, state)
                } catch (ex: Throwable) {
                    throw ex.cause ?: ex
                }
            }
            // Only the first length chars form the output text.
            out[0] = String(result, 0, length)
        }

        /**
         * Uses the same running-sum scheme as tableString, with three differences: the start index
         * is 3 - 4*start, the first value is 118 - base, and the length is 4*count + 1. With count
         * 0 only the first value is written, giving a one-char string.
         */
        private fun maskTableString(start: Int, count: Int, base: Int): String {
            var value = 118 - base
            var index = 3 - start * 4
            val table = maskNameTable
            val last = count * 4
            val bytes = ByteArray(last + 1)
            var position = 0
            // With no table, the first value becomes the index plus the last position.
            if (table == null) {
                value = index + last
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                position++
                value += table!![index]
            }
        }

        // Decodes an obfuscated literal from a slice of the mask table.
        private fun decodeMasked(encoded: String?, reverse: Boolean, layout: IntArray, out: Array<Any?>) {
            // When encoded is given, its bytes act as per-position flags for the chaining step
            // below. A null encoded skips that step.
            val flags = encoded?.let { (it as java.lang.String).getBytes("") }
            val cursor = CharCursor()
            // layout holds four Ints in this order: start offset into the table, char count, a
            // code-point shift and a rotation amount. It must have at least four entries.
            val start = layout[0]
            val count = layout[1]
            val shift = layout[2]
            val rotation = layout[3]
            // Each table char is first mapped through a reflective Int-to-Char function. Then
            // count chars are copied from position start, so start + count must fit within the
            // table.
            var table = maskTable
            if (table != null) {
                val source = table
                val transformed = CharArray(source.size)
                for (index in source.indices) {
                    transformed[index] = try {
                        val method = (ReflectionCache.lookup(209366210) ?: ReflectionCache.resolve(
                            (ViewConfiguration.getEdgeSlop() shr 16) + 1503,
                            (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                            19 - (KeyEvent.getMaxKeyCode() shr 16),
                            -153151726, false, maskTableString(0, 0, 1),
                            arrayOf<Class<*>>(Int::class.java)
                        )) as Method
                        method.invoke(null, source[index].code) as Char
                    } catch (ex: Throwable) {
                        throw ex.cause ?: ex
                    }
                }
                table = transformed
            }
            var chars = CharArray(count)
            System.arraycopy(table!!, start, chars, 0, count)
            if (flags != null) {
                val decoded = CharArray(count)
                cursor.index = 0
                var previous = '\u0000'
                while (cursor.index < count) {
                    val position = cursor.index
                    if (flags[position].toInt() == 1) {
                        decoded[position] = try {
                            val method = (ReflectionCache.lookup(-1244144078) ?: ReflectionCache.resolve(
                                AndroidCharacter.getMirror('0').code + 888,
                                (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                                17 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                                1332897250, false, "",
                                arrayOf<Class<*>>(Int::class.java, Int::class.java)
                            )) as Method
                            method.invoke(null, chars[position].code, previous.code) as Char
                        } catch (ex: Throwable) {
                            throw ex.cause ?: ex
                        }
                    } else {
                        decoded[position] = try {
                            val method = (ReflectionCache.lookup(-1696334617) ?: ReflectionCache.resolve(
                                1316 - TextUtils.getOffsetBefore("", 0),
                                (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                                20 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                                1615218487, false, maskTableString(0, 0, 0),
                                arrayOf<Class<*>>(Int::class.java, Int::class.java)
                            )) as Method
                            method.invoke(null, chars[position].code, previous.code) as Char
                        } catch (ex: Throwable) {
                            throw ex.cause ?: ex
                        }
                    }
                    // previous is taken from the output, not the input, so each position depends
                    // on every char produced before it.
                    previous = decoded[cursor.index]
                    try {
                        val method = (ReflectionCache.lookup(-1914131034) ?: ReflectionCache.resolve(
                            1039 - TextUtils.getTrimmedLength(""),
                            (TextUtils.getOffsetAfter("", 0) + 42216).toChar(),
                            19 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                            2001540726, false, maskTableString(0, 0, 0 or 0x34),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )) as Method
                        // This reflective call on the cursor is the only step that advances
                        // cursor.index in this loop.
                        method.invoke(null, cursor, cursor)
                    } catch (ex: Throwable) {
                        throw ex.cause ?: ex
                    }
                }
                chars = decoded
            }
            // A positive rotation moves the first rotation chars to the end: with count 5 and
            // rotation 2, "abcde" becomes "cdeab". rotation must not exceed count, because split
            // would go negative and arraycopy would throw.
            if (rotation > 0) {
                val copy = CharArray(count)
                System.arraycopy(chars, 0, copy, 0, count)
                val split = count - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reversal runs after rotation, and swapping the two steps would change the result.
            if (reverse) {
                val reversed = CharArray(count)
                cursor.index = 0
                while (cursor.index < count) {
                    val position = cursor.index
                    reversed[position] = chars[count - position - 1]
                    cursor.index = position + 1
                }
                chars = reversed
            }
            // The shift runs last and subtracts layout[2] from every code point. With shift 3, a
            // char with code 100 becomes 97.
            if (shift > 0) {
                cursor.index = 0
                while (cursor.index < count) {
                    val position = cursor.index
                    chars[position] = (chars[position].code - layout[2]).toChar()
                    cursor.index = position + 1
                }
            }
            out[0] = String(chars)
        }
    }

    /**
     * Deletes the key of every CipherType alias, then removes one preference entry whose key is
     * built at runtime; commit writes synchronously. removeKeyEntry logs and swallows
     * KeyStoreException, so one failed deletion does not stop the loop or the preference removal.
     * Any other exception becomes an ApiException with INTERNAL_ERROR.
     */
    final override fun clear() {
        try {
            // Remove all encryption keys
            CipherSpec.CipherType.values().forEach { ct ->
                removeKeyEntry(ct.name)
            }
            // Clear the stored preference entry
            val editor = preferences.edit()
            val key = arrayOfNulls<Any>(1)
            decodePairs("", (ViewConfiguration.getLongPressTimeout() shr 16) + 11, key)
            editor.remove((key[0] as String).intern()).commit()
        } catch (ex: Exception) {
            throw ApiException(InternalErrorCode.INTERNAL_ERROR, ex)
        }
    }

    /**
     * The alias is the name of the type that next() returns, starting from the named type with
     * DEFAULT passed as the fromName fallback. Only that alias is deleted and regenerated, so
     * other types' keys, and blobs encrypted under them, stay usable. Anything encrypted earlier
     * under the returned alias can no longer be decrypted.
     */
    final override fun rotateKey(cipherTypeName: String?): String {
        return try {
            val alias = CipherSpec.CipherType.fromName(cipherTypeName, CipherSpec.CipherType.DEFAULT).next().name
            removeKeyEntry(alias)
            // Recreating the key right after deleting it means the alias is ready when rotateKey
            // returns; callers then pass the returned alias to encrypt.
            getOrCreateKey(alias)
            alias
        } catch (ex: Exception) {
            throw ApiException(InternalErrorCode.INTERNAL_ERROR, ex)
        }
    }

    /**
     * The blob's own alias is used unchanged. If no key exists under it, getOrCreateKey creates a
     * new one, which cannot have produced the stored data. Every failure, including during key
     * lookup, is reported as DATA_STORAGE_DECRYPTION_FAILED.
     */
    final override fun decrypt(blob: EncryptedBlob): ByteArray {
        return try {
            val key = getOrCreateKey(blob.keyAlias)
            val encryptedDataBuffer = blob.encryptedData
            val ivBuffer = blob.iv
            decryptData(encryptedDataBuffer, key, ivBuffer)
        } catch (ex: Exception) {
            throw ApiException(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED, ex)
        }
    }

    /**
     * s selects the CipherType by name, with DEFAULT passed as fallback. That type's name is both
     * the key alias and the alias stored in the blob, which is how decrypt later finds the same
     * key.
     */
    final override fun encrypt(bs: ByteArray, s: String?): EncryptedBlob {
        return try {
            val alias = CipherSpec.CipherType.fromName(s, CipherSpec.CipherType.DEFAULT).name
            val key = getOrCreateKey(alias)
            encryptData(bs, key, alias)
        } catch (ex: Exception) {
            throw ApiException(InternalErrorCode.DATA_STORAGE_ENCRYPTION_FAILED, ex)
        }
    }

    /**
     * Deleting an absent alias does nothing. A KeyStoreException from deleteEntry is logged as a
     * warning and not rethrown, which lets clear continue past it.
     */
    private fun removeKeyEntry(alias: String) {
        try {
            if (!hasKeyAlias(alias)) {
                return
            }
            keyStore.deleteEntry(alias)
        } catch (e: KeyStoreException) {
            val timeout = ViewConfiguration.getZoomControlsTimeout()
            val message = arrayOfNulls<Any>(1)
            decodePairs("", 21 - timeout.compareTo(0L), message)
            logger2.warn((message[0] as String).intern(), e)
        }
    }

    /**
     * bs2 is the IV saved at encryption time, and the cipher is initialized with exactly these
     * bytes, so it must come from the same blob. Errors from init and from streaming through
     * runCipher both map to DATA_STORAGE_DECRYPTION_FAILED.
     */
    private fun decryptData(bs: ByteArray, key: Key, bs2: ByteArray): ByteArray {
        try {
            val cipher = createCipher()
            cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(bs2))
            return runCipher(cipher, bs)
        } catch (ex2: GeneralSecurityException) {
            throw ApiException(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED, ex2)
        } catch (ex2: IOException) {
            throw ApiException(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED, ex2)
        }
    }

    /**
     * No IV is passed to init, so the cipher chooses one. It is stored in the blob next to the
     * ciphertext and the alias.
     */
    private fun encryptData(bs: ByteArray, key: Key, alias: String): EncryptedBlob {
        try {
            val cipher = createCipher()
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val encryptedData = runCipher(cipher, bs)
            // cipher.iv is read after the data has passed through; it still holds the IV that init
            // chose.
            return EncryptedBlob(encryptedData, cipher.iv, alias)
        } catch (ex2: InvalidKeyException) {
            // Describe the key that could not be used
            val builder = StringBuilder()
            // The InvalidKeyException handler must come before the GeneralSecurityException one,
            // because InvalidKeyException is a subclass and the first matching catch wins. It
            // builds a message from decoded labels, the alias, and the key's algorithm, format and
            // encoded length.
            val prefix = arrayOfNulls<Any>(1)
            decodeBlocks(intArrayOf(), Color.argb(0, 0, 0, 0) + 16, prefix)
            ReflectionHelper.appendAll(prefix[0] as String, alias, builder)
            val algorithmLabel = arrayOfNulls<Any>(1)
            decodeBlocks(intArrayOf(), TextUtils.getCapsMode("", 0, 0) + 7, algorithmLabel)
            builder.append((algorithmLabel[0] as String).intern()).append(key.algorithm)
            val formatLabel = arrayOfNulls<Any>(1)
            decodePairs("", 9 - TextUtils.getTrimmedLength(""), formatLabel)
            builder.append((formatLabel[0] as String).intern()).append(key.format)
            val lengthLabel = arrayOfNulls<Any>(1)
            decodePairs("", 9 - ExpandableListView.getPackedPositionType(0L), lengthLabel)
            builder.append((lengthLabel[0] as String).intern())
            // When key.encoded is null, a decoded placeholder string replaces the length in the
            // message.
            val encodedLength = key.encoded?.size?.toString() ?: run {
                val missing = arrayOfNulls<Any>(1)
                decodeBlocks(intArrayOf(-1240102940, -873716963), -TextUtils.lastIndexOf("", '0', 0), missing)
                (missing[0] as String).intern()
            }
            // The message and the original exception travel in a RuntimeException, which encrypt
            // then wraps as DATA_STORAGE_ENCRYPTION_FAILED.
            throw RuntimeException(builder.append(encodedLength).toString(), ex2)
        } catch (ex2: GeneralSecurityException) {
            throw RuntimeException(ex2)
        } catch (ex2: IOException) {
            throw RuntimeException(ex2)
        }
    }

    /**
     * Input is copied into the CipherOutputStream in chunks of bufferSize, which is 2048 bytes
     * here. The output is read only after close, because closing finishes the cipher and writes
     * the final block into outputStream. Closing a ByteArrayOutputStream has no effect on its
     * contents, so toByteArray still returns them.
     */
    private fun runCipher(cipher: Cipher, bs: ByteArray): ByteArray {
        val inputStream: InputStream = ByteArrayInputStream(bs)
        val outputStream = ByteArrayOutputStream()
        val cipherOutputStream: OutputStream = CipherOutputStream(outputStream, cipher)
        try {
            inputStream.copyTo(cipherOutputStream, bufferSize)
            inputStream.close()
            cipherOutputStream.close()
        } catch (ex: Throwable) {
            try {
                cipherOutputStream.close()
            } catch (closeEx: IOException) {
                val message = arrayOfNulls<Any>(1)
                decodeBlocks(intArrayOf(), (ViewConfiguration.getJumpTapTimeout() shr 16) + 22, message)
                logger2.error((message[0] as String).intern(), closeEx)
            }
            // The original throwable is rethrown unchanged, so decryptData and encryptData can map
            // it by type.
            throw ex
        }
        return outputStream.toByteArray()
    }

    /** Buffer size to use while [condition] holds. */
    class PriorityCondition(val condition: () -> Boolean) {
        /**
         * priority is 2048 for every instance, whatever the condition.
         */
        val priority: Int = 2048

        /**
         * Conditions are compared with the function object's equals. Lambdas do not override it,
         * so two conditions are equal only when they share the same function instance; priority
         * always matches because it is constant.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is PriorityCondition) {
                return false
            }
            if (condition != other.condition) {
                return false
            }
            if (priority != other.priority) {
                return false
            }
            return true
        }

        /**
         * Combines the same two fields that equals compares, with the usual 31 multiplier, so
         * equal conditions hash alike.
         */
        override fun hashCode(): Int {
            return condition.hashCode() * 31 + priority.hashCode()
        }

        /**
         * Joins a decoded prefix, the condition, a decoded separator, the priority and a closing
         * parenthesis.
         */
        override fun toString(): String {
            val prefix = arrayOfNulls<Any>(1)
            decodeWords(intArrayOf(), KeyEvent.getDeadChar(0, 0) + 25, prefix)
            val builder = StringBuilder().append((prefix[0] as String).intern()).append(condition)
            val separator = arrayOfNulls<Any>(1)
            decodeWords(intArrayOf(), 12 - KeyEvent.getModifierMetaStateMask().toByte(), separator)
            return builder.append((separator[0] as String).intern()).append(priority).append(')').toString()
        }

        /**
         * These constants feed only this companion's decoders. conditionNameTable and
         * conditionSeed build the names for reflective resolution, wordKeys supplies decodeWords'
         * round keys, and streamKey is used in each step of decodeChars.
         */
        companion object {
            private val conditionNameTable: ByteArray? = byteArrayOf()
            private val conditionSeed: Int = 1
            private val wordKeys: IntArray? = intArrayOf()
            private val streamKey: Long = -4376691771159668031L

            @JvmStatic
            fun evaluate(context: Context?, seed: Int, modifier: Int): Array<Any?> {
                // With no context nothing can be checked, so the unmatched layout is returned with
                // a hash from the first mixing formula.
                if (context == null) {
                    val result = arrayOfNulls<Any>(4)
                    val hash = IntArray(1)
                    result[0] = hash
                    val first = IntArray(1)
                    result[1] = first
                    val last = IntArray(1)
                    result[3] = last
                    first[0] = seed
                    last[0] = seed
                    result[2] = null
                    val inverted = seed.inv()
                    val mixed = androidx.camera.core.impl.b_2.B(
                        (inverted or 0x11c7085a).inv() or 0xe28d385, 560,
                        (seed or 0xee38fffd.toInt()).inv() * -560 + ((0xe28dbdd or inverted).inv() * -560 + 166802855),
                        modifier
                    )
                    // The shift-xor steps with 13, 17 and 5 are the 32-bit xorshift scramble,
                    // applied to the mixed value before it is stored. All three return paths end
                    // this way.
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    hash[0] = folded xor (folded shl 5)
                    return result
                }
                // matched and matchedHash are set together, and only on a successful comparison.
                // break@scan then leaves both loops at once, so no later step inside the try can
                // change them.
                var matched: Array<Any?>? = null
                var matchedHash: IntArray? = null
                try {
                    // Builds an array of two expected values, each made by calling a decoded
                    // type's String constructor with a decoded literal.
                    val elementType = arrayOfNulls<Any>(1)
                    decodeChars("", 1 - Color.alpha(0), elementType)
                    @Suppress("UNCHECKED_CAST")
                    val expected = java.lang.reflect.Array.newInstance(
                        Class.forName((elementType[0] as String).intern()), 2
                    ) as Array<Any?>
                    val firstArgument = arrayOfNulls<Any>(1)
                    decodeChars("", 1 - ExpandableListView.getPackedPositionType(0L), firstArgument)
                    val firstValue = (firstArgument[0] as String).intern()
                    val firstExpected = try {
                        val typeName = arrayOfNulls<Any>(1)
                        decodeChars("", ((Process.getThreadPriority(0) + 20) shr 6) + 1, typeName)
                        Class.forName((typeName[0] as String).intern())
                            .getDeclaredConstructor(String::class.java).newInstance(firstValue)
                    } catch (ex: Throwable) {
                        throw ex.cause ?: ex
                    }
                    expected[0] = firstExpected
                    val secondArgument = arrayOfNulls<Any>(1)
                    decodeWords(intArrayOf(), 30 - Process.getGidForName(""), secondArgument)
                    val secondValue = (secondArgument[0] as String).intern()
                    val secondExpected = try {
                        val typeName = arrayOfNulls<Any>(1)
                        decodeChars("", ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 1, typeName)
                        Class.forName((typeName[0] as String).intern())
                            .getDeclaredConstructor(String::class.java).newInstance(secondValue)
                    } catch (ex: Throwable) {
                        throw ex.cause ?: ex
                    }
                    expected[1] = secondExpected
                    // Two no-argument methods named by decoded strings are called on the context.
                    // The second result and the number 64 are then passed to a two-argument method
                    // of the first result.
                    val contextValue = try {
                        val typeName = arrayOfNulls<Any>(1)
                        decodeWords(intArrayOf(), 24 - SystemClock.elapsedRealtimeNanos().compareTo(0L), typeName)
                        val type = Class.forName((typeName[0] as String).intern())
                        val methodName = arrayOfNulls<Any>(1)
                        decodeWords(intArrayOf(), TextUtils.indexOf("", '0') + 18, methodName)
                        type.getMethod((methodName[0] as String).intern()).invoke(context)
                    } catch (ex: Throwable) {
                        throw ex.cause ?: ex
                    }
                    val contextString = try {
                        val typeName = arrayOfNulls<Any>(1)
                        decodeWords(intArrayOf(), 23 - (ViewConfiguration.getScrollDefaultDelay() shr 16), typeName)
                        val type = Class.forName((typeName[0] as String).intern())
                        val methodName = arrayOfNulls<Any>(1)
                        decodeWords(intArrayOf(), ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 13, methodName)
                        type.getMethod((methodName[0] as String).intern()).invoke(context)
                    } catch (ex: Throwable) {
                        throw ex.cause ?: ex
                    }
                    val lookupResult = try {
                        val typeName = arrayOfNulls<Any>(1)
                        decodeChars("", -MotionEvent.axisFromString(""), typeName)
                        val type = Class.forName((typeName[0] as String).intern())
                        val methodName = arrayOfNulls<Any>(1)
                        decodeWords(intArrayOf(), 14 - (ViewConfiguration.getMinimumFlingVelocity() shr 16), methodName)
                        type.getMethod((methodName[0] as String).intern(), String::class.java, Int::class.java)
                            .invoke(contextValue, contextString, 64)
                    } catch (ex: Throwable) {
                        throw ex.cause ?: ex
                    }
                    // A public field of that lookup result holds the array of entries scanned
                    // below.
                    val holderType = arrayOfNulls<Any>(1)
                    decodeWords(intArrayOf(), 30 - (ViewConfiguration.getFadingEdgeLength() shr 16), holderType)
                    val holderClass = Class.forName((holderType[0] as String).intern())
                    val fieldName = arrayOfNulls<Any>(1)
                    decodeWords(intArrayOf(), 10 - ExpandableListView.getPackedPositionGroup(0L), fieldName)
                    val entries = holderClass.getField((fieldName[0] as String).intern()).get(lookupResult) as Array<*>
                    // For each entry, a converter comes from a static method taking one String,
                    // and the entry's bytes come from a no-argument method. The converter parses
                    // those bytes from a stream, and a no-argument method of the parsed object
                    // gives the value compared with the expected ones.
                    scan@ for (entry in entries) {
                        val converterArgument = arrayOfNulls<Any>(1)
                        decodeWords(intArrayOf(), (ViewConfiguration.getTouchSlop() shr 8) + 5, converterArgument)
                        val converterValue = (converterArgument[0] as String).intern()
                        val converter = try {
                            val typeName = arrayOfNulls<Any>(1)
                            decodeWords(intArrayOf(), TextUtils.indexOf("", "", 0, 0) + 37, typeName)
                            val type = Class.forName((typeName[0] as String).intern())
                            val methodName = arrayOfNulls<Any>(1)
                            decodeWords(intArrayOf(), 10 - TextUtils.lastIndexOf("", '0', 0, 0), methodName)
                            type.getMethod((methodName[0] as String).intern(), String::class.java)
                                .invoke(null, converterValue)
                        } catch (ex: Throwable) {
                            throw ex.cause ?: ex
                        }
                        val entryBytes = try {
                            val typeName = arrayOfNulls<Any>(1)
                            decodeChars("", (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1, typeName)
                            val type = Class.forName((typeName[0] as String).intern())
                            val methodName = arrayOfNulls<Any>(1)
                            decodeChars("", 1 - TextUtils.getCapsMode("", 0, 0), methodName)
                            type.getMethod((methodName[0] as String).intern()).invoke(entry) as ByteArray
                        } catch (ex: Throwable) {
                            throw ex.cause ?: ex
                        }
                        val stream = ByteArrayInputStream(entryBytes)
                        val parsed = try {
                            val typeName = arrayOfNulls<Any>(1)
                            decodeWords(intArrayOf(), ImageFormat.getBitsPerPixel(0) + 38, typeName)
                            val type = Class.forName((typeName[0] as String).intern())
                            val methodName = arrayOfNulls<Any>(1)
                            decodeWords(intArrayOf(), ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 18, methodName)
                            type.getMethod((methodName[0] as String).intern(), InputStream::class.java)
                                .invoke(converter, stream)
                        } catch (ex: Throwable) {
                            throw ex.cause ?: ex
                        }
                        // Both expected values are tried for each entry, in order.
                        for (index in 0 until 2) {
                            val candidate = expected[index]
                            val parsedValue = try {
                                val typeName = arrayOfNulls<Any>(1)
                                decodeWords(intArrayOf(), ((Process.getThreadPriority(0) + 20) shr 6) + 34, typeName)
                                val type = Class.forName((typeName[0] as String).intern())
                                val methodName = arrayOfNulls<Any>(1)
                                decodeWords(intArrayOf(), (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 23, methodName)
                                type.getMethod((methodName[0] as String).intern()).invoke(parsed)
                            } catch (ex: Throwable) {
                                throw ex.cause ?: ex
                            }
                            // The comparison uses equals. The first entry whose value matches
                            // either expected value ends the scan and marks the result as matched.
                            if (candidate!! == parsedValue) {
                                val found = arrayOfNulls<Any>(4)
                                val foundHash = IntArray(1)
                                found[0] = foundHash
                                val first = IntArray(1)
                                found[1] = first
                                val last = IntArray(1)
                                found[3] = last
                                first[0] = seed
                                last[0] = seed xor 1
                                found[2] = null
                                matched = found
                                matchedHash = foundHash
                                break@scan
                            }
                        }
                    }
                } catch (ignored: Throwable) {
                    // Any failure falls back to the default result below
                }
                // A match keeps its own array but computes its hash with a second formula, which
                // takes an extra constant argument 16. The catch above sends every failure,
                // including errors, to the default result below.
                if (matched != null && matchedHash != null) {
                    val mixed = androidx.camera.core.impl.b_2.c(
                        0x2b9f3fdd or seed, 668,
                        (0x2b8f13cd or (0xb9f2f95 or seed).inv()) * 1336
                                + (((seed or 0x2b8f13cd).inv() or 0xb9f2f95) * -668 + 547404231),
                        16, modifier
                    )
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    matchedHash[0] = folded xor (folded shl 5)
                    return matched
                }
                // Reached when the context scan throws or finds no match. The layout is the same
                // as the null-context result, but the hash uses a third mixing formula.
                val result = arrayOfNulls<Any>(4)
                val hash = IntArray(1)
                result[0] = hash
                val first = IntArray(1)
                result[1] = first
                val last = IntArray(1)
                result[3] = last
                first[0] = seed
                last[0] = seed
                result[2] = null
                val inverted = seed.inv()
                val mixed = androidx.camera.core.impl.b_2.B(
                    (seed or 0xe9a467b2.toInt()).inv() or (inverted or 0xf67bbc5d.toInt()).inv(), 765,
                    ((0xe9a467b2.toInt() or inverted).inv() or 0x100848) * 1530
                            + (((0xffeff7b7.toInt() or inverted).inv() or (0xe9b46ffa.toInt() or seed).inv()
                            or (0xf67bbc5d.toInt() or seed).inv()) * 765 - 530788925),
                    modifier
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                hash[0] = folded xor (folded shl 5)
                return result
            }

            // Decodes an obfuscated literal stored as 32-bit blocks.
            private fun decodeWords(encoded: IntArray, length: Int, out: Array<Any?>) {
                // Repeats decodeBlocks step for step, with two differences: wordKeys is the key
                // source, and conditionTableString builds the names passed to resolve. The lookup
                // ids 1195423100, 1608059311 and 1250143397 are the same as in decodeBlocks.
                val state = CipherState()
                val block = CharArray(4)
                val result = CharArray(encoded.size * 2)
                var keys = wordKeys
                if (keys != null) {
                    val source = keys
                    val transformed = IntArray(source.size)
                    for (index in source.indices) {
                        transformed[index] = try {
                            val method = (ReflectionCache.lookup(1195423100) ?: run {
                                // start is -conditionSeed, which is -1 for seed 1, and start + 1
                                // is 0. conditionTableString therefore builds a one-byte name,
                                // since its size is 1 - 0 * 3.
                                val start = (-conditionSeed).toByte()
                                ReflectionCache.resolve(
                                    1168 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                    (AndroidCharacter.getMirror('0').code + 30761).toChar(),
                                    TextUtils.lastIndexOf("", '0', 0, 0) + 19,
                                    -1109061972, false,
                                    conditionTableString(start.toInt(), (start + 1).toByte().toInt(), conditionNameTable!![0].toInt()),
                                    arrayOf<Class<*>>(Int::class.java)
                                )
                            }) as Method
                            method.invoke(null, source[index]) as Int
                        } catch (ex: Throwable) {
                            throw ex.cause ?: ex
                        }
                    }
                    keys = transformed
                }
                // The same size rules as decodeBlocks apply: at least 18 keys and an even number
                // of Ints in encoded.
                val length0 = keys!!.size
                val roundKeys = IntArray(length0)
                var schedule = wordKeys
                if (schedule != null) {
                    val source = schedule
                    val transformed = IntArray(source.size)
                    for (index in source.indices) {
                        transformed[index] = try {
                            val method = (ReflectionCache.lookup(1195423100) ?: run {
                                val start = (-conditionSeed).toByte()
                                ReflectionCache.resolve(
                                    1167 - ImageFormat.getBitsPerPixel(0),
                                    (-16746407 - Color.rgb(0, 0, 0)).toChar(),
                                    TextUtils.indexOf("", "", 0) + 18,
                                    -1109061972, false,
                                    conditionTableString(start.toInt(), (start + 1).toByte().toInt(), conditionNameTable!![0].toInt()),
                                    arrayOf<Class<*>>(Int::class.java)
                                )
                            }) as Method
                            method.invoke(null, source[index]) as Int
                        } catch (ex: Throwable) {
                            throw ex.cause ?: ex
                        }
                    }
                    schedule = transformed
                }
                System.arraycopy(schedule!!, 0, roundKeys, 0, length0)
                state.index = 0
                while (state.index < encoded.size) {
                    val position = state.index
                    val first = encoded[position]
                    block[0] = (first shr 16).toChar()
                    block[1] = first.toChar()
                    block[2] = (encoded[position + 1] shr 16).toChar()
                    block[3] = encoded[position + 1].toChar()
                    state.left = (block[0].code shl 16) + block[1].code
                    state.right = (block[2].code shl 16) + block[3].code
                    CipherState.swapKeys(roundKeys)
                    for (round in 0 until 16) {
                        state.left = state.left xor roundKeys[round]
                        val mixed = CipherState.round(state.left)
                        val next = try {
                            val method = (ReflectionCache.lookup(1608059311) ?: run {
                                val seed = conditionSeed
                                val start = (-seed).toByte()
                                ReflectionCache.resolve(
                                    1908 - TextUtils.indexOf("", '0', 0),
                                    (5392 - TextUtils.indexOf("", '0')).toChar(),
                                    20 - (ViewConfiguration.getEdgeSlop() shr 16),
                                    -1518554497, false,
                                    conditionTableString(start.toInt(), (start + 1).toByte().toInt(), seed.toByte().toInt()),
                                    arrayOf<Class<*>>(Any::class.java, Int::class.java, Any::class.java, Any::class.java)
                                )
                            }) as Method
                            method.invoke(null, state, mixed, state, state) as Int
                        } catch (ex: Throwable) {
                            throw ex.cause ?: ex
                        }
                        state.left = state.right
                        state.right = next
                    }
                    val left = state.left
                    val right = state.right
                    state.left = right
                    state.right = left
                    val newRight = left xor roundKeys[16]
                    state.right = newRight
                    val newLeft = right xor roundKeys[17]
                    state.left = newLeft
                    block[0] = (newLeft ushr 16).toChar()
                    block[1] = newLeft.toChar()
                    block[2] = (newRight ushr 16).toChar()
                    block[3] = newRight.toChar()
                    CipherState.swapKeys(roundKeys)
                    val offset = state.index
                    result[offset * 2] = block[0]
                    result[offset * 2 + 1] = block[1]
                    result[offset * 2 + 2] = block[2]
                    result[offset * 2 + 3] = block[3]
                    try {
                        val method = (ReflectionCache.lookup(1250143397) ?: run {
                            val start = (-conditionSeed).toByte()
                            val count = (start + 1).toByte()
                            ReflectionCache.resolve(
                                (ViewConfiguration.getScrollBarSize() shr 8) + 1667,
                                (SystemClock.currentThreadTimeMillis().compareTo(-1L) - 1).toChar(),
                                SystemClock.elapsedRealtimeNanos().compareTo(0L) + 27,
                                -1339680907, false,
                                conditionTableString(start.toInt(), count.toInt(), count.toInt()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }) as Method
                        method.invoke(null, state, state)
                    } catch (ex: Throwable) {
                        throw ex.cause ?: ex
                    }
                }
                // Keeps only the first length chars.
                out[0] = String(result, 0, length)
            }

            // Decodes an obfuscated literal character by character.
            private fun decodeChars(encoded: String?, length: Int, out: Array<Any?>) {
                // CharScrambler.expand builds the working array from the source, the length and a
                // key derived from streamKey. Its first four chars form a header that each later
                // char is xored with, and only chars from index 4 on become output.
                val source: CharArray? = encoded?.toCharArray()
                val scrambler = CharScrambler()
                val chars = CharScrambler.expand(streamKey xor 0x2f67504ca03ab13aL, source, length)
                scrambler.index = 4
                // The loop starts at 4, so header positions 0 to 3 are never overwritten and every
                // position mixes with the original header.
                while (scrambler.index < chars.size) {
                    val position = scrambler.index
                    val offset = position - 4
                    scrambler.offset = offset
                    // The char at position p is xored with header char p % 4. It then goes, with
                    // offset p - 4 and streamKey, to a reflective three-Long function; for p = 9
                    // that means header char 1 and offset 5.
                    val mixed = (chars[position].code xor chars[position % 4].code).toLong()
                    val step = offset.toLong()
                    val key = streamKey
                    chars[position] = try {
                        val method = (ReflectionCache.lookup(195927721) ?: run {
                            val start = (-conditionSeed).toByte()
                            val count = (start + 1).toByte()
                            ReflectionCache.resolve(
                                TextUtils.getOffsetBefore("", 0) + 2113,
                                ((KeyEvent.getMaxKeyCode() shr 16) + 17871).toChar(),
                                20 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                                -251124359, false,
                                conditionTableString(start.toInt(), count.toInt(), (count.toInt() or 0x31).toByte().toInt()),
                                arrayOf<Class<*>>(Long::class.java, Long::class.java, Long::class.java)
                            )
                        }) as Method
                        method.invoke(null, mixed, step, key) as Char
                    } catch (ex: Throwable) {
                        throw ex.cause ?: ex
                    }
                    // This reflective call advances the scrambler and is the only step in the loop
                    // that changes its index.
                    try {
                        val method = (ReflectionCache.lookup(356891299) ?: run {
                            val start = (-conditionSeed).toByte()
                            val count = (start + 1).toByte()
                            ReflectionCache.resolve(
                                TextUtils.indexOf("", '0', 0, 0) + 1715,
                                (24383 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                                20 - Color.argb(0, 0, 0, 0),
                                -270532237, false,
                                conditionTableString(start.toInt(), count.toInt(), (count.toInt() or 0x33).toByte().toInt()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }) as Method
                        method.invoke(null, scrambler, scrambler)
                    } catch (ex: Throwable) {
                        throw ex.cause ?: ex
                    }
                }
                // The four header chars are left out of the result.
                out[0] = String(chars, 4, chars.size - 4)
            }

            /**
             * Uses the same running-sum scheme as tableString. The index starts at start + 4, the
             * first value is 120 - base, and the length is 1 - 3*count. Every call here passes
             * start -1 and count 0, so the index is 3, one byte is written and the table is not
             * read.
             */
            private fun conditionTableString(start: Int, count: Int, base: Int): String {
                var index = start + 4
                var value = 120 - base
                val table = conditionNameTable
                val size = 1 - count * 3
                val bytes = ByteArray(size)
                var position = 0
                // With no table, the first value absorbs the index.
                if (table == null) {
                    value = index + value
                }
                while (true) {
                    val next = position + 1
                    bytes[position] = value.toByte()
                    if (next == size) {
                        return String(bytes, Charsets.ISO_8859_1)
                    }
                    index++
                    value += table!![index]
                    position = next
                }
            }
        }
    }
}
