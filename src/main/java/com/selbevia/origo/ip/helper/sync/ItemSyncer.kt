/*
 * Keeps an in-memory copy of a list of items read from an SdsStore, and loads it once in the
 * background when an instance is built. The constructor launches a coroutine that runs fetchItems,
 * which queries the store for a key, reads the stored JSON and parses it with Gson. It then runs
 * publishItems, which launches a second coroutine that takes the instance mutex and assigns the
 * result through updateItems. Every method first refreshes one shared static state array, reached
 * by reflection under lookup key 86474412, and then advances that array's stamp by a constant
 * specific to the method. The companion object holds the byte tables and counters that the
 * decoding helpers use to build the names needed along the way, along with static accessors for
 * the instance fields.
 */
package com.selbevia.origo.ip.helper.sync

import android.graphics.Color
import android.graphics.ImageFormat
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

import com.assaabloy.mobilekeys.api.LogHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selbevia.origo.api.sds.internal.SdsStore
import com.selbevia.origo.logger.OrigoLogger
import com.shield.runtime.BlockCipher
import com.shield.runtime.CharDecoder
import com.shield.runtime.reflect.ReflectionCache
import com.shield.runtime.reflect.TimeSources

import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.slf4j.ILoggerFactory
import org.slf4j.Logger

/**
 * Building an instance can throw the listed reflective exceptions, because the constructor
 * resolves and invokes members by name before it assigns any field; when that happens the
 * constructor throws and no instance is produced.
 */
