/*
 * Builds a MelRemoteDataSource whose interval comes from a per-call seed, and turns a source id
 * and cgn into a cold Flow that fetches one session from it. The constructor, getDataSource and
 * createFlow run the same sequence against one static array-valued field, resolved through
 * ReflectionCache under id 86474412. They read the stored pair of a LongArray time and an IntArray
 * seed. While that time is still ahead of the value from MethodTable.methods[0], they build a new
 * pair locally with a fresh xorshift seed; otherwise they fetch one through a reflectively found
 * static method. In both cases the time plus a fixed offset is written back to the field.
 * Reflective names mostly come from the companion's decoders, which build Latin-1 strings from the
 * byte arrays set up in the companion init, and slot counters are stepped modulo 128 along the
 * way.
 */
package com.selbevia.origo.analytics.fetch

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.assaabloy.mobilekeys.api.ReflectionHelper
import com.guard.runtime.IndexHolder
import com.guard.runtime.reflect.MethodTable
import com.guard.runtime.reflect.ReflectionCache
import com.selbevia.origo.analytics.data.remote.MelRemoteDataSource
import com.selbevia.origo.analytics.presentation.MelBuilder
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Construction reads and rewrites the shared static table before dataSource is assigned, so
 * creating an instance has that side effect; dataSource is then fixed for the instance's life, and
 * getDataSource hands out that same object.
 */
class AnalyticsSession(builder: MelBuilder) {

