/*
 * Decides whether credentials held in a shared-preferences file need migrating and, if so, builds
 * two SecureStorage instances and passes them with the preferences to
 * CredentialMigration.saveCredentials, returning MIGRATED, FAILED or NOT_NEEDED. The preference
 * file name, the preference keys checked and the logged warning all come from the companion's
 * decode routine, which assembles strings from a character table and a key obtained through
 * methods resolved by ReflectionCache. The companion counters stateIndex and stateCounter are
 * rewritten modulo 128 by most methods, and their parity picks between branches. Every instance
 * shares this companion state.
 */
package com.assaabloy.mobilekeys.api.internal.crypto

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.internal.session.CredentialSource
import com.guard.runtime.DecodeCursor
import java.lang.reflect.Method

/**
 * CredentialSource backed by shared preferences.
 */
@Suppress("UNUSED_PARAMETER")
class PendingCallback(private val context: Context) : CredentialSource {
    /**
     * The logger comes from a static method looked up through ReflectionCache, using the cached id
     * first and falling back to resolve, then invoked with this class as its only argument.
     */
    private val logger: Log4KeysLogger = try {
        val args = arrayOf<Any?>(PendingCallback::class.java)
        val cached = ReflectionCache.lookup(1473855045)
        ((cached ?: ReflectionCache.resolve(
            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 750,
            AndroidCharacter.getMirror('0') - 48,
            (ViewConfiguration.getWindowTouchSlop() shr 8) + 42, -1384348267, false, "",
            arrayOf<Class<*>>(Class::class.java))) as Method).invoke(null, *args) as Log4KeysLogger
    } catch (e: Throwable) {
        // Reflective invocation wraps errors, so the underlying cause is rethrown when there is
        // one; otherwise the error itself propagates and construction of the instance fails.
        throw e.cause ?: e
    }

    /**
     * Creates the storage backed by the key deriver.
     */
    private fun createStateStore(): SecureStorage {
        // Wraps a SecureKeyDeriver over the context in a CryptoProvider; the counter update is a
        // side effect, for example a stateCounter of 1 sets stateIndex to 6.
        val store = CryptoProvider(SecureKeyDeriver(context))
        stateIndex = (stateCounter + 5) % 128
        return store
    }

    /**
     * Returns true when the first stored key is present and the second one is missing.
     */
    private fun isFirstRun(preferences: SharedPreferences): Boolean {
        // Looks up a decoded preference key; decode writes the key name into the single slot of
        // the array passed as its last argument.
        val firstKey = View.combineMeasuredStates(0, 0) + 127
        val firstName = arrayOfNulls<Any>(1)
        decode(firstKey, null, null, "", firstName)
        val hasFirst: Int
        // A non-null result from getString with a null default means the first key is stored.
        if (preferences.getString((firstName[0] as String).intern(), null) != null) {
            stateIndex = (stateCounter + 61) % 128
            hasFirst = 1
        } else {
            hasFirst = 0
        }
        // The xor yields 0 only when hasFirst is 1, so this block runs only when the first key was
        // found: hasFirst 1 gives 0, which is not 1; hasFirst 0 gives 1.
        if ((hasFirst xor 1) != 1) {
            val secondKey = 126 - TextUtils.lastIndexOf("", '0')
            val secondName = arrayOfNulls<Any>(1)
            decode(secondKey, null, null, "", secondName)
            // The method reports true only when the second decoded key has no stored string.
            if (preferences.getString((secondName[0] as String).intern(), null) == null) {
                stateIndex = (stateCounter + 109) % 128
                return true
            }
        }
        // Reached both when the first key is absent and when both keys are present.
        return false
    }

    /**
     * Creates the storage backed by the given preferences.
     */
    private fun createPreferencesStore(preferences: SharedPreferences): SecureStorage {
        // Builds a KeyStoreEncryptor over the same preferences and updates stateCounter from
        // stateIndex, for example stateIndex 6 gives (6 + 103) % 128 = 109.
        val store = KeyStoreEncryptor(preferences)
        stateCounter = (stateIndex + 103) % 128
        return store
    }

