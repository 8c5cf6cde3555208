/*
 * Defines a coroutine body that, when invoked, passes its owner and a new DelayedResultLambda for
 * that owner to EventTracker.runSuspend, and a companion that holds shared mutable key and index
 * state. The companion's init block calls initKeys to set keyBytes and keySeed. decodeString
 * builds bytes from a shifted base value plus successive keyBytes entries and reads them as text.
 */
package com.selbevia.origo.analytics.connectivity

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Coroutine body that hands the owner's delayed work to EventTracker.runSuspend.
internal class DecoderLambda(
    private val owner: EventTracker,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is ignored, and each call creates a fresh DelayedResultLambda for the
     * same owner.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        EventTracker.runSuspend(owner, DelayedResultLambda(owner))
    }

    companion object {
        @JvmField
        var keyBytes: ByteArray? = null

        @JvmField
        var keySeed = 0

        /**
         * Companion initializers run in declaration order, so initKeys runs after the keyBytes and
         * keySeed defaults are set, and its assignments are not overwritten.
         */
        init {
            initKeys()
        }

        @JvmField
        var prevIndex = 0

        @JvmField
        var nextIndex = 1

        @JvmField
        var lastIndex = 0

        @JvmField
        var currentIndex = 1

        @JvmField
        val encodedChars: CharArray = charArrayOf()

        @JvmStatic
        fun initKeys() {
            keyBytes = byteArrayOf()
            keySeed = 151
        }

        // Builds a string by accumulating the bytes of keyBytes from the given start position.
        @JvmStatic
        fun decodeString(base: Int, start: Int, length: Byte): String {
            // The first stored byte is base plus 99; each later byte adds the keyBytes entry at
            // the next index, which starts at start plus 5.
            var index = start + 4
            var value = base + 99
            val size: Int = length * 4
            val byteArray = ByteArray(1 - size)
            val last = 0 - size
            var position = -1
            val keys = keyBytes
            if (keys == null) {
                value += index
                position = -1
            }
            while (true) {
                index++
                position++
                byteArray[position] = value.toByte()
                if (position == last) {
                    // ISO-8859-1 maps each byte to exactly one character, so the string has one
                    // character per array entry.
                    return String(byteArray, Charsets.ISO_8859_1)
                }
                value += keys!![index]
            }
        }
    }
}
