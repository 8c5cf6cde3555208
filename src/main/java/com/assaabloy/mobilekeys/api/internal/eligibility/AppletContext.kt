/*
 * Moves up to three string entries from one SharedPreferences file into a second one built by
 * SharedPreferencesFactory, and reports the outcome as a CredentialResult. getMigrationState calls
 * migratePreferences. That method opens the source file through getPreferences and asks
 * needsMigration whether any checked key is present. It then stages each move with moveEntry and
 * commits both editors. Every key, file name and log message is rebuilt at run time by
 * decodeString, decodeKeyName or decodeName, using companion tables and methods fetched from
 * ReflectionCache and invoked reflectively. The companion init must fill those tables and the
 * logger before any of this runs.
 */
package com.assaabloy.mobilekeys.api.internal.eligibility

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.ReflectionHelper
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.internal.session.CredentialSource
import com.assaabloy.mobilekeys.api.internal.session.CredentialSource.CredentialResult
import com.assaabloy.mobilekeys.api.internal.statistics.EventLogger
import com.assaabloy.mobilekeys.api.internal.statistics.StatisticsEvent2
import com.assaabloy.mobilekeys.api.internal.statistics.StatisticsEvent2.StatisticsEventType
import com.lorrivel.state.CharCursor
import com.lorrivel.state.CharDecodeState
import java.io.IOException
import java.lang.reflect.Method
import java.security.GeneralSecurityException

/**
 * Implements CredentialSource. getMigrationState returns the outcome of a migration attempt, and a
 * new attempt is made on each call. The Context opens both preference files. The EventLogger
 * receives a MIGRATION_FAILURE event when migration fails with a security or I/O error.
 */
