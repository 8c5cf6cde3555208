/*
 * Times BLE reader events and reports each one as a StatisticEvent, both to a file logger and,
 * when the API is initialized, to the MobileKeysImpl statistics. onReceive stamps the intent with
 * a start time in millis and a formatted timestamp under two extra keys, and also stores both in
 * fields. notifyEvent and onDisconnect later compute elapsed millis from the intent's values or
 * from those fields. The keys, date pattern and log prefix come from decode, whose round function
 * and cursor step are methods looked up through ReflectionCache by id.
 */
package com.assaabloy.mobilekeys.api.ble.reader

import android.content.Intent
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.MobileKeysImpl
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.lorrivel.state.CharCursor2
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The fields are per instance and unsynchronized, and they hold only the latest onReceive values.
 */
class EventLogger : BleEventListener {
    /**
     * Millis of the latest onReceive. It stays 0 until then, so a disconnect before any receive
     * logs the whole current epoch millis as elapsed.
     */
    private var startTime: Long = 0
    private val logger: Log4KeysLogger
    /**
     * Intent extra keys: tagKey carries the start millis and timestampKey the formatted start
     * time, so notifyEvent can time an event from the intent that onReceive stamped.
     */
    private val tagKey: String
    private val timestampKey: String
    /**
     * Formatted time of the latest onReceive, empty until the first one.
     */
    private var lastTimestamp: String

