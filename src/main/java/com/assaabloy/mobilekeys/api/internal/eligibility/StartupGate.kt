/*
 * StartupGate is a CredentialSource whose connect call waits for a ready signal before it returns
 * a result handler. connect registers a ready listener on the DeviceInfo dispatcher, then blocks
 * on a one-shot latch for up to three seconds. A timeout or an interrupt only logs a warning.
 * After that, connect releases the dispatcher, reports startup to the EventLogger and returns a
 * TransactionResultHandler for the callback. The listener reaches markReady through the static
 * markReadyFrom, which logs the flag and opens the latch. Log text is built by decodeText from
 * grid lookups, pair rules and a final XOR, with helper methods fetched from MethodCache by id and
 * resolved on a miss.
 */
package com.assaabloy.mobilekeys.api.internal.eligibility

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.GridMath
import com.assaabloy.mobilekeys.api.MobileKeysCallback
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.MethodCache
import com.assaabloy.mobilekeys.api.internal.retry.CredentialSource
import com.assaabloy.mobilekeys.api.internal.retry.MemberLookup
import com.assaabloy.mobilekeys.api.internal.retry.TransactionResultHandler
import com.assaabloy.mobilekeys.api.internal.statistics.EventLogger
import com.textcipher.state.CharDecodeState
import java.lang.reflect.Method
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The callback goes only to the TransactionResultHandler that connect returns. The dispatcher is
 * both the source of the ready signal and the object released once waiting ends.
 */
