/*
 * Four public helpers are exposed here: a runtime-permission check, a Bluetooth-enabled check, a
 * 16-character random token and the UTF-8 byte length of a JSON object. Before doing its own work,
 * each of the four refreshes a two-slot state array kept in one static field, which is found
 * through ReflectionCache under key 86474412. The state is either carried over with a new seed or
 * fetched anew by calling a static method by reflection. The decoder methods build the class,
 * method, field and service names this needs from the byte and char tables set in init. The small
 * counters are updated on nearly every call and their parity picks between alternative branches,
 * so call order changes which branch runs.
 */
package com.selbevia.origo.analytics.strings

import android.bluetooth.BluetoothManager
import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.assaabloy.mobilekeys.api.ReflectionHelper
import com.guard.runtime.ByteCarrier
import com.guard.runtime.DecodeState2
import com.guard.runtime.reflect.MethodTable
import com.guard.runtime.reflect.ReflectionCache
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.security.SecureRandom
import kotlin.text.Charsets
import org.json.JSONObject

/**
 * Analytics helpers (permission and Bluetooth checks, random tokens, JSON payload size)
 * together with the runtime string decoders they use.
 */
object StringDecoder {

    /**
     * Key passed as the second argument to the transform method in decodeReflect; set only by
     * initCharTable.
     */
    @JvmField
    var magic = 0

    /**
     * Source table that decodeChars translates entry by entry before substituting pairs; when
     * null, decodeChars substitutes from null and skips the translation.
     */
    @JvmField
    var charTable: CharArray? = null

    /**
     * Translated in decodeChars to give the row width w of the substitution table.
     */
    @JvmField
    var fallbackChar = '\u0000'

    /**
     * Running-sum source for decodeFieldName; each next byte adds one entry to the previous value.
     */
    @JvmField
    var tableOne: ByteArray? = null

    /**
     * Read by buildName, and indexed directly by callers (entries 5, 9, 25, 26, 27 and 79) to
     * build buildName's arguments.
     */
    @JvmField
    var tableTwo: ByteArray? = null

    /**
     * Difference source for decodeString; decodeReflect also passes its size, cut to a byte, as a
     * seed.
     */
    @JvmField
    var tableThree: ByteArray? = null

    // Counters that steer the branches of the methods below.
    @JvmField
    var rotatingIndex = 0

    /**
     * Partner of rotatingIndex; each update sets one counter to (the other + constant) % 128, so
     * both stay within 0..127.
     */
    @JvmField
    var rotatingIndexAlt = 0

    /**
     * With flowIndexAlt, these counters serve the public helpers; the parity of flowIndex plus a
     * constant selects branches in hasPermission and isBluetoothEnabled.
     */
    @JvmField
    var flowIndex = 0

    @JvmField
    var flowIndexAlt = 0

    /**
     * Created once in init and used only by randomToken to choose alphabet positions.
     */
    @JvmField
    val random: SecureRandom

