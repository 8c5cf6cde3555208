/*
 * Forwards one string to OrigoReaderAndBeaconLocationHandler.dispatch, and holds static helpers
 * that rebuild text at run time. invoke packs the bound receiver and its argument into a two-slot
 * array and hands it on with two fixed ids and the current time. The companion initializer fills
 * nameTable before any helper runs, and decodeName builds short ISO-8859-1 names from it. decrypt
 * maps every entry of encodedChars, and also the charOffset key, through helpers that
 * ReflectionCache resolves. It then reads the input bytes back to front as indices into the mapped
 * table. callState and callStep are shared, mutable counters whose parity picks branches.
 */
package com.selbevia.origo.ip.internal.tpbeacon

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.decoder.runtime.ByteCursor
import com.decoder.runtime.reflect.ReflectionCache
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Internal use only.
 * Function reference that passes a string on to [OrigoReaderAndBeaconLocationHandler].
 */
internal class EventForwarder(arity: Int, boundReceiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<String, Unit> {

    /**
     * The cast throws ClassCastException unless the reference was bound to an
     * OrigoReaderAndBeaconLocationHandler, and dispatch receives the receiver in slot 0 and the
     * string in slot 1.
     */
    override fun invoke(p1: String) {
        val args = arrayOfNulls<Any>(2)
        args[0] = receiver as OrigoReaderAndBeaconLocationHandler
        args[1] = p1
        // currentTimeMillis() is narrowed to Int here, so the third argument wraps around and can
        // be negative.
        OrigoReaderAndBeaconLocationHandler.dispatch(
            -1325594454,
            1325594457,
            System.currentTimeMillis().toInt(),
            args
        )
    }

    companion object {
        // Byte table used to build reflective method names.
        @JvmField
        var nameTable: ByteArray? = null

        /**
         * Runs when the companion is first initialized, so nameTable is set before decodeName,
         * which decrypt calls, can read it.
         */
        init {
            initTable()
        }

        // Counters that drive the opaque branches.
        @JvmField
        var callState = 0

        /**
         * Starts at 1. decrypt derives callState and callStep from each other modulo 128, so after
         * the first update both stay in 0..127.
         */
        @JvmField
        var callStep = 1

        /**
         * Raw table of 22 entries. decrypt never indexes it directly: it maps each entry into a
         * fresh array through a resolved helper and leaves this array unchanged.
         */
        @JvmField
        val encodedChars = charArrayOf(
            '\u1a80', '\u1a99', '\u1a8a', '\u1a9c', '\u1a84', '\u1a9d', '\u1aee', '\u1a8e', '\u1af9',
            '\u1a88', '\u1ac0', '\u1ae4', '\u1a86', '\u1ab2', '\u1acb', '\u1a83', '\u1aef', '\u1a8c', '\u1a81',
            '\u1af7', '\u1ac1', '\u1a92'
        )

        /**
         * Argument to the helper whose Int result becomes shift, which is subtracted from every
         * output char in decrypt.
         */
        @JvmField
        val charOffset = 334568248

        @JvmField
        val strictMode = true

        /**
         * While this is true, decrypt always leaves through the read-back loop, and the throws
         * after that loop never run.
         */
        @JvmField
        val decodeEnabled = true

        /**
         * Puts base + 65 in the first byte, then makes each later byte the previous one minus the
         * next nameTable entry, reading from index 4 - offset * 4; the result has 1 - 4 * seed
         * bytes. With seed 0 the array holds one byte and last is 0, so the call returns at once
         * without reading the table; decrypt always calls it this way.
         */
        @JvmStatic
        fun decodeName(seed: Short, offset: Int, base: Short): String {
            var value = base + 65
            val scaled = seed * 4
            var index = 4 - offset * 4
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            val table = nameTable
            var position: Int
            if (table == null) {
                val start = index
                position = 0
                index++
                value = last + -start
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val next = table!![index]
                position++
                index++
                value += -next
            }
        }

        /**
         * Writes its result into out[0] and returns nothing, so callers must pass an array with at
         * least one slot.
         */
        @JvmStatic
        fun decrypt(input: String, offset: Int, out: Array<Any?>) {
            // ISO-8859-1 keeps one byte per char. Chars above 0x7F become negative bytes, which
            // moves the table index below offset.
            val bytes = input.toByteArray(Charsets.ISO_8859_1)
            val cursor = ByteCursor()
            var table: CharArray? = encodedChars
            if (table != null) {
                // With callStep at 1, check is 120, so callState becomes 120 and the even branch
                // starts at index 0. An odd check starts at 1 and leaves decoded[0] as the zero
                // char.
                val check = callStep + 119
                callState = check % 128
                val length: Int
                val decoded: CharArray
                var index: Int
                if (check % 2 != 0) {
                    length = table.size
                    decoded = CharArray(length)
                    index = 1
                } else {
                    length = table.size
                    decoded = CharArray(length)
                    index = 0
                }
                // Each table entry is transformed by a reflectively resolved helper.
                while (index < length) {
                    // Each entry updates callStep from callState. Both branches look up the same
                    // cached Method by id and store its Char at decoded[index]; they differ only
                    // in the arguments passed to resolve on a cache miss. From callState 120, step
                    // is 243, callStep becomes 115 and the odd branch runs.
                    val step = callState + 123
                    callStep = step % 128
                    if (step % 2 == 0) {
                        val current = table[index]
                        val value: Char = try {
                            val args = arrayOf<Any?>(current.code)
                            // resolve runs only when the cache holds no Method for this id.
                            var method: Any? = ReflectionCache.lookup(1407859033)
                            if (method == null) {
                                method = ReflectionCache.resolve(
                                    Gravity.getAbsoluteGravity(0, 0) + 208,
                                    18 - KeyEvent.getModifierMetaStateMask().toByte(),
                                    (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                                    1697808517,
                                    decodeName(0, 0, 3),
                                    arrayOf<Class<*>>(Int::class.java)
                                )
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            // Method.invoke wraps whatever the helper throws in
                            // InvocationTargetException, so rethrowing the cause lets callers see
                            // the helper's own exception.
                            throw e.cause ?: e
                        }
                        decoded[index] = value
                        index++
                        continue
                    }
                    val current = table[index]
                    val value: Char = try {
                        val args = arrayOf<Any?>(current.code)
                        var method: Any? = ReflectionCache.lookup(1407859033)
                        if (method == null) {
                            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                            val first = 208 - packedPosition.compareTo(0L)
                            val second = View.MeasureSpec.makeMeasureSpec(0, 0) + 19
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val third = (1 - threadTime.compareTo(-1L)).toChar()
                            method = ReflectionCache.resolve(
                                first,
                                second,
                                third,
                                1697808517,
                                decodeName(0, 0, 3),
                                arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[index] = value
                    index++
                }
                // From here on only the mapped copy is used.
                table = decoded
            }
            val key = charOffset
            // shift is computed once per call and applied to every output char.
            val shift: Int = try {
                val args = arrayOf<Any?>(key)
                var method: Any? = ReflectionCache.lookup(234821115)
                if (method == null) {
                    method = ReflectionCache.resolve(
                        1163 - TextUtils.getOffsetAfter("", 0),
                        20 - (ViewConfiguration.getEdgeSlop() shr 16),
                        (TextUtils.indexOf("", '0', 0) + 53158).toChar(),
                        992455719,
                        decodeName(0, 0, 0),
                        arrayOf<Class<*>>(Int::class.java)
                    )
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (decodeEnabled) {
                callStep = (callState + 75) % 128
                cursor.length = bytes.size
                val result = CharArray(cursor.length)
                cursor.position = 0
                // Input bytes are read back to front as indices into the table.
                while (true) {
                    val position = cursor.position
                    var end = cursor.length
                    // This is the only exit from the loop. An empty input yields an empty string
                    // at once.
                    if (position >= end) {
                        out[0] = String(result)
                        return
                    }
                    // An input of length 3 fills result[0] from bytes[2], result[1] from bytes[1]
                    // and result[2] from bytes[0]. Each bytes value plus offset must fall inside
                    // the 22-entry table, or the access throws.
                    end--
                    result[position] = table!![bytes[end - position] + offset] - shift
                    // Advances the cursor.
                    try {
                        // The loop ends only after this helper has moved cursor.position up to
                        // cursor.length, and the back-to-front index depends on that.
                        val args = arrayOf<Any?>(cursor, cursor)
                        var method: Any? = ReflectionCache.lookup(-506134966)
                        if (method == null) {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val first = threadTime.compareTo(-1L) + 188
                            val second = 19 - Drawable.resolveOpacity(0, 0)
                            val uptime = SystemClock.uptimeMillis()
                            val third = (1 - uptime.compareTo(0L)).toChar()
                            method = ReflectionCache.resolve(
                                first,
                                second,
                                third,
                                -687061098,
                                decodeName(0, 0, 2),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Reached only when decodeEnabled is false. Both paths then throw NullPointerException
            // without writing out[0].
            if (strictMode) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }

        @JvmStatic
        fun initTable() {
            // Called from the companion initializer. Changing this array changes every name that
            // decodeName builds with more than one byte.
            nameTable = byteArrayOf(43, -110, 95, 50)
        }
    }
}
