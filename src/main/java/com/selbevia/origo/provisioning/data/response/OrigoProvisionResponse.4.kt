/*
 * Holds a Gson-mapped, Serializable response with four properties, each exposed through a getter
 * that does shared bookkeeping before returning its value. Every getter finds a static field
 * through ReflectionCache under id 86474412 and reads a two-slot array from it: slot 0 a
 * one-element LongArray time and slot 1 a one-element IntArray. It compares that stored time with
 * the Long returned by MethodTable.methods[0]. It then either rebuilds the array locally or asks a
 * helper class, loaded by name, for a new one. It adds a per-getter offset to the time and writes
 * the array back, so each call sees the previous call's result. The companion counters
 * previousIndex and currentIndex are also shared by all instances and steer some branches by their
 * parity.
 */
package com.selbevia.origo.provisioning.data.response

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.google.gson.annotations.SerializedName
import com.protection.runtime.reflection.MethodTable
import com.protection.runtime.reflection.ReflectionCache
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.Method

data class OrigoProvisionResponse(
    @SerializedName("organization") private var organization: Organization,
    @SerializedName("passMetadata") private var passMetadata: PassMetadata,
    @SerializedName("provisioningData") private var provisioningData: ProvisioningData,
    @SerializedName("generatedTime") private var generatedTime: Long
) : Serializable {

    // Each getter advances a timestamp kept in a reflectively resolved static field before returning its value.
    fun getGeneratedTime(): Long {
        // The whole body sits in one try, so any failure in the body leaves through rethrow below.
        // That includes a missing field, a bad cast or an exception from a reflective call.
        try {
            // The counters stay in 0..127. For example, currentIndex 30 gives counter 133 and
            // previousIndex 5, and 133 is odd, so the first branch runs.
            val counter = currentIndex + 103
            previousIndex = counter % 128
            if (counter % 2 != 0) {
                var cacheField = ReflectionCache.getCached(86474412)
                if (cacheField == null) {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val fieldIndex = zoomControlsTimeout.compareTo(0L) + 960
                    val fieldLength = 18 - TextUtils.indexOf("", '0', 0, 0)
                    val fieldKey = (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                    val zeroByte: Byte = 0
                    val zeroByteCopy: Byte = zeroByte
                    val nameHolder = arrayOfNulls<Any>(1)
                    decodeStringA(zeroByte.toInt(), zeroByteCopy.toInt(), zeroByteCopy, nameHolder)
                    cacheField = ReflectionCache.resolveField(fieldIndex, fieldLength, fieldKey, 872400752, nameHolder[0] as String, null)
                }
                val stored = (cacheField as Field).get(null) as Array<Any?>?
            }
            // resolveField is reached only when getCached returns null for id 86474412. Later
            // calls reuse the cached Field, and the read here and the write-back below both go
            // through that same id.
            var cacheField = ReflectionCache.getCached(86474412)
            if (cacheField == null) {
                // Each resolveField argument is a base number adjusted by a platform call, so the
                // exact value reaching resolveField depends on what those calls return at run
                // time.
                val fieldIndex = (ViewConfiguration.getTouchSlop() shr 8) + 961
                val fieldLength = android.os.Process.getGidForName("") + 20
                val fieldKey = Drawable.resolveOpacity(0, 0).toChar()
                val zeroByte: Byte = 0
                val zeroByteCopy: Byte = zeroByte
                val nameHolder = arrayOfNulls<Any>(1)
                // decodeStringA leaves its result in nameHolder[0]. The cast to String on the next
                // line throws if nothing was left there, and that throw ends in rethrow.
                decodeStringA(zeroByte.toInt(), zeroByteCopy.toInt(), zeroByteCopy, nameHolder)
                cacheField = ReflectionCache.resolveField(fieldIndex, fieldLength, fieldKey, 872400752, nameHolder[0] as String, null)
            }
            // The Field is read with a null receiver, so it must be static. Its value may be null,
            // for example before any getter has stored an array, and that case is handled below.
            val stored = (cacheField as Field).get(null) as Array<Any?>?
            var timestamp = 0L
            var refreshed: Array<Any?>? = null
            // When the field is null, this block is skipped, refreshed stays null, and the helper
            // path below builds the array instead.
            if (stored != null) {
                val storedTime = (stored[0] as LongArray)[0]
                // MethodTable.methods[0] is invoked as a static method with no arguments, and its
                // result must be a boxed Long or the cast throws.
                timestamp = (MethodTable.methods[0] as Method).invoke(null) as Long
                // The local rebuild happens only when the stored time is strictly ahead of the
                // current one. An equal or earlier stored time falls through to the helper path.
                if (storedTime > timestamp) {
                    // The new array mirrors the stored layout, with a LongArray(1) in slot 0 and
                    // an IntArray(1) in slot 1, so later readers can cast both slots the same way.
                    refreshed = arrayOfNulls<Any>(2)
                    val times = LongArray(1)
                    refreshed[0] = times
                    refreshed[1] = IntArray(1)
                    times[0] = (stored[0] as LongArray)[0]
                    // The inputs to b_2.B are built from this object's identity hash, so the value
                    // written to slot 1 can differ between two instances with equal properties.
                    val invertedHash = System.identityHashCode(this).inv()
                    val mask = (0x21f06d78 or invertedHash).inv()
                    val mixed = b_2.B(
                        mask or 0x1cb261ed, 764,
                        ((invertedHash or 0x3d420c95).inv() or 0xb06168) * -1528 + ((mask or 0x3d420c95) * 764 + 108925653),
                        883091126
                    )
                    // xorshift scramble of the mixed value
                    val step1 = mixed xor (mixed shl 13)
                    // The three shifts are 13 left, 17 right unsigned and 5 left. For mixed = 1:
                    // step1 = 8193, step2 = 8193 and the result is 270369.
                    val step2 = step1 xor (step1 ushr 17)
                    (refreshed[1] as IntArray)[0] = step2 xor (step2 shl 5)
                }
            }
            // This path runs either when the field held nothing or when its time was not ahead.
            // The helper's array replaces the stored one entirely.
            if (refreshed == null) {
                refreshed = try {
                    val methodArgs = arrayOf<Any?>(883091126)
                    // The three numbers and the empty string go to applyCharTransform, which
                    // leaves the helper class name in classNameHolder[0].
                    val classIndex = 206 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                    val classLength = 37 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                    val classKey = TextUtils.lastIndexOf("", '0', 0) + 42
                    val classNameHolder = arrayOfNulls<Any>(1)
                    applyCharTransform(true, classIndex, classLength, classKey,
                        "",
                        classNameHolder)
                    // Class.forName throws if no class of that name can be loaded, and that
                    // failure reaches rethrow through the outer catch.
                    val helperClass = Class.forName((classNameHolder[0] as String).intern())
                    val bytes = encodedBytes!!
                    val nameByte = (-bytes[29]).toByte()
                    val nameKey = bytes[5]
                    val methodNameHolder = arrayOfNulls<Any>(1)
                    // The method name comes from decodeStringB, with its inputs taken from entries
                    // 29 and 5 of encodedBytes.
                    decodeStringB(nameByte, nameKey.toInt(), (nameKey.toInt() or 0x36).toByte(), methodNameHolder)
                    // getMethod with Integer.TYPE looks up a public method taking one int. It is
                    // invoked with a null receiver, so it must be static, and it receives
                    // 883091126, the same number passed to b_2.B above.
                    helperClass.getMethod(methodNameHolder[0] as String, Integer.TYPE).invoke(null, *methodArgs) as Array<Any?>
                } catch (th: Throwable) {
                    // Method.invoke wraps the helper's own exception in an
                    // InvocationTargetException, so unwrapping the cause rethrows what the helper
                    // actually threw.
                    throw th.cause ?: th
                }
                // On this path the time to advance is taken from the helper's array, not from
                // MethodTable.
                timestamp = (refreshed[0] as LongArray)[0]
                previousIndex = (currentIndex + 25) % 128
            }
            // The offset is added to timestamp, not to the copied stored time. For example, with
            // stored time 9000 and a current time of 1000, slot 0 ends as 1000 + 4854 = 5854.
            val updatedTime = timestamp + 4854L
            (refreshed[0] as LongArray)[0] = updatedTime
            // Writing refreshed back to the same static field means the next getter call on any
            // instance reads this updated time as its stored time.
            var targetField = ReflectionCache.getCached(86474412)
            if (targetField == null) {
                val fieldIndex = 960 - TextUtils.indexOf("", '0')
                val fieldLength = TextUtils.lastIndexOf("", '0', 0, 0) + 20
                val fieldKey = KeyEvent.normalizeMetaState(0).toChar()
                val zeroByte: Byte = 0
                val zeroByteCopy: Byte = zeroByte
                val nameHolder = arrayOfNulls<Any>(1)
                decodeStringA(zeroByte.toInt(), zeroByteCopy.toInt(), zeroByteCopy, nameHolder)
                targetField = ReflectionCache.resolveField(fieldIndex, fieldLength, fieldKey, 872400752, nameHolder[0] as String, null)
            }
            (targetField as Field).set(null, refreshed)
            // The property is returned unchanged, and none of the work above alters it.
            return generatedTime
        } catch (th: Throwable) {
            // Whatever rethrow returns for the caught Throwable is thrown, so callers see its
            // result in place of the original failure.
            throw rethrow<RuntimeException>(th)
        }
    }

    /**
     * Follows the same read, compare, rebuild-or-fetch and write-back sequence as
     * getGeneratedTime, with its own resolveField arguments, b_2.B inputs and a time offset of
     * 4925.
     */
    fun getOrganization(): Organization {
        try {
            var cacheField = ReflectionCache.getCached(86474412)
            if (cacheField == null) {
                val fieldIndex = 961 - (ViewConfiguration.getTapTimeout() shr 16)
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val fieldLength = packedPositionForGroup.compareTo(0L) + 19
                val fieldKey = (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()
                val zeroByte: Byte = 0
                val zeroByteCopy: Byte = zeroByte
                val nameHolder = arrayOfNulls<Any>(1)
                decodeStringA(zeroByte.toInt(), zeroByteCopy.toInt(), zeroByteCopy, nameHolder)
                cacheField = ReflectionCache.resolveField(fieldIndex, fieldLength, fieldKey, 872400752, nameHolder[0] as String, null)
            }
            val stored = (cacheField as Field).get(null) as Array<Any?>?
            var timestamp = 0L
            var refreshed: Array<Any?>? = null
            if (stored != null) {
                // Even when the stored array is present, the counters advance before the time
                // comparison, keeping them in 0..127.
                currentIndex = (previousIndex + 69) % 128
                val storedTime = (stored[0] as LongArray)[0]
                timestamp = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (storedTime > timestamp) {
                    refreshed = arrayOfNulls<Any>(2)
                    val times = LongArray(1)
                    refreshed[0] = times
                    refreshed[1] = IntArray(1)
                    times[0] = (stored[0] as LongArray)[0]
                    val hash = System.identityHashCode(this)
                    val invertedHash = hash.inv()
                    val mask = (hash or 0x3b9ff5ff).inv()
                    // The last b_2.B argument, -1802805996, is the same number later passed to the
                    // helper method, as in getGeneratedTime.
                    val mixed = b_2.B(
                        mask or (invertedHash or 0xfff3afce.toInt()).inv(), 252,
                        ((0xdc612bc0.toInt() or invertedHash).inv() or 0x2392840e or mask) * -252 + 1668052949,
                        -1802805996
                    )
                    val step1 = mixed xor (mixed shl 13)
                    val step2 = step1 xor (step1 ushr 17)
                    (refreshed[1] as IntArray)[0] = step2 xor (step2 shl 5)
                    previousIndex = (currentIndex + 49) % 128
                }
            }
            if (refreshed == null) {
                // On the helper path, previousIndex is advanced before the reflective lookups, so
                // it has already changed if those lookups throw.
                previousIndex = (currentIndex + 5) % 128
                refreshed = try {
                    val methodArgs = arrayOf<Any?>(-1802805996)
                    val classIndex = KeyEvent.keyCodeFromString("") + 206
                    val classLength = 36 - TextUtils.indexOf("", '0')
                    val classKey = (ViewConfiguration.getFadingEdgeLength() shr 16) + 41
                    val classNameHolder = arrayOfNulls<Any>(1)
                    applyCharTransform(true, classIndex, classLength, classKey,
                        "",
                        classNameHolder)
                    val helperClass = Class.forName((classNameHolder[0] as String).intern())
                    val bytes = encodedBytes!!
                    val nameByte = (-bytes[29]).toByte()
                    val nameKey = bytes[5]
                    val methodNameHolder = arrayOfNulls<Any>(1)
                    decodeStringB(nameByte, nameKey.toInt(), (nameKey.toInt() or 0x36).toByte(), methodNameHolder)
                    helperClass.getMethod(methodNameHolder[0] as String, Integer.TYPE).invoke(null, *methodArgs) as Array<Any?>
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
                timestamp = (refreshed[0] as LongArray)[0]
            }
            // For example, a helper array holding 2000 in slot 0 ends with 2000 + 4925 = 6925
            // before being stored.
            val updatedTime = timestamp + 4925L
            (refreshed[0] as LongArray)[0] = updatedTime
            var targetField = ReflectionCache.getCached(86474412)
            if (targetField == null) {
                val fieldIndex = 960 - TextUtils.indexOf("", '0', 0)
                val length = PointF.length(0.0f, 0.0f)
                // The sign of PointF.length is folded into -1, 0 or 1 and added to 19, the same
                // comparison pattern used elsewhere with compareTo.
                val fieldLength = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 19
                val fieldKey = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                val zeroByte: Byte = 0
                val zeroByteCopy: Byte = zeroByte
                val nameHolder = arrayOfNulls<Any>(1)
                decodeStringA(zeroByte.toInt(), zeroByteCopy.toInt(), zeroByteCopy, nameHolder)
                targetField = ReflectionCache.resolveField(fieldIndex, fieldLength, fieldKey, 872400752, nameHolder[0] as String, null)
            }
            (targetField as Field).set(null, refreshed)
            return organization
        } catch (th: Throwable) {
            throw rethrow<RuntimeException>(th)
        }
    }

    /**
     * Uses the same sequence with a time offset of 5031, but the counters choose both which lookup
     * code runs and which stored slot supplies the time being compared.
     */
    fun getPassMetadata(): PassMetadata {
        try {
            // The parity of previousIndex + 69 picks the branch. For example, previousIndex 1
            // gives 70, which is even.
            val counter = previousIndex + 69
            currentIndex = counter % 128
            var timestamp = 0L
            var refreshed: Array<Any?>? = null
            val stored: Array<Any?>?
            if (counter % 2 == 0) {
                var cacheField = ReflectionCache.getCached(86474412)
                if (cacheField == null) {
                    val fieldIndex = TextUtils.lastIndexOf("", '0') + 962
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val fieldLength = 20 - globalActionKeyTimeout.compareTo(0L)
                    val fieldKey = View.combineMeasuredStates(0, 0).toChar()
                    val zeroByte: Byte = 0
                    val zeroByteCopy: Byte = zeroByte
                    val nameHolder = arrayOfNulls<Any>(1)
                    decodeStringA(zeroByte.toInt(), zeroByteCopy.toInt(), zeroByteCopy, nameHolder)
                    cacheField = ReflectionCache.resolveField(fieldIndex, fieldLength, fieldKey, 872400752, nameHolder[0] as String, null)
                }
                stored = (cacheField as Field).get(null) as Array<Any?>?
                val quotient = 16 / 0
            } else {
                var cacheField = ReflectionCache.getCached(86474412)
                if (cacheField == null) {
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val fieldIndex = 962 - elapsedCpuTime.compareTo(0L)
                    val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val fieldLength = (if (convertQuartSecToDecDegrees > 0.0) 1
                            else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 19
                    val fieldKey = (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                    val zeroByte: Byte = 0
                    val zeroByteCopy: Byte = zeroByte
                    val nameHolder = arrayOfNulls<Any>(1)
                    decodeStringA(zeroByte.toInt(), zeroByteCopy.toInt(), zeroByteCopy, nameHolder)
                    cacheField = ReflectionCache.resolveField(fieldIndex, fieldLength, fieldKey, 872400752, nameHolder[0] as String, null)
                }
                stored = (cacheField as Field).get(null) as Array<Any?>?
            }
            if (stored != null) {
                // This second counter picks which slot is read. An even value compares slot 1 and
                // invokes MethodTable.methods[0] with one null argument, while an odd value
                // compares slot 0 and passes no arguments.
                val branchCounter = previousIndex + 59
                currentIndex = branchCounter % 128
                val storedTime: Long
                if (branchCounter % 2 == 0) {
                    storedTime = (stored[1] as LongArray)[0]
                    timestamp = (MethodTable.methods[0] as Method).invoke(null, *arrayOfNulls<Any>(1)) as Long
                } else {
                    storedTime = (stored[0] as LongArray)[0]
                    timestamp = (MethodTable.methods[0] as Method).invoke(null) as Long
                }
                if (storedTime > timestamp) {
                    refreshed = arrayOfNulls<Any>(2)
                    val times = LongArray(1)
                    refreshed[0] = times
                    refreshed[1] = IntArray(1)
                    // Whichever slot was compared, the rebuilt array copies its time from stored
                    // slot 0.
                    times[0] = (stored[0] as LongArray)[0]
                    val mask = (System.identityHashCode(this) or 0x25534a3e).inv()
                    val mixed = b_2.B(
                        mask or 0xc2209000.toInt(), 220,
                        (0xc620d030.toInt() or mask) * -220 - 1961503297,
                        -1865054007
                    )
                    val step1 = mixed xor (mixed shl 13)
                    val step2 = step1 xor (step1 ushr 17)
                    (refreshed[1] as IntArray)[0] = step2 xor (step2 shl 5)
                }
            }
            if (refreshed == null) {
                refreshed = try {
                    // The helper receives 1283570491, which is not the number given to b_2.B
                    // above.
                    val methodArgs = arrayOf<Any?>(1283570491)
                    val classIndex = View.resolveSize(0, 0) + 204
                    val classLength = Color.red(0) + 34
                    val minVolume = AudioTrack.getMinVolume()
                    val classKey = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 44
                    val classNameHolder = arrayOfNulls<Any>(1)
                    applyCharTransform(true, classIndex, classLength, classKey,
                        "",
                        classNameHolder)
                    val helperClass = Class.forName((classNameHolder[0] as String).intern())
                    val bytes = encodedBytes!!
                    val nameKey = bytes[21]
                    val nameEnd = (bytes[56] + 1).toByte()
                    val methodNameHolder = arrayOfNulls<Any>(1)
                    // Unlike the earlier getters, the first decodeStringB input is the literal
                    // 109, and the other two come from entries 21 and 56 of encodedBytes.
                    decodeStringB(109.toByte(), nameKey.toInt(), nameEnd, methodNameHolder)
                    helperClass.getMethod(methodNameHolder[0] as String, Integer.TYPE).invoke(null, *methodArgs) as Array<Any?>
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
                timestamp = (refreshed[0] as LongArray)[0]
            }
            // For example, a current time of 1000 from MethodTable becomes 6031 in slot 0.
            val updatedTime = timestamp + 5031L
            (refreshed[0] as LongArray)[0] = updatedTime
            var targetField = ReflectionCache.getCached(86474412)
            if (targetField == null) {
                val fieldIndex = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 961
                val fieldLength = ExpandableListView.getPackedPositionChild(0L) + 20
                val fieldKey = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                val zeroByte: Byte = 0
                val zeroByteCopy: Byte = zeroByte
                val nameHolder = arrayOfNulls<Any>(1)
                decodeStringA(zeroByte.toInt(), zeroByteCopy.toInt(), zeroByteCopy, nameHolder)
                targetField = ReflectionCache.resolveField(fieldIndex, fieldLength, fieldKey, 872400752, nameHolder[0] as String, null)
            }
            (targetField as Field).set(null, refreshed)
            // The property is copied to a local before the counters advance again, and that copy
            // is what gets returned.
            val passMetadata = this.passMetadata
            val returnCounter = previousIndex + 105
            currentIndex = returnCounter % 128
            if (returnCounter % 2 == 0) {
                throw NullPointerException()
            }
            return passMetadata
        } catch (th: Throwable) {
            throw rethrow<RuntimeException>(th)
        }
    }

    /**
     * Uses the same sequence with a time offset of 4899. The helper class name here comes from
     * applyLongTransform rather than applyCharTransform.
     */
    fun getProvisioningData(): ProvisioningData {
        try {
            val counter = previousIndex + 17
            currentIndex = counter % 128
            if (counter % 2 == 0) {
                var cacheField = ReflectionCache.getCached(86474412)
                if (cacheField == null) {
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    val fieldIndex = 962 - currentThreadTimeMillis.compareTo(-1L)
                    val fieldLength = 19 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                    val fieldKey = KeyEvent.keyCodeFromString("").toChar()
                    val zeroByte: Byte = 0
                    val zeroByteCopy: Byte = zeroByte
                    val nameHolder = arrayOfNulls<Any>(1)
                    decodeStringA(zeroByte.toInt(), zeroByteCopy.toInt(), zeroByteCopy, nameHolder)
                    cacheField = ReflectionCache.resolveField(fieldIndex, fieldLength, fieldKey, 872400752, nameHolder[0] as String, null)
                }
                val stored = (cacheField as Field).get(null) as Array<Any?>?
                throw NullPointerException()
            }
            // This lookup runs only after the parity test above, with fieldIndex built the same
            // way as in that branch.
            var cacheField = ReflectionCache.getCached(86474412)
            if (cacheField == null) {
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val fieldIndex = 962 - currentThreadTimeMillis.compareTo(-1L)
                val fieldLength = (ViewConfiguration.getPressedStateDuration() shr 16) + 19
                val fieldKey = (android.os.Process.myTid() shr 22).toChar()
                val zeroByte: Byte = 0
                val zeroByteCopy: Byte = zeroByte
                val nameHolder = arrayOfNulls<Any>(1)
                decodeStringA(zeroByte.toInt(), zeroByteCopy.toInt(), zeroByteCopy, nameHolder)
                cacheField = ReflectionCache.resolveField(fieldIndex, fieldLength, fieldKey, 872400752, nameHolder[0] as String, null)
            }
            val stored = (cacheField as Field).get(null) as Array<Any?>?
            var timestamp = 0L
            var refreshed: Array<Any?>? = null
            if (stored != null) {
                // The counters advance as soon as a stored array is found, before the comparison,
                // and again at the end of the local rebuild.
                currentIndex = (previousIndex + 3) % 128
                val storedTime = (stored[0] as LongArray)[0]
                timestamp = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (storedTime > timestamp) {
                    refreshed = arrayOfNulls<Any>(2)
                    val times = LongArray(1)
                    refreshed[0] = times
                    refreshed[1] = IntArray(1)
                    times[0] = (stored[0] as LongArray)[0]
                    val hash = System.identityHashCode(this)
                    // The last argument, 586875963, is also passed to the helper method below.
                    val mixed = b_2.B(
                        hash or 0xfcccffb9.toInt(), 591,
                        ((hash.inv() or 0xfcccffb9.toInt()).inv() or 0xa4008638.toInt()) * -591 + 1596324158,
                        586875963
                    )
                    val step1 = mixed xor (mixed shl 13)
                    val step2 = step1 xor (step1 ushr 17)
                    (refreshed[1] as IntArray)[0] = step2 xor (step2 shl 5)
                    currentIndex = (previousIndex + 59) % 128
                }
            }
            if (refreshed == null) {
                refreshed = try {
                    val methodArgs = arrayOf<Any?>(586875963)
                    val classIndex = 41 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                    val classKey = TextUtils.getCapsMode("", 0, 0).toChar()
                    val classLength = View.resolveSizeAndState(0, 0, 0) + 57
                    val classNameHolder = arrayOfNulls<Any>(1)
                    // applyLongTransform takes three numbers and no string, and leaves the class
                    // name in classNameHolder[0].
                    applyLongTransform(classIndex, classKey, classLength, classNameHolder)
                    val helperClass = Class.forName((classNameHolder[0] as String).intern())
                    val nameKey = encodedBytes!![137]
                    val methodNameHolder = arrayOfNulls<Any>(1)
                    // The method name uses the literal 109, entry 137 of encodedBytes, and that
                    // entry ORed with 0x32.
                    decodeStringB(109.toByte(), nameKey.toInt(), (nameKey.toInt() or 0x32).toByte(), methodNameHolder)
                    helperClass.getMethod(methodNameHolder[0] as String, Integer.TYPE).invoke(null, *methodArgs) as Array<Any?>
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
                timestamp = (refreshed[0] as LongArray)[0]
            }
            // For example, a helper time of 500 becomes 5399 before being written back.
            val updatedTime = timestamp + 4899L
            (refreshed[0] as LongArray)[0] = updatedTime
            var targetField = ReflectionCache.getCached(86474412)
            if (targetField == null) {
                val fieldIndex = 961 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                val fieldLength = TextUtils.indexOf("", "", 0, 0) + 19
                val fieldKey = (android.os.Process.myPid() shr 22).toChar()
                val zeroByte: Byte = 0
                val zeroByteCopy: Byte = zeroByte
                val nameHolder = arrayOfNulls<Any>(1)
                decodeStringA(zeroByte.toInt(), zeroByteCopy.toInt(), zeroByteCopy, nameHolder)
                targetField = ReflectionCache.resolveField(fieldIndex, fieldLength, fieldKey, 872400752, nameHolder[0] as String, null)
            }
            (targetField as Field).set(null, refreshed)
            // The property is returned unchanged after the write-back.
            return provisioningData
        } catch (th: Throwable) {
            throw rethrow<RuntimeException>(th)
        }
    }

    /**
     * These values live in the companion object, so they are shared by every
     * OrigoProvisionResponse and every getter call, and calls from several threads update them
     * without synchronization.
     */
    companion object {
        private val encodedBytes: ByteArray? = null
        /**
         * previousIndex and currentIndex are always stored modulo 128, and the getters test the
         * parity of sums built from them to pick branches.
         */
        private var previousIndex = 0
        private var currentIndex = 0
        private var storedIndex = 0
        private var storedChars: CharArray? = null
        private var storedLong = 0L
    }
}