    /**
     * Fills the three byte tables before the counters are set and the char table after them; all
     * decoders read these fields, so they must be set before any other member runs.
     */
    init {
        initTableThree()
        rotatingIndex = 0
        rotatingIndexAlt = 1
        initTableTwo()
        initTableOne()
        flowIndex = 0
        flowIndexAlt = 1
        initCharTable()
        ExpandableListView.getPackedPositionForChild(0, 0)
        SystemClock.elapsedRealtimeNanos()
        random = SecureRandom()
        // flowIndexAlt is 1 at this point, so check is 76 and flowIndex becomes 76; 76 is even, so
        // the throw below is not reached on this path.
        val check = flowIndexAlt + 75
        flowIndex = check % 128
        if (check % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Refreshes the shared state first and then returns whether the context holds the permission;
     * the state work runs even when the answer will be false.
     */
    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean {
        // ReflectionCache.lookup returns null on a miss, and only then is the field resolved from
        // the computed id, length and key and a name from decodeFieldName. All four helpers use
        // key 86474412 both for reading and for storing, so they share one field.
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val id = ExpandableListView.getPackedPositionChild(0L) + 962
            val length = 20 - SystemClock.currentThreadTimeMillis().compareTo(-1L)
            val key = View.MeasureSpec.getSize(0).toChar()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(0, -1, 0, fieldName)
            stateField = ReflectionCache.resolve(id, length, key, 872400752, fieldName[0] as String, null)
        }
        // Null until a state has been stored. A stored state has a LongArray(1) holding a time in
        // slot 0 and an IntArray(1) holding a seed in slot 1.
        val previous = (stateField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (previous != null) {
            // The parity of flowIndex + 49 chooses which slot of previous supplies the expiry and
            // which MethodTable method supplies now.
            val step = flowIndex + 49
            flowIndexAlt = step % 128
            val expiry: Long
            if (step % 2 == 0) {
                expiry = (previous[1] as LongArray)[0]
                now = (MethodTable.methods[1] as Method).invoke(null) as Long
            } else {
                expiry = (previous[0] as LongArray)[0]
                now = (MethodTable.methods[0] as Method).invoke(null) as Long
            }
            // The previous time is carried over only while it is still ahead of now. Otherwise
            // state stays null and a fresh state is fetched by reflection below.
            if (expiry > now) {
                val times = LongArray(1)
                val seeds = IntArray(1)
                state = arrayOf<Any?>(times, seeds)
                times[0] = (previous[0] as LongArray)[0]
                val millis = System.currentTimeMillis().toInt()
                val inverted = millis.inv()
                val masked = (millis or 0x5eea79ed).inv()
                // b_2.B mixes the low 32 bits of the wall-clock time with fixed constants; only
                // its Int result is used.
                val mixed = b_2.B(
                    masked or (inverted or 0xb1dd8eb7.toInt()).inv(),
                    252,
                    ((0xb1958e97.toInt() or inverted).inv() or 0x480020 or masked) * -252 - 1508730483,
                    460839146
                )
                // Left shift by 13, unsigned right shift by 17 and left shift by 5 form one
                // xorshift32 step; the result is stored as the new seed.
                var seed = mixed xor (mixed shl 13)
                seed = seed xor (seed ushr 17)
                seeds[0] = seed xor (seed shl 5)
            }
        }
        // A fresh state comes from a static method found by name: the class name from
        // decodeReflect and the method name from buildName. The method takes one int, and its
        // return value must be an Array whose slot 0 is a LongArray.
        if (state == null) {
            flowIndexAlt = (flowIndex + 89) % 128
            state = try {
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val className = arrayOfNulls<Any>(1)
                decodeReflect(
                    SystemClock.currentThreadTimeMillis().compareTo(-1L) + 257,
                    15 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                    "",
                    false,
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 44,
                    className
                )
                // intern() returns the canonical String instance; Class.forName throws
                // ClassNotFoundException if no class has the decoded name.
                val owner = Class.forName((className[0] as String).intern())
                val table = tableTwo!!
                val methodName = arrayOfNulls<Any>(1)
                buildName(table[9].toShort(), table[5], table[5].toInt(), methodName)
                owner.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, 460839146) as Array<Any?>
            } catch (t: Throwable) {
                // Method.invoke wraps failures in InvocationTargetException, so the cause is
                // rethrown when present and the throwable itself otherwise.
                throw t.cause ?: t
            }
            // For a fresh state, now is taken from the state's own time slot, so the stored expiry
            // is measured from that value.
            now = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = now + 4971L
        // The field is looked up again before storing. The state's time is set to now + 4971, so
        // with now = 1000 it becomes 5971, and a later call whose now is below 5971 keeps this
        // entry.
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val id = 962 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)
            val length = 18 - KeyEvent.getModifierMetaStateMask().toByte()
            val key = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(0, -1, 0, fieldName)
            storeField = ReflectionCache.resolve(id, length, key, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // Zero is PackageManager.PERMISSION_GRANTED; any other result, including a denied
        // permission, returns false.
        if (context.checkSelfPermission(permission) == 0) {
            val step = flowIndexAlt + 57
            flowIndex = step % 128
            return true
        }
        return false
    }

    /**
     * Sets the key, table and fallback character that decodeReflect and decodeChars read. With an
     * empty charTable, decodeChars' translation loop runs zero times.
     */
    @JvmStatic
    fun initCharTable() {
        magic = 1495356835
        charTable = charArrayOf()
        fallbackChar = '\u50d2'
    }

    // Decodes a string from the differences stored in tableThree.
    @JvmStatic
    fun decodeString(count: Int, start: Int, seed: Int): String {
        // value starts at seed + 111 and the output has count * 3 + 1 bytes; each byte after the
        // first is the previous value minus tableThree[offset], with offset starting at start * 4
        // + 4. With count 0, only the starting value is written and no table byte is read.
        var value = seed + 111
        val last = count * 3
        var offset = start * 4 + 4
        val chars = ByteArray(last + 1)
        val table = tableThree
        var index = 0
        // With no table, offset and value are adjusted, but the loop reads the table only after
        // index passes 0, so count 0 still returns without touching it.
        if (table == null) {
            offset++
            value += -last
        }
        while (true) {
            chars[index] = value.toByte()
            if (index == last) {
                // ISO-8859-1 maps each byte 0..255 to the char with the same code, so each output
                // char is the low 8 bits of value.
                return String(chars, Charsets.ISO_8859_1)
            }
            index++
            val delta = table!![offset]
            offset++
            value += -delta
        }
    }

    /**
     * Refreshes the shared state in the same way as hasPermission (expiry offset 4875) and then
     * builds a 16-character token from random positions in a decoded alphabet.
     */
    @JvmStatic
    fun randomToken(): String {
        flowIndex = (flowIndexAlt + 31) % 128
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val id = 961 - KeyEvent.normalizeMetaState(0)
            val length = KeyEvent.normalizeMetaState(0) + 19
            val key = TextUtils.getCapsMode("", 0, 0).toChar()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(0, -1, 0, fieldName)
            stateField = ReflectionCache.resolve(id, length, key, 872400752, fieldName[0] as String, null)
        }
        val previous = (stateField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (previous != null) {
            flowIndexAlt = (flowIndex + 77) % 128
            // Unlike hasPermission, this method always reads slot 0 and MethodTable method 0.
            val expiry = (previous[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val times = LongArray(1)
                val seeds = IntArray(1)
                state = arrayOf<Any?>(times, seeds)
                times[0] = (previous[0] as LongArray)[0]
                val millis = System.currentTimeMillis().toInt()
                val inverted = millis.inv()
                val mixed = b_2.B(
                    (millis or 0xcf44a3be.toInt()).inv() or (inverted or 0xd188e233.toInt()).inv() or 0xc100a232.toInt(),
                    -370,
                    ((0xd188e233.toInt() or millis).inv() or (0xcf44a3be.toInt() or inverted).inv()) * -370 - 165224233,
                    -1668392237
                )
                var seed = mixed xor (mixed shl 13)
                seed = seed xor (seed ushr 17)
                seeds[0] = seed xor (seed shl 5)
            }
        }
        // The class name comes from decodeReflect with flag true, so its output is also reversed
        // before use.
        if (state == null) {
            state = try {
                val className = arrayOfNulls<Any>(1)
                decodeReflect(
                    260 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    30 - KeyEvent.keyCodeFromString(""),
                    "",
                    true,
                    51 - ExpandableListView.getPackedPositionGroup(0L),
                    className
                )
                val owner = Class.forName((className[0] as String).intern())
                val table = tableTwo!!
                val methodName = arrayOfNulls<Any>(1)
                // The first argument negates tableTwo[25] and narrows it back to a byte before
                // widening it to a Short.
                buildName((-table[25]).toByte().toShort(), table[5], table[26].toInt(), methodName)
                owner.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, -1448874353) as Array<Any?>
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            now = (state[0] as LongArray)[0]
            // This counter update runs only on the fresh-state path.
            flowIndex = (flowIndexAlt + 41) % 128
        }
        (state[0] as LongArray)[0] = now + 4875L
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val id = KeyEvent.keyCodeFromString("") + 961
            val length = TextUtils.getCapsMode("", 0, 0) + 19
            val key = (ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 1).toChar()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(0, -1, 0, fieldName)
            storeField = ReflectionCache.resolve(id, length, key, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // Both strings are decoded anew on each of the 16 iterations. The index is nextInt(length
        // of the second string), which throws for a zero length and must stay below the alphabet's
        // length.
        val sb = StringBuilder(16)
        for (i in 0 until 16) {
            val alphabet = arrayOfNulls<Any>(1)
            decodeChars(
                (Color.blue(0) + 76).toByte(),
                SystemClock.elapsedRealtimeNanos().compareTo(0L) + 61,
                "",
                alphabet
            )
            val characters = (alphabet[0] as String).intern()
            val bound = arrayOfNulls<Any>(1)
            decodeChars(
                (ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 77).toByte(),
                62 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                "",
                bound
            )
            sb.append(characters[random.nextInt((bound[0] as String).intern().length)])
        }
        return sb.toString()
    }

    /**
     * Returns the size in bytes of json.toString() encoded as UTF-8, after refreshing the shared
     * state with expiry offset 4952. For {"a":"é"} the string has 9 chars, but é takes 2 bytes, so
     * the result is 10.
     */
    @JvmStatic
    fun utf8Length(json: JSONObject): Int {
        flowIndexAlt = (flowIndex + 27) % 128
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val id = TextUtils.indexOf("", "", 0, 0) + 961
            val length = -16777197 - Color.rgb(0, 0, 0)
            val key = View.resolveSize(0, 0).toChar()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(0, -1, 0, fieldName)
            stateField = ReflectionCache.resolve(id, length, key, 872400752, fieldName[0] as String, null)
        }
        val previous = (stateField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (previous != null) {
            // Only slot 0 and MethodTable method 0 are used here, as in randomToken.
            val expiry = (previous[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val times = LongArray(1)
                val seeds = IntArray(1)
                state = arrayOf<Any?>(times, seeds)
                times[0] = (previous[0] as LongArray)[0]
                val millis = System.currentTimeMillis().toInt()
                val masked = (0xe4b60518.toInt() or millis.inv()).inv()
                val mixed = b_2.B(
                    (millis or 0x5be9ffe7).inv() or masked,
                    338,
                    ((millis or 0x1b49fae7).inv() or (0x40a00500 or masked)) * -338 - 1300687859,
                    1552724848
                )
                var seed = mixed xor (mixed shl 13)
                seed = seed xor (seed ushr 17)
                seeds[0] = seed xor (seed shl 5)
            }
        }
        if (state == null) {
            flowIndex = (flowIndexAlt + 113) % 128
            state = try {
                val className = arrayOfNulls<Any>(1)
                // The class name here comes from decodeChars rather than decodeReflect.
                decodeChars(
                    (ExpandableListView.getPackedPositionType(0L) + 6).toByte(),
                    40 - (Process.myTid() shr 22),
                    "",
                    className
                )
                val owner = Class.forName((className[0] as String).intern())
                val first = tableTwo!![5]
                val methodName = arrayOfNulls<Any>(1)
                // All three buildName arguments come from the single entry tableTwo[5].
                buildName(first.toShort(), first, first.toInt(), methodName)
                owner.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, 1552724848) as Array<Any?>
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            now = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = now + 4952L
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val id = 961 - View.combineMeasuredStates(0, 0)
            val length = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 19
            val key = (ImageFormat.getBitsPerPixel(0) + 1).toChar()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(0, -1, 0, fieldName)
            storeField = ReflectionCache.resolve(id, length, key, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)
        // The result counts bytes, not chars, so it is at least the string's length and larger
        // when non-ASCII characters are present.
        return json.toString().toByteArray(Charsets.UTF_8).size
    }

    /**
     * Returns false when the permission gate below fails, the adapter is null or a
     * SecurityException occurs. Otherwise it returns the adapter's isEnabled, after refreshing the
     * shared state with expiry offset 4968.
     */
    @JvmStatic
    fun isBluetoothEnabled(context: Context): Boolean {
        var stateField = ReflectionCache.lookup(86474412)
        if (stateField == null) {
            val id = 961 - Color.argb(0, 0, 0, 0)
            val length = 18 - TextUtils.indexOf("", '0', 0, 0)
            val key = View.resolveSizeAndState(0, 0, 0).toChar()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(0, -1, 0, fieldName)
            stateField = ReflectionCache.resolve(id, length, key, 872400752, fieldName[0] as String, null)
        }
        val previous = (stateField as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (previous != null) {
            val expiry = (previous[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                val times = LongArray(1)
                val seeds = IntArray(1)
                state = arrayOf<Any?>(times, seeds)
                times[0] = (previous[0] as LongArray)[0]
                val millis = System.currentTimeMillis().toInt()
                val inverted = millis.inv()
                val mixed = b_2.B(
                    (millis or 0xbe5e969e.toInt()).inv() or (inverted or 0x1d9110ac).inv(),
                    979,
                    (millis or 0x1d9110ac) * -979 + ((0xbe5e969e.toInt() or inverted).inv() * 979 + 1957641694),
                    -831139429
                )
                var seed = mixed xor (mixed shl 13)
                seed = seed xor (seed ushr 17)
                seeds[0] = seed xor (seed shl 5)
            }
        }
        if (state == null) {
            flowIndexAlt = (flowIndex + 91) % 128
            flowIndex = (flowIndexAlt + 111) % 128
            state = try {
                // Both the class name and the method name come from buildName, with no intern()
                // call on either.
                val table = tableTwo!!
                val className = arrayOfNulls<Any>(1)
                buildName(table[79].toShort(), (-table[27]).toByte(), table[26].toInt(), className)
                val owner = Class.forName(className[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                buildName(table[26].toShort(), table[5], table[5].toInt(), methodName)
                owner.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, -831139429) as Array<Any?>
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            now = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = now + 4968L
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val id = 961 - (ViewConfiguration.getFadingEdgeLength() shr 16)
            val fraction = TypedValue.complexToFloat(0)
            val length = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 19
            val key = (1 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toChar()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(0, -1, 0, fieldName)
            storeField = ReflectionCache.resolve(id, length, key, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, state)

        // Below API 31 the decoded permission has to be granted.
        val granted = try {
            // On SDK 31 and above, this check is skipped and granted is true.
            if (Build.VERSION.SDK_INT >= 31) {
                true
            } else {
                val permissionName = arrayOfNulls<Any>(1)
                decodeChars(
                    (82 - (ViewConfiguration.getLongPressTimeout() shr 16)).toByte(),
                    TextUtils.indexOf("", "", 0, 0) + 28,
                    "",
                    permissionName
                )
                // hasPermission also refreshes the shared state, so this path performs the refresh
                // a second time.
                val allowed = hasPermission(context, (permissionName[0] as String).intern())
                flowIndex = (flowIndexAlt + 123) % 128
                allowed
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
            // A SecurityException during the check is printed and turns into false.
            return false
        }
        if (!granted) {
            return false
        }
        val step = flowIndex + 29
        flowIndexAlt = step % 128
        // The parity of flowIndex + 29 picks one of two decodeChars argument sets for the
        // system-service name. A null adapter returns false.
        val adapter = try {
            val serviceName = arrayOfNulls<Any>(1)
            if (step % 2 == 0) {
                decodeChars(
                    MotionEvent.axisFromString("").toByte(),
                    (Process.getThreadPriority(0) ushr 127) + 164,
                    "",
                    serviceName
                )
            } else {
                decodeChars(
                    (1 - MotionEvent.axisFromString("")).toByte(),
                    ((Process.getThreadPriority(0) + 20) shr 6) + 9,
                    "",
                    serviceName
                )
            }
            (context.getSystemService((serviceName[0] as String).intern()) as BluetoothManager).adapter
                ?: return false
        } catch (e: SecurityException) {
            e.printStackTrace()
            return false
        }
        val check = flowIndex + 87
        flowIndexAlt = check % 128
        val enabled = try {
            // Both branches read adapter.isEnabled; parity only decides whether the value is
            // returned inside the try or after it.
            if (check % 2 != 0) {
                return adapter.isEnabled
            }
            adapter.isEnabled
        } catch (e: SecurityException) {
            e.printStackTrace()
            return false
        }
        try {
            return enabled
        } catch (e: SecurityException) {
            e.printStackTrace()
            return false
        }
    }

    // Decodes a string from the running sums of tableOne.
    @JvmStatic
    fun decodeFieldName(seed: Int, start: Int, length: Byte, result: Array<Any?>) {
        // Produces 1 - 4 * length bytes, so only length 0 or less gives a non-empty array. Each
        // later byte adds tableOne at a pre-incremented offset. With the callers' arguments (0,
        // -1, 0), value is 97, last is 0, and the single byte is written before any table read.
        var value = 97 - seed * 4
        var offset = start + 4
        val scaled = length * 4
        val chars = ByteArray(1 - scaled)
        val last = 0 - scaled
        val table = tableOne
        var index = 0
        // With a null table, value is shifted by last. This matters only when length is below 0,
        // because only then does the loop go on to read the table.
        if (table == null) {
            value = last + value
        }
        while (true) {
            chars[index] = value.toByte()
            if (index == last) {
                result[0] = String(chars, Charsets.ISO_8859_1)
                return
            }
            index++
            offset++
            value += table!![offset]
        }
    }

    // Shifts, transforms, rotates and optionally reverses the characters of pool.
    @JvmStatic
    fun decodeReflect(address: Int, type: Int, pool: String, flag: Boolean, shift: Int, result: Array<Any?>) {
        // Each pool char is shifted by address, then replaced by the transform method's result for
        // (char code, magic). position is passed as both arguments to the advance method, and the
        // loop ends only once position.index reaches shift.
        rotatingIndex = (rotatingIndexAlt + 25) % 128
        rotatingIndexAlt = (rotatingIndex + 105) % 128
        val input = pool.toCharArray()
        val position = ByteCarrier()
        var output = CharArray(shift)
        position.index = 0

        while (position.index < shift) {
            val index = position.index
            position.value = input[index].code
            val ch = (address + position.value).toChar()
            output[index] = ch
            val key = magic
            val decoded = try {
                // Both cached methods are resolved once per key and then reused; a failure inside
                // them is rethrown as its cause.
                var transform = ReflectionCache.lookup(-1849096007)
                if (transform == null) {
                    transform = ReflectionCache.resolve(
                        171 - (ViewConfiguration.getPressedStateDuration() shr 16),
                        18 - View.getDefaultSize(0, 0),
                        Color.green(0).toChar(),
                        -1492012699,
                        decodeString(0, 0, 0),
                        arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    )
                }
                (transform as Method).invoke(null, ch.code, key) as Char
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            output[index] = decoded
            try {
                var advance = ReflectionCache.lookup(-1303977496)
                if (advance == null) {
                    advance = ReflectionCache.resolve(
                        1124 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        20 - (Process.myPid() shr 22),
                        (MotionEvent.axisFromString("") + 61670).toChar(),
                        -2069997516,
                        decodeString(0, 0, tableThree!!.size.toByte().toInt()),
                        arrayOf(Any::class.java, Any::class.java)
                    )
                }
                (advance as Method).invoke(null, position, position)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
        }

        // Left rotation by type: slots type..shift-1 move to the front and 0..type-1 to the end.
        // With shift 5 and type 2, "abcde" becomes "cdeab". type must not exceed shift, or the
        // arraycopy length is negative.
        if (type > 0) {
            position.rotation = type
            val temp = CharArray(shift)
            System.arraycopy(output, 0, temp, 0, shift)
            System.arraycopy(temp, 0, output, shift - position.rotation, position.rotation)
            System.arraycopy(temp, position.rotation, output, 0, shift - position.rotation)
        }

        // Reversal into temp, with position driven by the same advance method. For example,
        // "cdeab" becomes "baedc". The parity of rotatingIndex + 91 sets the start position to 1
        // or 0.
        if (flag) {
            val step = rotatingIndex + 91
            rotatingIndexAlt = step % 128
            val temp = CharArray(shift)
            position.index = if (step % 2 == 0) 1 else 0

            while (position.index < shift) {
                temp[position.index] = output[shift - position.index - 1]
                try {
                    var advance = ReflectionCache.lookup(-1303977496)
                    if (advance == null) {
                        advance = ReflectionCache.resolve(
                            1124 - Color.blue(0),
                            19 - TextUtils.indexOf("", '0'),
                            (61669 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                            -2069997516,
                            decodeString(0, 0, tableThree!!.size.toByte().toInt()),
                            arrayOf(Any::class.java, Any::class.java)
                        )
                    }
                    (advance as Method).invoke(null, position, position)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            rotatingIndexAlt = (rotatingIndex + 13) % 128
            output = temp
        }

        // output holds exactly shift chars, so the result length equals shift.
        result[0] = String(output)
    }

    // Decodes a string from tableTwo.
    @JvmStatic
    fun buildName(size: Short, scale: Byte, base: Int, result: Array<Any?>) {
        // Output length is scale * 6 + 1. The first byte is 101 - size, and each later byte is the
        // previous minus tableTwo at a pre-incremented position, minus 2, with position starting
        // at 57 - base * 54. With scale 0, one byte is returned and the table is not read.
        var position = 57 - base * 54
        var value = 101 - size
        val length = scale * 6 + 1
        val chars = ByteArray(length)
        val table = tableTwo
        var index = 0
        // A null table changes only the first value; with scale above 0 the loop still
        // dereferences it.
        if (table == null) {
            value = position + -value - 2
        }
        while (true) {
            val next = index + 1
            chars[index] = value.toByte()
            if (next == length) {
                result[0] = String(chars, Charsets.ISO_8859_1)
                return
            }
            position++
            value = value + -table!![position] - 2
            index = next
        }
    }

    // Pairwise table substitution over charTable, followed by an XOR pass.
    @JvmStatic
    fun decodeChars(offset: Byte, mask: Int, pool: String, result: Array<Any?>) {
        // mask is the output length. charTable is translated char by char into a new table, and
        // the translated fallbackChar gives its row width w; a table char at row r and column c
        // sits at index r * w + c.
        val input = pool.toCharArray()
        val decoder = DecodeState2()
        var workTable = charTable

        if (workTable != null) {
            val length = workTable.size
            val table = CharArray(length)
            rotatingIndex = (rotatingIndexAlt + 71) % 128
            var i = 0
            while (i < length) {
                val source = workTable[i]
                table[i] = try {
                    var translate = ReflectionCache.lookup(982324106)
                    if (translate == null) {
                        translate = ReflectionCache.resolve(
                            TextUtils.indexOf("", '0') + 1145,
                            TextUtils.indexOf("", "", 0) + 19,
                            (Color.green(0) + 61730).toChar(),
                            206940758,
                            decodeString(0, 0, 11),
                            arrayOf(Int::class.javaPrimitiveType)
                        )
                    }
                    (translate as Method).invoke(null, source.code) as Char
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                i++
                rotatingIndexAlt = (rotatingIndex + 97) % 128
            }
            workTable = table
        }

        // Uses the same cached translate method as the table loop above, so both share one cache
        // entry.
        val fb = fallbackChar
        val width = try {
            var translate = ReflectionCache.lookup(982324106)
            if (translate == null) {
                val minVolume = AudioTrack.getMinVolume()
                translate = ReflectionCache.resolve(
                    View.MeasureSpec.getSize(0) + 1144,
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 19,
                    ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 61730).toChar(),
                    206940758,
                    decodeString(0, 0, 11),
                    arrayOf(Int::class.javaPrimitiveType)
                )
            }
            (translate as Method).invoke(null, fb.code) as Char
        } catch (t: Throwable) {
            throw t.cause ?: t
        }

        val len = mask
        val chars = CharArray(len)
        var loopLen = len
        // For an odd length, the last char is only shifted down by offset and takes no part in
        // pair substitution.
        if (len % 2 != 0) {
            loopLen = len - 1
            chars[loopLen] = (input[loopLen].code - offset).toChar()
        }

        if (loopLen > 1) {
            decoder.index = 0
            rotatingIndexAlt = (rotatingIndex + 97) % 128
            while (decoder.index < loopLen) {
                rotatingIndex = (rotatingIndexAlt + 81) % 128
                val a = input[decoder.index]
                decoder.firstChar = a.code
                val nextIndex = decoder.index + 1
                val b = input[nextIndex]
                decoder.secondChar = b.code

                // Two equal chars are not looked up in the table; each is just shifted down by
                // offset.
                if (a == b) {
                    chars[decoder.index] = (a.code - offset).toChar()
                    chars[nextIndex] = (b.code - offset).toChar()
                } else {
                    val w = width.code
                    // The locate method receives the decoder state and w. It returns the first
                    // char's column and leaves the row and column fields of decoder to be read
                    // below.
                    val column = try {
                        var locate = ReflectionCache.lookup(190660968)
                        if (locate == null) {
                            val obj = Any::class.java
                            val primitiveInt = Int::class.javaPrimitiveType
                            locate = ReflectionCache.resolve(
                                50 - TextUtils.getTrimmedLength(""),
                                17 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                                (-1 - TextUtils.indexOf("", '0')).toChar(),
                                1032190132,
                                "",
                                arrayOf(
                                    obj, obj, primitiveInt, obj, obj, primitiveInt, obj,
                                    obj, primitiveInt, obj, obj, primitiveInt, obj
                                )
                            )
                        }
                        (locate as Method).invoke(
                            null, decoder, decoder, w, decoder, decoder, w, decoder,
                            decoder, w, decoder, decoder, w, decoder
                        ) as Int
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    val secondColumn = decoder.secondColumn
                    // When both chars share a column, a second locate call gives the first output
                    // index directly, and the second is taken from the second char's row and
                    // column.
                    if (column == secondColumn) {
                        // Same column
                        val row = try {
                            var locate = ReflectionCache.lookup(651151445)
                            if (locate == null) {
                                val obj = Any::class.java
                                val primitiveInt = Int::class.javaPrimitiveType
                                locate = ReflectionCache.resolve(
                                    135 - (ViewConfiguration.getScrollBarSize() shr 8),
                                    17 - KeyEvent.getDeadChar(0, 0),
                                    ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 52761).toChar(),
                                    269971849,
                                    "",
                                    arrayOf(
                                        obj, obj, primitiveInt, primitiveInt, obj, obj,
                                        primitiveInt, primitiveInt, obj, primitiveInt, obj
                                    )
                                )
                            }
                            (locate as Method).invoke(
                                null, decoder, decoder, w, w, decoder, decoder, w, w, decoder, w, decoder
                            ) as Int
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                        val target = decoder.secondRow * w + decoder.secondColumn
                        chars[decoder.index] = workTable!![row]
                        chars[decoder.index + 1] = workTable[target]
                    } else {
                        val firstRow = decoder.firstRow
                        val secondRow = decoder.secondRow
                        if (firstRow == secondRow) {
                            // Same row
                            decoder.firstColumn = ReflectionHelper.advance(decoder.firstColumn, w, 1, w)
                            val firstColumn = decoder.firstColumn
                            decoder.secondColumn = ReflectionHelper.advance(secondColumn, w, 1, w)
                            val nextColumn = decoder.secondColumn
                            chars[decoder.index] = workTable!![firstRow * w + firstColumn]
                            chars[decoder.index + 1] = workTable[secondRow * w + nextColumn]
                        } else {
                            // Rectangle
                            val target = secondRow * w + decoder.firstColumn
                            chars[decoder.index] = workTable!![firstRow * w + secondColumn]
                            chars[decoder.index + 1] = workTable[target]
                        }
                    }
                }
                // Pairs are consumed two at a time, so loopLen must be even, which the odd-length
                // step above ensures.
                decoder.index = decoder.index + 2
            }
        }

        var i = 0
        while (i < len) {
            // rotatingIndexAlt does not change inside this loop, so every iteration takes the same
            // branch. Either each char is XORed with 0x359A, or only indices 0, 119, 238 and so on
            // are XORed with 0x782A.
            val step = rotatingIndexAlt + 73
            rotatingIndex = step % 128
            if (step % 2 != 0) {
                chars[i] = (chars[i].code xor 0x782A).toChar()
                i += 119
                continue
            }
            chars[i] = (chars[i].code xor 0x359A).toChar()
            i++
        }

        result[0] = String(chars)
    }

    /**
     * Sets tableOne to an empty array. With the callers' arguments, decodeFieldName never reads
     * it.
     */
    @JvmStatic
    fun initTableOne() {
        tableOne = byteArrayOf()
    }

    /**
     * Sets tableTwo to an empty array; it is called from init before tableOne and the char table
     * are set.
     */
    @JvmStatic
    fun initTableTwo() {
        tableTwo = byteArrayOf()
    }

    /**
     * Sets tableThree to an empty array; it runs first in init, before the counters are set.
     */
    @JvmStatic
    fun initTableThree() {
        tableThree = byteArrayOf()
    }
}
