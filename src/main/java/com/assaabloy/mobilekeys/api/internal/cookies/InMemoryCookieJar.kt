package com.assaabloy.mobilekeys.api.internal.cookies

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.obfuscation.state.CipherState
import com.obfuscation.state.RotationState
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.Reader
import java.lang.reflect.Method
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class InMemoryCookieJar : CookieJar {

    private val cookies: HashMap<String, List<Cookie>> = HashMap()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        stateCounterA = (stateCounterB + 63) % 128
        var list = cookies[url.host]
        if (list == null) {
            list = ArrayList()
            stateCounterA = (stateCounterB + 93) % 128
        }
        return list
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val next = stateCounterA + 5
        stateCounterB = next % 128
        if (next % 2 == 0) {
            this.cookies[url.host] = cookies
            throw NullPointerException()
        }
        this.cookies[url.host] = cookies
        val after = stateCounterB + 95
        stateCounterA = after % 128
        if (after % 2 != 0) {
            throw NullPointerException()
        }
    }

    companion object {
        private var nameTableA: ByteArray? = null
        private var nameSeedA: Int = 0
        private var nameTableB: ByteArray? = null
        private var nameSeedB: Int = 0
        private var decodeCounterA: Int = 0
        private var decodeCounterB: Int = 0
        private var stateCounterA: Int = 0
        private var stateCounterB: Int = 0
        private var cipherKeyLong: Long = 0L
        private var cipherKeyInt: Int = 0
        private var cipherKeyChar: Char = '\u0000'
        private var rotationKey: Int = 0
        private val CIPHER_MASK = 0xe3804590e40edd44uL.toLong()

        init {
            initTableB()
            decodeCounterA = 0
            decodeCounterB = 1
            initTableA()
            stateCounterA = 0
            stateCounterB = 1
            cipherKeyLong = -2053564941477159612L
            cipherKeyInt = -1234942649
            cipherKeyChar = '\udd44'
            rotationKey = 47215486
        }

        private fun signum(value: Long): Int = if (value < 0L) -1 else if (value == 0L) 0 else 1

        private fun signum(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

        private fun nameFromTableB(length: Byte, offset: Int, start: Int): String {
            val lastIndex = length * 4
            var value = 116 - offset
            var position = 4 - start * 4
            val table = nameTableB
            val bytes = ByteArray(lastIndex + 1)
            var step: Int
            var index: Int
            if (table == null) {
                step = position
                index = 0
            } else {
                bytes[0] = value.toByte()
                index = 1
                if (lastIndex == 0) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                step = table[position].toInt()
            }
            while (true) {
                position++
                value -= step
                val current = index
                bytes[current] = value.toByte()
                index = current + 1
                if (current == lastIndex) {
                    break
                }
                step = table!![position].toInt()
            }
            return String(bytes, Charsets.ISO_8859_1)
        }

        @JvmStatic
        fun computeStatus(seed: Int, salt: Int): Array<Any?> {
            val result: Array<Any?>
            var failed = false
            var matched = false
            lateinit var probeNames: Array<String>
            try {
                val firstOffset = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 1378296441
                val minVolume = AudioTrack.getMinVolume()
                val firstSeed = (signum(minVolume) + 21176).toChar()
                val deciphered = arrayOfNulls<Any>(1)
                decipherString(firstOffset, "", firstSeed, "", "", deciphered)
                val firstName = (deciphered[0] as String).intern()
                val rotation = (Process.myPid() shr 22) + 9
                val length = signum(ExpandableListView.getPackedPositionForGroup(0)) + 18
                val offset = Drawable.resolveOpacity(0, 0) + 219
                val unscrambled = arrayOfNulls<Any>(1)
                unscrambleString(rotation, "", length, false, offset, unscrambled)
                probeNames = arrayOf(firstName, (unscrambled[0] as String).intern())
            } catch (ex: Exception) {
                failed = true
            }
            if (!failed) {
                var index = 0
                while (index < 2) {
                    stateCounterA = (stateCounterB + 79) % 128
                    try {
                        val probe = probeNames[index]
                        val metaState = KeyEvent.normalizeMetaState(0)
                        val classSeed = (KeyEvent.getDeadChar(0, 0) + 59199).toChar()
                        val deciphered = arrayOfNulls<Any>(1)
                        decipherString(metaState, "", classSeed, "", "", deciphered)
                        val probeClass = Class.forName((deciphered[0] as String).intern())
                        if (!(probeClass.getMethod(probe).invoke(probeClass) as Boolean)) {
                            index++
                            continue
                        }
                        matched = true
                    } catch (ex: Exception) {
                        failed = true
                    }
                    break
                }
            }
            val inverted = seed.inv()
            if (failed) {
                val status = IntArray(1)
                result = arrayOf<Any?>(status, intArrayOf(seed), null, intArrayOf(seed xor 2))
                val mixed = b_2.c((inverted or 0x13a477fd).inv() or 0xe010e438.toInt(), 184,
                        (0xf3b4f7fd.toInt() or inverted) * 184 + 332127407, 16, salt)
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                status[0] = folded xor (folded shl 5)
            } else if (matched) {
                val status = IntArray(1)
                result = arrayOf<Any?>(status, intArrayOf(seed), null, intArrayOf(seed xor 1))
                val mixed = b_2.c((0xd46649b2.toInt() or inverted).inv() or (0xba9d215 or seed).inv() or 0x204010, -370,
                        ((0xd46649b2.toInt() or seed).inv() or (0xba9d215 or inverted).inv()) * -370 + 1218952117,
                        782014256, salt)
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                status[0] = folded xor (folded shl 5)
            } else {
                val status = IntArray(1)
                result = arrayOf<Any?>(status, intArrayOf(seed), null, intArrayOf(seed))
                val masked = (inverted or 0x14c043aa).inv()
                val mixed = b_2.B(masked or 0xe0101c50.toInt(), 84,
                        ((0xeb3fbc55.toInt() or seed).inv() or 0xb2fa08d or masked) * -84
                                + (((0xf4d05f72.toInt() or inverted).inv() or 0x88
                                or (0xeb3fbc55.toInt() or inverted).inv() or (0x1fefe3af or seed).inv()) * -84 - 1700346301),
                        salt)
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                status[0] = folded xor (folded shl 5)
            }
            if (seed != (result[3] as IntArray)[0]) {
                return result
            }

            // Reflective call; failures rethrow the underlying cause
            val value = try {
                var method = ReflectionCache.cached(-1343707997)
                if (method == null) {
                    val first = TextUtils.indexOf("", '0', 0) + 2154
                    val keyChar = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
                    val length = ExpandableListView.getPackedPositionGroup(0L) + 20
                    val zero: Byte = 0
                    val decoded = arrayOfNulls<Any>(1)
                    nameFromTableA(zero.toShort(), zero, zero.toShort(), decoded)
                    method = ReflectionCache.load(first, keyChar, length, 1431117683, false, decoded[0] as String,
                            arrayOf<Class<*>>())
                }
                (method as Method).invoke(null) as Long
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            val constantA = -244409231L
            val factor = 959L
            val allOnes = -1L
            val invertedValue = value xor allOnes
            val seedLong = seed.toLong()
            val invertedSeed = seedLong xor allOnes
            val combined = factor * (((invertedValue or seedLong) xor allOnes) or (allOnes xor (invertedSeed or constantA))) +
                    (-959 * invertedValue + ((((invertedValue or invertedSeed) xor allOnes) or ((constantA or seedLong) xor allOnes)) * factor
                            + (-1917 * value + 960 * constantA))) + 1058662256
            val outcome: Array<Any?>
            if ((((combined shr 32).toInt() and (0x3f22c8c2 or (0x16878ce8 or inverted).inv()) * 56
                            + (((0x3f22c8c2 or seed).inv() or 0x16878ce8) * 56 - 2061734942))
                            or (combined.toInt() and (0xa53f95ed.toInt() or seed) * 220
                            + (((0xa51e156c.toInt() or inverted).inv() or 0x53794e9) * -440
                            + (((0xa53f95ed.toInt() or inverted).inv() or 0x5161468) * 220 + 1077885377))))
                    == 1) {
                stateCounterA = (stateCounterB + 9) % 128
                val status = IntArray(1)
                outcome = arrayOf<Any?>(status, intArrayOf(seed), null, intArrayOf(seed xor 0xa))
                val mixed = b_2.c((0xe714f144.toInt() or seed).inv() or 0x438 or (0x1fefdfff or inverted).inv(), 988,
                        ((0xe714f57c.toInt() or inverted).inv() or (0x1fefdfff or seed).inv()) * 988 + 914852483, 16, salt)
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                status[0] = folded xor (folded shl 5)
            } else {
                val status = IntArray(1)
                outcome = arrayOf<Any?>(status, intArrayOf(seed), null, intArrayOf(seed))
                val mixed = b_2.B((0xe2f93e79.toInt() or inverted).inv() or 0xc2e92231.toInt(), 521,
                        (0xe2f93e79.toInt() or seed).inv() * 521 + 1622766792, salt)
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                status[0] = folded xor (folded shl 5)
            }
            if (seed != (outcome[3] as IntArray)[0]) {
                val next = stateCounterA + 35
                stateCounterB = next % 128
                if (next % 2 == 0) {
                    throw NullPointerException()
                }
                return outcome
            }

            var firstLine: String? = null
            try {
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val rotation = 6 - signum(fraction)
                val length = 40 - TextUtils.indexOf("", "", 0, 0)
                val offset = KeyEvent.keyCodeFromString("") + 215
                val unscrambled = arrayOfNulls<Any>(1)
                unscrambleString(rotation, "", length, true, offset, unscrambled)
                val file = File((unscrambled[0] as String).intern())
                if (!file.canRead()) {
                    firstLine = null
                } else {
                    val reader: Reader = FileReader(file)
                    val bufferedReader = BufferedReader(reader)
                    val excluded = try {
                        firstLine = bufferedReader.readLine()
                        val expectedOffset = TextUtils.lastIndexOf("", '0') - 316181887
                        val expectedSeed = ((ViewConfiguration.getJumpTapTimeout() shr 16) + 40686).toChar()
                        val expected = arrayOfNulls<Any>(1)
                        decipherString(expectedOffset, "", expectedSeed, "", "", expected)
                        firstLine!! == (expected[0] as String).intern()
                    } catch (t: Throwable) {
                        reader.close()
                        bufferedReader.close()
                        throw t
                    }
                    if (excluded) {
                        reader.close()
                        bufferedReader.close()
                        firstLine = null
                    } else {
                        stateCounterA = (stateCounterB + 27) % 128
                        reader.close()
                        bufferedReader.close()
                    }
                }
            } catch (ex: Exception) {
                firstLine = null
            }

            val secondMatches = try {
                val pathOffset = signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 988048638
                val pathSeed = (36488 - (Process.myPid() shr 22)).toChar()
                val deciphered = arrayOfNulls<Any>(1)
                decipherString(pathOffset, "", pathSeed, "", "", deciphered)
                val file = File((deciphered[0] as String).intern())
                if (file.canRead()) {
                    val reader: Reader = FileReader(file)
                    val bufferedReader = BufferedReader(reader)
                    try {
                        val line = bufferedReader.readLine()
                        val expectedOffset = signum(ExpandableListView.getPackedPositionForGroup(0)) - 1772167253
                        val expectedSeed = (signum(SystemClock.elapsedRealtime()) + 844).toChar()
                        val expected = arrayOfNulls<Any>(1)
                        decipherString(expectedOffset, "", expectedSeed, "", "", expected)
                        line!! == (expected[0] as String).intern()
                    } finally {
                        reader.close()
                        bufferedReader.close()
                    }
                } else {
                    stateCounterA = (stateCounterB + 19) % 128
                    false
                }
            } catch (ex: Exception) {
                false
            }

            if (secondMatches) {
                val thirdMatches = try {
                    val pathOffset = Color.red(0)
                    val pathSeed = (-1 - MotionEvent.axisFromString("")).toChar()
                    val deciphered = arrayOfNulls<Any>(1)
                    decipherString(pathOffset, "", pathSeed, "", "", deciphered)
                    val file = File((deciphered[0] as String).intern())
                    if ((if (!file.canRead()) 59 else 14) != 59) {
                        val reader: Reader = FileReader(file)
                        val bufferedReader = BufferedReader(reader)
                        try {
                            val line = bufferedReader.readLine()
                            val expectedOffset = -1772167252 - signum(Process.getElapsedCpuTime())
                            val expectedSeed = (845 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
                            val expected = arrayOfNulls<Any>(1)
                            decipherString(expectedOffset, "", expectedSeed, "", "", expected)
                            line!! == (expected[0] as String).intern()
                        } finally {
                            reader.close()
                            bufferedReader.close()
                        }
                    } else {
                        false
                    }
                } catch (ex: Exception) {
                    false
                }
                if (thirdMatches && firstLine != null) {
                    stateCounterB = (stateCounterA + 93) % 128
                    val status = IntArray(1)
                    val found = arrayOf<Any?>(status, intArrayOf(seed), firstLine, intArrayOf(seed xor 0x14))
                    val mixed = b_2.c((seed or 0xf5d845a7.toInt()).inv() or 0x2858 or (0x1fefbbdf or inverted).inv(), 988,
                            ((0xf5d86dff.toInt() or inverted).inv() or (0x1fefbbdf or seed).inv()) * 988 + 802540823, 16, salt)
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    status[0] = folded xor (folded shl 5)
                    return found
                }
            }
            val status = IntArray(1)
            val fallback = arrayOf<Any?>(status, intArrayOf(seed), null, intArrayOf(seed))
            val masked = (0xff4118b1.toInt() or inverted).inv()
            val mixed = b_2.B(masked or 0x102448, 84,
                    ((seed or 0xbee74e).inv() or 0x20aecb86 or masked) * -84
                            + (((0xdf513479.toInt() or inverted).inv() or 0x20000880 or (0xbee74e or inverted).inv()
                            or (0xffefdbb7.toInt() or seed).inv()) * -84 - 1700346301), salt)
            val shifted = mixed xor (mixed shl 13)
            val folded = shifted xor (shifted ushr 17)
            status[0] = folded xor (folded shl 5)
            return fallback
        }

        private fun decipherString(offset: Int, source: String?, seed: Char, table: String?, key: String?, out: Array<Any?>) {
            val keyChars: CharArray?
            if (key != null) {
                decodeCounterB = (decodeCounterA + 13) % 128
                keyChars = key.toCharArray()
            } else {
                keyChars = null
            }
            val tableChars = table?.toCharArray()
            val sourceChars = source?.toCharArray()
            val cursor = CipherState()
            val keyLength = keyChars!!.size
            val keyCopy = CharArray(keyLength)
            val tableLength = tableChars!!.size
            val tableCopy = CharArray(tableLength)
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength)
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength)
            keyCopy[0] = (keyCopy[0].code xor seed.code).toChar()
            tableCopy[2] = (tableCopy[2].code + offset).toChar()
            val sourceLength = sourceChars!!.size
            val result = CharArray(sourceLength)
            cursor.index = 0
            while (cursor.index < sourceLength) {
                var first = 0
                var second = 0
                try {
                    var firstMethod = ReflectionCache.cached(873914129)
                    if (firstMethod == null) {
                        val loadFirst = 2173 - (ViewConfiguration.getScrollBarSize() shr 8)
                        val loadChar = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                        val loadLength = Color.blue(0) + 19
                        val zero: Byte = 0
                        firstMethod = ReflectionCache.load(loadFirst, loadChar, loadLength, -827104063, false,
                                nameFromTableB(zero, zero.toInt(), zero.toInt()), arrayOf<Class<*>>(Any::class.java))
                    }
                    first = (firstMethod as Method).invoke(null, cursor) as Int
                    var secondMethod = ReflectionCache.cached(-1039370225)
                    if (secondMethod == null) {
                        val loadFirst = 1334 - ExpandableListView.getPackedPositionChild(0L)
                        val loadChar = (Color.green(0) + 13446).toChar()
                        val loadLength = 19 - View.MeasureSpec.getMode(0)
                        val tableSize = nameTableB!!.size.toByte()
                        secondMethod = ReflectionCache.load(loadFirst, loadChar, loadLength, 950649823, false,
                                nameFromTableB(0, tableSize.toInt(), (tableSize - 4).toByte().toInt()),
                                arrayOf<Class<*>>(Any::class.java))
                    }
                    second = (secondMethod as Method).invoke(null, cursor) as Int
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                val weighted = keyCopy[cursor.index % 4].code * 32718
                val tableChar = tableCopy[first]
                try {
                    var method = ReflectionCache.cached(-1601527265)
                    if (method == null) {
                        val loadFirst = 1949 - Gravity.getAbsoluteGravity(0, 0)
                        val loadChar = (48516 - TextUtils.getCapsMode("", 0, 0)).toChar()
                        val loadLength = 21 - signum(ViewConfiguration.getGlobalActionKeyTimeout())
                        val name = nameFromTableB(0, 2, 0)
                        method = ReflectionCache.load(loadFirst, loadChar, loadLength, 1513036239, false, name,
                                arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java))
                    }
                    (method as Method).invoke(null, cursor, weighted, tableChar.code)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                val weightedSecond = keyCopy[second].code * 32718
                val tableCharSecond = tableCopy[first]
                val mixedChar = try {
                    var method = ReflectionCache.cached(-1818741584)
                    if (method == null) {
                        val loadFirst = TextUtils.getCapsMode("", 0, 0) + 1567
                        val loadChar = (signum(SystemClock.uptimeMillis()) + 57244).toChar()
                        val loadLength = Drawable.resolveOpacity(0, 0) + 27
                        val name = nameFromTableB(0, 3, 0)
                        method = ReflectionCache.load(loadFirst, loadChar, loadLength, 1765642080, false, name,
                                arrayOf<Class<*>>(Int::class.java, Int::class.java))
                    }
                    (method as Method).invoke(null, weightedSecond, tableCharSecond.code) as Char
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                tableCopy[second] = mixedChar
                keyCopy[second] = cursor.current
                val current = keyCopy[second]
                val position = cursor.index
                result[position] = ((current.code xor sourceChars[position].code).toLong()
                        xor (cipherKeyLong xor CIPHER_MASK)
                        xor (cipherKeyInt.toLong() xor CIPHER_MASK).toInt().toLong()
                        xor (cipherKeyChar.code.toLong() xor CIPHER_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                cursor.index = position + 1
                decodeCounterA = (decodeCounterB + 45) % 128
            }
            out[0] = String(result)
        }

        private fun unscrambleString(rotation: Int, source: String?, length: Int, reverse: Boolean, offset: Int, out: Array<Any?>) {
            val next = decodeCounterA + 27
            decodeCounterB = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            val sourceChars: CharArray?
            if (source != null) {
                sourceChars = source.toCharArray()
                decodeCounterB = (decodeCounterA + 53) % 128
            } else {
                sourceChars = null
            }
            val state = RotationState()
            var buffer = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= length) {
                    break
                }
                state.current = sourceChars!![index]
                val shifted = (offset + state.current.code).toChar()
                buffer[index] = shifted
                val key = rotationKey
                val decoded = try {
                    var method = ReflectionCache.cached(1043425371)
                    if (method == null) {
                        val loadFirst = 2075 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                        val loadChar = ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 56697).toChar()
                        val loadLength = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 20
                        val name = nameFromTableB(0, 0x30, 0)
                        method = ReflectionCache.load(loadFirst, loadChar, loadLength, -996879477, false, name,
                                arrayOf<Class<*>>(Int::class.java, Int::class.java))
                    }
                    (method as Method).invoke(null, shifted.code, key) as Char
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                buffer[index] = decoded
                try {
                    var method = ReflectionCache.cached(794713868)
                    if (method == null) {
                        val loadFirst = 1969 - (ViewConfiguration.getTapTimeout() shr 16)
                        val loadChar = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                        val loadLength = signum(TypedValue.complexToFloat(0)) + 19
                        method = ReflectionCache.load(loadFirst, loadChar, loadLength, -704912164, false,
                                nameFromTableB(0, nameTableB!![3].toInt(), 0),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, state, state)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(buffer, 0, copy, 0, length)
                System.arraycopy(copy, 0, buffer, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, buffer, 0, length - state.shift)
            }
            if (reverse) {
                decodeCounterA = (decodeCounterB + 109) % 128
                val reversed = CharArray(length)
                state.index = 0
                while (true) {
                    val index = state.index
                    if (index >= length) {
                        decodeCounterB = (decodeCounterA + 19) % 128
                        buffer = reversed
                        break
                    }
                    reversed[index] = buffer[length - index - 1]
                    try {
                        var method = ReflectionCache.cached(794713868)
                        if (method == null) {
                            val loadFirst = 1969 - TextUtils.getTrimmedLength("")
                            val loadChar = (Process.myTid() shr 22).toChar()
                            val loadLength = 18 - signum(ExpandableListView.getPackedPositionForChild(0, 0))
                            method = ReflectionCache.load(loadFirst, loadChar, loadLength, -704912164, false,
                                    nameFromTableB(0, nameTableB!![3].toInt(), 0),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                }
            }
            out[0] = String(buffer)
        }

        @JvmStatic
        fun initTableA() {
            nameTableA = byteArrayOf()
            nameSeedA = 76
        }

        @JvmStatic
        fun initTableB() {
            nameTableB = byteArrayOf()
            nameSeedB = 82
        }

        private fun nameFromTableA(start: Short, offset: Byte, length: Short, out: Array<Any?>) {
            val table = nameTableA
            val span = length * 3
            var value = offset * 4 + 101
            var position = start * 3 + 4
            val bytes = ByteArray(1 - span)
            val lastIndex = 0 - span
            var step: Int
            var index: Int
            if (table == null) {
                step = value
                index = 0
                value = position
            } else {
                bytes[0] = value.toByte()
                index = 1
                if (lastIndex == 0) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                step = table[position].toInt()
            }
            while (true) {
                position++
                value -= step
                val current = index
                bytes[current] = value.toByte()
                index = current + 1
                if (current == lastIndex) {
                    break
                }
                step = table!![position].toInt()
            }
            out[0] = String(bytes, Charsets.ISO_8859_1)
        }
    }
}
