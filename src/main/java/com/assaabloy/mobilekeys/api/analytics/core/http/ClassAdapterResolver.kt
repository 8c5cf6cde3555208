/*
 * Reports availability from a device network probe and, through a static entry point, compares
 * values read reflectively through the supplied context against two values built from strings
 * produced by decodeChars and decodeString. setEmployees packs the outcome into a four-slot array
 * whose first slot holds a scrambled hash and whose last slot differs from the input only when a
 * match was found. The two string routines turn inputs into text through per-character methods
 * fetched from ReflectionCache, loading them on a lookup miss, and write their result into a
 * one-element output array. Companion counters, seeds, keys and tables are shared by every call
 * and updated as the routines run.
 */
package com.assaabloy.mobilekeys.api.analytics.core.http

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.assaabloy.mobilekeys.api.analytics.environment.DeviceProbe
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.text.cursor.ByteCursor
import com.text.cursor.CharCursor
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.reflect.Method

/**
 * Implements Availability by deferring to DeviceProbe, with a parity check on companion state
 * guarding the return.
 */
class ClassAdapterResolver(private val context: Context) : Availability {
    override fun isAvailable(): Boolean {
        // With checkSeed at its initial 0 the step is 85, checkCounter becomes 85 and parity is 1,
        // so the branch below is skipped and the probe result is returned; checkSeed is not
        // written anywhere in this file.
        val step = checkSeed + 85
        checkCounter = step % 128
        val parity = step % 2
        val hasAnyNetworkTransport: Boolean = DeviceProbe.hasAnyNetworkTransport(context)
        if (parity == 0) {
            // An even step deliberately fails with an ArithmeticException.
            val trap = 62 / 0
        }
        return hasAnyNetworkTransport
    }

    companion object {
        /**
         * Read by onTransact as the table of differences; initTables sets it to an empty array
         * during companion initialization.
         */
        private var nameTable: ByteArray? = null
        /**
         * Set to 246 by initTables; decodeString masks it with 0x3d (246 and 0x3d = 52) to form
         * the base passed to onTransact.
         */
        private var nameSeed = 0

        /**
         * Runs in textual order with the property initializers, so nameTable and nameSeed already
         * exist when initTables assigns them, while the fields declared below are initialized
         * afterwards.
         */
        init {
            initTables()
        }

        /**
         * branchCounter and branchSeed are shared between decodeChars and decodeString; each call
         * advances them modulo 128 and their parity picks branches, so results can depend on the
         * order of earlier calls.
         */
        private var branchCounter = 0
        private var branchSeed = 1
        /**
         * checkSeed and checkCounter drive the parity check in isAvailable only.
         */
        private var checkSeed = 0
        private var checkCounter = 1
        /**
         * XORed with a fixed constant to unmask every value returned per character in decodeChars.
         */
        private var charKey = 3805367530234798808L
        /**
         * When non-null, decodeString remaps each of its characters through a cached method before
         * using it as a lookup table; it starts out empty.
         */
        private var charTable: CharArray? = charArrayOf()
        /**
         * Passed to a cached method in decodeString whose int result is subtracted from every
         * output character.
         */
        private var offsetKey = 1357866046
        /**
         * preferChars and useBytes select which of decodeString's three inputs is read; with
         * useBytes true the byte input is used.
         */
        private var preferChars = true
        private var useBytes = true

        // Builds a Latin-1 string from the running differences of the name table.
        private fun onTransact(base: Short, start: Byte, count: Short): String {
            // The output has count * 3 + 1 bytes, and the first byte is base + 70 truncated to a
            // byte; each later byte subtracts the next table entry, starting at start + 5 because
            // index is incremented before it is read.
            var index = start + 4
            val last = count * 3
            var value = base + 70
            val table = nameTable
            val result = ByteArray(last + 1)
            var position: Int
            // A null table folds the starting index into the first value; any later step would
            // then fail on table!!, so only a one-byte result is possible in that case.
            if (table == null) {
                value = -value + index
                position = 0
            } else {
                position = 0
            }
            // Every call in this file passes count 0, so last is 0 and the loop writes one byte
            // and returns before the table is touched.
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                position++
                value = -table!![index] + value
            }
        }

