/*
 * Runs one sync pass for an ActionDispatcher while holding its blockMutex. Under the lock it
 * submits the target block count and a decoded string to the client, records how far the device
 * height is from that count, syncs blocks and then transactions, and takes a time reading. After
 * the lock is released it dispatches on the manager, marks the channel helper as no longer
 * syncing, stores the time reading and logs the device height after a decoded prefix. The
 * companion decodes strings into a one-element out array by passing each character through methods
 * found by reflection.
 */
package com.selbevia.origo.ip.helper.sync

import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.guard.runtime.CharCipher
import com.guard.runtime.reflect.ReflectHelper
import com.selbevia.origo.ip.helper.DefaultChannelHelper
import com.selbevia.origo.ip.timing.TimeHelper
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

internal class SyncCoroutine(private val manager: ActionDispatcher) {

    suspend fun runInScope(scope: CoroutineScope) {
        // Declared outside the lock so the reading taken under it is still available after
        // release.
        var elapsed = 0L
        // Holding blockMutex keeps this submit, diff and sync sequence from overlapping with any
        // other holder of the same mutex.
        manager.blockMutex.withLock {
            val client = manager.sdsClient
            val count = manager.toBlockCount
            val decoded = arrayOfNulls<Any>(1)
            decodeString("", -1 - TextUtils.lastIndexOf("", '0'), decoded)
            // The decoder writes its result into decoded[0], which is read and cast only after
            // decodeString returns.
            client.submit(count, (decoded[0] as String).intern())

            // 计算区块差值
            manager.diffCount = manager.deviceHeight - manager.toBlockCount

            // 执行区块同步
            manager.syncBlocks()

            // 执行交易同步
            manager.executeTransSync()

            // Taken while still holding the lock, after both block and transaction sync have
            // finished.
            elapsed = TimeHelper.touchAndGetTime()
        }
        // Runs only after the lock is released, and before the channel helper is updated below.
        ActionDispatcher.dispatch(arrayOf<Any?>(manager), -1573049278, 1573049287, System.currentTimeMillis().toInt())
        (manager.channelHelper as DefaultChannelHelper).setSyncing(false)
        (manager.channelHelper as DefaultChannelHelper).updateSyncTime(elapsed)
        val logger = manager.logger
        val height = manager.deviceHeight
        val message = arrayOfNulls<Any>(1)
        decodeString("", ViewConfiguration.getScrollBarSize() shr 8, message)
        // The height is appended directly after the decoded text, with no separator.
        logger.info("${(message[0] as String).intern()}$height")
    }

    companion object {
        /**
         * Source bytes for building the name of the second reflected method; the builder loop
         * reads them from index 1 onward.
         */
        @JvmField
        val nameBytes: ByteArray = byteArrayOf()

        /**
         * Passed as the third argument to the per-character method, and XORed with a constant to
         * form the key for CharCipher.decode.
         */
        const val CIPHER_KEY = -3955883883702728959L

        // Decodes an obfuscated string literal and stores the result in out[0].
        @JvmStatic
        fun decodeString(encoded: String, seed: Int, out: Array<Any?>) {
            val cursor = CharCipher()
            val key = CIPHER_KEY
            // The decoded array begins with a four-character header at indexes 0 to 3; the loop
            // starts at 4 and the final string leaves the header out.
            val chars = CharCipher.decode(0x31bb2edd57b8d1e1L xor key, encoded.toCharArray(), seed)
            cursor.position = 4
            while (true) {
                val index = cursor.position
                if (index >= chars.size) {
                    break
                }
                // The offset is the character's position within the body, so the first body
                // character at index 4 has offset 0.
                cursor.offset = index - 4
                val offset = (index - 4).toLong()
                // Each body character is XORed with a header character chosen by index % 4; for
                // example index 6 uses chars[2], so the four header characters repeat across the
                // body.
                val mixed = (chars[index].code xor chars[index % 4].code).toLong()
                try {
                    // The method is looked up by id first; resolve runs only when lookup returns
                    // null, with its arguments computed from platform calls.
                    var charMethod = ReflectHelper.lookup(77458398)
                    if (charMethod == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val start = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 84
                        val maxVolume = AudioTrack.getMaxVolume()
                        val length = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 16
                        val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val marker = (1 - (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1)).toChar()
                        val longType = Long::class.javaPrimitiveType
                        charMethod = ReflectHelper.resolve(
                            start, length, marker, 843403778, "",
                            arrayOf<Class<*>?>(longType, longType, longType)
                        )
                    }
                    // The returned char overwrites the body character in place; the header at 0 to
                    // 3 is never written, so every mask stays the same for the whole loop.
                    chars[index] = (charMethod as Method).invoke(null, mixed, offset, key) as Char

                    var stepMethod = ReflectHelper.lookup(2090716693)
                    if (stepMethod == null) {
                        val start = 152 - ((Process.getThreadPriority(0) + 20) shr 6)
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val length = (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 19
                        val marker = (47166 - KeyEvent.normalizeMetaState(0)).toChar()
                        val source = nameBytes
                        val seedByte = source[1]
                        // Builds the method name one byte per step: each byte is the running
                        // value, and after each write the next source byte is subtracted from it,
                        // ending once writeIndex reaches last.
                        var readIndex = 3 - seedByte * 3
                        var value = 118 - seedByte * 3
                        val name = ByteArray(1 - seedByte * 3)
                        val last = 0 - seedByte * 3
                        var writeIndex = 0
                        while (true) {
                            readIndex++
                            name[writeIndex] = value.toByte()
                            if (writeIndex == last) {
                                stepMethod = ReflectHelper.resolve(
                                    start, length, marker, 1246066633,
                                    String(name, Charsets.ISO_8859_1),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                )
                                break
                            }
                            writeIndex++
                            value += -source[readIndex]
                        }
                    }
                    // Advances the cursor to the next character.
                    (stepMethod as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    // Method.invoke wraps errors in InvocationTargetException, so the cause is
                    // rethrown when present to surface the underlying exception.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // Drops the four header characters; for example, a 10-character array yields a
            // 6-character string.
            out[0] = String(chars, 4, chars.size - 4)
        }
    }
}
