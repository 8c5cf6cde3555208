/*
 * Stores strings in encrypted shared preferences behind a coroutine-scoped singleton whose methods
 * first refresh reflectively held state. Each refresh resolves a static Field through
 * ReflectHelper (cache id 86474412) and reads a two-slot array, a LongArray expiry and an IntArray
 * seed. If the expiry is still later than the Long from ClockTable.methods[0], the array is
 * rebuilt with a new seed; otherwise a fresh array comes from a static method found by class and
 * method names decoded from byte tables. Each path then sets the expiry to base time plus a fixed
 * offset and writes the array back to the Field. After that, fetchValueAsync awaits FetchTask,
 * checkAndRefresh returns the initialized flag, and storeString writes or removes a key.
 */
package com.selbevia.origo.analytics.data.sds.common

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import androidx.security.crypto.EncryptedSharedPreferences
import com.guard.runtime.reflect.ClockTable
import com.guard.runtime.reflect.ReflectHelper
import com.selbevia.origo.analytics.data.sds.roomdb.SdsDatabase
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Keeps values in encrypted shared preferences.
 */
class EncryptedPrefsStore(@JvmField val prefsName: String) {

    /**
     * Must be assigned before its first read, since a lateinit property throws
     * UninitializedPropertyAccessException when it is read unset.
     */
    lateinit var prefs: EncryptedSharedPreferences

    /**
     * Same lateinit rule as prefs: reading it before assignment throws.
     */
    lateinit var editor: SharedPreferences.Editor

    /**
     * Singleton coroutine scope whose mutable fields are shared by every caller of its methods, so
     * their values carry over from one call to the next.
     */
    object AsyncRefresher : CoroutineScope {

        @JvmField
        var auxBytes: ByteArray? = null

        @JvmField
        var nameBytes: ByteArray? = null

        @JvmField
        var nameSeed = 0

        lateinit var extraBytes: ByteArray

        @JvmField
        var spareCount = 0

        @JvmField
        var spareIndex = 0

        @JvmField
        var counter = 0

        @JvmField
        var mirrorCounter = 0

        lateinit var charTable: CharArray

        @JvmField
        var primaryFlag = false

        @JvmField
        var secondaryFlag = false

        lateinit var altCharTable: CharArray

        override val coroutineContext: CoroutineContext
            get() = Dispatchers.IO