class ItemSyncer @Throws(
    ClassNotFoundException::class,
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
) constructor(service: SdsStore, scope: CoroutineScope) {

    /**
     * The store that fetchItems queries and reads from; serviceOf also returns it.
     */
    @JvmField
    val service: SdsStore

    /**
     * Runs both background coroutines: the initial load and the later locked assignment of its
     * result.
     */
    @JvmField
    val scope: CoroutineScope

    /**
     * Created in the constructor from OrigoLogger's factory and the class's simple name;
     * fetchItems sends read and parse failures to it.
     */
    @JvmField
    val logger: Logger

    /**
     * Starts empty and is replaced as a whole by updateItems once a load finishes; readers see an
     * empty list before then, and also after a load that failed, because fetchItems returns an
     * empty list on failure.
     */
    @JvmField
    var items: List<Any?>

    /**
     * Parses the stored JSON in fetchItems; with Any? as the element type, Gson turns JSON objects
     * into maps and JSON numbers into Double.
     */
    @JvmField
    val gson: Gson

    /**
     * Serialises writes to items: each publishItems call launches a coroutine that holds this lock
     * while updateItems assigns the list. A kotlinx Mutex is not reentrant, so nothing running
     * under withLock may try to acquire it again.
     */
    @JvmField
    val mutex: Mutex

    /**
     * Runs the guard-state refresh first, then assigns the fields, and launches the load last, so
     * the coroutine cannot observe gson, logger or mutex before they are set.
     */
    init {
        // Refresh the shared guard state before the instance is set up.
        var stateField = ReflectionCache.lookup(86474412)
        // lookup returns the Field for key 86474412 when it is already known; only on null is it
        // resolved from platform-derived coordinates and a decoded field name. Every method in
        // this class uses the same key, so they all read and write a single static array.
        if (stateField == null) {
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val line = 962 - zoomControlsTimeout.compareTo(0L)
            // Color.rgb(0, 0, 0) is opaque black, 0xFF000000, which is -16777216 as an Int, so
            // this evaluates to -16777197 + 16777216 = 19.
            val column = -16777197 - Color.rgb(0, 0, 0)
            val marker = KeyEvent.keyCodeFromString("").toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            // With start, offset and count all zero, decodeFieldName builds a one-byte name and
            // returns before it reads fieldTable.
            decodeFieldName(zero.toInt(), zero.toInt(), zero.toInt(), fieldName)
            stateField = ReflectionCache.resolve(line, column, marker, 872400752, fieldName[0] as String, null)
        }
        // The static field holds either the previous state array or null; null means no earlier
        // refresh left a state behind, so control falls through to the reflective factory below.
        val previous = (stateField as Field).get(null) as Array<Any?>?
        var current = 0L
        var state: Array<Any?>? = null
        if (previous != null) {
            // Slot 0 of a state is a one-element LongArray stamp. It is compared with the value
            // from the first TimeSources method, and the previous state is carried over only while
            // its stamp is still ahead of that value.
            val expiry = (previous[0] as LongArray)[0]
            current = (TimeSources.methods[0] as Method).invoke(null) as Long
            if (expiry > current) {
                // A carried-over state keeps the same two-slot shape: a LongArray stamp copied
                // from the previous state, and an IntArray holding a freshly mixed seed.
                state = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                state[0] = stamp
                state[1] = IntArray(1)
                stamp[0] = (previous[0] as LongArray)[0]
                // The current wall-clock milliseconds, truncated to an Int, are folded into the
                // first and third arguments of the call below.
                val millis = System.currentTimeMillis().toInt()
                val seed = androidx.camera.core.impl.b_2.B(
                    millis or 0x297d2115, 104,
                    (millis.inv() or 0x3dfd79fd).inv() * -104
                            + (((0xca4aa707.toInt() or millis).inv() or 0x21350010) * 104 - 1297029947),
                    293963561
                )
                // Three xorshift steps (shift left 13, unsigned shift right 17, shift left 5)
                // scramble the seed before it is stored; for a seed of 1 the steps give 8193, then
                // 8193, then 8193 xor 262176 = 270369.
                val shifted = seed xor (seed shl 13)
                val mixed = shifted xor (shifted ushr 17)
                (state[1] as IntArray)[0] = (mixed shl 5) xor mixed
            }
        }
        // When nothing could be carried over, a fresh state comes from a static method that takes
        // one Int and whose class and method names are decoded at run time; its result must be an
        // Array<Any?> whose slot 0 is a LongArray, or the casts below throw.
        if (state == null) {
            state = try {
                val arguments = arrayOf<Any?>(293963561)
                val className = arrayOfNulls<Any>(1)
                decipher(IntArray(0), TextUtils.indexOf("", "") + 41, className)
                val holder = Class.forName((className[0] as String).intern())
                val nameByte = nameTable!![5]
                val methodName = arrayOfNulls<Any>(1)
                decodeName(nameByte.toInt(), nameByte.toInt(), 143.toShort(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *arguments) as Array<Any?>
            } catch (e: Throwable) {
                // Method.invoke wraps whatever the target throws in InvocationTargetException;
                // rethrowing the cause gives the caller the original exception, and an exception
                // without a cause is rethrown unchanged.
                throw e.cause ?: e
            }
            // On this path, current is read from the new state's own stamp rather than from a time
            // source, so the increment below is relative to whatever the factory stored.
            current = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = current + 4892L
        // The stamp now holds current plus 4892; for example, a current of 1000 leaves 5892. The
        // same field is then looked up again and the new array is written back, replacing the
        // previous one for the next caller.
        var stateSetter = ReflectionCache.lookup(86474412)
        if (stateSetter == null) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val line = elapsedRealtime.compareTo(0L) + 960
            val minVolume = AudioTrack.getMinVolume()
            val column = 19 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val marker = (1 - zoomControlsTimeout.compareTo(0L)).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toInt(), zero.toInt(), zero.toInt(), fieldName)
            stateSetter = ReflectionCache.resolve(line, column, marker, 872400752, fieldName[0] as String, null)
        }
        (stateSetter as Field).set(null, state)
        // Fields are assigned only after the guard state has been stored, so a failure in the
        // refresh throws before any field is set.
        this.service = service
        this.scope = scope
        // The logger comes from the shared factory, the simple class name, a decoded prefix and a
        // StringBuilder with an initial capacity of 27; LogHelper decides how these are combined.
        val loggerFactory: ILoggerFactory = OrigoLogger.getLoggerFactory()
        val simpleName = ItemSyncer::class.simpleName
        val builder = StringBuilder(27)
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val prefix = arrayOfNulls<Any>(1)
        decodeString("", elapsedRealtimeNanos.compareTo(0L), prefix)
        logger = LogHelper.createLogger(prefix[0] as String, builder, simpleName, loggerFactory)
        // An empty starting list means itemsOf returns a valid list even while the load is still
        // running.
        items = emptyList()
        gson = Gson()
        mutex = Mutex()
        // Because fetchItems suspends on the store read and publishItems only schedules the locked
        // assignment, the constructor returns before any items are loaded.
        scope.launch {
            publishItems(fetchItems())
        }
    }

    // Loads the stored item list; any failure is logged and yields an empty list.
    private suspend fun fetchItems(): List<Any?> {
        // flowIndex and flowStep are companion-level counters that the methods here update modulo
        // 128; they are plain static fields, shared by every instance and by every thread that
        // runs these methods.
        flowIndex = (flowStep + 71) % 128
        // Same guard-state refresh as in the constructor, using this method's own coordinates,
        // lookup names and a stamp increment of 4901.
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val line = TextUtils.getOffsetAfter("", 0) + 961
            val column = TextUtils.indexOf("", '0', 0, 0) + 20
            val marker = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toInt(), zero.toInt(), zero.toInt(), fieldName)
            stateField = ReflectionCache.resolve(line, column, marker, 872400752, fieldName[0] as String, null)
        }
        val previous = (stateField as Field).get(null) as Array<Any?>?
        var current = 0L
        var state: Array<Any?>? = null
        if (previous != null) {
            val expiry = (previous[0] as LongArray)[0]
            current = (TimeSources.methods[0] as Method).invoke(null) as Long
            // Only a previous stamp that is still ahead of the time source lets the old state be
            // carried over with a new mixed seed; otherwise the factory below supplies the state.
            if (expiry > current) {
                state = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                state[0] = stamp
                state[1] = IntArray(1)
                stamp[0] = (previous[0] as LongArray)[0]
                val millis = System.currentTimeMillis().toInt()
                val seed = androidx.camera.core.impl.b_2.B(
                    (millis or 0xf77bead6.toInt()).inv(), -1504,
                    ((0xd42968c4.toInt() or millis).inv() or 0x23528212) * 1504 - 1158941731,
                    -1131598207
                )
                val shifted = seed xor (seed shl 13)
                val mixed = shifted xor (shifted ushr 17)
                (state[1] as IntArray)[0] = mixed xor (mixed shl 5)
            }
        }
        if (state == null) {
            state = try {
                val arguments = arrayOf<Any?>(-1660759535)
                // With nameSeed at 59, this offset is 54.
                val seedShort = (nameSeed - 5).toShort()
                val table = nameTable!!
                val first = table[26]
                val className = arrayOfNulls<Any>(1)
                decodeName(first.toInt(), (first.toInt() or 0x34).toByte().toInt(), seedShort, className)
                // Unlike the constructor, the class name is not interned before Class.forName,
                // which makes no difference to the lookup.
                val holder = Class.forName(className[0] as String)
                val second = table[54]
                val third = table[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeName(second.toInt(), third.toInt(), 84.toShort(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *arguments) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // current comes from the factory's stamp, so the write below sets that stamp to its
            // own value plus 4901.
            current = (state[0] as LongArray)[0]
            flowIndex = (flowStep + 9) % 128
        }
        (state[0] as LongArray)[0] = current + 4901L
        // The setter lookup repeats the same key, so it finds the same Field that was read above
        // once lookup can return it.
        var stateSetter = ReflectionCache.lookup(86474412)
        if (stateSetter == null) {
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val line = 962 - globalActionKeyTimeout.compareTo(0L)
            val column = 18 - ImageFormat.getBitsPerPixel(0)
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val marker = (1 - currentThreadTimeMillis.compareTo(-1L)).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toInt(), zero.toInt(), zero.toInt(), fieldName)
            stateSetter = ReflectionCache.resolve(line, column, marker, 872400752, fieldName[0] as String, null)
        }
        (stateSetter as Field).set(null, state)

        val entry = flowIndex + 17
        flowStep = entry % 128
        if (entry % 2 == 0) {
            throw NullPointerException()
        }
        // result starts as the empty list and is replaced only after the query, the read and the
        // parse have all succeeded.
        var result: List<Any?> = emptyList()
        try {
            val keyName = arrayOfNulls<Any>(1)
            // The query key is decoded at run time; View.MeasureSpec.getMode(0) is 0, so the key
            // argument passed to decodeString is 1.
            decodeString("", 1 - View.MeasureSpec.getMode(0), keyName)
            // query returns a collection; when it is empty the read is skipped and the method
            // returns the empty list.
            val keys = service.query((keyName[0] as String).intern())
            if (!keys.isEmpty()) {
                flowIndex = (flowStep + 9) % 128
                val store = service
                val entryName = arrayOfNulls<Any>(1)
                // MotionEvent.axisFromString returns -1 for a label it does not know, so the key
                // argument is 1 here as well.
                decodeString("", -MotionEvent.axisFromString(""), entryName)
                val key = (entryName[0] as String).intern()
                // suspendCoroutineUninterceptedOrReturn hands the continuation to SdsStore.read
                // inside a three-element array. If read returns COROUTINE_SUSPENDED, this
                // coroutine waits until the store resumes it with the value; otherwise the
                // returned value is used at once. Either way the value must be a String, or the
                // cast throws and the catch below logs the failure.
                val json = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    System.identityHashCode(store)
                    SdsStore.read(arrayOf(store, key, continuation))
                } as String
                // The anonymous TypeToken subclass captures List<Any?> as a full generic Type,
                // which fromJson needs because the element type is not available from the List
                // class alone.
                val type = object : TypeToken<List<Any?>>() {}.type
                val list: List<Any?> = gson.fromJson(json, type)
                val exit = flowIndex + 7
                flowStep = exit % 128
                if (exit % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
                result = list
            }
        } catch (e: Exception) {
            val message = e.message
            val builder = StringBuilder(56)
            val prefix = arrayOfNulls<Any>(1)
            decipher(IntArray(0), TextUtils.indexOf("", "") + 40, prefix)
            // The StringBuilder starts with a capacity of 56; the prefix goes in first, so the
            // logged text is prefix then message, and the exception itself is passed along too.
            logger.i(builder.append((prefix[0] as String).intern()).append(message).toString(), e)
        }
        return result
    }

    // Hands the loaded items to a coroutine that stores them under the mutex.
    private fun publishItems(list: List<Any?>) {
        // Same guard-state refresh, with a stamp increment of 4946; this method does not suspend,
        // so it returns as soon as the locked update has been launched.
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val line = TextUtils.indexOf("", "", 0, 0) + 961
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val column = 18 - packedPositionForChild.compareTo(0L)
            val complexToFloat = TypedValue.complexToFloat(0)
            val marker = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toInt(), zero.toInt(), zero.toInt(), fieldName)
            stateField = ReflectionCache.resolve(line, column, marker, 872400752, fieldName[0] as String, null)
        }
        val previous = (stateField as Field).get(null) as Array<Any?>?
        var current = 0L
        var state: Array<Any?>? = null
        if (previous != null) {
            val expiry = (previous[0] as LongArray)[0]
            current = (TimeSources.methods[0] as Method).invoke(null) as Long
            // When the previous stamp is still ahead, the state is carried over as in the other
            // methods, with a seed derived from the clock through two masks.
            if (expiry > current) {
                state = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                state[0] = stamp
                state[1] = IntArray(1)
                stamp[0] = (previous[0] as LongArray)[0]
                val millis = System.currentTimeMillis().toInt()
                val inverted = millis.inv()
                val cleared = (0xd367e943.toInt() or millis).inv()
                val seed = androidx.camera.core.impl.b_2.B(
                    (millis or 0xcd659cae.toInt()).inv() or (inverted or 0x329a6351).inv(), 575,
                    ((inverted or 0x2c9816bc).inv() or cleared) * -575
                            + (((0xcd659cae.toInt() or inverted).inv() or cleared) * 1150 - 1932372262),
                    -1958414504
                )
                val shifted = seed xor (seed shl 13)
                val mixed = shifted xor (shifted ushr 17)
                (state[1] as IntArray)[0] = mixed xor (mixed shl 5)
                flowIndex = (flowStep + 65) % 128
            }
        }
        // When no state could be carried over, the factory class name comes from decipher and the
        // method name comes from nameTable.
        if (state == null) {
            flowIndex = (flowStep + 43) % 128
            state = try {
                val arguments = arrayOf<Any?>(-1958414504)
                val className = arrayOfNulls<Any>(1)
                // Color.rgb(0, 0, 0) is -16777216, so decipher is asked for 51 characters.
                decipher(IntArray(0), Color.rgb(0, 0, 0) + 16777267, className)
                val holder = Class.forName((className[0] as String).intern())
                val table = nameTable!!
                val first = table[27]
                val second = table[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeName(first.toInt(), second.toInt(), 110.toShort(), methodName)
                holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *arguments) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // As elsewhere, the factory's stamp becomes the base for the increment of 4946.
            current = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = current + 4946L
        var stateSetter = ReflectionCache.lookup(86474412)
        if (stateSetter == null) {
            // Color.blue(0) is 0, so line is 961 on this path.
            val line = Color.blue(0) + 961
            val column = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 19
            val marker = View.MeasureSpec.getSize(0).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toInt(), zero.toInt(), zero.toInt(), fieldName)
            stateSetter = ReflectionCache.resolve(line, column, marker, 872400752, fieldName[0] as String, null)
        }
        (stateSetter as Field).set(null, state)

        // The update runs in its own coroutine. mutexOf returns the instance's lock, and withLock
        // suspends until the lock is free and releases it even if updateItems throws. Overlapping
        // publishItems calls therefore assign their lists one at a time.
        scope.launch {
            mutexOf(this@ItemSyncer).withLock {
                updateItems(this@ItemSyncer, list)
            }
        }
        val exit = flowIndex + 45
        flowStep = exit % 128
        if (exit % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    /**
     * Static state shared by every ItemSyncer: the byte tables and seed that the name decoders
     * read, two pairs of counters, and the keys for decipher and decodeString, plus static
     * accessors that each run the guard refresh before touching an instance field.
     */
    companion object {
        @JvmField
        var fieldTable: ByteArray? = null

        @JvmField
        var nameTable: ByteArray? = null

        @JvmField
        var nameSeed = 0

        @JvmField
        var memberTable: ByteArray? = null

        @JvmField
        var decodeIndex = 0

        @JvmField
        var decodeStep = 0

        @JvmField
        var flowIndex = 0

        @JvmField
        var flowStep = 0

        /**
         * Runs as part of ItemSyncer's class initialisation, which finishes before any constructor
         * or static method of the class runs, so the tables are set before any decoder reads them.
         */
        init {
            nameSeed = 0
            memberTable = null
            initMemberTable()
            decodeIndex = 0
            decodeStep = 1
            initNameTable()
            initFieldTable()
            flowIndex = 0
            flowStep = 1
        }

        @JvmField
        val cipherKey: IntArray? = intArrayOf()

        @JvmField
        val charKey = -9196867790461077030L

        /**
         * Static getter for logger that runs the guard refresh first, with a stamp increment of
         * 5041, and reads the field only after the new state is stored.
         */
        @JvmStatic
        fun loggerOf(syncer: ItemSyncer): Logger {
            // Resolution works as in the instance methods; only the platform calls that produce
            // line, column and marker differ.
            var stateField = ReflectionCache.lookup(86474412)
            if (stateField == null) {
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val line = elapsedRealtimeNanos.compareTo(0L) + 960
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val column = 20 - globalActionKeyTimeout.compareTo(0L)
                val marker = View.resolveSize(0, 0).toChar()
                val zero: Byte = 0
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(zero.toInt(), zero.toInt(), zero.toInt(), fieldName)
                stateField = ReflectionCache.resolve(line, column, marker, 872400752, fieldName[0] as String, null)
            }
            val previous = (stateField as Field).get(null) as Array<Any?>?
            var current = 0L
            var state: Array<Any?>? = null
            if (previous != null) {
                val branch = flowIndex + 71
                flowStep = branch % 128
                val expiry: Long
                if (branch % 2 == 0) {
                    expiry = (previous[1] as LongArray)[0]
                    current = (TimeSources.methods[1] as Method).invoke(null) as Long
                } else {
                    expiry = (previous[0] as LongArray)[0]
                    current = (TimeSources.methods[0] as Method).invoke(null) as Long
                }
                if (expiry > current) {
                    state = arrayOfNulls<Any>(2)
                    val stamp = LongArray(1)
                    state[0] = stamp
                    state[1] = IntArray(1)
                    stamp[0] = (previous[0] as LongArray)[0]
                    val millis = System.currentTimeMillis().toInt()
                    val inverted = millis.inv()
                    val seed = androidx.camera.core.impl.b_2.B(
                        (millis or 0xb790d4aa.toInt()).inv() or (inverted or 0x16c34eb8).inv(), 979,
                        (millis or 0x16c34eb8) * -979 + ((0xb790d4aa.toInt() or inverted).inv() * 979 + 1794493862),
                        -576428961
                    )
                    val shifted = seed xor (seed shl 13)
                    val mixed = shifted xor (shifted ushr 17)
                    (state[1] as IntArray)[0] = mixed xor (mixed shl 5)
                }
            }
            // When nothing was carried over, both the class name and the method name of the
            // factory are decoded from nameTable, using offsets 110 and 84.
            if (state == null) {
                state = try {
                    val arguments = arrayOf<Any?>(-576428961)
                    val table = nameTable!!
                    val first = table[26]
                    val second = table[28]
                    val className = arrayOfNulls<Any>(1)
                    decodeName(first.toInt(), second.toInt(), 110.toShort(), className)
                    val holder = Class.forName(className[0] as String)
                    val third = table[54]
                    val fourth = table[5]
                    val methodName = arrayOfNulls<Any>(1)
                    decodeName(third.toInt(), fourth.toInt(), 84.toShort(), methodName)
                    holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, *arguments) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The factory's stamp is the base for the increment of 5041.
                current = (state[0] as LongArray)[0]
            }
            (state[0] as LongArray)[0] = current + 5041L
            var stateSetter = ReflectionCache.lookup(86474412)
            if (stateSetter == null) {
                val line = ((Process.getThreadPriority(0) + 20) shr 6) + 961
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val column = 19 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                val marker = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                val zero: Byte = 0
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(zero.toInt(), zero.toInt(), zero.toInt(), fieldName)
                stateSetter = ReflectionCache.resolve(line, column, marker, 872400752, fieldName[0] as String, null)
            }
            (stateSetter as Field).set(null, state)
            // The logger is read after the refresh, so if the refresh throws, the exception
            // propagates and nothing is returned.
            val logger = syncer.logger
            val exit = flowIndex + 91
            flowStep = exit % 128
            if (exit % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return logger
        }

        /**
         * Static getter for service that runs the guard refresh, with a stamp increment of 4997,
         * before returning the field.
         */
        @JvmStatic
        fun serviceOf(syncer: ItemSyncer): SdsStore {
            val entry = flowStep + 45
            flowIndex = entry % 128
            if (entry % 2 != 0) {
                var stateField = ReflectionCache.lookup(86474412)
                if (stateField == null) {
                    val line = KeyEvent.normalizeMetaState(0) + 961
                    val column = 19 - View.combineMeasuredStates(0, 0)
                    val marker = TextUtils.indexOf("", "", 0, 0).toChar()
                    val zero: Byte = 0
                    val fieldName = arrayOfNulls<Any>(1)
                    decodeFieldName(zero.toInt(), zero.toInt(), zero.toInt(), fieldName)
                    stateField = ReflectionCache.resolve(line, column, marker, 872400752, fieldName[0] as String, null)
                }
                (stateField as Field).get(null) as Array<Any?>?
                throw NullPointerException()
            }
            var stateField = ReflectionCache.lookup(86474412)
            if (stateField == null) {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val line = zoomControlsTimeout.compareTo(0L) + 960
                // Color.red(0) is 0, so column is 19 on this path.
                val column = Color.red(0) + 19
                val marker = (ViewConfiguration.getTapTimeout() shr 16).toChar()
                val zero: Byte = 0
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(zero.toInt(), zero.toInt(), zero.toInt(), fieldName)
                stateField = ReflectionCache.resolve(line, column, marker, 872400752, fieldName[0] as String, null)
            }
            val previous = (stateField as Field).get(null) as Array<Any?>?
            var current = 0L
            var state: Array<Any?>? = null
            if (previous != null) {
                val expiry = (previous[0] as LongArray)[0]
                current = (TimeSources.methods[0] as Method).invoke(null) as Long
                if (expiry > current) {
                    state = arrayOfNulls<Any>(2)
                    val stamp = LongArray(1)
                    state[0] = stamp
                    state[1] = IntArray(1)
                    stamp[0] = (previous[0] as LongArray)[0]
                    val millis = System.currentTimeMillis().toInt()
                    val seed = androidx.camera.core.impl.b_2.B(
                        (millis or 0xc44aa13b.toInt()).inv() or 0x18804484, 490,
                        (0xdccae5bf.toInt() or millis.inv()) * -490 + 58806431,
                        612808329
                    )
                    val shifted = seed xor (seed shl 13)
                    val mixed = shifted xor (shifted ushr 17)
                    (state[1] as IntArray)[0] = mixed xor (mixed shl 5)
                }
            }
            // When nothing was carried over, the factory class is named by decodeName with offset
            // 84, and its method by decodeName with offset 110.
            if (state == null) {
                state = try {
                    val arguments = arrayOf<Any?>(301789741)
                    val table = nameTable!!
                    val first = table[26]
                    val className = arrayOfNulls<Any>(1)
                    decodeName(first.toInt(), (first.toInt() or 0x1c).toByte().toInt(), 84.toShort(), className)
                    val holder = Class.forName(className[0] as String)
                    val second = table[27]
                    val third = table[5]
                    val methodName = arrayOfNulls<Any>(1)
                    decodeName(second.toInt(), third.toInt(), 110.toShort(), methodName)
                    holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, *arguments) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The factory's stamp is the base for the increment of 4997.
                current = (state[0] as LongArray)[0]
            }
            (state[0] as LongArray)[0] = current + 4997L
            var stateSetter = ReflectionCache.lookup(86474412)
            if (stateSetter == null) {
                val line = 960 - Process.getGidForName("")
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val column = 20 - globalActionKeyTimeout.compareTo(0L)
                val marker = Gravity.getAbsoluteGravity(0, 0).toChar()
                val zero: Byte = 0
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(zero.toInt(), zero.toInt(), zero.toInt(), fieldName)
                stateSetter = ReflectionCache.resolve(line, column, marker, 872400752, fieldName[0] as String, null)
            }
            (stateSetter as Field).set(null, state)
            val exit = flowIndex + 73
            flowStep = exit % 128
            if (exit % 2 == 0) {
                throw NullPointerException()
            }
            return syncer.service
        }

        /**
         * Static getter for the lock, called from inside publishItems' coroutine; it runs the
         * refresh (increment 4980) first, so any refresh exception surfaces in that coroutine
         * rather than in publishItems.
         */
        @JvmStatic
        fun mutexOf(syncer: ItemSyncer): Mutex {
            val entry = flowIndex + 99
            flowStep = entry % 128
            if (entry % 2 == 0) {
                var stateField = ReflectionCache.lookup(86474412)
                if (stateField == null) {
                    val line = View.MeasureSpec.makeMeasureSpec(0, 0) + 961
                    val column = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 19
                    val marker = (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar()
                    val zero: Byte = 0
                    val fieldName = arrayOfNulls<Any>(1)
                    decodeFieldName(zero.toInt(), zero.toInt(), zero.toInt(), fieldName)
                    stateField = ReflectionCache.resolve(line, column, marker, 872400752, fieldName[0] as String, null)
                }
                (stateField as Field).get(null) as Array<Any?>?
                throw NullPointerException()
            }
            // Same resolve-on-null pattern as the other accessors, with coordinates derived from
            // thread time, packed list positions and thread priority.
            var stateField = ReflectionCache.lookup(86474412)
            if (stateField == null) {
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val line = currentThreadTimeMillis.compareTo(-1L) + 960
                val column = ExpandableListView.getPackedPositionGroup(0L) + 19
                val marker = ((Process.getThreadPriority(0) + 20) shr 6).toChar()
                val zero: Byte = 0
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(zero.toInt(), zero.toInt(), zero.toInt(), fieldName)
                stateField = ReflectionCache.resolve(line, column, marker, 872400752, fieldName[0] as String, null)
            }
            val previous = (stateField as Field).get(null) as Array<Any?>?
            var current = 0L
            var state: Array<Any?>? = null
            if (previous != null) {
                val expiry = (previous[0] as LongArray)[0]
                current = (TimeSources.methods[0] as Method).invoke(null) as Long
                if (expiry > current) {
                    state = arrayOfNulls<Any>(2)
                    val stamp = LongArray(1)
                    state[0] = stamp
                    state[1] = IntArray(1)
                    stamp[0] = (previous[0] as LongArray)[0]
                    val millis = System.currentTimeMillis().toInt()
                    val seed = androidx.camera.core.impl.b_2.B(
                        (millis.inv() or 0xbc684fd1.toInt()).inv() or 0x580d79f1, 262,
                        ((0xbc684fd1.toInt() or millis).inv() or 0x580d79f1) * 262 + 2074989165,
                        -1454950815
                    )
                    val shifted = seed xor (seed shl 13)
                    val mixed = shifted xor (shifted ushr 17)
                    (state[1] as IntArray)[0] = mixed xor (mixed shl 5)
                }
            }
            if (state == null) {
                state = try {
                    val arguments = arrayOf<Any?>(-1454950815)
                    val table = nameTable!!
                    val first = table[26]
                    // nameSeed and 0xe5: with nameSeed at 59, this is 0x3B and 0xE5, which is 33.
                    val second = (nameSeed and 0xe5).toByte()
                    val className = arrayOfNulls<Any>(1)
                    decodeName(first.toInt(), second.toInt(), 143.toShort(), className)
                    val holder = Class.forName(className[0] as String)
                    val third = table[27]
                    val fourth = table[5]
                    val methodName = arrayOfNulls<Any>(1)
                    decodeName(third.toInt(), fourth.toInt(), 110.toShort(), methodName)
                    holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, *arguments) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The factory's stamp is the base for the increment of 4980.
                current = (state[0] as LongArray)[0]
                flowIndex = (flowStep + 111) % 128
            }
            (state[0] as LongArray)[0] = current + 4980L
            var stateSetter = ReflectionCache.lookup(86474412)
            if (stateSetter == null) {
                val line = TextUtils.indexOf("", '0', 0) + 962
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val column = elapsedRealtimeNanos.compareTo(0L) + 18
                val marker = TextUtils.getCapsMode("", 0, 0).toChar()
                val zero: Byte = 0
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(zero.toInt(), zero.toInt(), zero.toInt(), fieldName)
                stateSetter = ReflectionCache.resolve(line, column, marker, 872400752, fieldName[0] as String, null)
            }
            (stateSetter as Field).set(null, state)
            return syncer.mutex
        }

        /**
         * Static getter for the current list that runs the refresh (increment 4920); it returns
         * whatever reference updateItems stored last, which starts as the empty list.
         */
        @JvmStatic
        fun itemsOf(syncer: ItemSyncer): List<Any?> {
            flowIndex = (flowStep + 13) % 128
            var stateField = ReflectionCache.lookup(86474412)
            if (stateField == null) {
                // Color.argb(0, 0, 0, 0) is 0, so line is 961 on this path.
                val line = 961 - Color.argb(0, 0, 0, 0)
                val column = TextUtils.lastIndexOf("", '0', 0) + 20
                val marker = View.resolveSizeAndState(0, 0, 0).toChar()
                val zero: Byte = 0
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(zero.toInt(), zero.toInt(), zero.toInt(), fieldName)
                stateField = ReflectionCache.resolve(line, column, marker, 872400752, fieldName[0] as String, null)
            }
            val previous = (stateField as Field).get(null) as Array<Any?>?
            var current = 0L
            var state: Array<Any?>? = null
            if (previous != null) {
                flowStep = (flowIndex + 13) % 128
                val expiry = (previous[0] as LongArray)[0]
                current = (TimeSources.methods[0] as Method).invoke(null) as Long
                if (expiry > current) {
                    state = arrayOfNulls<Any>(2)
                    val stamp = LongArray(1)
                    state[0] = stamp
                    state[1] = IntArray(1)
                    stamp[0] = (previous[0] as LongArray)[0]
                    val masked = (System.currentTimeMillis().toInt() or 0x2371d81e).inv()
                    val seed = androidx.camera.core.impl.b_2.B(
                        masked or 0x2340800e, 196,
                        (0x315810 or masked) * -196 - 2020090987,
                        -1456616190
                    )
                    val shifted = seed xor (seed shl 13)
                    val mixed = shifted xor (shifted ushr 17)
                    (state[1] as IntArray)[0] = (mixed shl 5) xor mixed
                    flowIndex = (flowStep + 45) % 128
                }
            }
            if (state == null) {
                flowIndex = (flowStep + 5) % 128
                state = try {
                    val arguments = arrayOf<Any?>(-1456616190)
                    val length = PointF.length(0.0f, 0.0f)
                    val className = arrayOfNulls<Any>(1)
                    // PointF.length(0, 0) is 0.0, so the sign expression is 0 and decipher is
                    // asked for 44 characters.
                    decipher(IntArray(0), (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 44, className)
                    val holder = Class.forName((className[0] as String).intern())
                    val table = nameTable!!
                    val first = table[5]
                    val second = table[9]
                    val methodName = arrayOfNulls<Any>(1)
                    decodeName(second.toInt(), first.toInt(), first.toShort(), methodName)
                    holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, *arguments) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The factory's stamp is the base for the increment of 4920.
                current = (state[0] as LongArray)[0]
            }
            (state[0] as LongArray)[0] = current + 4920L
            var stateSetter = ReflectionCache.lookup(86474412)
            if (stateSetter == null) {
                val line = 960 - TextUtils.indexOf("", '0', 0)
                val length = PointF.length(0.0f, 0.0f)
                val column = 19 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                val marker = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                val zero: Byte = 0
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(zero.toInt(), zero.toInt(), zero.toInt(), fieldName)
                stateSetter = ReflectionCache.resolve(line, column, marker, 872400752, fieldName[0] as String, null)
            }
            (stateSetter as Field).set(null, state)
            return syncer.items
        }

        /**
         * Static setter that publishItems calls under the instance mutex; after the refresh
         * (increment 4874) it stores the given list reference in items.
         */
        @JvmStatic
        fun updateItems(syncer: ItemSyncer, items: List<Any?>) {
            flowIndex = (flowStep + 117) % 128
            var stateField = ReflectionCache.lookup(86474412)
            if (stateField == null) {
                val line = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 961
                val column = View.resolveSizeAndState(0, 0, 0) + 19
                val marker = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                val zero: Byte = 0
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(zero.toInt(), zero.toInt(), zero.toInt(), fieldName)
                stateField = ReflectionCache.resolve(line, column, marker, 872400752, fieldName[0] as String, null)
            }
            val previous = (stateField as Field).get(null) as Array<Any?>?
            var current = 0L
            var state: Array<Any?>? = null
            if (previous != null) {
                val branch = flowIndex + 69
                flowStep = branch % 128
                val expiry: Long
                if (branch % 2 == 0) {
                    expiry = (previous[0] as LongArray)[1]
                    current = (TimeSources.methods[1] as Method).invoke(null, null) as Long
                } else {
                    expiry = (previous[0] as LongArray)[0]
                    current = (TimeSources.methods[0] as Method).invoke(null) as Long
                }
                if (expiry > current) {
                    state = arrayOfNulls<Any>(2)
                    val stamp = LongArray(1)
                    state[0] = stamp
                    state[1] = IntArray(1)
                    stamp[0] = (previous[0] as LongArray)[0]
                    val millis = System.currentTimeMillis().toInt()
                    val inverted = millis.inv()
                    val seed = androidx.camera.core.impl.b_2.B(
                        millis or 0x5c020048, 54,
                        ((inverted or 0x32c6fb5).inv() or ((0xfcd3904a.toInt() or millis).inv() or 0x5c020048)) * 54
                                + (((0x5c060a58 or inverted).inv() or 0x32865a5) * -108 + 939896091),
                        -1675228247
                    )
                    val shifted = seed xor (seed shl 13)
                    val mixed = shifted xor (shifted ushr 17)
                    (state[1] as IntArray)[0] = mixed xor (mixed shl 5)
                }
            }
            // When nothing was carried over, the factory class name comes from decodeString and
            // its method name from decodeName with offset 110.
            if (state == null) {
                state = try {
                    val arguments = arrayOf<Any?>(-1675228247)
                    val className = arrayOfNulls<Any>(1)
                    decodeString("", (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 1, className)
                    val holder = Class.forName((className[0] as String).intern())
                    val table = nameTable!!
                    val first = table[27]
                    val second = table[5]
                    val methodName = arrayOfNulls<Any>(1)
                    decodeName(first.toInt(), second.toInt(), 110.toShort(), methodName)
                    holder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, *arguments) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The factory's stamp is the base for the increment of 4874.
                current = (state[0] as LongArray)[0]
            }
            (state[0] as LongArray)[0] = current + 4874L
            var stateSetter = ReflectionCache.lookup(86474412)
            if (stateSetter == null) {
                val line = 960 - MotionEvent.axisFromString("")
                val column = 19 - (ViewConfiguration.getPressedStateDuration() shr 16)
                val marker = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                val zero: Byte = 0
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(zero.toInt(), zero.toInt(), zero.toInt(), fieldName)
                stateSetter = ReflectionCache.resolve(line, column, marker, 872400752, fieldName[0] as String, null)
            }
            (stateSetter as Field).set(null, state)
            // The assignment is the last step, so if the refresh throws, the previous list stays
            // in place.
            syncer.items = items
        }

        @JvmStatic
        fun initFieldTable() {
            fieldTable = byteArrayOf()
        }

        @JvmStatic
        fun initNameTable() {
            nameTable = byteArrayOf()
            nameSeed = 59
        }

        @JvmStatic
        fun initMemberTable() {
            memberTable = byteArrayOf()
        }

        // Decodes a reflective member name from the member table.
        @JvmStatic
        fun decodeMemberName(start: Byte, count: Short, base: Int): String {
            // Produces 1 - 2 * count bytes, so count must be zero or negative; every caller here
            // passes 0, which writes one byte, value base + 69, and returns before the table is
            // read.
            var value = base + 69
            var index = start + 4
            val doubled = count * 2
            val bytes = ByteArray(1 - doubled)
            val last = 0 - doubled
            val table = memberTable
            var position = 0
            // A null memberTable only changes the starting value, to index minus value.
            if (table == null) {
                value = index + -value
            }
            while (true) {
                bytes[position] = value.toByte()
                index++
                if (position == last) {
                    // ISO-8859-1 maps each byte to one char with a code from 0 to 255, so the
                    // string has exactly as many chars as the array has bytes.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // Each byte after the first subtracts the next memberTable byte, starting at index
                // start + 5, from the running value.
                position++
                value += -table!![index]
            }
        }

        // Decodes a field name from the field table.
        @JvmStatic
        fun decodeFieldName(start: Int, offset: Int, count: Int, out: Array<Any?>) {
            // Writes 1 - 2 * count bytes into out[0]. The first byte is 97 - 2 * start, and each
            // later byte adds the next fieldTable byte, read from index 4 - 2 * offset onwards, to
            // the running value.
            var value = 97 - start * 2
            val doubled = count * 2
            var index = 3 - offset * 2
            val bytes = ByteArray(1 - doubled)
            val last = 0 - doubled
            val table = fieldTable
            var position = -1
            // A null table only changes the starting value, to index + last.
            if (table == null) {
                value = index + last
            }
            while (true) {
                position++
                index++
                bytes[position] = value.toByte()
                if (position == last) {
                    // The result is returned through the one-element out array rather than as a
                    // return value; every caller passes a fresh arrayOfNulls(1) and casts slot 0
                    // to String.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value += table!![index]
            }
        }

        // Block-deciphers the given words into a string of the given length.
        @JvmStatic
        fun decipher(data: IntArray, length: Int, out: Array<Any?>) {
            // Treats each pair of Ints in data as a 64-bit block with left and right halves, runs
            // it through a 16-round Feistel network keyed by schedule, and writes four 16-bit
            // chars per pair. data must have an even size, and length may not exceed 2 *
            // data.size.
            val cipher = BlockCipher()
            val block = CharArray(4)
            val chars = CharArray(data.size * 2)
            // Each key word is first passed through a static Int-to-Int method found by
            // ReflectionCache; the results are stored in firstPass, whose size becomes keySize.
            var key = cipherKey
            val firstPass: IntArray?
            if (key != null) {
                val rawSize = key.size
                firstPass = IntArray(rawSize)
                for (index in 0 until rawSize) {
                    val word = key[index]
                    val transformed = try {
                        val arguments = arrayOf<Any?>(word)
                        var transform = ReflectionCache.lookup(1503931642)
                        if (transform == null) {
                            val line = 227 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                            val column = View.combineMeasuredStates(0, 0) + 18
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val marker = (1 - elapsedRealtimeNanos.compareTo(0L)).toChar()
                            val minusOne: Byte = -1
                            val zero = (minusOne + 1).toByte()
                            transform = ReflectionCache.resolve(
                                line, column, marker, 1870435622,
                                decodeMemberName(minusOne, zero.toShort(), zero.toInt()),
                                arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                            )
                        }
                        (transform as Method).invoke(null, *arguments) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    firstPass[index] = transformed
                }
                decodeStep = (decodeIndex + 107) % 128
            } else {
                firstPass = key
            }
            val keySize = firstPass!!.size
            val schedule = IntArray(keySize)
            // A second pass sends the original key words through the same method again, and key is
            // replaced by those results; the schedule is copied from this second pass.
            if (key != null) {
                val entry = decodeStep + 71
                var step = entry % 128
                decodeIndex = step
                val secondPass: IntArray
                var index: Int
                val passSize: Int
                if (entry % 2 != 0) {
                    passSize = key.size
                    secondPass = IntArray(passSize)
                    index = 1
                } else {
                    passSize = key.size
                    secondPass = IntArray(passSize)
                    index = 0
                }
                step += 99
                decodeStep = step % 128
                while (index < passSize) {
                    val round = decodeIndex + 39
                    decodeStep = round % 128
                    if (round % 2 == 0) {
                        val word = key[index]
                        val transformed = try {
                            val arguments = arrayOf<Any?>(word)
                            var transform = ReflectionCache.lookup(1503931642)
                            if (transform == null) {
                                val line = 227 - TextUtils.indexOf("", "", 0, 0)
                                val column = 18 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                val marker = (-1 - packedPositionForChild.compareTo(0L)).toChar()
                                val minusOne: Byte = -1
                                val zero = (minusOne + 1).toByte()
                                transform = ReflectionCache.resolve(
                                    line, column, marker, 1870435622,
                                    decodeMemberName(minusOne, zero.toShort(), zero.toInt()),
                                    arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                                )
                            }
                            (transform as Method).invoke(null, *arguments) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        secondPass[index] = transformed
                        throw ArithmeticException("/ by zero")
                    } else {
                        val word = key[index]
                        val transformed = try {
                            val arguments = arrayOf<Any?>(word)
                            var transform = ReflectionCache.lookup(1503931642)
                            if (transform == null) {
                                val line = 227 - ExpandableListView.getPackedPositionType(0L)
                                val column = 66 - AndroidCharacter.getMirror('0').code
                                val marker = Gravity.getAbsoluteGravity(0, 0).toChar()
                                val minusOne: Byte = -1
                                val zero = (minusOne + 1).toByte()
                                transform = ReflectionCache.resolve(
                                    line, column, marker, 1870435622,
                                    decodeMemberName(minusOne, zero.toShort(), zero.toInt()),
                                    arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                                )
                            }
                            (transform as Method).invoke(null, *arguments) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        secondPass[index] = transformed
                        index++
                    }
                }
                key = secondPass
            }
            // Exactly keySize words are copied; the rounds and the final whitening read
            // schedule[0] through schedule[17], so the key must supply at least 18 words.
            System.arraycopy(key, 0, schedule, 0, keySize)
            // cipher.position counts Ints in data; the loop ends only when the resolved advance
            // call has moved it to data.size or beyond.
            cipher.position = 0
            while (true) {
                var position = cipher.position
                if (position >= data.size) {
                    break
                }
                val high = data[position]
                // Each Int is split into its high and low 16 bits; for example, 0x00010002 gives
                // chars 0x0001 and 0x0002. The lines below rebuild the two words from these chars,
                // so left and right equal the input pair.
                block[0] = (high shr 16).toChar()
                block[1] = high.toChar()
                position++
                val low = data[position]
                block[2] = (low shr 16).toChar()
                block[3] = low.toChar()
                cipher.left = (block[0].code shl 16) + block[1].code
                cipher.right = (block[2].code shl 16) + block[3].code
                // prepareKeys receives the schedule before each block's rounds and again after the
                // block is written out.
                BlockCipher.prepareKeys(schedule)
                var round = 0
                // Each round xors left with the next subkey, passes it through BlockCipher.mix,
                // combines the result with the cipher state through a resolved four-argument
                // method to form the new right half, and moves the old right half into left.
                while (round < 16) {
                    val step = decodeStep + 39
                    decodeIndex = step % 128
                    if (step % 2 != 0) {
                        cipher.left = cipher.left xor schedule[round]
                        val mixed = BlockCipher.mix(cipher.left)
                        val next = try {
                            val arguments = arrayOfNulls<Any>(4)
                            arguments[3] = cipher
                            arguments[2] = cipher
                            arguments[1] = mixed
                            arguments[0] = cipher
                            var transform = ReflectionCache.lookup(2084710161)
                            if (transform == null) {
                                val line = 798 - Color.red(0)
                                val column = 26 - Color.blue(0)
                                val marker = (View.combineMeasuredStates(0, 0) + 52039).toChar()
                                val minusOne: Byte = -1
                                val zero = (minusOne + 1).toByte()
                                transform = ReflectionCache.resolve(
                                    line, column, marker, 1251647181,
                                    decodeMemberName(minusOne, zero.toShort(), (zero + 1).toByte().toInt()),
                                    arrayOf<Class<*>?>(Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                                )
                            }
                            (transform as Method).invoke(null, *arguments) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        cipher.left = cipher.right
                        cipher.right = next
                        round += 14
                        continue
                    }
                    cipher.left = cipher.left xor schedule[round]
                    val mixed = BlockCipher.mix(cipher.left)
                    val next = try {
                        val arguments = arrayOfNulls<Any>(4)
                        arguments[3] = cipher
                        arguments[2] = cipher
                        arguments[1] = mixed
                        arguments[0] = cipher
                        var transform = ReflectionCache.lookup(2084710161)
                        if (transform == null) {
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val line = elapsedRealtimeNanos.compareTo(0L) + 797
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val column = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 26
                            val marker = (52039 - (Process.myTid() shr 22)).toChar()
                            val minusOne: Byte = -1
                            val zero = (minusOne + 1).toByte()
                            transform = ReflectionCache.resolve(
                                line, column, marker, 1251647181,
                                decodeMemberName(minusOne, zero.toShort(), (zero + 1).toByte().toInt()),
                                arrayOf<Class<*>?>(Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            )
                        }
                        (transform as Method).invoke(null, *arguments) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    cipher.left = cipher.right
                    cipher.right = next
                    round++
                }
                // After the rounds, the halves are swapped back and then whitened: the right half
                // with schedule[16] and the left half with schedule[17].
                val previousLeft = cipher.left
                cipher.left = cipher.right
                val swappedLeft = cipher.left
                cipher.right = previousLeft
                val finalRight = previousLeft xor schedule[16]
                cipher.right = finalRight
                val finalLeft = swappedLeft xor schedule[17]
                cipher.left = finalLeft
                // ushr keeps the split unsigned, so a word of -1 yields the chars 0xFFFF and
                // 0xFFFF.
                block[0] = (finalLeft ushr 16).toChar()
                block[1] = finalLeft.toChar()
                block[2] = (finalRight ushr 16).toChar()
                block[3] = finalRight.toChar()
                BlockCipher.prepareKeys(schedule)
                // The output position is twice the Int position: the pair starting at data[2]
                // fills chars[4] through chars[7].
                val outIndex = cipher.position * 2
                chars[outIndex] = block[0]
                chars[outIndex + 1] = block[1]
                chars[outIndex + 2] = block[2]
                chars[outIndex + 3] = block[3]
                try {
                    val arguments = arrayOfNulls<Any>(2)
                    arguments[1] = cipher
                    arguments[0] = cipher
                    var advance = ReflectionCache.lookup(74711702)
                    if (advance == null) {
                        val line = TextUtils.getTrimmedLength("") + 672
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val column = 27 - globalActionKeyTimeout.compareTo(0L)
                        val length1 = PointF.length(0.0f, 0.0f)
                        val marker = (if (length1 > 0.0f) 1 else if (length1 == 0.0f) 0 else -1).toChar()
                        val minusOne: Byte = -1
                        val zero = (minusOne + 1).toByte()
                        advance = ReflectionCache.resolve(
                            line, column, marker, 850180938,
                            decodeMemberName(minusOne, zero.toShort(), (zero + 3).toByte().toInt()),
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (advance as Method).invoke(null, *arguments)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars are kept, so the result can be shorter than the 2 *
            // data.size chars that were produced.
            out[0] = String(chars, 0, length)
        }

        // Decodes a name from the name table.
        @JvmStatic
        fun decodeName(start: Int, last: Int, offset: Short, out: Array<Any?>) {
            // Writes last + 1 bytes into out[0]. The first byte is 101 - start, and each later
            // byte subtracts the next nameTable byte, read from index 147 - offset onwards, plus 2
            // from the running value; when last is 0, the table is never read.
            var index = 146 - offset
            var value = 101 - start
            val bytes = ByteArray(last + 1)
            val table = nameTable
            var position = 0
            // A null table only changes the starting value, to index - value - 2.
            if (table == null) {
                value = index + -value - 2
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value = value + -table!![index] - 2
                position = next
            }
        }

        // Decodes a keyed character string; the first four characters are dropped.
        @JvmStatic
        fun decodeString(encoded: String, key: Int, out: Array<Any?>) {
            // CharDecoder.expand builds a char array from the encoded text, charKey xored with a
            // fixed constant, and key. The first four chars act as a rotating pad: each later char
            // is xored with chars[index % 4], then passed with its offset from 4 and with charKey
            // to a resolved three-Long method. For example, chars[6] is mixed with chars[2] at
            // offset 2.
            val source = encoded.toCharArray()
            decodeStep = (decodeIndex + 119) % 128
            val state = CharDecoder()
            val secret = charKey
            val chars = CharDecoder.expand(0x31bb2edd57b8d1e1L xor secret, source, key)
            // state.index starts at 4, so the pad chars are never rewritten; the resolved advance
            // call moves index forward, and the loop stops when index reaches chars.size.
            state.index = 4
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    break
                }
                state.offset = index - 4
                val offset = state.offset
                val mixed = (chars[index].code xor chars[index % 4].code).toLong()
                val position = offset.toLong()
                val decoded = try {
                    val arguments = arrayOfNulls<Any>(3)
                    arguments[2] = secret
                    arguments[1] = position
                    arguments[0] = mixed
                    var transform = ReflectionCache.lookup(77458398)
                    if (transform == null) {
                        val line = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 84
                        val column = (KeyEvent.getMaxKeyCode() shr 16) + 17
                        val marker = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                        val longType = Long::class.javaPrimitiveType
                        val parameterTypes = arrayOfNulls<Class<*>>(3)
                        parameterTypes[0] = longType
                        parameterTypes[1] = longType
                        parameterTypes[2] = longType
                        transform = ReflectionCache.resolve(line, column, marker, 843403778, "", parameterTypes)
                    }
                    (transform as Method).invoke(null, *arguments) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Decoded chars overwrite the array in place; because index % 4 always points into
                // the untouched pad, no decoded char feeds into a later one.
                chars[index] = decoded
                try {
                    val arguments = arrayOfNulls<Any>(2)
                    arguments[1] = state
                    arguments[0] = state
                    var advance = ReflectionCache.lookup(2090716693)
                    if (advance == null) {
                        val line = View.combineMeasuredStates(0, 0) + 152
                        val column = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 19
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val marker = (47166
                                - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)).toChar()
                        val minusOne: Byte = -1
                        val zero = (minusOne + 1).toByte()
                        advance = ReflectionCache.resolve(
                            line, column, marker, 1246066633,
                            decodeMemberName(minusOne, zero.toShort(), (zero.toInt() or 0x31).toByte().toInt()),
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (advance as Method).invoke(null, *arguments)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The result skips the four pad chars, so chars.size must be at least 4; a 10-char
            // array yields a 6-char string.
            val result = String(chars, 4, chars.size - 4)
            val exit = decodeIndex + 57
            decodeStep = exit % 128
            if (exit % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            out[0] = result
        }
    }
}
