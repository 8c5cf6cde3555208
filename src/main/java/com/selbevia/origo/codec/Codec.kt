/*
 * Decodes strings from static byte tables and a char array, then passes them to ReflectHelper to
 * find fields and methods and call them at runtime. collectMobileKeyNames reads a shared state
 * array through a reflected static field. It either builds a new array or loads one through a
 * reflected call, adds 5019 to its stored time and writes it back. Only after that does it list
 * the metadata names of the mobile keys from OrigoMobileKeysApi. The counter pairs are stepped
 * modulo 128, and their parity picks which branch runs.
 */
package com.selbevia.origo.codec

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.selbevia.origo.api.OrigoAdditionalMetadata
import com.selbevia.origo.api.OrigoMobileKey
import com.selbevia.origo.api.OrigoMobileKeysApi
import com.protection.runtime.DecodeState
import com.protection.runtime.reflect.MethodTable
import com.protection.runtime.reflect.ReflectHelper
import java.lang.reflect.Field
import java.lang.reflect.Method

object Codec {
    /**
     * Byte table read by decodeFieldName; each byte is subtracted from the running value to give
     * the next output byte.
     */
    @JvmField
    var fieldNameBytes: ByteArray? = null

    /**
     * Byte table read by decodeMemberName; each byte minus 2 is added to the running value.
     */
    @JvmField
    var memberNameBytes: ByteArray? = null

    /**
     * Byte table read by decodeMethodName; each byte is subtracted from the running value.
     */
    @JvmField
    var methodNameBytes: ByteArray? = null

    // Counters stepped while decoding; their parity selects a branch.
    @JvmField
    var stringCounter: Int = 0

    @JvmField
    var stringCounterMirror: Int = 0

    // Counters stepped while collecting key names; their parity selects a branch.
    @JvmField
    var listCounter: Int = 0

    /**
     * Starts at 1, so the first call to collectMobileKeyNames computes 1 + 19 = 20, an even entry
     * value, and takes the main path.
     */
    @JvmField
    var listCounterMirror: Int = 0

    /**
     * Source chars for decodeString, read at index offset + position.
     */
    @JvmField
    val encodedChars: CharArray

    /**
     * Fixed key passed to the transform call in decodeString, together with each char's lookup
     * value and position.
     */
    @JvmField
    val charKey: Long

    /**
     * The tables and counters are set here before any method can read them; each mirror counter
     * starts at 1 and its partner at 0.
     */
    init {
        initMethodNameBytes()
        stringCounter = 0
        stringCounterMirror = 1
        initMemberNameBytes()
        initFieldNameBytes()
        listCounter = 0
        listCounterMirror = 1
        encodedChars = charArrayOf()
        charKey = -4031080582383026831L
    }

    /** Decodes a name from [methodNameBytes]. */
    @JvmStatic
    fun decodeMethodName(length: Int, base: Byte, offset: Byte): String {
        // The output has 2 * length + 1 bytes. The first byte comes from base, and each later byte
        // subtracts the next table byte, starting at index 4 - 3 * offset. With length 0, last is
        // 0, so one byte is written and the table is never read.
        var index = 3 - offset * 3
        val last = length * 2
        var value = 108 - base * 2
        val bytes = ByteArray(last + 1)
        val table = methodNameBytes
        var position = 0
        // Without a table, the start value comes from index and last instead of base.
        if (table == null) {
            value = index + -last
        }
        while (true) {
            bytes[position] = value.toByte()
            index++
            if (position == last) {
                return String(bytes, Charsets.ISO_8859_1)
            }
            position++
            value += -table!![index]
        }
    }

