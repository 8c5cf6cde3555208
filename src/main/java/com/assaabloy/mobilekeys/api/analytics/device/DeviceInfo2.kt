package com.assaabloy.mobilekeys.api.analytics.device

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.assaabloy.mobilekeys.api.IntMath
import com.assaabloy.mobilekeys.api.analytics.environment.DeviceProbe
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.guard.text.CharDecodeState
import com.guard.text.CharScrambler
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.Reader
import java.lang.reflect.Method

class DeviceInfo2(context: Context) {
    private val context: Context

    private val packageManager: PackageManager

    val versionName: String?
        get() {
            val next = (tock + 87) % 128
            tick = next
            val value = field
            tock = (next + 99) % 128
            return value
        }

    val versionCode: Long?
        get() {
            val current = tick
            val value = field
            tock = (current + 103) % 128
            return value
        }

    val configuration: Configuration
        get() {
            val next = (tick + 105) % 128
            tock = next
            val value = field
            tick = (next + 35) % 128
            return value
        }

    val isPrimaryFeatureSupported: Boolean
        get() {
            val current = tick
            val value = field
            tock = (current + 119) % 128
            return value
        }

    val isSecondaryFeatureSupported: Boolean
        get() {
            val current = tick
            val value = field
            tock = (current + 33) % 128
            return value
        }

    init {
        this.context = context
        this.packageManager = context.packageManager
        val firstFeature = arrayOfNulls<Any>(1)
        decodeKeyed("", 1 - Color.argb(0, 0, 0, 0), firstFeature)
        this.isPrimaryFeatureSupported =
            packageManager.hasSystemFeature((firstFeature[0] as String).intern())
        val secondFeature = arrayOfNulls<Any>(1)
        decodeKeyed("", 1 - Color.green(0), secondFeature)
        this.isSecondaryFeatureSupported =
            packageManager.hasSystemFeature((secondFeature[0] as String).intern())

        val packageInfo = DeviceProbe.getPackageInfoOrNull(packageManager, context.packageName)
        versionName = packageInfo?.versionName
        versionCode = packageInfo?.let { DeviceProbe.getVersionCode(it) }
        configuration = context.resources.configuration
    }

    fun getNetworkOperatorName2(): String? {
        return dispatch(
            arrayOf<Any?>(this),
            -1081210090,
            1081210090,
            System.identityHashCode(this)
        ) as String?
    }

    fun getFeatureLabel(): String {
        val manager = context.packageManager
        val firstFeature = arrayOfNulls<Any>(1)
        decodeKeyed("", 1 - TextUtils.indexOf("", "", 0), firstFeature)
        if (manager.hasSystemFeature((firstFeature[0] as String).intern())) {
            tick = (tock + 93) % 128
            val nanos = SystemClock.elapsedRealtimeNanos()
            val label = arrayOfNulls<Any>(1)
            decodeKeyed("", if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1, label)
            val result = (label[0] as String).intern()
            val step = tick + 59
            tock = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }
        val secondManager = context.packageManager
        val secondFeature = arrayOfNulls<Any>(1)
        decodeTable(
            26 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
            (112 - View.resolveSize(0, 0)).toByte(),
            "",
            secondFeature
        )
        if (secondManager.hasSystemFeature((secondFeature[0] as String).intern())) {
            val count = 7 - (ViewConfiguration.getEdgeSlop() shr 16)
            val value = TypedValue.complexToFloat(0)
            val label = arrayOfNulls<Any>(1)
            decodeTable(
                count,
                ((if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1) + 5).toByte(),
                "",
                label
            )
            return (label[0] as String).intern()
        }
        val count = 4 - TextUtils.getTrimmedLength("")
        val packed = ExpandableListView.getPackedPositionForChild(0, 0)
        val label = arrayOfNulls<Any>(1)
        decodeTable(
            count,
            (32 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1)).toByte(),
            "",
            label
        )
        val result = (label[0] as String).intern()
        val step = tock + 89
        tick = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    @SuppressLint("MissingPermission")
    fun isConnectivityAvailable(): Boolean {
        return dispatch(
            arrayOf<Any?>(this),
            -1789755242,
            1789755243,
            System.identityHashCode(this)
        ) as Boolean
    }