    companion object {
        /**
         * Read only by decodeToArray, where each byte is added to the running character code.
         */
        @JvmField var encodedBytesA: ByteArray? = null
        /**
         * Read by decodeArgs, and also indexed directly at 5, 20 and 26 to derive decodeArgs
         * arguments, so those indexes must exist.
         */
        @JvmField var encodedBytesB: ByteArray? = null
        /**
         * Set to 2 by resetEncodedB; every fetch path reads it as a seed and length source for
         * decodeArgs.
         */
        @JvmField var resetCounter = 0
        /**
         * Read by decodeString; decryptText also passes its first byte as a decodeString length.
         */
        @JvmField var encodedBytesC: ByteArray? = null
        /**
         * textSlot and textSlotNext are stepped only inside decryptText, each result reduced
         * modulo 128.
         */
        @JvmField var textSlot = 0
        @JvmField var textSlotNext = 1
        /**
         * nextSlot and lastSlot are stepped by getDataSource and createFlow; lastSlot starting at
         * 1 fixes the first slot each of them computes.
         */
        @JvmField var nextSlot = 0
        @JvmField var lastSlot = 1

        /**
         * Source table for decryptText: every char is passed through a reflective transform before
         * a slice of it is copied out.
         */
        @JvmField val charTable: CharArray? = charArrayOf()

        /**
         * Runs once when the companion is initialised, before any decoder can read the arrays, so
         * afterwards the arrays are non-null and resetCounter holds 2.
         */
        init {
            resetEncodedC()
            resetEncodedB()
            resetEncodedA()
        }

        @JvmStatic
        fun resetEncodedA() {
            encodedBytesA = byteArrayOf()
        }

        @JvmStatic
        fun resetEncodedB() {
            encodedBytesB = byteArrayOf()
            resetCounter = 2
        }

        @JvmStatic
        fun resetEncodedC() {
            encodedBytesC = byteArrayOf()
        }

        // Builds a Latin-1 string from encodedBytesC, each byte a running difference.
        @JvmStatic
        fun decodeString(offset: Short, pos: Byte, length: Byte): String {
            // The first code is length plus 99 and each later code subtracts the next byte, so a
            // start of 110 with bytes 3 and 5 gives codes 110, 107, 102; toByte keeps the low
            // eight bits, and ISO-8859-1 maps each byte to the char of equal value.
            var cv = length + 99
            // position is incremented before each read, so pos 0 starts reading at index 4 and pos
            // 1 at index 0.
            var position = 3 - pos * 4
            // Result length is 1 - 2*offset: offset 0 gives one character and returns before any
            // byte is read, offset -3 gives seven.
            val len = 1 - offset * 2
            val result = ByteArray(len)
            val decodedData = encodedBytesC
            // With no array the start code is lowered by the result length.
            if (decodedData == null) {
                cv += -len
            }
            var i = 0
            while (true) {
                val next = i + 1
                position++
                result[i] = cv.toByte()
                // The length check sits after the write and before the next read, so len chars are
                // written while only len - 1 array bytes are consumed.
                if (next == len) {
                    return String(result, Charsets.ISO_8859_1)
                }
                cv += -decodedData!![position]
                i = next
            }
        }

        // Builds a Latin-1 string from encodedBytesA and stores it in result[0].
        @JvmStatic
        fun decodeToArray(componentCount: Byte, pos: Byte, length: Short, result: Array<Any?>) {
            // The loop writes indexes 0 through len inclusive, so the output has componentCount*3
            // + 1 characters; componentCount 2 gives 7.
            val len = componentCount * 3
            // Pre-incrementing means pos 0 starts reading at index 4 and pos 1 at index 1.
            var position = 3 - pos * 3
            // The start code is length*3 + 97 and each later code adds the next byte, e.g. start
            // 100 with bytes 2 and 3 gives 100, 102, 105.
            var cv = length * 3 + 97
            val tempData = ByteArray(len + 1)
            val decodedData = encodedBytesA
            // With no array the start code is raised by the not yet advanced position.
            if (decodedData == null) {
                cv += position
            }
            var index = 0
            while (true) {
                position++
                tempData[index] = cv.toByte()
                // index is tested before it is incremented, which is what makes the output one
                // char longer than len.
                if (index == len) {
                    result[0] = String(tempData, Charsets.ISO_8859_1)
                    return
                }
                index++
                cv += decodedData!![position]
            }
        }

        // Builds a Latin-1 string from encodedBytesB and stores it in result[0].
        @JvmStatic
        fun decodeArgs(offset: Byte, seed: Byte, decodeMultiplier: Short, result: Array<Any?>) {
            // index is incremented before every read, so the first byte consumed sits at
            // decodeMultiplier + 5.
            var index = decodeMultiplier + 4
            // Result length is offset + 1; offset 0 returns a single character without reading the
            // array.
            val len = offset + 1
            // Each later code is the previous code plus the byte minus 1, so start 100 with bytes
            // 3 and 1 gives 100, 102, 102.
            var computedSeed = seed + 97
            val decodedData = ByteArray(len)
            val encodedArray = encodedBytesB
            // With no array the start code is raised by len - 1.
            if (encodedArray == null) {
                computedSeed = computedSeed + len - 1
            }
            var i = 0
            while (true) {
                index++
                val next = i + 1
                decodedData[i] = computedSeed.toByte()
                if (next == len) {
                    result[0] = String(decodedData, Charsets.ISO_8859_1)
                    return
                }
                computedSeed = computedSeed + encodedArray!![index] - 1
                i = next
            }
        }

        // Decodes a slice of charTable through reflectively resolved char transforms,
        // rotates and reverses it, and stores the text in result[0].
        @JvmStatic
        fun decryptText(encoded: String, bytes: IntArray, result: Array<Any?>) {
            // When data is non-null it is indexed once per block position, so it needs at least
            // blockSize entries.
            val data = (encoded as java.lang.String).getBytes("")
            // cursor holds the decoding loop's position; inside that loop nothing but the
            // reflective call under id 1057215793 can change cursor.index, so the loop advances
            // only through that call.
            val cursor = IndexHolder()
            // The four parameters are, in order: slice start in the table, slice length, a value
            // subtracted from every output char when positive, and a left-rotation amount applied
            // when positive.
            val rounds = bytes[0]
            val blockSize = bytes[1]
            val keySize = bytes[2]
            val useCbc = bytes[3]

            // Each reflective target here is looked up by id first and resolved from x, y, ch, a
            // second id and a name only when lookup returns null.
            var expandedKey = charTable
            if (expandedKey != null) {
                val length = expandedKey.size
                val newKey = CharArray(length)
                // Counters are stepped modulo 128 at fixed points; with non-negative inputs they
                // stay within 0..127.
                textSlotNext = (textSlot + 47) % 128
                for (ci in 0 until length) {
                    val charCode = expandedKey[ci]
                    val t1: Char = try {
                        var methodResult = ReflectionCache.lookup(-32255198)
                        if (methodResult == null) {
                            val x = Color.alpha(0) + 798
                            val y = 26 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                            val ch = (52038 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                            methodResult = ReflectionCache.resolve(
                                x, y, ch, -926192898, decodeString(0, 0, 2),
                                arrayOf(Int::class.javaPrimitiveType)
                            )
                        }
                        (methodResult as Method).invoke(null, charCode.code) as Char
                    } catch (th2: Throwable) {
                        // Method.invoke wraps a target's exception in InvocationTargetException,
                        // so rethrowing the cause surfaces the target's own exception; a throwable
                        // with no cause is rethrown as it is.
                        val causeOrThrowable = th2.cause
                        if (causeOrThrowable == null) {
                            throw th2
                        }
                        throw causeOrThrowable
                    }
                    newKey[ci] = t1
                }
                expandedKey = newKey
            }

            var iv = CharArray(blockSize)
            // iv is the blockSize chars starting at index rounds of the transformed table;
            // copyInto throws IndexOutOfBoundsException when rounds + blockSize exceeds the table
            // length.
            expandedKey!!.copyInto(iv, 0, rounds, rounds + blockSize)

            // Each position is rewritten from its own char and the previous output char, chaining
            // the block left to right; the result replaces iv once cursor reaches blockSize.
            if (data != null) {
                val result2 = CharArray(blockSize)
                cursor.index = 0
                // The chain feeds char 0 as the previous value for the first position.
                var prevBlock = '\u0000'
                while (true) {
                    val position = cursor.index
                    if (position >= blockSize) {
                        iv = result2
                        break
                    }
                    // A data byte of exactly 1 picks the transform under id 1030998105; any other
                    // value picks the one under id -1809886381, and both take the same two
                    // arguments.
                    if (data[position].toInt() == 1) {
                        val key = iv[position]
                        val t2: Char = try {
                            var methodResult = ReflectionCache.lookup(1030998105)
                            if (methodResult == null) {
                                val x = KeyEvent.keyCodeFromString("") + 596
                                val pointLength = PointF.length(0f, 0f)
                                val y = (if (pointLength > 0f) 1 else if (pointLength == 0f) 0 else -1) + 18
                                val maxVolume = AudioTrack.getMaxVolume()
                                val ch = (1 - (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1)).toChar()
                                val name = decodeString(0, 0, 0)
                                methodResult = ReflectionCache.resolve(
                                    x, y, ch, 195785093, name,
                                    arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                )
                            }
                            (methodResult as Method).invoke(null, key.code, prevBlock.code) as Char
                        } catch (th3: Throwable) {
                            val causeOrThrowable = th3.cause
                            if (causeOrThrowable == null) {
                                throw th3
                            }
                            throw causeOrThrowable
                        }
                        result2[position] = t2
                    } else {
                        val key2 = iv[position]
                        val t3: Char = try {
                            var methodResult = ReflectionCache.lookup(-1809886381)
                            if (methodResult == null) {
                                val x = 1445 - ImageFormat.getBitsPerPixel(0)
                                val y = 33 - ExpandableListView.getPackedPositionType(0L)
                                val ch = (2755 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()
                                methodResult = ReflectionCache.resolve(
                                    x, y, ch, -1563956593, "",
                                    arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                )
                            }
                            (methodResult as Method).invoke(null, key2.code, prevBlock.code) as Char
                        } catch (th4: Throwable) {
                            val causeOrThrowable2 = th4.cause
                            if (causeOrThrowable2 == null) {
                                throw th4
                            }
                            throw causeOrThrowable2
                        }
                        result2[position] = t3
                    }
                    // Read back at cursor.index before cursor moves, so prevBlock is the char just
                    // written.
                    prevBlock = result2[cursor.index]
                    try {
                        var methodResult = ReflectionCache.lookup(1057215793)
                        if (methodResult == null) {
                            val x = 1282 - (KeyEvent.getMaxKeyCode() shr 16)
                            val y = 19 - TextUtils.indexOf("", '0', 0)
                            val ch = (KeyEvent.getDeadChar(0, 0) + 46423).toChar()
                            methodResult = ReflectionCache.resolve(
                                x, y, ch, 165375213, decodeString(0, 0, encodedBytesC!![0]),
                                arrayOf(Any::class.java, Any::class.java)
                            )
                        }
                        (methodResult as Method).invoke(null, cursor, cursor)
                    } catch (th5: Throwable) {
                        val causeOrThrowable3 = th5.cause
                        if (causeOrThrowable3 == null) {
                            throw th5
                        }
                        throw causeOrThrowable3
                    }
                }
            }

            var index = 0
            // Left rotation by useCbc: with blockSize 5 and useCbc 2, abcde becomes cdeab, since
            // the first two chars move to the end and the other three to the front.
            if (useCbc > 0) {
                val keyTemp = CharArray(blockSize)
                iv.copyInto(keyTemp, 0, 0, blockSize)
                val shift = blockSize - useCbc
                keyTemp.copyInto(iv, shift, 0, useCbc)
                keyTemp.copyInto(iv, 0, useCbc, useCbc + shift)
            }
            textSlot = (textSlotNext + 69) % 128

            // Output is iv reversed, so cdeab becomes baedc; cursor mirrors the local index, which
            // alone drives this loop.
            val output = CharArray(blockSize)
            while (true) {
                cursor.index = index
                index = cursor.index
                if (index >= blockSize) {
                    break
                }
                output[index] = iv[blockSize - index - 1]
                index++
            }

            // keySize is bytes[2], the same value subtracted here, so every char is lowered by it
            // only when it is positive; Char minus Int wraps within 16 bits.
            if (keySize > 0) {
                val slotBase = (textSlot + 89) % 128
                textSlotNext = slotBase
                cursor.index = 0
                // textSlot takes slotSeed modulo 128 on every pass, including the final check that
                // ends the loop.
                var slotSeed = slotBase + 19
                while (true) {
                    textSlot = slotSeed % 128
                    val position = cursor.index
                    if (position >= blockSize) {
                        break
                    }
                    output[position] = output[position] - bytes[2]
                    cursor.index = position + 1
                    slotSeed = textSlotNext + 101
                }
            }

            // The rotated, reversed and shifted chars become the single result string.
            result[0] = String(output)
        }

        // Refreshes the shared timing table, then returns the session's data source.
        @JvmStatic
        fun getDataSource(session: AnalyticsSession): MelRemoteDataSource {
            // lastSlot starts at 1, so the first call gets slot 60 and nextSlot 60; the fetch path
            // then sets lastSlot to (60 + 11) % 128 = 71 and nextSlot to (71 + 111) % 128 = 54,
            // and the next call sees slot 130 and nextSlot 2.
            val slot = lastSlot + 59
            nextSlot = slot % 128
            // Ends as either the MethodTable value or the time in a freshly fetched pair, and
            // becomes the base of the stored time.
            var currentMillis = 0L
            // The block yields the pair to store: index 0 a LongArray time, index 1 an IntArray
            // seed.
            val passTimeRet: Array<Any?> = run resolveTable@{
                val result: Array<Any?>?
                if (slot % 2 != 0) {
                    var tableField = ReflectionCache.lookup(86474412)
                    if (tableField == null) {
                        val x = 961 - (ViewConfiguration.getEdgeSlop() shr 16)
                        val y = View.resolveSize(0, 0) + 19
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        val ch = (1 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeToArray(0, 0, 0, nameOut)
                        tableField = ReflectionCache.resolve(x, y, ch, 872400752, nameOut[0] as String, null)
                    }
                    result = (tableField as Field).get(null) as Array<Any?>?
                    // always throws ArithmeticException
                    val divisionTrap = 79 / 0
                } else {
                    var tableField = ReflectionCache.lookup(86474412)
                    if (tableField == null) {
                        val x = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 961
                        val y = 19 - KeyEvent.normalizeMetaState(0)
                        val ch = (-1 - TextUtils.indexOf("", '0')).toChar()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeToArray(0, 0, 0, nameOut)
                        tableField = ReflectionCache.resolve(x, y, ch, 872400752, nameOut[0] as String, null)
                    }
                    result = (tableField as Field).get(null) as Array<Any?>?
                }
                // A null table, or a stored time not ahead of currentMillis, falls through to
                // fetching a new pair.
                if (result != null) {
                    val callTimes = (result[0] as LongArray)[0]
                    currentMillis = (MethodTable.methods[0] as Method).invoke(null) as Long
                    // While the stored time is ahead, the pair is built locally: it copies the
                    // stored time, and its seed is b_2.B's result put through one xorshift32 step
                    // (shift left 13, right 17, left 5), so no reflective fetch runs.
                    if (callTimes > currentMillis) {
                        val created = arrayOfNulls<Any>(2)
                        val times = LongArray(1)
                        created[0] = times
                        created[1] = IntArray(1)
                        times[0] = (result[0] as LongArray)[0]
                        // The b_2.B arguments mix the low 32 bits of the wall-clock time with
                        // fixed masks.
                        val intTime = System.currentTimeMillis().toInt()
                        val intTimeNot = intTime.inv()
                        var tempInt = b_2.B(
                            intTime or 0x180064c1,
                            54,
                            ((intTimeNot or 0x23fe132c).inv() or ((0xdc01ecd3.toInt() or intTime).inv() or 0x180064c1)) * 54 +
                                (((0x3b3466e1 or intTimeNot).inv() or 0xca110c) * -108 - 55632279),
                            1606719796
                        )
                        tempInt = tempInt xor (tempInt shl 13)
                        tempInt = tempInt xor (tempInt ushr 17)
                        (created[1] as IntArray)[0] = tempInt xor (tempInt shl 5)
                        return@resolveTable created
                    }
                }
                // lastSlot moves only on this fetch path.
                lastSlot = (nextSlot + 11) % 128
                // The holder class and its static (Int) method are named by decodeArgs from
                // resetCounter and bytes of encodedBytesB; the call passes the same int key the
                // local path hands to b_2.B last, and its result must be an array whose index 0 is
                // a LongArray.
                val fetched = try {
                    val counter = resetCounter
                    val classNameOut = arrayOfNulls<Any>(1)
                    decodeArgs((counter or 0x1c).toByte(), counter.toByte(), (-encodedBytesB!![20]).toByte().toShort(), classNameOut)
                    val holder = Class.forName(classNameOut[0] as String)
                    val nameSeed = (counter - 2).toByte()
                    val methodNameOut = arrayOfNulls<Any>(1)
                    decodeArgs(nameSeed, nameSeed, (nameSeed.toInt() or 0x20).toByte().toShort(), methodNameOut)
                    holder.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, 1606719796) as Array<Any?>
                } catch (th: Throwable) {
                    val causeOrThrowable = th.cause
                    if (causeOrThrowable == null) {
                        throw th
                    }
                    throw causeOrThrowable
                }
                // The fetched pair's own time replaces the MethodTable value as the base.
                currentMillis = (fetched[0] as LongArray)[0]
                nextSlot = (lastSlot + 111) % 128
                fetched
            }

            (passTimeRet[0] as LongArray)[0] = currentMillis + 5037L
            // The pair's time now holds currentMillis + 5037 and is written back under the same
            // field id, so a later reader builds its pair locally instead of fetching only while
            // MethodTable's value stays below that time.
            var tableField = ReflectionCache.lookup(86474412)
            if (tableField == null) {
                val x = (KeyEvent.getMaxKeyCode() shr 16) + 961
                val y = 19 - View.combineMeasuredStates(0, 0)
                val ch = KeyEvent.normalizeMetaState(0).toChar()
                val nameOut = arrayOfNulls<Any>(1)
                decodeToArray(0, 0, 0, nameOut)
                tableField = ReflectionCache.resolve(x, y, ch, 872400752, nameOut[0] as String, null)
            }
            (tableField as Field).set(null, passTimeRet)
            // The returned object is the one fixed at construction; refreshing the table is a side
            // effect of each call that returns.
            return session.dataSource
        }
    }

    @JvmField
    val dataSource: MelRemoteDataSource

    /**
     * Construction runs the shared table sequence with key 152482508 and offset 4946, then derives
     * the interval from the stored seed.
     */
    init {
        var tableField = ReflectionCache.lookup(86474412)
        if (tableField == null) {
            val x = View.getDefaultSize(0, 0) + 961
            val y = Gravity.getAbsoluteGravity(0, 0) + 19
            val ch = Color.green(0).toChar()
            val nameOut = arrayOfNulls<Any>(1)
            decodeToArray(0, 0, 0, nameOut)
            tableField = ReflectionCache.resolve(x, y, ch, 872400752, nameOut[0] as String, null)
        }
        val result = (tableField as Field).get(null) as Array<Any?>?
        var currentMillis = 0L
        val passTimeRet: Array<Any?> = run resolveTable@{
            // Same test as in getDataSource: the stored time must be ahead of the MethodTable
            // value for the pair to be built locally.
            if (result != null) {
                val callTimes = (result[0] as LongArray)[0]
                currentMillis = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (callTimes > currentMillis) {
                    val created = arrayOfNulls<Any>(2)
                    val times = LongArray(1)
                    created[0] = times
                    created[1] = IntArray(1)
                    times[0] = (result[0] as LongArray)[0]
                    val intTime = System.currentTimeMillis().toInt()
                    val intTimeNot = intTime.inv()
                    var tempInt = b_2.B(
                        (intTimeNot or 0x3bf16ffd).inv() or (0xdcbef5ef.toInt() or intTimeNot).inv(),
                        614,
                        ((0xcc3e956a.toInt() or intTimeNot).inv() or 0x10806085 or (0x2b710f78 or intTimeNot).inv()) * -1228 +
                            ((0x18b065ed or intTime) * 614 + 1340932507),
                        152482508
                    )
                    tempInt = tempInt xor (tempInt shl 13)
                    tempInt = tempInt xor (tempInt ushr 17)
                    (created[1] as IntArray)[0] = tempInt xor (tempInt shl 5)
                    return@resolveTable created
                }
            }
            // Names come from decodeArgs using resetCounter and byte 5 of encodedBytesB; the
            // fetched array must hold a LongArray at 0 and an IntArray at 1, since both are cast
            // below.
            val fetched = try {
                val counter = resetCounter
                val indexSeed = encodedBytesB!![5]
                val classNameOut = arrayOfNulls<Any>(1)
                decodeArgs(33, counter.toByte(), indexSeed.toShort(), classNameOut)
                val holder = Class.forName(classNameOut[0] as String)
                val nameSeed = (counter - 2).toByte()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeArgs(nameSeed, nameSeed, (nameSeed.toInt() or 0x20).toByte().toShort(), methodNameOut)
                holder.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, 152482508) as Array<Any?>
            } catch (th: Throwable) {
                val causeOrThrowable = th.cause
                if (causeOrThrowable == null) {
                    throw th
                }
                throw causeOrThrowable
            }
            currentMillis = (fetched[0] as LongArray)[0]
            fetched
        }

        (passTimeRet[0] as LongArray)[0] = currentMillis + 4946L
        // The pair, with its time set to the base plus 4946, is stored back before dataSource is
        // built.
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val x = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 961
            val y = TextUtils.indexOf("", '0', 0, 0) + 20
            val maxVolume = AudioTrack.getMaxVolume()
            val ch = (1 - (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1)).toChar()
            val nameOut = arrayOfNulls<Any>(1)
            decodeToArray(0, 0, 0, nameOut)
            storeField = ReflectionCache.resolve(x, y, ch, 872400752, nameOut[0] as String, null)
        }
        (storeField as Field).set(null, passTimeRet)

        // The seed is the xorshift value on the local path, or whatever the fetched array holds at
        // index 1.
        val seed = (passTimeRet[1] as IntArray)[0]
        // Since inv(-y) equals y - 1, square works out to seed*seed - 34448009*seed.
        val square = seed * seed - (-(34448009 * seed)).inv() - 1
        val scaled = -(seed * -316590633)
        // (a and b) + (a or b) equals a + b, so sum is square + scaled and offsetSum is sum plus
        // the constant.
        val sum = (square and scaled) + (scaled or square)
        val offsetSum = (sum and 0x6e588900) + (0x6e588900 or sum)
        val high = offsetSum shr 20
        val highStep = (((high or 0xffffe001.toInt()) shl 1) - (high xor 0xffffe001.toInt())) / 4096
        // ((x or 1) shl 1) - (x xor 1) equals x + 1, e.g. x = 4 gives 10 - 5 = 5, so highNext is
        // highStep + 1.
        val highNext = ((highStep or 1) shl 1) - (highStep xor 1)
        val top = offsetSum shr 23
        // (a xor b) + ((a and b) shl 1) equals a + b, so the right operand of the xor is offsetSum
        // + highNext.
        val negated = -(b_2.C(top and 0x3fe.inv(), top or 0xfffffc01.toInt(), 512, -1) xor
            ((offsetSum xor highNext) + ((highNext and offsetSum) shl 1)))
        // adjusted is negated + 9 by the same and/or identity.
        val adjusted = (negated and 9) + (negated or 9)
        val adjustedTop = adjusted shr 23
        // Integer division by a product with 1260 truncates toward zero.
        val interval = 22680 / (((-b_2.A((adjustedTop or 0xfffffc01.toInt()) shl 1, adjustedTop xor 0xfffffc01.toInt(), 512, -2)) and
            adjusted) * 1260)
        // The builder and the derived interval are handed to the data source that every later call
        // uses.
        dataSource = MelRemoteDataSource(builder, interval)
    }