    /** Decodes a name from [fieldNameBytes] into out[0]. */
    @JvmStatic
    fun decodeFieldName(length: Int, offset: Short, base: Short, out: Array<Any?>) {
        // The output has 4 * length + 1 bytes; index is advanced before each read, so the first
        // table byte used is at 4 - 4 * offset. Every caller here passes length 0, which gives one
        // byte and never touches the table.
        var index = 3 - offset * 4
        val last = length * 4
        var value = base * 3 + 97
        val bytes = ByteArray(last + 1)
        val table = fieldNameBytes
        var position = 0
        if (table == null) {
            value = -index + last
        }
        while (true) {
            bytes[position] = value.toByte()
            if (position == last) {
                out[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            index++
            val delta = table!![index]
            position++
            value = -delta + value
        }
    }

    /** Returns the metadata name of every mobile key, using "" where a key has none. */
    @JvmStatic
    fun collectMobileKeyNames(): ArrayList<String> {
        // Parity gate: on the main path entry is even, so listCounter (entry modulo 128) is even
        // too; an odd entry takes the branch below.
        val entry = listCounterMirror + 19
        listCounter = entry % 128
        if (entry % 2 != 0) {
            var stateField = ReflectHelper.cached(86474412)
            if (stateField == null) {
                val first = 961 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                val second = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 19
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val symbol = (1 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar()
                val zero: Byte = 0
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(zero.toInt(), zero.toShort(), zero.toShort(), fieldName)
                stateField = ReflectHelper.resolve(first, second, symbol, 872400752, fieldName[0] as String, null)
            }
            (stateField as Field).get(null) as Array<Any?>?
            // This branch always fails.
            throw NullPointerException()
        }
        // The state field is first looked up in the reflection cache; it is resolved from computed
        // arguments and a decoded name only when the cache gives null.
        var stateField = ReflectHelper.cached(86474412)
        if (stateField == null) {
            val first = (ViewConfiguration.getEdgeSlop() shr 16) + 961
            val second = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 19
            val symbol = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toInt(), zero.toShort(), zero.toShort(), fieldName)
            stateField = ReflectHelper.resolve(first, second, symbol, 872400752, fieldName[0] as String, null)
        }
        // A stored array keeps its time in a one-element LongArray at slot 0; a newly built one
        // also has an IntArray at slot 1.
        val stored = (stateField as Field).get(null) as Array<Any?>?
        var state: Array<Any?>? = null
        var baseTime = 0L
        if (stored != null) {
            val storedTime = (stored[0] as LongArray)[0]
            // The current time comes from invoking the first entry of MethodTable.methods with no
            // arguments.
            val now = (MethodTable.methods[0] as Method).invoke(null) as Long
            // A stored time later than now is copied, but baseTime becomes now, so the update
            // below overwrites it: with now 1000 and stored 9000, the time written is 6019.
            if (storedTime > now) {
                baseTime = now
                val times = LongArray(1)
                val fresh = arrayOf<Any?>(times, IntArray(1))
                times[0] = (stored[0] as LongArray)[0]
                // The IntArray seed is mixed from the wall clock through a helper call and then
                // scrambled by xorshift steps of 13, 17 and 5.
                val time = System.currentTimeMillis().toInt()
                val inverted = time.inv()
                val mixed = androidx.camera.core.impl.b_2.B(
                    (time or 0x3eaff7ff).inv() or ((inverted or 0xd57c1c00.toInt()).inv() or 0x2082820e),
                    757,
                    (0xf5fe9e0e.toInt() or time).inv() * 1514 + ((0x34ae960e or inverted) * -757 + 1869807720),
                    303749115
                )
                val shifted = mixed xor (mixed shl 13)
                val shiftedAgain = shifted xor (shifted ushr 17)
                (fresh[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
                state = fresh
            }
        }
        // If there is no stored array, or its time is not later than now, the state is loaded
        // instead and baseTime comes from the loaded array's own time.
        if (state == null) {
            val loaded = try {
                val arguments = arrayOf<Any?>(303749115)
                val nameLength = 40 - TextUtils.lastIndexOf("", '0')
                val symbol = View.MeasureSpec.getSize(0).toChar()
                val length = PointF.length(0.0f, 0.0f)
                val sign = if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1
                val className = arrayOfNulls<Any>(1)
                // The class name is decoded from encodedChars and the method name from
                // memberNameBytes; the method takes one Int and is called statically.
                decodeString(nameLength, symbol, sign, className)
                val holder = Class.forName((className[0] as String).intern())
                val table = memberNameBytes
                val first = table!![5]
                val second = (-table[26]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeMemberName(first.toInt(), first, second.toInt(), methodName)
                holder.getMethod(methodName[0] as String, Integer.TYPE).invoke(null, *arguments) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            state = loaded
            baseTime = (loaded[0] as LongArray)[0]
        }
        // Both paths add 5019 to baseTime and write the same array back to the static field, so
        // later calls read the updated state.
        val updatedTime = baseTime + 5019L
        (state[0] as LongArray)[0] = updatedTime
        var targetField = ReflectHelper.cached(86474412)
        if (targetField == null) {
            val first = 960 - TextUtils.indexOf("", '0', 0, 0)
            val second = 19 - (ViewConfiguration.getFadingEdgeLength() shr 16)
            val symbol = (TextUtils.lastIndexOf("", '0') + 1).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toInt(), zero.toShort(), zero.toShort(), fieldName)
            targetField = ReflectHelper.resolve(first, second, symbol, 872400752, fieldName[0] as String, null)
        }
        (targetField as Field).set(null, state)
        // Names are collected in key order; if listing fails, the error is printed and the names
        // gathered so far are returned.
        val names = ArrayList<String>()
        try {
            val keys: List<OrigoMobileKey> = OrigoMobileKeysApi.getInstance().getMobileKeys().listMobileKeys()
            val size = keys.size
            var index = 0
            while (index < size) {
                // listCounter does not change inside this loop, so on the main path counter stays
                // odd and the first branch runs for every key.
                val counter = listCounter + 59
                listCounterMirror = counter % 128
                var name: String?
                if (counter % 2 != 0) {
                    val metadata: OrigoAdditionalMetadata? = keys[index].getAdditionalMetadata()
                    name = if (metadata != null) metadata.getName() else ""
                } else {
                    val metadata: OrigoAdditionalMetadata? = keys[index].getAdditionalMetadata()
                    // Always throws ArithmeticException.
                    80 / 0
                    name = if (metadata != null) metadata.getName() else ""
                }
                // A key whose metadata reports a null name still adds an empty string, so the list
                // holds one entry per key read.
                if (name == null) {
                    name = ""
                }
                names.add(name)
                index++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With listCounter at 20, the loop leaves listCounterMirror at 79, so the next call's
        // entry is 98, which is even again; with no keys the mirror stays at 1 and the entry is
        // 20.
        listCounter = (listCounterMirror + 123) % 128
        return names
    }

    /**
     * Decodes [length] chars of [encodedChars] starting at [offset] with [key] and stores the
     * resulting string in out[0].
     */
    @JvmStatic
    fun decodeString(length: Int, key: Char, offset: Int, out: Array<Any?>) {
        // Makes two passes over length chars: the first maps each encoded char to a long, and the
        // second narrows each long to a char. Neither loop increments state.index itself; progress
        // depends on the reflected call made with (state, state) after each char.
        val state = DecodeState()
        val values = LongArray(length)
        state.index = 0
        while (true) {
            val position = state.index
            if (position >= length) {
                break
            }
            stringCounter = (stringCounterMirror + 75) % 128
            // Reads encodedChars at offset + position, so offset + length must not exceed its
            // size.
            val encoded = encodedChars[offset + position]
            val lookup = try {
                // The first reflected call turns the char's code into a long; it takes a single
                // Int and is resolved only when the cache gives null.
                var method = ReflectHelper.cached(-1798077343)
                if (method == null) {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val first = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 960
                    val second = (ViewConfiguration.getFadingEdgeLength() shr 16) + 19
                    val symbol = (android.os.Process.myPid() shr 22).toChar()
                    val zero: Byte = 0
                    val one = (zero + 1).toByte()
                    method = ReflectHelper.resolve(
                        first, second, symbol, -1576321603,
                        decodeMethodName(zero.toInt(), one, (one - 1).toByte()),
                        arrayOf<Class<*>>(Integer.TYPE)
                    )
                }
                (method as Method).invoke(null, encoded.code) as Long
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val position64 = position.toLong()
            val keyValue = charKey
            // The second reflected call combines the looked-up long, the position, charKey and
            // key's code into the value kept for this position.
            val transformed = try {
                var method = ReflectHelper.cached(-1963151086)
                if (method == null) {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val first = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 33
                    val second = Color.rgb(0, 0, 0) + 16777232
                    val symbol = (TextUtils.indexOf("", '0', 0, 0) + 5251).toChar()
                    val longType = java.lang.Long.TYPE
                    method = ReflectHelper.resolve(
                        first, second, symbol, -1138489138, "",
                        arrayOf<Class<*>>(longType, longType, longType, Integer.TYPE)
                    )
                }
                (method as Method).invoke(null, lookup, position64, keyValue, key.code) as Long
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            values[position] = transformed
            // The loop ends only when state.index reaches length, and only this call can bring
            // that about.
            try {
                var method = ReflectHelper.cached(-1492614406)
                if (method == null) {
                    val first = Drawable.resolveOpacity(0, 0) + 413
                    val second = 19 - (ViewConfiguration.getEdgeSlop() shr 16)
                    val symbol = (ExpandableListView.getPackedPositionChild(0L) + 10212).toChar()
                    val zero: Byte = 0
                    method = ReflectHelper.resolve(
                        first, second, symbol, -1848624346,
                        decodeMethodName(zero.toInt(), zero, zero),
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        val chars = CharArray(length)
        // The second pass restarts at 0 and keeps the low 16 bits of each value, so 0x10041
        // becomes the char 0x0041.
        state.index = 0
        while (true) {
            val position = state.index
            if (position >= length) {
                val result = String(chars)
                stringCounterMirror = (stringCounter + 9) % 128
                out[0] = result
                return
            }
            val counter = stringCounter + 1
            stringCounterMirror = counter % 128
            if (counter % 2 == 0) {
                chars[position] = values[position].toInt().toChar()
                try {
                    var method = ReflectHelper.cached(-1492614406)
                    if (method == null) {
                        val first = KeyEvent.getModifierMetaStateMask().toByte() + 414
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val second = (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 20
                        val symbol = (10211 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar()
                        val zero: Byte = 0
                        method = ReflectHelper.resolve(
                            first, second, symbol, -1848624346,
                            decodeMethodName(zero.toInt(), zero, zero),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Always throws ArithmeticException.
                89 / 0
                continue
            }
            // Reached when counter is odd: the char is stored, and the same advancing call as in
            // the first pass moves to the next position.
            chars[position] = values[position].toInt().toChar()
            try {
                var method = ReflectHelper.cached(-1492614406)
                if (method == null) {
                    val first = 413 - Color.red(0)
                    val second = (ViewConfiguration.getEdgeSlop() shr 16) + 19
                    val symbol = (View.getDefaultSize(0, 0) + 10211).toChar()
                    val zero: Byte = 0
                    method = ReflectHelper.resolve(
                        first, second, symbol, -1848624346,
                        decodeMethodName(zero.toInt(), zero, zero),
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
    }

    /** Decodes a name from [memberNameBytes] into out[0]. */
    @JvmStatic
    fun decodeMemberName(base: Int, offset: Byte, shift: Int, out: Array<Any?>) {
        // The output has 55 - 54 * shift bytes, so shift 0 gives 55 bytes and shift 1 gives one.
        // Each later byte adds table[index] - 2 to the running value, starting at index 54 *
        // offset + 4.
        var index = offset * 54 + 4
        val scaled = shift * 54
        var value = base + 97
        val bytes = ByteArray(55 - scaled)
        val last = 54 - scaled
        val table = memberNameBytes
        var position = 0
        // Without a table, the start value moves by last - 2 and index skips one position.
        if (table == null) {
            value = value + last - 2
            index++
        }
        while (true) {
            bytes[position] = value.toByte()
            if (position == last) {
                out[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            position++
            value = value + table!![index] - 2
            index++
        }
    }

    /**
     * Each init function assigns an empty array to its table; the init block calls all three.
     */
    @JvmStatic
    fun initFieldNameBytes() {
        fieldNameBytes = byteArrayOf()
    }

    @JvmStatic
    fun initMemberNameBytes() {
        memberNameBytes = byteArrayOf()
    }

    @JvmStatic
    fun initMethodNameBytes() {
        methodNameBytes = byteArrayOf()
    }
}
