/*
 * Base for BLE scan control that starts and stops scanning through a BleScheduler, using two fixed
 * Runnable tasks. begin schedules the start task when Bluetooth LE is enabled, reportStart cancels
 * any pending start and posts the stop task, and restart does both in that order. A static logger
 * is looked up through ReflectionCache when the class loads. Log texts and the Bluetooth service
 * name are produced at run time by a 16-round pair cipher in the companion.
 */
package com.assaabloy.mobilekeys.api.ble.gatt.server

import android.bluetooth.BluetoothManager
import android.content.Context
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import app.dalrera.TargetTask
import com.assaabloy.mobilekeys.api.ble.BleSupportHelper
import com.assaabloy.mobilekeys.api.ble.reader.state.ConnectionInfo
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.internal.scheduling.BleScheduler
import com.guard.cipher.CharCursor
import java.lang.reflect.Method

abstract class BaseBleScanController(
    private val scheduler: BleScheduler,
    private val context: Context,
    private val session: BleSessionState,
    private val listener: ConnectionInfo
) {
    companion object {
        // Mask applied to the key characters in every cipher round
        private const val KEY_MASK = -0x2F9AB71923822291L

        /**
         * Filled by initNameTable before any call to buildName, which reads these bytes.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        /**
         * The four key chars must be set by initKeys before decode runs, because every round reads
         * them.
         */
        private var secondMaskKey = '\u0000'
        private var secondRoundKey = '\u0000'
        private var firstMaskKey = '\u0000'
        private var firstRoundKey = '\u0000'

        private val logger: Log4KeysLogger

        init {
            initNameTable()
            initKeys()
            // The logger is resolved once, after the tables above are set: a cached Method is used
            // if present, otherwise it is resolved by id, then invoked statically with this class
            // as its one argument.
            logger = try {
                val method = ReflectionCache.lookup(1473855045) ?: ReflectionCache.resolve(
                    750 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    View.resolveSize(0, 0).toChar(),
                    42 - TextUtils.indexOf("", "", 0),
                    -1384348267,
                    false,
                    "",
                    arrayOf<Class<*>>(Class::class.java)
                )
                (method as Method).invoke(null, BaseBleScanController::class.java) as Log4KeysLogger
            } catch (e: Throwable) {
                // Reflection wraps failures, so the underlying cause is rethrown when there is
                // one, else the caught throwable itself.
                throw e.cause ?: e
            }
        }

        private fun initNameTable() {
            nameBytes = byteArrayOf()
            nameSeed = 101
        }

        private fun initKeys() {
            secondMaskKey = '\uf2d0'
            secondRoundKey = '\u353a'
            firstMaskKey = '\u8bed'
            firstRoundKey = '\ufcb8'
        }

        // Builds the lookup name handed to the reflection cache
        private fun buildName(seed: Short, offset: Byte, count: Byte): String {
            // With count 0, doubled and last are 0 and result holds one byte, so the loop below
            // returns at once: seed 1 gives a one-char string with code 75.
            var index = offset * 3 + 4
            val doubled = count * 2
            var value = seed + 74
            val source = nameBytes
            val result = ByteArray(1 - doubled)
            val last = 0 - doubled
            var position = -1
            if (source == null) {
                value = last + index
                index++
                position = -1
            }
            while (true) {
                position++
                result[position] = value.toByte()
                if (position == last) {
                    // each byte becomes one char with a zero high byte
                    return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                }
                // Reached only when count is negative, which makes last positive and the result
                // longer than one byte.
                value += source!![index]
                index++
            }
        }

        // Decodes an obfuscated string in pairs of chars, running 16 cipher rounds per pair
        private fun decode(encoded: String, length: Int, out: Array<Any?>) {
            // Reads chars two at a time, so the encoded text is taken to have an even length.
            val source = encoded.toCharArray()
            val cursor = CharCursor()
            val decoded = CharArray(source.size)
            cursor.index = 0
            val pair = CharArray(2)
            // Primitive int class, so the resolved method is matched by an (int, int, int, int)
            // signature.
            val intType = Int::class.javaPrimitiveType!!
            while (cursor.index < source.size) {
                var position = cursor.index
                pair[0] = source[position]
                position++
                pair[1] = source[position]
                var sum = 58224
                // Each round first replaces the right char using a mix of the left one, then
                // replaces the left char using the new right one; sum starts at 58224 and drops by
                // 40503 per round.
                for (round in 0 until 16) {
                    val right = pair[1]
                    val left = pair[0]
                    // The key term is the mask key XORed with KEY_MASK, cut to its low 16 bits by
                    // toChar.
                    val leftMix = (left.code + sum) xor
                        ((left.code shl 4) + (firstMaskKey.code.toLong() xor KEY_MASK).toInt().toChar().code)
                    val leftShift = left.code ushr 5
                    val newRight = try {
                        val method = ReflectionCache.lookup(-272792009) ?: ReflectionCache.resolve(
                            2173 - (ViewConfiguration.getTapTimeout() shr 16),
                            View.combineMeasuredStates(0, 0).toChar(),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 20,
                            353910247,
                            false,
                            buildName(0, 0, 0),
                            arrayOf<Class<*>>(intType, intType, intType, intType)
                        )
                        (method as Method).invoke(null, right.code, leftMix, leftShift, firstRoundKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[1] = newRight
                    val current = pair[0]
                    val rightMix = (newRight.code + sum) xor
                        ((newRight.code shl 4) + (secondMaskKey.code.toLong() xor KEY_MASK).toInt().toChar().code)
                    val rightShift = newRight.code ushr 5
                    val newLeft = try {
                        val method = ReflectionCache.lookup(-272792009) ?: ReflectionCache.resolve(
                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 2173,
                            View.getDefaultSize(0, 0).toChar(),
                            20 - java.lang.Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()),
                            353910247,
                            false,
                            buildName(0, 0, 0),
                            arrayOf<Class<*>>(intType, intType, intType, intType)
                        )
                        (method as Method).invoke(null, current.code, rightMix, rightShift, secondRoundKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[0] = newLeft
                    sum -= 40503
                }
                // Both decoded chars go back at the pair's starting index before the cursor call
                // below.
                val index = cursor.index
                decoded[index] = pair[0]
                decoded[index + 1] = pair[1]
                try {
                    val method = ReflectionCache.lookup(911182591) ?: run {
                        // With nameSeed 101 this gives offset 1 and count 0, so buildName returns
                        // a single char.
                        val nameOffset = (nameSeed and 3).toByte()
                        val nameCount = (nameOffset - 1).toByte()
                        ReflectionCache.resolve(
                            1410 - java.lang.Long.signum(SystemClock.elapsedRealtimeNanos()),
                            Color.green(0).toChar(),
                            19 - View.getDefaultSize(0, 0),
                            -857067217,
                            false,
                            buildName(nameOffset.toShort(), nameCount, nameCount),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The result is passed back through out[0], and only the first length chars are kept.
            out[0] = String(decoded, 0, length)
        }
    }

    /**
     * startTask is what startScanIfBleOn schedules and attachCallbacks cancels; stopTask is what
     * attachCallbacks posts.
     */
    private val startTask: Runnable = TargetTask(this, 0)
    private val stopTask: Runnable = TargetTask(this, 1)

    abstract fun startScanning()

    abstract fun isScanning(): Boolean

    abstract fun isBleAvailable(): Boolean

    fun begin() {
        val message = arrayOfNulls<Any>(1)
        // getDefaultSize(0, 0) returns 0 for an unspecified spec, so the message length is 6.
        decode("", View.getDefaultSize(0, 0) + 6, message)
        logger.debug((message[0] as String).intern())

        startScanIfBleOn()
    }

    fun reportStart() {
        val message = arrayOfNulls<Any>(1)
        decode("", 7 - View.MeasureSpec.getSize(0), message)
        logger.debug((message[0] as String).intern())

        // Only stops; unlike restart it does not schedule a new start.
        attachCallbacks()
    }

    fun restart() {
        val message = arrayOfNulls<Any>(1)
        // Thread priorities lie in -20..19, so adding 20 and shifting by 6 gives 0 and the length
        // is 8.
        decode("", 8 - (Process.getThreadPriority(0) + 20 shr 6), message)
        logger.debug((message[0] as String).intern())

        // Cancelling and posting the stop first means the start scheduled next is the only pending
        // one.
        attachCallbacks()
        startScanIfBleOn()
    }

    fun getScheduler(): BleScheduler {
        return scheduler
    }

    fun getListener(): ConnectionInfo {
        return listener
    }

    fun getSession(): BleSessionState {
        return session
    }

    fun getContext(): Context {
        return context
    }

    fun getBluetoothManager(): BluetoothManager? {
        val serviceName = arrayOfNulls<Any>(1)
        // The shift yields 0 for any repeat delay below 65536, so the name length is 9.
        decode("", 9 - (ViewConfiguration.getKeyRepeatDelay() shr 16), serviceName)
        // The nullable cast lets a missing service come back as null rather than throw.
        return context.getSystemService((serviceName[0] as String).intern()) as BluetoothManager?
    }

    private fun resetState() {
        startScanIfBleOn()
    }

    private fun startScanIfBleOn() {
        // When Bluetooth LE is off, nothing is scheduled and no later retry is set up here.
        if (BleSupportHelper.isBleEnabled(context)) {
            scheduler.schedule(startTask, 0L)
        }
    }

    private fun attachCallbacks() {
        // Cancelling before posting keeps a pending start from running after the stop.
        scheduler.cancel(startTask)
        scheduler.post(stopTask)
    }
}
