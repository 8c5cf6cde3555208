/*
 * Opens the encrypted preferences of the shared store once and wraps the Room DAO in an
 * SdsDatabase, interleaving three passes over one reflectively resolved static table. Each pass
 * reads the table, either rebuilds it from the stored long or obtains a new one from a
 * reflectively named static method, adds a fixed offset to its long slot and writes it back to the
 * same field. The preferences are opened between the second and third pass. The companion database
 * is set only after the third pass, so any failure before then leaves it unchanged. Counters in
 * both companions are updated modulo 128 along the way.
 */
package com.selbevia.origo.analytics.data.sds.common

import android.app.Application
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.guard.runtime.reflect.MethodTable
import com.guard.runtime.reflect.ReflectionCache
import com.selbevia.origo.analytics.data.sds.roomdb.MelSdsDao
import com.selbevia.origo.analytics.data.sds.roomdb.MelSdsDatabase
import com.selbevia.origo.analytics.data.sds.roomdb.SdsDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.security.GeneralSecurityException

/**
 * Holds the [EncryptedSharedPreferences] used for SDS analytics storage.
 *
 * Preference keys are encrypted with AES-256-SIV and values with AES-256-GCM, under an
 * Android Keystore master key created with the AES-256-GCM key scheme.
 */
class EncryptedPrefsStore private constructor(
    @JvmField val prefsName: String,
    @JvmField val masterKeyAlias: String,
) {
    /**
     * Null until initialize opens the preferences. initialize checks it so that later calls keep
     * the existing instance and editor.
     */
    @JvmField
    var prefs: EncryptedSharedPreferences? = null

    /**
     * Taken from the same preferences object just before prefs is assigned, so it is only set when
     * opening succeeds.
     */
    @JvmField
    var editor: SharedPreferences.Editor? = null

    /**
     * Process-wide state shared by every EncryptedPrefsStore; initialize writes database,
     * flowState and flowCounter here.
     */
    companion object {
        /**
         * Assigned as the last data step of initialize, after the preferences are open and all
         * three table passes have finished.
         */
        @JvmField
        var database: SdsDatabase? = null

        @JvmField
        var intTable: IntArray? = null

        @JvmField
        var longSeed: Long = 0L

        @JvmField
        var intSeed: Int = 0

        @JvmField
        var charSeed: Char = '\u0000'

        @JvmField
        var byteKey: ByteArray? = null

        @JvmField
        var byteTable: ByteArray? = null

        /**
         * initialize keeps only its low six bits (tableSeed and 0x3f, so 0 to 63) as a byte
         * argument in the third pass.
         */
        @JvmField
        var tableSeed: Int = 0

        @JvmField
        var shiftSeed: Int = 0

        /**
         * flowState and flowCounter step each other through values modulo 128; starting from 0
         * they stay within 0 to 127.
         */
        @JvmField
        var flowState: Int = 0

        @JvmField
        var flowCounter: Int = 0

        /**
         * One AsyncRefresher created with the companion and shared by all callers.
         */
        @JvmField
        val refresher: AsyncRefresher = AsyncRefresher()
    }

    /**
     * Its context holds only the IO dispatcher and no Job, so coroutines launched in it run on the
     * IO pool without a common parent to cancel.
     */
    class AsyncRefresher : CoroutineScope {
        override val coroutineContext: CoroutineContext = Dispatchers.IO

        companion object {
            @JvmField
            val keyTable: ByteArray? = null

            @JvmField
            val keySeed: Int

            @JvmField
            val byteData: ByteArray

            /**
             * auxState, auxCounter, stepState and stepCounter are plain counters; initialize
             * advances stepState and stepCounter modulo 128.
             */
            @JvmField
            var auxState: Int = 0

            @JvmField
            var auxCounter: Int = 0

            @JvmField
            var stepState: Int = 0

            @JvmField
            var stepCounter: Int = 0

            @JvmField
            val chars: CharArray

            @JvmField
            val charCount: Int

            @JvmField
            val primaryFlag: Boolean

            @JvmField
            val secondaryFlag: Boolean

            @JvmField
            val extraChars: CharArray

            /**
             * Opens the encrypted preferences of the shared [EncryptedPrefsStore] if they are not
             * open yet, and creates the [SdsDatabase] for the DAO of [database].
             *
             * @throws RuntimeException if the encrypted preferences cannot be created.
             */
            @JvmStatic
            fun initialize(application: Application, database: MelSdsDatabase) {
                // All six lookups in initialize use the same id, so every read and write targets
                // one Field. Only when the cache returns null is a name decoded and resolve
                // called. Here getEdgeSlop() is far below 65536, so the shift gives 0 and i1 =
                // 961; Color.argb(0,0,0,0) is 0, so i2 = 19.
                var field1: Any? = ReflectionCache.lookup(86474412)
                if (field1 == null) {
                    val i1 = 961 - (ViewConfiguration.getEdgeSlop() shr 16)
                    val i2 = 19 - Color.argb(0, 0, 0, 0)
                    val c1 = (ViewConfiguration.getTapTimeout() shr 16).toChar()
                    val b1: Byte = 0
                    val b2: Byte = b1
                    val os = arrayOfNulls<Any?>(1)
                    decodeChainA(b1.toShort(), b2, b2.toInt(), os)
                    field1 = ReflectionCache.resolve(i1, i2, c1, 872400752, os[0] as String, null)
                }
                // A null value means no table has been stored yet, and the reflective fallback
                // below supplies one.
                val cached = (field1 as Field).get(null) as Array<Any?>?
                var longValue = 0L
                lateinit var table: Array<Any?>
                var haveTable = false
                if (cached != null) {
                    stepCounter = (stepState + 51) % 128
                    // The stored long is kept only when it is strictly greater than the value
                    // returned by MethodTable.methods[0].
                    val stored = (cached[0] as LongArray)[0]
                    longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
                    if (stored > longValue) {
                        // Fresh two-slot table: slot 0 is a LongArray holding the stored long,
                        // slot 1 an IntArray holding a scrambled int.
                        table = arrayOfNulls(2)
                        val ls = LongArray(1)
                        table[0] = ls
                        table[1] = IntArray(1)
                        ls[0] = (cached[0] as LongArray)[0]
                        // Seeded from the low 32 bits of the current time, passed through b_2.B
                        // and then through xorshift steps 13, 17 and 5. For example, i3 = 1 gives
                        // i4 = 8193, i5 = 8193 and a final value of 8193 xor 262176 = 270369.
                        val i1 = System.currentTimeMillis().toInt()
                        val i2 = i1.inv()
                        val i3 = androidx.camera.core.impl.b_2.B(
                            (0xb5316a0a.toInt() or i2).inv() or 0xeb9c1be7.toInt(), 68,
                            (0xebde9ff7.toInt() or i2).inv() * -68
                                + (((i1 or 0x4ace95f5).inv() or ((0xffbd7bef.toInt() or i2).inv() or 0xa1100a02.toInt())) * -68 - 354731175),
                            -1066458417
                        )
                        val i4 = i3 xor (i3 shl 13)
                        val i5 = i4 xor (i4 ushr 17)
                        (table[1] as IntArray)[0] = i5 xor (i5 shl 5)
                        haveTable = true
                    }
                }
                // Fallback when the field is empty or the stored long is not greater. A decoded
                // class and method name are resolved, and a static method taking one int is
                // invoked with the same constant used as the last argument of B above.
                if (!haveTable) {
                    stepCounter = (stepState + 21) % 128
                    try {
                        val args = arrayOf<Any?>(-1066458417)
                        val keys = keyTable!!
                        val b1 = (-keys[28]).toByte()
                        val b2 = keys[109]
                        val os3 = arrayOfNulls<Any?>(1)
                        decodeChainB(b1.toShort(), b2.toShort(), (b2.toInt() or 0x6c).toShort().toInt(), os3)
                        val c1 = Class.forName(os3[0] as String)
                        val b3 = keys[5]
                        val b4 = keySeed.toByte()
                        val os4 = arrayOfNulls<Any?>(1)
                        decodeChainB(b3.toShort(), b4.toShort(), 84, os4)
                        table = c1.getMethod(os4[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                    } catch (e1: Throwable) {
                        val cause = e1.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e1
                    }
                    // On this path the long comes from the returned table. On the cached path it
                    // is the MethodTable result, not the stored copy.
                    longValue = (table[0] as LongArray)[0]
                    stepCounter = (stepState + 87) % 128
                }
                // Slot 0 is overwritten with the compared value plus 4934, replacing the copied
                // stored long. For example, 1000 becomes 5934.
                val adjusted = longValue + 4934L
                (table[0] as LongArray)[0] = adjusted
                // Resolves to the same arguments as the first lookup: View.resolveSize(0, 0) is 0,
                // giving 961, and Color.rgb(0,0,0) is -16777216, giving 19.
                var field2: Any? = ReflectionCache.lookup(86474412)
                if (field2 == null) {
                    val i1 = View.resolveSize(0, 0) + 961
                    val i2 = Color.rgb(0, 0, 0) + 16777235
                    val c1 = KeyEvent.normalizeMetaState(0).toChar()
                    val b1: Byte = 0
                    val b2: Byte = b1
                    val os2 = arrayOfNulls<Any?>(1)
                    decodeChainA(b1.toShort(), b2, b2.toInt(), os2)
                    field2 = ReflectionCache.resolve(i1, i2, c1, 872400752, os2[0] as String, null)
                }
                (field2 as Field).set(null, table)

                // The shared store whose prefs and editor are filled below.
                val store = EncryptedPrefsStore.getInstance()
                var field3: Any? = ReflectionCache.lookup(86474412)
                if (field3 == null) {
                    val i17 = 961 - KeyEvent.normalizeMetaState(0)
                    // Packed position 0 is a group position, so getPackedPositionChild returns -1
                    // and i18 = 19.
                    val i18 = ExpandableListView.getPackedPositionChild(0L) + 20
                    val c1 = KeyEvent.normalizeMetaState(0).toChar()
                    val b1: Byte = 0
                    val b2: Byte = b1
                    val os4 = arrayOfNulls<Any?>(1)
                    EncryptedPrefsStore.decodeStringA(b1, b2, b2, os4)
                    field3 = ReflectionCache.resolve(i17, i18, c1, 872400752, os4[0] as String, null)
                }
                val cached2 = (field3 as Field).get(null) as Array<Any?>?
                var longValue1 = 0L
                lateinit var table2: Array<Any?>
                var haveTable2 = false
                // Second pass over the same field, with the same structure as the first but its
                // own constants.
                if (cached2 != null) {
                    EncryptedPrefsStore.flowCounter = (EncryptedPrefsStore.flowState + 61) % 128
                    val stored = (cached2[0] as LongArray)[0]
                    longValue1 = (MethodTable.methods[0] as Method).invoke(null) as Long
                    if (stored > longValue1) {
                        table2 = arrayOfNulls(2)
                        val ls = LongArray(1)
                        table2[0] = ls
                        table2[1] = IntArray(1)
                        ls[0] = (cached2[0] as LongArray)[0]
                        val i17 = System.currentTimeMillis().toInt()
                        val i18 = androidx.camera.core.impl.b_2.B(
                            (i17.inv() or 0xac0ef940.toInt()).inv() or 0x58b075f1, 398,
                            ((0xac0ef940.toInt() or i17).inv() or 0x58b075f1) * 398 - 1955426579, 217340812
                        )
                        val i19 = i18 xor (i18 shl 13)
                        val i20 = i19 xor (i19 ushr 17)
                        (table2[1] as IntArray)[0] = i20 xor (i20 shl 5)
                        haveTable2 = true
                    }
                }
                // Fallback for the second pass; byteTable must be non-null and hold at least 57
                // bytes, since indices up to 56 are read.
                if (!haveTable2) {
                    EncryptedPrefsStore.flowState = (EncryptedPrefsStore.flowCounter + 57) % 128
                    try {
                        val args = arrayOf<Any?>(217340812)
                        val bytes = EncryptedPrefsStore.byteTable!!
                        val b1 = bytes[25]
                        val b2 = (-bytes[56]).toByte()
                        val b3 = bytes[51]
                        val os7 = arrayOfNulls<Any?>(1)
                        EncryptedPrefsStore.decodeChainA(b1.toShort(), b2, b3.toInt(), os7)
                        val c1 = Class.forName(os7[0] as String)
                        val b4 = (-bytes[55]).toByte()
                        val b5 = bytes[5]
                        val os8 = arrayOfNulls<Any?>(1)
                        EncryptedPrefsStore.decodeChainA(b4.toShort(), (0x19 or b4.toInt()).toByte(), b5.toInt(), os8)
                        table2 = c1.getMethod(os8[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                    } catch (e1: Throwable) {
                        val cause = e1.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e1
                    }
                    longValue1 = (table2[0] as LongArray)[0]
                }
                // The second pass adds 5027, so a compared value of 1000 is stored as 6027.
                val adjusted2 = longValue1 + 5027L
                (table2[0] as LongArray)[0] = adjusted2
                var field4: Any? = ReflectionCache.lookup(86474412)
                if (field4 == null) {
                    // PointF.length(0, 0) is 0.0 and getMinVolume() is 0.0, so both signs are 0,
                    // giving 961 and 19. indexOf on an empty string returns -1, so c1 is the zero
                    // char.
                    val length = PointF.length(0.0f, 0.0f)
                    val i17 = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 961
                    val minVolume = AudioTrack.getMinVolume()
                    val i18 = 19 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                    val c1 = (-1 - TextUtils.indexOf("", '0', 0)).toChar()
                    val b1: Byte = 0
                    val b2: Byte = b1
                    val os6 = arrayOfNulls<Any?>(1)
                    EncryptedPrefsStore.decodeStringA(b1, b2, b2, os6)
                    field4 = ReflectionCache.resolve(i17, i18, c1, 872400752, os6[0] as String, null)
                }
                (field4 as Field).set(null, table2)

                // Open the encrypted preferences only once.
                EncryptedPrefsStore.flowState = (EncryptedPrefsStore.flowCounter + 117) % 128
                // The preferences are opened only when none exist. A failed attempt leaves prefs
                // null, so a later call tries again.
                if (store.prefs == null) {
                    val preferences: EncryptedSharedPreferences = try {
                        val fileName = store.prefsName
                        val keyAlias = store.masterKeyAlias
                        // The master key lives in the Android Keystore under masterKeyAlias, so
                        // the same alias reaches the same key across launches.
                        val builder = MasterKey.Builder(application, keyAlias)
                        builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                        val key = builder.build()
                        val keyScheme = EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV
                        val valueScheme = EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                        val created = EncryptedSharedPreferences.a(fileName, key.a, application, keyScheme, valueScheme)
                        // The editor is taken from the newly created object before it becomes
                        // store.prefs, so both come from one instance.
                        store.editor = created.edit()
                        created
                    } catch (e1: GeneralSecurityException) {
                        val builder = StringBuilder()
                        // getMaxKeyCode() is far below 65536, so i17 is 0. In the IOException
                        // branch, -16777216 + 16777216 is also 0.
                        val i17 = KeyEvent.getMaxKeyCode() shr 16
                        val c2 = TextUtils.getTrimmedLength("").toChar()
                        val os6 = arrayOfNulls<Any?>(1)
                        EncryptedPrefsStore.decryptString(c2, i17, "", "", os6)
                        val message = builder.append((os6[0] as String).intern()).append(e1.message).toString()
                        throw RuntimeException(message, e1)
                    } catch (e1: IOException) {
                        val builder = StringBuilder()
                        val i17 = Color.rgb(0, 0, 0) + 16777216
                        val c2 = Color.blue(0).toChar()
                        val os6 = arrayOfNulls<Any?>(1)
                        EncryptedPrefsStore.decryptString(c2, i17, "", "", os6)
                        val message = builder.append((os6[0] as String).intern()).append(e1.message).toString()
                        throw RuntimeException(message, e1)
                    }
                    // Updates the counter before the preferences are stored; both parity branches
                    // store the same object.
                    val i17 = EncryptedPrefsStore.flowState + 63
                    EncryptedPrefsStore.flowCounter = i17 % 128
                    if (i17 % 2 == 0) {
                        store.prefs = preferences
                    } else {
                        store.prefs = preferences
                    }
                }
                EncryptedPrefsStore.flowState = (EncryptedPrefsStore.flowCounter + 9) % 128
                EncryptedPrefsStore.getEditor(1579550856, -1579550855, System.currentTimeMillis().toInt())
                // The DAO comes from the Room database passed in. The wrapper is held locally
                // until the third pass has written its table.
                val dao: MelSdsDao = database.sdsDao()
                val sdsDatabase = SdsDatabase(dao)
                EncryptedPrefsStore.flowCounter = (EncryptedPrefsStore.flowState + 75) % 128

                var field5: Any? = ReflectionCache.lookup(86474412)
                if (field5 == null) {
                    // For cache sizes under 16 MiB the shift gives 0, so i17 = 961.
                    // getPackedPositionForChild sets the top bit, so the packed value is negative
                    // and i18 = 18 + 1 = 19.
                    val i17 = 961 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val i18 = 18 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
                    val c2 = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                    val b1: Byte = 0
                    val b2: Byte = b1
                    val os6 = arrayOfNulls<Any?>(1)
                    EncryptedPrefsStore.decodeStringA(b1, b2, b2, os6)
                    field5 = ReflectionCache.resolve(i17, i18, c2, 872400752, os6[0] as String, null)
                }
                val cached3 = (field5 as Field).get(null) as Array<Any?>?
                var longValue2 = 0L
                lateinit var table3: Array<Any?>
                var haveTable3 = false
                if (cached3 != null) {
                    val i17 = EncryptedPrefsStore.flowCounter + 1
                    EncryptedPrefsStore.flowState = i17 % 128
                    val stored: Long
                    // Counter parity selects how the same method is invoked: once with a single
                    // null argument, once with none.
                    if (i17 % 2 != 0) {
                        stored = (cached3[0] as LongArray)[0]
                        longValue2 = (MethodTable.methods[0] as Method).invoke(null, *arrayOfNulls<Any?>(1)) as Long
                    } else {
                        stored = (cached3[0] as LongArray)[0]
                        longValue2 = (MethodTable.methods[0] as Method).invoke(null) as Long
                    }
                    if (stored > longValue2) {
                        table3 = arrayOfNulls(2)
                        val ls = LongArray(1)
                        table3[0] = ls
                        table3[1] = IntArray(1)
                        ls[0] = (cached3[0] as LongArray)[0]
                        val i18 = System.currentTimeMillis().toInt()
                        val i19 = androidx.camera.core.impl.b_2.B(
                            (i18.inv() or 0xb3feeeba.toInt()).inv() or 0x12ac64a8, 449,
                            ((0xb3feeeba.toInt() or i18).inv() or 0x12ac64a8) * 449 - 1868948808, -1741891862
                        )
                        val i20 = i19 xor (i19 shl 13)
                        val i21 = i20 xor (i20 ushr 17)
                        (table3[1] as IntArray)[0] = i21 xor (i21 shl 5)
                        haveTable3 = true
                    }
                }
                // Fallback for the third pass. makeMeasureSpec(0, 0) is 0, so the class name is
                // decoded with length argument 44 from an empty int array.
                if (!haveTable3) {
                    EncryptedPrefsStore.flowCounter = (EncryptedPrefsStore.flowState + 113) % 128
                    EncryptedPrefsStore.flowState = (EncryptedPrefsStore.flowCounter + 49) % 128
                    try {
                        val args = arrayOf<Any?>(-1741891862)
                        val ints = IntArray(0)
                        val i17 = 44 - View.MeasureSpec.makeMeasureSpec(0, 0)
                        val os9 = arrayOfNulls<Any?>(1)
                        EncryptedPrefsStore.decrypt(ints, i17, os9)
                        val c2 = Class.forName((os9[0] as String).intern())
                        val bytes = EncryptedPrefsStore.byteTable!!
                        val b1 = bytes[9]
                        val b2 = (EncryptedPrefsStore.tableSeed and 0x3f).toByte()
                        val b3 = bytes[5]
                        val os10 = arrayOfNulls<Any?>(1)
                        EncryptedPrefsStore.decodeChainA(b1.toShort(), b2, b3.toInt(), os10)
                        table3 = c2.getMethod(os10[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                    } catch (e1: Throwable) {
                        val cause = e1.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e1
                    }
                    longValue2 = (table3[0] as LongArray)[0]
                }
                // The third pass adds 5026, so a compared value of 1000 is stored as 6026.
                val adjusted3 = longValue2 + 5026L
                (table3[0] as LongArray)[0] = adjusted3
                var field6: Any? = ReflectionCache.lookup(86474412)
                if (field6 == null) {
                    // getDefaultSize(0, 0) is 0 and getBitsPerPixel(0) is -1, giving 961 and 19,
                    // the same values as the other lookups.
                    val i17 = 961 - View.getDefaultSize(0, 0)
                    val i18 = ImageFormat.getBitsPerPixel(0) + 20
                    val c2 = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                    val b1: Byte = 0
                    val b2: Byte = b1
                    val os8 = arrayOfNulls<Any?>(1)
                    EncryptedPrefsStore.decodeStringA(b1, b2, b2, os8)
                    field6 = ReflectionCache.resolve(i17, i18, c2, 872400752, os8[0] as String, null)
                }
                (field6 as Field).set(null, table3)
                // The database is set only here. If any earlier step throws, the companion keeps
                // its previous value.
                EncryptedPrefsStore.database = sdsDatabase
                val i17 = EncryptedPrefsStore.flowCounter + 87
                EncryptedPrefsStore.flowState = i17 % 128
                // Final counter step.
                stepState = (stepCounter + 73) % 128
            }
        }
    }
}
