/*
 * Sends the application's endpoint properties to the server only when they have changed since the
 * last successful send. synchronize builds the property map from the session's endpoint info,
 * endpoint store, configuration and the constructor's extra properties, hashes it and compares the
 * hash with the one kept in the endpoint store. On a mismatch it PUTs the map as JSON, and only
 * after a successful response does it store the new hash. Every outcome is returned as a
 * TransactionResultHandler bound to the callback. The companion's static tables must be filled
 * before the logger and decodeString are used.
 */
package com.assaabloy.mobilekeys.api.internal.session2

import com.assaabloy.mobilekeys.api.ApiConfiguration
import com.assaabloy.mobilekeys.api.ApplicationProperty
import com.assaabloy.mobilekeys.api.MobileKeysCallback
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.internal.cookies.ApiResult
import com.assaabloy.mobilekeys.api.internal.cookies.CommunicationException
import com.assaabloy.mobilekeys.api.internal.cookies.CredentialKind
import com.assaabloy.mobilekeys.api.internal.retry.CredentialSource
import com.assaabloy.mobilekeys.api.internal.retry.MemberLookup
import com.assaabloy.mobilekeys.api.internal.retry.TransactionResultHandler
import com.assaabloy.mobilekeys.api.internal.util.ApiException
import com.assaabloy.mobilekeys.common.closing.StateSerializer
import com.assaabloy.mobilekeys.endpointApi.dto.EndpointApiProperty
import com.assaabloy.mobilekeys.endpointApi.dto.UpdateProperties
import com.encoding.cipher.CipherState
import com.google.gson.Gson
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.util.zip.Adler32

/**
 * The extra properties are merged into the endpoint's own property map on each synchronize call.
 */
