/*
 * Builds credential values from SharedPreferences, passes them through two SecureStorage objects,
 * and writes the results back in one editor commit. Each preference key is made at runtime by
 * keyFor, which runs an int array through decodePreferenceKey, a 16-round Feistel over pairs of
 * words that uses the key table after transformKeyWord maps each entry. The companion's init sets
 * the encoded data and the key table before the logger is fetched by reflection. Methods found
 * through ReflectionCache are cached by number or resolved on first use, and any exception from
 * invoking them is unwrapped to its cause.
 */
package com.assaabloy.mobilekeys.api.internal.crypto

import android.content.SharedPreferences
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.codec.cipher.CipherState
import java.lang.reflect.Method

/**
 * Only the companion is used, and the private constructor keeps the class from being created
 * elsewhere.
 */
internal class KeyParams private constructor() {
    companion object {

        /**
         * Byte source for decodeString, which adds one byte from here to a running sum for each
         * output byte.
         */
        private var encodedData: ByteArray? = null
        private var seed = 0
        /**
         * Round and whitening words for decodePreferenceKey; each word passes through
         * transformKeyWord before use.
         */
        private var keyTable: IntArray? = null
        private val logger: Log4KeysLogger

        /**
         * initFields and initKeyTable run first so that the fields read during decoding are set
         * before the logger is looked up.
         */
        init {
            initFields()
            initKeyTable()
            logger = try {
                val method = ReflectionCache.lookup(1473855045)
                    ?: ReflectionCache.resolve(750, 0.toChar(), 42, -1384348267, false, "", arrayOf<Class<*>>(Class::class.java))
                (method as Method).invoke(null, KeyParams::class.java) as Log4KeysLogger
            } catch (e: Throwable) {
                // Method.invoke wraps errors from the target in InvocationTargetException, so the
                // cause is rethrown to surface the real error.
                throw e.cause ?: e
            }
        }

        /**
         * Returns the result of editor.commit, so false means nothing was written to the
         * preferences.
         */
        @JvmStatic
        fun saveCredentials(secureStorage: SecureStorage, secureStorage2 : SecureStorage, preferences: SharedPreferences): Boolean {
            logger.debug(keyFor(intArrayOf(), 31), secureStorage.javaClass.simpleName, secureStorage2.javaClass.simpleName)
            // A missing preference gives null, and that null goes on as the storage tag for both
            // passes.
            val storageTag =
                preferences.getString(keyFor(intArrayOf(), 11), null)
            val storedValue = preferences.getString(keyFor(intArrayOf(), 11), null)
            val mode = EncryptedBlob.ValueMode.PRIMARY
            val storedKey = preferences.getString(keyFor(intArrayOf(), 16), null)
            // The first storage turns the PRIMARY blob into an array of byte arrays, and the
            // second storage saves that array under the same tag.
            val encryptionSecret = secureStorage2.baseSave(
                SecureStorage.dispatch(
                    arrayOf<Any?>(secureStorage, EncryptedBlob(storedValue, mode, storedKey, mode, storageTag)),
                    -1786111186, 1786111186, System.identityHashCode(secureStorage)
                ) as Array<ByteArray>,
                storageTag
            )
            // One editor holds all of the writes, and none of them reach the preferences before
            // commit.
            val editor = preferences.edit()
            editor.putString(
                keyFor(intArrayOf(), 11),
                EncryptedBlob.dispatch(
                    arrayOf<Any?>(encryptionSecret, mode), 1490250844, -1490250844,
                    System.identityHashCode(encryptionSecret)
                ) as String
            )
            editor.putString(keyFor(intArrayOf(), 16), encryptionSecret.toBase64(mode))
            editor.putString(keyFor(intArrayOf(), 11), encryptionSecret.key)
            // The SECONDARY pass runs only when a value exists under this key; otherwise only the
            // PRIMARY writes are committed.
            preferences.getString(keyFor(intArrayOf(), 11), null)?.let { storedSecondValue ->
                val storedSecondKey = preferences.getString(keyFor(intArrayOf(), 16), null)
                val secondMode = EncryptedBlob.ValueMode.SECONDARY
                val secondBlob = secureStorage2.saveBlob(secureStorage.loadWithKeyCheck(EncryptedBlob(storedSecondValue, secondMode, storedSecondKey, secondMode, storageTag)), storageTag)

                with(editor) {
                    putString(keyFor(intArrayOf(), 11), secondBlob.serialize())
                    putString(
                        keyFor(intArrayOf(), 16),
                        EncryptedBlob.dispatch(
                            arrayOf<Any?>(secondBlob), -1705165117, 1705165120,
                            System.identityHashCode(secondBlob)
                        ) as String
                    )
                }
            }
            // commit writes at once and reports success; dispatchState runs after it whether or
            // not the commit worked.
            val committed = editor.commit()
            secureStorage.dispatchState()
            return committed
        }

        /**
         * The decoded key comes back through a one-element out array, and interning lets equal
         * keys share one String.
         */
        private fun keyFor(encoded: IntArray, length: Int): String {
            val result = arrayOfNulls<Any>(1)
            decodePreferenceKey(encoded, length, result)
            return (result[0] as String).intern()
        }

        /**
         * Builds count*3+1 bytes: the first is offset+115, and each one after it adds the next
         * data byte to the running value. For example, start 0 begins reading at data index 4, and
         * count 1 gives 4 output bytes.
         */
        private fun decodeString(offset: Short, count: Short, start: Short): String {
            var index = 4 - start * 2
            val last = count * 3
            val data = encodedData
            var value = offset + 115
            val out = ByteArray(last + 1)
            var position = 0
            if (data == null) {
                value += index
                index++
            }
            while (true) {
                out[position] = value.toByte()
                if (position == last) {
                    // Every byte becomes the low half of a char with a zero high half
                    return String(CharArray(out.size) { (out[it].toInt() and 0xFF).toChar() })
                }
                val next = data!![index]
                position++
                index++
                value += next
            }
        }

        @JvmStatic
        fun initKeyTable() {
            keyTable = intArrayOf()
        }

        @JvmStatic
        fun initFields() {
            encodedData = byteArrayOf()
            seed = 42
        }

        /**
         * Maps a single key-table word through a static int-to-int method that is resolved by
         * reflection and cached by number.
         */
        private fun transformKeyWord(word: Int): Int {
            try {
                val method = ReflectionCache.lookup(1195423100)
                    ?: ReflectionCache.resolve(1168, 30809.toChar(), 18, -1109061972, false, decodeString(0, 0, 0), arrayOf<Class<*>>(Int::class.javaPrimitiveType!!))
                return (method as Method).invoke(null, word) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Decodes an obfuscated key; every pair of words is one block run through a 16-round Feistel network
        private fun decodePreferenceKey(iArr: IntArray, i: Int, objArr: Array<Any?>) {
            val state = CipherState()
            val chArr = CharArray(4)
            val cArr = CharArray(iArr.size * 2)
            // The key table is mapped twice, and intArray3 is a separate working copy of the
            // second mapping, sized to the table.
            var intArray = keyTable
            if (intArray != null) {
                val mapped = IntArray(intArray.size)
                for (index in intArray.indices) {
                    mapped[index] = transformKeyWord(intArray[index])
                }
                intArray = mapped
            }
            val size = intArray!!.size
            val intArray3 = IntArray(size)
            var intArray2 = keyTable
            if (intArray2 != null) {
                val mapped = IntArray(intArray2.size)
                for (index in intArray2.indices) {
                    mapped[index] = transformKeyWord(intArray2[index])
                }
                intArray2 = mapped
            }
            System.arraycopy(intArray2, 0, intArray3, 0, size)
            state.index = 0
            // Each block reads iArr[position] and iArr[position+1], so an odd-length input would
            // read past the end. state.index is changed in this body only by the reflective calls
            // that receive state.
            while (state.index < iArr.size) {
                var position = state.index
                // Splits the words into 16-bit halves: ushr 16 gives the high half and toChar
                // keeps the low half, so 0x00410042 gives the chars 0x0041 and 0x0042.
                chArr[0] = (iArr[position] ushr 16).toChar()
                chArr[1] = iArr[position].toChar()
                chArr[2] = (iArr[position + 1] ushr 16).toChar()
                position++
                chArr[3] = iArr[position].toChar()
                state.left = (((chArr[0].code shl 16) + chArr[1].code))
                state.right = (((chArr[2].code shl 16) + chArr[3].code))
                // flipKeys runs once before and once after each block, on the same working table.
                CipherState.flipKeys(intArray3)
                // In each round, left is XORed with round word i3 and mixed, and the round result
                // becomes the new right while the old right becomes the new left.
                for (i3 in 0..15) {
                    state.left = state.left xor intArray3[i3]
                    val value = CipherState.mix(state.left)
                    val next = try {
                        val method = ReflectionCache.lookup(1608059311)
                            ?: run {
                                val nameOffset = encodedData!!.size.toByte()
                                val nameCount = (nameOffset - 4).toByte()
                                ReflectionCache.resolve(
                                    1909, 5393.toChar(), 20, -1518554497, false,
                                    decodeString(nameOffset.toShort(), nameCount.toShort(), nameCount.toShort()),
                                    arrayOf<Class<*>>(Any::class.java, Int::class.javaPrimitiveType!!, Any::class.java, Any::class.java)
                                )
                            }
                        (method as Method).invoke(null, state, value, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }
                // Swaps back the last round's exchange and then XORs with table words 16 and 17,
                // so the table needs at least 18 entries.
                val b = state.left
                state.left = state.right
                state.right = b
                state.right = state.right xor intArray3[16]
                state.left = state.left xor intArray3[17]
                chArr[0] = (state.left ushr 16).toChar()
                chArr[1] = state.left.toChar()
                chArr[2] = (state.right ushr 16).toChar()
                chArr[3] = state.right.toChar()
                CipherState.flipKeys(intArray3)
                // The four output chars of the block go to cArr starting at state.index*2.
                cArr[state.index * 2] = chArr[0]
                cArr[state.index * 2 + 1] = chArr[1]
                cArr[state.index * 2 + 2] = chArr[2]
                cArr[state.index * 2 + 3] = chArr[3]
                try {
                    val method = ReflectionCache.lookup(1250143397)
                        ?: ReflectionCache.resolve(1667, 0.toChar(), 28, -1339680907, false, decodeString(5, 0, 0), arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first i chars form the key, so i must not be more than twice the length of
            // iArr.
            objArr[0] = String(cArr, 0, i)
        }
    }
}