        /**
         * Builds a four-slot result: slot 0 an IntArray with a scrambled value from b_2, slot 1 an
         * IntArray holding input, slot 2 null and slot 3 an IntArray holding input, or input xor 1
         * when a reflective comparison matched. Three exits exist: null context, match and no
         * match, each with its own mixing formula; any Throwable during the reflective work is
         * swallowed and yields the no-match result.
         */
        @JvmStatic
        fun setEmployees(context: Context?, input: Int, salt: Int): Array<Any?> {
            // A null context skips all reflection and returns input unchanged in slot 3.
            if (context == null) {
                val result = arrayOfNulls<Any>(4)
                val slot0 = IntArray(1)
                result[0] = slot0
                val slot1 = IntArray(1)
                result[1] = slot1
                val slot3 = IntArray(1)
                result[3] = slot3
                slot1[0] = input
                slot3[0] = input
                result[2] = null
                val mask = (0xce54db89.toInt() or input).inv() or 0x20002440
                val mixed = b_2.B(input or 0xee44bfc1.toInt(), 496,
                        (mask or (input.inv() or 0xffefbff7.toInt()).inv()) * -496 + (mask * 992 + 1059436967), salt)
                // The shifts by 13, 17 and 5 form the xorshift32 triple, scrambling the b_2 output
                // before it is stored.
                val shifted = mixed xor (mixed shl 13)
                val shifted2 = shifted xor (shifted ushr 17)
                slot0[0] = shifted2 xor (shifted2 shl 5)
                return result
            }
            // Set only by an equality found in the nested loops; it stays false if any step
            // throws.
            var matched = false
            try {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                // The sign of the scroll friction selects the key: a positive friction gives
                // 28759, zero gives 28760 and a negative one gives 28761.
                val typeKey = 28760 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                val typeName = arrayOfNulls<Any>(1)
                decodeChars("", typeKey, typeName)
                // Creates a two-element array typed by the class named in typeName, which holds
                // the two reference values compared later.
                val expected = java.lang.reflect.Array.newInstance(
                        Class.forName((typeName[0] as String).intern()), 2) as Array<Any?>
                // Shifting the maximum key code right by 16 adds 0 whenever that code is below
                // 65536, giving key 127.
                val firstKey = (KeyEvent.getMaxKeyCode() shr 16) + 127
                val firstText = arrayOfNulls<Any>(1)
                decodeString(firstKey, null, null, "", firstText)
                val first = (firstText[0] as String).intern()
                // Constructs the first reference value by calling the one-String constructor of
                // the named class with the first string.
                val firstValue = try {
                    val args = arrayOf<Any?>(first)
                    val classKey = 28759 - TextUtils.indexOf("", "", 0)
                    val className = arrayOfNulls<Any>(1)
                    decodeChars("", classKey, className)
                    Class.forName((className[0] as String).intern()).getDeclaredConstructor(String::class.java)
                            .newInstance(*args)
                } catch (e: Throwable) {
                    // Rethrowing the cause unwraps reflection wrappers such as
                    // InvocationTargetException so the original failure reaches the outer catch;
                    // the same pattern follows every reflective call below.
                    throw e.cause ?: e
                }
                expected[0] = firstValue
                // TextUtils.indexOf on an empty string finds nothing and returns -1, so the key is
                // 127.
                val secondKey = 126 - TextUtils.indexOf("", '0')
                val secondText = arrayOfNulls<Any>(1)
                decodeString(secondKey, null, null, "", secondText)
                val second = (secondText[0] as String).intern()
                val secondValue = try {
                    val args = arrayOf<Any?>(second)
                    // Color.alpha(0) is 0, so the same class key 28759 as the first value is used.
                    val classKey = Color.alpha(0) + 28759
                    val className = arrayOfNulls<Any>(1)
                    decodeChars("", classKey, className)
                    Class.forName((className[0] as String).intern()).getDeclaredConstructor(String::class.java)
                            .newInstance(*args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                expected[1] = secondValue
                // Obtains the object whose method is called below by invoking a no-argument
                // method, named by the string from key 50581, on the context.
                val owner = try {
                    val classKey = Color.argb(0, 0, 0, 0) + 50581
                    val className = arrayOfNulls<Any>(1)
                    decodeChars("", classKey, className)
                    val ownerClass = Class.forName((className[0] as String).intern())
                    val methodKey = 65497 - (ViewConfiguration.getLongPressTimeout() shr 16)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeChars("", methodKey, methodName)
                    ownerClass.getMethod((methodName[0] as String).intern()).invoke(context)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // A second no-argument method on the context, named by the string from key 43117,
                // supplies the String argument for the lookup below.
                val ownerArgument = try {
                    val classKey = ExpandableListView.getPackedPositionType(0L) + 50581
                    val className = arrayOfNulls<Any>(1)
                    decodeChars("", classKey, className)
                    val ownerClass = Class.forName((className[0] as String).intern())
                    val methodKey = 43117 - TextUtils.indexOf("", "")
                    val methodName = arrayOfNulls<Any>(1)
                    decodeChars("", methodKey, methodName)
                    ownerClass.getMethod((methodName[0] as String).intern()).invoke(context)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Calls a (String, int) method on owner with ownerArgument and 64, producing the
                // object whose array field is read next.
                val info = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = 64
                    args[0] = ownerArgument
                    val classKey = TextUtils.indexOf("", '0', 0, 0) + 31700
                    val className = arrayOfNulls<Any>(1)
                    decodeChars("", classKey, className)
                    val lookupClass = Class.forName((className[0] as String).intern())
                    val methodKey = (ViewConfiguration.getTapTimeout() shr 16) + 6761
                    val methodName = arrayOfNulls<Any>(1)
                    decodeChars("", methodKey, methodName)
                    lookupClass.getMethod((methodName[0] as String).intern(), String::class.java,
                            Int::class.javaPrimitiveType).invoke(owner, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val infoClassKey = 127 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                val infoClassName = arrayOfNulls<Any>(1)
                decodeString(infoClassKey, null, null, "", infoClassName)
                val infoClass = Class.forName((infoClassName[0] as String).intern())
                val fieldKey = 127 - Color.argb(0, 0, 0, 0)
                val fieldName = arrayOfNulls<Any>(1)
                decodeString(fieldKey, null, null, "", fieldName)
                // The entries array read from info drives the outer loop; an empty array leaves
                // matched false.
                val entries = infoClass.getField((fieldName[0] as String).intern()).get(info) as Array<Any?>
                // For each entry its bytes are parsed through a factory, and the parsed object's
                // no-argument result is compared with both reference values; the first equal pair
                // ends both loops.
                outer@ for (entry in entries) {
                    val factoryArgumentKey = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 127
                    val factoryArgumentText = arrayOfNulls<Any>(1)
                    decodeString(factoryArgumentKey, null, null, "", factoryArgumentText)
                    val factoryArgument = (factoryArgumentText[0] as String).intern()
                    // The factory comes from a static one-String method of the class named by the
                    // string from key 54721.
                    val factory = try {
                        val args = arrayOf<Any?>(factoryArgument)
                        val classKey = (ViewConfiguration.getEdgeSlop() shr 16) + 54721
                        val className = arrayOfNulls<Any>(1)
                        decodeChars("", classKey, className)
                        val factoryClass = Class.forName((className[0] as String).intern())
                        val methodKey = KeyEvent.getModifierMetaStateMask().toByte() + 128
                        val methodName = arrayOfNulls<Any>(1)
                        decodeString(methodKey, null, null, "", methodName)
                        factoryClass.getMethod((methodName[0] as String).intern(), String::class.java)
                                .invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // A no-argument method on the entry returns the byte array that is wrapped in
                    // a stream for parsing.
                    val encoded = try {
                        val classKey = 127 - (ViewConfiguration.getTouchSlop() shr 8)
                        val className = arrayOfNulls<Any>(1)
                        decodeString(classKey, null, null, "", className)
                        val entryClass = Class.forName((className[0] as String).intern())
                        val methodKey = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 127
                        val methodName = arrayOfNulls<Any>(1)
                        decodeString(methodKey, null, null, "", methodName)
                        entryClass.getMethod((methodName[0] as String).intern()).invoke(entry) as ByteArray
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val stream = ByteArrayInputStream(encoded)
                    // The factory's InputStream method parses the entry bytes; a parse failure
                    // ends the whole search through the outer catch.
                    val parsed = try {
                        val args = arrayOf<Any?>(stream)
                        val classKey = 54721 - TextUtils.getTrimmedLength("")
                        val className = arrayOfNulls<Any>(1)
                        decodeChars("", classKey, className)
                        val factoryClass = Class.forName((className[0] as String).intern())
                        val methodKey = 31511 - View.MeasureSpec.getSize(0)
                        val methodName = arrayOfNulls<Any>(1)
                        decodeChars("", methodKey, methodName)
                        factoryClass.getMethod((methodName[0] as String).intern(), InputStream::class.java)
                                .invoke(factory, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Each parsed entry is checked against index 0 and then index 1 of expected.
                    for (index in 0 until 2) {
                        val candidate = expected[index]
                        val actual = try {
                            val classKey = 126 - TextUtils.lastIndexOf("", '0', 0)
                            val className = arrayOfNulls<Any>(1)
                            decodeString(classKey, null, null, "", className)
                            val parsedClass = Class.forName((className[0] as String).intern())
                            val methodKey = 28813 - (android.os.Process.myTid() shr 22)
                            val methodName = arrayOfNulls<Any>(1)
                            decodeChars("", methodKey, methodName)
                            parsedClass.getMethod((methodName[0] as String).intern()).invoke(parsed)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // Comparison uses equals on the reference value; a null reference value
                        // would throw and produce the no-match result.
                        if (candidate!! == actual) {
                            matched = true
                            break@outer
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any failure falls through to the default result below.
            }
            // A match sets slot 3 to input xor 1 and mixes through b_2.c instead of b_2.B, so
            // callers can tell the match path from the slot values.
            if (matched) {
                val result = arrayOfNulls<Any>(4)
                val slot0 = IntArray(1)
                result[0] = slot0
                val slot1 = IntArray(1)
                result[1] = slot1
                val slot3 = IntArray(1)
                result[3] = slot3
                slot1[0] = input
                slot3[0] = input xor 1
                result[2] = null
                val mixed = b_2.c((0x57290c9 or input.inv()).inv() or 0xdfef1a37.toInt(), 398,
                        ((0x57290c9 or input).inv() or 0xdfef1a37.toInt()) * 398 + 333273907, 16, salt)
                val shifted = mixed xor (mixed shl 13)
                val shifted2 = shifted xor (shifted ushr 17)
                slot0[0] = shifted2 xor (shifted2 shl 5)
                return result
            }
            // Reached after any failure or when no entry matched; slot 3 equals input, as on the
            // null-context path, but the mixing constants differ.
            val result = arrayOfNulls<Any>(4)
            val slot0 = IntArray(1)
            result[0] = slot0
            val slot1 = IntArray(1)
            result[1] = slot1
            val slot3 = IntArray(1)
            result[3] = slot3
            slot1[0] = input
            slot3[0] = input
            result[2] = null
            val mask = (input or 0x3d08a55b).inv()
            val mixed = b_2.B(mask, 880,
                    ((0xc2f75aa4.toInt() or input.inv()).inv() or 0xe2e73edc.toInt() or mask) * -880
                    + (((0xc2f75aa4.toInt() or input).inv() or 0x20002458 or (0x1d18c123 or input).inv()) * -880
                    - 393191097), salt)
            val shifted = mixed xor (mixed shl 13)
            val shifted2 = shifted xor (shifted ushr 17)
            slot0[0] = shifted2 xor (shifted2 shl 5)
            return result
        }

        /**
         * Turns each character of source into a Long through a cached three-argument method,
         * unmasks it with charKey, then keeps the low 16 bits of each as a character and stores
         * the resulting string in out[0]. A null source is rejected by chars!! with a
         * NullPointerException.
         */
        private fun decodeChars(source: String?, key: Int, out: Array<Any?>) {
            // From the initial branchSeed of 1 the step is 90; a non-null source then makes it
            // 107, which is odd, so the first call takes the branch without the division.
            var step = (branchSeed + 89) % 128
            branchCounter = step
            val chars: CharArray?
            if (source != null) {
                step += 17
                branchSeed = step % 128
                if (step % 2 == 0) {
                    chars = source.toCharArray()
                    // An even step deliberately fails with an ArithmeticException.
                    val trap = 41 / 0
                } else {
                    chars = source.toCharArray()
                }
            } else {
                chars = null
            }
            val cursor = CharCursor()
            cursor.key = key
            val length = chars!!.size
            val decoded = LongArray(length)
            cursor.index = 0
            // The loop never advances cursor.index itself; progress depends on the second cached
            // method changing it through the cursor it receives.
            while (cursor.index < chars.size) {
                val position = cursor.index
                val ch = chars[position]
                val value = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = cursor
                    args[1] = cursor
                    args[0] = ch.code
                    // A null lookup makes ReflectionCache.load supply the method; the Class array
                    // given to it matches the three arguments passed to invoke.
                    var method = ReflectionCache.lookup(-1616210531)
                    if (method == null) {
                        val start = (android.os.Process.myPid() shr 22) + 1522
                        val marker = (57548 - ExpandableListView.getPackedPositionGroup(0L)).toChar()
                        val size = (ViewConfiguration.getLongPressTimeout() shr 16) + 19
                        val low: Byte = -1
                        method = ReflectionCache.load(start, marker, size, 1695493709, false,
                                onTransact(39.toShort(), low, (low + 1).toByte().toShort()),
                                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Unmasking XORs with charKey and a fixed constant; changing either field alters
                // every character produced here.
                decoded[position] = value xor (charKey xor 0xbb85b16d4217a3c2uL.toLong())
                // The second cached call receives the cursor twice and is the step that moves the
                // loop forward.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    var method = ReflectionCache.lookup(-932564800)
                    if (method == null) {
                        val start = 1646 - TextUtils.lastIndexOf("", '0', 0, 0)
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val marker = (19992 - zoomControlsTimeout.compareTo(0L)).toChar()
                        val size = 20 - View.MeasureSpec.makeMeasureSpec(0, 0)
                        val low: Byte = -1
                        method = ReflectionCache.load(start, marker, size, 852462352, false,
                                onTransact(41.toShort(), low, (low + 1).toByte().toShort()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second pass keeps only the low 16 bits of each value; for example 0x10061
            // becomes the character 0x0061.
            val result = CharArray(length)
            cursor.index = 0
            while (cursor.index < chars.size) {
                val position = cursor.index
                result[position] = decoded[position].toInt().toChar()
                // Uses the same cached method as the first pass to move the cursor; both
                // cache-miss paths ask load for the same identifier and parameter types.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    var method = ReflectionCache.lookup(-932564800)
                    if (method == null) {
                        val start = android.os.Process.getGidForName("") + 1648
                        val marker = (19991 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()
                        val size = Drawable.resolveOpacity(0, 0) + 20
                        val low: Byte = -1
                        method = ReflectionCache.load(start, marker, size, 852462352, false,
                                onTransact(41.toShort(), low, (low + 1).toByte().toShort()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(result)
        }

        @JvmStatic
        fun initTables() {
            nameTable = byteArrayOf()
            nameSeed = 246
        }

        /**
         * Produces a string in out[0] from one of three inputs, byteSource, codes or charSource,
         * chosen by useBytes and preferChars. Each mode walks its input in reverse, uses the
         * shifted value as an index into charTable (remapped first when non-null) and subtracts
         * delta, a value a cached method derives from offsetKey.
         */
        private fun decodeString(offset: Int, codes: IntArray?, charSource: String?, byteSource: String?,
                                 out: Array<Any?>) {
            var bytes: ByteArray? = null
            // byteSource is converted before any table work, so an encoding failure here stops the
            // call before out is written.
            if (byteSource != null) {
                branchSeed = (branchCounter + 49) % 128
                bytes = byteSource.toByteArray(charset(""))
            }
            val chars = charSource?.toCharArray()
            val cursor = ByteCursor()
            var table = charTable
            if (table != null) {
                val length = table.size
                val converted = CharArray(length)
                // branchSeed is rebased on branchCounter before the remapping loop, which then
                // rewrites branchCounter on every character.
                branchSeed = (branchCounter + 103) % 128
                for (position in 0 until length) {
                    branchCounter = (branchSeed + 47) % 128
                    val ch = table[position]
                    val value = try {
                        val args = arrayOf<Any?>(ch.code)
                        var method = ReflectionCache.lookup(260993053)
                        if (method == null) {
                            val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                            val childPosition1 = ExpandableListView.getPackedPositionForChild(0, 0)
                            method = ReflectionCache.load(childPosition.compareTo(0L) + 887,
                                    (childPosition1.compareTo(0L) + 1).toChar(),
                                    (ViewConfiguration.getLongPressTimeout() shr 16) + 17, -181679155, false, "",
                                    arrayOf<Class<*>>(Int::class.javaPrimitiveType!!))
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    converted[position] = value
                }
                table = converted
            }
            // delta is computed once per call and subtracted from every character, in all three
            // modes.
            val key = offsetKey
            val delta = try {
                val args = arrayOf<Any?>(key)
                var method = ReflectionCache.lookup(-541326406)
                if (method == null) {
                    val start = 2055 - View.MeasureSpec.makeMeasureSpec(0, 0)
                    val marker = ExpandableListView.getPackedPositionType(0L).toChar()
                    val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                    val size = groupPosition.compareTo(0L) + 20
                    val seed = (nameSeed and 0x3d).toByte()
                    val low: Byte = -1
                    method = ReflectionCache.load(start, marker, size, 622442602, false,
                            onTransact(seed.toShort(), low, (low + 1).toByte().toShort()),
                            arrayOf<Class<*>>(Int::class.javaPrimitiveType!!))
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The byte mode requires byteSource; a null one fails on bytes!!.
            if (useBytes) {
                val source = bytes!!
                cursor.length = source.size
                val result = CharArray(cursor.length)
                cursor.index = 0
                while (true) {
                    val position = cursor.index
                    var end = cursor.length
                    if (position >= end) {
                        out[0] = String(result)
                        return
                    }
                    // The parity of branchSeed + 77 chooses between the two writes below, and the
                    // step is stored in branchCounter.
                    val step = branchSeed + 77
                    branchCounter = step % 128
                    if (step % 2 != 0) {
                        result[position] =
                                (table!![source[(end % 0) shl position].toInt() shl offset].code shr delta).toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = cursor
                            args[0] = cursor
                            var method = ReflectionCache.lookup(-1819948553)
                            if (method == null) {
                                val start = 1315 - TextUtils.indexOf("", '0', 0, 0)
                                val marker = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
                                val size = View.resolveSize(0, 0) + 19
                                val zero: Byte = 0
                                val low = (zero - 1).toByte()
                                method = ReflectionCache.load(start, marker, size, 1763734055, false,
                                        onTransact(zero.toShort(), low, (low + 1).toByte().toShort()),
                                        arrayOf<Class<*>>(Any::class.java, Any::class.java))
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        // Reads the source in reverse: with length 5, position 0 reads source[4]
                        // and position 4 reads source[0]; the cached call afterwards advances the
                        // cursor.
                        end--
                        result[position] = (table!![source[end - position] + offset].code - delta).toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = cursor
                            args[0] = cursor
                            var method = ReflectionCache.lookup(-1819948553)
                            if (method == null) {
                                val complexToFloat = TypedValue.complexToFloat(0)
                                val start = 1316 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                val marker = (1 - zoomControlsTimeout.compareTo(0L)).toChar()
                                val size = View.MeasureSpec.makeMeasureSpec(0, 0) + 19
                                val zero: Byte = 0
                                val low = (zero - 1).toByte()
                                method = ReflectionCache.load(start, marker, size, 1763734055, false,
                                        onTransact(zero.toShort(), low, (low + 1).toByte().toShort()),
                                        arrayOf<Class<*>>(Any::class.java, Any::class.java))
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
            } else {
                // With useBytes false and preferChars false the int array codes is read, and here
                // the cursor is advanced in the loop itself.
                if (!preferChars) {
                    val source = codes!!
                    cursor.length = source.size
                    val result = CharArray(cursor.length)
                    cursor.index = 0
                    while (true) {
                        var position = cursor.index
                        var end = cursor.length
                        if (position >= end) {
                            break
                        }
                        end--
                        result[position] = (table!![source[end - position] - offset].code - delta).toChar()
                        position++
                        cursor.index = position
                    }
                    out[0] = String(result)
                    return
                }
                // The char mode requires charSource; a null one fails on chars!!.
                val source = chars!!
                cursor.length = source.size
                val result = CharArray(cursor.length)
                cursor.index = 0
                while (true) {
                    val position = cursor.index
                    var end = cursor.length
                    if (position >= end) {
                        val text = String(result)
                        // On completion an odd branchSeed + 93 throws NullPointerException instead
                        // of storing the text, so out[0] is written only when that sum is even.
                        val step = branchSeed + 93
                        branchCounter = step % 128
                        if (step % 2 != 0) {
                            throw NullPointerException()
                        }
                        out[0] = text
                        return
                    }
                    end--
                    result[position] = (table!![source[end - position].code - offset].code - delta).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var method = ReflectionCache.lookup(-1819948553)
                        if (method == null) {
                            val start = 1316 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                            val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                            val marker = (-1 - childPosition.compareTo(0L)).toChar()
                            val size = 19 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                            val zero: Byte = 0
                            val low = (zero - 1).toByte()
                            method = ReflectionCache.load(start, marker, size, 1763734055, false,
                                    onTransact(zero.toShort(), low, (low + 1).toByte().toShort()),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
        }
    }
}
