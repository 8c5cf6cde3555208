/*
 * Runs as a coroutine body after an endpoint setup request, reading the response header from a
 * shared holder and deciding whether to continue provisioning or report failure. It decodes a
 * reference sub-status code using transform and advance methods that are resolved by reflection
 * and share one CharCipherState, then compares the result with the header's code. A match calls
 * initProvision on the keys implementation. Any other code clears the stored environment and is
 * mapped to a SetupStatus for the callback's onSetupFailed, and a missing header reports
 * UNKNOWN_ERROR.
 */
package com.selbevia.origo.wallet.provider

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.protection.runtime.CharCipherState
import com.protection.runtime.reflect.ReflectionCache
import com.selbevia.origo.OrigoMobileKeysImpl
import com.selbevia.origo.api.OrigoMobileKeysApiErrorCode
import com.selbevia.origo.api.OrigoMobileKeysException
import com.selbevia.origo.provisioning.OrigoProvisioning
import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse
import com.selbevia.origo.provisioning.data.response.ResponseHeader
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback
import kotlinx.coroutines.CoroutineScope
import java.lang.reflect.Method
import kotlin.jvm.internal.Ref

/**
 * Implements a suspend function type so an instance can be passed directly as a coroutine block;
 * the callback is nullable, so each failure report is skipped when it is absent.
 */