    /**
     * Opens the preferences through dispatchReflective, asks isFirstRun whether migration applies,
     * and runs the migration only when it does.
     */
    override fun migrateCredentials(): CredentialSource.CredentialResult {
        val preferences: SharedPreferences = dispatchReflective(
            arrayOf<Any?>(context), 513765322, -513765322, System.currentTimeMillis().toInt())
                as SharedPreferences
        if (isFirstRun(preferences)) {
            // The parity of stateCounter + 113 picks a branch; both branches build the same two
            // stores in the same order and differ only in how the key for the warning text is
            // computed.
            val i = stateCounter + 113
            stateIndex = i % 128
            if (i % 2 != 0) {
                // The CryptoProvider-backed store is created before the KeyStoreEncryptor-backed
                // one and both are passed to saveCredentials in that order, followed by the
                // preferences.
                val secureStorage = createStateStore()
                val secureStorage2 = createPreferencesStore(preferences)
                val messageKey = Process.getGidForName("") + 72
                val message = arrayOfNulls<Any>(1)
                decode(messageKey, null, null, "", message)
                logger.warn((message[0] as String).intern())
                // A true result from saveCredentials ends the call with MIGRATED; false falls
                // through to the FAILED return after the branches.
                if (CredentialMigration.saveCredentials(secureStorage, secureStorage2, preferences)) {
                    stateIndex = (stateCounter + 67) % 128
                    return CredentialSource.CredentialResult.MIGRATED
                }
            } else {
                val secureStorage3 = createStateStore()
                val secureStorage4 = createPreferencesStore(preferences)
                val messageKey = 126 - Process.getGidForName("")
                val message = arrayOfNulls<Any>(1)
                decode(messageKey, null, null, "", message)
                logger.warn((message[0] as String).intern())
                if (CredentialMigration.saveCredentials(secureStorage3, secureStorage4, preferences)) {
                    stateIndex = (stateCounter + 67) % 128
                    return CredentialSource.CredentialResult.MIGRATED
                }
            }
            // Returned when saveCredentials reports false in either branch; the warning has
            // already been logged by then.
            return CredentialSource.CredentialResult.FAILED
        }
        // Reached when isFirstRun is false, so no storage is built and nothing is logged.
        val result = CredentialSource.CredentialResult.NOT_NEEDED
        val i = stateCounter + 93
        stateIndex = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * Counters, flags and tables here belong to the class, not to an instance, so every
     * PendingCallback and every static call reads and rewrites the same values.
     */
    companion object {
        private var digit: ByteArray? = null
        private var sdkVersion = 0
        private var decodeIndex = 0
        private var methodPos = 1
        private var stateIndex = 0
        private var stateCounter = 1
        private var charTable: CharArray? = CharArray(0)
        private var keyOffset = 1357866376
        private var dataMode = true
        private var debugMode = true

        /**
         * Runs when the companion is first loaded, so digit is set before any decodeString call
         * can read it.
         */
        init {
            initKeys()
        }

        @JvmStatic
        fun dispatchReflective(args: Array<Any?>, dispatchId: Int, dispatchMask: Int, timestamp: Int): Any {
            val context = args[0] as Context
            // The parity of stateIndex + 97 selects which expression produces the decode key; the
            // decode step is the same in both branches.
            val step = stateIndex + 97
            stateCounter = step % 128
            val name: Any?
            if (step % 2 == 0) {
                val nameKey = 76 shl (ViewConfiguration.getMinimumFlingVelocity() / 35)
                val decoded = arrayOfNulls<Any>(1)
                decode(nameKey, null, null, "", decoded)
                name = decoded[0]
            } else {
                val nameKey = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 127
                val decoded = arrayOfNulls<Any>(1)
                decode(nameKey, null, null, "", decoded)
                name = decoded[0]
            }
            val sharedPreferences = context.getSharedPreferences((name as String).intern(), 0)
            return sharedPreferences
        }

        /**
         * Repeats the exact dispatchReflective call used by migrateCredentials and casts the
         * result.
         */
        private fun loadPreferences(context: Context): SharedPreferences {
            return dispatchReflective(arrayOf<Any?>(context), 513765322, -513765322,
                System.currentTimeMillis().toInt()) as SharedPreferences
        }

        /**
         * Produces count * 3 + 1 bytes, starting from seed * 52 + 70 and adding one digit entry
         * per further byte. With count 0 the loop stores one byte and returns before digit is
         * indexed, so an empty digit array is enough; seed 1 starts at 122, seed 0 at 70.
         */
        private fun decodeString(seed: Short, count: Byte, offset: Short): String {
            var index = 3 - offset * 3
            val last = count * 3
            val source = digit
            var value = seed * 52 + 70
            val bytes = ByteArray(last + 1)
            val position0 = 0
            var position = position0
            // When no digit array is present the starting value is shifted by the initial index,
            // which is 3 - offset * 3, for example 3 for offset 0.
            if (source == null) {
                value += index
            }
            while (true) {
                bytes[position] = value.toByte()
                index++
                if (position == last) {
                    // Each byte becomes one char with a zero high byte.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                position++
                value += source!![index]
            }
        }

        /**
         * Decodes an obfuscated string and stores it in out[0].
         */
        private fun decode(offset: Int, codes: IntArray?, chars: String?, bytes: String?, out: Array<Any?>) {
            // Writes the decoded string into out[0]. debugMode selects the byte path, otherwise a
            // false dataMode selects the codes path, and otherwise the chars path runs; with both
            // flags starting true, the byte path is the one taken.
            var byteData: ByteArray? = null
            if (bytes != null) {
                methodPos = (decodeIndex + 15) % 128
                byteData = bytes.toByteArray(charset(""))
            }
            var charData: CharArray? = null
            if (chars != null) {
                charData = chars.toCharArray()
                methodPos = (decodeIndex + 93) % 128
            }
            val cursor = DecodeCursor()
            var table = charTable
            // Each table char is replaced by the result of a resolved int-to-Char method; with the
            // initial empty table the loop does no work and the mapped table is also empty.
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                methodPos = (decodeIndex + 69) % 128
                for (index in 0 until length) {
                    val ch = table[index]
                    val mappedChar: Char = try {
                        val args = arrayOf<Any?>(ch.code)
                        var method = ReflectionCache.lookup(260993053)
                        if (method == null) {
                            method = ReflectionCache.resolve(View.getDefaultSize(0, 0) + 886,
                                ExpandableListView.getPackedPositionGroup(0L).toChar(), 17 - Color.alpha(0),
                                -181679155, false, "", arrayOf<Class<*>>(Integer.TYPE))
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[index] = mappedChar
                }
                table = mapped
            }
            val seed = keyOffset
            // The numeric key is the resolved method's result for keyOffset; its resolve call
            // builds a string with decodeString(1, 0, 0), which needs no digit entries.
            val key: Int = try {
                val args = arrayOf<Any?>(seed)
                var method = ReflectionCache.lookup(-541326406)
                if (method == null) {
                    val base = 2055 - View.combineMeasuredStates(0, 0)
                    val marker = ((Process.getThreadPriority(0) + 20) shr 6).toChar()
                    val span = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 20
                    val first: Byte = 1
                    val second = (first - 1).toByte()
                    method = ReflectionCache.resolve(base, marker, span, 622442602, false,
                        decodeString(first.toShort(), second, second.toShort()), arrayOf<Class<*>>(Integer.TYPE))
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Fills result from the end of data backwards: with end set to length - 1, a length of
            // 3 reads data[2], data[1], data[0] for positions 0, 1, 2; each char is the table
            // entry at the byte plus offset, minus key.
            if (debugMode) {
                val data = byteData!!
                cursor.length = data.size
                val result = CharArray(cursor.length)
                cursor.position = 0
                while (true) {
                    val position = cursor.position
                    var end = cursor.length
                    if (position >= end) {
                        // Empty input ends the loop at once and stores an empty string.
                        out[0] = String(result)
                        return
                    }
                    end--
                    result[position] = (table!![data[end - position] + offset].code - key).toChar()
                    // The resolved method advances the cursor.
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        var method = ReflectionCache.lookup(-1819948553)
                        if (method == null) {
                            val base = Color.blue(0) + 1316
                            val marker = TextUtils.getOffsetBefore("", 0).toChar()
                            val span = 19 - ExpandableListView.getPackedPositionType(0L)
                            val first: Byte = 0
                            val second = first
                            method = ReflectionCache.resolve(base, marker, span, 1763734055, false,
                                decodeString(first.toShort(), second, second.toShort()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // The codes path reverses the input the same way but subtracts offset from each code
            // and advances the cursor locally instead of through a resolved method.
            if (!dataMode) {
                val values = codes!!
                cursor.length = values.size
                val result = CharArray(cursor.length)
                cursor.position = 0
                while (true) {
                    var position = cursor.position
                    var end = cursor.length
                    if (position >= end) {
                        break
                    }
                    methodPos = (decodeIndex + 29) % 128
                    end--
                    result[position] = (table!![values[end - position] - offset].code - key).toChar()
                    position++
                    cursor.position = position
                }
                out[0] = String(result)
                return
            }
            // The chars path re-evaluates the parity of decodeIndex + 87 on every character and
            // advances the cursor through the same resolved method as the byte path.
            val text = charData!!
            cursor.length = text.size
            val result = CharArray(cursor.length)
            cursor.position = 0
            while (true) {
                val position = cursor.position
                var end = cursor.length
                if (position >= end) {
                    out[0] = String(result)
                    return
                }
                val step = decodeIndex + 87
                methodPos = step % 128
                if (step % 2 == 0) {
                    end++
                    result[position] = (table!![text[end shr position].code shl offset].code shl key).toChar()
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        var method = ReflectionCache.lookup(-1819948553)
                        if (method == null) {
                            val base = 1316 - TextUtils.indexOf("", "")
                            val marker = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                            val span = 19 - TextUtils.getOffsetBefore("", 0)
                            val first: Byte = 0
                            val second = first
                            method = ReflectionCache.resolve(base, marker, span, 1763734055, false,
                                decodeString(first.toShort(), second, second.toShort()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    // The odd branch mirrors the codes path: characters are read in reverse,
                    // offset is subtracted before the table lookup, and key is subtracted after
                    // it.
                    end--
                    result[position] = (table!![text[end - position].code - offset].code - key).toChar()
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        var method = ReflectionCache.lookup(-1819948553)
                        if (method == null) {
                            val base = 1316 - ExpandableListView.getPackedPositionGroup(0L)
                            val marker = (TextUtils.indexOf("", '0', 0) + 1).toChar()
                            val span = ImageFormat.getBitsPerPixel(0) + 20
                            val first: Byte = 0
                            val second = first
                            method = ReflectionCache.resolve(base, marker, span, 1763734055, false,
                                decodeString(first.toShort(), second, second.toShort()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
        }

        /**
         * Resets digit to an empty array and sdkVersion to 168; it is public and static, so a call
         * after class load also resets these values for every instance.
         */
        @JvmStatic
        fun initKeys() {
            digit = ByteArray(0)
            sdkVersion = 168
        }
    }
}
