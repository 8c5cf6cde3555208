/*
 * Holds four Gson-mapped request fields and exposes them through getters that each refresh one
 * shared entry, an array held in a static field that ReflectionCache resolves under ID 86474412.
 * Each getter reads that field. If the stored array's first timestamp is greater than the value
 * returned by a MethodTable method, it builds a new two-slot entry from the stored timestamp and a
 * mixed identity hash. Otherwise it gets a new entry from a static int-taking method, whose class
 * and method names are decoded at run time. Either way it adds a getter-specific constant to the
 * entry's timestamp, writes the entry back to the same static field, and only then returns the
 * backing field. The companion's counterHead and rotationSeed are shared by every instance and
 * getter, and each call updates them modulo 128.
 */
package com.selbevia.origo.provisioning.data.request

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.google.gson.annotations.SerializedName
import com.guard.runtime.reflect.MethodTable
import com.guard.runtime.reflect.ReflectionCache
import java.lang.reflect.Field
import java.lang.reflect.Method

// Each getter refreshes a reflection-cached timestamp entry before returning its field.
class ProvisonDataRequest {
    /**
     * Gson fills this by the "origoSdkProperties" key. Like the other three lateinit fields,
     * reading it through its getter before it has been populated or assigned throws
     * UninitializedPropertyAccessException, and that happens only after the shared entry has
     * already been written.
     */
    @SerializedName("origoSdkProperties")
    private lateinit var origoSdkProperties: OrigoSdkProperties

    @SerializedName("pushIdentifier")
    private lateinit var pushIdentifier: String

    @SerializedName("positioning")
    private lateinit var positioning: IdentityPositioning

    @SerializedName("seosTsm")
    private lateinit var seosTsm: SeosTsm

