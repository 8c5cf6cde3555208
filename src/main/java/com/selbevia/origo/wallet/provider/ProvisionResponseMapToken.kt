/*
 * Supplies a Gson TypeToken for a LinkedHashMap from String to OrigoProvisionResponse, and its
 * constructor also maintains a two-slot record held in a static field that ReflectionCache
 * resolves. The constructor reads that record and keeps a copy when its stored stamp is ahead of
 * the value returned by MethodTable.methods[0]. Otherwise it gets a new record from a static
 * factory whose class and method names are built at run time. In both cases it writes a stamp 4998
 * higher back into the same field. The top-level functions build strings from the byte tables
 * keyA, keyB, keyC and payload, and keysLoaded fills the three keys before any of them is read.
 */
package com.selbevia.origo.wallet.provider

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.google.gson.reflect.TypeToken
import com.guard.runtime.DecodeState3
import com.guard.runtime.reflect.MethodTable
import com.guard.runtime.reflect.ReflectionCache
import com.selbevia.origo.provisioning.data.response.OrigoProvisionResponse
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.LinkedHashMap

/**
 * Gson type token for a map of provisioning responses keyed by string.
 */
class ProvisionResponseMapToken @Throws(
    ClassNotFoundException::class,
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
) constructor() : TypeToken<LinkedHashMap<String?, OrigoProvisionResponse?>>() {

    /**
     * This runs on every construction, and any exception from the reflective lookups or from the
     * factory leaves the constructor.
     */
    init {
        // Refreshes the timestamp record kept in a reflected static field.
        var recordField = ReflectionCache.lookup(86474412)
        if (recordField == null) {
            // Each resolve argument joins a constant with a platform call on empty or zero input;
            // getTrimmedLength of an empty string is 0, so id here is 961.
            val id = 961 - TextUtils.getTrimmedLength("")
            val kind = 18 - ImageFormat.getBitsPerPixel(0)
            val flag = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val name = arrayOfNulls<Any>(1)
            // (minusOne + 1) wraps back to 0, so decodeToArray gets seed 0, start -1 and size 0.
            decodeToArray(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), name)
            recordField = ReflectionCache.resolve(id, kind, flag, 872400752, name[0] as String, null)
        }
        // Field.get(null) reads a static field, and a null value means no record exists yet, which
        // leads to the factory path below.
        val stored = (recordField as Field).get(null) as Array<Any?>?
        var now = 0L
        var record: Array<Any?>? = null
        if (stored != null) {
            // Slot 0 of a record is a one-element LongArray holding the stamp, and slot 1 is a
            // one-element IntArray.
            val saved = (stored[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            // A stored stamp is kept only when it is later than the current reading; an equal or
            // earlier stamp leaves record null, so a new record is built.
            if (saved > now) {
                // The kept record is a new array that carries the same stamp, so the write at the
                // end replaces the object held in the field.
                val fresh = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                fresh[0] = stamp
                fresh[1] = IntArray(1)
                stamp[0] = (stored[0] as LongArray)[0]
                // Slot 1 gets the low 32 bits of System.currentTimeMillis, mixed through b_2.B and
                // then through the 13, 17, 5 shift-xor steps of xorshift32.
                val millis = System.currentTimeMillis().toInt()
                val inverted = millis.inv()
                val masked = (0xdc70f8f8.toInt() or millis).inv()
                val mixed = b_2.B(
                    (millis or 0xc45c8cf9.toInt()).inv() or (inverted or 0x3ba37306).inv(),
                    575,
                    (masked or (0x238f0707 or inverted).inv()) * -575 +
                        (((0xc45c8cf9.toInt() or inverted).inv() or masked) * 1150 - 1932372262),
                    1563722440
                )
                val shifted = mixed xor (mixed shl 13)
                val shiftedAgain = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
                record = fresh
            }
        }
        if (record == null) {
            // Reflection wraps any exception the factory throws, so the handler rethrows its cause
            // when there is one.
            record = try {
                val args = arrayOf<Any?>(1563722440)
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                // classSeed is 155036254 shifted by the sign (-1, 0 or 1) of the converted
                // degrees.
                val classSeed = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 155036254
                // TextUtils.indexOf finds no '0' in an empty string and returns -1, so lengthSeed
                // is -81; for the same reason indexSeed below is 2012308627.
                val lengthSeed = -82 - TextUtils.indexOf("", '0', 0, 0)
                val length = PointF.length(0.0f, 0.0f)
                val xorKey = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toByte()
                // getPackedPositionGroup(0L) is 0, so shift is -123.
                val shift = (ExpandableListView.getPackedPositionGroup(0L) - 123).toShort()
                val indexSeed = TextUtils.indexOf("", '0', 0) + 2012308628
                val className = arrayOfNulls<Any>(1)
                decryptInto(classSeed, lengthSeed, xorKey, shift, indexSeed, className)
                val type = Class.forName((className[0] as String).intern())
                // Builds the name of the factory method from keyB.
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                // Because zero is 0, last is 0, so the name has one byte and the loop breaks
                // before it reads keyB.
                val last = zeroCopy * 3
                var value = zero * 4 + 98
                var index = 3 - zeroCopy * 3
                val bytes = ByteArray(last + 1)
                val table = keyB
                var pos: Int
                if (table == null) {
                    value = -value + last
                    pos = 0
                } else {
                    pos = 0
                }
                while (true) {
                    bytes[pos] = value.toByte()
                    index++
                    if (pos == last) {
                        break
                    }
                    val step = table!![index]
                    pos++
                    value = -step + value
                }
                // The name is looked up as a public static method that takes one int, and its
                // result is cast to the record array shape.
                type.getMethod(String(bytes, Charsets.ISO_8859_1), Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // For a fresh record, the base for the new stamp is the factory's own stamp, not a
            // MethodTable reading.
            now = (record[0] as LongArray)[0]
        }
        // The stored stamp becomes the base plus 4998. For example, a base of 10000 writes 14998,
        // so a later construction keeps the record only while its reading stays below 14998.
        val next = now + 4998L
        (record[0] as LongArray)[0] = next
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            // This is resolved the same way as the first lookup, with id, kind and flag computed
            // from different platform calls.
            val id = 961 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            val kind = View.MeasureSpec.getSize(0) + 19
            val minVolume = AudioTrack.getMinVolume()
            val flag = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            val name = arrayOfNulls<Any>(1)
            decodeToArray(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), name)
            storeField = ReflectionCache.resolve(id, kind, flag, 872400752, name[0] as String, null)
        }
        (storeField as Field).set(null, record)
    }
}

/**
 * Decodes a string from [keyA] into the first slot of [out].
 */
fun decodeToArray(
    seed: Int,
    start: Int,
    size: Int,
    out: Array<Any?>,
) {
    // This fills size*2+1 bytes. The first byte is seed*3+97, and each later byte adds the next
    // keyA entry, starting at index start+5, to the previous byte. The bytes are read as
    // ISO-8859-1.
    var value = seed * 3 + 97
    var index = start + 4
    val length = size * 2 + 1
    val bytes = ByteArray(length)
    val table = keyA
    var pos: Int
    // The null-key branch changes only the first byte; keysLoaded sets keyA when this file's
    // declarations are first used.
    if (table == null) {
        value += index
        pos = 0
    } else {
        pos = 0
    }
    while (true) {
        val next = pos + 1
        bytes[pos] = value.toByte()
        index++
        if (next == length) {
            out[0] = String(bytes, Charsets.ISO_8859_1)
            return
        }
        value = table!![index] + value
        pos = next
    }
}

/**
 * Every use narrows the xored Long with toInt(), so only the low 32 bits of this mask take effect.
 */
private val xorMask: Long = 0x8b5df8d5900b67e2uL.toLong()

/**
 * decryptInto reads these bytes, going backwards through state.index.
 */
val payload: ByteArray = byteArrayOf(
    110, -44, -106, 72, -85, -105,
    109, 119, -125, -106, -100, 96, -116, 127,
    120, -94, -106, 104, 76, -44, -105, 109,
    -105, 99, -106, -100, 96, -116, -97, 88,
    -46, 103, -100, 103, -98, -103, -117,
    -103, 111, 76, -34, -101, 101, -30
)

/**
 * decryptInto updates cursorA and cursorB modulo 128, and the parity of their sums chooses its
 * branches.
 */
var cursorA = 0

var keyA: ByteArray? = null

var cursorB = 1

var keyB: ByteArray? = null

/**
 * seedB is passed with lengthSeed to the reflected two-int helper, seedA goes with indexSeed to
 * the same helper and also into state.index, and seedC goes to the four-argument helper.
 */
val seedA = 403045519

val seedB = -1878300769

var keyC: ByteArray? = null

val seedC = 1724461543

// Fills the key tables when this file's declarations are first used.
private val keysLoaded: Unit = run {
    initKeyC()
    initKeyB()
    initKeyA()
}

/**
 * Decodes a string from [keyC].
 */
fun decodeString(
    sizeSeed: Byte,
    offsetSeed: Byte,
    seed: Int,
): String {
    // This builds sizeSeed*3+1 bytes. The first byte is seed+107, and each later byte adds the
    // keyC entry starting at index 4 - offsetSeed*2. Callers here pass sizeSeed 0, so each result
    // is one byte, and seeds 0, 2 and 3 give three different names.
    val last = sizeSeed * 3
    var value = seed + 107
    var index = 4 - offsetSeed * 2
    val bytes = ByteArray(last + 1)
    val table = keyC
    var pos: Int
    if (table == null) {
        var nextIndex = index
        pos = 0
        nextIndex++
        value = index + last
        index = nextIndex
    } else {
        pos = 0
    }
    while (true) {
        bytes[pos] = value.toByte()
        if (pos == last) {
            return String(bytes, Charsets.ISO_8859_1)
        }
        pos++
        val step = table!![index]
        index++
        value += step
    }
}

/**
 * Decodes a string from [payload] into the first slot of [out], using helper methods looked up by reflection.
 */
fun decryptInto(
    mode: Int,
    lengthSeed: Int,
    xorKey: Byte,
    shift: Short,
    indexSeed: Int,
    out: Array<Any?>,
) {
    // A reflected two-int helper supplies the length. If it returns -1, the length is read from
    // payload instead. When the length is positive, a four-argument helper starts the builder, and
    // the loop adds one char per payload byte, reading backwards.
    val seed = seedB
    val state = DecodeState3()
    val builder = StringBuilder()
    var length = try {
        val args = arrayOfNulls<Any>(2)
        args[1] = seed
        args[0] = lengthSeed
        var method = ReflectionCache.lookup(983985381)
        if (method == null) {
            val id = 941 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
            val kind = 20 - (ViewConfiguration.getEdgeSlop() shr 16)
            val flag = Color.argb(0, 0, 0, 0).toChar()
            val zero: Byte = 0
            val zeroCopy: Byte = zero
            val name = decodeString(zero, zeroCopy, (zeroCopy + 2).toByte().toInt())
            val types = arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            method = ReflectionCache.resolve(id, kind, flag, 209638713, name, types)
        }
        (method as Method).invoke(null, *args) as Int
    } catch (e: Throwable) {
        throw e.cause ?: e
    }
    // fromPayload is 1 only when the helper returned -1, and it is also added to state.index
    // below.
    val fromPayload = if (length == -1) 1 else 0
    val key = seedA
    val data = payload
    if (fromPayload != 0) {
        val copy: ByteArray
        if (data != null) {
            val size = data.size
            copy = ByteArray(size)
            for (pos in 0 until size) {
                cursorB = (cursorA + 81) % 128
                val raw = data[pos]
                val converted = try {
                    val args = arrayOf<Any?>(raw.toInt())
                    var method = ReflectionCache.lookup(-1656171005)
                    if (method == null) {
                        val id = TextUtils.getTrimmedLength("") + 1222
                        val kind = ExpandableListView.getPackedPositionType(0L) + 20
                        val flag = (TextUtils.lastIndexOf("", '0') + 1).toChar()
                        val zero: Byte = 0
                        val zeroCopy: Byte = zero
                        method = ReflectionCache.resolve(
                            id, kind, flag, -1416597537,
                            decodeString(zero, zeroCopy, zeroCopy.toInt()),
                            arrayOf(Int::class.javaPrimitiveType)
                        )
                    }
                    (method as Method).invoke(null, *args) as Byte
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                copy[pos] = converted
            }
        } else {
            copy = data
        }
        // This uses the same helper id, 983985381, as the first call, now with indexSeed and
        // seedA.
        val lengthIndex = try {
            val args = arrayOfNulls<Any>(2)
            args[1] = key
            args[0] = indexSeed
            var method = ReflectionCache.lookup(983985381)
            if (method == null) {
                val id = TextUtils.getCapsMode("", 0, 0) + 941
                val kind = 20 - (Process.myTid() shr 22)
                val flag = View.MeasureSpec.getMode(0).toChar()
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val name = decodeString(zero, zeroCopy, (zeroCopy + 2).toByte().toInt())
                val types = arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                method = ReflectionCache.resolve(id, kind, flag, 209638713, name, types)
            }
            (method as Method).invoke(null, *args) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The new length is the payload byte at lengthIndex xored with the mask, plus seedB xored
        // with the mask, cut to a signed byte. It therefore lies in -128..127, and a value of zero
        // or less skips decoding.
        length = ((data[lengthIndex].toLong() xor xorMask).toInt().toByte() +
            (seed.toLong() xor xorMask).toInt()).toByte().toInt()
    }
    // A length of zero or less leaves builder empty, so out[0] becomes an empty string.
    if (length > 0) {
        // state.index starts at indexSeed + length - 2 + (seedA xor mask, low 32 bits) +
        // fromPayload and goes down by one after each payload read.
        state.index = indexSeed + length - 2 + (key.toLong() xor xorMask).toInt() + fromPayload
        val extra = seedC
        val result = try {
            val args = arrayOfNulls<Any>(4)
            args[3] = builder
            args[2] = extra
            args[1] = mode
            args[0] = state
            var method = ReflectionCache.lookup(-285492684)
            if (method == null) {
                val id = AndroidCharacter.getMirror('0').code + 179
                val kind = View.combineMeasuredStates(0, 0) + 18
                val flag = TextUtils.getOffsetBefore("", 0).toChar()
                val zero: Byte = 0
                val zeroCopy: Byte = zero
                val name = decodeString(zero, zeroCopy, (zeroCopy + 3).toByte().toInt())
                val types = arrayOf<Class<*>?>(
                    Any::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Any::class.java
                )
                method = ReflectionCache.resolve(id, kind, flag, -668793880, name, types)
            }
            (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        (result as StringBuilder).append(state.current)
        state.previous = state.current
        val copy: ByteArray
        if (data != null) {
            cursorA = (cursorB + 99) % 128
            val size = data.size
            copy = ByteArray(size)
            var pos = 0
            while (pos < size) {
                val step = cursorA + 69
                cursorB = step % 128
                if (step % 2 == 0) {
                    copy[pos] = (data[pos].toLong() or xorMask).toInt().toByte()
                    continue
                }
                copy[pos] = (data[pos].toLong() xor xorMask).toInt().toByte()
                pos++
            }
        } else {
            copy = data
        }
        var count = 1
        val hasCopy = if (copy != null) 1 else 0
        while (true) {
            state.count = count
            if (state.count >= length) {
                break
            }
            val step = cursorB + 79
            cursorA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            if (hasCopy == 0) {
                state.index--
                throw NullPointerException()
            }
            val raw = (data[state.index--].toLong() xor xorMask).toInt().toByte()
            // Each char is the previous char code plus the payload byte after adding shift,
            // narrowing to a byte and xoring with xorKey. For example, with xorKey 0 and shift
            // -123, a raw byte of 5 adds -118 to the previous code.
            state.current = (state.previous.code + ((raw + shift).toByte().toInt() xor xorKey.toInt())).toChar()
            builder.append(state.current)
            state.previous = state.current
            count = state.count + 1
        }
    }
    // out[0] is set on every normal return, including when no char was added.
    out[0] = builder.toString()
}

/**
 * keyB and keyC get equal contents, but each call allocates its own array, so the two tables share
 * no storage.
 */
fun initKeyC() {
    keyC = byteArrayOf(95, -80, 74, 51)
}

fun initKeyB() {
    keyB = byteArrayOf(95, -80, 74, 51)
}

fun initKeyA() {
    keyA = byteArrayOf(
        109, 124,
        -62, -52
    )
}
