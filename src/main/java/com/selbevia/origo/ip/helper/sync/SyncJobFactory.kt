/*
 * Supplies DispatchTask instances for an ActionDispatcher through the () -> DispatchTask function
 * type, so the factory can be passed anywhere such a function is expected. Each call creates a new
 * task with 0 as its first argument and the manager as its second. The companion holds a string
 * decoder that reads a fixed input, puts each body character through a reflected method and writes
 * the result into a one-element out array.
 */
package com.selbevia.origo.ip.helper.sync

import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.ViewConfiguration
import com.guard.runtime.CharCipher
import com.guard.runtime.reflect.ReflectHelper
import java.lang.reflect.Method

internal class SyncJobFactory(private val manager: ActionDispatcher) : () -> DispatchTask {
    /**
     * Delegates to createJob, so calling the factory as a function and calling createJob give the
     * same kind of task.
     */
    override fun invoke(): DispatchTask = this.createJob()

    /**
     * Builds a fresh task on every call; nothing is cached between calls.
     */
    fun createJob(): DispatchTask = DispatchTask(0, manager)

    companion object {
        @JvmField
        var nameBytes: ByteArray? = byteArrayOf()

        const val CIPHER_KEY = -9216254809889906780L

        // Decodes an obfuscated string literal and stores the result in out[0].
        @JvmStatic
        fun decodeString(seed: Int, out: Array<Any?>) {
            // The input is fixed, so only seed changes what CharCipher.decode produces.
            val encoded = "".toCharArray()
            val cursor = CharCipher()
            val key = CIPHER_KEY
            val chars = CharCipher.decode(0x31bb2edd57b8d1e1L xor key, encoded, seed)
            cursor.position = 4
            while (true) {
                val index = cursor.position
                if (index >= chars.size) {
                    break
                }
                cursor.offset = index - 4
                val offset = index - 4
                val current = chars[index]
                // The mask is the header character at index % 4; for example, index 5 uses
                // chars[1].
                val mask = chars[index % 4]
                try {
                    var charMethod = ReflectHelper.lookup(77458398)
                    // Resolve runs only when the lookup by id returns null, so a cached method
                    // skips the platform calls below.
                    if (charMethod == null) {
                        val start = 84 - (ViewConfiguration.getPressedStateDuration() shr 16)
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val length = 17 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                        val marker = (TextUtils.indexOf("", '0', 0) + 1).toChar()
                        val longType = Long::class.javaPrimitiveType
                        charMethod = ReflectHelper.resolve(
                            start, length, marker, 843403778, "",
                            arrayOf<Class<*>?>(longType, longType, longType)
                        )
                    }
                    // The result replaces the body character in place, while the header characters
                    // used as masks are left unchanged.
                    chars[index] = (charMethod as Method).invoke(
                        null,
                        (current.code xor mask.code).toLong(),
                        offset.toLong(),
                        key
                    ) as Char

                    var stepMethod = ReflectHelper.lookup(2090716693)
                    if (stepMethod == null) {
                        val start = 151 - TextUtils.indexOf("", '0', 0, 0)
                        val length = 19 - (Process.myPid() shr 22)
                        val marker = (AndroidCharacter.getMirror('0').code + 47118).toChar()
                        // With seedByte fixed at 0, last is 0, value starts at 118, readIndex at 4
                        // and name holds one byte, so the loop resolves after its first write.
                        val seedByte: Byte = 0
                        val last = seedByte * 3
                        var value = seedByte * 2 + 118
                        var readIndex = seedByte * 4 + 4
                        val name = ByteArray(last + 1)
                        val source = nameBytes
                        var writeIndex = 0
                        var carry = 0
                        var pending: Boolean
                        // A null source starts in the pending state with carry set to readIndex,
                        // so value becomes 118 + 4 before the first byte is written and source is
                        // never read.
                        if (source == null) {
                            carry = readIndex
                            pending = true
                        } else {
                            pending = false
                        }
                        while (true) {
                            // The pending half of a step adds the carried value and advances
                            // readIndex, then continues back to the write half.
                            if (pending) {
                                readIndex++
                                value += carry
                                pending = false
                                continue
                            }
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
                            val next = source!![readIndex]
                            carry = value
                            value = next.toInt()
                            pending = true
                        }
                    }
                    // Advances the cursor to the next character.
                    (stepMethod as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    // Method.invoke wraps errors in InvocationTargetException, so the cause is
                    // rethrown when present.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // Leaves out the four header characters; for example, an 8-character array yields a
            // 4-character string.
            out[0] = String(chars, 4, chars.size - 4)
        }
    }
}
