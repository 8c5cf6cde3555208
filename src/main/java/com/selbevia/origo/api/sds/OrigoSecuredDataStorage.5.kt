/*
 * Writes string entries into encrypted shared preferences, or removes them, through
 * StoreTask.store, and logs the key of each change. Before each write, store reads a two-slot
 * entry from a static field it finds by reflection. It compares a stored limit with a value from a
 * reflected method. It then either builds a fresh entry from the clock or fetches one from a class
 * it loads at run time. It moves the entry's time forward, writes the entry back, and runs an
 * arithmetic check on its seed before touching the preferences. Log text and member names are
 * built at run time by the decode helpers from the companion tables.
 */
package com.selbevia.origo.api.sds

import android.content.SharedPreferences
import android.graphics.Color
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import androidx.security.crypto.EncryptedSharedPreferences
import com.assaabloy.mobilekeys.api.LogText
import com.guard.runtime.IndexHolder
import com.guard.runtime.reflect.MethodTable
import com.guard.runtime.reflect.ReflectHelper
import com.selbevia.origo.api.sds.internal.SdsClient
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.slf4j.Logger

/**
 * The properties below are lateinit, so reading one before it is assigned throws
 * UninitializedPropertyAccessException. Code outside this class can read prefsName and storageKey
 * but cannot assign them.
 */
class OrigoSecuredDataStorage {
    lateinit var encryptedPrefs: EncryptedSharedPreferences
    lateinit var prefsEditor: SharedPreferences.Editor
    lateinit var prefsName: String
        private set
    lateinit var storageKey: String
        private set

    /**
     * Every read of coroutineContext returns Dispatchers.IO, so coroutines launched from this
     * scope run on the IO pool. That context holds no Job, so the scope has nothing to cancel its
     * children as a group.
     */
    class StoreTask : CoroutineScope {
        override val coroutineContext: CoroutineContext
            get() = Dispatchers.IO

