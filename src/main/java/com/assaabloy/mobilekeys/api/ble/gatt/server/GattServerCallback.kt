/*
 * Receives Bluetooth GATT server events, answers write requests on the calling thread and passes
 * the rest to a session object through a scheduler. Each event method first reads the scheduler
 * from a weak reference. If the scheduler is still alive, a task posted to it calls the matching
 * GattServerSession method, so connection changes, writes, notification state, MTU changes and
 * send results reach the session through the scheduler. Replies go through the server given to
 * setGattServer, which must be set before any reply can go out. The companion holds the shared
 * phase counters and the routines that rebuild log text at run time, with helper methods taken
 * from ReflectionCache and resolved only when lookup finds none.
 */
package com.assaabloy.mobilekeys.api.ble.gatt.server

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.assaabloy.mobilekeys.api.ble.gatt.callbacks.GattServerSession
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.internal.scheduler.BleScheduler
import com.stringcipher.core.CipherState
import com.stringcipher.core.PairCipherState

import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.util.Arrays

/**
 * Takes the scheduler that runs session work, the session that receives events, and an optional
 * listener for service registration results. Only the scheduler is held weakly.
 */
class GattServerCallback(
    handler: BleScheduler,
    gattServerSession: GattServerSession,
    serviceAddedCallback: ((Int, BluetoothGattService) -> Unit)?
) :
    AppletInfo() {

    /**
     * Null until setGattServer runs. sendResponse reads it once into a local, so a single null
     * check covers the call.
     */
    private var gattServer: BluetoothGattServer? = null
    /**
     * Called only from tasks posted to the scheduler, never straight from an event method.
     */
    private val dispatcher: GattServerSession = gattServerSession
    /**
     * Invoked directly by onServiceAdded. When it is null, registration results go no further than
     * super.
     */
    private val serviceAddedCallback: ((Int, BluetoothGattService) -> Unit)? = serviceAddedCallback

    // The logger factory method is resolved reflectively on first use.
    private val logger: Log4KeysLogger = try {
        // Uses the cached Method when lookup returns one and falls back to resolve otherwise. The
        // result is invoked as a static method whose only argument is this class.
        var method = ReflectionCache.lookup(1473855045)
        if (method == null) {
            method = ReflectionCache.resolve(
                750 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                TextUtils.getTrimmedLength("") + 42,
                -1384348267,
                false,
                "",
                arrayOf<Class<*>?>(Class::class.java)
            )
        }
        (method as Method).invoke(null, GattServerCallback::class.java) as Log4KeysLogger
    } catch (t: Throwable) {
        // Method.invoke wraps an exception thrown by its target in InvocationTargetException.
        // Rethrowing the cause lets the original exception escape construction instead of the
        // wrapper.
        throw t.cause ?: t
    }

    /**
     * Held weakly so this callback does not keep the scheduler alive. Once it is collected, get()
     * returns null and no more events are posted to the session, though write requests still get
     * their replies.
     */
    private val handlerRef: WeakReference<BleScheduler> = WeakReference(handler)

    /**
     * Must run before any request that needs a reply, because sendResponse drops replies while
     * gattServer is null.
     */
    fun setGattServer(gattServer: BluetoothGattServer) {
        val parity = phaseB + 47
        phaseA = parity % 128
        this.gattServer = gattServer
        if (parity % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    /**
     * Replies with status 0 and offset 0 and sends back the bytes it is given. Both write handlers
     * pass the value they received, so each reply echoes the written data.
     */
    private fun sendResponse(device: BluetoothDevice, requestId: Int, bytes: ByteArray) {
        val out = arrayOfNulls<Any>(1)
        // decodeBlocks writes the decoded log text into out[0], which the next line reads and logs
        // before the reply is sent.
        decodeBlocks(intArrayOf(), TextUtils.getOffsetBefore("", 0) + 16, out)
        logger.debug((out[0] as String).intern())
        // Reading the field once into a local lets the smart cast hold even if setGattServer runs
        // on another thread.
        val server = gattServer
        if (server != null) {
            phaseA = (phaseB + 87) % 128
            // Status 0 equals BluetoothGatt.GATT_SUCCESS, so every reply reports success whatever
            // the request held.
            server.sendResponse(device, requestId, 0, 0, bytes)
            return
        }
        val parity = phaseA + 37
        phaseB = parity % 128
        if (parity % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    /**
     * Forwards each characteristic write to the session on the scheduler and, when the client
     * asked for one, replies at once with the same bytes. preparedWrite, offset and the
     * characteristic reach only super. The session gets just the device and the raw value, so a
     * prepared or offset write is passed on exactly like a full one.
     */
    override fun onCharacteristicWriteRequest(
        device: BluetoothDevice,
        requestId: Int,
        characteristic: BluetoothGattCharacteristic,
        preparedWrite: Boolean,
        responseNeeded: Boolean,
        offset: Int,
        value: ByteArray
    ) {
        super.onCharacteristicWriteRequest(
            device,
            requestId,
            characteristic,
            preparedWrite,
            responseNeeded,
            offset,
            value
        )
        // If the scheduler is gone, nothing is dispatched, but the reply below is still sent.
        handlerRef.get()?.also { scheduler ->
            val parity = phaseB + 1
            phaseA = parity % 128
            scheduler.post {
                phaseA = (phaseB + 85) % 128
                // Passes the session, the writing device and the written bytes as one argument
                // array. The other arguments are two constants and the session's identity hash.
                GattServerSession.dispatch(
                    arrayOf<Any?>(dispatcher, device, value),
                    954264647,
                    -954264646,
                    System.identityHashCode(dispatcher)
                )
                val lambdaParity = phaseB + 103
                phaseA = lambdaParity % 128
                if (lambdaParity % 2 != 0) {
                    throw ArithmeticException("/ by zero")
                }
            }
            if (parity % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        }
        // The reply does not wait for the posted task, so the client can receive it before the
        // session has handled the write.
        if (responseNeeded) {
            sendResponse(device, requestId, value)
        }
        phaseA = (phaseB + 79) % 128
    }

    /**
     * Passes only settled connection states to the session. STATE_CONNECTED calls
     * onDeviceConnected, STATE_DISCONNECTED calls onDeviceDisconnected, and the connecting and
     * disconnecting states are ignored. status is never examined, so a disconnect caused by an
     * error is reported the same way as a normal one.
     */
    override fun onConnectionStateChange(device: BluetoothDevice, status: Int, newState: Int) {
        phaseB = (phaseA + 69) % 128
        super.onConnectionStateChange(device, status, newState)
        handlerRef.get()?.also { scheduler ->
            phaseB = (phaseA + 89) % 128
            scheduler.post {
                phaseA = (phaseB + 79) % 128
                // newState is captured by the posted task and tested when the task runs, not when
                // the callback arrives.
                if (newState != BluetoothProfile.STATE_DISCONNECTED) {
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        dispatcher.onDeviceConnected(device)
                    }
                } else {
                    dispatcher.onDeviceDisconnected(device)
                    phaseB = (phaseA + 111) % 128
                }
            }
        }
    }

    /**
     * Treats a write of the standard client configuration values as turning notifications on or
     * off for the device. Any other value, including the indication enable value, changes nothing
     * for the session and only gets the reply. The descriptor itself is not checked, so any
     * descriptor written with these values triggers the same handling.
     */
    override fun onDescriptorWriteRequest(
        dev: BluetoothDevice,
        reqId: Int,
        descriptor: BluetoothGattDescriptor,
        preparedWrite: Boolean,
        responseNeeded: Boolean,
        offset: Int,
        value: ByteArray
    ) {
        super.onDescriptorWriteRequest(
            dev,
            reqId,
            descriptor,
            preparedWrite,
            responseNeeded,
            offset,
            value
        )
        // Arrays.equals compares contents, so any array holding the same bytes as
        // ENABLE_NOTIFICATION_VALUE matches, not only that constant.
        if ( Arrays.equals(
                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, value
            )
        ) {
            val out = arrayOfNulls<Any>(1)
            decodePairs("", (ViewConfiguration.getLongPressTimeout() shr 16) + 35, out)
            // The decoded text is logged with the device appended to it.
            logger.debug((out[0] as String).intern() + dev)
            handlerRef.get()?.also { scheduler ->
                phaseA = (phaseB + 123) % 128
                scheduler.post {
                    phaseA = (phaseB + 117) % 128
                    // Enabling notifications also signals that the device can receive data. With
                    // this order, the session learns of the subscription before it is told it may
                    // send.
                    dispatcher.onNotificationsEnabled(dev, descriptor)
                    dispatcher.onReadyToSend(dev)
                    val parity = phaseB + 121
                    phaseA = parity % 128
                    if (parity % 2 != 0) {
                        throw NullPointerException()
                    }
                }
            }
        } else if (Arrays.equals(
                BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE,
                value
            )
        ) {
            val out = arrayOfNulls<Any>(1)
            decodePairs("", TextUtils.getOffsetAfter("", 0) + 39, out)
            logger.debug((out[0] as String).intern() + dev)
            handlerRef.get()?.also { scheduler ->
                phaseA = (phaseB + 27) % 128
                scheduler.post {
                    val parity = phaseA + 41
                    phaseB = parity % 128
                    // Disabling produces a single session call and no readiness signal.
                    dispatcher.onNotificationsDisabled(dev)
                    if (parity % 2 == 0) {
                        throw ArithmeticException("/ by zero")
                    }
                }
            }
        }
        // The descriptor value is stored only when a reply is needed. A write that needs no reply
        // leaves descriptor.value as it was.
        if (responseNeeded) {
            descriptor.value = value
            sendResponse(dev, reqId, value)
        }
    }

    /**
     * Both the log line and the session call run inside the posted task, so nothing is logged once
     * the scheduler has been collected. Unlike the other handlers, this one does not call super.
     */
    override fun onMtuChanged(dev: BluetoothDevice, mtu: Int) {
        phaseA = (phaseB + 103) % 128
        handlerRef.get()?.also { resource ->
            phaseA = (phaseB + 69) % 128
            resource.post {
                val out = arrayOfNulls<Any>(1)
                decodePairs("", 21 - (ViewConfiguration.getScrollBarFadeDuration() shr 16), out)
                logger.debug((out[0] as String).intern() + mtu)
                dispatcher.onMtuChanged(dev, mtu)
                phaseB = (phaseA + 91) % 128
            }
        }
    }

    /**
     * Each successful send calls onReadyToSend again. Together with the call made when
     * notifications are enabled, the session is cued once at subscription and once for each
     * completed notification. A failed send only logs its status and gives the session no
     * readiness cue for that device.
     */
    override fun onNotificationSent(dev: BluetoothDevice, status: Int) {
        super.onNotificationSent(dev, status)
        val scheduler = handlerRef.get()
        if (scheduler != null) {
            phaseB = (phaseA + 125) % 128
            scheduler.post {
                val parity = phaseB + 115
                phaseA = parity % 128
                if (parity % 2 != 0) {
                    throw NullPointerException()
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    dispatcher.onReadyToSend(dev)
                    val successParity = phaseB + 67
                    phaseA = successParity % 128
                    if (successParity % 2 != 0) {
                        throw NullPointerException()
                    }
                } else {
                    val out = arrayOfNulls<Any>(1)
                    decodePairs("", 39 - (Process.myTid() shr 22), out)
                    // The status goes to the logger as a separate argument rather than being
                    // appended to the text.
                    logger.debug((out[0] as String).intern(), status)
                    phaseA = (phaseB + 67) % 128
                }
            }
            return
        }
        val parity = phaseB + 125
        phaseA = parity % 128
        if (parity % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Reports the result of each added service to the optional listener directly on the calling
     * thread, without the scheduler or the session.
     */
    override fun onServiceAdded(status: Int, service: BluetoothGattService) {
        val parity = phaseA + 107
        phaseB = parity % 128
        if (parity % 2 == 0) {
            super.onServiceAdded(status, service)
            throw NullPointerException()
        }
        super.onServiceAdded(status, service)
        val callback = serviceAddedCallback
        if (callback != null) {
            callback.invoke(status, service)
            val callbackParity = phaseA + 41
            phaseB = callbackParity % 128
            if (callbackParity % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * State here is shared by all instances: the phase counters, the decoding counters and the key
     * material used to rebuild text.
     */
    companion object {

        // 0xd06548e6dc7ddd6f as a signed long
        private const val PAIR_MASK = -0x2f9ab71923822291L

        /**
         * Set by initKeys from the init block. It is declared above that block, so its null
         * initializer runs first and is then replaced. If it were declared below the block, the
         * null would overwrite the value initKeys set.
         */
        private var nameBytes: ByteArray? = null
        /**
         * Every resolve call site takes its seed as nameKey minus 4, so with the value set by
         * initKeys each seed is 4 - 4 = 0.
         */
        private var nameKey = 0

        init {
            initKeys()
        }

        // Counters stepped on each call; their parity selects between branches.
        private var decodeCounterA = 0
        private var decodeCounterB = 1
        /**
         * phaseA and phaseB are only ever written as a sum modulo 128, so each stays within
         * 0..127. For example, setGattServer with phaseB at 1 stores (1 + 47) % 128 = 48 in
         * phaseA.
         */
        private var phaseA = 0
        private var phaseB = 1

        /**
         * Inside each round of decodePairs, keyA and keyC are xored with PAIR_MASK and cut to a
         * char, while keyB and keyD go unchanged to the reflective round method.
         */
        private val keyC = '\u7258'
        private val keyD = '\ud68e'
        private val keyA = '\u46d6'
        private val keyB = '\u84c3'
        /**
         * Every entry passes through a reflective int-to-int method before use. decodeBlocks reads
         * 18 round keys per block, 16 for the rounds and two for the final step.
         */
        private val blockKeys: IntArray? = intArrayOf()

        @JvmStatic
        fun initKeys() {
            nameBytes = byteArrayOf()
            nameKey = 4
        }

        // Builds a method name from the running sum over nameBytes.
        private fun decodeName(i: Int, x: Short, l: Byte): String {
            // Reading starts at table index i*2+4, and x*2+1 bytes are produced. The first byte is
            // l+74, and each later byte adds the next table entry to the running value, truncated
            // to a byte.
            var index = i * 2 + 4
            val last = x * 2
            var value = l + 74
            val table = nameBytes
            val decoded = ByteArray(last + 1)
            var position: Int
            if (table == null) {
                value = index + value
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                decoded[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    // The String(byte[], hibyte) constructor turns each byte into a char whose
                    // high byte is hibyte, here 0.
                    return java.lang.String(decoded, 0).toString()
                }
                value += table!![index]
                index++
                position = next
            }
        }

        // Decodes a string stored as character pairs, each run through 16 rounds.
        private fun decodePairs(encoded: String?, length: Int, out: Array<Any?>) {
            // A null encoded string leads to a NullPointerException at the !! below.
            val chars: CharArray?
            if (encoded != null) {
                decodeCounterB = (decodeCounterA + 61) % 128
                chars = encoded.toCharArray()
                decodeCounterB = (decodeCounterA + 81) % 128
            } else {
                chars = null
            }
            val source = chars!!
            // The cipher state carries the read position. Nothing in this loop advances
            // state.index, so the loop moves on only through the reflective call made after each
            // pair.
            val state = PairCipherState()
            val result = CharArray(source.size)
            state.index = 0
            val pair = CharArray(2)
            // Characters are taken two at a time, so the source length must be even. With an odd
            // length, the second read of the last pair goes past the end.
            while (state.index < source.size) {
                var position = state.index
                pair[0] = source[position]
                position++
                pair[1] = source[position]
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds, ending at
                // 58224 - 16 * 40503 = -589824.
                var sum = 58224
                for (round in 0 until 16) {
                    val second = pair[1]
                    val first = pair[0]
                    // Mixes the first char with the current sum and a key derived from keyA. This
                    // value goes to the reflective method together with the second char, the first
                    // char shifted right by five, and keyB, and the method returns the new second
                    // char.
                    val mixed = (first.code + sum) xor
                        ((first.code shl 4) + (keyA.code.toLong() xor PAIR_MASK).toInt().toChar().code)
                    val shifted = first.code ushr 5
                    val firstKey = keyB
                    val newSecond = try {
                        // Both halves of a round look up the same key with the same parameter
                        // types.
                        var method = ReflectionCache.lookup(-272792009)
                        if (method == null) {
                            val offset = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 2173
                            val tag = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                            val span = ((Process.getThreadPriority(0) + 20) shr 6) + 19
                            val seed = (nameKey - 4).toByte()
                            val intType = Int::class.javaPrimitiveType
                            method = ReflectionCache.resolve(
                                offset, tag, span, 353910247, false,
                                decodeName(seed.toInt(), seed.toShort(), seed),
                                arrayOf<Class<*>?>(intType, intType, intType, intType)
                            )
                        }
                        (method as Method).invoke(null, second.code, mixed, shifted, firstKey.code) as Char
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    // The second char is replaced before the first is computed, so the first
                    // char's update sees the new second value. Swapping these steps would change
                    // every decoded char.
                    pair[1] = newSecond
                    val oldFirst = pair[0]
                    val mixedSecond = (newSecond.code + sum) xor
                        ((newSecond.code shl 4) + (keyC.code.toLong() xor PAIR_MASK).toInt().toChar().code)
                    val shiftedSecond = newSecond.code ushr 5
                    val secondKey = keyD
                    val newFirst = try {
                        var method = ReflectionCache.lookup(-272792009)
                        if (method == null) {
                            val offset = Color.blue(0) + 2173
                            val tag = Color.red(0).toChar()
                            val span = TextUtils.indexOf("", '0') + 20
                            val seed = (nameKey - 4).toByte()
                            val intType = Int::class.javaPrimitiveType
                            method = ReflectionCache.resolve(
                                offset, tag, span, 353910247, false,
                                decodeName(seed.toInt(), seed.toShort(), seed),
                                arrayOf<Class<*>?>(intType, intType, intType, intType)
                            )
                        }
                        (method as Method).invoke(null, oldFirst.code, mixedSecond, shiftedSecond, secondKey.code) as Char
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    pair[0] = newFirst
                    sum -= 40503
                }
                // Each decoded pair is written back at the position it was read from, so result
                // lines up with the source.
                val at = state.index
                result[at] = pair[0]
                result[at + 1] = pair[1]
                try {
                    var method = ReflectionCache.lookup(911182591)
                    if (method == null) {
                        val offset = ExpandableListView.getPackedPositionChild(0L) + 1410
                        val maxVolume = AudioTrack.getMaxVolume()
                        val tag = (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar()
                        val span = 19 - KeyEvent.normalizeMetaState(0)
                        val seed = (nameKey - 4).toByte()
                        method = ReflectionCache.resolve(
                            offset, tag, span, -857067217, false,
                            decodeName(seed.toInt(), seed.toShort(), (seed + 1).toByte()),
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                decodeCounterB = (decodeCounterA + 13) % 128
            }
            // Only the first length chars become the result. length must not exceed the source
            // length, and any chars past it are dropped.
            out[0] = String(result, 0, length)
        }

        // Decodes a string stored as 32-bit words with a 16-round block cipher keyed by blockKeys.
        private fun decodeBlocks(encoded: IntArray, length: Int, out: Array<Any?>) {
            // CipherState holds the two 32-bit halves and the read position used by the reflective
            // round and advance methods.
            val state = CipherState()
            val block = CharArray(4)
            val result = CharArray(encoded.size * 2)
            var keys = blockKeys
            if (keys != null) {
                val size = keys.size
                val resolved = IntArray(size)
                for (index in 0 until size) {
                    decodeCounterB = (decodeCounterA + 75) % 128
                    val key = keys[index]
                    val value = try {
                        var method = ReflectionCache.lookup(1195423100)
                        if (method == null) {
                            val offset = (ViewConfiguration.getWindowTouchSlop() shr 8) + 1168
                            val nanos = SystemClock.elapsedRealtimeNanos()
                            val tag = ((if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 30808).toChar()
                            val span = 18 - TextUtils.getTrimmedLength("")
                            val seed = (nameKey - 4).toByte()
                            method = ReflectionCache.resolve(
                                offset, tag, span, -1109061972, false,
                                decodeName(seed.toInt(), seed.toShort(), (seed.toInt() or 0x29).toByte()),
                                arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                            )
                        }
                        (method as Method).invoke(null, key) as Int
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    resolved[index] = value
                }
                keys = resolved
            }
            // keyCount bounds the copy into roundKeys below.
            val keyCount = keys!!.size
            val roundKeys = IntArray(keyCount)
            // A second pass resolves the source keys again, and these results are the ones copied
            // into roundKeys.
            var sourceKeys = blockKeys
            if (sourceKeys != null) {
                val parity = decodeCounterA + 97
                decodeCounterB = parity % 128
                val size: Int
                val resolved: IntArray
                var index: Int
                if (parity % 2 == 0) {
                    size = sourceKeys.size
                    resolved = IntArray(size)
                    index = 1
                } else {
                    size = sourceKeys.size
                    resolved = IntArray(size)
                    index = 0
                }
                while (index < size) {
                    val key = sourceKeys[index]
                    val value = try {
                        var method = ReflectionCache.lookup(1195423100)
                        if (method == null) {
                            val offset = TextUtils.lastIndexOf("", '0', 0) + 1169
                            val tag = (30809 - KeyEvent.keyCodeFromString("")).toChar()
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val span = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 17
                            val seed = (nameKey - 4).toByte()
                            method = ReflectionCache.resolve(
                                offset, tag, span, -1109061972, false,
                                decodeName(seed.toInt(), seed.toShort(), (seed.toInt() or 0x29).toByte()),
                                arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                            )
                        }
                        (method as Method).invoke(null, key) as Int
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    resolved[index] = value
                    index++
                }
                sourceKeys = resolved
            }
            // Copies keyCount resolved keys into roundKeys, which the block loop transforms before
            // and after each block.
            System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount)
            state.index = 0
            // Blocks are two ints each. state.index moves through encoded only through the
            // reflective call at the end of a block, so encoded must have an even length.
            while (state.index < encoded.size) {
                decodeCounterA = (decodeCounterB + 85) % 128
                var position = state.index
                val word = encoded[position]
                // Each int is split into its high and low 16-bit chars and then reassembled, so
                // left ends up equal to encoded[i] and right equal to encoded[i + 1].
                block[0] = (word shr 16).toChar()
                block[1] = word.toChar()
                block[2] = (encoded[position + 1] shr 16).toChar()
                position++
                block[3] = encoded[position].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // reverseKeys runs on roundKeys before the rounds and again after the final step,
                // so the 16 rounds and keys 16 and 17 all read the array in that transformed
                // order.
                CipherState.reverseKeys(roundKeys)
                var round = 0
                // Each round xors the left half with a round key and passes the mix of that value
                // to the reflective round method. Then right moves into left and the method's
                // result becomes right.
                while (round < 16) {
                    val parity = decodeCounterA + 61
                    decodeCounterB = parity % 128
                    if (parity % 2 == 0) {
                        state.left = state.left xor roundKeys[round]
                        val mixed = CipherState.mix(state.left)
                        val value = try {
                            var method = ReflectionCache.lookup(1608059311)
                            if (method == null) {
                                val scrollFriction = ViewConfiguration.getScrollFriction()
                                val offset = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 1908
                                val tag = (TextUtils.indexOf("", '0', 0) + 5394).toChar()
                                val span = View.MeasureSpec.getMode(0) + 20
                                val seed = (nameKey - 4).toByte()
                                method = ReflectionCache.resolve(
                                    offset, tag, span, -1518554497, false,
                                    decodeName(seed.toInt(), seed.toShort(), (seed.toInt() or 0x2d).toByte()),
                                    arrayOf<Class<*>?>(Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                                )
                            }
                            (method as Method).invoke(null, state, mixed, state, state) as Int
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                        state.left = state.right
                        state.right = value
                        round += 119
                        continue
                    }
                    state.left = state.left xor roundKeys[round]
                    val mixed = CipherState.mix(state.left)
                    val value = try {
                        var method = ReflectionCache.lookup(1608059311)
                        if (method == null) {
                            val offset = 1908 - ImageFormat.getBitsPerPixel(0)
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val tag = ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 5393).toChar()
                            val span = ImageFormat.getBitsPerPixel(0) + 21
                            val seed = (nameKey - 4).toByte()
                            method = ReflectionCache.resolve(
                                offset, tag, span, -1518554497, false,
                                decodeName(seed.toInt(), seed.toShort(), (seed.toInt() or 0x2d).toByte()),
                                arrayOf<Class<*>?>(Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    state.left = state.right
                    state.right = value
                    round++
                }
                // After the rounds the halves are swapped back. Then right is xored with
                // roundKeys[16] and left with roundKeys[17], which needs at least 18 round keys.
                val oldLeft = state.left
                state.left = state.right
                val newLeft = state.left
                state.right = oldLeft
                val right = oldLeft xor roundKeys[16]
                state.right = right
                val left = newLeft xor roundKeys[17]
                state.left = left
                // Each half is split back into two chars, high 16 bits first.
                block[0] = (left ushr 16).toChar()
                block[1] = left.toChar()
                block[2] = (right ushr 16).toChar()
                block[3] = right.toChar()
                CipherState.reverseKeys(roundKeys)
                // The block starting at int index i fills result positions 2i to 2i+3. For
                // example, the block at index 2 fills positions 4 to 7, so two ints give four
                // chars and result is twice the size of encoded.
                val at = state.index
                result[at * 2] = block[0]
                result[at * 2 + 1] = block[1]
                result[at * 2 + 2] = block[2]
                result[at * 2 + 3] = block[3]
                try {
                    var method = ReflectionCache.lookup(1250143397)
                    if (method == null) {
                        val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val offset = 1668 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1)
                        val tag = (TextUtils.lastIndexOf("", '0') + 1).toChar()
                        val span = Color.red(0) + 28
                        val seed = (nameKey - 4).toByte()
                        method = ReflectionCache.resolve(
                            offset, tag, span, -1339680907, false,
                            decodeName(seed.toInt(), seed.toShort(), (seed.toInt() or 0x2e).toByte()),
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            // As in decodePairs, only the first length chars are kept.
            out[0] = String(result, 0, length)
        }
    }
}
