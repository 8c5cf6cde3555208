/*
 * Wraps a secure element connection to open reader sessions, open SEOS applet sessions, uninstall
 * the applet and run APDU command scripts. The session and script operations first call
 * waitForConnection, which polls the shared connection under its monitor until it is not open and
 * then opens it, or throws SDK_BUSY once the timeout runs out. When the work then throws
 * IOException, the connection is closed and the error is rethrown wrapped, with a message built by
 * decodeString. The companion's init block fills the key fields and tables before resolving the
 * logger, and decodeString and decodeName read that state.
 */
package com.assaabloy.mobilekeys.api.internal.secureelement.seos

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.internal.eligibility.AppletInfo
import com.assaabloy.mobilekeys.api.internal.apdu.ApduCommandList
import com.assaabloy.mobilekeys.api.internal.apdu.ApduResponse
import com.assaabloy.mobilekeys.api.internal.util.ApiException
import com.assaabloy.mobilekeys.api.secureelement.AsynchronousUninstallParameters
import com.assaabloy.mobilekeys.api.secureelement.SecureElementConnection
import com.assaabloy.mobilekeys.api.secureelement.SecureElementConnectionException
import com.assaabloy.mobilekeys.api.session.ReaderSession
import com.assaabloy.seos.access.SeosConnection
import com.assaabloy.seos.access.SeosOfflineScriptExecutor
import com.assaabloy.seos.access.Session
import com.assaabloy.seos.access.SessionParameters
import com.assaabloy.seos.access.apdu.ApduResult
import com.assaabloy.seos.access.util.SeosConstants
import com.decoder.runtime.DecodeState

import java.io.IOException
import java.lang.reflect.Method
import java.util.Collections

/**
 * Client for the SEOS applet on a secure element.
 */
