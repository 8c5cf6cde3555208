/*
 * Wraps a call to LocationDeregistrar.runDeregistration for the host in a two-argument suspend
 * lambda that runs in a coroutine scope. invoke casts its arguments and calls invokeInScope. That
 * method builds a fresh instance through create and starts it with a successful Unit result.
 * invokeSuspend is a state machine on `label`: 0 starts the deregistration, 1 resumes after it
 * suspended, and any other value raises IllegalStateException with a message decoded at runtime.
 * The decoding drives a CipherState through static methods resolved by ReflectionCache and builds
 * their names with decryptString from keyMask. The companion's counters are static and shared by
 * every instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selbevia.origo.ip.helper.sync

import android.graphics.Color
import android.media.AudioTrack
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.widget.ExpandableListView
import com.protect.runtime.CipherState
import com.protect.runtime.reflect.ReflectionCache
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

internal class ReflectiveTask(
    private val host: LocationDeregistrar,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation),
    Function2<Any?, Any?, Any?> {

    /**
     * Returns a new instance with the same host and completion, so each run has its own label
     * starting at 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val c = completion as Continuation<Any?>
        val task = ReflectiveTask(host, c)
        val step = sequenceOffset + 41
        sequenceIndex = step % 128
        if (step % 2 != 0) {
            35 / 0
        }
        return task
    }

    fun invokeInScope(scope: CoroutineScope, continuation: Continuation<*>): Any? {
        sequenceOffset = (sequenceIndex + 99) % 128
        // Starts the fresh instance with Result.success(Unit), as a first entry with no prior
        // result.
        val result = (create(scope, continuation) as ReflectiveTask).invokeSuspend(Result.success(Unit))
        sequenceOffset = (sequenceIndex + 107) % 128
        return result
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val step = sequenceIndex + 81
        sequenceOffset = step % 128
        val parity = step % 2
        // Expects a CoroutineScope and a Continuation in that order; any other types throw
        // ClassCastException.
        val result = invokeInScope(p1 as CoroutineScope, p2 as Continuation<*>)
        if (parity == 0) {
            64 / 0
        }
        sequenceIndex = (sequenceOffset + 105) % 128
        return result
    }

    /**
     * Set to 1 just before the suspending call, so a later resume takes the resumed branch rather
     * than starting over.
     */
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        sequenceIndex = (sequenceOffset + 59) % 128
        val suspended = COROUTINE_SUSPENDED
        val current = label
        if (current != 0) {
            if (current != 1) {
                // Decodes the message for a resume in an unexpected state.
                val maxVolume = AudioTrack.getMaxVolume()
                // The sign of the maximum volume, 1, 0 or -1, is subtracted from the base
                // constant.
                val seed = 122940077 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                val mask = View.combineMeasuredStates(0, 0).toChar()
                val encoded = ""
                    .toCharArray()
                val keyA = "".toCharArray()
                val keyB = "".toCharArray()
                val cipher = CipherState()
                val keyACopy = CharArray(keyA.size)
                val keyBCopy = CharArray(keyB.size)
                // The keys are copied so the per-character updates below never touch the original
                // arrays.
                System.arraycopy(keyA, 0, keyACopy, 0, keyA.size)
                System.arraycopy(keyB, 0, keyBCopy, 0, keyB.size)
                keyACopy[0] = (mask.code xor keyACopy[0].code).toChar()
                keyBCopy[2] = (keyBCopy[2].code + seed.toChar().code).toChar()
                val decoded = CharArray(encoded.size)
                cipher.index = 0
                // Produces one output character for each position in encoded; cipher.index is the
                // position and is advanced at the end of each pass.
                while (cipher.index < encoded.size) {
                    var first = 0
                    var second = 0
                    try {
                        // Each reflective method is looked up in the cache by key and resolved by
                        // a decoded name only on a miss.
                        var firstMethod = ReflectionCache.lookup(71185194)
                        if (firstMethod == null) {
                            val start = TextUtils.indexOf("", "", 0) + 1000
                            val width = 19 - TextUtils.getTrimmedLength("")
                            val marker = (Color.rgb(0, 0, 0) + 16777216).toChar()
                            val length = keyMask!!.size.toByte()
                            firstMethod = ReflectionCache.resolve(
                                start, width, marker, 853969654,
                                decryptString(0, length, (length - 4).toByte().toInt()),
                                arrayOf<Class<*>>(Any::class.java),
                            )
                        }
                        // first and second are indices into the key copies and advance the
                        // cipher's internal state.
                        first = (firstMethod as Method).invoke(null, cipher) as Int
                        var secondMethod = ReflectionCache.lookup(-1480737049)
                        if (secondMethod == null) {
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val start = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) +
                                283
                            val minVolume = AudioTrack.getMinVolume()
                            val width = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 18
                            val marker = View.combineMeasuredStates(0, 0).toChar()
                            val low: Byte = 0
                            val high = (low + 2).toByte()
                            secondMethod = ReflectionCache.resolve(
                                start, width, marker, -1855649989,
                                decryptString(low, high, (high - 2).toByte().toInt()),
                                arrayOf<Class<*>>(Any::class.java),
                            )
                        }
                        second = (secondMethod as Method).invoke(null, cipher) as Int
                    } catch (e: Throwable) {
                        // Unwraps the cause of the reflective failure, so callers see the
                        // exception the target method raised.
                        throw e.cause ?: e
                    }
                    // The key A character at index % 4 is scaled by 32718 and passed with a key B
                    // character into the step method, which changes cipher.current.
                    val scaled = keyACopy[cipher.index % 4].code * 32718
                    val keyChar = keyBCopy[first]
                    try {
                        var stepMethod = ReflectionCache.lookup(-637463068)
                        if (stepMethod == null) {
                            val start = Color.blue(0) + 377
                            val width = 18 - View.MeasureSpec.getSize(0)
                            val marker = (TextUtils.indexOf("", '0', 0) + 1).toChar()
                            val low: Byte = 0
                            val high: Byte = low
                            val name = decryptString(low, high, high.toInt())
                            val types = arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java)
                            stepMethod = ReflectionCache.resolve(start, width, marker, -321278920, name, types)
                        }
                        (stepMethod as Method).invoke(null, cipher, scaled, keyChar.code)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val scaledSecond = keyACopy[second].code * 32718
                    val keyCharSecond = keyBCopy[first]
                    val mixed: Char = try {
                        var mixMethod = ReflectionCache.lookup(-777083547)
                        if (mixMethod == null) {
                            val start = TextUtils.indexOf("", '0', 0, 0) + 340
                            val maxVolumeInner = AudioTrack.getMaxVolume()
                            val width = (if (maxVolumeInner > 0.0f) 1 else if (maxVolumeInner == 0.0f) 0 else -1) + 18
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val marker = (19653 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)).toChar()
                            val low: Byte = 0
                            val high = (low + 3).toByte()
                            val name = decryptString(low, high, (high - 3).toByte().toInt())
                            val types = arrayOf<Class<*>>(Int::class.java, Int::class.java)
                            mixMethod = ReflectionCache.resolve(start, width, marker, -411689799, name, types)
                        }
                        (mixMethod as Method).invoke(null, scaledSecond, keyCharSecond.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Both keys are rewritten on every pass, so each character depends on all the
                    // ones before it.
                    keyBCopy[second] = mixed
                    val currentChar = cipher.current
                    keyACopy[second] = currentChar
                    val pos = cipher.index
                    // The output character is cipher.current xor the encoded character, further
                    // xored with decodeKey, saltMask and charMask, each combined with mixMask.
                    val blended = (currentChar.code xor encoded[pos].code).toLong() xor (decodeKey xor mixMask)
                    decoded[pos] = ((saltMask.toLong() xor mixMask).toInt().toLong() xor blended xor
                        (charMask.code.toLong() xor mixMask).toInt().toChar().code.toLong()).toInt().toChar()
                    cipher.index = pos + 1
                }
                val message = String(decoded).intern()
                // Reaching any label other than 0 or 1 ends in this exception, whose message is
                // the decoded text.
                throw IllegalStateException(message)
            }
            // With label 1, a failure from the resumed deregistration is rethrown here; on success
            // execution falls through to return Unit.
            result.throwOnFailure()
        } else {
            // On first entry a failed starting result is rethrown before any work is done.
            result.throwOnFailure()
            val deregistrar = host
            label = 1
            // When runDeregistration suspends, the marker is returned and the coroutine later
            // resumes this instance with label 1.
            if (LocationDeregistrar.runDeregistration(deregistrar, this) === suspended) {
                val step = sequenceIndex + 1
                sequenceOffset = step % 128
                if (step % 2 == 0) {
                    75 / 0
                }
                return suspended
            }
        }
        // Unit is returned once the deregistration completes, whether that happens directly or
        // after a resume.
        val unit = Unit
        sequenceIndex = (sequenceOffset + 45) % 128
        return unit
    }

    companion object {
        @JvmField
        var keyMask: ByteArray? = byteArrayOf()

        @JvmField
        var sequenceIndex = 0

        @JvmField
        var sequenceOffset = 1

        /**
         * decodeKey, saltMask and charMask are each combined with mixMask when an output character
         * is decoded.
         */
        const val decodeKey: Long = -3829451402796679095L

        const val saltMask: Int = -481878903

        const val charMask: Char = '\u1c89'

        private const val mixMask: Long = -0x051C6AB21CB8E377L

        @JvmStatic
        fun decryptString(byte: Byte, short: Byte, int: Int): String {
            val scaled = int * 4
            var value = 116 - short
            var keyIndex = byte * 3 + 4
            val out = ByteArray(1 - scaled)
            val last = 0 - scaled
            val key = keyMask
            var currentIndex = -1
            // With no key table, the start value is lowered by the initial keyIndex and the index
            // moves one place ahead.
            if (key == null) {
                var nextIndex = keyIndex
                nextIndex++
                currentIndex = -1
                value = -keyIndex + value
                keyIndex = nextIndex
            }
            while (true) {
                currentIndex++
                out[currentIndex] = value.toByte()
                // last is the final index, so exactly 1 - 4 * int bytes are written before
                // returning.
                if (currentIndex == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val step = key!![keyIndex]
                keyIndex++
                value = -step + value
            }
        }
    }
}
