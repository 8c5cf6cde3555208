/*
 * Opens GATT connections, asks for a 517-byte MTU when settings allow it, requests connection
 * priorities, and passes state changes on to the current connection, updating the session state
 * before each request. Log message texts are built at run time by decryptInto and transformInto.
 * Each walks a char array, turns every char through methods fetched from ReflectionCache, and
 * leaves the finished string in out[0]. The member names for those lookups come from lookupName,
 * which reads the nameBytes table that the companion init fills, so that init must run before any
 * lookup. Reflective failures reach callers through unwrapping as the underlying exception.
 */
package com.assaabloy.mobilekeys.api.ble.gatt.core

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.assaabloy.mobilekeys.api.ble.SessionState
import com.assaabloy.mobilekeys.api.ble.gatt.callback.ConnectionRequest
import com.assaabloy.mobilekeys.api.ble.gatt.callback.GattCallback
import com.assaabloy.mobilekeys.api.ble.reader.gatt.callback.base.ClassAdapterResolver
import com.assaabloy.mobilekeys.api.ble.reader.connection.BleSettings
import com.assaabloy.mobilekeys.api.ble.util.GattErrors
import com.assaabloy.mobilekeys.api.ble.util.UuidPair
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.internal.scheduling.BleScheduler
import com.decoder.state.ByteCursor
import com.decoder.state.DecodeState2

import java.lang.reflect.Method

import kotlin.math.sign

open class GattClientBase(context: Context, scheduler: BleScheduler, serviceMap: Map<Int, UuidPair>, connectionRequest: ConnectionRequest, settings: BleSettings, dataClassToStringHelper: BleSettings.DataClassToStringHelper) : ClassAdapterResolver(context, scheduler, serviceMap, connectionRequest, settings, dataClassToStringHelper) {