class SeosAccessClient(
    private val connection: SecureElementConnection,
    private var configuration: AppletInfo?
) {

    /**
     * With a 2000 ms timeout and a 20 ms delay, waitForConnection subtracts 20 per pass, so it
     * checks the connection at most 100 times (2000 / 20) before throwing SDK_BUSY.
     */
    private val timeoutMillis = 2000
    private val retryDelayMillis = 20
    /**
     * Built once over the same connection; openSession uses it to establish the applet session
     * after selecting the applet.
     */
    private val seosConnection = SeosConnection(connection)

    /**
     * Opens a new reader session.
     *
     * If the connection to the SE is not already open,
     * it will be opened at the beginning of this call.
     *
     * @return A non-null, ready-to-use ReaderSession.
     */
    fun openReaderSession(
        hidReaderName: ByteArray?,
        keepSessionOpen: Boolean
    ): ReaderSession {
        // openReaderSession, openSession, uninstall and executeScript all call DecodeState.verify
        // before anything else.
        DecodeState.verify()
        // Returns only once this call has opened the connection; an SDK_BUSY ApiException from it
        // is not caught here and reaches the caller unchanged.
        waitForConnection(connection, timeoutMillis, retryDelayMillis)
        try {
            // On success the connection stays open for the returned session.
            return SeosReaderSession(connection, hidReaderName, keepSessionOpen)
        } catch (e: IOException) {
            // Closing before rethrowing matters because waitForConnection only proceeds when the
            // connection is not open; a connection left open here would make every later call spin
            // until SDK_BUSY.
            connection.close()
            throw SecureElementConnectionException(
                decodeString(
                    TextUtils.getOffsetAfter("", 0).toByte(),
                    1322854228 - TextUtils.indexOf("", '0', 0, 0),
                    Color.argb(0, 0, 0, 0).toShort(),
                    AndroidCharacter.getMirror('0').code - 128010221,
                    Color.argb(0, 0, 0, 0) + 19
                ).intern(),
                e
            )
        }
    }

    /**
     * Delegates directly, without DecodeState.verify or waiting for the connection.
     */
    fun removeVault(): Boolean {
        return connection.removeVault()
    }

    /**
     * Opens a new session with the SEOS applet.
     *
     * @return A non-null, ready-to-use Session.
     */
    fun openSession(parameters: SessionParameters): Session {
        DecodeState.verify()
        waitForConnection(connection, timeoutMillis, retryDelayMillis)

        return try {
            // The applet is selected before the session is established, so establishSession talks
            // to the SEOS applet.
            connection.select(SeosConstants.seosAppletAid, false)
            val nativeSession = seosConnection.establishSession(parameters)
            // As with reader sessions, the connection is left open on success for the wrapped
            // session to use.
            ProtectedSession(connection, nativeSession)
        } catch (e: IOException) {
            connection.close()
            throw SecureElementConnectionException(
                decodeString(
                    signOf(AudioTrack.getMinVolume()).toByte(),
                    1322854203 + ExpandableListView.getPackedPositionGroup(0L),
                    signOf(TypedValue.complexToFraction(0, 0.0f, 0.0f)).toShort(),
                    ((Process.getThreadPriority(0) + 20) shr 6) - 128010173,
                    Color.red(0) + 17
                ).intern(),
                e
            )
        }
    }

    /**
     * Uninstalls the applet.
     *
     * @return The result of the applet removal.
     */
    fun uninstall(parameters: AsynchronousUninstallParameters): SecureElementConnection.UninstallResult {
        // The return inside try hands back the uninstall result directly; result only ever holds
        // the exception thrown by uninstall. No waitForConnection call is made here.
        DecodeState.verify()
        val result = try {
            return connection.uninstall(parameters)
        } catch (e: Exception) {
            e
        }
        // Any Exception, not only IOException, is logged at error level with the exception
        // attached.
        logger.error(
            decodeString(
                (Process.myPid() shr 22).toByte(),
                KeyEvent.getDeadChar(0, 0) + 1322854287,
                (ViewConfiguration.getPressedStateDuration() shr 16).toShort(),
                Gravity.getAbsoluteGravity(0, 0) - 128010158,
                signOf(ViewConfiguration.getScrollFriction()) + 5
            ).intern(),
            result
        )
        // Every failure of uninstall is reported as FAILED instead of being propagated.
        return SecureElementConnection.UninstallResult.FAILED
    }

    /**
     * Executes a sequence of commands as a script.
     */
    fun executeScript(commands: ApduCommandList): ApduResponse {
        DecodeState.verify()
        waitForConnection(connection, timeoutMillis, retryDelayMillis)
        val responses: List<ApduResult> = try {
            // dispatch ignores its arguments and returns SeosConstants.seosAppletAid, so this
            // selects the same applet as openSession.
            connection.select(
                dispatch(arrayOf<Any?>(), -741594306, 741594306, System.currentTimeMillis().toInt()) as ByteArray?,
                false
            )
            // The commands are passed as an unmodifiable view, so the executor cannot change
            // commands.commands through the list it receives.
            SeosOfflineScriptExecutor(connection).execute(
                Collections.unmodifiableList(commands.commands)
            )
        } catch (e: IOException) {
            // IOException becomes an ApiException with SECURE_ELEMENT_ERROR; the connection is
            // closed by the finally block, not here.
            throw ApiException(
                InternalErrorCode.SECURE_ELEMENT_ERROR,
                e,
                decodeString(
                    signOf(CdmaCellLocation.convertQuartSecToDecDegrees(0)).toByte(),
                    1322854257 + (ViewConfiguration.getJumpTapTimeout() shr 16),
                    ExpandableListView.getPackedPositionForGroup(0).compareTo(0L).toShort(),
                    -128010172 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                    21 - View.resolveSize(0, 0)
                ).intern()
            )
        } finally {
            // Runs on success and failure alike, so unlike reader sessions a script never leaves
            // the connection open for later calls.
            connection.close()
        }
        return ApduResponse(responses)
    }

    companion object {
        /**
         * Every key field and table entry read in decodeString is XORed with MASK as a Long and
         * then narrowed to Int, Short or Byte, so only the low bits of MASK affect each result.
         */
        private const val MASK = 0x358da1bc1436aa2eL

        /**
         * When non-null, decodeString reads its length and character entries from this table;
         * encodedShorts is read only on paths where it is null.
         */
        private var encodedBytes: ByteArray? = null

        private var keyI: Int = 0

        private var encodedShorts: ShortArray? = null

        private var keyH: Int = 0

        /**
         * Source bytes for decodeName; set by initEncodedStrings.
         */
        private var encodedStringBytes: ByteArray? = null

        private var encodedStringOffset: Int = 0

        private var keyF: Int = 0

        /**
         * Assigned in the init block, after the tables, through a reflectively resolved static
         * method that receives SeosAccessClient's class.
         */
        private val logger: Log4KeysLogger

        init {
            // These must run before any decodeString call, since decodeString reads the keys and
            // tables these calls set.
            initEncodedStrings()
            initFields()

            // ReflectionCache.get is tried first; resolve is used only when it returns null.
            logger = try {
                ((ReflectionCache.get(1473855045) ?: ReflectionCache.resolve(
                    TextUtils.indexOf("", "") + 750,
                    (-1 - TextUtils.indexOf("", '0')).toChar(),
                    41 - MotionEvent.axisFromString(""),
                    -1384348267,
                    false,
                    "",
                    arrayOf<Class<*>>(Class::class.java)
                )) as Method).invoke(null, SeosAccessClient::class.java) as Log4KeysLogger
            } catch (t: Throwable) {
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException, so the cause is rethrown to surface the original
                // error; a throw here fails class initialization.
                throw t.cause ?: t
            }
        }

        /**
         * Ignores args and always returns the SEOS applet AID.
         */
        private fun appletAid(args: Array<Any?>): Any? {
            return SeosConstants.seosAppletAid
        }

        @JvmStatic
        fun dispatch(args: Array<Any?>, id: Int, key: Int, seed: Int): Any? {
            return appletAid(args)
        }

        @JvmStatic
        fun seosAppletAid(): ByteArray? {
            return dispatch(arrayOf<Any?>(), -741594306, 741594306, System.currentTimeMillis().toInt()) as ByteArray?
        }

        /**
         * Waits until the connection is free and opens it; gives up with SDK_BUSY
         * once the timeout has elapsed.
         */
        private fun waitForConnection(
            connection: SecureElementConnection,
            timeout: Int,
            delay: Int
        ) {
            var timeout = timeout
            do {
                // The check and the open happen under the connection's monitor, so two threads
                // that both lock on it cannot both open it; return exits waitForConnection from
                // inside the lock.
                synchronized(connection) {
                    if (!connection.isConnectionOpen) {
                        connection.open()
                        return
                    }
                }
                // The sleep happens outside the lock, so another thread holding the connection can
                // close it meanwhile.
                try {
                    logger.debug(
                        decodeString(
                            (ViewConfiguration.getScrollDefaultDelay() shr 16).toByte(),
                            1322854302 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                            (signOf(ViewConfiguration.getScrollFriction()) - 1).toShort(),
                            -128010132 - signOf(PointF.length(0.0f, 0.0f)),
                            24 - signOf(AudioTrack.getMinVolume())
                        ).intern()
                    )
                    Thread.sleep(delay.toLong())
                } catch (e: InterruptedException) {
                    logger.warn(
                        decodeString(
                            TextUtils.getCapsMode("", 0, 0).toByte(),
                            1322854335 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                            KeyEvent.getDeadChar(0, 0).toShort(),
                            -128010159 - TextUtils.lastIndexOf("", '0'),
                            5 - (ViewConfiguration.getEdgeSlop() shr 16)
                        ).intern(),
                        e
                    )
                }

                // The full delay is counted even after an interrupted sleep. Example: timeout 2000
                // and delay 20 leave 1980 after the first pass and 0 after the hundredth, which
                // ends the loop.
                timeout -= delay
            } while (timeout > 0)
            // Reached only when every pass found the connection already open.
            throw ApiException(
                InternalErrorCode.SDK_BUSY,
                decodeString(
                    TextUtils.getCapsMode("", 0, 0).toByte(),
                    1322854349 + signOf(TypedValue.complexToFloat(0)),
                    signOf(AudioTrack.getMinVolume()).toShort(),
                    -128010173 + (ViewConfiguration.getTapTimeout() shr 16),
                    signOf(TypedValue.complexToFraction(0, 0.0f, 0.0f)) + 30
                ).intern()
            )
        }

        /**
         * Compares a value with zero the way the original comparisons do;
         * NaN counts as below zero.
         */
        private fun signOf(value: Float): Int {
            return if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1
        }

        private fun signOf(value: Double): Int {
            return if (value > 0.0) 1 else if (value == 0.0) 0 else -1
        }

        /**
         * Decodes an obfuscated string from the encoded tables.
         */
        private fun decodeString(
            xorKey: Byte,
            startIndex: Int,
            addend: Short,
            charSeed: Int,
            lengthSeed: Int
        ): String {
            // A new DecodeState per call keeps position, current and previous separate between
            // calls.
            val state = DecodeState()
            val sb = StringBuilder()
            val h = keyH
            // The length is first produced by a reflectively resolved static (Int, Int) method
            // from lengthSeed and keyH.
            var length: Int = try {
                val method = ReflectionCache.get(784056387) ?: ReflectionCache.resolve(
                    1279 - signOf(CdmaCellLocation.convertQuartSecToDecDegrees(0)),
                    (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 18,
                    -736199789,
                    false,
                    decodeName(0, 0, 1),
                    arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE)
                )
                (method as Method).invoke(null, lengthSeed, h) as Int
            } catch (t: Throwable) {
                throw t.cause ?: t
            }

            // A result of -1 selects the table path; useTable also adds 1 to the start position
            // below.
            val useTable = if (length == -1) 1 else 0

            if (useTable != 0) {
                // Each byte is passed through another resolved method, but the decoded copy is
                // only tested for null afterwards; the length entry below is read from
                // encodedBytes itself.
                var table = encodedBytes
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        val value = table[index]
                        decoded[index] = try {
                            val method = ReflectionCache.get(1121727340) ?: ReflectionCache.resolve(
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 2173,
                                (Process.getElapsedCpuTime().compareTo(0L) - 1).toChar(),
                                19 - TextUtils.indexOf("", ""),
                                -1199994692,
                                false,
                                decodeName(0, 0, 0),
                                arrayOf<Class<*>>(Integer.TYPE)
                            )
                            (method as Method).invoke(null, value.toInt()) as Byte
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                    }
                    table = decoded
                }

                // The entry is unmasked, keyH unmasked is added, and the sum is narrowed to Byte
                // (or Short on the encodedShorts path), so the length ends up in -128..127 or
                // -32768..32767.
                length = if (table != null) {
                    val rawBytes = encodedBytes
                    val rawKey = keyI
                    val rawIndex = try {
                        val method = ReflectionCache.get(784056387) ?: ReflectionCache.resolve(
                            TextUtils.indexOf("", "", 0, 0) + 1279,
                            ExpandableListView.getPackedPositionGroup(0L).toChar(),
                            18 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                            -736199789,
                            false,
                            decodeName(0, 0, 1),
                            arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE)
                        )
                        (method as Method).invoke(null, startIndex, rawKey) as Int
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    ((rawBytes!![rawIndex].toLong() xor MASK).toInt().toByte() +
                        (keyH.toLong() xor MASK).toInt()).toByte().toInt()
                } else {
                    ((encodedShorts!![startIndex + (keyI.toLong() xor MASK).toInt()].toLong() xor MASK)
                        .toInt().toShort() +
                        (keyH.toLong() xor MASK).toInt()).toShort().toInt()
                }
            }

            // A length of zero or less returns an empty string.
            if (length > 0) {
                // Reading starts here and moves downward through position--, so the remaining
                // length - 1 characters come from entries in reverse order.
                state.position = startIndex + length - 2 + (keyI.toLong() xor MASK).toInt() + useTable
                val f = keyF
                // The first character comes from a resolved method given the state, charSeed, keyF
                // and the builder; the state.current value it leaves is appended below.
                val appended = try {
                    val method = ReflectionCache.get(1124624070) ?: ReflectionCache.resolve(
                        View.resolveSizeAndState(0, 0, 0) + 985,
                        (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                        Color.alpha(0) + 17,
                        -1179788010,
                        false,
                        "",
                        arrayOf<Class<*>>(
                            Any::class.java,
                            Integer.TYPE,
                            Integer.TYPE,
                            Any::class.java
                        )
                    )
                    (method as Method).invoke(null, state, charSeed, f, sb)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }

                (appended as StringBuilder).append(state.current)
                state.previous = state.current

                var table = encodedBytes
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        decoded[index] = (table[index].toLong() xor MASK).toInt().toByte()
                    }
                    table = decoded
                }

                // Only records whether encodedBytes is non-null; the loop reads encodedBytes again
                // and unmasks each entry inline.
                val isDecoded = table != null

                state.count = 1
                // Each further character is the previous character's code plus the narrowed (entry
                // + addend) XORed with xorKey. Example: previous 65, unmasked entry 3, addend 0,
                // xorKey 0 gives 68. The loop runs length - 1 times, so the string has length
                // characters.
                while (state.count < length) {
                    if (isDecoded) {
                        val value = (encodedBytes!![state.position--].toLong() xor MASK).toInt().toByte()
                        state.current =
                            (state.previous.code + ((value + addend).toByte().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        val value = (encodedShorts!![state.position--].toLong() xor MASK).toInt().toShort()
                        state.current =
                            (state.previous.code + ((value + addend).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    sb.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }

            return sb.toString()
        }

        /**
         * Builds a reflection lookup name from the encoded string bytes.
         */
        private fun decodeName(offset: Short, lengthFactor: Short, start: Short): String {
            // With offset 0 the first byte read from src is at index 4, because index is
            // incremented before each read.
            var index = 3 - offset * 4
            val scaled = lengthFactor * 3
            var value = 108 - start
            val src = encodedStringBytes
            // With lengthFactor 0 the output holds one byte and last is 0, so the loop returns on
            // its first pass with the single character whose code is 108 - start, and src is never
            // indexed.
            val output = ByteArray(1 - scaled)
            val last = 0 - scaled

            var position = 0
            if (src == null) {
                // When src is null the start value is replaced by index + last.
                value = index + last
            }

            while (true) {
                output[position] = value.toByte()
                index++
                val next = position + 1
                if (position == last) {
                    // ISO-8859-1 maps each byte to one char, so negative bytes become codes 128 to
                    // 255.
                    return String(output, Charsets.ISO_8859_1)
                }
                val b = src!![index]
                position = next
                // Each later output byte is the running sum of the start value and the src bytes
                // read so far, narrowed to Byte.
                value += b
            }
        }

        @JvmStatic
        fun initEncodedStrings() {
            encodedStringBytes = byteArrayOf()
            encodedStringOffset = 15
        }

        @JvmStatic
        fun initFields() {
            keyI = -1525648661
            keyH = 339126820
            keyF = 328720941
            encodedBytes = byteArrayOf()
        }
    }
}