        @JvmStatic
        suspend fun fetchValueAsync(tokenValue: Int): Any? {
            // The parity of step picks which of the two lookups below reads the state Field. For
            // example, mirrorCounter 0 gives step 39, which is odd, and counter is set to 39.
            val step = mirrorCounter + 39
            counter = step % 128
            var baseTime = 0L
            var state: Array<Any?>? = null
            val cached: Array<Any?>?
            if (step % 2 != 0) {
                var holder = ReflectHelper.cached(86474412)
                if (holder == null) {
                    val index = 960 - TextUtils.lastIndexOf("", '0', 0, 0)
                    val length = 19 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                    val key = (-1 - TextUtils.indexOf("", '0')).toChar()
                    val names = arrayOfNulls<Any>(1)
                    readFieldName(0, 0, 0, names)
                    holder = ReflectHelper.resolve(index, length, key, 872400752, names[0] as String, null)
                }
                // The static value is null until some state has been stored, and in that case the
                // creation path below runs.
                cached = (holder as Field).get(null) as Array<Any?>?
                val unused = 79 / 0
            } else {
                var holder = ReflectHelper.cached(86474412)
                if (holder == null) {
                    // Touch slop below 256 shifts to 0 and resolveSize(0, 0) is 0, so this branch
                    // also passes 961, 19 and a key of 0 for a positive scroll friction.
                    val index = (ViewConfiguration.getTouchSlop() shr 8) + 961
                    val length = 19 - View.resolveSize(0, 0)
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val key = ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar()
                    val names = arrayOfNulls<Any>(1)
                    readFieldName(0, 0, 0, names)
                    holder = ReflectHelper.resolve(index, length, key, 872400752, names[0] as String, null)
                }
                cached = (holder as Field).get(null) as Array<Any?>?
            }

            // Reuse the cached state while its expiry lies in the future.
            if (cached != null) {
                // Slot 0 holds the expiry. It is compared with the Long returned by invoking
                // ClockTable.methods[0] statically, and that Long also becomes baseTime.
                val expiry = (cached[0] as LongArray)[0]
                baseTime = (ClockTable.methods[0] as Method).invoke(null) as Long
                if (expiry > baseTime) {
                    val times = LongArray(1)
                    val seeds = IntArray(1)
                    state = arrayOf<Any?>(times, seeds)
                    // The cached array is not reused: a new one gets the old expiry and a fresh
                    // seed, so the stored seed changes on every live hit.
                    times[0] = (cached[0] as LongArray)[0]
                    val inverted = tokenValue.inv()
                    val mixed = b_2.B((inverted or 0xbff2a8f7.toInt()).inv(), 713,
                        ((0xe0dadcfa.toInt() or inverted).inv() or 0x5f28740d) * -713 + 1725805122, -2111158587)
                    // The mixed value goes through the xorshift32 step (shl 13, ushr 17, shl 5)
                    // before being kept as the seed.
                    val shifted = mixed xor (mixed shl 13)
                    val shiftedAgain = shifted xor (shifted ushr 17)
                    seeds[0] = shiftedAgain xor (shiftedAgain shl 5)
                }
            }
            if (state == null) {
                // Reached when nothing is cached or the expiry has passed. The class and method
                // names are decoded from nameBytes, and the static method takes one Int parameter,
                // here -2111158587. Its result must be an array whose slot 0 is a LongArray.
                val created = try {
                    val args = arrayOf<Any?>(-2111158587)
                    val table = nameBytes!!
                    val first = (table[62] - 1).toByte()
                    val second = table[109]
                    val className = arrayOfNulls<Any>(1)
                    readName(first.toShort(), second.toShort(), second.toInt() or 0x34, className)
                    val type = Class.forName(className[0] as String)
                    val third = table[5]
                    val fourth = nameSeed.toByte()
                    val methodName = arrayOfNulls<Any>(1)
                    readName(third.toShort(), fourth.toShort(), 84, methodName)
                    type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by the invoked method in
                    // InvocationTargetException, so the cause is rethrown. An exception without a
                    // cause, such as a missing class, is rethrown itself.
                    throw e.cause ?: e
                }
                state = created
                baseTime = (created[0] as LongArray)[0]
                counter = (mirrorCounter + 25) % 128
            }

            // The expiry becomes baseTime plus 4904. On a live hit, baseTime is the ClockTable
            // value, so every call pushes expiry that far past it; for example, 1000 becomes 5904.
            val extended = baseTime + 4904L
            (state[0] as LongArray)[0] = extended
            // The Field is resolved again from the same cache id before the new array is written
            // back, so the next call sees the extended expiry.
            var holder = ReflectHelper.cached(86474412)
            if (holder == null) {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                // A positive zoom-controls timeout gives 962 - 1 = 961; length and key come out as
                // 19 and 0 for values below 65536.
                val index = 962 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                val length = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 19
                val key = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                val names = arrayOfNulls<Any>(1)
                readFieldName(0, 0, 0, names)
                holder = ReflectHelper.resolve(index, length, key, 872400752, names[0] as String, null)
            }
            (holder as Field).set(null, state)

            // Each call makes a standalone IO scope. await returns FetchTask's result or rethrows
            // its exception, and the async job is not a child of the caller's coroutine.
            val scope = CoroutineScope(Dispatchers.IO)
            return scope.async(block = FetchTask(tokenValue, null)).await()
        }