    @SuppressLint("MissingPermission")
    fun isBluetoothEnabled(): Boolean {
        tock = (tick + 99) % 128
        val enabled = DeviceProbe.isBluetoothEnabled(context)
        tock = (tick + 109) % 128
        return enabled
    }

    @SuppressLint("MissingPermission")
    fun hasAccessPermission(): Boolean {
        tick = (tock + 61) % 128
        val value = TypedValue.complexToFloat(0)
        val count = (if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1) + 39
        val shift = ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 99).toByte()
        val permission = arrayOfNulls<Any>(1)
        decodeTable(count, shift, "", permission)
        if (DeviceProbe.hasPermission(context, (permission[0] as String).intern())) {
            val step = tick + 107
            tock = step % 128
            val granted: Boolean
            if (step % 2 == 0) {
                granted = DeviceProbe.dispatch(
                    arrayOf<Any?>(context),
                    1239069963,
                    -1239069962,
                    System.currentTimeMillis().toInt()
                ) as Boolean
                throw ArithmeticException("/ by zero")
            } else {
                granted = DeviceProbe.dispatch(
                    arrayOf<Any?>(context),
                    1239069963,
                    -1239069962,
                    System.currentTimeMillis().toInt()
                ) as Boolean
            }
            return granted
        }
        return false
    }

    companion object {
        private var bytePool: ByteArray? = null
        private var bytePoolSeed = 0
        private var namePool: ByteArray? = null
        private var namePoolSeed = 0

        // Step counters shared by the methods of this class; their parity selects the trap branches.
        private var decoderTick = 0
        private var decoderTock = 0
        private var tick = 0
        private var tock = 0

        private var keySeed = 0L
        private var alphabet: CharArray? = null
        private var alphabetKey = '\u0000'

        init {
            namePoolSeed = 0
            initNamePool()
            decoderTick = 0
            decoderTock = 1
            initBytePool()
            tick = 0
            tock = 1
            keySeed = -4259005795599535303L
            alphabet = charArrayOf()
            alphabetKey = '\u3bfd'
        }

        @JvmStatic
        fun initBytePool() {
            bytePool = byteArrayOf()
            bytePoolSeed = 169
        }

        @JvmStatic
        fun initNamePool() {
            namePool = byteArrayOf()
            namePoolSeed = 227
        }

        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, hash: Int): Any? {
            val inverted = hash.inv()
            val result: Any?
            // The selector below evaluates to first + second.
            if (((first.inv() or second).inv() or (second or inverted).inv()) * 560 +
                ((hash or (second.inv() or first)).inv() * -560 +
                    ((inverted or first).inv() * -560 + (second * 561 + first * -559))) != 1
            ) {
                val target = args[0] as DeviceInfo2
                tock = (tick + 67) % 128
                val context = target.context
                val serviceName = arrayOfNulls<Any>(1)
                decodeKeyed("", View.MeasureSpec.getMode(0) + 1, serviceName)
                val systemService = context.getSystemService((serviceName[0] as String).intern())
                result = (systemService as TelephonyManager).networkOperatorName
                tock = (tick + 15) % 128
            } else {
                val target = args[0] as DeviceInfo2
                val context = target.context
                val permission = arrayOfNulls<Any>(1)
                decodeTable(
                    39 - TextUtils.getTrimmedLength(""),
                    (99 - (ViewConfiguration.getPressedStateDuration() shr 16)).toByte(),
                    "",
                    permission
                )
                if (!DeviceProbe.hasPermission(context, (permission[0] as String).intern())) {
                    result = false
                } else {
                    tock = (tick + 37) % 128
                    val available = DeviceProbe.isConnectivityAvailable(target.context)
                    tick = (tock + 61) % 128
                    result = available
                }
            }
            return result
        }

        // Result layout: [0] scrambled marker, [1] seed, [2] payload or null, [3] seed xor a check tag.
        @JvmStatic
        fun runChecks(seed: Int, salt: Int): Array<Any?> {
            val inverted = seed.inv()
            var checked: Array<Any?>? = null
            var matched = false
            try {
                val firstName = arrayOfNulls<Any>(1)
                decodeKeyed("", 1 - View.combineMeasuredStates(0, 0), firstName)
                val secondName = arrayOfNulls<Any>(1)
                decodeKeyed("", (ViewConfiguration.getScrollDefaultDelay() shr 16) + 1, secondName)
                val methodNames = arrayOf(
                    (firstName[0] as String).intern(),
                    (secondName[0] as String).intern()
                )
                tock = (tick + 47) % 128
                for (methodName in methodNames) {
                    val className = arrayOfNulls<Any>(1)
                    decodeKeyed("", 1 - Color.argb(0, 0, 0, 0), className)
                    val type = Class.forName((className[0] as String).intern())
                    if (type.getMethod(methodName).invoke(type) as Boolean) {
                        matched = true
                        break
                    }
                }
                val entries = arrayOfNulls<Any>(4)
                entries[0] = IntArray(1)
                entries[1] = intArrayOf(seed)
                entries[3] = intArrayOf(if (matched) seed xor 1 else seed)
                entries[2] = null
                checked = entries
            } catch (e: Exception) {
                checked = null
            }

            val outcome: Array<Any?>
            if (checked == null) {
                outcome = arrayOfNulls(4)
                val marker = IntArray(1)
                outcome[0] = marker
                outcome[1] = intArrayOf(seed)
                outcome[3] = intArrayOf(seed xor 2)
                outcome[2] = null
                val value = b_2.c(
                    (inverted or 0x228fbe3b).inv() or 0x20106438, 184,
                    (0x229ffe3b or inverted) * 184 + 338156719, 16, salt
                )
                val shifted = value xor (value shl 13)
                val mixedValue = shifted xor (shifted ushr 17)
                marker[0] = mixedValue xor (mixedValue shl 5)
            } else if (matched) {
                outcome = checked
                val value = b_2.c(
                    (0x29fa572a or seed).inv() or 0xf5f58d0d.toInt(), 272,
                    ((0xd605a8d5.toInt() or seed).inv() or 0x80a5222) * -272 +
                        (((0xde0ffaf7.toInt() or seed.inv()).inv() or (0xfdffdf2f.toInt() or seed).inv()) * -272 +
                            1694933767),
                    16, salt
                )
                val shifted = value xor (value shl 13)
                val mixedValue = shifted xor (shifted ushr 17)
                (outcome[0] as IntArray)[0] = mixedValue xor (mixedValue shl 5)
            } else {
                outcome = checked
                val mask = (0xee5ddff1.toInt() or seed).inv()
                val value = b_2.B(
                    (inverted or 0xe4dc429).inv() or (0xf1b23bd6.toInt() or seed).inv(), 575,
                    ((inverted or 0x11a2200e).inv() or mask) * -575 +
                        (((0xf1b23bd6.toInt() or inverted).inv() or mask) * 1150 + 1679707310),
                    salt
                )
                val shifted = value xor (value shl 13)
                val mixedValue = shifted xor (shifted ushr 17)
                (outcome[0] as IntArray)[0] = mixedValue xor (mixedValue shl 5)
            }
            if (seed != (outcome[3] as IntArray)[0]) {
                return outcome
            }

            val reflectedValue = try {
                var method = ReflectionCache.lookup(-1343707997)
                if (method == null) {
                    val uptime = SystemClock.uptimeMillis()
                    val base = (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 2152
                    val tag = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                    val span = 20 - TextUtils.indexOf("", "")
                    val name = arrayOfNulls<Any>(1)
                    decodeBytes(0, 0, 0, name)
                    method = ReflectionCache.resolve(
                        base, tag, span, 1431117683, false, name[0] as String,
                        arrayOf<Class<*>>()
                    )
                }
                (method as Method).invoke(null) as Long
            } catch (throwable: Throwable) {
                throw throwable.cause ?: throwable
            }
            val constant = -602715663L
            val allBits = -1L
            val factor = 220L
            val seedValue = seed.toLong()
            val invertedSeed = seedValue xor allBits
            val mixed = factor * (seedValue or (constant or reflectedValue)) +
                (-440 * (((invertedSeed or reflectedValue) xor allBits) or constant) +
                    (((((constant xor allBits) or (reflectedValue xor allBits)) xor allBits) or
                        ((invertedSeed or constant or reflectedValue) xor allBits)) * factor +
                        (-219 * reflectedValue + 221 * constant))) +
                1416968688
            val upperMask = (0x5defeb7f or seed).inv()
            val lowerMask = (0x52f5a7a3 or seed).inv() or 0xad0a5058.toInt()
            val timed: Array<Any?>
            if ((((mixed shr 32).toInt() and
                    ((0x442cb74 or inverted).inv() * 713 +
                        (upperMask * 1426 +
                            (((0xa612dee0.toInt() or inverted).inv() or 0x400114 or upperMask) * -713 - 1457242658)))) or
                    (mixed.toInt() and
                        ((0xfd4b51f9.toInt() or seed) * 496 +
                            ((lowerMask or (0xfd4b59fd.toInt() or inverted).inv()) * -496 +
                                (lowerMask * 992 - 1537497691))))) == 1
            ) {
                timed = arrayOfNulls(4)
                val marker = IntArray(1)
                timed[0] = marker
                timed[1] = intArrayOf(seed)
                timed[3] = intArrayOf(seed xor 0xa)
                timed[2] = null
                val value = b_2.c(
                    (0x1a2e396f or inverted).inv() or 0x5c18280 or (0xe5d1eed8.toInt() or seed).inv(), 140,
                    ((0x5c1aac8 or inverted).inv() or 0x1a2e1127) * -280 + ((seed or 0x5c1aac8) * 140 + 627343915),
                    16, salt
                )
                val shifted = value xor (value shl 13)
                val mixedValue = shifted xor (shifted ushr 17)
                marker[0] = mixedValue xor (mixedValue shl 5)
            } else {
                timed = arrayOfNulls(4)
                val marker = IntArray(1)
                timed[0] = marker
                timed[1] = intArrayOf(seed)
                timed[3] = intArrayOf(seed)
                timed[2] = null
                val value = b_2.B(
                    (0x1ef3330e or seed).inv(), 113,
                    ((0xc11ce8b9.toInt() or seed).inv() or 0x1ee31306 or (0x3ef3374e or inverted).inv()) * -113 +
                        (((0x1ef3330e or inverted).inv() or 0x3ee31746) * 226 + 118237168),
                    salt
                )
                val shifted = value xor (value shl 13)
                val mixedValue = shifted xor (shifted ushr 17)
                marker[0] = mixedValue xor (mixedValue shl 5)
            }
            if (seed != (timed[3] as IntArray)[0]) {
                tock = (tick + 67) % 128
                return timed
            }

            var firstLine: String? = null
            try {
                val count = 40 - (ViewConfiguration.getScrollBarSize() shr 8)
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val shift = (104 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)).toByte()
                val path = arrayOfNulls<Any>(1)
                decodeTable(count, shift, "", path)
                val file = File((path[0] as String).intern())
                if (file.canRead()) {
                    val reader: Reader = FileReader(file)
                    val bufferedReader = BufferedReader(reader)
                    try {
                        val line = bufferedReader.readLine()
                        val expected = arrayOfNulls<Any>(1)
                        decodeKeyed("", (ViewConfiguration.getTouchSlop() shr 8) + 1, expected)
                        if (line != (expected[0] as String).intern()) {
                            firstLine = line
                        }
                    } finally {
                        reader.close()
                        bufferedReader.close()
                    }
                } else {
                    tick = (tock + 109) % 128
                }
            } catch (e: Exception) {
                firstLine = null
            }

            var firstMatch = false
            try {
                val path = arrayOfNulls<Any>(1)
                decodeTable(
                    (android.os.Process.myPid() shr 22) + 31,
                    (38 - KeyEvent.keyCodeFromString("")).toByte(),
                    "",
                    path
                )
                val file = File((path[0] as String).intern())
                if (file.canRead()) {
                    val reader: Reader = FileReader(file)
                    val bufferedReader = BufferedReader(reader)
                    try {
                        val line = bufferedReader.readLine()
                        val expected = arrayOfNulls<Any>(1)
                        decodeKeyed("", 1 - Color.blue(0), expected)
                        firstMatch = line == (expected[0] as String).intern()
                    } finally {
                        reader.close()
                        bufferedReader.close()
                    }
                } else {
                    tick = (tock + 17) % 128
                }
            } catch (e: Exception) {
                firstMatch = false
            }

            if (firstMatch) {
                var secondMatch = false
                try {
                    val path = arrayOfNulls<Any>(1)
                    decodeTable(
                        TextUtils.indexOf("", "") + 36,
                        ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 21).toByte(),
                        "",
                        path
                    )
                    val file = File((path[0] as String).intern())
                    if (file.canRead()) {
                        val reader: Reader = FileReader(file)
                        val bufferedReader = BufferedReader(reader)
                        try {
                            val line = bufferedReader.readLine()
                            val expected = arrayOfNulls<Any>(1)
                            decodeKeyed("", 1 - (ViewConfiguration.getLongPressTimeout() shr 16), expected)
                            secondMatch = line == (expected[0] as String).intern()
                        } finally {
                            reader.close()
                            bufferedReader.close()
                        }
                    } else {
                        tick = (tock + 23) % 128
                    }
                } catch (e: Exception) {
                    secondMatch = false
                }
                if (secondMatch) {
                    tick = (tock + 7) % 128
                    if (firstLine != null) {
                        tock = (tick + 109) % 128
                        val found = arrayOfNulls<Any>(4)
                        val marker = IntArray(1)
                        found[0] = marker
                        found[1] = intArrayOf(seed)
                        found[3] = intArrayOf(seed xor 0x14)
                        found[2] = firstLine
                        val value = b_2.c(
                            (0x1813e475 or inverted).inv() or 0xdfefd327.toInt(), 398,
                            ((seed or 0x1813e475).inv() or 0xdfefd327.toInt()) * 398 + 305009539,
                            16, salt
                        )
                        val shifted = value xor (value shl 13)
                        val mixedValue = shifted xor (shifted ushr 17)
                        marker[0] = mixedValue xor (mixedValue shl 5)
                        return found
                    }
                }
            }

            val clean = arrayOfNulls<Any>(4)
            val marker = IntArray(1)
            clean[0] = marker
            clean[1] = intArrayOf(seed)
            clean[3] = intArrayOf(seed)
            clean[2] = null
            val value = b_2.c(
                (0xfc18206f.toInt() or inverted).inv() or 0x3e7db10, 933,
                ((0xe3f7fb58.toInt() or inverted).inv() or 0xfc18206f.toInt()) * -933 + 219615498,
                -1698322840, salt
            )
            val shifted = value xor (value shl 13)
            val mixedValue = shifted xor (shifted ushr 17)
            marker[0] = mixedValue xor (mixedValue shl 5)
            return clean
        }

        private fun decodeName(start: Int, offset: Int, count: Int): String {
            val last = count * 4
            val source = namePool
            var value = start + 69
            var position = offset + 4
            val output = ByteArray(last + 1)
            if (source == null) {
                value += position
            }
            var index = 0
            while (true) {
                position++
                output[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    return String(output, Charsets.ISO_8859_1)
                }
                value = source!![position] + value
                index = next
            }
        }

        private fun decodeBytes(start: Int, offset: Int, count: Int, out: Array<Any?>) {
            var position = 3 - offset * 3
            var value = 101 - start * 4
            val source = bytePool
            val scaled = count * 3
            val output = ByteArray(1 - scaled)
            val last = 0 - scaled
            if (source == null) {
                value += position
            }
            var index = 0
            while (true) {
                position++
                output[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    out[0] = String(output, Charsets.ISO_8859_1)
                    return
                }
                value = source!![position] + value
                index = next
            }
        }

        // Decodes an obfuscated string into out[0].
        private fun decodeKeyed(source: String?, count: Int, out: Array<Any?>) {
            decoderTock = (decoderTick + 121) % 128
            val chars = source?.toCharArray()
            val state = CharScrambler()
            val buffer = CharScrambler.scramble(keySeed xor 0x2f67504ca03ab13aL, chars, count)
            state.index = 4
            decoderTick = (decoderTock + 97) % 128
            while (true) {
                val index = state.index
                if (index >= buffer.size) {
                    break
                }
                decoderTock = (decoderTick + 55) % 128
                val offset = index - 4
                state.offset = offset
                val mixed = (buffer[index].code xor buffer[index % 4].code).toLong()
                val position = offset.toLong()
                val key = keySeed
                val decoded = try {
                    var method = ReflectionCache.lookup(195927721)
                    if (method == null) {
                        val base = Color.blue(0) + 2113
                        val tag = (17871 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
                        val span = (ViewConfiguration.getJumpTapTimeout() shr 16) + 20
                        val start = (namePoolSeed and 0xe).toByte()
                        val nameOffset = (start - 3).toByte()
                        val name = decodeName(start.toInt(), nameOffset.toInt(), (nameOffset + 1).toByte().toInt())
                        val longType = Long::class.java
                        method = ReflectionCache.resolve(
                            base, tag, span, -251124359, false, name,
                            arrayOf<Class<*>>(longType, longType, longType)
                        )
                    }
                    (method as Method).invoke(null, mixed, position, key) as Char
                } catch (throwable: Throwable) {
                    throw throwable.cause ?: throwable
                }
                buffer[index] = decoded
                try {
                    var method = ReflectionCache.lookup(356891299)
                    if (method == null) {
                        val nanos = SystemClock.elapsedRealtimeNanos()
                        val base = 1715 - (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1)
                        val tag = (24383 - View.resolveSize(0, 0)).toChar()
                        val span = TextUtils.indexOf("", '0') + 21
                        val start: Byte = 0
                        val nameOffset = (start - 1).toByte()
                        method = ReflectionCache.resolve(
                            base, tag, span, -270532237, false,
                            decodeName(start.toInt(), nameOffset.toInt(), (nameOffset + 1).toByte().toInt()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (throwable: Throwable) {
                    throw throwable.cause ?: throwable
                }
            }
            val text = String(buffer, 4, buffer.size - 4)
            decoderTick = (decoderTock + 79) % 128
            out[0] = text
        }

        // Decodes an obfuscated string into out[0] using the character table.
        private fun decodeTable(count: Int, shift: Byte, source: String?, out: Array<Any?>) {
            val step = decoderTick + 33
            decoderTock = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            val chars = source?.toCharArray()
            val state = CharDecodeState()
            var table = alphabet
            if (table != null) {
                val length = table.size
                val decodedTable = CharArray(length)
                for (index in 0 until length) {
                    decoderTick = (decoderTock + 91) % 128
                    val entry = table[index]
                    decodedTable[index] = try {
                        var method = ReflectionCache.lookup(-1162191831)
                        if (method == null) {
                            val base = AndroidCharacter.getMirror('0').code + 2065
                            val tag = ((ViewConfiguration.getWindowTouchSlop() shr 8) + 17871).toChar()
                            val span = 20 - KeyEvent.normalizeMetaState(0)
                            val start = (namePoolSeed and 0xf).toByte()
                            val nameOffset = (start - 4).toByte()
                            method = ReflectionCache.resolve(
                                base, tag, span, 1075832825, false,
                                decodeName(start.toInt(), nameOffset.toInt(), (nameOffset + 1).toByte().toInt()),
                                arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, entry.code) as Char
                    } catch (throwable: Throwable) {
                        throw throwable.cause ?: throwable
                    }
                }
                table = decodedTable
            }
            val keyChar = alphabetKey
            val width = try {
                var method = ReflectionCache.lookup(-1162191831)
                if (method == null) {
                    val base = 2113 - View.combineMeasuredStates(0, 0)
                    val tag = ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 17871).toChar()
                    val span = 19 - TextUtils.lastIndexOf("", '0')
                    val start = (namePoolSeed and 0xf).toByte()
                    val nameOffset = (start - 4).toByte()
                    method = ReflectionCache.resolve(
                        base, tag, span, 1075832825, false,
                        decodeName(start.toInt(), nameOffset.toInt(), (nameOffset + 1).toByte().toInt()),
                        arrayOf<Class<*>>(Int::class.java)
                    )
                }
                ((method as Method).invoke(null, keyChar.code) as Char).code
            } catch (throwable: Throwable) {
                throw throwable.cause ?: throwable
            }
            val result = CharArray(count)
            val end: Int
            if (count % 2 != 0) {
                val oddStep = decoderTock + 25
                decoderTick = oddStep % 128
                if (oddStep % 2 != 0) {
                    end = count + 122
                    result[end] = (chars!![end].code - shift).toChar()
                } else {
                    end = count - 1
                    result[end] = (chars!![end].code - shift).toChar()
                }
            } else {
                end = count
            }
            if (end > 1) {
                decoderTock = (decoderTick + 91) % 128
                state.position = 0
                while (true) {
                    var position = state.position
                    if (position >= end) {
                        break
                    }
                    val first = chars!![position]
                    state.first = first
                    val second = chars[position + 1]
                    state.second = second
                    if (first == second) {
                        result[position] = (first.code - shift).toChar()
                        position++
                        result[position] = (second.code - shift).toChar()
                    } else {
                        val pairIndex = try {
                            var method = ReflectionCache.lookup(-2137181895)
                            if (method == null) {
                                val base = 1296 - KeyEvent.getModifierMetaStateMask().toByte()
                                val tag = Color.green(0).toChar()
                                val span = View.getDefaultSize(0, 0) + 19
                                val start = namePool!!.size.toByte()
                                val nameOffset = (start - 5).toByte()
                                val name = decodeName(start.toInt(), nameOffset.toInt(), (nameOffset + 1).toByte().toInt())
                                val objectType = Any::class.java
                                val intType = Int::class.java
                                method = ReflectionCache.resolve(
                                    base, tag, span, 2050525929, false, name,
                                    arrayOf<Class<*>>(
                                        objectType, objectType, intType, objectType, objectType, intType,
                                        objectType, objectType, intType, objectType, objectType, intType,
                                        objectType
                                    )
                                )
                            }
                            (method as Method).invoke(
                                null,
                                state, state, width, state, state, width,
                                state, state, width, state, state, width,
                                state
                            ) as Int
                        } catch (throwable: Throwable) {
                            throw throwable.cause ?: throwable
                        }
                        val secondColumn = state.secondColumn
                        if (pairIndex == secondColumn) {
                            decoderTock = (decoderTick + 81) % 128
                            val lookupIndex = try {
                                var method = ReflectionCache.lookup(-1793695654)
                                if (method == null) {
                                    val volume = AudioTrack.getMinVolume()
                                    val base = 1949 - (if (volume > 0.0f) 1 else if (volume == 0.0f) 0 else -1)
                                    val tag = (48516 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar()
                                    val span = 20 - Color.alpha(0)
                                    val nameOffset: Byte = -1
                                    val name = decodeName(9, nameOffset.toInt(), (nameOffset + 1).toByte().toInt())
                                    val objectType = Any::class.java
                                    val intType = Int::class.java
                                    method = ReflectionCache.resolve(
                                        base, tag, span, 1874058122, false, name,
                                        arrayOf<Class<*>>(
                                            objectType, objectType, intType, intType, objectType, objectType,
                                            intType, intType, objectType, intType, objectType
                                        )
                                    )
                                }
                                (method as Method).invoke(
                                    null,
                                    state, state, width, width, state, state,
                                    width, width, state, width, state
                                ) as Int
                            } catch (throwable: Throwable) {
                                throw throwable.cause ?: throwable
                            }
                            val next = state.secondRow * width + state.secondColumn
                            val target = state.position
                            result[target] = table!![lookupIndex]
                            result[target + 1] = table!![next]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            if (firstRow == secondRow) {
                                decoderTick = (decoderTock + 39) % 128
                                val firstColumn = IntMath.addMod(state.firstColumn, width, 1, width)
                                state.firstColumn = firstColumn
                                val nextColumn = IntMath.addMod(secondColumn, width, 1, width)
                                state.secondColumn = nextColumn
                                val target = state.position
                                result[target] = table!![firstRow * width + firstColumn]
                                result[target + 1] = table!![secondRow * width + nextColumn]
                            } else {
                                val next = secondRow * width + state.firstColumn
                                val target = state.position
                                result[target] = table!![firstRow * width + secondColumn]
                                result[target + 1] = table!![next]
                                decoderTock = (decoderTick + 75) % 128
                            }
                        }
                    }
                    state.position += 2
                }
            }
            for (index in 0 until count) {
                result[index] = (result[index].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }
    }
}