    /**
     * Refreshes the shared entry, adding 4879 to its timestamp, then returns origoSdkProperties.
     * Any throwable raised on the way, including one unwrapped from a reflective call, ends up at
     * the outer catch and is passed through rethrow.
     */
    fun getOrigoSdkProperties(): OrigoSdkProperties {
        try {
            // The branch depends on the parity of counterHead + 45. For example, counterHead 100
            // gives step 145, so rotationSeed becomes 17 and the odd path below runs.
            val step = counterHead + 45
            rotationSeed = step % 128
            if (step % 2 == 0) {
                // The lookup ID 86474412 is the same in every getter, so all four read and write
                // one static field. resolve is only reached when find returns null.
                var cached: Any? = ReflectionCache.find(86474412)
                if (cached == null) {
                    val start = 961 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    // elapsedRealtime is positive once the device has booted, so length is
                    // normally 19, matching the length used by the other lookups for this ID.
                    val length = 20 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                    val key = (-16777216 - Color.rgb(0, 0, 0)).toChar()
                    val seed: Byte = 0
                    val seedCopy: Byte = seed
                    val name = arrayOfNulls<Any>(1)
                    // The decoder returns its result through the one-element array: name[0] holds
                    // the decoded field name that is passed to resolve.
                    decodeStringFromA(seed.toInt(), seedCopy, (seedCopy - 1).toByte().toInt(), name)
                    cached = ReflectionCache.resolve(start, length, key, 872400752, name[0] as String, null)
                }
                val stored = (cached as Field).get(null) as Array<Any?>?
                throw NullPointerException()
            }
            var cached: Any? = ReflectionCache.find(86474412)
            if (cached == null) {
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val start = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 960
                val length = 19 - View.MeasureSpec.getSize(0)
                val key = View.resolveSizeAndState(0, 0, 0).toChar()
                val seed: Byte = 0
                val seedCopy: Byte = seed
                val name = arrayOfNulls<Any>(1)
                decodeStringFromA(seed.toInt(), seedCopy, (seedCopy - 1).toByte().toInt(), name)
                cached = ReflectionCache.resolve(start, length, key, 872400752, name[0] as String, null)
            }
            val stored = (cached as Field).get(null) as Array<Any?>?
            var base = 0L
            var entry: Array<Any?>? = null
            if (stored != null) {
                val expiry = (stored[0] as LongArray)[0]
                // base is whatever MethodTable.methods[0] returns when invoked with no receiver or
                // arguments. It is compared against the stored timestamp and, on the reuse path,
                // also becomes the base for the later update.
                base = (MethodTable.methods[0] as Method).invoke(null) as Long
                // The stored entry is only reused while its timestamp is strictly greater than
                // base. An equal or smaller value leaves entry null and forces a new one.
                if (expiry > base) {
                    entry = arrayOfNulls(2)
                    val stamp = LongArray(1)
                    entry[0] = stamp
                    entry[1] = IntArray(1)
                    stamp[0] = (stored[0] as LongArray)[0]
                    // The identity hash ties entry[1] to this particular request object. Two
                    // instances normally produce different mixed values.
                    val identityHashCode = System.identityHashCode(this)
                    val mixed = b_2.B(
                        (identityHashCode or 0x37f1c270).inv() or (identityHashCode.inv() or 0x2740b79d).inv(), 627,
                        ((0xd8bf4862.toInt() or identityHashCode).inv() or 0x37f1c270) * -627 +
                            ((0xef4ebf9f.toInt() or identityHashCode) * -627 - 2016188444), 134184388
                    )
                    // Three shift-xor rounds (13, 17, 5) scramble the mixed value before it is
                    // stored. For example, mixed = 1 gives shifted 8193, folded 8193, and stored
                    // 270369.
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    (entry[1] as IntArray)[0] = folded xor (folded shl 5)
                }
            }
            // This path is reached when nothing is stored or the stored timestamp is not greater
            // than base. The counters are advanced again here before the reflective call.
            if (entry == null) {
                rotationSeed = (counterHead + 65) % 128
                counterHead = (rotationSeed + 79) % 128
                val created: Array<Any?>
                try {
                    // The single int argument equals the last argument given to b_2.B in this
                    // getter, so both paths use the same per-getter constant.
                    val args = arrayOf<Any?>(134184388)
                    val classKey = (KeyEvent.keyCodeFromString("") + 118).toByte()
                    val classLength = 44 - Color.red(0)
                    val className = arrayOfNulls<Any>(1)
                    // decodeWithKey writes the class name into className[0]. The key and length
                    // are built from platform calls on zero or empty inputs.
                    decodeWithKey(classKey, classLength, "", className)
                    // The decoded name is interned before lookup. A name that does not resolve
                    // raises ClassNotFoundException, which the catch below rethrows unchanged
                    // because it has no cause.
                    val target = Class.forName((className[0] as String).intern())
                    val bytes = encodedBytes!!
                    val methodKey = bytes[71]
                    val methodSalt = bytes[8]
                    val methodName = arrayOfNulls<Any>(1)
                    // The method name comes from two bytes of encodedBytes. Index 71 is the key in
                    // every getter, while the salt index differs from getter to getter.
                    decodeStringFromD(methodKey.toInt(), (methodKey + 1).toByte(), methodSalt, methodName)
                    // getMethod requires a public method taking exactly one primitive int. It is
                    // invoked statically, and its result must be an array whose slot 0 is a
                    // LongArray.
                    created = target.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions from the target in InvocationTargetException.
                    // Throwing the cause lets the target's own exception propagate, falling back
                    // to e when there is no cause.
                    throw e.cause ?: e
                }
                entry = created
                base = (created[0] as LongArray)[0]
            }
            // For a created entry whose slot 0 holds 1000, the timestamp written back is 5879. For
            // a reused entry, it is base plus 4879.
            val updated = base + 4879L
            (entry[0] as LongArray)[0] = updated
            // The field is looked up again before writing, so the freshly built or created entry
            // replaces the stored one for every getter using this ID.
            var cachedField: Any? = ReflectionCache.find(86474412)
            if (cachedField == null) {
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val start = (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 960
                val length = 19 - Drawable.resolveOpacity(0, 0)
                val key = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                val seed: Byte = 0
                val seedCopy: Byte = seed
                val name = arrayOfNulls<Any>(1)
                decodeStringFromA(seed.toInt(), seedCopy, (seedCopy - 1).toByte().toInt(), name)
                cachedField = ReflectionCache.resolve(start, length, key, 872400752, name[0] as String, null)
            }
            (cachedField as Field).set(null, entry)
            // The property is read into a local before the final counter update. That update
            // (rotationSeed + 21) % 128 only runs if the field was initialized.
            val origoSdkProperties = this.origoSdkProperties
            counterHead = (rotationSeed + 21) % 128
            return origoSdkProperties
        } catch (undeclared: Throwable) {
            // Every throwable from the body is handed to rethrow, and whatever it returns is
            // thrown. Callers therefore see that result, not necessarily the original exception
            // type.
            throw rethrow(undeclared)
        }
    }

    /**
     * Same refresh sequence as getOrigoSdkProperties, but with step constant 65, its own b_2.B
     * constants, argument -2056604233, and timestamp increment 4975. It then returns positioning.
     */
    fun getPositioning(): IdentityPositioning {
        try {
            val step = counterHead + 65
            rotationSeed = step % 128
            if (step % 2 == 0) {
                var cached: Any? = ReflectionCache.find(86474412)
                if (cached == null) {
                    val start = (ViewConfiguration.getTouchSlop() shr 8) + 961
                    val length = 19 - Color.red(0)
                    val key = Color.green(0).toChar()
                    val seed: Byte = 0
                    val seedCopy: Byte = seed
                    val name = arrayOfNulls<Any>(1)
                    decodeStringFromA(seed.toInt(), seedCopy, (seedCopy - 1).toByte().toInt(), name)
                    cached = ReflectionCache.resolve(start, length, key, 872400752, name[0] as String, null)
                }
                val stored = (cached as Field).get(null) as Array<Any?>?
                throw NullPointerException()
            }
            var cached: Any? = ReflectionCache.find(86474412)
            if (cached == null) {
                val start = Drawable.resolveOpacity(0, 0) + 961
                val length = (ViewConfiguration.getJumpTapTimeout() shr 16) + 19
                val key = View.resolveSize(0, 0).toChar()
                val seed: Byte = 0
                val seedCopy: Byte = seed
                val name = arrayOfNulls<Any>(1)
                decodeStringFromA(seed.toInt(), seedCopy, (seedCopy - 1).toByte().toInt(), name)
                cached = ReflectionCache.resolve(start, length, key, 872400752, name[0] as String, null)
            }
            val stored = (cached as Field).get(null) as Array<Any?>?
            var base = 0L
            var entry: Array<Any?>? = null
            if (stored != null) {
                val expiry = (stored[0] as LongArray)[0]
                // The same MethodTable.methods[0] is used as in the first getter, so the expiry
                // test means the same thing for both getters.
                base = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (expiry > base) {
                    entry = arrayOfNulls(2)
                    val stamp = LongArray(1)
                    entry[0] = stamp
                    entry[1] = IntArray(1)
                    stamp[0] = (stored[0] as LongArray)[0]
                    val identityHashCode = System.identityHashCode(this)
                    val mixed = b_2.B(
                        (identityHashCode.inv() or 0x46112631).inv() or 0x192051cc, 191,
                        ((identityHashCode or 0x46112631).inv() or 0x192153dc) * 191 - 434083785, -2056604233
                    )
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    (entry[1] as IntArray)[0] = folded xor (folded shl 5)
                }
            }
            if (entry == null) {
                counterHead = (rotationSeed + 49) % 128
                val created: Array<Any?>
                try {
                    val args = arrayOf<Any?>(-2056604233)
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    // currentThreadTimeMillis is compared with -1, not 0. Any value of 0 or more
                    // yields a signum-like 1, giving classKey 26.
                    val classKey = (27 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)).toByte()
                    // TextUtils.indexOf on an empty string finds nothing and returns -1, so
                    // classLength works out to 40.
                    val classLength = 39 - TextUtils.indexOf("", '0')
                    val className = arrayOfNulls<Any>(1)
                    decodeWithKey(classKey, classLength, "", className)
                    val target = Class.forName((className[0] as String).intern())
                    val bytes = encodedBytes!!
                    val methodKey = bytes[71]
                    val methodSalt = bytes[5]
                    val methodName = arrayOfNulls<Any>(1)
                    decodeStringFromD(methodKey.toInt(), (methodKey + 1).toByte(), methodSalt, methodName)
                    created = target.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                entry = created
                base = (created[0] as LongArray)[0]
            }
            // The increment is 4975 here. A created entry whose slot 0 holds 1000 is written back
            // as 5975.
            val updated = base + 4975L
            (entry[0] as LongArray)[0] = updated
            var cachedField: Any? = ReflectionCache.find(86474412)
            if (cachedField == null) {
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val start = 962 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                val length = 19 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                val key = (ViewConfiguration.getTapTimeout() shr 16).toChar()
                val seed: Byte = 0
                val seedCopy: Byte = seed
                val name = arrayOfNulls<Any>(1)
                decodeStringFromA(seed.toInt(), seedCopy, (seedCopy - 1).toByte().toInt(), name)
                cachedField = ReflectionCache.resolve(start, length, key, 872400752, name[0] as String, null)
            }
            (cachedField as Field).set(null, entry)
            // Returns the lateinit backing field directly, with no counter update after the write.
            return positioning
        } catch (undeclared: Throwable) {
            throw rethrow(undeclared)
        }
    }

    /**
     * Skips the parity branch and goes straight to the lookup. It advances rotationSeed only when
     * an entry is already stored, and advances counterHead only after a new entry is created. It
     * adds 5039 before returning pushIdentifier.
     */
    fun getPushIdentifier(): String {
        try {
            var cached: Any? = ReflectionCache.find(86474412)
            if (cached == null) {
                val start = Color.blue(0) + 961
                val length = 19 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val key = ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar()
                val seed: Byte = 0
                val seedCopy: Byte = seed
                val name = arrayOfNulls<Any>(1)
                decodeStringFromA(seed.toInt(), seedCopy, (seedCopy - 1).toByte().toInt(), name)
                cached = ReflectionCache.resolve(start, length, key, 872400752, name[0] as String, null)
            }
            val stored = (cached as Field).get(null) as Array<Any?>?
            var base = 0L
            var entry: Array<Any?>? = null
            if (stored != null) {
                // This counter step runs whenever a stored entry exists, whether or not it turns
                // out to be reusable.
                rotationSeed = (counterHead + 67) % 128
                val expiry = (stored[0] as LongArray)[0]
                base = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (expiry > base) {
                    entry = arrayOfNulls(2)
                    val stamp = LongArray(1)
                    entry[0] = stamp
                    entry[1] = IntArray(1)
                    stamp[0] = (stored[0] as LongArray)[0]
                    val identityHashCode = System.identityHashCode(this)
                    val inverted = identityHashCode.inv()
                    val mixed = b_2.B(
                        (identityHashCode or 0x3dae6fff).inv() or ((0xda7bd4d0.toInt() or inverted).inv() or 0x21840a0e), 676,
                        ((0x39ae4ede or inverted).inv() or 0x4002121) * 676 +
                            ((0xfbffdede.toInt() or identityHashCode) * -676 - 1636256727), 240554520
                    )
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    (entry[1] as IntArray)[0] = folded xor (folded shl 5)
                }
            }
            if (entry == null) {
                rotationSeed = (counterHead + 9) % 128
                val created: Array<Any?>
                try {
                    val args = arrayOf<Any?>(240554520)
                    val classKey = ((ViewConfiguration.getLongPressTimeout() shr 16) + 69).toByte()
                    val classLength = 41 - View.resolveSize(0, 0)
                    val className = arrayOfNulls<Any>(1)
                    decodeWithKey(classKey, classLength, "", className)
                    val target = Class.forName((className[0] as String).intern())
                    val bytes = encodedBytes!!
                    val methodKey = bytes[71]
                    val methodSalt = bytes[5]
                    val methodName = arrayOfNulls<Any>(1)
                    decodeStringFromD(methodKey.toInt(), (methodKey + 1).toByte(), methodSalt, methodName)
                    created = target.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                entry = created
                base = (created[0] as LongArray)[0]
                counterHead = (rotationSeed + 75) % 128
            }
            // The increment is 5039, so a created timestamp of 1000 becomes 6039.
            val updated = base + 5039L
            (entry[0] as LongArray)[0] = updated
            var cachedField: Any? = ReflectionCache.find(86474412)
            if (cachedField == null) {
                val start = ExpandableListView.getPackedPositionType(0L) + 961
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                // complexToFraction(0, 0f, 0f) returns 0, so the comparison yields 0 and length
                // stays 19.
                val length = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 19
                val key = View.resolveSize(0, 0).toChar()
                val seed: Byte = 0
                val seedCopy: Byte = seed
                val name = arrayOfNulls<Any>(1)
                decodeStringFromA(seed.toInt(), seedCopy, (seedCopy - 1).toByte().toInt(), name)
                cachedField = ReflectionCache.resolve(start, length, key, 872400752, name[0] as String, null)
            }
            (cachedField as Field).set(null, entry)
            return pushIdentifier
        } catch (undeclared: Throwable) {
            throw rethrow(undeclared)
        }
    }

    /**
     * Starts its counter step from rotationSeed rather than counterHead. It can also choose
     * between two timestamp slots and two MethodTable methods, then adds 4946 before returning
     * seosTsm.
     */
    fun getSeosTsm(): SeosTsm {
        try {
            // With rotationSeed 0, step is 23: counterHead becomes 23, and because step is odd,
            // the first branch is taken.
            val step = rotationSeed + 23
            counterHead = step % 128
            var base = 0L
            var entry: Array<Any?>? = null
            val stored: Array<Any?>?
            if (step % 2 != 0) {
                var cached: Any? = ReflectionCache.find(86474412)
                if (cached == null) {
                    val start = Drawable.resolveOpacity(0, 0) + 961
                    val length = View.combineMeasuredStates(0, 0) + 19
                    val key = Drawable.resolveOpacity(0, 0).toChar()
                    val seed: Byte = 0
                    val seedCopy: Byte = seed
                    val name = arrayOfNulls<Any>(1)
                    decodeStringFromA(seed.toInt(), seedCopy, (seedCopy - 1).toByte().toInt(), name)
                    cached = ReflectionCache.resolve(start, length, key, 872400752, name[0] as String, null)
                }
                stored = (cached as Field).get(null) as Array<Any?>?
                val trap = 37 / 0
            } else {
                var cached: Any? = ReflectionCache.find(86474412)
                if (cached == null) {
                    val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val start = 961 - (if (convertQuartSecToDecDegrees > 0.0) 1
                        else if (convertQuartSecToDecDegrees == 0.0) 0 else -1)
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val length = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 18
                    val key = Drawable.resolveOpacity(0, 0).toChar()
                    val seed: Byte = 0
                    val seedCopy: Byte = seed
                    val name = arrayOfNulls<Any>(1)
                    decodeStringFromA(seed.toInt(), seedCopy, (seedCopy - 1).toByte().toInt(), name)
                    cached = ReflectionCache.resolve(start, length, key, 872400752, name[0] as String, null)
                }
                stored = (cached as Field).get(null) as Array<Any?>?
            }
            if (stored != null) {
                val check = rotationSeed + 33
                counterHead = check % 128
                val expiry: Long
                // An odd check compares stored[1] against MethodTable.methods[1], and an even one
                // compares stored[0] against methods[0]. Slot 0 is still the one copied into the
                // new entry.
                if (check % 2 != 0) {
                    expiry = (stored[1] as LongArray)[0]
                    base = (MethodTable.methods[1] as Method).invoke(null) as Long
                } else {
                    expiry = (stored[0] as LongArray)[0]
                    base = (MethodTable.methods[0] as Method).invoke(null) as Long
                }
                if (expiry > base) {
                    entry = arrayOfNulls(2)
                    val stamp = LongArray(1)
                    entry[0] = stamp
                    entry[1] = IntArray(1)
                    stamp[0] = (stored[0] as LongArray)[0]
                    val identityHashCode = System.identityHashCode(this)
                    val mixed = b_2.B(
                        (identityHashCode or 0xef7aeab7.toInt()).inv() or 0x4860a5, 235,
                        ((0xc84868a7.toInt() or identityHashCode).inv() or 0x277ae2b5) * -470 +
                            (((identityHashCode.inv() or 0xc84868a7.toInt()).inv() or 0x277ae2b5) * -235 + 5677091), -75055580
                    )
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    (entry[1] as IntArray)[0] = folded xor (folded shl 5)
                }
            }
            if (entry == null) {
                rotationSeed = (counterHead + 83) % 128
                val created: Array<Any?>
                try {
                    val args = arrayOf<Any?>(-75055580)
                    // Unlike the other getters, the class name here is decoded with
                    // decodeStringFromD from keyOffset and bytes[20], and it is not interned
                    // before Class.forName.
                    val classKey = (keyOffset shl 1).toByte()
                    val bytes = encodedBytes!!
                    val classSalt = bytes[20]
                    val className = arrayOfNulls<Any>(1)
                    decodeStringFromD(classKey.toInt(), 28.toByte(), classSalt, className)
                    val target = Class.forName(className[0] as String)
                    val methodKey = bytes[71]
                    // The method-name salt is the negation of bytes[26], narrowed back to a byte,
                    // so for example 5 becomes -5.
                    val methodSalt = (-bytes[26]).toByte()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeStringFromD(methodKey.toInt(), (methodKey + 1).toByte(), methodSalt, methodName)
                    created = target.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                entry = created
                base = (created[0] as LongArray)[0]
            }
            // The increment is 4946. Base comes from either MethodTable method on the reuse path,
            // or from created[0] on the creation path.
            val updated = base + 4946L
            (entry[0] as LongArray)[0] = updated
            var cachedField: Any? = ReflectionCache.find(86474412)
            if (cachedField == null) {
                val start = 961 - (ViewConfiguration.getTapTimeout() shr 16)
                val length = 19 - ExpandableListView.getPackedPositionGroup(0L)
                val key = View.MeasureSpec.getMode(0).toChar()
                val seed: Byte = 0
                val seedCopy: Byte = seed
                val name = arrayOfNulls<Any>(1)
                decodeStringFromA(seed.toInt(), seedCopy, (seedCopy - 1).toByte().toInt(), name)
                cachedField = ReflectionCache.resolve(start, length, key, 872400752, name[0] as String, null)
            }
            (cachedField as Field).set(null, entry)
            val seosTsm = this.seosTsm
            // This runs after seosTsm has been read into a local, so an uninitialized field leaves
            // rotationSeed unchanged.
            rotationSeed = (counterHead + 89) % 128
            return seosTsm
        } catch (undeclared: Throwable) {
            throw rethrow(undeclared)
        }
    }

    /**
     * Static state shared by all instances and all four getters. The order of getter calls changes
     * which branches later calls take.
     */
    companion object {
        private val encodedBytes: ByteArray? = null
        private val keyOffset: Int
        /**
         * Starts at 0. Every assignment takes a non-negative sum modulo 128, so it always stays
         * within 0 to 127, and the same holds for rotationSeed.
         */
        private var counterHead = 0
        private var rotationSeed = 0
        private var keyCharC = '\u0000'
        private var keyCharE = '\u0000'
        private var keyCharB = '\u0000'
    }
}