    /**
     * Each call refreshes the shared table with key -2026925878 and offset 4912, records a value
     * derived from the stored seed together with a label and sourceId, and returns a flow whose
     * fetch runs only when collected.
     */
    fun createFlow(sourceId: String?, cgn: String): Flow<Any?> {
        var tableField = ReflectionCache.lookup(86474412)
        if (tableField == null) {
            val x = 961 - (ViewConfiguration.getFadingEdgeLength() shr 16)
            val y = 19 - (ViewConfiguration.getTouchSlop() shr 8)
            val ch = Color.alpha(0).toChar()
            val nameOut = arrayOfNulls<Any>(1)
            decodeToArray(0, 0, 0, nameOut)
            tableField = ReflectionCache.resolve(x, y, ch, 872400752, nameOut[0] as String, null)
        }
        val result = (tableField as Field).get(null) as Array<Any?>?
        var currentMillis = 0L
        val passTimeRet: Array<Any?> = run resolveTable@{
            if (result != null) {
                val callTimes = (result[0] as LongArray)[0]
                currentMillis = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (callTimes > currentMillis) {
                    val created = arrayOfNulls<Any>(2)
                    val times = LongArray(1)
                    created[0] = times
                    created[1] = IntArray(1)
                    times[0] = (result[0] as LongArray)[0]
                    // Here the b_2.B input is this instance's identity hash instead of the clock.
                    val identityHashCode = System.identityHashCode(this)
                    var tempInt = b_2.B(
                        (identityHashCode.inv() or 0xebfddf1e.toInt()).inv(),
                        501,
                        ((0xebfddf1e.toInt() or identityHashCode).inv() or 0x48204110) * 501 + 266915176,
                        -2026925878
                    )
                    tempInt = tempInt xor (tempInt shl 13)
                    tempInt = tempInt xor (tempInt ushr 17)
                    (created[1] as IntArray)[0] = tempInt xor (tempInt shl 5)
                    // nextSlot is set here only on the local path, from lastSlot + 101.
                    nextSlot = (lastSlot + 101) % 128
                    return@resolveTable created
                }
            }
            // Names come from decodeArgs using resetCounter and bytes 20 and 26 of encodedBytesB,
            // so both indexes must exist.
            val fetched = try {
                val counter = resetCounter
                val classNameOut = arrayOfNulls<Any>(1)
                decodeArgs((counter or 0x18).toByte(), counter.toByte(), 32, classNameOut)
                val holder = Class.forName(classNameOut[0] as String)
                val encoded = encodedBytesB
                val nameSeed = (-encoded!![26]).toByte()
                val nameIndex = (-encoded[20]).toByte()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeArgs((counter - 2).toByte(), nameSeed, nameIndex.toShort(), methodNameOut)
                holder.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, -2026925878) as Array<Any?>
            } catch (th3: Throwable) {
                val causeOrThrowable = th3.cause
                if (causeOrThrowable == null) {
                    throw th3
                }
                throw causeOrThrowable
            }
            currentMillis = (fetched[0] as LongArray)[0]
            fetched
        }

