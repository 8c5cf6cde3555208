/*
 * Provides SecureStorage operations over a key read from a CipherBase. encrypt passes two byte
 * arrays taken from an EncryptedBlob, plus the key, to AeadCrypto. unwrap encrypts raw bytes under
 * the key with fresh random bytes, and both methods zero the key array afterwards. When the key
 * equals CipherBase.EMPTY_KEY, unwrap logs an error and throws, building both messages through
 * decode. decode walks a CharCursor3 using helper methods fetched from ReflectionCache. The
 * companion's init fills nameData and the decode keys, which methodName and decode read, and looks
 * up the logger reflectively.
 */
package com.assaabloy.mobilekeys.api.internal.crypto

import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.codec.state.CharCursor3
import java.lang.reflect.Method
import java.util.Arrays

internal class CryptoProvider(private val keyStore: CipherBase) : SecureStorage() {

    companion object {

        // 0xe3804590e40edd44
        private const val KEY_MASK: Long = -0x1c7fba6f1bf122bcL

        /**
         * Read by methodName and by decode; only initNameData assigns it.
         */
        private var nameData: ByteArray? = null
        /**
         * These three keys are each XORed with KEY_MASK inside decode and folded into every output
         * char; resetKeys sets them.
         */
        private var decodeKeyLong: Long = 0L
        private var decodeKeyInt: Int = 0
        private var decodeKeyChar: Char = '\u0000'

        /**
         * Resolved once during companion init and used by unwrap on the empty-key path.
         */
        @JvmStatic
        private val logger3: Log4KeysLogger

        init {
            initNameData()
            resetKeys()
            logger3 = try {
                // Reflective invoke wraps thrown errors, so rethrowing the cause surfaces the
                // original exception rather than the wrapper.
                val method = ReflectionCache.cachedMethod(1473855045)
                    ?: ReflectionCache.loadMethod(750, 0.toChar(), 42, -1384348267, false, "",
                        arrayOf<Class<*>?>(Class::class.java))
                (method as Method).invoke(null, CryptoProvider::class.java) as Log4KeysLogger
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /**
         * decode reads these values for every output char, so changing them changes every decoded
         * string.
         */
        @JvmStatic
        fun resetKeys() {
            decodeKeyLong = -2053564941477159612L
            decodeKeyInt = -1807461236
            decodeKeyChar = '\udd44'
        }

        @JvmStatic
        fun initNameData() {
            nameData = byteArrayOf()
        }

        // Builds a reflective method name from nameData.
        private fun methodName(count: Int, offset: Int, base: Int): String {
            // position is incremented before each read, so the first data byte read is at index 4
            // - 3*offset.
            var position = 3 - offset * 3
            var current = 116 - base
            val data = nameData
            val span = count * 3
            // out holds 1 - 3*count bytes and the loop stops when index reaches -3*count, so with
            // count 0 it writes one byte and returns a one-character string.
            val out = ByteArray(1 - span)
            val last = 0 - span
            var index: Int
            // When nameData is null, the start value gains 3*count; the data!! read is skipped
            // only when the loop returns on its first pass, as with count 0.
            if (data == null) {
                current += -last
                index = 0
            } else {
                index = 0
            }
            while (true) {
                position++
                out[index] = current.toByte()
                val next = index + 1
                if (index == last) {
                    // each byte becomes one char with a zero high byte
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                // Each following byte is the previous byte minus the next data byte.
                current += -data!![position]
                index = next
            }
        }

        // Decodes an encoded message string and stores it in out[0].
        private fun decode(seed: Int, data: String, mask: Char, table: String, key: String, out: Array<Any?>) {
            val keyChars = key.toCharArray()
            val tableChars = table.toCharArray()
            val dataChars = data.toCharArray()
            val cursor = CharCursor3()
            val keyLength = keyChars.size
            val keyCopy = CharArray(keyLength)
            val tableLength = tableChars.size
            val tableCopy = CharArray(tableLength)
            // keyCopy and tableCopy are changed during the loop; seeding them with mask and seed
            // first is how those arguments affect the output.
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength)
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength)
            keyCopy[0] = (keyCopy[0].code xor mask.code).toChar()
            tableCopy[2] = (tableCopy[2].code + seed).toChar()
            val dataLength = dataChars.size
            val result = CharArray(dataLength)
            cursor.position = 0
            while (cursor.position < dataLength) {
                // tableIndex and keyIndex come from reflectively resolved helpers that take the
                // cursor; the cached Method is tried first, and loadMethod is the fallback.
                val tableIndex = try {
                    val method = ReflectionCache.cachedMethod(873914129)
                        ?: ReflectionCache.loadMethod(2173, 0.toChar(), 19, -827104063, false,
                            methodName(0, 0, 0), arrayOf<Class<*>?>(Any::class.java))
                    (method as Method).invoke(null, cursor) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val keyIndex = try {
                    val method = ReflectionCache.cachedMethod(-1039370225)
                        ?: ReflectionCache.loadMethod(1335, 13446.toChar(), 19, 950649823, false,
                            methodName(0, 0, nameData!!.size.toByte().toInt()), arrayOf<Class<*>?>(Any::class.java))
                    (method as Method).invoke(null, cursor) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The key is indexed modulo 4, so any call with non-empty data needs a key of at
                // least four chars.
                val product = keyCopy[cursor.position % 4].code * 32718
                val tableEntry = tableCopy[tableIndex]
                try {
                    // Invoked only for its effect on cursor; the return value is dropped, and
                    // cursor.value is read afterwards.
                    val method = ReflectionCache.cachedMethod(-1601527265)
                        ?: ReflectionCache.loadMethod(1949, 48516.toChar(), 20, 1513036239, false,
                            methodName(0, 0, 2),
                            arrayOf<Class<*>?>(Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType))
                    (method as Method).invoke(null, cursor, product, tableEntry.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val keyProduct = keyCopy[keyIndex].code * 32718
                val keyEntry = tableCopy[tableIndex]
                val mixed = try {
                    val method = ReflectionCache.cachedMethod(-1818741584)
                        ?: ReflectionCache.loadMethod(1567, 57245.toChar(), 27, 1765642080, false,
                            methodName(0, 0, 3),
                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType))
                    (method as Method).invoke(null, keyProduct, keyEntry.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Rewrites the table and key at keyIndex, so each position depends on the earlier
                // ones and decoding must run in order from position 0.
                tableCopy[keyIndex] = mixed
                keyCopy[keyIndex] = cursor.value
                val keyChar = keyCopy[keyIndex]
                val index = cursor.position
                // Each output char is the evolved key char XOR the data char XOR the three decode
                // keys, each masked with KEY_MASK first, with the int and char keys narrowed after
                // masking; the final toChar keeps the low 16 bits.
                result[index] = (keyChar.code.toLong() xor dataChars[index].code.toLong()
                        xor (decodeKeyLong xor KEY_MASK)
                        xor (decodeKeyInt.toLong() xor KEY_MASK).toInt().toLong()
                        xor (decodeKeyChar.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                cursor.position = index + 1
            }
            // Callers pass a one-slot array and read the string back from index 0.
            out[0] = String(result)
        }

    }

    /**
     * Does nothing.
     */
    override fun clearState() {}

    override fun encrypt(d: EncryptedBlob): ByteArray {
        // The key array is zeroed right after AeadCrypto returns, so each call must fetch it from
        // keyStore again.
        val bs = keyStore.key
        val encrypted = AeadCrypto.dispatch(arrayOf<Any?>(
            EncryptedBlob.dispatch(arrayOf(d), 460825412, -460825410, System.identityHashCode(d)) as ByteArray,
            bs,
            EncryptedBlob.dispatch(arrayOf(d), -24557709, 24557710, System.identityHashCode(d)) as ByteArray
        ), -1697958837, 1697958838, System.currentTimeMillis().toInt()) as ByteArray
        Arrays.fill(bs, 0.toByte())
        return encrypted
    }

    override fun unwrap(bs: ByteArray, s1: String): EncryptedBlob {
        val bs1 = keyStore.key
        // Only a key that differs from EMPTY_KEY is used; a key equal to it falls through to the
        // logging and throwing path.
        if (!Arrays.equals(CipherBase.EMPTY_KEY, bs1)) {
            val bs1_1 = AeadCrypto.randomBytes()
            // The same random bytes passed to encrypt are kept as the blob's second field, with
            // null as the third.
            val enc = AeadCrypto.encrypt(bs, bs1, bs1_1)
            Arrays.fill(bs1, 0.toByte())
            return EncryptedBlob(enc, bs1_1, null)
        }
        // The log and exception messages are each decoded into their own one-slot array and
        // interned before use.
        val logMessage = arrayOfNulls<Any>(1)
        decode(-147236499, "", 0.toChar(), "\u0000\u0000\u0000\u0000", "", logMessage)
        logger3.error((logMessage[0] as String).intern())
        val exceptionMessage = arrayOfNulls<Any>(1)
        decode(-147236499, "", 0.toChar(), "\u0000\u0000\u0000\u0000", "", exceptionMessage)
        throw SecurityException((exceptionMessage[0] as String).intern())
    }

    /**
     * Always returns null, whatever alias is given.
     */
    override fun resolveAlias(s1: String): String? = null

}