open class ProfileSynchronizer(
    private val connector: CredentialKind,
    private val callback: MobileKeysCallback,
    private val session: EndpointContext,
    vararg properties: ApplicationProperty) : CredentialSource {

    private val properties: Array<out ApplicationProperty>

    companion object {

        // Filled by initMethodNames and read by decodeMethodName as a sequence of byte
        // differences.
        private var methodNameBytes: ByteArray? = null
        private var methodNameSeed = 0
        // Holds encoded key words; decodeKeys turns them into the round keys each time
        // decodeString runs.
        private var keyTable: IntArray? = null

        // Companion initializers run in declaration order, so this block fills the tables before
        // the logger initializer below calls through them.
        init {
            initMethodNames()
            initKeyTable()
        }

        // The call passes ProfileSynchronizer's class as the single argument, and its result is
        // cast to Log4KeysLogger.
        private val logger = callHidden(1473855045, 750, '\u0000', 42, -1384348267, { "" },
                arrayOf<Class<*>>(Class::class.java), ProfileSynchronizer::class.java) as Log4KeysLogger

        @JvmStatic
        fun initMethodNames() {
            methodNameBytes = byteArrayOf()
            methodNameSeed = 30
        }

        @JvmStatic
        fun initKeyTable() {
            keyTable = intArrayOf()
        }

        // Null and empty values are skipped, so a map holding only such values returns Adler32's
        // initial value of 1. The value order changes the result, so it follows the map's
        // iteration order.
        @JvmStatic
        fun checksum(properties: Map<EndpointApiProperty, String?>): Long {
            val checksum = Adler32()

            for (value in properties.values) {
                if (value != null && !value.isEmpty()) {
                    checksum.update(value.toByteArray(Charset.forName(decodeString(intArrayOf(-903672559, 825696908, 1889970743, 2033003104), 5).intern())))
                }
            }

            return checksum.value
        }

        // Rebuilds a method name from methodNameBytes for the reflective lookups below
        private fun decodeMethodName(start: Int, position: Short, size: Byte): String {
            val source = methodNameBytes
            var current = start + 115
            var index = 3 - position * 3
            val scaledSize = size * 3
            // With size 0 the buffer holds one byte and last is 0, so the loop writes start + 115
            // once and returns a single character.
            val result = ByteArray(1 - scaledSize)
            val last = 0 - scaledSize
            var count = 0
            if (source == null) {
                current = last - index
            }
            while (true) {
                result[count] = current.toByte()
                if (count == last) {
                    // Each byte is masked with 0xff, so every character falls in the range 0 to
                    // 255.
                    return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                }
                index++
                count++
                current += -source!![index]
            }
        }

        // Resolves a static method through the reflection cache and invokes it, unwrapping the invocation error
        private fun callHidden(id: Int, offset: Int, marker: Char, length: Int, key: Int, name: () -> String,
                               parameterTypes: Array<Class<*>>, vararg args: Any?): Any? {
            try {
                // The name lambda is evaluated only when the cache has no entry for id. The method
                // is invoked with a null receiver, so it must be static.
                val method = ReflectionCache.lookup(id)
                        ?: ReflectionCache.resolve(offset, marker, length, key, false, name(), parameterTypes)
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Rethrowing the cause unwraps a reflective invocation error into the target's own
                // exception; a throwable without a cause is rethrown as it is.
                throw e.cause ?: e
            }
        }

        private fun decodeKeys(encodedKeys: IntArray): IntArray {
            // A new array is filled, so keyTable itself is never changed here.
            val keys = IntArray(encodedKeys.size)
            for (index in encodedKeys.indices) {
                keys[index] = callHidden(1195423100, 1168, 30809.toChar(), 18, -1109061972, { decodeMethodName(0, 0, 0) },
                        arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), encodedKeys[index]) as Int
            }
            return keys
        }

        // Decrypts a string constant: each pair of ints is one block of a 16-round Feistel cipher keyed by keyTable
        private fun decodeString(encoded: IntArray, length: Int): String {
            val state = CipherState()
            val block = CharArray(4)
            // Each int carries two 16-bit characters, so four ints give eight characters, and
            // length then trims the result, for example to 5.
            val decoded = CharArray(encoded.size * 2)
            // Because decodeKeys returns a fresh array, any changes permuteKeys makes stay within
            // this call.
            val keys = decodeKeys(keyTable!!)
            state.index = 0
            // This method never advances state.index itself; the loop depends on the reflective
            // calls that receive state to move it on.
            while (state.index < encoded.size) {
                val position = state.index
                block[0] = (encoded[position] shr 16).toChar()
                block[1] = encoded[position].toChar()
                block[2] = (encoded[position + 1] shr 16).toChar()
                block[3] = encoded[position + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.permuteKeys(keys)
                // Each round XORs the left half with keys[round], scrambles it and swaps halves.
                // The step after the loop uses keys[16] and keys[17], so keys needs at least 18
                // entries.
                for (round in 0 until 16) {
                    state.left = state.left xor keys[round]
                    val mixed = CipherState.scramble(state.left)
                    val output = callHidden(1608059311, 1909, 5393.toChar(), 20, -1518554497,
                            {
                                val nameLength = methodNameBytes!!.size.toByte()
                                val shifted = (nameLength - 4).toByte()
                                decodeMethodName(nameLength.toInt(), shifted.toShort(), shifted)
                            },
                            arrayOf<Class<*>>(Any::class.java, Int::class.javaPrimitiveType!!, Any::class.java, Any::class.java),
                            state, mixed, state, state) as Int
                    state.left = state.right
                    state.right = output
                }
                val previousLeft = state.left
                state.left = state.right xor keys[17]
                state.right = previousLeft xor keys[16]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.permuteKeys(keys)
                // The block read from int position p fills characters 2p to 2p + 3.
                val offset = state.index * 2
                decoded[offset] = block[0]
                decoded[offset + 1] = block[1]
                decoded[offset + 2] = block[2]
                decoded[offset + 3] = block[3]
                callHidden(1250143397, 1667, '\u0000', 28, -1339680907, { decodeMethodName(5, 0, 0) },
                        arrayOf<Class<*>>(Any::class.java, Any::class.java), state, state)
            }
            return String(decoded, 0, length)
        }
    }

    init {
        this.properties = properties
    }

    final override fun synchronize(): MemberLookup {
        val newProperties = EndpointPropertyMapper.buildProperties(session!!.endpointInfo, session!!.endpointStore, EndpointContext.dispatch(arrayOf<Any?>(session), -986258700, 986258700, System.identityHashCode(session)) as ApiConfiguration, properties)
        // Comparing this hash with the stored one avoids a network request when nothing has
        // changed.
        val newPropertiesHashChain = StateSerializer.serialize(newProperties, StateSerializer.SerializationFormat.HASH)

        if (newPropertiesHashChain != session!!.endpointStore!!.getPropertiesHash()) {
            try {
                val propertiesDto = UpdateProperties().withProperties(newProperties)
                val propertiesJson = Gson().toJson(propertiesDto)
                // The request is a PUT to the endpoint's download URL, authenticated with the
                // stored session cookie.
                val updateEndpoint = connector!!.sendRequest(downloadPayload(), propertiesJson, CredentialKind.HttpMethod.PUT, session!!.endpointStore!!.getSessionCookie())

                // A false result from ApiResult.dispatch is treated as a failed update, and the
                // error message includes the response code and message.
                if (!(ApiResult.dispatch(arrayOf<Any?>(updateEndpoint), -1891112138, 1891112138, System.identityHashCode(updateEndpoint)) as Boolean)) {
                    val e = ApiException(InternalErrorCode.INTERNAL_ERROR, decodeString(intArrayOf(), 32).intern() + updateEndpoint.code + decodeString(intArrayOf(), 8).intern() + updateEndpoint.message)
                    return TransactionResultHandler(callback, e)
                }

                // The hash is stored only after success, so a failed or interrupted send keeps the
                // old hash and the next call sends again.
                session!!.endpointStore!!.setPropertiesHash(newPropertiesHashChain)

                // Only personalized endpoints record a last-sync time, keyed by Seos id, in
                // wall-clock milliseconds.
                if (session!!.endpointInfo!!.isPersonalized()) {
                    session!!.endpointStore!!.setLastSyncTime(session!!.endpointInfo!!.getSeosId(), System.currentTimeMillis())
                }
            } catch (e: CommunicationException) {
                logger!!.warn(e.message)
                val apiException = ApiException(InternalErrorCode.SERVER_COMMUNICATION_FAILED, e)
                return TransactionResultHandler(callback, apiException)
            }

        }

        // This is reached when the hash is unchanged or after a successful update.
        return TransactionResultHandler(callback)
    }

    private fun downloadPayload(): String {
        // Combines the endpoint's direct download URL with its Seos id.
        return EndpointUrls.buildUrl(session!!.endpointInfo.getDirectDownloadURL(), session!!.endpointInfo.getSeosId())
    }
}