        (passTimeRet[0] as LongArray)[0] = currentMillis + 4912L
        // The pair, with its time set to the base plus 4912, is stored back before the label is
        // built.
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val x = 961 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
            val y = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 19
            val ch = TextUtils.getTrimmedLength("").toChar()
            val nameOut = arrayOfNulls<Any>(1)
            decodeToArray(0, 0, 0, nameOut)
            storeField = ReflectionCache.resolve(x, y, ch, 872400752, nameOut[0] as String, null)
        }
        (storeField as Field).set(null, passTimeRet)

        // label is the concatenation of two interned decryptText results and is passed with
        // sourceId to ReflectionHelper.record.
        val firstParams = intArrayOf()
        val firstOut = arrayOfNulls<Any>(1)
        decryptText("", firstParams, firstOut)
        val prefix = (firstOut[0] as String).intern()
        val secondParams = intArrayOf()
        val secondOut = arrayOfNulls<Any>(1)
        decryptText("", secondParams, secondOut)
        val label = prefix + (secondOut[0] as String).intern()

        // By the and/or identity, sumA is square + scaledA, sumB is sumA + scaledB, and offsetSum
        // is sumB plus the constant.
        val seed = (passTimeRet[1] as IntArray)[0]
        val square = seed * seed
        val scaledA = -(1867001677 * seed)
        val sumA = (square and scaledA) + (square or scaledA)
        val scaledB = -(seed * 286716169)
        val sumB = (sumA and scaledB) + (scaledB or sumA)
        val offsetSum = (sumB and 0xc0fa6739.toInt()) + (0xc0fa6739.toInt() or sumB)
        val midStep = ((offsetSum shr 15) - 262143) / 131072
        // midNext is midStep + 1 by the (x or 1) shl 1 minus (x xor 1) identity.
        val midNext = ((midStep or 1) shl 1) - (midStep xor 1)
        val highStep = ((offsetSum shr 21) - 4095) / 2048
        // ((a or b) shl 1) - (a xor b) is a + b, so the left operand is offsetSum + midNext, xored
        // with highStep + 1.
        val negated = -((((offsetSum or midNext) shl 1) - (midNext xor offsetSum)) xor
            (((highStep or 1) shl 1) - (highStep xor 1)))
        // adjusted is negated + 1.
        val adjusted = (negated and 1) + (negated or 1)
        val adjustedTop = adjusted shr 25
        val topStep = ((adjustedTop xor 0xffffff01.toInt()) + ((adjustedTop and 0xfe.inv()) shl 1)) / 128
        val topNext = ((topStep or 1) shl 1) - (topStep xor 1)
        // The first argument reduces to (-(topNext + 1)) and adjusted; 380 and 3040 are passed
        // unchanged.
        ReflectionHelper.record((-(((topNext or 1) shl 1) - (1 xor topNext))) and adjusted, 380, 3040, label, sourceId)

        // The flow builder is cold: fetchSession runs afresh on each collection, in the
        // collector's coroutine, and its single result is emitted; a null sourceId is passed
        // through as is.
        val sessionFlow = flow<Any?> {
            emit(dataSource.fetchSession(sourceId, cgn))
        }
        // With lastSlot still 1, slot is 126 and nextSlot becomes 126.
        val slot = lastSlot + 125
        nextSlot = slot % 128
        if (slot % 2 != 0) {
            // always throws ArithmeticException
            val divisionTrap = 97 / 0
        }
        // Nothing has been fetched yet when the flow is returned; only the table refresh and the
        // record call have run.
        return sessionFlow
    }
}
