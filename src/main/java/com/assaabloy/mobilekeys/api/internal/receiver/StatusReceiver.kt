/*
 * Listens for one Android broadcast and calls the listener when that broadcast's integer extra
 * equals 3. The broadcast's action and extra key are rebuilt at runtime from a char table.
 * register and unregister wrap the Context calls behind a flag, so repeated calls do nothing and a
 * swallowed IllegalArgumentException leaves the flag unchanged. createFilter and onReceive both
 * get the action text from decodeText, which turns each char into a value through methods looked
 * up in ReflectionCache. The companion's init sets up key state before any text is decoded.
 */
package com.assaabloy.mobilekeys.api.internal.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.stringcodec.state.CounterState

import java.lang.reflect.Method

/**
 * [BroadcastReceiver]-wrapper that notifies the listener when the watched broadcast reports state 3.
 */
internal class StatusReceiver(private val context: Context, private val listener: Callback2) : BroadcastReceiver() {
    /**
     * Flips only after the platform call returns, so a failed register leaves it false and the
     * next register call tries again.
     */
    private var registered: Boolean = false

    /**
     * Implemented by the owner passed to the constructor. onSignal is called from onReceive, which
     * for a receiver registered without a Handler runs on the main thread.
     */
    interface Callback2 {
        /**
         * Signal that we received on [BroadcastReceiver]'s onReceive.
         */
        fun onSignal()
    }

    fun register() {
        if (!registered) {
            try {
                context.registerReceiver(this, createFilter())
                registered = true
            } catch (e: IllegalArgumentException) {
                // Let's ignore this IllegalArgumentException to continue working without failing.
            }
        }
    }

    /**
     * If unregisterReceiver throws, registered stays true, so a later unregister call tries again.
     */
    fun unregister() {
        if (registered) {
            try {
                context.unregisterReceiver(this)
                registered = false
            } catch (e: IllegalArgumentException) {
                // Let's ignore this IllegalArgumentException to continue working without failing.
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent) {
        val action = intent.action
        // Kotlin == compares string contents, and the arguments match createFilter's, so this
        // check passes only for the action the filter subscribed to.
        if (action == decodeText(30615.toChar(), 40, 0).intern()) {
            // A missing extra defaults to 1, so it is handled the same as an explicit 1 and gives
            // no signal.
            val status = intent.getIntExtra(decodeText(0.toChar(), 31, 40).intern(), 1)
            if (status == 1) {
                return
            }
            // Values other than 1 and 3 are ignored as well; for example, 2 falls through without
            // calling the listener.
            if (status == 3) {
                listener.onSignal()
            }
        }
    }

    companion object {
        /**
         * Passed unchanged as the third long argument to the per-char method in decodeText.
         */
        private const val CHAR_KEY = 1331827351780293834L

        private var keyBytes: ByteArray? = null
        private var keyOffset: Int = 0
        private val encodedChars = charArrayOf()

        /**
         * Runs when the companion class loads, so keyBytes is set before decodeString reads it.
         */
        init {
            initKeys()
        }

        @JvmStatic
        fun initKeys() {
            keyBytes = byteArrayOf()
            keyOffset = 78
        }

        @JvmStatic
        private fun decodeString(size: Byte, start: Short, step: Short): String {
            val keys = keyBytes
            var keyPosition = start + 4
            var key = 103 - step * 2
            val sizeValue = size * 2
            // With size 0, the array holds one byte and push is 0, so the loop returns after its
            // first write without reading keys.
            val result = ByteArray(1 - sizeValue)
            val push = 0 - sizeValue

            var resultOffset = 0

            if (keys == null) {
                key += keyPosition
            }

            while (true) {
                keyPosition++
                result[resultOffset] = key.toByte()
                if (resultOffset == push) {
                    return String(result, Charsets.ISO_8859_1)
                }
                resultOffset++
                key += keys!![keyPosition]
            }
        }

        /*
         * Runs the block and rethrows the cause of a failure when there is one.
         */
        private inline fun <T> unwrapped(block: () -> T): T {
            // Method.invoke wraps a target's exception in InvocationTargetException; rethrowing
            // the cause surfaces the underlying exception to callers.
            try {
                return block()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /*
         * Moves the counter on through the cached reflective method.
         */
        private fun advance(counter: CounterState) {
            unwrapped {
                // Uses the cached method when the id is present and otherwise resolves it. The
                // counter is then passed as both arguments.
                val method = ReflectionCache.lookup(1407338989)
                    ?: ReflectionCache.resolve(
                        835, 4650.toChar(), 17, -1454902723, false, "",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                (method as Method).invoke(null, counter, counter)
            }
        }

        /*
         * Decodes [length] chars of [encodedChars] starting at [offset] with [key].
         */
        private fun decodeText(key: Char, length: Int, offset: Int): String {
            // Works in two passes: the first computes a long for each char, and the second narrows
            // each long to a char. Each loop ends only once advance has moved counter.index to
            // length.
            val counter = CounterState()
            val values = LongArray(length)
            counter.index = 0
            while (counter.index < length) {
                val position = counter.index
                val encoded = encodedChars[offset + position]
                // Derives a per-char seed from the encoded char's code.
                val seed = unwrapped {
                    val method = ReflectionCache.lookup(54395820)
                        ?: ReflectionCache.resolve(
                            1734, 34815.toChar(), 19, -107235204, false,
                            decodeString(0, -1, 1),
                            arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
                        )
                    (method as Method).invoke(null, encoded.code) as Long
                }
                // Mixes the seed with the char's position, CHAR_KEY and the caller's key char.
                values[position] = unwrapped {
                    val method = ReflectionCache.lookup(-1788821173)
                        ?: ReflectionCache.resolve(
                            1131, 38425.toChar(), 19, 1875212955, false,
                            decodeString(0, -1, 0),
                            arrayOf<Class<*>>(
                                Long::class.javaPrimitiveType!!,
                                Long::class.javaPrimitiveType!!,
                                Long::class.javaPrimitiveType!!,
                                Int::class.javaPrimitiveType!!
                            )
                        )
                    (method as Method).invoke(null, seed, position.toLong(), CHAR_KEY, key.code) as Long
                }
                advance(counter)
            }

            val chars = CharArray(length)
            counter.index = 0
            while (counter.index < length) {
                val position = counter.index
                // Narrowing keeps only the low 16 bits of each computed value.
                chars[position] = values[position].toInt().toChar()
                advance(counter)
            }
            return String(chars)
        }

        /*
         * Filter to subscribe to the watched broadcast.
         */
        private fun createFilter(): IntentFilter {
            val filter = IntentFilter()
            // Uses the same arguments as onReceive, so the filter and the action check agree.
            filter.addAction(decodeText(30615.toChar(), 40, 0).intern())
            return filter
        }
    }
}