class StartupGate(
    private val callback: MobileKeysCallback,
    private val statistics: EventLogger,
    private val dispatcher: DeviceInfo
) : CredentialSource {

    /**
     * The count is one, so the first countDown from markReady releases any waiter. Later
     * countDowns change nothing, and later awaits return at once.
     */
    private val readyLatch = CountDownLatch(1)

    // The logger is obtained through a reflectively resolved factory method.
    private val logger: Log4KeysLogger = try {
        // The class object is the only argument passed to the static method that creates the
        // logger.
        val args = arrayOf<Any?>(StartupGate::class.java)
        // A cached Method is used when present, and MethodCache.resolve is called only on a miss.
        // Either way the result is cast to Method and invoked with no receiver.
        val cached = MethodCache.getCached(1473855045)
        ((cached ?: MethodCache.resolve(
            750 - View.resolveSize(0, 0),
            (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
            41 - Process.getGidForName(""),
            -1384348267, false, "", arrayOf<Class<*>>(Class::class.java)
        )) as Method).invoke(null, *args) as Log4KeysLogger
    } catch (e: Throwable) {
        // Reflective calls wrap the target's exception, so the cause is rethrown when there is
        // one. Otherwise the exception itself is rethrown, and constructing the gate fails.
        throw e.cause ?: e
    }

    // Registers for the ready callback and waits up to three seconds for it.
    override fun connect(): MemberLookup {
        // The listener is set before waiting, so a signal that arrives during await ends the wait
        // early. The listener passes this gate to the static bridge.
        dispatcher.setReadyListener { ready -> markReadyFrom(this, ready) }
        try {
            // await returns false when three seconds pass without a countDown. connect does not
            // fail in that case: it logs and falls through to the release and report steps below.
            if (!readyLatch.await(3L, TimeUnit.SECONDS)) {
                syncCounter = (syncState + 83) % 128
                val length = 74 - View.combineMeasuredStates(0, 0)
                val offset = (41 - (ViewConfiguration.getTapTimeout() shr 16)).toByte()
                // decodeText writes its result into slot 0. The cast assumes that slot was filled.
                val decoded = arrayOfNulls<Any>(1)
                decodeText(length, offset,
                        "",
                        decoded)
                logger.warn((decoded[0] as String).intern())
                syncCounter = (syncState + 21) % 128
            }
        } catch (e: InterruptedException) {
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            val length = 60 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
            val offset = (TextUtils.getTrimmedLength("") + 123).toByte()
            val decoded = arrayOfNulls<Any>(1)
            decodeText(length, offset,
                    "",
                    decoded)
            // On interrupt the warning is the built text followed by the exception message, and
            // the stack trace is also printed.
            logger.warn((decoded[0] as String).intern() + e.message)
            e.printStackTrace()
        }
        // Release and the startup report run on all three paths: ready in time, timeout and
        // interrupt.
        dispatcher.release()
        statistics.reportStartup()

        // Each call returns a new handler wrapping the same callback.
        return TransactionResultHandler(callback)
    }

    /**
     * markReady is reached only through markReadyFrom, from the listener registered in connect. It
     * logs the ready flag before opening the latch.
     */
    private fun markReady(ready: Boolean) {
        val maxVolume = AudioTrack.getMaxVolume()
        val length = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 52
        val offset = (KeyEvent.getDeadChar(0, 0) + 124).toByte()
        val decoded = arrayOfNulls<Any>(1)
        decodeText(length, offset,
                "",
                decoded)
        logger.debug((decoded[0] as String).intern() + ready)
        // The latch is opened before the counter arithmetic that follows, so a waiting connect is
        // released even when the rest of this method throws.
        readyLatch.countDown()
        val step = syncCounter + 55
        syncState = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * This state lives in the companion, so every StartupGate instance shares it. The init block
     * sets it once, when the class loads.
     */
    companion object {
        private var nameTable: ByteArray? = null
        private var nameSeed = 0
        private var decodeCounter = 0
        private var decodeState = 0
        private var syncCounter = 0
        private var syncState = 0
        private var alphabet: CharArray? = null
        private var gridKey = '\u0000'

        /**
         * The name table is reset first, then the counters, the empty alphabet and the grid key
         * are set. decodeText relies on alphabet and gridKey.
         */
        init {
            initNameTable()
            decodeCounter = 0
            decodeState = 1
            syncCounter = 0
            syncState = 1
            alphabet = CharArray(0)
            gridKey = '\u3bfd'
        }

        /**
         * A static bridge lets the lambda in connect call the private markReady on a given gate.
         */
        @JvmStatic
        fun markReadyFrom(gate: StartupGate, ready: Boolean) {
            gate.markReady(ready)
        }

        // Builds a member name from the name table for reflective lookups.
        private fun decodeName(seed: Int, start: Short, count: Short): String {
            var value = seed + 72
            val doubled = count * 2
            val table = nameTable
            var position = start * 4 + 4
            val result = ByteArray(1 - doubled)
            val last = 0 - doubled
            var index = -1
            // With no table, the starting value becomes position minus value, and position moves
            // past the skipped entry.
            if (table == null) {
                value = -value + position++
                index = -1
            }
            while (true) {
                index++
                result[index] = value.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val delta = table!![position]
                position++
                value = -delta + value
            }
        }

        @JvmStatic
        fun initNameTable() {
            nameTable = ByteArray(0)
            nameSeed = 130
        }

        // Decodes an obfuscated string of the given length and stores it in out[0].
        private fun decodeText(length: Int, offset: Byte, text: String?, out: Array<Any?>) {
            val source: CharArray?
            if (text != null) {
                decodeState = (decodeCounter + 119) % 128
                source = text.toCharArray()
                decodeState = (decodeCounter + 15) % 128
            } else {
                source = null
            }
            val state = CharDecodeState()
            var grid: CharArray? = alphabet
            if (grid != null) {
                decodeCounter = (decodeState + 97) % 128
                val size = grid.size
                val decodedGrid = CharArray(size)
                var index = 0
                // Each grid entry goes through the method cached under id -1162191831. Both
                // branches invoke that same method. They differ only in how the resolve arguments
                // are computed on a cache miss.
                while (index < size) {
                    val step = decodeState + 21
                    decodeCounter = step % 128
                    if (step % 2 != 0) {
                        val entry = grid[index]
                        val decodedChar = try {
                            val args = arrayOf<Any?>(entry.code)
                            var method = MethodCache.getCached(-1162191831)
                            if (method == null) {
                                val resolveBase = 2113 - TextUtils.indexOf("", "")
                                val resolveKey = (TextUtils.getCapsMode("", 0, 0) + 17871).toChar()
                                val resolveSize = 20 - Color.red(0)
                                method = MethodCache.resolve(resolveBase, resolveKey, resolveSize, 1075832825, false,
                                        decodeName(0, 0, 0), arrayOf<Class<*>>(Int::class.javaPrimitiveType!!))
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decodedGrid[index] = decodedChar
                        index = index ushr 1
                        continue
                    }
                    val entry = grid[index]
                    val decodedChar = try {
                        val args = arrayOf<Any?>(entry.code)
                        var method = MethodCache.getCached(-1162191831)
                        if (method == null) {
                            val resolveBase = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 2113
                            val resolveKey = (17870 - TextUtils.indexOf("", '0', 0)).toChar()
                            val resolveSize = 20 - View.combineMeasuredStates(0, 0)
                            method = MethodCache.resolve(resolveBase, resolveKey, resolveSize, 1075832825, false,
                                    decodeName(0, 0, 0), arrayOf<Class<*>>(Int::class.javaPrimitiveType!!))
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decodedGrid[index] = decodedChar
                    index++
                }
                // The mapped copy replaces grid only inside this call. The alphabet field itself
                // is left unchanged.
                grid = decodedGrid
            }
            // The mapped gridKey code is the row length, so a cell at row r and column c sits at
            // index r * width + c.
            val width = try {
                val args = arrayOf<Any?>(gridKey.code)
                var method = MethodCache.getCached(-1162191831)
                if (method == null) {
                    val cpuTime = Process.getElapsedCpuTime()
                    val resolveBase = (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 2112
                    val resolveKey = (17871 - Gravity.getAbsoluteGravity(0, 0)).toChar()
                    val pointLength = PointF.length(0.0f, 0.0f)
                    val resolveSize = 20 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
                    method = MethodCache.resolve(resolveBase, resolveKey, resolveSize, 1075832825, false,
                            decodeName(0, 0, 0), arrayOf<Class<*>>(Int::class.javaPrimitiveType!!))
                }
                ((method as Method).invoke(null, *args) as Char).code
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The output has exactly length characters, and source must hold at least that many,
            // or indexing throws.
            val decoded = CharArray(length)
            val pairEnd: Int
            // For an odd length, the last character is handled alone by subtracting offset. For
            // example, with length 5, pairEnd is 4, decoded[4] is source[4] minus offset, and the
            // pairs are 0–1 and 2–3.
            if (length % 2 != 0) {
                decodeState = (decodeCounter + 115) % 128
                pairEnd = length - 1
                decoded[pairEnd] = (source!![pairEnd].code - offset).toChar()
            } else {
                pairEnd = length
            }
            // With pairEnd 0 the pair loop is skipped, so only the XOR pass runs.
            if (pairEnd > 1) {
                state.position = 0
                while (true) {
                    var position = state.position
                    if (position >= pairEnd) {
                        break
                    }
                    val first = source!![position]
                    state.firstChar = first
                    val second = source[position + 1]
                    state.secondChar = second
                    // Two identical characters are each shifted by offset. The local position++
                    // only picks the second slot, and state.position still advances by two at the
                    // loop end.
                    if (first == second) {
                        decoded[position] = (first.code - offset).toChar()
                        position++
                        decoded[position] = (second.code - offset).toChar()
                    } else {
                        // The state object and width are passed to a reflected method that returns
                        // an int. The row and column fields read afterwards are not assigned in
                        // this method before the call, so their values come from the reflected
                        // calls.
                        val column = try {
                            val args = arrayOf<Any?>(state, state, width, state, state, width,
                                    state, state, width, state, state, width, state)
                            var method = MethodCache.getCached(-2137181895)
                            if (method == null) {
                                val resolveBase = 1297 - Gravity.getAbsoluteGravity(0, 0)
                                val maxVolume = AudioTrack.getMaxVolume()
                                val resolveKey = (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar()
                                val pointLength = PointF.length(0.0f, 0.0f)
                                val resolveSize = (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 19
                                val name = decodeName(1, 0, 0)
                                val intType = Int::class.javaPrimitiveType!!
                                val types = arrayOf<Class<*>>(
                                        Any::class.java, Any::class.java, intType,
                                        Any::class.java, Any::class.java, intType,
                                        Any::class.java, Any::class.java, intType,
                                        Any::class.java, Any::class.java, intType,
                                        Any::class.java)
                                method = MethodCache.resolve(resolveBase, resolveKey, resolveSize, 2050525929, false, name,
                                        types)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        if (column == secondColumn) {
                            // When the returned value equals state.secondColumn, the first output
                            // cell index comes from another reflected call, and the second is
                            // computed from state below.
                            val firstIndex = try {
                                val args = arrayOf<Any?>(state, state, width, width, state, state,
                                        width, width, state, width, state)
                                var method = MethodCache.getCached(-1793695654)
                                if (method == null) {
                                    val resolveBase = Drawable.resolveOpacity(0, 0) + 1949
                                    val resolveKey = (Color.rgb(0, 0, 0) + 16825732).toChar()
                                    val resolveSize = TextUtils.indexOf("", "") + 20
                                    val name = decodeName(6, 0, 0)
                                    val intType = Int::class.javaPrimitiveType!!
                                    val types = arrayOf<Class<*>>(
                                            Any::class.java, Any::class.java, intType, intType,
                                            Any::class.java, Any::class.java, intType, intType,
                                            Any::class.java, intType, Any::class.java)
                                    method = MethodCache.resolve(resolveBase, resolveKey, resolveSize, 1874058122, false,
                                            name, types)
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.secondRow * width + state.secondColumn
                            val at = state.position
                            decoded[at] = grid!![firstIndex]
                            decoded[at + 1] = grid[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // For a shared row, both columns go through GridMath.shift with step 1
                            // and the width. The new columns are written back to state before the
                            // lookups.
                            if (firstRow == secondRow) {
                                decodeState = (decodeCounter + 83) % 128
                                val firstColumn = GridMath.shift(state.firstColumn, width, 1, width)
                                state.firstColumn = firstColumn
                                val shiftedSecondColumn = GridMath.shift(secondColumn, width, 1, width)
                                state.secondColumn = shiftedSecondColumn
                                val at = state.position
                                decoded[at] = grid!![firstRow * width + firstColumn]
                                decoded[at + 1] = grid[secondRow * width + shiftedSecondColumn]
                            } else {
                                // Otherwise each character takes the other's column and keeps its
                                // own row. With width 5, first at row 0, column 2 and second at
                                // row 1, column 4, the outputs are grid[4] and grid[7].
                                val secondIndex = secondRow * width + state.firstColumn
                                val at = state.position
                                decoded[at] = grid!![firstRow * width + secondColumn]
                                decoded[at + 1] = grid[secondIndex]
                            }
                        }
                    }
                    state.position += 2
                }
            }
            // The XOR runs last over every slot, covering the odd tail, equal pairs and grid
            // lookups alike.
            for (index in 0 until length) {
                decoded[index] = (decoded[index].code xor 0x359a).toChar()
            }
            // The result is returned through the array, and callers read slot 0 and intern it.
            out[0] = String(decoded)
        }
    }
}