    // The logger comes from a reflectively resolved factory method taking the owning class.
    private val logger: Log4KeysLogger = unwrapping {
        // ReflectionCache.cached is tried first, and resolve is reached only when it returns null;
        // the method is invoked with a null receiver, so it must be static.
        val method = ReflectionCache.cached(1473855045)
                ?: ReflectionCache.resolve(749 - KeyEvent.getModifierMetaStateMask().toByte(), (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(), TextUtils.indexOf("", "") + 42, -1384348267, false, "", arrayOf<Class<*>>(Class::class.java))
        (method as Method).invoke(null, GattClientBase::class.java) as Log4KeysLogger
    }

    /**
     * Uses the three-argument connectGatt, so no transport flags are passed; DefaultGattConnector
     * overrides this to pass them.
     */
    override fun connect(device: BluetoothDevice, callback: GattCallback): BluetoothGatt? {
        return device.connectGatt(context, settings.autoConnect(), callback)
    }

    /**
     * Returns false without any request when settings turn negotiation off; otherwise returns what
     * requestMtu returns, which tells whether the request was started, not which MTU was agreed.
     */
    final override fun negotiateMtu(gatt: BluetoothGatt): Boolean {
        return if (settings.shouldNegotiateMtu()) {
            // One-slot array that decryptInto fills; the message is read back from index 0 and
            // cast to String.
            val message = arrayOfNulls<Any>(1)
            decryptInto("", TextUtils.indexOf("", '0', 0) + 5148, message)
            logger.debug((message[0] as String).intern(), MTU)
            // The state is set before requestMtu is called, and it stays set even when requestMtu
            // then returns false.
            updateSessionState(SessionState.REQUESTING_MTU_UPDATE)
            gatt.requestMtu(MTU)
        } else {
            false
        }
    }

    final override fun updateConnectionPriority(gatt: BluetoothGatt, connectionPriority: Int) {
        // -1 means no priority is wanted: the method returns before logging, changing the session
        // state or touching gatt.
        if (connectionPriority == -1) {
            return
        }
        val message = arrayOfNulls<Any>(1)
        transformInto((ViewConfiguration.getScrollDefaultDelay() shr 16) + 14, "", View.MeasureSpec.makeMeasureSpec(0, 0) + 34, true, TextUtils.indexOf("", "") + 154, message)
        // The priority is logged by its readable name from GattErrors rather than as the raw int.
        logger.debug((message[0] as String).intern(), GattErrors.connectionPriorityToString(connectionPriority))
        // As in negotiateMtu, the state changes before the request whatever its outcome, and the
        // Boolean from requestConnectionPriority is discarded.
        updateSessionState(SessionState.REQUEST_CONNECTION_PRIORITY)
        gatt.requestConnectionPriority(connectionPriority)
    }

    final override fun notifyState(state: Int) {
        // When connection is null, the state is dropped without notice.
        connection?.notifyState(state)
    }

    companion object {
        /**
         * 517 is the largest ATT MTU that Android's requestMtu accepts.
         */
        private const val MTU = 517
        /**
         * Table whose entries lookupName subtracts, one per character after the first.
         */
        private var nameBytes: ByteArray? = null
        /**
         * Combined with a second constant in decryptInto to form the XOR mask applied to each
         * decoded Long.
         */
        private var xorKey = 9051638177341552348L
        /**
         * Passed as the second argument to the per-character method in transformInto.
         */
        private var charKey = 47215423

        /**
         * Runs once when the companion loads, so nameBytes is non-null before lookupName is first
         * called.
         */
        init {
            initNameTable()
        }

        @JvmStatic
        fun initNameTable() {
            nameBytes = byteArrayOf()
        }

        // Builds the short member name used for a reflective lookup.
        private fun lookupName(seed: Short, first: Short, extra: Int): String {
            // Result length is extra * 2 + 1. With extra 0, as in every call here, the length is
            // 1, so the loop stores only the start value (111 minus first) and returns before
            // reading nameBytes.
            var index = seed + 4
            val length = extra * 2 + 1
            val source = nameBytes
            var value = 111 - first
            val bytes = ByteArray(length)
            var pos = 0
            // Only when the table is null is the start value also reduced by the running index.
            if (source == null) {
                value = -index + value
            }
            while (true) {
                index++
                bytes[pos] = value.toByte()
                if (++pos == length) {
                    // Bytes are masked to 0..255 when widened, so a byte of -1 becomes char 255.
                    return String(CharArray(length) { (bytes[it].toInt() and 0xff).toChar() })
                }
                // Each later character is the previous value minus the next table entry; index was
                // advanced before the store, so entry seed + 5 feeds the second character.
                value = -source!![index] + value
            }
        }

        // Reflective calls surface the underlying failure rather than the invocation wrapper.
        private fun <T> unwrapping(block: () -> T): T =
                try {
                    block()
                } catch (e: Throwable) {
                    // This unwraps one level for any Throwable, not only for invocation wrappers:
                    // an exception thrown by block itself that carries a cause is also replaced by
                    // that cause.
                    throw e.cause ?: e
                }

        // Decodes an obfuscated string into out[0].
        private fun decryptInto(enc: String, seed: Int, out: Array<Any?>) {
            val chars: CharArray = enc.toCharArray()
            val cursor: ByteCursor = ByteCursor()
            // The cursor carries the seed and the read position shared with the reflective steps.
            cursor.seed = seed
            val decoded = LongArray(chars.size)
            cursor.position = 0
            while (true) {
                val i: Int = cursor.position
                if (i >= chars.size) {
                    break
                } else {
                    val value = unwrapping {
                        val method = ReflectionCache.cached(-1616210531)
                                ?: ReflectionCache.resolve((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 1522, (TextUtils.getOffsetBefore("", 0) + 57548).toChar(), View.resolveSizeAndState(0, 0, 0) + 19, 1695493709, false, lookupName(-1, 2, 0), arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java))
                        (method as Method).invoke(null, chars[i].code, cursor, cursor) as Long
                    }
                    // The mask is xorKey XOR a fixed constant, the same for every character in the
                    // call.
                    decoded[i] = value xor (xorKey xor 0xbb85b16d4217a3c2uL.toLong())
                    // Nothing else in this loop changes cursor.position, so the loop ends only if
                    // this call advances it.
                    unwrapping {
                        val method = ReflectionCache.cached(-932564800)
                                ?: ReflectionCache.resolve(1647 - ExpandableListView.getPackedPositionGroup(0L), (19991 - KeyEvent.normalizeMetaState(0)).toChar(), Color.argb(0, 0, 0, 0) + 20, 852462352, false, lookupName(-1, 0, 0), arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        (method as Method).invoke(null, cursor, cursor)
                    }
                }
            }
            val result = CharArray(chars.size)
            // The first pass left the position at the end; without this reset, the second loop
            // would copy nothing and out[0] would hold only zero chars.
            cursor.position = 0
            while (true) {
                val i: Int = cursor.position
                if (i < chars.size) {
                    // Only the low 16 bits survive: toInt keeps the low 32 bits and toChar the low
                    // 16, so 0x10041 becomes 'A'.
                    result[i] = decoded[i].toInt().toChar()
                    unwrapping {
                        val method = ReflectionCache.cached(-932564800)
                                ?: ReflectionCache.resolve(KeyEvent.getModifierMetaStateMask().toByte() + 1648, (TextUtils.getOffsetBefore("", 0) + 19991).toChar(), Color.rgb(0, 0, 0) + 16777236, 852462352, false, lookupName(-1, 0, 0), arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        (method as Method).invoke(null, cursor, cursor)
                    }
                } else {
                    out[0] = String(result)
                    return
                }
            }
        }

        // Decodes an obfuscated string into out[0], optionally rotating and reversing it.
        private fun transformInto(x: Int, enc: String, size: Int, flag: Boolean, n: Int, out: Array<Any?>) {
            val source = enc.toCharArray()
            val state = DecodeState2()
            var result = CharArray(size)
            state.position = 0
            while (true) {
                val i: Int = state.position
                if (i < size) {
                    state.current = source[i]
                    // Each char is first shifted by n, then replaced by what the reflective method
                    // returns for the shifted code and charKey.
                    val shifted = (n + state.current.code).toChar()
                    result[i] = shifted
                    val key = charKey
                    result[i] = unwrapping {
                        val method = ReflectionCache.cached(1043425371) ?: run {
                            val minVolume = AudioTrack.getMinVolume()
                            ReflectionCache.resolve(2075 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1), (TextUtils.indexOf("", "", 0, 0) + 56697).toChar(), 20 - Color.green(0), -996879477, false, lookupName(-1, 43, 0), arrayOf<Class<*>>(Int::class.java, Int::class.java))
                        }
                        (method as Method).invoke(null, shifted.code, key) as Char
                    }
                    // As in decryptInto, the loop relies on this call to move state.position
                    // forward.
                    unwrapping {
                        val method = ReflectionCache.cached(794713868) ?: run {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            ReflectionCache.resolve(1969 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1), KeyEvent.getDeadChar(0, 0).toChar(), (ViewConfiguration.getJumpTapTimeout() shr 16) + 19, -704912164, false, lookupName(-1, 46, 0), arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, state, state)
                    }
                } else {
                    // Rotates left by x: for size 5 and x 2, abcde becomes cdeab. x must not
                    // exceed size, or arraycopy gets a negative length and throws; zero or a
                    // negative x skips the rotation.
                    if (0 < x) {
                        state.shift = x
                        val copy = CharArray(size)
                        System.arraycopy(result, 0, copy, 0, size)
                        val moved: Int = state.shift
                        System.arraycopy(copy, 0, result, size - moved, moved)
                        val start: Int = state.shift
                        System.arraycopy(copy, start, result, 0, size - start)
                    }
                    // Reversal runs after rotation, so the example above with flag set gives
                    // baedc.
                    if (flag) {
                        val reversed = CharArray(size)
                        // The position is reset because the first loop left it at size.
                        state.position = 0
                        while (true) {
                            val index: Int = state.position
                            if (index >= size) {
                                break
                            }
                            reversed[index] = result[size - index - 1]
                            unwrapping {
                                val method = ReflectionCache.cached(794713868) ?: run {
                                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                    ReflectionCache.resolve(TextUtils.indexOf("", "") + 1969, (zoomControlsTimeout.sign - 1).toChar(), 19 - Color.red(0), -704912164, false, lookupName(-1, 46, 0), arrayOf<Class<*>>(Any::class.java, Any::class.java))
                                }
                                (method as Method).invoke(null, state, state)
                            }
                        }
                        result = reversed
                    }
                    out[0] = String(result)
                    return
                }
            }
        }
    }
}
