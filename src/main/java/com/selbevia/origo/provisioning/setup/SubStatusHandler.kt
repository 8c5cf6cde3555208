/*
 * Decides what follows the response held in responseRef. A matching sub status code starts
 * provisioning. Any other code clears the stored environment and is passed to
 * StringDecoder.dispatch. A missing response is reported as UNKNOWN_ERROR. On each call,
 * decodeSubStatus rebuilds the code to match through cipher steps that it finds by reflection.
 */
package com.selbevia.origo.provisioning.setup

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.guard.cipher.CharCipher
import com.guard.cipher.reflect.ReflectionCache
import com.selbevia.origo.OrigoMobileKeysImpl
import com.selbevia.origo.api.OrigoMobileKeysApiErrorCode
import com.selbevia.origo.api.OrigoMobileKeysException
import com.selbevia.origo.provisioning.OrigoProvisioning
import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse
import com.selbevia.origo.provisioning.data.response.ResponseHeader
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback
import java.lang.reflect.Method
import kotlin.jvm.internal.Ref

internal class SubStatusHandler(
    private val responseRef: Ref.ObjectRef<ResponseHeader>,
    private val keysImpl: OrigoMobileKeysImpl,
    private val reporter: StringDecoder,
    private val callback: OrigoEndPointSetupCallback?
) {
    fun handle() {
        val response = responseRef.element
        if (response != null) {
            val subStatusCode = response.subStatusCode
            // String == compares content, so the codes must match exactly, and a null
            // subStatusCode falls to the else branch.
            if (subStatusCode == decodeSubStatus()) {
                keysImpl.initProvision()
            } else {
                keysImpl.clearLastStoredEnvironment()
                // Receives reporter, the unmatched code and callback in one array, with the
                // current time cut to Int as the third argument.
                StringDecoder.dispatch(
                    953710640,
                    -953710640,
                    System.currentTimeMillis().toInt(),
                    arrayOf(reporter, subStatusCode, callback)
                )
            }
        } else {
            // No response arrived, so the stored environment is left as it is and only the
            // callback is told.
            callback?.onSetupFailed(
                OrigoEndpointSetupErrorResponse(OrigoProvisioning.SetupStatus.UNKNOWN_ERROR),
                OrigoMobileKeysException(
                    OrigoMobileKeysApiErrorCode.PROVISIONING_FAILED,
                    StringDecoder.getToken(reporter)
                )
            )
        }
    }

    // Decrypts the sub status code to compare against, one character at a time,
    // through reflectively resolved cipher steps.
    private fun decodeSubStatus(): String {
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        // Reduces the timeout to its sign, -1, 0 or 1, which is passed to CharCipher.decode.
        val sign = if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1
        val encoded = "".toCharArray()
        val state = CharCipher()
        val chars = CharCipher.decode(0x31bb2edd57b8d1e1L xor xorKey, encoded, sign)
        state.index = 4
        // The first four characters act as a key, and only positions from 4 on are rewritten. The
        // loop relies on the advance call to move state.index, because nothing else in the loop
        // changes it.
        while (state.index < chars.size) {
            val position = state.index
            state.offset = position - 4
            // At position 6, offset is 2 and the character is XORed with chars[2]. At position 9
            // it is XORed with chars[1].
            val mixed = (chars[position].code xor chars[position % 4].code).toLong()
            val offset = state.offset.toLong()
            try {
                // Found in the cache by id. resolve runs only on a miss and finds a static method
                // that takes three longs.
                var step = ReflectionCache.lookup(77458398)
                if (step == null) {
                    step = ReflectionCache.resolve(
                        83 - KeyEvent.getModifierMetaStateMask().toByte(),
                        16 - KeyEvent.getModifierMetaStateMask().toByte(),
                        KeyEvent.normalizeMetaState(0).toChar(),
                        843403778,
                        "",
                        arrayOf<Class<*>>(
                            Long::class.javaPrimitiveType!!,
                            Long::class.javaPrimitiveType!!,
                            Long::class.javaPrimitiveType!!
                        )
                    )
                }
                chars[position] = (step as Method).invoke(null, mixed, offset, xorKey) as Char
                var advance = ReflectionCache.lookup(2090716693)
                if (advance == null) {
                    advance = ReflectionCache.resolve(
                        TextUtils.indexOf("", '0', 0, 0) + 153,
                        19 - View.MeasureSpec.getMode(0),
                        ((KeyEvent.getMaxKeyCode() shr 16) + 47166).toChar(),
                        1246066633,
                        methodName(),
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (advance as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                // Method.invoke wraps failures in InvocationTargetException, so the cause is
                // rethrown to show the step's own error.
                throw e.cause ?: e
            }
        }
        return String(chars, 4, chars.size - 4).intern()
    }

    // Builds the name of the cipher step that advances the decoding state.
    private fun methodName(): String {
        val seed: Byte = 0
        // With seed 0, value starts at 118, lastIndex is 0, step is 3 and bytes holds one element.
        var value = seed * 4 + 118
        val lastIndex = 0 - seed * 2
        var step = 3 - seed * 4
        val bytes = ByteArray(1 - seed * 2)
        val source = nameBytes
        var index = 0
        var next = 0
        var skip: Boolean
        if (source == null) {
            next = step
            value = lastIndex
            skip = true
        } else {
            skip = false
        }
        // nameBytes is non-null, so skip starts false. The first pass stores 118 at index 0, finds
        // index equal to lastIndex and returns.
        while (true) {
            if (skip) {
                value += -step
                step = next
                skip = false
                continue
            }
            bytes[index] = value.toByte()
            val following = step + 1
            if (index == lastIndex) {
                return java.lang.String(bytes, 0).toString()
            }
            index++
            step = source!![following].toInt()
            next = following
            skip = true
        }
    }

    companion object {
        /**
         * xorKey is used to derive the key for CharCipher.decode, and it is also passed to every
         * step call.
         */
        private const val xorKey = -6181168710712915112L
        private val nameBytes: ByteArray? = byteArrayOf()
    }
}
