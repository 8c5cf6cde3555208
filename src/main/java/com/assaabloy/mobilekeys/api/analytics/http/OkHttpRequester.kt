/*
 * Sends HTTP requests through one OkHttp client and turns each response into a MetricTag that
 * holds the status code and body text. send parses the URL and logs the call. buildRequest adds
 * two fixed headers, then the caller's headers, and a body for every method but GET. The call runs
 * synchronously, then parseResponse reads the code and body and logResponse logs at debug or warn
 * level. The fixed header names and values and the log format strings come from the companion
 * helpers decodeInto and decodeBlock, which call methods looked up through ReflectionCache. Any
 * Exception thrown while building, executing or reading the request reaches the caller as a
 * StringDecodeException.
 */
package com.assaabloy.mobilekeys.api.analytics.http

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.assaabloy.mobilekeys.api.analytics.error.StringDecodeException
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.strings.cipher.BlockDecodeState
import com.strings.cipher.DecodeState

import java.lang.reflect.Method
import java.net.URL
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Only the private constructor does the work. The public no-argument constructor chains through
 * the Char constructor, and both marker arguments are ignored, so every instance gets its own
 * logger and its own OkHttpClient.
 */
class OkHttpRequester private constructor(marker: Byte) : HttpClient {

    companion object {
        /**
         * Byte table that decodeTableString steps through. initCipherTable replaces it, and
         * nothing else in the class writes to it.
         */
        @JvmStatic
        private var cipherTable: ByteArray? = null
        @JvmStatic
        private var cipherSeed = 0
        @JvmStatic
        private var cipherFlowCounter = 0
        @JvmStatic
        private var cipherFlowState = 0
        @JvmStatic
        private var flowCounter = 0
        @JvmStatic
        private var flowState = 0
        @JvmStatic
        private var xorKey: Long = 0L
        @JvmStatic
        private var shiftKey = 0

        /**
         * The order matters: initCipherTable runs after cipherSeed is set to 0 and then sets it to
         * 247, so 247 is the value decodeBlock sees.
         */
        init {
            cipherSeed = 0
            initCipherTable()
            cipherFlowCounter = 0
            cipherFlowState = 1
            flowCounter = 0
            flowState = 1
            // xorKey is combined with a second constant in decodeInto to mask each computed value.
            // shiftKey is passed as the second argument to the mapping method in decodeBlock.
            xorKey = 4779194535190766811L
            shiftKey = 47215363
        }

        /**
         * Public, so calling it again resets both the table and the seed for every later decode in
         * the process.
         */
        @JvmStatic
        fun initCipherTable() {
            cipherTable = ByteArray(0)
            cipherSeed = 247
        }

        // Builds a string from the cipher table, one byte per character.
        @JvmStatic
        private fun decodeTableString(first: Short, count: Short, shift: Int): String {
            // With shift 0, index starts at 3 and is pre-incremented, so the first table byte read
            // is at position 4. Each output byte is the running sum of first + 65 and the table
            // bytes read so far.
            var index = 3 - shift * 3
            val table = cipherTable
            var value = first + 65
            val last = count * 4
            // The result is count * 4 + 1 bytes long. When count is 0, the loop returns after
            // writing the first byte, so the table is never read.
            val result = ByteArray(last + 1)
            var position = -1
            if (table == null) {
                value += index
                position = -1
            }
            while (true) {
                index++
                position++
                result[position] = value.toByte()
                if (position == last) {
                    // ISO_8859_1 maps each byte to exactly one char, so the string length equals
                    // the byte count.
                    return String(result, Charsets.ISO_8859_1)
                }
                value += table!![index]
            }
        }

        // Decodes an obfuscated string into out[0] using the key-based cipher.
        @JvmStatic
        private fun decodeInto(source: String?, key: Int, out: Array<Any?>) {
            // Two passes. The first computes a masked Long for each source character through one
            // resolved method and steps the shared state through another. The second turns each
            // Long into a char. The result is delivered in out[0], not as a return value.
            val chars = source?.toCharArray()
            val state = DecodeState()
            state.seed = key
            // A null source fails here with NullPointerException before any value is computed.
            val length = chars!!.size
            val values = LongArray(length)
            state.index = 0
            cipherFlowState = (cipherFlowCounter + 13) % 128
            // The loop never changes state.index itself, so it ends only because the resolved
            // stepping method advances the index.
            while (state.index < chars.size) {
                val index = state.index
                val character = chars[index]
                val value: Long = try {
                    val args = arrayOf<Any?>(character.code, state, state)
                    // Resolved methods are cached by integer id. On a miss,
                    // ReflectionCache.resolve receives arguments built from platform calls and
                    // constants, plus the expected parameter types.
                    var method = ReflectionCache.getCached(-1616210531)
                    if (method == null) {
                        method = ReflectionCache.resolve(
                                1522 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 57548).toChar(),
                                19 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                1695493709,
                                false,
                                decodeTableString(44, 0, 0),
                                arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions thrown by the target in
                    // InvocationTargetException. Rethrowing the cause lets callers see the
                    // target's own exception.
                    throw e.cause ?: e
                }
                // Only the low 16 bits of this masked value survive, when the second pass converts
                // it with toInt().toChar().
                values[index] = value xor (xorKey xor -0x447a4e92bde85c3eL)
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method = ReflectionCache.getCached(-932564800)
                    if (method == null) {
                        method = ReflectionCache.resolve(
                                MotionEvent.axisFromString("") + 1648,
                                ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 19991).toChar(),
                                20 - (ViewConfiguration.getEdgeSlop() shr 16),
                                852462352,
                                false,
                                decodeTableString(46, 0, 0),
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val decoded = CharArray(length)
            // The index is reset so that the second pass walks the same positions, again advanced
            // by the resolved stepping method.
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    // Callers read out[0], cast it to String and intern it.
                    out[0] = String(decoded)
                    return
                }
                val next = cipherFlowCounter + 67
                cipherFlowState = next % 128
                if (next % 2 == 0) {
                    decoded[index] = values[index].toInt().toChar()
                    try {
                        val args = arrayOf<Any?>(state, state)
                        var method = ReflectionCache.getCached(-932564800)
                        if (method == null) {
                            val friction = ViewConfiguration.getScrollFriction()
                            method = ReflectionCache.resolve(
                                    Gravity.getAbsoluteGravity(0, 0) + 1647,
                                    ((if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1) + 19990).toChar(),
                                    20 - TextUtils.getOffsetAfter("", 0),
                                    852462352,
                                    false,
                                    decodeTableString(46, 0, 0),
                                    arrayOf<Class<*>?>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    throw NullPointerException()
                }
                // Each decoded char is the low 16 bits of the Long stored for the same index in
                // the first pass.
                decoded[index] = values[index].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method = ReflectionCache.getCached(-932564800)
                    if (method == null) {
                        method = ReflectionCache.resolve(
                                1647 - (android.os.Process.getThreadPriority(0) + 20 shr 6),
                                (19991 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar(),
                                SystemClock.elapsedRealtimeNanos().compareTo(0L) + 19,
                                852462352,
                                false,
                                decodeTableString(46, 0, 0),
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        // Decodes an obfuscated string into out[0] by shifting, mapping, rotating and optionally reversing it.
        @JvmStatic
        private fun decodeBlock(rotation: Int, source: String?, length: Int, reverse: Boolean, offset: Int, out: Array<Any?>) {
            // Each character is shifted by offset and passed through a resolved mapping method.
            // After all length positions are filled, the whole array is rotated left by rotation
            // and, if reverse is set, reversed. The result goes to out[0].
            val chars: CharArray?
            if (source != null) {
                cipherFlowCounter = (cipherFlowState + 109) % 128
                chars = source.toCharArray()
                cipherFlowCounter = (cipherFlowState + 7) % 128
            } else {
                chars = null
            }
            val state = BlockDecodeState()
            // length, not the source length, sets the output size. The source must have at least
            // length characters, since chars[index] is read for every index below length.
            var result = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= length) {
                    // Left rotation. For example, with length 5 and rotation 2, "abcde" becomes
                    // "cdeab": copy[0..1] moves to result[3..4] and copy[2..4] moves to
                    // result[0..2]. rotation must not exceed length, or System.arraycopy throws.
                    if (rotation > 0) {
                        cipherFlowState = (cipherFlowCounter + 109) % 128
                        state.shift = rotation
                        val copy = CharArray(length)
                        System.arraycopy(result, 0, copy, 0, length)
                        System.arraycopy(copy, 0, result, length - state.shift, state.shift)
                        System.arraycopy(copy, state.shift, result, 0, length - state.shift)
                    }
                    // Reversal comes after rotation. Continuing the example, "cdeab" becomes
                    // "baedc".
                    if (reverse) {
                        val reversed = CharArray(length)
                        state.index = 0
                        cipherFlowCounter = (cipherFlowState + 105) % 128
                        // As in decodeInto, this loop ends only because the resolved stepping
                        // method advances state.index.
                        while (true) {
                            val position = state.index
                            if (position >= length) {
                                result = reversed
                                break
                            }
                            reversed[position] = result[length - position - 1]
                            try {
                                val args = arrayOf<Any?>(state, state)
                                var method = ReflectionCache.getCached(794713868)
                                if (method == null) {
                                    method = ReflectionCache.resolve(
                                            (ViewConfiguration.getLongPressTimeout() shr 16) + 1969,
                                            (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                                            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 19,
                                            -704912164,
                                            false,
                                            decodeTableString(0, 0, 0),
                                            arrayOf<Class<*>?>(Any::class.java, Any::class.java))
                                }
                                (method as Method).invoke(null, *args)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                        }
                    }
                    out[0] = String(result)
                    return
                }
                state.current = chars!![index]
                // The sum is truncated to Char, so a shifted code above 65535 wraps around.
                val shifted = (offset + state.current.code).toChar()
                result[index] = shifted
                val key = shiftKey
                val mapped: Char = try {
                    val args = arrayOf<Any?>(shifted.code, key)
                    var method = ReflectionCache.getCached(1043425371)
                    if (method == null) {
                        val pointLength = PointF.length(0.0f, 0.0f)
                        // With cipherSeed at 247, 247 and 0xb is 3, so first is 3 and count is 0.
                        // decodeTableString then returns one character without reading the table.
                        val first = (cipherSeed and 0xb).toByte()
                        val count = (first - 3).toByte()
                        val tableName = decodeTableString(first.toShort(), count.toShort(), count.toInt())
                        val parameterTypes = arrayOfNulls<Class<*>>(2)
                        parameterTypes[0] = Int::class.javaPrimitiveType
                        parameterTypes[1] = Int::class.javaPrimitiveType
                        method = ReflectionCache.resolve(
                                2075 - (ViewConfiguration.getTouchSlop() shr 8),
                                (TextUtils.indexOf("", '0', 0) + 56698).toChar(),
                                (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 20,
                                -996879477,
                                false,
                                tableName,
                                parameterTypes)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                result[index] = mapped
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method = ReflectionCache.getCached(794713868)
                    if (method == null) {
                        method = ReflectionCache.resolve(
                                View.resolveSize(0, 0) + 1969,
                                (TextUtils.lastIndexOf("", '0') + 1).toChar(),
                                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 19,
                                -704912164,
                                false,
                                decodeTableString(0, 0, 0),
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
    }

    /**
     * Obtained once per instance by invoking a resolved static method with
     * OkHttpRequester::class.java. Any failure propagates out of the constructor.
     */
    private val logger: Log4KeysLogger
    private val client: OkHttpClient

    init {
        logger = try {
            var method = ReflectionCache.getCached(1473855045)
            if (method == null) {
                method = ReflectionCache.resolve(
                        ExpandableListView.getPackedPositionChild(0L) + 751,
                        TextUtils.getOffsetBefore("", 0).toChar(),
                        42 - (ViewConfiguration.getTouchSlop() shr 8),
                        -1384348267,
                        false,
                        "",
                        arrayOf<Class<*>?>(Class::class.java))
            }
            (method as Method).invoke(null, OkHttpRequester::class.java) as Log4KeysLogger
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        // Only this TLS spec is installed and no cleartext spec is added. OkHttp therefore refuses
        // plain http URLs on this client.
        val tlsSpec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).build()

        val unit = TimeUnit.MILLISECONDS
        // Timeouts are 10 s to connect, 20 s per read and 10 s per write. Redirects are followed,
        // including between http and https, and requests are retried after connection failures.
        val builder = OkHttpClient.Builder()
                .connectTimeout(10000L, unit)
                .readTimeout(20000L, unit)
                .writeTimeout(10000L, unit)
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true)

        builder.connectionSpecs(listOf(tlsSpec))
        client = builder.build()
    }

    /**
     * Exists only to route the public no-argument constructor into the private one.
     */
    constructor(marker: Char) : this(0.toByte())

    constructor() : this('\u0000')

    /**
     * Builds the request and returns an unexecuted Call. send executes it synchronously on the
     * calling thread.
     */
    private fun buildRequest(method: HttpClient.HttpMethod, url: URL, body: String?, headers: Map<String, String>): Call {
        val builder = Request.Builder().url(url)

        // The two fixed headers are added before the caller's headers. addHeader appends rather
        // than replaces, so a caller header with the same name is sent as an extra value.
        val firstNameArgs = arrayOfNulls<Any?>(1)
        decodeInto("", 52727 - KeyEvent.normalizeMetaState(0), firstNameArgs)
        val firstName = (firstNameArgs[0] as String).intern()
        val firstValueArgs = arrayOfNulls<Any?>(1)
        decodeInto("", 19570 - ImageFormat.getBitsPerPixel(0), firstValueArgs)
        builder.addHeader(firstName, (firstValueArgs[0] as String).intern())

        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val secondNameArgs = arrayOfNulls<Any?>(1)
        decodeInto("", 33427 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1), secondNameArgs)
        val secondName = (secondNameArgs[0] as String).intern()
        val secondValueArgs = arrayOfNulls<Any?>(1)
        decodeInto("", TextUtils.lastIndexOf("", '0', 0) + 19572, secondValueArgs)
        builder.addHeader(secondName, (secondValueArgs[0] as String).intern())

        val entries = headers.entries.iterator()
        flowCounter = (flowState + 101) % 128
        while (entries.hasNext()) {
            val entry = entries.next()
            builder.addHeader(entry.key, entry.value)
        }

        // GET gets no body. Every other method gets one, and an empty byte array stands in for a
        // null or empty body, because OkHttp rejects a null body for methods such as POST and PUT.
        var requestBody: RequestBody? = null
        if (method != HttpClient.HttpMethod.GET) {
            flowCounter = (flowState + 67) % 128
            requestBody = if (body != null && body.length != 0) {
                // toRequestBody encodes the string as UTF-8 and sets no Content-Type. A caller who
                // needs one must pass it in headers.
                body.toRequestBody()
            } else {
                ByteArray(0).toRequestBody()
            }
        }

        builder.method(method.name, requestBody)
        val request = builder.build()
        return client.newCall(request)
    }

    /**
     * The status code is returned for both success and error responses. Only the log level depends
     * on it. content stays null when the response has no body.
     */
    private fun parseResponse(response: Response, url: URL): MetricTag {
        val next = flowCounter + 73
        flowState = next % 128
        var content: String? = null
        if (next % 2 == 0) {
            response.code
            response.body
            throw NullPointerException()
        }

        val code = response.code
        val responseBody: ResponseBody? = response.body
        if (responseBody != null) {
            // string() reads the whole body into memory and closes it. A second read would fail.
            content = responseBody.string()
            flowState = (flowCounter + 65) % 128
        }

        logResponse(url, code, content)

        return MetricTag(code, content)
    }

    private fun logResponse(url: URL, code: Int, content: String?) {
        flowCounter = (flowState + 21) % 128

        // MetricTag.isValidCode chooses the log level. Note that the argument order differs: debug
        // gets code, url, content, while warn gets url, code, content, so each format string must
        // match its own order.
        if (MetricTag.isValidCode(code)) {
            val args = arrayOfNulls<Any?>(1)
            // The decoded text becomes the debug format string, which is interned before use.
            decodeBlock(View.MeasureSpec.getSize(0) + 15, "", Color.rgb(0, 0, 0) + 16777255, true,
                    96 - TextUtils.indexOf("", "", 0, 0), args)
            logger.debug((args[0] as String).intern(), code, url.toString(), content)
            flowState = (flowCounter + 19) % 128
            return
        }

        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val args = arrayOfNulls<Any?>(1)
        decodeBlock((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 50, "",
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 78, true,
                96 - TextUtils.indexOf("", "", 0), args)
        logger.warn((args[0] as String).intern(), url.toString(), code, content)
        val next = flowCounter + 37
        flowState = next % 128
        if (next % 2 == 0) {
            val ignored = 51 / 0
        }
    }

    @Throws(StringDecodeException::class)
    override fun send(url: String, body: String?, method: HttpClient.HttpMethod, headers: Map<String, String>): MetricTag {
        val args = arrayOfNulls<Any?>(1)
        // The method name and URL are logged before any network work, so a failed request still
        // leaves this line.
        decodeInto("", ExpandableListView.getPackedPositionGroup(0L) + 17011, args)
        logger.debug((args[0] as String).intern(), method.name, url)

        val result: MetricTag
        try {
            // A malformed URL throws here and is caught below like a network failure.
            val requestUrl = URL(url)
            result = parseResponse(buildRequest(method, requestUrl, body, headers).execute(), requestUrl)
        } catch (ex: Exception) {
            // Only Exception subclasses are wrapped, with the original message and cause kept.
            // Errors pass through unchanged.
            throw StringDecodeException(ex.message, ex)
        }
        val next = flowCounter + 71
        flowState = next % 128
        if (next % 2 == 0) {
            val ignored = 40 / 0
        }
        return result
    }
}
