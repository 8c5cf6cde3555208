/*
 * Chooses a BLE settings action from the device's build identity. The manufacturer, model and
 * product strings are read once into the companion, lowercased, and passed to each predicate in a
 * set. resolve returns PRIMARY as soon as a predicate accepts them and SECONDARY otherwise,
 * logging which branch was taken. The logger and several helper calls are reached through Method
 * objects fetched from ReflectionCache. Log messages come from decodeString, which drops a
 * four-char header and maps each remaining char through a reflected call.
 */
package com.assaabloy.mobilekeys.api.ble.rules

import android.graphics.Color
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.assaabloy.mobilekeys.api.ble.reader.connection.BleSettings
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.obfuscation.strings.CharScrambler
import java.lang.reflect.Method
import java.util.Locale

class ActionResolver {
    /**
     * resolve checks these in iteration order. The field is assigned only in the constructor body,
     * so it is still unset while the property initializers and the init block run.
     */
    private val predicates: Set<(String, String, String) -> Boolean>
    private val logger: Log4KeysLogger = try {
        (
            (ReflectionCache.lookup(1473855045) ?: ReflectionCache.resolve(
                KeyEvent.keyCodeFromString("") + 750,
                TextUtils.indexOf("", "").toChar(),
                42 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                -1384348267,
                false,
                "",
                arrayOf<Class<*>>(Class::class.java)
            )) as Method
        ).invoke(null, ActionResolver::class.java) as Log4KeysLogger
    } catch (e: Throwable) {
        // Method.invoke wraps anything the target throws in an InvocationTargetException;
        // rethrowing the cause surfaces the original exception, or the wrapper itself when there
        // is no cause.
        throw e.cause ?: e
    }

    /**
     * This runs after logger is set, because logger is declared above it. It must not touch
     * predicates, which the constructor body assigns afterwards.
     */
    init {
        logger.debug(
            decodeString("", Color.green(0)).intern(),
            manufacturer,
            product
        )
    }

    fun resolve(): BleSettings.Action {
        // setOf keeps insertion order, so the first accepting predicate wins; an empty set falls
        // through to SECONDARY.
        predicates.forEach { pred ->
            if (pred(manufacturer, model, product)) {
                val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                // Maps the sign of the timeout to a seed: negative gives 2, zero gives 1 and
                // positive gives 0.
                val seed = 1 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1)
                logger.debug(decodeString("", seed).intern(), manufacturer, model, product)
                return BleSettings.Action.PRIMARY
            }
        }
        logger.debug(
            decodeString("", ViewConfiguration.getMaximumDrawingCacheSize() shr 24).intern(),
            manufacturer,
            model,
            product
        )
        return BleSettings.Action.SECONDARY
    }

    /**
     * Only code inside the class can call this constructor, so outside callers always get the set
     * built by the public constructor.
     */
    private constructor(predicates: Set<(String, String, String) -> Boolean>) {
        this.predicates = predicates
    }

    constructor() : this(
        setOf(
            MatchPredicate,
        )
    )

    companion object {
        private val nameBytes = byteArrayOf()
        private const val CIPHER_KEY = -2043536817486898586L

        // Declared before the Build-derived fields because companion properties initialize in
        // textual order, and those fields use this value as their null fallback.
        private val fallback: String =
            decodeString("", ViewConfiguration.getScrollBarFadeDuration() shr 16).intern()
        // Locale.ROOT keeps lowercasing independent of the device locale, so a Turkish locale
        // cannot turn "I" into a dotless i and break the predicate comparisons.
        private val manufacturer: String = Build.MANUFACTURER?.lowercase(Locale.ROOT) ?: fallback
        private val product: String = Build.PRODUCT?.lowercase(Locale.ROOT) ?: fallback
        private val model: String = Build.MODEL?.lowercase(Locale.ROOT) ?: fallback

        /** Decodes an obfuscated string literal; the first four decoded chars are a header. */
        private fun decodeString(encoded: String, seed: Int): String {
            val input = encoded.toCharArray()
            val scrambler = CharScrambler()
            val chars = CharScrambler.prepare(CIPHER_KEY xor 0x2f67504ca03ab13aL, input, seed)
            // Positions 0 to 3 are the header, so decoding starts at 4, and the offset passed on
            // counts from 0 at that point.
            scrambler.position = 4
            while (scrambler.position < chars.size) {
                val position = scrambler.position
                val offset = position - 4
                scrambler.offset = offset
                // XORs with the header char at position % 4: position 4 uses chars[0], 5 uses
                // chars[1], and 8 wraps back to chars[0].
                val mixed = (chars[position].code xor chars[position % 4].code).toLong()
                chars[position] = try {
                    (
                        (ReflectionCache.lookup(195927721) ?: ReflectionCache.resolve(
                            ViewConfiguration.getScrollFriction()
                                .let { if (it > 0f) 1 else if (it == 0f) 0 else -1 } + 2112,
                            (17871 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                            20 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            -251124359,
                            false,
                            methodName(-1, 0, 1),
                            arrayOf<Class<*>>(Long::class.java, Long::class.java, Long::class.java)
                        )) as Method
                    ).invoke(null, mixed, offset.toLong(), CIPHER_KEY) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Advances the scrambler to the next position.
                try {
                    (
                        (ReflectionCache.lookup(356891299) ?: ReflectionCache.resolve(
                            1714 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            (24382 - Process.getGidForName("")).toChar(),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 21,
                            -270532237,
                            false,
                            methodName(-1, 0, 0),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )) as Method
                    ).invoke(null, scrambler, scrambler)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Drops the header, so a 10-char array yields a 6-char string.
            return String(chars, 4, chars.size - 4)
        }

        /** Builds a reflected method name from the embedded name bytes. */
        private fun methodName(start: Int, length: Int, base: Int): String {
            // The output holds length*2+1 bytes. With length 0, as in both calls here, only the
            // starting byte is written and nameBytes is never read.
            val last = length * 2
            var value = base * 2 + 69
            var source = start + 4
            val out = ByteArray(last + 1)
            var index = 0
            while (true) {
                out[index] = value.toByte()
                source++
                if (index == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                // Each later byte is a running sum, the previous value plus the next name byte,
                // truncated to a byte when stored.
                value += nameBytes[source]
                index++
            }
        }
    }

}