internal class AppletContext(
    private val context: Context,
    private val statisticsCollector: EventLogger
) :
    CredentialSource {
    /**
     * commit() writes synchronously, so both files are on disk before MIGRATED is returned; the
     * annotation silences the lint warning that prefers apply().
     */
    @SuppressLint("ApplySharedPref")
    private fun migratePreferences(): CredentialResult {
        // flowStep and flowState only feed later parity checks and stay in 0..127 because of the
        // modulo; for example, flowState 39 gives (39 + 87) % 128 = 126.
        flowStep = (flowState + 87) % 128
        // The source file is the one the entries are read from and removed from.
        val preferences = getPreferences(context)
        // When needsMigration returns false, nothing is opened or edited and the method falls
        // through to NOT_MIGRATED.
        if (needsMigration(preferences)) {
            try {
                // Opens the destination file; dispatchCreateSharedPreferences ignores its three
                // Int arguments, so only the Context in the array matters.
                val appPreferences = (dispatchCreateSharedPreferences(arrayOf<Any?>(context), 1747023951, -1747023951,
                    System.currentTimeMillis().toInt()) as SharedPreferences).edit()
                // This editor on the source file is used only for removals, while appPreferences
                // receives the copied values.
                val defaultPreferences = preferences.edit()
                val out = arrayOfNulls<Any>(1)
                // The first key is rebuilt by decodeString, while the other two come from
                // decodeKeyName; each result arrives through the single-element out array.
                decodeString(18 - View.resolveSize(0, 0), (View.MeasureSpec.getMode(0) + 6).toByte(), "", out)
                val firstKey = (out[0] as String).intern()
                // Argument order is key, source preferences, editor that removes, editor that
                // receives.
                moveEntry(firstKey, preferences, defaultPreferences, appPreferences)
                val out1 = arrayOfNulls<Any>(1)
                decodeKeyName(ExpandableListView.getPackedPositionChild(0L) + 128, null, null, "", out1)
                moveEntry((out1[0] as String).intern(), preferences, defaultPreferences, appPreferences)
                val out2 = arrayOfNulls<Any>(1)
                decodeKeyName(127 - (ViewConfiguration.getFadingEdgeLength() shr 16), null, null, "", out2)
                moveEntry((out2[0] as String).intern(), preferences, defaultPreferences, appPreferences)
                // The destination is committed first, so a copied value is written before its
                // removal from the source; if the second commit does not happen, the entry exists
                // in both files rather than in neither.
                appPreferences.commit()
                defaultPreferences.commit()
                // MIGRATED means the three moves were staged and both commits ran; moveEntry skips
                // a key with no value without any signal.
                return CredentialResult.MIGRATED
            } catch (e: Exception) {
                // If anything throws before the commits, neither editor is written and the source
                // file keeps every entry. Only GeneralSecurityException and IOException are logged
                // and reported. Any other Exception is caught here too and leads to NOT_MIGRATED
                // without a log line.
                if (e is GeneralSecurityException || e is IOException) {
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    // The sign of the packed position is -1, 0 or 1, so length is 42..44;
                    // getPackedPositionForGroup(0) is 0, which gives 43.
                    val length = 43 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
                    val shift = (17 - TextUtils.getOffsetAfter("", 0)).toByte()
                    val out = arrayOfNulls<Any>(1)
                    decodeString(length, shift, "", out)
                    // The decoded message is logged together with the exception.
                    logger.error((out[0] as String).intern(), e)
                    val uptimeMillis = SystemClock.uptimeMillis()
                    // The sign of the uptime is subtracted from 128, so the offset is 127..129;
                    // uptime is positive once the device has booted, which gives 127.
                    val offset = 128 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                    val out1 = arrayOfNulls<Any>(1)
                    decodeKeyName(offset, null, null, "", out1)
                    // This value is read from the source file to go with the statistics event and
                    // may be null when the key is absent.
                    val value = preferences.getString((out1[0] as String).intern(), null)
                    // The failure is recorded with the exception and that value, so the event can
                    // be told apart from a migration that never started.
                    statisticsCollector.logEvent(
                        StatisticsEvent2(e, StatisticsEventType.MIGRATION_FAILURE, value)
                    )
                }
            }
        }
        val result = CredentialResult.NOT_MIGRATED
        val step = flowState + 75
        flowStep = step % 128
        if ((if (step % 2 != 0) 86 else 13) != 13) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * Each call runs a full migration attempt. Once needsMigration finds none of its keys in the
     * source file, later calls return NOT_MIGRATED without touching either file.
     */
    override fun getMigrationState(): CredentialResult {
        val step = flowState + 27
        flowStep = step % 128
        val parity = step % 2
        // The parity is taken before migratePreferences runs, because that call changes flowStep
        // and flowState again.
        val result = migratePreferences()
        if (parity != 0) {
            val trap = 20 / 0
        }
        return result
    }

    /**
     * All state lives in the companion, so tables, counters and the logger are shared by every
     * AppletContext instance and every caller.
     */
    companion object {
        /**
         * decodeName reads this table, which initKeyBytes fills. With a count of 0, decodeName
         * never reads this table.
         */
        private var keyBytes: ByteArray? = null
        private var keyOffset = 0
        /**
         * decodeString maps each char of this table through a reflected method, then indexes it as
         * rows of width key.
         */
        private var stringTable: CharArray? = null
        /**
         * decodeString maps this char through the same reflected method, and the result becomes
         * key, the row width of the table.
         */
        private var stringKey = '\u0000'
        /**
         * decodeKeyName maps this table char by char before using it as a lookup table.
         */
        private var secondaryCharTable: CharArray? = null
        /**
         * When set, decodeKeyName decodes from the text chars; it is checked only after
         * forwardEnabled.
         */
        private var reverseEnabled = false
        /**
         * When set, decodeKeyName decodes from the encoded bytes and returns before the reverse or
         * codes branches are tried.
         */
        private var forwardEnabled = false
        /**
         * decodeKeyName passes this value to a reflected method; the int that comes back is
         * subtracted from every output char.
         */
        private var seedValue = 0
        /**
         * decodeStep and decodeState advance inside the decoders and, like the flow counters, stay
         * in 0..127.
         */
        private var decodeStep = 0
        private var decodeState = 0
        private var flowStep = 0
        private var flowState = 0

        /**
         * This logger is assigned once in init and is used by the error path of
         * migratePreferences.
         */
        private val logger: Log4KeysLogger

        /**
         * The steps are ordered: the key bytes and char tables must exist before any decoder runs,
         * and the counters are reset to known values before the logger lookup.
         */
        init {
            initKeyBytes()
            decodeStep = 0
            decodeState = 1
            flowStep = 0
            flowState = 1
            // initCharTables sets the tables, stringKey, seedValue and both direction flags that
            // the decoders read.
            initCharTables()
            TextUtils.indexOf("", '0')
            // The logger comes from a static method obtained from ReflectionCache and invoked with
            // one Class argument.
            logger = try {
                // The only argument passed is the companion's own Class object.
                val args = arrayOf<Any?>(Companion::class.java)
                // A cached Method is used when present; only on a miss is ReflectionCache.load
                // asked for one.
                val cached = ReflectionCache.getCached(1473855045)
                ((cached ?: ReflectionCache.load(750 - (Process.myTid() shr 22),
                    ExpandableListView.getPackedPositionGroup(0L).toChar(),
                    41 - ExpandableListView.getPackedPositionChild(0L), -1384348267, false, "",
                    arrayOf<Class<*>>(Class::class.java))) as Method).invoke(null, *args) as Log4KeysLogger
            } catch (e: Throwable) {
                // Method.invoke wraps any thrown exception in InvocationTargetException, so the
                // cause is rethrown to surface the original failure; a Throwable without a cause
                // is rethrown as is.
                throw e.cause ?: e
            }
            // After init, with flowStep at 0, flowState becomes 39.
            flowState = (flowStep + 39) % 128
        }

        /**
         * Opens the source preferences under a name rebuilt by decodeString; the file name and the
         * open mode depend on the parity of the counter.
         */
        private fun getPreferences(context: Context): SharedPreferences {
            // The parity of flowStep + 39 picks the branch; for example, flowStep 126 gives step
            // 165, so flowState becomes 37 and the odd branch runs.
            val step = flowStep + 39
            flowState = step % 128
            val sharedPreferences: SharedPreferences
            if (step % 2 == 0) {
                val length = 7 % TextUtils.indexOf("", '2', 0, 1)
                val shift = (81 / (ViewConfiguration.getDoubleTapTimeout() ushr 52)).toByte()
                val out = arrayOfNulls<Any>(1)
                decodeString(length, shift, "", out)
                sharedPreferences = context.getSharedPreferences((out[0] as String).intern(), 1)
            } else {
                val length = TextUtils.indexOf("", '0', 0, 0) + 21
                val shift = ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 91).toByte()
                val out = arrayOfNulls<Any>(1)
                decodeString(length, shift, "", out)
                // Mode 0 is Context.MODE_PRIVATE, so only this app's uid can read the file.
                sharedPreferences = context.getSharedPreferences((out[0] as String).intern(), 0)
            }
            return sharedPreferences
        }

        /**
         * Builds the destination preferences with SharedPreferencesFactory.create from the Context
         * and two strings rebuilt by decodeKeyName. args carries the Context as its only element,
         * and the result is typed Any so the dispatcher can pass it on as is.
         */
        private fun createSharedPreferences(args: Array<Any?>): Any {
            val context = args[0] as Context
            flowState = (flowStep + 123) % 128
            val out = arrayOfNulls<Any>(1)
            decodeKeyName(126 - TextUtils.indexOf("", '0', 0), null, null, "", out)
            val name = (out[0] as String).intern()
            val out1 = arrayOfNulls<Any>(1)
            decodeKeyName(TextUtils.indexOf("", "") + 127, null, null, "", out1)
            // Both decoded strings are interned before use, like every other decoded key in this
            // file.
            val preferences = SharedPreferencesFactory.create(context, name, (out1[0] as String).intern())
            val step = flowState + 55
            flowStep = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return preferences
        }

        /**
         * This typed wrapper casts the dispatcher's result and passes a timestamp that the
         * dispatcher ignores.
         */
        private fun openSharedPreferences(context: Context): SharedPreferences {
            return dispatchCreateSharedPreferences(arrayOf<Any?>(context), 1747023951, -1747023951,
                System.currentTimeMillis().toInt()) as SharedPreferences
        }

        /**
         * Returns true as soon as one of three keys has a value in the source file and false only
         * when all three lookups return null; the second key comes from decodeString and the other
         * two from decodeKeyName.
         */
        private fun needsMigration(defaultPreferences: SharedPreferences): Boolean {
            flowStep = (flowState + 97) % 128
            val complexToFloat = TypedValue.complexToFloat(0)
            // complexToFloat(0) is 0.0, so the offset is 0 + 127 = 127; a positive or negative
            // value would give 128 or 126.
            val offset = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 127
            val out = arrayOfNulls<Any>(1)
            decodeKeyName(offset, null, null, "", out)
            // A non-null first key skips the other checks and returns true.
            if (defaultPreferences.getString((out[0] as String).intern(), null) == null) {
                val length = View.resolveSizeAndState(0, 0, 0) + 18
                val elapsedCpuTime = Process.getElapsedCpuTime()
                val shift = ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 5).toByte()
                val out1 = arrayOfNulls<Any>(1)
                decodeString(length, shift, "", out1)
                // A value under the second key also means migration is needed.
                if (defaultPreferences.getString((out1[0] as String).intern(), null) != null) {
                    flowStep = (flowState + 17) % 128
                } else {
                    flowStep = (flowState + 49) % 128
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    // convertQuartSecToDecDegrees(0) is 0.0, so this offset is likewise 127.
                    val offset1 = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 127
                    val out2 = arrayOfNulls<Any>(1)
                    decodeKeyName(offset1, null, null, "", out2)
                    // This is the only path that returns false.
                    if (defaultPreferences.getString((out2[0] as String).intern(), null) == null) {
                        return false
                    }
                }
            }
            return true
        }

        /**
         * Sets every decoder input except keyBytes. Both direction flags are set to true, so
         * decodeKeyName always takes its forward branch.
         */
        @JvmStatic
        fun initCharTables() {
            stringTable = charArrayOf()
            stringKey = '\u3bfd'
            secondaryCharTable = charArrayOf()
            seedValue = 1357866287
            reverseEnabled = true
            forwardEnabled = true
        }

        // Copies the entry into the second editor and removes it through the first one.
        private fun moveEntry(
            entry: String, from: SharedPreferences, to: SharedPreferences.Editor, to2: SharedPreferences.Editor) {
            val step = flowStep + 99
            flowState = step % 128
            val parity = step % 2
            // The value is read from the source preferences; edits staged earlier on its editor
            // are not visible here until they are committed.
            val value: String? = from.getString(entry, null)
            if (parity == 0) {
                val trap = 32 / 0
            }
            // A null value means the key is absent, so nothing is staged for it. Neither staged
            // change reaches disk until migratePreferences commits both editors.
            if (value != null) {
                val step1 = flowStep + 15
                flowState = step1 % 128
                if (step1 % 2 == 0) {
                    to2.putString(entry, value)
                    to.remove(entry)
                    val trap = 34 / 0
                } else {
                    to2.putString(entry, value)
                    to.remove(entry)
                }
                return
            }
            val step2 = flowState + 37
            flowStep = step2 % 128
            if (step2 % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * Builds a byte string whose first byte is 122 minus base; each later byte adds the next
         * keyBytes entry to the previous one, starting at keyBytes[4 - 4 * start]. The output
         * length is 1 - 4 * count, so a count of 0 yields exactly one byte and reads nothing from
         * keyBytes. Every caller here passes a count of 0.
         */
        private fun decodeName(start: Short, base: Byte, count: Int): String {
            val scaled = count * 4
            var value = 122 - base
            var index = 3 - start * 4
            val bytes = keyBytes
            val result = ByteArray(1 - scaled)
            val last = 0 - scaled
            val position: Int
            if (bytes == null) {
                position = 0
                value += last
            } else {
                position = 0
            }
            var pos = position
            while (true) {
                index++
                result[pos] = value.toByte()
                if (pos == last) {
                    // The deprecated String(byte[], hibyte) constructor turns each byte into a
                    // char with high byte 0, so the result has as many chars as bytes.
                    return java.lang.String(result, 0).toString()
                }
                pos++
                value += bytes!![index]
            }
        }

        /**
         * key, negatedKey and timestamp are ignored; only args reaches createSharedPreferences.
         */
        @JvmStatic
        fun dispatchCreateSharedPreferences(args: Array<Any?>, key: Int, negatedKey: Int, timestamp: Int): Any {
            return createSharedPreferences(args)
        }

        /**
         * Fills the byte table that decodeName reads; keyOffset is set here as well.
         */
        @JvmStatic
        fun initKeyBytes() {
            keyBytes = byteArrayOf()
            keyOffset = 67
        }

        /**
         * Rebuilds a string of the given length from the chars of data, two chars at a time. Each
         * char is looked up in stringTable, whose rows are key chars wide, and a final XOR pass is
         * applied. The result is written to out[0].
         */
        private fun decodeString(length: Int, shift: Byte, data: String?, out: Array<Any?>) {
            // A null data leaves chars null.
            val chars: CharArray? = if (data != null) {
                val array = data.toCharArray()
                decodeStep = (decodeState + 19) % 128
                array
            } else {
                null
            }
            val state = CharDecodeState()
            var table = stringTable
            // Each table char is mapped through the reflected int-to-char method with cache id
            // -1162191831. The mapped copy replaces the table only for this call, and stringTable
            // itself is not changed.
            if (table != null) {
                val size = table.size
                val decoded = CharArray(size)
                for (index in 0 until size) {
                    val c = table[index]
                    val charValue: Char
                    try {
                        val args = arrayOf<Any?>(c.code)
                        var method = ReflectionCache.getCached(-1162191831)
                        if (method == null) {
                            val id = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 2113
                            val mark = (17871 - Color.green(0)).toChar()
                            val size1 = View.resolveSize(0, 0) + 20
                            val zero: Byte = 0
                            method = ReflectionCache.load(id, mark, size1, 1075832825, false,
                                decodeName(zero.toShort(), (zero.toInt() or 0x32).toByte(), zero.toInt()),
                                arrayOf<Class<*>>(Int::class.java))
                        }
                        charValue = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // The original exception is rethrown, as in init.
                        throw e.cause ?: e
                    }
                    decoded[index] = charValue
                }
                decodeState = (decodeStep + 13) % 128
                table = decoded
            }
            val c = stringKey
            val keyChar: Char
            try {
                val args = arrayOf<Any?>(c.code)
                var method = ReflectionCache.getCached(-1162191831)
                if (method == null) {
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val id = 2113 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
                    val mark = (17871 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar()
                    val size = -16777196 - Color.rgb(0, 0, 0)
                    val zero: Byte = 0
                    method = ReflectionCache.load(id, mark, size, 1075832825, false,
                        decodeName(zero.toShort(), (zero.toInt() or 0x32).toByte(), zero.toInt()),
                        arrayOf<Class<*>>(Int::class.java))
                }
                // The mapped stringKey gives key, which is used below both as the row width and as
                // the modulus argument of combine.
                keyChar = (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val key = keyChar.code
            val result = CharArray(length)
            val end: Int
            // With an odd length, the last char has no partner. end stops pair processing before
            // that char, and the char is handled on its own here.
            if (length % 2 != 0) {
                val step = decodeState + 13
                decodeStep = step % 128
                if (step % 2 != 0) {
                    end = length + 107
                    result[end] = (chars!![end].code shr shift.toInt()).toChar()
                } else {
                    end = length - 1
                    result[end] = (chars!![end].code - shift).toChar()
                }
            } else {
                end = length
            }
            // Pairs are handled only when at least two chars precede end, and state.index advances
            // two chars per pass.
            if (end > 1) {
                state.index = 0
                while (true) {
                    var pos = state.index
                    if (pos >= end) {
                        break
                    }
                    decodeState = (decodeStep + 47) % 128
                    val first = chars!![pos]
                    state.first = first
                    val second = chars[pos + 1]
                    state.second = second
                    // An identical pair is not looked up in the table; the shift is subtracted
                    // from both chars instead.
                    if (first == second) {
                        result[pos] = (first.code - shift).toChar()
                        pos++
                        result[pos] = (second.code - shift).toChar()
                    } else {
                        val firstColumn: Int
                        try {
                            val args = arrayOf<Any?>(state, state, key, state, state, key, state, state, key,
                                state, state, key, state)
                            var method = ReflectionCache.getCached(-2137181895)
                            if (method == null) {
                                val id = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 1297
                                val mark = KeyEvent.keyCodeFromString("").toChar()
                                val size = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 19
                                val zero: Byte = 0
                                val name = decodeName(zero.toShort(), (zero.toInt() or 0x31).toByte(), zero.toInt())
                                val types = arrayOf<Class<*>>(Any::class.java, Any::class.java, Int::class.java,
                                    Any::class.java, Any::class.java, Int::class.java, Any::class.java,
                                    Any::class.java, Int::class.java, Any::class.java, Any::class.java,
                                    Int::class.java, Any::class.java)
                                method = ReflectionCache.load(id, mark, size, 2050525929, false, name, types)
                            }
                            // The reflected call receives state and key and returns the first
                            // char's column. The second column and both rows read below are taken
                            // from state after this call.
                            firstColumn = (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        // Same column: the first index comes from another reflected call, and the
                        // second is secondRow * key + secondColumn; for example, key 5, row 2 and
                        // column 3 give index 13.
                        if (firstColumn == secondColumn) {
                            val firstIndex: Int
                            try {
                                val args = arrayOf<Any?>(state, state, key, key, state, state, key, key, state,
                                    key, state)
                                var method = ReflectionCache.getCached(-1793695654)
                                if (method == null) {
                                    val id = 1949 - TextUtils.getOffsetBefore("", 0)
                                    val mark = (48516 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar()
                                    val size = View.resolveSizeAndState(0, 0, 0) + 20
                                    val zero: Byte = 0
                                    val name = decodeName(zero.toShort(), (zero.toInt() or 0x2c).toByte(), zero.toInt())
                                    val types = arrayOf<Class<*>>(Any::class.java, Any::class.java, Int::class.java,
                                        Int::class.java, Any::class.java, Any::class.java, Int::class.java,
                                        Int::class.java, Any::class.java, Int::class.java, Any::class.java)
                                    method = ReflectionCache.load(id, mark, size, 1874058122, false, name, types)
                                }
                                firstIndex = (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.secondRow * key + state.secondColumn
                            val at = state.index
                            result[at] = table!![firstIndex]
                            result[at + 1] = table[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Same row: both columns are replaced by
                            // ReflectionHelper.combine(column, key, 1, key), and the chars are
                            // read at row * key + newColumn.
                            if (firstRow == secondRow) {
                                decodeStep = (decodeState + 109) % 128
                                val newFirstColumn = ReflectionHelper.combine(state.firstColumn, key, 1, key)
                                state.firstColumn = newFirstColumn
                                val newSecondColumn = ReflectionHelper.combine(secondColumn, key, 1, key)
                                state.secondColumn = newSecondColumn
                                val at = state.index
                                result[at] = table!![firstRow * key + newFirstColumn]
                                result[at + 1] = table[secondRow * key + newSecondColumn]
                            } else {
                                // Different rows and columns: the columns are swapped. For
                                // example, with key 5, rows 0 and 2 and columns 1 and 4, the
                                // outputs come from index 0 * 5 + 4 = 4 and index 2 * 5 + 1 = 11.
                                val secondIndex = secondRow * key + state.firstColumn
                                val at = state.index
                                result[at] = table!![firstRow * key + secondColumn]
                                result[at + 1] = table[secondIndex]
                            }
                        }
                    }
                    state.index += 2
                }
            }
            var index = 0
            while (index < length) {
                val step = decodeState + 67
                decodeStep = step % 128
                if (step % 2 != 0) {
                    result[index] = (result[index].code xor 0x72f0).toChar()
                    index += 76
                    continue
                }
                // On the even-step path, each char is XORed with 0x359a and the index moves by
                // one.
                result[index] = (result[index].code xor 0x359a).toChar()
                index++
            }
            out[0] = String(result)
        }

        /**
         * Rebuilds a string from one of three sources: encoded bytes, text chars or codes. Each
         * source is read from back to front, and each element, shifted by offset, indexes the
         * mapped secondaryCharTable; seedKey is then subtracted from the char found there. The
         * result is written to out[0].
         */
        private fun decodeKeyName(offset: Int, codes: IntArray?, text: String?, encoded: String?, out: Array<Any?>) {
            val bytes: ByteArray? = if (encoded != null) (encoded as java.lang.String).getBytes("") else null
            val chars: CharArray? = if (text != null) {
                decodeState = (decodeStep + 39) % 128
                text.toCharArray()
            } else {
                null
            }
            val cursor = CharCursor()
            var table = secondaryCharTable
            if (table != null) {
                decodeStep = (decodeState + 63) % 128
                val size = table.size
                val decoded = CharArray(size)
                var index = 0
                while (index < size) {
                    val step = decodeStep + 3
                    decodeState = step % 128
                    if (step % 2 == 0) {
                        val c = table[index]
                        val charValue: Char
                        try {
                            val args = arrayOf<Any?>(c.code)
                            var method = ReflectionCache.getCached(260993053)
                            if (method == null) {
                                method = ReflectionCache.load(886 - TextUtils.getOffsetAfter("", 0),
                                    TextUtils.getTrimmedLength("").toChar(), View.resolveSize(0, 0) + 17,
                                    -181679155, false, "", arrayOf<Class<*>>(Int::class.java))
                            }
                            charValue = (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[index] = charValue
                        index = index shr 1
                        continue
                    }
                    // Each table char is mapped through the reflected method with cache id
                    // 260993053, and the mapped copy is used only for this call.
                    val c = table[index]
                    val charValue: Char
                    try {
                        val args = arrayOf<Any?>(c.code)
                        var method = ReflectionCache.getCached(260993053)
                        if (method == null) {
                            val elapsedCpuTime = Process.getElapsedCpuTime()
                            method = ReflectionCache.load(
                                887 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                                (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                                17 - ExpandableListView.getPackedPositionType(0L), -181679155, false, "",
                                arrayOf<Class<*>>(Int::class.java))
                        }
                        charValue = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[index] = charValue
                    index++
                }
                table = decoded
            }
            // seedKey comes from passing seedValue to a reflected int-to-int method; it is
            // subtracted from every output char.
            val seed = seedValue
            val seedKey: Int
            try {
                val args = arrayOf<Any?>(seed)
                var method = ReflectionCache.getCached(-541326406)
                if (method == null) {
                    val id = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 2055
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val mark = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
                    val complexToFloat1 = TypedValue.complexToFloat(0)
                    val size = (if (complexToFloat1 > 0.0f) 1 else if (complexToFloat1 == 0.0f) 0 else -1) + 20
                    val zero: Byte = 0
                    method = ReflectionCache.load(id, mark, size, 622442602, false,
                        decodeName(zero.toShort(), zero, zero.toInt()), arrayOf<Class<*>>(Int::class.java))
                }
                seedKey = (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Forward branch: output char i comes from bytes[size - 1 - i] + offset. For example,
            // with four bytes, output 0 reads bytes[3] and output 3 reads bytes[0].
            if (forwardEnabled) {
                val size = bytes!!.size
                cursor.length = size
                val result = CharArray(size)
                cursor.index = 0
                while (true) {
                    val index = cursor.index
                    var last = cursor.length
                    if (index >= last) {
                        out[0] = String(result)
                        return
                    }
                    last--
                    result[index] = (table!![bytes[last - index] + offset].code - seedKey).toChar()
                    // The reflected call receives the cursor and is the only step in the loop that
                    // can change cursor.index, so the loop ends only once that call has moved the
                    // index up to cursor.length.
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        var method = ReflectionCache.getCached(-1819948553)
                        if (method == null) {
                            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                            val id = 1317 - (if (currentThreadTimeMillis < -1L) -1
                                else if (currentThreadTimeMillis == -1L) 0 else 1)
                            val mark = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                            val size1 = KeyEvent.getModifierMetaStateMask().toByte() + 20
                            val zero: Byte = 0
                            method = ReflectionCache.load(id, mark, size1, 1763734055, false,
                                decodeName(zero.toShort(), (zero.toInt() or 0x34).toByte(), zero.toInt()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Reverse branch: same scheme as the forward branch, but it reads the chars of text
            // and subtracts offset instead of adding it.
            if (reverseEnabled) {
                val size = chars!!.size
                cursor.length = size
                val result = CharArray(size)
                cursor.index = 0
                while (true) {
                    val index = cursor.index
                    var last = cursor.length
                    if (index >= last) {
                        out[0] = String(result)
                        return
                    }
                    last--
                    result[index] = (table!![chars[last - index].code - offset].code - seedKey).toChar()
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        var method = ReflectionCache.getCached(-1819948553)
                        if (method == null) {
                            val id = 1316 - (ViewConfiguration.getTouchSlop() shr 8)
                            val mark = TextUtils.getTrimmedLength("").toChar()
                            val size1 = KeyEvent.normalizeMetaState(0) + 19
                            val zero: Byte = 0
                            method = ReflectionCache.load(id, mark, size1, 1763734055, false,
                                decodeName(zero.toShort(), (zero.toInt() or 0x34).toByte(), zero.toInt()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Codes branch: the ints are read from back to front, offset is subtracted from each,
            // and the index advances locally rather than through a reflected call.
            val size = codes!!.size
            cursor.length = size
            val result = CharArray(size)
            cursor.index = 0
            while (true) {
                var index = cursor.index
                var last = cursor.length
                if (index >= last) {
                    break
                }
                last--
                result[index] = (table!![codes[last - index] - offset].code - seedKey).toChar()
                index++
                cursor.index = index
                decodeStep = (decodeState + 63) % 128
            }
            // Unlike the other two branches, this one leaves its loop with break and writes the
            // result after the loop.
            out[0] = String(result)
        }
    }
}
