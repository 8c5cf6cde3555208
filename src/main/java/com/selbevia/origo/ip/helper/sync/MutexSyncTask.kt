/*
 * Under the dispatcher's mutex, asks the dispatcher's client for its device list using a decoded
 * request string, stores the list size on the dispatcher, and logs a decoded prefix followed by
 * the dispatcher's name_plate value. Both strings come from the companion's decrypt. It maps each
 * input byte, read back to front, through a character table at a shifted position, then subtracts
 * a key. The table, the key and the cursor advance come from helper methods held in
 * ConcealmentCache.ReflectionCache, which are resolved on a miss with names built by decodeName.
 * The guardCounter and guardState fields are shared by every decrypt call.
 */
package com.selbevia.origo.ip.helper.sync

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.guard.strings.ByteCursor
import com.guard.strings.ConcealmentCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import java.lang.reflect.Method

internal class MutexSyncTask(
    private val session: ActionDispatcher
) {

    suspend fun runInScope(scope: CoroutineScope) {
        // atom_mutex is held for the whole body, so the device query, the device_count write and
        // the log line run as one unit relative to other code that takes this lock.
        session.atom_mutex.withLock {
            val client = session.sdsClient
            val request = arrayOfNulls<Any>(1)
            // View.getDefaultSize(0, 0) returns the size argument 0 for an unspecified spec, so
            // the offset is 127; decrypt leaves its result in request[0].
            decrypt("", View.getDefaultSize(0, 0) + 127, request)
            val devices = client.listDevices((request[0] as String).intern())
            session.device_count = devices.size
            val logger = session.logger
            val count = session.name_plate
            // 31 is only the initial capacity; the builder grows if the prefix plus count is
            // longer.
            val message = StringBuilder(31)
            val prefix = arrayOfNulls<Any>(1)
            // TextUtils.getTrimmedLength("") is 0, so this offset is also 127.
            decrypt("", TextUtils.getTrimmedLength("") + 127, prefix)
            logger.info(message.append((prefix[0] as String).intern()).append(count).toString())
        }
    }

    companion object {
        /**
         * decodeName reads this table; it is set to an empty array when the companion initializes.
         */
        private var nameTable: ByteArray? = null

        init {
            nameTable = byteArrayOf()
        }

        /**
         * decrypt stores values taken modulo 128 into both counters, so once written they stay in
         * 0..127.
         */
        private var guardCounter: Int = 0
        private var guardState: Int = 1

        /**
         * decrypt does not index these characters directly; each one first passes through a
         * reflectively resolved Int-to-Char method.
         */
        private val alphabet: CharArray? = charArrayOf()
        /**
         * Passed as the argument to the reflective method whose Int result becomes the subtraction
         * key.
         */
        private val keyShift: Int = 334568260
        private val throwAfterDecrypt: Boolean = true
        private val decryptEnabled: Boolean = true

        // Same result as java.lang.String(bytes, 0): every byte becomes a char with a zero high byte.
        private fun asciiString(bytes: ByteArray): String {
            return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
        }

        // Builds a name from the encoded table by repeatedly subtracting table entries.
        private fun decodeName(index: Short, main: Byte, secondary: Short): String {
            // Every call here passes secondary 0, so length is 1. With a non-null table the single
            // byte is 68 - index, and the function returns before the loop.
            val length = secondary * 3 + 1
            val start = 68 - index
            val position = 4 - main * 3
            val result = ByteArray(length)
            val table = nameTable

            var filled = 0
            var value = position
            var step = length
            var next = position
            if (table != null) {
                result[filled++] = start.toByte()
                if (filled == length) {
                    return asciiString(result)
                }
                step = table[position].toInt()
                value = start
            }
            // Each further byte is the previous value minus the next table entry, truncated to a
            // byte, until length bytes are filled.
            while (true) {
                next++
                value -= step
                result[filled++] = value.toByte()
                if (filled == length) {
                    break
                }
                step = table!![next].toInt()
            }
            return asciiString(result)
        }

        // Decodes an encoded string into out[0], resolving its helper methods through the reflection cache.
        private fun decrypt(encoded: String, offset: Int, out: Array<Any?>) {
            // A NullPointerException is thrown when guardCounter + 15 is even, that is, when
            // guardCounter is odd.
            val parity = guardCounter + 15
            guardState = parity % 128
            if (parity % 2 == 0) {
                throw NullPointerException()
            }
            val bytes = (encoded as java.lang.String).getBytes("")
            val cursor = ByteCursor()
            var table = alphabet

            // The block evaluates to the first Throwable raised by a reflective step. A successful
            // decode instead returns from decrypt directly, at the end of the loop below.
            val failure: Throwable = run decode@{
                val source = table
                if (source != null) {
                    guardCounter = (guardState + 35) % 128
                    val decoded = CharArray(source.size)
                    for (i in source.indices) {
                        val ch = try {
                            val args = arrayOf<Any?>(source[i].code)
                            // The cache is keyed by an integer id. Only on a miss are the resolve
                            // arguments computed from platform calls with fixed inputs.
                            var method = ConcealmentCache.ReflectionCache.lookup(1407859033)
                            if (method == null) {
                                val first = 208 - TextUtils.getTrimmedLength("")
                                val second = TextUtils.getOffsetBefore("", 0) + 19
                                val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                // A positive timeout gives sign 1, so the marker is char 0.
                                val marker = ((if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) - 1).toChar()
                                val n: Byte = 0
                                val o: Byte = n
                                method = ConcealmentCache.ReflectionCache.resolve(
                                    first,
                                    second,
                                    marker,
                                    1697808517,
                                    decodeName(n.toShort(), o, o.toShort()),
                                    arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
                                )
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            return@decode e
                        }
                        decoded[i] = ch
                    }
                    table = decoded
                }

                val key = try {
                    val args = arrayOf<Any?>(keyShift)
                    var method = ConcealmentCache.ReflectionCache.lookup(234821115)
                    if (method == null) {
                        val first = ImageFormat.getBitsPerPixel(0) + 1164
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        // Thread CPU time is never below zero here, so the sign is 1 and second is
                        // 20.
                        val second = 21 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                        val marker = (53156 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                        val o: Byte = 3
                        val q = (o - 3).toByte()
                        method = ConcealmentCache.ReflectionCache.resolve(
                            first,
                            second,
                            marker,
                            992455719,
                            decodeName(o.toShort(), q, q.toShort()),
                            arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
                        )
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    return@decode e
                }

                if (decryptEnabled) {
                    val step = guardCounter + 123
                    guardState = step % 128
                    cursor.length = bytes.size
                    val chars = CharArray(cursor.length)
                    // When guardCounter + 123 is even, decoding starts at index 1 and chars[0]
                    // stays as char 0.
                    cursor.index = if (step % 2 == 0) 1 else 0
                    while (true) {
                        val index = cursor.index
                        var last = cursor.length
                        if (index >= last) {
                            out[0] = String(chars)
                            return
                        }
                        last--
                        chars[index] = (table!![bytes[last - index] + offset].code - key).toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = cursor
                            args[0] = cursor
                            // No other code in this loop changes cursor.index, so this helper,
                            // which receives the cursor in both argument slots, is what moves the
                            // loop toward its end.
                            var method = ConcealmentCache.ReflectionCache.lookup(-506134966)
                            if (method == null) {
                                val first = 189 - Color.alpha(0)
                                val second = (android.os.Process.myTid() shr 22) + 19
                                val marker = KeyEvent.normalizeMetaState(0).toChar()
                                val o: Byte = 1
                                val q = (o - 1).toByte()
                                method = ConcealmentCache.ReflectionCache.resolve(
                                    first,
                                    second,
                                    marker,
                                    -687061098,
                                    decodeName(o.toShort(), q, q.toShort()),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                )
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            return@decode e
                        }
                    }
                }
                // Reached only when decryptEnabled is false.
                if (throwAfterDecrypt) {
                    guardState = (guardCounter + 53) % 128
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            // Method.invoke wraps a helper's exception in InvocationTargetException, so rethrowing
            // the cause surfaces the helper's own exception.
            throw failure.cause ?: failure
        }
    }

}