        /**
         * All state here is JvmField or JvmStatic, so every StoreTask instance and every thread
         * shares it, and no update in the code below is synchronized.
         */
        companion object {
            /**
             * decodeFromTable reads the source bytes from here. While this is null, only one-byte
             * results can be built without a null dereference.
             */
            @JvmField
            var nameTable: ByteArray? = null

            /**
             * decodeFromKeyTable reads its source bytes from here. store's fallback path also
             * indexes entries 5, 8 and 89 directly, so that path needs at least 90 bytes.
             */
            @JvmField
            var keyTable: ByteArray? = null

            @JvmField
            var keyTableStep: Int = 0

            @JvmField
            var extraTable: ByteArray? = null

            /**
             * decodeChars updates branchCounter and branchState in turn, each as the other plus a
             * constant modulo 128, which keeps both in 0..127. For example, with branchCounter at
             * 0, branchState becomes 69, and the loop parity 69 + 117 = 186 is even.
             */
            @JvmField
            var branchCounter: Int = 0

            @JvmField
            var branchState: Int = 0

            /**
             * store uses storeCounter and storeState in the same alternating way. For example,
             * with storeCounter at 0, storeState becomes 3; if a stored entry exists, the parity
             * is 10, which is even, so slot 0 is read as the limit.
             */
            @JvmField
            var storeCounter: Int = 0

            @JvmField
            var storeState: Int = 0

            /**
             * When this is non-null, decodeChars first maps every character through a reflected
             * method. It works on a copy, so this array itself is left unchanged.
             */
            @JvmField
            var charTable: CharArray? = null

            @JvmField
            var firstMarker: Char = '\u0000'

            @JvmField
            var secondMarker: Char = '\u0000'

            @JvmField
            var thirdMarker: Char = '\u0000'

            @JvmField
            var fourthMarker: Char = '\u0000'

            // Writes the value for the key, or removes the key when the value is null.
            @JvmStatic
            fun store(key: String, value: String?) {
                storeState = (storeCounter + 3) % 128
                // When the lookup for this id gives null, the field is resolved below from a
                // decoded name. Otherwise the earlier result is reused and the decoding is
                // skipped.
                var field = ReflectHelper.cached(86474412)
                if (field == null) {
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    // Each resolve argument is a base value shifted by the sign (-1, 0 or 1) of a
                    // platform call. With a positive CPU time this gives 961. complexToFraction
                    // and complexToFloat of zero are 0.0, which gives 19 and char 0.
                    val nameOffset = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 960
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val nameLength = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 19
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val nameKey = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
                    val start: Byte = -1
                    val step = (start + 1).toByte()
                    val name = arrayOfNulls<Any>(1)
                    // With start -1 and factor 0, decodeFromTable allocates one byte and returns
                    // before it reads nameTable, so a missing table is no obstacle here.
                    decodeFromTable(start.toShort(), step.toInt(), step, name)
                    field = ReflectHelper.resolve(nameOffset, nameLength, nameKey, 872400752, name[0] as String, null)
                }
                // Passing null to get means the field is static. A null array here means there is
                // no entry yet, which sends control to the fallback path below.
                val stored = (field as Field).get(null) as Array<Any?>?
                var now = 0L
                var entry: Array<Any?>? = null
                if (stored != null) {
                    val parity = storeState + 7
                    storeCounter = parity % 128
                    val limit: Long
                    // The parity picks the limit slot. An odd value reads slot 1 and calls the
                    // reflected method with one null argument. An even value reads slot 0 and
                    // calls it with no arguments.
                    if (parity % 2 != 0) {
                        limit = (stored[0] as LongArray)[1]
                        now = (MethodTable.methods[0] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
                    } else {
                        limit = (stored[0] as LongArray)[0]
                        now = (MethodTable.methods[0] as Method).invoke(null) as Long
                    }
                    // A new local entry is built only while the limit is still ahead of the
                    // current value. Otherwise entry stays null and is fetched by the fallback
                    // path.
                    if (limit > now) {
                        // An entry always has this shape: slot 0 is a one-element LongArray
                        // holding a time, and slot 1 is a one-element IntArray holding a seed.
                        // Later steps cast to exactly these types.
                        entry = arrayOfNulls(2)
                        val times = LongArray(1)
                        entry[0] = times
                        entry[1] = IntArray(1)
                        times[0] = (stored[0] as LongArray)[0]
                        val clock = System.currentTimeMillis().toInt()
                        // The low 32 bits of the current time are mixed with constants through
                        // b_2.B. The three lines after it apply xorshift steps of 13, 17 and 5.
                        // Note that a zero input stays zero through those steps.
                        val mixed = b_2.B(
                            (clock or 0xecf83f51.toInt()).inv() or 0x4c2ab95f, 376,
                            ((clock.inv() or 0x1307c0ae).inv() or 0xa0d00600.toInt()) * -376
                                    + ((0xa0d2860e.toInt() or clock) * 376 - 1928382731),
                            1518373708
                        )
                        val shiftedLeft = mixed xor (mixed shl 13)
                        val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                        (entry[1] as IntArray)[0] = shiftedRight xor (shiftedRight shl 5)
                    }
                }
                // This path loads a class named by decodeChars and calls its static method that
                // takes one int, with a fixed argument. The returned array must have the entry
                // shape described above.
                if (entry == null) {
                    storeCounter = (storeState + 11) % 128
                    entry = try {
                        val args = arrayOf<Any?>(1518373708)
                        val params = IntArray(0)
                        val className = arrayOfNulls<Any>(1)
                        decodeChars(false, "", params, className)
                        val target = Class.forName((className[0] as String).intern())
                        val table = keyTable
                        val offset = (-table!![89]).toByte()
                        val lastIndex = table[5]
                        val base = table[8]
                        val methodName = arrayOfNulls<Any>(1)
                        decodeFromKeyTable(base, offset.toInt(), lastIndex.toShort(), methodName)
                        target.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                            .invoke(null, *args) as Array<Any?>
                    } catch (e: Throwable) {
                        // Reflection wraps exceptions thrown by the target in
                        // InvocationTargetException. Rethrowing the cause lets callers see the
                        // original exception.
                        throw e.cause ?: e
                    }
                    // Here now comes from the fetched entry, so the expiry below counts from that
                    // entry's own time and not from the reflected clock.
                    now = (entry[0] as LongArray)[0]
                }
                // For example, now 1000 gives an expiry of 6034. It is written into slot 0, which
                // the even branch of the next call reads as its limit.
                val expiry = now + 5034L
                (entry[0] as LongArray)[0] = expiry
                var updateField = ReflectHelper.cached(86474412)
                if (updateField == null) {
                    // Long-press timeout and edge slop are both below 65536, so shifting them
                    // right by 16 gives 0. That yields 961, 19 and char 0, the same arguments as
                    // the first lookup when CPU time is positive.
                    val nameOffset = 961 - (ViewConfiguration.getLongPressTimeout() shr 16)
                    val nameLength = 19 - (ViewConfiguration.getEdgeSlop() shr 16)
                    val nameKey = Color.blue(0).toChar()
                    val start: Byte = -1
                    val step = (start + 1).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeFromTable(start.toShort(), step.toInt(), step, name)
                    updateField = ReflectHelper.resolve(nameOffset, nameLength, nameKey, 872400752, name[0] as String, null)
                }
                (updateField as Field).set(null, entry)
                OrigoSecuredDataStorage.prepare()
                val seed = (entry[1] as IntArray)[0]
                val square = seed * seed
                val negated = -(1617466838 * seed)
                // The pattern (a or b) shl 1 minus (a xor b) equals a + b, and -(y.inv()) - 1
                // equals y. So folded is seed squared, minus 1617466838 times seed, plus
                // 1816506092 times seed, all in wrapping Int arithmetic.
                val folded = ((square or negated) shl 1) - (square xor negated) - (-(seed * -1816506092)).inv() - 1
                // The expression (x xor c) + ((x and c) shl 1) equals x + c, so salted is folded
                // plus 0xd9c5379.
                val salted = (folded xor 0xd9c5379) + ((0xd9c5379 and folded) shl 1)
                val high = b_2.A(salted shr 25, 255, 128, -1)
                val middle = salted shr 18
                val guard = -(b_2.C(middle xor 0xffff8001.toInt(), (middle and 0x7ffe.inv()) shl 1, 16384, -1)
                        xor (((salted or high) shl 1) - (high xor salted))) + 3
                val top = guard shr 24
                val scaledTop = (((top or 0xfffffe01.toInt()) shl 1) - (top xor 0xfffffe01.toInt())) / 256
                // step works out to scaledTop + 1 by the same sum identity, so the divisor below
                // is guard and -(step + 1), multiplied by 427.
                val step = (scaledTop xor 1) + ((scaledTop and 1) shl 1)
                // Fails with ArithmeticException when the divisor works out to zero.
                val check = 0 / ((guard and -((step xor 1) + ((step and 1) shl 1))) * 427)
                // For a null value, the key is removed. The log line puts the key between two
                // decoded texts, and the value never reaches the log. apply() commits the change
                // to disk asynchronously.
                if (value == null) {
                    OrigoSecuredDataStorage.ensureLogger()
                    val log = OrigoSecuredDataStorage.logger
                    val builder = StringBuilder(45)
                    // The character '0' has no mirror, so getMirror returns it and 48 - 43 gives a
                    // prefix length of 5.
                    val prefixLength = AndroidCharacter.getMirror('0').code - 43
                    val prefix = arrayOfNulls<Any>(1)
                    decodeText("", prefixLength, prefix)
                    val message = builder.append((prefix[0] as String).intern()).append(key)
                    // The scroll bar fade duration is below 65536, so the shift gives 0 and the
                    // suffix length is 24.
                    val suffixLength = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 24
                    val suffix = arrayOfNulls<Any>(1)
                    decodeText("", suffixLength, suffix)
                    log.debug(message.append((suffix[0] as String).intern()).toString())
                    OrigoSecuredDataStorage.editor().remove(key).apply()
                    storeCounter = (storeState + 31) % 128
                    return
                }
                // ensureLogger runs before logger is read, because reading the lateinit property
                // unassigned would throw.
                OrigoSecuredDataStorage.ensureLogger()
                val log = OrigoSecuredDataStorage.logger
                val builder = StringBuilder(41)
                // indexOf on an empty string returns -1, so this length is also 5.
                val prefixLength = 4 - TextUtils.indexOf("", '0')
                val prefix = arrayOfNulls<Any>(1)
                decodeText("", prefixLength, prefix)
                // Only the decoded prefix and the key go into the builder. The value is written to
                // preferences but not logged.
                LogText.appendPair(prefix[0] as String, key, builder)
                val params = IntArray(0)
                val suffix = arrayOfNulls<Any>(1)
                decodeChars(false, "", params, suffix)
                log.debug(builder.append((suffix[0] as String).intern()).toString())
                OrigoSecuredDataStorage.editor().putString(key, value).apply()
            }

            // Builds a string from the running sums over the name table.
            @JvmStatic
            fun decodeFromTable(start: Short, seed: Int, lengthFactor: Byte, out: Array<Any?>) {
                // The first byte is seed * 3 + 97, plus index when the table is null. Each later
                // byte adds table[++index], and toByte keeps only the low 8 bits.
                var index = start + 4
                var value = seed * 3 + 97
                val scaled = lengthFactor * 4
                // lengthFactor must be 0 or negative. For example, -1 gives 5 bytes, read from
                // nameTable indexes start+5 through start+8.
                val bytes = ByteArray(1 - scaled)
                val last = 0 - scaled
                val table = nameTable
                var position: Int
                if (table == null) {
                    position = 0
                    value = index + value
                } else {
                    position = 0
                }
                while (true) {
                    bytes[position] = value.toByte()
                    val next = position + 1
                    if (position == last) {
                        // In ISO-8859-1 each byte maps to exactly one char, so the string length
                        // always equals the byte count.
                        out[0] = String(bytes, Charsets.ISO_8859_1)
                        return
                    }
                    index++
                    val delta = table!![index]
                    position = next
                    value = delta + value
                }
            }

            // Decodes a slice of the char table, optionally reversing, rotating and shifting it.
            @JvmStatic
            fun decodeChars(reverse: Boolean, mask: String?, params: IntArray, out: Array<Any?>) {
                val flags = if (mask != null) (mask as java.lang.String).getBytes("") else null
                val holder = IndexHolder()
                // params must hold at least four values: slice start, count, a shift subtracted
                // from each char, and a rotation amount.
                val start = params[0]
                val count = params[1]
                val shift = params[2]
                val rotation = params[3]
                var source = charTable
                if (source != null) {
                    branchState = (branchCounter + 69) % 128
                    val length = source.size
                    val mapped = CharArray(length)
                    var index = 0
                    while (index < length) {
                        val parity = branchState + 117
                        branchCounter = parity % 128
                        if (parity % 2 != 0) {
                            val original = source[index]
                            val converted = try {
                                val args = arrayOf<Any?>(original.code)
                                var method = ReflectHelper.cached(-32255198)
                                if (method == null) {
                                    val nameOffset = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 798
                                    val nameLength = 26 - Color.blue(0)
                                    val nameKey = ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 52039).toChar()
                                    val zero: Byte = 0
                                    method = ReflectHelper.resolve(
                                        nameOffset, nameLength, nameKey, -926192898,
                                        lookupName(zero, (zero.toInt() or 0x13).toByte().toInt(), zero.toInt()),
                                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                                    )
                                }
                                (method as Method).invoke(null, *args) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            mapped[index] = converted
                            continue
                        }
                        // Each character's code goes to a static single-int method that is
                        // resolved once per id and then reused. The Char it returns is placed in
                        // the mapped copy.
                        val original = source[index]
                        val converted = try {
                            val args = arrayOf<Any?>(original.code)
                            var method = ReflectHelper.cached(-32255198)
                            if (method == null) {
                                // Color.argb of zeros is 0. A child packed position has its top
                                // bit set, so it is negative and gives 25 + 1 = 26. A positive
                                // zoom timeout gives char 52039, the same as the other branch when
                                // fling velocity is below 65536.
                                val nameOffset = 798 - Color.argb(0, 0, 0, 0)
                                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                                val nameLength = 25 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
                                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                val nameKey = (52040
                                        - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar()
                                val zero: Byte = 0
                                method = ReflectHelper.resolve(
                                    nameOffset, nameLength, nameKey, -926192898,
                                    lookupName(zero, (zero.toInt() or 0x13).toByte().toInt(), zero.toInt()),
                                    arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                                )
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mapped[index] = converted
                        index++
                    }
                    source = mapped
                }
                var chars = CharArray(count)
                // The slice is source[start until start + count]. It throws
                // IndexOutOfBoundsException if it runs past the array's end.
                System.arraycopy(source, start, chars, 0, count)
                if (flags != null) {
                    val decoded = CharArray(count)
                    holder.index = 0
                    var previous = '\u0000'
                    while (true) {
                        val slot = holder.index
                        if (slot >= count) {
                            chars = decoded
                            break
                        }
                        // A mask byte of 1 sends the slot to one two-int method and any other byte
                        // to a second one. Both receive the current char and the previously
                        // decoded char, so each output depends on the one before it.
                        if (flags[slot].toInt() == 1) {
                            val current = chars[slot]
                            val converted = try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = previous.code
                                args[0] = current.code
                                var method = ReflectHelper.cached(1030998105)
                                if (method == null) {
                                    val nameOffset = View.MeasureSpec.getSize(0) + 596
                                    val scrollFriction = ViewConfiguration.getScrollFriction()
                                    val nameLength = 19 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                                    val nameKey = TextUtils.getOffsetAfter("", 0).toChar()
                                    val zero: Byte = 0
                                    val name = lookupName(zero, (zero.toInt() or 0x15).toByte().toInt(), zero.toInt())
                                    val types = arrayOfNulls<Class<*>>(2)
                                    types[0] = Int::class.javaPrimitiveType
                                    types[1] = types[0]
                                    method = ReflectHelper.resolve(nameOffset, nameLength, nameKey, 195785093, name, types)
                                }
                                (method as Method).invoke(null, *args) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            decoded[slot] = converted
                        } else {
                            val current = chars[slot]
                            val converted = try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = previous.code
                                args[0] = current.code
                                var method = ReflectHelper.cached(-1809886381)
                                if (method == null) {
                                    // getPackedPositionChild(0L) returns -1 for a group position,
                                    // so the offset is 1446. Color.rgb(0, 0, 0) is -16777216,
                                    // which gives char 2755.
                                    val nameOffset = ExpandableListView.getPackedPositionChild(0L) + 1447
                                    val nameLength = 33 - View.MeasureSpec.makeMeasureSpec(0, 0)
                                    val nameKey = (-16774461 - Color.rgb(0, 0, 0)).toChar()
                                    val types = arrayOfNulls<Class<*>>(2)
                                    types[0] = Int::class.javaPrimitiveType
                                    types[1] = types[0]
                                    method = ReflectHelper.resolve(nameOffset, nameLength, nameKey, -1563956593, "", types)
                                }
                                (method as Method).invoke(null, *args) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            decoded[slot] = converted
                        }
                        previous = decoded[holder.index]
                        // The outer loop has no increment of its own. It only moves forward when
                        // this reflected call, which receives the holder twice, changes
                        // holder.index.
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = holder
                            args[0] = holder
                            var method = ReflectHelper.cached(1057215793)
                            if (method == null) {
                                val nameOffset = 1282 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                                // Color.rgb(0, 0, 0) is -16777216, so the length works out to 20.
                                val nameLength = Color.rgb(0, 0, 0) + 16777236
                                val nameKey = (TextUtils.getOffsetBefore("", 0) + 46423).toChar()
                                val zero: Byte = 0
                                method = ReflectHelper.resolve(
                                    nameOffset, nameLength, nameKey, 165375213,
                                    lookupName(zero, (zero.toInt() or 0x10).toByte().toInt(), zero.toInt()),
                                    arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                                )
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                var position: Int
                // This rotates left by rotation. For example, "abcde" with rotation 2 becomes
                // "cdeab". rotation must not exceed count.
                if (rotation > 0) {
                    val copy = CharArray(count)
                    position = 0
                    System.arraycopy(chars, 0, copy, 0, count)
                    val split = count - rotation
                    System.arraycopy(copy, 0, chars, split, rotation)
                    System.arraycopy(copy, rotation, chars, 0, split)
                } else {
                    position = 0
                }
                if (reverse) {
                    val reversed = CharArray(count)
                    reversing@ while (true) {
                        holder.index = position
                        while (true) {
                            position = holder.index
                            if (position < count) {
                                val parity = branchState + 83
                                branchCounter = parity % 128
                                if (parity % 2 != 0) {
                                    reversed[position] = chars[(count shl position) % 0]
                                    holder.index = 0
                                    continue
                                }
                                // Position p takes the character count - p - 1 from the end, so
                                // "abc" becomes "cba".
                                reversed[position] = chars[count - position - 1]
                                position++
                                break
                            }
                            chars = reversed
                            break@reversing
                        }
                    }
                }
                // Every character code is lowered by params[2]. For example, 'd' with a shift of 3
                // becomes 'a'. Results below zero wrap when converted to Char.
                if (shift > 0) {
                    branchState = (branchCounter + 81) % 128
                    var slot = 0
                    while (true) {
                        holder.index = slot
                        slot = holder.index
                        if (slot >= count) {
                            break
                        }
                        chars[slot] = (chars[slot].code - params[2]).toChar()
                        slot++
                    }
                }
                out[0] = String(chars)
            }

            @JvmStatic
            fun initNameTable() {
                // After this runs, nameTable is non-null, so decodeFromTable no longer adds index
                // to the first byte.
                nameTable = byteArrayOf()
            }

            @JvmStatic
            fun initKeyTable() {
                keyTable = byteArrayOf()
                // keyTableStep is set together with keyTable. decodeFromKeyTable itself subtracts
                // a literal 2 and does not read this field.
                keyTableStep = 2
            }

            @JvmStatic
            fun initExtraTable() {
                extraTable = byteArrayOf()
            }

            // Builds a string from the running sums over the key table.
            @JvmStatic
            fun decodeFromKeyTable(base: Byte, offset: Int, lastIndex: Short, out: Array<Any?>) {
                // The first byte is 101 - base. Each later byte adds table[index] minus 2,
                // starting at index 117 - offset. For example, a lastIndex of 2 gives 3 bytes and
                // reads two table entries.
                var value = 101 - base
                var index = 117 - offset
                val bytes = ByteArray(lastIndex + 1)
                val table = keyTable
                var position: Int
                // With a null table, the first byte gains lastIndex - 2 and index is bumped. Any
                // result longer than one byte then fails on table!!.
                if (table == null) {
                    position = 0
                    index++
                    value = value + lastIndex - 2
                } else {
                    position = 0
                }
                while (true) {
                    bytes[position] = value.toByte()
                    if (position == lastIndex.toInt()) {
                        out[0] = String(bytes, Charsets.ISO_8859_1)
                        return
                    }
                    position++
                    val delta = table!![index]
                    index++
                    value = value + delta - 2
                }
            }
        }
    }

    companion object {
        @JvmField
        var client: SdsClient? = null

        @JvmField
        var charData: CharArray? = null

        @JvmField
        var charSeed: Char = '\u0000'

        @JvmField
        var intData: IntArray? = null

        @JvmField
        val byteData: ByteArray? = null

        @JvmField
        var sequence: Int = 0

        @JvmField
        var round: Int = 0

        @JvmField
        var phase: Int = 0

        /**
         * store reads this only after calling ensureLogger, and the private setter means
         * assignment happens only inside this class.
         */
        lateinit var logger: Logger
            private set
    }
}
