/*
 * Carries APDU traffic over a TCP socket to the host and port of a Uri, acting as a SeosResource.
 * The socket and its read timeout are set at construction, and open connects it within the
 * connection timeout, so open must run before read or write. Each read returns one parsed
 * ApduCommand, or null once the peer has closed the stream, and write sends an encoded ApduResult.
 * I/O failures surface as SeosResourceException, with a message built by the companion's
 * decodeString, which maps stored characters through static helpers resolved by reflection.
 */
package com.assaabloy.mobilekeys.api.internal.network

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.assaabloy.mobilekeys.api.SeosResource
import com.assaabloy.mobilekeys.api.SeosResourceException
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.network.NetworkParameters
import com.assaabloy.seos.access.apdu.ApduCommand
import com.assaabloy.seos.access.apdu.ApduResult
import com.decoder.state.CounterState

import java.io.IOException
import java.lang.reflect.Method
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException

internal class SocketConnection(private val parameters: NetworkParameters, private val uri: Uri) :
    SeosResource {

    /**
     * soTimeout bounds every blocking read to packetTimeout milliseconds, after which read throws
     * SocketTimeoutException; a value of 0 means reads wait indefinitely.
     */
    private val socket = Socket().apply {
        soTimeout = parameters.packetTimeout()
    }

    /**
     * Every read reuses this buffer, so a single incoming packet larger than 1 MiB is split across
     * reads.
     */
    private val readBuffer = ByteArray(1024 * 1024) // 1M

    override fun open() {
        try {
            // The uri must carry a host, since !! throws NullPointerException otherwise; a Uri
            // without a port gives -1, which InetSocketAddress rejects with
            // IllegalArgumentException, passed through unchanged by the else branch.
            socket.connect(InetSocketAddress(uri.host!!, uri.port), parameters.connectionTimeout())
        } catch (e: Exception) {
            // I/O and timeout failures are wrapped in SeosResourceException with the original as
            // cause; any other exception propagates as is.
            when (e) {
                is IOException, is SocketTimeoutException -> throw SeosResourceException(
                    decodeString(
                        ((ViewConfiguration.getEdgeSlop() shr 16) + 3242).toChar(),
                        21 - (android.os.Process.myTid() shr 22),
                        KeyEvent.keyCodeFromString("")
                    ).intern(), e
                )
                else -> throw e
            }
        }
    }

    override fun close() {
        try {
            socket.close()
        } catch (e: IOException) {
            throw SeosResourceException(
                decodeString(
                    TextUtils.indexOf("", "", 0, 0).toChar(),
                    22 - ExpandableListView.getPackedPositionType(0L),
                    AndroidCharacter.getMirror('0').code + 24
                ).intern(), e
            )
        }
    }

    override fun read(): ApduCommand? {
        val bytesRead = try {
            // One read returns whatever bytes are available at that moment, up to the buffer size,
            // and that chunk is treated as one whole command.
            socket.getInputStream().read(readBuffer)
        } catch (e: Exception) {
            when (e) {
                is IOException, is SocketTimeoutException -> throw SeosResourceException(
                    decodeString(
                        ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 61079).toChar(),
                        26 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                        AndroidCharacter.getMirror('0').code - 27
                    ).intern(), e
                )
                else -> throw e
            }
        }

        // A return of -1 means end of stream; null tells the caller the peer closed the
        // connection.
        return if (bytesRead != -1)
            // Only the bytes actually read are copied out, so leftover data from earlier, longer
            // reads never reaches the parser; for example, 12 bytes read gives a 12-byte array.
            ApduCommand.parse(readBuffer.copyOfRange(0, bytesRead))
        else
            null
    }

    override fun write(result: ApduResult) {
        try {
            // The result's full byte encoding goes out in one write; an IOException becomes a
            // SeosResourceException.
            socket.getOutputStream().write(result.toBytes())
        } catch (e: IOException) {
            throw SeosResourceException(
                decodeString(
                    (KeyEvent.getModifierMetaStateMask().toByte() + 42399).toChar(),
                    Drawable.resolveOpacity(0, 0) + 25,
                    TextUtils.getOffsetAfter("", 0) + 47
                ).intern(), e
            )
        }
    }

    companion object {
        private val encodedChars = charArrayOf()
        private const val DECODE_KEY = 1422612524721473792L
        private val nameData = byteArrayOf()

        // Builds a reflective method name from nameData
        private fun decodeName(count: Short, seed: Byte, start: Int): String {
            // position starts at start + 4 and is incremented before each access, so the first
            // byte read from nameData is at start + 5.
            var position = start + 4
            val last = count * 3
            val data = nameData
            // The first output byte comes from the seed alone; each later byte subtracts the next
            // data byte from the previous value.
            var value = seed * 2 + 101
            val out = ByteArray(last + 1)
            var index = 0
            while (true) {
                out[index] = value.toByte()
                // The output holds count * 3 + 1 bytes; with count 0 the loop stores one byte and
                // returns before reading nameData.
                if (index == last) {
                    // Bytes are masked to 0..255 so negative bytes become chars in that range
                    // rather than sign-extended values.
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                position++
                val next = data[position]
                index++
                value = -next + value
            }
        }

        // Decodes a message from encodedChars using reflectively resolved helpers
        private fun decodeString(key: Char, length: Int, offset: Int): String {
            // CounterState holds the loop index so that the reflective helper below can advance
            // it.
            val state = CounterState()
            val values = LongArray(length)
            state.index = 0
            // Nothing in this loop body changes state.index directly; termination relies on the
            // helper invoked with state to advance it.
            while (state.index < length) {
                val position = state.index
                // Reads encodedChars starting at offset, so offset + length must stay within the
                // array.
                val encoded = encodedChars[offset + position]
                val charValue = try {
                    // First helper turns the stored char code into a Long, which then feeds the
                    // second helper.
                    val method = ReflectionCache.lookup(54395820) ?: ReflectionCache.resolve(
                        1734 - TextUtils.indexOf("", "", 0, 0),
                        (34814 - ImageFormat.getBitsPerPixel(0)).toChar(),
                        19 - View.resolveSizeAndState(0, 0, 0),
                        -107235204, false, decodeName(0, 0, -1),
                        arrayOf<Class<*>>(Int::class.java)
                    )
                    (method as Method).invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val decoded = try {
                    // Second helper combines that value with the position, DECODE_KEY and the key
                    // char to give the decoded value for this position.
                    val method = ReflectionCache.lookup(-1788821173) ?: ReflectionCache.resolve(
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 1131,
                        (38425 - View.combineMeasuredStates(0, 0)).toChar(),
                        19 - TextUtils.getTrimmedLength(""),
                        1875212955, false, decodeName(0, 1, -1),
                        arrayOf<Class<*>>(Long::class.java, Long::class.java, Long::class.java, Int::class.java)
                    )
                    (method as Method).invoke(null, charValue, position.toLong(), DECODE_KEY, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Decoded values are collected first and converted to chars in a second pass.
                values[position] = decoded
                try {
                    val method = ReflectionCache.lookup(1407338989) ?: ReflectionCache.resolve(
                        835 - Color.argb(0, 0, 0, 0),
                        ((ViewConfiguration.getJumpTapTimeout() shr 16) + 4650).toChar(),
                        17 - TextUtils.indexOf("", "", 0, 0),
                        -1454902723, false, "",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                // Each Long is narrowed to Int and then to Char, so only its low 16 bits reach the
                // string.
                chars[state.index] = values[state.index].toInt().toChar()
                try {
                    // The same helper as in the first loop advances state.index here, which this
                    // loop also needs in order to end.
                    val method = ReflectionCache.lookup(1407338989) ?: ReflectionCache.resolve(
                        835 - View.MeasureSpec.getMode(0),
                        ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 4650).toChar(),
                        17 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                        -1454902723, false, "",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Callers intern the returned string before using it as the exception message.
            return String(chars)
        }
    }
}