        @JvmStatic
        fun checkAndRefresh(): Boolean {
            var holder = ReflectHelper.cached(86474412)
            if (holder == null) {
                val index = KeyEvent.getDeadChar(0, 0) + 961
                // ImageFormat.getBitsPerPixel(0) is -1 for the unknown format, so length is 19.
                // getDeadChar(0, 0) is 0, giving index 961.
                val length = ImageFormat.getBitsPerPixel(0) + 20
                val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val key = (1 - (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1)).toChar()
                val names = arrayOfNulls<Any>(1)
                readFieldName(0, 0, 0, names)
                holder = ReflectHelper.resolve(index, length, key, 872400752, names[0] as String, null)
            }
            val cached = (holder as Field).get(null) as Array<Any?>?
            var baseTime = 0L
            var state: Array<Any?>? = null
            if (cached != null) {
                val expiry = (cached[0] as LongArray)[0]
                baseTime = (ClockTable.methods[0] as Method).invoke(null) as Long
                if (expiry > baseTime) {
                    val times = LongArray(1)
                    state = arrayOf<Any?>(times, IntArray(1))
                    times[0] = (cached[0] as LongArray)[0]
                    // The seed input is the current wall-clock time truncated to Int, so two
                    // refreshes in different milliseconds usually differ.
                    val now = System.currentTimeMillis().toInt()
                    val inverted = now.inv()
                    val mixed = b_2.B((inverted or 0x5bea75eb).inv() or (0xfcb7fbdd.toInt() or inverted).inv(), 614,
                        ((0xfc979b94.toInt() or inverted).inv() or 0x206049 or (inverted or 0x5bca15a2).inv()) * -1228
                                + ((0x58a271c9 or now) * 614 + 1692626979), 758072523)
                    val shifted = mixed xor (mixed shl 13)
                    val shiftedAgain = shifted xor (shifted ushr 17)
                    (state[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
                }
            }
            if (state == null) {
                // mirrorCounter advances only when a fresh state must be created, not on a live
                // cache hit.
                mirrorCounter = (counter + 3) % 128
                val created = try {
                    val args = arrayOf<Any?>(758072523)
                    // getTrimmedLength of an empty string is 0, so readClassName gets length 127
                    // and an empty prefix.
                    val length = 127 - TextUtils.getTrimmedLength("")
                    val className = arrayOfNulls<Any>(1)
                    readClassName("", length, className)
                    val type = Class.forName((className[0] as String).intern())
                    val table = nameBytes!!
                    val first = table[5]
                    val second = table[114]
                    val methodName = arrayOfNulls<Any>(1)
                    readName(first.toShort(), second.toShort(), second.toInt() or 0x6a, methodName)
                    type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                state = created
                baseTime = (created[0] as LongArray)[0]
            }

            // The expiry is set to 4947 past baseTime, then the Field is resolved again and
            // written back.
            val extended = baseTime + 4947L
            (state[0] as LongArray)[0] = extended
            var savedHolder = ReflectHelper.cached(86474412)
            if (savedHolder == null) {
                val index = 961 - View.resolveSizeAndState(0, 0, 0)
                val length = (ViewConfiguration.getJumpTapTimeout() shr 16) + 19
                val uptimeMillis = SystemClock.uptimeMillis()
                val key = (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar()
                val names = arrayOfNulls<Any>(1)
                readFieldName(0, 0, 0, names)
                savedHolder = ReflectHelper.resolve(index, length, key, 872400752, names[0] as String, null)
            }
            (savedHolder as Field).set(null, state)

            val current = EncryptedPrefsStore.refresher
            var sharedHolder = ReflectHelper.cached(86474412)
            if (sharedHolder == null) {
                // getAbsoluteGravity(0, 0) is 0 and AudioTrack's minimum volume is 0.0, so index,
                // length and key are 961, 19 and 0.
                val index = Gravity.getAbsoluteGravity(0, 0) + 961
                val length = 19 - Gravity.getAbsoluteGravity(0, 0)
                val minVolume = AudioTrack.getMinVolume()
                val key = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
                val names = arrayOfNulls<Any>(1)
                EncryptedPrefsStore.decodeFieldName(0, 0, 0, names)
                sharedHolder = ReflectHelper.resolve(index, length, key, 872400752, names[0] as String, null)
            }
            val sharedCached = (sharedHolder as Field).get(null) as Array<Any?>?
            var sharedBaseTime = 0L
            var sharedState: Array<Any?>? = null
            if (sharedCached != null) {
                val expiry = (sharedCached[0] as LongArray)[0]
                sharedBaseTime = (ClockTable.methods[0] as Method).invoke(null) as Long
                if (expiry > sharedBaseTime) {
                    val times = LongArray(1)
                    sharedState = arrayOf<Any?>(times, IntArray(1))
                    times[0] = (sharedCached[0] as LongArray)[0]
                    val now = System.currentTimeMillis().toInt()
                    val mixed = b_2.B((now or 0xdf6b7fd9.toInt()).inv(), 345,
                        ((0xc96b5799.toInt() or now.inv()).inv() or 0x8095181) * 345
                                + (((0xc96b5799.toInt() or now).inv() or 0x20948026) * 345 + 338427528), -1182243122)
                    val shifted = mixed xor (mixed shl 13)
                    val shiftedAgain = shifted xor (shifted ushr 17)
                    (sharedState[1] as IntArray)[0] = (shiftedAgain shl 5) xor shiftedAgain
                    // sequence moves on the live-hit path and mirrorSequence on the creation path,
                    // each as the other plus 103 modulo 128.
                    EncryptedPrefsStore.sequence = (EncryptedPrefsStore.mirrorSequence + 103) % 128
                }
            }
            if (sharedState == null) {
                val created = try {
                    val args = arrayOf<Any?>(-1182243122)
                    val codes = intArrayOf()
                    // combineMeasuredStates(0, 0) is 0, so decodeClassName gets an empty code
                    // array and length 42.
                    val length = 42 - View.combineMeasuredStates(0, 0)
                    val className = arrayOfNulls<Any>(1)
                    EncryptedPrefsStore.decodeClassName(codes, length, className)
                    val type = Class.forName((className[0] as String).intern())
                    val table = EncryptedPrefsStore.nameTable!!
                    // The method-name inputs are the negated byte at index 55 of nameTable, that
                    // byte ORed with 0x19, and the byte at index 5.
                    val first = (-table[55]).toByte()
                    val second = table[5]
                    val methodName = arrayOfNulls<Any>(1)
                    EncryptedPrefsStore.decodeMethodName(first, (first.toInt() or 0x19).toByte(), second, methodName)
                    type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                sharedState = created
                sharedBaseTime = (created[0] as LongArray)[0]
                EncryptedPrefsStore.mirrorSequence = (EncryptedPrefsStore.sequence + 103) % 128
            }

            // The expiry for the second array is set to 4875 past its base time.
            val sharedExtended = sharedBaseTime + 4875L
            (sharedState[0] as LongArray)[0] = sharedExtended
            var sharedSavedHolder = ReflectHelper.cached(86474412)
            if (sharedSavedHolder == null) {
                val uptimeMillis = SystemClock.uptimeMillis()
                val index = 962 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                val length = TextUtils.indexOf("", "") + 19
                val key = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                val names = arrayOfNulls<Any>(1)
                EncryptedPrefsStore.decodeFieldName(0, 0, 0, names)
                sharedSavedHolder = ReflectHelper.resolve(index, length, key, 872400752, names[0] as String, null)
            }
            (sharedSavedHolder as Field).set(null, sharedState)
            // The result is the companion's initialized flag, which is not changed by the two
            // refreshes above.
            return EncryptedPrefsStore.initialized
        }

        @JvmStatic
        fun storeString(key: String, value: String?) {
            // The parity of step decides the path. For example, counter 0 gives 91, which is odd,
            // so the main path runs and mirrorCounter becomes 91.
            val step = counter + 91
            mirrorCounter = step % 128
            if (step % 2 == 0) {
                var holder = ReflectHelper.cached(86474412)
                if (holder == null) {
                    val index = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 961
                    val length = 19 - KeyEvent.normalizeMetaState(0)
                    val fieldKey = (ViewConfiguration.getTapTimeout() shr 16).toChar()
                    val names = arrayOfNulls<Any>(1)
                    readFieldName(0, 0, 0, names)
                    holder = ReflectHelper.resolve(index, length, fieldKey, 872400752, names[0] as String, null)
                }
                (holder as Field).get(null) as Array<Any?>?
                throw NullPointerException()
            }
            var holder = ReflectHelper.cached(86474412)
            if (holder == null) {
                // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so index is -16776255 +
                // 16777216 = 961. Maximum drawing cache size shr 24 is 0 for sizes below 16 MiB.
                val index = -16776255 - Color.rgb(0, 0, 0)
                val length = (ViewConfiguration.getTapTimeout() shr 16) + 19
                val fieldKey = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
                val names = arrayOfNulls<Any>(1)
                readFieldName(0, 0, 0, names)
                holder = ReflectHelper.resolve(index, length, fieldKey, 872400752, names[0] as String, null)
            }
            val cached = (holder as Field).get(null) as Array<Any?>?
            var baseTime = 0L
            var state: Array<Any?>? = null
            if (cached != null) {
                val expiry = (cached[0] as LongArray)[0]
                baseTime = (ClockTable.methods[0] as Method).invoke(null) as Long
                if (expiry > baseTime) {
                    val times = LongArray(1)
                    state = arrayOf<Any?>(times, IntArray(1))
                    times[0] = (cached[0] as LongArray)[0]
                    val now = System.currentTimeMillis().toInt()
                    val inverted = now.inv()
                    val mixed = b_2.B((now or 0xfc8617ef.toInt()).inv() or 0x3388010 or (inverted or 0x5bf9f9fd).inv(),
                        521,
                        (0x5bb891fd or now) * 521 + (((inverted or 0x5bb891fd).inv() or 0x379e810) * -1042 - 945117512),
                        -870026789)
                    val shifted = mixed xor (mixed shl 13)
                    val shiftedAgain = shifted xor (shifted ushr 17)
                    (state[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
                }
            }
            if (state == null) {
                // The creation path takes its class name from bytes 134 and 109 of nameBytes and
                // its method name from bytes 5 and 114, then calls that method with -870026789.
                val created = try {
                    val args = arrayOf<Any?>(-870026789)
                    val table = nameBytes!!
                    val first = (table[134] - 1).toByte()
                    val second = table[109]
                    val className = arrayOfNulls<Any>(1)
                    readName(first.toShort(), second.toShort(), 84, className)
                    val type = Class.forName(className[0] as String)
                    val third = table[5]
                    val fourth = table[114]
                    val methodName = arrayOfNulls<Any>(1)
                    readName(third.toShort(), fourth.toShort(), fourth.toInt() or 0x6a, methodName)
                    type.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                state = created
                baseTime = (created[0] as LongArray)[0]
            }

            // The expiry is set to 5037 past baseTime before the state is saved.
            val extended = baseTime + 5037L
            (state[0] as LongArray)[0] = extended
            var savedHolder = ReflectHelper.cached(86474412)
            if (savedHolder == null) {
                val index = 961 - ExpandableListView.getPackedPositionGroup(0L)
                val length = (ViewConfiguration.getTouchSlop() shr 8) + 19
                val elapsedCpuTime = Process.getElapsedCpuTime()
                // A positive elapsed CPU time gives a key of 1 - 1 = 0, and
                // getPackedPositionGroup(0L) is 0, so index is 961.
                val fieldKey = (1 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar()
                val names = arrayOfNulls<Any>(1)
                readFieldName(0, 0, 0, names)
                savedHolder = ReflectHelper.resolve(index, length, fieldKey, 872400752, names[0] as String, null)
            }
            (savedHolder as Field).set(null, state)

            // Runs after the state has been saved and before any editor call, so initialization
            // happens before preferences are touched.
            EncryptedPrefsStore.ensureInitialized()

            // Integrity arithmetic on the state seed; the result itself is not used.
            val seed = (state[1] as IntArray)[0]
            val square = seed * seed
            val firstProduct = -(1611272651 * seed)
            // The identity ((a or b) shl 1) - (a xor b) equals a + b, so firstSum is square plus
            // firstProduct with 32-bit wraparound.
            val firstSum = ((square or firstProduct) shl 1) - (square xor firstProduct)
            val secondProduct = -(seed * 111742191)
            // Here (a and b) + (a or b) is also a + b, so mixed is square - 1611272651*seed -
            // 111742191*seed + 217253833, all wrapping.
            val mixed = (firstSum and secondProduct) + (secondProduct or firstSum) - -217253833
            val high = mixed shr 29
            val folded = b_2.C(high xor 0xfffffff1.toInt(), (high and 0xe.inv()) shl 1, 8, -1)
            val middle = mixed shr 21
            // Adding 0xfffff001 through the same identity subtracts 4095, so scaled is (middle -
            // 4095) / 2048. For example, middle 0 gives -1, since integer division truncates
            // toward zero.
            val scaled = (((middle or 0xfffff001.toInt()) shl 1) - (middle xor 0xfffff001.toInt())) / 2048
            val combined = -(((scaled and 1) + (scaled or 1)) xor ((mixed xor folded) + ((folded and mixed) shl 1))) + 6
            val top = combined shr 26
            // The same identity with 0xffffff81 subtracts 127 before dividing by 64. On the next
            // line, (r xor 1) + ((r and 1) shl 1) is r + 1.
            val reduced = (((top or 0xffffff81.toInt()) shl 1) - (top xor 0xffffff81.toInt())) / 64
            val adjusted = (reduced xor 1) + ((reduced and 1) shl 1)
            val unused = 0 / ((combined and -(((adjusted or 1) shl 1) - (1 xor adjusted))) * 169)

            // A null value removes the key instead of storing it, so reading the key later gives
            // the reader's default.
            if (value == null) {
                val next = counter + 41
                mirrorCounter = next % 128
                if (next % 2 == 0) {
                    EncryptedPrefsStore.getEditor(-1174304775, 1174304775, System.currentTimeMillis().toInt()).remove(key).apply()
                    throw NullPointerException()
                }
                // Each write takes a new editor from getEditor with fixed arguments plus the
                // current time truncated to Int. apply updates memory at once and writes to disk
                // asynchronously, without reporting failure.
                EncryptedPrefsStore.getEditor(-1174304775, 1174304775, System.currentTimeMillis().toInt()).remove(key).apply()
                return
            }
            // A non-null value is stored as a string, replacing any earlier value under the same
            // key.
            EncryptedPrefsStore.getEditor(-1174304775, 1174304775, System.currentTimeMillis().toInt()).putString(key, value).apply()
        }
    }

    /**
     * Static state shared by every EncryptedPrefsStore instance and read directly by
     * AsyncRefresher.
     */
    companion object {
        @JvmField
        var database: SdsDatabase? = null

        @JvmField
        var initialized = false

        @JvmField
        var keyTable: IntArray? = null

        @JvmField
        var keySeed = 0L

        @JvmField
        var keyIndex = 0

        @JvmField
        var keyChar = '\u0000'

        @JvmField
        var dataTable: ByteArray? = null

        @JvmField
        var nameTable: ByteArray? = null

        @JvmField
        var sequence = 0

        @JvmField
        var mirrorSequence = 0

        @JvmField
        val refresher: AsyncRefresher = AsyncRefresher
    }
}
