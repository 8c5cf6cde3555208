/*
 * Wraps an OrigoProvisioning.SetupStatus in a Serializable response, while the constructor and
 * getStatus also update a two-slot state array held in a static field found through
 * ReflectionCache. Each path looks that field up by one fixed id, building the field name with the
 * companion's decoders when nothing is cached, and reads the stored array. Depending on a time
 * comparison, it either builds a fresh array seeded by an xorshift step or fetches one from a
 * static method on a class whose name transformText produces. It then adds a fixed step to the
 * array's first long and writes the array back. The companion's init must run first, because the
 * decoders read the tables and counters it sets.
 */
package com.selbevia.origo.provisioning.data.response

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.runtime.ByteCarrier
import com.guard.runtime.reflect.MethodTable
import com.guard.runtime.reflect.ReflectionCache
import com.selbevia.origo.provisioning.OrigoProvisioning
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * The declared checked exceptions match the Class.forName, getMethod and invoke calls made in
 * init. Failures wrapped by reflection are rethrown as their cause.
 */
class OrigoEndpointSetupErrorResponse @Throws(
    ClassNotFoundException::class,
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
) constructor(status: OrigoProvisioning.SetupStatus) : Serializable {

    /**
     * Assigned only as the last step of init, so any failure in the reflective steps means no
     * instance is produced.
     */
    private val setupStatus: OrigoProvisioning.SetupStatus

    init {
        // Id 86474412 is used by every lookup in this class, in both the constructor and
        // getStatus. The cached member is cast to Field and used as a static field (get/set with a
        // null receiver).
        var cached: Any? = ReflectionCache.lookup(86474412)
        if (cached == null) {
            val slot = 960 - TextUtils.lastIndexOf("", '0', 0, 0)
            val span = (ViewConfiguration.getTapTimeout() shr 16) + 19
            val tag = TextUtils.indexOf("", "").toChar()
            val first: Byte = 0
            val second: Byte = first
            val name = arrayOfNulls<Any>(1)
            // With seed, offset and length all zero, decodeWithTableA builds a one-byte name and
            // returns before reading its table.
            decodeWithTableA(first.toInt(), second.toInt(), second, name)
            cached = ReflectionCache.resolve(slot, span, tag, 872400752, name[0] as String, null)
        }
        @Suppress("UNCHECKED_CAST")
        val stored = (cached as Field).get(null) as Array<Any?>?
        var baseline = 0L
        var fromStore: Array<Any?>? = null
        if (stored != null) {
            // The stored first long is compared with the value returned by MethodTable.methods[0].
            // A new array is built only when the stored value is strictly greater. Otherwise
            // fromStore stays null.
            val storedTime = (stored[0] as LongArray)[0]
            baseline = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (storedTime > baseline) {
                // The layout built here, with slot 0 as a one-element LongArray and slot 1 as a
                // one-element IntArray, is what the later casts state[0] as LongArray and state[1]
                // as IntArray depend on.
                val created = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                created[0] = times
                created[1] = IntArray(1)
                times[0] = (stored[0] as LongArray)[0]
                val now = System.currentTimeMillis().toInt()
                // The current time in milliseconds, truncated to Int, is masked and passed to
                // b_2.B. The result then goes through the 13/17/5 shift triple of a 32-bit
                // xorshift step.
                val mixed = androidx.camera.core.impl.b_2.B(
                    (now or 0xc42ab074.toInt()).inv() or 0x18804509, 490,
                    (0xdcaaf57d.toInt() or now.inv()) * -490 - 1992583469, 746812022
                )
                val shiftedLeft = mixed xor (mixed shl 13)
                val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                (created[1] as IntArray)[0] = shiftedRight xor (shiftedRight shl 5)
                fromStore = created
            }
        }
        val state: Array<Any?>
        // This branch is used when no stored array exists or the stored time is not ahead of the
        // baseline.
        if (fromStore != null) {
            state = fromStore
        } else {
            @Suppress("UNCHECKED_CAST")
            state = try {
                val args = arrayOf<Any?>(-589901516)
                val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                // Subtracts the sign (-1, 0 or 1) of the packed child position from 217 to form
                // the transformText key.
                val key = 217 - (if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1)
                val offset = 27 - ExpandableListView.getPackedPositionType(0L)
                val length = 44 - Color.argb(0, 0, 0, 0)
                val className = arrayOfNulls<Any>(1)
                // Passing true makes transformText reverse its output. The resulting class name is
                // interned before Class.forName.
                transformText(true, key, offset, length, "", className)
                val holder = Class.forName((className[0] as String).intern())
                val first: Byte = 0
                val second = (first + 1).toByte()
                val methodName = arrayOfNulls<Any>(1)
                // decodeWithTableD sizes its output as 1 - someShort * 4, so passing zero as the
                // third argument yields a one-byte method name.
                decodeWithTableD(first.toShort(), second, (second - 1).toByte(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                // Unwraps InvocationTargetException and similar wrappers so the caller sees the
                // underlying exception, or the original one if it has no cause.
                throw e.cause ?: e
            }
            // For a fetched array, the baseline is the array's own first long rather than the
            // MethodTable value.
            baseline = (state[0] as LongArray)[0]
        }
        // Advances the stored long by 4971. For example, a baseline of 1000 becomes 5971.
        // getStatus uses a step of 4900 instead.
        val updated = baseline + 4971L
        (state[0] as LongArray)[0] = updated
        // The same field is looked up again, and resolved if the cache is empty, then set to the
        // new state. The next constructor or getStatus call then reads this array.
        var target: Any? = ReflectionCache.lookup(86474412)
        if (target == null) {
            val slot = (ViewConfiguration.getTouchSlop() shr 8) + 961
            val span = (android.os.Process.myTid() shr 22) + 19
            val minVolume = AudioTrack.getMinVolume()
            val tag = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
            val first: Byte = 0
            val second: Byte = first
            val name = arrayOfNulls<Any>(1)
            decodeWithTableA(first.toInt(), second.toInt(), second, name)
            target = ReflectionCache.resolve(slot, span, tag, 872400752, name[0] as String, null)
        }
        (target as Field).set(null, state)

        // prefixKey, prefixOffset and prefixLength feed transformText without reversal. The suffix
        // is built the same way, and the two are joined into the text that is cut below.
        val prefixKey = 197 - (ViewConfiguration.getPressedStateDuration() shr 16)
        val prefixOffset = View.MeasureSpec.makeMeasureSpec(0, 0) + 7
        val prefixLength = View.resolveSize(0, 0) + 12
        val prefixPart = arrayOfNulls<Any>(1)
        transformText(false, prefixKey, prefixOffset, prefixLength, "", prefixPart)
        val prefix = (prefixPart[0] as String).intern()
        val suffixKey = Color.alpha(0) + 234
        val uptime = SystemClock.uptimeMillis()
        val suffixOffset = 4 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
        val suffixLength = 6 - View.resolveSize(0, 0)
        val suffixPart = arrayOfNulls<Any>(1)
        transformText(false, suffixKey, suffixOffset, suffixLength, "", suffixPart)
        val combined = prefix + (suffixPart[0] as String).intern()

        // The start index of the parameter name is derived from the integrity state.
        val seed = (state[1] as IntArray)[0]
        // seed is the xorshift value or the int from a fetched array, depending on which branch
        // produced state.
        val square = seed * seed
        val scaled = -(1682458759 * seed)
        // (a and b) + (a or b) equals a + b in two's complement, and the last two terms reduce to
        // -seed * 240285467. So sum is seed² - 1922744226·seed with Int wraparound.
        val sum = (square and scaled) + (square or scaled) - (-(seed * 240285467)).inv() - 1
        // ((x or c) shl 1) - (c xor x) equals x + c, so mixed is sum plus the constant, wrapping
        // on overflow.
        val mixed = ((sum or 0xd996c8a1.toInt()) shl 1) - (0xd996c8a1.toInt() xor sum)
        val highBits = mixed shr 29
        // Here the xor constant and the inverted mask are the same value, so the numerator reduces
        // to highBits - 15 before the integer division by 8.
        val reduced = ((highBits xor 0xfffffff1.toInt()) + ((highBits and 0xe.inv()) shl 1)) / 8
        // ((r or 1) shl 1) - (r xor 1) equals r + 1.
        val adjusted = ((reduced or 1) shl 1) - (reduced xor 1)
        val middleBits = mixed shr 22
        // The right-hand operand reduces to mixed + adjusted. The whole expression is one minus
        // the xor of that with b_2.A's result.
        val folded = -(androidx.camera.core.impl.b_2.A(
            (middleBits or 0xfffff801.toInt()) shl 1, middleBits xor 0xfffff801.toInt(), 1024, -1
        ) xor (((mixed or adjusted) shl 1) - (adjusted xor mixed))) - -1
        val topBits = folded shr 27
        // Same pattern as above: the numerator is topBits - 63, divided by 32.
        val topReduced = ((topBits xor 0xffffffc1.toInt()) + ((topBits and 0x3e.inv()) shl 1)) / 32
        // (t and 1) + (t or 1) equals t + 1.
        val topAdjusted = (topReduced and 1) + (topReduced or 1)
        @Suppress("UNUSED_VARIABLE")
        val parameterName = combined.substring(
            17964 / ((folded and -((topAdjusted and 1) + (1 or topAdjusted))) * 1497)
        )
        // Set only after every reflective step above has succeeded.
        this.setupStatus = status
    }

    /**
     * State here is static, so it is shared by every instance and by both the constructor and
     * getStatus.
     */
    companion object {
        private var decodeTableA: ByteArray? = null
        private var decodeOffsetA: Int = 0
        private var decodeTableC: ByteArray? = null
        private var decodeTableD: ByteArray? = null
        private var decodeOffsetD: Int = 0
        private var decodeOffsetC: Int = 0
        /**
         * transformText adds 115 or 121 to rotatingSeed to choose a branch and stores that sum
         * modulo 128 here. rotatingSeed is set to 1 in init.
         */
        private var rotatingIndex: Int = 0
        private var rotatingSeed: Int = 0
        /**
         * getStatus derives stateB = (stateA + 69) % 128 and then stateA = (stateB + 31) % 128.
         * Starting from 0, the first call gives 69, then 100. The next call gives 41, then 72. The
         * parity of that second sum picks the stored slot.
         */
        private var stateA: Int = 0
        private var stateB: Int = 0
        /**
         * Passed as the second Int argument to the reflected char method that transformText
         * applies to each character.
         */
        private var seedValue: Int = 0

        /**
         * Runs at class initialization, before any decoder call, so the tables are non-null when
         * the decoders first run.
         */
        init {
            initDecodeTableC()
            rotatingIndex = 0
            rotatingSeed = 1
            initDecodeTableD()
            initDecodeTableA()
            stateA = 0
            stateB = 1
            seedValue = 1495356795
        }

        /**
         * The output length is 1 - seed * 2, and the first byte is offset * 4 + 111. When the
         * table is null, that byte is shifted by -value + size. Each later byte subtracts the
         * table entry at an index starting from length * 3 + 4. A size of 1 returns before the
         * table is read. The bytes are read as ISO-8859-1.
         */
        private fun decodeString(seed: Int, offset: Int, length: Byte): String {
            var decodeCount = length * 3 + 4
            val tableLocal = decodeTableC
            var tempValue = offset * 4 + 111
            val size = 1 - seed * 2
            val result = ByteArray(size)
            var resultIndex = 0
            if (tableLocal == null) {
                tempValue = -tempValue + size
                decodeCount++
            }
            while (true) {
                val nextIndex = resultIndex + 1
                result[resultIndex] = tempValue.toByte()
                if (nextIndex == size) {
                    return String(result, Charsets.ISO_8859_1)
                }
                tempValue = -tableLocal!![decodeCount] + tempValue
                decodeCount++
                resultIndex = nextIndex
            }
        }

        /**
         * The output length is 1 - seed * 2, and the first byte is length * 3 + 97. Each later
         * byte subtracts the table entry at an index starting at 4 - offset * 3. With a null
         * table, the first byte is currentIndex - lastIndex instead.
         */
        private fun decodeWithTableA(seed: Int, offset: Int, length: Byte, target: Array<Any?>) {
            val tableLocal = decodeTableA
            val doubled = seed * 2
            var currentIndex = 3 - offset * 3
            var decodeCount = length * 3 + 97
            val result = ByteArray(1 - doubled)
            val lastIndex = 0 - doubled
            var resultIndex = 0
            if (tableLocal == null) {
                decodeCount = currentIndex + -lastIndex
            }
            while (true) {
                currentIndex++
                result[resultIndex] = decodeCount.toByte()
                val nextIndex = resultIndex + 1
                if (resultIndex == lastIndex) {
                    target[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                val tableByte = tableLocal!![currentIndex]
                resultIndex = nextIndex
                decodeCount += -tableByte
            }
        }

        /**
         * The output length is 1 - someShort * 4. With a table present, the first byte is
         * lengthOfText + 97, and each later byte subtracts the entry at currentIndex, which starts
         * at 4 - shortOffset * 2. With a null table, the first step subtracts size instead.
         */
        private fun decodeWithTableD(
            shortOffset: Short,
            lengthOfText: Byte,
            someShort: Byte,
            target: Array<Any?>
        ) {
            val tableLocal = decodeTableD
            var decodeCount = lengthOfText + 97
            val size = 1 - someShort * 4
            var currentIndex = 4 - shortOffset * 2
            val result = ByteArray(size)
            var resultIndex = 0
            var tempValue = size
            if (tableLocal != null) {
                result[resultIndex++] = decodeCount.toByte()
                if (resultIndex == size) {
                    target[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                tempValue = tableLocal[currentIndex].toInt()
            }
            while (true) {
                decodeCount += -tempValue
                currentIndex++
                result[resultIndex++] = decodeCount.toByte()
                if (resultIndex == size) {
                    break
                }
                tempValue = tableLocal!![currentIndex].toInt()
            }
            target[0] = String(result, Charsets.ISO_8859_1)
        }

        /**
         * Sets the table and its offset. decodeWithTableA reads only the table.
         */
        @JvmStatic
        fun initDecodeTableA() {
            decodeTableA = byteArrayOf()
            decodeOffsetA = 152
        }

        @JvmStatic
        fun initDecodeTableD() {
            decodeTableD = byteArrayOf()
            decodeOffsetD = 76
        }

        @JvmStatic
        fun initDecodeTableC() {
            decodeTableC = byteArrayOf()
            decodeOffsetC = 54
        }

        /**
         * For each position, adds key to the input char, replaces the result with the char
         * returned by a reflected (Int, Int) method, and advances the carrier through a second
         * reflected call. It then rotates the result left by offset, optionally reverses it, and
         * writes the string into slot 0 of the last argument.
         */
        private fun transformText(
            shouldConcatenate: Boolean,
            key: Int,
            offset: Int,
            length: Int,
            text: String?,
            shouldReverse: Array<Any?>
        ) {
            val textCharArray: CharArray?
            if (text != null) {
                val counter = rotatingSeed + 115
                rotatingIndex = counter % 128
                // With rotatingSeed at 1, the sum is 116, which is even, so the throwing branch is
                // skipped.
                if (counter % 2 != 0) {
                    text.toCharArray()
                    throw NullPointerException()
                }
                textCharArray = text.toCharArray()
            } else {
                textCharArray = null
            }

            val tempCharInt = ByteCarrier()
            var tempCharString = CharArray(length)
            tempCharInt.index = 0

            while (true) {
                val position = tempCharInt.index
                if (position >= length) {
                    break
                }
                // A null text fails here with NullPointerException once length is positive.
                tempCharInt.value = textCharArray!![position].code
                val plainText = (key + tempCharInt.value).toChar()
                tempCharString[position] = plainText

                val nonce = seedValue
                val cipherText = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = nonce
                    args[0] = plainText.code
                    var member: Any? = ReflectionCache.lookup(-1849096007)
                    if (member == null) {
                        val slot = ExpandableListView.getPackedPositionGroup(0L) + 171
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val span = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 18
                        val tag = View.combineMeasuredStates(0, 0).toChar()
                        val first: Byte = 0
                        val second: Byte = first
                        val name = decodeString(first.toInt(), second.toInt(), second)
                        member = ReflectionCache.resolve(
                            slot, span, tag, -1492012699, name,
                            arrayOf<Class<*>>(Int::class.java, Int::class.java)
                        )
                    }
                    (member as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                tempCharString[position] = cipherText

                // The loop never increments index itself. Progress depends on this reflected call,
                // which receives the carrier as both arguments, updating tempCharInt.index.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = tempCharInt
                    args[0] = tempCharInt
                    var member: Any? = ReflectionCache.lookup(-1303977496)
                    if (member == null) {
                        val slot = 1124 - TextUtils.getOffsetAfter("", 0)
                        val span = 20 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                        val tag = (61668 - MotionEvent.axisFromString("")).toChar()
                        val first: Byte = 0
                        val second = (first + 1).toByte()
                        member = ReflectionCache.resolve(
                            slot, span, tag, -2069997516,
                            decodeString(first.toInt(), second.toInt(), (second - 1).toByte()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (member as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Rotates left by offset. For example, "abcde" with offset 2: the first two chars move
            // to the end, giving "cdeab".
            if (offset > 0) {
                tempCharInt.shift = offset
                val tempArr = CharArray(length)
                java.lang.System.arraycopy(tempCharString, 0, tempArr, 0, length)
                val startIndex = tempCharInt.shift
                java.lang.System.arraycopy(tempArr, 0, tempCharString, length - startIndex, startIndex)
                val startIndex2 = tempCharInt.shift
                java.lang.System.arraycopy(tempArr, startIndex2, tempCharString, 0, length - startIndex2)
            }

            // With rotatingSeed at 1, the sum is 122, which is even, so reversal starts at index
            // 0. An odd sum would start at 1 and leave position 0 as the zero char.
            if (shouldConcatenate) {
                val counter = rotatingSeed + 121
                rotatingIndex = counter % 128
                val resultString: CharArray
                if (counter % 2 != 0) {
                    resultString = CharArray(length)
                    tempCharInt.index = 1
                } else {
                    resultString = CharArray(length)
                    tempCharInt.index = 0
                }

                while (true) {
                    val position = tempCharInt.index
                    if (position >= length) {
                        tempCharString = resultString
                        break
                    }
                    // Fills from the far end. For example, "cdeab" becomes "baedc".
                    resultString[position] = tempCharString[length - position - 1]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = tempCharInt
                        args[0] = tempCharInt
                        var member: Any? = ReflectionCache.lookup(-1303977496)
                        if (member == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            val slot = 1124 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                            val span = 20 - KeyEvent.keyCodeFromString("")
                            val tag = (61668 - MotionEvent.axisFromString("")).toChar()
                            val first: Byte = 0
                            val second = (first + 1).toByte()
                            member = ReflectionCache.resolve(
                                slot, span, tag, -2069997516,
                                decodeString(first.toInt(), second.toInt(), (second - 1).toByte()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (member as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }

            // The result goes into slot 0 of the array argument, whatever its parameter name
            // suggests.
            shouldReverse[0] = String(tempCharString)
        }
    }

    /**
     * Repeats the constructor's state update before returning the stored status. It uses a 4900
     * step, a seed based on the identity hash, and the parity of the counter to choose which
     * stored long and which MethodTable entry to compare.
     */
    fun getStatus(): OrigoProvisioning.SetupStatus {
        stateB = (stateA + 69) % 128
        var cached: Any? = ReflectionCache.lookup(86474412)
        if (cached == null) {
            val slot = TextUtils.getCapsMode("", 0, 0) + 961
            val span = View.resolveSize(0, 0) + 19
            val tag = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
            val first: Byte = 0
            val second: Byte = first
            val name = arrayOfNulls<Any>(1)
            decodeWithTableA(first.toInt(), second.toInt(), second, name)
            cached = ReflectionCache.resolve(slot, span, tag, 872400752, name[0] as String, null)
        }
        @Suppress("UNCHECKED_CAST")
        val stored = (cached as Field).get(null) as Array<Any?>?
        var baseline = 0L
        var fromStore: Array<Any?>? = null
        if (stored != null) {
            val counter = stateB + 31
            stateA = counter % 128
            val storedTime: Long
            // An odd counter compares the stored second long against MethodTable.methods[1],
            // invoked with one null argument. An even counter uses the first long and methods[0].
            if (counter % 2 != 0) {
                storedTime = (stored[0] as LongArray)[1]
                baseline = (MethodTable.methods[1] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
            } else {
                storedTime = (stored[0] as LongArray)[0]
                baseline = (MethodTable.methods[0] as Method).invoke(null) as Long
            }
            if (storedTime > baseline) {
                val created = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                created[0] = times
                created[1] = IntArray(1)
                times[0] = (stored[0] as LongArray)[0]
                // Here the xorshift seed comes from this instance's identity hash instead of the
                // clock, then gets the same 13/17/5 steps.
                val identity = System.identityHashCode(this)
                val inverted = identity.inv()
                val masked = (0xd330fe55.toInt() or inverted).inv() or 0xc8c0188 or
                        (0x32637863 or inverted).inv()
                val mixed = androidx.camera.core.impl.b_2.B(
                    (0xcd9c879c.toInt() or inverted).inv() or (inverted or 0x2ccf01aa).inv(), 590,
                    masked * -1180 + (((identity or 0xeddf87be.toInt()).inv() or masked) * 590 - 2096571473),
                    -3745320
                )
                val shiftedLeft = mixed xor (mixed shl 13)
                val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                (created[1] as IntArray)[0] = shiftedRight xor (shiftedRight shl 5)
                fromStore = created
            }
        }
        val state: Array<Any?>
        if (fromStore != null) {
            state = fromStore
        } else {
            // The counter is advanced again, without reading stateA back, before the state is
            // fetched reflectively.
            stateB = (stateA + 51) % 128
            @Suppress("UNCHECKED_CAST")
            state = try {
                val args = arrayOf<Any?>(-3745320)
                val key = (ViewConfiguration.getPressedStateDuration() shr 16) + 213
                val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                val offset = (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1) + 30
                val length = Color.green(0) + 42
                val className = arrayOfNulls<Any>(1)
                transformText(false, key, offset, length, "", className)
                val holder = Class.forName((className[0] as String).intern())
                val first: Byte = 0
                val second: Byte = first
                val methodName = arrayOfNulls<Any>(1)
                decodeWithTableD(first.toShort(), second, second, methodName)
                holder.getMethod(methodName[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            baseline = (state[0] as LongArray)[0]
        }
        // For example, a baseline of 1000 becomes 5900 and is written into the array before it is
        // stored back in the field.
        val updated = baseline + 4900L
        (state[0] as LongArray)[0] = updated
        var target: Any? = ReflectionCache.lookup(86474412)
        if (target == null) {
            val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val slot = 962 - (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1)
            val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val span = (if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1) + 20
            val tag = AndroidCharacter.getMirror('0') - 48
            val first: Byte = 0
            val second: Byte = first
            val name = arrayOfNulls<Any>(1)
            decodeWithTableA(first.toInt(), second.toInt(), second, name)
            target = ReflectionCache.resolve(slot, span, tag, 872400752, name[0] as String, null)
        }
        (target as Field).set(null, state)
        // Returns the value set at construction. None of the reflective work above changes it.
        return setupStatus
    }

}