internal class ProvisionSetupLambda(
    private val resultRef: Ref.ObjectRef<ResponseHeader>,
    private val keysImpl: OrigoMobileKeysImpl,
    private val provider: OrigoWalletDataProvider,
    private val callback: OrigoEndPointSetupCallback?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The holder's element is read once, when the coroutine runs, so whatever was stored in it
        // before launch decides the branch; null takes the final else branch.
        val result: ResponseHeader? = resultRef.element

        if (result != null) {
            val subStatusCode = result.subStatusCode

            // Decode the reference sub-status code character by character
            val encoded = "".toCharArray()
            // One state object is passed to every reflective call, so the key and index set here
            // carry through both loops.
            val cipherState = CharCipherState()
            cipherState.key = ExpandableListView.getPackedPositionGroup(0L) + 53279
            val length = encoded.size
            // The first pass keeps one long per encoded character so that the second pass can
            // narrow each one to a char.
            val decodedValues = LongArray(length)
            cipherState.index = 0
            // The body never increments cipherState.index itself; the loop moves forward only
            // through the advance call.
            while (cipherState.index < encoded.size) {
                val position = cipherState.index
                val value = try {
                    // The Method is looked up in ReflectionCache by id, and resolution is
                    // attempted only when that lookup returns null.
                    var transform = ReflectionCache.cached(1170797338)
                    if (transform == null) {
                        val cpuTime = android.os.Process.getElapsedCpuTime()
                        transform = ReflectionCache.resolve(
                            302 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1),
                            19 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            Color.argb(0, 0, 0, 0).toChar(),
                            1930447558,
                            decodeName(-1, 1, 0),
                            arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java),
                        )
                    }
                    (transform as Method).invoke(null, encoded[position].code, cipherState, cipherState) as Long
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions thrown by the target in
                    // InvocationTargetException, so the cause is rethrown to surface the original
                    // error; e itself is rethrown when it has no cause.
                    throw e.cause ?: e
                }
                // Each transformed value is XORed with CIPHER_MASK combined with a second
                // constant, which gives the decoded code unit.
                decodedValues[position] = value xor (CIPHER_MASK xor 0x76ef350f82177115L)
                try {
                    // Advance is looked up under the same cache id here and in the second loop.
                    var advance = ReflectionCache.cached(-890715054)
                    if (advance == null) {
                        advance = ReflectionCache.resolve(
                            AndroidCharacter.getMirror('0').code + 1194,
                            20 - (ViewConfiguration.getTouchSlop() shr 8),
                            View.MeasureSpec.getSize(0).toChar(),
                            -63930994,
                            decodeName(-1, 0, 0),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java),
                        )
                    }
                    (advance as Method).invoke(null, cipherState, cipherState)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            val decodedChars = CharArray(length)
            // The first loop exits only once index is at least encoded.size, so without this reset
            // the second loop body would never run.
            cipherState.index = 0
            while (cipherState.index < encoded.size) {
                // Converting through toInt().toChar() keeps only the low 16 bits of each decoded
                // long.
                decodedChars[cipherState.index] = decodedValues[cipherState.index].toInt().toChar()
                try {
                    var advance = ReflectionCache.cached(-890715054)
                    if (advance == null) {
                        val cpuTime = android.os.Process.getElapsedCpuTime()
                        advance = ReflectionCache.resolve(
                            1241 - TextUtils.lastIndexOf("", '0'),
                            21 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1),
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                            -63930994,
                            decodeName(-1, 0, 0),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java),
                        )
                    }
                    (advance as Method).invoke(null, cipherState, cipherState)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Only an exact match with the decoded reference code continues to provisioning.
            if (subStatusCode == String(decodedChars).intern()) {
                keysImpl.initProvision()
            } else {
                // Clearing happens before the status is worked out, so it applies to every
                // non-matching code, unknown ones included.
                keysImpl.clearLastStoredEnvironment()
                // The provider's setup error message becomes the exception text for all
                // non-matching codes.
                val message = provider.setupErrorMessage
                // The hashCode switch narrows the candidates, and each branch then decodes its
                // expected string and checks equality, because different strings can share a hash;
                // a hash match that fails the equality check falls back to UNKNOWN_ERROR.
                val status = when (subStatusCode.hashCode()) {
                    -1343109392 -> {
                        // decodeString writes its result into the first slot of this one-element
                        // array instead of returning it.
                        val decoded = arrayOfNulls<Any>(1)
                        OrigoWalletDataProvider.decodeString(
                            KeyEvent.normalizeMetaState(0).toChar(),
                            TextUtils.getTrimmedLength("") + 24,
                            160 - View.MeasureSpec.getSize(0),
                            decoded,
                        )
                        if (subStatusCode == (decoded[0] as String).intern()) {
                            OrigoProvisioning.SetupStatus.MULTIPLE_WALLET_NOT_SUPPORTED
                        } else {
                            OrigoProvisioning.SetupStatus.UNKNOWN_ERROR
                        }
                    }
                    -773349283 -> {
                        val decoded = arrayOfNulls<Any>(1)
                        OrigoWalletDataProvider.decodeString(
                            (Gravity.getAbsoluteGravity(0, 0) + 56612).toChar(),
                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 22,
                            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 226,
                            decoded,
                        )
                        if (subStatusCode == (decoded[0] as String).intern()) {
                            OrigoProvisioning.SetupStatus.INVALID_ISSUANCE_TOKEN
                        } else {
                            OrigoProvisioning.SetupStatus.UNKNOWN_ERROR
                        }
                    }
                    -471062361 -> {
                        // PointF.length(0f, 0f) is 0, so the sign expression below passes char 0
                        // as the first argument.
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val decoded = arrayOfNulls<Any>(1)
                        OrigoWalletDataProvider.decodeString(
                            (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar(),
                            20 - View.MeasureSpec.getMode(0),
                            Drawable.resolveOpacity(0, 0) + 248,
                            decoded,
                        )
                        if (subStatusCode == (decoded[0] as String).intern()) {
                            OrigoProvisioning.SetupStatus.TOO_MANY_CREDENTIALS
                        } else {
                            OrigoProvisioning.SetupStatus.UNKNOWN_ERROR
                        }
                    }
                    194310720 -> {
                        val decoded = arrayOfNulls<Any>(1)
                        OrigoWalletDataProvider.decodeString(
                            (59220 - (android.os.Process.myTid() shr 22)).toChar(),
                            22 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                            (ViewConfiguration.getScrollBarSize() shr 8) + 184,
                            decoded,
                        )
                        if (subStatusCode == (decoded[0] as String).intern()) {
                            OrigoProvisioning.SetupStatus.INVALID_APPLICATION_ID
                        } else {
                            OrigoProvisioning.SetupStatus.UNKNOWN_ERROR
                        }
                    }
                    334958011 -> {
                        val decoded = arrayOfNulls<Any>(1)
                        OrigoWalletDataProvider.decodeString(
                            KeyEvent.keyCodeFromString("").toChar(),
                            (android.os.Process.myPid() shr 22) + 22,
                            268 - Color.green(0),
                            decoded,
                        )
                        if (subStatusCode == (decoded[0] as String).intern()) {
                            OrigoProvisioning.SetupStatus.ISSUANCE_TOKEN_EXPIRED
                        } else {
                            OrigoProvisioning.SetupStatus.UNKNOWN_ERROR
                        }
                    }
                    1512995736 -> {
                        val decoded = arrayOfNulls<Any>(1)
                        OrigoWalletDataProvider.decodeString(
                            (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                            20 - (ViewConfiguration.getScrollBarSize() shr 8),
                            TextUtils.indexOf("", '0', 0) + 207,
                            decoded,
                        )
                        if (subStatusCode == (decoded[0] as String).intern()) {
                            OrigoProvisioning.SetupStatus.UNSUPPORTED_REQUEST
                        } else {
                            OrigoProvisioning.SetupStatus.UNKNOWN_ERROR
                        }
                    }
                    else -> OrigoProvisioning.SetupStatus.UNKNOWN_ERROR
                }
                // The mapped status and an exception carrying PROVISIONING_FAILED with the
                // provider's message reach the callback together.
                callback?.onSetupFailed(
                    OrigoEndpointSetupErrorResponse(status),
                    OrigoMobileKeysException(OrigoMobileKeysApiErrorCode.PROVISIONING_FAILED, message),
                )
            }
        } else {
            // With no response header there is no sub-status to map, so UNKNOWN_ERROR is reported,
            // the exception text comes from OrigoWalletDataProvider.nextNonce instead of
            // setupErrorMessage, and the stored environment is not cleared on this path.
            callback?.onSetupFailed(
                OrigoEndpointSetupErrorResponse(OrigoProvisioning.SetupStatus.UNKNOWN_ERROR),
                OrigoMobileKeysException(
                    OrigoMobileKeysApiErrorCode.PROVISIONING_FAILED,
                    OrigoWalletDataProvider.nextNonce(provider),
                ),
            )
        }
    }

    companion object {
        /**
         * Holds the bytes that decodeName adds up; JvmField exposes it as a plain static field.
         */
        @JvmField
        var nameTable: ByteArray? = byteArrayOf()

        /**
         * XORed with a second constant against each decoded value in the first loop.
         */
        const val CIPHER_MASK = -5812886103400958277L

        // Builds a reflective member name from the name table
        @JvmStatic
        fun decodeName(offset: Byte, start: Byte, length: Byte): String {
            // Each output byte is a running sum that starts at start * 51 + 66; every following
            // byte adds the next table entry after index offset + 4.
            var current = start * 51 + 66
            val scaledLength = length * 4
            var position = offset + 4
            // The output size is 1 - length * 4, so length 0 gives one byte, and the loop returns
            // when index reaches -length * 4.
            val bytes = ByteArray(1 - scaledLength)
            val last = 0 - scaledLength
            val table = nameTable
            var index = 0
            // A null table shifts the first value by position; the table is dereferenced only when
            // a second byte is needed, so with length 0 it is never read.
            if (table == null) {
                current += position
            }
            while (true) {
                // toByte keeps only the low 8 bits of the running sum.
                bytes[index] = current.toByte()
                if (index == last) {
                    // Each byte is masked to its unsigned value, so every char falls between 0 and
                    // 255.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                position++
                index++
                current += table!![position]
            }
        }
    }
}
