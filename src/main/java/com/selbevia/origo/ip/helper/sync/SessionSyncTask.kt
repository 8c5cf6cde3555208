/*
 * Sends a key update under the dispatcher's mutex, counting attempts up to 864,000, then logs the
 * count and dispatches a follow-up action after the lock is released. Next it reads a two-slot
 * holder (a long[] time and an int[] value) from a static field reached by reflection, rebuilds or
 * reloads it, sets its time to the current value plus 4993 and writes it back. On the first run
 * for a dispatcher it also posts that dispatcher's periodic runnable after its sync interval. The
 * companion helpers buildString and decodeInto produce the text passed to the client and the
 * logger.
 */
package com.selbevia.origo.ip.helper.sync

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Handler
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.ReflectionHelper
import com.guard.runtime.IndexHolder
import com.guard.runtime.cache.MethodTable
import com.guard.runtime.cache.ReflectHelper
import com.selbevia.origo.ip.helper.ChannelHelper
import com.selbevia.origo.network.keystore.KeyUpdateRecord
import androidx.camera.core.impl.b_2
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import org.slf4j.Logger

/**
 * Sends a key update while holding the dispatcher's lock, counts the attempt,
 * refreshes the reflectively stored timestamp and starts the periodic runnable once.
 */
internal class SessionSyncTask(
    private var helper: ActionDispatcher,
    private var request: KeyUpdateRecord
) {

    /**
     * Companion members compile to static fields and methods, so these counters and tables are
     * shared by every instance and by every call to the helpers below.
     */
    companion object {
        @JvmField
        var stepIndex = 0
        @JvmField
        var stepBase = 1
        @JvmField
        val byteTable: ByteArray? = byteArrayOf()
        @JvmField
        val charTable: CharArray? = charArrayOf()
        @JvmField
        var phaseIndex = 0
        @JvmField
        var phaseBase = 1

        /** Builds a Latin-1 string by accumulating offsets from the byte table. */
        @JvmStatic
        fun buildString(base: Int, start: Short, count: Byte): String {
            // size and last both come from count: count 0 gives size 1 and last 0, and count -2
            // gives size 7 and last 6, so the loop fills indices 0 through last exactly.
            val size = 1 - count * 3
            var current = 104 - base
            val out = ByteArray(size)
            var index = 3 - start * 4
            val last = 0 - count * 3
            val table = byteTable
            var offset = 0
            // A null table only shifts the first byte by the start index.
            if (table == null) {
                current += index
            }
            // Each pass stores the running value and then adds the next table entry, so every byte
            // after the first is the previous byte plus one table entry, starting from 104 - base;
            // with count 0 the loop stops after one byte without reading the table.
            while (true) {
                out[offset] = current.toByte()
                index += 1
                if (offset == last)
                    break
                offset += 1
                current += table!![index]
            }
            // ISO-8859-1 maps each byte to the char with the same code, so negative bytes become
            // chars in the range 128 to 255.
            return String(out, Charsets.ISO_8859_1)
        }

        /** Decodes a string from the char table into out[0]. */
        @JvmStatic
        fun decodeInto(reverse: Boolean, flagsText: String, params: IntArray, out: Array<Any?>) {
            val flags = flagsText.toByteArray(charset(""))
            var tmp: Any?
            val cursor = IndexHolder()
            // params must hold at least four entries, read in order as the start offset into the
            // char table, the output length, a per-char subtraction and a rotation count.
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var chars = charTable
            // When a char table is present, each of its chars is first replaced by the result of a
            // one-argument method fetched by reflection, and all later steps work on this mapped
            // copy.
            if (chars != null) {
                val size = chars.size
                val mapped = CharArray(size)
                var k = 0
                while (k < size) {
                    val ch = chars[k]
                    val value: Char
                    try {
                        // The method comes from lookup by id and, only when that returns null,
                        // from load with a name built by buildString; any failure is rethrown as
                        // its cause, so the exception wrapped by a reflective invoke surfaces
                        // directly.
                        tmp = ReflectHelper.lookup(-32255198)
                        if (tmp == null) {
                            tmp = ReflectHelper.load(
                                798 - TextUtils.getTrimmedLength(""),
                                View.getDefaultSize(0, 0) + 26,
                                (ExpandableListView.getPackedPositionChild(0L) + 52040).toChar(),
                                -926192898,
                                buildString(3, 0.toShort(), 0.toByte()),
                                arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        value = (tmp as Method).invoke(null, ch.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[k] = value
                    k++
                    stepIndex = (stepBase + 91) % 128
                }
                chars = mapped
            }
            var result = CharArray(length)
            // Only the slice chars[offset, offset + length) is kept, and an offset or length
            // outside the table makes arraycopy throw.
            System.arraycopy(chars!!, offset, result, 0, length)
            // Each position is decoded by one of two two-argument methods, chosen by whether its
            // flag byte is 1, and each call also gets the previously decoded char (char 0 for the
            // first), so every output char depends on the one before it.
            if (flags != null) {
                val decoded = CharArray(length)
                cursor.index = 0
                var previous = 0.toChar()
                // The loop exits only when cursor.index reaches length, and the only step that
                // changes cursor.index is the reflective call at the end of each pass, so that
                // call is what moves decoding forward.
                while (true) {
                    val pos = cursor.index
                    if (pos >= length) {
                        result = decoded
                        break
                    }
                    if (flags[pos] == 1.toByte()) {
                        val ch = result[pos]
                        val value: Char
                        try {
                            tmp = ReflectHelper.lookup(1030998105)
                            if (tmp == null) {
                                tmp = ReflectHelper.load(
                                    596 - View.combineMeasuredStates(0, 0),
                                    17 - TextUtils.indexOf("", '0'),
                                    (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                                    195785093,
                                    buildString(5, 0.toShort(), 0.toByte()),
                                    arrayOf<Class<*>>(Int::class.java, Int::class.java)
                                )
                            }
                            value = (tmp as Method).invoke(null, ch.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[pos] = value
                    } else {
                        val ch = result[pos]
                        val value: Char
                        try {
                            tmp = ReflectHelper.lookup(-1809886381)
                            if (tmp == null) {
                                tmp = ReflectHelper.load(
                                    Color.rgb(0, 0, 0) + 16778662,
                                    TextUtils.lastIndexOf("", '0') + 34,
                                    ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 2755).toChar(),
                                    -1563956593,
                                    "",
                                    arrayOf<Class<*>>(Int::class.java, Int::class.java)
                                )
                            }
                            value = (tmp as Method).invoke(null, ch.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[pos] = value
                    }
                    // cursor.index has not advanced yet, so previous is the char just written.
                    previous = decoded[cursor.index]
                    try {
                        tmp = ReflectHelper.lookup(1057215793)
                        if (tmp == null) {
                            val first = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 1282
                            val cpuTime = Process.getElapsedCpuTime()
                            val second = 21 - cpuTime.compareTo(0L)
                            val key = ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 46423).toChar()
                            tmp = ReflectHelper.load(
                                first,
                                second,
                                key,
                                165375213,
                                buildString(0, 0.toShort(), 0.toByte()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (tmp as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // This rotates left by rotation: for length 5 and rotation 2, copy[0..1] moves to the
            // end and copy[2..4] moves to the front, so ABCDE becomes CDEAB; rotation must not
            // exceed length.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - rotation, rotation)
                System.arraycopy(copy, rotation, result, 0, length - rotation)
            }
            if (reverse) {
                stepBase = (stepIndex + 13) % 128
                val reversed = CharArray(length)
                var pos = 0
                while (true) {
                    cursor.index = pos
                    pos = cursor.index
                    if (pos >= length) {
                        break
                    }
                    val step = stepBase + 115
                    stepIndex = step % 128
                    if (step % 2 != 0) {
                        reversed[pos] = result[(length ushr pos) / 0]
                        continue
                    }
                    // Position pos takes result[length - pos - 1], so for length 3 positions 0, 1
                    // and 2 read from 2, 1 and 0.
                    reversed[pos] = result[length - pos - 1]
                    pos++
                }
                stepIndex = (stepBase + 101) % 128
                result = reversed
            }
            if (shift > 0) {
                var pos = 0
                while (true) {
                    cursor.index = pos
                    pos = cursor.index
                    if (pos >= length) {
                        break
                    }
                    // Subtracts params[2] from every char code, so with shift 3 a char with code
                    // 70 becomes code 67.
                    result[pos] = (result[pos] - params[2]).toChar()
                    pos++
                }
            }
            // The decoded text is returned through out[0], matching callers that pass a
            // one-element array and read slot 0.
            out[0] = String(result)
            return
        }
    }

    /**
     * Must run in a coroutine, because lock() suspends until the dispatcher's mutex is free; that
     * mutex keeps the attempt check and the increment of concurrent runs from interleaving.
     */
    suspend fun runSuspend(scope: CoroutineScope) {
        val lock: Mutex = ActionDispatcher.lockOf(helper)
        lock.lock()
        try {
            // Below 864,000 attempts, the update is sent for the request's record id together with
            // the record and a decoded string; at or above that count, no update is sent.
            if (ActionDispatcher.attemptCountOf(helper) < 864_000) {
                ActionDispatcher.sdsClientOf(helper).sendKeyUpdate(request.recordId(), request,
                        (arrayOfNulls<Any>(1).let { decodeInto(0 > 1, "", intArrayOf().copyOf(0), it);it }[0] as String).intern()
                )
            } else {
                val step = phaseBase + 11
                phaseIndex = step % 128
                // The return runs inside try, so finally still unlocks, and the increment,
                // logging, holder update and scheduling below are skipped.
                ActionDispatcher.dispatch(arrayOf<Any?>(helper), -1743808077, 1743808082, System.currentTimeMillis().toInt())
                if (step % 2 == 0) return
                throw NullPointerException()
            }
            // The count goes up only after sendKeyUpdate returns; if it throws, the count is
            // unchanged, the lock is released and the exception leaves runSuspend.
            ActionDispatcher.setAttemptCount(helper, ActionDispatcher.attemptCountOf(helper) + 1)
        } finally {
            lock.unlock()
        }
        // The count is read after the lock is released, so the logged value can include increments
        // from other runs that took the lock in between.
        val logger: Logger = ActionDispatcher.loggerOf(helper)
        val count = ActionDispatcher.attemptCountOf(helper)
        logger.info(
            StringBuilder(0 xor 34)
                .append(arrayOfNulls<Any>(1).let { decodeInto(0 > 1, "", intArrayOf().copyOf(0), it);it }[0].let { it as String }.intern())
                .append(count)
                .toString()
        )
        ActionDispatcher.dispatch(arrayOf<Any?>(helper), -1573049278, 1573049287, System.currentTimeMillis().toInt())

        // The stored holder keeps a timestamp (long[]) and a scrambled value (int[]).
        var timeField = ReflectHelper.lookup(86474412)
        // The field is resolved by id through lookup, or through load with a name decoded from the
        // dispatcher's field-name table; the same id and fallback are used again below for the
        // write.
        val nameTable = ActionDispatcher.fieldNameTable
        if (timeField == null) {
            val first = TextUtils.lastIndexOf("", '0') + 962
            val second = 18 - ImageFormat.getBitsPerPixel(0)
            val key = ((Process.getThreadPriority(0) + 20) shr 6).toChar()
            val name = arrayOfNulls<Any>(1)
            ActionDispatcher.decodeFieldName(0.toByte(), 0.toByte(), nameTable.size.toByte(), name)
            timeField = ReflectHelper.load(first, second, key, 872400752, name[0] as String, null)
        }
        // A null field value skips the comparison and leads to the reload branch below.
        val stored = (timeField as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var holder: Array<Any?>? = null
        if (stored != null) {
            ActionDispatcher.flowBase = (ActionDispatcher.flowIndex + 29) % 128
            val saved = (stored[0] as LongArray)[0]
            // longValue is the result of calling the first entry of MethodTable.methods with no
            // arguments; a holder is rebuilt from the stored time only when that stored time is
            // ahead of it.
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (saved > longValue) {
                val created = arrayOfNulls<Any>(2)
                val times = LongArray(1)
                created[0] = times
                created[1] = IntArray(1)
                times[0] = (stored[0] as LongArray)[0]
                val now = System.currentTimeMillis().toInt()
                val inverted = now.inv()
                // The int slot gets a fresh value: the current millis are combined through b_2.B
                // and then passed through xorshift steps of left 13, right 17 and left 5.
                val mixed = b_2.B(
                    (now or 0xd115d18b.toInt()).inv(),
                    113,
                    ((inverted or 0xf15ddb9b.toInt()).inv() or (0x10004189 or (0xcfb7b466.toInt() or now).inv())) * -113 +
                        (((0xd115d18b.toInt() or inverted).inv() or 0x30484b99) * 226 + 1508547152),
                    1654333965
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (created[1] as IntArray)[0] = folded xor (folded shl 5)
                holder = created
            }
        }
        // This branch runs when there was no stored holder or its time was not ahead of longValue;
        // a new holder comes from a static one-int method on a class whose name and method name
        // are decoded at run time, and its first long becomes longValue.
        if (holder == null) {
            ActionDispatcher.flowIndex = (ActionDispatcher.flowBase + 113) % 128
            ActionDispatcher.flowBase = (ActionDispatcher.flowIndex + 17) % 128
            val loaded: Array<Any?> = try {
                val args = arrayOf<Any?>(1654333965)
                val nameLength = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 40
                val key = (KeyEvent.keyCodeFromString("") + 19297).toChar()
                val start = TextUtils.getOffsetAfter("", 0)
                val className = arrayOfNulls<Any>(1)
                ActionDispatcher.decodeChars(key, nameLength, start, className)
                val type = Class.forName((className[0] as String).intern())
                val table = ActionDispatcher.methodNameTable
                val methodName = arrayOfNulls<Any>(1)
                ActionDispatcher.decodeMethodName(table[88], table[89], table[5], methodName)
                type.getMethod(methodName[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            holder = loaded
            longValue = (loaded[0] as LongArray)[0]
        }
        // On both paths the holder's time becomes longValue + 4993, so a current value of 10000
        // stores 14993; on the rebuild path this overwrites the copied stored time.
        val time = longValue + 4993L
        (holder!![0] as LongArray)[0] = time
        // The holder is written back to the same static field, replacing the array read earlier,
        // so the next run compares against the new time.
        var fieldRef = ReflectHelper.lookup(86474412)
        if (fieldRef == null) {
            val first = (ViewConfiguration.getWindowTouchSlop() shr 8) + 961
            val second = SystemClock.elapsedRealtime().compareTo(0L) + 18
            val key = (SystemClock.currentThreadTimeMillis().compareTo(-1L) - 1).toChar()
            val name = arrayOfNulls<Any>(1)
            ActionDispatcher.decodeFieldName(0.toByte(), 0.toByte(), nameTable.size.toByte(), name)
            fieldRef = ReflectHelper.load(first, second, key, 872400752, name[0] as String, null)
        }
        (fieldRef as Field).set(null, holder)

        // scheduled is set before posting, so each dispatcher posts its periodic runnable once,
        // with syncInterval() as the delay, and later runs skip this block.
        if (!helper.scheduled) {
            helper.scheduled = true
            val handler: Handler = helper.handler
            val runnable = helper.periodicRunnable()
            val settings: ChannelHelper = helper.channelHelper
            handler.postDelayed(runnable, settings.syncInterval())
            // syncInterval() is called again for the log line, which joins a decoded prefix, the
            // interval and a decoded suffix.
            val interval = settings.syncInterval()
            val builder = StringBuilder(0 xor 46)
            val length = 23 - (KeyEvent.getMaxKeyCode() shr 16)
            val key = (42374 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
            val start = 216 - View.resolveSizeAndState(0, 0, 0)
            val text = arrayOfNulls<Any>(1)
            ActionDispatcher.decodeChars(key, length, start, text)
            val prefixed = builder.append((text[0] as String).intern()).append(interval)
            val suffixLength = 1 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
            val suffix = arrayOfNulls<Any>(1)
            ActionDispatcher.decodeString("", suffixLength, suffix)
            helper.logger.info(ReflectionHelper.appendAndBuild(prefixed, suffix[0] as String))
            ActionDispatcher.flowBase = (ActionDispatcher.flowIndex + 33) % 128
        }
        val step = ActionDispatcher.flowIndex + 17
        ActionDispatcher.flowBase = step % 128
        if (step % 2 == 0) {
            val quotient = 19 / 0
        }
    }
}