    init {
        // The logger factory method is resolved reflectively
        logger = try {
            val args = arrayOf<Any?>(EventLogger::class.java)
            // cached is checked first and load runs only when it returns null; the method is
            // invoked statically with EventLogger's class as its single argument.
            var method = ReflectionCache.cached(1473855045)
            if (method == null) {
                method = ReflectionCache.load(
                    (Process.myTid() shr 22) + 750,
                    (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                    42 - Color.green(0),
                    -1384348267,
                    false,
                    "",
                    arrayOf<Class<*>>(Class::class.java)
                )
            }
            (method as Method).invoke(null, *args) as Log4KeysLogger
        } catch (e: Throwable) {
            // Rethrows the cause when there is one, so an exception from inside the invoked
            // factory surfaces instead of the reflection wrapper around it.
            throw e.cause ?: e
        }
        val maxVolume = AudioTrack.getMaxVolume()
        // The sign of the max volume picks an offset of 1, 0 or -1, giving a key length of 10, 9
        // or 8.
        tagKey = decode("", (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 9).intern()
        timestampKey = decode("", 10 - ((Process.getThreadPriority(0) + 20) shr 6)).intern()
        lastTimestamp = ""
    }

    /**
     * Logs the time since the latest onReceive, with that receive's timestamp; the fields are not
     * kept per address, so any address uses the same values.
     */
    override fun onDisconnect(address: String) {
        logElapsed(startTime, address, lastTimestamp)
    }

    override fun onReceive(address: String, intent: Intent) {
        // startTime is set before it goes into the intent and the log, so both get the same value
        // and the immediate log shows an elapsed time near 0.
        startTime = System.currentTimeMillis()
        intent.putExtra(tagKey, startTime)
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val pattern = decode("", (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 25).intern()
        // A new SimpleDateFormat is built on each call from the decoded pattern, using the default
        // locale and time zone.
        lastTimestamp = SimpleDateFormat(pattern).format(Date())
        intent.putExtra(timestampKey, lastTimestamp)

        logElapsed(startTime, address, lastTimestamp)
    }

    /**
     * When the intent has the timestamp extra, its own start and timestamp are used. Otherwise the
     * start still comes from the intent (0 if absent), only a null intent falls back to startTime,
     * and lastTimestamp is used.
     */
    override fun notifyEvent(address: String, event: Intent?) {
        val timestamp = event?.getStringExtra(timestampKey)
        if (event != null && timestamp != null) {
            logElapsed(event.getLongExtra(tagKey, 0), address, timestamp)
        } else {
            logElapsed(event?.getLongExtra(tagKey, 0) ?: startTime, address, lastTimestamp)
        }
    }

    /**
     * Elapsed is now minus the given start; for example, a start of 1000 logged at 1250 records
     * 250 ms.
     */
    private fun logElapsed(convertedStartTime: Long, address: String, timestamp: String) {
        val event = StatisticEvent(timestamp, address, System.currentTimeMillis() - convertedStartTime)
        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        // The sign of the fraction sets the prefix length to 46, 47 or 48.
        val prefixLength = 47 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
        logger.info(decode("", prefixLength).intern() + event)

        // takeIf gives null while the API is not initialized, so nothing is recorded; a null from
        // statistics() also skips recording.
        var mobileKeys = MobileKeysApi.getInstance().takeIf { it.isInitialized }?.mobileKeys
        if (mobileKeys is MobileKeysImpl) {
            mobileKeys.statistics()?.record(event)
        }
    }

    /**
     * Constants shared by decode and methodName; each mix key is xored with the mask and cut to 16
     * bits by toChar.
     */
    companion object {
        private val methodNameBytes: ByteArray? = byteArrayOf()
        private val methodNameSeed = 9
        private val rightMixKey: Char = '\u6068'
        private val rightRoundKey: Char = '\ub765'
        private val leftMixKey: Char = '\ucb9e'
        private val leftRoundKey: Char = '\u17e3'
        private val KEY_MASK = 0xd06548e6dc7ddd6fuL.toLong()

        // Builds the name of a reflectively resolved method from the seed bytes
        private fun methodName(first: Int, second: Int, count: Short): String {
            // At every call site in decode, count works out to 0, so last is 0 and the loop stores
            // one byte and returns without indexing the source array.
            var index = second + 4
            var value = 75 - first
            val last = count * 4
            val source = methodNameBytes
            val bytes = ByteArray(last + 1)
            var position = -1
            if (source == null) {
                value += -last
            }
            while (true) {
                position++
                index++
                bytes[position] = value.toByte()
                if (position == last) {
                    // Each byte is widened to 0..255 before it becomes a char, so no sign
                    // extension reaches the name.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                // For longer names, value steps down by each following source byte, starting at
                // index second + 5.
                value += -source!![index]
            }
        }

        // Decrypts an obfuscated string constant, two characters per block over 16 rounds
        private fun decode(encrypted: String, length: Int): String {
            val chars = encrypted.toCharArray()
            val cursor = CharCursor2()
            val result = CharArray(chars.size)
            cursor.scratchChars = 0
            val block = CharArray(2)
            // The input length must be even, because the second char of each block is read
            // unconditionally.
            while (cursor.scratchChars < chars.size) {
                var index = cursor.scratchChars
                block[0] = chars[index]
                index++
                block[1] = chars[index]
                // sum falls by 40503 after each of the 16 rounds, for example 58224 in round 0 and
                // 17721 in round 1.
                var sum = 58224
                for (round in 0 until 16) {
                    val right = block[1]
                    val left = block[0]
                    // The left half's mix adds sum to it, then xors with the half shifted left by
                    // 4 plus the masked key cut to a char.
                    val leftMix = (left.code + sum) xor
                        ((left.code shl 4) + (leftMixKey.code.toLong() xor KEY_MASK).toInt().toChar().code)
                    val leftShift = left.code ushr 5
                    val leftKey = leftRoundKey
                    val newRight: Char
                    try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = leftKey.code
                        args[2] = leftShift
                        args[1] = leftMix
                        args[0] = right.code
                        var method = ReflectionCache.cached(-272792009)
                        if (method == null) {
                            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                            val first = (methodNameSeed and 7).toByte()
                            val second = (-first).toByte()
                            method = ReflectionCache.load(
                                2172 - KeyEvent.getModifierMetaStateMask().toByte(),
                                (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                                19 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                                353910247,
                                false,
                                methodName(first.toInt(), second.toInt(), (second + 1).toShort()),
                                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                            )
                        }
                        // Both halves use the same cached id, so one four-int function combines a
                        // half with the other half's mix, shift and round key.
                        newRight = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // block[1] is replaced before the second half is computed, so the left update
                    // depends on the new right value.
                    block[1] = newRight
                    val currentLeft = block[0]
                    val rightMix = (newRight.code + sum) xor
                        ((newRight.code shl 4) + (rightMixKey.code.toLong() xor KEY_MASK).toInt().toChar().code)
                    val rightShift = newRight.code ushr 5
                    val rightKey = rightRoundKey
                    val newLeft: Char
                    try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = rightKey.code
                        args[2] = rightShift
                        args[1] = rightMix
                        args[0] = currentLeft.code
                        var method = ReflectionCache.cached(-272792009)
                        if (method == null) {
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val first = (methodNameSeed and 7).toByte()
                            val second = (-first).toByte()
                            method = ReflectionCache.load(
                                2172 - TextUtils.lastIndexOf("", '0', 0),
                                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                                19 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                353910247,
                                false,
                                methodName(first.toInt(), second.toInt(), (second + 1).toShort()),
                                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                            )
                        }
                        newLeft = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft
                    // sum is lowered only after both halves are updated, so each round uses a
                    // single value for both.
                    sum -= 40503
                }
                // The block is written back at its own offset, so output chars line up with input
                // chars.
                val position = cursor.scratchChars
                result[position] = block[0]
                result[position + 1] = block[1]
                // Advances the cursor to the next block
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    var method = ReflectionCache.cached(911182591)
                    if (method == null) {
                        val first: Byte = 0
                        val second = (first - 1).toByte()
                        method = ReflectionCache.load(
                            Gravity.getAbsoluteGravity(0, 0) + 1409,
                            Color.blue(0).toChar(),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 20,
                            -857067217,
                            false,
                            methodName(first.toInt(), second.toInt(), (second + 1).toShort()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // length must not exceed the input size, because result holds exactly one char per
            // input char.
            return String(result, 0, length)
        }
    }
}
