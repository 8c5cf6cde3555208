/*
 * Reports network connectivity to one caller at a time. register stores a ConnectivityCallback and
 * subscribes this receiver to a broadcast action. onReceive calls the callback's
 * onNetworkAvailable only when isNetworkAvailable finds an active, available and connected
 * network. The service name, the intent action and every log message are produced at run time by
 * decryptString. The companion's init must run first: it sets the name table and cipher key that
 * decryptString and decodeName read, and it obtains the logger reflectively. The counters in the
 * companion are static, so all instances share them.
 */
package com.assaabloy.mobilekeys.api.internal.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.media.AudioTrack
import android.net.ConnectivityManager
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.stringcipher.core.CharScrambler
import java.lang.reflect.Method

/**
 * Acts as both the BroadcastReceiver and the ConnectivityListener, so the same object is passed to
 * registerReceiver and unregisterReceiver.
 */
open class ConnectivityReceiver(
    private val context: Context
) : BroadcastReceiver(), ConnectivityListener {

    /**
     * Null until register runs and null again after unregister. While it is null, onReceive
     * ignores every broadcast.
     */
    private var listener: ConnectivityCallback? = null

    /**
     * Looks up ConnectivityManager by a decoded service name. Returns true only when
     * activeNetworkInfo is non-null, available and connected; a null network info gives false. The
     * decode length is getFadingEdgeLength() shifted right by 16, plus one, so any fading-edge
     * length below 65536 gives 1.
     */
    final override fun isNetworkAvailable(): Boolean {
        val length = (ViewConfiguration.getFadingEdgeLength() shr 16) + 1
        val out = arrayOfNulls<Any>(1)
        decryptString("", length, out)
        val activeNetworkInfo = (context.getSystemService((out[0] as String).intern()) as ConnectivityManager)
            .activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable && activeNetworkInfo.isConnected) {
            flowToggle = (flowState + 87) % 128
            return true
        }
        flowToggle = (flowState + 115) % 128
        return false
    }

    final override fun register(listener: ConnectivityCallback) {
        val maxVolume = AudioTrack.getMaxVolume()
        // Maps the sign of the maximum volume to 1, 0 or -1. That value becomes the length passed
        // to decryptString.
        val messageLength = if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1
        val message = arrayOfNulls<Any>(1)
        decryptString("", messageLength, message)
        logger.debug((message[0] as String).intern(), listener.javaClass.simpleName)
        val filter = IntentFilter()
        val minVolume = AudioTrack.getMinVolume()
        // Uses the sign of the minimum volume plus one, so a minimum of 0.0 gives length 1.
        val actionLength = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 1
        val action = arrayOfNulls<Any>(1)
        decryptString("", actionLength, action)
        filter.addAction((action[0] as String).intern())
        // The receiver is registered before the callback is stored, and each call to register
        // replaces the stored callback.
        context.registerReceiver(this, filter)
        this.listener = listener
        flowState = (flowToggle + 57) % 128
    }

    final override fun unregister() {
        flowToggle = (flowState + 79) % 128
        // Equals 1 whenever the scroll-bar fade duration is below 65536.
        val length = 1 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
        val out = arrayOfNulls<Any>(1)
        decryptString("", length, out)
        logger.debug((out[0] as String).intern())
        // Android throws IllegalArgumentException here if this receiver is not currently
        // registered. In that case the listener is not cleared.
        context.unregisterReceiver(this)
        this.listener = null
        val step = flowToggle + 31
        flowState = step % 128
        // When flowToggle + 31 is odd, this throws NullPointerException after the receiver is
        // already unregistered and the listener cleared.
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Checks the network again on each broadcast, so a broadcast that arrives while the device is
     * offline produces no callback.
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (listener != null) {
            flowState = (flowToggle + 93) % 128
            if (isNetworkAvailable()) {
                flowState = (flowToggle + 101) % 128
                val length = -TextUtils.lastIndexOf("", '0', 0, 0)
                val out = arrayOfNulls<Any>(1)
                decryptString("", length, out)
                logger.debug((out[0] as String).intern())
                listener!!.onNetworkAvailable()
                flowState = (flowToggle + 41) % 128
            }
        }
    }

    companion object {

        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        /**
         * Set by resetCipherKey and XORed with a fixed constant in decryptString before the input
         * is expanded.
         */
        private var cipherKey = 0L

        // Counters driving the obfuscated control flow
        private var decodeCounter = 0
        private var decodeParity = 0
        private var flowState = 0
        private var flowToggle = 0

        /**
         * Obtained in init by invoking a reflectively resolved static method with this class as
         * its only argument.
         */
        private val logger: Log4KeysLogger

        /**
         * The name table and cipher key are set here before anything that decodes a string can
         * run.
         */
        init {
            initNameTable()
            decodeCounter = 0
            decodeParity = 1
            flowState = 0
            flowToggle = 1
            resetCipherKey()
            logger = try {
                // cachedMethod returns null until the method has been resolved once; after that
                // the cached Method is reused.
                var method = ReflectionCache.cachedMethod(1473855045)
                if (method == null) {
                    method = ReflectionCache.loadMethod(
                        (ViewConfiguration.getTapTimeout() shr 16) + 750,
                        (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                        90 - AndroidCharacter.getMirror('0').code,
                        -1384348267,
                        false,
                        "",
                        arrayOf<Class<*>>(Class::class.java)
                    )
                }
                (method as Method).invoke(null, ConnectivityReceiver::class.java) as Log4KeysLogger
            } catch (e: Throwable) {
                // Rethrows the cause of a reflection failure, such as the target's own exception,
                // so callers see that exception rather than the wrapper. If there is no cause, the
                // original exception is rethrown.
                throw e.cause ?: e
            }
            val step = flowState + 95
            flowToggle = step % 128
            // When flowState + 95 is even, class initialisation fails with NullPointerException.
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun resetCipherKey() {
            cipherKey = 5307514321805903133L
        }

        @JvmStatic
        fun initNameTable() {
            nameBytes = byteArrayOf()
            nameSeed = 170
        }

        // Rebuilds a reflective method name from the name table
        private fun decodeName(valueSeed: Int, start: Short, lengthSeed: Int): String {
            val table = nameBytes
            var index = start + 4
            var value = valueSeed * 2 + 69
            val length = 1 - lengthSeed * 2
            val out = ByteArray(length)
            var position = 0
            if (table == null) {
                value = length + -index
            }
            while (true) {
                index++
                val next = position + 1
                out[position] = value.toByte()
                if (next == length) {
                    return String(out, Charsets.ISO_8859_1)
                }
                value += -table!![index]
                position = next
            }
        }

        // Decodes an obfuscated string and stores it in out[0]
        private fun decryptString(encrypted: String?, length: Int, out: Array<Any?>) {
            val entryStep = decodeCounter + 21
            decodeParity = entryStep % 128
            if (entryStep % 2 == 0) {
                throw NullPointerException()
            }
            val chars = encrypted?.toCharArray()
            val scrambler = CharScrambler()
            val decoded = CharScrambler.expand(cipherKey xor 0x2f67504ca03ab13aL, chars, length)
            scrambler.position = 4
            while (true) {
                val index = scrambler.position
                if (index >= decoded.size) {
                    break
                }
                decodeCounter = (decodeParity + 41) % 128
                val offset = index - 4
                scrambler.offset = offset
                // decoded[index % 4] cycles through the four header characters as the index
                // advances.
                val mixed = (decoded[index].code xor decoded[index % 4].code).toLong()
                val position = offset.toLong()
                val key = cipherKey
                try {
                    var method = ReflectionCache.cachedMethod(195927721)
                    if (method == null) {
                        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000, so id evaluates to 2113.
                        val id = Color.rgb(0, 0, 0) + 16779329
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val seed = ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 17871).toChar()
                        val nameLength = ExpandableListView.getPackedPositionType(0L) + 20
                        val first = 1.toByte()
                        val second = (-first).toByte()
                        method = ReflectionCache.loadMethod(
                            id, seed, nameLength, -251124359, false,
                            decodeName(first.toInt(), second.toShort(), (second + 1).toByte().toInt()),
                            arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE)
                        )
                    }
                    decoded[index] = (method as Method).invoke(null, mixed, position, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Nothing else in the loop changes scrambler.position, so the loop can only end if
                // this reflected call advances it.
                try {
                    var method = ReflectionCache.cachedMethod(356891299)
                    if (method == null) {
                        val fraction = TypedValue.complexToFloat(0)
                        val id = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 1714
                        val seed = (24383 - Color.alpha(0)).toChar()
                        val nameLength = TextUtils.indexOf("", "", 0) + 20
                        val first = 0.toByte()
                        val second = (first - 1).toByte()
                        method = ReflectionCache.loadMethod(
                            id, seed, nameLength, -270532237, false,
                            decodeName(first.toInt(), second.toShort(), (second + 1).toByte().toInt()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, scrambler, scrambler)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Drops the four-character header. An expansion shorter than four characters would
            // make the count negative, and the String constructor would throw.
            val result = String(decoded, 4, decoded.size - 4)
            val exitStep = decodeParity + 7
            decodeCounter = exitStep % 128
            // The result is stored only when decodeParity + 7 is even; otherwise the method throws
            // NullPointerException.
            if (exitStep % 2 != 0) {
                throw NullPointerException()
            }
            out[0] = result
        }

    }
}
